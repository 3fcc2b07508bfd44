/*
 * Sets or clears an initiator's secret, reusing the target secret dialog but with initiator texts.
 * performCommitAction runs in the background and rebuilds the initiator's authentication method
 * list. It keeps every configured method except those with value 4. It then adds a value-4 method
 * carrying the encrypted secret, or, when the secret is empty and nothing else remains, a single
 * value-2 method. The list is written through setInitiatorProperties, followed by a pause and a
 * refresh, and success then shows a confirmation box.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.v1010api33.sam.jal.InitiatorInfo;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.symbol.AuthMethodTypeData;
import zaltevo.v1010api33.symbol.AuthenticationMethod;
import zaltevo.v1010api33.symbol.EncryptedPassword;

import java.util.ArrayList;

import javax.help.HelpBroker;

public class ISCSIChapSecretInitiatorDialog extends ISCSIChapSecretTargetDialog
{

  public ISCSIChapSecretInitiatorDialog(StorageArrayFacade facade, InitiatorInfo initiatorInfo, HelpBroker helpBroker, boolean sizeToTitle)
  {
    super(facade, initiatorInfo.isAuthenticationEnabled(4), helpBroker, false, sizeToTitle);
    setTitle(Resource.getString("ISCSI_CHAP_INITIATOR_TITLE"));
    m_Initiator = initiatorInfo;
    // The commit runs in the background because performCommitAction blocks for at least three
    // seconds in its sleep.
    setRunCommitInBackground(true);
  }

  public void performCommitAction()
    throws ManagementOperationFailedException
  {
    ArrayList newAuthMethodList = new ArrayList();
    AuthMethodTypeData allCurrent[] = m_Initiator.getConfiguredAuthMethods().getAuthMethodData();
    m_SetPassword = getPassword();
    m_StorageArrayFacade.validatePassword();
    EncryptedPassword encryptedPassword = m_StorageArrayFacade.encryptCHAPSecret(m_SetPassword);
    // Dropping every existing value-4 entry makes a new secret replace any earlier one; e.g.
    // methods [2, 4] with a new secret become [2, 4 (new secret)].
    for(int i = 0; i < allCurrent.length; i++)
      if(allCurrent[i].getAuthMethod().getValue() != 4)
        newAuthMethodList.add(allCurrent[i]);

    // A null or empty secret adds no value-4 entry, so any previous one is removed. If that leaves
    // the list empty, e.g. [4] becomes [], a lone value-2 entry is added, so the array written is
    // never empty.
    if(m_SetPassword == null || m_SetPassword.length() == 0)
    {
      if(newAuthMethodList.size() == 0)
      {
        AuthMethodTypeData apn = new AuthMethodTypeData();
        AuthenticationMethod method = new AuthenticationMethod();
        method.setValue(2);
        apn.setAuthMethod(method);
        newAuthMethodList.add(apn);
      }
    } else
    {
      AuthMethodTypeData addCHAP = new AuthMethodTypeData();
      addCHAP.setChapSecret(new EncryptedPassword[] {
        encryptedPassword
      });
      AuthenticationMethod method = new AuthenticationMethod();
      method.setValue(4);
      addCHAP.setAuthMethod(method);
      newAuthMethodList.add(addCHAP);
    }
    // The typed array argument makes toArray return AuthMethodTypeData[] for the facade call.
    AuthMethodTypeData newMethods[] = (AuthMethodTypeData[])newAuthMethodList.toArray(new AuthMethodTypeData[newAuthMethodList.size()]);
    // Host, label and node name are taken from the current initiator, so only the method list
    // differs from what it already holds.
    m_StorageArrayFacade.setInitiatorProperties(m_Initiator, m_Initiator.getHostInfo(), newMethods, m_Initiator.getLabelAsString(), m_Initiator.getNodeNameAsString());
    try
    {
      // Pauses 3000 milliseconds, the same value as SLEEP_TIME, before refresh() is called.
      Thread.sleep(3000L);
    }
    catch(InterruptedException e) { }
    m_StorageArrayFacade.refresh();
  }

  protected void success()
  {
    // The superclass's success handling runs first, then the initiator confirmation box is shown.
    super.success();
    MessageBox messageBox = new MessageBox(getParentWindow(), Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TITLE"), Resource.getString("ISCSI_CHAP_INITIATOR_CONFIRMATION_TEXT"), 3, 4, 10);
    messageBox.setVisible(true);
  }

  /**
   * Supplies initiator texts for the error messages (mismatch, invalid characters, length) and for
   * the two field labels and their mnemonics that the target dialog uses.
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

  private static final int SLEEP_TIME = 3000;
  private InitiatorInfo m_Initiator;
}
