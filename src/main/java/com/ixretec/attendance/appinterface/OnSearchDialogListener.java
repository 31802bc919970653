/*
 * Returns a search dialog's outcome: a flag plus employee code, site id and search text.
 */
package com.ixretec.attendance.appinterface;

public interface OnSearchDialogListener {
    void onFinishSearchDialog(boolean flag, String empCode, String siteId, String searchString);
}
