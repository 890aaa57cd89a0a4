/*
 * Holds one entry of the activity gift list as seven string fields and carries it between Android
 * components as a Parcelable. writeToParcel and CREATOR must agree on field order. Both use img,
 * shareUrl, url, name, content, thumb, index, so a new field has to go in at the same position in
 * both. index is the value matched against the gift_index column of ActivityGiftDao to tell read
 * entries from unread ones.
 */
package com.app.choumei.hairstyle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动礼包列表的一项；index 为活动的编辑时间，用来记录是否已读
 */
public class ActivityGiftBean implements Parcelable {
	private String img;
	private String shareUrl;
	private String url;
	private String name;
	private String content;
	private String thumb;
	/**
	 * Compared as an opaque string; when a position gets a different index, ActivityGiftDao resets
	 * that position to unread.
	 */
	private String index;

	public ActivityGiftBean() {
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel reads are positional, so this order is the format that createFromParcel reads
		// back.
		dest.writeString(img);
		dest.writeString(shareUrl);
		dest.writeString(url);
		dest.writeString(name);
		dest.writeString(content);
		dest.writeString(thumb);
		dest.writeString(index);
	}

	public static final Creator<ActivityGiftBean> CREATOR = new Creator<ActivityGiftBean>() {
		@Override
		public ActivityGiftBean createFromParcel(Parcel source) {
			// Fields are assigned directly, not through the setters, in the order they were
			// written; a null string comes back as null.
			ActivityGiftBean bean = new ActivityGiftBean();
			bean.img = source.readString();
			bean.shareUrl = source.readString();
			bean.url = source.readString();
			bean.name = source.readString();
			bean.content = source.readString();
			bean.thumb = source.readString();
			bean.index = source.readString();
			return bean;
		}

		@Override
		public ActivityGiftBean[] newArray(int size) {
			return new ActivityGiftBean[size];
		}
	};
}
