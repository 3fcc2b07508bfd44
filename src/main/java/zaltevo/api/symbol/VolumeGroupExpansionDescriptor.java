/*
 * Names a volume group and the drives to add to it, the two inputs of a group expansion request.
 * Values are stored as set, and the setters return this for chaining.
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
@TypeTableIndex(1310)
public class VolumeGroupExpansionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    /**
     * The array is stored by reference, so changes the caller makes to it afterwards are seen
     * through getDriveRef.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] driveRef;

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public VolumeGroupExpansionDescriptor setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public String[] getDriveRef() {
        return driveRef;
    }

    public VolumeGroupExpansionDescriptor setDriveRef(String[] x) {
        this.driveRef = x;
        return this;
    }
}
