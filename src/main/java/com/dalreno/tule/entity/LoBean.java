/*
 * Models a delivery-tracking response with top-level status strings, a list of DataBean entries
 * and an ErrorBean for failures. The getters handle null in different ways: com, condition,
 * ischeck and message may return null, while nu, state, status and data have defaults. ErrorBean
 * builds a display message from its text, and DataBean splits its ftime onto lines.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递信息
 */

public class LoBean {


    /**
     * com : yuantong
     * ischeck : 1
     * condition : 50
     * message : ok
     * state : 3
     * status : 200
     * errorBean : {"message":"物流信息:参数有误","returnCode":"601","result":false}
     */

    private String com;
    private String nu;
    private String ischeck;
    private String condition;
    private String message;
    private String state;
    private String status;
    private List<DataBean> data;
    private ErrorBean errorBean;

    public String getCom() {
        // Returns the raw field, so the result may be null. getCondition, getIscheck and
        // getMessage do the same.
        return com;
    }

    public String getCondition() {
        return condition;
    }

    public List<DataBean> getData() {
        // For null data it returns a fresh empty ArrayList that is not stored, so adding items to
        // it changes nothing here.
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    public String getIscheck() {
        return ischeck;
    }

    public String getMessage() {
        return message;
    }

    public String getNu() {
        return nu == null ? "" : nu;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrorBean(ErrorBean errorBean) {
        this.errorBean = errorBean;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ErrorBean {
        /**
         * message : 物流信息:参数有误
         * returnCode : 601
         * result : false
         */

        private String message;
        private String returnCode;
        private boolean result;

        public String getMessage() {
            // A present message gets a fixed prefix, so "x" becomes that prefix followed by "x",
            // and an empty message gives the prefix alone. A null message gives a complete fixed
            // notice instead.
            return message == null ? "物流信息:查询无结果，请隔段时间再查" : "物流信息:" + message;
        }

        public String getReturnCode() {
            // No default is applied here, so the result can be null.
            return returnCode;
        }

        public boolean isResult() {
            return result;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }
    }

    public static class DataBean {
        /**
         * time : 2018-11-06 16:29:29
         * ftime : 2018-11-06 16:29:29
         */

        private String time;
        private String ftime;
        private String context;

        /**
         * The initial false is always overwritten, because DataBean has only the four-argument
         * constructor.
         */
        private boolean isAddress = false;

        /**
         * The only constructor, so every entry gets all four values when it is made, and any of
         * the strings may be null.
         */
        public DataBean(String time, String ftime, String context, boolean isAddress) {
            this.time = time;
            this.ftime = ftime;
            this.context = context;
            this.isAddress = isAddress;
        }

        public String getContext() {
            return context == null ? "" : context;
        }

        public String getFtime() {
            // Replaces every space with a line break. A value with one space becomes two lines and
            // one with two spaces becomes three. getTime returns the same kind of text unchanged.
            return ftime == null ? "" : ftime.replace(" ", "\n");
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public boolean isAddress() {
            return isAddress;
        }

        public void setAddress(boolean address) {
            isAddress = address;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
