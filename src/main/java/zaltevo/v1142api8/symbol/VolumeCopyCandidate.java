/*
 * Holds one volume reference and reads or writes it as an XDR record prefixed with its length, so
 * the decoder can stop at the record's end even if it reads less.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCopyCandidate implements XDRType,SYMbolAPIConstants {


    /**
     * Default constructor, initializes to default values.
     */
    public VolumeCopyCandidate () {}

    /**
     * Copy constructor.
     */
    public VolumeCopyCandidate (VolumeCopyCandidate from) {

        // The new object shares the same AbstractVolRef instance with from, so changes through
        // either object show in both.
        this.volumeRef = from.volumeRef;
    }
    private AbstractVolRef volumeRef = new AbstractVolRef();
    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }

    public void setVolumeRef(AbstractVolRef _x) {
        this.volumeRef = _x;
    }



    // XDRType interface methods

    /**
     * Encode this object to the given stream.
     */
    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        // Reserves the length slot first; setLength fills it in once the reference has been
        // written after _base.
        int _base = _xdr.prepareLength();
        volumeRef.xdrEncode(_xdr);
        _xdr.setLength(_base);
    }

    /**
     * Decode from the given stream to this object.
     */
    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _last;
        // _last is the record's end offset: a length of 12 read with the position then at 100
        // gives 112.
        _last = _xdr.getInt() + _xdr.getPosition();
        // A zero length leaves the default reference as it is.
        if (_xdr.getPosition() < _last) {
            volumeRef.xdrDecode(_xdr);
        }
        // Skips any bytes the reference did not consume, leaving the stream at the record's end.
        _xdr.skip(_last - _xdr.getPosition());
    }

    private static final long serialVersionUID = 1L;
}
