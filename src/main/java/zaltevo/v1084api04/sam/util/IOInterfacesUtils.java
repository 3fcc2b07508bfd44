/*
 * Builds the display text for the I/O connections of a storage array's drive-tray ESMs.
 * getConnectionsInfo walks every tray that has ESMs and picks a path by each ESM's interface type:
 * the Fibre Channel path (type 2) makes one row from the ESM's channel port, and the SAS path
 * (type 4) makes one row per port returned by getEsmSasPorts. getEsmSasPorts keeps only the
 * expander ports that lead to a controller's expander or to another ESM's expander, plus unmatched
 * ports flagged as miswired, and wraps each in EsmSasPortInfo. getSasAttachedDeviceChannelPort
 * then turns each wrapped port into the "to" column text. All user-visible text comes from
 * Resource lookups, and diagnostics go to Trace level 79.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ChannelPortInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.SasExpanderInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.symbol.ComponentRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.SasAttachedDevice;
import zaltevo.v1084api04.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1084api04.symbol.SasInterface;
import zaltevo.v1084api04.symbol.SasPort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class IOInterfacesUtils {

    /**
     * Widths hold one entry per table column and match the counts below: three columns without
     * trunking, four with the extra trunk-status column.
     */
    static final int[] CONNECTIONS_COLUMNS_WIDTHS = {30, 30, 30};
    static final int[] CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS = {30, 30, 30, 30};
    static final int CONNECTIONS_NUMBER_OF_COLUMNS = 3;
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE = 4;
       
//**************************************************************************************************
    private IOInterfacesUtils() {
        // This constructor is private to prevent instantiation of this utilities class.
    }

//**************************************************************************************************
    public static String getLinkStatus(FibreInterface fibrePort) {
        String linkStatus = null;
        // Status value 1 maps to up, 2 to down and 3 to failed; every other value falls through to
        // the unknown text.
        switch (fibrePort.getLinkStatus().getValue()) {
            case 1:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_UP");
                break;
            case 2:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_DOWN");
                break;
            case 3:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_FAILED");
                break;            
            default:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_UNKNOWN");
                break;
        }
        return linkStatus;
    }//getLinkStatus(zaltevo.v1084api04.symbol.FibreInterface fibrePort)
    
//**************************************************************************************************
    public static String getLinkStatus(SasInterface sasPort) {
        String linkStatus = null;
        // Reads the state of the interface's IOC port rather than a link status, and value 2 maps
        // to degraded here, where the Fibre overload maps it to down.
        switch (sasPort.getIocPort().getState().getValue()) {
            case 1:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_UP");
                break;
            case 2:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_DEGRADED");
                break;
            case 3:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_FAILED");
                break;            
            default:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_UNKNOWN");
                break;
        }
        return linkStatus;
    }//getLinkStatus(zaltevo.v1084api04.symbol.SasInterface sasPort)    
    
//**************************************************************************************************
    public static EsmSasPortInfo[] getEsmSasPorts (EsmInfo esm, 
                                                    StorageArrayInfo array) {
        SasPort sasPort = null;
        SasExpanderInfo esmAttachedExpander = null;
        SasExpanderInfo[] esmAttachedExpanders = null;
        SasExpanderInfo sasExpander = null;
        // The ESM's ref token is compared byte by byte below to tell this ESM's own expanders
        // apart from another ESM's expanders.
        ComponentRef esmRef = esm.getEsmRef();
        EsmSasPortInfo [] sasEsmPortsInfo = null;
        ArrayList tempEsmSasPortList = new ArrayList();
        // Only ESMs of interface type 4 (SAS, per the trace text) are handled. Any other type
        // returns null rather than an empty array, so callers must check for null.
        if (esm.getEsmInterfaceAttributes().getIoInterfaceType().getValue() != 4) {
            if (Trace.isTracing(79) ) {
                Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, " +
                                          "Esm " + esm.getPositionName() + " not SAS interface, not reporting.");
            }
            return null;
        }
        //and now, we want to find only the esm SAS ports 
        //whose attached expander belongs to a controller or to another ESM.
        esmAttachedExpanders = array.getSasExpandersForEsm(esmRef);
        // No expanders means no ports can be reported, so the method returns null, the same result
        // as the wrong-type case.
        if (esmAttachedExpanders == null || esmAttachedExpanders.length == 0) {
            //something went wrong.
            if (Trace.isTracing(79) ) {
                Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, " +
                                          "Esm " + esm.getPositionName() + " cannot find SAS expanders.");
            }
            return null;
        }
        // Every port of every expander on this ESM is examined, so one ESM can yield several
        // entries.
        for (int expanders = 0, expanderPortsNbr; expanders < esmAttachedExpanders.length; expanders++) {
            sasExpander = esmAttachedExpanders[expanders];
            for (expanderPortsNbr = 0; expanderPortsNbr < sasExpander.getExpanderPorts().length; expanderPortsNbr++) {             
                EsmSasPortInfo esmSasPortInfo = null;
                // A null result here is treated as "no attached expander found" for this port,
                // which selects the miswire branch below.
                esmAttachedExpander = sasExpander.getSasExpanderAtPort(expanderPortsNbr,array);
                sasPort = sasExpander.getExpanderPorts()[expanderPortsNbr];
                // A port is kept when its far expander belongs to a controller, or to an ESM whose
                // ref token differs from this one. Ports that link this ESM's own expanders to
                // each other are dropped. For example, with two expanders of four ports each,
                // where two ports reach controller expanders and one reaches a sibling expander of
                // the same ESM, two entries are kept.
                if (esmAttachedExpander != null 
                     && (esmAttachedExpander.getParentController() != null 
                         || (esmAttachedExpander.getParentEsm() != null 
                             && !Arrays.equals(esmRef.getRefToken(), esmAttachedExpander.getParentEsm().getEsmRef().getRefToken())))) {
                    // The four-argument constructor stores the far expander, which
                    // getSasAttachedDeviceChannelPort later uses to name the controller or ESM at
                    // the other end.
                    esmSasPortInfo = new EsmSasPortInfo(esm, sasExpander, expanderPortsNbr, esmAttachedExpander);
                    tempEsmSasPortList.add(esmSasPortInfo);
                } else if (esmAttachedExpander == null 
                           && sasPort.getMiswireType().getValue() != 0
                           && sasPort.getPortTypeData().getPortType().getValue() != 1 
                           && sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 2 
                           && sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 1 ) {
                    //if an attached expander cannot be found, but miswired, 
                    //we have to record such port for reporting.
                    esmSasPortInfo = new EsmSasPortInfo(esm, sasExpander, expanderPortsNbr);
                    // A port with no far expander is recorded only when its miswire type is
                    // nonzero, its port type is not 1, and its attached device type is neither 1
                    // nor 2. The three-argument constructor leaves the attached expander null, so
                    // the "to" text is later built from the port's attached-device data.
                    tempEsmSasPortList.add(esmSasPortInfo);
                } 
                esmSasPortInfo = null;
            }//for expanderPortsNbr
            esmAttachedExpander = null;
        }//for expanders
        // An empty result also returns null, not a zero-length array, so every failure case looks
        // the same to getConnectionsInfo.
        if (tempEsmSasPortList.size() > 0) {
            sasEsmPortsInfo = new EsmSasPortInfo[tempEsmSasPortList.size()];
            tempEsmSasPortList.toArray(sasEsmPortsInfo);
        } else {
            if (Trace.isTracing(79) ) {
                Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, " +
                                          "Esm " + esm.getPositionName() + " No correct SAS ports for ESM are found");
            }
        }
        return sasEsmPortsInfo;
    }

//**************************************************************************************************
    /** Get the connections data as an array list of string arrays appropriate for display in a table.
     */
    public static ArrayList getConnectionsInfo(StorageArrayInfo saInfo) {
        TrayInfo[] trays = saInfo.getTrayInfos();
        ArrayList trayList = new ArrayList();
        EsmInfo[] esms = null;
        EsmSasPortInfo [] sasPorts = null;
        ArrayList returnList = new ArrayList();
        ChannelPortInfo[] channelPorts = saInfo.getChannelPortInfos();   
        // The trunking capability fixes the row width for the whole table: four columns when true,
        // three otherwise. Column index 3 is written only when it is true.
        final boolean trunkingSupported =SamUtilities.getTrunkingCapable(saInfo);
        final int NUMBER_OF_COLUMNS = trunkingSupported?
                    CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE: CONNECTIONS_NUMBER_OF_COLUMNS;
        String [] tempRow = new  String[NUMBER_OF_COLUMNS];
        // A first pass keeps only trays with at least one ESM, so trays without ESMs produce no
        // rows at all.
        for (int trayIndex = 0; trayIndex < trays.length; trayIndex++) {
            if (saInfo.getEsmInfosForTray(trays[trayIndex]).length > 0) {
                trayList.add(trays[trayIndex]);
            }
        }
        //moving from ArrayList to trays.
        TrayInfo traysInfo [] = new TrayInfo[trayList.size()];
        trayList.toArray(traysInfo);
        // Each row is tray id, "from" text, "to" text and, when trunking is supported, trunk
        // status. Rows are added in tray order and then ESM order.
        for (int tray = 0,esmNbr = 0; tray < traysInfo.length; tray++) {
            esms = saInfo.getEsmInfosForTray(traysInfo[tray]);
            for (esmNbr = 0; esmNbr < esms.length; esmNbr++) { 
                int interfaceType = esms[esmNbr].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
                // The Fibre Channel path adds exactly one row per ESM, whether or not its channel
                // port is known.
                if (interfaceType == 2) {
                    ChannelPortInfo esmChannelPort = esms[esmNbr].getEsmChannelPort();
                    if (esmChannelPort != null) {
                        // A fresh array is needed for each row because returnList stores the array
                        // reference; reusing one array would overwrite rows already added.
                        tempRow = new String[NUMBER_OF_COLUMNS];
                        tempRow[0] = Integer.toString(traysInfo[tray].getTrayId());
                        tempRow[1] = MessageFormat.format(Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"), 
                                                                 esms[esmNbr].getPositionName());
                        tempRow[2] = MessageFormat.format(Resource.getString("TO_CONTROLLER_CONNECTIONS"), 
                                                                 new Object[] { esmChannelPort.getChannelPortParentInfo().getPhysicalLocationString(), 
                                                                            Integer.toString(esmChannelPort.getChannel()),
                                                                            esmChannelPort.getPortName()} );
                        // On the Fibre path, an active trunk takes precedence over a miswire, and
                        // a miswire replaces the not-active text instead of being appended to it.
                        if (trunkingSupported) {
                            if (esms[esmNbr].getEsmChannelPort().getIsTrunkActive()) {
                                tempRow[3] = Resource.getString("TRUNK_ACTIVE");
                            } else if (esms[esmNbr].getTrunkMiswire()) {
                                tempRow[3] = Resource.getString("TRUNK_MISWIRED");
                            } else {
                                tempRow[3] = Resource.getString("TRUNK_NOT_ACTIVE");
                            }
                        }
                    } else { // channelPort is null                         
                        // Without a channel port, only the ESM position is known, so the "to" and
                        // trunk columns get placeholder text.
                        tempRow = new String[NUMBER_OF_COLUMNS];
                        tempRow[0] = Integer.toString(traysInfo[tray].getTrayId());
                        tempRow[1] = MessageFormat.format(Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"), 
                                                         esms[esmNbr].getPositionName());
                        tempRow[2] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        if (trunkingSupported) {
                            tempRow[3] = Resource.getString("TRUNKING_NOT_AVAILABLE");
                        }
                        // When tracing, every channel port reference of the array is dumped so
                        // that it can be compared with the ESM's own port reference.
                        if (Trace.isTracing(79) ) {
                            Trace.println(79, "ChannelPort is incorrect for tray " + traysInfo[tray].getTrayId()
                            +" ESM " + esms[esmNbr].getPositionName() 
                            );
                            for (int i = 0; i < channelPorts.length; i++) {
                                Trace.println(79, "Channel port ref # " + i 
                                        + " ref " + Trace.bytesToString(channelPorts[i].getReference().getRawRef()) );
                            }
                            if (interfaceType == 2) {
                                Trace.println(79, "Port for esm # " + esmNbr + " no info, null ");
                                // The ESM record's port reference is printed only when it is not a
                                // null reference.
                                if (! new ManagementObjectReference(esms[esmNbr].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken()).isNull()) {
                                    Trace.println(79, "From  ESM record, ref for channel port " 
                                        + Trace.bytesToString(esms[esmNbr].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken()));
                                }
                            } else {
                                Trace.println(79, "ESM for index " + esmNbr + " interface type: " + interfaceType);
                            }
                        }
                    }
                }// FC path
                else if (interfaceType == 4) {
                    // The SAS path makes one row per reported port. Each row except the last is
                    // added inside the loop when the next one starts, and the last is added at the
                    // common add after the branch. For three ports, rows are added at i=1, at i=2
                    // and after the loop, giving three rows.
                    sasPorts = getEsmSasPorts (esms[esmNbr], saInfo);
                    tempRow = new String[NUMBER_OF_COLUMNS];
                        if (sasPorts != null && sasPorts.length > 0) {
                        for (int i = 0; i < sasPorts.length; i++) {
                            if (i > 0) {
                                returnList.add(tempRow);
                                tempRow = new String[NUMBER_OF_COLUMNS];
                            }
                            tempRow[0] = Integer.toString(traysInfo[tray].getTrayId());                            
                            // getSasChannelPort caches a successful lookup, so these repeated
                            // calls query the array only until a port is found.
                            if (sasPorts[i].getSasChannelPort(saInfo) == null) {
                                tempRow[1] = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
                                                      esms[esmNbr].getPositionName(), Resource.getString("TOPOLOGY_NOT_AVAILABLE"));                            
                            } else {
                                tempRow[1] = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
                                                      esms[esmNbr].getPositionName(), sasPorts[i].getSasChannelPort(saInfo).getPortName());
                            }
                // Here the attached device port channelPort records are filled either by Controller or Drive
                            String channelPortString = IOInterfacesUtils.getSasAttachedDeviceChannelPort (sasPorts[i], saInfo);
                            tempRow[2] = channelPortString;
                            // On the SAS path, the trunk column first gets active, not active or
                            // not available from the channel port. A miswire on the ESM is then
                            // appended with " - ", so "not available - miswired" is possible.
                            if(trunkingSupported) {
                                ChannelPortInfo sasChannelPort = sasPorts[i].getSasChannelPort(saInfo);
                                if (sasChannelPort == null) {
                                    tempRow[3] = Resource.getString("TRUNKING_NOT_AVAILABLE");
                                } else {
                                    tempRow[3] = sasChannelPort.getIsTrunkActive() 
                                              ? Resource.getString("TRUNK_ACTIVE") : Resource.getString("TRUNK_NOT_ACTIVE");
                                }
                                if (esms[esmNbr].getTrunkMiswire()) {
                                    tempRow[3] += " - " + Resource.getString("TRUNK_MISWIRED");
                                }
                            }
                        }//for sasPorts
                    } else {
                        // When no SAS ports qualify, a single placeholder row is still produced
                        // for the ESM.
                        tempRow[0] = Integer.toString(traysInfo[tray].getTrayId());
                        tempRow[1] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        tempRow[2] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        if (trunkingSupported) {
                            tempRow[3] = Resource.getString("TRUNKING_NOT_AVAILABLE");
                        }
                    }
                } else {
                    // ESMs of any other interface type are skipped; the continue bypasses the add
                    // below, so they add no row.
                    continue;
                }
                returnList.add(tempRow);
            }//For ESM
        }//for tray
                 
        // Every element of the returned list is a String array of NUMBER_OF_COLUMNS entries.
        return returnList;
    }//getConnectionsInfo (StorageArrayInfo)

//**************************************************************************************************
    public static String getSasAttachedDeviceChannelPort (EsmSasPortInfo sasPort, 
                                                            StorageArrayInfo currentStorageArray) {
        SasPort esmAttachedDevicePort = null;
        SasExpanderInfo esmAttachedExpanderInfo = null;
        esmAttachedDevicePort = sasPort.getSasPort();
        esmAttachedExpanderInfo = sasPort.getAttachedSasExpanderInfo();
        int peerChannel = 0;
        String attachedChannelPortLabel = "";
        String attachedChannelPortString = "";
        String esmAttachedDeviceString = "";
        ControllerInfo controller = null;
        ChannelPortInfo attachedChannelPort = null;
        LocationInfo controllerLocation = null;

        // The ESM record is used here only for the trace message below.
        EsmInfo esmInfo = currentStorageArray.getEsmInfoFor(sasPort.getEsmRef());
        //sasPort is ESM SasPortInfo, 
        //it's an ESM in the shelf, connected to the drive port;
        //we are looking for the drive port record.
        //     Controllers are not peripherials for the tray devices, 
        //     but they are connected to them.
    
        SasAttachedDevice esmAttachedDevice = esmAttachedDevicePort.getAttachedDevice();
        SasAttachedDeviceTypeData esmAttachedDeviceTypeData = esmAttachedDevice.getSasAttachedDeviceData();
        // The peer channel comes from the attached device and appears in the controller texts.
        peerChannel = esmAttachedDevice.getChannel();                    
        // The attached channel port is the far expander's port that leads back to this port's
        // expander. If it is missing, the label falls back to the unknown text.
        attachedChannelPort = sasPort.getAttachedDeviceChannelPort(currentStorageArray);
        if (attachedChannelPort != null) {
            attachedChannelPortLabel = attachedChannelPort.getPortName();
        } else {
            attachedChannelPortLabel = Resource.getString("UNKNOWN");
        }
        // When an attached expander is known, its parent type alone decides the text and the
        // method returns there. The device-type switch further down runs only for ports recorded
        // without an attached expander.
        if (esmAttachedExpanderInfo != null) {
            //channel could be controller channel, but for special message about SAS expander
            switch (esmAttachedExpanderInfo.getParent().getExpanderParentType().getValue()){
                case 2:
                    controller = esmAttachedExpanderInfo.getParentController();
                    if (controller != null) {
                        controllerLocation = controller.getLocationInfo();
                    } else {
                        Trace.println(79, "IOInterfaceUtils.IOInterfaceUtils.getSasAttachedDeviceChannelPort, "
                                                   + "SAS Port controllerInfo is null");
                    }
                    // The controller text is built in two steps: the slot name is formatted first
                    // and then inserted, with the channel and port label, into the same pattern
                    // the Fibre path uses for its "to" column.
                    esmAttachedDeviceString = MessageFormat.format(Resource.getString("SAS_CONTROLLER"), 
                                                    controller.getControllerSlotName());
                    return MessageFormat.format(Resource.getString("TO_CONTROLLER_CONNECTIONS"), 
                                                   esmAttachedDeviceString, Integer.toString(peerChannel), attachedChannelPortLabel);
                case 3:
                    EsmInfo esmAttached = esmAttachedExpanderInfo.getParentEsm();
                    if (esmAttached != null) {
                        controllerLocation = esmAttached.getLocationInfo();
                    } else {
                        Trace.println(79, "IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port Expander/ESM componentRef is null");                          
                    }
                    // The tray id is taken from the far ESM's location, followed by that ESM's
                    // position and the attached port label.
                    return MessageFormat.format(Resource.getString("TO_SAS_ESM_CONNECTIONS"), new String[]{String.valueOf(controllerLocation.getTrayInfo().getTrayId()),
                                                                                     esmAttached.getPositionName(),
                                                                                     attachedChannelPortLabel});
                default:
                    Trace.println(79, "IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port Expander/Unknown parent");
                    return Resource.getString("TOPOLOGY_NOT_AVAILABLE");
            }                            
        }
        if (Trace.isTracing(79)) {
            Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, no data about attached SAS expander for esm ref " 
                              + Trace.bytesToString(sasPort.getEsmRef().getRefToken()) + " Location " + esmInfo.getPositionName () 
                              + " Channel Port Ref " + Trace.bytesToString(sasPort.getEsmSasChannelPortRef().getRawRef()) );
        }
        // Without an attached expander, the attached-device type data decides the text. Type 4
        // looks up the local controller and falls through to type 5, where the alternate
        // controller is used if no controller was found. Type 6 formats the remote host port
        // address as colon-separated hex, and any other type gives the unknown text.
        switch (esmAttachedDeviceTypeData.getType().getValue()){
            case 4:
                controller = currentStorageArray.getControllerInfoFor(esmAttachedDeviceTypeData.getLocalController());
                //fall through
            case 5:
                // For type 5, controller is still null at this point, because it starts as null
                // and the attached-expander branch returned before reaching here. Type 5 therefore
                // always uses the alternate controller.
                if (controller == null) {
                    controller = currentStorageArray.getControllerInfoFor(esmAttachedDeviceTypeData.getAlternateController());
                }
                attachedChannelPortString = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"), 
                                                controller.getControllerSlotName(), String.valueOf(peerChannel));
                if (Trace.isTracing(79)) {
                   Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, incorrect attached device type SAS_ATTACHED_DEV_..._CONTROLLER");
                } 
                break;
            case 6:
                attachedChannelPortString = MessageFormat.format(Resource.getString("HOST_ADAPTER_PORT"), 
                        Convert.toHexWithColonSeparator(esmAttachedDeviceTypeData.getRemoteHostPortAddress().getValue()));
                if (Trace.isTracing(79)) {
                    Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, incorrect attached device type SAS_ATTACHED_DEV_HOST");
                }
                break;
            default:
                attachedChannelPortString = Resource.getString("UNKNOWN");
                if (Trace.isTracing(79)) {
                    Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, attached device type is Unknown");
                }
        }
        return attachedChannelPortString;
    } //getSasAttachedDeviceChannelPort

//**************************************************************************************************
    public static String formatLoopID(int rawID) {
        // The result is the raw loop ID in decimal, a slash resource, a hex prefix resource, and
        // then the uppercase hex of the value SamUtilities.getAL_PL derives from that raw ID.
        StringBuffer loopIDStr = new StringBuffer();
        int arbitratedLoopPhysicalAddress = SamUtilities.getAL_PL(rawID);
        loopIDStr.append(Integer.toString(rawID));
        loopIDStr.append(Resource.getString("FORWARD_SLASH"));
        loopIDStr.append(Resource.getString("HEX_PREFIX"));
        loopIDStr.append(Integer.toHexString(arbitratedLoopPhysicalAddress).toUpperCase());
        return loopIDStr.toString();
    } 

//**************************************************************************************************
    static final class EsmSasPortInfo {
        /**
         * Filled lazily by getSasChannelPort and kept once a lookup succeeds.
         */
        private ChannelPortInfo mi_SasChannelPortInfo = null;
        /**
         * Built at construction from the port's channel port ref token; getEsmSasChannelPortRef
         * returns it for trace output.
         */
        private ManagementObjectReference mi_SasChannelPortRef = null;
        private SasPort mi_SasPort = null;
        /**
         * Set only by the four-argument constructor. It stays null for ports recorded as miswired
         * without a far expander, and that null sends getSasAttachedDeviceChannelPort to its
         * device-type fallback.
         */
        private SasExpanderInfo mi_AttachedSasExpanderInfo = null;
        private ComponentRef mi_EsmRef = null;  
        
    //**************************************************************************************************
        EsmSasPortInfo(zaltevo.v1084api04.sam.jal.EsmInfo esm, 
                       zaltevo.v1084api04.sam.jal.SasExpanderInfo esmAttachedExpander, 
                       int esmPortNumber) {
            mi_EsmRef = esm.getEsmRef();
            // The port is taken by index from the expander's port array, so esmPortNumber must be
            // within that array's range.
            mi_SasPort = esmAttachedExpander.getExpanderPorts()[esmPortNumber];
            mi_SasChannelPortRef = new ManagementObjectReference(mi_SasPort.getChannelPortRef().getRefToken());
        }

    //**************************************************************************************************
        EsmSasPortInfo(zaltevo.v1084api04.sam.jal.EsmInfo esm, 
                       zaltevo.v1084api04.sam.jal.SasExpanderInfo esmAttachedExpander, 
                       int esmPortNumber, 
                       zaltevo.v1084api04.sam.jal.SasExpanderInfo attachedExpander) {
            // Delegates the common setup first, then stores the far expander, so both constructors
            // leave the same base fields set.
            this(esm, esmAttachedExpander, esmPortNumber);
            mi_AttachedSasExpanderInfo = attachedExpander;
        }

    //**************************************************************************************************
        SasPort getSasPort() {
            return mi_SasPort;
        }

    //**************************************************************************************************
        SasExpanderInfo getAttachedSasExpanderInfo() {
            return mi_AttachedSasExpanderInfo;
        }

    //**************************************************************************************************
        ChannelPortInfo getSasChannelPort(StorageArrayInfo array) {
            // Null doubles as "not cached yet", so a failed lookup is retried, and traced again,
            // on every call.
            if (mi_SasChannelPortInfo == null) {
                mi_SasChannelPortInfo = array.getChannelPortInfoFor(mi_SasPort.getChannelPortRef());
                if (mi_SasChannelPortInfo == null) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "IOInterfacesUtils, EsmPortInfo,  SAS channel port ref is incorrect, ref " 
                                                  + Trace.bytesToString(mi_SasPort.getChannelPortRef().getRefToken()));
                    }
                }
                    
            }
            return mi_SasChannelPortInfo;
        }

    //**************************************************************************************************
        ComponentRef getEsmRef() {
            return mi_EsmRef;
        }

    //**************************************************************************************************
        ManagementObjectReference getEsmSasChannelPortRef () {
            return mi_SasChannelPortRef;
        }
        
    //**************************************************************************************************
    // @return channel port info of the attached expander's port that leads back to this port's
    // own expander, or null if there is no attached expander or no such port.
        ChannelPortInfo getAttachedDeviceChannelPort(StorageArrayInfo array) {
            ChannelPortInfo attachedDeviceChannelPortInfo = null;
            SasExpanderInfo expander = null;
            ComponentRef attachedDeviceParent = null;            
            if (mi_AttachedSasExpanderInfo == null) { 
                return attachedDeviceChannelPortInfo;
            }
            // This port's own parent expander is what the far expander's ports must lead back to.
            // An empty ref token is treated like a missing one.
            attachedDeviceParent = mi_SasPort.getParent().getExpander();
            if (attachedDeviceParent == null || attachedDeviceParent.getRefToken().length == 0) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "IOInterfacesUtils, EsmPortInfo,  getAttachedDeviceChannelPort the port parent has to be an Expander, and it is not!");
                }
                return null;
            }
            // The far expander's ports are scanned for one whose neighbouring expander equals this
            // port's parent. The first match wins, and its channel port is looked up in the array.
            for (int portNumber = 0; portNumber < mi_AttachedSasExpanderInfo.getExpanderPorts().length; portNumber++) {
                expander = mi_AttachedSasExpanderInfo.getSasExpanderAtPort(portNumber,array);
                if (expander != null && expander.getReference().equals(attachedDeviceParent)) {
                    attachedDeviceChannelPortInfo = array.getChannelPortInfoFor(
                            mi_AttachedSasExpanderInfo.getExpanderPorts()[portNumber].getChannelPortRef());
                    Trace.println(79, "IOInterfacesUtils, EsmPortInfo,  getAttachedDeviceChannelPort, return channelPortInfo for ref "
                            + mi_AttachedSasExpanderInfo.getExpanderPorts()[portNumber].getChannelPortRef());
                    return attachedDeviceChannelPortInfo;
                }
            }
            if (Trace.isTracing(79)) {
                Trace.println(79, "IOInterfacesUtils, EsmPortInfo,  getAttachedDeviceChannelPort is not found, return null ");
            }
            return null;
        }
        
    }
}
