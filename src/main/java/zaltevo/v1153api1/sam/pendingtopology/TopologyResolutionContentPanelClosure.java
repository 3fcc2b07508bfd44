/*
 * Resolves one simple topology issue through the content panel and then rechecks the topology.
 * performOp asks the panel to resolve the issue named by the stored action command. On success, a
 * message box reports the resolution and the recheck runs once that box is closed. On an
 * exception, the recheck runs at once, with no message; a password cancel does nothing.
 */
package zaltevo.v1153api1.sam.pendingtopology;

import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Background task that resolves a simple topology issue and rechecks the
 * topology afterwards.
 */
class TopologyResolutionContentPanelClosure extends BackgroundTaskAdapter {

	//------------------------------------------------------------
	// Class/instance variables
	//------------------------------------------------------------

	final TopologyResolutionContentPanel panel;
	
	/**
	 * Tells resolveSimpleIssue which issue to resolve.
	 */
	private final String actionCommand;
	
	//------------------------------------------------------------
	// Class Constructor
	//------------------------------------------------------------

	TopologyResolutionContentPanelClosure(TopologyResolutionContentPanel panel, Window owner, String actionCommand) throws Exception {
		super(owner);
        this.panel = panel;
		this.actionCommand = actionCommand;
	}

	//------------------------------------------------------------
	// BackgroundTask Methods
	//------------------------------------------------------------

	public void handleException(Exception e) {
        // A failure is not reported here; the recheck still runs so the panel shows the current
        // topology.
        panel.recheckTopology();
	}			

	public void passwordCancel() {
	}

	public void performOp() throws Exception {
		panel.resolveSimpleIssue(actionCommand);
	}

	/**
	 * Reports the resolution and rechecks the topology once the message is closed.
	 */
	public void success() {
        MessageBox mb = new MessageBox(panel.getParentWindow(), 
                Resource.getString("RESOLUTION_ISSUE_RESOLVED_TITLE"),
                Resource.getString("RESOLUTION_ISSUE_RESOLVED_MESSAGE"),
                3,
                4,
                10);
        // The recheck is tied to windowClosed, so it runs only after the user closes the message.
        mb.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                panel.recheckTopology();
            }
        });
        mb.setVisible(true);
	}
}
