/*
 * A generic RecyclerView adapter in which each item names its own layout resource, used directly
 * as the view type. On binding, it walks the inflated row's view tree and fills every view whose
 * tag is a property name, reading that property from the item by reflection. A tap on the row
 * calls the item's itemClick or performClick method by name, so row behaviour lives in the item
 * classes and not in the adapter.
 */
package com.lorvaria.base.base.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Items of several kinds, each shown with its own layout (the item's type). The layout names the
 * item's values it shows in its views' tags: a TextView tagged "title" shows the item's title, an
 * ImageView tagged "icon" shows its icon (a drawable id or an address). A tap on the row calls the
 * item's itemClick() or performClick().
 */
public class MultiTypeAsyncAdapter extends BaseAdapter<MultiTypeAsyncAdapter.Item, MultiTypeAsyncAdapter.ViewHolder> {

    /** One row, shown with the layout it names. */
    public interface Item {
        /**
         * Zero is the default, and it reaches inflate as the layout id, so a usable item must
         * override this.
         */
        default int getLayoutId() {
            return 0;
        }
    }

    /** A row whose type is its layout, bound as the given variable. */
    public interface MultiTypeItem extends Item {
        int getType();

        int getVariableId();

        @Override
        default int getLayoutId() {
            return getType();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Applied to every holder on each bind, so setting it to false stops rows from being recycled
     * from then on.
     */
    private boolean isRecyclable = true;

    public MultiTypeAsyncAdapter(@NonNull DiffUtil.ItemCallback<Item> callback) {
        super(callback);
    }

    public void setSetIsRecyclable(boolean recyclable) {
        isRecyclable = recyclable;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so rows that share a layout share a pool of
        // recycled holders.
        return getItem(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated as given.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = getItem(position);
        holder.setIsRecyclable(isRecyclable);
        bindViews(holder.itemView, item);
        // The listener holds the item bound at this moment; a later rebind replaces it.
        holder.itemView.setOnClickListener(v -> click(item));
    }

    /**
     * Depth first over the row's views. A Button or EditText is a TextView too, so it gets text
     * the same way.
     */
    private static void bindViews(View view, Item item) {
        Object tag = view.getTag();
        if (tag instanceof String && !TextUtils.isEmpty((String) tag)) {
            Object value = valueOf(item, (String) tag);
            if (view instanceof TextView) {
                ((TextView) view).setText(value == null ? "" : String.valueOf(value));
            } else if (view instanceof ImageView && value != null) {
                // An Integer is taken as a drawable resource id; anything else (such as a URL
                // string or a Uri) is loaded through Glide.
                if (value instanceof Integer) {
                    ((ImageView) view).setImageResource((Integer) value);
                } else {
                    Glide.with(view.getContext()).load(value).into((ImageView) view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindViews(group.getChildAt(i), item);
            }
        }
    }

    /** The item's value of that name: its getter, or its field. */
    private static Object valueOf(Object item, String name) {
        // Example: the tag "title" gives the getter names getTitle and isTitle, and then the field
        // title. The tag must not be empty, which bindViews already checks.
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + cap, "is" + cap}) {
            try {
                // getMethod finds only public methods, including inherited ones, so a private
                // getter is skipped.
                Method method = item.getClass().getMethod(getter);
                return method.invoke(item);
            } catch (Exception ignored) {
            }
        }
        try {
            // Only public fields are found. If nothing matches, the view gets null.
            Field field = item.getClass().getField(name);
            return field.get(item);
        } catch (Exception ignored) {
        }
        return null;
    }

    private static void click(Item item) {
        // Tries itemClick first. A missing method moves on to performClick.
        for (String name : new String[]{"itemClick", "performClick"}) {
            try {
                item.getClass().getMethod(name).invoke(item);
                return;
            } catch (NoSuchMethodException ignored) {
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
