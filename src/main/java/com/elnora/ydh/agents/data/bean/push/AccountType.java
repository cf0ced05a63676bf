/*
 * Two integer account type codes, supplier 1 and agent 2, plus predicates that compare an Integer
 * to each code through ValueUtils.isSameValue.
 */
package com.elnora.ydh.agents.data.bean.push;

import com.elnora.ydh.agents.utils.simple.ValueUtils;

public class AccountType {

	/**
	 * 供货商
	 */
	public static final int CORP = 1;

	/**
	 * 代理商
	 */
	public static final int AGENT = 2;

	public static boolean isCorp(Integer value) {
		return ValueUtils.isSameValue(value, AccountType.CORP);
	}

	public static boolean isAgent(Integer value) {
		return ValueUtils.isSameValue(value, AccountType.AGENT);
	}
}
