// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt): it signs nobody in.
package com.facebook.login;

/** Facebook login state. Nobody is ever logged in, so logOut has nothing to do. */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
