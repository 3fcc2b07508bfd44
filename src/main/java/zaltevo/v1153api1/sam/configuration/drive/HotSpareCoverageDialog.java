package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.HotSpareCoverage;
import zaltevo.v1153api1.symbol.HotSpareCoverageList;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class implements the Hot Spare Coverage modal dialog that lists current hot spare coverage and allows
 * the user to assign or unassign hot spare drives.
 */
public class HotSpareCoverageDialog extends ParentModalDialog implements ActionListener
{
    /*
     * Help topic for reviewing hot spare coverage
     */
    private static final String HELP_HOT_SPARE_COVERAGE_REVIEWING = 
        "GUID-EF7C23CB-2C84-4CBD-9B81-8EF5C4F8A1AD";

    //*************************************************************************
    // Caller task identifiers
    //*************************************************************************
    static int UNKNOWN_TASK = -1;
    static int AUTO_ASSIGN_HS_TASK = 0;
    static int ASSIGN_HS_TASK = 1;
    static int DEASSIGN_HS_TASK = 2;
    

    //*************************************************************************
    // Private members
    //*************************************************************************
    /** Used to indicate the task that instantiated this dialog */
    private int m_CallerTask = UNKNOWN_TASK;
    
    /** The first table on the left shows all of the hot spares covering
     * volume groups and volume group that list who is covered.
     */    
    SortEnabledJTable   m_HotSpareCoverageTable;
    
    /** The second table showing the hot spare drives */
    SortEnabledJTable  m_HotSpareDrivesTable;

    /** This text area shows details about the selection */
    TextAreaNoEdit m_HotSpareDetailsTextArea;
    
    /** Assign Button. */
    JButton m_AssignHotSpareButton;

    /** Unassign Button */
    JButton m_UnassignHotSpareButton;

    /** Close Button */
    JButton m_CloseButton;
    
    /** Help Button */
    JButton m_HelpButton;

    /** The facade of the storage array */
    StorageArrayFacade m_StorageArrayFacade; 
    
    /** The listener of the storage array. */
    StorageArrayListener m_StorageArrayListener;

    /** Holds the drives from the physical view that are selected */
    DriveInfo[]  m_PhysicalViewSelectedDrives;
    
    /** Holds the current selected drives from the drives table */
    DriveInfo[]  m_DrivesTableSelectedDrives;

    /** Confirmation Dialog */
    ConfirmationDialog m_UnassignConfirmationDialog;

    /** Where the quick help notes go*/
    private QuickHelpButton m_HotSpareCoverageQuickHelp;

    /** Allow access to help for this dialog */
    private HelpBroker m_HelpBroker;
    
    /** The panel with the number of unassigned hot spare drives and the usable hot spare capacity. */
    private HotSpareSummaryPanel m_HotSpareSummaryPanel;
    
    /** Table model for the right table in the dialog - the hot spare drives */
    HotSpareDriveTableModel m_DriveTableModel;

    /** Table model for the left table on the dialog */
    HotSpareCoverageTableModel m_CoverageTableModel;
    
    /** Flag to indicate the initial opening of the dialog.  It is used so we can do setup this 
     * first time as we need to retrieve and display the existing assigned hot spares.
     */
    private boolean m_IsInitialSetVisible;
    
    /** The list of hot spares and volume groups that indicates coverage */
    private HotSpareCoverageList m_HotSpareCoverageList;
    
    /** Number of hot spare drives in the physical view selection */
    private int          m_NumberHotSpareDrivesInSelection;

    /** Number of non-hot spare drives in the physical view selection */
    private int          m_NumberNonHotSpareDrivesInSelection;
    
    /** Used to track drawer enclosure capability */
    private boolean m_HasDrawerEnclosures;
    
    
    /** Flag to track if this partition/storage array is security capable. */
    private boolean m_SecurityCapable;
    
    /** Flag to track if the protection capable column is shown */
    private boolean m_ProtectionCapable;
   
    //*************************************************************************
    // Construction
    //*************************************************************************
    /**
     * Constructor for the HotSpareCoverageDialog.
     * 
     * @param parent  Window that is used as parent for this dialog.
     * @param facade  The facade to the currently selected storage array.
     * @param currentSelection  The current selection in the physical view
     * @param helpBroker  The HelpBroker of the calling class
     */
    public HotSpareCoverageDialog( Window parent, StorageArrayFacade facade, 
                                   SelectionEvent currentSelection, HelpBroker helpBroker )
    {
        super( parent );

        m_HasDrawerEnclosures = VolumeUtils.isWembleyTrayExists( facade.getStorageArrayInfo().getTrayInfos() );
        m_SecurityCapable = !( VolumeUtils.removeSecurityCapableColumn( facade.getStorageArrayInfo() ) );
        m_ProtectionCapable = !( VolumeUtils.removeProtectionCapableColumn( facade.getStorageArrayInfo() ) );
        
        Dimension preferredDialogComponentSize = new Dimension( 645, 160 );
        Dimension preferredDetailsSize = new Dimension( 645,  80 );
        
        if ( m_HasDrawerEnclosures ) 
        {
             preferredDialogComponentSize.width += 70;
             preferredDetailsSize.width += 70;
        }
        
        if ( m_SecurityCapable )
        {
            preferredDialogComponentSize.width += 135;
            preferredDetailsSize.width += 135;
        }
        
        if ( m_ProtectionCapable )
        {
            preferredDialogComponentSize.width += 70;
            preferredDetailsSize.width += 70;
        }
        
        // Save the facade for later access
        m_StorageArrayFacade = facade;

        // Set our layout manager
        getContentPane().setLayout( new BorderLayout() );
        JPanel coveragePanel = new JPanel();
        BoxLayout coveragePanelLayout = new BoxLayout( coveragePanel, BoxLayout.Y_AXIS );
        coveragePanel.setLayout( coveragePanelLayout );
        coveragePanel.setAlignmentY( Component.TOP_ALIGNMENT );
    
        JPanel drivesPanel = new JPanel();
        BoxLayout drivesPanelLayout = new BoxLayout( drivesPanel, BoxLayout.Y_AXIS );
        drivesPanel.setLayout( drivesPanelLayout );
        drivesPanel.setAlignmentY( Component.TOP_ALIGNMENT );
 
        JPanel detailsPanel = new JPanel();
        BoxLayout detailsPanelLayout = new BoxLayout( detailsPanel, BoxLayout.Y_AXIS );
        detailsPanel.setLayout( detailsPanelLayout );
        detailsPanel.setAlignmentY( Component.TOP_ALIGNMENT );

        JPanel hotSpareTablePanel = new JPanel(new BorderLayout());
        
        JPanel buttonPanel = new JPanel( new FlowLayout() );

        // Save this for later
        m_HelpBroker = helpBroker;
        
        //Create the details text area
        m_HotSpareDetailsTextArea = new TextAreaNoEdit();
        m_HotSpareDetailsTextArea.setBackground( getContentPane().getBackground() );
        m_HotSpareDetailsTextArea.setText( Resource.getString( "HOT_SPARE_COVERAGE_NO_DETAILS_SHOWN" ) );
        m_HotSpareDetailsTextArea.setAlignmentX( Component.LEFT_ALIGNMENT );
        
        JPanel hotSparePanel = new JPanel();
        hotSparePanel.setLayout( new BoxLayout( hotSparePanel, BoxLayout.Y_AXIS ));

        // Create an informational label about the hot spare coverage
        TextAreaNoFocus introText = new TextAreaNoFocus( Resource.getString( "HOT_SPARE_COVERAGE_INSTRUCTIONS" ) );
        
        introText.setLineWrap( true );
        introText.setBackground( hotSparePanel.getBackground() );
        introText.setEditable( false );
        introText.setWrapStyleWord( true );
        introText.setBorder( BorderFactory.createEmptyBorder(10, 20, 10, 20) );
        introText.setFont( (Font)UIManager.get( "Label.font" ) );
        hotSparePanel.add( introText );
        
        // Provide quick tip button
        String title = Resource.getString( "HOT_SPARE_COVERAGE_TIPS_QUICK_HELP" );
        m_HotSpareCoverageQuickHelp = new QuickHelpButton( title, 
                                                           "GUID-76A1F422-C8D0-4CB9-9198-2B048176542F", 
                                                           helpBroker );

        m_HotSpareCoverageQuickHelp.setAlignmentX( Component.LEFT_ALIGNMENT ); 

        JPanel quickHelpPanel = new JPanel();                
        LayoutManager quickHelpPanelLayoutManager = new BoxLayout( quickHelpPanel, BoxLayout.X_AXIS );
        quickHelpPanel.setLayout( quickHelpPanelLayoutManager );
        Box quickHelpBox = new Box( BoxLayout.X_AXIS );
        quickHelpBox.add( m_HotSpareCoverageQuickHelp ); 
        quickHelpBox.add( Box.createHorizontalGlue() );
        quickHelpPanel.setBorder( BorderFactory.createEmptyBorder(0,16,0,20) ); 
        
        quickHelpPanel.add( quickHelpBox );
        hotSparePanel.add( quickHelpPanel );

        m_HotSpareSummaryPanel = new HotSpareSummaryPanel( facade );
        m_HotSpareSummaryPanel.setPreferredSize( preferredDialogComponentSize );

        JPanel summaryPanel = new JPanel();
        LayoutManager summaryPanelLayoutManager = new BoxLayout( summaryPanel, BoxLayout.X_AXIS );
        summaryPanel.setLayout( summaryPanelLayoutManager );
        summaryPanel.setBorder( BorderFactory.createEmptyBorder(10, 20, 0, 20) );
        summaryPanel.add( m_HotSpareSummaryPanel );
              
        hotSparePanel.add( summaryPanel );
        
        // Add to the dialog
        getContentPane().add( hotSparePanel, BorderLayout.NORTH );
        
        // Create the Coverage table on the left of the dialog
        m_HotSpareCoverageTable = createCoverageTable( facade );
        m_HotSpareCoverageTable.setAlignmentX( Component.LEFT_ALIGNMENT );
        m_HotSpareCoverageTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        
        // Configure for Escape Key support
        addEscapeListener( m_HotSpareCoverageTable );

        JLabel coverageDriveLabel = new JLabel( Resource.getString("HOT_SPARE_COVERAGE_TABLE_TITLE"));

        // Establish the accessible name for the table
        coverageDriveLabel.setDisplayedMnemonic( Resource.getChar( "HOT_SPARE_COVERAGE_TABLE_MNEMONIC" ) );
        coverageDriveLabel.setLabelFor( m_HotSpareCoverageTable );
        coverageDriveLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
        
        // Create the scroll pane and add the table to it. */
        JScrollPane coverageScrollPane = new JScrollPane( m_HotSpareCoverageTable );
        coverageScrollPane.getViewport().setBackground( m_HotSpareCoverageTable.getBackground() );
        coverageScrollPane.setAlignmentX( Component.LEFT_ALIGNMENT );

        Dimension prefScrollSize = coverageScrollPane.getPreferredSize();
        prefScrollSize.width =  m_HotSpareCoverageTable.getPreferredSize().width + 2;
        coverageScrollPane.setPreferredSize( prefScrollSize );
        
        // Add a focus listener to the coverage table to manage the coverage details.
        m_HotSpareCoverageTable.addFocusListener (
                new FocusAdapter()
                    {
                        /**
                         * Fired when the coverage table gains focus and manages the drive table selection
                         * and the details panel.
                         */
                        public void focusGained( FocusEvent e )
                        {
                            if ( m_HotSpareCoverageTable.getSelectedRowCount() == 0 
                                 && m_CoverageTableModel.getRowCount() > 0 )
                            {
                                m_HotSpareCoverageTable.setRowSelectionInterval( 0, 0 );
                                m_HotSpareDrivesTable.clearSelection();
                            }
                            else if ( m_HotSpareCoverageTable.getSelectedRowCount() > 0 )
                            {
                                m_HotSpareDrivesTable.getSelectionModel().clearSelection();
                            }
                        }
                    });

        coveragePanel.add( coverageDriveLabel );
        coveragePanel.add( coverageScrollPane );
        coveragePanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 10 ) );
        
        JPanel interiorPanel = new JPanel( new BorderLayout() );
        interiorPanel.setBorder( BorderFactory.createEmptyBorder( 0, 20, 0, 20 ) );
        
        interiorPanel.add( coveragePanel, BorderLayout.WEST );

        if ( currentSelection == null )
        {
            m_PhysicalViewSelectedDrives = new DriveInfo[0];
        }
        else
        {
            m_PhysicalViewSelectedDrives = currentSelection.getDrives();
        }
        
        // Create the drives table on the right of the dialog
        hotSpareTablePanel.add( Box.createHorizontalGlue(), BorderLayout.CENTER);
        m_HotSpareDrivesTable = createDrivesTable();
        m_HotSpareDrivesTable.setAlignmentX( Component.LEFT_ALIGNMENT );

        // Configure for Escape Key support
        addEscapeListener( m_HotSpareDrivesTable );
        
        // Establish the accessible name for the table
        JLabel hotSpareLabel = new JLabel( Resource.getString("HOT_SPARE_COVERAGE_DRIVES_TABLE_TITLE"));
        hotSpareLabel.setDisplayedMnemonic( Resource.getChar( "HOT_SPARE_DRIVES_TABLE_MNEMONIC" ) );
        hotSpareLabel.setLabelFor( m_HotSpareDrivesTable );
        hotSpareLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
        
        // Create the scroll pane and add the table to it. */
        JScrollPane drivePanelScrollPane = new JScrollPane( m_HotSpareDrivesTable );
        drivePanelScrollPane.getViewport().setBackground( m_HotSpareDrivesTable.getBackground() );
        drivePanelScrollPane.setAlignmentX( Component.LEFT_ALIGNMENT );

        // Add a focus listener to the 'hot spares' table that manages the coverage table and details panel.
        m_HotSpareDrivesTable.addFocusListener (
                new FocusAdapter()
                    {
                        /**
                         * Fired when the drive table gains focus and manages the volume group table
                         * selection and the details panel.
                         */
                        public void focusGained( FocusEvent e )
                        {
                            if ( m_HotSpareDrivesTable.getSelectedRowCount() == 0 
                                 && m_DriveTableModel.getRowCount() > 0 )
                            {
                                m_HotSpareDrivesTable.setRowSelectionInterval( 0, 0 );
                                m_HotSpareCoverageTable.clearSelection();
                           }
                            else if ( m_HotSpareDrivesTable.getSelectedRowCount() > 0 )
                            {
                                m_HotSpareCoverageTable.clearSelection();
                            }
 
                        }
                    });

        drivesPanel.add( hotSpareLabel );
        drivesPanel.add( drivePanelScrollPane );
        drivesPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 0) );

        interiorPanel.add( drivesPanel, BorderLayout.CENTER);        
        
        JLabel detailsLabel = new JLabel( Resource.getString("HOT_SPARE_COVERAGE_DETAILS_TEXTAREA_TITLE"));
        detailsLabel.setDisplayedMnemonic( Resource.getChar( "HOT_SPARE_DETAILS_TEXT_MNEMONIC" ) );
        detailsLabel.setLabelFor( m_HotSpareDetailsTextArea );
        detailsLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
        JScrollPane hotSpareDetailsScrollPane = new JScrollPane( m_HotSpareDetailsTextArea ); 
        hotSpareDetailsScrollPane.setPreferredSize( preferredDetailsSize );
        hotSpareDetailsScrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
        hotSpareDetailsScrollPane.setAlignmentX( Component.LEFT_ALIGNMENT );
        detailsPanel.add( detailsLabel );
        detailsPanel.add( hotSpareDetailsScrollPane );
        detailsPanel.setBorder( BorderFactory.createEmptyBorder(10, 0, 10, 0) );

        // Select the whole details text when it gains focus
        m_HotSpareDetailsTextArea.setBackground( Color.white );
        m_HotSpareDetailsTextArea.addFocusListener( new FocusAdapter()
            { 
                public void focusGained( FocusEvent e )
                {
                    m_HotSpareDetailsTextArea.selectAll();
                }
            } );
        
        interiorPanel.add( detailsPanel, BorderLayout.SOUTH );
        
        getContentPane().add( interiorPanel, BorderLayout.CENTER );

        // Add the manually Assign Hot Spare button
        m_AssignHotSpareButton = new JButton( Resource.getString( "HOT_SPARE_COVERAGE_MANUAL_ASSIGN_BUTTON" ) );
        m_AssignHotSpareButton.setMnemonic( Resource.getChar( "HOT_SPARE_MANUAL_ASSIGN_MNEMONIC" ) );
        m_AssignHotSpareButton.addActionListener( this );
        buttonPanel.add( m_AssignHotSpareButton );

        // Add the manually Unassign Hot Spare button
        m_UnassignHotSpareButton = new JButton( Resource.getString( "HOT_SPARE_COVERAGE_MANUAL_UNASSIGN_BUTTON" ) );
        m_UnassignHotSpareButton.setMnemonic( Resource.getChar( "HOT_SPARE_UNASSIGN_MNEMONIC" ) );
        m_UnassignHotSpareButton.addActionListener( this );
        buttonPanel.add( m_UnassignHotSpareButton );

        // Add the close button
        m_CloseButton = new JButton( Resource.getString( "CLOSE" ) );
        m_CloseButton.addActionListener( this );
        m_CloseButton.setMnemonic( Resource.getChar( "HOT_SPARE_CLOSE_MNEMONIC" ) );
        buttonPanel.add( m_CloseButton );

        // Add the help button
        m_HelpButton = new JButton( Resource.getString( "HELP" ) );
        m_HelpButton.addActionListener( this );
        m_HelpButton.setMnemonic( Resource.getChar( "HOT_SPARE_HELP_MNEMONIC" ) );
        buttonPanel.add( m_HelpButton ); 
        helpBroker.enableHelpKey( this.getRootPane(), 
                                  HELP_HOT_SPARE_COVERAGE_REVIEWING, 
                                  null);
        helpBroker.enableHelpOnButton( m_HelpButton, 
                                       HELP_HOT_SPARE_COVERAGE_REVIEWING, 
                                       null);

        // Set some padding around the buttons
        buttonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 20, 10 ) );
        getContentPane().add( buttonPanel, BorderLayout.SOUTH );

        // Set our size
        setSize( getPreferredSize() );

        // Register the summary panel as a listener for storage array changes
        m_StorageArrayFacade.addStorageArrayListener( m_HotSpareSummaryPanel );
        
        // Get the physical view selection.
        if ( currentSelection == null )
        { 
            m_PhysicalViewSelectedDrives = new DriveInfo[0];
        }
        else
        {
            m_PhysicalViewSelectedDrives = currentSelection.getDrives();
        }

        // Determine how many and what type of drives are selected from the incoming "physical view".
        // We'll use this to pre-populate the physical view selection.
        if ( m_PhysicalViewSelectedDrives != null )
        {
            for ( int i = 0; i < m_PhysicalViewSelectedDrives.length; i++ )
            {
                if ( m_PhysicalViewSelectedDrives[i].getHotSpare() )
                {
                    m_NumberHotSpareDrivesInSelection++;
                }
                else
                {
                    m_NumberNonHotSpareDrivesInSelection++;
                }
            }
        }

        if ( m_NumberHotSpareDrivesInSelection == 1 )
        {
            setInitialFocusTo( m_HotSpareDrivesTable );
        }
        else
        {
            setInitialFocusTo( m_HotSpareCoverageTable );
        }
        
        // Set our description
        setTitle( Resource.getString( "HOT_SPARE_COVERAGE_DIALOG_TITLE" ) );

        m_IsInitialSetVisible = true;
    }

    /**
     * Create the Coverage table.
     * 
     * @param facade
     *            Facade of the business logic.
     */
    private SortEnabledJTable createCoverageTable( StorageArrayFacade facade)
    {
        // Define the default width of the table
        int viewPortWidth = 270;
        int widthUsed = 0;
        
        // This label is used to compute the width of the columns based on the width of the text.
        JLabel ColumnLabel = new JLabel();
                
        m_CoverageTableModel = new HotSpareCoverageTableModel( facade, m_SecurityCapable, m_ProtectionCapable );
        SortEnabledJTable coverageTable = new SortEnabledJTable( m_CoverageTableModel );
        TableColumnModel columnModel = coverageTable.getColumnModel();
        
        // Set the display size of the table
        coverageTable.setPreferredScrollableViewportSize( new Dimension(viewPortWidth, 150) );
        
        // Set the selection model.
        coverageTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        coverageTable.setShowGrid( false );
        
        // This block is used to determined the column widths based on the text in the
        // column header.
        int numberColumns = coverageTable.getColumnCount();
        for ( int i = 0; i < numberColumns; i++ )
        {
            TableColumn column = coverageTable.getColumnModel().getColumn( i );
            
            ColumnLabel.setText(column.getHeaderValue().toString());
            widthUsed += ColumnLabel.getPreferredSize().width + 16;
            column.setPreferredWidth(ColumnLabel.getPreferredSize().width + 16);
        }
        
        // If we don't have enough width to display the table fill out the width of the last column.
        if (widthUsed < viewPortWidth)
        {
            TableColumn column = columnModel.getColumn( numberColumns - 1 );
            
            column.setPreferredWidth( (viewPortWidth) - 
                    (widthUsed - (ColumnLabel.getPreferredSize().width + 15)));
        }
        
        // Right justify the second column
        RightAlignedTableCellRenderer cellRenderer = new RightAlignedTableCellRenderer();
        
        // Change the header renderer to better support multi-lines for the header text.
        MultiLineTableHeaderRenderer colHeaderRenderer = new MultiLineTableHeaderRenderer();
        
        // Assign the MultiLine header renderer to every column
        for ( int col = 0; col < coverageTable.getColumnCount(); col++ )
        {
            coverageTable.getColumn( coverageTable.getColumnName( col ) ).setHeaderRenderer( colHeaderRenderer );
        }
        
        TableColumn tableColumn = columnModel.getColumn( 1 );
        tableColumn.setCellRenderer( cellRenderer );

        //Finally add the column listener.
        ListSelectionModel rowSelectionModel = coverageTable.getSelectionModel();
        rowSelectionModel.addListSelectionListener( new ListSelectionListener()
                {
                    public void valueChanged( ListSelectionEvent event )
                    {
                        HotSpareCoverageVolumeGroupEntry volumeGroupEntry = null;
                        boolean drivesAvailable = false;
                        
                        //If we are already in the process of doing an update then do not process subsequent events.
                        if( event.getValueIsAdjusting() )
                        {
                            return;
                        }
                        
                        if( coverageTable.getSelectedRowCount() > 0 )
                        {
                            //There should only be one selected object.
                            volumeGroupEntry = (HotSpareCoverageVolumeGroupEntry)coverageTable.getSelectedObjects()[0];
                            
                            updateDrivesTable( volumeGroupEntry );
                            
                            // Update the details panel
                            showDetails( volumeGroupEntry );
                            
                            // Enable the assign button?
                            // The getVolumeGroupInfo() call may return null.
                            VolumeGroupInfo volumeGroupInfo = volumeGroupEntry.getVolumeGroupInfo();
                            StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

                            if (volumeGroupInfo != null)
                            {
                                //We have to find out what the volumes in the volume group use in drive type so we can find valid hot spare candidates.
                                DriveInfo[] drivesInVolumeGroup = storageArrayInfo.getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );
                                int driveType = drivesInVolumeGroup[0].getPhyDriveType().getValue();
                                
                                //Next look though all the drives in the array looking for candidates.
                                DriveInfo[] drivesInArray = storageArrayInfo.getDriveInfos();
                                for( int i=0; i<drivesInArray.length; i++ )
                                {
                                      if ( !drivesInArray[i].getHotSpare() && 
                                          (drivesInArray[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED) && 
                                          (drivesInArray[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_INCOMPATIBLE) && 
                                          (drivesInArray[i].getVolumeGroupInfo() == null) && 
                                          (drivesInArray[i].getPhyDriveType().getValue() == driveType) )
                                      {
                                          drivesAvailable = true;
                                          break;
                                      }
                                }
                            }
                            else
                            {
                                drivesAvailable = true;
                            }
                            
                            // Enable the assign 
                            if ( (volumeGroupEntry.getRAIDLevel() != 0) && (m_HotSpareSummaryPanel.getNumberOfUnassignedDrives() > 0)
                                 && (drivesAvailable) && (storageArrayInfo.getFeatureView(8) != null) && 
                                 (storageArrayInfo.getFeatureView(8).isFullyCompliant()) )
                            {
                                m_AssignHotSpareButton.setEnabled( true );
                            }
                            else
                            {
                                m_AssignHotSpareButton.setEnabled( false );
                            }
                            
                            // In any case the unassign does not make sense for the hot spare coverage view
                            m_UnassignHotSpareButton.setEnabled( false );
                        }
                    }
                });
            
        return coverageTable;
    }
    
    /**
     * Create the 'hot spares drives' table.
     */
    private SortEnabledJTable createDrivesTable()
    {
        // Define the default width of the table
        int viewPortWidth = 270;
        int widthUsed = 0;
        Object[] messageFormatArguments = new Object[2];
        
        // This label is used to compute the width of the columns based on the width of the text.
        JLabel columnLabel = new JLabel();
        
        boolean isAdvancedFormatDriveSupported = m_StorageArrayFacade.getStorageArrayInfo()
                .isProductCapabilitySupported( ProductCapability.PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT );
        
        m_DriveTableModel = new HotSpareDriveTableModel( m_HasDrawerEnclosures, m_SecurityCapable, m_ProtectionCapable, 
                                                         isAdvancedFormatDriveSupported, m_StorageArrayFacade );
        SortEnabledJTable drivesTable = new SortEnabledJTable( m_DriveTableModel );
        TableColumnModel columnModel = drivesTable.getColumnModel();
        
        // Prevent auto-resize of the table columns. We will compute the widths ourselves.
        drivesTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        
        // Set the display size of the table
        drivesTable.setPreferredScrollableViewportSize( new Dimension(viewPortWidth, 150) );
        
        // Set the selection model.
        drivesTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        drivesTable.setShowGrid( false );
        
        // This block is used to determine the column widths based on the text in the
        // column header.
        int numberColumns = drivesTable.getColumnCount();
        for ( int i = 0; i < numberColumns; i++ )
        {
            TableColumn column = columnModel.getColumn( i );
            
            columnLabel.setText( column.getHeaderValue().toString() );
            widthUsed += columnLabel.getPreferredSize().width + 15;
            column.setPreferredWidth( columnLabel.getPreferredSize().width + 15 );
        }
        
        // If we don't have enough width to display the column header fill out the last column.
        if ( widthUsed < viewPortWidth)
        {
            TableColumn column = drivesTable.getColumnModel().getColumn( numberColumns - 1 );
            
            column.setPreferredWidth( viewPortWidth - 
                    ( widthUsed - ( columnLabel.getPreferredSize().width + 15 )));
        }
                
        // Go ahead and calculate minimum status column width
        messageFormatArguments[0] = Resource.getString( "STANDBY" );
        messageFormatArguments[1] = Resource.getString( "UNRESPONSIVE") ;
        String statusWidthCalculationString = MessageFormat.format( Resource.getString( "DRIVE_STATUS_STRING" ),
                                                                    messageFormatArguments );
        columnLabel.setText( statusWidthCalculationString );
        TableColumn statusColumn = drivesTable.getColumnModel().getColumn( 
                m_DriveTableModel.getColumnIndex( 10 ) );
        statusColumn.setMinWidth( columnLabel.getPreferredSize().width );

        // Right justify the columns which contain numbers
        RightAlignedTableCellRenderer cellRenderer = new RightAlignedTableCellRenderer();
        
        // Change the header renderer to better support multi-lines for the header text.
        MultiLineTableHeaderRenderer colHeaderRenderer = new MultiLineTableHeaderRenderer();
        
        // Assign the MultiLine header renderer to every column
        for ( int col = 0; col < drivesTable.getColumnCount(); col++ )
        {
            drivesTable.getColumn( drivesTable.getColumnName( col ) ).setHeaderRenderer( colHeaderRenderer );
        }

        // Check tray column
        TableColumn column = columnModel.getColumn( 
                m_DriveTableModel.getColumnIndex( 0 ) );
        column.setCellRenderer( cellRenderer );
        
        // Check drawer column
        if ( m_HasDrawerEnclosures )
        {
            column = columnModel.getColumn( 
                    m_DriveTableModel.getColumnIndex( 1 ) );
            column.setCellRenderer( cellRenderer );
        }
        
        // Check slot column
        column = columnModel.getColumn( 
                m_DriveTableModel.getColumnIndex( 2 ) );
        column.setCellRenderer( cellRenderer );
        
        // Check capacity column
        column = columnModel.getColumn( 
                m_DriveTableModel.getColumnIndex( 5 ) );
        column.setCellRenderer( cellRenderer );
        
        // Check advanced format column
        if ( isAdvancedFormatDriveSupported )
        {
            column = columnModel.getColumn( 
                    m_DriveTableModel.getColumnIndex( 6 ) );
            column.setCellRenderer( cellRenderer );
        }

        //Finally add the column listener.
        ListSelectionModel rowSelectionModel = drivesTable.getSelectionModel();
        rowSelectionModel.addListSelectionListener( new ListSelectionListener()
        {
            public void valueChanged( ListSelectionEvent event )
            {
                boolean isInUseDriveInSelection = false;
                boolean isHotSpare = false;
                
                // If we are already in the process of doing an update then do not process subsequent events
                if( event.getValueIsAdjusting() )
                {
                    return;
                }
                
                // Get the list selection model
                ListSelectionModel listSelectionModel = (ListSelectionModel)event.getSource();
                
                // Get an array of the currently selected objects from the table
                if ( !listSelectionModel.isSelectionEmpty() )
                {
                    // Get an array of the selected driveInfo objects
                    Object[] selectedObjects = m_HotSpareDrivesTable.getSelectedObjects();
                    
                    // Load an array of DriveInfo objects representing the drives
                    // selected in the table.
                    m_DrivesTableSelectedDrives = new DriveInfo[selectedObjects.length];
                    for ( int i = 0; i < m_DrivesTableSelectedDrives.length; i++ )
                    {
                        m_DrivesTableSelectedDrives[i] = (DriveInfo)selectedObjects[i];
                        //If there is a driveInfo object in the SparedForInfo then the drive is being
                        //used as a hot spare for another drive.  Flag it for later.
                        if ( m_DrivesTableSelectedDrives[i].getSparedForDriveInfo() != null )
                        {
                            isInUseDriveInSelection = true;
                        }
                        isHotSpare = (i == 0 || isHotSpare) && m_DrivesTableSelectedDrives[i].getHotSpare();
                    }

                    // Update the details panel
                    showDetails( m_DrivesTableSelectedDrives );
                    
                    // The assign button is disabled while drives are selected
                    m_AssignHotSpareButton.setEnabled( false );

                    //Lastly enable/disable the unassign hot spare button as appropriate.
                    m_UnassignHotSpareButton.setEnabled( !isInUseDriveInSelection && isHotSpare );
                }
            }
        });

        return drivesTable;
    }

    /**
     * Updates the content for the hot spare drives table on the right of the dialog.
     *
     * @param volumeGroup   The currently selected volume group in the coverage table.
     */
    private void updateDrivesTable( HotSpareCoverageVolumeGroupEntry volumeGroup )
    {
        DriveInfo[] drives = volumeGroup.getAssociatedHotSpareDrives();
        ArrayList<DriveInfo> driveCandidates = new ArrayList<DriveInfo>();

        //If the selected row is secure remove the non secure capable drives that cannot be associated with the volume.
        if( volumeGroup.isSecurityEnabled() )
        {
            // Remove drives that we cannot associate with the volume group due to security.
            for ( int i = 0; i < drives.length; i++ )
            {
                if ( drives[i].getFdeCapable() )
                {
                    driveCandidates.add( drives[i] );
                }
            }
            
            m_DriveTableModel.setObjectList( driveCandidates );
        }
        else
        {
            m_DriveTableModel.setObjectList( Arrays.asList( drives ) );
        }
    }

    /**
     * Updates the details panel to describe the specified entry.
     */
    private void showDetails( HotSpareCoverageVolumeGroupEntry volumeGroup )
    {
        //Check for no selection.
        if ( volumeGroup == null )
        {
            m_HotSpareDetailsTextArea.setText( Resource.getString( "HOT_SPARE_COVERAGE_NO_DETAILS_SHOWN" ) );
            return;
        }

        // With a volume group selected in the table we can generate details at that point.
        m_HotSpareDetailsTextArea.setText( volumeGroup.buildDetails() );
    }
    
    /**
     * Updates the details panel to describe the specified drive.
     */
    private void showDetails( DriveInfo[] drives )
    {
        Object[] arguments = new Object[4];
        
        // Check for no selection or multiple rows selected.
        HotSpareCoverage[] coverageList = m_HotSpareCoverageList.getHotSpareCoverage();
        VolumeGroupRef[] volumeGroups = null;
        StringBuffer volumeLabels = new StringBuffer();
        StorageArrayInfo info = m_StorageArrayFacade.getStorageArrayInfo();
        StringBuffer volumeGroupNames = new StringBuffer();

        if( drives.length > 1 )
        {
            m_HotSpareDetailsTextArea.setText( Resource.getString( "HOT_SPARE_MULTIPLE_DRIVES_SELECTED_DETAIL" ) );
            return;
        }
        
        //Loop through all the coverage objects to find the object associated with the selected hot spare drive.
        for( int i=0; i<coverageList.length; i++ )
        {
            DriveInfo currentDrive = info.getDriveInfoFor( coverageList[i].getDriveRef() );
            
            // The only reason we are looking is to find out what volumes are associated with the drive
            // (if any) selected in the hot spare drive's table.
            if( drives[0].getReference().equals( currentDrive.getReference() ) )
            {
                volumeGroups = coverageList[i].getVolumeGroupRefList().getVolumeGroupRef();
                break;
            }
        }
        
        // There could be more than one volume group associated with the hot spare.
        if ( (volumeGroups != null) && (volumeGroups.length > 0) )
        {
            for ( int volCount = 0; volCount < volumeGroups.length; volCount++ )
            {
                VolumeGroupInfo currentGroup = info.getVolumeGroupInfoFor( volumeGroups[volCount] );
                
                volumeGroupNames.append( currentGroup.getUserAssignedLabel() );
        
                // Add separators between the volumes labels except after the end of the list
                if ( (volCount + 1) < volumeGroups.length )
                {
                    volumeGroupNames.append( Resource.getString( "HOT_SPARE_VOLUME_LIST_SEPARATOR" ) );
                }

                VolumeInfo[] volumes = info.getVolumeInfosInVolGroup( volumeGroups[volCount] );
            
                for ( int i = 0; i < volumes.length; i++ ) 
                {
                    volumeLabels.append( volumes[i].getUserAssignedLabel() );
                    if ( ( i + 1 < volumes.length ) || ( volCount + 1 < volumeGroups.length ) )
                    {
                        volumeLabels.append( Resource.getString( "HOT_SPARE_VOLUME_LIST_SEPARATOR" ) );
                    }
                }
            }
        }
            
        // Append some text about covering drive.
        StringBuffer toDisplay = new StringBuffer();
        if ( (volumeGroups != null) && (volumeGroups.length > 0) )
        {
            arguments[0] = volumeGroupNames.toString();
        }
        else
        {
            arguments[0] = Resource.getString ("HOT_SPARE_VOLUMES_NONE");
        }
        toDisplay.append( MessageFormat.format( 
                Resource.getString( "HOT_SPARE_COVERAGE_DRIVE_PROTECTS" ), arguments ) );
        
        // Append some text about the volume associations
        if ( (volumeGroups != null) && (volumeGroups.length > 0) )
        {
            arguments[0] = volumeLabels.toString();
        }
        else
        {
            arguments[0] = Resource.getString ("HOT_SPARE_VOLUMES_NONE");
        }
        toDisplay.append( MessageFormat.format( 
                Resource.getString( "HOT_SPARE_DRIVE_ASSOCIATED_VOLUMES" ), arguments ) );
       
        // Determine if we need to use the "in use sparing for" message
        DriveInfo sparedForDrive = drives[0].getSparedForDriveInfo();
        if ( sparedForDrive != null )
        {
            arguments[0] = Integer.toString( drives[0].getLocationInfo().getTrayInfo().getTrayId() );
            arguments[1] = drives[0].getPositionName();
            arguments[2] = Integer.toString( sparedForDrive.getLocationInfo().getTrayInfo().getTrayId() );
            arguments[3] = sparedForDrive.getPositionName();
            
            toDisplay.append( MessageFormat.format( 
                    Resource.getString( "HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR" ), arguments ) );
        }
        
        m_HotSpareDetailsTextArea.setText( toDisplay.toString() );
    }

    /**
     * The listener for buttons.
     *  
     * @param actionEvent
     *            Event we should service.
     */
    public void actionPerformed( ActionEvent actionEvent )
    {
        Object object = actionEvent.getSource();

        if ( object == m_AssignHotSpareButton )
        {
            AssignHotSpareDialog assignHotSpareDialog;
            
            if ( m_HotSpareCoverageTable.getSelectedRowCount() > 0 )
            {
                Object[] selectedObjects = m_HotSpareCoverageTable.getSelectedObjects();
                
                VolumeGroupInfo volGroup = 
                    ((HotSpareCoverageVolumeGroupEntry)(selectedObjects[0])).getVolumeGroupInfo();
                
                int driveTypeValue;

                // The getVolumeGroupInfo() call may return null.
                if (volGroup == null)
                {
                    //In this case we just pass a drive type of 0
                    driveTypeValue = 0;
                }
                else
                {
                    //We have to find out what the volumes in the volume group use in drive type so we can find valid hot spare candidates.
                    DriveInfo[] drivesInVolumeGroup = m_StorageArrayFacade.getStorageArrayInfo().
                            getDriveInfosInVolGroup( volGroup.getVolumeGroupRef() );
                    driveTypeValue = drivesInVolumeGroup[0].getPhyDriveType().getValue();
                }

                // Assign the drive
                assignHotSpareDialog = new AssignHotSpareDialog( this, m_StorageArrayFacade, 
                                                                 m_PhysicalViewSelectedDrives, driveTypeValue,
                                                                 m_HasDrawerEnclosures, m_SecurityCapable,
                                                                 m_ProtectionCapable, m_HelpBroker );
            }
            else
            {
                // Assign the drive using a null group and 0
                assignHotSpareDialog = new AssignHotSpareDialog( this, m_StorageArrayFacade, null, 0,
                                                                 m_HasDrawerEnclosures, m_SecurityCapable,
                                                                 m_ProtectionCapable, m_HelpBroker );
            }
            
            //Install a window listener to update the user interface from either the cancel or success of a
            //task.
            assignHotSpareDialog.addWindowListener
            (
                new WindowAdapter()
                {
                    //********************************************************************
                    // Overrides from parent class
                    //********************************************************************
                    /**
                     * windowClosed, refresh the coverage on the Assign dialog closing.
                     */
                    public void windowClosed( WindowEvent windowEvent )
                    {
                        AssignHotSpareDialog assignDialog = (AssignHotSpareDialog)windowEvent.getWindow();
                        
                        // Update the Coverage table if the user selected OK on the dialog.
                        if ( assignDialog.m_DrivesToAssign != null )
                        {
                            (new RetrieveHotSpareCoverageTask()).start();
                        }
                    }
                }
            );

            assignHotSpareDialog.setVisible( true );
        }
        else if ( (object == m_UnassignHotSpareButton) && isEnabled() )
        {
            //Open a confirm dialog.
            m_UnassignConfirmationDialog = new ConfirmationDialog (this,
                                                                   Resource.getString( "HOT_SPARE_UNASSIGN_CONFIRM_TITLE" ),                              
                                                                   Resource.getString( "HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE" ),
                                                                   UIManager.getIcon( "OptionPane.warningIcon" ) );

            //Install a window listener to update the user interface from either the cancel or success of a
            //task.
            m_UnassignConfirmationDialog.addWindowListener
            (
                new WindowAdapter()
                {
                    //********************************************************************
                    // Overrides from parent class
                    //********************************************************************
                    /**
                     * windowClosed, unassign the drives if the Unassign confirmation was confirmed.
                     */
                    public void windowClosed( WindowEvent windowEvent )
                    {
                        ConfirmationDialog confirmationDialog = (ConfirmationDialog)windowEvent.getWindow();
                        if ( confirmationDialog.wasConfirmed() )
                        {
                            (new DeassignHotSparesTask()).start();
                        }
                    }
                }
            );
            
            // Show the dialog
            m_UnassignConfirmationDialog.setVisible( true );
        }
        else if ( object == m_CloseButton )
        {
            closeWindow();
        }
    }
    
    // ************************************************************************
    // Overrides from ParentModalDialog
    // ************************************************************************
    /**
     * Unregister the summary panel as storage array listener
     */
    public void dispose()
    {
        super.dispose();
        
        // Unregister as a listener for storage array changes
        m_StorageArrayFacade.removeStorageArrayListener( m_HotSpareSummaryPanel );
    }
    
    /**
     * Overridden so we can execute whatever code is necessary to trigger updating the table's content.
     */
    public void setVisible( boolean makeVisible )
    {
        super.setVisible( makeVisible );
        
        // Force a retrieval only the first time through.
        if ( m_IsInitialSetVisible )
        {
            // Start the retrieval task.
            (new RetrieveHotSpareCoverageTask()).start();
        }
    }

    
    //*************************************************************************
    // Private classes for this dialog.
    //*************************************************************************
    /**
     * A custom renderer to right align columns
     */
    private class RightAlignedTableCellRenderer extends DefaultTableCellRenderer
    {
        //*********************************************************************
        // Overrides from parent class
        //*********************************************************************
        public Component getTableCellRendererComponent( JTable  table,
                                                         Object  value,
                                                         boolean isSelected,
                                                         boolean hasFocus,
                                                         int     row,
                                                         int     column )
        {
            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
            this.setHorizontalAlignment( RIGHT );
            this.setText( this.getText()+" " );
            return this;
        }
    }

    /**
     * Class that handles the creation of a task to deassign hot spares.
     * 
     */
    class DeassignHotSparesTask extends BackgroundTaskAdapter
    {
        //*********************************************************************
        // Construction
        //*********************************************************************
        /**
         * Class to perform deassignment of a list of hot spare drives.
         * 
         */
        public DeassignHotSparesTask()
        {
            super( HotSpareCoverageDialog.this, m_StorageArrayFacade );
        }

        //*********************************************************************
        // Overrides from parent class
        //*********************************************************************
        public void passwordCancel()
        {
        }

        public void performOp() throws Exception
        {
            m_StorageArrayFacade.deassignDrivesAsHotSpares( m_DrivesTableSelectedDrives );
        }

        public void success() 
        {
            // Update our data.
            (new RetrieveHotSpareCoverageTask()).start();
        }
    }

    /**
     * Class that handles the background task to retrieve the hot spare coverage information.
     * 
     */
    class RetrieveHotSpareCoverageTask extends BackgroundTaskAdapter
    {
        //*********************************************************************
        // Construction
        //*********************************************************************
        /**
         * Class to perform retrieving the hot spares.
         */
        public RetrieveHotSpareCoverageTask()
        {
            super( HotSpareCoverageDialog.this, m_StorageArrayFacade );
        }

        //*********************************************************************
        // Overrides from parent class
        //*********************************************************************
        public void passwordCancel()
        {
        }

        public void performOp() throws Exception
        {
            m_HotSpareCoverageList = m_StorageArrayFacade.getHotSpareCoverage();
        }

        public void success()
        {
            // Update our data to reflect current state. 
            HotSpareCoverageVolumeGroupEntry[] volumeGroupEntry = new HotSpareCoverageVolumeGroupEntry[1];
            
            // Update the table with the coverage list data.
            m_CoverageTableModel.updateCoverageData( m_HotSpareCoverageList );
            m_HotSpareCoverageTable.performSort();

            // Take the first entry in the coverage table.
            volumeGroupEntry[0] = (HotSpareCoverageVolumeGroupEntry)m_CoverageTableModel.getObjectAtRow( 0 );
            
            // Populate the drives table with the hot spares of the first entry.
            updateDrivesTable( volumeGroupEntry[0] );
            
            // Only select the first row or initial drive depending on whether the coverage 
            // or drive table is selected.  We do this only on a retrieval triggered
            // by the calling of the dialog, not an assignment or de-assignment
            
            if ( m_IsInitialSetVisible )
            {
                // Set the selected row to the first row in the coverage table or the
                // initial drive selection depending on how the user is using the dialog.
                if ( ( m_NumberNonHotSpareDrivesInSelection == 1 ) && (m_NumberHotSpareDrivesInSelection == 0 )
                     && ( getCurrentTask() == ASSIGN_HS_TASK ) )
                {
                    // If an assign is being done by the user with a selection
                    // of one normal drive.
                    m_HotSpareDrivesTable.setSelectedObjects( m_PhysicalViewSelectedDrives );
                    m_HotSpareCoverageTable.clearSelection();
                 }
                else if ( ( m_NumberNonHotSpareDrivesInSelection == 0 ) && 
                          ( m_NumberHotSpareDrivesInSelection == 1 )
                          && ( getCurrentTask() == UNKNOWN_TASK ) )
                {
                    // If the selection in the physical view is a single hot spare.
                    m_HotSpareDrivesTable.setSelectedObjects( m_PhysicalViewSelectedDrives );
                    m_HotSpareCoverageTable.clearSelection();
                 }
                else
                {
                    // If no valid selection(s) on the physical view set the selection on the 
                    // coverage
                    m_HotSpareCoverageTable.setRowSelectionInterval( 0,0 );
                }
                
                m_IsInitialSetVisible = false;
            }
        }
    }
    /**
     * Set the task that caused this dialog to be used.  Values are:  <br>
     * HotSpareCoverageDialog.AUTO_ASSIGN_HS_TASK for an auto-assign<br>
     * HotSpareCoverageDialog.ASSIGN_HS_TASK for an assign<br>
     * HotSpareCoverageDialog.DEASSIGN_HS_TASK for a deassign<br>
     *
     * @param task The current task requested by the user
     */
    public void setCurrentTask( int task )
    {
        m_CallerTask = task;
    }
    
    /**
     * Get the current task requested by the user.  Values are:  <br>
     * HotSpareCoverageDialog.AUTO_ASSIGN_HS_TASK for an auto-assign<br>
     * HotSpareCoverageDialog.ASSIGN_HS_TASK for an assign<br>
     * HotSpareCoverageDialog.DEASSIGN_HS_TASK for a deassign<br>
     *
     * @return The current task
     */
    public int getCurrentTask()
    {
        return m_CallerTask;
    }
}
