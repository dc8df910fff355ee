package com.lanterio.e_attendance;

/**
 * One attendance record as Firestore stores it: name holds its dd-MM-yyyy date, status "P" or
 * "A", an optional note, and sub the subject it belongs to on the TOTAL screen. SubjectList keeps
 * its subjects as records too, with only the name set.
 */
public class Get_Details {
    private String name, status, note, sub;

    public Get_Details() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
