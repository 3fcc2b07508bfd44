package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Register this WindowListener with MessageBoxes that appear as confirmations
// when volumes are added.  If the user confirms, the volume is added.
class StoragePartitionWizardClosure2 extends WindowAdapter
{

	private final StoragePartitionWizard wizard;
	private final Object volume;

	StoragePartitionWizardClosure2(StoragePartitionWizard wizard, Object volume)
	{
		this.wizard = wizard;
		this.volume = volume;
	}

	public void windowClosed(WindowEvent e)
	{
		// Yes
		if (((MessageBox) e.getSource()).getResponse() == 14)
		{
			wizard.addOneVolume(volume);
		}
	}
}
