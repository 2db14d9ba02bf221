/*
 * Drives a filter drawer's ExpandableListView. Each group row shows a ChannelModels title, and
 * each child row is a CheckBox for one ChannelItem. Ticking a box sets the item's checked flag and
 * appends the item to selectedGoods; unticking clears the flag and removes every entry with the
 * same id. The confirm and cancel buttons use moreActionListener. Confirm hands selectedGoods to
 * the DataCache singleton and closes the drawer. Cancel unticks the child clicked last. The
 * checked flag on the model items decides how a recycled row is redrawn.
 */
package com.zaltalio.shop.adapter;

import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.SecondaryClassificationActivity;
import com.zaltalio.shop.cache.DataCache;
import com.zaltalio.shop.model.classify.ChannelModels;
import com.zaltalio.shop.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：二级筛选 ExpandableListView 自定义adapter
 */
public class FilterExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used as the context for inflating rows and for reading text colours from resources.
     */
    private SecondaryClassificationActivity activity;
    private DrawerLayout drawer;
    private List<ChannelModels> groups = new ArrayList<ChannelModels>();
    /**
     * Overwritten by setGroups and by each getGroupView call, so it ends up holding the item list
     * of whichever group was handled last.
     */
    List<ChannelModels.ChannelItem> currentChildren = new ArrayList<ChannelModels.ChannelItem>();
    /**
     * Filled by setGroups, keyed by group index from 0 to size minus 1, with each group's own item
     * list as the value.
     */
    Map<Integer, List<ChannelModels.ChannelItem>> childrenByGroup = new HashMap();
    /**
     * Becomes true on confirm and false on cancel.
     */
    private boolean confirmed;
    /**
     * Goes up by one on each confirm and is not reset anywhere in this class.
     */
    private int confirmCount;
    /**
     * Group and child position of the most recent checkbox click. Both start at 0, so a cancel
     * before any click targets group 0, child 0.
     */
    private int selectedGroup;
    private int selectedChild;

    //存已选中商品
    private List<ChannelModels.ChannelItem> selectedGoods = new ArrayList();

    class GroupViewHolder {
        TextView titleView;
    }

    class ChildViewHolder {
        CheckBox checkBox;
    }

    public FilterExpandableAdapter(SecondaryClassificationActivity activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
        // A transparent scrim leaves the content behind an open drawer undimmed.
        drawer.setScrimColor(Color.TRANSPARENT);
    }

    public int getConfirmCount(){
        return confirmCount;
    }

    public boolean isConfirmed(){
        return confirmed;
    }

    public int getSelectedGroup(){
        return selectedGroup;
    }
    public int getSelectedChild(){
        return selectedChild;
    }

    /**
     * Keeps the caller's list itself and does not call notifyDataSetChanged, so a list already on
     * screen only redraws when something else notifies.
     */
    public void setGroups(List<ChannelModels> groups) {
        this.groups = groups;
        for (int i = 0; i < groups.size(); i++) {
            currentChildren = groups.get(i).getItems();
            childrenByGroup.put(i, currentChildren);
        }
    }

    /**
     * The caller attaches this to its confirm and cancel buttons. Clicks from views with any other
     * id fall through the switch and do nothing.
     */
    public View.OnClickListener getMoreActionListener(){
        return moreActionListener;
    }

    View.OnClickListener moreActionListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.secondary_more_confirm:
                    confirmed = true;
                    confirmCount++;
                    Logger.e("screen","------screenChildConfirm:confirm");
                    Logger.e("screen","------goodsList:"+selectedGoods.size());
                    DataCache.getInstance().getNestedLists().add(selectedGoods);
                    drawer.closeDrawers();
                    break;
                case R.id.secondary_more_cancel:
                    confirmed = false;
                    // Cancel unchecks only the child at selectedGroup and selectedChild, and
                    // removes that child from selectedGoods.
                    if (groups != null && groups.size() > 0){
                        List<ChannelModels.ChannelItem> items = groups.get(selectedGroup).getItems();
                        if (selectedChild < items.size()) {
                            ChannelModels.ChannelItem item = items.get(selectedChild);
                            item.checked = false;
                            // Walks backwards so that removing index i does not shift entries that
                            // have not been checked yet. Every entry sharing the item's id is
                            // removed, not just the first.
                            for (int i = selectedGoods.size()-1;i >= 0; i--){
                                if (item.getId().equals(selectedGoods.get(i).getId())){
                                    selectedGoods.remove(i);
                                }
                            }
                        }
                    }
                    // Redraws the rows so the unticked CheckBox picks up the cleared checked flag.
                    notifyDataSetChanged();
                    drawer.closeDrawers();
                    break;
            }
        }
    };

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the group's item list, so it tracks any change to
        // that list.
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Standard holder reuse: a new row is inflated only when convertView is null, otherwise
        // the cached TextView comes from the tag.
        final GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.secondary_item_title, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.secondary_item_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        currentChildren = groups.get(groupPosition).getItems();
        holder.titleView.setText(groups.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.secondary_item_content, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.secondary_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(groups.get(groupPosition).getItems().get(childPosition).getName());
        final ChildViewHolder childHolder = holder;
        // A fresh listener is set on every bind, capturing this bind's positions, so a recycled
        // CheckBox always reports the row it now shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled itself, so this is the
                // new state.
                boolean checked = childHolder.checkBox.isChecked();
                if (checked){
                    groups.get(groupPosition).getItems().get(childPosition).checked = true;
                    childHolder.checkBox.setTextColor(activity.getResources().getColor(R.color.secondary_cancel));
                    selectedGoods.add(groups.get(groupPosition).getItems().get(childPosition));
                    Logger.e("screen","-------goodslist+:"+selectedGoods.size());
                }else {
                    groups.get(groupPosition).getItems().get(childPosition).checked = false;
                    childHolder.checkBox.setTextColor(activity.getResources().getColor(R.color.secondary_more_black));
                    for (int i = selectedGoods.size()-1;i >= 0; i--){
                        if (groups.get(groupPosition).getItems().get(childPosition).getId()
                                .equals(selectedGoods.get(i).getId())){
                            selectedGoods.remove(i);
                        }
                    }
                    Logger.e("screen","-------goodslist-:"+selectedGoods.size());
                }
                // Recorded in both directions; the cancel branch of moreActionListener reads these
                // two values.
                selectedGroup = groupPosition;
                selectedChild = childPosition;
            }
        });
        // Restores the row from the model because convertView may still show another item's state.
        // setChecked does not fire the OnClickListener, so this step leaves selectedGoods
        // unchanged.
        if (groups.get(groupPosition).getItems().get(childPosition).checked) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setTextColor(activity.getResources().getColor(R.color.secondary_cancel));
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setTextColor(activity.getResources().getColor(R.color.secondary_more_black));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable by the list; taps reach the CheckBox's own click listener
        // instead.
        return false;
    }
}
