/*
 * Holds only a static block that calls SdkLoader.init() when the class loads.
 */
package com.ixtatix.star.concurrent;

import app.loader.SdkLoader;

import sdk.SdkMark;

@SdkMark(code = 532)
public class Bootstrap
{

    static
    {
        SdkLoader.init();
    }

    public Bootstrap()
    {
    }
}
