/*
 * Builds a settings tab that shows the identity of a storage array's single iSCSI or iSER target
 * and lets the user edit its alias and pick which authentication methods it accepts. The
 * constructor and resetDialog both take a snapshot of the target's current state through
 * resetDataChangedVariables and then rebuild the Swing layout, which reads that snapshot. User
 * edits arrive through actionPerformed and the alias caret listener, and each one notifies the
 * owning ManageISCSISettingsDialog. hasDataChanged and isDataValid compare the widgets against the
 * snapshot. performCommitAction turns the checked boxes into AuthMethodTypeData entries, sends
 * them with the trimmed alias to the facade, refreshes it and takes a new snapshot.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TargetInfo;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.EncryptedPassword;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class ISCSITargetAuthenticationDialog extends JPanel
        implements ActionListener,
                   ISCSISettingsTab,
                   UserInterfaceConstants
{
    /**
     * Display width in columns for both the read-only name field and the alias field; the alias
     * length limit is a separate 30 set in createIdentificationPanel.
     */
    private static final int ALIAS_COLUMNS = 50;
    
    /**
     * Base vertical spacing unit; rows in the authentication panel are separated by three of
     * these, which is 6 pixels.
     */
    private static final int LABEL_GAP = 2;
    /**
     * Top offset of each description label, so its text sits level with the checkbox beside it.
     */
    private static final int CHECKBOX_TEXT_GAP = 5;
    
    /**
     * Holds only the checkboxes whose method the array reports as supported; it is rebuilt on
     * every layout and is used by isDataValid and for listener registration.
     */
    private List<JCheckBox> m_ActiveAuthCheckBoxes = new ArrayList<JCheckBox>();
    private JCheckBox m_NoneAuthCheckBox; // none
    private JCheckBox m_CHAPAuthCheckBox; // CHAP
    private JButton m_CHAPSecretButton; // CHAP secret
    private JLabel m_YesNoLabel; // "Yes"/"No" for CHAP secret
    
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Snapshot of the array's first target, replaced by resetDataChangedVariables; it stays null
     * if the constructor returns early.
     */
    private TargetInfo m_TargetInfo = null;
    private ManageISCSISettingsDialog m_DialogPanel;
    
    /**
     * Checkbox selection states captured at the last reset, keyed by the checkbox object itself;
     * hasDataChanged compares against these.
     */
    private Map<JCheckBox,Boolean> m_InitialSelectMap;
    
    /**
     * Secret entered in the CHAP dialog since the last reset; null means none was supplied, and
     * performCommitAction treats an empty string differently from null.
     */
    private String m_ChapNewPassword = null;
    
    /**
     * Non-null only while a CHAP secret dialog is open, so a second click on the button does not
     * open another.
     */
    private ISCSIChapSecretTargetDialog m_ChapDialog = null;
    
    /**
     * Set true during layout when the array lists the method as supported; nothing sets these back
     * to false.
     */
    private boolean m_CHAPSupported = false;
    private boolean m_NoneSupported = false;
    
    private JTextField m_ISCSINameField;
    private JTextField m_AliasField;
    
    /**
     * Alias read from the target at the last reset, compared with the trimmed field text to detect
     * alias edits.
     */
    private String m_StartingAlias = null;
    
    private HelpBroker m_HelpBroker;
    
    /**
     * Chooses the iSER strings and help id instead of the iSCSI ones.
     */
    private boolean m_IsForIser;

    public ISCSITargetAuthenticationDialog(StorageArrayFacade storageArrayFacade,
                                           boolean isIserTarget,
                                           HelpBroker helpBroker,
                                           ManageISCSISettingsDialog dialogPanel){
        // All widgets are created before the target-count check, so these fields are non-null even
        // when the constructor returns early.
        m_StorageArrayFacade = storageArrayFacade;
        m_DialogPanel = dialogPanel;
        m_HelpBroker = helpBroker;
        m_IsForIser = isIserTarget;
        m_NoneAuthCheckBox = new JCheckBox();
        m_CHAPAuthCheckBox = new JCheckBox();
        m_CHAPSecretButton = new JButton();
        m_YesNoLabel = new JLabel();
        m_ISCSINameField = new JTextField();
        m_AliasField = new JTextField();
        
        // On this early return no snapshot is taken, no layout is built and no listeners are
        // attached.
        if(m_StorageArrayFacade.getStorageArrayInfo().getTargetInfos().length != 1)
        {
            // This dialog only handles an array with exactly one iSCSI target.
            Trace.println(79, Level.WARNING,
            "ISCSITargetAuthenticationDialog: More than one iSCSI target present, bailing.");
            
            return;
        }
        
        // The snapshot comes first because layoutDialog reads m_TargetInfo, m_StartingAlias and
        // the checkbox states.
        resetDataChangedVariables();
        layoutDialog();
        
        // Listeners are attached once here rather than in layoutDialog, so resetDialog can rebuild
        // the panels without adding duplicates; only checkboxes for supported methods get one.
        for (int i = 0; i < m_ActiveAuthCheckBoxes.size(); i++)
        {
            m_ActiveAuthCheckBoxes.get(i).addActionListener(this);
        }
        m_CHAPSecretButton.addActionListener(this);
    }

    /**
     * Discards unsaved edits by re-reading the target and rebuilding the panels; the same checkbox
     * and button objects are reused, so the listeners from the constructor stay attached.
     */
    public void resetDialog()
    {
        resetDataChangedVariables();
        layoutDialog();
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Returns silently when nothing changed; a validation failure also returns quietly here,
        // because isDataValid(true) has already shown its message.
        if(!hasDataChanged())
        {
            // Nothing to commit.
            return;
        }

        if(!isDataValid(true))
        {
            //return if data is not Valid
            return;
        }
        
        // Build up the auth methods
        List<AuthMethodTypeData> selectedAuthTypes = new ArrayList<AuthMethodTypeData>();
        
        // A method is sent only when it is both supported and checked, so a checked box for a
        // method that was never laid out adds nothing.
        if ((m_NoneSupported) && (m_NoneAuthCheckBox.isSelected()))
        {
            AuthMethodTypeData authMethodData = new AuthMethodTypeData();
            AuthenticationMethod authMethod = new AuthenticationMethod();
            authMethod.setValue(AuthenticationMethod.AUTH_METHOD_NONE);
            authMethodData.setAuthMethod(authMethod);
            selectedAuthTypes.add(authMethodData);
        }
        if ((m_CHAPSupported) && (m_CHAPAuthCheckBox.isSelected()))
        {
            AuthMethodTypeData authMethodData = new AuthMethodTypeData();
            AuthenticationMethod authMethod = new AuthenticationMethod();
            authMethod.setValue(AuthenticationMethod.AUTH_METHOD_CHAP);
            authMethodData.setAuthMethod(authMethod);
            // Three cases on the pending secret: a non-empty one is encrypted and sent, null
            // reuses the secret the target already holds, and an empty string goes to the last
            // branch.
            if ((m_ChapNewPassword != null) && (m_ChapNewPassword.length() > 0))
            {
                authMethodData.setChapSecret(new EncryptedPassword[]{m_StorageArrayFacade.encryptCHAPSecret(m_ChapNewPassword)});
                selectedAuthTypes.add(authMethodData);
            }
            else if (m_ChapNewPassword == null)
            {
                // getAuthType picks the configured entry whose method value is 4, the same code
                // this class checks for CHAP elsewhere.
                authMethodData.setChapSecret(getAuthType(m_TargetInfo, 4).getChapSecret());
                selectedAuthTypes.add(authMethodData);
            }
            else //CHAP was selected but no password was entered
            {
                // With an empty secret the CHAP entry is dropped; if no none entry was added
                // before it, the same entry is rewritten as none instead. For example, only CHAP
                // checked with an empty secret sends one entry whose method is none.
                if (selectedAuthTypes.size() == 0)
                {
                    authMethod.setValue(AuthenticationMethod.AUTH_METHOD_NONE);
                    authMethodData.setAuthMethod(authMethod);
                    selectedAuthTypes.add(authMethodData);
                }
            }
        }
        
        AuthMethodTypeData[] authMethodDatas = new AuthMethodTypeData[selectedAuthTypes.size()];
        selectedAuthTypes.toArray(authMethodDatas);
        
        // The alias is trimmed the same way hasDataChanged trims it.
        m_StorageArrayFacade.setTargetProperties(m_TargetInfo, m_AliasField.getText().trim(), authMethodDatas);
        
        // Refresh comes before the reset so resetDataChangedVariables reads the updated target
        // info.
        m_StorageArrayFacade.refresh();
        
        // The new snapshot makes hasDataChanged false until the next edit; the layout is not
        // rebuilt, so the Yes/No label is refreshed explicitly.
        resetDataChangedVariables();
        setYesNoLabel();
            
    }

    /**
     * Handles both the checkbox toggles and the CHAP secret button; the lines after the button
     * branch run for every event.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        boolean chapPasswordSet = false;
        if (actionEvent.getSource() == m_CHAPSecretButton)
        {
            if (m_ChapDialog == null)
            {
                // Tells the CHAP dialog a secret already exists, either pending from an earlier
                // dialog or configured on the target.
                if ((m_ChapNewPassword != null) || (m_TargetInfo.isAuthenticationEnabled(4)))
                {
                    chapPasswordSet = true;
                }
                m_ChapDialog = new ISCSIChapSecretTargetDialog(m_StorageArrayFacade, chapPasswordSet, m_HelpBroker, false);
                
                // On close, a non-null password replaces the pending one and a null result keeps
                // any earlier pending secret; clearing m_ChapDialog lets the button open a new
                // dialog.
                m_ChapDialog.addDialogPanelListener(new DialogPanelListener(){

                public void panelClosed(DialogPanelEvent dialogPanelEvent)
                {
                  if (m_ChapDialog.getPassword() != null)
                  {
                      m_ChapNewPassword = m_ChapDialog.getPassword();
                  }
                  m_ChapDialog = null;
                  setYesNoLabel();
                  m_DialogPanel.dataChanged();
                }
                    
                });
            
                m_ChapDialog.showDialog(m_DialogPanel.getParentWindow(), true);
            }
        }
        // Keeps the secret button enabled only while the CHAP box is checked.
        m_CHAPSecretButton.setEnabled(m_CHAPAuthCheckBox.isSelected());
        // Lets the owning dialog re-check the tab state after any toggle or button press.
        m_DialogPanel.dataChanged();
    }

    public String getHelpString()
    {
        // The help topic id depends only on the iSER flag.
        if (m_IsForIser)
        {
            return "GUID-4E873EF5-80D4-46D3-A805-EC65130D6E2A";
        }
        else
        {
            return "GUID-DA8F492C-0C46-4307-8215-F32683C3D39A"; // iSCSI version
        }
    }

    /**
     * Checks in a fixed order and stops at the first difference: none box, CHAP box, pending
     * secret while CHAP is checked, then alias. A pending secret counts only while CHAP is
     * checked, so entering a secret and then unchecking a CHAP box that started unchecked reports
     * no change. It requires the snapshot from resetDataChangedVariables.
     */
    public boolean hasDataChanged()
    {
        boolean dataChanged = false;
        
        // The stored Boolean is unboxed, so this compares values, not object identity.
        if (m_InitialSelectMap.get(m_NoneAuthCheckBox) != m_NoneAuthCheckBox.isSelected())
        {
            dataChanged = true;
        }
        else if (m_InitialSelectMap.get(m_CHAPAuthCheckBox) != m_CHAPAuthCheckBox.isSelected())
        {
            dataChanged = true;
        }
        else if ((m_CHAPAuthCheckBox.isSelected()) && (m_ChapNewPassword != null))
        {
            dataChanged = true;
        }
        else if (!m_StartingAlias.equals(m_AliasField.getText().trim()))
        {
            dataChanged = true;
        }

        return dataChanged;
    }

    /**
     * Applies three rules in order and returns false at the first failure, showing a message only
     * when displayErrors is true. At least one active checkbox must be checked. A checked CHAP box
     * needs a pending secret or CHAP already enabled on the target. A non-empty alias must pass
     * Utilities.isNameValid.
     */
    public boolean isDataValid(boolean displayErrors)
    {
        boolean oneSelected = false;
        for (int i = 0; i < m_ActiveAuthCheckBoxes.size(); i++)
        {
            if (m_ActiveAuthCheckBoxes.get(i).isSelected())
            {
                oneSelected = true;
                break;
            }            
        }

        if (!oneSelected)
        {
            if (displayErrors)
            {
                new MessagePanel(
                        Resource.getString("ISCSI_AUTH_NONE_SELECTED_TITLE"),
                        Resource.getString("ISCSI_AUTH_NONE_SELECTED_TEXT"),
                        2, DialogPanel.ButtonOption.OK).
                    showDialog(m_DialogPanel.getParentWindow(), true);
            }
            return false;
        }
        
        // An empty-string pending secret passes this rule because it is not null;
        // performCommitAction decides what to send in that case.
        if ((m_CHAPSupported) && (m_CHAPAuthCheckBox.isSelected()) && (m_ChapNewPassword == null) &&
                (!m_TargetInfo.isAuthenticationEnabled(4)))
        {
            if (displayErrors)
            {
                new MessagePanel(
                        Resource.getString("ISCSI_AUTH_INVALID_FIELDS_TITLE"),
                        Resource.getString("ISCSI_AUTH_INVALID_FIELDS_TEXT"),
                        2, DialogPanel.ButtonOption.OK).
                    showDialog(m_DialogPanel.getParentWindow(), true);
            }
            return false;
        }
        
        // The untrimmed text is validated here, while the commit sends the trimmed text.
        if (!m_AliasField.getText().isEmpty()) {
            if (!Utilities.isNameValid(m_AliasField.getText())) {
                if (displayErrors) {
                    new MessagePanel(
                            Resource.getString("INVALID_NAME_ERROR"),
                            Resource.getString("INVALID_NAME"),
                            4, DialogPanel.ButtonOption.OK).
                        showDialog(m_DialogPanel.getParentWindow(), true);
                }
                return false;
            }
        }

        return true;
    }

    private void layoutDialog()
    {
        // Clears the previous panels so resetDialog can rebuild without stacking a second copy.
        removeAll();
        
        JPanel identificationPanel = createIdentificationPanel();
        JPanel authenticationPanel = createAuthenticationPanel();
        
        GroupLayout gl_content = new GroupLayout(this);
        this.setLayout(gl_content);
        // Stacks the identification panel above the authentication panel with a 12-pixel gap.
        gl_content.setVerticalGroup(gl_content.createSequentialGroup()
                .addComponent(identificationPanel,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)                
                .addGap(12) 
                .addComponent(authenticationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)                
                );
        
        gl_content.setHorizontalGroup(gl_content.createParallelGroup()
                .addComponent(identificationPanel,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE)                
                .addComponent(authenticationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE)
                );
        
        this.setOpaque(false);
        this.setBorder(new EmptyBorder(12,12,12,12));
        
    }
 
    @SuppressWarnings("deprecation")
    private JPanel createAuthenticationPanel()
    {
        // Cleared so a rebuild does not append the same checkboxes twice.
        m_ActiveAuthCheckBoxes.clear();
        
        JPanel panel = new JPanel();
        GroupLayout gl_panel = new GroupLayout(panel);
        panel.setLayout(gl_panel);
        GroupLayout.SequentialGroup vGroup = gl_panel.createSequentialGroup();
        GroupLayout.ParallelGroup hGroup = gl_panel.createParallelGroup();
        gl_panel.setVerticalGroup(vGroup);
        gl_panel.setHorizontalGroup(hGroup);
        
        panel.setOpaque(false);
        panel.setBorder(new CompoundBorder(new TitledBorder(Resource.getString("ISCSI_AUTH_PANEL_TEXT")), new EmptyBorder(0,12,0,0)));
        
        JLabel introText;
        if (m_IsForIser) {
            introText = new JLabel(Resource.getString("ISER_AUTH_INTRO_TEXT"));
        }else {
            introText = new JLabel(Resource.getString("ISCSI_AUTH_INTRO_TEXT"));
        }
        
        panel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_AUTH_PANEL_TEXT")+introText.getText());
        vGroup.addComponent(introText);
        hGroup.addComponent(introText);
        
        // Two columns, checkboxes on the left and descriptions on the right, separated by 3
        // pixels.
        GroupLayout.ParallelGroup cbGroup = gl_panel.createParallelGroup();
        GroupLayout.ParallelGroup descGroup = gl_panel.createParallelGroup();
        hGroup.addGroup(gl_panel.createSequentialGroup().addGroup(cbGroup).addGap(3).addGroup(descGroup));
        
        // add check boxes and labels
        if (isSupportAuthType(m_StorageArrayFacade.getStorageArrayInfo(), AuthenticationMethod.AUTH_METHOD_NONE))
        {
            m_NoneSupported = true;
            m_NoneAuthCheckBox.setText(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_LABEL"));
            m_NoneAuthCheckBox.setMnemonic(Resource.getChar("ISCSI_AUTH_NONE_CHECKBOX_MNEMONIC"));
            m_NoneAuthCheckBox.setOpaque(false);
            m_ActiveAuthCheckBoxes.add(m_NoneAuthCheckBox);
            JLabel textLabel = new JLabel(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_TEXT"));
            m_NoneAuthCheckBox.getAccessibleContext().setAccessibleDescription(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_TEXT"));
            
            vGroup
            .addGap(3*LABEL_GAP)
            .addGroup(gl_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_NoneAuthCheckBox)
                    .addGroup(gl_panel.createSequentialGroup()
                            .addGap(CHECKBOX_TEXT_GAP)
                            .addComponent(textLabel)
                            )
                    );
            cbGroup.addComponent(m_NoneAuthCheckBox);
            descGroup.addComponent(textLabel);
        }
        if (isSupportAuthType(m_StorageArrayFacade.getStorageArrayInfo(), AuthenticationMethod.AUTH_METHOD_CHAP))
        {
            m_CHAPSupported = true;
            
            m_CHAPAuthCheckBox.setText(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_LABEL"));
            m_CHAPAuthCheckBox.setMnemonic(Resource.getChar("ISCSI_AUTH_CHAP_CHECKBOX_MNEMONIC"));
            m_CHAPAuthCheckBox.setOpaque(false);
            m_ActiveAuthCheckBoxes.add(m_CHAPAuthCheckBox);
            JLabel textLabel = new JLabel(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_TEXT"));
            
            vGroup
            .addGap(3*LABEL_GAP)
            .addGroup(gl_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_CHAPAuthCheckBox)
                    .addGroup(gl_panel.createSequentialGroup()
                            .addGap(CHECKBOX_TEXT_GAP)
                            .addComponent(textLabel)
                            )
                    );
            cbGroup.addComponent(m_CHAPAuthCheckBox);
            descGroup.addComponent(textLabel);
            
            // A second CHAP row shows the defined-secret text, the Yes/No label and the secret
            // button.
            textLabel = new JLabel(Resource.getString("ISCSI_AUTH_CHAP_DEFINED_TEXT"));
            // Needs m_TargetInfo, which is why the snapshot must exist before layout.
            setYesNoLabel();
            m_CHAPSecretButton.setText(Resource.getString("ISCSI_AUTH_CHAP_BUTTON"));
            m_CHAPSecretButton.setMnemonic(Resource.getChar("ISCSI_AUTH_CHAP_BUTTON_MNEMONIC"));
            
            vGroup
            .addGap(3*LABEL_GAP)
            .addGroup(gl_panel.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(textLabel)
                    .addComponent(m_YesNoLabel)
                    .addComponent(m_CHAPSecretButton)
                    );
            descGroup.addGroup(gl_panel.createSequentialGroup()
                    .addComponent(textLabel)
                    .addGap(LABEL_GAP*3)
                    .addComponent(m_YesNoLabel)
                    .addGap(12)
                    .addComponent(m_CHAPSecretButton)
                    );
                                
        }
        vGroup.addGap(3*LABEL_GAP);
        
        // Sets the initial enabled state after a rebuild; actionPerformed keeps it in sync
        // afterward.
        m_CHAPSecretButton.setEnabled(m_CHAPAuthCheckBox.isSelected());
        
        return panel;
    }

    @SuppressWarnings("deprecation")
    private JPanel createIdentificationPanel()
    {
        JPanel panel = new JPanel();
        GroupLayout gl_panel = new GroupLayout(panel);
        panel.setLayout(gl_panel);
        panel.setOpaque(false);
        panel.setBorder(new CompoundBorder(new TitledBorder(Resource.getString("ISCSI_IDENT_PANEL_TEXT")), new EmptyBorder(0,12,0,0)));
        JLabel nameLabel;
        if (m_IsForIser) {
            nameLabel = new JLabel(Resource.getString("ISER_IDENT_IQN_LABEL"));
            nameLabel.setDisplayedMnemonic(Resource.getChar("ISER_IDENT_IQN_LABEL_MNEMONIC"));
        }else {
            nameLabel = new JLabel(Resource.getString("ISCSI_IDENT_IQN_LABEL"));
            nameLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_IDENT_IQN_LABEL_MNEMONIC"));
        }
        // The read-only field shows the target's node name.
        m_ISCSINameField.setColumns(ALIAS_COLUMNS);
        nameLabel.setLabelFor(m_ISCSINameField);
        m_ISCSINameField.setEditable(false);
        m_ISCSINameField.setText(m_TargetInfo.getNodeNameAsString());
        // Puts the caret at the start so a long name shows its beginning.
        m_ISCSINameField.setCaretPosition(0);
        
        JLabel aliasLabel;
        if (m_IsForIser) {
            // The 30 formatted into the label matches the FixedLengthDocument limit set on the
            // alias field below.
            aliasLabel = new JLabel(MessageFormat.format(Resource.getString("ISER_IDENT_ALIAS_LABEL"),
                    Integer.valueOf(30)));
            aliasLabel.setDisplayedMnemonic(Resource.getChar("ISER_IDENT_ALIAS_LABEL_MNEMONIC"));
        }else {
            aliasLabel = new JLabel(MessageFormat.format(Resource.getString("ISCSI_IDENT_ALIAS_LABEL"),
                    Integer.valueOf(30)));
            aliasLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_IDENT_ALIAS_LABEL_MNEMONIC"));
        }
        
        // The document is replaced before the text is set, so the starting alias goes into the
        // length-limited document.
        m_AliasField.setDocument(new FixedLengthDocument(30));
        m_AliasField.setColumns(ALIAS_COLUMNS);
        aliasLabel.setLabelFor(m_AliasField);
        m_AliasField.setText(m_StartingAlias);

        m_ISCSINameField.addFocusListener(new FocusAdapter()
        {
          public void focusGained(FocusEvent e)
          {
              // Selects the whole read-only name when the field gains focus.
              m_ISCSINameField.getCaret().setVisible(true);
              m_ISCSINameField.selectAll();
          }
        });
        // Caret events fire on typing and also on cursor moves, so the owner is notified in both
        // cases.
        m_AliasField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                m_DialogPanel.dataChanged();
            }  
        });
        
        gl_panel.setVerticalGroup(gl_panel.createSequentialGroup()
                .addComponent(nameLabel)
                .addGap(2)
                .addComponent(m_ISCSINameField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addComponent(aliasLabel)
                .addGap(2)
                .addComponent(m_AliasField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                );
        
        gl_panel.setHorizontalGroup(gl_panel.createParallelGroup()
                .addComponent(nameLabel)
                .addComponent(m_ISCSINameField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Integer.MAX_VALUE)
                .addComponent(aliasLabel)
                .addComponent(m_AliasField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Integer.MAX_VALUE)
                );
        
        return panel;
    }


    /**
     * Must run before layout and after any facade refresh. It reads target index 0, sets the none
     * box from auth code 2 and the CHAP box from code 4, records those states, clears the pending
     * secret and stores the starting alias.
     */
    private void resetDataChangedVariables()
    {
        // Get data necessary for changed/reset operations
        m_TargetInfo = m_StorageArrayFacade.getStorageArrayInfo().getTargetInfos()[0];
        m_NoneAuthCheckBox.setSelected(m_TargetInfo.isAuthenticationEnabled(2));
        m_CHAPAuthCheckBox.setSelected(m_TargetInfo.isAuthenticationEnabled(4));

        m_InitialSelectMap = new HashMap<JCheckBox,Boolean>();
        m_InitialSelectMap.put(m_NoneAuthCheckBox, new Boolean(m_NoneAuthCheckBox.isSelected()));
        m_InitialSelectMap.put(m_CHAPAuthCheckBox, new Boolean(m_CHAPAuthCheckBox.isSelected()));

        m_ChapNewPassword = null;
        
        m_StartingAlias = m_TargetInfo.getAliasAsString();
        
    }
    
    private void setYesNoLabel()
    {
        // Shows Yes when a non-empty secret is pending or the target already has code 4 enabled;
        // an empty pending string alone shows No.
        if (((m_ChapNewPassword != null) && (m_ChapNewPassword.length() > 0)) || (m_TargetInfo.isAuthenticationEnabled(4)))
        {
            m_YesNoLabel.setText(Resource.getString("YES"));
        } else {
            m_YesNoLabel.setText(Resource.getString("NO"));
        }
        
      // Rebuilds the CHAP checkbox's accessible description so screen readers hear the current
      // Yes/No value.
      m_CHAPAuthCheckBox.getAccessibleContext().setAccessibleDescription(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_TEXT")+Resource.getString("ISCSI_AUTH_CHAP_DEFINED_TEXT")+m_YesNoLabel.getText());
    }

    /**
     * Linear scan of the target's configured methods; it returns the first entry whose method
     * value matches, or null if none matches.
     */
    private static AuthMethodTypeData getAuthType(TargetInfo targ, int authType)
    {
        AuthMethodTypeData[] authData = targ.getConfiguredAuthMethods().getAuthMethodData();
        
        for(int x = 0; x<authData.length; x++)
        {
            if(authData[x].getAuthMethod().getValue() == authType)
                return authData[x];
        }
        
        return null;
    }
    /**
     * Returns true if the array's supported-method list contains the given value, and false for an
     * empty list.
     */
    private static boolean isSupportAuthType(StorageArrayInfo saInfo, int authType)
    {
        AuthenticationMethod[] authMethods = saInfo.getFeatureParameters().getSupportedAuthMethods();
        
        for(int i = 0; i<authMethods.length; i++)
        {
            if(authMethods[i].getValue() == authType)
                return true;
        }
        
        return false;
    }
}
