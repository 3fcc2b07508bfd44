/*
 * Pairs a drive reference with that drive's PSID string in a serializable bean; each setter stores
 * its argument and returns this so both fields can be set in one chained call.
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
@TypeTableIndex(897)
public class DrivePhysicalSecurityId implements Serializable {
    @ApiModelProperty(value = "The reference to the drive for which the PSID is to be applied.", required = true)
    @XmlElement(required = true)
    private String driveRef;

    public String getDriveRef() {
        return driveRef;
    }

    public DrivePhysicalSecurityId setDriveRef(String x) {
        this.driveRef = x;
        return this;
    }

    @ApiModelProperty(value = "This string contains the Physical Security ID (PSID) for this drive. The PSID allows the drive to be reset back to factory settings which could happen if the previous lock key was lost. The drive needs to be set back to factory settings in order to be used in the current array.", required = true)
    @XmlElement(required = true)
    private String physicalSecurityID;

    public String getPhysicalSecurityID() {
        return physicalSecurityID;
    }

    public DrivePhysicalSecurityId setPhysicalSecurityID(String x) {
        this.physicalSecurityID = x;
        return this;
    }
}
