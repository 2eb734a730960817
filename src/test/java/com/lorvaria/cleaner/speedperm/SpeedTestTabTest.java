/*
 * These tests run SpeedTestManager and the speed tab against an HttpServer on a free loopback
 * port. Its /file handler counts POST body bytes, answers HEAD with no body, and streams each GET
 * as CHUNKS chunks with pauses, stamping the first GET and the last flush in wall-clock
 * milliseconds. Tests point the manager at the server through URL_PROPERTY, which is cleared after
 * each test, then wait in real time while draining the main looper so worker threads can finish.
 * The expected download speed is bounded by these server timestamps; the failure test uses a port
 * nothing listens on.
 */
package com.lorvaria.cleaner.speedperm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.home.speed.SpeedFragment;
import com.lorvaria.cleaner.module.home.speed.SpeedTestView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import unnamed.AppSettings;
import unnamed.SpeedTestListener;
import unnamed.SpeedTestManager;
import unnamed.StringDecoder;

/**
 * The speed test tab against a local HTTP server on 127.0.0.1 (the URL the code gives is hidden, so
 * SpeedTestManager takes it from its system property).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTabTest {

    /**
     * 16 KiB per chunk and 16 chunks give BODY = 262144 bytes per GET.
     */
    private static final int CHUNK = 16 * 1024;
    private static final int CHUNKS = 16;
    private static final int BODY = CHUNK * CHUNKS;
    /**
     * The download test counts BODY × THREADS = 786432 bytes as served, one full body per thread.
     */
    private static final int THREADS = 3;

    private HttpServer server;
    private ActivityController<HomeActivity> home;
    /**
     * firstGet stays 0 until the first GET; compareAndSet keeps only the earliest. Atomic because
     * handlers run on pool threads.
     */
    private final AtomicLong firstGet = new AtomicLong();
    /**
     * Overwritten after each flush, so it ends as the time of the last chunk sent by any thread.
     */
    private final AtomicLong lastByte = new AtomicLong();
    /**
     * Running total of upload bytes received across all POSTs.
     */
    private final AtomicLong uploaded = new AtomicLong();

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, read back in pointAtServer; backlog 0 uses the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] buffer = new byte[CHUNK];
                try (InputStream in = exchange.getRequestBody()) {
                    int read;
                    // Reads to end of stream so the whole upload is counted before replying.
                    while ((read = in.read(buffer)) != -1) {
                        uploaded.addAndGet(read);
                    }
                }
                // A length of -1 sends the reply with no body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            firstGet.compareAndSet(0, now());
            // A fixed length of BODY lets the client know the download size in advance.
            exchange.sendResponseHeaders(200, BODY);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] chunk = new byte[CHUNK];
                for (int i = 0; i < CHUNKS; i++) {
                    // No pause before the first chunk, so each GET takes at least 15 × 25 ms = 375
                    // ms.
                    if (i > 0) {
                        Thread.sleep(25);
                    }
                    out.write(chunk);
                    out.flush();
                    lastByte.set(now());
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the executor thread can see it.
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        // A cached pool lets the three GETs be served at once, which the timing bounds depend on.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps later tests from inheriting this server's URL.
        System.clearProperty(SpeedTestManager.URL_PROPERTY);
    }

    private void pointAtServer() {
        System.setProperty(SpeedTestManager.URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/file");
    }

    @Test
    public void downloadSpeedIsTheServedBytesOverTheTime() {
        pointAtServer();
        // MIN_VALUE marks no result yet, so even a -1 result is seen as finished.
        long[] result = {Long.MIN_VALUE, Long.MIN_VALUE};
        Long[] delay = {null};
        long[] uploadSeen = {0};
        long begin = now();
        SpeedTestManager manager = new SpeedTestManager.Builder()
                .onDelayResult(d -> delay[0] = d)
                .setListener(new SpeedTestListener() {
                    @Override public void onStart() { }
                    @Override public void onProgress(long downSpeed, long upSpeed) {
                        // Keeps only the first moment upload speed is positive, marking the end of
                        // the download.
                        if (upSpeed > 0 && uploadSeen[0] == 0) {
                            uploadSeen[0] = now();
                        }
                    }
                    @Override public void onFinish(long downSpeed, long upSpeed) {
                        result[0] = downSpeed;
                        result[1] = upSpeed;
                    }
                })
                .setUrl(StringDecoder.decode(""))
                .setThreadCount(THREADS)
                .setTimeout(3L)
                .build();
        manager.start();
        // Blocks, while draining the looper, until onFinish has written the download speed.
        waitFor(() -> result[0] != Long.MIN_VALUE);
        // the download is over before the upload reports its first progress
        long untilUpload = uploadSeen[0] - begin;

        assertNotNull("latency measured", delay[0]);
        // 262144 × 3 = 786432 bytes.
        long served = (long) BODY * THREADS;
        // From the start of the first GET to the last flush, which is no longer than the client's
        // download time.
        long serving = lastByte.get() - firstGet.get();
        // the manager's download time lies between the server's serving time and the start of the upload
        assertTrue("speed " + result[0] + " >= served/time until the upload",
                uploadSeen[0] > 0 && result[0] >= served * 1000L / untilUpload);
        assertTrue("speed " + result[0] + " <= served/serving time",
                result[0] <= served * 1000L / serving * 11 / 10);
        // Both the reported upload speed and the bytes the server received must be positive.
        assertTrue("upload measured", result[1] > 0 && uploaded.get() > 0);
    }

    @Test
    public void theTabShowsTheResultOfALocalServer() {
        pointAtServer();
        SpeedFragment fragment = openTab();
        View start = fragment.requireView().findViewById(R.id.start_speed);
        // The click starts a real test; waitFor keeps draining the looper until the result view
        // appears.
        start.performClick();
        View result = fragment.requireView().findViewById(R.id.speed_result_view);
        waitFor(() -> result.getVisibility() == View.VISIBLE);

        TextView download = fragment.requireView().findViewById(R.id.download_desc);
        TextView unit = fragment.requireView().findViewById(R.id.download_unit);
        // The number shown must parse as a positive value.
        assertTrue(Double.parseDouble(download.getText().toString()) > 0);
        assertTrue(unit.getText().toString().endsWith("B/s"));
        TextView delay = fragment.requireView().findViewById(R.id.delay_desc);
        assertTrue(delay.getText().length() > 0);
        // over 100 Mbps by the tab's reckoning the dial goes on from where the lower range ends
        float gauge = ((SpeedTestView) fragment.requireView().findViewById(R.id.speed_test_view)).getPercent();
        // Strictly between 0 and 1, so the dial is neither empty nor full.
        assertTrue("gauge " + gauge, gauge > 0f && gauge < 1f);

        // leaving within half a second of the result leaves no work for the closed screen
        home.pause().stop().destroy();
        // One simulated second runs tasks posted for later, which now meet a destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void aFailedConnectionGoesTheErrorPath() throws Exception {
        int closedPort;
        // The socket is bound and then closed by try-with-resources, leaving a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(SpeedTestManager.URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/file");
        long[] result = {Long.MIN_VALUE, Long.MIN_VALUE};
        // Starts non-null so assertNull proves the callback delivered null.
        Long[] delay = {0L};
        new SpeedTestManager.Builder()
                .onDelayResult(d -> delay[0] = d)
                .setListener(new SpeedTestListener() {
                    @Override public void onStart() { }
                    @Override public void onProgress(long downSpeed, long upSpeed) { }
                    @Override public void onFinish(long downSpeed, long upSpeed) {
                        result[0] = downSpeed;
                        result[1] = upSpeed;
                    }
                })
                .setUrl(StringDecoder.decode(""))
                .setThreadCount(THREADS)
                .setTimeout(3L)
                .build()
                .start();
        waitFor(() -> result[0] != Long.MIN_VALUE);
        assertNull(delay[0]);
        // A failed connection reports -1 for both speeds.
        assertEquals(-1L, result[0]);
        assertEquals(-1L, result[1]);

        // the tab shows the failure: no result, and the next tap starts a new test
        SpeedFragment fragment = openTab();
        View start = fragment.requireView().findViewById(R.id.start_speed);
        start.performClick();
        // Two real seconds of draining, long enough for the failure to reach the tab.
        idle(2000);
        assertEquals(View.INVISIBLE, fragment.requireView().findViewById(R.id.speed_result_view).getVisibility());
        assertEquals("", ((TextView) fragment.requireView().findViewById(R.id.download_desc)).getText().toString());
    }

    /** the speed test tab (id 3) opened from the home screen's tabs */
    private SpeedFragment openTab() {
        // The Speed entry is at index 1, which is the tab selected below.
        AppSettings.saveTabJson("["
                + "{\"id\":2,\"type\":1,\"index\":0,\"title\":\"Note\",\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"},"
                + "{\"id\":3,\"type\":1,\"index\":1,\"title\":\"Speed\",\"iconSelected\":\"\",\"iconUnSelect\":\"\",\"url\":\"\"}]");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) home.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Drains the looper so the pager can add the selected page's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.get().findViewById(R.id.content_layout);
        // Asks the pager's adapter for position 1 and casts the result to the speed fragment.
        return (SpeedFragment) pager.getAdapter().instantiateItem(pager, 1);
    }

    /** wall-clock milliseconds (the test host's clock may be paused) */
    private static long now() {
        return new java.util.Date().getTime();
    }

    private static void waitFor(BooleanSupplier condition) {
        // A 20-second real-time limit; each pass drains the looper and sleeps about 20 ms.
        long deadline = now() + 20_000L;
        while (!condition.getAsBoolean() && now() < deadline) {
            idle(20);
        }
        // Checks once more after the loop, so a timeout fails with its own message.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idle(long millis) {
        long end = now() + millis;
        // do-while drains at least once even when millis is 0.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets server and worker threads make progress between drains.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (now() < end);
    }
}
