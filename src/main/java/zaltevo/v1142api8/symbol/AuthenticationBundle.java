/*
 * Bundles a list of AuthMethodTypeData entries and moves it across the XDR stream as one
 * length-bracketed body. The body holds an element count followed by each entry's own bracketed
 * body.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AuthenticationBundle implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public AuthenticationBundle() {
    }

    /**
     * The array itself is shared with the source instance, not duplicated.
     */
    public AuthenticationBundle(AuthenticationBundle _xdrCopyInstance) {
        authMethodData = _xdrCopyInstance.authMethodData;
    }

    private AuthMethodTypeData authMethodData[];

    public AuthMethodTypeData[] getAuthMethodData() {
        return this.authMethodData;
    }

    public void setAuthMethodData(AuthMethodTypeData _xdrVar[]) {
        this.authMethodData = _xdrVar;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.prepareLength();
        // A null array is written as count 0, so a decoded copy holds an empty array, not null.
        int _xdrOldlist1 = authMethodData==null ? 0 : authMethodData.length;
        _xdrs.putInt(_xdrOldlist1);
        for (int _idx = 0; _idx < _xdrOldlist1; _idx++)
            authMethodData[_idx].xdrEncode(_xdrs);
        _xdrs.setLength(_xdrSize);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.getInt() + _xdrs.getPosition();
        // If the body is empty, authMethodData keeps its prior value; otherwise the count is read
        // and that many entries are decoded, so a count of 3 yields a three-element array.
        if (_xdrs.getPosition() < _xdrSize) {
            int _xdrOldlist1 = _xdrs.getInt();
            List<AuthMethodTypeData> _xdrItems = new ArrayList<AuthMethodTypeData>();
            for (int _idx = 0; _idx < _xdrOldlist1; _idx++) {
                AuthMethodTypeData _xdrItem = new AuthMethodTypeData();
                _xdrItem.xdrDecode(_xdrs);
                _xdrItems.add(_xdrItem);
            }
            this.authMethodData = _xdrItems.toArray(new AuthMethodTypeData[_xdrItems.size()]);
        }
        _xdrs.skip(_xdrSize - _xdrs.getPosition());
    }
}
