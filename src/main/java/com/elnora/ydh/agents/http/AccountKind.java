/*
 * Eleven plain int constants, 1 through 11, naming account kinds. These run from corporate, agent,
 * staff, retailer, customer, guest and sub-account through logged-out with an old token,
 * registering, legacy and partner. No lookup or check helpers are provided here.
 */
package com.elnora.ydh.agents.http;

public class AccountKind {

	/**
	 * 普通企业
	 */
	public static final int ACCOUNT_CORP = 1;
	/**
	 * 代理商
	 */
	public static final int ACCOUNT_AGENT = 2;
	/**
	 * 员工
	 */
	public static final int ACCOUNT_STAFF = 3;
	/**
	 * 零售商
	 */
	public static final int ACCOUNT_RETAILER = 4;
	/**
	 * 客户
	 */
	public static final int ACCOUNT_CUSTOMER = 5;
	/**
	 * 访客
	 */
	public static final int ACCOUNT_GUEST = 6;
	/**
	 * 子账号
	 */
	public static final int ACCOUNT_SUBUSER = 7;
	/**
	 * 未登录，旧token
	 */
	public static final int ACCOUNT_LOGGED_OUT = 8;

	/**
	 * 注册中
	 */
	public static final int ACCOUNT_PENDING = 9;

	/**
	 * 老用户
	 */
	public static final int ACCOUNT_LEGACY = 10;
	/**
	 * 合作商
	 */
	public static final int ACCOUNT_PARTNER = 11;
}
