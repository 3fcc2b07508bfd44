package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.DriveCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1153api1.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Content panel that allows the user to manually check off which drives to use
 * for the volume group that is about to be created.
 */
public class ManualDriveSelectionContentPanel extends ModelContentPanel
	implements ActionListener, ListSelectionListener, TableModelListener,
			   RAIDLevelChangeListener, UserInterfaceConstants {

    public final static String CANDIDATE_SECURITY_LEVEL  = "CandidateSecurityLevel";
    public final static String CANDIDATE_SECURITY_TYPES  = "CandidateSecurityTypes";
    public final static String CANDIDATE_PROTECTION_INFO = "CandidateProtectionInfo";

    private final static int PREFERRED_TABLE_VIEWPORT_HEIGHT = 150;
    private final static int PREFERRED_TABLE_VIEWPORT_WIDTH  = 260;

    // Variable that stores the current volume candidate being displayed. This
    // value will be null if a candidate is not yet available.
    private VolumeCandidateInfo m_VolumeCandidate;

    // The parent window
    private Window m_Parent;

    // Storage array facade
    private StorageArrayFacade m_Facade;

    // The storage array info object
    private StorageArrayInfo m_StorageArrayInfo;

    // RAID level chosen by the user
    private RAIDLevel m_RAIDLevel = new RAIDLevel(5);

    // Components that display actual data, and the user might need to access. These
    // components are either labels that need to be updated, or added to a listener.
    private JButton m_AddButton;
    private JButton m_RemoveButton;
    private JButton m_CalculateButton;
    SortEnabledJTable m_UnselectedDrivesTable;
    SortEnabledJTable m_SelectedDrivesTable;
    private SortEnabledJTable m_SecuredDriveTable;
    private JLabel m_SecuredDriveLabel;
    private JPanel m_SecuredDriveTablePanel;
    private JLabel m_RAIDCapacityLabel    = new JLabel();
    private JLabel m_NumberOfDrivesLabel  = new JLabel();
    private JLabel m_TrayLossLabel        = new JLabel();
    private JLabel m_DrawerLossLabel      = new JLabel();
    private JLabel m_TrayLossBooleanLabel = new JLabel(Resource.getString("NO_TEXT_STRING"),
                                                       Resource.getIcon("NO_ICON"),
                                                       SwingConstants.LEFT);
    private JLabel m_DrawerLossBooleanLabel = new JLabel(Resource.getString("NO_TEXT_STRING"),
                                                       Resource.getIcon("NO_ICON"),
                                                       SwingConstants.LEFT);
    private JLabel m_UnselectedDrivesLabel;
    private JLabel m_SelectedDrivesLabel;

    // Formatted capacity of the current candidate
    private String  m_VolumeCapacityString;

    private boolean m_ModifyingModel = false;

    private Vector  m_SelectionListeners = new Vector(1);

    // table models
    private DriveInfo[] m_AvailableDrives;
    ManualDriveSelectionTableModel m_UnselectedTableModel;
    ManualDriveSelectionTableModel m_SelectedTableModel;
    private ManualDriveSelectionTableModel m_SecuredDriveTableModel;
    private RAIDSelectionPanel m_RaidSelectionPanel;

    // a copy of the supported raid levels
    private RAIDLevel[]    m_SupportedRaidLevels;

    // Physical drive type the drive list was last built for; -1 until refresh has run.
    private int m_DriveType = -1;

    // Drive media type the drive list was last built for; -1 until refresh has run.
    private int m_DriveMediaType = -1;

    private boolean   m_OverrideDefaultRAIDLevel  = false;
    private RAIDLevel m_OverrideRAIDLevel = null;

    // Flag for the messagebox
    private boolean m_MessageBoxShowing = false;

    // explanation label, for wizard panel
    private JLabel m_ExplanationLabel;

    // Vars kept for traversal order
    private FocusTraversalPolicy m_CardFocusTraversal;
    private Container m_FocusCycleRoot;

    // Security type of the drives we are trying to get candidates for
    private SecurityType m_CandidateSecurityType;

    // Flag indicating that there is a wembley tray in the configuration
    private boolean m_WembleyTrayExists = false;

    // Flag indicating that a drawer drive was selected in this configuration
    private boolean m_SomeDriveFromDrawer = false;

    // Flag indicating that Advanced Drive Format is supported
    private boolean m_IsAdvancedDriveFormatSupported = false;

/*=============================================================================
  METHOD:  ManualDriveSelectionContentPanel  ( Constructor )
  PURPOSE: Builds the RAID level selector, the unselected, selected and secured
    drive tables, the Add / Remove / Calculate buttons and the summary labels,
    and installs the focus traversal policy for this card.
=============================================================================*/
	public ManualDriveSelectionContentPanel ( StorageArrayFacade facade, Window parent,
                                              boolean embedded, Map dataModel, RAIDLevel[] supportedLevels ) {
		super( dataModel, embedded );

        // Instantiate objects that are used inside the constructor
        GridBagConstraints constraints = new GridBagConstraints();

		JPanel unselectedDrivesPanel = new JPanel();
		JPanel addRemovePanel   = new JPanel();
		JPanel selectedDrivesPanel  = new JPanel();
		JPanel securedDrivePanel = new JPanel();

        // Save off the references to the objects we'll need later
        m_Parent = parent;
        m_Facade = facade;

        // This should never change unless this card is re-initialized
        m_SupportedRaidLevels = supportedLevels;

        Trace.getComponent( 10 ).println(Level.INFO, "ManualDriveSelectionContentPanel:constructor.");

        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();
        m_WembleyTrayExists = VolumeUtils.isWembleyTrayExists( m_StorageArrayInfo.getTrayInfos() );

        // Advanced Drive Format capability
        m_IsAdvancedDriveFormatSupported = m_StorageArrayInfo.isProductCapabilitySupported(ProductCapability.PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT);

        // Explanation label shown at the top of the card
        m_ExplanationLabel = new JLabel( Resource.getString("MANUAL_DRIVE_SELECTION_CARD_EXPLANATION") );

        m_RaidSelectionPanel = new RAIDSelectionPanel( m_SupportedRaidLevels, 2);
        m_RaidSelectionPanel.setDefaultRaidLevel(m_StorageArrayInfo);
        m_RaidSelectionPanel.addRAIDLevelChangeListener( this );

        // Initialize the models used to display the unselected, selected and secured drive lists
        boolean hasFipsDrives = SamUtilities.containsFipsDrive( Arrays.asList( m_StorageArrayInfo.getDriveInfos() ) );

        m_UnselectedTableModel = new ManualDriveSelectionTableModel( m_AvailableDrives , hasFipsDrives );
        m_SelectedTableModel   = new ManualDriveSelectionTableModel( hasFipsDrives );
        m_SecuredDriveTableModel = new ManualDriveSelectionTableModel( hasFipsDrives );

        m_UnselectedTableModel.addTableModelListener( this );
        m_SelectedTableModel.addTableModelListener( this );

		setLayout( new GridBagLayout() );
        setOpaque(false);

		//left panel containing drives that could be grouped
		unselectedDrivesPanel.setLayout(new BoxLayout(unselectedDrivesPanel, BoxLayout.Y_AXIS));
		securedDrivePanel.setLayout(new BoxLayout(securedDrivePanel, BoxLayout.Y_AXIS));
		m_UnselectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_FDE_DRIVES"));
		m_UnselectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC"));
		unselectedDrivesPanel.add(createLeftAdjustPanel(m_UnselectedDrivesLabel));

		//Initialize and customize SortEnabledTables
        m_UnselectedDrivesTable = new SortEnabledJTable( m_UnselectedTableModel );
        m_SelectedDrivesTable = new SortEnabledJTable( m_SelectedTableModel );
        m_SecuredDriveTable = new SortEnabledJTable( m_SecuredDriveTableModel );

        m_UnselectedDrivesTable.setTableRowAndColumnSizes();
        m_SelectedDrivesTable.setTableRowAndColumnSizes();
        m_SecuredDriveTable.setTableRowAndColumnSizes();

        removeColumns( m_UnselectedDrivesTable );
        removeColumns( m_SelectedDrivesTable );
        removeColumns( m_SecuredDriveTable );

        // Sort by tray, then drawer ( if any ), then slot
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>(4);

        sortKeys.add( new RowSorter.SortKey( 0, SortOrder.ASCENDING ) );
        if ( m_WembleyTrayExists ) {
            sortKeys.add( new RowSorter.SortKey( 1, SortOrder.ASCENDING ) );
        }

        sortKeys.add( new RowSorter.SortKey( 2, SortOrder.ASCENDING ) );

        if ( m_IsAdvancedDriveFormatSupported ) {
            sortKeys.add( new RowSorter.SortKey( 8, SortOrder.ASCENDING ) );
        }

        m_UnselectedDrivesTable.getRowSorter().setSortKeys( sortKeys );

        //set resize mode to off
        m_UnselectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_UnselectedDrivesTable.setShowHorizontalLines(true);
        m_UnselectedDrivesTable.setShowVerticalLines(false);
        m_UnselectedDrivesTable.setRowSelectionAllowed(false);
        m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        m_UnselectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(
        		ManualDriveSelectionContentPanel.PREFERRED_TABLE_VIEWPORT_WIDTH,
        		ManualDriveSelectionContentPanel.PREFERRED_TABLE_VIEWPORT_HEIGHT));
        m_UnselectedDrivesTable.setDefaultRenderer(String.class, new ManualDriveCellRenderer());
        m_UnselectedDrivesTable.setDefaultRenderer(DriveCapacity.class, new ManualDriveCellRenderer());

        MultiLineTableHeaderRenderer colHeaderRenderer = new MultiLineTableHeaderRenderer();
        for ( int col = 0; col < m_UnselectedDrivesTable.getColumnCount(); col++ ) {
        	m_UnselectedDrivesTable.getColumn( m_UnselectedDrivesTable.getColumnName( col ) ).setHeaderRenderer( colHeaderRenderer );
        }

        m_UnselectedDrivesLabel.setLabelFor(m_UnselectedDrivesTable);
        JScrollPane scrollPane = new JScrollPane(m_UnselectedDrivesTable);
        scrollPane.getViewport().setBackground(  UIManager.getColor( "window" ) );
        unselectedDrivesPanel.add(scrollPane);
        unselectedDrivesPanel.setOpaque(false);

        //middle panel containing add and remove buttons
		addRemovePanel.setLayout(new GridBagLayout());
		addRemovePanel.setOpaque(false);

		m_AddButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_ADD"));
        m_AddButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC"));
        m_AddButton.setEnabled(false);
        m_AddButton.addActionListener(this);

        m_RemoveButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_REMOVE"));
        m_RemoveButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);

        // Setup the middle column panel
        constraints = new GridBagConstraints(); // new objects for cleanliness
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill      = GridBagConstraints.HORIZONTAL;
        constraints.insets    = new Insets(3, 6, 3, 6);
        constraints.weighty   = 0.5;
        constraints.anchor    = GridBagConstraints.SOUTH;
        addRemovePanel.add( m_AddButton, constraints );
        constraints.anchor = GridBagConstraints.NORTH;
		addRemovePanel.add(m_RemoveButton, constraints);

        //right panel containing drives that will comprise a new group
        selectedDrivesPanel.setLayout(new BoxLayout(selectedDrivesPanel, BoxLayout.Y_AXIS));
        m_SelectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
        m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC"));
        selectedDrivesPanel.add(createLeftAdjustPanel(m_SelectedDrivesLabel));
        selectedDrivesPanel.setOpaque(false);

        m_SelectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_SelectedDrivesTable.setShowHorizontalLines(true);
        m_SelectedDrivesTable.setShowVerticalLines(false);
        m_SelectedDrivesTable.setRowSelectionAllowed(false);
        m_SelectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        m_SelectedDrivesTable.setDefaultRenderer(ManualDriveSelectionTableModel.Pair.class, new PairTableCellRenderer());
        m_SelectedDrivesTable.setDefaultRenderer(String.class, new ManualDriveCellRenderer());
        m_SelectedDrivesTable.setDefaultRenderer(DriveCapacity.class, new ManualDriveCellRenderer());

        colHeaderRenderer = new MultiLineTableHeaderRenderer();
        for ( int col = 0; col < m_SelectedDrivesTable.getColumnCount(); col++ ) {
            m_SelectedDrivesTable.getColumn( m_SelectedDrivesTable.getColumnName( col ) ).setHeaderRenderer( colHeaderRenderer );
        }

        m_SelectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(
        		ManualDriveSelectionContentPanel.PREFERRED_TABLE_VIEWPORT_WIDTH,
        		ManualDriveSelectionContentPanel.PREFERRED_TABLE_VIEWPORT_HEIGHT));

        m_SelectedDrivesLabel.setLabelFor(m_SelectedDrivesTable);

        // If when the user selects drives in one table, clear the selection in the other table
        // and vice versa. If no row is selected in the one's that have focus, set it to an
        // allowed available row and the Add or Remove buttons will become enabled.
        m_UnselectedDrivesTable.addFocusListener( new FocusAdapter() {
            public void focusGained( FocusEvent e ) {
                m_UnselectedDrivesTable.setRowSelectionAllowed(true);
                if ( m_UnselectedDrivesTable.getSelectedRowCount() == 0 && m_UnselectedTableModel.getRowCount() > 0 ) {
                    m_UnselectedDrivesTable.setRowSelectionInterval( 0, 0 ); //will enable the add and remove buttons
                    m_SelectedDrivesTable.getSelectionModel().clearSelection();
                }
                else if ( m_UnselectedDrivesTable.getSelectedRowCount() > 0 ) {
                    m_SelectedDrivesTable.getSelectionModel().clearSelection();
                }
            }
        });
        m_SelectedDrivesTable.addFocusListener( new FocusAdapter() {
            public void focusGained( FocusEvent e ) {
                m_SelectedDrivesTable.setRowSelectionAllowed(true);
                if ( m_SelectedDrivesTable.getSelectedRowCount() == 0 && m_SelectedTableModel.getRowCount() > 0 ) {
                    m_SelectedDrivesTable.setRowSelectionInterval( 0, 0 ); //will enable remove buttons
                    m_UnselectedDrivesTable.getSelectionModel().clearSelection();
                }
                else if ( m_SelectedDrivesTable.getSelectedRowCount() > 0 ) {
                    m_UnselectedDrivesTable.getSelectionModel().clearSelection();
                }
            }
        });

        scrollPane = new JScrollPane(m_SelectedDrivesTable);
        scrollPane.getViewport().setBackground(  UIManager.getColor( "window" ) );
        selectedDrivesPanel.add(scrollPane);

        //panel listing the secured drives
        m_SecuredDriveLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SECURED_DRIVES"));
        m_SecuredDriveLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SECURED_DRIVES_MNEMONIC"));
        securedDrivePanel.add(createLeftAdjustPanel(m_SecuredDriveLabel));
        securedDrivePanel.setOpaque(false);

        m_SecuredDriveTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_SecuredDriveTable.setShowHorizontalLines(true);
        m_SecuredDriveTable.setShowVerticalLines(false);
        m_SecuredDriveTable.setRowSelectionAllowed(false);
        m_SecuredDriveTable.getSelectionModel().addListSelectionListener(this);
        m_SecuredDriveTable.setPreferredScrollableViewportSize(new Dimension(
        		ManualDriveSelectionContentPanel.PREFERRED_TABLE_VIEWPORT_WIDTH,
        		ManualDriveSelectionContentPanel.PREFERRED_TABLE_VIEWPORT_HEIGHT));
        m_SecuredDriveTable.setDefaultRenderer(String.class, new ManualDriveCellRenderer());

        colHeaderRenderer = new MultiLineTableHeaderRenderer();
        for ( int col = 0; col < m_SecuredDriveTable.getColumnCount(); col++ ) {
            m_SecuredDriveTable.getColumn( m_SecuredDriveTable.getColumnName( col ) ).setHeaderRenderer( colHeaderRenderer );
        }

        m_SecuredDriveLabel.setLabelFor(m_SecuredDriveTable);

        scrollPane = new JScrollPane(m_SecuredDriveTable);
        scrollPane.getViewport().setBackground(  UIManager.getColor( "window" ) );
        securedDrivePanel.add(scrollPane);

        // Kept so that getRemoveDriveTable can hand it out to another container.
        m_SecuredDriveTablePanel = securedDrivePanel;
        securedDrivePanel.setOpaque(false);

        //lower panel containing calculate button and Group Summary
        m_CalculateButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_CALCULATE"));
        m_CalculateButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC"));
        m_CalculateButton.addActionListener(this);
        m_CalculateButton.addFocusListener( new FocusAdapter() {
            public void focusGained( FocusEvent e ) {
                clearSelectedRows();
            }
        });

        // Initially disabled, gets enabled when the drives in the selected drive list are valid
        m_CalculateButton.setEnabled(false);

        m_TrayLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION"));
        JPanel trayLossPanel = new JPanel();
        trayLossPanel.setLayout( new BoxLayout( trayLossPanel, BoxLayout.X_AXIS));
        trayLossPanel.add(m_TrayLossLabel);
        trayLossPanel.add(Box.createHorizontalStrut(3));
        trayLossPanel.add(m_TrayLossBooleanLabel);
        trayLossPanel.setOpaque(false);

        m_DrawerLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_DRAWER_LOSS_PROTECTION"));
        JPanel drawerLossPanel = new JPanel();
        drawerLossPanel.setLayout( new BoxLayout( drawerLossPanel, BoxLayout.X_AXIS));
        drawerLossPanel.add(m_DrawerLossLabel);
        drawerLossPanel.add(Box.createHorizontalStrut(3));
        drawerLossPanel.add(m_DrawerLossBooleanLabel);
        drawerLossPanel.setOpaque(false);

        // End of object instantiation, start placing components
        constraints = new GridBagConstraints();
        constraints.gridx = constraints.gridy = 0;
        constraints.gridwidth   = GridBagConstraints.REMAINDER;
        constraints.gridheight  = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.fill =  GridBagConstraints.BOTH;
        add( m_ExplanationLabel, constraints );

        // The explanation label is at row 0, the RAID selection panel is at row 1
        constraints = new GridBagConstraints();

        constraints.gridy = 1;

        constraints.gridwidth  = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.fill =  GridBagConstraints.BOTH;
        add( m_RaidSelectionPanel, constraints );

        // The selection panels are on row two, and span three columns
        constraints = new GridBagConstraints();
        constraints.gridx      = 0;
        constraints.gridy      = 2;
        constraints.gridwidth  = 3;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill =  GridBagConstraints.BOTH;
        add(unselectedDrivesPanel, constraints);

        // The add remove panel is in the center
        constraints = new GridBagConstraints();
        constraints.gridx      = 3;
        constraints.gridy      = 2;
        constraints.gridwidth  = 1;
        constraints.fill =  GridBagConstraints.VERTICAL;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        add( addRemovePanel, constraints );

        // The selected drives panel is on the right
        constraints = new GridBagConstraints();
        constraints.gridx      = 4;
        constraints.gridy      = 2;
        constraints.fill       = GridBagConstraints.BOTH;
        constraints.gridwidth  = 3;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        add(selectedDrivesPanel, constraints);

        constraints = new GridBagConstraints();

        // The calculate button is under the selected drives table
        constraints.anchor     = GridBagConstraints.CENTER; // buttons should always be centered horizontally
        constraints.gridwidth  = 3;
        constraints.gridx      = 4;
        constraints.fill =  GridBagConstraints.NONE;
        constraints.insets = new Insets( 6, 0, 0, 0 );
        add(m_CalculateButton, constraints);

        // Labels are all under the calculate column
        constraints.fill =  GridBagConstraints.HORIZONTAL; // employ all horizontal space
        constraints.insets = new Insets( 6, 0, 0, 0 ); // only provide a little buffer for the first item
        add(m_RAIDCapacityLabel, constraints);

        constraints.fill =  GridBagConstraints.HORIZONTAL; // employ all horizontal space
        constraints.insets = new Insets( 0, 0, 0, 0 ); // no buffer needed for the rest
        add(m_NumberOfDrivesLabel, constraints);
        add(trayLossPanel, constraints);
        add(drawerLossPanel, constraints);

        setFocusedComponent( m_RaidSelectionPanel.getInitialFocusComponent() );

        // Install the card traversal policy on this panel if it is a focus cycle root,
        // otherwise on the parent window.
        m_CardFocusTraversal = getFocusTraversalPolicy();
        if ( isFocusCycleRoot() ) {
            m_CardFocusTraversal = getFocusTraversalPolicy();
            m_FocusCycleRoot     = this;
        }
        else {
            // This means we are embedded in a container that is not the focus cycle root
            m_CardFocusTraversal = m_Parent.getFocusTraversalPolicy();
            m_FocusCycleRoot =  m_Parent;
        }

        if ( m_CardFocusTraversal != null )
            m_FocusCycleRoot.setFocusTraversalPolicy ( setTraversalOrder( m_FocusCycleRoot, m_CardFocusTraversal ) );

	}

     public JPanel getRemoveDriveTable(DriveInfo[] removedDriveInfo) {
         addSecuredDrivesToTable(removedDriveInfo);
         return m_SecuredDriveTablePanel;
      }

     private void addSecuredDrivesToTable(DriveInfo[] removedDriveInfo) {
         // Update the model
         m_SecuredDriveTableModel.clear();
         m_SecuredDriveTableModel.addRows(removedDriveInfo);
     }

     public void setUnselectedDrivesLabel( boolean securityCapable ) {
         if ( securityCapable ) {
             m_UnselectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_FDE_DRIVES"));
         }
         else {
             m_UnselectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES"));
         }
     }

    // Some of these columns are not displayed depending on the features supported by the array
    private void removeColumns( SortEnabledJTable table ){
        if ( table.getModel().getColumnCount() == table.getColumnModel().getColumnCount() ) { // make sure we haven't already removed them

            // Media type column not needed for this drive media type
            if ( ((PhysicalDriveType)getModel().get( "Drive Media Type" ) ).getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_SATA ) {
                table.removeColumn( table.getColumnModel().getColumn( 6 ) );
            }

            // Advanced Drive Format Not Supported
            if ( ! m_IsAdvancedDriveFormatSupported ) {
                table.removeColumn( table.getColumnModel().getColumn( 8 ) );
                table.removeColumn( table.getColumnModel().getColumn( 7 ) );
            }

            // Protection info not needed if protection capable doesn't matter
            if ( VolumeUtils.removeProtectionCapableColumn( m_Facade.getStorageArrayInfo() ) ) {
                table.removeColumn( table.getColumnModel().getColumn( 5 ) );
            }


            // Security capable status not needed if security doesn't matter
            if ( VolumeUtils.removeSecurityCapableColumn( m_Facade.getStorageArrayInfo() ) ) {
                table.removeColumn( table.getColumnModel().getColumn( 4 ) );
            }

            // If the wembley tray doesn't exist, don't show the drawer information column
            if ( ! m_WembleyTrayExists ) {
                table.removeColumn( table.getColumnModel().getColumn( 1 ) );
            }

        }
    }

    private FocusTraversalPolicy setTraversalOrder( Container cycleRoot, FocusTraversalPolicy traversal ) {

        return new CardTraversalPolicy( cycleRoot, traversal );

    }

/*=============================================================================
  METHOD:  getNumberOfSelectedDrives
  PURPOSE: This method returns the number of rows in the selected drives table,
    which includes partial pairs.
=============================================================================*/
    private int getNumberOfSelectedDrives()
    {
       return m_SelectedTableModel.getRowCount();
    }

/*=============================================================================
  METHOD:  removeExplanationLabel
  PURPOSE: Removes the explanation label from this panel.
=============================================================================*/
    public void removeExplanationLabel()
    {
       remove( m_ExplanationLabel );
    }

    public void setInitialFocus()
    {
       m_RaidSelectionPanel.setInitialFocus();
    }

    VolumeCandidateInfo getVolumeCandidateInfo() {
        return m_VolumeCandidate;
    }

    /**
     * Moves the given drives into the selected drive list and removes them
     * from the unselected drive list.
     */
    void setUserDefinedDrives( DriveInfo[] drives ) {

        // Compute the current raid level for this set of drives. Tell the panel
        // that this is the raid level just before it informs us of the change
        m_RAIDLevel = m_RaidSelectionPanel.getDefaultRaidLevel( m_Facade.getStorageArrayInfo(), drives );
        m_RaidSelectionPanel.setForceRaidLevel( m_RAIDLevel  );

        if ( drives == null || drives.length == 0 )
            return;

        m_SelectedTableModel.clear();
        m_SelectedTableModel.addRows( drives );

        // Remove the user defined drives from the unselected drive table
        for ( int i = 0; i < drives.length; i++ ) {
            int rowNumber = m_UnselectedTableModel.getRowForObject( drives[i] );
            if ( rowNumber != -1 )
                m_UnselectedTableModel.removeRow( rowNumber );
        }

    }

	public void raidLevelChanged(RAIDLevelChangedEvent e) {

        // Save off the new RAID level and make the call
        final RAIDLevel newRAIDLevel = e.getRAIDLevel();

		raidValueChanged(newRAIDLevel);

        StringBuffer   textBuffer = new StringBuffer(); // use this buffer for dialog strings
		// Ask the user to confirm the RAID level change if it is going from other RAID level
        // to RAID 1 and the number of the drives is odd
        if (getNumberOfSelectedDrives() % 2 != 0 && m_RAIDLevel.getValue() != newRAIDLevel.getValue()
        		&& newRAIDLevel.getValue() == 1 && !m_MessageBoxShowing ){
            if ( m_WembleyTrayExists ) { // only do this check if there are drawers to worry about
                Trace.getComponent( 10 ).println( Level.WARNING, "ManualDriveSelectionContentPanel: raidLevelChanged to Raid 1 and WembleyTrayExists" );
                textBuffer.append( Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE") );
                textBuffer.append( Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE_DLP") );
            }
            else {
                Trace.getComponent( 10 ).println( Level.WARNING, "ManualDriveSelectionContentPanel: raidLevelChanged to Raid 1 " );
                textBuffer.append( Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE") );
            }

            textBuffer.append("\n\n"); // add some filler space

        	MessagePanel messagePanel = new MessagePanel( Resource.getString("CHANGE_TO_RAID_ONE"),
                                                          textBuffer.toString(),
        			                                      2,
        			                                      DialogPanel.ButtonOption.OK);
        	messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            m_MessageBoxShowing = true;
        	messagePanel.addDialogPanelListener( new DialogPanelListener() {
        		public void panelClosed(DialogPanelEvent event) {
        			DialogPanel panel = (DialogPanel)event.getSource();
        			m_MessageBoxShowing = false;
        			if(panel.getResponse().equals(DialogPanel.OK_LABEL)){
        				setRAIDLevel( newRAIDLevel );
        			}
        			else{
        				m_RaidSelectionPanel.setRaidLevel( m_RAIDLevel ); //reset to the old raid level
        			}
        		}
            });
        	messagePanel.setVisible(true);
            messagePanel.showDialog(m_Parent, true);
        }
		else{  // No confirmation needed, apply the new RAID level directly
			setRAIDLevel( newRAIDLevel );
			fireValidityChanged( false );
		}

	}

    // Overrides the default RAID level after the panel is created
    // so that the new default RAID level will be set properly.
    public void overrideDefaultRAIDLevel( RAIDLevel raidLevel ){

       // Don't do anything if the requested RAID level is the same as the override.
       if ( ( m_OverrideRAIDLevel != null ) && ( raidLevel.getValue() == m_OverrideRAIDLevel.getValue() ) &&
            ( m_RAIDLevel.getValue() == raidLevel.getValue() ) ) {
          return;
       }

       m_OverrideDefaultRAIDLevel = true;
       m_OverrideRAIDLevel = raidLevel;

     }


	/**
	 * This function allows other objects to be notified when a change
	 * in the selected rows takes place.
     *
     * @param listener ListSelectionListener
	 */
	public void addListSelectionListener(ListSelectionListener listener) {
		if ( !m_SelectionListeners.contains( listener ) ) {
            m_SelectionListeners.addElement( listener );
        }
	}

	/**
	 * Updates the state of the Add and Remove buttons when the selection
	 * in one of the drive tables changes.
     *
     * @param event ListSelectionEvent
	 */
	public void valueChanged(ListSelectionEvent event) {
		// Ignore intermediate adjusting events
		if (event.getValueIsAdjusting()) {
            return;
        }

        // If no drives are selected the Add button should be disabled.
        m_AddButton.setEnabled(false);

        // For RAID 1 the user can only add 1 or 2 drives at a time.
		if ( m_UnselectedDrivesTable.getSelectedRowCount() > 0 ) {
            Object[] drivesToAdd = m_UnselectedDrivesTable.getSelectedObjects();

            // look at the first selected drive and determine the phy drive type, or if
            // there aren't any selected drives already, use the one that's being added
            // to determine the phy drive type.
            int driveType;
            if ( m_SelectedTableModel.getDriveCount() > 0 ) {
                DriveInfo[] driveInfos = m_SelectedTableModel.getDrives();
                driveType = driveInfos[0].getPhyDriveType().getValue();
            }
            else {
                driveType = ((DriveInfo)drivesToAdd[0]).getPhyDriveType().getValue();
            }

            // Check all drives to see if they are the same phy drive type
            boolean driveTypeMatch = true;
            for ( int i = 0; i < drivesToAdd.length; i++ ) {
                if ( ((DriveInfo)drivesToAdd[i]).getPhyDriveType().getValue() != driveType ) {
                    driveTypeMatch = false;
                    break;
                }
            }

			if ( m_RAIDLevel.getValue() == 1 ){
            	if ( m_UnselectedDrivesTable.getSelectedRowCount() == 1 ||
            		 m_UnselectedDrivesTable.getSelectedRowCount() == 2 ) {
                    m_AddButton.setEnabled(driveTypeMatch);
                }
            }
            else if ( m_UnselectedDrivesTable.getSelectedRowCount() >= 1 ) {
                m_AddButton.setEnabled(driveTypeMatch);
            }
        }


        // If rows are selected in the selected drives list, enable the remove button.
        if ( m_SelectedDrivesTable.getSelectedRowCount() > 0 ) {
            m_RemoveButton.setEnabled(true);
        }
		else {
            m_RemoveButton.setEnabled(false);
        }

	}

	/**
	 * Listens for changes to the selected list model.
     *
     * @param event
     *            TableModelEvent
	 */
	public void tableChanged(TableModelEvent event) {
        ManualDriveSelectionTableModel model = (ManualDriveSelectionTableModel)event.getSource();
        if ( model == m_UnselectedTableModel ) {
            return;
        }

		updateVolumeCandidate(null);

		// Enable the Calculate button only if the selected drives suit the RAID level.
        m_CalculateButton.setEnabled(false);
        if ( model.getRowCount() > 0 ) {

            if ( m_RAIDLevel.getValue() == 1000 ) {
                m_CalculateButton.setEnabled(false);
            }
        	else if ( ( ( m_RAIDLevel.getValue() == 1  && !model.hasPartialPair() ) ) ||
						   m_RAIDLevel.getValue() == 0  ||
					 ( m_RAIDLevel.getValue() == 5  && model.getRowCount() >= 3 ) ||
					 ( m_RAIDLevel.getValue() == 6  && model.getRowCount() >= 5 ) ) {
            	m_CalculateButton.setEnabled( !m_SelectedTableModel.hasPartialPair() );
            }
		}

	}

	/**
     * This function is used to remove listeners from the list.
     *
     * @param listener ListSelectionListener
	 */
	public void removeListSelectionListener(ListSelectionListener listener) {
		m_SelectionListeners.removeElement(listener);
	}

	/**
     * This function handles the processing needed after Add, Remove or Calculate has been clicked.
     *
     * @param event ActionEvent
	 */
	public void actionPerformed(ActionEvent event) {
        DriveInfo[] selectedDrives = null;
		boolean isDriveSpaceAllSame = true;

		if (event.getSource() == m_AddButton) {
			Object[] selectedObjects = m_UnselectedDrivesTable.getSelectedObjects();
			m_SelectedTableModel.addRows( selectedObjects );
        	m_UnselectedTableModel.removeRowObjects(selectedObjects);
			setSelectedDriveLabel(m_RAIDLevel.getValue());
		}
		else if ( event.getSource() == m_RemoveButton ) {
			Object[] selectedObjects = m_SelectedDrivesTable.getSelectedObjects();
			m_UnselectedTableModel.addRows(selectedObjects);

            // Sort the unselected drives
            m_UnselectedDrivesTable.performSort();

			m_SelectedTableModel.removeRowObjects(selectedObjects);
            setSelectedDriveLabel(m_RAIDLevel.getValue());

            // If the calculate button is disabled, move the focus back to the pool of unselected drives
            if ( ! m_CalculateButton.isEnabled() )
                m_UnselectedDrivesTable.requestFocusInWindow();

        }
        else if (event.getSource() == m_CalculateButton) {
            // Before getting candidates we need to check whether there are drives
            // among the pool of drives selected from drawer
            selectedDrives = m_SelectedTableModel.getDrives();
            if( m_WembleyTrayExists ){
                m_SomeDriveFromDrawer = anyDriveFromDrawer( selectedDrives );
            }

            // Check that the capacities of the selected drives are within an acceptable range
            if ( selectedDrives.length > 1 ){
                isDriveSpaceAllSame = SamUtilities.checkDriveAcceptableRange( selectedDrives );
            }

            if ( !isDriveSpaceAllSame  ) {
                MessagePanel messagePanel = new MessagePanel( Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"),
                                                              Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"),
                                                              3, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.addDialogPanelListener( new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent event) {
                        // get the candidates by the selected drives.
                        GetVolumeCandidateTask task = new GetVolumeCandidateTask( m_Parent, m_SelectedTableModel.getDrives() );
                        task.start();
                    }
                });
                messagePanel.setVisible(true);
                messagePanel.showDialog(m_Parent, true);
            } else {
                // get the candidates by the selected drives.
                GetVolumeCandidateTask task = new GetVolumeCandidateTask( m_Parent, m_SelectedTableModel.getDrives() );
                task.start();
            }
        }

	}

	/**
	 * Refresh the drive list based on the drive type selected in the previous
	 * panel.
	 */
	public void refresh() {

        // The model must contain a Physical Drive Type value in order to know the type of drives to show.
        if ( getModel().get("Physical Drive Type") != null ) {

		    int newDriveType = ((PhysicalDriveType) getModel().get("Physical Drive Type")).getValue();
            int newDriveMediaType = ((PhysicalDriveType) getModel().get("Drive Media Type")).getValue();

            // Only update the drive list if the physical drive type or drive media type changed
            if ( newDriveType != m_DriveType || newDriveMediaType != m_DriveMediaType ) {
                SecurityType[] securityTypes = (SecurityType[])getModel().get(CANDIDATE_SECURITY_TYPES);
                m_DriveMediaType = newDriveMediaType;
                m_DriveType = newDriveType;
                boolean isPICapable = ((Boolean) getModel().get(CANDIDATE_PROTECTION_INFO)).booleanValue();

                updateDriveList( m_DriveMediaType, m_DriveType, securityTypes, isPICapable, ((Boolean)getModel().get(CANDIDATE_SECURITY_LEVEL)).booleanValue() );
            }
        }

        // refresh also needs to set 1st component to have focus
        m_RaidSelectionPanel.getInitialFocusComponent().requestFocus();
    }

	/**
     * Stores the current volume candidate in the model.
     *
     * @param requiresValidate not used
     *
     * @return always true
	 */
    public boolean updateModel(boolean requiresValidate) {
        getModel().put("Volume Candidate", m_VolumeCandidate);
		return true;
	}

	public boolean isDataValid() {

       // Valid only once a volume candidate has been calculated
       if ( m_VolumeCandidate == null )
          return false;

		return true;
	}

	/*---------------------------------------------------------------------------
	METHOD:		setNewRaidLevel
	---------------------------------------------------------------------------*/
	void setNewRaidLevel( RAIDLevel level ) {
        m_RaidSelectionPanel.setRaidLevel( level );
    }

    /*---------------------------------------------------------------------------
    METHOD:      getRAIDLevel
    ---------------------------------------------------------------------------*/
    RAIDLevel getRAIDLevel() {
        return m_RAIDLevel;
    }


   /*------------------------------------------------------------------------------
   METHOD:  updateDriveList
   PURPOSE: This method filters the drives of the storage array by the given
            criteria and moves them into the unselected drive table model.
   ------------------------------------------------------------------------------*/
    public void updateDriveList( int driveMediaType, int driveType, SecurityType[] securityTypes, boolean isPiCapable, boolean useFipsDrives ) {
        ArrayList<DriveInfo> validDrives = new ArrayList<DriveInfo>();
        ArrayList<DriveInfo> drivesOfType = new ArrayList<DriveInfo>();

        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();

        // Remove all drives that are in a non selectable state or cannot belong to any volume group
        for ( int i = 0; i < m_AvailableDrives.length; i++ ) {
            if ( m_AvailableDrives[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED &&
                 m_AvailableDrives[i].getAvailable() && ( m_AvailableDrives[i].getLocationInfo().getTrayInfo() != null ) )
                validDrives.add( m_AvailableDrives[i] );
        }

        m_AvailableDrives = new DriveInfo[validDrives.size()];
        validDrives.toArray( m_AvailableDrives );

        if ( driveType != 0 ) {
            // Find the drives that match the criteria ( have the same phy drive type )
            for ( int i = 0; i < m_AvailableDrives.length; i++ ) {
                if ( m_AvailableDrives[i].getPhyDriveType().getValue() == driveType )
                    drivesOfType.add( m_AvailableDrives[i] );
            }

            // Now need to convert the array list to a DriveInfo[]
            m_AvailableDrives = new DriveInfo[drivesOfType.size()];
            drivesOfType.toArray( m_AvailableDrives );
        }

        if ( driveMediaType != 0 ) {
            // Reset the drives of type list
            drivesOfType = new ArrayList<DriveInfo>();
            for ( int i = 0; i < m_AvailableDrives.length; i++ ) {
                if ( m_AvailableDrives[i].getDriveMediaType().getValue() == driveMediaType )
                    drivesOfType.add( m_AvailableDrives[i] );
            }

            m_AvailableDrives = new DriveInfo[drivesOfType.size()];
            drivesOfType.toArray( m_AvailableDrives );
        }

        if ( isPiCapable && VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 22 ) ) {
            // Reset the drives of type list
            drivesOfType = new ArrayList<DriveInfo>();
            for ( int i = 0; i < m_AvailableDrives.length; i++ ) {
                if ( m_AvailableDrives[i].getProtectionInformationCapabilities().getProtectionInformationCapable() ) {
                    drivesOfType.add( m_AvailableDrives[i] );
                    Trace.getComponent( 10 ).println( Level.INFO, "PI drives: " + m_AvailableDrives[i].getPositionName() );
                }
            }

            m_AvailableDrives = new DriveInfo[drivesOfType.size()];
            drivesOfType.toArray( m_AvailableDrives );
        }

        // Filter the drives on the requested security types
        m_CandidateSecurityType = getAdjustedCandidateSecurityType( securityTypes );
        m_AvailableDrives = VolumeUtils.getFilteredOnSecurity( m_AvailableDrives, securityTypes );

        // User only wants to deal with FIPS drives, filter the drive list so only
        // FIPS drives that are available show
        if ( useFipsDrives ) {
        	m_AvailableDrives = VolumeUtils.getAllFreeFipsDrives( m_AvailableDrives );
        }

        if ( m_UnselectedTableModel != null ) {
            // Update the model
            m_UnselectedTableModel.setObjectList( Arrays.asList( m_AvailableDrives ) );
            m_UnselectedDrivesTable.performSort();

            // Selected drives are invalid if they change the drive type
            m_SelectedTableModel.clear();
        }

        if ( m_OverrideDefaultRAIDLevel )
           setNewRaidLevel ( m_OverrideRAIDLevel );

        // otherwise compute the default ( might be different if fewer drives exist )
        else {
           m_RAIDLevel = m_RaidSelectionPanel.getDefaultRaidLevel( m_Facade.getStorageArrayInfo(), m_AvailableDrives );
           setNewRaidLevel( m_RAIDLevel );
        }
    }

   /*------------------------------------------------------------------------------
   METHOD: getAdjustedCandidateSecurityType
   PURPOSE: Returns a security type of value 3 if any of the given types has that
            value, otherwise a security type of value 1.
    ------------------------------------------------------------------------------*/
    private SecurityType getAdjustedCandidateSecurityType(SecurityType[] securityTypes){
        SecurityType candidateSecurityType = new SecurityType( SecurityType.SECURITY_TYPE_NONE );

        for(SecurityType securityType : securityTypes) {
           if ( securityType.getValue() ==  SecurityType.SECURITY_TYPE_ENABLED ){
               candidateSecurityType.setValue( SecurityType.SECURITY_TYPE_ENABLED );
               break;
           }
        }

        return candidateSecurityType;
    }


   /*------------------------------------------------------------------------------
    PURPOSE: This method clears the row selection in the unselected and selected
            drive tables.
   ------------------------------------------------------------------------------*/
	protected void clearSelectedRows() {

        m_UnselectedDrivesTable.getSelectionModel().clearSelection();
		m_SelectedDrivesTable.getSelectionModel().clearSelection();

    }

   /*------------------------------------------------------------------------------
    * METHOD:  updateVolumeCandidate
    * PURPOSE: This method receives a volume candidate, and based on the
    *    characteristics of the candidate, it will update the labels at the
    *    bottom of the panel.
    * ------------------------------------------------------------------------------*/
    protected void updateVolumeCandidate(VolumeCandidateInfo candidate) {
        m_VolumeCandidate = candidate;
        Object[] objects = new Object[2];

        if (candidate != null) {
            m_VolumeCapacityString = DisplayCapacity.format(m_VolumeCandidate.getRawSize(), true).toString();

            // Set up array so that the label can be updated correctly
            objects[0] = new Integer(m_RAIDLevel.getValue());
            objects[1] = m_VolumeCapacityString;

            m_RAIDCapacityLabel.setText( MessageFormat.format( Resource.getString( "RAID_CAPACITY_STRING" ), objects ) );

            objects[0] = new Integer(candidate.getDriveInfos().length);
            m_NumberOfDrivesLabel.setText( MessageFormat.format( Resource.getString( "DRIVE_COUNT_STRING"), objects ) );
            setDLPTLPLabel(m_TrayLossBooleanLabel, m_VolumeCandidate.getTrayLossProtection(), m_RAIDLevel);
            if( m_SomeDriveFromDrawer ) {
                setDLPTLPLabel(m_DrawerLossBooleanLabel, m_VolumeCandidate.getDrawerLossProtection(), m_RAIDLevel);
            }

            setSummaryEnabled(true);
        } else {
            m_VolumeCapacityString = DisplayCapacity.format( 0.0, true ).toString();

            // Set up array so that the label can be updated correctly
            objects[0] = new Integer(m_RAIDLevel.getValue());
            objects[1] = m_VolumeCapacityString;

            m_RAIDCapacityLabel.setText( MessageFormat.format( Resource.getString( "RAID_CAPACITY_STRING" ), objects ) );
            objects[0] = new Integer( 0 );

            m_NumberOfDrivesLabel.setText( MessageFormat.format( Resource.getString( "DRIVE_COUNT_STRING"), objects ) );
            setDLPTLPLabel(m_TrayLossBooleanLabel, false, m_RAIDLevel);
            setDLPTLPLabel(m_DrawerLossBooleanLabel, false, m_RAIDLevel);

            setSummaryEnabled(false);
        }

        // Tell the listeners that there was a change in the selection.
        fireListSelectionEvent();

    }

   /*------------------------------------------------------------------------------
   METHOD: anyDriveFromDrawer
   PURPOSE: Determines whether any of the given drives is located in a drawer
    ------------------------------------------------------------------------------*/
    private boolean anyDriveFromDrawer(DriveInfo[] driveInfos)
    {
        boolean driveFromDrawer = false;
        Integer v;

        for(DriveInfo driveInfo: driveInfos){

            // check if any drive is in a drawer
            v = driveInfo.getDrawerLocation();
            if ( v != -1 ){
                driveFromDrawer = true;
                break;
            }
        }

        return driveFromDrawer;
    }

	/**
	 * Set up the correct icon and text for each label that contains the
     * tray/drawer protection information.
     *
     * @param isProtected boolean
	 */
	private void setDLPTLPLabel(JLabel label, boolean isProtected, RAIDLevel raidLevel) {
		if (isProtected) {
            label.setText(Resource.getString("YES_TEXT_STRING"));
			label.setIcon(Resource.getIcon("YES_ICON"));
		}
		else {
            if ( raidLevel.getValue() == 0 ) {
                // RAID 0 has its own "no protection" text
                label.setText(Resource.getString("NO_STRING_RAID_0"));
            }
            else {
                // The tray does not offer protection
    			label.setText(Resource.getString("NO_TEXT_STRING"));
            }
			label.setIcon(Resource.getIcon("NO_ICON"));
		}
	}

    /*---------------------------------------------------------------------------
    METHOD:		createLeftAdjustPanel
    PURPOSE: 	Wraps a component so that it stays left aligned and does not stretch
    ---------------------------------------------------------------------------*/
 	private JPanel createLeftAdjustPanel(java.awt.Component component) {
 		JPanel leftAdjustLabelPanel = new JPanel();
 		leftAdjustLabelPanel.setOpaque(false);
 		leftAdjustLabelPanel.setLayout(new BoxLayout(leftAdjustLabelPanel, BoxLayout.X_AXIS));
 		leftAdjustLabelPanel.add(component);
 		leftAdjustLabelPanel.add(Box.createHorizontalGlue()); //give all the extra space to the end
 		return leftAdjustLabelPanel;
 	}

    public void raidValueChanged( RAIDLevel raidLevel ) {
    	m_CalculateButton.setEnabled(false);
    	if ( raidLevel.getValue() == 1000 ) {
            m_CalculateButton.setEnabled(false);
        }
    	else if ( ( raidLevel.getValue() == 0 && m_SelectedTableModel.getRowCount() >= 1 ) ||
    		 ( raidLevel.getValue() == 1 && m_SelectedTableModel.getRowCount() >= 2 ) ||
    	   ( ( raidLevel.getValue() == 3 || raidLevel.getValue() == 5 ) && m_SelectedTableModel.getRowCount() >= 3 ) ||
           ( raidLevel.getValue() == 6 && m_SelectedTableModel.getRowCount() >= 5 ) ) {
			m_CalculateButton.setEnabled( true );
		}
    }

	/**
	 * Set the RAID level to be used by the settings panel. When the RAID
     * level changes, this panel might need to update the view's buttons and
     * labels to have correct information.
	 */
	private void setRAIDLevel( RAIDLevel level ) {
        Object[] objects = new Object[2];

        // check if we are changing something from raid 1 or changing to a raid1 from something else
        if( level.getValue() == 1 ) {
            if( m_RAIDLevel.getValue() !=1 ) {
                m_UnselectedDrivesTable.performSort();
            }
        }
        else if( m_RAIDLevel.getValue() == 1 ) { // This means we are moving from RAID 1 to some other level.
            // Stop pairing and re-add the selected drives unpaired
            DriveInfo[] drives = m_SelectedTableModel.getDrives();
            m_SelectedTableModel.clear();
            if ( drives != null && drives.length > 0 ) {
                m_SelectedTableModel.enablePairing( false );
                m_SelectedTableModel.addRows( drives );
            }
            raidValueChanged( level );
        }

        m_RAIDLevel = level;

		objects[0] = new Integer( m_RAIDLevel.getValue() );
		objects[1] = m_VolumeCapacityString;

		// RAID 1 shows pairs, so the selected drive rows are twice as high; other levels use the default row height.
		if( m_RAIDLevel.getValue() == 1) {
			m_SelectedDrivesTable.setRowHeight( m_UnselectedDrivesTable.getRowHeight() * 2 );
			m_SelectedDrivesTable.setShowHorizontalLines(true);
            m_SelectedTableModel.enablePairing( true );
            setSelectedDriveLabel( m_RAIDLevel.getValue() );
        }
		else{
			m_SelectedDrivesTable.setRowHeight( m_UnselectedDrivesTable.getRowHeight() );
			m_SelectedDrivesTable.setShowHorizontalLines(true);
            m_SelectedTableModel.enablePairing( false );
        }
        setSelectedDriveLabel( m_RAIDLevel.getValue() );

        // Reset the selected drives table sizes and columns after the model change
        m_SelectedDrivesTable.setTableRowAndColumnSizes();
        removeColumns( m_SelectedDrivesTable );

        MultiLineTableHeaderRenderer colHeaderRenderer = new MultiLineTableHeaderRenderer();
        for ( int col = 0; col < m_SelectedDrivesTable.getColumnCount(); col++ ) {
            m_SelectedDrivesTable.getColumn( m_SelectedDrivesTable.getColumnName( col ) ).setHeaderRenderer( colHeaderRenderer );
        }

		m_RAIDCapacityLabel.setText(
				MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), objects));

        // Re-compute the state of the drive tables and the UI.
        updateVolumeCandidate( null );
        valueChanged( new ListSelectionEvent( this, 0, 0, false ) );
        m_SelectedTableModel.fireTableDataChanged();


	}

	private void setSelectedDriveLabel(int raidLevel){
		Object[] objects = new Object[2];
		int numberOfSelectedDrives = m_SelectedTableModel.getRowCount();
		if (numberOfSelectedDrives > 0 && raidLevel == 1) {
			objects[0] = new Integer(m_SelectedTableModel.getDrives().length);
			objects[1] = new Integer(numberOfSelectedDrives);
			m_SelectedDrivesLabel.setText(MessageFormat.format(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1"),objects));
		}
		else if( numberOfSelectedDrives > 0 && raidLevel != 1 ){
			m_SelectedDrivesLabel.setText(MessageFormat.format(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"),new Integer(numberOfSelectedDrives)));
		}
		else{
			m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_LABEL"));
        }
	}

	/**
     * This function is used to send a selection event to each of the listeners which have been registered for updates.
	 */
	private void fireListSelectionEvent() {
		if (m_ModifyingModel) {
            return;
        }

		ListSelectionEvent event = new ListSelectionEvent(this, 0, 0, false);

		for (int i = 0; i < m_SelectionListeners.size(); i++) {
			((ListSelectionListener) m_SelectionListeners.elementAt(i)).valueChanged(event);
        }

	}

	private void setSummaryEnabled(boolean enabled) {
		m_RAIDCapacityLabel.setEnabled(enabled);
		m_NumberOfDrivesLabel.setEnabled(enabled);
		m_TrayLossLabel.setEnabled(enabled);
		m_TrayLossBooleanLabel.setEnabled(enabled);
        showDrawerLossProtection( enabled );
	}

	private void showDrawerLossProtection( boolean visible ){
        if ( visible ) {
            visible = m_SomeDriveFromDrawer;
        }

		m_DrawerLossLabel.setVisible(visible);
		m_DrawerLossBooleanLabel.setVisible(visible);
	}

	protected class GetVolumeCandidateTask extends zaltevo.v1153api1.sam.util.BackgroundTaskAdapter {
		private VolumeCandidateInfo[] m_Candidates;
		private DriveInfo[] m_Drives;
		private DriveMediaType m_DrivesMediaType;

		GetVolumeCandidateTask(Window parent, DriveInfo[] drives){
            super( parent, m_Facade );

			m_Drives = drives;
            m_DrivesMediaType = m_Drives[0].getDriveMediaType();
			int x = 0;

            //left half of list should be one mirror-pair, and right half should be the other. The OE will
			//automatically pair up the first drive from each list (left side plus right side), then second drive, etc
			if( getRAIDLevel().getValue() == 1 ){
				m_Drives = new DriveInfo[drives.length];
				for (int i = 0; i < drives.length; i+=2) {
					m_Drives[x++] = drives[i];
                }
				for (int i = 1; i < drives.length; i+=2) {
					m_Drives[x++] = drives[i];
                }
			}
		}

		//If user cancels password dialog. The volume group wizard needs to exit at this point.
		public void passwordCancel() {
			m_Parent.dispatchEvent(new WindowEvent( m_Parent, WindowEvent.WINDOW_CLOSING));
		}

		public void performOp() throws ManagementOperationFailedException {
		    m_Candidates = m_Facade.getVolumeCandidatesBySelectedDrives( m_Drives, getRAIDLevel(), false,
		                                                                 m_CandidateSecurityType, m_DrivesMediaType,
                                                                         VolumeUtils.areAllDrivesProtectionCapable( m_Drives ) );
		}

		public void success() {
            if (m_Candidates.length == 0) {
                MessagePanel messagePanel = new MessagePanel( Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"),
                                                              Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"),
                                                              4, DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(m_Parent, true);
            }
            else {
                updateVolumeCandidate( m_Candidates[0] );
            }
            fireValidityChanged( isDataValid() );
    	}
	}

    public class ManualDriveCellRenderer extends DefaultTableCellRenderer {

        public ManualDriveCellRenderer() {
            super();
        }

        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
                                                        boolean isFocused, int row, int column ) {

            int num = table.convertColumnIndexToModel(column);

            // Model column 10 is centered, columns 4, 5 and 9 are left aligned, the rest right aligned
            if ( num == 10 ) {
                setHorizontalAlignment( SwingConstants.CENTER );
            }
            else if ( num != 4 &&
            		 num != 5 &&
            		 num != 9 ) {
                 setHorizontalAlignment( SwingConstants.RIGHT );
            }

            else {
                setHorizontalAlignment( SwingConstants.LEFT );
            }

            return super.getTableCellRendererComponent( table, value, isSelected, isFocused, row, column );

        }
	}

    private class CardTraversalPolicy extends java.awt.FocusTraversalPolicy {

        // Used to delegate most traversal policy methods to the default policy.
        private FocusTraversalPolicy mi_OriginalTraversalPolicy;

        // Used instead of "this" to make sure we query the default traversal policy of
        // the most immediate containing cycle root, not necessarily "this".
        private Container mi_OriginalRoot;

        public CardTraversalPolicy( Container aCycleRoot, FocusTraversalPolicy traversal ) {
            mi_OriginalTraversalPolicy = traversal;
            mi_OriginalRoot = aCycleRoot;
        }

        public Component getDefaultComponent( Container aContainer ) {
            return mi_OriginalTraversalPolicy.getDefaultComponent( mi_OriginalRoot );
        }

        public Component getFirstComponent( Container aContainer ) {
             return mi_OriginalTraversalPolicy.getFirstComponent( mi_OriginalRoot );
        }

        public Component getLastComponent( Container aContainer ) {
            return mi_OriginalTraversalPolicy.getLastComponent( mi_OriginalRoot );
        }

        public Component getInitialComponent( Window aWindow ) {
            return mi_OriginalTraversalPolicy.getInitialComponent( aWindow );
        }

        public Component getComponentAfter( Container focusCycle, Component aComponent ) {
            if ( aComponent == m_UnselectedDrivesTable )
                return m_AddButton;

            if ( aComponent == m_AddButton ) {
            	// If there are drives in the selected drive list, go the the first row in the table
            	if ( m_SelectedDrivesTable.getRowCount() > 0 ) {
                    return m_SelectedDrivesTable;
                }
            	else {
            		// If this card is in a wizard then select the back button if there aren't any selected drive in the table.
            		if ( m_Parent instanceof CreateVolumeGroupWizard ) {
            			return ((CreateVolumeGroupWizard)m_Parent).getBackButton();
             		}
            		else {
            			return m_UnselectedDrivesTable; // Wrap to tab
            		}
            	}
            }

            if ( aComponent == m_SelectedDrivesTable )
                return m_RemoveButton;

            // After Remove go to the calculate button if enabled, otherwise continue after the selected drives table
            if ( aComponent == m_RemoveButton ) {
                if ( m_CalculateButton.isEnabled() )
                    return m_CalculateButton;
                else
                    return mi_OriginalTraversalPolicy.getComponentAfter ( mi_OriginalRoot, m_SelectedDrivesTable );
            }

            return mi_OriginalTraversalPolicy.getComponentAfter ( mi_OriginalRoot, aComponent );

        }

        public Component getComponentBefore( Container focusCycle, Component aComponent ) {

            return mi_OriginalTraversalPolicy.getComponentBefore(  mi_OriginalRoot, aComponent );

        }

    }

}
