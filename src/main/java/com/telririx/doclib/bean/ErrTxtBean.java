package com.telririx.doclib.bean;

import java.io.Serializable;

/**
 * 错误文本Bean. textColor holds a colour resource id; 0 means the default colour.
 */
public class ErrTxtBean implements Serializable {

    private int id;
    private int docType;            //文档类型
    private String content;         //错误文本
    private int textColor;          //文字颜色

    public int getDocType() {
        return docType;
    }

    public String getContent() {
        return content;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
