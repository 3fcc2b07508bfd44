/*
 * Lets the user choose which authentication methods the array's single iSCSI target accepts, and
 * offers only the methods the array reports as supported. The constructor records the target's
 * current selections, builds the panel through layoutDialog and then attaches itself as listener.
 * actionPerformed opens a CHAP secret dialog and, when that dialog closes, stores any returned
 * secret and rebuilds the panel. performCommitAction compares the checkboxes with the recorded
 * selections and, on a change, sends one AuthMethodTypeData per chosen method to the facade.
 * m_DataChanged, set during commit, decides whether createCompletePanel returns a panel.
 */
package zaltevo.v1030api12.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TargetInfo;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.symbol.AuthMethodTypeData;
import zaltevo.v1030api12.symbol.AuthenticationMethod;
import zaltevo.v1030api12.symbol.EncryptedPassword;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class ISCSITargetAuthenticationDialog extends AbstractDialogPanelWithCompletePanel implements ActionListener {

  /**
   * Holds the checkboxes that layoutDialog placed on the current panel. enableDisableComponents
   * treats a selection in any of them as valid input, and the constructor attaches listeners only
   * to these.
   */
  private ArrayList m_ActiveAuthCheckBoxes = new ArrayList();
  /**
   * The two checkboxes and the button are created once and reused by every layoutDialog call, so
   * listeners attached in the constructor stay in place across relayouts.
   */
  private JCheckBox m_NoneAuthCheckBox;
  private JCheckBox m_CHAPAuthCheckBox;
  private JButton m_CHAPSecretButton;

  private StorageArrayInfo m_StorageArrayInfo;
  
  private StorageArrayFacade m_StorageArrayFacade;
  private TargetInfo m_TargetInfo;
  
  /**
   * Selection state of each checkbox at construction, keyed by the checkbox, against which
   * performCommitAction detects a change.
   */
  private HashMap m_InitialSelectMap;
  private boolean m_DataChanged = false;
  /**
   * Secret returned by the CHAP dialog. Null means none was returned, so the target's stored
   * secret is kept at commit; an empty string is treated as no secret.
   */
  private String m_ChapNewPassword = null;
  /**
   * Non-null only while a CHAP dialog is open, which stops a second one from opening.
   */
  private ISCSIChapSecretTargetDialog m_ChapDialog = null;
  
  /**
   * Set true by layoutDialog when the array reports the method; nothing resets it to false.
   */
  private boolean m_CHAPSupported = false;
  private boolean m_NoneSupported = false;
  private HelpBroker m_HelpBroker;
  
  public ISCSITargetAuthenticationDialog(StorageArrayFacade storageArrayFacade, HelpBroker hb, boolean dialogHost) {
    super(2, dialogHost);
    
    m_StorageArrayFacade = storageArrayFacade;
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    
    m_NoneAuthCheckBox = new JCheckBox();
    m_CHAPAuthCheckBox = new JCheckBox();
    m_CHAPSecretButton = new JButton();
    m_HelpBroker = hb;
       
    TargetInfo[] targetInfos = m_StorageArrayInfo.getTargetInfos();
    
    // With zero or several targets the constructor stops here. No panel is built, no listeners are
    // attached, and m_TargetInfo and m_InitialSelectMap stay null.
    if(targetInfos.length != 1){
      Trace.println(79, "ISCSITargetAuthenticationDialog: More than one iSCSI target present on the array, bailing.");
      return;
    }
    
    m_TargetInfo = targetInfos[0];
    // Value 2 is the method the code pairs with the None checkbox and value 4 the one it pairs
    // with CHAP, here as in layoutDialog and performCommitAction.
    if(m_TargetInfo.isAuthenticationEnabled(2))
      m_NoneAuthCheckBox.setSelected(true);
    if(m_TargetInfo.isAuthenticationEnabled(4))
      m_CHAPAuthCheckBox.setSelected(true);
        
    m_InitialSelectMap = new HashMap();
    m_InitialSelectMap.put(m_NoneAuthCheckBox, new Boolean(m_NoneAuthCheckBox.isSelected()));
    m_InitialSelectMap.put(m_CHAPAuthCheckBox, new Boolean(m_CHAPAuthCheckBox.isSelected()));
    
    //Build Dialog
    layoutDialog();
    
    // Must run after layoutDialog, which fills m_ActiveAuthCheckBoxes; a checkbox for an
    // unsupported method gets no listener.
    for(int i = 0 ; i < m_ActiveAuthCheckBoxes.size() ; i++)
      ((JCheckBox)m_ActiveAuthCheckBoxes.get(i)).addActionListener(this);
    m_CHAPSecretButton.addActionListener(this);
  }
  
  /**
   * A change is found when either checkbox differs from its recorded state, or when CHAP is
   * selected and the CHAP dialog returned a secret, even an empty one. With no change nothing is
   * sent.
   */
  public void performCommitAction() throws ManagementOperationFailedException {
    boolean authChanged = false;
    
    if(((Boolean)m_InitialSelectMap.get(m_NoneAuthCheckBox)).booleanValue() != m_NoneAuthCheckBox.isSelected())
      authChanged = true;
    else if(((Boolean)m_InitialSelectMap.get(m_CHAPAuthCheckBox)).booleanValue() != m_CHAPAuthCheckBox.isSelected())
      authChanged = true;
    else if(m_CHAPAuthCheckBox.isSelected() && m_ChapNewPassword != null)
      authChanged = true;
    
    
    if(authChanged){
      m_DataChanged = true;
      
      //Build the AuthTypeMethodData array
      ArrayList authTypes = new ArrayList();

      //None
      if(m_NoneSupported && m_NoneAuthCheckBox.isSelected()){
        // The None entry carries only its method value.
        AuthMethodTypeData authType = new AuthMethodTypeData();
        AuthenticationMethod authMethod = new AuthenticationMethod();
        authMethod.setValue(2);
        authType.setAuthMethod(authMethod);
        authTypes.add(authType);
      }

      //Chap
      if(m_CHAPSupported && m_CHAPAuthCheckBox.isSelected()){
        AuthMethodTypeData authType = new AuthMethodTypeData();
        AuthenticationMethod authMethod = new AuthenticationMethod();
        authMethod.setValue(4);
        authType.setAuthMethod(authMethod);
        

        // A non-empty new secret goes through validatePassword and is encrypted by the facade
        // before it is attached. An exception from either call leaves setTargetProperties
        // uncalled.
        if(m_ChapNewPassword != null && m_ChapNewPassword.length() > 0) {
          //Do Encryption if they are using a new password
          m_StorageArrayFacade.validatePassword();
          EncryptedPassword encryptedChapSecret = m_StorageArrayFacade.encryptCHAPSecret(m_ChapNewPassword);
          authType.setChapSecret(new EncryptedPassword[] {encryptedChapSecret});
          authTypes.add(authType);
        } else {
          //They chose to leave the chap secret alone so....we will just leave it alone (both of them)
          if(m_ChapNewPassword == null) {
            authType.setChapSecret(getAuthType(m_TargetInfo, 4).getChapSecret());
            authTypes.add(authType);
          } else if(authTypes.size() == 0){
            //If they didn't set a password and there are no other authtypes to set, set it to none
            authMethod.setValue(2);
            authType.setAuthMethod(authMethod);
            authTypes.add(authType);
          } 
        }
      }
      
      AuthMethodTypeData[] authTypeArray = (AuthMethodTypeData[])authTypes.toArray(new AuthMethodTypeData[authTypes.size()]);
      // The target's current alias is passed back, so only the authentication methods are changed
      // by this call.
      m_StorageArrayFacade.setTargetProperties(m_TargetInfo, m_TargetInfo.getAliasAsString(), authTypeArray);
    }
  }
  
  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // Only the secret button opens a dialog, and only when none is open; every other event goes to
    // the superclass.
    if(e.getSource() == m_CHAPSecretButton && m_ChapDialog == null){
      boolean chapSecretStatus = false;
      // Tells the CHAP dialog whether a secret already exists, either pending from an earlier
      // dialog or enabled on the target.
      if(m_ChapNewPassword != null || m_TargetInfo.isAuthenticationEnabled(4))
        chapSecretStatus = true;
            
      m_ChapDialog = new ISCSIChapSecretTargetDialog(m_StorageArrayFacade, chapSecretStatus, m_HelpBroker, false);
      
      m_ChapDialog.addDialogPanelListener(new DialogPanelListener(){
        public void panelClosed(DialogPanelEvent panelEvent){
          
          // Re-reads the array info before rebuilding, because layoutDialog takes the supported
          // methods from it.
          m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
          
          // A null result keeps any earlier pending secret.
          if(m_ChapDialog.getPassword() != null)
            m_ChapNewPassword = m_ChapDialog.getPassword();

          m_ChapDialog = null;
          
          // Rebuilding produces a new content panel whose Yes/No secret label reflects the stored
          // secret.
          layoutDialog();
        }
      });
      
      m_ChapDialog.showDialog(this.getParentWindow(), true);
    } else {
      super.actionPerformed(e);
    }

    // Runs after every event, so the secret button and the validity state follow the checkbox
    // states.
    enableDisableComponents();
  }
  
  protected ContentPanel createCompletePanel(){
    //Only show it if they have made changes

    if(!m_DataChanged)
      return null;
    
    ContentPanel completePanel = new ContentPanel(isEmbedded());
    completePanel.setOpaque(false);
    completePanel.setLayout(new GridBagLayout());
    
    TextAreaNoFocus completeMessage = new TextAreaNoFocus(Resource.getString("ISCSI_AUTH_COMPLETE_TEXT"));
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    completePanel.add(completeMessage, gbc);
    
    return completePanel;
  }
  
  /**
   * The secret button is usable only while CHAP is checked. The panel is valid when at least one
   * listed checkbox is checked, so with no supported methods it is always invalid.
   */
  private void enableDisableComponents(){
    m_CHAPSecretButton.setEnabled(m_CHAPAuthCheckBox.isSelected());
    
    boolean validDataSet = false;

    for(int i = 0 ; i < m_ActiveAuthCheckBoxes.size() ; i++){
      if(((JCheckBox)m_ActiveAuthCheckBoxes.get(i)).isSelected()){
        validDataSet = true;
        break;
      }
    }

    validityChanged(validDataSet);
  }
  
  /**
   * Builds a new AuthContentPanel on each call and clears the active list first, so a relayout
   * does not list a checkbox twice. The header takes row 0 and None the next row. The CHAP
   * checkbox spans two rows: its label sits on the first, and the status label, Yes/No label and
   * button sit in columns 1 to 3 of the second. Example with both methods supported: header 0,
   * None 1, CHAP 2 and 3.
   */
  private void layoutDialog(){
    int currentRow = 0;
    ContentPanel panel = new AuthContentPanel(isEmbedded());
    m_ActiveAuthCheckBoxes.clear();
    GridBagConstraints gbc;
    
    panel.setLayout(new GridBagLayout());
    panel.setOpaque(false);
        
    JLabel headerLabel = new JLabel(Resource.getString("ISCSI_AUTH_INTRO_TEXT"));
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridx = 0;
    gbc.gridy = currentRow++;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    panel.add(headerLabel, gbc);
    
    //None Auth Type
    if(isSupportAuthType(m_StorageArrayInfo, 2)){
      m_NoneSupported = true;
      
      m_NoneAuthCheckBox.setText(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_LABEL"));
      m_NoneAuthCheckBox.setMnemonic(Resource.getChar("ISCSI_AUTH_NONE_CHECKBOX_MNEMONIC"));
      m_NoneAuthCheckBox.setOpaque(false);
      m_ActiveAuthCheckBoxes.add(m_NoneAuthCheckBox);
      
      gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 0;
      gbc.gridy = currentRow;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(12, 0, 0, 0);
      panel.add(m_NoneAuthCheckBox, gbc);
     
      JLabel authLabel = new JLabel(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_TEXT"));
      gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridx = 1;
      gbc.gridy = currentRow++;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(12, 0, 0, 0);
      panel.add(authLabel, gbc);
    }
            
    //CHAP Auth Type
    if(isSupportAuthType(m_StorageArrayInfo, 4)){
      m_CHAPSupported = true;
      
      m_CHAPAuthCheckBox.setText(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_LABEL"));
      m_CHAPAuthCheckBox.setMnemonic(Resource.getChar("ISCSI_AUTH_CHAP_CHECKBOX_MNEMONIC"));
      m_CHAPAuthCheckBox.setOpaque(false);
      m_ActiveAuthCheckBoxes.add(m_CHAPAuthCheckBox);
      
      gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 0;
      gbc.gridy = currentRow;
      gbc.gridheight = 2;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(12, 0, 6, 0);
      panel.add(m_CHAPAuthCheckBox, gbc);
     
      JLabel authLabel = new JLabel(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_TEXT"));
      gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridx = 1;
      gbc.gridy = currentRow++;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(12, 0, 6, 0);
      panel.add(authLabel, gbc);
      
      //CHAP status label and secret label
      JLabel statusLabel = new JLabel(Resource.getString("ISCSI_AUTH_CHAP_DEFINED_TEXT"));
      gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 1;
      gbc.gridy = currentRow;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 0, 0);
      panel.add(statusLabel, gbc);
      
      JLabel chapSecretLabel = new JLabel();
      // Yes when a non-empty secret is pending or CHAP is already enabled on the target; an empty
      // pending secret alone shows No.
      if( (m_ChapNewPassword != null && m_ChapNewPassword.length() > 0) 
          || m_TargetInfo.isAuthenticationEnabled(4)) 
        chapSecretLabel.setText(Resource.getString("YES"));
      else chapSecretLabel.setText(Resource.getString("NO"));
      gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 2;
      gbc.gridy = currentRow;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 6, 0, 0);
      panel.add(chapSecretLabel, gbc);
      
      //CHAP Secret button
      m_CHAPSecretButton.setText(Resource.getString("ISCSI_AUTH_CHAP_BUTTON"));
      m_CHAPSecretButton.setMnemonic(Resource.getChar("ISCSI_AUTH_CHAP_BUTTON_MNEMONIC"));
      gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridx = 3;
      gbc.gridy = currentRow++;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 12, 0, 0);
      panel.add(m_CHAPSecretButton, gbc);
    }
  
    // Called here so that validity is reported for the newly built panel.
    enableDisableComponents();
    panel.setHelpString("faq_tools_iscsi_target_auth");
    setContentPanel(panel);
  }
  
  /**
   * Linear search of the target's configured methods. Returns the first entry with the given
   * value, or null when none matches.
   */
  private static AuthMethodTypeData getAuthType(TargetInfo targetInfo, int type){
    AuthMethodTypeData[] allAuthMethodTypeData = targetInfo.getConfiguredAuthMethods().getAuthMethodData();
    
    for(int i = 0 ; i < allAuthMethodTypeData.length ; i++){
      if(allAuthMethodTypeData[i].getAuthMethod().getValue() == type)
        return allAuthMethodTypeData[i];
    }
    return null;
  }
  

  /**
   * True when the array's feature parameters list the given method value.
   */
  private static boolean isSupportAuthType(StorageArrayInfo arrayInfo, int type){
    // Iterate through the list of auth methods supported by the array
    
    AuthenticationMethod[] supportedAuths = arrayInfo.getFeatureParameters().getSupportedAuthMethods();
    for(int i = 0; i < supportedAuths.length; i++){
      if(supportedAuths[i].getValue() == type)
        return true;
    }
    return false;
  }

  private class AuthContentPanel extends ContentPanel{

    public AuthContentPanel(boolean embedded){
      super(embedded);
    }
    
    /**
     * Invalid only when CHAP is supported and checked, the CHAP dialog never returned a secret and
     * the target has no CHAP enabled; an empty returned secret counts as entered here. The message
     * box appears only when showErrors is true.
     */
    public boolean updateModel(boolean showErrors) {
      boolean isValid = true;
      
      if(m_CHAPSupported && m_CHAPAuthCheckBox.isSelected()){
        if(m_ChapNewPassword == null && !m_TargetInfo.isAuthenticationEnabled(4)){
          isValid = false;
        }
      }
      
      if(!isValid && showErrors){
        MessageBox messageBox = new MessageBox(getParentWindow(), 
            Resource.getString("ISCSI_AUTH_INVALID_FIELDS_TITLE"), 
            Resource.getString("ISCSI_AUTH_INVALID_FIELDS_TEXT"), 
            2,
            4,
            10);
        messageBox.setVisible(true);      
      }

      return isValid; 
    }
  }
  
}
