package com.telririx.doclib.utils;

import com.telririx.doclib.config.Config;

/**
 * Document type helpers. A family is a local code and its cloud code, which Config numbers as
 * local + 1: Excel 1/2, Word 3/4, PPT 5/6, Pdf 7/8; the picture type 9 stands alone.
 */
public class KeyUtils {

    /**
     * The local and the cloud code of the family that type belongs to, e.g. 3 or 4 gives {3, 4}.
     */
    public static int[] getDocTypes(int type) {
        if (type <= Config.NOTYPE || type >= Config.PICTURETYPE) {
            return new int[]{type};
        }
        int local = type % 2 == 1 ? type : type - 1;
        return new int[]{local, local + 1};
    }

    public static String getDocSuffix(int type) {
        switch (type) {
            case Config.XLSXTYPE:
            case Config.XLSXCLOUDTYPE:
                return Config.XLSX;
            case Config.DOCXTYPE:
            case Config.DOCXCLOUDTYPE:
                return Config.DOCX;
            case Config.PPTXTYPE:
            case Config.PPTXCLOUDTYPE:
                return Config.PPTX;
            case Config.PDFTYPE:
            case Config.PDFCLOUDTYPE:
                return Config.PDF;
            case Config.PICTURETYPE:
                return Config.PNG;
            default:
                return "";
        }
    }

    /**
     * The family's name shown before 已存在 in the overwrite dialog.
     */
    public static String getDocPrefix(int type) {
        switch (getDocTypes(type)[0]) {
            case Config.XLSXTYPE:
                return "Excel";
            case Config.DOCXTYPE:
                return "Word";
            case Config.PPTXTYPE:
                return "PPT";
            case Config.PDFTYPE:
                return "Pdf";
            default:
                return "文件";
        }
    }
}
