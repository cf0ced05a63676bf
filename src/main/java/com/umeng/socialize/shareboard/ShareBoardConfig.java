/*
 * Holds the settings for the share board popup: colors, title and cancel text, layout style,
 * orientation mode and the share and dismiss listeners. Each public setter returns this so calls
 * can be chained. Several setters coerce their input: unknown modes or styles become defaults, and
 * empty text hides the subtitle or the cancel button. The constructor runs init, which applies the
 * default look through those same setters. Package code calls adjustItemsPerRow before
 * calculateHeight, because the height depends on the column count that call picks.
 */
package com.umeng.socialize.shareboard;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 自定义分享弹出框的配置器
 */
public class ShareBoardConfig {
	/**
	 * 分享面板的样式风格标记
	 */
	public static int STYLE_PLAIN = 0;
	/**
	 * setLayoutStyleFlags checks style values, and any value other than these three falls back to
	 * STYLE_PLAIN.
	 */
	public static int STYLE_BORDERED = 1;
	public static int STYLE_SHADOWED = 2;

	/**
	 * setOrientationMode maps any value other than these three modes to MODE_PORTRAIT, and
	 * MODE_CUSTOM makes adjustItemsPerRow keep itemsPerRow unchanged.
	 */
	public static int MODE_PORTRAIT = 3;
	public static int MODE_LANDSCAPE = 2;
	static int MODE_CUSTOM = 1;

	/**
	 * 样式风格（0，1，2）
	 */
	int layoutStyle;
	/**
	 * Extra flag stored alongside layoutStyle; init sets it to 5 and setLayoutStyle resets it to
	 * 0.
	 */
	int layoutFlag;
	/**
	 * 阴影高度
	 */
	int shadowRadius;
	/**
	 * 阴影偏移尺寸
	 */
	int shadowOffsetY;
	/**
	 * 边框，标题栏文字 颜色
	 */
	int textColor;
	/**
	 * 取消字颜色
	 */
	int cancelTextColor;
	/**
	 * 背景色
	 */
	int backgroundColor;
	/**
	 *  边框和间隔的颜色
	 */
	int dividerColor;
	/**
	 * 背景颜色
	 */
	int dialogBgColor;
	
	int lineColor;
	/**
	 * 顶部空白区域高度
	 */
	int topMargin;
	/**
	 * 每行显示的组件个数
	 */
	int itemsPerRow;
	/**
	 * init sets this to cancelButtonHeight, which is 50.
	 */
	int headerHeight;
	
	/**
	 * Every setCardColors call turns this on, including calls made through setBackgroundColor.
	 */
	boolean shadowEnabled;
	/**
	 * setSubtitle and setCancelText derive these two flags from whether their text is empty, and
	 * the flags can also be set directly.
	 */
	boolean subtitleVisible;
	boolean cancelVisible;
	/**
	 *  横屏或者竖屏
	 */
	int orientationMode;
	/**
	 * 取消 的文字
	 */
	String cancelText;
	/**
	 * 分享点击监听器
	 */
	private ShareBoardlistener shareListener;
	/**
	 * setTitlePadding writes titleTextSize and titlePaddingY together, and setTitleTextSize goes
	 * through it as well.
	 */
	int titleTextSize;
	int titlePaddingY;
	String subtitle;

	/**
	 * getDismissListener returns this to the popup window, which calls it when the popup closes.
	 */
	private PopupWindow.OnDismissListener dismissListener;
	/**
	 * 取消按钮的高度
	 */
	static final int cancelButtonHeight = 50;
	static final int titleMargin = 5;
	/**
	 * 标题和取消的 paddding
	 */
	static final int cancelPadding = 15;
	static final int borderWidth = 2;
	static final int textSize = 16;
	static final int bottomMargin = 20;
	static final int iconSize = 36;
	/**
	 * 分割线的宽度
	 */
	static final int lineWidth = 3;
	/**
	 * 每个Item 的 paddding
	 */
	static final int defaultPadding = 20;
	static final int smallPadding = 10;
	static final int verticalPadding = 20;
	static final int itemHeight = 20;
	static final int landscapeModeColumns = 3;
	/**
	 * adjustItemsPerRow picks from these column counts, using the wide pair when the screen is
	 * landscape.
	 */
	private static final int portraitModeWideColumns = 6;
	private static final int landscapeModeWideColumns = 5;
	private static final int portraitModeColumns = 4;

	public ShareBoardConfig() {
		// init runs inside the constructor, so every instance starts with the default look, and
		// later setter calls override it.
		init();
	}

	/**
	 * 初始化配置
	 */
	private void init() {
		// This one gray is shared by the dialog background and the cancel text.
		int color = Color.parseColor("#575A5C");
		setTextColor(Color.parseColor("#E9EFF2"));
		// 竖屏模式
		setOrientationMode(MODE_PORTRAIT);
		// 选择分享到的平台
		setSubtitle("选择要分享到的平台");
		// The header height starts equal to the cancel button height, 50.
		setHeaderHeight(cancelButtonHeight);
		//边框阴影
		setLayoutStyleFlags(ShareBoardConfig.STYLE_SHADOWED, 5);
		// Shadow radius 4 with a vertical offset of 2.
		setShadowOffsets(4, 2);
		setLineColor(Color.parseColor("#22000000"));
		setDialogBgColor(color);
		// 取消按钮的文字
		setCancelText("取消分享");
		// 取消按钮的颜色
		setCancelTextColor(color);
		// Title text size 16 with padding 5, both taken from the class constants.
		setTitlePadding(textSize, titleMargin);
		//设置分享框中的小框颜色
		setCardColors(Color.parseColor("#C2C9CC"), Color.parseColor("#0086DC"));
	}

	/**
	 * 点击监听器
	 */
	void setListener(ShareBoardlistener listener) {
		// getListener reads this back; ShareBoardPopupWindow stores a wrapper here that dismisses
		// the popup before passing the click on.
		this.shareListener = listener;
	}

	/**
	 * 获取分享监听器
	 * @return 分享监听器
	 */
	ShareBoardlistener getListener() {
		return this.shareListener;
	}

	/**
	 * Sets itemsPerRow, the threshold used by calculateHeight. On a landscape
	 * screen, MODE_PORTRAIT gives 6 and MODE_LANDSCAPE gives 5. On a portrait screen they give 4
	 * and 3. MODE_CUSTOM leaves the value as it was.
	 */
	void adjustItemsPerRow(boolean landscape) {
		if (landscape) {//水平的计算相应的行数
			// Any other mode falls through both branches and leaves itemsPerRow as it was, which
			// is 0 on a fresh instance. calculateHeight then gives 95 for an empty list and 190
			// for any non-empty one.
			if (this.orientationMode == MODE_PORTRAIT) {
				this.itemsPerRow = portraitModeWideColumns;
			} else if (this.orientationMode == MODE_LANDSCAPE) {
				this.itemsPerRow = landscapeModeWideColumns;
			}
		} else {
			if (this.orientationMode == MODE_PORTRAIT) {
				this.itemsPerRow = portraitModeColumns;
			} else if (this.orientationMode == MODE_LANDSCAPE) {
				this.itemsPerRow = landscapeModeColumns;
			}
		}
	}

	/**
	 * 设置是否显示取消按钮
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setCancelVisible(boolean cancelVisible) {
		this.cancelVisible = cancelVisible;
		return this;
	}

	/**
	 * 设置取消按钮显示的文字
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setCancelText(String cancelText) {
		// Null or empty text hides the cancel button and keeps the previous cancelText, while
		// non-empty text stores the text and shows the button.
		if (TextUtils.isEmpty(cancelText)) {
			setCancelVisible(false);
		} else {
			setCancelVisible(true);
			this.cancelText = cancelText;
		}
		return this;
	}

	/**
	 * 设置背景颜色
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setDialogBgColor(int color) {
		dialogBgColor = color;
		return this;
	}

	/**
	 * 设置子标题
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setSubtitleVisible(boolean subtitleVisible) {
		this.subtitleVisible = subtitleVisible;
		return this;
	}

	/**
	 * 设置子标题文字内容
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setSubtitle(String text) {
		// Null or empty text hides the subtitle and keeps the old subtitle string; otherwise the
		// text is stored and the subtitle is shown.
		if (TextUtils.isEmpty(text)) {
			setSubtitleVisible(false);
		} else {
			setSubtitleVisible(true);
			subtitle = text;
		}
		return this;
	}

	/**
	 * 设置标题栏图的高度
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setHeaderHeight(int height) {
		this.headerHeight = height;
		return this;
	}

	/**
	 * This also resets titlePaddingY to 0.
	 */
	public ShareBoardConfig setTitleTextSize(int textSize) {
		setTitlePadding(textSize, 0);
		return this;
	}

	/**
	 * 设置标题栏文字的尺寸和padding 
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setTitlePadding(int textSize, int paddingY) {
		this.titleTextSize = textSize;
		this.titlePaddingY = paddingY;
		return this;
	}

	/**
	 * 设置标题栏文字的颜色
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setTextColor(int color) {
		this.textColor = color;
		return this;
	}

	/**
	 * 锁定横竖屏的显示
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setOrientationMode(int mode) {
		// For example, 7 is not a known mode, so it becomes MODE_PORTRAIT (3).
		if (mode != MODE_PORTRAIT && mode != MODE_LANDSCAPE && mode != MODE_CUSTOM) {
			mode = MODE_PORTRAIT;
		}
		this.orientationMode = mode;
		return this;
	}

	/**
	 * 设置样式
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setLayoutStyle(int style) {
		// Resets layoutFlag to 0 while changing the style.
		setLayoutStyleFlags(style, 0);
		return this;
	}

	/**
	 * 设置样式和标记
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setLayoutStyleFlags(int style, int flag) {
		// Only bordered and shadowed are kept; for example, 9 becomes STYLE_PLAIN (0). The flag is
		// stored as given.
		if (style != ShareBoardConfig.STYLE_BORDERED && style != ShareBoardConfig.STYLE_SHADOWED) {
			style = ShareBoardConfig.STYLE_PLAIN;
		}
		this.layoutStyle = style;
		this.layoutFlag = flag;
		return this;
	}

	/**
	 * 设置阴影的半径
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setShadowRadius(int radius) {
		// This also resets shadowOffsetY to 0.
		setShadowOffsets(radius, 0);
		return this;
	}

	/**
	 * 设置阴影半径和偏移量
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setShadowOffsets(int radius, int offsetY) {
		this.shadowRadius = radius;
		this.shadowOffsetY = offsetY;
		return this;
	}

	/**
	 * 设置取消按钮的文字颜色
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setCancelTextColor(int color) {
		this.cancelTextColor = color;
		return this;
	}

	/**
	 * 设置取消按钮上分割线的颜色
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setLineColor(int color) {
		lineColor = color;
		return this;
	}

	/**
	 * 设置背景颜色
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setBackgroundColor(int color) {
		// A divider color of 0 leaves dividerColor as it was, and the call also enables shadows.
		setCardColors(color, 0);
		return this;
	}

	/**
	 * 设置边框背景颜色
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setCardColors(int bgColor, int dColor) {
		// A color value of 0 is treated as no change, so passing 0 keeps that color as it was.
		if (bgColor != 0) {
			this.backgroundColor = bgColor;
		}
		if (dColor != 0) {
			this.dividerColor = dColor;
		}
		// Shadows are turned on by every call, even when both colors are 0, so call
		// setShadowEnabled(false) afterwards to keep them off.
		setShadowEnabled(true);
		return this;
	}

	/**
	 * 设置阴影
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setShadowEnabled(boolean enable) {
		this.shadowEnabled = enable;
		return this;
	}

	/**
	 * 消除监听器
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setDismissListener(PopupWindow.OnDismissListener listener) {
		this.dismissListener = listener;
		return this;
	}

	/**
	 * The popup window's own dismiss listener reads this.
	 */
	PopupWindow.OnDismissListener getDismissListener() {
		return this.dismissListener;
	}

	/**
	 * 设置顶部留白的高度
	 *
	 * @return this本身
	 */
	public ShareBoardConfig setTopMargin(int marginTop) {
		this.topMargin = marginTop;
		return this;
	}

	/**
	 * 根据组件个数计算面板高度，最多按两行计算
	 */
	int calculateHeight(int size) {
		// With itemsPerRow 4, 3 items give 1 row, so 0 + 75 + 20 = 95. 10 items give 2 rows, so
		// 20 + 150 + 20 = 190. Any count above twice itemsPerRow still gives 190.
		int current = 2;
		if (size <= itemsPerRow) {
			current = 1;
		} else if (size <= itemsPerRow * 2) {
			current = 2;
		}
		// Each row counts 75, with verticalPadding between rows and bottomMargin below them.
		return (current - 1) * verticalPadding + 75 * current + bottomMargin;
	}
}
