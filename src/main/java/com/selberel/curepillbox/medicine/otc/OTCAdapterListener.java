/*
 * Callbacks that a list adapter uses to ask its host to edit or delete an OTC record.
 */
package com.selberel.curepillbox.medicine.otc;

import com.selberel.atregroup.curepillboxdata.model.OTC;

public interface OTCAdapterListener {
    void OnEditOTC(OTC otc, int position);

    void OnDeleteOTC(String OTCID, int position);
}
