/*
 * Base page that closes itself on a quick right-to-left horizontal fling, but only while a
 * subclass has set isCanSwipe. onCreate builds the gesture detector, and dispatchTouchEvent feeds
 * it every touch, so onCreate must run before any touch arrives.
 */
package com.app.choumei.hairstyle.view;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.com.anaf.view.BasePage;

/**
 * 可滑动关闭的页面：isCanSwipe 为真时，从右向左快速横滑即关闭本页。不设内容视图。
 */
public class SwipeActivity extends BasePage {

	protected boolean isCanSwipe;
	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fling must travel 80dp, converted to pixels; for example, at density 2.0 it must
		// cover 160px.
		final float minDistance = 80 * getResources().getDisplayMetrics().density;
		detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Horizontal speed must beat vertical speed, so vertical scrolls never close the
				// page. e1 can be null when the down event was not seen.
				if (isCanSwipe && e1 != null && e1.getX() - e2.getX() > minDistance
						&& Math.abs(velocityX) > Math.abs(velocityY)) {
					finish();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Seen before the children (the guide's ViewPager) take the touch.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
