/*
 * Robolectric tests for the videos screen and ChooseVideos together. A fake MediaStore provider,
 * DeviceVideos, supplies the device's video list, and AsyncTask background work runs inline unless
 * a test swaps the executor. The tests hide videos through ChooseVideos and check the files, the
 * MediaDB records and the vault grid. They also unlock videos back to their recorded paths, check
 * that a recycled grid cell ends with the right thumbnail, and check the notice for videos that
 * could not be moved.
 */
package com.quavidor.video.vault.locker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;

import com.quavidor.video.vault.locker.utils.MediaDB;
import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.ChooseVideos;
import com.quavidor.video.vault.locker.videovault.MainActivity;
import com.quavidor.video.vault.locker.videovault.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoLockfragmentTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder on the test's external storage where device videos are created.
     */
    File movies = new File(Environment.getExternalStorageDirectory(), "Movies");

    @Before
    public void setUp() {
        // Grants storage read and write to the app, so code that checks these permissions finds
        // them granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Background work of each AsyncTask runs inline on submission; results still arrive
        // through the main looper, which the tests idle.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // Routes every MediaStore query, insert and delete to deviceVideos, the test's list of
        // paths.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, deviceVideos);
        movies.mkdirs();
        // Empties the vault folder so each test sees only the files it creates.
        for (File hidden : listOrEmpty(new File(ChooseVideos.hideVideo))) {
            hidden.delete();
        }
    }

    static File[] listOrEmpty(File folder) {
        // listFiles gives null when the folder does not exist.
        File[] files = folder.listFiles();
        return files == null ? new File[0] : files;
    }

    File video(String name) throws IOException {
        File file = new File(movies, name);
        file.createNewFile();
        return file;
    }

    /** The device's MediaStore videos, one file path a row. */
    static class DeviceVideos extends ContentProvider {
        final List<String> paths = new ArrayList<String>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores projection, selection and sort order, and returns every path in one DATA
            // column.
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            for (String path : paths) {
                rows.addRow(new Object[]{path});
            }
            return rows;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // ChooseVideos passes the path as the only selection argument, so removing args[0]
            // mirrors deleting that file's row.
            return paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Records the path of a video put back into the MediaStore, which the unlock test
            // checks for.
            paths.add(values.getAsString(MediaStore.Video.Media.DATA));
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty path list;
     * setUp registers it after field initialisation.
     */
    DeviceVideos deviceVideos = new DeviceVideos();

    /** Opens ChooseVideos from the videos screen's + button, selects the given rows and hides them. */
    void hideThroughChooseVideos(MainActivity main, String[] devicePaths, int... rows) {
        // These paths are what the ChooseVideos grid lists.
        deviceVideos.paths.addAll(Arrays.asList(devicePaths));

        main.findViewById(R.id.addImageButton).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The + button must start ChooseVideos for a result, with request code 13.
        assertEquals(13, started.requestCode);
        // Built from the intent MainActivity started, rather than from a new one.
        ChooseVideos choose = Robolectric.buildActivity(ChooseVideos.class, started.intent).setup().get();
        GridView grid = (GridView) choose.findViewById(R.id.gridview);
        assertEquals(devicePaths.length, grid.getAdapter().getCount());
        for (int row : rows) {
            // Each click toggles one row, so listing a row twice would leave it unselected.
            grid.performItemClick(null, row, row);
        }
        choose.findViewById(R.id.btnHide).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
    }

    static GridView vaultGrid(MainActivity main) {
        return (GridView) main.findViewById(R.id.gridview);
    }

    @Test
    public void hiddenVideosLeaveTheirFolderAndShowInTheVaultGridAndOpenThroughTheProvider() throws IOException {
        File a = video("a.mp4");
        File b = video("b.mp4");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // MainActivity is stopped while the picker is in front, as on a device, so the grid is
        // checked after a real restart of the screen.
        controller.pause().stop();
        hideThroughChooseVideos(main, new String[]{a.getPath(), b.getPath()}, 0, 1);
        controller.restart().start().resume();
        // Delivers the results of work posted to the main looper during the restart.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(a.exists());
        // ChooseVideos' delete calls cleared both rows from the fake MediaStore.
        assertTrue(deviceVideos.paths.isEmpty());
        assertTrue(new File(ChooseVideos.hideVideo, "a.mp4").exists());
        assertEquals(2, vaultGrid(main).getAdapter().getCount());
        MediaDB db = new MediaDB(app).open();
        assertEquals(a.getPath(), db.originalPathVideo("a.mp4"));
        db.close();

        GridView grid = vaultGrid(main);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        // The video is handed to a viewer through the app's own content authority, the package
        // name plus .provider, not through a file path.
        assertEquals(app.getPackageName() + ".provider", view.getData().getAuthority());
    }

    @Test
    public void unlockMovesASelectedVideoBackAndDropsItsRecord() throws IOException {
        // The trip folder is never created here, so unlock has to create missing parent folders to
        // restore the file.
        File original = new File(new File(movies, "trip"), "c.mp4");
        new File(ChooseVideos.hideVideo).mkdirs();
        new File(ChooseVideos.hideVideo, "c.mp4").createNewFile();
        // d.mp4 has no MediaDB record; it stays in the vault and can still be opened after c.mp4
        // leaves.
        new File(ChooseVideos.hideVideo, "d.mp4").createNewFile();
        MediaDB db = new MediaDB(app).open();
        db.insertPathVideo("c.mp4", original.getPath());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = vaultGrid(main);
        // The test does not fix the grid's order, so the row holding c.mp4 is found by its name.
        int row = ((String) grid.getAdapter().getItem(0)).endsWith("c.mp4") ? 0 : 1;
        pressAndHold(grid.getChildAt(row));
        main.findViewById(R.id.unlockImagebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(original.exists());
        assertFalse(new File(ChooseVideos.hideVideo, "c.mp4").exists());
        // Reuses the db opened above; the record must be gone after unlock.
        assertNull(db.originalPathVideo("c.mp4"));
        // The restored path goes back into the MediaStore through insert and is the only entry
        // there.
        assertEquals(Arrays.asList(original.getPath()), deviceVideos.paths);
        db.close();
        assertEquals(1, vaultGrid(main).getAdapter().getCount());
        vaultGrid(main).getAdapter().getView(0, null, grid).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** A long press as the user gives it: down, held until the long press fires, then up before the next frame. */
    static void pressAndHold(View cell) {
        long down = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing one millisecond short of the timeout leaves the long-press callback as the
        // next task; for example, 499 ms for a 500 ms timeout. runOneTask then runs that callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() - 1));
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The up event is sent after the long press has fired, so no click follows it.
        cell.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecycledCellKeepsTheThumbnailOfTheVideoItNowShows() throws IOException {
        final List<Runnable> tasks = new ArrayList<Runnable>();
        new File(ChooseVideos.hideVideo).mkdirs();
        for (String name : new String[]{"t0.mp4", "t1.mp4"}) {
            File video = new File(ChooseVideos.hideVideo, name);
            video.createNewFile();
            // Gives each file an 8x8 size, a duration and a frame, so a thumbnail can be decoded
            // from it.
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8");
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8");
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2");
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        VideoLockfragment fragment = (VideoLockfragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Clears the thumbnails the first load cached, so both cells below request theirs again.
        fragment.bitmapArray.clear();
        // From here tasks are collected instead of run, so the test decides the order in which
        // they finish.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                tasks.add(command);
            }
        });

        GridView grid = vaultGrid(main);
        View cell = grid.getAdapter().getView(0, null, grid);
        // Recycles the same cell for row 1, so two loads are queued: task 0 for t0 and task 1 for
        // t1.
        grid.getAdapter().getView(1, cell, grid);
        // The first video's thumbnail takes longer and is done after the second one's.
        tasks.get(1).run();
        tasks.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap thumbnail = fragment.bitmapArray.get(grid.getAdapter().getItem(1));
        assertNotNull(thumbnail);
        // The late result for t0 must not overwrite the cell, which now shows t1.
        assertSame(thumbnail, ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.picture)).getDrawable()).getBitmap());
    }

    @Test
    public void unlockWithNothingSelectedAsksForAVideo() throws IOException {
        new File(ChooseVideos.hideVideo).mkdirs();
        new File(ChooseVideos.hideVideo, "e.mp4").createNewFile();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // No cell was long-pressed, so nothing is selected.
        main.findViewById(R.id.unlockImagebutton).performClick();

        assertEquals("Select at least one video", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ChooseVideos.hideVideo, "e.mp4").exists());
    }

    @Test
    public void aVideoThatCannotBeMovedIsCountedIntoTheNoticeWhichOkResets() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        // A path on storage that does not exist cannot be renamed into the vault, so it is counted
        // instead of moved.
        hideThroughChooseVideos(controller.get(), new String[]{"/storage/sdcard1/Movies/f.mp4"}, 0);
        assertEquals(1, Utils.getIntegerFromUserDefaults(app, "videos_count"));

        controller.restart().start().resume();
        // Restarting shows the notice, with the saved count in its message.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("To hide 1 SD card videos move videos to internal storage.", shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the notice resets the count to 0.
        assertEquals(0, Utils.getIntegerFromUserDefaults(app, "videos_count"));
    }
}
