/*
 * Describes one fan by a reference string, a FanStatus, a Location and ready-to-remove attributes.
 * Each setter returns this, so the four fields can be set in any order in one chain.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A fan.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(493)
public class Fan implements Serializable {

    @ApiModelProperty(value = "Reference to the fan.", required = true)
    @XmlElement(required = true)
    private String fanRef;

    /**
     * Defaults to FanStatus.__UNDEFINED, so a Fan whose status was never set is not null and does
     * not equal any of the real states optimal, failed, removed or unknown.
     */
    @ApiModelProperty(value = "Status of the fan.", required = true)
    @XmlElement(required = true)
    private FanStatus status = FanStatus.__UNDEFINED;

    @ApiModelProperty(value = "Where the fan is.", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * Null until set, unlike status, so callers reading it must handle null.
     */
    @ApiModelProperty(value = "Ready-to-remove attributes of the fan.", required = true)
    @XmlElement(required = true)
    private RTRAttributes rtrAttributes;

    public String getFanRef() {
        return fanRef;
    }

    public Fan setFanRef(String x) {
        this.fanRef = x;
        return this;
    }

    public FanStatus getStatus() {
        return status;
    }

    public Fan setStatus(FanStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Fan setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public Fan setRtrAttributes(RTRAttributes x) {
        this.rtrAttributes = x;
        return this;
    }
}
