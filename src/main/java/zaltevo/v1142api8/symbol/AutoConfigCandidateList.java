/*
 * Holds a list of auto-configuration candidates together with a ReturnCode, implementing
 * ReturnCodeType alongside XDRType. Encoding writes the candidate count, each candidate and then
 * the return code inside one length-bracketed body. Decoding reads the body length and reads the
 * list and the return code each only if bytes remain before the end. It finally skips unread
 * bytes.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoConfigCandidateList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public AutoConfigCandidateList() {
    }

    public AutoConfigCandidateList(AutoConfigCandidateList _xdrCopyInstance) {
        autoConfigCandidate = _xdrCopyInstance.autoConfigCandidate;
        returnCode = _xdrCopyInstance.returnCode;
    }

    private AutoConfigCandidate autoConfigCandidate[];

    public AutoConfigCandidate[] getAutoConfigCandidate() {
        return this.autoConfigCandidate;
    }

    public void setAutoConfigCandidate(AutoConfigCandidate _xdrVar[]) {
        this.autoConfigCandidate = _xdrVar;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return this.returnCode;
    }

    public void setReturnCode(ReturnCode _xdrVar) {
        this.returnCode = _xdrVar;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.prepareLength();
        // Null is sent as a count of 0. The return code always follows the list, matching the
        // order in which the decoder reads them.
        int _xdrOldlist3 = autoConfigCandidate==null ? 0 : autoConfigCandidate.length;
        _xdrs.putInt(_xdrOldlist3);
        for (int _idx = 0; _idx < _xdrOldlist3; _idx++)
            autoConfigCandidate[_idx].xdrEncode(_xdrs);
        returnCode.xdrEncode(_xdrs);
        _xdrs.setLength(_xdrSize);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _xdrSize) {
            int _xdrOldlist3 = _xdrs.getInt();
            List<AutoConfigCandidate> _xdrItems = new ArrayList<AutoConfigCandidate>();
            for (int _idx = 0; _idx < _xdrOldlist3; _idx++) {
                AutoConfigCandidate _xdrItem = new AutoConfigCandidate();
                _xdrItem.xdrDecode(_xdrs);
                _xdrItems.add(_xdrItem);
            }
            this.autoConfigCandidate = _xdrItems.toArray(new AutoConfigCandidate[_xdrItems.size()]);
        }
        // The return code is read only if the list left bytes in the body; a body that ends after
        // the list leaves returnCode as the default new ReturnCode().
        if (_xdrs.getPosition() < _xdrSize)
            returnCode.xdrDecode(_xdrs);
        _xdrs.skip(_xdrSize - _xdrs.getPosition());
    }
}
