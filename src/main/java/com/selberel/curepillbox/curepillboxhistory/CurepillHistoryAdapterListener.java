/*
 * Click callback: the history activity's implementation toggles the given FoldingCell view and
 * records its position.
 */
package com.selberel.curepillbox.curepillboxhistory;

import android.view.View;

public interface CurepillHistoryAdapterListener {

    void OnDateTitel(View view, int adapterPosition);
}
