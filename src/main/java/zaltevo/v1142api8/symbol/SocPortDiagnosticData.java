/*
 * Holds one port's diagnostic record and converts it to and from an XDR stream: a port state, a
 * loop state and nine int counters. xdrEncode writes the fields in a fixed order inside a
 * length-framed block. xdrDecode reads them back in the same order and stops at the block's end,
 * so a shorter record leaves the later fields unchanged and a longer one has its extra bytes
 * skipped. The accessors read and replace fields with no checks, and each nested state object
 * encodes and decodes itself through its own xdrEncode and xdrDecode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// structure definition for SocPortDiagnosticData
public class SocPortDiagnosticData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SocPortDiagnosticData() {
    }

    /**
     * Every field is copied, but the two state fields are copied as references. The copy and the
     * original therefore share the same SocPortState and SocLoopState objects, and a setValue on
     * one shows in the other.
     */
    public SocPortDiagnosticData(SocPortDiagnosticData original) {
        this.portState = original.portState;
        this.portInsertionCount = original.portInsertionCount;
        this.loopState = original.loopState;
        this.loopUpCount = original.loopUpCount;
        this.crcErrorCount = original.crcErrorCount;
        this.relativeFrequencyDriftErrorAverage =
                original.relativeFrequencyDriftErrorAverage;
        this.loopCycleCount = original.loopCycleCount;
        this.osErrorCount = original.osErrorCount;
        this.portConnectionsAttemptedCount =
                original.portConnectionsAttemptedCount;
        this.portConnectionsHeldOffCount =
                original.portConnectionsHeldOffCount;
        this.portUtilization = original.portUtilization;
    }

    /**
     * Starts as a fresh instance rather than null because xdrEncode and xdrDecode both call
     * methods on it directly, so a null set here makes either of them throw a
     * NullPointerException.
     */
    private SocPortState portState = new SocPortState();
    private int portInsertionCount;

    public SocPortState getPortState() {
        return this.portState;
    }

    public void setPortState(SocPortState _x) {
        this.portState = _x;
    }

    public int getPortInsertionCount() {
        return this.portInsertionCount;
    }

    public void setPortInsertionCount(int _x) {
        this.portInsertionCount = _x;
    }

    /**
     * Like portState, this must stay non-null for both encoding and decoding.
     */
    private SocLoopState loopState = new SocLoopState();
    private int loopUpCount;
    private int crcErrorCount;
    private int relativeFrequencyDriftErrorAverage;
    private int loopCycleCount;
    private int osErrorCount;
    private int portConnectionsAttemptedCount;
    private int portConnectionsHeldOffCount;
    private int portUtilization;

    public SocLoopState getLoopState() {
        return this.loopState;
    }

    public void setLoopState(SocLoopState _x) {
        this.loopState = _x;
    }

    public int getLoopUpCount() {
        return this.loopUpCount;
    }

    public void setLoopUpCount(int _x) {
        this.loopUpCount = _x;
    }

    public int getCrcErrorCount() {
        return this.crcErrorCount;
    }

    public void setCrcErrorCount(int _x) {
        this.crcErrorCount = _x;
    }

    public int getRelativeFrequencyDriftErrorAverage() {
        return this.relativeFrequencyDriftErrorAverage;
    }

    public void setRelativeFrequencyDriftErrorAverage(int _x) {
        this.relativeFrequencyDriftErrorAverage = _x;
    }

    public int getLoopCycleCount() {
        return this.loopCycleCount;
    }

    public void setLoopCycleCount(int _x) {
        this.loopCycleCount = _x;
    }

    public int getOsErrorCount() {
        return this.osErrorCount;
    }

    public void setOsErrorCount(int _x) {
        this.osErrorCount = _x;
    }

    public int getPortConnectionsAttemptedCount() {
        return this.portConnectionsAttemptedCount;
    }

    public void setPortConnectionsAttemptedCount(int _x) {
        this.portConnectionsAttemptedCount = _x;
    }

    public int getPortConnectionsHeldOffCount() {
        return this.portConnectionsHeldOffCount;
    }

    public void setPortConnectionsHeldOffCount(int _x) {
        this.portConnectionsHeldOffCount = _x;
    }

    public int getPortUtilization() {
        return this.portUtilization;
    }

    public void setPortUtilization(int _x) {
        this.portUtilization = _x;
    }

    /**
     * The order of calls here is the wire layout and must match xdrDecode exactly; moving or
     * inserting a field on one side only shifts every later value on the other.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The value from prepareLength is handed to setLength after the last field, so the block's
        // length covers everything written between the two calls.
        int _base = xdrs.prepareLength();
        portState.xdrEncode(xdrs);
        xdrs.putInt(portInsertionCount);
        loopState.xdrEncode(xdrs);
        xdrs.putInt(loopUpCount);
        xdrs.putInt(crcErrorCount);
        xdrs.putInt(relativeFrequencyDriftErrorAverage);
        xdrs.putInt(loopCycleCount);
        xdrs.putInt(osErrorCount);
        xdrs.putInt(portConnectionsAttemptedCount);
        xdrs.putInt(portConnectionsHeldOffCount);
        xdrs.putInt(portUtilization);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The leading int is the body's byte length, and getInt runs before getPosition, so the
        // sum is the offset just past the body. For example, a length of 8 covers the 4-byte port
        // state and portInsertionCount, and then the loop state and the eight later counters are
        // not read and keep their previous values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is still before the end, so a short record
        // never reads into the next item on the stream.
        if (xdrs.getPosition() < _last)
            portState.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            portInsertionCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            loopState.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            loopUpCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            crcErrorCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            relativeFrequencyDriftErrorAverage = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            loopCycleCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            osErrorCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            portConnectionsAttemptedCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            portConnectionsHeldOffCount = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            portUtilization = xdrs.getInt();
        // Moves to the block's end and discards any trailing fields this class does not read, so
        // the next item starts at the right offset; for an exact-length record this skips zero
        // bytes.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
