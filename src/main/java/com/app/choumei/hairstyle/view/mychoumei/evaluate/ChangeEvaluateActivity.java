/*
 * Collects a satisfaction rating, text and optional photos for one order's service and submits
 * them as an evaluation. getTopView reads the order, salon and item fields from intent extras, and
 * getCenterView then builds the form and sends a commentInit request, whose reply fills the two
 * satisfaction counts and replaces itemId and salonId. Photos from the camera or the gallery are
 * prepended to a path list that always ends with an empty placeholder. Publishing uploads the
 * images first when any exist, then sends doComment with the returned image array. Replies are
 * routed by task id in onSucceed and onErrorResult.
 */
package com.app.choumei.hairstyle.view.mychoumei.evaluate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.util.MyStringUtils;
import com.app.choumei.hairstyle.util.SaveOrLoadImage;
import com.app.choumei.hairstyle.util.UmengCountUtils;
import com.app.choumei.hairstyle.util.UploadImageAsyncTask;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.adapter.PicGradviewAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides BaseActivity's view hooks, click handler and request callbacks, and calls each super
 * method before its own handling.
 */
public class ChangeEvaluateActivity extends BaseActivity {
	/** 时间 */
	private String addTime;
	/** 造型ID */
	private String itemId;
	/** 商户ID */
	private String salonId;
	/** 订单ID */
	private String orderTicketId;
	/** 造型名称 */
	private String itemName;
	/** 商户名称 */
	private String salonName;
	/** 非常满意 */
	private TextView tv_very_satisfied_count;
	private ImageView iv_very_satisfied;
	/** 满意 */
	private TextView tv_satisfied_count;
	private ImageView iv_satisfied;
	
	/** 评价内容 */
	private EditText et_consumption_content;
	/** 显示文字长度 */
	private TextView tv_count;
	/** 图片列表 */
	private PicGradviewAdapter mPublishTopicAdapter;
	/**
	 * Image paths, newest first; initCenterView puts an empty string in it, and later inserts at
	 * index 0 keep that placeholder last, so a size above 1 means at least one real photo.
	 */
	private LinkedList<String> list = new LinkedList<String>();
	private GridView gv_evaluate;
	/**
	 * Counter for camera temp file names, bumped in each takePhoto call, so shots get
	 * 0_topic_temp.jpg, then 1_topic_temp.jpg, and do not overwrite each other within one activity
	 * instance.
	 */
	private int index = 0;
	/**
	 * Path of the pending camera capture, set by takePhoto and read back when the RESULT_CAMERA
	 * result arrives.
	 */
	private String imageFilePath = "";
	/**
	 * Camera, gallery and close popup; it must exist before the adapter is built, because the
	 * adapter receives it.
	 */
	private PopupWindow menuWindow;
	private Button cameraBtn,localBtn,closeBtn;
	private Uri mImageUri;
	/**
	 * Screen width in pixels, passed to the adapter.
	 */
	private int width;
	/**
	 * Used as request codes for startActivityForResult and compared with requestCode in
	 * onActivityResult, not with resultCode.
	 */
	private final int RESULT_LOCAL = 1;
	private final int RESULT_CAMERA = 2;
	/** 评价类型1:非常满意 2:满意 */
	private int satisfyType;

	/**
	 * getData runs here, and initCenterView and requestCommentInit read the fields it sets, so
	 * they rely on this hook running before getCenterView.
	 */
	@Override
	protected View getTopView() {
		View topView = getLayoutInflater().inflate(R.layout.view_title, null);
		initTitleView(topView);
		getData();
		return topView;
	}

	/**
	 * A missing extra, or a null intent, leaves the matching field null.
	 */
	private void getData() {
		Intent intent = getIntent();
		if (intent != null) {
			itemId = intent.getStringExtra("itemId");
			salonId = intent.getStringExtra("salonId");
			orderTicketId = intent.getStringExtra("orderTicketId");
			addTime = intent.getStringExtra("addTime");// 时间
			salonName = intent.getStringExtra("salonName");// 商户名称
			itemName = intent.getStringExtra("itemName");// 造型名称
		}
	}

	/**
	 * The right-hand title area is made visible with the release text and acts as the publish
	 * button. Both title areas route to onClick.
	 */
	private void initTitleView(View topView) {
		RelativeLayout layout_title_back = (RelativeLayout) topView.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		TextView tv_title = (TextView) topView.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.evaluate_detials_title));
		RelativeLayout layout_title_right = (RelativeLayout) topView.findViewById(R.id.layout_title_right);
		layout_title_right.setVisibility(View.VISIBLE);
		TextView tv_title_right = (TextView) topView.findViewById(R.id.tv_title_right);
		tv_title_right.setText(getString(R.string.release));
		tv_title_right.setTextColor(getResources().getColor(R.color.pink));
		layout_title_right.setOnClickListener(this);
	}

	@Override
	protected View getCenterView() {
		// Builds the form and then requests the current counts, with the loading indicator shown.
		View centerView = getLayoutInflater().inflate(R.layout.activity_change_evaluate, null);
		initCenterView(centerView);
		requestCommentInit(true);
		return centerView;
	}

	private void initCenterView(View centerView) {
		TextView tv_add_time = (TextView) centerView.findViewById(R.id.tv_add_time);
		TextView tv_salon_name = (TextView) centerView.findViewById(R.id.tv_salon_name);
		TextView tv_item_name = (TextView) centerView.findViewById(R.id.tv_item_name);
		tv_salon_name.setText(salonName);
		tv_add_time.setText(addTime);
		tv_item_name.setText(itemName);
		// 非常满意
		tv_very_satisfied_count = (TextView) centerView.findViewById(R.id.tv_very_satisfied_count);
		tv_satisfied_count = (TextView) centerView.findViewById(R.id.tv_satisfied_count);
		RelativeLayout layout_very_satisfied = (RelativeLayout) centerView.findViewById(R.id.layout_very_satisfied);
		layout_very_satisfied.setOnClickListener(this);
		RelativeLayout layout_satisfied = (RelativeLayout) centerView.findViewById(R.id.layout_satisfied);
		layout_satisfied.setOnClickListener(this);
		iv_very_satisfied = (ImageView) centerView.findViewById(R.id.iv_very_satisfied);
		iv_satisfied = (ImageView) centerView.findViewById(R.id.iv_satisfied);
		// 布局
		LinearLayout layout_evaluate_content = (LinearLayout) centerView.findViewById(R.id.layout_evaluate_content);
		// 文字长度
		tv_count = (TextView) centerView.findViewById(R.id.tv_count);
		// 内容
		et_consumption_content = (EditText) centerView.findViewById(R.id.et_consumption_content);
		
		// watcher is a field initialised at its declaration, so it is already set when this
		// listener is added.
		et_consumption_content.addTextChangedListener(watcher);
		
		// 图片列表
		gv_evaluate = (GridView) centerView.findViewById(R.id.gv_evaluate);
		// Creates menuWindow before the adapter constructor below takes it.
		initCaremaPopView();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;
		// Placeholder entry; the list is empty here, so it becomes the only element until photos
		// are prepended.
		list.add(0, "");
		mPublishTopicAdapter = new PicGradviewAdapter(this, list, width, menuWindow,layout_evaluate_content);
		gv_evaluate.setAdapter(mPublishTopicAdapter);
		
		// Defaults to 2 (satisfied), matching the pressed background given to iv_satisfied on the
		// next lines.
		satisfyType = 2;
		iv_very_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
		iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
	}
	
	/**
	 * Focusable popup (fourth constructor argument true) with outside touches enabled and a
	 * transparent background drawable, so a tap outside it can dismiss it.
	 */
	private void initCaremaPopView() {
		final View choosePhotoPopWindow = LayoutInflater.from(this).inflate(R.layout.topic_choose, null);
		menuWindow = new PopupWindow(choosePhotoPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuWindow.setAnimationStyle(R.style.popAnimation);
		menuWindow.setOutsideTouchable(true);
		menuWindow.setBackgroundDrawable(new ColorDrawable(0));
		cameraBtn = (Button) choosePhotoPopWindow.findViewById(R.id.menu_camera);
		localBtn = (Button) choosePhotoPopWindow.findViewById(R.id.menu_localphoto);
		closeBtn = (Button) choosePhotoPopWindow.findViewById(R.id.menu_close);
		cameraBtn.setOnClickListener(this);
		localBtn.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
	}
	
	/**
	 * Guarded so a button press only dismisses a window that is actually showing.
	 */
	private void disMissMenu() {
		if (menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 非常满意
		case R.id.layout_very_satisfied:
			// Sets the rating and swaps the two oval backgrounds so only the chosen option looks
			// pressed.
			satisfyType = 1;
			iv_very_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
			iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
			break;
		// 满意
		case R.id.layout_satisfied:
			satisfyType = 2;
			iv_very_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
			iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
			break;
		// 标题
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
		// 发表评论
		case R.id.layout_title_right:
			UmengCountUtils.onEvent(this, "click87");
			// A size above 1 means a photo exists besides the placeholder, so images go through
			// release. Otherwise doComment is sent at once with an empty imgSrc; loading is shown
			// here because requestDoComment passes false.
			if(mPublishTopicAdapter.list.size() > 1) {
				release();
			}else {
				DialogUtils.getInstance().showLoading(this);
				requestDoComment(false, et_consumption_content.getText().toString().trim(), "");
			}
			break;
		// 拍照
		case R.id.menu_camera:
			disMissMenu();
			takePhoto();
			break;
		// 本地图库
		case R.id.menu_localphoto:
			disMissMenu();
			// Picks an image from external media, and the result returns under RESULT_LOCAL.
			Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(choosePictureIntent, RESULT_LOCAL);
			break;
		// 返回
		case R.id.menu_close:
			disMissMenu();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a fresh jpg path under the choumeicache cache directory and passes its file Uri as
	 * EXTRA_OUTPUT, so the camera app writes the full image there. The extra requests portrait
	 * orientation.
	 */
	public void takePhoto() {
		File mediaStorageDir = SaveOrLoadImage.getCacheDirectory(this, "choumeicache");
		StringBuilder sb = new StringBuilder(mediaStorageDir.getAbsolutePath());
		sb.append("/").append(index ++).append("_topic_temp.jpg");
		imageFilePath = sb.toString();
		File imageFile = new File(imageFilePath);
		mImageUri = Uri.fromFile(imageFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
		intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		startActivityForResult(intent, RESULT_CAMERA);
	}
	
	/**
	 * Only RESULT_OK is handled, so cancelled picks or shots add nothing. For the camera it reuses
	 * imageFilePath, which the matching takePhoto call set.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			if(requestCode == RESULT_LOCAL) {
				String AbsolutePath = MyStringUtils.getLocalImag(data, this);
				// "".equals(null) is false, so a null path falls to the second test without
				// throwing, and both cases show the toast.
				if("".equals(AbsolutePath) || AbsolutePath==null){
					Toast.makeText(this, "无效路径！", 500).show();
				} else {
					updateGridView(AbsolutePath);
				}
			}else if(requestCode == RESULT_CAMERA) {
				updateGridView(imageFilePath);
			}
		}
	}
	
	/**
	 * 更新gridview的图片
	 */
	public void updateGridView(String fileName) {
		// Prepends the path, for example ["" ] becomes ["a.jpg", ""] and then ["b.jpg", "a.jpg",
		// ""], and then calls setData on the adapter with the list.
		list.add(0, fileName);
		mPublishTopicAdapter.setData(list);
	}
	
	/**
	 * Runs only when isClick is true and clears it first, so a second tap during an upload only
	 * shows a toast. It uploads the adapter's list with mark=comment to the upload URL, and the
	 * loading indicator stays open until a callback or the doComment reply closes it.
	 */
	public void release() {
		if(isClick) {
			isClick  = false;
			DialogUtils.getInstance().showLoading(this);
			HashMap<String, String> textParams = new HashMap<String, String>();
			textParams.put("mark", "comment");
			new UploadImageAsyncTask(this, mPublishTopicAdapter.list, textParams, 720, new UploadImageAsyncTask.UploadState() {
				
				// Resets isClick, then walks data.main.images. A missing level at any step closes
				// loading without submitting. Otherwise the array's JSON text becomes imgSrc for
				// doComment.
				@Override
				public void uploadSucceed(Bitmap b, JSONObject obj, Map<String, String> params) {
					isClick = true;
					if (obj != null) {
						JSONObject data = obj.optJSONObject("data");
						if (data != null) {
							JSONObject main = data.optJSONObject("main");
							if(main != null) {
								JSONArray imgs = main.optJSONArray("images");
								if(imgs != null) {
									requestDoComment(false, et_consumption_content.getText().toString().trim(), imgs.toString());
								}else {
									DialogUtils.getInstance().closeLoading();
								}
							}else {
								DialogUtils.getInstance().closeLoading();
							}
						}else {
							DialogUtils.getInstance().closeLoading();
						}
					}else {
						DialogUtils.getInstance().closeLoading();
					}
				}

				@Override
				public void preUpload() {
					
				}

				// Resets isClick so the user can retry, shows the failure toast and closes
				// loading.
				@Override
				public void uploadError() {
					isClick = true;
					cn.com.anaf.util.DialogUtils.showToast(ChangeEvaluateActivity.this, getString(R.string.topic_fail));
					DialogUtils.getInstance().closeLoading();
				}
			}).execute(new String[] { UrlConst.getUploadImageUrl() });
		}else {
			Toast.makeText(this, "正在提交，请稍等~", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Returns true only for non-empty text, and shows the no-content toast otherwise.
	 */
	private boolean checkPublishAvailable() {
		boolean isPulish = false;
		String content = et_consumption_content.getText().toString();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, getResources().getString(R.string.topic_noContent), 0).show();
		} else {
			isPulish = true;
		}
		return isPulish;
	}
	
	/**
	 * A JSONException is only printed, so the body may be returned partly filled.
	 */
	private JSONObject getBody() {
		JSONObject body = new JSONObject();
		try {
			body.put("userId", LocalBusiness.getInstance().getUserId(this));
			body.put("mark", "comment");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}
	/**
	 * True while no image upload is running; release clears it and both upload callbacks set it
	 * back.
	 */
	private boolean isClick = true;
	/**
	 * 提交评价
	 * @param isShowLoading
	 * @param content
	 * @param imgSrc
	 */
	private void requestDoComment(boolean isShowLoading , String content , String imgSrc) {
		
		// Sends doComment with type fixed at 2. satisfyType is left out only when it is 0, but
		// initCenterView sets 2 and onClick only assigns 1 or 2. The task id doCommentOrder ties
		// the reply to setDoCommentData or the error toast.
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject jsonObjParam = new JSONObject();
		try {
			jsonObjParam.put("userId", LocalBusiness.getInstance().getUserId(this));
			jsonObjParam.put("orderTicketId", orderTicketId);
			jsonObjParam.put("salonId", salonId);
			jsonObjParam.put("itemId", itemId);
			jsonObjParam.put("content", content);
			jsonObjParam.put("imgSrc", imgSrc);
			jsonObjParam.put("type", 2);
			// 满意度 1:非常满意 2:满意
			if(satisfyType != 0){
				jsonObjParam.put("satisfyType", satisfyType);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("doComment", "Order", jsonObjParam);
		MyBean param = entity.getRequestParam();
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(entity, "doCommentOrder");
	}
	
	/**
	 * 请求评价初始化数据
	 * @param isShowLoading
	 */
	private void requestCommentInit(boolean isShowLoading) {
		
		// The commentInitOrder task id routes the reply to setCommentInitData; the body carries
		// userId, itemId and salonId.
		RequestEntity entity = new RequestEntity(EBusinessType.Index, this);
		entity.setHost(UrlConst.ORDER);
		JSONObject jsonObjParam = new JSONObject();
		try {
			jsonObjParam.put("userId", LocalBusiness.getInstance().getUserId(this));
			jsonObjParam.put("itemId", itemId);
			jsonObjParam.put("salonId", salonId);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		entity.setRequest("commentInit", "Order", jsonObjParam);
		MyBean param = entity.getRequestParam();
		param.put("_@isShowLoading", isShowLoading);
		PortBusiness.getInstance().startBusiness(entity, "commentInitOrder");
	}
	
	/**
	 * Dispatches on the task id string, and replies with other ids are ignored here.
	 */
	@Override
	public void onSucceed(EBusinessType eBusinessType, boolean bResultCache, JSONObject jsonObject, Object oTaskID) {
		super.onSucceed(eBusinessType, bResultCache, jsonObject, oTaskID);
		if (oTaskID.equals("doCommentOrder")) {
			setDoCommentData(jsonObject);
		}else if(oTaskID.equals("commentInitOrder")){
			setCommentInitData(jsonObject);
		}
	}
	
	/**
	 * 解析初始化数据
	 * @param jsonObject
	 */
	private void setCommentInitData(JSONObject jsonObject) {
		if(jsonObject != null){
			JSONObject data = jsonObject.optJSONObject("data");
			if(data != null){
				JSONObject main = data.optJSONObject("main");
				if(main != null){
					itemId = main.optString("itemId");
					salonId = main.optString("salonId");
					setVerySatisfiedCount(main.optInt("satisfyOne"));
					setSatisfiedCount(main.optInt("satisfyTwo"));
				}
			}
		}
	}
	
	/**
	 * 非常满意
	 * @param count
	 */
	private void setVerySatisfiedCount(int count) {
		// Converts the count to text by concatenation, since setText with an int would be read as
		// a resource id.
		tv_very_satisfied_count.setText(count + "");
	}
	
	/**
	 * 满意
	 * @param count
	 */
	private void setSatisfiedCount(int count) {
		tv_satisfied_count.setText(count + "");
	}

	/**
	 * 解析提交评价数据
	 * @param jsonObject
	 */
	private void setDoCommentData(JSONObject jsonObject) {
		// Reached only after doComment succeeds; it shows the success toast, closes loading and
		// sets the list's refresh flag.
		cn.com.anaf.util.DialogUtils.showToast(this, getString(R.string.evaluate_success));
		DialogUtils.getInstance().closeLoading();
		// 刷新列表
		EvaluateListActivity.isFefresh = true;
		Intent intent = new Intent();
		// The details page receives the same orderTicketId. The calls run as pop, open the details
		// page, pop again, and their effect on the page stack is decided by PageManage.
		intent.putExtra("orderTicketId", orderTicketId);
		PageManage.popTobPage();
		PageManage.toPage(PageDataKey.evaluateDetails,intent);
		PageManage.popTobPage();
		
	}

	/**
	 * Only doComment failures surface, as a toast with the server's description. A failed
	 * commentInit leaves the counts as they were.
	 */
	@Override
	public void onErrorResult(EBusinessType eBusinessType, String errorCode, String errorCodeDes, Object oTaskId) {
		super.onErrorResult(eBusinessType, errorCode, errorCodeDes, oTaskId);
		if (oTaskId.equals("doCommentOrder")) {
			// 提交失败
			cn.com.anaf.util.DialogUtils.showToast(this, errorCodeDes);
			DialogUtils.getInstance().closeLoading();
		}
	}
	
	/**
	 * Shows how many of 140 characters remain; for example, 136 typed characters give 4, shown in
	 * pink because it is at or below 5, while empty text shows 140 in light gray.
	 */
	private TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			String evaluateStr = s.toString();
			if(TextUtils.isEmpty(evaluateStr) || evaluateStr.length() == 0) {
				tv_count.setText("140");
				tv_count.setTextColor(getResources().getColor(R.color.light_gray));
			}else {
				int count = 140 - evaluateStr.length();
				tv_count.setText(count + "");
				if(count <= 5) {
					tv_count.setTextColor(getResources().getColor(R.color.pink));
				}else {
					tv_count.setTextColor(getResources().getColor(R.color.light_gray));
				}
			}
		}
	};

}
