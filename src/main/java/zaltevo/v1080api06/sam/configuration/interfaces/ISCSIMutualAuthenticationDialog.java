/*
 * Builds a Swing panel that lists the storage array's iSCSI initiators in a single-selection table
 * and shows details of the selected one in a titled sub-panel below it. The data comes from the
 * facade's StorageArrayInfo: refreshDialogData rebuilds the table rows, each wrapping one
 * InitiatorInfo, and restores the earlier selection by comparing ref tokens. Selection changes
 * flow through valueChanged into m_SelectedInitiatorRow and then into rowSelectionUpdate, which
 * fills the labels and text fields. When the array reports support for method 4, a status label
 * and a button are added; the button opens ISCSIChapSecretInitiatorDialog for the selected
 * initiator and refreshes the table once that dialog closes. The ISCSISettingsTab methods report
 * no validation errors, no changes and no commit work, so the panel itself holds no pending edits.
 */
package zaltevo.v1080api06.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.InitiatorInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.shared.AbstractObjectsTableModel;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.symbol.AuthenticationMethod;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;

import javax.help.HelpBroker;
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

/**an instace of this dialog allows for configuration of CHAP enabedment and Chap secret setting for iscsi haosts
 * on the storaghe array
 */
public class ISCSIMutualAuthenticationDialog extends javax.swing.JPanel
    implements ListSelectionListener,
               ActionListener,
               UserInterfaceConstants,
               ISCSISettingsTab
{
    /**
     * Source of the StorageArrayInfo, read once in the constructor and again on every refresh; it
     * is also handed to the child CHAP dialog.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Fixed in the constructor; when false, the CHAP label and button are never created, so
     * m_ChapSecretDataLabel and m_ChapSecretButton stay null and every use of them is guarded by
     * this flag.
     */
    private boolean m_CHAPSupported = false;

    private JButton m_ChapSecretButton;
    private InitiatorPermisionsTableModel m_InitiatorTableModel;
    private SortEnabledJTable m_InitiatorTable;
    /**
     * Null whenever exactly one row is not selected; it is set only in valueChanged and is read by
     * actionPerformed and refreshDialogData.
     */
    private InitiatorRowData m_SelectedInitiatorRow = null;

    /**
     * Used only to get the parent window for the child CHAP dialog.
     */
    private DialogPanel m_DialogPanel;

    private javax.swing.JLabel m_InitiatorDataLabel;
    private javax.swing.JLabel m_HostDataLabel;
    private javax.swing.JTextField m_IScsiNameDataTextField;
    private javax.swing.JTextField m_IScsiAliasDataTextField;
    private javax.swing.JLabel m_ChapSecretDataLabel;
    private HelpBroker m_HelpBroker;

    /**
     * These indices must follow the order of COLUMN_HEADINGS, because getColumnAt switches on them
     * while getColumnName indexes the array.
     */
    private static final int TABLE_LABEL_COLUMN         = 0;
    private static final int TABLE_HOST_COLUMN          = 1;
    private static final int TABLE_PERMISSIONS_COLUMN   = 2;
    /**
     * Used as both the minimum and the preferred size of the scroll pane, so the table keeps 300
     * by 120 pixels even when the layout is squeezed.
     */
    private static final Dimension TABLE_SIZE = new Dimension(300, 120);
    private static final String[] COLUMN_HEADINGS = new String[]
        {
            Resource.getString( "ISCSI_MUTUAL_COLUMN_INITIATOR" ),
            Resource.getString( "ISCSI_MUTUAL_COLUMN_HOST" ),
            Resource.getString( "ISCSI_MUTUAL_COLUMN_SET_PERMISSIONS" )
        };

    /**
     * Lays out four outer rows (intro text, table label, table, details panel) and wires the
     * listeners; refreshDialogData runs last so the first selection passes through valueChanged
     * and fills the details.
     */
    public ISCSIMutualAuthenticationDialog( StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, DialogPanel dialogPanel )
    {
        // row counts outer grid rows and subRow counts rows inside the details panel; each pair
        // increments the counter only on its second component, so label and value share one row.
        int row = 0;
        int subRow = 0;

        m_Facade = storageArrayFacade;
        m_DialogPanel = dialogPanel;
        setLayout( new GridBagLayout() );
        setOpaque( false );
        setBorder( new EmptyBorder( 0, 12, 0, 0 ) );
        // 4 is the CHAP authentication method
        m_CHAPSupported = isSupportAuthType( m_Facade.getStorageArrayInfo(), 4 );
        m_HelpBroker = helpBroker;

        //Introduction text

        JLabel introText = new JLabel( Resource.getString( "ISCSI_MUTUAL_INTRO_TEXT" ) );
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        // row++ puts the intro text in row 0; the table label then lands in row 1, the table in
        // row 2, and the details panel with the strut in row 3.
        c.gridy = row++;
        c.weightx = 1.0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 12, 0, 6, 0 );
        add( introText, c );


        //Table

        JLabel tableLabel = new JLabel( Resource.getString( "ISCSI_MUTUAL_TABLE_LABEL" ) );
        tableLabel.setDisplayedMnemonic( Resource.getChar( "ISCSI_MUTUAL_TABLE_LABEL_MNEMONIC" ) );
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = row++;
        c.weightx = 1.0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 0, 6, 0 );
        add( tableLabel, c );

        m_InitiatorTableModel = new InitiatorPermisionsTableModel();
        m_InitiatorTable = new SortEnabledJTable( m_InitiatorTableModel );
        JScrollPane tablePane = new JScrollPane( m_InitiatorTable );
        m_InitiatorTable.setOpaque(false);
        tablePane.setOpaque(false);
        tablePane.getViewport().setOpaque(false);
        tablePane.setMinimumSize( TABLE_SIZE );
        tablePane.setPreferredSize( TABLE_SIZE );
        // Linking the label to the table lets the label's mnemonic move focus into the table.
        tableLabel.setLabelFor( m_InitiatorTable );
        m_InitiatorTable.setRowSelectionAllowed( true );
        // Single selection matches valueChanged, which treats any selection other than exactly one
        // row object as no selection.
        m_InitiatorTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_InitiatorTable.setShowGrid(false);
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = row++;
        c.weightx = 3;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 0, 12, 0 );
        add( tablePane, c );

        JPanel initiatorDetailsPanel = new JPanel();
        initiatorDetailsPanel.setBorder( new TitledBorder( Resource.getString( "ISCSI_MUTUAL_INITIATOR_PANEL_TITLE" ) ) );
        initiatorDetailsPanel.setOpaque( false );
        initiatorDetailsPanel.setLayout( new GridBagLayout() );

        //Intiator details labels

        JLabel initiatorLabel = new JLabel( Resource.getString( "ISCSI_MUTUAL_INITIATOR_LABEL" ) );
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        // The label uses subRow without incrementing, and the value below uses subRow++, so both
        // sit in the same details row.
        c.gridy = subRow;
        c.gridwidth = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 6, 12, 6, 6 );
        initiatorDetailsPanel.add( initiatorLabel, c );

        m_InitiatorDataLabel = new JLabel();
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = subRow++;
        // A gridwidth of 2 lets the value span columns 1 and 2, which in the CHAP row hold the
        // status label and the button.
        c.gridwidth = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 6, 0, 6, 12 );
        initiatorDetailsPanel.add( m_InitiatorDataLabel, c );

        JLabel initiatorHost = new JLabel( Resource.getString( "ISCSI_MUTUAL_ASSOCIATED_HOST" ) );
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = subRow;
        c.gridwidth = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 12, 6, 6 );
        initiatorDetailsPanel.add( initiatorHost, c );

        m_HostDataLabel = new JLabel();
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = subRow++;
        c.gridwidth = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 0, 6, 12 );
        initiatorDetailsPanel.add( m_HostDataLabel, c );

        JLabel iScsiName = new JLabel( Resource.getString( "ISCSI_MUTUAL_INITIATOR_NAME" ) );
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = subRow;
        c.gridwidth = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 12, 6, 6 );
        initiatorDetailsPanel.add( iScsiName, c );

        m_IScsiNameDataTextField = new JTextField();
        // Read-only but still focusable; on focus it selects all text and shows the caret, so the
        // user can see and copy the initiator name.
        m_IScsiNameDataTextField.setEditable( false );
        m_IScsiNameDataTextField.addFocusListener( new FocusAdapter ()
            {
                public void focusGained( FocusEvent fe )
                {
                    m_IScsiNameDataTextField.selectAll();
                    // A non-editable text field does not show its caret by default, so it is made
                    // visible here.
                    m_IScsiNameDataTextField.getCaret().setVisible(true);
                }
            } );
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = subRow++;
        c.gridwidth = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 0, 6, 12 );
        initiatorDetailsPanel.add( m_IScsiNameDataTextField, c );

        JLabel iScsiAlias = new JLabel( Resource.getString( "ISCSI_MUTUAL_INITIATOR_ALIAS" ) );
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.gridy = subRow;
        c.gridwidth = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 12, 12, 6 );
        initiatorDetailsPanel.add( iScsiAlias, c );

        m_IScsiAliasDataTextField = new JTextField();
        m_IScsiAliasDataTextField.setEditable( false );
        m_IScsiAliasDataTextField.addFocusListener( new FocusAdapter ()
            {
                public void focusGained( FocusEvent fe )
                {
                    // Same select-all and visible-caret behaviour as the name field.
                    m_IScsiAliasDataTextField.selectAll(); m_IScsiAliasDataTextField.getCaret().setVisible(true);
                }
            } );
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = subRow++;
        c.gridwidth = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 0, 12, 12 );
        initiatorDetailsPanel.add( m_IScsiAliasDataTextField, c );

        // The CHAP row exists only when method 4 is supported; status goes in column 1 with width
        // 1 and the button in column 2.
        if( m_CHAPSupported )
        {
            JLabel chapSecret = new JLabel( Resource.getString( "ISCSI_MUTUAL_CHAP_LABEL" ) );
            c = new GridBagConstraints();
            c.fill = GridBagConstraints.NONE;
            c.gridx = 0;
            c.gridy = subRow;
            c.gridwidth = 1;
            c.weightx = 0;
            c.weighty = 0;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets( 0, 12, 12, 6 );
            initiatorDetailsPanel.add( chapSecret, c );

            m_ChapSecretDataLabel = new JLabel();
            c = new GridBagConstraints();
            c.fill = GridBagConstraints.NONE;
            c.gridx = 1;
            c.gridy = subRow;
            c.gridwidth = 1;
            c.weightx = 0;
            c.weighty = 0;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets( 0, 0, 12, 12 );
            initiatorDetailsPanel.add( m_ChapSecretDataLabel, c );

            m_ChapSecretButton = new JButton( Resource.getString( "ISCSI_MUTUAL_CHAP_BUTTON" ) );
            m_ChapSecretButton.setMnemonic( Resource.getChar( "ISCSI_MUTUAL_CHAP_BUTTON_MNEMONIC" ) );
            c = new GridBagConstraints();
            c.fill = GridBagConstraints.NONE;
            c.gridx = 2;
            c.gridy = subRow++;
            c.gridwidth = 1;
            // Weight 1 on the button column gives it the spare width inside the details panel, so
            // the label columns stay at their preferred widths.
            c.weightx = 1;
            c.weighty = 0;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets( 0, 0, 12, 12 );
            initiatorDetailsPanel.add( m_ChapSecretButton, c );
        }

        //Panel

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        // The details panel takes row without incrementing it, and the strut below uses row++, so
        // both share outer row 3.
        c.gridy = row;
        // Column 0 gets weight 3 and the strut's column 1 gets weight 1, so extra panel width is
        // split 3:1; 400 spare pixels give 300 to the table column and 100 to the strut.
        c.weightx = 3;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 0, 0, 0 );
        add( initiatorDetailsPanel, c );

        // An empty, transparent panel that occupies column 1 and takes its share of spare width,
        // so column 0 does not stretch across the whole panel.
        JPanel horizontalStrut = new JPanel();
        horizontalStrut.setOpaque( false );

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = row++;
        c.weightx = 1;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets( 0, 0, 0, 0 );
        add( horizontalStrut, c );


        //Listeners

        m_InitiatorTable.getSelectionModel().addListSelectionListener(this);
        if( m_CHAPSupported )
        {
            // Guarded because the button exists only when CHAP is supported.
            m_ChapSecretButton.addActionListener(this);
        }


        //Initial focus and table contents
        m_InitiatorTable.requestFocus();

        // Fills the table and selects row 0 when there are any initiators; through the listener
        // this fills the details and enables the button.
        refreshDialogData();
    }
    /**
     * Method actionPerformed()
     * This method controls the action of the Dialog on Button Press events
     * <p>
     * @param ae a generated ActionEvent
     */
    public void actionPerformed (ActionEvent ae )
    {
        // Only the CHAP button is handled; events from any other source are ignored.
        if ( ae.getSource() == m_ChapSecretButton )
        {
            // rowSelectionUpdate disables the button when no row is selected, so here the press is
            // only traced and ignored.
            if( m_SelectedInitiatorRow == null )
            {
                Trace.println( 79,
                               "IscsiPermisionsDialog: Set CHAP password button pressed when no row was selected."  );
                return;
            }

            //Security Settings Dialog
            ISCSIChapSecretInitiatorDialog chapDialog =
                new ISCSIChapSecretInitiatorDialog( m_Facade, m_SelectedInitiatorRow.getInitiator(), m_HelpBroker, false );
            // On close the table is rebuilt from fresh array data, so the updated CHAP status
            // appears, and the selection is restored by ref token.
            chapDialog.addDialogPanelListener(
                new DialogPanelListener()
                {
                    public void panelClosed( DialogPanelEvent ev )
                    {
                        refreshDialogData();
                    }
                } );
            // The child dialog is parented to the window that holds m_DialogPanel.
            chapDialog.showDialog( m_DialogPanel.getParentWindow(), true );
            return;
        }
    }
    /**
     * Method valueChanged()
     * This method controls the action of the Dialog on Table List Selections
     * <p>
     * @param e a generated ListSelectioNEvent
     */
    public void valueChanged(ListSelectionEvent e )
    {
        // Reads the selected row objects from the table for the checks below.
        Object[] rows = m_InitiatorTable.getSelectedObjects();

        // Intermediate events during a drag are skipped; only the final selection updates the
        // details.
        if( e.getValueIsAdjusting() )
        {
            return;
        }
        // No selection, several rows, or a non-row object all count as no selection, which clears
        // the fields and disables the button.
        if( rows.length != 1 || (rows[0] instanceof InitiatorRowData) == false )
        {
            m_SelectedInitiatorRow = null;
        }
        else
        {
            m_SelectedInitiatorRow = (InitiatorRowData)rows[0];
        }

        rowSelectionUpdate();
    }

    //--------------------------------------------------
    // ISCSISettingsTab methods implementation.
    //--------------------------------------------------

    /**
     * Returns true if the data entered by the user is valid, false otherwise.
     * We don't validate anything in this tab, so always return true.
     * <p>
     * @return true if there are no data errors, false otherwise.
     */
    public boolean isDataValid( boolean showErrors )
    {
        // showErrors is ignored because nothing here needs checking.
        return true;
    }

    /**
     * Returns true if the data has been modified by the user, false otherwise.
     * Here, always return false.
     * <p>
     * @return true if the data has changed, false otherwise.
     */
    public boolean hasDataChanged()
    {
        // Changes made through the CHAP dialog are not tracked here, so this tab never reports
        // pending edits.
        return false;
    }

    /**
     * Reset the dialog box to its original state. Nothing to do here.
     */
    public void resetDialog(){}

    /**
     * Perform the commit action for this tab. Nothing to do here.
     */
    public void performCommitAction() throws ManagementOperationFailedException {}

    /**
     * Returns the String used by the help broker to identify the page for this dialog.
     *
     * @return the String containing the id used to identify this dialog for help purposes.
     */
    public String getHelpString()
    {
        // Help topic id passed to the help broker for this tab.
        return "faq_tools_iscsi_mutual_auth";
    }

    //--------------------------------------------------
    // Private methods.
    //--------------------------------------------------

    /**
     * Sets data based on changes in the selected row
     */
    private void rowSelectionUpdate()
    {
        // With no selection every detail field is blanked; the CHAP controls are touched only when
        // they were created.
        if ( m_SelectedInitiatorRow == null )
        {
            m_InitiatorDataLabel.setText( "" );
            m_HostDataLabel.setText( "" );
            m_IScsiNameDataTextField.setText( "" );
            m_IScsiAliasDataTextField.setText( "" );
            if( m_CHAPSupported )
            {
                m_ChapSecretDataLabel.setText( "" );
                m_ChapSecretButton.setEnabled( false );
            }
            return;
        }

        InitiatorInfo initiatorInfo = m_SelectedInitiatorRow.getInitiator();
        if( m_CHAPSupported )
        {
            m_ChapSecretButton.setEnabled( true );
        }
        m_InitiatorDataLabel.setText( m_SelectedInitiatorRow.getInitiatorLabel() );
        m_HostDataLabel.setText( m_SelectedInitiatorRow.getHostLabel() );
        m_IScsiNameDataTextField.setText( initiatorInfo.getNodeNameAsString() );
        m_IScsiAliasDataTextField.setText( initiatorInfo.getAliasAsString() );
        // Setting the caret to 0 after setText shows the start of a long name or alias rather than
        // its end.
        m_IScsiNameDataTextField.setCaretPosition( 0 );
        m_IScsiAliasDataTextField.setCaretPosition( 0 );

        // Uses the same method code as the table's permissions column, so the details status and
        // the table cell agree; it is displayed only when CHAP is supported.
        String chapStatus = initiatorInfo.isAuthenticationEnabled( 4 )?Resource.getString( "YES" )
                                                                             :Resource.getString( "NO" );
        if( m_CHAPSupported )
        {
            m_ChapSecretDataLabel.setText( chapStatus );
        }
        // Re-lays out the panel because new text lengths can change preferred sizes.
        validate();
    }
    /**
     *
     * method refreshDialogData()
     *
     * This method refreshes the dialog data and tries to keep the same row in focus
     */
    private void refreshDialogData()
    {
        // Fetches the current initiator list on every call, so new InitiatorInfo objects replace
        // the ones held by the old rows.
        InitiatorInfo[] initiatorInfo = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        InitiatorInfo prevSelectedInitiator = null;
        int prevSelectedInitiatorIndex = -1;

        // Keeps the old selection so it can be matched against the new list.
        if ( m_SelectedInitiatorRow != null )
        {
            prevSelectedInitiator = m_SelectedInitiatorRow.getInitiator();
        }

        // The listener is removed while the model is cleared and refilled, so selection events
        // raised during the rebuild do not reach valueChanged.
        m_InitiatorTable.getSelectionModel().removeListSelectionListener(this);
        m_InitiatorTableModel.clear();

        for( int cnt = 0; cnt < initiatorInfo.length; cnt++ )
        {
            m_InitiatorTableModel.addRow( new InitiatorRowData( initiatorInfo[cnt] ) );

            // The new objects are matched by comparing ref token contents with Arrays.equals; if
            // tokens at index 2 match, row 2 is selected again, and if several match, the last one
            // wins.
            if(    ( prevSelectedInitiator != null )
                && Arrays.equals( initiatorInfo[cnt].getInitiatorRef().getRefToken(),
                                  prevSelectedInitiator.getInitiatorRef().getRefToken() ) )
            {
                prevSelectedInitiatorIndex = cnt;
            }
        }

        // Re-added before the selection is set, so the selection below fires valueChanged and
        // updates the details.
        m_InitiatorTable.getSelectionModel().addListSelectionListener(this);

        if( prevSelectedInitiatorIndex >= 0 )
        {
            m_InitiatorTable.getSelectionModel().setSelectionInterval( prevSelectedInitiatorIndex, prevSelectedInitiatorIndex );
        }
        else if( m_InitiatorTable.getRowCount() > 0 )
        {
            // When the earlier initiator is gone, the first row is selected; with an empty list
            // nothing is selected.
            m_InitiatorTable.getSelectionModel().setSelectionInterval( 0, 0 );
        }
        validate();
    }
    /**
     *
     * Method isSupportAuthType()
     *
     *  This method determines if the feature of authtype is supported or not
     *
     * <p>
     * @return boolean
     * @param si a <code>StorageArrayInfo</code>
     * @param authType an <code>int</code>
     */
    private static boolean isSupportAuthType( StorageArrayInfo si, int authType )
    {
        // Scans the array's supported methods linearly and returns on the first match; an empty
        // array returns false.
        AuthenticationMethod[] supportedAuthMethods = si.getFeatureParameters().getSupportedAuthMethods();

        for( int cnt = 0; cnt < supportedAuthMethods.length; cnt++ )
        {
            // For supported values whose second entry equals authType, the loop returns true at
            // cnt 1.
            if( supportedAuthMethods[cnt].getValue() == authType )
            {
                return true;
            }
        }

        return false;
    }
    /**
     * InitiatorPermisionsTableModel class definition
     *
     * This class holds the TableModel for controlling the flow of information into and out of the
     * Initiator Permissions Table
     */
    private class InitiatorPermisionsTableModel extends AbstractObjectsTableModel
    {
        public int getColumnCount()
        {
            // The column count comes from COLUMN_HEADINGS, so adding a heading also needs a
            // matching case in getColumnAt.
            return COLUMN_HEADINGS.length;
        }

        public String getColumnName(int columnIndex)
        {
            return COLUMN_HEADINGS[columnIndex];
        }

        protected Object getColumnAt( Object data, int columnIndex )
        {
            // Any cell value that is not an InitiatorRowData is shown as null instead of causing a
            // cast failure.
            if( (data == null) || (data instanceof InitiatorRowData) == false)
            {
                return null;
            }

            InitiatorRowData rowData = (InitiatorRowData)data;

            switch( columnIndex )
            {
                case TABLE_LABEL_COLUMN:
                {
                    return rowData.getInitiatorLabel();
                }
                case TABLE_HOST_COLUMN:
                {
                    return rowData.getHostLabel();
                }
                case TABLE_PERMISSIONS_COLUMN:
                {
                    return rowData.getSetPermissions();
                }
            }
            // A column index with no matching case returns null.
            return null;
        }
    }
    /**
     * Holds data to be displayed in a row of the initiator permissions table
     */
    private class InitiatorRowData
    {
        /**
         * Wraps one InitiatorInfo; every getter reads from it on each call, so cells always show
         * what that object currently holds.
         */
        private InitiatorInfo mi_Initiator;

        private InitiatorRowData( InitiatorInfo initiatorInfo )
        {
            mi_Initiator = initiatorInfo;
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
            // The host label is reached through the initiator's host info.
            return mi_Initiator.getHostInfo().getHostLabel();
        }

        private String getSetPermissions()
        {
            // Same method code as the details status, so the table text matches the Yes or No
            // shown below.
            if( mi_Initiator.isAuthenticationEnabled( 4 ) )
            {
                return Resource.getString( "ISCSI_MUTUAL_AUTH_TYPE_CHAP" );
            }
            else
            {
                return Resource.getString( "ISCSI_MUTUAL_AUTH_TYPE_NONE" );
            }
        }
    }
}
