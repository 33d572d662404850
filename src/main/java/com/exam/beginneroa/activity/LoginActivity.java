/*
 * Offers two ways to sign in: a WeChat authorization request, allowed only after the agreement
 * checkbox is ticked, or a switch to OtherLoginActivity. Location lookup starts in onCreate. The
 * network-provider listener reverse-geocodes a fix into province, city and district fields. The
 * WeChat reply is not handled in this class; onResume checks the login type and openid kept by
 * Tools, then sends them with the URL-encoded address to the presenter's login call. loginSuccess
 * stores the user and routes to phone binding or the main screen, finishing this activity either
 * way.
 */
package com.exam.beginneroa.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.bean.LoginParam;
import com.exam.beginneroa.bean.UserBean;
import com.exam.beginneroa.bean.WechatBean;
import com.exam.beginneroa.listener.OnDialogClickListener;
import com.exam.beginneroa.utils.EngineStartAct;
import com.exam.beginneroa.utils.Logger;
import com.exam.beginneroa.utils.Tools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 微信登录、组织架构管理登录
 */
public class LoginActivity extends BaseImplActivity {

    private TextView tv_login_wechat, tv_login_other;
    private CardView cardView1;
    private CheckBox checkbox_login_wechat;
    private TextView tv_check_wechat_content;
    /**
     * WeChat API handle, created and registered in initIntentData and used by the login button to
     * send the authorization request.
     */
    private IWXAPI msgApi;

    //================ 地理位置 ===============

    private LocationManager locationManager;
    /**
     * Both location permissions are requested together under request code 295.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Set on the first initLocalLocation call, so the permission check runs once. The repeat call
     * from onRequestPermissionsResult goes straight to requesting updates.
     */
    private boolean isCheckPermission;

    /**
     * Receives the fixes requested in initLocalLocation and closes the progress dialog on every
     * callback, with or without a fix.
     */
    LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // get lng and lon
                double longitude = location.getLongitude();// 经度
                double latitude = location.getLatitude();// 维度
                Logger.loge("TAG", "longitude = " + longitude);
                Logger.loge("TAG", "latitude = " + latitude);
                // Reverse geocoding may wait on the network, so it runs off the main thread.
                new Thread(() -> {
                    try {
                        // Reverse geocoding asks for at most one address for the fix. Any exception is
                        // only printed and leaves the address fields as they were.
                        Geocoder ge = new Geocoder(LoginActivity.this, Locale.getDefault());
                        //获取地址信息列表
                        //第一个参数表示维度，第二个参数表示经度
                        //第三个表示最大获取的答案数量
                        List<Address> addressList = ge.getFromLocation(latitude, longitude, 1);
                        //判断是否为空
                        if (addressList != null && addressList.size() > 0) {
                            //获取第一个地址（与上面提取经纬度介绍的类似的AddressList也是根据位置信息的"精细"依次存储）
                            Address address = addressList.get(0);
                            //得到打印得地址的详细信息
                            Logger.loge("地理位置", address.getAdminArea() + "|" + address.getLocality() + "|" + address.getPostalCode()
                                    + "|" + address.getCountryName() + "|" + address.getCountryCode() + "|"
                                    + address.getSubLocality() + "|" + address.getPostalCode() + "|"
                                    + address.getCountryCode() + "|" + address.getFeatureName());
                            // Only these three parts are kept. They stay null until the first
                            // successful lookup and are read by onResume when the login request is
                            // built.
                            province = address.getAdminArea();//省
                            city = address.getLocality();//城市
                            district = address.getSubLocality();//区
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // finally closes the dialog opened in initLocalLocation whether the lookup
                        // succeeds or throws.
                        runOnUiThread(() -> dismissProgressDialog());
                    }
                }).start();
            } else {
                dismissProgressDialog();
                // A null fix opens the system location settings only when location is switched off
                // on the device.
                boolean isOpen = isLocationEnabled();
                if (!isOpen) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        }


        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            // A disabled provider sends no fix, so it is handled as a null fix.
            onLocationChanged((Location) null);
        }
    };
    /**
     * Filled by the location listener; null or empty values are sent as empty strings at login.
     */
    private String province, city, district; //地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location is requested before the user can log in, so the address may already be known
        // when the login request is built.
        initLocalLocation();
    }

    @Override
    protected void initIntentData() {
        // The same app id is used to create the API and to register the app with it.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat result is read back from Tools here. A login request is sent whenever the
        // activity comes to the foreground with login type 1 and a non-empty openid.
        WechatBean wechatBean = Tools.getInstance().getWechatBean();
        Logger.e("Login--onResume:" + Tools.getInstance().getLoginType() + "|openid:" + wechatBean.getOpenid());
        if (Tools.getInstance().getLoginType() == 1 && !TextUtils.isEmpty(wechatBean.getOpenid())) {
            // The type is reset before sending, so a later resume does not repeat the login with
            // the same openid.
            Tools.getInstance().setLoginType(0);//置空
            // Nobody on the login screen has a token yet, so the login is sent without one.
            try {
                showProgressDialog();
                Map<String, String> params = new HashMap<>();
                params.put("APPTYPE", "android");
                // Each address part is URL-encoded as UTF-8 when present, and a missing part
                // is sent as an empty string.
                params.put("PROVINCE", TextUtils.isEmpty(province) ? "" : URLEncoder.encode(province, "utf-8"));
                params.put("CITY", TextUtils.isEmpty(city) ? "" : URLEncoder.encode(city, "utf-8"));
                params.put("DISTRICT", TextUtils.isEmpty(district) ? "" : URLEncoder.encode(district, "utf-8"));
                Logger.e("province:" + province + "|city:" + city + "|district:" + district);
                mPresenter.login(params, new LoginParam(wechatBean.getOpenid(), wechatBean.getWechatNickName(), wechatBean.getHeadimgurl(), wechatBean.getSex(), wechatBean.getUnionid()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        super.onDestroy();
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        super.loginSuccess(userBean);
        dismissProgressDialog();
        // A null user only closes the dialog, and the screen stays as it is.
        if (userBean != null) {
            //登录成功
            Tools.getInstance().loginSuccess(this, userBean);
            // An account without a mobile number goes to OtherLoginActivity with isBind true;
            // otherwise it goes straight to MainActivity. Both paths finish this activity, so back
            // does not return to login.
            if (TextUtils.isEmpty(userBean.getMobile())) {
                Intent otherIntent = new Intent(this, OtherLoginActivity.class);
                otherIntent.putExtra("isBind", true);
                startActivity(otherIntent);
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }

        }
    }

    @Override
    protected void initListener() {
        tv_login_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement must be ticked before any request reaches WeChat; otherwise a
                // centred toast asks for it.
                if (!checkbox_login_wechat.isChecked()) {
                    showToast("请勾选同意隐私政策和用户协议", Gravity.CENTER);
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests the user-profile scope. The state string is sent with
                // the request and returned unchanged in the response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                msgApi.sendReq(req);
            }

        });
        tv_login_other.setOnClickListener(new View.OnClickListener() {//跳转至账号密码登录
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, OtherLoginActivity.class);
                startActivity(intent);
                // Finishing here means the other login screen replaces this one instead of
                // stacking on it.
                finish();
            }
        });
    }

    /**
     * On the first call, if neither fine nor coarse location is granted, permissions are requested
     * and the method returns. Otherwise, and on every later call, it shows the progress dialog. It
     * then asks for network-provider updates at least 60000 ms and 1 m apart, and the listener
     * closes the dialog.
     */
    private void initLocalLocation() {
        if (!isCheckPermission) {
            isCheckPermission = true;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 295);
                return;
            }
            showProgressDialog();
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1, listener);//省电
        } else {
            showProgressDialog();
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1, listener);//省电
        }

    }

    //引导用户开启权限
    private void goSetPermission() {
        confirmNormalDialog("温馨提示", "您需要开通定位权限进行激活", "去开启", true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    /**
     * Returns whether any location source is on. From KitKat on it reads LOCATION_MODE and treats
     * a missing setting as off; earlier versions check that the allowed-providers string is
     * non-empty.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 295:
                // Only the first result is checked, which is the coarse permission given the order
                // of the permissions array. A denial leaves location off without asking again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意
                    initLocalLocation();
                }

                break;
        }
    }

    /**
     * Builds the agreement text with two tappable ranges. Indices 12 to 18 cover 《用户协议》 and open
     * the agreement screen with type 0; indices 19 to 25 cover 《隐私协议》 and open it with type 1.
     */
    private void initAgreementContent() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("登录即代表您已阅读并同意《用户协议》与《隐私协议》");
        // Each span clears the tap highlight on click and draws its text in #0ABCED without an
        // underline.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((TextView) view).setHighlightColor(getResources().getColor(R.color.transparent));
                new EngineStartAct().startToAgreeemntAct(LoginActivity.this, 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0ABCED"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((TextView) view).setHighlightColor(getResources().getColor(R.color.transparent));
                new EngineStartAct().startToAgreeemntAct(LoginActivity.this, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0ABCED"));
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(span1, 12, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(span2, 19, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tv_check_wechat_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_check_wechat_content.setText(style);
    }


    @Override
    protected void initView() {
        tv_login_wechat = findViewById(R.id.tv_login_wechat);
        tv_login_other = findViewById(R.id.tv_login_other);
        checkbox_login_wechat = findViewById(R.id.checkbox_login_wechat);
        tv_check_wechat_content = findViewById(R.id.tv_check_wechat_content);
        // Runs after the text view is found, because the spans are set on that view.
        initAgreementContent();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wechat_login;
    }
}
