package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An uninterruptible power supply.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1262)
public class Ups implements Serializable {

    @ApiModelProperty(value = "Reference to the UPS.", required = true)
    @XmlElement(required = true)
    private String upsRef;

    @ApiModelProperty(value = "Status of the UPS.", required = true)
    @XmlElement(required = true)
    private UPSStatus status = UPSStatus.__UNDEFINED;

    @ApiModelProperty(value = "Where the UPS is.", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    public String getUpsRef() {
        return upsRef;
    }

    public Ups setUpsRef(String x) {
        this.upsRef = x;
        return this;
    }

    public UPSStatus getStatus() {
        return status;
    }

    public Ups setStatus(UPSStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Ups setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }
}
