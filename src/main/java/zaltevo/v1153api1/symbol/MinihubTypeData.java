/*
 * Carries a minihub type tag and, only for host-side minihubs, the parent controller reference,
 * forming an XDR discriminated union. Both xdrEncode and xdrDecode handle the tag first and then
 * switch on its value to decide whether the controller reference follows. The whole union is
 * length-prefixed, so a reader can skip an arm it does not decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MinihubTypeData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
    public MinihubTypeData() {
    }

    public MinihubTypeData(MinihubTypeData org) {
        minihubType = org.minihubType;
        parentController = org.parentController;
    }

    private MinihubType minihubType = new MinihubType();

    public MinihubType getMinihubType() {
        return minihubType;
    }

    public MinihubTypeData setMinihubType(MinihubType _x) {
        minihubType = _x;
        return this;
    }

    /**
     * Meaningful only when minihubType is MINIHUB_TYPE_HOSTSIDE. For any other type it is neither
     * written nor read, and it keeps whatever value it had.
     */
    private ControllerRef parentController = new ControllerRef();

    public ControllerRef getParentController() {
        return parentController;
    }

    public MinihubTypeData setParentController(ControllerRef _x) {
        parentController = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError {
        int _base = xdrs.prepareLength();
        minihubType.xdrEncode(xdrs);
        // The tag written just before decides the layout. For value 1 the controller reference
        // follows; for 2 or any other value nothing follows.
        switch (minihubType.getValue()) {
        case MinihubType.MINIHUB_TYPE_HOSTSIDE:
            parentController.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Unlike the length-guarded records, the tag is read unconditionally, right after the
        // length word.
        minihubType.xdrDecode(xdrs);
        switch (minihubType.getValue()) {
        case MinihubType.MINIHUB_TYPE_HOSTSIDE:
            parentController.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // Skips any bytes of an arm that is not decoded here, for example content carried for a
        // type other than host side, leaving the stream at the end of the union.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
