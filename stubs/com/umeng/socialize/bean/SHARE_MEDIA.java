/*
 * Stand-in for the UMeng share SDK, which no registry here serves: only what this app calls.
 */
package com.umeng.socialize.bean;

/**
 * The platforms a share board can offer.
 */
public enum SHARE_MEDIA {
	/**
	 * Only five platforms here; the real UMeng enum lists many more.
	 */
	WEIXIN,
	WEIXIN_CIRCLE,
	QQ,
	QZONE,
	SINA
}
