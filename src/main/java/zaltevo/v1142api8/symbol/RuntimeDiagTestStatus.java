package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * The status of a single test, as held in a RuntimeDiagTestResults structure.
 */
public class RuntimeDiagTestStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int DIAG_NONE = (-1);
    public static final int DIAG_SUCCESS = (0);
    public static final int DIAG_FAILURE = (1);

    public RuntimeDiagTestStatus() {
    }

    /**
     * Copy constructor. Creates a deep copy.
     * @param original The object being copied.
     */
    public RuntimeDiagTestStatus(RuntimeDiagTestStatus original) {
        this.value = original.value;
    }

    public RuntimeDiagTestStatus(int initialValue) {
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
