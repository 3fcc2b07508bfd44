/*
 * Carries a list of drive channel specifiers as a bean with one array field.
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
@TypeTableIndex(483)
public class ExternalRedundancyFailure implements Serializable {

    /**
     * Null until set. The setter stores the caller's array as is and the getter returns that same
     * reference, so changing its elements later changes what this object reports.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveChannelSpecifier[] driveChannelList;

    public DriveChannelSpecifier[] getDriveChannelList() {
        return driveChannelList;
    }

    public ExternalRedundancyFailure setDriveChannelList(DriveChannelSpecifier[] x) {
        this.driveChannelList = x;
        return this;
    }
}
