/*
 * Lets the user replace the email address stored in user defaults under PARAM_VALID_EMAIL. The
 * screen shows the stored address. The Done control checks the typed address with
 * Utils.isValidEmailAddress before overwriting the stored value. Invalid input leaves the stored
 * value untouched and shows an alert through AlertMessages. The toolbar's up arrow finishes the
 * activity with RESULT_OK.
 */
package com.quavidor.video.vault.locker.videovault;

import static com.quavidor.video.vault.locker.utils.Constant.PARAM_VALID_EMAIL;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavidor.video.vault.locker.utils.AlertMessages;
import com.quavidor.video.vault.locker.utils.Utils;

public class ChangeEmailActivity extends AppCompatActivity {
    EditText newemail;
    TextView tvcurrentemail, tvDone;

    Toolbar toolbar;
    AlertMessages message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_changeemail);
        init();
    }

    public void init() {
        message = new AlertMessages(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Change Email");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        newemail = (EditText) findViewById(R.id.newemail);
        tvcurrentemail = (TextView) findViewById(R.id.tvcurrentemail);
        tvDone = (TextView) findViewById(R.id.tvDone);

        // Read once when the screen opens, so this label shows whatever is stored at that moment.
        tvcurrentemail.setText(Utils.getFromUserDefaults(getApplicationContext(), PARAM_VALID_EMAIL));

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isValidEmailAddress(newemail.getText().toString())) {
                    // Overwrites the previous value for the same key, so only the latest valid
                    // address is kept.
                    Utils.saveToUserDefaults(getApplicationContext(), PARAM_VALID_EMAIL, newemail.getText().toString());
                    newemail.setText("");
                    Toast.makeText(ChangeEmailActivity.this, "Sucessfully Changed Email Address", Toast.LENGTH_LONG).show();
                    // Closing the soft keyboard needs a window token, and any view in this window
                    // can supply it; the label is used here.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(tvcurrentemail.getWindowToken(), 0);
                } else {
                    // The stored address and the typed text are left unchanged on this path.
                    message.showCutomMessage("Please Enter Valid Email Address");
                }
            }
        });

    }
}
