/*
 * Checks the exact text produced by the URL builders. The token builders read the current token
 * from the application's SessionManager on every call instead of taking it as an argument. The
 * other builders place their arguments into fixed templates in parameter order.
 */
package com.elnora.ydh.agents.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnora.ydh.agents.app.AppApplication;
import com.elnora.ydh.agents.utils.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

	@Test
	public void tokenUrlsUseTheSessionsCurrentToken() {
		SessionManager session = SessionManager.getInstance(AppApplication.getInstance());
		// Starts from an empty store, so the token must be null before anything is set.
		assertNull(session.getAccessToken());
		session.setAccessToken("token-1");
		assertEquals("https://file.vendor.example/app/corp/order/appPrint?access_token=token-1&templateId=7&orderNum=SO-1"
				+ "&category=1&client=1&isPrintView=true&order=asc&orderBy=1", ApiUrls.buildPrintOrderUrl(7L, "SO-1"));
		// A second getInstance on the same application reaches the same preferences. The next URL
		// shows token-2, so the builders keep no token between calls.
		SessionManager.getInstance(AppApplication.getInstance()).setAccessToken("token-2");
		assertEquals("https://file.vendor.example/app/template/list?access_token=token-2&category=1&client=1",
				ApiUrls.buildTemplateListUrl("1", "1"));
	}

	@Test
	public void buildersFillTheirTemplatesInOrder() {
		// Single-letter arguments make a swapped parameter show up as a wrong letter in its slot.
		assertEquals("https://api.vendor.example/user/user_logout.json?access_token=t&identifyId=i", ApiUrls.buildLogoutUrl("t", "i"));
		assertEquals("https://api.vendor.example/push/create_identify.json?access_token=a&identifyId=b&channelId=c&createTime=d"
				+ "&expiresIn=e&isTest=f&type=g&deviceType=h&appType=i", ApiUrls.buildCreateIdentifyUrl("a", "b", "c", "d", "e", "f", "g", "h", "i"));
		// The register builders write the first argument into both dbid and groupDbid and end with
		// a fixed fragment after the query.
		assertEquals("https://corp.vendor.example/alert/customer/customer?platform=Android&action=registerByDefDevice&id=39"
				+ "&dbid=88&groupDbid=88&themeColor=red#!p=registerForm", ApiUrls.buildRegisterUrl("88", "red"));
		assertEquals("https://corp.vendor.example/alert/customer/customer?platform=Android&action=registerByDefDevice&id=39"
				+ "&dbid=88&groupDbid=88&groupAccount=ga&subDbid=9&groupType=2&themeColor=red#!p=registerForm",
				ApiUrls.buildRegisterDeviceUrl("88", "ga", "9", "red"));
		assertEquals("https://sso.vendor.example/app/accountList?jwt=j&groupDbid=g&groupType=2&groupAccount=n&limitClient=1&dbid=d",
				ApiUrls.buildAccountListUrl("j", "g", "2", "n", "d"));
		// Only the shape is checked, a t followed by thirteen digits, because the builder takes no
		// arguments that would fix the number.
		assertTrue(ApiUrls.buildVerifyCodeUrl().matches("https://sso\\.vendor\\.example/verifyCode\\?t\\d{13}"));
	}
}
