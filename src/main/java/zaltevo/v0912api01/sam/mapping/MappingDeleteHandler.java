/*
 * Asks the user to confirm removing a cluster, host, host port or LUN mapping picked in a topology
 * tree, then runs the matching facade delete on a background task. confirmDeleteClient and
 * confirmDeleteMapping store the target in m_SelectedClient or m_SelectedMapping, clearing the
 * other. They then open either an AMWConfirmationBox, whose Execute button calls actionPerformed,
 * or a ConfirmationDialog, whose closing ConfirmDialogListener handles by choosing the delete from
 * m_CurrentTask. m_IsConfBox records which of the two was shown, so done and handleException pass
 * results to the box or deal with them here. After a deletion, done moves the tree selection up
 * one level, and for a mapping it warns when its host or cluster has turned SA controlled.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.AbstractExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.MessageBox;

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

/*
 * Confirms and performs the deletion of clusters, hosts, host ports and LUN mappings
 */
class MappingDeleteHandler
	implements ActionListener,
	BackgroundTaskComplete
{
	/**
	 * Task codes that ConfirmDialogListener switches on after a confirmed dialog; with
	 * UNKNOWN_TASK none of its cases match and nothing is deleted.
	 */
	static final int UNKNOWN_TASK = -1;
	static final int DELETE_HOSTPORT_HOSTCONTROLLED = 0;
	static final int DELETE_ACCESS_MAPPING = 1;
	//--------------------------------------------------
	//
	// Member variables
	//
	//--------------------------------------------------
	StorageArrayFacade m_Facade = null;
	private StorageArrayInfo m_SaInfo = null;
	Object m_SelectedClient = null;
	LunMappingInfo m_SelectedMapping = null;
	private AMWConfirmationBox m_ConfBox = null;
	private Window m_Window;
	private String m_SpecialMessage;
	JTree m_OwningTree;
	/**
	 * Captured once in the constructor, so done computes the parent from the path selected when
	 * the handler was built, not when the delete finished.
	 */
	private TreePath m_CurrentSelectionPath;
	private ConfirmationDialog m_ConfDialog = null;
	/**
	 * Set false only where a ConfirmationDialog is shown; done and handleException read it to
	 * decide whether the AMWConfirmationBox receives the result.
	 */
	private boolean m_IsConfBox = true;
	private HelpBroker m_HelpBroker = null;
	private int m_CurrentTask = UNKNOWN_TASK;
	//--------------------------------------------------
	//
	// Public constructor
	//
	//--------------------------------------------------
	public MappingDeleteHandler(Window pd, StorageArrayFacade facade, HelpBroker hb, StorageArrayInfo saInfo, JTree owningTree)
	{
		m_Facade = facade;
		m_SaInfo = saInfo;
		m_Window = pd;
		m_HelpBroker = hb;
		m_SpecialMessage = null;
		m_OwningTree = owningTree;
		// The tree must be non-null here because its selection is read immediately.
		m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
	}


	/*
	 * pops up the confirmation box prompting user to delete selected
	 * cluster, host or host port
	 */
	public void confirmDeleteClient(SelectionEvent selEv)
	{
		String strMessage = null;


		// Clearing the mapping makes actionPerformed and done act only on the client chosen below.
		m_SelectedMapping = null;

		switch (selEv.getSelectionType())
		{
			// The host group is cast to ClusterInfo, and its SA-controlled flag picks which of two
			// confirmation texts is shown.
			case 11:
			{
				int buttonType = 8;
				String msgTitle = Resource.getString("DELETE_CONFIRM_TITLE");

				m_SelectedClient = (Object)selEv.getHostGroup();
				//if the selected cluster is SA controlled or not
				if (((ClusterInfo)m_SelectedClient).getIsSAControlled())
					strMessage = Resource.getString("DELETE_CONFIRM_CLUSTER_SACONTROLLED");
				else
					strMessage = Resource.getString("DELETE_CONFIRM_CLUSTER_HOSTCONTROLLED");
				m_ConfBox = new AMWConfirmationBox(m_Window, msgTitle, strMessage, 3, buttonType, 11, m_Facade);
				break;
			}

			case 12:
			{
				String msgTitle = Resource.getString("DELETE_CONFIRM_TITLE");
				int buttonType = 8;

				m_SelectedClient = (Object)selEv.getHost();
				//if the selected host is SA controlled or not
				if (((HostInfo)m_SelectedClient).getIsSAControlled())
					strMessage = Resource.getString("DELETE_CONFIRM_HOST_SACONTROLLED");
				else
					strMessage = Resource.getString("DELETE_CONFIRM_HOST_HOSTCONTROLLED");
				m_ConfBox = new AMWConfirmationBox(m_Window, msgTitle, strMessage, 3, buttonType, 11, m_Facade);
				break;
			}
			case 14:
			{
				String msgTitle = Resource.getString("DELETE_CONFIRM_TITLE");

				m_SelectedClient = (Object)selEv.getHostPort();

				//if the selected host port is SA controlled or not
				if (((HostPortInfo)m_SelectedClient).getIsSAControlled())
				{
					strMessage = Resource.getString("DELETE_CONFIRM_HOSTPORT_SACONTROLLED");
					int buttonType = 8;
					m_ConfBox = new AMWConfirmationBox(m_Window, msgTitle, strMessage, 3, buttonType, 11, m_Facade);
				}
				else
				{
					// Set before the dialog is shown so the listener finds the right task when the
					// dialog closes.
					m_CurrentTask = DELETE_HOSTPORT_HOSTCONTROLLED;
					strMessage = Resource.getString("DELETE_CONFIRM_HOSTPORT_HOSTCONTROLLED");

					m_IsConfBox = false;
					m_ConfDialog = new ConfirmationDialog(m_Window, msgTitle, strMessage, UIManager.getIcon("OptionPane.warningIcon"));
					m_ConfDialog.addWindowListener(new ConfirmDialogListener(this));
					m_ConfDialog.setVisible(true);
				}
				break;
			}

			default:
			{
				// Any other selection type returns without a prompt, and m_SelectedClient keeps
				// whatever an earlier call stored.
				return;
			}
		}


		// Registering this handler on the box means its Execute button leads to actionPerformed.
		if (m_IsConfBox == true)
		{
			m_ConfBox.setActionListener(this);
			m_ConfBox.setVisible(true);
		}

	}

	/*
	 * pops up the confirmation box prompting user to delete selected mapping
	 */
	public void confirmDeleteMapping(LunMappingInfo mapping)
	{
		boolean isSAControlled = false;
		String strMessage = null;
		int boxType = 3;
		String msgTitle = Resource.getString("DELETE_CONFIRM_TITLE");
		// Storing the mapping and clearing the client keeps actionPerformed from also deleting a
		// client chosen earlier.
		m_SelectedMapping = mapping;
		m_SelectedClient = null;

		//if the selected host is SA controlled or not
		TopologyElement te = mapping.getTopologyElement();
		// A null topology element counts as SA controlled; any element that is neither a cluster
		// nor a host leaves the flag false.
		if (te instanceof ClusterInfo)
			isSAControlled = ((ClusterInfo)te).getIsSAControlled();
		else if (te instanceof HostInfo)
			isSAControlled = ((HostInfo)te).getIsSAControlled();
		else if (te == null)
			isSAControlled = true;	//consider mapping to default host as SAControlled

		int repositoryVolumeMappingNumber = 0;
		boolean lastGhostMapping = false;
		// For type 0 mappings, lastGhostMapping is true only when the ghost volume has no snapshot
		// volumes and exactly one mapping; for example 0 snapshots and 1 mapping gives true, while
		// 0 snapshots and 2 mappings gives false.
		if (mapping.getMappingType() == 0)
		{
			//no snapshot volumes on the ghost volume
			if (m_SaInfo.getSnapshotVolumeInfosInVolume(mapping.getGhostVolumeInfo().getVolumeRef()).length == 0)
			{
				LunMappingInfo[] mappings = m_SaInfo.getLunMappingInfoFor(mapping.getGhostVolumeInfo().getVolumeRef());
				if (mappings.length == 1)	//this is the last mapping for the ghost volume
					lastGhostMapping = true;
			}
		}
		// Type 2 mappings use a ConfirmationDialog with a help topic, and m_CurrentTask tells the
		// listener to call deleteMapping.
		if (mapping.getMappingType() == 2)
		{
			//mapping is from the access volume to a host
			m_IsConfBox = false;
			m_CurrentTask = DELETE_ACCESS_MAPPING;
			strMessage = Resource.getString("DELETE_CONFIRM_ACCESS_MAPPING");

			m_ConfDialog = new ConfirmationDialog(m_Window, msgTitle, strMessage, UIManager.getIcon("OptionPane.warningIcon"), "delete_access_mapping", m_HelpBroker);
			m_ConfDialog.addWindowListener(new ConfirmDialogListener(this));
			m_ConfDialog.setVisible(true);
		}
		else if (!isSAControlled && (te == null || (te.getMappings(m_SaInfo).length) <= 1))
		{
			//last mapping of a host-controlled host or cluster

			m_IsConfBox = true;
			// Reached when the element is not SA controlled and has at most one mapping, so
			// removing it leaves that host or cluster without mappings.
			if (lastGhostMapping == false)
			{
				// The plain message is used when the type is neither 0 nor 3, or when it is 3 and
				// neither the snapshot's base nor its repository is a GhostVolumeInfo; for
				// example, type 3 with a ghost base volume gets the ghost message.
				if ((mapping.getMappingType() != 0) &&
					((mapping.getMappingType() != 3) ||
					((!((mapping.getSnapshotVolumeInfo().getBaseVolumeInfo()) instanceof GhostVolumeInfo)) &&
					(!((mapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo()) instanceof GhostVolumeInfo)))))
				{
					strMessage = Resource.getString("DELETE_CONFIRM_MAPPING_SACONTROLLED");
				}
				else
				{
					strMessage = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_SACONTROLLED");
				}
			}
			else
			{
				String simpleMsg = Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_SACONTROLLED");
				Object[] args = new Object[1];
				args[0] = mapping.getGhostVolumeInfo().getWorldWideNameString();
				// MessageFormat puts the ghost volume's world wide name into the first placeholder
				// of the resource text.
				strMessage = MessageFormat.format(simpleMsg, args);
			}
		}
		else	//mapping to a SA-controlled host or cluster, or to a host or cluster with multiple mappings
		{
			m_IsConfBox = true;
			if (lastGhostMapping == false)
			{
				// Same type and ghost-volume test as the branch above, choosing between the
				// no-change texts.
				if ((mapping.getMappingType() != 0) &&
					((mapping.getMappingType() != 3) ||
					((!((mapping.getSnapshotVolumeInfo().getBaseVolumeInfo()) instanceof GhostVolumeInfo)) &&
					(!((mapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo()) instanceof GhostVolumeInfo)))))
				{
					strMessage = Resource.getString("DELETE_CONFIRM_MAPPING_NOCHANGE");
				}
				else
				{
					strMessage = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_NOCHANGE");
				}
			}
			else
			{
				String simpleMsg = Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_NO_CHANGE");
				Object[] args = new Object[1];
				args[0] = mapping.getGhostVolumeInfo().getWorldWideNameString();
				strMessage = MessageFormat.format(simpleMsg, args);
			}
		}
		// True on every path except the type 2 access-volume mapping, which already opened its
		// dialog.
		if (m_IsConfBox == true)
		{
			int buttonType = 8;
			m_ConfBox = new AMWConfirmationBox(m_Window, msgTitle, strMessage, boxType, buttonType, 11, m_Facade);

			m_ConfBox.setActionListener(this);
			m_ConfBox.setVisible(true);
		}
	}

	/*
	 * jal call to delete the selected cluster
	 */
	public void deleteCluster()
	{
		// Each delete method passes this handler as the BackgroundTask completion target, so done
		// or handleException runs after performOp; the cast requires m_SelectedClient to hold a
		// ClusterInfo.
		new BackgroundTask(this)
		{
			public void performOp()
				throws ManagementOperationFailedException
			{
				m_Facade.deleteCluster((ClusterInfo)m_SelectedClient);
			}
		}.start();
	}

	/*
	 * jal call to delete the selected host
	 */
	public void deleteHost()
	{
		new BackgroundTask(this)
		{
			public void performOp()
				throws ManagementOperationFailedException
			{
				// Cast requires the stored client to be a HostInfo, which actionPerformed checks
				// before calling.
				m_Facade.deleteHost((HostInfo)m_SelectedClient);
			}
		}.start();

	}

	/*
	 * jal call to delete the selected host port
	 */
	public void deleteHostPort()
	{
		new BackgroundTask(this)
		{
			public void performOp()
				throws ManagementOperationFailedException
			{
				// Called from actionPerformed and from ConfirmDialogListener; either way
				// m_SelectedClient must be a HostPortInfo.
				m_Facade.deleteHostPort((HostPortInfo)m_SelectedClient);
			}
		}.start();
	}

	/*
	 * jal call to delete the selected mapping
	 */
	public void deleteMapping()
	{
		new BackgroundTask(this)
		{
			public void performOp()
				throws ManagementOperationFailedException
			{
				m_Facade.deleteLUNMapping(m_SelectedMapping);
				// Runs inside the task, before done reads the facade's storage array info to
				// compare SA-controlled states.
				m_Facade.refresh();
			}
		}.start();

	}

	/*
	 * implementation of action listener
	 * if the confirmation box's Execute button pressed
	 * actionPerformed() is called
	 */
	public void actionPerformed(ActionEvent ev)
	{
		// The two checks are independent, but each confirm method clears the other field, so one
		// delete starts per confirmation.
		if( m_SelectedClient != null )
		{
			if (m_SelectedClient instanceof ClusterInfo)
			{
				deleteCluster();
			}
			else if (m_SelectedClient instanceof HostInfo)
			{
				deleteHost();
			}
			else if (m_SelectedClient instanceof HostPortInfo)
			{
				deleteHostPort();
			}
		}
		if( m_SelectedMapping != null )
		{
			deleteMapping();
		}
	}

	/*
	 * Implementation of backgroundtaskcomplete method()
	 */
	public void done()
	{
		TopologyElement te = null;
		boolean afterState = false;
		boolean beforeState = false;
		// Only a shown AMWConfirmationBox is told of completion; the dialog path has nothing to
		// notify.
		if (m_IsConfBox == true)
		{
			//calling the done() method of the confirmation box
			m_ConfBox.done();
		}

		if( m_SelectedClient != null )
		{

			// Copying all but the last node selects the deleted node's parent; a path of 4 nodes
			// becomes its first 3.
			Object nodes[] = (Object[])m_CurrentSelectionPath.getPath();
			Object nodes_new[] = new Object[nodes.length - 1];
			for (int i = 0; i < nodes.length - 1; ++i)
			{
				nodes_new[i] = nodes[i];
			}

			TreePath selPath = new TreePath(nodes_new);
			m_OwningTree.setSelectionPath(selPath);
		}
		if( m_SelectedMapping != null )
		{
			te = m_SelectedMapping.getTopologyElement();

			// The mapping count comes from m_SaInfo before it is replaced below.
			if ( te != null && (te.getMappings(m_SaInfo).length) == 1)
			{
				//focus on the topology tree panel
				m_OwningTree.requestFocus();
			}
			// te still holds the element from before the delete, so beforeState reads the old
			// object and afterState the fresh array info.
			m_SaInfo = (StorageArrayInfo)m_Facade.getStorageArrayInfo();

			if( te instanceof ClusterInfo )
			{
				ClusterInfo newClusterInfo = (ClusterInfo)m_SaInfo.getClusterInfoFor(((ClusterInfo)te).getClusterRef());
				afterState = newClusterInfo.getIsSAControlled();
				beforeState = ((ClusterInfo)te).getIsSAControlled();
			}
			else if( te instanceof HostInfo )
			{
				HostInfo newHostInfo = (HostInfo)m_SaInfo.getHostInfoFor(((HostInfo)te).getHostRef());
				afterState = newHostInfo.getIsSAControlled();
				beforeState = ((HostInfo)te).getIsSAControlled();
			}


			// Only a change from host controlled to SA controlled triggers the notice; closing it
			// selects row 1 of the tree.
			if( (beforeState == false) && (afterState == true) )
			{
				MessageBox mbox = new MessageBox(m_Window, Resource.getString("DELETE_MAPPING_MSG_TITLE"), Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"), 3, 4, 10);

				class ParentListener extends WindowAdapter
				{
					JTree m_Tree;
					ParentListener(JTree tree)
					{
						m_Tree = tree;
					}
					public void windowClosed(WindowEvent e)
					{
						m_Tree.setSelectionRow(1);
					}
				}

				mbox.addWindowListener(new ParentListener(m_OwningTree));

				mbox.setVisible(true);
			}
		}
	}

	/*
	 * Implementation of backgroundtaskcomplete method()
	 */
	public void handleException(java.lang.Exception exception)
	{
		// With a box shown, it handles the error; otherwise management failures are reported here
		// by their return code.
		if (m_IsConfBox == true)
			m_ConfBox.handleException(exception);
		else
		{
			if (exception instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException e = (ManagementOperationFailedException) exception;

				final int ret = e.getJALReturnCode().getValue();

				switch(ret)
				{
					// Return code 14 is skipped without a dialog; every other code is shown.
					case 14:
					// This error is not reported here.
						break;
					default:
					{
						ExceptionHandler.showDialog(m_Window, e, m_Facade);
					}
				}

			}
			else
			{
				// Other exceptions are shown with their toString text as the message and an empty
				// detail string.
				ExceptionHandler.showDialog(m_Window, exception, exception.toString(), AbstractExceptionHandler.EMPTY_STRING, m_Facade);
			}
		}
	}

	/**
	 * Acts only on windowClosed and only if the dialog reports it was confirmed, reading the
	 * handler's m_CurrentTask at that moment.
	 */
	static class ConfirmDialogListener extends WindowAdapter {
		private final MappingDeleteHandler handler;

		ConfirmDialogListener(MappingDeleteHandler handler) {
			this.handler = handler;
		}

		@Override
		public void windowClosed(WindowEvent e) {
			if (((ConfirmationDialog) e.getSource()).wasConfirmed()) {
				switch (handler.m_CurrentTask) {
					case DELETE_HOSTPORT_HOSTCONTROLLED:
						handler.deleteHostPort();
						break;
					case DELETE_ACCESS_MAPPING:
						handler.deleteMapping();
						break;
				}
			}
		}
	}


}
