/*
 * Builds a two-table editor for choosing drives for a new volume by hand. The left table lists
 * assignable drives, the right table holds the chosen ones, and Add and Remove move highlighted
 * rows between the two table models. RAID level changes arrive from the embedded
 * RAIDSelectionPanel through raidLevelChanged, which may ask for confirmation before setRAIDLevel
 * applies the level and switches the chosen table into paired rows for RAID 1. Any change to the
 * chosen drives or to the level clears the current volume candidate. Calculate asks the facade in
 * a background task for candidates, shows the first one in the summary labels, and notifies
 * registered ListSelectionListeners, while a custom focus policy routes Tab through the tables and
 * buttons.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.RAIDLevel;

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
import java.util.Vector;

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
 * Acts as the listener for its own buttons, both tables' selection models, both table models and
 * the RAID selection panel. Each path that changes the chosen drives or the level ends in
 * updateVolumeCandidate, which refreshes the summary and notifies outside listeners.
 */
public class ManualDriveSelectionPanel
	extends JPanel
	implements
	        ActionListener,
	        ListSelectionListener,
	        TableModelListener,
	        RAIDLevelChangeListener
{
	/**
	 * Preferred scroll viewport size, in pixels, given to each of the two drive tables.
	 */
	private final static int PREFERRED_TABLE_VIEWPORT_HEIGHT	    = 150;
	private final static int PREFERRED_TABLE_VIEWPORT_WIDTH	        = 260;
	/**
	 * Maximum width in pixels that adjustColumnWidth applies to columns 0 and 1 of both tables.
	 */
	private final static int MIN_COL_WIDTH						    = 30;
	
	// 
	// Variable declarations
	//
	
	protected VolumeCandidateInfo				m_VolumeCandidate;
	
	/**
	 * Owner for the modal message dialogs and background tasks. It is also the focus cycle root
	 * when this panel is not one itself, and the window closed when a password prompt is
	 * cancelled.
	 */
	Window								m_Parent;
	
	private StorageArrayFacade					m_Facade;
	private StorageArrayInfo					m_StorageArrayInfo;
	
	//
	// User interface components
	//
	private RAIDLevel							m_RAIDLevel				= new RAIDLevel(5);
	
	private JButton								m_AddButton;
	private JButton								m_RemoveButton;
	private JButton								m_CalculateButton;
	
	SortEnabledJTable							m_UnselectedDrivesTable;
	SortEnabledJTable							m_SelectedDrivesTable;
	
	private JLabel								m_RAIDCapacityLabel		= new JLabel();
	private JLabel								m_NumberOfDrivesLabel	= new JLabel();
	private JLabel								m_TrayLossLabel			= new JLabel();
	/**
	 * Starts with the no-protection text and icon; updateVolumeCandidate replaces both each time
	 * it runs.
	 */
	private JLabel								m_TrayLossBooleanLabel	= new JLabel(Resource
																					.getString("NO_TRAY_LOSS_PROTECTION_STRING"),
																					Resource
																					        .getIcon("NO_TRAY_LOSS_PROTECTION_ICON"),
																					JLabel.LEFT);
	private JLabel								m_UnselectedDrivesLabel;
	private JLabel 								m_SelectedDrivesLabel;

    /**
     * Last formatted capacity, reused by setRAIDLevel when it rewrites the capacity label with a
     * new level.
     */
    private String m_VolumeCapacityString;

    /**
     * While true, fireListSelectionEvent returns without notifying anyone; it starts false.
     */
    private boolean                             m_ModifyingModel    = false;

    /**
     * Outside listeners notified by fireListSelectionEvent; addListSelectionListener keeps out
     * duplicates.
     */
    private Vector								m_SelectionListeners	= new Vector(1);
    
    /**
     * Result of the latest filtering in updateDriveList; the unselected model is first built from
     * this array.
     */
    private DriveInfo[] m_AvailableDrives;
    /**
     * Drives move between these two models: the first backs the left table, the second the chosen
     * drives on the right.
     */
    ManualDriveSelectionTableModel m_UnselectedTableModel;
    ManualDriveSelectionTableModel m_SelectedTableModel;
    private RAIDSelectionPanel m_RaidSelectionPanel;
    private RAIDLevel[] m_SupportedRaidLevels;
    /**
     * Physical drive type passed to updateDriveList; a value of 0 keeps drives of every type.
     */
    private int m_DriveType;
    /**
     * Set by overrideDefaultRAIDLevel; once true, each later updateDriveList pushes
     * m_OverrideRAIDLevel into the RAID selection panel.
     */
    private boolean m_OverrideDefaultRAIDLevel = false;
    private RAIDLevel m_OverrideRAIDLevel = null;

    /**
     * True while the RAID 1 confirmation dialog is open.
     */
    private boolean m_MessageBoxShowing = false;
    
    /**
     * The focus policy that is wrapped and the container it was taken from; both are chosen at the
     * end of the constructor.
     */
    FocusTraversalPolicy               m_CardFocusTraversal;
    Container                          m_FocusCycleRoot;

	//
	// Constructor function
	//
	public ManualDriveSelectionPanel(final Window parent, final StorageArrayFacade facade,
	        RAIDLevel[] supportedRAIDLevels, int driveType)
	{
		m_Parent = parent;
		m_Facade = facade;
		m_SupportedRaidLevels = supportedRAIDLevels;
		m_DriveType = driveType;
		System.out.println("drive type in formerrrrrrrrrrrrrrrrr"+m_DriveType);
		
		// Snapshot of the array, later passed to the facade by GetVolumeCandidateTask;
		// updateDriveList refreshes it.
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

        Component genericGlue = Box.createGlue();

		JPanel unselectedPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
        GridBagLayout buttonLayout = new GridBagLayout();

		JPanel selectedPanel = new JPanel();
		// Sort keys for the unselected table: columns 0 and 1, each with order flag true.
		int[] cols = new int[2];
		boolean[] orders = new boolean[] { true , true};
        
        // Runs before either table model exists, so it only fills m_AvailableDrives. Its
        // model-refresh branch is skipped because m_UnselectedTableModel is still null, and the
        // override branch is skipped because the override flag starts false.
        updateDriveList(m_DriveType);	

		// The default level is set before this panel registers as a listener, so any event fired
		// by setDefaultRaidLevel does not reach raidLevelChanged here.
		m_RaidSelectionPanel = new RAIDSelectionPanel(m_SupportedRaidLevels,2,m_DriveType);
		m_RaidSelectionPanel.setDefaultRaidLevel(m_StorageArrayInfo);

		m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
		
		// The left model is seeded with the filtered drives, and the right model starts empty.
		m_UnselectedTableModel = new ManualDriveSelectionTableModel(m_AvailableDrives, false);
		m_SelectedTableModel = new ManualDriveSelectionTableModel(false);
        
        // Both models report to tableChanged. Changes to the unselected model only resize columns,
        // while changes to the selected model also reset the candidate and the Calculate button.
        m_UnselectedTableModel.addTableModelListener(this);
        m_SelectedTableModel.addTableModelListener(this);
		
        //
		// JPanel: this
		//
		this.setLayout(layout);
        
        //
		// JPanel: unselected
		//
        unselectedPanel.setLayout(new BoxLayout(unselectedPanel, BoxLayout.Y_AXIS));
        m_UnselectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES"));
        m_UnselectedDrivesLabel.setDisplayedMnemonic( Resource.getChar( "VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC") );
        unselectedPanel.add(createLeftAdjustPanel(m_UnselectedDrivesLabel));
        m_UnselectedDrivesTable = new SortEnabledJTable(m_UnselectedTableModel);
        cols[0] = 0;
        cols[1] = 1;
        m_UnselectedDrivesTable.setSortColumns(cols, orders);
        m_UnselectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_UnselectedDrivesTable.setShowHorizontalLines(true);
        m_UnselectedDrivesTable.setShowVerticalLines(false);
        // Row selection stays off until the table's focus listener turns it on, so no rows are
        // highlighted before a table first gets focus.
        m_UnselectedDrivesTable.setRowSelectionAllowed(false);
        // Selection events from both tables go to valueChanged, which enables or disables Add and
        // Remove.
        m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        m_UnselectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT));
        // String cells are right-aligned, except column 4, which is centred by
        // ManualDriveCellRenderer.
        m_UnselectedDrivesTable.setDefaultRenderer(String.class, new ManualDriveCellRenderer());
        m_UnselectedDrivesLabel.setLabelFor(m_UnselectedDrivesTable);
		JScrollPane scrollPane = new JScrollPane(m_UnselectedDrivesTable);
		scrollPane.getViewport().setBackground(UIManager.getColor("window"));
		unselectedPanel.add(scrollPane);
		
        //
		// JPanel: buttonPanel
		//
		buttonPanel.setLayout(buttonLayout);

        // The button column is glue, then Add and Remove, each on its own full-width row with
        // 6-pixel insets, then glue again.
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;

        buttonConstraints.fill = GridBagConstraints.VERTICAL;
        buttonLayout.setConstraints(genericGlue, buttonConstraints);
        buttonPanel.add(genericGlue);
        m_AddButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_ADD"));
        m_AddButton.setMnemonic( Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC") );
        // Add and Remove start disabled; only valueChanged enables them.
        m_AddButton.setEnabled(false);
        m_AddButton.addActionListener(this);
        m_RemoveButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_REMOVE"));
        m_RemoveButton.setMnemonic( Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC") );
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);
        buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
        buttonConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        
        buttonPanel.add(m_AddButton, buttonConstraints);
        buttonPanel.add(m_RemoveButton, buttonConstraints);
        
        buttonConstraints.fill = GridBagConstraints.VERTICAL;
        genericGlue = Box.createGlue();
        buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        buttonConstraints.gridheight = GridBagConstraints.REMAINDER;
        buttonConstraints.insets = new Insets(0,0,0,0);
		buttonPanel.add(genericGlue);
		
		//
		// JPanel: selected
		//
        selectedPanel.setLayout(new BoxLayout(selectedPanel, BoxLayout.Y_AXIS));
        m_SelectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
        m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC"));
        selectedPanel.add(createLeftAdjustPanel(m_SelectedDrivesLabel));
        m_SelectedDrivesTable = new SortEnabledJTable( m_SelectedTableModel );
        m_SelectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_SelectedDrivesTable.setShowHorizontalLines(true);
        m_SelectedDrivesTable.setShowVerticalLines(false);
        m_SelectedDrivesTable.setRowSelectionAllowed(false);
        m_SelectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        // Cells of the Pair type, used by the selected model for RAID 1 pairs, get their own
        // renderer.
        m_SelectedDrivesTable.setDefaultRenderer( ManualDriveSelectionTableModel.Pair.class, new PairTableCellRenderer());
        m_SelectedDrivesTable.setDefaultRenderer(String.class, new ManualDriveCellRenderer());
       
        m_SelectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT));
        m_SelectedDrivesLabel.setLabelFor(m_SelectedDrivesTable);
        
        // When the left table gains focus, row selection is turned on and row 0 is highlighted if
        // nothing is highlighted and rows exist. The right table's selection is then cleared, so
        // only one table has highlighted rows and valueChanged can enable only the matching
        // button.
        m_UnselectedDrivesTable.addFocusListener(new FocusAdapter(){
            public void focusGained(final FocusEvent e)
            {
                m_UnselectedDrivesTable.setRowSelectionAllowed(true);          
                if( ( m_UnselectedDrivesTable.getSelectedRowCount() == 0) && (m_UnselectedTableModel.getRowCount() > 0))
                {
                    m_UnselectedDrivesTable.setRowSelectionInterval(0,0);
                    m_SelectedDrivesTable.getSelectionModel().clearSelection();
                }
                else if (m_UnselectedDrivesTable.getSelectedRowCount() > 0)
                {
                    m_SelectedDrivesTable.getSelectionModel().clearSelection();
                }
            }
        });
        
        // Mirror of the left table's listener: focusing the chosen table highlights its first row
        // if needed and clears the left table's selection.
        m_SelectedDrivesTable.addFocusListener(new FocusAdapter()
        {
            public void focusGained(final FocusEvent e)
            {
                m_SelectedDrivesTable.setRowSelectionAllowed(true);
                if( ( m_SelectedDrivesTable.getSelectedRowCount() == 0) && (m_SelectedTableModel.getRowCount() > 0) )
                {
                    m_SelectedDrivesTable.setRowSelectionInterval(0,0);
                    m_UnselectedDrivesTable.getSelectionModel().clearSelection();
                }
                else if (m_SelectedDrivesTable.getSelectedRowCount() > 0)
                {
                    m_UnselectedDrivesTable.getSelectionModel().clearSelection();
                }
	   	    }
        });
        
        JScrollPane scrollPane2 = new JScrollPane(m_SelectedDrivesTable);
		scrollPane2.getViewport().setBackground(UIManager.getColor("window"));
		selectedPanel.add(scrollPane2);

        //
		// JPanel: summary
		//
        m_CalculateButton = new JButton( Resource.getString("VOLUME_CANDIDATE_PANEL_CALCULATE") );
        m_CalculateButton.setMnemonic( Resource.getChar("VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC") );
        m_CalculateButton.addActionListener( this );
        // reset the selected rows when button is focused
        m_CalculateButton.addFocusListener(new FocusAdapter()
        {
            public void focusGained(final FocusEvent e)
            {
                // Clearing both selections fires selection events, and valueChanged then disables
                // Add and Remove.
                clearSelectedRows();
            }
        });
        // Calculate starts disabled; tableChanged and raidValueChanged decide its state later.
        m_CalculateButton.setEnabled(false);
        m_TrayLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION"));
        
        JPanel trayLossPanel = new JPanel();
        trayLossPanel.setLayout(new BoxLayout(trayLossPanel, BoxLayout.X_AXIS));
        trayLossPanel.add(m_TrayLossLabel);
        trayLossPanel.add(Box.createHorizontalStrut(3)); 
        trayLossPanel.add(m_TrayLossBooleanLabel);
        
        //
		// Layout components
		//
		GridBagConstraints gbc = new GridBagConstraints();

		// RAID Level Selection

		gbc.gridx = 0;
		// Row 0 holds the RAID selection panel across the full width, with a 12-pixel gap below
		// it.
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
    	gbc.weighty = 0;
    	gbc.insets = new java.awt.Insets(0, 0, 12, 0);
		gbc.fill = GridBagConstraints.BOTH;
		add(m_RaidSelectionPanel, gbc);

		// unselected left side drive panel
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// Row 1 holds the unselected panel in columns 0 to 2, the button panel in column 3 with no
		// horizontal weight, and the selected panel in columns 4 to 6. The two tables have equal
		// weights, so they share any extra space evenly.
		gbc.gridy = 1;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
    	gbc.weighty = 1.0;
    	gbc.fill = GridBagConstraints.BOTH;
		layout.setConstraints(unselectedPanel, gbc);
		add(unselectedPanel);
		
		// button panel
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
    	gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		layout.setConstraints(buttonPanel, gbc);
		add(buttonPanel);
		
		// selected right side drive panel
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
    	gbc.weighty = 1.0;
		layout.setConstraints(selectedPanel, gbc);
		add(selectedPanel);
		
		// Summary panel
		gbc = new GridBagConstraints();
		// gridy is left RELATIVE, so each summary component placed at gridx 4 stacks below the
		// previous one under the selected table. The Calculate button is indented 72 pixels, and
		// the tray-loss row takes the remaining rows.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 4;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(6, 72, 0, 0);
		this.add(m_CalculateButton, gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(6, 0, 0, 0);
		add(m_RAIDCapacityLabel, gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(3, 0, 0, 0);
		add(m_NumberOfDrivesLabel, gbc);
		gbc.gridheight = GridBagConstraints.REMAINDER;
		add(trayLossPanel, gbc);
		
		//TraversalPolicy
        m_CardFocusTraversal = getFocusTraversalPolicy();
        // If this panel is its own focus cycle root, its policy is wrapped. Otherwise the parent
        // window's policy is wrapped and the wrapper is installed on the parent. Nothing is
        // installed when there is no policy to wrap.
        if(this.isFocusCycleRoot())
        {
            m_CardFocusTraversal = getFocusTraversalPolicy();
            m_FocusCycleRoot = this;
        }
        else
        {
            m_CardFocusTraversal = m_Parent.getFocusTraversalPolicy();        
            m_FocusCycleRoot = m_Parent;
        }
        if(m_CardFocusTraversal != null)
            m_FocusCycleRoot.setFocusTraversalPolicy(setTraversalOrder(m_FocusCycleRoot ,m_CardFocusTraversal));
	}

    /**
     * Only builds the wrapping policy; the caller installs it on the cycle root.
     */
    private FocusTraversalPolicy setTraversalOrder(Container focusCycleRoot,FocusTraversalPolicy swingFocus)
    {   
        
        return( new CardTraversalPolicy( focusCycleRoot ,swingFocus) );
        
    }

    
    /**
     * A level value of 1000 disables Calculate outright. Any other value goes to
     * enableDisableCalculateButton with the given level, which can differ from m_RAIDLevel when
     * this runs before setRAIDLevel has applied the new level.
     */
    public void raidValueChanged(final RAIDLevel raidLevel)
    {       
        if(raidLevel.getValue() == 1000)
            m_CalculateButton.setEnabled(false);
        else
            enableDisableCalculateButton(raidLevel);
    }
    
	/**
	 * Re-evaluates Calculate for the new level, then applies the level directly or through a
	 * confirmation dialog. It also refreshes the minimum-drive text when drives are chosen.
	 */
	public void raidLevelChanged(final RAIDLevelChangedEvent event)
	{
        final RAIDLevel newRAIDLevel = event.getRAIDLevel();
		
		raidValueChanged(newRAIDLevel);
		
		// The dialog appears only when moving to RAID 1 from another level with an odd number of
		// chosen drives. For example, 3 drives while at level 5 shows it, but 4 drives applies
		// RAID 1 at once. While a dialog is open, further changes skip it and go straight to
		// setRAIDLevel.
		if( ( (getNumberOfSelectedDrives()) % 2 != 0) && (m_RAIDLevel.getValue() != newRAIDLevel.getValue()) && 
		    (newRAIDLevel.getValue () == 1) && !m_MessageBoxShowing)
		{
            MessagePanel messagePanel= new MessagePanel( Resource.getString( "CHANGE_TO_RAID_ONE" ),
                    Resource.getString( "CHANGE_TO_RAID_ONE_MESSAGE" ), 2, 3, false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            m_MessageBoxShowing = true;
            messagePanel.addDialogPanelListener( new DialogPanelListener()
            {
                public void panelClosed(final DialogPanelEvent event)
                {
                DialogPanel source = (DialogPanel)event.getSource();
                m_MessageBoxShowing = false;
                
                // OK applies the new level. Any other response puts the RAID panel back to the
                // still-current m_RAIDLevel.
                if( source.getResponse().equals( DialogPanel.OK_LABEL ) )
                    setRAIDLevel(newRAIDLevel);
                else
                    m_RaidSelectionPanel.setRaidLevel(m_RAIDLevel);
                }
            });
            
            messagePanel.setVisible( true );
            messagePanel.showDialog( m_Parent, true );
		}
		else
		    setRAIDLevel(newRAIDLevel);
        // Uses the physical type of the first chosen drive and the event's level; this is skipped
        // when nothing is chosen.
        if(m_SelectedTableModel.getRowCount() > 0)
        {
              int driveType = m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue();
              m_RaidSelectionPanel.setMinimumDrivesDisplayText(event.getRAIDLevel().getValue(),driveType);         
        }
    }
	
    /**
     * Returns early when this override is already stored and is already the current level.
     * Otherwise it stores the override and rebuilds the drive list, which clears the chosen drives
     * and pushes the override level into the RAID panel.
     */
    public void overrideDefaultRAIDLevel(RAIDLevel raidLevel)
    {
        if(m_OverrideRAIDLevel != null &&
           raidLevel.getValue() == m_OverrideRAIDLevel.getValue() &&
           m_RAIDLevel.getValue() == raidLevel.getValue())
            return;
        m_OverrideDefaultRAIDLevel = true;
        m_OverrideRAIDLevel = raidLevel;
        updateDriveList(m_DriveType);
    }
    
	/**
	 * Vector.contains compares with equals, so an equal listener is never added twice.
	 */
	public void addListSelectionListener(final ListSelectionListener listener)
	{
		if (!m_SelectionListeners.contains(listener))
		    m_SelectionListeners.addElement(listener);
	}

	/**
	 * Receives events from both tables' selection models and synthetic events from setRAIDLevel;
	 * intermediate adjusting events are ignored. Add is enabled only when rows on the left are
	 * highlighted and all of them share a reference drive type, while Remove follows whether any
	 * chosen rows are highlighted.
	 */
	public void valueChanged(final ListSelectionEvent event)
	{
		if (event.getValueIsAdjusting())
			return;

        boolean isSameType = true;
        int type;
		// Enable the add button only when the selected drives are all of one drive type
		m_AddButton.setEnabled(false);
        if (m_UnselectedDrivesTable.getSelectedRowCount() > 0)
        {
            Object[] objs = m_UnselectedDrivesTable.getSelectedObjects();
            // The reference type is that of the first already-chosen drive, or of the first
            // highlighted drive when nothing is chosen yet. For example, if a chosen drive has
            // type A, highlighting one type-B drive keeps Add disabled.
            if(m_SelectedTableModel.getDriveCount() > 0)
                type =  m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue(); 
            else
                type = ((DriveInfo)objs[0]).getPhyDriveType().getValue();
            m_RaidSelectionPanel.setMinimumDrivesDisplayText(m_RAIDLevel.getValue(), type);
            for(int i=0; i<objs.length; i++)
            {
                if(((DriveInfo)objs[i]).getPhyDriveType().getValue() != type)
                {                    
                    isSameType = false;
                    break;
                }                
            }
            // RAID 1 allows adding only one or two drives at a time, so highlighting 3 rows keeps
            // Add disabled.
            if (m_RAIDLevel.getValue() == 1)
            {
                if( (m_UnselectedDrivesTable.getSelectedRowCount() == 1) || (m_UnselectedDrivesTable.getSelectedRowCount() == 2)) 
                {
                    m_AddButton.setEnabled(isSameType);
                }
            }
            else
            {	
                if (m_UnselectedDrivesTable.getSelectedRowCount() >= 1)
                {
                    m_AddButton.setEnabled(isSameType);
                }                
            }    
        }
        
		if (m_SelectedDrivesTable.getSelectedRowCount() > 0)
		{
			m_RemoveButton.setEnabled(true);
		}
		else
		{
			m_RemoveButton.setEnabled(false);
		}	
	}
    
    /**
     * For either model, the first two columns are capped when the event's first row is 0 or equals
     * TableModelEvent.ALL_COLUMNS (-1). Only changes to the chosen model go further.
     */
    public void tableChanged(TableModelEvent e)
    {
        ManualDriveSelectionTableModel source = (ManualDriveSelectionTableModel)e.getSource();
        int row = e.getFirstRow();
        if(row == TableModelEvent.ALL_COLUMNS ||
            row == 0)
            adjustColumnWidth();
        if(source == m_UnselectedTableModel)
            return;
        
        // Any change to the chosen drives invalidates the previous calculation.
        updateVolumeCandidate(null);
        if(source.getRowCount() > 0)
        {
            if(m_RAIDLevel.getValue() == 1000)
                m_CalculateButton.setEnabled(false);
            else
                enableDisableCalculateButton(m_RAIDLevel);
        }
        else
            m_CalculateButton.setEnabled(false);
    }
    
    /**
     * Row thresholds per level: RAID 0 needs at least 1 chosen drive, RAID 3 and RAID 5 at least
     * 3, and RAID 6 at least 5. RAID 1 needs no partial pair. For example, RAID 5 with 2 drives
     * disables Calculate, and 3 drives enables it.
     */
    public void enableDisableCalculateButton(RAIDLevel level)
    {
        if(((level.getValue() == 1) && !m_SelectedTableModel.hasPartialPair()) ||
            (level.getValue() == 0) && (m_SelectedTableModel.getRowCount() >= 1) ||
            (level.getValue() == 3) && (m_SelectedTableModel.getRowCount() >= 3) ||
            (level.getValue() == 5) && (m_SelectedTableModel.getRowCount() >= 3) ||
            (level.getValue() == 6) && (m_SelectedTableModel.getRowCount() >= 5))  
        {
            // Even when the threshold is met, a partial pair in the chosen model keeps Calculate
            // disabled.
            m_CalculateButton.setEnabled(!m_SelectedTableModel.hasPartialPair());
        }
        else
            m_CalculateButton.setEnabled(false);   
    }

	/**
	 * Vector.removeElement drops the first equal entry and does nothing if there is none.
	 */
	public void removeListSelectionListener(final ListSelectionListener listener)
	{
		m_SelectionListeners.removeElement(listener);
	}

    /**
     * Sets the initial focus on the RAID level selection panel.
     */
    public void setInitialFocus()
    {
        m_RaidSelectionPanel.setInitialFocus();
    }

	/**
	 * Add and Remove move the highlighted drive objects between the two models, and Calculate
	 * starts the candidate lookup. Each model change then arrives at tableChanged.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		boolean isAcceptable = true;
		
		// Add the drive from the left-side to the right-side.
		if (e.getSource() == m_AddButton)
		{
            Object[] drives = null;

            drives = m_UnselectedDrivesTable.getSelectedObjects();
            // The drives leave the left model before they join the right one; the right-side
            // change resets the candidate through tableChanged.
            m_UnselectedTableModel.removeRowObjects(drives);
            m_SelectedTableModel.addRows(drives);            

		}
		// Remove drive from the right side
		else if (e.getSource() == m_RemoveButton)
		{
            Object[] drives = null;

            drives = m_SelectedDrivesTable.getSelectedObjects();
            m_SelectedTableModel.removeRowObjects(drives);
            m_UnselectedTableModel.addRows(drives);
            // Re-sorts the left table so that returned drives follow its sort keys.
            m_UnselectedDrivesTable.performSort();
        }
		// Calculate
		else if (e.getSource() == m_CalculateButton)
		{
			final DriveInfo[] drives = m_SelectedTableModel.getDrives();
            
            // A single chosen drive is never range-checked, so isAcceptable stays true for it.
            if(drives.length > 1)
            {
                isAcceptable = SamUtilities.checkDriveAcceptableRange(drives);
            }
			
			if( !isAcceptable )
			{
				final MessagePanel messagePanel = new MessagePanel( 
                    Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"),
					Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"),
					3,
					3,
					false);

                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                // Closing the warning with any response starts the task. The drives are read again
                // at that moment.
                messagePanel.addDialogPanelListener( new DialogPanelListener()
                {
                    public void panelClosed(final DialogPanelEvent event)
                    {
                        new GetVolumeCandidateTask(m_Parent, m_SelectedTableModel.getDrives()).start();
                    }
                });
                messagePanel.setVisible( true );
                messagePanel.showDialog( m_Parent, true );
			}
			else
				new GetVolumeCandidateTask(m_Parent, m_SelectedTableModel.getDrives()).start();
			
		}
		
	}

	/**
	 * Null until a calculation succeeds, and null again after any change to the level or to the
	 * chosen drives.
	 */
	VolumeCandidateInfo getVolumeCandidateInfo()
	{
		return m_VolumeCandidate;
	}

    /**
     * Only changes the RAID selection panel; m_RAIDLevel is not assigned here.
     */
    void setNewRaidLevel(RAIDLevel raidLevel)
    {
        m_RaidSelectionPanel.setRaidLevel(raidLevel);
    }
    
    RAIDLevel getRAIDLevel()
    {
        return m_RAIDLevel;
    }

    /**
     * The level is derived from the given drives and forced on the RAID panel even for null or
     * empty input. Only non-empty input then replaces the chosen drives and removes each one from
     * the left model by its row.
     */
    void setUserDefinedDrives(DriveInfo[] drives)
    {
        m_RAIDLevel = m_RaidSelectionPanel.getDefaultRaidLevel(m_Facade.getStorageArrayInfo(), drives);
        m_RaidSelectionPanel.setForceRaidLevel(m_RAIDLevel);
        if(drives == null || drives.length == 0)
            return;
        
        m_SelectedTableModel.clear();
        m_SelectedTableModel.addRows(drives);
        for(int i = 0; i < drives.length; i++)
        {
            int row = m_UnselectedTableModel.getRowForObject(drives[i]);
            m_UnselectedTableModel.removeRow(row);
        }
    }
    /**
     * Rebuilds the assignable drive list from a fresh array snapshot. Once the table models exist,
     * it also reloads the left table and empties the chosen one.
     */
    void updateDriveList(int type)
	{
        ArrayList assignableDrives = new ArrayList();
        ArrayList assignableTypeDrives = new ArrayList();
          
		// Get the available drives for this panel. And filter out the failed
		// ones
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();

		for (int i = 0; i < m_AvailableDrives.length; i++)
		{
			// A drive is kept only when its status is not removed, it reports itself available,
			// and its location has tray info.
			if ((m_AvailableDrives[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED) &&
			    (m_AvailableDrives[i].getAvailable()) && 
			    (m_AvailableDrives[i].getLocationInfo().getTrayInfo() != null))
			{
			    assignableDrives.add(m_AvailableDrives[i]);    
			}
		}
		
		m_AvailableDrives = new DriveInfo[assignableDrives.size()];
		assignableDrives.toArray(m_AvailableDrives);
		
        // Type 0 skips this second pass, so drives of every physical type stay in the list.
        if(type != 0)
        {
            for (int i = 0; i < m_AvailableDrives.length; i++)
            {
                if(m_AvailableDrives[i].getPhyDriveType().getValue() == type)
                    assignableTypeDrives.add(m_AvailableDrives[i]);
            }
            m_AvailableDrives = new DriveInfo[assignableTypeDrives.size()];
            assignableTypeDrives.toArray(m_AvailableDrives);
        }
        // Null only during construction, before the models are built.
        if (m_UnselectedTableModel != null)
        {
            m_UnselectedTableModel.setData(Arrays.asList(m_AvailableDrives));
            m_UnselectedDrivesTable.performSort();
            m_SelectedTableModel.clear();
        }
        
        // Applied after the chosen drives are cleared, so the override level starts from an empty
        // selection.
        if(m_OverrideDefaultRAIDLevel)
            setNewRaidLevel(m_OverrideRAIDLevel);
	}
    
    // to avoid focus at wrong location, reset selected rows
    protected void clearSelectedRows()
    {
        m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        m_SelectedDrivesTable.getSelectionModel().clearSelection();
    }

    /**
     * A non-null candidate fills the summary with its raw size, its drive count and its tray-loss
     * flag, and enables the summary. Null shows a capacity of 0 and a count of 0, then disables
     * the summary. Both paths then notify outside listeners.
     */
    protected void updateVolumeCandidate(VolumeCandidateInfo volumeCandidate)
    {
        m_VolumeCandidate = volumeCandidate;
        Object[] arguments = new Object[2];
        
        if(m_VolumeCandidate != null)
        {
    		// The capacity shown is the candidate's raw size, formatted by DisplayCapacity.
    		m_VolumeCapacityString = new DisplayCapacity().format(m_VolumeCandidate.getRawSize());
    		arguments[0] = new Integer(m_RAIDLevel.getValue());
    		arguments[1] = m_VolumeCapacityString;
    		m_RAIDCapacityLabel.setText( MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), arguments) );
    
    		// The drive count comes from the candidate's own drive list, not from the chosen
    		// table.
    		arguments[0] = new Integer(m_VolumeCandidate.getDriveInfos().length);
    		m_NumberOfDrivesLabel.setText( MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), arguments) );
            
            if ( m_VolumeCandidate.getTrayLossProtection() )
            {
                m_TrayLossBooleanLabel.setText(Resource.getString("TRAY_LOSS_PROTECTION_STRING"));
                m_TrayLossBooleanLabel.setIcon( Resource.getIcon("TRAY_LOSS_PROTECTION_ICON") );
            }
            else
            {
                // RAID 0 gets its own no-protection text; other levels share the generic text.
                if (m_RAIDLevel.getValue() == 0)
                {
                    m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
                }
                else
                {
                    m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
                }
                
                m_TrayLossBooleanLabel.setIcon( Resource.getIcon("NO_TRAY_LOSS_PROTECTION_ICON") );
            }
            
            setSummaryEnabled(true);
        }
        else
        {
    	    m_VolumeCapacityString = new DisplayCapacity().format(0L);
            arguments[0] = new Integer(m_RAIDLevel.getValue());
            arguments[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText( MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), arguments) );
            
            arguments[0] = new Integer(0);
            m_NumberOfDrivesLabel.setText( MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), arguments) );
            
            if (m_RAIDLevel.getValue() == 0)
            {
                m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
            }
            else
            {
                m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));				
            }

            m_TrayLossBooleanLabel.setIcon( Resource.getIcon("NO_TRAY_LOSS_PROTECTION_ICON") );
            
            setSummaryEnabled(false);
        }
        fireListSelectionEvent();
    }
    
    private int getNumberOfSelectedDrives()
    {
        return m_SelectedTableModel.getRowCount();
    }
    
    /**
     * The horizontal glue after the component pushes it to the left edge of a vertical BoxLayout
     * column.
     */
    private JPanel createLeftAdjustPanel(final Component comp)
    {
        final JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
        panel.add( comp );
        panel.add( Box.createHorizontalGlue() );
        return panel;
    }
    
    /**
     * Moving to RAID 1 from another level re-sorts the left table. Moving away from RAID 1
     * rebuilds the chosen model without pairing and re-evaluates Calculate. After that, it stores
     * the level, updates the label, row height and pairing mode, resets the candidate, and re-runs
     * valueChanged.
     */
    private void setRAIDLevel(RAIDLevel newLevel)
    {
        Object[] arguments = new Object[2];
        if(newLevel.getValue() == 1)
        {
            if(m_RAIDLevel.getValue() != 1)
            {
                m_UnselectedDrivesTable.performSort();
            }
        }
        else if(m_RAIDLevel.getValue() == 1)
        {
                           
            // Clears the model and adds the same drives back with pairing off, so the former pairs
            // become single rows.
            final DriveInfo[] drives = m_SelectedTableModel.getDrives();
            m_SelectedTableModel.clear();
            if( (drives != null) && (drives.length > 0) )
            {
                m_SelectedTableModel.enablePairing(false);
                m_SelectedTableModel.addRows(drives);
            }
            raidValueChanged(newLevel);
        }

            
        
        // Assigned before updateVolumeCandidate runs below, so the reset summary shows the new
        // level.
        m_RAIDLevel = newLevel;
        arguments[0] = new String(""+m_RAIDLevel.getValue());
        arguments[1] = m_VolumeCapacityString;
        
        if ( m_RAIDLevel.getValue() == 1 )
        {
            m_SelectedDrivesLabel.setText( Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1") );
            // Paired RAID 1 rows are twice as tall as rows on the left, one line for each drive of
            // a pair.
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight() * 2);
            m_SelectedTableModel.enablePairing(true);
        }
        else
        {
            m_SelectedDrivesLabel.setText( Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES") );
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight());
            m_SelectedTableModel.enablePairing(false);
        }
        
        m_RAIDCapacityLabel.setText( MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), arguments) );
        updateVolumeCandidate(null);
        // A synthetic, non-adjusting event makes valueChanged re-check Add and Remove under the
        // new level's rules.
        valueChanged(new ListSelectionEvent(this,0,0,false));
    }
    
    private void fireListSelectionEvent()
    {
        if(m_ModifyingModel)
            return;

        final ListSelectionEvent listSelectionEvent = new ListSelectionEvent(this, 0, 0, false);
        
        // Listeners are called in the order they were registered, each with the same event.
        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ((ListSelectionListener) m_SelectionListeners.elementAt(i)).valueChanged(listSelectionEvent);
        }
    }
    
    private void setSummaryEnabled(boolean enabled)
    {
        m_RAIDCapacityLabel.setEnabled(enabled);
        m_NumberOfDrivesLabel.setEnabled(enabled);
        m_TrayLossLabel.setEnabled(enabled);
        m_TrayLossBooleanLabel.setEnabled(enabled);
    }
    /**
     * Adjust the table column for tables in this panel, so 
     * that the drive color panel a constant width. 
     *
     */
    private void adjustColumnWidth()
    {
        // The tables are still null in the constructor between registering the model listeners and
        // creating the tables.
        SortEnabledJTable first = this.m_UnselectedDrivesTable;
        SortEnabledJTable second = this.m_SelectedDrivesTable;
        if( (first == null) || (second == null))
                return;
        
        first.getColumnModel().getColumn(0).setMaxWidth(MIN_COL_WIDTH);
        first.getColumnModel().getColumn(1).setMaxWidth(MIN_COL_WIDTH);
        second.getColumnModel().getColumn(0).setMaxWidth(MIN_COL_WIDTH);
        second.getColumnModel().getColumn(1).setMaxWidth(MIN_COL_WIDTH);
    }

    /**
     * Centres column 4 and right-aligns every other column for String cells in both tables.
     */
    public class ManualDriveCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int col)
        {
            // The alignment is set on every call because one renderer component paints each cell
            // in turn.
            if (col == 4)
                setHorizontalAlignment(SwingConstants.CENTER);
            else
                setHorizontalAlignment(SwingConstants.RIGHT);

            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
    }
    //
	// Background calls
	//
	protected class GetVolumeCandidateTask
	extends BackgroundTaskAdapter
	{
		VolumeCandidateInfo[] m_Candidates;
		DriveInfo[] m_Drives;
		
		/**
		 * For RAID 1, chosen drives sit as consecutive pairs, so even indices go first and odd
		 * indices after. For example, d0,d1,d2,d3 becomes d0,d2,d1,d3. Other levels keep the table
		 * order.
		 */
		GetVolumeCandidateTask(final Window parent, final DriveInfo[] drives)
		{
			super(parent, m_Facade);
			m_Drives = drives;
			
			// For RAID 1, reorder so all first drives of the pairs come before the second drives
			if( getRAIDLevel().getValue() == 1 )
			{
			    int j = 0;
			    m_Drives = new DriveInfo[drives.length];
			    for(int i = 0; i < drives.length; i += 2)
			        m_Drives[j++] = drives[i];
                
                for(int i = 1; i < drives.length; i += 2)
                    m_Drives[j++] = drives[i];
			}   
		}

		/**
		 * Cancelling the password prompt closes the parent window by sending it a WINDOW_CLOSING
		 * event.
		 */
		public void passwordCancel()
		{
		    m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
		}
		
		/**
		 * Asks the facade for candidates for the reordered drives, using the current level and the
		 * stored array snapshot.
		 */
		public void performOp()
		throws ManagementOperationFailedException
		{
			m_Candidates = m_Facade.getVolumeCandidatesBySelectedDrives(m_Drives, getRAIDLevel(), m_StorageArrayInfo);
		}
		
		/**
		 * An empty result shows an informational dialog and leaves the summary unchanged.
		 * Otherwise the first candidate becomes the panel's candidate.
		 */
		public void success()
		{
			if(m_Candidates.length == 0)
			{
				final MessagePanel messagePanel = new MessagePanel( 
					Resource.getString( "NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"), 
					Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"),
					4,
					3,
					false);
				messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible( true );
                messagePanel.showDialog( m_Parent, true );
			}
			else
			    updateVolumeCandidate( m_Candidates[0] );
		}
	}

    /**
     * Wraps an existing policy and always queries it with the cycle root captured at construction,
     * ignoring the container Swing passes in. Only forward traversal is customised.
     */
    private class CardTraversalPolicy extends FocusTraversalPolicy
    {
        FocusTraversalPolicy original;
        Container            originalRoot;
        
         public CardTraversalPolicy(  Container focusCycleRoot, FocusTraversalPolicy swingFocusTraversalPolicy)
         {
             original = swingFocusTraversalPolicy;
             originalRoot = focusCycleRoot;
         }
         public  Component getDefaultComponent(Container aContainer)
         {
             return original.getDefaultComponent(originalRoot);
         }
         
         public  Component getFirstComponent(Container focusCycleRoot) 
          { 
              return original.getFirstComponent(originalRoot); 
          }
          
          public  Component getLastComponent(Container focusCycleRoot) 
          { 
             return original.getLastComponent(originalRoot);
          }
          
          
         public  Component getInitialComponent(Window window)
         {
                    return original.getInitialComponent(window);
         }    
         
        /**
         * Forward cycle: left table to Add, then to the chosen table if it has rows, otherwise
         * back to the left table. From the chosen table it goes to Remove, then to Calculate if it
         * is enabled, otherwise back to the left table. All other components use the wrapped
         * policy.
         */
        public  Component getComponentAfter(Container aContainer, Component aComponent)
        { 
            if(aComponent == m_UnselectedDrivesTable) 
                return m_AddButton;
            else if (aComponent == m_AddButton)
            {
                if(m_SelectedDrivesTable.getRowCount() > 0)
                    return m_SelectedDrivesTable;
                else
                    return m_UnselectedDrivesTable;
            }
            else if(aComponent == m_SelectedDrivesTable)
            {
                return m_RemoveButton;
            }
            else if(aComponent == m_RemoveButton)
            {
                if(m_CalculateButton.isEnabled())
                    return m_CalculateButton;
                else
                    return m_UnselectedDrivesTable;
            }
            else
                return original.getComponentAfter(originalRoot, aComponent); 
       }
                
                  
        /**
         * Backward traversal is fully delegated, so Shift+Tab follows the wrapped policy's order
         * rather than the custom forward cycle.
         */
        public  Component getComponentBefore(Container container, Component component) 
          { 
              return original.getComponentBefore(originalRoot, component);
          }  
                  
    }     
}
