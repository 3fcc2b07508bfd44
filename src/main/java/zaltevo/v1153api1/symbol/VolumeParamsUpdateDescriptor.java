/*
 * Carries a volume reference and reconPriority through a length-prefixed XDR record, written and
 * read in the same field order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//Class to hold the volume params to be updated
public class VolumeParamsUpdateDescriptor implements XDRType ,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeParamsUpdateDescriptor() {
        super();
    }

    /**
     * The copy shares the AbstractVolRef instance of _x rather than holding a new one.
     */
    public VolumeParamsUpdateDescriptor(VolumeParamsUpdateDescriptor _x) {
        this.volumeRef = _x.volumeRef;
        this.reconPriority = _x.reconPriority;
    }

    /**
     * Starts non-null so xdrDecode fills it in place; xdrEncode calls it directly, so it fails if
     * this is set to null.
     */
    private AbstractVolRef volumeRef = new AbstractVolRef();
    private int reconPriority;

    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }

    public VolumeParamsUpdateDescriptor setVolumeRef(AbstractVolRef _x) {
        volumeRef = _x;
        return this;
    }

    public int getReconPriority() {
        return reconPriority;
    }

    public VolumeParamsUpdateDescriptor setReconPriority(int _x) {
        reconPriority = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        // Reserves the length word; setLength below fills in the number of bytes written in
        // between.
        int _base = _xdrs.prepareLength();
        volumeRef.xdrEncode(_xdrs);
        _xdrs.putInt(reconPriority);
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        // Fields past the record's end are not read and keep their current values, and skip drops
        // any trailing bytes.
        int _len = _xdrs.getInt();
        int _end = _xdrs.getPosition() + _len;
        if (_xdrs.getPosition() < _end) {
            volumeRef.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _end) {
            reconPriority = _xdrs.getInt();
        }
        _xdrs.skip(_end - _xdrs.getPosition());
    }
    
}
