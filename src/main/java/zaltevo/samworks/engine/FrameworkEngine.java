package zaltevo.samworks.engine;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.MainLogListener;
import zaltevo.dmv.SalsaResource;
import zaltevo.dmv.internal.DeviceCouplerShutdownListener;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.EMWServiceBroker;
import zaltevo.dmv.internal.NodeLinkStateChangeEvent;
import zaltevo.dmv.internal.NodeLinkStateChangeListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SYMbolDeviceFactory;
import zaltevo.samworks.interfaces.ActionHandler;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.FrameworkActionMap;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UpdateActionsEvent;
import zaltevo.shared.UpdateActionsListener;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.DataStoreException;

import java.awt.Rectangle;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

/**
 * This class provides services for the UI layer of a client application built
 * with Storage Generic Framework. It provides an interface between the UI
 * layer's screens/windows/dialogs and the non-UI layer's logic such as the
 * StorageDomainManager.
 */
public class FrameworkEngine extends DefaultListModel implements DomainChangeListener,
                                                                 NodeStateChangeListener,
                                                                 NodeLinkStateChangeListener,
                                                                 UpdateActionsListener,
                                                                 BackgroundTaskComplete
{
    private Window                             m_Parent;
    private HelpBroker                         m_HelpBroker;
    private String                             m_DefaultName            = "";
    private NodeProvider                       m_NodeProvider;
    private DmvDataStore                       m_DmvDataStore;
    private PreferenceStore                    m_Preferences            = null;
    private AlertManager                       m_AlertManager           = null;
    private EMWServiceBroker                   m_EmwServiceBroker       = null;
    private MainLogListener                    m_LogListener            = null;
    private FrameworkDevice                    m_FrameworkDevice;
    private boolean                            m_IsStandaloneMode;

    /**
     * Standalone constructor: loads the data store and creates and starts
     * its own NodeProvider.
     * 
     * @param frame
     *            Window needed for showing modal dialogs
     * @param helpBroker
     *            Help broker for online help
     * @param defaultFrameworkDeviceName
     *            Name for default (dummy) framework device
     * @param shutdownListener
     *            device coupler shutdown listener
     * @exception FrameworkEngineException
     *                Thrown if an error occurred
     */
    public FrameworkEngine(Window frame,
                           DefaultHelpBrokerExtension helpBroker,
                           String defaultFrameworkDeviceName,
                           DeviceCouplerShutdownListener shutdownListener)
        throws FrameworkEngineException
    {
        m_IsStandaloneMode = true;
        /* Load DataStore; it is required in order to retrieve preferences */
        loadDataStore();
        m_DmvDataStore.startChangeDetection();
        loadNodeProvider(m_DmvDataStore);

        m_Preferences = PreferenceStore.getInstance(m_DmvDataStore.getDataStore(), m_NodeProvider);

        m_NodeProvider.addDeviceCouplerShutdownListener(shutdownListener);

        processCommonConstruction(frame, helpBroker, defaultFrameworkDeviceName);

        m_AlertManager = new AlertManager(m_DmvDataStore, m_NodeProvider);
        m_LogListener = new MainLogListener(frame, m_NodeProvider, m_AlertManager, m_HelpBroker);

        // Add device factory(ies) for SYMbol-based arrays
        m_NodeProvider.addDeviceFactory(new SYMbolDeviceFactory(m_NodeProvider));
        buildListModelElements();

        // Start the provider in a background task
        new BackgroundTask(this)
        {
            public void performOp()
            {
                m_NodeProvider.start();
            }
        }.start();
    }

    /**
     * Constructor used when the NodeProvider and SADeviceNode are supplied
     * by the calling client app.
     * 
     * @param frame
     *            Window needed for showing modal dialogs
     * @param helpBroker
     *            Help broker for online help
     * @param defaultFrameworkDeviceName
     *            Name for default (dummy) framework device
     * @param nodeProvider
     *            NodeProvider obtained from the client app.
     * @param saDeviceNode
     *            SADeviceNode reference obtained from the client app
     * @exception FrameworkEngineException
     *                Thrown if an error occurred
     */
    public FrameworkEngine(Window frame,
                           DefaultHelpBrokerExtension helpBroker,
                           String defaultFrameworkDeviceName,
                           NodeProvider nodeProvider,
                           SADeviceNode saDeviceNode)
        throws FrameworkEngineException
    {
        m_IsStandaloneMode = false;
        m_NodeProvider = nodeProvider;

        // Regardless, perform the "common" framework engine construction
        // activities.
        processCommonConstruction(frame, helpBroker, defaultFrameworkDeviceName);

        addElement(new FrameworkDevice(m_DefaultName, m_NodeProvider, m_HelpBroker));

        FrameworkDevice frameworkDevice =
            new FrameworkDevice(saDeviceNode,
                                 frame,
                                 m_NodeProvider.getServiceBroker(),
                                 m_NodeProvider,
                                 null,
                                 helpBroker); // no AlertManager in this scenario
        frameworkDevice.addUpdateActionsListener(this);
        addElement(frameworkDevice);
    }

    private void processCommonConstruction(Window frame,
                                           DefaultHelpBrokerExtension helpBroker,
                                           String defaultFrameworkDeviceName)
    {
        m_Parent = frame;
        m_HelpBroker = helpBroker;
        m_DefaultName = defaultFrameworkDeviceName;

        m_EmwServiceBroker = m_NodeProvider.getServiceBroker();

        // Attempt to attach preferences; may have been able to access dataStore above
        if (m_Preferences != null)
        {
            // Attach pref store to help broker, get any preferences
            if (helpBroker != null)
            {
                helpBroker.setPreferenceStore(m_Preferences);
                helpBroker.restorePreferences();
            }
        }
        else
        {
            // Only reported in standalone scenario
            if (m_IsStandaloneMode)
                Trace.println(79, "FrameworkEngine unable to config help broker.");
        }

        // We must obtain NodeProvider before registering engine listeners
        m_NodeProvider.addDomainChangeListener(this);
        m_NodeProvider.addNodeStateChangeListener(this);
        m_NodeProvider.addNodeLinkStateChangeListener(this);
    }

    // BackgroundTaskComplete interface
    
    public void handleException(Exception exception)
    {
        if (Trace.isTracing(79))
        {
            Trace.println(79, "FrameworkEngine - handleException called");
            Trace.printStackTrace(79, exception);
        }
    }

    public void done()
    {
    }
    
    /**
     * Returns the set of all actions that can be performed on any device.
     * 
     * @return Set of all actions.
     */
    public Set getAllActions()
    {
        return FrameworkActionMap.getAllActions();
    }

    /**
     * Returns the currently saved bounds, if any.
     * 
     * @return The saved bounds for the application's main window or null
     */
    public Rectangle getSavedBounds()
    {
        Rectangle result = null;
        if (m_Preferences != null)
        {
            result = (Rectangle)m_Preferences.get("zaltevo.dmv.MainScreen_Bounds");
        }
        return result;
    }

    /**
     * Saves the non-default bounds for the windows.
     * 
     * @param bounds
     *            Bounds of the window.
     */
    public void saveBounds(Rectangle bounds)
    {
        if (m_Preferences != null)
            m_Preferences.put("zaltevo.dmv.MainScreen_Bounds", bounds);
    }

    /**
     * Returns the currently saved state of the application window.
     * 
     * @return The saved state of the application frame or null
     */
    public Integer getSavedWindowState()
    {
        Integer result = null;
        if (m_Preferences != null)
        {
            result = (Integer)m_Preferences.get("zaltevo.dmv.MainScreen_State");
        }
        return result;
    }

    /**
     * Saves the state
     * 
     * @param windowState
     *            State of the window.
     */
    public void saveWindowState(int windowState)
    {
        if (m_Preferences != null)
            m_Preferences.put("zaltevo.dmv.MainScreen_State",
                              new Integer(windowState));
    }

    /**
     * Returns the currently saved array, if any.
     * 
     * @return The ActionHandler of the saved array.
     */
    public ActionHandler getSavedItem()
    {
        String worldWideName = null;

        if (m_Preferences != null)
        {
            worldWideName = (String)m_Preferences.get("zaltevo.samworks.engine.Saved_WWN");
            if (worldWideName != null) return getFrameworkDeviceWithWorldWideName(worldWideName);

        }
        return null;
    }

    /**
     * Saves the array.
     * 
     * @param item
     *            ActionHandler of the saved array
     */
    public void saveItem(ActionHandler item)
    {
        String wwn = null;

        if (m_Preferences != null)
        {
            if (((FrameworkDevice)item).getDeviceNode() != null) wwn = ((FrameworkDevice)item).getDeviceNode()
                                                                                              .getWorldWideName();
            else
                wwn = "";
            m_Preferences.put("zaltevo.samworks.engine.Saved_WWN", wwn);
        }
    }

    /**
     * DomainChangeListener interface.
     * 
     * @param event
     *            Domain change event
     */
    public void domainChanged(DomainChangeEvent event)
    {
        if (Trace.isTracing(55))
            Trace.println(55, "Received domainChanged event " + event.getEventType());

        // In standalone scenario we manage our own list
        if (m_IsStandaloneMode && (event.getEventType() == DomainChangeEvent.AUTO_DISCOVERY_FINISHED_EVENT
                || event.getEventType() == DomainChangeEvent.NODES_AUTO_DISCOVERED_EVENT
                || event.getEventType() == DomainChangeEvent.NODE_DISCOVERED_FINISHED_EVENT || event.getEventType() == DomainChangeEvent.NODE_REMOVED_EVENT))
        {
            updateListModelElements();
        }
        // refresh the FrameworkDevice contents
        if (event.getEventType() == DomainChangeEvent.NO_NEW_NODE_DISCOVERED_EVENT
                || event.getEventType() == DomainChangeEvent.AUTO_DISCOVERY_FINISHED_EVENT
                || event.getEventType() == DomainChangeEvent.NODE_DISCOVERED_FINISHED_EVENT)
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    for (int i = 0; i < size(); i++)
                    {
                        FrameworkDevice frameworkDevice = (FrameworkDevice)get(i);
                        frameworkDevice.updateIfPartiallyManagedOrLinkPathChanged();
                    }
                } // run
            });

    }

    /**
     * Notify framework we have a node state change.
     * 
     * @param event
     *            Node State Change Event
     */
    public void nodeStateChanged(NodeStateChangeEvent event)
    {
        if (Trace.isTracing(55))
            Trace.println(55, "Received nodeStateChanged event, node "
                                           + ((DomainNode)event.getSource()).getName() + ", event "
                                           + event.getEventType() + ", state "
                                           + ((DomainNode)event.getSource()).getStatus());

        updateElement((DomainNode)event.getSource());
    }

    /**
     * Renotify that we have a link state change.
     * 
     * @param event
     *            Link State Change Event
     */
    public void linkStateChanged(NodeLinkStateChangeEvent event)
    {
        if (Trace.isTracing(55))
            Trace.println(55, "Received linkStateChanged event, node "
                                           + ((DomainNode)event.getSource()).getName()
                                           + ", event type " + event.getEventType() + ", state "
                                           + event.getNodeLinkStatus());

        DomainNode node = (DomainNode)event.getSource();

        // Find matching node
        for (int i = 0; i < size(); i++)
        {
            final FrameworkDevice frameworkDevice = (FrameworkDevice)get(i);
            if (node.equals(frameworkDevice.getDeviceNode()))
            {
                m_FrameworkDevice = frameworkDevice;
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        frameworkDevice.update();
                    }
                });
                break;
            }
        }
    }

    /**
     * UpdateActionsListener interface.
     * @param event Update actions event
     */
    public void updateSupportedActions(UpdateActionsEvent event)
    {
        if (Trace.isTracing(55))
            Trace.println(55, "Received UpdateActions event, wwn "
                                           + event.getWorldWideName());
        FrameworkDevice frameworkDevice =
            getFrameworkDeviceWithWorldWideName(event.getWorldWideName());
        if (frameworkDevice != null)
            updateElement(frameworkDevice.getDeviceNode());
    }
    
    /**
     * Returns <code>true</code> if the given array WWN is managed
     * by the this instance of <code>FrameworkEngine</code>, otherwise
     * false.
     * 
     * @param arrayWWN - World Wide Name of the array.
     * @return <code>true</code> if the given array WWN is managed
     * by the this instance of <code>FrameworkEngine</code>, otherwise
     * false.
     */
    public boolean isArrayWWNManaged(byte[] arrayWWN)
    {
    	String foreignArrayWWN = BytesToHexString.getHexString(arrayWWN);

        for (Enumeration devices = elements(); devices.hasMoreElements();)
        {
            FrameworkDevice device = (FrameworkDevice)devices.nextElement();

            // skip over default placeholders
            if (device.isDefault())
                continue;
            
            // if we find a match, return true
            String managedArrayWWN = device.getDeviceNode().getWorldWideName();
            if (foreignArrayWWN.equals(managedArrayWWN))
                return true;
        }

        return false;
    }

    /**
     * Used to do cleanup before exiting main app.
     */
    public void cleanup()
    {
        // Flush data store before shutting down the NodeProvider
        try
        {
            if (m_DmvDataStore != null)
                    m_DmvDataStore.flush(m_NodeProvider);
        }
        catch (DataStoreException dataStoreException)
        {
            Trace.println(79, "DataStore exception while flushing datastore");
            Trace.printStackTrace(79, dataStoreException);
        }
        // If in standalone scenario, shutdown the NodeProvider,
        // AlertManager and Main Log.
        if (m_IsStandaloneMode)
        {
            m_NodeProvider.stop();
            m_AlertManager.stop();
            if (m_LogListener != null)
            {
                m_LogListener.shutdown();
                m_LogListener = null;
            }
        }
    }

    private void loadDataStore()
        throws FrameworkEngineException
    {
        try
        {
            m_DmvDataStore = new DmvDataStore(true);
        }
        catch (DataStoreException dataStoreException)
        { 
            handleDataStoreException(dataStoreException);
        }
    }

    private void loadNodeProvider(DmvDataStore theDataStore)
        throws FrameworkEngineException
    {
        String error = "";
        try
        {
             m_NodeProvider = new NodeProvider(theDataStore);
        }
        catch (NodeProviderException nodeProviderException)
        {
            switch (nodeProviderException.getErrorCode())
            {
                case 1 :
                case 2 :
                case 3 :
                case 4 :
                    error = SalsaResource.getString("MESSAGE_NODE_PROVIDER_NET_ERROR");
                    break;
                case 7 :
                    error = SalsaResource.getString("UNKNOWN_HOST");
                    break;
                default :
                    error = SalsaResource.getString("MESSAGE_NODE_PROVIDER_INIT_ERROR");
            }
            throw new FrameworkEngineException(error, nodeProviderException);
        }
        catch (DataStoreException dataStoreException)
        {
            handleDataStoreException(dataStoreException);
        }
        catch (Exception exception)
        {
            throw new FrameworkEngineException(exception.toString(), exception);
        }
    }

    private void handleDataStoreException(DataStoreException dataStoreException)
            throws FrameworkEngineException
    {
        String error;

        Trace.println(79, "Exception occurred while starting DMV");

        switch (dataStoreException.getErrorCode())
        {
            case 1:
            case 4:
            case 10:
            case 14:
            {
                error = MessageFormat.format(
                        SalsaResource.getString("MESSAGE_DATASTORE_PERMISSION_ERROR"),
                        new Object[] {DmvDataStore.getFileName(),
                                      DmvDataStore.getBackupFileName()});
                break;
            }
            case 2:
            {
                error = SalsaResource.getString("MESSAGE_UNKNOWN_DATASTORE_ERROR");
                break;
            }
            case 6:
            case 7:
            case 8:
            case 9:
            {
                error = MessageFormat.format(
                        SalsaResource.getString("MESSAGE_DATASTORE_CORRUPTED"),
                        new Object[] {DmvDataStore.getFileName(),
                                      DmvDataStore.getBackupFileName()});
                break;
            }
            case 3:
            {
                // Data store graph contains errors.
                error = SalsaResource.getString("MESSAGE_DATASTORE_GRAPH_ERROR");
                break;
            }
            case 15:
            {
                String userConfigDir = System.getProperty("zaltevo.datadir");
                // Determine why the configuration area was not specified
                // or is invalid.
                if (userConfigDir == null || userConfigDir.length() == 0)
                {
                    error = SalsaResource.getString("MESSAGE_NO_DATASTORE_DIR");
                }
                else
                {
                    error = MessageFormat.format(
                            SalsaResource.getString("MESSAGE_BAD_DATASTORE_DIR"),
                            new Object[] {userConfigDir});
                }
                break;
            }
            default:
            {
                error = SalsaResource.getString("MESSAGE_UNKNOWN_DATASTORE_ERROR");
            }
        }
        throw new FrameworkEngineException(error, dataStoreException);
    }

    private void buildListModelElements()
    {
        ArrayList deviceList;
        DomainNode[] domainNodes;

        domainNodes = m_NodeProvider.getNodes();
        deviceList = new ArrayList(domainNodes.length);
        for (int i = 0; i < domainNodes.length; i++)
        {
            if (domainNodes[i].getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE
                    || domainNodes[i].getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE)
            {
                FrameworkDevice frameworkDevice = new FrameworkDevice(domainNodes[i],
                                                                      m_Parent,
                                                                      m_EmwServiceBroker,
                                                                      m_NodeProvider,
                                                                      m_AlertManager,
                                                                      m_HelpBroker);

                frameworkDevice.addUpdateActionsListener(this);
                deviceList.add(frameworkDevice);
            }
        }
        clear();
        if (deviceList.size() > 0)
        {
            Object[] frameworkDevices = deviceList.toArray();
            Arrays.sort(frameworkDevices);
            for (int i = 0; i < frameworkDevices.length; i++)
              addElement(frameworkDevices[i]);
        }
        else
        {
            // Add dummy framework device
            addElement(new FrameworkDevice(m_DefaultName, m_NodeProvider, m_HelpBroker));
        }
    }

    private synchronized void updateListModelElements()
    {
        ArrayList newNodes = new ArrayList();
        ArrayList workingList = new ArrayList(size()); // pre-size w/curr elems
        for (Enumeration enumeration = elements(); enumeration.hasMoreElements();)
        {
            workingList.add(enumeration.nextElement());
        }

        DomainNode[] domainNodes = m_NodeProvider.getNodes();

        for (int i = 0; i < domainNodes.length; i++)
        {
            if (domainNodes[i].getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE
                    || domainNodes[i].getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE)
            {
                int loopCount = workingList.size();
                int index;
                for (index = 0; index < loopCount; index++)
                {
                    FrameworkDevice frameworkDevice = (FrameworkDevice)workingList.get(index);
                    if (domainNodes[i].equals(frameworkDevice.getDeviceNode()))
                    {
                        workingList.remove(index);  // remove this matched entry
                        break;
                    }
                }
                if (index == loopCount)
                {
                        FrameworkDevice frameworkDevice = new FrameworkDevice(domainNodes[i],
                                                                          m_Parent,
                                                                          m_EmwServiceBroker,
                                                                          m_NodeProvider,
                                                                          m_AlertManager,
                                                                          m_HelpBroker);
                        newNodes.add(frameworkDevice);
                }
            }
        }
        // See if there are leftover entries in the working list, i.e.
        // arrays which are no longer "managed"
        for (int i = 0; i < workingList.size(); i++)
        {
            FrameworkDevice frameworkDevice = (FrameworkDevice)workingList.get(i);
            // skip removal if is default and there are no new discoveries
            if (!frameworkDevice.isDefault() || newNodes.size() != 0)
            {
                frameworkDevice.removeUpdateActionsListener();
                removeElement(frameworkDevice);
            }
        }
        for (int i = 0; i < newNodes.size(); i++)
        {
            ((FrameworkDevice)newNodes.get(i)).addUpdateActionsListener(this);
            insertToSort((FrameworkDevice)newNodes.get(i));
        }
        if (size() == 0) addElement(new FrameworkDevice(m_DefaultName, // Add dummy framework
                                                                              // device
                                                                m_NodeProvider,
                                                                m_HelpBroker));
    }

    private synchronized void insertToSort(FrameworkDevice frameworkDevice)
    {
        Enumeration enumeration;
        int i = 0;

        enumeration = elements();
        if (size() == 0)
        {
            addElement(frameworkDevice); // empty so just add
            return;
        }
        while (enumeration.hasMoreElements())
        {
            if (frameworkDevice.compareTo(enumeration.nextElement()) <= 0)
            {
                insertElementAt(frameworkDevice, i);
                return;
            }
            i++;
        }
        addElement(frameworkDevice); // If we get this far, just add at end.
    }

    private synchronized void updateElement(DomainNode node)
    {
        for (int i = 0; i < size(); i++)
        {
            final FrameworkDevice frameworkDevice = (FrameworkDevice)get(i);
            if (node.equals(frameworkDevice.getDeviceNode()))
            {
                frameworkDevice.setDeviceNode(node);
                m_FrameworkDevice = frameworkDevice;
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        frameworkDevice.update();
                    }
                });
                fireContentsChanged(this, i, i);
                Trace.println(55, "Firing Content changed, node index " + i + ": "
                                               + frameworkDevice.getName());
                return;
            }
        }
        Trace.println(55, "FrameworkEngine: element to update not found - node "
                                       + node.getName());
    }

    /*
     * Returns the FrameworkDevice whose World Wide Name matches the given
     * arrayWorldWideName.
     */
    private FrameworkDevice getFrameworkDeviceWithWorldWideName(String arrayWorldWideName)
    {
        FrameworkDevice currentFrameworkDevice;
        Enumeration enumeration = elements();
        while (enumeration.hasMoreElements())
        {
            currentFrameworkDevice = (FrameworkDevice)enumeration.nextElement();
            if (currentFrameworkDevice.getDeviceNode() != null
                && currentFrameworkDevice.getDeviceNode()
                                         .getWorldWideName()
                                         .equals(arrayWorldWideName))
            {
                return currentFrameworkDevice;
            }
        }
        return null;
    }
}
