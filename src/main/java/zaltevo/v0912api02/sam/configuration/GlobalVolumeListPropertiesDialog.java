/*
 * Base for dialogs that list an array's volumes grouped under their volume groups. buildListData
 * fills the inherited m_ListData with each online group in sequence-number order, followed by its
 * volumes sorted by sector offset, each optionally followed by its snapshots. customizeListPanel
 * must run afterwards to give that Vector to the JList, with a renderer and a selection model that
 * treat group rows as bold headings that cannot be selected. setVisible then scrolls to and
 * selects m_SelectedVolume.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.GlobalListPropertiesDialog;
import zaltevo.v0912api02.symbol.Volume;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * This is a subclass of GlobalListPropertiesDialog.
 * It is an abstract class which allows the user to select global volumes.
 * It is responsible for building up the list of volumes/volume groups/snapshots.
 * The whole list of volumes, volume groups is represented in the Vector m_ListData.
 */

public abstract class GlobalVolumeListPropertiesDialog
    extends GlobalListPropertiesDialog
{
	private StorageArrayFacade      m_Facade;
	/**
	 * The volume to preselect when shown; subclasses also read it directly.
	 */
	protected Object                m_SelectedVolume;



    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window parent,Object selectedVolume)
    {
	    super(parent);
		m_Facade = facade;
		m_SelectedVolume = selectedVolume;
    }

    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window parent,
                                            Object selectedVolume,String listTitle, char listMnemonic)
    {
	    super(parent,listTitle,listMnemonic);
		m_Facade = facade;
		m_SelectedVolume = selectedVolume;
    }

	//
	// Overload this method so that replication children are handled.
	//
	public void buildListData()
	{
		buildListData(false);
	}



    /**
     * Appends to m_ListData without clearing it first, so repeated calls add duplicate entries.
     */
    public void buildListData(boolean includeReplicationVolumes)
    {
		Vector                   sortedGroups = new Vector();
		Vector                   groupLunList;
		StorageArrayInfo         storageArrayInfo = m_Facade.getStorageArrayInfo();

		VolumeGroupInfo[]        groupInfo = storageArrayInfo.getVolumeGroupInfos();
        VolumeInfo[]             lunInfo;

		int j, k;
		//
		// Sort volume groups by sequence number.
		//
		for ( int i = 0; i < groupInfo.length; i++ ) {
			// Insertion sort: each group goes before the first entry with a strictly larger
			// sequence number, so ties keep array order. For example, sequence numbers 3,1,2 build
			// [3], then [1,3], then [1,2,3].
			for ( j = 0; j < sortedGroups.size(); j++ ) {
				if ( groupInfo[i].getSequenceNum() < ((VolumeGroupInfo)sortedGroups.elementAt(j)).getSequenceNum() ) {
					sortedGroups.insertElementAt( groupInfo[i],j );
					break;
				}
			}

			if ( j == sortedGroups.size() )
				sortedGroups.addElement( groupInfo[i] );
		}

		//
		// Sort "in group" volumes by sector offset.
		//
		for ( int i = 0; i < sortedGroups.size(); i++ ) {

			// Offline groups are dropped entirely, including their header row and their volumes.
			if( ( (VolumeGroupInfo)sortedGroups.elementAt(i) ).getOffline() ) {
				continue;
			}

			m_ListData.addElement( (VolumeGroupInfo)sortedGroups.elementAt(i) );
            lunInfo = storageArrayInfo.getVolumeInfosInVolGroup( ((VolumeGroupInfo)sortedGroups.elementAt(i) ).getVolumeGroupRef() );

			groupLunList = new Vector();

			// Each volume is inserted before the first VolumeInfo entry with a larger sector
			// offset; entries that are not VolumeInfo are passed over in the comparison.
			for ( j = 0; j < lunInfo.length; j++ ) {
				for ( k = 0; k < groupLunList.size(); k++ ) {

					//
					// Determine if we are at a group break.
					//
					if ( groupLunList.elementAt(k) instanceof VolumeInfo ) {
						Volume volume = (VolumeInfo)groupLunList.elementAt(k);

						if ( lunInfo[j].getSectorOffset() < volume.getSectorOffset() ){
							 groupLunList.insertElementAt( lunInfo[j],k );


						    if( includeReplicationVolumes ) {
								//
								// Add any snapshots.
								//
								SnapshotVolumeInfo[] snapshots = storageArrayInfo.getSnapshotVolumeInfosInVolume(lunInfo[j].getVolumeRef() );

								if ( snapshots != null && snapshots.length > 0 ) {
									for ( int snapshot = 0; snapshot < snapshots.length; snapshot++ ) {
										 // Snapshots go immediately after the volume just placed
										 // at k, at positions k+1, k+2 and so on.
										 groupLunList.insertElementAt( snapshots[snapshot], k + snapshot + 1 );
									}
								}
							}

							break;
						}
					}
				}

				//
				// At the end of group, tack it on.
				// 
				if ( (k == groupLunList.size())) {
					 groupLunList.addElement( lunInfo[j] );

					if( includeReplicationVolumes ) {
						//
						// Add any snapshots.
						//
						SnapshotVolumeInfo[] snapshots = storageArrayInfo.getSnapshotVolumeInfosInVolume(lunInfo[j].getVolumeRef() );

						if ( snapshots != null && snapshots.length > 0 ) {
							for ( int snapshot = 0; snapshot < snapshots.length; snapshot++ ) {
								 // For example, with two entries the volume lands at index 2 and
								 // two snapshots land at indexes 3 and 4.
								 groupLunList.insertElementAt( snapshots[snapshot], k + snapshot + 1 );
							}
						}
					}
				}
			}

			// The group's sorted entries follow its header row in m_ListData.
			for ( int x = 0; x < groupLunList.size(); x++ ) {
				m_ListData.addElement( groupLunList.elementAt(x) );
			}
		}

    }



	protected void customizeListPanel()
	{
		m_List.setCellRenderer(new GlobalVolumePropertiesListCellRenderer(this));
		// The selection model gets the same Vector as the list, so its row indexes line up with
		// the displayed rows.
		m_List.setSelectionModel(new GlobalVolumePropertiesListSelectionModel(this,m_ListData));
		m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_List.setListData(m_ListData);
		m_ListActionPanel.setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_LIST_TITLE")));

		// Widens the scroll pane to at least 250 pixels while keeping its preferred height.
		if(m_ListScrollPane.getPreferredSize().width < 250) {
			m_ListScrollPane.setPreferredSize(new Dimension(250, m_ListScrollPane.getPreferredSize().height));
		}
	}



    public void setVisible(boolean visible)
    {
        super.setVisible(visible);

	    final JList list = m_List;

		//
		// Select the initial volume of dialog.
		//
		if ( visible ) {
			// Selection is posted to run after the events already queued by showing the dialog;
			// passing true scrolls the row into view.
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						list.setSelectedValue(m_SelectedVolume,true);
					}
				}
			);
		}
    }



	/**
	 * Makes group rows read as unselected whatever the underlying selection state, so they work as
	 * headings.
	 */
	protected static class GlobalVolumePropertiesListSelectionModel
	    extends DefaultListSelectionModel
	{
		private Vector                            m_ListData;
        private final GlobalVolumeListPropertiesDialog dialog;
		public GlobalVolumePropertiesListSelectionModel(GlobalVolumeListPropertiesDialog dialog,Vector listData)
		{
            this.dialog = dialog;
			m_ListData = listData;
		}

		/**
		 * The index must be within m_ListData, which holds because the list displays this same
		 * Vector.
		 */
		public boolean isSelectedIndex(int index)
		{
			boolean isSelected;
			//
			// If volume group selected, disable selection.
			//
			if ( m_ListData.elementAt(index) instanceof VolumeGroupInfo )
				isSelected = false;
			else
				isSelected = super.isSelectedIndex(index);

			return isSelected;
		}



	}


	//
	// Class to Render List Items
	//
	public static class GlobalVolumePropertiesListCellRenderer
		extends DefaultListCellRenderer
	{
		/**
		 * A bold version of the first rendered font, built once and reused for group rows.
		 */
		private Font                              m_Font;
        private final GlobalVolumeListPropertiesDialog dialog;

        public GlobalVolumePropertiesListCellRenderer(GlobalVolumeListPropertiesDialog dialog)
		{
            this.dialog = dialog;
		}

		public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus)
		{
			Component comp = super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
			Object[]  arg = new Object[1];
			String    text;

			if ( m_Font == null ) {
				m_Font = comp.getFont();
				m_Font = new Font(m_Font.getName(),Font.BOLD,m_Font.getSize());
			}

			// Group rows show their sequence number in bold; every other row must implement
			// VolumeInterface and shows its display label.
			if ( value instanceof VolumeGroupInfo ) {
				arg[0] = Integer.toString( ((VolumeGroupInfo)value).getSequenceNum() );
				text = MessageFormat.format( Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"),arg );
				comp.setFont(m_Font);
			}
			else {
				arg[0] = ((VolumeInterface)value).getDisplayLabel();
				text = MessageFormat.format( Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"),arg );
			}

			((JLabel)comp).setText(text);

			return comp;
		}
	}

}
