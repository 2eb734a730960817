/*
 * A single run thread does the whole test in order: start notice, delay probe, download phase,
 * upload phase, then finish. Each phase runs only when the one before it gave a result, so one
 * failure turns every later speed into -1. A generation counter ties each run to its callbacks.
 * start and stop raise it, and every loop and every posted callback checks it, so an old run winds
 * down and its pending callbacks are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 网速测试：对给定地址测延迟（HEAD 请求到收到响应头的时间）、下载速度（多线程读响应体）和上传速度
 * （多线程 POST 数据），速度单位字节/秒。回调都在主线程。
 * 给定地址为空时取系统属性 {@link #URL_PROPERTY}；两者都没有则走失败回调（延迟 null，结果 -1）。
 */
public class SpeedTestManager {

    /** 测速地址为空时读取的系统属性 */
    public static final String URL_PROPERTY = "cleaner.speedtest.url";

    /**
     * Pause between onProgress reports while the transfer threads are still running.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;
    private static final int DELAY_TRIES = 3;
    /**
     * Size of each read and write, and the chunk length used for uploads.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    private final String url;
    private final int threadCount;
    private final long timeoutSeconds;
    private final SpeedTestListener listener;
    private final DelayResultCallback delayCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 每次 start/stop 加一：之前那次测速随之停下，还没送到主线程的回调作废 */
    private volatile int generation;
    /**
     * The run thread; only start and stop read or change it.
     */
    private Thread worker;

    private SpeedTestManager(Builder builder) {
        this.url = builder.url;
        // A thread count below one is raised to one, and a timeout of 0 or less falls back to 3
        // seconds.
        this.threadCount = Math.max(1, builder.threadCount);
        this.timeoutSeconds = builder.timeoutSeconds > 0 ? builder.timeoutSeconds : 3;
        this.listener = builder.listener;
        this.delayCallback = builder.delayCallback;
    }

    public void start() {
        // stop interrupts the previous run and raises generation, and the ++ below raises it
        // again, so the new run's number differs from every earlier one.
        stop();
        int run = ++generation;
        worker = new Thread(() -> runTest(run), "speed-test");
        worker.start();
    }

    public void stop() {
        generation++;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    private void runTest(int run) {
        post(run, () -> {
            if (listener != null) {
                listener.onStart();
            }
        });
        // An empty url falls back to the JVM system property. If that is empty too, no delay is
        // measured and both speeds come out as -1.
        String target = TextUtils.isEmpty(url) ? System.getProperty(URL_PROPERTY) : url;
        Long delay = TextUtils.isEmpty(target) ? null : measureDelay(run, target);
        post(run, () -> {
            if (delayCallback != null) {
                delayCallback.onDelayResult(delay);
            }
        });
        // Download runs only with a delay result, and upload runs only with a download result;
        // otherwise -1 is passed on. A stop before the first delay try also leaves the delay null.
        long down = delay == null ? -1 : measureSpeed(run, target, false, 0);
        long up = down < 0 ? -1 : measureSpeed(run, target, true, down);
        post(run, () -> {
            if (listener != null) {
                listener.onFinish(down, up);
            }
        });
    }

    /** 几次 HEAD 请求里最短的一次：打开连接到拿到响应码的毫秒数，失败返回 null */
    private Long measureDelay(int run, String target) {
        Long best = null;
        // The loop ends early once the run is cancelled, leaving best null if no try had finished.
        for (int i = 0; i < DELAY_TRIES && !cancelled(run); i++) {
            HttpURLConnection connection = null;
            try {
                long begin = now();
                connection = open(target);
                connection.setRequestMethod("HEAD");
                // getResponseCode performs the connect and the HEAD exchange, so the time covers
                // both. For example, tries of 120, 85 and 90 ms give 85.
                connection.getResponseCode();
                long cost = now() - begin;
                if (best == null || cost < best) {
                    best = cost;
                }
            } catch (IOException e) {
                // One failed try fails the whole probe and discards the earlier times.
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return best;
    }

    /**
     * threadCount 个线程同时下载（或上传），最长 timeoutSeconds 秒，返回传输的总字节数/用时；一个字节都没传成返回 -1
     */
    private long measureSpeed(int run, String target, boolean upload, long downSpeed) {
        AtomicLong bytes = new AtomicLong();
        long begin = now();
        // All transfer threads share this end time, for example 3000 ms after begin with the
        // default timeout.
        long deadline = begin + timeoutSeconds * 1000;
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < threadCount; i++) {
            // Every thread adds to the same AtomicLong, so the count is the total across threads.
            Thread thread = new Thread(() -> transfer(run, target, upload, bytes, deadline), "speed-test-" + i);
            threads.add(thread);
            thread.start();
        }
        // Polls until all threads finish or the run is cancelled. The interrupt from stop ends the
        // sleep and the loop.
        while (!cancelled(run) && anyAlive(threads)) {
            try {
                Thread.sleep(PROGRESS_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
            long speed = speedOf(bytes.get(), begin);
            post(run, () -> {
                if (listener != null) {
                    // During upload the first slot repeats the measured download speed; during
                    // download the second slot is 0.
                    listener.onProgress(upload ? downSpeed : speed, upload ? speed : 0);
                }
            });
        }
        // Waits for the threads so that the final count includes their last bytes.
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                break;
            }
        }
        // Speed is the total bytes over the time since begin. For example, 3,000,000 bytes in
        // 1,500 ms gives 2,000,000 bytes per second.
        return bytes.get() == 0 ? -1 : speedOf(bytes.get(), begin);
    }

    private void transfer(int run, String target, boolean upload, AtomicLong bytes, long deadline) {
        HttpURLConnection connection = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            connection = open(target);
            if (upload) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Chunked mode streams the body without a preset length, so writing can go on
                // until the deadline.
                connection.setChunkedStreamingMode(BUFFER_SIZE);
                try (OutputStream out = connection.getOutputStream()) {
                    // Bytes count as soon as the stream accepts them, before the server answers.
                    while (!cancelled(run) && now() < deadline) {
                        out.write(buffer);
                        bytes.addAndGet(buffer.length);
                    }
                }
                // Reading the response code completes the POST exchange before disconnect.
                connection.getResponseCode();
            } else {
                try (InputStream in = connection.getInputStream()) {
                    int read;
                    // Cancellation and the deadline are checked only between reads, so a blocked
                    // read can run up to the read timeout past the deadline.
                    while (!cancelled(run) && now() < deadline
                            && (read = in.read(buffer)) != -1) {
                        bytes.addAndGet(read);
                    }
                }
            }
        } catch (IOException e) {
            // A failing thread keeps the bytes it already added, and the other threads carry on.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpURLConnection open(String target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // Connect and read timeouts both equal the test timeout in milliseconds. Caches are off so
        // that every byte crosses the network.
        connection.setConnectTimeout((int) (timeoutSeconds * 1000));
        connection.setReadTimeout((int) (timeoutSeconds * 1000));
        connection.setUseCaches(false);
        return connection;
    }

    private static boolean anyAlive(List<Thread> threads) {
        for (Thread thread : threads) {
            if (thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** 毫秒时间：按墙上时钟计，网络传输是真实耗时 */
    private static long now() {
        return new Date().getTime();
    }

    private static long speedOf(long bytes, long begin) {
        // Elapsed time is at least 1 ms, which avoids dividing by zero. The result is whole bytes
        // per second.
        long elapsed = Math.max(1, now() - begin);
        return bytes * 1000 / elapsed;
    }

    private boolean cancelled(int run) {
        // A run counts as cancelled once start or stop has moved generation past it.
        return run != generation;
    }

    private void post(int run, Runnable runnable) {
        // Cancellation is checked again on the main thread, so a callback queued before stop never
        // reaches the listener.
        mainHandler.post(() -> {
            if (!cancelled(run)) {
                runnable.run();
            }
        });
    }

    /** 延迟结果（毫秒），失败为 null */
    public interface DelayResultCallback {
        void onDelayResult(Long delayMillis);
    }

    public static class Builder {
        private String url;
        /**
         * These defaults match the constructor's fallbacks: one thread and a 3-second timeout.
         */
        private int threadCount = 1;
        private long timeoutSeconds = 3;
        private SpeedTestListener listener;
        private DelayResultCallback delayCallback;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setTimeout(long timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public Builder setListener(SpeedTestListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder onDelayResult(DelayResultCallback callback) {
            this.delayCallback = callback;
            return this;
        }

        public SpeedTestManager build() {
            return new SpeedTestManager(this);
        }
    }
}
