/*
 * Callback a page thumbnail uses to ask for deleting its image path.
 */
package com.selberel.curepillbox.insurance;

public interface InsurancePageAdapterListener {
    void OnDeleteInsurancePage(String imagePath, int position);
}
