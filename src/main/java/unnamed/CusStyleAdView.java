/*
 * An ad style view that adds no behaviour of its own. All of its work is done by BackAdStyleView
 * with the given container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 广告样式：把原生广告放进容器
 */
public class CusStyleAdView extends BackAdStyleView {

    public CusStyleAdView(Context context, ViewGroup container) {
        super(context, container);
    }
}
