/*
 * Shows an About screen with a toolbar whose up arrow closes the screen, and a label combining the
 * app name with the installed version name.
 */
package com.quavidor.video.vault.locker.videovault;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class AboutusActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView tvappname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_aboutus);
        init();
    }

    public void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("About us");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to a caller that started this screen for a result.
                setResult(RESULT_OK);
                finish();
            }
        });

        tvappname = (TextView) findViewById(R.id.tvappname);
        try {
            // Looks up this app's own package; for example, a version name of 1.2 gives the label
            // "AppName (V 1.2)". If the lookup fails, the label keeps its layout text.
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            tvappname.setText(getResources().getString(R.string.app_name) + " (V "+versionName+")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
