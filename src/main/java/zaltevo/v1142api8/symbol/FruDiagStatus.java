package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents current or last known status of an FRU diagnostic test.
 */
public class FruDiagStatus implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int FRU_DIAG_STAT_NONE = 0x00000000; // Status unknown
    public static final int FRU_DIAG_STAT_IN_PROGRESS = 0x00000001; // Test is now in progress
    public static final int FRU_DIAG_STAT_SUCCESSFUL = 0x00000002; // Test completed successfully
    public static final int FRU_DIAG_STAT_FAILED = 0x00000003; // Test failed.
    public static final int FRU_DIAG_STAT_STOP_BY_INITIATOR = 0x00000004; //Test was stopped by a user or the FRU diag daemon.
    public static final int FRU_DIAG_STAT_STOP_BY_RESET = 0x00000005; // Test was stopped by a reset condition.
    public static final int FRU_DIAG_STAT_NOT_SUPPORTED = 0x00000006; // Test is not supported for this FRU.
    public static final int FRU_DIAG_STAT_SKIPPED = 0x00000007; // Test was skipped.
    private int value;
    public FruDiagStatus() {
    }
    public FruDiagStatus(final FruDiagStatus original) {
        this.value = original.value;
    }
    public FruDiagStatus(final int initialValue) {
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
