/*
 * Builds a horizontal row of two equal-width tabs and keeps at most one highlighted. A tab click
 * first repaints every tab through select and then passes the tab's index to the OnTitleTabSelect
 * listener, if one is set. By the time the listener runs, the new highlight is already applied.
 */
package com.obrevex.speedlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevex.commonlib.color.ColorsSet;
import com.obrevex.commonlib.utils.DensityUtils;

/**
 * @Desc 菜单顶部Tab: 0 变速, 1 脚本
 */
public class TitleTabsView extends LinearLayout {
    public final TextView[] tabs;
    public OnTitleTabSelect onTitleTabSelect;

    public interface OnTitleTabSelect {
        void onTabSelect(int index);
    }

    public TitleTabsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        String[] titles = {"变速", "脚本"};
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // A per-iteration copy of i, because the click lambda can only capture an effectively
            // final value.
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(0, DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10));
            tab.setOnClickListener(v -> {
                select(index);
                if (onTitleTabSelect != null) {
                    onTitleTabSelect.onTabSelect(index);
                }
            });
            tabs[i] = tab;
            // Width 0 with weight 1 splits the row's width evenly between the tabs, whatever their
            // text length.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The constructor highlights tab 0 without calling the listener, which is still null at
        // this point.
        select(0);
    }

    /**
     * 选中的Tab用主题色底和选中文字色标出
     */
    public void select(int index) {
        // An index outside 0 to tabs.length - 1, such as -1, leaves every tab unselected on a
        // transparent background.
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == index;
            tabs[i].setSelected(selected);
            tabs[i].setBackgroundColor(Color.parseColor(selected ? ColorsSet.getThemeColor(getContext()) : ColorsSet.TRANSPARENT));
            tabs[i].setTextColor(Color.parseColor(ColorsSet.getSelectableTextColor(getContext(), selected)));
        }
    }

    public void setOnTitleTabSelect(OnTitleTabSelect listener) {
        onTitleTabSelect = listener;
    }
}
