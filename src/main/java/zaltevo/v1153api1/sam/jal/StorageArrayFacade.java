package zaltevo.v0912api03.sam.jal;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.XDRint;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v0912api03.symbol.AutoConfigCandidate;
import zaltevo.v0912api03.symbol.AutoConfigCandidateList;
import zaltevo.v0912api03.symbol.AutoConfigTemplate;
import zaltevo.v0912api03.symbol.AutoConfigTemplateList;
import zaltevo.v0912api03.symbol.ChangeQueryDescriptor;
import zaltevo.v0912api03.symbol.ChangeState;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.DiscoveryResponse;
import zaltevo.v0912api03.symbol.HotSpareCandidateList;
import zaltevo.v0912api03.symbol.HotSpareCoverageList;
import zaltevo.v0912api03.symbol.ObjectBundle;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.SAData;
import zaltevo.v0912api03.symbol.SAIdentifier;
import zaltevo.v0912api03.symbol.SYMbolRef;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UserAssignedLabel;
import zaltevo.v0912api03.symbol.VolumeCandidate;
import zaltevo.v0912api03.symbol.VolumeCandidateList;
import zaltevo.v0912api03.symbol.VolumeCandidateRequest;
import zaltevo.v0912api03.symbol.VolumeCopyCandidate;
import zaltevo.v0912api03.symbol.VolumeCreationDescriptor;
import zaltevo.v0912api03.symbol.VolumeGroupOwnershipUpdateDescriptor;
import zaltevo.v0912api03.symbol.VolumeOwnershipUpdateDescriptor;
import java.net.InetAddress;
import java.util.Enumeration;

/**
 * Facade over the SYMbol clients (SYMbolClient) of one storage array, hiding
 * the clients and the command calls from the user.
 */public class StorageArrayFacade
{
    // A non-null system property of this name makes the CLI run with a
    // minimum of background overhead.
    private static final String CLI_LOW_OVERHEAD_MODE = "CLI_LOW_OVERHEAD_MODE";

    public static final int REBOOT_TIMEOUT_1 = 900;
    public static final int REBOOT_TIMEOUT_2 = 900;
    public static final int ACTIVATE_STAGED_FW_TIMEOUT = 480;
    
    private static final int RETRY_WAIT = 500;
    
    private static final int SALT_LENGTH = 8;
    private static final int PBE_ITERATIONS = 1000;
     
    private static final int TRY_ALTERNATE_VALUE = -2;

    private static final int REBOOT_POLL = 10000;
    private static final int SLOT_A = 1;
    private static final int SLOT_B = 2;
    private static final int SLOT_NOT_FOUND = 0;
    private static final int RVM_CREATE_RETRIES = 5;
    private static final int RVM_NO_ACTION_CONDUCTED = -1;
    private static final int DOWNLOAD_ONE_FILE_ONLY = 1;
    private static final int DOWNLOAD_TWO_FILES = 2;
    private static final int PERSISTENT_RESERVATIONS_CLEAR_MAX = 50;
    private static final int PARITY_TIMEOUT = 25;
    private String m_ManagementClassName = null;
    
    private SimpleQueue m_SymbolClientCache;
    
    private AsyncEventNotifier m_EventNotifier;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private Thread m_AENThread = null;
    private Lock m_LockDownload= new Lock();
    private Object m_LockRefresh = new Object();
    private boolean m_ManagementClassMismatch = false;
    private boolean m_NotifiedClassChangeEvent = false;
    private boolean m_SupressClassMismatchEvent = false;
    private boolean m_EnabledLazyUpdate = true;
    private SAIdentifier m_SaIdentifier = null;
    private String m_Password = "";
    private long m_LastConfigGeneration = 0;
    private PasswordEntry m_PasswordEntry = null;
    private ServiceBroker m_ServiceBroker = null;
    private ObjectBundle m_LastBundle;
    private RecoveryProfileMgr m_RecoveryProfileMgr;
    // When set, the AsyncEventNotifier thread is not started. Set from the
    // CLI_LOW_OVERHEAD_MODE system property.
    private boolean m_IsLowOverheadMode = false;
    
    /**
     * Construct object - put a SYMbol client for each manageable controller into the cache
     * and start the event notifier.
     * @param discoveredControllers array of DiscoveredController objects
     */
    public StorageArrayFacade(DiscoveredController[] discoveredControllers)
        throws ManagementOperationFailedException
    {
        Object mx = null;
        {
            m_IsLowOverheadMode = (System.getProperty(CLI_LOW_OVERHEAD_MODE) != null);
            m_SymbolClientCache = new SimpleQueue();
        
            //First, lets get the StorageArrayFacade field initialized.
            addDiscoveredControllers(discoveredControllers);
            
            Trace.println(1, "SAF Finished putting SYMbol Clients into cache");
            if (m_IsLowOverheadMode) {
            	Trace.println(0, "CLI low overhead mode is enabled");
            }
            startAsyncEventNotifier();
        }
    }

    private void startAsyncEventNotifier()
    	throws ManagementOperationFailedException
    {
        m_EventNotifier = new AsyncEventNotifier(this);
        m_EventNotifier.loadObjectGraph();
        
        m_RecoveryProfileMgr = new RecoveryProfileMgr(
        		this, m_EventNotifier);
        if (!m_IsLowOverheadMode) {
	        m_AENThread = new Thread(m_EventNotifier);
	        m_AENThread.setDaemon(true);
	        try {
	        	m_AENThread.setName("AEN-"+m_AENThread.getName().substring(7));
	        }
	        catch(SecurityException ex) {
	        	Trace.println(79, "startAsyncEventNotifier unable to set thread name");
	        	Trace.printStackTrace(79, ex);
	        }
	
	        m_AENThread.start();
        }
    }
    
    public void close()
    {
        SYMbolClient symbolClient = null;
        Object mx = null;
       if (!m_IsLowOverheadMode)
       {
        m_EventNotifier.stopThread();
       }

        if (Trace.isTracing(1))
        {
            Trace.println(1, "SAF Closing " +  m_SymbolClientCache.size() + " SYMbolClient(s).");
        }
        
        
        while ((symbolClient = (SYMbolClient) m_SymbolClientCache.dequeue()) != null)
        {
            symbolClient.closeManagementPaths();
        }
    }
    
    /**
     * Returns the current storage array info.
     * @return
     */
    public StorageArrayInfo getStorageArrayInfo() 
    {
        return m_StorageArrayInfo;
    }
    /**
     * Sets the password.
     * 
     * @param password
     */
    public void specifyPassword(String password)
    {
    	m_Password = new String(password);
    }
    public void setPasswordEntry(PasswordEntry lPasswordEntry)
    {
    	m_PasswordEntry = lPasswordEntry;
    }
    /**
     * Returns the last object bundle retrieved.
     * @return
     */
    public ObjectBundle getBundle() 
    {
    	return m_LastBundle;
    }
  
    public void setServiceBroker(ServiceBroker servicebroker)
    {
    	m_ServiceBroker = servicebroker;
    }
    public ServiceBroker getServiceBroker()
    {
    	return m_ServiceBroker;
    }
    
    public long getLastKnownConfigGeneration()
    {
    	return m_LastConfigGeneration;
    }
    
    public void addDiscoveredControllers(DiscoveredController[] discoveredControllers)
    {
        SYMbolClient symbolClient = null;
        Object mx = null;
        ControllerRef ctrlRef = null;
        ManagementObjectReference controllerRef = null;
        InetAddress[] inets = null;
        boolean found = false;
        
        int limit = 0;
        
        Enumeration symbolClientEnumeration;
        
                
        if (Trace.isTracing(1))
        {
            Trace.println(1, "Adding " + 
                    discoveredControllers.length + " discoveredControllers");
        }
        
        for (int i = 0; i < discoveredControllers.length; i++)
        {
            // ONLY CREATE A SYMbolClient if the DiscoveredController is manageable 
            if (discoveredControllers[i].isManageable())
            {
                ctrlRef = (discoveredControllers[i].getControllerRef());
                controllerRef = new ManagementObjectReference(ctrlRef.getRefToken());
                inets = discoveredControllers[i].getIPAddresses();
            
                /*
                 * For each discovered controller,
                 * verify if there already exists a instance of SYMbolClient 
                 * in cache for given controller(s).
                 * To do this, grab the ControllerRef from DiscoveredController,
                 *  then see if corresponding controller exists within one of the existing
                 *  SYMbolClients.
                */
                
                found = false;
                symbolClientEnumeration = m_SymbolClientCache.elements();
                while (symbolClientEnumeration.hasMoreElements())
                {
                        symbolClient = (SYMbolClient) symbolClientEnumeration.nextElement();
                        if (symbolClient.runsOn(controllerRef))
                        {
                            found = true;
                            break;
                        }       
                }
   
                if (found)
                {
                    if (Trace.isTracing(1))
                    {
                        Trace.println(1, "SAF DiscoveredController[" + i + "] already in table, so adding new paths to it");
                    }
                    symbolClient.addInetAddresses(inets);
                        
                }
                else {
                	//If the discovered controller didn't already belong to some SYMbolClient,
                    // simply add a SYMbolClient into the symbolClientCache vector
                	symbolClient = new SYMbolClient(discoveredControllers[i]);
                    m_SymbolClientCache.enqueue(symbolClient);
                
                    if (Trace.isTracing(1))
                    {
                        Trace.println(1, "SAF Created SYMbol Client for " +
                                        "controller: " + controllerRef.toString() +
                                        "- Count = " + m_SymbolClientCache.size());
                    }
                }
            }       // manageable
            else
            {
                if (Trace.isTracing(1))
                {
                    Trace.println(1,
                            "SAF DiscoveredController[" + i + "] is not manageable");
                }
            }   
        }           
    }
  
    public DiscoveryResponse discoverControllers()
        throws ManagementOperationFailedException
    {
        DiscoveryResponse responseReturnType = new DiscoveryResponse();
        
        sendCommand(1, new XDRvoid(),
                        responseReturnType, false);
            
        return responseReturnType;  
    }
    
    public ChangeState getChangeState(ChangeState state, int timeout)
    throws ManagementOperationFailedException
    {
        ChangeState changeState = new ChangeState();
        ChangeQueryDescriptor descriptor = new ChangeQueryDescriptor();
        ChangeState lastKnown = descriptor.getLastKnown();
        descriptor.setMaxWait(timeout);
        
        lastKnown.setConfigGeneration(state.getConfigGeneration());
        lastKnown.setLastCriticalMelSeqNumber(state.getLastCriticalMelSeqNumber());
        
        sendCommand(48, descriptor, changeState, false);
        
        return changeState;
    }
    
    public long refresh()
        throws ManagementOperationFailedException
    {
        ObjectBundle objectBundle = new ObjectBundle();
        StorageArrayInfo newInfo = null;
        long configGeneration = -100;
        
        Trace.println(0, "To get an object graph to compare.");
        sendCommand(40, new XDRvoid(), objectBundle, false);
        m_LastBundle = objectBundle;
        configGeneration = objectBundle.getConfigGeneration();
        
        synchronized (m_LockRefresh)
        {
	        if (configGeneration != m_LastConfigGeneration)
	        {
	            m_LastConfigGeneration = configGeneration;
	            if (Trace.isTracing(1))
	            {
	                Trace.println(1, "Object graph config generation: " + m_LastConfigGeneration );
	            }
	            
	            newInfo = new StorageArrayInfo(objectBundle);
	            m_SaIdentifier = newInfo.getSaData().getSaId();                
	            m_StorageArrayInfo = newInfo;
	            Trace.println(1, "SAIdentifier: " + Trace.bytesToString(m_SaIdentifier.getWorldWideName()));
	        }
	        else
	        {
	            // Config generation unchanged; keep the existing StorageArrayInfo.
	            Trace.println(1, "Object graph is not stale. Using existing version of StorageArrayInfo");
	        }
        }

        return m_LastConfigGeneration;
    }
    
    public long reloadObjectGraph()
    throws ManagementOperationFailedException
    {    
        ObjectBundle objectBundle = new ObjectBundle();
        
        StorageArrayInfo newInfo = null;
        
        Trace.println(0, "SAF About to reload object graph.");
        sendCommand(40, new XDRvoid(), objectBundle, false);
        m_LastBundle = objectBundle;

        synchronized (m_LockRefresh)
        {
            // After retrieving the ObjectGraph, update the config generation 
	        m_LastConfigGeneration = objectBundle.getConfigGeneration();
	        if (Trace.isTracing(1))
	        {
	            Trace.println(1, "Object graph config generation: " + m_LastConfigGeneration );
	        }
	        
	        newInfo = new StorageArrayInfo(objectBundle);
	        m_SaIdentifier = newInfo.getSaData().getSaId();               
	        m_StorageArrayInfo = newInfo;
        
	        if (Trace.isTracing(1))
	        {
	            Trace.println(1, "SAIdentifier: " + Trace.bytesToString(m_SaIdentifier.getWorldWideName()));
	        }
        }        
        return (m_LastConfigGeneration);
    }
 
    
    public SAData fetchSAData()
        throws ManagementOperationFailedException
    {
        SAData saData = new SAData();
        
        sendCommand(43, new XDRvoid(), saData, false);
        
        m_StorageArrayInfo.setSaData(saData);
        m_SaIdentifier = saData.getSaId();
        
        return (saData);
    }
    
    /**
     * Assigns ownership of a volume group to a controller.
     * @param volumeGroup
     * @param controller
     * @throws ManagementOperationFailedException
     */
    public void assignVolumeGroupOwnership(VolumeGroupInfo volumeGroup, ControllerInfo controller)
        throws ManagementOperationFailedException
    {
        VolumeGroupOwnershipUpdateDescriptor in = new VolumeGroupOwnershipUpdateDescriptor();
        
        SYMbolRef volumeGroupRef = in.getVolumeGroupRef();
        ControllerRef ctrlRef = in.getManager();
        volumeGroupRef.setRefToken(volumeGroup.getReference().getRawRef());
        ctrlRef.setRefToken(controller.getReference().getRawRef());
        sendCommand(3,
                in, new ReturnCode(), true);
    }
    /**
     * Assigns ownership of a volume to a controller.
     * @param volume
     * @param controller
     * @throws ManagementOperationFailedException
     */
    public void assignVolumeOwnership(VolumeInfo volume, ControllerInfo controller)
    	throws ManagementOperationFailedException
    {
   		VolumeOwnershipUpdateDescriptor in = new VolumeOwnershipUpdateDescriptor();
        SYMbolRef volumeRef = in.getVolumeRef();
        ControllerRef ctrlRef = in.getManager();
        volumeRef.setRefToken(volume.getReference().getRawRef());
        ctrlRef.setRefToken(controller.getReference().getRawRef());
        sendCommand(90, in, new ReturnCode(), true);
    }
	public void assignDrivesAsHotSpares(int coverage) throws ManagementOperationFailedException
	{
		XDRint coverageXDR = new XDRint();
		coverageXDR.setValue(coverage);
		sendCommand(4, coverageXDR, new ReturnCode(), true);
	}
	
	public void autoAssignHotSpares()
			throws ManagementOperationFailedException
	{
		sendCommand(140, new XDRvoid(),
				new ReturnCode(), true);
	}

	public HotSpareCoverageList getHotSpareCoverage()
			throws ManagementOperationFailedException
	{
		HotSpareCoverageList responseReturnType = null;
		responseReturnType = new HotSpareCoverageList();
		sendCommand(141, new XDRvoid(),
				responseReturnType, false);
		return responseReturnType;
	}

	public HotSpareCandidateList getHotSpareCandidates(PhysicalDriveType pdType)
			throws ManagementOperationFailedException
	{
		HotSpareCandidateList responseReturnType = new HotSpareCandidateList();
		sendCommand(142, pdType,
				responseReturnType, false);
		return responseReturnType;
	}
    
	public void assignSpecificDrivesAsHotSpares(DriveInfo[] driveInfos)
			throws ManagementOperationFailedException
	{
		sendCommand(5,
				JALUtil.createDriveRefList(driveInfos), new ReturnCode(), true);
	}
	
	public AutoConfigCandidateList getAutoConfigCandidates(AutoConfigTemplate[] autoConfigTemplate)
			throws ManagementOperationFailedException
	{
		AutoConfigCandidateList responseReturnType = new AutoConfigCandidateList();
		AutoConfigTemplateList atl = new AutoConfigTemplateList();
		atl.setAutoConfigTemplate(autoConfigTemplate);
		
		sendCommand(138, atl,
				responseReturnType, false);
		return responseReturnType;
	}
	
	public void createAutoConfig(AutoConfigCandidate[] autoConfigCandidate)
			throws ManagementOperationFailedException
	{
		AutoConfigCandidateList acl = new AutoConfigCandidateList();
		acl.setAutoConfigCandidate(autoConfigCandidate);
		try {
			sendCommand(139, acl,
					new ReturnCode(), true);
		}
		catch (ManagementOperationFailedException mofe) {
			ReturnCode returnCode = mofe.getJALReturnCode();
			// Return code 263 is ignored; any other failure is rethrown.
			if (returnCode.getValue() != 263) {
                Trace.println(79, "createAutoConfig caught exception");
				throw mofe;
			}
		}
	}
 
	/**
     * Get candidate list for a new free extent volume, by RAID level.
     * @param desiredRaidLevel
     * @param currentSAInfo contains sorted drive and volume group information can donate free extents for new volume.
     * @return array of VolumeCandidateInfo objects
     * @throws ManagementOperationFailedException
     */
    public VolumeCandidateInfo[] getFreeExtentVolumeCandidates(RAIDLevel desiredRaidLevel, StorageArrayInfo currentSAInfo) 
        throws ManagementOperationFailedException
    {
    	VolumeCandidateList volumeCandidateLists = new VolumeCandidateList();
        VolumeCandidateRequest volumeCandidateRequestXDR = new VolumeCandidateRequest();
        volumeCandidateRequestXDR.getCandidateSelectionType().getCandidateSelectionType().setValue(
                1);
        volumeCandidateRequestXDR.setRaidLevel(desiredRaidLevel);
        volumeCandidateRequestXDR.getPhyDriveType().setValue(0);

        sendCommand(6, 
                volumeCandidateRequestXDR, 
                volumeCandidateLists, false);
        
        VolumeCandidateInfo[] vciArray = convertToVolumeInfos(volumeCandidateLists.getVolumeCandidate(), currentSAInfo);
        return vciArray;
    }
    
    /**
     * Get candidate list for a new free extent volume, by selected drives, and a RAID level.
     * @param drivesSelected
     * @param desiredRaidLevel
     * @param currentSAInfo
     * @return
     * @throws ManagementOperationFailedException
     */
    public VolumeCandidateInfo[] getVolumeCandidatesBySelectedDrives(DriveInfo[] drivesSelected, RAIDLevel desiredRaidLevel,
            StorageArrayInfo currentSAInfo) 
        throws ManagementOperationFailedException
    {
        VolumeCandidateList volumeCandidateLists = new VolumeCandidateList();
        VolumeCandidateRequest volumeCandidateRequestXDR = new VolumeCandidateRequest();
        volumeCandidateRequestXDR.getCandidateSelectionType().getCandidateSelectionType().setValue(
                2);
        volumeCandidateRequestXDR.getCandidateSelectionType().setDriveRefList(JALUtil.createDriveRefList(drivesSelected));
        volumeCandidateRequestXDR.setRaidLevel(desiredRaidLevel);

        
        sendCommand(6, 
                volumeCandidateRequestXDR, 
                volumeCandidateLists, false);
        
        VolumeCandidateInfo[] vciArray = convertToVolumeInfos(volumeCandidateLists.getVolumeCandidate(), currentSAInfo);
        return vciArray;
    }

    /**
     * Get candidate list for a new free extent volume, by a new drive count, and a RAID level.
     * @param desiredRaidLevel
     * @param currentSAInfo
     * @param requestedDriveCount
     * @return
     * @throws ManagementOperationFailedException
     */
    public VolumeCandidateInfo[] getVolumeCandidatesByDriveCount(RAIDLevel desiredRaidLevel,
            StorageArrayInfo currentSAInfo, int requestedDriveCount) 
        throws ManagementOperationFailedException
    {
        VolumeCandidateList volumeCandidateLists = new VolumeCandidateList();
        VolumeCandidateRequest volumeCandidateRequestXDR = new VolumeCandidateRequest();
        volumeCandidateRequestXDR.getCandidateSelectionType().getCandidateSelectionType().setValue(
                3);
        volumeCandidateRequestXDR.setRaidLevel(desiredRaidLevel);
        volumeCandidateRequestXDR.getPhyDriveType().setValue(requestedDriveCount);

        
        sendCommand(6, 
                volumeCandidateRequestXDR, 
                volumeCandidateLists, false);
        
        VolumeCandidateInfo[] vciArray = convertToVolumeInfos(volumeCandidateLists.getVolumeCandidate(), currentSAInfo);
        return vciArray;
    }
    
    
    private VolumeCandidateInfo[] convertToVolumeInfos(
            VolumeCandidate[] volumeCandidates,
            StorageArrayInfo storageArrayInfo)
    {
        VolumeCandidateInfo vci;
        int vciCount = 0;
        VolumeCandidateInfo[] answer;
        
        
        answer = new VolumeCandidateInfo[volumeCandidates.length];
        for (int i = 0; i < volumeCandidates.length; i++)
        {
            try
            {
                vci = new VolumeCandidateInfo(volumeCandidates[i], storageArrayInfo);
                answer[vciCount++] = vci;
            }
            catch (ManagementOperationFailedException e)
            {
                Trace.println(79, "SAF convertToVolumeInfos couldn't create a volumeCandidateInfo");
                Trace.printStackTrace(79, e);
            }
        }

        if (vciCount < answer.length)
        {
            VolumeCandidateInfo[] copiedAnswer = new VolumeCandidateInfo[vciCount];
            for (int i = 0; i < vciCount; i++)
            {
                copiedAnswer[i] = answer[i];
            }
            return copiedAnswer;
        }
        else
        {
            return answer;
        }
    }

    private VolumeInterface[] convertToVolumeInterfaces (
            VolumeCopyCandidate[] volumeCopyCandidates)
    {
        VolumeInterface[] answer;
        VolumeInterface volumeInterface;
        answer = new VolumeInterface[volumeCopyCandidates.length];
        for (int i = 0; i < volumeCopyCandidates.length; i++)
        {
            volumeInterface = m_StorageArrayInfo.getVolumeInterfaceFor(volumeCopyCandidates[i].getVolumeRef());
            if (volumeInterface != null)
            {
                answer[i] = volumeInterface;
            }
        }
        
        return answer;
    }
    
    /**
     * Create a volume.
     * @param owner
     * @param volumeCandidateInfo
     * @param volumeLabel
     * @param sizeUnits
     * @param segmentSize
     * @param readAheadCacheSize
     * @param writeZeros
     * @param noHostMapping
     * @throws ManagementOperationFailedException
     */
    public void createVolume(
    		ControllerInfo owner,
            VolumeCandidate volumeCandidateInfo,
            String volumeLabel,
            long sizeUnits,
            int segmentSize,
            int readAheadCacheSize,
            boolean writeZeros,
            boolean noHostMapping)
        throws ManagementOperationFailedException
    {
        VolumeCreationDescriptor descriptor = new VolumeCreationDescriptor();
        
        VolumeCandidate volumeCandidate = descriptor.getCandidate();
        volumeCandidate.getRaidLevel().setValue(volumeCandidateInfo.getRaidLevel().getValue());
        volumeCandidate.setTrayLossProtection(volumeCandidateInfo.getTrayLossProtection());
        volumeCandidate.setRawSize(volumeCandidateInfo.getRawSize());
        volumeCandidate.setUsableSize(volumeCandidateInfo.getUsableSize());
        volumeCandidate.setDriveCount(volumeCandidateInfo.getDriveCount());
        volumeCandidate.getFreeExtentRef().setRefToken(volumeCandidateInfo.getFreeExtentRef().getRefToken());
        volumeCandidate.getDriveRefList().setDriveRef(volumeCandidateInfo.getDriveRefList().getDriveRef());
        volumeCandidate.getCandidateSelectionType().setValue(volumeCandidateInfo.getCandidateSelectionType().getValue());
        volumeCandidate.setSpindleSpeedMatch(volumeCandidateInfo.getSpindleSpeedMatch());
        volumeCandidate.setSpindleSpeed(volumeCandidateInfo.getSpindleSpeed());
        volumeCandidate.getPhyDriveType().setValue(volumeCandidateInfo.getPhyDriveType().getValue());        
        
        descriptor.setLabel(new UserAssignedLabel());
        descriptor.getLabel().setValue(UnicodeTranslator.getBytes(volumeLabel));
        descriptor.getManager().setRefToken(owner.getReference().getRawRef());
        descriptor.setCapacity(sizeUnits);
        descriptor.setSegmentSize(segmentSize);
        descriptor.setReadAhead(readAheadCacheSize);
        descriptor.setWriteZeros(writeZeros);
        descriptor.setNoMapping(noHostMapping);
        
        sendCommand(7, descriptor, new ReturnCode(), true);
    }
    
}
