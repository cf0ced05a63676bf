/*
 * Drives PushVo's routing checks with pushes built the way they arrive, with the custom content
 * nested as a JSON string. Each case compares the full set of boolean checks that answer true,
 * found by reflection, with the expected names. This way every route is also tested for not
 * firing. Any new boolean method on PushVo joins every comparison and must be listed wherever it
 * answers true.
 */
package com.elnora.ydh.agents.data.bean.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class PushVoTest {

	/** A push message as it arrives, custom_content being a JSON text inside it. */
	private static PushVo push(Integer accountType, Integer messageType, String jtype, String jid) {
		// A null argument stores a JSON null, so the field reads back as null after parsing, which
		// the missing-value cases rely on.
		JsonObject content = new JsonObject();
		content.addProperty("accountType", accountType);
		content.addProperty("messageType", messageType);
		content.addProperty("jtype", jtype);
		content.addProperty("jid", jid);
		JsonObject message = new JsonObject();
		message.addProperty("title", "新消息");
		// custom_content holds the inner object's text rather than a nested object, matching how
		// the field arrives in a real push.
		message.addProperty("custom_content", content.toString());
		return new Gson().fromJson(message.toString(), PushVo.class);
	}

	/** The names of PushVo's routing checks that answer true. */
	private static Set<String> trueChecks(PushVo push) throws Exception {
		Set<String> names = new TreeSet<>();
		for (Method method : PushVo.class.getDeclaredMethods()) {
			// Invokes every declared method that returns boolean, with no arguments. The TreeSet
			// makes the comparison independent of order and keeps a failure message sorted.
			if (method.getReturnType() == boolean.class && (Boolean) method.invoke(push)) {
				names.add(method.getName());
			}
		}
		return names;
	}

	private static void assertChecks(PushVo push, String... expected) throws Exception {
		assertEquals(new TreeSet<>(Arrays.asList(expected)), trueChecks(push));
	}

	@Test
	public void eachPushAnswersOnlyItsOwnRoute() throws Exception {
		int corp = AccountType.CORP;
		int agent = AccountType.AGENT;
		int order = MessageType.ORDER_MESSAGE;
		int payment = MessageType.PAYMENT_MESSAGE;
		// A corp account with an order message and jtype orderList gives only isToOrderList:
		// isAgent is false and no other jtype matches.
		assertChecks(push(corp, order, "orderList", null), "isToOrderList");
		// For an agent, isAgent is listed as well, since it is one of the boolean checks collected
		// above.
		assertChecks(push(agent, order, "orderDetail", "SO-1"), "isAgent", "isToOrderDetail");
		assertChecks(push(corp, order, "backOrderList", null), "isToBackOrderList");
		assertChecks(push(corp, order, "backOrderDetail", "BO-2"), "isToBackOrderDetail");
		assertChecks(push(corp, payment, "fundsOk", null), "isCorpTofundsOk");
		assertChecks(push(corp, payment, "fundsAccount", null), "isCorpToFundsAccount");
		assertChecks(push(agent, payment, "fundsDetail", "F-3"), "isAgent", "isAgentToFundsDetail");
		assertChecks(push(agent, payment, "funds", null), "isAgent", "isAgentToFunds");
		assertChecks(push(corp, MessageType.CORP_FEEDBACK_REPLY, null, null), "isCorpToFeedbackAnswer");
		assertChecks(push(agent, MessageType.RETAILER_FEEDBACK_REPLY, null, null), "isAgent", "isToFeedback");
		assertChecks(push(corp, MessageType.FEEDBACK_REPLY, null, null), "isSystemToFeedback");
		assertChecks(push(corp, MessageType.NOTICE, null, "N-4"), "isToNotice");
		assertChecks(push(agent, MessageType.SYSTEM_NOTICE, null, null), "isAgent", "isSystemNotice");
	}

	@Test
	public void detailNeedsAnIdAndAccountKindsAreToldApart() throws Exception {
		// An empty jid counts as no id, so an orderDetail push fires nothing at all.
		assertChecks(push(AccountType.CORP, MessageType.ORDER_MESSAGE, "orderDetail", ""));
		assertChecks(push(AccountType.AGENT, MessageType.PAYMENT_MESSAGE, "fundsDetail", null), "isAgent");
		// fundsOk is a corp route, so for an agent only isAgent remains true.
		assertChecks(push(AccountType.AGENT, MessageType.PAYMENT_MESSAGE, "fundsOk", null), "isAgent");
		assertChecks(push(AccountType.CORP, MessageType.PAYMENT_MESSAGE, "funds", null));
		assertChecks(push(AccountType.AGENT, MessageType.CORP_FEEDBACK_REPLY, null, null), "isAgent");
		// A notice ignores its jtype: orderList does not route here because the message type is
		// not an order message.
		assertChecks(push(AccountType.CORP, MessageType.NOTICE, "orderList", null), "isToNotice");
	}

	@Test
	public void missingValuesAnswerFalse() throws Exception {
		// A message without any custom_content must answer false for every check rather than
		// throw.
		assertChecks(new Gson().fromJson("{\"title\":\"新消息\"}", PushVo.class));
		// Null account and message types block every route, even when a jtype and a jid are
		// present.
		assertChecks(push(null, null, "orderList", "SO-1"));
		assertFalse(AccountType.isAgent(null));
		assertFalse(MessageType.isMessageNotice(null));
	}
}
