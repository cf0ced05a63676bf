/*
 * Builds the absolute URLs and in-app hash routes the client uses, by filling fixed String.format
 * templates that hang off five private host constants. Some builders read the current session's
 * access token themselves through getAccessToken, while others take a token as a parameter, so a
 * caller must pass one only where the signature asks for it. Each template uses positional %s
 * slots, so a builder has to pass its arguments in exactly the slot order. Values are inserted as
 * given, with no URL encoding, and a null argument becomes the text null.
 */
package com.elnora.ydh.agents.http;

import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.utils.session.SessionManager;

import java.util.Date;

public class ApiUrls {

	private static final String corpBaseUrl = "https://corp.vendor.example";
	private static final String ssoBaseUrl = "https://sso.vendor.example";
	private static final String apiBaseUrl = "https://api.vendor.example";
	private static final String agentBaseUrl = "https://agent.vendor.example";
	private static final String fileBaseUrl = "https://file.vendor.example";

	public static final String upgradeVersionUrl = apiBaseUrl + "/public/upgrade-version?platform=Android&versionCode=%s&applicationType=%s&instanceId=%s";

	public static final String printOrderTemplate = fileBaseUrl + "/app/corp/order/appPrint?access_token=%s&templateId=%s&orderNum=%s&category=1&client=1&isPrintView=true&order=asc&orderBy=1";

	/**
	 * The token is read when this is called, so a URL built before a new login carries the token
	 * that was current at that time.
	 */
	public static String buildPrintOrderUrl(Long templateId, String orderNum) {
		// Example: templateId 12 and orderNum A1 give templateId=12&orderNum=A1, while the
		// category, client and ordering parameters stay fixed.
		return String.format(printOrderTemplate, getAccessToken(), templateId, orderNum);
	}

	public static final String jiaxinUserTemplate = apiBaseUrl + "/jiaxin/user?access_token=%s";

	/**
	 * Unlike buildPrintOrderUrl, the token comes from the caller rather than from the session.
	 */
	public static String buildJiaxinUserUrl(String accessToken) {
		return String.format(jiaxinUserTemplate, accessToken);
	}


	//推送 push
	public static final String logoutUrlTemplate = apiBaseUrl + "/user/user_logout.json?access_token=%s&identifyId=%s";
	private static final String createIdentifyTemplate = apiBaseUrl + "/push/create_identify.json?access_token=%s&identifyId=%s&channelId=%s&createTime=%s&expiresIn=%s&isTest=%s&type=%s&deviceType=%s&appType=%s";

	public static String buildLogoutUrl(String accessToken, String identifyId) {
		return String.format(logoutUrlTemplate, accessToken, identifyId);
	}

	/**
	 * The nine strings fill the template in parameter order, from the access token first to
	 * appType last.
	 */
	public static String buildCreateIdentifyUrl(String accessToken, String identifyId, String channelId, String createTime, String expiresIn, String isTest, String type, String deviceType, String appType) {
		return String.format(createIdentifyTemplate, accessToken, identifyId, channelId, createTime, expiresIn, isTest, type, deviceType, appType);
	}

	//模板列表
	public static final String templateListTemplate = fileBaseUrl + "/app/template/list?access_token=%s&category=%s&client=%s";

	public static String buildTemplateListUrl(String category, String client) {
		return String.format(templateListTemplate, getAccessToken(), category, client);
	}


	/**
	 * Access token of the current session.
	 */
	public static String getAccessToken() {
		// SessionManager is looked up with the application instance on every call instead of the
		// token being kept here, so each builder sees the session as it stands at its own call.
		return SessionManager.getInstance(AppApplication.getInstance()).getAccessToken();
	}


	public static final String registerPrivacyTemplate = apiBaseUrl + "/public/customer/getRegisterPrivacyProtocol?dbid=%s";
	public static String buildRegisterPrivacyUrl(String dbid) {
		return String.format(registerPrivacyTemplate, dbid);
	}

	private static final String termOfServiceBaseUrl = "https://oss.vendor.example/termOfService/";

	public static String buildTermOfServiceUrl(String protocolId){
		// Plain concatenation onto a base that already ends in a slash: protocolId abc gives that
		// base followed by abc.
		return termOfServiceBaseUrl + protocolId;
	}
	public static final String agentIndexUrl = agentBaseUrl + "/app/index.html";
	public static final String corpIndexUrl = corpBaseUrl + "/app/index.html";

	public static final String tokenUrl = ssoBaseUrl + "/v2/app/token";

	public static final String agentGroupType = "2";

	public static final String appTypeYdhAgent = "ydh-agent";

	public static final String platformCode = "3";

	private static final String registerTemplate =  corpBaseUrl + "/alert/customer/customer?platform=Android&action=registerByDefDevice&id=39&dbid=%s&groupDbid=%s&themeColor=%s#!p=registerForm";

	/**
	 * One agentOrDbid value fills both dbid and groupDbid, and themeColor goes in as the last
	 * query value, ahead of the #!p fragment.
	 */
	public static String buildRegisterUrl(String agentOrDbid, String themeColor){
		return String.format(registerTemplate, agentOrDbid, agentOrDbid, themeColor);
	}

	private static final String registerDeviceFullTemplate = corpBaseUrl + "/alert/customer/customer?platform=Android&action=registerByDefDevice&id=39&dbid=%s&groupDbid=%s&groupAccount=%s&subDbid=%s&groupType=%s&themeColor=%s#!p=registerForm";
	public static String buildRegisterDeviceUrl(String corpDbid, String groupAccount, String subDbid, String themeColor){
		// corpDbid fills both dbid and groupDbid, and groupType is always agentGroupType rather
		// than a caller value.
		return String.format(registerDeviceFullTemplate, corpDbid, corpDbid, groupAccount, subDbid, agentGroupType, themeColor);
	}

	/**
	 * Ends at themeColor=, so a color value is added by appending it directly.
	 */
	public static final String forgetPasswordUrl = ssoBaseUrl + "/forgetpwd/index?themeColor=";

	private static final String verifyCodeBaseUrl = ssoBaseUrl + "/verifyCode?t";

	public static String buildVerifyCodeUrl() {
		// Appends the current epoch milliseconds right after ?t, for example ?t123. Each call
		// yields a different URL, so a repeated fetch does not match an earlier URL.
		return verifyCodeBaseUrl + new Date().getTime();
	}

	//路由
	public static final String noticeRouteTemplate = "#/noticeTransfer?source=pushMsg&jtype=%s&jid=%s";
	/**
	 * Like the notice route before it, this leaves jtype and jid as %s slots, but it uses the
	 * #!page=Home form; no builder in this class fills either route.
	 */
	public static final String pushMessageRoute = "#!page=Home&source=pushMsg&jtype=%s&jid=%s";

	private static final String appLoginPageTemplate = corpBaseUrl + "/public/queryAppLoginPageSetting?dbid=%s";
	public static String buildAppLoginPageUrl(String dbid) {
		return String.format(appLoginPageTemplate, dbid);
	}

	private static final String accountListTemplate = ssoBaseUrl+ "/app/accountList?jwt=%s&groupDbid=%s&groupType=%s&groupAccount=%s&limitClient=1&dbid=%s";

	/**
	 * agentOrDbid becomes groupDbid and agentName becomes groupAccount, while limitClient is fixed
	 * at 1.
	 */
	public static String buildAccountListUrl(String agentToken, String agentOrDbid, String groupType, String agentName, String dbid){
		return String.format(accountListTemplate, agentToken, agentOrDbid, groupType, agentName, dbid);
	}

}
