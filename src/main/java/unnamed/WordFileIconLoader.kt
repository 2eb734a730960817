/*
 * Shows the getWordRes icon in an ImageView whatever the path, and hands View loads to the
 * provider's view loader.
 */
package unnamed

import android.view.View
import android.widget.ImageView

import com.quavafen.base_clean.R

open class WordFileIconLoader : FileIconLoader() {

    override fun loadImage(filePath: String, imageView: ImageView) {
        // Falls back to ic_zfile_word when getWordRes returns -1.
        imageView.setImageResource(AppHolder.getConfig().resources.getWordRes().orDefault(R.drawable.ic_zfile_word))
    }

    override fun loadIntoView(filePath: String, view: View) {
        AppHolder.getLoaderProvider().getViewLoader().load(filePath, view)

    }
}
