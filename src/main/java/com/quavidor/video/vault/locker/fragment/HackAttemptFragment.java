package com.quavidor.video.vault.locker.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.quavidor.video.vault.locker.utils.Hack;
import com.quavidor.video.vault.locker.utils.MediaDB;
import com.quavidor.video.vault.locker.videovault.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.List;

public class HackAttemptFragment extends Fragment {

    ListView listview;
    TextView textview;


    TextView delete1;
    ImageView ivCancel;
    RelativeLayout lay_header;
    FrameLayout adBar;
    AdView adView;
    Handler bannerHandler;
    ImageLoader imageLoader;
    private DisplayImageOptions options;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable
                             final ViewGroup container,
                             @Nullable
                             final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_hack, container, false);
        init(view);

        return view;
    }

    public void init(View view)
    {
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // RGB_565 uses 2 bytes per pixel instead of 4. The launcher icon is the placeholder while
        // loading and for an empty URI.
        options = new DisplayImageOptions.Builder()

                .showStubImage(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory()
                .cacheOnDisc()
                .build();


        listview=(ListView)view.findViewById(R.id.list);
        textview=(TextView)view.findViewById(R.id.textview);

        delete1=(TextView)view.findViewById(R.id.delete1);
        ivCancel=(ImageView)view.findViewById(R.id.ivCancel);
        lay_header=(RelativeLayout)view.findViewById(R.id.lay_header);


        lay_header.setVisibility(View.GONE);
        delete1.setVisibility(View.VISIBLE);
        delete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intruder photos in this folder are removed first, then their database rows,
                // then the list is rebuilt.
                String folder= Environment.getExternalStorageDirectory()+ "/.PixnArt12/.hackImages/";
                File location = new File(folder);
                DeleteRecursive(location);

                MediaDB dbh = new MediaDB (getActivity());
                dbh.open ();
                dbh.deleteHack();
                dbh.close ();

                // Rebuilding after the delete makes the empty state appear at once.
                setAdapter();

            }
        });

        setAdapter();

    }

    public void setAdapter()
    {

        MediaDB dbh = new MediaDB (getActivity ());
        dbh.open ();
        // The database is closed right after reading, so the list is a snapshot until setAdapter
        // runs again.
        List<Hack> list = dbh.getHacks();
        dbh.close ();

        // With no entries, the list and the delete button are hidden and the empty message is
        // shown.
        if (list.size () > 0)
        {
            listview.setVisibility (View.VISIBLE);
            delete1.setVisibility(View.VISIBLE);
            textview.setVisibility (View.GONE);
        }
        else
        {
            listview.setVisibility (View.GONE);
            delete1.setVisibility(View.GONE);
            textview.setVisibility (View.VISIBLE);
        }

        customAdapter adapter = new customAdapter(getActivity(),list);
        listview.setAdapter(adapter);

    }

    private class ViewHolder {
        ImageView front,back;
        TextView app;
        TextView time;
    }
    public class customAdapter extends ArrayAdapter<Hack> {

        List<Hack> mList;
        Context mContext;
        LayoutInflater mInflater;

        public customAdapter(Context ctx, List<Hack> list)
        {
            // Rows are kept in mList, not in ArrayAdapter's own storage. getCount and getView both
            // read mList.
            super(ctx, R.layout.list_hack);
            mContext = ctx;
            mInflater = LayoutInflater.from(mContext);

            mList = list;
        }

        @Override
        public int getCount()
        {
            return mList.size();
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.list_hack, null);
                holder = new ViewHolder ();

                holder.front = (ImageView) convertView.findViewById(R.id.front);
                holder.back = (ImageView) convertView.findViewById(R.id.back);
                holder.app = (TextView) convertView.findViewById(R.id.app);
                holder.time = (TextView) convertView.findViewById(R.id.time);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            Hack hack = mList.get(position);
            String photoPath = hack.getPath();
            String packageName = hack.getApp();

            // the back camera shot is stored next to the front one
            String backPhotoPath = photoPath.replace("frontPic", "backPic");

            imageLoader.displayImage("file://" + photoPath, holder.front, options);
            imageLoader.displayImage("file://" + backPhotoPath, holder.back, options);
            holder.time.setText(hack.getTimestamp ());

            try
            {
                // The label comes from the package name stored with the attempt.
                PackageManager packageManager = getActivity().getPackageManager();
                ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                String name = (String) packageManager.getApplicationLabel(ai);

                holder.app.setText(name);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // If the package is no longer installed, the row shows an empty app name.
                e.printStackTrace();

                holder.app.setText("");
            }
            return convertView;
        }
    }



    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory.
     */
    void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
            }

        fileOrDirectory.delete();

    }
}
