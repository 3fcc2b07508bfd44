package zaltevo.v1142api8.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.ChannelPortInfo;
import zaltevo.v1142api8.sam.jal.ControllerInfo;
import zaltevo.v1142api8.sam.jal.EsmInfo;
import zaltevo.v1142api8.sam.jal.SasExpanderInfo;
import zaltevo.v1142api8.sam.jal.StorageArrayInfo;
import zaltevo.v1142api8.sam.profile.ControllerProfileUtils;
import zaltevo.v1142api8.sam.util.SamUtilities;
import zaltevo.v1142api8.symbol.DriveChannel;
import zaltevo.v1142api8.symbol.IOInterfaceTypeData;
import zaltevo.v1142api8.symbol.SasInterface;
import zaltevo.v1142api8.symbol.SasPort;

import java.util.logging.Level;

/** 
 * This class wraps a SasInterface or SasPort object in any containers of this object in order to get
 * all the info necessary to display info of SasInterface objects or SasPort objects
 * Note: A SasPort associated in SasInterface.iocPort may have status information related to its exernal SAS ports.
 *       A pointer of SasPort can be a SAS Expander port, x36/x44 ctrl external SAS port or E5x SAS ASIC Expander port
 * 
 */

public class ExpansionPortWrapper {
    private SasInterface m_SasInterface = null;
    private SasPort m_SasPort = null;
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Constructor
     * 
     * @param sasInterface SasInterface object
     * @param storageArrayInfo StorageArrayInfo object
     */
    public ExpansionPortWrapper(SasInterface sasInterface, StorageArrayInfo storageArrayInfo) {
        super();
        m_SasInterface = sasInterface;
        m_StorageArrayInfo = storageArrayInfo;
    }
    
    /**
     * Constructor
     * 
     * @param sasPort SasPort object
     * @param storageArrayInfo StorageArrayInfo object
     */
    public ExpansionPortWrapper(SasPort sasPort, StorageArrayInfo storageArrayInfo) {
        super();
        m_SasPort = sasPort;
        m_StorageArrayInfo = storageArrayInfo;
    }
    
    /** 
     * This returns channel port name String associated with a channel
     * 
     * @return The name of the channel port for this channel
     */
    public String getExpansionPortNameString() {
        String expansionPortName = null;
        ChannelPortInfo channelPortInfo = getChannelPortInfo();
        if (channelPortInfo != null) {
            expansionPortName = channelPortInfo.getPortNameString(m_StorageArrayInfo);
        } else {
            Trace.getComponent(8).println(Level.WARNING,
                "ExpansionPortWrapper.getExpansionPortNameString - ChannelPortInfo was null, returning \"Unknown\" string",
                    new Object[0]);
            expansionPortName = Resource.getString("UNKNOWN");
        }
        return expansionPortName;
    }

    /**
     * Gets string version of channel status for this channel
     * 
     * 
     * @return String version of channel status for this channel
     */
    public String getChannelStatusString() {
        if (m_SasInterface != null) {
            return ControllerProfileUtils.getChannelStatus(m_SasInterface);
        }
        return ControllerProfileUtils.getChannelStatus(m_SasPort);
    }

    /**
     * Gets string version of maximum interface rate for this channel
     * 
     * 
     * @return String version of maximum interface rate for this channel
     */
    public String getMaxInterfaceSpeedString() {
        String maxRateString = null;
        if (m_SasInterface != null) {
            maxRateString =
                SamUtilities.getInterfaceSpeedString(m_SasInterface.getMaximumInterfaceSpeed().getValue());
            return maxRateString;
        } else {
            ChannelPortInfo channelPortInfo = getChannelPortInfo();
            if (channelPortInfo != null) {
                IOInterfaceTypeData[] driveInterfaces = channelPortInfo.getChannelPortParentInfo().getControllerInfo()
                    .getDriveInterfaces();
                int channel = channelPortInfo.getChannel();
                maxRateString = ControllerProfileUtils.getMaxRateForChannel(driveInterfaces, channel);
            } else {
                Trace.getComponent(8).println(Level.WARNING,
                    "ExpansionPortWrapper.getMaxInterfaceSpeedString - ChannelPortInfo was null, returning \"Not available\" string",
                        new Object[0]);
                maxRateString = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
    
            }
            return maxRateString;
        }
    }

    /**
     * Gets string version of current interface rate for this channel
     * 
     * 
     * @return String version of current interface rate for this channel
     */
    public String getCurrentInterfaceSpeedString() {
        if (m_SasInterface != null) {
            return SamUtilities.getInterfaceSpeedString(m_SasInterface.getCurrentInterfaceSpeed().getValue());
        }

        EsmInfo esmInfo = getEsmInfo();
        if (esmInfo != null) {
            return SamUtilities.getInterfaceSpeedString(esmInfo.getCurrentSpeed().getValue());            
        }
        
        Trace.getComponent(8).println(Level.WARNING,
            "ExpansionPortWrapper.getCurrentInterfaceSpeedString - esmInfo was null, returning \"Not available\" string",
                new Object[0]);
        return Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
    }

    /**
     * Gets the string version of the link status for this channel
     * 
     * @return the String for the appropriate link status of this channel
     */
    public String getLinkStatusString() {
        if (m_SasInterface != null) {
            return ControllerProfileUtils.getLinkStatus(m_SasInterface);
        }
        return ControllerProfileUtils.getLinkStatus(m_SasPort, getEsmInfo());
    }

    
    
    /** 
     * This returns the DriveChannel associated with a channel
     * 
     * @return The DriveChannel for this channel
     */
    public DriveChannel getDriveChannel() {
        ChannelPortInfo channelPortInfo = getChannelPortInfo();
        if (channelPortInfo != null) {
            return m_StorageArrayInfo.getDriveChannel(channelPortInfo);
        } 
        Trace.getComponent(8).println(Level.WARNING,
            "ExpansionPortWrapper.getControllerInfo - ChannelPortInfo was null, returning null",
                new Object[0]);
        return null;
    }
    

    /**
     * Get the String representation of the parent channel number for this SAS interface
     * 
     * @return String representation of the parent channel number
     */
    public String getSasInterfaceChannelString() {
        if (m_SasInterface != null) {
            return Integer.toString(m_SasInterface.getChannel());
        } 
        ChannelPortInfo channelPortInfo = getChannelPortInfo();
        if (channelPortInfo != null) {
            return Integer.toString(channelPortInfo.getChannel());
        }
        Trace.getComponent(8).println(Level.WARNING,
            "ExpansionPortWrapper.getSasInterfaceChannelString - ChannelPortInfo was null, returning \"Unknown\" string",
                new Object[0]);
        return Resource.getString("UNKNOWN");
        
    }
    
    
    /**
     * Get the String representation of SAS interface's port name/number
     * 
     * @return String representation of SAS interface's port name/number
     */
    public String getSasInterfacePortString() {
        
        ChannelPortInfo channelPortInfo = getChannelPortInfo();
        if (channelPortInfo != null) {
            if (m_SasInterface != null && 0x01 == m_SasInterface.getIocPort().getPortMode().getValue()) {
                return Resource.getString("NOT_APPLICABLE_SHORT");
            }
            return channelPortInfo.getPortName();
        } 
        Trace.getComponent(8).println(Level.WARNING,
            "ExpansionPortWrapper.getSasInterfacePortString - ChannelPortInfo was null, returning \"Unknown\" string",
                new Object[0]);
        return Resource.getString("UNKNOWN");
    }
    
    
    /**
     * Get the String representation of SAS interface's port mode
     * 
     * @return String representation of SAS interface's port mode
     */
    public String getSasInterfacePortTypeString() {
        if (m_SasInterface != null) {
            return ControllerProfileUtils.getSASChannelPortMode(m_SasInterface.getIocPort());
        }
        return ControllerProfileUtils.getSASChannelPortMode(m_SasPort);
    }
    
    
    /**
     * Check if port mode of this SAS interface is 'internal' (mode 1)
     * 
     * @return true if port mode is 'internal'
     *         else false
     */
    public boolean isSasInterfacePortTypeInternal() {
        if (1 == getSasInterfacePortMode()) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Check if port mode of this SAS interface is 'external' (mode 2 or 3)
     * 
     * @return true if port mode is 'external'
     *         else false
     */
    public boolean isSasInterfacePortTypeExternal() {
        int portMode = getSasInterfacePortMode();
        if (2 == portMode ||
                3 == portMode) {
            return true;
        }
        return false;
    }
    

       
    /*
     *  GET METHODS FOR DATA NOT DISPLAYED DIRECTLY
     */

    
    /**
     * Get the enclosure type of this SAS interface's parent device
     * 
     * @return the int enclosure type of this SAS interface
     */
    public int getSasInterfaceProviderDeviceType() {
        if (m_SasInterface != null) {
            return m_SasInterface.getIocPort().getParent().getType().getValue();
        } 
        return m_SasPort.getParent().getType().getValue();
    }
    
    
    /**
     * Get the ControllerInfo object of this SAS interface's parent controller
     * 
     * @return the ControllerInfo object of this SAS interface's parent controller
     */
    public ControllerInfo getSasInterfaceControllerInfo() {
        if (m_SasInterface != null) {
            return m_StorageArrayInfo.getControllerInfoFor(
                                     m_SasInterface.getIocPort().getParent().getController());
        } 
        SasExpanderInfo sasExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(
                               m_SasPort.getParent().getExpander());
        return sasExpanderInfo.getParentController();
    }
    
    
    /**
     * Return the int mode of this SAS interface
     * 
     * @return the int mode of this SAS interface
     */
    public int getSasInterfacePortMode() {
        if (m_SasInterface != null) {
            return m_SasInterface.getIocPort().getPortMode().getValue();
        } 
        return m_SasPort.getPortMode().getValue();
    }
    
    
    /**
     * Get the SasPort object of this SAS interface
     * 
     * @return the SasPort object of this SAS interface
     */
    public SasPort getSasInterfaceSasPort() {
        if (m_SasInterface != null) {
            return m_SasInterface.getIocPort();
        } 
        return m_SasPort;
    }
    
    
    /**
     * Returns the ChannelPortInfo associated with the SasInterface
     * 
     * @return The ChannelPortInfo associated wiht the SasInterface or null if there is none
     */
    private ChannelPortInfo getChannelPortInfo() {
        if (m_SasInterface != null) {
            return m_StorageArrayInfo.getChannelPortInfoFor(m_SasInterface.getIocPort().getChannelPortRef());
        } 
        return m_StorageArrayInfo.getChannelPortInfoFor(m_SasPort.getChannelPortRef());
    }

    /**
     * 
     * Returns the EsmInfo object associated with this expansion port, looked up by the
     * expander ref of the port's attached device.
     *     
     * @return returnValue EsmInfo object connected to this expansion port, null if no ESM is connected.
     */
    private EsmInfo getEsmInfo() {
        EsmInfo esmInfo = null;

        esmInfo = m_StorageArrayInfo.getEsmForExpanderRef(m_SasPort.getAttachedDevice().getSasAttachedDeviceData().getExpander());
        
        return esmInfo;
    }    
}
