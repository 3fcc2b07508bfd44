/*
 * Lets the user pick a RAID level and then either an automatically proposed volume candidate from
 * a table or a manual drive selection, and reports the current choice through getVolumeCandidate
 * and list-selection events sent to registered listeners. Clicking the automatic radio button
 * shows the table card, opens a busy window and starts a background query on the storage array
 * facade. The query hands its result back through done, which rebuilds the table model, syncs the
 * RAID level combo box and selects the first row, or switches to the manual view when no candidate
 * comes back. The m_ModifyingModel flag holds back outward events while the panel changes its own
 * models, so listeners get a single event once the change is complete. Callers set the drive type,
 * any pre-selected drives and any RAID level override before populateTables, which picks the
 * starting view and triggers the first load.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.RAIDLevelJComboBox;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.VolumeCandidate;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VolumeCandidatePanel extends JPanel implements ActionListener, ItemListener, ListSelectionListener, BackgroundTaskComplete
{
	/**
	 * Sentinel RAID level value -1, used only as the level argument of the automatic candidate
	 * query in actionPerformed.
	 */
	static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);
	/**
	 * Set together with m_OverrideRAIDLevel by overrideDefaultRAIDLevel. done applies the override
	 * after the table's default candidate level, so the override is the level the combo box shows
	 * last.
	 */
	private boolean m_OverrideDefaultRAIDLevel = false;
	private RAIDLevel m_OverrideRAIDLevel;
	private RAIDLevel[] m_SupportedRAIDLevels;
	StorageArrayFacade m_StorageArrayFacade;
	StorageArrayInfo m_StorageArrayInfo;
	/**
	 * Receivers of fireListSelectionEvent. addListSelectionListener ignores duplicates, so each
	 * listener is notified once per event.
	 */
	private Vector m_SelectionListeners = new Vector(1);
// Data holder for the case of pre-selected drives
    private DriveInfo[] m_UserSelectedDriveInfos;
    private SortEnabledJTable m_AutomaticCandidateTable;
    /**
     * Written by the background task in performOp and read by done when the table model is
     * rebuilt.
     */
    VolumeCandidateInfo[] m_AutomaticVolumeCandidates;
    private VolumeCandidateJTableModel m_AutomaticCandidateTableModel;
    private JRadioButton m_AutomaticRadioButton = new JRadioButton();
    private JRadioButton m_ManualRadioButton = new JRadioButton();
	RAIDLevelJComboBox m_RaidLevelComboBox;
    /**
     * Integer value of the RAID level last applied by changeRAIDLevel, starting at 5.
     * getMinimumDriveCount reads it, and raidLevelChangedAction compares against it to detect a
     * real change.
     */
    int m_CurrentRaidLevel = 5;
    /**
     * The choice exposed by getVolumeCandidate. It is null whenever no automatic row is selected
     * or the manual panel reports none.
     */
    private VolumeCandidate m_VolumeCandidate = null;
    private Window m_Parent;
    private ListSelectionModel m_ListSelectionModel;
    /**
     * The most recent busy window, which done or handleException closes when the background query
     * ends.
     */
    private BusyWindow m_BusyWindow;
    /**
     * While true, fireListSelectionEvent returns without notifying anyone, so programmatic
     * rebuilds, selections and radio clicks do not leak intermediate states to listeners.
     */
    private boolean m_ModifyingModel = false;
    private static final int MIN_DRIVES_RAID5=3;
    private static final int MIN_DRIVES_RAID3=3;
    private static final int MIN_DRIVES_RAID1=2;
    private static final int MIN_DRIVES_RAID0=1;
    private static final int MAX_DRIVES_RAID1 = 2;
    private static final String MANUAL_CARD="Manual";
    private static final String AUTOMATIC_CARD="Automatic";
    private JScrollPane m_JTableScrollPane;
    /**
     * Passed both to the manual panel's updateDriveList and to the automatic candidate query; it
     * defaults to 0 until setDriveType is called.
     */
    int m_DriveType = 0;
    private JPanel m_VolumePanel;
    private CardLayout m_VolumePanelCardLayout;
    ManualDriveSelectionPanel m_ManualDriveSelectionPanel;
	/**
	 * Kept in a field so the windowClosed callback in raidLevelChangedAction can read the dialog's
	 * response.
	 */
	MessageBox m_RaidOneMessageBox;



    /* Constructor */
    public VolumeCandidatePanel(final StorageArrayFacade storageArrayFacade, final Window parent)
    {
		this(storageArrayFacade, parent, CreateVolumeConstants.SUPPORTED_RAID_LEVELS);
    }

  /* Constructor */
  public VolumeCandidatePanel(final StorageArrayFacade storageArrayFacade, final Window parent, final RAIDLevel[] supportedRAIDLevels)
  {
// ButtonGroup for the automatic and manual radio buttons.  This is just for the purpose of grouping them so
// that only one can be selected at a time,  it's not tracked anywhere.
      final ButtonGroup volumeSelectionButtonGroup = new ButtonGroup();
// Labels for the RAID level combo box and the drive choices radio buttons.
      final JLabel raidLevelJLabel = new WorkaroundJLabel();
      final JLabel driveChoicesJLabel = new WorkaroundJLabel();

      // Every component below uses gridwidth REMAINDER, so each one takes its own row in the order
      // it is added: label, combo box, label, two radio buttons, then the card panel.
      setLayout(new GridBagLayout());
      m_StorageArrayFacade = storageArrayFacade;
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      m_Parent = parent;
	  m_SupportedRAIDLevels = supportedRAIDLevels;

//    RAID Label Component
      raidLevelJLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL"));
	  raidLevelJLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC"));

      final GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx             = GridBagConstraints.RELATIVE;
      gbc.weightx           = 1.0F;
      gbc.weighty           = 0.0F;
      gbc.fill              = GridBagConstraints.BOTH;
      gbc.gridwidth         = GridBagConstraints.REMAINDER;
      gbc.anchor            = GridBagConstraints.WEST;
      gbc.insets            = new Insets(0,0,0,0);
      ((GridBagLayout) getLayout()).setConstraints(raidLevelJLabel, gbc);
      add(raidLevelJLabel);

// RAID Level Component
      m_RaidLevelComboBox = new RAIDLevelJComboBox(m_SupportedRAIDLevels);
	  m_RaidLevelComboBox.addItemListener(this);

      final GridBagConstraints gbc2 = new GridBagConstraints();
      gbc2.gridx            = GridBagConstraints.RELATIVE;
      gbc2.weightx          = 1.0F;
      gbc2.weighty          = 0.0F;
      gbc2.fill             = GridBagConstraints.BOTH;
      gbc2.gridwidth        = GridBagConstraints.REMAINDER;
      gbc2.anchor           = GridBagConstraints.WEST;
      // The 300-pixel right inset keeps the combo box from stretching across the full panel width
      // despite fill BOTH.
      gbc2.insets           = new Insets(0,0,0,300);
      ((GridBagLayout) getLayout()).setConstraints(m_RaidLevelComboBox, gbc2);
      add(m_RaidLevelComboBox);

	  //JAWS-accessibility
	  raidLevelJLabel.setLabelFor(m_RaidLevelComboBox);

//    Drive Choices Label
      driveChoicesJLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_DRIVE_CHOICES"));
      final GridBagConstraints gbc1 = new GridBagConstraints();
      gbc1.gridx            = GridBagConstraints.RELATIVE;
      gbc1.weightx          = 1.0F;
      gbc1.weighty          = 0.0F;
      gbc1.fill             = GridBagConstraints.HORIZONTAL;
      gbc1.gridwidth        = GridBagConstraints.REMAINDER;
      gbc1.anchor           = GridBagConstraints.WEST;
      gbc1.insets           = new Insets(15,0,0,0);
      ((GridBagLayout) getLayout()).setConstraints(driveChoicesJLabel, gbc1);
      add(driveChoicesJLabel);

//    Automatic Radio Button
      m_AutomaticRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
	  m_AutomaticRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));

      final GridBagConstraints gbc3 = new GridBagConstraints();
      gbc3.gridx            = GridBagConstraints.RELATIVE;
      gbc3.weightx          = 1.0F;
      gbc3.weighty          = 0.0F;
      gbc3.fill             = GridBagConstraints.NONE;
      gbc3.gridwidth        = GridBagConstraints.REMAINDER;
      gbc3.anchor           = GridBagConstraints.WEST;
      gbc3.insets           = new Insets(0,0,0,0);
      ((GridBagLayout) getLayout()).setConstraints(m_AutomaticRadioButton, gbc3);
      add(m_AutomaticRadioButton);

//    Manual Radio Button
      m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL"));
	  m_ManualRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));

      final GridBagConstraints gbc4 = new GridBagConstraints();
      gbc4.gridx            = GridBagConstraints.RELATIVE;
      gbc4.weightx          = 1.0F;
      gbc4.weighty          = 0.0F;
      gbc4.fill             = GridBagConstraints.NONE;
      gbc4.gridwidth        = GridBagConstraints.REMAINDER;
      gbc4.anchor           = GridBagConstraints.WEST;
      gbc4.insets           = new Insets(0, 0, 0, 0);
      ((GridBagLayout) getLayout()).setConstraints(m_ManualRadioButton, gbc4);
      add(m_ManualRadioButton);

      // setSelected does not fire an ActionEvent, so no candidate query starts here; the first
      // query waits for the doClick in populateTables.
      m_AutomaticRadioButton.setSelected(true);
      m_ManualRadioButton.setSelected(false);

// This is just for grouping the components together
      volumeSelectionButtonGroup.add(m_AutomaticRadioButton);
      volumeSelectionButtonGroup.add(m_ManualRadioButton);
      
      
      // Card panel that swaps between the automatic candidate table and the manual drive panel
      // under the AUTOMATIC_CARD and MANUAL_CARD names used by actionPerformed.
      m_VolumePanel = new JPanel();
      m_VolumePanelCardLayout = new CardLayout();
      m_VolumePanel.setLayout(m_VolumePanelCardLayout);
      
      m_AutomaticCandidateTable = new SortEnabledJTable();
      m_AutomaticCandidateTable.setBounds(10, 0, 510, 185);
      m_AutomaticCandidateTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
      m_AutomaticCandidateTable.setAutoCreateColumnsFromModel(true);
      m_AutomaticCandidateTable.setColumnSelectionAllowed(false);
      m_AutomaticCandidateTable.setRowSelectionAllowed(true);
      m_AutomaticCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_AutomaticCandidateTable.setShowVerticalLines(false);
      m_AutomaticCandidateTable.setShowHorizontalLines(false);
      m_AutomaticCandidateTable.setEnabled(true);
      m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
      m_JTableScrollPane.setOpaque(true);
      m_JTableScrollPane.setMinimumSize(new Dimension(500,120));
      m_JTableScrollPane.setPreferredSize(new Dimension(500,120));
      m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

      m_ManualDriveSelectionPanel = new ManualDriveSelectionPanel(m_Parent, m_StorageArrayFacade);
      
      m_VolumePanel.add(AUTOMATIC_CARD, m_JTableScrollPane);
      m_VolumePanel.add(MANUAL_CARD, m_ManualDriveSelectionPanel);
      
//FocusListener to trap focus being received on the RAID Level
//Combo Box.  When we get this event, we want to clear the 
//Selection Cache in the Manual Drive Selection table
      m_RaidLevelComboBox.addFocusListener(new FocusAdapter()
	    {
		    // Each time the combo box gains focus, the manual panel's cached row selection is
		    // cleared.
		    public void focusGained(FocusEvent evt)
		    {
				m_ManualDriveSelectionPanel.clearSelectedRows();
		    }
	    });
      
      final GridBagConstraints gbc5 = new GridBagConstraints();
      gbc5.gridx            = GridBagConstraints.RELATIVE;
      gbc5.weightx          = 1.0F;
      gbc5.weighty          = 1.0F;
      gbc5.fill             = GridBagConstraints.BOTH;
      gbc5.gridwidth        = GridBagConstraints.REMAINDER;
      gbc5.gridheight       = GridBagConstraints.REMAINDER;
      gbc5.anchor           = GridBagConstraints.SOUTH;
      gbc5.insets           = new Insets(0,0,0,0);
      ((GridBagLayout) getLayout()).setConstraints(m_VolumePanel, gbc5);
      add(m_VolumePanel);

      // Both the automatic table's selection model and the manual panel report to valueChanged,
      // which recomputes m_VolumeCandidate from whichever view is active.
      m_AutomaticRadioButton.addActionListener(this);
      m_ManualRadioButton.addActionListener(this);
      m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
      m_ListSelectionModel.addListSelectionListener(this);
    
      m_ManualDriveSelectionPanel.addListSelectionListener(this);
  }


  public void done()
  {
// called as part of the BackgroundTaskComplete Interface
// cancel the modal busy window
    if ( m_BusyWindow != null )  {
        // Sends a window-closing event so the busy window handles it as if it had been closed by
        // the user.
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }
    // Set before the rebuild so that clearSelection, setModel, the combo box sync and the manual
    // doClick do not notify listeners; one event is fired at the end instead.
    m_ModifyingModel = true;
        // Clear the SelectedIndex so we won't be displaying a stale
        // rowIndex when they pop the drop down
    if(m_AutomaticCandidateTable != null && m_AutomaticCandidateTable.getRowCount() > 0)
    {
        m_AutomaticCandidateTable.clearSelection();
    }
    // Wraps the array from the background query in a fresh model, replacing the previous model
    // entirely.
    m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);
    m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);
	// With rows, the combo box is synced to the model's default candidate when one exists, and the
	// first row is then selected. With no rows, the panel falls back to the manual view using the
	// manual panel's level.
	if(m_AutomaticCandidateTableModel.getRowCount() > 0)
	{
		if(m_AutomaticCandidateTableModel.getDefaultVolumeCandidateInfo() != null)
		{
			setComboBoxRaidLevel();
		}
		selectFirstRowInTable();
	}
	else
	{
		RAIDLevel raidLevel = m_ManualDriveSelectionPanel.getRAIDLevel();
		m_CurrentRaidLevel = raidLevel.getValue();
		m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);

		// this should take care of updating the RAID level label and the number
		// min number of drives for the manual radio button
		m_ManualRadioButton.doClick();
	}


        // Install a cell renderer for each column class of the model
    for (int i = 0;  i < m_AutomaticCandidateTableModel.getColumnCount(); i++ )  {
        final Class columnClass = m_AutomaticCandidateTableModel.getColumnClass(i);
        m_AutomaticCandidateTable.setDefaultRenderer(columnClass, new JTableCellRenderer());
    }

	if (m_OverrideDefaultRAIDLevel)
	{
		m_RaidLevelComboBox.setStartupRAIDLevel(m_OverrideRAIDLevel);
	}

	// Clears the suppression and sends one event describing the final state.
	m_ModifyingModel = false;
	fireListSelectionEvent();

	  }
	  
	  /**
	   * Called as part of the BackgroundTaskComplete interface when the background task fails.
	   * It puts up a localized error message window to display the exception.
	   * @param anException
	   */
	  public void handleException(Exception anException)
	  {
	// called as part of the BackgroundTaskComplete Interface
	// cancel the modal busy window
	    if ( m_BusyWindow != null )  {
	        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		}
		 // Management failures get the facade-aware dialog. Any other exception is shown with its
		 // toString text and a localized operation message. The table is left unchanged in both
		 // cases.
		 if ( anException instanceof ManagementOperationFailedException ){
			ManagementOperationFailedException managementOperationFailedException = ( ManagementOperationFailedException ) anException;
			ExceptionHandler.showDialog(m_Parent, managementOperationFailedException, m_StorageArrayFacade);
	    }
	    else 
	    {
			ExceptionHandler.showDialog(m_Parent, anException, anException.toString(), Resource.getString("VOLUME_CANDIDATES_OP_MESG"), m_StorageArrayFacade);
		}
	  }
    
  public VolumeCandidate getVolumeCandidate() {
      return m_VolumeCandidate;
  }
 
  public void actionPerformed(final ActionEvent e) {
      final Object source = e.getSource();
	  
      // Every click on the automatic button, including doClick on an already selected button,
      // reruns the query and later rebuilds the table in done.
      if ( source == m_AutomaticRadioButton )
      {
		  m_VolumePanelCardLayout.show(m_VolumePanel, AUTOMATIC_CARD);
		  m_BusyWindow = new BusyWindow(m_Parent);
		  m_BusyWindow.setVisible(true);
		  // The panel is passed as the BackgroundTaskComplete receiver, so the result comes back
		  // through done or handleException.
		  BackgroundTask getBackgroundTask = new BackgroundTask(this)
		  {
			  public void performOp() throws ManagementOperationFailedException
			  {
//				Start Automatic Volume Selection operation
				  m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
				  m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(
		  ALL_RAID_LEVELS, m_StorageArrayInfo, m_DriveType);
			  }
		  };
		  getBackgroundTask.start();
	  }
      else if ( source == m_ManualRadioButton )
      {
		  // The manual view needs no background work: the current combo box level is handed to the
		  // manual panel and listeners are notified immediately.
		  m_VolumePanelCardLayout.show(m_VolumePanel, MANUAL_CARD);
		  m_ManualDriveSelectionPanel.setRAIDLevel(m_RaidLevelComboBox.getSelectedRAIDLevel());
		  fireListSelectionEvent();
      }
  }

    /**
     * We will call this if we have pre-selected drives that we want to show
     * the PCD panel in the Manual view for
     * @param informationalArray
     */
    public void setUserDefinedDrives(DriveInfo[] informationalArray)
    {
        m_UserSelectedDriveInfos = informationalArray;
    }

    /**
     * We will call this if we want to set the drive type to show in the
     * panel
     * @param driveType
     */
    public void setDriveType(int driveType)
    {
        m_DriveType = driveType;
    }
  
	public void valueChanged(ListSelectionEvent e)
	{
        // Ignores intermediate events while a selection is still being dragged.
        if ( e.getValueIsAdjusting() )
        {
            return;
        }
		
		Object[] selectedVolumeCandidateJTableRows = m_AutomaticCandidateTable.getSelectedObjects();
        // Cleared first so a failed lookup leaves no stale candidate behind.
        m_VolumeCandidate = null;
        if(m_AutomaticRadioButton.isSelected())
        {
            // In automatic mode, an empty selection is replaced by row 0, so whenever the table
            // has rows some candidate stays chosen.
            if(selectedVolumeCandidateJTableRows.length > 0)
            {
                VolumeCandidateJTableRow selectedVolumeCandidateJTableRow = (VolumeCandidateJTableRow)selectedVolumeCandidateJTableRows[0];
                m_VolumeCandidate = selectedVolumeCandidateJTableRow.getVolumeCandidateInfo();
            }
            else
            {
                selectFirstRowInTable();
            }
        }
        else
        {
            // In manual mode the candidate always comes from the manual panel, even if the event
            // came from the hidden automatic table.
            m_VolumeCandidate = m_ManualDriveSelectionPanel.getVolumeCandidateInfo();
        }
		fireListSelectionEvent();
	}

    /**
     * Uses Vector.contains, which compares with equals, so re-adding an equal listener has no
     * effect.
     */
    public void addListSelectionListener( ListSelectionListener newLSL )
    {
        if ( !m_SelectionListeners.contains( newLSL ) )
        {
            m_SelectionListeners.addElement( newLSL );
        }
    }

    public void removeListSelectionListener( ListSelectionListener oldLSL )
    {
        m_SelectionListeners.removeElement( oldLSL );
    }

    public void itemStateChanged(ItemEvent e)
    {
		// A combo box change fires DESELECTED for the old item and SELECTED for the new one;
		// acting only on SELECTED handles each change once.
		if (ItemEvent.SELECTED == e.getStateChange())
		{
			raidLevelChangedAction();
        }
    }
	
	public void populateTables() 
	{
		String debugStr = "Drive type is set to " + m_DriveType;
		Trace.println(10, debugStr);
		// Suppression covers the manual panel's drive list and pre-selection updates, which can
		// raise selection events through valueChanged.
		m_ModifyingModel = true;
		m_ManualDriveSelectionPanel.updateDriveList(m_DriveType);
		m_ManualDriveSelectionPanel.setUserDefinedDrives(m_UserSelectedDriveInfos);
		m_ModifyingModel = false;
		// Pre-selected drives open the manual view at the RAID level the manual panel reports for
		// them. Otherwise, clicking the automatic button starts the first candidate query.
		if(m_UserSelectedDriveInfos != null && m_UserSelectedDriveInfos.length > 0)
		{
			debugStr = "Number of drives selected: " + m_UserSelectedDriveInfos.length;
			Trace.println(10, debugStr);
			//User pre-selected drives so we should go to the Manual view
			m_ManualRadioButton.setSelected(true);
			RAIDLevel raidLevel = m_ManualDriveSelectionPanel.getRAIDLevel();
			m_CurrentRaidLevel = raidLevel.getValue();
			m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
			m_ManualRadioButton.doClick();
		}
		else
		{
			m_AutomaticRadioButton.doClick();
		}                
	}
	
  /** Allow param raid level to override startup RAID level
   * @param raidLevel
   */
  public void overrideDefaultRAIDLevel(RAIDLevel raidLevel)
  {
		m_OverrideDefaultRAIDLevel = true;
		m_OverrideRAIDLevel = raidLevel;
  }

  //////////////////////////////////////////////////////////////////////
	
  private void selectFirstRowInTable()
  {
//  Need to select the row on initial load
    if(m_AutomaticRadioButton.isSelected() && m_AutomaticCandidateTable.getRowCount() > 0)
    {
		m_AutomaticCandidateTable.setRowSelectionInterval(0,0);
        VolumeCandidateJTableRow selectedVolumeCandidateJTableRow = (VolumeCandidateJTableRow)m_AutomaticCandidateTableModel.getObjectAtRow(0);
        m_VolumeCandidate = selectedVolumeCandidateJTableRow.getVolumeCandidateInfo();
    }
    else
    {
        m_AutomaticCandidateTable.clearSelection();
        m_VolumeCandidate = null;
    }
  }
  
	private void raidLevelChangedAction()
	{
		RAIDLevel selectedRAIDLevel = m_RaidLevelComboBox.getSelectedRAIDLevel();
		Trace.println(10, "raidLevelChangedAction() - called");
		// Check to make sure we have at least one drive selected.
		// if so, then check whether we've changed raid levels
		if (m_ManualDriveSelectionPanel.getNumberOfSelectedDrives() > 0 &&
			m_CurrentRaidLevel != selectedRAIDLevel.getValue() && 
			m_ManualRadioButton.isSelected() &&
			selectedRAIDLevel.getValue() == 1)
		{
			String displayMessage = Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE");
			m_RaidOneMessageBox = new MessageBox(m_Parent, Resource.getString("CHANGE_TO_RAID_ONE"), displayMessage, 2, 7, 11);
			m_RaidOneMessageBox.setVisible(true);
			m_RaidOneMessageBox.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent evt)
				{
					// Response 13 applies the new level. Response 15 puts the combo box back to
					// m_CurrentRaidLevel, which still holds the old level because changeRAIDLevel
					// has not run. Any other response leaves the combo box showing the new level
					// without applying it.
					if(m_RaidOneMessageBox.getResponse() == 13)
					{
						changeRAIDLevel();
					}
					else if (m_RaidOneMessageBox.getResponse() == 15)
					{
						m_RaidLevelComboBox.setStartupRAIDLevel(new RAIDLevel(m_CurrentRaidLevel));
					}
				}
			});
		}
		else
		{
			changeRAIDLevel();
		}
	}
		        
    final void changeRAIDLevel()
    {
		  Object[] messageArguments = new Object[3];
		  
		  RAIDLevel selectedRAIDLevel = m_RaidLevelComboBox.getSelectedRAIDLevel();
		  // Stored first because getMinimumDriveCount reads m_CurrentRaidLevel to pick the manual
		  // button's label.
		  m_CurrentRaidLevel = selectedRAIDLevel.getValue();
		  m_ManualDriveSelectionPanel.setRAIDLevel(selectedRAIDLevel);
		  // Level 1 gives 2, equal to MAX_DRIVES_RAID1, so the label shows a maximum of 2. Level 0
		  // or any unlisted level gives 1 and the single-drive text. Levels 3 and 5 give 3 and the
		  // minimum-drives text filled with 3.
		  if(getMinimumDriveCount() == MAX_DRIVES_RAID1)
		  {
			 messageArguments[0] = new Integer(MAX_DRIVES_RAID1);
			 m_ManualRadioButton.setText(MessageFormat.format(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_MAXIMUM_DRIVES"), messageArguments));
		  }
		  else if(getMinimumDriveCount() == 1)
		  {
			 m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_DRIVE"));
		  }
		  else
		  {
			 messageArguments[0] = new Integer(getMinimumDriveCount());
			 m_ManualRadioButton.setText(MessageFormat.format(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_DRIVES"), messageArguments));
		  }
		  
		  // In automatic mode the table model takes the new level and is sorted again on column 1
		  // before row 0 is reselected, all under suppression so listeners get just the event
		  // below.
		  if (m_AutomaticRadioButton.isSelected())
		  {
			m_ModifyingModel = true;
			m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);
			m_AutomaticCandidateTable.setSortOnColumn(1, true);
			selectFirstRowInTable();
			m_ModifyingModel = false; 
		  }
		  fireListSelectionEvent();
	  }
    
    
private void fireListSelectionEvent()
{
    if ( m_ModifyingModel )
    {
        return;
    }
    // The event carries this panel as source and a fixed 0..0 range, not a real index, so
    // listeners must call getVolumeCandidate for the actual choice.
    final ListSelectionEvent lse = new ListSelectionEvent(this, 0, 0, false);
    for ( int i = 0; i < m_SelectionListeners.size(); i++ )
    {
        final ListSelectionListener temp = (ListSelectionListener)m_SelectionListeners.elementAt(i);
        temp.valueChanged( lse );
    }
}

private void setComboBoxRaidLevel()
{
	// Applies the default candidate's level to the table model and the combo box. When called from
	// done, the panel is usually in automatic mode, so raidLevelChangedAction skips the RAID 1
	// dialog and goes straight to changeRAIDLevel.
	RAIDLevel selectedRAIDLevel = m_AutomaticCandidateTableModel.getDefaultVolumeCandidateInfo().getRaidLevel();
	m_AutomaticCandidateTableModel.setRaidLevel(selectedRAIDLevel.getValue());
	m_RaidLevelComboBox.setStartupRAIDLevel(selectedRAIDLevel);

	// this should take care of updating the RAID level label and the number
	// min number of drives for the manual radio button
	raidLevelChangedAction();
}
    
	private int getMinimumDriveCount()
	{
		// Maps the current level to a drive count: 1 gives 2, 3 and 5 give 3, and every other
		// value, including 0, gives 1.
		switch(m_CurrentRaidLevel)
		{
			case 1:
				return MIN_DRIVES_RAID1;
				
			case 3:
				return MIN_DRIVES_RAID3;
				
			case 5:
				return MIN_DRIVES_RAID5;
				
			default:
				return MIN_DRIVES_RAID0;
		}
	}
  }
