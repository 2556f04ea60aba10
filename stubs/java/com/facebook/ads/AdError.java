// Stand-in for Meta Audience Network's AdError (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

/** A load failure, handed to AdListener.onError; the library reads nothing from it. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "AdError(code=" + errorCode + ", message=" + errorMessage + ")";
    }
}
