package com.ixretec.attendance.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class CampaignsResponseModel {


    public String msg;

    public String status;

    public ArrayList<CampaignData> data;

    /**
     * The nested classes are Serializable, so one campaign with its user data and winner list can
     * be passed whole. The outer response class is not.
     */
    public static class CampaignData implements Serializable{

        public String campaign_id;

        public String campaign_name;

        public String campaign_description;

        public String campaign_status;

        public String campaign_start_date;

        public String campaign_end_date;

        public String campaign_winning_message;

        public String banner_url;

        public String show_winner_list;

        public UserData user_data;

        public ArrayList<WinnerEmpsDtl> winner_emps_dtls;


    }


    public static class UserData implements Serializable{

        /**
         * The flags are strings, compared as text rather than booleans.
         */
        public String is_winners;

        public String is_confirmed;

        public String remark;

        public String proof_image_url;

    }

    public static class WinnerEmpsDtl implements Serializable{

        public String name;

        public String site;

        public String image;

        public String mobile;
    }
}
