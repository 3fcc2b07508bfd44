/*
 * Runs a simple-issue resolution as a background task tied to a window, passing the stored action
 * command to the content panel. On success it shows a message box and rechecks the topology only
 * after the user closes that box. On an exception it rechecks at once and shows no message.
 */
package zaltevo.v0970api01.sam.pendingtopology;

import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.shared.MessageBox;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TopologyResolutionContentPanelClosure extends BackgroundTaskAdapter {
    private final String actionCommand;
    final private TopologyResolutionContentPanel contentPanel;

    TopologyResolutionContentPanelClosure(TopologyResolutionContentPanel contentPanel, Window window, String actionCommand) throws Exception {
        super(window);
        this.contentPanel = contentPanel;
        this.actionCommand = actionCommand;
    }

    public void performOp() throws Exception {
        // Any exception thrown while resolving propagates out of performOp to the adapter.
        contentPanel.resolveSimpleIssue(actionCommand);
    }

    public void success() {
          final MessageBox successMessage = new MessageBox(contentPanel.getParentWindow(),
          Resource.getString(Resource.RESOLUTION_ISSUE_RESOLVED_TITLE),
          Resource.getString(Resource.RESOLUTION_ISSUE_RESOLVED_MESSAGE), 3, 4, 10);
        // The recheck waits for windowClosed so the panel refreshes only after the user dismisses
        // the message.
        successMessage.addWindowListener(new WindowAdapter() {
        
            /** {@inheritDoc} */
            public void windowClosed(final WindowEvent event) {
                contentPanel.recheckTopology();
            }
        
        });
        successMessage.setVisible(true);
    }

    public void handleException(Exception ex) {
        // The exception is not shown here; the panel is rechecked so it shows the current state.
        contentPanel.recheckTopology();
    }

    /**
     * Left empty, so a cancelled password prompt triggers no recheck.
     */
    public void passwordCancel() {
    }
}
