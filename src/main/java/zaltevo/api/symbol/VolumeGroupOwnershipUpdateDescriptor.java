/*
 * Pairs a volume-group reference with a manager reference as the content of an ownership update.
 * Both are strings kept as set, and nothing here checks either reference. Setters return this for
 * chaining.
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
@TypeTableIndex(1313)
public class VolumeGroupOwnershipUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String manager;

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public VolumeGroupOwnershipUpdateDescriptor setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public String getManager() {
        return manager;
    }

    public VolumeGroupOwnershipUpdateDescriptor setManager(String x) {
        this.manager = x;
        return this;
    }
}
