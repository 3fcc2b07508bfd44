package zaltevo.v1030api12.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostPortInfo;
import zaltevo.v1030api12.sam.jal.HostValuesIndex;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TopologyElement;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.SharedResource;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.Convert;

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

/**
*	This class is responsible for rendering the contents of the add host adapter to host
*	dialog
*
*/
@SuppressWarnings("serial")
public class AddHostPortDialogPanel extends DialogPanel implements ItemListener
{
	
	//////////////////////////////////////////////////////////////////////////////////////
	// (constructors)
	//////////////////////////////////////////////////////////////////////////////////////
	
	/**
	*	Constructor.
	*	@param hostInfo current host being edited.
	*	@param facade facade to the storage array.
	*	@param helpBroker the help system broker.
	*	@param frameDialog true if the dialog is a frame dialog, false if it isn't.
	*/
	public AddHostPortDialogPanel(HostInfo hostInfo, StorageArrayFacade facade,
								  HelpBroker helpBroker, boolean frameDialog)
	{
		super(6, frameDialog);
		
		// save the host info and the facade
		m_HostInfo = hostInfo;
		m_Facade = facade;

		// make a copy of the storage array info
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		
		// set the title
		setTitle(Resource.getString("ADD_HOST_PORT_TITLE"));
		
		// make the add button
		m_AddButton = createButton(Resource.getString("ADD_BUTTON_TEXT"),
								   new Character(Resource.getChar("ADD_BUTTON_MNEMONIC")));
		m_AddButton.addActionListener(this);
		addCloseButton();
		addHelpButton(helpBroker);

		// create the content panel
		createContentPanel(frameDialog);

		// add listeners to combo boxes
		m_WWNComboBox.addItemListener(this);
		m_HostTypeComboBox.addItemListener(this);

		// add key listener to text fields
		m_WWNComboBox.addTextFieldKeyListener(new KeyAdapter()
												{
													public void keyReleased(KeyEvent keyEvent)
													{
														/* if we didn't break any selection, check if the data
														   is valid */
														if (!keyEvent.isActionKey())
														{
															// enable it if data is valid
															m_AddButton.setEnabled(isDataValid());
														}
													}
												}
											 );
		
		m_AliasTextField.addKeyListener(new KeyAdapter()
												{
													public void keyReleased(KeyEvent keyEvent)
													{
														/* if we didn't break any selection, check if the data
														   is valid */
														if (!keyEvent.isActionKey())
														{
															// enable it if data is valid
															m_AddButton.setEnabled(isDataValid());
														}
													}
												}
											 );

		// set the initial state
		m_AddButton.setEnabled(false);
	}

	///////////////////////////////////////////////////////////////////////////////
	//     (ActionListener/ItemListener implementation)
	///////////////////////////////////////////////////////////////////////////////

	/**
	*	Handles action events for the buttons.
	*/
	public void actionPerformed(ActionEvent actionEvent)
	{		
		if (actionEvent.getSource() == m_RefreshButton)
		{
			// load the WWN info
			m_WWNComboBox.loadData();

			// load the host type list
			loadHostTypeComboBox();
			setInitialAlias();
		}
		else if (actionEvent.getSource() == m_AddButton)
		{
			// do the add
			if (!isValidHostPortIdentifier())
			{
				return;
			}
			
			new BackgroundTaskAdapter(getOwner(), m_Facade)
				{
					public void performOp()
						throws ManagementOperationFailedException
					{						
						m_Facade.createAHostPort(m_HostInfo,
												 m_AliasTextField.getText().trim(),
												 m_HostPortIdentifier,
												 JALUtil.getFirstHostInterfaceType(m_Facade.getStorageArrayInfo()));

						// the host type chosen for the port is the host's type
						int hostType = ((HostValuesIndex) m_HostTypeComboBox.getSelectedItem()).getIndex();
						if (m_HostInfo.getHostTypeIndex() != hostType)
						{
							m_Facade.setHostType(m_HostInfo, hostType);
						}
					}

					/**
					*	Nothing to do when the password dialog is canceled.
					*/
					public void passwordCancel()
					{
					}

					public void success()
					{
						close();
					}	
				}.start();
		}
		else // delegate to super
		{
			super.actionPerformed(actionEvent);
		}
	}

	/**
	*	Handles all item state changes.
	*/
	public void itemStateChanged(ItemEvent itemEvent)
	{
		if (itemEvent.getSource()== m_WWNComboBox)
		{
			m_AddButton.setEnabled(isItemValid());
		}
		else // check if everything is valid
		{
			m_AddButton.setEnabled(isDataValid());
		}
	}

	///////////////////////////////////////////////////////////////////////////////
	//     (public methods)
	///////////////////////////////////////////////////////////////////////////////
	
	/**
	*	Returns true if the newly specified data is valid.
	*	@return true if the data is valid and false if the data is invalid.
	*/
	public boolean isDataValid()
	{
		boolean validFlag = false;

		if ((m_HostTypeComboBox.getSelectedIndex() != 0) &&
			m_WWNComboBox.isDataValid() &&
			(m_AliasTextField.getText().trim().length() > 0))
		{
			validFlag = true;
		}

		return validFlag;
	}

	/**
	* 	This method is primarily for use with combo boxes since they, unlike
	*	text fields, activate on selection of items in the combo box.
	*	@return true if the combo box data is valid (this does not check
	*   text fields), false otherwise.
	*/
	public boolean isItemValid()
	{
		boolean validFlag = false;

		if ((m_HostTypeComboBox.getSelectedIndex() != 0) &&
			m_WWNComboBox.isItemValid() &&
			(m_AliasTextField.getText().trim().length() > 0))
		{
			validFlag = true;
		}

		return validFlag;
	}


	//////////////////////////////////////////////////////////////////////////////////////
	// (helper methods)
	//////////////////////////////////////////////////////////////////////////////////////

	/**
	*	Creates the content panel.
	*/
	private void createContentPanel(boolean frameDialog)
	{
		JLabel			msgLabel;
		GridBagConstraints	gridBagConstraints;
		
		ContentPanel	contentPanel	= new ContentPanel(frameDialog);

		// setup the grid bag layout manager configuration for the panel
		contentPanel.setLayout(new GridBagLayout());
		contentPanel.setOpaque(false);
		
		// put up the informational message at the top
		msgLabel = new JLabel(Resource.getString("HBA_ADD_NOTE"));
		gridBagConstraints		= new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		contentPanel.add(msgLabel, gridBagConstraints);

		// put up the host label
		Object[] argObjects = new Object[1];
		argObjects[0] = m_HostInfo.getHostLabel();
		msgLabel = new JLabel(MessageFormat.format(Resource.getString("ADD_HOST_PORT_HOST_LABEL"), argObjects));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		contentPanel.add(msgLabel, gridBagConstraints);

		// make the wwn label and put it on the panel
		JLabel		wwnLabel = new JLabel(Resource.getString("ADD_HOST_PORT_WWN"));
		wwnLabel.setDisplayedMnemonic( Resource.getChar("ADD_HOST_PORT_WWN_MNEMONIC") );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(12, 0, 6, 0);
		contentPanel.add(wwnLabel, gridBagConstraints);
		
		// make the wwn combo box and add it to the panel
		m_WWNComboBox = new HostPortWWNComboBox(m_Facade);
		m_WWNComboBox.setMaximumRowCount(4);
		m_WWNComboBox.loadData();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		contentPanel.add(m_WWNComboBox, gridBagConstraints);

		// set the labels properties accordingly
		wwnLabel.setLabelFor(m_WWNComboBox);
		
		// make the refresh button and put it on the panel
		m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON_TEXT"));
		m_RefreshButton.setMnemonic( Resource.getChar("REFRESH_BUTTON_MNEMONIC") );
		m_RefreshButton.addActionListener(this);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 12, 0, 0);
		contentPanel.add(m_RefreshButton, gridBagConstraints);

		// make the host type label and put it on the panel
		JLabel		hostTypeLabel = new JLabel(Resource.getString("ADD_HOST_PORT_HOST_TYPE_OS"));
		hostTypeLabel.setDisplayedMnemonic( Resource.getChar("ADD_HOST_PORT_HOST_TYPE_OS_MNEMONIC") );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(12, 0, 0, 0);
		contentPanel.add(hostTypeLabel, gridBagConstraints);

		// make the host type combo box and put it on the panel
		m_HostTypeComboBox = new JComboBox();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(6, 0, 0, 0);
		contentPanel.add(m_HostTypeComboBox, gridBagConstraints);

		// set the labels properties accordingly
		hostTypeLabel.setLabelFor(m_HostTypeComboBox);

		// make the alias label and put it on the panel
		JLabel		aliasLabel = new JLabel(Resource.getString("ADD_HOST_PORT_ALIAS"));
		aliasLabel.setDisplayedMnemonic(Resource.getChar("ADD_HOST_PORT_ALIAS_MNEMONIC"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(12, 0, 0, 0);
		contentPanel.add(aliasLabel, gridBagConstraints);

		// create the text field for the alias and put it on the panel
		m_AliasTextField = new JTextField();
		m_AliasTextField.setDocument(new FixedLengthDocument(30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(6, 0, 0, 0);
		contentPanel.add(m_AliasTextField, gridBagConstraints);

		// set the alias label properties
		aliasLabel.setLabelFor(m_AliasTextField);

		// load all the combo boxes and text fields put in their initial state
		loadHostTypeComboBox();
		setInitialAlias();

		// set up help
		contentPanel.setHelpString("hba_add");
		
		// set the content panel
		setContentPanel(contentPanel);
	}

	/**
	*	Loads the host type combo box.
	*/
	private void loadHostTypeComboBox()
	{
		int selectedIndex = -1;
		int indexToSelect = -1;
		
		// get the list of host type values
		HostValuesIndex[] hostValuesIndex = m_StorageArrayInfo.getHostValuesIndexes();

		// check for null
		if (hostValuesIndex == null)
			{
				Trace.println(79, "HostNameAndTypeContentPanel - getHostValuesIndexes() returned null");
				return;
			}
		
		// put in the host values indexes
		selectedIndex = m_HostInfo.getHostTypeIndex();

		m_HostTypeComboBox.removeAllItems();

		// add the select from the list item at the top
		m_HostTypeComboBox.addItem(Resource.getString("SELECT_FROM_LIST"));
		
		for (int count = 0; count < hostValuesIndex.length; count++)
		{
			m_HostTypeComboBox.addItem(hostValuesIndex[count]);

			// restore the selected index
			if (selectedIndex != -1 && indexToSelect == -1)
			{
				if (hostValuesIndex[count].getIndex() == selectedIndex)
				{
					indexToSelect = count+1;
				}
			}
		}

		// set the default non-selected item (if an item has been selected)
		if (indexToSelect != -1)
		{
			m_HostTypeComboBox.setSelectedIndex(indexToSelect);
		}
	}

	/**
	*	Sets the initial alias.
	*/
	private void setInitialAlias()
	{
		int count = 0;
		String defaultAlias = m_HostInfo.getHostLabel();
		String aliasName = defaultAlias + count;
		boolean aliasInUse = false;
		
		// get the other host port aliases
		TopologyElement[] children = m_HostInfo.getChildren();

		while(true)
		{
			//make up the alias name
			aliasName = defaultAlias + count;

			if (aliasName.length() > 30)
			{
				defaultAlias = defaultAlias.substring(0, defaultAlias.length()-1);
				aliasName = defaultAlias + count;
			}
			
			aliasInUse = false;
			
			// see if this alias is in use (type 2 is a host port)
			for (int index = 0; index < children.length; index++)
			{
				if (children[index].getType() == 2)
				{
					HostPortInfo hostPortInfo = (HostPortInfo) children[index];
					
					if (hostPortInfo.getHostPortLabel().equals(aliasName))
					{
						aliasInUse = true;
						break;
					}
				}
			}

			// check if alias is in use
			if (!aliasInUse)
			{
				// set the alias name to the newly created name
				m_AliasTextField.setText(aliasName);
				return;
			}
			
			// increment for the next name
			count++;
		}
	}
	
	/**
	*	Checks the host port identifier. Returns true if it is valid and false otherwise
	*/
	private boolean isValidHostPortIdentifier()
	{
		Object[] arguments = new Object[1];

		// this is the expected length of the identifier
		final int mWorldWideIdentifierLength = 16;

		// show an error message if the host port isn't valid
		try
		{
			m_HostPortIdentifier = Convert.toBin(m_WWNComboBox.getSelectedItem().toString(), 8);
		}
		catch (NumberFormatException exception)
		{
			arguments[0] = new Integer(mWorldWideIdentifierLength);
			String errorMsg = java.text.MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"),
															 arguments);

			new MessageBox(getOwner(), Resource.getString("ERROR"), errorMsg, 18, 4, 10).setVisible(true);
			return(false);
		}


		// show an error message if the alias is invalid
		if (!Utilities.isNameValid(m_AliasTextField.getText().trim()))
		{
			new MessageBox(getOwner(), SharedResource.getString("INVALID_NAME_ERROR"),
						   SharedResource.getString("INVALID_NAME"), 18, 4, 10).setVisible(true);
			return(false);
		}

		// all tests passed, return true
		return(true);
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//     (private member data)
	///////////////////////////////////////////////////////////////////////////////

	// host to add the adapter to
	private HostInfo					m_HostInfo;

	// facade to the storage array
	private StorageArrayFacade			m_Facade;

	// storage array info
	private StorageArrayInfo			m_StorageArrayInfo;
			                     
	// GUI components
	private JButton						m_AddButton;
	private HostPortWWNComboBox			m_WWNComboBox;
	private JComboBox					m_HostTypeComboBox;
	private JTextField					m_AliasTextField;
	private JButton						m_RefreshButton;

	// place were we put the host port identifier bytes
	private byte[]						m_HostPortIdentifier;
}
