package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.sam.jal.DataRetentionFeature;
import zaltevo.v1015api00.sam.jal.GhostVolumeInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.symbol.AbstractVolRef;
import zaltevo.v1015api00.symbol.PRegistration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public final class GlobalVolumeDeleteDialog extends GlobalVolumeListPropertiesDialog {

// Member Variables
	// preferred size of the list
	final static private int MAX_WIDTH = 500; // in pixels
	final static private int MAX_HEIGHT = 177; // in pixels
	
	Window m_Parent;						// our parent's frame
	StorageArrayFacade m_Facade;			// handle to the JAL object
	
	private Object[] m_SelectedVolumes;
	
	//	 this is used to track which task we are currently performing
	//	 so that we can perform the correct tasks when the message
	//	 dialog is closed
	private int m_CurrentTask;

	
	// confirmation dialog used to display info before the operation starts
	private ConfirmationDialog m_ConfirmationDialog;

	// static data members
	// These static models tell what operation is being performed.
	final static int TASK_DELETE_VOLUME = 1;
	final static int TASK_DELETE_VOLUME_GROUP = 2;

	HelpBroker m_HelpBroker;
	private static String m_HelpTopic;

//	 set when the dialog finds that the volume selected has any pregistration
//	 keys and so cannot be deleted

	boolean m_SelectedVolumeUndeletable = false;
	
	// indicates that the dialog has not yet been set visible
	boolean m_IsVisible = false;
	
	String m_DialogTitle;
	String m_DeleteWarning;
	private String m_ProgressDialogTitle;

	boolean m_isVolumeGroupSelectable = false;

/**
	 * Display a global delete dialog that contains a list of volume groups.
	 *
	 * @param inParent is the window frame this dialog should display in front of
	 * @param inFacade handle to the storage array facade
	 * @param selectedObject the initially selected object
	 * @param isVolumeGroupSelectable passed on to the list properties dialog
	 * @param inHelpBroker the help broker for this dialog
	 */
	public GlobalVolumeDeleteDialog(Window inParent, StorageArrayFacade inFacade, Object selectedObject,
	boolean isVolumeGroupSelectable, HelpBroker inHelpBroker)
	{
		// call the super dialog class
		super(inFacade, inParent, selectedObject,isVolumeGroupSelectable, Resource.getString("VOLUME_GROUP_DELETE_LIST_LABEL"),
              Resource.getChar("VOLUME_GROUP_DELETE_LIST_MNEMONIC"));
		// store the data
		m_Facade = inFacade;
		m_Parent = inParent;

		this.m_isVolumeGroupSelectable = true;
        m_HelpBroker = inHelpBroker;        
        m_VGHighlightVolume = true;
		
		m_DialogTitle = Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_DIALOG");
		m_DeleteWarning = Resource.getString("DELETE_VOLUME_GROUP_WARNING");
		m_ProgressDialogTitle = Resource.getString("VOLUME_GROUP_PROGRESS_DIALOG_TITLE_DELETE");
		m_HelpTopic = "delete_volumegroup";
		
		// add our volume group list selection listener
		m_ListSelectionModel.addListSelectionListener(new GlobalVolumeListPropertiesDialog.ListListener());
	
		// set the help topic
		setHelpTopic(inHelpBroker, m_HelpTopic);

		// change the GUI to our task
		setTitle(m_DialogTitle);
		
		setIntroductoryText(Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_INTRO_TEXT"));
		customizeOkButton(Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_BUTTON_LABEL"), Resource.getChar("GLOBAL_VOLUME_GROUP_DELETE_BUTTON_MNEMONIC"));
		
		// give the list a fixed preferred size
			m_ListScrollPane.setPreferredSize(new Dimension(MAX_WIDTH, MAX_HEIGHT));	
	
		// the select all button is not relevant in this dialog
		setComponentVisible("SELECT_ALL_BUTTON", false);
	}

	public GlobalVolumeDeleteDialog(Window inParent, StorageArrayFacade inFacade, Object selectedObject, 
            HelpBroker inHelpBroker)
        {
            // call the super dialog class
            super(inFacade, inParent, selectedObject, Resource.getString("VOLUME_DELETE_LIST_LABEL"),
                  Resource.getChar("VOLUME_DELETE_LIST_MNEMONIC"));
            // store the data
            m_Facade = inFacade;
            m_Parent = inParent;

            this.m_isVolumeGroupSelectable = false;
            m_HelpBroker = inHelpBroker;        
            
            m_DialogTitle = Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG");
            m_DeleteWarning = Resource.getString("DELETE_VOLUME_WARNING");
            m_ProgressDialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
            m_HelpTopic = "delete_volume";
            
            // set the help topic
            setHelpTopic(inHelpBroker, m_HelpTopic);

            // change the GUI to our task
            setTitle(Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG"));
            
            setIntroductoryText(Resource.getString("GLOBAL_VOLUME_DELETE_INTRO_TEXT"));
            customizeOkButton(Resource.getString("GLOBAL_VOLUME_DELETE_BUTTON_LABEL"), Resource.getChar("GLOBAL_VOLUME_DELETE_BUTTON_MNEMONIC"));
         
            m_ListScrollPane.setPreferredSize(new Dimension(MAX_WIDTH, MAX_HEIGHT));	
        
           
            // the select all button is not relevant in this dialog
            setComponentVisible("SELECT_ALL_BUTTON", false);
        }


	/**
	 * Show the dialog.
	 */
	public void superSetVisible() 
	{
        m_List.setSelectedValue(m_SelectedVolume, true);
		// give us a default size
		setDefaultSize();
		
		// make the dialog visible
		super.setVisible(true);
	}


	
	
	public void setVisible(boolean isVisible)
	{
		if ( !m_IsVisible )
		{
			new BackgroundTaskAdapter(m_Parent,m_Facade)
			{				
				MessagePanel messagePanel;
				Object[] arg = new Object[1];
				/** persistent registrations on the array */
				PRegistration[] registrations = null;
				
				public void performOp() throws ManagementOperationFailedException
				{
					
					// get the array of current registrations
					registrations = m_Facade.getPRegistrations().getPersistentRegistration();


				}
				public void success()
				{
					// build the master list of data for this dialog
		            buildListData(true);
		            
					// if we are not a volume group selection list, then we need to do some addition fixes
					if (m_isVolumeGroupSelectable == false)
					{  
                       
			
					// go through the list of volumes and remove the ones that have preg keys or can't be deleted
						fixListData(registrations);
					}
					
					//clear the changes and prepare for listeners
                    customizeListPanel();
                    
					m_IsVisible = true;
					superSetVisible();
		
					// check if the user selected a volume that can't be deleted
					if ( isVisible && m_SelectedVolumeUndeletable)
					{
						// set up the argument for MessageFormat
						arg[0] = ((VolumeInterface) m_SelectedVolume).getDisplayLabel();
		            
						// create the message dialog. Do not show it unless you need to
						messagePanel = new MessagePanel(m_DialogTitle, MessageFormat.format(m_DeleteWarning, arg), 4, 2, false);
						messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
		            
						// add a listener that closes this dialog once the message is acknowledged
						messagePanel.addDialogPanelListener(
							new DialogPanelListener()
							{
								public void panelClosed(DialogPanelEvent evt)
								{
									Object source = evt.getSource();
									if ( ((DialogPanel) source).getResponse().equals(DialogPanel.OK_LABEL) )
									{
										// need to close us out
										closeDialog();
									}
								}
			            
							}
					);
	            
					// now display it since we need to
					messagePanel.setVisible(true);
					messagePanel.showDialog(m_Parent, true);
	            
					}       
				}
				public void passwordCancel(){}
			}.start();
			
		}
		
		if ( !isVisible )
		{
			// call the super class
			super.setVisible(isVisible);
			
		}

		
	} // end of set visible method



	/**
	 * closes the dialog as if the Cancel button had been clicked
	 */
	final void closeDialog()
	{
		dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));	
	}


	/**
	 * deleteVolumeGroups: delete the volume groups that the user selected.
	 *
	 */
	private void deleteVolumeGroups()
	{
		Vector test = new Vector();
		
		// remove us
		dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
		
		for (int i = 0;i < m_SelectedVolumes.length;i++)
		{
			if (m_SelectedVolumes[i] instanceof VolumeGroupInfo)
			{
				test.addElement(m_SelectedVolumes[i]);
			}
		}   
		// turn our vector into an array to pass to the actual delete method
		Object[] objectArray = new Object[test.size()];
		test.copyInto(objectArray);

		new DeleteVolumeTaskSequencer(m_Facade, objectArray, true, m_Parent, m_ProgressDialogTitle, m_HelpBroker).start();

	}

	/**
	 * deleteVolumes deletes the volumes selected that are not part of a volume group
	 */
	private void deleteVolumes()
	{
		Vector test = new Vector();
		
		// remove us
		dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
		
		for (int i = 0;i < m_SelectedVolumes.length;i++)
		{
			if (! (m_SelectedVolumes[i] instanceof VolumeGroupInfo))
			{
				test.addElement(m_SelectedVolumes[i]);
			}
		}    
		// turn our vector into an array to pass to the actual delete method
		Object[] objectArray = new Object[test.size()];
		test.copyInto(objectArray);

		new DeleteVolumeTaskSequencer(m_Facade, objectArray, m_Parent, m_ProgressDialogTitle, m_HelpBroker).start();

	}


	/**
	 * This class implements a window listener for the
	 * ConfirmationDialog. If the user confirmed, we will
	 * perform our current task.
	 */
	private static class ConfirmWindowListener extends WindowAdapter
	{
		/** Our creator */
		private final GlobalVolumeDeleteDialog dialog;

		private ConfirmWindowListener( GlobalVolumeDeleteDialog dialog ) {
			this.dialog = dialog;
		}

		/**
		 * Calls the proper execute methods
		 */
		public void windowClosed(WindowEvent event)
		{
			// perform the current task
			if( ((ConfirmationDialog) event.getSource()).wasConfirmed() ) {
				switch( dialog.m_CurrentTask ) {
					case TASK_DELETE_VOLUME:
						dialog.deleteVolumes();
						break;

					case TASK_DELETE_VOLUME_GROUP:
						dialog.deleteVolumeGroups();
						break;
				}
			}
		}
	}


	/**
	 * This method is called by GlobalVolumeListPropertiesDialog
	 * when the OK button is pressed.  In this virtual method, 
	 * the selected objects are manipulated from a confirmation dialog
	 * such as in the delete dialog where a confirmation dialog pops up
	 * before the actual transaction occurs.
	 *
	 * @param selectedVolumes the objects selected in the list
	 */
	protected void modifyPropertiesForSelectedItems(Object[] selectedVolumes)
	{
		Vector test = new Vector();
		Vector volListTest = new Vector();

		JList volumeList = new JList();
		JPanel panel;

	    int count = 0;
	    Object[] objArr = new Object[1];

        m_SelectedVolumes = selectedVolumes; 
        
        // we need this information to do later if we are deleting groups only, or
        // whether we are deleting volumes only.
		if (m_isVolumeGroupSelectable)
		{
			for (int i = 0;i < m_SelectedVolumes.length;i++)
			{
				if (m_SelectedVolumes[i] instanceof VolumeGroupInfo)
				{
					count++;
				}
			}   
		    if (count > 1)
            {
            	objArr[0] = "groups";
            }
            else
            {
            	objArr[0] = "group";
            }


			// volume groups have been selected, so let's let the user know about it
			String message = MessageFormat.format(Resource.getString("MB_DELETE_VOLUME_GROUPS_MULTIPLE"), objArr);
	
			m_ConfirmationDialog = new ConfirmationDialog(this,
               					Resource.getString("MB_DELETE_VOLUME_GROUPS_TITLE"),
               					message, UIManager.getIcon("OptionPane.warningIcon"),
               					m_HelpTopic, m_HelpBroker);

		}
		else
		{
			// volumes have been selected, so let's let the user know about it
			String message = Resource.getString("MB_DELETE_VOLUMES_MULTIPLE");
	
			m_ConfirmationDialog = new ConfirmationDialog(this,
               					Resource.getString("MB_DELETE_VOLUME_TITLE"),
               					message, UIManager.getIcon("OptionPane.warningIcon"),
               					m_HelpTopic, m_HelpBroker);

		}   

		if (m_isVolumeGroupSelectable)
		{
			m_CurrentTask = TASK_DELETE_VOLUME_GROUP;
			// add the selected volume groups and their volumes to the list
			for (int i = 0;i < m_SelectedVolumes.length;i++)
			{
				if (m_SelectedVolumes[i] instanceof VolumeGroupInfo)
				{
					test.addElement(m_SelectedVolumes[i]);
					addVolumesToVector(test, (VolumeGroupInfo)m_SelectedVolumes[i]); 
				}
			}   

			// create a panel to stick the scrolling list into
			panel = new JPanel(new BorderLayout());

			// add a decent border
			panel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));

			// setup a custom cell renderer so that it looks more like a properties list
			volumeList.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());

			//manage the list
			volumeList.setSelectionModel(new GlobalVolumePropertiesListSelectionModel(test));
			//set the list data
			volumeList.setListData(test);

			// gray out the list so the user knows they can't use it
			volumeList.setEnabled(false);

			// wrap the list in a scrolling panel

			panel.add(new JScrollPane(volumeList,
                			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),
                			BorderLayout.CENTER);
			

			// make sure we don't request a tiny size
			if (m_ListScrollPane.getPreferredSize().width < 250)
				m_ListScrollPane.setPreferredSize(new Dimension(250, m_ListScrollPane.getPreferredSize().height));	

			// add the panel to the confirmation message
			m_ConfirmationDialog.addMessageComponent(panel);
		}

		else
		{

			m_CurrentTask = TASK_DELETE_VOLUME;
			for (int i = 0;i < m_SelectedVolumes.length;i++)
			{
				volListTest.addElement(m_SelectedVolumes[i]);
			}

			// create a panel to stick the scrolling list into
			panel = new JPanel(new BorderLayout());

			// add a decent border
			panel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));

			// setup a custom cell renderer so that it looks more like a properties list
			volumeList.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());

			//manage the list
			volumeList.setSelectionModel(new GlobalVolumePropertiesListSelectionModel(volListTest));
			//set the list data
			volumeList.setListData(volListTest);

			// gray out the list so the user knows they can't use it
			volumeList.setEnabled(false);

			// wrap the list in a scrolling panel

			panel.add(new JScrollPane(volumeList,
                			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),
                			BorderLayout.CENTER);

			// make sure we don't request a tiny size
			if (m_ListScrollPane.getPreferredSize().width < 250)
				m_ListScrollPane.setPreferredSize(new Dimension(250, m_ListScrollPane.getPreferredSize().height));	

			// add the panel to the confirmation message
			m_ConfirmationDialog.addMessageComponent(panel);

		}

		m_ConfirmationDialog.addWindowListener(new ConfirmWindowListener(this));
        
		m_ConfirmationDialog.setVisible(true);
	}



	/** 
	 * addVolumesToVector -- add the volumes to the vector for display.
	 *  This is done when a VG is added to the vector to be displayed
	 */
	 private void addVolumesToVector(Vector test, VolumeGroupInfo vgInfo)
	 {
	 	// get all of the volumes that belong to this VG and add to the volume group list
	 	VolumeInfo[] volumes;

	 	volumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef());
	 	test.addAll(Arrays.asList(volumes));
	 }


	/**
	 * This method will go through the list of volumes and filter the list to include only the
	 * volumes that are deletable.  The criteria for what can be deleted: no volumes with 
	 * pregistration keys, no offline or read-only snapshots, etc.  This method loops through the list and 
	 * removes non-qualifying volumes.
	 */
	 public void fixListData(PRegistration[] registrations)
	 {
	 	StorageArrayInfo info 	= m_Facade.getStorageArrayInfo();
	 	Object tempVolume;
		GhostVolumeInfo[] ghostVolumes 	= info.getGhostVolumeInfos();
	 	AbstractVolRef selectedRef = ((VolumeInterface) m_SelectedVolume).getSymbolReference();
	 	boolean removed;


		// i only advances when the current entry is kept
		int i = 0;

		// loop through the list
		while ( i < m_ListData.size() )
		{
			// get the next volume
			tempVolume = m_ListData.elementAt(i);

	 		// if it is a volume group, skip to the next one --- volume groups are not left out
			if (tempVolume instanceof VolumeGroupInfo)
			{
				i++;
				continue;
			}

			// presume we must keep this volume unless it has a preg key
			removed = false;

            // look for preg keys on this volume
            for (int j = 0; registrations != null && j < registrations.length; j++)
            {
                // if this volume has a reservation, then it must be excluded from the list
                if (((VolumeInterface) tempVolume).getReference().equals(registrations[j].getVolumeRef()) &&
                    registrations[j].getReservationTypeID().getValue() != 0)
                {
                    // remove this one, it has a reservation
                    m_ListData.remove(i);
                    removed = true;

                    // it's only our currently selected volume that we care about
                    if ( ((VolumeInterface) tempVolume).getReference().equals(selectedRef) )
                        m_SelectedVolumeUndeletable = true;

                    break;
                }
            }

			if ( !removed )
			{
				// if it is a snapshot volume, only keep it if neither the base nor the repository is offline, and we can write
				if ( ((VolumeInterface) tempVolume).getVolumeType() == 1)
				{
					SnapshotVolumeInfo snapDude = (SnapshotVolumeInfo) m_ListData.get(i);
					boolean repoIsOff = false;
					boolean baseIsOff = false;

					if ( JALUtil.isVolumeInfo(snapDude.getRepositoryVolumeInfo()) &&
						 ((VolumeInfo) snapDude.getRepositoryVolumeInfo()).getOffline() )
						 repoIsOff = true;

					if ( JALUtil.isVolumeInfo(snapDude.getBaseVolumeInfo()) &&
						 ((VolumeInfo) snapDude.getBaseVolumeInfo()).getOffline() )
						 baseIsOff = true;

					if ( repoIsOff || baseIsOff || (!JALUtil.isVolumeInfo(snapDude.getBaseVolumeInfo()) &&
                            JALUtil.isVolumeInfo(snapDude.getRepositoryVolumeInfo())) )
					{
						// an offline part, or a missing base with an existing repository, excludes this volume
						m_ListData.remove(i);
					}
					else if ( !snapDude.getPerms().getWritable() )
					{
						m_ListData.remove(i);
					}
					else
					{
						// we must keep this one.  Increment the loop...
						i++;
					}
				}

				// if it is a regular volume/virtualvolume, only keep it if it is writable
				else
				{
					if ( ((VolumeInterface) tempVolume).hasVolumeRole(6) ||
						 ((VolumeInterface) tempVolume).hasVolumeRole(2) )
					{
                            m_ListData.remove(i);
					}
					else
					{
						if ( ((VolumeInterface) tempVolume).getVolumeType() == 0 )
						{

						if ( DataRetentionFeature.isEnabled() )
							{
							m_ListData.remove(i);
							continue;
							}
							
							else 
							{
								VolumeInfo volume = (VolumeInfo) tempVolume;
	
								if ( volume.getStatus().getValue() == 2 )
								{
									m_ListData.remove(i);
									continue;
								}
								else if ( !volume.getPerms().getWritable() && volume.getStatus().getValue() != 3 )
								{
									m_ListData.remove(i);
									continue;
								}
								else 
								{
									// remove the volume if one of its volume copies is in status 1 or 5
									if (volume.hasVolumeRole(3) ||
										volume.hasVolumeRole(4) )
									{
										VolumeCopyInfo[] temp = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(volume.getVolumeRef());
										boolean copyBlocks = false;
										for (int x = 0;x < temp.length;x++)
										{
											if (temp[x].getStatus().getValue() == 1
												|| temp[x].getStatus().getValue() == 5)
											{
												copyBlocks = true;
												break;
											}
										}   
										if (copyBlocks)
										{
											m_ListData.remove(i);
											continue;
										}
									}
								}
							}
							
                        }

						// we must keep this one.  Increment the loop...
						i++;
					}
				}   
			}
		} 

		// add the ghost volumes (unless data retention is enabled) and all of their snapshots
		for (i = 0;i < ghostVolumes.length; i++)
		{
			if ( !DataRetentionFeature.isEnabled() )
			{
				m_ListData.addElement(ghostVolumes[i]);
			}
			
			SnapshotVolumeInfo[] ghostSnaps = info.getSnapshotVolumeInfosInVolume(ghostVolumes[i].getVolumeRef());
			if ( ghostSnaps != null && ghostSnaps.length > 0)
				for (int z = 0;z < ghostSnaps.length;z++)
					m_ListData.addElement(ghostSnaps[z]);
		}

	 }
}
