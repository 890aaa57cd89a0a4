/*
 * Tracks the frame changes of an AnimationDrawable set on this view. invalidateDrawable compares
 * the current frame with the last one, and the first time the last frame is reached it posts
 * onEndListener. The flag is cleared as soon as any other frame shows, so a looping or restarted
 * animation is reported once per pass.
 */
package com.app.choumei.hairstyle.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 播放逐帧动画的图片：调用方自己 start() 图片上的 AnimationDrawable，
 * 每次播到最后一帧时通知 OnFrameAnimationListener
 */
public class MyFrameImageView extends ImageView {
	private OnFrameAnimationListener listener;
	// 本轮已通知过，回到其它帧后再清除，避免同一帧重复通知
	private boolean lastFrameNotified;

	public interface OnFrameAnimationListener {
		void onEndListener();
	}

	public MyFrameImageView(Context context) {
		super(context);
	}

	public MyFrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnFrameAnimationListener(OnFrameAnimationListener listener) {
		this.listener = listener;
	}

	/**
	 * AnimationDrawable 每换一帧都会回调到这里
	 */
	@Override
	public void invalidateDrawable(Drawable dr) {
		super.invalidateDrawable(dr);
		if (!(dr instanceof AnimationDrawable)) {
			return;
		}
		AnimationDrawable anim = (AnimationDrawable) dr;
		// Compares drawables by identity: the frame being shown against the drawable of the final
		// frame.
		boolean atLast = anim.getCurrent() == anim.getFrame(anim.getNumberOfFrames() - 1);
		if (atLast && !lastFrameNotified && listener != null) {
			lastFrameNotified = true;
			// 换帧过程还没结束，回调里可能重新 start()，所以放到下一轮消息里
			post(new Runnable() {
				@Override
				public void run() {
					listener.onEndListener();
				}
			});
		} else if (!atLast) {
			lastFrameNotified = false;
		}
	}
}
