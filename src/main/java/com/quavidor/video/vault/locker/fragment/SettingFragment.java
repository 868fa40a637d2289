package com.quavidor.video.vault.locker.fragment;

import static com.quavidor.video.vault.locker.utils.Constant.IS_SERVICE_RUNNING;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.AboutusActivity;
import com.quavidor.video.vault.locker.videovault.BannerAdListner;
import com.quavidor.video.vault.locker.videovault.ChangeEmailActivity;
import com.quavidor.video.vault.locker.videovault.R;

/**
 * Settings screen. Each row opens a store page, a link or an activity, or toggles the stored
 * notification flag.
 */
public class SettingFragment extends Fragment {

    RelativeLayout lout_ssecret_chat,lout_slockscreen,lout_rate,lout_more,laout_aboutus,lout_notification,lout_changeemail;
    ImageView notification;

    FrameLayout adBar;
    AdView adView;
    Handler bannerHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        init(view);
        buttonClick();

        // A stored value of 1 shows the sound_off icon, and any other value shows sound_on. The
        // click handler flips both together.
        if(Utils.getIntegerFromUserDefaults(getActivity(), IS_SERVICE_RUNNING)==1) {
            notification.setImageResource(R.drawable.sound_off);
        }
        else{
        notification.setImageResource(R.drawable.sound_on);
        }

        return view;
    }
    @Override
    public void onStart() {
        super.onStart();

    }

    public void init(View view)
    {
        lout_ssecret_chat=(RelativeLayout)view.findViewById(R.id.lout_ssecret_chat);
        lout_slockscreen=(RelativeLayout)view.findViewById(R.id.lout_slockscreen);
        lout_rate=(RelativeLayout)view.findViewById(R.id.lout_rate);
        lout_more=(RelativeLayout)view.findViewById(R.id.lout_more);
        laout_aboutus=(RelativeLayout)view.findViewById(R.id.laout_aboutus);
        lout_notification =(RelativeLayout)view.findViewById(R.id.lout_notification);
        lout_changeemail =(RelativeLayout)view.findViewById(R.id.lout_changeemail);
        notification=(ImageView)view.findViewById(R.id.notification);
        adBar = (FrameLayout) view.findViewById(R.id.addbar);
        adBar.setVisibility(View.GONE);
        LoadBannerAd(adBar);




    }
    public void buttonClick()
    {
        lout_ssecret_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url1 = "market://details?id=com.amazing.secreateapplock";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url1));
                // A device without a store app has nothing to open market links with.
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        lout_slockscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url1 = "market://details?id=com.quavidor.video.vault.locker.lockscreen";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url1));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        lout_changeemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ChangeEmailActivity.class);
                startActivity(intent);
            }
        });

        lout_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles "is_service_running" between 0 and 1 and swaps the icon to match the
                // startup check.
                if(Utils.getIntegerFromUserDefaults(getActivity(), IS_SERVICE_RUNNING)==1) {
                    notification.setImageResource(R.drawable.sound_on);
                    Utils.saveIntegerToUserDefaults(getActivity(), IS_SERVICE_RUNNING , 0);
                }
                else{
                    Utils.saveIntegerToUserDefaults(getActivity(), IS_SERVICE_RUNNING , 1);
                    notification.setImageResource(R.drawable.sound_off);

                }
            }
        });


        lout_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The https store URL is built from this app's own package name, so it always
                // points at the installed app.
                String url1 = "https://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url1));
                startActivity(i);
            }
        });

        lout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target URL comes from a string resource, so it can change without touching
                // code.
                String url1 = getString(R.string.more_from_us);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url1));
                startActivity(i);

            }
        });
        laout_aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), AboutusActivity.class);
                startActivity(intent);
            }
        });


    }

    private void SavePreferences(String key, Boolean value) {

        // commit() writes synchronously before returning.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private Boolean getpreferences(String key) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // An unset key reads as false.
        return sharedPreferences.getBoolean(key, false);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The banner is attached to the hidden frame at once, and the frame becomes visible when
     * message 121 arrives.
     */
    private void LoadBannerAd(final FrameLayout frame) {

        bannerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only message 121 makes the bar visible, and every other message leaves it
                // hidden.
                if (msg.what == 121) {
                    adBar.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });


        // The application context is passed to the AdView, not the activity.
        adView = new AdView(getActivity().getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_home_footer));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListner(getActivity().getApplicationContext(), bannerHandler));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        frame.addView(adView, params);
        adView.loadAd(new AdRequest.Builder().build());
        System.out.println("admob called");


    }

}
