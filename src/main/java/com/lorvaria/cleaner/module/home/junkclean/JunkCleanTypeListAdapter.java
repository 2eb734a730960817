/*
 * Backs an expandable list whose groups come from mGroupList and whose rows come from mItemList,
 * keyed by the group object itself. Tick state lives on the JunkCleanInfo objects. A click flips
 * item flags, refreshGroup or toggleGroup brings the group's flag into line, notifyDataSetChanged
 * redraws, and the listener gets the new total from getTotalSize. getGroupStatus turns a group's
 * item flags, or its unfinished scan, into one of the four STATUS values that bindFinishIcon
 * draws. The lists are kept as given and not copied, so the caller's later changes show on the
 * next redraw.
 */
package com.lorvaria.cleaner.module.home.junkclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BitmapSaver;

/**
 * The junk clean list: a group per junk type, its items below it. Each group and item can be
 * ticked; a group's size is the size of its ticked items, and the total is what Clean frees.
 */
public class JunkCleanTypeListAdapter extends BaseExpandableListAdapter {

    /**
     * Group states from getGroupStatus. LOADING holds only while the adapter is not in result mode
     * and the group's scan has not finished; otherwise the state is ALL, PART or NONE, by how many
     * items are ticked.
     */
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_ALL = 1;
    public static final int STATUS_PART = 2;
    /**
     * Also the state of a group with no items, since nothing in it is ticked.
     */
    public static final int STATUS_NONE = 3;

    /**
     * Callbacks to the screen. Every call is skipped while no listener is set, and after release.
     */
    public interface ItemListener {
        /** An app whose system cache size must be read again when the screen comes back. */
        void onCacheAdded(String packageName);

        /**
         * Gets getTotalSize after each tick change: the sum over all groups of their ticked items.
         */
        void onSelectionChanged(long cleanSize);

        /**
         * Called whenever a group is expanded or collapsed.
         */
        void onRefresh();
    }

    /**
     * Views of one group row, found once when the row is inflated and kept in the row's tag, so
     * recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView groupName;
        public ImageView expandIcon;
        public TextView groupSize;
        public View loadView;
        public ImageView finishIcon;
        public View contentView;
    }

    private Context mContext;
    private List<JunkCleanInfo> mGroupList;
    /**
     * Keyed by group instance. JunkCleanInfo has no equals or hashCode, so a lookup matches only
     * the very object held in mGroupList.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> mItemList;
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> mSecondItemList;
    private ItemListener mListener;
    /**
     * Size text colour; 0 keeps the colour from the layout.
     */
    private int mColor;
    private boolean mResultMode;

    public JunkCleanTypeListAdapter(Context context, List<JunkCleanInfo> groupList,
                                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemList,
                                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList) {
        mContext = context;
        mGroupList = groupList;
        mItemList = itemList;
        mSecondItemList = secondItemList;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setListener(ItemListener listener) {
        mListener = listener;
    }

    /** Once the scan is over the groups show their tick boxes instead of the loading mark. */
    public void setResultMode(boolean resultMode) {
        mResultMode = resultMode;
    }

    public ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /** Size of all ticked items. */
    public long getTotalSize() {
        long total = 0;
        // A null group list gives 0. Example: group A with ticked items of 10 and 5 and an
        // unticked one of 8, plus group B with one ticked item of 7, gives 15 + 7 = 22.
        if (mGroupList == null) {
            return 0;
        }
        for (JunkCleanInfo group : mGroupList) {
            total += getChosenSize(group);
        }
        return total;
    }

    /**
     * Sums only the ticked items of the group and never reads the group's own fileSize, so the
     * figure follows the ticks at once. A null map, a group absent from it or a null entry adds
     * nothing.
     */
    private long getChosenSize(JunkCleanInfo group) {
        long size = 0;
        List<JunkCleanInfo> items = mItemList == null ? null : mItemList.get(group);
        if (items != null) {
            for (JunkCleanInfo item : items) {
                if (item != null && item.isChoosed()) {
                    size += item.getFileSize();
                }
            }
        }
        return size;
    }

    /** Sets the group of the type to the size of its items, ticked when all of them are. */
    public void refreshGroup(IJunkType type) {
        // Types are compared by reference, and every group of that type is updated. mGroupList
        // must not be null here.
        for (JunkCleanInfo group : mGroupList) {
            if (group.getType() != type) {
                continue;
            }
            List<JunkCleanInfo> items = mItemList.get(group);
            long size = 0;
            // Starts true only for a non-empty list, then is ANDed with each item's tick, so one
            // unticked item makes it false.
            boolean allChosen = items != null && !items.isEmpty();
            if (items != null) {
                for (JunkCleanInfo item : items) {
                    // Unlike getChosenSize, this adds every item, ticked or not.
                    size += item.getFileSize();
                    allChosen &= item.isChoosed();
                }
            }
            group.setFileSize(size);
            // With no items the group keeps its current tick, and its size becomes 0.
            if (items != null && !items.isEmpty()) {
                group.setIsChoosed(allChosen);
            }
        }
    }

    public int getGroupStatus(int groupPosition) {
        JunkCleanInfo group = mGroupList.get(groupPosition);
        // In result mode the scan flag is ignored, so groups always show a tick state.
        if (!mResultMode && !group.isScanFinish()) {
            return STATUS_LOADING;
        }
        List<JunkCleanInfo> items = mItemList.get(group);
        int chosen = 0;
        int count = items == null ? 0 : items.size();
        if (items != null) {
            for (JunkCleanInfo item : items) {
                if (item.isChoosed()) {
                    chosen++;
                }
            }
        }
        // count > 0 keeps an empty group from counting as all ticked. Example: 3 items with 2
        // ticked gives PART, and 0 ticked gives NONE.
        if (count > 0 && chosen == count) {
            return STATUS_ALL;
        }
        return chosen > 0 ? STATUS_PART : STATUS_NONE;
    }

    public void bindFinishIcon(ImageView icon, int status) {
        switch (status) {
            case STATUS_LOADING:
                // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift
                // when loading ends. The early return skips the VISIBLE below.
                icon.setVisibility(View.INVISIBLE);
                return;
            case STATUS_ALL:
                icon.setImageResource(R.mipmap.junk_clean_check_on);
                break;
            case STATUS_PART:
                icon.setImageResource(R.mipmap.junk_clean_check_part);
                break;
            // Any value other than the three above draws the unticked icon.
            default:
                icon.setImageResource(R.mipmap.junk_clean_check_off);
                break;
        }
        icon.setVisibility(View.VISIBLE);
    }

    /** Shows the size of the group's ticked items. */
    public void bindSize(JunkCleanInfo group, TextView sizeView) {
        // Joins the two strings formatSize returns for the ticked total, so a group with nothing
        // ticked shows the formatted zero.
        String[] size = BitmapSaver.formatSize(getChosenSize(group), 1);
        sizeView.setText(size[0] + size[1]);
        if (mColor != 0) {
            sizeView.setTextColor(mColor);
        }
    }

    /**
     * Drops the listener and context. Later ticks and expand or collapse events then reach no
     * listener.
     */
    public void release() {
        mListener = null;
        mContext = null;
    }

    @Override
    public int getGroupCount() {
        return mGroupList == null ? 0 : mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<JunkCleanInfo> items = mItemList == null ? null : mItemList.get(mGroupList.get(groupPosition));
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects the group to have a list in mItemList, which holds for any position within
        // getChildrenCount.
        return mItemList.get(mGroupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.junk_clean_expandable_group, parent, false);
            holder = createViewHolder();
            holder.groupName = convertView.findViewById(R.id.junk_clean_group_name);
            holder.expandIcon = convertView.findViewById(R.id.junk_clean_group_expand);
            holder.groupSize = convertView.findViewById(R.id.junk_clean_group_size);
            holder.loadView = convertView.findViewById(R.id.junk_clean_group_load);
            holder.finishIcon = convertView.findViewById(R.id.junk_clean_group_finish);
            holder.contentView = convertView.findViewById(R.id.junk_clean_group_content);
            // Attached once per inflated row. It reads the group from the tag, which each bind
            // below resets, so a recycled row toggles the group it now shows.
            holder.finishIcon.setOnClickListener(v -> toggleGroup((JunkCleanInfo) v.getTag()));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JunkCleanInfo group = mGroupList.get(groupPosition);
        holder.groupName.setText(group.getName());
        holder.finishIcon.setTag(group);
        // One status drives both the tick icon and the loading mark, which shows only while
        // loading.
        int status = getGroupStatus(groupPosition);
        bindFinishIcon(holder.finishIcon, status);
        holder.loadView.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        // Hidden but still taking space when the group has no rows, so group names stay aligned.
        holder.expandIcon.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.expandIcon.setImageResource(isExpanded ? R.mipmap.common_group_up : R.mipmap.common_group_down);
        bindSize(group, holder.groupSize);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows keep no holder, so each bind looks up its views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.junk_clean_expandable_child, parent, false);
        }
        JunkCleanInfo item = (JunkCleanInfo) getChild(groupPosition, childPosition);
        ImageView icon = convertView.findViewById(R.id.junk_clean_item_icon);
        if (item.getIcon() != 0) {
            icon.setImageResource(item.getIcon());
        }
        ((TextView) convertView.findViewById(R.id.junk_clean_item_name)).setText(item.getName());
        String[] size = BitmapSaver.formatSize(item.getFileSize(), 1);
        ((TextView) convertView.findViewById(R.id.junk_clean_item_size)).setText(size[0] + size[1]);
        ImageView check = convertView.findViewById(R.id.junk_clean_item_check);
        check.setImageResource(item.isChoosed() ? R.mipmap.junk_clean_check_on : R.mipmap.junk_clean_check_off);
        // Set on every bind, so the listener captures this row's current item and not the item the
        // recycled view held before.
        check.setOnClickListener(v -> toggleItem(item));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /** Ticks or unticks one item. */
    public void toggleItem(JunkCleanInfo item) {
        // refreshGroup must run before notifyDataSetChanged, so the group row redraws with the
        // updated tick and size.
        item.setIsChoosed(!item.isChoosed());
        refreshGroup(item.getType());
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSelectionChanged(getTotalSize());
        }
    }

    /** Ticks or unticks every item of the group that has files. */
    public void toggleGroup(JunkCleanInfo group) {
        // A null tag, or a group whose scan is still running outside result mode, is ignored. This
        // is the same test getGroupStatus uses for LOADING.
        if (group == null || (!mResultMode && !group.isScanFinish())) {
            return;
        }
        // The new state is the opposite of the group's flag, not of its items' flags. Example: for
        // an unticked group with items of 4 KB and 0 B, only the 4 KB item is ticked; the empty
        // item keeps whatever tick it had.
        boolean choose = !group.isChoosed();
        List<JunkCleanInfo> items = mItemList.get(group);
        if (items != null) {
            for (JunkCleanInfo item : items) {
                if (item.getFileSize() > 0L) {
                    item.setIsChoosed(choose);
                }
            }
        }
        // Set directly, not through refreshGroup, so the flag follows the click even when some
        // items were left as they were.
        group.setIsChoosed(choose);
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSelectionChanged(getTotalSize());
        }
    }
}
