/*
 * Groups the remote target connections seen from one local controller through one of its initiator
 * ports, and ScsiRemoteConnectionsReturned carries an array of these. All three fields are marked
 * as required XML elements but start as null, so a caller building one must set each before
 * serializing it. Setters return this for chaining.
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
@TypeTableIndex(1216)
public class ScsiRemoteConnection implements Serializable {

    public String getController() {
        return controller;
    }

    public ScsiRemoteConnection setController(String x) {
        controller = x;
        return this;
    }

    @ApiModelProperty(value = "Local controller acting as the initiator for these connections.", required = true)
    @XmlElement(required = true)
    private String controller;


    public String getLocalPort() {
        return localPort;
    }

    public ScsiRemoteConnection setLocalPort(String x) {
        localPort = x;
        return this;
    }

    @ApiModelProperty(value = "Local initiator port for these connections.", required = true)
    @XmlElement(required = true)
    private String localPort;


    public ScsiRemoteTargetConnections getRemoteTargetConnections() {
        return remoteTargetConnections;
    }

    /**
     * Stores the given object itself, so later changes made through the caller's reference also
     * show up here.
     */
    public ScsiRemoteConnection setRemoteTargetConnections(ScsiRemoteTargetConnections x) {
        remoteTargetConnections = x;
        return this;
    }

    @ApiModelProperty(value = "Details of connections to remote target.", required = true)
    @XmlElement(required = true)
    private ScsiRemoteTargetConnections remoteTargetConnections;

}
