/*
 * Relays a back-press as LiveData: backOnPressed sets a value, and the activities bound to this
 * view model finish each time a value is set.
 */
package com.ixretec.attendance.activity.empletterghicard;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class EmpEsiViewModel extends AndroidViewModel {

    private MutableLiveData<String> backPressed = new MutableLiveData<>();

    public EmpEsiViewModel(Application application) {
        super(application);
    }


    public MutableLiveData<String> getBackPressed() {
        return backPressed;
    }

    public void setBackPressed(MutableLiveData<String> backPressed) {
        this.backPressed = backPressed;
    }



    public void backOnPressed(View view) {
        EmpEsiModel model = new EmpEsiModel(
                backPressed.getValue());
        // Only the emission matters: setValue notifies observers whatever the string holds, and
        // here it is the default toString of a new object.
        backPressed.setValue(String.valueOf(model));
    }

}
