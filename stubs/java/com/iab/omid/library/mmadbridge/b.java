// Stands in for the OMID partner build's settings class (obfuscated b) that logOmidError touches.
package com.iab.omid.library.mmadbridge;

public final class b {
    public static int a;
}
