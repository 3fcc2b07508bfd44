/*
 * Wraps a volume-group type together with candidate data for that type, serialised as a
 * length-prefixed union. The type is encoded and decoded first, and its value picks the arm. The
 * value 2 carries diskPoolVolumeCandidateData, and any other value carries nothing beyond the
 * type.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Description: This structure contains the Candidate information.
 */

public class VolumeCandidateTypeData implements XDRType,SYMbolAPIConstants {


    /**
     * Default constructor, initializes to default values.
     */
    public VolumeCandidateTypeData () {}

    /**
     * Copy constructor.
     */
    public VolumeCandidateTypeData (VolumeCandidateTypeData from) {

        // Copies references only, so both objects then share the same type and candidate data
        // instances.
        this.type = from.type;
        this.diskPoolVolumeCandidateData = from.diskPoolVolumeCandidateData;
    }
    private VolumeGroupType type = new VolumeGroupType();
    public VolumeGroupType getType() {
        return type;
    }

    public void setType(VolumeGroupType _x) {
        this.type = _x;
    }


    private DiskPoolVolumeCandidateData diskPoolVolumeCandidateData = new DiskPoolVolumeCandidateData();
    public DiskPoolVolumeCandidateData getDiskPoolVolumeCandidateData() {
        return diskPoolVolumeCandidateData;
    }

    public void setDiskPoolVolumeCandidateData(DiskPoolVolumeCandidateData _x) {
        this.diskPoolVolumeCandidateData = _x;
    }



    // XDRType interface methods

    /**
     * Encode this object to the given stream.
     */
    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        int _base = _xdr.prepareLength();
        type.xdrEncode(_xdr);

        // The switch uses the value that was just written, so changing type after filling in the
        // data changes what reaches the stream.
        switch((type).getValue()) {
        case 2:
            diskPoolVolumeCandidateData.xdrEncode(_xdr);
            break;
        default:
            break;
        }
        _xdr.setLength(_base);
    }

    /**
     * Decode from the given stream to this object.
     */
    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _last;
        _last = _xdr.getInt() + _xdr.getPosition();
        type.xdrDecode(_xdr);

        // The arm is chosen from the freshly decoded type, which is why the type must come first
        // in both methods.
        switch((type).getValue()) {
        case 2:
            diskPoolVolumeCandidateData.xdrDecode(_xdr);
            break;
        default:
            break;
        }
        // Leftover bytes up to _last are skipped so the stream stays aligned for whatever follows
        // this structure.
        _xdr.skip(_last - _xdr.getPosition());
    }

    private static final long serialVersionUID = 1L;
}
