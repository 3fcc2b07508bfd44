package zaltevo.v1070api16.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.shared.IPV6AddressComponent;
import zaltevo.v1070api16.symbol.InterfaceSpeed;
import zaltevo.v1070api16.symbol.IpConfigState;
import zaltevo.v1070api16.symbol.IpV4Address;
import zaltevo.v1070api16.symbol.IpV4ConfigMethod;
import zaltevo.v1070api16.symbol.IpV6Address;
import zaltevo.v1070api16.symbol.IpV6AddressData;
import zaltevo.v1070api16.symbol.IpV6AddressDataBundle;
import zaltevo.v1070api16.symbol.IpV6AddressState;
import zaltevo.v1070api16.symbol.IpV6AddressType;
import zaltevo.v1070api16.symbol.IpV6ConfigMethod;
import zaltevo.v1070api16.symbol.IscsiInterfaceChangeableProperties;
import zaltevo.v1070api16.symbol.SettingControl;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class ControllerExecutor implements PropertyChangeListener
{
	private StorageArrayFacade m_Facade = null;
	private ExecutorUtils      m_ExecutorUtils = null;
	private String             m_ErrorString = null;
	private ScriptParser       m_Parser = null;
	private Object[]           m_OneArgument = new Object[1];
	private Object[]           m_TwoArguments = new Object[2];
	private Object[]           m_ThreeArguments = new Object[3];
	private Object[]           m_FourArguments = new Object[4];

	/**
	 * setControllerIscsiPort parameters:
	 *   controllerName - The name of the controller.
	 *   portIndex - The port number
	 *   attributes - The vector of attributes to set on the controller.
	 */
	void setControllerIscsiPort(String controllerName, int portIndex, Vector<zaltevo.versioned.sam.scriptengine.Attribute> attributes) throws ScriptException
	{
		// Build the attribute settings from the input attributes vector
		Integer tcpListenPort = null;
		Integer payloadSize = null;
		String interfaceSpeedString = null;
		String ipv4Address = null;
		String ipv4Gateway = null;
		String ipv4Subnet = null;
		String ipv4ConfigMethodName = null;
		String ipv6ConfigMethodName = null;
		String ipv6PortRouterAddress = null;
		Boolean ipv4Enabled = null;
		Boolean ipv6Enabled = null;
		Boolean ipv4VlanEnabled = null;
		Boolean ipv6VlanEnabled = null;
		Boolean ipv4OutboundPriorityEnabled = null;
		Boolean ipv6OutboundPriorityEnabled = null;
		Integer ipv4VlanId = null;
		Integer ipv6VlanId = null;
		Integer ipv4OutboundPriority = null;
		Integer ipv6OutboundPriority = null;
		ArrayList<String> ipv6LocalAddresses = new ArrayList<String>();
		ArrayList<String> ipv6RoutableAddresses = new ArrayList<String>();
		Integer ipv6HopLimit = null;
		Integer ipv6NdReachableTime = null;
		Integer ipv6NdRetransmitTime = null;
		Integer ipv6NdStaleTimeout = null;
		Integer ipv6DuplicateAddressDetectionAttempts = null;

		// Get facade and information
		Trace.printf(15, "Set controller iSCSI Port command called for controller %s.", controllerName);
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		StorageArrayInfo sArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Get the information about the controller
		ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo(controllerName);
		if (controllerInfo == null)
		{
			// Error: The controller name is not recognized.
			m_FourArguments[0] = controllerName;
			m_FourArguments[1] = new Integer(m_Parser.getLine());
			m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
			m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_FourArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		// Get the information about the iSCSI interface
		IscsiInterfaceInfo iscsiInterfaceInfo = m_ExecutorUtils.getIscsiInterfaceInfo(controllerInfo, portIndex);
		if (iscsiInterfaceInfo == null)
		{
			// Error: The iSCSI interface was not found.
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = new Integer(portIndex);
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_ISCSI_INTERFACE"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}

		Enumeration attributeEnumeration = attributes.elements();
		while (attributeEnumeration.hasMoreElements())
		{
			Attribute attribute = (Attribute) attributeEnumeration.nextElement();

			switch (attribute.getAttributeType())
			{
			case 143:
				IntegerAttributeValuePair tcpListenPortIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				tcpListenPort = new Integer((tcpListenPortIntegerAttributeValuePair.getValue()));
				break;
			case 142:
				IntegerAttributeValuePair payloadSizeIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				payloadSize = new Integer((payloadSizeIntegerAttributeValuePair.getValue()));
				break;
			case 146:
				StringAttributeValuePair ipv4AddressStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv4Address = (ipv4AddressStringAttributeValuePair.getValue());
				break;
			case 155:
				StringAttributeValuePair ipv4GatewayStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv4Gateway = (ipv4GatewayStringAttributeValuePair.getValue());
				break;
			case 163:
				StringAttributeValuePair ipv4SubnetStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv4Subnet = (ipv4SubnetStringAttributeValuePair.getValue());
				break;
			case 153:
				StringAttributeValuePair ipv4ConfigMethodStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv4ConfigMethodName = (ipv4ConfigMethodStringAttributeValuePair.getValue());
				break;
			case 154:
				StringAttributeValuePair ipv6ConfigMethodStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv6ConfigMethodName = (ipv6ConfigMethodStringAttributeValuePair.getValue());
				break;
			case 173:
				StringAttributeValuePair ipv6PortRouterAddressStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv6PortRouterAddress = (ipv6PortRouterAddressStringAttributeValuePair.getValue());
				break;
			case 171:
				StringAttributeValuePair ipv6LocalAddressStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv6LocalAddresses.add(ipv6LocalAddressStringAttributeValuePair.getValue());
				break;
			case 172:
				StringAttributeValuePair ipv6RoutableAddressStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv6RoutableAddresses.add(ipv6RoutableAddressStringAttributeValuePair.getValue());
				break;
			case 156:
				IntegerAttributeValuePair ipv6HopLimitIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6HopLimit = new Integer((ipv6HopLimitIntegerAttributeValuePair.getValue()));
				break;
			case 147:
				BooleanAttributeValuePair ipv4EnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv4Enabled = new Boolean((ipv4EnabledBooleanAttributeValuePair.getValue()));
				break;
			case 148:
				BooleanAttributeValuePair ipv6EnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv6Enabled = new Boolean((ipv6EnabledBooleanAttributeValuePair.getValue()));
				break;
			case 149:
				BooleanAttributeValuePair ipv4VlanEnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv4VlanEnabled = new Boolean((ipv4VlanEnabledBooleanAttributeValuePair.getValue()));
				break;
			case 150:
				BooleanAttributeValuePair ipv6VlanEnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv6VlanEnabled = new Boolean((ipv6VlanEnabledBooleanAttributeValuePair.getValue()));
				break;
			case 151:
				BooleanAttributeValuePair ipv4OutboundPriorityEnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv4OutboundPriorityEnabled = new Boolean((ipv4OutboundPriorityEnabledBooleanAttributeValuePair.getValue()));
				break;
			case 152:
				BooleanAttributeValuePair ipv6OutboundPriorityEnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv6OutboundPriorityEnabled = new Boolean((ipv6OutboundPriorityEnabledBooleanAttributeValuePair.getValue()));
				break;
			case 164:
				IntegerAttributeValuePair ipv4VlanIdIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv4VlanId = new Integer(ipv4VlanIdIntegerAttributeValuePair.getValue());
				break;
			case 165:
				IntegerAttributeValuePair ipv6VlanIdIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6VlanId = new Integer(ipv6VlanIdIntegerAttributeValuePair.getValue());
				break;
			case 161:
				IntegerAttributeValuePair ipv4OutboundPriorityIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv4OutboundPriority = new Integer(ipv4OutboundPriorityIntegerAttributeValuePair.getValue());
				break;
			case 162:
				IntegerAttributeValuePair ipv6OutboundPriorityIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6OutboundPriority = new Integer(ipv6OutboundPriorityIntegerAttributeValuePair.getValue());
				break;
			case 158:
				IntegerAttributeValuePair ipv6NdReachableTimeIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6NdReachableTime = new Integer((ipv6NdReachableTimeIntegerAttributeValuePair.getValue()));
				break;
			case 159:
				IntegerAttributeValuePair ipv6NdRetransmitTimeIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6NdRetransmitTime = new Integer((ipv6NdRetransmitTimeIntegerAttributeValuePair.getValue()));
				break;
			case 160:
				IntegerAttributeValuePair ipv6NdStaleTimeoutIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6NdStaleTimeout = new Integer((ipv6NdStaleTimeoutIntegerAttributeValuePair.getValue()));
				break;
			case 157:
				IntegerAttributeValuePair ipv6DuplicateDetectAttemptsIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6DuplicateAddressDetectionAttempts = new Integer((ipv6DuplicateDetectAttemptsIntegerAttributeValuePair.getValue()));
				break;
			case 200:
				StringAttributeValuePair interfaceSpeedStringAttributeValuePair = (StringAttributeValuePair) attribute;
				interfaceSpeedString = (interfaceSpeedStringAttributeValuePair.getValue());
				break;
			default:
				// Error: Set Controller only supports the above iSCSI attributes
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument);
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
		}
		
		//Create Ipv6 address state
		IpV6AddressState testIpv6AddressState = new IpV6AddressState();
		IpV6AddressType ipv6AddressType = new IpV6AddressType();
		IpConfigState st = new IpConfigState();
		st.setValue(1);
		testIpv6AddressState.setInterfaceAddressState(st);
		ipv6AddressType.setValue(0);
		testIpv6AddressState.setAddressType(ipv6AddressType);
		
		// Build the new interface settings
		IscsiInterfaceChangeableProperties origProps = new IscsiInterfaceChangeableProperties();

		// Set the TCP port
		if (tcpListenPort == null)
		{
			origProps.setTcpListenPort(new int[] { iscsiInterfaceInfo.getTcpListenPort() });
		}
		else if (tcpListenPort.intValue() == 3260 ||
				 (tcpListenPort.intValue() >= 49152 && tcpListenPort.intValue() <= 65535))
		{
			origProps.setTcpListenPort(new int[] { tcpListenPort.intValue() });
		}
		else
		{
			// Error: The TCP listen port setting is not valid.
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = tcpListenPort;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_PORT"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}

		// Set the IPv4 address
		if (ipv4Address == null)
		{
			origProps.setIpv4Address(new IpV4Address[] {iscsiInterfaceInfo.getIpv4Data().getIpv4AddressData().getIpv4Address()});
		}
		else
		{
			IpV4Address newIpAddress = new IpV4Address();
			try
			{
				newIpAddress.setValue(SamUtilities.ipAddressToBytes(ipv4Address.split("\\.")));
			}
			catch (NumberFormatException e)
			{
				// Error: The IPv4 address setting is not valid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv4Address;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_INTERFACE_IP"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv4Address(new IpV4Address[] { newIpAddress });
		}

		// Set the subnet mask
		if (ipv4Subnet == null)
		{
			origProps.setIpv4SubnetMask(new IpV4Address[]{iscsiInterfaceInfo.getIpv4Data().getIpv4AddressData().getIpv4SubnetMask()});
		}
		else
		{
			IpV4Address newSubnetMask = new IpV4Address();
			try
			{
				newSubnetMask.setValue(SamUtilities.ipAddressToBytes(ipv4Subnet.split("\\.")));
			}
			catch (NumberFormatException e)
			{
				// Error: The subnet mask setting is not valid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv4Subnet;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_SUBNET_IP"),
								m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv4SubnetMask(new IpV4Address[] {newSubnetMask});
		}

		// Set the gateway IP address
		if (ipv4Gateway == null)
		{
			origProps.setIpv4GatewayAddress(new IpV4Address[]{iscsiInterfaceInfo.getIpv4Data().getIpv4AddressData().getIpv4GatewayAddress()});
		}
		else
		{
			IpV4Address newGatewayAddress = new IpV4Address();
			try 
			{
				newGatewayAddress.setValue(SamUtilities.ipAddressToBytes(ipv4Gateway.split("\\.")));
			}
			catch (NumberFormatException e)
			{
				// Error: The gateway setting is not valid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv4Gateway;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_GATEWAY_IP"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv4GatewayAddress(new IpV4Address[]{newGatewayAddress});
		}

		// Set the IP address configuration method
		if (ipv4ConfigMethodName == null)
		{
			origProps.setIpv4AddressConfigMethod(new IpV4ConfigMethod[] {iscsiInterfaceInfo.getIpv4Data().getIpv4AddressConfigMethod()});
		}
		else
		{
			IpV4ConfigMethod newConfigMethod = new IpV4ConfigMethod();
			if (ipv4ConfigMethodName.compareToIgnoreCase("static") == 0)
			{
				newConfigMethod.setValue(1);
			}
			else if (ipv4ConfigMethodName.compareToIgnoreCase("dhcp") == 0)
			{
				newConfigMethod.setValue(0);
			}
			origProps.setIpv4AddressConfigMethod(new IpV4ConfigMethod[] {newConfigMethod});
		}

		// Check the payload size
		if (payloadSize == null)
		{
			if (iscsiInterfaceInfo.getInterfaceData().getType().getValue() == 1)
			{
				origProps.setMaximumFramePayloadSize(new int[] {iscsiInterfaceInfo.getInterfaceData().getEthernetData().getMaximumFramePayloadSize()});
			}
			else
			{
				// Not an Ethernet interface: an empty array sets no size.
				origProps.setMaximumFramePayloadSize(new int[] {});
			}
		}
		else if (payloadSize.intValue() < 1 || payloadSize.intValue() > 9000)
		{
			// Error: The payload size is invalid.
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = payloadSize;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_PAYLOAD"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
		else
		{
			origProps.setMaximumFramePayloadSize(new int[] {payloadSize.intValue()});
		}

		// Check the interface speed
		if (interfaceSpeedString == null)
		{
			if (iscsiInterfaceInfo.getInterfaceData().getType().getValue() == 1)
			{
				origProps.setMaximumInterfaceSpeed(new InterfaceSpeed[] {iscsiInterfaceInfo.getInterfaceData().getEthernetData().getMaximumInterfaceSpeed()});
			}
			else
			{
				// Not an Ethernet interface: an empty array sets no speed.
				origProps.setMaximumInterfaceSpeed(new InterfaceSpeed[] {});
			}
		}
		else if (iscsiInterfaceInfo.getInterfaceData().getType().getValue() == 1)
		{
			if (!iscsiInterfaceInfo.getInterfaceData().getEthernetData().getAutoconfigSupport())
			{
				if (interfaceSpeedString.equals("autoNegotiate"))
				{
					// Error: The interface speed is set to auto negotiate on a card that does not support auto negotiation.
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISCSI_PORT_SPEED_AUTO_NEGOTIATE"), m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				}
				else
				{
					origProps.setMaximumInterfaceSpeed(getInterfaceSpeed(interfaceSpeedString));
				}
			}
			else if (!interfaceSpeedString.equals("autoNegotiate"))
			{
				// Error: The interface speed is set to a certain speed on a card that supports auto negotiation.
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISCSI_PORT_SPEED"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
		}
		else
		{
			// Not an Ethernet interface: an empty array sets no speed.
			origProps.setMaximumInterfaceSpeed(new InterfaceSpeed[] {});
		}

		// Check the IPv4 VLAN fields
		if ((ipv4VlanId != null) || (ipv4VlanEnabled != null))
		{
			// Determine the configuration changes for the VLAN
			SettingControl vlanSetting = new SettingControl();

			// Determine if the VLAN will be enabled or not.
			if (ipv4VlanEnabled == null)
			{
				// No change (Do not enable or disable VLAN)
				vlanSetting.setIsEnabled(iscsiInterfaceInfo.getIpv4Data().getIpv4VlanId().getIsEnabled());
			}
			else
			{
				vlanSetting.setIsEnabled(ipv4VlanEnabled);
			}

			// Determine the VLAN ID
			if (ipv4VlanId == null)
			{
				// No change
				vlanSetting.setValue(iscsiInterfaceInfo.getIpv4Data().getIpv4VlanId().getValue());
			}
			else if (ipv4VlanId.intValue() < 1 || ipv4VlanId.intValue() > 4094)
			{
				// Error: The VLAN ID is invalid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv4VlanId;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV4_INVALID_VLANID"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			else
			{
				vlanSetting.setValue(ipv4VlanId);
			}

			// Set the VLAN in the properties object.
			origProps.setIpv4VlanId(new SettingControl[] {vlanSetting});
		}
		else
		{
			// Determine the original VLAN settings
			origProps.setIpv4VlanId(new SettingControl[] {iscsiInterfaceInfo.getIpv4Data().getIpv4VlanId()});
		}

		// Check the IPv4 outbound priority setting.
		if ((ipv4OutboundPriority != null) || (ipv4OutboundPriorityEnabled != null))
		{
			// Determine the configuration changes for the Outbound Priority
			SettingControl priorityEnableSetting = new SettingControl();

			// Determine if the priority will be enabled or not.
			if (ipv4OutboundPriorityEnabled == null)
			{
				// No change (Do not enable or disable priority)
				priorityEnableSetting.setIsEnabled(iscsiInterfaceInfo.getIpv4Data().getIpv4OutboundPacketPriority().getIsEnabled());
			}
			else
			{
				priorityEnableSetting.setIsEnabled(ipv4OutboundPriorityEnabled);
			}

			// Determine the outbound priority.
			if (ipv4OutboundPriority == null)
			{
				// No change
				priorityEnableSetting.setValue(iscsiInterfaceInfo.getIpv4Data().getIpv4OutboundPacketPriority().getValue());
			}
			else if ((ipv4OutboundPriority.intValue() < 1) || (ipv4OutboundPriority.intValue() > 7))
			{
				// Error: Outbound priority is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(1);
				m_ThreeArguments[2] = new Integer(7);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV4_OUTBOUND_PRIORITY"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			else
			{
				priorityEnableSetting.setValue(ipv4OutboundPriority);
			}

			// Set the priority in the properties object.
			origProps.setIpv4OutboundPacketPriority(new SettingControl[] {priorityEnableSetting});
		}
		else
		{
			// Determine the original outbound priority settings
			origProps.setIpv4OutboundPacketPriority(new SettingControl[] {iscsiInterfaceInfo.getIpv4Data().getIpv4OutboundPacketPriority()});
		}

		// Check the IPv4 Enabled field
		if (ipv4Enabled == null)
		{
			origProps.setIpv4Enabled(new boolean[] {iscsiInterfaceInfo.getIpv4Enabled()});
		}
		else
		{
			origProps.setIpv4Enabled(new boolean[] {ipv4Enabled.booleanValue()});
		}

		// Check the IPv6 Enabled field
		if (ipv6Enabled == null)
		{
			origProps.setIpv6Enabled(new boolean[] {iscsiInterfaceInfo.getIpv6Enabled()});
		}
		else
		{
			origProps.setIpv6Enabled(new boolean[] {ipv6Enabled.booleanValue()});
		}

		// Check the local addresses setting
		if (ipv6LocalAddresses.size() == 0)
		{
			IpV6AddressDataBundle bundle = new IpV6AddressDataBundle();
			bundle.setValue(iscsiInterfaceInfo.getIpv6Data().getIpv6LocalAddresses());
			origProps.setIpv6LocalAddresses(new IpV6AddressDataBundle[] {bundle});
		}
		else if (ipv6LocalAddresses.size() > sArrayInfo.getFeatureParameters().getMaxIscsiIpv6LocalAddressesPerPort())
		{
			// Error: Too many IPv6 Local Addresses provided.
			m_ThreeArguments[0] = new Integer(m_Parser.getLine());
			m_ThreeArguments[1] = new Integer(ipv6LocalAddresses.size()); 
			m_ThreeArguments[2] = new Integer(sArrayInfo.getFeatureParameters().getMaxIscsiIpv6LocalAddressesPerPort());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_LOCAL_TOO_MANY"), m_ThreeArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
		else
		{
			IpV6AddressDataBundle bundle = new IpV6AddressDataBundle();
			IpV6AddressData[] addressDatas = new IpV6AddressData[ipv6LocalAddresses.size()];
			for (int addressIndex = 0; addressIndex < ipv6LocalAddresses.size(); ++addressIndex)
			{
				String localAddress = ipv6LocalAddresses.get(addressIndex);
				try
				{
					byte[] localBytes = SamUtilities.ipAddressToBytes(localAddress.split("\\:"));
					// The address must start with the link-local prefix
					int localPrefix = 0;
					for(localPrefix = 0; localPrefix < IPV6AddressComponent.LINK_LOCAL_BYTES.length; localPrefix++)
			        {
			            if (localBytes[localPrefix]  != IPV6AddressComponent.LINK_LOCAL_BYTES[localPrefix]) {
			            	throw new NumberFormatException("auto");
			        }

			    }
					IpV6Address addr = new IpV6Address();
					addr.setValue(localBytes);
					addressDatas[addressIndex] = new IpV6AddressData();
					addressDatas[addressIndex].setAddressState(testIpv6AddressState);
					addressDatas[addressIndex].setAddress(addr);
				}
				catch(NumberFormatException e)
				{
					// Error: The IPv6 Local address setting is not valid.
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = localAddress;
					if (e.getMessage().equals("auto"))
					{
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_LOCAL_UPPER_WRONG"), m_TwoArguments);
					}
					else
					{
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_IPV6_LOCAL"), m_TwoArguments);
				      }
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
			}
			}
			bundle.setValue(addressDatas);
			origProps.setIpv6LocalAddresses(new IpV6AddressDataBundle[]{bundle});
		}

		// Check the IPv6 Routable Addresses Setting
		if (ipv6RoutableAddresses.size() == 0)
		{
			IpV6AddressDataBundle bundle = new IpV6AddressDataBundle();
			bundle.setValue(iscsiInterfaceInfo.getIpv6Data().getIpv6RoutableAddresses());
			origProps.setIpv6RoutableAddresses(new IpV6AddressDataBundle[] {bundle});
		}
		else if (ipv6RoutableAddresses.size() > sArrayInfo.getFeatureParameters().getMaxIscsiIpv6RoutableAddressesPerPort())
		{
			// Error: Too many IPv6 Routable Addresses provided.
			m_ThreeArguments[0] = new Integer(m_Parser.getLine());
			m_ThreeArguments[1] = new Integer(ipv6RoutableAddresses.size()); 
			m_ThreeArguments[2] = new Integer(sArrayInfo.getFeatureParameters().getMaxIscsiIpv6RoutableAddressesPerPort());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_ROUTABLE_TOO_MANY"), m_ThreeArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
		else
		{
			IpV6AddressDataBundle bundle = new IpV6AddressDataBundle();
			IpV6AddressData[] addressDatas = new IpV6AddressData[ipv6RoutableAddresses.size()];
			for (int addressIndex = 0; addressIndex < ipv6RoutableAddresses.size(); ++addressIndex)
			{
				String localAddress = ipv6RoutableAddresses.get(addressIndex);
				try
				{
					byte[] localBytes = SamUtilities.ipAddressToBytes(localAddress.split("\\:"));
					IpV6Address addr = new IpV6Address();
					addr.setValue(localBytes);
					if(SamUtilities.isIpv6AddressValid(JALUtil.getJavaIPv6Address(addr)))
					{
					addressDatas[addressIndex] = new IpV6AddressData();
					addressDatas[addressIndex].setAddressState(testIpv6AddressState);
					addressDatas[addressIndex].setAddress(addr);
				}
			    	else
				    {

						throw new NumberFormatException();
				}
				}
				catch(NumberFormatException e)
				{
					// Error: The IPv6 Routable address setting is not valid.
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = localAddress;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_IPV6_ROUTABLE"), m_TwoArguments);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				}
			}
			bundle.setValue(addressDatas);
			origProps.setIpv6RoutableAddresses(new IpV6AddressDataBundle[]{bundle});
		}

		// Check the IPv6 portRouterAddress
		if (ipv6PortRouterAddress == null)
		{
			origProps.setIpv6PortRouterAddress(new IpV6AddressData[] {iscsiInterfaceInfo.getIpv6Data().getIpv6PortRouterAddress()});
		}
		else
		{
			IpV6AddressData addressData = null;
			try
			{
				byte[] newIpAddress = SamUtilities.ipAddressToBytes(ipv6PortRouterAddress.split("\\:"));
				IpV6Address addr = new IpV6Address();
				addr.setValue(newIpAddress);
				if(SamUtilities.isIpv6AddressValid(JALUtil.getJavaIPv6Address(addr)))
				{
				addressData = new IpV6AddressData();
				addressData.setAddressState(testIpv6AddressState);
				addressData.setAddress(addr);
			}
			    else
				{
					throw new NumberFormatException();
			}
			}
			catch (NumberFormatException e)
			{
				// Error: The IPv6 address setting is not valid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv6PortRouterAddress;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_IPV6_ROUTER"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
				origProps.setIpv6PortRouterAddress(new IpV6AddressData[] {addressData});
			}

		// Set the IPv6 address configuration method
		if (ipv6ConfigMethodName == null)
		{
			origProps.setIpv6AddressConfigMethod(new IpV6ConfigMethod[] {iscsiInterfaceInfo.getIpv6Data().getIpv6AddressConfigMethod()});
		}
		else
		{
			IpV6ConfigMethod newConfigMethod = new IpV6ConfigMethod();
			if (ipv6ConfigMethodName.compareToIgnoreCase("auto") == 0)
			{
				newConfigMethod.setValue(1);
			}
			else if (ipv6ConfigMethodName.compareToIgnoreCase("static") == 0)
			{
				newConfigMethod.setValue(0);
			}
			origProps.setIpv6AddressConfigMethod(new IpV6ConfigMethod[] {newConfigMethod});
		}

		// Check the IPv6 outbound priority setting.
		if ((ipv6OutboundPriority != null) || (ipv6OutboundPriorityEnabled != null))
		{
			// Determine the configuration changes for the Outbound Priority
			SettingControl priorityEnableSetting = new SettingControl();

			// Determine if the priority will be enabled or not.
			if (ipv6OutboundPriorityEnabled == null)
			{
				// No change (Do not enable or disable priority)
				priorityEnableSetting.setIsEnabled(iscsiInterfaceInfo.getIpv6Data().getIpv6OutboundPacketPriority().getIsEnabled());
			}
			else
			{
				priorityEnableSetting.setIsEnabled(ipv6OutboundPriorityEnabled);
			}

			// Determine the outbound priority.
			if (ipv6OutboundPriority == null)
			{
				// No change
				priorityEnableSetting.setValue(iscsiInterfaceInfo.getIpv6Data().getIpv6OutboundPacketPriority().getValue());
			}
			else if ((ipv6OutboundPriority.intValue() < 1) || (ipv6OutboundPriority.intValue() > 7))
			{
				// Error: IPv6 Outbound priority is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(1);
				m_ThreeArguments[2] = new Integer(7);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_OUTBOUND_PRIORITY"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			else
			{
				priorityEnableSetting.setValue(ipv6OutboundPriority);
			}

			// Set the priority in the properties object.
			origProps.setIpv6OutboundPacketPriority(new SettingControl[] {priorityEnableSetting});
		}
		else
		{
			// Determine the original priority settings
			origProps.setIpv6OutboundPacketPriority(new SettingControl[] {iscsiInterfaceInfo.getIpv6Data().getIpv6OutboundPacketPriority()});
		}

		// Check the IPv6 VLAN fields
		if ((ipv6VlanId != null) || (ipv6VlanEnabled != null))
		{
			// Determine the configuration changes for the VLAN
			SettingControl vlanSetting = new SettingControl();

			// Determine if the VLAN will be enabled or not.
			if (ipv6VlanEnabled == null)
			{
				// No change (Do not enable or disable VLAN)
				vlanSetting.setIsEnabled(iscsiInterfaceInfo.getIpv6Data().getIpv6VlanId().getIsEnabled());
			}
			else
			{
				vlanSetting.setIsEnabled(ipv6VlanEnabled);
			}

			// Determine the VLAN ID
			if (ipv6VlanId == null)
			{
				// No change
				vlanSetting.setValue(iscsiInterfaceInfo.getIpv6Data().getIpv6VlanId().getValue());
			}
			else if (ipv6VlanId.intValue() < 1 || ipv6VlanId.intValue() > 4094)
			{
				// Error: The VLAN ID is invalid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv6VlanId;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_VLANID"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			else
			{
				vlanSetting.setValue(ipv6VlanId);
			}

			// Set the VLAN in the properties object.
			origProps.setIpv6VlanId(new SettingControl[] {vlanSetting});
		}
		else
		{
			// Determine the original VLAN settings
			origProps.setIpv6VlanId(new SettingControl[] {iscsiInterfaceInfo.getIpv6Data().getIpv6VlanId()});
		}

		if (ipv6HopLimit == null)
		{
			origProps.setIpv6HopLimit(new short[] { iscsiInterfaceInfo.getIpv6Data().getIpv6HopLimit() });
		}
		else
		{
			if ((ipv6HopLimit.intValue() < 0) || (ipv6HopLimit.intValue() > 255))
			{
				// Error: Hop limit is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(255);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_HOPLIMIT"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6HopLimit(new short[] { ipv6HopLimit.shortValue() });
		}

		if (ipv6NdReachableTime == null)
		{
			origProps.setIpv6NdReachableTime(new int[] { iscsiInterfaceInfo.getIpv6Data().getIpv6NdReachableTime() });
		}
		else
		{
			if ((ipv6NdReachableTime.intValue() < 0) || (ipv6NdReachableTime.intValue() > 65535))
			{
				// Error: Reachable Time is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(65535);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_REACHABLE_TIME"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6NdReachableTime(new int[] { ipv6NdReachableTime.intValue() });
		}

		if (ipv6NdRetransmitTime == null)
		{
			origProps.setIpv6NdRetransmitTime(new int[] { iscsiInterfaceInfo.getIpv6Data().getIpv6NdRetransmitTime() });
		}
		else
		{
			if ((ipv6NdRetransmitTime.intValue() < 0) || (ipv6NdRetransmitTime.intValue() > 65535))
			{
				// Error: Retransmit Time is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(65535);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_RETRANSMIT_TIME"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6NdRetransmitTime(new int[] { ipv6NdRetransmitTime.intValue() });
		}

		if (ipv6NdStaleTimeout == null)
		{
			origProps.setIpv6NdStaleTimeout(new int[] { iscsiInterfaceInfo.getIpv6Data().getIpv6NdStaleTimeout() });
		}
		else
		{
			if ((ipv6NdStaleTimeout.intValue() < 0) || (ipv6NdStaleTimeout.intValue() > 65535))
			{
				// Error: Stale Timeout is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(65535);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_TIMEOUT"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6NdStaleTimeout(new int[] { ipv6NdStaleTimeout.intValue() });
		}

		if (ipv6DuplicateAddressDetectionAttempts == null)
		{
			origProps.setIpv6DuplicateAddressDetectionAttempts(new short[] { iscsiInterfaceInfo.getIpv6Data().getIpv6DuplicateAddressDetectionAttempts() });
		}
		else
		{
			if ((ipv6DuplicateAddressDetectionAttempts.intValue() < 0) || (ipv6DuplicateAddressDetectionAttempts.intValue() > 255))
			{
				// Error: Duplicate Detect Attempts is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(255);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_DUPLICATE_DETECT"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6DuplicateAddressDetectionAttempts(new short[] { ipv6DuplicateAddressDetectionAttempts.shortValue() });
		}

		// Set the properties
		try
		{
			m_Facade.setIscsiInterfaceProperties(iscsiInterfaceInfo, origProps);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISCSI_INTERFACE_PROPERTIES"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}

}
