package com.example.xhdlsm.inter;

import android.graphics.Bitmap;

/**
 * Receives a downloaded picture; bitmap is null when the download failed.
 */
public interface InterfacePhoto {
    void setPhoto(Bitmap bitmap);
}
