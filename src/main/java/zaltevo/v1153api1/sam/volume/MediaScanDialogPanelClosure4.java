package zaltevo.v1153api1.sam.volume;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that enables or disables the media scan controls.
 */
class MediaScanDialogPanelClosure4 implements ItemListener
{
    private final MediaScanDialogPanel.MediaScanContentPanel contentPanel;

    // Construct a MediaScanDialogPanelClosure4 using specified content panel.
    MediaScanDialogPanelClosure4(
                           MediaScanDialogPanel.MediaScanContentPanel panel)
    {
        contentPanel = panel;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // When the item is selected, disable all of the scan controls.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            contentPanel.m_WithRedundancyCheck.setEnabled(false);
            contentPanel.m_WithoutRedundancyCheck.setEnabled(false);
            contentPanel.m_EnableBackgroundScan.setEnabled(false);
            contentPanel.m_VolumeTable.setEnabled(false);
            contentPanel.m_SelectAll.setEnabled(false);
            contentPanel.m_ScanDuration.setEnabled(false);
        }
        // When the item is deselected, restore a non-zero scan duration and
        // enable the controls again.
        else if (e.getStateChange() == ItemEvent.DESELECTED)
        {
				    if (((Integer) contentPanel.m_ScanDuration.getValue()).
                                              intValue() == 0)
            {
  				    contentPanel.m_ScanDuration.setValue(new Integer(15));
            }

            // Enable the volume controls only if volumes exist.
            if (contentPanel.m_TableModel.getRowCount() > 0)
            {
				        contentPanel.m_WithRedundancyCheck.setEnabled(false);
				        contentPanel.m_WithoutRedundancyCheck.setEnabled(false);
                contentPanel.m_EnableBackgroundScan.setEnabled(true);
				        contentPanel.m_VolumeTable.setEnabled(true);
			          contentPanel.m_SelectAll.setEnabled(true);

				        // Reapply the current selection so the table updates.
				        contentPanel.m_VolumeTable.setSelectedObjects(
                                   contentPanel.m_VolumeTable.
                                                     getSelectedObjects());
            }

				    contentPanel.m_ScanDuration.setEnabled(true);
        }
    }
}
