package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Return of a volume group export dependencies request.
 */
public class ExportDependenciesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * No-arg constructor.
     */
    public ExportDependenciesReturned() {}

    /**
     * Copy constructor.
     */
    public ExportDependenciesReturned(ExportDependenciesReturned original) {
        returnCode = original.returnCode;
        dependency = original.dependency;
    }

    private ReturnCode returnCode = new ReturnCode();

    /**
     * Retrieve field [return-code{0}] <br>
     * Return code
     */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /**
     * Sets the field [return-code{0}].
     * @see #getReturnCode()
     */
    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }

    private ExportDependency dependency[];

    /**
     * Retrieve field [export-dependency{1}] <br>
     * The dependencies...
     * NOTE: this is valid only if return code is RETCODE_OK.
     */
    public ExportDependency[] getDependency() {
        return dependency;
    }

    /**
     * Sets the field [export-dependency{1}].
     * @see #getDependency()
     */
    public void setDependency(ExportDependency _x[]) {
        dependency = _x;
    }

    /**
     * Serialize this instance.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
        case 1:
            int _cnt = dependency == null ? 0 : dependency.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; ++_i) {
                dependency[_i].xdrEncode(xdrs);
            }
            break;
        }
        xdrs.setLength(_base);

    }

    /**
     * Deserialize this instance.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
        case 1:
            int _cnt = xdrs.getInt();
            dependency = new ExportDependency[_cnt];
            for (int _i = 0; _i < _cnt; ++_i) {
                dependency[_i] = new ExportDependency();
                dependency[_i].xdrDecode(xdrs);
            }
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}

// End of ExportDependenciesReturned.java
