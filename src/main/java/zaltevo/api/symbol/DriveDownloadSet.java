/*
 * Pairs a file size with the list of drive references it applies to, as a serializable XML/Swagger
 * data object with chainable setters; DriveFirmwareDownload holds an array of these.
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
@TypeTableIndex(735)
public class DriveDownloadSet implements Serializable
{
    @ApiModelProperty(value = "The file size.", required = true)
    @XmlElement(required = true)
    private int fileSize;

    public int getFileSize()
    {
        return fileSize;
    }

    public DriveDownloadSet setFileSize(int x)
    {
        fileSize = x;
        return this;
    }

    @ApiModelProperty(value = "The drive list.", required = true)
    @XmlElement(required = true)
    private String[] driveList;

    public String[] getDriveList()
    {
        return driveList;
    }

    public DriveDownloadSet setDriveList(String[] x)
    {
        driveList = x;
        return this;
    }
}
