/*
 * Holds two string LiveData events for the salary slip list screen. backOnPressed and
 * nextOnPressed each push a new value, and the activity observes only the back event, finishing
 * when it fires.
 */
package com.ixretec.attendance.activity.salarysliplist;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class SalarySlipListViewModel extends AndroidViewModel {

    private MutableLiveData<String> backPressed = new MutableLiveData<String>();
    private MutableLiveData<String> nextPressed = new MutableLiveData<>();

    public SalarySlipListViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getBackPressed() {
        return backPressed;
    }

    public void setBackPressed(MutableLiveData<String> backPressed) {
        // Replacing the LiveData object leaves any observer that registered earlier on the old
        // object.
        this.backPressed = backPressed;
    }


    public MutableLiveData<String> getNextClick() {
        return nextPressed;
    }

    public void setNextClick(MutableLiveData<String> nextPressed) {
        this.nextPressed = nextPressed;
    }


    public void backOnPressed(View v) {

        SalarySlipListModel model = new SalarySlipListModel(backPressed.getValue());
        // String.valueOf falls back to Object's toString, since SalarySlipListModel overrides
        // none, so the value is a class-and-hash string with no content. setValue has to run on
        // the main thread.
        backPressed.setValue(String.valueOf(model));
    }

    public void nextOnPressed(View v) {

        SalarySlipListModel model = new SalarySlipListModel(nextPressed.getValue());
        nextPressed.setValue(String.valueOf(model));
    }
}
