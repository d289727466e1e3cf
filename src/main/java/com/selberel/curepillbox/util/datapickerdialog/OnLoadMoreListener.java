/*
 * Callback with one no-argument method; implementers decide what loading more means.
 */
package com.selberel.curepillbox.util.datapickerdialog;

public interface OnLoadMoreListener {
    void onLoadMore();
}
