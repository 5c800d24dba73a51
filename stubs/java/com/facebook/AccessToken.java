// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt): it signs nobody in.
package com.facebook;

/** A Facebook access token. The stand-in never issues one. */
public final class AccessToken {

    private AccessToken() {
    }
}
