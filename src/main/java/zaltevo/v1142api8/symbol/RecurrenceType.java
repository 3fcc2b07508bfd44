/*
 * Wraps one int tag naming how a recurrence is bounded, with four named values from 0 to 3, and
 * writes it as a single XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RecurrenceType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RecurrenceType() {
    }

    /**
     * Copy constructor
     */
    public RecurrenceType(RecurrenceType original) {
        value = original.value;
    }

    /**
     * RecurrenceType(int value)
     */
    public RecurrenceType(int value) {
        this.value = value;
    }

    /**
     * A new RecurrenceType starts at 0, RECURRENCE_UNKNOWN, the default of value. setValue and the
     * int constructor accept any int without checking it against these constants, and Recurrence
     * sends no payload for values other than 2 and 3.
     */
    public static final int RECURRENCE_UNKNOWN = 0x0000;
    public static final int RECURRENCE_UNLIMITED = 0x0001;
    public static final int RECURRENCE_COUNT = 0x0002;
    public static final int RECURRENCE_END_DATE = 0x0003;

    private int value;
    public int getValue() {
        return value;
    }
    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }}
