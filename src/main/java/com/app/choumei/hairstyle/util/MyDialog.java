/*
 * An option dialog shown at the bottom of the screen. The constructor hides all seven option
 * buttons and wires cancel to dismiss. Each button setter shows one slot with its text and
 * callback. showMyDialog displays the dialog at the bottom at full width. The setters may be
 * called in any order before showing, and slots never set stay GONE.
 */
package com.app.choumei.hairstyle.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

/**
 * 底部弹出的选项框：最多 7 个按钮（R.id.btn_1 ~ btn_7）加取消（R.id.btn_cancel）。
 * 没设置的按钮不显示；点按钮关闭对话框并执行回调
 */
public class MyDialog extends Dialog {
	/**
	 * Index i is the slot used by setButton(i, ...): setFirstButton uses 0 and setButton7 uses 6.
	 */
	private static final int[] BUTTON_IDS = { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
			R.id.btn_6, R.id.btn_7 };

	public interface MyButtonListener {
		void myButtonListener();
	}

	public MyDialog(Context context) {
		this(context, R.layout.dialog_my);
	}

	/**
	 * layoutRes（如 R.layout.dialog_more）须含 btn_1 ~ btn_7 与 btn_cancel
	 */
	public MyDialog(Context context, int layoutRes) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutRes);
		// Hidden first so that only slots given text become visible; the layout must contain every
		// one of these ids.
		for (int id : BUTTON_IDS) {
			findViewById(id).setVisibility(View.GONE);
		}
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setFirstButton(String text, MyButtonListener listener) {
		setButton(0, text, listener);
	}

	public void setSecondButton(String text, MyButtonListener listener) {
		setButton(1, text, listener);
	}

	public void setThirdButton(String text, MyButtonListener listener) {
		setButton(2, text, listener);
	}

	public void setFourthButton(String text, MyButtonListener listener) {
		setButton(3, text, listener);
	}

	public void setButton5(String text, MyButtonListener listener) {
		setButton(4, text, listener);
	}

	public void setButton6(String text, MyButtonListener listener) {
		setButton(5, text, listener);
	}

	public void setButton7(String text, MyButtonListener listener) {
		setButton(6, text, listener);
	}

	private void setButton(int index, String text, final MyButtonListener listener) {
		// Calling a setter twice for the same slot replaces its text and its listener.
		TextView button = (TextView) findViewById(BUTTON_IDS[index]);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the callback runs; listener must not be null, because it is
				// called without a check.
				dismiss();
				listener.myButtonListener();
			}
		});
	}

	/**
	 * 贴底部、占满屏宽显示
	 */
	public void showMyDialog() {
		// The window layout is changed after show(), when the dialog window exists, so the bottom
		// gravity and full width take effect.
		show();
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
