/*
 * Holds three numbers about a disk pool volume candidate, a reserved drive count as an int and two
 * amounts as longs, each with a getter and a chained setter.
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
@TypeTableIndex(379)
public class DiskPoolVolumeCandidateData implements Serializable {

    /**
     * An int count, while the two amounts below are long, so any arithmetic mixing them is
     * promoted to long.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int reconstructionReservedDriveCount;

    /**
     * No unit is fixed for this amount in this class; it is stored exactly as the setter receives
     * it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long reconstructionReservedAmt;

    /**
     * All three fields read 0 until set and accept negative values without a check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long unusableCapacity;

    public int getReconstructionReservedDriveCount() {
        return reconstructionReservedDriveCount;
    }

    public DiskPoolVolumeCandidateData setReconstructionReservedDriveCount(int x) {
        this.reconstructionReservedDriveCount = x;
        return this;
    }

    public long getReconstructionReservedAmt() {
        return reconstructionReservedAmt;
    }

    public DiskPoolVolumeCandidateData setReconstructionReservedAmt(long x) {
        this.reconstructionReservedAmt = x;
        return this;
    }

    public long getUnusableCapacity() {
        return unusableCapacity;
    }

    public DiskPoolVolumeCandidateData setUnusableCapacity(long x) {
        this.unusableCapacity = x;
        return this;
    }
}
