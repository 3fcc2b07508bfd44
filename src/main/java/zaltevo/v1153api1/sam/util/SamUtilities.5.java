package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.Interposer;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV6Address;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.IpVxAddressData;
import zaltevo.v1153api1.symbol.IscsiCableDiagnosticsReturn;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.ProductCapability;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

public class SamUtilities {
    private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];

    private static byte[] getBytesOfIntasShort(int intVal) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (intVal << 16 >> 24);
        bytes[1] = (byte) (intVal << 24 >> 24);
        return bytes;
    }

    public static Map<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> runCableDiagnosticsForAllPorts(StorageArrayFacade facade) {
        ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();
        Map<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> result = new HashMap<>();
        for (ControllerInfo cntlr : controllerInfos) {
            IOInterfaceTypeData[] hostInterfaceList = cntlr.getHostInterfaces();
            for (IOInterfaceTypeData hostInterface : hostInterfaceList) {
                if (isCableDiagnosticSupported(hostInterface)) {
                    try {
                        IscsiCableDiagnosticsReturn ret = facade.getIscsiCopperCableDiagnostics(cntlr, hostInterface.getIscsi());
                        Map<IscsiCableDiagnosticsReturn, ControllerInfo> output = new HashMap<>();
                        output.put(ret, cntlr);
                        result.put(hostInterface, output);
                    } catch (ManagementOperationFailedException e) {
                        e.getMessage();
                        Trace.println(79, Level.WARNING, "SamUtilities#runCableDiagnosticsForAllPorts: Port doesnt support diag");
                    }
                }
            }
        }
        return result;
    }

    public static String getIbPhysPortStateString(int portState) {
        String state;
        switch (portState) {
            case 1:
                state = Resource.getString("IB_PHYS_PORT_STATE_SLEEP");
                break;
            case 2:
                state = Resource.getString("IB_PHYS_PORT_STATE_POLLING");
                break;
            case 3:
                state = Resource.getString("IB_PHYS_PORT_STATE_DISABLED");
                break;
            case 4:
                state = Resource.getString("IB_PHYS_PORT_STATE_CFG_TRAIN");
                break;
            case 5:
                state = Resource.getString("IB_PHYS_PORT_STATE_LINK_UP");
                break;
            case 6:
                state = Resource.getString("IB_PHYS_PORT_STATE_LINK_ERR_REC");
                break;
            case 7:
                state = Resource.getString("IB_PHYS_PORT_STATE_PHY_TEST");
                break;
            default:
                state = Resource.getString("UNKNOWN");
        }
        return state;
    }

    public static String getIbLinkStateString(int linkState) {
        String state;
        switch (linkState) {
            case 1:
                state = Resource.getString("IB_PORT_LINK_STATE_INITIALIZE_STRING");
                break;
            case 2:
                state = Resource.getString("IB_PORT_LINK_STATE_ARM_STRING");
                break;
            case 3:
                state = Resource.getString("IB_PORT_LINK_STATE_ACTIVE_STRING");
                break;
            case 4:
                state = Resource.getString("IB_PORT_LINK_STATE_DEFER_STRING");
                break;
            case 5:
                state = Resource.getString("IB_PORT_LINK_STATE_DOWN_STRING");
                break;
            default:
                state = Resource.getString("UNKNOWN");
        }
        return state;
    }

    public static String getNumberString(Integer[] sortedNumbers) {
        StringBuffer validIndexes = new StringBuffer();
        boolean inNumberRange = false;
        int startNumber = 0;
        Object[] twoArguments = new Object[2];

        if ((sortedNumbers == null) || (sortedNumbers.length == 0)) {
            return "";
        }

        int i;
        for (i = 0; i < sortedNumbers.length - 1; i++) {
            if (sortedNumbers[i].intValue() + 1 == (sortedNumbers[i + 1]).intValue()) {
                if (!inNumberRange) {
                    inNumberRange = true;
                    startNumber = i;
                }
            } else {
                if (inNumberRange) {
                    twoArguments[0] = sortedNumbers[startNumber];
                    twoArguments[1] = sortedNumbers[i];
                    validIndexes.append(MessageFormat.format(Resource.getString("NUMBER_RANGE"), twoArguments));
                } else {
                    validIndexes.append(sortedNumbers[i]);
                }
                validIndexes.append(Resource.getString("COMMA"));
                inNumberRange = false;
            }
        }

        if (inNumberRange) {
            twoArguments[0] = sortedNumbers[startNumber];
            twoArguments[1] = sortedNumbers[i];
            validIndexes.append(MessageFormat.format(Resource.getString("NUMBER_RANGE"),
                                                     twoArguments));
        } else {
            validIndexes.append(sortedNumbers[i]);
        }

        return validIndexes.toString();
    }
    public static String getStringForSYMbolIpAddress(IpVxAddress ipvxAddress) {
        String ipAddress;
        if (ipvxAddress.getAddressType().getValue() == 0) {
            ipAddress = convertIpv4AddressToString(ipvxAddress.getIpv4Address());
        } else {
            ipAddress = convertIpv6AddressToString(ipvxAddress.getIpv6Address());
        }
        return ipAddress;
    }

    public static String convertIpv4AddressToString(IpV4Address ipv4Address) {
        byte[] bytes = ipv4Address.getValue();
        StringBuilder builder =  new StringBuilder();
        for(int i = 0; i < bytes.length; i++) {
            if (i != 0){
                builder.append(Resource.getString("UTIL_IPV4_SEPARATOR"));
            }
            builder.append(Integer.toString((bytes[i] & 0xFF)));
        }
        return builder.toString();
    }

    public static String convertIpv6AddressToString(IpV6Address ipv6Address) {
        byte[] bytes = ipv6Address.getValue();
        StringBuilder builder =  new StringBuilder();
        byte[] sectionValue = new byte[2];
        for(int i = 0; i < bytes.length;) {
            if (i != 0){
                builder.append(Resource.getString("UTIL_IPV6_SEPARATOR"));
            }
            sectionValue[0] = bytes[i];
            sectionValue[1] = bytes[i+1];
            builder.append(byteToString(sectionValue, false));
            i = i+2;
        }
        return builder.toString();
    }

    public static String getIpAddressForIpvxAddressData(IpVxAddressData ipvxAddressData) {
        String ipAddress;
        int addressType = ipvxAddressData.getAddressType().getValue();
        if (addressType == 0) {
            ipAddress = convertIpv4AddressToString(ipvxAddressData.getIpv4Data().getIpv4Address());
        } else {
            ipAddress = convertIpv6AddressToString(ipvxAddressData.getIpv6Data().getAddress());
        }
        return ipAddress;
    }

    public static TextTablePrinter getConnectionsTablePrinter(StorageArrayInfo info) {

        if (areNoExternalConnections(info)) {
            return new TextTablePrinter(new String[] {Resource.getString("TOPOLOGY_NO_CONNECTIONS")});
        }
        String[] tableHeaders = getConnectionsHeaders(info);
        TextTablePrinter tablePrinter = new TextTablePrinter(tableHeaders);
        ArrayList<String[]> tableData = IOInterfacesUtils.getConnectionsInfo(info);
        if (getTrunkingCapable(info)){
            tablePrinter.setMaxColWidths(IOInterfacesUtils.CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS);
        } else if (isFiberInterfaceType(info)) {
            tablePrinter.setMaxColWidths(IOInterfacesUtils.CONNECTIONS_COLUMNS_WIDTHS_FC);
        } else {
            tablePrinter.setMaxColWidths(IOInterfacesUtils.CONNECTIONS_COLUMNS_WIDTHS_SAS);
        }

        for(Iterator<String[]> iterator = tableData.iterator(); iterator.hasNext();) {
            String[] rowData = new String[tableHeaders.length];
            rowData = iterator.next();
            tablePrinter.addRowData(rowData);
        }
        return tablePrinter;
    }

    public static String[] getConnectionsHeaders() {
        return new String[] {Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID"),
                             Resource.getString("TOPOLOGY_COLUMN_FROM"),
                             Resource.getString("TOPOLOGY_COLUMN_TO")};
    }

    public static String[] getConnectionsHeaders(StorageArrayInfo storageArrayInfo) {
        if (isFiberInterfaceType(storageArrayInfo)) {
            if (getTrunkingCapable(storageArrayInfo)){
                return new String[] {Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID"),
                                     Resource.getString("TOPOLOGY_COLUMN_FROM"),
                                     Resource.getString("TOPOLOGY_COLUMN_TO"),
                                     Resource.getString("TOPOLOGY_COLUMN_TRUNKING_ACTIVE")};
            }
            return new String[] {Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID"),
                                 Resource.getString("TOPOLOGY_COLUMN_FROM"),
                                 Resource.getString("TOPOLOGY_COLUMN_TO")};
        }
        return new String[] {Resource.getString("TOPOLOGY_COLUMN_FROM"),
                             Resource.getString("TOPOLOGY_COLUMN_TO")};
    }

    public static boolean isFiberInterfaceType(StorageArrayInfo storageArrayInfo) {
        TrayInfo[] trays = storageArrayInfo.getTrayInfos();
        int interfaceType = 0;
        for (int i = 0; i < trays.length; i++) {
            if (storageArrayInfo.getEsmInfosForTray(trays[i]).length > 0) {
                EsmInfo[] esms = storageArrayInfo.getEsmInfosForTray(trays[i]);
                interfaceType = esms[0].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
                if (interfaceType == 2) {
                    return true;
                } else if (interfaceType == 4){
                    return false;
                }
            }
        }
        return false;
    }




    public static boolean isSoyuzController(StorageArrayInfo storageArrayInfo) {
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();

        for (int i = 0; i < controllerInfos.length; i++){
            if (controllerInfos[i].getBoardID().equalsIgnoreCase("5501")){
                return true;
            }
        }
        return false;
    }

    public static boolean getTrunkingCapable(StorageArrayInfo storageArrayInfo) {
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();

        for (int i = 0; i < controllerInfos.length; i++){
            IOInterfaceTypeData[] driveInterfaces = controllerInfos[i].getDriveInterfaces();
            for (int j = 0; j <  driveInterfaces.length; j++) {
                if (driveInterfaces[j].getFibre().getIsTrunkCapable()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean areNoExternalConnections(StorageArrayInfo info) {
        TrayInfo[] trays = info.getTrayInfos();
        for(int i = 0; i < trays.length; i++) {
            if (info.getEsmInfosForTray(trays[i]).length > 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isIpv6AddressValid(Inet6Address address) {
        if (address.isLinkLocalAddress() || address.isLoopbackAddress() || address.isMulticastAddress())
            return false;
        else
            return true;
    }

    public static long getAnyControllerTime(StorageArrayFacade storageArrayFacade) {
        ControllerTime controllerTime = null;
        long timeValue = 0;
        ControllerInfo[] controllerInfo = storageArrayFacade.getStorageArrayInfo().getControllerInfos();
        try {
            controllerTime = storageArrayFacade.getControllerTime();
            for (int i = 0; i < controllerInfo.length; i++) {
                // skip controllers in status 2 or 3
                if (controllerInfo[i].getStatus().getValue() == 2 || controllerInfo[i].getStatus().getValue() == 3) {
                    continue;
                } else if (controllerInfo[i].getLocationInfo().getSlot() == 1) {
                    timeValue = controllerTime.getControllerATime();
                } else {
                    timeValue = controllerTime.getControllerBTime();
                }
                break;
            }
        } catch (ManagementOperationFailedException mofe) {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Failed to retrieve controller time");
            ALL_ERRORS_TRACE.println(Level.SEVERE, mofe.getErrorString());
        }
        return timeValue;
    }

    /**
     * Converts a string of hex digits, two per byte, to an array of bytes. Uppercase and lowercase
     * hex digits are both accepted.
     *
     * @param hexString Contains the contents of the bytes in hex, with two hex chars per byte.
     * @throws NumberFormatException if a pair of chars cannot be parsed as a hex number.
     */
    public static byte[] hexStringToBytes(String hexString) throws NumberFormatException {
        byte[] bytes = new byte[hexString.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }

        return bytes;
    }

    /**
     * Converts an array of bytes to a string of hex digits (0-f, lowercase), two per byte.
     */
    public static String hexBytesToAsciiString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        Formatter formatter = new Formatter(stringBuilder);

        for (byte hexByte : bytes) {
            formatter.format("%02x", hexByte);
        }

        formatter.close();
        return stringBuilder.toString();
    }

    /**
     * Checks whether the array reports the given product capability. If the capability list
     * cannot be retrieved, the capability counts as unsupported.
     *
     * @param productCapabilityId
     * @param facade
     * @return true if the capability is in the array's product capability list
     */
    public static boolean isProductCapabilitySupported(int productCapabilityId, StorageArrayFacade facade) {
        ProductCapability[] supportedCapabilities = null;
        try{
            supportedCapabilities = facade.getProductCapabilityList();
        }
        catch (ManagementOperationFailedException me){
            ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, me);
        }

        if (supportedCapabilities != null) {
            for( ProductCapability capabilities: supportedCapabilities) {
                if (capabilities.getValue() == productCapabilityId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @param trayInfos
     * @return true if Wembley SAS Tray present in the storage array
     */
    public static boolean isWembleySASTrayPresent(TrayInfo[] trayInfos) {
        boolean hasWembleySAS = false;
        for (TrayInfo trayInfo : trayInfos) {
            if ((trayInfo.getType().getValue() == 23) || (trayInfo.getType().getValue() == 30)) {
                hasWembleySAS = true;
                break;
            }
        }
        return hasWembleySAS;
    }

    public static boolean doesTrayContainDrawers(TrayInfo trayInfo){
        if (trayInfo == null) {
            return false;
        }
        return (trayInfo.getNumDrawers() > 0);
    }

    public static boolean isDriveInWembleyTray(DriveInfo driveInfo) {
        boolean isDriveInWembleyTray = false;
        if (driveInfo.getLocationInfo().getTrayInfo() != null &&
            ((driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == 16) ||
             (driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == 23) ||
             (driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == 30) ||
              driveInfo.getLocationInfo().getTrayInfo().getNumDrawers() > 0)) {
            isDriveInWembleyTray = true;
        }
        return isDriveInWembleyTray;
    }

    public static boolean doesTrayWithDrawersExist(TrayInfo[] trayInfos) {
        if (trayInfos != null) {
            for (TrayInfo trayInfo : trayInfos) {
                if (doesTrayContainDrawers(trayInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMustangInterposerPresent(Interposer[] interposerList) {
        if (interposerList != null && interposerList.length > 0) {
            for (Interposer interposer : interposerList) {
                if (interposer.getInterposerTypeData().getInterposerType().getValue() == 1) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Validates the selection to see if multiple snapshots with same base volumes are selected to perform a rollback.
     * If the selection is found to be valid, no exception is thrown.
     *
     * @param snapshotInfos a list of snapshots to perform rollback on
     * @throws Exception if snapshots in invalid combination
     */
    public static void validateSnapshotListForRollback(SnapshotVolumeInfo[] snapshotInfos) throws Exception {

        ArrayList<Object> baseVolumeReferences = new ArrayList<Object>();

        for(SnapshotVolumeInfo info : snapshotInfos) {
            Object baseVolumeInfo = info.getBaseVolumeInfo();

            if(baseVolumeReferences.contains(baseVolumeInfo)) {
                throw new Exception(Resource.getString("INVALID_SNAPSHOTS_FOR_ROLLBACK"));
            } else
                baseVolumeReferences.add(baseVolumeInfo);
        }

        baseVolumeReferences.clear();
        return;
    }

    /**
     * Validates the selection to see if multiple pits belonging to the same base volume are selected to perform a rollback.
     * If the selection is found to be valid, no exception is thrown.
     *
     * @param pitInfos a list of pits to perform rollback on
     * @throws Exception if pits in invalid combination
     */
    public static void validatePITListForRollback(PITInfo[] pitInfos) throws Exception {

        ArrayList<VolumeInfo> baseVolumeReferences = new ArrayList<VolumeInfo>();

        for(PITInfo info : pitInfos) {
            VolumeInfo baseVolumeInfo = info.getBaseVolumeInfo();

            if(baseVolumeReferences.contains(baseVolumeInfo)) {
                throw new Exception(Resource.getString("INVALID_PITS_FOR_ROLLBACK"));
            } else
                baseVolumeReferences.add(baseVolumeInfo);
        }

        baseVolumeReferences.clear();
        return;
    }

    /**
     * Gets the snapshot with a rollback action for the given volume and storage array.
     */
    public static SnapshotVolumeInfo getSnapshotWithRollbackAction(VolumeInfo volumeInfo, StorageArrayFacade array) {

        SnapshotVolumeInfo snapshotWithRollback = null;

        LegacyVolRef volumeRef = volumeInfo.getVolumeRef();

        SnapshotVolumeInfo[] snapshotVolumes = array.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(volumeRef);

        for(SnapshotVolumeInfo snapshotInfo : snapshotVolumes) {
            if(snapshotInfo.getAction().getValue() == 2) {
                // the first snapshot with a rollback action is taken
                snapshotWithRollback = snapshotInfo;
                break;
            }
        }

        return snapshotWithRollback;
    }

    public static PITGroupInfo getPitGroupWithRollbackAction(VolumeInfo volumeInfo) {

        PITGroupInfo pitGroupWithRollback;

        ArrayList<PITGroupInfo> pitGroups = new ArrayList<PITGroupInfo>();

        for(PITGroupInfo pitGroup : volumeInfo.getAssociatedPITGroupInfos()) {
            pitGroups.add(pitGroup);
        }

        for(PITGroupInfo pitGroup : volumeInfo.getAssociatedCGPITGroupInfos()) {
            pitGroups.add(pitGroup);
        }

        pitGroupWithRollback = null;

        for(PITGroupInfo snapshotInfo : pitGroups) {
            if(snapshotInfo.getAction().getValue() == 20) {
                // the first pit group with a rollback action is taken
                pitGroupWithRollback = snapshotInfo;
                break;
            }
        }

        return pitGroupWithRollback;
    }

    /**
     * Gets the rollback status from the snapshot associated with the volume
     * @param volumeInfo
     * @return rollbackStatus
     */
    public static int getSnapshotRollbackAction(VolumeInfo volumeInfo) {

        for(SnapshotVolumeInfo snapshotInfo : volumeInfo.getSnapshots()) {
            if(snapshotInfo.getAction().getValue() == 2) {
                // status of the first snapshot with a rollback action
                return snapshotInfo.getRollbackStatus().getValue();
            }
        }
        return 0;
    }

    /**
     * Gets the rollback status of the snapshot
     *
     * @param rollbackStatus
     * @return rollback status of the snapshot
     */
    public static String getRollbackStatus(int rollbackStatus) {
        String status = null;
        switch(rollbackStatus) {
            case 0:
                status = Resource.getString("NONE");
                break;
            case 1:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PROGRESS");
                break;
            case 2:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_PENDING");
                break;
            case 3:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PAUSED");
                break;
            default:
                status = Resource.getString("NONE");
                break;
        }
        return status;
    }

    /**
     * Gets the rollback status of either the volume or snapshot
     *
     * @param volInterface volume interface
     * @return String rollback status
     */
    public static String getRollbackStatus(VolumeInterface volInterface) {

        int rollbackStatus = 0;

        if(volInterface instanceof VolumeInfo && ((VolumeInfo)volInterface).isBaseVolume()) {
            rollbackStatus = getSnapshotRollbackAction((VolumeInfo) volInterface);
        } else if(volInterface instanceof SnapshotVolumeInfo) {
            rollbackStatus = ((SnapshotVolumeInfo) volInterface).getRollbackStatus().getValue();
        }

        String status = null;
        switch(rollbackStatus) {
            case 0:
                status = Resource.getString("NONE");
                break;
            case 1:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PROGRESS");
                break;
            case 2:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_PENDING");
                break;
            case 3:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PAUSED");
                break;
            default:
                status = Resource.getString("NONE");
                break;
        }
        return status;
    }
} // end SamUtilities
