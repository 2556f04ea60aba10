// Stand-in for Meta Audience Network's Ad (com.facebook.ads): a plain stub so the library runs without the real SDK; see README.
package com.facebook.ads;

/** An Audience Network ad, handed to the listener callbacks; the library reads nothing from it. */
public interface Ad {
}
