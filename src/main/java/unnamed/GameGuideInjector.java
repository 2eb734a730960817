/*
 * Overlays a full-screen GameGuideLayout on the decor view of each activity passed to onActivity.
 * The layout receives the SceneAdPath found as a Parcelable extra in the activity's intent, or a
 * new default path when the intent, its extras or that extra is missing or of another type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.GameGuideLayout;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public class GameGuideInjector implements ActivityCallback {
    public static final String pathKey = StringDecoder.decode("");

    @Override
    public void onActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        SceneAdPath sceneAdPath = null;
        if (bundle != null) {
            Parcelable object = bundle.getParcelable(StringDecoder.decode(""));
            if (object != null) {
                // An extra of any other Parcelable type is ignored, and the default path is used.
                if (object instanceof SceneAdPath) {
                    sceneAdPath = (SceneAdPath) object;
                }
            }
        }
        if (sceneAdPath == null) {
            sceneAdPath = new SceneAdPath();
        }
        final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        final GameGuideLayout guideLayout = new GameGuideLayout(activity, sceneAdPath);
        // Each call adds another layout on top, and nothing here removes it.
        rootView.addView(guideLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
