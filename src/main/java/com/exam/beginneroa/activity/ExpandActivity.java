/*
 * Shows a list of course items in one of two modes, online or offline, chosen by two tabs, and
 * shares a picked item to WeChat as a webpage link. Switching tabs sets save_tag_state, restyles
 * both tabs and reloads the list through the presenter. getExpandListSuccess then replaces the
 * list contents and toggles the empty text. Picking an item opens a share popup whose two choices
 * build shareUrl from the user id and course id. Online mode shares at once; offline mode first
 * submits the URL, and requestSuccess sends the share after that call returns.
 */
package com.exam.beginneroa.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.beginneroa.BaseImplActivity;
import com.exam.beginneroa.R;
import com.exam.beginneroa.adapter.ExpandItemAdapter;
import com.exam.beginneroa.bean.ExpandData;
import com.exam.beginneroa.bean.SubmitOfflineParam;
import com.exam.beginneroa.listener.OnDialogDeriveListener;
import com.exam.beginneroa.listener.OnItemSubClick;
import com.exam.beginneroa.utils.Logger;
import com.exam.beginneroa.utils.Tools;
import com.exam.beginneroa.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ExpandActivity extends BaseImplActivity {
	private LinearLayout linear_expand;

	private RecyclerView rv_expand;
	private ExpandItemAdapter expandItemAdapter;
	private List<ExpandData> expandList = new ArrayList<>();
	private TextView tv_expand_empty;
	private TextView tv_expand_online, tv_expand_offline;
	/**
	 * Item picked by the last share click; requestSuccess reads its wechat flag to choose chat or
	 * Timeline, so it must be set before submitOffline runs.
	 */
	private ExpandData expandBean;
	private int save_tag_state = 0;//默认：0 线上   1 ：线下
	/**
	 * Written by the popup callbacks and read by the share methods and submitOffline, so it always
	 * holds the URL of the most recent click.
	 */
	private String shareUrl;
	/**
	 * 微信分享
	 */
	private IWXAPI msgApi;
	/**
	 * Width and height in pixels of the square thumbnail attached to each share.
	 */
	private static final int THUMB_SIZE = 150;
	private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

	@Override
	public int getLayout() {
		return R.layout.activity_expand;
	}

	@Override
	protected boolean isInitData() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initIntentData() {
		// The handle must be created and registered here before any share method calls
		// msgApi.sendReq.
		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void initView() {
		linear_expand = findViewById(R.id.linear_expand);
		rv_expand = findViewById(R.id.rv_expand);
		tv_expand_empty = findViewById(R.id.tv_expand_empty);
		tv_expand_online = findViewById(R.id.tv_expand_online);
		tv_expand_offline = findViewById(R.id.tv_expand_offline);
		expandItemAdapter = new ExpandItemAdapter(this, expandList, onItemClickCallback);
		rv_expand.setAdapter(expandItemAdapter);
		// Selects the online tab and starts the first load, so the screen opens in online mode.
		invokeOnline();
	}

	@Override
	protected void initData(boolean isOnline) {
		// The progress dialog opened here is dismissed in getExpandListSuccess; only the presenter
		// call differs between modes.
		showProgressDialog();
		if (isOnline) {
			mPresenter.getExpandList(Tools.getInstance().getUserToken());
		} else {
			mPresenter.getExpandList1(Tools.getInstance().getUserToken());
		}
	}

	@Override
	public void getExpandListSuccess(List<ExpandData> expandData) {
		super.getExpandListSuccess(expandData);
		dismissProgressDialog();
		// Clearing first makes each load replace the rows instead of appending; a null or empty
		// result leaves the list empty and shows the empty text.
		if (expandList.size() > 0) {
			expandList.clear();
		}
		if (expandData != null && expandData.size() > 0) {
			expandList.addAll(expandData);
		}
		// The adapter was built on this same list instance, so it must be told the contents
		// changed.
		expandItemAdapter.notifyDataSetChanged();
		if (expandList.size() > 0) {
			tv_expand_empty.setVisibility(View.GONE);
		} else {
			tv_expand_empty.setVisibility(View.VISIBLE);
		}

	}

	private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
		@Override
		public void onItemClick(int position, int childPosition, String data) {
			super.onItemClick(position, childPosition, data);
			// Both choices build the same URL forms: online uses wxcode with user and course id,
			// offline uses wxcode2 and appends the current time in milliseconds as randcode, so
			// each offline URL differs.
			showSharePopup(linear_expand, new OnDialogDeriveListener() {
				@Override
				public void onDialogWechatClick() {
					// Takes the item at childPosition and flags it as a chat share so
					// requestSuccess later picks invokeWechat.
					expandBean = expandList.get(childPosition);
					expandBean.setWechat(true);
					if (save_tag_state == 0) {
						shareUrl = "https://www.course-share.example/api/wxktf/wxcode?userid=" + Tools.getInstance().getUserBean(ExpandActivity.this).getUserid() + "&courseid=" + expandBean.getCourse_id();

					} else {
						shareUrl = "https://www.course-share.example/api/wxktf/wxcode2?userid=" + Tools.getInstance().getUserBean(ExpandActivity.this).getUserid() + "&courseid=" + expandBean.getCourse_id() + "&randcode=" + System.currentTimeMillis();
					}
					wechatShare();
				}

				@Override
				public void onDialogFriendClick() {
					// Takes the item at position and clears the flag so requestSuccess later picks
					// the Timeline share.
					expandBean = expandList.get(position);
					expandBean.setWechat(false);
					if (save_tag_state == 0) {
						shareUrl = "https://www.course-share.example/api/wxktf/wxcode?userid=" + Tools.getInstance().getUserBean(ExpandActivity.this).getUserid() + "&courseid=" + expandBean.getCourse_id();

					} else {
						shareUrl = "https://www.course-share.example/api/wxktf/wxcode2?userid=" + Tools.getInstance().getUserBean(ExpandActivity.this).getUserid() + "&courseid=" + expandBean.getCourse_id() + "&randcode=" + System.currentTimeMillis();
					}
					friendShare();

				}
			});

		}
	};

	/**
	 * Online mode sends the chat share directly; offline mode only submits the URL, and the share
	 * is sent from requestSuccess.
	 */
	private void wechatShare() {

		if (save_tag_state == 0) {
			invokeWechat();

		} else {
			submitOffline();
		}
		Logger.e("url", "" + shareUrl);
	}

	private void friendShare() {
		if (save_tag_state == 0) {
			invokeWechatFriend();
		} else {
			submitOffline();
		}
		Logger.e("url", "" + shareUrl);
	}

	/**
	 * 线下分销：先提交分享链接
	 */
	private void submitOffline() {
		showProgressDialog();
		mPresenter.submitOffline(Tools.getInstance().getUserToken(), new SubmitOfflineParam(shareUrl));
	}

	@Override
	public void requestSuccess(String params) {
		//提交成功后再调起微信分享
		super.requestSuccess(params);
		dismissProgressDialog();
		// The flag set by the popup callback decides the target after the offline submit returns.
		if (expandBean.isWechat()) {
			invokeWechat();
		} else {
			invokeWechatFriend();
		}

	}

	/**
	 * 微信分享好友
	 */
	private void invokeWechat() {
		WXWebpageObject webpage = new WXWebpageObject();
		if (save_tag_state == 0) {
			webpage.webpageUrl = shareUrl;
		} else {
			webpage.webpageUrl = shareUrl;
		}
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = expandBean.getName1();
		msg.description = "专注考公考研，助小白快速上岸！";

		// The launcher icon is scaled to 150 by 150 and the full-size bitmap is recycled at once,
		// since only the scaled copy goes into thumbData.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		Bitmap bmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
		thumb.recycle();

		msg.thumbData = Utility.bmpToByteArray(bmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// mTargetScene is never reassigned in this class, so this share goes to a chat.
		req.scene = mTargetScene;
		msgApi.sendReq(req);
	}

	/**
	 * 微信分享朋友圈
	 */

	private void invokeWechatFriend() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = expandBean.getName1();
		msg.description = "专注考公考研，助小白快速上岸！";

		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		Bitmap bmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
		thumb.recycle();

		msg.thumbData = Utility.bmpToByteArray(bmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Timeline posts to the user's Moments feed rather than to a chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		msgApi.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to the type, e.g. "webpage" at time 12345 gives
		// "webpage12345"; a null type gives only the time.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	protected void initListener() {
		tv_expand_online.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				invokeOnline();
			}
		});
		tv_expand_offline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Mode is set before the reload so later share clicks build wxcode2 URLs and go
				// through submitOffline.
				save_tag_state = 1;
				setActivateNoClick();
				initData(false);
			}
		});
	}

	/**
	 * Resets the mode to online before restyling and reloading, so shares after this use the
	 * direct path.
	 */
	private void invokeOnline() {
		save_tag_state = 0;
		setActivateClick();
		initData(true);
	}

	/**
	 * Highlights the online tab and clears the offline tab's background; setActivateNoClick is the
	 * mirror image.
	 */
	private void setActivateClick() {
		tv_expand_online.setBackgroundResource(R.drawable.shape_rec_gradient_green00c_corner23);
		tv_expand_online.setTextColor(Color.parseColor("#F4F5F7"));
		tv_expand_offline.setBackgroundResource(0);
		tv_expand_offline.setTextColor(Color.parseColor("#76787A"));
	}

	private void setActivateNoClick() {
		tv_expand_online.setBackgroundResource(0);
		tv_expand_online.setTextColor(Color.parseColor("#76787A"));
		tv_expand_offline.setBackgroundResource(R.drawable.shape_rec_gradient_green00c_corner23);
		tv_expand_offline.setTextColor(Color.parseColor("#F4F5F7"));
	}

}
