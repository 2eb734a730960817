/*
 * Bindable row model for the "me" page list, with its own click navigation.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter;
import com.lorvaria.cleaner.R;

/**
 * "我的"页的一行：图标、标题；desc 是点击后打开的地址（路由）；visible 为是否有新内容
 */
public class MeItem implements MultiTypeAsyncAdapter.MultiTypeItem {

    private String title;
    private int iconRes;
    private boolean visible;
    private String desc;

    /**
     * The layout resource id doubles as the adapter's view type, so rows sharing this layout share
     * a type.
     */
    @Override
    public int getType() {
        return R.layout.item_me_layout;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** 打开 desc 指向的页面 */
    public void itemClick() {
        try {
            // Any exception from parsing or navigation is printed and swallowed, so a click never
            // crashes the page.
            RouterManager.getInstance().build(Uri.parse(TextUtils.isEmpty(desc) ? "" : desc)).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
