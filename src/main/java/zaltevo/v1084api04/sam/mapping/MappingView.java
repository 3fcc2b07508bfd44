package zaltevo.v1084api04.sam.mapping;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AccessVolumeInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.main.MenuManager;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.sam.util.FindPanelInterface;
import zaltevo.v1084api04.sam.util.FindWidget;
import zaltevo.v1084api04.sam.util.LaunchPopupEvent;
import zaltevo.v1084api04.sam.util.LaunchPopupListener;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.SelectionListener;
import zaltevo.v1084api04.sam.util.WorkaroundImageIcon;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MappingView
extends JPanel
implements FindPanelInterface  {
	/* Inner class to handle sorting of the contents of the mapping table */
	class MappingTableModel extends SortEnabledTableModel {
		public MappingTableModel() {
			super ();			
		}	
		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount() {
			return COLUMN_COUNT;
		}
		
		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getColumnName(int)
		 */
		public String getColumnName(int col) {
			return m_ColumnHeadings[col];
		}
		
		/**
		 * Get a description of the volume scope for display in the scope column
		 */
		private String getScopeDescription (LunMappingInfo lunMappingInfo){
			TopologyElement usedEntity = lunMappingInfo.getTopologyElement();
			Object[] args = new Object [1];
			
			String scope = null;
			if (usedEntity instanceof ClusterInfo) {
				args [0] = ((ClusterInfo)usedEntity).getClusterLabel();
				scope =  MessageFormat.format(Resource.getString("MAPPING_SCOPE_CLUSTER"), 
						                      args);
			} else if (usedEntity instanceof HostInfo) {
				args [0] = ((HostInfo)usedEntity).getHostLabel();
				scope =  MessageFormat.format(Resource.getString("MAPPING_SCOPE_HOST"), 
						                      args);
			} else if (usedEntity == null) {
				scope = m_DefaultCluster.getUserLabel();
			}
			
			return scope;
		}
		
		/**
		 * Get the capacity of a volume for display in the capacity column
		 */
		private Long getVolumeCapacity (LunMappingInfo lunMappingInfo){
			Long volumeCapacity = null;
			
			switch (lunMappingInfo.getMappingType()) {
			case 1: // standard volume
				if (lunMappingInfo.getVolumeInfo() != null) {
					volumeCapacity = new Long(lunMappingInfo.getVolumeInfo().getCapacity());
					break;
				}
			case 0: // ghost volume
				if (lunMappingInfo.getGhostVolumeInfo() != null){
			        volumeCapacity = new Long(-1);
					break;
				}
			case 4: // PiT view
				if (lunMappingInfo.getPiTViewInfo() != null){
			        volumeCapacity = new Long(lunMappingInfo.getPiTViewInfo().getCapacity());
			        break;
				}
			case 3: // snapshot volume
				if (lunMappingInfo.getSnapshotVolumeInfo() != null) {
		 			volumeCapacity = new Long(lunMappingInfo.getSnapshotVolumeInfo().getExtentSize());
					break;
				}
			default:
				volumeCapacity = new Long(Long.MAX_VALUE);
				break;
			}
			
			return volumeCapacity;
			
		}
		
		/**
		 * Get a description of the volume type for display in the volume type column
		 */
		private String getVolumeType(LunMappingInfo lunMappingInfo){
			String volumeType = "";
			switch(lunMappingInfo.getMappingType()){
			case 1: // standard volume
				volumeType = Resource.getString("STANDARD_VOLUME");
				break;
			case 3: // snapshot volume
				if (JALUtil.isGhostVolumeInfo(lunMappingInfo.getSnapshotVolumeInfo().getBaseVolumeInfo())
					|| JALUtil.isGhostVolumeInfo(lunMappingInfo.getSnapshotVolumeInfo().getRepositoryVolumeInfo()))
				{
					volumeType = Resource.getString("MISSING_HIGH_LEVEL_VOLUME");
				} else {
					volumeType = Resource.getString("SNAPSHOT_VOLUME");
				}
				break;
			case 0: // ghost volume
				volumeType = Resource.getString("GHOST_VOLUME");
				break;
			case 2: // access volume
				volumeType = lunMappingInfo.getAccessVolumeInfo().getDisplayLabel();
				break;
			case 4: // PiT view
				if (lunMappingInfo.getPiTViewInfo().isRepositoryOrBaseVolumeGhost()){
					volumeType = Resource.getString("MISSING_HIGH_LEVEL_VOLUME");
				} else {
					volumeType = Resource.getString("PIT_VIEW");
				}
				break;
			default:
				volumeType = "";
				break;
			}
			
			return volumeType;
		}

		/* (non-Javadoc)
		 * @see zaltevo.v1084api04.shared.SortEnabledTableModel#getColumnAt(java.lang.Object, int)
		 */
		protected Object getColumnAt(Object o, int col) {
			LunMappingInfo lunMappingInfo = (LunMappingInfo)o;
			
			switch (col) {
			  case VOLUME_NAME_COLUMN:
				  return getVolumeName(lunMappingInfo);
				  
			  case SCOPE_COLUMN:
				  return getScopeDescription(lunMappingInfo);
				  
			  case LUN_COLUMN:
			      return new Integer(lunMappingInfo.getLun());
			      
			  case VOLUME_CAPACITY_COLUMN:
				  return getVolumeCapacity(lunMappingInfo);

			  case VOLUME_TYPE_COLUMN:
				  return getVolumeType(lunMappingInfo);
			  
			}
			return null;
		}
		
		private String getVolumeName(LunMappingInfo lunMappingInfo) {
	        switch (lunMappingInfo.getMappingType())
	        {
	        case 1: // standard volume
	            if (lunMappingInfo.getVolumeInfo() != null) {
	                return lunMappingInfo.getVolumeInfo().getUserAssignedLabel();
	            }
	            return lunMappingInfo.getAccessVolumeInfo().getDisplayLabel();

	        case 4: // PiT view
	            if (lunMappingInfo.getPiTViewInfo() != null) {
	                return lunMappingInfo.getPiTViewInfo().getUserAssignedLabel();
	            }
	            // Fall through to check if it's a snapshot volume.
	        case 3: // snapshot volume
	            if (lunMappingInfo.getSnapshotVolumeInfo() != null) {
	                return lunMappingInfo.getSnapshotVolumeInfo().getUserAssignedLabel();
	            }
	            return null;

	        case 0: // ghost volume
	            return lunMappingInfo.getGhostVolumeInfo().getWorldWideNameString();

	        case 2: // access volume
	            return lunMappingInfo.getAccessVolumeInfo().getDisplayLabel();

	        default:
	            break;
	        }

	        return null;
			
		}
		
		
		/* (non-Javadoc)
		 * @see zaltevo.v1084api04.shared.SortEnabledTableModel#getColumnClass(int)
		 */
		public Class getColumnClass(int col) {
		      if(col == LUN_COLUMN) {
		          return Integer.class;
		      }
		      
		      if(col == VOLUME_CAPACITY_COLUMN) {
		          return Long.class;
		      }
		      
		      return String.class;
		}
		
		/* Check selections on the mapping view to make sure the correct type of
		 * mapping property view is displayed. Set the content to be displayed in
		 * the mapping table.
		 */
		public void showAssociatedMappings(MappingTreeNode node) {
		   	LunMappingInfo [] lmis = null;
		   	boolean containsUnavailableVolume = false;
		   	boolean saControlled = false;
		   	String volumeLabel = null;
		   	
		   	m_SelectedMappings.removeAllElements();
		   	m_InaccessibleVolumes.removeAllElements();
		   	
			if (node != null) {

			// Look for mapped volumes based on the type of node selected.
			switch (node.getType()){
				
				case 0: { // storage array
					lmis = m_Facade.getStorageArrayInfo().getLunMappingInfos();
		        	
		        break;
				}
				case 1: { // host group
					lmis = node.getLunMappings();
					saControlled = ((ClusterInfo)node.getInfoObject()).getIsSAControlled();
		        		
		        break;
				}
				case 2: { // host
					lmis = node.getLunMappings();
					saControlled = ((HostInfo)node.getInfoObject()).getIsSAControlled();
		        		
		        break;
				}
				case 4: { // default host group
					lmis = node.getLunMappings();
					containsUnavailableVolume = 
						MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(), 
								                           node);
		        	
		        	break;
				}
				default:
					break;
			}
			if (lmis != null) {
				if (saControlled) {
					containsUnavailableVolume = 
					MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(), node);
				}
					
	
				if (!containsUnavailableVolume) {
					// Add all mappings in the current node to the table, regardless of their type.
		            for (int i = 0; i < lmis.length; i++){
		        	    	m_SelectedMappings.addElement(lmis[i]);
			        }
				} else {
					// If the current node has properties that make it accessible on certain host
					// ports but not all, add mappings individually to allow control over the
					// conditions under which they are added.
					for (int i = 0; i < lmis.length; i++){
						if (node.getType() == 4){
							
							// The Default Host Group Only contains volumes that can be accessed
							// on certain host ports but not all. Add all volumes but mark the 
							// inaccessible ones with a special icon.
							m_SelectedMappings.addElement(lmis[i]);
							if(lmis[i].getLun() < 32){
								continue;
							}
							
							switch (lmis[i].getMappingType()){
							case 2: // access volume
								volumeLabel = lmis[i].getAccessVolumeInfo().getDisplayLabel();
									break;
							case 0: // ghost volume
								volumeLabel = lmis[i].getGhostVolumeInfo().getDisplayLabel();
								break;
							case 4: // PiT view
								volumeLabel = lmis[i].getPiTViewInfo().getDisplayLabel();
								break;
							case 1: // standard volume
								volumeLabel = lmis[i].getVolumeInfo().getDisplayLabel();
								break;
							case 3: // snapshot volume
								volumeLabel = lmis[i].getSnapshotVolumeInfo().getDisplayLabel();
								break;
							default:
								Trace.println(79, Level.SEVERE, "MappingView - MappingTableModel.showAssociatedMappings: found unexpected mapping type when trying to update table.");
								break;
							}
							m_InaccessibleVolumes.addElement(volumeLabel);
                        } else {
                        	// Other nodes can only contain accessible mappings so check against the 
                        	// condition and add only those that match.
                        	if(lmis[i].getLun() < 32){
                        		m_SelectedMappings.addElement(lmis[i]);
                        	}
                        }
                    }
                }
            }
		   	setObjectList(m_SelectedMappings);
		  	if ((m_SelectedMappings.size() == 0) && m_Parent.isFocusOwner())
		  		m_ClientTree.requestFocus();
			}
		  	
		  	// Revalidate the table viewport so that the horizontal scrollbar updates.
		  	m_TableViewPort.revalidate();
		  	
		  	// When all mappings of the storage array are shown, sort them on the scope column.
		  	if(node != null && node.getType() == 0){
		  		MappingView.this.m_MappingTable.setSortOnColumn(SCOPE_COLUMN, true);
		  	}
		}
	} 

	/* (non-Javadoc)
	 * @see zaltevo.v1084api04.sam.util.FindPanelInterface#find(java.awt.Window)
	 */
	public void find(Window dialogParent) {
        boolean foundIt = false;
        
        MappingTreeNode root = (MappingTreeNode) m_MappingTreeModel.getRoot();
        
        Enumeration preorder = root.preorderEnumeration ();
        TreePath selectedPath = m_ClientTree.getSelectionPath();
        Object [] pathArray;
        MappingTreeNode currentNode = root;
        Vector currentPath = new Vector();
        
        if (m_FindCriteria == null) {
            if (!m_ClientTree.isFocusOwner())
                m_ClientTree.requestFocusInWindow();
            return;
        }
        
        if (selectedPath != null)
        {
            pathArray = selectedPath.getPath ();
        }
        else
        {
            TreePath path = new TreePath(root);
            pathArray = new Object [1];
            pathArray [0] = root;
        }
        
        MappingTreeNode selectedPathNode = 
            (MappingTreeNode) pathArray [pathArray.length - 1];
            
        try
        {
		    // Get the first node in the tree.  This will cause an exception to be
		    // thrown if preorder is empty.
		    currentNode = (MappingTreeNode) preorder.nextElement ();
		    
		    // Move through elements in the tree model up to the node that is
		    // currently selected on the tree, remembering the nodes passed so
		    // that they can be searched if no match follows the selection.
		    while ((preorder.hasMoreElements()) && (currentNode != selectedPathNode))
		    {
		        currentPath.addElement (currentNode);
		    	currentNode = (MappingTreeNode) preorder.nextElement();
		    }
		    
		    currentPath.addElement (currentNode);
		    
		    // Search the nodes that follow the selected node.
		    while (preorder.hasMoreElements())
		    {
		    	currentNode = (MappingTreeNode) preorder.nextElement();
		    	if (matchesCriteria(currentNode))
		    	{
		    		foundIt = true;
		    		break;
		    	}
		    }

        }
        catch (Exception e)
        {
        	// Continue and search the nodes collected so far.
        }
        
        // Search begins after the selected node to the end of the tree.  If not found,
        // do a search from the beginning of the tree to the currently selected node.
	    if (!foundIt)
	    {
	        // We may have wrapped around.
	        for (int i = 0; ((i < currentPath.size()) && (!foundIt)); i++)
	        {
	            MappingTreeNode mappingTreeNode = (MappingTreeNode) currentPath.elementAt (i);
	            if (matchesCriteria(mappingTreeNode))
			    {
			    	foundIt = true;
			    	currentNode = mappingTreeNode;
			    	break;
			    }	
	        }
	    }
        
        if (!foundIt)
        {
		    MessagePanel mp = new MessagePanel(Resource.getString("MB_NO_NODE_FOUND_TITLE"), 
		                           Resource.getString("MB_NO_NODE_FOUND_TEXT"), 
		                           2,
		                           DialogPanel.ButtonOption.OK);
		    mp.showDialog (dialogParent != null ? dialogParent : m_Parent , true);
        }
        else
        {
            m_ClientTree.setSelectionPath (new TreePath (currentNode.getPath ()));
            m_ClientTree.scrollPathToVisible (new TreePath (currentNode.getPath ()));
            m_ClientTree.requestFocusInWindow ();
        }
	}

    /* (non-Javadoc)
     * @see zaltevo.v1084api04.sam.util.FindPanelInterface#setFindCriteria(zaltevo.v1084api04.sam.util.FindCriteria)
     */
    public void setFindCriteria(FindCriteria findCriteria) {
        m_FindCriteria = findCriteria;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1084api04.sam.util.FindPanelInterface#getFindCriteria()
     */
    public FindCriteria getFindCriteria() {
        return m_FindCriteria;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1084api04.sam.util.FindPanelInterface#getFindPanelType()
     */
    public int getFindPanelType() {
        return 1;
    }
    
    private boolean matchesCriteria (MappingTreeNode mappingTreeNode)
    {
        // Each criterion starts out as not matched.
        boolean matchesUserLabel = false;
        boolean matchesRaidLevel = false;
        boolean matchesVolumeCapacity = false;
        boolean matchesTotalCapacity = false;
        long volumeCapacity = -1;
        int capacityOperator = m_FindCriteria.getCapacityOperator();
        Object infoObject = mappingTreeNode.getInfoObject();
        RAIDLevel selectedRaidLevel = m_FindCriteria.getRaidLevel();
        RAIDLevel nodeRaidLevel = null;
        String selectedUserLabel = m_FindCriteria.getUserLabel();
        String nodeUserLabel = null;
        long capacity = m_FindCriteria.getVolumeCapacity();
        
        switch (mappingTreeNode.getType())
        {
            case 1: // host group
            {
    	    	ClusterInfo clusterInfo = (ClusterInfo)infoObject;
    	    	nodeUserLabel = clusterInfo.getClusterLabel().toLowerCase();
    	    	break;
            }
            
    		case 2: // host
            {
            	HostInfo hostInfo = (HostInfo)infoObject;
            	nodeUserLabel = hostInfo.getHostLabel().toLowerCase();
            	break;
            }
            
            case 21: // snapshot volume
            {
            	SnapshotVolumeInfo snapshotVolumeInfo = (SnapshotVolumeInfo) infoObject;
            	VolumeInterface volumeInfo = snapshotVolumeInfo.getBaseVolumeInfo();
            	if (JALUtil.isVolumeInfo(volumeInfo))
            	{
            	    // Set the volumeCapacity and raidLevel based on volume info for
            	    // the base volume.
                    volumeCapacity = ((VolumeInfo) volumeInfo).getCapacity();
                    nodeRaidLevel = ((VolumeInfo) volumeInfo).getRaidLevel();
                }
            	nodeUserLabel = ((VolumeInterface)infoObject).getDisplayLabel();
                break;
            }
			
            case 22: // access volume
            {
    	    	nodeUserLabel = ((VolumeInterface)infoObject).getDisplayLabel();
                break;
            }
            
			case 20: // volume
            {
                 volumeCapacity = ((VolumeInfo) infoObject).getCapacity();
                 nodeRaidLevel = ((VolumeInfo) infoObject).getRaidLevel();
                 nodeUserLabel = ((VolumeInterface)infoObject).getDisplayLabel();
                break;
            }
			
            case 25: // PiT view
            {
                PITViewInfo pitViewInfo = (PITViewInfo) infoObject;
                VolumeInfo volumeInfo = pitViewInfo.getBaseVolumeInfo();
                if (JALUtil.isVolumeInfo(volumeInfo))
                {
                    // Set the volumeCapacity and raidLevel based on volume info for
                    // the base volume.
                    volumeCapacity = volumeInfo.getCapacity();
                    nodeRaidLevel = volumeInfo.getRaidLevel();
                }
            	nodeUserLabel = ((VolumeInterface)infoObject).getDisplayLabel();
        	    break;
            }
        
            default:
            {
                break;
            }
        }
        
        if ((selectedUserLabel != null) && (nodeUserLabel != null) && (nodeUserLabel.toLowerCase().indexOf (selectedUserLabel.toLowerCase()) >= 0))
        {
        	matchesUserLabel = true;
        }
        
        if ((selectedRaidLevel != null) && (nodeRaidLevel != null) && (selectedRaidLevel.getValue() == nodeRaidLevel.getValue()))
        {
        	matchesRaidLevel = true;
        }
        
        if ((capacity >= 0) && (volumeCapacity >= 0))
        {
        	switch (capacityOperator)
        	{
                case 0: // less than
                {
                    matchesVolumeCapacity = (volumeCapacity < capacity);
                    break;
                }
        
                case 1: // greater than
                {
                    matchesVolumeCapacity = (volumeCapacity > capacity);
                    break;
                }
                
                default:
                    break;
        	}
        }
        
        if (selectedUserLabel != null)
        {
            if ((matchesUserLabel) && (selectedRaidLevel == null) && (capacity < 0))
            {
                return true;
            }
            else if ((matchesUserLabel) && (selectedRaidLevel != null) && (matchesRaidLevel) && (capacity < 0))
            {
            	return true;
            }
            else if ((matchesUserLabel) && (selectedRaidLevel == null) && (capacity >= 0) && (matchesVolumeCapacity))
            {
                return true;
            }
        }
        else 
        {
            if ((selectedRaidLevel != null) && (matchesRaidLevel) && (capacity < 0))
            {
            	return true;
            }
            else if (((selectedRaidLevel == null) && (capacity >= 0)) && (matchesVolumeCapacity))
            {
                return true;
            }
        }
        
        return false;
    }
    
	/* Inner class to handle rendering of columns in the mapping table */
    class MappingTableRenderer extends DefaultTableCellRenderer {
    	/* (non-Javadoc)
    	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
    	 */
    	public Component getTableCellRendererComponent(
    			JTable table, Object value, boolean isSelected, boolean hasFocus,
    			int row, int column) {
    		
    		long volumeCapacity = 0;
    		
    		super.getTableCellRendererComponent(
    			table, value, isSelected, false, row, column);
    		
    		// Set the text in all types of columns.
    		if (table.getColumnName(column).equals(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN])){
    			if(value instanceof Long) {
    				volumeCapacity = ((Long)value).longValue();
    				if (volumeCapacity < 0) {
    					setText(Resource.getString("UNKNOWN"));
    				} else if (volumeCapacity == Long.MAX_VALUE) {
    					setText("");
    				} else {
    					setText(DisplayCapacity.format(((Long)value).longValue(), true).toString());
    				}
    			}  else {
    				setText("");
    			}
    			
    			setHorizontalAlignment(JLabel.CENTER);
    		} else if (table.getColumnName(column).equals(m_ColumnHeadings[VOLUME_NAME_COLUMN])){
    			
    			// Add or remove icons from the volume name column.
    			if (m_InaccessibleVolumes.contains(value)){
    				setIcon(m_RestrictedMappingIcon);
    			} else {
    				setIcon(m_MappingIcon);
    			}
    			// Set text in volume name column.
    			setHorizontalAlignment(JLabel.LEFT);
    		} else{
    			
    			setIcon(null);
    			setHorizontalAlignment(JLabel.CENTER);
    		}
    		
    		if (isSelected) {
    			setBackground(UIManager.getColor("textHighlight"));
    			setForeground(UIManager.getColor("textHighlightText"));
    		} else {
    			setBackground(UIManager.getColor("window"));
    			setForeground(UIManager.getColor("texttext"));
    		}
    		
    		return this;
    	}
    }
    
    /* Inner class to handle mouse messages on the mapping table */
	class MappingTableMouseListener 
	extends MouseAdapter {

	    public void mousePressed(MouseEvent event) {
	    	JPopupMenu menu = null;
	   
	    	if (!event.isPopupTrigger())
	    		return;
	    	
	    	// Go to the row that was selected so that when the user deletes 
	    	// they know what they are going to delete.
	    	m_MappingTable.requestFocus();
	    	int row = m_MappingTable.rowAtPoint(event.getPoint());
	    	
	    	// Nothing to do when the click is outside of all rows.
	    	if (row < 0)
	    		return;
	    	
	    	// Select the row that they right clicked on.
	    	m_MappingTable.setRowSelectionInterval(row, row);
	    
	    	// Get the popup menu, handle if it's null then show
	    	menu = m_MenuManager.getPopupMenu(MenuManager.Menu.DEFINED_MAPPING);
	    	if (menu != null)
	    		menu.show(m_MappingTable, event.getX(), event.getY());
	    	
	    	
	    }
	    public void mouseReleased(MouseEvent event) {
	    	mousePressed(event);
	    }
	}
    
    /* Inner class to handle mouse messages on the mapping tree */
	class MappingTreeMouseListener 
	extends MouseAdapter {

	    public void mousePressed(MouseEvent event) {
	    	JPopupMenu menu = null;
	    	LaunchPopupEvent lpe = null;
	    	
	    	if (!event.isPopupTrigger())
	    		return;
	    	
	    	// Go to the node that was selected so that when the user asks for the information
	    	// they'll know what the contents are for
	    	m_ClientTree.requestFocus();
	    	// Get the tree path at the click location
	    	TreePath path = m_ClientTree.getPathForLocation(event.getX(), event.getY());
	    	
	    	if (path != null) {
	    		// Select the path/node that they right clicked on
	    		m_ClientTree.setSelectionPath(path);
	    		int objectType = ((MappingTreeNode)path.getLastPathComponent()).getType();
	    		switch(objectType) {
	    		case 0: // storage array
	    			lpe = new LaunchPopupEvent(m_ClientTree, event.getX(), event.getY(), 
	    									   10);
	    			break;
	    		case 1: // host group
	    			menu = m_MenuManager.getPopupMenu(MenuManager.Menu.MAPPINGS_HOST_GROUP);
	    			break;
	    		case 2: // host
	    			menu = m_MenuManager.getPopupMenu(MenuManager.Menu.MAPPINGS_HOST);
	    			break;
	    		case 20: // volume
	    		case 21: // snapshot volume
	    		case 25: // PiT view
	    			menu = m_MenuManager.getPopupMenu(MenuManager.Menu.UNDEFINED_MAPPING);
	    			break;
	    		case 4: // default host group
	    			menu = m_MenuManager.getPopupMenu(MenuManager.Menu.DEFAULT_HOST_GROUP);
	    			break;
	    		case 24: // unassociated host ports
	    			menu = m_MenuManager.getPopupMenu(MenuManager.Menu.UNASSOCIATED_HOST_PORTS);
	    			break;
	    		case 5: // mappable volumes
	    			menu = m_MenuManager.getPopupMenu(MenuManager.Menu.UNDEFINED_MAPPINGS_ORGANIZER);
	    		default:
	    			break; 
	    		}
	    		if (menu != null){
	    			menu.show(m_ClientTree, event.getX(), event.getY());
	    		} else if (lpe != null){	    			
	    			postLaunchPopupEvent(lpe);
	    		}
	    	}
	    	}
	    
	    
	    public void mouseReleased(MouseEvent event) {
	    	mousePressed(event);
	    }
	}

	
    
	/* Inner class to handle when a node in the mapping tree is selected */
	class MappingTreeSelectionListener
	implements TreeSelectionListener {
	    /* (non-Javadoc)
	     * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
	     */
	    public void valueChanged(TreeSelectionEvent arg0) {
	    	handleClientSelection(arg0);
	    	// If a menu is showing then handle it properly
	    	if (m_MenuManager != null)
	    		m_MenuManager.closePopupMenus();	    	
	    	
	    }
	}
	
	/* Inner class to handle when a row of the mapping table is selected */
	class MappingTableListener
		implements ListSelectionListener	{		
			public void valueChanged(ListSelectionEvent event){
				handleMappingSelection(event);
			}
	}

	
    class MappingTableFocusHandler implements FocusListener {
    	public void focusGained(FocusEvent e) {

    		// When the table has focus, make sure that the row that is currently
    		// selected is still in selection mode.
    		
    		if(m_SelectedTableRow > 0 &&			// Don't do anything for rows 0 and -1.
    		   m_MappingTable.getRowCount() > 0 && 
    		   m_MappingTable.getRowCount()> m_SelectedTableRow){
    			m_MappingTable.setRowSelectionInterval(m_SelectedTableRow , m_SelectedTableRow);
    		}
    	}
    	public void focusLost(FocusEvent e) {
    		// Keep track of the selected row of the table on loss of the focus.
    		m_SelectedTableRow = m_MappingTable.getSelectedRow();
    	}
    }
	


    
	/* When user initiates a delete then figure out the origin of the delete and
	 * handle accordingly.
	 */
	class DeleteListener
	implements ActionListener {
	    public void actionPerformed(ActionEvent arg0) {
			m_MappingsHandler.setCurrentSelectionEvent(m_CurrentSelection);
	    	m_MappingsHandler.saveSelectionEvent();
	    	m_MappingsHandler.deleteSelectedNode();
	    }
	}
	
    class MappingTreeFocusHandler implements FocusListener {
    	public void focusGained(FocusEvent e) {
    		if (m_SelectedTreePath != null) {
    			m_ClientTree.setSelectionPath(m_SelectedTreePath);
    		} else {
    			m_ClientTree.setSelectionRow(0);	
    		}
    	}
    	public void focusLost(FocusEvent e) {
    
    		TreePath path = m_ClientTree.getSelectionPath();
    		if (path != null) {
    			m_SelectedTreePath = path;
    		}
    	}
    }
    
	/* Constant definitions */
    public static final int ONE_MAPPING_LEFT = 1;
    public static final int DEFAULT_CLUSTER_ROW_INDEX = 1;
    public static final int NO_SELECTION_ROW = -1;
    
	public static final int STORAGE_PARTITION_MODE = 1;
	public static final int VIEW_PARTITION_MODE = 2;	


	// Constants for columns on the mapping table	
	static final int VOLUME_NAME_COLUMN = 0;
	static final int SCOPE_COLUMN = 1;
	static final int LUN_COLUMN = 2;
	static final int VOLUME_CAPACITY_COLUMN = 3;
    static final int VOLUME_TYPE_COLUMN = 4;
	static final int COLUMN_COUNT = 5;
	static final int CONVERT_TO_MS = 1000;
	private static final int DIVIDER_INITIAL_POSITION = 300;
	private MenuManager m_MenuManager = null;
	MappingsMenuHandler m_MappingsHandler;
	
	SelectionEvent m_CurrentSelection = null;	
	Vector <LaunchPopupListener> m_LaunchPopupListeners = new Vector <LaunchPopupListener> (1);	
	private boolean m_HasBeenNotified = false;
	

	// Column headings
	private final String [] m_ColumnHeadings = 
	{Resource.getString("MAPPING_HEADER_VOLUMENAME"), 
     Resource.getString("MAPPING_HEADER_SCOPE"), 
     Resource.getString("MAPPING_HEADER_LUN"),
	 Resource.getString("MAPPING_HEADER_VOLUMECAPACITY"),
     Resource.getString("MAPPING_HEADER_VOLUMETYPE")};


	private FindWidget m_MappingViewFindWidget;
		
	private JTree m_ClientTree; 
	private DefaultTreeModel m_MappingTreeModel;
	private SortEnabledJTable m_MappingTable;
	private MappingTableModel m_MappingTableModel;
	private StorageArrayFacade m_Facade;
	private Vector <LunMappingInfo> m_SelectedMappings;
	private JComponent m_LastFocusedComponent = null;
	private HelpBroker m_HelpBroker;
	private JLabel m_MappingTableLabel;
	private JSplitPane m_SplitPane;
	private FindCriteria m_FindCriteria;
	private TreePath m_SelectedTreePath;
	private MappingTreeNode m_SelectedTreeNode;
	private int m_SelectedTableRow = 0;
	private int m_NumMappableVolumes = 0;

	private Window m_Parent;
	private MappingTreeNode m_RootNode;
	private MappingTreeNode m_MappableVolumes;
	private TreeMap <VolumeInterface, VolumeInterface>m_SortedMappableVolumes = new TreeMap <VolumeInterface, VolumeInterface> ();
    
    private Vector <SelectionListener> m_SelectionListeners = 
    	new Vector <SelectionListener> (1);


	private MappingStartUpHelp m_MappingInformationFrame = null;
	private boolean m_DoNotDisplayMappingInfoFrame = false;

	
	private JViewport m_TableViewPort = null;

	private Vector <String> m_InaccessibleVolumes = new Vector <String> ();

	// Icons for use in the table
	private Icon m_MappingIcon = Resource.getIcon("ICON_MAPPED_VOLUME_NODE");
	private Icon m_RestrictedMappingIcon = Resource.getIcon("ICON_INACCESSIBLE_VOLUME_MAPPING");

	// Flag that indicates whether the tree is being populated for the first time.
	private boolean m_IsFirstTimeDisplayingTree = true;
	private DefaultMappingsCluster m_DefaultCluster;
    
    /** Constructor */
    public MappingView (StorageArrayFacade facade, Window parent,
			                HelpBroker helpBroker) {
		
		// Save the frame to act as the parent for any dialogs started from the view
		// and save the facade for use by the entire view.
    	m_Parent = parent;
		m_Facade = facade;
		m_SelectedMappings = new Vector <LunMappingInfo> ();

		// Save helpBroker and if it is valid, turn on  help.
		m_HelpBroker = helpBroker;
		if (m_HelpBroker != null)
			m_HelpBroker.enableHelpKey(this, "spool_intro", null);	

    	m_DefaultCluster = new DefaultMappingsCluster(m_Facade.getStorageArrayInfo());

		// Create, format, and size the mapping table
	    m_MappingTableModel = new MappingTableModel();
	    m_MappingTable = new SortEnabledJTable(m_MappingTableModel);
	    setInitialTableWidths();
	    m_MappingTable.setRowHeight(m_MappingIcon.getIconHeight()+2);
	    m_MappingTable.setBackground(UIManager.getColor("window"));
	    m_MappingTable.setShowGrid(false);
	    
	    // Set renderers for all the columns in the table
	    for (int i = 0; i < m_MappingTableModel.getColumnCount(); i++) {
            m_MappingTable.setDefaultRenderer(m_MappingTableModel.getColumnClass(i), new MappingTableRenderer());
        }
        m_MappingTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        

	    // Create the find widget for the view
	    m_MappingViewFindWidget = new FindWidget(this);

	    // Create, format and populate the mapping tree
	    m_RootNode = new MappingTreeNode("");
	    m_RootNode.setType(0);
	    m_MappingTreeModel = new DefaultTreeModel(m_RootNode);
	    m_ClientTree = new MappingTree (m_MappingTreeModel, m_Facade);
	    m_ClientTree.setBackground(UIManager.getColor("window"));
		m_ClientTree.setCellRenderer(new MappingTreeCellRenderer(m_Facade));
	    m_ClientTree.setSelectionModel(new DefaultTreeSelectionModel());
		m_ClientTree.getSelectionModel()
					.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_ClientTree.addTreeSelectionListener(new MappingTreeSelectionListener());
		m_ClientTree.addFocusListener(new MappingTreeFocusHandler());
		m_ClientTree.addMouseListener(new MappingTreeMouseListener());
		m_ClientTree.setLargeModel(true);

		// Remove the Ctrl+F binding from the tree
		m_ClientTree.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(
				KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false));
		
		// Add mouse handlers
	    m_MappingTable.getSelectionModel().addListSelectionListener(new MappingTableListener());
	    m_MappingTable.addMouseListener(new MappingTableMouseListener());
	    m_MappingTable.addFocusListener(new MappingTableFocusHandler());
				
		// Create the label and table model for the mapping table
	    JPanel tablePanel = new JPanel();
	    tablePanel.setLayout(new BorderLayout ());
	    m_MappingTableLabel = new WorkaroundJLabel ();
	    
	    // Update the label to include the total partitions and the currently used
	    // partitions.
	    updateMappingTableLabel (m_Facade.getStorageArrayInfo ());
	    
	    m_MappingTableLabel.setOpaque(true);
	    m_MappingTableLabel.setBackground(UIManager.getColor("content.bkgColor"));
	    m_MappingTableLabel.setBorder(new EmptyBorder (0, 2, 0, 0));
	    m_MappingTableLabel.setLabelFor(m_MappingTable);
	    tablePanel.add(m_MappingTableLabel, BorderLayout.NORTH);
	    
	    // Create table holder and view it
	    JScrollPane tableScrollPane = new JScrollPane(m_MappingTable);
	    JViewport port = tableScrollPane.getViewport();
	    port.setBackground(m_MappingTable.getBackground());
	    // Ensure that the table background will be honored by any components.
	    port.setOpaque(true);
	    m_TableViewPort = port;
        tablePanel.add(tableScrollPane, BorderLayout.CENTER);
        tablePanel.setBackground(m_MappingTable.getBackground());
                  
	    // Create scroll pane for tree
	    JScrollPane treeScrollPane = new JScrollPane(m_ClientTree);

	    //Setting a empty border for the treeScrollPane.
	    //If no border set it will set to the default border of JScrollPane.
	    treeScrollPane.setBorder(BorderFactory.createEmptyBorder());	    

	    // Add find widget and tree to the MappingViewPanel
	   	BorderLayout layout = new BorderLayout();
	    layout.setVgap(6);
	    JPanel findTreePanel = new JPanel();
	    findTreePanel.setLayout(layout);
	    findTreePanel.setBackground(UIManager.getColor("window"));
	    findTreePanel.add(m_MappingViewFindWidget, BorderLayout.NORTH);
	    findTreePanel.add(treeScrollPane, BorderLayout.CENTER);
	    
	    // Put the tree panel and table in a split pane
	    this.setLayout(new BorderLayout ());
	    m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, findTreePanel, tablePanel);
	    this.add(m_SplitPane, BorderLayout.CENTER);
	    m_SplitPane.setContinuousLayout(true);
	    m_SplitPane.setResizeWeight(0.0);
	    
	    // Add listeners
        registerKeyboardAction(new DeleteListener(), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
	    
	    // Create the root node of the tree and select it
	    createRootNode();
		m_ClientTree.setSelectionRow(0);
		
		// Get the initial tree path selection for the menu manager
		m_SelectedTreePath = m_ClientTree.getSelectionPath();
		m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
	}

	public Component getDefaultComponent() {
		return m_ClientTree;
	}	
	
	/** Access methods for the notification variable. */
	public boolean getNotified() {
		return m_HasBeenNotified;		
	}
	
	public void setNotified(boolean value) {
		m_HasBeenNotified = value;		
	}	
	
	
	public void dispose () {
		// Save the user's preference for the split pane location
		// in the preferences of the storage array.
	    PreferenceStore.putArrayPreference (
	        m_Facade.getStorageArrayInfo ().getWorldWideName(),
		    "zaltevo.v1084api04.sam.configuration.MappingView_DIVIDER_LOCATION", 
			new Integer (m_SplitPane.getDividerLocation ()));
	    
	    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
	    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
	    m_MappingTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
	    m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
	    m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
	    m_ClientTree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));				
 	    
		// Make sure that the MappingStartUpHelp frame has been destroyed.
				closeMappingStartUpHelp ();
	    
    }

	public void doFindAction () {
		m_MappingViewFindWidget.doFindAction();	
	}	
	
	public void doFindNextAction () {
		m_MappingViewFindWidget.doFindNextAction();
	}	
	
    public void setMenuManager (MenuManager menuManager) {
    	m_MenuManager = menuManager;
    }
    
    public JTree getClientTree () {
    	return m_ClientTree;
    }


    public void addSelectionListener (SelectionListener listener) {
    	
    	if (!m_SelectionListeners.contains(listener)) 
	    	m_SelectionListeners.addElement(listener);
    }
    
    public void addLaunchPopupListener(LaunchPopupListener listener) {
    	if (!m_LaunchPopupListeners.contains(listener)) {
    		m_LaunchPopupListeners.addElement(listener);
    	}    	
    }
    
    private void postLaunchPopupEvent(LaunchPopupEvent lpe)
    {
    	for (int i=0; i<m_LaunchPopupListeners.size(); i++) 
    		((LaunchPopupListener) 		
    		        m_LaunchPopupListeners.elementAt(i)).
    		performPopup(lpe);    	
    }

    public void removeSelectionListener (SelectionListener listener) {
    	m_SelectionListeners.removeElement(listener);
    }

    
    /* When this view gains focus, this routine will be called.  It will look up which
	 * component in the view last had the focus and then make sure that the selection
	 * that is reflected by that component (i.e. mapping table or tree) is reflected
	 * in the menu manager.
	 */
    public void postCurrentSelection() {
    	TreeSelectionEvent tse = null;
    	ListSelectionEvent lse = null;
    	
    	if (m_LastFocusedComponent == m_ClientTree) { 
    		tse = new TreeSelectionEvent (m_ClientTree,
    										  m_ClientTree.getSelectionPath(),
    										  true,
    										  m_ClientTree.getLeadSelectionPath(),
    										  m_ClientTree.getLeadSelectionPath());
    		handleClientSelection (tse);
    	} else if (m_LastFocusedComponent == m_MappingTable) {
    		
    		lse = new ListSelectionEvent (m_MappingTable,
										  m_MappingTable.getSelectedRow(),
										  m_MappingTable.getSelectedRow(),
										  false);
    		handleMappingSelection (lse);
    	}
    }
	
    public void validateTopologyExists (Frame parent) {
    	
    	if (m_DoNotDisplayMappingInfoFrame == false &&
    			   m_Facade.getStorageArrayInfo ().getHostInfos ().length == 0 && 
    			   m_Facade.getStorageArrayInfo ().getClusterInfos ().length == 0 &&
    			   m_Facade.getStorageArrayInfo ().getFeatureView (3) != null &&
    			   m_Facade.getStorageArrayInfo ().getFeatureView (3).isEnabled() == true) {
    			// See if the topology exists and create the mapping information frame if it should be displayed.

    			// Create the mapping information frame that tells the user they must create some hosts or clusters
    			// before they can do any mappings.
    			m_MappingInformationFrame = new MappingStartUpHelp (
    					 					new WorkaroundImageIcon (Resource.getIcon ("ICON_MINIMIZED_AMW_HELP_IMAGE").getImage ()),
    					 					Resource.getString("DIALOG_MAPPING_INFORMATION"), 
    					 					Resource.getString("PARTITION_WIZARD_NO_HOSTS")
    					 					);

    			m_MappingInformationFrame.centerOverWindow (parent);
    			m_MappingInformationFrame.setVisible (true);
    		}
    }
    
    public boolean validateTopologyExists () {
    	
    	if (m_Facade.getStorageArrayInfo ().getHostInfos ().length == 0 && 
    	   m_Facade.getStorageArrayInfo ().getClusterInfos ().length == 0 &&
    	   m_Facade.getStorageArrayInfo ().getFeatureView (3) != null &&
    	   m_Facade.getStorageArrayInfo ().getFeatureView (3).isEnabled() == true) {
    		// Topology Doesn't exist!
    		return false;
    	}
    		return true;
    }

    /** Refresh the view from the given facade. */
    public void notify (StorageArrayFacade storageArrayFacade) {
    	
    	// Set the facade to the newest one.
    	m_Facade = storageArrayFacade;
    	
    	// Rebuild the sorted map of mappable volumes.
    	createSortedMappableVolumesMap();
    	
    	// This new facade may contain a different set of topology objects.
    	// Tell the tree to rebuild.
    	populateTree ();
    	
    	if (m_LastFocusedComponent == m_ClientTree) { 
    		if (null == m_ClientTree.getSelectionPath()){	    			
				m_ClientTree.setSelectionRow(DEFAULT_CLUSTER_ROW_INDEX);    			
	    	}
    		
    	}
 	
    	m_MappingTableModel.showAssociatedMappings((MappingTreeNode)
    			m_SelectedTreePath.getLastPathComponent ());

    	// Update the label to include the total partitions and the currently used
    	// partitions.
    	updateMappingTableLabel (m_Facade.getStorageArrayInfo ());

    	// Repaint the component based on what has focus.
    	if(m_LastFocusedComponent != m_ClientTree) {
    		if (m_MappingTable.hasFocus()) {
    			if (m_SelectedTableRow >= 0 && m_MappingTable.getRowCount() > m_SelectedTableRow) {
    				m_MappingTable.setRowSelectionInterval(m_SelectedTableRow, m_SelectedTableRow);	    			    				
    			} else {
    				m_MappingTable.clearSelection();
    			}
    		} else {
    			if (m_Parent.isFocusOwner()) {
    				m_MappingTable.requestFocus();
    			}
    		}		    		
    	}
    }

    /* Respond to a change of selection in the mapping table (the mapped volumes table).
     */
	public void handleMappingSelection(ListSelectionEvent event){
		SelectionEvent selection = null;
		VolumeRole volumeRole; 
		String types = " Not a Volume";
		
		if(event.getValueIsAdjusting() ||							// Do nothing while selection's in progress
		   m_MappingTable.getSelectionModel().getMinSelectionIndex() == -1){ 
			return;	
		}
		

		if (m_LastFocusedComponent != m_MappingTable) {		
			m_ClientTree.clearSelection();
		    
		}

        // Populate m_LastFocusedComponent
        m_LastFocusedComponent = m_MappingTable;
        
  		// Return an array of selected objects from the table
		LunMappingInfo lmi = 
			(LunMappingInfo)m_MappingTable.getSelectedObjects()[0];
		
		// Use the volume role of the selected mapping.
		volumeRole = lmi.getVolumeRole();
		
		selection = new SelectionEvent(m_MappingTable, 
				lmi.getVolumeType(), volumeRole, lmi, 
                100);
		
		if(selection.getSelectionType() == 1) {
			types = " VolumeType: " + selection.getSelectedVolumeType().toString() + 
			        " VolumeRoles: " + selection.getSelectedVolumeRole().toString();
		}
		
		Trace.println	(8, Level.SEVERE, "MappingView - Posting selection event type " + 
				selection.getSelectionType() + types);


		postSelectionEvent(selection);
	}  
    
    /** To close the Mapping frame. */
    public void closeMappingStartUpHelp (){
    	if (m_MappingInformationFrame != null) {
			
    		// Keep user's last preference for viewing this window.
    		m_DoNotDisplayMappingInfoFrame = m_MappingInformationFrame.isCheckBoxSelected();
    	
    		// Get rid of the dialog.
    		m_MappingInformationFrame.dispose();
			m_MappingInformationFrame = null;
			
		}
	
    }

    /* Publish the current selected node so that other views and the main menu manager know what
     * it was.
     */
    private void postSelectionEvent(SelectionEvent selection) {

    	m_CurrentSelection = selection;
    	
	    for (int i=0; i<m_SelectionListeners.size(); i++) {
	 		(m_SelectionListeners.elementAt(i)).actionPerformed(selection);
    	}
    }    
    

    /* Set up the initial column widths to the largest width expected in each column. */
	private void setInitialTableWidths() {
		TableCellRenderer defaultRenderer = null;
		Component component = null;
		TableColumn column = null;
		
	    defaultRenderer = m_MappingTable.getDefaultRenderer(Object.class);
	    
	    // Size the volume name column to fit the contents
	    component=(defaultRenderer.getTableCellRendererComponent(
						 m_MappingTable, m_ColumnHeadings[VOLUME_NAME_COLUMN], 
						 false, false, 0, 0));
	    column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_NAME_COLUMN]);
	    column.setPreferredWidth(component.getPreferredSize().width);
	    column.sizeWidthToFit();
	    
	    // Size the scope column to fit the contents.
	    component=(defaultRenderer.getTableCellRendererComponent(
				 		 m_MappingTable, 
				 		 Resource.getString("TREE_DEFAULT_CLUSTER"),
				 		 false, false, 0, 0));
        column = m_MappingTable.getColumn(m_ColumnHeadings[SCOPE_COLUMN]);
        column.setPreferredWidth(component.getPreferredSize().width);
        column.sizeWidthToFit();
	    
	    
	    // Size the LUN column to fit the contents
	    component=(defaultRenderer.getTableCellRendererComponent(
		 		 m_MappingTable, m_ColumnHeadings[LUN_COLUMN],
		 		 false, false, 0, 0));
	    column = m_MappingTable.getColumn(m_ColumnHeadings[LUN_COLUMN]);
	    column.setPreferredWidth(component.getPreferredSize().width);
	    column.sizeWidthToFit();
	    
	    // Size the volume capacity column to fit the contents
	    component=(defaultRenderer.getTableCellRendererComponent(
		 		 m_MappingTable, m_ColumnHeadings[VOLUME_CAPACITY_COLUMN],
		 		 false, false, 0, 0));
	    column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_CAPACITY_COLUMN]);
	    column.setPreferredWidth(component.getPreferredSize().width);
	    column.sizeWidthToFit();
	    
	    // Size the Volume type column to fit the contents.
	    component=(defaultRenderer.getTableCellRendererComponent(
				 		 m_MappingTable, m_ColumnHeadings[VOLUME_TYPE_COLUMN],
				 		 false, false, 0, 0));
	    column = m_MappingTable.getColumn(m_ColumnHeadings[VOLUME_TYPE_COLUMN]);
	    column.setPreferredWidth(component.getPreferredSize().width);
	    column.sizeWidthToFit();	    

		
	    
	}
    
    /** Show the maximum and the defined partition counts in the mapping table label. */
    private void updateMappingTableLabel (StorageArrayInfo storageArrayInfo) {
    	Object [] arguments = new Object [2];
    	arguments[0] = new Integer(storageArrayInfo.getFeatureParameters().getMaxPartitionCount());
    	arguments[1] = new Integer(storageArrayInfo.getDefinedPartitionCount());
    	m_MappingTableLabel.setText(MessageFormat.format(
    			Resource.getString("MAPPING_TABLE_LABEL"), arguments));
    }
    
    /** Restore the split pane location before the view is shown. */
    public void doThisBeforeVisible () {
    	m_ClientTree.requestFocus();
    	
    	Integer dividerLocation = (Integer) PreferenceStore.getArrayPreference (
    	        m_Facade.getStorageArrayInfo ().getWorldWideName(),
    	        "zaltevo.v1084api04.sam.configuration.MappingView_DIVIDER_LOCATION");
    	if (dividerLocation != null) {
    		m_SplitPane.setDividerLocation(dividerLocation.intValue());
    	} else {
    		m_SplitPane.setDividerLocation(DIVIDER_INITIAL_POSITION);
    	}
    	m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
    }
    
    /** Create the root node in the mapping tree. */
    private void createRootNode () {
    	
    	// root
    	String rootName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    	Object [] arguments = new Object [1];    	
    	
    	// If the storage array does not have a name, use a default one.
    	arguments[0] =  (rootName.length() < 1) ? Resource.getString("UNKNOWN_ARRAY_NAME") : rootName;
    	
    	String rootNodeText = MessageFormat.format(
			Resource.getString("ROOT_NODE_STORAGE_ARRAY"), arguments);
    	
    	MappingTreeNode rootNode = new MappingTreeNode(rootNodeText);
    	rootNode.setType(0);
    	
    	MappingTreeNode root = (MappingTreeNode) m_MappingTreeModel.getRoot();
    	root.update(rootNode);
    	m_MappingTreeModel.nodeChanged(root);	
    }
    
    /** Populate the mapping tree from the topology and mappings of the storage 
	  * array.
     */
    private void populateTree () {
    	MappingTreeNode clusterNode, defaultNode;
    	
    	MappingTreeNode root;
    	String rootNodeText;
    	Object [] arguments = new Object [1];

    	setChildNodesInactive(null);
    	
    	// root
    	String rootName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    	
    	// If the storage array does not have a name, use a default one.
    	arguments[0] = (rootName.length() < 1) ? Resource.getString("UNKNOWN_ARRAY_NAME") : rootName;
    
    	rootNodeText = MessageFormat.format(
    	                                    Resource.getString("ROOT_NODE_STORAGE_ARRAY"), arguments);
    	MappingTreeNode rootNode = new MappingTreeNode(rootNodeText);
    	rootNode.setType(0);
    	root = (MappingTreeNode) m_MappingTreeModel.getRoot();
    	root.update(rootNode);
    	m_MappingTreeModel.nodeChanged(root);
    	
    	// Add mappable_volumes
    	addMappableVolumes (root);
    	
        // Add default host group
    	String text = m_DefaultCluster.getUserLabel();
        MappingTreeNode defaultClusterNode = new MappingTreeNode(text);
        defaultClusterNode.setType(4);
        defaultNode = addNodeToDataModel(root, defaultClusterNode);
        Thread.yield();
        addVolumesToNode (defaultNode);
	
    	if (GlobalFeatureState.getFeatureStateBool( 
    	        GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR)) {
    	    MappingTreeNode unassociatedHostPortsNode = new MappingTreeNode (
    	            Resource.getString("UNASSOCIATED_HOST_PORTS_NODE_NAME"));
    	    unassociatedHostPortsNode.setType(24);
    	    addNodeToDataModel(root, unassociatedHostPortsNode);
    	}

    	HostInfo [] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
    	ClusterInfo [] clusters = m_Facade.getStorageArrayInfo().getClusterInfos();
    
    	// Add nodes for each SA controlled cluster to default host group.
    	for (int i=0; i<clusters.length; i++) {
    	    if(clusters[i].getIsSAControlled()) {
    			
    			arguments [0] = clusters[i].getClusterLabel();
    			String label = MessageFormat.format(
    					Resource.getString("CLUSTER_NODE_LABEL"), arguments);
    			
    			MappingTreeNode clusterNode2 = new MappingTreeNode(label);
    			clusterNode2.setType(1);
    			clusterNode2.setInfoObject(clusters[i]);
    			
    			clusterNode = this.addNodeToDataModel(defaultNode, clusterNode2);
    
                // Scroll the cluster's tree path into view.
    			if (clusterNode.equals(clusterNode2))
    			     m_ClientTree.scrollPathToVisible(new TreePath(clusterNode2.getPath()));
    			
    			addVolumesToNode(clusterNode);
    			addHostsToHostGroup(clusterNode, hosts);
    	    }
    
    	}
    	Thread.yield();
    	
    	// Add SA controlled standalone hosts to the default host group node.
    	addHostsToHostGroup(defaultNode, hosts);
        
    
    	// Add clusters and their hosts to Storage Array node
    	int i = 0;
    	for (i=0; i<clusters.length; i++) {
    		if (clusters[i].getIsSAControlled() == false) {
    			arguments [0] = clusters[i].getClusterLabel();
    			String label = MessageFormat.format(
    					Resource.getString("CLUSTER_NODE_LABEL"), arguments);
    			
    			MappingTreeNode clusterNode2 = new MappingTreeNode(label);
    			clusterNode2.setType(1);
    			clusterNode2.setInfoObject(clusters[i]);
    			
    			clusterNode = this.addNodeToDataModel(root, clusterNode2);
    	
    			addVolumesToNode(clusterNode);    	
    			addHostsToHostGroup(clusterNode, hosts);
    		}
    	}			
        
    	Thread.yield();

        // Add host children of Storage Array, i.e. non-host group hosts, to 
        // storage array node.
        addHostsToHostGroup(root, hosts);
        
    	Thread.yield();
		
    	// Done with the update so delete old entries in the table model.
    	removeInactiveChildNodes (null);
    	
		if (m_IsFirstTimeDisplayingTree) {
			// Collapse the children of the storage array node.
			// Only do this once for the first notification to the mapping tree.
			m_IsFirstTimeDisplayingTree = false;		
			Enumeration e = root.children ();
			while (e.hasMoreElements ()) {
				MappingTreeNode node = (MappingTreeNode) e.nextElement ();
				TreePath leafPath = new TreePath (m_MappingTreeModel.getPathToRoot (node));
				m_ClientTree.collapsePath (leafPath);
			}
		} else if (m_ClientTree.isExpanded (0) == false) {
			// If the tree root node is not expanded, then expand it.
			m_ClientTree.expandRow (0);
		}
    }
    
    
    /** Add volume information to the node represented by mappingTreeNode. */
    private void addVolumesToNode (MappingTreeNode mappingTreeNode) {
        LunMappingInfo [] mappingInfos = new LunMappingInfo [0];
        LunMappingInfo [] lunMappingInfos = null;
        Vector <LunMappingInfo> uniqueMappingInfos = new Vector <LunMappingInfo> ();
        int dummyCount = 0;
        
        // Set partition boolean for start.
        mappingTreeNode.setPartitionNode (false);
		
        switch (mappingTreeNode.getType())
        {
            case 1: // host group
            {
    	        ClusterInfo clusterInfo = (ClusterInfo)mappingTreeNode.getInfoObject();
    	        if (clusterInfo.getIsSAControlled() == true) {
    	        	/*
    	        	 * In order to display dummy mappings for inaccessible volumes on an
    	        	 * SA controlled cluster, all default host group mappings contained 
    	        	 * in that cluster, i.e. volumes where restricted host ports are
    	        	 * defined, will also appear to have been added to the cluster.
    	        	 */    
    	        	mappingInfos = ((MappingTreeNode) mappingTreeNode.getParent ()).getLunMappings ();
    	        }
    	        lunMappingInfos = clusterInfo.getMappings (m_Facade.getStorageArrayInfo ());
    	    	break;
            }
    		case 2: // host
            {
    	        HostInfo hostInfo = (HostInfo)mappingTreeNode.getInfoObject ();
    	    	
    	        // Get host's mapping information.
    		    lunMappingInfos = hostInfo.getMappings(m_Facade.getStorageArrayInfo ()); 
    		    
                /*
                 * In order to display dummy mappings for inaccessible volumes on 
                 * standalone, SA-controlled hosts, all default host group mappings 
                 * contained in that host, i.e. volumes where restricted host ports 
                 * are defined, will also appear to have been added to the host.
                 */
            	MappingTreeNode parentNode = (MappingTreeNode) mappingTreeNode.getParent ();            		

            	// Collect the mappings of all ancestors up to the storage array node
            	while (parentNode.getType() != 0) {            	
            		mappingInfos = parentNode.getLunMappings ();
                	for (int i=0; i<mappingInfos.length; i++) {
                		if (!uniqueMappingInfos.contains (mappingInfos [i]))
                			uniqueMappingInfos.addElement (mappingInfos [i]);
                	}
            		parentNode = (MappingTreeNode) parentNode.getParent ();
            	}
            	mappingInfos = new LunMappingInfo [uniqueMappingInfos.size ()];
            	uniqueMappingInfos.copyInto (mappingInfos);
        	    break;
            }
            case 4: // default host group
            {
                lunMappingInfos = LunMappingInfo.getDefaultMappings(m_Facade.getStorageArrayInfo());
                break;
            }
                		
            default:
            {
                return;
            }
        }
            
        /*
         * To display dummy LUNs for restricted volumes, an SA controlled topology 
         * object must adopt mappings that the designated UTM LUN attached to the 
         * default host group implicitly grants access to. So the mapping info for
         * the default host group is added to the partition.
         */ 
    	for (int i=0; i<mappingInfos.length; i++) {
    		mappingTreeNode.addMappedVolume(mappingInfos[i]);
    	}
	
        for (int i = 0; i < lunMappingInfos.length; i++) {
        	if (lunMappingInfos [i].getAccessVolumeInfo () == null)
        		dummyCount++;
        	mappingTreeNode.addMappedVolume(lunMappingInfos[i]);
        }
        
        /*
         * If the set of mappings for this topology object has at least one
         * mapping that is not an access volume, then this node in the tree
         * becomes a partition.
         */
        if (dummyCount > 0 && mappingTreeNode.getType () != 4)
        	mappingTreeNode.setPartitionNode(true);
    }
    
    /** Add the array of host objects to the hosts that do not belong to a
     *  cluster, i.e. node's child hosts.
     */    
    private void addHostsToHostGroup(MappingTreeNode node, HostInfo[] hosts){
    	MappingTreeNode hostNode2;
    	MappingTreeNode hostNode;
    	HostInfo host;
        Object [] arguments = new Object [1];
    	ClusterInfo parentCluster = null;
    	
    	HostPortStrategyManager hpsm = 
    	    new HostPortStrategyManager(m_Facade);
    	
    	// Check if node is a cluster
    	if (node.getType() == 1) {
    		parentCluster = (ClusterInfo) node.getInfoObject();
    	}
    	
    	// Loop through all the host objects and add qualified ones
        for (int i=0; i<hosts.length; i++) {
    		host = hosts[i];
    		
    		// Add this host into node (probably the default host group or cluster)
    		// if the host's parent cluster is the parent or the host is a standalone
    		// host.
            if (parentCluster == host.getClusterInfo() && 
            		(node.getType() == 1 ||
            		 (node.getType() == 4 && host.getIsSAControlled()) ||
            		 (node.getType() == 0 && host.getIsSAControlled () == false))) {
    		
                arguments[0] = host.getHostLabel();
                
                String text;
                if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.
                        HCA_IMMEDIATE_HOST_TOPOLOGY)) {
                    if (hpsm.hasInactiveHostPorts(host)) {
                        text = MessageFormat.format(
                                Resource.getString("HOST_NODE_INACTIVE_LABEL"), 
                                arguments);
                    }
                    else {
                        text = MessageFormat.format(
                                Resource.getString("HOST_NODE_LABEL"), arguments);                        
                    }
                }
                else {
                    text = MessageFormat.format(
                            Resource.getString("HOST_NODE_LABEL"), arguments);                    
                }

    			hostNode2 = new MappingTreeNode(text);
    			hostNode2.setType(2);
    			hostNode2.setInfoObject(host);
    			hostNode = this.addNodeToDataModel(node, hostNode2);
    
                // Scroll the host's tree path into view.
    			if (hostNode.equals(hostNode2))
    			     m_ClientTree.scrollPathToVisible(new TreePath(hostNode2.getPath()));

    			// Add the volumes to the host node.
    			addVolumesToNode(hostNode);
    		}
    	}
    }
    
    private void addMappableVolumes (MappingTreeNode mappingTreeNode) {
        VolumeInterface vi = null;
        String label = null;
        Object [] strings = new Object [3];
        
        // Create column name node
        m_MappableVolumes = new MappingTreeNode(Resource.getString("NODE_MAPPABLE_VOLUMES"));
        m_MappableVolumes.setType(5);
        m_MappableVolumes = this.addNodeToDataModel (mappingTreeNode, m_MappableVolumes);
        
        // Add each volume to the mappable volumes node
        m_NumMappableVolumes = m_SortedMappableVolumes.size ();
        Iterator iter = m_SortedMappableVolumes.keySet ().iterator ();
        MappingTreeNode node = null;
        while (iter.hasNext ()) {
            vi = (VolumeInterface) iter.next ();
            strings [0] = vi.getDisplayLabel();
            label = MessageFormat.format(Resource.getString("NODE_VOLUME_SINGLE_MAPPING"), strings);
            node = new MappingTreeNode (label);
            if ((vi.getVolumeType () == 0) || (vi.getVolumeType () == 4))
        	    node.setType(20);
            else if (vi.getVolumeType () == 2)
        	    node.setType(25);
            else if (vi.getVolumeType () == 1)
                node.setType(21);
            else {
                // There should not be any other type of mappable volumes in this list.
                Trace.println(79, Level.FINE, "Volume " + vi.getDisplayLabel() + " is not mappable volume.");
            }
        	
    	    node.setInfoObject(vi);
    	    addNodeToDataModel (m_MappableVolumes, node);              
        }
    }
    
    /** Insert newNode as a child of parentNode to the model only if a 
     *  duplicate node does not already exist.
     */
    private MappingTreeNode addNodeToDataModel(MappingTreeNode parentNode,
                                      MappingTreeNode newNode) {
        
        MappingTreeNode child;
    	
    	for (int i=0; i<parentNode.getChildCount(); i++) {
    		child = (MappingTreeNode) parentNode.getChildAt(i);
    		if (child.isActive() == false && child.equals(newNode)) {
    
                // Reset the info object
    			child.update(newNode);
    			child.setActive(true);
    			if (child.isDifferent(newNode))
    			    m_MappingTreeModel.nodeChanged(child);
                return child;
    		}
    	}
	
        //No match was found for this node so add it.
    	m_MappingTreeModel.insertNodeInto (newNode, parentNode,
    	        parentNode.getChildCount());
        return newNode;
    }

    /** Set rootNode and all of its descendants in the mapping tree
     *  model inactive.
     */
    private void setChildNodesInactive(MappingTreeNode rootNode) {
        MappingTreeNode node = null;

        if (null == rootNode)
            rootNode = (MappingTreeNode) m_MappingTreeModel.getRoot();

        rootNode.setActive(false);
        
        for (int i=0; i<rootNode.getChildCount(); i++) {
            node = (MappingTreeNode) rootNode.getChildAt(i);
            setChildNodesInactive(node);
        }
    }

    /** Remove all of the descendants of rootNode in the mapping tree
     *  model that are marked inactive. A null rootNode stands for the
     *  root of the tree, which itself is never removed.
     */
    private void removeInactiveChildNodes(MappingTreeNode rootNode) {
        Object child = null;
        int nextSelectedRow = -1;
        TreePath parentPath;
        int parentRow;
        
        if (null == rootNode) {
            rootNode = (MappingTreeNode) m_MappingTreeModel.getRoot();
            for (int i=m_MappingTreeModel.getChildCount(rootNode) - 1; i > -1; i--) {
                child = m_MappingTreeModel.getChild(rootNode, i);
                removeInactiveChildNodes((MappingTreeNode) child);
            }
        }

        else if (rootNode.isActive() == false) {
            if (m_SelectedTreePath != null) {
                if (rootNode == m_SelectedTreeNode) {
                    //Need to decide which node should be selected next.  This is done
                    // by choosing whatever is going to be in the row of the removed
                    //tree node that was selected.
                    parentPath = m_SelectedTreePath.getParentPath();
                    parentRow = m_ClientTree.getRowForPath(parentPath);

                    TreeNode parentNode = rootNode.getParent();
                    
                    // remove the node.
                    this.removeVolumeNode(rootNode);
                    
                    
                    nextSelectedRow = parentRow + parentNode.getChildCount();
                    if (nextSelectedRow < m_ClientTree.getRowCount()) {
                        m_ClientTree.setSelectionRow(nextSelectedRow);
                    } else {
                        m_ClientTree.setSelectionPath(parentPath);
                    }
                }
                else {
                    this.removeVolumeNode((MappingTreeNode)rootNode);
                }
            }
        }

        else {
            for (int i=m_MappingTreeModel.getChildCount(rootNode) - 1; i > -1; i--) {
                child = m_MappingTreeModel.getChild(rootNode, i);
                removeInactiveChildNodes((MappingTreeNode) child);
            }
        }

    }
    
    /* Remove the given node from the tree. */
    void removeVolumeNode(MappingTreeNode deleteNode) {

        m_MappingTreeModel.removeNodeFromParent(deleteNode);
    }
	    	
    /* Create a sorted list of all potentially mappable volumes and then update the 
	 * local copy (m_SortedMappableVolumes) to reflect that volumes might 
	 * have been added or deleted since the last change to the mapping tree.
	 */
	public void createSortedMappableVolumesMap() {
		List ml = MappingUtil.getMappableVolumeInterfaces (m_Facade.getStorageArrayInfo ()); 
		
		VolumeInterface vi = null;
		m_SortedMappableVolumes.clear();
		
		Iterator iter = ml.iterator ();
		while (iter.hasNext ()) {
		    vi = (VolumeInterface) iter.next ();
		    m_SortedMappableVolumes.put (vi, vi);
		}
	}	
	
	/* Return a sorted map of all mappable volumes.
	 */
	public TreeMap getSortedMappableVolumes() {
		return m_SortedMappableVolumes;	
	}

	/* Return the number of volumes which are mappable
	 */
    public int getNumMappableVolumes() {
    	
    	return m_NumMappableVolumes;
    }
    
    /**
     * Return true if currently it is possible to map something. The method checks whether
     * there are volumes that can be mapped and access volume.
     * @return True if currently it is possible to map something.
     */
    public boolean canDefineMappings() {

        // Check mappable volumes.
        int mappableVolumes = getNumMappableVolumes();
        if (mappableVolumes > 0) {
            return true;
        }
        
        StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
        HostPortInfo[] hostPorts = storageArray.getHostPortInfos();
        
        // Can map access volume somewhere or not
        boolean freeAccessVolumesExists = canMapAccessVolume(null);
        for (int i = 0; !freeAccessVolumesExists && i < hostPorts.length; i++) {
            freeAccessVolumesExists = canMapAccessVolume(hostPorts[i]);
        }
        
        return freeAccessVolumesExists;
    }
    
    /**
     * Return true if the access volume mapping could be assigned to a host port.
     * @param hostPort the host port. When it is null then it checks for mapping to a default group.
     * @return True if the access volume mapping could be assigned to a host port.
     */
    private boolean canMapAccessVolume(HostPortInfo hostPort) {

        StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();        
        boolean hasUtmMappingInDefaultGroup = LunMappingInfo.hasDefaultGroupUTMMapping(storageArray);

        boolean accessVolumesExist = false;
        if (hostPort == null) {
            accessVolumesExist = hasUtmMappingInDefaultGroup;
        }
        else {
            // Topology objects. Check for possible access mappings and return true if mapping
            // could be created.
            HostInfo host = hostPort.getHostInfo();
            ClusterInfo cluster = host.getClusterInfo();
            if (cluster != null) {
                boolean utmMappings = false;
                for (int i = 0; !utmMappings && i < cluster.getChildren().length; i++) {
                    utmMappings = cluster.getChildren()[i].hasUTMMapping(storageArray);
                }
                
                accessVolumesExist = utmMappings
                    || cluster.hasUTMMapping(storageArray)
                    || (hasUtmMappingInDefaultGroup && cluster.getIsSAControlled());
            }
            else {
                accessVolumesExist = host.hasUTMMapping(storageArray)
                    || (hasUtmMappingInDefaultGroup && host.getIsSAControlled());
            }
        }
        
        return !accessVolumesExist;
    }
    
	/* Respond to a change of selection in the mapping tree.
	 */
	public void handleClientSelection(TreeSelectionEvent event) {
	    String types = null;
		VolumeInfo vi;
		SnapshotVolumeInfo snapshotVolumeInfo = null;
		PITViewInfo pitViewInfo = null;
		AccessVolumeInfo accessVolumeInfo = null;


		VolumeRole volumeRole = new VolumeRole ();
		VolumeType volumeType = new VolumeType ();
		ClusterInfo clusterInfo = null;
		HostInfo hostInfo = null;
		   
		types = " Not a volume ";
		
	    TreePath path = event.getPath();
	    SelectionEvent selection = null;
	    
		// Forget the remembered table row unless the table had the focus last.
		if(m_LastFocusedComponent != m_MappingTable){
			m_SelectedTableRow = 0;
		}
		
	    if (path != null && !(m_ClientTree.isSelectionEmpty())) {
	    	
	    	m_SelectedTreeNode = (MappingTreeNode) path.getLastPathComponent();
		   
	    	// If a new node has been selected then clear the mapping table selection also.
		    if (m_LastFocusedComponent != m_ClientTree ||
		    		m_SelectedTreePath == null ||
		    		m_SelectedTreeNode != (MappingTreeNode)m_SelectedTreePath.getLastPathComponent())		    
		    { 
		    	m_MappingTable.clearSelection();
		        m_LastFocusedComponent = m_ClientTree;
		
		    }	
		    m_SelectedTreePath = path;
			m_MappingTableModel.showAssociatedMappings(m_SelectedTreeNode);
	    }

	    if (path == null)
	       return;

	    m_SelectedTreeNode = (MappingTreeNode) path.getLastPathComponent();

	    switch (m_SelectedTreeNode.getType())
	    {
	    case 0: // storage array
			selection = new SelectionEvent(m_ClientTree, 
					                       8, 
					                       100);
			break;	    	

		case 1: // host group
	        clusterInfo = (ClusterInfo) m_SelectedTreeNode.getInfoObject();
	        selection = new SelectionEvent(m_ClientTree, clusterInfo);
			break;
			
		case 4: // default host group
			selection = new SelectionEvent(m_ClientTree, 
					                       11, 
					                       100);
			break;			
			
		case 5: // mappable volumes
			selection = new SelectionEvent(m_ClientTree, 
					                       12, 
					                       100);	
			break;						
			
		case 2: // host
			hostInfo = (HostInfo) m_SelectedTreeNode.getInfoObject();
	    		 
			// If the volume has a host node as a parent then update the 
	        // selection event to include the host's context.
			selection = new SelectionEvent(m_ClientTree, hostInfo);
			break;				

		case 20: // volume
			vi = (VolumeInfo) m_SelectedTreeNode.getInfoObject();
			volumeRole.addRole (10);
			selection = new SelectionEvent(m_ClientTree, 
										   volumeType,
										   volumeRole,
										   vi, 
										   100);
			break;

		case 25: // PiT view
			pitViewInfo = (PITViewInfo) m_SelectedTreeNode.getInfoObject();
            volumeRole.addRole (10);
			volumeType.setType(2);
			selection = new SelectionEvent(m_ClientTree, 
										   volumeType,
										   volumeRole,
										   pitViewInfo, 
										   100);
			break;
			
		case 21: // snapshot volume
			snapshotVolumeInfo = 
				(SnapshotVolumeInfo) m_SelectedTreeNode.getInfoObject();
			volumeRole.addRole (10);
			volumeType.setType(1);
			selection = new SelectionEvent(m_ClientTree, 
										   volumeType,
										   volumeRole,
										   snapshotVolumeInfo, 
										   100);
			break;

        case 22: // access volume
            //get accessVolume info
            accessVolumeInfo = (AccessVolumeInfo) m_SelectedTreeNode.getInfoObject();
            volumeRole.addRole (10);
            volumeType.setType(3);
            selection = new SelectionEvent(m_ClientTree, 
                                           volumeType,
                                           volumeRole,
                                           accessVolumeInfo, 
                                           100);
            break;
          
            case 24: // unassociated host ports
                selection = new SelectionEvent(m_ClientTree, 
                       14, 
                       100);			
                break;	                
		default:
				break;
	}	    
	 
		 if (null == selection)
		 selection = new SelectionEvent(m_ClientTree, 
					1000, 
					100);		
		 
		 if(selection.getSelectionType() == 1) {
			 types = " VolumeType: " + selection.getSelectedVolumeType().toString() + 
			         " VolumeRoles: " + selection.getSelectedVolumeRole().toString();
		 }
	 
		 Trace.println (8, Level.SEVERE, "MappingView - Posting selection event type " + 
				 selection.getSelectionType() + types);
		 
		 postSelectionEvent (selection);
	  }
}
