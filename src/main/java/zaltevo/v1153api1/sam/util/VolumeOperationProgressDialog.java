/*
 * Shows the progress of a batch volume operation, where a numeric operation code selects the
 * title, the failure text, the help button, the width and how the final results are shown.
 * Progress is reported by calling incrementCompletedVolumes for each finished volume and
 * volumeOperationFailed for each failure, and then operationComplete once at the end. The attached
 * VolumeOperationThread is held in m_Task. Closing the window or pressing the button raises
 * WINDOW_CLOSING, and CancelDialogListener cancels that task if it is still attached. When the
 * operation completes, the task's results panel is embedded in the dialog if it supplies one;
 * otherwise the failures go to a scrolling message box.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.MessageBoxWithScrollPane;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * <p>Title: VolumeOperationProgressDialog</p>
 * <p>Description:  The common progress monitor for volume operations.  The names of volumes whose operation
 * failed are collected, and when the operation completes they are shown either in a results panel
 * inside this dialog or in a separate message box.
 */

public class VolumeOperationProgressDialog extends ParentModalDialog implements ActionListener
{
	/**
	 * Cleared when the operation completes or is cancelled, so a later close cannot cancel a
	 * finished task.
	 */
	private VolumeOperationThread m_Task;
	private boolean m_ShowAVTNote;
	/**
	 * Never exceeds m_TotalVolumes, because incrementCompletedVolumes stops counting once they are
	 * equal.
	 */
	private int m_CompletedVolumes;
	/**
	 * Switched on by the constructor, volumeOperationFailed, operationComplete and
	 * buildUserInterface. A code none of them list gets an empty title and empty failure text.
	 */
	private int m_Operation;
	private int m_TotalVolumes;
	/**
	 * Failed volume names in the order reported. Its size is the shown failure count and decides
	 * whether completion reports errors.
	 */
	private Vector m_FailedVolumes;
	private JButton m_Button;
    private JButton m_HelpButton;
	private JLabel m_CurrentVolumeLabel;
	private JLabel m_ProgressLabel;
	private JLabel m_FailedProgressLabel;
	private JProgressBar m_ProgressBar;
	private TextAreaNoFocus m_AVTNote;
	/**
	 * Empty BorderLayout area at the bottom of the dialog, filled only when a results panel is
	 * available at completion.
	 */
	private JPanel m_ResultsPanel;

	private static final int PROGRESS_SPACING = 8;
	private static final int DEFAULT_WIDTH = 350;
	/**
	 * Used for operation 7 whatever its preferred width, even when the preferred width is larger.
	 */
	private static final int DEFAULT_SANSHARE_WIDTH = 450;
	private static final int DEFAULT_HEIGHT_NOTE = 160;
	private static final int DEFAULT_HEIGHT_NO_NOTE = 120;

	public VolumeOperationProgressDialog(Window parent,
	                                     int totalVolumes,
	                                     int operation,
	                                     boolean showAVTNote)
	{
		// A null broker skips all help registration.
		this(parent, totalVolumes, operation, showAVTNote, null);	
	}

	public VolumeOperationProgressDialog(Window parent,
	                                     int totalVolumes,
	                                     int operation,
	                                     boolean showAVTNote,
                                         HelpBroker broker)
	{
		super(parent);

		m_ShowAVTNote = showAVTNote;
		m_CompletedVolumes = 0;
		m_TotalVolumes = totalVolumes;
		m_Operation = operation;
		m_FailedVolumes = new Vector();

		// choose the dialog title for the type of operation
		Object[] args = new Object[1];
		String title="";
		// The PROGRESS string is substituted as {0} into whichever title resource the switch
		// picks.
		args[0] = Resource.getString("PROGRESS");

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		switch ( m_Operation ) {
			case 0:
				title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
				break;
			case 10:
				title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
				break;
			case 11:
				title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
				break;
			case 7:
				title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING");
				break;
			case 8:
				title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR");
				break;
			case 1:
				title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE");
				break;
			case 4:
			case 5:
			case 6:
				title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY");
				break;
			case 9:
				title = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
				break;
			case 12:
				title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
				break;
            case 13:
                title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
                break;


		}
		setTitle(MessageFormat.format(title, args));

		// Must run before the help wiring below, because it creates m_HelpButton, and only for
		// codes 0 and 10.
		buildUserInterface();


        if (broker != null){
            // add help system
            broker.enableHelpKey(getRootPane(), "vol_delete_progress", null);
            broker.enableHelpOnButton(m_HelpButton, "vol_delete_progress", null);
            CSH.setHelpIDString(m_HelpButton,"vol_delete_progress");
        }

		addWindowListener(new CancelDialogListener(this));

	}


	/**
	 * The button, labelled Cancel and later OK, goes through the same window-closing path as the
	 * title bar, so CancelDialogListener handles both.
	 */
	public void actionPerformed(ActionEvent e)
	{
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	public void setTask(VolumeOperationThread task)
	{
		m_Task = task;
	}

	public VolumeOperationThread getTask()
	{
		return m_Task;
	}

	public void incrementCompletedVolumes()	{
		Object[] args = new Object[2];
		// With a total of 0 this guard is already true, so the division below never runs with a
		// zero divisor.
		if (m_CompletedVolumes != m_TotalVolumes) {
			m_CompletedVolumes++;
			args[0] = new Integer(m_CompletedVolumes);
			args[1] = new Integer(m_TotalVolumes);
			m_ProgressLabel.setText(MessageFormat.format(Resource.getString("VOLUME_PROGRESS_STATUS"), args));
			// Integer percentage on the bar's 0 to 100 scale, e.g. 3 of 8 gives 300 / 8 = 37.
			m_ProgressBar.setValue((m_CompletedVolumes * 100) / m_TotalVolumes);
		}
	}

	public void volumeOperationFailed(String failed)
	{
		Object[] args = new Object[2];
		String title="";

		m_FailedVolumes.addElement(failed);
		// Formatted as {0} failures of {1} total volumes.
		args[0] = new Integer(m_FailedVolumes.size());
		args[1] = new Integer(m_TotalVolumes);

		switch ( m_Operation ) {
			case 0:
			case 10:
			case 11:
				title = Resource.getString("VOLUME_PROGRESS_FAILED_DELETE");
				break;
			case 7:
				title = Resource.getString("VOLUME_OPERATION_FAILED_MAPPING");
				break;
			case 8:
				title = Resource.getString("VOLUME_OPERATION_FAILED_REMOVE_MIRROR");
				break;
			case 1:
				title = Resource.getString("VOLUME_PROGRESS_FAILED_REDISTRIBUTE");
				break;
			case 4:
			case 5:
			case 6:
				title = Resource.getString("VOLUME_PROGRESS_FAILED_PROPERTY");
				break;
			case 9:
				title = Resource.getString("MIRROR_PROGRESS_FAILED_PROPERTY");
				break;
			// Codes 12 and 13 both use the mirror dialog title resource as their failure text.
			case 12:
				title = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
				break;
            case 13:
                title = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                break;

		}

		m_FailedProgressLabel.setText(MessageFormat.format(title, args));
		// The label starts hidden and is revealed on the first failure.
		if (!m_FailedProgressLabel.isVisible()) {
			m_FailedProgressLabel.setVisible(true);
		}

	}

	public void operationComplete()
	{
		StringBuffer message = new StringBuffer();
		Object[] args = new Object[1];
		String title = "";
		JPanel resultsPanel = null;

		m_Button.setText(Resource.getString("OK"));
		// ERROR fills {0} in the completion titles.
		args[0] = new String(Resource.getString("ERROR"));

		if (m_FailedVolumes.size() != 0)
		{
			// Codes 0 and 10 skip the name list because they expect the task's results panel. If
			// that panel is null, their message box shows only the title.
			if ( m_Operation != 10 &&
				m_Operation != 0 ) {
				message.append(Resource.getString("VOLUME_OPERATION_FAILED_MESSAGE"));
				for (int i = 0; i < m_FailedVolumes.size(); i++) {
					message.append(m_FailedVolumes.elementAt(i) + "\n");
				}
			}
			switch ( m_Operation ) {
				case 0:
					title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
					// Requires m_Task to still be attached; the same holds for code 10 and for the
					// code 8 path.
					resultsPanel = m_Task.getResultsPanel();
					break;
				case 10:
					title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
					resultsPanel = m_Task.getResultsPanel();
					break;
				case 11:
					title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
					break;
				case 7:
					title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING");
					// Mapping failures get an extra message after the listed names.
					message.append(Resource.getString("VOLUME_MAPPING_OPERATION_FAILED_MESSAGE"));
					break;
				case 8:
					// Returns early. The box is parented to the task's window, and the helper
					// clears m_Task itself.
					operationCompletedWithMessageBoxes(MessageFormat.format(Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR"), args),
														message.toString());
					return;
				case 1:
					title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE");
					break;
				case 4:
				case 5:
				case 6:
					title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY");
					break;
				case 9:
					title = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
					break;
				case 12:
					title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
					break;
				case 13:
					title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
					break;

			}

			if( resultsPanel != null ) {
				// add results section to window panel.
				m_ResultsPanel.add(resultsPanel, BorderLayout.CENTER);
				m_ResultsPanel.setNextFocusableComponent( m_Button );

				// Resizes to fit the added panel instead of keeping the minimum size from
				// buildUserInterface.
				setSize( getPreferredSize() );
				validate();

			} else {
				// not able to include the results panel, try message box then.
				MessageBoxWithScrollPane dlg = new MessageBoxWithScrollPane(this,
	                                                                       MessageFormat.format(title,args),
	                                                                       message.toString(),
	                                                                       18,
	                                                                       4,
	                                                                       13);
				dlg.setVisible(true);
			}

			// The label stays Cancel-turned-OK, but closing now finds no task and cancels nothing.
			m_Task = null;
		} else {
			m_Task = null;
			// On success, COMPLETED is appended to the last progress text and the dialog is shown
			// again.
			m_ProgressLabel.setText(m_ProgressLabel.getText() + Resource.getString("COMPLETED"));
			setVisible(true);
		}
	}

	/**
	 * m_Task must be non-null on entry. It is released before the box is shown.
	 */
	public void operationCompletedWithMessageBoxes(String title, String message)
	{
		ParentModalDialog dlg = new MessageBoxWithScrollPane(m_Task.getParentWindowToLock(),
	                                                                       title,
	                                                                       message,
	                                                                       18,
	                                                                       4,
	                                                                       13);
		m_Task = null;
		dlg.setVisible(true);
	}

	protected void cancel()
	{
		// Routes through CancelDialogListener exactly as the button does.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Stacks its rows vertically, separated by PROGRESS_SPACING struts: an optional note, the bar,
	 * the progress text, the hidden failure text, the buttons and the results area. It then
	 * enforces minimum sizes.
	 */
	private void buildUserInterface()
	{
		Container row;
		Container panel = getContentPane();
		Container buttonPanel = new JPanel();
		Object[] args = new Object[2];

		// Add a blank row at the top.

		panel.add(Box.createVerticalStrut(PROGRESS_SPACING));

		// The note row also raises the minimum height below from 120 to 160.
		if (m_ShowAVTNote) {
			row = new Box(BoxLayout.X_AXIS);
			row.add(Box.createHorizontalStrut(PROGRESS_SPACING));
			m_AVTNote = new TextAreaNoFocus( panel.getBackground(), Resource.getString("VOLUME_CHANGE_OWNER_NOTE"));
			row.add(m_AVTNote);
			row.add(Box.createHorizontalStrut(PROGRESS_SPACING));
			panel.add(row);

			panel.add(Box.createVerticalStrut(PROGRESS_SPACING));
		}

		// Add the progress bar.

		row = new Box(BoxLayout.X_AXIS);
		row.add(Box.createHorizontalStrut(PROGRESS_SPACING));
		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setValue(0);
		m_ProgressBar.setStringPainted(false);
		row.add(m_ProgressBar);
		row.add(Box.createHorizontalStrut(PROGRESS_SPACING));
		panel.add(row);
		panel.add(Box.createVerticalStrut(PROGRESS_SPACING));

		// Add first progress text row.

		row = new Box(BoxLayout.X_AXIS);
		row.add(Box.createHorizontalStrut(PROGRESS_SPACING));
		args[0] = new Integer(m_CompletedVolumes);
		args[1] = new Integer(m_TotalVolumes);
		// Starts as 0 of the total.
		m_ProgressLabel = new JLabel(MessageFormat.format(Resource.getString("VOLUME_PROGRESS_STATUS"), args));
		row.add(m_ProgressLabel);
		row.add(Box.createHorizontalGlue());
		panel.add(row);

   		// Add failed progress text row.

		row = new Box(BoxLayout.X_AXIS);
		row.add(Box.createHorizontalStrut(PROGRESS_SPACING));
		args[0] = new Integer(m_FailedVolumes.size());
		// Created empty and hidden; volumeOperationFailed supplies the text.
		m_FailedProgressLabel = new JLabel();
		m_FailedProgressLabel.setVisible(false);
		row.add(m_FailedProgressLabel);
		row.add(Box.createHorizontalGlue());
		panel.add(row);
		panel.add(Box.createVerticalStrut(PROGRESS_SPACING));

		// Add the button panel.

		m_Button = new JButton(Resource.getString("CANCEL"));
		m_Button.addActionListener(this);
		((FlowLayout) buttonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
		buttonPanel.add(m_Button);

		// help is only offered for the delete volume and delete volume group operations
		if ( m_Operation == 0 ||
                m_Operation == 10 ) {
            m_HelpButton = new JButton(Resource.getString("HELP"));
            m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
            buttonPanel.add(m_HelpButton);
		}

		panel.add(buttonPanel);

		// add a panel where failures can be displayed
		m_ResultsPanel = new JPanel(new BorderLayout());
		panel.add(m_ResultsPanel);
		panel.add(Box.createVerticalStrut(PROGRESS_SPACING));

		// set min sizes for dialog
		int width = getPreferredSize().width;
		int height = getPreferredSize().height;

		if (width < DEFAULT_WIDTH && m_Operation != 7 ) {
			width = DEFAULT_WIDTH;
		} else if ( m_Operation == 7 ) {
			width = DEFAULT_SANSHARE_WIDTH;
		}

		// With the note and a height of 170 the first test fails, and the second leaves 170
		// because it is not below 120.
		if (m_ShowAVTNote && height < DEFAULT_HEIGHT_NOTE) {
			height = DEFAULT_HEIGHT_NOTE;
		} else if (height < DEFAULT_HEIGHT_NO_NOTE){
			height = DEFAULT_HEIGHT_NO_NOTE;
		}
		setSize(new Dimension(width, height));
	}

	/**
	 * Ignores its constructor argument and takes the dialog from the event source instead.
	 */
	static class CancelDialogListener extends WindowAdapter {

		CancelDialogListener(VolumeOperationProgressDialog dialog) {}

		public void windowClosing(WindowEvent e)
		{
			VolumeOperationProgressDialog dialog = (VolumeOperationProgressDialog) e.getSource();
			VolumeOperationThread task = dialog.getTask();

			// Clearing the task after cancelling means repeated close events cancel only once, and
			// a completed operation is never cancelled.
			if (task != null) {
				task.cancelOperation();
				dialog.setTask(null);
			}
		}
	}

}
