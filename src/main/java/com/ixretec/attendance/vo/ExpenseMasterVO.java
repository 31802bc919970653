package com.ixretec.attendance.vo;

import java.io.Serializable;

/**
 * An expense claim waiting for upload (SaveExpense), with its bill image (UploadExpenseImage).
 */
public class ExpenseMasterVO extends PacificVO implements Serializable {

    /**
     * dd-MMM-yyyy; converted to the server format when sent.
     */
    private String date;
    private String expenseType;
    private String amount;
    private String notes;
    private String status;
    private String comments;
    private String imageUrl;
    /**
     * Column IS_IMAGE_SYNC: "N" while the image still has to be sent, "Y" after.
     */
    private String isImageSync;

    public String getDate() {
        return date;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public String getAmount() {
        return amount;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public String getComments() {
        return comments;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setIsImageSync(String isImageSync) {
        this.isImageSync = isImageSync;
    }
}
