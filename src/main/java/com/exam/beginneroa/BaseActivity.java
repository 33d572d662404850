/*
 * Abstract base activity that sets the content from getLayout, gives the status bar dark icons,
 * runs the setListener and initWeight hooks, and adds itself to the application's activity list,
 * from which onDestroy removes it. Subclasses share its helpers: toasts, a progress dialog built
 * once and reused, a bottom share popup that dims the window, a two-button confirm dialog, and an
 * update dialog that downloads an APK and hands it to the package installer. RxJava work passed to
 * addSubscription is tracked in one CompositeDisposable that onDestroy disposes, so it stops with
 * the activity.
 */
package com.exam.beginneroa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.exam.beginneroa.download.DownLoadManager;
import com.exam.beginneroa.download.ProgressUpdateListener;
import com.exam.beginneroa.listener.OnDialogClickListener;
import com.exam.beginneroa.listener.OnDialogDeriveListener;
import com.exam.beginneroa.utils.Logger;
import com.exam.beginneroa.utils.Tools;
import com.exam.beginneroa.view.TipsDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;

public abstract class BaseActivity extends RxAppCompatActivity {

    private String mPermissionTag;

    /**
     * Both fields are set to this in onCreate and stay null before that, so backgroundAlpha and
     * showProgressDialog only work once onCreate has run.
     */
    public Activity activity;
    public Context context;
    /**
     * Created on the first showProgressDialog call and reused after that, so each later call only
     * updates the message and shows the same dialog again.
     */
    private AppCompatDialog progressDialog;

    /**
     * Collects the observers from addSubscription so that onDestroy can cancel all of them in one
     * call.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "savedInstanceState:" + savedInstanceState);
        // A non-null bundle means the activity is being restored, for example after the process
        // was killed. The app restarts from SplashActivity, and CLEAR_TASK removes the old task
        // with this activity in it. The rest of onCreate still runs for this instance.
        if (savedInstanceState != null) { // 从已保存状态恢复时，重新从启动页进入
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Must come before setListener and initWeight so that views those hooks look up already
        // exist.
        setContentView(getLayout());
        activity = this;
        context = this;

        // 状态栏黑色图标
        ImmersionBar.with(this).statusBarDarkFont(true, .2f).init();
        setListener();
        initWeight();
        // Registration that the exit methods of BaseApplication walk; onDestroy does the matching
        // removal.
        BaseApplication.getInstance().addActivity(this);
    }

    /**
     * Layout resource id passed straight to setContentView in onCreate.
     */
    public abstract int getLayout();

    public void setListener() {

    }

    /**
     * 检查是否已经有了指定的权限
     *
     * @param permissions
     * @return
     */
    public boolean hasPermissions(String[] permissions) {
        // Below API 23 (M) permissions are granted at install time, so there is nothing to check
        // at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return PermissionUtils.isGranted(permissions);
    }

    protected void initWeight() {

    }

    /**
     * 分享
     *
     * @param parent
     * @param listener
     */
    public void showSharePopup(View parent, OnDialogDeriveListener listener) {

        // Dims the whole window to half opacity. The dismiss listener restores it to 1, so every
        // way of closing the popup (cancel, either share button, a tap outside, back) brings full
        // opacity back.
        backgroundAlpha(.5f);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_public_share, null);
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView shareWeChat = contentView.findViewById(R.id.tv_share_wechat);
        TextView shareFriend = contentView.findViewById(R.id.tv_share_wechat_friends);
        ImageView shareCancel = contentView.findViewById(R.id.img_share_pop_cancel);

        mPopupWindow.setTouchable(true);
        // Outside touch together with focus lets a tap outside or the back key dismiss the popup.
        // Turning clipping off lets it reach past the window edges so it can sit flush with the
        // bottom.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setClippingEnabled(false);
        // parent only supplies the window; the popup sits at the bottom of that window with no
        // offset.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 调用showAtLoction
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        shareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        shareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dim is still in place while the share
                // action starts.
                listener.onDialogWechatClick();
                mPopupWindow.dismiss();
            }
        });
        shareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogFriendClick();
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 统一确定弹窗
     *
     * @param title
     * @param msg
     * @param certain
     * @param isShowTitle
     * @param listener
     */
    public void confirmNormalDialog(String title, String msg, String certain, boolean isShowTitle, OnDialogClickListener listener) {
        // Built with setCancelable(false) further down, so only the two buttons close it. The
        // title view is hidden entirely (GONE) when isShowTitle is false, and title is then
        // ignored.
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_exist_btn_two);
        TextView tvMsgContent = tipsSingleDialog.findViewById(R.id.tv_dialog_exist_info2);
        TextView tvTitle = tipsSingleDialog.findViewById(R.id.tv_dialog_exist_title);
        if (isShowTitle) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMsgContent.setText(msg);
        TextView btnCertain = tipsSingleDialog.findViewById(R.id.btn_exist_confirm);
        btnCertain.setText(certain);
        TextView btnCancel = tipsSingleDialog.findViewById(R.id.btn_exist_cancel);

        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses before notifying, so the dialog is already gone when onDialogClick or
                // onDialogCancel runs.
                tipsSingleDialog.dismiss();
                listener.onDialogClick();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tipsSingleDialog.dismiss();
                listener.onDialogCancel();
            }
        });

        tipsSingleDialog.setCancelable(false);
        tipsSingleDialog.show();
    }

    /**
     * APP版本更新dialog
     *
     * @param url
     * @param msg
     * @param certain
     * @param cancel
     * @param listener
     */
    public void confirmUpdateDialog(String url, String msg, String certain, String cancel, OnDialogClickListener listener) {
        // Update dialog: confirm swaps the message for a progress bar and downloads from url, and
        // cancel closes it and calls onDialogCancel. Back cannot close it.
        final TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(this, R.layout.dialog_vertion_update);
        TextView tvMsgContent = tipsSingleDialog.findViewById(R.id.tv_dialog_exist_info2);
        TextView tvTitle = tipsSingleDialog.findViewById(R.id.tv_dialog_exist_title);
        ProgressBar progress_new_version = tipsSingleDialog.findViewById(R.id.progress_new_version);

        tvTitle.setText("版本更新");
        // Progress is treated as a percentage from 0 to 100, matching the check for 100 that
        // starts the install.
        progress_new_version.setMax(100);

        tvMsgContent.setText(msg);
        TextView btnCertain = tipsSingleDialog.findViewById(R.id.btn_exist_confirm);
        btnCertain.setText(certain);
        TextView btnCancel = tipsSingleDialog.findViewById(R.id.btn_exist_cancel);
        btnCancel.setText(cancel);

        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvMsgContent.setVisibility(View.GONE);
                progress_new_version.setVisibility(View.VISIBLE);
                // Disabling confirm keeps a second tap from starting a parallel download; only
                // callBackFailed turns it back on.
                btnCertain.setEnabled(false);

                // The APK goes to a fixed name under the app's own external files directory. Any
                // earlier file there is deleted first, so each download starts from an empty file.
                String path = getExternalFilesDir("").getAbsolutePath() + "/apk";
                final String filePath = path + "/ktf.apk";
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                File dir = new File(path);
                if (!dir.exists()) {
                    // mkdirs also creates any missing parent directories; its result is only
                    // logged on the next line.
                    dir.mkdirs();
                }
                Logger.loge("目录存在否", dir.exists() + "");

                DownLoadManager downLoadManager = new DownLoadManager(filePath);
                downLoadManager.downLoad(url, new ProgressUpdateListener() {
                    @Override
                    public void getTotalValue(long totalValue) {

                    }

                    @Override
                    public void callCurProgress(int progress) {

                        Logger.loge("", "callCurProgress:" + progress);
                        progress_new_version.setProgress(progress);

                        // The install is triggered only when reported progress is exactly 100. Any
                        // lower final value leaves the bar short of full with no install.
                        if (progress == 100) {
                            installApk(filePath);
                        }
                    }

                    @Override
                    public void callBackInstall() {


                    }

                    @Override
                    public void callBackFailed() {
                        // 下载失败：提示并可再次点击下载
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnCertain.setEnabled(true);
                                showToast("下载失败");
                            }
                        });
                    }
                });
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tipsSingleDialog.dismiss();
                listener.onDialogCancel();
            }
        });

        tipsSingleDialog.setCancelable(false);
        tipsSingleDialog.show();
    }

    /**
     * A null or empty token counts as missing: the user sees a toast and the method returns false.
     */
    protected boolean isTokenExist() {
        if (TextUtils.isEmpty(Tools.getInstance().getUserToken())) {
            showToast("token为空");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Takes a View so it matches the public void (View) signature that an XML android:onClick
     * attribute needs; finishCurAct below has the same shape.
     */
    public void onBackPress(View view) {
        super.onBackPressed();
    }

    public void finishCurAct(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //停止网络请求任务
        onUnsubscribe();
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
        // Closing the dialog here keeps a window from staying attached to an activity that is
        // being destroyed.
        dismissProgressDialog();
        // Removes this instance directly from the list that BaseApplication walks, so later exit
        // calls no longer finish it.
        BaseApplication.getInstance().mActivityList.remove(this);
        super.onDestroy();
    }

    /**
     * Returns silently when the file is missing, and any failure to start the installer is only
     * printed.
     */
    public void installApk(String apkPath) {
        File file = new File(apkPath);
        Logger.loge("安装包存在否", file.exists() + "");
        if (!file.exists())
            return;

        Uri uri = Uri.fromFile(file);

        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(FileProvider.getUriForFile(activity, "com.exam.beginneroa.fileprovider", file), "application/vnd.android.package-archive");
                //授予目录临时共享权限
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(installIntent);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A null or empty msg still shows a toast, with empty text. gravity places it with no x or y
     * offset.
     */
    public void showToast(String msg, int gravity) {
        Toast toast;
        if (TextUtils.isEmpty(msg)) {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        }
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“色调”的变化
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window, from 0 (transparent) to 1 (opaque); for example, 0.5
        // from showSharePopup makes it half transparent.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public void showProgressDialog() {
        // Default loading message.
        showProgressDialog("加载中，请稍后.......");
    }

    public void showProgressDialog(String message) {
        // Skips the dialog when the activity has not been set up yet or is finishing, because a
        // dialog cannot be shown on a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new AppCompatDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.progress_loading);
            ImageView circleImageView = progressDialog.findViewById(R.id.iv_frame_loading);
            // The loading GIF is loaded only once, when the dialog is first built.
            Glide.with(this).asGif().load(R.drawable.loading).into(circleImageView);
        }
        TextView tvMessage = progressDialog.findViewById(R.id.tv_progress_message);
        // A null or empty message keeps whatever text the view already shows, either from an
        // earlier call or from the layout.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }

        // Repeated calls while the dialog is showing only change the text.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        //关闭dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*====================================  DisposableObserver  ============================================*/
    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        // The observer is added to the container before subscribing, so disposing the container
        // also cancels a request still in flight. Upstream work runs on the io scheduler and
        // results arrive on the main thread.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * For disposables created outside addSubscription, so they stop along with the activity.
     */
    public void addSubscription(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Unlike clear, dispose leaves the CompositeDisposable disposed for good, so anything added
     * later is disposed at once.
     */
    public void onUnsubscribe() {
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
    }

    /**
     * Maps the Calendar constants from SUNDAY (1) to SATURDAY (7) to short weekday labels. Any
     * other value falls back to Monday's label; for example, 0 gives the Monday label.
     */
    private String getDayOfWeek(int dayOfWeek) {

        switch (dayOfWeek) {

            case Calendar.SUNDAY:
                return "周日";

            case Calendar.MONDAY:
                return "周一";

            case Calendar.TUESDAY:
                return "周二";

            case Calendar.WEDNESDAY:
                return "周三";

            case Calendar.THURSDAY:
                return "周四";

            case Calendar.FRIDAY:
                return "周五";

            case Calendar.SATURDAY:
                return "周六";
        }

        return "周一";

    }
}
