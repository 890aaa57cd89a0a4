/*
 * Shows one image from a list under a title bar. The intent carries a parcelable list of image
 * beans under "userImg" and a position under "imgIndex", and the image at that position fills the
 * page.
 */
package com.app.choumei.hairstyle.view;

import android.view.View;
import android.widget.ImageView;

import com.app.choumei.hairstyle.bean.ImageBean;
import com.app.choumei.hairstyle.util.ImageLoderUtils;

import java.util.ArrayList;

/**
 * 查看大图：显示 "userImg" 列表中第 "imgIndex" 张
 */
public class BigImageActivity extends TitleActivity {
	@Override
	protected String getTitleText() {
		return "查看大图";
	}

	@Override
	protected View getCenterView() {
		ImageView iv_big_image = new ImageView(this);
		ArrayList<ImageBean> userImg = getIntent().getParcelableArrayListExtra("userImg");
		// With no "imgIndex" extra, the first image in the list is shown.
		ImageLoderUtils.dispalyImage(userImg.get(getIntent().getIntExtra("imgIndex", 0)).getImg(), iv_big_image);
		return iv_big_image;
	}
}
