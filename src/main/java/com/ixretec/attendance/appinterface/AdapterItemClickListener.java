/*
 * Single callback reporting which adapter position was clicked.
 */
package com.ixretec.attendance.appinterface;

public interface AdapterItemClickListener {
    void OnItemClick(int adapterPosition);
}
