package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.swing.text.Document;

/**
 * Manages strategy instances that represent host port types.
 * The HostPort interface definition defines the methods implemented
 * by the strategy objects. Based on the calling parameter, this
 * class returns the appropriate strategy object for the host port type.
 */
public class HostPortStrategyManager {
   
   /** The Facade object. */
   private StorageArrayFacade m_Facade;
   
   /** The HashMap of HostPortStrategy objects. */
   private HashMap<Integer, HostPortStrategy> m_PortStrategyMap;
   
   /**
    * Create a HostPortStrategyManager object.
    * 
    * @param facade  Instance of StorageArrayFacade.
    */
    public HostPortStrategyManager(StorageArrayFacade facade) {
       m_Facade = facade;
       initializeStrategyMap();
    }
    
    /**
     * This method returns the default interface type of the storage array.
     * If the first available controller has an iSER interface then the default type
     * is the iSCSI type, otherwise it is the host interface type listed in the first
     * available controller.
     * 
     * @return {@link IOInterfaceType} the default interface type.
     */
    public IOInterfaceType getDefaultPortType() {
        ControllerInfo[] controllers =  m_Facade.getStorageArrayInfo().getControllerInfos();
        IOInterfaceType interfaceType = new IOInterfaceType(IOInterfaceType.IO_IF_NOT_IMPLEMENTED);
        for (int i = 0; i < controllers.length; i++) {
            // skip failed controllers and controllers without host interfaces
            if ((controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED) && 
                 (controllers[i].getHostInterfaces().length > 0)) {
               if (SamUtilities.isIserInterface(controllers[i].getHostInterfaces()[0])) {
                  interfaceType.setValue(IOInterfaceType.IO_IF_ISCSI);
               } else {
                  interfaceType = controllers[i].getHostInterfaces()[0].getInterfaceType();
               }
               break;
            }
        }
        return interfaceType;
    }

    /**
     * Returns the name used when the identifier is not required for this host port type.
     * 
     * @return The name if identifier is not required.
     */
    public String getFakePortName() {
       return Resource.getString("HOST_PORT_FAKE_NAME");
    }
    
    /**
     * Determines if any host port of the storage array is in an inactive state.
     * 
     * @param host  The host object; not used by the check.
     * 
     * @return  True if there are any host ports in an inactive state, false otherwise.
     */
    public boolean hasInactiveHostPorts(HostInfo host) {
       boolean result = false;
       
       for(GenericInitiator port: getHostPorts()) {
          if(port.isInactive() && host.equals(port.getHost())) {
             result = true;
             break;
          }
       }
       return result;
    }
    /**
     * Checks if this alias contains a valid number of characters.
     * 
     * @param alias  The alias.
     * @return  True if alias string contains a valid number of characters, false otherwise.
     */
    public boolean isAliasLengthValid(String alias, IOInterfaceType portType) {
       return getStrategy(portType).isAliasLengthValid(alias);
    }
        
    /**
     * Checks if the alias is valid for the handlers portType.
     * @param alias  The String name value of the alias to validate.
     * @param displayError  if true display need for valid alias.
     * @param parent  The parent window used to display the error.
     * @param focusComponent The component to set the focus to when OK is clicked.
     * @return  True if the alias is valid, false otherwise.
     */
    public boolean isAliasValid(String alias, IOInterfaceType portType, boolean displayError, 
          Window parent,Component focusComponent) {
        boolean aliasValid = getStrategy(portType).isAliasValid(alias);
               
        if (!aliasValid && displayError) {
           displayError(getInvalidAliasTitle(portType), getInvalidAliasError(portType), 
                 parent, focusComponent);
        }
        return aliasValid;
    }
    
    /**
     * Checks if this identifier contains a valid number of characters.
     * 
     * @param portName  The proposed new name to assign to the host port.
     * 
     * @return  True if the port name contains a valid number of characters, false otherwise.
     */
    public boolean isPortNameLengthValid(String portName, IOInterfaceType portType) {
       return getStrategy(portType).isPortNameLengthValid(portName);
    }
   
   /**
     * Checks if portName is valid for the handlers portType.  
     * This will be length and valid characters.
     * 
     * @return  True if the of the name is valid, false otherwise. 
     */
    public boolean isPortNameValid(String portName, IOInterfaceType portType, boolean displayError, 
          Window parent ,Component focusComponent) {
        boolean portNameValid = getStrategy(portType).isPortNameValid(portName);
     
        if (!portNameValid && displayError) {
           displayError(Resource.getString("HOST_PORT_INVALID_IDENTIFIER_TITLE"),
                         Resource.getString("HOST_PORT_INVALID_IDENTIFIER"), 
                         parent, focusComponent);
         }
        return portNameValid;
    }
    
    /**
     * Get the document used in entering port names.  This document controls what is
     * typed in the port name field.
     * 
     * @param portType - The interface type.
     * @return The document used in the portName field.
     */
    public Document getPortNameDocument(IOInterfaceType portType) {
       return getStrategy(portType).getPortNameDocument();
    }
    
    /**
     * Returns a list of all available host ports for all supported types.
     * 
     * @return A list that contains all available host ports.
     * @throws ManagementOperationFailedException 
     */
    public List<GenericInitiator> getUnassociatedHostPorts() throws ManagementOperationFailedException {
       List<GenericInitiator> portList = new ArrayList<GenericInitiator>();
       
       for(HostPortStrategy strategy: m_PortStrategyMap.values()) {
          if(isHostPortTypeArraySupported(strategy.getPortTypeValue())) {
             portList.addAll(strategy.getUnassociatedHostPorts());
          }
       }
       return portList;
    }
    /**
     * Returns a list of all available host ports for the host ports interface type.
     * 
     * @param portType - The host ports interface type.
     * @return A list that contains all available host ports.
     * 
     * @throws ManagementOperationFailedException
     * 
     * @see getUnassociatedHostPorts(IOInterfaceType portType, HostInfo host)
     */
    public List<GenericInitiator> getUnassociatedHostPorts(IOInterfaceType portType)
       throws ManagementOperationFailedException {
       return getStrategy(portType).getUnassociatedHostPorts();
    }   
    /**
     * Returns unassociated hostPorts for the specified array and host.  In the
     * case where PI is enabled on the specified host, the returned
     * hostPorts would be those that are also protection capable.
     *  
     * @param portType The desired host port type.
     * @param host The host.
     * 
     * @return A list of unassociated host ports objects.
     * 
     * @throws ManagementOperationFailedException
     */
    public List<GenericInitiator> getUnassociatedHostPorts(IOInterfaceType portType, HostInfo host) 
       throws ManagementOperationFailedException {
       List<GenericInitiator> hostPorts = new ArrayList<GenericInitiator>();

       StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
       if (VolumeUtils.isPICriteriaMet(storageArrayInfo)) { // meets PI criteria at all?
          boolean hostProtectionEnabled = MappingUtil.isPIEnabled(host, storageArrayInfo);
          
          if (hostProtectionEnabled) {
             Trace.println(115, Level.FINE, "host is protection enabled");
             boolean interfaceTypeProtectionValue = MappingUtil.isInterfaceTypeProtectionCapable(
                   storageArrayInfo.getControllerInfos(), portType);
             if (interfaceTypeProtectionValue) {
                Trace.println(115, Level.FINE, "interface is protection capable");
                hostPorts = getUnassociatedHostPorts(portType);
             }
          }
          else { // not host-protection-enabled, return regardless of PI capability 
             Trace.println(115, Level.FINE, "host is NOT protection enabled");
             hostPorts = getUnassociatedHostPorts(portType);
          }
       }
       else { // PI criteria not met, disregard PI capability
          Trace.println(115, Level.FINE, "disregard protection capability");
          hostPorts = getUnassociatedHostPorts(portType);
       }
       return hostPorts;
    } 
    
    /**
     * Creates a new host port.
     * 
     * @param hostPort  The new host port.
     * 
     * @throws ManagementOperationFailedException 
     */
    public void createHostPort(GenericInitiator hostPort)
          throws ManagementOperationFailedException {
       getStrategy(hostPort.getPortType()).createHostPort(hostPort);
    }
    
    /**
     * Modifies an existing host port.
     * 
     * @param hostPort  The host port to modify.
     * 
     * @throws ManagementOperationFailedException  
     */
    public void modifyHostPort(GenericInitiator hostPort)
          throws ManagementOperationFailedException {
       getStrategy(hostPort.getPortType()).modifyHostPort(hostPort);
    }
    
    /**
     * Deletes an existing host port.
     * 
     * @param hostPort  The host port to delete.
     * 
     * @throws ManagementOperationFailedException  
     */
    public void deleteHostPort(GenericInitiator hostPort)
          throws ManagementOperationFailedException {
       getStrategy(hostPort.getPortType()).deleteHostPort(hostPort);
    }

    /**
     * Returns a list of the existing host ports for the storage array.
     * 
     * @return  List of host ports in the storage array.
     */
    public List<GenericInitiator> getHostPorts() { 
       ArrayList<GenericInitiator> hostPortList = new ArrayList<GenericInitiator>();
       for(HostPortStrategy strategy: m_PortStrategyMap.values()) {
          if(isHostPortTypeArraySupported(strategy.getPortTypeValue())) {
             hostPortList.addAll(strategy.getAssociatedHostPorts());
          }
       }
       return hostPortList; 
    }  
    
    /**
     * Determines if the name assigned to the host port is unique othewise it is not and an error
     * is displayed.
     * 
     * @param portName  The proposed new name to assign to the host port.
     * @param displayError  If true then display a duplicate name error
     * @param parent  The parent window used to display the error.
     * @param focusComponent  The component used to set focus when the error is closed.
     * @return true if the name is unique.
     */
    public boolean isPortNameUnique(String portName, IOInterfaceType portType, boolean displayError, 
          Window parent, Component focusComponent ) {

       boolean unique = true;
       List<GenericInitiator> hostPortList = getHostPorts();
       for (GenericInitiator hostPortArray : hostPortList) {
           if (arePortNamesDuplicate(hostPortArray.getName(),hostPortArray.getPortType(),portName,portType)) {
              unique = false;
              break;
           }
       }
       if (!unique && displayError) {
          displayDuplicatePortNameError(portType, parent, focusComponent);
       }
       return unique;
    }

    /**
     * Compares two identifier names to determine if they are duplicate
     * 
     * @param name1
     * @param portType1
     * @param name2
     * @param portType2
     * @return True if they are duplicate
     */
    public boolean arePortNamesDuplicate(String name1, IOInterfaceType portType1,
       String name2, IOInterfaceType portType2) {
       boolean duplicate = false;
       if (name1 != null && name2 != null) {
          duplicate = getStrategy(portType1).normalizePortName(name1).equals(
                getStrategy(portType2).normalizePortName(name2));
       }
       return duplicate;
    }

    /**
     * Compares two host ports by type and then by reference, or by normalized
     * name when a reference is not available.
     * 
     * @param hostPort1  The first host port.
     * @param hostPort2  The second host port.
     * @return True if both host ports are the same.
     */
    public boolean areHostPortsEqual(GenericInitiator hostPort1, GenericInitiator hostPort2) {
       boolean equal  = false;
       if (hostPort1 != null && hostPort2 != null ) {
          if (hostPort1.getPortType().getValue() != hostPort2.getPortType().getValue()) {
             equal = false;
          } else if (hostPort1.getInfoObject() != null && hostPort2.getInfoObject() != null) {
             equal = ((TopologyElement)hostPort1.getInfoObject()).getReference().equals(
                   ((TopologyElement)hostPort2.getInfoObject()).getReference());
          } else {
             equal = getStrategy(hostPort1.getPortType()).normalizePortName(hostPort1.getName()).equals(
                   getStrategy(hostPort2.getPortType()).normalizePortName(hostPort2.getName()));
          }
       }
       return equal;
    }
   
    /**
     * Determines if the alias assigned to the host port is unique.
     * 
     * @param hostPort  The proposed new alias for the host port.
     * @param displayError  If true then display a duplicate alias error.
     * @param parent  The parent window used to display the error.
     * 
     * @return true if the alias is unique.
     */
    public boolean isAliasUnique(GenericInitiator hostPort, boolean displayError, 
          Window parent,Component focusComponent) {

       boolean unique = true;
       List<GenericInitiator> hostPortList = getHostPorts();
       boolean aliasChanged = getStrategy(hostPort.getPortType())
          .isAliasModified(hostPort);
       
       if (aliasChanged) {
          for (GenericInitiator arrayhostPort : hostPortList) {
             if (arrayhostPort.getLabel().equals(hostPort.getLabel())) {
                unique = false;                 
                break;
             }
          }
       } 
       if (!unique && displayError) {
          displayDuplicateAliasError(hostPort.getPortType(), parent, focusComponent);
       }
       
       return unique;
    }
    
    /**
     * Displays the duplicate alias error for the given interface type.
     * 
     * @param portType  The host port interface type.
     * @param parent  The parent window used to display the error.
     * @param focusComponent  The component used to set focus when the error is closed.
     */
    public void displayDuplicateAliasError(IOInterfaceType portType, Window parent, Component focusComponent) {
      displayError(getDuplicateAliasTitle(portType), getDuplicateAliasError(portType), 
            parent, focusComponent);
    }
    
    /**
     * Displays the duplicate host port identifier error.
     * 
     * @param portType  The host port interface type.
     * @param parent  The parent window used to display the error.
     * @param focusComponent  The component used to set focus when the error is closed.
     */
    public void displayDuplicatePortNameError(IOInterfaceType portType, Window parent, 
          Component focusComponent) {
       displayError(Resource.getString("HOST_PORT_DUPLICATE_IDENTIFIER_TITLE"),
             Resource.getString("HOST_PORT_DUPLICATE_IDENTIFIER"), parent, focusComponent);
    }
    
    /**
     * Checks if the {@link GenericInitiator} is a host port or initiator depending
     * upon the interface type.
     * 
     * @param hostPort  The GenericInitiator to check.
     * @return True for host port, false for initiator.
     */
    public boolean isHostPort(GenericInitiator hostPort) {
       return getStrategy(hostPort.getPortType()).isHostPort();
    }
    
    /**
     * Checks if the {@link GenericInitiator} is an initiator or host port depending
     * upon the interface type.
     * 
     * @param hostPort  The GenericInitiator to check.
     * @return True for initiator.
     */
    public boolean isInitiator(GenericInitiator hostPort) {
       return getStrategy(hostPort.getPortType()).isInitiator();
    }
    
    /**
     * Activates this inactive host port.
     * 
     * @param hostPort  The host port to activate.
     * 
     * @throws ManagementOperationFailedException
     */
    public void activateHostPort(GenericInitiator hostPort) 
          throws ManagementOperationFailedException {
       getStrategy(hostPort.getPortType()).activateHostPort(hostPort);
    }
    
    /**
     * Normalize this identifier to a form used to compare identifiers.
     * 
     * @param portName - The identifier.
     * @return The normalized identifier.
     */
    public String normalizePortName(String portName, IOInterfaceType portType) {
       return getStrategy(portType).normalizePortName(portName);
    }
    
    /**
     * Cleans this port name by removing any invalid characters.
     *  
     * @param portName - The port name.
     * @return The cleaned port name.
     */
    public String cleanPortName(String portName, IOInterfaceType portType) {
       return getStrategy(portType).cleanPortName(portName);
    }
    
    /**
     * Returns the text used for the identifier label.
     * 
     * @return The relevant label.
     */
    public String getNewIdentifierLabelText(IOInterfaceType portType) {
       return getStrategy(portType).getNewIdentifierLabelText();
    }
    
    /**
     * Returns the relevant new identifier label mnemonic.
     * 
     * @return The mnemonic associated with the new identifier being added.
     */
    public char getNewIdentifierLabelMnemonic(IOInterfaceType portType) {
       return getStrategy(portType).getNewIdentifierLabelMnemonic();
    }
    
    /**
     * Returns the text used for the alias label.
     * 
     * @return The relevant alias label.
     */
    public String getAliasLabelText(IOInterfaceType portType) {
       return getStrategy(portType).getAliasLabelText();
    }
    
    /**
     * Returns the relevant alias label mnemonic.
     * 
     * @return The mnemonic associated with the alias being added.
     */
    public char getAliasLabelMnemonic(IOInterfaceType portType) {
       return getStrategy(portType).getAliasLabelMnemonic();
    }
    
    /**
     * Returns the text used for the invalid alias error message.
     * 
     * @return The invalid alias name error message.
     */
    public String getInvalidAliasError(IOInterfaceType portType) {
       return getStrategy(portType).getInvalidAliasError();
    }
    
    /**
     * Returns the title text used for the invalid alias name error.
     * 
     * @return The title text for the invalid alias name error.
     */
    public String getInvalidAliasTitle(IOInterfaceType portType) {
       return getStrategy(portType).getInvalidAliasTitle();
    }
    
    /**
     * Returns the text used for the duplicate alias error message.
     * 
     * @return The duplicate alias name error message.
     */
    public String getDuplicateAliasError(IOInterfaceType portType) {
       return getStrategy(portType).getDuplicateAliasError();
    }
    
    /**
     * Returns the title text used for the duplicate alias name error.
     * 
     * @return The title text for the duplicate alias name error.
     */
    public String getDuplicateAliasTitle(IOInterfaceType portType) {
       return getStrategy(portType).getDuplicateAliasTitle();
    }
    
    /**
     * Returns the label used when the alias is required for this host port type.
     * 
     * @return The alias label.
     */
    public String getAliasColonLabelText(IOInterfaceType portType) {
      return getStrategy(portType).getAliasColonLabelText();
    }

    /**
     * Gets the strategy based on the host port's interface type.
     * If the type does not exist in the hash map, default to type Fibre.
     * 
     * @param portType  The interface type
     * 
     * @return  The strategy for the interface type.
     */
    private HostPortStrategy getStrategy(IOInterfaceType portType) {
        HostPortStrategy strategy = m_PortStrategyMap.get(portType.getValue());
        if (strategy == null) {
           Trace.println(57, Level.SEVERE, "HostPortStrategy.getStrategy: "
              + "Unsupported IOInterfaceType value: " + portType.getValue());
           strategy = m_PortStrategyMap.get(2);
        }
        return strategy;
    }
    
    /**
     * Display an error message.
     * 
     * @param title - The error title.
     * @param message - The error string to display.
     * @param parent - The parent window for the message panel.
     * @param focusComponent - The component used to set focus when the error is closed.
     */
    private void displayError(String title, String message, Window parent, 
          final Component focusComponent) {
       MessagePanel messagePanel = new MessagePanel(title, message, 
             4, 3, false);
       if(focusComponent != null) {
          messagePanel.addDialogPanelListener(new DialogPanelListener() {
             @Override
             public void panelClosed(DialogPanelEvent event) {
                focusComponent.requestFocusInWindow();
             }
          });
       }
       messagePanel.showDialog(parent, true);
    }
    
    /**
     * Initialize supported interface types and their corresponding strategies
     * to be used for host port operation.
     */
    private void initializeStrategyMap() {
       m_PortStrategyMap = new HashMap<Integer, HostPortStrategy>();
       m_PortStrategyMap.put(2, new FCHostPortStrategy(m_Facade));
       m_PortStrategyMap.put(4, new SASHostPortStrategy(m_Facade));
       m_PortStrategyMap.put(6, new IBHostPortStrategy(m_Facade));
       m_PortStrategyMap.put(5, new ISCSIHostPortStrategy(m_Facade));
    }
    
    /**
     * Determines if the host port type is supported by both the storage array
     * and the strategy class.
     * 
     * @param portType host port interface value
     * @return true if supported
     */
    private boolean isHostPortTypeArraySupported(int portType) {
       List<IOInterfaceTypeData[]> controllerList = new ArrayList<IOInterfaceTypeData[]>();
       
       for(ControllerInfo controller: m_Facade.getStorageArrayInfo().getControllerInfos()) {
          controllerList.add(controller.getHostInterfaces());
       }
       
       for(IOInterfaceTypeData[] controller: controllerList) {
          for(IOInterfaceTypeData interfaceType: controller) {
             if(interfaceType.getInterfaceType().getValue() == portType) {
                return true;
             }
          }
       }
       return false;
    }
}
