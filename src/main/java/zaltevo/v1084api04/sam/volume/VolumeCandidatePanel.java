package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1084api04.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1084api04.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel displays a list of volume candidates and allows the
 * selection of one
 */
public class VolumeCandidatePanel extends JPanel implements ListSelectionListener, RAIDLevelChangeListener
{	
	/**
	 * Don't filter any volume candidates by RAID level.
	 */
	final static RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);

	private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
	private Vector m_SelectionListeners = new Vector(1);
    private SortEnabledJTable m_AutomaticCandidateTable;
    private VolumeCandidateInfo[] m_AutomaticVolumeCandidates;
	private VolumeCandidateJTableModel m_AutomaticCandidateTableModel;
	private RAIDLevel[] m_SupportedRAIDLevels;
	private int m_CurrentRaidLevel = 5; /* RAID_5 */
	private VolumeCandidate m_VolumeCandidate = null;
	private Window m_Parent;
    private ListSelectionModel m_ListSelectionModel;
    private BusyWindow m_BusyWindow;
	private boolean m_ModifyingModel = false;
	private JScrollPane m_JTableScrollPane;
	private int m_DriveType = 0;
    private RAIDSelectionPanel m_RaidSelectionPanel;
	private boolean m_OverrideDefaultRAIDLevel = false;
	private RAIDLevel m_OverrideRAIDLevel;
	
	/**
	 * Constructor.
	 * @param sarrayFacade the JAL.
	 * @param parent the parent of this dialog.
	 * @param raidLevels the supported RAID levels.
	 */
	public VolumeCandidatePanel(StorageArrayFacade sarrayFacade, Window parent, RAIDLevel[] raidLevels)
	{
		JLabel volumeCandidateTableLabel = new JLabel();
		JLabel comboBoxLabel = new JLabel();

        setLayout(new GridBagLayout());

		// Initialize references to JAL objects.
		
		m_StorageArrayFacade = sarrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = parent;
		m_SupportedRAIDLevels = raidLevels;
        
        // Set up the RAID level selection panel.
        
        m_RaidSelectionPanel = new RAIDSelectionPanel(raidLevels, 1);
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);

        // Add the RAID selection panel.
        
        GridBagConstraints panelCTS = new GridBagConstraints();

        panelCTS.gridx = 0;
        panelCTS.gridwidth = GridBagConstraints.REMAINDER;
        panelCTS.anchor = GridBagConstraints.WEST;
        panelCTS.fill = GridBagConstraints.BOTH;
        panelCTS.weightx = 1;
        panelCTS.weighty = 0;
		panelCTS.insets = new Insets(3, 0, 0, 0);
		
		add(m_RaidSelectionPanel, panelCTS);
        comboBoxLabel.setLabelFor(m_RaidSelectionPanel);

		// Set up the "Select Volume Capacity" label and put it below the
		// RAID level selection panel
		
        volumeCandidateTableLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
        volumeCandidateTableLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC"));
		
        // add the label above the table
        
        GridBagConstraints labelCTS = new GridBagConstraints();

        labelCTS.gridx = 0;
        labelCTS.gridwidth = GridBagConstraints.REMAINDER;
        labelCTS.anchor = GridBagConstraints.WEST;
        labelCTS.fill = GridBagConstraints.NONE;
        labelCTS.weightx = 1;
        labelCTS.weighty = 0;
		labelCTS.insets = new Insets(12, 0, 3, 0);
		
		add(volumeCandidateTableLabel, labelCTS);

        // Set up and add the table.
        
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
        volumeCandidateTableLabel.setLabelFor(m_AutomaticCandidateTable);

        m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
        m_JTableScrollPane.setOpaque(true);
        m_JTableScrollPane.setMinimumSize( new Dimension (500, 120));
        m_JTableScrollPane.setPreferredSize( new Dimension (500, 120));
        m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
        GridBagConstraints tableCTS = new GridBagConstraints();

        tableCTS.gridx = 0;
        tableCTS.gridwidth = GridBagConstraints.REMAINDER;
        tableCTS.gridheight = GridBagConstraints.REMAINDER;
        tableCTS.anchor = GridBagConstraints.WEST;
        tableCTS.fill = GridBagConstraints.BOTH;
        tableCTS.weightx = 1;
        tableCTS.weighty = 1;
		tableCTS.insets = new Insets(0, 0, 0, 0);
		
		add(m_JTableScrollPane, tableCTS);

		// Listen for changes in the selected volume candidate.
		
        m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
        m_ListSelectionModel.addListSelectionListener(this);
	}

    /**
     * Add a listener to the list of RAID level change listeners.
     * @param l the listener to add.
     */
    public void addRAIDLevelChangeListener(RAIDLevelChangeListener l)
    {
        m_RaidSelectionPanel.addRAIDLevelChangeListener(l);
    }
    
    /**
     * A new RAID level has been selected by the user.
     * @param rlce information about the change event.
     */
    public void raidLevelChanged(RAIDLevelChangedEvent rlce)
    {
        changeRAIDLevel();
    }

    /**
     * Retrieve the selected RAID level.
     * @return the RAID level.
     */
    public RAIDLevel getSelectedRaidLevel()
    {
        return m_RaidSelectionPanel.getRaidLevel();
    }
	
	/**
	 * Return the selected volume candidate.
	 * @return a VolumeCandidateInfo object if a volume candidate is selected,
	 * otherwise null.
	 */
	public VolumeCandidate getVolumeCandidate()
	{
		return m_VolumeCandidate;
	}

	/**
	 * Set the selected drive type.
	 * @param dtype the native drive type.
	 */
	public void setDriveType( int dtype )
	{
		m_DriveType = dtype;
		populateTables();
	}

	/**
	 * Process a selection change in the table.
	 * @param e information about the change event.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
        if (e.getValueIsAdjusting())
        {
            return;
        }
        
		// Put the selected volume candidate object in the appropriate
		// class field.
        
		Object[] volcands = m_AutomaticCandidateTable.getSelectedObjects();
		m_VolumeCandidate = null;
		
		if (volcands.length > 0)
		{
			m_VolumeCandidate = (VolumeCandidateInfo) volcands[0];
		}
		else
		{
			selectFirstRowInTable();
		}
		
		// Inform all listeners that the volume candidate selection has
		// been changed.

		fireListSelectionEvent();
	}
	
	/**
	 * Add a listener for to the panel.
	 */
	public void addListSelectionListener(ListSelectionListener l) {
		if (!m_SelectionListeners.contains(l)) {
			m_SelectionListeners.addElement(l);
		}
	}

	/**
	 * Remove a listener to the panel.
	 */
	public void removeListSelectionListener(ListSelectionListener l) {
		m_SelectionListeners.removeElement(l);
	}
	
	/**
	 * Set a RAID level to override the default RAID level once the
	 * tables are populated.
     * @param raidLevel the RAID level to use instead of the default.
	 */
	public void overrideDefaultRAIDLevel(RAIDLevel raidLevel)
	{
		m_OverrideDefaultRAIDLevel = true;
		m_OverrideRAIDLevel = raidLevel;
	}
    
    /**
     * Set the new RAID level.
     * @param rl
     */
    public void setNewRaidLevel(RAIDLevel rl)
    {
        m_RaidSelectionPanel.setRaidLevel(rl);
    }
	
	/**
	 * Set the combo-box RAID level to the default RAID level.
	 */
	public void setComboBoxRaidLevel()
	{
		RAIDLevel raidLevel = m_RaidSelectionPanel.getDefaultRaidLevel(m_StorageArrayInfo, null);
	
		//Reset the combo-box to this RAID level.
	
		m_AutomaticCandidateTableModel.setRaidLevel(raidLevel.getValue());
		m_RaidSelectionPanel.setForceRaidLevel(raidLevel);
	}
	
	/**
	 * Populate the volume candidate table.
	 */
	public void populateTables()
	{
        new BackgroundTaskAdapter(m_Parent)
        {
            public void passwordCancel()
            {
            }

            public void performOp() throws Exception
            {
                m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

                // Get the volume candidates for automatic volume capacity volume group/pool creation.

                m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(ALL_RAID_LEVELS, m_StorageArrayInfo, m_DriveType);
            }

            public void success()
            {
				Class c = null;

                try
                {
                    // Field "m_ModifyingModel" is used to indicate whether the model
                    // is in a state of flux.  If "true", the model is modifying and
                    // the firing of list selection events is suppressed.
                    
                    m_ModifyingModel = true;
                    
                    if (m_AutomaticCandidateTable != null)
                    {
                        int numRows = m_AutomaticCandidateTable.getRowCount();
                        if (numRows > 0)
                        {
                            m_AutomaticCandidateTable.clearSelection();
                        }
                    }
                    m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);
                    m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);

					// If the table is not empty after being populated, set the
					// combo box RAID level.
					
					if (m_AutomaticVolumeCandidates.length > 0)
					{
						setComboBoxRaidLevel();
						selectFirstRowInTable();
					}
					
					// Set up each column class to use the table cell renderer.

					for(int i=0; i < m_AutomaticCandidateTableModel.getColumnCount(); i++)
					{
						c = m_AutomaticCandidateTableModel.getColumnClass(i);
						m_AutomaticCandidateTable.setDefaultRenderer(c, new JTableCellRenderer());
					}

					if (m_OverrideDefaultRAIDLevel)
					{
						m_RaidSelectionPanel.setRaidLevel(m_OverrideRAIDLevel);
					}
                }
                catch (Exception e)
                {
                    return;
                }
                finally
                {
                    m_ModifyingModel = false;
					fireListSelectionEvent();
                }
            }
        }.start();
	}
    
    /**
     * Set the initial focus to the panel.
     */
    public void setInitialFocus()
    {
        m_RaidSelectionPanel.setInitialFocus();
    }
    
	/**
	 * Select the first row in the table.
	 */
	private void selectFirstRowInTable()
	{
		if (m_AutomaticCandidateTableModel == null || m_AutomaticCandidateTableModel.getRowCount() == 0)
		{
			m_VolumeCandidate = null;
			return;
		}

        int rowToSelect = 0;
        m_AutomaticCandidateTable.setRowSelectionInterval(rowToSelect, rowToSelect);

		// The selected volume candidate is the first row in the table.
		
		Object[] volcands = m_AutomaticCandidateTable.getSelectedObjects();
		m_VolumeCandidate = (VolumeCandidateInfo) volcands[0];
	}

	/**
	 * A new RAID level has been selected.  Modify the view and RAID
	 * level directly.
	 */
	private void changeRAIDLevel()
	{
		RAIDLevel raidComboBoxValue = m_RaidSelectionPanel.getRaidLevel();
		Trace.println(10, "changeRAIDLevel() - called");
		m_CurrentRaidLevel = raidComboBoxValue.getValue();
        try {
    		// Prevent the firing of unnecessary list selection events.

    		m_ModifyingModel = true;
    		
    		// Modify the tables containing currently viewed volume candidates.
    		// The row selection listeners should be turned off while changing
    		// the RAID level(s).
    
    		m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);

    		// Sort the table by the drive count column.
            
    		m_AutomaticCandidateTable.setSortOnColumn(VolumeCandidateJTableModel.DRIVE_COUNT_COLUMN, true);
    
    		// Update new automatic volume candidate to be the first row in the table.
            
            selectFirstRowInTable();
        }
        catch (Exception e) {
            return;
        }
        finally {
			// Let list selection events fly again.

			m_ModifyingModel = false;
            fireListSelectionEvent();
		}		
	}

    /**
     * Fire a listener event to all of the listeners.
     */
    private void fireListSelectionEvent()
	{
		if (m_ModifyingModel)
		{
			return;
		}

		ListSelectionEvent e = new ListSelectionEvent(this, 0, 0, false);
		
		for(int i=0; i < m_SelectionListeners.size(); i++)
		{
			((ListSelectionListener) m_SelectionListeners.elementAt(i)).valueChanged(e);
		}
	}
}
