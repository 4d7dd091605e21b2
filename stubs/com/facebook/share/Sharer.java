// Stand-in for the Facebook SDK (Sharer). Not the real SDK: written from this app's calls only.
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
