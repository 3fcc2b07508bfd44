/*
 * Wraps a single AbstractVolRef inside a length-prefixed XDR body. Encoding writes the reference
 * between the length slot and its fill-in. Decoding reads the reference only if the body is
 * non-empty and then skips to the declared end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCopyCandidate
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeCopyCandidate() {
    }
    

    /**
     * Shares the volumeRef object with the source rather than copying it.
     */
    public VolumeCopyCandidate(VolumeCopyCandidate copyFrom) {
        volumeRef = copyFrom.volumeRef;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef();

    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }


    public void setVolumeRef(AbstractVolRef aVolumeRef) {
        volumeRef = aVolumeRef;
    }

    public void xdrEncode(XDROutputStream os)
        throws RPCError
    {
        int lengthPos=os.prepareLength();
        volumeRef.xdrEncode(os);
        os.setLength(lengthPos);
    }

    public void xdrDecode(XDRInputStream is)
        throws RPCError
    {
        int endPosition=is.getInt()+is.getPosition();
        // An empty body (length 0) leaves volumeRef unchanged.
        if (is.getPosition() < endPosition) {
            volumeRef.xdrDecode(is);
        }
        is.skip(endPosition-is.getPosition());
    }
}
