/*
 * Wraps an array of DrivePhysicalSecurityId entries, each a drive reference with its PSID, so
 * several drives can be described in one request bean.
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
@TypeTableIndex(1097)
public class DrivePhysicalSecurityIdDescriptor implements Serializable {
    @ApiModelProperty(value = "This is a list of drive refs and the corresponding PSIDs for which to update on those drives.", required = true)
    @XmlElement(required = true)
    private DrivePhysicalSecurityId[] drivePhysicalSecurityIdList;

    public DrivePhysicalSecurityId[] getDrivePhysicalSecurityIdList() {
        return drivePhysicalSecurityIdList;
    }

    public DrivePhysicalSecurityIdDescriptor setDrivePhysicalSecurityIdList(DrivePhysicalSecurityId[] x) {
        this.drivePhysicalSecurityIdList = x;
        return this;
    }
}
