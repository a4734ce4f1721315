// Stand-in for the OAID device-id library (com.github.gzuliyujiang:oaid, not served): its callback.
package com.github.gzuliyujiang.oaid;

public interface c {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
