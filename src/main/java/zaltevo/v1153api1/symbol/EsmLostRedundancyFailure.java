/*
 * Pairs a ComponentRef with an integer working channel, written in that order inside a
 * length-prefixed record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EsmLostRedundancyFailure implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    public EsmLostRedundancyFailure() { }
    public EsmLostRedundancyFailure(EsmLostRedundancyFailure original) {
        this.esmLostRedundancy = original.esmLostRedundancy;
        this.workingChannel = original.workingChannel;
    }
    /**
     * Decoding fills this existing instance in place rather than creating a new one.
     */
    private ComponentRef esmLostRedundancy = new ComponentRef();
    public ComponentRef getEsmLostRedundancy() { return this.esmLostRedundancy; }
    public EsmLostRedundancyFailure setEsmLostRedundancy(ComponentRef _x) { this.esmLostRedundancy = _x; return this; }
    private int workingChannel;
    public int getWorkingChannel() { return this.workingChannel; }
    public EsmLostRedundancyFailure setWorkingChannel(int _x) { this.workingChannel = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.esmLostRedundancy.xdrEncode(xdrs);
        xdrs.putInt(this.workingChannel);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is before the end offset, so a record holding
        // only the ComponentRef leaves workingChannel at its prior value, which is 0 on a fresh
        // object.
        if (xdrs.getPosition() < _last) {
            this.esmLostRedundancy.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.workingChannel = xdrs.getInt();
        }
        // Bytes beyond these two fields are skipped so the next value starts at the right offset.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
