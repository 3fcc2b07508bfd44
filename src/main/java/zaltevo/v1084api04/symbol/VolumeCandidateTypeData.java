/*
 * Holds a volume-candidate record as a tagged union: a VolumeGroupType discriminator, plus
 * DiskPoolVolumeCandidateData that goes on the wire only when the discriminator's value is 2.
 * Encoding writes a length word, the type, then the matching arm; decoding reads them back in the
 * same order and then jumps to the end of the declared body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCandidateTypeData
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeCandidateTypeData() {
    }
    

    /**
     * Copies references, so the copy and the source share the same type and candidate-data
     * objects.
     */
    public VolumeCandidateTypeData(VolumeCandidateTypeData copyFrom) {
        type = copyFrom.type;
        diskPoolVolumeCandidateData = copyFrom.diskPoolVolumeCandidateData;
    }

    private VolumeGroupType type = new VolumeGroupType();

    public VolumeGroupType getType() {
        return type;
    }


    public void setType(VolumeGroupType aType) {
        type = aType;
    }

    private DiskPoolVolumeCandidateData diskPoolVolumeCandidateData = new DiskPoolVolumeCandidateData();

    public DiskPoolVolumeCandidateData getDiskPoolVolumeCandidateData() {
        return diskPoolVolumeCandidateData;
    }


    public void setDiskPoolVolumeCandidateData(DiskPoolVolumeCandidateData aDiskPoolVolumeCandidateData) {
        diskPoolVolumeCandidateData = aDiskPoolVolumeCandidateData;
    }

    public void xdrEncode(XDROutputStream os)
        throws RPCError
    {
        int lengthPos=os.prepareLength();
        type.xdrEncode(os);
        // Only value 2 carries a payload; any other discriminator writes the type alone and the
        // candidate data is left out.
        switch(type.getValue()) {
            case 2:
                diskPoolVolumeCandidateData.xdrEncode(os);
            break;
        }
        os.setLength(lengthPos);
    }

    public void xdrDecode(XDRInputStream is)
        throws RPCError
    {
        int endPosition=is.getInt()+is.getPosition();
        type.xdrDecode(is);
        switch(type.getValue()) {
            case 2:
                diskPoolVolumeCandidateData.xdrDecode(is);
            break;
        }
        // Jumps over any body bytes not consumed above, such as a payload sent under a
        // discriminator other than 2.
        is.skip(endPosition-is.getPosition());
    }
}
