/*
 * Declares a playback controller that the player feeds with position, state, playing and item
 * changes. A view is bound to it by attachView, and it can pause, seek, show and hide. It reports
 * onward through two listeners set by setters: PlayerListener for playback events such as
 * completion and buffering, and PlayerUiListener for loading and close.
 */
package unnamed;

import android.view.View;

/**
 * 过程控制器：进度、状态和结束通过 {@link PlayerListener} 报告
 */
public interface VideoPlayerController {

    void onProgress(int position);

    void onStateChanged(AdItem item, boolean playWhenReady, int playbackState);

    void onPlayingChanged(boolean playing);

    void release();

    void onItemChanged(AdItem item);

    void attachView(View view);

    void pause();

    void show();

    void hide();

    void seekTo(int position);

    int getPosition();

    void setPlayerListener(PlayerListener listener);

    void setViewListener(PlayerUiListener listener);

    interface PlayerListener {
        void onCompleted();

        void onProgress(int progressPercentage);

        void onStateChanged(AdItem item, boolean isPlaying, int stateCode);

        void onItemChanged(AdItem item);

        void onBuffering(int percentage);

        void onPlayingChanged(boolean start);
    }

    interface PlayerUiListener {
        void onLoadingChanged(boolean loading);

        void onClose();
    }
}
