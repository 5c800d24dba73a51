// Stand-in for Google Sign-In (Play services, a sign-in service, not rebuilt): it signs nobody in.
package com.google.android.gms.auth.api.signin;

/** What a sign-in asks for. The stand-in keeps nothing, as it signs nobody in. */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
