/*
 * Builds a grid of every video path the MediaStore reports, lets the user toggle cells, and on the
 * hide button moves the chosen files into the vault folder. Selection is kept by grid position in
 * booleanArray, which stays valid because videoPaths is filled once in onCreate and never changes.
 * Thumbnails are decoded on first display and cached by path. hideSelected records each moved file
 * in MediaDB, drops it from the MediaStore, updates the unmoved count, sets the videos screen's
 * isRefresh flag and finishes with RESULT_OK.
 */
package com.quavidor.video.vault.locker.videovault;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quavidor.video.vault.locker.fragment.VideoLockfragment;
import com.quavidor.video.vault.locker.utils.Constant;
import com.quavidor.video.vault.locker.utils.MediaDB;
import com.quavidor.video.vault.locker.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the device's videos; the selected ones are moved into the vault folder hideVideo.
 */
public class ChooseVideos extends AppCompatActivity {
    /**
     * The vault, beside the .PixnArt12 folder of the intruder photos.
     */
    public static String hideVideo = Environment.getExternalStorageDirectory() + "/.PixnArtVideos";

    ArrayList<String> videoPaths = new ArrayList<String>();
    SparseBooleanArray booleanArray = new SparseBooleanArray();
    /** Each video's thumbnail, decoded once, so a tap that redraws the grid decodes none again. */
    HashMap<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();
    VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosevideos);

        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoPaths.add(cursor.getString(0));
            }
            cursor.close();
        }

        GridView gridView = (GridView) findViewById(R.id.gridview);
        adapter = new VideoAdapter(this, videoPaths);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping toggles the cell: an unset position reads false, so the first tap
                // selects it and a second tap clears it.
                booleanArray.put(position, !booleanArray.get(position));
                // Redraws the cells so getView shows the changed check mark.
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btnHide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelected();
            }
        });
    }

    /**
     * Moves each selected video into the vault and records its original path under its file name.
     * A video that cannot be moved, such as one on an SD card, stays and is counted into
     * videos_count for the videos screen's notice.
     */
    void hideSelected() {
        // Creates the vault folder if it is missing; if it already exists this does nothing.
        new File(hideVideo).mkdirs();
        MediaDB db = new MediaDB(this);
        db.open();
        int notMoved = 0;
        for (int i = 0; i < videoPaths.size(); i++) {
            if (!booleanArray.get(i)) {
                continue;
            }
            File video = new File(videoPaths.get(i));
            // The file keeps its name in the vault, and that name is the key under which MediaDB
            // stores its former path.
            if (video.renameTo(new File(hideVideo, video.getName()))) {
                db.insertPathVideo(video.getName(), video.getPath());
                // Removing the MediaStore row stops the moved file from being listed under its old
                // path.
                getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{video.getPath()});
            } else {
                notMoved++;
            }
        }
        db.close();
        if (notMoved > 0) {
            // Adds to any count already saved; for example, 2 pending plus 1 new gives 3.
            Utils.saveIntegerToUserDefaults(this, Constant.VIDEOS_COUNT,
                    Utils.getIntegerFromUserDefaults(this, Constant.VIDEOS_COUNT) + notMoved);
        }
        VideoLockfragment.isRefresh = true;
        setResult(RESULT_OK);
        finish();
    }

    class VideoAdapter extends ArrayAdapter<String> {

        VideoAdapter(Context context, ArrayList<String> list) {
            super(context, R.layout.imagegrid, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.imagegrid, parent, false);
            }
            String path = getItem(position);
            if (!thumbnails.containsKey(path)) {
                // A null result is cached as well, so a file that cannot be decoded is not tried
                // again.
                thumbnails.put(path, ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND));
            }
            ((ImageView) convertView.findViewById(R.id.picture)).setImageBitmap(thumbnails.get(path));
            convertView.findViewById(R.id.rememberMeCheckBox)
                    .setBackgroundResource(booleanArray.get(position) ? R.drawable.iv_check_selected : 0);
            return convertView;
        }
    }
}
