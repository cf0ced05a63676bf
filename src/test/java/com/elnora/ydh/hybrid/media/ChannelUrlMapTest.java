/*
 * Reads one entry of the channel map back by its key. It also checks that getChannelUrls returns
 * the same map object on every call rather than building a new one.
 */
package com.elnora.ydh.hybrid.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.elnora.ydh.agents.data.bean.RegisterUrlVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelUrlMapTest {

	@Test
	public void channelReadsBackItsCodeAndTag() {
		RegisterUrlVo huawei = ChannelUrlMap.getChannelUrls().get("UMENG_HUAWEI_CHANNEL");
		assertEquals("612100100010100001", huawei.getRegisterCode());
		assertEquals("huaweisc", huawei.getChannelTag());
		assertSame(ChannelUrlMap.getChannelUrls(), ChannelUrlMap.getChannelUrls());
	}
}
