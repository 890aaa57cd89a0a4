/*
 * A confirm dialog without a title, built from R.layout.dialog_base. setText replaces the message
 * and both button labels; without it the layout's own texts are shown. Both buttons dismiss the
 * dialog, but only the confirm button then calls the ConfirmListener, so cancel needs no listener.
 */
package com.app.choumei.hairstyle.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

/**
 * 确认框：一句提示，取消 / 确定两个按钮。不调用 setText 时为退出登录确认
 */
public class BaseDialog extends Dialog implements View.OnClickListener {
	private TextView tvMessage;
	private TextView btnCancel;
	private TextView btnConfirm;
	private ConfirmListener confirmListener;

	public interface ConfirmListener {
		void confirmListener();
	}

	public BaseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_base);
		tvMessage = (TextView) findViewById(R.id.tv_base_dialog_message);
		btnCancel = (TextView) findViewById(R.id.btn_base_dialog_cancel);
		btnConfirm = (TextView) findViewById(R.id.btn_base_dialog_confirm);
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	public void setText(String message, String cancelText, String confirmText) {
		tvMessage.setText(message);
		btnCancel.setText(cancelText);
		btnConfirm.setText(confirmText);
	}

	public void setConfirmListener(ConfirmListener listener) {
		confirmListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before any listener runs, whichever button was pressed.
		dismiss();
		// Without a listener, confirm behaves like cancel.
		if (v == btnConfirm && confirmListener != null) {
			confirmListener.confirmListener();
		}
	}
}
