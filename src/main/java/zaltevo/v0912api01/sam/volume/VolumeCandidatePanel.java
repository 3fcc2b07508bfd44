package zaltevo.v0912api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.RAIDLevelJComboBox;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.VolumeCandidate;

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

/**
 * The class that sets up the part of the GUI containing
 * a list of volume candidates, and a list of drives
 * from which a volume candidate will be made.
 */
public class VolumeCandidatePanel extends JPanel implements ActionListener, ItemListener, ListSelectionListener, BackgroundTaskComplete
{
	// The dummy RAIDLevel.  This is used to tell JAL that it wants all RAIDLevels returned.
	final static RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);

	//
	// Constants
	//
	private final static int MIN_DRIVES_RAID5	= 3;
    private final static int MIN_DRIVES_RAID3	= 3;
	private final static int MIN_DRIVES_RAID1	= 2;
 	private final static int MIN_DRIVES_RAID0 	= 1;
	private final static int MAX_DRIVES_RAID1 	= 2;

	//
	// Member data
	//
	private boolean 						m_OverrideDefaultRAIDLevel = false;
	private RAIDLevel 						m_OverrideRAIDLevel;
	private RAIDLevel[]						m_SupportedRAIDLevels;
	StorageArrayFacade 						m_StorageArrayFacade;
	StorageArrayInfo 						m_StorageArrayInfo;
	private Vector 							m_SelectionListeners = new Vector(1);

	private DriveInfo[] 					m_UserSelectedDriveInfos;

    private SortEnabledJTable 				m_AutomaticCandidateTable;
	VolumeCandidateInfo[] 					m_AutomaticVolumeCandidates;
    private VolumeCandidateJTableModel   	m_AutomaticCandidateTableModel;

	private JRadioButton         			m_AutomaticRadioButton = new JRadioButton() ;
	private JRadioButton         			m_ManualRadioButton    = new JRadioButton() ;

	// member data
	RAIDLevelJComboBox           			m_RaidLevelComboBox;
	int                          			m_CurrentRaidLevel     = 5;
	private VolumeCandidate    				m_VolumeCandidate      = null;
	private Window 							m_Parent;

	private ListSelectionModel           	m_ListSelectionModel;

	private BusyWindow               		m_BusyWindow;
	private boolean                  		m_ModifyingModel = false;

	private JScrollPane                  	m_JTableScrollPane;

	// member data
	int                              		m_DriveType = 0;

	private JPanel                  		m_VolumePanel;
	private CardLayout              		m_VolumePanelCardLayout;
	ManualDriveSelectionPanel       		m_ManualDriveSelectionPanel;

	MessageBox         						m_RaidOneMessageBox;

	/**
	 * Constructs a new instance of this class.
	 *
	 * @param storageArrayFacade An object for calling the JAL
	 * @param parent The window that owns this dialog.  For alignment
	 * 	centering purposes.
	 */
	public VolumeCandidatePanel(StorageArrayFacade storageArrayFacade, Window parent)
	{
		this(storageArrayFacade, parent, CreateVolumeConstants.SUPPORTED_RAID_LEVELS);
	}

	/**
	 * Constructs a new instance of this class.
	 *
	 * @param storageArrayFacade An object for calling the JAL
	 * @param parent The window that owns this dialog.  For alignment
	 * 	centering purposes.
	 * @param validRaidLevels An array of which RAIDLevels which can be selected by the user.
	 */
	public VolumeCandidatePanel(StorageArrayFacade storageArrayFacade, Window parent, RAIDLevel[] validRaidLevels)
	{
		JLabel          drivesLabel = new WorkaroundJLabel();
		JLabel          raidLevelLabel = new WorkaroundJLabel();
		ButtonGroup     tableOptionGroup = new ButtonGroup();


		setLayout(new GridBagLayout());

		m_StorageArrayFacade 	= storageArrayFacade;
		m_StorageArrayInfo 		= m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent                = parent;
		m_SupportedRAIDLevels	= validRaidLevels;

		raidLevelLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_RAID_LEVEL"));
	  	raidLevelLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_RAID_LEVEL_MNEMONIC"));

        // setup
        GridBagConstraints gbc1 = new GridBagConstraints(); //defaults
        gbc1.gridx      = GridBagConstraints.RELATIVE;
        gbc1.weightx    = 1.0;
        gbc1.weighty    = 0;
        gbc1.fill       = GridBagConstraints.BOTH;
        gbc1.gridwidth  = GridBagConstraints.REMAINDER;
        gbc1.anchor     = GridBagConstraints.WEST;
        gbc1.insets     = new Insets(0,0,0,0);
        ((GridBagLayout)getLayout()).setConstraints(raidLevelLabel,gbc1);
        add(raidLevelLabel);

		m_RaidLevelComboBox = new RAIDLevelJComboBox(m_SupportedRAIDLevels);
		m_RaidLevelComboBox.addItemListener(this);

        // setup
        GridBagConstraints gbc1x = new GridBagConstraints(); //defaults
        gbc1x.gridx      = GridBagConstraints.RELATIVE;
        gbc1x.weightx    = 1.0;
        gbc1x.weighty    = 0;
        gbc1x.fill       = GridBagConstraints.BOTH;
        gbc1x.gridwidth  = GridBagConstraints.REMAINDER;
        gbc1x.anchor     = GridBagConstraints.WEST;
        gbc1x.insets     = new Insets(0,0,0,300);
        ((GridBagLayout)getLayout()).setConstraints(m_RaidLevelComboBox,gbc1x);
        add(m_RaidLevelComboBox);

        raidLevelLabel.setLabelFor(m_RaidLevelComboBox);

		drivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_DRIVE_CHOICES"));

        // setup
        GridBagConstraints gbc4 = new GridBagConstraints(); //defaults
        gbc4.gridx      = GridBagConstraints.RELATIVE;
        gbc4.weightx    = 1.0;
        gbc4.weighty    = 0;
        gbc4.fill       = GridBagConstraints.HORIZONTAL;
        gbc4.gridwidth  = GridBagConstraints.REMAINDER;
        gbc4.anchor     = GridBagConstraints.WEST;
        gbc4.insets     = new Insets(15,0,0,0);
        ((GridBagLayout)getLayout()).setConstraints(drivesLabel,gbc4);
        add(drivesLabel);

		// RADIO  AUTOMATIC
		//
		m_AutomaticRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
		m_AutomaticRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));

        // setup
        GridBagConstraints gbc2 = new GridBagConstraints(); //defaults
        gbc2.gridx      = GridBagConstraints.RELATIVE;
        gbc2.weightx    = 1.0;
        gbc2.weighty    = 0;
        gbc2.fill       = GridBagConstraints.NONE;
        gbc2.gridwidth  = GridBagConstraints.REMAINDER;
        gbc2.anchor     = GridBagConstraints.WEST;
        gbc2.insets     = new Insets(0,0,0,0);
        ((GridBagLayout)getLayout()).setConstraints(m_AutomaticRadioButton,gbc2);
        add(m_AutomaticRadioButton);

		// RADIO  MANUAL
		//
		m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL"));
		m_ManualRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));

        // setup
        GridBagConstraints gbc3 = new GridBagConstraints(); //defaults
        gbc3.gridx      = GridBagConstraints.RELATIVE;
        gbc3.weightx    = 1.0;
        gbc3.weighty    = 0;
        gbc3.fill       = GridBagConstraints.NONE ;
        gbc3.gridwidth  = GridBagConstraints.REMAINDER;
        gbc3.anchor     = GridBagConstraints.WEST;
        gbc3.insets     = new Insets (0,0,0,0);
        ((GridBagLayout)getLayout()).setConstraints(m_ManualRadioButton,gbc3);
        add(m_ManualRadioButton);


		// RADIO  Toggle these
		m_AutomaticRadioButton.setSelected(true);
		m_ManualRadioButton.setSelected(false);

		// buttonGroup
		tableOptionGroup.add(m_AutomaticRadioButton);
		tableOptionGroup.add(m_ManualRadioButton);

        m_VolumePanel         = new JPanel();
        m_VolumePanelCardLayout = new CardLayout();
        m_VolumePanel.setLayout(m_VolumePanelCardLayout);

		// set up automatic panel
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

        m_JTableScrollPane = new JScrollPane( m_AutomaticCandidateTable );
    	m_JTableScrollPane.setOpaque( true );
        m_JTableScrollPane.setMinimumSize( new Dimension(500,120) );
        m_JTableScrollPane.setPreferredSize( new Dimension(500,120) );
        m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

        m_ManualDriveSelectionPanel = new ManualDriveSelectionPanel(m_Parent, m_StorageArrayFacade);

        m_VolumePanel.add("Automatic", m_JTableScrollPane);
        m_VolumePanel.add("Manual", m_ManualDriveSelectionPanel);

		link: {

		    m_RaidLevelComboBox.addFocusListener(new FocusAdapter()
        	{
        		public void focusGained(FocusEvent e)
        		{
        			m_ManualDriveSelectionPanel.clearSelectedRows();
        		}
        	});

		}


		// set up some grid bag layout constraints
        GridBagConstraints gbc5 = new GridBagConstraints(); //defaults
        gbc5.gridx      = GridBagConstraints.RELATIVE;
        gbc5.weightx    = 1.0;
        gbc5.weighty    = 1.0;
        gbc5.fill       = GridBagConstraints.BOTH;
        gbc5.gridwidth  = GridBagConstraints.REMAINDER;
        gbc5.gridheight  = GridBagConstraints.REMAINDER;
        gbc5.anchor     = GridBagConstraints.SOUTH ;
        gbc5.insets     = new Insets (0,0,0,0);
        ((GridBagLayout)getLayout()).setConstraints(m_VolumePanel, gbc5);
        add(m_VolumePanel);

        //
        // add listeners
        //
		link: {
			m_AutomaticRadioButton.addActionListener(this);
			m_ManualRadioButton.addActionListener(this);

			// for everyone else ...
			m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
			m_ListSelectionModel.addListSelectionListener(this);

			// for manual candidate selection panel ...
			m_ManualDriveSelectionPanel.addListSelectionListener(this);
		}
	}

	/**
	 * This is called when the BackgroundTask completes.
	 * Builds the automatic candidate table model from the
	 * retrieved volume candidates.
	 */
	public void done()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		}

		m_ModifyingModel = true;

		if (null != m_AutomaticCandidateTable)
		{
			if (m_AutomaticCandidateTable.getRowCount() > 0)
			{
				m_AutomaticCandidateTable.clearSelection();
			}
		}

		m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);

		m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);

		if (m_AutomaticCandidateTableModel.getRowCount() > 0)
		{
			if (m_AutomaticCandidateTableModel.getDefaultVolumeCandidateInfo() != null)
			{
				setComboBoxRaidLevel();
			}

			selectFirstRowInTable();
		}
		else
		{
			// no automatic candidates: fall back to manual selection
			RAIDLevel raidLevel;
			raidLevel        = m_ManualDriveSelectionPanel.getRAIDLevel();
			m_CurrentRaidLevel = raidLevel.getValue();
			m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
			m_ManualRadioButton.doClick();
		}

		for (int i=0; i< m_AutomaticCandidateTableModel.getColumnCount(); i++)
		{
			Class m = m_AutomaticCandidateTableModel.getColumnClass(i);

			m_AutomaticCandidateTable.setDefaultRenderer(m, new JTableCellRenderer());
		}

		// an explicit override takes precedence over the default RAID level
		if (m_OverrideDefaultRAIDLevel)
		{
			m_RaidLevelComboBox.setStartupRAIDLevel(m_OverrideRAIDLevel);
		}

		m_ModifyingModel = false;

		fireListSelectionEvent();
	}

	/**
	 * handle exceptions
	 *
	 */
	public void handleException(Exception _Exception)
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		}

		if (_Exception instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException moe;
			moe = (ManagementOperationFailedException)_Exception;

			ExceptionHandler.showDialog(m_Parent, moe, m_StorageArrayFacade);
		}
		else
		{
			ExceptionHandler.showDialog(m_Parent, _Exception, _Exception.toString(), Resource.getString("VOLUME_CANDIDATES_OP_MESG"), m_StorageArrayFacade);
		}
	}

	/**
	 * Returns the VolumeCandidate that the user has selected,
	 * or null if the user has not selected a valid VolumeCandidate.
	 *
	 * @return VolumeCandidate
	 */
	public VolumeCandidate getVolumeCandidate()
	{
		return (m_VolumeCandidate);
	}

	/**
	 * Handler for "manual" and "automatic"
	 * buttons being pressed.
	 */
    public void actionPerformed(ActionEvent _Event)
    {
    	Object _Source = _Event.getSource();

        if (_Source == m_AutomaticRadioButton)
        {
            m_VolumePanelCardLayout.show(m_VolumePanel, AUTOMATIC_CARD);
            
            m_BusyWindow = new BusyWindow(m_Parent);
            m_BusyWindow.setVisible(true);

            new BackgroundTask(this)
            {
                public void performOp()
                throws ManagementOperationFailedException
                {
					m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

                	m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(ALL_RAID_LEVELS, m_StorageArrayInfo, m_DriveType);
                }
            }.start();
        }
        else if (_Source == m_ManualRadioButton)
        {
            m_VolumePanelCardLayout.show(m_VolumePanel, MANUAL_CARD);
            m_ManualDriveSelectionPanel.setRAIDLevel(m_RaidLevelComboBox.getSelectedRAIDLevel());
            fireListSelectionEvent();
        }
    }

	/**
	 * Sets a set of user-defined drives for the
	 * ManualDriveSelectionPanel.
	 *
	 * @param userSelectedDriveInfos The DriveInfo's to be set into the ManualDriveSelectionPanel
	 */
	public void setUserDefinedDrives(DriveInfo[] userSelectedDriveInfos)
	{
		m_UserSelectedDriveInfos = userSelectedDriveInfos;
	}

	/**
	 * Set the type of drive that should be used in the Automatic drive
	 * and Manual drive selection panels.
	 *
	 * @param driveType The drive type.
	 */
	public void setDriveType(int driveType)
	{
		m_DriveType = driveType;
	}

    /**
     * implements ListSelectionListener
     */
    public void valueChanged(ListSelectionEvent event)
    {
    	Object[] automaticSelectedObjects;

		// Don't proceed on intermediate events.
		if (event.getValueIsAdjusting())
		{
			return;
		}

		automaticSelectedObjects = m_AutomaticCandidateTable.getSelectedObjects();
		m_VolumeCandidate = null;

		// if automatic ...
		if (m_AutomaticRadioButton.isSelected())
		{
			if (automaticSelectedObjects.length > 0)
			{
				// Get volume candidate from the selected table row.
				m_VolumeCandidate = ((VolumeCandidateJTableRow)automaticSelectedObjects[0]).getVolumeCandidateInfo();
			}
			else
			{
				selectFirstRowInTable();
			}
		}
		else // manual
		{
			m_VolumeCandidate = m_ManualDriveSelectionPanel.getVolumeCandidateInfo();
		}

		fireListSelectionEvent();
    }


	/**
	 * Adds the given listener to this class.
	 *
	 * The list of listeners here should be contacted when the user
	 * makes selections.
	 *
	 * @param listSelectionListener The listener to be added
	 */
	public void addListSelectionListener(ListSelectionListener listSelectionListener)
	{
		if (m_SelectionListeners.contains(listSelectionListener) == false)
			m_SelectionListeners.addElement(listSelectionListener);
	}

	/**
	 * Removes the given listener from this dialog.
	 *
	 * @param listSelectionListener The listener to be removed.
	 */
	public void removeListSelectionListener(ListSelectionListener listSelectionListener)
	{
		m_SelectionListeners.removeElement(listSelectionListener);
	}


	// ItemListener implementation
	//
	/**
	 * Since we implement ItemListener, we provide this method for
	 * catching item changed events.
	 *
	 * We use it here to change the RAID level of the manual and
	 * automatic panels.
	 *
	 * @param _Event The event that caused this to be called.
	 */
	public void itemStateChanged(ItemEvent _Event)
	{
		if (ItemEvent.SELECTED != _Event.getStateChange())
			return;

		raidLevelChangedAction();
	}

	/**
	 * Fills the manual drive list and shows either the manual or the
	 * automatic selection, depending on whether user-defined drives are set.
	 */
	public void populateTables()
	{
	    Trace.println(10, "Drive type is set to " + m_DriveType);

	    m_ModifyingModel = true;

	    m_ManualDriveSelectionPanel.updateDriveList(m_DriveType);
		m_ManualDriveSelectionPanel.setUserDefinedDrives(m_UserSelectedDriveInfos);

        m_ModifyingModel = false;

		if (m_UserSelectedDriveInfos != null && m_UserSelectedDriveInfos.length > 0)
		{
            Trace.println(10, "Number of drives selected: " + m_UserSelectedDriveInfos.length);

			m_ManualRadioButton.setSelected(true);
			RAIDLevel raidLevel;
			raidLevel = m_ManualDriveSelectionPanel.getRAIDLevel();
			m_CurrentRaidLevel = raidLevel.getValue();
			m_RaidLevelComboBox.setStartupRAIDLevel(raidLevel);
			m_ManualRadioButton.doClick();
		}
		else
		{
			m_AutomaticRadioButton.doClick();
		}

	}

	/**
	 * If this is called, this override value will be used to determine
	 * the default selected RAID level in the RAIDLevelJComboBox.
	 *
	 * @param raidLevel The RAIDLevel to override what the editor determined was the
	 * most desirable.
	 */
	public void overrideDefaultRAIDLevel(RAIDLevel raidLevel)
	{
		m_OverrideDefaultRAIDLevel = true;
		m_OverrideRAIDLevel = raidLevel;
	}

	//
	// private methods
	//

	/**
	 * Selects the first automatic candidate if the automatic view is active,
	 * otherwise clears the selection.
	 */
	private void selectFirstRowInTable()
	{
		if (m_AutomaticRadioButton.isSelected() && m_AutomaticCandidateTable.getRowCount() > 0)
		{
			// select first row
			m_AutomaticCandidateTable.setRowSelectionInterval(0,0);

			m_VolumeCandidate = ((VolumeCandidateJTableRow)m_AutomaticCandidateTableModel.getObjectAtRow(0)).getVolumeCandidateInfo();
		}
		else
		{
			m_AutomaticCandidateTable.clearSelection();
			m_VolumeCandidate = null;
		}
	}

	/**
	 * Applies a RAID level change, asking for confirmation first when
	 * switching manually selected drives to RAID 1.
	 */
	private void raidLevelChangedAction()
	{

        RAIDLevel selectedRaidLevel = m_RaidLevelComboBox.getSelectedRAIDLevel();

        Trace.println(10, "raidLevelChangedAction() - called");

        if ( (m_ManualDriveSelectionPanel.getNumberOfSelectedDrives() > 0)
        	&&
			(m_CurrentRaidLevel != selectedRaidLevel.getValue())
			&&
			m_ManualRadioButton.isSelected()
			&&
			(selectedRaidLevel.getValue() == 1))
        {

			// ask the user to confirm the change to RAID 1
			m_RaidOneMessageBox = new MessageBox(m_Parent,
				Resource.getString("CHANGE_TO_RAID_ONE"), Resource.getString("CHANGE_TO_RAID_ONE_MESSAGE"),
				2, 7, 11);

			m_RaidOneMessageBox.setVisible(true);

			m_RaidOneMessageBox.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent e)
				{

					if (m_RaidOneMessageBox.getResponse() == 13)
					{
						changeRAIDLevel();
					}
					else if (m_RaidOneMessageBox.getResponse() == 15)
					{
						// reset to previous value of old RAID level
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

	/**
	 * Takes over the RAID level selected in the combo box and updates
	 * the manual button text and the automatic table.
	 */
	final void changeRAIDLevel()
	{
		Object args[] = new Object[3];
        RAIDLevel selectedRaidLevel = m_RaidLevelComboBox.getSelectedRAIDLevel();
        m_CurrentRaidLevel = selectedRaidLevel.getValue();
        m_ManualDriveSelectionPanel.setRAIDLevel(selectedRaidLevel);

		// min / max
		if (getMinimumDriveCount() == MAX_DRIVES_RAID1)
		{
			args[0] = new Integer(MAX_DRIVES_RAID1);
			m_ManualRadioButton.setText(
				MessageFormat.format(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_MAXIMUM_DRIVES"), args)
			);
		}
		else if (getMinimumDriveCount() == MIN_DRIVES_RAID0) // 1
		{
			m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_DRIVE"));
		}
		else
		{
			args[0] = new Integer(getMinimumDriveCount());
			m_ManualRadioButton.setText(
				MessageFormat.format(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL_DRIVES"), args)
			);
		}

		// are we in automatic mode?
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

	/**
	 * This method loops through all registered ListSelectionListeners, and
	 * sends them the valueChanged() method with the selected item.
	 */
	private void fireListSelectionEvent()
	{
		int i;
		ListSelectionEvent event;
        int selectedItem;

		if (m_ModifyingModel == true)
		{
			return;
		}

        selectedItem = 0;

		event        = new ListSelectionEvent(this, selectedItem, 0, false);

		for (i=0; i<m_SelectionListeners.size(); i++)
		{
			((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged(event);
		}
	}

	/**
	 * Sets the combo box and the automatic table model to the RAID level
	 * of the default volume candidate.
	 */
	private void setComboBoxRaidLevel()
	{
		RAIDLevel defaultRaidLevel;

		defaultRaidLevel = m_AutomaticCandidateTableModel.getDefaultVolumeCandidateInfo().getRaidLevel();
		m_AutomaticCandidateTableModel.setRaidLevel(defaultRaidLevel.getValue());

		m_RaidLevelComboBox.setStartupRAIDLevel(defaultRaidLevel);
		raidLevelChangedAction();
	}

	/**
	 * @return The minimum number of drives for the current raid level
	 */
	private int getMinimumDriveCount()
	{
		int minDriveCount;

		switch(m_CurrentRaidLevel)
		{
			case 0:
				minDriveCount = MIN_DRIVES_RAID0;
			break;

			case 1:
				minDriveCount = MIN_DRIVES_RAID1;
				break;

			case 3:
				minDriveCount = MIN_DRIVES_RAID3;
				break;

			case 5:
				minDriveCount = MIN_DRIVES_RAID5;
				break;

			default:
				minDriveCount = 1;
				break;
		}

		return (minDriveCount);
	}

    // constants ...
    private static final String MANUAL_CARD    = "Manual";
    private static final String AUTOMATIC_CARD = "Automatic";

}
