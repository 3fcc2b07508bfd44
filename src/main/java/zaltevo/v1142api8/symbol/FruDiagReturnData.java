/*
 * Holds the result of one FRU diagnostic run and carries it as a flat run of XDR values with no
 * length prefix of its own. FruDiagReturn reads or writes it only when its return code is 1 and
 * supplies the length framing around it. Because nothing bounds the fields, xdrEncode and
 * xdrDecode must list the same fields in the same order. Any change to the layout has to be made
 * in both methods and in the peer at once.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FruDiagReturnData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public FruDiagReturnData() {
    }
    /**
     * The String and the primitives end up independent of the original, but testType,
     * testIdentifier and status are shared, so changing one through a getter changes both.
     */
    public FruDiagReturnData(final FruDiagReturnData original) {
        this.serialNumber = original.serialNumber;
        this.slot = original.slot;
        this.startTime = original.startTime;
        this.endTime = original.endTime;
        this.testType = original.testType;
        this.testIdentifier = original.testIdentifier;
        this.status = original.status;
        this.errorCode = original.errorCode;
        this.percentComplete = original.percentComplete;
    }
    private String serialNumber;
    public String getSerialNumber() {
        return this.serialNumber;
    }
    public void setSerialNumber(final String _x) {
        this.serialNumber = _x;
    }
    private int slot;
    public int getSlot() {
        return this.slot;
    }
    public void setSlot(final int _x) {
        this.slot = _x;
    }
    /**
     * Written and read as 64-bit values through putLong and getLong; the code attaches no unit to
     * them.
     */
    private long startTime;
    public long getStartTime() {
        return this.startTime;
    }
    public void setStartTime(final long _x) {
        this.startTime = _x;
    }
    private long endTime;
    public long getEndTime() {
        return this.endTime;
    }
    public void setEndTime(final long _x) {
        this.endTime = _x;
    }
    /**
     * These three start as fresh objects so a new instance can be encoded or decoded at once.
     * Setting any of them to null makes xdrEncode and xdrDecode throw NullPointerException.
     */
    private FruDiagTestType testType = new FruDiagTestType();
    public FruDiagTestType getTestType() {
        return this.testType;
    }
    public void setTestType(final FruDiagTestType _x) {
        this.testType = _x;
    }
    private FruDiagTestIdentifier testIdentifier = new FruDiagTestIdentifier();
    public FruDiagTestIdentifier getTestIdentifier() {
        return this.testIdentifier;
    }
    public void setTestIdentifier(final FruDiagTestIdentifier _x) {
        this.testIdentifier = _x;
    }
    private FruDiagStatus status = new FruDiagStatus();
    public FruDiagStatus getStatus() {
        return this.status;
    }
    public void setStatus(final FruDiagStatus _x) {
        this.status = _x;
    }
    private int errorCode;
    public int getErrorCode() {
        return this.errorCode;
    }
    public void setErrorCode(final int _x) {
        this.errorCode = _x;
    }
    /**
     * Stored and sent as a plain int with no range check, so any int value, negatives included,
     * passes through unchanged.
     */
    private int percentComplete;
    public int getPercentComplete() {
        return this.percentComplete;
    }
    public void setPercentComplete(final int _x) {
        this.percentComplete = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        // This order is the wire layout: a string, an int, two longs, three nested values, then
        // two ints.
        xdrs.putString(this.serialNumber);
        xdrs.putInt(this.slot);
        xdrs.putLong(this.startTime);
        xdrs.putLong(this.endTime);
        this.testType.xdrEncode(xdrs);
        this.testIdentifier.xdrEncode(xdrs);
        this.status.xdrEncode(xdrs);
        xdrs.putInt(this.errorCode);
        xdrs.putInt(this.percentComplete);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // Nothing limits these reads to an enclosing length. Exactly as many items are read as
        // xdrEncode writes, and any mismatch shifts every later field.
        this.serialNumber = xdrs.getString();
        this.slot = xdrs.getInt();
        this.startTime = xdrs.getLong();
        this.endTime = xdrs.getLong();
        this.testType.xdrDecode(xdrs);
        this.testIdentifier.xdrDecode(xdrs);
        this.status.xdrDecode(xdrs);
        this.errorCode = xdrs.getInt();
        this.percentComplete = xdrs.getInt();
    }
}
