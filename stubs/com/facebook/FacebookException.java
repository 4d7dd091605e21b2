// Stand-in for the Facebook SDK (FacebookException). Not the real SDK: written from this app's
// calls only.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
