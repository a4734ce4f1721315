// Stands in for Unity services' web player events (obfuscated c).
package com.unity3d.services.ads.webplayer;

public enum c {
    ERROR
}
