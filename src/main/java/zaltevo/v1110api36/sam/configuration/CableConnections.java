/*
 * Builds a readable description of a cabled SAS path that starts at a controller's SAS port and
 * follows expander out ports down the chain, joining the hops with " >> ". getConnectionString
 * writes the controller segment first. buildConnectionString then works recursively: for each
 * expander it finds the port facing the previous device, appends that expander's ESM segment
 * through buildPortConnections and getESMPortString, and moves on through the expander's
 * external-out port. Port numbers come from phy identifier ranges that depend on the tray type.
 * The only shared state is the StorageArrayInfo given to the constructor, which resolves refs to
 * channel port, expander and controller info.
 */
package zaltevo.v1110api36.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ChannelPortInfo;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.EsmInfo;
import zaltevo.v1110api36.sam.jal.SasExpanderInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.symbol.ComponentRef;
import zaltevo.v1110api36.symbol.ControllerRef;
import zaltevo.v1110api36.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1110api36.symbol.SasPhy;
import zaltevo.v1110api36.symbol.SasPort;
import zaltevo.v1110api36.symbol.SasPortProviderDevice;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * This class is intended to get the cable connections of the cables in cabled mode.
 */
public class CableConnections {
    /**
     * Inclusive phy identifier bounds, taken in pairs. Each port number covers four consecutive
     * phys, such as 12 to 15 or 32 to 35, and which groups map to ports 1 to 3 depends on the tray
     * type.
     */
    final static int PHY_ID_12 = 12;

    final static int PHY_ID_15 = 15;

    final static int PHY_ID_16 = 16;

    final static int PHY_ID_19 = 19;

    final static int PHY_ID_20 = 20;

    final static int PHY_ID_23 = 23;

    final static int PHY_ID_24 = 24;

    final static int PHY_ID_27 = 27;

    final static int PHY_ID_28 = 28;

    final static int PHY_ID_31 = 31;

    final static int PHY_ID_32 = 32;

    final static int PHY_ID_35 = 35;

    /**
     * Placed before every expander segment, so the result reads as controller >> first ESM >> next
     * ESM and so on.
     */
    final static String SEPRATOR = " >> ";

    final static String PORT_1 = "1";

    final static String PORT_2 = "2";

    final static String PORT_3 = "3";

    final static String MISWIRED_NONE = "None";

    final static String MISWIRED_ESM = "Esm";

    final static String MISWIRED_DRIVEPORT = "Drive Port";

    final static String MISWIRED_HOSTPORT = "Host Port";

    final static String MISWIRED_TOPOLOGY = "Topology";

    // Array Info
    private StorageArrayInfo m_StorageArrayInfo         = null;

    /**
     * Constructor for the CableConnections.
     *
     * @param storageArrayInfo StorageArrayInfo
     */
    public CableConnections(StorageArrayInfo storageArrayInfo) {
        // Every lookup in this class goes through this field, so getConnectionString dereferences
        // it on each call and it must be non-null.
        m_StorageArrayInfo = storageArrayInfo;
    }

    /**
     * Method used for getting the connection specification for the controller.
     * This will explore all of the devices beneath this controller, form a connection specification tree and create the string.
     *
     * @param sasPort - sasPort
     * @return String
     */
    public String getConnectionString(SasPort sasPort) {
        StringBuilder connectionString = new StringBuilder();
        SasExpanderInfo attachedExpanderInfo = null;
        // Resolved only to supply the channel number shown in the controller segment.
        ChannelPortInfo channelPortInfo = m_StorageArrayInfo.getChannelPortInfoFor(sasPort.getChannelPortRef());
        // attached device type 3 = expander
        if (sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() == 3) {
            connectionString.append(buildCtrlPortString(sasPort, channelPortInfo.getChannel()));
            attachedExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(sasPort.getAttachedDevice().
                    getSasAttachedDeviceData().getExpander());
            // Appends one segment per cascaded expander after the controller segment built just
            // above.
            buildConnectionString(attachedExpanderInfo, sasPort, connectionString);
        }
        return connectionString.toString();
    }

    /**
     * Method used for building the connection specification recursively.
     * This will explore all of the expanders beneath top controller.
     *
     * @param attachedExpanderInfo - ExpanderInfo
     * @param sasPort - sasPort
     * @param connectionString - StringBuilder
     */
    private void buildConnectionString(SasExpanderInfo attachedExpanderInfo, SasPort sasPort, StringBuilder connectionString) {
        SasPort attachedInPort = null;
        SasPort attachedOutPort = null;
        SasAttachedDeviceTypeData attachedDevice = null;
        // A null expander, for example a ref that StorageArrayInfo could not resolve, ends the
        // walk and keeps whatever text has already been appended.
        if (attachedExpanderInfo != null) {
            if (sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() == 3) {
               // Looks for the port on this expander that is cabled back to sasPort's owner, which
               // is the controller on the first call and the upstream expander afterwards. With no
               // such port the chain cannot be linked, so the walk stops here.
               attachedInPort = getAttachedPort(sasPort.getParent(), attachedExpanderInfo);
               if (attachedInPort == null) {
                   return;
               }
               // Appends this expander's ESM segment and returns its external-out port, or null
               // when it has none.
               attachedOutPort = buildPortConnections(attachedExpanderInfo, attachedInPort, connectionString);
               if (attachedOutPort != null) {
                   attachedDevice = attachedOutPort.getAttachedDevice().getSasAttachedDeviceData();
                   // The walk continues only when the out port leads to another expander; any
                   // other device ends the chain after this segment.
                   if (attachedDevice.getType().getValue() == 3) {
                       // When the out port's miswire type value is 0, a severe trace is logged and
                       // the walk stops, leaving earlier segments in the string.
                       if (attachedOutPort.getMiswireType().getValue() == 0) {
                           Trace.getComponent(79).println(Level.SEVERE,
                                   "SAS miswire issue detected.");
                           return;
                       }
                       // Recurses with attachedOutPort as the new sasPort, so its parent, this
                       // expander, is what getAttachedPort matches on the next expander. Recursion
                       // depth equals the number of cascaded expanders.
                       buildConnectionString(m_StorageArrayInfo.getSasExpanderFor(attachedDevice.getExpander()),
                               attachedOutPort, connectionString);
                   }
               }
               else if (attachedOutPort == null) {
                   return;
               }
            }
        }
    }

    /** method used for build port connections.
     * @param expanderInfo - SasExpanderInfo
     * @param attachedInPort - SasPort
     * @param connectionString - StringBuilder
     * @return SasPort
     */
    private SasPort buildPortConnections(SasExpanderInfo expanderInfo, SasPort attachedInPort, StringBuilder connectionString) {
        SasPort attachedOutPort = null;
        SasAttachedDeviceTypeData attachedDevice = null;
        // A null expander appends nothing and returns null.
        if (expanderInfo != null) {
           // Takes the first external-out port in array order, as getOutPort returns it.
           attachedOutPort = getOutPort(expanderInfo);
           if (attachedOutPort != null) {
               attachedDevice = attachedOutPort.getAttachedDevice().getSasAttachedDeviceData();
               // If the out port leads to an expander, the segment names both the in and out
               // ports. If it leads to another device type, no segment is appended for this
               // expander, but the port is still returned so the caller can end the chain.
               if (attachedDevice.getType().getValue() == 3) {
                   connectionString.append(SEPRATOR);
                   connectionString.append(getESMPortString(attachedInPort, attachedOutPort, expanderInfo));
               }
           }
           else {
               // With no out port this expander is the last in the chain, so its segment shows
               // only the in port.
               connectionString.append(SEPRATOR);
               connectionString.append(getESMPortString(attachedInPort, null, expanderInfo));
           }
        }
        return attachedOutPort;
    }

    /** method used forgetting the ESM port string.
     * @param inPort - inPort
     * @param outPort - outPort
     * @param expanderInfo - SasExpanderInfo
     * @return String esmPorts
     */
    private String getESMPortString(SasPort inPort, SasPort outPort, SasExpanderInfo expanderInfo) {
        String inPortName = null;
        String outPortName = null;
        // get the ESM PortName
        EsmInfo esm = expanderInfo.getParentEsm();
        // An expander with no parent ESM gives a null segment.
        if (esm == null) {
            return null;
        }
        // The tray name comes from the ESM's parent and leads each segment.
        String trayName = esm.getParent().getName();
        if (inPort != null) {
            // Each port label fills the ESM pattern with the ESM position name and the channel
            // port name. The tray type used for numbering is read from the expander.
            inPortName = MessageFormat.format(Resource.getString("ESM"), esm.getPositionName(),
                    getChannelPortName(inPort, getTrayType(expanderInfo)));
        }
        if (outPort != null) {
            outPortName = MessageFormat.format(Resource.getString("ESM"), esm.getPositionName(),
                    getChannelPortName(outPort, getTrayType(expanderInfo)));
        }

        // The pattern is chosen by which ports are present: two ports use TWO_PORT_CONNECTION, a
        // single port uses ONE_PORT_CONNECTION, and none returns null.
        if (inPort != null && outPort != null) {
            return MessageFormat.format(Resource.getString("TWO_PORT_CONNECTION"), trayName, inPortName, outPortName);
        }
        if (inPort != null && outPort == null) {
            return MessageFormat.format(Resource.getString("ONE_PORT_CONNECTION"), trayName, inPortName);
        }
        if (inPort == null && outPort != null) {
            return MessageFormat.format(Resource.getString("ONE_PORT_CONNECTION"), trayName, outPortName);
        }

        return null;
    }

    /**
     *   * Gets the sasPort in out mode for the given expander.
     *     @param expanderInfo - expanderInfo
     * @return Expander - SasPort
     */
    private SasPort getOutPort(SasExpanderInfo expanderInfo) {
        // Scans in array order and returns the first external-out port. It returns null when none
        // exists, which buildPortConnections treats as the end of the chain.
        SasPort[] sasPorts = expanderInfo.getExpanderPorts();
        for (SasPort sasPort : sasPorts) {
            // port mode 3 = external out
            if (sasPort.getPortMode().getValue() == 3) {
                return sasPort;
            }
        }
        return null;
    }

    /** method used for getting the trayType.
     * @param expander - ExpanderInfo
     * @return int tray type
     */
    private int getTrayType(SasExpanderInfo expander) {
        // A value of 0 is kept when the parent type is neither 4 nor 3. getPortNumber has no case
        // for 0, so such ports log a severe trace and show NOT_AVAILABLE.
        int trayType = 0;
        // Parent type 4 reads the tray from the parent drawer's location, and parent type 3 reads
        // it from the parent ESM's location.
        int expanderParentType = expander.getParent().getExpanderParentType().getValue();
        if (expanderParentType == 4) {
            trayType = expander.getParentDrawer().getLocationInfo().getTrayInfo().getType().getValue();
        } else if (expanderParentType == 3) {
            trayType = expander.getParentEsm().getLocationInfo().getTrayInfo().getType().getValue();
        }
        return trayType;
    }

    /** method used for getting the port number.
     * @param sasPhys    -  SasPhy
     * @param trayType -   trayType
     * @return String  portNumber
     */
    private String getPortNumber(SasPhy[] sasPhys, int trayType) {
        String channel = Resource.getString("NOT_AVAILABLE");
        // Tray types 17 and 19 share the Ebbets phy ranges, 18 and 20 share Camden, and 23 uses
        // Wembley. Any other type keeps the NOT_AVAILABLE default after logging.
        switch (trayType) {
          case 17:
          case 19:
               channel = getPortNumberForEbbets(sasPhys);
               break;
          case 18:
          case 20:
               channel = getPortNumberForCamden(sasPhys);
               break;
          case 23:
               channel = getPortNumberForWembley(sasPhys);
               break;
          default:
            Trace.getComponent(79).println(Level.SEVERE,
                    "IOInterfacesUtils.invalid tray type.");
        }
        return channel;
    }

    /** Method used for getting  port Number for Wembley.
     * @param sasPhys - sasPhy
     * @return portNumbber
     */
    private String getPortNumberForWembley(SasPhy[] sasPhys) {
        // The first phy whose identifier falls in a range decides the port. Example: phys 8 and 21
        // give port 1, because 8 matches nothing and 21 lies in 20 to 23. NOT_AVAILABLE is
        // returned only if no phy matches, including for an empty array.
        int sasphyID = 0;
        for (SasPhy sasPhy : sasPhys) {
            sasphyID = sasPhy.getPhyIdentifier();
            if ((sasphyID >= PHY_ID_20) && (sasphyID <= PHY_ID_23)) {
                return PORT_1;
            } else if ((sasphyID >= PHY_ID_24) && (sasphyID <= PHY_ID_27)) {
                return PORT_2;
            } else if ((sasphyID >= PHY_ID_28) && (sasphyID <= PHY_ID_31)) {
                return PORT_3;
            }
        }
        return Resource.getString("NOT_AVAILABLE");
    }

    /** Method used for getting  port Number for Camden.
     * @param sasPhys - sasPhy
     * @return portNumbber
     */
    private String getPortNumberForCamden(SasPhy[] sasPhys) {
        // Same scan as the Wembley method, shifted up four phys: 24 to 27 is port 1, 28 to 31 is
        // port 2 and 32 to 35 is port 3. Phy 21 therefore matches nothing here.
        int sasphyID = 0;
        for (SasPhy sasPhy : sasPhys) {
            sasphyID = sasPhy.getPhyIdentifier();
            if ((sasphyID >= PHY_ID_24) && (sasphyID <= PHY_ID_27)) {
                return PORT_1;
            } else if ((sasphyID >= PHY_ID_28) && (sasphyID <= PHY_ID_31)) {
                return PORT_2;
            } else if ((sasphyID >= PHY_ID_32) && (sasphyID <= PHY_ID_35)) {
                return PORT_3;
            }

        }
        return Resource.getString("NOT_AVAILABLE");
    }

    /** Method used for getting port Number for EBBETS.
     * @param sasPhys - sasPhy
     * @return portNumbber
     */
    private String getPortNumberForEbbets(SasPhy[] sasPhys) {
        // Same scan with the lowest ranges: 12 to 15 is port 1, 16 to 19 is port 2 and 20 to 23 is
        // port 3. Phy 21 gives port 3 here but port 1 under the Wembley method.
        int sasphyID = 0;
        for (SasPhy sasPhy : sasPhys) {
            sasphyID = sasPhy.getPhyIdentifier();
            if ((sasphyID >= PHY_ID_12) && (sasphyID <= PHY_ID_15)) {
                return PORT_1;
            } else if ((sasphyID >= PHY_ID_16) && (sasphyID <= PHY_ID_19)) {
                return PORT_2;
            } else if ((sasphyID >= PHY_ID_20) && (sasphyID <= PHY_ID_23)) {
                return PORT_3;
            }
        }
        return Resource.getString("NOT_AVAILABLE");
    }

    /**
     * @param sasPort - sasPort
     * @param trayType - trayType
     * @return portName
     */
    private String getChannelPortName(SasPort sasPort, int trayType) {
        // Mode 2 is labelled external in and mode 3 external out, each followed by the port number
        // derived from the port's phys. Any other mode returns NOT_AVAILABLE without examining
        // phys.
        switch (sasPort.getPortMode().getValue()) {
            case 2:
                return MessageFormat.format(Resource.getString("SAS_PORT"),
                        Resource.getString("SAS_PORT_MODE_EXTERNAL_IN"), getPortNumber(sasPort.getSasPhys(), trayType));
            case 3:
                return MessageFormat.format(Resource.getString("SAS_PORT"),
                        Resource.getString("SAS_PORT_MODE_EXTERNAL_OUT"), getPortNumber(sasPort.getSasPhys(), trayType));
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * @param sasPort - sasPort
     * @param channel - channel
     * @return ctrlConnectionString
     */
    private String buildCtrlPortString(SasPort sasPort, int channel) {
        // The controller pattern receives the owning device's name, a mode label and the channel.
        // MessageFormat applies locale number formatting to the integer channel.
        switch (sasPort.getPortMode().getValue()) {
            case 2:
                return MessageFormat.format(Resource.getString("CTRL_CONNECTION_STRING"), getParent(sasPort.getParent()), Resource
                        .getString("SAS_PORT_MODE_EXTERNAL_IN"), channel);
            case 3:
                return MessageFormat.format(Resource.getString("CTRL_CONNECTION_STRING"), getParent(sasPort.getParent()), Resource
                        .getString("SAS_PORT_MODE_EXTERNAL_OUT"), channel);
            default:
            // An unrecognised mode is logged but still yields a full segment, using the
            // unknown-mode label.
            Trace.getComponent(79).println(Level.SEVERE,
                    "IOInterfacesUtils. invalid sas port mode.");
            return MessageFormat.format(Resource.getString("CTRL_CONNECTION_STRING"), getParent(sasPort.getParent()), Resource
                    .getString("SAS_PORT_MODE_UNKNOWN"), channel);
        }
    }

    /**
     * Finds the port on attachedExpander whose attached device is portProvider. A controller
     * provider matches a local or alternate controller ref, and an expander provider matches an
     * expander ref. Ref tokens are compared byte by byte, and the first matching port in array
     * order wins. Returns null when the expander is null, when the provider type is neither 1 nor
     * 3, or when no port matches.
     */
    private SasPort getAttachedPort(SasPortProviderDevice portProvider, SasExpanderInfo attachedExpander) {
        ControllerRef controllerRef = null;
        ComponentRef componentRef = null;
        SasAttachedDeviceTypeData attachedData = null;
        int deviceType = 1;
        // This is read before the null check on attachedExpander, so portProvider must be non-null
        // even when the expander is null.
        int portProviderType = portProvider.getType().getValue();
        if (attachedExpander == null) {
            return null;
        }
        // Only one of the two refs is set. Case branches for the other kind of device therefore
        // never match: a controller provider can never match an expander-attached port.
        if (portProviderType == 1) {
            controllerRef = portProvider.getController();
        } else if (portProviderType == 3) {
            componentRef = portProvider.getExpander();
        } else {
            return null;
        }
        SasPort[] sasPorts = attachedExpander.getExpanderPorts();
        for (SasPort sasPort : sasPorts) {
            deviceType = sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue();
            attachedData = sasPort.getAttachedDevice().getSasAttachedDeviceData();
            switch (deviceType) {
                case 3:
                    if (componentRef != null) {
                        if (Arrays.equals(attachedData.getExpander().getRefToken(), componentRef.getRefToken())) {
                            return sasPort;
                        }
                    }
                    break;
                case 4:
                    if (controllerRef != null) {
                        if (Arrays.equals(attachedData.getLocalController().getRefToken(), controllerRef.getRefToken())) {
                            return sasPort;
                        }
                    }
                    break;
                case 5:
                    if (controllerRef != null) {
                        if (Arrays.equals(attachedData.getAlternateController().getRefToken(), controllerRef.getRefToken())) {
                            return sasPort;
                        }
                    }
                    break;
                // Ports attached to any other device type are logged and skipped, and the scan
                // continues with the next port.
                default:
                    Trace.getComponent(79).println(Level.SEVERE,
                            "IOInterfacesUtils. invalid attached device type object.");
                    break;
            }
        }
        return null;
    }

    /**
     * @param portProvider - sasPortProviderDevice
     * @return String
     */
    private String getParent(SasPortProviderDevice portProvider) {
        // The default covers unresolved refs as well as unknown provider types.
        String parentString = Resource.getString("NOT_AVAILABLE");
        switch (portProvider.getType().getValue()) {
            case 1:
                ControllerInfo controller = m_StorageArrayInfo.getControllerInfoFor(portProvider.getController());
                if (controller != null) {
                    // A controller is named by filling the SAS_CONTROLLER pattern with its slot
                    // name.
                    parentString = MessageFormat.format(Resource.getString("SAS_CONTROLLER"), controller.getControllerSlotName());
                }
                break;
            case 3:
                SasExpanderInfo expanderInfo = m_StorageArrayInfo.getSasExpanderFor(portProvider.getExpander());
                if (expanderInfo != null) {
                    // An expander is named by its parent ESM, so this expects that ESM to be
                    // present.
                    parentString = expanderInfo.getParentEsm().getESMName();
                }
                break;
            default:
                parentString = Resource.getString("NOT_AVAILABLE");
                break;
        }
        return parentString;
    }
}
