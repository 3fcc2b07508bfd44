/*
 * Holds three optional arrays (host type indices, labels and cluster references) and moves them to
 * and from one length-prefixed XDR body. Each array is written as a count word followed by its
 * elements, in a fixed order that xdrDecode reads back the same way. Decoding stops reading fields
 * once the declared body end is reached, and it checks each count against the bytes left before
 * allocating the array.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostChangeableProperties implements XDRType , SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    private int[] hostTypeIndex;
    private UserAssignedLabel[] label;
    private ClusterRef[] clusterRef;

    public HostChangeableProperties() {
    }

    /**
     * Copies references only, so the new object shares the same three arrays with original and a
     * change to an element through one is seen by the other.
     */
    public HostChangeableProperties(HostChangeableProperties original) {
        hostTypeIndex = original.hostTypeIndex;
        label = original.label;
        clusterRef = original.clusterRef;
    }

    public int[] getHostTypeIndex() {
        return hostTypeIndex;
    }

    public void setHostTypeIndex(int[] _x) {
        hostTypeIndex = _x;
    }

    public UserAssignedLabel[] getLabel() {
        return label;
    }

    public void setLabel(UserAssignedLabel[] _x) {
        label = _x;
    }

    public ClusterRef[] getClusterRef() {
        return clusterRef;
    }

    public void setClusterRef(ClusterRef[] _x) {
        clusterRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError 
    {
        // The _base returned by prepareLength is handed back to setLength after all three arrays
        // are written, bracketing the body that xdrDecode later measures with its first length
        // word.
        int _base = xdrs.prepareLength();
        int _cnt;
        // A null array is written as count 0, so after a round trip it decodes as an empty array
        // rather than null.
        _cnt = hostTypeIndex == null ? 0 : hostTypeIndex.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putInt(hostTypeIndex[_i]);
        }
        _cnt = label == null ? 0 : label.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            label[_i].xdrEncode(xdrs);
        }
        _cnt = clusterRef == null ? 0 : clusterRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            clusterRef[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The length word gives the body size after itself, and adding the position just after
        // reading it gives the absolute end; for example, length 20 with position 108 gives _last
        // 128.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each array is read only while data remains, so a shorter body leaves the later arrays at
        // their previous values, which are null on a new instance.
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), xdrs, _last);
            hostTypeIndex = new int[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                hostTypeIndex[_i] = xdrs.getInt();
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
            clusterRef = new ClusterRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                clusterRef[_i] = new ClusterRef();
                clusterRef[_i].xdrDecode(xdrs);
            }
        }
        // Skips any bytes beyond the arrays read here, so a longer body still leaves the stream at
        // _last.
        xdrs.skip(_last - xdrs.getPosition());
    }

    // every element occupies at least one 4-byte XDR unit of the remaining data
    private static int checkCount(int cnt, XDRInputStream xdrs, int last) {
        // Widened to long so the subtraction cannot overflow. With 12 bytes left after the count
        // word, remaining / 4 is 3, so counts 0 to 3 pass while 4 or any negative count throws.
        long remaining = (long) last - xdrs.getPosition();
        if (cnt < 0 || cnt > remaining / 4) {
            throw new IllegalArgumentException("Invalid XDR array count: " + cnt);
        }
        return cnt;
    }
}
// End of HostChangeableProperties.java
