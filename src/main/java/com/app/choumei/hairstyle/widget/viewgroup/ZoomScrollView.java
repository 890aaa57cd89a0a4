/*
 * Adds snapping and scaling to a HorizontalScrollView. On lift it scrolls to the child nearest the
 * centre, and a fling moves only one child. Every layout or scroll rescales the children and
 * reports a new centre index. childCenter adds the parent's left to the child's left, so all given
 * children must sit in the one direct child layout.
 */
package com.app.choumei.hairstyle.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 横向画廊：松手后停到离中线最近的一张，居中的一张原大，越远缩得越小。
 * 子控件由 setChildViews 给出（都在本控件唯一的子布局里），居中的序号变化时通知监听
 */
public class ZoomScrollView extends HorizontalScrollView {
	private static final float MIN_SCALE = 0.85f;
	private View[] childViews = new View[0];
	private OnScrollChangeListener scrollChangeListener;
	/**
	 * Starts at -1 so the first update always reports an index.
	 */
	private int centerIndex = -1;
	/**
	 * Set by fling while super.onTouchEvent handles the lift, so onTouchEvent does not start a
	 * second snap on top of the fling's scroll.
	 */
	private boolean flung;

	public interface OnScrollChangeListener {
		void OnScrollChange(int centerViewIndex);
	}

	public ZoomScrollView(Context context) {
		super(context);
	}

	public ZoomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChildViews(View[] views) {
		childViews = views;
	}

	public void setScrollChangeListener(OnScrollChangeListener listener) {
		scrollChangeListener = listener;
	}

	/**
	 * 平滑滚动，使第 index 张居中
	 */
	public void smoothScrollViewToIndex(int index) {
		smoothScrollTo(childCenter(index) - getWidth() / 2, 0);
	}

	// 子控件中心在本控件内容坐标中的 x
	private int childCenter(int index) {
		View child = childViews[index];
		return ((View) child.getParent()).getLeft() + child.getLeft() + child.getWidth() / 2;
	}

	private int nearestIndex() {
		int center = getScrollX() + getWidth() / 2;
		int nearest = 0;
		// Only a strictly smaller distance wins, so on a tie the lower index is kept.
		for (int i = 1; i < childViews.length; i++) {
			if (Math.abs(childCenter(i) - center) < Math.abs(childCenter(nearest) - center)) {
				nearest = i;
			}
		}
		return nearest;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			flung = false;
			boolean handled = super.onTouchEvent(ev);
			if (!flung && childViews.length > 0) {
				smoothScrollViewToIndex(nearestIndex());
			}
			return handled;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 快速滑动只翻到相邻的一张
	 */
	@Override
	public void fling(int velocityX) {
		flung = true;
		if (childViews.length == 0) {
			super.fling(velocityX);
			return;
		}
		// A positive velocity moves to the next child and anything else to the previous one,
		// clamped to the ends; a backward fling at index 0 stays at 0.
		int index = nearestIndex() + (velocityX > 0 ? 1 : -1);
		smoothScrollViewToIndex(Math.max(0, Math.min(childViews.length - 1, index)));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateChildren();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateChildren();
	}

	// 按离中线的距离缩放各张，并在居中序号变化时通知
	private void updateChildren() {
		if (childViews.length == 0 || getWidth() == 0) {
			return;
		}
		int center = getScrollX() + getWidth() / 2;
		for (int i = 0; i < childViews.length; i++) {
			View child = childViews[i];
			// Distance is measured in child widths and capped at 1. A child 50px off centre with
			// width 200 gets 0.25 and scale 1 - 0.15 × 0.25 = 0.9625; one full width or more gives
			// 0.85.
			float distance = Math.min(1f, Math.abs(childCenter(i) - center) / (float) Math.max(1, child.getWidth()));
			float scale = 1f - (1f - MIN_SCALE) * distance;
			child.setScaleX(scale);
			child.setScaleY(scale);
		}
		int index = nearestIndex();
		if (index != centerIndex) {
			centerIndex = index;
			if (scrollChangeListener != null) {
				scrollChangeListener.OnScrollChange(index);
			}
		}
	}
}
