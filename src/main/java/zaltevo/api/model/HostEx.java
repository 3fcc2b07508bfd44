/*
 * Extends a host with its host ports, initiators and host side ports, and exposes the host
 * reference as its id and the label as its name. Each list starts empty, so a getter returns a
 * list until a setter is given null; setters store the list they get and getters hand back that
 * same list, so changes made through either show in the host.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.Host;
import zaltevo.api.symbol.HostPort;
import zaltevo.api.symbol.Initiator;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A host with the ports and initiators that belong to it.
 */
@XmlRootElement
public class HostEx extends Host implements Identifiable, Named {

    @ApiModelProperty("The host ports of this host.")
    private List<HostPort> ports = new ArrayList<HostPort>();

    @ApiModelProperty("The initiators of this host.")
    private List<Initiator> initiators = new ArrayList<Initiator>();

    /**
     * Nothing here fills this list from ports and initiators; it is set separately.
     */
    @ApiModelProperty("The host side ports (host ports and initiators) of this host.")
    private List<HostSidePort> hostSidePorts = new ArrayList<HostSidePort>();

    @Override
    public String getId() {
        return getHostRef();
    }

    @Override
    public String getName() {
        return getLabel();
    }

    public List<HostPort> getPorts() {
        return ports;
    }

    public void setPorts(List<HostPort> ports) {
        this.ports = ports;
    }

    public List<Initiator> getInitiators() {
        return initiators;
    }

    public void setInitiators(List<Initiator> initiators) {
        this.initiators = initiators;
    }

    public List<HostSidePort> getHostSidePorts() {
        return hostSidePorts;
    }

    public void setHostSidePorts(List<HostSidePort> hostSidePorts) {
        this.hostSidePorts = hostSidePorts;
    }
}
