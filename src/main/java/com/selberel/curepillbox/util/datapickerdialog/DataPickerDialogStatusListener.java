/*
 * Callback with one no-argument method; implementers decide what opening does.
 */
package com.selberel.curepillbox.util.datapickerdialog;

public interface DataPickerDialogStatusListener {
    void openDialog();
}
