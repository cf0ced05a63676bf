/*
 * Seven integer message type codes, 1 through 7: order message, notice, system notice, platform
 * reply, supplier feedback reply, retailer feedback reply and payment message. Each code has its
 * own predicate, which compares a boxed Integer to that one code through ValueUtils.isSameValue.
 * The predicates are pure static checks with no shared state, so they can be called in any order.
 */
package com.elnora.ydh.agents.data.bean.push;

import com.elnora.ydh.agents.utils.simple.ValueUtils;

public class MessageType {

	/**
	 * 订单消息
	 */
	public static final int ORDER_MESSAGE = 1;
	/**
	 * 公告
	 */
	public static final int NOTICE = 2;
	/**
	 * 系统公告
	 */
	public static final int SYSTEM_NOTICE = 3;
	/**
	 * 平台回复
	 */
	public static final int FEEDBACK_REPLY = 4;

	/**
	 * 供货商反馈回复
	 */
	public static final int CORP_FEEDBACK_REPLY = 5;

	/**
	 * 零售商反馈回复
	 */
	public static final int RETAILER_FEEDBACK_REPLY = 6;

	/**
	 * 货款信息
	 */
	public static final int PAYMENT_MESSAGE = 7;

	public static boolean isMessageNotice(Integer value) {
		return ValueUtils.isSameValue(value, NOTICE);
	}

	public static boolean isMessageOrderMessage(Integer value) {
		return ValueUtils.isSameValue(value, ORDER_MESSAGE);
	}

	public static boolean isMessageSystemNotice(Integer value) {
		return ValueUtils.isSameValue(value, SYSTEM_NOTICE);
	}

	public static boolean isMessageFeedbackReply(Integer value) {
		return ValueUtils.isSameValue(value, FEEDBACK_REPLY);
	}

	/**
	 * Tests for code 6, the retailer feedback reply, even though the name drops the word Reply;
	 * code 5 is checked by isMessageCorpFeedbackReply instead.
	 */
	public static boolean isMessageRetailerFeedback(Integer value) {
		return ValueUtils.isSameValue(value, RETAILER_FEEDBACK_REPLY);
	}

	public static boolean isMessageCorpFeedbackReply(Integer value) {
		return ValueUtils.isSameValue(value, CORP_FEEDBACK_REPLY);
	}

	public static boolean isMessagePaymentMessage(Integer value) {
		return ValueUtils.isSameValue(value, PAYMENT_MESSAGE);
	}
}
