/*
 * Turns click handlers that receive a View into LiveData events that the advance-salary screens
 * observe. Each handler wraps the current value in a fresh AdvanceSalaryModel and sets its default
 * Object text, which names the class and a hash code. Observers ignore the value and react only to
 * the emission itself. Each activity gets its own instance through ViewModelProvider scoped to
 * that activity.
 */
package com.ixretec.attendance.activity.advancesalary;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class AdvanceSalaryViewModel extends AndroidViewModel {

    /**
     * Each field is an event channel; replacing one through its setter leaves observers already
     * attached to the old object without further events.
     */
    private MutableLiveData<String> onBackPressed = new MutableLiveData<>();
    private MutableLiveData<String> onWithDrawPressed = new MutableLiveData<>();
    private MutableLiveData<String> onWithDrawHistoryPressed = new MutableLiveData<>();
    private MutableLiveData<String> onCheckedPressed = new MutableLiveData<>();


    public AdvanceSalaryViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getOnCheckedPressed() {
        return onCheckedPressed;
    }

    public void setOnCheckedPressed(MutableLiveData<String> onCheckedPressed) {
        this.onCheckedPressed = onCheckedPressed;
    }

    public MutableLiveData<String> getOnWithDrawHistoryPressed() {
        return onWithDrawHistoryPressed;
    }

    public void setOnWithDrawHistoryPressed(MutableLiveData<String> onWithDrawHistoryPressed) {
        this.onWithDrawHistoryPressed = onWithDrawHistoryPressed;
    }

    public MutableLiveData<String> getOnBackPressed() {
        return onBackPressed;
    }

    public void setOnBackPressed(MutableLiveData<String> onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    public MutableLiveData<String> getOnWithDrawPressed() {
        return onWithDrawPressed;
    }

    public void setOnWithDrawPressed(MutableLiveData<String> onWithDrawPressed) {
        this.onWithDrawPressed = onWithDrawPressed;
    }

    /**
     * setValue must run on the main thread and notifies active observers on every call, so
     * repeated clicks each fire even when the text looks alike.
     */
    public void backOnPressed(View view){
        AdvanceSalaryModel model = new AdvanceSalaryModel(onBackPressed.getValue());
        onBackPressed.setValue(String.valueOf(model));
    }
    public void onCheckedPressed(View view){
        AdvanceSalaryModel model = new AdvanceSalaryModel(onCheckedPressed.getValue());
        onCheckedPressed.setValue(String.valueOf(model));
    }

    public void onWithDrawPressed(View view){
        AdvanceSalaryModel model = new AdvanceSalaryModel(onWithDrawPressed.getValue());
        onWithDrawPressed.setValue(String.valueOf(model));
    }
    public void onWithDrawHistoryPressed(View view){
        AdvanceSalaryModel model = new AdvanceSalaryModel(onWithDrawHistoryPressed.getValue());
        onWithDrawHistoryPressed.setValue(String.valueOf(model));
    }
}
