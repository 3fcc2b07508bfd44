package zaltevo.v1120api13.sam.mapping;

import zaltevo.v1120api13.sam.hostwizard.GenericInitiator;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A component for replacing a manual host port for the Storage Array Manager's
 * Mappings view.  This class is notable for its use of preallocated values for
 * the host strategy (rather than attempting to determine the strategy from the
 * host context).  By being given a platform-specific object for the current
 * port being replaced and a pre-defined strategy manager, the component will
 * not be able to create the name of a host when using the add host wizard steps.
 *
 */
public class ReplaceHostPortDialogPanel extends DialogPanel
{
	private HostPortSelectionPanel m_HostPortSelectionPanel;
	private HostPortStrategyManager m_PortStrategyManager;
	private GenericInitiator m_HostPort;
	private StorageArrayFacade m_Facade;

	private IOInterfaceTypeInfo m_SelectedHostInterface;
	private StorageArrayInfo m_StorageArrayInfo;
	private boolean m_isMixedHostType;

	private  ParametizedComboBox<IOInterfaceTypeInfo> m_ChooseHostInterfaceComboBox;
/**
 * Class constructor that creates a replace host port dialog.
 * @param   hostPort    the host port for which to perform a replace.
 * @param	facade		the array for which to perform the replacement
 * @param	strategyManager the strategy manager for new host ports
 * @param	helpBroker		the help system
 */
public ReplaceHostPortDialogPanel(GenericInitiator hostPort, StorageArrayFacade facade,
							      HostPortStrategyManager strategyManager,
								  HelpBroker helpBroker)
{
	super(6, false);
	m_Facade = facade;
	m_HostPort = hostPort;
	m_PortStrategyManager = strategyManager;
	m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
	m_isMixedHostType = MappingUtil.isMixedHostCard(m_StorageArrayInfo);
	setHelpBroker(helpBroker);
	initComponents();
}

/**
 * Replace the current host port with the one specified by the new host port.
 * @throws ManagementOperationFailedException if the replacement fails.
 */
public void performCommitAction() throws ManagementOperationFailedException
{

	//On a mixed host card a port may be replaced by one of another interface
	//type. In that case a new host port is created and the old one deleted.
	if(m_isMixedHostType)
	{
	   //Check whether the selected host interface type differs from the port type
	   if(m_SelectedHostInterface.getIOInterfaceType().getValue() !=
		  m_HostPortSelectionPanel.getHostPort().getPortType().getValue())
	   {
	   	 GenericInitiator oldHostPort = m_HostPortSelectionPanel.getHostPort();

		 GenericInitiator newHostPort = new GenericInitiator(oldHostPort.getName(),
															 oldHostPort.getLabel(),
															 Boolean.valueOf(true));
		 newHostPort.setHost(oldHostPort.getHost());
		 newHostPort.setPortType(m_SelectedHostInterface.getIOInterfaceType());

		 m_PortStrategyManager.createHostPort(newHostPort);
		 m_PortStrategyManager.deleteHostPort(oldHostPort);

	   }
	   else
		  m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
	}
	else
	  m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());

	m_Facade.refresh();
}

/**
 * Check if the host port selection panel defines a valid port.  If it does, then
 * complete the dialog.  If it does not, then remain in the replace host port
 * dialog.
 * @return  true if the dialog can be closed; false if it fails to validate the
 *          selected port and host.
 */
protected boolean commit()
{
	if (!m_HostPortSelectionPanel.validateFields())
		return false;
	else
		return super.commit();
}

/**
 * Initialize the host port panel content and the local buttons.
 */
protected void  initialize()
{   //If this is not a mixed host card load the host port data right away
	if(!m_isMixedHostType)
 	 m_HostPortSelectionPanel.refreshHostPortData(true);

	if(m_isMixedHostType)
	{ //for mixed hosts the port data depends on the host interface type
	  //chosen in the combo box, so focus the combo box and disable the
	  //remaining components till the user makes a choice
	   m_ChooseHostInterfaceComboBox.requestFocusInWindow();
	   m_HostPortSelectionPanel.enableDisableComponent(false);
	}

	validityChanged(false);
}

private void initComponents()
{
	m_HostPortSelectionPanel = new ReplaceHostPortSelectionPanel();
	ContentPanel panel = new ContentPanel(false);
	panel.setOpaque(false);
	panel.setLayout(new GridBagLayout());
	panel.setHelpString("replace_host_identifier");

	GridBagConstraints panelConstraints = new GridBagConstraints();
	panelConstraints.gridx = 0;
	panelConstraints.gridy = 0;
	panelConstraints.weightx = 0.0;
	panelConstraints.weighty = 0.0;
	panelConstraints.fill = GridBagConstraints.HORIZONTAL;
	panelConstraints.anchor = GridBagConstraints.NORTHWEST;
	panelConstraints.insets = new Insets(0, 0, 12, 0);
	panel.add(createSelectedPortPanel(), panelConstraints);

	if(m_isMixedHostType)
	{
	   //Add a combobox to content panel to select the host interface Type
	   JLabel hostInterfaceLabel = new JLabel(Resource.getString ("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
	   hostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));
	   m_ChooseHostInterfaceComboBox = new ParametizedComboBox<IOInterfaceTypeInfo>(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
	   m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));

	   panelConstraints = new GridBagConstraints();
	   panelConstraints.gridx = 0;
	   panelConstraints.gridy = 1;
	   panelConstraints.weightx = 1.0;
	   panelConstraints.weighty = 0.0;
	   panelConstraints.fill = GridBagConstraints.HORIZONTAL;
	   panelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	   panel.add(hostInterfaceLabel, panelConstraints);
	   hostInterfaceLabel.setLabelFor(m_ChooseHostInterfaceComboBox);

	   panelConstraints = new GridBagConstraints();
	   panelConstraints.gridx = 0;
	   panelConstraints.gridy = 2;
	   panelConstraints.weightx = 1.0;
	   panelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	   m_ChooseHostInterfaceComboBox.setPreferredSize(new Dimension(150, 20));
	   panel.add(m_ChooseHostInterfaceComboBox, panelConstraints);
	   //Attach a listener to combo box that can accept the changes to host interface type
	   m_ChooseHostInterfaceComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{

			   m_SelectedHostInterface = m_ChooseHostInterfaceComboBox.getValidSelectedItem();

			   if ( m_SelectedHostInterface != null )
			   {
				 m_HostPortSelectionPanel.enableDisableComponent(true);
				 m_HostPortSelectionPanel.setPortType(m_SelectedHostInterface.getIOInterfaceType());
				 m_HostPortSelectionPanel.refreshHostPortData(true);
			   }
			   else
			   {
				   //disable all the component in the host port selection panel
				  m_HostPortSelectionPanel.enableDisableComponent(false);
			   }
			}
		});
	}
	panelConstraints = new GridBagConstraints();
	panelConstraints.gridx = 0;
	panelConstraints.gridy = 3;
	panelConstraints.weightx = 1.0;
	panelConstraints.weighty = 0.0;
	panelConstraints.fill = GridBagConstraints.NONE;
	panelConstraints.anchor = GridBagConstraints.NORTHWEST;
	panel.add(m_HostPortSelectionPanel, panelConstraints);

	JButton replaceButton = new JButton(Resource.getString("REPLACE_HOST_PORT_REPLACE_BUTTON"));
	replaceButton.setMnemonic(Resource.getChar("REPLACE_HOST_PORT_REPLACE_MNEMONIC"));
	replaceButton.setActionCommand(DialogPanel.OK_LABEL);
	addButton(replaceButton);
	addCancelButton();
	addHelpButton(getHelpBroker());
	setContentPanel(panel);
	setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
	if (m_HostPortSelectionPanel.getInitialFocusComponent() != null)
		setFocusComponent(m_HostPortSelectionPanel.getInitialFocusComponent());
	m_HostPortSelectionPanel.setPanelChangeListener(this);
}


private JPanel createSelectedPortPanel()
{
	JPanel panel = new JPanel();
	panel.setOpaque(false);
	panel.setLayout(new GridBagLayout());
	panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("REPLACE_HOST_PORT_SELECTED_TITLE")));

	JLabel replacedPortLabel = new JLabel(Resource.getString("REPLACE_HOST_PORT_IDENTIFIER_LABEL"));
	GridBagConstraints labelConstraints = new GridBagConstraints();
	labelConstraints.gridx = 0;
	labelConstraints.gridy = 0;
	labelConstraints.weightx = 1.0;
	labelConstraints.weighty = 0.0;
	labelConstraints.fill = GridBagConstraints.NONE;
	labelConstraints.anchor = GridBagConstraints.NORTHWEST;
	labelConstraints.insets = new Insets(12, 6, 0, 6);
	panel.add(replacedPortLabel, labelConstraints);

	JLabel portLabel = new JLabel(m_HostPort.getName());
	labelConstraints = new GridBagConstraints();
	labelConstraints.gridx = 0;
	labelConstraints.gridy = 1;
	labelConstraints.weightx = 0.0;
	labelConstraints.weighty = 0.0;
	labelConstraints.fill = GridBagConstraints.NONE;
	labelConstraints.anchor = GridBagConstraints.NORTHWEST;
	labelConstraints.insets = new Insets(6, 6, 12, 6);
	panel.add(portLabel, labelConstraints);

	 JLabel associatedHostLabel = new JLabel(Resource.getString("REPLACE_HOST_PORT_HOST_LABEL"));
	 labelConstraints = new GridBagConstraints();
	 labelConstraints.gridx = 0;
	 labelConstraints.gridy = 2;
	 labelConstraints.weightx = 0.0;
	 labelConstraints.weighty = 0.0;
	 labelConstraints.fill = GridBagConstraints.NONE;
	 labelConstraints.anchor = GridBagConstraints.NORTHWEST;
	 labelConstraints.insets = new Insets(0, 6, 0, 6);
	 panel.add(associatedHostLabel, labelConstraints);

	 JLabel currentHostLabel = new JLabel(m_HostPort.getHost().getHostLabel());
	 labelConstraints = new GridBagConstraints();
	 labelConstraints.gridx = 0;
	 labelConstraints.gridy = 3;
	 labelConstraints.weightx = 0.0;
	 labelConstraints.weighty = 0.0;
	 labelConstraints.fill = GridBagConstraints.NONE;
	 labelConstraints.anchor = GridBagConstraints.NORTHWEST;
	 labelConstraints.insets = new Insets(6, 6, 0, 6);
	 panel.add(currentHostLabel, labelConstraints);

	return panel;
}

private class ReplaceHostPortSelectionPanel extends HostPortSelectionPanel
{
    public ReplaceHostPortSelectionPanel()
    {
        super(m_PortStrategyManager);
    }

    /* Override to propagate the host port's platform information.  Some
     * platform-specific strategies may need this information when determining
     * the host name.
     * @return  the selected host port.
     */
    public GenericInitiator getHostPort()
    {
        GenericInitiator selectedHostPort = super.getHostPort();

        selectedHostPort.setInfoObject(m_HostPort.getInfoObject());

        selectedHostPort.setPortType(m_HostPort.getPortType());
        return selectedHostPort;
    }

    /**
     * Return the parent window of this dialog so that other dialogs and wizards
     * can be modal to this parent window.
     * @return window that is the parent of this dialog
     */
    protected Window getParentWindow()
    {
        return ReplaceHostPortDialogPanel.this.getParentWindow();
    }

    /**
     * Return the host selection panel component.  Since the host name cannot be
     * specified in this dialog, the component returned is null.
     * @return  null.
     */
    protected JComponent getHostSelectionComponent()
    {
        return null;
    }

    /**
     * Return the host selection panel's header label.  Since the host name
     * cannot be specified in this dialog, the label returned is null.
     * @return  null.
     */
    protected String getHostSelectionLabel()
    {
        return null;
    }

    /**
     * Return the mnemonic for the host selection panel's header label.  Since
     * the host name cannot be specified in this dialog, the mnemonic returned
     * is the null character.
     * @return  the null character.
     */
    protected char getHostSelectionMnemonic()
    {
        return (char)0;
    }

    /**
     * Return the radio button label to use for adding a new host.
     * @return  the label to use for adding a new host.
     */
    protected String getNewRadioLabel()
    {
        return Resource.getString("REPLACE_HOST_PORT_NEW_RADIO");
    }

    /**
     * Return the mnemonic to use for the radio button label.
     * @return  the mnemonic for the new host radio button.
     */
    protected char getNewRadioMnemonic()
    {
        return Resource.getChar("REPLACE_HOST_PORT_NEW_MNEMONIC");
    }

    /**
     * Return the replace host specific message for the host port selection
     * panel.
     * @return  the host port selection panel message.
     */
    protected String getTopDescription()
    {
        return Resource.getString("REPLACE_HOST_PORT_MESSAGE");
    }

    /**
     * Return the radio button label to use for adding host port(s) that are not
     * associated with any host.
     * @return  the label to use for adding host port(s) that are not associated
     *          with any host.
     */
    protected String getUnassociatedRadioLabel()
    {
        return Resource.getString("REPLACE_HOST_PORT_UNASSOCIATED_RADIO");
    }

    /**
     * Return the mnemonic to use for the radio button label.
     * @return  the mnemonic for the unassociated radio button.
     */
    protected char getUnassociatedRadioMnemonic()
    {
        return Resource.getChar("REPLACE_HOST_PORT_UNASSOCIATED_MNEMONIC");
    }

    /* Override to set the host of the port being replaced onto the selection
     * component.
     * @see zaltevo.v1120api13.sam.mapping.HostPortSelectionPanel#initHostSelectionComponent()
     */
    protected void initHostSelectionComponent()
    {
        setHost(m_HostPort.getHost());
    }

    /**
     * Return the initial user provided name.
     * @return  the initial user provided name of this host port.
     */
    protected String getInitialAliasValue()
    {
        return m_HostPort.getLabel();
    }
}

}
