/*
 * Gives screens the lab test reports, each joined with its laboratory, as one LiveData list, and
 * hands inserts and single-report lookups to the app's repository. The repository and the list are
 * both fetched once in the constructor, so every getmLabTestReport call returns the same LiveData
 * object for the life of the view model.
 */
package com.selberel.curepillbox.report.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;

import java.util.List;

public class LabTestReportViewModel extends AndroidViewModel {
    private final LiveData<List<LabTestReportAndLaboratory>> mLabTestReport;
    private final CurePillDataRepository mRepository;
    public LabTestReportViewModel(@NonNull Application application) {
        super(application);

        // The Application must be a BasicApp; any other class makes this cast throw
        // ClassCastException.
        mRepository = ((BasicApp)application).getRepository();
        mLabTestReport = mRepository.getLiveLabTestReport();
    }



    public LiveData<List<LabTestReportAndLaboratory>> getmLabTestReport() {
        return mLabTestReport;
    }

    public void insertLabtestReport(LabTestReport labTestReport) {
        mRepository.insertLabTestReport(labTestReport);
    }

    public void insertLaboratory(Laboratory laboratory) {
        mRepository.insertLaboratory(laboratory);
    }

    /**
     * Returns the repository's result as is, not wrapped in LiveData, so the caller gets it on the
     * calling thread.
     */
    public LabTestReportAndLaboratory getLabtestReportByID(String reportId) {
        return mRepository.getLabotestReportByID(reportId);
    }
}
