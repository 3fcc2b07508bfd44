package zaltevo.dmv.pm;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.services.sa.DBMDataCollectionService;
import zaltevo.shared.DBMConfigurationChangeEvent;
import zaltevo.shared.DBMRecoveryConfigChangeListener;
import zaltevo.trace.Trace;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/* Listens to device discovery and starts a thread for each separate device as and when 
 * the device is discovered.
 * Also listens to DBMConfigurationChangeEvent and, based on the wwn of the array, 
 * posts a notification to that array's thread so that the records collection runs again.
 */
public class PMDBMDatabaseCollector implements DBMRecoveryConfigChangeListener, DomainChangeListener, PMConstants
{
    private final static String THREAD_NAME_FOR_DBM_MONITOR = "DBM monitor for Array ";   
    //Maps the wwn of each monitored array to its monitor data, which holds the
    //notification flag and the bundle thread of that array.
    private Map<String, ArrayMonitorData> m_ArrayMonitorMap = new HashMap<String, ArrayMonitorData>();
    private NodeProvider                  m_NodeProvider = null;
    private int  m_CollectionInterval;
    private int  m_DebounceInterval;
    private Map<SADeviceNode, DBMDataCollectionService> m_ArrayDBMCollectionServiceMap = new HashMap<SADeviceNode, DBMDataCollectionService>();

    /** 
    * Creates a new instance of DBMDatabaseCollector class. 
    */
    public PMDBMDatabaseCollector(NodeProvider nodeProvider)
    {
        m_NodeProvider = nodeProvider;

        m_CollectionInterval = getCollectionInterval();
        m_DebounceInterval   = getDebounceInterval();

        nodeProvider.addDomainChangeListener(this);
        startDBMDatabaseCollectionForAll(nodeProvider);
    }

    // Implementation of DomainChangeListener, called everytime a device is added or removed
    public void domainChanged(DomainChangeEvent event)
    {
        SADeviceNode addedDomainNode  = null;
        SADeviceNode removedDomainNode= null;

        //If a Array is added, this block will go further to start the BundleThread for the same
        if((event.getSource() instanceof NodeProvider) && (event.getEventType() == DomainChangeEvent.NODE_DISCOVERED_FINISHED_EVENT))
        {
            DomainNodeFamilyPair[] nodeFamilyPairs = event.getDiscoveredNodePairs();
            addedDomainNode = getTheNode(nodeFamilyPairs);

            //addedDomainNode will be null if this is not of type SADeviceNode
            if((addedDomainNode == null) || (addedDomainNode.isMonitorable()== false))
            {
                return;
            }
            BundleThread bundleThread = new BundleThread(addedDomainNode);
            bundleThread.setName(THREAD_NAME_FOR_DBM_MONITOR + addedDomainNode.getWorldWideName());
            bundleThread.start();

        }
        //If a Array is removed, this block will go further to stop the BundleThread for the same
        else if((event.getSource() instanceof NodeProvider) && (event.getEventType() == DomainChangeEvent.NODE_REMOVED_EVENT))
        {
            DomainNodeFamilyPair[] nodeFamilyPairs = event.getRemovedNodePairs();
            removedDomainNode = getTheNode(nodeFamilyPairs);
            if((removedDomainNode == null) || (removedDomainNode.isMonitorable()== false))
            {
                return;
            }

            String removedWWN  = removedDomainNode.getWorldWideName();
            stopThread(removedWWN);
        }
    }

    /**
    * Call this method to shut the listener down.
    * Removes all the listeners and stops the threads.
    */
    public void shutdown( )
    {
        m_NodeProvider.removeDomainChangeListener(this);

        DBMDataCollectionService service = null;
        synchronized (m_ArrayDBMCollectionServiceMap)
        {
            for( SADeviceNode deviceNode  : m_ArrayDBMCollectionServiceMap.keySet() )
            {
                service = m_ArrayDBMCollectionServiceMap.get(deviceNode);
                if(service != null)
                    service.removeDBMRecoveryProfileListener(this);
            }
        }

        String[] keys;
        synchronized (m_ArrayMonitorMap )
        {
        	if (m_ArrayMonitorMap.isEmpty())
        		return;
        	
            keys = new String[m_ArrayMonitorMap.size()];
            m_ArrayMonitorMap.keySet().toArray(keys);
        }

        String tempWWN = null;
        for (            int i = 0; i < keys.length; i++)
        {
            tempWWN = keys[i];
            stopThread(tempWWN);
        }

        return;

    }


    // Notification is posted to a thread identified by the wwn of the Array.
    public void notify(DBMConfigurationChangeEvent event)
    {
        if(event.getEventType() != DBMConfigurationChangeEvent.REFRESH )
        {
            return;
        }
        String saWWN = event.getWWNOfArray();
        SADeviceNode saDeviceNode = getSADeviceNode(saWWN);

        if (saDeviceNode == null)
        {
            Trace.println(46,Level.INFO, "The WWN for this node is null");
            return;
        }

        ArrayMonitorData arrayMonitorData = null;
        synchronized (m_ArrayMonitorMap)
        {
            arrayMonitorData = m_ArrayMonitorMap.get(saWWN);

        }

        if (arrayMonitorData != null)
        {

            //Posts notification to the thread of the registered array.
            arrayMonitorData.getBundleThread().postBundleNotification();
        }
    }



   //every array will have its own Thread, hence 1 to 1 mapping.
    public class BundleThread extends Thread
    {
        private SADeviceNode mi_NodeAlerted;
        private String mi_WWNOfArray;
        private ArrayMonitorData mi_ArrayMonitorData; 
        private volatile boolean mi_StopFlag;



        //data is collected immediately only if more than the collection interval has passed
        //since the last collection for the array. Otherwise the data collection operation
        //is performed after the rest of the interval has expired - please see the run method
        //for more details.
        public BundleThread(SADeviceNode node)
        {
            this.mi_WWNOfArray = node.getWorldWideName();
            this.mi_NodeAlerted = node;
            this.mi_StopFlag = false;
            //Create an object of the ArrayMonitorData class for creating the thread, bundle it and put
            //it in the map so that this thread can be retrieved every time.
            this.mi_ArrayMonitorData = new ArrayMonitorData(false, true,
                                                                 0, this);

            synchronized (m_ArrayMonitorMap)
            {
                m_ArrayMonitorMap.put(mi_WWNOfArray, mi_ArrayMonitorData);
            }
        }

        //Waits for the remainder of the collection interval since the last collection,
        //then repeatedly collects the records until the thread is stopped.
        public void run()
        {

            DBMDataCollectionService service = (DBMDataCollectionService) mi_NodeAlerted.getService("DBMRecoveryDataCollectionService");
            if(service == null)
            {
                Trace.println(46,Level.INFO, "No service found for " + mi_NodeAlerted.getName() +" ," +
                                                                 mi_NodeAlerted.getWorldWideName());
                PMDBMDatabaseCollector.this.stopThread(mi_NodeAlerted.getWorldWideName());
                return;
            }

            //Register a listener only once per Node/Array.
            service.addDBMRecoveryProfileListener(PMDBMDatabaseCollector.this);

            //Keep the service so that shutdown can remove the listener.
            synchronized (m_ArrayDBMCollectionServiceMap)
            {
                m_ArrayDBMCollectionServiceMap.put(mi_NodeAlerted, service);
            }
            
            //When the controller comes online and we collect the db we need to make sure the interval is met.
            long lastCollectionTime = PMUtilities.getDBMLatestTimestamp(mi_WWNOfArray);
            long initialCollectionDelay = (m_CollectionInterval - (System.currentTimeMillis() - lastCollectionTime));
            if (initialCollectionDelay < 0)
                initialCollectionDelay = 0; //passed interval
            
            try
            {
                Thread.sleep(initialCollectionDelay);
                while(!mi_StopFlag)
                performOp();
            }

            catch (InterruptedException exception)
            {
                //Ideally whenever this exception is thrown means that the thread is stopped in stopThread
                Trace.println(46,Level.INFO, "Sleep Interrupted for DBM monitor for " + mi_NodeAlerted.getName() +" ,"+ mi_NodeAlerted.getWorldWideName());
            }
        }

        void performOp()
            throws InterruptedException
        {
            Thread.sleep(m_DebounceInterval);
            //Reset the flag here; it is set again by postBundleNotification.
            mi_ArrayMonitorData.setNotifiedFlag(false);
            PMUtilities.dbmRecordsCollection(mi_NodeAlerted);

            Thread.sleep(m_CollectionInterval);
            while(!mi_StopFlag)
            {
                if (mi_ArrayMonitorData.getNotifiedFlag()) {
                	return;
                }

                synchronized (this)
                {
                    wait();
                }
            }            	

        }

        //Interrupts the thread and tells it to stop.
        public void stopThread()
        {
            interrupt();
            this.mi_StopFlag = true;

        }

        //Sets the notification flag and wakes the waiting thread.
        //This method gets called from notify() only
        public void postBundleNotification()
        {
            //Notification
            mi_ArrayMonitorData.setNotifiedFlag(true);
            //Wake the waiting thread
            synchronized (this){
                notify();
            }
        }
    }

    //Removes the monitor data of the array from the map and calls stop on its thread.
    private void stopThread(String theWWNOfTheArray)
    {
        if (m_ArrayMonitorMap == null)
            return;
        ArrayMonitorData arrayMonitor = null;
        synchronized (m_ArrayMonitorMap) {
            arrayMonitor = m_ArrayMonitorMap.get(theWWNOfTheArray);
            m_ArrayMonitorMap.remove(theWWNOfTheArray);
        }
        if(arrayMonitor == null)
            return;

        BundleThread removedMonitor = arrayMonitor.getBundleThread();
        arrayMonitor.cleanBundleThread();
        removedMonitor.stopThread();
    }

    private class ArrayMonitorData
    {
        private boolean mi_ThreadNotifiedFlag;
        private BundleThread mi_BundleThread;

        ArrayMonitorData(boolean threadNotifiedFlag, boolean threadStateFlag, long collectionTime,
                         BundleThread bundleThread)
        {
            this.mi_ThreadNotifiedFlag = threadNotifiedFlag;
            this.mi_BundleThread = bundleThread;
        }

        private synchronized void setNotifiedFlag(boolean notifiedFlag)
        {
            this.mi_ThreadNotifiedFlag = notifiedFlag;
        }

        private synchronized boolean getNotifiedFlag()
        {
            return this.mi_ThreadNotifiedFlag;
        }

        private synchronized BundleThread getBundleThread()
        {
            return this.mi_BundleThread;
        }

        private synchronized void cleanBundleThread()
        {
            this.mi_BundleThread = null;
        }

    }

    private SADeviceNode getTheNode(DomainNodeFamilyPair[] nodeFamilyPairs)
    {
        SADeviceNode node = null;

        DomainNode tempDomainNode = null;
        if( (null == nodeFamilyPairs) || !(nodeFamilyPairs.length > 0) )
        {
            Trace.println(46,Level.INFO, "The discoverd node pair is null");
            return null;
        }
        if(nodeFamilyPairs.length == 1)
        {
            //this is probably a new Array discovered
            tempDomainNode =  nodeFamilyPairs[0].getTheNode();

        }
        else if(nodeFamilyPairs.length > 1)
        {
            //Take the node of the last pair.
            tempDomainNode = nodeFamilyPairs[nodeFamilyPairs.length - 1].getTheNode();

        }

        if(!(tempDomainNode instanceof SADeviceNode) )
        {
            Trace.println(46,Level.INFO, "This node is not an instance of SADeviceNode");
            return null;
        }

        node = (SADeviceNode)tempDomainNode;
        return node;
    }

    private int getCollectionInterval()
    {
        String recoveryIntervalKey = "DBM_recovery_interval_key";
        String recoveryIntervalVal  = "120";
        String delay = PMUtilities.readValuesFromPropertyFile(recoveryIntervalKey,recoveryIntervalVal);
        //convert the recovery interval to milli seconds
        int interval;
        try
        {
            interval= Integer.parseInt(delay);
        }
        catch(Exception e)
        {
            interval=Integer.parseInt(recoveryIntervalVal);
        }
        return 60000 * interval;

    }

    private int getDebounceInterval()
    {
        String key = "DBM_recovery_debounce_key";
        String value  = "5";
        String fiveMinutes = PMUtilities.readValuesFromPropertyFile(key,value);
        //convert the debounce interval to milli seconds
        int interval;
        try
        {
            interval= Integer.parseInt(fiveMinutes);
        }
        catch(Exception e)
        {
            interval=Integer.parseInt(value);
        }
        return 60000 * interval;

    }

    // Returns the SADeviceNode for a given wwn.
    private SADeviceNode getSADeviceNode(String arrayWWN)
    {

        SADeviceNode saNode = null;

        for(        int i = 0; i < m_NodeProvider.getNodes().length; i++)
        {
            if (!(m_NodeProvider.getNodes()[i] instanceof SADeviceNode))
            {
                continue;
            }
            if ( arrayWWN.equalsIgnoreCase(m_NodeProvider.getNodes()[i].getWorldWideName()))
            {
                saNode = (SADeviceNode) m_NodeProvider.getNodes()[i];
            }
        }

        return saNode;
    }

    //Initialize / Start DBM Database collection services.
    private void startDBMDatabaseCollectionForAll(NodeProvider nodeProvider)
    {
        BundleThread newThread = null;
        DomainNode[] allNodes = nodeProvider.getNodes();
        for(        int i = 0; i < allNodes.length; i++)
        {
            int nodeType = allNodes[i].getNodeType();  

            if (nodeType == 2)
            {
                if(((SADeviceNode)allNodes[i]).isMonitorable())
                {
                    newThread = new BundleThread((SADeviceNode)allNodes[i]);
                    newThread.setName(THREAD_NAME_FOR_DBM_MONITOR + allNodes[i].getWorldWideName());
                    newThread.start();
                    Trace.getComponent(46).println(Level.INFO , "Starting DBM Monitor for node " + allNodes[i].getName() +  ", " + allNodes[i].getWorldWideName());
               } else {
                   Trace.getComponent(46).println(Level.INFO, "{0} - is not monitorable, not starting DBM Monitor", allNodes[i].getName());
               }
           }
        }

    }
}
