package zaltevo.v1153api1.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// This listener gets notified when the window it is attached to closes.
class ManualDriveSelectionPanelClosure4 extends WindowAdapter
{
	private final ManualDriveSelectionPanel panel;

	ManualDriveSelectionPanelClosure4(ManualDriveSelectionPanel panel)
	{
		this.panel = panel;
	}

	public void windowClosed(WindowEvent we)
	{
		this.panel.new GetVolumeCandidateTask(
				this.panel.m_Parent,
				this.panel.m_SelectedTableModel.getDrives()).start();
	}
}
