package zaltevo.v1015api00.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1015api00.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1015api00.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.symbol.RAIDLevel;
import zaltevo.v1015api00.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for choosing a volume group automatically. Capacity of the 
 * volume group will automatically be determined for the user.
 *
 */
public class AutomaticVolumeCandidateSelectionPanel extends JPanel
		implements ListSelectionListener, RAIDLevelChangeListener
{

	static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel( -1 );
	boolean m_OverrideDefaultRAIDLevel = false;
	RAIDLevel m_OverrideRAIDLevel;
	RAIDLevel[] m_SupportedRAIDLevels;
	StorageArrayFacade m_StorageArrayFacade;
	StorageArrayInfo m_StorageArrayInfo;

	private Vector m_SelectionListeners = new Vector( 1 ); 
	SortEnabledJTable 				m_AutomaticCandidateTable;
	VolumeCandidateInfo[] 			m_AutomaticVolumeCandidates;
	VolumeCandidateJTableModel 		m_AutomaticCandidateTableModel;
	private int m_CurrentRaidLevel = 5;
	private VolumeCandidate m_VolumeCandidate = null;
	private Window m_Parent;
	private ListSelectionModel m_ListSelectionModel;
	private BusyWindow m_BusyWindow;
	boolean m_ModifyingModel = false;
	private JScrollPane m_JTableScrollPane;
	int m_DriveType = 0;
	RAIDSelectionPanel m_RaidSelectionPanel; 

	boolean m_RemoveTrayLossProtectColumn = false;

	boolean m_RemoveSpeedAndTypeColumns = false;

	/**
	 * Creates a panel allowing the user to select a capacity for a
	 * volume group automatically. The user is allowed to specify a 
	 * raid level or let the algorithm pick one for him
	 * 
	 * @param myStorageArrayFacade Controller/array to use
	 * @param p_Parent Owner window
	 * @param removeTrayLossProtectColumn Hides the tray loss protection column
	 * @param removeSpeedAndTypeColumns Hides the drive speed and drive type columns
	 * @param raidSelectionMode Mode passed to the RAID selection panel
	 */
	public AutomaticVolumeCandidateSelectionPanel(StorageArrayFacade myStorageArrayFacade,
												  Window p_Parent,
												  boolean removeTrayLossProtectColumn,
												  boolean removeSpeedAndTypeColumns,
												  int raidSelectionMode)
	{	
		this(myStorageArrayFacade, p_Parent, myStorageArrayFacade.getStorageArrayInfo().getSupportedRAIDLevels(), removeTrayLossProtectColumn, removeSpeedAndTypeColumns, raidSelectionMode );
	}

	public AutomaticVolumeCandidateSelectionPanel(StorageArrayFacade myStorageArrayFacade,
												  Window p_Parent,
												  RAIDLevel[] supportedRAIDLevels,
												  boolean removeTrayLossProtectColumn,
												  boolean removeSpeedAndTypeColumns,
												  int raidSelectionMode)
	{

		JLabel tmpAutomaticSelectionLabel = new JLabel();
		JLabel tmpAutomaticSelectionInfoLabel = new JLabel();
		setLayout(new GridBagLayout());
		setOpaque( false );	// since we're on a wizard

		m_StorageArrayFacade = myStorageArrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = p_Parent;
	 	m_SupportedRAIDLevels = supportedRAIDLevels;
	 	m_RemoveTrayLossProtectColumn = removeTrayLossProtectColumn;
	 	m_RemoveSpeedAndTypeColumns = removeSpeedAndTypeColumns; 

		// RAID level selection for the supported RAID levels.
		m_RaidSelectionPanel = new RAIDSelectionPanel( supportedRAIDLevels, raidSelectionMode );
		m_RaidSelectionPanel.setDefaultRaidLevel( m_StorageArrayInfo );
		m_RaidSelectionPanel.addRAIDLevelChangeListener( this );

		//add raid section to panel 
    GridBagConstraints gbc_raid = new GridBagConstraints();

    gbc_raid.gridx = 0;
		gbc_raid.weightx = 1.0D;
    gbc_raid.weighty = 0.0D;
    gbc_raid.fill = GridBagConstraints.BOTH;
    gbc_raid.gridwidth = 0;
		gbc_raid.anchor = GridBagConstraints.WEST;
		gbc_raid.insets = new Insets(3, 0, 0, 0);
		add(m_RaidSelectionPanel, gbc_raid);
		tmpAutomaticSelectionLabel.setLabelFor(m_RaidSelectionPanel);

		tmpAutomaticSelectionInfoLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
		tmpAutomaticSelectionInfoLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC")); 

		GridBagConstraints gridbaginfoConstraints = new GridBagConstraints();
  	gridbaginfoConstraints.gridx = 0;
		gridbaginfoConstraints.weightx = 1.0D;
    gridbaginfoConstraints.weighty = 0.0D;
    gridbaginfoConstraints.fill = GridBagConstraints.NONE;
    gridbaginfoConstraints.gridwidth = 0;
		gridbaginfoConstraints.anchor = GridBagConstraints.WEST;
    gridbaginfoConstraints.insets = new Insets(12, 0, 3, 0);
		add(tmpAutomaticSelectionInfoLabel, gridbaginfoConstraints);

		m_AutomaticCandidateTable = new SortEnabledJTable();
		m_AutomaticCandidateTable.setBounds(10, 0, 510, 185);
		m_AutomaticCandidateTable.setAutoResizeMode(4);
		m_AutomaticCandidateTable.setAutoCreateColumnsFromModel(true);
		m_AutomaticCandidateTable.setColumnSelectionAllowed(false);
		m_AutomaticCandidateTable.setRowSelectionAllowed(true);
		m_AutomaticCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_AutomaticCandidateTable.setShowVerticalLines(false);
		m_AutomaticCandidateTable.setShowHorizontalLines(false);
		m_AutomaticCandidateTable.setEnabled(true);
		tmpAutomaticSelectionInfoLabel.setLabelFor(m_AutomaticCandidateTable);
    	
		m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
    m_JTableScrollPane.setOpaque(true);
		m_JTableScrollPane.setMinimumSize(new Dimension(500, 120));
		m_JTableScrollPane.setPreferredSize(new Dimension(500, 120));
	        
    //Use the window background color for the scroll pane viewport
    m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
    
    GridBagConstraints gbc = new GridBagConstraints();
                                                    
    gbc.gridx = 0;
    gbc.weightx = 1.0D;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = 0;
    gbc.gridheight = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 0, 0, 0);
    
    add(m_JTableScrollPane, gbc);

		// Track selection changes in the table.
		m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
		m_ListSelectionModel.addListSelectionListener(this);
	}


	/**
	 * Adds a listener for changes of the selected RAID level.
	 **/
	public void addRAIDLevelChangeListener( RAIDLevelChangeListener listener )
	{
		m_RaidSelectionPanel.addRAIDLevelChangeListener( listener );
	}
	
	public void raidLevelChanged(RAIDLevelChangedEvent e)
	{
		changeRAIDLevel();
	}
	
	public void setRaidLevel( RAIDLevel a_RaidLevel )
	{
		m_RaidSelectionPanel.setRaidLevel( a_RaidLevel );
	}
	
	public RAIDLevel getSelectedRaidLevel()
	{
		return( m_RaidSelectionPanel.getRaidLevel() );		
	}
	
	public void setSelectedCandidate( VolumeCandidate theCandidate )
	{
		Object[] tmpObjectArray = null;
		tmpObjectArray = new Object[] {theCandidate};
		m_AutomaticCandidateTable.setSelectedObjects(tmpObjectArray);
	}


	/**
	 * Retrieve the VolumeCandidate that is selected in the table.
	 *
	 * @return VolumeCandidate.
	 **/
	public VolumeCandidate getVolumeCandidate()
	{
		return m_VolumeCandidate;
	}
	
	
	
	
	/**
	 * Sets the drive type to use
	 * 
	 * @param driveType
	 */
	public void setDriveType( int driveType )
	{
		this.m_DriveType = driveType;
		//Populate the tables again since the drive type has changed
		populateTables();
	}
	
	public void valueChanged(ListSelectionEvent p_Event)
	{
		if (p_Event.getValueIsAdjusting() == true)
		{
			return;
		}

		Object[] tmpSelectedVolumeCandidates;

		// Get the selected volume group.
		tmpSelectedVolumeCandidates = m_AutomaticCandidateTable.getSelectedObjects();
		m_VolumeCandidate = null;
		if( tmpSelectedVolumeCandidates.length > 0 )
			m_VolumeCandidate = (VolumeCandidateInfo)tmpSelectedVolumeCandidates[0];

    //Tell listeners that selection has changed if the table is done 
    //updating itself
    fireListSelectionEvent();
	}
	
	/**
	 * Adds a list selection listener to fields that this part controls
	 * 
	 * @param listener
	 */
	public void addListSelectionListener(final ListSelectionListener listener)
	{
		if( !m_SelectionListeners.contains( listener ) )
			m_SelectionListeners.addElement( listener );
	}
	
	/**
	 * Removes the specified list selection listener from this panel
	 * 
	 * @param listener
	 */
	public void removeListSelectionListener(final ListSelectionListener listener)
	{
		m_SelectionListeners.removeElement( listener );		
	}
	
	/**
	 * Overrides the default RAID level chosen for the array
	 * 
	 * @param raidLevel new RAID level
	 */
	public void overrideDefaultRAIDLevel( RAIDLevel raidLevel )
	{
		m_OverrideDefaultRAIDLevel = true;
		m_OverrideRAIDLevel = raidLevel;
	}
	
	public void setNewRaidLevel( RAIDLevel newRaidLevel )
	{
		m_RaidSelectionPanel.setRaidLevel( newRaidLevel );
	}
	
	public void setComboBoxRaidLevel()
	{
		int maxDriveCount = 0;
		
		// Find the largest drive count among the candidates.
		for(int ixi = 0; ixi < m_AutomaticVolumeCandidates.length; ixi++)
		{
			if (m_AutomaticVolumeCandidates[ixi].getDriveCount() > maxDriveCount)
			{
				maxDriveCount = m_AutomaticVolumeCandidates[ixi].getDriveCount();
			}
		}
		
		// Now ask for the raid level for this number of drives
		RAIDLevel theRaidLevel = m_RaidSelectionPanel.getDefaultRaidLevel( maxDriveCount );
		m_AutomaticCandidateTableModel.setRaidLevel(theRaidLevel.getValue());	// Feedback raidLevel to model
		m_RaidSelectionPanel.setForceRaidLevel( theRaidLevel );	// this sets the combobox
		
	}

	public void populateTables()
	{
		try
		{
		new BackgroundTaskAdapter(m_Parent) {

		        public void passwordCancel()
		        {
		            
		        }
		        
			public void performOp() throws Exception {
				// Get the list of volume candidates.
				m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
				m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(ALL_RAID_LEVELS, m_StorageArrayInfo, m_DriveType);	
				
			}

			public void success() {
			
				try
				{
					// Clear the selection before changing the model.
					AutomaticVolumeCandidateSelectionPanel.this.m_ModifyingModel = true;	// prevent events from firing until we're done
					if( m_AutomaticCandidateTable != null && m_AutomaticCandidateTable.getRowCount() > 0 )
						m_AutomaticCandidateTable.clearSelection();

					// Construct a new table model based on the AutomaticVolumeCandidates.
					m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);

					// Set the new table model onto the automatic volume table.
					m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);

					// Select the first item in the table
					if (m_AutomaticVolumeCandidates.length > 0)
					{
						setComboBoxRaidLevel();
						selectFirstRowInTable();
					}

					// Add the renderers.
					for( int ixi=0; ixi<m_AutomaticCandidateTableModel.getColumnCount(); ixi++ )
					{
						Class tempClass = m_AutomaticCandidateTableModel.getColumnClass(ixi);
						m_AutomaticCandidateTable.setDefaultRenderer(tempClass, new JTableCellRenderer());
					}

					if( m_OverrideDefaultRAIDLevel )
					{
						m_RaidSelectionPanel.setRaidLevel( m_OverrideRAIDLevel );
					}				
				} catch (Exception e) {
				}
				finally
				{
					if( m_RemoveTrayLossProtectColumn )
						m_AutomaticCandidateTable.removeColumn(
							m_AutomaticCandidateTable.getColumnModel().getColumn( 4 ) );  
					
					if( m_RemoveSpeedAndTypeColumns )
					{
						m_AutomaticCandidateTable.removeColumn(
							m_AutomaticCandidateTable.getColumnModel().getColumn( 3 ) );
						m_AutomaticCandidateTable.removeColumn(
							m_AutomaticCandidateTable.getColumnModel().getColumn( 2 ) );
					}
					
					m_ModifyingModel = false;	// done populating data
					fireListSelectionEvent();
				}
			}
		}.start();    	
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	public void setInitialFocus()
	{
		m_RaidSelectionPanel.setInitialFocus();
	}
	
	public Component getInitialFocusComponent()
	{
		return m_RaidSelectionPanel.getInitialFocusComponent();
	}

	/**
	 * Selects the first row in the table if there is a row in the table
	 * and sets the wizard to indicate that a physical disk or volume was
	 * selected.
	 **/
	final void selectFirstRowInTable()
	{
		if( m_AutomaticCandidateTableModel == null || m_AutomaticCandidateTableModel.getRowCount() == 0 )
		{
			m_VolumeCandidate = null;
			return;
		}

		// Automatically select the first row in the table.
		m_AutomaticCandidateTable.setRowSelectionInterval( 0, 0 );
		m_VolumeCandidate = (VolumeCandidateInfo)m_AutomaticCandidateTableModel.getObjectAtRow( 0 );
	}


	/**
	 * Updates the table for the newly selected RAID level and notifies listeners.
	 **/
	private void changeRAIDLevel()
	{
		RAIDLevel raidLevel = m_RaidSelectionPanel.getRaidLevel();
		JTableCellRenderer theCellRenderer = new JTableCellRenderer();

		Trace.println( 10, "changeRAIDLevel() - called" );
		m_CurrentRaidLevel  = raidLevel.getValue();
		
		try
		{
			m_ModifyingModel = true;	//  prevent events from firing until we finish setting up the model

			// Notify the table model of the raid level change.
			m_AutomaticCandidateTableModel.setRaidLevel( m_CurrentRaidLevel );
	
			// Reset the renderers for each column.
			for( int ixi=0; ixi<m_AutomaticCandidateTableModel.getColumnCount(); ixi++ )
			{
				if(m_AutomaticCandidateTable.getDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(ixi)) != null)
				{
					m_AutomaticCandidateTable.setDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(ixi), theCellRenderer);
				}
			}

			// Sort and paint the table.
			m_AutomaticCandidateTable.setSortOnColumn(1, true);
			selectFirstRowInTable();
		} catch (Exception e) {
		}
		finally
		{
			m_ModifyingModel = false;	//  done changing model
			fireListSelectionEvent();
		}
		
	}

	final void fireListSelectionEvent()
	{
		if( m_ModifyingModel == true )
		{
			//Model is being changed, don't notify listeners yet
			return;
		}
		ListSelectionEvent listSelectionEvent = new ListSelectionEvent(this, 0, 0, false);	
		for(int ixi=0; ixi<m_SelectionListeners.size(); ixi++ )
			((ListSelectionListener)m_SelectionListeners.elementAt(ixi)).valueChanged(listSelectionEvent);
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
