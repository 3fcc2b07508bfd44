/*
 * Wraps a return code and, only when its value is 1, an int tag, inside a length-prefixed XDR
 * body. The encoder and the decoder switch on the same value, so the return code is always handled
 * first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 IOCDumpOnDemandReturn structure.
 */
@SuppressWarnings("unused")
public class IOCDumpOnDemandReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an IOCDumpOnDemandReturn.
     */
    public IOCDumpOnDemandReturn() {
    }

    /**
     * Creates a IOCDumpOnDemandReturn from another.
     *
     * @param original another IOCDumpOnDemandReturn
     */
    public IOCDumpOnDemandReturn(IOCDumpOnDemandReturn original) {
        returnCode = original.returnCode;
        // The tag is copied by value, but the ReturnCode object is shared with the original.
        iocDumpTag = original.iocDumpTag;
    }

    private ReturnCode returnCode = new ReturnCode();
    private int iocDumpTag;

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }

    public int getIocDumpTag() {
        return iocDumpTag;
    }

    public void setIocDumpTag(int _x) {
        iocDumpTag = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // With any value other than 1, the tag is left out, and the body holds only the encoded
        // return code.
        switch (returnCode.getValue()) {
            case 1:
                xdrs.putInt(iocDumpTag);
                break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The return code is read unconditionally, since it selects whether a tag follows.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                // When the value is not 1, iocDumpTag is not touched and keeps its previous value,
                // which is 0 for a new object.
                iocDumpTag = xdrs.getInt();
                break;
        }
        // Discards any bytes after the return code and the optional tag, up to the declared end of
        // the body.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
