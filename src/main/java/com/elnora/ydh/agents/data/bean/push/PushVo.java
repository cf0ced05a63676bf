/*
 * Extends PushSo with routing queries, each of which is answered by turning the custom_content
 * value into a PushCustomContentVo with ValueUtils.fromJson and calling the method of the same
 * name on it. No parsed result is stored, so every query works from the current custom_content.
 * When fromJson yields null, a new PushCustomContentVo stands in. The answer in that case comes
 * from that object's default state, not from an error here.
 */
package com.elnora.ydh.agents.data.bean.push;

import com.elnora.ydh.agents.utils.simple.ValueUtils;

public class PushVo extends PushSo {

	private static final long serialVersionUID = 1L;

	/**
	 * The answer comes from the parsed custom_content, not from any field of this object, so
	 * setting a new custom_content changes the result on the next call.
	 */
	public boolean isAgent() {
		return getCustomContentNotNull().isAgent();
	}

	/**
	 * Parses custom_content again on every call, with no caching. So each isXxx method below
	 * repeats the JSON parse. A push without custom_content gives an empty one.
	 */
	public PushCustomContentVo getCustomContentNotNull() {
		PushCustomContentVo content = ValueUtils.fromJson(getCustom_content(), PushCustomContentVo.class);
		return content != null ? content : new PushCustomContentVo();
	}

	public boolean isToOrderList() {
		return getCustomContentNotNull().isToOrderList();
	}

	public boolean isToOrderDetail() {
		return getCustomContentNotNull().isToOrderDetail();
	}

	public boolean isToBackOrderList() {
		return getCustomContentNotNull().isToBackOrderList();
	}

	public boolean isToBackOrderDetail() {
		return getCustomContentNotNull().isToBackOrderDetail();
	}

	public boolean isCorpTofundsOk() {
		return getCustomContentNotNull().isCorpTofundsOk();
	}

	public boolean isCorpToFundsAccount() {
		return getCustomContentNotNull().isCorpToFundsAccount();
	}

	/**
	 * 代理商回款明细
	 */
	public boolean isAgentToFundsDetail() {
		return getCustomContentNotNull().isAgentToFundsDetail();
	}

	/**
	 * Not the same check as isAgentToFundsDetail above; each one delegates to its own method on
	 * the parsed content.
	 */
	public boolean isAgentToFunds() {
		return getCustomContentNotNull().isAgentToFunds();
	}

	public boolean isCorpToFeedbackAnswer() {
		return getCustomContentNotNull().isCorpToFeedbackAnswer();
	}

	public boolean isToFeedback() {
		return getCustomContentNotNull().isToFeedback();
	}

	public boolean isSystemToFeedback() {
		return getCustomContentNotNull().isSystemToFeedback();
	}

	public boolean isToNotice() {
		return getCustomContentNotNull().isToNotice();
	}

	public boolean isSystemNotice() {
		return getCustomContentNotNull().isSystemNotice();
	}
}
