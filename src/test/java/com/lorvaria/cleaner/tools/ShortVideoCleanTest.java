/*
 * Writes files of chosen sizes under the Robolectric external storage directory, opens
 * ShortVideoCleanActivity and waits for its scan to show the list or the scan-complete view. The
 * list has one title row per folder, one row per video and one foot row; video files are picked by
 * extension in any letter case, while other files and empty videos are left out. The tests check
 * that folders are grouped by size, that titles fold their videos, that selection enables the
 * clean button, and that cleaning deletes only the chosen videos and reports their total size and
 * count.
 */
package com.lorvaria.cleaner.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** The short-video clean: finds the videos in storage, lists them by folder, deletes the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCleanTest {

    private File storage;

    @Before
    public void setUp() {
        // Storage is granted before each test, so the screen scans instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storage = Environment.getExternalStorageDirectory();
    }

    /**
     * Creates parent folders as needed and fills the file with size zero bytes.
     */
    private File write(String path, int size) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void listsVideosByFolderAndDeletesTheChosenOnes() throws Exception {
        File a = write("DCIM/Camera/a.mp4", 3000);
        File b = write("DCIM/Camera/b.MOV", 1000);
        File c = write("Movies/kept/c.mkv", 500);
        // A .txt file in a video folder, which must not be listed or deleted.
        File note = write("Movies/kept/note.txt", 800);

        ShortVideoCleanActivity activity = ToolsTestViews.openFromGrid(R.id.tvShortVideo, ShortVideoCleanActivity.class);
        View listLayout = activity.findViewById(R.id.short_video_list_layout);
        assertTrue(ToolsTestViews.waitFor(() -> listLayout.getVisibility() == View.VISIBLE));
        RecyclerView list = activity.findViewById(R.id.short_video_list);
        // two folder titles, three videos, the foot
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> shown = ToolsTestViews.texts(list);
        assertTrue(shown.toString(), shown.contains("Camera"));
        assertTrue(shown.contains("kept"));
        // Nothing is selected after the scan, so the clean button starts disabled.
        assertFalse(activity.findViewById(R.id.short_video_clean_button).isEnabled());

        activity.findViewById(R.id.clean_layout_select_all).performClick();
        assertTrue(activity.findViewById(R.id.short_video_clean_button).isEnabled());
        activity.findViewById(R.id.short_video_clean_button).performClick();

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertFalse(c.exists());
        // Only videos are deleted; the text file in the same folder is left in place.
        assertTrue(note.exists());
        View result = activity.findViewById(R.id.short_video_clean_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        List<String> resultTexts = ToolsTestViews.texts(result);
        // 3000 + 1000 + 500 = 4500 bytes, 4500 / 1024 = 4.39, shown as "4.4" with "KB" and a count
        // of 3.
        assertTrue(resultTexts.toString(), resultTexts.contains("4.4"));
        assertTrue(resultTexts.contains("KB"));
        assertTrue(resultTexts.contains("3"));
    }

    @Test
    public void showsScanCompleteWhenThereAreNoVideos() throws Exception {
        write("Download/readme.txt", 100);
        // An empty .mp4 does not count as a video, so the scan ends with nothing to list.
        write("Movies/empty.mp4", 0);

        ShortVideoCleanActivity activity = Robolectric.buildActivity(ShortVideoCleanActivity.class).setup().get();
        View complete = activity.findViewById(R.id.short_video_scan_complete);
        assertTrue(ToolsTestViews.waitFor(() -> complete.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.short_video_list_layout).getVisibility());
    }

    @Test
    public void eachFolderIsAGroupBiggestFirst() throws Exception {
        write("small/x.webm", 10);
        write("big/y.flv", 100);
        write("big/z.3GP", 50);
        write("big/sub/w.avi", 5);

        ShortVideoCleanActivity activity = Robolectric.buildActivity(ShortVideoCleanActivity.class).setup().get();
        View listLayout = activity.findViewById(R.id.short_video_list_layout);
        assertTrue(ToolsTestViews.waitFor(() -> listLayout.getVisibility() == View.VISIBLE));
        RecyclerView list = activity.findViewById(R.id.short_video_list);
        // big (2 videos), small (1), sub (1): three titles, four videos, the foot
        assertEquals(8, list.getAdapter().getItemCount());
        List<String> shown = ToolsTestViews.texts(list);
        // Folders are ordered by total size: big holds 150 bytes, small 10.
        assertTrue(shown.toString(), shown.indexOf("big") < shown.indexOf("small"));
        // big's total is 100 + 50 = 150 bytes; w.avi in big/sub forms its own group rather than
        // adding to big.
        assertTrue(shown.contains("150B"));
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // Waits until the RecyclerView has laid out a holder for the position before clicking it.
        assertTrue(ToolsTestViews.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tappingAFolderTitleFoldsItsVideos() throws Exception {
        write("Camera/a.mp4", 10);
        write("Camera/b.mp4", 10);

        ShortVideoCleanActivity activity = Robolectric.buildActivity(ShortVideoCleanActivity.class).setup().get();
        View listLayout = activity.findViewById(R.id.short_video_list_layout);
        assertTrue(ToolsTestViews.waitFor(() -> listLayout.getVisibility() == View.VISIBLE));
        RecyclerView list = activity.findViewById(R.id.short_video_list);
        // One folder title, two videos and the foot.
        assertEquals(4, list.getAdapter().getItemCount());

        click(list, 0);
        // Folding the title hides both videos, leaving the title and the foot.
        assertEquals(2, list.getAdapter().getItemCount());
        click(list, 0);
        assertEquals(4, list.getAdapter().getItemCount());

        // one video chosen; then all; all again chooses none
        click(list, 1);
        assertTrue(activity.findViewById(R.id.short_video_clean_button).isEnabled());
        activity.findViewById(R.id.clean_layout_select_all).performClick();
        activity.findViewById(R.id.clean_layout_select_all).performClick();
        assertFalse(activity.findViewById(R.id.short_video_clean_button).isEnabled());
    }
}
