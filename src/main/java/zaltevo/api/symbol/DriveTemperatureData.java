/*
 * Ties one drive reference to its DriveTemperature reading, the element type that
 * DriveTemperatureReturned collects in its array.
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
@TypeTableIndex(882)
public class DriveTemperatureData implements Serializable {
    @ApiModelProperty(value = "A reference to the drive object.", required = true)
    @XmlElement(required = true)
    private String driveRef;

    public String getDriveRef() {
        return driveRef;
    }

    public DriveTemperatureData setDriveRef(String x) {
        this.driveRef = x;
        return this;
    }

    @ApiModelProperty(value = "Drive temperature data.", required = true)
    @XmlElement(required = true)
    private DriveTemperature driveTemperature;

    public DriveTemperature getDriveTemperature() {
        return driveTemperature;
    }

    public DriveTemperatureData setDriveTemperature(DriveTemperature x) {
        this.driveTemperature = x;
        return this;
    }
}
