/*
 * Builds the share board as a full-size frame whose only child, a vertical board, is pinned to the
 * bottom. Taps on the frame around the board and on the cancel button both go to dismissOnClick,
 * which forwards to the listener set by setDismissListener. Taps on an item instead ask the
 * config's listener to share that item. Both listeners are read at click time, so they may be set
 * before or after setData. All sizes come from the config in dp and are converted with the screen
 * density.
 */
package com.umeng.socialize.shareboard;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

/**
 * 分享面板：占满弹出框，面板在底部，点击面板以外或取消按钮时消失
 */
public class UMActionFrame extends FrameLayout {

	/**
	 * Null until setDismissListener is called; until then a dismissing tap does nothing.
	 */
	private PopupWindow.OnDismissListener dismissListener;

	private final OnClickListener dismissOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dismissListener != null) {
				dismissListener.onDismiss();
			}
		}
	};

	public UMActionFrame(Context context) {
		super(context);
		// The frame fills the popup, so this listener receives the taps that land outside the
		// board.
		setOnClickListener(dismissOnClick);
	}

	public void setDismissListener(PopupWindow.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	/**
	 * Lays the board out from the config: the top space, the subtitle, the items in rows of
	 * itemsPerRow within calculateHeight dp (more rows scroll), and the cancel button.
	 */
	public void setData(List<ShareBoardItem> items, ShareBoardConfig config) {
		// Clears any earlier board, so calling setData again replaces the layout instead of
		// stacking a second one.
		removeAllViews();
		LinearLayout board = new LinearLayout(getContext());
		board.setOrientation(LinearLayout.VERTICAL);
		// A tap on the board itself does not dismiss it.
		board.setClickable(true);
		board.setBackgroundColor(config.dialogBgColor);
		// The top margin is padding inside the board, so that space shows the board's background
		// colour.
		board.setPadding(0, dp(config.topMargin), 0, 0);
		if (config.subtitleVisible) {
			TextView subtitle = createText(config.subtitle, config.textColor, config.titleTextSize);
			subtitle.setMinHeight(dp(config.headerHeight));
			// The subtitle uses the cancel button's side padding, and titlePaddingY pads it above
			// and below.
			subtitle.setPadding(dp(ShareBoardConfig.cancelPadding), dp(config.titlePaddingY), dp(ShareBoardConfig.cancelPadding), dp(config.titlePaddingY));
			board.addView(subtitle);
		}
		// The grid's height is fixed by calculateHeight for the item count, converted to pixels.
		// Rows that do not fit scroll inside the ScrollView built by createGrid.
		board.addView(createGrid(items, config), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(config.calculateHeight(items.size()))));
		if (config.cancelVisible) {
			// A divider, lineWidth dp tall, separates the grid from the cancel button.
			View line = new View(getContext());
			line.setBackgroundColor(config.lineColor);
			board.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(ShareBoardConfig.lineWidth)));
			TextView cancel = createText(config.cancelText, config.cancelTextColor, ShareBoardConfig.textSize);
			cancel.setBackgroundColor(config.backgroundColor);
			// Cancel shares the frame's listener, so it dismisses exactly as a tap beside the
			// board does.
			cancel.setOnClickListener(dismissOnClick);
			board.addView(cancel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(ShareBoardConfig.cancelButtonHeight)));
		}
		// WRAP_CONTENT height with BOTTOM gravity keeps the board at its own height at the foot of
		// the frame.
		addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	private View createGrid(List<ShareBoardItem> items, ShareBoardConfig config) {
		// There is always at least one column, because an itemsPerRow of 0 would make the loop
		// step below 0 and the loop would never end. Example: three items at 2 per row give rows
		// [0,1] and [2].
		int columns = Math.max(1, config.itemsPerRow);
		LinearLayout rows = new LinearLayout(getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		rows.setPadding(dp(ShareBoardConfig.defaultPadding), 0, dp(ShareBoardConfig.defaultPadding), dp(ShareBoardConfig.bottomMargin));
		for (int start = 0; start < items.size(); start += columns) {
			LinearLayout row = new LinearLayout(getContext());
			// The weight sum is the full column count even on a short last row. Each item takes
			// 1/columns of the width, so the lone item of row [2] stays as wide as the others and
			// sits on the left.
			row.setWeightSum(columns);
			for (ShareBoardItem item : items.subList(start, Math.min(start + columns, items.size()))) {
				row.addView(createItem(item, config), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Only rows after the first get the vertical gap above them.
			params.topMargin = start > 0 ? dp(ShareBoardConfig.verticalPadding) : 0;
			rows.addView(row, params);
		}
		ScrollView scroll = new ScrollView(getContext());
		scroll.addView(rows);
		return scroll;
	}

	/**
	 * An item is a box in the card colours of the style, with the platform's name under it.
	 */
	private View createItem(final ShareBoardItem item, final ShareBoardConfig config) {
		LinearLayout view = new LinearLayout(getContext());
		view.setOrientation(LinearLayout.VERTICAL);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		View box = new View(getContext());
		GradientDrawable background = new GradientDrawable();
		background.setColor(config.backgroundColor);
		// The bordered style adds a stroke of borderWidth dp in the divider colour around the
		// filled box.
		if (config.layoutStyle == ShareBoardConfig.STYLE_BORDERED) {
			background.setStroke(dp(ShareBoardConfig.borderWidth), config.dividerColor);
		}
		box.setBackground(background);
		// The shadowed style draws its shadow through elevation and an outline, which need API 21.
		// On older devices the box shows only its fill.
		if (config.layoutStyle == ShareBoardConfig.STYLE_SHADOWED && config.shadowEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final int offsetY = dp(config.shadowOffsetY);
			box.setElevation(dp(config.shadowRadius));
			box.setOutlineProvider(new ViewOutlineProvider() {
				@Override
				public void getOutline(View view, Outline outline) {
					// The outline is shifted down by offsetY, so the elevation shadow falls below
					// the box. For example, an offset of 2 dp at density 2 moves it 4 px.
					outline.setRect(0, offsetY, view.getWidth(), view.getHeight() + offsetY);
				}
			});
		}
		view.addView(box, new LinearLayout.LayoutParams(dp(ShareBoardConfig.iconSize), dp(ShareBoardConfig.iconSize)));
		TextView label = new TextView(getContext());
		label.setText(item.getLabel());
		label.setTextColor(config.textColor);
		label.setSingleLine();
		label.setGravity(Gravity.CENTER_HORIZONTAL);
		label.setPadding(0, dp(ShareBoardConfig.smallPadding), 0, 0);
		view.addView(label);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share listener is fetched from the config at tap time, so a listener set
				// after setData still receives the share. If there is no listener, the tap does
				// nothing.
				ShareBoardlistener listener = config.getListener();
				if (listener != null) {
					listener.onShare(item, item.getMedia());
				}
			}
		});
		return view;
	}

	private TextView createText(String text, int color, int sizeSp) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextColor(color);
		// Sizes are in scaled pixels, so text follows the user's font scale as well as the screen
		// density.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, which gives 8.
		return Math.round(value * getResources().getDisplayMetrics().density);
	}
}
