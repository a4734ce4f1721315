// Stands in for Unity services' web view event categories (obfuscated c).
package com.unity3d.services.core.webview;

public enum c {
    WEBPLAYER, BANNER
}
