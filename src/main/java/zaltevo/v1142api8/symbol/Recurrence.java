/*
 * Holds a recurrence setting as a type tag plus one payload chosen by that tag, and reads and
 * writes it as a length-prefixed XDR body. xdrEncode writes the tag through RecurrenceType and
 * then only the count or the end date that the tag selects. xdrDecode reads them back in the same
 * order and then moves the stream to the end of the body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Recurrence implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public Recurrence() {
    }

    /**
     * Copy constructor
     */
    public Recurrence(Recurrence original) {
        // These are plain field copies, so the copy and the original share one RecurrenceType
        // object. Because xdrDecode decodes into that object in place, decoding either one changes
        // the tag seen by both.
        recurrenceType = original.recurrenceType;
        recurrenceCount = original.recurrenceCount;
        recurrenceEndDate = original.recurrenceEndDate;
    }

    /*
     * RecurrenceType recurrenceType
     */
    private RecurrenceType recurrenceType = new RecurrenceType();
    public RecurrenceType getRecurrenceType() {
        return recurrenceType;
    }
    public void setRecurrenceType(RecurrenceType _x) {
        recurrenceType = _x;
    }

    /*
     * int recurrenceCount
     */
    private int recurrenceCount;
    public int getRecurrenceCount() {
        return recurrenceCount;
    }
    public void setRecurrenceCount(int _x) {
        recurrenceCount = _x;
    }

    /*
     * long recurrenceEndDate
     */
    private long recurrenceEndDate;
    public long getRecurrenceEndDate() {
        return recurrenceEndDate;
    }
    public void setRecurrenceEndDate(long _x) {
        recurrenceEndDate = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {


        // prepareLength returns a marker that setLength takes once the body is written, bracketing
        // the body whose size xdrDecode reads as its leading int.
        int _base = xdrs.prepareLength();

        /*
         * RecurrenceType recurrenceType
         */
        recurrenceType.xdrEncode(xdrs);

        // Only the field named by the tag goes on the wire. Tag 2 (RECURRENCE_COUNT) writes the
        // int count, tag 3 writes the long end date, and 0, 1 or any other value write nothing.
        switch (recurrenceType.getValue()) {
            case RecurrenceType.RECURRENCE_COUNT:
                xdrs.putInt(recurrenceCount);
                break;
            case RecurrenceType.RECURRENCE_END_DATE:
                xdrs.putLong(recurrenceEndDate);
                break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {


        // _last is the stream position just past this body: the leading int gives the body size,
        // which is added to the position right after reading it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        /*
         * RecurrenceType recurrenceType
         */
        recurrenceType.xdrDecode(xdrs);

        // The field the tag does not select is left at whatever value this object already held.
        switch (recurrenceType.getValue()) {
            case RecurrenceType.RECURRENCE_COUNT:
                recurrenceCount = xdrs.getInt();
                break;
            case RecurrenceType.RECURRENCE_END_DATE:
                recurrenceEndDate = xdrs.getLong();
                break;
            default:
                break;
        }
        // Skips any bytes left in the body, such as a payload for a tag not handled above, so the
        // next read starts after this record.
        xdrs.skip(_last - xdrs.getPosition());
    }}
