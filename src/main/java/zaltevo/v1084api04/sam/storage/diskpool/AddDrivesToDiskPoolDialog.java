/*
 * Lets the user pick drives to add to an existing disk pool and then starts the expansion.
 * showDialog first runs a background task that turns the pool's expansion candidates into a list
 * of DriveInfo with no duplicates. Only when that task reaches DONE without an error does it build
 * and show the dialog. The dialog shows a read-only summary of the pool, a multi-select drive
 * table and a running total of usable capacity, and it enables Add only while between one and the
 * array's maximum number of drives is selected. Pressing Add may first ask for confirmation, then
 * runs a second background task that asks the facade to expand the pool and closes the dialog once
 * that task ends without error.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.storage.DriveListTableModel;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.VolumeGroupExpansionCandidate;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog to add Drives to Disk Pool.
 * 
 */
public class AddDrivesToDiskPoolDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener
{
    /** Trace component */
    private TraceComponent m_TraceComponent = Trace.getComponent( 120 );

    /** Number of rows visible in the table */
    private static final int VISIBLE_ROW_COUNT = 6;

    /** Maximum number of drives that can be added */
    private int m_MaxAddDrives;

    /** Storage array facade */
    private StorageArrayFacade m_Facade;

    /** Help broker */
    private HelpBroker m_HelpBroker;

    /** Storage array information object */
    private StorageArrayInfo m_StorageArrayInfo;

    /** Disk pool information object */
    private VolumeGroupInfo m_DiskPool;

    /** Dialog title */
    private String m_Title;

    /** List of candidate drives to expand the Disk Pool with */
    private List< DriveInfo > m_ExpansionDrives;

    /** Button that displays why some drives are not listed */
    private QuickHelpButton m_QuickHelpButton;

    /** Add button */
    private JButton m_AddButton;

    /** Table of drives */
    private ObjectJTable m_DriveTable;

    /** Drive list table model */
    private DriveListTableModel m_DriveListTableModel;

    /** Total usable capacity */
    private JLabel m_TotalCapacityValue;


    /**
     * Constructor.
     * 
     * @param parent parent window
     * @param facade storage array facade
     * @param helpBroker help broker
     * @param diskPool disk pool information object
     * @param expansionDrives list of drives that can be used to expand the Disk pool
     */
    private AddDrivesToDiskPoolDialog( Window parent, StorageArrayFacade facade,
            HelpBroker helpBroker, VolumeGroupInfo diskPool, List<DriveInfo> expansionDrives )
    {
        // The parent is built with no stock buttons, so Add and Cancel are added explicitly below,
        // which lets Add be wired to this class and made the default button.
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        m_Facade = facade;
        // A single StorageArrayInfo snapshot is kept, and both the information panel and the drive
        // table read from it while the content is built.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_DiskPool = diskPool;
        m_HelpBroker = helpBroker;
        m_ExpansionDrives = expansionDrives;

        m_Title = Resource.getString( "DISK_POOL_ADD_DRIVES_TITLE" );
        setTitle( m_Title );

        setContentPanel( createContentPanel() );


        m_AddButton = new JButton( Resource.getString( "BUTTON_ADD" ) );
        m_AddButton.setMnemonic( Resource.getChar( "BUTTON_ADD_MNEMONIC" ) );
        // Add starts disabled because the table starts with no selection; valueChanged is the only
        // place that enables it.
        m_AddButton.setEnabled( false );
        addButton( m_AddButton );
        addCancelButton();

        // The default button is looked up by action command, which for a JButton with no explicit
        // command is its text.
        setDefaultButton( m_AddButton.getActionCommand() );

        setInitialFocusTo( m_DriveTable );
        m_AddButton.addActionListener( this );
        // Selection changes from now on recompute the capacity total and the Add button state.
        m_DriveTable.getSelectionModel().addListSelectionListener( this );
        // This is the upper bound used by valueChanged. If the defaults report zero, the test
        // "length <= 0" fails for any non-empty selection, so Add can never be enabled.
        m_MaxAddDrives = m_Facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxDCEDriveCount();
    }


    /**
     * Display the Disk Pool expansion dialog.
     * 
     * @param parent parent window
     * @param facade storage array facade
     * @param helpBroker help broker
     * @param diskPool disk pool information object
     */
    public static void showDialog( final Window parent, final StorageArrayFacade facade,
            final HelpBroker helpBroker, final VolumeGroupInfo diskPool )
    {
        // The candidate drives are fetched in a background task, and the dialog itself is created
        // only after that task completes.
        final GetDiskPoolExpansionCandidatesTask task =
                new GetDiskPoolExpansionCandidatesTask( facade, diskPool );
        // The action is built now but run only at the end of the method, after the listener is
        // attached, so the listener cannot miss the task's state changes.
        TaskAction action = TaskFactory.createBackgroundBusyTask( task, parent );
        task.addPropertyChangeListener( new PropertyChangeListener()
        {
            @Override
            public void propertyChange( PropertyChangeEvent evt )
            {
                // Handle task failures here
                if ( evt.getPropertyName() == "error" )
                {
                    Trace.getComponent( 120 ).printStackTrace( Level.WARNING,
                            (Exception) evt.getNewValue() );
                    return;
                }
                if ( evt.getPropertyName() == "state" )
                {
                    if ( evt.getNewValue() == Task.State.DONE )
                    {
                        // A DONE state with the error flag set also ends here, so the dialog never
                        // opens on a failed lookup.
                        if ( task.hasErrorOccurred() )
                        {
                            return;
                        }
                        List< DriveInfo > expansionDrives = null;
                        try
                        {
                            // get returns the list built by doTask; any exception it throws is
                            // logged and the dialog is not shown.
                            expansionDrives = task.get();
                        }
                        catch ( Exception e )
                        {
                            Trace.getComponent( 120 ).printStackTrace(
                                    Level.WARNING, e );
                            return;
                        }
                        // Show the dialog once the candidate drives are known
                        AddDrivesToDiskPoolDialog dialog =
                                new AddDrivesToDiskPoolDialog( parent, facade, helpBroker, diskPool,
                                        expansionDrives );
                        // The constructor always receives the task's list. An empty list gives an
                        // empty table in which Add stays disabled.
                        dialog.setVisible( true );
                        return;
                    }
                }
            }
        } );
        // Runs the lookup; everything after it happens in the listener above when the task changes
        // state.
        action.run();
    }


    /**
     * Handle button events.
     * 
     * @param event action event
     */
    @Override
    public void actionPerformed( ActionEvent event )
    {
        // Only the Add button registers this listener, and the source check ignores any other
        // source.
        if ( event.getSource() == m_AddButton )
        {
            confirmAndExpand();
        }
    }


    /**
     * Handle selection events in the drive table.
     * 
     * @param event list selection event
     */
    @Override
    public void valueChanged( ListSelectionEvent event )
    {
        // Events fired while a drag selection is still changing are skipped, so the total and the
        // button are recomputed once per finished selection.
        if ( event.getValueIsAdjusting() )
        {
            return;
        }
        // Each selected row object is a NameAndDriveInfo from the table model, which the cast
        // below depends on.
        Object[] objects = m_DriveTable.getSelectedObjects();
        long totalCapacity = 0;
        for ( Object object : objects )
        {
            // The total is the sum of usable capacity over the selected rows. For example,
            // selecting drives of 100 and 200 capacity units gives 300, which DisplayCapacity then
            // formats.
            totalCapacity +=
                    ( (DriveListTableModel.NameAndDriveInfo) object ).getDriveInfo()
                            .getUsableCapacity();
        }
        m_TotalCapacityValue.setText( DisplayCapacity.format( totalCapacity, true ).toString() );

        // With a maximum of 12, selecting 0 drives disables Add, selecting 5 enables it and
        // selecting 13 disables it again.
        m_AddButton.setEnabled( objects.length > 0 && objects.length <= m_MaxAddDrives );
    }


    /**
     * Create the content panel.
     * 
     * @return content panel
     */
    private ContentPanel createContentPanel()
    {
        // The very large maximum size lets the content panel grow with the dialog instead of being
        // capped at its preferred size.
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );

        // Create Disk Pool information panel
        JPanel infoPanel = createInformationPanel();

        // Create drive listing
        m_QuickHelpButton =
                new QuickHelpButton( Resource.getString( "DISK_POOL_WHY_NOT_LISTED_HELP_LINK" ),
                        "faq_diskpool_ineligible_drives", m_HelpBroker );

        JScrollPane expansionTableScrollPane =
                new JScrollPane( createExpansionCandidateTable() );

        // Create select drives label
        JLabel selectDrivesLabel = new JLabel( Resource.getString( "SELECT_DRIVES_LABEL" ) );
        selectDrivesLabel.setDisplayedMnemonic( Resource.getChar( "SELECT_DRIVES_MNEMONIC" ) );
        // Binding the label to the table makes its mnemonic move focus to the table.
        selectDrivesLabel.setLabelFor( m_DriveTable );

        JLabel totalCapacityLabel =
                new JLabel( Resource.getString( "TOTAL_USABLE_CAPACITY_SELECTED" ) );
        // The value starts at zero to match the empty initial selection; valueChanged replaces the
        // text afterwards.
        m_TotalCapacityValue =
                new JLabel( DisplayCapacity.format( 0.0, true ).toString() );

        GroupLayout layout = new GroupLayout( contentPanel );
        contentPanel.setLayout( layout );

        // Horizontally, every block spans the full width, and in the last row a flexible gap of at
        // least 12 pushes the capacity label and value to the right edge.
        layout.setHorizontalGroup( layout.createParallelGroup().addComponent( infoPanel )
                .addComponent( m_QuickHelpButton ).addComponent( selectDrivesLabel )
                .addComponent( expansionTableScrollPane )
                .addGroup( layout.createSequentialGroup()
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE )
                .addComponent( totalCapacityLabel )
                .addGap( 6 )
                .addComponent( m_TotalCapacityValue ) ) );

        // Vertically, the blocks stack in order with fixed gaps, and the capacity label and value
        // share the last row.
        layout.setVerticalGroup( layout.createSequentialGroup().addComponent( infoPanel ).addGap( 12 )
                .addComponent( m_QuickHelpButton ).addGap( 12 )
                .addComponent( selectDrivesLabel ).addGap( 6 )
                .addComponent( expansionTableScrollPane ).addGap( 12 )
                .addGroup( layout.createParallelGroup().addComponent( totalCapacityLabel )
                        .addComponent( m_TotalCapacityValue ) ) );
        return contentPanel;
    }


    /**
     * Create Disk Pool information panel.
     * 
     * @return Disk pool information panel
     */
    private JPanel createInformationPanel()
    {
        // The panel reads m_DiskPool and m_StorageArrayInfo, so the constructor must set both
        // before createContentPanel runs.
        JPanel infoPanel = new JPanel();

        infoPanel.setBorder( new TitledBorder( Resource.getString( "DISK_POOL_INFORMATION" ) ) );

        // Create name label
        JLabel nameLabel = new JLabel( Resource.getString( "NAME" ) );
        JLabel nameValueLabel = new JLabel( m_DiskPool.getUserAssignedLabel() );

        // Create current capacity label
        JLabel currentCapacityLabel =
                new JLabel( Resource.getString( "CURRENT_FREE_CAPACITY" ) );
        // Free capacity is computed by DiskPoolUtils from the array snapshot and the pool, and is
        // shown as a formatted value.
        long freeCapacity =
                DiskPoolUtils.calculateDiskPoolFreeCapacity( m_StorageArrayInfo, m_DiskPool );
        JLabel currentCapacityValue =
                new JLabel( DisplayCapacity.format( freeCapacity, true ).toString() );
        QuickHelpLabel currentCapacityHelpLabel =
                new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_FREE_CAPACITY" ) );

        // Create total drives in disk pool label
        JLabel totalDrivesLabel =
                new JLabel( Resource.getString( "TOTAL_DRIVES_IN_DISK_POOL" ) );
        // The pool's drive list is used both for the drive count and, further down, for the
        // secure-capable text.
        DriveInfo[] poolDriveInfos =
                m_StorageArrayInfo.getDriveInfosInVolGroup( m_DiskPool.getVolumeGroupRef() );
        JLabel totalDrivesValue = new JLabel( Integer.toString( poolDriveInfos.length ) );

        // Create capacities of drives in disk pool label
        JLabel capacitiesOfDrivesLabel =
                new JLabel( Resource.getString( "CAPACITIES_OF_DRIVES" ) );
        JLabel capacitiesOfDrivesValue =
                new JLabel( SamUtilities.getDriveCapacities( m_StorageArrayInfo, m_DiskPool ) );

        // Create speeds of drives in disk pool label
        JLabel speedsOfDrivesLabel = new JLabel( Resource.getString( "DRIVE_SPEEDS" ) );
        JLabel speedsOfDrivesValue =
                new JLabel( StorageUtils.getVolumeGroupSpeedString( m_StorageArrayInfo,
                        m_DiskPool ) );

        // Create Quality of Service label
        JLabel qosIconLabel = new JLabel( Resource.getString( "QOS_ATTRIBUTES" ) );
        qosIconLabel.setIcon( Resource.getIcon( "ICON_QOS_24" ) );
        // Spacing below these rows comes from a bottom border rather than a layout gap.
        // GroupLayout skips invisible components by default, so a hidden row takes its spacing
        // with it and leaves no empty gap.
        qosIconLabel.setBorder( new EmptyBorder( 0, 0, 12, 0 ) );

        // Create secure capability label
        String secureCapableText;
        JLabel capabilityLabel = new JLabel( Resource.getString( "SECURE_CAPABLE" ) );
        capabilityLabel.setBorder( new EmptyBorder( 0, 0, 12, 0 ) );
        // A security type value of 2 or 3 shows YES. For any other value, StorageUtils builds the
        // text from the pool's drives.
        if ( m_DiskPool.getSecurityType().getValue() == 2
                || m_DiskPool.getSecurityType().getValue() == 3 )
        {
            secureCapableText = Resource.getString( "YES" );
        }
        else
        {
            secureCapableText = StorageUtils.getSecureCapableNoString( poolDriveInfos );
        }
        JLabel capabilityValue = new JLabel( secureCapableText );
        QuickHelpLabel capabilityHelpLabel =
                new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_SECURE_CAPABLE" ) );

        // Create secure label
        JLabel secureLabel = new JLabel( Resource.getString( "SECURE" ) );
        secureLabel.setBorder( new EmptyBorder( 0, 0, 12, 0 ) );
        // Only the value 3 counts as secure here, so a pool with value 2 shows YES for capable and
        // NO for secure.
        boolean isPoolSecure = m_DiskPool.getSecurityType().getValue() == 3;
        JLabel secureValue = new JLabel( isPoolSecure ? Resource.getString( "YES" ) : Resource.getString( "NO" ) );
        QuickHelpLabel secureHelpLabel =
                new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_SECURE" ) );

        // Create Data Assurance label
        JLabel daCapableLabel = new JLabel( Resource.getString( "DA_CAPABLE" ) );
        daCapableLabel.setBorder( new EmptyBorder( 0, 0, 12, 0 ) );
        // The Data Assurance value comes from the pool's protection-information capability flag,
        // mapped to the YES or NO resource.
        JLabel daValue =
                new JLabel( Resource.getString( ( m_DiskPool.getProtectionInformationCapabilities()
                        .getProtectionInformationCapable() ) ? "YES" : "NO" ) );
        QuickHelpLabel daHelpLabel =
                new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_DA_CAPABLE" ) );

        // Determine if either of the optional features are supported
        boolean isFips140Supported = VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 21 );
        boolean isDataAssuranceSupported = VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 22 );

        // Remove QoS, FIPS and Data Assurance labels if not supported
        if ( !isFips140Supported )
        {
            // When feature 21 is absent, both the secure-capable row and the secure row are
            // hidden, each with its value and help label.
            capabilityLabel.setVisible( false );
            capabilityValue.setVisible( false );
            capabilityHelpLabel.setVisible( false );

            secureLabel.setVisible( false );
            secureValue.setVisible( false );
            secureHelpLabel.setVisible( false );
        }
        if ( !isDataAssuranceSupported )
        {
            daCapableLabel.setVisible( false );
            daValue.setVisible( false );
            daHelpLabel.setVisible( false );
        }
        // The QoS heading is hidden only when both feature groups are hidden; if either is shown,
        // the heading stays.
        if ( !isFips140Supported && !isDataAssuranceSupported )
        {
            qosIconLabel.setVisible( false );
        }

        // The layout still lists every component, including hidden ones, and GroupLayout leaves
        // them out when it sizes the panel.
        GroupLayout layout = new GroupLayout( infoPanel );
        infoPanel.setLayout( layout );

        // Horizontally there is a label column and a value column 12 apart, with help labels 6
        // after their values and a 12 margin on each side. The QoS heading spans both columns.
        layout.setHorizontalGroup( layout.createSequentialGroup().addGap( 12 )
                .addGroup( layout.createParallelGroup().addComponent( qosIconLabel )
                .addGroup( layout.createSequentialGroup()
                        .addGroup( layout.createParallelGroup().addComponent( nameLabel )
                                .addComponent( currentCapacityLabel )
                                .addComponent( totalDrivesLabel )
                                .addComponent( capacitiesOfDrivesLabel )
                                .addComponent( speedsOfDrivesLabel )
                                .addComponent( capabilityLabel )
                                .addComponent( secureLabel )
                                .addComponent( daCapableLabel ) )
                        .addGap( 12 )
                        .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addComponent( nameValueLabel )
                        .addGroup( layout.createSequentialGroup().addComponent( currentCapacityValue )
                                                       .addGap( 6 ).addComponent( currentCapacityHelpLabel ) )
                                .addComponent( totalDrivesValue )
                                .addComponent( capacitiesOfDrivesValue )
                                .addComponent( speedsOfDrivesValue ).addGroup(
                                                       layout.createSequentialGroup()
                                                               .addComponent( capabilityValue )
                                                       .addGap( 6 )
                                                               .addComponent( capabilityHelpLabel )
                                                               .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE ) )
                                .addGroup( layout.createSequentialGroup()
                                                       .addComponent( secureValue ).addGap( 6 )
                                                       .addComponent( secureHelpLabel ) )
                                .addGroup( layout.createSequentialGroup()
                                                       .addComponent( daValue ).addGap( 6 )
                                                       .addComponent( daHelpLabel ) ) ) ) ).addGap( 12 ) );

        // Vertically, each label and its value form one row. The QoS heading and the three
        // optional rows that follow it rely on their borders for spacing rather than on gaps.
        layout.setVerticalGroup( layout.createSequentialGroup().addGap( 12 )
                .addGroup( layout.createParallelGroup().addComponent( nameLabel )
                        .addComponent( nameValueLabel ) )
                .addGap( 12 )
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                        .addComponent( currentCapacityLabel )
                        .addComponent( currentCapacityValue )
                        .addComponent( currentCapacityHelpLabel ) ).addGap( 12 )
                .addGroup( layout.createParallelGroup().addComponent( totalDrivesValue )
                        .addComponent( totalDrivesLabel ) ).addGap( 12 )
                .addGroup( layout.createParallelGroup().addComponent( capacitiesOfDrivesLabel )
                        .addComponent( capacitiesOfDrivesValue ) ).addGap( 12 )
                .addGroup( layout.createParallelGroup().addComponent( speedsOfDrivesLabel )
                        .addComponent( speedsOfDrivesValue ) ).addGap( 12 )
                .addComponent( qosIconLabel )
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                                       .addComponent( capabilityLabel ).addComponent( capabilityValue )
                        .addComponent( capabilityHelpLabel ) )
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                        .addComponent( secureLabel )
                        .addComponent( secureValue )
                        .addComponent( secureHelpLabel ) )
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                        .addComponent( daCapableLabel )
                        .addComponent( daValue )
                        .addComponent( daHelpLabel ) ) );

        return infoPanel;
    }


    /**
     * Create the expansion candidate table.
     * 
     * @return the drive table
     */
    private ObjectJTable createExpansionCandidateTable()
    {
        // The table model wraps the candidate list passed to the constructor, so the table shows
        // exactly the drives found by GetDiskPoolExpansionCandidatesTask.
        m_DriveListTableModel =
                new DriveListTableModel( m_ExpansionDrives );

        m_DriveTable = new ObjectJTable( m_DriveListTableModel );
        // Users can sort by clicking a column header, and any number of rows can be selected,
        // including rows that are not next to each other.
        m_DriveTable.setAutoCreateRowSorter( true );
        m_DriveTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        m_DriveTable.hideColumn( 0 );
        m_DriveTable.setTableRowAndColumnSizes();
        m_DriveTable.hideColumn( 0 );

        // Column 2 is kept only when isWembleyTrayExists reports true for the array's tray list.
        if ( !VolumeUtils.isWembleyTrayExists( m_StorageArrayInfo.getTrayInfos() ) )
        {
            m_DriveTable.hideColumn( 2 );
        }

        // Hide FIPS and Data Assurance columns if not supported
        if ( !VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 21 ) )
        {
            // The column indexes match the feature checks in createInformationPanel, so the table
            // and the information panel hide the same features.
            m_DriveTable.hideColumn( 6 ); // Secure
        }
        if ( !VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 22 ) )
        {
            m_DriveTable.hideColumn( 7 ); // Data Assurance capable
        }
        // The viewport height is six rows. For example, with a row height of 16 it is 96 pixels,
        // and more rows scroll.
        m_DriveTable.setPreferredScrollableViewportSize( new Dimension(
                m_DriveTable.getPreferredSize().width,
                m_DriveTable.getRowHeight() * VISIBLE_ROW_COUNT ) );
        return m_DriveTable;
    }


    /**
     * Confirm that setting the secure for the pool is okay and then expand the pool.
     */
    private void confirmAndExpand()
    {
        // The selected rows are unwrapped into a DriveInfo array in selection order, and this
        // array is what gets passed on to the expansion.
        final Object[] objects = m_DriveTable.getSelectedObjects();
        final DriveInfo[] driveInfos = new DriveInfo[objects.length];
        for ( int i = 0; i < driveInfos.length; i++ )
        {
            driveInfos[i] = ( (DriveListTableModel.NameAndDriveInfo) objects[i] ).getDriveInfo();
        }

        // Confirm if at least one of the drives is non-secure capable
        if ( m_DiskPool.getSecurityType().getValue() == 2
                && !VolumeUtils.areAllDrivesSecurityCapable( driveInfos ) )
        {
            final MessagePanel confirmationPanel =
                    new MessagePanel( Resource.getString( "CONFIRM_ADD_DRIVES_TITLE" ),
                            Resource.getString( "CONFIRM_ADD_DRIVES_TEXT" ),
                            2, DialogPanel.ButtonOption.YES_NO );
            confirmationPanel.addDialogPanelListener( new DialogPanelListener()
            {
                @Override
                public void panelClosed( DialogPanelEvent event )
                {
                    // Only an explicit YES expands. Any other answer leaves the dialog open with
                    // the selection unchanged.
                    if ( confirmationPanel.getResponse().equals( MessagePanel.YES_LABEL ) )
                    {
                        doExpand( driveInfos );
                    }
                }
            } );
            // driveInfos is final, so the listener expands exactly the drives that were selected
            // when Add was pressed, even if the table changes meanwhile.
            confirmationPanel.showDialog( this, true );
            // The return keeps the unconditional expand below from running before the user has
            // answered.
            return;
        }

        doExpand( driveInfos );
    }


    /** Expand the Disk Pool */
    private void doExpand( DriveInfo[] driveInfos )
    {
        // The expansion runs in a background task tied to this dialog. The dialog stays open until
        // the task's outcome is known.
        final ExpandDiskPoolTask task = new ExpandDiskPoolTask( driveInfos );
        task.addPropertyChangeListener( new PropertyChangeListener()
        {
            @Override
            public void propertyChange( PropertyChangeEvent evt )
            {
                // Handle task failures here
                if ( evt.getPropertyName() == "error" )
                {
                    // On failure the exception is only logged and the dialog stays open, so the
                    // user can change the selection and try again.
                    m_TraceComponent.printStackTrace( Level.WARNING, (Exception) evt.getNewValue() );
                    return;
                }

                if ( evt.getPropertyName() == "state" )
                {
                    if ( evt.getNewValue() == Task.State.DONE )
                    {
                        // A DONE state with the error flag set returns without closing, the same
                        // as the "error" branch.
                        if ( task.hasErrorOccurred() )
                        {
                            return;
                        }
                        // The dialog closes only after the expansion request completed without an
                        // error.
                        close();
                    }
                }
            }
        } );
        // The action is created after the listener is attached, so the DONE state change cannot be
        // missed.
        TaskAction action =
                TaskFactory.createBackgroundBusyTask( task, this );
        action.run();
    }


    /**
     * Get the list of drives that could be added to the Disk pool.
     */
    private static class GetDiskPoolExpansionCandidatesTask extends AbstractTask< List<DriveInfo> >
    {
        /**
         * The class is static because it runs before any dialog instance exists, so it keeps its
         * own references to the facade and the pool.
         */
        StorageArrayFacade mi_Facade;
        VolumeGroupInfo mi_DiskPool;


        /**
         * Constructor.
         * 
         * @param facade storage array facade
         * @param diskPool disk pool information object
         */
        private GetDiskPoolExpansionCandidatesTask( StorageArrayFacade facade, VolumeGroupInfo diskPool )
        {
            mi_Facade = facade;
            mi_DiskPool = diskPool;
        }


        /**
         * Get the drives that are available for expanding the disk pool.
         */
        @Override
        protected List<DriveInfo> doTask( boolean infoCached, boolean retryInDisplayThread ) throws Exception
        {
            // Get candidate drives
            VolumeGroupExpansionCandidate[] expansionCandidates =
                    DiskPoolUtils.getDiskPoolExpansionCandidates( mi_Facade, mi_DiskPool );
            // One drive can appear in more than one candidate, so contains, which relies on
            // DriveInfo equality, keeps only its first occurrence. The list keeps the order in
            // which drives were first seen.
            List<DriveInfo> expansionDrives = new ArrayList<DriveInfo>();
            for ( VolumeGroupExpansionCandidate candidate : expansionCandidates )
            {
                for ( DriveRef driveRef : candidate.getDrives() )
                {
                    // Each DriveRef is resolved against the facade's current array info to get the
                    // DriveInfo the table model needs.
                    DriveInfo driveInfo = mi_Facade.getStorageArrayInfo().getDriveInfoFor( driveRef );
                    if ( !expansionDrives.contains( driveInfo ) )
                    {
                        expansionDrives.add( driveInfo );
                    }
                }
            }
            return expansionDrives;
        }
    }

    /**
     * Add a group of drives to the Disk Pool.
     */
    private class ExpandDiskPoolTask extends AbstractTask< Void >
    {
        /**
         * The class is an inner class because doTask uses the enclosing dialog's m_Facade and
         * m_DiskPool; only the drive array is its own state.
         */
        DriveInfo[] mi_DriveInfos;


        /**
         * Constructor.
         * 
         * @param driveInfos array of drive information objects
         */
        private ExpandDiskPoolTask( DriveInfo[] driveInfos )
        {
            mi_DriveInfos = driveInfos;
        }


        /**
         * Add the drives.
         */
        @Override
        protected Void doTask( boolean infoCached, boolean retryInDisplayThread ) throws Exception
        {
            // The facade is asked to expand the pool with the selected drives. Any exception it
            // throws passes through doTask to the task framework, which the listener in doExpand
            // handles.
            m_Facade.startDiskPoolExpansion( m_DiskPool, mi_DriveInfos );
            return null;
        }
    }
}
