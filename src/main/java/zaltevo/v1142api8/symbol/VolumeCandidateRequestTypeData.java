/*
 * Carries a volume-group type plus the data that goes with it, encoded as a discriminated union
 * inside a length-prefixed body. The type is written and read first. Its integer value then
 * decides whether the disk pool request data follows, and only the value 2 selects it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Description: This structure contains the data for selecting volume candidates.
 */

public class VolumeCandidateRequestTypeData implements XDRType,SYMbolAPIConstants {


    /**
     * Default constructor, initializes to default values.
     */
    public VolumeCandidateRequestTypeData () {}

    /**
     * Copy constructor.
     */
    public VolumeCandidateRequestTypeData (VolumeCandidateRequestTypeData from) {

        // Shallow copy that shares the type and data objects with from.
        this.type = from.type;
        this.diskPoolVolumeCandidateRequestData = from.diskPoolVolumeCandidateRequestData;
    }
    private VolumeGroupType type = new VolumeGroupType();
    public VolumeGroupType getType() {
        return type;
    }

    public void setType(VolumeGroupType _x) {
        this.type = _x;
    }


    private DiskPoolVolumeCandidateRequestData diskPoolVolumeCandidateRequestData = new DiskPoolVolumeCandidateRequestData();
    public DiskPoolVolumeCandidateRequestData getDiskPoolVolumeCandidateRequestData() {
        return diskPoolVolumeCandidateRequestData;
    }

    public void setDiskPoolVolumeCandidateRequestData(DiskPoolVolumeCandidateRequestData _x) {
        this.diskPoolVolumeCandidateRequestData = _x;
    }



    // XDRType interface methods

    /**
     * Encode this object to the given stream.
     */
    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        int _base = _xdr.prepareLength();
        type.xdrEncode(_xdr);

        // For any value other than 2 only the type is written, so
        // diskPoolVolumeCandidateRequestData stays off the wire even if it was filled in.
        switch((type).getValue()) {
        case 2:
            diskPoolVolumeCandidateRequestData.xdrEncode(_xdr);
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
        // The type is read without a remaining-length guard because the switch below needs it to
        // choose which arm to decode.
        type.xdrDecode(_xdr);

        switch((type).getValue()) {
        case 2:
            diskPoolVolumeCandidateRequestData.xdrDecode(_xdr);
            break;
        default:
            break;
        }
        // Skipping to _last drops any bytes past the chosen arm; when the type is not 2 the data
        // object keeps its previous contents.
        _xdr.skip(_last - _xdr.getPosition());
    }

    private static final long serialVersionUID = 1L;
}
