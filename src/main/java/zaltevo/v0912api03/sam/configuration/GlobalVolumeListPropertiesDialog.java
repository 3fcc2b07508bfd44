package zaltevo.v0912api03.sam.configuration;

/**
* The GlobalVolumeListPropertiesDialog class is a dialog which displays a list of volumes.
*/
public abstract class GlobalVolumeListPropertiesDialog extends zaltevo.v0912api03.sam.util.GlobalListPropertiesDialog
{
	private zaltevo.v0912api03.sam.jal.StorageArrayFacade m_Facade;
	protected Object m_SelectedVolume;
	
	
	public GlobalVolumeListPropertiesDialog (zaltevo.v0912api03.sam.jal.StorageArrayFacade storageArrayFacade, java.awt.Window parent,
											 Object selectedVolume)
	{
		super(parent);
		m_Facade = storageArrayFacade;
		m_SelectedVolume = selectedVolume;
	}

	public GlobalVolumeListPropertiesDialog (zaltevo.v0912api03.sam.jal.StorageArrayFacade storageArrayFacade, java.awt.Window parent,
											 Object selectedVolume, String listLabel, char listLabelMnemonic)
	{
		super(parent, listLabel, listLabelMnemonic);
		m_Facade = storageArrayFacade;
		m_SelectedVolume = selectedVolume;
	}
	
	public void buildListData()
	{
		// By default, we don't generate snapshot volume info lists
		buildListData(false);
	}
	public void buildListData(boolean includeSnapshots)
	{
		 zaltevo.v0912api03.sam.jal.StorageArrayInfo info = m_Facade.getStorageArrayInfo();
				
		 // sort the volumegroups based on sequence num
		java.util.Vector vGroups = new java.util.Vector();
			 
		zaltevo.v0912api03.sam.jal.VolumeGroupInfo[] volGroups = info.getVolumeGroupInfos();
		for (int index=0; index< volGroups.length; index++)
		{
				int index2;

				for (index2 = 0; index2 < vGroups.size(); index2++)
				{
					if (volGroups[index].getSequenceNum() < ((zaltevo.v0912api03.sam.jal.VolumeGroupInfo)vGroups.elementAt(index2)).getSequenceNum())
					{
						vGroups.insertElementAt(volGroups[index], index2);
						break;
					}
				}

				if (index2 == vGroups.size())
				{
					// we have a new max
					vGroups.addElement(volGroups[index]);
				}


		}
			
		// Then we have the sequence # ordered vector of volumegroups
		// We need to sort the volumes within each volgroup based on the sector offset
		for (int index=0; index < vGroups.size(); index++)
		{
				if (((zaltevo.v0912api03.sam.jal.VolumeGroupInfo)vGroups.elementAt(index)).getOffline())
				{
					continue;
				}
				m_ListData.addElement((zaltevo.v0912api03.sam.jal.VolumeGroupInfo)vGroups.elementAt(index));

				// We want to order volumes based on their sector offsets
				zaltevo.v0912api03.sam.jal.VolumeInfo[] volInfos = info.getVolumeInfosInVolGroup
				   (((zaltevo.v0912api03.sam.jal.VolumeGroupInfo)vGroups.elementAt(index)).getVolumeGroupRef());

				java.util.Vector vVolumes = new java.util.Vector();

				for (int volCount=0; volCount < volInfos.length; volCount++)
				{
 
					 int index2;
					 
					 for (index2 = 0; index2 < vVolumes.size(); index2++)
					 {
							Object obj = vVolumes.elementAt(index2);
							
							if (obj instanceof zaltevo.v0912api03.sam.jal.VolumeInfo)
							{
								zaltevo.v0912api03.symbol.Volume vol = (zaltevo.v0912api03.symbol.Volume)vVolumes.elementAt(index2);

								if (volInfos[volCount].getSectorOffset() < vol.getSectorOffset())
								{
									vVolumes.insertElementAt(volInfos[volCount], index2);

									if (includeSnapshots)
									{
										// insert the snapshot for the currently find base volume (if any)
										zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo[] snapInfos = info.getSnapshotVolumeInfosInVolume(volInfos[volCount].getVolumeRef());
										if (snapInfos != null && snapInfos.length > 0)
										{
											for (int offset=0; offset < snapInfos.length; offset++)
											{
												vVolumes.insertElementAt(snapInfos[offset], index2+offset+1);
											}
										}
									}
									break;
								}									
							}
					 }

					if (index2 == vVolumes.size())
					{
						// we have a new max
						vVolumes.addElement(volInfos[volCount]);

						if (includeSnapshots)
						{
							// insert the snapshot for the currently find base volume (if any)
							zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo[] snapInfos = info.getSnapshotVolumeInfosInVolume(volInfos[volCount].getVolumeRef());
							if (snapInfos != null && snapInfos.length > 0)
							{
								for (int offset=0; offset < snapInfos.length; offset++)
								{
									vVolumes.insertElementAt(snapInfos[offset], index2+offset+1);
								}
							}
						}
					}
				}

				// Then we have the ordered vector of volumes within the currently displayed volume group
				for (int count=0; count < vVolumes.size(); count++)
				{
					 m_ListData.addElement(vVolumes.elementAt(count));
				}

		}
	}
	
	
	protected void customizeListPanel()
	{
		// Use Volume properties specific list cell renderer
		m_List.setCellRenderer(new GlobalVolumePropertiesListCellRenderer(this));

		m_List.setSelectionModel(new GlobalVolumePropertiesListSelectionModel(this, m_ListData));
		
		m_List.setSelectionMode (javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		m_List.setListData(m_ListData);
		
		// Update the border for the list action panel
        m_ListActionPanel.setBorder(new javax.swing.border.TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_LIST_TITLE")));		
	
		
		// Keep the list at least 250 pixels wide
		if (m_ListScrollPane.getPreferredSize().width < 250)
			m_ListScrollPane.setPreferredSize(new java.awt.Dimension(250, m_ListScrollPane.getPreferredSize().height));
	}
	
	public void setVisible(boolean show)
	{
		super.setVisible(show);
		
		final javax.swing.JList list = m_List;
		
		if (show)
		{
			javax.swing.SwingUtilities.invokeLater(
				new Runnable() 
				{
					public void run() 
					{
						list.setSelectedValue(m_SelectedVolume, true);
					}
				});
		}
	}
	
	// Custom renderer exclusively for the volumes properties dialog
	public static class GlobalVolumePropertiesListCellRenderer extends javax.swing.DefaultListCellRenderer
	{
		private java.awt.Font m_Font;
		
		public GlobalVolumePropertiesListCellRenderer(GlobalVolumeListPropertiesDialog propsDialog)
		{
			super();
		}
	
		
		public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			 java.awt.Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			 
			 String name;
			 Object [] temp = new Object[1];
			 
			 if (m_Font == null)
			 {
				m_Font = component.getFont();
				m_Font = new java.awt.Font(m_Font.getName(), java.awt.Font.BOLD, m_Font.getSize());
			 }
			 
			// Each item in the list should either be a volume or volume group.  Depending on which
			// something unique should be displayed. 
			if (value instanceof zaltevo.v0912api03.sam.jal.VolumeGroupInfo)
			{
				temp[0] = Integer.toString(((zaltevo.v0912api03.sam.jal.VolumeGroupInfo)value).getSequenceNum());
				name = java.text.MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"), temp);
				component.setFont(m_Font);
			}
			else
			{
				temp[0] = ((zaltevo.v0912api03.sam.jal.VolumeInterface)value).getDisplayLabel();
				name = java.text.MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"), temp);
			}
			 
			 ((javax.swing.JLabel)component).setText(name);
			 
			 return component;
		}
	}
	
	protected static class GlobalVolumePropertiesListSelectionModel extends javax.swing.DefaultListSelectionModel
	{
		private java.util.Vector m_ListData;
		
		private final GlobalVolumeListPropertiesDialog dialog;
		
		public GlobalVolumePropertiesListSelectionModel(GlobalVolumeListPropertiesDialog adaptee, java.util.Vector list)
		{
			dialog = adaptee;
			m_ListData = list;
		}
		
		
		public boolean isSelectedIndex(int index)
		{
			boolean selected = false;

			if (m_ListData.elementAt(index) instanceof zaltevo.v0912api03.sam.jal.VolumeGroupInfo)
				return false;
			else
				selected = super.isSelectedIndex(index);
			return selected;
		}
	} 

}
