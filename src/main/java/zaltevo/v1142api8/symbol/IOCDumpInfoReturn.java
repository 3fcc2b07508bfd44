/*
 * Wraps a return code and, only when that code's value is 1, an IOCDumpInfo record, forming a
 * discriminated union inside a length-prefixed XDR body. The encoder and the decoder branch on the
 * same return code value. The code must therefore be set before encoding, and it is always decoded
 * before the info.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 IOCDumpInfoReturn structure.
 */
@SuppressWarnings("unused")
public class IOCDumpInfoReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an IOCDumpInfoReturn.
     */
    public IOCDumpInfoReturn() {
    }

    /**
     * Creates a IOCDumpInfoReturn from another.
     *
     * @param original another IOCDumpInfoReturn
     */
    public IOCDumpInfoReturn(IOCDumpInfoReturn original) {
        // Both the ReturnCode and the IOCDumpInfo objects are shared with the original rather than
        // duplicated.
        returnCode = original.returnCode;
        info = original.info;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }

    private IOCDumpInfo info = new IOCDumpInfo();

    public IOCDumpInfo getInfo() {
        return info;
    }

    public void setInfo(IOCDumpInfo _x) {
        info = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // For any value other than 1, the body holds only the return code, and info is not written
        // even if it has been filled.
        switch (returnCode.getValue()) {
            case 1:
                info.xdrEncode(xdrs);
                break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Read with no remaining-length check, unlike the fields of the plain structures, because
        // its value decides what follows.
        returnCode.xdrDecode(xdrs);
        // For any value other than 1, nothing more is read and info keeps whatever it held before.
        // getInfo is therefore meaningful only after a decoded value of 1.
        switch (returnCode.getValue()) {
            case 1:
                info.xdrDecode(xdrs);
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
