package zaltevo.v1084api04.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * <p>Title: SequencerProgressDialog.java</p>
 * <p>Description: A dialog that shows the progress of an operation being run
 * through a <code>MultipleTaskSequencer</code>.
 * </p>
 */
public abstract class SequencerProgressDialog extends ParentModalDialog implements SequencerUpdateListener
{
	private static final int PROGRESS_SPACING = 8;

	GuiTaskSequencer m_Sequencer;
	SequencerCancelAction m_CancelAction;

	/**
	 * Constructor that specifies the sequencer that is executing this
	 * dialogs operations.
	 */
	public SequencerProgressDialog(Window parent, GuiTaskSequencer thread)
	{
		super(parent);
		m_Sequencer = thread;
		m_CancelAction = new SequencerCancelAction();

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		thread.addUpdateListener(this);
	}

	/**
	 * Allows some note processing information to be placed in the dialog.
	 * If new notes are added NOTE: that the dialog must have performLayout()
	 * reissued to recalculate the window size. This is normally done after
	 * all of the notes are created and just before the call to
	 * showDialog().
	 */
	public void addStaticProgressNote(String note)
	{
		JTextArea text = new JTextArea(note);
		text.setFont((Font) UIManager.get("Label.font"));
		text.setBackground(getContentPane().getBackground());
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setEditable(false);
		text.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING,
							 PROGRESS_SPACING, PROGRESS_SPACING));
		getContentPane().add(text);
	}

	/**
	 * Allows the progress panel be added to the current layout. A
	 * dialog performLayout() call must be made prior to showing the dialog to
	 * cause the dialog window to grow to the new panel size. If the panel
	 * implements the SequencerUpdateListener interface it is registered
	 * with the sequencer so that its update methods are invoked, for
	 * example a SequencerProgressBarPanel showing individual step
	 * progress in a multiple step operation.
	 */
	public void addProgressPanel(Component panel)
	{
		getContentPane().add(panel);
		if (panel instanceof SequencerUpdateListener)
		{
			m_Sequencer.addUpdateListener((SequencerUpdateListener) panel);
		}
	}

	public void performLayout()
	{
		Dimension size = getSize();
		Dimension preferredSize = getPreferredSize();
		if (size.getWidth() < preferredSize.getWidth() ||
			size.getHeight() < preferredSize.getHeight())
		{
			setSize(getPreferredSize());
		}
		validate();
	}

	/**
	 * Returns the title reporting the current number of operations
	 * complete. This method is called from the update() and setup()
	 * methods to put the correct title on the dialog.
	 * @param finishCount Indicates the number of operations that have been
	 * completed.
	 * @param failureCount Indicates the number of operations that have failed.
	 */
	public abstract String getProgressTitle(int finishCount, int failureCount);

	/**
	 * Returns the finished title for the sequencer progress dialog. The
	 * default is same as the progress title that is being updated by the
	 * getProgressTitle method. This allows it to be overridden for specific
	 * requirements.
	 * @param finishCount Indicates the number of operations that have
	 * been completed.
	 * @param failureCount Indicates the number of operations that have failed.
	 * @param isCanceled TRUE if the sequence operation was canceled before
	 * all operations were completed.
	 */
	public String getFinishedTitle(int finishCount, int failureCount, boolean isCanceled)
	{
		return getProgressTitle(finishCount, failureCount);
	}

	/**
	 * Get the sequencer that is servicing this dialog
	 */
	public MultipleTaskSequencer getSequencer()
	{
		return m_Sequencer;
	}

	public SequencerCancelAction getCancelAction()
	{
		return m_CancelAction;
	}

	//=============================================================================
	// SequencerUpdateListener
	//=============================================================================
	public void setup()
	{
		setTitle(getProgressTitle(0, 0));
	}

	public void update(int finishCount, int failureCount)
	{
	      SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failureCount)
	      {
			public void run()
			{
				setTitle(getProgressTitle(getFinishCount(), getFailureCount()));
			}
		});
	}

	public void finalUpdate(int finishCount, int failureCount, boolean isCanceled)
	{
	      SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failureCount, isCanceled, true)
	      {
			public void run()
			{
				if(getIsCanceled())
				{
					closeWindow();
				}
				else
				{
					setTitle(getFinishedTitle(getFinishCount(), getFailureCount(), getIsCanceled()));
					m_CancelAction.setButtonMode(SequencerCancelAction.CLOSE_MODE);
				}
			}
		});
	}

	public class SequencerCancelAction extends AbstractAction
	{
		public static final int CANCEL_MODE = 0;
		public static final int CLOSE_MODE = 1;

		public SequencerCancelAction()
		{
			this.putValue(Action.NAME, SharedResource.getString("CANCEL"));
		}

		/**
		 * Invoked when an action occurs.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (m_Sequencer.isRunning())
			{
				m_Sequencer.abortOperation();
			}
			closeWindow();
			m_Sequencer.cleanup(m_Sequencer.isCanceled());
		}

		public void setButtonMode(int mode)
		{
			if (mode == CANCEL_MODE)
			{
				this.putValue(Action.NAME, SharedResource.getString("CANCEL"));
			}
			else
			{
				this.putValue(Action.NAME, SharedResource.getString("BUTTON_OK"));
			}
		}
	}
}
