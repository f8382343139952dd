/*
 * Holds the user as two nested groups that can only be read. AccountBean carries identity, profile
 * and recovery data. UseraccountBean carries balances and the agent flag. With no setters and no
 * constructor arguments, every field stays null unless something writes the private fields
 * directly.
 */
package com.dorvovik.GameCenter.bean;

/**
 * The logged-in user: account data and balances. Money values come as "label:amount" text.
 */
public class UserInfo {
    /**
     * Null when the source had no account group, so check it before calling getAccount().getX().
     */
    private AccountBean account;
    private UseraccountBean useraccount;

    public AccountBean getAccount() {
        return account;
    }

    public UseraccountBean getUseraccount() {
        return useraccount;
    }

    public static class AccountBean {
        private String accountid;
        /**
         * Kept as plain text and returned unchanged; nothing here checks or refreshes it.
         */
        private String sessionid;
        private String usericon;
        private String nickname;
        private String validtask;
        private String qq;
        private String alipayaccount;
        private String question;
        private String answer;

        public String getAccountid() {
            return accountid;
        }

        public String getSessionid() {
            return sessionid;
        }

        public String getUsericon() {
            return usericon;
        }

        public String getNickname() {
            return nickname;
        }

        public String getValidtask() {
            return validtask;
        }

        public String getQq() {
            return qq;
        }

        public String getAlipayaccount() {
            return alipayaccount;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }

    public static class UseraccountBean {
        private String playermoney;
        private String agentmoney;
        /**
         * Text like the other fields, so compare it as a string rather than as a boolean or
         * number.
         */
        private String isagent;

        public String getPlayermoney() {
            return playermoney;
        }

        public String getAgentmoney() {
            return agentmoney;
        }

        public String getIsagent() {
            return isagent;
        }
    }
}
