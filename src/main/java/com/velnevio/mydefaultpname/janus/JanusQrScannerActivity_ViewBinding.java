/*
 * Binds the QR scanner activity's scanner view, logo and status text by id and class from the
 * source view, failing through Utils when one is missing. unbind nulls those three fields and the
 * target, and a second call throws.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The view binding for the QR Code scanner activity.
 */
public class JanusQrScannerActivity_ViewBinding implements Unbinder {
    private JanusQrScannerActivity target;

    public JanusQrScannerActivity_ViewBinding(final JanusQrScannerActivity target, View source) {
        this.target = target;
        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ZXingScannerView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    }

    @Override
    public void unbind() {
        JanusQrScannerActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScannerView = null;
        target.logo = null;
        target.statusView = null;
    }
}
