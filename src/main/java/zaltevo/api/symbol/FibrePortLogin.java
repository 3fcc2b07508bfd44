/*
 * Records one target port's login to a switch port as two strings. These objects are the elements
 * of FibreRemoteTargetConnections.connectedRemoteTargetPorts.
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
@TypeTableIndex(520)
public class FibrePortLogin implements Serializable {

    /**
     * Both strings start null and are stored without checks, so a login read back may lack either
     * side until both setters are called.
     */
    @ApiModelProperty(value = "The reference to the switch port the target port logged into.", required = true)
    @XmlElement(required = true)
    private String switchPortId;

    @ApiModelProperty(value = "The name (WWN) of the target port.", required = true)
    @XmlElement(required = true)
    private String targetPortName;

    public String getSwitchPortId() {
        return switchPortId;
    }

    public FibrePortLogin setSwitchPortId(String x) {
        this.switchPortId = x;
        return this;
    }

    public String getTargetPortName() {
        return targetPortName;
    }

    /**
     * Returns this, so a login can be built in one chain, for example new
     * FibrePortLogin().setSwitchPortId(a).setTargetPortName(b).
     */
    public FibrePortLogin setTargetPortName(String x) {
        this.targetPortName = x;
        return this;
    }
}
