/*
 * Shows a RAID level selector above a single-selection table of volume candidates, and reports the
 * chosen candidate to its own list-selection listeners. populateTables asks the facade for
 * candidates using the current drive type on a BackgroundTaskAdapter. Its success step then
 * rebuilds the table model, applies the default or overridden RAID level and selects the first
 * row. Table selection changes reach m_VolumeCandidate through valueChanged, and selector changes
 * reach the model through changeRAIDLevel. The m_ModifyingModel flag holds back outgoing
 * notifications while the model is rebuilt or refiltered, so listeners get one event when the work
 * ends.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCandidateInfo;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1080api06.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1080api06.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.symbol.RAIDLevel;
import zaltevo.v1080api06.symbol.VolumeCandidate;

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

public class VolumeCandidatePanel extends JPanel implements ListSelectionListener, RAIDLevelChangeListener
{
	/**
	 * Sentinel level with value -1, passed to the facade in populateTables in place of a specific
	 * level; the chosen level is applied later through the table model's setRaidLevel.
	 */
	static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);

//---------------------------------------------------------------------------------------------------------------------------------------------
	
	private boolean m_OverrideDefaultRAIDLevel = false;
	private RAIDLevel m_OverrideRAIDLevel;
	private RAIDLevel[] m_SupportedRAIDLevels;
	private StorageArrayFacade m_StorageArrayFacade;
	private StorageArrayInfo m_StorageArrayInfo;
	/**
	 * Listeners notified by fireListSelectionEvent; addListSelectionListener keeps duplicates out.
	 */
	private Vector m_SelectionListeners = new Vector(1);
	private SortEnabledJTable m_AutomaticCandidateTable;
	/**
	 * Latest fetch result, replaced on each populateTables and handed whole to a new table model.
	 */
	private VolumeCandidateInfo[] m_AutomaticVolumeCandidates;
	/**
	 * Null until the first populateTables succeeds; changeRAIDLevel and setComboBoxRaidLevel
	 * dereference it, while selectFirstRowInTable checks it for null.
	 */
	private VolumeCandidateJTableModel m_AutomaticCandidateTableModel;
	private int m_CurrentRaidLevel = 5;
	/**
	 * Candidate currently chosen in the table, read by getVolumeCandidate; null when the table has
	 * no rows.
	 */
	private VolumeCandidate m_VolumeCandidate = null;
	private Window m_Parent;
	private javax.swing.ListSelectionModel m_ListSelectionModel;
	private BusyWindow m_BusyWindow;
	/**
	 * True while the model is rebuilt or refiltered; each block that sets it clears it in finally
	 * and then fires once.
	 */
	private boolean m_ModifyingModel = false;
	private JScrollPane m_JTableScrollPane;
	/**
	 * Sent to the facade on each fetch; setDriveType changes it and refetches at once.
	 */
	private int m_DriveType = 0;
	private RAIDSelectionPanel m_RaidSelectionPanel;

//---------------------------------------------------------------------------------------------------------------------------------------------

	public VolumeCandidatePanel(StorageArrayFacade storageArrayFacade,
								Window parent,
								RAIDLevel[] supportedRAIDLevels)
	{
		JLabel raidLevelLabel = new JLabel();
		JLabel capacityLabel = new JLabel();
		 
		// Single-column grid: every component uses gridwidth REMAINDER so it starts a new row, and
		// only the table's scroll pane gets weighty 1.0, so extra height goes to the table.
		setLayout(new GridBagLayout());
		m_StorageArrayFacade = storageArrayFacade;
		// Read once here; populateTables refreshes it before each fetch.
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = parent;
		m_SupportedRAIDLevels = supportedRAIDLevels;

		//
		// RAID level selection
		//

		m_RaidSelectionPanel = new RAIDSelectionPanel(m_SupportedRAIDLevels, 1);
		// The panel listens to its own selector so a level change refilters the table through
		// changeRAIDLevel.
		m_RaidSelectionPanel.addRAIDLevelChangeListener(this);
     
		GridBagConstraints layoutTemp = new GridBagConstraints();

		layoutTemp.gridx = 0;
		layoutTemp.weightx = 1.0d;
		layoutTemp.weighty = 0.0d;
		layoutTemp.fill = GridBagConstraints.BOTH;
		layoutTemp.gridwidth = GridBagConstraints.REMAINDER;
		layoutTemp.anchor = GridBagConstraints.WEST;
		layoutTemp.insets = new Insets(3,0,0,0);

		add(m_RaidSelectionPanel, layoutTemp);		

		raidLevelLabel.setLabelFor(m_RaidSelectionPanel);
	
		//
		// Capacity Label
		//

		capacityLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
		capacityLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC"));

		layoutTemp = new GridBagConstraints();
		layoutTemp.gridx = 0;
		layoutTemp.weightx = 1.0d;
		layoutTemp.weighty = 0.0d;
		layoutTemp.fill = GridBagConstraints.NONE;
		layoutTemp.gridwidth = GridBagConstraints.REMAINDER;
		layoutTemp.anchor = GridBagConstraints.WEST;
		layoutTemp.insets = new Insets(12,0,3,0);

		add(capacityLabel, layoutTemp);
		 
		//
		// Automatic Panel
		//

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
		capacityLabel.setLabelFor(m_AutomaticCandidateTable);

		m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
		m_JTableScrollPane.setOpaque(true);
		m_JTableScrollPane.setMinimumSize(new Dimension(500, 120));
		m_JTableScrollPane.setPreferredSize(new Dimension(500, 120));
		m_JTableScrollPane.getViewport().setBackground(
				UIManager.getColor("window"));

		layoutTemp = new GridBagConstraints();
		layoutTemp.gridx = 0;
		layoutTemp.weightx = 1.0d;
		layoutTemp.weighty = 1.0d;
		layoutTemp.fill = GridBagConstraints.BOTH;
		layoutTemp.gridwidth = GridBagConstraints.REMAINDER;
		layoutTemp.gridheight = GridBagConstraints.REMAINDER;
		layoutTemp.anchor = GridBagConstraints.WEST;
		layoutTemp.insets = new Insets(0,0,0,0);

		add(m_JTableScrollPane, layoutTemp);

		// The listener sits on the table's selection model, not the table model, so it stays
		// attached when populateTables swaps the model with setModel.
		m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
		m_ListSelectionModel.addListSelectionListener(this);
	}
	
	/****************************************************************************
	 * addRAIDLevelChangeListener 
	 * 
	 * Registers a listener that is notified when the selected RAID level
	 * changes.
	 ****************************************************************************/	
	public void addRAIDLevelChangeListener(RAIDLevelChangeListener in_listener) 
	{
		m_RaidSelectionPanel.addRAIDLevelChangeListener(in_listener);
	}
	
	/**
	 * Every selector change reruns changeRAIDLevel, which reapplies the level to the model,
	 * re-sorts and reselects the first row.
	 */
	public void raidLevelChanged(zaltevo.v1080api06.sam.volume.common.RAIDLevelChangedEvent event)
	{
		changeRAIDLevel();
	}
//---------------------------------------------------------------------------------------------------------------------------------------------

	public RAIDLevel getSelectedRaidLevel()
	{
		RAIDLevel raidLevel = m_RaidSelectionPanel.getRaidLevel();
		return raidLevel;
	}

//---------------------------------------------------------------------------------------------------------------------------------------------

	public VolumeCandidate getVolumeCandidate()
	{
		return(m_VolumeCandidate);
	}
   
//---------------------------------------------------------------------------------------------------------------------------------------------

	public void setDriveType(int driveType)
	{
		// Stored before the fetch starts, because the task reads m_DriveType when it runs.
		m_DriveType = driveType;
		populateTables();
	}

//---------------------------------------------------------------------------------------------------------------------------------------------

	public void valueChanged(ListSelectionEvent e) 
	{
	  
		Object candidates[];
		// Intermediate events while the selection is still adjusting are ignored; only the final
		// selection is handled.
		if (false == e.getValueIsAdjusting())
		{
			candidates = m_AutomaticCandidateTable.getSelectedObjects();

			m_VolumeCandidate = null;  // if no candidate in list don't allow set to finish

			if (candidates.length > 0) 
			{
				m_VolumeCandidate = (VolumeCandidateInfo)candidates[0];
			}
			else
			{
				// With nothing selected the first row is selected again, which raises another
				// selection event through this same method; an empty or unbuilt table leaves
				// m_VolumeCandidate null instead.
				selectFirstRowInTable();
			}
			// Skipped while m_ModifyingModel is set; the code holding the flag fires once from its
			// finally block.
			fireListSelectionEvent();
		}
	}

//---------------------------------------------------------------------------------------------------------------------------------------------

   public void addListSelectionListener(ListSelectionListener lsnr)
   {
      // contains compares with equals, so a listener added twice is stored and notified once.
      if (false == m_SelectionListeners.contains(lsnr))
         m_SelectionListeners.addElement(lsnr);
   }

//---------------------------------------------------------------------------------------------------------------------------------------------

   public void removeListSelectionListener(ListSelectionListener lsnr)
   {
      m_SelectionListeners.removeElement(lsnr);
   }
	
//---------------------------------------------------------------------------------------------------------------------------------------------

   public void overrideDefaultRAIDLevel(RAIDLevel raidLevel)
   {
	   // Only records the level; it takes effect at the end of the next successful populateTables,
	   // after the default level has been set.
	   m_OverrideDefaultRAIDLevel = true;
	   m_OverrideRAIDLevel = raidLevel;
   }
   
	public void setNewRaidLevel(RAIDLevel raidLevel)
	{
		m_RaidSelectionPanel.setRaidLevel(raidLevel);
	}
	
//---------------------------------------------------------------------------------------------------------------------------------------------
   
	public void setComboBoxRaidLevel()
	{
		// The default comes from the selector, given the current array info and a null second
		// argument. It goes into the model first and is then forced onto the selector. Called only
		// when the fetch returned at least one candidate.
		RAIDLevel raidLevel = m_RaidSelectionPanel.getDefaultRaidLevel(m_StorageArrayInfo, null);
		m_AutomaticCandidateTableModel.setRaidLevel(raidLevel.getValue());
		m_RaidSelectionPanel.setForceRaidLevel(raidLevel);
	}

   public void populateTables()
   {
      // performOp only queries the facade and stores results in fields, and success makes all the
      // Swing changes from those fields.
      BackgroundTaskAdapter taskObj = new BackgroundTaskAdapter(m_Parent) {

         public void performOp() throws Exception
         {
            // Refreshed before the query so the query and the later default level use the same
            // array info.
            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
            m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(VolumeCandidatePanel.ALL_RAID_LEVELS,
            																				   m_StorageArrayInfo,
            																				   m_DriveType);
         }

         public void success()
         {
            try
            {

               // Set before clearing the selection, because clearSelection raises valueChanged and
               // its outgoing notification must wait until the new model is in place.
               m_ModifyingModel = true;
               if (null != m_AutomaticCandidateTable && m_AutomaticCandidateTable.getRowCount() > 0)
               {
            	   m_AutomaticCandidateTable.clearSelection();
               }
			   // A null candidate array makes the length check below throw; the exception is
			   // swallowed and the finally block still clears the flag and notifies.
			   m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);
			   m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);
			   
			   //
			   // If there are any candidates, set the raid level and position the cursor on the
			   // first row.
			   //
			   if (m_AutomaticVolumeCandidates.length > 0)
			   {
				   setComboBoxRaidLevel();
				   selectFirstRowInTable();
			   }
				
			   // Each column class gets a new JTableCellRenderer, set after the model so the
			   // classes come from the new model.
			   for (int columncount = 0; columncount < m_AutomaticCandidateTableModel.getColumnCount(); columncount++)
			   {
				   Class columnClass = m_AutomaticCandidateTableModel.getColumnClass(columncount);
				   m_AutomaticCandidateTable.setDefaultRenderer(columnClass, new JTableCellRenderer());
			   }
			   
			   //
			   // If the RAID level was forced, select it here
			   //
			   if (m_OverrideDefaultRAIDLevel)
				   m_RaidSelectionPanel.setRaidLevel(m_OverrideRAIDLevel);

            }
            catch(Exception e)
            {
            }
            finally
            {
               // Runs even when an exception was swallowed, so the flag is cleared and listeners
               // get one event after each successful fetch.
               m_ModifyingModel = false;
               fireListSelectionEvent();
            }
         }

		public void passwordCancel() {
		}

      };
      
      taskObj.start();
      
   }

//---------------------------------------------------------------------------------------------------------------------------------------------

	public void setInitialFocus()
	{
		m_RaidSelectionPanel.setInitialFocus();
	}

//---------------------------------------------------------------------------------------------------------------------------------------------

   private void selectFirstRowInTable()
   {
	   // Covers both a model not yet built and an empty result by clearing the candidate.
	   if (m_AutomaticCandidateTableModel == null || m_AutomaticCandidateTableModel.getRowCount() == 0)
	   {
		   m_VolumeCandidate = null;
	   }
	   else
	   {
		   // Selecting row 0 raises valueChanged; the candidate is also read straight from the
		   // model, so m_VolumeCandidate is set when this method returns.
		   m_AutomaticCandidateTable.setRowSelectionInterval(0,0);
		   m_VolumeCandidate = (VolumeCandidateInfo)m_AutomaticCandidateTableModel.getObjectAtRow(0);
	   }
   }

//---------------------------------------------------------------------------------------------------------------------------------------------

   private void changeRAIDLevel()
   {
	   // Reads the level from the selector rather than the event, then applies its numeric value
	   // to the model.
	   RAIDLevel raidLevel = m_RaidSelectionPanel.getRaidLevel();

      Trace.println(10, "changeRAIDLevel() - called");
      m_CurrentRaidLevel = raidLevel.getValue();

      try
      {
         m_ModifyingModel = true;
         // Before the first successful fetch the model is null, so this throws; the catch swallows
         // it and the finally block still notifies listeners.
         m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);
         // Sorting comes before selecting, so row 0 is taken from the new order.
         m_AutomaticCandidateTable.setSortOnColumn(1, true);
		 selectFirstRowInTable();
      }
      catch(Exception e)
      {
      }
      finally
      {
         m_ModifyingModel = false;
         fireListSelectionEvent();
      }
   }
    
   
//---------------------------------------------------------------------------------------------------------------------------------------------
   
   private void fireListSelectionEvent()
   {   
      // Returns early during a model change; whoever set the flag fires once from its finally
      // block.
      if (m_ModifyingModel)
         return; 
      
      // The event carries this panel as source and fixed indices 0 to 0, so listeners must call
      // getVolumeCandidate to learn the choice.
      ListSelectionEvent lse = new ListSelectionEvent(this, 0, 0, false);
      
      // Listeners are called in the order they were added, on the calling thread.
      for(int i = 0; i < m_SelectionListeners.size(); i++)
         ((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged(lse);
   }

//---------------------------------------------------------------------------------------------------------------------------------
   
}

//---------------------------------------------------------------------------------------------------------------------------------------------
