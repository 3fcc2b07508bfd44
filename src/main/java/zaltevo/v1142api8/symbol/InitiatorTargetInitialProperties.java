/*
 * Holds the initial properties of an initiator target: an array of node names followed by a nested
 * base-properties object, in one length-prefixed XDR record. xdrEncode writes the array as a count
 * plus its elements and then the nested object. xdrDecode reads them in that order, each only
 * while the position is inside the record, and skips any bytes left over.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class InitiatorTargetInitialProperties implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InitiatorTargetInitialProperties() {

    }

    /**
     * Shallow copy: the array and the properties object are shared with the original.
     */
    public InitiatorTargetInitialProperties(InitiatorTargetInitialProperties original) {

        nodeName = original.nodeName;
        SCSIInitiatorTargetBaseProperties = original.SCSIInitiatorTargetBaseProperties;
    }

    /**
     * May be null; encoding treats null like an empty array, and decoding yields a non-null array
     * whenever the count field is present.
     */
    private ScsiNodeName[] nodeName;

    public ScsiNodeName[] getNodeName() {
        return nodeName;
    }

    public void setNodeName(ScsiNodeName[] _x) {
        this.nodeName = _x;
    }

    private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties = new ScsiInitiatorTargetBaseProperties();

    public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties() {
        return SCSIInitiatorTargetBaseProperties;
    }

    public void setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties _x) {
        this.SCSIInitiatorTargetBaseProperties = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        int _cnt = nodeName == null ? 0 : nodeName.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            nodeName[_i].xdrEncode(xdrs);
        }

        // Written after the array, so its position on the wire depends on the array's encoded
        // size; xdrDecode must finish the array before reading it.
        SCSIInitiatorTargetBaseProperties.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            // The count must lie between 0 and the bytes remaining before _last, or
            // IllegalArgumentException is thrown before any element is built.
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            List<ScsiNodeName> _list = new ArrayList<ScsiNodeName>();
            for (int _i = 0; _i < _cnt; _i++) {
                ScsiNodeName _e = new ScsiNodeName();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            nodeName = _list.toArray(new ScsiNodeName[0]);
        }

        if (xdrs.getPosition() < _last) {
            SCSIInitiatorTargetBaseProperties.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

    /**
     * Throws rather than clamping, so a bad count aborts the whole decode instead of reading fewer
     * elements.
     */
    private static int checkCount(int count, int remaining) {
        if (count < 0 || count > remaining) {
            throw new IllegalArgumentException("Invalid element count " + count);
        }
        return count;
    }
}
