package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.VolumeInfo;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This listener will listen for changes to the selected volumes and update
 * the components to reflect the settings of the selection(s).
 */
class MediaScanDialogPanelClosure5 implements ListSelectionListener
{
    private final MediaScanDialogPanel.MediaScanContentPanel contentPanel;

    // Construct a MediaScanDialogPanelClosure5 using specified content panel.
    MediaScanDialogPanelClosure5(
                         MediaScanDialogPanel.MediaScanContentPanel panel)
    {
        contentPanel = panel;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        if (!e.getValueIsAdjusting())
    		{
    			Object[] selectedObjects = contentPanel.m_VolumeTable.
                                                          getSelectedObjects();
    			// If user has selected more than one volume, show that the
          // enable background scan is not selected.
    			if (selectedObjects.length > 1)
    			{
				        contentPanel.m_EnableBackgroundScan.setSelected(false);
            }

    			// With a single selection, set the components according to the
          // values of the selected volume.
    			else if (selectedObjects.length == 1)
    			{
    				contentPanel.m_EnableBackgroundScan.setSelected
                         (((VolumeInfo) selectedObjects[0]).getMediaScan().
                                                                  getEnable());
    				contentPanel.m_WithRedundancyCheck.setSelected
                         (((VolumeInfo) selectedObjects[0]).getMediaScan().
                                                   getParityValidationEnable());
    				contentPanel.m_WithoutRedundancyCheck.setSelected
                 	       (!((VolumeInfo) selectedObjects[0]).getMediaScan().
                                                   getParityValidationEnable());
    			}
    		}
    }
}
