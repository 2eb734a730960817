/*
 * Lays out a list of apps as a grid of icons, where each list row shows up to five apps and
 * getCount adds two extra rows beyond those needed. The caller sets the items, and getView reads
 * them by index, then recycles or inflates a row view and fills its cells from the slice of the
 * list that row covers.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.view.CPUCoolerListItem;

import java.util.ArrayList;

public class CpuCoolerAdapter extends BaseAdapter {

    /**
     * Apps per row, which both getCount and getView divide the list by; getView also stops at the
     * row's child count, so items beyond the layout's cell count are not shown.
     */
    private final int rowSize;

    private ArrayList<BoostAppInfo> cpuItems;
    private Context context;
    private LayoutInflater inflater;
    private int itemHeight;

    public CpuCoolerAdapter(Context context) {
        this.rowSize = 5;
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);

        itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.cpu_cooler_listitem_height);
    }

    /**
     * Drops the list, context and inflater, after which getView can neither read items nor inflate
     * new rows, so call it only when the adapter is done.
     */
    public void clear() {
        cpuItems = null;
        context = null;
        inflater = null;
    }

    public ArrayList<BoostAppInfo> getItems() {
        return cpuItems;
    }

    public boolean hasItems() {
        return cpuItems != null && !cpuItems.isEmpty();
    }

    /**
     * Only swaps the reference; the caller must notify the list view for the new rows to appear.
     */
    public void setItems(ArrayList<BoostAppInfo> items) {
        cpuItems = items;
    }

    @Override
    public int getCount() {
        int result;
        if (cpuItems != null) {
            int size = cpuItems.size();
            // Rounds up and adds two: for 12 items, 12 / 5 = 2, the remainder 2 makes it 3, and
            // adding 2 gives 5 rows. Rows 3 and 4 start at indices 15 and 20, past the end, so
            // getView hides them.
            result = size / rowSize;
            if (size % rowSize != 0) {
                result++;
            }
            result += 2;
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CPUCoolerListItem listItem;
        if (convertView != null && convertView instanceof CPUCoolerListItem) {
            listItem = (CPUCoolerListItem) convertView;
            listItem.reset();
        } else {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            listItem = (CPUCoolerListItem) inflater.inflate(R.layout.cpu_cooler_list_item, null);
            listItem.setLayoutParams(layoutParams);
        }
        final int size = cpuItems.size();
        // A row at position covers indices position * 5 through position * 5 + 4, so row 2 covers
        // 10 to 14.
        int position2 = position * rowSize;
        int end = (position + 1) * rowSize - 1;
        if (position2 < size) {
            listItem.setVisibility(View.VISIBLE);
            final int cellNum = listItem.getChildCount();
            for (int cellIndex = 0; position2 <= end && cellIndex < cellNum; position2++, cellIndex++) {
                ViewGroup cell = (ViewGroup) listItem.getChildAt(cellIndex);
                ImageView icon = (ImageView) cell.getChildAt(0);
                if (position2 < size) {
                    BoostAppInfo info = cpuItems.get(position2);
                    cell.setVisibility(View.VISIBLE);
                    icon.setImageDrawable(PackageUtils.getAppIcon(icon.getContext(), info.getPackageName()));
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space, so a partial last
                    // row stays aligned with the full rows above.
                    cell.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            listItem.setVisibility(View.INVISIBLE);
        }
        return listItem;
    }
}
