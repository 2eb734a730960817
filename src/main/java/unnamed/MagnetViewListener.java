package unnamed;

import com.imuxuan.floatingview.FloatingMagnetView;

/**
 * 拖动回调接口
 */
public interface MagnetViewListener {
    //拖动开始
    void onDragStart(FloatingMagnetView v);

    //拖动结束
    void onDragEnd(FloatingMagnetView v);
}
