/*
 * Names a drive to be replaced and the drive that replaces it, both as String references, in a
 * serializable bean whose setters return this for chaining. Each setter touches only its own
 * field, so the two can be called in either order.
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
@TypeTableIndex(896)
public class DriveReplacementDescriptor implements Serializable {
    @ApiModelProperty(value = "A reference to the drive to be replaced.", required = true)
    @XmlElement(required = true)
    private String driveToReplace;

    public String getDriveToReplace() {
        return driveToReplace;
    }

    public DriveReplacementDescriptor setDriveToReplace(String x) {
        this.driveToReplace = x;
        return this;
    }

    @ApiModelProperty(value = "A reference to the replacement drive.", required = true)
    @XmlElement(required = true)
    private String replacementDrive;

    public String getReplacementDrive() {
        return replacementDrive;
    }

    public DriveReplacementDescriptor setReplacementDrive(String x) {
        this.replacementDrive = x;
        return this;
    }
}
