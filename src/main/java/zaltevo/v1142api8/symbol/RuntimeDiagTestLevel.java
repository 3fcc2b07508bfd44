package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RuntimeDiagTestLevel implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /*
     * The diagnostic test levels. Used in RuntimeDiagTestResults
     * to indicate the level of the run diagnostic tests.
     */
    public static final int DIAG_LEVEL_INTERNAL = (0);
    public static final int DIAG_LEVEL_EXTERNAL = (1);

    public RuntimeDiagTestLevel() {
    }

    /**
     * Copy constructor. Creates a deep copy.
     * @param original The object being copied.
     */
    public RuntimeDiagTestLevel(RuntimeDiagTestLevel original) {
        this.value = original.value;
    }

    public RuntimeDiagTestLevel(int initialValue) {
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
