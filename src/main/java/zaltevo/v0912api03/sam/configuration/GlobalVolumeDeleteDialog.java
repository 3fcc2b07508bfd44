package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;

public final class GlobalVolumeDeleteDialog extends zaltevo.v0912api03.sam.configuration.GlobalVolumeListPropertiesDialog 
{
	// Used to save which volume(s) to delete.
	private Object [] m_SelectedVolumes;
	private java.awt.Window m_Parent;
	zaltevo.v0912api03.sam.jal.StorageArrayFacade m_Facade;
	private int m_CurrentTask;
	private zaltevo.v0912api03.sam.util.ConfirmationDialog m_ConfirmationDialog;
	static final int TASK_DELETE_VOLUME = 1;

	javax.help.HelpBroker m_HelpBroker;
	private static String m_HelpTopic = "delete_volume"; 
	// Set when the selected volume has a persistent reservation and cannot be deleted.
	boolean m_SelectedVolumeUndeletable = false;
	boolean m_IsVisible = false;
	
	public GlobalVolumeDeleteDialog(java.awt.Window parent, zaltevo.v0912api03.sam.jal.StorageArrayFacade storageArrayFacade,
									   Object selectedVolume, javax.help.HelpBroker helpBroker)
	{
		super(storageArrayFacade, parent, selectedVolume, Resource.getString("VOLUME_DELETE_LIST_LABEL"), Resource.getChar("VOLUME_DELETE_LIST_MNEMONIC"));
		
		m_Facade = storageArrayFacade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		setHelpTopic(m_HelpBroker, m_HelpTopic);
		setTitle(Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG"));
	}

	public void superSetVisible()
	{
		setDefaultSize();
		super.setVisible(true);
	}
	
	public void setVisible(boolean show)
	{
		final boolean visible = show;
		
		if (!m_IsVisible)
		{
			new zaltevo.v0912api03.sam.util.BackgroundTaskAdapter(m_Parent, m_Facade)
			{
				zaltevo.v0912api03.shared.MessageBox m_MsgBox;
		
				Object [] m_Arg = new Object[1];
				zaltevo.v0912api03.symbol.PersistentRegistration[] m_PersistentRegistration = null;  
					
				public void performOp() throws zaltevo.v0912api03.sam.jal.ManagementOperationFailedException
				{
					m_PersistentRegistration = GlobalVolumeDeleteDialog.this.m_Facade.getPersistentRegistrations();
				}
				
				public void success()
				{
					// Build the list data.  If any changes are to be made to the initial build data
					// do it in the call to fixListData(), not buildListData().
					buildListData(true);
					fixListData(m_PersistentRegistration);
					
					customizeListPanel();
					m_IsVisible = true;
					
					superSetVisible();
					
					// if the SelectedVolume cannot be deleted display a MessageBox.
					if (visible && m_SelectedVolumeUndeletable)
					{ 
						m_Arg[0] = ((zaltevo.v0912api03.sam.jal.VolumeInterface)m_SelectedVolume).getDisplayLabel();
						m_MsgBox = new zaltevo.v0912api03.shared.MessageBox(GlobalVolumeDeleteDialog.this, Resource.getString
																		 ("GLOBAL_VOLUME_DELETE_DIALOG"), java.text.MessageFormat.format
																		 (Resource.getString("DELETE_VOLUME_WARNING"), m_Arg),
							   											   	 18, 7, 10);
										 
						m_MsgBox.addWindowListener(
							new java.awt.event.WindowAdapter()
							{
								public void windowClosed(java.awt.event.WindowEvent e)
								{
									if (((zaltevo.v0912api03.shared.MessageBox)e.getSource()).getResponse() != 13)
									{
										closeDialog();
									}									   
								}
							});										   
							
						m_MsgBox.setVisible(true);
					}
				}
				
				public void passwordCancel()
				{
					// Don't do nuthin'...
				}
			}.start();	
		}
		
		if (!visible)
		{
			super.setVisible(visible);
		}
	}
	
	// Closes the dialog by posting a window closing event.
	final void closeDialog()
	{
		dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));	
	}
	
	// This will delete the selected volume
	private void deleteVolumes()
	{
		// Create a local vector to store selected volumes.  (selected volumes can only be Volume Groups or Volumes)
		java.util.Vector volumesToDelete = new java.util.Vector();
		
		// Close the dialog just before the delete starts.
		dispatchEvent(new java.awt.event.WindowEvent(this,java.awt.event.WindowEvent.WINDOW_CLOSING));
		
		// Fill the vector with the selected volumes that are not Volume Groups
		for(int i=0; i<m_SelectedVolumes.length; i++)
		{
			if (!(m_SelectedVolumes[i] instanceof zaltevo.v0912api03.sam.jal.VolumeGroupInfo))
				volumesToDelete.addElement(m_SelectedVolumes[i]);
		}
		
		// Create an array to hold the vector values
		Object [] temp = new Object[volumesToDelete.size()];
		volumesToDelete.copyInto(temp);
		
		// Pass the array to the DeleteVolumeTaskSequencer.
		new zaltevo.v0912api03.sam.util.DeleteVolumeTaskSequencer(m_Facade, temp, m_Parent, 
				  Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE"), m_HelpBroker).start();
	}
	
	protected void modifyPropertiesForSelectedItems(Object [] selectedVolumes)
	{
		// Save which volumes are to be deleted to delete when the confirmation dialog returns
		m_SelectedVolumes = selectedVolumes;
		
		String m_ConfirmMsg = Resource.getString("MB_DELETE_VOLUMES_MULTIPLE");
		
		// confirm the delete
		m_ConfirmationDialog = new zaltevo.v0912api03.sam.util.ConfirmationDialog
							 (m_Parent, Resource.getString("MB_DELETE_VOLUME_TITLE"), 
							  m_ConfirmMsg, javax.swing.UIManager.getIcon("OptionPane.warningIcon"),
							  m_HelpTopic, m_HelpBroker);
		
		m_ConfirmationDialog.addWindowListener(new ConfirmWindowListener(this));
		m_ConfirmationDialog.setVisible(true);
		
		m_CurrentTask = TASK_DELETE_VOLUME;
	}
	
	private static class ConfirmWindowListener extends java.awt.event.WindowAdapter
	{
		
		private final GlobalVolumeDeleteDialog dialog;
		
		private ConfirmWindowListener(GlobalVolumeDeleteDialog adaptee)
		{
			this.dialog = adaptee;	
		}
		
		public void windowClosed(java.awt.event.WindowEvent e)
		{
			if (((zaltevo.v0912api03.sam.util.ConfirmationDialog)e.getSource()).wasConfirmed())
			{
				switch (dialog.m_CurrentTask)
				{
				case TASK_DELETE_VOLUME:
					dialog.deleteVolumes();
					break;
				default:
					break;
				}
			}
		}
	}
				
	/**
	* The PersistentRegistration class exposes Persistent Reservation information for a volume.
	* Volumes with a reservation are filtered from the list, as are volumes and snapshots that
	* cannot be deleted.  Ghost volumes and their snapshots are then added to the list.
	*/
	public void fixListData(zaltevo.v0912api03.symbol.PersistentRegistration[] persistentRegistrations)
	{				
		boolean hasRegistration;
		zaltevo.v0912api03.sam.jal.StorageArrayInfo m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		
		zaltevo.v0912api03.sam.jal.GhostVolumeInfo ghostVolumeInfos[] = m_StorageArrayInfo.getGhostVolumeInfos();
	
		// Reference of the volume that was selected when the dialog was opened
		zaltevo.v0912api03.symbol.AbstractVolRef volRef = ((zaltevo.v0912api03.sam.jal.VolumeInterface)m_SelectedVolume).getSymbolReference();
				
		// index is only advanced when the current item stays in the list
		int index = 0;
		while (index < m_ListData.size())
		{
			 hasRegistration = false;
			 
			 Object obj = m_ListData.elementAt(index);
			 
			 if (obj instanceof zaltevo.v0912api03.sam.jal.VolumeGroupInfo)
			 {
				index++;
				continue;
			 }
				for (int eCount = 0; persistentRegistrations != null && eCount < persistentRegistrations.length; eCount++)
				{
					if (((zaltevo.v0912api03.sam.jal.VolumeInterface)obj).getReference().
						 equals(persistentRegistrations[eCount].getVolumeRef()))
					{
						if (persistentRegistrations[eCount].getReservationTypeID().getValue() != 0)
						{
							m_ListData.remove(index);
							hasRegistration = true;
							if (((zaltevo.v0912api03.sam.jal.VolumeInterface)obj).
							getReference().equals(volRef))
							{
								m_SelectedVolumeUndeletable = true;
							}
							break;
						}
					}
			 }		
			 
			 if (!hasRegistration)
			 {
				if (((zaltevo.v0912api03.sam.jal.VolumeInterface)obj).getVolumeType() == 3)
				{
					// If it is a snapshot, we need check to see if also need to be removed because the base volume or repository volume is offline.
					SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo)m_ListData.get(index);
					boolean repoVolumeOffline = snapshot.getRepositoryVolumeInfo() instanceof VolumeInfo && 
						((VolumeInfo)snapshot.getRepositoryVolumeInfo()).getOffline();
					boolean baseVolumeOffline = snapshot.getBaseVolumeInfo() instanceof VolumeInfo && 
						((VolumeInfo)snapshot.getBaseVolumeInfo()).getOffline();
					boolean baseForRepo = (snapshot.getBaseVolumeInfo() instanceof VolumeInfo) ||
							!(snapshot.getRepositoryVolumeInfo() instanceof VolumeInfo);
					
					// Remove the snapshot if its base or repository volume is offline, or if only the repository volume is a VolumeInfo.
					if (repoVolumeOffline || baseVolumeOffline || !baseForRepo)
					{
						m_ListData.remove(index);
						continue;
					}
					if (!snapshot.getPerms().getWritable())
					{
						m_ListData.remove(index);
						continue;
					}
				}
				else if (((zaltevo.v0912api03.sam.jal.VolumeInterface)obj).getVolumeType() == 0)
				{
					// check if the volume is enabled with data retention feature
					if (zaltevo.v0912api03.sam.jal.DataRetentionFeature.isEnabled()) {
						// remove the entry if data retention feature is enabled
						m_ListData.remove(index);
						continue;
					}

					zaltevo.v0912api03.sam.jal.VolumeInfo baseVol = (zaltevo.v0912api03.sam.jal.VolumeInfo)obj;

					// keep base volume only if it isn't failed
					if( baseVol.getStatus().getValue() == 2 ) {
						m_ListData.remove(index);
						continue;
					}
					if (!baseVol.getPerms().getWritable() && 
							(baseVol.getStatus().getValue() != 3)) {
						m_ListData.remove(index);
						continue;
					}

					if( baseVol.hasVolumeRole( 2 ) ||
							baseVol.hasVolumeRole( 3 ) )  
					{
					    // check that the volume copy for either the source or target is not failed
					    zaltevo.v0912api03.sam.jal.VolumeCopyInfo[] volumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor( baseVol.getVolumeRef() );
		
					    // check all the copy pairs that involve this volume. It may have both source and target pairs
					    boolean copyFailed = false;
					    for (int j=0; j<volumeCopies.length; j++ ) {
							if (volumeCopies[j].getStatus().getValue() == 1 ||
									volumeCopies[j].getStatus().getValue() == 5) {
								copyFailed = true;
								break;
							}
					    }
					    if (copyFailed) {
							m_ListData.remove(index);
							continue;
					    }
					}
				}
				else if (((zaltevo.v0912api03.sam.jal.VolumeInterface)obj).getVolumeType() == 1 ||
						((zaltevo.v0912api03.sam.jal.VolumeInterface)obj).getVolumeType() == 2)
				{
					m_ListData.remove(index);
					continue;
				}
				index++;
			 }
		}  // end of loop for remaining items in the list

		for (int index3 = 0; index3 < ghostVolumeInfos.length; index3++)
		{
			if (!zaltevo.v0912api03.sam.jal.DataRetentionFeature.isEnabled())
			{
				m_ListData.addElement(ghostVolumeInfos[index3]);
			} 
			
			// Add any snapshots of the ghost to the list.
			zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo[] snaps = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghostVolumeInfos[index3].getVolumeRef());
			
			if (snaps != null && snaps.length > 0)
			{
				for (int i=0; i < snaps.length; i++)
					m_ListData.addElement(snaps[i]);
			}
		}
	}
	
} // end of class
