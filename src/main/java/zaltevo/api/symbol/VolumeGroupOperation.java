/*
 * Reports the progress of a running operation at two levels: the volume group as a whole and one
 * volume within it. Each level has a reference, a percent-complete value and a time-to-completion
 * value, held as plain ints or strings. Nothing here computes or bounds the numbers, so a percent
 * outside 0 to 100 is stored as given. Setters return this for chaining.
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
@TypeTableIndex(1312)
public class VolumeGroupOperation implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    /**
     * An int defaulting to 0, so a record that was never filled in reads as 0 percent done rather
     * than unknown.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int groupPercentComplete;

    /**
     * The group values and the volume values are independent; the group figures are never derived
     * from the volume figures here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int groupTimeToCompletion;

    /**
     * Names the volume whose progress the volume fields report; it is null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumePercentComplete;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volumeTimeToCompletion;

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public VolumeGroupOperation setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public int getGroupPercentComplete() {
        return groupPercentComplete;
    }

    public VolumeGroupOperation setGroupPercentComplete(int x) {
        this.groupPercentComplete = x;
        return this;
    }

    public int getGroupTimeToCompletion() {
        return groupTimeToCompletion;
    }

    public VolumeGroupOperation setGroupTimeToCompletion(int x) {
        this.groupTimeToCompletion = x;
        return this;
    }

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeGroupOperation setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public int getVolumePercentComplete() {
        return volumePercentComplete;
    }

    public VolumeGroupOperation setVolumePercentComplete(int x) {
        this.volumePercentComplete = x;
        return this;
    }

    public int getVolumeTimeToCompletion() {
        return volumeTimeToCompletion;
    }

    public VolumeGroupOperation setVolumeTimeToCompletion(int x) {
        this.volumeTimeToCompletion = x;
        return this;
    }
}
