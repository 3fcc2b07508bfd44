/*
 * Carries the input for a drive firmware download: an array of DriveDownloadSet entries, each
 * pairing a file size with target drives, plus a flag for online mode. It is a serializable
 * XML/Swagger data object whose setters return this for chaining.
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
@TypeTableIndex(941)
public class DriveFirmwareDownload implements Serializable
{
    @ApiModelProperty(value = "The drive download data list.", required = true)
    @XmlElement(required = true)
    private DriveDownloadSet[] downloadSet;

    public DriveDownloadSet[] getDownloadSet()
    {
        return downloadSet;
    }

    public DriveFirmwareDownload setDownloadSet(DriveDownloadSet[] x)
    {
        downloadSet = x;
        return this;
    }

    @ApiModelProperty(value = "Set to true by the caller of startDriveFirmwareDownload if the " +
                              "download is to be performed online.", required = true)
    @XmlElement(required = true)
    private boolean online;

    public boolean isOnline()
    {
        return online;
    }

    public DriveFirmwareDownload setOnline(boolean x)
    {
        online = x;
        return this;
    }
}
