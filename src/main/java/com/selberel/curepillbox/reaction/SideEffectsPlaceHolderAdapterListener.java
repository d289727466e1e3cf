/*
 * Lets the adapter hand the activity a row and its position to edit or delete.
 */
package com.selberel.curepillbox.reaction;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.ReactionAndMedicine;

public interface SideEffectsPlaceHolderAdapterListener {

    void OnEditSideEffects(ReactionAndMedicine reactionObj, int getAdapterPosition);

    void OnDeleteSideEffects(ReactionAndMedicine reactionObj, int getAdapterPosition);

}
