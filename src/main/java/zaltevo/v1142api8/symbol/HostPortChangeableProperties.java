/*
 * Carries three optional arrays of host port names, labels and host references, each written as a
 * count-prefixed sequence inside one length-prefixed XDR body. xdrDecode reads the arrays back in
 * the same order and stops at the declared body end. It checks each count against the remaining
 * bytes before allocating the array.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostPortChangeableProperties implements XDRType , SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    private HostPortName[] hostPortName;
    private UserAssignedLabel[] label;
    private HostRef[] hostRef;

    public HostPortChangeableProperties() {
    }

    /**
     * Shares the three arrays with original instead of copying them. Replacing an array through a
     * setter on one instance does not affect the other, but writing into an element slot does.
     */
    public HostPortChangeableProperties(HostPortChangeableProperties original) {
        hostPortName = original.hostPortName;
        label = original.label;
        hostRef = original.hostRef;
    }

    public HostPortName[] getHostPortName() {
        return hostPortName;
    }

    public void setHostPortName(HostPortName[] _x) {
        hostPortName = _x;
    }

    public UserAssignedLabel[] getLabel() {
        return label;
    }

    public void setLabel(UserAssignedLabel[] _x) {
        label = _x;
    }

    public HostRef[] getHostRef() {
        return hostRef;
    }

    public void setHostRef(HostRef[] _x) {
        hostRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError 
    {
        int _base = xdrs.prepareLength();
        int _cnt;
        // A null array is written as count 0, which decodes back as an empty array, not null.
        _cnt = hostPortName == null ? 0 : hostPortName.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            hostPortName[_i].xdrEncode(xdrs);
        }
        _cnt = label == null ? 0 : label.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            label[_i].xdrEncode(xdrs);
        }
        _cnt = hostRef == null ? 0 : hostRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            hostRef[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // _last is the absolute stream position where this body ends: the value of the length word
        // plus the position just after reading it.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            // The count is checked before new HostPortName[_cnt], so an oversized count throws
            // instead of allocating a huge array. The count word has already been consumed here,
            // so it is not counted in the remaining bytes.
            int _cnt = checkCount(xdrs.getInt(), xdrs, _last);
            hostPortName = new HostPortName[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                hostPortName[_i] = new HostPortName();
                hostPortName[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), xdrs, _last);
            label = new UserAssignedLabel[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                label[_i] = new UserAssignedLabel();
                label[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), xdrs, _last);
            hostRef = new HostRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                hostRef[_i] = new HostRef();
                hostRef[_i].xdrDecode(xdrs);
            }
        }
        // Trailing bytes that the three arrays did not consume are skipped, so the stream always
        // ends at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }

    // every element occupies at least one 4-byte XDR unit of the remaining data
    private static int checkCount(int cnt, XDRInputStream xdrs, int last) {
        // With 10 bytes left, remaining / 4 is 2, so a count of 3 throws. Long arithmetic keeps
        // last minus the position from overflowing.
        long remaining = (long) last - xdrs.getPosition();
        if (cnt < 0 || cnt > remaining / 4) {
            throw new IllegalArgumentException("Invalid XDR array count: " + cnt);
        }
        return cnt;
    }
}
// End of HostPortChangeableProperties.java
