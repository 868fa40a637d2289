package com.quavidor.video.vault.locker.fragment;

import static com.quavidor.video.vault.locker.utils.Constant.PARAM_VALID_BACKGROUND;
import static com.quavidor.video.vault.locker.utils.Constant.PARAM_VALID_IVDONETHEME;
import static com.quavidor.video.vault.locker.utils.Constant.PARAM_VALID_THEME;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quavidor.video.vault.locker.adapter.ThemeListAdapter;
import com.quavidor.video.vault.locker.utils.ToastAdListener;
import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.BannerAdListner;
import com.quavidor.video.vault.locker.videovault.R;
import com.dorvelia.android.lock9.IconManager;

import java.util.Random;

public class ChangeBackgroundFragment extends Fragment {
    ThemeListAdapter themeListAdapter;
    GridView backgrid;
    /**
     * Indexed by grid position. bgeid and setPattern use the same 0 to 3 index for the same choice.
     */
    int Imageid[]={ R.drawable.round,R.drawable.star, R.drawable.heart, R.drawable.square };

    /**
     * Background resource per grid position. The chosen id is stored under "valid_background".
     */
    int bgeid[]={R.drawable.background1,R.drawable.background2,R.drawable.background3,R.drawable.background4};



    private InterstitialAd interstitialAds;

    FrameLayout adBar;
    AdView adView;
    Handler bannerHandler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_changetheme, container, false);
        Random ran=new Random();
        // nextInt(3) yields 0, 1 or 2, so the interstitial loads on roughly one in three view
        // creations.
        int showad=ran.nextInt(3);
        if(showad==2)
        {
            firsttimeloadad();
        }

        adBar = (FrameLayout) view.findViewById(R.id.addbar);
        // The bar stays hidden until the banner handler receives message 121.
        adBar.setVisibility(View.GONE);

        LoadBannerAd(adBar);
        init(view);

        return view;
    }

    public void init(View view)
    {

        themeListAdapter=new ThemeListAdapter(getActivity(),Imageid);

        backgrid=(GridView) view.findViewById(R.id.themegrid);
        backgrid.setAdapter(themeListAdapter);
        backgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long rowId) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure!! Do you want to change theme??")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                                // Reads the background for the tapped position before anything is
                                // saved.
                                int bgid=bgeid[position];
                                // Updates the pattern icons before the theme keys are written.
                                setPattern(position);
                                Utils.saveToUserDefaults1(ChangeBackgroundFragment.this.getActivity(), PARAM_VALID_THEME,position);

                                // The adapter reads this key in getView to decide which cell shows
                                // the check mark.
                                Utils.saveToUserDefaults1(ChangeBackgroundFragment.this.getActivity(), PARAM_VALID_IVDONETHEME,position);
                                Utils.saveToUserDefaults1(ChangeBackgroundFragment.this.getActivity(), PARAM_VALID_BACKGROUND, bgid);
                                // Setting the adapter again redraws every cell, so the check mark
                                // moves to the new selection.
                                backgrid.setAdapter(themeListAdapter);
                            }
                        });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

    }

    /**
     * Maps positions 0 to 3 to a normal and selected pattern drawable pair. Any other value leaves
     * IconManager unchanged.
     */
    public void setPattern(int position)
    {
        if(position==0)
        {
            IconManager iconManager=new IconManager(getActivity());
            iconManager.SaveIconName(R.drawable.pattern_normal_1);
            iconManager.SaveSelectIconName(R.drawable.pattern_selected_1);
        }
        else if(position==1)
        {
            IconManager iconManager=new IconManager(getActivity());
            iconManager.SaveIconName(R.drawable.pattern_normal_2);
            iconManager.SaveSelectIconName(R.drawable.pattern_selected_2);

        }
        else if(position==2)
        {
            IconManager iconManager=new IconManager(getActivity());
            iconManager.SaveIconName(R.drawable.pattern_normal_3);
            iconManager.SaveSelectIconName(R.drawable.pattern_selected_3);

        }
        else if(position==3)
        {
            IconManager iconManager=new IconManager(getActivity());
            iconManager.SaveIconName(R.drawable.pattern_normal_4);
            iconManager.SaveSelectIconName(R.drawable.pattern_selected_4);

        }
    }

    /**
     * The interstitial is shown as soon as it finishes loading, with no user action in between.
     */
    public void firsttimeloadad() {

            interstitialAds = new InterstitialAd(getActivity().getApplicationContext());
            interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            interstitialAds.loadAd(adRequest);
            interstitialAds.setAdListener(new ToastAdListener(getActivity().getApplicationContext()) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows only when the ad really loaded, so a failed load shows nothing.
                    if (interstitialAds.isLoaded())
                        interstitialAds.show();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                }

            });


    }

    private void LoadBannerAd(final FrameLayout frame) {

        // Message 121 reveals the banner bar, and any other message is ignored here.
        bannerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(msg.what==121)
                {
                    adBar.setVisibility(View.VISIBLE);
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });


        // The application context is passed in, not the activity.
        adView=new AdView(getActivity().getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_home_footer));

        // SMART_BANNER sizes the ad to the screen width, and WRAP_CONTENT keeps the frame to the
        // ad's size.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListner(getActivity().getApplicationContext(),bannerHandler));
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        frame.addView(adView,params);
        adView.loadAd(new AdRequest.Builder().build());
        System.out.println("admob called");
    }

}
