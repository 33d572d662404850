/*
 * Shows a paged, pull-to-refresh list of material entries and shares a chosen entry to WeChat.
 * Pages come from mPresenter.getMaterialList using the shared page counter, and
 * getMaterialListSuccess merges them into materialList, which the adapter shows. Tapping an item
 * stores its image URL and text in curImgUrl and curContentStr. getURLimage then downloads the
 * image on a worker thread and passes the bitmap to handler on the main thread. The handler
 * chooses image or video sharing from the URL's extension; both paths send a request through
 * msgApi and copy curContentStr to the clipboard.
 */
package com.exam.beginneroa.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.MaterialItemAdapter;
import com.exam.beginneroa.bean.MeterialBean;
import com.exam.beginneroa.bean.MeterialListData;
import com.exam.beginneroa.bean.PageParam;
import com.exam.beginneroa.listener.OnItemSubClick;
import com.exam.beginneroa.utils.Tools;
import com.exam.beginneroa.utils.Utility;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 素材--content信息和图片
 */
public class MaterialActivity extends BaseImplActivity {

    private ConstraintLayout cst_material;
    private SmartRefreshLayout refreshLayout_expand;
    private RecyclerView rv_expand;
    private TextView tv_material_empty;

    private MaterialItemAdapter materialItemAdapter;
    /**
     * Edge length in pixels of the square thumbnail attached to every share; bitmaps are stretched
     * to 150 by 150 whatever their aspect ratio.
     */
    private final static int THUMB_SIZE = 150;
    /**
     * Both values are set on item tap and read later on the main thread by the share methods, so a
     * second tap before the download ends overwrites them.
     */
    private String curImgUrl;
    private String curContentStr;

    /**
     * 发送给好友  WXSceneSession
     * 分享到朋友圈  WXSceneTimeline
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    /**
     * Created in initIntentData; both share methods call sendReq on it, so they rely on that
     * having run first.
     */
    private IWXAPI msgApi;
    private int record_type;
    private List<MeterialBean> materialList=new ArrayList<>();
    /**
     * 1-based page number sent with each request; refresh resets it to 1, load-more increments it
     * before requesting, and page 1 replaces the list instead of appending.
     */
    private int page=1;

    private OnItemSubClick onItemClickCallback=new OnItemSubClick() {
        @Override
        public void onItemClick(Object obj, int index) {
            // The index must be a position in materialList, since it is used directly with get;
            // the URL is kept for the video share and the text for both shares.
            curImgUrl=materialList.get(index).getImg();
            curContentStr=materialList.get(index).getContent();
            getURLimage(materialList.get(index).getImg());
        }

        @Override
        public void onItemClick(int index) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initIntentData() {
        // registerApp below must follow createWXAPI on the same object before any sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initData(boolean showProgress) {
        // Without a saved token no request is made and no dialog is shown.
        if(isTokenExist()){
            if(showProgress){
                showProgressDialog();
            }
            // The result arrives asynchronously in getMaterialListSuccess; the page value sent is
            // whatever the refresh or load-more listener just set.
            mPresenter.getMaterialList(Tools.getInstance().getUserToken(),new PageParam(page));
        }
    }

    @Override
    public void getMaterialListSuccess(MeterialListData meterialListData) {
        super.getMaterialListSuccess(meterialListData);
        dismissProgressDialog();
        if(meterialListData!=null&&meterialListData.getData()!=null){
            // Page 1 means a refresh or the first load, so earlier rows are dropped before the new
            // ones are added; later pages append.
            if(page==1){
                if(materialList.size()>0){
                    materialList.clear();
                }
            }

            materialList.addAll(meterialListData.getData());
            materialItemAdapter.notifyDataSetChanged();

            // A pull-down refresh is closed with finishRefresh; otherwise an empty page marks the
            // end. Example: page 3 returns 0 rows, so the footer switches to its no-more-data
            // state and stops offering further loads.
            if(refreshLayout_expand.isRefreshing()){
                refreshLayout_expand.finishRefresh();
            }else{
                if(meterialListData.getData()!=null&&meterialListData.getData().size()>0){
                    refreshLayout_expand.finishLoadMore();
                }else{
                    refreshLayout_expand.finishLoadMoreWithNoMoreData();
                }
            }

            // Emptiness is judged on the whole accumulated list, not the latest page, so an empty
            // later page keeps earlier rows visible.
            if(materialList.size()==0){
                refreshLayout_expand.setVisibility(View.GONE);
                tv_material_empty.setVisibility(View.VISIBLE);
            }else{
                refreshLayout_expand.setVisibility(View.VISIBLE);
                tv_material_empty.setVisibility(View.GONE);
            }

        }else if(refreshLayout_expand.isRefreshing()){
            refreshLayout_expand.finishRefresh();
        }else{
            // A null response or null data leaves the list and page counter unchanged and only
            // ends the load-more footer.
            refreshLayout_expand.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void requestFailed(String failedReason) {
        super.requestFailed(failedReason);
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if(refreshLayout_expand.isLoading()){
            page--;
            refreshLayout_expand.finishLoadMore(false);
        }
    }

    @Override
    protected void initView() {
        cst_material=findViewById(R.id.cst_material);
        refreshLayout_expand=findViewById(R.id.refreshLayout_expand);
        rv_expand=findViewById(R.id.rv_expand);
        tv_material_empty=findViewById(R.id.tv_material_empty);

        materialItemAdapter=new MaterialItemAdapter(MaterialActivity.this,materialList,onItemClickCallback);
        rv_expand.setAdapter(materialItemAdapter);

        //下拉刷新
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_expand.setRefreshHeader(mClassicsHeader);
        refreshLayout_expand.setEnableRefresh(true);
        // Load-more is not triggered while the rows do not fill the screen, so a short first page
        // never asks for page 2.
        refreshLayout_expand.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_expand.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_expand.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                initData(false);
            }
        });
        //上拉加载更多
        refreshLayout_expand.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // Load-more shows the progress dialog, while refresh relies on the header
                // animation alone.
                initData(true);
            }
        });
    }

    /**
     * For images the decoded bitmap is the shared content; for videos it serves only as the
     * thumbnail and curImgUrl is sent as the video link.
     */
    private void callShare(Bitmap bitmap,boolean isImg) {
        if(isImg){
            friendShare(bitmap);
        }else{
            friendVideoShare(bitmap,curImgUrl);
        }
    }

    /**
     * Runs on the main thread, so the share, clipboard and toast calls happen off the download
     * thread; what 0 means image and 1 means video, as set in getURLimage.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            if(msg!=null){
                // obj is the decoded bitmap, which BitmapFactory returns as null when the stream
                // cannot be decoded; it is also null, with what 0, when the download failed.
                Bitmap bitmap=(Bitmap) msg.obj;
                if(msg.what==0){
                    callShare(bitmap,true);
                }else{
                    callShare(bitmap,false);
                }

            }
        }
    };

    /**
     * Shows the progress dialog, then fetches url on a new thread; the dialog is closed in handler
     * once a message arrives.
     */
    public void getURLimage(String url) {
        showProgressDialog();
        new Thread(new Runnable() {

            public void run() {
                InputStream inputStream = null;
                HttpURLConnection httpURLConnection = null;

                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    // The 6000 ms limit applies to connecting only; no read timeout is set.
                    httpURLConnection.setConnectTimeout(6000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.connect();
                    inputStream = httpURLConnection.getInputStream();
                    // Decodes the whole response at full size in memory before the stream and
                    // connection are closed.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    httpURLConnection.disconnect();
                    Message message = new Message();
                    message.obj = bitmap;
                    // 图片地址按图片分享，其余按视频分享
                    if(url.endsWith(".jpg")||url.endsWith(".png")||url.endsWith(".jpeg")){
                        message.what=0;
                    }else{
                        message.what=1;
                    }
                    handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                    // 下载失败也通知handler，关闭进度框并提示
                    handler.sendEmptyMessage(0);
                } catch (Throwable th) {
                    throw th;
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Sends the full bitmap as an image message with a scaled thumbnail, always to the timeline
     * scene, then copies the item text to the clipboard and tells the user. Without a bitmap there
     * is nothing to share and the user is told the image failed.
     */
    private void friendShare(Bitmap bitmap) {
        if(bitmap==null){
            showToast("图片下载失败", Gravity.CENTER);
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.description=curContentStr;
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = Utility.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request id is the prefix followed by the current millisecond count, such as img then
        // the millis digits.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        msgApi.sendReq(req);
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("小白快考", curContentStr);
        cmb.setPrimaryClip(myClip);
        showToast("内容已复制", Gravity.CENTER);
    }

    /**
     * Sends the URL as a video message, always to the timeline scene; the downloaded bitmap
     * supplies only the thumbnail, and a video's bytes decode to none, so it goes without one.
     */
    private void friendVideoShare(Bitmap bitmap,String url) {
        //初始化一个WXVideoObject，填写url
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;

        //用 WXVideoObject 初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.mediaTagName="mediaTagName";
        msg.title = "小白快考";
        msg.description = curContentStr;

        if(bitmap!=null){
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = Utility.bmpToByteArray(thumbBmp, true);
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送消息到微信
        msgApi.sendReq(req);

        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("小白快考", curContentStr);
        cmb.setPrimaryClip(myClip);
        showToast("内容已复制", Gravity.CENTER);
    }



    /**
     * Two calls in the same millisecond with the same type produce identical ids; a null type
     * yields the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public int getLayout(){
        return R.layout.activity_material;
    }
}
