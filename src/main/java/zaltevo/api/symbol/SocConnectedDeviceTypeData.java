/*
 * Holds a device-type tag plus one optional string or Location per device kind, readable by JAXB
 * and Swagger through the field annotations and by Java code through getter and setter pairs. Each
 * setter stores its argument and returns the same object, so calls chain, e.g. new
 * SocConnectedDeviceTypeData().setType(t).setDrive(d). No method reads any other field, so the
 * class itself never keeps the optional fields in step with type.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A fresh instance carries the __UNDEFINED tag with every optional field null.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1175)
public class SocConnectedDeviceTypeData implements Serializable {

    /**
     * Starts as __UNDEFINED rather than null, so getType on a new object returns that constant;
     * setType(null) still stores null because the setter does no check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SocConnectedDeviceType type = SocConnectedDeviceType.__UNDEFINED;

    /**
     * The pairing with type described in this and the following annotations is not checked by any
     * setter: all six strings and physicalLocation can be set at once, and changing type leaves
     * them as they were.
     */
    @ApiModelProperty(value = "This field is present only if the type value is equal to SOC_PORT_CONTROLLER_LOCAL.", required = false)
    @XmlElement(required = false)
    private String localController;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SOC_PORT_CONTROLLER_ALTERNATE.", required = false)
    @XmlElement(required = false)
    private String alternateController;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SOC_PORT_DRIVE.", required = false)
    @XmlElement(required = false)
    private String drive;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SOC_PORT_ESM.", required = false)
    @XmlElement(required = false)
    private String esm;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SOC_PORT_SFP.", required = false)
    @XmlElement(required = false)
    private String sfp;

    /**
     * Unlike the string fields this holds a Location object, and the getter hands back the stored
     * reference rather than a copy, so the caller and this object share it.
     */
    @ApiModelProperty(value = "This field is present only if the type value is equal to SOC_PORT_UNKNOWN_DEVICE.", required = false)
    @XmlElement(required = false)
    private Location physicalLocation;

    @ApiModelProperty(value = "This field is present only if the type value is equal to SOC_PORT_DRAWER.", required = false)
    @XmlElement(required = false)
    private String drawer;

    public SocConnectedDeviceType getType() {
        return type;
    }

    /**
     * Returns this so the tag and its matching field can be set in one chain.
     */
    public SocConnectedDeviceTypeData setType(SocConnectedDeviceType x) {
        this.type = x;
        return this;
    }

    public String getLocalController() {
        return localController;
    }

    public SocConnectedDeviceTypeData setLocalController(String x) {
        this.localController = x;
        return this;
    }

    public String getAlternateController() {
        return alternateController;
    }

    public SocConnectedDeviceTypeData setAlternateController(String x) {
        this.alternateController = x;
        return this;
    }

    public String getDrive() {
        return drive;
    }

    public SocConnectedDeviceTypeData setDrive(String x) {
        this.drive = x;
        return this;
    }

    public String getEsm() {
        return esm;
    }

    public SocConnectedDeviceTypeData setEsm(String x) {
        this.esm = x;
        return this;
    }

    public String getSfp() {
        return sfp;
    }

    public SocConnectedDeviceTypeData setSfp(String x) {
        this.sfp = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public SocConnectedDeviceTypeData setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public String getDrawer() {
        return drawer;
    }

    public SocConnectedDeviceTypeData setDrawer(String x) {
        this.drawer = x;
        return this;
    }
}
