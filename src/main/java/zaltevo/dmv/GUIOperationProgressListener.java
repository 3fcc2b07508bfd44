/*
 * Forwards progress events to a progress bar through invokeLater, so the bar is changed only on
 * the Swing event thread.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.OperationProgressEvent;
import zaltevo.dmv.internal.OperationProgressListener;

import javax.swing.SwingUtilities;

/** Shows the progress of a node provider operation (discovery, rescan, refresh) on a progress bar. */
public class GUIOperationProgressListener implements OperationProgressListener
{
    private DMVProgressBar m_ProgressBar;

    public GUIOperationProgressListener(DMVProgressBar progressBar)
    {
        m_ProgressBar = progressBar;
    }

    public void operationProgressed(final OperationProgressEvent event)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // A finished operation always fills the bar to 100. Other events update it only
                // for a positive percent, so 0 or a negative value leaves the last value shown.
                if (event.getEventType() == OperationProgressEvent.OPERATION_FINISHED) {
                    m_ProgressBar.setProgressValue(100);
                } else if (event.getPercent() > 0) {
                    m_ProgressBar.setProgressValue(event.getPercent());
                }
            }
        });
    }
}
