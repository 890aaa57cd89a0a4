/*
 * Builds a form for publishing a reward task aimed at several people. The user adds item entries
 * through AddGroupInfoActivity, picks a location through ZoneActivity, enters an amount and a
 * name, and chooses a selection mode and a payment method. Item entries are kept as JSON strings
 * in taskItem, in the same order as the rows inserted into ll_task_container. On creation the zone
 * list is requested and any saved draft is restored, and leaving through the title back button or
 * the back key saves the draft through UserPreference. Confirming runs checkForm and sends a
 * pubFriendsTask request when it passes. The reply's bountySn goes to the Alipay or WeChat payment
 * page.
 */
package com.app.choumei.hairstyle.view.reward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;
import cn.com.anaf.util.DialogUtils;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.BaseDialog;
import com.app.choumei.hairstyle.util.T;
import com.app.choumei.hairstyle.util.UserPreference;
import com.app.choumei.hairstyle.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class ReleaseMultipleRewardActivity extends BaseActivity{
	// True for the first selection mode; request sends it as selectType 1, otherwise 2.
	private boolean isSelectedMyself = true;
	private ImageView iv_confirm_order_alipay_icon; 
	private ImageView iv_confirm_order_wechat_icon;
	// Static, so its value is shared by every instance of this activity and survives between
	// visits; onSucceed flips it on each WeChat payment attempt.
	public static boolean canWechatPay = true;
	private	LinearLayout ll_require;
	private RelativeLayout rl_task_who_add;
	private TextView tv_choose_barber_tip;
	private LinearLayout ll_task_container;
	private LinearLayout ll_add_tip;
	private RelativeLayout rl_task_where;
	private TextView tv_task_where;
	private LinearLayout ll_amount_tip;
	private LinearLayout ll_call_tip;
	private EditText et_amount;
	private EditText et_call;
	private Button btn_confirm;
	private Button btn_choose_myself;
	private Button btn_choose_choumei;
	private static final int PAY_ALIPAY = 1;
	private static final int PAY_WECHAT = 2;
	// Holds PAY_ALIPAY or PAY_WECHAT; changePayMethod paints the icons from it and onSucceed picks
	// the payment page from it.
	private int payType = PAY_ALIPAY;
	// Recomputed at the start of every checkForm call and read by request right after.
	private boolean isCanConfirm = true;
	// Both ids stay "0" until ZoneActivity returns a choice or a draft is restored.
	private String areaId = "0";
	private String townId = "0";
	// Each entry is the JSON string returned by AddGroupInfoActivity, and its index equals the
	// position of its row in ll_task_container.
	private List<String> taskItem = new ArrayList<String>();
	// Stays null until the getZone reply arrives, and is passed to ZoneActivity as the "zone"
	// extra.
	private String zoneData;
	// Counts the rows added so far: addTaskItem increments it and the delete dialog decrements it,
	// so it also gives the taskItem index of the next new entry.
	private int theLastId = 0;
	// Rebuilt from taskItem by getDetailJson just before each publish request.
	private JSONArray detailJa;
	private JSONObject localJson;
	@Override
	protected View getTopView() {
		View topView = inflater.inflate(R.layout.view_title, null);
		initTop(topView);
		return topView;
	}

	@Override
	protected View getCenterView() {
		View centerView = inflater.inflate(R.layout.activity_publish_multiple_reward, null);
		initCenter(centerView);
		return centerView;
	}
	
	private void initTop(View topView){
		((TextView)topView.findViewById(R.id.tv_title)).setText(getResources().getText(R.string.publishMul));
		topView.findViewById(R.id.layout_title_back).setOnClickListener(this);
	}
	
	// The order matters: changePayMethod first paints the default Alipay choice, and showFromLoacl
	// runs last so that a saved draft overrides these defaults.
	private void initCenter(View centerView){
		ll_require = (LinearLayout) centerView.findViewById(R.id.ll_require);
		iv_confirm_order_alipay_icon = (ImageView)centerView.findViewById(R.id.iv_confirm_order_alipay_icon);
		iv_confirm_order_wechat_icon = (ImageView)centerView.findViewById(R.id.iv_confirm_order_wechat_icon);
		iv_confirm_order_alipay_icon.setOnClickListener(this);
		iv_confirm_order_wechat_icon.setOnClickListener(this);
		rl_task_who_add = (RelativeLayout) centerView.findViewById(R.id.rl_task_who_add);
		rl_task_who_add.setOnClickListener(this);
		tv_choose_barber_tip = (TextView) centerView.findViewById(R.id.tv_choose_barber_tip);
		ll_task_container = (LinearLayout) centerView.findViewById(R.id.ll_task_container);
		ll_add_tip = (LinearLayout) centerView.findViewById(R.id.ll_add_tip);
		rl_task_where = (RelativeLayout) centerView.findViewById(R.id.rl_task_where);
		rl_task_where.setOnClickListener(this);
		tv_task_where = (TextView) centerView.findViewById(R.id.tv_task_where);
		ll_amount_tip = (LinearLayout) centerView.findViewById(R.id.ll_amount_tip);
		ll_call_tip = (LinearLayout) centerView.findViewById(R.id.ll_call_tip);
		et_amount = (EditText) centerView.findViewById(R.id.et_amount);
		et_call = (EditText) centerView.findViewById(R.id.et_call);
		et_call.addTextChangedListener(nameTextWatcher);
		btn_confirm = (Button) centerView.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
		
		btn_choose_myself = (Button) centerView.findViewById(R.id.btn_choose_myself);
		btn_choose_myself.setOnClickListener(this);
		btn_choose_choumei = (Button) centerView.findViewById(R.id.btn_choose_choumei);
		btn_choose_choumei.setOnClickListener(this);
		
		btn_choose_myself.setSelected(true);
		changePayMethod();
		requestZone();
		showFromLoacl();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	// The reply is matched by the "getZone" session tag in onSucceed, which stores the zone data
	// for changeAddress.
	private void requestZone(){
		RequestEntity request = new RequestEntity(EBusinessType.Index, this);
		request.setHost(UrlConst.ORDER);
		JSONObject params = new JSONObject();
		try {
			params.put("userId", LocalBusiness.getInstance().getUserId(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setRequest("getZone", "Bounty", params);
		PortBusiness.getInstance().startBusiness(request, "getZone");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_confirm_order_alipay_icon:
			if(payType != PAY_ALIPAY){
				payType = PAY_ALIPAY;
				changePayMethod();
			}
			break;
		case R.id.iv_confirm_order_wechat_icon:
			if(payType != PAY_WECHAT){
				payType = PAY_WECHAT;
				changePayMethod();
			}
			break;
		case R.id.rl_task_who_add:
			// Request code 201 marks a new entry; edits reuse the entry's index as the request
			// code, and onActivityResult tells the two apart this way.
			Intent intent = new Intent(this, AddGroupInfoActivity.class);
			startActivityForResult(intent, 201);
			break;
		case R.id.rl_task_where:
			changeAddress();
			break;
		case R.id.btn_choose_myself:
			tv_choose_barber_tip.setText(getString(R.string.publishReward_choose_self_tip));
			btn_choose_myself.setSelected(true);
			btn_choose_choumei.setSelected(false);
			isSelectedMyself = true;
			break;
		case R.id.btn_choose_choumei:
			tv_choose_barber_tip.setText(getString(R.string.publishReward_choose_choumei_tip));
			btn_choose_choumei.setSelected(true);
			btn_choose_myself.setSelected(false);
			isSelectedMyself = false;
			break;
		case R.id.btn_confirm:
			commit();
			break;
		case R.id.layout_title_back:
			// Saves the draft before leaving so that showFromLoacl can restore it on the next
			// visit.
			save2Local();
			PageManage.goBack();
			break;
		}
		// Runs for every click, after the cases above.
		super.onClick(v);
	}


	private void changeAddress() {
		Intent toZoneView = new Intent(this, ZoneActivity.class);
		toZoneView.putExtra("zone", zoneData);
		// Request code 200; the chosen zone comes back with result code 20.
		startActivityForResult(toZoneView , 200);
		overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.retain);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		T.i("requestCode = "+requestCode+" resultCode = "+resultCode);
		// The switch is on resultCode, not requestCode: 20 is the zone picker's reply and 200 is
		// an item editor's reply.
		switch (resultCode) {
		case 20:
			// Reading extras here requires a non-null data intent whenever result code 20 is
			// returned.
			townId = data.getStringExtra("tId");
			areaId = data.getStringExtra("areaId");
			String townName = data.getStringExtra("tName");
			String areaName = data.getStringExtra("areaName");
			tv_task_where.setText(townName + "," + areaName);
			break;
		case 200:
			// request code 201 adds a new item, any other request code is the index of the edited item
			if(requestCode == 201){
				// Taken before the add; for example, with two rows theLastId is 2, and the new
				// entry lands at index 2 of taskItem.
				int id = theLastId;
				taskItem.add(data.getStringExtra("json"));
				// The fifth entry counts as the last, so the add row is hidden and no more entries
				// can be added.
				addTaskItem(id, taskItem.size() >= 5);
			}else{
				taskItem.set(requestCode, data.getStringExtra("json"));
				updateTaskItem(requestCode);
			}
			break;
		}
	}
	
	// Rewrites only the name shown on the row at this index; the row's listeners already find
	// their index at click time, so nothing else needs rebuilding.
	private void updateTaskItem(int id){
		JSONObject item_jo;
		try {
			item_jo = new JSONObject(taskItem.get(id));
			// Relies on the child at this index being the row for taskItem entry id.
			TextView tv_name = (TextView) ll_task_container.getChildAt(id).findViewById(R.id.tv_name);
			tv_name.setText(item_jo.optString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
	// Inflates a row for taskItem entry id and places it in ll_task_container; isLast hides both
	// the add row and this row's divider.
	private void addTaskItem(final int id, final boolean isLast){
		T.i("id = "+id+" size ="+taskItem.size());
		theLastId++;
		if(isLast){
			rl_task_who_add.setVisibility(View.GONE);
		}
		
		JSONObject item_jo;
		try {
			item_jo = new JSONObject(taskItem.get(id));
			final View item = inflater.inflate(R.layout.item_group_reward_task, null);
			if(isLast){
				item.findViewById(R.id.under_line).setVisibility(View.GONE);
			}

			item.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// The position is looked up at click time because deleting earlier rows shifts
					// the indices; for example, after row 0 is deleted, the old row 1 is found at
					// 0, which matches its new taskItem index.
					for(int i = 0; i < ll_task_container.getChildCount(); i++){
						if(ll_task_container.getChildAt(i) == v){
							showLongClickDeleteDialog(item, i);
						}
					}
					// Returning false leaves the long click unconsumed.
					return false;
				}
			});
		
			TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
			ImageView iv_xiugai = (ImageView) item.findViewById(R.id.iv_xiugai);
			iv_xiugai.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Same lookup at click time, so the editor receives the entry's current index
					// as its request code and the reply updates the right entry.
					for(int i = 0; i < ll_task_container.getChildCount(); i++){
						if(ll_task_container.getChildAt(i) == item){
							go2BountyWaitSelect(taskItem.get(i), i);
						}
					}
				}
			});
			tv_name.setText(item_jo.optString("name"));
			// Inserted before the container's last child, so rows keep their taskItem order ahead
			// of that child.
			ll_task_container.addView(item, ll_task_container.getChildCount() - 1);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		

	}
	
	// Asks before deleting the row view and taskItem entry id, which are removed together to keep
	// the row order and the list order in step.
	private void showLongClickDeleteDialog(final View view , final int id){
		BaseDialog dialog = new BaseDialog(this);
		dialog.setText(getString(R.string.publishMul_delete_item_title), getString(R.string.cancel), getString(R.string.publishMul_delete_item_delete));
		dialog.setConfirmListener(new BaseDialog.ConfirmListener() {
			
			@Override
			public void confirmListener() {
				ll_task_container.removeView(view);
				theLastId--;
				// remove(int) deletes by position, not by value.
				taskItem.remove(id);
				
				// Below five entries the add row comes back. The child at count minus 2 is the
				// last item row, so its divider is shown again; for example, with four rows plus
				// the last child there are five children, and index 3 is the last row.
				if(taskItem.size() < 5 ){
					if((ll_task_container.getChildCount() - 2) >= 0){
						ll_task_container.getChildAt(ll_task_container.getChildCount()- 2).findViewById(R.id.under_line).setVisibility(View.VISIBLE);
					}
					rl_task_who_add.setVisibility(View.VISIBLE);
				}
				
			}
		});
		dialog.show();
		
	}
	
	// The requestCode passed here is the entry's index, which onActivityResult uses with
	// taskItem.set.
	private void go2BountyWaitSelect(final String jsonStr,final int requestCode){
		Intent intent = new Intent(this, AddGroupInfoActivity.class);
		intent.putExtra("json", jsonStr);
		startActivityForResult(intent, requestCode);
	}
	
	// Any payType other than the two constants leaves both icons unchanged.
	private void changePayMethod(){
		switch (payType) {
		case PAY_ALIPAY:
			iv_confirm_order_wechat_icon.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			iv_confirm_order_alipay_icon.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			break;
		case PAY_WECHAT:
			iv_confirm_order_wechat_icon.setBackgroundResource(R.drawable.xzzffs_xuankuang_pressed);
			iv_confirm_order_alipay_icon.setBackgroundResource(R.drawable.xzzffs_xuankuang_normal);
			break;
		}
	}
	
	// Saves the whole form as one JSON string. taskWhoMap is stored as the text of a JSON array,
	// and showFromLoacl parses it back the same way.
	private void save2Local(){
		try {
			localJson = new JSONObject();
			localJson.put("amount", et_amount.getText().toString());
			JSONArray taskArray = new JSONArray();
			for(String str : taskItem){
				// A stored entry that is not valid JSON throws here, and the catch below then
				// skips saving the draft.
				JSONObject obj =  new JSONObject(str);
				taskArray.put(obj);
			}
			T.i("taskArray"+taskArray.toString());
			localJson.put("taskWhoMap", taskArray.toString());
			localJson.put("taskWhere", tv_task_where.getText().toString());
			localJson.put("district", townId);
			localJson.put("zone", areaId);
			localJson.put("isSelectMyself", isSelectedMyself);
			localJson.put("call", et_call.getText().toString());
			localJson.put("payType", payType);
			UserPreference.setGroupReward(this, localJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	// Restores the draft written by save2Local and rebuilds the rows. Nothing happens when no
	// draft is stored.
	private void showFromLoacl(){
		String localStr = UserPreference.getGroupReward(this);
		if(!TextUtils.isEmpty(localStr)){
			try {
				localJson = new JSONObject(localStr);
				String amountStr = localJson.optString("amount");
				String taskWhere = localJson.optString("taskWhere");
				String call_s = localJson.optString("call");
				if(!TextUtils.isEmpty(amountStr)){
					et_amount.setText(amountStr);
				}
				
				// If the draft has no taskWhoMap, optString yields an empty string, the JSONArray
				// constructor throws, and every step after this one is skipped.
				JSONArray taskArray = new JSONArray(localJson.optString("taskWhoMap"));
				// Cleared first so that restored entries do not mix with earlier ones.
				taskItem.clear();
				T.i("taskArray = "+taskArray.toString());
				for(int i = 0; i < taskArray.length(); i++){
					taskItem.add(taskArray.optJSONObject(i).toString());
				}
				
				if(!TextUtils.isEmpty(taskWhere)){
					tv_task_where.setText(taskWhere);
				}
				
				townId = localJson.optString("district");
				areaId = localJson.optString("zone");
				
				
				// Defaults to false when the key is absent, which selects the second mode.
				isSelectedMyself = localJson.optBoolean("isSelectMyself");
				
				 if(isSelectedMyself){
					 tv_choose_barber_tip.setText(getString(R.string.publishReward_choose_self_tip));
					 btn_choose_myself.setSelected(true);
					 btn_choose_choumei.setSelected(false);
				 }else{
					 tv_choose_barber_tip.setText(getString(R.string.publishReward_choose_choumei_tip));
					 btn_choose_choumei.setSelected(true);
					 btn_choose_myself.setSelected(false);
				 }
				
				if(!TextUtils.isEmpty(call_s)){
					et_call.setText(call_s);
				}
				// Defaults to 0 when the key is absent, and changePayMethod then changes neither
				// icon.
				payType = localJson.optInt("payType");
				changePayMethod();
				T.i("size = "+taskItem.size());
				for(int i = 0; i < taskItem.size(); i++){
					T.i("entry key = "+i);
					T.i("entry value = "+taskItem.get(i));
					// Each call also increments theLastId, so after restoring three entries it
					// equals 3; the fifth entry counts as last and hides the add row.
					addTaskItem(i, (i+1) >= 5);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	// limits the name field to five characters
	private TextWatcher nameTextWatcher = new TextWatcher() {  
		  
	    private int index = 0;  
		@Override  
	    public void onTextChanged(CharSequence s, int start, int before, int count) {  
	            index = start;  
	    }  
	  
	    @Override  
	    public void beforeTextChanged(CharSequence s, int start, int count,  
	            int after) {  
	  
	    }  
	  
	    @Override  
	    public void afterTextChanged(Editable s) {  
	    	// The watcher detaches itself first because setText would otherwise call
	    	// afterTextChanged again from inside itself.
	    	et_call.removeTextChangedListener(nameTextWatcher);  
	            String str = s.toString();  
	            if(str.length()>5)  
	                {  
	            	// For example, typing a sixth character into a five-character text keeps only
	            	// the first five and moves the cursor to the end.
	            	et_call.setText(str.substring(0, 5));  
	            	et_call.setSelection(et_call.getText().toString().length());  
	                 }  
	  
	            et_call.addTextChangedListener(nameTextWatcher);  
	        }  
	  
	    };
	
	// Checks every rule and shows a toast and tip for each one that fails, so one call can show
	// several messages. The rules are at least two entries, an amount of at least 200 per entry,
	// and a non-empty name.
	private void checkForm(){
		isCanConfirm = true;
		 if(taskItem.size() < 2){
			 isCanConfirm = false;
			DialogUtils.showToast(this, getString(R.string.publishReward_add_more_tip));
			ll_add_tip.setVisibility(View.VISIBLE);
		 }else{
			 ll_add_tip.setVisibility(View.GONE);
			 try {
				// For example, three entries require at least 600. An empty or non-numeric amount
				// makes Double.valueOf throw, and the catch treats it as invalid.
				if(Double.valueOf(et_amount.getText().toString()) < (taskItem.size() * 200)){
					isCanConfirm = false;
					ll_amount_tip.setVisibility(View.VISIBLE);
					DialogUtils.showToast(this, getString(R.string.publishReward_amount_tip));
				}else{
					 ll_amount_tip.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				ll_amount_tip.setVisibility(View.VISIBLE);
				DialogUtils.showToast(this, getString(R.string.publishReward_amount_tip));
				isCanConfirm = false;
			}
		 }
		 if(TextUtils.isEmpty(et_call.getText())){
			 isCanConfirm = false;
			ll_call_tip.setVisibility(View.VISIBLE);
			DialogUtils.showToast(this, getString(R.string.publishReward_call_tip));
		 }else{
			 ll_call_tip.setVisibility(View.GONE);
		 }
		 
	}
	
	// checkForm sets isCanConfirm, and request does nothing unless it is true.
	private void commit(){
		checkForm();
		request();
	}
	
	// Failures are caught, so an entry that does not parse leaves detailJa holding only the
	// entries before it.
	private void getDetailJson(){
		try {
			detailJa = new JSONArray();
			for(String json : taskItem){
				JSONObject obj = new JSONObject(json);
				detailJa.put(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	// Sends money and name as the raw field text, the zone ids, and the entry objects under
	// detail. The reply is tagged "pubFriendsTask" for onSucceed.
	private void request(){
		if(isCanConfirm){
			getDetailJson();
			RequestEntity request = new RequestEntity(EBusinessType.Index, this);
			request.setHost(UrlConst.ORDER);
			JSONObject params = new JSONObject();
			try {
				params.put("userId", LocalBusiness.getInstance().getUserId(this));
				params.put("money", et_amount.getText().toString());
				params.put("name", et_call.getText().toString());
				params.put("district", townId);
				params.put("zone", areaId);
				params.put("detail", detailJa);
				params.put("selectType", isSelectedMyself ? 1 : 2);
				if(isSelectedMyself){
					params.put("selectType", "1");
				}else{
					params.put("selectType", "2");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			request.setRequest("pubFriendsTask", "Bounty", params);
			PortBusiness.getInstance().startBusiness(request, "pubFriendsTask");
		}
	}
	
	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache,
			JSONObject response, Object session) {
		super.onSucceed(businessType, isCache, response, session);
		// The session is the tag given to startBusiness, which is how the two request types are
		// told apart.
		if(session.equals("getZone")){
			// Assumes the reply holds data.main; if either object is missing, the chained call on
			// null throws.
			zoneData = response.optJSONObject("data").optJSONObject("main").toString();
		}
		if(session.equals("pubFriendsTask")){
			// The server's order number is passed on as ordersn to whichever payment page opens.
			String bountySn = response.optJSONObject("data").optJSONObject("main").optString("bountySn");
			switch (payType) {
			case PAY_ALIPAY:
				Intent intentAlipay = new Intent();
				Bundle bundleAlipay = new Bundle(); 
				bundleAlipay.putString("itemname", getString(R.string.publishReward_myrequire_pay_title));// 商品名
				bundleAlipay.putString("salonname", et_call.getText().toString()+"-"+getString(R.string.publishReward_myrequire_pay_title));
				bundleAlipay.putString("ordersn", bountySn);// 订单号
				bundleAlipay.putString("pay_amount",et_amount.getText().toString()); // 定单价格
				bundleAlipay.putInt("pay_type", 2); 
				bundleAlipay.putString("paynum", et_amount.getText().toString()); // 应付款
				bundleAlipay.putBoolean("isMission", true);
				intentAlipay.putExtras(bundleAlipay);
				PageManage.toPageKeepOldPageState(PageDataKey.alipay, intentAlipay); 
				break;
			case PAY_WECHAT:
				// Because the flag is toggled on each attempt, WeChat payment opens on one attempt
				// and shows a toast on the next, and so on, across all instances of this activity.
				if(canWechatPay){
					Intent intentWechat = new Intent();
					Bundle bundleWechat = new Bundle(); 
					bundleWechat.putString("ordersn", bountySn);// 订单号
					bundleWechat.putString("pay_amount",et_amount.getText().toString()); // 定单价格
					bundleWechat.putInt("pay_type", 2); 
					bundleWechat.putBoolean("isMission", true);
					intentWechat.putExtras(bundleWechat);
					PageManage.toPageKeepOldPageState(PageDataKey.wechatPay, intentWechat);
					canWechatPay = false;
				}else{
					DialogUtils.showToast(this, R.string.get_wechat_pay);
					canWechatPay = true;
				}
				break;
			}
			
		}
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode,
			String errorInfo, Object session) {
		super.onErrorResult(businessType, errorCode, errorInfo, session);
		// Shows the server's error text directly to the user.
		DialogUtils.showToast(this, errorInfo);
	}
	

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Handled on key down only; the draft is saved and the page closes without passing the
		// event to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				save2Local();
				PageManage.goBack();
				return false;
			}
		}
		
		return super.dispatchKeyEvent(event);
	}
}
