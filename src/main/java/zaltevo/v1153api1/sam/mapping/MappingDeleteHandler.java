/*
 * Deletes host groups, hosts, host ports and LUN mappings on a storage array after the user
 * confirms. Each confirm method picks a message, stores the pending task code in m_CurrentTask and
 * shows a dialog. An AMWConfirmationBox answers through actionPerformed, and a ConfirmationDialog
 * answers through ConfirmListener.windowClosed. Both switch on m_CurrentTask to start the matching
 * delete method, so the task code must be set before the dialog is shown. Every delete method runs
 * its facade call in a BackgroundTask with this handler as the completion target, and this handler
 * implements done() and handleException().
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ScheduleStatus;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

class MappingDeleteHandler 
	implements ActionListener, BackgroundTaskComplete 
{
	/**
	 * Task codes read by both answer paths; UNKNOWN_TASK matches no case, so an answer that
	 * arrives before any confirm method has run starts nothing.
	 */
	static final int UNKNOWN_TASK = -1;
	static final int DELETE_HOSTPORT = 0;
	static final int DELETE_ACCESS_MAPPING = 1;
	static final int DELETE_HOST = 2;
	static final int DELETE_HOST_GROUP = 3;
	static final int DELETE_MAPPING = 4;

	private StorageArrayFacade m_Facade = null;
	private StorageArrayInfo m_SaInfo = null;
	/**
	 * confirmDeleteClient clears m_SelectedMapping and confirmDeleteMapping clears
	 * m_SelectedClient, so done() can tell a client deletion from a mapping deletion by which one
	 * is non-null.
	 */
	private Object m_SelectedClient = null;
	private LunMappingInfo m_SelectedMapping = null;
	private AMWConfirmationBox m_ConfBox = null;

	private Window m_Window;
	private JTree m_OwningTree;
	/**
	 * Captured once at construction; done() moves the tree selection to this path's parent after a
	 * client is deleted.
	 */
	private TreePath m_CurrentSelectionPath;

	private ConfirmationDialog m_ConfirmationDialog = null;
	private HelpBroker m_HelpBroker = null;
	private int m_CurrentTask = UNKNOWN_TASK;
	private HostPortInfo[] m_HostPortsToDelete = null;
    /**
     * Set only by the host-port constructor; fireDeletionComplete reports to it.
     */
    private WindowListener m_WindowParentListener = null;
    /**
     * True while the enable-schedule box is open with a mapping deletion pending. Whichever
     * listener deletes the mapping first resets it, so the window-closed listener does not delete
     * a second time.
     */
    private boolean m_MappingDeletionInProgress = false;
    private AMWConfirmationBox m_EnableScheduleConfBox;
    /**
     * While true, done() and handleException() report to the enable-schedule box instead of the
     * other dialogs; done() clears it.
     */
    private boolean m_IsEnableScheduleConfBox;

	/**
	 * Used for tree-driven client and mapping deletion; owningTree must be non-null because its
	 * selection path is read here.
	 */
	public MappingDeleteHandler(Window window, StorageArrayFacade facade, 
		HelpBroker helpBroker, StorageArrayInfo saInfo, JTree owningTree) 
    {
		m_Facade = facade;
		m_SaInfo = saInfo;
		m_Window = window;
		m_HelpBroker = helpBroker;
		m_OwningTree = owningTree;
		m_CurrentSelectionPath = m_OwningTree.getSelectionPath();
	}

    /**
     * Used for host-port deletion; the tree fields stay null, so the only confirm method that fits
     * this handler is confirmDeleteHostPorts.
     */
    public MappingDeleteHandler(Window window, WindowListener parentListener, StorageArrayFacade facade, 
        HelpBroker helpBroker, HostPortInfo[] hostPorts) 
    {
        m_Facade = facade;
        m_SaInfo = facade.getStorageArrayInfo();
        m_Window = window;
        m_HelpBroker = helpBroker;
        m_HostPortsToDelete = hostPorts;
        m_WindowParentListener = parentListener;
    }
    
    /**
     * Sends a synthetic WINDOW_CLOSING to the parent listener with the given window as source;
     * does nothing when the tree constructor was used.
     */
    public void fireDeletionComplete(Window eventWindow) {
        if (m_WindowParentListener != null) {
            m_WindowParentListener.windowClosing(
                new WindowEvent(eventWindow,WindowEvent.WINDOW_CLOSING));
        }
    }


	
	/**
	 * A host group is confirmed in an AMWConfirmationBox, whose answer reaches actionPerformed; a
	 * host is confirmed in a ConfirmationDialog, whose answer reaches ConfirmListener. Other
	 * selection types return without a dialog, but m_SelectedMapping has already been cleared.
	 */
	public void confirmDeleteClient(SelectionEvent event) {

		String message;
		Object[] args = new Object[3];
		
		m_SelectedMapping = null;

		switch (event.getSelectionType()) {

			case SelectionEvent.SELECTION_HOST_GROUP : // host group

				m_SelectedClient = event.getHostGroup();
				
				if (((ClusterInfo)m_SelectedClient).getIsSAControlled()) {
					message = Resource.getString("DELETE_CONFIRM_CLUSTER_SACONTROLLED");
				} else {
					message = Resource.getString("DELETE_CONFIRM_CLUSTER_HOSTCONTROLLED");
				}

				m_CurrentTask = DELETE_HOST_GROUP;
				
				m_ConfBox = new AMWConfirmationBox(m_Window, Resource.getString("DELETE_CONFIRM_TITLE"),
								message, 3, 8,
								11, m_Facade);
				m_ConfBox.setActionListener(this);
				m_ConfBox.setVisible(true);
				break;

			case SelectionEvent.SELECTION_HOST : // host

				m_SelectedClient = event.getHost();
				HostInfo host = (HostInfo)m_SelectedClient;
				
				// Fills the three MessageFormat arguments: the host label, then a blank and REMAIN
				// for an SA-controlled host, or the extra not-default sentence and BECOME for any
				// other host.
				args[0] = new String(host.getHostLabel());

				if (host.getIsSAControlled()) {
					args[1] = new String(" ");
					args[2] = new String(Resource.getString("REMAIN")); 
				} else {
					args[1] = new String(Resource.getString("DELETE_CONFIRM_HOST_NOTDEFAULT"));
					args[2] = new String(Resource.getString("BECOME")); 
				}
				
				message = MessageFormat.format(Resource.getString("DELETE_CONFIRM_HOST_COMMON"), args);
				m_CurrentTask = DELETE_HOST;

				m_ConfirmationDialog = new ConfirmationDialog(m_Window, 
					Resource.getString("DELETE_CONFIRM_TITLE"), message, 
					UIManager.getIcon("OptionPane.warningIcon"));

				m_ConfirmationDialog.addWindowListener(new ConfirmListener());

				m_ConfirmationDialog.setVisible(true);
				break;

            default:
                return;
		}
	}
    
    
    /**
     * Requires m_HostPortsToDelete from the host-port constructor. The message is the before-list
     * text, the name/alias header, one formatted line per port, a blank line and the after-list
     * sentence. The caller passes in whether the host is in the default group.
     */
    public void confirmDeleteHostPorts(boolean isHostInDefaultGroup) 
    {
        String message;
        StringBuffer displayPorts = new StringBuffer(Resource.getString("HBA_PORT_NAME_ALIAS"));
        Object[] twoArguments = new Object[2];

        String tempLine = new String();
        Object[] args = new Object[1];
        
        // Each port gives its identifier as argument 0 and its label as argument 1; for example,
        // two ports append two formatted lines after the header, and an empty array leaves only
        // the header.
        for (int i=0; i<m_HostPortsToDelete.length; i++) {
            twoArguments[0] = new String(m_HostPortsToDelete[i].getHostPortIdentifier());
            twoArguments[1] = new String(m_HostPortsToDelete[i].getHostPortLabel());
            displayPorts.append(MessageFormat.format(
                    Resource.getString("MOVE_HOST_PORT_CONFIRM_HOST_TEXT"), twoArguments));
        }
        displayPorts.append("\n\n");

        if (isHostInDefaultGroup) {
            args[0] = Resource.getString("REMAIN");
        } else {
            args[0] = Resource.getString("BECOME");
        }
        tempLine = MessageFormat.format(Resource.getString("DELETE_CONFIRM_HOSTPORT_AFTER_LIST"), args);
        m_CurrentTask = DELETE_HOSTPORT;
        
        message = Resource.getString("DELETE_CONFIRM_HOSTPORT_BEFORE_LIST") 
                        + displayPorts.toString() + tempLine;

        m_ConfirmationDialog = new ConfirmationDialog(m_Window, 
            Resource.getString("DELETE_CONFIRM_TITLE"), message, 
            UIManager.getIcon("OptionPane.warningIcon"));

        m_ConfirmationDialog.addWindowListener(new ConfirmListener());

        m_ConfirmationDialog.setVisible(true);
    }


    
    /**
     * Type 2 mappings use a ConfirmationDialog with a help link. All other types use an
     * AMWConfirmationBox, with wording chosen by whether the client stays or becomes SA-controlled
     * and whether a ghost volume is involved.
     */
    public void confirmDeleteMapping(LunMappingInfo mapping) {

		String message = null;
		boolean isSAControlled = false;
		boolean isAMWConfBox = false;
        int iconFlag = 3;
        MessagePanel errorMsgPanel;

		m_SelectedMapping = mapping;
		m_SelectedClient = null;
		TopologyElement client = mapping.getTopologyElement();

		// A missing client counts as SA-controlled; a TopologyElement that is neither a cluster
		// nor a host is left as not SA-controlled.
		if (client instanceof ClusterInfo) {
			isSAControlled = ((ClusterInfo)client).getIsSAControlled();
		} else if (client instanceof HostInfo) {
			isSAControlled = ((HostInfo)client).getIsSAControlled();
		} else if (client == null) {
			isSAControlled = true;
		}
        
        // check last ghost association condition
        boolean lastGhostAssociation = (mapping.getMappingType() == 0) && 
                                        (m_SaInfo.getPiTViewInfosInVolume(mapping.getGhostVolumeInfo().getVolumeRef()).length==0) &&
                                        (m_SaInfo.getSnapshotVolumeInfosInVolume(mapping.getGhostVolumeInfo().getVolumeRef()).length==0) &&
                                        (m_SaInfo.getLunMappingInfoFor(mapping.getGhostVolumeInfo().getVolumeRef()).length == 1);  
        
        // show error panel when this mapping type may not be changed
        if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_MERCURY_SUPPORT) && 
            (((mapping.getMappingType() == 2) && 
            VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DISABLE_UTM_CHANGE)))) {            
            // Shown only when both features are present and the mapping is type 2; the method then
            // returns without changing m_CurrentTask or showing a confirmation.
            errorMsgPanel = new MessagePanel(Resource.getString("CANNOT_CHANGE_OR_REMOVE_VOLUME_TITLE"),
                                     Resource.getString("CANNOT_CHANGE_OR_REMOVE_VOLUME_TEXT"), 4, 
                                     DialogPanel.ButtonOption.OK);
            errorMsgPanel.showDialog(SwingUtilities.getWindowAncestor(m_Window), true);
            return;
        }
        
		// Confirmation for this branch arrives in ConfirmListener as DELETE_ACCESS_MAPPING.
		if (mapping.getMappingType() == 2) {
            // There is a "help" link on this confirmation dialog

			m_CurrentTask = DELETE_ACCESS_MAPPING;

			m_ConfirmationDialog = new ConfirmationDialog(m_Window, 
				Resource.getString("DELETE_CONFIRM_TITLE"), 
					Resource.getString("DELETE_CONFIRM_ACCESS_MAPPING"), 
					UIManager.getIcon("OptionPane.warningIcon"), 
					"GUID-D290C81A-E681-4593-8AB2-49861A1127BC",
					m_HelpBroker);

			m_ConfirmationDialog.addWindowListener(new ConfirmListener());

			m_ConfirmationDialog.setVisible(true);
			
		} else if (isSAControlled || ((client != null) && (client.getMappings(m_SaInfo).length > 1))) {
			
            // Reached when the client is SA-controlled or still has other mappings, so the
            // NOCHANGE wording is used. lastGhostAssociation, computed above, is true only for a
            // type 0 mapping whose ghost volume has no PiT views, no snapshot volumes and exactly
            // one LUN mapping.
            isAMWConfBox = true;
            
            if (lastGhostAssociation) {
                Object[] args = new Object[1];
                args[0] = mapping.getGhostVolumeInfo().getWorldWideNameString();

                message = MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_NO_CHANGE"), args);
            }
            else {
				// Ghost wording applies to type 0; to type 4 when the PiT view's repository or
				// base volume is a ghost; and to type 3 when the snapshot's base or repository
				// volume is a ghost.
				if ((mapping.getMappingType() == 0) ||
					((mapping.getMappingType() == 4) && (mapping.getPiTViewInfo().isRepositoryOrBaseVolumeGhost())) ||
                    ((mapping.getMappingType() == 3) &&
                        (JALUtil.isGhostVolumeInfo(mapping.getSnapshotVolumeInfo().getBaseVolumeInfo()) ||
                         JALUtil.isGhostVolumeInfo(mapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo())
                         )
                         )
                   ) { 				
					message = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_NOCHANGE");
                } else
					message = Resource.getString("DELETE_CONFIRM_MAPPING_NOCHANGE");
            }
		} else {

            // Reached only for a non-null, host-controlled client with at most one mapping (a null
            // client counts as SA-controlled), so the SACONTROLLED wording is used.
            isAMWConfBox = true;

            if (lastGhostAssociation) {
                Object[] args = new Object[1];
                args[0] = mapping.getGhostVolumeInfo().getWorldWideNameString();

                message = MessageFormat.format(Resource.getString("DELETE_CONFIRM_LAST_GHOST_ASSOCIATION_SACONTROLLED"), args);
            }
            else {
				if ((mapping.getMappingType() == 0) ||
                    ((mapping.getMappingType() == 4) && (mapping.getPiTViewInfo().isRepositoryOrBaseVolumeGhost())) ||
                    ((mapping.getMappingType() == 3) &&
                        (JALUtil.isGhostVolumeInfo(mapping.getSnapshotVolumeInfo().getBaseVolumeInfo()) ||
                         JALUtil.isGhostVolumeInfo(mapping.getSnapshotVolumeInfo().getRepositoryVolumeInfo())
                         )
                         )
                   ) {				
					message = Resource.getString("DELETE_CONFIRM_GHOST_MAPPING_SACONTROLLED");
                } else
					message = Resource.getString("DELETE_CONFIRM_MAPPING_SACONTROLLED");
            }
		}

		// Both non-type-2 branches set the flag, so the answer is handled in actionPerformed as
		// DELETE_MAPPING.
		if (isAMWConfBox) {
			m_CurrentTask = DELETE_MAPPING;
			m_ConfBox = new AMWConfirmationBox(m_Window, Resource.getString("DELETE_CONFIRM_TITLE"),
				message, iconFlag, 8,
				11, m_Facade);
			m_ConfBox.setActionListener(this);
			m_ConfBox.setVisible(true);
		}
	}
	
	/**
	 * The cast reads m_SelectedClient when the background operation runs, so the field must not
	 * change while the task is in flight.
	 */
	public void deleteCluster() {
		new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.deleteCluster((ClusterInfo)m_SelectedClient);
			}
		}.start();
	}
	
	public void deleteHost() {
		new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.deleteHost((HostInfo)m_SelectedClient);
			}
		}.start();
	}
	
    public void deleteHostPorts() {
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                for (int i=0; i<m_HostPortsToDelete.length; i++) {
                    m_Facade.deleteHostPort(m_HostPortsToDelete[i]);
                }
            }
        }.start();
    }
    
	/**
	 * The refresh after the delete lets done() read updated storage array info from the facade.
	 */
	public void deleteMapping() {
		new BackgroundTask(this) {
			public void performOp() throws ManagementOperationFailedException {
				m_Facade.deleteLUNMapping(m_SelectedMapping);
				m_Facade.refresh();
			}
		}.start();
	}

	
    /**
     * Handles only the tasks confirmed through an AMWConfirmationBox; other task codes fall
     * through the switch.
     */
    public void actionPerformed(ActionEvent e) {
        SnapshotVolumeInfo snapshot = null;

		switch (m_CurrentTask) {
			case DELETE_HOST_GROUP :
				deleteCluster();
				break;

			case DELETE_MAPPING :
                snapshot = m_SelectedMapping.getSnapshotVolumeInfo();
                // If a disabled, valid schedule is attached to the mapping's snapshot, the user is
                // first asked to enable it, and deletion is left to that box's listeners.
                if (snapshot != null && snapshot.hasValidSchedule()) {
                    // schedule is disabled: offer to enable it first
                    if (snapshot.getScheduleInstanceInfo().getScheduleStatus().getValue() 
                            == ScheduleStatus.SCHEDULE_STATUS_DISABLED) {
                        showEnableScheduleMessage();
                        break;
                    }             
                }
			    deleteMapping();
				break;
		}
	}


	/**
	 * Confirming the box enables the schedule and then deletes the mapping. Closing it with No
	 * deletes the mapping without enabling the schedule.
	 */
	private void showEnableScheduleMessage() {
        m_IsEnableScheduleConfBox = true;
        m_EnableScheduleConfBox = new AMWConfirmationBox(m_Window, 
            Resource.getString("CONFIRM_ENABLE_SCHEDULE_TITLE"),
            Resource.getString("CONFIRM_ENABLE_SCHEDULE_MESSAGE"),
            3, 8,
            10, m_Facade);
        m_MappingDeletionInProgress = true;
        m_EnableScheduleConfBox.setActionListener(new ActionListener() {        
            public void actionPerformed(ActionEvent event) {            
                if (event.getSource() instanceof AMWConfirmationBox) {
                      enableSchedule();
                      deleteMapping();
                      m_MappingDeletionInProgress = false;
                }
            }
        });
        // Lets a No answer still reach deleteMapping when the window closes, since the action
        // listener may not run in that case.
        m_EnableScheduleConfBox.addWindowListener(new ConfirmListener());
        // Blocks input to the owning window's document until the user answers.
        m_EnableScheduleConfBox.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        m_EnableScheduleConfBox.setVisible(true);
	}

	/**
	 * Handles the close of either dialog type; a ConfirmationDialog acts only if it was confirmed.
	 */
	class ConfirmListener extends WindowAdapter {
		public void windowClosed(WindowEvent event) {
			ConfirmationDialog confirm = null;
			
			if (event.getSource() instanceof ConfirmationDialog) {
    			confirm = (ConfirmationDialog)event.getSource();
    			if (confirm.wasConfirmed()) {
    				// Only the tasks confirmed through a ConfirmationDialog appear here; the
    				// AMWConfirmationBox tasks are handled in actionPerformed.
    				switch (m_CurrentTask) {
                        
                        case DELETE_HOSTPORT :
                            deleteHostPorts();
                            break;
                            
    					case DELETE_ACCESS_MAPPING :
    						deleteMapping();
    						break;
    						
    					case DELETE_HOST :
    						deleteHost();
    						break;
                            
    				}
    			}   
            } else if (event.getSource() instanceof AMWConfirmationBox) { 
               // Acts only if the action listener has not already deleted the mapping; any answer
               // other than No just clears the flag.
               if (m_MappingDeletionInProgress) {
                   if (m_EnableScheduleConfBox.getResponse() == MessageBox.ID_NO) {
                       deleteMapping();
                   }
                   m_MappingDeletionInProgress = false;
               } 
            }      
		}
	}

	/**
	 * Runs synchronously in the listener before deleteMapping. A failure is caught and reported,
	 * so the mapping is still deleted afterwards.
	 */
	private void enableSchedule() {
		try {            								
            m_Facade.activateSnapshotSchedule(m_SelectedMapping.getSnapshotVolumeInfo());									
        } catch (Exception exception) {
            handleException(exception);
        }
	}

	
	/**
	 * Completion callback. It closes out whichever dialog is active, notifies the parent after a
	 * confirmed host-port deletion, and fixes the tree selection. It also warns the user when
	 * removing the mapping moved its client into the default group.
	 */
	public void done() {
        TopologyElement sourceClientNew = null;
        TopologyElement sourceClientOld = null;
            boolean isSaControlled = false;
            boolean wasSaControlled = false;
            MessagePanel messagePanel = null;
            
            if (m_ConfBox != null) {
                m_ConfBox.done();
            }
            
            // The enable-schedule box takes precedence; host-port completion is reported only when
            // that box is not active.
            if (m_IsEnableScheduleConfBox) {
                m_EnableScheduleConfBox.done();
                m_IsEnableScheduleConfBox = false;
            } else if (m_ConfirmationDialog != null) {          
                if (m_CurrentTask == DELETE_HOSTPORT) {
                    if (m_ConfirmationDialog.wasConfirmed()) {
                        fireDeletionComplete(m_ConfirmationDialog);
                    }
                }
            }
            
            // Selects the parent of the deleted node's path: for example, path [root, group, host]
            // becomes [root, group].
            if (m_SelectedClient != null) {
                Object[] selectedNodePath = m_CurrentSelectionPath.getPath();
                Object[] selectedNodeParentPath = new Object[selectedNodePath.length - 1];
                for (int i = 0; i < selectedNodePath.length - 1; i++) {
                    selectedNodeParentPath[i] = selectedNodePath[i];
                }
                m_OwningTree.setSelectionPath(new TreePath(selectedNodeParentPath));
            }
            
            if (m_SelectedMapping != null) {
                sourceClientOld = m_SelectedMapping.getTopologyElement();
                // The mapping count comes from m_SaInfo before it is reloaded below, so a count of
                // 1 means the deleted mapping was the client's last.
                if (sourceClientOld != null && sourceClientOld.getMappings(m_SaInfo).length == 1) {
                    m_OwningTree.requestFocus();
                }                
                // Reloaded because deleteMapping refreshed the facade; the old and new client
                // objects are then compared.
                m_SaInfo = m_Facade.getStorageArrayInfo();
                if (sourceClientOld instanceof ClusterInfo) {
                    sourceClientNew = m_SaInfo.getClusterInfoFor(((ClusterInfo)sourceClientOld).getClusterRef());
                    isSaControlled = ((ClusterInfo)sourceClientNew).getIsSAControlled();
                    wasSaControlled = ((ClusterInfo)sourceClientOld).getIsSAControlled();
                } else if (sourceClientOld instanceof HostInfo) {
                    sourceClientNew = m_SaInfo.getHostInfoFor(((HostInfo)sourceClientOld).getHostRef());
                    isSaControlled = ((HostInfo)sourceClientNew).getIsSAControlled();
                    wasSaControlled = ((HostInfo)sourceClientOld).getIsSAControlled();
                }

                // The client has changed from host-controlled to SA-controlled; after the message
                // closes, row 1 of the tree is selected.
                if (!wasSaControlled && isSaControlled) {
                    messagePanel = new MessagePanel(Resource.getString("DELETE_MAPPING_MSG_TITLE"),
                        Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"), 3,
                        DialogPanel.ButtonOption.OK);
                    messagePanel.addDialogPanelListener(new DialogPanelListener() {
                        public void panelClosed(DialogPanelEvent panelEvent) {
                            m_OwningTree.setSelectionRow(1);
                        }
                    });
                    messagePanel.setVisible(true);
                }
        }

	}
	
	/**
	 * The AMWConfirmationBox, if there is one, always gets the exception. The enable-schedule box
	 * takes it next if active. Otherwise a dialog is shown, except for management failures whose
	 * code is the background code or a password authentication failure.
	 */
	public void handleException(Exception exception) {
        ManagementOperationFailedException mofException = null;
        
        if (m_ConfBox != null) {
            m_ConfBox.handleException(exception);
        }
        
        if (m_IsEnableScheduleConfBox) {
            m_EnableScheduleConfBox.handleException(exception);
        } else
            if (exception instanceof ManagementOperationFailedException) {              
                mofException = (ManagementOperationFailedException)exception;
                if ((mofException.getJALReturnCode().getValue() != ReturnCode.RETCODE_BACKGROUND) &&
                    (mofException.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)) {
                    ExceptionHandler.showDialog(m_Window, mofException, m_Facade);
                }
            } else {
                ExceptionHandler.showDialog(m_Window, exception, exception.toString(), 
                ExceptionHandler.EMPTY_STRING, m_Facade);
        }
	}
}
