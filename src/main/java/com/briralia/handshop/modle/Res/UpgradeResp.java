/*
 * Response holding a status code and an optional nested agent record with an id, a mobile number
 * and a name. The nested getters for mobile and name return an empty string in place of null,
 * while getAgentid can still return null.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.modle.JsonObject;

public class UpgradeResp implements JsonObject {
    /**
     * The field and accessor names keep the underscore, so the bean property name is agent_info.
     */
    private AgentInfoBean agent_info;
    private int status;

    public AgentInfoBean getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(AgentInfoBean agent_info) {
        this.agent_info = agent_info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class AgentInfoBean implements JsonObject{
        private String agentid;
        private String mobile;
        private String truename;

        public String getAgentid() {
            return agentid;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public String getTruename() {
            return truename==null?"":truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getMobile() {
            return mobile==null?"":mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
