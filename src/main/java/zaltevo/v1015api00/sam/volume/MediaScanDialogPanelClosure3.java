package zaltevo.v1015api00.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A <code>WindowAdapter</code> to use with the
 * <code>MediaScanDialogPanel</code>.
 *
 * Once the window has closed, this listener hands control back to the
 * <code>MediaScanDialogPanel</code>.
 */
class MediaScanDialogPanelClosure3 extends WindowAdapter
{
    /**
     * DialogPanel on which this listener operates.
     */
    private final MediaScanDialogPanel dialogPanel;

    /**
     * Constructs a <code>MediaScanDialogPanelClosure3</code> to listen for
     * the close event on the supplied <code>MediaScanDialogPanel</code>.
     *
     * @param dialogPanel     the <code>MediaScanDialogPanel</code> to listen
     *                        to.
     */
    MediaScanDialogPanelClosure3(MediaScanDialogPanel dialogPanel)
    {
        this.dialogPanel = dialogPanel;
    }

    public void windowClosed(WindowEvent e)
    {
        MediaScanDialogPanel.access$201(dialogPanel);
    }
}
