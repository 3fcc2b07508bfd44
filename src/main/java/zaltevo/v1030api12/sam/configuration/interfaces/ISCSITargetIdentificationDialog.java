/*
 * Shows the single iSCSI target's node name in a read-only field and its alias in an editable
 * field, and on commit writes a changed alias to the array. The constructor builds the whole panel
 * once. performCommitAction trims and validates the alias, sends it with an empty authentication
 * array and refreshes the facade. m_AliasUpdated, set only once a change is sent, decides whether
 * createCompletePanel returns a panel.
 */
package zaltevo.v1030api12.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TargetInfo;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.SharedResource;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.symbol.AuthMethodTypeData;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ISCSITargetIdentificationDialog extends AbstractDialogPanelWithCompletePanel implements UserInterfaceConstants{

  /**
   * Display width in columns for both text fields; it does not limit the text length.
   */
  private final static int ALIAS_COLUMNS = 50;

  private StorageArrayFacade m_Facade;

  private JTextField m_AliasField;
  private JTextField m_ISCSINameField;
  private String m_StartingAlias = null;
  private TargetInfo m_TargetInfo;
  private boolean m_AliasUpdated = false;

  public ISCSITargetIdentificationDialog(StorageArrayFacade storageArrayFacade, boolean dialogHost) {
    super(2, dialogHost);
    m_Facade = storageArrayFacade;
    StorageArrayInfo storageArrayInfo  = m_Facade.getStorageArrayInfo();
    TargetInfo[] targetInfos = storageArrayInfo.getTargetInfos();
    
    // With zero or several targets the constructor returns before any content panel is set and
    // m_TargetInfo stays null.
    if(targetInfos.length != 1){
      Trace.println(79, "iSCSIIdentificationDialog: Expected only 1 iSCSI Target to be returned by the storage array but there was not.  Number of Targets returned: " + targetInfos.length + ".  Bailing out.");
      return;
    }
    
    m_TargetInfo = targetInfos[0];
    
    ContentPanel panel = new ContentPanel(dialogHost);
    panel.setOpaque(false);
    panel.setLayout(new GridBagLayout());

    int currentRow = 0;
    GridBagConstraints gbc;

    JLabel iscsiNameLabel = new JLabel(Resource.getString("ISCSI_IDENT_IQN_LABEL"));
    iscsiNameLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_IDENT_IQN_LABEL_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = currentRow++;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 0, 6, 0);
    panel.add(iscsiNameLabel, gbc);

    m_ISCSINameField = new JTextField();
    m_ISCSINameField.setColumns(ALIAS_COLUMNS);
    // Pinning the minimum to the preferred size keeps GridBagLayout from shrinking the field to
    // its minimum width when space is short.
    m_ISCSINameField.setMinimumSize(m_ISCSINameField.getPreferredSize());
    iscsiNameLabel.setLabelFor(m_ISCSINameField);
    m_ISCSINameField.setEditable(false);
    m_ISCSINameField.setText(m_TargetInfo.getNodeNameAsString());
    //Jam it to the left 
    m_ISCSINameField.setCaretPosition(0);

    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = currentRow++;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 0, 12, 0);
    panel.add(m_ISCSINameField, gbc);

    // The same 30 is passed to the label text and to the alias field's FixedLengthDocument.
    JLabel aliasLabel = new JLabel(MessageFormat.format(Resource.getString("ISCSI_IDENT_ALIAS_LABEL"), new Object[]{new Integer(30)}));
    aliasLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_IDENT_ALIAS_LABEL_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = currentRow++;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 0, 6, 0);
    panel.add(aliasLabel, gbc);
        
    m_AliasField = new JTextField(new FixedLengthDocument(30), "", 0);
    m_AliasField.setColumns(ALIAS_COLUMNS);
    m_AliasField.setMinimumSize(m_AliasField.getPreferredSize());
    aliasLabel.setLabelFor(m_AliasField);
    
    // Kept so performCommitAction can tell whether the alias was edited.
    m_StartingAlias = m_TargetInfo.getAliasAsString();
    m_AliasField.setText(m_StartingAlias);

    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = currentRow++;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 0, 0, 0);
    panel.add(m_AliasField, gbc);

    panel.setHelpString("faq_tools_iscsi_target_ident");
    
    setFocusComponent(m_AliasField);
    setContentPanel(panel);
    
    // The field is not editable, so on focus the caret is made visible and the whole name is
    // selected.
    m_ISCSINameField.addFocusListener(new FocusAdapter(){
      public void focusGained(FocusEvent fe){
        m_ISCSINameField.getCaret().setVisible(true);
        m_ISCSINameField.selectAll();
      }
    });
  }

  public void performCommitAction() throws ManagementOperationFailedException {
    // Trimmed before comparing, so "  abc " against a starting alias "abc" counts as unchanged and
    // nothing is sent.
    String newAlias = m_AliasField.getText().trim();

    if(newAlias.equals(m_StartingAlias)){
      return;
    }

    // An empty alias skips name validation and is sent as is.
    if(newAlias.length() > 0) {
      if(!Utilities.isNameValid(newAlias)){
        MessageBox messageBox = new MessageBox(getParentWindow(), SharedResource.getString("INVALID_NAME_ERROR"), SharedResource.getString("INVALID_NAME"), 18, 4, 10);
        messageBox.setVisible(true);
        // Keeps the dialog open after the error; no properties are sent and m_AliasUpdated stays
        // false.
        setCloseOnSuccess(false);
        return;
      }
    }
    m_AliasUpdated = true;
    // Passes an empty authentication array alongside the new alias.
    m_Facade.setTargetProperties(m_TargetInfo, newAlias, new AuthMethodTypeData[0]);
    m_Facade.refresh();
  }
  
  @Override
  protected ContentPanel createCompletePanel() {
    // Null means no complete panel, which is the case when the alias was unchanged or rejected.
    if(!m_AliasUpdated)
      return null;
    
    ContentPanel completePanel = new ContentPanel(isEmbedded());
    completePanel.setOpaque(false);
    completePanel.setLayout(new GridBagLayout());
    
    TextAreaNoFocus completeMessage = new TextAreaNoFocus(Resource.getString("ISCSI_IDENT_COMPLETE_MESSAGE"));
    GridBagConstraints gbc = new GridBagConstraints( 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0 ), 0, 0 );
    completePanel.add(completeMessage, gbc);
    
    return completePanel;
  }
}
