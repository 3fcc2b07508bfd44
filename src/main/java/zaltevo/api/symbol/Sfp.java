/*
 * Models one SFP as a reference string, status and port enums, a location, type data, the holding
 * component's data and a repair policy. Every setter assigns its argument and returns this, so a
 * full object can be built in one chained expression; no setter validates its input.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A small form-factor pluggable transceiver.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1158)
public class Sfp implements Serializable {

    @ApiModelProperty(value = "Reference to the SFP.", required = true)
    @XmlElement(required = true)
    private String sfpRef;

    /**
     * status and sfpPort start at their __UNDEFINED constants while the other object fields start
     * null, so code reading a partly filled Sfp must handle both an __UNDEFINED enum and null
     * references.
     */
    @ApiModelProperty(value = "Status of the SFP.", required = true)
    @XmlElement(required = true)
    private SFPStatus status = SFPStatus.__UNDEFINED;

    @ApiModelProperty(value = "Where the SFP is.", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "Port the SFP serves.", required = true)
    @XmlElement(required = true)
    private SFPPort sfpPort = SFPPort.__UNDEFINED;

    @ApiModelProperty(value = "Type data of the SFP.", required = true)
    @XmlElement(required = true)
    private SFPType sfpType;

    /**
     * Held by reference, so changes made to the passed SFPParentTypeData after setParentData are
     * visible through getParentData.
     */
    @ApiModelProperty(value = "The component (controller, ESM or minihub) holding the SFP.", required = true)
    @XmlElement(required = true)
    private SFPParentTypeData parentData;

    /**
     * Null until setRepairPolicy is called; no default policy is created here.
     */
    @ApiModelProperty(value = "Repair policy of the SFP.", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    public String getSfpRef() {
        return sfpRef;
    }

    public Sfp setSfpRef(String x) {
        this.sfpRef = x;
        return this;
    }

    public SFPStatus getStatus() {
        return status;
    }

    public Sfp setStatus(SFPStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Sfp setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public SFPPort getSfpPort() {
        return sfpPort;
    }

    public Sfp setSfpPort(SFPPort x) {
        this.sfpPort = x;
        return this;
    }

    public SFPType getSfpType() {
        return sfpType;
    }

    public Sfp setSfpType(SFPType x) {
        this.sfpType = x;
        return this;
    }

    public SFPParentTypeData getParentData() {
        return parentData;
    }

    public Sfp setParentData(SFPParentTypeData x) {
        this.parentData = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public Sfp setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }
}
