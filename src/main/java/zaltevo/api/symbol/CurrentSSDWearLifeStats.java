/*
 * Carries one drive's SSD wear-life figures as a flat set of block counts, percentages and
 * power-on hours, keyed by a drive reference string. Every field is stored exactly as set through
 * a chaining setter, and nothing is computed or cross-checked between fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Per drive data on wear life stats of SSDs
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(321)
public class CurrentSSDWearLifeStats implements Serializable {

    /**
     * Null until setDriveRef is called.
     */
    @ApiModelProperty(value = "Unique identifier for drive.", required = true)
    @XmlElement(required = true)
    private String driveRef;

    /**
     * Block counts use long, while the percentage and hour fields use int.
     */
    @ApiModelProperty(value = "Total number of blocks available for mapping.", required = true)
    @XmlElement(required = true)
    private long availableBlockMappings;

    /**
     * Not checked against availableBlockMappings, so a caller can store a used count larger than
     * the available one.
     */
    @ApiModelProperty(value = "Total number of blocks used for mapping.", required = true)
    @XmlElement(required = true)
    private long usedBlockMappings;

    /**
     * Stored separately from the two mapping counts rather than computed from them; for example,
     * recording 400 used of 1000 available leaves this field at whatever was set, 0 by default.
     */
    @ApiModelProperty(value = "Percent available for provisioning.", required = true)
    @XmlElement(required = true)
    private int percentAvailableProvisioning;

    @ApiModelProperty(value = "Number of blocks written from the host.", required = true)
    @XmlElement(required = true)
    private long hostWriteBlocks;

    /**
     * hostWriteBlocks and totalNANDWriteBlocks are independent; any ratio between them, such as
     * 1500 NAND blocks for 1000 host blocks giving 1.5, is left to the reader to compute.
     */
    @ApiModelProperty(value = "Total number of blocks written to NAND.", required = true)
    @XmlElement(required = true)
    private long totalNANDWriteBlocks;

    @ApiModelProperty(value = "Power on time in hours.", required = true)
    @XmlElement(required = true)
    private int powerOnHours;

    /**
     * The remaining and used percentages are separate fields; nothing keeps them summing to 100 or
     * within 0 to 100.
     */
    @ApiModelProperty(value = "Percent of endurance remaining.", required = true)
    @XmlElement(required = true)
    private int percentEnduranceRemaining;

    @ApiModelProperty(value = "Percent of endurance used.", required = true)
    @XmlElement(required = true)
    private int percentEnduranceUsed;

    public String getDriveRef() {
        return driveRef;
    }

    public CurrentSSDWearLifeStats setDriveRef(String x) {
        this.driveRef = x;
        return this;
    }

    public long getAvailableBlockMappings() {
        return availableBlockMappings;
    }

    public CurrentSSDWearLifeStats setAvailableBlockMappings(long x) {
        this.availableBlockMappings = x;
        return this;
    }

    public long getUsedBlockMappings() {
        return usedBlockMappings;
    }

    public CurrentSSDWearLifeStats setUsedBlockMappings(long x) {
        this.usedBlockMappings = x;
        return this;
    }

    public int getPercentAvailableProvisioning() {
        return percentAvailableProvisioning;
    }

    public CurrentSSDWearLifeStats setPercentAvailableProvisioning(int x) {
        this.percentAvailableProvisioning = x;
        return this;
    }

    public long getHostWriteBlocks() {
        return hostWriteBlocks;
    }

    public CurrentSSDWearLifeStats setHostWriteBlocks(long x) {
        this.hostWriteBlocks = x;
        return this;
    }

    public long getTotalNANDWriteBlocks() {
        return totalNANDWriteBlocks;
    }

    public CurrentSSDWearLifeStats setTotalNANDWriteBlocks(long x) {
        this.totalNANDWriteBlocks = x;
        return this;
    }

    public int getPowerOnHours() {
        return powerOnHours;
    }

    /**
     * Stores hours as an int without a range check.
     */
    public CurrentSSDWearLifeStats setPowerOnHours(int x) {
        this.powerOnHours = x;
        return this;
    }

    public int getPercentEnduranceRemaining() {
        return percentEnduranceRemaining;
    }

    public CurrentSSDWearLifeStats setPercentEnduranceRemaining(int x) {
        this.percentEnduranceRemaining = x;
        return this;
    }

    public int getPercentEnduranceUsed() {
        return percentEnduranceUsed;
    }

    public CurrentSSDWearLifeStats setPercentEnduranceUsed(int x) {
        this.percentEnduranceUsed = x;
        return this;
    }
}
