/*
 * Holds changeable properties for an initiator target as a tagged union: an interface type
 * followed by a payload whose shape the type selects, either a node-name array, the iSCSI base
 * parameters or nothing. xdrEncode and xdrDecode switch on the same type values, so the arm that
 * is written is the arm that is read back. Only one of the two payload fields is touched per
 * encode or decode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class InitiatorTargetChangeableProperties implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InitiatorTargetChangeableProperties() {

    }

    /**
     * Copies references only; the type, the parameters and the array are shared with the original.
     */
    public InitiatorTargetChangeableProperties(InitiatorTargetChangeableProperties original) {

        ioInterfaceType = original.ioInterfaceType;
        iSCSIInitiatorTargetBaseParameters = original.iSCSIInitiatorTargetBaseParameters;
        nodeName = original.nodeName;
    }

    private IOInterfaceType ioInterfaceType = new IOInterfaceType();

    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public void setIoInterfaceType(IOInterfaceType _x) {
        this.ioInterfaceType = _x;
    }

    private IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters = new IscsiInitiatorTargetBaseParameters();

    public IscsiInitiatorTargetBaseParameters getISCSIInitiatorTargetBaseParameters() {
        return iSCSIInitiatorTargetBaseParameters;
    }

    public void setISCSIInitiatorTargetBaseParameters(IscsiInitiatorTargetBaseParameters _x) {
        this.iSCSIInitiatorTargetBaseParameters = _x;
    }

    /**
     * Encoded or decoded only when the interface type value is 2; for other types it is ignored on
     * the wire and left as it was by xdrDecode.
     */
    private ScsiNodeName[] nodeName;

    public ScsiNodeName[] getNodeName() {
        return nodeName;
    }

    public void setNodeName(ScsiNodeName[] _x) {
        this.nodeName = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        ioInterfaceType.xdrEncode(xdrs);

        // the union arm that follows depends on the interface type
        switch (ioInterfaceType.getValue()) {
        case 2:
            // A null array goes out as count 0.
            int _cnt = nodeName == null ? 0 : nodeName.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                nodeName[_i].xdrEncode(xdrs);
            }
            break;

        case 5:
            iSCSIInitiatorTargetBaseParameters.xdrEncode(xdrs);
            break;

        // Any other type value writes no payload, so the record contains just the type.
        default:
            break;
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();

        // Read without checking against _last, since the switch below cannot pick an arm without
        // it.
        ioInterfaceType.xdrDecode(xdrs);

        switch (ioInterfaceType.getValue()) {
        case 2:
            // Example: if 20 bytes remain after the count and the count is 25, checkCount throws;
            // a count of 2 decodes two ScsiNodeName objects and replaces nodeName.
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            List<ScsiNodeName> _list = new ArrayList<ScsiNodeName>();
            for (int _i = 0; _i < _cnt; _i++) {
                ScsiNodeName _e = new ScsiNodeName();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            nodeName = _list.toArray(new ScsiNodeName[0]);
            break;

        case 5:
            // Decodes into the existing parameters object, so nodeName keeps whatever it held
            // before.
            iSCSIInitiatorTargetBaseParameters.xdrDecode(xdrs);
            break;

        default:
            break;
        }

        // Skips whatever the chosen arm left unread up to the record end, including the whole
        // payload of any type value this switch does not handle.
        xdrs.skip(_last - xdrs.getPosition());
    }

    private static int checkCount(int count, int remaining) {
        if (count < 0 || count > remaining) {
            throw new IllegalArgumentException("Invalid element count " + count);
        }
        return count;
    }
}
