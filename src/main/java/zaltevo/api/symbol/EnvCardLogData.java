/*
 * Holds a log string for one unit, identified by serialNumber and placed by a Location, with
 * getters and chaining setters. No field depends on another and none is checked, so the serial
 * number and the location are only as consistent as the code that sets them.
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
@TypeTableIndex(436)
public class EnvCardLogData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * The whole log is kept as one String with no size limit or parsing here; both an empty log
     * and a null log are accepted.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String log;

    public String getSerialNumber() {
        return serialNumber;
    }

    public EnvCardLogData setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public EnvCardLogData setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public String getLog() {
        return log;
    }

    public EnvCardLogData setLog(String x) {
        this.log = x;
        return this;
    }
}
