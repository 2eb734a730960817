/*
 * Binds each PermissionItem row to its icon, title and description. It shows either the jump_fix
 * button or the has_fix mark, depending on the permission's live grant state. Taps on jump_fix are
 * sent to the adapter's item-child click listener.
 */
package com.lorvaria.cleaner.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.cleaner.R;

import unnamed.ActivityResultNotifier;
import unnamed.PermissionItem;

public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    public PermissionAdapter() {
        super(R.layout.adpater_permission_item);
    }

    /**
     * The data is unchanged; re-binding only makes convert query each row's grant state again.
     */
    public void reset() {
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, PermissionItem item) {
        holder.setImageResource(R.id.iv_left_icon, item.getIconRes())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDescription());

        // The state is read at bind time, so a permission granted elsewhere shows up only after
        // the row is bound again, for example through reset.
        if (ActivityResultNotifier.getInstance().isGranted(item.permission.getPermissionType(), mContext)) {
            holder.setVisible(R.id.jump_fix, false);
            holder.setVisible(R.id.has_fix, true);
        } else {
            holder.setVisible(R.id.jump_fix, true);
            holder.setVisible(R.id.has_fix, false);
        }
        // Registered on every bind, even when the button is hidden; a hidden view receives no
        // taps.
        holder.addOnClickListener(R.id.jump_fix);
    }
}
