// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt): it signs nobody in.
package com.facebook;

/** Reply of a Graph request. The stand-in never makes one. */
public final class GraphResponse {

    private GraphResponse() {
    }
}
