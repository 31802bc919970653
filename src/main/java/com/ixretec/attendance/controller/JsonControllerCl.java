/*
 * Replaces the stored inspection masters (questions, categories and category-to-client mappings)
 * with the lists in an already parsed InspectionMastersJsonVO. All three tables are emptied first
 * and then refilled. Failures go both to PacificCustomLog and to Crashlytics.
 */
package com.ixretec.attendance.controller;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orm.SugarRecord;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.vo.CategoryClientMapMasterVO;
import com.ixretec.attendance.vo.CategoryMasterVO;
import com.ixretec.attendance.vo.InspectionMastersJsonVO;
import com.ixretec.attendance.vo.QuestionMasterVO;

import org.json.JSONObject;

public class JsonControllerCl {

    private Context context;
    private JSONObject bundleObject;

    public JsonControllerCl(Context context) {
        this.context = context;
    }

    public void handleCategoryResponse(InspectionMastersJsonVO response) {

        try {
            //Delete if old record is present to replace with new one
            QuestionMasterVO.deleteAll(QuestionMasterVO.class);
            CategoryMasterVO.deleteAll(CategoryMasterVO.class);
            CategoryClientMapMasterVO.deleteAll(CategoryClientMapMasterVO.class);
            // Each saveInTx runs as its own transaction, after all three deletes. A failure in a
            // later save leaves the earlier tables refilled and the rest empty.
            SugarRecord.saveInTx(response.getCategory());
            SugarRecord.saveInTx(response.getCategoryClientMapping());
            SugarRecord.saveInTx(response.getQuestion());

        } catch (Exception ex) {
            PacificCustomLog.error(ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
