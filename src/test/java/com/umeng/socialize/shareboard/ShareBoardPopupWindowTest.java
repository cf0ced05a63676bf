/*
 * Shows the share board in a real popup over an activity and works it through clicks. show() wires
 * a counting dismiss listener into the config and a recording share listener into the popup. It
 * then idles the main looper so the popup is laid out before the test searches it. findText walks
 * the view tree depth-first for a TextView whose text matches exactly.
 */
package com.umeng.socialize.shareboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ConfigUtils;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareBoardPopupWindowTest {

	/**
	 * The first test picks the second item, so its label and target must differ from the other
	 * two.
	 */
	private final List<ShareBoardItem> items = Arrays.asList(new ShareBoardItem("微信", SHARE_MEDIA.WEIXIN),
			new ShareBoardItem("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE), new ShareBoardItem("QQ", SHARE_MEDIA.QQ));
	private Activity activity;
	private ShareBoardItem sharedItem;
	private SHARE_MEDIA sharedMedia;
	/**
	 * Counts calls to the config's dismiss listener across all show() calls within one test.
	 */
	private int dismissed;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
	}

	private ShareBoardPopupWindow show(ShareBoardConfig config) {
		config.setDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				dismissed++;
			}
		});
		ShareBoardPopupWindow popup = new ShareBoardPopupWindow(activity, items, config);
		popup.setShareListener(new ShareBoardlistener() {
			@Override
			public void onShare(ShareBoardItem item, SHARE_MEDIA media) {
				sharedItem = item;
				sharedMedia = media;
			}
		});
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return popup;
	}

	private static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void boardShowsItsItemsAndSharesThePickedOne() {
		ShareBoardPopupWindow popup = show(new ShareBoardConfig());
		View board = popup.getContentView();
		TextView subtitle = findText(board, "选择要分享到的平台");
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The default subtitle is 16 sp, so its pixel size follows scaledDensity. Its top padding
		// is 5 dp, rounded the way UMActionFrame.dp rounds.
		assertEquals(16 * metrics.scaledDensity, subtitle.getTextSize(), 0.01f);
		assertEquals(Math.round(5 * metrics.density), subtitle.getPaddingTop());
		assertNotNull(findText(board, "微信"));
		assertNotNull(findText(board, "QQ"));
		assertNotNull(findText(board, "取消分享"));
		// Showing the board stores exactly this config string in the share preferences.
		assertEquals("2;0", activity.getSharedPreferences(ConfigUtils.PREFERENCES_NAME, Context.MODE_PRIVATE)
				.getString(ConfigUtils.KEY_SHARE_BOARD_CONFIG, null));

		((View) findText(board, "朋友圈").getParent()).performClick();
		// The click went to the label's parent, the item view that holds the listener, and it must
		// report that item and its target.
		assertSame(items.get(1), sharedItem);
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, sharedMedia);
		// Sharing closes the popup without calling the dismiss listener, so dismissed stays 0.
		assertFalse(popup.isShowing());
		assertEquals(0, dismissed);
	}

	@Test
	public void cancelOrATapBesideTheBoardDismisses() {
		ShareBoardPopupWindow popup = show(new ShareBoardConfig());
		// Cancel and a tap outside the board each close the popup and call the dismiss listener
		// once, and neither shares anything.
		findText(popup.getContentView(), "取消分享").performClick();
		assertFalse(popup.isShowing());
		assertEquals(1, dismissed);

		popup = show(new ShareBoardConfig());
		// performClick on the content view hits the frame itself, the same as a tap outside the
		// board.
		popup.getContentView().performClick();
		assertFalse(popup.isShowing());
		assertEquals(2, dismissed);
		assertNull(sharedItem);
	}

	@Test
	public void emptyCancelTextShowsNoCancelButton() {
		// An empty cancel text leaves out the cancel button while the items still show.
		ShareBoardPopupWindow popup = show(new ShareBoardConfig().setCancelText(""));
		assertNotNull(findText(popup.getContentView(), "QQ"));
		assertNull(findText(popup.getContentView(), "取消分享"));
	}
}
