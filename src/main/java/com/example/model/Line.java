package com.example.model;

/**
 * A line as the subscription database and the fault filter see it: the same data as
 * {@link com.example.xhdlsm.model.Line}, with the "ID" accessor spelling these callers use.
 */
public class Line extends com.example.xhdlsm.model.Line {

    private static final long serialVersionUID = 1L;

    public Line() {
    }

    public Line(String lineID, String lineName) {
        setLineId(lineID);
        setLineName(lineName);
    }

    public String getLineID() {
        return getLineId();
    }

    public void setLineID(String lineID) {
        setLineId(lineID);
    }
}
