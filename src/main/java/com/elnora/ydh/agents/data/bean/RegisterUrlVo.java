/*
 * An immutable pair of strings: the constructor fixes both values and nothing changes them
 * afterwards, so one entry can be handed out many times without copies.
 */
package com.elnora.ydh.agents.data.bean;

/**
 * One entry of the channel table: the channel's 18-digit register code and its short tag.
 */
public class RegisterUrlVo {

	private final String registerCode;
	private final String channelTag;

	public RegisterUrlVo(String registerCode, String channelTag) {
		this.registerCode = registerCode;
		this.channelTag = channelTag;
	}

	public String getRegisterCode() {
		return registerCode;
	}

	public String getChannelTag() {
		return channelTag;
	}
}
