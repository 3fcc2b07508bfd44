/*
 * Reply wrapper that carries a return code and, only when that code is 1, a checked pending host
 * list. Both are wrapped in a length-prefixed block: the code comes first and decides whether the
 * list is written or read, and decoding skips any bytes left in the block. Implementing
 * ReturnCodeType lets callers read the code through that interface.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CheckedPendingHostListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CheckedPendingHostListReturned() {
    }

    /**
     * Shallow copy that shares the ReturnCode and list objects with _other.
     */
    public CheckedPendingHostListReturned(CheckedPendingHostListReturned _other) {
        this.returnCode = _other.returnCode;
        this.checkedPendingHostList = _other.checkedPendingHostList;
    }

    private ReturnCode returnCode = new ReturnCode();

    /**
     * Get the returnCode value.
     * 
     * @return The value.
     */
    @Override
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }

    /**
     * Set the returnCode value.
     * 
     * @param returnCode_ The new value.
     */
    public CheckedPendingHostListReturned setReturnCode(ReturnCode returnCode_) {
        this.returnCode = returnCode_;
        return this;
    }

    /**
     * When the decoded code is not 1 this field is not touched, so it keeps its earlier or default
     * list.
     */
    private CheckedPendingHostList checkedPendingHostList = new CheckedPendingHostList();

    /**
     * Get the checkedPendingHostList value.
     * 
     * @return The value.
     */
    public CheckedPendingHostList getCheckedPendingHostList() {
        return this.checkedPendingHostList;
    }

    /**
     * Set the checkedPendingHostList value.
     * 
     * @param checkedPendingHostList_ The new value.
     */
    public CheckedPendingHostListReturned setCheckedPendingHostList(
            CheckedPendingHostList checkedPendingHostList_) {
        this.checkedPendingHostList = checkedPendingHostList_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int _base = xdr.prepareLength();
        this.returnCode.xdrEncode(xdr);
        // Only code 1 has a body; e.g. code 1 writes the code, then the count and the hosts, while
        // any other code writes only the code inside the block.
        switch (this.returnCode.getValue()) {
        case 1:
            this.checkedPendingHostList.xdrEncode(xdr);
            break;
        default:
        }
        xdr.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // The end offset is fixed from the length word before anything else is read, so the skip
        // below works whichever branch is taken.
        final int _last = xdr.getInt() + xdr.getPosition();
        this.returnCode.xdrDecode(xdr);
        switch (this.returnCode.getValue()) {
        case 1:
            this.checkedPendingHostList.xdrDecode(xdr);
            break;
        default:
        }
        // Leaves the stream at the block end even when the sender included bytes this code does
        // not read.
        xdr.skip(_last - xdr.getPosition());
    }
}
