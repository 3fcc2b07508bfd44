/*
 * Holds one controller runtime diagnostic request and converts it to and from length-prefixed XDR.
 * The request names the controller, the test to run, the loopback channel and a pattern of up to
 * 64 bytes. Encoding reserves a length slot, writes the fields in a fixed order, then fills in the
 * length. Decoding reads that length, reads only the fields that fit within it, and skips whatever
 * is left.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes a controller runtime diagnostic test to be run.
 */
public class RuntimeDiagDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public RuntimeDiagDescriptor() {
    }

    /**
     * Copy constructor. Field references are shared with the original.
     * @param original The object being copied.
     */
    public RuntimeDiagDescriptor(RuntimeDiagDescriptor original) {
        this.controllerRef = original.controllerRef;
        this.runtimeDiagTestID = original.runtimeDiagTestID;
        this.channel = original.channel;
        this.usePattern = original.usePattern;
        this.pattern = original.pattern;
    }

    /* The controller for which to run diags. */
    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef() {
        return this.controllerRef;
    }
    public void setControllerRef(ControllerRef _x) {
        this.controllerRef = _x;
    }

    /* The controller diagnostic to run. */
    private RuntimeDiagTestID runtimeDiagTestID = new RuntimeDiagTestID();
    /* The channel to loopback the data on. */
    private int channel;
    /* Whether the pattern array holds the data loopback test pattern. */
    private boolean usePattern;
    /*
     * pattern is of fixed length: 64
     */
    private byte[] pattern;
    public RuntimeDiagTestID getRuntimeDiagTestID() {
        return this.runtimeDiagTestID;
    }
    public void setRuntimeDiagTestID(RuntimeDiagTestID _x) {
        this.runtimeDiagTestID = _x;
    }
    public int getChannel() {
        return this.channel;
    }
    public void setChannel(int _x) {
        this.channel = _x;
    }
    public boolean getUsePattern() {
        return this.usePattern;
    }
    public void setUsePattern(boolean _x) {
        this.usePattern = _x;
    }
    public byte[] getPattern() {
        return this.pattern;
    }
    public void setPattern(byte[] _x) {
        this.pattern = _x;
    }

    @Override
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // _base marks the reserved length slot. setLength(_base) fills it in after the fields are
        // written, so every field write must stay between these two calls.
        int _base = xdrs.prepareLength();
        this.controllerRef.xdrEncode(xdrs);
        this.runtimeDiagTestID.xdrEncode(xdrs);
        xdrs.putInt(this.channel);
        xdrs.putBoolean(this.usePattern);
        // Written as exactly 64 bytes whether or not usePattern is set, so this field always takes
        // up the same space on the wire.
        xdrs.putFixedOpaque(pattern, 64);
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // Gives the absolute end of this record. getInt runs first, so the position already
        // follows the length word. For example, length 80 with the position at 4 gives _last 84.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while bytes remain, so a shorter record leaves the later fields
        // unchanged.
        if (xdrs.getPosition() < _last) {
            this.controllerRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.runtimeDiagTestID.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.usePattern = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            this.pattern = xdrs.getFixedOpaque(64);
        }
        // Moves past any trailing bytes that this class does not read, leaving the stream at _last
        // for the next item.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
