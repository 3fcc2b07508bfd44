/*
 * Pairs a VolumeGroupType tag with optional disk pool request data, as a JAXB-bound,
 * Swagger-described, serializable object with chaining setters.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure defines the volume group type specific data
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1285)
public class VolumeCandidateRequestTypeData implements Serializable {

    @ApiModelProperty(value = "The volume group type selecting which data follows.", required = true)
    @XmlElement(required = true)
    private VolumeGroupType type = VolumeGroupType.__UNDEFINED;

    @ApiModelProperty(value = "Volume candidate request for disk pool This field is present only if the type value is equal to VG_TYPE_DISK_POOL.", required = false)
    @XmlElement(required = false)
    private DiskPoolVolumeCandidateRequestData diskPoolVolumeCandidateRequestData;

    public VolumeGroupType getType() {
        return type;
    }

    public VolumeCandidateRequestTypeData setType(VolumeGroupType x) {
        this.type = x;
        return this;
    }

    public DiskPoolVolumeCandidateRequestData getDiskPoolVolumeCandidateRequestData() {
        return diskPoolVolumeCandidateRequestData;
    }

    public VolumeCandidateRequestTypeData setDiskPoolVolumeCandidateRequestData(DiskPoolVolumeCandidateRequestData x) {
        this.diskPoolVolumeCandidateRequestData = x;
        return this;
    }
}
