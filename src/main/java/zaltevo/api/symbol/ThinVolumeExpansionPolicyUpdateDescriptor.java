/*
 * Carries a request to change one thin volume's repository expansion policy, made of a volume
 * reference string and a ThinVolumeRepositoryExpansionPolicy value. Setters return this, so
 * setVolumeRef and setPolicy can be chained in either order.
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
@TypeTableIndex(888)
public class ThinVolumeExpansionPolicyUpdateDescriptor implements Serializable {
    public String getVolumeRef() {
        return volumeRef;
    }

    public ThinVolumeExpansionPolicyUpdateDescriptor setVolumeRef(String val) {
        volumeRef = val;
        return this;
    }

    public ThinVolumeRepositoryExpansionPolicy getPolicy() {
        return policy;
    }

    public ThinVolumeExpansionPolicyUpdateDescriptor setPolicy(ThinVolumeRepositoryExpansionPolicy val)  {
        policy = val;
        return this;
    }

    @ApiModelProperty(value = "A reference to the thin volume.", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Starts as __UNDEFINED rather than null, so an instance built without setPolicy still holds a
     * constant; setPolicy stores whatever it receives, null included.
     */
    @ApiModelProperty(value = "The new repository expansion policy.", required = true)
    @XmlElement(required = true)
    private ThinVolumeRepositoryExpansionPolicy policy = ThinVolumeRepositoryExpansionPolicy.__UNDEFINED;
}
