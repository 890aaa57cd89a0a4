// Stand-in for the page/data framework's page stack and navigation.
package cn.com.anaf.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A page key is the activity's class name. Every call may come from any thread; the work runs on
 * the main thread.
 */
public class PageManage {

	private static final ArrayList<Activity> pages = new ArrayList<Activity>();
	private static Context appContext;
	/** Set by quit(): the process ends when the last page is destroyed. */
	private static boolean quitting;

	/** Called by BasePage.onCreate. */
	public static void addPage(Activity page) {
		appContext = page.getApplicationContext();
		pages.add(page);
	}

	/** Called by BasePage.onDestroy. */
	public static void removePage(Activity page) {
		pages.remove(page);
		if (quitting && pages.isEmpty()) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private static void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	/** The newest page that is not finishing. */
	private static Activity top() {
		for (int i = pages.size() - 1; i >= 0; i--) {
			if (!pages.get(i).isFinishing()) {
				return pages.get(i);
			}
		}
		return null;
	}

	private static void start(String key, Intent intent) {
		Activity from = top();
		Context ctx = from != null ? from : appContext;
		intent.setClassName(ctx, key);
		if (from == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	/** Opens the page with fresh data; the caller stays. */
	public static void toPage(String key) {
		toPage(key, new Intent());
	}

	public static void toPage(final String key, final Intent intent) {
		runOnMain(new Runnable() {
			public void run() {
				DataManage.remove(key);
				start(key, intent);
			}
		});
	}

	/** Opens the page keeping the data stored for it (the intent's extras are added to it). */
	public static void toPageKeepOldPageState(String key) {
		toPageKeepOldPageState(key, new Intent());
	}

	public static void toPageKeepOldPageState(final String key, final Intent intent) {
		runOnMain(new Runnable() {
			public void run() {
				start(key, intent);
			}
		});
	}

	/** Takes the top page off the stack now and finishes it. */
	public static void popTobPage() {
		runOnMain(new Runnable() {
			public void run() {
				Activity page = top();
				if (page != null) {
					pages.remove(page);
					page.finish();
				}
			}
		});
	}

	public static void goBack() {
		runOnMain(new Runnable() {
			public void run() {
				Activity page = top();
				if (page != null) {
					page.finish();
				}
			}
		});
	}

	/** Finishes the pages above the newest page of key. */
	public static void popTobPageList(final String key) {
		runOnMain(new Runnable() {
			public void run() {
				for (int i = pages.size() - 1; i >= 0; i--) {
					if (pages.get(i).getClass().getName().equals(key)) {
						while (pages.size() > i + 1) {
							pages.remove(pages.size() - 1).finish();
						}
						return;
					}
				}
			}
		});
	}

	public static void goBack2PageDataKey(String key) {
		popTobPageList(key);
	}

	public static void clearAll() {
		runOnMain(new Runnable() {
			public void run() {
				while (!pages.isEmpty()) {
					pages.remove(pages.size() - 1).finish();
				}
			}
		});
	}

	/** Finishes every page and ends the process once they are destroyed. */
	public static void quit() {
		runOnMain(new Runnable() {
			public void run() {
				quitting = true;
				for (int i = pages.size() - 1; i >= 0; i--) {
					pages.get(i).finish();
				}
			}
		});
	}

	/** Key of the page under the top one, or null. */
	public static String getBackPageKey() {
		int n = pages.size();
		return n < 2 ? null : pages.get(n - 2).getClass().getName();
	}
}
