// Stand-in for the Appnext SDK, which no registry here serves: only the members this app calls; it never loads or shows an ad and never calls a callback.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
