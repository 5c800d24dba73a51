// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt): it signs nobody in.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * A Graph API request. The stand-in sends nothing: executeAsync does not call the callback, as
 * no user is ever signed in.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private Bundle parameters = new Bundle();

    private GraphRequest() {
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
    }
}
