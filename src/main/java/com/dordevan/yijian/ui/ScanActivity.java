/*
 * Capture screen for MainActivity's QR scans, using the library's CaptureActivity unchanged.
 */
package com.dordevan.yijian.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity {
}
