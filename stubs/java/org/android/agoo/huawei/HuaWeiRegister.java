// Plain stand-in for the vendor push channel of Umeng push (org.android.agoo), which no registry
// serves: the app runs without this vendor's push, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
