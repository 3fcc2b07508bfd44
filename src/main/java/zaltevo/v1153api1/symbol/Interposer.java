/*
 * Pairs an interposer reference with its type-specific data in one length-prefixed XDR record. It
 * encodes the reference and then the data, and decodes them in that order. Each part is read only
 * while the record still has bytes left, and anything after them is skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Interposer implements XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public Interposer() {}
    /**
     * Shares the reference and data objects with the original instead of copying them.
     */
    public Interposer(Interposer original) {
        interposerRef = original.interposerRef;
        interposerTypeData = original.interposerTypeData;
    }
    private InterposerRef interposerRef = new InterposerRef();
    public InterposerRef getInterposerRef() {return interposerRef;}
    public Interposer setInterposerRef(InterposerRef _x) {interposerRef = _x; return this;}
    private InterposerTypeData interposerTypeData = new InterposerTypeData();
    public InterposerTypeData getInterposerTypeData() {return interposerTypeData;}
    public Interposer setInterposerTypeData(InterposerTypeData _x) {interposerTypeData = _x; return this;}
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        interposerRef.xdrEncode(xdrs);
        interposerTypeData.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Record end, from the length word and the position after it. A record holding only the
        // reference leaves interposerTypeData unchanged.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last) interposerRef.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last) interposerTypeData.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }

}
