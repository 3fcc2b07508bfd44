/*
 * Shows a table of volume candidates for one storage array under a RAID level selector, and
 * reports the chosen candidate to registered listeners. populateTables fetches candidates for all
 * RAID levels in a background task, then rebuilds the table model, applies the default or override
 * RAID level and selects the first row. Picking a RAID level narrows the model with setRaidLevel,
 * re-sorts and reselects row 0. While m_ModifyingModel is true, selection notifications to outside
 * listeners are held back; each such block then fires a single event from its finally clause.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;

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

public class VolumeCandidatePanel
  extends JPanel
  implements ListSelectionListener, RAIDLevelChangeListener
{  
  /**
   * Sentinel level -1, passed to the facade instead of a concrete level so one fetch serves every
   * level; the model is narrowed afterwards.
   */
  static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);
  
  /**
   * Set only by overrideDefaultRAIDLevel; when true, the next successful populateTables ends by
   * selecting m_OverrideRAIDLevel in the selector.
   */
  private boolean m_OverrideDefaultRAIDLevel = false;
  private RAIDLevel m_OverrideRAIDLevel;  
  private RAIDLevel[] m_SupportedRAIDLevels;
  private StorageArrayFacade m_StorageArrayFacade;
  private StorageArrayInfo m_StorageArrayInfo;
  /**
   * Outside ListSelectionListeners, kept without duplicates and notified in the order they were
   * added.
   */
  private Vector m_SelectionListeners = new Vector(1);
  
  private SortEnabledJTable m_AutomaticCandidateTable;
  private VolumeCandidateInfo[] m_AutomaticVolumeCandidates;
  private VolumeCandidateJTableModel m_AutomaticCandidateTableModel;
  private int m_CurrentRaidLevel = 5;
  private VolumeCandidate m_VolumeCandidate = null;
  private Window m_Parent;
  private ListSelectionModel m_ListSelectionModel;
  private BusyWindow m_BusyWindow;
  /**
   * Guard read by fireListSelectionEvent; true only inside the try/finally blocks of success and
   * changeRAIDLevel.
   */
  private boolean m_ModifyingModel = false;  
  private JScrollPane m_JTableScrollPane;  
  /**
   * Passed as the second argument of getVolumeCandidatesByDriveCount; changing it through
   * setDriveType triggers a fresh fetch.
   */
  private int m_DriveType = 0;  
  private RAIDSelectionPanel m_RaidSelectionPanel;
  
  public VolumeCandidatePanel (StorageArrayFacade storageArrayFacade, Window parent, RAIDLevel[] supportedRAIDLevels)
  {
  	JLabel groupCapacityLabel = new JLabel();
  	JLabel raidLabel = new JLabel();
  
    setLayout(new GridBagLayout());
    
    m_StorageArrayFacade = storageArrayFacade;    
    m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
    
    m_Parent = parent;
    m_SupportedRAIDLevels = supportedRAIDLevels;
    
    // The panel listens to its own selector so a RAID level change re-filters the table.
    m_RaidSelectionPanel = new RAIDSelectionPanel(supportedRAIDLevels,1);
    m_RaidSelectionPanel.addRAIDLevelChangeListener(this);    
          
    GridBagConstraints gridBagConstraint;      
		gridBagConstraint = new GridBagConstraints();
  	gridBagConstraint.gridx=0;
		gridBagConstraint.weightx = 1.0;
		gridBagConstraint.weighty = 0.0;
		gridBagConstraint.fill = GridBagConstraints.BOTH;
		gridBagConstraint.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraint.anchor = GridBagConstraints.WEST;
		gridBagConstraint.insets = new Insets(3,0,0,0);  		                
    add(m_RaidSelectionPanel,gridBagConstraint);      
    raidLabel.setLabelFor(m_RaidSelectionPanel);
        
    groupCapacityLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
    groupCapacityLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC"));
  	gridBagConstraint = new GridBagConstraints();	    
	  gridBagConstraint.gridx=0;	  
    gridBagConstraint.weightx = 1.00;
		gridBagConstraint.weighty = 0.00;
		gridBagConstraint.fill = GridBagConstraints.NONE;
		gridBagConstraint.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraint.anchor = GridBagConstraints.WEST;
		gridBagConstraint.insets = new Insets(12,0,3,0);		
    add(groupCapacityLabel,gridBagConstraint);      		        		      
        		
    m_AutomaticCandidateTable = new SortEnabledJTable();
	  m_AutomaticCandidateTable.setBounds(10, 0 , 510 , 185);
	  m_AutomaticCandidateTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	  m_AutomaticCandidateTable.setAutoCreateColumnsFromModel(true);
	  m_AutomaticCandidateTable.setColumnSelectionAllowed(false);
	  m_AutomaticCandidateTable.setRowSelectionAllowed(true);
	  m_AutomaticCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	  m_AutomaticCandidateTable.setShowVerticalLines(false);
    m_AutomaticCandidateTable.setShowHorizontalLines(false);      			
    m_AutomaticCandidateTable.setEnabled(true);      
    // Ties the capacity label's mnemonic to the table, so the mnemonic moves focus to the table.
    groupCapacityLabel.setLabelFor(m_AutomaticCandidateTable);
	  
	  m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
	  m_JTableScrollPane.setOpaque(true);
	  m_JTableScrollPane.setMinimumSize(new Dimension(500,120));
	  m_JTableScrollPane.setPreferredSize(new Dimension(500,120));
	  // Colours the empty viewport area below the last row with the look-and-feel "window" colour.
	  m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));            			
      		
  	gridBagConstraint = new GridBagConstraints();	    
	  gridBagConstraint.gridx=0;	  
    gridBagConstraint.weightx = 1.00;
		// Only the table row has vertical weight, so it alone takes extra height when the panel
		// grows.
		gridBagConstraint.weighty = 1.00;
		gridBagConstraint.fill = GridBagConstraints.BOTH;
		gridBagConstraint.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraint.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraint.anchor = GridBagConstraints.WEST;
		gridBagConstraint.insets = new Insets(0,0,0,0);    
    add(m_JTableScrollPane,gridBagConstraint);
  	// Listening to the table's own selection model means both clicks and programmatic selections
  	// reach valueChanged.
  	m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
    m_ListSelectionModel.addListSelectionListener(this); 
	  	      	      		
	}
	
  /**
   * Forwards to the selector, so these listeners hear RAID level changes directly from it, not
   * from this panel.
   */
  public void addRAIDLevelChangeListener (RAIDLevelChangeListener raidLevelChangeListener)
  {
  	m_RaidSelectionPanel.addRAIDLevelChangeListener(raidLevelChangeListener);
  }

  public void raidLevelChanged (RAIDLevelChangedEvent raidLevelChangedEvent)
  {
    changeRAIDLevel();
  }
  
  public RAIDLevel getSelectedRaidLevel ()
  {
  	return m_RaidSelectionPanel.getRaidLevel();
  }

	public VolumeCandidate getVolumeCandidate ()
  {
  	return m_VolumeCandidate;
  }

  public void setDriveType (int base)
  {
    m_DriveType = base;
    populateTables();      
  }

  public void valueChanged (ListSelectionEvent e)
  {
    // Intermediate events during a drag are ignored; only the final selection is handled.
    if ( e.getValueIsAdjusting() )
    {
      return;
    }
    Object selectedObjects[] = m_AutomaticCandidateTable.getSelectedObjects();
    m_VolumeCandidate = null;
    if ( selectedObjects.length > 0 )
    {
      m_VolumeCandidate = (VolumeCandidateInfo)selectedObjects[0];
    }
    else
    {
      // An empty selection is not kept; row 0 is reselected if the model has rows, otherwise the
      // candidate stays null.
      selectFirstRowInTable();
    }       
    fireListSelectionEvent();
  }
	
	/**
	 * Vector.contains uses equals, so adding the same listener twice leaves one entry; removal of
	 * an absent listener is a no-op.
	 */
	public void addListSelectionListener (ListSelectionListener listSelectionListener)
	{
		if (!m_SelectionListeners.contains(listSelectionListener))
		{
			m_SelectionListeners.addElement(listSelectionListener);
		}
	}

	public void removeListSelectionListener (ListSelectionListener listSelectionListener)
	{
		m_SelectionListeners.removeElement(listSelectionListener);
	}
	  	  
  /**
   * Takes effect only at the end of the next populateTables success, not immediately.
   */
  public void overrideDefaultRAIDLevel (RAIDLevel raidLevel)
  {
    m_OverrideDefaultRAIDLevel = true;
    m_OverrideRAIDLevel = raidLevel;
  }
    
  public void setNewRaidLevel (RAIDLevel raidLevel)
  {
    m_RaidSelectionPanel.setRaidLevel(raidLevel);
  }

  /**
   * Needs m_AutomaticCandidateTableModel to exist; success calls it only after creating the model
   * and only when candidates were returned.
   */
  public void setComboBoxRaidLevel ()
  {
    RAIDLevel newComboBoxRaidLevel = null;
    newComboBoxRaidLevel = m_RaidSelectionPanel.getDefaultRaidLevel(m_StorageArrayInfo,null);
    m_AutomaticCandidateTableModel.setRaidLevel(newComboBoxRaidLevel.getValue());      
    m_RaidSelectionPanel.setForceRaidLevel(newComboBoxRaidLevel);
  }

  public void populateTables ()
  {
  	new BackgroundTaskAdapter(m_Parent) {
			public void passwordCancel ()
			{
			}
			public void performOp () throws Exception
			{
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // Fetches for every RAID level with no security type and all media types; filtering by
        // level happens in the table model.
        m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(ALL_RAID_LEVELS,m_DriveType,true,new SecurityType(SecurityType.SECURITY_TYPE_NONE),new DriveMediaType(DriveMediaType.DRIVE_MEDIA_ALL),false);
			}			
			public void success ()
			{
				Class currentColumnClass = null;
				try
				{
	        // Selection changes caused by clearing and replacing the model below stay internal
	        // until the finally clause.
	        m_ModifyingModel = true;
	        if ( m_AutomaticCandidateTable != null )
          {
            if ( m_AutomaticCandidateTable.getRowCount() > 0 )
            {
             m_AutomaticCandidateTable.clearSelection();
            }
          }
          // A new model is built on each fetch instead of updating the old one.
          m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates,m_SupportedRAIDLevels);
          m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);        
	        if ( m_AutomaticVolumeCandidates.length > 0 )
	        {         
            // The level is applied before selecting, so row 0 is taken from the rows left for that
            // level.
            setComboBoxRaidLevel();
	          selectFirstRowInTable();	            
	        }
          // Renderers are keyed by column class, so columns sharing a class share the last
          // renderer set; e.g. classes String, Long, String give two renderers, the later String
          // one replacing the first.
          for ( int j=0; j<m_AutomaticCandidateTableModel.getColumnCount(); j++ )
          {
            currentColumnClass = m_AutomaticCandidateTableModel.getColumnClass(j);
            m_AutomaticCandidateTable.setDefaultRenderer(currentColumnClass,new JTableCellRenderer());
          }          
          if ( m_OverrideDefaultRAIDLevel )
          {
          	m_RaidSelectionPanel.setRaidLevel(m_OverrideRAIDLevel);
          }
        }
        catch (Exception e)
        {
        }
        finally
        {      
          // Cleared before firing, or fireListSelectionEvent would return without notifying
          // anyone.
          m_ModifyingModel = false;
          fireListSelectionEvent();
        }
     }
   }.start();   
  }
  
  public void setInitialFocus ()
  {
    m_RaidSelectionPanel.setInitialFocus();
	}
		  
  /**
   * Leaves m_VolumeCandidate null when there is no model yet or it has no rows.
   */
  private void selectFirstRowInTable ()
  {
    if ( m_AutomaticCandidateTableModel == null || m_AutomaticCandidateTableModel.getRowCount() == 0)
    {
      m_VolumeCandidate = null;
      return;
    }
    
    // Setting the selection also calls valueChanged on this panel through the selection model
    // listener.
    m_AutomaticCandidateTable.setRowSelectionInterval(0,0);
      
    m_VolumeCandidate = (VolumeCandidateInfo)m_AutomaticCandidateTable.getSelectedObjects()[0];
  }

  /**
   * Depends on the model built by populateTables; the level, sort and reselection all go through
   * it.
   */
  private void changeRAIDLevel ()
  {
  	RAIDLevel selectedRAIDLevel = m_RaidSelectionPanel.getRaidLevel();
  	Trace.println(10,"changeRAIDLevel() - called");    
    m_CurrentRaidLevel = selectedRAIDLevel.getValue();
    try
    {
      m_ModifyingModel = true;
      m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);
      // Re-sorts on column 1 after filtering, so row 0 is the first row in that order.
      m_AutomaticCandidateTable.setSortOnColumn(1,true);
	    selectFirstRowInTable();
    }
    catch (Exception e)
    {
    }
    finally
    {
      m_ModifyingModel = false;
      fireListSelectionEvent();
    }
    
  }
  
  private void fireListSelectionEvent ()
  {
    if ( m_ModifyingModel )
    {
      return;
    }    
		// One summary event with source this and indexes 0..0; listeners are expected to call
		// getVolumeCandidate, not read the indexes.
		ListSelectionEvent listSelectionEvent = new ListSelectionEvent(this,0,0,false); 		
		for ( int i=0; i<m_SelectionListeners.size(); i++ )
		{
			((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged(listSelectionEvent);
		}
	}
}
