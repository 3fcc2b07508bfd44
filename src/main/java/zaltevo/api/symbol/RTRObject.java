package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains a component ID and the corresponding type for a given component.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(681)
public class RTRObject implements Serializable {

    /**
     * This enumeration is used to determine the type of a given component.
     */
    @ApiModelProperty(value = "This enumeration is used to determine the type of a given component.", required = true)
    @XmlElement(required = true)
    private RTRType rtrType = RTRType.__UNDEFINED;

    /**
     * This field is present only if the RTRType is RTR_TYPE_ALARM.
     */
    @ApiModelProperty(value = "This field is present only if the RTRType is RTR_TYPE_ALARM.", required = false)
    @XmlElement(required = false)
    private String alarmRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_BATTERY.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_BATTERY.", required = false)
    @XmlElement(required = false)
    private String batteryRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_CONTROLLER.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private String controllerRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_DRIVE.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_DRIVE.", required = false)
    @XmlElement(required = false)
    private String driveRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_ESM.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_ESM.", required = false)
    @XmlElement(required = false)
    private String esmRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_FAN.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_FAN.", required = false)
    @XmlElement(required = false)
    private String fanRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_INTERCONNECT.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_INTERCONNECT.", required = false)
    @XmlElement(required = false)
    private String interconnectRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_MINIHUB.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_MINIHUB.", required = false)
    @XmlElement(required = false)
    private String minihubRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_POWER_SUPPLY.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_POWER_SUPPLY.", required = false)
    @XmlElement(required = false)
    private String powerSupplyRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_SUPPORT_CRU.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_SUPPORT_CRU.", required = false)
    @XmlElement(required = false)
    private String supportCruRef;

    /**
     * This field is present only if the RTRType is RTR_TYPE_THERMAL_SENSOR.
     */
    @ApiModelProperty(value = "This field is present only if the RTRType is RTR_TYPE_THERMAL_SENSOR.", required = false)
    @XmlElement(required = false)
    private String thermalSensorRef;

    /**
     * This field is present only if rtrType is RTR_TYPE_DRAWER.
     */
    @ApiModelProperty(value = "This field is present only if rtrType is RTR_TYPE_DRAWER.", required = false)
    @XmlElement(required = false)
    private String drawerRef;

    public RTRType getRtrType() {
        return rtrType;
    }

    public RTRObject setRtrType(RTRType rtrType) {
        this.rtrType = rtrType;
        return this;
    }

    public String getAlarmRef() {
        return alarmRef;
    }

    public RTRObject setAlarmRef(String alarmRef) {
        this.alarmRef = alarmRef;
        return this;
    }

    public String getBatteryRef() {
        return batteryRef;
    }

    public RTRObject setBatteryRef(String batteryRef) {
        this.batteryRef = batteryRef;
        return this;
    }

    public String getControllerRef() {
        return controllerRef;
    }

    public RTRObject setControllerRef(String controllerRef) {
        this.controllerRef = controllerRef;
        return this;
    }

    public String getDriveRef() {
        return driveRef;
    }

    public RTRObject setDriveRef(String driveRef) {
        this.driveRef = driveRef;
        return this;
    }

    public String getEsmRef() {
        return esmRef;
    }

    public RTRObject setEsmRef(String esmRef) {
        this.esmRef = esmRef;
        return this;
    }

    public String getFanRef() {
        return fanRef;
    }

    public RTRObject setFanRef(String fanRef) {
        this.fanRef = fanRef;
        return this;
    }

    public String getInterconnectRef() {
        return interconnectRef;
    }

    public RTRObject setInterconnectRef(String interconnectRef) {
        this.interconnectRef = interconnectRef;
        return this;
    }

    public String getMinihubRef() {
        return minihubRef;
    }

    public RTRObject setMinihubRef(String minihubRef) {
        this.minihubRef = minihubRef;
        return this;
    }

    public String getPowerSupplyRef() {
        return powerSupplyRef;
    }

    public RTRObject setPowerSupplyRef(String powerSupplyRef) {
        this.powerSupplyRef = powerSupplyRef;
        return this;
    }

    public String getSupportCruRef() {
        return supportCruRef;
    }

    public RTRObject setSupportCruRef(String supportCruRef) {
        this.supportCruRef = supportCruRef;
        return this;
    }

    public String getThermalSensorRef() {
        return thermalSensorRef;
    }

    public RTRObject setThermalSensorRef(String thermalSensorRef) {
        this.thermalSensorRef = thermalSensorRef;
        return this;
    }

    public String getDrawerRef() {
        return drawerRef;
    }

    public RTRObject setDrawerRef(String drawerRef) {
        this.drawerRef = drawerRef;
        return this;
    }
}
