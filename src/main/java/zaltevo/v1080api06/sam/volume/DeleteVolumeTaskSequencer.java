package zaltevo.v1080api06.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1080api06.shared.MultipleTaskSequencer;
import zaltevo.v1080api06.shared.ProgressUpdateRunnable;
import zaltevo.v1080api06.shared.SequencerPanel;
import zaltevo.v1080api06.shared.SequencerProgressDialog;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.VolumePerms;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 *	This is the task sequencer used by Delete Volume and Delete Volume Group
 */
public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer {
	
	private JDialog m_Dialog;
	private Vector m_MirrorRemovalFailed = new Vector();
	private String m_ErrorString;
	private StorageArrayFacade m_Facade;
	private Window m_Parent;
	private boolean m_isDeleteVolumeGroup = false;
	
	/**
	 *
	 * Constructor for delete_volume
	 */
	public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object [] args, Window parent,
										String title, HelpBroker broker)
	{
		super(facade, args);
		m_Facade = facade;
		m_Parent = parent;
		m_Dialog = new DeleteVolumeProgressDialog(parent, this, title, broker);
	}
	
	/**
	 * Constructor for delete_volumegroup
	 */
	public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object [] args, boolean deleteAll, Window parent,
										String title, HelpBroker broker) {
		super(facade, args);
		m_Facade = facade;
		m_isDeleteVolumeGroup = true;
		m_Dialog = new DeleteVolumeProgressDialog(parent, this, title, broker, deleteAll);

	}

	/**
	 *
	 * Implementation of abstract method in AMWGuiTaskSequencer
	 *
	 * Removes a volume. Specifically, it does the following:
	 * 1. Remove copies for this volume.
	 * 2. Deletes any mirrors (duplex volumes).
	 * 3. Deletes snapshot volumes.
	 * 4. Removes the volume from the group
	 */
	public Object performOp(Object obj) throws Exception {
                StorageArrayInfo facadeArrayInfo = m_Facade.getStorageArrayInfo();
                ExceptionHandler handler = new ExceptionHandler();
                
		if (m_isDeleteVolumeGroup) {
			VolumeGroupInfo volGroupInfo = 
			(VolumeGroupInfo)m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(((VolumeGroupInfo)obj).getUserAssignedLabel());
			 m_Facade.deleteVolumeGroup(volGroupInfo);	
		}

		else {

			VolumeInterface volObj = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(
				((VolumeInterface)obj).getSymbolReference());
                
			if (volObj != null)
			{
				int type = volObj.getVolumeType();
				VolumePerms perms = volObj.getPerms();

				// volume type 0 is a standard volume, 1 a snapshot volume
				if (type == 0 || 
					type == 1)
				{
					if(perms.getWritable()) {
						VolumeCopyInfo[] copyinfo = facadeArrayInfo.getVolumeCopyInfosFor(
							((VolumeInterface)obj).getSymbolReference());
                   
						//
						// Remove any copies associated with this volume
						//
						for (int i = 0; copyinfo != null && i < copyinfo.length; i++)
						{
							VolumeCopyInfo info = copyinfo[i];

							if (((VolumeInterface)obj).getReference().equals(info.getSourceVolume())
									|| ((VolumeInterface)obj).getReference().equals(info.getTargetVolume()))
							{
								//
								// Copies in progress can't be removed or stopped,
								// so stop removing copies for this volume.
								//
								if (info.getStatus().getValue() == 1) {
									break;
								}
								try {
									m_Facade.removeVolumeCopy(info);
								}
								catch (ManagementOperationFailedException jalex) {

									if (isExceptionResultOfCancel(jalex, obj))
										throw jalex;

									handler.addException(getSummaryForError(jalex, obj), jalex,
                                                                                getDescriptionForError(jalex, obj),
                                                                                getOperationStringForError(jalex, obj));
                                                                         
									if (Trace.isTracing(79, Level.SEVERE))
										Trace.println(79, Level.SEVERE,
                                                                                                "VolumeOperationThread.deleteVolumes - removeVolumeCopy or " +
                                                                                                        "stopVolumeCopy call failed, " + jalex);
								}
							}
						}
					}
					if (type == 0 && obj instanceof VolumeInfo) {
						MirrorProxyVolumeInfo mirrorProxyInfo = facadeArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)obj);
						// if this mirror exists but deleteMirror fails, show a summary error
						if (( mirrorProxyInfo != null) && (mirrorProxyInfo.getLocalRole().getValue() == 0)) {
							try {
								m_Facade.deleteMirror(mirrorProxyInfo);
							}
							catch (ManagementOperationFailedException jalex) {

								if (isExceptionResultOfCancel(jalex, obj))
								throw jalex;

								// 167: only the local side of the mirror was deleted
								if (jalex.getJALReturnCode().getValue() == 167)
									m_MirrorRemovalFailed.addElement(mirrorProxyInfo);
                        			else
                        				handler.addException(getSummaryForError(jalex, obj), jalex,
                                                                                getDescriptionForError(jalex, obj),
                                                                                getOperationStringForError(jalex, obj));

								if (Trace.isTracing(79, Level.SEVERE))
									Trace.println(79, Level.SEVERE,
											"VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + jalex);
							}
						}
					}
				}

				if (handler.getExceptionCount() > 0)
					handler.saveReport();

				if (volObj != null) {
					if (volObj.getVolumeType() == 1) {
						// Refresh the array information before
						// calling the snapshot api
						m_Facade.refresh();
						VolumeInfo baseVol =
							m_Facade.getStorageArrayInfo().getVolumeInfoFor(((VolumeInfo)((SnapshotVolumeInfo)volObj).getBaseVolumeInfo()).getVolumeRef());
                    
						// delete the snapshot only if its base volume still exists
						if (baseVol != null)
							m_Facade.deleteSnapshot(((SnapshotVolumeInfo)obj).getSnapshotRef());
					}
					else {
						m_Facade.deleteVolumeFromGroup(((VolumeInterface)obj).getSymbolReference(), false);
					}
				}
			}
		}
		return null;
	}

	
	/* 
	 * This method is called at the end of sequencing so the user can be notified of the problems encountered, 
	 */
	public void checkAndDisplayDetailedErrors(Exception[] exceptions, Object[] args) {
		if (!isCanceled()) {
			for (int index=0; index < m_MirrorRemovalFailed.size(); index++) {
				m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(index));
				// show a summary error
				try {
					SwingUtilities.invokeAndWait (new TasksWithMirrorsCompleted());
				} 
				catch (Exception e) {
					if (Trace.isTracing(79, Level.SEVERE)) {
						Trace.println(79, Level.SEVERE, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
						Trace.printStackTrace(79, Level.SEVERE, e);
					}
				}
			}
		}
	}
	
 
	// gets error message describing when local mirror failed to be deleted because remote array wasn't found
	
	public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mirrorInfo)	{
		ServiceBroker broker = null;
		Object [] remoteArrayParams = new Object[3];
		
		remoteArrayParams[0] = Integer.toString(167);	
		broker = m_Facade.getServiceBroker();
		byte [] saId = mirrorInfo.getRemoteSAID();
		
		if (broker != null) {
			if (broker.getDeviceWithWWN(saId) == null) {
				remoteArrayParams[1] = Resource.getString("NOT_AVAILABLE");
			}
			else {
				remoteArrayParams[1] = broker.getDeviceName(broker.getDeviceWithWWN(saId));
			}	
		}
		
		if (remoteArrayParams[1] == null || remoteArrayParams[1].equals( ""))
		 	remoteArrayParams[1] = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");

			
		remoteArrayParams[2] = mirrorInfo.getRemoteUserLabel();
		return MessageFormat.format(Resource.getString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), remoteArrayParams);
	}
	
	/**
	 * Adds a window listener to the progress dialog
	 */	  	
  	public void addWindowListener(final WindowListener evt) {
  		m_Dialog.addWindowListener(evt);
  	}
  	
	/** Progress dialog for the delete operation */
	class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog {

		public DeleteVolumeProgressDialog(Window parent,
										  AMWGuiTaskSequencer sequencer, String title, HelpBroker broker) {
			super(parent, sequencer, title);
			
			getDialogActionPanel().addHelpButton(this, broker, "Help", "vol_delete_progress");
			
			//  add the jtextpane with the array failure strings
			addProgressPanel(new SequencerFailureArrayTextPanel(sequencer, this));
		}
		
		public DeleteVolumeProgressDialog(Window parent,
										  AMWGuiTaskSequencer sequencer, String title, HelpBroker broker, boolean noShowStoppedCallbacks) {
			super(parent, sequencer, title, noShowStoppedCallbacks);
							
			getDialogActionPanel().addHelpButton(this, broker, "Help", "vol_delete_progress");
			
			//  add the jtextpane with the array failure strings
			addProgressPanel(new SequencerFailureArrayTextPanel(sequencer, this));
		}


    }
	
	/**
	* SequencerFailureArrayTextPanel - 
	* 
	* Class to show detailed information about problems deleting volumes/volume groups in a delete bulk operation
	*
    */
	class SequencerFailureArrayTextPanel extends SequencerPanel {

		public static final int VERTICAL_BORDER_HEIGHT = 8;

		private SequencerProgressDialog m_Dialog;
		
		/**
		* SequencerFailureArrayTextPanel - 
		*
		* Constructor
		*
		* @param sequencer  reference to the AMWGuiTaskSequencer
		* @param dialog     reference to the SequencerProgressDialog 
		*
		*/
		public SequencerFailureArrayTextPanel(MultipleTaskSequencer sequencer, SequencerProgressDialog dialog) {
			super(sequencer);
			
			m_Dialog = dialog;
		}

		/**
		* setup - 
		*
		* Nothing to set up.
		*/
		public void setup() {
			
		}
		
		/**
		* update - 
		*
		* No incremental updates are shown.
		*/
		public void update(int numberFinished, int total) {
		}
		
		/**
		* finalUpdate - 
		*
		* Shows the details of management operation failures once all tasks have finished.
		*/
		
		public void finalUpdate(int numberFinished, int total, boolean operationCanceled) {
			
			SwingUtilities.invokeLater(new ProgressUpdateRunnable(numberFinished, total, operationCanceled, true) {

				public void run() {
					
					JScrollPane scrollPane = null;
					Exception[] exceptions = getFailureArray();
					Object[] args = getArguments();
					
					boolean managementOpExceptionOccurred = false;
					boolean display = false; // Indicates if the exception should be displayed
					String volumeName  = null;
					String failureCause;
					String recoverySteps;
					String currentLabel = null;
					ErrorDocument failureDoc = null;
					
					failureCause = Resource.getString("DELETE_REASON");  // shared by all exceptions
					recoverySteps = Resource.getString("DELETE_RECOVERY_STEPS");  // shared by all exceptions

					failureDoc = new ErrorDocument();
					boolean firstException = true;
					
					for (int i = 0; i < exceptions.length; i++){
						// Don't display any non-management operational failure exceptions
						display = ((exceptions[i] != null) && (exceptions[i] instanceof ManagementOperationFailedException));
						if (display) {
							
							managementOpExceptionOccurred = true;
							if (args[i] instanceof VolumeInterface){
								volumeName = ((VolumeInterface)args[i]).getDisplayLabel();
								currentLabel = Resource.getString("UNDELETABLE_VOLUME");
							}
							else if (args[i] instanceof VolumeGroupInfo){
								volumeName = ((VolumeGroupInfo)args[i]).getUserAssignedLabel();
								currentLabel = Resource.getString("UNDELETABLE_VOLUME_GROUP");
							}
							String[] failureParams = getFailureStrings(volumeName, (ManagementOperationFailedException)exceptions[i]);
							
							if (!firstException){
								failureDoc.insertNormal("\n\n");
							}
							else{
								firstException = false;
							}
							
							failureDoc.insertBold(currentLabel);
							failureDoc.insertNormal(failureParams[0] + "\n");
							failureDoc.insertBold(failureCause);
							failureDoc.insertNormal(failureParams[1] + "\n");
							
							if (failureParams[2].length() > 0) {
								failureDoc.insertBold( recoverySteps );
								failureDoc.insertNormal(failureParams[2] );
							}
							
						}
					}  // end of for on exceptions array
					
					if (managementOpExceptionOccurred) {

						JTextPane textPane  = new JTextPane(failureDoc);
						textPane.setEditable( false );
						scrollPane = new JScrollPane(textPane);
						scrollPane.setPreferredSize(new Dimension(400, 150));
												
						setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
						
						m_Dialog.addProgressPanel(scrollPane);
					
						//  add some vertical strut to the bottom of this panel so it doesn't look so crowded
						m_Dialog.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
						
						m_Dialog.performLayout();	
					}
				}
			});
		}
		
		/**
		* getFailureStrings - 
		*
		* @param itemName  name of the volume or volume group that failed
		* @param jalex     the failure exception
		*
		* @return the item name, the failure cause and the recovery steps
		*
		*/
		
		private String[] getFailureStrings(String itemName, ManagementOperationFailedException jalex) {
			
			String[] stringsArray = new String[3];  //3 strings for volume name, cause and recovery steps.  Caller checks if recovery steps string is empty and won't print it if blank
			
			switch (jalex.getJALReturnCode().getValue()) {

				case 11:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
					stringsArray[2] = Resource.getString("RECOVERY_WAIT");
					break;
				case 16:
				case 219:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_RESERVATION_CONFLICT");
					stringsArray[2] = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
					break;
				case 19:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_INVALID_REQUEST");
					stringsArray[2] = Resource.getString("RECOVERY_WAIT");
					break;
				case 21:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_VOLUME_FORMATTING");
					stringsArray[2] = Resource.getString("RECOVERY_WAIT");
					break;
				case 37:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_VOLUME_OFFLINE");
					stringsArray[2] = Resource.getString("RECOVERY_VOLUME_OFFLINE");
					break;
				case 185:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_MIRROR_REPOSITORY");
					stringsArray[2] = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
					break;	
				case 194:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_COPY_ACTIVE");
					stringsArray[2] = Resource.getString("RECOVERY_WAIT");
					break;
				case 216:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_WRITE_PROTECT");
					stringsArray[2] = Resource.getString("RECOVERY_WRITE_PROTECT");
					break;
				case 235:
					stringsArray[0] = itemName;
					stringsArray[1] = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
					stringsArray[2] = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
					break;
				default:
					stringsArray[0] = itemName;
					stringsArray[1] = JALUtil.getErrorString(jalex.getJALReturnCode());
					stringsArray[2] = ""; //  no recovery steps for a generic error
					break;
			}
			return stringsArray;
		}
	}

	
	/**
	 * Document with the style settings for the error pane
	 */
	private final class ErrorDocument extends DefaultStyledDocument {
		private Style m_Normal = StyleContext.getDefaultStyleContext().getStyle("default");
		private Style m_Bold = addStyle("bold", m_Normal);

		ErrorDocument() {
			StyleConstants.setBold(m_Bold, true);
		}

		public void insertBold(String str) {

			try {
				insertString(getLength(), str, m_Bold);
			}
		  	catch (BadLocationException ble) {
		    	if ( Trace.isTracing( 79, Level.SEVERE ) ) {
					Trace.println( 79, Level.SEVERE, "Document insertBold() error " + ble.toString() );
				}
		   	}
		}

		public void insertNormal(String str) {
			try {
				insertString(getLength(), str, m_Normal);
			}
		  	catch (BadLocationException ble) {
				if ( Trace.isTracing( 79, Level.SEVERE ) ) {
					Trace.println( 79, Level.SEVERE, "Document insertNormal() error " + ble.toString() );
				}
		   	}
		}
	}
	
	class TasksWithMirrorsCompleted implements Runnable {
		public void run() {
		
			MessagePanel panel = new MessagePanel(Resource.getString("ERROR")
											, m_ErrorString
											, 4, 3
											, false);

			panel.setDefaultButton(DialogPanel.OK_LABEL);
			panel.setVisible(true);
			JDialog modalDialog = panel.showDialog(m_Parent, true);
			m_Dialog = modalDialog;
		}
  	}		
}
