/*
 * Callback through which HistoryAdapter asks its host to delete a row.
 */
package com.selberel.curepillbox.history;

import java.util.ArrayList;

public interface HistoryListener {

    void OnDeleteHistory(ArrayList list, int position);
}
