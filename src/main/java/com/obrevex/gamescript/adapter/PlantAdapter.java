/*
 * Feeds a list of plan name entries to an AdapterView, one PlantListItemView per row, and marks
 * the row at selectedPosition as selected. A tap on a row goes to the callback as a select
 * request, and a tap on the row's image goes to it as a delete request. While PlantPlayManager
 * reports playback running, both requests are refused with a short toast.
 */
package com.obrevex.gamescript.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.obrevex.gamescript.bean.PlantNameBean;
import com.obrevex.gamescript.itf.AdapterItemClickCallback;
import com.obrevex.gamescript.manager.PlantPlayManager;
import com.obrevex.gamescript.view.PlantListItemView;

import java.util.ArrayList;
import java.util.List;

public class PlantAdapter extends BaseAdapter {
    public final Activity activity;
    public final AdapterItemClickCallback clickCallback;

    public PlantAdapter(Activity activity, AdapterItemClickCallback itemClickCallback) {
        this.activity = activity;
        this.clickCallback = itemClickCallback;
    }

    /**
     * -1 means no row is selected, since no position equals it.
     */
    public int selectedPosition = -1;
    /**
     * Read on every getCount and getView call, so a change to it shows only after the adapter is
     * told its data changed.
     */
    public List<PlantNameBean> plantNames = new ArrayList<>();

    @Override
    public int getCount() {
        return plantNames.size();
    }

    @Override
    public Object getItem(int position) {
        return plantNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlantListItemView itemView;
        // Recycled rows are reused, so every part of the row's state below is set again on each
        // bind.
        if (convertView == null) {
            itemView = new PlantListItemView(activity);
        } else {
            itemView = (PlantListItemView) convertView;
        }
        itemView.setPlantNameBean(plantNames.get(position));
        // The selected look is applied to the row's content view, not to the row itself.
        itemView.getContentView().setSelected(selectedPosition == position);
        // The listeners are replaced on each bind, so a recycled row reports its current position,
        // not the one it was first created for.
        itemView.setOnClickListener(new View.OnClickListener() {
            final int itemPosition = position;

            @Override
            public void onClick(View v) {
                // The running check happens at tap time, so a row bound before playback started is
                // still blocked.
                if (PlantPlayManager.get().isRunning()) {
                    Toast.makeText(activity, "方案正在执行，不可切换", Toast.LENGTH_SHORT).show();
                    return;
                }
                clickCallback.onItemClick(itemView, itemPosition);
            }
        });
        itemView.getImageView().setOnClickListener(new View.OnClickListener() {
            final int itemPosition = position;

            @Override
            public void onClick(View v) {
                if (PlantPlayManager.get().isRunning()) {
                    Toast.makeText(activity, "方案正在执行，不可删除", Toast.LENGTH_SHORT).show();
                    return;
                }
                clickCallback.onItemDelete(itemPosition);
            }
        });
        return itemView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the rows show the new selection on their next getView.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
