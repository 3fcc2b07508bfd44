/*
 * Background task that gathers fresh iSCSI statistics through the panel's gatherer. In success, it
 * writes when the data was gathered into the panel's label and then updates the statistics view.
 */
package zaltevo.v1153api1.sam.advanced.iscsistatistics;

class ViewIscsiStatisticsDialogPanelClosure2 extends zaltevo.v1153api1.shared.AbstractTaskAdapter
{
	final private ViewIscsiStatisticsDialogPanel panel;

	ViewIscsiStatisticsDialogPanelClosure2(ViewIscsiStatisticsDialogPanel _panel, java.awt.Window parentFrame, zaltevo.v1153api1.shared.BusyWindow busyWindow)
	throws zaltevo.v1153api1.sam.jal.ManagementOperationFailedException
	{
		super(parentFrame, busyWindow);
		panel = _panel;
	}

	public void performOp() throws Exception
	{
		panel.m_GatherIscsiStatistics.collectStatistics();
	}

	public void success()
	{
		// Index 0 of the two times is preferred, and index 1 is used only when index 0 is zero;
		// when both are zero, the label keeps the unknown-time text. E.g. times {0, t} first show
		// unknown, then are overwritten with the date of t.
		long[] gatheredTime = panel.m_GatherIscsiStatistics.getStatisticsTimes(false);
		boolean found = false;
		Object[] outs = new Object[1];
		zaltevo.trace.Trace.println(94, "retrieved data successfully");
		outs[0] = Resource.getString("ISCSI_STAT_UNKNOWN");
		if (gatheredTime[0] != 0)
		{
			outs[0] = new zaltevo.v1153api1.sam.util.UtilDate(gatheredTime[0]).toString();
			panel.m_DataGatheredJLabelController.setText(java.text.MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), outs));
			found = true;
		}
		else
			panel.m_DataGatheredJLabelController.setText(java.text.MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), outs));
		if (gatheredTime[1] != 0 && !found)
		{
			outs[0] = new zaltevo.v1153api1.sam.util.UtilDate(gatheredTime[1]).toString();
			panel.m_DataGatheredJLabelController.setText(java.text.MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), outs));
		}
		else if (!found)
			panel.m_DataGatheredJLabelController.setText(java.text.MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), outs));
		panel.updateStatistics();
	}

	/**
	 * Cancelling only writes a trace line, and the label and statistics stay unchanged.
	 */
	public void passwordCancel()
	{
		zaltevo.trace.Trace.println(94, "password cancel");
	}
}
