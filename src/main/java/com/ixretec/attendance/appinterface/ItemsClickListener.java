/*
 * Reports a row click, and a favourite toggle with its button, position and checked flag.
 */
package com.ixretec.attendance.appinterface;

import android.view.View;

public interface ItemsClickListener {

    void OnItemClick(View view, final int Position);

    void isFavorite(View btn_isFav, final int position, int isChecked);
}
