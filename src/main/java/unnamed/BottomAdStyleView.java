/*
 * BackAdStyleView under another name: same constructor and same rendering, with nothing
 * overridden.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 广告样式：把原生广告放进容器
 */
public class BottomAdStyleView extends BackAdStyleView {

    public BottomAdStyleView(Context context, ViewGroup container) {
        super(context, container);
    }
}
