/*
 * Posts shows through the editor opened from the pet-show tab: text with two pictures picked from
 * the gallery, a recorded video with and without a thumbnail, and an empty form that must be
 * refused. Gallery answers MediaStore image queries, so the album screens list the files that
 * takePicture wrote. record drives the recorder with a back camera and a 480p profile registered
 * in Robolectric. send presses the title bar's right button, waits for the editor to finish and
 * hands its result back to the tab. served then reads the stored bytes behind a posted URL so the
 * upload can be compared with the file on disk.
 */
package com.talnolin.activities.PetShow;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.album.LocalAlbumActivity;
import com.talnolin.activities.album.LocalAlbumDetailActivity;
import com.talnolin.activities.album.RecorderActivity;
import com.talnolin.activities.home.VideoPlayActivity;
import com.talnolin.fragment.PetShowFt;
import com.talnolin.vo.PetShowObj;
import com.talnolin.vo.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localapi.PetShowApi;
import localapi.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostPetShowTest extends PetShowTestCase {

    /** The phone's gallery as MediaStore answers it: the pictures put there (newest first). */
    public static class Gallery extends ContentProvider {
        /**
         * Static and shared between the provider and the test; setUpGallery empties it before each
         * test, and an entry's position plus one is its _ID.
         */
        static final List<ContentValues> pictures = new ArrayList<ContentValues>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the caller's projection, and any URI other than the external images
            // one gets an empty cursor with those columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // Walks backwards so the newest insert comes first; with two pictures, the rows
                // come out as _ID 2 and then 1.
                for (int i = pictures.size() - 1; i >= 0; i--) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // _ID is computed from the position rather than stored, which matches the
                        // id that insert returns.
                        row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? i + 1 : pictures.get(i).get(projection[c]);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            pictures.add(values);
            // The id is the new list size, for example 1 for the first picture, and query reports
            // the same id for that entry.
            return ContentUris.withAppendedId(uri, pictures.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpGallery() {
        // The list is static, so without clearing it, pictures from an earlier test would still be
        // listed.
        Gallery.pictures.clear();
        // Registers the provider under MediaStore's authority so the app's MediaStore queries
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** A picture taken with the phone's camera, put into the gallery. */
    private File takePicture(String name) throws IOException {
        // The file goes in DCIM/Camera under the app's external files directory, and the parent
        // folders are created first.
        File file = new File(app.getExternalFilesDir(null), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a real 16×16 PNG, so there are actual image bytes to upload and compare
            // later.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // Both pictures share the bucket name Camera, so the album screen groups them into one
        // folder.
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The button at the right of a screen's title bar. */
    private static View titleRight(Activity screen) {
        ViewGroup head = (ViewGroup) screen.findViewById(R.id.common_title_layout).getParent();
        // The last child of the title bar's parent layout is taken as the right-hand button.
        return head.getChildAt(head.getChildCount() - 1);
    }

    /** The tab's header button opens the editor. */
    private static ReleasePetShowActivity openEditor(IndexActivity index) {
        ((View) index.findViewById(R.id.right_iv).getParent()).performClick();
        return follow(index);
    }

    /** Hands the result of a screen that finished back to the one that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static byte[] served(String url) {
        // The stored file is keyed by the URL's last path segment; a URL ending in /abc.png reads
        // Store.file("abc.png").
        return Store.file(url.substring(url.lastIndexOf('/') + 1)).bytes;
    }

    /** Sends the post and returns to the tab, where the new show comes first. */
    private static PetShowApi.Show send(IndexActivity index, ReleasePetShowActivity editor) {
        titleRight(editor).performClick();
        waitFor(editor::isFinishing);
        expectToast("发布成功");
        // The new show is read from the front of the store before the tab refreshes.
        PetShowApi.Show posted = PetShowApi.shows().get(0);
        // Passes the editor's result to the tab, then waits until the list's first row is the new
        // show.
        returnTo(index, editor);
        ListView list = showList(PetShowFt.petShowFt);
        waitFor(() -> ((PetShowObj) list.getItemAtPosition(0)).id == posted.id);
        return posted;
    }

    /** Records a video with the back camera on the recorder that the form's video button opens. */
    private static RecorderActivity record(ReleasePetShowActivity editor) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera as id 0 and a 480p profile for it, so both exist when
        // the recorder sets up.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
                ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_480P, 2, 2, 30, 2000000, 2, 720, 480, 3, 96000, 2));
        editor.videoLayout.performClick();
        RecorderActivity recorder = follow(editor);
        SurfaceView surface = (SurfaceView) recorder.findViewById(R.id.recorder_surfaceview);
        // Calls each surface callback by hand so the recorder sees its preview surface as created.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The first press starts recording and the second stops it, after which the recorder's
        // result carries the file path.
        recorder.findViewById(R.id.recorder_btn).performClick();
        recorder.findViewById(R.id.recorder_btn).performClick();
        return recorder;
    }

    @Test
    public void postTextWithTwoPicturesFromTheGallery() throws IOException {
        User me = loggedInUser("13811200501");
        File first = takePicture("IMG_1.png");
        File second = takePicture("IMG_2.png");
        IndexActivity index = petShowTab();
        ReleasePetShowActivity editor = openEditor(index);
        editor.mContentEditText.setText("公园里的豆豆");

        editor.picLayout.performClick();
        LocalAlbumActivity album = follow(editor);
        ListView folders = (ListView) album.findViewById(R.id.local_album_list);
        // The folder list loads asynchronously, and a single entry means both pictures were
        // grouped under Camera.
        waitFor(() -> folders.getAdapter() != null && folders.getCount() == 1);
        settle();
        // settle beforehand gives the list and the grid child views to click.
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        LocalAlbumDetailActivity folder = follow(album);
        GridView grid = (GridView) folder.findViewById(R.id.album_detail_gv);
        settle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Picks the top two cells, which the gallery lists newest first: IMG_2, then IMG_1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        folder.findViewById(R.id.titleRight_tv).performClick();
        // Results travel back one screen at a time: from the folder to the album, then from the
        // album to the editor.
        returnTo(album, folder);
        returnTo(editor, album);
        // Three children: the two picked pictures and one further cell.
        assertEquals(3, editor.mGridLayout.getChildCount());

        PetShowApi.Show posted = send(index, editor);
        assertEquals(me.getUid(), posted.uid);
        assertEquals("公园里的豆豆", posted.content);
        assertEquals(2, posted.pictures.size());
        // The gallery lists the newest first, and they were picked in that order.
        assertArrayEquals(Files.readAllBytes(second.toPath()), served(posted.pictures.get(0)));
        assertArrayEquals(Files.readAllBytes(first.toPath()), served(posted.pictures.get(1)));
    }

    @Test
    public void postARecordedVideoAndPlayIt() throws IOException {
        loggedInUser("13811200502");
        IndexActivity index = petShowTab();
        ReleasePetShowActivity editor = openEditor(index);
        RecorderActivity recorder = record(editor);
        // The recorder hands back the file location under the extra "path" in its result intent.
        String path = shadowOf(recorder).getResultIntent().getStringExtra("path");
        // What the camera recorded (Robolectric's MediaRecorder writes no file), and its first frame.
        byte[] recorded = "mp4 bytes as recorded".getBytes("UTF-8");
        Files.write(new File(path).toPath(), recorded);
        // Registers a 320×240 clip of 2000 ms and a frame at 1,000,000 µs (one second) for that
        // path, so a thumbnail can be built from it.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        returnTo(editor, recorder);
        File cache = new File(Global.getDir().getPath("cimg_cache"));
        // Waits until a non-empty _thumb.png exists in cimg_cache, so that the post is sent after
        // the thumbnail is ready.
        waitFor(() -> {
            File[] thumbs = cache.listFiles((dir, name) -> name.endsWith("_thumb.png"));
            return thumbs != null && thumbs.length > 0 && thumbs[0].length() > 0;
        });

        PetShowApi.Show posted = send(index, editor);
        // The uploaded video must match the written bytes exactly, and the thumbnail uploaded as
        // videoalbum must not be empty.
        assertArrayEquals(recorded, served(posted.video));
        assertTrue(served(posted.videoalbum).length > 0);

        PetShowDetailsActivity details = openShow(index, posted.id);
        // Tapping the video area must start VideoPlayActivity with the posted video's URL.
        details.findViewById(R.id.release__video_layout).performClick();
        Intent play = started(details);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(posted.video, play.getStringExtra(VideoPlayActivity.VIDEO_FILE_URL));
    }

    @Test
    public void aVideoSentBeforeItHasAThumbnailIsPosted() throws IOException {
        loggedInUser("13811200504");
        IndexActivity index = petShowTab();
        ReleasePetShowActivity editor = openEditor(index);
        RecorderActivity recorder = record(editor);
        String path = shadowOf(recorder).getResultIntent().getStringExtra("path");
        // No frame could be read from it, so no thumbnail is written.
        byte[] recorded = "mp4 bytes as recorded".getBytes("UTF-8");
        Files.write(new File(path).toPath(), recorded);
        // Unlike the previous test, nothing waits for a thumbnail before sending.
        returnTo(editor, recorder);

        PetShowApi.Show posted = send(index, editor);
        // Only the video is checked: the post must go through without a thumbnail.
        assertArrayEquals(recorded, served(posted.video));
    }

    @Test
    public void nothingEnteredIsNotSent() {
        loggedInUser("13811200503");
        int shows = PetShowApi.shows().size();
        ReleasePetShowActivity editor = openEditor(petShowTab());

        titleRight(editor).performClick();
        // settle lets the toast appear, since there is no finishing screen to wait on.
        settle();
        expectToast("请输入您要发表的内容,图片或视频");
        assertFalse(editor.isFinishing());
        // The store's count is unchanged, so nothing was sent.
        assertEquals(shows, PetShowApi.shows().size());
    }
}
