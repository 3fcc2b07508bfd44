package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.security.SecureRandom;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This is the dialog that allows the user to set or change the target CHAP secret.
 */
public class ISCSIChapSecretTargetDialog extends DialogPanel 
{
    /** The minimum characters for the CHAP secret */
    private static final int MINIMUM_CHARACTERS = 12;
    
    /** The maximum characters allowed in the CHAP secret */
    private static final int MAXIMUM_CHARACTERS = 57;
    
    /** The first character a user may enter (space); generated secrets start one after it */
    private static final int FIRST_ALLOWED_TO_USER = 32;
    private static final int FIRST_ALLOWED = 33;
    
    /** The last character allowed */
    private static final int LAST_ALLOWED = 126;
    
    /** The length that the CHAP secret is set to if we randomly generate one */
    private static final int GENERATED_LENGTH = 16;
    
    /** Number of columns of the secret text fields */
    private static final int FIELD_NUMBER_OF_COLUMNS = 40;
    
    /** The storage array facade for underlying access to model and raw model information */
    protected StorageArrayFacade m_StorageArrayFacade;

    /** Default text message if the fields do not match */
    protected String m_FieldMismatchString;

    /** Default text message for invalid characters */
    protected String m_InvalidCharactersString;

    /** Default text message for length error */
    protected String m_ErrorLengthString;

    /** The secret label string */
    protected String m_SecretLabelString;

    /** The secret label mnemonic */
    protected Character m_SecretMnemonic;
    
    protected String m_ConfirmationLabelString;
    
    protected Character m_ConfirmationMnemonic;
    
    /** The password field */
    protected JTextField m_CHAPSecretField;
    
    /** The password confirmation field */
    protected JTextField m_CHAPConfirmationField;
    
    /** The content panel */
    protected ContentPanel m_ContentPanel;

    /** The set password */
    protected String m_SetPassword = null;
    
    /** The button used to generate a random secret */
    private JButton m_GenerateRandomSecretButton;

    /**
     * Constructs a ISCSIChapSecretTargetDialog object
     * 
     * @param  storageArrayFacade
     *              the <code>StorageArrayFacade</code> object
     * @param hasUserDefinedCredentail
     *              tells me whether or not this is the first-time configuration (false) or reconfiguration (true)
     * @param helpBroker
     *              the help broker
     * @param isIndividualConfigure
     *              tells the content panel whether this is of individual configuration or wizard
     */
    public ISCSIChapSecretTargetDialog( 
    		StorageArrayFacade storageArrayFacade, 
    		boolean hasUserDefinedCredentail,
    		HelpBroker helpBroker,
    		boolean isIndividualConfigure) 
    {
        this(storageArrayFacade, hasUserDefinedCredentail, helpBroker, true, isIndividualConfigure);
    }

    /**
     * Constructs a ISCSIChapSecretTargetDialog object
     * 
     * @param  storageArrayFacade
     *             the <code>StorageArrayFacade</code> object
     * @param hasUserDefinedCredentail
     *              true if a secret is already set, so a placeholder text is shown
     * @param helpBroker
     *				the help broker used for the help button
     * @param useGenerateSecretButton
     *              true to show the button that generates a random secret
     * @param isIndividualConfigure
     *              tells the content panel whether this is of individual configuration or wizard
     */
    protected ISCSIChapSecretTargetDialog(
    		StorageArrayFacade storageArrayFacade, 
    		boolean hasUserDefinedCredentail,
    		HelpBroker helpBroker,
    		boolean useGenerateSecretButton, 
    		boolean isIndividualConfigure) 
    {
        // Initialize the Dialog panel
        super(2, isIndividualConfigure);

        // Store the facade
        m_StorageArrayFacade = storageArrayFacade;

        // Populate text strings
        populateSharedVariables();

        // Run the commit in the foreground
        setRunCommitInBackground(false);

        // Create the content panel
        m_ContentPanel = new ChapSecretContentPanel(this, isIndividualConfigure);
        m_ContentPanel.setOpaque(false);
        m_ContentPanel.setLayout(new GridBagLayout());

        // Create the required fields
        m_CHAPSecretField = new JTextField(new FixedLengthDocument(MAXIMUM_CHARACTERS), "", 0);
        m_CHAPConfirmationField = new JTextField(new FixedLengthDocument(MAXIMUM_CHARACTERS), "", 0);

        // Adjust this dialog accordingly
        m_CHAPSecretField.setColumns(FIELD_NUMBER_OF_COLUMNS);
        m_CHAPConfirmationField.setColumns(FIELD_NUMBER_OF_COLUMNS);

        // Create the 'generate random secret' button
        m_GenerateRandomSecretButton = new JButton(Resource.getString("ISCSI_CHAP_GENERATE_RANDOM_SECRET"));
        m_GenerateRandomSecretButton.setMnemonic(Resource.getChar("ISCSI_CHAP_GENERATE_RANDOM_SECRET_MNEMONIC"));   
        
        //just give the dialog the help button
    	this.addHelpButton(helpBroker);
    	this.m_ContentPanel.setHelpString("tools_iscsi_chap_details");  	

    	// Create the labels
        JLabel passwordLabel = new JLabel();
        JLabel passwordConfirmLabel = new JLabel();

        // Set them
        passwordConfirmLabel.setText(m_ConfirmationLabelString);
        if (m_ConfirmationMnemonic != null) 
        {
            passwordConfirmLabel.setDisplayedMnemonic(m_ConfirmationMnemonic.charValue());
        }
        Object[] arguments = new Object[] { new Integer(MINIMUM_CHARACTERS), new Integer(MAXIMUM_CHARACTERS)};
        passwordLabel.setText(MessageFormat.format(m_SecretLabelString, arguments));
        if (m_SecretMnemonic != null) 
        {
            passwordLabel.setDisplayedMnemonic(m_SecretMnemonic.charValue());
        }

        // Set the labels
        passwordConfirmLabel.setLabelFor(m_CHAPConfirmationField);
        passwordLabel.setLabelFor(m_CHAPSecretField);             
        
        //position the components
    	int row = 0;
    	
    	//
    	//the password label
    	//
    	GridBagConstraints passwordLabelConstraints = new GridBagConstraints();
    	passwordLabelConstraints.fill        = GridBagConstraints.HORIZONTAL;
    	passwordLabelConstraints.gridx       = 0;
    	passwordLabelConstraints.gridy       = row++;
    	passwordLabelConstraints.weightx     = 0;
    	passwordLabelConstraints.weighty     = 0.0;
    	passwordLabelConstraints.anchor      = GridBagConstraints.NORTHWEST;
    	passwordLabelConstraints.insets      = new Insets(0, 0, 6, 0);    
    	m_ContentPanel.add(passwordLabel, passwordLabelConstraints);

    	//
    	//the password text field
    	//
    	GridBagConstraints passwordFieldConstraints = new GridBagConstraints();
    	passwordFieldConstraints.fill        = GridBagConstraints.HORIZONTAL;
    	passwordFieldConstraints.gridx       = 0;
    	passwordFieldConstraints.gridy       = row++;
    	passwordFieldConstraints.weightx     = 1;
    	passwordFieldConstraints.weighty     = 0.0;
    	passwordFieldConstraints.anchor      = GridBagConstraints.NORTHWEST;
    	passwordFieldConstraints.insets      = new Insets(0, 0, 12, 0); 
    	m_ContentPanel.add(m_CHAPSecretField, passwordFieldConstraints);    	

    	//
    	//the password confirmation label
    	//
    	GridBagConstraints confirmationLabelConstraints = new GridBagConstraints();
    	confirmationLabelConstraints.fill        = GridBagConstraints.HORIZONTAL;
    	confirmationLabelConstraints.gridx       = 0;
    	confirmationLabelConstraints.gridy       = row++;
    	confirmationLabelConstraints.weightx     = 0;
    	confirmationLabelConstraints.weighty     = 0.0;
    	confirmationLabelConstraints.anchor      = GridBagConstraints.NORTHWEST;
    	confirmationLabelConstraints.insets      = new Insets(0, 0, 6, 0);    
    	m_ContentPanel.add(passwordConfirmLabel, confirmationLabelConstraints);

    	//
    	//the confirmation text field
    	//
    	GridBagConstraints confirmationFieldConstraints = new GridBagConstraints();
    	confirmationFieldConstraints.fill        = GridBagConstraints.HORIZONTAL;
    	confirmationFieldConstraints.gridx       = 0;
    	confirmationFieldConstraints.gridy       = row++;
    	confirmationFieldConstraints.weightx     = 1;
    	confirmationFieldConstraints.weighty     = 0.0;
    	confirmationFieldConstraints.anchor      = GridBagConstraints.NORTHWEST;
    	
    	//without the 'Generate Secret' button below, no bottom gap is needed
    	if (!useGenerateSecretButton)
    	{
        	confirmationFieldConstraints.insets      = new Insets(0, 0, 0, 0);  		
    	} else {
        	confirmationFieldConstraints.insets      = new Insets(0, 0, 12, 0); 
    	}
    	
    	m_ContentPanel.add(m_CHAPConfirmationField, confirmationFieldConstraints);        
    	
        // Check if there was a secret already set
        if (hasUserDefinedCredentail) 
        {
    		m_CHAPSecretField.setText(Resource.getString("ISCSI_CHAP_EXISTING_SECRET_TEXT"));
    		m_CHAPSecretField.addFocusListener( new ChapFocusAdapter(this) );
        }  
        
    	if (useGenerateSecretButton)
    	{
    		GridBagConstraints generateSecretButtonConstraints = new GridBagConstraints();
    		generateSecretButtonConstraints.fill      = GridBagConstraints.NONE;
    		generateSecretButtonConstraints.gridx       = 0;
    		generateSecretButtonConstraints.gridy       = row++;
    		generateSecretButtonConstraints.weightx     = 0;
    		generateSecretButtonConstraints.weighty     = 0.0;
    		generateSecretButtonConstraints.anchor      = GridBagConstraints.WEST;
    		generateSecretButtonConstraints.insets      = new Insets(0, 0, 0, 0);
    		m_ContentPanel.add(m_GenerateRandomSecretButton, generateSecretButtonConstraints);   
    		
            m_GenerateRandomSecretButton.addActionListener(this);    		
    	} 
        
        // Make cancel the default focus
        setDefaultFocus(CANCEL_LABEL);

        // Set properties for dialog and content panel
        setTitle(Resource.getString("ISCSI_CHAP_TARGET_TITLE"));
        setContentPanel(m_ContentPanel);
    }

    /**
     * Gets the result of this dialog.
     * @return <code>String</code>
     */
    public String getPassword() 
    {
        return m_SetPassword;
    }    

    protected void populateSharedVariables() 
    {
        m_FieldMismatchString = Resource.getString("ISCSI_CHAP_FIELD_MISMATCH_TARGET");
        m_InvalidCharactersString = Resource.getString("ISCSI_CHAP_INVALID_TARGET");
        m_ErrorLengthString = Resource.getString("ISCSI_CHAP_LENGTH_ERROR_TARGET");
        m_SecretLabelString = Resource.getString("ISCSI_CHAP_SECRET_LABAL_TARGET");
        m_SecretMnemonic = new Character(Resource.getChar("ISCSI_CHAP_SECRET_MNEMONIC_TARGET"));
        m_ConfirmationLabelString = Resource.getString("ISCSI_CHAP_CONFIRMATION_LABAL_TARGET");
        m_ConfirmationMnemonic = new Character(Resource.getChar("ISCSI_CHAP_CONFIRMATION_MNEMONIC_TARGET"));
    }

    /**
    * Called by all buttons.
    * @param actionEvent the event we are listening to
    */
    public void actionPerformed(ActionEvent actionEvent) 
    {
    	//if this is the random secret generation button, set text in both the secret field and secret confirmation fields
        StringBuffer buffer = new StringBuffer(GENERATED_LENGTH);
        if (actionEvent.getSource() == ISCSIChapSecretTargetDialog.this.m_GenerateRandomSecretButton)  
        {
        	//cryptographically strong source for the secret
            SecureRandom random = new SecureRandom();
            
            //create the generated random secret
            for (int i = 0; i < GENERATED_LENGTH; i++)
        	{
        		//get next random int
            	int randomInt = random.nextInt(LAST_ALLOWED - FIRST_ALLOWED + 1);
            	int asciiValue = randomInt + FIRST_ALLOWED;
            	char generatedCharacter = (char)asciiValue;
            	buffer.append(generatedCharacter);
        	}
            
            //convert the buffer to a string so we can set it
            String generatedSecret = buffer.toString();
            this.m_CHAPSecretField.setText(generatedSecret);
            this.m_CHAPConfirmationField.setText(generatedSecret);
            
        } else { //else pass up to the parent class
            super.actionPerformed(actionEvent);
        }
    }         
       
    ////////////////////////// 
    // INNER CLASSES          //
    ////////////////////////// 
    /**
    * Content panel that validates the entered CHAP secret and stores it in the dialog.
    */
	protected static class ChapSecretContentPanel extends ContentPanel 
	{
		/** Pointer back to the owning dialog */
		private final ISCSIChapSecretTargetDialog dialog;
		
		/**
		 * Constructs a CHAP secret content panel
		 */
		public ChapSecretContentPanel(ISCSIChapSecretTargetDialog dialog, boolean individualConfigure) 
		{
			super(individualConfigure);
			this.dialog = dialog;
		}

		/**
		 * Specifies which code should be performed when this panel is committed.  
		 * 
		 * @return true to indicate successful completion of the action, 
		 * 		   otherwise false to abort the completion of the wizard.
		 */
		public boolean updateModel(boolean individualConfigure) 
		{
			//assume failure until the entered secret passes all checks
			boolean successful = false;
			
			//determine whether we should set a password to none and reflect that to the user
			if (
					(dialog.m_CHAPSecretField.getText() != null && dialog.m_CHAPSecretField.getText().length() != 0)
					||
					(dialog.m_CHAPConfirmationField.getText() != null && dialog.m_CHAPConfirmationField.getText().length() != 0)
			) {
				//character length check
	            if (dialog.m_CHAPSecretField.getText().length() < MINIMUM_CHARACTERS)  
	            {
	            	dialog.m_SetPassword = null;
		            MessageBox messageBox = new MessageBox(
		            		dialog.getParentWindow(), 
		            		Resource.getString("ISCSI_CHAP_LENGTH_ERROR_TITLE"), 
		            		dialog.m_ErrorLengthString, 
		            		2, 
		                    4, 
		                    10);      
		            messageBox.setVisible(true);
	                
				//character content check	            
	            } else if (!isDataValid()) {
	            	dialog.m_SetPassword = null;
		            MessageBox messageBox = new MessageBox(
		            		dialog.getParentWindow(), 
		            		Resource.getString("ISCSI_CHAP_INVALID_TITLE"), 
		            		dialog.m_InvalidCharactersString, 
		            		2, 
		                    4, 
		                    10);      
		            messageBox.setVisible(true);
		            
	            } else if (individualConfigure && !dialog.m_CHAPSecretField.getText().equals(dialog.m_CHAPConfirmationField.getText())) {
	            	dialog.m_SetPassword = null;
		            MessageBox messageBox = new MessageBox(
		            		dialog.getParentWindow(), 
		            		Resource.getString("ISCSI_CHAP_FIELD_MISMATCH_TITLE"), 
		            		dialog.m_FieldMismatchString, 
		            		2, 
		                    4, 
		                    10);      
		            messageBox.setVisible(true);
		            	            
	            } else {
	            	//we have everything from a user standard that we need
	            	dialog.m_SetPassword = dialog.m_CHAPSecretField.getText();
	            	successful = true;
	            }	
			} else {
				dialog.m_SetPassword = "";
				successful = true;	//we only want to return false on messagebox invocation when  a user incorrectly enters data
			}
			
			return successful;
		}
		
		/**
		 * Checks the character content of this chap secret to make sure its valid
		 * 
		 * @return true if the data is valid, otherwise false.
		 */
		public boolean isDataValid()
		{
			boolean validDataSet = true;
			
			//check the characters individually (the length is checked before this call)
			String passwordEntered = dialog.m_CHAPSecretField.getText();
			for ( int i = 0; i < passwordEntered.length(); i++)	{
				if ( ((int)passwordEntered.charAt(i)) < FIRST_ALLOWED_TO_USER || ((int)passwordEntered.charAt(i)) > LAST_ALLOWED)
				{
					//not a match, stop here
					validDataSet = false;
					break;
				}
			}
			
			return validDataSet;
		}
	}
	
	/**
	 * Focus adapter that clears the existing-secret placeholder from the chap field
	 *
	 */
	private static class ChapFocusAdapter extends FocusAdapter 
	{
		/** Pointer back to the owning dialog */
		private final ISCSIChapSecretTargetDialog dialog;
		
		/**
		 * This should only be called from the ISCSIChapSecretTargetDialog class
		 * 
		 * @param dialog		The ISCSIChapSecretTargetDialog
		 */
		private ChapFocusAdapter(ISCSIChapSecretTargetDialog dialog) 
		{
			this.dialog = dialog;
		}
		
		/**
		 * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
		 */
		public void focusGained(FocusEvent e) 
		{
			dialog.m_CHAPSecretField.removeFocusListener(this);
			
			//only clear the field if it still shows the placeholder text
			if (dialog.m_CHAPSecretField.getText().equals(Resource.getString("ISCSI_CHAP_EXISTING_SECRET_TEXT")))	
			{
				dialog.m_CHAPSecretField.setText("");		
			}
		}
	}
}
