/*
 * Joins pieces of text into one styled string, with one colour span per piece.
 */
package com.app.choumei.hairstyle.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextStyleUtils {

	/**
	 * 拼接多段文字，第 i 段使用 spans[i] 的颜色
	 */
	public static SpannableStringBuilder setTextWithMultipleColor(String[] texts, ForegroundColorSpan[] spans) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (int i = 0; i < texts.length; i++) {
			int start = builder.length();
			builder.append(texts[i]);
			// EXCLUSIVE_EXCLUSIVE keeps each colour from spreading to text appended later. spans
			// must be at least as long as texts, and a span object reused for several pieces ends
			// up only on the last one.
			builder.setSpan(spans[i], start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
}
