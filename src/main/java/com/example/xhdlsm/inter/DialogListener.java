package com.example.xhdlsm.inter;

import android.content.DialogInterface;

/**
 * Button listener of MyDialog; text is the dialog's input (or "" / null when it has none).
 */
public interface DialogListener {
    void onClick(DialogInterface dialog, String text);
}
