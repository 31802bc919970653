/*
 * Receives one inspection master-data response parsed by Gson: a status and message plus arrays of
 * categories, category-to-client mappings and questions, each under its own JSON key. An array
 * whose key is absent stays null. The three arrays are kept as given, with no link between them
 * checked here.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

public class InspectionMastersJsonVO {

    @SerializedName("category")
    private CategoryMasterVO[] category;

    /**
     * The JSON key is snake case "category_client_mapping" while the field is camel case; only
     * this annotation joins them.
     */
    @SerializedName("category_client_mapping")
    private CategoryClientMapMasterVO[] categoryClientMapping;

    @SerializedName("question")
    private QuestionMasterVO[] question;

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CategoryMasterVO[] getCategory() {
        return category;
    }

    public void setCategory(CategoryMasterVO[] category) {
        this.category = category;
    }

    public CategoryClientMapMasterVO[] getCategoryClientMapping() {
        return categoryClientMapping;
    }

    public void setCategoryClientMapping(CategoryClientMapMasterVO[] categoryClientMapping) {
        this.categoryClientMapping = categoryClientMapping;
    }

    public QuestionMasterVO[] getQuestion() {
        return question;
    }

    public void setQuestion(QuestionMasterVO[] question) {
        this.question = question;
    }
}
