package com.ixretec.attendance.vo;

import com.orm.SugarRecord;

/**
 * A child of the "help" node read at login and kept as a row. Nothing reads its content back, so
 * no properties are bound.
 */
public class Help extends SugarRecord {
}
