// Stand-in for Google Sign-In (Play services, a sign-in service, not rebuilt): it signs nobody in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/** Starts a sign-in. Its intent opens SignInStandInActivity, which comes back cancelled. */
public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInStandInActivity.class);
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
