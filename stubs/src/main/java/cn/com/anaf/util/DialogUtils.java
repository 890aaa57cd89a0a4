// Stand-in for the page/data framework's dialogs: toasts, one page-loading dialog, a two-button dialog.
package cn.com.anaf.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class DialogUtils {

	private static ProgressDialog loading;

	/** Any thread; null text shows nothing. */
	public static void showToast(final Context context, final String text) {
		if (text == null) {
			return;
		}
		Runnable show = new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
	}

	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	/** One dialog for the whole app: a new one replaces the one shown. */
	public static void showLoading(Activity activity, String msg, boolean cancelable) {
		closeLoading();
		loading = new ProgressDialog(activity);
		loading.setMessage(msg);
		loading.setCancelable(cancelable);
		loading.show();
	}

	public static void closeLoading() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		loading = null;
	}

	public static void showMyDialog(Activity activity, String title, String msg, String pos,
			String neg, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton(pos, listener).setNegativeButton(neg, listener).show();
	}
}
