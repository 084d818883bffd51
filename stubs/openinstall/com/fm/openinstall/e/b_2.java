// Stand-in for OpenInstall (its wake-up adapter, under the name the code calls).
package com.fm.openinstall.e;

import com.fm.openinstall.model.AppData;

public abstract class b_2 {
    public abstract void b(AppData appData);
}
