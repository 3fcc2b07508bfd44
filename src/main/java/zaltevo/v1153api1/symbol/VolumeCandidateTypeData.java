package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *This structure defines the volume group type specific data
 */
public class VolumeCandidateTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public VolumeCandidateTypeData() {}
    /**
     * Clone Copy Constructor
     */
    public VolumeCandidateTypeData(VolumeCandidateTypeData original) {
        type = original.type;
        diskPoolVolumeCandidateData = original.diskPoolVolumeCandidateData;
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
    public VolumeCandidateTypeData setType(VolumeGroupType _x) {
        type = _x;
        return this;
    }
    /**
     *Volume candidate for disk pool
     */
    private DiskPoolVolumeCandidateData diskPoolVolumeCandidateData = new DiskPoolVolumeCandidateData();
    /**
     * This parameter returns DiskPoolVolumeCandidateData data.
     * @return DiskPoolVolumeCandidateData
     */
    public DiskPoolVolumeCandidateData getDiskPoolVolumeCandidateData() {
        return diskPoolVolumeCandidateData;
    }
    /**
     * This parameter sets DiskPoolVolumeCandidateData data.
     * @param _x A DiskPoolVolumeCandidateData value.
     * @return This object.
     */
    public VolumeCandidateTypeData setDiskPoolVolumeCandidateData(DiskPoolVolumeCandidateData _x) {
        diskPoolVolumeCandidateData = _x;
        return this;
    }
    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        type.xdrEncode(xdrs);
        switch (type.getValue()) {
        case 2:
            diskPoolVolumeCandidateData.xdrEncode(xdrs);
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
            diskPoolVolumeCandidateData.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
