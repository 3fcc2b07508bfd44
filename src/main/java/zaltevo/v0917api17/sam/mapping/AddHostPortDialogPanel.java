package zaltevo.v0917api17.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0917api17.sam.SamResource;
import zaltevo.v0917api17.sam.jal.HostInfo;
import zaltevo.v0917api17.sam.jal.HostPortInfo;
import zaltevo.v0917api17.sam.jal.HostValuesIndex;
import zaltevo.v0917api17.sam.jal.ManagementOperationFailedException;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.sam.jal.StorageArrayInfo;
import zaltevo.v0917api17.sam.util.BackgroundTaskAdapter;
import zaltevo.v0917api17.shared.FixedLengthDocument;
import zaltevo.v0917api17.shared.MessageBox;
import zaltevo.v0917api17.shared.SharedResource;
import zaltevo.v0917api17.shared.Utilities;
import zaltevo.v0917api17.shared.wizard.ContentPanel;
import zaltevo.v0917api17.shared.wizard.DialogPanel;
import zaltevo.v0917api17.symbol.Convert;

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

    /**
     * The host information.  References the "host" in the Topology Tree 
     * passed into this dialog.
     */
    HostInfo     m_HostInfo;

    /**
     * The array facade used to perform JAL operations.
     */
    StorageArrayFacade m_Facade;
    
    /**
	 * The currently selected storage array info object.
     */
    private StorageArrayInfo     m_StorageArrayInfo;

    /**
     * Add button
     */
    JButton        m_AddButton;
    
    /**
     * The WWN combo box.
     */
    private HostPortWWNComboBox    m_WWNComboBox;
    
    /**
     * The host type combo box.
     */
    JComboBox    m_HostTypeComboBox;
    
    /**
     * The host port alias text field.
     */
    JTextField    m_AliasTextField;    
    
    /**
     * The refresh button.
     */
    private JButton        m_RefreshButton;

    /**
     * The identifier for the selected host port.
     */
   byte[]        m_HostPortIdentifier;


    /**
     * Constructor AddHostPortDialogPanel
     */
    public AddHostPortDialogPanel(
        HostInfo                 hostInfo,
        StorageArrayFacade         facade,
        HelpBroker             helpBroker,
        boolean                 autoClose
        )
    {
        super( 6, autoClose );
        
        m_HostInfo = hostInfo;
        m_Facade = facade;
    	m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        setTitle( Resource.getString( "ADD_HOST_PORT_TITLE" ) );
        
        // Add the add button
        m_AddButton = createButton( 
            Resource.getString( "ADD_BUTTON_TEXT" ),
            new Character( Resource.getChar( "ADD_BUTTON_MNEMONIC" ) )
            );
        m_AddButton.addActionListener( this );
        
        // Add the close button
        addCloseButton();
        
        // Add the help button
        addHelpButton( helpBroker );
        
        // Add the content panel
        createContentPanel( autoClose );
        
        // Add item listeners
        m_WWNComboBox.addItemListener( this );
        m_HostTypeComboBox.addItemListener( this );
        
        // This KeyListener listens for key-releases on the WWN combo box
        // editable field.  The purpose being to manage the "enabled" state
        // of the Add button the same as the item selection listener above.
        // For example, user enters one character and does not actually 
        // change the combo box selection, the Add button must be updated.
        m_WWNComboBox.addTextFieldKeyListener( 
            new KeyAdapter()
            {
                public void keyReleased( KeyEvent e ) 
                {
                    // If the key released was not an action key
                    if ( !e.isActionKey() )
                    {
                        m_AddButton.setEnabled( isDataValid() );
                    }
                }
            }
            );

        // This KeyListener listens for key-releases on the Host Port Alias
        // text field.  The purpose being to manage the "enabled" state
        // of the Add button the same as the item selection listener above.
        m_AliasTextField.addKeyListener(
            new KeyAdapter()
            {
                public void keyReleased( KeyEvent e ) 
                {
                    // If the key released was not an action key
                    if ( !e.isActionKey() )
                    {
                        m_AddButton.setEnabled( isDataValid() );
                    }
                }
            }
            );
    
        // At construction time, the Add button is always disabled.
    	// Validation of the data has to occur before it is enabled.
        m_AddButton.setEnabled( false );

    }   /* constructor AddHostPortDialogPanel */


    /**
     * The actionPerformed method in this class
     * is called each time an action appeared 
     * from a registered action listener
     */
    public void actionPerformed( ActionEvent e )
    {
        // Command will be one of add, refresh and close

        if ( e.getSource() == m_RefreshButton )
        {
            m_WWNComboBox.loadData();
            loadHostTypeComboBox();
            setInitialAlias();
        }
        // Add button pressed
        else if ( e.getSource() == m_AddButton )
        {
        	if ( !isValidHostPortIdentifier() )
            	return;
        	
            new BackgroundTaskAdapter( getOwner(), m_Facade )
            {
                public void performOp()
                    throws ManagementOperationFailedException
                {
            		m_Facade.createHostPort( 
            			m_HostPortIdentifier, 
            			m_AliasTextField.getText().trim(), 
            			((HostValuesIndex)
                            m_HostTypeComboBox.getSelectedItem()).
                            getIndex(),
            			m_HostInfo 
            			);
                }
                
                public void passwordCancel() 
                {
                }

                public void success()
                {
               	 close();
                }
            }.start();
        }
        else
        {
            super.actionPerformed( e );
        }
    
    }   /* actionPerformed( ActionEvent ) */

    /**
     * Handle item change events on combo boxes.
     */
    public void itemStateChanged( ItemEvent e )
    {
        // If the WWN combo box selection changed, only called when a 
        // new item is selected, e.getItem() is that item.
        if ( e.getSource() == m_WWNComboBox )
        {
            m_AddButton.setEnabled( isItemValid() );
        }
        // If any other change occured, we just have to consider what
        // the user typed in the combo box.  The combo box might contain
        // a valid item/selected WWN, but the editable field  might not be
        // correct.
        else
        {
            m_AddButton.setEnabled( isDataValid() );
        }
        
    }   /* itemStateChanged( e ) */

    /**
     * Determines and returns true of false, based 
     * on the selcted item in the combo & editable text field
    */
    public boolean isDataValid()
    {
        return 
        		( 
        				m_HostTypeComboBox.getSelectedIndex() != 0  &&
        				m_WWNComboBox.isDataValid()                 &&
        				m_AliasTextField.getText().trim().length() > 0 
				);
    
    }   /* isDataValid() */

    /**
     * Determines and returns true of false, based 
     * on the selcted item in the WWN combo box
     */
    public boolean isItemValid()
    {
        return ( 
        		( m_HostTypeComboBox.getSelectedIndex() != 0  )  &&
        		( m_WWNComboBox.isItemValid() )                  &&
        		( m_AliasTextField.getText().trim().length() > 0 )
        	   );
    
    }   /* isItemValid() */
	
	
    private void createContentPanel( boolean autoClose )
    {
    	GridBagConstraints gbc;

	    //  Create the content panel
    	ContentPanel contentPanel = new ContentPanel( autoClose );
        
        // Set the layout manager and background color
    	contentPanel.setLayout( new GridBagLayout() );
    	contentPanel.setOpaque( false );

        // Add the first note label
    	JLabel firstNote = new JLabel( Resource.getString( "HBA_ADD_NOTE" ) );
    	gbc = new GridBagConstraints();
    	gbc.gridx = 0;
    	gbc.gridy = 0;
    	gbc.weightx = 1.0;
    	gbc.weighty = 0.0;
    	gbc.gridwidth = GridBagConstraints.REMAINDER;
    	gbc.anchor = GridBagConstraints.NORTHWEST;
    	gbc.fill = GridBagConstraints.HORIZONTAL;
    	gbc.insets = new Insets( 0, 0, 12, 0 );
    	contentPanel.add( firstNote, gbc );
    	
    	// Add the select host label
    	Object args[] = new Object[1];
    	args[0] = m_HostInfo.getHostLabel();
    	JLabel selectHostLabel = new JLabel( 
    		MessageFormat.format( Resource.getString( 
    									"ADD_HOST_PORT_HOST_LABEL" 
    									), 
    									args
    				) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		contentPanel.add( selectHostLabel, gbc );
		
    	// Add the WWN label 
    	JLabel hostWWNameLabel = new JLabel( 
    								Resource.getString( 
    									"ADD_HOST_PORT_WWN" 
    									) 
    				);
		hostWWNameLabel.setDisplayedMnemonic( 
   							Resource.getChar( 
									"ADD_HOST_PORT_WWN_MNEMONIC" 
									) 
				);
    	gbc = new GridBagConstraints();
    	gbc.gridx = 0;
    	gbc.gridy = 2;
    	gbc.weightx = 0.0;
    	gbc.weighty = 0.0;
    	gbc.gridwidth = GridBagConstraints.REMAINDER;
    	gbc.anchor = GridBagConstraints.NORTHWEST;
    	gbc.fill = GridBagConstraints.NONE;
    	gbc.insets = new Insets( 12, 0, 6, 0 );
    	contentPanel.add( hostWWNameLabel, gbc );

        // Add the WWN combo box
        m_WWNComboBox = new HostPortWWNComboBox( m_Facade ); 
        m_WWNComboBox.setMaximumRowCount( 4 );
        m_WWNComboBox.loadData();
    	gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 0, 0, 0 );
        contentPanel.add( m_WWNComboBox, gbc );
        hostWWNameLabel.setLabelFor( m_WWNComboBox );
        
        // Add the refresh button
        m_RefreshButton = new JButton( 
        		Resource.getString( "REFRESH_BUTTON_TEXT" ) 
        		);
        m_RefreshButton.setMnemonic( 
           		Resource.getChar( "REFRESH_BUTTON_MNEMONIC" ) 
           	);
        m_RefreshButton.addActionListener( this );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 0, 12, 0, 0 );
        contentPanel.add( m_RefreshButton, gbc );
        
        // Add the host type dropdown
        JLabel hostTypeLabel = new JLabel( 
        							Resource.getString( 
        								"ADD_HOST_PORT_HOST_TYPE_OS" 
										) 
				);
        hostTypeLabel.setDisplayedMnemonic( 
        					Resource.getChar( 
        						"ADD_HOST_PORT_HOST_TYPE_OS_MNEMONIC" 
								) 
				);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 12, 0, 0, 0 );
        contentPanel.add( hostTypeLabel, gbc );
        
        // Add the host type combo box
        m_HostTypeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 6, 0, 0, 0 );
        contentPanel.add( m_HostTypeComboBox, gbc );
        hostTypeLabel.setLabelFor( m_HostTypeComboBox );
        
        // Add the alias label
        JLabel aliasLabel = new JLabel( 
        						Resource.getString( 
        							"ADD_HOST_PORT_ALIAS" 
									) 
				);
        aliasLabel.setDisplayedMnemonic( 
        					Resource.getChar( 
								"ADD_HOST_PORT_ALIAS_MNEMONIC" 
								) 
				);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 12, 0, 0, 0 );
        contentPanel.add( aliasLabel, gbc );
        
        // Add the alias text field
        m_AliasTextField = new JTextField();
        m_AliasTextField.setDocument( 
            new FixedLengthDocument( 
                30 
                ) 
                );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 6, 0, 0, 0 );
        contentPanel.add( m_AliasTextField, gbc );
        aliasLabel.setLabelFor( m_AliasTextField );
        
        // Load the host types into the host type combo box
        loadHostTypeComboBox();
        
        setInitialAlias();
        
        // Set the help string
        contentPanel.setHelpString( "hba_add" );
        
        setContentPanel( contentPanel );
        
    }	/* createContentPanel */
	
    /**
      * Loads the host type index values into the host type combo box.
      */
    private void loadHostTypeComboBox()
    {
        HostPortInfo hostPort = null;
    	int hostTypeIndex = -1;
    	int currentHostTypeComboItemIndex = -1;
    	
		HostValuesIndex [] hostValues = m_StorageArrayInfo.getHostValuesIndexes();
		
		if ( hostValues == null )
		{
			Trace.println( 
				79, 
				"HostNameAndTypeContentPanel - getHostValuesIndexes() " +
				"returned null"
				);
			return;
		}
		
		int numHostPorts = m_HostInfo.getChildCount( m_StorageArrayInfo );
    	
        // If this is an existing host, find out what its OS type is.  We use this
    	// information to initialize the combo box the first time this panel 
        // appears.
        if ( numHostPorts > 0 )
        {
        	hostPort = (HostPortInfo)m_HostInfo.getChild( m_StorageArrayInfo, 0 );

            if ( hostPort != null )
            {
        	    hostTypeIndex = hostPort.getHostPortTypeIndex();
            }
        }

        // The host type combo box should always be repopulated, since
        // any newly selected group/host in the tree would have invalidated
        // its contents.
		m_HostTypeComboBox.removeAllItems();

		// Add the first default item
        m_HostTypeComboBox.addItem( Resource.getString( "SELECT_FROM_LIST" ) );
		
		// Add each of the HostValuesIndex objects to the combo box.
		for ( int i = 0; i < hostValues.length; i++ )
		{
			m_HostTypeComboBox.addItem( hostValues[i] );
			
			// As we add each new item, we test it to see if it's the one we 
			// wish to be selected when it's all over and done.  Purpose 
			// served by two conditional phrases:
			// 1) If the item in question matches the desired host type index,
			// which will be -1 if the host has no host port to take it from. 
			// 2) If the selected item index was not also -1, indicating that
			// we previously found the right item. 
			if ( hostTypeIndex != -1 && 
				currentHostTypeComboItemIndex == -1 &&
				hostValues[i].getIndex() == hostTypeIndex )
			{
				// Always add one because of the default selection item
				currentHostTypeComboItemIndex = i + 1; 
			}
		}
		
		// Finally, select the correct index. 
		if ( currentHostTypeComboItemIndex != -1 )
		{
			m_HostTypeComboBox.setSelectedIndex( currentHostTypeComboItemIndex );
		}
    
	}   /* loadHostTypeComboBox() */
    
    
    /**
      * Set initial alias for host port.
      * Start with host label and append an integer to make a unique alias,
      * e.g. MyHost0, MyHost1, etc ... If that ends up to be too long, cut the
      * host label by one character per attempt.
      */
    private void setInitialAlias()
    {
        int hostPortNumber = 0;
        int hostPortCount = m_HostInfo.getChildCount( m_StorageArrayInfo );
        String initHostAlias = m_HostInfo.getHostLabel();

        while ( true )
        {
            String newAlias = initHostAlias + Integer.toString( hostPortNumber );

            if ( newAlias.length() > 30 )
            {
                initHostAlias = initHostAlias.substring( 0, initHostAlias.length() - 1 );
                newAlias = initHostAlias + Integer.toString( hostPortNumber );
            }
            
            boolean aliasExists = false;
            for ( int i= 0; i< hostPortCount; ++i )
            {
                HostPortInfo hostPort = ( HostPortInfo ) 
                										m_HostInfo.getChild( 
                										m_StorageArrayInfo, 
                										i 
                    									);
                if ( hostPort.getHostPortLabel().equals( newAlias ) )
                {
                    aliasExists = true;
                    break;
                }
            }
            if (aliasExists)
            {
                hostPortNumber++;
            }
            else
            {
                m_AliasTextField.setText( newAlias );
                break;
            }
        }

    }   // End of method setInitialAlias
    
    
    /**
      * Ensure that the host port identifier chosen (defined by the WWN combo box
      * selection) is valid, that is, the correct size, and that the alias is
      * a valid name.
      *
      * @return - true if the identifier is valid, else false 
      */
    private boolean isValidHostPortIdentifier()
    {
        Object  args []    = new Object[1];
        
        try
        {
            m_HostPortIdentifier = Convert.toBin( 
            							m_WWNComboBox.getSelectedItem().toString(), 8
            							);
        }
        catch ( NumberFormatException nfe )
        {
            args[0] = new Integer( 16 );
            
            MessageBox msgBox = new MessageBox(
                getOwner(), 
                SamResource.getGlobalString( "ERROR" ), 
                MessageFormat.format( 
                    SharedResource.getString( 
                        "CREATE_HOST_PORT_INVALID_IDENTIFIER" 
                        ), 
                    args 
                    ),
                18,
                4,
                10
                );
            msgBox.setVisible( true );
            
            return false;
        }
        
        // Check for a valid host port name.
        if ( !Utilities.isNameValid( m_AliasTextField.getText().trim() ) )
        { 
            MessageBox msgBox = new MessageBox(
                getOwner(), 
                SharedResource.getString( "INVALID_NAME_ERROR" ),
                SharedResource.getString( "INVALID_NAME" ),
                18,
                4,
                10
                );
            msgBox.setVisible( true );
            
            return false;
            
        }	/* if */
        
        return true;
	}

}   /* public class AddHostPortDialogPanel */
