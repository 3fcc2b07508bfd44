/*
 * Deletes storage-array volumes, one task per volume, through the facade: performOp first removes
 * copy relationships and, where the volume qualifies, its mirror, then deletes the volume itself.
 * Mirror deletions that fail with return code 167 are queued in m_MirrorRemovalFailed, and
 * checkAndDisplayDetailedErrors later shows one error box per queued entry. The progress dialog
 * created in the constructor carries a panel that, once the tasks finish, lists each volume whose
 * deletion failed with a cause and recovery text chosen from the failure's return code. m_Dialog
 * is shared state: it starts as that progress dialog and is replaced by each error box shown.
 */
package zaltevo.v0914api00.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.shared.AbstractExceptionHandler;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.MultipleTaskSequencer;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.ProgressUpdateRunnable;
import zaltevo.v0914api00.shared.SequencerPanel;
import zaltevo.v0914api00.shared.SequencerProgressDialog;
import zaltevo.v0914api00.symbol.VolumePerms;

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
	public DeleteVolumeTaskSequencer(StorageArrayFacade facade, Object[] objects, Window window, String title, HelpBroker helpBroker)
	{
		super(facade, objects);
		// The same sequencer is passed twice, once typed as this class so the dialog's failure
		// panel can reach it, and once as the generic sequencer whose progress the dialog tracks.
		m_Dialog = new DeleteVolumeProgressDialog(this, window, this, title, helpBroker);
	}

	/**
	 * A new exception handler is made per call, so the report saved below covers only this
	 * volume's copy and mirror failures; a cancel-caused failure is rethrown instead, so the
	 * volume is then not deleted.
	 */
	public Object performOp(Object object) throws Exception
	{
		 StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		 AbstractExceptionHandler exceptionHandler = new ExceptionHandler(m_Facade);

		// look up the current VolumeInterface from the storage array info
		VolumeInterface currentVolInterface = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(((VolumeInterface)object).getSymbolReference());

		// A volume no longer found in the array info skips copy and mirror cleanup but still
		// reaches deleteVolume below.
		if (currentVolInterface != null)
		{
		/* remove volume copies */
			int type = currentVolInterface.getVolumeType();
			VolumePerms perms = currentVolInterface.getPerms();

			// Type and permissions come from the freshly looked-up interface, while copy lookup
			// and the source/target comparisons use the passed object.
			if ((type==0 || type==1) && perms.getWritable())
			{
				VolumeCopyInfo[] copyInfos = storageArrayInfo.getVolumeCopyInfosFor(((VolumeInterface)object).getSymbolReference());
				for (int i=0; (copyInfos!=null && i<copyInfos.length); i++)
				{
					VolumeCopyInfo currState = copyInfos[i];
					// Only copies where this volume is the source or the target are removed;
					// others returned for it are passed over.
					if ((((VolumeInterface)object).getReference().equals(currState.getSourceVolume())) ||
						(((VolumeInterface)object).getReference().equals(currState.getTargetVolume())))
					{
						if (currState.getStatus().getValue() == 1)
						{
							// A copy whose status value is 1 ends the whole loop, so any later
							// copies in the array are not removed.
							break;
						}

						try
						{
							m_Facade.removeVolumeCopy(currState);
						}
						catch (ManagementOperationFailedException moe)
						{
							if (!isExceptionResultOfCancel(moe, object))
							{
								exceptionHandler.addException(getSummaryForError(moe, object), moe,
										getDescriptionForError(moe, object),
										getOperationStringForError(moe, object));

								if (Trace.isTracing(79))
									Trace.println(79, "VolumeOperationThread.deleteVolumes - " + "removeVolumeCopy or stopVolumeCopy call failed, " + moe);
							}
							else
							//	a canceled operation is passed on to the caller
							{
								throw moe;
							}
						}
					}
				}
			}

		/* remove the mirror of this volume */
			if (type==0 && object instanceof VolumeInfo)
			{
				MirrorProxyVolumeInfo mpvInfo = storageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)object);
				// The mirror is deleted only when the local role value is 0; a null proxy or any
				// other role leaves it untouched.
				if (mpvInfo != null && mpvInfo.getLocalRole().getValue() == 0)
				{
					try
					{
						m_Facade.deleteMirror(mpvInfo);
					}
					catch (ManagementOperationFailedException e)
					{
						//check to see if the failure was due to a cancel during the op.
						if (!isExceptionResultOfCancel(e, object))
						{
							// A failure with return code 167 is queued for the dedicated message
							// built by getStringForRemoveMirrorFailed rather than added to the
							// report; both kinds are still traced.
							if (e.getJALReturnCode().getValue() == 167)
							{
								m_MirrorRemovalFailed.addElement(mpvInfo);
							}
							else
							{
								exceptionHandler.addException(getSummaryForError(e, object), e,
										getDescriptionForError(e, object),
										getOperationStringForError(e, object));
							}

							if(Trace.isTracing(79))
								Trace.println(79, "VolumeOperationThread.deleteVolumes - " + "deleteMirror call failed, " + e);
						}
						else
							throw e;
					}
				}
			}
		}

		// Recorded failures do not stop the deletion; they are only written to the default report
		// file before deleteVolume runs.
		if (exceptionHandler.getExceptionCount() > 0)
			exceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE);

		/* delete the volume(s) */
		m_Facade.deleteVolume(((VolumeInterface)object).getSymbolReference());

		return null;
	}

	/**
	 * Runs on the Swing event thread, parenting each error box to the current m_Dialog and then
	 * making that box the new m_Dialog, so a second failure's box is parented to the first box.
	 */
	class TasksWithMirrorsCompleted implements Runnable
	{
		public void run()
		{
			String questionStr = m_ErrorString;
			ParentModalDialog errorModalDlg = new MessageBox(m_Dialog, SamResource.getGlobalString("ERROR"),
																	questionStr, 18, 4,
																	10);
			errorModalDlg.setVisible(true);
			m_Dialog = errorModalDlg;
		}
	}

/* for local mirror deletion failures */
	public void checkAndDisplayDetailedErrors(Exception[] exceptions, Object[] arguments)
	{
		// For each queued mirror failure the message is stored in m_ErrorString and the box is
		// shown with invokeAndWait, which blocks until run returns, so the next iteration cannot
		// overwrite m_ErrorString before it is read. Failures to show a box are only traced.
		if (!isCanceled())
		{
			for (int i=0; i<m_MirrorRemovalFailed.size(); i++)
			{
				m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(i));
				try
				{
					SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
				}
				catch(Exception e)
				{
					if(Trace.isTracing(79))
					{
						Trace.println(79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");

						if(Trace.isTracing(79))
							Trace.printStackTrace(79, e);
					}
				}
			}
		}
	}

	/**
	 * Fills the three message arguments: the return code 167 as text, the remote array's name
	 * found by its remote id, and the remote volume's label.
	 */
	public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo retCodeInfo)
	{
		ServiceBroker serviceBroker = null;
		Object[] paramStrings = new Object[3];

		serviceBroker = m_Facade.getServiceBroker();

		paramStrings[0] = Integer.toString(167);

		byte[] saidRemoteArray = retCodeInfo.getRemoteSAID();

		// With no service broker, paramStrings[1] stays null and falls through to the
		// unnamed-array text below; a broker that cannot find the device yields NOT_AVAILABLE
		// instead.
		if (serviceBroker != null)
		{
			// get remote array name based on SA device id
			if (serviceBroker.getDeviceWithWWN(saidRemoteArray) == null)
				paramStrings[1] = SamResource.getString("NOT_AVAILABLE");
			else
				paramStrings[1] = serviceBroker.getDeviceName(
								serviceBroker.getDeviceWithWWN(saidRemoteArray));
		}

		// if the array has no name, show a generic name
		if (paramStrings[1] == null || paramStrings[1].equals(""))
			paramStrings[1] = SamResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");

		// get remote volume name on remote array
		paramStrings[2] = retCodeInfo.getRemoteUserLabel();

		return MessageFormat.format(SamResource.getGlobalString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), paramStrings);
	}

	private JDialog m_Dialog;
	/**
	 * Collects MirrorProxyVolumeInfo entries across every performOp call of this sequencer.
	 */
	private Vector m_MirrorRemovalFailed = new Vector();
	private String m_ErrorString;

	/**
	 * Stays empty during progress and, on the final update, builds a styled list of failed volumes
	 * and adds it to the dialog.
	 */
	static class SequencerFailureArrayTextPanel extends SequencerPanel
	{
		public	static	final	int	VERTICAL_BORDER_HEIGHT = 8;

		public SequencerFailureArrayTextPanel(DeleteVolumeTaskSequencer sequencer, MultipleTaskSequencer multiSequencer, SequencerProgressDialog dialog)
		{
			super(multiSequencer);
			this.sequencer = sequencer;
			m_Dialog = dialog;
		}

		public void setup() {}

		public void update(int index, int secondsRemaining) {}

		public void finalUpdate(int index, int secondsRemaining, boolean success)
		{
			// Built inside invokeLater because the document, text pane and dialog layout are Swing
			// objects that must be touched on the event thread.
			SwingUtilities.invokeLater(new ProgressUpdateRunnable(index, secondsRemaining, success, true)
			{
				public void run()
				{
					Exception[] errors = SequencerFailureArrayTextPanel.this.getFailureArray();
					Object[] volumes = SequencerFailureArrayTextPanel.this.getArguments();
					ErrorDocument errorDocument = null;
					String undeletableVolumeString = Resource.getString("UNDELETABLE_VOLUME");
					String cause = Resource.getString("DELETE_REASON");
					String recoveryStep = Resource.getString("DELETE_RECOVERY_STEPS");
					String[] errorStrings;
					boolean error_found = false;
					boolean first_time = true;

					errorDocument = new ErrorDocument(sequencer);

					// The failure array and the argument array share indexes, so errors[i] belongs
					// to volumes[i]; null entries and exceptions of other types are skipped.
					for (int i = 0; i < errors.length; i++)
					{
						if (errors[i] != null && errors[i] instanceof ManagementOperationFailedException)
						{
							error_found = true;

							errorStrings = getFailedVolumeStrings((VolumeInterface)volumes[i], (ManagementOperationFailedException)errors[i]);

							// add a couple of blank lines between failures
							if (first_time)
								first_time = false;
							else
								errorDocument.insertNormal("\n\n");

							errorDocument.insertBold(undeletableVolumeString);
							errorDocument.insertNormal(errorStrings[0]+"\n");
							errorDocument.insertBold(cause);
							errorDocument.insertNormal(errorStrings[1]+"\n");
							// The default return-code case yields an empty recovery string, so
							// only that case drops the recovery heading.
							if (errorStrings[2].length() > 0)
							{
								errorDocument.insertBold(recoveryStep);
								errorDocument.insertNormal(errorStrings[2]);
							}
						}
					}

					// With no qualifying failure the dialog is left unchanged; otherwise a 400 by
					// 150 scroll pane and an 8-pixel strut are added and the dialog laid out
					// again.
					if (error_found)
					{
						JTextPane textPane = new JTextPane(errorDocument);
						textPane.setEditable(false);

						JScrollPane failureTextPane = new JScrollPane(textPane);
						failureTextPane.setPreferredSize(new Dimension(400, 150));

						setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

						m_Dialog.addProgressPanel(failureTextPane);
						m_Dialog.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));

						m_Dialog.performLayout();
					}
				}
			});
		}

		/**
		 * Returns label, cause and recovery in that order. For example, return code 194 gives
		 * CAUSE_COPY_ACTIVE with RECOVERY_WAIT, codes 16 and 219 share the reservation-conflict
		 * texts, and any unlisted code takes its cause from SamResource.getErrorString with no
		 * recovery.
		 */
		final String[] getFailedVolumeStrings(VolumeInterface vol, ManagementOperationFailedException err)
		{
			String[] errorStrings = new String[3];
			String reason;
			String recovery;

			errorStrings[0] = vol.getDisplayLabel();

			switch (err.getJALReturnCode().getValue())
			{
				case 11:
					reason = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
					recovery = Resource.getString("RECOVERY_WAIT");
					break;

				case 21:
					reason = Resource.getString("CAUSE_VOLUME_FORMATTING");
					recovery = Resource.getString("RECOVERY_WAIT");
					break;

				case 16:
				case 219:
					reason = Resource.getString("CAUSE_RESERVATION_CONFLICT");
					recovery = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
			break;

				case 216:
					reason = Resource.getString("CAUSE_WRITE_PROTECT");
					recovery = Resource.getString("RECOVERY_WRITE_PROTECT");
					break;

				case 37:
					reason = Resource.getString("CAUSE_VOLUME_OFFLINE");
					recovery = Resource.getString("RECOVERY_VOLUME_OFFLINE");
					break;

				case 19:
					reason = Resource.getString("CAUSE_INVALID_REQUEST");
					recovery = Resource.getString("RECOVERY_WAIT");
					break;

				case 185:
					reason = Resource.getString("CAUSE_MIRROR_REPOSITORY");
					recovery = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
					break;

				case 194:
					reason = Resource.getString("CAUSE_COPY_ACTIVE");
					recovery = Resource.getString("RECOVERY_WAIT");
					break;

				case 235:
					reason = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
					recovery = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
					break;

				default:
					reason = SamResource.getErrorString(err.getJALReturnCode());
					recovery = "";
					break;
			}

			errorStrings[1] = reason;
			errorStrings[2] = recovery;

			return errorStrings;
		}

		SequencerProgressDialog	m_Dialog;
		final DeleteVolumeTaskSequencer sequencer;
	}

	/**
	 * Appends text at the document's end in one of two styles: the default style, or a bold child
	 * of it.
	 */
	static final class ErrorDocument extends DefaultStyledDocument
	{
		ErrorDocument(DeleteVolumeTaskSequencer sequencer)
		{
			this.sequencer = sequencer;
			StyleContext defaultContext = StyleContext.getDefaultStyleContext();
			Style defaultStyle = defaultContext.getStyle(StyleContext.DEFAULT_STYLE);

			m_Normal = defaultStyle;
			// The bold style inherits from the default one, so the two differ only in weight.
			m_Bold = addStyle("bold", m_Normal);
			StyleConstants.setBold(m_Bold, true);
		}

		public void insertBold(String str)
		{
			try
			{
				// Inserting at getLength always appends, so the strings appear in the order the
				// panel writes them; a BadLocationException is only traced and the text dropped.
				insertString(getLength(), str, m_Bold);
			}
			catch (BadLocationException e)
			{
				if (Trace.isTracing(79)) Trace.println(79, "Document insertBold() error "+e.toString());
			}
		}

		public void insertNormal(String str)
		{
			try
			{
				insertString(getLength(), str, m_Normal);
			}
			catch (BadLocationException e)
			{
				if (Trace.isTracing(79)) Trace.println(79, "Document insertNormal() error "+e.toString());
			}
		}

		private Style m_Normal;
		private Style m_Bold;

		private final DeleteVolumeTaskSequencer sequencer;
	}

	static class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog
	{
		public DeleteVolumeProgressDialog(DeleteVolumeTaskSequencer sequencerParam, Window parent, AMWGuiTaskSequencer sequencer, String title, HelpBroker helpBroker)
		{
			super(parent, sequencer, title);
			this.sequencer = sequencerParam;

			// Adds a help button opening the vol_delete_progress topic, then the failure panel,
			// which fills in only after the final update.
			getDialogActionPanel().addHelpButton(this, helpBroker, "Help", "vol_delete_progress");
			addProgressPanel(new SequencerFailureArrayTextPanel(sequencerParam, sequencer, this));
		}

		private final DeleteVolumeTaskSequencer sequencer;
	}
}
