/*
 * Describes picture-in-picture templates in two forms: the nested classes mirror the entries of
 * pipFileInfo.json, and the outer class is the template as the app uses it. In the JSON form each
 * cell's package name is a separate fixed field, pipPackageName1 to pipPackageName9, while the
 * outer class keeps the package IDs together in one ordered list.
 */
package com.dorrivik.yinyuehezou.meishe;

import java.util.ArrayList;

/**
 * 一个画中画模板：名称、封面，以及每个格子要用的特效包 ID（按格子顺序）。
 */
public class PicInPicTemplateAsset {
    private String templateName;
    private String templateCover;
    private boolean bundle;
    /**
     * Starts empty, so the getter returns a list even before the setter runs. The setter stores
     * the reference it is given and does not copy the list.
     */
    private ArrayList<String> tempatePackageID = new ArrayList<>();

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateCover(String templateCover) {
        this.templateCover = templateCover;
    }

    public void setBundle(boolean bundle) {
        this.bundle = bundle;
    }

    public ArrayList<String> getTempatePackageID() {
        return tempatePackageID;
    }

    public void setTempatePackageID(ArrayList<String> tempatePackageID) {
        this.tempatePackageID = tempatePackageID;
    }

    /**
     * pipFileInfo.json 的内容
     */
    public static class PicInPicJsonFileInfo {
        /**
         * Has no initializer, so it stays null unless something fills it.
         */
        private ArrayList<PicInPicJsonFileInfoList> pipInfoList;

        public ArrayList<PicInPicJsonFileInfoList> getPipInfoList() {
            return pipInfoList;
        }
    }

    /**
     * pipFileInfo.json 里的一个模板：目录、封面和各格子的特效包文件名。
     */
    public static class PicInPicJsonFileInfoList {
        private String name_Zh;
        private boolean isBundle;
        private String coverImageName;
        private String fileDirName;
        /**
         * One field per cell, for at most nine cells. Any field that is never filled stays null.
         */
        private String pipPackageName1;
        private String pipPackageName2;
        private String pipPackageName3;
        private String pipPackageName4;
        private String pipPackageName5;
        private String pipPackageName6;
        private String pipPackageName7;
        private String pipPackageName8;
        private String pipPackageName9;

        public String getName_Zh() {
            return name_Zh;
        }

        public boolean isBundle() {
            return isBundle;
        }

        public String getCoverImageName() {
            return coverImageName;
        }

        public String getFileDirName() {
            return fileDirName;
        }

        public String getPipPackageName1() {
            return pipPackageName1;
        }

        public String getPipPackageName2() {
            return pipPackageName2;
        }

        public String getPipPackageName3() {
            return pipPackageName3;
        }

        public String getPipPackageName4() {
            return pipPackageName4;
        }

        public String getPipPackageName5() {
            return pipPackageName5;
        }

        public String getPipPackageName6() {
            return pipPackageName6;
        }

        public String getPipPackageName7() {
            return pipPackageName7;
        }

        public String getPipPackageName8() {
            return pipPackageName8;
        }

        public String getPipPackageName9() {
            return pipPackageName9;
        }
    }
}
