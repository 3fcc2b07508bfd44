package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.Utilities;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Provides an interface for either adding a new HBA port to the list or 
 * updating an HBA port in the list of selected ports.
 */
public class NewHbaPortDialog extends ParentModalDialog implements ActionListener
{
	/** Maximum size of an HBA port Alias */
	private static int PORT_ALIAS_SIZE = 30;
	
	/** Maximum size of an HBA port identifier */
	private static int HOST_PORT_NAME_SIZE = 16;

	/** Flag used to decide whether or not we're adding a port or updating an existing one. */
	private boolean m_NewPort = false;
	
	/** Flags indicating whether this is a manual entry */
	private boolean m_ManualEntry = false;
	
	/** Table model for the table of selected ports */
	private SelectedPortTableModel m_TableModel;

	/** List model for the list of unselected ports */
	private ListModel m_ListModel;
	
	/** Textfield where the user types the port alias */
	private JTextField m_Alias;
	
	/** Button to select an add the port to the list  */
	private JButton m_ButtonAdd;
	
	/** Button to cancel */
	private JButton m_ButtonCancel;
	
	/** Button to update the HBA port */
	private JButton m_ButtonOK;
		
	/** Textfield where the user types the port identifier */
	private JTextField m_PortName;

	/** HbaPortIdentifier representing the data being modified/entered */
	HbaPortIdentifier m_PortIdentifier;
	
	/** StorageArrayFacade to get HBA identifier data if needed. */
	StorageArrayFacade m_Facade;
	
	/** flag indicates HBA is not a duplicate */ 
	boolean m_Unique = true;
		
	/** The alias that user specifies */
	private String m_UntrimmedAlias;

	
	/**
	 * Constructor.
	 * 
	 * @param parent The parent window.
	 * @param title  The title for the dialog.
	 * @param tableModel The SelectedPortTableModel that the new or updated port is to be put into.
	 * @param listModel The listmodel of unselected ports
	 */
	public NewHbaPortDialog(Window parent, String title, SelectedPortTableModel tableModel, ListModel listModel)
	{
		super(parent);
		
		//assume using manual entry if this constructor is use
		m_ManualEntry = true;

		// Setup new port flag
		m_NewPort = true;
		
		// Setup the table model
		m_TableModel = tableModel;
		m_ListModel = listModel;
		
		//this must be CreateHostWizard 
		m_Facade = ((CreateHostWizard) parent).getStorageArrayFacade();
		
		// Setup empty port identifier
		m_PortIdentifier = new HbaPortIdentifier("", "", new Boolean(true));
		
		m_UntrimmedAlias = "";
		
		setTitle(title);

		// Create components
		initComponents();
		
		// Setup initial size
		setDialogSize();

        // Initial buttons
        enableDisableButtons();
		
		// Setup the default button (if we're adding, then the add button, if updating then the 
		// OK button).
		if(m_NewPort)
		{
			getRootPane().setDefaultButton(m_ButtonAdd);
		}
		else
		{
			getRootPane().setDefaultButton(m_ButtonOK);
		}
	}

	/**
	 * Constructor.
	 * 
	 * @param parent The parent window.
	 * @param title  The title for the dialog.
	 * @param hbaPortIdentifier the HbaPortIdentifier that this dialog is to display/edit.
	 * @param tableModel The SelectedPortTableModel that the new or updated port is to be put into.
	 */
	public NewHbaPortDialog(Window parent, String title, HbaPortIdentifier hbaPortIdentifier, SelectedPortTableModel tableModel)
	{
		super(parent);
		
		m_ManualEntry = hbaPortIdentifier.getIsManual();
				
		// Setup the table model
		m_TableModel = tableModel;
		
		// Setup the port identifier being edited
		m_PortIdentifier = hbaPortIdentifier;
		
		setTitle(title);

		// Create components
		initComponents();
		
		// Initialize Port Identifier value
		m_PortName.setText(hbaPortIdentifier.getName());
		
		// Initialize Port Alias value
		m_Alias.setText(hbaPortIdentifier.getAlias());
		m_UntrimmedAlias = hbaPortIdentifier.getAlias();
		
		// Setup initial size
		setDialogSize();

        // Initial buttons
        enableDisableButtons();
		
		// Setup the default button (if we're adding, then the add button, if updating then the 
		// OK button).
		if(m_NewPort)
		{
			getRootPane().setDefaultButton(m_ButtonAdd);
		}
		else
		{
			getRootPane().setDefaultButton(m_ButtonOK);
		}
		
	}

	/**
	 * Set the dialog size.
	 */
	private void setDialogSize()
	{
		pack();
        setSize(getPreferredSize());
	}
	
	/**
     * Handle event fired when the buttons are activated
     * @param e action event
     */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		
		if(source == m_ButtonOK)
		{
			//check port identifier and alias, abort if case of error
			updatePortIdentifier();
			if (!checkPortIdentifier())
			{
				return;
			}
			
			// Update port identifer if possible
			if(!m_TableModel.updatePort(m_PortIdentifier))
			{
				launchDuplicatePortDialog();
			}
			else
			{
				// Close the dialog
				closeWindow();
			}
		}
		else if(source == m_ButtonAdd)
		{
			//check port identifier and alias, abort if case of error
			updatePortIdentifier();
			if (!checkPortIdentifier())
			{
				return;
			}
			
			if(!checkForDuplicatePort() || !m_TableModel.addPortToList(m_PortIdentifier))
			{
				launchDuplicatePortDialog();
			}
			else
			{
				// Close the dialog
				closeWindow();
			}
		}
		else if(source == m_ButtonCancel)
		{
			// Close the dialog
			closeWindow();
		}
	}	
	
	
	/**
	 * Check for duplicate port in either the selected list or the possible port list.
	 * 
	 * @return true if no duplicate, else false.
	 */
	private boolean checkForDuplicatePort()
	{
		m_Unique = true;

		Thread t = new BackgroundTaskAdapter(this,m_Facade){ 
			//List of host ports already defined on the storage array.
			HostPortInfo[] hostPorts = null;
			
			public void performOp() throws Exception { 
				hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
				for(int i = 0; i < hostPorts.length; i++){
					if(m_PortIdentifier.getName().equals(hostPorts[i].getHostPortIdentifierNoSpace())){
						//port already defined
						m_Unique = false;
						break;
					}
				}
		    }
			public void passwordCancel(){}
		};
		t.start();
		// look in selected configuration
		for(int iport = 0; iport < m_ListModel.getSize(); iport++)
		{
			HbaPortIdentifier hbaPort = (HbaPortIdentifier) m_ListModel.getElementAt(iport);
			if(m_PortIdentifier.getName().equals(hbaPort.getName()))
			{
				// Duplicate found, unavailable
				m_Unique = false;
				break;
			}
		}
		try
        {
			t.join();
			
		}
        catch(InterruptedException e2){}
		return m_Unique;
	}
	

	
	/**
	 * check HBA port identifier (host port name) for validity, dialog issued in case of error
	 * @return true if ok, false otherwise 
	 */
	private boolean checkPortIdentifier()
	{
		Object[] args = new Object[1];

		
		//check required field
		// check alias as well, untrimmed alias would be empty if user enters only spaces 
		if (m_UntrimmedAlias.length() == 0 || m_PortIdentifier.getName().length() != HOST_PORT_NAME_SIZE)
		{
			return false;
		}
		
		//check HBA identifier string
        try
        {
        	new java.math.BigInteger(m_PortIdentifier.getName(), 16);
        }
        catch (Exception e)
        {
        	//issue dialog, user needs to correct issue
			 args[0] = String.valueOf(HOST_PORT_NAME_SIZE);
             new MessageBox(this, Resource.getString("ERROR"), java.text.MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), args),
            		 		 18, 4, 10).setVisible(true);
        	return false;
        }
        
        //check name for valid characters
        if((Utilities.isNameValid(m_PortIdentifier.getAlias()) == false) ||
			m_PortIdentifier.getAlias().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
        {
        	new MessageBox(this, SharedResource.getString("INVALID_NAME_ERROR"),
                    SharedResource.getString("INVALID_NAME"),
                    18,
                    4,
                    11).setVisible(true);
        	return false;
        }
        
		return true;
		
	}
	
	/**
	 * Display a dialog indicating that the port is a duplicate.
	 * 
	 */
	private void launchDuplicatePortDialog()
	{
		new MessageBox(this, 
                Resource.getString("ERROR"),
                Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
		                                2, 4, 10).setVisible(true);
	}

	
	/**
	 * Update the port identifier with data from the controls.
	 */
	private void updatePortIdentifier()
	{
		m_PortIdentifier.setName(m_PortName.getText()); 
		m_UntrimmedAlias = m_Alias.getText();
		m_PortIdentifier.setAlias(m_UntrimmedAlias.trim());
	}
	
	/**
	 * Enable/disable buttons
	 *
	 */
    private void enableDisableButtons()
    {
    	boolean enabled = false;
    	if(m_PortName.getText().length() == HOST_PORT_NAME_SIZE)
    	{
    		enabled = true;
    	}
    	if(m_Alias.getText().length() == 0)
    	{
    		enabled = false;
    	}
    	m_ButtonOK.setEnabled(enabled);
    	m_ButtonAdd.setEnabled(enabled);
    }

	
	   /**
     * Initialize the components for display
     */
    private void initComponents ()
    {
		// listeners to field caret changes 
	    FieldCaretListener caretListener = new FieldCaretListener();
		
        // Content Pane
        TextAreaNoFocus descriptionArea = new zaltevo.v0912api03.shared.TextAreaNoFocus();

        JLabel hostPortLabel = new javax.swing.JLabel();
        // define name sized to HOST_PORT_NAME_SIZE
        m_PortName = new javax.swing.JTextField(new FixedLengthDocument(HOST_PORT_NAME_SIZE), "", 0);
        JLabel portAliasLabel = new javax.swing.JLabel();
        m_Alias = new javax.swing.JTextField(new FixedLengthDocument(PORT_ALIAS_SIZE), "", 0);
        JPanel buttonPanel = new javax.swing.JPanel();
        m_ButtonAdd = new javax.swing.JButton();
        m_ButtonOK = new javax.swing.JButton();
        m_ButtonCancel = new javax.swing.JButton();
        JPanel glue = new javax.swing.JPanel();

        getContentPane().setLayout(new java.awt.GridBagLayout());
        
        descriptionArea.setBackground(getBackground());
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        if (m_NewPort)
        {
        	descriptionArea.setText(Resource.getString("NEW_HBA_INTRO_TEXT"));
        }
        else
        {
            descriptionArea.setText(Resource.getString("NEW_HBA_INTROB_TEXT"));
        }
        
        descriptionArea.setBackground(getContentPane().getBackground());
        descriptionArea.setFont(getFont());
        descriptionArea.setSize(descriptionArea.getPreferredSize());
        
        
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(12, 12, 12, 12);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        getContentPane().add(descriptionArea, gridBagConstraints1);

        hostPortLabel.setDisplayedMnemonic(Resource.getChar("NEW_HBA_PORT_LABEL_MNEMONIC"));
        hostPortLabel.setLabelFor(m_PortName);
        hostPortLabel.setText(Resource.getString("NEW_HBA_PORT_LABEL"));
        
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.insets = new java.awt.Insets(6, 12, 6, 12);
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(hostPortLabel, gridBagConstraints2);
        
        m_PortName.setSize(m_PortName.getPreferredSize());
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(0, 12, 0, 200);
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(m_PortName, gridBagConstraints3);
        
        if(!m_ManualEntry)
        {
        	// grey out the field -- will be disabled
        	m_PortName.setEnabled(false);
        	
        	// give focus to Alias
        	m_Alias.requestFocus();
        }
        else
        {
        	// Manual Entry-- field will be enabled
        	// Add listener to update buttons as the name changes, requestFocus
            m_PortName.addCaretListener(caretListener);
            m_PortName.requestFocus();
        }
     
        portAliasLabel.setDisplayedMnemonic(Resource.getChar("NEW_HBA_PORT_ALIAS_MNEMONIC"));
        portAliasLabel.setLabelFor(m_Alias);
        portAliasLabel.setText(Resource.getString("NEW_HBA_PORT_ALIAS"));
        
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.insets = new java.awt.Insets(18, 12, 0, 12);
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(portAliasLabel, gridBagConstraints4);
        
        m_Alias.setColumns(30);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
 
        gridBagConstraints5.insets = new java.awt.Insets(6, 12, 0, 200);
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        
         // Ensure buttons reset based on change in field caret location
        m_Alias.addCaretListener(caretListener);

        getContentPane().add(m_Alias, gridBagConstraints5);

        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 12, 6));

        if(m_NewPort)
        {
			m_ButtonAdd.setMnemonic(Resource.getChar("NEW_HBA_BUTTON_ADD_MNEMONIC"));

			m_ButtonAdd.setText(Resource.getString("NEW_HBA_BUTTON_ADD"));
         	m_ButtonAdd.addActionListener(this);
			buttonPanel.add(m_ButtonAdd);
        }
        else
        {
			m_ButtonOK.setText(Resource.getString("NEW_HBA_BUTTON_OK"));
         	m_ButtonOK.addActionListener(this);
			buttonPanel.add(m_ButtonOK);
        }
        
        m_ButtonCancel.setText(Resource.getString("NEW_HBA_BUTTON_CANCEL"));        
        m_ButtonCancel.addActionListener(this);
		buttonPanel.add(m_ButtonCancel);

        
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new java.awt.Insets(24, 12, 0, 12);
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(buttonPanel, gridBagConstraints6);

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.weighty = 1.0;
        getContentPane().add(glue, gridBagConstraints7);

     }   


    class FieldCaretListener implements CaretListener
    {
    	public FieldCaretListener()
    	{
    		
    	}
    	
    	public void caretUpdate(CaretEvent e)
    	{
    		enableDisableButtons();
    	}
    }
}
