/*
 * Opens one script editor frame per storage array and tracks the open frames in a map passed in by
 * the caller, keyed by the array's node. startFrame takes a single selected array and raises its
 * frame if one is already open. Otherwise it refuses an unresponsive array, notes an incomplete
 * path, then builds, registers and launches a new frame. Subclasses can override initMessages and
 * launchEngine to change the texts and how the frame is started.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.scriptframe.ScriptEngineJFrame;
import zaltevo.trace.Trace;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Tools > Execute Script: opens the script editor ({@link ScriptEngineJFrame}) for the
 * selected storage array, or brings the one already open for it to the front. The open
 * editors are kept in the device model's script engine map (array node to frame).
 * {@link LoadConfig} opens the same frame to load a configuration.
 */
class ExecuteScript
{
    protected MainView m_MainView;
    protected DeviceModel m_DeviceModel;
    /**
     * Every access in this class is synchronized on the map itself.
     */
    protected HashMap m_ScriptEngineMap;

    protected String m_InvokeFailTitle;
    protected String m_InvokeFailMessage;
    protected String m_PartiallyManagedMessage;
    protected String m_UnresponsiveMessage;

    public ExecuteScript(MainView mainView, DeviceModel deviceModel, HashMap scriptEngineMap)
    {
        m_MainView = mainView;
        m_DeviceModel = deviceModel;
        m_ScriptEngineMap = scriptEngineMap;
        initMessages();
    }

    protected void initMessages()
    {
        m_InvokeFailTitle = Resource.getString("TITLE_INVOKE_SCRIPT_ENGINE_FAILED");
        m_InvokeFailMessage = Resource.getString("MESSAGE_INVOKE_SCRIPT_ENGINE_FAILED");
        m_PartiallyManagedMessage = Resource.getString("LABEL_SCRIPT_ENGINE_PARTIALLY_MANAGED_NOTICE");
        m_UnresponsiveMessage = Resource.getString("LABEL_SCRIPT_ENGINE_UNRESPONSIVE_STORAGE_ARRAY");
    }

    /** Shows the frame; {@link LoadConfig} asks for the configuration file first. */
    protected void launchEngine(ScriptEngineJFrame scriptFrame)
    {
        scriptFrame.setVisible(true);
    }

    /** Opens the script editor for the one selected storage array. */
    public void startFrame()
    {
        Window parent = m_MainView.getContainingWindow();
        DeviceNode[] selected = m_MainView.getDeviceView().getSelectedNodes();
        // An empty selection, several selected nodes, or a node that is not a storage array makes
        // the action do nothing.
        if (selected == null || selected.length != 1 || selected[0] == null
                || !(selected[0].getDomainNode() instanceof SADeviceNode)) {
            return;
        }
        final SADeviceNode node = (SADeviceNode) selected[0].getDomainNode();

        // This keeps one frame per array, because an existing frame is raised instead of a second
        // one being opened.
        synchronized (m_ScriptEngineMap) {
            ScriptEngineJFrame open = (ScriptEngineJFrame) m_ScriptEngineMap.get(node);
            if (open != null) {
                open.toFront();
                return;
            }
        }

        if (node.getStatus() == DomainNode.NODE_STATUS_UNRESPONSIVE) {
            JOptionPane.showMessageDialog(parent, m_UnresponsiveMessage, m_InvokeFailTitle, JOptionPane.WARNING_MESSAGE);
            return;
        }
        // An incomplete path only informs the user; the editor still opens.
        if (node.hasIncompletePath()) {
            JOptionPane.showMessageDialog(parent, m_PartiallyManagedMessage, node.getName(), JOptionPane.INFORMATION_MESSAGE);
        }

        try {
            // A parent window that is not a Frame is passed as null.
            ScriptEngineJFrame frame = new ScriptEngineJFrame(node, parent instanceof Frame ? (Frame) parent : null,
                    m_DeviceModel.getNodeProvider(), m_MainView.getHelpBroker());
            // The frame is registered before it is shown. It is removed again by the close
            // listener, by the terminated check below or by the failure handler.
            synchronized (m_ScriptEngineMap) {
                m_ScriptEngineMap.put(node, frame);
            }
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    synchronized (m_ScriptEngineMap) {
                        m_ScriptEngineMap.remove(node);
                    }
                }
            });
            launchEngine(frame);
            // If launching ended the load-configuration step, the frame is dropped from the map
            // and disposed rather than left open.
            if (frame.isLoadConfigFrameTerminated()) {
                synchronized (m_ScriptEngineMap) {
                    m_ScriptEngineMap.remove(node);
                }
                frame.dispose();
            }
        } catch (RuntimeException e) {
            // Any runtime failure while building or launching removes the map entry, so the next
            // attempt opens a new frame instead of raising the failed one.
            Trace.printStackTrace(40, e);
            synchronized (m_ScriptEngineMap) {
                m_ScriptEngineMap.remove(node);
            }
            JOptionPane.showMessageDialog(parent, m_InvokeFailMessage, m_InvokeFailTitle, JOptionPane.ERROR_MESSAGE);
        }
    }
}
