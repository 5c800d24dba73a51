// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt): it signs nobody in.
package com.facebook;

import android.content.Intent;

/** Hands activity results to the login callbacks. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
