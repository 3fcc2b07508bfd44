package zaltevo.v1153api1.sam.volume;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Change listener that deals with the existence and selection of the radio
 * buttons dealing with whether or not to use redundancy checking.
 */
class MediaScanDialogPanelClosure7 implements ItemListener
{
    private final MediaScanDialogPanel.MediaScanContentPanel contentPanel;

    // Construct a MediaScanDialogPanelClosure7 using specified content
    // panel.
    MediaScanDialogPanelClosure7(
                               MediaScanDialogPanel.MediaScanContentPanel panel)
    {
        contentPanel = panel;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // When the item is selected, want all redundancy selection radio
        // buttons to be enabled.
        if (e.getStateChange() == ItemEvent.SELECTED)
		    {
			      contentPanel.m_WithRedundancyCheck.setEnabled(true);
			      contentPanel.m_WithoutRedundancyCheck.setEnabled(true);

            // If only "Without Redundancy Check" is selected, select
            // "With Redundancy Check".
			      if (!contentPanel.m_WithRedundancyCheck.isSelected() &&
				        contentPanel.m_WithoutRedundancyCheck.isSelected())
            {
					        contentPanel.m_WithRedundancyCheck.setSelected(true);
            }
        }
        // When the item is deselected, want to disable all redundancy
        // selection radio buttons.
        else if (e.getStateChange() == ItemEvent.DESELECTED)
        {
            contentPanel.m_WithRedundancyCheck.setEnabled(false);
            contentPanel.m_WithoutRedundancyCheck.setEnabled(false);
        }
    }
}
