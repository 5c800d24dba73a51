/*
 * Hosts a ZXing capture view and hands every lifecycle, permission and key callback to one
 * CaptureManager, which runs the camera and decoding. onCreate builds that manager first, and
 * every later callback uses it, so it must stay the first thing created. The layout must contain
 * both titulo_scanner and zxing_barcode_scanner, or the lookups return null.
 */
package com.fennono.cooperativabanios.actividades;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.fennono.cooperativabanios.R;

/**
 * Capture screen that EncomiendaActivity starts through IntentIntegrator to read a guide's QR.
 * It shows the "titulo" extra above the camera view. CaptureManager returns the text read as
 * SCAN_RESULT with RESULT_OK, or RESULT_CANCELED when the user goes back.
 */
public class ScannerActivity extends BaseActivity {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        // The title is optional; without the extra, the text set in the layout stays.
        String titulo = getIntent().getStringExtra("titulo");
        if (titulo != null) {
            ((TextView) findViewById(R.id.titulo_scanner)).setText(titulo);
        }
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, barcodeScannerView);
        // Reads the scan options from the launching intent and restores any saved state; decode()
        // then waits for a single result.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the manager's own state so that initializeFromIntent can restore it after the
        // activity is recreated.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first; only keys it does not handle reach the default
        // handling, so Back still closes the screen.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
