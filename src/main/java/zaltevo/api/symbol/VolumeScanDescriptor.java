/*
 * Describes a scan over a block range of one volume: a volume reference, a starting and ending
 * LBA, two repair switches, a VolumeScanPriority and an int timeout. Each setter stores one value
 * and returns this, so the fields can be filled in any order and none is checked against another.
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
@TypeTableIndex(1335)
public class VolumeScanDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Both bounds are long, so block addresses beyond the int range fit. The setters accept any
     * pair, including a start past the end or negative values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startingLBA;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long endingLBA;

    /**
     * The two repair flags both default to false and are independent, so either, both or neither
     * may be set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean repairMedia;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean repairParity;

    /**
     * This defaults to VolumeScanPriority.__UNDEFINED, not priority0, so leaving it unset stays
     * distinct from choosing the level numbered 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeScanPriority priority = VolumeScanPriority.__UNDEFINED;

    /**
     * The timeout is a plain int with no unit given in this class, and it is 0 when never set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timeout;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeScanDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public long getStartingLBA() {
        return startingLBA;
    }

    public VolumeScanDescriptor setStartingLBA(long x) {
        this.startingLBA = x;
        return this;
    }

    public long getEndingLBA() {
        return endingLBA;
    }

    public VolumeScanDescriptor setEndingLBA(long x) {
        this.endingLBA = x;
        return this;
    }

    public boolean isRepairMedia() {
        return repairMedia;
    }

    public VolumeScanDescriptor setRepairMedia(boolean x) {
        this.repairMedia = x;
        return this;
    }

    public boolean isRepairParity() {
        return repairParity;
    }

    public VolumeScanDescriptor setRepairParity(boolean x) {
        this.repairParity = x;
        return this;
    }

    public VolumeScanPriority getPriority() {
        return priority;
    }

    public VolumeScanDescriptor setPriority(VolumeScanPriority x) {
        this.priority = x;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public VolumeScanDescriptor setTimeout(int x) {
        this.timeout = x;
        return this;
    }
}
