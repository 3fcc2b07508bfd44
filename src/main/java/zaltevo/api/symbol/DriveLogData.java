/*
 * Holds the result of one drive-log request as a plain serializable bean: a return code plus the
 * drive's serial number, its physical location and the log text. Each setter stores its argument
 * and returns the same instance, so a response can be built in one chained expression such as new
 * DriveLogData().setReturnCode(c).setSerialNumber(s).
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
@TypeTableIndex(1144)
public class DriveLogData implements Serializable {
    @ApiModelProperty(value = "The return code from the getDriveLogData procedure.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public DriveLogData setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    @ApiModelProperty(value = "The drive serial number", required = true)
    @XmlElement(required = true)
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public DriveLogData setSerialNumber(String x) {
        this.serialNumber = x;
        return this;
    }

    @ApiModelProperty(value = "The drive tray and slot number.", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public DriveLogData setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    @ApiModelProperty(value = "The concatenated drive logs.", required = true)
    @XmlElement(required = true)
    private String logs;

    public String getLogs() {
        return logs;
    }

    public DriveLogData setLogs(String x) {
        this.logs = x;
        return this;
    }
}
