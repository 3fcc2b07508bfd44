/*
 * Builds the shared wizard page for creating a storage group from a volume candidate. The page
 * holds a name field, a quality-of-service panel with drive-type, security and data-assurance
 * combo boxes, and a sortable single-selection table of candidates. Candidate lists come
 * precomputed as a two-dimensional array indexed by the security and data-assurance combo
 * positions, so changing those filters only swaps the list the table shows, while changing the
 * drive type reruns a background query that replaces the whole array. Selection, filter and name
 * edits are reported to one optional ChangeListener. isDataValid and confirmAndCreate then check
 * the name and pass the chosen candidate to the subclass's doCreate; subclasses supply the entity
 * name, icon, RAID level, group type, default name and creation step, plus optional extra panels
 * and checks.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.table.EnableSecurityCellEditor;
import zaltevo.v1084api04.shared.table.EnableSecurityCellRenderer;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.CandidateSelectionType;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.VolumeCandidate;
import zaltevo.v1084api04.symbol.VolumeGroupType;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to its own combo boxes, View button and table selection; the constructor registers it
 * for these only after every component exists.
 */
public abstract class BaseCreateStoragePanel
    extends ContentPanel
    implements ActionListener, ListSelectionListener
{
    /**
     * Property name offered for creation-complete notifications; this class collects listeners in
     * addCreateListener but fires no event itself.
     */
    public final static String CREATE_STORAGE_COMPLETE = "creationComplete";

    /**
     * Pixel spacing reused as the right border of each ComboBoxPanel, the inset of the
     * no-candidates label and the minimum gap that pushes the View button to the right.
     */
    private final static int GAP = 12;
    /**
     * Number of rows the candidate table's viewport is sized for; its height is rowHeight times
     * this, so 16-pixel rows give 64 pixels.
     */
    private final static int VISIBLE_ROW_COUNT = 4;

    protected StorageArrayFacade m_Facade;
    protected Window m_Parent;
    protected HelpBroker m_HelpBroker;
    /**
     * Taken once from the facade in the constructor and reused by the name checks, feature flags,
     * table model and View dialog.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Drive type to preselect in the drive-type combo; used only when both this and the media type
     * are non-null and more than one drive type is offered.
     */
    private PhysicalDriveType m_InitialPhysicalDriveType = null;
    private DriveMediaType m_InitialDriveMediaType = null;

    /**
     * Entity-name variants computed once in the constructor from the subclass hooks and
     * substituted into label, border and title texts.
     */
    private String m_EntityTypeCamelCase;
    private String m_EntityTypeLowerCase;
    private String m_EntityTypeLeadingCapital;

    /**
     * Support decides whether the secure combo is shown and whether the caution label and
     * candidate column 4 are added; enabled decides whether the combo offers a second choice or is
     * disabled.
     */
    private boolean m_IsSecuritySupported;
    private boolean m_IsSecurityEnabled;

    /**
     * Same pair for data assurance, controlling the data-assurance combo's visibility and choices.
     */
    private boolean m_IsDASupported;
    private boolean m_IsDAEnabled;

    /**
     * True when the first list, m_Lists[0][0], had rows when the table was built; it is not
     * recomputed after a new query and only picks which empty-table message is shown.
     */
    private boolean m_HasCandidates = false;

    /**
     * Trace channel used to log errors from the background candidate query.
     */
    private TraceComponent m_TraceComponent = Trace.getComponent( 120 );

    private JTextField m_NameTextField;

    private JComboBox m_DriveTypeComboBox;
    /**
     * Drive-type choices shown in the drive-type combo; a length of one hides that combo's panel.
     */
    private DriveTypesAndName[] m_DriveTypesAndNames;
    private JComboBox m_SecureComboBox;
    private JComboBox m_DataAssuranceComboBox;

    private ObjectJTable m_CandidateTable;
    private VolumeCandidateTableModel m_CandidateTableModel;
    /**
     * Candidate lists indexed [secure combo index][data-assurance combo index]; each dimension
     * must cover every position its combo can offer (one or two entries), and the whole array is
     * replaced after each drive-type query.
     */
    private List<VolumeCandidateInfo>[][] m_Lists;

    /**
     * Shares the table's layout cell and is made visible by updateTableData only when the current
     * list is empty.
     */
    private JLabel m_NoCandidatesLabel;
    /**
     * Candidate that was last singly selected, kept so its enable-security cell can be reset when
     * the selection moves away or the list is refreshed.
     */
    private Object m_PreviousSelectedObject = null;
    private JButton m_ViewButton;

    // For internal use
    private ChangeListener m_ChangeListener;
    /**
     * A HashSet, so adding the same listener twice keeps one entry and listener order is not
     * preserved.
     */
    private Set<PropertyChangeListener> m_CreationCompleteListenerList;

    public BaseCreateStoragePanel( Window iv_Parent,
                                   StorageArrayFacade iv_Facade,
                                   HelpBroker iv_HelpBroker,
                                   PhysicalDriveType initialPhysicalDriveType,
                                   DriveMediaType initialDriveMediaType,
                                   List<VolumeCandidateInfo>[][] lists,
                                   DriveTypesAndName[] driveTypesAndNames )
    {
        m_Facade = iv_Facade;
        m_Parent = iv_Parent;
        m_HelpBroker = iv_HelpBroker;
        m_StorageArrayInfo = iv_Facade.getStorageArrayInfo();
        m_InitialPhysicalDriveType = initialPhysicalDriveType;
        m_InitialDriveMediaType = initialDriveMediaType;
        m_Lists = lists;
        m_DriveTypesAndNames = driveTypesAndNames;

        m_CreationCompleteListenerList = new HashSet<PropertyChangeListener>();
        // These call overridable methods before the subclass constructor body has run, so
        // overrides may use only arguments, statics or the base-class fields set above.
        m_EntityTypeCamelCase = getEntityTypeCamelCase();
        m_EntityTypeLowerCase = getEntityTypeLowerCase();
        m_EntityTypeLeadingCapital = getEntityTypeLeadingCapital();
        // m_Facade is assigned earlier because the default isSecuritySupported reads it.
        m_IsSecuritySupported = isSecuritySupported();
        // Security counts as enabled only when feature 21 is enabled and a lock key is set;
        // feature 21 is the same code the default isSecuritySupported tests.
        m_IsSecurityEnabled = VolumeUtils.isFeatureEnabled( m_StorageArrayInfo, 21 ) &&
            m_StorageArrayInfo.isSecurityLockKeySet();
        // Data-assurance support and enablement are read independently, both for feature 22.
        m_IsDASupported = VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 22 );
        m_IsDAEnabled = VolumeUtils.isFeatureEnabled( m_StorageArrayInfo, 22 );

        // Builds every component and fills the table once; no listeners are attached yet, so that
        // first fill and row selection reach none of this panel's handlers.
        initializeComponents();

        m_DriveTypeComboBox.addActionListener( this );
        m_SecureComboBox.addActionListener( this );
        m_DataAssuranceComboBox.addActionListener( this );

        // The selection listener is attached after initializeComponents because valueChanged uses
        // m_ViewButton, which is created only after the table's first fill.
        m_CandidateTable.getSelectionModel().addListSelectionListener( this );
        m_ViewButton.addActionListener( this );

        // Must be called after createCandidatePanel()
        updateTableData();
    }

    /**
     * Static, so callable without a panel: it gathers drives that are both available and FDE
     * enabled and, if there are none, runs the candidate task action at once. Otherwise it shows a
     * modal SecureEraseDialog for those drives and runs the action only when that dialog closes
     * without Cancel, so cancelling means no candidates are fetched.
     */
    public static void checkSecureEraseAndShowDialog( final Window iv_Parent,
                                                      final StorageArrayFacade iv_Facade,
                                                      final HelpBroker iv_HelpBroker,
                                                      final TaskAction getCandidatesTaskAction )
    {
        List<DriveInfo> fdeEnabledDrives = new ArrayList<DriveInfo>();
        for (DriveInfo driveInfo : iv_Facade.getStorageArrayInfo().getDriveInfos())
        {
            if (driveInfo.getAvailable() && driveInfo.getFdeEnabled())
            {
                fdeEnabledDrives.add( driveInfo );
            }
        }
        if (fdeEnabledDrives.isEmpty())
        {
            getCandidatesTaskAction.run();
        }
        else
        {
            // The dialog text always uses the disk-pool resource name in lower case, whichever
            // subclass is later created.
            SecureEraseDialog secureEraseDialog = new SecureEraseDialog( iv_Parent, iv_Facade, iv_HelpBroker,
                                                                         Resource.getString( "DISK_POOL_CAMEL_CASE" ).toLowerCase(),
                                                                         fdeEnabledDrives.toArray( new DriveInfo[fdeEnabledDrives.size()] ) );
            secureEraseDialog.addDialogPanelListener( new DialogPanelListener()
            {
                public void panelClosed( DialogPanelEvent iv_Event )
                {
                    // Only a non-cancel close continues; after a cancel the task action is never
                    // run.
                    boolean firstDialogCancelled = ((SecureEraseDialog)iv_Event.getSource()).wasCancelSelected();
                    if (!firstDialogCancelled)
                    {
                        getCandidatesTaskAction.run();
                    }
                }
            } );
            secureEraseDialog.showDialog( iv_Parent, true );
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns off
     * notification from action and selection events.
     */
    public void setChangeListener( ChangeListener iv_ChangeListener )
    {
        m_ChangeListener = iv_ChangeListener;
    }

    /**
     * Adds to the creation set that subclasses read through getCreationListeners.
     */
    public void addCreateListener( PropertyChangeListener iv_CreateListener )
    {
        m_CreationCompleteListenerList.add( iv_CreateListener );
    }

    /**
     * Routes events from the three combos and the View button: a drive-type change starts an
     * asynchronous query, while security and data-assurance changes only switch to another
     * precomputed list. Every event, whatever its source, then notifies the change listener if one
     * is set.
     */
    public void actionPerformed( ActionEvent iv_ActionEvent )
    {
        if (iv_ActionEvent.getSource() == m_DriveTypeComboBox)
        {
            // The table is refreshed later from the task's completion callback, not here.
            getNewCandidates();
        }
        else if (iv_ActionEvent.getSource() == m_SecureComboBox)
        {
            // Refresh the candidates.
            updateTableData();
        }
        else if (iv_ActionEvent.getSource() == m_DataAssuranceComboBox)
        {
            // Refresh the candidates.
            updateTableData();
        }
        else if (iv_ActionEvent.getSource() == m_ViewButton)
        {
            // The View button is enabled only while exactly one row is selected, so index 0 exists
            // when it is clicked.
            VolumeCandidateInfo volumeCandidateInfo = (VolumeCandidateInfo)m_CandidateTable.getSelectedObjects()[0];
            ViewDrivesDialog viewDrivesDialog = new ViewDrivesDialog( m_Parent, m_StorageArrayInfo, null,
                                                                      volumeCandidateInfo.getDriveInfos() );
            viewDrivesDialog.setVisible( true );
        }

        if (null != m_ChangeListener)
        {
            m_ChangeListener.stateChanged( new ChangeEvent( this ) );
        }
    }

    /**
     * Clears the previous candidate's enable-security choice whenever the selection is no longer a
     * single row or is a different candidate, so a flag set on one candidate does not carry over.
     * The View button then follows single selection, and the current candidate is remembered for
     * the next change.
     */
    public void valueChanged( ListSelectionEvent iv_ListSelectionEvent )
    {
        Object[] selectedObjects = m_CandidateTable.getSelectedObjects();
        boolean hasSingleSelection = (selectedObjects.length == 1);

        // Reselecting the same single candidate keeps its flag.
        if (!hasSingleSelection || selectedObjects[0] != m_PreviousSelectedObject)
        {
            clearSecureEnableSelection();
        }

        m_ViewButton.setEnabled( hasSingleSelection );
        m_PreviousSelectedObject = hasSingleSelection ? selectedObjects[0] : null;

        if (null != m_ChangeListener)
        {
            m_ChangeListener.stateChanged( new ChangeEvent( this ) );
        }
    }

    /**
     * Valid means a non-blank name after trimming and exactly one selected row; a name of three
     * spaces fails even with a row selected. Name syntax and uniqueness are checked only in
     * confirmAndCreate.
     */
    public boolean isDataValid()
    {
        return ((m_NameTextField.getText().trim().length() > 0) &&
            m_CandidateTable.getSelectedRows().length == 1);
    }

    /**
     * Checks run in order and each one stops the call: name syntax and then an exact match against
     * every existing volume group label, both with a modal message, then the subclass's
     * hasAdditionalError. The chosen candidate is then marked with selection type 2 and created
     * through doCreate, after a yes/no confirmation when its security type value is 2, and the
     * parent dialog is asked to close only after creation.
     */
    public void confirmAndCreate( final ParentModalDialogV2 iv_Parent )
    {
        // Must be done final because of the inner classes requirements
        final String userLabel = m_NameTextField.getText().trim();
        if (!Utilities.isNameValid( userLabel ))
        {
            MessagePanel messagePanel = new MessagePanel( Resource.getString( "INVALID_NAME_ERROR" ), Resource
                .getString( "INVALID_NAME" ), 4, DialogPanel.ButtonOption.OK );
            // Messages are parented to the container of m_Parent, cast to Window.
            messagePanel.showDialog( (Window)m_Parent.getParent(), true );
            return;
        }

        VolumeGroupInfo[] volgroups = m_StorageArrayInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );
        for (VolumeGroupInfo temp : volgroups)
        {
            // Comparison is exact and case-sensitive against the trimmed name, so a name that
            // differs only in case passes this check.
            if (temp.getUserAssignedLabel().equals( userLabel ))
            {

                MessagePanel messagePanel = new MessagePanel( Resource.getString( "DUPLICATE_NAME_TITLE" ), Resource
                    .getString( "DUPLICATE_NAME" ), 4, DialogPanel.ButtonOption.OK );
                messagePanel.showDialog( (Window)m_Parent.getParent(), true );
                return;
            }
        }

        if (hasAdditionalError())
        {
            // Error handling is done in the sub class, simply return here.
            return;
        }

        final VolumeCandidate selectedCandidate = (VolumeCandidate)m_CandidateTable.getSelectedObjects()[0];
        // The selection type is set on the candidate object before any confirmation, so it stays
        // set even if the user answers No.
        selectedCandidate.setCandidateSelectionType( new CandidateSelectionType( 2 ) );

        if (selectedCandidate.getSecurityType().getValue() == 2)
        {
            final MessagePanelWithMixedContents messagePanel = 
                new MessagePanelWithMixedContents( Resource.getString( "CONFIRM_CREATE_NON_SECURE_TITLE" ), Resource
                    .getString( "CONFIRM_CREATE_NON_SECURE_TEXT" ), 2,
                                       DialogPanel.ButtonOption.YES_NO );

            // Creation happens only on a YES response; any other close leaves the page open and
            // nothing is created.
            messagePanel.addDialogPanelListener( new DialogPanelListener()
            {
                public void panelClosed( DialogPanelEvent iv_Event )
                {
                    if (messagePanel.getResponse().equals( MessagePanel.YES_LABEL ))
                    {
                        doCreate( userLabel, selectedCandidate );
                        // A null iv_Parent still allows creation; only the close request is
                        // skipped.
                        if (iv_Parent != null)
                            iv_Parent.requestClose();
                    }
                }
            } );
            messagePanel.showDialog( (Window)m_Parent.getParent(), true );
        }
        else
        {
            doCreate( userLabel, selectedCandidate );
            if (iv_Parent != null)
                iv_Parent.requestClose();
        }
    }

    /**
     * Formats the title resource with the camel-case entity name.
     */
    public String getContainerTitle()
    {
        return MessageFormat.format( Resource.getString( "CREATE_STORAGE_ENTITY_DIALOG_TITLE" ),
                                     getEntityTypeCamelCase() );
    }

    // Internal use
    protected PropertyChangeListener[] getCreationListeners()
    {
        // toArray gives a new array on each call, so callers can iterate it while listeners are
        // being added.
        return (PropertyChangeListener[])m_CreationCompleteListenerList
            .toArray( new PropertyChangeListener[m_CreationCompleteListenerList.size()] );
    }

    // Internal use
    protected abstract String getEntityTypeCamelCase();

    protected abstract ImageIcon getGraphicsIcon();

    protected abstract char getNameFieldMnemonic();

    protected abstract JLabel getCandidateTableLabel();

    /**
     * Called from confirmAndCreate only after the name and additional checks pass, with the
     * trimmed name and a candidate already marked with selection type 2.
     */
    protected abstract void doCreate( String userLabel, VolumeCandidate candidateDefinition );

    /**
     * Passed to every drive-type query started by getNewCandidates.
     */
    protected abstract RAIDLevel getRAIDLevel();

    /**
     * Passed to every drive-type query, and a value of 2 adds model column 2 to the candidate
     * table.
     */
    protected abstract VolumeGroupType getVolumeGroupType();

    /**
     * Called while the name field is built, inside the constructor, to prefill the default name.
     */
    protected abstract String generateUniqueName( StorageArrayInfo iv_StorageArrayInfo );

    // Overwrite makes sense
    protected String getCandidateQuickHelpString()
    {
        // The default empty string hides the quick-help label beside the candidate table; null is
        // treated the same way.
        return "";
    }

    /**
     * Background task wrapping StorageUtils.getVolumeCandidates for one drive type, media type,
     * RAID level and group type; it returns the whole filter-indexed list array and ignores both
     * doTask flags.
     */
    public static class GetVolumeCandidatesTask
        extends AbstractTask<List<VolumeCandidateInfo>[][]>
    {
        private StorageArrayFacade mi_Facade;
        private PhysicalDriveType mi_PhysicalDriveType;
        private DriveMediaType mi_DriveMediaType;
        private RAIDLevel mi_RAIDLevel;
        private VolumeGroupType mi_VolumeGroupType;

        public GetVolumeCandidatesTask( StorageArrayFacade iv_Facade, PhysicalDriveType iv_PhysicalDriveType,
                                        DriveMediaType iv_DriveMediaType, RAIDLevel iv_RAIDLevel,
                                        VolumeGroupType iv_VolumeGroupType )
        {
            mi_Facade = iv_Facade;
            mi_PhysicalDriveType = iv_PhysicalDriveType;
            mi_DriveMediaType = iv_DriveMediaType;
            mi_RAIDLevel = iv_RAIDLevel;
            mi_VolumeGroupType = iv_VolumeGroupType;
        }

        protected List<VolumeCandidateInfo>[][] doTask( boolean iv_ThrowException, boolean iv_IsCancelled )
            throws Exception
        {
            return StorageUtils.getVolumeCandidates( mi_Facade, mi_PhysicalDriveType, mi_DriveMediaType, mi_RAIDLevel,
                                                     mi_VolumeGroupType );
        }
    }

    // Overrides Section
    protected String getNoCandidatesString()
    {
        // Message for an empty table when the first list had no candidates at construction either.
        return Resource.getString( "STORAGE_NO_CANDIDATES" );
    }

    protected String getEntityTypeLowerCase()
    {
        // Lower-case entity name used in the selector and caution labels.
        return getEntityTypeCamelCase().toLowerCase();
    }

    protected String getEntityTypeLeadingCapital()
    {
        return getEntityTypeCamelCase().substring( 0, 1 ) + getEntityTypeCamelCase().substring( 1 );
    }

    protected boolean isSecuritySupported()
    {
        // Default test of feature 21 on the facade's array info; it runs from the constructor, so
        // an override must not need subclass fields.
        return VolumeUtils.isFeatureSupported( m_Facade.getStorageArrayInfo(), 21 );
    }

    protected JPanel createAdditionalPanel()
    {
        // Hidden placeholder so the main layout always has a component in its last row; subclasses
        // return their own panel to put content there.
        JPanel invisiblePanel = new JPanel();
        invisiblePanel.setVisible( false );
        return invisiblePanel;
    }

    protected boolean hasAdditionalError()
    {
        // Returning true makes confirmAndCreate stop without creating or closing, so an override
        // must show its own error.
        return false;
    }

    protected ComboBoxPanel createAdditionalComboBoxPanel()
    {
        // The default uses the private constructor, giving a hidden panel with an empty combo box
        // that takes up no room in the QoS row.
        return new ComboBoxPanel();
    }

    /**
     * Label, optional quick-help icon and combo box stacked vertically, used for each QoS filter.
     */
    protected class ComboBoxPanel
        extends JPanel
    {
        private JComboBox mi_ComboBox;

        /**
         * Reachable only from this class; the panel is hidden and its combo box is empty.
         */
        private ComboBoxPanel()
        {
            mi_ComboBox = new JComboBox();
            setVisible( false );
        }

        // Caller just has to make sure quickHelpString is not null in order to have one
        public ComboBoxPanel( String comboBoxLabel, char labelMnemonic, String quickHelpString, Object[] candidates,
                              boolean isHidden, boolean diableCombobox, int selectedIndex )
        {
            // A right border of GAP spaces adjacent filter panels in the QoS row.
            setBorder( new EmptyBorder( 0, 0, 0, GAP ) );

            if (candidates == null)
            {
                mi_ComboBox = new JComboBox();
            }
            else
            {
                mi_ComboBox = new JComboBox( candidates );
                // selectedIndex must be valid for candidates; each call in this class passes 0 or
                // a matched drive-type index.
                mi_ComboBox.setSelectedIndex( selectedIndex );
            }
            Utilities.setComboBoxSize( mi_ComboBox );
            // Capping the maximum at the preferred size stops GroupLayout from stretching the
            // combo to the panel width.
            mi_ComboBox.setMaximumSize( mi_ComboBox.getPreferredSize() );

            JLabel label = new JLabel( comboBoxLabel );
            label.setDisplayedMnemonic( labelMnemonic );
            label.setLabelFor( mi_ComboBox );

            QuickHelpLabel quickHelp = new QuickHelpLabel( quickHelpString );

            // A null quickHelpString still builds the label but hides it, so the layout code below
            // needs no branch.
            if (quickHelpString == null)
            {
                quickHelp.setVisible( false );
            }

            GroupLayout driveTypeLayout = new GroupLayout( this );
            setLayout( driveTypeLayout );
            driveTypeLayout.setHorizontalGroup(
                                                driveTypeLayout
                                                    .createParallelGroup()
                                                    .addGroup(
                                                               driveTypeLayout.createSequentialGroup().addComponent( label ).addPreferredGap(
                                                                                                                                              LayoutStyle.ComponentPlacement.RELATED )
                                                                   .addComponent( quickHelp ) ).addComponent( mi_ComboBox ) );
            driveTypeLayout.setVerticalGroup(
                                              driveTypeLayout
                                                  .createSequentialGroup()
                                                  .addGroup(
                                                             driveTypeLayout
                                                                 .createParallelGroup( GroupLayout.Alignment.CENTER )
                                                                 .addComponent( label ).addComponent( quickHelp ) )
                                                  .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addComponent(
                                                                                                                           mi_ComboBox ) );

            // Hiding wins over disabling: a hidden panel's combo box keeps its enabled state.
            if (isHidden)
            {
                setVisible( false );
            }
            else
            {
                if (diableCombobox)
                    mi_ComboBox.setEnabled( false );
            }
        }

        public JComboBox getComboBox()
        {
            return mi_ComboBox;
        }
    }

    /**
     * Builds all components and a two-column GroupLayout: the large icon, then the name, QoS
     * panel, candidate table, right-aligned View button and subclass panel stacked top to bottom.
     * The name field is created first because createQOSPanel measures a gap from it, and the QoS
     * panel before the first updateTableData because that method reads the secure and
     * data-assurance combo indices.
     */
    private void initializeComponents()
    {
        // Short.MAX_VALUE in both directions lets the enclosing container grow this panel without
        // limit.
        setMaximumSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );

        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );

        // Large icon in the first column
        JLabel iconLabel = new JLabel( getGraphicsIcon() );

        // Set up parameters that will be common to all wizards using this panel
        // Name panel
        m_NameTextField = createNameField();

        JLabel nameFieldLabel = new JLabel( MessageFormat.format( Resource.getString( "ENTITY_NAME_LABEL" ),
                                                                  m_EntityTypeLeadingCapital ) );
        nameFieldLabel.setDisplayedMnemonic( getNameFieldMnemonic() );
        nameFieldLabel.setLabelFor( m_NameTextField );

        QuickHelpLabel quickHelpLabel = new QuickHelpLabel( Resource.getString( "NAME_FORMAT_QUICK_HELP" ) );

        // QOS panel
        JPanel qosPanel = createQOSPanel();

        // Candidate Panel
        JPanel drivePanel = createCandidatePanel();

        JLabel tableLabel = getCandidateTableLabel();
        tableLabel.setLabelFor( m_CandidateTable );

        String quickHelpString = getCandidateQuickHelpString();
        QuickHelpLabel quickHelpLabelForDesign = new QuickHelpLabel( quickHelpString );

        // An empty or null hint hides the label, so only subclasses that override
        // getCandidateQuickHelpString show one.
        if (quickHelpString == null || quickHelpString.length() == 0)
        {
            quickHelpLabelForDesign.setVisible( false );
        }

        // Ensure candidate table is populated. Must be done after candidatePanel is set up.
        updateTableData();

        // Button panel
        m_ViewButton = new JButton( Resource.getString( "VIEW_BUTTON_LABEL" ) );
        m_ViewButton.setMnemonic( Resource.getChar( "VIEW_BUTTON_MNEMONIC" ) );
        // Starts disabled; valueChanged enables it whenever exactly one row is selected.
        m_ViewButton.setEnabled( false );

        // An extra panel for subclasses
        JPanel additionalPanel = createAdditionalPanel();

        // Now lay out the main panel

        // @formatter:off
 
        layout.setHorizontalGroup(                // Position components in columns                     
            layout.createParallelGroup()          // Arrange components in vertical columns 
            .addGroup( layout.createSequentialGroup() // Add components and gaps in sequential order to current column
                .addComponent( iconLabel )        // Large icon column is first
                .addPreferredGap(                 // Add preset gap between components
                    LayoutStyle.ComponentPlacement.UNRELATED )
                .addGroup( layout.createParallelGroup() // Arrange components in vertical column
                    .addGroup( layout.createSequentialGroup()
                        .addComponent( nameFieldLabel )
                        .addPreferredGap( 
                            LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( quickHelpLabel ) )
                    .addComponent( m_NameTextField )
                    .addComponent( qosPanel )
                    .addGroup( layout.createSequentialGroup()
                        .addComponent( tableLabel )
                        .addPreferredGap( 
                            LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( quickHelpLabelForDesign ) )
                    .addComponent( drivePanel ) // JScrollPane inside drivePanel
                    .addGroup( layout.createSequentialGroup()
                        .addPreferredGap( 
                            LayoutStyle.ComponentPlacement.RELATED, 
                            GAP, Short.MAX_VALUE )
                        .addComponent( m_ViewButton ) )
                    .addComponent( additionalPanel ) )
                .addPreferredGap(
                    LayoutStyle.ComponentPlacement.UNRELATED ) ) ); // Closes columns

        // Rows mirror the horizontal order: the icon stands beside the stacked column, and
        // UNRELATED gaps separate the name, QoS and table blocks.
        layout.setVerticalGroup(
            layout.createParallelGroup() // Container
            .addComponent( iconLabel )
            .addGroup( layout.createSequentialGroup() // JLabel, JTextField
                .addGroup( layout.createParallelGroup(
                    GroupLayout.Alignment.CENTER )
                    .addComponent( nameFieldLabel )
                    .addComponent( quickHelpLabel ) )
                .addPreferredGap( 
                    LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( m_NameTextField )
                .addPreferredGap( 
                    LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( qosPanel ) // JPanel
                .addPreferredGap( 
                    LayoutStyle.ComponentPlacement.UNRELATED )
                .addGroup( layout.createParallelGroup(
                    GroupLayout.Alignment.CENTER )
                    .addComponent( tableLabel )
                    .addComponent( quickHelpLabelForDesign ) )
                .addPreferredGap( 
                    LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( drivePanel ) // JScrollPane
                .addPreferredGap( 
                    LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( m_ViewButton )
                .addComponent( additionalPanel ) ) ); // Closes rows 
        // @formatter:on
    }

    /**
     * Creates the name field at 30 columns, fixed at its preferred size and prefilled with the
     * subclass's generated name. The document listener is added after setText, so the prefill
     * sends no change event, while later inserts and removals both notify m_ChangeListener.
     */
    private JTextField createNameField()
    {
        JTextField nameField = new JTextField();
        nameField.setDocument( new FixedLengthDocument( 30 ) );
        nameField.setColumns( 30 );
        nameField.setMaximumSize( nameField.getPreferredSize() );
        nameField.setMinimumSize( nameField.getPreferredSize() );

        // Ensure the name field is populated
        nameField.setText( generateUniqueName( m_StorageArrayInfo ) );

        nameField.getDocument().addDocumentListener( new DocumentListener()
        {
            // Attribute-only changes leave the text unchanged, so they are not reported.
            public void changedUpdate( DocumentEvent e )
            {
            }

            public void insertUpdate( DocumentEvent e )
            {
                m_ChangeListener.stateChanged( new ChangeEvent( BaseCreateStoragePanel.this ) );
            }

            public void removeUpdate( DocumentEvent e )
            {
                // A removal is reported the same way as an insertion.
                insertUpdate( e );
            }
        } );

        return nameField;
    }

    /**
     * Builds the titled QoS panel: the optional subclass combo and the drive-type, security and
     * data-assurance filters in one row, plus a caution label when security is supported. Each
     * filter's visibility and choices come from the supported and enabled flags, and the whole
     * panel is hidden when all four filter panels are hidden.
     */
    private JPanel createQOSPanel()
    {
        JPanel qosPanel = new JPanel();

        qosPanel.setBorder( new TitledBorder( MessageFormat.format( Resource.getString( "QOS_PANEL_TITLE" ),
                                                                    m_EntityTypeCamelCase ) ) );

        GroupLayout qosLayout = new GroupLayout( qosPanel );
        qosPanel.setLayout( qosLayout );

        JLabel qosIconLabel = new JLabel( Resource.getIcon( "ICON_QOS_32" ) );

        JLabel qosSelectorLabel = 
            new JLabel( MessageFormat.format( Resource.getString( "SELECTOR_LABEL" ), m_EntityTypeLowerCase ) );

        ComboBoxPanel optionalPanel = createAdditionalComboBoxPanel();

        String[] secureCollection = null;

        // Drive type panel is hidden when there is only one drive type
        boolean disableSelection = false;
        // A single drive type leaves nothing to choose, so this flag is passed as isHidden and
        // hides its panel.
        if (m_DriveTypesAndNames.length == 1)
        {
            disableSelection = true;
        }

        int selectedIndex = 0;
        // The initial drive type must match on both physical and media type values; with no match
        // or a single drive type, index 0 is used. For choices [A/x, B/y] and an initial B/y,
        // index 1 is selected.
        if (m_InitialPhysicalDriveType != null && m_InitialDriveMediaType != null && m_DriveTypesAndNames.length > 1)
        {
            for (int i = 0; i < m_DriveTypesAndNames.length; i++)
            {
                if (m_DriveTypesAndNames[i].getPhysicalDriveType().getValue() == m_InitialPhysicalDriveType.getValue()
                    && m_DriveTypesAndNames[i].getDriveMediaType().getValue() == m_InitialDriveMediaType.getValue())
                {
                    selectedIndex = i;
                    break;
                }
            }
        }

        ComboBoxPanel driveTypeLayoutPanel = new ComboBoxPanel( Resource.getString( "DRIVE_TYPE_LABEL" ),
                                                                Resource.getChar( "DRIVE_TYPE_MNEMONIC" ), null,
                                                                m_DriveTypesAndNames, disableSelection, false,
                                                                selectedIndex );
        m_DriveTypeComboBox = driveTypeLayoutPanel.getComboBox();

        // The selector label is attached to the drive-type panel, not to its combo box.
        qosSelectorLabel.setLabelFor( driveTypeLayoutPanel );

        // Secure labels are ready here
        disableSelection = false;
        boolean hideSelection = false;
        // Not supported: a hidden panel holding one blank entry, so the secure index stays 0 and
        // m_Lists[0][...] is always used.
        if (!m_IsSecuritySupported)
        {
            hideSelection = true;
            secureCollection = new String[]
            { "" };
        }
        else
        {
            // Supported but not enabled: one visible, disabled entry; enabled: two entries, where
            // index 1 selects m_Lists[1][...].
            if (!m_IsSecurityEnabled)
            {
                disableSelection = true;
                secureCollection = new String[]
                { Resource.getString( "ALL_DRIVES" ) };
            }
            else
            {
                secureCollection = new String[]
                { Resource.getString( "ALL_DRIVES" ), Resource.getString( "SECURE_CAPABLE_DRIVES" ) };
            }
        }

        ComboBoxPanel secureLayoutPanel = new ComboBoxPanel( Resource.getString( "SECURE_LABEL" ),
                                                             Resource.getChar( "SECURE_MNEMONIC" ),
                                                             Resource.getString( "STORAGE_QUICK_HELP_SECURITY" ),
                                                             secureCollection, hideSelection, disableSelection, 0 );
        m_SecureComboBox = secureLayoutPanel.getComboBox();
        // Prefixes the combo's accessible name with the selector label text so screen readers read
        // both together.
        m_SecureComboBox.getAccessibleContext().setAccessibleName(
                                                                   qosSelectorLabel.getText()
                                                                       + m_SecureComboBox.getAccessibleContext().getAccessibleName() );

        // DA labels and text are ready here
        disableSelection = false;
        hideSelection = false;
        // Data assurance follows the same three cases as security but selects the second dimension
        // of m_Lists.
        if (!m_IsDASupported)
        {
            hideSelection = true;
            secureCollection = new String[]
            { "" };
        }
        else
        {
            if (!m_IsDAEnabled)
            {
                disableSelection = true;
                secureCollection = new String[]
                { Resource.getString( "ALL_DRIVES" ) };
            }
            else
            {
                secureCollection = new String[]
                { Resource.getString( "ALL_DRIVES" ), Resource.getString( "DA_DRIVES" ) };
                selectedIndex = 1;
            }
        }

        ComboBoxPanel daLayoutPanel = new ComboBoxPanel( Resource.getString( "DATA_ASSURANCE_LABEL" ),
                                                         Resource.getChar( "DATA_ASSURANCE_MNEMONIC" ),
                                                         Resource.getString( "STORAGE_QUICK_HELP_DA" ),
                                                         secureCollection, hideSelection, disableSelection, 0 );
        m_DataAssuranceComboBox = daLayoutPanel.getComboBox();
        m_DataAssuranceComboBox.getAccessibleContext().setAccessibleName(
                                                                          qosSelectorLabel.getText()
                                                                              + m_DataAssuranceComboBox.getAccessibleContext().getAccessibleName() );

        // Tweak spacing between these labels so it matches the upper panel
        int labelGap = LayoutStyle.getInstance().getPreferredGap( m_NameTextField, qosPanel,
                                                                  LayoutStyle.ComponentPlacement.UNRELATED, 1, qosPanel );

        // Stays empty unless security is supported; then it gets a top pad of labelGap, the
        // preferred gap between name field and QoS panel for direction 1 (SwingConstants.NORTH).
        JLabel qosCautionLabel = new JLabel();

        if (m_IsSecuritySupported)
        {
            qosCautionLabel.setText( MessageFormat.format( Resource.getString( "CAUTION_LABEL" ), m_EntityTypeLowerCase ) );
            qosCautionLabel.setBorder( new EmptyBorder( labelGap, 0, 0, 0 ) );
        }

        // @formatter:off
        qosLayout.setHorizontalGroup(                   // Position components in columns    
            qosLayout.createParallelGroup()             // Arrange components in vertical column 
            .addGroup( qosLayout                        // Open up a new sequential group inside this column
                .createSequentialGroup() 
                .addPreferredGap(                       // Space components apart from side of panel
                    LayoutStyle.ComponentPlacement.UNRELATED )
                .addGroup( qosLayout                    // ...Add components and gaps in sequential order to current column
                    .createParallelGroup()              // ...Arrange items in vertical columns
                    .addGroup( qosLayout
                        .createSequentialGroup()
                        .addComponent( qosSelectorLabel )
                        .addPreferredGap( 
                            LayoutStyle.ComponentPlacement.RELATED, 
                            GAP, Short.MAX_VALUE )
                        .addComponent( qosIconLabel ) )
                    .addGroup( qosLayout
                        .createSequentialGroup()
                        .addComponent( optionalPanel )
                        .addComponent( driveTypeLayoutPanel )
                        .addComponent( secureLayoutPanel )
                        .addComponent( daLayoutPanel ) )
                    .addComponent( qosCautionLabel ) )
                .addPreferredGap(                       // Space components apart from side of panel
                    LayoutStyle.ComponentPlacement.UNRELATED ) ) );                                
        
        // Filter panels share one baseline row; the caution label follows and labelGap pads the
        // bottom.
        qosLayout.setVerticalGroup( 
            qosLayout
            .createSequentialGroup()
            .addGroup( qosLayout                                
                .createParallelGroup()
                .addComponent( qosSelectorLabel )
                .addComponent( qosIconLabel ) ) 
            .addGroup( qosLayout
                .createParallelGroup( GroupLayout.Alignment.BASELINE )
                .addComponent( optionalPanel )
                .addComponent( driveTypeLayoutPanel )
                .addComponent( secureLayoutPanel )
                .addComponent( daLayoutPanel ) )
            .addComponent( qosCautionLabel )
            .addGap( labelGap ) );
        // @formatter:on

        // All selection panels are hidden
        if ((optionalPanel.isVisible() == false) && (driveTypeLayoutPanel.isVisible() == false) &&
            (secureLayoutPanel.isVisible() == false) && (daLayoutPanel.isVisible() == false))
        {
            // If all are invisible, a panel created from content does nothing
            qosPanel.setVisible( false );
        }

        return qosPanel;
    }

    /**
     * Builds the candidate table over the first list, m_Lists[0][0], and overlays the
     * no-candidates label in the same cell. Model columns 0, 1, 3 and 5 are always shown, plus 2
     * when the group type value is 2 and 4 when security is supported; a group type other than 2
     * with security supported gives [0, 1, 3, 4, 5].
     */
    private JPanel createCandidatePanel()
    {
        JPanel panel = new JPanel();
        GroupLayout panelLayout = new GroupLayout( panel );
        panel.setLayout( panelLayout );

        List<Integer> modelColumns = new ArrayList<Integer>();
        modelColumns.add( Integer.valueOf( 0 ) );
        modelColumns.add( Integer.valueOf( 1 ) );
        if (getVolumeGroupType().getValue() == 2)
        {
            modelColumns.add( Integer.valueOf( 2 ) );
        }
        modelColumns.add( Integer.valueOf( 3 ) );
        if (m_IsSecuritySupported)
        {
            modelColumns.add( Integer.valueOf( 4 ) );
        }
        modelColumns.add( Integer.valueOf( 5 ) );

        // This text is replaced by updateTableData whenever the table is empty.
        m_NoCandidatesLabel = new JLabel( Resource.getString( "STORAGE_NO_CANDIDATES" ) );

        m_NoCandidatesLabel.setOpaque( false );
        m_NoCandidatesLabel.setBorder( new EmptyBorder( GAP, GAP, 0, GAP ) );

        m_CandidateTableModel = new VolumeCandidateTableModel( m_StorageArrayInfo, modelColumns );
        m_CandidateTableModel.updateData( m_Lists[0][0] );

        m_CandidateTable = createCandidateTable( m_CandidateTableModel );
        JScrollPane m_CandidateTableScrollPane = new JScrollPane( m_CandidateTable );

        // Recorded once from the first list; updateTableData later uses it to choose the
        // empty-table message.
        m_HasCandidates = (m_CandidateTableModel.getRowCount() > 0);

        // @formatter:off
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup()
            .addComponent( m_NoCandidatesLabel, GroupLayout.Alignment.CENTER )
            .addComponent( m_CandidateTableScrollPane ) );
        
        // Label and scroll pane occupy the same cell in both directions, relying on
        // updateTableData to toggle the label's visibility.
        panelLayout.setVerticalGroup(
            panelLayout.createSequentialGroup()
            .addGroup( panelLayout
                .createParallelGroup()
                .addComponent( m_NoCandidatesLabel, GroupLayout.Alignment.CENTER )
                .addComponent( m_CandidateTableScrollPane ) ) );
        // @formatter:on
        return panel;
    }

    /**
     * Configures sorting, single selection, the SecurityType cell renderer and editor, and a
     * viewport tall enough for VISIBLE_ROW_COUNT rows. Rows start sorted descending on model
     * column 1, so the row that updateTableData selects at view index 0 is the first in that
     * order.
     */
    private ObjectJTable createCandidateTable( VolumeCandidateTableModel tableModel )
    {
        ObjectJTable candidateTable = new ObjectJTable( tableModel );

        // The auto-created sorter must exist before getRowSorter is used below.
        candidateTable.setAutoCreateRowSorter( true );
        candidateTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        candidateTable.setDefaultRenderer( SecurityType.class, new EnableSecurityCellRenderer() );
        candidateTable.setDefaultEditor( SecurityType.class, new EnableSecurityCellEditor() );

        candidateTable.setTableRowAndColumnSizes();

        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>( 1 );
        sortKeys.add( new RowSorter.SortKey( 1, SortOrder.DESCENDING ) );
        candidateTable.getRowSorter().setSortKeys( sortKeys );

        candidateTable.setPreferredScrollableViewportSize( new Dimension( candidateTable.getPreferredSize().width,
                                                                          (candidateTable.getRowHeight() * VISIBLE_ROW_COUNT) ) );

        return candidateTable;
    }

    /**
     * Swaps the table to the list for the current secure and data-assurance indices, then selects
     * and remembers the first visible row, or shows an empty-table message. The previous
     * candidate's enable-security flag is cleared first, while the model still holds it, because
     * getRowForObject looks up its row in the current data.
     */
    private void updateTableData()
    {
        clearSecureEnableSelection();

        m_CandidateTableModel.updateData( getUserSelectedList() );

        // Hidden by default so a non-empty list shows only the table.
        m_NoCandidatesLabel.setVisible( false );

        if (m_CandidateTableModel.getRowCount() > 0)
        {
            m_CandidateTable.setRowSelectionInterval( 0, 0 );
            m_PreviousSelectedObject = m_CandidateTable.getSelectedObjects()[0];
        }
        else
        {
            // When the first list had rows at construction but the current list is empty, the
            // filter-specific message is shown, e.g. m_Lists[0][0] non-empty but m_Lists[1][0]
            // empty; otherwise getNoCandidatesString supplies the text.
            if (m_HasCandidates)
            {
                m_NoCandidatesLabel.setText( Resource.getString( "STORAGE_NO_CANDIDATES_QOS" ) );
            }
            else
            {
                m_NoCandidatesLabel.setText( getNoCandidatesString() );
            }
            m_NoCandidatesLabel.setVisible( true );
        }
    }

    /**
     * Indices come straight from the combos: the secure index picks the row and the data-assurance
     * index the column, so secure 1 and data assurance 0 give m_Lists[1][0].
     */
    private List<VolumeCandidateInfo> getUserSelectedList()
    {
        int secureIndex = m_SecureComboBox.getSelectedIndex();
        int daIndex = m_DataAssuranceComboBox.getSelectedIndex();

        return m_Lists[secureIndex][daIndex];
    }

    /**
     * Reruns the candidate query for the selected drive type, with the subclass's RAID level and
     * group type, inside a busy task parented to m_Parent. The completion listener is added before
     * the task runs so the DONE state is not missed; on success m_Lists is replaced and the table
     * refreshed with the current filters, while errors are only logged.
     */
    private void getNewCandidates()
    {
        DriveTypesAndName driveTypesAndName = (DriveTypesAndName)m_DriveTypeComboBox.getSelectedObjects()[0];

        final GetVolumeCandidatesTask task = new GetVolumeCandidatesTask( m_Facade, driveTypesAndName
            .getPhysicalDriveType(), driveTypesAndName.getDriveMediaType(), getRAIDLevel(), getVolumeGroupType() );

        TaskAction getVolumeCandidatesTaskAction = TaskFactory.createBackgroundBusyTask( task, m_Parent );

        task.addPropertyChangeListener( new PropertyChangeListener()
        {
            public void propertyChange( PropertyChangeEvent evt )
            {
                String name = evt.getPropertyName();

                if (name == "error")
                {
                    // Errors are logged at WARNING, and the table keeps the previous lists.
                    m_TraceComponent.printStackTrace( Level.WARNING, (Exception)evt.getNewValue() );
                }
                else if (name == "state")
                {
                    if (evt.getNewValue() == Task.State.DONE)
                    {
                        // A finished task that reports an error leaves the current lists and table
                        // unchanged.
                        if (!task.hasErrorOccurred())
                        {
                            try
                            {
                                m_Lists = task.get();
                            }
                            catch (Exception e)
                            {
                                // Keep the current candidates
                                return;
                            }

                            // Ensure there are still candidates after filter
                            updateTableData();
                        }
                    }
                }
            }
        } );

        getVolumeCandidatesTaskAction.run();
    }

    /**
     * Sets the remembered candidate's enable-security cell (model column 4 of its row) to false
     * when its security type value is 3, then forgets the candidate so the reset happens only
     * once.
     */
    private void clearSecureEnableSelection()
    {
        // Reset the enable-security flag of the previously selected candidate
        if (m_PreviousSelectedObject != null)
        {
            VolumeCandidateInfo oldCandidate = (VolumeCandidateInfo)m_PreviousSelectedObject;

            int rowIndex = m_CandidateTableModel.getRowForObject( oldCandidate );
            int columnIndex = 4;

            if (oldCandidate.getSecurityType().getValue() == 3)
            {
                m_CandidateTableModel.setValueAt( new Boolean( false ), rowIndex, columnIndex );
            }

            // Cleared even when no reset was needed, so later calls do nothing until a new
            // candidate is remembered.
            m_PreviousSelectedObject = null;
        }
    }
}
