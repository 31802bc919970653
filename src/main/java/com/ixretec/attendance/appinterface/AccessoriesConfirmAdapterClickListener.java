/*
 * Reports image, yes and no taps on a row, each with its position.
 */
package com.ixretec.attendance.appinterface;

public interface AccessoriesConfirmAdapterClickListener {
    void onImageClick(int position);

    void onYesClick(int position);

    void onNoClick(int position);

}
