package com.ixretec.attendance.vo;

import java.io.Serializable;

/**
 * A permanent journey plan entry. Entries from the server are stored with is_sync "Y", so a new
 * reply replaces them while local ones ("N") stay.
 */
public class PJPDataVO extends PacificVO implements Serializable {
}
