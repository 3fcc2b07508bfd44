/*
 * Requests wear-life statistics for the set of drives named by a DriveRefList, held in one field
 * with a getter and a chaining setter.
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
@TypeTableIndex(323)
public class CurrentSSDWearLifeStatsDescriptor implements Serializable {

    /**
     * Null on a new instance; it is stored by reference, not copied.
     */
    @ApiModelProperty(value = "Set of drives to get wear life stats data", required = true)
    @XmlElement(required = true)
    private DriveRefList driveRefs;

    public DriveRefList getDriveRefs() {
        return driveRefs;
    }

    public CurrentSSDWearLifeStatsDescriptor setDriveRefs(DriveRefList x) {
        this.driveRefs = x;
        return this;
    }
}
