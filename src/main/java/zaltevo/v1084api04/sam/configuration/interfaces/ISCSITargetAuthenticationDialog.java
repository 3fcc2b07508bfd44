/*
 * Builds the iSCSI target settings tab, which shows the target's name, lets the user edit its
 * alias and choose which authentication methods the array's single target accepts, then writes
 * those choices back through the storage array facade. resetDataChangedVariables takes a snapshot
 * of the target's current state, and layoutDialog builds the panels from that snapshot, so the
 * snapshot has to be taken first. A CHAP secret entered in the secret dialog waits in
 * m_ChapNewPassword until commit. hasDataChanged and isDataValid gate performCommitAction, which
 * sends the alias and an array of method entries, refreshes the facade, and takes a new snapshot
 * so the committed state becomes the baseline.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TargetInfo;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.AuthenticationMethod;
import zaltevo.v1084api04.symbol.EncryptedPassword;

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

// ====================================================================
//
// The dialog that displays config information for Authentication-related
// details on the ISCSI Target Properties
// ====================================================================
public class ISCSITargetAuthenticationDialog extends JPanel implements ActionListener, ISCSISettingsTab, UserInterfaceConstants
{
    /**
     * Column count shared by the name and alias fields; the alias length itself is limited
     * separately to 30 characters by its document.
     */
    private static final int ALIAS_COLUMNS = 50;
    private static final int LABEL_GAP = 2;
    /**
     * Vertical gap placed before each checkbox's description label, so the label sits a little
     * lower than the checkbox in the same row.
     */
    private static final int CHECKBOX_TEXT_GAP = 5;
    
    private  JCheckBox m_NoneAuthCheckBox;
    private  JCheckBox m_CHAPAuthCheckBox;
    /**
     * Opens the CHAP secret dialog; it is enabled only while the CHAP checkbox is selected, which
     * is rechecked in actionPerformed and whenever the authentication panel is rebuilt.
     */
    private  JButton m_CHAPSecretButton;
    
    /**
     * Shows whether a CHAP secret counts as defined; its text is set only by setYesNoLabel.
     */
    private  JLabel m_YesNoLabel;
    
    private  StorageArrayFacade m_StorageArrayFacade;
    /**
     * The first target of the array, read again from the facade by resetDataChangedVariables on
     * each reset and commit.
     */
    private  TargetInfo m_TargetInfo = null;
    
    private  ManageISCSISettingsDialog m_DialogPanel;
    // map to determine if any of the original auth checkboxes have changed. 
    private  Map<JCheckBox, Boolean> m_InitialSelectMap;
    /**
     * Secret entered in the CHAP dialog and not yet committed: null means nothing entered since
     * the last reset, and an empty string is kept as entered and handled as its own case by
     * performCommitAction.
     */
    private  String m_ChapNewPassword = null; 
    /**
     * Non-null only while a secret dialog is open; actionPerformed checks it so a second dialog
     * cannot be opened on top of the first.
     */
    private  ISCSIChapSecretTargetDialog m_ChapDialog = null;
    
    // checkboxes of the auth types the array supports
    private  List<JCheckBox> m_ActiveAuthCheckBoxes = new ArrayList<JCheckBox>();
    /**
     * Set by createAuthenticationPanel when the array lists the method value tested for that
     * checkbox; performCommitAction adds an entry only for a checkbox whose flag is set.
     */
    private  boolean m_CHAPSupported = false;
    private  boolean m_NoneSupported = false;
    
    private  JTextField m_ISCSINameField;
    private  JTextField m_AliasField;
    /**
     * Alias read from the target at the last reset; hasDataChanged compares the trimmed field text
     * against it.
     */
    private  String m_StartingAlias = null;
    
    private  HelpBroker m_HelpBroker;
    
    /**
     * The checkboxes and button are created once here, so the listeners attached at the end stay
     * on the same objects across later rebuilds of the layout.
     */
    public ISCSITargetAuthenticationDialog(StorageArrayFacade n_StorageArrayFacade, HelpBroker n_HelpBroker, ManageISCSISettingsDialog n_ManageIScsiSettings)
    {
        m_StorageArrayFacade = n_StorageArrayFacade;
        m_DialogPanel = n_ManageIScsiSettings;
    
        m_HelpBroker = n_HelpBroker;
        
        m_NoneAuthCheckBox = new JCheckBox();
        m_CHAPAuthCheckBox = new JCheckBox();
        m_CHAPSecretButton = new JButton();
        m_YesNoLabel = new JLabel();
        
        m_ISCSINameField = new JTextField();
        m_AliasField = new JTextField();
        
        // With anything other than exactly one target the panel stays empty: no snapshot, no
        // layout and no listeners are set up.
        if(m_StorageArrayFacade.getStorageArrayInfo().getTargetInfos().length != 1)
        {
            Trace.println(79, Level.WARNING, "ISCSITargetAuthenticationDialog: More than one iSCSI target present, bailing.");
            
            return;
        }
        
        // The snapshot must come before the layout, because the identification panel and the
        // Yes/No label read m_TargetInfo and m_StartingAlias.
        resetDataChangedVariables();
        layoutDialog();
        
        // m_ActiveAuthCheckBoxes is filled by layoutDialog, so only the checkboxes for methods the
        // array supports get this listener.
        for(int i = 0; i < m_ActiveAuthCheckBoxes.size(); i++)
        {
            (m_ActiveAuthCheckBoxes.get(i)).addActionListener(this);
        }
        
        m_CHAPSecretButton.addActionListener(this);
    }
    
    // -----------------------------------------
    // ISCSISettingsTab Methods Implementations
    // ---
    public void resetDialog()
    {
        // Discards unsaved edits by taking a new snapshot from the facade and rebuilding both
        // panels from it.
        resetDataChangedVariables();
        layoutDialog();
    }
    
    
    /**
     * Sends nothing when no change was made or validation fails; validation is asked to show its
     * own message, so this method returns quietly.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        if(!hasDataChanged())
            return;
        
        if(!isDataValid(true))
            return;
        
        List authItemsList = new ArrayList();
        
        // The None entry uses method value 2, the value this class tests for the None checkbox,
        // and carries no secret.
        if(m_NoneSupported && m_NoneAuthCheckBox.isSelected())
        {
            AuthMethodTypeData AuthMethodTypeData = new AuthMethodTypeData();
            AuthenticationMethod authMethod = new AuthenticationMethod();
            authMethod.setValue(2);
            AuthMethodTypeData.setAuthMethod(authMethod);
            
            authItemsList.add(AuthMethodTypeData);
        }
        
        if(m_CHAPSupported && m_CHAPAuthCheckBox.isSelected())
        {
            AuthMethodTypeData AuthMethodTypeData = new AuthMethodTypeData();
            AuthenticationMethod authMethod = new AuthenticationMethod();
            authMethod.setValue(4);
            AuthMethodTypeData.setAuthMethod(authMethod);
            
            // Three CHAP cases: no secret entered since the reset reuses the target's stored
            // secret, an empty secret drops the CHAP entry, and a non-empty secret is encrypted by
            // the facade and sent.
            if(m_ChapNewPassword == null || m_ChapNewPassword.length() <= 0)
            {
                if(m_ChapNewPassword == null)
                {
                    // isDataValid only passes this case when CHAP is already enabled on the
                    // target, so its configured entry is looked up and its secret copied over.
                    AuthMethodTypeData type = getAuthType(m_TargetInfo, 4);

                    AuthMethodTypeData.setChapSecret(type.getChapSecret());
                    authItemsList.add(AuthMethodTypeData);
                }
                else 
                {
                    // With an empty secret and no None entry yet, the same object is turned into a
                    // None entry so the list is not empty. Example: None unchecked, CHAP checked,
                    // dialog closed with "": the list ends with one entry of value 2. If None was
                    // checked too, CHAP is simply left out.
                    if(authItemsList.size() == 0)
                    {
                        authMethod.setValue(2);
                        AuthMethodTypeData.setAuthMethod(authMethod);
                        authItemsList.add(AuthMethodTypeData);
                    }
                }
            }
            else 
            {
                EncryptedPassword encryptedPassword = m_StorageArrayFacade.encryptCHAPSecret(m_ChapNewPassword);
                
                AuthMethodTypeData.setChapSecret(new EncryptedPassword[] { encryptedPassword });
                authItemsList.add(AuthMethodTypeData);
            }
        }

        // convert the list to an array
        AuthMethodTypeData[] authItems = new AuthMethodTypeData[authItemsList.size()];
        authItemsList.toArray(authItems);
        
        // modify the Target
        m_StorageArrayFacade.setTargetProperties(m_TargetInfo, m_AliasField.getText().trim(), authItems);
        
        // reload the array state before re-reading the target
        m_StorageArrayFacade.refresh();
        
        // Takes the snapshot again from the refreshed facade, so the committed values become the
        // new baseline and the pending secret is cleared; the label is then recomputed from the
        // new target state.
        resetDataChangedVariables();
        setYesNoLabel();
    }
    
    
    // ---------------------------
    // Action Listeners
    // ---
    public void actionPerformed(ActionEvent n_Event)
    {
        // Handles the secret button and every supported checkbox; checkbox clicks skip straight to
        // the two closing steps.
        if(n_Event.getSource() == m_CHAPSecretButton)
        {
            // only one secret dialog at a time
            if(m_ChapDialog == null)
            {
                // existingSecret is true when a secret is pending or CHAP is already enabled on
                // the target, and is passed on to the secret dialog.
                boolean existingSecret = false;
                
                if(m_ChapNewPassword != null || m_TargetInfo.isAuthenticationEnabled(4))
                {
                    existingSecret = true;
                }
                
                
                m_ChapDialog = 
                        new ISCSIChapSecretTargetDialog(m_StorageArrayFacade, existingSecret, m_HelpBroker, false);
                
                m_ChapDialog.addDialogPanelListener(
                new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent n_Event)
                    {
                        // A null password from the dialog leaves any earlier pending secret in
                        // place.
                        if(m_ChapDialog.getPassword() != null)
                        {
                            m_ChapNewPassword = m_ChapDialog.getPassword();
                        }
                        
                        // Clearing the reference lets the button open a new dialog next time.
                        m_ChapDialog = null;
                        ISCSITargetAuthenticationDialog.this.setYesNoLabel();
                        
                        m_DialogPanel.dataChanged();
                    }
                });
                
                m_ChapDialog.showDialog(m_DialogPanel.getParentWindow(), true);
            }
        }
        // Runs for every event, so toggling the CHAP checkbox enables or disables the secret
        // button at once, and the container is told the data may have changed.
        m_CHAPSecretButton.setEnabled(m_CHAPAuthCheckBox.isSelected());
        m_DialogPanel.dataChanged();
    }
    
    
    // ----------------------
    // ISCSI Internal Methods
    // ---
    public String getHelpString()
    {
        return("faq_tools_iscsi_target_auth");
    }
    
    
    /**
     * Compares the current state with the snapshot: a checkbox differing from its initial
     * selection, a pending secret while CHAP is selected, or a trimmed alias differing from the
     * starting alias. A pending secret with CHAP unchecked is not counted as a change by itself.
     */
    public boolean hasDataChanged()
    {
        boolean dataChanged = false;
        
        if(((Boolean)m_InitialSelectMap.get(m_NoneAuthCheckBox)).booleanValue() != m_NoneAuthCheckBox.isSelected())
        {
            // none checkbox has changed
            dataChanged = true;
        }
        else if(((Boolean)m_InitialSelectMap.get(m_CHAPAuthCheckBox)).booleanValue() != m_CHAPAuthCheckBox.isSelected())
        {
            // chap checkbox has changed
            dataChanged = true;
        }
        else if (m_CHAPAuthCheckBox.isSelected() && m_ChapNewPassword != null )
        {
            // chap password has changed
            dataChanged = true;
        }
        else if(!m_StartingAlias.equals(m_AliasField.getText().trim()))
        {
            // the alias field is not the same as the intial text.
            dataChanged = true;
        }
        
        return dataChanged;
    }
    
    
    /**
     * Checks in order that a supported checkbox is selected, that CHAP has a secret source, and
     * that a non-empty alias passes Utilities.isNameValid; the first failure returns false and
     * shows its message only when n_ShowMessages is true.
     */
    public boolean isDataValid(boolean n_ShowMessages)
    {
        int selectedCount = 0;
        
        for(int i = 0; i < m_ActiveAuthCheckBoxes.size(); i++)
        {
            if(((JCheckBox)m_ActiveAuthCheckBoxes.get(i)).isSelected())
            {
                selectedCount++;
                // One selected box is enough, so the loop stops at the first; selectedCount ends
                // as 0 or 1.
                break;
            }
        }
        
        if(selectedCount == 0)
        {
            if(n_ShowMessages)
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("ISCSI_AUTH_NONE_SELECTED_TITLE"),
                    Resource.getString("ISCSI_AUTH_NONE_SELECTED_TEXT"),
                    2,
                    DialogPanel.ButtonOption.OK);
                
                messagePanel.showDialog(m_DialogPanel.getParentWindow(), true);
            }
            
            return false;
        }
        
        // CHAP needs either a pending secret, even an empty one, or CHAP already enabled on the
        // target, whose stored secret performCommitAction then reuses.
        if(m_CHAPSupported && m_CHAPAuthCheckBox.isSelected() && m_ChapNewPassword == null && !m_TargetInfo.isAuthenticationEnabled(4))
        {
            if(n_ShowMessages)
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("ISCSI_AUTH_INVALID_FIELDS_TITLE"),
                    Resource.getString("ISCSI_AUTH_INVALID_FIELDS_TEXT"),
                    2,
                    DialogPanel.ButtonOption.OK);
                
                messagePanel.showDialog(m_DialogPanel.getParentWindow(), true);
            }
            
            return false;
        }
        
        // An empty alias is allowed; only non-empty text goes through the name check.
        if(!m_AliasField.getText().isEmpty() && !Utilities.isNameValid(m_AliasField.getText()))
        {
            if(n_ShowMessages)
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                    Resource.getString("INVALID_NAME"),
                    4,
                    DialogPanel.ButtonOption.OK);
                
                messagePanel.showDialog(m_DialogPanel.getParentWindow(), true);
            }
            return false;
        }
        
        return true;
    }
    
    /**
     * Rebuilds the whole tab; removeAll first keeps a reset from adding a second copy of the
     * panels next to the old ones.
     */
    private void layoutDialog()
    {
        // Clear out any Existing components
        // and start with a pristine slate.
        removeAll();
        
        JPanel identificationPanel = createIdentificationPanel();
        JPanel authenticationPanel = createAuthenticationPanel();
        
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        setOpaque(false);
        setBorder(new EmptyBorder(12,12,12,12));
        
        // Both panels keep their preferred heights and are stacked with a 12-pixel gap.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(identificationPanel,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(12)
            .addComponent(authenticationPanel,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addComponent(identificationPanel,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
            .addComponent(authenticationPanel,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
        );
    }
    
    
    private JPanel createAuthenticationPanel()
    {
        // Cleared because each rebuild adds the supported checkboxes again, and they would
        // otherwise appear twice in the list.
        m_ActiveAuthCheckBoxes.clear();
        
        JPanel authPanel = new JPanel();
        GroupLayout layout = new GroupLayout(authPanel);
        authPanel.setLayout(layout);
        
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
        GroupLayout.ParallelGroup hGroup = layout.createParallelGroup();
        layout.setVerticalGroup(vGroup);
        layout.setHorizontalGroup(hGroup);
        
        authPanel.setOpaque(false);
        authPanel.setBorder(new CompoundBorder(
            new TitledBorder(Resource.getString("ISCSI_AUTH_PANEL_TEXT")),
             new EmptyBorder(0,12,0,0)
        ));
        
        JLabel introLabel = new JLabel(Resource.getString("ISCSI_AUTH_INTRO_TEXT"));
        vGroup.addComponent(introLabel);
        hGroup.addComponent(introLabel);
        
        GroupLayout.ParallelGroup hlabelDetailsGroup;
        GroupLayout.ParallelGroup hCheckBoxGroup;
        hCheckBoxGroup = layout.createParallelGroup();
        hlabelDetailsGroup = layout.createParallelGroup();
        
        // Each row is laid out as a checkbox column, a 3-pixel gap, and a column holding the
        // description labels and the CHAP secret row.
        hGroup.addGroup(
        layout.createSequentialGroup()
            .addGroup(hlabelDetailsGroup)
            .addGap(3)
            .addGroup(hCheckBoxGroup)
        );
        
        //-----------------------
        // are we supporting Auth type = none?
        // ---
        if(isSupportAuthType(m_StorageArrayFacade.getStorageArrayInfo(), 2))
        {
            // Only methods listed in the array's supported methods get a checkbox; an unsupported
            // checkbox is never added to the panel or to the active list.
            m_NoneSupported = true;
            m_NoneAuthCheckBox.setText(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_LABEL"));
            m_NoneAuthCheckBox.setMnemonic(
                Resource.getChar("ISCSI_AUTH_NONE_CHECKBOX_MNEMONIC"));
            m_NoneAuthCheckBox.setOpaque(false);
            
            m_ActiveAuthCheckBoxes.add(m_NoneAuthCheckBox);
            
            JLabel noneLabel = new JLabel(Resource.getString("ISCSI_AUTH_NONE_CHECKBOX_TEXT"));
            
            vGroup.addGap(6)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_NoneAuthCheckBox)
                .addGroup(layout.createSequentialGroup()
                    .addGap(CHECKBOX_TEXT_GAP)
                    .addComponent(noneLabel))
            );
            
            hlabelDetailsGroup.addComponent(m_NoneAuthCheckBox);
            hCheckBoxGroup.addComponent(noneLabel);
        }
        
        // ---
        // none auth
        //-----------------------
        
        
        //-----------------------
        // are we supporting Auth type = CHAP?
        // ---
        if(isSupportAuthType(m_StorageArrayFacade.getStorageArrayInfo(), 4))
        {
            m_CHAPSupported = true;
            
            m_CHAPAuthCheckBox.setText(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_LABEL"));
            m_CHAPAuthCheckBox.setMnemonic(
                Resource.getChar("ISCSI_AUTH_CHAP_CHECKBOX_MNEMONIC"));
            m_CHAPAuthCheckBox.setOpaque(false);
            
            m_ActiveAuthCheckBoxes.add(m_CHAPAuthCheckBox);
            
            JLabel chapCheckBoxLabel = new JLabel(Resource.getString("ISCSI_AUTH_CHAP_CHECKBOX_TEXT"));
            
            vGroup.addGap(6)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_CHAPAuthCheckBox)
                .addGroup(layout.createSequentialGroup()
                    .addGap(CHECKBOX_TEXT_GAP)
                    .addComponent(chapCheckBoxLabel))
            );
            
            hlabelDetailsGroup.addComponent(m_CHAPAuthCheckBox);
            hCheckBoxGroup.addComponent(chapCheckBoxLabel);
            
            // The CHAP block adds a second row, holding this label, the Yes/No label and the
            // secret button, placed in the description column.
            JLabel definedLabel = new JLabel(Resource.getString("ISCSI_AUTH_CHAP_DEFINED_TEXT"));
            
            // The label text depends on m_TargetInfo and m_ChapNewPassword, so it is set when the
            // panel is built as well as after commits and dialog closes.
            setYesNoLabel();
            
            m_CHAPSecretButton.setText(Resource.getString("ISCSI_AUTH_CHAP_BUTTON"));
            m_CHAPSecretButton.setMnemonic(
                Resource.getChar("ISCSI_AUTH_CHAP_BUTTON_MNEMONIC"));
            
            vGroup.addGap(6)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(definedLabel)
                .addComponent(m_YesNoLabel)
                .addComponent(m_CHAPSecretButton)
            );
            
            hCheckBoxGroup
            .addGroup(layout.createSequentialGroup()
                .addComponent(definedLabel)
                .addGap(LABEL_GAP * 3)
                .addComponent(m_YesNoLabel)
                .addGap(12)
                .addComponent(m_CHAPSecretButton)
            );
        }
        
        vGroup.addGap(6);
        // Runs whether or not CHAP is supported; without CHAP support the button is not placed in
        // the panel at all.
        m_CHAPSecretButton.setEnabled(m_CHAPAuthCheckBox.isSelected());
                
        return authPanel;
    }
    
    
    /**
     * Shows the target's node name in a read-only field and the alias in a field limited to 30
     * characters; both values come from the snapshot taken by resetDataChangedVariables.
     */
    private JPanel createIdentificationPanel()
    {
        JPanel identificationPanel = new JPanel();
        GroupLayout layout = new GroupLayout(identificationPanel);
        identificationPanel.setLayout(layout);
        
        identificationPanel.setOpaque(false);
        identificationPanel.setBorder(new CompoundBorder(
            new TitledBorder(Resource.getString("ISCSI_IDENT_PANEL_TEXT")),
            new EmptyBorder(0,12,0,0)
        ));
        
        JLabel iscsiLabel = new JLabel(Resource.getString("ISCSI_IDENT_IQN_LABEL"));
        iscsiLabel.setDisplayedMnemonic(
            Resource.getChar("ISCSI_IDENT_IQN_LABEL_MNEMONIC")
        );
        
        m_ISCSINameField.setColumns(ISCSITargetAuthenticationDialog.ALIAS_COLUMNS);
        iscsiLabel.setLabelFor(m_ISCSINameField);
        
        // read-only; the whole name is selected when the field gains focus
        m_ISCSINameField.setEditable(false);
        
        m_ISCSINameField.setText(m_TargetInfo.getNodeNameAsString());
        // Caret at 0 so a long name shows its start rather than its end.
        m_ISCSINameField.setCaretPosition(0);
        
        // The label is formatted with 30, the same limit given to the alias document below.
        JLabel aliasLabel = new JLabel(
            MessageFormat.format(Resource.getString("ISCSI_IDENT_ALIAS_LABEL"), 
            Integer.valueOf(30)));
        
        aliasLabel.setDisplayedMnemonic(
            Resource.getChar("ISCSI_IDENT_ALIAS_LABEL_MNEMONIC")
        );
        
        m_AliasField.setDocument(new FixedLengthDocument(30));
        m_AliasField.setColumns(ISCSITargetAuthenticationDialog.ALIAS_COLUMNS);
        aliasLabel.setLabelFor(m_AliasField);
        
        m_AliasField.setText(m_StartingAlias);
        
        // ---- Listeners Here ----
        m_ISCSINameField.addFocusListener(new FocusAdapter()
        {
            // The caret is made visible explicitly because the field is not editable, and
            // selecting all lets the user copy the whole name.
            public void focusGained(FocusEvent n_Evt)
            {
                m_ISCSINameField.getCaret().setVisible(true);
                m_ISCSINameField.selectAll();
            }
        });
        
        m_AliasField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent evt)
            {
                // Notifies the container on every caret move, including clicks that change no
                // text, not only on edits.
                m_DialogPanel.dataChanged();
            }
        });
        
        // ---- Layout here ----
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(iscsiLabel)
            .addGap(LABEL_GAP)
            .addComponent(m_ISCSINameField,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(12)
            .addComponent(aliasLabel)
            .addGap(LABEL_GAP)
            .addComponent(m_AliasField,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(6));
        
        // The zero-to-unbounded gaps let the column grow wider while both fields keep their
        // preferred widths.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addComponent(iscsiLabel)
            .addComponent(m_ISCSINameField,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0,0, Integer.MAX_VALUE)
            .addComponent(aliasLabel)
            .addComponent(m_AliasField,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0,0, Integer.MAX_VALUE));
        
        return identificationPanel;
    }
    
    private void resetDataChangedVariables()
    {
        // Always the first target; the constructor only builds the panel when exactly one target
        // exists.
        m_TargetInfo = m_StorageArrayFacade.getStorageArrayInfo().getTargetInfos()[0];
        
        m_NoneAuthCheckBox.setSelected(m_TargetInfo.isAuthenticationEnabled(2));
        m_CHAPAuthCheckBox.setSelected(m_TargetInfo.isAuthenticationEnabled(4));
        
        // A new map each time, holding the initial selection of both checkboxes, supported or not,
        // so hasDataChanged can look up either one.
        m_InitialSelectMap = new HashMap<JCheckBox, Boolean>();
        m_InitialSelectMap.put(m_NoneAuthCheckBox, new Boolean(m_NoneAuthCheckBox.isSelected()));
        m_InitialSelectMap.put(m_CHAPAuthCheckBox, new Boolean(m_CHAPAuthCheckBox.isSelected()));
        
        m_ChapNewPassword = null;
        m_StartingAlias = m_TargetInfo.getAliasAsString();
    }
    
    private void setYesNoLabel()
    {
        // Yes when a non-empty secret is pending or CHAP is enabled on the target; an empty
        // pending secret alone gives No.
        if((m_ChapNewPassword != null && m_ChapNewPassword.length() > 0)
        || (m_TargetInfo.isAuthenticationEnabled(4)))
        {
            m_YesNoLabel.setText(Resource.getString("YES"));
        }
        else
        {
            m_YesNoLabel.setText(Resource.getString("NO"));
        }
    }
    
    /**
     * Linear search that returns the first configured entry whose method value matches, or null
     * when none does.
     */
    private static AuthMethodTypeData getAuthType(TargetInfo targetInfo, int authMethod)
    {
        AuthMethodTypeData[] authMethodDataArray = targetInfo.getConfiguredAuthMethods().getAuthMethodData();

        for(int i = 0; i < authMethodDataArray.length; i++)
        {
            if(authMethodDataArray[i].getAuthMethod().getValue() == authMethod)
            {
                return authMethodDataArray[i];
            }
        }

        return null;
    }
    
    /**
     * True when the array's feature parameters list the given method value among the supported
     * ones.
     */
    private static boolean isSupportAuthType(StorageArrayInfo storageArrayInfo, int authMethod)
    {
        AuthenticationMethod[] authMethods = storageArrayInfo.getFeatureParameters().getSupportedAuthMethods();
        
        for(int i = 0; i < authMethods.length; i++)
        {
            if(authMethods[i].getValue() == authMethod)
            {
                return true;
            }
        }
        
        return false;
    }
}
// ====================================================================
// end ISCSITargetAuthenticationDialog 
// ====================================================================
