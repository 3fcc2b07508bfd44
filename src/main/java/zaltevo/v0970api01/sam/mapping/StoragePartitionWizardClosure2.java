/*
 * Waits for a message box to close and, depending on its response, adds one stored volume to a
 * storage partition wizard.
 */
package zaltevo.v0970api01.sam.mapping;

import zaltevo.v0970api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StoragePartitionWizardClosure2 extends WindowAdapter {

	StoragePartitionWizardClosure2(StoragePartitionWizard assignLUNDialog,
			Object volume) {
		wizard = assignLUNDialog;
		this.volume = volume;
	}

	public void windowClosed(WindowEvent e) {
		// Assumes the event source is a MessageBox. Only response code 14 adds the volume; any
		// other response leaves the wizard unchanged.
		if (((MessageBox) e.getSource()).getResponse() == 14)
			wizard.addOneVolume(volume);
	}

	private final StoragePartitionWizard wizard;
	private final Object volume;
}
