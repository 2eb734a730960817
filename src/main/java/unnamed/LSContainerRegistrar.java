/*
 * Supplies the LS container used by IModuleLSService: a white background, and a new
 * ContentLSFragment on each getContent call. The constructor is private, so register is the only
 * way an instance is created.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLSFragment;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

public final class LSContainerRegistrar implements LSContainer {

    private LSContainerRegistrar() {}

    public static void register() {
        try {
            // A NullPointerException from the lookup or the registration is logged rather than
            // thrown, so the caller continues without the container being set.
            ServiceLocator.get(IModuleLSService.class).setLSContainer(new LSContainerRegistrar());
        } catch (NullPointerException e) {
            ContentLog.developE(e);
        }
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Fragment getContent() {
        return new ContentLSFragment();
    }
}
