/*
 * Holds the firmware download result for one drive: a drive reference string, a
 * DriveDownloadStatus and a percentage, as a serializable data object with XML and Swagger
 * metadata. Each setter returns this, so several values can be set in one chained expression.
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
@TypeTableIndex(708)
public class DriveDownloadDriveStatus implements Serializable
{
    @ApiModelProperty(value = "The drive reference.", required = true)
    @XmlElement(required = true)
    private String driveRef;

    public String getDriveRef()
    {
        return driveRef;
    }

    public DriveDownloadDriveStatus setDriveRef(String x)
    {
        driveRef = x;
        return this;
    }

    @ApiModelProperty(value = "The drive download status.", required = true)
    @XmlElement(required = true)
    private zaltevo.api.symbol.DriveDownloadStatus status = zaltevo.api.symbol.DriveDownloadStatus.__UNDEFINED;

    public zaltevo.api.symbol.DriveDownloadStatus getStatus()
    {
        return status;
    }

    public DriveDownloadDriveStatus setStatus(zaltevo.api.symbol.DriveDownloadStatus x)
    {
        status = x;
        return this;
    }

    @ApiModelProperty(value = "Will be set to zero unless the DriveDownloadStatus is equal to DRIVE_DL_STAT_IN_PROGRESS_RECON (meaning a reconstruction is " +
            "in progress).", required = true)
    @XmlElement(required = true)
    private int percentComplete;

    public int getPercentComplete()
    {
        return percentComplete;
    }

    public DriveDownloadDriveStatus setPercentComplete(int x)
    {
        percentComplete = x;
        return this;
    }
}
