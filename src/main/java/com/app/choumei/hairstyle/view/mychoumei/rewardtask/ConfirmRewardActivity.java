/*
 * Lets the user confirm a reward (tip) for a bounty order and rate it as satisfied or
 * dissatisfied. The order number, stylist id, salon id and amount come from the launching intent;
 * getData reads them and only getTopView calls it, so the amount text set in initCenterView
 * depends on getTopView having run first. Choosing dissatisfied animates in a panel of five toggle
 * reasons and a picture grid. Its confirm button either uploads the pictures and then sends the
 * reward request with the returned image list, or sends the request directly. Choosing satisfied
 * clears that input and shows a second confirm button that sends an empty reason and image. Both
 * paths end in requestReward, whose reply is matched by the "rewardBounty" session tag in
 * onSucceed and onErrorResult.
 */
package com.app.choumei.hairstyle.view.mychoumei.rewardtask;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.app.choumei.hairstyle.util.UploadImageAsyncTask;
import com.app.choumei.hairstyle.view.BaseActivity;
import com.app.choumei.hairstyle.view.mychoumei.evaluate.adapter.PicGradviewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认打赏页面
 */
public class ConfirmRewardActivity extends BaseActivity {
	private TextView tv_confirm_reward1, tv_confirm_reward2;// 确认打赏1,2
	private LinearLayout layout_evaluate_content;// 评价内容
	private ImageView iv_case1, iv_case2, iv_case3, iv_case4, iv_case5,
			iv_satisfied,iv_dissatisfaction;// 5个标签对应的图标
	private RelativeLayout layout_confirm_reward2,layout_satisfied,layout_dissatisfaction;// 确认打赏2布局
	private PicGradviewAdapter mPublishTopicAdapter;// 评论图片适配器
	private GridView gv_evaluate;// 评价图片
	/**
	 * Screen width in pixels; half of it is passed to the picture grid adapter.
	 */
	private int width;
	private PopupWindow menuWindow;// 照相弹出框
	private Button cameraBtn, localBtn, closeBtn;// 照相弹出框按钮
	private Uri mImageUri;// 拍照资源
	private Animation loadAnimation, removeAnimation;// 出现和隐藏动画
	/**
	 * Reason codes "1" to "5" that are currently selected, kept in click order; it is created in
	 * getCenterView after initCenterView has returned.
	 */
	private List<String> refundCase;// 退款案子
	/**
	 * Used as request codes for startActivityForResult: 1 for the gallery pick, 2 for the camera,
	 * not as result codes.
	 */
	private final int RESULT_LOCAL = 1, RESULT_CAMERA = 2;
	private String bountySn, hairstylistId, salonId, money;// 悬赏单号,美发师id,工作室id，打赏金额
	/**
	 * Picture paths for the grid, always ending in a "" placeholder entry, so size 1 means no real
	 * picture.
	 */
	private LinkedList<String> list = new LinkedList<String>();
	/**
	 * Grows by one per camera launch so each capture gets its own temp file name:
	 * 0_topic_temp.jpg, then 1_topic_temp.jpg.
	 */
	private int index = 0;
	private int satisfyType;// 满意度（1：满意，2：不满意）

	private String imageFilePath = "";// 打开相机的临时文件存放地址
	@Override
	protected View getTopView() {
		getData();
		View topView = getLayoutInflater().inflate(R.layout.view_title, null);
		initTitleView(topView);
		return topView;
	}
	
	
	/**
	 * Cleared when an upload starts and set again in both upload callbacks, so a second tap during
	 * an upload only shows a toast.
	 */
	private boolean isClick = true;//控制连点
	private void getData() {
		Intent intent = getIntent();
		if(intent!=null) {
			bountySn = intent.getStringExtra("bountySn");
			hairstylistId = intent.getStringExtra("hairstylistId");
			salonId = intent.getStringExtra("salonId");
			money = intent.getStringExtra("money");
		}
	}
	
	private void initTitleView(View top) {
		RelativeLayout layout_title_back = (RelativeLayout) top
				.findViewById(R.id.layout_title_back);
		layout_title_back.setOnClickListener(this);
		TextView tv_title = (TextView) top.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.reward));
	}

	@Override
	protected View getCenterView() {
		View centerView = getLayoutInflater().inflate(
				R.layout.activity_confirm_reward, null);
		initCenterView(centerView);
		// Must follow initCenterView, because the animation listeners touch the layouts found
		// there.
		initAnimation();
		// 退款案子
		refundCase = new ArrayList<String>();
		return centerView;
	}
	/**
	 * 初始化页面控件
	 * @param centerView
	 */
	@SuppressWarnings("deprecation")
	private void initCenterView(View centerView) {
		
		TextView tv_current_reward_money =  (TextView) centerView.findViewById(R.id.tv_current_reward_money);
		tv_current_reward_money.setText(getString(R.string.current_reward_money,money));//当前打赏金额
		
		/*满意案例*/
		layout_satisfied = (RelativeLayout) centerView.findViewById(R.id.layout_satisfied);
		layout_satisfied.setOnClickListener(this);
		iv_satisfied = (ImageView) centerView.findViewById(R.id.iv_satisfied);
		// Satisfied is the starting choice, so its icon is shown pressed and satisfyType starts at
		// 1 to match.
		iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
		satisfyType = 1;
		
		/*不满意案例*/
		layout_dissatisfaction = (RelativeLayout) centerView.findViewById(R.id.layout_dissatisfaction);
		layout_dissatisfaction.setOnClickListener(this);
		iv_dissatisfaction = (ImageView) centerView.findViewById(R.id.iv_dissatisfaction);
		
		layout_confirm_reward2 = (RelativeLayout) centerView
				.findViewById(R.id.layout_confirm_reward2);
		tv_confirm_reward2 = (TextView) centerView
				.findViewById(R.id.tv_confirm_reward2);
		tv_confirm_reward2.setOnClickListener(this);
		tv_confirm_reward1 = (TextView) centerView
				.findViewById(R.id.tv_confirm_reward1);
		tv_confirm_reward1.setOnClickListener(this);
		
		layout_evaluate_content = (LinearLayout) centerView
				.findViewById(R.id.layout_evaluate_content);
		RelativeLayout layout_case1 = (RelativeLayout) centerView
				.findViewById(R.id.layout_case1);// 态度差
		iv_case1 = (ImageView) centerView.findViewById(R.id.iv_case1);
		layout_case1.setOnClickListener(this);
		RelativeLayout layout_case2 = (RelativeLayout) centerView
				.findViewById(R.id.layout_case2);// 流程烂
		iv_case2 = (ImageView) centerView.findViewById(R.id.iv_case2);
		layout_case2.setOnClickListener(this);
		RelativeLayout layout_case3 = (RelativeLayout) centerView
				.findViewById(R.id.layout_case3);// 没沟通
		iv_case3 = (ImageView) centerView.findViewById(R.id.iv_case3);
		layout_case3.setOnClickListener(this);
		RelativeLayout layout_case4 = (RelativeLayout) centerView
				.findViewById(R.id.layout_case4);// 希望相差大
		iv_case4 = (ImageView) centerView.findViewById(R.id.iv_case4);
		layout_case4.setOnClickListener(this);
		RelativeLayout layout_case5 = (RelativeLayout) centerView
				.findViewById(R.id.layout_case5);// 要求没满足
		iv_case5 = (ImageView) centerView.findViewById(R.id.iv_case5);
		layout_case5.setOnClickListener(this);
		gv_evaluate = (GridView) centerView.findViewById(R.id.gv_evaluate);
		initCaremaPopView();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;

		// The placeholder goes in before the adapter is built; updateGridView later adds real
		// paths in front of it.
		list.add(0, "");
		mPublishTopicAdapter = new PicGradviewAdapter(this, list, width / 2,
				menuWindow, layout_evaluate_content);
		gv_evaluate.setAdapter(mPublishTopicAdapter);
	}
	/**
	 * 初始化动画效果
	 */
	private void initAnimation() {
		loadAnimation = AnimationUtils.loadAnimation(this,
				R.anim.reward_up_down);
		loadAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				layout_satisfied.setClickable(true);
				layout_dissatisfaction.setClickable(true);
				layout_evaluate_content.setVisibility(View.VISIBLE);
			}
		});
		removeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.reward_down_up);
		removeAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				layout_satisfied.setClickable(true);
				layout_dissatisfaction.setClickable(true);
				layout_evaluate_content.setVisibility(View.INVISIBLE);
				layout_confirm_reward2.setVisibility(View.VISIBLE);
			}
		});
	}

	public void onClick(View v) {
		// Lets BaseActivity handle the click first; the switch below then handles this page's own
		// views, including the three buttons of the photo popup.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_case1:// 态度差
			setCurrentCaseState("1", iv_case1);
			break;
		case R.id.layout_case2:// 流程烂
			setCurrentCaseState("2", iv_case2);
			break;
		case R.id.layout_case3:// 没沟通
			setCurrentCaseState("3", iv_case3);
			break;
		case R.id.layout_case4:// 希望相差大
			setCurrentCaseState("4", iv_case4);
			break;
		case R.id.layout_case5:// 要求没满足
			setCurrentCaseState("5", iv_case5);
			break;

		case R.id.layout_satisfied:// 满意
			// Blocks repeat taps until an animation's onAnimationEnd makes the layout clickable
			// again.
			layout_satisfied.setClickable(false);
			satisfyType = 1;
			// Switching to satisfied drops every chosen reason and picture, so nothing from the
			// dissatisfied panel is sent with a later reward.
			clearChooseCase();
			clearUpdateGridView();
			iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
			iv_dissatisfaction.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
			// The hide animation runs only if the panel is showing; its end listener makes the
			// panel invisible and reveals the second confirm button.
			if (layout_evaluate_content.getVisibility() == View.VISIBLE) {
				// 执行隐藏动画
				layout_evaluate_content.startAnimation(removeAnimation);
			}
			break;
		case R.id.layout_dissatisfaction:// 不满意
			layout_dissatisfaction.setClickable(false);
			satisfyType = 2;
			iv_satisfied.setBackgroundResource(R.drawable.bg_shape_evaluate_noaml_oval);
			iv_dissatisfaction.setBackgroundResource(R.drawable.bg_shape_evaluate_press_oval);
			// If the panel is already visible nothing is animated; otherwise the second confirm
			// button is removed from layout and the panel slides in, becoming visible when the
			// animation ends.
			if (layout_evaluate_content.getVisibility() != View.VISIBLE) {
				layout_confirm_reward2.setVisibility(View.GONE);
				layout_evaluate_content.startAnimation(loadAnimation);
			}
			break;
		case R.id.tv_confirm_reward1:// 确认打赏1
			// More than one entry means at least one real picture besides the placeholder, so the
			// upload runs first and release sends the reward request afterwards.
			if (mPublishTopicAdapter.list.size() > 1) {// 除占位外还有图片
				release();
			} else {
				// The loading dialog is shown here, so false is passed to requestReward; onSucceed
				// or onErrorResult closes it.
				DialogUtils.getInstance().showLoading(this);
				requestReward(false, getreFundCaseStr(refundCase), "");
			}
			break;
		case R.id.tv_confirm_reward2:// 确认打赏2
			// Satisfied path: no reasons and no images, and the request itself is asked to show
			// loading.
			requestReward(true, "", "");
			break;
		case R.id.layout_title_back:
			PageManage.goBack();
			break;
			
		case R.id.menu_camera:
			disMissMenu();
			takePhoto();
			break;
		case R.id.menu_localphoto:
			disMissMenu();
			Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The gallery result comes back through onActivityResult with request code
			// RESULT_LOCAL.
			startActivityForResult(choosePictureIntent, RESULT_LOCAL);
			break;
		case R.id.menu_close:
			disMissMenu();
			break;

		default:
			break;
		}
	}
	/**
	 * 清空选中的案子
	 */
	private void clearChooseCase() {
		refundCase.clear();
		iv_case1.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
		iv_case2.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
		iv_case3.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
		iv_case4.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
		iv_case5.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
	}

	/**
	 * 切换标签状态
	 * 
	 * @param num
	 *            1:态度差;2:流程烂;3:没沟通;4:希望相差大;5:要求没满足
	 * @param iv
	 *            标签图标
	 */
	private void setCurrentCaseState(String num, ImageView iv) {
		// Toggles one reason: a second tap removes the code, so the list never holds duplicates.
		// Example: tapping case 3, then 1, then 3 again leaves ["1"].
		if (refundCase.contains(num)) {
			refundCase.remove(num);
			iv.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
		} else {
			refundCase.add(num);
			iv.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
		}
	}
	
	/**
	 * 关闭照相弹出框
	 */
	private void disMissMenu() {
		// Dismisses only if the popup is showing, so calling this more than once is harmless.
		if (menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
	}

	/**
	 * 评论图片的弹出层
	 */
	private void initCaremaPopView() {
		View choosePhotoPopWindow = LayoutInflater.from(this).inflate(
				R.layout.topic_choose, null);
		// Focusable popup; the transparent background set below lets a touch outside the popup
		// close it.
		menuWindow = new PopupWindow(choosePhotoPopWindow,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuWindow.setAnimationStyle(R.style.popAnimation);
		menuWindow.setOutsideTouchable(true);
		menuWindow.setBackgroundDrawable(new ColorDrawable(0));
		cameraBtn = (Button) choosePhotoPopWindow.findViewById(R.id.menu_camera);
		localBtn = (Button) choosePhotoPopWindow.findViewById(R.id.menu_localphoto);
		closeBtn = (Button) choosePhotoPopWindow.findViewById(R.id.menu_close);
		// The three popup buttons share this activity's onClick, which closes the popup before
		// acting.
		cameraBtn.setOnClickListener(this);
		localBtn.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
	}
	/**
	 * 调用手机相机
	 */
	public void takePhoto() {
		File imageFile;
		// 缓存目录
		File allCache = SaveOrLoadImage.getCacheDirectory(this, "choumeicache");
		StringBuilder sd = new StringBuilder(allCache.getAbsolutePath());
		// The path is kept in imageFilePath because the camera writes to the EXTRA_OUTPUT file,
		// and onActivityResult reads that field when RESULT_CAMERA returns.
		sd.append("/").append(index++).append("_topic_temp.jpg");
		imageFilePath = sd.toString();
		imageFile = new File(imageFilePath);
		mImageUri = Uri.fromFile(imageFile);
		Intent photoCarame = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		photoCarame.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
		photoCarame.putExtra("android.intent.extra.screenOrientation",
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		startActivityForResult(photoCarame, RESULT_CAMERA);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks and captures are ignored and leave the grid unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == RESULT_LOCAL) {
				String AbsolutePath = MyStringUtils
						.getLocalImag(data, this);
				// The empty check comes first and cannot throw on null, so a null path also
				// reaches the toast branch.
				if ("".equals(AbsolutePath) || AbsolutePath == null) {
					Toast.makeText(this, "无效路径！", 500).show();
				} else
					updateGridView(AbsolutePath);
			} else if (requestCode == RESULT_CAMERA) {
				updateGridView(imageFilePath);
			}
		}
	}
	/**
	 * 拍照或者本地图片更新评论区的图片
	 * 
	 * @param AbsolutePath
	 *            张图片路径
	 */
	public void updateGridView(String AbsolutePath) {
		// Adding at the front keeps the "" placeholder as the last entry; the newest picture shows
		// first.
		list.addFirst(AbsolutePath);
		mPublishTopicAdapter.setData(list);
	}
	/**
	 * 清空评论区图片，只保留占位
	 */
	private void clearUpdateGridView() {
		// Resets the grid to the single placeholder, which makes the size check in onClick send no
		// images.
		list.clear();
		list.add(0, "");
		mPublishTopicAdapter.setData(list);
	}
	
	/**
	 * 图片上传
	 */
	public void release() {
		if (isClick) {
			isClick = false;
			// The loading dialog stays open through the upload and the following reward request;
			// only an upload error or a missing field closes it early.
			DialogUtils.getInstance().showLoading(this);
			HashMap<String, String> valuesMap = new HashMap<String, String>();
			valuesMap.put("mark", "comment");

			UploadImageAsyncTask async = new UploadImageAsyncTask(this,
					mPublishTopicAdapter.list, valuesMap, 720,
					new UploadImageAsyncTask.UploadState() {

						@Override
						public void uploadError() {
							// Re-enabled here and on success, so the user can tap confirm again
							// after a failed upload.
							isClick = true;
							cn.com.anaf.util.DialogUtils.showToast(ConfirmRewardActivity.this,
									getString(R.string.topic_fail));
							DialogUtils.getInstance().closeLoading();
						}

						@Override
						public void preUpload() {

						}

						@Override
						public void uploadSucceed(Bitmap bitmap, JSONObject data,
								Map<String, String> params) {
							// Each missing level of data.main.images closes loading and returns
							// without sending the reward, leaving the user on the page to retry.
							isClick = true;
							if (data == null) {
								DialogUtils.getInstance().closeLoading();
								return;
							}
							
							JSONObject dataObject = data.optJSONObject("data");
							if (dataObject == null) {
								DialogUtils.getInstance().closeLoading();
								return;
							}
							JSONObject main = dataObject.optJSONObject("main");
							if (main == null) {
								DialogUtils.getInstance().closeLoading();
								return;
							}
							JSONArray images = main.optJSONArray("images");
							if (images == null) {
								DialogUtils.getInstance().closeLoading();
								return;
							}
							// The images array is sent as its JSON text in imgSrc, together with
							// the reasons joined by commas.
							requestReward(false, getreFundCaseStr(refundCase),images.toString());
						}
					});
			String url = UrlConst.getUploadImageUrl();
			async.execute(url);
		}else{
			Toast.makeText(this, "正在提交，请稍等~", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 原因结合,用,分隔
	 * 
	 * @param refundCases
	 * @return
	 */
	private String getreFundCaseStr(List<String> refundCases) {
		// Joins the codes in list order and then cuts off the final comma. Example: ["3","1"]
		// builds "3,1," and returns "3,1"; a null or empty list returns "".
		String reFundcase = "";
		if (refundCases != null && refundCases.size() != 0) {
			for (String cases : refundCases) {
				reFundcase += cases + ",";
			}

			reFundcase = reFundcase
					.substring(0, reFundcase.length() - 1).trim();
		}
		return reFundcase;
	}

	/**
	 * 获取连接内容体
	 */
	private JSONObject getBody() {
		JSONObject values = new JSONObject();
		try {
			values.put("userId", LocalBusiness.getInstance()
					.getUserId(this));
			values.put("mark", "comment");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return values;
	}

	/**
	 * 确认打赏业务
	 * 
	 * @param isShowLoading
	 *            是否显示加载框
	 * @param reReason 不满意原因
	 * @param imgSrc 不满意图片
	 */
	private void requestReward(boolean isShowLoading, String reReason,String imgSrc) {
		// Builds the reward call for the "Bounty" service on the ORDER host. A JSONException is
		// only printed, so the request is still sent with the fields that were added.
		RequestEntity requestEntity = new RequestEntity(
				EBusinessType.Index, this);
		requestEntity.setHost(UrlConst.ORDER);
		JSONObject values = new JSONObject();
		try {
			values.put("userId", LocalBusiness.getInstance().getUserId(this));
			values.put("bountySn", bountySn);// 打赏单号
			values.put("hairstylistId", hairstylistId);// 美发师用户id
			values.put("salonId", salonId);// 商家id
			values.put("imgSrc", imgSrc);// 打赏图片
			// Carries whichever of 1 or 2 was last chosen with the satisfied and dissatisfied
			// buttons.
			values.put("satisfyType", satisfyType);// 满意度（1：满意，2：不满意）
			values.put("satisfyRemark", reReason);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestEntity
				.setRequest("reward", "Bounty", values);
		MyBean requestParam = requestEntity.getRequestParam();
		// Tells the request layer whether to show its own loading; the dissatisfied path passes
		// false because it has already shown one.
		requestParam.put("_@isShowLoading", isShowLoading);// 是否显示loading
		// The "rewardBounty" tag is the session that onSucceed and onErrorResult compare against
		// to pick out this reply.
		PortBusiness.getInstance().startBusiness(requestEntity,
				"rewardBounty");
	}
	@Override
	public void onSucceed(EBusinessType businessType, boolean isOffLine,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isOffLine, response, session);
		// Only replies tagged "rewardBounty" are handled; other sessions are left to BaseActivity.
		if (session.equals("rewardBounty")) {// 打赏
			// 成功刷新列表
			cn.com.anaf.util.DialogUtils.showToast(this, getString(R.string.reward_success));
			DialogUtils.getInstance().closeLoading();
			// Opens the notRewardList page keeping its old state, then popTobPage returns there,
			// leaving this page.
			PageManage.toPageKeepOldPageState(PageDataKey.notRewardList);
			PageManage.popTobPage();// 返回到目标
		}
	}
	@Override
	public void onErrorResult(EBusinessType businessType, String code,
			String message, Object session) {
		super.onErrorResult(businessType, code, message, session);
		if (session.equals("rewardBounty")) {
			// Shows the server message and closes loading but stays on the page, so either confirm
			// button can be tapped again.
			cn.com.anaf.util.DialogUtils.showToast(this, message);
			DialogUtils.getInstance().closeLoading();
		}
	}
}
