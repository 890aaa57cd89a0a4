/*
 * Settings-style "more" page that shows the size of the app's cache directory, clears it, opens
 * the feedback and agreement pages, and offers a call to customer service. Computing the size and
 * deleting files both run on new worker threads. Each worker reports back through mHandler:
 * message 1 puts the stored mCacheSize into its label, and message 0 shows a toast and starts a
 * new size computation, which in turn sends message 1.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.view.BaseActivity;

import java.io.File;

public class MoreActivity extends BaseActivity{
	/** 标题栏布局 */
	private RelativeLayout layout_title_back;
	/** 标题栏内容物 */
	private TextView tv_title;
	
	private RelativeLayout rl_clear,rl_feedback,rl_aggrement;
	private TextView tv_call_server;
	private TextView tv_cache_size;
	/**
	 * Written by the size worker thread and read in handleMessage when message 1 arrives.
	 */
	private String mCacheSize;

	@Override
	protected View getTopView() {
		View topRoot = inflater.inflate(R.layout.view_title, null);
		initTopVIew(topRoot);
		return topRoot;
	}

	@Override
	protected View getCenterView() {
		View centerRoot = inflater.inflate(R.layout.activity_more, null);
		initCenterView(centerRoot);
		return centerRoot;
	}

	private void initTopVIew(View TopRoot) {
		tv_title = (TextView) TopRoot.findViewById(R.id.tv_title);
		tv_title.setText(getResources().getText(R.string.more));
		layout_title_back = (RelativeLayout) TopRoot.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
	}

	private void initCenterView(View centerRoot){
		rl_clear = (RelativeLayout) centerRoot.findViewById(R.id.rl_clear);
		rl_clear.setOnClickListener(this);
		tv_cache_size = (TextView) centerRoot.findViewById(R.id.tv_cache_size);
		rl_feedback = (RelativeLayout) centerRoot.findViewById(R.id.rl_feedback);
		rl_feedback.setOnClickListener(this);
		rl_aggrement = (RelativeLayout) centerRoot.findViewById(R.id.rl_aggrement);
		rl_aggrement.setOnClickListener(this);
		tv_call_server = (TextView) centerRoot.findViewById(R.id.tv_call_server);
		tv_call_server.setOnClickListener(this);
		
		// Starts the first size computation as soon as the center view is built.
		getDataCacheSize();
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 0 means clearing has finished. It shows a centered toast and measures the
			// cache again, and that measurement later sends message 1.
			case 0:
				Toast mToast = Toast.makeText(MoreActivity.this, "缓存清除成功", Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
				
				getDataCacheSize();
				break;
			case 1:
				// A null or empty size leaves the label's existing text in place.
				if(!TextUtils.isEmpty(mCacheSize)){
					tv_cache_size.setText(mCacheSize);
				}
				break;
			}
		}
		
	};
	
	private void getDataCacheSize(){
		Thread mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// If measuring throws, the exception is printed, no message 1 is sent, and the
					// label keeps its old value.
					mCacheSize = DataCleanManager.getTotalSize(UrlConst.PARENT_DIR);
					mHandler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mThread.start();
	}
	
	
	/**
	 * 清除缓存
	 */
	private void clearCache(){
		Thread mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(UrlConst.PARENT_DIR);
				// Files are deleted only if the directory exists, but message 0 is sent either
				// way, so the success toast also appears when there was nothing to delete.
				if(file.exists()){
					DataCleanManager.deleteDirAllFile(file);
				}
				mHandler.sendEmptyMessage(0);
			}
		});
		mThread.start();
		
	}
	
	
	/**
	 * 联系客服
	 */
	private void showContactServerDialog() {
		MyDialog mDialog = new MyDialog(MoreActivity.this, R.layout.dialog_more);
		//直接拨打电话
		mDialog.setFirstButton(getResources().getString(R.string.more_server_num_call), new MyDialog.MyButtonListener() {
			@Override
			public void myButtonListener() {
				String serviceMobile = getResources().getString(R.string.service_num);
				// ACTION_CALL starts the call directly rather than opening the dialer, which on
				// Android requires the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceMobile));
				startActivity(intent);
			}
		});
		mDialog.showMyDialog();
	}
		
	/*********************************************************************************************/
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_clear:
			clearCache();
			break;
		case R.id.rl_feedback:
			PageManage.toPageKeepOldPageState(PageDataKey.feedBack);
			break;
		case R.id.rl_aggrement:
			PageManage.toPageKeepOldPageState(PageDataKey.appAgreement);
			break;
		case R.id.tv_call_server:
			showContactServerDialog();
			break;
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		}
		// Runs after the switch for every click, including ids not matched above.
		super.onClick(view);
	}
}
