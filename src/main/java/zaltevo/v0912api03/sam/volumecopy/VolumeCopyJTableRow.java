package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.util.VolumeProgressListener;
import zaltevo.v0912api03.symbol.VolumeActionProgress;

/**
 *  This class encapsulates a single row of the progress bar table.
 *
 */
final class VolumeCopyJTableRow implements VolumeProgressListener
{

	private CopyManagerJTableModel m_TableModel = null;
	private VolumeCopyInfo m_VolumeCopyInfo = null;
	private VolumeActionProgress m_VolumeActionProgress = null;

	/**
	 *  Constructor with initial values
	 */
	VolumeCopyJTableRow( VolumeCopyInfo copyInfo, VolumeActionProgress actionProgress )
	{
		m_VolumeCopyInfo = copyInfo;
		m_VolumeActionProgress = actionProgress;
	}

	/**
	 *  Get the VolumeCopyInfo associated with this row
	 */
	public VolumeCopyInfo getVolumeCopyInfo()
	{
		return m_VolumeCopyInfo;
	}


	/**
	 *  Set the VolumeCopyInfo associated with this row
	 */
	void setVolumeCopyInfo( VolumeCopyInfo copyInfo )
	{
		m_VolumeCopyInfo = copyInfo;
	}


	/**
	 *  Get the VolumeActionProgress associated with this row
	 */
	VolumeActionProgress getVolumeCopyActionProgress()
	{
		return m_VolumeActionProgress;
	}


	/**
	 *  Set the VolumeActionProgress associated with this row
	 */
	void setVolumeCopyActionProgress( VolumeActionProgress actionProgress )
	{
		m_VolumeActionProgress = actionProgress;
	}


	/**
	 *  Set the table model owning this row.  Needed to notify parent of updates.
	 */
	void setTableModel( CopyManagerJTableModel tableModel )
	{
		m_TableModel = tableModel;
	}


	/**
	 *  Called when the progress of this row's volume copy is reported
	 */
	public void updateProgress( VolumeActionProgress volActionProgress, boolean dataModified )
	{
		// notify our listener if an update occurred

		if( dataModified )
		{
			m_VolumeActionProgress = volActionProgress;
			m_TableModel.updateProgressForCopy( this );
		}
	}

}
