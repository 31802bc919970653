/*
 * Exposes three click events as LiveData; layout click handlers set them, and the activity
 * observes back and download.
 */
package com.ixretec.attendance.activity.salaryslip;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class SalarySlipViewModel extends AndroidViewModel {
    private MutableLiveData<String> backPressed = new MutableLiveData<>();
    private MutableLiveData<String> dropClick = new MutableLiveData<>();

    private MutableLiveData<String> downloadClick = new MutableLiveData<>();

    public SalarySlipViewModel(Application application) {
        super(application);
    }
    public MutableLiveData<String> getDropClick() {
        return dropClick;
    }

    /**
     * Replacing the LiveData object detaches it from observers registered on the old instance, so
     * set before observing.
     */
    public void setDropClick(MutableLiveData<String> dropClick) {
        this.dropClick = dropClick;
    }
    public MutableLiveData<String> getDownloadClick() {
        return downloadClick;
    }

    public void setDownloadClick(MutableLiveData<String> downloadClick) {
        this.downloadClick = downloadClick;
    }

    public MutableLiveData<String> getBackPressed() {
        return backPressed;
    }

    public void setBackPressed(MutableLiveData<String> myClassMutableLiveData) {
        this.backPressed = myClassMutableLiveData;
    }
    /**
     * setValue notifies active observers on every call, even when the value is unchanged, so each
     * tap reaches the activity. It must run on the main thread, as view click handlers do.
     */
    public void backPressed(View view) {
        SalarySlipModel myClass = new SalarySlipModel(backPressed.getValue());
        backPressed.setValue(String.valueOf(myClass));

    }

    /**
     * Same pattern as backPressed; the activity reacts only to the notification, not to the posted
     * string.
     */
    public void downloadPressed(View view) {
        SalarySlipModel myClass = new SalarySlipModel(downloadClick.getValue());
        downloadClick.setValue(String.valueOf(myClass));

    }

    public void dropPressed(View view) {
        SalarySlipModel myClass = new SalarySlipModel(dropClick.getValue());
        dropClick.setValue(String.valueOf(myClass));

    }
}
