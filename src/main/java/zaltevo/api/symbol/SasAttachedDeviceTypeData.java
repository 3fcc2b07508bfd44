/*
 * Holds one SAS attached-device record as a tagged union: type is the discriminator, and each
 * other field belongs to one type value, as its annotation text states. Every setter assigns one
 * field and returns this, so calls chain, e.g. new
 * SasAttachedDeviceTypeData().setType(t).setDrive(d). No method checks that the branch field
 * matches type, so callers set type and then only the matching branch, leaving the rest null. The
 * annotations let JAXB map the fields to XML and let Swagger describe them in the API model.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Real XDR type: SasAttachedDeviceTypeData Definition: union SasAttachedDeviceTypeData switch (SasAttachedDeviceType type)
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1112)
public class SasAttachedDeviceTypeData implements Serializable {

    /**
     * Discriminator; it starts as __UNDEFINED instead of null, so getType returns a non-null value
     * until setType is called with null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasAttachedDeviceType type = SasAttachedDeviceType.__UNDEFINED;

    /**
     * The only branch of object type; every other branch is a String, and a fresh object leaves
     * all branches null.
     */
    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_ATTACHED_DEV_UNKNOWN.", required = false)
    @XmlElement(required = false)
    private Location physicalLocation;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_ATTACHED_DEV_DRIVE.", required = false)
    @XmlElement(required = false)
    private String drive;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_ATTACHED_DEV_EXPANDER.", required = false)
    @XmlElement(required = false)
    private String expander;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_ATTACHED_DEV_LOCAL_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String localController;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String alternateController;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SAS_ATTACHED_DEV_HOST.", required = false)
    @XmlElement(required = false)
    private String remoteHostPortAddress;

    public SasAttachedDeviceType getType() {
        return type;
    }

    /**
     * Changing type here does not clear a branch set for an earlier type, so that stale value
     * stays until its own setter is given null.
     */
    public SasAttachedDeviceTypeData setType(SasAttachedDeviceType x) {
        this.type = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public SasAttachedDeviceTypeData setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public String getDrive() {
        return drive;
    }

    public SasAttachedDeviceTypeData setDrive(String x) {
        this.drive = x;
        return this;
    }

    public String getExpander() {
        return expander;
    }

    public SasAttachedDeviceTypeData setExpander(String x) {
        this.expander = x;
        return this;
    }

    public String getLocalController() {
        return localController;
    }

    public SasAttachedDeviceTypeData setLocalController(String x) {
        this.localController = x;
        return this;
    }

    public String getAlternateController() {
        return alternateController;
    }

    public SasAttachedDeviceTypeData setAlternateController(String x) {
        this.alternateController = x;
        return this;
    }

    public String getRemoteHostPortAddress() {
        return remoteHostPortAddress;
    }

    public SasAttachedDeviceTypeData setRemoteHostPortAddress(String x) {
        this.remoteHostPortAddress = x;
        return this;
    }
}
