package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.password.PasswordSessionManagerDialog;
import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The <code>EditMenuHandler</code> class handles the <b>Edit</b> menu actions of
 * <code>MainScreen</code> and of the pop-up menus of the <code>DeviceView</code>:
 * add and remove storage arrays, alert destinations, the password session timeout,
 * rename, comment, preferences and exit. The menus name these methods; the Insert and
 * Delete keys reach {@link #addDevice()} and {@link #removeDevice()} through
 * {@link #actionPerformed(ActionEvent)}.
 */
public class EditMenuHandler extends AbstractActionMenuHandler implements ActionListener
{
    MainView m_MainView;
    DeviceModel m_DeviceModel;
    DeviceView m_DeviceView;
    AlertManager m_AlertManager;
    DeviceTree m_DeviceTree;
    MainLogListener m_LogListener;
    DeviceTable m_DeviceTable;
    NodeProvider m_NodeProvider;
    HashMap m_ScriptEngineMap;
    DmvDataStore m_DataStore;

    public EditMenuHandler(MainView mainView,
                           DeviceModel deviceModel,
                           DeviceView deviceView,
                           AlertManager alertManager,
                           DeviceTree deviceTree,
                           MainLogListener logListener,
                           DeviceTable deviceTable,
                           NodeProvider nodeProvider,
                           HashMap scriptEngineMap,
                           DmvDataStore dataStore)
    {
        m_MainView = mainView;
        m_DeviceModel = deviceModel;
        m_DeviceView = deviceView;
        m_AlertManager = alertManager;
        m_DeviceTree = deviceTree;
        m_LogListener = logListener;
        m_DeviceTable = deviceTable;
        m_NodeProvider = nodeProvider;
        m_ScriptEngineMap = scriptEngineMap;
        m_DataStore = dataStore;
    }

    /** The keyboard commands: "addDevice" (Insert) and "removeDevice" (Delete). */
    public void actionPerformed(ActionEvent e)
    {
        if ("addDevice".equals(e.getActionCommand())) {
            addDevice();
        } else if ("removeDevice".equals(e.getActionCommand())) {
            removeDevice();
        }
    }

    private Window getWindow()
    {
        return m_MainView.getContainingWindow();
    }

    private DeviceNode[] getSelectedNodes()
    {
        DeviceView view = m_DeviceView != null ? m_DeviceView : m_MainView.getDeviceView();
        DeviceNode[] nodes = view == null ? null : view.getSelectedNodes();
        return nodes == null ? new DeviceNode[0] : nodes;
    }

    /** The one selected node, or the root (all storage arrays) if none or several are selected. */
    private DomainNode getSelectedDomainNode()
    {
        DeviceNode[] nodes = getSelectedNodes();
        if (nodes.length == 1 && nodes[0] != null) {
            return nodes[0].getDomainNode();
        }
        return m_NodeProvider.getRootNode();
    }

    /** Edit > Add Storage Array. */
    public void addDevice()
    {
        launchManualAddDeviceDialog();
    }

    /** Opens the Add Storage Array dialog. */
    public void launchManualAddDeviceDialog()
    {
        AddDeviceUI dialog = new AddDeviceUI(getWindow(), m_MainView.getHelpBroker(), m_NodeProvider);
        dialog.setVisible(true);
    }

    /** Edit > Remove: removes the selected arrays, hosts or unidentified devices after confirming. */
    public void removeDevice()
    {
        Set<DeviceNode> nodes = new LinkedHashSet<DeviceNode>();
        DeviceNode[] selected = getSelectedNodes();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] != null) {
                nodes.add(selected[i]);
            }
        }
        RemoveDeviceDialog.displayDialog(getWindow(), m_DeviceModel, m_MainView, nodes);
    }

    /** Edit > Alert Destinations for the selected array (or all arrays). */
    public void editDestAlerts()
    {
        editDestAlerts(getSelectedDomainNode(), getWindow());
    }

    /** Opens the alert destinations of the node (the root node stands for all arrays). */
    public void editDestAlerts(DomainNode node, Window parent)
    {
        AlertUIDialog dialog = new AlertUIDialog(m_MainView.getHelpBroker(), parent, node, m_AlertManager,
                                                 m_NodeProvider.getServiceBroker());
        dialog.setVisible(true);
    }

    /** Edit > Set Password Session Timeout. */
    public void setPasswordSessionTimeout()
    {
        PasswordSessionManagerDialog dialog =
            new PasswordSessionManagerDialog(getWindow(), m_MainView.getHelpBroker(), m_NodeProvider);
        dialog.setVisible(true);
    }

    /** Edit > Rename the selected storage array. */
    public void editArrayName()
    {
        DomainNode node = getSelectedDomainNode();
        if (node instanceof SADeviceNode) {
            new RenameArrayDialog((SADeviceNode) node, m_MainView.getHelpBroker()).showDialog(getWindow(), true);
        }
    }

    /** Edit > Comment on the selected storage array. */
    public void editDeviceComment()
    {
        DomainNode node = getSelectedDomainNode();
        if (node instanceof SADeviceNode) {
            new EditCommentDialog(m_MainView.getHelpBroker(), getWindow(), node, m_NodeProvider).setVisible(true);
        }
    }

    /** Edit > Preferences. */
    public void restorePreferences()
    {
        new EMWPreferencesDialog(getWindow(), m_MainView.getHelpBroker()).setVisible(true);
    }

    /** Edit > Exit: saves the state and ends the Enterprise Management Window. */
    public void exitEMW()
    {
        Trace.println(40, "EditMenuHandler.exitEMW()");
        if (m_AlertManager != null) {
            m_AlertManager.stop();
        }
        if (m_LogListener != null) {
            m_LogListener.shutdown();
        }
        ((MainScreen) m_MainView).finalExitDMV(0);
    }
}
