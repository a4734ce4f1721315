// Stands in for the OMID partner build's ad session (obfuscated n): only the state AppUtils'
// session checks read. f = started, g = finished, b_3.a_4 = the impression owner of its
// configuration.
package com.iab.omid.library.mmadbridge.adsession;

public class n {
    public boolean f;
    public boolean g;
    public final Configuration b_3 = new Configuration();

    public static class Configuration {
        public k a_4;
    }
}
