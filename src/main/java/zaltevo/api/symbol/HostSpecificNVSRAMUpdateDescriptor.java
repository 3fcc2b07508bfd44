package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(525)
public class HostSpecificNVSRAMUpdateDescriptor implements Serializable {

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "The region of NVSRAM to update.")
    private NVSRAMRegionId regionId = NVSRAMRegionId.__UNDEFINED;

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "The offset into the region to update.")
    private int offset;

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "The data to write to NVSRAM.")
    private String regionData;

    @XmlElement(required = true)
    @ApiModelProperty(required = true, value = "Host Type Index mapped by SPM.")
    private int hostIndex;


    /** The region of NVSRAM to update. */
    public NVSRAMRegionId getRegionId() {
        return regionId;
    }

    /** The region of NVSRAM to update. */
    public HostSpecificNVSRAMUpdateDescriptor setRegionId(NVSRAMRegionId x) {
        this.regionId = x; return this;
    }

    /** The offset into the region to update. */
    public int getOffset() {
        return offset;
    }

    /** The offset into the region to update. */
    public HostSpecificNVSRAMUpdateDescriptor setOffset(int x) {
        this.offset = x; return this;
    }

    /** The data to write to NVSRAM. */
    public String getRegionData() {
        return regionData;
    }

    /** The data to write to NVSRAM. */
    public HostSpecificNVSRAMUpdateDescriptor setRegionData(String x) {
        this.regionData = x; return this;
    }

    /** Host Type Index mapped by SPM. */
    public int getHostIndex() {
        return hostIndex;
    }

    /** Host Type Index mapped by SPM. */
    public HostSpecificNVSRAMUpdateDescriptor setHostIndex(int x) {
        this.hostIndex = x; return this;
    }

}
