/*
 * Holds the outcome of one FRU diagnostic run (serial number, slot, start and end times, test type
 * and identifier, status, error code and percent complete) and serializes it as a plain XDR
 * sequence. Unlike the records around it there is no length prefix and no per-field guard, so
 * xdrDecode must read exactly the fields xdrEncode wrote, in the same order; adding, removing or
 * reordering a field breaks every reader. FruDiagReturn embeds it, and that wrapper's own length
 * prefix bounds it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FruDiagReturnData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FruDiagReturnData() {}
    public FruDiagReturnData(FruDiagReturnData original) {
        // The copy shares the testType, testIdentifier and status objects with the original; the
        // String and primitives need no deeper copy.
        serialNumber = original.serialNumber;
        slot = original.slot;
        startTime = original.startTime;
        endTime = original.endTime;
        testType = original.testType;
        testIdentifier = original.testIdentifier;
        status = original.status;
        errorCode = original.errorCode;
        percentComplete = original.percentComplete;
    }

    /**
     * serialNumber has no default, so it is null until set or decoded.
     */
    private String serialNumber;
    private int    slot;
    private long   startTime;
    private long   endTime;
    private FruDiagTestType testType = new FruDiagTestType();
    private FruDiagTestIdentifier testIdentifier = new FruDiagTestIdentifier();
    private FruDiagStatus status = new FruDiagStatus();
    private int    errorCode;
    private int    percentComplete;

    public String getSerialNumber() { return serialNumber; }
    public FruDiagReturnData setSerialNumber(String _x) { serialNumber = _x; return this; }

    public int    getSlot() { return slot; }
    public FruDiagReturnData setSlot(int _x) { slot = _x; return this; }

    public long   getStartTime() { return startTime; }
    public FruDiagReturnData setStartTime(long _x) { startTime = _x; return this; }

    public long   getEndTime() { return endTime; }
    public FruDiagReturnData setEndTime(long _x) { endTime = _x; return this; }

    public FruDiagTestType getTestType() { return testType; }
    public FruDiagReturnData setTestType(FruDiagTestType _x) { testType = _x; return this; }

    public FruDiagTestIdentifier getTestIdentifier() { return testIdentifier; }
    public FruDiagReturnData setTestIdentifier(FruDiagTestIdentifier _x) { testIdentifier = _x; return this; }

    public FruDiagStatus getStatus() { return status; }
    public FruDiagReturnData setStatus(FruDiagStatus _x) { status = _x; return this; }

    public int    getErrorCode() { return errorCode; }
    public FruDiagReturnData setErrorCode(int _x) { errorCode = _x; return this; }

    public int    getPercentComplete() { return percentComplete; }
    public FruDiagReturnData setPercentComplete(int _x) { percentComplete = _x; return this; }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Fields go out in declaration order with no markers between them, so position alone tells
        // the reader which field comes next.
        xdrs.putString(serialNumber);
        xdrs.putInt(slot);
        xdrs.putLong(startTime);
        xdrs.putLong(endTime);
        testType.xdrEncode(xdrs);
        testIdentifier.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        xdrs.putInt(errorCode);
        xdrs.putInt(percentComplete);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // All nine fields are read unconditionally; inside FruDiagReturn, that wrapper's skip then
        // moves past anything following them.
        serialNumber = xdrs.getString();
        slot = xdrs.getInt();
        startTime = xdrs.getLong();
        endTime = xdrs.getLong();
        // The nested objects are decoded in place, so any copy sharing them sees the new values
        // too.
        testType.xdrDecode(xdrs);
        testIdentifier.xdrDecode(xdrs);
        status.xdrDecode(xdrs);
        errorCode = xdrs.getInt();
        percentComplete = xdrs.getInt();
    }
}
