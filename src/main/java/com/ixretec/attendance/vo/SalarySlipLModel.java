/*
 * Holds the parsed JSON of a salary-slip response. It keeps top-level company, status code, period
 * and link strings, plus nested lists of Datum records, Fixed_data label/value records and grouped
 * Earning_data entries for days, earnings and deductions. Each field is bound to its JSON key with
 * @SerializedName and marked @Expose, so Gson reads and writes it even when configured to skip
 * unexposed fields. The classes hold no logic: Gson fills the private fields by reflection,
 * callers read them back through the getters, and any key missing from the JSON is left as null.
 * The same Datum type carries both list entries and the single esi_data and ghi_data objects.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalarySlipLModel {
    @SerializedName("company")
    @Expose
    private String company;
    /**
     * Boxed Integer, so an absent status_code stays null. Comparing it against an int literal
     * unboxes it and throws NullPointerException when the key was missing.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * The explicit null is also what remains when the data key is absent or JSON null, so callers
     * must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    /**
     * Each element is one Fixed_data record of paired strings. The list may hold zero, one or
     * several such records, exactly as the JSON array does.
     */
    @SerializedName("fixed_data")
    @Expose
    private List<Fixed_data> fixed_data = null;
    /**
     * Two levels of lists, matching a JSON array of arrays such as
     * [[{"label":..,"value":..}],[...]]. The outer list holds groups, each inner list holds
     * Earning_data entries, and one entry is reached as get(i).get(j).
     */
    @SerializedName("days_data")
    @Expose
    private List<List<Earning_data>> days_data = null;
    /**
     * Same array-of-arrays shape and element type as days_data, so earnings are told apart only by
     * the key they arrive under.
     */
    @SerializedName("earning_data")
    @Expose
    private List<List<Earning_data>> earning_data = null;
    /**
     * Deductions reuse the Earning_data type. Nothing in an entry marks it as a deduction except
     * being stored in this field.
     */
    @SerializedName("deduction_data")
    @Expose
    private List<List<Earning_data>> deduction_data = null;
    /**
     * A single JSON object, not an array, parsed into the shared Datum type. Only the Datum keys
     * present inside esi_data get values; every other Datum field stays null.
     */
    @SerializedName("esi_data")
    @Expose
    private Datum esiObject = null;
    /**
     * Parsed the same way as esiObject, from the ghi_data key.
     */
    @SerializedName("ghi_data")
    @Expose
    private Datum ghiObject = null;
    /**
     * Dates are kept as raw strings with no format enforced here, so any parsing or comparison is
     * left to the caller.
     */
    @SerializedName("from_date")
    @Expose
    private String from_date;
    @SerializedName("to_date")
    @Expose
    private String to_date;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as the raw string sent under online_view rather than a boolean, so callers must compare
     * its text.
     */
    @SerializedName("online_view")
    @Expose
    private String online_view;
    /**
     * Datum has its own field bound to a process_period key at its own level. Fixed_data has
     * separate process_period_label and process_period_value keys, so the three can differ.
     */
    @SerializedName("process_period")
    @Expose
    private String process_period;
    @SerializedName("url")
    @Expose
    private String url;

    public String getProcess_period() {
        return process_period;
    }

    public void setProcess_period(String process_period) {
        this.process_period = process_period;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Datum getEsiObject() {
        return esiObject;
    }

    public void setEsiObject(Datum esiObject) {
        this.esiObject = esiObject;
    }

    public Datum getGhiObject() {
        return ghiObject;
    }

    public void setGhiObject(Datum ghiObject) {
        this.ghiObject = ghiObject;
    }

    /**
     * Returns the list instance held in the field rather than a copy, so changes made through it
     * show up in this model.
     */
    public List<List<Earning_data>> getDays_data() {
        return days_data;
    }

    /**
     * Stores the reference passed in. Passing null empties the days section as far as getDays_data
     * is concerned.
     */
    public void setDays_data(List<List<Earning_data>> days_data) {
        this.days_data = days_data;
    }

    public List<Fixed_data> getFixed_data() {
        return fixed_data;
    }

    public void setFixed_data(List<Fixed_data> fixed_data) {
        this.fixed_data = fixed_data;
    }

    public List<List<Earning_data>> getEarning_data() {
        return earning_data;
    }

    public void setEarning_data(List<List<Earning_data>> earning_data) {
        this.earning_data = earning_data;
    }

    public List<List<Earning_data>> getDeduction_data() {
        return deduction_data;
    }

    public void setDeduction_data(List<List<Earning_data>> deduction_data) {
        this.deduction_data = deduction_data;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }


    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * May return null when status_code was absent. See the field for the unboxing hazard.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getOnline_view() {
        return online_view;
    }

    public void setOnline_view(String online_view) {
        this.online_view = online_view;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One record of the fixed_data array, made of paired strings: text from a *_label key and data
     * from the matching *_value key. It covers employee identity, bank, site, day counts and
     * salary totals. Every count and amount is a String, so arithmetic needs explicit parsing by
     * the caller.
     */
    public class Fixed_data {

        /**
         * Label and value are separate keys, so either half of a pair can be present while the
         * other is null.
         */
        @SerializedName("emp_code_label")
        @Expose
        private String empCodeLabel;
        @SerializedName("emp_code_value")
        @Expose
        private String empCodeValue;
        @SerializedName("employee_name_label")
        @Expose
        private String employeeNameLabel;
        @SerializedName("employee_name_value")
        @Expose
        private String employeeNameValue;
        @SerializedName("uan_no_label")
        @Expose
        private String uanNoLabel;
        @SerializedName("uan_no_value")
        @Expose
        private String uanNoValue;
        @SerializedName("esic_no_label")
        @Expose
        private String esicNoLabel;
        @SerializedName("esic_no_value")
        @Expose
        private String esicNoValue;
        @SerializedName("bank_name_label")
        @Expose
        private String bankNameLabel;
        @SerializedName("bank_name_value")
        @Expose
        private String bankNameValue;
        @SerializedName("bank_acc_no_label")
        @Expose
        private String bankAccNoLabel;
        @SerializedName("bank_acc_no_value")
        @Expose
        private String bankAccNoValue;
        @SerializedName("ifsc_code_label")
        @Expose
        private String ifscCodeLabel;
        @SerializedName("ifsc_code_value")
        @Expose
        private String ifscCodeValue;
        @SerializedName("cust_name_label")
        @Expose
        private String custNameLabel;
        @SerializedName("cust_name_value")
        @Expose
        private String custNameValue;
        @SerializedName("site_add_label")
        @Expose
        private String siteAddLabel;
        @SerializedName("site_add_value")
        @Expose
        private String siteAddValue;
        @SerializedName("item_desc_label")
        @Expose
        private String itemDescLabel;
        @SerializedName("item_desc_value")
        @Expose
        private String itemDescValue;
        /**
         * Day counts arrive as text, for example "26", and are never converted here.
         */
        @SerializedName("normal_working_days_label")
        @Expose
        private String normalWorkingDaysLabel;
        @SerializedName("normal_working_days_value")
        @Expose
        private String normalWorkingDaysValue;
        @SerializedName("weekly_off_label")
        @Expose
        private String weeklyOffLabel;
        @SerializedName("weekly_off_value")
        @Expose
        private String weeklyOffValue;
        @SerializedName("pleave_label")
        @Expose
        private String pleaveLabel;
        @SerializedName("pleave_value")
        @Expose
        private String pleaveValue;
        @SerializedName("cl_label")
        @Expose
        private String clLabel;
        @SerializedName("cl_value")
        @Expose
        private String clValue;
        @SerializedName("national_festival_holiday_label")
        @Expose
        private String nationalFestivalHolidayLabel;
        @SerializedName("national_festival_holiday_value")
        @Expose
        private String nationalFestivalHolidayValue;
        @SerializedName("total_leave_label")
        @Expose
        private String totalLeaveLabel;
        @SerializedName("total_leave_value")
        @Expose
        private String totalLeaveValue;
        @SerializedName("ot_hours_label")
        @Expose
        private String otHoursLabel;
        @SerializedName("ot_hours_value")
        @Expose
        private String otHoursValue;
        /**
         * The field names start with a lowercase p followed by a capital, so the accessors are
         * spelled getpGrossLabel, setpGrossValue and so on, with a lowercase p after get or set.
         */
        @SerializedName("p_gross_label")
        @Expose
        private String pGrossLabel;
        @SerializedName("p_gross_value")
        @Expose
        private String pGrossValue;
        @SerializedName("p_ded_label")
        @Expose
        private String pDedLabel;
        @SerializedName("p_ded_value")
        @Expose
        private String pDedValue;
        /**
         * Net salary is a string like the other totals. No relation between gross, deduction and
         * net values is checked in this class.
         */
        @SerializedName("net_salary_label")
        @Expose
        private String netSalaryLabel;
        @SerializedName("net_salary_value")
        @Expose
        private String netSalaryValue;
        /**
         * These label/value keys are distinct from the top-level process_period key.
         */
        @SerializedName("process_period_label")
        @Expose
        private String processPeriodLabel;
        @SerializedName("process_period_value")
        @Expose
        private String processPeriodValue;

        public String getEmpCodeLabel() {
            return empCodeLabel;
        }

        public void setEmpCodeLabel(String empCodeLabel) {
            this.empCodeLabel = empCodeLabel;
        }

        public String getEmpCodeValue() {
            return empCodeValue;
        }

        public void setEmpCodeValue(String empCodeValue) {
            this.empCodeValue = empCodeValue;
        }

        public String getEmployeeNameLabel() {
            return employeeNameLabel;
        }

        public void setEmployeeNameLabel(String employeeNameLabel) {
            this.employeeNameLabel = employeeNameLabel;
        }

        public String getEmployeeNameValue() {
            return employeeNameValue;
        }

        public void setEmployeeNameValue(String employeeNameValue) {
            this.employeeNameValue = employeeNameValue;
        }

        public String getUanNoLabel() {
            return uanNoLabel;
        }

        public void setUanNoLabel(String uanNoLabel) {
            this.uanNoLabel = uanNoLabel;
        }

        public String getUanNoValue() {
            return uanNoValue;
        }

        public void setUanNoValue(String uanNoValue) {
            this.uanNoValue = uanNoValue;
        }

        public String getBankNameLabel() {
            return bankNameLabel;
        }

        public void setBankNameLabel(String bankNameLabel) {
            this.bankNameLabel = bankNameLabel;
        }

        public String getBankNameValue() {
            return bankNameValue;
        }

        public void setBankNameValue(String bankNameValue) {
            this.bankNameValue = bankNameValue;
        }

        public String getBankAccNoLabel() {
            return bankAccNoLabel;
        }

        public void setBankAccNoLabel(String bankAccNoLabel) {
            this.bankAccNoLabel = bankAccNoLabel;
        }

        public String getBankAccNoValue() {
            return bankAccNoValue;
        }

        public void setBankAccNoValue(String bankAccNoValue) {
            this.bankAccNoValue = bankAccNoValue;
        }

        public String getIfscCodeLabel() {
            return ifscCodeLabel;
        }

        public void setIfscCodeLabel(String ifscCodeLabel) {
            this.ifscCodeLabel = ifscCodeLabel;
        }

        public String getIfscCodeValue() {
            return ifscCodeValue;
        }

        public void setIfscCodeValue(String ifscCodeValue) {
            this.ifscCodeValue = ifscCodeValue;
        }

        public String getCustNameLabel() {
            return custNameLabel;
        }

        public void setCustNameLabel(String custNameLabel) {
            this.custNameLabel = custNameLabel;
        }

        public String getCustNameValue() {
            return custNameValue;
        }

        public void setCustNameValue(String custNameValue) {
            this.custNameValue = custNameValue;
        }

        public String getSiteAddLabel() {
            return siteAddLabel;
        }

        public void setSiteAddLabel(String siteAddLabel) {
            this.siteAddLabel = siteAddLabel;
        }

        public String getSiteAddValue() {
            return siteAddValue;
        }

        public void setSiteAddValue(String siteAddValue) {
            this.siteAddValue = siteAddValue;
        }

        public String getItemDescLabel() {
            return itemDescLabel;
        }

        public void setItemDescLabel(String itemDescLabel) {
            this.itemDescLabel = itemDescLabel;
        }

        public String getItemDescValue() {
            return itemDescValue;
        }

        public void setItemDescValue(String itemDescValue) {
            this.itemDescValue = itemDescValue;
        }

        public String getNormalWorkingDaysLabel() {
            return normalWorkingDaysLabel;
        }

        public void setNormalWorkingDaysLabel(String normalWorkingDaysLabel) {
            this.normalWorkingDaysLabel = normalWorkingDaysLabel;
        }

        public String getNormalWorkingDaysValue() {
            return normalWorkingDaysValue;
        }

        public void setNormalWorkingDaysValue(String normalWorkingDaysValue) {
            this.normalWorkingDaysValue = normalWorkingDaysValue;
        }

        public String getWeeklyOffLabel() {
            return weeklyOffLabel;
        }

        public void setWeeklyOffLabel(String weeklyOffLabel) {
            this.weeklyOffLabel = weeklyOffLabel;
        }

        public String getWeeklyOffValue() {
            return weeklyOffValue;
        }

        public void setWeeklyOffValue(String weeklyOffValue) {
            this.weeklyOffValue = weeklyOffValue;
        }

        public String getPleaveLabel() {
            return pleaveLabel;
        }

        public void setPleaveLabel(String pleaveLabel) {
            this.pleaveLabel = pleaveLabel;
        }

        public String getPleaveValue() {
            return pleaveValue;
        }

        public void setPleaveValue(String pleaveValue) {
            this.pleaveValue = pleaveValue;
        }

        public String getClLabel() {
            return clLabel;
        }

        public void setClLabel(String clLabel) {
            this.clLabel = clLabel;
        }

        public String getClValue() {
            return clValue;
        }

        public void setClValue(String clValue) {
            this.clValue = clValue;
        }

        public String getNationalFestivalHolidayLabel() {
            return nationalFestivalHolidayLabel;
        }

        public void setNationalFestivalHolidayLabel(String nationalFestivalHolidayLabel) {
            this.nationalFestivalHolidayLabel = nationalFestivalHolidayLabel;
        }

        public String getNationalFestivalHolidayValue() {
            return nationalFestivalHolidayValue;
        }

        public void setNationalFestivalHolidayValue(String nationalFestivalHolidayValue) {
            this.nationalFestivalHolidayValue = nationalFestivalHolidayValue;
        }

        public String getTotalLeaveLabel() {
            return totalLeaveLabel;
        }

        public void setTotalLeaveLabel(String totalLeaveLabel) {
            this.totalLeaveLabel = totalLeaveLabel;
        }

        public String getTotalLeaveValue() {
            return totalLeaveValue;
        }

        public void setTotalLeaveValue(String totalLeaveValue) {
            this.totalLeaveValue = totalLeaveValue;
        }

        public String getOtHoursLabel() {
            return otHoursLabel;
        }

        public void setOtHoursLabel(String otHoursLabel) {
            this.otHoursLabel = otHoursLabel;
        }

        public String getOtHoursValue() {
            return otHoursValue;
        }

        public void setOtHoursValue(String otHoursValue) {
            this.otHoursValue = otHoursValue;
        }

        /**
         * Accessor spelling keeps the lowercase p, so a call written as getPGrossLabel will not
         * compile.
         */
        public String getpGrossLabel() {
            return pGrossLabel;
        }

        public void setpGrossLabel(String pGrossLabel) {
            this.pGrossLabel = pGrossLabel;
        }

        public String getpGrossValue() {
            return pGrossValue;
        }

        public void setpGrossValue(String pGrossValue) {
            this.pGrossValue = pGrossValue;
        }

        public String getpDedLabel() {
            return pDedLabel;
        }

        public void setpDedLabel(String pDedLabel) {
            this.pDedLabel = pDedLabel;
        }

        public String getpDedValue() {
            return pDedValue;
        }

        public void setpDedValue(String pDedValue) {
            this.pDedValue = pDedValue;
        }

        public Object getNetSalaryLabel() {
            return netSalaryLabel;
        }

        public void setNetSalaryLabel(String netSalaryLabel) {
            this.netSalaryLabel = netSalaryLabel;
        }

        public String getNetSalaryValue() {
            return netSalaryValue;
        }

        public void setNetSalaryValue(String netSalaryValue) {
            this.netSalaryValue = netSalaryValue;
        }

        public String getProcessPeriodLabel() {
            return processPeriodLabel;
        }

        public void setProcessPeriodLabel(String processPeriodLabel) {
            this.processPeriodLabel = processPeriodLabel;
        }

        public String getProcessPeriodValue() {
            return processPeriodValue;
        }

        public void setProcessPeriodValue(String processPeriodValue) {
            this.processPeriodValue = processPeriodValue;
        }

        public Object getEsicNoLabel() {
            return esicNoLabel;
        }

        public void setEsicNoLabel(String esicNoLabel) {
            this.esicNoLabel = esicNoLabel;
        }

        public String getEsicNoValue() {
            return esicNoValue;
        }

        public void setEsicNoValue(String esicNoValue) {
            this.esicNoValue = esicNoValue;
        }

    }

    /**
     * Static nested class, so it can be created without an enclosing SalarySlipLModel. One entry
     * of days, earnings or deductions: status, col_name, label and value, all strings.
     */
    public static class Earning_data{
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Stored independently of label; nothing in this class ties a col_name to a particular
         * label.
         */
        @SerializedName("col_name")
        @Expose
        private String colName;
        @SerializedName("label")
        @Expose
        private String label;
        /**
         * Value is text, for example "1500.00". Summing a group means parsing each entry's string
         * and handling null where the key was absent.
         */
        @SerializedName("value")
        @Expose
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getColName() {
            return colName;
        }

        public void setColName(String colName) {
            this.colName = colName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class Datum {
        @SerializedName("transaction_id")
        @Expose
        private String transaction_id;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * This status is separate from the model's top-level status and from Earning_data's
         * status, although all three use the JSON key status.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        @SerializedName("last_withdrawal_amount")
        @Expose
        private String last_withdrawal_amount;

        /**
         * The Java field date is bound to the JSON key date_time, so getDate and setDate work on
         * the date_time value.
         */
        @SerializedName("date_time")
        @Expose
        private String date;


        public String getLast_withdrawal_amount() {
            return last_withdrawal_amount;
        }

        public void setLast_withdrawal_amount(String last_withdrawal_amount) {
            this.last_withdrawal_amount = last_withdrawal_amount;
        }

        /**
         * The Java field documentData is bound to the JSON key document; documentType comes from a
         * separate document_type key.
         */
        @SerializedName("document")
        @Expose
        private String documentData;

        public String getDocumentData() {
            return documentData;
        }

        public void setDocumentData(String documentData) {
            this.documentData = documentData;
        }

        public String getDocumentType() {
            return documentType;
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        @SerializedName("document_type")
        @Expose
        private String documentType;

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * Kept as a raw string, like every other date field in this record.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        @SerializedName("letter_url")
        @Expose
        private String letter_url;

        public String getLetter_url() {
            return letter_url;
        }

        public void setLetter_url(String letter_url) {
            this.letter_url = letter_url;
        }

        /**
         * employee_id, employee_code and code are three separate keys with three separate fields,
         * so setting one leaves the others unchanged.
         */
        @SerializedName("employee_id")
        @Expose
        private String employeeId;

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        @SerializedName("letter_serial_number")
        @Expose
        private String letterSerialNumber;
        @SerializedName("letter_issue_date")
        @Expose
        private String letterIssueDate;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("phone_number")
        @Expose
        private String phoneNumber;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("doj")
        @Expose
        private String doj;
        @SerializedName("role")
        @Expose
        private String role;

        public String getLetterSerialNumber() {
            return letterSerialNumber;
        }

        public void setLetterSerialNumber(String letterSerialNumber) {
            this.letterSerialNumber = letterSerialNumber;
        }

        public String getLetterIssueDate() {
            return letterIssueDate;
        }

        public void setLetterIssueDate(String letterIssueDate) {
            this.letterIssueDate = letterIssueDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDoj() {
            return doj;
        }

        public void setDoj(String doj) {
            this.doj = doj;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        @SerializedName("branch_name")
        @Expose
        private String branchName;
        @SerializedName("letter_name")
        @Expose
        private String letterName;
        /**
         * Record-level id, separate from the model's top-level id, which uses the same JSON key
         * one level up.
         */
        @SerializedName("id")
        @Expose
        private String id;

        public String getSent_date() {
            return sent_date;
        }

        public void setSent_date(String sent_date) {
            this.sent_date = sent_date;
        }

        @SerializedName("sent_date")
        @Expose
        private String sent_date;

        public String getMsg_title() {
            return msg_title;
        }

        public void setMsg_title(String msg_title) {
            this.msg_title = msg_title;
        }

        @SerializedName("msg_title")
        @Expose
        private String msg_title;

        public String getMsg_desc() {
            return msg_desc;
        }

        public void setMsg_desc(String msg_desc) {
            this.msg_desc = msg_desc;
        }

        @SerializedName("msg_desc")
        @Expose
        private String msg_desc;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @SerializedName("image")
        @Expose
        private String image;

        public Integer getIs_view() {
            return is_view;
        }

        public void setIs_view(Integer is_view) {
            this.is_view = is_view;
        }

        /**
         * Boxed Integer, so null means the key was absent while 0 is an explicit value. Unboxing a
         * null into an int throws NullPointerException.
         */
        @SerializedName("is_view")
        @Expose
        private Integer is_view;

        public String getAccount_no() {
            return account_no;
        }

        public void setAccount_no(String account_no) {
            this.account_no = account_no;
        }

        @SerializedName("account_no")
        @Expose
        private String account_no;

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        /**
         * Uses the same key name as the model's top-level company but is read separately for each
         * Datum.
         */
        @SerializedName("company")
        @Expose
        private String company;
        @SerializedName("employee_code")
        @Expose
        private String employeeCode;
        @SerializedName("cust_name")
        @Expose
        private String custName;
        @SerializedName("site_add")
        @Expose
        private String siteAdd;
        @SerializedName("item_desc")
        @Expose
        private String itemDesc;
        /**
         * Same key as the model's top-level process_period, filled only from this record's own
         * JSON object.
         */
        @SerializedName("process_period")
        @Expose
        private String processPeriod;

        public String getLetterName() {
            return letterName;
        }

        public void setLetterName(String letterName) {
            this.letterName = letterName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public void setEmployeeCode(String employeeCode) {
            this.employeeCode = employeeCode;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getSiteAdd() {
            return siteAdd;
        }

        public void setSiteAdd(String siteAdd) {
            this.siteAdd = siteAdd;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        public String getProcessPeriod() {
            return processPeriod;
        }

        public void setProcessPeriod(String processPeriod) {
            this.processPeriod = processPeriod;
        }

    }
}
