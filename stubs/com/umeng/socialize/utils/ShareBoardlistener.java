/*
 * Stand-in for the UMeng share SDK, which no registry here serves: only what this app calls.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardItem;

/**
 * Told which item of a share board was picked.
 */
public interface ShareBoardlistener {
	void onShare(ShareBoardItem item, SHARE_MEDIA media);
}
