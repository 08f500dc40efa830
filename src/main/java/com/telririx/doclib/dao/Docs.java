package com.telririx.doclib.dao;

/**
 * One document record, with the folder it lies in and its file record.
 */
public class Docs {

    private final long ID;
    private final String title;
    private final long folderId;
    private final int type;
    private final int status;
    private final Folder folder;
    private final DocFile file;

    Docs(long ID, String title, long folderId, int type, int status, Folder folder, DocFile file) {
        this.ID = ID;
        this.title = title;
        this.folderId = folderId;
        this.type = type;
        this.status = status;
        this.folder = folder;
        this.file = file;
    }

    public long getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public long getFolderId() {
        return folderId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public Folder getFolder() {
        return folder;
    }

    public DocFile getFile() {
        return file;
    }

    /**
     * 文件夹: 1 is the default folder, 2 the recycle bin.
     */
    public static class Folder {
        private final String name;

        Folder(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The document's file, stored under its root.
     */
    public static class DocFile {
        private final RootFile rootFile;

        DocFile(RootFile rootFile) {
            this.rootFile = rootFile;
        }

        public RootFile getRootFile() {
            return rootFile;
        }
    }

    /**
     * The root that user files are kept under.
     */
    public static class RootFile {
        private final String basePath;

        RootFile(String basePath) {
            this.basePath = basePath;
        }

        public String getBasePath() {
            return basePath;
        }
    }
}
