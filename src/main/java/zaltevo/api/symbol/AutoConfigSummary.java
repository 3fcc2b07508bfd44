/*
 * Summarizes a drive auto-configuration result: counts of volume groups, hot spares and unassigned
 * drives, plus a per-group VolumeGroupSummary array. Each field is set separately through chained
 * setters, and the class computes nothing from them.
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
@TypeTableIndex(164)
public class AutoConfigSummary implements Serializable {

    /**
     * The three counts are plain ints that start at 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalVolumeGroups;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int hotSpareCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int unassignedCount;

    /**
     * Null until set, and it is stored by reference. Its length is not tied to totalVolumeGroups:
     * setting a count of 3 does not resize or check the array.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeGroupSummary[] volumeGroupSummary;

    public int getTotalVolumeGroups() {
        return totalVolumeGroups;
    }

    public AutoConfigSummary setTotalVolumeGroups(int x) {
        this.totalVolumeGroups = x;
        return this;
    }

    public int getHotSpareCount() {
        return hotSpareCount;
    }

    public AutoConfigSummary setHotSpareCount(int x) {
        this.hotSpareCount = x;
        return this;
    }

    public int getUnassignedCount() {
        return unassignedCount;
    }

    public AutoConfigSummary setUnassignedCount(int x) {
        this.unassignedCount = x;
        return this;
    }

    public VolumeGroupSummary[] getVolumeGroupSummary() {
        return volumeGroupSummary;
    }

    public AutoConfigSummary setVolumeGroupSummary(VolumeGroupSummary[] x) {
        this.volumeGroupSummary = x;
        return this;
    }
}
