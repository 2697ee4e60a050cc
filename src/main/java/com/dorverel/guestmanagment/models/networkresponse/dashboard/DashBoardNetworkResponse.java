/*
 * Gson shape of the dashboard reply: a status, five request counts grouped in DashboardDetails,
 * and two lists for the chart, one of day strings and one of integer counts. The fields have
 * getters only, so their values come from Gson alone, and any key missing from the JSON leaves its
 * field null.
 */
package com.dorverel.guestmanagment.models.networkresponse.dashboard;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DashBoardNetworkResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("dashboard_details")
    private DashboardDetails dashboardDetails;

    @SerializedName("graph_detail_days")
    private List<String> graphDetailDays;

    @SerializedName("graph_detail_count")
    private List<Integer> graphDetailCount;

    public String getStatus() {
        return status;
    }

    public DashboardDetails getDashboardDetails() {
        return dashboardDetails;
    }

    public List<String> getGraphDetailDays() {
        return graphDetailDays;
    }

    public List<Integer> getGraphDetailCount() {
        return graphDetailCount;
    }


    /**
     * The counts are boxed Integers, so an absent count reads as null rather than 0, and unboxing
     * it into an int throws.
     */
    public static class DashboardDetails {

        @SerializedName("todays_requests")
        private Integer todaysRequests;

        @SerializedName("rejected_requests")
        private Integer rejectedRequests;

        @SerializedName("accepted_requests")
        private Integer acceptedRequests;

        @SerializedName("total_requests")
        private Integer totalRequests;

        @SerializedName("pending_requests")
        private Integer pendingRequests;

        public Integer getTodaysRequests() {
            return todaysRequests;
        }

        public Integer getRejectedRequests() {
            return rejectedRequests;
        }

        public Integer getAcceptedRequests() {
            return acceptedRequests;
        }

        public Integer getTotalRequests() {
            return totalRequests;
        }

        public Integer getPendingRequests() {
            return pendingRequests;
        }
    }
}
