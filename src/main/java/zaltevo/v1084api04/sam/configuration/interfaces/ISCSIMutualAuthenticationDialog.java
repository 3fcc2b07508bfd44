/*
 * Shows a storage array's iSCSI initiators in a sortable, single-selection table with their label,
 * host and mutual-authentication status, and shows the selected initiator's details in a panel
 * below. The constructor checks whether the array supports authentication method 4 (CHAP), builds
 * the table and detail panel, and then fills the table through refreshDialogData. Table selection
 * events reach valueChanged, which stores the selected row and calls rowSelectionUpdate to fill
 * the detail fields and enable the buttons. The Rename and CHAP buttons open child dialogs, and
 * when those close the table is reloaded from the facade with the previous selection restored by
 * matching initiator reference tokens. The settings-tab methods report that there is never
 * anything to commit.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.symbol.AuthenticationMethod;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for showing and managing mutual authentication permissions and their settings.
 */
public class ISCSIMutualAuthenticationDialog extends JPanel implements ListSelectionListener,
                                                                       ActionListener,
                                                                       UserInterfaceConstants,
                                                                       ISCSISettingsTab
{
    /**
     * Column indices used by getColumnAt; they must stay in the same order as COLUMN_HEADINGS,
     * whose length sets the column count of three.
     */
    private static final int TABLE_LABEL_COLUMN = 0;
    private static final int TABLE_HOST_COLUMN = 1;
    private static final int TABLE_PERMISSIONS_COLUMN = 2;
    /**
     * Used as both the minimum and the preferred size of the table's scroll pane, 300 by 120
     * pixels.
     */
    private static final Dimension TABLE_SIZE = new Dimension(300, 120);
    
    /**
     * Resolved once when the class loads, and indexed directly by getColumnName, so a column index
     * outside 0..2 would throw ArrayIndexOutOfBoundsException.
     */
    private final static String COLUMN_HEADINGS[] = { Resource.getString("ISCSI_MUTUAL_COLUMN_INITIATOR"),
                                                      Resource.getString("ISCSI_MUTUAL_COLUMN_HOST"),
                                                      Resource.getString("ISCSI_MUTUAL_COLUMN_SET_PERMISSIONS") };
    
    /**
     * Read in the constructor and on every refresh, and handed to both child dialogs.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * Set once in the constructor before createInitiatorPanel runs; when false, the CHAP label and
     * button are never created and stay null, so every use of them is guarded by this flag.
     */
    private boolean m_CHAPSupported = false;
    
    /**
     * Row currently selected in the table, or null; written only by valueChanged and read by the
     * button handlers and by refreshDialogData to restore the selection.
     */
    private InitiatorRowData m_SelectedInitiatorRow = null;
    
    private JButton m_RenameButton;
    private JButton m_ChapSecretButton;
    private InitiatorPermisionsTableModel m_InitiatorTableModel;
    private SortEnabledJTable m_InitiatorTable;
    /**
     * Supplies the parent window for the child dialogs.
     */
    private DialogPanel m_DialogPanel;
    
    /**
     * Detail widgets filled or cleared by rowSelectionUpdate whenever the selection changes.
     */
    private JLabel m_InitiatorDataLabel;
    private JLabel m_HostDataLabel;
    private JTextField m_IScsiNameDataTextField;
    private JTextField m_IScsiAliasDataTextField;
    private JLabel m_ChapSecretDataLabel;
    
    private HelpBroker m_HelpBroker;
    
    public ISCSIMutualAuthenticationDialog(StorageArrayFacade facade, HelpBroker hb, DialogPanel dialogPanel)
    {
        // Grid row counter; it is advanced after each of the first three components, so the detail
        // panel lands in row 3.
        int row = 0;
        
        m_Facade = facade;
        m_DialogPanel = dialogPanel;
        
        // Set up the dialog.
        this.setLayout(new GridBagLayout());
        this.setOpaque(false);
        

        // Adds a 12-pixel margin on the left and right only.
        setBorder(new EmptyBorder(0, 12, 0, 12));
        
        // See if CHAP (authentication method 4) is supported.
        m_CHAPSupported = isSupportAuthType(m_Facade.getStorageArrayInfo(), 4);        
        
        // Kept only to pass to the child dialogs.
        m_HelpBroker = hb;        
        
        JLabel introLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_INTRO_TEXT"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row++;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12, 0, 6, 0);
        add(introLabel, gridBagConstraints);
        
        JLabel tableLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_TABLE_LABEL"));
        // Together with setLabelFor below, the mnemonic on this label moves keyboard focus to the
        // table.
        tableLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_MUTUAL_TABLE_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row++;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        add(tableLabel, gridBagConstraints);
        
        // Set up the initiator table.
        m_InitiatorTableModel = new InitiatorPermisionsTableModel();
        // valueChanged expects the table's selected objects to be InitiatorRowData, which is the
        // row type this model holds.
        m_InitiatorTable = new SortEnabledJTable(m_InitiatorTableModel);
        JScrollPane tableScrollPane = new JScrollPane(m_InitiatorTable);
        m_InitiatorTable.setOpaque(false);
        tableScrollPane.setOpaque(false);
        tableScrollPane.getViewport().setOpaque(false);
        tableScrollPane.setMinimumSize(TABLE_SIZE);
        tableScrollPane.setPreferredSize(TABLE_SIZE);
        tableLabel.setLabelFor(m_InitiatorTable);
        m_InitiatorTable.setRowSelectionAllowed(true);
        // Single selection means valueChanged normally sees at most one row; any other count is
        // treated as no selection.
        m_InitiatorTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_InitiatorTable.setShowGrid(false);
        // Registered here and temporarily removed and re-added by refreshDialogData while the
        // table is rebuilt.
        m_InitiatorTable.getSelectionModel().addListSelectionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row++;
        gridBagConstraints.weightx = 3;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        add(tableScrollPane, gridBagConstraints);
        
        JPanel initiatorPanel = createInitiatorPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row;
        gridBagConstraints.weightx = 3;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(initiatorPanel, gridBagConstraints);
        
        m_InitiatorTable.requestFocus();
        
        // Runs last because it needs the table, model and detail widgets; the row it selects
        // triggers valueChanged, which fills the detail panel.
        refreshDialogData();        
    }
    
    /**
     * Dispatches on the event source; both buttons need a selected row, and without one a warning
     * is traced and the press is ignored.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        if (actionEvent.getSource() == m_RenameButton)
        {
            if (null == m_SelectedInitiatorRow)
            {
                Trace.println(79,
                              Level.WARNING,
                              "IscsiPermisionsDialog: Set CHAP password button pressed when no row was selected.");
                
                return;
            }
            
            // The rename dialog receives the selected initiator so it can relabel that initiator
            // through the facade.
            final ISCSIRenameInitiatorLabelDialog renameDialog =
                new ISCSIRenameInitiatorLabelDialog(m_DialogPanel.getParentWindow(),
                                                    m_Facade,
                                                    m_SelectedInitiatorRow.getInitiator(),
                                                    m_HelpBroker);
            // The table is reloaded only when the rename dialog reports a commit, so a cancelled
            // dialog leaves the table untouched.
            renameDialog.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent windowEvent)
                {
                    if (renameDialog.didCommit())
                    {
                        refreshDialogData();
                    }
                }
            });                
            renameDialog.setVisible(true);
        }
        else if (actionEvent.getSource() == m_ChapSecretButton)
        {
            if (null == m_SelectedInitiatorRow)
            {
                Trace.println(79,
                              Level.WARNING,
                              "IscsiPermisionsDialog: Set CHAP password button pressed when no row was selected.");
                
                return;
            }
            
            // The CHAP dialog works on the same selected initiator; it is shown through showDialog
            // rather than setVisible.
            final ISCSIChapSecretInitiatorDialog chapDialog =
                new ISCSIChapSecretInitiatorDialog(m_Facade,
                                                   m_SelectedInitiatorRow.getInitiator(),
                                                   m_HelpBroker,
                                                   false);
            // Unlike the rename path, the table is reloaded whenever this panel closes, whatever
            // the outcome.
            chapDialog.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent dpe)
                {
                    refreshDialogData();                                            
                }
            });
            
            chapDialog.showDialog(m_DialogPanel.getParentWindow(), true);
        }
        
    }
    
    /**
     * Intermediate events while the selection is still adjusting are ignored, so the detail panel
     * updates once per final selection.
     */
    public void valueChanged(ListSelectionEvent lse)
    {
        Object selectedObjects[] = m_InitiatorTable.getSelectedObjects();
        
        if (lse.getValueIsAdjusting())
        {
            return;
        }
                
        // Exactly one selected InitiatorRowData becomes the current row; zero rows or any other
        // object clears it, which blanks the detail panel.
        if ((selectedObjects.length == 1) &&
            (selectedObjects[0] instanceof InitiatorRowData))
        {
            m_SelectedInitiatorRow = (InitiatorRowData)selectedObjects[0];
        }
        else
        {
            m_SelectedInitiatorRow = null;
        }
        
        rowSelectionUpdate();
    }
    
    /**
     * Table row object pairing an initiator with the host name resolved during the refresh that
     * created it.
     */
    private class InitiatorRowData
    {
        private InitiatorInfo mi_Initiator;
        private String mi_HostName;
        
        private InitiatorRowData(InitiatorInfo initiator, String hostName)
        {
            mi_Initiator = initiator;
            mi_HostName = hostName;
        }
        
        private InitiatorInfo getInitiator()
        {
            return mi_Initiator;
        }
        
        private String getInitiatorLabel()
        {
            return mi_Initiator.getLabelAsString();
        }
        
        private String getHostLabel()
        {
            return mi_HostName;
        }
        
        /**
         * Reports whether the initiator has authentication method 4 enabled, giving the CHAP text
         * when it does and the none text otherwise.
         */
        private String getSetPermissions()
        {
            if (mi_Initiator.isAuthenticationEnabled(4))
            {
                return Resource.getString("ISCSI_MUTUAL_AUTH_TYPE_CHAP");
            }
            else
            {
                return Resource.getString("ISCSI_MUTUAL_AUTH_TYPE_NONE");
            }
        }
    }
    
    private class InitiatorPermisionsTableModel extends AbstractObjectsTableModel<InitiatorRowData>
    {
        public String getColumnName(int column)
        {
            return COLUMN_HEADINGS[column];
        }

        /**
         * A null row gives a null cell, and so does any column outside the three index constants.
         */
        protected Object getColumnAt(InitiatorRowData initiator, int column)
        {
            if (null == initiator) return null;
            
            switch(column)
            {
                // Name column.
                case TABLE_LABEL_COLUMN:
                    return initiator.getInitiatorLabel();
                case TABLE_HOST_COLUMN:
                    return initiator.getHostLabel();
                case TABLE_PERMISSIONS_COLUMN:
                    return initiator.getSetPermissions();
            }
            
            return null;
        }

        public int getColumnCount()
        {
            return COLUMN_HEADINGS.length;
        }        
    }
    
    /**
     * Returns the help topic for this panel.
     * 
     * @return The help topic id.
     */
    public String getHelpString()
    {
        // Fixed help topic identifier for this panel.
        return "faq_tools_iscsi_mutual_auth";
    }    
    /**
     * Builds the titled detail panel with GroupLayout: a label column and a data column side by
     * side, one row per field, with the CHAP row added only when CHAP is supported. It also
     * creates both buttons and registers this panel as their listener.
     */
    private JPanel createInitiatorPanel()
    {
        JPanel initiatorPanel = new JPanel();
        initiatorPanel.setBorder(new TitledBorder(Resource.getString("ISCSI_MUTUAL_INITIATOR_PANEL_TITLE")));
        initiatorPanel.setOpaque(false);
        GroupLayout groupLayout = new GroupLayout(initiatorPanel);        
        initiatorPanel.setLayout(groupLayout);
        
        JLabel initiatorLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_LABEL"));
        m_InitiatorDataLabel = new JLabel();
        
        m_RenameButton = new JButton(Resource.getString("ISCSI_MUTUAL_INITIATOR_RENAME_BUTTON"));
        m_RenameButton.setMnemonic(Resource.getChar("ISCSI_MUTUAL_INITIATOR_RENAME_MNEMONIC"));
        m_RenameButton.addActionListener(this);
        
        JLabel hostLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_ASSOCIATED_HOST"));
        m_HostDataLabel = new JLabel();
        
        JLabel iScsiNameLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_NAME"));
        iScsiNameLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_MUTUAL_INITIATOR_NAME_MNEMONIC"));
        m_IScsiNameDataTextField = new JTextField();
        // The fields are read-only but their text can still be selected and copied.
        m_IScsiNameDataTextField.setEditable(false);
        m_IScsiNameDataTextField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent focusEvent)
            {
                m_IScsiNameDataTextField.selectAll();
                // The caret is made visible explicitly because Swing does not show it on focus in
                // a non-editable field.
                m_IScsiNameDataTextField.getCaret().setVisible(true);
            }
        });
        iScsiNameLabel.setLabelFor(m_IScsiNameDataTextField);
        
        JLabel iScsiAliasLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_ALIAS"));
        iScsiAliasLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_MUTUAL_INITIATOR_ALIAS_MNEMONIC"));
        m_IScsiAliasDataTextField = new JTextField();
        m_IScsiAliasDataTextField.setEditable(false);
        m_IScsiAliasDataTextField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent focusEvent)
            {
                m_IScsiAliasDataTextField.selectAll();
                m_IScsiAliasDataTextField.getCaret().setVisible(true);
            }
        });
        iScsiAliasLabel.setLabelFor(m_IScsiAliasDataTextField);
        
        // Rows stack in the vertical sequential group, while the horizontal group places the label
        // column and data column side by side.
        GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
        GroupLayout.ParallelGroup horizontalGroup = groupLayout.createParallelGroup();
        groupLayout.setVerticalGroup(verticalGroup);
        groupLayout.setHorizontalGroup(horizontalGroup);
        
        GroupLayout.ParallelGroup labelPG = groupLayout.createParallelGroup();
        GroupLayout.ParallelGroup dataPG = groupLayout.createParallelGroup();
        
        // Labels and data are separated by a fixed 6-pixel gap.
        horizontalGroup.addGroup(groupLayout.createSequentialGroup()
                                            .addGroup(labelPG)
                                            .addGap(6)
                                            .addGroup(dataPG));
        
        // Each row centres its components vertically, with 6-pixel gaps between rows.
        verticalGroup.addGap(6)
                     .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                          .addComponent(initiatorLabel)
                                          .addComponent(m_InitiatorDataLabel)
                                          .addComponent(m_RenameButton))
                     .addGap(6)
                     .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                          .addComponent(hostLabel)
                                          .addComponent(m_HostDataLabel))
                     .addGap(6)
                     .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                          .addComponent(iScsiNameLabel)
                                          .addComponent(m_IScsiNameDataTextField))
                     .addGap(6)
                     .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                          .addComponent(iScsiAliasLabel)
                                          .addComponent(m_IScsiAliasDataTextField));
        
        
        labelPG.addComponent(initiatorLabel)
               .addComponent(hostLabel)
               .addComponent(iScsiNameLabel)
               .addComponent(iScsiAliasLabel);
        
        // In the first data row, a gap that can grow to Short.MAX_VALUE pushes the Rename button
        // to the right edge.
        dataPG.addGroup(groupLayout.createSequentialGroup()
                                   .addComponent(m_InitiatorDataLabel)
                                   .addGap(0, 0, Short.MAX_VALUE)
                                   .addComponent(m_RenameButton))
              .addComponent(m_HostDataLabel)
              .addComponent(m_IScsiNameDataTextField)
              .addComponent(m_IScsiAliasDataTextField);
        
        // The CHAP row is appended after the alias row and uses the same layout as the initiator
        // row, with its button pushed right.
        if (m_CHAPSupported)
        {
            JLabel chapSecretLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_CHAP_LABEL"));
            m_ChapSecretDataLabel = new JLabel();
            m_ChapSecretButton = new JButton(Resource.getString("ISCSI_MUTUAL_CHAP_BUTTON"));
            m_ChapSecretButton.addActionListener(this);
            m_ChapSecretButton.setMnemonic(Resource.getChar("ISCSI_MUTUAL_CHAP_BUTTON_MNEMONIC"));
            
            verticalGroup.addGap(6)
                         .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                              .addComponent(chapSecretLabel)
                                              .addComponent(m_ChapSecretDataLabel)
                                              .addComponent(m_ChapSecretButton));
            
            labelPG.addComponent(chapSecretLabel);
            
            dataPG.addGroup(groupLayout.createSequentialGroup()
                                       .addComponent(m_ChapSecretDataLabel)
                                       .addGap(0, 0, Short.MAX_VALUE)
                                       .addComponent(m_ChapSecretButton));
        }
        
        // The closing gap is added after the optional CHAP row, so the panel ends with the same
        // spacing whether CHAP is shown or not.
        verticalGroup.addGap(6);
        
        return initiatorPanel;    
    }
    
    /**
     * With no selection, all detail fields are emptied and the buttons disabled; otherwise they
     * are filled from the selected row.
     */
    private void rowSelectionUpdate()
    {
        if (null == m_SelectedInitiatorRow)
        {
            m_InitiatorDataLabel.setText("");
            m_HostDataLabel.setText("");
            m_RenameButton.setEnabled(false);
            m_IScsiNameDataTextField.setText("");
            m_IScsiAliasDataTextField.setText("");
            // The CHAP controls only exist when CHAP is supported.
            if (m_CHAPSupported)
            {
                m_ChapSecretDataLabel.setText("");
                m_ChapSecretButton.setEnabled(false);
            }

            return;
        }
        
        InitiatorInfo selectedInitiator = m_SelectedInitiatorRow.getInitiator();

        // The buttons are enabled only while a row is selected, which is what lets the button
        // handlers expect a selection.
        m_RenameButton.setEnabled(true);
        if (m_CHAPSupported)
        {
            m_ChapSecretButton.setEnabled(true);
        }
        
        m_InitiatorDataLabel.setText(m_SelectedInitiatorRow.getInitiatorLabel());
        m_HostDataLabel.setText(m_SelectedInitiatorRow.getHostLabel());
        m_IScsiNameDataTextField.setText(selectedInitiator.getNodeNameAsString());
        m_IScsiAliasDataTextField.setText(selectedInitiator.getAliasAsString());
        // Moving the caret to 0 keeps the start of a long name or alias in view.
        m_IScsiNameDataTextField.setCaretPosition(0);
        m_IScsiAliasDataTextField.setCaretPosition(0);
        
        // Set the permissions.
        String chapPermissionText = selectedInitiator.isAuthenticationEnabled(4) ?
                                        Resource.getString("YES") :
                                        Resource.getString("NO");
        // The YES/NO text is computed in either case but shown only when the CHAP row exists.
        if (m_CHAPSupported)
        {
            m_ChapSecretDataLabel.setText(chapPermissionText);
        }

        // Re-lays out the panel after the text changes, since new label text can change preferred
        // sizes.
        validate();
    }
    
    /**
     * Reloads every initiator from the facade, rebuilds the table and restores the previous
     * selection, or selects the first row if it is gone.
     */
    private void refreshDialogData()
    {
        // Get the current initiator info.
        final InitiatorInfo initiators[] = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        
        // indexToSelect stays -1 unless the previously selected initiator is found again in the
        // new list.
        InitiatorInfo selectedInitiator = null;
        int indexToSelect = -1;
        
        // The previous initiator is captured before the model is cleared, because clearing drops
        // the selected row.
        if (null != m_SelectedInitiatorRow)
        {
            // Determine which initiator was actually selected.
            selectedInitiator = m_SelectedInitiatorRow.getInitiator();
        }
        
        // Remove the selection listener so it doesn't process the events thrown while refreshing.
        m_InitiatorTable.getSelectionModel().removeListSelectionListener(this);
                
        // Rebuild the initiator table.
        m_InitiatorTableModel.clear();
        for (int i = 0; i < initiators.length; i++)
        {
            // A null host name is replaced by a not-available text, so the host column is never
            // null for a filled row.
            String hostName = JALUtil.getHostName(initiators[i]);
            
            if (null == hostName)
            {
                hostName = Resource.getString("ISCSI_MUTUAL_AUTH_HOST_NOT_AVAILABLE");
            }
            
            // Rows are added in the order of the initiator array, so indexToSelect is an index
            // into that order.
            m_InitiatorTableModel.addRow(new InitiatorRowData(initiators[i], hostName));
            
            // If this is the same initiator as we had selected before then save off the index to make it selected.
            if ((selectedInitiator != null) &&
                (Arrays.equals((initiators[i].getInitiatorRef()).getRefToken(),
                               (selectedInitiator.getInitiatorRef()).getRefToken())))
            {
                indexToSelect = i;
            }

        }

        // Re-add the selection listener.
        m_InitiatorTable.getSelectionModel().addListSelectionListener(this);

        // The listener is back before this selection, so valueChanged runs and refreshes the
        // details. For example, if the previous initiator is now at index 2, row 2 is selected; if
        // it is gone and rows exist, row 0 is selected.
        if (indexToSelect >= 0)
        {
            m_InitiatorTable.getSelectionModel().setSelectionInterval(indexToSelect, indexToSelect);
        }
        else if (m_InitiatorTable.getRowCount() > 0)
        {
            m_InitiatorTable.getSelectionModel().setSelectionInterval(0, 0);
        }

        // Re-lays out the panel after the table contents change.
        validate();
    }
    
    /**
     * Scans the array's supported authentication methods for the given value; an empty list gives
     * false.
     */
    private static boolean isSupportAuthType(StorageArrayInfo info, int authType)
    {
        AuthenticationMethod[] methods = (info.getFeatureParameters()).getSupportedAuthMethods();
        
        for (int i = 0; i < methods.length; i++)
        {
            if (methods[i].getValue() == authType)
            {
                return true;
            }            
        }
        
        return false;    
    }
    
    /**
     * Nothing to commit in this panel.
     * 
     * @return Always return false.
     */
    public boolean hasDataChanged()
    {
        return false;
    }

    /**
     * Nothing to commit in this panel so always return success.
     */
    public boolean isDataValid(boolean includeColor)
    {
        return true;
    }

    /**
     * Nothing to commit in this panel.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
    }

    /**
     * Nothing to do in this panel.
     */
    public void resetDialog()
    {
    }    
}
