/*
 * Carries the reply to a drive temperature query: a ReturnCode plus an optional array of
 * DriveTemperatureData, one entry per drive; setters return this so both can be set in one chain.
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
@TypeTableIndex(1017)
public class DriveTemperatureReturned implements Serializable {
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public DriveTemperatureReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    @ApiModelProperty(value = "An array of drive temperature data. This field is only valid if returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private DriveTemperatureData[] driveTempData;

    public DriveTemperatureData[] getDriveTempData() {
        return driveTempData;
    }

    public DriveTemperatureReturned setDriveTempData(DriveTemperatureData[] x) {
        this.driveTempData = x;
        return this;
    }
}
