/*
 * One template: its id, and the name the new-document list shows for it.
 */
package com.telririx.doclib.bean;

/**
 * 模板Bean
 */
public class TemplateBean {

    private int id;
    private String name;            //模板名称

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
