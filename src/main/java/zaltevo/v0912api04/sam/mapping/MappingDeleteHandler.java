package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.JALReturnCode;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TopologyElement;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.ConfirmationDialog;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.AbstractExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.MessageBox;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

class MappingDeleteHandler implements ActionListener, BackgroundTaskComplete
{
	static final int UNKNOWN_TASK = -1;
	static final int DELETE_HOSTPORT_HOSTCONTROLLED = 0;
	static final int DELETE_ACCESS_MAPPING = 1;

	private Window			m_Window;
	StorageArrayFacade 		m_Facade			= null;
	private StorageArrayInfo 	m_SaInfo			= null;
	Object				m_SelectedClient 		= null;
	LunMappingInfo			m_SelectedMapping 		= null;
	private AMWConfirmationBox m_ConfBox 			= null;
	private String			m_SpecialMessage;
	
	JTree		m_OwningTree;
	private TreePath		m_CurrentSelectionPath;
	private ConfirmationDialog	m_ConfDialog		= null;
	private boolean		m_IsConfBox 		= true;
	
	private HelpBroker 		m_HelpBroker 		= null;
	
	private int			m_CurrentTask		= UNKNOWN_TASK;
	
	public MappingDeleteHandler (Window window, StorageArrayFacade facade, HelpBroker broker, StorageArrayInfo saInfo, JTree tree)
	{
		m_Facade = facade;
		m_SaInfo = saInfo;
		m_Window = window;
		m_HelpBroker = broker;
		m_SpecialMessage = null;
		m_OwningTree = tree;
		m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
	}

	/**
	 *  Asks the user to confirm deleting the selected client.  A client may
	 *  be a HostGroup, Host, or HostPort.  Those are the only objects that
	 *  can actually be 'deleted'.
	 */
	public void confirmDeleteClient (SelectionEvent event)
	{
		String message = null;
		m_SelectedMapping = null;  // this indicates not deleting a mapping, but a client
		
		//
		//	Figure out what type of thing we are supposed to delete, and get
		//	a confirmation Dialog for it.
		//
		switch ( event.getSelectionType() )
		{
			case 11:	// host group
				m_SelectedClient = event.getHostGroup();
				if ( ((ClusterInfo) m_SelectedClient).getIsSAControlled() )
					message = Resource.getString("DELETE_CONFIRM_CLUSTER_SACONTROLLED");
				else
					message = Resource.getString("DELETE_CONFIRM_CLUSTER_HOSTCONTROLLED");
				m_ConfBox = new AMWConfirmationBox (m_Window,
									 	 Resource.getString("DELETE_CONFIRM_TITLE"),
									 	 message,
									 	 3,
									 	 8,
									 	 11,
									 	 m_Facade);
				break;

			case 12:	// host
				m_SelectedClient = event.getHost();
				if ( ((HostInfo) m_SelectedClient).getIsSAControlled() )
					message = Resource.getString("DELETE_CONFIRM_HOST_SACONTROLLED");
				else
					message = Resource.getString("DELETE_CONFIRM_HOST_HOSTCONTROLLED");
				m_ConfBox = new AMWConfirmationBox (m_Window,
									 	 Resource.getString("DELETE_CONFIRM_TITLE"),
									 	 message,
									 	 3,
									 	 8,
									 	 11,
									 	 m_Facade);
				break;

			case 14:	// host port
				m_SelectedClient = event.getHostPort();
				if ( ((HostPortInfo) m_SelectedClient).getIsSAControlled() )
				{	//
					//	SA controlled host ports get the confirmation box.
					//
					message = Resource.getString("DELETE_CONFIRM_HOSTPORT_SACONTROLLED");
					m_ConfBox = new AMWConfirmationBox (m_Window,
										 	 Resource.getString("DELETE_CONFIRM_TITLE"),
										 	 message,
										 	 3,
										 	 8,
										 	 11,
										 	 m_Facade);
				}
				else
				{	//
					//	Host controlled host ports only need a plain
					//	confirmation; the deletion starts when the dialog
					//	is closed with a confirmation.
					//
					m_CurrentTask = DELETE_HOSTPORT_HOSTCONTROLLED;
					message = Resource.getString("DELETE_CONFIRM_HOSTPORT_HOSTCONTROLLED");
					m_IsConfBox = false;
					m_ConfDialog = new ConfirmationDialog (m_Window, Resource.getString("DELETE_CONFIRM_TITLE"), 
										 message, 
										 UIManager.getIcon ("OptionPane.warningIcon"));
					m_ConfDialog.addWindowListener (new ConfirmDialogListener(this));
					m_ConfDialog.setVisible(true);
				}
				break;
			default:
				//
				//	If we don't know how to handle the requested type of selection, just
				//	return with no action.
				//
				return;
		}
		if (m_IsConfBox)
		{	//
			//	This is called for Clusters and Hosts, and for SA controlled
			//	HostPorts.
			//
			m_ConfBox.setActionListener (this);
			m_ConfBox.setVisible (true);
		}
	}

	/**
	 *  Asks the user to confirm deleting the given mapping.  Similar to
	 *  <code>confirmDeleteClient</code>, but used when deleting a mapping
	 *  rather than a client.
	 */
	public void confirmDeleteMapping (LunMappingInfo mappingInfo)
	{
		String message = null;
		int type = 3;
		boolean isLastGhost = false;
		boolean isSaControlled = false;

		//
		//	Save the selected mapping for use by the callbacks.
		//
		m_SelectedMapping = mappingInfo;
		//
		//	Make sure to set the selected client to null, to indicate
		//	that we are not deleting a host group/host/host port, but
		//	rather a mapping.
		//
		m_SelectedClient = null;
		TopologyElement te = mappingInfo.getTopologyElement ();
		//
		//	Mappings belong to a topology element (a host group, a host, or
		//	a default group), so in order to find out whether mappings are
		//	SA Managed or Host Managed, we ask their parent.
		//
		if (te instanceof ClusterInfo)
		{
			ClusterInfo hg = (ClusterInfo) te;
			isSaControlled = hg.getIsSAControlled();
		} else if (te instanceof HostInfo)
		{
			HostInfo host = (HostInfo) te;
			isSaControlled = host.getIsSAControlled();
		} else if (te == null)
			isSaControlled = true; // if it is to the default group (ie there is no host), treat it as SA managed.

		//
		//	A ghost mapping is the last one when the ghost volume has no
		//	snapshots and no other mappings.
		//
		if (mappingInfo.getMappingType() == 0
			&& m_SaInfo.getSnapshotVolumeInfosInVolume (mappingInfo.getGhostVolumeInfo ().getVolumeRef ()).length == 0
			&& m_SaInfo.getLunMappingInfoFor (mappingInfo.getGhostVolumeInfo ().getVolumeRef ()).length == 1)
			isLastGhost = true;
		//
		//	Access mappings are confirmed with a plain confirmation dialog.
		//
		if (mappingInfo.getMappingType() == 2)
		{
			m_IsConfBox = false;
			m_CurrentTask = DELETE_ACCESS_MAPPING;
			m_ConfDialog = new ConfirmationDialog (m_Window, Resource.getString("DELETE_CONFIRM_TITLE"), 
								 Resource.getString("DELETE_CONFIRM_ACCESS_MAPPING"), 
								 UIManager.getIcon ("OptionPane.warningIcon"),
								 "delete_access_mapping",
								 m_HelpBroker);
			m_ConfDialog.addWindowListener (new ConfirmDialogListener(this));
			m_ConfDialog.setVisible(true);
		}
		else if ( !isSaControlled && (te == null || te.getMappings(m_SaInfo).length <= 1) )
		{
			m_IsConfBox = true;
			if (isLastGhost)
			 {
		    		Object [] params = new Object [1];
				params [0] = mappingInfo.getGhostVolumeInfo().getWorldWideNameString();
				message = MessageFormat.format ( Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_SACONTROLLED"), params);
			}
			else
			{
				if (mappingInfo.getMappingType () == 0 || 
					((mappingInfo.getMappingType () == 3) 
					&&
					(
						(mappingInfo.getSnapshotVolumeInfo ().getBaseVolumeInfo () instanceof GhostVolumeInfo)
						|| (mappingInfo.getSnapshotVolumeInfo ().getRepositoryVolumeInfo () instanceof GhostVolumeInfo)
					)))
					message = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_SACONTROLLED");
				else
					message = Resource.getString("DELETE_CONFIRM_MAPPING_SACONTROLLED");
			}
			if (m_IsConfBox)
			{
				m_ConfBox = new AMWConfirmationBox (m_Window,
					 	 		 Resource.getString("DELETE_CONFIRM_TITLE"),
						 	 	 message,
						 	 	 type,
							 	 8,
							 	 11,
							 	 m_Facade);
			}
		}
		else
		{
			m_IsConfBox = true;
			if (isLastGhost)
			 {
		    		Object [] params = new Object [1];
				params [0] = mappingInfo.getGhostVolumeInfo().getWorldWideNameString();
				message = MessageFormat.format ( Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_NO_CHANGE"), params);
			}
			else
			{
				if (mappingInfo.getMappingType () == 0 || 
					((mappingInfo.getMappingType () == 3) 
					&&
					(
						(mappingInfo.getSnapshotVolumeInfo ().getBaseVolumeInfo () instanceof GhostVolumeInfo)
						|| (mappingInfo.getSnapshotVolumeInfo ().getRepositoryVolumeInfo () instanceof GhostVolumeInfo)
					)))
					message = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_NOCHANGE");
				else
					message = Resource.getString("DELETE_CONFIRM_MAPPING_NOCHANGE");
			}
			if (m_IsConfBox )
			{
				m_ConfBox = new AMWConfirmationBox (m_Window,
					 	 		Resource.getString("DELETE_CONFIRM_TITLE"),
					 	 		message,
					 	 		type,
					 	 		8,
					 	 		11,
					 	 		m_Facade);
			}
		}
		if (m_IsConfBox)
		{
			m_ConfBox.setActionListener (this);
			m_ConfBox.setVisible (true);
		}
	}

	/**
	 *  This is a helper method that actually performs all the necessary
	 *  operations to delete the currently selected <code>cluster</code>.
	 */
	public void deleteCluster ()
	{
		//
		// execute the deletion of this Cluster
		//
		new BackgroundTask (MappingDeleteHandler.this)
		{
			public void performOp () throws ManagementOperationFailedException
			{
				m_Facade.deleteCluster ( (ClusterInfo) m_SelectedClient );
			}
		}
		.start();
	}

	/**
	 *  This is a helper method that actually performs all the necessary
	 *  operations to delete the currently selected <code>host</code>.
	 */
	public void deleteHost ()
	{
		//
		// execute the deletion of this host
		//
		new BackgroundTask (MappingDeleteHandler.this)
		{
			public void performOp () throws ManagementOperationFailedException
			{
				m_Facade.deleteHost ( (HostInfo) m_SelectedClient );
			}
		}
		.start();
	}

	/**
	 *  This is a helper method that actually performs all the necessary
	 *  operations to delete the currently selected <code>host port</code>.
	 */
	public void deleteHostPort ()
	{
		//
		// execute the deletion of this host port
		//
		new BackgroundTask (MappingDeleteHandler.this)
		{
			public void performOp () throws ManagementOperationFailedException
			{
				m_Facade.deleteHostPort ( (HostPortInfo) m_SelectedClient );
			}
		}
		.start();
	}

	/**
	 *  This is a helper method that actually performs all the necessary
	 *  operations to delete the currently selected <code>mapping</code>.
	 */
	public void deleteMapping ()
	{
		//
		// execute the deletion of this Mapping
		//
		new BackgroundTask (MappingDeleteHandler.this)
		{
			public void performOp () throws ManagementOperationFailedException
			{
				m_Facade.deleteLUNMapping ( m_SelectedMapping );
				m_Facade.refresh ();
			}
		}
		.start();
	}

	public void actionPerformed (ActionEvent evt)
	{
		if (m_SelectedClient != null)
		{
			if (m_SelectedClient instanceof ClusterInfo)
				deleteCluster ();
			else if (m_SelectedClient instanceof HostInfo)
				deleteHost ();
			else if (m_SelectedClient instanceof HostPortInfo)
				deleteHostPort ();
		}
		if (m_SelectedMapping != null)
		 	deleteMapping ();
	}
	
	/**
	 *  This method implements part of the BackgroundTaskComplete interface.
	 *  It cleans up resources that were set up while this object was 
	 *  deleting a Host Group, Host, Host Port, or Mapping.
	 */
	public void done ()
	{
		Object el 			= null;
		boolean is_sa_controlled 	= false;
		boolean was_sa_controlled	= false;
		
		if (m_IsConfBox)
			m_ConfBox.done ();
		//
		//	If we were deleting a Host Group/Host/Host Port, then, we
		//	need to select the parent of the last node for which we deleted.
		//
		if (m_SelectedClient != null)
		{	//
			//	First figure out what the parent of the newly selected
			//	path should be.  In order to determine that, we get
			//	the current selection path.
			//
			Object [] objUserPath = m_CurrentSelectionPath.getPath();
			Object [] objNewUserPathArray = new Object [objUserPath.length - 1];
			for (int i = 0; i < objUserPath.length - 1; i++)
			{
				objNewUserPathArray[i] = objUserPath[i];
			}
			//
			//	Get a Tree Path out of the parent, and set the selection
			//	on the tree to that path.
			//
			TreePath newUserPath = new TreePath (objNewUserPathArray);
			m_OwningTree.setSelectionPath (newUserPath);
		}
		//
		//	If we were deleting a mapping, then we need to figure out the ownership of the
		//	topology element.  If it was not SA managed before and is SA managed now, pop up
		//	a dialog telling the users that it will now be moved to the default group.
		//
		if (m_SelectedMapping != null)
		{	//
			//	First get the host group or host the mapping was going to (if
			//	any).
			//
			el = m_SelectedMapping.getTopologyElement ();
			if (el != null)
			{	//
				//	First count up how many mappings we had for the given
				//	host group/host.
				//
				if ( ((TopologyElement) el).getMappings (m_SaInfo).length == 1)
					m_OwningTree.requestFocus();
			}
			//
			//	Now we need to refresh the status of the list of mappings.
			//
			m_SaInfo = m_Facade.getStorageArrayInfo ();
			//
			//	Compare the refreshed ownership with the ownership before
			//	the mapping was deleted.
			//
			if (el instanceof ClusterInfo)
			{
				ClusterInfo hg = (ClusterInfo) m_SaInfo.getClusterInfoFor ( ((ClusterInfo)el).getClusterRef () );
				is_sa_controlled = hg.getIsSAControlled();
				was_sa_controlled = ((ClusterInfo)el).getIsSAControlled ();
			} else if (el instanceof HostInfo)
			{
				HostInfo host = (HostInfo) m_SaInfo.getHostInfoFor ( ((HostInfo)el).getHostRef ());
				is_sa_controlled = host.getIsSAControlled ();
				was_sa_controlled = ((HostInfo)el).getIsSAControlled ();
			}
			//
			//	We only worry if the selected Topology Element was host
			//	managed and is now SA managed.
			//
			if (! was_sa_controlled && is_sa_controlled)
			{	//
				//	Put up a dialog to tell the user that the mapping
				//	will now be moved to the default Host Group.
				//
				MessageBox b = new MessageBox (m_Window, 
								 Resource.getString("DELETE_MAPPING_MSG_TITLE"), 
								 Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"),
								 3,
								 4,
								 10);

				b.addWindowListener (new WindowAdapter()
				{
					public void windowClosed (WindowEvent evt)
					{
						m_OwningTree.setSelectionRow (1);
					}
				});

				b.setVisible (true);

			}
		}
	}

	/**
	 *  This method implements part of the BackgroundTaskComplete interface.
	 *  It reports an exception raised while deleting a Host Group, Host,
	 *  Host Port, or Mapping.
	 */
	public void handleException (Exception exception)
	{
		if (m_IsConfBox)
			m_ConfBox.handleException (exception);
		else
		{
			if (exception instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException mofe = (ManagementOperationFailedException) exception;
				
				JALReturnCode jal = mofe.getJALReturnCode ();
				//
				//	Errors with return code 14 are ignored; all others are
				//	shown in the standard error dialog.
				//
				if ( jal.getValue () != 14 )
					ExceptionHandler.showDialog (m_Window, mofe, m_Facade);
			} else
				ExceptionHandler.showDialog (m_Window, exception, exception.toString (), AbstractExceptionHandler.EMPTY_STRING, m_Facade);
		}
	}

    static class ConfirmDialogListener extends WindowAdapter
    {
    	private final MappingDeleteHandler handler;

    	ConfirmDialogListener(MappingDeleteHandler d)
    	{
    		handler = d;
    	}

		public void windowClosed (WindowEvent evt)
		{
			if ( ( (ConfirmationDialog) evt.getSource ()).wasConfirmed ())
			{
				switch (handler.m_CurrentTask)
				{
					case DELETE_HOSTPORT_HOSTCONTROLLED:
						handler.deleteHostPort ();
						break;
					case DELETE_ACCESS_MAPPING:
						handler.deleteMapping ();
						break;
				}
			}
		}
    } //  class ConfirmDialogListener

}
