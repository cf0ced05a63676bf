/*
 * Decides which screen a push should open from four fields filled from its custom content. Each
 * public check combines up to three tests: an account-kind test from AccountType, a message-kind
 * test from MessageType, and, for order and payment messages, an exact match on jtype. Detail
 * routes also need a jid. Fields absent from the content stay null. The tests here rely on
 * AccountType and MessageType answering false for null, so a push with missing fields opens no
 * route.
 */
package com.elnora.ydh.agents.data.bean.push;

import android.text.TextUtils;

/**
 * The custom_content of a push: {"accountType":1,"messageType":1,"jtype":"orderDetail","jid":"SO-1"}.
 * accountType takes AccountType's codes and messageType MessageType's. jtype and jid are the jump
 * type and id that ApiUrls' push routes carry. The jtype values read below: orderList, orderDetail,
 * backOrderList, backOrderDetail (order messages); fundsOk, fundsAccount (corp payment messages);
 * fundsDetail, funds (agent payment messages). A detail target needs a jid.
 */
public class PushCustomContentVo {

	private static final String ORDER_LIST = "orderList";
	private static final String ORDER_DETAIL = "orderDetail";
	private static final String BACK_ORDER_LIST = "backOrderList";
	private static final String BACK_ORDER_DETAIL = "backOrderDetail";
	private static final String FUNDS_OK = "fundsOk";
	private static final String FUNDS_ACCOUNT = "fundsAccount";
	private static final String FUNDS_DETAIL = "fundsDetail";
	private static final String FUNDS = "funds";

	private Integer accountType;
	private Integer messageType;
	private String jtype;
	private String jid;

	public boolean isAgent() {
		return AccountType.isAgent(accountType);
	}

	public boolean isToOrderList() {
		return isOrderJump(ORDER_LIST);
	}

	public boolean isToOrderDetail() {
		return isOrderJump(ORDER_DETAIL) && hasJumpId();
	}

	public boolean isToBackOrderList() {
		return isOrderJump(BACK_ORDER_LIST);
	}

	public boolean isToBackOrderDetail() {
		return isOrderJump(BACK_ORDER_DETAIL) && hasJumpId();
	}

	/**
	 * Payment routes are split by account kind. fundsOk and fundsAccount answer only for corp
	 * accounts, while fundsDetail and funds answer only for agents, so the same jtype can route
	 * for one kind and not the other.
	 */
	public boolean isCorpTofundsOk() {
		return AccountType.isCorp(accountType) && isFundsJump(FUNDS_OK);
	}

	public boolean isCorpToFundsAccount() {
		return AccountType.isCorp(accountType) && isFundsJump(FUNDS_ACCOUNT);
	}

	/**
	 * 代理商回款明细
	 */
	public boolean isAgentToFundsDetail() {
		return isAgent() && isFundsJump(FUNDS_DETAIL) && hasJumpId();
	}

	public boolean isAgentToFunds() {
		return isAgent() && isFundsJump(FUNDS);
	}

	public boolean isCorpToFeedbackAnswer() {
		return AccountType.isCorp(accountType) && MessageType.isMessageCorpFeedbackReply(messageType);
	}

	/**
	 * Unlike the corp feedback route, these message-type routes ignore both accountType and jtype.
	 */
	public boolean isToFeedback() {
		return MessageType.isMessageRetailerFeedback(messageType);
	}

	public boolean isSystemToFeedback() {
		return MessageType.isMessageFeedbackReply(messageType);
	}

	public boolean isToNotice() {
		return MessageType.isMessageNotice(messageType);
	}

	public boolean isSystemNotice() {
		return MessageType.isMessageSystemNotice(messageType);
	}

	private boolean isOrderJump(String target) {
		// The constant is the receiver of equals, so a null jtype gives false rather than an
		// exception. A jtype on a message of another type is ignored.
		return MessageType.isMessageOrderMessage(messageType) && target.equals(jtype);
	}

	private boolean isFundsJump(String target) {
		return MessageType.isMessagePaymentMessage(messageType) && target.equals(jtype);
	}

	/**
	 * Null and empty jid both count as missing, so a detail push with jid "" falls through every
	 * detail route.
	 */
	private boolean hasJumpId() {
		return !TextUtils.isEmpty(jid);
	}
}
