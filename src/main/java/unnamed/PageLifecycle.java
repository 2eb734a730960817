/*
 * Callbacks that a page implements to follow resume, pause, destroy and activity results forwarded
 * from its host.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * 页面生命周期监听
 */
public interface PageLifecycle {

    void resume();

    void pause();

    void destroy();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
