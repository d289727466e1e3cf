/*
 * Callbacks that hand a chosen OTC record and its list position to the host for details, edit or
 * delete.
 */
package com.selberel.curepillbox.otc;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;

public interface OTCAdapterListener {

    public void OnOTCMoreInfoDialogClicked(OTCAndMedicine otcId);

    public void OnEditOTC(OTCAndMedicine otcId, int pos);

    public void OnDeleteOTC(OTCAndMedicine otcId, int pos);
}
