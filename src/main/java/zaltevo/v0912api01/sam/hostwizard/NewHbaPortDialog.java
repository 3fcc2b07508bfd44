package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.Utilities;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Dialog window that allows user to enter a HBA port wwid and alias
 */
public class NewHbaPortDialog extends ParentModalDialog implements ActionListener
{
	private static int PORT_ALIAS_SIZE = 30;
	private static int HOST_PORT_NAME_SIZE=16;

	private boolean m_NewPort = false;
    private boolean m_ManualEntry = false;
	private SelectedPortTableModel m_TableModel;
	private ListModel m_ListModel;

	private JTextField m_Alias;
	private JButton    m_ButtonAdd;
	private JButton m_ButtonCancel;
	private JButton m_ButtonOK;
	private JTextField m_PortName;
	HbaPortIdentifier m_PortIdentifier;
    StorageArrayFacade m_Facade;
	boolean m_Unique = true;
	private String m_UntrimmedAlias;


	/**
	 * Constructor
	 */
	public NewHbaPortDialog(Window frame, String title, SelectedPortTableModel tableModel, ListModel listModel)
	{
		super(frame);
		m_ManualEntry = true;
		m_NewPort = true;
		m_TableModel = tableModel;
		m_ListModel = listModel;
		m_Facade = ((CreateHostWizard)frame).getStorageArrayFacade();

		m_PortIdentifier = new HbaPortIdentifier("", "", new Boolean(true));
		m_UntrimmedAlias = "";

		setTitle(title);
		initComponents();
		setDialogSize();
		enableDisableButtons();

		if (m_NewPort)
			getRootPane().setDefaultButton(m_ButtonAdd);
		else
			getRootPane().setDefaultButton(m_ButtonOK);
	}

	/**
	 * Constructor
	 */
	public NewHbaPortDialog(Window frame, String title, HbaPortIdentifier portIdentifier, SelectedPortTableModel tableModel)
	{
		super(frame);
		m_ManualEntry = portIdentifier.getIsManual();
		m_TableModel = tableModel;
		m_PortIdentifier = portIdentifier;

		setTitle(title);
		initComponents();


		m_PortName.setText(portIdentifier.getName());
		m_Alias.setText(portIdentifier.getAlias());
		m_UntrimmedAlias = portIdentifier.getAlias();

		setDialogSize();
		enableDisableButtons();

		if (m_NewPort)
			getRootPane().setDefaultButton(m_ButtonAdd);
		else
			getRootPane().setDefaultButton(m_ButtonOK);
	}

	/**
	 * Resizes the dialog
	 */
	private void setDialogSize()
	{
		pack();

		Dimension  dim = getPreferredSize();
		setSize(dim);

	}


	//***************************************************************************************
	// ACTION METHODS
	//***************************************************************************************

	/**
	 * Determines what occurs when a GUI component action is performed
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();


		//********************************************************
		// Change - selecting and editing a port
		if (source == m_ButtonOK)
		{
			// Parse out whitespace and put info into the port identifier
			updatePortIdentifier();

			// Check to make sure it's not a bogus port
			if(!checkPortIdentifier()){
			    return;
			}

			// If the change is successful, it is placed in the table
			// and the dialog closes
			// Otherwise, put up dialog explaining that is is a duplicate
			if (m_TableModel.updatePort(m_PortIdentifier))
			{
				closeWindow();
			}
			else
			{
				launchDuplicatePortDialog();
			}

		}

		//********************************************************
		// Add - either new or selecting from list
		else if (source == m_ButtonAdd)
		{
            // Parse out whitespace and put info into the port identifier
            updatePortIdentifier();

            // Check to make sure it's not a bogus port
            if(!checkPortIdentifier()){
                return;
            }

			// If the add is successful, it is placed in the table
			// and the dialog closes
			// Also check for duplicate in list
			if (checkForDuplicatePort() && m_TableModel.addPortToList(m_PortIdentifier))
			{
				closeWindow();
			}
			else
			{
				launchDuplicatePortDialog();
			}
		}

		//********************************************************
		// Cancel button
		else if (source == m_ButtonCancel)
		{
			closeWindow();
		}
	}


	/**
	 * Check if the port selected or entered has already been added to the table
	 * We have to check both the table and the default host group port list
	 * Sets the m_Unique member variable
	 */
	private boolean checkForDuplicatePort()
	{
		// Flag for unique ports
		m_Unique = true;
		
		// Launch a thread to check the host port list
		Thread thread = new DuplicatePortChecker(this, this, m_Facade);
		thread.start();
		
		// Check the table first
		for (int i=0; i<m_ListModel.getSize(); i++)
		{
			HbaPortIdentifier portIdentifier = (HbaPortIdentifier) m_ListModel.getElementAt(i);

			// This is a duplicate port
			if (m_PortIdentifier.getName().equals(portIdentifier.getName()))
			{
				m_Unique = false;
				break;
			}
		}
		
		// Wait for thread to complete
		try{
		    thread.join();
		}catch(InterruptedException e){}

		return m_Unique;
	}
	
    /**
     * Check to make sure data is valid format
     * 
     * @return boolean of whether the port identifier is a valid string
     */
    private boolean checkPortIdentifier()
    {
    		Object[] msgArgs = new Object[1];
    		
    		if((m_UntrimmedAlias.length() != 0) && (m_PortIdentifier.getName().length() == HOST_PORT_NAME_SIZE)){
    		    // Check if its a hex number
    			try{
    			    BigInteger bi = new BigInteger(m_PortIdentifier.getName(), 16);
    			}
    			catch(Exception e){
    				
    				msgArgs[0] = String.valueOf(HOST_PORT_NAME_SIZE);
    				new MessageBox(this,Resource.getString("ERROR"), 
    					MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), msgArgs),
    					               18, 4, 10).setVisible(true);
    					return false;					
    			}

    			// Check alias
    			if(Utilities.isNameValid(m_PortIdentifier.getAlias()) && 
    					!m_PortIdentifier.getAlias().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"))){
    			    return true;
    			}else{				
    			    new MessageBox(this,SharedResource.getString("INVALID_NAME_ERROR"), 
    								SharedResource.getString("INVALID_NAME"),
    							   18, 4, 11).setVisible(true);
    			    return false;
    			
    			}
    		}
    		
    		return false;
    }

	/**
	 * Launch a dialog that indicates that this port has already been added
	 */
	private void launchDuplicatePortDialog()
	{
		MessageBox msgBox = new MessageBox(this,
		                                 Resource.getString("ERROR"),
		                                 Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
		                                 2,
		                                 4,
		                                 10);

	    msgBox.setVisible(true);
	}


	/**
	 * Parse out whitespace and put info into the port identifier
	 */
	private void updatePortIdentifier()
	{
		m_PortIdentifier.setName(m_PortName.getText());
		m_UntrimmedAlias = m_Alias.getText();
		String portDescripton = m_UntrimmedAlias;
		portDescripton = portDescripton.trim();
		m_PortIdentifier.setAlias(portDescripton);
	}



	/**
	 * Enables or disables the Add and OK buttons according to the info in the
	 * text fields.
	 */
	private void enableDisableButtons()
	{
		boolean addButtonEnabled = false;

		// The port name must be complete and an alias must be entered
		if (m_PortName.getText().length() == HOST_PORT_NAME_SIZE)
			addButtonEnabled = true;

		if (m_Alias.getText().length() == 0)
			addButtonEnabled = false;

		m_ButtonOK.setEnabled(addButtonEnabled);
		m_ButtonAdd.setEnabled(addButtonEnabled);
	}

	//***************************************************************************************
	// INITIALIZATION
	//***************************************************************************************


	private void initComponents()
	{
	    //*******************************************************************************
		// Caret listener that updates the button states
		FieldCaretListener caretListener = new FieldCaretListener();


		//********************************************************************************
		// Entry panel instructions
		TextAreaNoFocus guideLabel = new TextAreaNoFocus();
		JLabel label = new JLabel();
		m_PortName = new JTextField(
			new FixedLengthDocument(HOST_PORT_NAME_SIZE), "", 0);
		JLabel descripLabel = new JLabel();
		m_Alias = new JTextField(
			new FixedLengthDocument(PORT_ALIAS_SIZE), "", 0);

        JPanel buttonPanel = new JPanel();
		m_ButtonAdd = new JButton();
		m_ButtonOK = new JButton();
		m_ButtonCancel = new JButton();

		JPanel mainGlue = new JPanel();

		getContentPane().setLayout(new GridBagLayout());

		//============================================================================
		// Guide Label
		guideLabel.setBackground(getBackground());
		guideLabel.setEditable(false);
		guideLabel.setLineWrap(true);
		if (m_NewPort)
			guideLabel.setText(Resource.getString("NEW_HBA_INTRO_TEXT"));
		else
			guideLabel.setText(Resource.getString("NEW_HBA_INTROB_TEXT"));

		guideLabel.setBackground(getContentPane().getBackground());
		guideLabel.setFont(this.getFont());
		guideLabel.setSize(guideLabel.getPreferredSize());

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(12, 12, 12, 12);
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 1.0;
		getContentPane().add(guideLabel, gridBagConstraints1);

		//============================================================================
        // Port name label
		label.setDisplayedMnemonic(Resource.getChar("NEW_HBA_PORT_LABEL_MNEMONIC"));
		label.setLabelFor(m_PortName);
        label.setText(Resource.getString("NEW_HBA_PORT_LABEL"));

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.insets = new Insets(6, 12, 6, 12);
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		getContentPane().add(label, gridBagConstraints6);

		m_PortName.setSize(m_PortName.getPreferredSize());
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.insets = new Insets(0, 12, 0, 200);
		gridBagConstraints7.anchor = GridBagConstraints.WEST;
		getContentPane().add(m_PortName, gridBagConstraints7);

		//============================================================================
		// Port was not entered manually: disable the port name field
		if (!m_ManualEntry)
		{
			m_PortName.setEnabled(false);
			m_Alias.requestFocus();                    // Focus on the next item
		}
		else
		{
			m_PortName.addCaretListener(caretListener);
			m_PortName.requestFocus();
		}

		//============================================================================
        // Alias info

		descripLabel.setDisplayedMnemonic(Resource.getChar("NEW_HBA_PORT_ALIAS_MNEMONIC"));
		descripLabel.setLabelFor(m_Alias);
        descripLabel.setText(Resource.getString("NEW_HBA_PORT_ALIAS"));

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.insets = new Insets(18, 12, 0, 12);
		gridBagConstraints9.anchor = GridBagConstraints.WEST;
		getContentPane().add(descripLabel, gridBagConstraints9);

		m_Alias.setColumns(30);
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.insets = new Insets(6, 12, 0, 200);
		gridBagConstraints10.anchor = GridBagConstraints.WEST;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		m_Alias.addCaretListener(caretListener);
		getContentPane().add(m_Alias, gridBagConstraints10);

        //============================================================================
		// Buttons

		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 12, 6));

		// Add button when user is entering a new port
		if (m_NewPort)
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

		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonConstraints.gridx = 0;
		buttonConstraints.fill  = GridBagConstraints.HORIZONTAL;
		buttonConstraints.insets = new Insets(24,12,0,12);
		buttonConstraints.anchor = GridBagConstraints.WEST;
		getContentPane().add(buttonPanel, buttonConstraints);

		//============================================================================
        // Glue panel to push everything up

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 1.0;
		getContentPane().add(mainGlue, gridBagConstraints3);

	}// end initComponents()


    //***************************************************************************************
    // INNER CLASSES
    //***************************************************************************************

    //**************************************************************
    //**************************************************************
    // Listener to determine if and when changes have been made
    //**************************************************************
    //**************************************************************
    class FieldCaretListener implements CaretListener
    {
	    public void caretUpdate(CaretEvent evt)
	    {
		    enableDisableButtons();
	    }
    }


}
