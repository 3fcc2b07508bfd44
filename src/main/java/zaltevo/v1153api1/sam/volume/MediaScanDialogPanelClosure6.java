package zaltevo.v1153api1.sam.volume;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * JScrollPane to accompany the volume table.
 *
 * It is extended only to limit its minimum height to five table rows.
 */
class MediaScanDialogPanelClosure6 extends JScrollPane
{
    Dimension size;

    private final MediaScanDialogPanel.MediaScanContentPanel contentPanel;

    // Construct a MediaScanDialogPanelClosure6.
    MediaScanDialogPanelClosure6(MediaScanDialogPanel.MediaScanContentPanel panel,
                             Component component)
    {
        super(component);
        contentPanel = panel;
        size = new Dimension();
    }

	  // Make sure space isn't reserved for entire table view.
    public Dimension getMinimumSize()
	  {
        // Required space for 5 rows.
		    size.height = contentPanel.m_VolumeTable.getRowHeight() * 5;
		    size.width = super.getMinimumSize().width;
		    return size;
	  }
}
