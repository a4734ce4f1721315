// Stands in for the OMID partner build's Owner enum (obfuscated k): who reports an event.
package com.iab.omid.library.mmadbridge.adsession;

public enum k {
    NATIVE, JAVASCRIPT, NONE
}
