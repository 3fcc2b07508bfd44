/*
 * Carries a request to change one thin volume's reporting policy, made of a volume reference plus
 * a ThinVolumeReportingPolicy constant, with setters that return this for chaining.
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
@TypeTableIndex(1107)
public class ThinVolumeReportingPolicyUpdateDescriptor implements Serializable {
    public String getVolumeRef() {
        return volumeRef;
    }

    public ThinVolumeReportingPolicyUpdateDescriptor setVolumeRef(String val) {
        volumeRef = val;
        return this;
    }

    public ThinVolumeReportingPolicy getPolicy() {
        return policy;
    }

    public ThinVolumeReportingPolicyUpdateDescriptor setPolicy(ThinVolumeReportingPolicy val) {
        policy = val;
        return this;
    }

    @ApiModelProperty(value = "A reference to the thin volume.", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * Begins as __UNDEFINED, so an unset policy is a real constant and not null; neither setter
     * checks its argument, so null or __UNDEFINED pass through as given.
     */
    @ApiModelProperty(value = "The new thin volume reporting policy.", required = true)
    @XmlElement(required = true)
    private ThinVolumeReportingPolicy policy = ThinVolumeReportingPolicy.__UNDEFINED;
}
