/*
 * Builds a full-screen, focusable popup that shows the share items inside a UMActionFrame driven
 * by a ShareBoardConfig. The constructor falls back to a default config and sets its column count
 * from the current screen orientation. It hands the data and config to the frame and wires
 * dismissal both ways: the frame's dismiss closes the popup, and the popup's dismiss forwards to
 * the config's listener. It then records a short style and orientation code through ConfigUtils.
 * setShareListener stores a wrapper in the config that closes the popup before calling the
 * caller's listener.
 */
package com.umeng.socialize.shareboard;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.ConfigUtils;

import java.util.List;

/**
 * 可自定义的分享弹出框
 */
public class ShareBoardPopupWindow extends PopupWindow {

    private ShareBoardConfig config;

    public ShareBoardPopupWindow(Context context, List<ShareBoardItem> data) {
        this(context, data, null);
    }

    public ShareBoardPopupWindow(final Context context, List<ShareBoardItem> data, ShareBoardConfig config) {
        super(context);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//使popwindow占满全屏
        final boolean landscapeMode = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (config == null) {
            config = new ShareBoardConfig();// 默认
        }
        this.config = config;
        // This runs before setData, so the config already holds the itemsPerRow for the current
        // screen orientation.
        config.adjustItemsPerRow(landscapeMode);
        UMActionFrame frame = new UMActionFrame(context);
        frame.setData(data, config);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.setLayoutParams(params);
        frame.setDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // The config's listener is read at dismiss time, so a listener set after
                // construction still gets called.
                OnDismissListener onDismissListener = ShareBoardPopupWindow.this.config != null ? ShareBoardPopupWindow.this.config.getDismissListener() : null;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        setContentView(frame);
        setFocusable(true);
        reportConfig(context, config);
    }

    private void reportConfig(Context context, ShareBoardConfig config) {
        if (context == null || config == null) {
            return;
        }
        String orientation = null;
        String style = null;
        // Every mode other than portrait, including MODE_CUSTOM, is reported as "1".
        if (config.orientationMode == ShareBoardConfig.MODE_PORTRAIT) {
            orientation = "0";
        } else {
            orientation = "1";
        }
        if (config.layoutStyle == ShareBoardConfig.STYLE_PLAIN) {
            style = "0";
        } else if (config.layoutStyle == ShareBoardConfig.STYLE_BORDERED) {
            style = "1";
        } else if (config.layoutStyle == ShareBoardConfig.STYLE_SHADOWED) {
            // A nonzero flag, such as the default 5, reports "2"; flag 0, for example after
            // setLayoutStyle, reports "3".
            if (config.layoutFlag != 0) {
                style = "2";
            } else {
                style = "3";
            }
        }
        if (!TextUtils.isEmpty(orientation) || !TextUtils.isEmpty(style)) {
            ConfigUtils.saveShareBoardConfig(context, style + ";" + orientation);
        }
    }

    public void setShareListener(final ShareBoardlistener shareListener) {
        if (config != null) {
            ShareBoardlistener wrapper = new ShareBoardlistener() {
                @Override
                public void onShare(ShareBoardItem item, SHARE_MEDIA media) {
                    // The dismiss listener is cleared first, so the config's dismiss listener is
                    // not called when a share click closes the popup.
                    setOnDismissListener(null);
                    dismiss();
                    if (shareListener != null) {
                        shareListener.onShare(item, media);
                    }
                }
            };
            config.setListener(wrapper);
        }
    }

}
