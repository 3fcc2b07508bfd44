package zaltevo.v1120api13.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ChannelPortInfo;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.EsmInfo;
import zaltevo.v1120api13.sam.jal.SasExpanderInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.profile.ControllerProfileUtils;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.symbol.IOInterfaceTypeData;
import zaltevo.v1120api13.symbol.SasInterface;
import zaltevo.v1120api13.symbol.SasPort;

import java.util.logging.Level;

/**
A class to wrap a compatibility layer around the old and new SasInterface / SasPort objects.
Also provides common methods to return strings for the read only fields for a SAS port.
**/
public class ExpansionPortWrapper {
	//The wrapped SAS interface or SAS port
	SasInterface m_SasInterface = null;
	SasPort m_SasPort = null;
	
	//The StorageArrayInfo
	StorageArrayInfo m_StorageArrayInfo;
	
	/**
	Constructor taking a SasInterface
	@param sasInterface  The SasInterface to wrap
	@param storageArrayInfo  The StorageArrayInfo
	**/
	public ExpansionPortWrapper(SasInterface sasInterface, StorageArrayInfo storageArrayInfo) {
		m_SasInterface = sasInterface;
		m_StorageArrayInfo = storageArrayInfo;
	}	

	/**
	Constructor taking a SasPort
	@param sasPort  The SasPort to wrap
	@param storageArrayInfo  The StorageArrayInfo
	**/
	public ExpansionPortWrapper(SasPort sasPort, StorageArrayInfo storageArrayInfo) {
		m_SasPort = sasPort;
		m_StorageArrayInfo = storageArrayInfo;
	}	

	/**
	Returns the expansion port name to display in the tables
	**/
	public String getExpansionPortNameString() {
		ChannelPortInfo channelPortInfo = getChannelPortInfo();
		if(channelPortInfo != null) {
			return channelPortInfo.getPortNameString(m_StorageArrayInfo);
		}
		else {
			Trace.getComponent(8).println(Level.WARNING, "ExpansionPortWrapper.getExpansionPortNameString - ChannelPortInfo was null, returning \"Unknown\" string");
			return Resource.getString("EXPANSION_PORT_NAME_UNKNOWN");
		}		
	}

	/**
	Returns the SAS interface channel status to display in the tables
	**/
	public String getChannelStatusString() {
		if(m_SasInterface != null) {
			return ControllerProfileUtils.getChannelStatus(m_SasInterface);
		}
		else {
			return ControllerProfileUtils.getChannelStatus(m_SasPort);
		}
		
		
	}

	/**
	Returns the SAS interface max speed to display in the tables
	**/
	public String getMaxInterfaceSpeedString() {
		if(m_SasInterface != null) {
			return SamUtilities.getInterfaceSpeedString(m_SasInterface.getMaximumInterfaceSpeed().getValue());			
		}
		else {
			ChannelPortInfo channelPortInfo = getChannelPortInfo();
			if(channelPortInfo != null) {
				IOInterfaceTypeData[] driveInterfaces = channelPortInfo.getChannelPortParentInfo().getControllerInfo().getDriveInterfaces(); 
				int channel = channelPortInfo.getChannel();
				return ControllerProfileUtils.getMaxRateForChannel(driveInterfaces, channel);
			}
			else {
				Trace.getComponent(8).println(Level.WARNING, "ExpansionPortWrapper.getMaxInterfaceSpeedString - ChannelPortInfo was null, returning \"Not available\" string");
				return Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
			}	
		} 
	}
	
	/**
	Returns the SAS interface current speed to display in the tables
	**/
	public String getCurrentInterfaceSpeedString() {
		if(m_SasInterface != null) {
			return SamUtilities.getInterfaceSpeedString(m_SasInterface.getCurrentInterfaceSpeed().getValue());			
		}
		else {
			EsmInfo esmInfo = getEsmInfo();
			if(esmInfo != null) {
				return SamUtilities.getInterfaceSpeedString(esmInfo.getCurrentSpeed().getValue());
			}
			else {
				Trace.getComponent(8).println(Level.WARNING, "ExpansionPortWrapper.getCurrentInterfaceSpeedString - ChannelPortInfo was null, returning \"Not available\" string");
				return Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
			}
		}
	}

	/**
	Returns the SAS interface link status to display in the tables
	**/
	public String getLinkStatusString() {
		if(m_SasInterface != null) {
			return ControllerProfileUtils.getLinkStatus(m_SasInterface);			
		}
		else {
			return ControllerProfileUtils.getLinkStatus(m_SasPort, getEsmInfo());
		}
		
	}

	/**
	Returns the SAS interface channel to display in the tables
	**/
	public String getSasInterfaceChannelString() {
		if(m_SasInterface != null) {
			return Integer.toString(m_SasInterface.getChannel());
		}
		else {
			ChannelPortInfo channelPortInfo = getChannelPortInfo();
			if(channelPortInfo != null) {
				return Integer.toString(channelPortInfo.getChannel());
			}
			else {
				Trace.getComponent(8).println(Level.WARNING, "ExpansionPortWrapper.getSasInterfaceChannelString - ChannelPortInfo was null, returning \"Unknown\" string");
				return Resource.getString("EXPANSION_PORT_NAME_UNKNOWN");
			}
		}
	}

	/**
	Returns the SAS interface port to display in the tables
	**/
	public String getSasInterfacePortString() {		
		ChannelPortInfo channelPortInfo = getChannelPortInfo();
		if(channelPortInfo != null) {
			if(m_SasInterface != null) {
				// port mode 1 is the internal port mode
				if(m_SasInterface.getIocPort().getPortMode().getValue() == 1) {
					return Resource.getString("NOT_APPLICABLE_SHORT");
				}
			}
			return channelPortInfo.getPortName();
		}
		else {
			Trace.getComponent(8).println(Level.WARNING, "ExpansionPortWrapper.getSasInterfacePortString - ChannelPortInfo was null, returning \"Unknown\" string");
			return Resource.getString("EXPANSION_PORT_NAME_UNKNOWN");
		}
		
	}

	/**
	Returns the SAS interface port type to display in the tables
	**/
	public String getSasInterfacePortTypeString() {
		if(m_SasInterface != null) {
			return ControllerProfileUtils.getSASChannelPortMode(m_SasInterface.getIocPort());
		}
		else {
			return ControllerProfileUtils.getSASChannelPortMode(m_SasPort);
		}
	}	
	
	/**
	Returns true if the SasInterface is Internal (port mode 1)
	**/
	public boolean isSasInterfacePortTypeInternal() {
		if(getSasInterfacePortMode() == 1) {
			return true;
		}
		return false;		
	}
	

	/**
	Returns the SAS interface provider device type (returns its PhysicalDeviceTypeEnum value)
	**/
	public int getSasInterfaceProviderDeviceType() {
		if(m_SasInterface != null) {
			return m_SasInterface.getIocPort().getParent().getType().getValue();
		}
		else {
			return m_SasPort.getParent().getType().getValue();
		}		
	}	

	/**
	Returns the SAS interface parent controller info
	**/
	public ControllerInfo getSasInterfaceControllerInfo() {
		if(m_SasInterface != null) {
			return m_StorageArrayInfo.getControllerInfoFor(m_SasInterface.getIocPort().getParent().getController());			
		}
		else {
			SasExpanderInfo sasExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(m_SasPort.getParent().getExpander());
			return sasExpanderInfo.getParentController();
		}
		
	}
	
	/**
	Returns the SAS interface port mode (returns its value from PhysicalPortModeEnum)
	**/
	public int getSasInterfacePortMode() {
		if(m_SasInterface != null) {
			return m_SasInterface.getIocPort().getPortMode().getValue();
		}
		else {
			return m_SasPort.getPortMode().getValue();
		}
	}

	/**
	Returns the wrapped interfaces valued as a SasPort
	**/
	public SasPort getSasInterfaceSasPort() {
		if(m_SasInterface != null) {
			return m_SasInterface.getIocPort();
		}
		else {
			return m_SasPort;
		}
	}

	/**
	Private method to return the ChannelPortInfo attached to the wrapped SasInterface
	**/
	private ChannelPortInfo getChannelPortInfo() {
		if(m_SasInterface != null) {
			return m_StorageArrayInfo.getChannelPortInfoFor(m_SasInterface.getIocPort().getChannelPortRef());
		}
		else {
			return m_StorageArrayInfo.getChannelPortInfoFor(m_SasPort.getChannelPortRef());
		}	
	}
	
	/**
	Private method to return the EsmInfo of the expander attached to the wrapped SasPort
	**/
	private EsmInfo getEsmInfo() {
		return m_StorageArrayInfo.getEsmForExpanderRef(m_SasPort.getAttachedDevice().getSasAttachedDeviceData().getExpander());
	}
}
