// Stand-in for XPopup's AttachListPopupView: a list of texts (and icons) shown at an anchor view;
// choosing one dismisses the popup and tells the OnSelectListener. Each row is the item layout
// given to asAttachList (its first TextView gets the text, its first ImageView the icon), or a
// plain TextView when none is given.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener listener;
    private int itemLayoutId;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener listener, int itemLayoutId) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.listener = listener;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    protected void onCreate() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            View row;
            if (itemLayoutId != 0) {
                row = LayoutInflater.from(getContext()).inflate(itemLayoutId, list, false);
            } else {
                row = new TextView(getContext());
                row.setPadding(padding * 2, padding, padding * 2, padding);
            }
            TextView text = find(row, TextView.class);
            if (text != null) {
                text.setText(data[i]);
            }
            ImageView icon = find(row, ImageView.class);
            // A row with no icon keeps its ImageView as laid out; XPopup hides the icon view when
            // no icon is given for that row.
            if (icon != null && iconIds != null && i < iconIds.length) {
                icon.setImageResource(iconIds[i]);
            }
            final int position = i;
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
            });
            list.addView(row);
        }
        addView(list);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
