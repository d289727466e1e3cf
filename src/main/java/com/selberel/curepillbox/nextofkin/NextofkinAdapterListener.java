/*
 * Callbacks that a next-of-kin list uses to report delete, edit and more-info actions on an item.
 */
package com.selberel.curepillbox.nextofkin;

import com.selberel.atregroup.curepillboxdata.model.NextOfKin;

public interface NextofkinAdapterListener {
    void OnDeleteNextofkin(String kinID,int position);
    void OnEditNextOfkin(NextOfKin nextOfKinObj,int position);
    void OnNextofKinMoreInfoDialogClicked(NextOfKin nextOfKinObj);
}
