package com.telririx.doclib.bean;

/**
 * 文件数据
 */

public class ErrTxtHtmlBean {

}
