/*
 * Shared constants for the document code: type codes for local and cloud conversion, template
 * category ids, sheet creation modes, border positions and style names, photo sources, picture
 * size limits, colours, file extensions, and working folders under the app path. Everything is
 * static, and every member except formats is final. The folder paths are built once, when the
 * class first initializes, from BaseApplication.AppPath.
 */
package com.telririx.doclib.config;

import com.telririx.doclib.activity.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class Config {

    public static final int NOTYPE = 0;                         //0未知类型
    public static final int XLSXTYPE = 1;                       //1Excel
    public static final int DOCXTYPE = 3;                       //3Word
    public static final int PPTXTYPE = 5;                       //5PPT
    public static final int PDFTYPE = 7;                        //7Pdf
    public static final int PICTURETYPE = 9;                    //9图片模板

    /**
     * Each cloud conversion code is its local type code plus one: Excel 1 to 2, Word 3 to 4, PPT 5
     * to 6, Pdf 7 to 8. PICTURETYPE 9 has no cloud counterpart.
     */
    public static final int XLSXCLOUDTYPE = 2;                  //Excel云转换
    public static final int PPTXCLOUDTYPE = 6;                  //PPT云转换
    public static final int DOCXCLOUDTYPE = 4;                  //Word云转换
    public static final int PDFCLOUDTYPE = 8;                   //Pdf云转换

    public static final String XLSXNAME = "Excel|模板";          //Excel|模板
    /**
     * Category ids use their own numbering, not the type codes: Excel is type 1 but category 3,
     * Word is type 3 but category 2, PPT is type 5 but category 1, so the two sets of values must
     * not be swapped.
     */
    public static final int XLSXCATEGORYID = 3;                  //Excel

    public static final String DOCXNAME = "Word|模板";          //Word|模板
    public static final int DOCXCATEGORYID = 2;                  //Word

    public static final String PPTXNAME = "PPT|模板";           //PPT|模板
    public static final int PPTXCATEGORYID = 1;

    public static final int CREATESHEET = 0;                    //0创建新工作簿
    public static final int IMPORTSHEET = 1;                    //1导入工作簿

    public static final int ABOVEORLEFT = 0;                    //0上方或左边
    public static final int BELOWORRIGHT = 1;                   //1下方或右边
    public static final int BORDERCOLOR = 2;                    //2边框颜色

    public static final int SELECTPHOTO = 1;                    //1手机相册
    public static final int CAMERAPHOTO = 2;                    //2手机相机

    public static final int PICSIZE = 30;            //压缩图片最大尺寸(M)
    /**
     * 1024 * 1024 * 30 = 31,457,280 bytes; the product is an int, so a PICSIZE of 2048 or more
     * would overflow to a negative limit.
     */
    public static final int PICMAXSIZE = 1024 * 1024 * PICSIZE;            //最大支持图片尺寸(字节)
    public static final int PICMAXNUM = 50;            //最大支持压缩图片数量

    /**
     * Same value as UNCOLOR.
     */
    public static final String borderColor = "#41464b";         //默认2边框颜色
    public static final String cellBackgroundColor = "#fcf1b4"; //单元格背景颜色

    public static final String PNG = ".png";
    public static final String DOCX = ".docx";
    public static final String PDF = ".pdf";
    public static final String XLSX = ".xlsx";
    public static final String PPTX = ".pptx";

    public static final String SHEET = "Sheet";

    public static final String UNCOLOR = "#41464b";
    public static final String BORDERALL = "border-all";
    public static final String BORDERNONE = "border-none";
    public static final String BORDERLEFT = "border-left";
    public static final String BORDERRIGHT = "border-right";
    public static final String BORDERTOP = "border-top";
    public static final String BORDERBOTTOM = "border-bottom";
    public static final String BORDERINSIDE = "border-inside";
    public static final String BORDEROUTLINE = "border-outside";

    public static final int THIN = 1;
    public static final int THICK = 13;
    public static final int DASHDOT = 4;
    public static final int FONTCOLOR = 1;
    public static final float SHEETA = 0.15f;
    public static final int SHEETR = 31;
    public static final int SHEETG = 187;
    public static final int SHEETB = 125;

    /**
     * This list is public, static and not final, so any class can add to it or replace it. It
     * starts empty and holds whatever callers put in.
     */
    public static List<String> formats = new ArrayList<>();

    /**
     * Evaluated once, at class initialization; if AppPath changes later, these paths keep the old
     * value, and if AppPath is null at that moment, string concatenation yields a path starting
     * with "null". Each path ends with a slash, so a file name can be appended directly.
     */
    public static final String picCompressPath = BaseApplication.AppPath + "/assets/doc/pic/compress/";
    public static final String picBase64Path = BaseApplication.AppPath + "/assets/doc/pic/base64/";
    public static final String jsPath = BaseApplication.AppPath + "/assets/doc/js/";
    public static final String docTempPath = BaseApplication.AppPath + "/assets/doc/temp/";

}
