/*
 * Builds the rows of a table that shows how each drive tray's ESMs are cabled to controllers or to
 * other ESMs, for both Fibre Channel and SAS interface types. getConnectionsInfo keeps only trays
 * that have ESMs and adds one row for each FC ESM. For a SAS ESM it asks getEsmSasPorts which
 * expander ports to report, wraps each in an EsmSasPortInfo, and adds one row per port. It then
 * calls getSasAttachedDeviceChannelPort to describe the far end of each link. Each row has three
 * or four String columns, with the fourth holding trunk status when SamUtilities reports the array
 * as trunking capable. formatLoopID is a separate helper that renders a loop ID together with its
 * converted hex value.
 */
package zaltevo.v1086api28.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ChannelPortInfo;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.EsmInfo;
import zaltevo.v1086api28.sam.jal.LocationInfo;
import zaltevo.v1086api28.sam.jal.ManagementObjectReference;
import zaltevo.v1086api28.sam.jal.SasExpanderInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.TrayInfo;
import zaltevo.v1086api28.symbol.ComponentRef;
import zaltevo.v1086api28.symbol.Convert;
import zaltevo.v1086api28.symbol.SasAttachedDevice;
import zaltevo.v1086api28.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1086api28.symbol.SasPort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * Encapsulates I/O interfaces utility functions.
 */
public class IOInterfacesUtils
{
    /**
     * Widths for the three-column layout, one entry per column, so its length matches
     * CONNECTIONS_NUMBER_OF_COLUMNS.
     */
    static final int[] CONNECTIONS_COLUMNS_WIDTHS =
        {30, 30, 30};
    /**
     * Widths for the four-column layout used when the array is trunking capable; the extra column
     * holds trunk status.
     */
    static final int[] CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS =
        {30, 30, 30, 30};
    /**
     * getConnectionsInfo sizes every row array with this value unless the array is trunking
     * capable.
     */
    static final int CONNECTIONS_NUMBER_OF_COLUMNS = 3;
    /**
     * Row size for trunking-capable arrays; rowData[3] is written only when this size is in use,
     * so index 3 is always in range.
     */
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE = 4;
        

    /**
     * Prevent Instantiation.
     */
    private IOInterfacesUtils()
    {
    }


    /**
     * Class for SAS - ESM multi-port connection.
     * Class encapsulates behavior to return interface type - channel port
     * connection information for SAS.
     */
    static final class EsmSasPortInfo
    {
        /**
         * Filled on the first getSasChannelPort call that finds a match; a failed lookup leaves it
         * null, so the next call looks it up again.
         */
        private ChannelPortInfo m_SasChannelPortInfo = null;
        /**
         * Built from the SAS port's channel port token, and read only to trace a missing expander
         * in getSasAttachedDeviceChannelPort.
         */
        private ManagementObjectReference m_SasChannelPortRef = null;
        private SasPort m_SasPort = null;
        /**
         * Null when the three-argument constructor is used; getAttachedDeviceChannelPort then
         * returns null and getSasAttachedDeviceChannelPort falls back to the attached-device type.
         */
        private SasExpanderInfo m_AttachedSasExpanderInfo = null;
        private ComponentRef m_EsmRef = null;

        /**
         * Creates an instance of EsmSasPortInfo.
         *
         * @param esm Esm info.
         * @param sasExpander Sas expander info.
         * @param sasPortIndex int of sas port index.
         */
        EsmSasPortInfo(EsmInfo esm, SasExpanderInfo sasExpander,
            int sasPortIndex)
        {
            // esm and sasExpander must be non-null, and sasPortIndex must be a valid index into
            // the expander's port array, or this line or the next throws.
            m_EsmRef = esm.getEsmRef();
            m_SasPort = sasExpander.getExpanderPorts()[sasPortIndex];
            // Only the raw token is copied into a new reference, so this field does not share the
            // SasPort's ref object.
            m_SasChannelPortRef = new ManagementObjectReference(m_SasPort
                .getChannelPortRef().getRefToken());
        }

        /**
         * Creates an instance of EsmSasPortInfo.
         *
         * @param esm Esm info.
         * @param sasExpander Sas expander info.
         * @param sasPortIndex int of sas port index.
         * @param attachedSasExpander Attached sas expander info.
         */
        EsmSasPortInfo(EsmInfo esm, SasExpanderInfo sasExpander,
            int sasPortIndex, SasExpanderInfo attachedSasExpander)
        {
            // Chains to the three-argument constructor so the ESM ref, port and channel port ref
            // are set before the attached expander is stored.
            this(esm, sasExpander, sasPortIndex);
            m_AttachedSasExpanderInfo = attachedSasExpander;
        }

        /**
         * Gets SAS port for ESM .
         *
         * @return SasPort SasPort for ESM.
         */
        SasPort getSasPort()
        {
            return m_SasPort;
        }

        /**
         * Gets SAS expander attached to ESM port.
         *
         * @return SasExpanderInfo Attached SasExpander.
         */
        SasExpanderInfo getAttachedSasExpanderInfo()
        {
            return m_AttachedSasExpanderInfo;
        }

        /**
         * Gets channel port for SAS port.
         *
         * @param saInfo StorageArrayInfo of the array.
         * @return ChannelPortInfo Channel Port.
         */
        ChannelPortInfo getSasChannelPort(StorageArrayInfo saInfo)
        {
            // A null result is not cached, so every call after a failed lookup queries saInfo
            // again and logs the warning again.
            if (m_SasChannelPortInfo == null)
            {
                m_SasChannelPortInfo =
                    saInfo.getChannelPortInfoFor(m_SasPort.getChannelPortRef());
                if (m_SasChannelPortInfo == null)
                {
                    // Logs the raw token of the bad reference for diagnosis; the caller still
                    // receives null and shows a "not available" topology string.
                    Trace.getComponent(79).println(
                        Level.WARNING,
                        "IOInterfacesUtils, EsmPortInfo, "
                            + " SAS channel port"
                            + " ref is incorrect,"
                            + " ref "
                            + Trace.bytesToString(m_SasPort.getChannelPortRef()
                                .getRefToken()));
                }
            }
            return m_SasChannelPortInfo;
        }

        ComponentRef getEsmRef()
        {
            return m_EsmRef;
        }

        ManagementObjectReference getEsmSasChannelPortRef()
        {
            return m_SasChannelPortRef;
        }

        /**
         * Gets channel port for the attached device .
         *
         * @param saInfo StorageArrayInfo of the array.
         * @return ChannelPortInfo Channel Port.
         */
        ChannelPortInfo getAttachedDeviceChannelPort(StorageArrayInfo saInfo)
        {
            SasExpanderInfo sasExpanderInfo = null;
            SasPort sasPort = null;
            ChannelPortInfo channelPortInfo = null;
            ComponentRef sasExpanderRef = null;

            if (m_AttachedSasExpanderInfo == null)
            {
                return null;
            }
            // The parent expander of m_SasPort is the local end of the link; the search below
            // finds the port on the remote expander that leads back to it.
            sasExpanderRef = m_SasPort.getParent().getExpander();
            // A null ref and an empty token are handled the same way, as a port whose parent is
            // not an expander.
            if (sasExpanderRef != null && sasExpanderRef.getRefToken().length != 0)
            {
                // Each port of the remote expander is checked for which expander lies across it.
                // For example, if local E1 is cabled to port 0 of remote E2, then
                // E2.getSasExpanderAtPort(0) returns E1, and the channel port of E2's port 0 is
                // returned.
                for (int i = 0; i < m_AttachedSasExpanderInfo
                    .getExpanderPorts().length; i++)
                {
                    sasExpanderInfo =
                        m_AttachedSasExpanderInfo.getSasExpanderAtPort(i,
                            saInfo);
                    if (sasExpanderInfo != null
                        && sasExpanderInfo.getReference().equals(
                            sasExpanderRef))
                    {
                        sasPort =
                            m_AttachedSasExpanderInfo.getExpanderPorts()[i];

                        channelPortInfo =
                            saInfo.getChannelPortInfoFor(sasPort
                                .getChannelPortRef());

                        // Logged at WARNING even on success; channelPortInfo may still be null if
                        // saInfo has no record for that ref.
                        Trace.getComponent(79).println(
                            Level.WARNING, 
                            "IOInterfacesUtils, EsmPortInfo,"
                            + " getAttachedDeviceChannelPort,"
                            + " return channelPortInfo for ref "
                            + sasPort.getChannelPortRef()); 
                        return channelPortInfo;
                    }
                }
                // No port on the remote expander leads back to the local one; the caller then
                // shows the UNKNOWN resource as the port name.
                Trace.getComponent(79).println(
                    Level.WARNING,
                     "IOInterfacesUtils, EsmPortInfo,"
                    + " getAttachedDeviceChannelPort is not found,"
                    + " return null "); 
                return null;
            }
            else
            {
                // Reached when the port's parent has no expander ref, so the remote-side search
                // cannot be made.
                Trace.getComponent(79).println(
                    Level.SEVERE, 
                    "IOInterfacesUtils, EsmPortInfo,"
                    + " getAttachedDeviceChannelPort"
                    + " the port parent has to be an Expander, and it is not!"); 
                return null;
            }
        }
    }


    /**
     * Get esm ports
     */
    private static EsmSasPortInfo[] getEsmSasPorts(EsmInfo esmInfo,
        StorageArrayInfo saInfo)
    {
        // Returns the ESM's SAS expander ports that are worth reporting. It returns null when the
        // ESM is not SAS, has no expanders, or no port qualifies, and the caller treats all three
        // cases as "topology not available".
        SasExpanderInfo sasExpanderInfo = null;
        SasExpanderInfo attachedSasExpanderInfo = null;
        SasExpanderInfo[] sasExpandersForEsm = null;
        SasPort sasPort = null;
        ComponentRef esmRef = esmInfo.getEsmRef();
        EsmSasPortInfo esmSasPort = null;
        ArrayList portsList = new ArrayList();
        EsmSasPortInfo[] portsArray = null;

        // interface type 4 is SAS
        if (esmInfo.getEsmInterfaceAttributes().getIoInterfaceType().getValue() != 4)
        {
            Trace.getComponent(79).println(
                Level.SEVERE, 
                 "IOInterfacesUtils.getEsmSasPorts, Esm "+ esmInfo.getPositionName()
                 + " not SAS interface, not reporting.");
            return null;
        }
        // Lists every expander that belongs to this ESM; each of their ports is checked in the
        // nested loop below.
        sasExpandersForEsm = saInfo.getSasExpandersForEsm(esmRef);
        if (sasExpandersForEsm == null || sasExpandersForEsm.length == 0)
        {
            Trace.getComponent(79).println(
                Level.SEVERE, 
                 "IOInterfacesUtils.getEsmSasPorts, Esm "+ esmInfo.getPositionName()
                 + " cannot find SAS expanders.");
            return null;
        }

        for (int i = 0; i < sasExpandersForEsm.length; i++)
        {
            sasExpanderInfo = sasExpandersForEsm[i];
            for (int j = 0; j < sasExpanderInfo.getExpanderPorts().length; j++)
            {
                attachedSasExpanderInfo =
                    sasExpanderInfo.getSasExpanderAtPort(j, saInfo);
                sasPort = sasExpanderInfo.getExpanderPorts()[j];                
                // A port qualifies when its far side is an expander owned by a controller, or one
                // owned by a different ESM (tokens compared byte by byte). Links to an expander of
                // this same ESM are not listed.
                if (attachedSasExpanderInfo != null &&
                    (attachedSasExpanderInfo.getParentController() != null || 
                        (attachedSasExpanderInfo.getParentEsm() != null &&
                            ! Arrays.equals(
                                esmRef.getRefToken(), 
                                attachedSasExpanderInfo.getParentEsm().getEsmRef()
                                    .getRefToken()))))
                {
                    esmSasPort = new EsmSasPortInfo(esmInfo, sasExpanderInfo,
                        j, attachedSasExpanderInfo);
                    portsList.add(esmSasPort);
                }
                else
                {
                    // A port with nothing expander-like across it is still listed only when all
                    // four checks pass: a nonzero miswire type, a port type other than 1, and an
                    // attached device type that is neither 2 nor 1. Such entries carry no attached
                    // expander.
                    if (attachedSasExpanderInfo == null &&
                            sasPort.getMiswireType().getValue() != 0 &&
                            sasPort.getPortTypeData().getPortType().getValue() != 1 && 
                        sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 2 &&
                        sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 1)                            
                    {
                        esmSasPort = new EsmSasPortInfo(esmInfo, sasExpanderInfo, j);
                        portsList.add(esmSasPort);
                    }                    
                }
                sasPort = null;
            }
            sasExpanderInfo = null;
        }
        
        // An empty list gives null rather than a zero-length array, and a warning is logged.
        if (portsList.size() > 0)
        {
            portsArray = new EsmSasPortInfo[portsList.size()];
            portsList.toArray(portsArray);
        }
        else
        {
            Trace.getComponent(79).println(
                Level.WARNING, 
                "IOInterfacesUtils.getEsmSasPorts, Esm "+ esmInfo.getPositionName()
                + " No correct SAS ports for ESM are found");
        }

        return portsArray;
    }


    /**
     * Retrieves I/O interfaces connections information about specific array.
     * Returns connections info for controller - channel port pairs for FC and
     * SAS interfaces. Returned format depending on number of columns 
     * (trunk capable array or not). Table data format:
     * First column contains tray ID;
     * Second column contains string, defining controller or ESM 
     * component parent;
     * Third column for FC contains string, providing the information 
     * for channel port (port ID, controller tray slot and host channel);
     * third column for SAS contains string, providing the information 
     * for attached device;
     * forth column for trunk capable array contains status of trunking.
     * For SAS one tray may contain several connections.
     *
     * @param saInfo StorageArrayInfo of array for which we get the 
     *               connections info.
     * @return Table data rows for the connections information.
     */
    public static ArrayList getConnectionsInfo(StorageArrayInfo saInfo)
    {
        // Every tray of the array; it is filtered down to drive trays just below.
        TrayInfo[] trays = saInfo.getTrayInfos();
        ArrayList driveTrays = new ArrayList();
        ArrayList tableData = new ArrayList();
        ChannelPortInfo[] channelPortInfos = null;
        EsmInfo[] esms = null;        
        ChannelPortInfo esmPort = null;
        EsmSasPortInfo[] esmSasPorts = null;
        String tmpString = null;        
        int numberColumns = CONNECTIONS_NUMBER_OF_COLUMNS;
        ManagementObjectReference traceChannelPortRef = null;        
        // This single check decides the row width and whether trunk status is computed at all.
        boolean isTrunkingCapable = SamUtilities.getTrunkingCapable(saInfo);
        boolean isTrunkActive = false;

        if (isTrunkingCapable)
        {
            numberColumns = CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE;
        }
        // Every branch replaces this array before filling it, so no row shares it.
        String rowData[] = new String[numberColumns];
        
        // Read only for the diagnostic dump when an FC ESM has no channel port.
        channelPortInfos = saInfo.getChannelPortInfos();
        // exclude trays, which do not have ESMs. This action determines correct
        // numbers of table rows.
        for (int i = 0; i < trays.length; i++)
        {
            // Trays with no ESMs are dropped here, so they produce no rows.
            if (saInfo.getEsmInfosForTray(trays[i]).length > 0)
            {
                driveTrays.add(trays[i]);
            }            
        }
        
        // trays now refers to the filtered array, and the loop below walks only drive trays.
        trays = new TrayInfo[driveTrays.size()];
        driveTrays.toArray(trays);

        for (int i = 0; i < trays.length; i++)
        {
        	// The ESM count per tray sets the minimum number of rows for that tray; a SAS ESM can
        	// add more.
        	esms = (EsmInfo[]) saInfo.getEsmInfosForTray(trays[i]);
            for (int k = 0; k < esms.length; k++)
            {            	
                // Selects the branch: 2 builds one FC row, 4 builds one or more SAS rows, and any
                // other value adds no row.
                int interfaceType = esms[k].getEsmInterfaceAttributes().
                                        getIoInterfaceType().getValue();
                // interface type 2 is Fibre Channel, 4 is SAS
                if (interfaceType == 2)
                {
                	// A null channel port switches to a placeholder row plus diagnostic traces
                	// instead of the connection text.
                	esmPort = esms[k].getEsmChannelPort();
        			if (esmPort != null)
        			{
            	        // A new array is needed for each row because tableData keeps references;
            	        // reusing one array would overwrite rows already added.
            	        rowData = new String[numberColumns];
                        rowData[0] = Integer.toString(trays[i].getTrayId());
                        rowData[1] = MessageFormat.format(Resource
                            .getString("FROM_FC_CONTROLLER_CONNECTIONS"), 
                            esms[k].getPositionName());
                
                        // Arguments are the parent's physical location, the channel number and the
                        // port name; the SAS controller case formats this same resource key.
                        rowData[2] = MessageFormat.format(Resource
                            .getString("TO_CONTROLLER_CONNECTIONS"), 
                            esmPort.getChannelPortParentInfo().getPhysicalLocationString(),
                            Integer.toString(esmPort.getChannel()),
                            esmPort.getPortName()
                            );
                        if (isTrunkingCapable)
                        {
                            // Trunk column priority is active first, then miswired, then not
                            // active; a miswire replaces the status text here.
                            isTrunkActive = esms[k].getEsmChannelPort()
                                .getIsTrunkActive();
                            if (isTrunkActive)
                            {
                                rowData[3] =  Resource
                                    .getString("TRUNK_ACTIVE");
                            } 
                            else
                            {
                                if (esms[k].getTrunkMiswire())
                                {
                                    rowData[3] = Resource
                                        .getString("TRUNK_MISWIRED");    
                                }
                                else
                                {
                                    rowData[3] =  Resource
                                        .getString("TRUNK_NOT_ACTIVE");
                                }
                            }
                        }
        			}
        			else
        			{
            	        rowData = new String[numberColumns];
                        rowData[0] = Integer.toString(trays[i].getTrayId());
                        rowData[1] = MessageFormat.format(Resource
                            .getString("FROM_FC_CONTROLLER_CONNECTIONS"), 
                            esms[k].getPositionName());
                        // The third column and, when present, the fourth are filled with
                        // placeholders so the row width still matches the table.
                        rowData[2] = Resource
                            .getString("TOPOLOGY_NOT_AVAILABLE");
                        if (isTrunkingCapable)
                        {
                            rowData[3] = Resource
                                .getString("TRUNKING_NOT_AVAILABLE");
                        }
                        Trace.getComponent(79).println(
                            Level.WARNING, 
                             "ChannelPort is incorrect for tray "
                             + trays[i].getTrayId() + " ESM " 
                             + esms[k].getPositionName());

                        // Dumps every channel port ref the array knows about, so it can be
                        // compared with the ESM's own port ref logged below.
                        for (int j = 0; j < channelPortInfos.length; j++)
                        {
                            Trace.getComponent(79).println(
                                Level.WARNING, "Channel port ref # " + j +
                                 " ref " + Trace.bytesToString(
                                     channelPortInfos[j].getReference().getRawRef()));
                        }
    
                        if (interfaceType == 2)
                        {                        
                            Trace.getComponent(79).println(
                                Level.WARNING, "Port for esm # " + k +
                                " no info, null ");
                            // Takes the FC port ref from the ESM's own address record, and logs it
                            // only when that ref is not null.
                            traceChannelPortRef = new ManagementObjectReference(
                                esms[k].getEsmInterfaceAttributes().
                                    getFibreEsmAttributes().getFibreEsmAddress().
                                        getPortRef().getRefToken());                            
                            if (! traceChannelPortRef.isNull())
                            {
                                Trace.getComponent(79).println(
                                    Level.WARNING, 
                                    "From  ESM record, ref for channel port " +
                                        Trace.bytesToString(esms[k].
                                            getEsmInterfaceAttributes().
                                                getFibreEsmAttributes().
                                                    getFibreEsmAddress().
                                                        getPortRef().
                                                            getRefToken()));
                            }
                        }
                        else
                        {
                            Trace.getComponent(79).println(
                                Level.WARNING, 
                                "ESM for index " + k + " interface type: " + interfaceType);
                        }            		                	
        			}                	
                }
                else
                {
                    // continue skips the tableData.add at the end of the loop, so ESMs of other
                    // interface types add no row.
                    if (interfaceType != 4)
                    {
                        continue;
                    }
                    // Returns null or a non-empty array; null falls through to the single
                    // placeholder row in the else branch.
                    esmSasPorts = getEsmSasPorts(esms[k], saInfo);
                    rowData = new String[numberColumns];
                    if (esmSasPorts != null && esmSasPorts.length > 0)
                    {
                        for (int j = 0; j < esmSasPorts.length; j++)
                        {
                            // Each port after the first adds the finished previous row and starts
                            // a new one; the last row is added after the loop. Three ports give
                            // adds at j=1, at j=2 and at the end: three rows.
                            if (j > 0)
                            {
                                tableData.add(rowData);
                                rowData = new String[numberColumns];
                            }                       
                            rowData[0] = Integer.toString(trays[i].getTrayId());

                            // getSasChannelPort is called up to three times per port, and after
                            // its first non-null result the value comes from the cache.
                            if (esmSasPorts[j].getSasChannelPort(saInfo) == null)
                            {
                                rowData[1] = MessageFormat.format(Resource
                                    .getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
                                    esms[k].getPositionName(), 
                                    Resource.getString("TOPOLOGY_NOT_AVAILABLE"));
                            }
                            else
                            {
                                rowData[1] = MessageFormat.format(Resource
                                    .getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
                                    esms[k].getPositionName(), 
                                    esmSasPorts[j].getSasChannelPort(saInfo).getPortName());
                            }
                            // Text for the device across this port: a controller, another ESM, a
                            // host, or UNKNOWN.
                            tmpString = getSasAttachedDeviceChannelPort(
                                esmSasPorts[j], saInfo);
                            rowData[2] = tmpString;
                            if (isTrunkingCapable)
                            {
                                ChannelPortInfo sasChannelPort =
                                    esmSasPorts[j].getSasChannelPort(saInfo);
                                // A port with no resolvable channel port counts as trunk not
                                // active rather than failing.
                                isTrunkActive = sasChannelPort != null
                                    && sasChannelPort.getIsTrunkActive();
                                rowData[3] =  isTrunkActive ?                                    
                                    Resource.getString("TRUNK_ACTIVE") :
                                    Resource.getString("TRUNK_NOT_ACTIVE");
                                // if ESM is miswired, append corresponding string to status
                                if (esms[k].getTrunkMiswire())
                                {
                                    // Unlike the FC branch, a SAS miswire is appended to the
                                    // active or not-active text instead of replacing it.
                                    rowData[3] = rowData[3] + " - " + 
                                        Resource.getString("TRUNK_MISWIRED");    
                                }    
                            }
                        }
                    }
                    else
                    {
                        // An ESM with no reportable SAS ports still adds exactly one placeholder
                        // row.
                        rowData[0] = Integer.toString(trays[i].getTrayId());
                        rowData[1] = Resource.getString(
                            "TOPOLOGY_NOT_AVAILABLE");
                        rowData[2] = Resource.getString(
                            "TOPOLOGY_NOT_AVAILABLE");
                        
                        if (isTrunkingCapable)
                        {
                            rowData[3] = Resource.getString(
                                "TRUNKING_NOT_AVAILABLE");
                        }                        
                    }
                }
                // The one add point for FC rows and for the last row of each SAS ESM.
                tableData.add(rowData);
            }
        }

        // Each entry is a String[] of numberColumns length, one per reported ESM link, in tray
        // order and then ESM order.
        return tableData;
    }

    /**
     * Gets SAS port attached device channel port description.
     *
     * @param esmPort SAS port reference.
     * @param saInfo Storage Array of the port.
     * @return SAS Attached device description.
     */
    private static String getSasAttachedDeviceChannelPort(EsmSasPortInfo esmPort,
        StorageArrayInfo saInfo)
    {
        // The port on this ESM's own expander; its attached-device record is used when no remote
        // expander is known.
        SasPort sasPort = esmPort.getSasPort();

        SasExpanderInfo attachedSasExpanderInfo =
            esmPort.getAttachedSasExpanderInfo();
        ControllerInfo controllerInfo = null;
        // Looked up for the trace in the no-expander branch, and replaced by the remote ESM in
        // case 3.
        EsmInfo esmInfo = saInfo.getEsmInfoFor(esmPort.getEsmRef()); 

        String connectedToString = "";
        String controllerString = "";
        LocationInfo locationInfo = null;

        SasAttachedDevice sasAttachedDevice = sasPort.getAttachedDevice();
        SasAttachedDeviceTypeData attachedDevice =
            sasAttachedDevice.getSasAttachedDeviceData();

        int channel = sasAttachedDevice.getChannel();

        String channelPortName;
        // The remote port's name, or the UNKNOWN resource; only the expander branch below uses it.
        ChannelPortInfo channelPort = esmPort.getAttachedDeviceChannelPort(saInfo);
        if (channelPort != null)
        {
            channelPortName = channelPort.getPortName();
        }
        else
        {
            channelPortName = Resource.getString("UNKNOWN");
        }
        // With a known remote expander, the expander's parent type picks the text; without one,
        // the port's attached-device type does.
        if (attachedSasExpanderInfo != null)
        {
            switch (attachedSasExpanderInfo.getParent().getExpanderParentType()
                .getValue())
            {
                case 2: // expander parent is a controller
                    
                    controllerInfo = attachedSasExpanderInfo
                        .getParentController();
                    if (controllerInfo != null)
                    {
                        locationInfo = controllerInfo.getLocationInfo();
                        // The controller slot text is passed as the first argument of
                        // TO_CONTROLLER_CONNECTIONS, in the place where FC rows pass a physical
                        // location.
                        controllerString = MessageFormat.format(
                            (Resource.getString(
                                "SAS_CONTROLLER")), 
                            controllerInfo.getControllerSlotName());                    
                        connectedToString = MessageFormat.format(
                            (Resource.getString(
                                "TO_CONTROLLER_CONNECTIONS")), 
                                controllerString, 
                                Integer.toString(channel),
                                channelPortName);
                    }
                    else
                    {
                        Trace.getComponent(79).println(
                            Level.WARNING,
                            "IOInterfaceUtils.IOInterfaceUtils.getSasAttachedDeviceChannelPort, "
                            + "SAS Port controllerInfo is null");
                        connectedToString = Resource.getString(
                            "TOPOLOGY_NOT_AVAILABLE"); 
                    }
                    break;
                case 3: // expander parent is an ESM
                    esmInfo = attachedSasExpanderInfo.getParentEsm();
                    if (esmInfo != null)
                    {
                        locationInfo = esmInfo.getLocationInfo();
                        // Arguments are the remote ESM's tray ID, its position name and the remote
                        // port name.
                        connectedToString = MessageFormat.format(
                            Resource.getString("TO_SAS_ESM_CONNECTIONS"), 
                            String.valueOf(locationInfo.getTrayInfo().getTrayId()),
                            esmInfo.getPositionName(),
                            channelPortName);
                    }
                    else
                    {
                        Trace.getComponent(79).println(
                            Level.WARNING,
                            "IOInterfaceUtils.getSasAttachedDeviceChannelPort, "
                            + "SAS Port Expander/ESM componentRef is null");
                        connectedToString = Resource.getString(
                            "TOPOLOGY_NOT_AVAILABLE");
                    }
                    break;
                default:
                    Trace.getComponent(79).println(
                        Level.WARNING,
                        "IOInterfaceUtils.getSasAttachedDeviceChannelPort, "
                        + "SAS Port Expander/Unknown parent");
                    connectedToString = Resource.getString(
                        "TOPOLOGY_NOT_AVAILABLE");
                    break;
            }
            return connectedToString;
        }
        else
        {
            // Reached for ports added through the three-argument constructor, that is, ports
            // listed with no expander across them.
            Trace.getComponent(79).println(
                Level.WARNING,
                "IOInterfaceUtils.getAttachedDeviceChannelPort, no data about attached SAS expander"
                + " for esm ref "
                + Trace.bytesToString(esmPort.getEsmRef().getRefToken()) 
                + " Location " + esmInfo.getPositionName() 
                + " Channel Port Ref " + Trace.bytesToString(
                    esmPort.getEsmSasChannelPortRef().getRawRef()));            
            // getEsmSasPorts filters out types 1 and 2 only, so types 4, 5, 6 and any others can
            // reach here. Every case logs a warning, even when it builds text.
            switch (attachedDevice.getType().getValue())
            {
                case 4: // local controller
                    // A controller ref that saInfo cannot resolve gives the UNKNOWN resource
                    // rather than a partial string.
                    controllerInfo =
                        saInfo
                            .getControllerInfoFor(attachedDevice
                                .getLocalController());
                    if (controllerInfo != null)
                    {
                        connectedToString = MessageFormat.format(
                            Resource.getString("SAS_CONTROLLER_CONNECTION"), 
                            controllerInfo.getControllerSlotName(), 
                            String.valueOf(channel));
                    }
                    else
                    {
                        connectedToString = Resource.getString("UNKNOWN");
                    }
                    Trace.getComponent(79).println(
                        Level.WARNING,
                        "IOInterfaceUtils.getAttachedDeviceChannelPort, "
                        + "incorrect attached device type SAS_ATTACHED_DEV_..._CONTROLLER");
                    break;
                case 5: // alternate controller
                    // Same handling as the local-controller case, using the alternate controller
                    // ref.
                    controllerInfo =
                        saInfo
                            .getControllerInfoFor(attachedDevice
                                .getAlternateController());
                    if (controllerInfo != null)
                    {
                        connectedToString = MessageFormat.format(
                            Resource.getString("SAS_CONTROLLER_CONNECTION"), 
                            controllerInfo.getControllerSlotName(), 
                            String.valueOf(channel));
                    }
                    else
                    {
                        connectedToString = Resource.getString("UNKNOWN");
                    }
                    Trace.getComponent(79).println(
                        Level.WARNING,
                         "IOInterfaceUtils.getAttachedDeviceChannelPort, "
                        + "incorrect attached device type SAS_ATTACHED_DEV_..._CONTROLLER"); 
                    break;
                case 6: // host
                    // The remote host port address is shown as colon-separated hex digits.
                    connectedToString = 
                        MessageFormat.format((Resource.getString(
                            "HOST_ADAPTER_PORT")), 
                            Convert.toHexWithColonSeparator(
                                attachedDevice.getRemoteHostPortAddress().getValue()));
                    Trace.getComponent(79).println(
                        Level.WARNING,
                        "IOInterfaceUtils.getAttachedDeviceChannelPort, "
                        + "incorrect attached device type SAS_ATTACHED_DEV_HOST");
                    break;
                default:
                    // Any unlisted type gives the UNKNOWN resource; as the last case, it needs no
                    // break.
                    connectedToString = Resource.getString("UNKNOWN");
                    Trace.getComponent(79).println(
                        Level.WARNING,
                        "IOInterfaceUtils.getAttachedDeviceChannelPort, "
                        + "attached device type is Unknown");
            }
        }
        // Result of the no-expander branch; the expander branch returns earlier.
        return connectedToString;
    }
    
    /**
     * Format to a UI-friendly string the passed in loopID
     * @return formatted loopID
     */
    public static String formatLoopID(int loopID)
    {
        // Builds the decimal loop ID, then the FORWARD_SLASH and HEX_PREFIX resources, then the
        // uppercase hex form of the value SamUtilities.getAL_PL returns.
        StringBuffer idString = new StringBuffer();
        
        int AL_PAConversion = SamUtilities.getAL_PL(loopID);     
        
        idString.append(Integer.toString(loopID));
        idString.append(Resource.getString("FORWARD_SLASH"));
        idString.append(Resource.getString("HEX_PREFIX"));
        // Integer.toHexString gives lowercase digits with no padding, so the value is uppercased
        // here; a value of 232 would give "E8".
        idString.append(Integer.toHexString(AL_PAConversion).toUpperCase());
        
        return idString.toString();
    }

    
}
