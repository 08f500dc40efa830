/*
 * Turns each editor command into a JavaScript call on the page's RICHEditor object and hands the
 * script text to the inherited exec, so the page does the actual editing. String arguments are
 * wrapped in single quotes. URLs and HTML first pass through HtmlUtils helpers, while ids, colors
 * and callback names go in unchanged. Numbers are appended as Java prints them, and any result
 * comes back through the page rather than a return value.
 */
package com.telririx.doclib.web.doc;

import android.content.Context;
import android.util.AttributeSet;

import com.telririx.doclib.utils.HtmlUtils;
import com.telririx.doclib.web.doc.callback.OnDocSettingListener;

public class DocWebView extends DocWebViewAbstract implements OnDocSettingListener {
    public DocWebView(Context context) {
        super(context);
    }

    public DocWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFontSize(int fontSize) {
        // The int is appended bare, so setFontSize(16) sends RICHEditor.setFontSize(16) with no
        // quotes.
        exec("RICHEditor.setFontSize(" + fontSize + ")");
    }

    @Override
    public void setBaseFontSize(int baseFontSize) {

    }

    @Override
    public void setTextColor(String color) {
        // The color is placed between single quotes as given, so #333333 becomes
        // RICHEditor.setTextColor('#333333'); and must be a value the page script accepts.
        exec("RICHEditor.setTextColor('" + color + "');");
    }

    @Override
    public void setUnorderedList() {
        exec("RICHEditor.setUnorderedList();");
    }

    @Override
    public void setOrderedList() {
        exec("RICHEditor.setOrderedList();");
    }

    @Override
    public void insertImage(String url, String thumb, String ossId, int nameUnique) {
        // url and thumb go through HtmlUtils.changeStr before quoting, ossId is quoted unchanged
        // and nameUnique is appended as a bare number, in that order.
        exec("RICHEditor.insertImage('" + HtmlUtils.changeStr(url) + "','" + HtmlUtils.changeStr(thumb) + "','" + ossId + "'," + nameUnique + ");");
    }

    @Override
    public void undo() {
        exec("RICHEditor.undo();");
    }

    @Override
    public void redo() {
        exec("RICHEditor.redo();");
    }

    @Override
    public void setBold() {
        exec("RICHEditor.setBold();");
    }

    @Override
    public void setItalic() {
        exec("RICHEditor.setItalic();");
    }

    @Override
    public void setUnderline() {
        exec("RICHEditor.setUnderline();");
    }

    @Override
    public void setStrikeThrough() {
        exec("RICHEditor.setStrikeThrough();");
    }

    @Override
    public void setJustifyLeft() {
        exec("RICHEditor.setJustifyLeft();");
    }

    @Override
    public void setJustifyCenter() {
        exec("RICHEditor.setJustifyCenter();");
    }

    @Override
    public void setJustifyRight() {
        exec("RICHEditor.setJustifyRight();");
    }

    @Override
    public void setIndent() {
        exec("RICHEditor.setIndent();");
    }

    @Override
    public void setOutdent() {
        exec("RICHEditor.setOutdent();");
    }

    @Override
    public void setTodo() {
        exec("RICHEditor.setTodo();");
    }

    @Override
    public void setPlaceholder(String placeholder) {
    }

    @Override
    public void setBackgroundColor() {
        exec("RICHEditor.setBackgroundColor();");
    }

    @Override
    public void removeEdit() {
        exec("RICHEditor.removeEdit();");
    }

    @Override
    public void removeProgress() {
        exec("RICHEditor.removeProgress();");
    }

    @Override
    public void getHtml(String callback) {
        // Only the callback name is sent; the HTML itself is delivered later by the page, not
        // returned here.
        exec("RICHEditor.getHtml('" + callback + "');");
    }

    @Override
    public void setImage(String url, String thumb, String ossId) {
        exec("RICHEditor.setImage('" + HtmlUtils.changeStr(url) + "','" + HtmlUtils.changeStr(thumb) + "','" + ossId + "');");
    }

    @Override
    public void setHTML(String html) {
        // Whole documents use HtmlUtils.changeHtml rather than changeStr before quoting;
        // insertHTML below does the same.
        exec("RICHEditor.setHTML('" + HtmlUtils.changeHtml(html) + "');");
    }

    @Override
    public void insertHTML(String Html) {
        exec("RICHEditor.insertHTML('" + HtmlUtils.changeHtml(Html) + "');");
    }

    @Override
    public void insertText(String html, int id) {
        exec("RICHEditor.insertText('" + HtmlUtils.changeStr(html) + "'," + id + ");");
    }

    @Override
    public void setUploadProgress(String strId, double progress, String url) {
        // progress uses Java's double formatting, so 0.5 is sent as 0.5 and 1 as 1.0; strId is
        // quoted unchanged and url goes through changeStr.
        exec("RICHEditor.setUploadProgress('" + strId + "'," + progress + ",'" + HtmlUtils.changeStr(url) + "');");
    }

    @Override
    public void setUploadFail(String strId) {
        exec("RICHEditor.setUploadFail('" + strId + "')");
    }

    @Override
    public void setNoteUpload(String strId) {
        exec("RICHEditor.setNoteUpload('" + strId + "')");
    }

    @Override
    public void export(String type, String isWps, String url) {
        // All three arguments arrive as quoted strings, so isWps reaches the page as text such as
        // 'true', not as a boolean.
        exec("RICHEditor.export('" + type + "','" + isWps + "','" + HtmlUtils.changeStr(url) + "')");
    }
}
