/*
 * Carries a volume-copy reference with a priority and an idleTargetWriteProt flag in a
 * length-prefixed XDR record. Encoding writes the reference, the priority, then the boolean.
 * Decoding reads them back in that order while bytes remain and then skips to the body's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCopyParamsUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeCopyParamsUpdateDescriptor() {
    }
    

    /**
     * Shallow copy: volCopyRef and copyPriority are shared with the source object.
     */
    public VolumeCopyParamsUpdateDescriptor(VolumeCopyParamsUpdateDescriptor copyFrom) {
        volCopyRef = copyFrom.volCopyRef;
        copyPriority = copyFrom.copyPriority;
        idleTargetWriteProt = copyFrom.idleTargetWriteProt;
    }

    private VolumeCopyRef volCopyRef = new VolumeCopyRef();

    public VolumeCopyRef getVolCopyRef() {
        return volCopyRef;
    }


    public void setVolCopyRef(VolumeCopyRef aVolCopyRef) {
        volCopyRef = aVolCopyRef;
    }

    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();
    private boolean idleTargetWriteProt;

    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }


    public void setCopyPriority(VolumeCopyPriority aCopyPriority) {
        copyPriority = aCopyPriority;
    }

    public boolean getIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }


    public void setIdleTargetWriteProt(boolean aIdleTargetWriteProt) {
        idleTargetWriteProt = aIdleTargetWriteProt;
    }

    public void xdrEncode(XDROutputStream os)
        throws RPCError
    {
        // The reserved slot is filled with the body length after the three fields are written;
        // xdrDecode reads that word first to find where the body ends.
        int lengthPos=os.prepareLength();
        volCopyRef.xdrEncode(os);
        copyPriority.xdrEncode(os);
        os.putBoolean(idleTargetWriteProt);
        os.setLength(lengthPos);
    }

    public void xdrDecode(XDRInputStream is)
        throws RPCError
    {
        int endPosition=is.getInt()+is.getPosition();
        if (is.getPosition() < endPosition) {
            volCopyRef.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            copyPriority.xdrDecode(is);
        }
        // If the body ends before the flag, idleTargetWriteProt keeps its prior value (false on a
        // new object).
        if (is.getPosition() < endPosition) {
            this.idleTargetWriteProt=is.getBoolean();
        }
        // Skips any bytes after the known fields so the stream is positioned at the next record.
        is.skip(endPosition-is.getPosition());
    }
}
