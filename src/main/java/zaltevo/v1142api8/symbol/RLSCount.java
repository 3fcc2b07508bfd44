/*
 * Carries six link error counters as four-byte integers inside one length-framed XDR body, in a
 * fixed order that xdrEncode and xdrDecode must keep identical. A full body is 24 bytes. Decoding
 * reads each counter only while the body has bytes left. A shorter body therefore fills only the
 * leading counters and leaves the rest at their earlier values, and extra trailing bytes from a
 * longer body are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RLSCount
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public RLSCount() {   
    }

    /**
     * Copies six ints by value, so the copy is independent of the source.
     */
    public RLSCount(RLSCount _o) {
        linkFailureCount = _o.linkFailureCount;
        lossOfSyncCount = _o.lossOfSyncCount;
        lossOfSignalCount = _o.lossOfSignalCount;
        primSeqProtocolErr = _o.primSeqProtocolErr;
        invalidXmitWord = _o.invalidXmitWord;
        invalidCRCCount = _o.invalidCRCCount;
    }

    private int linkFailureCount;
    public int getLinkFailureCount() {
        return linkFailureCount;
    }

    public void setLinkFailureCount(int _x) {
        this.linkFailureCount = _x;
    }

    private int lossOfSyncCount;
    public int getLossOfSyncCount() {
        return lossOfSyncCount;
    }

    public void setLossOfSyncCount(int _x) {
        this.lossOfSyncCount = _x;
    }

    private int lossOfSignalCount;
    public int getLossOfSignalCount() {
        return lossOfSignalCount;
    }

    public void setLossOfSignalCount(int _x) {
        this.lossOfSignalCount = _x;
    }

    private int primSeqProtocolErr;
    public int getPrimSeqProtocolErr() {
        return primSeqProtocolErr;
    }

    public void setPrimSeqProtocolErr(int _x) {
        this.primSeqProtocolErr = _x;
    }

    private int invalidXmitWord;
    public int getInvalidXmitWord() {
        return invalidXmitWord;
    }

    public void setInvalidXmitWord(int _x) {
        this.invalidXmitWord = _x;
    }

    private int invalidCRCCount;
    public int getInvalidCRCCount() {
        return invalidCRCCount;
    }

    public void setInvalidCRCCount(int _x) {
        this.invalidCRCCount = _x;
    }

    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        // xdrDecode frames what is written between prepareLength and setLength(_base) by its
        // leading length int, so this pair must stay around all six puts.
        int _base = _xdr.prepareLength();
        _xdr.putInt(linkFailureCount);
        _xdr.putInt(lossOfSyncCount);
        _xdr.putInt(lossOfSignalCount);
        _xdr.putInt(primSeqProtocolErr);
        _xdr.putInt(invalidXmitWord);
        _xdr.putInt(invalidCRCCount);
        _xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _len = _xdr.getInt();
        int _pos = _xdr.getPosition();
        // _last marks the end of the body. With _len 8 read when the position becomes p, the body
        // spans p to p+8, so only linkFailureCount and lossOfSyncCount are decoded.
        int _last = _len + _pos;

        if (_xdr.getPosition() < _last) {
            linkFailureCount = _xdr.getInt();
        }

        if (_xdr.getPosition() < _last) {
            lossOfSyncCount = _xdr.getInt();
        }

        if (_xdr.getPosition() < _last) {
            lossOfSignalCount = _xdr.getInt();
        }

        if (_xdr.getPosition() < _last) {
            primSeqProtocolErr = _xdr.getInt();
        }

        if (_xdr.getPosition() < _last) {
            invalidXmitWord = _xdr.getInt();
        }

        if (_xdr.getPosition() < _last) {
            invalidCRCCount = _xdr.getInt();
        }

        // Moves past anything after the sixth counter; with a 24-byte body it skips zero bytes.
        _xdr.skip(_last - _xdr.getPosition());
    }

}
