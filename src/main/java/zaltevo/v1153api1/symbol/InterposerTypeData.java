/*
 * Encodes a discriminated union inside a length-prefixed XDR record, where the interposer type
 * comes first and decides the body. INTERPOSER_TYPE_FC_TO_SAS carries an InterposerData record,
 * and every other value carries the reserved byte array. Decoding makes the same choice and then
 * skips to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InterposerTypeData implements XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public InterposerTypeData() {}
    /**
     * Shares both arms with the original. Only the arm that matches the type is ever encoded.
     */
    public InterposerTypeData(InterposerTypeData original) {
        interposerType = original.interposerType;
        fcSasInterposer = original.fcSasInterposer;
        reserved = original.reserved;
    }
    private InterposerType interposerType = new InterposerType();
    public InterposerType getInterposerType() {return interposerType;}
    public InterposerTypeData setInterposerType(InterposerType _x) {interposerType = _x; return this;}
    private InterposerData fcSasInterposer = new InterposerData();
    private byte[] reserved;
    public InterposerData getFcSasInterposer() {return fcSasInterposer;}
    public InterposerTypeData setFcSasInterposer(InterposerData _x) {fcSasInterposer = _x; return this;}
    public byte[] getReserved() {return reserved;}
    public InterposerTypeData setReserved(byte[] _x) {reserved = _x; return this;}
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        interposerType.xdrEncode(xdrs);
        // For example, type 1 writes fcSasInterposer and ignores reserved, while type 0 or any
        // unlisted code writes reserved instead.
        switch(interposerType.getValue()) {
        case InterposerType.INTERPOSER_TYPE_FC_TO_SAS:
            fcSasInterposer.xdrEncode(xdrs);
            break;
        default:
            xdrs.putVariableOpaque(reserved);
            break;
        }
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The type and the chosen arm are read without checking the record end. The arm that is
        // not selected keeps its previous value.
        interposerType.xdrDecode(xdrs);
        switch(interposerType.getValue()) {
        case InterposerType.INTERPOSER_TYPE_FC_TO_SAS:
            fcSasInterposer.xdrDecode(xdrs);
            break;
        default:
            reserved = xdrs.getVariableOpaque();
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
