package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.shared.GuiTaskSequencer;
import zaltevo.v1153api1.shared.MultipleTaskSequencer;
import zaltevo.v1153api1.shared.ProgressUpdateRunnable;
import zaltevo.v1153api1.shared.SequencerPanel;
import zaltevo.v1153api1.shared.SequencerProgressDialog;
import zaltevo.v1153api1.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;

/**
 * DeleteDiskPoolProgressDialog dialog displays the progress after performing a
 * delete disk pool action.
 * <p>
 * -----------------------------------------------<br>
 * 
 */
public class DeleteDiskPoolProgressDialog extends
		StandardSequencerProgressDialog {

	private static final String PROGRESS_FORMAT = Resource
			.getString("DELETE_DISK_POOL_PROGRESS_TEXT_FORMAT");
	private static final String PROGRESS_FINAL_FORMAT = Resource
			.getString("DELETE_DISK_POOL_PROGRESS_TEXT_FINAL_FORMAT");

	private TraceComponent m_TraceComponent = Trace
			.getComponent(101);

	/**
	 * Create a DeleteDiskPoolProgressDialog with the specified tasks
	 * <p>
	 * -----------------------------------------------<br>
	 * 
	 * @param parent
	 *            "Parent" or top level window.
	 * @param taskSequencer
	 *            The task to perform on each deleted disk pool
	 * @param helpBroker
	 *            The JavaHelp helpBroker
	 */
	public DeleteDiskPoolProgressDialog(Window parent,
			GuiTaskSequencer taskSequencer, HelpBroker helpBroker) {
		super(parent, taskSequencer);

		addProgressPanel(new FailureTextPanel(taskSequencer, this));

	}

	/**
	 * Updates the progress indicator message text
	 * <p>
	 * -----------------------------------------------<br>
	 * 
	 * @param pane
	 *            The JTextPane to which the text will be added
	 * @param finishCount
	 *            The number of completed tasks
	 * @param errorCount
	 *            The number of failed tasks
	 * 
	 */
	public void updateProgressText(JTextPane pane, int finishCount,
			int errorCount) {
		/*
		 * Calculate progress percentage
		 */
		int total = getSequencer().getArgumentCount();
		String progressText = MessageFormat.format(PROGRESS_FORMAT,
				new Object[] { Integer.valueOf((finishCount * 100) / total), });

		m_TraceComponent.println(Level.INFO, progressText);

		pane.setText(progressText);
		pane.validate();
		performLayout();
	}

	/**
	 * Updates the final percentage text
	 * <p>
	 * -----------------------------------------------<br>
	 * 
	 * @param pane
	 *            The JTextPane in which the text will display
	 * @param finishCount
	 *            The number of completed tasks
	 * @param errorCount
	 *            The number of failed tasks
	 * @param isCanceled
	 *            Whether the user canceled the operation
	 * 
	 */
	public void updateFinishedText(JTextPane pane, int finishCount,
			int errorCount, boolean isCanceled) {
		/*
		 * Calculate progress percentage
		 */
		int total = getSequencer().getArgumentCount();
		String progressText = MessageFormat.format(PROGRESS_FINAL_FORMAT,
				new Object[] { Integer.valueOf((finishCount * 100) / total),
						Integer.valueOf(errorCount) });

		pane.setText(progressText);
		pane.validate();
		performLayout();
	}

	/**
	 * Returns the progress dialog title
	 * 
	 * @param finishCount
	 *            The number of completed tasks
	 * @param failCount
	 *            The number of failures
	 * @return The progress dialog title
	 */
	public String getProgressTitle(int finishCount, int failCount) {
		return Resource.getString("DELETE_DISK_POOL_PROGRESS_DIALOG_TITLE");
	}

	/**
	 * Panel that lists the failed delete operations with their reasons once
	 * the sequencer has finished.
	 */
	@SuppressWarnings("hiding")
	class FailureTextPanel extends SequencerPanel {
		private static final int PANEL_HEIGHT = 150;
		private static final int PANEL_WIDTH = 400;
		private static final int BORDER_WIDTH = 10;

		private static final String NEW_LINE = "\n";
		private static final String NEW_PARAGRAPH = "\n\n";

		SequencerProgressDialog m_ProgressDialog;

		public FailureTextPanel(MultipleTaskSequencer sequencer,
				SequencerProgressDialog dialog) {
			super(sequencer);
			m_ProgressDialog = dialog;
		}

		public void setup() {
			/*
			 * free form component does not need any initialization
			 */
		}

		public void update(int finishCount, int failCount) {
			/*
			 * free form component does not need updates unless they will be
			 * final and visible in the title.
			 */
		}

		/**
		 * Adds the details of the failed operations to the progress dialog.
		 * <p>
		 * ------------------------------------
		 * -----------------------------------------<br>
		 * 
		 * @param finishCount
		 *            The number of completed tasks
		 * @param failCount
		 *            The number of failed tasks
		 * @param isCanceled
		 *            Whether the user aborted the not-completed tasks
		 * 
		 */
		public void finalUpdate(int finishCount, int failCount,
				final boolean isCanceled) {
			SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount,
					failCount, isCanceled, true) {

				public void run() {

					/*
					 * Create failed operations detail
					 */
					StorageArrayInfo saInfo = ((AMWGuiTaskSequencer) getSequencer())
							.getFacade().getStorageArrayInfo();

					Exception[] exceptions = getFailureArray();
					Object[] arguments = getArguments();

					// Get a document / StyledDocument for writing to the
					// TextPane
					DefaultStyledDocument document = new DefaultStyledDocument();

					// Create a normal style for writing the messages to the
					// TextPane
					Style m_Normal = StyleContext.getDefaultStyleContext()
							.getStyle("default");

					String failureFormat = Resource
							.getString("DELETE_DISK_POOL_PROGRESS_FAILURE_FORMAT");
					String volumeFailureFormat = Resource
							.getString("DELETE_DISK_POOL_PROGRESS_VOLUME_FAILURE_FORMAT");

					boolean isFailure = false;

					for (int i = 0; i < exceptions.length; i++) {
						if (exceptions[i] != null) {
							isFailure = true;

							try {
								/*
								 * Get the name of the deleted item and the
								 * error message
								 */
								String volumeGroupName = null;
								String reason = exceptions[i].getMessage();
								if (exceptions[i] instanceof ManagementOperationFailedException) {
									reason = JALUtil
											.getErrorString(((ManagementOperationFailedException) exceptions[i])
													.getJALReturnCode());

								}

								if (arguments[i] instanceof VolumeGroupInfo) {
									volumeGroupName = ((VolumeGroupInfo) arguments[i])
											.getUserAssignedLabel();

									String failureText = MessageFormat.format(
											failureFormat,
											new Object[] { volumeGroupName });
									document.insertString(document.getLength(),
											failureText, m_Normal);
									document.insertString(document.getLength(),
											NEW_LINE, m_Normal);
									document.insertString(document.getLength(),
											reason, m_Normal);
									document.insertString(document.getLength(),
											NEW_PARAGRAPH, m_Normal);
								} else if (arguments[i] instanceof VolumeInfo) {
									VolumeInfo volume = (VolumeInfo) arguments[i];
									volumeGroupName = saInfo
											.getVolumeGroupInfoFor(
													volume.getVolumeGroupRef())
											.getUserAssignedLabel();

									String failureText = MessageFormat.format(
											volumeFailureFormat, new Object[] {
													volume.getUserAssignedLabel(),
													volumeGroupName });
									document.insertString(document.getLength(),
											failureText, m_Normal);
									document.insertString(document.getLength(),
											NEW_LINE, m_Normal);
									document.insertString(document.getLength(),
											reason, m_Normal);
									document.insertString(document.getLength(),
											NEW_PARAGRAPH, m_Normal);
								} else {
									m_TraceComponent
											.println(
													Level.WARNING,
													"Un-expected this item {0}. {1}.",
													arguments[i], exceptions[i]);
								}
							} catch (BadLocationException e) {
								m_TraceComponent.printStackTrace(Level.SEVERE,
										e);
							}
						}
					}
					// Write the document to the TextPane
					if (isFailure) {
						JTextPane textPane = new JTextPane(document);
						textPane.setEditable(false);
						JScrollPane scrollPane = new JScrollPane(textPane);

						scrollPane.setPreferredSize(new Dimension(PANEL_WIDTH,
								PANEL_HEIGHT));

						setBorder(BorderFactory
								.createEmptyBorder(0, BORDER_WIDTH, 0,
										BORDER_WIDTH));

						// Add the failure text to the progress dialog
						m_ProgressDialog.addProgressPanel(scrollPane);
						m_ProgressDialog
								.addProgressPanel(Box.createVerticalStrut(8));
						m_ProgressDialog.performLayout();
					}
				}
			});
		}
	}
}
