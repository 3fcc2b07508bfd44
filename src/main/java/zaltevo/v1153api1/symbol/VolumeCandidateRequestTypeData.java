package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *This structure defines the volume group type specific data
 */
public class VolumeCandidateRequestTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public VolumeCandidateRequestTypeData() {}
    /**
     * Clone Copy Constructor
     */
    public VolumeCandidateRequestTypeData(VolumeCandidateRequestTypeData original) {
        type = original.type;
        diskPoolVolumeCandidateRequestData = original.diskPoolVolumeCandidateRequestData;
    }
    /**
     * The volume group type selecting which data follows.
     */
    private VolumeGroupType type = new VolumeGroupType();
    /**
     * This parameter returns VolumeGroupType data.
     * @return VolumeGroupType
     */
    public VolumeGroupType getType() {
        return type;
    }
    /**
     * This parameter sets VolumeGroupType data.
     * @param _x A VolumeGroupType value.
     * @return This object.
     */
    public VolumeCandidateRequestTypeData setType(VolumeGroupType _x) {
        type = _x;
        return this;
    }
    /**
     *Volume candidate request for disk pool
     */
    private DiskPoolVolumeCandidateRequestData diskPoolVolumeCandidateRequestData = new DiskPoolVolumeCandidateRequestData();
    /**
     * This parameter returns DiskPoolVolumeCandidateRequestData data.
     * @return DiskPoolVolumeCandidateRequestData
     */
    public DiskPoolVolumeCandidateRequestData getDiskPoolVolumeCandidateRequestData() {
        return diskPoolVolumeCandidateRequestData;
    }
    /**
     * This parameter sets DiskPoolVolumeCandidateRequestData data.
     * @param _x A DiskPoolVolumeCandidateRequestData value.
     * @return This object.
     */
    public VolumeCandidateRequestTypeData setDiskPoolVolumeCandidateRequestData(DiskPoolVolumeCandidateRequestData _x) {
        diskPoolVolumeCandidateRequestData = _x;
        return this;
    }
    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        type.xdrEncode(xdrs);
        switch (type.getValue()) {
        case 2:
            diskPoolVolumeCandidateRequestData.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt()+xdrs.getPosition();
        type.xdrDecode(xdrs);
        switch (type.getValue()) {
        case 2:
            diskPoolVolumeCandidateRequestData.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
