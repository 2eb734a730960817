/*
 * Implements VideoPlayerController without a real player. Playback events go to an optional
 * PlayerListener and some control actions to an optional PlayerUiListener. Every forwarding method
 * first checks that its listener is set. attachView, pause and show do nothing, and getPosition
 * returns the last int given to setState, 0 before any call.
 */
package unnamed;

import android.view.View;

public class PlayerListenerAdapter implements VideoPlayerController {

    private PlayerUiListener controlCallback = null;
    private PlayerListener playerCallback = null;
    /**
     * Last value from setState; getPosition returns it.
     */
    private int state;

    @Override
    public void onProgress(int position) {
        if (playerCallback != null) {
            playerCallback.onProgress(position);
        }
    }

    @Override
    public void onStateChanged(AdItem item, boolean playWhenReady, int playbackState) {
        if (playerCallback != null) {
            playerCallback.onStateChanged(item, playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (playerCallback != null) {
            playerCallback.onPlayingChanged(playing);
        }
    }

    /**
     * Reports loading with true to the UI listener, then completion to the player listener, in
     * that order.
     */
    @Override
    public void release() {
        if (controlCallback != null) {
            controlCallback.onLoadingChanged(true);
        }

        if (playerCallback != null) {
            playerCallback.onCompleted();
        }
    }

    @Override
    public void onItemChanged(AdItem item) {
        if (playerCallback != null) {
            playerCallback.onItemChanged(item);
        }
    }

    @Override
    public void attachView(View view) {

    }

    public void setState(int state) {
        this.state = state;
    }


    @Override
    public void pause() {
    }

    @Override
    public void show() {
    }

    /**
     * AppContextHolder.setEnabled(false) runs whether or not a UI listener is set; seekTo does the
     * same.
     */
    @Override
    public void hide() {
        AppContextHolder.setEnabled(false);
        if (controlCallback != null) {
            controlCallback.onClose();
        }
    }

    /**
     * The target position is reported as a buffering event; nothing is moved here.
     */
    @Override
    public void seekTo(int position) {
        AppContextHolder.setEnabled(false);
        if (playerCallback != null) {
            playerCallback.onBuffering(position);
        }
    }

    @Override
    public int getPosition() {
        return state;
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    @Override
    public void setPlayerListener(PlayerListener listener) {
        playerCallback = listener;
    }

    @Override
    public void setViewListener(PlayerUiListener listener) {
        controlCallback = listener;
    }

}
