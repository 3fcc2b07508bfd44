/*
 * Turns named download and activation progress events into updates of one row's CFWUpgradeStatus
 * and repaints that row's cells in the ArrayTableModel. Errors set a failure status and keep the
 * event as a detail; start, percentage and completion events move the status and progress values
 * forward. Every event ends with a trace line and a repaint of column 1, except download
 * percentages dropped by the throttle. Completion handlers pause the calling thread before
 * repainting.
 */
package zaltevo.fwutility;

import zaltevo.trace.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

public class CFWDownloadAndActivateProgressListener implements PropertyChangeListener
{
	private ArrayTableModel m_TableModel;
	private ArrayTableRow m_Row;
	/**
	 * Pause after a download completes, before column 4 is repainted; the thread that delivered
	 * the event is blocked for this time.
	 */
	private final static int DOWNLOAD_COMPLETE_DELAY = 3000; // 3 seconds
	private final static int ACTIVATION_PROGRESS_COMPLETE_DELAY = 2000; // 2 seconds
	/**
	 * Activation progress moves only through these fixed points, 10, 30, 60, then 100, with
	 * nothing in between.
	 */
	private final static int ACTIVATION_PERCENTAGE_STARTED_IN_FIRST_CONTROLLER = 10;
	private final static int ACTIVATION_PERCENTAGE_IN_PROGRESS_FIRST_CONTROLLER = 30;
	private final static int ACTIVATION_PERCENTAGE_COMPLETED_FIRST_CONTROLLER = 60;
	private final static int ACTIVATION_COMPLETE_PERCENTAGE = 100;


	
	public CFWDownloadAndActivateProgressListener(ArrayTableModel tableModel, ArrayTableRow row)
	{
		m_TableModel = tableModel;
		m_Row = row;
	}
	
	
	public void propertyChange(PropertyChangeEvent pce)
	{
		String propertyName = pce.getPropertyName();
		
		// The row index is found once, before any sleep, and reused for every repaint in this
		// call.
		int row = this.m_TableModel.getRowForObject(this.m_Row);
		CFWUpgradeStatus cfwUpgradeStatus = this.m_Row.getCFWUpgradeStatus();
		
		if (propertyName == "FW_ACTIVATION_ERROR" ||
			propertyName == "FW_ACTIVATION_TIMEOUT" ||
			propertyName == "FW_DOWNLOAD_ERROR" ||
			propertyName == "FW_QUIESCENCE_NOT_ACHIEVED" ||
			propertyName == "FW_PASSWORD_FAILED")
		{
			cfwUpgradeStatus.setStatus(5);
			cfwUpgradeStatus.addStatusDetail(pce);
		}
		else if (propertyName == "FW_ACTIVATION_START")
		{
			cfwUpgradeStatus.setStatus(2);
			cfwUpgradeStatus.setActivationPercentComplete(ACTIVATION_PERCENTAGE_STARTED_IN_FIRST_CONTROLLER);
			this.m_TableModel.fireTableCellUpdated(row, 1);
		}
		else if (propertyName == "FW_DOWNLOAD_COMPLETE")
		{
			cfwUpgradeStatus.setStatus(1);
			// The download percent goes back to 0, so later percent events are compared from zero.
			cfwUpgradeStatus.setDownloadPercentComplete(0);
			try
			{
				Thread.sleep(DOWNLOAD_COMPLETE_DELAY);
			}
			catch (InterruptedException theInterruptedException)
			{
				Trace.getComponent(16).println(Level.INFO,"exception occurred during download complete sleep in CFWDownloadAndActivateProgressListener:" + theInterruptedException.getMessage());	
			}
			this.m_TableModel.fireTableCellUpdated(row, 4);
		}
		else if (propertyName == "FW_DOWNLOAD_PERCENT_COMPLETE")
		{
			// -- only do an update if the difference in download percent is 2 or more
			int newDownloadPercentComplete = (Integer)pce.getNewValue();
			int oldDownloadPercentComplete = cfwUpgradeStatus.getDownloadPercentComplete();
			
			int downloadDifference = newDownloadPercentComplete - oldDownloadPercentComplete;
			
			// For example, stored 10 and new 11 give 1 and return with no trace or repaint, while
			// new 12 is stored; falling values are dropped too.
			if (downloadDifference < 2)
			{
				return;
			}
			
			cfwUpgradeStatus.setDownloadPercentComplete(newDownloadPercentComplete);
		}
		else if (propertyName == "FW_DOWNLOAD_START")
		{
			cfwUpgradeStatus.setStatus(7);
			cfwUpgradeStatus.setDownloadPercentComplete(0);
		}
		else if (propertyName == "FW_ACTIVATION_COMPLETE_ON_FIRST_CONTROLLER")
		{
			cfwUpgradeStatus.setActivationPercentComplete(ACTIVATION_PERCENTAGE_COMPLETED_FIRST_CONTROLLER);
			this.m_TableModel.fireTableCellUpdated(row, 1);
		}
		else if (propertyName == "FW_ACTIVATION_IN_PROGRESS_ON_FIRST_CONTROLLER")
		{
			cfwUpgradeStatus.setActivationPercentComplete(ACTIVATION_PERCENTAGE_IN_PROGRESS_FIRST_CONTROLLER);
			this.m_TableModel.fireTableCellUpdated(row, 1);
		}
		else if (propertyName == "FW_ACTIVATION_COMPLETE")
		{
			cfwUpgradeStatus.setActivationPercentComplete(ACTIVATION_COMPLETE_PERCENTAGE);
			this.m_TableModel.fireTableCellUpdated(row, 1);
			
			try
			{
				Thread.sleep(ACTIVATION_PROGRESS_COMPLETE_DELAY);
			}
			catch (InterruptedException theInterruptedException)
			{
				Trace.getComponent(16).println(Level.INFO,"exception occurred during activation progress sleep in CFWDownloadAndActivateProgressListener:" + theInterruptedException.getMessage());	
			}
			
			// After the pause the status moves to 3 and the details gathered during the run are
			// cleared.
			cfwUpgradeStatus.setStatus(3);
			this.m_TableModel.fireTableCellUpdated(row, 4);
			
			cfwUpgradeStatus.getStatusDetailsList().clear();
			this.m_TableModel.fireTableCellUpdated(row, 1);
		}

		Trace.println(79, Level.ALL, "CFWDownloadAndActivateProgressListener propertyName: " + propertyName);
		// Runs for every name that gets this far, unknown ones included, so column 1 is repainted
		// at least once per event.
		this.m_TableModel.fireTableCellUpdated(row, 1);
	}


}
