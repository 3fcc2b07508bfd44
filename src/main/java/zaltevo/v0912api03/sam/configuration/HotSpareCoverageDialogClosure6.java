package zaltevo.v0912api03.sam.configuration;

/**
 * Handles the result of the confirmation dialog for unassigning hot spares.
 */
class HotSpareCoverageDialogClosure6 extends java.awt.event.WindowAdapter
{
	private final HotSpareCoverageDialog dialog;

	HotSpareCoverageDialogClosure6(HotSpareCoverageDialog adaptee)
	{
		dialog = adaptee;
	}

	public void windowClosed(java.awt.event.WindowEvent e)
	{
		if (((zaltevo.v0912api03.sam.util.ConfirmationDialog) e.getWindow()).wasConfirmed())
		{
			new HotSpareCoverageDialog.DeassignHotSparesTask(dialog).start();
		}
	}
}
