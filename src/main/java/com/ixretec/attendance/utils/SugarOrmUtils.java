/*
 * Checks Sugar ORM tables for rows still waiting to be sent and builds a readable list of the
 * kinds that are pending. Each ...Sync method runs find() on one entity type and returns true only
 * when no pending rows match. Most of them also append a label to the static syncing string when
 * rows are found. isAttendanceSync resets syncing to "Syncing", so it has to run first in a round
 * of checks, and getmessage runs last to turn the collected labels into a comma-separated message.
 * getTourStatus instead reports whether the current user has a tour marked RUNNING.
 */
package com.ixretec.attendance.utils;

import android.content.Context;

import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.Challanvo;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.ExpenseMasterVO;
import com.ixretec.attendance.vo.GuardMasterVO;
import com.ixretec.attendance.vo.InteractionVO;
import com.ixretec.attendance.vo.LeaveMasterVO;
import com.ixretec.attendance.vo.Location;
import com.ixretec.attendance.vo.TourDetailVO;
import com.ixretec.attendance.vo.TourMasterVO;
import com.ixretec.attendance.vo.UserLocationVO;

import java.util.List;

public class SugarOrmUtils {
    /**
     * Collects labels across calls and only isAttendanceSync resets it, so if a round starts with
     * another method, labels from the previous round are kept.
     */
    public static String syncing = "Syncing";

    public static boolean isAttendanceSync() {
        // The reset happens before the query, so each call starts a new message even when
        // attendance has nothing pending.
        syncing = "Syncing";
        boolean isAttendanceDataUnSync = false;
        // Sugar ORM binds each ? to the next args value, so this matches rows whose IS_SYNC column
        // is "N".
        String query = "IS_SYNC=?";
        String[] argsAttendance = new String[]{"N"};
        List<AttendanceHistoryVO> attendanceHistoryVOs = AttendanceHistoryVO.find(AttendanceHistoryVO.class, query, argsAttendance);
        PacificCustomLog.debug("attendanceHistoryVO.size() ", attendanceHistoryVOs.size() + "");
        // Returns true when no attendance rows are pending; otherwise it appends " Attendance "
        // and returns false.
        if (attendanceHistoryVOs.size() == 0) {
            isAttendanceDataUnSync = true;
        } else {
            syncing = syncing.concat(" Attendance ");
        }
        return isAttendanceDataUnSync;
    }

    /**
     * Returns true when no tour detail rows are pending, but unlike the attendance check it never
     * appends a label, so pending details do not appear in getmessage.
     */
    public static boolean isTourDetailSync() {
        String QUERY_TOUR_DETAIL = "IS_SYNC=?";
        String[] argstour_detail = new String[]{"N"};
        List<TourDetailVO> tourDetailVOs = TourDetailVO.find(TourDetailVO.class, QUERY_TOUR_DETAIL, argstour_detail);
        PacificCustomLog.debug("tourDetailVOs.size() ", tourDetailVOs.size() + "");
        boolean isTourDetailDataUnSync = tourDetailVOs.size() == 0;
        return isTourDetailDataUnSync;
    }

    public static boolean isTourMasterSync() {
        String QUERY_TOUR_MASTER = "IS_SYNC=?";
        String[] argstour_master = new String[]{"N"};
        List<TourMasterVO> tourMasterVOs = TourMasterVO.find(TourMasterVO.class, QUERY_TOUR_MASTER, argstour_master);
        PacificCustomLog.debug("tourMasterVOs.size() ", tourMasterVOs.size() + "");
        boolean isTourMasterDataUnSync = false;
        if (tourMasterVOs.size() == 0) {
            isTourMasterDataUnSync = true;
        } else {
            syncing = syncing.concat(" Tour ");
        }
        return isTourMasterDataUnSync;
    }

    /**
     * Same shape as isTourDetailSync: pending CioMasterVO rows only affect the return value and
     * add no label.
     */
    public static boolean isCioMasterSync() {
        String QUERY_CIO_MASTER = "IS_SYNC=?";
        String[] argscio_master = new String[]{"N"};
        List<CioMasterVO> cioMasterVOs = CioMasterVO.find(CioMasterVO.class, QUERY_CIO_MASTER, argscio_master);
        PacificCustomLog.debug("cioMasterVOs.size() ", cioMasterVOs.size() + "");
        boolean isCioMasterDataUnSync = cioMasterVOs.size() == 0;
        return isCioMasterDataUnSync;
    }

    public static boolean isGuardAttendanceSync() {
        boolean isGuardMasterDataUnSync = false;
        String QUERY_GUARD_MASTER = "IS_SYNC=?";
        String[] argsguard_master = new String[]{"N"};
        List<GuardMasterVO> guardMasterVOs = GuardMasterVO.find(GuardMasterVO.class, QUERY_GUARD_MASTER, argsguard_master);
        PacificCustomLog.debug("guardMasterVOs.size() ", guardMasterVOs.size() + "");
        if (guardMasterVOs.size() == 0) {
            isGuardMasterDataUnSync = true;
        } else {
            syncing = syncing.concat(" Guard ");
        }
        return isGuardMasterDataUnSync;
    }

    public static boolean isLeaveSync() {

        String QUERY_LEAVE = "IS_SYNC=?";
        String[] argsLeave = new String[]{"N"};
        List<LeaveMasterVO> leaveMasterVOs = LeaveMasterVO.find(LeaveMasterVO.class, QUERY_LEAVE, argsLeave);
        PacificCustomLog.debug("leaveMasterVOs.size() ", leaveMasterVOs.size() + "");
        boolean isLeaveDataUnSync = false;
        if (leaveMasterVOs.size() == 0) {
            isLeaveDataUnSync = true;
        } else {
            syncing = syncing.concat(" Leave ");
        }
        return isLeaveDataUnSync;
    }

    public static boolean isExpenseSync() {
        boolean IsExpenseDataUnSync = false;
        String QUERY_EXPENSE = "IS_SYNC=?";
        String[] argsExpense = new String[]{"N"};
        List<ExpenseMasterVO> expenseMasterVOs = ExpenseMasterVO.find(ExpenseMasterVO.class, QUERY_EXPENSE, argsExpense);
        PacificCustomLog.debug("expenseMasterVOs.size() ", expenseMasterVOs.size() + "");
        if (expenseMasterVOs.size() == 0) {
            IsExpenseDataUnSync = true;
        } else {
            syncing = syncing.concat(" Expense ");
        }
        return IsExpenseDataUnSync;
    }

    /**
     * Appends " Userlocation " when any UserLocationVO row has IS_SYNC "N", and returns true only
     * when there are none.
     */
    public static boolean isUserLocation() {
        boolean IsUserlocationDataUnSync = false;
        String QUERY_EXPENSE = "IS_SYNC=?";
        String[] argsExpense = new String[]{"N"};
        List<UserLocationVO> userLocationVOS = UserLocationVO.find(UserLocationVO.class, QUERY_EXPENSE, argsExpense);
        PacificCustomLog.debug("expenseMasterVOs.size() ", userLocationVOS.size() + "");
        if (userLocationVOS.size() == 0) {
            IsUserlocationDataUnSync = true;
        } else {
            syncing = syncing.concat(" Userlocation ");
        }
        return IsUserlocationDataUnSync;
    }

    /**
     * Looks up tours for the userId stored in SharedPreference ("" if unset) whose TOUR_STATUS is
     * RUNNING and returns true if at least one exists; it leaves syncing untouched.
     */
    public static boolean getTourStatus(Context context) {
        boolean status;
        List<TourMasterVO> tourMasterS = TourMasterVO.find(TourMasterVO.class, "user_id=? AND TOUR_STATUS=?", new String[]{new SharedPreference(context).getUserId(), "RUNNING"});

        status = tourMasterS.size() != 0;
        PacificCustomLog.error("status of tour ", status + "");
        return status;
    }

    public static boolean isInteractionSync() {
        boolean isInteractionDataUnSync = false;
        // The trailing ORDER BY ... LIMIT 1 is carried inside the where clause, so at most one row
        // comes back and only its existence matters; rows with idserver 0 are excluded here.
        String QUERY_INTERACTION = "is_sync=? and idserver>? ORDER BY id ASC LIMIT 1 ";
        String[] argsInteraction = new String[]{"N", "0"};
        List<InteractionVO> interactionVOs = InteractionVO.find(InteractionVO.class, QUERY_INTERACTION, argsInteraction);

        // The second query drops the idserver filter and decides only the label. Example: a single
        // pending visit with idserver 0 leaves the first list empty and the second non-empty, so
        // the method returns true but still appends " Visit ".
        QUERY_INTERACTION = "is_sync=? ORDER BY id ASC LIMIT 1 ";
        argsInteraction = new String[]{"N"};
        List<InteractionVO> interactionVOs1 = InteractionVO.find(InteractionVO.class, QUERY_INTERACTION, argsInteraction);

        PacificCustomLog.error("interactionVOs.size() ", interactionVOs.size() + "");
        if (interactionVOs.size() == 0) {
            isInteractionDataUnSync = true;
        }
        if (interactionVOs1.size() > 0) {
            syncing = syncing.concat(" Visit ");
        }
        return isInteractionDataUnSync;
    }

    public static boolean isInspectionSync() {
        boolean isInspectionDataUnSync = false;
        // A pending audit is a row with finishaudit "Y" and issync "N"; unfinished audits are not
        // counted.
        String SYNC = "finishaudit=? and issync=? ORDER BY id ASC LIMIT 1 ";
        String[] argsSync = new String[]{"Y", "N"};
        List<Location> locationaudit = Location.find(Location.class, SYNC, argsSync);

        // Pending images skip rows whose serverid is "0"; with one bound value, NOT IN(?) acts
        // like serverid <> '0'.
        String IMAGE_SYNC = "ISIMAGESYNC=? and serverid NOT IN(?) ORDER BY id ASC LIMIT 1 ";
        String[] argsImageSyn = new String[]{"N", "0"};
        List<Location> locationimage = Location.find(Location.class, IMAGE_SYNC, argsImageSyn);

        // Both lists must be empty for a true result, but " Inspection " is added only for pending
        // audits, so pending images alone make the method return false without a label.
        if (locationaudit.size() == 0 && locationimage.size() == 0) {
            isInspectionDataUnSync = true;
        }
        if (locationaudit.size() > 0) {

            syncing = syncing.concat(" Inspection ");
        }
        return isInspectionDataUnSync;
    }

    public static boolean isFeedSync() {
        boolean isFeedSync = false;
        // A single query decides both the return value and the " FeedBack " label.
        String FEED = "isfeedbacksync=? ORDER BY id ASC LIMIT 1 ";
        String[] argFeed = new String[]{"N"};
        List<Location> locationfeed = Location.find(Location.class, FEED, argFeed);
        if (locationfeed.size() == 0) {
            isFeedSync = true;
        }
        if (locationfeed.size() > 0) {
            syncing = syncing.concat(" FeedBack ");
        }
        return isFeedSync;
    }

    public static boolean isChallanSync() {
        boolean isSyncChallan = false;
        String SYNC = "issync=? ORDER BY id ASC LIMIT 1 ";
        String[] argsSync = new String[]{"N"};
        List<Challanvo> locationaudit = Challanvo.find(Challanvo.class, SYNC, argsSync);
        // Matches rows already synced (issync "Y") whose image is still pending; rows with issync
        // "N" are caught by the first query instead.
        String IMAGE_SYNC = "issync=? And isimagesync=? ORDER BY id ASC LIMIT 1 ";
        String[] argsImageSyn = new String[]{"Y", "N"};
        List<Challanvo> locationimage = Challanvo.find(Challanvo.class, IMAGE_SYNC, argsImageSyn);

        // True only when neither query finds a row; as in isInspectionSync, the " Challan " label
        // follows only the first query.
        if (locationaudit.size() == 0 && locationimage.size() == 0) {
            isSyncChallan = true;
        }
        if (locationaudit.size() > 0) {

            syncing = syncing.concat(" Challan ");
        }
        return isSyncChallan;
    }


    public static String getmessage() {
        // Each label starts and ends with a space, so adjacent labels meet at two spaces, which
        // become a comma. Example: "Syncing" + " Attendance " + " Tour " gives "Syncing Attendance
        // Tour ", which is returned as "Syncing Attendance,Tour ". The result is written back to
        // syncing, so a repeated call finds no double spaces left to replace.
        syncing = syncing.replaceAll("  ", ",");
        return syncing;

    }
}
