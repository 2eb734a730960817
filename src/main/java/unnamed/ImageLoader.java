package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载接口
 */
public interface ImageLoader {

    /**
     * 加载图片
     *
     * @param imageView 图片容器
     * @param imgUrl    图片地址
     */
    void loadImage(ImageView imageView, String imgUrl, Context context);

    void loadImageWithInfo(ImageView imageView, ImageRequest imageRequest, Context context);
}
