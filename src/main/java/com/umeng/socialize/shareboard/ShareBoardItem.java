/*
 * An immutable pairing of a display label with the sharing target that the board passes to the
 * listener when this item is tapped.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板上的一个平台：显示的名字和分享到的平台
 */
public class ShareBoardItem {

	private final String label;
	private final SHARE_MEDIA media;

	public ShareBoardItem(String label, SHARE_MEDIA media) {
		this.label = label;
		this.media = media;
	}

	public String getLabel() {
		return label;
	}

	public SHARE_MEDIA getMedia() {
		return media;
	}
}
