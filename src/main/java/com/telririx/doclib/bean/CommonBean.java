package com.telririx.doclib.bean;

/**
 * 通用返回Bean: stateCode 0 is success, msg is the server's message.
 */
public class CommonBean {

    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
