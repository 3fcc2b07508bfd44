/*
 * Deletes storage-array volumes one argument at a time and reports what went wrong. performOp
 * first removes volume copies that name the volume as source or target, and deletes a mirror whose
 * local role value is 0; only then does it delete the volume itself. Copy and mirror failures that
 * are not cancellations go into a per-call exception report, except mirror failures with return
 * code 167, which are queued in m_MirrorRemovalFailed. checkAndDisplayDetailedErrors later turns
 * each queued mirror into a message and shows it on the event thread through
 * TasksWithMirrorsCompleted, which shares m_ErrorString and m_Dialog with it. The progress dialog
 * built in the constructor carries a SequencerFailureArrayTextPanel that, at the final update,
 * lays out a styled report of the ManagementOperationFailedException entries in the failure array.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.shared.AbstractExceptionHandler;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.MultipleTaskSequencer;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.ProgressUpdateRunnable;
import zaltevo.v0912api02.shared.SequencerPanel;
import zaltevo.v0912api02.shared.SequencerProgressDialog;
import zaltevo.v0912api02.symbol.VolumePerms;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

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

public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer
{
	/**
	 * Starts as the progress dialog and is later replaced by each error box shown, so every
	 * following box is parented to the one before it.
	 */
	private JDialog m_Dialog;
	/**
	 * Filled by performOp with mirrors whose deletion failed with return code 167, and read by
	 * checkAndDisplayDetailedErrors; entries are never removed here.
	 */
	private Vector m_MirrorRemovalFailed = new Vector();
	/**
	 * Handoff from checkAndDisplayDetailedErrors to TasksWithMirrorsCompleted, set just before
	 * each event-thread call that reads it.
	 */
	private String m_ErrorString;
	
	public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] args,
									 java.awt.Window parent, String title,
									 HelpBroker helpBroker)
	{
		super(facade, args);
		// This object is passed both as the owning sequencer and as the task sequencer, so the
		// failure panel can reach this class's helpers and the shared failure and argument arrays.
		m_Dialog = new DeleteVolumeProgressDialog(this, parent, this, title, helpBroker);
	}
	
	/**
	 * Runs the cleanup-then-delete sequence for one volume; arg must be a VolumeInterface (the
	 * cast fails otherwise), and a cancel-related exception or a failure of deleteVolume escapes
	 * to the caller.
	 */
	public Object performOp(Object arg) throws Exception
	{
		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
		// A fresh handler per call, so the saved report only covers copy and mirror failures for
		// this one volume.
		AbstractExceptionHandler exceptionHandler = new ExceptionHandler(m_Facade);
		// The volume is looked up again by symbol reference; if the lookup returns null, all copy
		// and mirror cleanup is skipped but deleteVolume is still attempted.
		VolumeInterface volumeInfo = 
				m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(((VolumeInterface)arg).getSymbolReference());
		//If this volume is the source or target of a volume copy, we need to delete
		//the volume copy first. The mirror pair is deleted before the volume as well.
        if (volumeInfo != null)
        {
            int volumeType = volumeInfo.getVolumeType();
            VolumePerms perms = volumeInfo.getPerms();
            // Copy cleanup only runs for volume types 0 and 3, and only when the volume's
            // permissions report it writable.
            if ((volumeType == 0 || volumeType == 3) && perms.getWritable())
            {   
                VolumeCopyInfo[] volumeCopyArray = 
                    arrayInfo.getVolumeCopyInfosFor(((VolumeInterface)arg).getSymbolReference());
                
                // The null check in the loop condition lets a missing copy list act like an empty
                // one.
                for(int ii = 0; (volumeCopyArray != null && ii < volumeCopyArray.length); ii++)
                {
                    VolumeCopyInfo volumeCopy = volumeCopyArray[ii];
                    // Copies are matched by comparing the volume's reference with each copy's
                    // source and target, so copies involving other volumes in the list are left
                    // alone.
                    if(((VolumeInterface)arg).getReference().equals(volumeCopy.getSourceVolume()) || 
                       ((VolumeInterface)arg).getReference().equals(volumeCopy.getTargetVolume()))
                    {
                        // Stop at a copy that is still in progress
                        if(volumeCopy.getStatus().getValue() == 1)
                        {
                            // This break leaves the whole loop, so copies later in the array are
                            // neither checked nor removed, and the method goes on to the mirror
                            // step and the deletion.
                            break;
                        }
                        try
                        {
                            m_Facade.removeVolumeCopy(volumeCopy);
                        }
                        catch (ManagementOperationFailedException ee)
                        {
                            // A cancel-caused failure is rethrown, ending performOp before the
                            // volume is deleted; any other failure is recorded and the loop moves
                            // to the next copy.
                            if (isExceptionResultOfCancel(ee, arg))
                            {
                                throw ee;
                            }
                            else
                            {
                                exceptionHandler.addException(getSummaryForError(ee,arg), ee,
                                                              getDescriptionForError(ee,arg),
                                                              getOperationStringForError(ee,arg));
                            }
                            if(Trace.isTracing(79))
                            {
                                Trace.println(79, "VolumeOperationThread.deleteVolumes - " +
                                        "removeVolumeCopy or stopVolumeCopy call failed, " + ee);
                            }
                        }
                    }
                }  
            }
            if (volumeType == 0)
            {
                // Mirror deletion is limited to type 0 volumes whose mirror reports a local role
                // value of 0; arg is cast to VolumeInfo here, not VolumeInterface.
                MirrorProxyVolumeInfo mirror = 
                    arrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo) arg);
                if(mirror != null &&
                    mirror.getLocalRole().getValue() == 0)
                {
                    try
                    {
                        m_Facade.deleteMirror(mirror);
                    }
                    catch (ManagementOperationFailedException ee)
                    {
                        if (isExceptionResultOfCancel(ee, arg))
                        {
                            throw ee;
                        }
                        else
                        {
                            // A failure with return code 167 is kept out of the exception report
                            // and queued for the separate message built by
                            // getStringForRemoveMirrorFailed.
                            if(ee.getJALReturnCode().getValue() == 167)
                            {
                                m_MirrorRemovalFailed.addElement(mirror);
                            }
                            else
                            {
                                exceptionHandler.addException(getSummaryForError(ee,arg), ee,
                                                              getDescriptionForError(ee,arg),
                                                              getOperationStringForError(ee,arg));
                            }
                        }
                        if(Trace.isTracing(79))
                        {
                            Trace.println(79, "VolumeOperationThread.deleteVolumes - " +
                                                  "deleteMirror call failed, " + ee);
                        }
                    }
                }
            }
        }
		
		//Check for exceptions and save a detailed exception report
        if (exceptionHandler.getExceptionCount() > 0)
        {
			// The report is written before the volume deletion, so recorded failures are saved
			// even if deleteVolume throws.
			exceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE);
		}
		// Deletion is attempted whether or not copy or mirror cleanup failed; only a cancel-caused
		// rethrow above prevents it.
		m_Facade.deleteVolume(((VolumeInterface)arg).getSymbolReference()); 
		
		return null;
	}

	/**
	 * Shows one error box per queued mirror failure unless the run was canceled; the failureArray
	 * and arguments parameters are not read here.
	 */
	public void checkAndDisplayDetailedErrors(Exception[] failureArray, Object[] arguments)
	{
		if(isCanceled())
		{
			return;
		}

		for(int jj = 0; jj < m_MirrorRemovalFailed.size(); jj++)
		{	
			m_ErrorString =
				getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(jj));
		
			// invokeAndWait blocks until the event-thread task finishes, so each m_ErrorString
			// value is read by TasksWithMirrorsCompleted before the next loop pass overwrites it;
			// failures are only traced.
			try
			{
				//Show the error on the event thread
				SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
			}
			catch(Exception e)
			{
				if(Trace.isTracing(79))
				{
					Trace.println(79, "deleteVolumes: exception caught " +
						"when SwingUtilities tried to display errors."); 
					Trace.printStackTrace(79, e);
				}
			}
		}
	}
	
	/**
	 * Event-thread task that shows the current m_ErrorString in a MessageBox parented to m_Dialog.
	 */
	class TasksWithMirrorsCompleted implements java.lang.Runnable
	{
		public void run()
		{
			// create the modal dialog
			ParentModalDialog dialog = new MessageBox(m_Dialog,
													  SamResource.getGlobalString("ERROR"),
													  m_ErrorString,
													  18,
													  4,
													  10);
			dialog.setVisible(true);
			// Replacing m_Dialog only after setVisible returns makes the next error box take this
			// one as its parent.
			m_Dialog = dialog;
		}
	}
    
	/**
	 * Builds the MessageFormat arguments for the mirror-failure text: {0} is the code 167, {1} the
	 * remote array name and {2} the remote volume label.
	 */
	public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mirror)
	{
		String[] summaryParameters = new String[3];
		
		ServiceBroker broker = m_Facade.getServiceBroker();
		
		//*************************************************************************
		//Set up the summary message
		//*************************************************************************
		summaryParameters[0] = Integer.toString(167);
		//Get the remote array's name and label and construct the summary from them.
		byte[] remoteSAWWN = mirror.getRemoteSAID();
		// With no broker, slot 1 stays null and falls to the unnamed-array text below; with a
		// broker but no device for the WWN, it gets the NOT_AVAILABLE text.
		if (broker != null)
		{
			if (broker.getDeviceWithWWN(remoteSAWWN)==null)
			{
				summaryParameters[1] = SamResource.getString("NOT_AVAILABLE");
			}
			else
			{
				summaryParameters[1] = broker.getDeviceName(broker.getDeviceWithWWN(remoteSAWWN));
			}
		}
		// An empty device name is treated the same as a missing one, so the summary never shows a
		// blank array name.
		if (summaryParameters[1] == null || summaryParameters[1].equals(""))
		{
			summaryParameters[1] = SamResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
		}
		
		//Display the other vol's name, not the mirror's name.
		summaryParameters[2] = mirror.getRemoteUserLabel();

		return MessageFormat.format(
							SamResource.getGlobalString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"),
							summaryParameters);
	}
	
	/**
	 * Styled document with normal and bold styles; both insert methods always append at the
	 * current end, so text appears in call order.
	 */
	static final class ErrorDocument extends DefaultStyledDocument
	{
		private Style m_Normal;
		private Style m_Bold;
		private final DeleteVolumeTaskSequencer sequencer;

		ErrorDocument(DeleteVolumeTaskSequencer sequencer)
		{
			super();
			this.sequencer = sequencer;
			m_Normal = StyleContext.getDefaultStyleContext().getStyle(
															StyleContext.DEFAULT_STYLE);
			// The bold style takes the default style as its parent, so it keeps the default font
			// settings and only adds bold.
			m_Bold = addStyle("bold", m_Normal);
			StyleConstants.setBold(m_Bold, true);
		}
		
		public void insertBold(String text)
		{
			try
			{
				// A BadLocationException is only traced, so the text is dropped and the caller is
				// not told.
				insertString(getLength(), text, m_Bold);
			}
			catch(BadLocationException e)
			{
				if(Trace.isTracing(79))
				{
					Trace.println(79, "Document insertBold() error "
							+ e.toString());
				}
			}
		}
		
		public void insertNormal(String text)
		{
			try
			{
				insertString(getLength(), text, m_Normal);
			}
			catch(BadLocationException e)
			{
				if(Trace.isTracing(79))
				{
					Trace.println(79, "Document insertNormal() error "
							+ e.toString());
				}
			}
		}
	};
	
////////////////////////////////////////////////////////////////////////////////
	static class SequencerFailureArrayTextPanel extends SequencerPanel
	{
		/**
		 * Height in pixels of the strut added below the error scroll pane.
		 */
		public static final int VERTICAL_BORDER_HEIGHT = 8;
		
		SequencerProgressDialog m_Dialog;
		final DeleteVolumeTaskSequencer sequencer;
		
		/**
		 * Progress panel that stays empty during the run and, at the final update, adds a
		 * read-only report of failed deletions to the dialog given here.
		 */
		public SequencerFailureArrayTextPanel(
						DeleteVolumeTaskSequencer sequencer,
						MultipleTaskSequencer taskSequencer,
						SequencerProgressDialog dialog)
		{
			super(taskSequencer);
			this.sequencer = sequencer;
			m_Dialog = dialog;
		}

		/**
		 * Both no-ops: the panel does nothing until finalUpdate.
		 */
		public void setup(){}
		public void update(int counter, int progress){}
		
		/**
		 * Defers the report building to the event thread with invokeLater; failure and argument
		 * arrays are read by the same index, so arguments[elem] must be the volume whose failure
		 * is failureArray[elem].
		 */
		public void finalUpdate(int counter, int progress, boolean preTasks)
		{
			SwingUtilities.invokeLater(
				new ProgressUpdateRunnable(counter, progress, preTasks, true)
				{
					public void run()
					{
						// Lets the blank-line separator go only between entries, never before the
						// first one.
						boolean firstPass = true;
						// Structure to make inserting text in document easier
						String[] errInfo = null;
						// Boolean to determine if dialog needs to be shown
						boolean dialogShown = false;

						// Get the failure array from the TaskSequencer
						Exception failureArray[] = getFailureArray();
						// Get the arguments array from the TaskSequencer
						Object arguments[] = getArguments();

						// Create StyledDocument to hold error info
						ErrorDocument errDoc = new ErrorDocument(sequencer);

						// Get translations for "bolded" string
						String undeletableVol = Resource.getString(
								"UNDELETABLE_VOLUME");
						String cause = Resource.getString(
								"DELETE_REASON");
						String recovSteps = Resource.getString(
								"DELETE_RECOVERY_STEPS");

						// Loop through the failure array
						for(int elem=0; elem < failureArray.length; elem++)
						{
							// Only ManagementOperationFailedException entries are reported; null
							// slots and other exception types are skipped, and if none match, no
							// panel is added.
							if(failureArray[elem] != null &&
								failureArray[elem] instanceof ManagementOperationFailedException)
							{
								dialogShown = true;
								// Get failed volume info from method
								errInfo = getFailedVolumeStrings(
										(VolumeInterface)arguments[elem],
										(ManagementOperationFailedException)failureArray[elem]);

								// Make sure it's not the first pass through
								if(firstPass == false)
								{
									// Add some new lines to the document to
									// separate this failure entry
									errDoc.insertNormal("\n\n");
								}
								else
								{
									// Worked case: with three reportable failures, the document
									// gets two "\n\n" separators, one before the second entry and
									// one before the third.
									firstPass = false;
								}
								// Volume failed to be deleted boldface
								errDoc.insertBold(undeletableVol);
								// Volume label in normal type
								errDoc.insertNormal(errInfo[0] + "\n");
								// Boldface "Cause"
								errDoc.insertBold(cause);
								// Cause in normal type
								errDoc.insertNormal(errInfo[1] + "\n");
								// Don't put "Recovery steps" unless there are any
								if(errInfo[2].length() > 0)
								{
									// Boldface "Recovery steps"
									errDoc.insertBold(recovSteps);
									// Recovery information in normal type
									errDoc.insertNormal(errInfo[2]);
								}
							}//End if(failureArray[elem] != null
						}//End for(...)

						// Only create and show dialog if necessary
						if(dialogShown == true)
						{
							// Create text pane that uses StyledDocument 
							JTextPane errTextPane = new JTextPane(errDoc);
							// Make sure it can't be edited by user
							errTextPane.setEditable(false);
							// Put TextPane into ScrollPane
							JScrollPane scrollPane = new JScrollPane(errTextPane);
							// Set "preferred" size
							scrollPane.setPreferredSize(new Dimension(400, 150));

							// Make sure horizontal insets area available
							setBorder(BorderFactory.createEmptyBorder(0,
									10,
									0, 10));

							//Add scrollpane to dialog
							m_Dialog.addProgressPanel(scrollPane);
							// The strut keeps an 8-pixel gap under the scroll pane; both are added
							// to the dialog, and performLayout then resizes it to show them.
							m_Dialog.addProgressPanel(Box.createVerticalStrut(
									VERTICAL_BORDER_HEIGHT));

							// Redo layout of dialog to include new panel
							m_Dialog.performLayout();
						}

						return;
					}
				}
			);
		}//END finalUpdate(int counter, int progress, boolean preTasks)
		
		/**
			Returns a three element array of strings, enumerated below:
			[0] - VolumeInterfaceName
			[1] - FailureReason
			[2] - FailureRecoverySteps
		*/
		final String[] getFailedVolumeStrings(VolumeInterface volume,
												ManagementOperationFailedException ee)
		{
			// Slot 0 is the volume's display label; slots 1 and 2 come from the return-code switch
			// below.
			String [] failureStrings = new String[3];

			// Get the volume name
			failureStrings[0] = volume.getDisplayLabel();

			// Determine the failure reason and recovery steps by JALRC
			String failureReason = null;
			String recSteps = null;
			int jalRetCode = ee.getJALReturnCode().getValue();

			// Listed codes map to fixed cause and recovery resource keys, and several share the
			// RECOVERY_WAIT text.
			switch(jalRetCode)
			{
				case 19:
					failureReason = Resource.getString(
							"CAUSE_INVALID_REQUEST");
					recSteps = Resource.getString(
							"RECOVERY_WAIT");
					break;

				case 11:
					failureReason = Resource.getString(
							"CAUSE_VOLUME_RECONFIGURING");
					recSteps = Resource.getString(
							"RECOVERY_WAIT");
					break;

				case 21:
					failureReason = Resource.getString(
							"CAUSE_VOLUME_FORMATTING");
					recSteps = Resource.getString(
							"RECOVERY_WAIT");
					break;

				case 37:
					failureReason = Resource.getString(
							"CAUSE_VOLUME_OFFLINE");
					recSteps = Resource.getString(
							"RECOVERY_VOLUME_OFFLINE");
					break;

				case 194:
					failureReason = Resource.getString(
							"CAUSE_COPY_ACTIVE");
					recSteps = Resource.getString(
							"RECOVERY_WAIT");
					break;

				case 235:
					failureReason = Resource.getString(
							"CAUSE_GHOST_UNREADABLE_SECTORS");
					recSteps = Resource.getString(
							"RECOVERY_GHOST_UNREADABLE_SECTORS");
					break;

				case 185:
					failureReason = Resource.getString(
							"CAUSE_MIRROR_REPOSITORY");
					recSteps = Resource.getString(
							"RECOVERY_MIRROR_REPOSITORY");
					break;

				case 216:
					failureReason = Resource.getString(
							"CAUSE_WRITE_PROTECT");
					recSteps = Resource.getString(
							"RECOVERY_WRITE_PROTECT");
					break;

				// Codes 16 and 219 fall through to the same reservation-conflict cause and
				// recovery text.
				case 16:
				case 219:
					failureReason = Resource.getString(
							"CAUSE_RESERVATION_CONFLICT");
					recSteps = Resource.getString(
							"RECOVERY_RESERVATION_CONFLICT");
					break;

				// Unsupported error code or error code does not have a stored failure reason
				// Default is the general reason and recovery info
				default:
					// Unlisted codes take the generic error text from SamResource for that return
					// code.
					failureReason = SamResource.getErrorString(ee.getJALReturnCode());
					// An empty string here is what makes finalUpdate leave out the recovery-steps
					// heading for this entry.
					recSteps = "";
					break;
			}//End switch(jalRetCode)
			failureStrings[1] = failureReason;
			failureStrings[2] = recSteps;

			return failureStrings;
		}//End getFailedVolumeStrings(...)
	}
	
////////////////////////////////////////////////////////////////////////////////
	static class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog
	{
		private final DeleteVolumeTaskSequencer sequencer;
		
		public DeleteVolumeProgressDialog(
						DeleteVolumeTaskSequencer sequencer,
						java.awt.Window parent, AMWGuiTaskSequencer taskSequencer,
						String title, HelpBroker helpBroker)
		{
			super(parent, taskSequencer, title);
			this.sequencer = sequencer;
			// Adds a help button tied to the help ID "vol_delete_progress" in the given
			// HelpBroker.
			getDialogActionPanel().addHelpButton(this, helpBroker, "Help", "vol_delete_progress");
			// Attaching the failure panel here is what lets its finalUpdate add the error report
			// to this same dialog.
			addProgressPanel(
				new SequencerFailureArrayTextPanel(sequencer, taskSequencer,
												   this));
		}
	}
////////////////////////////////////////////////////////////////////////////////
}
