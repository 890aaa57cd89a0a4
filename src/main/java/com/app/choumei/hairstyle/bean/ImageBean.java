/*
 * Carries the URLs of one image's full-size picture and its thumbnail as a Parcelable, in the same
 * {img, thumbimg} shape as the image objects in upload replies.
 */
package com.app.choumei.hairstyle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张图片：原图 img 与缩略图 thumbimg 的地址
 */
public class ImageBean implements Parcelable {
	private String img;
	private String thumbimg;

	public ImageBean() {
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getThumbimg() {
		return thumbimg;
	}

	public void setThumbimg(String thumbimg) {
		this.thumbimg = thumbimg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// img first, then thumbimg; createFromParcel must read them back in this order.
		dest.writeString(img);
		dest.writeString(thumbimg);
	}

	public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
		@Override
		public ImageBean createFromParcel(Parcel source) {
			ImageBean bean = new ImageBean();
			bean.img = source.readString();
			bean.thumbimg = source.readString();
			return bean;
		}

		@Override
		public ImageBean[] newArray(int size) {
			return new ImageBean[size];
		}
	};
}
