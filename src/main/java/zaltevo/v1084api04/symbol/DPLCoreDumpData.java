/*
 * Holds an integer tag, two flags and a long time stamp for a core dump, and serialises them in
 * that fixed order as a length-prefixed XDR record. Decoding reads each field only while the
 * record still has bytes left, so a record that stops early leaves the remaining fields as they
 * were. Any bytes after the time stamp are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * DPL Core Dump status information.
 */
public class  DPLCoreDumpData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public DPLCoreDumpData() {}

    /**
     * All four fields are primitives, so the copy is fully independent of the source.
     */
    public DPLCoreDumpData(DPLCoreDumpData source) {
        this.dplCoreDumpTag = source.dplCoreDumpTag;
        this.dplCoreDumpNeedsRetrieved = source.dplCoreDumpNeedsRetrieved;
        this.dplCoreDumpEnabled = source.dplCoreDumpEnabled;
        this.timeStamp = source.timeStamp;
    }

    private int dplCoreDumpTag;

    public int getDplCoreDumpTag() {
        return dplCoreDumpTag;
    }

    public void setDplCoreDumpTag(int dplCoreDumpTag) {
        this.dplCoreDumpTag = dplCoreDumpTag;
    }

    private boolean dplCoreDumpNeedsRetrieved;

    public boolean getDplCoreDumpNeedsRetrieved() {
        return dplCoreDumpNeedsRetrieved;
    }

    public void setDplCoreDumpNeedsRetrieved(boolean dplCoreDumpNeedsRetrieved) {
        this.dplCoreDumpNeedsRetrieved = dplCoreDumpNeedsRetrieved;
    }

    private boolean dplCoreDumpEnabled;

    public boolean getDplCoreDumpEnabled() {
        return dplCoreDumpEnabled;
    }

    public void setDplCoreDumpEnabled(boolean dplCoreDumpEnabled) {
        this.dplCoreDumpEnabled = dplCoreDumpEnabled;
    }

    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        // The write order must match the read order in xdrDecode, because the record carries no
        // field names, only values in sequence.
        int dplCoreDumpTagPosition = xdrOut.prepareLength();
        xdrOut.putInt(dplCoreDumpTag);
        xdrOut.putBoolean(dplCoreDumpNeedsRetrieved);
        xdrOut.putBoolean(dplCoreDumpEnabled);
        xdrOut.putLong(timeStamp);
        xdrOut.setLength(dplCoreDumpTagPosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        // The end is the length value plus the position after the length word; every later guard
        // compares against it.
        int dplCoreDumpTagPosition = xdrIn.getInt() + xdrIn.getPosition();
        // If the record ended right after the tag, both flags and the time stamp would keep their
        // previous values, which are false and 0 for a new instance.
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            dplCoreDumpTag = xdrIn.getInt();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            dplCoreDumpNeedsRetrieved = xdrIn.getBoolean();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            dplCoreDumpEnabled = xdrIn.getBoolean();
        if (xdrIn.getPosition() < dplCoreDumpTagPosition)
            timeStamp = xdrIn.getLong();
        // Skips any trailing bytes after the time stamp so the stream is left at the start of the
        // next value.
        xdrIn.skip(dplCoreDumpTagPosition - xdrIn.getPosition());
    }

}
