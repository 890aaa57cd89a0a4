/*
 * Runs the bounty home screen. On each resume it checks the stored user id and, when logged in,
 * sends two requests: one for ongoing tasks and one for banner messages. Both replies come back
 * through onSucceed, tagged by session string. The task reply either shows the ongoing-task panel
 * or shows the publish panel, with the remaining publish count drawn as rolling digit animations.
 * The banner reply fills mQueue, and a Handler loop then swaps the lines every three seconds
 * between two stacked TextViews, sharing the position, isFirst flag and measured offsets with
 * onPause. A slide-up popup offers single or team publishing.
 */
package com.app.choumei.hairstyle.view.reward;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.model.bean.MyBean;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.ObjectAnimUtils;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.TextStyleUtils;
import com.app.choumei.hairstyle.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明  悬赏发布 类型选择
 */
@SuppressLint({"InflateParams", "NewApi"})
public class RewardHomeActivity extends BaseActivity {
	//发布类型弹窗
	private RelativeLayout rl_reward_root,rl_reward_container;
	// The two publish choices in the popup, each leading to its own release page.
	private ImageView iv_reward_single_task,iv_reward_multiple_task;
	
	private RelativeLayout rl_publish_task,rl_task_going,rl_task_waiting;
	
	private RelativeLayout rl_remark_ranklist,rl_remark_rule;
	
	private ImageView iv_anim_publish;
	/** 发布悬赏 默认动画 */
	private AnimationDrawable anim_publish;
	
	// Set true by showSlideInAnim and false by showSlideOutAnim; the fade-out end listener hides
	// the root only if this is still false, so reopening during a fade-out keeps the popup
	// visible.
	private boolean popupOn;
	
	// Resting top edge of the popup container, 300 dp above the screen bottom.
	private float menuY;
	
	DisplayMetrics displayMetrics;
	
	//横幅公告
	private LinearLayout ll_reward_tip;
	// Two banner lines that take turns: one sits in the middle while the other enters from above.
	private TextView tv_one, tv_two;
	//偏移量
	private float meddiumY,upY,downY;
	// Styled banner lines from the latest bountyMessage reply, cleared and rebuilt on every reply.
	private List<SpannableStringBuilder> mQueue = new ArrayList<SpannableStringBuilder>();
	// Index in mQueue of the line now shown; it wraps to 0 at the end.
	private int mPostion;
	// True while tv_one holds the visible line, so the next switch slides tv_two in.
	private boolean isFirst;
	// Five colours, one per text piece built in disposeMessage, alternating white and yellow.
	private ForegroundColorSpan[] colorSpans;
	/**未登录时是否已跳转过登录页面*/
	private boolean gone2Login;
	
	private LinearLayout ll_nums_container;
	
	/**计数图片*/
	private int []numImg = {R.drawable.zero,R.drawable.one,R.drawable.two,R.drawable.three,
			R.drawable.four,R.drawable.five,R.drawable.six,R.drawable.seven,R.drawable.eight,
			R.drawable.nine};
	
	
	
	@Override
	protected View getTopView() {
		// Inflated with no parent, which is why InflateParams is suppressed on the class.
		View topView = inflater.inflate(R.layout.view_title_reward_home, null);
		topView.findViewById(R.id.layout_title_back).setOnClickListener(this);
		return topView;
	}

	@Override
	protected View getCenterView() {
		View centerView = inflater.inflate(R.layout.activity_reward_home, null);
		initCenterView(centerView);
		return centerView;
	}

	private void initCenterView(View centerView) {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// Order must match the five pieces of texts in disposeMessage: time, name, head text,
		// amount, foot text.
		colorSpans = new ForegroundColorSpan[] {
				new ForegroundColorSpan(getResources().getColor(R.color.white)),
				new ForegroundColorSpan(getResources().getColor(R.color.reword_yellow_title)),
				new ForegroundColorSpan(getResources().getColor(R.color.white)),
				new ForegroundColorSpan(getResources().getColor(R.color.reword_yellow_title)),
				new ForegroundColorSpan(getResources().getColor(R.color.white))
				};
		
		// For example, heightPixels 1920 and density 3 give 1920 - 900 = 1020 px.
		menuY = displayMetrics.heightPixels - displayMetrics.density*300;
		
		ll_reward_tip = (LinearLayout) centerView.findViewById(R.id.ll_reward_tip);
		tv_one = (TextView)  centerView.findViewById(R.id.tv_one);
		tv_two = (TextView)  centerView.findViewById(R.id.tv_two);
		
		rl_reward_root = (RelativeLayout) centerView.findViewById(R.id.rl_reward_root);
		rl_reward_root.setOnClickListener(this);
		
		rl_reward_container = (RelativeLayout) centerView.findViewById(R.id.rl_reward_container);
		iv_reward_single_task = (ImageView) centerView.findViewById(R.id.iv_reward_single_task);
		iv_reward_single_task.setOnClickListener(this);
		iv_reward_multiple_task = (ImageView) centerView.findViewById(R.id.iv_reward_multiple_task);
		iv_reward_multiple_task.setOnClickListener(this);
		
		iv_anim_publish = (ImageView) centerView.findViewById(R.id.iv_anim_publish);
		// Assumes the layout gives this view an AnimationDrawable background; the cast fails
		// otherwise.
		anim_publish = (AnimationDrawable) iv_anim_publish.getBackground();
		
		rl_task_waiting = (RelativeLayout) centerView.findViewById(R.id.rl_task_waiting);
		rl_task_going = (RelativeLayout) centerView.findViewById(R.id.rl_task_going);
		rl_task_going.setOnClickListener(this);
		
		rl_remark_ranklist = (RelativeLayout) centerView.findViewById(R.id.rl_remark_ranklist);
		rl_remark_rule = (RelativeLayout) centerView.findViewById(R.id.rl_remark_rule);
		rl_publish_task = (RelativeLayout) centerView.findViewById(R.id.rl_publish_task);

		rl_remark_ranklist.setOnClickListener(this);
		rl_remark_rule.setOnClickListener(this);
		rl_publish_task.setOnClickListener(this);
		
		ll_nums_container = (LinearLayout) centerView.findViewById(R.id.ll_nums_container);
		
		anim_publish.start();

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Without a user id, the first resume opens login and sets gone2Login; coming back still
		// logged out returns to myHome instead of looping into login. Only a logged-in resume
		// loads data.
		if(TextUtils.isEmpty(LocalBusiness.getInstance().getUserId(this))){
			if(gone2Login){
				PageManage.goBack2PageDataKey(PageDataKey.myHome);
			}else{
				PageManage.toPageKeepOldPageState(PageDataKey.login);
				gone2Login = true;
			}
		}else {
			request();
			requsetRewardPublishInfo();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.layout_title_back:
			PageManage.goBack2PageDataKey(PageDataKey.myHome);
			break;
		//打开弹窗
		case R.id.rl_publish_task:
			// Lets taps on the dim backdrop reach onClick and close the popup.
			rl_reward_root.setClickable(true);
			showSlideInAnim();
			break;
		//关闭弹窗
		case R.id.rl_reward_root:
			showSlideOutAnim();
			break;
		//发布单人
		case R.id.iv_reward_single_task:
			showSlideOutAnim();
			//判断是否登录
			if(TextUtils.isEmpty(LocalBusiness.getInstance().getUserId(this))){
				PageManage.toPageKeepOldPageState(PageDataKey.login);
			}else{
				PageManage.toPageKeepOldPageState(PageDataKey.releaseReward);
			}
			break;
		//发布战队
		case R.id.iv_reward_multiple_task:
			showSlideOutAnim();
			if(TextUtils.isEmpty(LocalBusiness.getInstance().getUserId(this))){
				PageManage.toPageKeepOldPageState(PageDataKey.login);//限制不让去
			}else{
				PageManage.toPageKeepOldPageState(PageDataKey.releaseGroupReward);
			}
			break;
		//进入进行中的悬赏订单
		case R.id.rl_task_going:
			PageManage.toPageKeepOldPageState(PageDataKey.underwayTaks);
			break;
		//名人堂
		case R.id.rl_remark_ranklist:
			PageManage.toPageKeepOldPageState(PageDataKey.exceptionnalist);
			break;
		//名人堂规则
		case R.id.rl_remark_rule:
			PageManage.toPageKeepOldPageState(PageDataKey.exceptionalrule);
			break;

		default:
			break;
		}
		// The base class sees every click after the page-specific handling.
		super.onClick(v);
	}
	
	
	private void showSlideInAnim(){
		popupOn = true;
		rl_reward_root.setVisibility(View.VISIBLE);
		// Starts fully transparent so the fade-in below begins from 0.
		rl_reward_root.setAlpha(0);
		
		rl_reward_container.setVisibility(View.VISIBLE);
		// Slides the container up from the bottom edge (heightPixels) to menuY.
		ObjectAnimUtils.startTranslateAnimation(rl_reward_container,displayMetrics.heightPixels, menuY,null);
		ObjectAnimUtils.startAlphaAnimation(rl_reward_root, 0f, 1f,null);
	}
	
	private void showSlideOutAnim(){
		popupOn = false;
		// Mirrors the slide-in, moving the container back below the screen while the backdrop
		// fades.
		ObjectAnimUtils.startTranslateAnimation(rl_reward_container, menuY,displayMetrics.heightPixels,null);
		ObjectAnimUtils.startAlphaAnimation(rl_reward_root, 1f, 0f,new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				if(!popupOn){
					rl_reward_root.setVisibility(View.GONE);
				}
				
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}
	
	
	/**检查有没有进行中的订单*/
	private void request(){
		// Both requests share business type and host; the session tag given to startBusiness is
		// what onSucceed and onErrorResult use to tell them apart.
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
		JSONObject params = new JSONObject();
		try {
			params.put("userId", LocalBusiness.getInstance().getUserId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("index", "Bounty", params);
		PortBusiness.getInstance().startBusiness(request, "index");
	}
	
	/**请求横幅公告*/
	private void requsetRewardPublishInfo(){
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
		JSONObject params = new JSONObject();
		try {
			params.put("userId", LocalBusiness.getInstance().getUserId(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		MyBean bean = request.getRequestParam();
		// Turns off the loading indicator so the banner loads in the background.
		bean.put("_@isShowLoading", false);
		request.setRequest("bountyMessage", "Bounty", params);
		PortBusiness.getInstance().startBusiness(request, "bountyMessage");
	}
	
	private void disposeData(JSONObject response){
		JSONObject main = response.optJSONObject("data").optJSONObject("main");
		int havetask = main.optInt("havetask");
		//有
		if(havetask>0){
			rl_task_going.setVisibility(View.VISIBLE);
			rl_task_waiting.setVisibility(View.GONE);
			rl_publish_task.setVisibility(View.GONE);
		}else{//没有，，显示悬赏剩余次数
			int nums = main.optInt("nums");
			showNums(nums);
			rl_publish_task.setVisibility(View.VISIBLE);
			rl_task_going.setVisibility(View.GONE);
			rl_task_waiting.setVisibility(View.VISIBLE);
		}
	}
	
	/**显示剩余发布次数*/
	private void showNums(int nums){
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		
		List<AnimationDrawable> listAnimation = new ArrayList<>();
		ll_nums_container.removeAllViews();
		// Each digit is 36 x 52 dp with a 5 dp left margin; one params object is reused for all
		// digits.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(36*metric.density), (int)(52*metric.density));
		// Peels digits from the least significant end, and addView at index 0 puts each new one on
		// the left. For 305: digit 5, then 0, then 3, shown as 3 0 5. A count of 0 adds no digits.
		while (nums/10>0 || nums%10>0) {
			ImageView img = new ImageView(this);
			params.setMargins((int)(5*metric.density),0,0,0);
			img.setLayoutParams(params);
			
			AnimationDrawable anim = getAnimation(nums%10);
			img.setBackgroundDrawable(anim);
			
			listAnimation.add(anim);
			
			ll_nums_container.addView(img, 0);
			
			nums = nums/10;
		}
		
		//动画开始，，放在for中  如果动画没有播放完会被回收
		for(AnimationDrawable an :listAnimation){
			an.start();
		}
	}
	
	// Builds a one-shot roll that ends on num: frame 0, then num through 9, then 0 through num-1,
	// then num, each 50 ms. For num 3: 0,3,4,5,6,7,8,9,0,1,2,3. Any digit gives 12 frames, or 600
	// ms.
	private AnimationDrawable getAnimation(int num){
		//1 获取 动画
		AnimationDrawable frameAnim = new AnimationDrawable(); 
		
		frameAnim.addFrame(getResources().getDrawable(numImg[0]), 50);
		for(int i=num;i<numImg.length;i++){
			frameAnim.addFrame(getResources().getDrawable(numImg[i]), 50);
		}
		for(int i=0;i<num;i++){
			frameAnim.addFrame(getResources().getDrawable(numImg[i]), 50);
		}
		frameAnim.addFrame(getResources().getDrawable(numImg[num]), 50);
		
		frameAnim.setOneShot(true);//设置不循环播放
		
	    return frameAnim;
	}
	
	private void disposeMessage(JSONObject response){
		try {
			JSONArray main = response.optJSONObject("data").optJSONArray("main");
			mQueue.clear();
			for(int i=0;i<main.length();i++){
				JSONObject item = main.getJSONObject(i);
				// Pads name and amount with spaces so the coloured pieces stay apart; each piece
				// takes the colour at the same index in colorSpans.
				String []texts = new String[]{item.optString("time"),
						" "+item.optString("name")+" ",
						getString(R.string.reward_home_publish_tip_head),
						" ￥"+item.optInt("money")+" ",
						getString(R.string.reward_home_publish_tip_foot)};
				
				SpannableStringBuilder content = TextStyleUtils.setTextWithMultipleColor(texts, colorSpans);
				mQueue.add(content);
			}
		} catch (Exception e) {
			//隐藏占位控件
			ll_reward_tip.setVisibility(View.INVISIBLE);
			return;
		}
		
		if(mQueue.size()>0){
			//显示占位控件
			ll_reward_tip.setVisibility(View.VISIBLE);
		}else {
			//这里移除message
			mHandle.removeMessages(1);
			//这里隐藏
			ll_reward_tip.setVisibility(View.INVISIBLE);
			return;
		}
		
		// Offsets are one line height above and below tv_one. For example, Y 20 and height 40 give
		// upY -20 and downY 60.
		meddiumY = tv_one.getY();
		upY = meddiumY-tv_one.getHeight();
		downY = meddiumY+tv_one.getHeight();
		
		//公告条数可能比上次少
		if(mPostion>=mQueue.size()){
			mPostion = 0;
		}
		tv_one.setText(mQueue.get(mPostion));
		
		// tv_one now holds the current line, so the first switch brings in tv_two.
		isFirst = true;
		
		// Only posts when none is pending, so repeated replies don't speed up the rotation.
		if(!mHandle.hasMessages(1)){
			T.i("没有消息,发送消息");
			mHandle.sendEmptyMessageDelayed(1, 3000);
		}
	}
	
	private void showSwitchAnimation(){
		// Advances with wrap; with one line, each switch shows the same text again.
		mPostion ++;
		if(mPostion>=mQueue.size()){
			mPostion = 0;
		}
		
		// The incoming view jumps to upY, transparent, then both move 500 ms: incoming to the
		// middle fading in, outgoing to downY fading out.
		if(isFirst){
			tv_two.setText(mQueue.get(mPostion));
			
			tv_two.setY(upY);
			tv_two.setAlpha(0f);
			tv_two.animate().y(meddiumY).alpha(1f).setDuration(500);
			tv_one.animate().y(downY).alpha(0f).setDuration(500);
		} else{
			tv_one.setText(mQueue.get(mPostion));
			
			tv_one.setY(upY);
			tv_one.setAlpha(0f);
			tv_one.animate().y(meddiumY).alpha(1f).setDuration(500);
			tv_two.animate().y(downY).alpha(0f).setDuration(500);
		}
		
		isFirst = !isFirst;
		
		
	}
	
	/**3秒切换一次横幅公告*/
	private Handler mHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				showSwitchAnimation();
				mHandle.sendEmptyMessageDelayed(1, 3000);
				break;
			}
		}
	};

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		
		// Replies are routed by the session tag set in request and requsetRewardPublishInfo.
		if(session.equals("index")){
			disposeData(response);
		}
		if(session.equals("bountyMessage")){
			disposeMessage(response);
		}
	}
	
	
	
	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		// A failed banner request just hides the banner; any other failure shows its error text as
		// a toast.
		if(session.equals("bountyMessage")){
			ll_reward_tip.setVisibility(View.INVISIBLE);
		}else{
			DialogUtils.showToast(this, errorInfo);
		}
		
		
	}
	
	@Override
	protected void onPause() {
		// Brings tv_one back to the middle, shown, and hides tv_two, so the next disposeMessage
		// measures the offsets from the right place and starts from tv_one.
		tv_one.setY(meddiumY);
		tv_one.setAlpha(1f);
		tv_two.setAlpha(0f);
		// Stops the rotation; the next resume's bountyMessage reply posts it again.
		mHandle.removeMessages(1);
		super.onPause();
	}

}
