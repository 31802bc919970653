/*
 * Holds a fixed JSON array literal of fifteen records, each an object with the string fields
 * PROJECT, MAP, ZONE, AREA and CHECKLIST.
 */
package com.ixretec.attendance.utils;

public class ProjectJson {


    /**
     * The array is built from concatenated literals. Each line holds one object ending in a comma,
     * and only the last line closes the bracket, so a new row needs its own line inserted before
     * the last, with a trailing comma. Keys are uppercase, so lookups after parsing must use the
     * same case. PROJECT values are all distinct, but AREA and CHECKLIST values repeat. For
     * example, FLOORING 1 appears in six rows, so those fields cannot identify a record.
     */
    public static final String json = "[{\"PROJECT\":\"SAMSUNG\",\"MAP\":\"D1-NORTH\",\"ZONE\":\"Z1\",\"AREA\":\"FLOORING 1\",\"CHECKLIST\":\"ARTICLE 1\"}," +
            "{\"PROJECT\":\"NOKIA\",\"MAP\":\"F1-NORTH\",\"ZONE\":\"Z2\",\"AREA\":\"FLOORING 1\",\"CHECKLIST\":\"ARTICLE 2\"}," +
            "{\"PROJECT\":\"HONDA\",\"MAP\":\"F2-NORTH\",\"ZONE\":\"Z3\",\"AREA\":\"FLOORING 1\",\"CHECKLIST\":\"ARTICLE 3\"}," +
            "{\"PROJECT\":\"IBM\",\"MAP\":\"F3-NORTH\",\"ZONE\":\"F1\",\"AREA\":\"FLOORING 2\",\"CHECKLIST\":\"ARTICLE 1\"}," +
            "{\"PROJECT\":\"AIRTEL\",\"MAP\":\"Z1-NORTH\",\"ZONE\":\"F2\",\"AREA\":\"FLOORING 2\",\"CHECKLIST\":\"ARTICLE 2\"}," +
            "{\"PROJECT\":\"ASUS\",\"MAP\":\"Z2-NORTH\",\"ZONE\":\"F3\",\"AREA\":\"FLOORING 2\",\"CHECKLIST\":\"ARTICLE 3\"}," +
            "{\"PROJECT\":\"MOTOROLA\",\"MAP\":\"Z3-NORTH\",\"ZONE\":\"L1\",\"AREA\":\"PARTITION 1\",\"CHECKLIST\":\"ARTICLE A\"}," +
            "{\"PROJECT\":\"GOOGLE\",\"MAP\":\"F1-SOUTH\",\"ZONE\":\"L2\",\"AREA\":\"PARTITION 1\",\"CHECKLIST\":\"ARTICLE B\"}," +
            "{\"PROJECT\":\"MARUTI\",\"MAP\":\"F2-SOUTH\",\"ZONE\":\"L3\",\"AREA\":\"PARTITION 2\",\"CHECKLIST\":\"ARTICLE A\"}," +
            "{\"PROJECT\":\"IDEA\",\"MAP\":\"F3-SOUTH\",\"ZONE\":\"Z5\",\"AREA\":\"PARTITION 2\",\"CHECKLIST\":\"ARTICLE B\"}," +
            "{\"PROJECT\":\"LAVA\",\"MAP\":\"N1-NORTH\",\"ZONE\":\"Z6\",\"AREA\":\"PARTITION 3\",\"CHECKLIST\":\"ARTICLE A\"}," +
            "{\"PROJECT\":\"MOBIFLY\",\"MAP\":\"N2-NORTH\",\"ZONE\":\"Z7\",\"AREA\":\"PARTITION 3\",\"CHECKLIST\":\"ARTICLE B\"}," +
            "{\"PROJECT\":\"GENPACT\",\"MAP\":\"N3-NORTH\",\"ZONE\":\"M2\",\"AREA\":\"FLOORING 1\",\"CHECKLIST\":\"ARTICLE 1\"}," +
            "{\"PROJECT\":\"ZTE\",\"MAP\":\"N1-SOUTH\",\"ZONE\":\"M3\",\"AREA\":\"FLOORING 1\",\"CHECKLIST\":\"ARTICLE 2\"}," +
            "{\"PROJECT\":\"LG\",\"MAP\":\"N2-SOUTH\",\"ZONE\":\"M4\",\"AREA\":\"FLOORING 1\",\"CHECKLIST\":\"ARTICLE 3\"}]";

}
