/*
 * Builds a dialog panel that lists the storage array's iSCSI initiators in a sortable
 * single-selection table and shows the details of the chosen initiator in a panel below it. When
 * refreshDialogData runs, it reloads the initiators from the facade, rebuilds the table rows, and
 * restores the previous selection by matching reference tokens, falling back to the first row.
 * Selection events store the chosen row in m_SelectedInitiatorRow, and rowSelectionUpdate copies
 * its data into the detail labels and read-only text fields. The CHAP widgets are created only
 * when the array reports CHAP support, and every method call on them is inside an m_CHAPSupported
 * check. Pressing the CHAP button opens a secret dialog for the selected initiator and refreshes
 * the data once that dialog closes.
 */
package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.HyperlinkButton;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.symbol.AuthenticationMethod;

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

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener for table selection changes and for the CHAP button, and hands every
 * other action to the DialogPanel handler.
 */
public class ISCSIMutualAuthenticationDialog extends DialogPanel implements ListSelectionListener, ActionListener, UserInterfaceConstants
{
    /**
     * Column indices must follow the order of COLUMN_HEADINGS and the switch in getColumnAt, or
     * the headings will sit over the wrong data.
     */
    private static final int TABLE_LABEL_COLUMN = 0;
    private static final int TABLE_HOST_COLUMN = 1;
    private static final int TABLE_PERMISSIONS_COLUMN = 2;

    /**
     * Used as both the minimum and preferred size of the table's scroll pane, so GridBagLayout
     * cannot shrink the table below 300 by 120 pixels.
     */
    private static final Dimension TABLE_SIZE = new Dimension (300, 120);

    /**
     * The length of this array sets the table's column count through getColumnCount.
     */
    private static final String COLUMN_HEADINGS [] =
    {
        Resource.getString ("ISCSI_MUTUAL_COLUMN_INITIATOR"),
        Resource.getString ("ISCSI_MUTUAL_COLUMN_HOST"),
        Resource.getString ("ISCSI_MUTUAL_COLUMN_SET_PERMISSIONS")
    };

    private StorageArrayFacade m_Facade;
    /**
     * Set once in the constructor before any widget is built, because it decides whether the CHAP
     * row exists at all.
     */
    private boolean m_CHAPSupported = false;
    /**
     * Null when no single row is selected; it survives refreshDialogData so the same initiator can
     * be selected again after a reload.
     */
    private InitiatorRowData m_SelectedInitiatorRow = null;

    private HyperlinkButton m_EditTopologyButton;
    private JButton m_ChapSecretButton;
    private InitiatorPermisionsTableModel m_InitiatorTableModel;
    private SortEnabledJTable m_InitiatorTable;

    private JLabel m_InitiatorDataLabel;
    private JLabel m_HostDataLabel;
    JTextField m_IScsiNameDataTextField;
    JTextField m_IScsiAliasDataTextField;
    /**
     * Stays null unless CHAP is supported, like m_ChapSecretButton.
     */
    private JLabel m_ChapSecretDataLabel;

    /**
     * Kept only so it can be passed on to the CHAP secret dialog.
     */
    private HelpBroker m_HelpBroker;

    public ISCSIMutualAuthenticationDialog (StorageArrayFacade facade, HelpBroker helpBroker, boolean wizardDialog)
    {
        super (1, wizardDialog);

        m_Facade = facade;

        // row counts the grid rows of the main content panel; col is also reused later as the row
        // counter inside the details panel.
        int row = 0;              										// Initialize content panel layout.
        int col = 0;
        GridBagConstraints constraints;

        ContentPanel panel = new ContentPanel (wizardDialog);       	// Create content panel for base dialog panel.
        panel.setLayout (new GridBagLayout ());
        panel.setOpaque (false);                                    	// Make transparent.

        // This must run before the details panel is built, because the CHAP row below is added
        // only when this is true.
        m_CHAPSupported = isSupportAuthType (m_Facade.getStorageArrayInfo (), 4);	// 4 = CHAP
        m_HelpBroker = helpBroker;

        JLabel introTextLabel = new JLabel (Resource.getString ("ISCSI_MUTUAL_INTRO_TEXT"));
        constraints = new GridBagConstraints ();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = col;
        constraints.gridy = row++;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 6, 0);
        panel.add (introTextLabel, constraints);

                                            							// 2 - Edit Host Topology hyperlink button

        m_EditTopologyButton = new HyperlinkButton (FrameworkActionMap.getActionObject (m_Facade.getStorageArrayInfo ().getWorldWideName (), "modifyHostTopology"));

        // Fill NONE keeps the topology hyperlink at its natural width instead of stretching it
        // across the row like the labels around it.
        constraints = new GridBagConstraints ();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = col;
        constraints.gridy = row++;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 12, 0);
        panel.add (m_EditTopologyButton, constraints);
                                                                    	// 3 - Heading

        JLabel tableLabel = new JLabel (Resource.getString ("ISCSI_MUTUAL_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic (Resource.getChar ("ISCSI_MUTUAL_TABLE_LABEL_MNEMONIC"));

        constraints = new GridBagConstraints ();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = row++;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 6, 0);
        panel.add (tableLabel, constraints);
                                            							// 4 - Table

        m_InitiatorTableModel = new InitiatorPermisionsTableModel (this);
        // The model keeps a reference back to this dialog; rows are only added through
        // refreshDialogData.
        m_InitiatorTable = new SortEnabledJTable (m_InitiatorTableModel);

        JScrollPane scrollPane = new JScrollPane (m_InitiatorTable);

        // The table, the scroll pane and its viewport all need to be non-opaque for the content
        // panel's background to show through.
        m_InitiatorTable.setOpaque (false);     						// Make transparent.
        scrollPane.setOpaque (false);
        scrollPane.getViewport ().setOpaque (false);

        scrollPane.setMinimumSize (TABLE_SIZE);
        scrollPane.setPreferredSize (TABLE_SIZE);

        // Links the heading's mnemonic to the table, so the key moves focus to it.
        tableLabel.setLabelFor (m_InitiatorTable);

        m_InitiatorTable.setRowSelectionAllowed (true);
        // Single selection matches valueChanged, which accepts a selection only when exactly one
        // row is chosen.
        m_InitiatorTable.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        m_InitiatorTable.setShowGrid (false);

        constraints = new GridBagConstraints ();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = row++;
        // A weight of 3.0 against the 1.0 of the remainder panel in column 1 gives the table
        // column most of any extra width.
        constraints.weightx = 3.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 12, 0);
        panel.add (scrollPane, constraints);
                                            							// 5 - Initiator properties panel

        JPanel detailsPanel = new JPanel ();
        detailsPanel.setBorder (new TitledBorder (Resource.getString ("ISCSI_MUTUAL_INITIATOR_PANEL_TITLE")));
        detailsPanel.setOpaque (false);     							// Make transparent.

        detailsPanel.setLayout (new GridBagLayout ());

        JLabel initiatorLabel = new JLabel (Resource.getString ("ISCSI_MUTUAL_INITIATOR_LABEL"));
        // The constraints object left over from the table is reused rather than recreated, so each
        // field that matters, including gridwidth, is set again for every cell. col is still 0
        // here, so detail rows run 0 for initiator, 1 for host, 2 for name, 3 for alias and 4 for
        // CHAP.
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = col;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (6, 12, 6, 6);
        detailsPanel.add (initiatorLabel, constraints);

        m_InitiatorDataLabel = new JLabel ();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Values span two grid columns so that they line up with the CHAP row, whose status label
        // and button take columns 1 and 2.
        constraints.gridx = 1;
        constraints.gridy = col++;
        constraints.gridwidth = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (6, 0, 6, 12);
        detailsPanel.add (m_InitiatorDataLabel, constraints);

        JLabel hostLabel = new JLabel (Resource.getString ("ISCSI_MUTUAL_ASSOCIATED_HOST"));
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = col;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 12, 6, 6);
        detailsPanel.add (hostLabel, constraints);

        m_HostDataLabel = new JLabel ();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 1;
        constraints.gridy = col++;
        constraints.gridwidth = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 6, 12);
        detailsPanel.add (m_HostDataLabel, constraints);

        		                										// iSCSI name
                                            							// Label
        JLabel iScsiNameLabel = new JLabel (Resource.getString ("ISCSI_MUTUAL_INITIATOR_NAME"));

        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = col;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 12, 6, 6);
        detailsPanel.add (iScsiNameLabel, constraints);
                                       								// Text field
        m_IScsiNameDataTextField = new JTextField ();
        m_IScsiNameDataTextField.setEditable (false);
        // A non-editable field keeps its caret hidden by default; showing it and selecting all the
        // text on focus lets the user see the selection and copy the name.
        m_IScsiNameDataTextField.addFocusListener (new FocusAdapter ()
        {
            public void focusGained (FocusEvent focusEvent)
            {
                m_IScsiNameDataTextField.selectAll ();
                m_IScsiNameDataTextField.getCaret ().setVisible (true);
            }
        });
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 1;
        constraints.gridy = col++;
        constraints.gridwidth = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 6, 12);
        detailsPanel.add (m_IScsiNameDataTextField, constraints);

        		                										// iSCSI alias
                                            							// Label
        JLabel iScsiAliasLabel = new JLabel (Resource.getString ("ISCSI_MUTUAL_INITIATOR_ALIAS"));

        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = col;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 12, 12, 6);
        detailsPanel.add (iScsiAliasLabel, constraints);

                                        							// Text field
        m_IScsiAliasDataTextField = new JTextField ();
        m_IScsiAliasDataTextField.setEditable (false);
        // Same selection behaviour as the name field, so the alias can be copied too.
        m_IScsiAliasDataTextField.addFocusListener (new FocusAdapter ()
        {
            public void focusGained (FocusEvent focusEvent)
            {
                m_IScsiAliasDataTextField.selectAll ();
                m_IScsiAliasDataTextField.getCaret ().setVisible (true);
            }
        });
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 1;
        constraints.gridy = col++;
        constraints.gridwidth = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 12, 12);
        detailsPanel.add (m_IScsiAliasDataTextField, constraints);
                                            							// CHAP (optional)
        if (m_CHAPSupported)
        {
            // The CHAP row holds a label, a yes or no status label, and the button in column 2;
            // the button's weightx of 1.0 sends the spare width of the details panel to its right.
            JLabel ChapSecretLabel = new JLabel (Resource.getString ("ISCSI_MUTUAL_CHAP_LABEL"));

            constraints.fill = GridBagConstraints.NONE;
            constraints.gridx = 0;
            constraints.gridy = col;
            constraints.gridwidth = 1;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets (0, 12, 12, 6);
            detailsPanel.add (ChapSecretLabel, constraints);

            m_ChapSecretDataLabel = new JLabel ();
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridx = 1;
            constraints.gridy = col;
            constraints.gridwidth = 1;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets (0, 0, 12, 12);
            detailsPanel.add (m_ChapSecretDataLabel, constraints);

            m_ChapSecretButton = new JButton (Resource.getString ("ISCSI_MUTUAL_CHAP_BUTTON"));
            m_ChapSecretButton.setMnemonic (Resource.getChar ("ISCSI_MUTUAL_CHAP_BUTTON_MNEMONIC"));
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridx = 2;
            constraints.gridy = col++;
            constraints.gridwidth = 1;
            constraints.weightx = 1.0;
            constraints.weighty = 0.0;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets (0, 0, 12, 12);
            detailsPanel.add (m_ChapSecretButton, constraints);
        }
        // The details panel goes in column 0 of the current row without advancing row, so the
        // remainder panel below shares that same row in column 1.
        constraints = new GridBagConstraints ();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = row;
        constraints.weightx = 3.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 0, 0);
        panel.add (detailsPanel, constraints);

        JPanel remainderPanel = new JPanel ();
        remainderPanel.setOpaque (false);

        constraints = new GridBagConstraints ();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 1;
        // row is advanced only here, after both panels on this row have been placed.
        constraints.gridy = row++;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0, 0, 0, 0);
        panel.add (remainderPanel, constraints);

        // The selection listener is attached only after the whole layout is built, so valueChanged
        // never runs against widgets that have not been created yet.
        m_InitiatorTable.getSelectionModel ().addListSelectionListener (this);
        if (m_CHAPSupported)
        {
            // The button exists only when CHAP is supported, so its listener is added under the
            // same check.
            m_ChapSecretButton.addActionListener (this);
        }

        panel.setHelpString ("faq_tools_iscsi_mutual_auth");        	// Help topic for this dialog
        // Focus starts on the table so that keyboard selection works straight away.
        panel.setFocusedComponent (m_InitiatorTable);       			// Initial focus

        setContentPanel (panel);                                    	// Set content panel for base dialog panel.
    }

    /**
     * Handles the CHAP button by opening the secret dialog for the selected initiator; any other
     * event source goes to the base class.
     */
    public void actionPerformed (ActionEvent actionEvent)
    {
        if (actionEvent.getSource () == m_ChapSecretButton)
        {
            // The button is disabled whenever there is no selection, so this path only writes a
            // trace message and returns.
            if (m_SelectedInitiatorRow == null)
            {
                Trace.println (79, "IscsiPermisionsDialog: Set CHAP password button pressed when no row was selected.");
                return;
            }

            DialogPanel chapDialog;

            chapDialog = new ISCSIChapSecretInitiatorDialog (m_Facade, m_SelectedInitiatorRow.getInitiator (), m_HelpBroker, false);
            // Refreshing when the child dialog closes reloads the initiators, so the permissions
            // column and the yes or no label show the new CHAP state, and the same row stays
            // selected.
            chapDialog.addDialogPanelListener (new DialogPanelListener ()
            {
                public void panelClosed (DialogPanelEvent dialogPanelEvent)
                {
                    refreshDialogData ();
                }
            });
            chapDialog.showDialog (getParentWindow (), true);
        }
        else
        {
            super.actionPerformed (actionEvent);
        }
    }

    /**
     * Updates m_SelectedInitiatorRow from the table and redraws the details. For example, clearing
     * the selection gives zero selected objects, so the field becomes null and rowSelectionUpdate
     * empties every detail field.
     */
    public void valueChanged (ListSelectionEvent event)
    {
        Object rows[] = m_InitiatorTable.getSelectedObjects ();

        // Intermediate events while a selection is still being dragged are skipped; only the final
        // state updates the details.
        if (event.getValueIsAdjusting ())
        {
            return;
        }

        if ((rows.length == 1) && (rows[0] instanceof InitiatorRowData))
        {
            m_SelectedInitiatorRow = (InitiatorRowData) rows[0];
        }
        else
        {
            m_SelectedInitiatorRow = null;
        }

        rowSelectionUpdate ();
    }

    /**
     * Loads the table through the same path that runs after the CHAP dialog closes.
     */
    protected void initialize ()
    {
        refreshDialogData ();
    }

    /**
     * Copies the selected row into the detail widgets, or blanks them all when nothing is
     * selected. The CHAP button is enabled only while a row is selected, which keeps
     * actionPerformed from seeing a null row in normal use.
     */
    private void rowSelectionUpdate ()
    {
        if (m_SelectedInitiatorRow == null)
        {
            m_InitiatorDataLabel.setText ("");
            m_HostDataLabel.setText ("");
            m_IScsiNameDataTextField.setText ("");
            m_IScsiAliasDataTextField.setText ("");
            if (m_CHAPSupported)
            {
                m_ChapSecretDataLabel.setText ("");
                m_ChapSecretButton.setEnabled (false);
            }
            return;
        }

        InitiatorInfo initiator = m_SelectedInitiatorRow.getInitiator ();
        if (m_CHAPSupported)
        {
            m_ChapSecretButton.setEnabled (true);
        }

        m_InitiatorDataLabel.setText (m_SelectedInitiatorRow.getInitiatorLabel ());
        m_HostDataLabel.setText (m_SelectedInitiatorRow.getHostLabel ());

        m_IScsiNameDataTextField.setText (initiator.getNodeNameAsString ());
        m_IScsiAliasDataTextField.setText (initiator.getAliasAsString ());

        //force to view 0th char
        m_IScsiNameDataTextField.setCaretPosition (0);
        m_IScsiAliasDataTextField.setCaretPosition (0);

        // Uses the same method code 4 as the constructor's CHAP check; the result is computed
        // every time but shown only when the CHAP row exists.
        String enabledDisabled = initiator.isAuthenticationEnabled (4) ? SamResource.getString ("YES") : SamResource.getString ("NO");
        if (m_CHAPSupported)
        {
            m_ChapSecretDataLabel.setText (enabledDisabled);
        }

        // Re-lays out the panel because the new label texts can change the preferred widths.
        validate ();
    }

    /**
     * Rebuilds the table from the facade's current initiator list and keeps the user's selection
     * where possible.
     */
    private void refreshDialogData ()
    {
        InitiatorInfo initiatorInfos[] = m_Facade.getStorageArrayInfo ().getInitiatorInfos ();
        InitiatorInfo selectedInitiator = null;
        int selectedInitiatorRow = -1;
                                            							// Find selected initiator, if any
        if (m_SelectedInitiatorRow != null)
        {
            // The selected initiator is captured before the model is cleared, because clearing
            // drops the rows that m_SelectedInitiatorRow refers to.
            selectedInitiator = m_SelectedInitiatorRow.getInitiator ();
        }

        // Detaching the listener keeps the clear and the row additions from firing valueChanged,
        // which would otherwise reset the selection and redraw the details for each row.
        m_InitiatorTable.getSelectionModel ().removeListSelectionListener (this);
        m_InitiatorTableModel.clear ();

        // With no initiators the dialog has nothing to show; closing the message box closes this
        // dialog too, and the table is left empty.
        if (initiatorInfos.length == 0)
        {
            Trace.println (8, "ISCSIPermisionsDialog: No valid Initiators, not populating initiator list.");

            MessageBox messageBox = new MessageBox (getParentWindow (),
                                                   Resource.getString ("ISCSI_MUTUAL_NEED_INFO_TITLE"),
                                                   Resource.getString ("ISCSI_MUTUAL_NEED_INFO_TEXT"),
                                                   2, 4,
                                                   10);

            messageBox.addWindowListener (new WindowAdapter ()
            {
                public void windowClosed (WindowEvent windowEvent)
                {
                    close ();
                }
            });

            messageBox.setVisible (true);
            return;
        }

        // The rows are new InitiatorInfo objects on every refresh, so the old selection is matched
        // by the contents of the reference token rather than by identity. If two rows matched, the
        // later index would win. For example, if the earlier choice is now at index 2 of 5,
        // selectedInitiatorRow becomes 2.
        for (int index = 0; index < initiatorInfos.length; index++)
        {
            m_InitiatorTableModel.addRow (new InitiatorRowData (initiatorInfos[index]));

            if (selectedInitiator != null)
            {
                if (Arrays.equals (initiatorInfos[index].getInitiatorRef ().getRefToken (), selectedInitiator.getInitiatorRef ().getRefToken ()))
                {
                    selectedInitiatorRow = index;
                }
            }
        }

        // The listener is attached again before the selection is set, so the setSelectionInterval
        // calls below fire valueChanged and fill in the details.
        m_InitiatorTable.getSelectionModel ().addListSelectionListener (this);

        if (selectedInitiatorRow >= 0)
        {
            m_InitiatorTable.getSelectionModel ().setSelectionInterval (selectedInitiatorRow, selectedInitiatorRow);
        }
        else if (m_InitiatorTable.getRowCount () > 0)
        {
            m_InitiatorTable.getSelectionModel ().setSelectionInterval (0, 0);
        }

        validate ();
    }

    /**
     * Scans the array's supported authentication methods for one whose value equals the given
     * code; an empty list gives false.
     */
    private static boolean isSupportAuthType (StorageArrayInfo storageArrayInfo, int method)
    {
        AuthenticationMethod[] features = storageArrayInfo.getFeatureParameters ().getSupportedAuthMethods ();

        for (int index = 0; index < features.length; index++)
        {
            if (features[index].getValue () == method)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Wraps one InitiatorInfo as a table row object; getColumnAt and valueChanged recognise rows
     * by this type.
     */
    private class InitiatorRowData
    {
        private InitiatorInfo initiator;

        private InitiatorRowData (InitiatorInfo initiator)
        {
            this.initiator = initiator;
        }

        private InitiatorInfo getInitiator ()
        {
            return initiator;
        }

        private String getInitiatorLabel ()
        {
            return initiator.getLabelAsString ();
        }

        private String getHostLabel ()
        {
            return initiator.getHostInfo ().getHostLabel ();
        }

        /**
         * Gives the CHAP label when the initiator has method 4 enabled, and an empty string
         * otherwise, so this column holds at most one entry.
         */
        private String getSetPermissions ()
        {
            StringBuffer buffer = new StringBuffer ();
            if (initiator.isAuthenticationEnabled (4))
            {
                buffer.append (Resource.getString ("ISCSI_MUTUAL_AUTH_TYPE_CHAP"));
            }

            return buffer.toString ();
        }

    }

    /**
     * Maps InitiatorRowData objects to the three columns defined by the index constants above.
     */
    private static class InitiatorPermisionsTableModel extends SortEnabledTableModel
    {
        private final ISCSIMutualAuthenticationDialog dialog;

        private InitiatorPermisionsTableModel (ISCSIMutualAuthenticationDialog dialog)
        {
            this.dialog = dialog;
        }

        public String getColumnName (int column)
        {
            return COLUMN_HEADINGS[column];
        }

        /**
         * Returns null for any object that is not an InitiatorRowData and for any column index
         * outside the three known ones; the instanceof test already rejects null.
         */
        protected Object getColumnAt (Object row, int column)
        {
            if (row != null && row instanceof InitiatorRowData)
            {
                InitiatorRowData tableRow = (InitiatorRowData) row;

                switch (column)
                {
                    case TABLE_LABEL_COLUMN:
                    {
                        return tableRow.getInitiatorLabel ();
                    }
                    case TABLE_HOST_COLUMN:
                    {
                        return tableRow.getHostLabel ();
                    }
                    case TABLE_PERMISSIONS_COLUMN:
                    {
                        return tableRow.getSetPermissions ();
                    }
                    default:
                    {
                        break;
                    }
                }
            }

            return null;
        }

        public int getColumnCount ()
        {
            return COLUMN_HEADINGS.length;
        }
    }
}
