/*
 * Pairs a return code with a DPLCoreDumpInfo, which is written and read only when the return
 * code's value is 1, all inside one length-prefixed XDR record. For any other value only the
 * return code is sent, and on decode info keeps its previous contents. Decoding uses the length
 * word to skip to the record's end in every case.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Return type holding DPL core dump information.
 */
public class DPLCoreDumpInfoReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public DPLCoreDumpInfoReturn() {}

    /**
     * Shares the ReturnCode and DPLCoreDumpInfo objects with the source instead of copying them.
     */
    public DPLCoreDumpInfoReturn(DPLCoreDumpInfoReturn source) {
        this.returnCode = source.returnCode;
        this.info = source.info;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Starts as an empty DPLCoreDumpInfo so that a value-1 decode can fill it in place without a
     * null check.
     */
    private DPLCoreDumpInfo info = new DPLCoreDumpInfo();

    public DPLCoreDumpInfo getInfo() {
        return info;
    }

    public void setInfo(DPLCoreDumpInfo info) {
        this.info = info;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        int returnCodePosition = xdrOut.prepareLength();
        returnCode.xdrEncode(xdrOut);
        switch(returnCode.getValue()) {
            case 1:
                info.xdrEncode(xdrOut);

                break;

            default:
                break;

        }
        xdrOut.setLength(returnCodePosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        int returnCodePosition = xdrIn.getInt() + xdrIn.getPosition();
        // The return code is read without a position check because the switch below needs its
        // value to decide whether info follows.
        returnCode.xdrDecode(xdrIn);
        switch(returnCode.getValue()) {
            case 1:
                info.xdrDecode(xdrIn);

                break;

            default:
                break;

        }
        // Moves to the record's end whatever was read, so a non-1 return code with extra bytes
        // still leaves the stream aligned.
        xdrIn.skip(returnCodePosition - xdrIn.getPosition());
    }

}
