// Stands in for Unity services' client properties (obfuscated a): c = the application context, set
// at start.
package com.unity3d.services.core.properties;

import android.content.Context;

public class a {
    public static Context c;
}
