/*
 * Shows the progress of a long-running volume action in a Swing panel, polling the storage array
 * on a background thread and posting each result to the Swing event thread. Subclasses build the
 * panel by calling the add* methods, which stack components in grid rows in call order. They then
 * call activateActionProgress, which starts a ProgressChecker. Every 5000 ms the checker calls
 * checkProgress, which reads the percent complete for the volume from getActionVolumeRef and
 * passes it to updateProgress, until the action reaches 100 or a read fails. initialize registers
 * this panel with the array and with its parent window, and closing that window calls dispose,
 * which unregisters both and stops polling. addProgressBar must run before activateActionProgress,
 * setProgressBarVisible or any progress update, since those use the bar directly.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.VolumeActionProgress;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public abstract class ActionProgressPanel extends JPanel implements
		StorageArrayListener, UserInterfaceConstants, MonitorProgressPanel {

	private static final int NOTE_AREA_TOP_SPACER = 12;
	private static final int NOTE_AREA_BOTTOM_SPACER = 3;
	/**
	 * Bar value set when an action starts, and kept while readings stay negative and no positive
	 * reading has been seen.
	 */
	private static final int MINIMUM_PROGRESS = 3;
	/**
	 * A JLabel whose text begins with this tag renders it as HTML.
	 */
	private static final String HTML_TAG = "<html>";

	/**
	 * Shared by every instance, so each checker thread gets a distinct name suffix: 0, 1, 2 and so
	 * on.
	 */
	private static final AtomicInteger m_ThreadCounter = new AtomicInteger();
	
	private StorageArrayFacade m_Array;
	/**
	 * Next free grid row: each add* method takes this value and increments it.
	 */
	private int m_RowCount;
	private JProgressBar m_ProgressBar;
	private int m_PercentComplete;
	/**
	 * Last non-negative reading, or -1 if none has arrived yet; updateProgress uses it to decide
	 * what a negative reading means.
	 */
	private int m_PreviousPercentageComplete = -1;
	private String m_TimeToCompletionText;
	private JLabel m_TimeToCompletion = null;
	private String m_ActionText = "";
	private ProgressChecker m_ProgressChecker = null;
	private boolean m_ProgressBarOnly = false;
	private Window m_Parent = null;
	private WindowAdapter m_WindowListener = null;

	public ActionProgressPanel(Window parent, StorageArrayFacade array,
			boolean isProgressBarOnly) {
		m_Array = array;
		m_ProgressBarOnly = isProgressBarOnly;
		m_Parent = parent;
		setLayout(new GridBagLayout());

		// Note: Row count should start at 0 for each ActionProgressPanel.
		m_RowCount = 0;
	}

	public ActionProgressPanel(Window parent, StorageArrayFacade array) {
		this(parent, array, false);
	}

	@Override
    public void notify(StorageArrayEvent event) {

		// Only events of type 0 trigger a refresh, and update runs on the Swing event thread.
		if (0 == event.getEventType()) {

			SwingUtilities.invokeLater(new Runnable() {
				@Override
                public void run() {
					update();
				}
			});
		}
	}

	/**
	 * Must be paired with dispose; the window listener added here calls dispose when the parent
	 * window closes.
	 */
	@Override
	public void initialize() {
		m_Array.addStorageArrayListener(this);
		m_WindowListener = new WindowAdapter() {
			@Override
            public void windowClosed(WindowEvent event) {
				dispose();
			}
		};
		m_Parent.addWindowListener(m_WindowListener);
		update();
	}

	@Override
	public void dispose() {
		m_Array.removeStorageArrayListener(this);
		m_Parent.removeWindowListener(m_WindowListener);
		stopActionProgress();
	}

	public void restartActionProgress() {
		startActionProgress();
	}

	protected StorageArrayInfo getStorageArrayInfo() {
		return m_Array.getStorageArrayInfo();
	}

	/**
	 * The bar runs from 0 to 100, and updateProgress treats 100 as done. Its height comes from a
	 * resource string parsed by Integer.decode, which accepts decimal, 0x/# hex or leading-0 octal
	 * text; non-numeric text throws NumberFormatException.
	 */
	protected JProgressBar addProgressBar() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = m_RowCount++;
		gbc.weightx = 1D;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setMinimum(0);
		m_ProgressBar.setMaximum(100);

		// Create minimum size progress bar.
		m_ProgressBar.setMinimumSize(new Dimension(m_ProgressBar
				.getPreferredSize().width, Integer.decode(
				Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));
		m_ProgressBar
				.setPreferredSize(new Dimension(m_ProgressBar
						.getPreferredSize().width, Integer.decode(
						Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT"))
						.intValue()));
		add(m_ProgressBar, gbc);
		return m_ProgressBar;
	}

	/**
	 * Only the first call adds the label, and later calls ignore their text. A non-null label also
	 * makes updateProgress compute time text.
	 */
	protected void addTimeToCompletion(String text) {
		if (m_TimeToCompletion == null) {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = m_RowCount++;
			gbc.weightx = 1D;
			gbc.weighty = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			m_TimeToCompletion = new JLabel();
			m_TimeToCompletion.setText(text);
			add(m_TimeToCompletion, gbc);
		}
	}

	// Adds a note area below the progress rows.
	protected void addNoteArea(String note) {

		if (m_ProgressBarOnly) {
			return;
		}

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = m_RowCount++;
		gbc.weightx = 1D;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(NOTE_AREA_TOP_SPACER, 0, NOTE_AREA_BOTTOM_SPACER, 0);

		// A null note is passed through unchanged; "Please wait" becomes "<html>Please wait".
		if ((note != null) && (!note.startsWith(HTML_TAG))) {
			note = HTML_TAG + note;
		}

		JLabel noteArea = new JLabel(note);
		noteArea.setSize(noteArea.getPreferredSize());

		add(noteArea, gbc);
	}

	protected void setProgressBarVisible(boolean isVisible) {
		m_ProgressBar.setVisible(isVisible);
		if (m_TimeToCompletion != null) {
			m_TimeToCompletion.setVisible(isVisible);
		}
	}

	/**
	 * Resets the bar to 3 and titles the border with the action in {0} of VOLUME_PROP_PROGRESS,
	 * then replaces any running checker with a new one.
	 */
	protected void activateActionProgress(String action) {
		Object[] args = new Object[1];
		m_ActionText = action;
		m_ProgressBar.setValue(MINIMUM_PROGRESS);
		args[0] = action;
		setBorder(new TitledBorder(MessageFormat.format(
				Resource.getString("VOLUME_PROP_PROGRESS"), args)));
		startActionProgress();
	}

	/**
	 * Runs on the checker thread and returns false only once the percent is 100. Traced cases: 55
	 * is kept and stored as the previous reading; -1 with isActionPending false becomes 100; -1
	 * pending after an earlier 40 becomes 100; -1 pending with no positive reading stays at 3.
	 */
	protected boolean updateProgress(int percentComplete,
			int timeToCompletion) {

		boolean isInProgress = true;
		m_PercentComplete = percentComplete;

		if (m_PercentComplete < 0 && !isActionPending()) {
			// this update method is called after the initial configuration is
			// complete we can transition to 100% complete [it was set to the
			// real progress percent]
			m_PercentComplete = 100;

		} else if (m_PercentComplete < 0) {
			// some actions inadvertently fail to update the "real" percent
			// complete
			// value and remain -1 as they progess in both using the array and
			// longrunning mp. Check if progress ever was > 0 and consider that
			// 100 which will case this reference to the ProgressChecker to be
			// ended
			// and wrap-up steps executed

			if (m_PreviousPercentageComplete > 0) {
				m_PercentComplete = 100;
			} else {
				// otherwise, still the initial setting
				m_PercentComplete = MINIMUM_PROGRESS;
			}

		} else {
			m_PreviousPercentageComplete = m_PercentComplete;
		}

		if (m_PercentComplete == 100) {
			isInProgress = false;
			// A finished action always shows zero time remaining, whatever the array reported.
			timeToCompletion = 0;
		}
		
		if (m_TimeToCompletion != null) {
			m_TimeToCompletionText = getTimeToCompletionText(m_PercentComplete,
					timeToCompletion);
		}
				
		// Values are stored in fields on this thread, then applied to the components on the event
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateActionProgress(true);
			}
		});

		return isInProgress;
	}

	protected void setActionText(String actionText) {
		m_ActionText = actionText;
	}

	protected abstract void update();

	protected abstract AbstractVolRef getActionVolumeRef();

	protected abstract String getTimeToCompletionText(int percentComplete,
			int timeToCompletion);
	
	/**
	 * With the default true, a negative reading counts as done only after a positive one; an
	 * override returning false makes any negative reading 100.
	 */
	protected boolean isActionPending() {
		return true; // override for later percent complete < 100
	}

    /**
     * Any exception from the array query ends polling and shows the VOLUME_PROP_NO_PROGRESS border
     * with an empty bar.
     */
    private boolean checkProgress() {

		boolean isInProgress = true;

		try {
            VolumeActionProgress actionProgress = m_Array.getVolumeActionPercentComplete(getActionVolumeRef());

            m_PercentComplete = actionProgress.getPercentComplete();
            int timeToCompletion = actionProgress.getTimeToCompletion();

			isInProgress = updateProgress(m_PercentComplete, timeToCompletion);

		} catch (Exception e) {

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					updateActionProgress(false);
				}
			});

			isInProgress = false;
		}

		return isInProgress;
	}

	/**
	 * Synchronized with stopActionProgress so the field never loses track of a running checker. A
	 * stopped checker exits only when its loop next checks the flag, after any sleep in progress.
	 */
	private synchronized void startActionProgress() {
		if (m_ProgressChecker != null) {
			m_ProgressChecker.stopThread();
		}
		m_ProgressChecker = new ProgressChecker();
		m_ProgressChecker.start();
	}

	private synchronized void stopActionProgress() {
		if (m_ProgressChecker != null) {
			m_ProgressChecker.stopThread();
			m_ProgressChecker = null;
		}
	}

	/**
	 * Called only on the event thread. The complete title replaces the progress title once the bar
	 * reaches 100.
	 */
	private void updateActionProgress(boolean successful) {
		Object[] args = new Object[1];

		if (successful) {
			m_ProgressBar.setValue(m_PercentComplete);
			if (m_TimeToCompletion != null) {
				m_TimeToCompletion.setText(m_TimeToCompletionText);
			}
			if (m_PercentComplete == 100) {
				args[0] = m_ActionText;
				setBorder(new TitledBorder(MessageFormat.format(Resource
						.getString("VOLUME_PROP_COMPLETE"), args)));
			}
		} else {
			args[0] = m_ActionText;
			setBorder(new TitledBorder(MessageFormat.format(Resource
					.getString("VOLUME_PROP_NO_PROGRESS"), args)));
			m_ProgressBar.setValue(0);
		}
	}

	class ProgressChecker extends Thread {

		private static final int PROGRESS_CHECK_INTERVAL = 5000;
		private boolean mi_StopThread = false;

		ProgressChecker() {
			super("ProgressChecker-"+m_ThreadCounter.getAndIncrement()); 
		}

		public void stopThread() {
			mi_StopThread = true;
		}

		@Override
        public void run() {

			// The loop sleeps only while checkProgress reports progress, so a finished or failed
			// check ends the thread at once; an interrupt just starts the next check early.
			while (!mi_StopThread) {
				try {
					Thread.yield();
					if (checkProgress()) {
						Thread.sleep(PROGRESS_CHECK_INTERVAL);
					} else {
						break;
					}
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
