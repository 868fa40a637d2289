/*
 * Shows the videos kept in the vault directory named by ChooseVideos.hideVideo as a thumbnail
 * grid, and moves selected ones back out to public storage. init resets the screen to its empty
 * state, and GetHidenPhotos lists the directory in the background before binding an ImageAdapter.
 * Each grid cell asks GetthumbnailTask for a thumbnail and caches it in bitmapArray. A long press
 * starts selection mode, which swaps the add button for the unlock button. Unlockphotos uses
 * MediaDB to put each selected file back in its recorded folder, registers it with the media store
 * and then calls init again to reload the grid.
 */
package com.quavidor.video.vault.locker.fragment;

import static com.quavidor.video.vault.locker.utils.Constant.VIDEOS_COUNT;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quavidor.video.vault.locker.fivestar.FiveStarsDialog;
import com.quavidor.video.vault.locker.fivestar.NegativeReviewListener;
import com.quavidor.video.vault.locker.fivestar.ReviewListener;
import com.quavidor.video.vault.locker.utils.MediaDB;
import com.quavidor.video.vault.locker.utils.RatingDialogue;
import com.quavidor.video.vault.locker.utils.ToastAdListener;
import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.BannerAdListner;
import com.quavidor.video.vault.locker.videovault.ChooseVideos;
import com.quavidor.video.vault.locker.videovault.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * The review callbacks below are empty, so rating results are not acted on here; lifecycle
 * callbacks, init and the async tasks share the view fields declared next.
 */
public class VideoLockfragment extends Fragment implements NegativeReviewListener,ReviewListener {

    Context mContext;
    GridView gridView;
    public boolean enableSelectionMode = false;
    TextView unlockImagebutton,tvnodata,tvnodata1;
    ImageButton addButton;
    ImageView ivnodData;
    FrameLayout adBar;
    /**
     * Static, so code outside this instance can set it; onStart then rebuilds the grid through
     * init and clears the flag.
     */
    public static boolean isRefresh =false;
    ProgressDialog loading = null;
    View view;
    RelativeLayout lay_nodata;
    private InterstitialAd interstitialAds;
    boolean permission;
    /**
     * Thumbnail cache keyed by file path. A null value means a thumbnail task has already been
     * started for that path. Entries stay only while the path string is still strongly referenced,
     * for example by the adapter's list, because a WeakHashMap drops entries whose keys are no
     * longer reachable.
     */
    WeakHashMap<String, Bitmap> bitmapArray = new WeakHashMap<String, Bitmap>();
    /**
     * Replaced by a new list on each init and filled by GetHidenPhotos. The adapter holds the same
     * list object, so the grid and the unlock step see the same paths.
     */
    ArrayList<String> photosPaths;
    ImageAdapter imageAdapter;
    AdView adView;
    Handler bannerHandler;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lockphoto,container,false);
        isRefresh = false;
        // nextInt(3) yields 0, 1 or 2, so the interstitial is requested on about one in three view
        // creations.
        int showad = new Random().nextInt(3);
        if(showad == 2)
        {
            firsttimeloadad();
        }
        init();
        return view;
    }


    public void init()
    {

        lay_nodata = (RelativeLayout)view.findViewById(R.id.lay_nodata);
        ivnodData = (ImageView) view.findViewById(R.id.ivnodData);
        tvnodata  = (TextView) view.findViewById(R.id.tvnodata);
        tvnodata1 = (TextView)view.findViewById(R.id.tvnodata1);
        addButton = (ImageButton) view.findViewById(R.id.addImageButton);
        unlockImagebutton = (TextView) view.findViewById(R.id.unlockImagebutton);
        gridView = (GridView) view.findViewById(R.id.gridview);
        // A fresh list keeps a running GetHidenPhotos from earlier from appending into the grid
        // that is about to be shown.
        photosPaths = new ArrayList<String>();
        // The new adapter starts with nothing selected, so selection mode ends with the old one.
        enableSelectionMode = false;
        unlockImagebutton.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        tvnodata.setText("Protect your private videos");
        tvnodata1.setText("Press + to add some videos");
        gridView.setVisibility(View.GONE);
        lay_nodata.setVisibility(View.VISIBLE);

        // The grid is filled only when permission is already held. If the user grants it from the
        // prompt, the videos show only when init runs again.
        permission = isStoragePermissionGranted();

        if(permission) {
            new GetHidenPhotos().execute();
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChooseVideos.class);
                // The request goes through the host activity, so the picker's result goes to the
                // activity's onActivityResult and not to this fragment.
                getActivity().startActivityForResult(intent, 13);
            }
        });


        unlockImagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The adapter exists only after a listing found at least one file, so with an
                // empty vault a tap does nothing.
                if (imageAdapter != null)
                {
                    ArrayList<String> checkedItems = imageAdapter.getCheckedItems();

                    FiveStarsDialog.OnEventListener onEventListener = new FiveStarsDialog.OnEventListener() {
                        @Override
                        public void click() { }
                    };
                    // The list is taken from the selected positions at tap time. Unlockphotos
                    // works on that copy even if the grid is rebuilt later.
                    if (checkedItems.size() > 0)
                    {
                        new Unlockphotos(checkedItems).execute();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Select at least one video", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        FiveStarsDialog.OnEventListener onEventListener = new FiveStarsDialog.OnEventListener() {
            @Override
            public void click() { }
        };


        // The banner container starts hidden, and LoadBannerAd's handler shows it only when its
        // message arrives.
        adBar = (FrameLayout) view.findViewById(R.id.addbar);
        adBar.setVisibility(View.GONE);
        LoadBannerAd(adBar);
    }


    @Override
    public void onStart() {
        super.onStart();
        // VIDEOS_COUNT is read from user defaults. Any positive count produces the notice, with
        // the number placed in the message, for example "To hide 3 SD card videos ...".
        if(Utils.getIntegerFromUserDefaults(getActivity(), VIDEOS_COUNT)>0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(getActivity().getResources().getString(R.string.app_name));
            builder.setMessage("To hide"+" "+Utils.getIntegerFromUserDefaults(getActivity(), VIDEOS_COUNT)+" "+"SD card videos move videos to internal storage.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Setting the count back to zero stops the notice from showing on the
                            // next onStart until something stores a new count.
                            Utils.saveIntegerToUserDefaults(getActivity(),VIDEOS_COUNT,0);
                            dialog.dismiss();
                        }

                    }).show();


        }

        // The flag is cleared after init, so each request to refresh rebuilds the grid once.
        if(isRefresh) {
            init();
            isRefresh=false;
        }
    }

    @Override
    public void onNegativeReview(int stars) {

    }

    @Override
    public void onReview(int stars) {

    }
    /**
     * Selection state is kept by position in booleanArray and not by path. It is valid only for
     * the list this adapter was built with, which is why a reload creates a new adapter.
     */
    public class ImageAdapter extends ArrayAdapter<String> {
        LayoutInflater mInflater;
        Context mContext;
        ArrayList<String> mList;
        /**
         * Keys are grid positions. Missing keys read as false, so a new adapter has nothing
         * selected.
         */
        SparseBooleanArray booleanArray;

        public ImageAdapter(Context context, int resourceId, ArrayList<String> list) {
            super(context, resourceId, list);

            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            booleanArray = new SparseBooleanArray();

            mList = list;

        }

        /**
         * Selected positions are turned into paths in list order. For example, with positions 0
         * and 2 marked in a list of three, it returns the first and third paths.
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> checkedItems = new ArrayList<String>();
            for (int i = 0; i < mList.size(); i++) {
                if (booleanArray.get(i)) {
                    checkedItems.add(mList.get(i));
                }
            }
            return checkedItems;
        }

        public Integer getCheckedcounts() {
            Integer in = 1;
            for (int i = 0; i < mList.size(); i++) {
                if (booleanArray.get(i)) {
                    in++;
                }
            }
            return in;
        }

        /**
         * Counts the marked positions. The click handler uses it to decide whether selection mode
         * continues and which bottom button is shown.
         */
        public Integer getCheckedCountForTextView() {
            Integer in = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (booleanArray.get(i)) {
                    in++;
                }
            }
            return in;
        }

        public int getCount() {
            return mList.size();
        }

        /**
         * Grid positions double as item ids because the list is not reordered while this adapter
         * is in use.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Cells are reused: a new layout and ViewHolder are made only when no recycled view is
            // offered, and otherwise the holder stored in the tag is used.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.imagegrid, null);

                holder = new ViewHolder();
                holder.folderpicture = (ImageView) convertView.findViewById(R.id.picture);
                holder.mCheckBox = (ImageButton) convertView.findViewById(R.id.rememberMeCheckBox);
                holder.picture1 = (ImageView) convertView.findViewById(R.id.picture1);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            // Check mark and dim overlay are redrawn from booleanArray on every bind, so a
            // recycled cell does not keep the previous item's look.
            boolean checkState = booleanArray.get(position);
            if (checkState) {
                holder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
                holder.picture1.setBackgroundColor(Color.parseColor("#55000000"));

            } else {
                holder.mCheckBox.setBackgroundResource(0);
                holder.picture1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
            String path = mList.get(position);
            // A recycled cell now shows this path, so an older thumbnail task leaves it alone.
            holder.folderpicture.setTag(path);
            try {
                // containsKey is true both for finished thumbnails and for pending ones. A pending
                // entry sets a null bitmap, which leaves the cell blank until the task finishes.
                if (bitmapArray.containsKey(path)) {
                    holder.folderpicture.setImageBitmap(bitmapArray.get(path));
                } else {
                    new GetthumbnailTask(holder.folderpicture).execute(path);
                    // The null placeholder is stored right after the task starts, so scrolling
                    // back to the cell before it finishes does not start a second task for the
                    // same path.
                    bitmapArray.put(path, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener is set on every bind, so the captured position always matches the
            // item this cell is showing now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode a tap toggles the item. Outside it, the tap opens the
                    // video in another app.
                    if (enableSelectionMode == true) {
                        boolean value = booleanArray.get(position);
                        ImageButton btn = (ImageButton) v.findViewById(R.id.rememberMeCheckBox);
                        ImageView picture1 = (ImageView) v.findViewById(R.id.picture1);
                        if (value == true) {
                            btn.setBackgroundResource(0);
                            picture1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        }
                        if (value != true) {
                            btn.setBackgroundResource(R.drawable.iv_check_selected);
                            picture1.setBackgroundColor(Color.parseColor("#55000000"));
                        }

                        // Stores the flipped state after the visuals are updated, so the counts
                        // below already include this tap.
                        booleanArray.put(position, !value);

                        Integer count = getCheckedCountForTextView();


                        // Clearing the last selection leaves selection mode, so the next plain tap
                        // plays a video instead of selecting it.
                        if (count == 0) {
                            enableSelectionMode = false;

                        }

                        // Any selection shows the unlock button in place of add. With zero
                        // selected, add comes back.
                        if (getCheckedCountForTextView() > 0) {
                            addButton.setVisibility(View.GONE);
                            unlockImagebutton.setVisibility(View.VISIBLE);


                        } else {
                            unlockImagebutton.setVisibility(View.GONE);
                            addButton.setVisibility(View.VISIBLE);

                        }


                    } else {

                        //Context.getPackageName()+".provider" == app's  package name + .provider
                        Uri videoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(mList.get(position)));

                        // The content URI comes from the FileProvider authority built from the
                        // package name plus ".provider", and the read grant lets the receiving
                        // player open the vault file.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(videoUri, "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    }

                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // A long press enters selection mode and then reuses the click handler to
                    // toggle the pressed item; it is consumed, so the release fires no second click.
                    enableSelectionMode = true;
                    v.performClick();
                    return true;
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the three child views of a grid cell so that getView can skip the lookups on recycled
     * cells.
     */
    static class ViewHolder {
        ImageView folderpicture;
        ImageButton mCheckBox;
        ImageView picture1;
    }
    /**
     * Runs on the AsyncTask's worker thread. It returns an 80 by 80 bitmap, or null when no frame
     * could be read, because any exception is caught and only printed.
     */
    public Bitmap generateThumbnail(String filePath)
    {
        Bitmap thumb = null;
        try {
            // MICRO_KIND asks the platform for its smallest video frame thumbnail, which is then
            // cropped to a square.
            thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
            // OPTIONS_RECYCLE_INPUT lets the platform recycle the larger source frame once the 80
            // by 80 copy exists.
            thumb = ThumbnailUtils.extractThumbnail(thumb, 80, 80, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 20, bytes);
        }
        catch(Exception e)
        {
            try
            {
                e.printStackTrace();
            }
            catch(Exception e1)
            {
                e1.printStackTrace();
            }
        }
        return thumb;
    }
    /**
     * Holds the target ImageView directly. Whether a result is shown is decided by the view's tag,
     * which getView sets to the path the cell currently displays.
     */
    private class GetthumbnailTask extends AsyncTask<String,Void,Bitmap>{
        String key;
        private ImageView imageViewReference;

        public GetthumbnailTask(ImageView imageView) {
            imageViewReference = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The path is saved so that onPostExecute can store the cache entry and compare it
            // with the view's tag. AsyncTask makes this write visible on the UI thread.
            key=params[0];
            return generateThumbnail(params[0]);
        }
        @Override
        protected  void onPostExecute(Bitmap bitmap)
        {
            // The cache is written on the UI thread, after getView's placeholder, so the bitmap is
            // kept even if the view has since been rebound.
            bitmapArray.put(key,bitmap);
            if (isCancelled())
            {
                bitmap = null;
            }

            // A cancelled or null result is cached but never drawn. A view rebound to another path
            // has a different tag and is left unchanged.
            if (imageViewReference != null && bitmap != null && key.equals(imageViewReference.getTag())) {
                imageViewReference.setImageBitmap(bitmap);

            }
        }
    };
        /**
         * Creates the folder and any missing parents. The result is only printed, so if creation
         * fails, the rename or copy that follows in Unlockphotos is the step that fails.
         */
        public  void createdir(String dirpath)
        {
            File dir = new File(dirpath);
            if (!dir.exists() || !dir.isDirectory())
            {
                try
                {
                    if (dir.mkdirs())
                    {
                        System.out.println("Directory created");
                    }
                    else
                    {
                        System.out.println("Directory is not created");
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    /**
     * Runs on a worker thread and uses getActivity() throughout, so the fragment has to stay
     * attached until the task finishes.
     */
    public class Unlockphotos extends AsyncTask<Void, String, Void>
    {
        ArrayList<String> checkedItems;
        public Unlockphotos(ArrayList<String> checkedItems)
        {
            this.checkedItems = checkedItems;

        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try
            {
                loading = new ProgressDialog(getActivity());
                loading.setMessage("Decrypt Videos... ");
                loading.show();
            }
            catch(Exception e)
            {

            }
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Counts only files that were actually placed outside the vault. A file skipped after
            // a failed copy adds nothing, so with three selected and one failure, the last
            // progress text is "2/3".
            int filesmoved = 0;
            int totalFilesToMove = checkedItems.size();
            MediaDB db = new MediaDB(getActivity());
            db.open();
            for (int i = 0; i < checkedItems.size(); i++)
            {
                File fileInVault = new File(checkedItems.get(i));
                // The vault file's name is the key for the recorded original path, and that record
                // is deleted only after the file is out of the vault.
                String orgPath = db.originalPathVideo(fileInVault.getName());
                String parentDir;
                // With no recorded path, the file goes to the root of external storage.
                if (!TextUtils.isEmpty(orgPath))
                {
                    File path = new File(orgPath);
                    parentDir = path.getParent();
                }
                else
                    {
                        parentDir = Environment.getExternalStorageDirectory().getPath();
                    }

                // The folder must exist before renameTo, because renameTo does not create parent
                // directories.
                createdir(parentDir);
                File newFile = new File(parentDir + "/" + fileInVault.getName());
                // renameTo only works within one filesystem. If it returns false, the copy branch
                // below is tried instead.
                boolean isMoved = fileInVault.renameTo(newFile);
                if (isMoved)
                {
                    // Adds a media store video row using the new path as DATA and the file's
                    // modification time in milliseconds as DATE_TAKEN, so gallery apps can list
                    // the restored file.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Audio.Media.DATA, newFile.getPath());
                    values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, newFile.lastModified());
                    getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                    Uri uri1 = null;
                    // On Android N and later, a FileProvider content URI is used for the change
                    // notification. Older versions use a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        uri1 = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", newFile);
                    }
                    else
                        {
                            uri1 = Uri.fromFile(newFile);
                        }
                        getActivity().getContentResolver().notifyChange(uri1, null);
                        filesmoved+=1;

                        // Sends text such as "1/3" to onProgressUpdate on the UI thread.
                        publishProgress(filesmoved + "/" + totalFilesToMove);
                        // The record is dropped only after the file has moved, so a file that
                        // stays in the vault keeps its original path for a later attempt.
                        db.deletePathVideo(fileInVault.getName());
                    }
                    else
                    {
                        // Fallback when the rename fails, for example when the target is on
                        // another filesystem. Copying and then deleting has the same effect as a
                        // move.
                        boolean copied = false;
                        try
                        {
                            copied = copyFile(fileInVault, newFile);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        // The video is still in the vault, so its record stays and no media row is added.
                        if (!copied)
                        {
                            continue;
                        }
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Audio.Media.DATA, newFile.getPath());
                        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, newFile.lastModified());
                        getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        Uri uri1 = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            uri1 = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", newFile);
                        }
                        else
                            {
                                uri1 = Uri.fromFile(newFile);
                            }

                            getActivity().getContentResolver().notifyChange(uri1, null);

                            filesmoved+=1;

                            publishProgress(filesmoved + "/" + totalFilesToMove);
                            db.deletePathVideo(fileInVault.getName());
                            // The vault copy is deleted last, after the new file exists and its
                            // record is gone.
                            fileInVault.delete();

                        }

                    }
                    // The database is closed once, after every selected file has been handled.
                    db.close();

                    // On KitKat and later, a scan request for the external storage root is
                    // broadcast. Earlier versions broadcast a media-mounted intent for the same
                    // root instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                        mediaScanIntent.setData(contentUri);
                        getActivity().sendBroadcast(mediaScanIntent);
                    }
                    else
                        {
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        }

                return null;
            }

            @Override
            protected void onProgressUpdate(String... values)
            {
                super.onProgressUpdate(values);
                // Shows the latest count, for example "2/3 Decrypted Videos... ".
                loading.setMessage(values[0]+" "+"Decrypted Videos... ");
            }

            @Override
            protected void onPostExecute(Void result)
            {
                super.onPostExecute(result);

                try
                {
                    if (loading.isShowing())
                    {
                        loading.dismiss();
                    }
                }
                catch(Exception e)
                {

                }
                // init rebuilds the grid from the vault directory, so moved files disappear and
                // the selection and the buttons reset.
                init();


                // nextInt(3) equals 1 about one time in three, and only then is the rating dialog
                // offered after an unlock.
                int pos = new Random().nextInt(3);
                if (pos==1) {
                    RatingDialogue ratingDialogue = new RatingDialogue(getActivity());
                    ratingDialogue.displayRatingDialogue();
                }

                Toast.makeText(getActivity(),"Videos Decryption Done", Toast.LENGTH_LONG).show();
            }

        }
        // Copies src to dst; returns true without copying when both are the same path.
        private boolean copyFile(File src, File dst) throws IOException {


            // Absolute paths are compared, so a file that is already at its destination counts as
            // copied and is not opened twice.
            if(src.getAbsolutePath().equals(dst.getAbsolutePath()))
            {
                return true;
            }

            else
            {

                InputStream is = new FileInputStream(src);

                OutputStream os = new FileOutputStream(dst);

                // Copies in 1024-byte chunks until read returns -1 at end of file, writing only
                // the len bytes that each read filled.
                byte[] buff = new byte[1024];
                int len;

                try {
                while ((len = is.read(buff)) > 0) {

                os.write(buff, 0, len);
                }
                } finally {
                // Both streams are closed even if a read or write throws. The IOException still
                // reaches the caller, which then treats the copy as failed.
                is.close();
                os.close();
                }

                return true;


            }
        }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }
    /**
     * Returns true at once when the permission is held or the SDK is below 23. Otherwise it starts
     * the system prompt and returns false without waiting for the answer.
     */
    public  boolean isStoragePermissionGranted() {
        boolean permission=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("sdcard","Permission is granted");
            } else {

                Log.v("sdcard","Permission is revoked");
                // The prompt's answer goes to the host activity with request code 1. This class
                // has no handler for it.
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                permission=false;
            }
        }
        else
        { //permission is automatically granted on sdk<23 upon installation
            Log.v("sdcard","Permission is granted");
        }
        return permission;

    }

    /**
     * Fills photosPaths from the vault directory on a worker thread and builds the adapter on the
     * UI thread.
     */
    public class GetHidenPhotos extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // listFiles returns null when the path is missing or is not a directory, so an absent
            // vault shows the empty screen instead of failing.
            File file = new File(ChooseVideos.hideVideo);
            File[] list = file.listFiles();

            // Every entry is added, subfolders included, in the order listFiles returns them,
            // which is not guaranteed to be sorted.
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    File subfile=list[i];
                    photosPaths.add(subfile.getPath());
                    Log.d("333",subfile.getPath());
                }

            }



            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // An empty result keeps the grid hidden and the "no data" panel visible, and
            // imageAdapter keeps whatever value it had before.
            if(photosPaths.size()>0)
            {
                lay_nodata.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // The adapter gets photosPaths itself, not a copy, so the click handlers and
                // Unlockphotos read the list that is shown.
                imageAdapter = new ImageAdapter(mContext, R.layout.imagegrid, photosPaths);
                gridView.setAdapter(imageAdapter);
            }
            else {
                gridView.setVisibility(View.GONE);
                lay_nodata.setVisibility(View.VISIBLE);
                }
        }
    }


    /**
     * Loads an interstitial using the application context and shows it as soon as it is loaded. A
     * failed load only passes through to the base listener.
     */
    public void firsttimeloadad()
    {
        interstitialAds = new InterstitialAd(getActivity().getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new ToastAdListener(getActivity().getApplicationContext())
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                if (interstitialAds.isLoaded())
                {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * The banner is added to the hidden frame right away, but the frame becomes visible only when
     * bannerHandler gets a message whose what is 121.
     */
    private void LoadBannerAd(final FrameLayout frame) {

        // The handler is created on the UI thread, so its callback can change adBar's visibility.
        bannerHandler = new Handler(new Handler.Callback() {

            public boolean handleMessage(Message msg) {
                // process incoming messages here

                if (msg.what == 121) {
                    adBar.setVisibility(View.VISIBLE);
                }


                // Returning false lets the Handler's own handleMessage run after this callback as
                // well.
                return false;
            }
        });


        adView = new AdView(this.getActivity().getApplicationContext());

        adView.setAdUnitId(getResources().getString(R.string.banner_home_footer));

        // SMART_BANNER sizes the ad to the screen width, and the layout params centre it
        // horizontally in the frame.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListner(getActivity().getApplicationContext(), bannerHandler));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

        frame.addView(adView, params);
        adView.loadAd(new AdRequest.Builder().build());
        System.out.println("admob called");
    }
}
