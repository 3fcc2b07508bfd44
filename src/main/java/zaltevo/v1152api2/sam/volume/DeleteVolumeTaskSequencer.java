package zaltevo.v1152api2.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1152api2.sam.jal.JALUtil;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1152api2.sam.jal.PITViewInfo;
import zaltevo.v1152api2.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.ThinVolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeCopyInfo;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeInterface;
import zaltevo.v1152api2.sam.storage.diskpool.DeleteDiskPoolProgressDialog;
import zaltevo.v1152api2.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1152api2.sam.util.ExceptionHandler;
import zaltevo.v1152api2.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1152api2.shared.DialogActionPanel;
import zaltevo.v1152api2.shared.MultipleTaskSequencer;
import zaltevo.v1152api2.shared.ProgressUpdateRunnable;
import zaltevo.v1152api2.shared.SequencerPanel;
import zaltevo.v1152api2.shared.SequencerProgressDialog;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.symbol.VolumePerms;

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
 * This subclass of MultipleTaskSequencer will perform the RAID Volume
 * Group/Volume deletion operation.
 */
public class DeleteVolumeTaskSequencer extends AMWGuiTaskSequencer
{

	private static final long WAIT_FOR_DP = 1000;
	private static final long MAX_WAIT_FOR_DP = 30000;

	private JDialog m_Dialog;

	public enum DeleteType
	{
		VOLUME, VOLUME_GROUP, DISK_POOL
	}

	private Vector m_MirrorRemovalFailed = new Vector();

	private String m_ErrorString;

	private StorageArrayFacade m_Facade;

	private Window m_Parent;

	private boolean m_RetainRepositoryMembers;

	private DeleteType m_DeleteType;

	/** for tracing */
	private TraceComponent m_Trace = Trace.getComponent(101);

	public DeleteVolumeTaskSequencer(StorageArrayFacade facade,
			Object[] arguments, Window parent, String title, HelpBroker helpbroker)
	{
		this(facade, arguments, DeleteType.VOLUME, parent, title, helpbroker);
	}

	/**
	 * Constructor. Sets the list of objects to be deleted and creates the
	 * progress dialog matching the delete type.
	 * 
	 * @param facade
	 *            The storage array facade.
	 * @param arguments
	 *            , array of volume group and volume objects
	 * @param deleteType
	 *            What kind of entity is being deleted.
	 */
	public DeleteVolumeTaskSequencer(StorageArrayFacade facade,
			Object[] arguments, DeleteType deleteType, Window parent, String title,
			HelpBroker helpbroker)
	{
		super(facade, arguments);

		m_Facade = facade;
		m_Parent = parent;

		m_DeleteType = deleteType;

		// Create the progress dialog.
		if (m_DeleteType == DeleteType.VOLUME_GROUP)
		{
			m_Dialog = new DeleteVolumeProgressDialog(parent, this, title, helpbroker, true);
		}
		else if (m_DeleteType == DeleteType.DISK_POOL)
		{
			m_Dialog = new DeleteDiskPoolProgressDialog(parent, this, helpbroker);

			setRetainRepositoryMembers(false);
		}
		else
		{
			m_Dialog = new DeleteVolumeProgressDialog(parent, this, title, helpbroker);
		}
	}

	public void setRetainRepositoryMembers(boolean retainRepositoryMembers)
	{
		m_RetainRepositoryMembers = retainRepositoryMembers;
	}

	/**
	 * Delete the volume, volume group or disk pool.
	 * 
	 * <p>
	 * If passed a volume to be deleted, will also check any associated
	 * VolumeCopy or mirror objects to ensure they are also deleted.
	 * 
	 * @param argument
	 *            The volume or volume group being deleted.
	 */
	public Object performOp(Object argument) throws Exception
	{
		if (argument instanceof VolumeGroupInfo)
		{
			VolumeGroupInfo volumeGroupInfo = m_Facade.getStorageArrayInfo()
					.getVolumeGroupInfoByName(
							((VolumeGroupInfo) argument)
									.getUserAssignedLabel());

			if (volumeGroupInfo.isDiskPool())
			{
				VolumeInfo[] volumeInfos = getDiskPoolVolumes(volumeGroupInfo);

				if (volumeInfos.length > 0)
				{
					m_Trace.println(Level.WARNING, "Can not delete: {0} because volume {1}",
							new Object[]{volumeGroupInfo.getUserAssignedLabel(), volumeInfos[0].getUserAssignedLabel()});

					throw new Exception(MessageFormat.format(Resource
							.getString("DELETE_DISK_POOL_ERROR_DISK_POOL_NOT_EMPTY"), volumeGroupInfo
							.getUserAssignedLabel()));
				}
				// Delete disk pool
				m_Facade.deleteDiskPool(volumeGroupInfo);
			}
			else
			{
				m_Facade.deleteVolumeGroup(volumeGroupInfo);
			}
		}
		else
		{
			VolumeInterface volumeInterface = (VolumeInterface) argument;

			try
			{
				deleteVolume(volumeInterface);
			}
			catch (ManagementOperationFailedException exception)
			{
				switch (exception.getJALReturnCode().getValue())
				{
				// An invalid handler probably means the volume has already
				// been deleted,
				// 10 - Invalid ref
				// 619 - SYMb Ref Errors
					case 10:
					case 619:
						m_Trace.println(Level.INFO, "Volume {0}, not exist", new Object[]{volumeInterface.getDisplayLabel()});
						break;
					default:
						// otherwise rethrow the exception.
						throw exception;
				}
			}
		}

		return null;
	}

	/**
	 * Waits until the disk pool has no volumes left or the maximum wait time
	 * has passed, and returns the volumes still in the pool.
	 */
	private VolumeInfo[] getDiskPoolVolumes(VolumeGroupInfo volumeGroupInfo)
	{
		VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef(), true);

		long i = WAIT_FOR_DP;

		while (volumeInfos.length > 0 && i < MAX_WAIT_FOR_DP)
		{
			m_Trace.println(Level.INFO, "Can not delete: {0} because volume {1}. Let wait ({2})",
					new Object[]{volumeGroupInfo.getUserAssignedLabel(),
					volumeInfos[0].getUserAssignedLabel(),
					i});

			try
			{
				Thread.sleep(WAIT_FOR_DP);
			}
			catch (Exception ex)
			{
			}

			volumeInfos = m_Facade.getStorageArrayInfo()
					.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef(), true);

			i += WAIT_FOR_DP;
		}

		return volumeInfos;
	}

	private void deleteVolume(VolumeInterface argument) throws Exception
	{
		StorageArrayInfo array = m_Facade.getStorageArrayInfo();

		// Create an exception handler.
		ExceptionHandler exceptionHandler = new ExceptionHandler();

		// Get the current volume corresponding to the argument
		// passed in.
		VolumeInterface volumeInterface = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(argument.getSymbolReference());

		// Need to do checks on the volume first.
		if (volumeInterface != null)
		{
			// Get the volume type
			int volumeType = volumeInterface.getVolumeType();
			VolumePerms volumePerms = volumeInterface.getPerms();

			// Volume copies are only checked for writable standard and
			// snapshot volumes.
			if (((volumeType == 0) || (volumeType == 1))
			&& volumePerms.getWritable())
			{
				// Get all the volume copies. The call will return any
				// volume copies where the source or target is the named
				// volume.
				VolumeCopyInfo[] volumeCopyInfos = array.getVolumeCopyInfosFor(argument.getSymbolReference());

				// Check each volume copy in the array.
				for (int i = 0; volumeCopyInfos != null
						&& i < volumeCopyInfos.length; i++)
				{
					VolumeCopyInfo volumeCopyInfo = (VolumeCopyInfo) volumeCopyInfos[i];

					if (((argument.getReference().equals(volumeCopyInfo
							.getSourceVolume())) || (argument.getReference().equals(volumeCopyInfo.getTargetVolume()))))
					{
						// check if there is a copy in progress
						if (volumeCopyInfo.getStatus().getValue() == 1)
						{
							break;
						}
						// no copy in progress, so we remove the copy
						try
						{
							m_Facade.removeVolumeCopy(volumeCopyInfo);
						}
						catch (ManagementOperationFailedException exception)
						{
							if (isExceptionResultOfCancel(exception, argument))
							{
								throw exception;
							}
							else
							{
								exceptionHandler.addException(getSummaryForError(
										exception,
										argument), exception, getDescriptionForError(
										exception,
										argument), getOperationStringForError(
										exception,
										argument));

								m_Trace.println(Level.SEVERE,
										"RemoveVolumeCopy or stopVolumeCopy call failed, {0}",
										new Object[]{exception});
							}
						}

					}
				}
			}

			// check if the volume has any associated Mirrors
			if (volumeType == 0 && argument instanceof VolumeInfo)
			{
				MirrorProxyVolumeInfo mirrorProxy = array
						.getMirrorProxyVolumeInfoFor((VolumeInfo) argument);
				if (mirrorProxy != null
						&& mirrorProxy.getLocalRole().getValue() == 0)
				{
					// delete this mirror
					try
					{
						m_Facade.deleteMirror(mirrorProxy);
					}
					catch (ManagementOperationFailedException exception)
					{
						// Exception was thrown because the user cancelled the
						// operation.
						// Rethrow the exception.
						if (isExceptionResultOfCancel(exception, argument))
						{
							throw exception;
						}

						// Return code 167 means only the local side of the
						// mirror was deleted.
						if (exception.getJALReturnCode().getValue() == 167)
						{
							m_MirrorRemovalFailed.addElement(mirrorProxy);
						}
						else
						{
							exceptionHandler.addException(getSummaryForError(
									exception,
									argument), exception, getDescriptionForError(
									exception, argument), getOperationStringForError(
									exception, argument));
						}

						m_Trace.println(Level.SEVERE,
								"VolumeOperationThread.deleteVolumes - deleteMirror call failed, {0}",
								new Object[]{exception});
					}

				}
			}
		}

		// See if any errors need to be reported.
		if (exceptionHandler.getExceptionCount() > 0)
		{
			exceptionHandler.saveReport();
		}

		// get the volume type again
		if (volumeInterface != null)
		{
			int volumeType = volumeInterface.getVolumeType();

			// The original base volume for a snapshot may have been deleted in
			// the last step, so the array is refreshed first.
			// The snapshot is only deleted if its base volume still exists.
			if (volumeType == 1)
			{
				m_Facade.refresh();

				array = m_Facade.getStorageArrayInfo();

				// Delete the actual snapshot.
				SnapshotVolumeInfo snapShot = (SnapshotVolumeInfo) volumeInterface;

				if (array.getVolumeInfoFor(((VolumeInfo) snapShot
						.getBaseVolumeInfo()).getVolumeRef()) != null)
				{
					m_Trace.println(Level.INFO, "Delete Snapshot, {0}", new Object[]{snapShot.getUserAssignedLabel()});

					m_Facade
							.deleteSnapshot(((SnapshotVolumeInfo) argument)
									.getSnapshotRef());
				}
			}
			else if (volumeType == 4)
			{
				deleteThinVolume((ThinVolumeInfo) argument, m_RetainRepositoryMembers, false);
			}
			else if (volumeType == 2)
			{
				m_Trace.println(Level.INFO, "Delete snapshot volume, {0}",
						new Object[]{((PITViewInfo) argument).getUserAssignedLabel()});

				m_Facade.deletePITView((PITViewInfo) argument,
						m_RetainRepositoryMembers);
			}
			else
			{
				m_Trace.println(Level.INFO, "Delete volune, {0}", new Object[]{volumeInterface.getDisplayLabel()});
				// Delete the volume itself.
				m_Facade.deleteVolumeFromGroup(argument.getSymbolReference(),
						false);
			}
		}
	}

	public void checkAndDisplayDetailedErrors(Exception[] exceptions,
			Object[] arguments)
	{
		if (!isCanceled() && m_DeleteType != DeleteType.DISK_POOL)
		{
			for (int i = 0; i < m_MirrorRemovalFailed.size(); i++)
			{
				MirrorProxyVolumeInfo mirrorProxy = (MirrorProxyVolumeInfo) m_MirrorRemovalFailed.elementAt(i);

				m_ErrorString = getStringForRemoveMirrorFailed(mirrorProxy);

				// Run this in Swing thread to open the dialog.
				try
				{
					SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
				}
				catch (Exception e)
				{
					m_Trace.println(Level.SEVERE,
							"deleteVolumes: exception caught when SwingUtilities tried to display errors.",
							new Object[0]);
					m_Trace.printStackTrace(Level.SEVERE, e);
				}
			}
		}
	}

	public String getStringForRemoveMirrorFailed(
			MirrorProxyVolumeInfo mirrorProxy)
	{
		ServiceBroker serviceBroker = null;
		String msgText = null;
		Object threeArgument[] = new Object[3];

		serviceBroker = m_Facade.getServiceBroker();

		threeArgument[0] = Integer
				.toString(167);

		byte[] remoteSAIdentifier = mirrorProxy.getRemoteSAID();

		if (serviceBroker != null)
		{
			if (serviceBroker.getDeviceWithWWN(remoteSAIdentifier) == null)
			{
				threeArgument[1] = Resource.getString("NOT_AVAILABLE");
			}
			else
			{
				threeArgument[1] = serviceBroker.getDeviceName(serviceBroker
						.getDeviceWithWWN(remoteSAIdentifier));
			}

		}

		// Fall back to a placeholder name when the remote array name is
		// missing or empty.
		if (threeArgument[1] == null || threeArgument[1].equals(""))
		{
			threeArgument[1] = Resource
					.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
		}

		threeArgument[2] = mirrorProxy.getRemoteUserLabel();
		msgText = MessageFormat.format(Resource
				.getString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"),
				threeArgument);

		return msgText;
	}

	// Add window listener.
	public void addWindowListener(WindowListener listener)
	{
		m_Dialog.addWindowListener(listener);
	}

	private void deleteThinVolume(ThinVolumeInfo thinVolume,
			boolean retainRepositoryMembers, boolean removeVolumeGroup)
			throws ManagementOperationFailedException
	{
		m_Trace.println(Level.INFO, "Delete thin volume, {0}", new Object[]{thinVolume.getUserAssignedLabel()});

		ConcatVolumeMemberInfo[] concatVolumeMembers = null;
		
		if (!retainRepositoryMembers)
		{
			concatVolumeMembers = m_Facade.getStorageArrayInfo()
					.getConcatVolumeMemberInfosFor(
							thinVolume.getRepositoryRef());
		}

		m_Facade.deleteVolume(thinVolume.getThinVolumeRef());

		if (concatVolumeMembers != null)
		{
			for (ConcatVolumeMemberInfo concatVolumeMember : concatVolumeMembers)
			{
				m_Facade
						.deleteVolumeFromGroup(concatVolumeMember
								.getStorageVolumeRef(), removeVolumeGroup);
			}
		}
	}

	class DeleteVolumeProgressDialog extends SequencerVolumeProgressDialog
	{
		public DeleteVolumeProgressDialog(Window parent,
				AMWGuiTaskSequencer taskSequencer, String title, HelpBroker helpBroker)
		{
			super(parent, taskSequencer, title);

			DialogActionPanel panel = getDialogActionPanel();
			panel.addHelpButton(this, helpBroker, "GUID-CF266403-EA81-4D11-AF9F-20BAD35DE38E");

			this.addProgressPanel(new SequencerFailureArrayTextPanel(
					taskSequencer, this));
		}

		public DeleteVolumeProgressDialog(Window parent,
				AMWGuiTaskSequencer taskSequencer, String title, HelpBroker helpBroker, boolean isVolumeGroup)
		{
			super(parent, taskSequencer, title, isVolumeGroup);

			DialogActionPanel panel = getDialogActionPanel();
			panel.addHelpButton(this, helpBroker, "GUID-CF266403-EA81-4D11-AF9F-20BAD35DE38E");

			this.addProgressPanel(new SequencerFailureArrayTextPanel(
					taskSequencer, this));
		}
	}

	/**
	 * Progress panel that, once the sequencer has finished, adds a text pane
	 * to the progress dialog listing each entity that could not be deleted,
	 * together with the reason and the recovery steps.
	 */
	class SequencerFailureArrayTextPanel extends SequencerPanel
	{
		public static final int VERTICAL_BORDER_HEIGHT = 8;

		private SequencerProgressDialog m_Dialog;

		public SequencerFailureArrayTextPanel(MultipleTaskSequencer sequencer,
				SequencerProgressDialog dialog)
		{
			super(sequencer);

			m_Dialog = dialog;
		}

		public void setup()
		{
		}

		public void update(int finishCount, int failCount)
		{
		}

		public void finalUpdate(int finishCount, int failCount,
				boolean isCanceled)
		{
			SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount,
					failCount, isCanceled, true)
			{
				public void run()
				{
					String[] list = null;
					Exception[] failures = getFailureArray();
					Object[] arguments = getArguments();
					boolean isFailed = false;
					String undeletableEntity = null, entityName = null;

					String deleteFailReason = Resource.getString("DELETE_REASON");
					String deleteRecovery = Resource.getString("DELETE_RECOVERY_STEPS");

					ErrorDocument document = new ErrorDocument();
					boolean isFirstTime = true;

					for (int i = 0; i < failures.length; i++)
					{
						if (failures[i] != null
								&& failures[i] instanceof ManagementOperationFailedException)
						{
							isFailed = true;

							if (arguments[i] instanceof VolumeInterface)
							{
								undeletableEntity = Resource.getString("UNDELETABLE_VOLUME");
								entityName = ((VolumeInterface) arguments[i]).getDisplayLabel();
							}
							else if (arguments[i] instanceof VolumeGroupInfo)
							{
								entityName = ((VolumeGroupInfo) arguments[i]).getUserAssignedLabel();
								undeletableEntity = Resource.getString("UNDELETABLE_VOLUME_GROUP");
							}

							list = getFailureStrings(entityName,
									(ManagementOperationFailedException) failures[i]);

							if (!isFirstTime)
							{
								document.insertNormal("\n\n");
							}
							else
							{
								isFirstTime = false;
							}

							document.insertBold(undeletableEntity);
							document.insertNormal(list[0] + "\n");

							document.insertBold(deleteFailReason);
							document.insertNormal(list[1] + "\n");

							if (list[2].length() > 0)
							{
								document.insertBold(deleteRecovery);
								document.insertNormal(list[2]);
							}
						}
					}

					// Add the text pane as a progress panel
					if (isFailed)
					{
						JTextPane textPane = new JTextPane(document);
						textPane.setEditable(false);

						JScrollPane scrollPane = new JScrollPane(textPane);
						scrollPane.setPreferredSize(new Dimension(400, 150));

						setBorder(BorderFactory
								.createEmptyBorder(0, 10, 0, 10));
						m_Dialog.addProgressPanel(scrollPane);
						m_Dialog.addProgressPanel(Box
								.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
						m_Dialog.performLayout();
					}
				}
			});
		}

		private String[] getFailureStrings(String entityName,
				ManagementOperationFailedException exception)
		{
			String[] list = new String[3];
			list[0] = entityName;

			switch (exception.getJALReturnCode().getValue())
			{
				case 11:
					list[1] = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
					list[2] = Resource.getString("RECOVERY_WAIT");
					break;

				case 16:// 16 - Reservation conflict
				case 219:// 219 - Source vol reserved
					list[1] = Resource.getString("CAUSE_RESERVATION_CONFLICT");
					list[2] = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
					break;

				case 19:
					list[1] = Resource.getString("CAUSE_INVALID_REQUEST");
					list[2] = Resource.getString("RECOVERY_WAIT");
					break;

				case 21:
					list[1] = Resource.getString("CAUSE_VOLUME_FORMATTING");
					list[2] = Resource.getString("RECOVERY_WAIT");
					break;

				case 37:
					list[1] = Resource.getString("CAUSE_VOLUME_OFFLINE");
					list[2] = Resource.getString("RECOVERY_VOLUME_OFFLINE");
					break;

				case 185:
					list[1] = Resource.getString("CAUSE_MIRROR_REPOSITORY");
					list[2] = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
					break;

				case 194:
					list[1] = Resource.getString("CAUSE_COPY_ACTIVE");
					list[2] = Resource.getString("RECOVERY_WAIT");
					break;

				case 216:
					list[1] = Resource.getString("CAUSE_WRITE_PROTECT");
					list[2] = Resource.getString("RECOVERY_WRITE_PROTECT");
					break;

				case 235:
					list[1] = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
					list[2] = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
					break;

				default:
					list[1] = JALUtil.getErrorString(exception.getJALReturnCode());
					list[2] = "";
					break;
			}

			return list;
		}
	}

	/**
	 * This class is responsible for creating a customized document used by a JTextPane to
	 * display the errors associated with trying to delete a volume.
	 */
	private final class ErrorDocument extends DefaultStyledDocument
	{
		private Style m_Normal;
		private Style m_Bold;

		/**
		 * Constructs an Error document.  This instantiates both bold and normal
		 * styles for characters.
		 */
		ErrorDocument()
		{
			m_Normal = StyleContext.getDefaultStyleContext().getStyle(
					StyleContext.DEFAULT_STYLE);
			m_Bold = addStyle("bold", m_Normal);
			StyleConstants.setBold(m_Bold, true);
		}

		/**
		 * Inserts a bolded string into the current document that is being constructed.
		 * 
		 * @param string the string to insert
		 */
		public void insertBold(String string)
		{
			try
			{
				insertString(getLength(), string, m_Bold);
			}
			catch (BadLocationException e)
			{
				// this should never happen, unless there is a serious bug
				m_Trace.println(Level.SEVERE, "Document insertBold() error {0}", new Object[]{e
						.toString()});
			}
		}

		/**
		 * Inserts a normal string into the current document that is being constructed.
		 * 
		 * @param string the string to insert
		 */
		public void insertNormal(String string)
		{
			try
			{
				insertString(getLength(), string, m_Normal);
			}
			catch (BadLocationException e)
			{
				// this should never happen, unless there is a serious bug
				m_Trace.println(Level.SEVERE, "Document insertNormal() error {0}", new Object[]{e
						.toString()});
			}
		}
	}

	/**
	 * If only the local side of a mirror could be deleted, open up a message
	 * dialog telling the user that the remote side of the mirror has not
	 * been deleted.
	 */
	class TasksWithMirrorsCompleted implements Runnable
	{
		public void run()
		{
			MessagePanel messagePanel = new MessagePanel(Resource.getString(
					"ERROR"), m_ErrorString,
					4,
					DialogPanel.ButtonOption.OK);
			messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
			messagePanel.setVisible(true);

			JDialog jDialog = messagePanel.showDialog(m_Parent, true);
			// We track this by assigning it to the member variable m_Dialog.
			m_Dialog = jDialog;
		}
	}

}
