/*
 * Converts date and time strings between several fixed patterns, always with Locale.ENGLISH and
 * the device's default time zone, and works out durations between such strings as text. It also
 * builds shift start and end timestamps and a weekly-off check from the first stored UserMasterVO
 * record, and picks a greeting from the time of day. Each method creates its own SimpleDateFormat,
 * so no formatter state is shared between calls or threads. Most parsing methods catch failures
 * and return null, "" or a fixed default instead of throwing, so callers must check the result.
 */
package com.ixretec.attendance.utils;

import android.os.Build;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.ixretec.attendance.vo.UserMasterVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {
    /**
     * Unit token matched by the switch in gettimeinhours, timeDiff and timeDiffYMD; callers must
     * pass exactly " min " with both spaces, the only other accepted token is " hr ", and any
     * other value leaves the result as "".
     */
    private static final String MIN = " min ";


    /**
     * The "yyyy-MM-dd HH:mm:ss" pattern used here is the same one the server-format conversions
     * below parse and produce.
     */
    public static String getCurrentDateTime() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    public static String getCurrentDateTimeddMMMYYYY() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
        return dateFormat.format(new Date());

    }




    public static String getCurrentDateTimeddMMMYYYY1() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    /**
     * Parses "dd-MM-yyyy HH:mm:ss" into epoch milliseconds in the default time zone; on a
     * ParseException it returns 0, so a failed parse looks the same as the epoch.
     */
    public static long getValidDateToMilliSeconds(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        long millis = 0;
        try {
            millis = sdf.parse(timestamp).getTime();

        } catch (ParseException e) {

        }
        return millis;
    }
    /**
     * Returns the current date and time as dd-MMM-yyyy HH:mm; the "00:00:00" value is returned
     * only if formatting throws.
     */
    public static String getcurrenttimehhmmss() {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();

            return sdf.format(cal.getTime());
        } catch (Exception e) {
            return "00:00:00";
        }

    }

    /**
     * The int cast truncates hours toward zero, so 1.5 adds one hour and -0.5 adds nothing; the
     * result is formatted as dd-MMM-yyyy HH:mm.
     */
    public static String addHoursToJavaUtilDate(Date date, double hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, (int) hours);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }

    /**
     * LocalTime.parse takes ISO "HH:mm" or "HH:mm:ss" and throws on other input; e.g. "00:30:00"
     * gives 1800 seconds, returned as 1,800,000 ms, and the largest time of day still fits in an
     * int.
     */
    public static int CovertHHMMSSTOMillis(String timestart) {
        LocalTime y2 = LocalTime.parse(timestart);
        return (int) y2.toSecondOfDay() * 1000;
    }

    /**
     * Treats from as a tolerance written as a time of day and tofrom as an "HH:mm:ss" time on
     * today's date, and returns true when that time lies within the tolerance either side of now.
     * Example: from "00:30:00" gives 1,800,000 ms; at 09:10 with tofrom "09:00:00" the target is
     * ten minutes before now, so the result is true.
     */
    public static boolean ShiftAccordingToRange(String from, String tofrom) {
        try {
            // LocalTime exists only from API 26, so older devices skip the check and get true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                long fromvaluemills = CovertHHMMSSTOMillis(from);

                // The trailing space lets tofrom be appended directly, giving the "dd-MM-yyyy
                // HH:mm:ss" text getValidDateToMilliSeconds expects; if that parse fails, tovallue
                // is 0 and the range test is false.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy ", Locale.ENGLISH);
                Calendar cal = Calendar.getInstance();
                String datatocommpare = sdf.format(cal.getTime()) + tofrom;
                long tovallue = getValidDateToMilliSeconds(datatocommpare);

                long upperLimit = System.currentTimeMillis() + fromvaluemills;
                long lowerLimit = System.currentTimeMillis() - fromvaluemills;
                return tovallue >= lowerLimit && tovallue <= upperLimit;
            } else {
                return true;
            }
        } catch (Exception e) {
            // Any exception, such as an unparsable from, makes the check pass rather than fail.
            return true;
        }
    }

    /**
     * Turns yyyy-MM-dd into dd-MM-yyyy and returns null when parsing fails; parse reads only the
     * leading date, so text after it, such as a time, is ignored.
     */
    public static String convertYYYYDDMMTODDMMYYYY(String date) {
        String formattedValue = null;
        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            formattedValue = sdf3.format(date1);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return formattedValue;
    }


    /**
     * Turns dd-MM-yyyy into yyyy-MM-dd, returning null on a parse failure.
     */
    public static String convertDDMMYYTOYYYYMMDD(String date) {
        String formattedValue = null;
        try {
            Date date1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date);
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            formattedValue = sdf3.format(date1);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return formattedValue;
    }


    public static String getCurrentTimeInHHMMSS() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    public static String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    public static String getCurrentDateWithoutTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    public static String getCurrentDateOnly() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    /**
     * Keeps the date part of getCurrentDateTime and pins the time to midnight, giving "yyyy-MM-dd
     * 00:00:00".
     */
    public static String getonlyCurrentDate0am() {
        String getcurrentdate = getCurrentDateTime();
        return getcurrentdate.split(" ")[0] + " 00:00:00";
    }

    /**
     * For " min " the value is divided by 60,000 as milliseconds; for " hr " it is split into
     * days, hours and minutes. Example with " hr " and 1500: 1500 % 60 = 0 minutes, (1500 / 60) %
     * 24 = 1 hour, 1500 / 1440 = 1 day, giving "1 d, 1 hr, 0 min". A null unit makes the switch
     * throw, which is caught, so "" is returned.
     */
    public static String gettimeinhours(long milis, String min) {
        String show = "";
        try {

            switch (min) {
                case MIN:
                    show = String.valueOf((milis / (1000 * 60)));
                    break;
                case " hr ": {
                    // here the value is taken as a count of minutes
                    long minutes = milis % 60;
                    long hour = (milis / 60) % 24;
                    long days = milis / (60 * 24);
                    if (days > 0) {
                        show = String.valueOf(days + " d, " + hour + " hr, " + minutes + " min");
                    } else if (hour > 0) {
                        show = String.valueOf(hour + " hr, " + minutes + " min");
                    } else {
                        show = String.valueOf(minutes + " min");
                    }

                    break;
                }
            }
        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);

        }
        return show;
    }





    /**
     * Both strings must be dd-MMM-yyyy HH:mm. Example with " hr ": 09:15 to 17:45 on the same day
     * is 510 minutes, so 510 % 60 = 30 minutes, 8 hours and 0 days, giving "8 hr, 30 min". When
     * end is before start, Java's remainder keeps the sign, so 30 minutes earlier gives "-30 min".
     * A parse failure returns "".
     */
    public static String timeDiff(String startTime, String endTime, String min) {
        String show = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);

            Date startDate = simpleDateFormat.parse(startTime);
            Date endDate = simpleDateFormat.parse(endTime);

            long difference = endDate.getTime() - startDate.getTime();
            switch (min) {
                case MIN:
                    long diff = (difference / (1000 * 60));
                    show = String.valueOf(diff);
                    break;
                case " hr ": {
                    long minutes = ((difference / (1000 * 60)) % 60);
                    long hour = (((difference / (1000 * 60)) / 60) % 24);
                    long days = ((((difference / (1000 * 60)) / 60) / 24));
                    if (days > 0) {
                        show = String.valueOf(days + " d, " + hour + " hr, " + minutes + " min");
                    } else if (hour > 0) {
                        show = String.valueOf(hour + " hr, " + minutes + " min");
                    } else {
                        show = String.valueOf(minutes + " min");
                    }
                    break;
                }
            }

        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return show;
    }
    /**
     * Same as timeDiff but both inputs are yyyy-MM-dd HH:mm:ss; seconds are lost by integer
     * division, so a 90-second gap counts as 1 minute.
     */
    public static String timeDiffYMD(String startTime, String endTime, String min) {
        String show = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Date startDate = simpleDateFormat.parse(startTime);
            Date endDate = simpleDateFormat.parse(endTime);

            long difference = endDate.getTime() - startDate.getTime();
            switch (min) {
                case MIN:
                    long diff = (difference / (1000 * 60));
                    show = String.valueOf(diff);
                    break;
                case " hr ": {
                    long minutes = ((difference / (1000 * 60)) % 60);
                    long hour = (((difference / (1000 * 60)) / 60) % 24);
                    long days = ((((difference / (1000 * 60)) / 60) / 24));
                    if (days > 0) {
                        show = String.valueOf(days + " d, " + hour + " hr, " + minutes + " min");
                    } else if (hour > 0) {
                        show = String.valueOf(hour + " hr, " + minutes + " min");
                    } else {
                        show = String.valueOf(minutes + " min");
                    }
                    break;
                }
            }

        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return show;
    }

    /**
     * Returns only the minutes left over after whole hours: a gap of 1 hour 25 minutes is 85
     * minutes, and 85 % 60 gives "25". A parse failure returns "".
     */
    public static String timeDiffInMinutes(String fromDate, String toDate) {
        String show = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);

            Date startDate = simpleDateFormat.parse(fromDate);
            Date endDate = simpleDateFormat.parse(toDate);

            long difference = endDate.getTime() - startDate.getTime();

            show = String.valueOf(((difference / (1000 * 60)) % 60));

        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return show;
    }

    /**
     * DateUtils.isToday compares against the current day in the device's time zone; any other day
     * is shown as "EEE, dd-MMM-yyyy". A null date throws before the try block is reached.
     */
    public static String dateInFriendlyFormat(Date date) {
        String convTime = null;
        if (DateUtils.isToday(date.getTime())) {
            convTime = "Today";
        } else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy", Locale.ENGLISH);
                convTime = sdf.format(date);

            } catch (Exception ignored) {
                PacificCustomLog.error(ignored);

            }
        }
        return convTime;
    }

    /**
     * The input has no time part, so the output always ends in 00:00:00; a parse failure returns
     * null.
     */
    public static String convertDD_MM_YYYY_Into_ServerFormat(String date) {
        String howNew = null;
        try {
            Date date1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(date);
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            howNew = sdf3.format(date1);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return howNew;
    }

    /**
     * Goes from yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy HH:mm:ss, returning null on a parse failure.
     */
    public static String convertYYYY_MM_DD_Into_ServerFormat(String date) {
        String howNew = null;
        try {

            Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date);
            SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
            howNew = sdf3.format(date1);

        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return howNew;
    }

    /**
     * A null date makes format throw; that is caught, and null is returned.
     */
    public static String getCurrentDateInYYYYMMDD(Date date) {
        String getCurrentDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            getCurrentDate = dateFormat.format(date);
        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return getCurrentDate;
    }

    public static String getDateInDDMMYYYYHHMMSS(Date date) {
        String getDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
            getDate = dateFormat.format(date);
        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return getDate;
    }

    /**
     * Both patterns come from the caller; a bad pattern, unparsable text or null input is caught,
     * and null is returned.
     */
    public static String convertDate(String fromFormat, String toFormat, String valueDate) {
        String fetchDate = null;
        try {
            Date date1 = new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(valueDate);
            SimpleDateFormat sdf3 = new SimpleDateFormat(toFormat, Locale.ENGLISH);
            fetchDate = sdf3.format(date1);
        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return fetchDate;
    }

    /**
     * Splits a "from/to" range on '/' and returns the first part; text without '/' comes back
     * whole, and null input is caught and gives null.
     */
    public static String getFromDate(String dateRange) {
        String dateFrom = null;
        try {
            String[] parts = dateRange.split("/");
            if (parts.length > 0) {
                dateFrom = parts[0];
            }
        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return dateFrom;
    }

    /**
     * Returns the text after the first '/', or null when there is no second part.
     */
    public static String getToDate(String dateRange) {
        String dateTo = null;
        try {
            String[] parts = dateRange.split("/");
            if (parts.length > 1) {
                dateTo = parts[1];
            }
        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return dateTo;
    }

    /**
     * The deprecated Date(String) constructor parses with Date.parse rules and throws
     * IllegalArgumentException on text it cannot read; nothing here catches it. Only the HH:mm:ss
     * time is returned.
     */
    public static String convertTimeFromServer(String timeDataa) {
        Date d = new Date(timeDataa);
        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        return format2.format(d);
    }

    /**
     * Input carries no seconds, so the yyyy-MM-dd HH:mm:ss result always ends in ":00"; returns
     * null on a parse failure.
     */
    public static String convertDateAccordingToServer(String fromdate) {
        String fetchDate = null;
        try {
            Date date1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).parse(fromdate);
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            fetchDate = sdf3.format(date1);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return fetchDate;
    }
    /**
     * Unlike the other formatters, a failure returns "" rather than null.
     */
    public static String convertDateToString(Date date) {
        String fetchDate = "";
        try {

            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            fetchDate = sdf3.format(date);
        } catch (Exception ignored) {

        }
        return fetchDate;
    }



    /**
     * Drops the seconds while converting yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy HH:mm; returns null on
     * a parse failure.
     */
    public static String convertDateTimeToDMYT(String from_date) {
        String fetchDate = null;
        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(from_date);
            SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
            fetchDate = sdf3.format(date1);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return fetchDate;
    }

    /**
     * Same conversion as convertDateTimeToDMYT.
     */
    public static String convertDateTimeToDMYHM(String fromDate) {
        String fetchDate = null;
        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(fromDate);
            SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
            fetchDate = sdf3.format(date1);
        } catch (ParseException p) {
            PacificCustomLog.error(p);
        }
        return fetchDate;
    }

    /**
     * Same conversion as convertDDMMYYTOYYYYMMDD: dd-MM-yyyy to yyyy-MM-dd, null on failure.
     */
    public static String convertDateForFilter(String filterDate) {
        String fetchDate = null;
        try {
            Date date1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(filterDate);
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            fetchDate = sdf3.format(date1);
        } catch (ParseException p) {
            PacificCustomLog.error(p);
        }
        return fetchDate;
    }


    /**
     * Replaces the numeric month with its English short name, e.g. month 03 becomes "Mar".
     */
    public static String convertWidgetDate(String widgetConvert) {

        String fetchDate = null;
        try {
            Date date1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(widgetConvert);
            SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            fetchDate = sdf3.format(date1);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return fetchDate;
    }

    /**
     * Counts days inclusively: the same date gives "1" and two consecutive dates give "2". Both
     * inputs must be dd-MMM-yyyy, and "" is returned on failure.
     */
    public static String dateDiff(String startDate, String endDate) {
        String totalDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

            Date startDate1 = simpleDateFormat.parse(startDate);
            Date endDate1 = simpleDateFormat.parse(endDate);

            long difference = endDate1.getTime() - startDate1.getTime();

            totalDate = String.valueOf((difference / (1000 * 60 * 60 * 24)) + 1);

        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return totalDate;
    }

    /**
     * Same inclusive day count as dateDiff, but for dd-MM-yyyy input.
     */
    public static String MydateDiff(String fromDate, String toDate) {
        String title = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date starDate = df.parse(fromDate);
            Date endDate = df.parse(toDate);
            long diff = endDate.getTime() - starDate.getTime();
            title = String.valueOf((diff / (1000 * 60 * 60 * 24)) + 1);

        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return title;
    }

    public static String convertServerFormatIntoDD_MM_YYYY(String serverDate) {
        String required = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(serverDate);
            required = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);

        }
        return required;
    }


    public static String convertServerFormatIntoDD_MMM_YYYY_HH_MM_SS(String serverDate) {
        String required = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(serverDate);
            required = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).format(date);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);

        }
        return required;
    }

    /**
     * The input pattern matches the text Date.toString() produces, including the zone
     * abbreviation; the output keeps only dd-MMM-yyyy.
     */
    public static String convertStandardFormatIntoDD_MM_YYYY(String dateString) {
        String required = null;
        try {
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(dateString);
            required = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return required;
    }

    public static String convertStandardFormatIntoDD_MM_YYYY_HH_MM(String dateString) {
        String required = null;
        try {
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(dateString);
            required = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).format(date);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return required;
    }

    /**
     * Formats the moment three minutes (180,000 ms) before now as dd-MMM-yyyy HH:mm.
     */
    public static String getCurrentDateTimeddMMMYYYYMinus3() {

        Date timePlus5Min = new Date(System.currentTimeMillis() - (60 * 1000 * 3));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
        return dateFormat.format(timePlus5Min);
    }

    /**
     * Formats now with the same pattern as ivDate, so both are compared at that pattern's
     * precision. Equal strings return false; otherwise the result is true only when now is
     * strictly after ivDate. Any failure returns false.
     */
    public static boolean isDateExpired(String ivDate, String forma) {
        boolean isExpired = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(forma, Locale.ENGLISH);
            String ivDateC = sdf.format(new Date());
            if (!ivDate.equalsIgnoreCase(ivDateC)) {
                isExpired = sdf.parse(sdf.format(new Date())).after(sdf.parse(ivDate));
            }
        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        return isExpired;
    }

    /**
     * Returns true only when ivDate is strictly after ivDateC; equal values or a parse failure
     * give false.
     */
    public static boolean isbothDateExpired(String ivDate, String forma, String ivDateC) {
        boolean isExpired = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(forma, Locale.ENGLISH);
            isExpired = sdf.parse(ivDate).after(sdf.parse(ivDateC));
        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }
        PacificCustomLog.error("result", String.valueOf(isExpired));
        return isExpired;
    }

    /**
     * Same conversion as convertDateTimeToDMYT: yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy HH:mm.
     */
    public static String convertDateoppToServer(String subrequireddate) {
        String required1 = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(subrequireddate);
            required1 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).format(date);
        } catch (ParseException ignored) {
            PacificCustomLog.error(ignored);
        }
        return required1;
    }

    /**
     * Joins today's yyyy-MM-dd date and the first UserMasterVO record's shift end time with a
     * space; returns null when no record exists, and a null shift time is joined as the text
     * "null".
     */
    public static String getShiftendtime() {
        String shiftEndTime = null;
        List<UserMasterVO> userProfileVO = UserMasterVO.listAll(UserMasterVO.class);
        if (userProfileVO != null && !userProfileVO.isEmpty()) {
            shiftEndTime = userProfileVO.get(0).getShiftEndTime();
            String json = new Gson().toJson(shiftEndTime);
            PacificCustomLog.error("shiftendtime", json);

            String currentdate = getCurrentDateTime();
            String sub = currentdate.split(" ")[0];
            shiftEndTime = sub + " " + shiftEndTime;
        }
        return shiftEndTime;
    }

    /**
     * Same as getShiftendtime but with the first record's shift start time.
     */
    public static String getShiftstarttime() {
        String shiftEndTime = null;
        List<UserMasterVO> userProfileVO = UserMasterVO.listAll(UserMasterVO.class);
        if (userProfileVO != null && !userProfileVO.isEmpty()) {
            shiftEndTime = userProfileVO.get(0).getShiftStartTime();
            String json = new Gson().toJson(shiftEndTime);
            PacificCustomLog.error("shiftendtime", json);
            String currentdate = getCurrentDateTime();
            String sub = currentdate.split(" ")[0];
            shiftEndTime = sub + " " + shiftEndTime;
        }
        return shiftEndTime;
    }

    /**
     * Compares the first record's weekly-off name, upper-cased, with today's Calendar.DAY_OF_WEEK.
     * No record, a null name or an unmatched name gives false.
     */
    public static boolean getdateofweek() {
        Calendar cal = Calendar.getInstance();
        List<UserMasterVO> userProfileVO = UserMasterVO.listAll(UserMasterVO.class);
        if (userProfileVO == null || userProfileVO.isEmpty() || userProfileVO.get(0).getWeeklyOff() == null) {
            return false;
        }
        String shiftEndTime = userProfileVO.get(0).getWeeklyOff().toUpperCase();
        switch (shiftEndTime) {
            case "SATURDAY":
                return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
            case "SUNDAY":
                return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
            case "MONDAY":
                return cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
            case "TUESDAY":
                return cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY;
            case "WEDNESDAY":
                return cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY;
            // Both spellings map to Thursday, so stored values written either way still match.
            case "THRUSDAY":
            case "THURSDAY":
                return cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY;
            case "FRIDAY":
                return cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
            default:
                return false;
        }
    }

    /**
     * The dd-MMM-yyyy counterpart of getonlyCurrentDate0am, giving "dd-MMM-yyyy 00:00".
     */
    public static String getonlyCurrentDateddmmmyyyy0am() {
        String getcurrentdate = getCurrentDateTimeddMMMYYYY();
        return getcurrentdate.split(" ")[0] + " 00:00";
    }

    /**
     * Uses isDateExpired against today's 16:00:00 and then 12:00:00; the evening check must come
     * first, since any time after 16:00 is also after noon. At exactly 16:00:00 the strings are
     * equal, so the evening check is false and the result is "Good Afternoon".
     */
    public static String getdaystatus() {

        String getcurrentdate = getCurrentDateTime();
        String getcurrentdateonly = getcurrentdate.split(" ")[0];
        String string = "Good Morning";
        String strDate = getcurrentdateonly + " 16:00:00";
        String strDateaftern = getcurrentdateonly + " 12:00:00";
        boolean findEvent = DateUtil.isDateExpired(strDate, "yyyy-MM-dd HH:mm:ss");
        if (findEvent) {
            string = "Good Evening";
        } else {
            findEvent = DateUtil.isDateExpired(strDateaftern, "yyyy-MM-dd HH:mm:ss");
            if (findEvent) {
                string = "Good Afternoon";
            }
        }

        return string;
    }

    /**
     * Whole days, truncated toward zero: 36 hours gives 1 and minus 36 hours gives -1. Unlike
     * dateDiff the count is not inclusive, so the same instant gives 0, and a null argument also
     * gives 0.
     */
    public static int getDaysDifference(Date fromDate, Date toDate) {
        if (fromDate == null || toDate == null)
            return 0;


        return (int) ((toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24));
    }


    /**
     * On a ParseException the stack trace is printed and date1 stays null when it reaches
     * cal.setTime.
     */
    public static Calendar parseDate(String fromFormat, String date) {
        Calendar cal = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        cal.setTime(date1);
        return cal;
    }

    /**
     * The caller's pattern is applied to now; an invalid pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException.
     */
    public static String getCurrentDateByPattern(String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return dateFormat.format(new Date());
    }
}
