package com.zalnelor.sdk;

public final class R {

    private R() {
    } // prevent instantiation

}
