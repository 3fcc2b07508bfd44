/*
 * Wizard panel where the user picks volumes and the LUN numbers to map them to for the target held
 * in the wizard model: a host, a cluster, or, when that entry is null, the default group. refresh
 * reads the target, rebuilds the table from regular and snapshot volumes not yet mapped in the
 * target's scope, refills the LUN combo with free LUNs and restores an earlier selection. Table
 * selection and the select-all box drive the combo's enabled state and the wizard's validity flag.
 * updateModel writes the chosen volume containers and a parallel LUN array back under two keys
 * that refresh also reads.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.AccessVolumeInfo;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.ManagementObjectReference;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Acts as its own ItemListener for the select-all check box and its own ListSelectionListener for
 * the table's selection model; both are registered in the constructor.
 */
public class HostMappingSelectVolumesPanel
   extends ModelContentPanel
   implements ItemListener, ListSelectionListener, UserInterfaceConstants
{
   private SortEnabledJTable m_VolumeTable;

   //Table Model Variables
   private HostMappingVolumeTableModel m_VolumeTableModel;
   /**
    * Column indices used by getColumnAt; they must stay in the same order as
    * VOLUME_TABLE_COLUMN_NAMES, whose length also sets the column count.
    */
   public static final int VOLUME_COLUMN = 0;
   public static final int CAPACITY_COLUMN = 1;
   public static final int VOLUME_GROUP_COLUMN = 2;
   public static final int RAID_LEVEL_COLUMN = 3;
   public static final String[] VOLUME_TABLE_COLUMN_NAMES =
   {
      Resource.getString("HOST_MAPPING_TABLE_VOLUME"),
      Resource.getString("HOST_MAPPING_TABLE_CAPACITY"),
      Resource.getString("HOST_MAPPING_TABLE_VOLUME_GROUP"),
      Resource.getString("HOST_MAPPING_TABLE_RAID_LEVEL")
   };
   private JCheckBox m_SelectAllCheckBox;
   private JComboBox m_LUNComboBox;
   /**
    * Mapping target read from the wizard model in refresh: null, a HostInfo or a ClusterInfo.
    * Volume filtering and the access volume rule branch on which it is; any other type leaves only
    * the access volume row in the table.
    */
   private Object m_MappingCandidate = null;
   
   //Used to re-apply the LUN mapping limits each time the panel is refreshed
   private StorageArrayInfo m_StorageArrayInfo; 
   private JLabel  m_LUNComboBoxLabel;
   
   /**
    * Owner window for the message boxes this panel shows.
    */
   private Window m_Parent;
   
   //Recalculated on every refresh; the combo label is updated when it changes.
   private int m_MaximumVisibleLUNs;
   

  public HostMappingSelectVolumesPanel(StorageArrayInfo storageArrayInfo,
                                       Window parent,
                                       boolean m_NeedBackButton)
  {
	  super(m_NeedBackButton);
	  
	  //we will use this later to re-apply LUN mapping limits
	  m_StorageArrayInfo = storageArrayInfo;
	  m_Parent = parent;
	  
	  // Six rows in a single column; only the table's row gets non-zero weights, so it takes all
	  // extra space when the panel is resized.
	  setLayout(new GridBagLayout());
	  setOpaque(false);
	  GridBagConstraints gc = new GridBagConstraints();
	  gc.gridwidth = 1;
	  gc.gridheight = 1;
	  gc.anchor = gc.WEST;
	  gc.gridx = 0;
	  
	  JLabel volumeDescription = new JLabel(Resource.getString("HOST_MAPPING_VOLUME_DESCRIPTION"));
	  gc.gridy = 0;
	  gc.fill = gc.HORIZONTAL;
	  gc.weightx = 0.0;
	  gc.weighty = 0.0;
	  this.add(volumeDescription, gc); 

      //Build Table
	  JLabel tableLabel = new JLabel(Resource.getString("HOST_MAPPING_VOLUME_TABLE_LABEL"));
      tableLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPING_VOLUME_TABLE_LABEL_MNEMONIC"));
      
	  gc.gridy = 1;
	  gc.fill = gc.HORIZONTAL;
	  gc.weightx = 0.0;
	  gc.weighty = 0.0;
	  gc.insets = new Insets(12,0,0,0);
      this.add(tableLabel, gc);
      
      m_VolumeTableModel = new HostMappingVolumeTableModel();
      m_VolumeTable = new SortEnabledJTable(m_VolumeTableModel);
      JScrollPane scrollPane = new JScrollPane(m_VolumeTable);
      tableLabel.setLabelFor(m_VolumeTable);
      m_VolumeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      m_VolumeTable.setRowSelectionAllowed(true);
      m_VolumeTable.setShowGrid(false);
      m_VolumeTable.setOpaque(false);
      scrollPane.getViewport().setOpaque(false);
      scrollPane.setOpaque(false);
      
      VolumeTableCellRenderer cellRenderer = new VolumeTableCellRenderer();
      m_VolumeTable.setDefaultRenderer(Object.class, cellRenderer);
      
      gc.gridy = 2;
      gc.fill = gc.BOTH;
      gc.weightx = 1.0;
      gc.weighty = 1.0;
      gc.insets = new Insets(6,0,0,0);
      this.add(scrollPane, gc);
 
      //Build Select All Checkbox
      m_SelectAllCheckBox = new JCheckBox(Resource.getString("HOST_MAPPING_VOLUME_SELECT_ALL"));
      m_SelectAllCheckBox.setMnemonic(Resource.getChar("HOST_MAPPING_VOLUME_SELECT_ALL_MNEMONIC"));
      m_SelectAllCheckBox.setOpaque(false);
      
      gc.gridy = 3;
      gc.fill = gc.HORIZONTAL;
      gc.weightx = 0;
      gc.weighty = 0;
      gc.insets = new Insets(12,0,0,0);
      this.add(m_SelectAllCheckBox, gc);

      //Build Combo Box
      //The number of mappable LUNs is reported by the storage array.
      m_MaximumVisibleLUNs = storageArrayInfo.getFeatureParameters().getMappableLUNCount();
      // The label starts from the array-wide count, and refresh later swaps in the count allowed
      // for the current target. It is given one less than the count, so a count of 256 shows 255.
      Integer[] args={ new Integer(m_MaximumVisibleLUNs-1) };
      
      m_LUNComboBoxLabel = new JLabel(MessageFormat.format(Resource.getString("HOST_MAPPING_VOLUME_COMBO_LABEL"),args));
      m_LUNComboBoxLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPING_VOLUME_COMBO_LABEL_MNEMONIC"));
      
      gc.gridy = 4;
      gc.fill = gc.HORIZONTAL;
      gc.weightx = 0;
      gc.weighty = 0;
      gc.insets = new Insets(12,0,0,0);
      this.add(m_LUNComboBoxLabel, gc);

      // Left empty here; refresh fills it with the free LUNs.
      m_LUNComboBox = new JComboBox();
      m_LUNComboBoxLabel.setLabelFor(m_LUNComboBox);
      
	  gc.gridy = 5;
	  gc.fill = gc.NONE;
	  gc.weightx = 0;
	  gc.weighty = 0;
	  gc.insets = new Insets(6,0,0,0);
      this.add(m_LUNComboBox, gc);
      
      // Listeners are attached only after every component they touch exists, since valueChanged
      // reads both the table and the combo.
      m_SelectAllCheckBox.addItemListener(this);
      m_VolumeTable.getSelectionModel().addListSelectionListener(this);
      
      setFocusedComponent(m_VolumeTable);
      
  }
      
   ////////////////////////////////////////////////////////////////////////////////////////////////
  // Comment     : Updates the model
  // Paramerters : boolean forward
   ///////////////////////////////////////////////////////////////////////////////////////////////
   public boolean updateModel(boolean forward)
   {
	   // An invalid page blocks moving forward (returns false) but still lets the wizard go back
	   // (returns true), and nothing is written to the model.
	   if (isDataValid() == false)
	   {
		   return (!forward);
	   }
 
	   int[] selectedRows = m_VolumeTable.getSelectedRows();
       
       // Each selected volume needs its own free LUN: with 5 rows selected and 3 LUNs in the
       // combo, both numbers are shown to the user and the page refuses to move in either
       // direction.
       if (m_LUNComboBox.getItemCount()<selectedRows.length)
       {
    	    Object[] args = new Object[2];
    	    args[0]=new Integer(selectedRows.length);
    	    args[1]=new Integer(m_LUNComboBox.getItemCount());
            new MessageBox(m_Parent,
                           Resource.getString("HOST_MAPPING_TOO_MANY_SELECTED_TITLE"),
                        MessageFormat.format(Resource.getString("HOST_MAPPING_TOO_MANY_SELECTED"),args),
                        2,
                        4,
                        10).setVisible(true);

            return false;

       }


	   HostMappingVolumeContainer volumeContainers[] = new HostMappingVolumeContainer[selectedRows.length]; 
	   Integer luns[] = new Integer[selectedRows.length];
	   
	   for(int i=0; i<volumeContainers.length; i++)
	   {
		   volumeContainers[i] = m_VolumeTableModel.getVolumeContainerAt(selectedRows[i]);
		   // With several rows the combo is disabled and the i-th selected row takes the i-th free
		   // LUN in list order, so rows 2, 5 and 7 with free LUNs 0, 3 and 4 get 0, 3 and 4. A
		   // single row takes whatever LUN the user picked.
		   if(selectedRows.length > 1)
		   {
		   		luns[i] = (Integer) m_LUNComboBox.getItemAt(i);
		   }
		   else
		   {
		   		luns[i] = (Integer) m_LUNComboBox.getSelectedItem();
		   }
	   }
	   
	   // The two arrays are parallel, with luns[i] belonging to volumeContainers[i]. refresh reads
	   // both keys back to restore the selection.
	   getModel().put(HostMappingWizard.HOST_MAPPING_SELECTED_VOLUME_CONTAINERS, volumeContainers);
       getModel().put(HostMappingWizard.HOST_MAPPING_VOLUME_LUNS, luns);
	   
	   return true;
   }

   ////////////////////////////////////////////////////////////////////////////////////////////////
   // Comment     : Determines if the data on this panel is valid
   // Paramerters : none
   ///////////////////////////////////////////////////////////////////////////////////////////////
  public boolean isDataValid()
  {
	  // Valid only when at least one volume is selected and at least one free LUN exists. Whether
	  // there are enough LUNs for every selected volume is checked in updateModel instead.
	  if(m_VolumeTable.getSelectedRowCount() > 0 && m_LUNComboBox.getItemCount() > 0)
	  {
		  return true;
	  }
	  
	  return false;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Comment     : Reloads the volume list and the available LUNs from the model
  // Paramerters : none
  ///////////////////////////////////////////////////////////////////////////////////////////////
 public void refresh()
 {
	// Kept so the combo label is rewritten only when the allowed LUN count actually changes.
	int oldLUNs = m_MaximumVisibleLUNs;
  	Object[] args = {null};  
	   
	// Must be read before populateVolumeList, which filters volumes by this target.
	m_MappingCandidate = getModel().get(HostMappingWizard.HOST_MAPPING_CLIENT_INFO);
	populateVolumeList();

	// The count now depends on the target, and it is passed on to getAvailableLUNs as well as
	// shown in the label.
	m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo , m_MappingCandidate);
	//Update Combo
    Integer[] freeLUNs = MappingUtil.getAvailableLUNs(m_StorageArrayInfo, m_MappingCandidate, m_MaximumVisibleLUNs);
	// Clearing first keeps LUNs from an earlier target from lingering. Any previous combo choice
	// is lost here and is restored below from the model.
	m_LUNComboBox.removeAllItems();
	for (int i=0;i<freeLUNs.length;i++)
	{
	    m_LUNComboBox.addItem(freeLUNs[i]);
	}
	if (oldLUNs!=m_MaximumVisibleLUNs)
	{
	    args[0]=new Integer(m_MaximumVisibleLUNs-1);
	    m_LUNComboBoxLabel.setText(MessageFormat.format(Resource.getString("HOST_MAPPING_VOLUME_COMBO_LABEL"),args));   
	}
	   
	//Restore Selection
    HostMappingVolumeContainer[] selectedVolumes = (HostMappingVolumeContainer[]) getModel().get(HostMappingWizard.HOST_MAPPING_SELECTED_VOLUME_CONTAINERS);
    // With no stored selection, the first row is preselected if the table has any rows.
    if(selectedVolumes == null)
    {
    	//Select the first row if nothing is selected.
    	if(m_VolumeTable.getRowCount()>0)
    		m_VolumeTable.setRowSelectionInterval(0,0);
    }
    else
    {
    	for(int i=0; i<selectedVolumes.length; i++)
    	{
    		// Each stored volume is looked up by object in the rebuilt model and added to the
    		// selection rather than replacing it, so all of them end up selected together.
    		int row = m_VolumeTableModel.getRowForObject(selectedVolumes[i]);
    		m_VolumeTable.addRowSelectionInterval(row, row);
    	}
    }

    Integer[] luns = (Integer[]) getModel().get(HostMappingWizard.HOST_MAPPING_VOLUME_LUNS);
    // A LUN is restored only for a single-volume mapping; with several volumes, the combo order
    // itself supplies the LUNs.
    if(luns != null && luns.length == 1)
    {
    	m_LUNComboBox.setSelectedItem(luns[0]);
    }
    
    // Runs after the LUN restore: with exactly one row selected the restored LUN stays, otherwise
    // the combo falls back to its first item and is disabled.
    enableDisableLUNComboBox();
    fireValidityChanged(isDataValid());

    // At most one warning is shown, and an empty table takes precedence over an empty LUN list.
    if(m_VolumeTable.getRowCount() == 0)
    {
	    new MessageBox(m_Parent,
	            Resource.getString("HOST_MAPPING_NO_VOLUMES_AVAILABLE_TITLE"), 
	    		Resource.getString("HOST_MAPPING_NO_VOLUMES_AVAILABLE"),
	    		2, 4, 10).setVisible(true);
     }
     else if(m_LUNComboBox.getItemCount() == 0)
     {
    	   new MessageBox(m_Parent,
                   Resource.getString("HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE_TITLE"),
                   Resource.getString("HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE"),
    			   2, 4, 10).setVisible(true);
     }
 }
  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Comment     : Action listener for the select all checkBox
  // Paramerters : ItemEvent ie
  ///////////////////////////////////////////////////////////////////////////////////////////////
 public void itemStateChanged(ItemEvent ie) 
 {
	 // Selecting all also disables the table, so the selection cannot be narrowed while the box is
	 // checked. Unchecking clears the selection and re-enables the table. Both paths change the
	 // selection model and so also reach valueChanged.
	 if(ie.getStateChange() == ie.SELECTED)
	 {
		m_VolumeTable.selectAll();
 		m_VolumeTable.setEnabled(false);
	 }
	 else
 	 {
 		m_VolumeTable.clearSelection();
 		m_VolumeTable.setEnabled(true);
     }
 
 }	    
	 
 @Override
public void valueChanged(ListSelectionEvent arg0) 
 {
	 // The combo state is updated before validity is reported. Both follow every selection change,
	 // including those made by refresh and by the select-all box.
	 enableDisableLUNComboBox();
   	 fireValidityChanged(isDataValid());
 }
 
 private void enableDisableLUNComboBox()
 {
	 // A LUN can be chosen only when exactly one volume is selected. With none or several, the
	 // combo is reset to its first LUN, the same one the multi-row path in updateModel starts
	 // with, and then disabled.
	 if(m_VolumeTable.getSelectedRowCount() == 1 && m_LUNComboBox.getItemCount() > 0)
	 {
 		m_LUNComboBox.setEnabled(true);		 
	 }
	 else
 	 {
	 	 if (m_LUNComboBox.getItemCount()>0)
	 	 {
	 	     m_LUNComboBox.setSelectedIndex(0);
	 	 }
 		 m_LUNComboBox.setEnabled(false);
 	 }

 }

 private void populateVolumeList() 															
 {																
	 // The access volume is offered as an extra row unless hasUTMMapping reports true for the
	 // target or for a scope checked on its behalf. addUtmItem starts true, and each branch below
	 // can only turn it off.
	 AccessVolumeInfo currentAccessVolume = m_StorageArrayInfo.getAccessVolumeInfo();
	 boolean addUtmItem = true;
	 DefaultMappingsCluster defaultMappingsCluster = new DefaultMappingsCluster(m_StorageArrayInfo);
	 
	 // Old rows are removed so every refresh rebuilds the table from scratch.
	 if(m_VolumeTableModel != null)
	   {
	    	m_VolumeTableModel.clear();
	   }                                                                                                                                                                                                  
	 
	 // Default group: only the default mappings cluster is checked.
	 if(m_MappingCandidate == null)
	  {
		 if(defaultMappingsCluster.hasUTMMapping(m_StorageArrayInfo))
		   {
			   addUtmItem = false;
		   }
	  }
	 else if(m_MappingCandidate instanceof HostInfo)
	 {
		 // Host: the host itself is checked first. If getIsSAControlled is true, the default
		 // mappings cluster is checked next; otherwise its cluster is checked, and a cluster with
		 // getIsSAControlled true in turn defers to the default mappings cluster.
		 ClusterInfo clusterInfo = ((HostInfo)m_MappingCandidate).getClusterInfo();
		 
		 if(((HostInfo)m_MappingCandidate).hasUTMMapping(m_StorageArrayInfo) == true)
		  {
			  addUtmItem = false;
		  }
		 else if(((HostInfo)m_MappingCandidate).getIsSAControlled() == true)
		  {
			 if(defaultMappingsCluster.hasUTMMapping(m_StorageArrayInfo) == true)
		       {
		    	  addUtmItem = false;
		       }
		  }
		 else if(clusterInfo != null)
		  {
		     if(clusterInfo.hasUTMMapping(m_StorageArrayInfo) == true)
			  {
		    	  addUtmItem = false;
			  }
			  else if(clusterInfo.getIsSAControlled() == true)
			  {
			      if(defaultMappingsCluster.hasUTMMapping(m_StorageArrayInfo) == true)
			       {
			    	  addUtmItem = false;
			       }
			  }
		  }
	 }
	 else if(m_MappingCandidate instanceof ClusterInfo)
	 {
		 // Cluster: the cluster itself is checked first, then the default mappings cluster when
		 // getIsSAControlled is true, or else each member host, stopping at the first host that
		 // reports true.
		 ClusterInfo clusterInfo = (ClusterInfo)m_MappingCandidate;
		 
		 if(clusterInfo.hasUTMMapping(m_StorageArrayInfo) == true)
		  {
			  addUtmItem = false;
		  }
		 else if(clusterInfo.getIsSAControlled() == true)
		  {
			 if(defaultMappingsCluster.hasUTMMapping(m_StorageArrayInfo) == true)
		       {
		    	  addUtmItem = false;
		       }
		  }
		  else
		  {
		      for(int i=0; i<clusterInfo.getChildCount(m_StorageArrayInfo); i++)
			  {
		    	  if(clusterInfo.getChild(m_StorageArrayInfo, i).hasUTMMapping( m_StorageArrayInfo ) == true)
		          {
		    		  addUtmItem = false;
		    		  break;
		          }
			  }
		  }
	   }

	 // Regular and snapshot volumes go through the same filter and are merged before sorting. The
	 // table therefore shows them in a single order defined by how HostMappingVolumeContainer
	 // compares itself.
	 Vector vector = getValidVolumes(m_StorageArrayInfo.getVolumeInfos());
	 vector.addAll(getValidVolumes(m_StorageArrayInfo.getSnapshotVolumeInfos()));		       
	 
	 if(addUtmItem == true)
	  {
	    	vector.add(new HostMappingVolumeContainer(currentAccessVolume));
	  }
	  
	 Collections.sort(vector);
	 for(int i=0; i<vector.size(); i++)
	  {
		 m_VolumeTableModel.addRow(vector.elementAt(i));
	  }
  }		  
	  
 private Vector getValidVolumes(VolumeInterface[] volumes)
  {
	  Vector vector = new Vector();
	  int numMappings;
	  // Volumes whose mapping count has reached this cap are skipped: with a cap of 4, a volume
	  // with 3 mappings is kept and one with 4 is not.
	  int maxMappings = MappingView.getMaxGUIMappingsPerVolume();
	  
	  for(int i=0; i<volumes.length; i++)
	  {
	      // Volumes without map-to-LUN permission are never listed.
	      if(volumes[i].getPerms().getMapToLUN() == false)
	      {
	    	  continue;
	      }
	      else if(volumes[i] instanceof VolumeInfo)
	      {
	    	  numMappings = ((VolumeInfo)volumes[i]).getNumMappings();
	      }
	      else
	      {
	    	  // Any volume that is not a VolumeInfo is read as a SnapshotVolumeInfo here.
	    	  numMappings = ((SnapshotVolumeInfo)volumes[i]).getNumMappings();
	      }

	      if(numMappings < maxMappings)
	      {
	    	  // Volumes already mapped where the target would see them are excluded. That means
	    	  // the default group when there is no target, the host or its cluster for a host, and
	    	  // the cluster or any of its member hosts for a cluster.
	    	  if(m_MappingCandidate == null)
	          {
	              if(!checkValidVolumesInDefaultGroup(volumes[i]))
	              {
	                  vector.addElement(new HostMappingVolumeContainer(volumes[i]));
	              }
	          }
	          else if(m_MappingCandidate instanceof HostInfo)
	    	  {
	    		  if(!checkValidVolumesInHostForHost(volumes[i]) && (!checkValidVolumesInClusterForHost(volumes[i])))
	              {
	                  vector.addElement(new HostMappingVolumeContainer(volumes[i]));
	              }
	    	  }
	    	  else if(m_MappingCandidate instanceof ClusterInfo)
	    	  {
	    		  if(!checkValidVolumesInClusterForCluster(volumes[i]) && !checkValidVolumesInHostForCluster(volumes[i]))
	              {
	                  vector.addElement(new HostMappingVolumeContainer(volumes[i]));
	              }
	    	  }
	      }
	  }
	  
	  return(vector);
  }

 private boolean checkValidVolumesInDefaultGroup(VolumeInterface volume)
  {
     return(checkMappings(LunMappingInfo.getDefaultMappings(m_StorageArrayInfo), volume));
  }

 private boolean checkValidVolumesInHostForHost(VolumeInterface volume)
 {
     return(checkMappings(((HostInfo)m_MappingCandidate).getMappings(m_StorageArrayInfo), volume));
 }

 private boolean checkValidVolumesInClusterForHost(VolumeInterface volume)
   {
	 boolean matchFound = false;
     // A host outside any cluster has no cluster mappings to clash with.
     if(((HostInfo)m_MappingCandidate).getClusterInfo() != null)
     {
    	 matchFound = checkMappings(((HostInfo)m_MappingCandidate).getClusterInfo().getMappings(m_StorageArrayInfo), volume);
     }
     
     return matchFound;
   }

 private boolean checkValidVolumesInClusterForCluster(VolumeInterface volume)
  {
     return(checkMappings(((ClusterInfo)m_MappingCandidate).getMappings(m_StorageArrayInfo),volume));
  }

 private boolean checkValidVolumesInHostForCluster(VolumeInterface volume)
  {
	  boolean matchFound = false;
	  ClusterInfo clusterInfo = (ClusterInfo)m_MappingCandidate;
	  
	  int numHosts = clusterInfo.getChildCount(m_StorageArrayInfo);
	  
	  // Stops at the first member host whose mappings include the volume; a cluster with no hosts
	  // yields false.
	  for(int i=0; i<numHosts; i++)
	  {
		  matchFound = checkMappings(clusterInfo.getChild(m_StorageArrayInfo, i).getMappings(m_StorageArrayInfo), volume);
		  if(matchFound)
		  {
			  break;
		  }
	  }
	  
	  return (matchFound);
  }

 //NOTE: Checks for either normal volume mappings and snapshots mapped as volumes
 private boolean checkMappings(LunMappingInfo[] mappings, VolumeInterface checkVolume)
  {
	  boolean matchFound = false;
	  SnapshotVolumeInfo snapshotVolume = null;
	  // Scans until the first match, so an empty mappings array yields false.
	  ManagementObjectReference volumeRef = checkVolume.getReference();
	  
	  // Type 1 entries are compared through their volume info and type 3 entries through their
	  // snapshot volume info. Entries of any other type never match.
	  for(int i=0; i<mappings.length; i++)
       {
		   //This only handles volumes and snapshots as volumes.
		   if(mappings[i].getMappingType() == 1)
		   {
			   if(mappings[i].getVolumeInfo().getReference().equals(volumeRef))
	           {
				   matchFound = true;
				   break;
	           }
		  }
		  else if(mappings[i].getMappingType() == 3)
		  {
			  snapshotVolume = mappings[i].getSnapshotVolumeInfo();

			  //Only snapshots whose base and repository are both plain volumes are matched.
			  if(JALUtil.isVolumeInfo(snapshotVolume.getBaseVolumeInfo()) && JALUtil.isVolumeInfo(snapshotVolume.getRepositoryVolumeInfo()))
			  {
				  if(snapshotVolume.getReference().equals(volumeRef))
				  {
					  matchFound = true;
					  break;
				  }
			  }
		   }
       }
	  
	  return (matchFound);
  }
  
   /**
    * Rows hold HostMappingVolumeContainer objects, and cell values are derived from them on
    * demand.
    */
   private class HostMappingVolumeTableModel
      extends SortEnabledTableModel
   {
      public String getColumnName(int column)
      {
         return VOLUME_TABLE_COLUMN_NAMES[column];
      }
      
      public HostMappingVolumeContainer getVolumeContainerAt( int modelRow )
      {
    	  // Out-of-range rows return null instead of throwing.
    	  if((modelRow>=0) && (modelRow<getRowCount()))
    	  {
    		  return((HostMappingVolumeContainer)getObjectAtRow(modelRow));
    	  }
    	  
    	  return null;
      }

      protected Object getColumnAt(Object rowObject, int column)
      {
         HostMappingVolumeContainer volumeContainer = ((HostMappingVolumeContainer)rowObject);

         switch (column)
         {
            case VOLUME_COLUMN:
               return volumeContainer.getVolumeName();
            case CAPACITY_COLUMN:
               return volumeContainer.getDisplayCapacity();
            case VOLUME_GROUP_COLUMN:
               return new Integer(volumeContainer.getVolumeGroupNumber());
            case RAID_LEVEL_COLUMN:
               return new Integer(volumeContainer.getRAIDLevel());
            default:
            	{
                 // An unknown column is traced and yields a null cell value.
                 Trace.println(79, "HostMappingVolumeTableModel: Invalid column number in getColumnAt(...).");
                 return null;
            	}
         }
      }
      
      public int getColumnCount()
      {
         return VOLUME_TABLE_COLUMN_NAMES.length;
      }
   }

   /**
    * Runs the default rendering first, then overwrites the text and icon it set from the cell
    * value with the container's own per-column text and icon, left-aligned.
    */
   private class VolumeTableCellRenderer
      extends DefaultTableCellRenderer
   {
      public Component getTableCellRendererComponent(JTable table, Object value,
                                                     boolean isSelected, boolean hasFocus,
                                                     int row, int column)
      {
         Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         // Tables backed by any other model keep the default rendering unchanged.
         if(table.getModel() == m_VolumeTableModel)
         {
            HostMappingVolumeTableModel volumeTableModel = (HostMappingVolumeTableModel)table.getModel();
            HostMappingVolumeContainer volumeContainer = volumeTableModel.getVolumeContainerAt(row);
    		JLabel theLabel  = (JLabel) component;
            theLabel.setText(volumeContainer.getTextforColumn(column) );
            theLabel.setIcon(volumeContainer.getIconForColumn(column) );
            theLabel.setHorizontalAlignment(JLabel.LEFT);
         }
         return component;
      }
   }
   
}
