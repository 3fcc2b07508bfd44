package zaltevo.v1015api00.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.HostValuesIndex;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TopologyElement;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.Convert;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddHostPortDialogPanel
    extends DialogPanel
    implements ItemListener
{

    // Instance Data

    HostInfo m_HostInfo;
    StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;

    JButton m_AddButton;
    private HostPortWWNComboBox m_WWNComboBox;
    JComboBox m_HostTypeComboBox;
    JTextField m_AliasTextField;

    private JButton m_RefreshButton;

    byte m_HostPortIdentifier[];

    /**
     * Constructor
     */
    public AddHostPortDialogPanel(HostInfo hostInfo, StorageArrayFacade facade,
                                  HelpBroker helpBroker, boolean isAdvancedMode)
    {
        super(6, isAdvancedMode);

        m_HostInfo = hostInfo;
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        setTitle(Resource.getString("ADD_HOST_PORT_TITLE"));

        // Add Button
        m_AddButton = createButton(
            Resource.getString("ADD_BUTTON_TEXT"),
            new Character(Resource.getChar("ADD_BUTTON_MNEMONIC"))
        );
        m_AddButton.addActionListener(this);

        // Close Button
        addCloseButton();

        // Help Button
        addHelpButton(helpBroker);

        createContentPanel(isAdvancedMode);

		// Listeners to provide reactive GUI
		m_WWNComboBox.addItemListener(this);
		m_HostTypeComboBox.addItemListener(this);
		m_WWNComboBox.addTextFieldKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e)
			{
				if (!e.isActionKey())
				{
					m_AddButton.setEnabled(isDataValid());
				}
			}
		});
		m_AliasTextField.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e)
			{
				if (!e.isActionKey())
				{
					m_AddButton.setEnabled(isDataValid());
				}
			}
		});

		// Disable the Add button since nothing can be added
		// without a initiator
        m_AddButton.setEnabled(false);

    }

    /**
    * Handle Action events for the refresh, add and other buttons.
    *
    * @param	e	The ActionEvent
    */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_RefreshButton)
        {
            m_WWNComboBox.loadData();
            loadHostTypeComboBox();
            setInitialAlias();
        }
        else if (e.getSource() == m_AddButton)
        {
            // Add Host Port
            if (!isValidHostPortIdentifier())
            {
                return;
            }

            new BackgroundTaskAdapter(getOwner(), m_Facade)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_Facade.createHostPort(m_HostPortIdentifier,
                                            m_AliasTextField.getText().trim(),
                                            ((HostValuesIndex)m_HostTypeComboBox.getSelectedItem()).getIndex(),
                                            m_HostInfo);
                }

                public void passwordCancel() {}

                public void success()
                {
                    close();
                }
            }.start();
        }
        else
        {
            super.actionPerformed(e);
        }
    }

    /**
    * Handle Item changed events so that we know whether to
    * enable the create button.
    *
    * @param	e	The ItemEvent
    */
    public void itemStateChanged(ItemEvent e)
    {
		if (e.getSource() == m_WWNComboBox)
		{
			// The identifier combo box is checked without flagging errors.
			m_AddButton.setEnabled(isItemValid());
		}
		else
		{
        	m_AddButton.setEnabled(isDataValid());
		}
    }

	/**
	* This method returns true if all the information needed
	* to create a host port is filled in and valid.  It is guaranteed
	* to flag errors.
	*
	* @return True if the data is valid.
	*/
	public boolean isDataValid()
	{
		return
			m_HostTypeComboBox.getSelectedIndex() != 0 &&
			m_WWNComboBox.isDataValid() &&
			(m_AliasTextField.getText().trim().length() > 0);

	}

	/**
	* This method returns true if all the information needed
	* to create a host port is filled in and valid.  It is guaranteed
	* to not flag errors.
	*
	* @return True if the data is valid.
	*/
	public boolean isItemValid()
	{
		return
			m_HostTypeComboBox.getSelectedIndex() != 0 &&
			m_WWNComboBox.isItemValid() &&
			(m_AliasTextField.getText().trim().length() > 0);

	}

    /**
    * Create the content panel.
    *
    * @param    isAdvancedMode      Indicates whether this panel should created for an
    *                               advanced user.
    */
    private void createContentPanel(boolean isAdvancedMode)
    {
        // Content Panel
        ContentPanel contentPanel = new ContentPanel(isAdvancedMode);
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);

        // HBA Warning Note
        JLabel warningLabel = new JLabel(Resource.getString("HBA_ADD_NOTE"));
        GridBagConstraints warningLabelConstraints = new GridBagConstraints();
        warningLabelConstraints.gridx = 0;
        warningLabelConstraints.gridy = 0;
        warningLabelConstraints.weightx = 1.0;
        warningLabelConstraints.weighty = 0.0;
        warningLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        warningLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        warningLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        warningLabelConstraints.insets = new Insets(0, 0, 12, 0);

        contentPanel.add(warningLabel, warningLabelConstraints);

        // Host Label
        Object args[] = {m_HostInfo.getHostLabel()};
        JLabel hostNameLabel = new JLabel(MessageFormat.format(Resource.getString("ADD_HOST_PORT_HOST_LABEL"), args));
        GridBagConstraints hostNameLabelConstraints = new GridBagConstraints();
        hostNameLabelConstraints.gridx = 0;
        hostNameLabelConstraints.gridy = 1;
        hostNameLabelConstraints.weightx = 0.0;
        hostNameLabelConstraints.weighty = 0.0;
        hostNameLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        hostNameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        hostNameLabelConstraints.fill = GridBagConstraints.NONE;

        contentPanel.add(hostNameLabel, hostNameLabelConstraints);

        // Create the WWN Label
        JLabel hostPortWWNLabel = new JLabel(Resource.getString("ADD_HOST_PORT_WWN"));
        hostPortWWNLabel.setDisplayedMnemonic(
            Resource.getChar("ADD_HOST_PORT_WWN_MNEMONIC"));
        GridBagConstraints hostPortWWNLabelConstraints = new GridBagConstraints();
        hostPortWWNLabelConstraints.gridx = 0;
        hostPortWWNLabelConstraints.gridy = 2;
        hostPortWWNLabelConstraints.weightx = 0.0;
        hostPortWWNLabelConstraints.weighty = 0.0;
        hostPortWWNLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        hostPortWWNLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        hostPortWWNLabelConstraints.fill = GridBagConstraints.NONE;
        hostPortWWNLabelConstraints.insets = new Insets(12, 0, 6, 0);

        contentPanel.add(hostPortWWNLabel, hostPortWWNLabelConstraints);

        // Host Port Comboboxes
        m_WWNComboBox = new HostPortWWNComboBox(m_Facade);
        m_WWNComboBox.setMaximumRowCount(4);
        m_WWNComboBox.loadData();
        GridBagConstraints hostPortConstraints = new GridBagConstraints();
        hostPortConstraints.gridx = 0;
        hostPortConstraints.gridy = 3;
        hostPortConstraints.weightx = 1.0;
        hostPortConstraints.weighty = 0.0;
        hostPortConstraints.anchor = GridBagConstraints.NORTHWEST;
        hostPortConstraints.fill = GridBagConstraints.HORIZONTAL;
        hostPortConstraints.insets = new Insets(0, 0, 0, 0);

        contentPanel.add(m_WWNComboBox, hostPortConstraints);
        hostPortWWNLabel.setLabelFor(m_WWNComboBox);

        // Refresh Button
        m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON_TEXT"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        m_RefreshButton.addActionListener(this);
        GridBagConstraints refreshButtonConstraints = new GridBagConstraints();
        refreshButtonConstraints.gridx = 1;
        refreshButtonConstraints.gridy = 3;
        refreshButtonConstraints.weightx = 0.0;
        refreshButtonConstraints.weighty = 0.0;
        refreshButtonConstraints.anchor = GridBagConstraints.NORTHEAST;
        refreshButtonConstraints.fill = GridBagConstraints.NONE;
        refreshButtonConstraints.insets = new Insets(0, 12, 0, 0);

        contentPanel.add(m_RefreshButton, refreshButtonConstraints);

        // Host Type OS Label
        JLabel hostTypeOSLabel =
            new JLabel(Resource.getString("ADD_HOST_PORT_HOST_TYPE_OS"));
        hostTypeOSLabel.setDisplayedMnemonic(
            Resource.getChar("ADD_HOST_PORT_HOST_TYPE_OS_MNEMONIC"));
        GridBagConstraints hostTypeOSLabelConstraints = new GridBagConstraints();
        hostTypeOSLabelConstraints.gridx = 0;
        hostTypeOSLabelConstraints.gridy = 4;
        hostTypeOSLabelConstraints.weightx = 0.0;
        hostTypeOSLabelConstraints.weighty = 0.0;
        hostTypeOSLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        hostTypeOSLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        hostTypeOSLabelConstraints.fill = GridBagConstraints.NONE;
        hostTypeOSLabelConstraints.insets = new Insets(12, 0, 0, 0);

        contentPanel.add(hostTypeOSLabel, hostTypeOSLabelConstraints);

        // Host Type OS ComboBox
        m_HostTypeComboBox = new JComboBox();
        GridBagConstraints hostTypeOSComboBoxConstraints = new GridBagConstraints();
        hostTypeOSComboBoxConstraints.gridx = 0;
        hostTypeOSComboBoxConstraints.gridy = 5;
        hostTypeOSComboBoxConstraints.weightx = 0.0;
        hostTypeOSComboBoxConstraints.weighty = 0.0;
        hostTypeOSComboBoxConstraints.gridwidth = GridBagConstraints.REMAINDER;
        hostTypeOSComboBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
        hostTypeOSComboBoxConstraints.fill = GridBagConstraints.HORIZONTAL;
        hostTypeOSComboBoxConstraints.insets = new Insets(6, 0, 0, 0);

        contentPanel.add(m_HostTypeComboBox, hostTypeOSComboBoxConstraints);
        hostTypeOSLabel.setLabelFor(m_HostTypeComboBox);

        // Alias Label
        JLabel aliasLabel = new JLabel(Resource.getString("ADD_HOST_PORT_ALIAS"));
        aliasLabel.setDisplayedMnemonic(
            Resource.getChar("ADD_HOST_PORT_ALIAS_MNEMONIC"));
        GridBagConstraints aliasLabelConstraints = new GridBagConstraints();
        aliasLabelConstraints.gridx = 0;
        aliasLabelConstraints.gridy = 6;
        aliasLabelConstraints.weightx = 0.0;
        aliasLabelConstraints.weighty = 0.0;
        aliasLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        aliasLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        aliasLabelConstraints.fill = GridBagConstraints.NONE;
        aliasLabelConstraints.insets = new Insets(12, 0, 0, 0);

        contentPanel.add(aliasLabel, aliasLabelConstraints);

        // Alias TextField
        m_AliasTextField = new JTextField();
        // Limit the alias field to 30 characters
        m_AliasTextField.setDocument(new FixedLengthDocument(30));
        GridBagConstraints aliasTextFieldConstraints = new GridBagConstraints();
        aliasTextFieldConstraints.gridx = 0;
        aliasTextFieldConstraints.gridy = 7;
        aliasTextFieldConstraints.weightx = 0.0;
        aliasTextFieldConstraints.weighty = 0.0;
        aliasTextFieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
        aliasTextFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
        aliasTextFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        aliasTextFieldConstraints.insets = new Insets(6, 0, 0, 0);

        contentPanel.add(m_AliasTextField, aliasTextFieldConstraints);
        aliasLabel.setLabelFor(m_AliasTextField);

        // Load the combobox with host type index options
        loadHostTypeComboBox();

        setInitialAlias();

        // Set the help context for the content panel
        contentPanel.setHelpString("hba_add");

        setContentPanel(contentPanel);
    }

	/**
	* Load the supported host type index options into the host type combo box.
	*/
	private void loadHostTypeComboBox()
	{
		final int NOT_ASSIGNED = -1;
		int initialSelectionIndex = -1;

		// Get the supported host index options.
		HostValuesIndex[] hostValuesIndexes = m_StorageArrayInfo.getHostValuesIndexes();

		if (hostValuesIndexes == null)
		{
            Trace.println(79, "HostNameAndTypeContentPanel - getHostValuesIndexes() returned null");
            return;
		}

        // From the host info, get the host type index.
        int initialHostTypeIndex = m_HostInfo.getHostTypeIndex();

		m_HostTypeComboBox.removeAllItems();

		// Add the default option
		m_HostTypeComboBox.addItem(Resource.getString("SELECT_FROM_LIST"));

		for (int i = 0; i < hostValuesIndexes.length; i++)
		{
		    m_HostTypeComboBox.addItem(hostValuesIndexes[i]);
		    if (initialHostTypeIndex != NOT_ASSIGNED &&
		        initialSelectionIndex == NOT_ASSIGNED &&
		        hostValuesIndexes[i].getIndex() == initialHostTypeIndex)
            {
                // Increment the index by 1 because there is an initial default
                // option
                initialSelectionIndex = i + 1;
            }
		}

		if (initialSelectionIndex != NOT_ASSIGNED)
        {
            m_HostTypeComboBox.setSelectedIndex(initialSelectionIndex);
        }

	}

    /**
    * Determine and set the default host port alias.
    *
    * This is done by appending an increasing number to the host
    * label until a label not used by a port of this host is found.
    */
    private void setInitialAlias()
    {
        String initialPortLabel = m_HostInfo.getHostLabel();

        TopologyElement[] children = m_HostInfo.getChildren();
        boolean foundHostPortLabel;

        int index = 0;
        String temporaryLabel;

        while (true)
        {
            // Drop one character from the host label when the
            // label would exceed 30 characters.
            temporaryLabel = initialPortLabel + index;
            if (temporaryLabel.length() > 30)
            {
                initialPortLabel = initialPortLabel.substring(0, initialPortLabel.length() - 1);
                temporaryLabel = initialPortLabel + index;
            }
            foundHostPortLabel = false;
            for (int i = 0; i < children.length; i++)
            {
                if (children[i].getType() == 2 &&
                    ((HostPortInfo)children[i]).getHostPortLabel().equals(temporaryLabel))
                {
                    foundHostPortLabel = true;
                    break;
                }
            }
            if (!foundHostPortLabel)
            {
                // There is a temporary label that does not
                // exist on this host, therefore its ok to
                // use it as an initial host port label
                break;
            }
            else
            {
                // This temporary label already exists, try the next label
                index++;
            }
        }
        m_AliasTextField.setText(temporaryLabel);
    }

    /**
    * Determine if the host port identifier and alias are valid.
    *
    * @return True if valid
    */
    private boolean isValidHostPortIdentifier()
    {
        Object args[] = new Object[1];

        try
        {
            // Convert the identifier to a byte array
            m_HostPortIdentifier = Convert.toBin(m_WWNComboBox.getSelectedItem().toString(), 8);
        }
        catch (NumberFormatException numberFormatException)
        {
            args[0] = new Integer(16);
            String errorMessage = MessageFormat.format(
                SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"),
                args
            );

            new MessageBox(
                getOwner(),
                SamResource.getGlobalString("ERROR"),
                errorMessage,
                18,
                4,
                10
            ).setVisible(true);

            return false;
        }

        // Check for a valid alias
        if (!Utilities.isNameValid(m_AliasTextField.getText().trim()))
        {
            new MessageBox(
                getOwner(),
                SharedResource.getString("INVALID_NAME_ERROR"),
                SharedResource.getString("INVALID_NAME"),
                18,
                4,
                10
            ).setVisible(true);

            return false;
        }

        return true;
    }

}
