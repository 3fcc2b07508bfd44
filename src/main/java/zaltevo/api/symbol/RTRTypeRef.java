/*
 * Acts as a tagged reference: rtrType selects the kind, and the one string reference field whose
 * annotation names that kind is meant to be filled. Nothing in the class enforces the pairing;
 * every setter writes its own field only and returns this, so a caller sets the type and the
 * matching reference together, for example setRtrType(RTRType.RTR_TYPE_FAN).setFanRef(ref). A
 * reader should switch on getRtrType and then call only the matching getter.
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
@TypeTableIndex(1046)
public class RTRTypeRef implements Serializable {

    /**
     * Starts at __UNDEFINED, which matches none of the optional fields' conditions, and every
     * reference field starts null, so a fresh instance carries no reference.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RTRType rtrType = RTRType.__UNDEFINED;

    /**
     * Each of the nine optional references is non-required for XML and Swagger and stays null
     * until its setter is called, so unselected branches marshal as absent elements.
     */
    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_INTERCONNECT.", required = false)
    @XmlElement(required = false)
    private String interconnectRef;

    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_SUPPORT_CRU.", required = false)
    @XmlElement(required = false)
    private String supportCruRef;

    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String controllerRef;

    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_BATTERY.", required = false)
    @XmlElement(required = false)
    private String batteryRef;

    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_DRIVE.", required = false)
    @XmlElement(required = false)
    private String driveRef;

    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_ESM.", required = false)
    @XmlElement(required = false)
    private String esmRef;

    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_FAN.", required = false)
    @XmlElement(required = false)
    private String fanRef;

    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_POWER_SUPPLY.", required = false)
    @XmlElement(required = false)
    private String powerSupplyRef;

    @ApiModelProperty(value = "This field is present only if the rtrType value is equal to RTR_TYPE_MINIHUB.", required = false)
    @XmlElement(required = false)
    private String minihubRef;

    public RTRType getRtrType() {
        return rtrType;
    }

    /**
     * Changing the type does not clear a reference set for an earlier type, so reusing an instance
     * can leave a stale field beside the new type.
     */
    public RTRTypeRef setRtrType(RTRType x) {
        this.rtrType = x;
        return this;
    }

    /**
     * Returns null when no interconnect reference was set, which is the expected result when
     * rtrType selects another kind.
     */
    public String getInterconnectRef() {
        return interconnectRef;
    }

    public RTRTypeRef setInterconnectRef(String x) {
        this.interconnectRef = x;
        return this;
    }

    public String getSupportCruRef() {
        return supportCruRef;
    }

    public RTRTypeRef setSupportCruRef(String x) {
        this.supportCruRef = x;
        return this;
    }

    public String getControllerRef() {
        return controllerRef;
    }

    public RTRTypeRef setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public String getBatteryRef() {
        return batteryRef;
    }

    public RTRTypeRef setBatteryRef(String x) {
        this.batteryRef = x;
        return this;
    }

    public String getDriveRef() {
        return driveRef;
    }

    public RTRTypeRef setDriveRef(String x) {
        this.driveRef = x;
        return this;
    }

    public String getEsmRef() {
        return esmRef;
    }

    public RTRTypeRef setEsmRef(String x) {
        this.esmRef = x;
        return this;
    }

    public String getFanRef() {
        return fanRef;
    }

    public RTRTypeRef setFanRef(String x) {
        this.fanRef = x;
        return this;
    }

    public String getPowerSupplyRef() {
        return powerSupplyRef;
    }

    public RTRTypeRef setPowerSupplyRef(String x) {
        this.powerSupplyRef = x;
        return this;
    }

    public String getMinihubRef() {
        return minihubRef;
    }

    /**
     * Like every per-kind setter it does not touch rtrType, so the type must be set by a separate
     * call.
     */
    public RTRTypeRef setMinihubRef(String x) {
        this.minihubRef = x;
        return this;
    }
}
