package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.symbol.AbstractVolRef;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * This panel describes the state of copy progress for a volume copy.
 */
public class CopyProgressPanel extends ActionProgressPanel {

	private VolumeCopyInfo m_VolumeCopyInfo;
	private static final int MINUTES_PER_HOUR = 60;

	/**
	 * Constructor for CopyProgressPanel
	 *
	 * @param parent
	 * @param facade
	 * @param copyInfo
	 */
	public CopyProgressPanel(Window parent, StorageArrayFacade facade, VolumeCopyInfo copyInfo) {
		this(parent, facade, copyInfo, false);
	}

	/**
	 * Constructor for CopyProgressPanel
	 *
	 * @param parent
	 * @param facade
	 * @param copyInfo
	 * @param allowPanelClose
	 */
	public CopyProgressPanel(Window parent, StorageArrayFacade facade,
			VolumeCopyInfo copyInfo, boolean allowPanelClose) {
		super(parent, facade, allowPanelClose);
		m_VolumeCopyInfo = copyInfo;
		buildPanel();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ActionProgressPanel#buildPanel()
	 */
	public void buildPanel() {
		addProgressBar();
		addNoteArea(Resource.getString("VOL_COPY_NOTE"));
		setVisible(false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ActionProgressPanel#getActionVolumeRef()
	 */
	public AbstractVolRef getActionVolumeRef() {
		return m_VolumeCopyInfo.getVolcopyRef();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ActionProgressPanel#update()
	 */
	protected void update() {
		@SuppressWarnings("unused")
		String timeLeftString = "";

		m_VolumeCopyInfo = getStorageArrayInfo().getVolumeCopyInfoFor(
				m_VolumeCopyInfo.getVolcopyRef());

		// copy status 1 means the copy is in progress
		if (m_VolumeCopyInfo.getStatus().getValue() == 1) {
			activateActionProgress(Resource.getString("VOL_COPY_COPY_PROGRESS"));
			addTimeToCompletion("");
			setVisible(true);
		}
	}

	/**
	 * Get the appropriate text to be displayed in the "time to completion"
	 * field.
	 *
	 * @param percentComplete
	 * @param timeToCompletion
	 *            The time to completion, in seconds
	 * @return The appropriate text to be displayed in the "time to completion"
	 *         field.
	 */
	protected String getTimeToCompletionText(int percentComplete,
			int timeToCompletion) {
		String result = "";
		Object[] subStrings = new Object[2];

		if (timeToCompletion < 0) {
			result = Resource.getString("VOL_COPY_TIME_REMAINING_UNKNOWN");
		} else {
			int minutesTTC = timeToCompletion / MINUTES_PER_HOUR;
			int secondsTTC = timeToCompletion % MINUTES_PER_HOUR;
			subStrings[0] = Integer.toString(minutesTTC);
			subStrings[1] = Integer.toString(secondsTTC);
			result = MessageFormat.format(Resource
					.getString("VOL_COPY_TIME_REMAINING"), subStrings);
		}
		return result;
	}
}
