package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RuntimeDiagTestID implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /*
     * Test IDs used to indicate which test was run in the testResults array of
     * the RuntimeDiagResults structure.
     */
    public static final int RUNTIME_DIAG_TEST_ALL =   (0);
    public static final int RUNTIME_DIAG_TEST_READ = (1);
    public static final int RUNTIME_DIAG_TEST_LOOPBACK_DATA = (2);
    public static final int RUNTIME_DIAG_TEST_WRITE = (3);

    public RuntimeDiagTestID() {
    }

    /**
     * Copy constructor. Creates a deep copy.
     * @param original The object being copied.
     */
    public RuntimeDiagTestID(RuntimeDiagTestID original) {
        this.value = original.value;
    }

    public RuntimeDiagTestID(int initialValue) {
        this.value = initialValue;
    }

    private int value;
    public int getValue() {
        return this.value;
    }
    public void setValue(int _x) {
        this.value = _x;
    }
    @Override
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        xdrs.putInt(this.value);
    }
    
    @Override
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        this.value = xdrs.getInt();
    }
}
