package com.lorvaria.cleaner.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.cleaner.R;
import com.test.rommatch.entity.AutoPermission;

import unnamed.ActivityResultNotifier;

public class AgainCheckAutoPermissionAdapter extends BaseQuickAdapter<AutoPermission, BaseViewHolder> {

    private int noFixNum;

    public AgainCheckAutoPermissionAdapter() {
        super(R.layout.dialog_again_check_auto_permission_item);
    }

    public int getNoFixNum() {
        return noFixNum;
    }

    @Override
    public void convert(BaseViewHolder holder, AutoPermission item) {
        holder.setText(R.id.tv_title, item.getTitle());

        if (ActivityResultNotifier.getInstance().isGranted(item.getPermissionType(), mContext)) {
            holder.setImageResource(R.id.iv_check, R.mipmap.dialog_again_check_auto_permission_checked);
        } else {
            noFixNum++;
            holder.setImageResource(R.id.iv_check, R.mipmap.dialog_again_check_auto_permission_tip);
        }
    }
}
