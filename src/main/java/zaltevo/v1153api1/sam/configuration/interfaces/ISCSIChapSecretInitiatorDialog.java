package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.EncryptedPassword;

import java.util.ArrayList;

import javax.help.HelpBroker;

/**
 * Dialog that is used to add or modify the CHAP secret shared by an independent Host for this storage array. This class
 * extends the CHAP secret dialog and should be shown in the place of that dialog for changing an Host's CHAP secret.
 */
public class ISCSIChapSecretInitiatorDialog extends ISCSIChapSecretTargetDialog
{
    private static final int    SLEEP_TIME = 3000;

    private InitiatorInfo         m_Initiator;

	public ISCSIChapSecretInitiatorDialog(StorageArrayFacade storageArrayFacade, InitiatorInfo initiator,
										  HelpBroker helpBroker, boolean isEmbedded )
	{
		super(storageArrayFacade, initiator.isAuthenticationEnabled(4), 
            helpBroker, false, isEmbedded);
		
		// set the title for this dialogue
		setTitle(Resource.getString("ISCSI_CHAP_INITIATOR_TITLE"));

		m_Initiator = initiator;
		
		// this dialog has to run the commit action in the background
		setRunCommitInBackground(true);
	}
	
	/** 
	 * Performs the commit action for this dialog - this is called only if the data is changed.
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{
		// build an array list of all known authentication methods
	    ArrayList newAuthList = new ArrayList();
        
        // get all the authentication methods supported by the initiator		
		AuthMethodTypeData[] currentAuthMethods = m_Initiator.getConfiguredAuthMethods().getAuthMethodData();
		
		// get the password from the dialog.
	    m_SetPassword = getPassword();	
	                 
        // get the validatePassword to make sure we can change the password
        m_StorageArrayFacade.validatePassword();
                            
        // get the encrypted value for the password
        EncryptedPassword password = m_StorageArrayFacade.encryptCHAPSecret(m_SetPassword);
        
		// for all known authentication methods
		for (int i=0; i < currentAuthMethods.length; i++)
		{
		    // if it is not CHAP
			if (currentAuthMethods[i].getAuthMethod().getValue() != AuthenticationMethod.AUTH_METHOD_CHAP)
			{
			    // put the authentication method into the array
			    newAuthList.add(currentAuthMethods[i]);
			}
		}
		
		// if a password was specified
		if(m_SetPassword != null && m_SetPassword.length() != 0)
		{
			// create new AuthMethodTypeData object for CHAP
			AuthMethodTypeData chapAuthType = new AuthMethodTypeData();
			
			// configure the object
			chapAuthType.setChapSecret(new EncryptedPassword[]{password});			
			AuthenticationMethod authMethod = new AuthenticationMethod(); 
			authMethod.setValue(AuthenticationMethod.AUTH_METHOD_CHAP);
			chapAuthType.setAuthMethod(authMethod);
            
            // put the CHAP authentication method into the array
            newAuthList.add(chapAuthType);
		}
        else if (newAuthList.size() == 0)
        {
            // No CHAP Secret was specified and this initiator had no other authentication methods. In this case add NONE
            // as the authentication method
            
            // create new AuthMethodTypeData object for NONE
            AuthMethodTypeData chapAuthType = new AuthMethodTypeData();
            AuthenticationMethod authMethod = new AuthenticationMethod();
            authMethod.setValue(AuthenticationMethod.AUTH_METHOD_NONE);
            chapAuthType.setAuthMethod(authMethod);
            
            newAuthList.add(chapAuthType);
        }
		
		AuthMethodTypeData[] newAuthMethods = new AuthMethodTypeData[newAuthList.size()];
		
		// call the JAL method to update the initiator information in the storage array
        m_StorageArrayFacade.setInitiatorProperties(m_Initiator,
												m_Initiator.getHostInfo(),
												(AuthMethodTypeData[])newAuthList.toArray(newAuthMethods),
												m_Initiator.getLabelAsString(),
												m_Initiator.getNodeNameAsString());
		
        try
        {
            Thread.sleep(SLEEP_TIME);
        }
        catch (InterruptedException e) {};

		// refresh the topology to get updated data back from the storage array
		m_StorageArrayFacade.refresh();
		
		// show a message stating the status
		MessagePanel panel = new MessagePanel(Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TITLE"),
											  Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TEXT"),
											  3,
											  3,
											  false);
		panel.showDialog(getParentWindow(), true);
	}
	
	/**
	 * Populate the variables that are different between this class and the target dialogue
	 */
	protected void populateSharedVariables()
	{
        m_FieldMismatchString = Resource.getString("ISCSI_CHAP_FIELD_MISMATCH_INITIATOR");
        m_InvalidCharactersString = Resource.getString("ISCSI_CHAP_INVALID_INITIATOR");
        m_ErrorLengthString = Resource.getString("ISCSI_CHAP_LENGTH_ERROR_INITIATOR");
        m_SecretLabelString = Resource.getString("ISCSI_CHAP_SECRET_LABAL_INITIATOR");
        m_SecretMnemonic = new Character(Resource.getChar("ISCSI_CHAP_SECRET_MNEMONIC_INITIATOR"));
        m_ConfirmationLabelString = Resource.getString("ISCSI_CHAP_CONFIRMATION_LABAL_INITIATOR");
        m_ConfirmationMnemonic = new Character(Resource.getChar("ISCSI_CHAP_CONFIRMATION_MNEMONIC_INITIATOR"));
	}
}
