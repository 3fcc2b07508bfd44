/*
 * Builds a wizard card on which the user picks drives by hand for a new RAID volume group.
 * Available drives are listed in one table and moved into a second with Add and Remove; Calculate
 * then asks the storage array facade, on a background task, for a volume candidate built from the
 * chosen drives at the chosen RAID level. The RAID level comes from an embedded selection panel
 * whose change events flow through raidLevelChanged and setRAIDLevel, which reshape the selected
 * table (paired rows for RAID 1) and clear any computed candidate. Table model events, selection
 * events and the current RAID level together decide when Add, Remove and Calculate are enabled.
 * The wizard calls refresh to rebuild the available list from the shared model map, and reads the
 * result through isDataValid and updateModel.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.DriveCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1084api04.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1084api04.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1084api04.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Acts as its own listener for button actions, table selections, table model changes and RAID
 * level changes, so the handlers below share the fields declared here and dispatch on the event
 * source.
 */
public class ManualDriveSelectionContentPanel
		 	extends ModelContentPanel
		 	implements ActionListener, ListSelectionListener, TableModelListener, RAIDLevelChangeListener, UserInterfaceConstants
{
    private static final int 	PREFERRED_TABLE_VIEWPORT_HEIGHT = 150;
    private static final int 	PREFERRED_TABLE_VIEWPORT_WIDTH = 260;
    /**
     * Preferred widths in pixels that adjustTableColumnWidths applies to columns by view position;
     * some of them are reused for several columns.
     */
    private static final int TRAY_COLUMN_WIDTH = 40;
    private static final int MEDIA_TYPE_COLUMN_WIDTH = 70;
    private static final int	SPEED_COLUMN_WIDTH = 80;
  	private static final int DRAWER_COLUMN_WIDTH = 55;
	private static final int SECURE_COLUMN_WIDTH = 100;  

	// Drive Selection Card Member Variables
    public static final String CANDIDATE_SECURITY_TYPES = "CandidateSecurityTypes";
	/**
	 * Keys into the shared wizard model: refresh reads a SecurityType array under
	 * CandidateSecurityTypes and a Boolean under CandidateProtectionInfo.
	 */
	public static final String CANDIDATE_PROTECTION_INFO = "CandidateProtectionInfo";
 
	/**
	 * Candidate returned by the last successful calculation; it is set back to null whenever the
	 * selected table changes or a RAID level is applied, and isDataValid and updateModel depend on
	 * it.
	 */
	protected VolumeCandidateInfo m_VolumeCandidate;
    private Window								m_Parent;
    private StorageArrayFacade			m_Facade;
    private StorageArrayInfo			m_StorageArrayInfo;
    /**
     * Level in effect for the selected table, starting at value 5 until refresh,
     * setUserDefinedDrives or setRAIDLevel replaces it; the enablement rules in valueChanged and
     * tableChanged read it.
     */
    private RAIDLevel							m_RAIDLevel = new RAIDLevel( 5 );

    private JButton							m_AddButton;
    private JButton							m_RemoveButton;
    private JButton							m_CalculateButton;
    private SortEnabledJTable		m_UnselectedDrivesTable;
    private SortEnabledJTable 		m_SelectedDrivesTable;
    private SortEnabledJTable 		m_SecuredDriveTable;
    private JLabel							m_SecuredDriveLabel;
    private JPanel							m_SecuredDriveTablePanel;
    private JLabel							m_RAIDCapacityLabel = new JLabel();
    private JLabel							m_NumberOfDrivesLabel = new JLabel();
    private JLabel 							m_TrayLossLabel = new JLabel();
    private JLabel 							m_DrawerLossLabel = new JLabel();
    
    /**
     * Tray and drawer loss indicators start with the "no" text and icon; setDLPTLPLabel switches
     * them after a calculation.
     */
    private JLabel 							m_TrayLossBooleanLabel =
													new JLabel( Resource.getString( "NO_TEXT_STRING" ),
																	Resource.getIcon( "NO_ICON" ),
																	SwingConstants.LEFT );

    private JLabel 							m_DrawerLossBooleanLabel =
													new JLabel( Resource.getString( "NO_TEXT_STRING" ),
																	Resource.getIcon( "NO_ICON" ),
																	SwingConstants.LEFT );

    private JLabel 							m_UnselectedDrivesLabel;
    private JLabel 							m_SelectedDrivesLabel;
    /**
     * Formatted capacity of the current candidate, or of zero when there is none; setRAIDLevel
     * reuses it as the capacity argument of the summary text.
     */
    private String							m_VolumeCapacityString;

    /**
     * While true, fireListSelectionEvent returns without notifying any listener.
     */
    private boolean							m_ModifyingModel = false;
    /**
     * Listeners told through fireListSelectionEvent each time the candidate is updated;
     * addListSelectionListener keeps the same object from being added twice.
     */
    private Vector							m_SelectionListeners = new Vector( 1 );
    /**
     * Drive list behind the unselected table, set from the array info in the constructor and
     * narrowed by updateDriveList.
     */
    private DriveInfo[]				m_AvailableDrives;
    private ManualDriveSelectionTableModel m_UnselectedTableModel;
    private ManualDriveSelectionTableModel m_SelectedTableModel;
    private ManualDriveSelectionTableModel m_SecuredDriveTableModel;
    
    private RAIDSelectionPanel	m_RaidSelectionPanel;
    private RAIDLevel[]					m_SupportedRaidLevels;
    /**
     * Physical drive type and media type the available list was last built for; the initial -1
     * differs from any other value read in refresh, so the first refresh normally rebuilds the
     * list.
     */
    private int							m_DriveType = -1;
    private int 						m_DriveMediaType = -1;
    /**
     * Set by overrideDefaultRAIDLevel; from then on updateDriveList applies m_OverrideRAIDLevel
     * instead of the default computed for the available drives.
     */
    private boolean						m_OverrideDefaultRAIDLevel = false;
    private RAIDLevel 					m_OverrideRAIDLevel = null;
    /**
     * True while the RAID 1 warning dialog is open, so raidLevelChanged does not open a second
     * one.
     */
    private boolean						m_MessageBoxShowing = false;
    public JLabel						m_ExplanationLabel;
     
    /**
     * Focus policy found in the constructor and the container it belongs to; that container is
     * given a CardTraversalPolicy wrapping the policy.
     */
    FocusTraversalPolicy 	m_CardFocusTraversal;
    Container 				m_FocusCycleRoot;
    private SecurityType m_CandidateSecurityType;
    /**
     * Whether the array has Wembley trays, as VolumeUtils reports; it decides the tray column, the
     * sort columns, the RAID 1 warning text and the drawer check at Calculate time.
     */
    private boolean m_WembleyTrayExists = false;
    /**
     * Set when Calculate is pressed, and only on arrays with Wembley trays, to whether any
     * selected drive has a drawer location; it decides whether drawer loss protection is filled in
     * and shown.
     */
    private boolean m_SomeDriveFromDrawer = false;
    
    /**
     * Reads the array info once through the facade, builds three drive tables over separate
     * models, lays out the card and installs the custom focus order. The unselected model starts
     * with every drive the array reports until refresh narrows it. Only the unselected and
     * selected models get this panel as table model listener, so tableChanged never sees events
     * from the secured table.
     */
    public ManualDriveSelectionContentPanel( StorageArrayFacade aFacade, Window parent, boolean addPanel, Map theModel, RAIDLevel[] raidLevels )
    {
        super(theModel, addPanel);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        JPanel unselectedDrivesPanel = new JPanel();
        JPanel centerButtonPanel = new JPanel();
        JPanel selectedDrivesPanel = new JPanel();
        JPanel securedDrivesPanel = new JPanel();
        
        m_Parent = parent;
        m_Facade = aFacade;
        m_SupportedRaidLevels = raidLevels;
        
        Trace.println(10, Level.INFO, "ManualDriveSelectionContentPanel:constructor");
        
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();
        m_WembleyTrayExists = VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos());

        m_ExplanationLabel = new JLabel(Resource.getString("MANUAL_DRIVE_SELECTION_CARD_EXPLANATION"));
        // The RAID panel reports changes back through raidLevelChanged; its default level comes
        // from the array info before any drive filter is applied.
        m_RaidSelectionPanel = new RAIDSelectionPanel(m_SupportedRaidLevels, 2);
        m_RaidSelectionPanel.setDefaultRaidLevel(m_StorageArrayInfo);
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
        m_UnselectedTableModel = new ManualDriveSelectionTableModel(m_AvailableDrives);
        m_SelectedTableModel = new ManualDriveSelectionTableModel();
        m_SecuredDriveTableModel = new ManualDriveSelectionTableModel();
        m_UnselectedTableModel.addTableModelListener(this);
        m_SelectedTableModel.addTableModelListener(this);

        setLayout(new GridBagLayout());
        setOpaque( false );
        unselectedDrivesPanel.setLayout(new BoxLayout(unselectedDrivesPanel, BoxLayout.Y_AXIS));
        securedDrivesPanel.setLayout(new BoxLayout(securedDrivesPanel, BoxLayout.Y_AXIS));

        // Configure Unselected Drives objects
        m_UnselectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_FDE_DRIVES"));
        m_UnselectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC"));
        unselectedDrivesPanel.add(createLeftAdjustPanel(m_UnselectedDrivesLabel));
        m_UnselectedDrivesTable = new SortEnabledJTable(m_UnselectedTableModel);
        
        m_SelectedDrivesTable = new SortEnabledJTable(m_SelectedTableModel);
        m_SecuredDriveTable = new SortEnabledJTable(m_SecuredDriveTableModel);
        
        // Widths are set before any column is removed, because adjustTableColumnWidths addresses
        // columns by view position and only acts while every model column is still shown.
        adjustTableColumnWidths(m_UnselectedDrivesTable);
        adjustTableColumnWidths(m_SelectedDrivesTable);
        adjustTableColumnWidths(m_SecuredDriveTable);
        
        removeColumns(m_UnselectedDrivesTable);
        removeColumns(m_SelectedDrivesTable);
        removeColumns(m_SecuredDriveTable);
	    
        Object[] columnNames;
        boolean[] sortMode;
        if (!m_WembleyTrayExists) {
         	// This Storage Array does not have Wembley Trays, so show 
         	// only two colums for Drive Name and Drive Capacity.
         	// We removed the tray column at the table column level too.
	        columnNames = new Object[2];
	        // The two sort columns are model columns 0 and 2, skipping column 1, which
	        // removeColumns hides when there are no Wembley trays.
	        columnNames[0] = m_UnselectedTableModel.getColumnName(0);
	        columnNames[1] = m_UnselectedTableModel.getColumnName(2);
	        sortMode = new boolean[]{true, true};
        } else {
        	// This Storage Array has Wembley Trays, so show
        	// Drive Name, Tray and Size columns.
	        columnNames = new Object[3];
	        columnNames[0] = m_UnselectedTableModel.getColumnName(0);
	        columnNames[1] = m_UnselectedTableModel.getColumnName(1);
	        columnNames[2] = m_UnselectedTableModel.getColumnName(2);
	        sortMode = new boolean[]{true, true, true};
        }
        
        m_UnselectedDrivesTable.setSortColumns(columnNames, sortMode);
        // With auto resize off, the preferred widths set earlier are kept and the scroll pane
        // scrolls sideways when the columns do not fit.
        m_UnselectedDrivesTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        m_UnselectedDrivesTable.setShowHorizontalLines(true);
        m_UnselectedDrivesTable.setShowVerticalLines(false);
        // Row selection stays off until the table gains focus; the focus listener below turns it
        // on, so no row is highlighted before the user reaches the table.
        m_UnselectedDrivesTable.setRowSelectionAllowed(false);
        m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        m_UnselectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT));    
        // String and DriveCapacity cells both go through ManualDriveCellRenderer, which aligns
        // them by model column.
        m_UnselectedDrivesTable.setDefaultRenderer(String.class, new ManualDriveCellRenderer());
        m_UnselectedDrivesTable.setDefaultRenderer(DriveCapacity.class, new ManualDriveCellRenderer());
        
	    // The multi-line header renderer is installed on the columns that are still visible after
	    // removeColumns.
	    MultiLineTableHeaderRenderer renderer = new MultiLineTableHeaderRenderer();
	    for (int i = 0; i < m_UnselectedDrivesTable.getColumnCount(); i++) {
	    	m_UnselectedDrivesTable.getColumn(m_UnselectedDrivesTable.getColumnName(i)).setHeaderRenderer(renderer);
	    }
        m_UnselectedDrivesLabel.setLabelFor(m_UnselectedDrivesTable);
        JScrollPane scrollPane = new JScrollPane( m_UnselectedDrivesTable );
        // The viewport takes the look-and-feel window colour, so the empty area below the last row
        // matches the table background.
        scrollPane.getViewport().setBackground( UIManager.getColor( "window" ) );
        unselectedDrivesPanel.add(scrollPane );
        unselectedDrivesPanel.setOpaque( false );

        // Center column buttons
        centerButtonPanel.setLayout(new GridBagLayout());
        centerButtonPanel.setOpaque( false );

        m_AddButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_ADD"));
        m_AddButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC"));
        m_AddButton.setEnabled(false);
        m_AddButton.addActionListener(this);

        m_RemoveButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_REMOVE"));
        m_RemoveButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);

        GridBagConstraints btnGBC = new GridBagConstraints();
        btnGBC.gridwidth = GridBagConstraints.REMAINDER;
        btnGBC.fill = GridBagConstraints.HORIZONTAL;
        btnGBC.insets = new Insets(3,6,3,6);
        // Both buttons get weight 0.5, with Add anchored south and Remove north, so the pair meets
        // around the vertical middle of the column.
        btnGBC.weighty = 0.5;
        btnGBC.anchor = GridBagConstraints.SOUTH;
        centerButtonPanel.add(m_AddButton, btnGBC);
        btnGBC.anchor = GridBagConstraints.NORTH;
        centerButtonPanel.add(m_RemoveButton, btnGBC);

        // Setup Selected Drives stuff
        selectedDrivesPanel.setLayout(new BoxLayout(selectedDrivesPanel, BoxLayout.Y_AXIS));
        m_SelectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
        m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC"));
        selectedDrivesPanel.add(createLeftAdjustPanel(m_SelectedDrivesLabel));
        selectedDrivesPanel.setOpaque( false );
        m_SelectedDrivesTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        m_SelectedDrivesTable.setShowHorizontalLines(true);
        m_SelectedDrivesTable.setShowVerticalLines(false);
        m_SelectedDrivesTable.setRowSelectionAllowed(false);
        m_SelectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        // Pair cells in the selected model are drawn by PairTableCellRenderer; setRAIDLevel turns
        // pairing on in that model only for RAID 1.
        m_SelectedDrivesTable.setDefaultRenderer( ManualDriveSelectionTableModel.Pair.class,
        										  new PairTableCellRenderer());
        m_SelectedDrivesTable.setDefaultRenderer( String.class,
        										  new ManualDriveCellRenderer());
        m_SelectedDrivesTable.setDefaultRenderer(DriveCapacity.class, new ManualDriveCellRenderer());
        renderer = new MultiLineTableHeaderRenderer();
        for (int i = 0; i < m_SelectedDrivesTable.getColumnCount(); i++) {
        	m_SelectedDrivesTable.getColumn(m_SelectedDrivesTable.getColumnName(i)).setHeaderRenderer(renderer);
        }
        m_SelectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT));
        m_SelectedDrivesLabel.setLabelFor(m_SelectedDrivesTable);
        // On focus, row selection is enabled, the first row is picked if none is, and the selected
        // table's selection is cleared, so only one table holds a selection at a time and
        // valueChanged enables Add or Remove for that side.
        m_UnselectedDrivesTable.addFocusListener(new FocusAdapter()
        {
        		public void focusGained( FocusEvent e )
        		{
        		    m_UnselectedDrivesTable.setRowSelectionAllowed(true);
        		    if( m_UnselectedDrivesTable.getSelectedRowCount() == 0 && m_UnselectedTableModel.getRowCount() > 0 )
        		    {
        		    	m_UnselectedDrivesTable.setRowSelectionInterval(0,0);
        		    	m_SelectedDrivesTable.getSelectionModel().clearSelection();
        		    }
        		    else if( m_UnselectedDrivesTable.getSelectedRowCount() > 0 )
        		    {
        		    	m_SelectedDrivesTable.getSelectionModel().clearSelection();
        		    }
        		}
        }
        );

        // Same as the listener above for the selected table; clearing the unselected table's
        // selection makes valueChanged turn Add off.
        m_SelectedDrivesTable.addFocusListener(new FocusAdapter()
        {
        		public void focusGained( FocusEvent e )
        		{
        			m_SelectedDrivesTable.setRowSelectionAllowed(true);
        		    if( m_SelectedDrivesTable.getSelectedRowCount() == 0 && m_SelectedTableModel.getRowCount() > 0 )
        		    {
        		    	m_SelectedDrivesTable.setRowSelectionInterval(0,0);
        		    	m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        		    }
        		    else if( m_SelectedDrivesTable.getSelectedRowCount() > 0 )
        		    {
        		    	m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        		    }
        		}
        }
        );

        scrollPane = new JScrollPane( m_SelectedDrivesTable );
        scrollPane.getViewport().setBackground( UIManager.getColor( "window" ) );
        selectedDrivesPanel.add(scrollPane);
        
        // The secured drives table is set up like the other two, but its panel is never added to
        // this card; getRemoveDriveTable hands it to the caller.
        m_SecuredDriveLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SECURED_DRIVES"));
        m_SecuredDriveLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SECURED_DRIVES_MNEMONIC"));
        securedDrivesPanel.add(createLeftAdjustPanel(m_SecuredDriveLabel));
        securedDrivesPanel.setOpaque( false );
        m_SecuredDriveTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        m_SecuredDriveTable.setShowHorizontalLines(true);
        m_SecuredDriveTable.setShowVerticalLines(false);
        m_SecuredDriveTable.setRowSelectionAllowed(false);
        m_SecuredDriveTable.getSelectionModel().addListSelectionListener(this);
        m_SecuredDriveTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT));
        m_SecuredDriveTable.setDefaultRenderer( String.class,
				  								new ManualDriveCellRenderer());        
        renderer = new MultiLineTableHeaderRenderer();
        for (int i = 0; i < m_SecuredDriveTable.getColumnCount(); i++) {
        	m_SecuredDriveTable.getColumn(m_SecuredDriveTable.getColumnName(i)).setHeaderRenderer(renderer);
        }
        m_SecuredDriveLabel.setLabelFor(m_SecuredDriveTable);

        scrollPane = new JScrollPane( m_SecuredDriveTable );
        scrollPane.getViewport().setBackground( UIManager.getColor( "window" ) );
        securedDrivesPanel.add(scrollPane);
        securedDrivesPanel.setOpaque( false );
        
        m_SecuredDriveTablePanel = securedDrivesPanel;

        m_CalculateButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_CALCULATE"));
        m_CalculateButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC"));
        m_CalculateButton.addActionListener( this );
        // Focusing Calculate clears both table selections, and through valueChanged that disables
        // Add and Remove.
        m_CalculateButton.addFocusListener(
        		new FocusAdapter()
        		{
        				public void focusGained( FocusEvent e )
        				{
        					ManualDriveSelectionContentPanel.this.clearSelectedRows();
        				}
        		}
        );
        // Calculate starts disabled; tableChanged and raidValueChanged enable it only when the
        // selected table holds enough drives for the RAID level.
        m_CalculateButton.setEnabled( false );

        m_TrayLossLabel.setText( Resource.getString( "VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION" ) );
        JPanel trayLossPanel = new JPanel();
        trayLossPanel.setLayout( new BoxLayout( trayLossPanel, BoxLayout.X_AXIS ) );
        trayLossPanel.add( m_TrayLossLabel );
		trayLossPanel.add( Box.createHorizontalStrut( 3 ) );
		trayLossPanel.add( m_TrayLossBooleanLabel );
		trayLossPanel.setOpaque( false );

		m_DrawerLossLabel.setText( Resource.getString( "VOLUME_CANDIDATE_PANEL_DRAWER_LOSS_PROTECTION" ) );
		JPanel drawerLossPanel = new JPanel();
		drawerLossPanel.setLayout( new BoxLayout( drawerLossPanel, BoxLayout.X_AXIS ) );
		drawerLossPanel.add( m_DrawerLossLabel );
		drawerLossPanel.add( Box.createHorizontalStrut( 3 ) );
        drawerLossPanel.add( m_DrawerLossBooleanLabel );
		drawerLossPanel.setOpaque( false );

        // Rows 0 and 1 hold the explanation and the RAID panel across the full width; row 2 puts
        // unselected drives in columns 0 to 2, the buttons in column 3 and selected drives in
        // columns 4 to 6.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets( 0, 0, 12, 0 );
        gbc.fill = GridBagConstraints.BOTH;
        add( m_ExplanationLabel, gbc );
        
        gbc = new GridBagConstraints();
        gbc.gridy = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0,0,12,0);
        gbc.fill = GridBagConstraints.BOTH;

        add(m_RaidSelectionPanel, gbc);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        
        add( unselectedDrivesPanel, gridBagConstraints );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        add( centerButtonPanel, gridBagConstraints );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add( selectedDrivesPanel, gridBagConstraints);

        // gridy is left relative, so Calculate, the capacity and drive count labels and the two
        // loss panels stack one below another under the selected drives column.
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridwidth = 3;
        gbc.gridx = 4;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 6, 0, 0, 0 );
        add( m_CalculateButton, gbc );
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 6, 0, 0, 0 );
        add( m_RAIDCapacityLabel, gbc );
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 0, 0, 0 );
        add( m_NumberOfDrivesLabel, gbc );
        add( trayLossPanel, gbc );
        add( drawerLossPanel, gbc );

      //Get the focus traversal policy of the card and store it.
        //As well as the root of the focus cycle
        setFocusedComponent( m_RaidSelectionPanel.getInitialFocusComponent() );
        m_CardFocusTraversal = getFocusTraversalPolicy();
        // When this panel is a focus cycle root its own policy is wrapped; otherwise the parent
        // window's policy is wrapped and installed on the window, so the custom order applies
        // there.
        if( this.isFocusCycleRoot() )
        {
            m_CardFocusTraversal = this.getFocusTraversalPolicy();
            m_FocusCycleRoot = this;
        }
        else
        {
        	m_CardFocusTraversal = m_Parent.getFocusTraversalPolicy();
            m_FocusCycleRoot = m_Parent;
        }
        // When no policy is found, the default focus order stays in place.
        if( m_CardFocusTraversal != null )
        {
            m_FocusCycleRoot.setFocusTraversalPolicy( setTraversalOrder( m_FocusCycleRoot, m_CardFocusTraversal ) );
        }
        
    } // constructor
    
    /**
     * Replaces the secured table's rows with the given drives and returns its panel for the caller
     * to place, since the panel is not part of this card's layout.
     */
    public JPanel getRemoveDriveTable(DriveInfo[] driveInfos) {
			
			addSecuredDrivesToTable(driveInfos);
			return m_SecuredDriveTablePanel;
    }
    
    private void addSecuredDrivesToTable(DriveInfo[] driveInfos) {
    	m_SecuredDriveTableModel.clear();
    	m_SecuredDriveTableModel.addRows(driveInfos);
    }
    
    /**
     * Chooses one of two label texts for the unselected table; the constructor already starts with
     * the text used for true.
     */
    public void setUnselectedDrivesLabel(boolean removeTrayDrives) {
			if (removeTrayDrives) {
				m_UnselectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_FDE_DRIVES"));
			}
			else {
				m_UnselectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES"));
			}
    }
    
    /**
     * Acts only when the view shows every model column, that is before removeColumns has taken any
     * out, because the indexes are view positions. It needs at least nine model columns; columns 3
     * and 5 keep their default width.
     */
    private void adjustTableColumnWidths(SortEnabledJTable table) {
    	 int driveCount = table.getModel().getColumnCount();
   	    int columnCount = table.getColumnModel().getColumnCount();
   	    if (driveCount == columnCount) {
   			table.getColumnModel().getColumn(0).setPreferredWidth(TRAY_COLUMN_WIDTH);
   			table.getColumnModel().getColumn(1).setPreferredWidth(DRAWER_COLUMN_WIDTH);
   			table.getColumnModel().getColumn(2).setPreferredWidth(TRAY_COLUMN_WIDTH);
   			table.getColumnModel().getColumn(4).setPreferredWidth(SECURE_COLUMN_WIDTH);
   			table.getColumnModel().getColumn(6).setPreferredWidth(SPEED_COLUMN_WIDTH);
   			table.getColumnModel().getColumn(7).setPreferredWidth(MEDIA_TYPE_COLUMN_WIDTH);
   			table.getColumnModel().getColumn(8).setPreferredWidth(MEDIA_TYPE_COLUMN_WIDTH);
   	    }
    }
    
    /**
     * Hides optional columns by view index from highest to lowest (6, 5, 4, then 1), so each
     * removal leaves the lower indexes still pointing at the same model columns. The equal-count
     * check makes a later call on an already trimmed table do nothing, which matters because
     * setRAIDLevel calls this again on every level change.
     */
    private void removeColumns(SortEnabledJTable table) {
    	// Remove the Speed if we are dealing with an SSD Drive
	    int driveCount = table.getModel().getColumnCount();
	    int columnCount = table.getColumnModel().getColumnCount();
	    if (driveCount == columnCount) {
		    // Reads the media type from the wizard model under the Drive Media Type key; the
		    // constructor calls this method, so the model must hold that entry before the panel is
		    // built.
		    int driveMediaType = ((PhysicalDriveType)getModel().get("Drive Media Type")).getValue();
		    if (driveMediaType == 3) {
			    table.removeColumn(table.getColumnModel().getColumn( 6 ));
		    }
		    if(VolumeUtils.removeProtectionCapableColumn(m_Facade.getStorageArrayInfo())){
		    table.removeColumn(table.getColumnModel().getColumn( 5 ));
		    }
		    if(VolumeUtils.removeSecurityCapableColumn(m_Facade.getStorageArrayInfo())){
		    table.removeColumn(table.getColumnModel().getColumn( 4 ));
		    }
		 // This Storage Array does not have Wembley Trays, so show 
       	 // only two colums for Drive Name and Drive Capacity.
       	 // We removed the tray column at the table column level too.
		    if (!m_WembleyTrayExists) {
  		    table.removeColumn(table.getColumnModel().getColumn( 1 ));   	    	
		    }
	    }
    }

    /**
     * Wraps the found policy so the card's own forward order applies and everything else is
     * delegated.
     */
    private FocusTraversalPolicy setTraversalOrder(Container aCont, FocusTraversalPolicy mainPolicy )
    {
        return new CardTraversalPolicy(aCont, mainPolicy);
    }

    /**
     * Delegates every call to the wrapped policy, always against the root captured at construction
     * rather than the container passed in. Only forward traversal among the drive tables and their
     * buttons is changed; backward traversal is fully delegated.
     */
    private class CardTraversalPolicy extends FocusTraversalPolicy
    {
        FocusTraversalPolicy original;
        Container originalRoot;

        public CardTraversalPolicy( Container aOriginalRoot, FocusTraversalPolicy aOriginal )
        {
            original = aOriginal;
            originalRoot = aOriginalRoot;
        }

        public Component getDefaultComponent( Container aCont )
        {
            return original.getDefaultComponent( originalRoot );
        }

        public Component getFirstComponent( Container aCont )
        {
            return original.getFirstComponent( originalRoot );
        }

        public Component getLastComponent( Container aCont )
        {
            return original.getLastComponent( originalRoot );
        }

        public Component getInitialComponent( Window aWindow )
        {
            return original.getInitialComponent( aWindow );
        }

        /**
         * Forward order: unselected table, Add, then the selected table when it has rows,
         * otherwise the wizard's Back button when the parent is a CreateVolumeGroupWizard,
         * otherwise the unselected table again. From the selected table focus goes to Remove, then
         * to Calculate if it is enabled, or else back to the unselected table.
         */
        public Component getComponentAfter( Container aCont, Component aComp )
        {
            if (aComp == m_UnselectedDrivesTable ) {
                return m_AddButton;
            }
            else if( aComp == m_AddButton )
            {
                if( m_SelectedDrivesTable.getRowCount() > 0 )
                {
                    return m_SelectedDrivesTable;
                }
                else if( m_Parent instanceof CreateVolumeGroupWizard )
                {
                	return ((CreateVolumeGroupWizard)m_Parent).getBackButton();
                }
                else
                {
                    return m_UnselectedDrivesTable;
                }
            }
            else if( aComp == m_SelectedDrivesTable )
            {
                return m_RemoveButton;
            }
            else if( aComp == m_RemoveButton )
            {
                if( m_CalculateButton.isEnabled() )
                {
                    return m_CalculateButton;
                }
                else
                {
                    return m_UnselectedDrivesTable;
                }
            }
            else
            {
                return original.getComponentAfter( originalRoot, aComp );
            }
        }

        public Component getComponentBefore( Container aCont, Component aComp )
        {
            return original.getComponentBefore( originalRoot, aComp );
        }

    }

    private int getNumberOfSelectedDrives()
    {
        return m_SelectedTableModel.getRowCount();
    }

    /**
     * Takes the explanation text out of the layout; the grid positions of the other components are
     * unchanged.
     */
    public void removeExplanationLabel() {
        remove(m_ExplanationLabel);
    }

	/**
	 * Sets the initial focus for the card
	 */
	public void setInitialFocus()
	{
		m_RaidSelectionPanel.setInitialFocus();
	}

    VolumeCandidateInfo getVolumeCandidateInfo(){
    	return m_VolumeCandidate;

    }
    /**
     * Applies the default RAID level for the given drives and
     * moves those drives into the selected drives table.
     */
    void setUserDefinedDrives(DriveInfo[] theDrives)
    {
		// The RAID level is recomputed from the given drives and forced on the panel even when the
		// array is null or empty; only the table changes are skipped in that case.
		m_RAIDLevel = m_RaidSelectionPanel.getDefaultRaidLevel(m_Facade.getStorageArrayInfo(),theDrives);
		m_RaidSelectionPanel.setForceRaidLevel(m_RAIDLevel);
		if ( theDrives != null && theDrives.length != 0 ){
			// The selected table is replaced rather than added to, and each given drive found in
			// the unselected table is taken out of it; drives not found there (index -1) are
			// skipped.
			m_SelectedTableModel.clear();
			m_SelectedTableModel.addRows(theDrives);
			
			// Remove the selected drives from the unselected drives table
			for(int i = 0; i < theDrives.length; i++)
			{
				int index = m_UnselectedTableModel.getRowForObject(theDrives[i]);
				if(index != -1)
				 m_UnselectedTableModel.removeRow(index);
			}
		}		
		else{
			return ;
			
		}
    }

    /**
     * Updates Calculate for the new level first. If the change would put an odd number of selected
     * drives under RAID 1 from another level, a modal warning opens and the level is applied only
     * on OK; any other response puts the panel back to m_RAIDLevel, which is still the old level.
     * Example: three drives selected at RAID 5 and the user picks RAID 1: 3 % 2 != 0 and the
     * values differ, so the dialog opens. Otherwise the level is applied at once and validity is
     * reported false, because setRAIDLevel drops the candidate.
     */
    public void raidLevelChanged( RAIDLevelChangedEvent aEvent )
    {
        final RAIDLevel newRAIDLevel = aEvent.getRAIDLevel();
        raidValueChanged(newRAIDLevel);
        
        // We should show the following warning if the previously selected
        // RAID level was NOT RAID Level 1 and the selected Raid Level 
        // (newRaidLevel) IS RAID Level 1 AND the total Selected Drives is
        // an odd number.  
        StringBuffer warningText = new StringBuffer();
        if((getNumberOfSelectedDrives()%2 != 0) && 
        		(m_RAIDLevel.getValue() != newRAIDLevel.getValue()) &&
        		newRAIDLevel.getValue() == 1 &&
        		!m_MessageBoxShowing) {
        	        	
	        if (m_WembleyTrayExists) {	
		        Trace.println( 10, Level.WARNING,
		                "ManualDriveSelectionContentPanel:raidLevelChanged to Raid 1 and WembleyTrayExists");
		        // On arrays with Wembley trays an extra paragraph is appended to the warning.
		        warningText.append(Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE"));
		        warningText.append(Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE_DLP"));
	        }
	        else {
		        Trace.println( 10, Level.WARNING,
		                "ManualDriveSelectionContentPanel:raidLevelChanged to Raid 1 ");
		        warningText.append(Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE"));
	        }
	        warningText.append("\n\n");
            final MessagePanel messagePanel = new MessagePanel( Resource.getString("CHANGE_TO_RAID_ONE"),
                    warningText.toString(),
                    2,
                    DialogPanel.ButtonOption.OK );
            messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
            // Set before the modal dialog opens and cleared in the close handler before the level
            // is applied or reverted.
            m_MessageBoxShowing = true;
            messagePanel.addDialogPanelListener(
                    new DialogPanelListener()
                    {
                            public void panelClosed(DialogPanelEvent aEvent)
                            {
                                    DialogPanel source = (DialogPanel)aEvent.getSource();
                                    m_MessageBoxShowing = false;
                                    if( source.getResponse().equals( DialogPanel.OK_LABEL ) )
                                    {
                                    	setRAIDLevel(newRAIDLevel);
                                    }
                                    else
                                    {
                                    	m_RaidSelectionPanel.setRaidLevel(m_RAIDLevel);
                                    }
                            }
                    }
            );
            messagePanel.setVisible( true );
            messagePanel.showDialog( m_Parent, true );
        }
        else
        {
        	setRAIDLevel(newRAIDLevel);
        	fireValidityChanged(false);
        }
    }

    /**
     * Records a level that updateDriveList applies in place of the computed default. The call
     * changes nothing when the same level is already the stored override and also the current
     * level; otherwise the flag is set, and nothing in this class clears it.
     */
    public void overrideDefaultRAIDLevel( RAIDLevel aRAIDLevel )
    {
        if( m_OverrideRAIDLevel != null &&
            aRAIDLevel.getValue() == m_OverrideRAIDLevel.getValue() &&
            m_RAIDLevel.getValue() == aRAIDLevel.getValue() )
        {
            return;
        }
        m_OverrideDefaultRAIDLevel = true;
        m_OverrideRAIDLevel = aRAIDLevel;
    }

    public void addListSelectionListener( ListSelectionListener aListener )
    {
        if( !m_SelectionListeners.contains( aListener ) )
        {
            m_SelectionListeners.addElement( aListener );
        }
    }

    /**
     * Handles the selection models of all three tables and is also called directly by
     * setRAIDLevel. Add is switched off first and turned on only if unselected rows are selected
     * and all share one physical drive type: that of the first drive already in the selected
     * table, or of the first picked row when the selected table is empty. Under RAID 1 only one or
     * two rows can be added at a time, so picking three leaves Add off. Remove follows whether the
     * selected table has a selection.
     */
    public void valueChanged( ListSelectionEvent aEvent )
    {
        int phyDriveType;
        // Intermediate events while a selection is still being dragged are skipped; only the final
        // one updates the buttons.
        if( aEvent.getValueIsAdjusting() )
        {
            return;
        }
        m_AddButton.setEnabled( false );
        boolean matchingDriveType = true;
        if( m_UnselectedDrivesTable.getSelectedRowCount() > 0 )
        {
            Object[] objects = m_UnselectedDrivesTable.getSelectedObjects();

            if (m_SelectedTableModel.getDriveCount() > 0)
            {
                // Example: the selected table holds drives of one physical type; picking a row of
                // a different type sets matchingDriveType false and Add stays off.
                phyDriveType = m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue();
            }
            else
            {
                phyDriveType = ((DriveInfo)objects[0]).getPhyDriveType().getValue();
            }

            for( int lcv = 0; lcv < objects.length; lcv++ )
            {
                if( ((DriveInfo)objects[lcv]).getPhyDriveType().getValue() != phyDriveType )
                {
                    matchingDriveType = false;
                    break;
                }
            }

            if( m_RAIDLevel.getValue() == 1 )
            {
                if( m_UnselectedDrivesTable.getSelectedRowCount() == 1 ||
                    m_UnselectedDrivesTable.getSelectedRowCount() == 2 )
                {
                    m_AddButton.setEnabled(matchingDriveType);
                }
            }
            else if( m_UnselectedDrivesTable.getSelectedRowCount() >= 1 )
            {
                m_AddButton.setEnabled(matchingDriveType);
            }
        }

        if( m_SelectedDrivesTable.getSelectedRowCount() > 0 )
        {
            m_RemoveButton.setEnabled( true );
        }
        else
        {
            m_RemoveButton.setEnabled( false );
        }
    }

    /**
     * Only changes to the selected model matter; unselected ones return at once. Any change drops
     * the current candidate, so a new calculation is needed, and Calculate comes back only with
     * enough rows for the level: any count for RAID 0, at least 3 for RAID 3 and 5, at least 5 for
     * RAID 6, and for RAID 1 no partial pair. Example: four drives at RAID 6 leave it off; a fifth
     * turns it on.
     */
    public void tableChanged( TableModelEvent aEvent )
    {
        // The cast holds because only ManualDriveSelectionTableModel instances register this panel
        // as listener.
        ManualDriveSelectionTableModel table = (ManualDriveSelectionTableModel)aEvent.getSource();
        if( table == m_UnselectedTableModel )
        {
            return;
        }
        updateVolumeCandidate( null );
        m_CalculateButton.setEnabled( false );
        if( table.getRowCount() > 0 )
        {
            // 1000 is the disk pool (DDP) level
            if( m_RAIDLevel.getValue() == 1000){
            		m_CalculateButton.setEnabled( false );
            }
            else if( ( m_RAIDLevel.getValue() == 1 && !table.hasPartialPair() ) ||
                m_RAIDLevel.getValue() == 0 ||
                (m_RAIDLevel.getValue() == 3 && table.getRowCount() >= 3 ) ||
                (m_RAIDLevel.getValue() == 5 && table.getRowCount() >= 3 ) ||
                (m_RAIDLevel.getValue() == 6 && table.getRowCount() >= 5 ) )
            {
                // Even when a level's count rule passes, a partial pair in the selected model
                // keeps Calculate off.
                m_CalculateButton.setEnabled( !m_SelectedTableModel.hasPartialPair() );
            }
        }
    }

    public void removeListSelectionListener( ListSelectionListener aListener )
    {
        m_SelectionListeners.removeElement( aListener );
    }

    /**
     * Add and Remove move the picked row objects between the two models; each change fires
     * tableChanged, which drops the candidate and re-decides Calculate. Calculate gathers the
     * selected drives, records whether any sits in a drawer and starts GetVolumeCandidateTask;
     * with more than one drive it first checks the capacity range, and when that check fails it
     * shows a notice whose close handler starts the task anyway.
     */
    public void actionPerformed( ActionEvent aEvent )
    {
    	Object[] objects = null;
    	boolean isOK = true;
        if( aEvent.getSource() == m_AddButton )
        {
            objects = m_UnselectedDrivesTable.getSelectedObjects();
            m_SelectedTableModel.addRows( objects );
            m_UnselectedTableModel.removeRowObjects( objects );
        }
        else if( aEvent.getSource() == m_RemoveButton )
        {
            objects = m_SelectedDrivesTable.getSelectedObjects();
            m_UnselectedTableModel.addRows( objects );
            // Drives returned to the unselected table are put back in its current sort order;
            // drives added to the selected table are not re-sorted.
            m_UnselectedDrivesTable.performSort();
            m_SelectedTableModel.removeRowObjects( objects );
            if( !m_CalculateButton.isEnabled() )
            {
                m_UnselectedDrivesTable.requestFocusInWindow();
            }
        }
        else if( aEvent.getSource() == m_CalculateButton )
        {
        	DriveInfo[] theDrives = m_SelectedTableModel.getDrives();
			// On arrays without Wembley trays m_SomeDriveFromDrawer is never updated here and
			// keeps its initial false.
			if (m_WembleyTrayExists) {
				m_SomeDriveFromDrawer = anyDriveFromDrawer(theDrives);
			}
        	// A single drive skips the capacity range check and counts as acceptable.
        	if (theDrives.length > 1 ){
        		isOK = SamUtilities.checkDriveAcceptableRange(theDrives);
        	}
        	if(!isOK){
        	    MessagePanel messagePanel = new MessagePanel(Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"), Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"),
        	            3,
        	            DialogPanel.ButtonOption.OK);
        	
        	    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        	    messagePanel.addDialogPanelListener(
        		       new DialogPanelListener()
        		       {
        		           // The task starts however the notice is closed, so mixed capacities
        		           // produce a warning but do not block the calculation.
        		           public void panelClosed(DialogPanelEvent aEvent)
        		           {
        		        	new GetVolumeCandidateTask( m_Parent, m_SelectedTableModel.getDrives() ).start();
        		           }
        		        }
        		);
        	    messagePanel.setVisible(true);
        	    messagePanel.showDialog( m_Parent, true );
        
        	}
        	 else {
        	//Get the volume candidate data
                new GetVolumeCandidateTask( m_Parent, m_SelectedTableModel.getDrives() ).start();
        	 }
            
        }
    }

    /**
     * This is the implementation of this method from the ModelContentPanel
     * interface.  It is overridden in order to detect when the physical drive
     * type is changed.  If this occurs, the following will happen:
     *     1. The m_AvailableDrives member is updated to the filtered subset
     *     2. The m_UnselectedTableModel is updated with this change
     *     3. The m_RAIDLevel is set to the default for the new unselected drives
     *
     * This means this method needs to be called when the interim panels are traversed
     * (either forwards or backwards) so as to move through any changes made.  Once
     * at the Drive Selection card (this one) this method should be called so that this
     * panel's model can be updated.
     */
    public void refresh()
    {
    	// When the model has no physical drive type yet, the rebuild is skipped but focus still
    	// moves to the RAID panel. Otherwise the list is rebuilt only if the physical or media
    	// type differs from the cached pair, so coming back to the card with unchanged choices
    	// keeps the drives the user already selected.
    	if (getModel().get("Physical Drive Type") != null) {
	        int proposedDriveType = ((PhysicalDriveType)getModel().get("Physical Drive Type")).getValue();
	        int newDriveMediaType = ((PhysicalDriveType)getModel().get("Drive Media Type")).getValue();
	        if( proposedDriveType != m_DriveType || newDriveMediaType != m_DriveMediaType )
	        {
	            SecurityType[] candidateSecurityTypes = (SecurityType[]) getModel().get( CANDIDATE_SECURITY_TYPES );
	            m_DriveMediaType = newDriveMediaType;
	            m_DriveType = proposedDriveType;
	            // The model must hold a Boolean under this key, since it is unboxed directly.
	            boolean isForProtectionInformation= (Boolean)getModel().get(CANDIDATE_PROTECTION_INFO);
	            updateDriveList(m_DriveMediaType, m_DriveType, candidateSecurityTypes,isForProtectionInformation);
	        }
    	}
    	 m_RaidSelectionPanel.getInitialFocusComponent().requestFocus();
    }

    /**
     * Always returns true and publishes the current candidate, which may be null, under Volume
     * Candidate whatever the commit flag is.
     */
    public boolean updateModel( boolean aCommitFlag )
    {
        getModel().put("Volume Candidate", m_VolumeCandidate);
        return true;
    }

    /**
     * The card counts as complete only after a calculation stored a candidate that no later table
     * or level change has cleared.
     */
    public boolean isDataValid()
    {
        if (m_VolumeCandidate != null)
        {
            return true;
        }
        return false;
    }

    /**
     * This method is used to set the Raid Level of the
     * card.  
     * @param aRaidLevel new RAID Level to be set
     */
    void setNewRaidLevel( RAIDLevel aRaidLevel )
    {
        // Only moves the panel's selection; m_RAIDLevel is not assigned here.
        m_RaidSelectionPanel.setRaidLevel(aRaidLevel);
    }
    
    RAIDLevel getRAIDLevel() { return m_RAIDLevel; }

    /**
     * This method is called any time the physical drive type changes from the previous drive selection
     * card.
     */
    public void updateDriveList( int aDriveMediaType, int aDriveType, SecurityType[] candidateSecurityTypes , boolean isForProtectionInformation)
    {
        // Narrows the drives in stages, each building a new array: good status (value other than
        // 6), available and with tray info, then physical type, media type, protection information
        // and finally security. A type argument of 0 skips that stage. Example: physical type 0
        // with a nonzero media type leaves only the media filter narrowing the tray drives.
        ArrayList trayDrives = new ArrayList();
        ArrayList drives = new ArrayList();
        
        // Array info is fetched again, so drive states are current rather than those read in the
        // constructor.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // We need to remove all Drives in failed and not available state.
        // We need to also remove all drives from the Wembley Drawers.
       	m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();

        for (int i = 0; i < m_AvailableDrives.length; i++ ) {
        	if ( (m_AvailableDrives[i].getStatus().getValue() != 6)
        			&& (m_AvailableDrives[i].getAvailable())) {
        		if (m_AvailableDrives[i].getLocationInfo().getTrayInfo() != null){
        			// Drive is NOT a Wembley Drive 
        				trayDrives.add( m_AvailableDrives[i] );
        		}
        	}
        	
        }
        m_AvailableDrives = new DriveInfo[trayDrives.size()];
        trayDrives.toArray(m_AvailableDrives);
        if( aDriveType != 0 )
        {
            for( int lcv = 0; lcv < m_AvailableDrives.length; lcv++ )
            {
                if( m_AvailableDrives[lcv].getPhyDriveType().getValue() == aDriveType )
                {
                    drives.add( m_AvailableDrives[lcv] );
                }
            }
            m_AvailableDrives = new DriveInfo[drives.size()];
            drives.toArray( m_AvailableDrives );
        }
        
        if ( aDriveMediaType != 0)
        {
        	ArrayList mediaDrives = new ArrayList();
        	for (int lcv = 0; lcv < m_AvailableDrives.length; lcv++ )
        	{
        		if (m_AvailableDrives[lcv].getDriveMediaType().getValue() == aDriveMediaType)
        		{
        			mediaDrives.add(m_AvailableDrives[lcv]);
        		}
        	}
        	m_AvailableDrives = new DriveInfo[mediaDrives.size()];
        	mediaDrives.toArray(m_AvailableDrives);
        }
        // 22 is the protection information feature
        if(isForProtectionInformation && VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22))
        {
        	// Keeps only drives that report protection information capability; this stage runs
        	// only when requested and the array supports the feature.
        	ArrayList allDrives = new ArrayList();
        	for(int i = 0; i < m_AvailableDrives.length; i++ )
        	{
        		if(m_AvailableDrives[i].getProtectionInformationCapabilities().getProtectionInformationCapable())
        		{ 
        			allDrives.add(m_AvailableDrives[i]);
        			Trace.println( 10, Level.INFO, "PI drives: " + m_AvailableDrives[i].getPositionName() );
        		}	
        	}
        	m_AvailableDrives = new DriveInfo[allDrives.size()];
        	allDrives.toArray(m_AvailableDrives);
        }
        
        // Computed from the whole candidate list, and sent with the request in
        // GetVolumeCandidateTask.performOp.
        m_CandidateSecurityType = getAdjustedCandidateSecurityType(candidateSecurityTypes);
        
        m_AvailableDrives = VolumeUtils.getFilteredOnSecurity(m_AvailableDrives, candidateSecurityTypes);
        
        // When the tables exist, the new list is loaded and sorted and the selected table is
        // emptied, dropping any earlier picks.
        if (m_UnselectedTableModel != null)
        {
            m_UnselectedTableModel.setObjectList( Arrays.asList( m_AvailableDrives ));
            m_UnselectedDrivesTable.performSort();
            m_SelectedTableModel.clear();
        }

		// An override recorded by overrideDefaultRAIDLevel wins over the default computed for the
		// filtered drives; either way the panel selection is moved to that level.
		if (m_OverrideDefaultRAIDLevel)
		{
			setNewRaidLevel( m_OverrideRAIDLevel);
		} else {
			m_RAIDLevel = m_RaidSelectionPanel.getDefaultRaidLevel(m_Facade.getStorageArrayInfo(),m_AvailableDrives);
            setNewRaidLevel(m_RAIDLevel);
		}
    }

    /**
     * Returns a new SecurityType of value 1 unless some entry has value 3, in which case the value
     * is 3. Example: [1, 3] gives 3, [1] gives 1, an empty array gives 1. The array is iterated
     * directly, so it must not be null.
     */
    private SecurityType getAdjustedCandidateSecurityType(SecurityType[] candidateSecurityTypes) {
    	// preset the value to non-FDE drives
       	SecurityType adjCandidateSecurityType = new SecurityType( 1 );
    	  	
    	for (SecurityType st : candidateSecurityTypes) {
	      	if ( st.getValue() == 3 ) {
	      		// if and only if we have at least 1 security capable
	      		// type of drive, then we should check
	      		// remove the possiblility of non-FDE drive, because 
	      		// we will always be performing security for a given Array.
	      		adjCandidateSecurityType.setValue(3);
	      		break;
	      	}
	    } 	
		return adjCandidateSecurityType;
	}
    
    /**
     * Clearing both selection models fires valueChanged, which turns Add and Remove off.
     */
    protected void clearSelectedRows()
    {
        m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        m_SelectedDrivesTable.getSelectionModel().clearSelection();
    }

    /**
     * Stores the candidate and rewrites the summary: capacity from its raw size, drive count, tray
     * loss and, when some drive is in a drawer, drawer loss. Null resets the summary to zero
     * capacity, zero drives and "no" indicators and greys it out. In both cases the registered
     * selection listeners are notified at the end.
     */
    protected void updateVolumeCandidate( VolumeCandidateInfo aVolumeCandidate )
    {
        m_VolumeCandidate = aVolumeCandidate;

        Object[] args = new Object[2];

        if( aVolumeCandidate != null )
        {
            // RAID_CAPACITY_STRING receives the level value as argument 0 and this capacity text
            // as argument 1.
            m_VolumeCapacityString = DisplayCapacity.format( m_VolumeCandidate.getRawSize(), true ).toString();
            args[0] = new Integer( m_RAIDLevel.getValue() );
            args[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText( MessageFormat.format( Resource.getString( "RAID_CAPACITY_STRING" ), args ) );

            args[0] = new Integer( aVolumeCandidate.getDriveInfos().length );
            m_NumberOfDrivesLabel.setText( MessageFormat.format( Resource.getString( "DRIVE_COUNT_STRING" ), args ) );

            setDLPTLPLabel( m_TrayLossBooleanLabel, m_VolumeCandidate.getTrayLossProtection(), m_RAIDLevel  );
            // The drawer indicator is refreshed only when a selected drive is in a drawer;
            // otherwise it keeps its old value and setSummaryEnabled hides it.
            if ( m_SomeDriveFromDrawer ) {
            	setDLPTLPLabel( m_DrawerLossBooleanLabel, m_VolumeCandidate.getDrawerLossProtection(), m_RAIDLevel  );            	
            }
            
            setSummaryEnabled( true );
        }
        else
        {
            m_VolumeCapacityString = DisplayCapacity.format( 0.0, true ).toString();
            args[0] = new Integer( m_RAIDLevel.getValue() );
            args[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText( MessageFormat.format( Resource.getString( "RAID_CAPACITY_STRING" ), args ) );

            args[0] = new Integer( 0 );
            m_NumberOfDrivesLabel.setText( MessageFormat.format( Resource.getString( "DRIVE_COUNT_STRING" ), args ) );

            setDLPTLPLabel( m_TrayLossBooleanLabel, false, m_RAIDLevel  );
            setDLPTLPLabel( m_DrawerLossBooleanLabel, false, m_RAIDLevel  );

            setSummaryEnabled( false );
        }
        fireListSelectionEvent();
    }

    /**
     * Returns true at the first drive whose drawer location is not -1; an empty array, or drives
     * all at -1, give false.
     */
    private boolean anyDriveFromDrawer( DriveInfo[] theDrives )
    {
		int drawerNum = -1;
		boolean drawerNumFound = false;
		for ( DriveInfo driveInfo : theDrives ) {
           drawerNum = driveInfo.getDrawerLocation();
           
           if ( drawerNum != -1) {
        	   drawerNumFound = true;
        	   break;
           }
		}
      	return drawerNumFound;
    }
    
    /**
     * Set the tray and drawer loss labels with data fetched from the volume 
     * candidate object.  
     * 
     * @param label the tray or drawer loss label to update
     * @param valueObtained value from the tray/drawer loss attribute from the volume candidate
     * @param selectedRaidLevel so we can adjust the "no" string for RAID zero if appropriate
     */
	private void setDLPTLPLabel( JLabel label, boolean valueObtained, RAIDLevel selectedRaidLevel  ) {
    	if ( valueObtained ) {
            label.setText( Resource.getString( "YES_TEXT_STRING" ));    
            label.setIcon( Resource.getIcon( "YES_ICON" )); 
    	} else{
    		// RAID 0 gets its own "no" text; every other level uses the common one.
    		if (selectedRaidLevel.getValue() == 0 ) {
                label.setText( Resource.getString( "NO_STRING_RAID_0" )); // No data protection on RAID 0    			
    		}
    		else {
                label.setText( Resource.getString( "NO_TEXT_STRING" ));    			
    		}
    		
            label.setIcon( Resource.getIcon( "NO_ICON" ));
    	      
    	}
	}

    /**
     * Horizontal glue after the component keeps it at the left edge of the vertical BoxLayout
     * panels it goes into.
     */
    private JPanel createLeftAdjustPanel( Component aComp )
    {
        JPanel panel = new JPanel();
        panel.setOpaque( false );
        panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
        panel.add( aComp );
        panel.add( Box.createHorizontalGlue() );
        return panel;
    }

    /**
     * Enables Calculate from the level and the selected row count alone: at least 1 for RAID 0, 2
     * for RAID 1, 3 for RAID 3 and 5, 5 for RAID 6, and never for 1000. Unlike tableChanged it
     * does not check for partial pairs, so two or more rows are enough for RAID 1 here.
     * setRAIDLevel also calls it when leaving RAID 1.
     */
    public void raidValueChanged( RAIDLevel aRAIDLevel )
    {
        m_CalculateButton.setEnabled( false );
        if( aRAIDLevel.getValue() == 1000 )
        {
            m_CalculateButton.setEnabled(false);
        }
        else if( ( aRAIDLevel.getValue() == 0 && m_SelectedTableModel.getRowCount() >= 1 ) ||
            ( aRAIDLevel.getValue() == 1 && m_SelectedTableModel.getRowCount() >= 2 ) ||
            ( ( aRAIDLevel.getValue() == 3 || aRAIDLevel.getValue() == 5 ) && m_SelectedTableModel.getRowCount() >= 3 ) ||
            ( aRAIDLevel.getValue() == 6 && m_SelectedTableModel.getRowCount() >= 5 ) )
        {
            m_CalculateButton.setEnabled( true );
        }
    }

    /**
     * Applies a level to the selected table. Entering RAID 1 re-sorts the unselected table;
     * leaving RAID 1 re-adds the selected drives with pairing off and re-decides Calculate.
     * m_RAIDLevel is assigned before the labels, the candidate reset and the synthetic
     * valueChanged call, because those read it; valueChanged needs the new level for its
     * one-or-two-row RAID 1 rule.
     */
    private void setRAIDLevel( RAIDLevel aRAIDLevel )
    {
        DriveInfo[] drives;
        Object[] args = new Object[2];

        if( aRAIDLevel.getValue() == 1 )
        {
            if( m_RAIDLevel.getValue() != 1 )
            {
                m_UnselectedDrivesTable.performSort();
            }
        }
        else if( m_RAIDLevel.getValue() == 1 )
        {
            // The drives are pulled out and added back so the rows are rebuilt with pairing off.
            drives = m_SelectedTableModel.getDrives();
            m_SelectedTableModel.clear();
            if( drives != null && drives.length > 0 )
            {
                m_SelectedTableModel.enablePairing( false );
                m_SelectedTableModel.addRows( drives );
            }
            raidValueChanged( aRAIDLevel );
        }

        m_RAIDLevel = aRAIDLevel;
        args[0] = new Integer( m_RAIDLevel.getValue() );
		args[1] = m_VolumeCapacityString;

        if( m_RAIDLevel.getValue() == 1 )
        {
            m_SelectedDrivesLabel.setText( Resource.getString( "VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1" ) );
            // Row height is derived from the unselected table each time, so switching levels back
            // and forth never compounds it.
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight() * 2);
            m_SelectedDrivesTable.setShowHorizontalLines(true);
            m_SelectedTableModel.enablePairing( true );
        }
        else
        {
            m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight());
            m_SelectedDrivesTable.setShowHorizontalLines(true);
            m_SelectedTableModel.enablePairing( false );
        }
        // Widths, column removal and header renderers are redone after the pairing change; the
        // count checks inside make the first two do nothing once the columns are already trimmed.
        adjustTableColumnWidths(m_SelectedDrivesTable);
        removeColumns(m_SelectedDrivesTable);
	    MultiLineTableHeaderRenderer renderer = new MultiLineTableHeaderRenderer();
	    for (int i = 0; i < m_SelectedDrivesTable.getColumnCount(); i++) {
	    	m_SelectedDrivesTable.getColumn(m_SelectedDrivesTable.getColumnName(i)).setHeaderRenderer(renderer);
	    }
        m_RAIDCapacityLabel.setText( MessageFormat.format( Resource.getString( "RAID_CAPACITY_STRING" ), args ) );
        // Any level change drops the computed candidate; the synthetic event then re-decides Add
        // and Remove under the new level, and the data-changed event redraws rows with the new
        // pairing.
        updateVolumeCandidate( null );
        valueChanged( new ListSelectionEvent( this, 0, 0, false ) );
        m_SelectedTableModel.fireTableDataChanged();
    }

    /**
     * Sends one event, with this panel as source, to each listener in the order they were added.
     */
    private void fireListSelectionEvent()
    {
        if( m_ModifyingModel )
        {
            return;
        }
        ListSelectionEvent event = new ListSelectionEvent( this, 0, 0, false );
        for( int lcv = 0; lcv < m_SelectionListeners.size(); lcv++ )
        {
            ((ListSelectionListener)m_SelectionListeners.elementAt( lcv )).valueChanged( event );
        }
    }

    /**
     * Enables or greys the summary labels; the drawer pair is shown only when enabled and some
     * selected drive is in a drawer.
     */
    private void setSummaryEnabled( boolean aSetting )
    {
        m_RAIDCapacityLabel.setEnabled( aSetting );
        m_NumberOfDrivesLabel.setEnabled( aSetting );
        m_TrayLossLabel.setEnabled( aSetting );
        m_TrayLossBooleanLabel.setEnabled( aSetting );

        showDrawerLossProtection(aSetting);

    }
    
    /**
     * false always hides the drawer labels; true shows them only when m_SomeDriveFromDrawer is
     * set.
     */
    private void showDrawerLossProtection(boolean aSetting) {
		if (aSetting) {
			aSetting = m_SomeDriveFromDrawer;
		}
		m_DrawerLossLabel.setVisible( aSetting );
		m_DrawerLossBooleanLabel.setVisible( aSetting );
	}
    
    /**
     * Runs the candidate query through BackgroundTaskAdapter: performOp calls the facade, and
     * success either reports that no candidate fits or stores the first candidate, then reports
     * validity to the wizard. The drive array must not be empty, because the constructor reads its
     * first entry for the media type.
     */
    protected class GetVolumeCandidateTask extends BackgroundTaskAdapter
    {
        VolumeCandidateInfo[] m_Candidates;
        DriveInfo[] m_Drives;
        DriveMediaType m_driveMediaType;
        GetVolumeCandidateTask( Window aParent, DriveInfo[] drives )
        {
            // m_Facade is the outer panel's field.
            super( aParent, m_Facade );
            m_Drives = drives;
            m_driveMediaType = m_Drives[0].getDriveMediaType();      
            if ( getRAIDLevel().getValue() == 1 ){
                // Order the drives as all even positions first, then all odd positions
                m_Drives = new DriveInfo[drives.length];
                // Example: selected a, b, c, d, e, f are sent as a, c, e, b, d, f, so the drives
                // at positions 0 and 1, 2 and 3, 4 and 5 land at the same offset in each half.
                int driveIndex=0;
                for( int lcv = 0; lcv < drives.length; lcv+=2 )
                {
                	m_Drives[driveIndex++] = drives[lcv];
                } 
                for( int lcv = 1; lcv < drives.length; lcv+=2 )
                {
                	m_Drives[driveIndex++] = drives[lcv];
                }               
            }    
        }

        /**
         * When the password prompt is cancelled, a window-closing event is sent to the parent
         * window.
         */
        public void passwordCancel()
        {
            m_Parent.dispatchEvent( new WindowEvent( m_Parent, WindowEvent.WINDOW_CLOSING) );
        }

        public void performOp() throws ManagementOperationFailedException
        {
            // Uses the RAID level current when the task runs, the security type from the last
            // updateDriveList, the first drive's media type and whether all drives are protection
            // capable.
            m_Candidates = m_Facade.getVolumeCandidatesBySelectedDrives( m_Drives, getRAIDLevel(), false, m_CandidateSecurityType, m_driveMediaType, VolumeUtils.areAllDrivesProtectionCapable(m_Drives));
        }

        public void success()
        {
            // An empty result leaves the stored candidate unchanged and only shows a notice.
            if( m_Candidates.length == 0 )
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"),
                        Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"),
                        4,
                        DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog( m_Parent, true );
            }
            else
            {				
				// Only the first of the returned candidates is used.
				updateVolumeCandidate(m_Candidates[0]);
            }
            
            fireValidityChanged(isDataValid());
        }

    }
    /**
     * Aligns by model column, so the alignment stays right after removeColumns shifts view
     * positions: model column 8 centred, 4, 5 and 7 left, every other column right. One renderer
     * instance serves all cells, so each call sets the alignment again.
     */
    public class ManualDriveCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent( JTable table,
                                                        Object value,
                                                        boolean isSelected,
                                                        boolean hasFocus,
                                                        int row,
                                                        int column )
        {
        	int realColumn = table.convertColumnIndexToModel(column);
        	if (realColumn == 8) {
				setHorizontalAlignment( CENTER );        		
        	}
        	else if (realColumn == 4 || 
        			 realColumn == 5 ||
        			 realColumn == 7) {
  				setHorizontalAlignment( LEFT );        		
        	}
        	else {
        		setHorizontalAlignment( RIGHT );
        	}
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }


}
