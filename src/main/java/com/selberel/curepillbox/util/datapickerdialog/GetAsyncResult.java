/*
 * Callback with one method that receives a list of Bundles as its result.
 */
package com.selberel.curepillbox.util.datapickerdialog;

import android.os.Bundle;

import java.util.ArrayList;

public interface GetAsyncResult {
    void syncFinished(ArrayList<Bundle> itemList);
}
