/*
 * Reports the result of a drive firmware download: a ReturnCode for the whole operation plus an
 * array of DriveDownloadDriveStatus entries for single drives. It is serializable, with XML and
 * Swagger metadata and setters that return this.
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
@TypeTableIndex(964)
public class DriveFirmwareStatus implements Serializable
{
    @ApiModelProperty(value = "The overall status.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.ReturnCode overallStatus = zaltevo.api.symbol.ReturnCode.__UNDEFINED;

    public zaltevo.api.symbol.ReturnCode getOverallStatus()
    {
        return overallStatus;
    }

    public DriveFirmwareStatus setOverallStatus(zaltevo.api.symbol.ReturnCode x)
    {
        overallStatus = x;
        return this;
    }

    @ApiModelProperty(value = "The drive status.", required = true)
    @XmlElement(required = true)
    private DriveDownloadDriveStatus[] driveStatus;

    public DriveDownloadDriveStatus[] getDriveStatus()
    {
        return driveStatus;
    }

    public DriveFirmwareStatus setDriveStatus(DriveDownloadDriveStatus[] x)
    {
        driveStatus = x;
        return this;
    }
}
