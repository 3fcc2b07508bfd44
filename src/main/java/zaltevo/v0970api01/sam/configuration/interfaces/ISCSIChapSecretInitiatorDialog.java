/*
 * Changes the CHAP secret of one iSCSI initiator. The inherited target dialog provides the entry
 * fields, filled with the initiator strings from populateSharedVariables. The commit rebuilds the
 * initiator's list of authentication methods, sends it to the array, waits, then refreshes. On
 * success a confirmation box is shown.
 */
package zaltevo.v0970api01.sam.configuration.interfaces;

import zaltevo.v0970api01.sam.jal.InitiatorInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.symbol.AuthMethodTypeData;
import zaltevo.v0970api01.symbol.AuthenticationMethod;
import zaltevo.v0970api01.symbol.EncryptedPassword;

import java.util.ArrayList;

import javax.help.HelpBroker;

//
// class ISCSIChapSecretInitiatorDialog
//
//    This class represents a dialog that modifies the CHAP Secret value for an initiator. 
//
public class ISCSIChapSecretInitiatorDialog
	extends ISCSIChapSecretTargetDialog
{
	/**
	 * Milliseconds the commit pauses after setInitiatorProperties before refresh.
	 */
	private static final int SLEEP_TIME = 3000;

	private InitiatorInfo /*ivar*/ m_Initiator;
	
	public ISCSIChapSecretInitiatorDialog(StorageArrayFacade storagearrayfacade, InitiatorInfo i, HelpBroker helpbroker, boolean advMode)
	{
		// 4 is the CHAP authentication method
		super(storagearrayfacade, i.isAuthenticationEnabled(4), helpbroker, false, advMode);

		setTitle(Resource.getString("ISCSI_CHAP_INITIATOR_TITLE"));
		m_Initiator = i;
		// performCommitAction blocks for at least SLEEP_TIME plus the array calls.
		setRunCommitInBackground(true);
	}

	public void performCommitAction() throws ManagementOperationFailedException
	{

		ArrayList list = new ArrayList();
		AuthMethodTypeData authmethodtypedata[] = m_Initiator.getConfiguredAuthMethods().getAuthMethodData();
		// Kept in the inherited field so the same secret is used for encryption and for the blank
		// check below.
		m_SetPassword = getPassword();

		m_StorageArrayFacade.validatePassword();

		// Build the encrypted password to send.
		EncryptedPassword enpassword = m_StorageArrayFacade.encryptCHAPSecret(m_SetPassword);

		// keep every configured method except CHAP (4)
		for(int i = 0; i < authmethodtypedata.length; i++)
		{
			// Dropping every existing CHAP entry means the new secret replaces the old one rather
			// than adding a second CHAP method.
			if(authmethodtypedata[i].getAuthMethod().getValue() != 4)
				list.add(authmethodtypedata[i]);
		}

		// Example: configured {2,4} with a blank secret gives {2}. Configured {4} with a blank
		// secret leaves the list empty, so method 2 is added so that at least one method is sent.
		// A non-blank secret on {2,4} gives {2, new 4}.
		if(m_SetPassword == null || m_SetPassword.length() == 0)
		{
			if(list.size() == 0)
			{
				// no method left: fall back to method 2
				AuthMethodTypeData authmethodtypedata1 = new AuthMethodTypeData();
				AuthenticationMethod authenticationmethod1 = new AuthenticationMethod();
				authenticationmethod1.setValue(2);
				authmethodtypedata1.setAuthMethod(authenticationmethod1);
				list.add(authmethodtypedata1);
			}
		} else
		{
			AuthMethodTypeData authmethodtypedata2 = new AuthMethodTypeData();
			authmethodtypedata2.setChapSecret(new EncryptedPassword[] {
				enpassword
			});
			AuthenticationMethod authenticationmethod = new AuthenticationMethod();
			authenticationmethod.setValue(4);
			authmethodtypedata2.setAuthMethod(authenticationmethod);
			list.add(authmethodtypedata2);
		}

		// The typed array argument yields an AuthMethodTypeData[], so the cast succeeds.
		authmethodtypedata = (AuthMethodTypeData[])list.toArray(new AuthMethodTypeData[list.size()]);
		// The host, label and node name are passed back unchanged, so only the authentication
		// methods change.
		m_StorageArrayFacade.setInitiatorProperties(m_Initiator, m_Initiator.getHostInfo(), authmethodtypedata, m_Initiator.getLabelAsString(), m_Initiator.getNodeNameAsString());

		// An interrupt is ignored, so refresh still runs after a shorter wait.
		try {Thread.sleep(SLEEP_TIME);} catch(InterruptedException e) {}

		m_StorageArrayFacade.refresh(); 
	}

	protected void success()
	{
		super.success();
		
		MessageBox confirmation = new MessageBox(getParentWindow(),
				Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TITLE"),
				Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TEXT"),
				3, 4, 10);
		confirmation.setVisible(true);
	}

	protected void populateSharedVariables()
	{

		// Populate the initiator-specific strings
		m_FieldMismatchString = Resource.getString("ISCSI_CHAP_FIELD_MISMATCH_INITIATOR");
		m_InvalidCharactersString = Resource.getString("ISCSI_CHAP_INVALID_INITIATOR");
		m_ErrorLengthString = Resource.getString("ISCSI_CHAP_LENGTH_ERROR_INITIATOR");
		m_SecretLabelString = Resource.getString("ISCSI_CHAP_SECRET_LABAL_INITIATOR");
		// The char is boxed because the inherited mnemonic fields hold Character objects.
		m_SecretMnemonic = new Character(Resource.getChar("ISCSI_CHAP_SECRET_MNEMONIC_INITIATOR"));
		m_ConfirmationLabelString = Resource.getString("ISCSI_CHAP_CONFIRMATION_LABAL_INITIATOR");
		m_ConfirmationMnemonic = new Character(Resource.getChar("ISCSI_CHAP_CONFIRMATION_MNEMONIC_INITIATOR"));
	}
}
