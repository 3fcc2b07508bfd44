/*
 * Tags a volume group with its type and, for disk pools, the extra pool data.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1319)
public class VolumeGroupTypeData implements Serializable {

    /**
     * Starts at __UNDEFINED, so a record that was never filled in does not return a null type.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeGroupType type = VolumeGroupType.__UNDEFINED;

    /**
     * The annotation ties this field to the disk-pool type, but setType and setDiskPoolData are
     * independent: changing the type does not clear or create this object, so callers keep the two
     * consistent.
     */
    @ApiModelProperty(value = "This field is present only if the type value is equal to VG_TYPE_DISK_POOL.", required = false)
    @XmlElement(required = false)
    private DiskPoolData diskPoolData;

    public VolumeGroupType getType() {
        return type;
    }

    public VolumeGroupTypeData setType(VolumeGroupType x) {
        this.type = x;
        return this;
    }

    public DiskPoolData getDiskPoolData() {
        return diskPoolData;
    }

    public VolumeGroupTypeData setDiskPoolData(DiskPoolData x) {
        this.diskPoolData = x;
        return this;
    }
}
