package zaltevo.v1153api1.sam.volume;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The <code>ActionListener</code> that will respond to the select all
 * button.
 *
 * When selected, it will select all volumes displayed in the
 * <code>MediaScanTable m_VolumeTable</code>
 */
class MediaScanDialogPanelClosure8 implements ActionListener
{
    private final MediaScanDialogPanel.MediaScanContentPanel contentPanel;

    // Construct a MediaScanDialogPanelClosure8 using specified content panel.
    MediaScanDialogPanelClosure8 (
                          MediaScanDialogPanel.MediaScanContentPanel panel)
    {
        contentPanel = panel;
    }

    // Select all items in the table of volumes.
    public void actionPerformed(ActionEvent e)
    {
        contentPanel.m_VolumeTable.selectAll();
    }
}
