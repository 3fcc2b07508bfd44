package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.symbol.AuthMethodTypeData;
import zaltevo.v1015api00.symbol.AuthenticationMethod;
import zaltevo.v1015api00.symbol.EncryptedPassword;

import java.util.ArrayList;

import javax.help.HelpBroker;

public class ISCSIChapSecretInitiatorDialog
        extends ISCSIChapSecretTargetDialog
{
    private InitiatorInfo m_Initiator;
    private final static int SLEEP_TIME = 3 * 1000; // in milli-seconds.

    /**
     * Constructor - Just call the DialogPanel's constructor with the correct number
     * of buttons and if it has a help button.
     *
     * @param storageArrayFacade
     * @param target             -The initiator whose secret is to be set or changed
     * @param helpBroker         - help broker referenence
     */
    public ISCSIChapSecretInitiatorDialog(StorageArrayFacade storageArrayFacade, InitiatorInfo target, HelpBroker helpBroker , boolean embedded)
    {
        // 4 is the CHAP authentication method
        super(storageArrayFacade, target.isAuthenticationEnabled(4), helpBroker, false , embedded);


        setTitle(Resource.getString("ISCSI_CHAP_INITIATOR_TITLE"));
        m_Initiator = target;
        // This call is needed for this dialog to run on another thread.
        setRunCommitInBackground(true);
    }

    /**
     * Abstract method.
     *
     * @throws zaltevo.v1015api00.sam.jal.ManagementOperationFailedException
     *          if the operation fails.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        ArrayList listAuthMethodDatas = new ArrayList();

        AuthMethodTypeData[] AuthMethodDatas;

        // Get a list of all configured authentication methods on this initiator.
        AuthMethodDatas = m_Initiator.getConfiguredAuthMethods().getAuthMethodData();
        m_SetPassword = getPassword();

        m_StorageArrayFacade.validatePassword();
        EncryptedPassword encryptedPassword = m_StorageArrayFacade.encryptCHAPSecret(m_SetPassword);

        // If this panel was called to just remove CHAP authorization, we need to remove Method Type Chap associated with this initiator.

        // Add every other record except the one for chap.
        for (int i = 0; i < AuthMethodDatas.length; i++)
        {
            if (AuthMethodDatas[i].getAuthMethod().getValue() != 4)
            {
                listAuthMethodDatas.add(AuthMethodDatas[i]);
            }
        }

        if ((m_SetPassword == null) || (m_SetPassword.length() == 0))
        {
            // the user wants just to remove CHAP. If no other authentication method remains, set none (2).
            if (listAuthMethodDatas.size() == 0)
            {
                AuthMethodTypeData authMethodTypeDataNone = new AuthMethodTypeData();
                AuthenticationMethod thisAuthMethod = new AuthenticationMethod();
                thisAuthMethod.setValue(2);
                authMethodTypeDataNone.setAuthMethod(thisAuthMethod);
                listAuthMethodDatas.add(authMethodTypeDataNone);
            }
        }
        else
        {
            AuthMethodTypeData authMethodTypeData = new AuthMethodTypeData();

            authMethodTypeData.setChapSecret(new EncryptedPassword[]{encryptedPassword});
            AuthenticationMethod thisAuthMethod = new AuthenticationMethod();
            thisAuthMethod.setValue(4);
            authMethodTypeData.setAuthMethod(thisAuthMethod);

            listAuthMethodDatas.add(authMethodTypeData);
        }

        AuthMethodDatas = (AuthMethodTypeData[])
                listAuthMethodDatas.toArray
                        (new AuthMethodTypeData[listAuthMethodDatas.size()]);

        // so the name stays the same but the secret changes (for chap authentication method)
        m_StorageArrayFacade.setInitiatorProperties(m_Initiator,
                                                    m_Initiator.getHostInfo(),
                                                    AuthMethodDatas,
                                                    m_Initiator.getLabelAsString(),
                                                    m_Initiator.getNodeNameAsString());

        // Let the user see the progress window for 3 seconds before refreshing.
        try
        {
            Thread.sleep(SLEEP_TIME);
        }
        catch (InterruptedException ie)
        {
        }
        m_StorageArrayFacade.refresh();
    }

    /**
     * Override the success method to popup a confirmation message dialog.
     */
    protected void success()
    {
        super.success();
        new MessageBox(getParentWindow(),
                       Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TITLE"),
                       Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TEXT"),
                       3,
                       4,
                       10).setVisible(true);
    }

    /**
     * Method assigns internalized strings to the shared variables of this dialog with its base class.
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
