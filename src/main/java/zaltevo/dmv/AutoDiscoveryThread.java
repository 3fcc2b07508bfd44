/*
 * Runs one auto-discovery pass on a background thread and reports its progress through a main
 * view's label and bar. run() registers a domain-change listener and an operation-progress
 * listener with the node provider, then calls startAutoDiscovery. A finally block clears the bar,
 * ends the label's progress look, removes both listeners and tells the view the operation is
 * complete. The inner listener gathers manageable discovered nodes into a shared list. When
 * discovery completes, it reports their count and checks whether any is an ASUP-capable device
 * node, which can switch on a stored preference.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

public class AutoDiscoveryThread extends Thread {

    private DMVProgressLabel m_ProgressLabel;

    private DMVProgressBar m_ProgressBar;

    private MainViewProgress m_MainView;

    private Window m_Parent;

    private NodeProvider m_NodeProvider;

    /**
     * Holds the manageable nodes reported during this pass, with duplicates kept out by a contains
     * check; its size is the number shown in the completion message.
     */
    private Vector<DomainNode> m_NodeList = new Vector<DomainNode>();

    /**
     * Only ever set to true, so once a capable node has been seen, later completion events skip
     * the scan and keep the ASUP message.
     */
    private boolean m_AsupCapableArrayAdded;

    public AutoDiscoveryThread(MainViewProgress view, NodeProvider np) {

        m_MainView = view;
        // The window is captured here so a later error dialog has a parent when it is shown from
        // the event thread.
        m_Parent = m_MainView.getContainingWindow();
        m_ProgressLabel = view.getProgressLabel();
        m_ProgressBar = view.getProgressBar();
        m_NodeProvider = np;

        // The thread takes the fully qualified class name, which makes it easy to pick out in
        // thread dumps and traces.
        setName(getClass().getName());
    }

    /**
     * Start the Auto-Detection
     */
    public void run() {

        // listeners
        AutoDisDomainChangeListener dcListener = new AutoDisDomainChangeListener();

        // Feeds operation progress from the provider into the view's progress bar.
        GUIOperationProgressListener opListener = new GUIOperationProgressListener(m_ProgressBar);

        // putting the progress label to 'progress' looks
        m_ProgressLabel.setProgressing(true);

        m_ProgressLabel.setMessage(SalsaResource.getString("GUI_DISCOVERY_PERFORMING_AUTO_DISCOVERY"));

        // put the progress bar to its initial value
        m_ProgressBar.setProgressValue(10);
        // register listeners
        m_NodeProvider.addDomainChangeListener(dcListener);
        // Both listeners are registered before startAutoDiscovery so that events raised during
        // that call reach them.
        m_NodeProvider.addOperationProgressListener(opListener);
        try {
            m_NodeProvider.startAutoDiscovery();
        } catch (final Exception e) {

            if (Trace.isTracing(38)) {
                Trace.println(38, "Auto-dis-thread: startAutoDiscovery produced exception: " + e.toString());
                Trace.printStackTrace(38, e);
            }
            // This method runs off the Swing event thread, so the dialog is handed to invokeLater
            // rather than shown directly.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ExceptionHandler.showDialog(m_Parent, e, SalsaResource
                            .getString("GUI_MESSAGE_EXCEPTION_START_AUTO_DISCOVER"), SalsaResource.getString("OPERATION_START_AUTO_DISCOVER"));
                }
            });

            // The finally block does not change the message, so this error text stays on the label
            // after cleanup.
            m_ProgressLabel.setMessage(SalsaResource.getString("GUI_MESSAGE_EXCEPTION_START_AUTO_DISCOVER_LABEL"));

            // Returning still runs the finally block, so cleanup and operationComplete happen on
            // both the success and failure paths.
            return; // failure, we are done.
        } finally {
            // clear progress
            m_ProgressBar.clearBar();
            m_ProgressLabel.setProgressing(false);

            // unregister listeners
            m_NodeProvider.removeDomainChangeListener(dcListener);
            m_NodeProvider.removeOperationProgressListener(opListener);

            // Called last, once the listeners are gone and no further events can change the label
            // or bar.
            m_MainView.operationComplete();

        }
    }

    /**
     * Handles completion events (type 1) and node-discovery events (type 2), writing the outer
     * thread's list, flag and label.
     */
    private class AutoDisDomainChangeListener implements DomainChangeListener {

        public void domainChanged(DomainChangeEvent event) {

            DomainNodeFamilyPair[] nodePairs = null;
            int counter = 0;
            // One-element argument array, refilled before each MessageFormat call.
            Object[] argument = new Object[1];

            switch (event.getEventType()) {
                case 1: // discovery complete
                    String displayString;

                    if (m_AsupCapableArrayAdded == false) {
                        Iterator it = m_NodeList.iterator();

                        while (it.hasNext()) {
                            DomainNode nodeObject = (DomainNode) it.next();
                            if (nodeObject instanceof SADeviceNode) {
                                if (((SADeviceNode) nodeObject).isASUPSupportCapable()) {
                                    m_AsupCapableArrayAdded = true;

                                    // The preference is written only when the feature is not yet
                                    // applicable, so an existing setting is left alone.
                                    if (!DmvUtilities.isASUPFeatureApplicable()) {
                                        PreferenceStore.getInstance().put("zaltevo.dmv.MainScreen_asup_feature_available", new Boolean(true));

                                        Trace.getComponent(127).println(Level.INFO,
                                                "ASUP Feature is now applicable at the Management station");
                                    }
                                    // This break leaves only the while loop, so the completion
                                    // message below is still built.
                                    break;
                                }
                            }
                        }
                    }

                    // For example, if three manageable nodes were collected, the completion
                    // message is formatted with 3.
                    argument[0] = new Integer(m_NodeList.size());

                    if (m_AsupCapableArrayAdded) {
                        displayString = MessageFormat.format(Resource.getString("GUI_AUTO_DISCOVERY_COMPLETED_WITH_ASUP_ARRAY"),
                                argument);
                    } else {
                        displayString = MessageFormat.format(Resource.getString("GUI_DISCOVERY_AUTO_DISCOVERY_COMPLETED"), argument);
                    }

                    m_ProgressLabel.setMessage(displayString);
                    break;

                case 2: // nodes discovered
                    nodePairs = event.getDiscoveredNodePairs();
                    // A null or empty array changes nothing.
                    if (nodePairs != null && nodePairs.length > 0) {
                        counter = nodePairs.length;

                        if (Trace.getComponent(38).isTracing(Level.INFO)) {

                            Trace.getComponent(38).println(Level.INFO, "***{0} The counter is : ", counter);

                        }

                        for (int i = 0; i < nodePairs.length; i++) {
                            DomainNode theNode = nodePairs[i].getTheNode();
                            DomainNode theParent = nodePairs[i].getParentNode();
                            int nodeType = theNode.getNodeType();

                            // Only manageable nodes count toward the total, but any node of a
                            // matching type still updates the label below.
                            if (theNode.isManageable()) {
                                if (!m_NodeList.contains(theNode)) {
                                    m_NodeList.add(theNode);
                                }
                            }
                            // Type 1 nodes always show the server message; type 2 nodes show the
                            // device message only when their parent is a host node.
                            if (nodeType == 1) {
                                argument[0] = theNode.getName();
                                displayString = MessageFormat.format(Resource.getString("GUI_DISCOVERY_DISCOVERED_SERVER"), argument);
                                m_ProgressLabel.setMessage(displayString);
                            } else if (nodeType == 2
                                    && theParent.getNodeType() == DomainNode.NODE_TYPE_DMVHOST_NODE) {

                                argument[0] = theNode.getName();
                                displayString = MessageFormat.format(Resource.getString("GUI_DISCOVERY_DISCOVERED_DEVICE"), argument);
                                m_ProgressLabel.setMessage(displayString);
                            }
                        }
                    }
                    break;
                default:
                    // Any other event type only writes a trace line and leaves the label
                    // unchanged.
                    Trace.print(38, "AutoDiscoveryThread received DomainChangeEvent " + "that it should not handle");
                    break;
            }
        }
    }
}
