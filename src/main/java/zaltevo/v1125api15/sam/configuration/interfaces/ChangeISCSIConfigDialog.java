/*
 * Lets the user edit the network settings of each iSCSI or iSER host port and writes the changes
 * to the storage array. The edited settings include IPv4 and IPv6 addressing, gateway, port speed,
 * VLAN and priority, TCP port, MTU and the array-wide ICMP ping flag. Two model grids, m_PanelData
 * and m_OriginalPanelData, are indexed by controller and port and built from the array's host
 * interface data. Before most actions the visible fields are written back into the current grid,
 * and comparing the two grids decides which ports change. Saving goes through
 * confirmRefreshOrSave, which validates, lists the affected ports in a confirmation and on commit
 * runs ISCSIConfigurationTask behind a progress panel. Refresh DHCP instead runs a background
 * refresh for the shown port.
 */
package zaltevo.v1125api15.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1125api15.factory.SoftwareComponentID;
import zaltevo.v1125api15.factory.VariationFactory;
import zaltevo.v1125api15.sam.jal.ControllerInfo;
import zaltevo.v1125api15.sam.jal.HostBoardInfo;
import zaltevo.v1125api15.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1125api15.sam.jal.JALUtil;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.util.BackgroundTaskAdapter;
import zaltevo.v1125api15.sam.util.ConfirmationDialog;
import zaltevo.v1125api15.sam.util.SamUtilities;
import zaltevo.v1125api15.shared.IPV4AddressComponent;
import zaltevo.v1125api15.shared.IPV6AddressComponent;
import zaltevo.v1125api15.shared.QuickHelpLabel;
import zaltevo.v1125api15.shared.task.Task;
import zaltevo.v1125api15.shared.task.TaskAction;
import zaltevo.v1125api15.shared.task.TaskFactory;
import zaltevo.v1125api15.shared.wizard.DialogPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanelEvent;
import zaltevo.v1125api15.shared.wizard.DialogPanelListener;
import zaltevo.v1125api15.shared.wizard.MessagePanel;
import zaltevo.v1125api15.symbol.IOInterfaceTypeData;
import zaltevo.v1125api15.symbol.IbInterface;
import zaltevo.v1125api15.symbol.InterfaceSpeed;
import zaltevo.v1125api15.symbol.IoInterfaceHicMap;
import zaltevo.v1125api15.symbol.IpV4Address;
import zaltevo.v1125api15.symbol.IpV6Address;
import zaltevo.v1125api15.symbol.IscsiEntityData;
import zaltevo.v1125api15.symbol.IscsiInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/* Provides a mechanism for users to change iSCSI host port settings. */
public class ChangeISCSIConfigDialog //
        extends ChangeNetworkConfigDialog //
        implements ActionListener, UserInterfaceConstants, PropertyChangeListener
{

    /**
     * Set by confirmRefreshOrSave before its confirmation is shown: true on the Refresh DHCP path
     * and false on the save path. The confirmation listener reads it to choose between
     * refreshISCSIHostPortsConfiguration and startBackgroundTask. done() does nothing while it is
     * true, so a finished refresh leaves the dialog open.
     */
    protected boolean m_IsRefreshDHCPClicked = false;

    // Gateway.
    private JLabel m_Ipv4GatewayLabel;
    /**
     * Gateway entry for manual IPv4. updateDataModelFromVisual copies its address into the model's
     * IPv4 router, and populateCurrentPanelSettings enables it only when IPv4 is enabled and not
     * automatic.
     */
    private IPV4AddressComponent m_Ipv4GatewayPanel = null;
    /**
     * Ping setting as the user last saved it. It starts equal to m_OrigPingEnabledFlag and is
     * overwritten from m_EnableICMPPingCheckBox only on the save path of confirmRefreshOrSave. A
     * difference from the original is what makes changePortsConfiguration and the confirmation
     * logic treat the array-wide entity settings as changed.
     */
    private boolean m_PingEnabledFlag = true;
    private JCheckBox m_EnableICMPPingCheckBox;
    private JLabel m_Ipv6Routable2Label;
    /**
     * Second routable IPv6 address field, laid out only in the IPv6 tab. updateDataModelFromVisual
     * validates it and copies it into the model together with the IPv6 router field.
     */
    private IPV6AddressComponent m_Ipv6Routable2Panel = null;

    // host port address status
    private JLabel m_Ipv4AddressStatus;
    /**
     * These status labels, with the IPv4 one above, show configuration-state text taken from the
     * current model. populateCurrentPanelSettings refreshes them on each port or protocol change,
     * and createFullIpPanel receives each one next to its address field.
     */
    private JLabel m_Ipv6AddressStatus;
    private JLabel m_Routable1Status;
    private JLabel m_Routable2Status;

    /**
     * Shows the selected port's connection status through the NET_ISCSI_CONTROLLER_LINK_STATUS
     * format. It is filled once in createMainPanel and again on every
     * populateCurrentPanelSettings.
     */
    private JLabel m_ControllerLinkStatusLabel;
    
    /**
     * Open the per-protocol VLAN and Ethernet priority sub-dialogs. They are placed only in the
     * tabbed layout, and enableDisableAdvancedSettingsButtons ties each one to whether its
     * protocol is enabled.
     */
    private JButton m_AdvIpv4Button;
    private JButton m_AdvIpv6Button;
    /**
     * Enabled by populateCurrentPanelSettings only when IPv4 is enabled, the model is automatic
     * and the interface's IPv4 config method value is 0. Clicking it routes to
     * confirmRefreshOrSave(true).
     */
    private JButton m_RefreshDHCPButton;
    /**
     * Opens showAdvancedConfig for the port-wide settings: TCP listening port and MTU, plus IPv4
     * VLAN and priority when IPv6 is hidden. buildInnerControllerPanel lays it out only for
     * non-iSER arrays.
     */
    private JButton m_AdvButton;

    /**
     * Ping setting read from the array's iSCSI entity data in the constructor. It is the baseline
     * for change detection and is not updated afterwards in this class.
     */
    private boolean m_OrigPingEnabledFlag = true;

    //The combo box for supported speed.
    private JComboBox m_SupportedSpeedComboBox;
    //The label for supported speed.
    private JLabel m_SupportedSpeedStaticText;
    //Local copy of list of supported speed.
    private InterfaceSpeed[] m_SupportedInterfaceSpeed;
    //Whether auto config is supported for the ISCSI dialog.
    private boolean m_AutoConfigSupport;
    //Keeps track of the port speed currently negotiated for the ports.
    private int m_currentPortSpeed;
    //Tab change listener to ensure advanced options button state is set properly.
    private ChangeListener m_TabbedPaneChangeListener;
    
    // Task that actually does the configuration work.
    private ISCSIConfigurationTask m_ISCSIConfigurationTask;
    /**
     * Progress panel for m_ISCSIConfigurationTask. startBackgroundTask creates it, and
     * propertyChange acts on it when the task's state becomes DONE.
     */
    private ISCSIConfigurationProgressDialogPanel m_ISCSIConfigurationProgressDialogPanel;
    /**
     * Background action that TaskFactory builds around the configuration task. Calling run() on it
     * starts the work, and the progress panel is constructed from it.
     */
    private TaskAction m_Action;

    // Whether the speed is shown as static text instead of a combo box.
    private boolean m_DisplaySpeedAsStaticText = false;
    //Error strings being updated from Configuration panel during init operation
    private String m_InitializationErrorStrings = "";

    /**
     * Frame passed to the three-argument constructor. When it is set, displayModelPopulationErrors
     * parents its message to this frame instead of getParentWindow().
     */
    private JFrame m_Parent = null;
    
    /**
     * Host interfaces fetched live by getHostInterfaces, and null until that runs.
     * populateCurrentModel prefers this list over the controller's cached one. The fetch loop
     * overwrites it once per controller, so afterwards it holds the interfaces of the last
     * controller that matched.
     */
    private IOInterfaceTypeData[] m_HostInterfaces = null;
    
    /*
     * The constructor.
     * 
     * @param parent owning frame
     * 
     * @param facade existing facade
     */
    public ChangeISCSIConfigDialog(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
    	// Delegates first, so m_Parent is still null during the delegated constructor. Any
    	// displayModelPopulationErrors call made during that time falls back to getParentWindow().
    	this(facade, helpBroker);
    	
    	m_Parent = parent;
    }

    public ChangeISCSIConfigDialog(StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // Passes false as the third superclass argument. The rest of this constructor narrows the
        // IPv6 flag and captures the original ping setting before the title is set.
        super(facade, helpBroker, false);

        // IPv6 controls stay visible only when the iSCSI IPv6 software component is present and
        // the array has no iSER host interfaces. With the flag false, createPanels takes the
        // no-IPv6 path and enableDisableAdvancedSettingsButtons finds no tabbed pane.
        if (!VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6)
                || m_StorageArrayInfo.hasIserHostIoInterfaces()) 
        {
            // iSCSI IPv6 feature is turned off or iSER, so don't show the IPv6 radio button.
            m_IsClientShowingIpv6 = false;
        } 

        // Both ping flags start from the same value. Until the user toggles the checkbox and
        // saves, no entity-level write is made.
        m_OrigPingEnabledFlag = m_StorageArrayInfo.getIscsiEntityData().getIcmpPingResponseEnabled();
        m_PingEnabledFlag = m_OrigPingEnabledFlag;

        m_CompleteTitle = Resource.getString("NET_ISCSI_COMPLETE_TITLE");
        
        m_ContentPanel.setHelpString("GUID-DDAF297F-577E-4B64-A601-5E4B024EF804");
        setTitle(Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORTS_TITLE"));
    }

    // Processes items the user selectes.
    public void actionPerformed(ActionEvent event)
    {
        // The indices come from the current selection. For the port combo box they already name
        // the newly chosen port, while m_CurrentControllerIndex and m_CurrentPortIndex still point
        // at the port being left.
        Object object = event.getSource();
        int index = getSelectedControllerIndex();
        int port = getSelectedControllerPortPair().getPortIndex();
        
        // Host interfaces are fetched on the first action event rather than at construction, and
        // only while the field is still null.
        if (m_HostInterfaces == null)
        {
        	getHostInterfaces();
        }
        
        // Check for updates first.
        if ((object != m_CancelButton) && (object != m_HelpButton) && (object != m_ControllerPortComboBox))
        {
            // Cancel, Help and the port combo skip this step. Every other source first writes the
            // fields of the previously shown port into its model. A NumberFormatException is
            // raised only after an invalid-address message has been shown, and it aborts the whole
            // event so no branch below runs on bad input.
            try
            {
                updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);
            }
            catch (NumberFormatException exception)
            {
                Trace.println(79, "Unable to update data model due to invalid IP data");
                return;
            }
        }
        
        // What you do depends on the component thats clicked.
        if (object == m_ControllerPortComboBox)
        {
            // The superclass handles the switch to the new port. The speed combo is then
            // reselected to match the new port's model, which is skipped when the speed is static
            // text because no combo box exists then.
            super.actionPerformed(event);
            if (!m_DisplaySpeedAsStaticText)
            {
                updateSupportedSpeedSelectedItemFromDataModel();
            }
            enableDisableAdvancedSettingsButtons(index, port);
        }
        else if (object == m_OKButton)
        {
            // Warn user that if port and isns address is statically set, 
        	// the result might be unexpected.
        	if (m_StorageArrayInfo.getIscsiEntityData().getIsnsServerRegistrationEnabled()
        			&& m_SpecifyIpv4Radio.isSelected()
        			&& m_StorageArrayInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 0)
        	{
        		// The warning appears only when iSNS registration is enabled, the IPv4 address is
        		// specified manually and the iSNS IPv4 config method value is 0. In that case the
        		// save goes ahead only if the user confirms; any other combination saves without
        		// asking.
        		ConfirmationDialog confirmationDialog = new ConfirmationDialog(
   		      			 getParentWindow(), 
   		      			 Resource.getString("ISCSI_PORT_AND_ISNS_CONFLICT_WARNING_TITLE"), 
   		      			 Resource.getString("ISCSI_PORT_AND_ISNS_CONFLICT_WARNING_TEXT"),
	      			 null,
	      			 null);
        		
                // Lifts the content pane's maximum size to Short.MAX_VALUE in both directions, so
                // its layout is not capped below the confirmation text's needs.
                confirmationDialog.getContentPane().setMaximumSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE));
                confirmationDialog.setVisible(true);
                              
                if (confirmationDialog.wasConfirmed())
                {
                	confirmRefreshOrSave(false);
                } 
        	}
        	else
        	{     
                confirmRefreshOrSave(false);
        	}
        }
        else if (object == m_AdvIpv4Button)
        {
            // The sub-dialogs read the selected port's model. That model was already updated from
            // the visible fields above, so they start from the latest values the user typed.
            showAdvancedIscsiIpv4(index, port);
        }
        else if (object == m_AdvIpv6Button)
        {
            showAdvancedIscsiIpv6(index, port);
        }
        else if (object == m_RefreshDHCPButton)
        {
            // Refresh DHCP takes the same confirmation route as OK but passes true. That skips the
            // change scan and validation and shows the refresh warning instead.
            confirmRefreshOrSave(true);
        }
        else if ((object == m_Ipv4BootRadio) || (object == m_SpecifyIpv4Radio) || (object == m_Ipv6BootRadio) //
                || (object == m_SpecifyIpv6Radio) || (object == m_EnabledIPv4CheckBox) //
                || (object == m_EnabledIPv6CheckBox))
        {
            // Populate.
            populateCurrentPanelSettings(index, port);
            // The radio or checkbox change has already been written into the model above, so
            // repopulating from the model switches which fields are editable. The container is
            // revalidated and read out for screen readers because enabled states changed.
            m_ContentPanel.validate();

            ScreenReaderSupport.readContainer(m_ContentPanel, false);
            
            enableDisableOkButton();
            enableDisableAdvancedSettingsButtons(index, port);
        }
        else if (object == m_AdvButton)
        {
            showAdvancedConfig(index, port); 
        }
        else if (object == m_SupportedSpeedComboBox)
        {
            // A new speed choice only re-evaluates OK, because selecting the value-1 placeholder
            // must disable it.
            enableDisableOkButton();
        }
        else
        {
            // Any other source, for example a control owned by the superclass, goes to the
            // superclass handler after the model update above.
            super.actionPerformed(event);
        }
    }

    /*
     * Override this method to tell servants that we have finished what we are
     * doing.
     */
    public void done()
    {
        // Tell our owner that we stopped this task.
        if (m_Embedded && !m_IsRefreshDHCPClicked)
        {
            // Called from the progress panel's close listener. Embedded dialogs show the success
            // screen with true and standalone ones close, but neither happens when the last
            // confirmation was a DHCP refresh.
            showSuccessScreenAndClose(true);
        }
        else if (!m_IsRefreshDHCPClicked)
        {
            close();
        }
    }
    
    /**
     * Get Host Interfaces param via Sync operation from JAL
     */
    protected void getHostInterfaces()
    {
    	// Runs the fetch in a BackgroundTaskAdapter. For each controller that has an interface of
    	// type value 5, it asks the facade for the live host interfaces. It uses the controller's
    	// cached list when the result is null or the call throws, then rebuilds both model grids
    	// for every port of that controller. One failed port is enough to show the collected
    	// errors and close the dialog.
    	Trace.println(79, Level.INFO, "Entering the getHostInterfaces() method.");
    	
    	new BackgroundTaskAdapter(getParentWindow())
    	{
    		@Override
    		public void performOp()
    		{
    			// returnPopulate holds the latest port's result, while isPopulateCorrect latches
    			// and stays false once any port fails. Example: results true, false, true leave it
    			// false.
    			boolean returnPopulate = true;
    			boolean isPopulateCorrect = true;
    			
    			for (int i = 0; i < m_ControllerInfos.length; i++)
    	        {
    	            if (hasHostInterface(m_ControllerInfos[i]))
    	            {
    	            	//Get the details of the host interfaces.
    	            	try
    	            	{
    	            		// Stored in the field rather than a local because populateCurrentModel
    	            		// reads m_HostInterfaces to find this controller's interfaces.
    	            		m_HostInterfaces = m_StorageArrayFacade.getControllerHostInterfaces(m_ControllerInfos[i]);
    	            		
    	            		if (m_HostInterfaces == null)
    	            		{
    	            			m_HostInterfaces = m_ControllerInfos[i].getHostInterfaces();
    		            		Trace.println(79, Level.SEVERE, " The SYMbol call resulted in the host interface list to be NULL so setting the m_HostInterfaces to the data from Object Bundle");
    	            		}
    	            		
    	            		for (int j = 0; j < m_PortsPerSlot; j++)
                            {
    	            			returnPopulate = populateCurrentModel(i, j);
                				
    	            			if (isPopulateCorrect)
                				{
                					isPopulateCorrect = returnPopulate;	
                				}
                            }
    	            	}
    	            	catch (ManagementOperationFailedException mofExcep)
    	            	{
    	            		Trace.println(79, Level.SEVERE, " A MOF exception occurred when trying to get the host interface so setting the m_HostInterfaces to the data from Object Bundle");
    	            		// On this path the cached list is stored, but no models are rebuilt
    	            		// for this controller. The grids keep whatever they already held for
    	            		// it.
    	            		m_HostInterfaces = m_ControllerInfos[i].getHostInterfaces();
    	            	}
    	            }
    			}
    			
    			if (!isPopulateCorrect)
            	{
            		Trace.println(79, Level.INFO, "There was an error populating the data in the ChangeISCSIConfigDialog."
            				+ "  Dialog closing.");
            		displayModelPopulationErrors();
            		
            		// close() is queued with invokeLater, so it runs on the event dispatch thread
            		// rather than inside performOp.
            		SwingUtilities.invokeLater(new Runnable()
    				{
    		            public void run()
    		            { 	        
    		            	close();
    		            }
    				});
            		
            		return;
            	}
    		}
    		
    		// A cancelled password prompt triggers no action here.
    		@Override
    		public void passwordCancel()
    		{
    			
    		}
    	}.start();
    }
    
    // Enable or disable the OK button.
    protected void enableDisableOkButton()
    {
        // OK is disabled only when the speed combo is in use and its selection has value 1. That
        // value belongs to the placeholder added by updateSupportedSpeedSelectedItemFromDataModel,
        // and getSpeedList drops it as unknown. The superclass call runs afterwards and may change
        // the enablement again.
        boolean speedSelection = true;
        
        // Make sure something is selected.
        if (!m_AutoConfigSupport && !m_DisplaySpeedAsStaticText)
        {
            Speed speed = (Speed) m_SupportedSpeedComboBox.getSelectedItem();
            
            if (speed.mi_Value == 1)
            {
                speedSelection = false;
            }
        }
        
        m_OKButton.setEnabled(speedSelection);
        
        super.enableDisableOkButton();
    }
    
    // Create the main panel.
    protected void createMainPanel()
    {
        // Lays out a GridBagLayout: row 0 holds the port label, the port combo and the link-status
        // label. Row 1 holds the controller panel across all three columns. Rows 2 and 3 hold a
        // separator and the ICMP ping checkbox, and both are left out for iSER arrays.
        // initializeCommonGUIComponents fills the combo before anything below reads the selection.
        Object[] argument = new Object[1];

        // Build a basic line separator.
        JSeparator aLine = new JSeparator();

        m_MainPanel = new JPanel();
        m_MainPanel.setOpaque(false);
        m_MainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));

        //Initializes the common iSCSI and iSER GUI components.
        initializeCommonGUIComponents();

        // Build the equipment panel (containing the controller picker).
        buildControllerGUIPanel(0, 0);

        m_MainPanel.setLayout(new GridBagLayout());

        JLabel selectControllerLabel = new JLabel();
        selectControllerLabel.setText(Resource.getString("NET_ISCSI_PORT_LABEL"));
        selectControllerLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_PORT_MNEMONIC"));
        selectControllerLabel.setLabelFor(m_ControllerPortComboBox);
    
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 18, 0, 0);
        m_MainPanel.add(selectControllerLabel, constraints);

        changeSelectedControllerPort();

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 12, 0, 0);
        m_MainPanel.add(m_ControllerPortComboBox, constraints);

        // These indices select the m_PanelData entry whose connection status fills the link-status
        // label on first display.
        int index = getSelectedControllerIndex();
        int port = getSelectedControllerPortPair().getPortIndex();
    
        // Controller link status text box line.
        IscsiConfigurationDataModel confModel = ((IscsiConfigurationDataModel) m_PanelData[index][port]);
        argument[0] = confModel.getConnectionStatusString();
        m_ControllerLinkStatusLabel.setText(MessageFormat.format(Resource.getString("NET_ISCSI_CONTROLLER_LINK_STATUS"), argument));

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 6, 0, 0);
        m_MainPanel.add(m_ControllerLinkStatusLabel, constraints);

        m_MainPanelConstraints = new GridBagConstraints();
        m_MainPanelConstraints.fill = GridBagConstraints.NONE;
        m_MainPanelConstraints.weightx = 1;
        m_MainPanelConstraints.weighty = 0;
        m_MainPanelConstraints.gridx = 0;
        m_MainPanelConstraints.gridwidth = 3;
        m_MainPanelConstraints.gridy = 1;
        m_MainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        // iSER layouts get 12 pixels above the controller panel because the separator and ping
        // rows are not added; other layouts get 6.
        if (m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_MainPanelConstraints.insets = new Insets(12, 0, 0, 0);
        }
        else
        {
            m_MainPanelConstraints.insets = new Insets(6, 0, 0, 0);
        }

        m_MainPanel.add(m_ControllerPanel, m_MainPanelConstraints);

        // Add the A line.
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(6, 12, 6, 6);
        
        if (!m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_MainPanel.add(aLine, constraints);
            m_EnableICMPPingCheckBox.setOpaque(false);

            // The checkbox starts from m_PingEnabledFlag. Its state on save is what
            // confirmRefreshOrSave compares with m_OrigPingEnabledFlag.
            m_EnableICMPPingCheckBox.setSelected(m_PingEnabledFlag);

            constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.gridwidth = 3;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0, 0, 0, 0);
            m_MainPanel.add(m_EnableICMPPingCheckBox, constraints);
        }

        // Wrap this all up in a panel.
        JPanel mainBoxPanel = new JPanel();

        mainBoxPanel.setOpaque(false);
        // Horizontal glue after the main panel keeps it left-aligned inside the scroll pane's view
        // when the window is wider than the content.
        mainBoxPanel.setLayout(new BoxLayout(mainBoxPanel, BoxLayout.X_AXIS));
        mainBoxPanel.add(m_MainPanel);
        mainBoxPanel.add(Box.createHorizontalGlue());

        JScrollPane scp = new JScrollPane();

        scp.getViewport().add(mainBoxPanel);
        m_ContentPanel.add("Center", scp);

        m_ContentPanel.setFocusedComponent(m_ControllerPortComboBox);
        setDefaultButton(m_OKButton);

        // Listen to the combo boxes.
        m_ControllerPortComboBox.addActionListener(this);
        
        // The listener is attached before the initial selection is applied, so a selection change
        // made here reaches actionPerformed like a user pick. m_InitialIndex was worked out while
        // the combo was being filled.
        m_ControllerPortComboBox.setSelectedIndex(m_InitialIndex);
    }
    
    //Finds out how many host ports exist on this array.
    protected void findPortsPerSlot()
    {
        // Runs in two passes. The first counts interfaces of type value 5 across every controller.
        // The second resets the count and walks only the interfaces of the last controller that
        // had any, recording a channel and a port name per port. Example: two controllers with two
        // such interfaces each give 4 in the first pass, so the grids become 2 by 4 and the name
        // arrays get 4 slots, and the second pass leaves m_PortsPerSlot at 2.
        IOInterfaceTypeData[] hostInterfaces = null;

        m_PortsPerSlot = 0;
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (hasHostInterface(m_ControllerInfos[i]))
            {
                hostInterfaces = m_ControllerInfos[i].getHostInterfaces();
                for (int j = 0; j < hostInterfaces.length; j++)
                {
                    if (hostInterfaces[j].getInterfaceType().getValue() == 5)
                    {
                        m_PortsPerSlot++;
                    }
                }
            }
        }

        // Always make it 2
        if (m_PortsPerSlot > 2)
        {
            // The grids are reallocated only when the first-pass count exceeds 2; otherwise the
            // existing arrays are kept.
            m_PanelData = new NetConfigurationDataModel[2][m_PortsPerSlot];
            m_OriginalPanelData = new NetConfigurationDataModel[2][m_PortsPerSlot];
        }
        
        m_PortNames = new String[m_PortsPerSlot];
        m_PortChannels = new int[m_PortsPerSlot];
        m_PortsPerSlot = 0;
        for (int i = 0; //
                hostInterfaces != null && i < hostInterfaces.length; i++)
        {
            if (hostInterfaces[i].getInterfaceType().getValue() == 5)
            {
                IscsiInterfaceInfo iSCSI = m_StorageArrayInfo
                        .getIscsiInterfaceInfoFor(hostInterfaces[i].getIscsi().getInterfaceRef());
                
                // m_PortChannels maps each port index to its channel. populateCurrentModel and
                // populateCurrentPanelSettings find a port's interface by this channel, not by its
                // position in the list.
                m_PortChannels[m_PortsPerSlot] = iSCSI.getChannel();

                m_PortNames[m_PortsPerSlot] = m_StorageArrayInfo
                        .getChannelPortInfoFor(iSCSI.getChannelPortRef()).getPortName();
                
                m_PortsPerSlot++;
                // Only traced here. Unlike populateCurrentModel, this pass does not fail on
                // interface data type values other than 1 or 2.
                if (iSCSI.getInterfaceData().getType().getValue() != 1 //
                        && iSCSI.getInterfaceData().getType().getValue() != 2)
                {
                    Trace.println(79, " From Configure iSCSI embedded, findPortsPerSlot wrong iSCSI interface type");
                }
            }
        }
    }

    //Populates the current model based on the data that the iSCSI interface object graph contains.
    protected boolean populateCurrentModel(int index, int port)
    {
        // Builds the original and the current model for one controller and port. It collects the
        // type-value-5 interfaces in order from m_HostInterfaces, or from the controller's cached
        // list when that is null. Scanning starts at position port and stops at the first
        // interface whose channel equals m_PortChannels[port]. Returns true once both models
        // exist. Returns false for an unexpected data type, or when no channel matches, which also
        // appends a formatted error line to m_InitializationErrorStrings.
        IOInterfaceTypeData[] hostInterfaces = null;
        List<IOInterfaceTypeData> iscsiHostInterfaces = new ArrayList<IOInterfaceTypeData>();
        
        if (m_HostInterfaces == null)
        {
        	hostInterfaces = m_ControllerInfos[index].getHostInterfaces();
        }
        else
        {
        	hostInterfaces = m_HostInterfaces;
        }

        for (int i = 0; i < hostInterfaces.length; i++)
        {
            if (hostInterfaces[i].getInterfaceType().getValue() == 5)
            {
                iscsiHostInterfaces.add(hostInterfaces[i]);
            }
        }

        // Interfaces before index port are never considered. Example: for port 1 whose channel is
        // 2, a list with channels 1 and 2 matches at i = 1.
        for (int i = port; i < iscsiHostInterfaces.size(); i++)
        {
            IscsiInterface iSCSI = iscsiHostInterfaces.get(i).getIscsi();
            // The IbInterface looked up for the same channel port ref is handed to both models
            // together with the iSCSI data.
            IbInterface ibInterface = m_StorageArrayInfo.getIbInterfaceInfoFor(iSCSI.getChannelPortRef());
            if (iSCSI.getChannel() == m_PortChannels[port])
            {
                if (iSCSI.getInterfaceData().getType().getValue() != 1 //
                        && iSCSI.getInterfaceData().getType().getValue() != 2)
                {
                    Trace.println(79, " From Configure iSCSI embedded, wrong iSCSI interface type");
                    return false;
                }

                // Create the data models.
                m_OriginalPanelData[index][port] = new IscsiConfigurationDataModel(
                        m_ControllerInfos[index].getControllerSlotName(), m_PortNames[port], //
                        iSCSI, ibInterface, m_StorageArrayInfo);
                // The two grids get separate model objects built from the same interface data, so
                // edits to m_PanelData leave m_OriginalPanelData unchanged. confirmRefreshOrSave
                // and changePortsConfiguration depend on that when they compare the two with
                // equals.
                m_PanelData[index][port] = new IscsiConfigurationDataModel(
                        m_ControllerInfos[index].getControllerSlotName(), m_PortNames[port], //
                        iSCSI, ibInterface, m_StorageArrayInfo);

                return true;
            }
        }
        
        // Oops - cannot find the settings from the object graph. 
        if (Trace.isTracing(79))
        {
            Trace.printf(79, "Cannot retrieve iSCSI settings from object graph for controller %s, port %s", 
                    m_ControllerInfos[index].getControllerSlotName(),  m_PortNames[port]);
        }
        // Each failing port adds one line, so the error panel lists every controller and port that
        // could not be read.
        Object[] arguments = new Object[2];
        arguments[0] = m_ControllerInfos[index].getControllerSlotName();
        arguments[1] = m_PortNames[port];
        m_InitializationErrorStrings = m_InitializationErrorStrings.concat(MessageFormat.format(Resource.getString("NET_ISCSI_ERROR_GETTING_SETTINGS"), arguments));
        m_InitializationErrorStrings = m_InitializationErrorStrings.concat(Resource.getString("STRING_NEW_LINE"));
        
        return false;
    }

    @Override
    protected void displayModelPopulationErrors()
    {
        // Shows all lines gathered in m_InitializationErrorStrings in one MessagePanel. It is
        // parented to m_Parent when the three-argument constructor supplied one.
        MessagePanel messagePanel = new MessagePanel(Resource.getString("NET_ISCSI_ERROR_TITLE"), 
                m_InitializationErrorStrings, 
                4, 
                3,  
                isEmbedded());
        
        if (m_Parent != null)
        {
        	messagePanel.showDialog(m_Parent, true);
        }
        else
        {
        	messagePanel.showDialog(getParentWindow(), true);
        }
    }
    
    /*
     * Initialize commonly used GUI components. 
     */
    @SuppressWarnings("deprecation")
	protected void initializeCommonGUIComponents()
    {
        // Fills the port combo before the superclass builds its components. There is one entry per
        // port for each controller that has an interface of type value 5, formatted from the
        // controller name, the slot from SamUtilities.getHICSlotFor and the port name. Example:
        // controllers 0 and 1 with two ports each give pairs (0,0), (0,1), (1,0), (1,1), and if
        // controller 1 is the initial controller, m_InitialIndex becomes 2.
        int numOfControllersWithISCSIInterface = 0;
        Object[] args = new Object[3];
        int count = 0;
        
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (hasHostInterface(m_ControllerInfos[i]))
            {
                numOfControllersWithISCSIInterface++;
            }
        }

        // Sized by the number of controllers that have such interfaces, while each Pair keeps the
        // controller's position in m_ControllerInfos, which is how m_PanelData is indexed.
        m_ComboBoxPairs = new Pair[numOfControllersWithISCSIInterface * m_PortsPerSlot];
        
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (hasHostInterface(m_ControllerInfos[i]))
            {               
                for (int j = 0; j < m_PortsPerSlot; j++)
                {
                    args[0] = m_PanelData[i][j].getControllerName();
                    args[1] = SamUtilities.getHICSlotFor (((IscsiConfigurationDataModel) m_PanelData[i][j]).getIscsiInfo().getInterfaceRef(), m_StorageArrayFacade);
                    args[2] = m_PanelData[i][j].getPortName();
                    
                    m_ControllerPortComboBox.addItem(MessageFormat.format(Resource.getString("ISCSI_CONTROLLER_PORT_COMBO"), args));

                    // Remember where everything is located in the arrays.
                    m_ComboBoxPairs[count] = new Pair(i, j);
                    count++;
                    
                    // Remember where the initial index is.
                    if (j == 0 && m_InitialController != null && 
                        m_ControllerInfos[i] == m_InitialController)
                    {
                        // Only the first port of the initial controller sets it, so the initial
                        // selection lands on that controller's first port. It keeps its earlier
                        // value when no controller matches.
                        m_InitialIndex = count - 1;
                    }
                }
            }
        }

        // Call the superclass method.
        super.initializeCommonGUIComponents();
        
        m_ControllerLinkStatusLabel = new JLabel();
        
        m_Ipv4AddressStatus = new JLabel();
        m_Ipv6AddressStatus = new JLabel();
        m_Routable1Status = new JLabel();
        m_Routable2Status = new JLabel();
        
        m_Ipv4GatewayLabel = new JLabel();
        m_Ipv4GatewayLabel.setOpaque(false);
        m_Ipv4GatewayLabel.setText(Resource.getString("NET_GATEWAY_LABEL"));
        m_Ipv4GatewayLabel.setDisplayedMnemonic(Resource.getChar("NET_GATEWAY_MNEMONIC"));

        // Address fields start from the zero addresses; populateCurrentPanelSettings fills them
        // per port later.
        m_Ipv4GatewayPanel = new IPV4AddressComponent(JALUtil.getJavaIPv4Address(m_ZeroIpv4));
        m_Ipv4GatewayPanel.setOpaque(false);

        m_EnableICMPPingCheckBox = new JCheckBox(Resource.getString("NET_ISCSI_ENABLE_ICMP_PING"));
        m_EnableICMPPingCheckBox.setMnemonic(Resource.getChar("NET_ISCSI_ENABLE_ICMP_PING_MNEMONIC"));
        m_EnableICMPPingCheckBox.setOpaque(false);

        m_Ipv6RoutableLabel = new JLabel();
        m_Ipv6RoutableLabel.setOpaque(false);
        m_Ipv6RoutableLabel.setText(Resource.getString("NET_ISCSI_IPV6_ROUTABLE1_LABEL"));
        m_Ipv6RoutableLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTABLE1_LABEL_MNEMONIC"));

        m_Ipv6Routable2Label = new JLabel();
        m_Ipv6Routable2Label.setOpaque(false);
        m_Ipv6Routable2Label.setText(Resource.getString("NET_ISCSI_IPV6_ROUTABLE2_LABEL"));
        m_Ipv6Routable2Label.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTABLE2_LABEL_MNEMONIC"));

        m_Ipv6RouterLabel = new JLabel();
        m_Ipv6RouterLabel.setOpaque(false);
        m_Ipv6RouterLabel.setText(Resource.getString("NET_ISCSI_IPV6_ROUTER_LABEL"));
        m_Ipv6RouterLabel.setDisplayedMnemonic(Resource.getChar("NET_ISCSI_IPV6_ROUTER_LABEL_MNEMONIC"));

        m_RefreshDHCPButton = new JButton(Resource.getString("NET_BUTTON_REFRDHCP"));
        // Like the other buttons here, it reports to actionPerformed, which tells them apart by
        // event source.
        m_RefreshDHCPButton.addActionListener(this);
        m_RefreshDHCPButton.setMnemonic(Resource.getChar("NET_BUTTON_REFRDHCP_MNEMONIC"));

        m_AdvIpv4Button = new JButton(Resource.getString("NET_ISCSI_IPV4_BUTTON_ADVANCED"));
        m_AdvIpv4Button.addActionListener(this);
        m_AdvIpv4Button.setMnemonic(Resource.getChar("NET_ISCSI_ADVANCED_PORT_BUTTON_MNEMONIC"));

        m_AdvIpv6Button = new JButton(Resource.getString("NET_ISCSI_IPV6_BUTTON_ADVANCED"));
        m_AdvIpv6Button.addActionListener(this);
        m_AdvIpv6Button.setMnemonic(Resource.getChar("NET_ISCSI_ADVANCED_PORT_BUTTON_MNEMONIC"));

        m_Ipv6Routable2Panel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6));
        m_Ipv6Routable2Panel.setOpaque(false);

        m_Ipv6RouterPanel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6));
        m_Ipv6RouterPanel.setOpaque(false);

        // Build the panels.
        createPanels(m_IsClientShowingIpv6);

        // createPanels runs only after the labels, fields and buttons it lays out exist.
        // m_AdvButton is created after it, and the tab listener can fire while tabs are inserted,
        // so enableDisableAdvancedSettingsButtons checks that button for null.
        m_AdvButton = new JButton(Resource.getString("NET_ISCSI_BUTTON_ADVANCED"));
        m_AdvButton.addActionListener(this);
        m_AdvButton.setMnemonic(Resource.getChar("NET_ISCSI_BUTTON_ADVANCED_CONTROLLER_SETTINGS_MNEMONIC"));
    }
    
	// Let's populate the current panel's settings.
    protected void populateCurrentPanelSettings(int index, int port)
    {
        // Pushes the selected port's model into the widgets and caches the port's speed data for
        // later layout and write-back. A null model leaves every widget unchanged.
        IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[index][port];
        Object[] arguments = new Object[1];
        IOInterfaceTypeData[] hostInterfaces = null;
        int configMethod = -1;
        
        if (currentModel != null)
        {
            // Fill in the controller link status line.
            arguments[0] = currentModel.getConnectionStatusString();
            m_ControllerLinkStatusLabel.setText(MessageFormat.format(Resource.getString("NET_ISCSI_CONTROLLER_LINK_STATUS"), arguments));
            
            // Is auto enabled?
            boolean iPv4Auto = currentModel.isAutomaticIpv4();
            boolean iPv4Enabled = currentModel.isIpv4Enabled();
            
            // The IPv4 config method comes from the controller's cached host interfaces rather
            // than from the model, matched by the port's channel. It stays -1 when nothing
            // matches, which keeps Refresh DHCP disabled.
            hostInterfaces = m_ControllerInfos[index].getHostInterfaces();
            
            // Find the IPv4 address config method of this port for the Refresh DHCP button.
            for (int i = 0; i < hostInterfaces.length; i++)
            {
                if (hostInterfaces[i].getInterfaceType().getValue() == 5)
                {
                    IscsiInterface iSCSI = hostInterfaces[i].getIscsi();
                    
                    if (iSCSI.getChannel() == m_PortChannels[port])
                    {
                    	configMethod = iSCSI.getIpv4Data().getIpv4AddressConfigMethod().getValue();
                    	break;
                    }
                }
            }
            
            // Example: with IPv4 enabled, the model automatic and config method 0, the button is
            // enabled. Switching to the specify radio makes the model manual, so the next populate
            // disables it.
            if (!iPv4Enabled)
            {
            	m_RefreshDHCPButton.setEnabled(false);
            }
            else if (configMethod == 0 && iPv4Auto)
            {
            	m_RefreshDHCPButton.setEnabled(true);
            }
            else
            {
            	m_RefreshDHCPButton.setEnabled(false);
            }
                        
            // Gateways.
            m_Ipv4GatewayPanel.setAddress(currentModel.getIpv4Router());
            // The gateway is editable only for enabled, manual IPv4; the IPv6 routable-2 and
            // router fields below follow the same rule for IPv6.
            m_Ipv4GatewayPanel.setEnabled(!iPv4Auto && iPv4Enabled);
                                    
            // Set the address status label.
            m_Ipv4AddressStatus.setText(currentModel.getIpv4ConfigState());

            boolean iPv6Auto = currentModel.isAutomaticIpv6();
            boolean iPv6Enabled = currentModel.isIpv6Enabled();
            
            // Fill in IPv6 fields.
            m_Ipv6Routable2Panel.setAddress(currentModel.getIpv6Routable2());
            m_Ipv6RouterPanel.setAddress(currentModel.getIpv6Router());

            // Three separate IPv6 status texts come from the model: local, first routable and
            // second routable. The router field has no status label.
            m_Ipv6AddressStatus.setText(currentModel.getIpv6LocalConfigState());
            m_Routable1Status.setText(currentModel.getIpv6Routable1ConfigState());
            m_Routable2Status.setText(currentModel.getIpv6Routable2ConfigState());
            
            m_Ipv6BootRadio.setEnabled(iPv6Enabled);
            m_SpecifyIpv6Radio.setEnabled(iPv6Enabled);
            m_Ipv6Routable2Panel.setEnabled(!iPv6Auto && iPv6Enabled);
            m_Ipv6RouterPanel.setEnabled(!iPv6Auto && iPv6Enabled);
            
            m_AdvIpv6Button.setEnabled(iPv6Enabled);
            
            // Fill in iSCSI speed value and other info.
            m_SupportedInterfaceSpeed = currentModel.getSupportedInterfaceSpeed();
            m_AutoConfigSupport = currentModel.isAutoConfigSupport();
            m_currentPortSpeed = currentModel.getMaxPortSpeed();
            
            // And do what the superclass said.
            super.populateCurrentPanelSettings(index, port);
        }
        else
        {
            return;
        }
    }
    
    @Override
    protected void createPanelNoIpv6()
    {
        // iSER arrays get a titled panel holding only the IPv4 address. In that case
        // createInnerPartIpv4Panel leaves out the radios, the DHCP button, the subnet and the
        // gateway.
        ButtonGroup ipButtonGroup = new ButtonGroup();

        if (m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_Ipv4Panel = new JPanel(new GridBagLayout());
            
            m_Ipv4Panel.setOpaque(false);
            m_Ipv4Panel.setBorder(new CompoundBorder(new TitledBorder(Resource.getString("NET_ISCSI_ONLY_IPV4_TITLE_LABEL")), 
                    new EmptyBorder(12, 12, 12, 12)));

            // Inside part.
            createInnerPartIpv4Panel(ipButtonGroup);
            
            m_IpPanel.add(m_Ipv4Panel);
        }
        else
        {
            super.createPanelNoIpv6();
        }
    }

    protected void updateControllerPanel(int index, int port)
    {
        // Only the address caption changes per port: GUID wording for iSER arrays and MAC wording
        // otherwise, with the port name as the format argument.
        Object[] arguments = new Object[1];
        
        arguments[0] = m_PanelData[index][port].getPortName();

        if (m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_GUID_ADDRESS_LABEL"), arguments));
        }
        else
        {
            m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_MAC_ADDRESS_LABEL"), arguments));    
        }
    }
    
    protected void updateDataModelFromVisual(int controllerIndex, int portIndex)
        throws NumberFormatException
    {
        // Extends the superclass write-back with the gateway, the IPv6 second routable and router
        // fields, and the port speed. Each invalid field shows its own message and throws
        // NumberFormatException, so later fields stay unwritten. Callers such as actionPerformed
        // catch the exception and stop.
        IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
        Speed speed = null;
        int speedValue = -1;
        
        // The superclass writes its own fields first and may throw before any of the checks below
        // run.
        super.updateDataModelFromVisual(controllerIndex, portIndex);

        if (currentModel != null)
        {
            // The gateway is read only when IPv4 is enabled and manual, which matches when
            // populateCurrentPanelSettings makes the field editable.
            if (currentModel.isIpv4Enabled() && !currentModel.isAutomaticIpv4())
            {
                if (!m_Ipv4GatewayPanel.isAddressValid())
                {
                    m_Ipv4GatewayPanel.displayDataInvalidMessage(getParentWindow());
                    // The message is shown before the throw, so callers only need to abort, not
                    // report.
                    throw new NumberFormatException();
                }

                currentModel.setIpv4Router(m_Ipv4GatewayPanel.getAddress());
            }
            
            if (currentModel.isIpv6Enabled() && !currentModel.isAutomaticIpv6())
            {
                if (!m_Ipv6Routable2Panel.isAddressValid())
                {
                    m_Ipv6Routable2Panel.displayDataInvalidMessage(getParentWindow());
                    throw new NumberFormatException();
                }
                
                if (!m_Ipv6RouterPanel.isAddressValid())
                {
                    m_Ipv6RouterPanel.displayDataInvalidMessage(getParentWindow());
                    throw new NumberFormatException();
                }
                
                currentModel.setIpv6Routable2(m_Ipv6Routable2Panel.getAddress());
                currentModel.setIpv6Router(m_Ipv6RouterPanel.getAddress());
            }
            
            // With auto config the negotiated speed is left alone. Otherwise speedValue comes from
            // the single supported speed when it is shown as static text, or from the combo
            // selection. A value of -1 means there is nothing to write, and the value-1
            // placeholder is written like any other value.
            if (!m_AutoConfigSupport)
            {
                if (m_DisplaySpeedAsStaticText)
                {
                    //When the speed is displayed as static text, check if speed can be snagged
                    //from the interface speed list retrieved from JAL.
                    speedValue = m_SupportedInterfaceSpeed[0].getValue();
                }
                else
                {
                    speed = (Speed) m_SupportedSpeedComboBox.getSelectedItem();
                    
                    if (speed != null)
                    {
                        speedValue = speed.getValue();
                    }
                }
                
                if (speedValue != -1)
                {
                    currentModel.setMaxPortSpeed((int) speedValue);
                }
            }
        }
    }

    // Creates the panel that contains all of the IP stuff.
    protected void createPanelWithIpv6()
    {
        // Builds a two-tab pane with IPv4 at index 0 and IPv6 at index 1.
        // enableDisableAdvancedSettingsButtons maps the selected index to a protocol, so this tab
        // order matters. Both tabs follow the same row scheme: title at row 0, radios and address
        // rows after it, and the tab's advanced button at row 7.
        GridBagConstraints constraints = new GridBagConstraints();
        String[] titles = new String[2];
        JLabel[] titleLabels = new JLabel[2]; 
        ButtonGroup[] ipButtonGroup = new ButtonGroup[2];
        
        m_IpPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        m_IpPanel.setOpaque(false);

        // Create a tabbed pane.
        m_TabbedPane = new JTabbedPane();
        m_TabbedPane.setBackground(UIManager.getColor("content.bkgColor"));
        
        // Add a tab change listener.
        m_TabbedPaneChangeListener = new ChangeListener()
        {
            // A tab switch re-evaluates the advanced buttons for the selected port, because the
            // tab decides which protocol's enabled flag applies.
            public void stateChanged(ChangeEvent event)
            {
                int index = getSelectedControllerIndex();
                int port = getSelectedControllerPortPair().getPortIndex();
                enableDisableAdvancedSettingsButtons(index, port);
            }
        };
        
        m_TabbedPane.addChangeListener(m_TabbedPaneChangeListener);

        // The IPV4 panel.
        m_Ipv4Panel = new JPanel(new GridBagLayout());

        m_Ipv4Panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        m_Ipv4Panel.setOpaque(false);

        titleLabels[0] = new JLabel(Resource.getString("NET_ISCSI_IPV4_TITLE_LABEL"));
        titleLabels[0].setOpaque(false);

        constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv4Panel.add(titleLabels[0], constraints);

        // Inside part.
        ipButtonGroup[0] = new ButtonGroup();
        // createInnerPartIpv4Panel fills rows 1 to 6, so the IPv4 advanced button goes to row 7.
        createInnerPartIpv4Panel(ipButtonGroup[0]);

        // Advanced button.
        constraints = new GridBagConstraints();
        constraints.gridy = 7;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(12, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv4Panel.add(m_AdvIpv4Button, constraints);

        // The ipv6 panel.
        m_Ipv6Panel = new JPanel(new GridBagLayout());

        m_Ipv6Panel.setOpaque(false);
        m_Ipv6Panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        m_Ipv6Panel.setOpaque(false);

        titleLabels[1] = new JLabel(Resource.getString("NET_ISCSI_IPV6_TITLE_LABEL"));
        titleLabels[1].setOpaque(false);

        constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Ipv6Panel.add(titleLabels[1], constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 1;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(m_Ipv6BootRadio, constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 2;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(m_SpecifyIpv6Radio, constraints);

        // The IPv6 boot and specify radios share their own group, so selecting one in this pair
        // does not affect the IPv4 pair.
        ipButtonGroup[1] = new ButtonGroup();
        ipButtonGroup[1].add(m_Ipv6BootRadio);
        ipButtonGroup[1].add(m_SpecifyIpv6Radio);

        constraints = new GridBagConstraints();
        constraints.gridy = 3;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(createFullIpPanel(m_Ipv6AddressLabel, m_Ipv6AddressPanel, m_Ipv6AddressStatus), constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 4;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(createFullIpPanel(m_Ipv6RoutableLabel, m_Ipv6RoutablePanel, m_Routable1Status), constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 5;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(createFullIpPanel(m_Ipv6Routable2Label, m_Ipv6Routable2Panel, m_Routable2Status), constraints);

        constraints = new GridBagConstraints();
        constraints.gridy = 6;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        // The router row passes null because it has no status label.
        m_Ipv6Panel.add(createFullIpPanel(m_Ipv6RouterLabel, m_Ipv6RouterPanel, null), constraints);

        // The Advanced button.
        constraints = new GridBagConstraints();
        constraints.gridy = 7;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(12, 0, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        m_Ipv6Panel.add(m_AdvIpv6Button, constraints);

        // Assemble the tab names, then add to tabbed pane.
        titles[0] = Resource.getString("NET_ISCSI_IPV4_TAB");
        titles[1] = Resource.getString("NET_ISCSI_IPV6_TAB");
        m_TabbedPane.insertTab(titles[0], null, m_Ipv4Panel, null, 0);
        m_TabbedPane.insertTab(titles[1], null, m_Ipv6Panel, null, 1);

        // Tab 0 is selected explicitly, so each new build starts on IPv4.
        m_TabbedPane.setSelectedIndex(0);
        m_IpPanel.add(m_TabbedPane);
        m_IpPanel.setOpaque(false);
    }
    
    protected void changePortsConfiguration()
        throws ManagementOperationFailedException
    {
    	// Applies saved changes through the facade. First it writes the array-wide entity
    	// properties when the ping flag differs from its original. Then it makes one interface
    	// write for each port whose current model differs from its original. A
    	// ManagementOperationFailedException from the facade propagates, so ports after a failing
    	// one are not written.
    	Inet4Address ipV4isnsServerIpAddress = null;
    	Inet6Address ipV6isnsServerIpAddress = null;
    	
        // Set the global iSCSI setting if present.
        if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
        {
        	// The entity write sends every setting at once, so the other properties are read back
        	// from the current entity data and resent unchanged; only the ping flag takes the new
        	// value. iSNS addresses that are absent are passed as null.
        	IscsiEntityData entityData = m_StorageArrayFacade.getStorageArrayInfo().getIscsiEntityData();
        	
        	// Current iSNS address IPv4.
			IpV4Address ipv4ServerAddress = entityData.getIpv4IsnsServerAddress();
        	
			if (ipv4ServerAddress != null)
			{
				ipV4isnsServerIpAddress = JALUtil.getJavaIPv4Address(ipv4ServerAddress);
			}
        	 
          	// Current iSNS address IPv6
  			IpV6Address ipv6ServerAddress = entityData.getIpv6IsnsServerAddress();
          	
  			if (ipv6ServerAddress != null)
  			{
  				ipV6isnsServerIpAddress = JALUtil.getJavaIPv6Address(ipv6ServerAddress);
  			}
  			
  			// Current tcp listening port.
  			int isnsServerTcpListenPort = entityData.getIsnsServerTcpListenPort();
  			
            m_StorageArrayFacade.setIscsiEntityProperties(
                    m_PingEnabledFlag, 
                    entityData.getIpv4IsnsServerAddressConfigMethod(), 
                    ipV4isnsServerIpAddress,
                    ipV6isnsServerIpAddress,
                    isnsServerTcpListenPort,
                    entityData.getUnnamedDiscoverySessionsEnabled(), 
                    entityData.getIsnsServerRegistrationEnabled()); 
        }
        
        // Set each host port's iSCSI settings.
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {           
            for (int j = 0; j < m_PortsPerSlot; j++)
            {
                IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[i][j];
                IscsiConfigurationDataModel originalModel = (IscsiConfigurationDataModel) m_OriginalPanelData[i][j];

                // Unchanged ports get no call. For changed ones, createIscsiChangeProperties is
                // built on the current model with the original model as its argument.
                if (!currentModel.equals(originalModel))
                {
                    m_StorageArrayFacade.setIscsiInterfaceProperties(currentModel.getIscsiInfo(), //
                            currentModel.createIscsiChangeProperties(originalModel));
                }
            }
        }
    }

    // Creates the inner part of the controller IP panel.
    // This is the part thats related to the selected ports.
    protected void buildInnerControllerPanel()
    {
        // Builds the controller panel as vertical Box rows: a spacer, the MAC or GUID caption with
        // the address, a spacer, the speed row and another spacer. Last comes a group holding the
        // IPv4/IPv6 checkboxes when IPv6 is shown, the IP panel and, for non-iSER arrays, the
        // port-wide advanced button. It relies on the speed fields cached by
        // populateCurrentPanelSettings.
        Object[] args = new Object[1];
        //Total number of speeds supported.
        int numOfSupportedSpeed = 0;
        //Speed entity object.
        Speed speedObject = null;
        
        m_ControllerPanel = new JPanel();

        m_ControllerPanel.setOpaque(false);
        m_ControllerPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
        m_ControllerPanel.setLayout(new BoxLayout(m_ControllerPanel, BoxLayout.Y_AXIS));

        JPanel boxGroupPanel = new JPanel();

        boxGroupPanel.setOpaque(false);
        boxGroupPanel.setLayout(new BoxLayout(boxGroupPanel, BoxLayout.Y_AXIS));

        Box box = new Box(BoxLayout.X_AXIS);

        // MAC address line.
        box.add(Box.createVerticalStrut(3));
        m_ControllerPanel.add(box);

        // args keeps a null element when no model exists yet for the current indices, and the
        // caption is formatted with that null argument.
        if (m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex] != null)
        {
            args[0] = m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex].getPortName();
        }

        m_MacAddressLabel = new JLabel();
        
        if (m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_GUID_ADDRESS_LABEL"), args));
        }
        else
        {
            m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_MAC_ADDRESS_LABEL"), args));
        }

        m_MacAddressLabel.setFocusable(true);
        m_MacAddress.setFocusable(true);

        box = new Box(BoxLayout.X_AXIS);
        box.add(Box.createHorizontalStrut(3));
        box.add(m_MacAddressLabel);
        box.add(Box.createHorizontalStrut(6));
        box.add(m_MacAddress);
        box.add(Box.createHorizontalGlue());

        m_ControllerPanel.add(box);

        // Spacing line.
        box = new Box(BoxLayout.X_AXIS);
        
        // iSER arrays get a taller gap here, matching the larger top inset createMainPanel gives
        // them.
        if (m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            box.add(Box.createVerticalStrut(12));
        }
        else
        {
            box.add(Box.createVerticalStrut(3));            
        }
        
        m_ControllerPanel.add(box);

        // Speed.
        JLabel controllerPort;
        
        if (m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            controllerPort = new JLabel(Resource.getString("NET_CONFIGURE_ISER_HOST_PORT_SPEED_LABEL"));
        }
        else
        {
            controllerPort = new JLabel(Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORT_SPEED_LABEL"));        
        }
        
        controllerPort.setDisplayedMnemonic(Resource.getChar("NET_CONFIGURE_ISCSI_HOST_PORT_SPEED_LABEL_MNEMONIC"));

        box = new Box(BoxLayout.X_AXIS);
        box.add(Box.createHorizontalStrut(3));
        box.add(controllerPort);
        box.add(Box.createHorizontalStrut(6));
        // Auto config shows the negotiated m_currentPortSpeed as static text. Otherwise, exactly
        // one supported speed is also shown as static text, while zero or several speeds give a
        // combo from getSpeedList. Both static cases set m_DisplaySpeedAsStaticText, which keeps
        // the combo from being created or consulted elsewhere.
        if (m_AutoConfigSupport)
        {
            speedObject = new Speed( m_currentPortSpeed, SamUtilities.getInterfaceSpeedString( m_currentPortSpeed));
            m_SupportedSpeedStaticText = new JLabel( MessageFormat.format( Resource.getString("NET_ISCSI_HOST_PORT_NEGOTIATED_SPEED"), speedObject.mi_Label));
            m_DisplaySpeedAsStaticText = true;
        }
        else
        {
            if (m_SupportedInterfaceSpeed != null)
            {
                numOfSupportedSpeed = m_SupportedInterfaceSpeed.length;
            }
            if (numOfSupportedSpeed == 1)
            {
                speedObject = new Speed(m_SupportedInterfaceSpeed[0].getValue(),
                        SamUtilities.getInterfaceSpeedString(m_SupportedInterfaceSpeed[0].getValue()));
                m_SupportedSpeedStaticText = new JLabel(speedObject.mi_Label);
                m_DisplaySpeedAsStaticText = true;
            }
            else
            {
                m_SupportedSpeedComboBox = new JComboBox(getSpeedList());
            }
        }
         
        if (m_DisplaySpeedAsStaticText)
        {
            box.add(m_SupportedSpeedStaticText);
        }
        else
        {
            // Only the combo gets the quick-help label and the listener. Its selection is synced
            // to the current model at once, which can append the placeholder entry.
            box.add(m_SupportedSpeedComboBox);
            box.add(Box.createHorizontalStrut(6));
            box.add(new QuickHelpLabel(Resource.getString("NET_CONFIGURE_ISCSI_HOST_PORT_QUICK_HELP")));
            m_SupportedSpeedComboBox.addActionListener(this);
            updateSupportedSpeedSelectedItemFromDataModel();
        }

        box.add(Box.createHorizontalGlue());

        m_ControllerPanel.add(box);

        // Spacing line.
        box = new Box(BoxLayout.X_AXIS);
        box.add(Box.createVerticalStrut(3));
        m_ControllerPanel.add(box);

        // Protocol version selection.
        if (m_IsClientShowingIpv6)
        {
            // With IPv6 shown, the protocol checkboxes sit above the IP panel inside the group
            // panel.
            boxGroupPanel.add(box);
            boxGroupPanel.add(Box.createRigidArea(new Dimension(0, 3)));
            box = new Box(BoxLayout.X_AXIS);
            box.add(Box.createHorizontalStrut(3));
            box.add(m_EnabledIPv4CheckBox);
            box.add(Box.createHorizontalGlue());
            boxGroupPanel.add(box);
            
            box = new Box(BoxLayout.X_AXIS);
            
            box.add(Box.createHorizontalStrut(3));
            box.add(m_EnabledIPv6CheckBox);
            box.add(Box.createHorizontalGlue());
            boxGroupPanel.add(box);
        }
        
        // IP panel.
        box = new Box(BoxLayout.X_AXIS);
        box.add(Box.createHorizontalStrut(6));
        box.add(m_IpPanel);
        box.add(Box.createGlue());
        boxGroupPanel.add(box);

        // Advanced button.
        if (!m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            // The port-wide advanced button sits below the IP panel and is left out for iSER
            // arrays.
            boxGroupPanel.add(Box.createHorizontalGlue());
            box = new Box(BoxLayout.X_AXIS);
            box.add(Box.createHorizontalStrut(3));
            box.add(m_AdvButton);
            box.add(Box.createGlue());
            boxGroupPanel.add(box);
        }
        
        m_ControllerPanel.add(boxGroupPanel);
    }
    
    // Creates the inside part of the IPv4 panel.
    protected void createInnerPartIpv4Panel(ButtonGroup ipButtonGroup)
    {
        // Non-iSER layout: boot radio at row 1, Refresh DHCP at row 2 indented by 18, specify
        // radio at row 3, address with status at row 4, subnet at row 5 and gateway at row 6. For
        // iSER only the address is added, and because the row-1 constraints built first are never
        // replaced, it lands at row 1 without a status label.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = 1;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;

        if (!m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_Ipv4Panel.add(m_Ipv4BootRadio, constraints);
            
            // Refresh DHCP button.
            constraints = new GridBagConstraints();
            constraints.gridy = 2;
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.gridwidth = 1;
            constraints.insets = new Insets(0, 18, 0, 0);
            constraints.anchor = GridBagConstraints.NORTHWEST;
            m_Ipv4Panel.add(m_RefreshDHCPButton, constraints);
            
            // Rest of the radio buttons.
            constraints = new GridBagConstraints();
            constraints.gridy = 3;
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.gridwidth = 1;
            constraints.insets = new Insets(0, 3, 0, 0);
            constraints.anchor = GridBagConstraints.NORTHWEST;
            m_Ipv4Panel.add(m_SpecifyIpv4Radio, constraints);

            // The IPv4 radios join the caller's group so that only one of them can be selected.
            ipButtonGroup.add(m_Ipv4BootRadio);
            ipButtonGroup.add(m_SpecifyIpv4Radio);
            
            constraints = new GridBagConstraints();
            constraints.gridy = 4;
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 1;
            constraints.weighty = 0;
            constraints.gridwidth = 1;
            constraints.insets = new Insets(0, 6, 0, 0);
            constraints.anchor = GridBagConstraints.WEST;
        }
        
        if (m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_Ipv4Panel.add(createFullIpPanel(m_IpAddressLabel, m_Ipv4AddressPanel, null), constraints);
        }
        else
        {
            m_Ipv4Panel.add(createFullIpPanel(m_IpAddressLabel, m_Ipv4AddressPanel, m_Ipv4AddressStatus), constraints);   
        }
        
        constraints = new GridBagConstraints();
        constraints.gridy = 5;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 6, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;

        if (!m_StorageArrayInfo.hasIserHostIoInterfaces())
        {
            m_Ipv4Panel.add(createFullIpPanel(m_SubnetMaskLabel, m_Ipv4SubnetPanel, null), constraints);

            constraints = new GridBagConstraints();
            constraints.gridy = 6;
            constraints.gridx = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 0;
            constraints.weighty = 0;
            constraints.gridwidth = 1;
            constraints.insets = new Insets(0, 6, 0, 0);
            constraints.anchor = GridBagConstraints.WEST;

            m_Ipv4Panel.add(createFullIpPanel(m_Ipv4GatewayLabel, m_Ipv4GatewayPanel, null), constraints);
        }
    }
    
    // Shows the advanced config dialog.
    protected void showAdvancedConfig(int controllerIndex, int port)
    {
        // Get the current model so that we can update it.
        IscsiConfigurationDataModel panelData = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][port];

        // Without IPv6, the combined dialog edits IPv4 VLAN, priority, TCP port and MTU. With IPv6
        // shown, this dialog covers only TCP port and MTU, because VLAN and priority have a button
        // on each tab.
        if (!m_IsClientShowingIpv6)
        {
            showAdvancedIscsiNoIpv6(controllerIndex, port);
            return;
        }

        AdvancedISCSIConfigDialog advIscsiConfig = new AdvancedISCSIConfigDialog(
                panelData.getTcpListeningPort(), panelData.getMtuSize(),
                m_HelpBroker, isEmbedded());

        advIscsiConfig.addDialogPanelListener(new DialogPanelListener()
        {
            // The listener reads the selected port again when the dialog closes rather than using
            // the method's arguments. It copies the dialog's values into that port's current
            // model, and they reach the array only through a later save.
            public void panelClosed(DialogPanelEvent panelEvent)
            {
                int controllerIndex = getSelectedControllerIndex();
                int port = getSelectedControllerPortPair().getPortIndex();
                IscsiConfigurationDataModel panelData = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][port];

                AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog) panelEvent.getSource();

                // Setup for both.
                panelData.setTcpListeningPort(configDialog.getTcpPort());
                panelData.setMtuSize(configDialog.getMtuSize());
            }
        });

        advIscsiConfig.showDialog(getParentWindow(), true);
    }
    
    // Sets up the current panel settings.
    private void updateCurrentPanelSettings(int index, int port)
    {
        // Runs after a successful DHCP refresh. The model reloads its IPv4 addresses through the
        // facade, and the address, subnet and gateway fields show the new values; the status
        // labels are not touched.
        IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[index][port];

        currentModel.updateIPv4Addresses(m_StorageArrayFacade);
        m_Ipv4AddressPanel.setAddress(currentModel.getIpv4Address());
        m_Ipv4SubnetPanel.setAddress(currentModel.getIpv4Subnet());
        m_Ipv4GatewayPanel.setAddress(currentModel.getIpv4Router());
    }
    
    // Shows the advanced iSCSI settings for IPv4.
    private void showAdvancedIscsiIpv4(int controllerIndex, int port)
    {
        // Get the current model so that we can update it.
        IscsiConfigurationDataModel panelData = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][port];

        // The third argument is 1 here and 2 in the IPv6 variant. The dialog starts from the
        // model's IPv4 VLAN id and Ethernet priority values and their controlled flags.
        AdvancedISCSIConfigDialog advIscsiConfig = new AdvancedISCSIConfigDialog(
                m_HelpBroker, isEmbedded(), 1,
                panelData.isIpv4VlanIdControlled(), panelData.getIpv4VlanId(),
                panelData.isIpv4EthernetPriorityControlled(), panelData.getIpv4EthernetPriority());

        advIscsiConfig.addDialogPanelListener(new DialogPanelListener()
        {
            // On close, all four IPv4 values go back into the current model of the selected port,
            // each controlled flag alongside its value.
            public void panelClosed(DialogPanelEvent panelEvent)
            {
                int controllerIndex = getSelectedControllerIndex();
                int port = getSelectedControllerPortPair().getPortIndex();
                IscsiConfigurationDataModel panelData = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][port];

                AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog) panelEvent.getSource();

                // Get all the settings.
                panelData.setIpv4VlanId( configDialog.getVlanId());
                panelData.setIpv4EthernetPriority( configDialog.getPriority());
                panelData.setIpv4VlanIdControlled( configDialog.getVlanIdEnabled());
                panelData.setIpv4EthernetPriorityControlled( configDialog.getEthernetPriorityEnabled());
            }
        });

        advIscsiConfig.showDialog(getParentWindow(), true);
    }

    // Shows the advanced iSCSI settings for IPv6.
    private void showAdvancedIscsiIpv6(int controllerIndex, int port)
    {
        // Get the current model so that we can update it.
        IscsiConfigurationDataModel panelData = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][port];

        // Mirrors the IPv4 variant, passing 2 and the model's IPv6 VLAN and priority values and
        // flags.
        AdvancedISCSIConfigDialog advIscsiConfig = new AdvancedISCSIConfigDialog(
                m_HelpBroker, isEmbedded(), 2,
                panelData.isIpv6VlanIdControlled(), panelData.getIpv6VlanId(),
                panelData.isIpv6EthernetPriorityControlled(), panelData.getIpv6EthernetPriority());

        advIscsiConfig.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent panelEvent)
            {
                int controllerIndex = getSelectedControllerIndex();
                int port = getSelectedControllerPortPair().getPortIndex();
                IscsiConfigurationDataModel panelData = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][port];

                AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog) panelEvent.getSource();

                // Get all the settings.
                panelData.setIpv6VlanId(configDialog.getVlanId());
                panelData.setIpv6EthernetPriority(configDialog.getPriority());
                panelData.setIpv6VlanIdControlled(configDialog.getVlanIdEnabled());
                panelData.setIpv6EthernetPriorityControlled(configDialog.getEthernetPriorityEnabled());
            }
        });

        advIscsiConfig.showDialog(getParentWindow(), true);
    }

    // Shows the advanced iSCSI settings for the no IPv6 situation.
    private void showAdvancedIscsiNoIpv6(int controllerIndex, int port)
    {
        // Get the current model so that we can update it.
        IscsiConfigurationDataModel panelData = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][port];

        // The combined constructor receives the IPv4 VLAN and priority values and flags together
        // with the TCP port and MTU.
        AdvancedISCSIConfigDialog advIscsiConfig = new AdvancedISCSIConfigDialog(
                m_HelpBroker, isEmbedded(), panelData.isIpv4VlanIdControlled(),
                panelData.getIpv4VlanId(), panelData.isIpv4EthernetPriorityControlled(),
                panelData.getIpv4EthernetPriority(), panelData.getTcpListeningPort(),
                panelData.getMtuSize());

        advIscsiConfig.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent panelEvent)
            {
                int controllerIndex = getSelectedControllerIndex();
                int port = getSelectedControllerPortPair().getPortIndex();
                IscsiConfigurationDataModel panelData = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][port];

                AdvancedISCSIConfigDialog configDialog = (AdvancedISCSIConfigDialog) panelEvent.getSource();

                // Setup for all.
                
                if (m_StorageArrayInfo.hasIserHostIoInterfaces())
                {
                    panelData.setTcpListeningPort(configDialog.getTcpPort());
                }
                else
                {
                    panelData.setIpv4VlanId(configDialog.getVlanId());
                    panelData.setIpv4EthernetPriority(configDialog.getPriority());
                    panelData.setIpv4VlanIdControlled(configDialog.getVlanIdEnabled());
                    panelData.setIpv4EthernetPriorityControlled(configDialog.getEthernetPriorityEnabled());
                    panelData.setTcpListeningPort(configDialog.getTcpPort());
                    panelData.setMtuSize(configDialog.getMtuSize());
                }
            }
        });

        advIscsiConfig.showDialog(getParentWindow(), true);
    }

    // Confirms that if the user wants to refresh the DHCP or save the changes.
    private void confirmRefreshOrSave(boolean isRefreshDHCP)
    {
        // On a refresh it only sets m_IsRefreshDHCPClicked and shows the refresh warning. On a
        // save it reads the ping checkbox and scans every changed port, stopping at the first
        // duplicate-address or invalid-IPv6 problem. Changed ports are sorted into those that stay
        // enabled (reset) and those with both protocols off (disabled). A committed warning starts
        // refreshISCSIHostPortsConfiguration or startBackgroundTask.
        Object[] args = new Object[3];
        StringBuffer resetStringBuffer = new StringBuffer();
        StringBuffer disabledStringBuffer = new StringBuffer();
        String iscsiInfo;
        String dialogTitle;
        String wholeMessage;
        int countChanges = 0;

        if (isRefreshDHCP)
        {
            m_IsRefreshDHCPClicked = true;
        }
        else
        {
            m_IsRefreshDHCPClicked = false;

            // The ping flag is taken from the checkbox only here, so only a save moves it away
            // from the original.
            m_PingEnabledFlag = m_EnableICMPPingCheckBox.isSelected();

            // Look at all the port's configurations and see if anything changed.
            for (int i = 0; i < m_ControllerInfos.length; i++)
            {
                if (hasHostInterface(m_ControllerInfos[i]))
                {
                    for (int j = 0; j < m_PortsPerSlot; j++)
                    {
                        IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[i][j];
                        IscsiConfigurationDataModel originalModel= (IscsiConfigurationDataModel) m_OriginalPanelData[i][j];
                        
                        // Example: ports A and B changed, A with IPv4 on and B with both protocols
                        // off. A's line goes to resetStringBuffer and B's to disabledStringBuffer,
                        // countChanges becomes 2, and the combined disable-and-reset title is used
                        // below. A duplicate address on either port stops the save before any line
                        // is added.
                        if (currentModel != null && !currentModel.equals(originalModel))
                        {
                        	//Check if there are duplicate IP addresses present.
                        	if (areDuplicateIPAddresses(i,j))
                            {
                        		//Show duplicate IP address not allowed message.
                                MessagePanel warningDialog = new MessagePanel(
                                    Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TITLE"),
                                    Resource.getString("NET_ISCSI_DUPLICATE_ADDRESS_TEXT"),
                                        2, 3, isEmbedded());
                                warningDialog.showDialog(getParentWindow(), true);
                                return;
                            }
                        	
                        	//Checks if the IPv6 address entered for iSCSI host port is valid or not.
                        	if ((currentModel.isIpv6Enabled() && !currentModel.isAutomaticIpv6())
                        			&& (!SamUtilities.isIpv6AddressValid(currentModel.getIpv6Routable()) 
                        					|| !SamUtilities.isIpv6AddressValid(currentModel.getIpv6Routable2()) 
                        					|| !SamUtilities.isIpv6AddressValid(currentModel.getIpv6Router())))
                        	{
                        		//Show invalid IPv6 address not allowed message.
                                MessagePanel warningDialog = new MessagePanel(
                                        Resource.getString("NET_INVALID_IPV6_ADDRESS_TITLE"),
                                        Resource.getString("NET_INVALID_IPV6_ADDRESS_TEXT"),
                                            2, 3, isEmbedded());
                                    warningDialog.showDialog(getParentWindow(), true);
                                    return;
                        	}
                            
                            // Counted only after both checks pass; a zero count below means no
                            // port model changed.
                            countChanges++;

                            // Get the controller and port nick name for the values.
                            args[0] = m_ControllerInfos[i].getControllerSlotName();
                            args[1] = SamUtilities.getHICSlotFor(currentModel.getInterfaceRef(), m_StorageArrayFacade);
                            args[2] = m_PortNames[j];
                            
                            iscsiInfo = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_INFO"), args);
                            if (!currentModel.isIpv6Enabled() && !currentModel.isIpv4Enabled())
                            {
                                disabledStringBuffer.append(iscsiInfo);
                            }
                            else
                            {
                                resetStringBuffer.append(iscsiInfo);
                            }
                        }
                    }
                }
            }

            // When no port changed, a ping-only change lists every port of each controller with
            // interfaces, since the setting is array-wide. With no ping change either, the dialog
            // closes, or shows the success screen when embedded, without asking.
            if (countChanges <= 0)
            {
                // The ping setting changed, so list every port as affected.
                if (m_PingEnabledFlag != m_OrigPingEnabledFlag)
                {
                    resetStringBuffer = new StringBuffer();
                    disabledStringBuffer = new StringBuffer();
                    countChanges = 0;
                    
                    for (int i = 0; i < m_ControllerInfos.length; i++)
                    {
                        if (!hasHostInterface(m_ControllerInfos[i]))
                        {
                            continue;
                        }
                        for (int j = 0; j < m_PortsPerSlot; j++)
                        {
                            IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[i][j];
                            
                            // Get the controller and port nick name for the values.
                            args[0] = m_ControllerInfos[i].getControllerSlotName();
                            args[1] = SamUtilities.getHICSlotFor(currentModel.getInterfaceRef(), m_StorageArrayFacade);
                            args[2] = m_PortNames[j];
                            
                            iscsiInfo = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_INFO"), args);
                            
                            if (!currentModel.isIpv6Enabled() && !currentModel.isIpv4Enabled())
                            {
                                disabledStringBuffer.append(iscsiInfo);
                            }
                            else
                            {
                                resetStringBuffer.append(iscsiInfo);
                            }
                        }
                    }
                }
                else if (m_PingEnabledFlag == m_OrigPingEnabledFlag)
                {
                    // Exit the dialog.
                    if (m_Embedded)
                    {
                        showSuccessScreenAndClose(false);
                    }
                    else
                    {
                        close();
                    }
    
                    return;
                }
            }
        }

        MessagePanel warningDialog;
        if (m_IsRefreshDHCPClicked)
        {
            warningDialog = new MessagePanel(
                    Resource.getString("ISCSI_DISC_REFRESH_WARNING_TITLE"),
                    Resource.getString("NET_ISCSI_REFRESH_WARNING"),
                    2, 5, isEmbedded());
        }
        else
        {
            // Both buffers can still be empty here, for example after a ping-only change when no
            // controller has interfaces; the dialog then closes without a warning.
            boolean portsReset = resetStringBuffer.length() > 0;
            boolean portsDisabled = disabledStringBuffer.length() > 0;
            
            if (!portsReset && !portsDisabled)
            {
                if (m_Embedded)
                {
                    showSuccessScreenAndClose(false);
                }
                else
                {
                    close();
                }

                return;
            }
            
            // Three outcomes: both kinds of port give the combined title and a message with both
            // lists. Only reset ports give the reset wording, and only disabled ports give the
            // disable wording.
            if (portsReset && portsDisabled)
            {
                dialogTitle = Resource.getString("NET_ISCSI_WILL_DISABLE_RESET_TITLE");
                wholeMessage = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_DISABLE_RESET_CAUTION_MSG"), 
                        resetStringBuffer, disabledStringBuffer);
            }
            else if (portsReset)
            {
                dialogTitle = Resource.getString("NET_ISCSI_WILL_RESET_TITLE");
                wholeMessage = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_CAUTION_MSG"), resetStringBuffer);
            } 
            else
            {
                dialogTitle =  Resource.getString("NET_ISCSI_WILL_DISABLE_TITLE");
                wholeMessage = MessageFormat.format(Resource.getString("NET_ISCSI_CONFIRMATION_DISABLE_CAUTION_MSG"), disabledStringBuffer);
            }
            warningDialog = new MessagePanel(dialogTitle, wholeMessage, 2, 5, isEmbedded());
        }

        // Work starts only when the user commits. Dismissing the warning leaves the edited models
        // as they are.
        warningDialog.addDialogPanelListener(new DialogPanelListener() 
        {
        	public void panelClosed(DialogPanelEvent e) 
        	{
        		MessagePanel mp = (MessagePanel) e.getSource();
        		if (mp.didCommit()) 
        		{
        			if (m_IsRefreshDHCPClicked)
        			{
        				refreshISCSIHostPortsConfiguration();
        			}
        			else
        			{
        				startBackgroundTask();
        			}
        		}
        	}
        });

        warningDialog.showDialog(getParentWindow(), true);
    }
    
    /**
     * Sync refresh DHCP info
     */
    private void refreshISCSIHostPortsConfiguration()
    {
    	// Runs the DHCP refresh for the shown port in the background, then refreshes the facade
    	// before success() reloads the addresses into the fields. On failure handleException
    	// closes the dialog, or shows the success screen with false when embedded.
    	new BackgroundTaskAdapter(getParentWindow())
    	{
    		private String m_ErrorText;
    		// Only this return code value gets the DHCP-specific error text. Any other code sets
    		// m_ErrorText to null, and getErrorText returns whichever value was set last.
    		private final int JAL_RETCODE_ERROR = 2;
    		
			@Override
			public void passwordCancel() 
			{				
			}

			@Override
			public void performOp() throws ManagementOperationFailedException 
			{
				// Uses the port indices as they are when the background operation runs, not as
				// they were when the button was clicked.
				IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[m_CurrentControllerIndex][m_CurrentPortIndex];

            	try
            	{   
            		m_StorageArrayFacade.refreshIscsiDhcpParameters(currentModel.getInterfaceRef());
            	}
            	catch (ManagementOperationFailedException e)
            	{
            		if (e.getJALReturnCode().getValue() == JAL_RETCODE_ERROR)
            		{
            			m_ErrorText = MessageFormat.format(Resource.getString("JAL_NETWORK_DHCP_ERROR"),
										Integer.valueOf(e.getJALReturnCode().getValue()));
            		}
            		else
            		{
            			m_ErrorText = null;
            		}
            		
            		// Rethrown so the adapter takes its failure path rather than calling
            		// success().
            		throw e;
            	}
            	
            	// The facade refresh runs only after a successful DHCP call.
            	m_StorageArrayFacade.refresh();
			}
			
			@Override
	    	public void success()
    		{
				updateCurrentPanelSettings(m_CurrentControllerIndex,  m_CurrentPortIndex);
			}
			
			@Override
			public String getErrorText(Exception e) 
			{
				return m_ErrorText;
			}


			@Override
			public void handleException(Exception e)
			{
		         if (m_Embedded)
		         {
		        	 showSuccessScreenAndClose(false);
		         }
		         else
		         {
		        	 close();
		         }
			}
    	}.start();		
    }
    
    // Starts the background configuration task.
    protected void startBackgroundTask()
    {
        // Build and start a progress panel.
        m_ISCSIConfigurationTask = 
        new ISCSIConfigurationTask( m_StorageArrayFacade, m_PingEnabledFlag, m_OrigPingEnabledFlag, m_ControllerInfos, m_PortsPerSlot, m_PanelData, m_OriginalPanelData);
        // The task receives both ping flags, the controllers, the port count and the two model
        // grids held by this dialog. This dialog registers for the task's property changes so
        // propertyChange can finish the progress panel.
        m_ISCSIConfigurationTask.addPropertyChangeListener(this);
        m_Action = 
        TaskFactory.createBackgroundProgressTask( m_ISCSIConfigurationTask, getParentWindow(), 
            Resource.getString( "ISCSI_CONFIG_PROGRESS_DESCRIPTION_FORMAT"), 
            Resource.getString( "ISCSI_CONFIG_PROGRESS_BAR_TITLE"), false);
        m_ISCSIConfigurationProgressDialogPanel = new ISCSIConfigurationProgressDialogPanel( m_Action);

        // The action is run before the close listener is added and before the progress panel is
        // shown.
        m_Action.run();
            
        Trace.println( 79,  Level.INFO, "Start the iSCSI configuration task");
        m_ISCSIConfigurationProgressDialogPanel.addDialogPanelListener( new DialogPanelListener() 
            {
                public void panelClosed( DialogPanelEvent event)
                {
                    // On close, an error leaves the dialog open and a finished task calls done().
                    // Otherwise the close counts as a cancel: handleCancel runs and done() is
                    // still called.
                    if( m_ISCSIConfigurationTask.hasErrorOccurred())
                    {
                        return;
                    }
                    else if ( m_ISCSIConfigurationTask.isDone())
                    {
                        done();    
                    }      
                    else
                    {
                        m_ISCSIConfigurationProgressDialogPanel.handleCancel();
                        done();    
                    }          
                }  
            });
        m_ISCSIConfigurationProgressDialogPanel.showDialog( getParentWindow(), true);
    }
    
    // Local PropertyChangeListener method for outer thread + progress dialog
    // synchronization.
    public void propertyChange( PropertyChangeEvent event)
    {
        // Reacts only when the task's state becomes DONE. An error closes the progress panel
        // directly, while a cancelled or successful task calls taskComplete. The panel's close
        // listener in startBackgroundTask is what calls done().
        if (( event.getPropertyName() == "state" ) && ( event.getNewValue() == Task.State.DONE))
        {
            if( m_ISCSIConfigurationTask.hasErrorOccurred())
            {
                Trace.println( 79, Level.SEVERE, "An exception has ocurred during iSCSI host port configuration.");
                m_ISCSIConfigurationProgressDialogPanel.close();
            }
            else if ( m_ISCSIConfigurationTask.isCancelled())
            {
                Trace.println( 79, Level.INFO, "iSCSI host port configuration cancelled.");
                m_ISCSIConfigurationProgressDialogPanel.taskComplete();
            }
            else if( !m_ISCSIConfigurationTask.hasErrorOccurred())
            {
                Trace.println( 79, Level.INFO, "iSCSI host port configuration complete.");
                m_ISCSIConfigurationProgressDialogPanel.taskComplete();
            }
            else
            {
                done();
            }
            
        }
    }
    
    /**
     * Helper class to handle the speed display in the combo box
     * which shows the supported interface speeds for
     * this iSCSI host port.
     */
    @SuppressWarnings("unchecked")
    private class Speed implements Comparable<Speed>
    {
        /**
         * Speed pairs the raw value the array reports with the label the combo shows. The outer
         * class reads mi_Value directly, and getValueinMbps parses mi_Label.
         */
        private int mi_Value;
        private String mi_Label;
        
        //Used to split the combo box entries on the space delimiter,
        //i.e. 10 Gbps gets split to 10, Gbps
        private static final String ONE_SPACE = " ";
        //The bus speed units supported.
        private static final String GIGA_BYTE = "Gbps";
        
        public Speed( int value, String label)
        {
            mi_Value = value;
            mi_Label = label;
        }
        
        public int getValue()
        {
            return mi_Value;
        }
        
        /**
         * The combo box renders each entry through toString, so the label is what the user sees.
         */
        public String toString()
        {
            return mi_Label;
        }
        
        private long getValueinMbps()
        {
            // Parses the label, not mi_Value: the first token is the number and the second is the
            // unit, so the label must contain a number, one space and a unit. Example: "10 Gbps"
            // splits into "10" and "Gbps" and yields 10000, while any other unit returns the
            // number unchanged.
            String[] arr = mi_Label.split(ONE_SPACE);

            if(arr[1].equals(GIGA_BYTE))
            {
                return Integer.valueOf(arr[0]) * 1000;
            }
            else
            {
               return Integer.valueOf(arr[0]); 
            }
        }
        
        /**
         * Compares the value in Mbps for this object with the object
         * passed. Following cases can happen.
         * a. this is less speed than o
         * b. this is more speed than o
         * c. this is same speed as o
         * 
         * @param o
         * @return In case a: 1, in case b:-1 and in case c:0
         */
        @Override
        public int compareTo( Speed o) 
        {
            // For default speed the positional ordering
            // gets changed and it should always show up
            // first, so return 0 here to ensure that position.
            if ( mi_Value == 0)
            {
                // Orders faster speeds first. Example: "10 Gbps" against "1 Gbps" compares 10000
                // with 1000 and returns -1, so the 10 Gbps entry sorts ahead. Whenever this
                // entry's value is 0, it returns 0 without parsing either label.
                return 0;
            }
            
            if ( getValueinMbps() > o.getValueinMbps())
            {
                return -1;
            }
            else if ( getValueinMbps() < o.getValueinMbps())
            {
                return 1;
            }
            else
            {
                return 0;
            }            
        }        
    }
    
/*
 * This method used to get supported speed list as Vector. 
 * used for populating Speed combobox.
 * 
 * @return Vector.
 */
@SuppressWarnings("unchecked")
private Vector<Speed> getSpeedList()
{
    // Builds one Speed per supported speed, labelled by SamUtilities.getInterfaceSpeedString,
    // drops value 1 and sorts with compareTo so the fastest comes first. A null supported-speed
    // array gives an empty list.
    Vector<Speed> list = new Vector<Speed>();
    Speed temp = null;
    for ( int i = 0; m_SupportedInterfaceSpeed != null && i < m_SupportedInterfaceSpeed.length; i++) 
    {
        temp = new Speed( m_SupportedInterfaceSpeed[ i].getValue(), 
            SamUtilities.getInterfaceSpeedString(m_SupportedInterfaceSpeed[ i].getValue()));
        // Do not add the speed eneity which has the UNKNOWN value.
        if ( temp.mi_Value != 1 )
        {
            list.add( temp);
        }
        else
        {
            Trace.println( 79, Level.ALL, "getSpeedList :: Interface Speed is UNKNOWN.");
        }
    }
    
    // Collections.sort uses Speed.compareTo, so the combo order follows the parsed labels rather
    // than the raw values.
    Collections.sort( list);
    
    return list;
}

    /*
     * This method gets the selected port for this controller look at what speed is set for it then
     * selected that speed.
     */
    private void updateSupportedSpeedSelectedItemFromDataModel()
    {
        // Skipped with auto config. Otherwise it selects the combo entry whose value equals the
        // model's max port speed. When none matches, a placeholder with value 1 is appended and
        // selected, so the combo does not show a speed different from the model.
        if (!m_AutoConfigSupport)
        {
            int controllerIndex = getSelectedControllerIndex();
            int portIndex = getSelectedControllerPortPair().getPortIndex();
            IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[controllerIndex][portIndex];
            Speed itemSpeed = null;
            int length = m_SupportedSpeedComboBox.getItemCount();
            // Find the supported speed which need to be selected
            for (int i = 0; i < length; i++)
            {
                itemSpeed = (Speed) m_SupportedSpeedComboBox.getItemAt(i);
                if (itemSpeed != null && currentModel.getMaxPortSpeed() == itemSpeed.getValue())
                {
                    m_SupportedSpeedComboBox.setSelectedIndex(i);
                    return;
                }
            }
            
            // If its not found in the combo box it should be added even if the combo box is not editable
            // so that the user does not get confused as to why the combo is not recording the current setting
            // size should be equal to the index of that entry.
            Speed speedObject = new Speed(1, Resource.getString("SPECIFY_SPEED"));
            // Example: with three entries and no match, the placeholder goes to index 3, the old
            // item count, and enableDisableOkButton then disables OK.
            m_SupportedSpeedComboBox.addItem(speedObject);
            m_SupportedSpeedComboBox.setSelectedIndex(length);
        }
    }
    
    /*
     * Checks whether the controller has at least one iSCSI host interface.
     */
    public boolean hasHostInterface(ControllerInfo controller)
    {
        // Returns true at the first interface of type value 5; a null or empty interface list
        // gives false.
        boolean hasISCSIInterface = false;
        IOInterfaceTypeData[] hostInterfaces = null;

        hostInterfaces = controller.getHostInterfaces();
        for (int i = 0; hostInterfaces != null && i < hostInterfaces.length; i++) 
        {
            if (hostInterfaces[i].getInterfaceType().getValue() == 5) 
            {
                hasISCSIInterface = true;
                break;
            }
        }

        return hasISCSIInterface;
    }

    // Called when the dialog's close button has been done.
    public void close()
    {
        // Cleanup tab change listener.
        if ((m_TabbedPane != null) && (m_TabbedPaneChangeListener != null))
        {
            // Removes the tab listener before the superclass closes, so later tab changes no
            // longer reach enableDisableAdvancedSettingsButtons.
            m_TabbedPane.removeChangeListener(m_TabbedPaneChangeListener);
            m_TabbedPaneChangeListener = null;
        }
        
        super.close();
    }

    // Handles the advanced settings button enablement and disablement.
    // We handle this explicitly because the enablement depends on the
    // IPv4 / IPv6 protocols and which tab it was at at that time.
    protected void enableDisableAdvancedSettingsButtons(int controller, int port)
    {
        // Without a tabbed pane, which happens when IPv6 is hidden, the port-wide button is simply
        // enabled. With tabs, on tab 0 the port-wide and IPv4 buttons follow whether IPv4 is
        // enabled; on any other tab they follow IPv6. So the port-wide button's state depends on
        // which tab is open, and every button is null-checked because this can run during
        // construction.
        NetConfigurationDataModel currentModel = m_PanelData[controller][port];

        if (m_TabbedPane == null)
        {
            if (m_AdvButton != null)
            {
                m_AdvButton.setEnabled(true);
            }
            return;
        }

        if (m_TabbedPane.getSelectedIndex() == 0)
        {
            if (!currentModel.isIpv4Enabled())
            {
                if (m_AdvButton != null)
                {
                    m_AdvButton.setEnabled(false);
                }
                if (m_AdvIpv4Button != null)
                {
                    m_AdvIpv4Button.setEnabled(false);
                }
            }
            else
            {
                if (m_AdvButton != null)
                {
                    m_AdvButton.setEnabled(true);
                }
                if (m_AdvIpv4Button != null)
                {
                    m_AdvIpv4Button.setEnabled(true);
                }
            }
        }
        else
        {
            if (!currentModel.isIpv6Enabled())
            {
                if (m_AdvButton != null)
                {
                    m_AdvButton.setEnabled(false);
                }
                if (m_AdvIpv6Button != null)
                {
                    m_AdvIpv6Button.setEnabled(false);
                }
            }
            else
            {
                if (m_AdvButton != null)
                {
                    m_AdvButton.setEnabled(true);
                }
                if (m_AdvIpv6Button != null)
                {
                    m_AdvIpv6Button.setEnabled(true);
                }
            }
        }
    }
    
    /**
     * Checks for Port speed conflict for channels residing on the same HIC.
     * 
     * @return boolean value indicating if conflict exists or not
     */
    @SuppressWarnings("unchecked")
    private boolean checkPortSpeedConflict()
    {
    	// Groups each port's max port speed by host board, matching the port's interface ref token
    	// against the entries of the bundle's IoInterfaceHicMap. It reports a conflict when any
    	// board has other than exactly one distinct speed after value 1 is ignored. Example: a
    	// board whose ports hold two different values gives a set of size 2, and a board whose
    	// ports all hold 1 gives an empty set; both count as conflicts.
    	boolean hasPortSpeedConflict = false;
        IoInterfaceHicMap[] ioInterfaceHicMap = null;
    	HashSet<Integer> portSpeedSet = new HashSet<Integer>();
    	HashMap<HostBoardInfo, ArrayList<Integer>> perHicPortSpeedsMap =  new HashMap<HostBoardInfo, ArrayList<Integer>>();
		
		// A null map leaves the board map empty, so the loop below finds nothing and the method
		// returns false.
		ioInterfaceHicMap = m_StorageArrayFacade.getBundle().getIoInterfaceHicMap();
	    
		if(null != ioInterfaceHicMap)
		{	    	   
			for ( int i = 0; i < m_ControllerInfos.length; i++)
			{
				for ( int j = 0; j < m_PortsPerSlot; j++)
				{
					IscsiConfigurationDataModel currentModel = (IscsiConfigurationDataModel) m_PanelData[i][j];
					for (IoInterfaceHicMap interfaceHicMap : ioInterfaceHicMap)
					{
						if(Arrays.equals(interfaceHicMap.getInterfaceRef().getRefToken(), currentModel.getInterfaceRef().getRefToken())) 
						{
							// The map is keyed by the HostBoardInfo object, so two ports share one
							// list only when getObjectInfoFor returns equal objects for their
							// board.
							ArrayList<Integer> portSpeedsList = perHicPortSpeedsMap.get(m_StorageArrayInfo.getObjectInfoFor (interfaceHicMap.getHostBoardRef(), HostBoardInfo.class));
							
							if(null == portSpeedsList)
							{
								portSpeedsList = new ArrayList<Integer>();
								((HashMap) perHicPortSpeedsMap).put(m_StorageArrayInfo.getObjectInfoFor (interfaceHicMap.getHostBoardRef(), HostBoardInfo.class), portSpeedsList);
							}
							portSpeedsList.add(currentModel.getMaxPortSpeed());
						}
					}
				}				
			}		
		}
			
		for (Map.Entry<HostBoardInfo, ArrayList<Integer>> mapEntery : perHicPortSpeedsMap.entrySet())
		{
			ArrayList<Integer> portSpeedsList = mapEntery.getValue();
			// The set is cleared for each board, so each board is judged only on its own ports'
			// speeds.
			portSpeedSet.clear();
			
			for (Integer portSpeed : portSpeedsList)
			{
				if(portSpeed.intValue() != 1)
				{
					portSpeedSet.add(portSpeed);
				}				
			}
			
			// A size of 0 (every speed was 1) and a size of 2 or more both flag a conflict.
			if(portSpeedSet.size() != 1)
			{
				hasPortSpeedConflict = true;
			}				
		}
		
    	return hasPortSpeedConflict;
    }
    
    /**
     * Shows Port speed conflict information
     */
	private void showSpeedConflictWarningDialog()
	{
		// Shows an OK-only message with the speed-conflict text under the dialog's title.
		MessagePanel speedConflictWarningDialog = new MessagePanel( 
				Resource.getString( "NET_CONFIGURE_ISCSI_HOST_PORTS_TITLE"),
				Resource.getString( "ISCSI_PORT_SPEED_CONFLICT"),
				2,
				DialogPanel.ButtonOption.OK);
		
		speedConflictWarningDialog.showDialog( getParentWindow(), true);        
	}
}
