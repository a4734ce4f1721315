// Stands in for Unity services' banner bridge events (obfuscated a).
package com.unity3d.services.banners.bridge;

public enum a {
    BANNER_RESIZED
}
