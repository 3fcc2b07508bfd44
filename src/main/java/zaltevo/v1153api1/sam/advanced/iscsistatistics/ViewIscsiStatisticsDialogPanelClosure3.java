/*
 * Background task that sets a new statistics baseline through the panel's gatherer. On success, it
 * clicks the panel's refresh button in code, so the button's action runs as if the user pressed
 * it.
 */
package zaltevo.v1153api1.sam.advanced.iscsistatistics;

class ViewIscsiStatisticsDialogPanelClosure3 extends zaltevo.v1153api1.shared.AbstractTaskAdapter
{
	final private ViewIscsiStatisticsDialogPanel panel;

	ViewIscsiStatisticsDialogPanelClosure3(ViewIscsiStatisticsDialogPanel _panel, java.awt.Window parentFrame, zaltevo.v1153api1.shared.BusyWindow busyWindow)
	throws zaltevo.v1153api1.sam.jal.ManagementOperationFailedException
	{
		super(parentFrame, busyWindow);
		panel = _panel;
	}

	public void passwordCancel()
	{
		zaltevo.trace.Trace.println(94, "password cancel");
	}

	public void performOp()  throws Exception
	{
		panel.m_GatherIscsiStatistics.setBaseline();
	}

	public void success()
	{
		zaltevo.trace.Trace.println(94, "baseline set");
		panel.m_RefreshJButton.doClick();
	}
}
