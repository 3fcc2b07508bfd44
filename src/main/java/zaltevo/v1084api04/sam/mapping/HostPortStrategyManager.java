package zaltevo.v1084api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.hostwizard.GenericInitiator;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.swing.text.Document;

/**
 * This class manages the various HostPortStrategy objects.
 */

public class HostPortStrategyManager
{
	// Storage Array facade
	private StorageArrayFacade m_Facade;
	
	private HashMap<Integer, HostPortStrategy> m_PortStrategyMap;
	
	/**
	 * Create an instance of our helper class.
	 * @param facade A JAL facade object.
	 */
	public HostPortStrategyManager(StorageArrayFacade facade)
	{
		m_Facade = facade;
		initializeStrategyMap();
	}

	/**
	 * Get the interface type used by the array.
	 * @return The IOInterfaceType object representing the array interface type
	 */
	public IOInterfaceType getDefaultPortType()
	{
		ControllerInfo[] controllerInfoArray = m_Facade.getStorageArrayInfo().getControllerInfos();
		IOInterfaceType interfaceType = new IOInterfaceType(0);
		for (int idx = 0; idx < controllerInfoArray.length; idx++)
		{
			// Use the first controller whose status value is not 3 and that has host interfaces.
			if (controllerInfoArray[idx].getStatus().getValue() != 3
				&& controllerInfoArray[idx].getHostInterfaces().length > 0)
			{
				interfaceType = controllerInfoArray[idx].getHostInterfaces()[0].getInterfaceType();
				break;
			}
		}
		
		return interfaceType;		
	}

	/**
	 * Get a placeholder port name.
	 * @return The port identifier.
	 */
	public String getFakePortName()
	{
		return Resource.getString("HOST_PORT_FAKE_NAME"); //$NON-NLS-1$
	}

	/**
	 * Find out if there are any inactive host ports.
	 * @param hostInfo Host information for a particular host.
	 * @return <code>true</code> if at least one defined host port is inactive.
	 */
	public boolean hasInactiveHostPorts(HostInfo hostInfo)
	{
		boolean hasInactiveHostPorts = false;
		List<GenericInitiator> hostPorts = getHostPorts();
		for (GenericInitiator hostPort : hostPorts)
		{
			if (hostPort.isInactive() && hostInfo.equals(hostPort.getHost()))
			{
				hasInactiveHostPorts = true;
				break;
			}
		}
		return hasInactiveHostPorts;
	}

	/**
	 * Is the alias length okay?
	 * @param alias The alias
	 * @param type The host port type.
	 * @return <code>true</code> if the length of the alias is valid.
	 */
	public boolean isAliasLengthValid(String alias, IOInterfaceType type)
	{
		return getStrategy(type).isAliasLengthValid(alias);
	}
	
	/**
	 * Is the alias valid?  Optionally display an error dialog for invalid
	 * alias names.
	 * @param alias A potential host port alias.
	 * @param type The host port type.
	 * @param bShowError <code>true</code>, displays an error for an invalid alias
	 * @param ownerWindow Owner of error dialog if one is displayed.
	 * @param field Field to re-focus if an error is displayed.  May be <code>null</code> meaning no focus
	 * @return <code>true</code> if the alias is valid.
	 */
	public boolean isAliasValid(String alias, IOInterfaceType type, boolean bShowError, Window ownerWindow,
	                            Component field)
	{
		boolean isValid = getStrategy(type).isAliasValid(alias);

		if (! isValid && bShowError)
		{
			displayError(getInvalidAliasTitle(type), getInvalidAliasError(type), ownerWindow, field);
		}

		return isValid;
	}
	
	/**
	 * Is the name length okay?
	 * @param portName A potential identifier name.
	 * @param type The host port type.
	 * @return <code>true</code> if the length of the identifier is valid.
	 */
	public boolean isPortNameLengthValid(String portName, IOInterfaceType type)
	{
		return getStrategy(type).isPortNameLengthValid(portName);
		
	}
	
	/**
	 * Is the host port identifier valid?  Optionally display an error dialog for invalid
	 * identifier names.
	 * @param portName A potential port identifier name.
	 * @param type The host port type.
	 * @param bShowError <code>true</code> displays an error for an invalid identifier
	 * @param ownerWindow Owner of error dialog if one is displayed.
	 * @param field Field to re-focus if an error is displayed.  May be <code>null</code> meaning no focus
	 * @return <code>true</code> if the identifier is valid.
	 */
	public boolean isPortNameValid(String portName, IOInterfaceType type, boolean bShowError, Window ownerWindow,
	                               Component field)
	{
		boolean isValid = getStrategy(type).isPortNameValid(portName);

		if (! isValid && bShowError)
		{
			displayError(Resource.getString("HOST_PORT_INVALID_IDENTIFIER_TITLE"), //$NON-NLS-1$
			             Resource.getString("HOST_PORT_INVALID_IDENTIFIER"), //$NON-NLS-1$
			             ownerWindow, field);
		}

		return isValid;
	}

	/**
	 * Get a port identifier document for word wrapped port names.
	 * @param type The host port type.
	 * @return A document with a maximum character size.
	 */
	public Document getPortNameDocument(IOInterfaceType type)
	{
		return getStrategy(type).getPortNameDocument();
	}
	
	/**
	 * Get a list of all host ports that are currently unassociated.
	 * @return List of GenericInitiator objects currently unassociated.
	 */
	public List<GenericInitiator> getUnassociatedHostPorts()
		throws ManagementOperationFailedException
	{
		List<GenericInitiator> returnList = new ArrayList<GenericInitiator>();
		
		for (HostPortStrategy strategy : m_PortStrategyMap.values())
		{
			if (isHostPortTypeArraySupported(strategy.getPortTypeValue()))
			{
				returnList.addAll(strategy.getUnassociatedHostPorts());
			}
		}
		
		return returnList;
	}

	/**
	 * Get a list of all host ports which are currently unassociated and have
	 * the specified interface type.
	 * @param type The interface type.
	 * @return List of GenericInitiator objects of same type.
	 */
	public List<GenericInitiator> getUnassociatedHostPorts(IOInterfaceType type)
			throws ManagementOperationFailedException
	{
		return getStrategy(type).getUnassociatedHostPorts();
	}


	/**
	 * Get a list of all host ports that are currently unassociated and 
	 * allow new associations.
	 * @param type The interface type
	 * @param hostInfo  The information about the host.
	 * @return  A List of GenericInitiator objects.
	 */
	public List<GenericInitiator> getUnassociatedHostPorts(IOInterfaceType type, HostInfo hostInfo)
		throws ManagementOperationFailedException
	{
		List<GenericInitiator> returnList = new ArrayList<GenericInitiator>();

		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
		if (VolumeUtils.isPICriteriaMet(arrayInfo)) 
		{
			// if host is protection enabled
			if (MappingUtil.isPIEnabled(hostInfo, arrayInfo))
			{
				Trace.println(115, Level.FINE, "host is protection enabled");
				// if interface type is protection capable
				if (MappingUtil.isInterfaceTypeProtectionCapable(arrayInfo.getControllerInfos(), type))
				{
					Trace.println(115, Level.FINE, "interface is protection capable");
					returnList = getUnassociatedHostPorts(type);
				}
			}
			else // host is not pi enabled
			{
				Trace.println(115, Level.FINE, "host is NOT protection enabled");
				returnList = getUnassociatedHostPorts(type);				
			}
		}
		else // protection criteria not met
		{
			Trace.println(115, Level.FINE, "disregard protection capability");
			returnList = getUnassociatedHostPorts(type);
		}
		return returnList;
	}
	

	/**
	 * Create a host port with the specified configuration.
	 * @param port Object defining the host port to be configured.
	 */
	public void createHostPort(GenericInitiator port)
		throws ManagementOperationFailedException
	{
		getStrategy(port.getPortType()).createHostPort(port);		
	}

	/**
	 * Modify an existing host post with the specified configuration.
	 * @param port Object defining the host port to be modified.
	 * @throws ManagementOperationFailedException Something failed in JAL.
	 */
	public void modifyHostPort(GenericInitiator port)
		throws ManagementOperationFailedException
	{
		getStrategy(port.getPortType()).modifyHostPort(port);
	}

	/**
	 * Delete an existing host post identified in the GenericInitiator object.
	 *
	 * @param port Object defining the host port to be deleted.
	 */
	public void deleteHostPort(GenericInitiator port)
		throws ManagementOperationFailedException
	{
		getStrategy(port.getPortType()).deleteHostPort(port);
	}

	/**
	 * Get the list of defined host ports.
	 *
	 * @return List of GenericInitiator objects.
	 */
	public List<GenericInitiator> getHostPorts()
	{
		List<GenericInitiator> hostPortList = new ArrayList<GenericInitiator>();
		
		for (HostPortStrategy strategy : m_PortStrategyMap.values())
		{
			if (isHostPortTypeArraySupported(strategy.getPortTypeValue()))
			{
				hostPortList.addAll(strategy.getAssociatedHostPorts());
			}
		}
		
		return hostPortList;
	}

	/**
	 * Is our portName unique?  Optionally display an error dialog for duplicate
	 * port names.
	 *
	 * @param portName A potential port identifier name.
	 * @param type The host port type.
	 * @param bShowError <code>true</code> displays an error for a duplicate name.
	 * @param ownerWindow Owner of error dialog if one is displayed.
	 * @param field Field to re-focus if an error is displayed.  May be <code>null</code> meaning no focus
	 * @return <code>true</code> if the specified name is unique.
	 */
	public boolean isPortNameUnique(String portName, IOInterfaceType type, boolean bShowError,
	                                Window ownerWindow, Component field)
	{
		boolean isUnique = true;

		for (GenericInitiator hostPort : getHostPorts())
		{
			if (arePortNamesDuplicate(hostPort.getName(), hostPort.getPortType(), portName, type))
			{
				isUnique = false;
				break;
			}
		}

		if (! isUnique && bShowError)  
		{
			displayDuplicatePortNameError(type, ownerWindow, field);
		}
		return isUnique;
	}

	/**
	 * Are our port names duplicates?
	 *
	 * @param portA Port name to check
	 * @param typeA Port name type.
	 * @param portB Port name to check
	 * @param typeB Port name type.
	 * @return <code>true</code> if the port names are duplicates.
	 */
	public boolean arePortNamesDuplicate(String portA, IOInterfaceType typeA,
	                                     String portB, IOInterfaceType typeB)
	{
		boolean isDuplicate = false;
		
		if (portA != null && portB != null)
		{
			isDuplicate = getStrategy(typeA).normalizePortName(portA).equals(
					getStrategy(typeB).normalizePortName(portB));
		}
		return isDuplicate;
	}

	/**
	 * Are two host ports equal?
	 *
	 * @param hpA A host port object.
	 * @param hpB Another host port object.
	 * @return <code>true</code> if the two host ports are logically identical.
	 */
	public boolean areHostPortsEqual(GenericInitiator hpA, GenericInitiator hpB)
	{
		boolean isEqual = false;

		// Let null never match non-null.
		if (hpA != null && hpB != null)
		{
			
			if (hpA.getPortType().getValue() != hpB.getPortType().getValue())
			{
				isEqual = false;
			}
			// Same type but an info object is missing, compare the names
			else if (hpA.getInfoObject() == null || hpB.getInfoObject() == null)
			{
				isEqual = getStrategy(hpA.getPortType()).normalizePortName(hpA .getName()).equals(
						getStrategy(hpB.getPortType()).normalizePortName(hpB.getName()));
			}
			else
			{
				isEqual = (((TopologyElement)hpA.getInfoObject()).getReference()).equals(
						((TopologyElement)hpB.getInfoObject()).getReference());
			}
		}

		return isEqual;
	}

	/**
	 * Is our alias unique?  Optionally display an error dialog for duplicate
	 * host port aliases.
	 * @param hostPort The host port to check.
	 * @param bShowError <code>true</code> displays an error for duplicate alias.
	 * @param ownerWindow Owner of error dialog if one is displayed.
	 * @param field Field to re-focus if an error is displayed.  May be <code>null</code> meaning no focus
	 * @return <code>true</code> if the specified alias is unique.
	 */
	public boolean isAliasUnique(GenericInitiator hostPort, boolean bShowError, Window ownerWindow,
	                             Component field)
	{
		// Track whether this alias is unique.
		boolean isUnique = true;
		
		List<GenericInitiator> hostPorts = getHostPorts();

		HostPortStrategy strategy = getStrategy(hostPort.getPortType());
		
	    // We want to compare if the alias name has changed.
		if (strategy.isAliasModified(hostPort))
		{
			for (GenericInitiator testPort : hostPorts)
			{
				if (testPort.getLabel().equals(hostPort.getLabel()))
				{
					isUnique = false;
					break;
				}
			}
		}

		if (! isUnique && bShowError)
		{
			displayDuplicateAliasError(hostPort.getPortType(), ownerWindow, field);
		}

		return isUnique;
	}

	/**
	 * Display a duplicate alias error for the given host port type.
	 * @param type The host port type.
	 * @param ownerWindow Owning window of the dialog
	 * @param field Field to re-focus if an error is displayed.  May be <code>null</code> meaning no focus
	 */
	public void displayDuplicateAliasError(IOInterfaceType type, Window ownerWindow, Component field)
	{
		displayError(getDuplicateAliasTitle(type), getDuplicateAliasError(type), ownerWindow, field);
	}

	/**
	 * Display a duplicate port name error.
	 *
	 * @param type The host port type.
	 * @param ownerWindow Owning window of the dialog
	 * @param field Field to re-focus if an error is displayed.  May be <code>null</code> meaning no focus
	 */
	public void displayDuplicatePortNameError(IOInterfaceType type, Window ownerWindow, Component field)
	{
		displayError(Resource.getString("HOST_PORT_DUPLICATE_IDENTIFIER_TITLE"), //$NON-NLS-1$
		             Resource.getString("HOST_PORT_DUPLICATE_IDENTIFIER"), ownerWindow, field); //$NON-NLS-1$
	}

	/**
	 * Is this a Host Port configuration?
	 * @param hostPort Object defining the host port to be configured.
	 * @return <code>true</code> if requested port is a Host port
	 */
	public boolean isHostPort(GenericInitiator hostPort)
	{
		return getStrategy(hostPort.getPortType()).isHostPort();
	}

	/**
	 * Is this an Initiator Port configuration?
	 * @param hostPort Object defining the host port to be configured.
	 * @return <code>true</code> if requested port is a Initiator port.
	 */
	public boolean isInitiator(GenericInitiator hostPort)
	{
		return getStrategy(hostPort.getPortType()).isInitiator();
	}

	/**
	 * This method will activate the host port.
	 *
	 * @param hostPort - the host port
	 * @throws ManagementOperationFailedException
	 *
	 */
	public void activateHostPort(GenericInitiator hostPort) throws
			ManagementOperationFailedException
	{
		getStrategy(hostPort.getPortType()).activateHostPort(hostPort);
	}


	/**
	 * Normalize the function type port name.  Just a way to always get the same value when comparing
	 * names that included security or defined initiators.
	 *
	 * @param portName A potential port identifier name.
	 * @param type The host port type.
	 * @return A portName stripped of any function type information.
	 */
	public String normalizePortName(String portName, IOInterfaceType type)
	{
		return getStrategy(type).normalizePortName(portName);
	}

	/**
	 * Preformat our portName for retrieving the useable parts of the port name
	 * stripped of any option function identifiers.
	 * @param portName A potential port identifier name.
	 * @param type The host port type.
	 * @return A portName stripped of any function type information.
	 */
	public String cleanPortName(String portName, IOInterfaceType type)
	{
		return getStrategy(type).cleanPortName(portName);				
	}

	/**
	 * Get the GUI "New Identifier:" label.
	 * @param type The host port type.
	 * @return A label appropriate for the GUI Interface type.
	 */
	public String getNewIdentifierLabelText(IOInterfaceType type)
	{
		return getStrategy(type).getNewIdentifierLabelText();
	}

	/**
	 * Get the GUI "New Identifier:" label mnemonic.
	 * @param type The host port type.
	 * @return The mnemonic character for the label of the interface type.
	 */
	public char getNewIdentifierLabelMnemonic(IOInterfaceType type)
	{
		return getStrategy(type).getNewIdentifierLabelMnemonic();
	}

	/**
	 * Get the GUI "Alias:" label.
	 * @param type The host port type.
	 * @return A label appropriate for the GUI Interface type.
	 */
	public String getAliasLabelText(IOInterfaceType type)
	{
		return getStrategy(type).getAliasLabelText();
	}

	/**
	 * Get the mnemonic character for the alias label of the interface type.
	 * @param type The host port type.
	 * @return The mnemonic character for the alias label of the interface type.
	 */
 	public char getAliasLabelMnemonic(IOInterfaceType type)
	{
		return getStrategy(type).getAliasLabelMnemonic();
	}

	/**
	 * Get the host port invalid alias error for the associated host port type.
	 * @param type The host port type.
	 * @return A message appropriate for the GUI Interface type.
	 */
	public String getInvalidAliasError(IOInterfaceType type)
	{
		return getStrategy(type).getInvalidAliasError();
	}

	/**
	 * Get the host port invalid alias title for the associated host port type.
	 * @param type The host port type.
	 * @return A Title appropriate for the GUI Interface type.
	 */
	public String getInvalidAliasTitle(IOInterfaceType type)
	{
		return getStrategy(type).getInvalidAliasTitle();
	}

	/**
	 * Get the host port duplicate alias message for the associated host port type.
	 * @param type The host port type.
	 * @return A message appropriate for the GUI Interface type.
	 */
	public String getDuplicateAliasError(IOInterfaceType type)
	{
		return getStrategy(type).getDuplicateAliasError();
	}

	/**
	 * Get the host port duplicate alias title for the associated host port type.
	 * @param type The host port type.
	 * @return A Title appropriate for the GUI Interface type.
	 */
	public String getDuplicateAliasTitle(IOInterfaceType type)
	{
		return getStrategy(type).getDuplicateAliasTitle();
	}
	
	/**
	 * Get the "Alias:" label text for the associated host port type.
	 * @param type The host port type.
	 * @return A label appropriate for the GUI Interface type.
	 */
	public String getAliasColonLabelText(IOInterfaceType type)
	{
		return getStrategy(type).getAliasColonLabelText();
	}

	/**
	 * Get the strategy object for the corresponding host port type.
	 *
	 * @param interfaceType The host port type.
	 * @return The corresponding HostPortStrategy instance if found, or Fibre Channel if not.
	 */
	private HostPortStrategy getStrategy(IOInterfaceType interfaceType)
	{
		HostPortStrategy strategy = m_PortStrategyMap.get(interfaceType.getValue());
		
		if (strategy == null)
		{
			Trace.println(57, Level.SEVERE,
					"HostPortStrategy.getStrategy: Unsupported IOInterfaceType value: " + interfaceType.getValue()); //$NON-NLS-1$
			// Fall back to the Fibre Channel strategy.
			strategy = m_PortStrategyMap.get(2);
		}
		return strategy;
	}

	/**
	 * Display an error with the given title and message.
	 * @param title This is the title of the displayed dialog.
	 * @param message This is the message of the displayed dialog.
	 * @param ownerWindow Owning window of the dialog
	 * @param field Field to re-focus if an error is displayed.  May be <code>null</code> meaning no focus
	 */
	private void displayError(String title, String message, Window ownerWindow, final Component field)
	{
		MessagePanel messagePanel = new MessagePanel(title, message, 4, 3, false);
		if (field != null)
		{
			messagePanel.addDialogPanelListener(new DialogPanelListener()
			{
				@Override
				public void panelClosed(DialogPanelEvent event)
				{
					field.requestFocusInWindow();
				}
			});
		}
		
		messagePanel.showDialog(ownerWindow, true);
	}

	private void initializeStrategyMap()
	{
		// Keyed by IOInterfaceType value.
		m_PortStrategyMap = new HashMap<Integer, HostPortStrategy>();
		m_PortStrategyMap.put(2, new FCHostPortStrategy(m_Facade));
		m_PortStrategyMap.put(4, new SASHostPortStrategy(m_Facade));
		m_PortStrategyMap.put(6, new IBHostPortStrategy(m_Facade));
		m_PortStrategyMap.put(5, new ISCSIHostPortStrategy(m_Facade));
	}
	
	/**
	 * Checks if the array supports a certain host port type.
	 * @param hostInterfaceType  The value of the host port type.
	 * @return  A true if the type of host port is supported by the array.
	 */
	private boolean isHostPortTypeArraySupported(int hostInterfaceType)
	{
		boolean isArraySupported = false;
		
		ControllerInfo[] controllerInfoArray = m_Facade.getStorageArrayInfo().getControllerInfos();

		for (ControllerInfo controller : controllerInfoArray)
		{
			IOInterfaceTypeData[] interfaceInfos = controller.getHostInterfaces();
			for (IOInterfaceTypeData interfaceInfo : interfaceInfos)
			{
				if (interfaceInfo.getInterfaceType().getValue() == hostInterfaceType)
				{
					isArraySupported = true;
					break;
				}
			}
		}

		return isArraySupported;
	}
}
