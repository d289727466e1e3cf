package com.selberel.curepillbox.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.hbb20.CountryCodePicker;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.home.MainActivity;
import com.selberel.curepillbox.util.SharePreferencesManager;

/**
 * Phone sign-in: the number with its country code is signed in through Firebase phone
 * authentication and stored, then MainActivity starts again to look the member up on the server.
 */
public class PhoneAuthActivity extends AppCompatActivity {

    private CountryCodePicker mCountryCodePicker;
    private EditText mPhoneEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_auth);
        mCountryCodePicker = findViewById(R.id.ccp_phone_auth);
        mPhoneEditText = findViewById(R.id.edt_phone_auth_number);
        mCountryCodePicker.registerCarrierNumberEditText(mPhoneEditText);
        Button signInButton = findViewById(R.id.btn_phone_auth_sign_in);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        if (!mCountryCodePicker.isValidFullNumber()) {
            mPhoneEditText.setError(getString(R.string.phone_auth_invalid));
            return;
        }
        FirebaseUser user = FirebaseAuth.getInstance().signInWithPhoneNumber(mCountryCodePicker.getFullNumberWithPlus());
        new SharePreferencesManager(this).setPhoneNo(user.getPhoneNumber());
        // MainActivity finished itself before starting this screen, so it is started again here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
