package zaltevo.v0912api03.sam.configuration;

/**
 * This class waits for the assign hot spare dialog to be closed.  If any drives were assigned it will then
 * refresh the coverage list.
 */
class HotSpareCoverageDialogClosure5 extends java.awt.event.WindowAdapter
{
	private final HotSpareCoverageDialog dialog;

	HotSpareCoverageDialogClosure5(HotSpareCoverageDialog adaptee)
	{
		dialog = adaptee;
	}

	public void windowClosed(java.awt.event.WindowEvent evt)
	{
		if (((AssignHotSpareDialog)evt.getWindow()).m_DrivesToAssign != null)
		{
			new HotSpareCoverageDialog.RetrieveHotSpareCoverageTask(dialog).start();
		}
	}
}
