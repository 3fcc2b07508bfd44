/*
 * Groups, for one remote node, the switch ports involved and the target port logins seen on them.
 * The logins sit in one flat FibrePortLogin array, so each login's switchPortId is the only link
 * between a login and its switch port. Nothing here checks that those IDs appear in
 * associatedSwitchPorts.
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
@TypeTableIndex(523)
public class FibreRemoteTargetConnections implements Serializable {

    @ApiModelProperty(value = "Remote node associated with remote target.", required = true)
    @XmlElement(required = true)
    private String remoteNodeWWN;

    /**
     * Both arrays start null and are kept by reference. The setters neither copy them nor check
     * their elements.
     */
    @ApiModelProperty(value = "List of switch ports the remote initiator is connected to.", required = true)
    @XmlElement(required = true)
    private String[] associatedSwitchPorts;

    @ApiModelProperty(value = "List of remote target ports connected to each switch port connected to the remote initiator.", required = true)
    @XmlElement(required = true)
    private FibrePortLogin[] connectedRemoteTargetPorts;

    public String getRemoteNodeWWN() {
        return remoteNodeWWN;
    }

    public FibreRemoteTargetConnections setRemoteNodeWWN(String x) {
        this.remoteNodeWWN = x;
        return this;
    }

    public String[] getAssociatedSwitchPorts() {
        return associatedSwitchPorts;
    }

    public FibreRemoteTargetConnections setAssociatedSwitchPorts(String[] x) {
        this.associatedSwitchPorts = x;
        return this;
    }

    public FibrePortLogin[] getConnectedRemoteTargetPorts() {
        return connectedRemoteTargetPorts;
    }

    /**
     * Replaces the whole array. Nothing here appends, so adding one login means building a new
     * array.
     */
    public FibreRemoteTargetConnections setConnectedRemoteTargetPorts(FibrePortLogin[] x) {
        this.connectedRemoteTargetPorts = x;
        return this;
    }
}
