package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.trace.Trace;

import java.awt.Window;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The work behind the Add Storage Array dialog: worker threads that discover the devices at
 * the addresses the user entered, merge what was found into the device graph, or add an
 * address whose device does not answer as an unidentified device. Each thread reports to the
 * dialog through {@link UpdateInterface#updateStatus}; when all threads of a batch are done,
 * the dialog's {@link UpdateInterface#checkStatus} decides what comes next.
 */
public class AddDevice
{
    /** The dialog's side: result codes 0 connecting, 1 found, 2 unknown host, 3 connection error,
     *  4 merged, 5 merge failed, 6 merged without new nodes, 7 hide the busy window. */
    public interface UpdateInterface
    {
        public void updateStatus(int deviceID, int resultCode, DomainNode[] nodes);

        public void checkStatus();
    }

    private Window m_Parent;
    private NodeProvider m_NodeProvider;
    private UpdateInterface m_UpdateInterface;
    private volatile boolean m_ASUPCapableArrayAdded = false;

    public AddDevice(Window parent, NodeProvider nodeProvider, UpdateInterface updateInterface)
    {
        m_Parent = parent;
        m_NodeProvider = nodeProvider;
        m_UpdateInterface = updateInterface;
    }

    /** True once an array that supports AutoSupport has been added. */
    public boolean isASUPCapableArrayAdded()
    {
        return m_ASUPCapableArrayAdded;
    }

    /**
     * Starts the worker threads and, when all have finished, lets the dialog check the
     * outcome on the event dispatch thread.
     *
     * @param unidentified true for threads that add unidentified devices (the dialog shows a
     *        busy window meanwhile, hidden with result code 7)
     */
    public void processWorkerThreads(final Vector workerThreads, final boolean unidentified)
    {
        for (int i = 0; i < workerThreads.size(); i++) {
            ((Thread) workerThreads.elementAt(i)).start();
        }
        Thread waiter = new Thread("AddDevice waiter") {
            public void run() {
                for (int i = 0; i < workerThreads.size(); i++) {
                    try {
                        ((Thread) workerThreads.elementAt(i)).join();
                    } catch (InterruptedException e) {
                        Trace.printStackTrace(35, e);
                    }
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (unidentified) {
                            m_UpdateInterface.updateStatus(AddDeviceUI.CONTROLLER_A, 7, null);
                        }
                        m_UpdateInterface.checkStatus();
                    }
                });
            }
        };
        waiter.setDaemon(true);
        waiter.start();
    }

    private void report(final int deviceID, final int resultCode, final DomainNode[] nodes)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_UpdateInterface.updateStatus(deviceID, resultCode, nodes);
            }
        });
    }

    private InetAddress resolve(int deviceID, String address)
    {
        if (address == null || address.trim().length() == 0) {
            report(deviceID, 2, null);
            return null;
        }
        try {
            return InetAddress.getByName(address.trim());
        } catch (UnknownHostException e) {
            Trace.println(35, "AddDevice: unknown host " + address);
            report(deviceID, 2, null);
            return null;
        }
    }

    /** Discovers the devices at one address without putting them into the graph. */
    public class DiscoveryWorkerThread extends Thread
    {
        private int mi_DeviceID;
        private String mi_Address;

        public DiscoveryWorkerThread(int deviceID, String address)
        {
            super("AddDevice discovery " + address);
            mi_DeviceID = deviceID;
            mi_Address = address;
        }

        public void run()
        {
            report(mi_DeviceID, 0, null);
            InetAddress ip = resolve(mi_DeviceID, mi_Address);
            if (ip == null) {
                return;
            }
            try {
                DomainNode[] nodes = m_NodeProvider.getSYMbolDeviceFactory().discoverDevices(ip);
                report(mi_DeviceID, nodes == null || nodes.length == 0 ? 3 : 1, nodes);
            } catch (NodeProviderException e) {
                Trace.printStackTrace(35, e);
                report(mi_DeviceID, 3, null);
            }
        }
    }

    /** Puts discovered nodes into the graph. */
    public class MergeWorkerThread extends Thread
    {
        private int mi_DeviceID;
        private DomainNode[] mi_Nodes;

        public MergeWorkerThread(int deviceID, DomainNode[] nodes)
        {
            super("AddDevice merge");
            mi_DeviceID = deviceID;
            mi_Nodes = nodes;
        }

        public void run()
        {
            try {
                int newConnections = m_NodeProvider.addDiscoveredNodes(mi_Nodes, AddDevice.this, true);
                for (int i = 0; i < mi_Nodes.length; i++) {
                    if (mi_Nodes[i] instanceof SADeviceNode && ((SADeviceNode) mi_Nodes[i]).isASUPSupportCapable()) {
                        m_ASUPCapableArrayAdded = true;
                    }
                }
                report(mi_DeviceID, newConnections > 0 ? 4 : 6, newConnections > 0 ? mi_Nodes : null);
            } catch (RuntimeException e) {
                Trace.printStackTrace(79, e);
                report(mi_DeviceID, 5, null);
            }
        }
    }

    /** Adds an address whose device could not be reached as an unidentified device. */
    public class UnidentifiedWorkerThread extends Thread
    {
        private int mi_DeviceID;
        private String mi_Address;

        public UnidentifiedWorkerThread(int deviceID, String address)
        {
            super("AddDevice unidentified " + address);
            mi_DeviceID = deviceID;
            mi_Address = address;
        }

        public void run()
        {
            InetAddress ip = resolve(mi_DeviceID, mi_Address);
            if (ip == null) {
                return;
            }
            try {
                DomainNode node = m_NodeProvider.addUnidentifiedDevice(ip, AddDevice.this);
                report(mi_DeviceID, 4, new DomainNode[] { node });
            } catch (RuntimeException e) {
                Trace.printStackTrace(79, e);
                report(mi_DeviceID, 5, null);
            }
        }
    }
}
