// Stand-in for the Facebook SDK's FacebookException, which cannot be had here (Facebook's sign-in
// service is out of reach).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
