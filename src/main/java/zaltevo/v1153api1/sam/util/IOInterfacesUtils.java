/*
 * Collects connection data from a StorageArrayInfo model and turns it into rows of strings for the
 * IO interfaces connections tables. It also gathers wrapped SAS drive-side ports for each
 * controller. getConnectionsInfo walks every tray that has ESMs. ESMs of interface type 2 each
 * give one row built from the FC resource strings. ESMs of type 4 are reduced by getEsmSasPorts to
 * EsmSasPortInfo records, which getAllEsmSasPaths groups by controller, chains through findEsmPath
 * and formats through getSasConnectionPath and getSasAttachedDeviceChannelPort, and
 * removeDuplicate then drops mirrored rows. EsmSasPortInfo holds one ESM port and what is attached
 * to it, caching its channel port lookups, and its tray must be set before path rows are
 * formatted.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.drivechannel.ExpansionPortWrapper;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementObjectVersion;
import zaltevo.v1153api1.sam.jal.SasExpanderInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.SASPortMode;
import zaltevo.v1153api1.symbol.SasAttachedDevice;
import zaltevo.v1153api1.symbol.SasAttachedDeviceType;
import zaltevo.v1153api1.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1153api1.symbol.SasExpander;
import zaltevo.v1153api1.symbol.SasExpanderParentType;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasMiswireType;
import zaltevo.v1153api1.symbol.SasPort;
import zaltevo.v1153api1.symbol.SasPortType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Utility class used to retrieve the information needed to build connections tables
 * on IO Interfaces panel.
 */
public class IOInterfacesUtils
{
    // since drive channel and host channel connections tables are very different - the column widths
    // in percentages are represented by array below

    /**
     * Column width is used for drive connections column widths.
     */
    static final int[] CONNECTIONS_COLUMNS_WIDTHS_SAS = {30, 30};

    /**
     * Column width is used for drive connections column widths.
     */
    static final int[] CONNECTIONS_COLUMNS_WIDTHS_FC = {30, 30, 30};

    /**
     * Column width is used for drive connections column widths.
     */
    static final int[] CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS = {30, 30, 30, 30};

    /**
     * Connections table number of columns.
     */
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_2 = 2;

    /**
     * Connections table number of columns.
     */
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_3 = 3;

    /**
     * Connections table number of columns.
     */
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE = 4;

    /**
     * Empty default constructor.
     */
    private IOInterfacesUtils()
    {
    }

    /**
     * Gets the SAS drive interfaces for current controller.
     *
     * @param si_StorageArrayInfo  The storage array.
     * @param si_ControllerInfo    The controller info.
     * @return                     Wrapped SasExpander or SasInterfaces SAS drive channels.
     */
    public static List<ExpansionPortWrapper> getSasDriveInterfacesForController(
            StorageArrayInfo si_StorageArrayInfo, ControllerInfo si_ControllerInfo)
    {
        // Expander ports are added first and SAS drive interfaces second, so in the returned list
        // each controller's expander-based wrappers come before its interface-based ones.
        ArrayList<ExpansionPortWrapper> expansionPortWrapperList
                = new ArrayList<ExpansionPortWrapper>();

        // get the SAS instances on this controller.
        SasExpander[] sasExpanders
                = si_StorageArrayInfo.getSasExpandersForController(si_ControllerInfo.getControllerRef());

        // you may have more than one instance of Sas Expander on the controller board.
        for (SasExpander sasExpander : sasExpanders)
        {
            // Every port of every expander on the controller is examined. An expander with an
            // empty port array adds nothing.
            SasPort[] sasPorts = sasExpander.getExpanderPorts();

            for (SasPort sasPort : sasPorts)
            {
                // Only ports in external-out mode are kept. Ports in any other mode on the same
                // expander are skipped.
                if (sasPort.getPortMode().getValue() == SASPortMode.SAS_PORT_MODE_EXTERNAL_OUT)
                {
                    expansionPortWrapperList.add(new ExpansionPortWrapper(sasPort, si_StorageArrayInfo));
                }
            }
        }

        // get the drive interfaces.
        IOInterfaceTypeData[] driveInterfaces
                = si_StorageArrayInfo.getDriveInterfaceTypeDataForController(si_ControllerInfo.getControllerRef());

        // now go through the drive interfaces to check if there are sas drive channels.
        for (IOInterfaceTypeData driveInterface : driveInterfaces)
        {
            // Drive interfaces of any type other than SAS are passed over before their SAS data is
            // read.
            if (driveInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
            {
                int sasPortMode = driveInterface.getSas().getIocPort().getPortMode().getValue();

                // Only IOC port mode values 1 and 3 let the interface through. Any other mode
                // value leaves it out of the list.
                if (sasPortMode == 1 || sasPortMode == 3)
                {
                    SasInterface sasInterface = driveInterface.getSas();

                    if (sasInterface != null)
                    {
                        expansionPortWrapperList.add(new ExpansionPortWrapper(sasInterface, si_StorageArrayInfo));
                    }
                }
            }
        }

        // The list is empty, not null, when the controller has no qualifying expander ports and no
        // qualifying SAS interfaces.
        return expansionPortWrapperList;
    }


    /**
     * Gets the SAS drive interfaces, for controller A and controller B.
     *
     * @param si_StorageArrayInfo  The storage array.
     * @return                     Wrapped SasExpander or SasInterfaces SAS drive channels.
     */
    public static List<ExpansionPortWrapper> getSasDriveInterfaces(StorageArrayInfo si_StorageArrayInfo)
    {
        // Controllers are chosen by physical slot: slot 1 becomes controllerA and slot 2 becomes
        // controllerB. A controller in any other slot is ignored, and if two controllers report
        // the same slot, the later one in the array wins.
        ControllerInfo controllerA = null;
        ControllerInfo controllerB = null;
        ControllerInfo[] controllers = si_StorageArrayInfo.getControllerInfos();

        ArrayList<ExpansionPortWrapper> expansionPortWrapperListControllerA = null;
        ArrayList<ExpansionPortWrapper> expansionPortWrapperListControllerB = null;
        ArrayList<ExpansionPortWrapper> expansionPortWrapperList = new ArrayList<ExpansionPortWrapper>();

        for (int i = 0; i < controllers.length; i++)
        {
            if (controllers[i].getPhysicalLocation().getSlot() == 1)
            {
                controllerA = controllers[i];
            }
            else if (controllers[i].getPhysicalLocation().getSlot() == 2)
            {
                controllerB = controllers[i];
            }
        }

        // A controller that was not found leaves its list null, and the merge steps below then
        // treat it as adding nothing.
        if (controllerA != null)
        {
            expansionPortWrapperListControllerA
                    = new ArrayList<ExpansionPortWrapper>(
                            IOInterfacesUtils.getSasDriveInterfacesForController(si_StorageArrayInfo, controllerA));
        }

        if (controllerB != null)
        {
            expansionPortWrapperListControllerB
                    = new ArrayList<ExpansionPortWrapper>(
                            IOInterfacesUtils.getSasDriveInterfacesForController(si_StorageArrayInfo, controllerB));
        }

        // Controller A's wrappers are copied in order with no duplicate check, so the merged list
        // starts exactly as A's list.
        if (expansionPortWrapperListControllerA != null)
        {
            for (ExpansionPortWrapper expansionPortWrapper : expansionPortWrapperListControllerA)
            {
                expansionPortWrapperList.add(expansionPortWrapper);
            }
        }

        if (expansionPortWrapperListControllerB != null)
        {
            for (ExpansionPortWrapper expansionPortWrapper : expansionPortWrapperListControllerB)
            {
                // Controller B's wrappers are added only when contains finds no equal entry, which
                // depends on ExpansionPortWrapper.equals. For example, if A yields [p1, p2] and B
                // yields [p2, p3], the result is [p1, p2, p3], with p2 kept at A's position.
                if (!expansionPortWrapperList.contains(expansionPortWrapper))
                {
                    expansionPortWrapperList.add(expansionPortWrapper);
                }
            }
        }

        // The list is empty when neither slot 1 nor slot 2 holds a controller, or when both
        // controllers yield nothing.
        return expansionPortWrapperList;
    }

    /**
     * Find proper ESM SAS ports.
     *
     * @param esmInfo ESM info object.
     * @param saInfo  Storage Array info object.
     *
     * @return Array of esm-sas connections objects EsmSasPortInfo.
     */
    private static EsmSasPortInfo[] getEsmSasPorts(EsmInfo esmInfo, StorageArrayInfo saInfo)
    {
        SasExpanderInfo sasExpanderInfo = null;
        SasExpanderInfo attachedSasExpanderInfo = null;
        SasExpanderInfo[] sasExpandersForEsm = null;
        ControllerInfo attachedControllerInfo = null;
        SasPort sasPort = null;
        ComponentRef esmRef = esmInfo.getEsmRef();
        EsmSasPortInfo esmSasPort = null;
        ArrayList<EsmSasPortInfo> portsList = new ArrayList<EsmSasPortInfo>();
        EsmSasPortInfo[] portsArray = null;

        // An ESM whose interface is not SAS is logged at SEVERE and gives null rather than an
        // empty array. getConnectionsInfo treats null and empty the same way.
        if (esmInfo.getEsmInterfaceAttributes().getIoInterfaceType().getValue() != IOInterfaceType.IO_IF_SAS)
        {
            Trace.getComponent(79).println(Level.SEVERE, "IOInterfacesUtils.getEsmSasPorts, Esm "
                    + esmInfo.getPositionName() + " not SAS interface, not reporting.");

            return null;
        }

        // The expanders are looked up through this ESM's component ref, the same ref that is later
        // compared byte by byte against attached expanders' parent ESMs.
        sasExpandersForEsm = saInfo.getSasExpandersForEsm(esmRef);

        // A null result and an empty array both end in null, so the caller falls back to a
        // placeholder row.
        if (sasExpandersForEsm == null || sasExpandersForEsm.length == 0)
        {
            Trace.getComponent(79).println(Level.SEVERE, "IOInterfacesUtils.getEsmSasPorts, Esm "
                    + esmInfo.getPositionName() + " cannot find SAS expanders.");

            return null;
        }

        for (int i = 0; i < sasExpandersForEsm.length; i++)
        {
            sasExpanderInfo = sasExpandersForEsm[i];

            // The index j is used both to read the port and to ask the expander what sits at that
            // port, so the two lookups refer to the same port index.
            for (int j = 0; j < sasExpanderInfo.getExpanderPorts().length; j++)
            {
                // This is null when no expander is reported at port j. That null decides which of
                // the three branches below handles the port.
                attachedSasExpanderInfo = sasExpanderInfo.getSasExpanderAtPort(j, saInfo);
                sasPort = sasExpanderInfo.getExpanderPorts()[j];
                // if it is an expander attached to another Expander/ESM - add it to the list
                // to exclude dual link
                if ((attachedSasExpanderInfo != null) && ((attachedSasExpanderInfo.getParentController()) != null
                    || (attachedSasExpanderInfo.getParentEsm() != null) && !Arrays.equals(
                        esmRef.getRefToken(), attachedSasExpanderInfo.getParentEsm().getEsmRef().getRefToken())))
                {
                    esmSasPort
                            = new EsmSasPortInfo(esmInfo, sasExpanderInfo, j, attachedSasExpanderInfo);
                    portsList.add(esmSasPort);
                }
                // check if mismiwred connection exists
                else if ((attachedSasExpanderInfo == null) && (sasPort.getMiswireType().getValue()
                                != SasMiswireType.SAS_MISWIRE_NONE))
                {
                    // skip some port types and attached device types
                    if (sasPort.getPortTypeData().getPortType().getValue() != SasPortType.SAS_PORT_TYPE_END_DEVICE
                            && sasPort.getAttachedDevice().getSasAttachedDeviceData().getType()
                                    .getValue() != SasAttachedDeviceType.SAS_ATTACHED_DEV_DRIVE
                            && sasPort.getAttachedDevice().getSasAttachedDeviceData().getType()
                                    .getValue() != SasAttachedDeviceType.SAS_ATTACHED_DEV_UNKNOWN)
                    {
                        esmSasPort = new EsmSasPortInfo(esmInfo, sasExpanderInfo, j);
                        portsList.add(esmSasPort);
                    }
                } // not attached to expander, maybe connected to controller
                else
                {
                    // Two kinds of port reach this branch: ports with nothing attached and no
                    // miswire, and links to an expander owned by this same ESM. Either kind is
                    // recorded only when a controller is found at the port.
                    attachedControllerInfo = sasExpanderInfo.getControllerInfoAtPort(j, saInfo);

                    if (attachedControllerInfo != null)
                    {
                        esmSasPort
                                = new EsmSasPortInfo(esmInfo, sasExpanderInfo, j, attachedControllerInfo);
                        portsList.add(esmSasPort);
                    }
                }

                sasPort = null;
            } // sasExpander port cycle

            sasExpanderInfo = null;
        } // expanders cycle

        // An empty list leaves portsArray null, so callers see null both for "no ports found" and
        // for the early exits above. This method never returns an empty array.
        if (portsList.size() > 0)
        {
            portsArray = new EsmSasPortInfo[portsList.size()];
            portsList.toArray(portsArray);
        }
        else
        {
            Trace.getComponent(79).println(Level.WARNING, "IOInterfacesUtils.getEsmSasPorts, Esm "
                    + esmInfo.getPositionName() + " No correct SAS ports for ESM are found");
        }

        return portsArray;
    }

    /**
     * Get collection of connections data to be presented on Host Channel and Drive Channel panel tabs.
     *
     * @param si_StorageArrayInfo StorageArrayInfo object.
     *
     * @return Collection of String arrays.
     */
    public static ArrayList<String[]> getConnectionsInfo(StorageArrayInfo si_StorageArrayInfo)
    {
        TrayInfo[] trays = si_StorageArrayInfo.getTrayInfos();
        ArrayList<TrayInfo> driveTrays = new ArrayList<TrayInfo>();
        ArrayList<String[]> tableData = new ArrayList<String[]>();
        String[] rowData;
        ChannelPortInfo[] channelPortInfos = si_StorageArrayInfo.getChannelPortInfos();
        ChannelPortInfo esmPort;
        EsmInfo[] esms;
        int interfaceType = 0;
        int numberColumns;
        // Trunking capability is read once and fixes the column count for every row built from
        // type 2 ESMs.
        boolean isTrunkingCapable = SamUtilities.getTrunkingCapable(si_StorageArrayInfo);
        boolean isTrunkActive = false;
        ArrayList<EsmSasPortInfo> esmSasPortInfoList = new ArrayList<EsmSasPortInfo>();

        for (int i = 0; i < trays.length; i++)
        {
            // Trays with no ESMs are dropped. getEsmInfosForTray is called again for each kept
            // tray in the loop below.
            if (si_StorageArrayInfo.getEsmInfosForTray(trays[i]).length > 0)
            {
                driveTrays.add(trays[i]);
            }
        }

        trays = new TrayInfo[driveTrays.size()];
        driveTrays.toArray(trays);

        for (int i = 0; i < trays.length; i++)
        {
            esms = si_StorageArrayInfo.getEsmInfosForTray(trays[i]);

            for (int k = 0; k < esms.length; k++)
            {
                // interfaceType keeps its value after the loops end. It holds the type of the last
                // ESM of the last drive tray, or 0 when there are no ESMs at all.
                interfaceType = esms[k].getEsmInterfaceAttributes().getIoInterfaceType().getValue();

                // Each type 2 ESM adds exactly one row, whether or not its channel port is known.
                if (interfaceType == 2)
                {
                    // Trunking-capable arrays get a fourth trunk status column, for example
                    // {trayId, from, to, trunk}. Otherwise rows have three columns.
                    if (isTrunkingCapable)
                    {
                        numberColumns = CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE;
                    }
                    else
                    {
                        numberColumns = CONNECTIONS_NUMBER_OF_COLUMNS_3;
                    }

                    esmPort = esms[k].getEsmChannelPort();

                    if (esmPort != null)
                    {
                        // The first column is the tray id. The third column is filled from the
                        // channel port's parent location, its channel number as a decimal string,
                        // and its port name.
                        rowData = new String[numberColumns];
                        rowData[0] = Integer.toString(trays[i].getTrayId());
                        rowData[1] = MessageFormat.format(Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"), esms[k].getPositionName());
                        rowData[2] = MessageFormat.format(Resource.getString("TO_FC_CONTROLLER_CONNECTIONS"),
                                esmPort.getChannelPortParentInfo().getPhysicalLocationString(),
                                Integer.toString(esmPort.getChannel()),
                                esmPort.getPortName());

                        if (isTrunkingCapable)
                        {
                            // Trunk status is chosen in order: an active trunk wins; otherwise the
                            // ESM's miswire flag gives the miswired text; otherwise the trunk is
                            // reported as not active.
                            isTrunkActive = esms[k].getEsmChannelPort().getIsTrunkActive();

                            if (isTrunkActive)
                            {
                                rowData[3] = Resource.getString("TRUNK_ACTIVE");
                            }
                            else
                            {
                                if (esms[k].getTrunkMiswire())
                                {
                                    rowData[3] = Resource.getString("TRUNK_MISWIRED");
                                }
                                else
                                {
                                    rowData[3] = Resource.getString("TRUNK_NOT_ACTIVE");
                                }
                            }
                        }
                    }
                    else
                    {
                        // no channel port information for this ESM
                        rowData = new String[numberColumns];
                        // The fallback row keeps the same column count as a normal row, so all
                        // type 2 rows have one width. The third column, and the trunk column when
                        // present, report that information is not available.
                        rowData[0] = Integer.toString(trays[i].getTrayId());
                        rowData[1] = MessageFormat.format(Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"),
                                esms[k].getPositionName());
                        rowData[2] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");

                        if (isTrunkingCapable)
                        {
                            rowData[3] = Resource.getString("TRUNKING_NOT_AVAILABLE");
                        }

                        // Every channel port ref in the array is logged, so it can be compared
                        // with the ESM's own port ref that is logged just below.
                        Trace.getComponent(79).println(Level.WARNING, "ChannelPort is incorrect for tray "
                                + trays[i].getTrayId() + " ESM " + esms[k].getPositionName());

                        for (int j = 0; j < channelPortInfos.length; j++)
                        {
                            Trace.getComponent(79).println(Level.WARNING, "Channel port ref # " + j
                                + " ref " + Trace.bytesToString(channelPortInfos[j].getReference().getRawRef()));
                        }

                        if (interfaceType == 2)
                        {
                            Trace.getComponent(79).println(Level.WARNING, "Port for esm # "
                                    + k + " no info, null ");

                            // The port ref token from the ESM's fibre attributes is wrapped in a
                            // reference so that isNull can decide whether it is worth printing.
                            ManagementObjectReference traceChannelPortRef
                                = new ManagementObjectReference(esms[k].getEsmInterfaceAttributes()
                                              .getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken());

                            if (!traceChannelPortRef.isNull())
                            {
                                Trace.getComponent(79).println(Level.WARNING,
                                        "From  ESM record, ref for channel port "
                                        + Trace.bytesToString(esms[k].getEsmInterfaceAttributes()
                                                .getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken()));
                            }
                        }
                        else
                        {
                            Trace.getComponent(79).println(Level.WARNING, "ESM for index " + k
                                    + " interface type: " + interfaceType);
                        }
                    }

                    // The row is added in both cases, after its columns are filled.
                    tableData.add(rowData);
                }
                else if (interfaceType == 4)
                {
                    // SAS ESMs add no rows here. Their port records are collected across all trays
                    // and turned into path rows after the loop.
                    EsmSasPortInfo[] esmSasPorts = getEsmSasPorts(esms[k], si_StorageArrayInfo);

                    if (esmSasPorts != null && esmSasPorts.length > 0)
                    {
                        for (int j = 0; j < esmSasPorts.length; j++)
                        {
                            // The tray is attached here because the record constructors do not
                            // store it, and getSasConnectionPath reads it when formatting each
                            // row.
                            esmSasPorts[j].setTrayInfo(trays[i]);
                            esmSasPortInfoList.add(esmSasPorts[j]);
                        }
                    }
                    else
                    {
                        // this is the case when no info about ESM SAS path is found
                        rowData = new String[CONNECTIONS_NUMBER_OF_COLUMNS_2];
                        // A SAS ESM with no usable ports adds a two-column placeholder. Every such
                        // row has the same key, so when duplicates are removed only one
                        // placeholder survives.
                        rowData[0] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        rowData[1] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        tableData.add(rowData);
                    }
                }
            }
        }

        // Path rows are added and duplicates removed only when that last recorded interface type
        // is 4. Otherwise the rows are returned as built.
        if (interfaceType == 4)
        {
            // Path rows go after any rows built inside the loop, and the whole list, including
            // those earlier rows, then passes through removeDuplicate.
            tableData.addAll(getAllEsmSasPaths(si_StorageArrayInfo, esmSasPortInfoList));
            return removeDuplicate(tableData);
        }

        return tableData;
    }

    /**
     * Finds duplicate rows - e.g. Controller on Slot A <-> Controller on Slot B and
     * Controller on Slot B <-> Controller on Slot A.
     *
     * @param tableData Two dimensional ArrayList containing all the data for the connections table.
     *
     * @return Filtered ArrayList with duplicated rows excluded.
     */
    private static ArrayList<String[]> removeDuplicate(ArrayList<String[]> tableData)
    {
        // Each kept row registers two keys: its first and second columns joined in order, and the
        // same two joined in reverse. This lets a mirrored row be recognized later.
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String[]> result = new ArrayList<String[]>();

        for (String[] row : tableData)
        {
            String key = row[0] + row[1];

            // For example, with rows {"P","Q"}, {"Q","P"} and {"P","Q"}, the first row is kept and
            // registers "PQ" and "QP". The second row's key "QP" is found, so it is dropped, and
            // the third row is dropped as well. The order of the surviving rows is preserved.
            if (!keys.contains(key))
            {
                keys.add(key);
                keys.add(row[1] + row[0]);
                result.add(row);
            }
        }

        return result;
    }

    /**
     * Parse through all the data for ESM <-> SAS connections and return ArrayList
     * for connections table.
     *
     * @param saInfo  StorageArrayInfo object.
     * @param connections All the data for ESM <-> SAS.
     *
     * @return all the data for the connection paths.
     */
    private static ArrayList<String[]> getAllEsmSasPaths(StorageArrayInfo saInfo, ArrayList<EsmSasPortInfo> connections)
    {
        // Rows are grouped by controller in the model's array order. Within each group, every
        // start ESM's chain follows in turn.
        ArrayList<String[]> pathes = new ArrayList<String[]>();
        ControllerInfo[] controllers = saInfo.getControllerInfos();
        ArrayList<EsmInfo> esms;

        for (int i = 0; i < controllers.length; i++)
        {
            esms = new ArrayList<EsmInfo>();

            for (int j = 0; j < connections.size(); j++)
            {
                EsmSasPortInfo portInfo = connections.get(j);
                // Several records can belong to one ESM, so the esms list keeps each ESM resolved
                // from the model only once per controller.
                EsmInfo esm = (EsmInfo) saInfo.getObjectInfoFor(portInfo.getEsmRef(), EsmInfo.class);

                if (!esms.contains(esm))
                {
                    ManagementObjectVersion objectInfo = null;

                    // A direct controller attachment is checked first. Otherwise an attached
                    // expander counts only when its parent type is controller. ESM-to-ESM links
                    // and miswire records leave objectInfo null.
                    if (portInfo.getAttachedControllerInfo() != null)
                    {
                        objectInfo = portInfo.getAttachedControllerInfo();
                    }
                    else if (portInfo.getAttachedSasExpanderInfo() != null
                            && portInfo.getAttachedSasExpanderInfo().getParent().getExpanderParentType()
                                .getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER)
                    {
                        objectInfo = portInfo.getAttachedSasExpanderInfo().getParentController();
                    }

                    // Only ESMs whose link leads to this controller are chosen as starting points.
                    // ESMs reached only through other ESMs are picked up later by findEsmPath.
                    if (controllers[i].equals(objectInfo))
                    {
                        esms.add(esm);
                    }
                }
            }

            for (int j = 0; j < esms.size(); j++)
            {
                // getSasConnectionPath rescans the full record list for each start ESM, so the
                // cost grows with controllers times start ESMs times records.
                pathes.addAll(getSasConnectionPath(saInfo, controllers[i], esms.get(j), connections));
            }
        }

        return pathes;
    }

    /**
     * Get all the connection data for SAS controller <-> ESM <-> ESM ...<-> SAS controller.
     *
     * @param saInfo   StorageArrayInfo object.
     * @param controller  ControllerInfo object affected.
     * @param esmInfo     EsmInfo object affected.
     * @param connections Array of all discovered ESM <-> SAS connections.
     *
     * @return connection path data.
     */
    private static ArrayList<String[]> getSasConnectionPath(StorageArrayInfo saInfo,
            ControllerInfo controller,
            EsmInfo esmInfo,
            ArrayList<EsmSasPortInfo> connections)
    {
        int fromColumn = 0;
        int toColumn = 1;
        ArrayList<String[]> connectionPath = new ArrayList<String[]>();
        // The chain always begins with esmInfo itself, followed by any ESMs linked behind it.
        ArrayList<EsmInfo> esmPath = findEsmPath(saInfo, esmInfo, connections);
        // fromObject starts at the controller and moves one hop along the chain on each pass. This
        // way each pass matches only the links into the next ESM.
        ManagementObjectVersion fromObject = controller;
        ManagementObjectVersion toObject;
        TreeMap<String, String[]> treeMap;

        for (int j = 0; j < esmPath.size(); j++)
        {
            treeMap = new TreeMap<String, String[]>();
            toObject = esmPath.get(j);

            for (int k = 0; k < connections.size(); k++)
            {
                EsmSasPortInfo portInfo = connections.get(k);
                EsmInfo esm = (EsmInfo) saInfo.getObjectInfoFor(portInfo.getEsmRef(), EsmInfo.class);

                // find all objects connected to toObject
                if (esm.equals(toObject) && fromObject.equals(getAttachedInfo(portInfo)))
                {
                    String[] rowData = new String[2];
                    // The first column describes the device at the far end of the port. The second
                    // column describes this ESM's side by tray id, position and port name.
                    rowData[fromColumn] = getSasAttachedDeviceChannelPort(portInfo, saInfo);

                    // getSasChannelPort caches a found port, so the second call below reuses the
                    // lookup. When the lookup fails, "topology not available" takes the place of
                    // the port name.
                    if (portInfo.getSasChannelPort(saInfo) == null)
                    {
                        rowData[toColumn] = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"),
                                    Integer.toString(portInfo.getTrayInfo().getTrayId()),
                                    esm.getPositionName(),
                                    Resource.getString("TOPOLOGY_NOT_AVAILABLE"));
                    }
                    else
                    {
                        rowData[toColumn] = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"),
                                    Integer.toString(portInfo.getTrayInfo().getTrayId()),
                                    esm.getPositionName(),
                                    portInfo.getSasChannelPort(saInfo).getPortName());
                    }
                    // Keying by the first-column text sorts the rows of one hop by that text. A
                    // later record with identical text replaces the earlier one, so each distinct
                    // far-end description appears at most once per hop.
                    treeMap.put(rowData[fromColumn], rowData);
                }
            }

            // sort data with respect to first column before shown on screen
            connectionPath.addAll(treeMap.values());

            // The current ESM becomes the expected far end for the next hop's records.
            fromObject = toObject;
        }

        // Rows appear in hop order, and within each hop they are sorted by their first column.
        return connectionPath;
    }

    /**
     * Find the list of all ESM objects belonging to one path of ESM <-> ESM...<->.
     *
     * @param saInfo   StorageArrayInfo object.
     * @param firstEsm First esm to start the search with.
     * @param connections Array of all discovered ESM <-> SAS connections.
     *
     * @return List of linked ESMs
     */
    private static ArrayList<EsmInfo> findEsmPath(StorageArrayInfo saInfo,
                                                  EsmInfo firstEsm,
                                                  ArrayList<EsmSasPortInfo> connections)
    {
        ArrayList<EsmInfo> esmPath = new ArrayList<EsmInfo>();

        // The loop bound re-reads esmPath.size() on every pass, so ESMs appended during the scan
        // are examined in their turn.
        esmPath.add(firstEsm);

        // create a list of all ESMs linked to the first ESM
        for (int i = 0; i < esmPath.size(); i++)
        {
            // For entry i, the records are scanned for a port whose attached expander is owned by
            // the ESM at entry i.
            for (int j = 0; j < connections.size(); j++)
            {
                EsmSasPortInfo portInfo = connections.get(j);
                EsmInfo esm = (EsmInfo) saInfo.getObjectInfoFor(portInfo.getEsmRef(), EsmInfo.class);

                if (portInfo.getAttachedSasExpanderInfo() != null
                    && portInfo.getAttachedSasExpanderInfo().getParentEsm() != null)
                {
                    EsmInfo attachedEsm = portInfo.getAttachedSasExpanderInfo().getParentEsm();

                    if (esmPath.get(i).equals(attachedEsm))
                    {
                        // The first matching ESM that is not yet in the path is appended, and the
                        // scan for entry i stops, so each entry adds at most one successor. ESMs
                        // already present are skipped, which ends the loop even on cyclic links.
                        // For example, if E2 links to an expander of E1 and E3 links to one of E2,
                        // then starting from E1 gives [E1, E2, E3].
                        if (!esmPath.contains(esm))
                        {
                            esmPath.add(esm);

                            break;
                        }
                    }
                }
            }
        }

        // The list holds at least firstEsm, even when no links lead on from it.
        return esmPath;
    }

    /**
     * Find the ESM or controller attached to specified portInfo.
     *
     * @param portInfo Specified EsmSasPortInfo object.
     *
     * @return attached Esm or controller InfoObject.
     */
    private static ManagementObjectVersion getAttachedInfo(EsmSasPortInfo portInfo)
    {
        ManagementObjectVersion attachedInfo;

        // An attached expander takes precedence over an attached controller, and its parent ESM
        // over its parent controller. The result is null for records that have neither, such as
        // miswire records.
        if (portInfo.getAttachedSasExpanderInfo() != null)
        {
            if (portInfo.getAttachedSasExpanderInfo().getParentEsm() != null)
            {
                attachedInfo = portInfo.getAttachedSasExpanderInfo().getParentEsm();
            }
            else
            {
                attachedInfo = portInfo.getAttachedSasExpanderInfo().getParentController();
            }
        }
        else
        {
            attachedInfo = portInfo.getAttachedControllerInfo();
        }

        return attachedInfo;
    }

    /**
     * Builds connection description string form the info taken from SAS ports.
     *
     * @param esmPort   Port reference
     * @param saInfo StorageArrayInfo object.
     *
     * @return  Generated string describing attached SAS device.
     */
    private static String getSasAttachedDeviceChannelPort(EsmSasPortInfo esmPort, StorageArrayInfo saInfo)
    {
        SasPort sasPort = esmPort.getSasPort();
        SasExpanderInfo attachedSasExpanderInfo = esmPort.getAttachedSasExpanderInfo();
        ControllerInfo attachedControllerInfo = esmPort.getAttachedControllerInfo();
        ControllerInfo controllerInfo = null;
        // esmInfo first holds this record's own ESM, which the fallback trace prints. The ESM case
        // of the switch below replaces it with the attached expander's parent ESM.
        EsmInfo esmInfo = saInfo.getEsmInfoFor(esmPort.getEsmRef());
        String connectedToString = "";
        String controllerString = "";
        LocationInfo locationInfo = null;
        SasAttachedDevice sasAttachedDevice = sasPort.getAttachedDevice();
        SasAttachedDeviceTypeData attachedDevice = sasAttachedDevice.getSasAttachedDeviceData();
        int channel = sasAttachedDevice.getChannel();
        String channelPortName;
        // The attached device's channel port is looked up lazily and cached in the record. When it
        // cannot be resolved, the port name reads as unknown.
        ChannelPortInfo channelPort = esmPort.getAttachedDeviceChannelPort(saInfo);

        if (channelPort != null)
        {
            channelPortName = channelPort.getPortName();
        }
        else
        {
            channelPortName = Resource.getString("UNKNOWN");
        }

        if (attachedSasExpanderInfo != null)
        {
            // The parent type of the attached expander selects the wording. A controller-owned
            // expander gives controller plus port name; an ESM-owned expander gives tray, position
            // and port name; any other parent gives "topology not available".
            switch (attachedSasExpanderInfo.getParent().getExpanderParentType().getValue())
            {
                case SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER:
                    controllerInfo = attachedSasExpanderInfo.getParentController();

                    if (controllerInfo != null)
                    {
                        controllerString = MessageFormat.format(Resource.getString("SAS_CONTROLLER"),
                                controllerInfo.getControllerSlotName());
                        connectedToString = MessageFormat.format(Resource.getString("TO_SAS_CONTROLLER_CONNECTIONS"),
                                controllerString, channelPortName);
                    }
                    else
                    {
                        Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils."
                                + "IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port "
                                + "controllerInfo is null");

                        connectedToString = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                    }

                    break;
                case SasExpanderParentType.SAS_EXPANDER_PARENT_ESM:
                    esmInfo = attachedSasExpanderInfo.getParentEsm();

                    if (esmInfo != null)
                    {
                        locationInfo = esmInfo.getLocationInfo();
                        connectedToString = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"),
                            String.valueOf(locationInfo.getTrayInfo().getTrayId()),
                            esmInfo.getPositionName(), channelPortName);
                    }
                    else
                    {
                        Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils."
                                + "getSasAttachedDeviceChannelPort, SAS Port "
                                + "Expander/ESM componentRef is null");

                        connectedToString = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                    }

                    break;
                default:
                    Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils."
                            + "getSasAttachedDeviceChannelPort, SAS Port Expander/Unknown parent");
                    connectedToString = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
            }

            // When an expander was recorded, the method returns here. The attached controller and
            // the device type below are consulted only for records without an expander.
            return connectedToString;
        }

        if (attachedControllerInfo != null)
        {
            controllerString = MessageFormat.format(Resource.getString("SAS_CONTROLLER"),
                               attachedControllerInfo.getControllerSlotName());
            // This wording uses the SAS port's channel number instead of the port name. The
            // channel is passed as an int, so MessageFormat applies its own number formatting to
            // it.
            connectedToString = MessageFormat.format(Resource.getString("TO_SAS_CONTROLLER_CONNECTIONS"),
                                controllerString, channel);
            return connectedToString;
        }
        else // no info from the expanders, use attached device type
        {
            // This path is reached by records with neither attachment, such as the miswire records
            // from getEsmSasPorts. It falls back to the device type that the port itself reports.
            Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils."
                    + "getSasAttachedDeviceChannelPort, no data about attached SAS expander "
                    + "for esm ref " + Trace.bytesToString(esmPort.getEsmRef().getRefToken())
                    + " Location " + esmInfo.getPositionName()
                    + " Channel Port Ref " + Trace.bytesToString(esmPort.getEsmSasChannelPortRef().getRawRef()));

            switch (attachedDevice.getType().getValue())
            {
                case SasAttachedDeviceType.SAS_ATTACHED_DEV_LOCAL_CONTROLLER:
                    // The controller is resolved from the device's local controller ref. The
                    // channel is turned into text with String.valueOf, so no number formatting
                    // applies.
                    controllerInfo
                            = saInfo.getControllerInfoFor(attachedDevice.getLocalController());

                    if (controllerInfo != null)
                    {
                        connectedToString
                                = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"),
                                        controllerInfo.getControllerSlotName(), String.valueOf(channel));
                    }
                    else
                    {
                        connectedToString = Resource.getString("UNKNOWN");
                    }

                    Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils."
                            + "getSasAttachedDeviceChannelPort, incorrect attached device type "
                            + "SAS_ATTACHED_DEV_..._CONTROLLER");

                    break;
                case SasAttachedDeviceType.SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER:
                    // This case works like the local controller case but uses the alternate
                    // controller ref. An unresolved ref gives "unknown".
                    controllerInfo
                            = saInfo.getControllerInfoFor(attachedDevice.getAlternateController());

                    if (controllerInfo != null)
                    {
                        connectedToString
                                = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"),
                                        controllerInfo.getControllerSlotName(), String.valueOf(channel));
                    }
                    else
                    {
                        connectedToString = Resource.getString("UNKNOWN");
                    }

                    Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils."
                            + "getSasAttachedDeviceChannelPort, incorrect attached device type "
                            + "SAS_ATTACHED_DEV_..._CONTROLLER");

                    break;
                case SasAttachedDeviceType.SAS_ATTACHED_DEV_HOST:
                    // For a host, the remote host port address is rendered as hex with colon
                    // separators by Convert.
                    connectedToString
                            = MessageFormat.format(Resource.getString("HOST_ADAPTER_PORT"),
                                    Convert.toHexWithColonSeparator(attachedDevice.getRemoteHostPortAddress().getValue()));

                    Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils."
                            + "getSasAttachedDeviceChannelPort, incorrect attached device type "
                            + "SAS_ATTACHED_DEV_HOST");

                    break;
                default:
                    // Any other device type gives "unknown", and a warning is logged.
                    connectedToString = Resource.getString("UNKNOWN");
                    Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils."
                            + "getSasAttachedDeviceChannelPort, attached device type is Unknown");
            }

            return connectedToString;
        }
    }

    /**
     * Structure providing all the info about ESM <-> SAS connection.
     */
    static final class EsmSasPortInfo
    {
        /**
         * Port object.
         */
        private ChannelPortInfo mi_SasChannelPortInfo = null;
        /**
         * Port object.
         */
        private ChannelPortInfo mi_SasAttachedChannelPortInfo = null;
        /**
         * Port reference.
         */
        private ManagementObjectReference mi_SasChannelPortRef = null;
        /**
         * SAS Port object.
         */
        private SasPort mi_SasPort = null;
        /**
         * SAS expander object.
         */
        private SasExpanderInfo mi_AttachedSasExpanderInfo = null;
        /**
         * ESM reference token.
         */
        private ComponentRef mi_EsmRef = null;
        /**
         * Controller object.
         */
        private ControllerInfo mi_AttachedControllerInfo = null;
        /**
         * Tray Info object.
         */
        private TrayInfo mi_trayInfo = null;

        /**
         * Constructor for simple esm-sas connection.
         *
         * @param esm          EsmInfo object.
         * @param sasExpander  Expander object connected to ESM.
         * @param j            Index of connected port.
         */
        EsmSasPortInfo(EsmInfo esm, SasExpanderInfo sasExpander, int j)
        {
            // The base constructor stores only the ESM ref, the port and its channel port ref. The
            // chained constructors add at most one attachment, and the tray is set later.
            mi_EsmRef = esm.getEsmRef();
            // j must be a valid index into the expander's port array; getEsmSasPorts passes
            // indices taken from that same array's length.
            mi_SasPort = sasExpander.getExpanderPorts()[j];
            // A new reference is built from the port's channel port ref token, and
            // getEsmSasChannelPortRef later returns it for tracing.
            mi_SasChannelPortRef
                    = new ManagementObjectReference(mi_SasPort.getChannelPortRef().getRefToken());
        }

        /**
         * Constructor for ESM connected to another Expander.
         *
         * @param esm          EsmInfo object.
         * @param sasExpander  Expander object connected to ESM.
         * @param attachedSasExpander Another Expander object connected to the ESM.
         * @param j            Index of connected port.
         */
        EsmSasPortInfo(EsmInfo esm, SasExpanderInfo sasExpander, int j, SasExpanderInfo attachedSasExpander)
        {
            // Only the attached expander is added, so for these records getAttachedInfo resolves
            // through the expander's parent.
            this(esm, sasExpander, j);
            mi_AttachedSasExpanderInfo = attachedSasExpander;
        }

        /**
         * Constructor for ESM connected to the controller.
         *
         * @param esm                   EsmInfo object.
         * @param sasExpander           Expander object connected to ESM.
         * @param attachedControllerInfo Controller object connected to the ESM.
         * @param j                     Index of connected port.
         */
        EsmSasPortInfo(EsmInfo esm, SasExpanderInfo sasExpander, int j, ControllerInfo attachedControllerInfo)
        {
            // Only the attached controller is added, so getAttachedInfo returns this controller
            // directly.
            this(esm, sasExpander, j);
            mi_AttachedControllerInfo = attachedControllerInfo;
        }

        /**
         * Set trayInfo object.
         *
         * @param tray TrayInfo object.
         */
        void setTrayInfo(TrayInfo tray)
        {
            // This stays null until getConnectionsInfo sets it. getSasConnectionPath reads it, so
            // it must be set before rows are formatted.
            mi_trayInfo = tray;
        }

        /**
         * Get trayInfo object.
         *
         * @return TrayInfo object.
         */
        TrayInfo getTrayInfo()
        {
            return mi_trayInfo;
        }

        /**
         * Get Sas Port object.
         *
         * @return SasPort object.
         */
        SasPort getSasPort()
        {
            return mi_SasPort;
        }

        /**
         * Get attached Sas Expander objcet.
         *
         * @return SasExpanderInfo object.
         */
        SasExpanderInfo getAttachedSasExpanderInfo()
        {
            return mi_AttachedSasExpanderInfo;
        }

        /**
         * Get attached controller object.
         *
         * @return ControllerInfo object.
         */
        ControllerInfo getAttachedControllerInfo()
        {
            return mi_AttachedControllerInfo;
        }

        /**
         * Get Sas Channel port info object.
         *
         * @param saInfo StorageArrayInfo object.
         *
         * @return ChannelPortInfo object.
         */
        ChannelPortInfo getSasChannelPort(StorageArrayInfo saInfo)
        {
            // The lookup result is cached once it is non-null. While the model returns null, every
            // call repeats the lookup and logs another warning.
            if (mi_SasChannelPortInfo == null)
            {
                mi_SasChannelPortInfo = saInfo.getChannelPortInfoFor(mi_SasPort.getChannelPortRef());
                if(mi_SasChannelPortInfo == null)
                {
                    Trace.getComponent(79).println(Level.WARNING, "IOInterfacesUtils, EsmPortInfo,  SAS channel port ref is incorrect, ref " + Trace.bytesToString((mi_SasPort.getChannelPortRef().getRefToken())));
                }
            }
            return mi_SasChannelPortInfo;
        }

        /**
         * Get Esm Reference object.
         *
         * @return ComponentRef object.
         */
        ComponentRef getEsmRef()
        {
            return mi_EsmRef;
        }

        /**
         * Get Esm Sas port reference.
         *
         * @return ManagementObjectReference object.
         */
        ManagementObjectReference getEsmSasChannelPortRef()
        {
            return mi_SasChannelPortRef;
        }

        /**
         * Get the channel port info of the device attached to this SAS port.
         *
         * @param saInfo StorageArrayInfo object.
         *
         * @return ChannelPortInfo object.
         */
        ChannelPortInfo getAttachedDeviceChannelPort(StorageArrayInfo saInfo)
        {
            if (mi_SasAttachedChannelPortInfo == null)
            {
                // This is the same lazy caching applied to the attached channel port ref. A failed
                // lookup is logged through placeholders in the message pattern.
                mi_SasAttachedChannelPortInfo = saInfo.getChannelPortInfoFor(mi_SasPort.getAttachedChannelPortRef());
                if(mi_SasAttachedChannelPortInfo == null)
                {
                    Trace.getComponent(79).println(Level.WARNING, "{0}, {1}, ref {2}", new Object [] {"IOInterfacesUtils, getAttachedDeviceChannelPort", "Attached channel port ref is incorrect", Trace.bytesToString((mi_SasPort.getAttachedChannelPortRef().getRefToken()))});
                }
            }
            return mi_SasAttachedChannelPortInfo;
        }
    }

    /**
     * Get the properly formatted loop ID string.
     *
     * @param loopID int loopID.
     * @return formatted String
     */
    public static String formatLoopID(int loopID)
    {
        // The result is the decimal loop ID, the FORWARD_SLASH resource, the HEX_PREFIX resource,
        // and the upper-case hex of the value from SamUtilities.getAL_PL. For example, loop ID 5
        // with a conversion of 224 ends in "E0".
        StringBuffer idString = new StringBuffer();
        // loop ID/AL_PA
        int AL_PAConversion = SamUtilities.getAL_PL(loopID);

        idString.append(Integer.toString(loopID));
        idString.append(Resource.getString("FORWARD_SLASH"));
        idString.append(Resource.getString("HEX_PREFIX"));
        idString.append(Integer.toHexString(AL_PAConversion).toUpperCase());

        return idString.toString();
    }
}
