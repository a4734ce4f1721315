// Stand-in for com.youth.banner.loader.ImageLoader (banner 1.4.x, obfuscated as loader.a): fills one page's view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class a {
    public abstract void a(Context context, Object path, View view);
}
