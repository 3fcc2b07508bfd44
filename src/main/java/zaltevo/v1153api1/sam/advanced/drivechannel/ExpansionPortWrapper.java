/*
 * Adapts an expansion port given as either a SasInterface or a SasPort into display strings and
 * related lookups, resolving surrounding objects through the StorageArrayInfo passed at
 * construction. Each constructor sets only one of the two port fields, and each method checks
 * m_SasInterface first and otherwise falls back to m_SasPort. Channel port, drive channel and ESM
 * details are looked up on every call through getChannelPortInfo and getEsmInfo, with nothing
 * cached. When a channel port or ESM lookup yields null, the string getters log a warning and
 * return a localized placeholder from Resource instead of failing.
 */
package zaltevo.v1153api1.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.SasExpanderInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.ControllerProfileUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.SASPortMode;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasPort;

import java.util.logging.Level;

/**
 * Wraps either a SasInterface or a SasPort and provides display information
 * about the expansion port to clients.
 */
public class ExpansionPortWrapper
{
	/**
	 * Set only by the SasInterface constructor; whether it is non-null decides which branch every
	 * method takes.
	 */
	private SasInterface	m_SasInterface			= null;
	/**
	 * Set only by the SasPort constructor and read only on branches where m_SasInterface is null.
	 */
	private SasPort			m_SasPort				= null;
	/**
	 * Source for the lookups of channel ports, drive channels, controllers, expanders and ESMs;
	 * those lookups dereference it without a check.
	 */
	private StorageArrayInfo	m_StorageArrayInfo;

	
	public ExpansionPortWrapper(SasInterface sasInterface, StorageArrayInfo storageArrayInfo) {
		m_SasInterface = sasInterface;
		m_StorageArrayInfo = storageArrayInfo;
	}
	
	public ExpansionPortWrapper(SasPort sasPort, StorageArrayInfo storageArrayInfo) {
		m_SasPort = sasPort;
		m_StorageArrayInfo = storageArrayInfo;
	}

	
	/**
	 * Delegates to the channel port's own name formatting for this storage array, falling back to
	 * the localized UNKNOWN text when no channel port matches this port's reference.
	 */
	public String getExpansionPortNameString()
	{
		ChannelPortInfo channelPortInfo = getChannelPortInfo();
		if( channelPortInfo != null ) {
			return channelPortInfo.getPortNameString( m_StorageArrayInfo );
		} else {
			Trace.getComponent(8).println(
					Level.WARNING,
					"ExpansionPortWrapper.getExpansionPortNameString - ChannelPortInfo was null, returning \"Unknown\" string");  //$NON-NLS-1$
			return Resource.getString( "UNKNOWN" ); //$NON-NLS-1$
		}
	}

	public String getChannelStatusString()
	{
		if( m_SasInterface != null ) {
			return ControllerProfileUtils.getChannelStatus( m_SasInterface );
		} else {
			return ControllerProfileUtils.getChannelStatus( m_SasPort );
		}
	}

	/**
	 * For an interface the speed comes straight from its maximum speed value; for a SasPort it is
	 * derived from the owning controller's drive interfaces, picked by the channel port's channel
	 * number.
	 */
	public String getMaxInterfaceSpeedString()
	{
		if( m_SasInterface != null ) {
			return SamUtilities.getInterfaceSpeedString( m_SasInterface.getMaximumInterfaceSpeed().getValue() );
		} else {
			ChannelPortInfo channelPortInfo = getChannelPortInfo();
			if( channelPortInfo != null ) {
				// Walks channel port to parent to controller to reach the controller's drive
				// interface list.
				IOInterfaceTypeData[] driveInterfaces = channelPortInfo.getChannelPortParentInfo().getControllerInfo().getDriveInterfaces();
				int channel = channelPortInfo.getChannel();

				return ControllerProfileUtils.getMaxRateForChannel( driveInterfaces, channel );
			} else {
				Trace.getComponent(8).println(
						Level.WARNING,
						"ExpansionPortWrapper.getMaxInterfaceSpeedString - ChannelPortInfo was null, returning \"Not available\" string");  //$NON-NLS-1$
				return Resource.getString( "INTERFACESPEED_SPEED_UNKNOWN" ); //$NON-NLS-1$
			}
		}
	}

	/**
	 * A SasPort's current speed comes from the ESM found for its attached expander, not from the
	 * channel port, so this can be unavailable even when the name and maximum rate resolve.
	 */
	public String getCurrentInterfaceSpeedString()
	{
		if( m_SasInterface != null ) {
			return SamUtilities.getInterfaceSpeedString( m_SasInterface.getCurrentInterfaceSpeed().getValue() );
		} else {
			EsmInfo esmInfo = getEsmInfo();
			if( esmInfo != null ) {
				return SamUtilities.getInterfaceSpeedString( esmInfo.getCurrentSpeed().getValue() );
			} else {
				Trace.getComponent(8).println(
						Level.WARNING,
						"ExpansionPortWrapper.getCurrentInterfaceSpeedString - esmInfo was null, returning \"Not available\" string");  //$NON-NLS-1$
				return Resource.getString( "INTERFACESPEED_SPEED_UNKNOWN" ); //$NON-NLS-1$
			}
		}
	}

	public String getLinkStatusString()
	{
		if( m_SasInterface != null ) {
			return ControllerProfileUtils.getLinkStatus( m_SasInterface );
		} else {
			// The ESM passed here may be null when none matches the attached expander.
			return ControllerProfileUtils.getLinkStatus( m_SasPort, getEsmInfo() );
		}
	}

	/**
	 * Returns null, after a warning, when the port's channel port reference resolves to nothing.
	 */
	public DriveChannel getDriveChannel()
	{
		ChannelPortInfo channelPortInfo = getChannelPortInfo();
		if( channelPortInfo != null ) {
			return m_StorageArrayInfo.getDriveChannel( channelPortInfo );
		} else {
			Trace.getComponent(8).println(
					Level.WARNING,
					"ExpansionPortWrapper.getControllerInfo - ChannelPortInfo was null, returning null");  //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Decimal channel number: an interface reports its own channel, a port reports its channel
	 * port's.
	 */
	public String getSasInterfaceChannelString()
	{
		if( m_SasInterface != null ) {
			return Integer.toString( m_SasInterface.getChannel() );
		} else {
			ChannelPortInfo channelPortInfo = getChannelPortInfo();
			if( channelPortInfo != null ) {
				return Integer.toString( channelPortInfo.getChannel() );
			} else {
				Trace.getComponent(8).println(
						Level.WARNING,
						"ExpansionPortWrapper.getSasInterfaceChannelString - ChannelPortInfo was null, returning \"Unknown\" string");  //$NON-NLS-1$
				return Resource.getString( "UNKNOWN" ); //$NON-NLS-1$
			}
		}
	}

	/**
	 * The missing channel port case is checked first, so it yields UNKNOWN even for an interface
	 * whose IOC port mode is SAS_PORT_MODE_INTERNAL; otherwise only such an interface gets the
	 * not-applicable text.
	 */
	public String getSasInterfacePortString()
	{
		ChannelPortInfo channelPortInfo = getChannelPortInfo();
		if( channelPortInfo != null ) {
			if( m_SasInterface != null
					&& m_SasInterface.getIocPort().getPortMode().getValue() == SASPortMode.SAS_PORT_MODE_INTERNAL ) {
				return Resource.getString( "NOT_APPLICABLE_SHORT" ); //$NON-NLS-1$
			} else {
				return channelPortInfo.getPortName();
			}
		} else {
			Trace.getComponent(8).println(
					Level.WARNING,
					"ExpansionPortWrapper.getSasInterfacePortString - ChannelPortInfo was null, returning \"Unknown\" string");  //$NON-NLS-1$
			return Resource.getString( "UNKNOWN" ); //$NON-NLS-1$
		}
	}

	public String getSasInterfacePortTypeString()
	{
		if( m_SasInterface != null ) {
			return ControllerProfileUtils.getSASChannelPortMode( m_SasInterface.getIocPort() );
		} else {
			return ControllerProfileUtils.getSASChannelPortMode( m_SasPort );
		}
	}

	/**
	 * True only when the raw value from getSasInterfacePortMode is 1.
	 */
	public boolean isSasInterfacePortTypeInternal()
	{
		if( getSasInterfacePortMode() == 1 ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True for raw values 2 or 3; any other value, including 1, gives false, so both this and the
	 * internal check can be false at once.
	 */
	public boolean isSasInterfacePortTypeExternal()
	{
		int sasInterfacePortMode = getSasInterfacePortMode();
		if( sasInterfacePortMode == 2
				|| sasInterfacePortMode == 3 ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Type value of the device owning the port; for an interface that is the parent of its IOC
	 * port.
	 */
	public int getSasInterfaceProviderDeviceType()
	{
		if( m_SasInterface != null ) {
			return m_SasInterface.getIocPort().getParent().getType().getValue();
		} else {
			return m_SasPort.getParent().getType().getValue();
		}
	}

	/**
	 * An interface resolves its controller through its IOC port's parent; a port goes through the
	 * expander that owns it and that expander's parent controller.
	 */
	public ControllerInfo getSasInterfaceControllerInfo()
	{
		if( m_SasInterface != null ) {
			return m_StorageArrayInfo.getControllerInfoFor( m_SasInterface.getIocPort().getParent().getController() );
		} else {
			SasExpanderInfo sasExpanderInfo = m_StorageArrayInfo.getSasExpanderFor( m_SasPort.getParent()
					.getExpander() );
			return sasExpanderInfo.getParentController();
		}
	}

	/**
	 * Both branches resolve a channel port reference through the storage array; the result can be
	 * null, which the public callers test for.
	 */
	private ChannelPortInfo getChannelPortInfo()
	{
		if( m_SasInterface != null ) {
			return m_StorageArrayInfo.getChannelPortInfoFor( m_SasInterface.getIocPort().getChannelPortRef() );
		} else {
			return m_StorageArrayInfo.getChannelPortInfoFor( m_SasPort.getChannelPortRef() );
		}
	}

	/**
	 * Raw numeric port mode on which the two predicates above are based.
	 */
	public int getSasInterfacePortMode()
	{
		if( m_SasInterface != null ) {
			return m_SasInterface.getIocPort().getPortMode().getValue();
		} else {
			return m_SasPort.getPortMode().getValue();
		}
	}

	/**
	 * Reduces either form to a SasPort: the interface's IOC port, or the wrapped port itself.
	 */
	public SasPort getSasInterfaceSasPort()
	{
		if( m_SasInterface != null ) {
			return m_SasInterface.getIocPort();
		} else {
			return m_SasPort;
		}
	}

	/**
	 * Reads m_SasPort without a check, so it is only called from branches reached when
	 * m_SasInterface is null; the ESM is found by the expander in the port's attached-device data.
	 */
	private EsmInfo getEsmInfo()
	{
		return m_StorageArrayInfo.getEsmForExpanderRef( m_SasPort.getAttachedDevice().getSasAttachedDeviceData()
				.getExpander() );
	}
}
