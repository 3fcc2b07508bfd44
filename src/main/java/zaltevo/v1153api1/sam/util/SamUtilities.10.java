package zaltevo.v1153api1.sam.util;
import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AsciiTranslator;
import zaltevo.v1153api1.symbol.ChannelPortRef;
import zaltevo.v1153api1.symbol.CommandProtocolProperties;
import zaltevo.v1153api1.symbol.ControllerNTPProperties;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IbInterface;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.SCSICommandProtocolProperties;
import zaltevo.v1153api1.symbol.SCSIIserProperties;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.TrayPosition;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.net.IDN;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.regex.Pattern;

import javax.annotation.Nullable;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class SamUtilities
{
    public static final String NEWLINE = System.getProperty("line.separator");

    /**
     * The trace component for tracing.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent("Utilities");

    private static final Integer ASYNC_LEGACY_RVM_SUPPORTED_CTRL_BOARD_IDS[] = {
            2660,
            5468
    };

    /**
     * Fetch the content of the log file as a string builder object.
     * If the first read fails, it is retried once.
     *
     * @param logFilePath The path of the log file which needs to be read.
     * @return The log contents in string builder format.
     */
    public static StringBuilder getTransmissionLog(String logFilePath)
    {
        StringBuilder asupTransLog = new StringBuilder();

        // Try fetching the log contents for the first time.
        try
        {
            // Get the ASUP log available after demand ASUP delivery
            asupTransLog = asupTransLog.append(getFileContent(logFilePath).toString().trim());
        }
        // Catch the exception.
        catch (FileNotFoundException ex)
        {
            // Retry fetching the log file content.
            try
            {
                // Get the ASUP log available after demand ASUP delivery
                asupTransLog = asupTransLog.append(getFileContent(logFilePath).toString().trim());
            }
            // Catch the exception at this level and instead of printing the stacktrace log it as
            // severe.
            catch (FileNotFoundException exception)
            {
                Trace.getComponent(79).println(Level.SEVERE, "Second attempt to read the log file {0} failed.",
                        logFilePath);
            }
        }

        return asupTransLog;
    }

    /**
     * Get the reversed file contents back as a string builder object with lines ordered from end to begin of file.
     *
     * @param logBuilder The forward log contents in string builder format.
     * @return Reversed log contents in string builder object.
     */
    public static StringBuilder getReverseFileContent(StringBuilder logBuilder)
    {
        StringBuilder finalContentsAfterReverse = new StringBuilder();
        Scanner scanner = new Scanner(logBuilder.toString());
        String line = null;
        // Parse the entire contents till to end of the file.
        while (scanner.hasNextLine())
        {
            // Read the contents line by line.
            line = scanner.nextLine();
            // We need to filter out the empty lines.
            if (!line.isEmpty())
            {
                // Put the log contents line by line at first in reverse order.
                finalContentsAfterReverse.insert(0, line + NEWLINE);
            }
        }

        return finalContentsAfterReverse;

    }

    /**
     * Get string representation for controller time.
     *
     * @param controller The controller info object which needs to be passed to get the time related to it.
     * @param facade The storage array facade to use.
     * @return Time.
     */
    public static String getControllerTimeValue(ControllerInfo controller, StorageArrayFacade facade)
    {
        return getControllerTimeValue(controller, facade, TimeZone.getDefault());
    }

    public static String getControllerTimeValue(ControllerInfo controller, StorageArrayFacade facade, TimeZone timeZone)
    {
        String tmpString;
        ControllerTime time = null;
        long controllerTime = 0;
        if(controller != null)
        {
            try
            {
                time = facade.getControllerTime();
                // ControllerInfo object will have the physical slot number. Controller A will have slot number
                // 1.
                if (controller.getLocationInfo().getSlot() == 1)
                {
                    controllerTime = time.getControllerATime();
                }
                else
                {
                    controllerTime = time.getControllerBTime();
                }
            }
            catch (Exception exception)
            {
                Trace.getComponent(79).println(Level.SEVERE, "Exception occured while fetching the time from the controller: ", exception.toString());
                Trace.getComponent(79).printStackTrace(Level.SEVERE, exception);
            }
        }
        // If the time could not be fetched, the value stays 0.
        // The controller time value is in seconds.
        if (controllerTime == 0)
         {
            // If time is retrieved as 0 then consider it as "Can't get the time".
            tmpString = Resource.getString("NOT_AVAILABLE");
         }
        else
        {
            // Get the local date time string.
            tmpString = DateTimeUtils.getDateTimeString(new Date(controllerTime * 1000L), timeZone);
        }

        return tmpString;
    }

    /**
     * Get the block or diskhdr size string to use in ivew.
     *
     * @param driveInfo Drive Info object.
     * @param isLogical Flag indicating if the block size is needed or diskhdr size.
     * @return Block or diskhdr size string.
     */
    public static String getBlockSizeString(DriveInfo driveInfo, boolean isLogical)
    {
        String blockSize;
        if (isLogical)
        {
            blockSize = Integer.toString(driveInfo.getBlkSize());
        }
        else
        {
            blockSize = Integer.toString(driveInfo.getBlkSizePhysical());
        }
        return MessageFormat.format(Resource.getString("X_BYTES"), blockSize);
    }

    /**
     * Get the sector size string to use in ivew.
     *
     * @param size The sector size in bytes.
     * @return Sector size string.
     */
    public static String getSectorSizeString(int size)
    {
        String blockSize =  Resource.getString("X_BYTES");
        return MessageFormat.format(blockSize, Integer.valueOf(size));
    }

    /**
     * Get the lowest aligned LBA string to use in ivew.
     *
     * @param driveInfo Drive Info object.
     * @return Lowest aligned LBA string.
     */
    public static String getLowestAlignedLBAstring(DriveInfo driveInfo)
    {
        return Long.toString(driveInfo.getLowestAlignedLBA());
    }

    /**
     * Return volume type string given a enumerated value for it.
     *
     * @param volumeType
     * @return the volume type string.
     */
    public String getVolumeTypeString(int volumeType)
    {
        switch (volumeType)
        {
            case 0:
                return Resource.getString("VOLUME_TYPE_STANDARD");

             case 1:
                return Resource.getString("VOLUME_TYPE_HIGH_LEVEL_SANP");

            case 2:
                 return Resource.getString("VOLUME_TYPE_HIGH_LEVEL_PITVIEW");

            case 3:
                 return Resource.getString("VOLUME_TYPE_ACCESS");

            case 4:
                return Resource.getString("VOLUME_TYPE_THIN");

            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Checks if the async legacy RVM functionality is supported on the Storage Array.
     *
     * @param storageArrayInfo The storage array information used to evaluate the status.
     * @return true if storage array has the controller board ID which supports async legacy
     *         RVM functionality, else false.
     */
    public static boolean isLegacyRVMAsyncModeSupported(StorageArrayInfo storageArrayInfo)
    {
        for (ControllerInfo controllerInfo : storageArrayInfo.getControllerInfos())
        {
            int boardID = Integer.parseInt(controllerInfo.getBoardID());

            if (Arrays.asList(ASYNC_LEGACY_RVM_SUPPORTED_CTRL_BOARD_IDS).contains(boardID))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Convert a string representation of the IP address to a ipVxAddress object.
     *
     * @param ipAddressString The string representation of the IP address.
     *
     * @return the ipVxAddress object.
     */
    public static IpVxAddress stringToIPVxAddress(String ipAddressString)
    {
        InetAddress inetAddress = null;

        try
        {
            inetAddress = InetAddress.getByName(ipAddressString);
        }
        catch (UnknownHostException e)
        {
            throw new IllegalArgumentException("Invalid IP address string referenced.");
        }

        IpVxAddress ipVxAddress = new IpVxAddress();
        byte[] address = inetAddress.getAddress();

        if (inetAddress instanceof Inet4Address)
        {
            ipVxAddress.getIpv4Address().setValue(address);
            ipVxAddress.getAddressType().setValue(0);
        }
        else if (inetAddress instanceof Inet6Address)
        {
            ipVxAddress.getIpv6Address().setValue(address);
            ipVxAddress.getAddressType().setValue(1);
        }

        return ipVxAddress;
    }


    /**
     * Get the ip address string given the ipVxAddress object.
     *
     * @param ipAddress  IpVxAddress object.
     *
     * @return ip address string.
     */
    public static String ipVxAddressToString(IpVxAddress ipAddress)
    {
        String destination;
        byte[] rawAddress = null;
        switch (ipAddress.getAddressType().getValue())
        {
            case 0:
            {
                rawAddress = ipAddress.getIpv4Address().getValue();
                break;
            }
            case 1:
            {
                rawAddress = ipAddress.getIpv6Address().getValue();
                break;
            }
            default:
                break;
        }

        try
        {
            InetAddress inetAddress = InetAddress.getByAddress(rawAddress);
            destination = inetAddress.getHostAddress();
        }
        catch (UnknownHostException exception)
        {
            if(rawAddress == null)
            {
                destination = "null";
            }
            else
            {
                destination = BytesToHexString.getHexString(rawAddress);
            }
        }

        return destination;
    }

    /**
     * Look for a trayInfo in a storage Array and return true if it is found
     *
     * @param trayId The tray ID that we are looking for
     * @param saInfo Object that has the trayInfo List we are searching
     */
    public static boolean isTrayFound(int trayId, StorageArrayInfo saInfo)
    {
        boolean trayFound = false;
        TrayPosition oldTrayPositions[] = saInfo.getTrayPositionList().getTrayPosition();

        for (TrayPosition position : oldTrayPositions)
        {
            if (position.getTrayId() == trayId)
            {
                trayFound = true;
            }
        }

        return trayFound;
    }

    /**
     * @param status The diagnostic test status to return status for, represented by int value.
     * @return Diagnostic status as a string, corresponding to the given parameter.
     */
    public static String getDiagnosticsStatusAsString(int status)
    {

        String statusString;
        switch (status)
        {
            case 0:
                statusString = Resource.getString("UNKNOWN");
                break;

            case 1:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_INPROGRESS");
                break;

            case 4:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_STOP_BY_INITIATOR");
                break;

            case 5:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_STOP_BY_RESET");
                break;

            case 3:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_FAILED");
                break;

            case 2:
            case 7:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_SUCCESSFUL");
                break;

            case 6:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_NOT_SUPPORTED");
                break;

            default:
                statusString = Resource.getString("UNKNOWN");
                break;
        }

        return statusString;
    }

    /**
     * Get whether or not a channel has iSCSI-iSER Bonding configured on it
     *
     * @param interfaceData The transport--specific interface properties
     */
    public static boolean isIserInterface(IOInterfaceTypeData interfaceData)
    {
        boolean isIser = false;
        switch (interfaceData.getInterfaceType().getValue())
        {
            case 5:
                if (interfaceData.getIscsi().getInterfaceData().getType().getValue() == 2)
                {
                    isIser = true;
                }
                break;
            case 6:
                if (interfaceData.getIb().getIsISERSupported())
                {
                    isIser = true;
                }
                break;
            default:
                isIser = false;
                break;
        }
        return isIser;
    }

    /**
     * Build InfiniBand IoInterface for an existing iSER bonded iSCSI IoInterface
     *
     * @param ioInterface had iSCSI IoInterfaceTypeData
     * @param saInfo includes ibInterfaces optional field
     * @return IoInterface a new Infiniband IoInterface, or null if it cannot be built
     */
    @Nullable
    public static IoInterface buildIserIbIoInterface(IoInterface ioInterface, StorageArrayInfo saInfo)
    {
        assert (ioInterface.getIoInterfaceTypeData().getInterfaceType().getValue() == 5);
        if (ioInterface.getIoInterfaceTypeData().getInterfaceType().getValue() != 5)
        {
            TRACE_COMPONENT.println(Level.WARNING, "iSER iSCSI HIC {0} with IoInterfaceTypeData not iSCSI", new ManagementObjectReference(ioInterface.getInterfaceRef()));
            return null;
        }

        // Fetch matching InfiniBand IbInterface information
        IscsiInterface iscsiInterface = ioInterface.getIoInterfaceTypeData().getIscsi();
        IbInterface ibInterface = saInfo.getIbInterfaceInfoFor(iscsiInterface.getChannelPortRef());
        if (ibInterface == null)
        {
            TRACE_COMPONENT.println(Level.WARNING, "iSER iSCSI HIC {0} with no matching IbInterface with channel port ref {1}",
                    new ManagementObjectReference(ioInterface.getInterfaceRef()),
                    new ManagementObjectReference(iscsiInterface.getChannelPortRef()));
            return null;
        }

        // Build a new Infiniband IoInterface using information from iSER iSCSI interface and matching Infiniband IbInterface
        IoInterface newIbInterface = new IoInterface();
        newIbInterface.getIoInterfaceTypeData().getInterfaceType().setValue(6);
        newIbInterface.getIoInterfaceTypeData().setIb(new IbInterface(ibInterface));
        newIbInterface.getIoInterfaceTypeData().getIb().setChannel(iscsiInterface.getChannel());
        newIbInterface.setChannelPortRef(ibInterface.getChannelPortRef());
        newIbInterface.getChannelType().setValue(0);
        newIbInterface.setControllerRef(ioInterface.getControllerRef());
        newIbInterface.setInterfaceRef(ibInterface.getInterfaceRef());
        SCSIIserProperties iserProperties = new SCSIIserProperties();
        iserProperties.setIpv4Data(iscsiInterface.getIpv4Data());
        SCSICommandProtocolProperties scsiProtocolProperties = new SCSICommandProtocolProperties();
        scsiProtocolProperties.getScsiProtocolType().setValue(5);
        scsiProtocolProperties.setIserProperties(iserProperties);
        CommandProtocolProperties protocolProperties = new CommandProtocolProperties();
        protocolProperties.getCommandProtocol().setValue(1);
        protocolProperties.setScsiProperties(scsiProtocolProperties);
        newIbInterface.getCommandProtocolPropertiesList().setCommandProtocolProperties(new CommandProtocolProperties[]{protocolProperties});

        return newIbInterface;
    }

    /**
     * Converts a domain name string to it's ACSII equivalent string
     *
     * @param inputString The input domain name to convert
     * @return The ACSII equivalent compatible string
     */
    public static String convertDomainNameToASCII(String inputString) throws IllegalArgumentException
    {
        return IDN.toASCII(inputString, 0);
    }

    /**
     * Converts a domain name string from it's ACSII equivalent string to Unicode
     *
     * @param inputString The input domain name in ACSII to convert
     * @return The Unicode string
     */
    public static String convertDomainNameFromASCIIToUnicode(String inputString)
    {
        return IDN.toUnicode(inputString, 0);
    }

    /**
     * Check to see if the input string is a valid IPv4 or IPv6 string format
     *
     * @param inputString
     * @return true if the input is a valid IP address, false otherwise
     */
    public static boolean isValidIPVXFormat(String inputString)
    {
        Pattern iPv4Pattern = Pattern.compile("^[0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+$");
        Pattern ipv6Pattern = Pattern.compile("^([0-9, a-f, A-F]{1,4}:){7}[0-9, a-f, A-F]"
                + "{1,4}|([0-9, a-f, A-F]{1,4}:)*[0-9, a-f, A-F]{1,4}(:){2}([0-9, a-f, A-F]{1,4}:)"
                + "*[0-9, a-f, A-F]{1,4}|(:){2}([0-9, a-f, A-F]{1,4}:){0,5}[0-9, a-f, A-F]{1,4}$");
        return iPv4Pattern.matcher(inputString).matches() || ipv6Pattern.matcher(inputString).matches();
    }

    /**
     * Helper method to gather the ethernet interface that is embedded in the NetInterfaceTypeData
     * available on ControllerInfo
     *
     * @param controllerInfos The list of ControllerInfos to check
     * @return ethernetInterface.
     * @throws ManagementOperationFailedException if ethernet interface is not found
     */
    public static EthernetInterface getEthernetInterface(ControllerInfo[] controllerInfos)
            throws ManagementOperationFailedException
    {
        EthernetInterface ethernet = null;
        for (ControllerInfo controllerInfo : controllerInfos)
        {
            for (NetInterfaceTypeData interfaceTypeData : controllerInfo.getNetInterfaces())
            {
                if (interfaceTypeData.getInterfaceType().getValue() == 1)
                {
                    ethernet = interfaceTypeData.getEthernet();
                    break;
                }
            }
        }
        if (ethernet == null)
        {
            throw new ManagementOperationFailedException(new JALReturnCode(10029));
        }
        return ethernet;
    }

    /**
     * Checks if the input collection of DriveInfo has any FIPS compatible drive
     *
     * @param drives The collection of drives to check
     * @return True if any drive is FIPS compatible
     */
    public static boolean containsFipsDrive(List<DriveInfo> drives)
    {
        for (Drive drive : drives)
        {
            if (drive.getFipsCapable())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Enables disables all elements on the passed in component
     *
     * @param component to enable or disable
     * @param enabled indicates whether to enable or disable all elements in components
     */
    public static void setEnabled(final Component component, final boolean enabled)
    {
        component.setEnabled(enabled);
        if (!(component instanceof JComponent))
        {
            return;
        }

        for (Component child : ((JComponent) component).getComponents())
        {
            setEnabled(child, enabled);
        }
    }

    /**
     * Checks whether any active controller of the storage array acquires its time via NTP.
     */
    public static boolean isNTPEnabled(StorageArrayInfo storageArrayInfo)
    {
        for (ControllerInfo info : storageArrayInfo.getActiveControllers())
        {
            ControllerNTPProperties controllerNTPProperties = info.getNetworkSettings().getNtpProperties();
            if (controllerNTPProperties.getAcquisitionProperties().getNtpAcquisitionType().getValue() ==
                    1 ||
                    controllerNTPProperties.getAcquisitionProperties().getNtpAcquisitionType().getValue() ==
                            2)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Request focus on the passed component after the dialog is visible
     *
     * @param focusComponent The component to set focus to
     */
    private static void requestFocus(final JComponent focusComponent)
    {
        if (focusComponent != null)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    focusComponent.requestFocusInWindow();
                    if (focusComponent instanceof JTextComponent)
                    {
                        ((JTextComponent)focusComponent).selectAll();
                    }
                }
            });
        }
    }

    /**
     * Renderer to display simple controller names.
     *
     */
    public static class ControllerInfoCellRenderer implements ListCellRenderer<ControllerInfo>
    {
        @Override
        public Component getListCellRendererComponent(JList list, ControllerInfo value, int index, boolean isSelected,
                boolean cellHasFocus)
        {
            DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

            JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            renderer.setText(MessageFormat.format(Resource.getString("CONTROLLER_NAME"), value.getControllerSlotName()));

            return renderer;
        }
    }

    /**
     * @deprecated use shared code Utilities.isVeosArray(saData.getArrayAttributes())
     * @param saInfo The storage array that we are checking for the VEOS tag
     * @return True if the saData has a VEOS tray, else False.
     */
    @Deprecated
    public static boolean isVeosArray(StorageArrayInfo saInfo)
    {
        return Utilities.isVeosArray(saInfo.getSaData().getArrayAttributes());
    }

    /**
     * Return true if the String represents a valid int value without having
     * a dot in between.
     *
     * @param value String to be parsed.
     * @return True if the String represents a valid int value without having
     * a dot in between, false otherwise.
     */
    public static boolean isPortNumber(String value)
    {
        try
        {
            Integer.parseInt(value);
            return true;
        }
        catch (NumberFormatException numberFormatException)
        {
            return false;
        }
    }

    /**
     * Return network address object based on string input
     *
     * @param address Input network address string
     * @return Network address object, or null if the address cannot be converted
     */
    public static NetworkAddress getNetworkAddress(String address)
    {
        NetworkAddress networkAddress = new NetworkAddress();

        if (isValidIPVXFormat(address))
        {
            try
            {
                IpVxAddress ipVxAddress = stringToIPVxAddress(address);
                networkAddress.getAddrType().setValue(2);
                networkAddress.setIpvxAddress(ipVxAddress);
            }
            catch (IllegalArgumentException iae)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, iae);
                return null;
            }
        }
        else
        {
            try
            {
                String asciiAddress = convertDomainNameToASCII(address);
                networkAddress.getAddrType().setValue(1);
                networkAddress.setDomainName(AsciiTranslator.getBytes(asciiAddress));
            }
            catch (IllegalArgumentException iae)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, iae);
                return null;
            }
        }
        return networkAddress;
    }


    /**
     * Determine if currentIoInterface is virtual or physical; iSCSI ports present both VIRTUAL and PHYSICAL interfaces.
     * <br>
     * If there is more than 1 IO interface on the same connection, then it is either virtual or physical.
     *
     * @param currentIoInterface The IO interface used for the reference
     * @param ioInterfaces all IO interfaces
     * @param channel of the current interface
     * @return PORT_TYPE_VIRTUAL for virtual or PORT_TYPE_PHYSICAL for physical, otherwise an empty string
     */
    public static String getPortTypeString(IoInterface currentIoInterface, IoInterface[] ioInterfaces, int channel)
    {
        byte[] controllerRefBytes = currentIoInterface.getControllerRef().getRefToken();
        byte[] channelPortRefBytes = currentIoInterface.getChannelPortRef().getRefToken();
        boolean hasOtherChannel = false;
        int otherChannel = 0;
        for (IoInterface ioInterface : ioInterfaces)
        {
            if (Arrays.equals(ioInterface.getControllerRef().getRefToken(), controllerRefBytes) &&
                    Arrays.equals(ioInterface.getChannelPortRef().getRefToken(), channelPortRefBytes))
            {
                // The channel port cannot determine if an I/O interface is physical or virtual.
                // IOInterface 0 may be for the interface served by an IOC port, but a virtual port
                // can be linked to the same IOC port as IOInterface 5, and therefore have the same
                // channel port reference.  When this scenario occurs, simply skip over I/O interface
                // which have our channel (i.e. the one we are interested in) or an unsupported host
                // interface type (channel is -1).
                int ioInterfaceChannel = getChannelForIoInterface(ioInterface);
                if (ioInterfaceChannel != channel && ioInterfaceChannel != -1)
                {
                    hasOtherChannel = true;
                    otherChannel = ioInterfaceChannel;
                    break;
                }
            }
        }

        String portTypeString;
        if (hasOtherChannel)
        {
            // The interface with the lower channel number is treated as the virtual port,
            // the one with the higher channel number as the physical port.
            portTypeString = Resource.getString(channel < otherChannel ? "PORT_TYPE_VIRTUAL" : "PORT_TYPE_PHYSICAL");
        }
        else
        {
            // This channel only has one interface, so it cannot be physical or virtual.
            portTypeString = "";
        }
        return portTypeString;
    }

    /**
     * Get the channel for an existing IoInterface
     *
     * @param ioInterface
     * @return the appropriate channel for the transport (FC, SAS, etc) or -1 if the transport is unknown
     */
    public static int getChannelForIoInterface(IoInterface ioInterface)
    {
        return getChannel(ioInterface.getIoInterfaceTypeData());
    }

    /**
     * Get the channel for an existing IoInterface
     *
     * @param ioInterfaceTypeData
     * @return the appropriate channel for the transport (FC, SAS, etc) or -1 if the transport is unknown
     */
    public static int getChannel(IOInterfaceTypeData ioInterfaceTypeData)
    {
        int hostInterfaceType = ioInterfaceTypeData.getInterfaceType().getValue();
        int channel = -1;
        switch (ioInterfaceTypeData.getInterfaceType().getValue())
        {
            case 2:
                channel = ioInterfaceTypeData.getFibre().getChannel();
                break;
            case 4:
                channel = ioInterfaceTypeData.getSas().getChannel();
                break;
            case 5:
                channel = ioInterfaceTypeData.getIscsi().getChannel();
                break;
            case 6:
                channel = ioInterfaceTypeData.getIb().getChannel();
                break;
            case 9:
                channel = ioInterfaceTypeData.getEthernet().getChannel();
                break;
            default:
                TRACE_COMPONENT.println(Level.INFO, "Unhandled IOInterfaceType: {0}", hostInterfaceType);
        }
        return channel;
    }

    /**
     * Get the channel port for the specified interface
     *
     * @param ioInterface The io interface for which info has to be fetched
     * @param saInfo The storage array info to retrieve channel port info from
     * @return ChannelPortInfo discovered from the specified interface; will be null if none is found.
     */
    public static ChannelPortInfo getChannelPort(IoInterface ioInterface, StorageArrayInfo saInfo)
    {
        ChannelPortInfo portInfo = saInfo.getChannelPortInfoFor(getChannelPortRef(ioInterface));
        return portInfo;
    }

    /**
     * Get Channel Port Reference for specified {@link IoInterface}.
     * Except for iSER, this is the {@link IoInterface#getChannelPortRef()} field
     *
     * @param ioInterface an existing ioInterface
     * @return ChannelPortRef for this ioInterface or null if one is not available
     */
    private static ChannelPortRef getChannelPortRef(IoInterface ioInterface)
    {
        if (ioInterface == null)
        {
            return null;
        }

        if (isValidRef(ioInterface.getChannelPortRef()))
        {
            return ioInterface.getChannelPortRef();
        }

        // Logical IO Interfaces like Iser iSCSI interfaces and tunnelled TCP interfaces markers are missing their
        // ChannelPortRef fields so resolve it manually using their IOInterfaceTypeData.
        IOInterfaceTypeData ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();

        int hostInterfaceType = ioInterfaceTypeData.getInterfaceType().getValue();
        ChannelPortRef channelPortRef = null;
        switch (hostInterfaceType)
        {
            case 2:
                break;
            case 4:
                channelPortRef = ioInterfaceTypeData.getSas().getIocPort().getChannelPortRef();
                break;
            case 5:
                channelPortRef = ioInterfaceTypeData.getIscsi().getChannelPortRef();
                break;
            case 6:
                channelPortRef = ioInterfaceTypeData.getIb().getChannelPortRef();
                break;
            case 9:
                channelPortRef = ioInterfaceTypeData.getEthernet().getChannelPortRef();
                break;
            default:
                TRACE_COMPONENT.println(Level.INFO, "Unhandled IOInterfaceType: {0} for ref {1}",
                        hostInterfaceType, new ManagementObjectReference(ioInterface.getInterfaceRef()));
        }
        return channelPortRef;
    }

    // Helper method that determines if the reference is valid. It's not valid if it's null, or if the refToken is all 0s
    private static boolean isValidRef(SYMbolRef ref)
    {
        if (ref == null)
        {
            return false;
        }
        byte[] refToken = ref.getRefToken();
        if (refToken == null)
        {
            return false;
        }
        if (refToken.length != 20)
        {
            return false;
        }
        for (int i = 0; i < refToken.length; i++)
        {
            if (refToken[i] != 0)
            {
                return true;
            }
        }
        return false;
    }

}
