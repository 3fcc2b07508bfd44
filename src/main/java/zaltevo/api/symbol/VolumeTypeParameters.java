/*
 * Pairs a VolumeType with optional thin-provisioning capacity details. Both are marshalled by JAXB
 * and set through chained setters.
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
@TypeTableIndex(1340)
public class VolumeTypeParameters implements Serializable {

    /**
     * This starts as VolumeType.__UNDEFINED, which is a separate constant from the explicit
     * unknown value of 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeType volumeType = VolumeType.__UNDEFINED;

    /**
     * This is the only field in the class that is not required. The setters do not tie it to
     * volumeType, so keeping it set for the thin type and null otherwise is left to the caller.
     */
    @ApiModelProperty(value = "This field is present only if the volumeType value is equal to VOLUME_TYPE_THIN_PROVISIONED.", required = false)
    @XmlElement(required = false)
    private ThinVolumeCapacityProvisioningDetails capacityProvisioningDetails;

    public VolumeType getVolumeType() {
        return volumeType;
    }

    public VolumeTypeParameters setVolumeType(VolumeType x) {
        this.volumeType = x;
        return this;
    }

    public ThinVolumeCapacityProvisioningDetails getCapacityProvisioningDetails() {
        return capacityProvisioningDetails;
    }

    public VolumeTypeParameters setCapacityProvisioningDetails(ThinVolumeCapacityProvisioningDetails x) {
        this.capacityProvisioningDetails = x;
        return this;
    }
}
