/*
 * Wraps one String of drive health log data in a serializable XML/Swagger data object whose setter
 * returns this. It matches DriveHealthLogsStartDetails field for field but has its own
 * TypeTableIndex.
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
@TypeTableIndex(540)
public class DriveHealthLogsChunkDetails implements Serializable
{
    @ApiModelProperty(value = "This is a xml tagged ascii data used to describe a drive's health.", required = true)
    @XmlElement(required = true)
    private String driveHealthLogData;

    public String getDriveHealthLogData()
    {
        return driveHealthLogData;
    }

    public DriveHealthLogsChunkDetails setDriveHealthLogData(String x)
    {
        driveHealthLogData = x;
        return this;
    }
}
