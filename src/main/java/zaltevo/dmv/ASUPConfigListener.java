/*
 * Passes AutoSupport configuration changes on to the device view. The constructor registers this
 * object with the runtime configuration manager. Each change then fires an AutoSupport
 * support-state event for every storage array the node provider returns, and asks the tree model
 * to refresh its root.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPRuntimeChangeListener;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.trace.Trace;

import java.io.IOException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Listens for changes of the AutoSupport configuration and has the device tree show the
 * new AutoSupport state of every storage array.
 */
public class ASUPConfigListener implements ASUPRuntimeChangeListener
{
    private NodeProvider m_NodeProvider;
    private DeviceTreeModel m_TreeModel;

    public ASUPConfigListener(NodeProvider nodeProvider, DeviceTreeModel treeModel)
    {
        m_NodeProvider = nodeProvider;
        m_TreeModel = treeModel;
        // If registration throws, the failure is only traced: the object is still built, but no
        // change notice ever reaches it.
        try {
            ASUPRuntimeConfigManager.getInstance().addASUPRuntimeListener(this);
        } catch (IOException e) {
            Trace.getComponent(127).println(Level.WARNING, "Cannot listen for AutoSupport configuration changes");
            Trace.getComponent(127).printStackTrace(Level.WARNING, e);
        }
    }

    public void ASUPRuntimeChanged()
    {
        SADeviceNode[] arrays = m_NodeProvider.getSADeviceNodes();
        for (int i = 0; i < arrays.length; i++) {
            m_NodeProvider.fireNodeStateChangeEvent(
                new NodeStateChangeEvent(NodeStateChangeEvent.NODE_ASUP_SUPPORT_STATE_CHANGE_EVENT, arrays[i]));
        }
        // Swing models are changed on the event dispatch thread, so the root refresh is queued
        // there whatever thread delivered the notice. The null check skips the refresh while the
        // tree has no root.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (m_TreeModel.getRoot() != null) {
                    m_TreeModel.nodeChanged((DeviceNode) m_TreeModel.getRoot());
                }
            }
        });
    }
}
