/*
 * Reuses the target variant's CHAP secret dialog for one iSCSI initiator, replacing its texts with
 * initiator-specific strings and committing in the background. The commit rebuilds the initiator's
 * authentication method list with the entered secret and writes it through the facade. It then
 * waits, refreshes the facade and shows a confirmation message.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.AuthenticationMethod;
import zaltevo.v1084api04.symbol.EncryptedPassword;

import java.util.ArrayList;

import javax.help.HelpBroker;

public class ISCSIChapSecretInitiatorDialog extends ISCSIChapSecretTargetDialog
{
    /**
     * Pause in milliseconds between writing the initiator properties and refreshing the facade.
     */
    private static final int SLEEP_TIME         = 3000;
    private InitiatorInfo m_Initiator;
    public ISCSIChapSecretInitiatorDialog(StorageArrayFacade facade, InitiatorInfo initiator,
            HelpBroker help, boolean forwardHelp)
    {
        // 4 is the CHAP authentication method
        super(facade, initiator.isAuthenticationEnabled(4), 
                                help, false, forwardHelp);
        setTitle(Resource.getString("ISCSI_CHAP_INITIATOR_TITLE"));
        m_Initiator = initiator;
        setRunCommitInBackground(true);
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        ArrayList newAuthData = new ArrayList();
        AuthMethodTypeData[] authData = m_Initiator.getConfiguredAuthMethods().getAuthMethodData();
        
        // The entered secret is kept in m_SetPassword. validatePassword runs before encryption,
        // and encryption happens even for an empty secret, whose result is then not used.
        m_SetPassword = getPassword();
        m_StorageArrayFacade.validatePassword();
        EncryptedPassword passData = m_StorageArrayFacade.encryptCHAPSecret(m_SetPassword);
        
        // keep every configured method except CHAP
        AuthMethodTypeData touse;
        // For example, if CHAP and one other method are configured, the other method is kept and a
        // fresh CHAP entry with the new secret is appended below.
        for (int i = 0; i < authData.length; i++)
        {
            if (authData[i].getAuthMethod().getValue() != 4)
            {
                touse = authData[i];
                newAuthData.add(touse);
            }
        }
        // A null or empty secret drops CHAP altogether.
        if (m_SetPassword != null && m_SetPassword.length() != 0)
        {
            AuthMethodTypeData authType = new AuthMethodTypeData();
            
            authType.setChapSecret(new EncryptedPassword[]{passData});
            AuthenticationMethod auth = new AuthenticationMethod();
            auth.setValue(4);
            authType.setAuthMethod(auth);
            newAuthData.add(authType);
        }
        else
        {
            // If dropping CHAP left no method, a single entry with method value 2 is added, so the
            // list sent to the array is never empty.
            if(newAuthData.size() == 0)
            {
                AuthMethodTypeData authType = new AuthMethodTypeData();
                AuthenticationMethod auth = new AuthenticationMethod();
                auth.setValue(2);
                authType.setAuthMethod(auth);
                newAuthData.add(authType);
            }
        }
        AuthMethodTypeData[] newAuthDataArray = (AuthMethodTypeData[]) newAuthData.toArray(new AuthMethodTypeData[newAuthData.size()]);
        
        // Host, label and node name are passed back unchanged; only the authentication list
        // differs.
        m_StorageArrayFacade.setInitiatorProperties(m_Initiator, m_Initiator.getHostInfo(), newAuthDataArray, m_Initiator.getLabelAsString(), m_Initiator.getNodeNameAsString());

        try
        {
            // An interrupt only shortens the wait; the refresh still runs afterwards.
            Thread.sleep(SLEEP_TIME);
        }
        catch(InterruptedException e)
        {
            // ignore interrupted exception
        }
        m_StorageArrayFacade.refresh();
        
        //Show a message panel next
        MessagePanel message = new MessagePanel(Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TITLE"),
                Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TEXT"), 
                3, 3, false);
        
        // Show the confirmation page.
        message.showDialog(getParentWindow(), true);
    }
    
    /**
     * Supplies the initiator wording for the inherited label, mnemonic and error-text fields.
     */
    protected void populateSharedVariables()
    {
        m_FieldMismatchString       = Resource.getString("ISCSI_CHAP_FIELD_MISMATCH_INITIATOR");
        m_InvalidCharactersString   = Resource.getString("ISCSI_CHAP_INVALID_INITIATOR");
        m_ErrorLengthString         = Resource.getString("ISCSI_CHAP_LENGTH_ERROR_INITIATOR");
        m_SecretLabelString         = Resource.getString("ISCSI_CHAP_SECRET_LABAL_INITIATOR");
        m_SecretMnemonic            = new Character(Resource.getChar("ISCSI_CHAP_SECRET_MNEMONIC_INITIATOR"));
        m_ConfirmationLabelString   = Resource.getString("ISCSI_CHAP_CONFIRMATION_LABAL_INITIATOR");
        m_ConfirmationMnemonic      = new Character(Resource.getChar("ISCSI_CHAP_CONFIRMATION_MNEMONIC_INITIATOR"));
    }
}
