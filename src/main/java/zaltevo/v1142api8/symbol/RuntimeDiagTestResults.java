/*
 * Holds one diagnostic test's outcome (a test id, a channel number, a status and a level) and
 * moves it to and from XDR as a length-prefixed record in that field order, the same scheme
 * RuntimeDiagResults uses around it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RuntimeDiagTestResults implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public RuntimeDiagTestResults() {
    }

    /**
     * Copy constructor. Field references are shared with the original.
     * @param original The object being copied.
     */
    public RuntimeDiagTestResults(RuntimeDiagTestResults original) {
        // The testID, testStatus and testLevel objects are shared, and xdrDecode decodes into
        // those existing objects, so decoding into a copy also changes the original. channel is a
        // primitive and is copied by value.
        this.testID = original.testID;
        this.channel = original.channel;
        this.testStatus = original.testStatus;
        this.testLevel = original.testLevel;
    }

    private RuntimeDiagTestID testID = new RuntimeDiagTestID();
    private int channel;
    public RuntimeDiagTestID getTestID() {
        return this.testID;
    }
    public void setTestID(RuntimeDiagTestID _x) {
        this.testID = _x;
    }
    public int getChannel() {
        return this.channel;
    }
    public void setChannel(int _x) {
        this.channel = _x;
    }
    private RuntimeDiagTestStatus testStatus = new RuntimeDiagTestStatus();
    public RuntimeDiagTestStatus getTestStatus() {
        return this.testStatus;
    }
    public void setTestStatus(RuntimeDiagTestStatus _x) {
        this.testStatus = _x;
    }
    private RuntimeDiagTestLevel testLevel = new RuntimeDiagTestLevel();
    public RuntimeDiagTestLevel getTestLevel() {
        return this.testLevel;
    }
    public void setTestLevel(RuntimeDiagTestLevel _x) {
        this.testLevel = _x;
    }
    @Override
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        int _base = xdrs.prepareLength();
        this.testID.xdrEncode(xdrs);
        xdrs.putInt(this.channel);
        this.testStatus.xdrEncode(xdrs);
        this.testLevel.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // With a body length of 0, _last equals the current position, no field is read and every
        // field keeps its prior value. Decoding into a fresh object therefore yields defaults such
        // as a channel of 0.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.testID.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.testStatus.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.testLevel.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
