// Stand-in for Google Sign-In (Play services, a sign-in service, not rebuilt): it signs nobody in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

/** Where the sign-in intent leads: it ends at once with RESULT_CANCELED. */
public class SignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
