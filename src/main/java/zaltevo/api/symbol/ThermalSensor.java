/*
 * Describes one thermal sensor by its reference string, ThermalSensorStatus, physical location,
 * rtr attributes and repair policy. Status starts at ThermalSensorStatus.__UNDEFINED and the other
 * exposed fields at null, and setters return this for chaining. Two further string fields are
 * marked XmlTransient and have no accessors, so the XML form leaves them out.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(1200)
public class ThermalSensor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String thermalSensorRef;

    /**
     * Starting at __UNDEFINED means getStatus returns a non-null constant unless setStatus(null)
     * was called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThermalSensorStatus status = ThermalSensorStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * XmlTransient keeps this field out of XML binding, but the field is not Java-transient, so
     * standard Java serialization still writes it. With no setter, it stays null.
     */
    @XmlTransient
    private String reserved1;

    /**
     * The same holds for reserved2.
     */
    @XmlTransient
    private String reserved2;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    public String getThermalSensorRef() {
        return thermalSensorRef;
    }

    public ThermalSensor setThermalSensorRef(String x) {
        this.thermalSensorRef = x;
        return this;
    }

    public ThermalSensorStatus getStatus() {
        return status;
    }

    public ThermalSensor setStatus(ThermalSensorStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public ThermalSensor setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public ThermalSensor setRtrAttributes(RTRAttributes x) {
        this.rtrAttributes = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public ThermalSensor setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }
}
