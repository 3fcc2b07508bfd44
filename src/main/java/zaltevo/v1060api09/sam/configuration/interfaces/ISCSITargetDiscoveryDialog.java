/*
 * Builds and runs a Swing settings panel for a storage array's iSCSI target discovery. It covers
 * whether the array registers with an iSNS server, whether the IPv4 server address comes from DHCP
 * or is entered by hand, the IPv6 server address, the server TCP port, and whether unnamed
 * discovery sessions are allowed. Stored values are read from the facade's StorageArrayInfo into
 * the m_Orig fields, and the user's edits collect in the widgets and the m_New fields.
 * hasDataChanged, isDataValid and performCommitAction compare these and send them back through the
 * facade. A background thread polls the array every 100 ms to show the live iSNS registration
 * state until the owning dialog closes. performCommitAction reads the m_New addresses that
 * isDataValid and key releases in the address fields fill in, so validation is expected to run
 * before a commit.
 */
package zaltevo.v1060api09.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.factory.SoftwareComponentID;
import zaltevo.v1060api09.factory.VariationFactory;
import zaltevo.v1060api09.sam.jal.JALUtil;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.shared.IPV4AddressComponent;
import zaltevo.v1060api09.shared.IPV6AddressComponent;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.symbol.IpV4ConfigMethod;
import zaltevo.v1060api09.symbol.IscsiEntityData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * A two-column GridBag panel. The owning ManageISCSISettingsDialog supplies the parent window for
 * every popup and is told of edits through dataChanged.
 */
public class ISCSITargetDiscoveryDialog extends JPanel implements ActionListener,
                                                                  UserInterfaceConstants,
                                                                  ISCSISettingsTab
{
	// indention spacing for interface elements
	private static final int LEVEL1_INDENT = 18;
	private static final int LEVEL2_INDENT = 36;
	/**
	 * 18 + 36 = 54 pixels, used for the Refresh DHCP button and the IPv4 address label and field,
	 * which sit under the DHCP and Manual radio buttons at 36.
	 */
	private static final int LEVEL3_INDENT = LEVEL1_INDENT + LEVEL2_INDENT;
	/**
	 * Width in pixels the separators are sized to. The IPv4 and IPv6 separators get this minus
	 * their label width, a 6 pixel gap and the 18 pixel indent.
	 */
	private static final int SEPARATOR_WIDTH = 400;
	
	/**
	 * Default port handed to the advanced dialog; 3205 is the registered iSNS port.
	 */
	private static final int STANDARD_ISNS_PORT = 3205;
	/**
	 * Milliseconds the DHCP refresh task waits between asking the controller to re-locate the iSNS
	 * server and reloading the array data.
	 */
	private static final int SLEEP_TIME = 3000;
	/**
	 * Milliseconds the status monitor thread sleeps between polls of the registration state.
	 */
	private static final int ISNS_SERVER_STATUS_REFRESH_DELAY = 100;
	
	private JCheckBox m_ISNSCheckBox;
	private JRadioButton m_DHCPRadioButton;
	private JRadioButton m_ManualRadioButton;
	private IPV4AddressComponent m_IPv4AddressComponent;
	private IPV6AddressComponent m_IPv6AddressComponent;
	private JCheckBox m_UnnamedDiscoveryCheckBox;

	private JButton m_RefreshDHCPButton;
	private JButton m_AdvancedButton;
	
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SAInfo;
	/**
	 * Port chosen in the advanced dialog. It is reset to m_OrigiSNSPort whenever the stored values
	 * are reloaded, and compared against it to detect a port change.
	 */
	private int m_NewiSNSPort;
	
    /**
     * Edited addresses sent on commit. They are filled by isDataValid and by key releases in the
     * address fields, and stay null until one of those runs.
     */
    private Inet4Address m_NewIPv4Address = null;
	private Inet6Address m_NewIPv6Address = null;
	private HelpBroker m_HelpBroker;
	private JLabel m_IPv4iSNSAddressLabel;
	private JLabel m_IPv4SeparatorLabel;
	private JLabel m_IPv6SeparatorLabel;
	private JLabel m_IPv6iSNSAddressLabel;
	private JLabel m_RegistrationStatusLabel;
	private JLabel m_RegistrationCurrentStatusLabel;
	/**
	 * Snapshot of the stored settings taken by setInitialValues. hasDataChanged and
	 * performCommitAction compare the current choices against these, and unedited values are
	 * resent from here.
	 */
	private boolean m_OrigUseISNS;
	private boolean m_OrigIPv4UseDHCP;
	private boolean m_OrigUnnamedEnabled;
	/**
	 * Set from the presence of the IPv6 iSCSI feature. When false, the IPv6 rows are left out of
	 * the layout, but the IPv6 component is still created.
	 */
	private boolean m_IsClientShowingIpv6 = true;
	private int m_OrigiSNSPort;
	
	private Inet4Address m_OrigIPv4Address = null;
	private Inet6Address m_OrigIPv6Address = null;
	private ManageISCSISettingsDialog m_DialogPanel;	
	/**
	 * Loop flag read by the status monitor thread on every pass. Clearing it ends the thread after
	 * its current poll.
	 */
	private boolean m_MonitorISNSServerRegistrationStatus = true;
	
	public ISCSITargetDiscoveryDialog(StorageArrayFacade facade, HelpBroker helpBroker, ManageISCSISettingsDialog dialogPanel)
	{
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_DialogPanel = dialogPanel;

		// Must be read before initComponents, which seeds its snapshot and widgets from m_SAInfo.
		m_SAInfo = m_Facade.getStorageArrayInfo();
		
  		// Must be set before initComponents, which checks it to decide whether to lay out the IPv6
  		// rows.
  		m_IsClientShowingIpv6 = 
  			VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6);
  		
		initComponents();

		// The monitor writes to m_RegistrationCurrentStatusLabel, so it is started only after
		// initComponents has created that label.
		startISNSServerRegistrationStatusMonitor();
		
		// Listen for panel closing so we can stop updating the status field.
		m_DialogPanel.addDialogPanelListener(new DialogPanelListener()
		    {
				public void panelClosed(DialogPanelEvent event)
		    	{
		    		stopISNSServerRegistrationStatusMonitor();
		    	}
		    });		
	}

	public String getHelpString()
	{
		return "faq_tools_iscsi_target_disc";
	}

	/**
	 * Returns true as soon as any control differs from the snapshot. It checks, in order, the iSNS
	 * box, the DHCP choice, both addresses, the unnamed discovery box and the port.
	 */
	public boolean hasDataChanged()
	{
		if(m_ISNSCheckBox.isSelected() !=  m_OrigUseISNS)
			return true;

		if(m_OrigIPv4UseDHCP != m_DHCPRadioButton.isSelected())
			return true;
		
		// When a component yields no address, that address is not treated as changed.
		if(m_IPv4AddressComponent.getAddress() != null)
		{
			if(!m_IPv4AddressComponent.getAddress().equals(m_OrigIPv4Address))
				return true;
		}

		if(m_IPv6AddressComponent.getAddress() != null)
		{
			if(!m_IPv6AddressComponent.getAddress().equals(m_OrigIPv6Address))
				return true;
		}
		
		// The box shows the inverse of the stored flag. With the flag stored as true the box
		// starts unchecked; checking it makes !isSelected() false, which differs from true and
		// reports a change.
		if(m_OrigUnnamedEnabled != !m_UnnamedDiscoveryCheckBox.isSelected())
			return true;
		
		// m_NewiSNSPort changes only through the advanced dialog's close callback.
		if(m_OrigiSNSPort != m_NewiSNSPort)
			return true;
		
		return false;

	}

	/**
	 * Validates only what will be sent: the IPv4 field only with iSNS on and Manual chosen, and
	 * the IPv6 field whenever iSNS is on. As a side effect it copies each valid address into
	 * m_NewIPv4Address or m_NewIPv6Address, or falls back to the original when the field is not in
	 * use.
	 */
	public boolean isDataValid(boolean reportError)
	{
		boolean isDataValid = true;
		String dialogTitle = "";
		String message = "";
		
		if(m_ISNSCheckBox.isSelected() && !m_DHCPRadioButton.isSelected())
		{		
			//IPv4 
			if(m_IPv4AddressComponent.isAddressValid())
			{
				m_NewIPv4Address = m_IPv4AddressComponent.getAddress();
			}
			else 
			{
				isDataValid = false;
				dialogTitle = Resource.getString("ISCSI_DISC_ERROR_IPV4_TITLE");
				message = Resource.getString("ISCSI_DISC_ERROR_IPV4_ADDRESS");
			}
		}
		else
		{
			// With iSNS off or DHCP chosen, the manual IPv4 field is ignored and the stored
			// address is kept.
			m_NewIPv4Address = m_OrigIPv4Address;
		}
			
		// IPv6
		if(!m_ISNSCheckBox.isSelected())
		{
			// iSNS is off, so the IPv6 address is left unchanged
			m_NewIPv6Address = m_OrigIPv6Address;
		}
		else 
		{
			// This check runs whenever iSNS is on, whether or not the IPv6 rows were laid out.
			if(m_IPv6AddressComponent.isAddressValid())
			{
				m_NewIPv6Address = m_IPv6AddressComponent.getAddress();
			}
			else 
			{
				isDataValid = false;
				// If both addresses are invalid, this title and message replace the IPv4 ones, so
				// only the IPv6 error is shown.
				dialogTitle = Resource.getString("ISCSI_DISC_ERROR_IPV6_TITLE");
				message = Resource.getString("ISCSI_DISC_ERROR_IPV6_ADDRESS");
			}
		}

		if(!isDataValid)
		{
			// With reportError false, the caller gets only the boolean result and no popup.
			if(reportError)
			{
				MessagePanel msgPnl = new MessagePanel(dialogTitle,
				message, 4, 3, false);
				msgPnl.showDialog(m_DialogPanel.getParentWindow(), true);
			}
			return false;
		}
		else
			return true;		
	}

	/**
	 * Builds the full set of iSCSI entity properties and sends them in one
	 * setIscsiEntityProperties call, but only when at least one setting differs from the snapshot;
	 * otherwise the array is not contacted. The ICMP ping setting is passed through unchanged from
	 * the stored entity data.
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{
		boolean changesPending = false;
		
        boolean isISNS = m_ISNSCheckBox.isSelected();
        boolean isIPv4DHCP = m_DHCPRadioButton.isSelected();
        IpV4ConfigMethod ipv4IsnsServerAddressConfigMethod = new IpV4ConfigMethod();
        IscsiEntityData entityData = m_SAInfo.getIscsiEntityData();
        Inet4Address ipv4IsnsServerAddress;
        Inet6Address ipv6IsnsServerAddress = null;
        int isnsServerTcpListenPort = 0;
        // Inverted from the box: checked means unnamed discovery sessions are sent as disabled.
        boolean unnamedDiscoveryPersisted  = !m_UnnamedDiscoveryCheckBox.isSelected();
        
        if(m_ISNSCheckBox.isSelected() != m_OrigUseISNS)
        	changesPending = true;
        
        if (isISNS)
        {
            // 0 = DHCP, 1 = manual
            int connForRegister = 0;
            
            if (isIPv4DHCP)
            {
                // In DHCP mode the manual field is ignored, and the stored IPv4 address is resent
                // with config method 0.
                ipv4IsnsServerAddress = m_OrigIPv4Address;
            }
            else
            {
	            connForRegister = 1; 
                ipv4IsnsServerAddress = m_NewIPv4Address;
            }
            
            ipv6IsnsServerAddress = m_NewIPv6Address;
            isnsServerTcpListenPort = m_NewiSNSPort;
            
            ipv4IsnsServerAddressConfigMethod.setValue(connForRegister);

            // Switching between DHCP and Manual counts as a change by itself. The typed IPv4
            // address counts only in Manual mode, and a null address counts as no change.
            if (isIPv4DHCP != m_OrigIPv4UseDHCP)
            	{
	               changesPending = true;
            	}
            else if (!isIPv4DHCP)
            	{
            		if(m_NewIPv4Address != null)
                	{	
                		if (!m_NewIPv4Address.equals(m_OrigIPv4Address))
                		{
                				changesPending = true;
                		}
                	}
          		}
            // The IPv6 address counts in both DHCP and Manual mode; a null address is not a
            // change.
            if(m_NewIPv6Address != null)
            {	
    			if (!m_NewIPv6Address.equals(m_OrigIPv6Address))
    			{
    				changesPending = true;
    			}
            }
            if (m_OrigiSNSPort  != m_NewiSNSPort)
            {
              changesPending = true;
            }
  
         }
         else
         {
              	// With iSNS off, the stored config method (0 for DHCP, 1 for manual), addresses
              	// and port are resent. Only the enable flag and the unnamed discovery setting can
              	// change.
              	ipv4IsnsServerAddressConfigMethod.setValue(m_OrigIPv4UseDHCP? 0 : 1);
              	ipv4IsnsServerAddress =  m_OrigIPv4Address;
                ipv6IsnsServerAddress =  m_OrigIPv6Address;
                isnsServerTcpListenPort = m_OrigiSNSPort;
        }
        
        if(m_OrigUnnamedEnabled != unnamedDiscoveryPersisted)
        	changesPending = true;
        
        if(changesPending)
        {
			// A ManagementOperationFailedException from here or from refresh propagates to the
			// caller before the snapshot is retaken, so the old originals stay in place.
			m_Facade.setIscsiEntityProperties(
               entityData.getIcmpPingResponseEnabled(), 
               ipv4IsnsServerAddressConfigMethod, 
               ipv4IsnsServerAddress,  
               ipv6IsnsServerAddress,  
               isnsServerTcpListenPort,
			   unnamedDiscoveryPersisted,
			   isISNS);
            
			// Reloads the array data and retakes the snapshot, so later hasDataChanged calls
			// compare against what was just committed. The widgets themselves are not rebuilt.
			m_Facade.refresh();
			m_SAInfo = m_Facade.getStorageArrayInfo();
            setInitialValues();
        }
		
	}

	// reinitializes the values of dialog box
	public void resetDialog()
	{
		// Rebuilds every widget from m_SAInfo as it stands and discards unsaved edits, including
		// the chosen port. It does not fetch new data from the array.
		initComponents();
	}

	// Button actions
	public void actionPerformed(ActionEvent actionEvent)
	{
		// Runs first, so the enabled state of dependent controls follows the new selection before
		// the event is handled.
		enableDisableButtons();
		
		if(actionEvent.getSource() == m_RefreshDHCPButton)
		{
			refreshEntityDHCP();
		}
		else if(actionEvent.getSource() == m_AdvancedButton)
		{
			// The advanced dialog gets 3205 as the default port and the currently chosen port as
			// its starting value.
			AdvancedISCSIConfigDialog iscsiDiscAdvancedDialogPanel = new 
			AdvancedISCSIConfigDialog(m_HelpBroker, false, STANDARD_ISNS_PORT, m_NewiSNSPort);

			iscsiDiscAdvancedDialogPanel.addDialogPanelListener(new DialogPanelListener()
		    	{
		    		public void panelClosed(DialogPanelEvent event)
		    		{
		    			AdvancedISCSIConfigDialog advancedIscsiDialog = (AdvancedISCSIConfigDialog)event.getSource();
		    			// The port is read back whenever the dialog closes, and the owner is then
		    			// notified through dataChanged.
		    			m_NewiSNSPort = advancedIscsiDialog.getTcpPort();
		    			m_DialogPanel.dataChanged();
		    		}
		    	});
			iscsiDiscAdvancedDialogPanel.showDialog(m_DialogPanel.getParentWindow(), true);
		}
		else if (actionEvent.getSource() == m_ISNSCheckBox ||
                 actionEvent.getSource() == m_UnnamedDiscoveryCheckBox ||
		         actionEvent.getSource() == m_ManualRadioButton ||
		         actionEvent.getSource() == m_DHCPRadioButton)
        {
			// Selection changes only notify the owner. The new values are read from the widgets
			// later by hasDataChanged, isDataValid and performCommitAction.
			m_DialogPanel.dataChanged();
		}
	}

	// Refreshes the DHCP settings for the entity
	private void refreshEntityDHCP()
	{
		// Proceeds only if the stored IPv4 config method is DHCP (value 0), not the on-screen
		// choice. Otherwise it traces and returns without asking the user.
		boolean isDHCPprot = false;
		
        isDHCPprot = m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() 
						== 0;

        if (!isDHCPprot)
        {
        	Trace.println(79, "IscsiDiscoveryDialog: DHCP was not the ConfigMethod when trying to do a refresh.");
        	return;
        }
        
        // Asks the user to confirm. The refresh starts only from the panel-closed callback, and
        // only when the response is YES.
        MessagePanel warningMessage = new MessagePanel(Resource.getString("ISCSI_DISC_REFRESH_WARNING_TITLE"),
        		 Resource.getString("ISCSI_DISC_REFRESH_WARNING") , 2, 5, false);

        warningMessage.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent evt)
			{
				if(((MessagePanel)evt.getSource()).getResponse() == MessagePanel.YES_LABEL)
				{
					// Runs as a background task. It asks the controller to re-read the iSNS server
					// location, waits SLEEP_TIME (3000 ms), then reloads the array data.
					BackgroundTaskAdapter reparseTask = new BackgroundTaskAdapter(m_DialogPanel.getParentWindow())
						{
							@Override
							public void performOp() throws ManagementOperationFailedException
							{
								// Causes the controller to reparse the DHCP data
								m_Facade.refreshIsnsServerLocation();

								// An interrupted wait is ignored, and the reload still happens.
								try { Thread.sleep(SLEEP_TIME); } catch(InterruptedException e){}
								
								m_Facade.refresh();
							}
					
							@Override
							public void passwordCancel() {}
							
							@Override
							public void success() 
							{
								// Rebuilds the panel from the refreshed data, which also resets
								// all unsaved edits and the chosen port.
								m_SAInfo = m_Facade.getStorageArrayInfo();
								initComponents();
							}
							
							@Override
							public void handleException(Exception e) {}
						};
  
					reparseTask.start();
				}
			}
		});
        
        // The listener is attached before the dialog is shown, so the close callback sees the
        // user's response.
        warningMessage.showDialog(m_DialogPanel.getParentWindow(), true);
}
	
	private void enableDisableButtons()
	{
		// Derives enabled states from the current selections. iSNS on enables the DHCP/Manual
		// choice, the Advanced button, both section labels and the IPv6 field; the IPv4 label and
		// field also need Manual selected.
		boolean iSNSenabled = false;
		boolean manualAddresEnable = false;
		
		if(m_ISNSCheckBox.isSelected())
			iSNSenabled = true;
		
		if(m_ManualRadioButton.isSelected() && iSNSenabled)
			manualAddresEnable = true;
		
		m_DHCPRadioButton.setEnabled(iSNSenabled);
		m_ManualRadioButton.setEnabled(iSNSenabled);
		m_AdvancedButton.setEnabled(iSNSenabled);
		
		// Refresh DHCP Button is enabled only if m_ManualRadioButton != selected and iSnsEnabled,
		// and the stored settings already use iSNS with DHCP
		m_RefreshDHCPButton.setEnabled(iSNSenabled && !manualAddresEnable && m_OrigIPv4UseDHCP && m_OrigUseISNS);
		
		m_IPv4iSNSAddressLabel.setEnabled(manualAddresEnable);

		m_IPv4SeparatorLabel.setEnabled(iSNSenabled);
		m_IPv6SeparatorLabel.setEnabled(iSNSenabled);
		m_IPv6iSNSAddressLabel.setEnabled(iSNSenabled);

		m_IPv4AddressComponent.setEnabled(manualAddresEnable);
		// The IPv6 field follows only the iSNS box, because the DHCP/Manual choice affects only
		// the IPv4 side.
		m_IPv6AddressComponent.setEnabled(iSNSenabled);
	}
	
	/**
	 * Snapshots the stored entity data into the m_Orig fields and resets the chosen port to the
	 * stored one. Config method value 0 is read as DHCP, and any other value as manual.
	 */
	private void setInitialValues()
	{
		m_OrigUseISNS = m_SAInfo.getIscsiEntityData().getIsnsServerRegistrationEnabled();
		m_OrigIPv4UseDHCP = m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue()
						== 0;

		m_OrigUnnamedEnabled = m_SAInfo.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled();
		m_OrigiSNSPort = m_SAInfo.getIscsiEntityData().getIsnsServerTcpListenPort(); 
		m_NewiSNSPort = m_OrigiSNSPort;
		
		// Converts the stored addresses into Java address objects, which the change checks compare
		// with equals.
		m_OrigIPv4Address = JALUtil.getJavaIPv4Address(m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddress());
		m_OrigIPv6Address = JALUtil.getJavaIPv6Address(m_SAInfo.getIscsiEntityData().getIpv6IsnsServerAddress());			
	}
	
	/**
	 * Clears and rebuilds the whole panel, retaking the snapshot first so each widget is seeded
	 * from stored values. gridBagYIndex counts rows. It is not advanced after a column 0 item that
	 * shares its row with a column 1 item, as with the status label and the section labels.
	 */
	private void initComponents()
	{
        int gridBagYIndex = 0;
        
        removeAll();
        
        if (m_ISNSCheckBox != null && m_DHCPRadioButton != null
                && m_ManualRadioButton != null && m_AdvancedButton != null)
        {
            // Detaches this panel from the previous widgets before they are replaced. On the first
            // call they are still null, so this is skipped.
            m_ISNSCheckBox.removeActionListener(this);
            m_DHCPRadioButton.removeActionListener(this);
            m_ManualRadioButton.removeActionListener(this);
            m_AdvancedButton.removeActionListener(this);           
        }

        setLayout(new GridBagLayout());

        setOpaque(false);

        setBorder(new EmptyBorder(0, 12, 0, 0));
        
		// Must come before widget creation, because the selections and address fields below are
		// seeded from the m_Orig fields.
		setInitialValues();

        // The intro text label.
 		JLabel introTextLabel = new JLabel (Resource.getString("ISCSI_DISC_INTRO_TEXT"));

        GridBagConstraints introTextConstraints = new GridBagConstraints();
        introTextConstraints.fill = GridBagConstraints.HORIZONTAL;
        introTextConstraints.gridx = 0;
        introTextConstraints.gridy = gridBagYIndex++;
        // It is critical to set the gridwidth to be the number of columns in the 
        // dialog so that the vertical elements will be spaced correctly.
        introTextConstraints.gridwidth = 2;
        introTextConstraints.weightx = 1;
        introTextConstraints.weighty = 0;
        introTextConstraints.anchor = GridBagConstraints.NORTHWEST;
        introTextConstraints.insets = new Insets(0, 0, 0, 0);
		this.add (introTextLabel, introTextConstraints);

        // initialize the Enable iSNS Server check box
		m_ISNSCheckBox = new JCheckBox(Resource.getString("ISCSI_DISC_ISNS_ENABLED"));
		m_ISNSCheckBox.setMnemonic(Resource.getChar("ISCSI_DISC_ISNS_ENABLED_MNEMONIC")); 
		m_ISNSCheckBox.setOpaque(false);
		
		GridBagConstraints ISNSConstraints = new GridBagConstraints();
		ISNSConstraints.fill = GridBagConstraints.NONE;
		ISNSConstraints.gridx = 0;
		ISNSConstraints.gridy = gridBagYIndex++;
		ISNSConstraints.weightx = 0;
		ISNSConstraints.weighty = 0;
		ISNSConstraints.gridwidth = 2;
		ISNSConstraints.anchor = GridBagConstraints.NORTHWEST;
		ISNSConstraints.insets = new Insets(0, 0, 6, 0);
		this.add(m_ISNSCheckBox, ISNSConstraints);

		// initialize the Registration status
		m_RegistrationStatusLabel = new JLabel(Resource.getString("ISCSI_DISC_ISNS_REGISTRATION_STATUS_LABEL"));

		GridBagConstraints statusLabelConstraints = new GridBagConstraints();
		statusLabelConstraints.fill = GridBagConstraints.NONE;
		statusLabelConstraints.gridx = 0;
		// Not advanced here, because the current status label shares this row in column 1.
		statusLabelConstraints.gridy = gridBagYIndex;
		statusLabelConstraints.weightx = 0;
		statusLabelConstraints.weighty = 0;
		statusLabelConstraints.gridwidth = 1;
		statusLabelConstraints.anchor = GridBagConstraints.WEST;
        statusLabelConstraints.insets = new Insets(0, 18, 6, 0);
		this.add(m_RegistrationStatusLabel, statusLabelConstraints);

		
		// initialize the Registration status
		m_RegistrationCurrentStatusLabel = new JLabel();

		GridBagConstraints statusCurrentConstraints = new GridBagConstraints();
		statusCurrentConstraints.fill = GridBagConstraints.NONE;
		statusCurrentConstraints.gridx = 1;
		statusCurrentConstraints.gridy = gridBagYIndex++;
		statusCurrentConstraints.weightx = 0;
		statusCurrentConstraints.weighty = 0;
		statusCurrentConstraints.gridwidth = 1;
		statusCurrentConstraints.anchor = GridBagConstraints.WEST;
        statusCurrentConstraints.insets = new Insets(0, 0, 6, 0);
		this.add(m_RegistrationCurrentStatusLabel, statusCurrentConstraints);
		
		// Add a separator in the first column.
 		m_IPv4SeparatorLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV4_DIVIDER_TEXT"));

		GridBagConstraints seperatorLabelConstraints = new GridBagConstraints();
		seperatorLabelConstraints.fill = GridBagConstraints.NONE;
		seperatorLabelConstraints.gridx = 0;
		seperatorLabelConstraints.gridy = gridBagYIndex;
		seperatorLabelConstraints.weightx = 0;
		seperatorLabelConstraints.weighty = 0;
		seperatorLabelConstraints.gridwidth = 1;
		seperatorLabelConstraints.anchor = GridBagConstraints.WEST;
        seperatorLabelConstraints.insets = new Insets(0, LEVEL1_INDENT, 6, 0);
		this.add(m_IPv4SeparatorLabel, seperatorLabelConstraints);
		
		// Add a separator in the second column.
		JSeparator separatorIPv4 = new JSeparator();
		
    	// Set the width of the Separator to the width of the Panel by subtracting the
    	// separator label width, the padding (actually the margin) between the label
    	// and the separator (see gridbag below), and finally the left indent for the label.
		int separatorWidth = SEPARATOR_WIDTH - m_IPv4SeparatorLabel.getPreferredSize().width - 6 - LEVEL1_INDENT;
	
		// For a label 60 pixels wide this gives 400 - 60 - 6 - 18 = 316. Minimum, maximum and
		// preferred sizes are all pinned to that width, so GridBagLayout neither stretches nor
		// shrinks the line.
		separatorIPv4.setMinimumSize(new Dimension(separatorWidth, separatorIPv4.getPreferredSize().height));
		separatorIPv4.setMaximumSize(separatorIPv4.getMinimumSize());
		separatorIPv4.setPreferredSize(separatorIPv4.getMinimumSize());
		
		GridBagConstraints separatorIPv4Constraints = new GridBagConstraints();
		separatorIPv4Constraints.fill = GridBagConstraints.NONE;
		separatorIPv4Constraints.gridx = 1;
		separatorIPv4Constraints.gridy = gridBagYIndex++;
		separatorIPv4Constraints.weightx = 0;
		separatorIPv4Constraints.weighty = 0;
		separatorIPv4Constraints.gridwidth = 1;
		separatorIPv4Constraints.anchor = GridBagConstraints.WEST;
        // The 6 pixel left inset is the gap subtracted in the width calculation above.
        separatorIPv4Constraints.insets = new Insets(0, 6, 6, 0);
		
		this.add(separatorIPv4, separatorIPv4Constraints);


        // Initialize the DHCP radio button.
		m_DHCPRadioButton = new JRadioButton(Resource.getString("ISCSI_DISC_DHCP"));		
		m_DHCPRadioButton.setMnemonic(Resource.getChar("ISCSI_DISC_DHCP_MNEMONIC"));
		m_DHCPRadioButton.setOpaque(false);
		
		GridBagConstraints DHCPConstraints = new GridBagConstraints();
		DHCPConstraints.fill = GridBagConstraints.NONE;
		DHCPConstraints.gridx = 0;
		DHCPConstraints.gridy = gridBagYIndex++;
		DHCPConstraints.weightx = 0;
		DHCPConstraints.weighty = 0;
		DHCPConstraints.gridwidth = 2;
		DHCPConstraints.anchor = GridBagConstraints.NORTHWEST;
        DHCPConstraints.insets = new Insets(0, LEVEL2_INDENT, 0, 0);
		this.add(m_DHCPRadioButton, DHCPConstraints);
		
		// Re-Fresh DHCP button
		m_RefreshDHCPButton = new JButton(Resource.getString("ISCSI_DISC_REFRESH_DHCP"));
		m_RefreshDHCPButton.setMnemonic(Resource.getChar("ISCSI_DISC_REFRESH_DHCP_MNEMONIC"));
		
		GridBagConstraints refreshDHCPConstraints = new GridBagConstraints();
		refreshDHCPConstraints.fill = GridBagConstraints.NONE;
		refreshDHCPConstraints.gridx = 0;
		refreshDHCPConstraints.gridy = gridBagYIndex++;
		refreshDHCPConstraints.weightx = 0;
		refreshDHCPConstraints.weighty = 0;
		refreshDHCPConstraints.gridwidth = 2;
		refreshDHCPConstraints.anchor = GridBagConstraints.NORTHWEST;
        refreshDHCPConstraints.insets = new Insets(0, LEVEL3_INDENT, 0, 0);
		this.add(m_RefreshDHCPButton, refreshDHCPConstraints);		

        // Initialize the manual radio button.
		m_ManualRadioButton = new JRadioButton(Resource.getString("ISCSI_DISC_MANUAL"));
		m_ManualRadioButton.setMnemonic(Resource.getChar("ISCSI_DISC_MANUAL_MNEMONIC"));
		m_ManualRadioButton.setOpaque(false);
		
		GridBagConstraints manualConstraints = new GridBagConstraints();
		manualConstraints.fill = GridBagConstraints.NONE;
		manualConstraints.gridx = 0;
		manualConstraints.gridy = gridBagYIndex++;
		manualConstraints.weightx = 0;
		manualConstraints.weighty = 0;
		manualConstraints.gridwidth = 2;
		manualConstraints.anchor = GridBagConstraints.NORTHWEST;
        manualConstraints.insets = new Insets(6, LEVEL2_INDENT, 6, 0);
		this.add(m_ManualRadioButton, manualConstraints);
		
		// Add the buttons to a ButtonGroup
		ButtonGroup ISNSEnableButtonGroup = new ButtonGroup();
		// Grouping makes DHCP and Manual mutually exclusive, so Manual unselected means DHCP is
		// selected.
		ISNSEnableButtonGroup.add(m_DHCPRadioButton);
		ISNSEnableButtonGroup.add(m_ManualRadioButton);	
	
        // initialize the IPv4 label.
 		m_IPv4iSNSAddressLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV4ADDRESS_LABEL"));
  		m_IPv4iSNSAddressLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_DISC_IPV4ADDRESS_LABEL_MNEMONIC"));

		GridBagConstraints iSNSServerAddressLabelConstraints = new GridBagConstraints();
		iSNSServerAddressLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		iSNSServerAddressLabelConstraints.gridx = 0;
		iSNSServerAddressLabelConstraints.gridy = gridBagYIndex++;
		iSNSServerAddressLabelConstraints.gridwidth = 2;
		iSNSServerAddressLabelConstraints.weightx = 0;
		iSNSServerAddressLabelConstraints.weighty = 0;
		iSNSServerAddressLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        iSNSServerAddressLabelConstraints.insets = new Insets(0, LEVEL3_INDENT, 6, 0);
		this.add (m_IPv4iSNSAddressLabel, iSNSServerAddressLabelConstraints);

		// Initialize the IP address UI elements.
		// The label is stored in a member variable so we have access to it for enable/disable commands.

		// Get current IPv4 address from the controller
		m_OrigIPv4Address = JALUtil.getJavaIPv4Address(m_SAInfo.getIscsiEntityData().getIpv4IsnsServerAddress());

		// Every key release copies the parsed address into m_NewIPv4Address and notifies the
		// owner, so edits are tracked before any commit.
		m_IPv4AddressComponent = new IPV4AddressComponent(m_OrigIPv4Address)
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				m_NewIPv4Address= m_IPv4AddressComponent.getAddress();
				m_DialogPanel.dataChanged();
			}
		};

 		m_IPv4AddressComponent.setLabel(m_IPv4iSNSAddressLabel);

		GridBagConstraints ISNSServerIPv4AddressComponentConstraints = new GridBagConstraints();
		ISNSServerIPv4AddressComponentConstraints.fill = GridBagConstraints.NONE;
		ISNSServerIPv4AddressComponentConstraints.gridx = 0;
		ISNSServerIPv4AddressComponentConstraints.gridy = gridBagYIndex++;
		ISNSServerIPv4AddressComponentConstraints.gridwidth = 2;
		ISNSServerIPv4AddressComponentConstraints.weightx = 0;
		ISNSServerIPv4AddressComponentConstraints.weighty = 0;
		ISNSServerIPv4AddressComponentConstraints.anchor = GridBagConstraints.NORTHWEST;
        ISNSServerIPv4AddressComponentConstraints.insets = new Insets(0, LEVEL3_INDENT, 12, 0);
		this.add (m_IPv4AddressComponent, ISNSServerIPv4AddressComponentConstraints);


		// Add a separator in the first column.
 		m_IPv6SeparatorLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV6_DIVIDER_TEXT"));
 		
 		// initialize the IPv6 label.
 		m_IPv6iSNSAddressLabel = new JLabel(Resource.getString("ISCSI_DISC_IPV6ADDRESS_LABEL"));
  		m_IPv6iSNSAddressLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_DISC_IPV6ADDRESS_LABEL_MNEMONIC"));

		m_OrigIPv6Address = JALUtil.getJavaIPv6Address(m_SAInfo.getIscsiEntityData().getIpv6IsnsServerAddress());

 		// Created even when its rows are not laid out, because hasDataChanged, isDataValid and
 		// enableDisableButtons use it unconditionally. Key releases update m_NewIPv6Address in the
 		// same way as the IPv4 field.
 		m_IPv6AddressComponent = new IPV6AddressComponent(m_OrigIPv6Address)
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				m_NewIPv6Address= m_IPv6AddressComponent.getAddress();
				m_DialogPanel.dataChanged();
			}
		};
 		
 		m_IPv6AddressComponent.setLabel(m_IPv6iSNSAddressLabel);
 

		// The IPv6 rows are added only when the IPv6 feature was found in the constructor;
		// otherwise the Advanced button and later rows move up.
		if (m_IsClientShowingIpv6)
		{
			
			GridBagConstraints ipv6SeparatorLabelConstraints = new GridBagConstraints();
			ipv6SeparatorLabelConstraints.fill = GridBagConstraints.NONE;
			ipv6SeparatorLabelConstraints.gridx = 0;
			ipv6SeparatorLabelConstraints.gridy = gridBagYIndex;
			ipv6SeparatorLabelConstraints.weightx = 0;
			ipv6SeparatorLabelConstraints.weighty = 0;
			ipv6SeparatorLabelConstraints.gridwidth = 1;
			ipv6SeparatorLabelConstraints.anchor = GridBagConstraints.WEST;
			ipv6SeparatorLabelConstraints.insets = new Insets(0, LEVEL1_INDENT, 6, 0);
			this.add(m_IPv6SeparatorLabel, ipv6SeparatorLabelConstraints);
			
			// Add a separator in the second column.
			JSeparator separatorIPv6 = new JSeparator();
			
			// Set the width of the Separator to the width of the Panel by subtracting the
			// separator label width, the padding (actually the margin) between the label
			// and the separator (see gridbag below), and finally the left indent for the label.
			separatorWidth = SEPARATOR_WIDTH - m_IPv6SeparatorLabel.getPreferredSize().width - 6 - LEVEL1_INDENT;
			separatorIPv6.setMinimumSize(new Dimension(separatorWidth, separatorIPv6.getPreferredSize().height));
			separatorIPv6.setMaximumSize(separatorIPv6.getMinimumSize());
			separatorIPv6.setPreferredSize(separatorIPv6.getMinimumSize());
			
			GridBagConstraints separatorIPv6Constraints = new GridBagConstraints();
			separatorIPv6Constraints.fill = GridBagConstraints.NONE;
			separatorIPv6Constraints.gridx = 1;
			separatorIPv6Constraints.gridy = gridBagYIndex++;
			separatorIPv6Constraints.weightx = 0;
			separatorIPv6Constraints.weighty = 0;
			separatorIPv6Constraints.gridwidth = 1;
			separatorIPv6Constraints.anchor = GridBagConstraints.WEST;
			separatorIPv6Constraints.insets = new Insets(0, 6, 6, 0);	
			this.add(separatorIPv6, separatorIPv6Constraints);
        	
			GridBagConstraints iSNSServerIPv6AddressLabelConstraints = new GridBagConstraints();
			iSNSServerIPv6AddressLabelConstraints.fill = GridBagConstraints.NONE;
			iSNSServerIPv6AddressLabelConstraints.gridx = 0;
			iSNSServerIPv6AddressLabelConstraints.gridy = gridBagYIndex++;
			iSNSServerIPv6AddressLabelConstraints.gridwidth = 2;
			iSNSServerIPv6AddressLabelConstraints.weightx = 0;
			iSNSServerIPv6AddressLabelConstraints.weighty = 0;
			iSNSServerIPv6AddressLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			iSNSServerIPv6AddressLabelConstraints.insets = new Insets(0, LEVEL2_INDENT, 6, 0);
			this.add (m_IPv6iSNSAddressLabel, iSNSServerIPv6AddressLabelConstraints);
			
			
			GridBagConstraints ISNSServerIPv6AddressComponentConstraints = new GridBagConstraints();
			ISNSServerIPv6AddressComponentConstraints.fill = GridBagConstraints.NONE;
			ISNSServerIPv6AddressComponentConstraints.gridx = 0;
			ISNSServerIPv6AddressComponentConstraints.gridy = gridBagYIndex++;
			ISNSServerIPv6AddressComponentConstraints.gridwidth = 2;
			ISNSServerIPv6AddressComponentConstraints.weightx = 0;
			ISNSServerIPv6AddressComponentConstraints.weighty = 0;
			ISNSServerIPv6AddressComponentConstraints.anchor = GridBagConstraints.NORTHWEST;
			ISNSServerIPv6AddressComponentConstraints.insets = new Insets(0, LEVEL2_INDENT, 12, 0);
			this.add (m_IPv6AddressComponent, ISNSServerIPv6AddressComponentConstraints);
		}


        // initialize the Advanced button.

		m_AdvancedButton = new JButton(Resource.getString("ISCSI_DISC_ADVANCED_BUTTON"));		
		m_AdvancedButton.setMnemonic(Resource.getChar("ISCSI_DISC_ADVANCED_BUTTON_MNEMONIC"));
		
		GridBagConstraints advancedButtonConstraints = new GridBagConstraints();
		advancedButtonConstraints.fill = GridBagConstraints.NONE;
		advancedButtonConstraints.gridx = 0;
		advancedButtonConstraints.gridy = gridBagYIndex++;
		advancedButtonConstraints.weightx = 0;
		advancedButtonConstraints.weighty = 0;
		advancedButtonConstraints.gridwidth = 2;
		advancedButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
        advancedButtonConstraints.insets = new Insets(0, LEVEL1_INDENT, 12, 0);
		this.add(m_AdvancedButton, advancedButtonConstraints);
        
                
        // Bottom Separator, spanning the full panel width.
        JSeparator separatorBottom = new JSeparator();
		
		// The bottom separator spans both columns at the full 400 pixels, with no label to
		// subtract.
		separatorWidth = SEPARATOR_WIDTH;
	
		separatorBottom.setMinimumSize(new Dimension(separatorWidth, separatorBottom.getPreferredSize().height));
		separatorBottom.setMaximumSize(separatorBottom.getMinimumSize());
		separatorBottom.setPreferredSize(separatorBottom.getMinimumSize());
		
		GridBagConstraints separatorBottomConstraints = new GridBagConstraints();
		separatorBottomConstraints.fill = GridBagConstraints.NONE;
		separatorBottomConstraints.gridx = 0;
		separatorBottomConstraints.gridy = gridBagYIndex++;
		separatorBottomConstraints.weightx = 0;
		separatorBottomConstraints.weighty = 0;
		separatorBottomConstraints.gridwidth = 2;
		separatorBottomConstraints.anchor = GridBagConstraints.NORTHWEST;
        separatorBottomConstraints.insets = new Insets(0, 0, 0, 0);
		
		this.add(separatorBottom, separatorBottomConstraints);

        // initialize the unnamed discovery check box;
		// its checked state is the negation of the "unnamed discovery enabled" setting.
		m_UnnamedDiscoveryCheckBox = new JCheckBox(Resource.getString("ISCSI_DISC_UNNAMED"));
		m_UnnamedDiscoveryCheckBox.setMnemonic(Resource.getChar("ISCSI_DISC_UNNAMED_MNEMONIC")); 
		m_UnnamedDiscoveryCheckBox.setOpaque(false);
		
		GridBagConstraints UnnamedConstraints = new GridBagConstraints();
		UnnamedConstraints.fill = GridBagConstraints.NONE;
		UnnamedConstraints.gridx = 0;
		// This is the last row, so gridBagYIndex is not advanced.
		UnnamedConstraints.gridy = gridBagYIndex;
		UnnamedConstraints.weightx = 0;
		UnnamedConstraints.weighty = 0;
		UnnamedConstraints.gridwidth = 2;
		UnnamedConstraints.anchor = GridBagConstraints.NORTHWEST;
        UnnamedConstraints.insets = new Insets(0, 0, 0, 0);
		this.add(m_UnnamedDiscoveryCheckBox, UnnamedConstraints);

        // Set initial values;
		m_ISNSCheckBox.setSelected(m_OrigUseISNS);
		m_DHCPRadioButton.setSelected(m_OrigIPv4UseDHCP);
		m_ManualRadioButton.setSelected(!m_OrigIPv4UseDHCP);
 		m_UnnamedDiscoveryCheckBox.setSelected(!m_OrigUnnamedEnabled);
 		// setInitialValues has already done this; any port chosen earlier in the advanced dialog
 		// is discarded.
 		m_NewiSNSPort = m_OrigiSNSPort;
        
		// Called only after every widget it touches exists.
		enableDisableButtons();
		  
		// Listeners are attached last, after the initial selections are set.
		m_ISNSCheckBox.addActionListener(this);
		m_DHCPRadioButton.addActionListener(this);
		m_ManualRadioButton.addActionListener(this);
		m_AdvancedButton.addActionListener(this);
		m_RefreshDHCPButton.addActionListener(this);
 		m_UnnamedDiscoveryCheckBox.addActionListener(this);

	}
	
	/**
	 * Only clears the flag. The thread notices at its next loop test, after finishing the current
	 * reload and its 100 ms sleep.
	 */
	private void stopISNSServerRegistrationStatusMonitor()
	{
		m_MonitorISNSServerRegistrationStatus = false;
	}
	
	/**
	 * Starts a polling thread that reloads the array's object graph, maps the iSNS registration
	 * state to a status text, and sleeps 100 ms, repeating until the flag is cleared.
	 */
	private void startISNSServerRegistrationStatusMonitor()
	{
		m_MonitorISNSServerRegistrationStatus = true;
		
		// Start thread to update status field...
		Thread iSNSServerStatusMonitor = new Thread()
		{
			@Override
			public void run()
			{
				while(m_MonitorISNSServerRegistrationStatus)
				{
					try
					{
						// State is read through m_Facade.getStorageArrayInfo(), and the m_Orig
						// snapshot is never updated by polling.
						m_Facade.reloadObjectGraph();
						
						// 1 = disabled, 2 = locating server, 3 = connecting to server, 4 = registered
						switch(m_Facade.getStorageArrayInfo().getIscsiEntityData().getIsnsRegistrationState().getValue())
						{
						case 1:
							// m_RegistrationCurrentStatusLabel is read afresh on each pass, so
							// after a rebuild the new label is the one updated.
							m_RegistrationCurrentStatusLabel.setText(Resource.getString("ISCSI_ISNS_REGISTRATION_DISABLED"));
							break;
						case 2:
							m_RegistrationCurrentStatusLabel.setText(Resource.getString("ISCSI_ISNS_REGISTRATION_LOCATING_SERVER"));
							break;
						case 3:
							m_RegistrationCurrentStatusLabel.setText(Resource.getString("ISCSI_ISNS_REGISTRATION_CONNECTING_TO_SERVER"));
							break;
						case 4:
							m_RegistrationCurrentStatusLabel.setText(Resource.getString("ISCSI_ISNS_REGISTRATION_COMPLETED"));
							break;
						default:
							// Any other state value blanks the text.
							m_RegistrationCurrentStatusLabel.setText("");
							break;								
						}
						m_RegistrationCurrentStatusLabel.validate();
						Thread.sleep(ISNS_SERVER_STATUS_REFRESH_DELAY);

					}
					catch(ManagementOperationFailedException moce)
					{
						// A failed reload or an interrupted sleep ends polling for good. It is
						// traced, and nothing in this panel restarts the thread.
						m_MonitorISNSServerRegistrationStatus = false;
						Trace.printStackTrace(79, Level.SEVERE, moce);
					}
					catch(InterruptedException ie)
					{
						m_MonitorISNSServerRegistrationStatus = false;
						Trace.printStackTrace(79, Level.SEVERE, ie);
					}
				}
				
			}
		};		
		
		iSNSServerStatusMonitor.start();
	}
	
}
