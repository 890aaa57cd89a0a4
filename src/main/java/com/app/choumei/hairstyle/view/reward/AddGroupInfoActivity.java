/*
 * Lets the user fill in one group entry for a reward post: a name, a remark, one of six reasons
 * picked from a dialog, and any of six need buttons toggled on or off. When started with a "json"
 * extra, the same keys are parsed back into the form so an earlier entry can be edited. On save,
 * isRightful checks every field, builds the comma-joined needs string and copies the text into
 * username and remark. onClick then packs these into JSON, returns it as the "json" extra with
 * result code 200 and finishes.
 */
package com.app.choumei.hairstyle.view.reward;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.MyDialog;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加悬赏的参数
 */
public class AddGroupInfoActivity extends BaseActivity {
	// UI需一下参数
	private RelativeLayout rl_title_colse;
	private RelativeLayout choice_why;
	private TextView choice_res;
	private Button btn_xijiancui;
	private Button btn_ran, btn_tang, btn_jie, btn_hu, btn_shangyi;
	private EditText edit_user_name;
	private EditText edit_xuqiu;
	private Button btn_save;
	/**
	 * Reason number 1 to 6, set by the dialog buttons or the incoming JSON. It indexes TaskWhy at
	 * taskWhy - 1, so it must stay in that range.
	 */
	private int taskWhy = 1;
	/**
	 * Passed to setResult on a successful save.
	 */
	private int resultCode = 200;
	private String username;
	private String remark;
	/**
	 * Selection flags for the six need buttons; each is kept equal to its button's selected state
	 * and read by isRightful.
	 */
	private boolean isbtnxijiancui;
	private boolean isbtnran;
	private boolean isbtntang;
	private boolean isbtnjie;
	private boolean isbtnhu;
	private boolean isbtnshangyi;
	/**
	 * Reason string ids in dialog order, so index i holds the label for reason number i + 1.
	 */
	private int[] TaskWhy;
	/**
	 * Needs string from the incoming JSON, used only to preselect the need buttons.
	 */
	private String savedNeedsStr;
	// 选中需求按钮的文字,以逗号分隔
	private StringBuffer needsStr;
	// 错误提示model
	private ImageView iv_choice_xuqiu_null;
	private ImageView iv_my_xuqiu_null;
	private ImageView iv_username_null;
	private TextView tv_choice_xuqiu_null;
	private TextView tv_my_xuqiu_null;
	private TextView tv_username_null;

	@Override
	protected View getTopView() {
		View TopView = getLayoutInflater().inflate(
				R.layout.view_title_addgroupinfo, null);
		InitTopView(TopView);
		return TopView;
	}

	/**
	 * The close area in the title bar routes its clicks to onClick.
	 */
	private void InitTopView(View topView) {
		rl_title_colse = (RelativeLayout) topView
				.findViewById(R.id.layout_title_colse);
		rl_title_colse.setOnClickListener(this);
	}

	@Override
	protected View getCenterView() {
		View CenterView = getLayoutInflater().inflate(
				R.layout.activity_addgroupinfo, null);
		InitCenterView(CenterView);
		// Views must be looked up before listeners are set and before IniteData, which writes into
		// the edit fields and buttons when restoring.
		setOnClike();
		IniteData();
		return CenterView;
	}

	private void IniteData() {
		TaskWhy = new int[] { R.string.publishReward_task_huan,
				R.string.publishReward_task_yuehui,
				R.string.publishReward_task_shengri,
				R.string.publishReward_task_jilianri,
				R.string.publishReward_task_hunli,
				R.string.publishReward_task_chengrenli };
		// Without a non-empty extra the form keeps its defaults: taskWhy stays 1 and no need is
		// selected.
		String str = this.getIntent().getStringExtra("json");
		needsStr = new StringBuffer();
		if (str != null && !str.equals("")) {
			try {
				JSONObject json = new JSONObject(str);
				savedNeedsStr = json.optString("needsStr");
				// optInt also accepts the reason that onClick saves as a string, so "3" reads back
				// as 3.
				taskWhy = json.optInt("reason");
				username = json.optString("name");
				remark = json.optString("remark");
				UpDataUserInfo();
			} catch (JSONException e) {
				// The opt calls do not throw, so only an unparsable string lands here, and the
				// form then keeps its defaults.
				e.printStackTrace();
			}
		}
	}

	private void UpDataUserInfo() {
		if (username != null && !username.equals("")) {
			edit_user_name.setText(username);
		} else {
			edit_user_name.setText("");
		}
		if (remark != null && !remark.equals("")) {
			edit_xuqiu.setText(remark);
		} else {
			edit_xuqiu.setText("");
		}
		// Shows the label for the restored reason, e.g. reason 2 reads TaskWhy[1].
		choice_res.setText(getString(TaskWhy[taskWhy - 1]));
		// Each comma-separated entry is compared with the six need labels, and a match selects
		// that button and sets its flag. Saving stores the button text, so restoring works only
		// while the button labels equal these resource strings. A missing needsStr gives an empty
		// string, which matches none of them.
		String[] need = savedNeedsStr.split(",");
		for (int i = 0; i < need.length; i++) {
			String needBtnStr = need[i];
			if (needBtnStr.equals(getResources().getString(
					R.string.publishReward_require_xijiancui))) {
				btn_xijiancui.setSelected(true);
				isbtnxijiancui = true;
			}
			if (needBtnStr.equals(getResources().getString(
					R.string.publishReward_require_ran))) {
				btn_ran.setSelected(true);
				isbtnran = true;
			}
			if (needBtnStr.equals(getResources().getString(
					R.string.publishReward_require_tang))) {
				btn_tang.setSelected(true);
				isbtntang = true;
			}
			if (needBtnStr.equals(getResources().getString(
					R.string.publishReward_require_jie))) {
				btn_jie.setSelected(true);
				isbtnjie = true;
			}
			if (needBtnStr.equals(getResources().getString(
					R.string.publishReward_require_hu))) {
				btn_hu.setSelected(true);
				isbtnhu = true;
			}
			if (needBtnStr.equals(getResources().getString(
					R.string.publishReward_require_daodianshangyi))) {
				btn_shangyi.setSelected(true);
				isbtnshangyi = true;
			}
		}
	}

	private void InitCenterView(View centerView) {
		choice_why = (RelativeLayout) centerView.findViewById(R.id.choice_why);
		choice_res = (TextView) centerView.findViewById(R.id.choice_res);
		btn_xijiancui = (Button) centerView.findViewById(R.id.btn_xijiancui);
		btn_ran = (Button) centerView.findViewById(R.id.btn_ran_fa);
		btn_tang = (Button) centerView.findViewById(R.id.btn_tang_fa);
		btn_jie = (Button) centerView.findViewById(R.id.btn_jie_fa);
		btn_hu = (Button) centerView.findViewById(R.id.btn_hu_fa);
		btn_shangyi = (Button) centerView.findViewById(R.id.btn_shangyi_fa);
		edit_xuqiu = (EditText) centerView.findViewById(R.id.edit_xuqiu);
		edit_user_name = (EditText) centerView
				.findViewById(R.id.edit_user_name);
		btn_save = (Button) centerView.findViewById(R.id.btn_save);
		// 错误提示model
		iv_choice_xuqiu_null = (ImageView) centerView
				.findViewById(R.id.iv_choice_xuqiu_null);
		iv_my_xuqiu_null = (ImageView) centerView
				.findViewById(R.id.iv_my_xuqiu_null);
		iv_username_null = (ImageView) centerView
				.findViewById(R.id.iv_username_null);

		tv_choice_xuqiu_null = (TextView) centerView
				.findViewById(R.id.tv_choice_xuqiu_null);
		tv_my_xuqiu_null = (TextView) centerView
				.findViewById(R.id.tv_my_xuqiu_null);
		tv_username_null = (TextView) centerView
				.findViewById(R.id.tv_username_null);

	}

	private void setOnClike() {
		choice_why.setOnClickListener(this);
		btn_xijiancui.setOnClickListener(this);
		btn_ran.setOnClickListener(this);
		btn_tang.setOnClickListener(this);
		btn_jie.setOnClickListener(this);
		btn_hu.setOnClickListener(this);
		btn_shangyi.setOnClickListener(this);
		btn_save.setOnClickListener(this);
	}

	/**
	 * Each of the six buttons sets both the shown label and taskWhy, using the same numbering as
	 * TaskWhy.
	 */
	private void showTashWhyDialog() {
		MyDialog dialog = new MyDialog(this);
		dialog.setFirstButton(getString(R.string.publishReward_task_huan),
				new MyDialog.MyButtonListener() {
					@Override
					public void myButtonListener() {
						choice_res
								.setText(getString(R.string.publishReward_task_huan));
						taskWhy = 1;
					}
				});
		dialog.setSecondButton(getString(R.string.publishReward_task_yuehui),
				new MyDialog.MyButtonListener() {
					@Override
					public void myButtonListener() {
						choice_res
								.setText(getString(R.string.publishReward_task_yuehui));
						taskWhy = 2;
					}
				});
		dialog.setThirdButton(getString(R.string.publishReward_task_shengri),
				new MyDialog.MyButtonListener() {
					@Override
					public void myButtonListener() {
						choice_res
								.setText(getString(R.string.publishReward_task_shengri));
						taskWhy = 3;
					}
				});
		dialog.setFourthButton(
				getString(R.string.publishReward_task_jilianri),
				new MyDialog.MyButtonListener() {
					@Override
					public void myButtonListener() {
						choice_res
								.setText(getString(R.string.publishReward_task_jilianri));
						taskWhy = 4;
					}
				});
		dialog.setButton5(getString(R.string.publishReward_task_hunli),
				new MyDialog.MyButtonListener() {
					@Override
					public void myButtonListener() {
						choice_res
								.setText(getString(R.string.publishReward_task_hunli));
						taskWhy = 5;
					}
				});
		dialog.setButton6(getString(R.string.publishReward_task_chengrenli),
				new MyDialog.MyButtonListener() {
					@Override
					public void myButtonListener() {
						choice_res
								.setText(getString(R.string.publishReward_task_chengrenli));
						taskWhy = 6;
					}
				});
		dialog.showMyDialog();
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.choice_why:
			showTashWhyDialog();
			break;
		// Each need case flips its flag and mirrors it into the button's selected state.
		// isRightful and the restore path both rely on flag and button agreeing.
		case R.id.btn_xijiancui:
			// 按钮被选中是true
			isbtnxijiancui = !isbtnxijiancui;
			if (isbtnxijiancui) {
				btn_xijiancui.setSelected(true);
			} else {
				btn_xijiancui.setSelected(false);
			}
			break;
		case R.id.btn_ran_fa:
			isbtnran = !isbtnran;
			if (isbtnran) {
				btn_ran.setSelected(true);
			} else {
				btn_ran.setSelected(false);
			}
			break;
		case R.id.btn_tang_fa:
			isbtntang = !isbtntang;
			if (isbtntang) {
				btn_tang.setSelected(true);
			} else {
				btn_tang.setSelected(false);
			}
			break;
		case R.id.btn_jie_fa:
			isbtnjie = !isbtnjie;
			if (isbtnjie) {
				btn_jie.setSelected(true);
			} else {
				btn_jie.setSelected(false);
			}
			break;
		case R.id.btn_hu_fa:
			isbtnhu = !isbtnhu;
			if (isbtnhu) {
				btn_hu.setSelected(true);
			} else {
				btn_hu.setSelected(false);
			}
			break;
		case R.id.btn_shangyi_fa:
			isbtnshangyi = !isbtnshangyi;
			if (isbtnshangyi) {
				btn_shangyi.setSelected(true);
			} else {
				btn_shangyi.setSelected(false);
			}
			break;
		case R.id.btn_save:
			// isRightful also fills needsStr, username and remark, so it must run before they are
			// read below.
			if (isRightful()) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("needsStr", needsStr.toString());
					// The reason is stored as a string, e.g. 4 becomes "4".
					obj.put("reason", taskWhy + "");
					obj.put("name", username);
					obj.put("remark", remark);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				// The JSON text goes back under the same "json" key that IniteData reads, so
				// passing it in again reopens the form with these values.
				intent.putExtra("json", "" + obj);
				setResult(resultCode, intent);
				finish();
			} else {
				// isRightful may have appended needs before another check failed. Clearing the
				// buffer keeps the next save from duplicating entries.
				needsStr.delete(0, needsStr.length());
			}
			break;
		case R.id.layout_title_colse:
			// This path leaves without calling setResult.
			PageManage.goBack();
			break;
		}
	}

	/**
	 * 判断数据是否合法,合法返回true
	 */
	private boolean isRightful() {
		// All three checks run on every save, so each error hint is shown or hidden each time, not
		// just the first failing one.
		boolean isUsernamenotNull = false;
		// A name of 1 to 5 characters passes; an empty name or one of 6 characters shows the name
		// hint.
		if (edit_user_name.getText() != null
				&& !edit_user_name.equals("")
				&& edit_user_name.getText().toString().length() > 0
				&& edit_user_name.getText().toString().length() <= 5) {
			username = edit_user_name.getText().toString();
			isUsernamenotNull = true;
			// 消除错误提示
			tv_username_null.setVisibility(View.GONE);
			iv_username_null.setVisibility(View.GONE);
		} else {
			isUsernamenotNull = false;
			// 显示错误提示
			tv_username_null.setVisibility(View.VISIBLE);
			iv_username_null.setVisibility(View.VISIBLE);
		}
		boolean isXuqiuRightful = false;
		// The remark may be empty but must be under 50 characters; 50 or more shows the remark
		// hint.
		if (edit_xuqiu.getText().toString().length() < 50) {
			remark = edit_xuqiu.getText().toString();
			isXuqiuRightful = true;
			// 消除需求的错误提示
			tv_my_xuqiu_null.setVisibility(View.GONE);
			iv_my_xuqiu_null.setVisibility(View.GONE);
		} else {
			isXuqiuRightful = false;
			// 显示错误提示
			tv_my_xuqiu_null.setVisibility(View.VISIBLE);
			iv_my_xuqiu_null.setVisibility(View.VISIBLE);
		}
		boolean isLastChoice = false;
		if (isbtnxijiancui || isbtnran || isbtntang || isbtnhu || isbtnjie
				|| isbtnshangyi) {
			isLastChoice = true;
			// 消除需求的错误提示
			tv_choice_xuqiu_null.setVisibility(View.GONE);
			iv_choice_xuqiu_null.setVisibility(View.GONE);
			// Needs are appended in this fixed order whatever the click order. With ran and hu
			// selected, the result is the hu label, a comma, then the ran label.
			if (isbtnshangyi) {
				needsStr.append(btn_shangyi.getText());
				needsStr.append(",");
			}
			if (isbtnhu) {
				needsStr.append(btn_hu.getText());
				needsStr.append(",");
			}
			if (isbtnjie) {
				needsStr.append(btn_jie.getText());
				needsStr.append(",");
			}
			if (isbtnran) {
				needsStr.append(btn_ran.getText());
				needsStr.append(",");
			}
			if (isbtntang) {
				needsStr.append(btn_tang.getText());
				needsStr.append(",");
			}
			if (isbtnxijiancui) {
				needsStr.append(btn_xijiancui.getText());
				needsStr.append(",");
			}
			// Drops the trailing comma. This branch always appended at least one entry, so the
			// buffer is never empty here.
			needsStr.deleteCharAt(needsStr.length() - 1);
		} else {
			// 显示错误提示
			isLastChoice = false;
			tv_choice_xuqiu_null.setVisibility(View.VISIBLE);
			iv_choice_xuqiu_null.setVisibility(View.VISIBLE);
		}
		// True only when the name, remark and need checks all passed.
		if (isUsernamenotNull && isXuqiuRightful && isLastChoice) {
			return true;
		} else {
			return false;
		}
	}
}
