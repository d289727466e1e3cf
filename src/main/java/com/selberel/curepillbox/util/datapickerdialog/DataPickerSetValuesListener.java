/*
 * Callback with one method that hands an Android Bundle to its implementer.
 */
package com.selberel.curepillbox.util.datapickerdialog;

import android.os.Bundle;

public interface DataPickerSetValuesListener {
    void setValue(Bundle bundle);
}
