/*
 * Holds one volume copy's details and its latest progress as a row of a copy-manager table, and
 * listens for progress on that copy. The constructor sets the copy info and progress, and the
 * table model is attached later through setTableModel. When an update arrives flagged as having
 * progress, the row stores the new progress and asks the table model to refresh the display for
 * this row. Updates without progress are ignored and keep the old value.
 */
package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.util.VolumeProgressListener;
import zaltevo.v0912api02.symbol.VolumeActionProgress;

final class VolumeCopyJTableRow implements VolumeProgressListener
{
	/* -------------------------------------------------------------------------  */
	/* ---------------------------- Non-UI Members ------------------------------ */
	/* -------------------------------------------------------------------------  */

	private CopyManagerJTableModel m_TableModel = null;

	private VolumeCopyInfo m_VolumeCopyInfo = null;

	/**
	 * Starts as the constructor's value and is overwritten by each progress update flagged as
	 * available.
	 */
	private VolumeActionProgress m_VolumeActionProgress = null;

	/**
	* Constructor
	**/
	VolumeCopyJTableRow( VolumeCopyInfo volumeCopyInfo,
		VolumeActionProgress volumeActionProgressInfo)
	{
		// the copy information
		m_VolumeCopyInfo = volumeCopyInfo;

		// and progress information
		m_VolumeActionProgress = volumeActionProgressInfo;
	}

	/* -------------------------------------------------------------------------  */
	/* ------------- VolumeCopyJTableRow Public Methods ------------------------  */
	/* -------------------------------------------------------------------------  */

	public VolumeCopyInfo getVolumeCopyInfo()
	{
		return m_VolumeCopyInfo;
	}

	void setVolumeCopyInfo(VolumeCopyInfo value)
	{
		m_VolumeCopyInfo = value;
	}

	VolumeActionProgress getVolumeCopyActionProgress()
	{
		return m_VolumeActionProgress;
	}

	/**
	 * Replaces the progress without telling the table model, unlike updateProgress.
	 */
	void setVolumeCopyActionProgress(VolumeActionProgress value)
	{
		m_VolumeActionProgress = value;
	}

	/**
	 * Must be called before any update with available progress, because updateProgress calls the
	 * model without checking it for null.
	 */
	void setTableModel(CopyManagerJTableModel value)
	{
		m_TableModel = value;
	}

	/* -------------------------------------------------------------------------  */
	/* ---- VolumeProgressListener Interface Public Methods --------------------  */
	/* -------------------------------------------------------------------------  */

	public void updateProgress(VolumeActionProgress volumeActionProgress,
		boolean progressAvailable)
	{
		// update the row
		if (progressAvailable)
		{
			// change the saved progress value
			m_VolumeActionProgress = volumeActionProgress;

			// update display
			m_TableModel.updateProgressForCopy(this);
		}
	}

}
