package com.ixretec.attendance.vo;

import com.orm.SugarRecord;

/**
 * Inspection master rows from the Getcategory reply; they are only replaced or cleared here.
 */
public class QuestionMasterVO extends SugarRecord {
}
