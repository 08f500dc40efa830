/*
 * Declares the command set that DocWebView implements, each of which it turns into a script call
 * on the page's RICHEditor object.
 */
package com.telririx.doclib.web.doc.callback;

public interface OnDocSettingListener {
    void setBaseFontSize(int baseFontSize);
    void setPlaceholder(String placeholder);
    void setFontSize(int fontSize);
    void setTextColor(String color);
    void setUnorderedList();
    void setOrderedList();
    /**
     * Four arguments, url, thumb, ossId and nameUnique, in the order DocWebView passes them to the
     * page.
     */
    void insertImage(String url,String thumb,String ossId,int nameUnique);
    void undo();
    void redo();
    void setBold();
    void setItalic();
    void setUnderline();
    void setStrikeThrough();
    void setJustifyLeft();
    void setJustifyCenter();
    void setJustifyRight();
    void setIndent();
    void setOutdent();
    void setTodo();
    void setBackgroundColor();
    void removeEdit();
    void removeProgress();
    void getHtml(String callback);
    void setHTML(String html);
    void insertHTML(String html);
    void insertText(String html,int id);
    void setImage(String url,String thumb,String ossId);
    void setNoteUpload(String strId);
    /**
     * progress is a double, so the page receives it in Java's decimal form, such as 1.0.
     */
    void setUploadProgress(String strId, double progress,String url);
    void setUploadFail(String strId);
    void export(String type, String isWps, String url);
}
