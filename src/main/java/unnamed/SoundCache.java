package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundCache {
    public static final String CACHE_DIR = StringDecoder.decode("");
    public static final int CACHE_TIMEOUT = 1000 * 60 * 5;
    private static SoundCache instance;

    public static SoundCache getInstance(Context context) {
        if (instance == null) {
            instance = new SoundCache(context);
        }
        return instance;
    }

    private File cacheDir;

    private Map<String, MediaPlayer> players;

    private SoundCache(Context context) {
        String rootDirPath = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(rootDirPath, StringDecoder.decode(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    public void preload(String path) {
        LogUtils.logi(null, StringDecoder.decode("") + path);
        String filePath = DownloadCacheManager.hashedFileName(path);
        DownloadCacheManager.startDownload(path, filePath, task -> {
        });
    }

    public void releasePlayer(String path) {
        MediaPlayer player = players.remove(path);
        if (player != null) {
            player.release();
        }
    }

    public String getCachePath(String url) {
        return DownloadCacheManager.getDownloadPath(url);
    }

    public boolean isCached(String key) {
        return players.containsKey(key);
    }

    public boolean isCacheReady(String url) {
        File file = new File(DownloadCacheManager.getDownloadPath(url));
        return file.exists() && file.canRead();
    }

    public void clearAllCache() {
        LogUtils.logw(null, StringDecoder.decode(""));
        DownloadCacheManager.pauseAll();
    }

    public MediaPlayer takePlayer(String key) {
        if (players.containsKey(key)) {
            return players.remove(key);
        }
        return null;
    }

    public void createPlayer(Context context, String path) {
        MediaPlayer player = new CustomMediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        boolean prepared = false;
        try {
            Uri uri = Uri.parse(path);
            Log.i(null, StringDecoder.decode("") + uri);
            player.setDataSource(context, uri);
            prepared = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (prepared) {
            player.prepareAsync(); // 异步准备，reset() 后需要重新调用prepare()或prepareAsync()
            players.put(path, player);
            TaskRunner.runDelayed(new ExpireTask(path), 300000L);
        }
    }

    public void clearCacheFiles() {
        LogUtils.logw(null, StringDecoder.decode(""));
        DownloadCacheManager.resumeAll();
    }



    public final class ExpireTask implements Runnable {
        private final String key;
        public ExpireTask(String key) {
            this.key = key;
            LogUtils.logi(null, StringDecoder.decode(""));
        }
        @Override
        public void run() {
            LogUtils.logi(null, StringDecoder.decode(""));
            releasePlayer(key);
        }
    }
}
