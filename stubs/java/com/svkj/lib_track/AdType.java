// Stand-in for the svkj tracking library (com.svkj.lib_track, not served): only the members the app calls.
package com.svkj.lib_track;

public enum AdType {
    SPLASH, NATIVE, REWARD, INTERSTITIAL
}
