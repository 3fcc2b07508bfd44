package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents the type of diagnostic to run.
 */
public class FruDiagTestType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int FRU_DIAG_TYPE_NONE = 0x00000000; // Unknown
    public static final int FRU_DIAG_TYPE_SERVICE_MODE_BASIC = 0x00000001; // Run controller and drive tray diagnostics in service mode
    public static final int FRU_DIAG_TYPE_SERVICE_MODE_EXTENDED = 0x00000002; // Run controller and drive tray diagnostics and loopback tests in service mode
    private int value;
    public FruDiagTestType() {
    }
    public FruDiagTestType(final FruDiagTestType original) {
        this.value = original.value;
    }
    public FruDiagTestType(final int initialValue) {
        this.value = initialValue;
    }
    public int getValue() {
        return this.value;
    }
    public void setValue(final int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getInt();
    }
}
