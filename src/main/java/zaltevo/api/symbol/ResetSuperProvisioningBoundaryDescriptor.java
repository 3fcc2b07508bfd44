/*
 * Carries the drive references for a request in one required element, and the setter returns the
 * same instance so calls can be chained.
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
@TypeTableIndex(1048)
public class ResetSuperProvisioningBoundaryDescriptor implements Serializable {

    /**
     * There is no initializer, so this stays null until setDriveRefs is called.
     */
    @ApiModelProperty(value = "The list of drive references for the request.", required = true)
    @XmlElement(required = true)
    private DriveRefList driveRefs;

    public DriveRefList getDriveRefs() {
        return driveRefs;
    }

    public ResetSuperProvisioningBoundaryDescriptor setDriveRefs(DriveRefList x) {
        this.driveRefs = x;
        return this;
    }
}
