package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *This structure defines a volume copy candidate.
 */
public class VolumeCopyCandidate implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public VolumeCopyCandidate() {}
    /**
     * Clone Copy Constructor
     */
    public VolumeCopyCandidate(VolumeCopyCandidate original) {
        volumeRef = original.volumeRef;
    }
    /**
     * The reference to the volume.
     */
    private AbstractVolRef volumeRef = new AbstractVolRef();
    /**
     * This parameter returns AbstractVolRef data.
     * @return AbstractVolRef
     */
    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }
    /**
     * This parameter sets AbstractVolRef data.
     * @param _x A AbstractVolRef value.
     * @return This object.
     */
    public VolumeCopyCandidate setVolumeRef(AbstractVolRef _x) {
        volumeRef = _x;
        return this;
    }
    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        volumeRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last) {
            volumeRef.xdrDecode(xdrs);
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
