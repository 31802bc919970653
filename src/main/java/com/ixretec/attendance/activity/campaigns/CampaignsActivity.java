/*
 * Loads the campaign list for the stored user id, shows it in a RecyclerView, or shows a message
 * when it is empty or the server answers 404, and opens the detail screen for a tapped item.
 * getCampaignsList runs once in onCreate, and its callback sets campaignDataList, which
 * OnItemClick later indexes. The static campaignsActivity points at the live instance so the
 * detail screen can finish it before starting a new list. onDestroy clears it only while it still
 * points at this instance.
 */
package com.ixretec.attendance.activity.campaigns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.adapter.CampaignsListAdapter;
import com.ixretec.attendance.appinterface.AdapterItemClickListener;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.CampaignsResponseModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to the adapter as the click listener, so taps come back here as list positions.
 */
public class CampaignsActivity extends BaseActivity implements AdapterItemClickListener {

    private ImageView ivBack;
    private RecyclerView rvCampaigns;
    private TextView tvMsg;
    private SharedPreference sharedPreference;
    /**
     * Null until a successful response arrives; it holds the same list the adapter shows, so
     * positions line up.
     */
    private List<CampaignsResponseModel.CampaignData> campaignDataList;
    /**
     * Shared handle that the detail screen uses to finish this screen after a submission.
     */
    public static Activity campaignsActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaigns);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        ivBack = findViewById(R.id.btnback);
        rvCampaigns = findViewById(R.id.rv_campaigns);
        tvMsg = findViewById(R.id.tv_message);
        sharedPreference = new SharedPreference(CampaignsActivity.this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without network no request is made and the list stays empty, with no message view shown.
        if(MethodUtils.isNetworkAvailable(CampaignsActivity.this)){
            getCampaignsList();
        }else {
            ToastUtils.showToast(CampaignsActivity.this, getString(R.string.no_internet));
        }
        // Assigned after the request starts; it does not depend on the response.
        campaignsActivity = this;

    }

    /**
     * Sends the list request and fills the view from the callback. Public, so it can be called
     * again to refresh.
     */
    public void getCampaignsList(){

        startProgressDialog(getString(R.string.please_wait));
        ParserCallbackInterface parserCallback = new ParserCallbackInterface() {
            @Override
            public void run(Object results) {
                // A null result only stops the progress dialog and logs, leaving the views
                // unchanged.
                if (results != null) {
                    try {
                        stopProgressDialog();
                        IxretecLogger.e("Campaigns List Response >> ", results.toString());
                        JSONObject jsonObject = new JSONObject(results.toString());
                        // getString turns a numeric status into text, so both 200 and "200" pass
                        // this test.
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {

                            // Gson maps the whole response; the data field becomes the list.
                            CampaignsResponseModel campaignsResponseModel = new Gson().fromJson(
                                    jsonObject.toString(), CampaignsResponseModel.class
                            );

                            campaignDataList = campaignsResponseModel.data;
                            // A null or empty data list hides the RecyclerView and shows the
                            // message view instead.
                            if(campaignDataList!=null && !campaignDataList.isEmpty()){

                                CampaignsListAdapter campaignsListAdapter = new CampaignsListAdapter(CampaignsActivity.this, campaignDataList, CampaignsActivity.this);
                                rvCampaigns.setAdapter(campaignsListAdapter);

                            }
                            else{

                                rvCampaigns.setVisibility(View.GONE);
                                tvMsg.setVisibility(View.VISIBLE);
                            }

                        } else if (jsonObject.getString("status").equalsIgnoreCase("404")) {
                            rvCampaigns.setVisibility(View.GONE);
                            tvMsg.setVisibility(View.VISIBLE);
                            ToastUtils.showLongToast(CampaignsActivity.this, "" + jsonObject.get("msg"));
                        }
                        else {
                            // Other statuses read the "message" key, not "msg"; if it is missing,
                            // get throws and the catch below handles it.
                            ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), jsonObject.get("message")));
                        }

                    } catch (JSONException e) {
                        stopProgressDialog();
                        e.printStackTrace();
                        rvCampaigns.setVisibility(View.GONE);
                        tvMsg.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), e.getMessage()));
                    }
                } else {
                    stopProgressDialog();
                    PacificCustomLog.error("response", "null is response");
                }

            }
        };

        try {
            JSONObject jsonObject = new JSONObject();
            // The list type and user id travel as a JSON body even though the method is GET.
            jsonObject.put(Constant.CAMPAIGNS_LIST_TYPE, Constant.CAMPAIGNS_LIST_TYPE_ALL);
            jsonObject.put("user_id", sharedPreference.getUserId());
        HashMap<String, String> headers = new HashMap<>();
            headers.put("task", "get_campaign_list");
            AsyncRequest mAsyncRequest = new AsyncRequest(
                    CampaignsActivity.this,
                    parserCallback,
                    "GET",
                    "https://portal.example/app/index.php/api/campaign",
                    headers,
                    jsonObject,
                    true,
                    getString(R.string.please_wait), null);
            mAsyncRequest.execute();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    @Override
    public void OnItemClick(int position) {

        Intent i = new Intent(CampaignsActivity.this, CampaignDetailsActivity.class);
        i.putExtra("campaignData", (CampaignsResponseModel.CampaignData) campaignDataList.get(position));
        startActivity(i);

    }

    @Override
    protected void onDestroy() {
        // Stops an old instance from clearing the field after a newer one has taken it. For
        // example, the detail screen finishes A and starts B, B's onCreate sets the field to B,
        // and A's later onDestroy leaves it as B.
        if (campaignsActivity == this) {
            campaignsActivity = null;
        }
        super.onDestroy();
    }
}
