/*
 * Backs a searchable picker dialog list for one kind of record (medicine, physician, laboratory,
 * insurance company, caregiver company or pharmacy), chosen by the title string passed to the
 * constructor. Each entry arrives as a Bundle with a "Key" string and an "Obj" serializable.
 * getValue splits these into a key list and a master list, and a filtered copy of the master list
 * is what RecyclerView reads through getItemCount, getItemViewType and onBindViewHolder. Typing in
 * the search field runs applyQuery, which refilters the master list and redraws; tapping a row
 * sends a Bundle back through the picker listener and dismisses the dialog. Null entries become
 * progress rows, and a scroll listener asks the load-more listener for more data near the end,
 * then stays quiet until notifyDataChanged or syncFinished delivers a new list and clears the
 * loading flag.
 */
package com.selberel.curepillbox.util.datapickerdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.TextViewLargeSmall;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one master/filtered list pair per kind, but only the pair matching the title is allocated,
 * so every method that touches a list first picks its branch by comparing mDialogTitle with the
 * same title constants.
 */
public class DataPickerDialogAdapter extends RecyclerView.Adapter implements GetAsyncResult {

    /**
     * View types returned by getItemViewType: a non-null entry gets VIEW_ITEM and a null entry
     * gets VIEW_PROG, which onCreateViewHolder inflates as the load-more progress row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Number of rows from the end at which the scroll listener asks for more: with 20 rows and the
     * last visible at position 15, 20 <= 15 + 5 so a load starts, while at position 14 it does
     * not.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load-more is triggered until notifyDataChanged runs, which keeps
     * repeated scroll events from asking again for the same page.
     */
    private boolean loading;
    /**
     * Accepted dialog titles; the constructor's title must equal one of these exactly, case and
     * spaces included, or no list is created and the adapter shows zero rows.
     */
    private static String MEDICINE = "Medicine";
    private static String DOCTOR = "Physician";
    private static String LABORATORY = "Laboratory";
    private static String INSURANCECOMPANY = "Insurance Company";
    private static String CAREGIVERCOMPANY = "CaregiverCompany";
    private static String PHARMACY = "Pharmacy";
    private String mDialogTitle;
    private OnLoadMoreListener onLoadMoreListener;


    private Context context;
    /**
     * Caller's list of entry Bundles, kept by reference, so notifyDataChanged clears and refills
     * this same object.
     */
    private ArrayList<Bundle> mBundleArrayList;
    /**
     * Keys read from each Bundle's "Key" value, in the same order as the master list, so key i
     * belongs to master entry i.
     */
    private ArrayList<String> arrayListKey;
    /**
     * Filtered list currently displayed for medicines; each query replaces it, while
     * masterPickListMed keeps every entry in arrival order.
     */
    private ArrayList<Medicine> pickModelListMed;
    private ArrayList<Medicine> masterPickListMed;
    private LayoutInflater inflater;

    /**
     * Same master/filtered pattern as the medicine pair, repeated below for each other kind.
     */
    private ArrayList<Physician> pickModelListDoc;
    private ArrayList<Physician> masterPickListDoc;

    private ArrayList<Laboratory> masterPickListLaboratory;
    private ArrayList<Laboratory> pickModelListLaboratory;

    private ArrayList<InsuranceCompany> masterPickListInsuranceCompany;
    private ArrayList<InsuranceCompany> pickModelListInsuranceCompany;

    private ArrayList<CaregiverCompany> masterPickListCaregiverCompany;
    private ArrayList<CaregiverCompany> pickModelListCaregiverCompany;

    private ArrayList<Pharmacy> masterPickListPharmacy;
    private ArrayList<Pharmacy> pickModelListPharmacy;

    /**
     * Receives the chosen entry's Bundle when a row is tapped.
     */
    private DataPickerSetValuesListener mSetDialogPickerValues;
    private Dialog dialog;
    private TextView textView_noResult;
    private EditText editText_search;
    private ImageView imgClearQuery;


    /**
     * The title must be non-null because equals is called on it directly; it picks which list pair
     * is allocated and which branch every later method takes. The scroll listener is attached only
     * for a recognised title and only when the RecyclerView already has a LinearLayoutManager,
     * since the end check relies on findLastVisibleItemPosition. imgClearQuery must be non-null,
     * because setQueryClearListener sets its click listener without a check.
     */
    public DataPickerDialogAdapter(Context context, ArrayList<Bundle> mBundleArrayList, CardView cardViewSearch, EditText editText_search, ImageView imgClearQuery, TextView textView_noResult, Dialog dialog, String string, DataPickerSetValuesListener mDataPickerSetValuesListener, RecyclerView recyclerView) {

        this.context = context;
        this.mBundleArrayList = mBundleArrayList;
        this.mSetDialogPickerValues = mDataPickerSetValuesListener;
        this.dialog = dialog;
        this.textView_noResult = textView_noResult;
        this.editText_search = editText_search;
        this.imgClearQuery = imgClearQuery;
        this.inflater = LayoutInflater.from(context);
        this.arrayListKey = new ArrayList<>();
        this.mDialogTitle = string;
        // Only this title's pair is allocated here; the other kinds' lists stay null and are never
        // touched, because every method branches on the same title.
        if (mDialogTitle.equals(MEDICINE)) {
            masterPickListMed = new ArrayList<>();
            pickModelListMed = new ArrayList<>();
        } else if (mDialogTitle.equals(DOCTOR)) {
            masterPickListDoc = new ArrayList<>();
            pickModelListDoc = new ArrayList<>();
        } else if (mDialogTitle.equals(LABORATORY)) {
            masterPickListLaboratory = new ArrayList<>();
            pickModelListLaboratory = new ArrayList<>();
        } else if (mDialogTitle.equals(INSURANCECOMPANY)) {
            masterPickListInsuranceCompany = new ArrayList<>();
            pickModelListInsuranceCompany = new ArrayList<>();
        } else if (mDialogTitle.equals(CAREGIVERCOMPANY)) {
            masterPickListCaregiverCompany = new ArrayList<>();
            pickModelListCaregiverCompany = new ArrayList<>();
        } else if (mDialogTitle.equals(PHARMACY)) {
            masterPickListPharmacy = new ArrayList<>();
            pickModelListPharmacy = new ArrayList<>();
        }

        if (mDialogTitle.equals(LABORATORY) || mDialogTitle.equals(INSURANCECOMPANY) || mDialogTitle.equals(CAREGIVERCOMPANY) || mDialogTitle.equals(MEDICINE) || mDialogTitle.equals(DOCTOR) || mDialogTitle.equals(PHARMACY)) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // The manager is captured once, so the listener keeps reading this instance even
                // if the RecyclerView is later given another layout manager.
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // The item count comes from getItemCount and so includes any null progress
                        // rows.
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // A short list whose rows all fit on screen also meets this check on its
                        // first scroll event: 3 rows with the last visible at position 2 gives 3
                        // <= 7.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so a listener added later
                            // will not be called by this scroll listener before new data arrives.
                            loading = true;
                        }
                    }
                });
            }
        }


        // Fills the lists from the Bundles before the search bar is wired, so the first text
        // change already has a master list to filter.
        getValue();
        setSearchBar();
    }

    /**
     * Rebuilds the key list and the master list from mBundleArrayList, then sets the displayed
     * list to the master list filtered by an empty query. The filter is re-run on each loop pass,
     * so after the last pass the displayed list covers every master entry. When the Bundle list is
     * empty the loop never runs and the displayed list stays the cleared, empty list.
     */
    void getValue() {
        if (mDialogTitle.equals(MEDICINE)) {
            arrayListKey.clear();
            masterPickListMed.clear();
            pickModelListMed.clear();
            for (int i = 0; i < mBundleArrayList.size(); i++) {
                // Key and object are added together so both lists keep the same length and order,
                // which the click handler relies on to map a tapped row back to its key. The cast
                // requires "Obj" to hold this kind's type, or a ClassCastException is thrown, and
                // a missing "Obj" comes back from getSerializable as null, which later shows as a
                // progress row.
                arrayListKey.add(mBundleArrayList.get(i).getString("Key"));
                masterPickListMed.add((Medicine) mBundleArrayList.get(i).getSerializable("Obj"));
                this.pickModelListMed = getFilteredListMed("");
            }
        } else if (mDialogTitle.equals(DOCTOR)) {
            arrayListKey.clear();
            masterPickListDoc.clear();
            pickModelListDoc.clear();
            for (int i = 0; i < mBundleArrayList.size(); i++) {
                arrayListKey.add(mBundleArrayList.get(i).getString("Key"));
                masterPickListDoc.add((Physician) mBundleArrayList.get(i).getSerializable("Obj"));
                this.pickModelListDoc = getFilteredListDoc("");
            }
        } else if (mDialogTitle.equals(LABORATORY)) {
            arrayListKey.clear();
            masterPickListLaboratory.clear();
            pickModelListLaboratory.clear();
            for (int i = 0; i < mBundleArrayList.size(); i++) {
                arrayListKey.add(mBundleArrayList.get(i).getString("Key"));
                masterPickListLaboratory.add((Laboratory) mBundleArrayList.get(i).getSerializable("Obj"));
                this.pickModelListLaboratory = getFilteredListLaboratory("");
            }
        } else if (mDialogTitle.equals(INSURANCECOMPANY)) {
            arrayListKey.clear();
            masterPickListInsuranceCompany.clear();
            pickModelListInsuranceCompany.clear();
            for (int i = 0; i < mBundleArrayList.size(); i++) {
                arrayListKey.add(mBundleArrayList.get(i).getString("Key"));
                masterPickListInsuranceCompany.add((InsuranceCompany) mBundleArrayList.get(i).getSerializable("Obj"));
                this.pickModelListInsuranceCompany = getFilteredListInsuranceCompany("");
            }
        } else if (mDialogTitle.equals(CAREGIVERCOMPANY)) {
            arrayListKey.clear();
            masterPickListCaregiverCompany.clear();
            pickModelListCaregiverCompany.clear();
            for (int i = 0; i < mBundleArrayList.size(); i++) {
                arrayListKey.add(mBundleArrayList.get(i).getString("Key"));
                masterPickListCaregiverCompany.add((CaregiverCompany) mBundleArrayList.get(i).getSerializable("Obj"));
                this.pickModelListCaregiverCompany = getFilteredListCaregiverCompany("");
            }
        } else if (mDialogTitle.equals(PHARMACY)) {
            arrayListKey.clear();
            masterPickListPharmacy.clear();
            pickModelListPharmacy.clear();
            for (int i = 0; i < mBundleArrayList.size(); i++) {
                arrayListKey.add(mBundleArrayList.get(i).getString("Key"));
                masterPickListPharmacy.add((Pharmacy) mBundleArrayList.get(i).getSerializable("Obj"));
                this.pickModelListPharmacy = getFilteredListPharmacy("");
            }
        }
    }

    // SearchBar
    private void setSearchBar() {
        // Both listeners are added once, from the constructor; because addTextChangedListener adds
        // rather than replaces, a second call would filter twice per keystroke.
        setTextWatcher();
        setQueryClearListener();
    }

    private void setTextWatcher() {
        // With no search field, no filtering or keyboard listeners are added, and the displayed
        // list changes only through notifyDataChanged.
        if (editText_search != null) {
            editText_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, including deletions and setText calls, so the
                    // displayed list always matches the field's current text.
                    applyQuery(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is consumed, by hiding the keyboard, since
                    // filtering already happened while typing; other actions return false so the
                    // field's default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText_search.getWindowToken(), 0);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The no-result label is hidden first and shown again only when the new filtered list is
     * empty, then the whole list is redrawn. Example: typing "+Ab" becomes the query "ab", and
     * only one leading '+' is removed, so "++a" becomes "+a". String.toLowerCase here follows the
     * device's default locale.
     */
    private void applyQuery(String query) {
        textView_noResult.setVisibility(View.GONE);
        // Case-insensitive search; a leading '+' is ignored

        query = query.toLowerCase();

        // The length check keeps an empty query from failing in charAt(0).
        if (query.length() > 0 && query.charAt(0) == '+') {
            query = query.substring(1);
        }
        if (mDialogTitle.equals(MEDICINE)) {
            this.pickModelListMed = getFilteredListMed(query);
            // A filtered list holding only null progress rows has size above zero, so the label
            // stays hidden here and the progress row's binding decides it instead.
            if (this.pickModelListMed.size() == 0)
                textView_noResult.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        } else if (mDialogTitle.equals(DOCTOR)) {
            this.pickModelListDoc = getFilteredListDoc(query);
            if (this.pickModelListDoc.size() == 0)
                textView_noResult.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        } else if (mDialogTitle.equals(LABORATORY)) {
            this.pickModelListLaboratory = getFilteredListLaboratory(query);
            if (this.pickModelListLaboratory.size() == 0)
                textView_noResult.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        } else if (mDialogTitle.equals(INSURANCECOMPANY)) {
            this.pickModelListInsuranceCompany = getFilteredListInsuranceCompany(query);
            if (this.pickModelListInsuranceCompany.size() == 0)
                textView_noResult.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        } else if (mDialogTitle.equals(CAREGIVERCOMPANY)) {
            this.pickModelListCaregiverCompany = getFilteredListCaregiverCompany(query);
            if (this.pickModelListCaregiverCompany.size() == 0)
                textView_noResult.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        } else if (mDialogTitle.equals(PHARMACY)) {
            this.pickModelListPharmacy = getFilteredListPharmacy(query);
            if (this.pickModelListPharmacy.size() == 0)
                textView_noResult.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list each time, keeping the master list's order. A non-null entry is included
     * when its isEligibleForQuery accepts the query, and a null entry is always kept, so a
     * progress row survives any search. Example: master [A, B, null] where only B matches gives
     * [B, null].
     */
    private ArrayList<Medicine> getFilteredListMed(String query) {
        ArrayList<Medicine> filteredList = new ArrayList<>();
        if (filteredList.size() > 0) filteredList.add(null); //(dummy) TOP header
        for (Medicine member : masterPickListMed) {
            if (member != null) {
                if (member.isEligibleForQuery(query))
                    filteredList.add(member);
                continue;
            }
            filteredList.add(null);
        }
        return filteredList;
    }

    /**
     * Same rule as the medicine filter: matching physicians plus every null entry, in master
     * order.
     */
    private ArrayList<Physician> getFilteredListDoc(String query) {
        ArrayList<Physician> filteredList = new ArrayList<>();
        if (filteredList.size() > 0) filteredList.add(null); //(dummy) TOP header
        for (Physician member : masterPickListDoc) {
            if (member != null) {
                if (member.isEligibleForQuery(query))
                    filteredList.add(member);
                continue;
            }
            filteredList.add(null);
        }
        return filteredList;
    }

    /**
     * Same rule for laboratories: matching entries plus every null entry, in master order.
     */
    private ArrayList<Laboratory> getFilteredListLaboratory(String query) {
        ArrayList<Laboratory> filteredList = new ArrayList<>();

        if (filteredList.size() > 0) {
            filteredList.add(null); //(dummy) TOP header
            Laboratory modelDivider = null;
            Log.e("Divider", "" + modelDivider.toString());
        }

        for (Laboratory member : masterPickListLaboratory) {
            if (member != null) {
                if (member.isEligibleForQuery(query))
                    filteredList.add(member);
                continue;
            }
            filteredList.add(null);
        }
        return filteredList;
    }

    /**
     * Same rule for insurance companies: matching entries plus every null entry, in master order.
     */
    private ArrayList<InsuranceCompany> getFilteredListInsuranceCompany(String query) {
        ArrayList<InsuranceCompany> filteredList = new ArrayList<>();

        if (filteredList.size() > 0) {
            filteredList.add(null); //(dummy) TOP header
            InsuranceCompany modelDivider = null;
            Log.e("Divider", "" + modelDivider.toString());
        }

        for (InsuranceCompany member : masterPickListInsuranceCompany) {
            if (member != null) {
                if (member.isEligibleForQuery(query))
                    filteredList.add(member);
                continue;
            }
            filteredList.add(null);
        }
        return filteredList;
    }

    /**
     * Same rule for caregiver companies: matching entries plus every null entry, in master order.
     */
    private ArrayList<CaregiverCompany> getFilteredListCaregiverCompany(String query) {
        ArrayList<CaregiverCompany> filteredList = new ArrayList<>();

        if (filteredList.size() > 0) {
            filteredList.add(null); //(dummy) TOP header
            CaregiverCompany modelDivider = null;
            Log.e("Divider", "" + modelDivider.toString());
        }

        for (CaregiverCompany member : masterPickListCaregiverCompany) {
            if (member != null) {
                if (member.isEligibleForQuery(query))
                    filteredList.add(member);
                continue;
            }
            filteredList.add(null);
        }
        return filteredList;
    }

    /**
     * Same rule for pharmacies: matching entries plus every null entry, in master order.
     */
    private ArrayList<Pharmacy> getFilteredListPharmacy(String query) {
        ArrayList<Pharmacy> filteredList = new ArrayList<>();

        if (filteredList.size() > 0) {
            filteredList.add(null); //(dummy) TOP header
        }

        for (Pharmacy member : masterPickListPharmacy) {
            if (member != null) {
                if (member.isEligibleForQuery(query))
                    filteredList.add(member);
                continue;
            }
            filteredList.add(null);
        }
        return filteredList;
    }

    private void setQueryClearListener() {
        // Clearing the text runs the text watcher, which shows the whole list again.
        imgClearQuery.setOnClickListener(v -> editText_search.setText(""));
    }

    //end Search Bar

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only the two constants below for a recognised title; any other
        // value falls through to null.
        if (viewType == VIEW_ITEM) {
            View view = inflater.inflate(R.layout.lay_adpt_input_data_picker_dialog, parent, false);
            PickerViewHolder vh = new PickerViewHolder(view);
            return vh;
        } else if (viewType == VIEW_PROG) {
            View view = inflater.inflate(R.layout.load_more_progressbar_item, parent, false);
            ProgressViewHolder vh = new ProgressViewHolder(view);
            return vh;
        }
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The click listener captures the bind-time position and reads the current filtered list
        // at that index when tapped. applyQuery and notifyDataChanged both call
        // notifyDataSetChanged, so rows are rebound whenever the displayed list is replaced.
        if (holder instanceof PickerViewHolder) {
            if (mDialogTitle.equals(MEDICINE)) {
                ((PickerViewHolder) holder).setPickerMed(pickModelListMed.get(position));
            } else if (mDialogTitle.equals(DOCTOR)) {
                ((PickerViewHolder) holder).setPickerDoc(pickModelListDoc.get(position));
            } else if (mDialogTitle.equals(LABORATORY)) {
                ((PickerViewHolder) holder).setPickerLaboratory(pickModelListLaboratory.get(position));
            } else if (mDialogTitle.equals(INSURANCECOMPANY)) {
                ((PickerViewHolder) holder).setPickerInsuranceCompany(pickModelListInsuranceCompany.get(position));
            } else if (mDialogTitle.equals(CAREGIVERCOMPANY)) {
                ((PickerViewHolder) holder).setPickerCaregiverCompany(pickModelListCaregiverCompany.get(position));
            } else if (mDialogTitle.equals(PHARMACY)) {
                ((PickerViewHolder) holder).setPickerPharmacy(pickModelListPharmacy.get(position));
            }


            ((PickerViewHolder) holder).getMainView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialogTitle.equals(MEDICINE)) {
                        // The size check guards a position captured before the list shrank. The
                        // result Bundle carries the tapped object, its key and the title, so one
                        // listener can tell which kind of record it received.
                        if (pickModelListMed != null && pickModelListMed.size() > position) {
                            Bundle mBundleModel = new Bundle();
                            mBundleModel.putSerializable("Obj", (Serializable) pickModelListMed.get(position));
                            // Keys are indexed like the unfiltered master list
                            mBundleModel.putString("Key", arrayListKey.get(masterPickListMed.indexOf(pickModelListMed.get(position))));
                            mBundleModel.putString("Title", mDialogTitle);
                            // The listener is called before the dialog is dismissed, so it
                            // receives the value while the dialog is still showing.
                            mSetDialogPickerValues.setValue(mBundleModel);
                            dialog.dismiss();
                        }

                        // For a non-null row this also hides the soft keyboard, using the tapped
                        // view's window token, so the keyboard opened for the search field does
                        // not stay up after the dialog closes.
                        if (view != null && pickModelListMed.get(position) != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            dialog.dismiss();
                        }
                    } else if (mDialogTitle.equals(DOCTOR)) {
                        if (pickModelListDoc != null && pickModelListDoc.size() > position) {
                            Bundle mBundleModel = new Bundle();
                            mBundleModel.putSerializable("Obj", (Serializable) pickModelListDoc.get(position));
                            mBundleModel.putString("Key", arrayListKey.get(masterPickListDoc.indexOf(pickModelListDoc.get(position))));
                            mBundleModel.putString("Title", mDialogTitle);
                            mSetDialogPickerValues.setValue(mBundleModel);
                            dialog.dismiss();
                        }

                        if (view != null && pickModelListDoc.get(position) != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            dialog.dismiss();
                        }
                    } else if (mDialogTitle.equals(LABORATORY)) {
                        if (pickModelListLaboratory != null && pickModelListLaboratory.size() > position) {
                            Bundle mBundleModel = new Bundle();
                            mBundleModel.putSerializable("Obj", (Serializable) pickModelListLaboratory.get(position));
                            mBundleModel.putString("Key", arrayListKey.get(masterPickListLaboratory.indexOf(pickModelListLaboratory.get(position))));
                            mBundleModel.putString("Title", mDialogTitle);
                            mSetDialogPickerValues.setValue(mBundleModel);
                            dialog.dismiss();
                        }

                        if (view != null && pickModelListLaboratory.get(position) != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            dialog.dismiss();
                        }
                    } else if (mDialogTitle.equals(INSURANCECOMPANY)) {
                        if (pickModelListInsuranceCompany != null && pickModelListInsuranceCompany.size() > position) {
                            Bundle mBundleModel = new Bundle();
                            mBundleModel.putSerializable("Obj", (Serializable) pickModelListInsuranceCompany.get(position));
                            mBundleModel.putString("Key", arrayListKey.get(masterPickListInsuranceCompany.indexOf(pickModelListInsuranceCompany.get(position))));
                            mBundleModel.putString("Title", mDialogTitle);
                            mSetDialogPickerValues.setValue(mBundleModel);
                            dialog.dismiss();
                        }

                        if (view != null && pickModelListInsuranceCompany.get(position) != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            dialog.dismiss();
                        }
                    } else if (mDialogTitle.equals(CAREGIVERCOMPANY)) {
                        if (pickModelListCaregiverCompany != null && pickModelListCaregiverCompany.size() > position) {
                            Bundle mBundleModel = new Bundle();
                            mBundleModel.putSerializable("Obj", (Serializable) pickModelListCaregiverCompany.get(position));
                            mBundleModel.putString("Key", arrayListKey.get(masterPickListCaregiverCompany.indexOf(pickModelListCaregiverCompany.get(position))));
                            mBundleModel.putString("Title", mDialogTitle);
                            mSetDialogPickerValues.setValue(mBundleModel);
                            dialog.dismiss();
                        }

                        if (view != null && pickModelListCaregiverCompany.get(position) != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            dialog.dismiss();
                        }
                    } else if (mDialogTitle.equals(PHARMACY)) {
                        if (pickModelListPharmacy != null && pickModelListPharmacy.size() > position) {
                            Bundle mBundleModel = new Bundle();
                            mBundleModel.putSerializable("Obj", (Serializable) pickModelListPharmacy.get(position));
                            mBundleModel.putString("Key", arrayListKey.get(masterPickListPharmacy.indexOf(pickModelListPharmacy.get(position))));
                            mBundleModel.putString("Title", mDialogTitle);
                            mSetDialogPickerValues.setValue(mBundleModel);
                            dialog.dismiss();
                        }

                        if (view != null && pickModelListPharmacy.get(position) != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            dialog.dismiss();
                        }
                    }
                }
            });


        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            // The progress row is always last, so it shows the no-result label only when it is the
            // only row, and hides it while results are listed above it.
            textView_noResult.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed filtered list, null progress rows included; an unrecognised title
        // gives 0, so RecyclerView never asks for a view type or a bind.
        if (mDialogTitle.equals(MEDICINE)) {
            return pickModelListMed != null ? pickModelListMed.size() : 0;
        } else if (mDialogTitle.equals(DOCTOR)) {
            return pickModelListDoc != null ? pickModelListDoc.size() : 0;
        } else if (mDialogTitle.equals(LABORATORY)) {
            return pickModelListLaboratory != null ? pickModelListLaboratory.size() : 0;
        } else if (mDialogTitle.equals(INSURANCECOMPANY)) {
            return pickModelListInsuranceCompany != null ? pickModelListInsuranceCompany.size() : 0;
        } else if (mDialogTitle.equals(CAREGIVERCOMPANY)) {
            return pickModelListCaregiverCompany != null ? pickModelListCaregiverCompany.size() : 0;
        } else if (mDialogTitle.equals(PHARMACY)) {
            return pickModelListPharmacy != null ? pickModelListPharmacy.size() : 0;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry means a progress row. The final 0 equals VIEW_PROG but is not reached for
        // an unrecognised title, because getItemCount is then 0.
        if (mDialogTitle.equals(MEDICINE)) {
            return pickModelListMed.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        } else if (mDialogTitle.equals(DOCTOR)) {
            return pickModelListDoc.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        } else if (mDialogTitle.equals(LABORATORY)) {
            return pickModelListLaboratory.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        } else if (mDialogTitle.equals(INSURANCECOMPANY)) {
            return pickModelListInsuranceCompany.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        } else if (mDialogTitle.equals(CAREGIVERCOMPANY)) {
            return pickModelListCaregiverCompany.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        } else if (mDialogTitle.equals(PHARMACY)) {
            return pickModelListPharmacy.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        }

        return 0;
    }

    /**
     * Can be set at any time, since the scroll listener reads the field on each scroll; it fires
     * only while loading is false.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * One row layout serves every kind. The first labelled field shows the name, the second shows
     * an address for the kinds that have one, and each setter hides the TextViewLargeSmall view.
     */
    class PickerViewHolder extends RecyclerView.ViewHolder {
        //AdptInputDataPickerDialog
        TextInputLayout inputLayoutDialogPicker1;
        TextInputLayout inputLayoutDialogPicker2;
        TextInputEditText edtDialogPicker1;
        TextInputEditText edtDialogPicker2;
        TextViewLargeSmall textViewLargeSmall;
        LinearLayout mLinearMain;

        public PickerViewHolder(View view) {
            super(view);
            //AdptInputDataPickerDialog
            inputLayoutDialogPicker1 = (TextInputLayout) view.findViewById(R.id.input_layout_adpt_dialog_data_picker_title);
            inputLayoutDialogPicker2 = (TextInputLayout) view.findViewById(R.id.input_layout_adpt_dialog_data_picker_physician);
            textViewLargeSmall = (TextViewLargeSmall) view.findViewById(R.id.txtLargeSmall12);
            edtDialogPicker1 = (TextInputEditText) view.findViewById(R.id.edtDialogPicker1);
            edtDialogPicker2 = (TextInputEditText) view.findViewById(R.id.edtDialogPicker2);
            mLinearMain = (LinearLayout) view.findViewById(R.id.fragLayout);
        }

        /**
         * Shows first and last name joined by one space and hides the second field, because
         * physician rows carry no address. A null model hides every field, leaving an empty row.
         */
        public void setPickerDoc(Physician model) {
            if (model != null) {
                inputLayoutDialogPicker1.setVisibility(View.VISIBLE);
                this.edtDialogPicker1.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker1.setHint("Physician");
                String tempDocName = model.getPhysicianFirstName() + " " + model.getPhysicianLastName();
                this.edtDialogPicker1.setText(tempDocName);

                inputLayoutDialogPicker2.setVisibility(View.GONE);
                this.edtDialogPicker2.setVisibility(View.GONE);

                this.textViewLargeSmall.setVisibility(View.GONE);
            } else {
                inputLayoutDialogPicker1.setVisibility(View.GONE);
                inputLayoutDialogPicker2.setVisibility(View.GONE);
                this.edtDialogPicker1.setVisibility(View.GONE);
                this.edtDialogPicker2.setVisibility(View.GONE);
                this.textViewLargeSmall.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the laboratory name with the hint "Laboratory" and its address string under the
         * hint "Address".
         */
        public void setPickerLaboratory(Laboratory model) {
            if (model != null) {
                inputLayoutDialogPicker1.setVisibility(View.VISIBLE);
                this.edtDialogPicker1.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker1.setHint("Laboratory");
                String tempLaboratoryName = model.getLaboratoryName();
                this.edtDialogPicker1.setText(tempLaboratoryName);

                inputLayoutDialogPicker2.setVisibility(View.VISIBLE);
                this.edtDialogPicker2.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker2.setHint("Address");
                this.edtDialogPicker2.setText(model.getLaboratoryAddressString());

                this.textViewLargeSmall.setVisibility(View.GONE);
            } else {
                inputLayoutDialogPicker1.setVisibility(View.GONE);
                inputLayoutDialogPicker2.setVisibility(View.GONE);
                this.edtDialogPicker1.setVisibility(View.GONE);
                this.edtDialogPicker2.setVisibility(View.GONE);
                this.textViewLargeSmall.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the company name and its address string, each under its own hint; a null model
         * hides every field.
         */
        public void setPickerInsuranceCompany(InsuranceCompany model) {
            if (model != null) {
                inputLayoutDialogPicker1.setVisibility(View.VISIBLE);
                this.edtDialogPicker1.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker1.setHint("Insurance Company");
                String tempInsuranceCompanyName = model.getInsuranceCompanyName();
                this.edtDialogPicker1.setText(tempInsuranceCompanyName);

                inputLayoutDialogPicker2.setVisibility(View.VISIBLE);
                this.edtDialogPicker2.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker2.setHint("Company Address");
                this.edtDialogPicker2.setText(model.getInsuranceCompanyAddressString());

                this.textViewLargeSmall.setVisibility(View.GONE);
            } else {
                inputLayoutDialogPicker1.setVisibility(View.GONE);
                inputLayoutDialogPicker2.setVisibility(View.GONE);
                this.edtDialogPicker1.setVisibility(View.GONE);
                this.edtDialogPicker2.setVisibility(View.GONE);
                this.textViewLargeSmall.setVisibility(View.GONE);
            }
        }

        /**
         * Caregiver rows follow the laboratory layout: name in the first field, address string in
         * the second.
         */
        public void setPickerCaregiverCompany(CaregiverCompany model) {
            if (model != null) {
                inputLayoutDialogPicker1.setVisibility(View.VISIBLE);
                this.edtDialogPicker1.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker1.setHint("Caregiver Company");
                String tempCaregiverCompanyName = model.getCareGiverCompanyName();
                this.edtDialogPicker1.setText(tempCaregiverCompanyName);

                inputLayoutDialogPicker2.setVisibility(View.VISIBLE);
                this.edtDialogPicker2.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker2.setHint("Address");
                this.edtDialogPicker2.setText(model.getCareGiverCompanyAddressString());

                this.textViewLargeSmall.setVisibility(View.GONE);
            } else {
                inputLayoutDialogPicker1.setVisibility(View.GONE);
                inputLayoutDialogPicker2.setVisibility(View.GONE);
                this.edtDialogPicker1.setVisibility(View.GONE);
                this.edtDialogPicker2.setVisibility(View.GONE);
                this.textViewLargeSmall.setVisibility(View.GONE);
            }
        }

        /**
         * Pharmacy rows show the pharmacy name and its address string, each under its own hint.
         */
        public void setPickerPharmacy(Pharmacy model) {
            if (model != null) {
                inputLayoutDialogPicker1.setVisibility(View.VISIBLE);
                this.edtDialogPicker1.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker1.setHint("Pharmacy");
                String tempPharmacyCompanyName = model.getPharmacyName();
                this.edtDialogPicker1.setText(tempPharmacyCompanyName);

                inputLayoutDialogPicker2.setVisibility(View.VISIBLE);
                this.edtDialogPicker2.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker2.setHint("Pharmacy Address");
                this.edtDialogPicker2.setText(model.getPharmacyAddressString());

                this.textViewLargeSmall.setVisibility(View.GONE);
            } else {
                inputLayoutDialogPicker1.setVisibility(View.GONE);
                inputLayoutDialogPicker2.setVisibility(View.GONE);
                this.edtDialogPicker1.setVisibility(View.GONE);
                this.edtDialogPicker2.setVisibility(View.GONE);
                this.textViewLargeSmall.setVisibility(View.GONE);
            }
        }

        /**
         * Container view the adapter attaches the row click listener to.
         */
        public LinearLayout getMainView() {
            return mLinearMain;
        }

        /**
         * The manufacturer is shown in parentheses only when non-empty. Name "N", manufacturer "M"
         * and form "F" give "N  ( M )  ", a new line and "F", while an empty manufacturer gives
         * "N", a new line and "F". getMedicineManufacturer must not return null, since length() is
         * called on its result.
         */
        public void setPickerMed(Medicine model) {
            if (model != null) {
                inputLayoutDialogPicker1.setVisibility(View.VISIBLE);
                this.edtDialogPicker1.setVisibility(View.VISIBLE);
                inputLayoutDialogPicker1.setHint("Medicine");
                if (model.getMedicineManufacturer().length() > 0) {
                    this.edtDialogPicker1.setText(model.getMedicineName() + "  ( " + model.getMedicineManufacturer() + " )  " + "\n" + model.getMedicineForm());
                } else {
                    this.edtDialogPicker1.setText(model.getMedicineName() + "\n" + model.getMedicineForm());
                }

                inputLayoutDialogPicker2.setVisibility(View.GONE);
                this.edtDialogPicker2.setVisibility(View.GONE);

                this.textViewLargeSmall.setVisibility(View.GONE);
            } else {
                inputLayoutDialogPicker1.setVisibility(View.GONE);
                inputLayoutDialogPicker2.setVisibility(View.GONE);
                this.edtDialogPicker1.setVisibility(View.GONE);
                this.edtDialogPicker2.setVisibility(View.GONE);
                this.textViewLargeSmall.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row shown for a null entry; its bar is set indeterminate when it is bound.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.loadMoreProgressBar);
        }
    }

    /**
     * Replaces the entries with list, rebuilds the key, master and displayed lists through
     * getValue, clears loading so scrolling can request the next page, and redraws. getValue
     * filters with an empty query, so text still in the search field is not reapplied until it
     * changes. The caller's original list object is cleared and refilled in place.
     */
    public void notifyDataChanged(ArrayList<Bundle> list) {
        mBundleArrayList.clear();
        mBundleArrayList.addAll(list);
        Log.e("Notify", "Notify" + list.size());
        getValue();
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void syncFinished(ArrayList<Bundle> list) {
        notifyDataChanged(list);
    }

}
