/*
 * Builds a small gallery in a temporary folder. Three pictures in two folders are listed in
 * Gallery.paths, and a content provider is set up under MediaStore.AUTHORITY. A text file sits on
 * disk beside them but is not listed. MultiImageSelectActivity then runs in ActivityHost, and the
 * tests find its views by id name and tap them. They check the counts, the folder list, the
 * picking limit and the result sent back.
 */
package com.galnorex.store.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Gallery;
import com.galnorex.store.host.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image picker over the phone's gallery: two folders of pictures. */
@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectActivityTest {

    @Rule
    public TemporaryFolder phone = new TemporaryFolder();
    private ActivityHost host;
    private File camera;

    /**
     * Writes three bytes and sets the file's last-modified time, which decides its place in the
     * gallery's order.
     */
    private String picture(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        file.setLastModified(modified);
        return file.getAbsolutePath();
    }

    @Before
    public void fillTheGallery() throws Exception {
        camera = phone.newFolder("Camera");
        File screenshots = phone.newFolder("Screenshots");
        // Gallery.paths is static, so it is cleared first to drop files listed by an earlier test.
        Gallery.paths.clear();
        // Listed newest first: b.jpg (2000000000000), then s.png, then a.png, so grid cell 0 is
        // b.jpg.
        Gallery.paths.addAll(Arrays.asList(
                picture(camera, "b.jpg", 2000000000000L), picture(screenshots, "s.png", 1900000000000L),
                picture(camera, "a.png", 1800000000000L)));
        // Lies on disk in Camera but is not listed in Gallery.paths, and the counts below leave it
        // out: 3 in all, 2 in Camera.
        picture(camera, "notes.txt", 1700000000000L);
        // Marks external storage as mounted before the picker starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        host = new ActivityHost();
    }

    @After
    public void close() {
        // Finishes every activity the host started, so no activity carries over to the next test.
        host.finishAll();
    }

    private String text(String id) {
        // The first visible view with that id name, read as a TextView.
        return ((TextView) host.view(id, 1)).getText().toString();
    }

    /** Taps the n-th picture of the grid. */
    private void pick(int n) {
        // getChildAt counts the grid's laid-out children, so n must be a cell that is on screen.
        GridView grid = (GridView) host.view("id_gridView", 1);
        host.click(grid.getChildAt(n).findViewById(com.galnorex.store.R.id.id_item_image));
    }

    @Test
    public void oneOfAllThePicturesIsPickedByDefaultAndComesBack() {
        Activity picker = host.start(new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectActivity.class));
        host.settle();
        assertEquals("全部", text("id_choose_dir"));
        assertEquals("3", text("id_total_count"));

        pick(0);
        pick(1);
        // With no limit passed, the button shows 1 of 1 after two picks, so the second pick was
        // turned down.
        assertEquals("a second picture is refused", "完成(1/1)", text("btn_submit"));
        host.click(host.view("btn_submit", 1));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra("INTENT_BEAN");
        // The result holds only the first cell, b.jpg, as its full path.
        assertEquals(Arrays.asList(new File(camera, "b.jpg").getAbsolutePath()), chosen);
    }

    @Test
    public void doneDoesNothingUntilAPictureIsPicked() {
        Activity picker = host.start(new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectActivity.class));
        host.settle();
        // Screen.tap sends a real touch to the window; with nothing picked, the picker must keep
        // running.
        Screen.tap(host.view("btn_submit", 1));
        host.settle();
        assertFalse(picker.isFinishing());
        pick(0);
        // Tapping the same cell twice picks it and then drops it, so the picker must again not
        // finish.
        pick(0);
        Screen.tap(host.view("btn_submit", 1));
        host.settle();
        assertFalse("a picture picked and dropped again leaves nothing to send", picker.isFinishing());
    }

    @Test
    public void aFolderFromTheListShowsOnlyItsPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectActivity.class);
        // An INTENT_BEAN of 9 raises the limit, which shows later as "(2/9)".
        intent.putExtra("INTENT_BEAN", 9);
        host.start(intent);
        host.settle();
        host.click(host.view("id_bottom_ly", 1));
        ListView folders = (ListView) host.view("id_list_dir", 1);
        // Two folders of pictures give three rows, and row 1 is expected to be Camera.
        assertEquals(3, folders.getCount());
        Screen.tap(folders.getChildAt(1));
        host.settle();

        assertEquals("Camera", text("id_choose_dir"));
        assertEquals("2", text("id_total_count"));
        assertEquals(2, ((GridView) host.view("id_gridView", 1)).getCount());
        // host.view returns null once the folder list is no longer visible.
        assertFalse("the list closes", host.view("id_list_dir", 1) != null);
        pick(0);
        pick(1);
        assertTrue(text("btn_submit").endsWith("(2/9)"));
    }
}
