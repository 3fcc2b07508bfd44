/*
 * Carries one alarm's reference, physical location, status, manageability flag, RTR attributes and
 * repair policy as a plain serializable bean that JAXB and Swagger read through its annotations.
 * Every setter assigns its field without checks and returns this, so a caller can build an
 * instance in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol "ALM" Provides information about an alarm object.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(24)
public class Alarm implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String alarmRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * Starts at __UNDEFINED rather than null, so a newly built alarm reports an explicit undefined
     * status until setStatus is called; passing null to the setter still overwrites that default.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AlarmStatus status = AlarmStatus.__UNDEFINED;

    /**
     * As a primitive it defaults to false, so an alarm built without setIsManageable reads as not
     * manageable.
     */
    @ApiModelProperty(value = "TRUE if the I/O shipper can manage the device having this alarm. FALSEif management is not possible.", required = true)
    @XmlElement(required = true)
    private boolean isManageable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RepairPolicy repairPolicy;

    public String getAlarmRef() {
        return alarmRef;
    }

    public Alarm setAlarmRef(String x) {
        this.alarmRef = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Alarm setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public AlarmStatus getStatus() {
        return status;
    }

    public Alarm setStatus(AlarmStatus x) {
        this.status = x;
        return this;
    }

    /**
     * Named isIsManageable because the field already starts with is and the getter adds its own is
     * prefix.
     */
    public boolean isIsManageable() {
        return isManageable;
    }

    public Alarm setIsManageable(boolean x) {
        this.isManageable = x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public Alarm setRtrAttributes(RTRAttributes x) {
        this.rtrAttributes = x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public Alarm setRepairPolicy(RepairPolicy x) {
        this.repairPolicy = x;
        return this;
    }
}
