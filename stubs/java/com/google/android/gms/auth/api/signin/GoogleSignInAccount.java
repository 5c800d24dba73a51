// Stand-in for Google Sign-In (Play services, a sign-in service, not rebuilt): it signs nobody in.
package com.google.android.gms.auth.api.signin;

/** A signed-in Google account. The stand-in never creates one; every getter would give null. */
public class GoogleSignInAccount {

    private GoogleSignInAccount() {
    }

    public String getId() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public String getGivenName() {
        return null;
    }

    public String getFamilyName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    /** Called by the app under the SDK's internal name (a token); null here. */
    public String zab() {
        return null;
    }

    /** Called by the app under the SDK's internal name; null here. */
    public String zac() {
        return null;
    }
}
