package com.telririx.doclib.event;

/**
 * EventBus message about a document: type 8002 means a document was created or replaced.
 */
public class DocEventMsg {

    private int type;
    private long docId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDocId() {
        return docId;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }
}
