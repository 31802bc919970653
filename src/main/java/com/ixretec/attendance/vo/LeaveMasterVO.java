/*
 * Adds read-only text fields for a leave request to the sync state, server id, owner and creation
 * time inherited from PacificVO.
 */
package com.ixretec.attendance.vo;

import java.io.Serializable;

/**
 * A leave request waiting for upload (SaveLeave). Dates are dd-MMM-yyyy.
 */
public class LeaveMasterVO extends PacificVO implements Serializable {

    /**
     * With only the implicit no-argument constructor, a LeaveMasterVO made with new keeps the base
     * fields null, not the "N"/"0"/"Y" defaults that PacificVO(Context) sets.
     */
    private String startDate;
    private String endDate;
    /**
     * Kept as text and not worked out here from startDate and endDate.
     */
    private String noOfDays;
    private String shift;
    private String notes;
    private String reason;
    private String status;
    private String comments;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public String getShift() {
        return shift;
    }

    public String getNotes() {
        return notes;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getComments() {
        return comments;
    }
}
