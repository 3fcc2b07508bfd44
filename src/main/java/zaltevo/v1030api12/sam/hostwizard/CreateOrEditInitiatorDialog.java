package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 *  The dialog for defining a new initiator or editing an
 *  existing one.
 */
public abstract class CreateOrEditInitiatorDialog extends ParentModalDialog
				implements ActionListener, UserInterfaceConstants{

	private static final int TEXT_FIELD_WIDTH = 300;
	
	private boolean m_NewInitiator = false;
	private boolean m_ManualEntry = false;
	private SelectedInitiatorsTableModel m_TableModel;
	
	
	private JTextField m_LabelTextField;
	private JButton m_ButtonAdd;
	private JButton m_ButtonCancel;
	
	
	private JButton m_ButtonOK;
	private JTextField m_NameTextField;
	 
	/**
	 * Constructor.
	 *
	 * @param parent A parent dialog.
	 * @param title the dialog title
	 * @param tabel the table to contain the new ports successfully added
	 * @param label the initiators' labels imported from a file
	 */
	public CreateOrEditInitiatorDialog(Window parent, String title, SelectedInitiatorsTableModel table, String label){
		this(parent,true,true,table,title);
		
		m_GenericInitiator = new GenericInitiator("", "", new Boolean(true));
		m_SavedGenericInitiator = new GenericInitiator("","", new Boolean(true));
		m_LabelTextField.setText(label);
	}

	/**
	 * Constructor.
	 *
	 * @param parent A parent dialog.
	 * @param title the dialog title
	 * @param initiator the initiator to be edited
	 * @param tabel the table to contain the new ports successfully added
	 */
	public CreateOrEditInitiatorDialog(Window parent, String title, GenericInitiator initiator, SelectedInitiatorsTableModel table){
		this(parent, initiator.isUserDefined().booleanValue(), false, table, title);
		
		m_GenericInitiator = initiator;
		m_SavedGenericInitiator = new GenericInitiator(initiator);
		m_NameTextField.setText(m_GenericInitiator.getName());
		m_LabelTextField.setText(m_GenericInitiator.getLabel());
	}

	
	/**
	 * Private Constructor.
	 *
	 * @param parent A parent dialog.
	 */
	private CreateOrEditInitiatorDialog(Window parent, boolean manualEntry, boolean newInitiator, SelectedInitiatorsTableModel table, String title) {
		super(parent);
		m_ManualEntry = manualEntry;
		m_NewInitiator = newInitiator;
		m_TableModel = table;
		setTitle(title);

		initComponents();
		setDialogSize();

		enableDisableButtons();

		// if in edit mode, set default to 'OK' else set to 'ADD'
		if(m_NewInitiator)
			getRootPane().setDefaultButton(m_ButtonAdd);
		else
			getRootPane().setDefaultButton(m_ButtonOK);					  
	}
	
	
	
	/**
	 * Invoked when an action occurs. <P>
	 *
	 * @param event the action event that occurred.
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		
		
		
		// the user has pressed the OK button in 'edit' mode
		
		if (source == m_ButtonOK) {
			//  save the initiator
			updateInitiator();
			
			//  quick check the initiator	
			if (!checkInitiator()) {
				resetInitiator();		
				return;  
			}
			
						
			// attempt to update the table
			if(!m_TableModel.updateInitiator(m_GenericInitiator)) {		
			
				//  a duplicate has been detected
				launchDuplicateInitiatorDialog();  //  duplicate initiator dialog
				resetInitiator();
				return;
			}
			
			closeWindow();				
		}
			
		// the user has pressed the 'ADD' button in 'new' mode
		else if (source == m_ButtonAdd) {
			//  save the initiator
			updateInitiator();
			
			//  quick check the initiator	
			if (!checkInitiator()) {
				resetInitiator();		
				return;  
			}
			
			//  check if port is unique and attempt to add the initiator to the table
			if (!checkForUniqueInitiator() || !m_TableModel.addInitiator(m_GenericInitiator)){
				//  a duplicate has been detected
				launchDuplicateInitiatorDialog();  //  duplicate initiator dialog
				resetInitiator();
				return;
			}
			
			closeWindow();
		}
		
		// the user has pressed the CANCEL button										
		else if (source == m_ButtonCancel) {
			resetInitiator();
			closeWindow();
		}
	}
					 
	
	GenericInitiator getGenericInitiator(){
		return m_GenericInitiator;
	}
	
	/**
	 * @return True if the initiatorID input is unique and false otherwise.
	 */
	abstract boolean checkForUniqueInitiator();

	/*
	 * @return True if the initiator input is valid.
	 */
	abstract boolean checkInitiator();	

	/**
	 * Launches the Duplicate Initiator Dialog.
	 */
	abstract void launchDuplicateInitiatorDialog();

	abstract int getInitiatorNameMaxLength();

	abstract JLabel getInitiatorLabelTextFieldLabel();

	abstract JLabel getInitiatorNameTextFieldLabel();

	abstract String getInstructionalTextForCreate();

	abstract String getInstructionalTextForEdit();

	abstract boolean allowCommitAction(String initiatorName, String initiatorLabel);

	/**
	 * Enables/disables the add/ok button based on the current user input.
	 */
	void enableDisableButtons() {
		boolean enabled = false;
		
		if(allowCommitAction(m_NameTextField.getText().trim(), m_LabelTextField.getText().trim())) {
			enabled = true;
		}
		m_ButtonOK.setEnabled(enabled);
		m_ButtonAdd.setEnabled(enabled);
	}
		   
		  
	/**
	 * Set the dialog size.
	 */
	private void setDialogSize(){
		pack();
		setSize(getPreferredSize());
	}

	private GenericInitiator m_GenericInitiator;
	private GenericInitiator m_SavedGenericInitiator;

	/**
	 * Updates the generic initiator.
	 */
	private void updateInitiator() {
		m_GenericInitiator.setName(m_NameTextField.getText().trim());		
		m_GenericInitiator.setLabel(m_LabelTextField.getText().trim());		
	}


	/**
	 * Resets the generic initiator.
	 */
	private void resetInitiator() {
		m_GenericInitiator.setName(m_SavedGenericInitiator.getName());		
		m_GenericInitiator.setLabel(m_SavedGenericInitiator.getLabel());		
	}

	/**
	 * Place new port GUI objects on the dialog.
	 */
	private void initComponents() {
		JLabel labelTextFieldLabel = getInitiatorLabelTextFieldLabel();
		JLabel nameTextFieldLabel = getInitiatorNameTextFieldLabel();
		
		FieldCaretListener caretListener = new FieldCaretListener();
		GridBagConstraints constraints;		
		JPanel buttonPanel;
		TextAreaNoFocus textArea = new TextAreaNoFocus();
		
		m_NameTextField = new JTextField(new FixedLengthDocument(getInitiatorNameMaxLength()), "", 0);
		m_LabelTextField = new JTextField(new FixedLengthDocument(30), "", 0);
		buttonPanel = new JPanel();
		m_ButtonAdd = new JButton();									
		m_ButtonOK = new JButton();								
		m_ButtonCancel = new JButton();
		JPanel dummyPanel = new JPanel();		
		
		// layout managers
		getContentPane().setLayout(new GridBagLayout());
		
		// introductory text area
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		if (m_NewInitiator){
			textArea.setText(getInstructionalTextForCreate());
		}else{
			textArea.setText(getInstructionalTextForEdit());
		}
		textArea.setBackground(getContentPane().getBackground());
		
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(12, 12, 0, 12);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1.0;
		
		getContentPane().add(textArea, constraints);

		// label for the initiator field
		nameTextFieldLabel.setLabelFor(m_NameTextField);
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.insets = new Insets(12, 12, 6, 12);
		constraints.anchor = GridBagConstraints.WEST;		
		getContentPane().add(nameTextFieldLabel, constraints);

		// text field for initiator field
		m_NameTextField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, m_NameTextField.getPreferredSize().height));
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 12, 0, 12);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;		
		getContentPane().add(m_NameTextField, constraints);
		
		if(!m_ManualEntry) {
			m_NameTextField.setEnabled(false);
			m_LabelTextField.requestFocus();					   
		}

		else {
			m_NameTextField.addCaretListener(caretListener);
			m_NameTextField.requestFocus();	   
		}		

		// label for the label field
		labelTextFieldLabel.setLabelFor(m_LabelTextField);			
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.insets = new Insets(12, 12, 0, 12);
		constraints.anchor = GridBagConstraints.WEST;
		getContentPane().add(labelTextFieldLabel, constraints);

		// text field for port label field
		m_LabelTextField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, m_LabelTextField.getPreferredSize().height));

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.insets = new Insets(6, 12, 0, 12);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		m_LabelTextField.addCaretListener(caretListener);
		getContentPane().add(m_LabelTextField, constraints);
		
		// button panel
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 18, 6));
		
		// new initiator mode, add 'ADD' button
		if(m_NewInitiator) {
			m_ButtonAdd.setMnemonic(Resource.getChar("NEW_INITIATOR_BUTTON_ADD_MNEMONIC"));
			m_ButtonAdd.setText(Resource.getString("NEW_INITIATOR_BUTTON_ADD"));
			m_ButtonAdd.addActionListener(this);			
			buttonPanel.add(m_ButtonAdd);
		}
		
		// edit mode, add 'OK' button
		else {
			m_ButtonOK.setText(Resource.getString("NEW_INITIATOR_BUTTON_OK"));
			m_ButtonOK.addActionListener(this);
			buttonPanel.add(m_ButtonOK);
		}
		
		//  add the cancel button 
		m_ButtonCancel.setText(Resource.getString("NEW_INITIATOR_BUTTON_CANCEL"));
		m_ButtonCancel.addActionListener(this);			
		buttonPanel.add(m_ButtonCancel);		
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(18, 12, 0, 12);
		constraints.anchor = GridBagConstraints.WEST;		
		getContentPane().add(buttonPanel, constraints);
		
		// dummy panel
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.BOTH;		
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;		
		getContentPane().add(dummyPanel, constraints);
	}  
	
	
	 /**
	  *  Class that listens to caret events and updates the state of the
	  *  add / ok buttons.
	  */
	 
	 class FieldCaretListener implements CaretListener {
		
		 /**
		  *  This method is invoked each time a caret is in any of the text fields
		  */
		 
		 public void caretUpdate(CaretEvent evt) {
			enableDisableButtons();
		 }
	}
}
