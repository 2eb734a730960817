/*
 * Wraps MediaPlayer so that listener callbacks which fire before a listener is set are held
 * instead of dropped. The constructor registers one PlayerListenerDispatcher as the real callback
 * for all five events, and the overridden setters only store the caller's listener in that
 * dispatcher. When an event arrives with no listener, the dispatcher keeps its latest arguments in
 * a pending holder. It replays that event once, then clears it, as soon as a matching non-null
 * listener is bound. release() detaches the listeners after the native player is released.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class CustomMediaPlayer extends MediaPlayer {
	
	private final PlayerListenerDispatcher listenerDispatcher = new PlayerListenerDispatcher();
	
	/**
	 * The super setters are required here because the overrides below only update the dispatcher,
	 * so calling them would never register it with MediaPlayer.
	 */
	public CustomMediaPlayer() {
		super.setOnBufferingUpdateListener(listenerDispatcher);
		super.setOnCompletionListener(listenerDispatcher);
		super.setOnVideoSizeChangedListener(listenerDispatcher);
		super.setOnErrorListener(listenerDispatcher);
		super.setOnPreparedListener(listenerDispatcher);
	}
	
	@Override public void release() {
		super.release();
		// Only the listeners are cleared; any pending events stay in place and would be replayed
		// to a listener bound afterwards.
		PlayerListenerDispatcher.releaseListeners(listenerDispatcher);
	}
	
	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		PlayerListenerDispatcher.setBufferingListener(listenerDispatcher, listener);
	}
	
	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		PlayerListenerDispatcher.setCompletionListener(listenerDispatcher, listener);
	}
	
	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		PlayerListenerDispatcher.setErrorListener(listenerDispatcher, listener);
	}
	
	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		PlayerListenerDispatcher.setPreparedListener(listenerDispatcher, listener);
	}
	
	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		PlayerListenerDispatcher.setSizeChangedListener(listenerDispatcher, listener);
	}
	
	/**
	 * Holds an event whose only argument is the player; prepared and completion events use it
	 * directly, and the other holders extend it.
	 */
	public static class PendingPlayerEvent {
		public MediaPlayer player;
	}
	
	// Forwards player callbacks to the registered listeners, or keeps the last event until a listener is set
	public static final class PlayerListenerDispatcher
			implements OnBufferingUpdateListener, OnPreparedListener, OnCompletionListener,
			           OnVideoSizeChangedListener, OnErrorListener {
		private OnBufferingUpdateListener bufferingListener;
		private OnPreparedListener        preparedListener;
		private OnCompletionListener      completionListener;
		private OnVideoSizeChangedListener sizeChangedListener;
		private OnErrorListener           errorListener;
		/**
		 * There is one pending holder per event type, each keeping only the newest unsent event; a
		 * later event overwrites it, and replay sets it back to null.
		 */
		private PendingPlayerEvent        pendingPrepared;
		private BufferingUpdateEvent      pendingBuffering;
		private PendingPlayerEvent        pendingCompletion;
		private ErrorEvent                pendingError;
		private SizeChangedEvent          pendingSizeChanged;
		
		/**
		 * These static entry points are used by the outer class, and each one delegates to the
		 * matching private method.
		 */
		private static void setBufferingListener(PlayerListenerDispatcher dispatcher, OnBufferingUpdateListener listener) {
			dispatcher.bindBufferingListener(listener);
		}
		
		private static void setCompletionListener(PlayerListenerDispatcher dispatcher, OnCompletionListener listener) {
			dispatcher.bindCompletionListener(listener);
		}
		
		private static void setPreparedListener(PlayerListenerDispatcher dispatcher, OnPreparedListener listener) {
			dispatcher.bindPreparedListener(listener);
		}
		
		private static void setSizeChangedListener(PlayerListenerDispatcher dispatcher,
				OnVideoSizeChangedListener listener) {
			dispatcher.bindSizeChangedListener(listener);
		}
		
		private static void setErrorListener(PlayerListenerDispatcher dispatcher, OnErrorListener listener) {
			dispatcher.bindErrorListener(listener);
		}
		
		private static void releaseListeners(PlayerListenerDispatcher dispatcher) {
			dispatcher.clearListeners();
		}
		
		/**
		 * A pending event is replayed only when the new listener is non-null, while binding null
		 * just detaches. For example, onBufferingUpdate(p, 40) with no listener stores 40; binding
		 * a listener then calls it with (p, 40) and clears the holder.
		 */
		private void bindBufferingListener(OnBufferingUpdateListener listener) {
			bufferingListener = listener;
			if (listener != null && pendingBuffering != null) {
				bufferingListener.onBufferingUpdate(pendingBuffering.player,
						pendingBuffering.bufferingPercent);
				pendingBuffering = null;
			}
		}
		
		private void bindCompletionListener(OnCompletionListener listener) {
			completionListener = listener;
			if (listener != null && pendingCompletion != null) {
				completionListener.onCompletion(pendingCompletion.player);
				pendingCompletion = null;
			}
		}
		
		private void bindErrorListener(OnErrorListener listener) {
			errorListener = listener;
			if (listener != null && pendingError != null) {
				errorListener.onError(pendingError.player, pendingError.what, pendingError.extra);
				pendingError = null;
			}
		}
		
		private void bindSizeChangedListener(OnVideoSizeChangedListener listener) {
			sizeChangedListener = listener;
			if (listener != null && pendingSizeChanged != null) {
				sizeChangedListener
						.onVideoSizeChanged(pendingSizeChanged.player, pendingSizeChanged.width,
								pendingSizeChanged.height);
				pendingSizeChanged = null;
			}
		}
		
		private void bindPreparedListener(OnPreparedListener listener) {
			this.preparedListener = listener;
			if (listener != null && pendingPrepared != null) {
				preparedListener.onPrepared(pendingPrepared.player);
				pendingPrepared = null;
			}
		}
		
		private void clearListeners() {
			bufferingListener = null;
			errorListener = null;
			preparedListener = null;
			completionListener = null;
			sizeChangedListener = null;
			LogUtils.logi(null, StringDecoder.decode(""));
		}
		
		@Override
		public void onBufferingUpdate(final MediaPlayer mediaPlayer, int i) {
			if (bufferingListener != null) {
				bufferingListener.onBufferingUpdate(mediaPlayer, i);
			} else {
				// The holder is reused rather than queued, so updates of 20 then 55 before any
				// listener is bound replay only 55.
				if (pendingBuffering == null) {
					pendingBuffering = new BufferingUpdateEvent();
				}
				pendingBuffering.player = mediaPlayer;
				pendingBuffering.bufferingPercent = i;
			}
			LogUtils.logi(null, StringDecoder.decode("") + i);
		}
		
		@Override public void onCompletion(final MediaPlayer mediaPlayer) {
			if (completionListener != null) {
				completionListener.onCompletion(mediaPlayer);
			} else {
				if (pendingCompletion == null) {
					pendingCompletion = new PendingPlayerEvent();
				}
				pendingCompletion.player = mediaPlayer;
			}
			LogUtils.logi(null, StringDecoder.decode(""));
		}
		
		/**
		 * Logs before dispatching, unlike the other callbacks. With no error listener it stores
		 * the error and returns false; MediaPlayer treats that as unhandled and goes on to fire
		 * onCompletion, which is then stored as pending too.
		 */
		@Override public boolean onError(final MediaPlayer mediaPlayer, int what, int extra) {
			LogUtils.logi(null, StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
			if (errorListener != null) {
				// The bound listener's return value decides whether MediaPlayer counts the error
				// as handled.
				return errorListener.onError(mediaPlayer, what, extra);
			}
			
			if (pendingError == null) {
				pendingError = new ErrorEvent();
			}
			pendingError.player = mediaPlayer;
			pendingError.what = what;
			pendingError.extra = extra;
			return false;
		}
		
		@Override public void onPrepared(final MediaPlayer mediaPlayer) {
			if (preparedListener != null) {
				preparedListener.onPrepared(mediaPlayer);
			} else {
				if (pendingPrepared == null) {
					pendingPrepared = new PendingPlayerEvent();
				}
				// Storing this lets a listener that is set after preparation has finished still
				// receive onPrepared once.
				pendingPrepared.player = mediaPlayer;
			}
			LogUtils.logi(null, StringDecoder.decode(""));
		}
		
		@Override public void onVideoSizeChanged(final MediaPlayer mediaPlayer, int width, int height) {
			if (sizeChangedListener != null) {
				sizeChangedListener.onVideoSizeChanged(mediaPlayer, width, height);
			} else {
				if (pendingSizeChanged == null) {
					pendingSizeChanged = new SizeChangedEvent();
				}
				// Only the last size is kept, so sizes of 640x360 then 1280x720 before binding
				// replay just 1280x720.
				pendingSizeChanged.player = mediaPlayer;
				pendingSizeChanged.width = width;
				pendingSizeChanged.height = height;
			}
			LogUtils.logi(null, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
		}
	}
	
	/**
	 * These pending holders carry the extra callback arguments, and the enclosing dispatcher reads
	 * their private fields directly.
	 */
	public static final class BufferingUpdateEvent extends PendingPlayerEvent {
		private int bufferingPercent;
	}
	
	public static final class ErrorEvent extends PendingPlayerEvent {
		private int what;
		private int extra;
	}
	
	public static final class SizeChangedEvent extends PendingPlayerEvent {
		private int width;
		private int height;
	}
}
