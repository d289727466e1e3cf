/*
 * Callbacks from laboratory list rows to their host, passing the row's bound Laboratory and its
 * adapter position.
 */
package com.selberel.curepillbox.laboratory;

import com.selberel.atregroup.curepillboxdata.model.Laboratory;

public interface LaboratoryAdapterListener {
    void OnEditLaboratory(Laboratory laboratory, int position);
    void OnDeleteLaboratory(Laboratory laboratory, int position);
}
