/*
 * Binds each AutoPermission row to its title and to a checked or tip icon, depending on whether
 * ActivityResultNotifier reports the permission as granted right now. While binding, it keeps a
 * set of the items last seen as not granted. getNoFixNum reports that set's size, and set
 * membership follows AutoPermission's equals and hashCode.
 */
package com.lorvaria.cleaner.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.cleaner.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.HashSet;
import java.util.Set;

import unnamed.ActivityResultNotifier;

public class AgainCheckAutoPermissionAdapter extends BaseQuickAdapter<AutoPermission, BaseViewHolder> {

    // 每项只记一次：行会因滑动、刷新而多次绑定
    private final Set<AutoPermission> noFixItems = new HashSet<>();

    public AgainCheckAutoPermissionAdapter() {
        super(R.layout.dialog_again_check_auto_permission_item);
    }

    /**
     * Counts only rows that have been bound. A permission granted later leaves the set only when
     * its row is bound again, so the caller should refresh the adapter before reading the count.
     */
    public int getNoFixNum() {
        return noFixItems.size();
    }

    @Override
    public void convert(BaseViewHolder holder, AutoPermission item) {
        holder.setText(R.id.tv_title, item.getTitle());

        // The grant state is queried fresh on every bind, so notifyDataSetChanged after returning
        // from settings updates both the icon and the count.
        if (ActivityResultNotifier.getInstance().isGranted(item.getPermissionType(), mContext)) {
            noFixItems.remove(item);
            holder.setImageResource(R.id.iv_check, R.mipmap.dialog_again_check_auto_permission_checked);
        } else {
            noFixItems.add(item);
            holder.setImageResource(R.id.iv_check, R.mipmap.dialog_again_check_auto_permission_tip);
        }
    }
}
