/*
 * Bundles source and target volume references, two boolean flags, a VolumeCopyPriority and a
 * PITGroupRef into one length-prefixed XDR record. xdrEncode writes them in declaration order
 * between the length slot and its fill-in. xdrDecode reads them back in that same order, stopping
 * at the declared end and skipping any surplus bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCopyCreationDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeCopyCreationDescriptor() {
    }
    

    /**
     * Shallow copy: the four nested reference and priority objects are shared with the source;
     * only the two booleans are independent values.
     */
    public VolumeCopyCreationDescriptor(VolumeCopyCreationDescriptor copyFrom) {
        sourceVolume = copyFrom.sourceVolume;
        targetVolume = copyFrom.targetVolume;
        idleTargetWriteProt = copyFrom.idleTargetWriteProt;
        copyPriority = copyFrom.copyPriority;
        disableSnapshot = copyFrom.disableSnapshot;
        pgRef = copyFrom.pgRef;
    }

    /**
     * Nested fields start as fresh objects because xdrDecode decodes into them in place. Setting
     * one to null makes encoding and decoding throw NullPointerException.
     */
    private AbstractVolRef sourceVolume = new AbstractVolRef();

    public AbstractVolRef getSourceVolume() {
        return sourceVolume;
    }


    public void setSourceVolume(AbstractVolRef aSourceVolume) {
        sourceVolume = aSourceVolume;
    }

    private LegacyVolRef targetVolume = new LegacyVolRef();
    private boolean idleTargetWriteProt;

    public LegacyVolRef getTargetVolume() {
        return targetVolume;
    }


    public void setTargetVolume(LegacyVolRef aTargetVolume) {
        targetVolume = aTargetVolume;
    }

    public boolean getIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }


    public void setIdleTargetWriteProt(boolean aIdleTargetWriteProt) {
        idleTargetWriteProt = aIdleTargetWriteProt;
    }

    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();
    private boolean disableSnapshot;

    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }


    public void setCopyPriority(VolumeCopyPriority aCopyPriority) {
        copyPriority = aCopyPriority;
    }

    public boolean getDisableSnapshot() {
        return disableSnapshot;
    }


    public void setDisableSnapshot(boolean aDisableSnapshot) {
        disableSnapshot = aDisableSnapshot;
    }

    private PITGroupRef pgRef = new PITGroupRef();

    public PITGroupRef getPgRef() {
        return pgRef;
    }


    public void setPgRef(PITGroupRef aPgRef) {
        pgRef = aPgRef;
    }

    public void xdrEncode(XDROutputStream os)
        throws RPCError
    {
        // Fields are written in the order xdrDecode expects, so a change to the order in one
        // method must be made in the other.
        int lengthPos=os.prepareLength();
        sourceVolume.xdrEncode(os);
        targetVolume.xdrEncode(os);
        os.putBoolean(idleTargetWriteProt);
        copyPriority.xdrEncode(os);
        os.putBoolean(disableSnapshot);
        pgRef.xdrEncode(os);
        os.setLength(lengthPos);
    }

    public void xdrDecode(XDRInputStream is)
        throws RPCError
    {
        // endPosition is where this body ends. A body cut short after idleTargetWriteProt leaves
        // copyPriority, disableSnapshot and pgRef at their previous values.
        int endPosition=is.getInt()+is.getPosition();
        if (is.getPosition() < endPosition) {
            sourceVolume.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            targetVolume.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            this.idleTargetWriteProt=is.getBoolean();
        }
        if (is.getPosition() < endPosition) {
            copyPriority.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            this.disableSnapshot=is.getBoolean();
        }
        if (is.getPosition() < endPosition) {
            pgRef.xdrDecode(is);
        }
        // Skips bytes past the known fields so reading continues at the next record.
        is.skip(endPosition-is.getPosition());
    }
}
