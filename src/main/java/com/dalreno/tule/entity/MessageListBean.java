/*
 * Data holder for one page of messages, in which each record's read flag is exposed as a boolean.
 */
package com.dalreno.tule.entity;

import java.util.List;

/**
 * One page of the user's messages. records is null when the server sends none.
 */
public class MessageListBean {
    private List<RecordsBean> records;
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsBean {
        private String id;
        private String title;
        private String content;
        private String endDate;
        private String updateTime;
        /**
         * 1 = read.
         */
        private int isRead;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Never null: an absent end date gives "".
         */
        public String getEndDate() {
            return endDate == null ? "" : endDate;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isRead() {
            // Any value other than 1, including the default 0 when the field is absent, reads as
            // unread.
            return isRead == 1;
        }

        /**
         * Takes the raw int, so a caller marks a message read with setIsRead(1).
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
