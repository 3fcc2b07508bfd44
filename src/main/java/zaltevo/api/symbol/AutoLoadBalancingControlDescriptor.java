/*
 * Carries one required flag that switches auto load balancing on or off for an array, bound
 * through JAXB and described for Swagger.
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
@TypeTableIndex(411)
public class AutoLoadBalancingControlDescriptor implements Serializable {

    @ApiModelProperty(value = "Enable or disable auto load balancing on this array",
    required = true)
    @XmlElement(required = true)
    private boolean enableAutoLoadBalancing;

    public boolean isEnableAutoLoadBalancing() {
        return enableAutoLoadBalancing;
    }

    public AutoLoadBalancingControlDescriptor setEnableAutoLoadBalancing(boolean x) {
        this.enableAutoLoadBalancing = x;
        return this;
    }
}
