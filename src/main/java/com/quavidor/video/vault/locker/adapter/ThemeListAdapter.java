package com.quavidor.video.vault.locker.adapter;

import static com.quavidor.video.vault.locker.utils.Constant.PARAM_VALID_IVDONETHEME;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.R;
import com.quavidor.video.vault.locker.videovault.SquareImageView;

public class ThemeListAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater inflater;
    int item_id=0;
    /**
     * Four theme icons. getCount returns this array's length, so grid positions always run 0 to 3.
     */
    int Imageid[]={R.drawable.heart,R.drawable.star,R.drawable.round,R.drawable.square};
    public  ThemeListAdapter(Context c,int Imageid[])
    {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ctx=c;
        this.Imageid=Imageid;
    }
    @Override
    public int getCount() {
        return Imageid.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers work from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder Holder;
        // The view holder lets a recycled grid cell skip the findViewById lookups.
        if(convertView==null)
        {
            Holder=new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_changetheme, null);
            Holder.themeIcon=(SquareImageView)convertView.findViewById(R.id.ivtheme);
            Holder.ivdonetheme = (RelativeLayout) convertView.findViewById(R.id.ivdonetheme);
            convertView.setTag(Holder);
        }
        else
        {
            Holder=(ViewHolder)convertView.getTag();
        }

        // The stored value is the grid position saved by ChangeBackgroundFragment, so it compares
        // directly with position.
        try {
          // mark the currently selected theme
          if(position==Utils.getFromUserDefaults1(ctx,PARAM_VALID_IVDONETHEME))
            {
                Holder.ivdonetheme.setVisibility(View.VISIBLE);
            }else{
              Holder.ivdonetheme.setVisibility(View.GONE);
          }

            Log.e("image",""+Imageid[position]);
            // Clearing first keeps a recycled cell from showing its previous icon before the new
            // one is set.
            Holder.themeIcon.setImageResource(0);

            Holder.themeIcon.setImageResource(Imageid[position]);



        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder
    {

        SquareImageView themeIcon;
        RelativeLayout ivdonetheme;

    }

}
