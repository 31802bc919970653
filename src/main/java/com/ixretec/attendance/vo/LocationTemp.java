/*
 * Holds the same inspection record shape as Location, for both Gson JSON mapping and Sugar ORM
 * storage, and adds Serializable so instances can go through Java serialization. There are a few
 * differences from Location. The questions field holds QuestionTemp elements. The by field is
 * filled from username instead of staff_name. The keys photo1 to photo3 fill the inpectorphotopath
 * fields rather than inpectorphoto. There are no submit coordinate or submit error fields. The
 * accessors store and return values unchanged.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * Implementing Serializable lets ObjectOutputStream write an instance only if every non-transient
 * field value is serializable as well. Each non-null QuestionTemp in questions must therefore
 * implement Serializable, or writing throws NotSerializableException. With no serialVersionUID
 * declared, the JVM computes one from the class shape, so adding or removing a field stops earlier
 * serialized data from being read back.
 */
public class LocationTemp extends SugarRecord implements Serializable {


    /**
     * As in Location, this field holds the JSON client_location_id, while locationid holds
     * location_id.
     */
    @SerializedName("client_location_id")
    public String Inspectionid;
    @SerializedName("client_location_name")
    public String Inspection_name;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("location_name")
    public String locationname;
    @SerializedName("location_id")
    public String locationid;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("radius")
    public String radius;
    /**
     * Elements are QuestionTemp rather than the Question type Location uses. A missing details key
     * leaves this field null rather than empty.
     */
    @SerializedName("details")
    public QuestionTemp[] questions;
    @SerializedName("inspection_date")
    public String date;
    /**
     * Filled from username here, while Location reads staff_name. The same JSON can therefore fill
     * by in one class and leave it null in the other.
     */
    @SerializedName("username")
    public String by;
    public String isopen;
    @SerializedName("subcategoryname")
    public String subcategoryname;
    @SerializedName("cat_name")
    public String catname;
    @SerializedName("section_name")
    public String sectionname;
    /**
     * Shared by getIsSync/setIsSync and getIssync/setIssync, which all read or write this one
     * field.
     */
    public String issync;
    @SerializedName("comment1")
    public String inpectorcomment1;
    @SerializedName("comment2")
    public String inpectorcomment2;
    @SerializedName("comment3")
    public String inpectorcomment3;
    /**
     * These three fields have no annotation, so they use their Java names as JSON keys. The photo1
     * to photo3 keys go to the path fields below instead.
     */
    public String inpectorphoto1;
    public String inpectorphoto2;
    public String inpectorphoto3;

    /**
     * Receives photo1 to photo3 when JSON is read. When the object is written back to JSON, these
     * values go out under the same photo1 to photo3 keys.
     */
    @SerializedName("photo1")
    public String inpectorphotopath1;
    @SerializedName("photo2")
    public String inpectorphotopath2;
    @SerializedName("photo3")
    public String inpectorphotopath3;

    @SerializedName("inspection_end_date")
    public String inspectionenddate;

    public String isimagesync;
    /**
     * The server's inspection_id is kept apart from the local id SugarRecord assigns, so either
     * can be null without affecting the other.
     */
    @SerializedName("inspection_id")
    public String serverid;

    public String isfeedbacksync;
    /**
     * Gson still reads and writes these private fields by reflection, even though Java callers
     * reach them only through the accessors.
     */
    private String remarks;
    private String feedbacksignature;
    public String feedbackid;
    public String isfeedbackimagesync;

    private String feedbacksignaturename;
    private String feedbackdate;

    public String challanid;
    private String ischallansync;
    public String clientname;
    private String challancomment;
    private String challandate;
    private String ischallanimagesync;
    @SerializedName("client_comment")
    public String clientcomment;

    @SerializedName("client_signature")
    public String clientphotopath;

    public String clientphoto;
    /**
     * Read and written by both getChallansignature/setChallansignature and
     * getChallansignaturename/setChallansignaturename.
     */
    private String challansignaturename;

    public String isfinish;
    public String finishaudit;
    @SerializedName("staff_id")
    public String staffId;

    /**
     * completion_id is stored as received, with no link enforced to serverid.
     */
    @SerializedName("completion_id")
    public String completion_id;
    /**
     * The score stays text, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("total_score")
    public String totalScore;

    @SerializedName("company")
    public String company;

    public String getFinishaudit() {
        return finishaudit;
    }

    public void setFinishaudit(String finishaudit) {
        this.finishaudit = finishaudit;
    }

    public String getInpectorcomment1() {
        return inpectorcomment1;
    }

    public void setInpectorcomment1(String inpectorcomment1) {
        this.inpectorcomment1 = inpectorcomment1;
    }

    public String getInpectorcomment2() {
        return inpectorcomment2;
    }

    public void setInpectorcomment2(String inpectorcomment2) {
        this.inpectorcomment2 = inpectorcomment2;
    }

    public String getInpectorcomment3() {
        return inpectorcomment3;
    }

    public void setInpectorcomment3(String inpectorcomment3) {
        this.inpectorcomment3 = inpectorcomment3;
    }

    public String getClientcomment() {
        return clientcomment;
    }

    public void setClientcomment(String clientcomment) {
        this.clientcomment = clientcomment;
    }

    public String getClientphotopath() {
        return clientphotopath;
    }

    public void setClientphotopath(String clientphotopath) {
        this.clientphotopath = clientphotopath;
    }

    public String getClientphoto() {
        return clientphoto;
    }

    public void setClientphoto(String clientphoto) {
        this.clientphoto = clientphoto;
    }

    public String getInpectorphotopath1() {
        return inpectorphotopath1;
    }

    public void setInpectorphotopath1(String inpectorphotopath1) {
        this.inpectorphotopath1 = inpectorphotopath1;
    }

    public String getInpectorphotopath2() {
        return inpectorphotopath2;
    }

    public void setInpectorphotopath2(String inpectorphotopath2) {
        this.inpectorphotopath2 = inpectorphotopath2;
    }

    public String getInpectorphotopath3() {
        return inpectorphotopath3;
    }

    public void setInpectorphotopath3(String inpectorphotopath3) {
        this.inpectorphotopath3 = inpectorphotopath3;
    }

    public String getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }

    public String getInspectionid() {
        return Inspectionid;
    }

    public void setInspectionid(String inspectionid) {
        this.Inspectionid = inspectionid;
    }

    public String getInspection_name() {
        return Inspection_name;
    }

    public void setInspection_name(String inspection_name) {
        this.Inspection_name = inspection_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    /**
     * Returns the stored array reference, not a copy, so element changes are visible through this
     * record.
     */
    public QuestionTemp[] getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array affect this record.
     */
    public void setQuestions(QuestionTemp[] questions) {
        this.questions = questions;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }


    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }

    public void setSubcategoryname(String subcategoryname) {
        this.subcategoryname = subcategoryname;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    /**
     * Uses the same issync field as getIssync further down.
     */
    public String getIsSync() {
        return issync;
    }

    public void setIsSync(String issync) {
        this.issync = issync;
    }

    public String getInpectorphoto1() {
        return inpectorphoto1;
    }

    public void setInpectorphoto1(String inpectorphoto1) {
        this.inpectorphoto1 = inpectorphoto1;
    }

    public String getInpectorphoto2() {
        return inpectorphoto2;
    }

    public void setInpectorphoto2(String inpectorphoto2) {
        this.inpectorphoto2 = inpectorphoto2;
    }

    public String getInpectorphoto3() {
        return inpectorphoto3;
    }

    public void setInpectorphoto3(String inpectorphoto3) {
        this.inpectorphoto3 = inpectorphoto3;
    }

    public String getIssync() {
        return issync;
    }

    public void setIssync(String issync) {
        this.issync = issync;
    }

    public String getInspectionenddate() {
        return inspectionenddate;
    }

    public void setInspectionenddate(String inspectionenddate) {
        this.inspectionenddate = inspectionenddate;
    }

    public String getIsimagesync() {
        return isimagesync;
    }

    public void setIsimagesync(String isimagesync) {
        this.isimagesync = isimagesync;
    }

    /**
     * Null until inspection_id has been received from JSON or set here.
     */
    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getIsfeedbacksync() {
        return isfeedbacksync;
    }

    public void setIsfeedbacksync(String isfeedbacksync) {
        this.isfeedbacksync = isfeedbacksync;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFeedbacksignature() {
        return feedbacksignature;
    }

    public void setFeedbacksignature(String feedbacksignature) {
        this.feedbacksignature = feedbacksignature;
    }

    public String getFeedbackid() {
        return feedbackid;
    }

    public void setFeedbackid(String feedbackid) {
        this.feedbackid = feedbackid;
    }

    public String getIsfeedbackimagesync() {
        return isfeedbackimagesync;
    }

    public void setIsfeedbackimagesync(String isfeedbackimagesync) {
        this.isfeedbackimagesync = isfeedbackimagesync;
    }

    public String getFeedbacksignaturename() {
        return feedbacksignaturename;
    }

    public void setFeedbacksignaturename(String feedbacksignaturename) {
        this.feedbacksignaturename = feedbacksignaturename;
    }

    public String getFeedbackdate() {
        return feedbackdate;
    }

    public void setFeedbackdate(String feedbackdate) {
        this.feedbackdate = feedbackdate;
    }

    public String getLocationid() {
        return locationid;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }

    public String getLocationname() {
        return locationname;
    }

    public void setLocationname(String locationname) {
        this.locationname = locationname;
    }

    /**
     * Returns challansignaturename, the same value getChallansignaturename returns.
     */
    public String getChallansignature() {
        return challansignaturename;
    }

    public void setChallansignature(String challansignature) {
        this.challansignaturename = challansignature;
    }

    public String getIschallansync() {
        return ischallansync;
    }

    public void setIschallansync(String ischallansync) {
        this.ischallansync = ischallansync;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getChallancomment() {
        return challancomment;
    }

    public void setChallancomment(String challancomment) {
        this.challancomment = challancomment;
    }

    public String getChallandate() {
        return challandate;
    }

    public void setChallandate(String challandate) {
        this.challandate = challandate;
    }

    public String getIschallanimagesync() {
        return ischallanimagesync;
    }

    public void setIschallanimagesync(String ischallanimagesync) {
        this.ischallanimagesync = ischallanimagesync;
    }

    public String getChallanid() {
        return challanid;
    }

    public void setChallanid(String challanid) {
        this.challanid = challanid;
    }

    public String getChallansignaturename() {
        return challansignaturename;
    }

    public void setChallansignaturename(String challansignaturename) {
        this.challansignaturename = challansignaturename;
    }

    public String getCompletion_id() {
        return completion_id;
    }

    public void setCompletion_id(String completion_id) {
        this.completion_id = completion_id;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Maps the JSON key company and returns it unchanged.
     */
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
