/*
 * Names a volume and the segment size it should be changed to. It is encoded as a length-prefixed
 * record holding a volume reference followed by one int. Decoding stops at the recorded length and
 * skips any bytes after the known fields.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeSegmentSizingDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeSegmentSizingDescriptor() {
    }

    /**
     * The volume reference object is shared with that, while newSegmentSize is copied.
     */
    public VolumeSegmentSizingDescriptor(VolumeSegmentSizingDescriptor that) {
        this.volumeRef = that.volumeRef;
        this.newSegmentSize = that.newSegmentSize;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef();
    
    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }
    
    public void setVolumeRef(AbstractVolRef volumeRef) {
        this.volumeRef = volumeRef;
    }
    
    /**
     * Written as given, since this class imposes no range or unit on the size.
     */
    private int newSegmentSize;
    
    public int getNewSegmentSize() {
        return newSegmentSize;
    }
    
    public void setNewSegmentSize(int newSegmentSize) {
        this.newSegmentSize = newSegmentSize;
    }
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // prepareLength and setLength(pos) must bracket both fields so that the length decode
        // reads matches what was written.
        int pos = out.prepareLength();
        // encode volumeRef
        volumeRef.xdrEncode( out );
        // encode newSegmentSize
        out.putInt( newSegmentSize );
        out.setLength(pos);
    }
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int vlen = in.getInt();
        int startPos = in.getPosition();
        int endPos = vlen + startPos;
        // decode volumeRef
        if (in.getPosition() < endPos) {
        volumeRef.xdrDecode( in );
        }
        // decode newSegmentSize
        if (in.getPosition() < endPos) {
        newSegmentSize = in.getInt();
        }
        // Skip any other variables not defined in this version of the code
        in.skip( endPos - in.getPosition());
    }
}
