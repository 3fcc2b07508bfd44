/*
 * Fills in each host of a fetched object graph with the host ports and initiators whose host
 * reference matches its own. It also gives each host a uniform list of host-side port summaries.
 * `augmentHosts` only reads the graph's storage pool bundle and writes results onto the host
 * objects in place. The other three methods are the contract that implementing fetchers provide.
 */
package zaltevo.api.workers;

import zaltevo.api.model.HostEx;
import zaltevo.api.model.HostSidePort;
import zaltevo.api.rpc.NIOClientCallback;
import zaltevo.api.rpc.SymbolClient;
import zaltevo.api.symbol.HostPort;
import zaltevo.api.symbol.IOInterfaceType;
import zaltevo.api.symbol.Initiator;
import zaltevo.api.symbol.InitiatorNodeName;
import zaltevo.api.symbol.ObjectBundle;
import zaltevo.api.symbol.ProductCapability;
import zaltevo.api.symbol.SCSIInitiatorPortId;
import zaltevo.api.symbol.ScsiNodeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface AbstractObjectGraphFetcher {
    public static final Logger LOG = LoggerFactory.getLogger(AbstractObjectGraphFetcher.class);
    ObjectBundle doObjectGraphFetch(ExecutorService threadpool, SymbolClient client, NIOClientCallback<ObjectBundle> nio) throws Exception;
    void setProductCapabilities(Set<ProductCapability> capabilities);
    void setSystemId(String id);

    // Used to add host side ports (hostPort and initiators) to our hosts
    default void augmentHosts (ObjectBundle graph) {

        // The array itself must have been created as `HostEx[]`; otherwise this cast throws
        // `ClassCastException` at runtime.
        HostEx[] hosts = (HostEx[]) graph.getStoragePoolBundle().getHost();

        for (HostEx host : hosts) {
            List<HostPort> ports = new ArrayList<>();

            // Each host scans the full host-port list, so the cost grows with hosts times ports.
            HostPort[] hostPort = graph.getStoragePoolBundle().getHostPort();
            List<HostSidePort> hostSide = new ArrayList<>();

            // Host ports belonging to this host
            for (HostPort port : hostPort) {
                if (port.getHostRef().equals(host.getHostRef())) {
                    ports.add(port);

                    // A summary is appended even when the port has no port id; in that case type,
                    // label, id and address are never set.
                    HostSidePort hostSidePort = new HostSidePort();
                    SCSIInitiatorPortId portId = port.getPortId();

                    if (portId != null) {
                        IOInterfaceType ioInterfaceType = portId.getIoInterfaceType();
                        hostSidePort.setType(ioInterfaceType);
                        hostSidePort.setLabel(port.getLabel());
                        hostSidePort.setId(port.getHostPortRef());

                        // The address depends on transport. For example, an iscsi port uses the
                        // initiator node name inside its iSCSI port name, while a type such as
                        // fibre falls to the default branch and uses the generic port name.
                        switch (ioInterfaceType) {
                            case ib  -> hostSidePort.setAddress(portId.getIbPortName());
                            case iscsi -> hostSidePort.setAddress(portId.getIscsiPortName().getInitiatorNodeName());
                            case sas -> hostSidePort.setAddress(portId.getSasPortName());
                            default -> {
                                String portName = portId.getPortName();
                                portName = portName == null ? "" : portName; // a missing port name becomes an empty address
                                hostSidePort.setAddress(portName);
                            }
                        }
                    }

                    hostSide.add(hostSidePort);
                }
            }

            // Initiators belonging to this host
            List<Initiator> finalInitiators = new ArrayList<>();
            // When the bundle has no initiator array, the host still receives an empty initiator
            // list alongside its ports.
            Initiator[] initiators = graph.getStoragePoolBundle().getInitiator();
            if (initiators != null) {
                for (Initiator initiator : initiators) {
                    if (initiator.getHostRef().equals(host.getHostRef())) {
                        InitiatorNodeName initiatorNodeName = initiator.getInitiatorNodeName();
                        ScsiNodeName scsiNodeName = null;
                        IOInterfaceType stpIoInterfaceType = null;
                        IOInterfaceType mtpIoInterfaceType = null;
                        // An initiator node name wrapper supplies both the node name's interface
                        // type and a separate wrapper interface type. Without the wrapper, the
                        // initiator's own node name is used and the second type stays null.
                        if (initiatorNodeName != null) {
                            scsiNodeName = initiatorNodeName.getNodeName();
                            stpIoInterfaceType = initiatorNodeName.getNodeName().getIoInterfaceType();
                            mtpIoInterfaceType = initiatorNodeName.getInterfaceType();
                        } else {
                            scsiNodeName = initiator.getNodeName();
                            stpIoInterfaceType = scsiNodeName.getIoInterfaceType();
                        }
                        String nodeName = null;

                        // Only iscsi and nvmeof produce a node name. Any other type is logged, and
                        // the initiator is still recorded with a null node name.
                        switch (stpIoInterfaceType) {
                            case iscsi  -> nodeName = scsiNodeName.getIscsiNodeName();
                            case nvmeof -> nodeName = scsiNodeName.getNvmeNodeName();

                            default -> LOG.warn("Unhandled stpIoInterfaceType: {}", stpIoInterfaceType );    
                        }

                        finalInitiators.add(initiator);
                        HostSidePort hostSidePort = new HostSidePort(initiator.getId(), stpIoInterfaceType, mtpIoInterfaceType, nodeName, initiator.getLabel());
                        hostSide.add(hostSidePort);
                    }

                }
            }

            // All three lists are freshly built per call, so running this again replaces a host's
            // lists rather than appending duplicates.
            host.setInitiators(finalInitiators);
            host.setPorts(ports);
            host.setHostSidePorts(hostSide);
        }

    }
}
