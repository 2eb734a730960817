/*
 * Base for loaders that put a file's icon into an ImageView or a View.
 */
package unnamed

import android.view.View
import android.widget.ImageView

/**
 * 加载文件 Icon 的核心类。
 */
abstract class FileIconLoader {

    /**
     * Only -1 maps to defaultIcon; any other Int, 0 included, passes through unchanged.
     */
    fun Int.orDefault(defaultIcon: Int): Int {
        return if (this == -1) {
            defaultIcon
        } else {
            this
        }
    }

    abstract fun loadImage(filePath: String, imageView: ImageView)

    abstract fun loadIntoView(filePath: String, view: View)
}
