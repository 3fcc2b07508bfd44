package zaltevo.v0912api03.sam.jal;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.XDRlong;
import zaltevo.v0912api03.jrpc.XDRstring;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.AbstractVolRefList;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.DdcExtent;
import zaltevo.v0912api03.symbol.DdcLogDataReturned;
import zaltevo.v0912api03.symbol.DdcTag;
import zaltevo.v0912api03.symbol.DriveChannel;
import zaltevo.v0912api03.symbol.DriveChannelList;
import zaltevo.v0912api03.symbol.DriveChannelState;
import zaltevo.v0912api03.symbol.DriveChannelStateDescriptor;
import zaltevo.v0912api03.symbol.EthernetParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.LegacyVolRef;
import zaltevo.v0912api03.symbol.PersistentRegistration;
import zaltevo.v0912api03.symbol.PersistentRegistrationList;
import zaltevo.v0912api03.symbol.RLSCommand;
import zaltevo.v0912api03.symbol.RLSCommandDescriptor;
import zaltevo.v0912api03.symbol.RLSResults;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.ReturnCodeWithOpaqueData;
import zaltevo.v0912api03.symbol.ReturnCodeWithRef;
import zaltevo.v0912api03.symbol.RloginUpdateDescriptor;
import zaltevo.v0912api03.symbol.SAData;
import zaltevo.v0912api03.symbol.SYMbolRef;
import zaltevo.v0912api03.symbol.VolumeCopyCandidateList;
import zaltevo.v0912api03.symbol.VolumeCopyCreationDescriptor;
import zaltevo.v0912api03.symbol.VolumeCopyParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.VolumeCopyPriority;
import zaltevo.v0912api03.symbol.VolumeCopyRef;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

/**
 * This class provides access to management commands for a StorageArray. These
 * commands are sent through a cache of SYMbolClients (JRPCs).
 */
public class StorageArrayFacade
{
	// Storage array currently managed through this object
	private StorageArrayInfo	m_StorageArrayInfo				= null;		

	// Connections management and event notification.
	private SimpleQueue	m_SymbolClientCache;
	private AsyncEventNotifier  m_EventNotifier;
        
        /**
         * Sets the ethernet parameters of a controller.
         *
         * @return true if the request was denied, false otherwise
         */
        public boolean setNetworkParameters(ControllerInfo controller, 
                                                 String iname, int port, 
                                                 int ip, int gateway, int subnet)
                throws ManagementOperationFailedException         
        {
            boolean securityLocked = false;
            
            EthernetParamsUpdateDescriptor parameters = new EthernetParamsUpdateDescriptor();
            parameters.setControllerRef(controller.getControllerRef());
            parameters.setInterfaceName(iname);
            parameters.setChannel(port);
            parameters.setIp(ip);
            parameters.setGatewayIp(gateway);
            parameters.setSubnetMask(subnet);
            try {
                sendCommand(125, parameters, new ReturnCode(), true);
            } catch (ManagementOperationFailedException moe) {
                if (moe.getJALReturnCode().getValue() == 14)
                    securityLocked = true;
                else
                    throw moe;
            }
            return securityLocked;
        }
        
        public void setRloginCapability(ControllerInfo controller, 
                                                 String iname, int port, 
                                                 boolean enable)
                throws ManagementOperationFailedException
        {
            RloginUpdateDescriptor parameters = new RloginUpdateDescriptor();
            parameters.setControllerRef(controller.getControllerRef());
            parameters.setInterfaceName(iname);
            parameters.setChannel(port);
            parameters.setEnableRlogin(enable);
            
            try {
                sendCommand(126, parameters, new ReturnCode(), true);
            } catch (ManagementOperationFailedException moe) {
                // A denied request is ignored
                if (moe.getJALReturnCode().getValue() == 14)
                    return;
                else
                    throw moe;
            }
        }
        
        public PersistentRegistration[] getPersistentRegistrations()
                throws ManagementOperationFailedException
        {
            PersistentRegistrationList registrations = new PersistentRegistrationList();
            XDRvoid noArgs = new XDRvoid();
            sendCommand(128, noArgs, registrations, false);
            return registrations.getPersistentRegistration();
        }
        
        public PersistentRegistration[] getPersistentRegistrationsForVolume(VolumeInterface volume)
                throws ManagementOperationFailedException
        {
            PersistentRegistrationList registrations = new PersistentRegistrationList();
            sendCommand(129, volume.getSymbolReference(), 
                            registrations, false);
            return registrations.getPersistentRegistration();
        }
        
        // Clears the persistent registrations of the given volumes, sent in batches of at most 50.
        public void clearPersistentRegistrations(VolumeInterface[] volumes)
                throws ManagementOperationFailedException
        {
            AbstractVolRefList volumeList = new AbstractVolRefList();
            ReturnCode rc = new ReturnCode();

            int numVolumesThisBatch = 50;
            AbstractVolRef[] volumeRefs = new AbstractVolRef[numVolumesThisBatch];
            volumeList.setAbstractVolRef(volumeRefs);
            // Run through all the volumes and clear their persistent reservations, one batch at a time.
            int i = 0;
            while (i < volumes.length)
            {            
                // If there are fewer volumes left than the max number, set up the list for just those left.
                if (( volumes.length - i) < 50)
                {
                   numVolumesThisBatch = volumes.length - i;
                   volumeRefs = new AbstractVolRef[numVolumesThisBatch];
                   volumeList.setAbstractVolRef(volumeRefs);
                }        

                // collect the references of the volumes in this batch
                for (int j = 0; j < numVolumesThisBatch; j++, i++)
                    volumeRefs[j] = volumes[i].getSymbolReference();

                // Send the current batch up to SYMbol. Throw exception if anything goes wrong.
                sendCommand(130, volumeList, rc, true);
            }
        }
      
	/**
	 * Executes a shell command on the specified controller. Returns the output of that command in a String.
	 */
	public String exeShellCommand(ControllerInfo controller, String shellCommand)
			throws ManagementOperationFailedException, UnsupportedEncodingException
	{
		ReturnCodeWithOpaqueData returnCodeWithOpaqueData = new ReturnCodeWithOpaqueData();
		
		XDRstring command = new XDRstring();
		command.setValue(shellCommand);

		sendCommandToSpecific(controller, 84, command, returnCodeWithOpaqueData, true);
		String returnString = new String(returnCodeWithOpaqueData.getData(), "ISO-8859-1");
		return returnString;
	}
		
	/**
         * Resets a controller of the specified array. Optionally notifies 
         * listener of progress of the operation.
         *
         * @param controller ControllerInfo object
         * @param resetCntrlEventListener Object which implements the ResetCntrlEventListener interface
         * @throws ManagementOperationFailedException 
	 */
	public void resetController(ControllerInfo controller, ResetCntrlEventListener resetCntrlEventListener)
		throws ManagementOperationFailedException
	{
 		ControllerRef controllerToReset = controller.getControllerRef();
		
		SYMbolClient 	symbolClient = null;
		ReturnCode	returnCode = new ReturnCode();
		SAData		saData = new SAData();
		SAData		origSaData = null;

		Trace.println(1, "Entering SAF resetController()");
		
		//
		// Retrieve symbolclient before resetting controller.
		//
		try
		{
			symbolClient = findSYMbolClientFor(controller);
		}
		catch (ManagementOperationFailedException moe)
		{
			if (Trace.isTracing(1))
				Trace.println(1, "SAF resetController -- No management path for " + controller);
			symbolClient = null;
		}

		//
		// Get the SAData for the controller we're resetting, used to check for a reboot.
		//
		origSaData = getSADataForController(controller, symbolClient);
		
                // notify listener
                if (resetCntrlEventListener != null)
                    resetCntrlEventListener.resetUpdated(new ResetCntrlEvent(this, 0));

                try
		{
			sendCommand(92, controllerToReset, returnCode, true);
		}
		catch (ManagementOperationFailedException moe)
		{
			Trace.println(79, "SAF resetController - exception in " +
				"sending resetController commmand");
			throw moe;
		}
      
                // notify listener
                if (resetCntrlEventListener != null)
                    resetCntrlEventListener.resetUpdated(new ResetCntrlEvent(this, 3));
  
		// Now, wait for the controller to finish rebooting.
		if (null == symbolClient)
		{
			Trace.println(79, "SAF resetController - No management path for checking reboot status");
			throw new ManagementOperationFailedException(new JALReturnCode(1009));
		}
		
                // notify listener
                if (resetCntrlEventListener != null)
                    resetCntrlEventListener.resetUpdated(new ResetCntrlEvent(this, 1));

		try
		{
                    waitForReboot(92, symbolClient, null, 
							 origSaData, null, null, null);
		}
		catch (ManagementOperationFailedException moe)
		{
			Trace.println(79, "SAF resetController - Wait for reboot timed out");
			if (moe.getJALReturnCode().getValue() ==
				1005)
			{
				ManagementOperationFailedException moe1;
				JALReturnCode jrc = new JALReturnCode(1020);
				Trace.println(79,
					"SAF waitForReboot throwing exceptn RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1");
				moe1 = new ManagementOperationFailedException(jrc);
				throw moe1;
			}
			else if (moe.getJALReturnCode().getValue() ==
				1006)
			{
				ManagementOperationFailedException moe1;
				JALReturnCode jrc = new JALReturnCode(1021);
				Trace.println(79,
					"SAF waitForReboot throwing exceptn RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2");
				moe1 = new ManagementOperationFailedException(jrc);
				throw moe1;
			}
			else
				throw moe;
		}
                 // notify listener
                if (resetCntrlEventListener != null)
                    resetCntrlEventListener.resetUpdated(new ResetCntrlEvent(this, 2));
      
		refresh();
		
		Trace.println(1, "Exiting SAF resetController()");
	}
	
	/**
	 * Determines if any volumes on the array have DACstore in an unknown 
	 * format.
	 *
	 * @param	platformMgmtVersion - The detected or desired 
				platformMgmtVersion which will be used to 
				determine if DACstore is incompatible.
	 * @return boolean indicating whether any DACstore incompatible volumes 
	 * 		exist or not.
	 */		
	public boolean hasDacstoreIncompatibleVolumes(int platformMgmtVersion)
		throws ManagementOperationFailedException
	{
		AbstractVolRefList	incompatibleVolumes = new AbstractVolRefList();
		XDRlong			platformMgmtVersionForCommand = new XDRlong();
		
		platformMgmtVersionForCommand.setValue(platformMgmtVersion);
		
		sendCommand(116, platformMgmtVersionForCommand, 
			incompatibleVolumes, false);
		
		if (incompatibleVolumes.getAbstractVolRef().length > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Creates a volume copy. No validation is performed if this is a valid
	 * target and source volume.
	 *
	 * @param sourceVolRef Source volume reference
	 * @param targetVolRef Target volume reference
	 * @param idleTargetWriteProt Modify premissions of target volume
	 * @param priority copy priority
	 */
	public void createVolumeCopy(AbstractVolRef sourceVolRef, LegacyVolRef targetVolRef,
		boolean idleTargetWriteProt, VolumeCopyPriority priority)
		throws ManagementOperationFailedException
	{
		SYMbolRef volumeCopyRef = null;

		// Now execute the command.
		Trace.println(1, "Sending establishVolumeCopy");
		volumeCopyRef = establishVolumeCopy(sourceVolRef, targetVolRef, idleTargetWriteProt, priority);
		Trace.println(1, "Sending startVolumeCopy");
		startVolumeCopyWithReference(volumeCopyRef);
	}

	/**
	 * Establish a volume copy. No validation is performed if this is a valid
	 * target and source volume.
	 *
	 * @param sourceVolRef Source volume reference
	 * @param targetVolRef Target volume reference
	 * @param idleTargetWriteProt Modify premissions of target volume
	 * @param priority copy priority
	 *
	 * @return Reference to volumeCopy just created
	 */
	private SYMbolRef establishVolumeCopy(AbstractVolRef sourceVolRef, LegacyVolRef targetVolRef,
		boolean idleTargetWriteProt, VolumeCopyPriority priority)
		throws ManagementOperationFailedException
	{
		VolumeCopyCreationDescriptor	volumeCopyCreationDescriptor = 
			new VolumeCopyCreationDescriptor();
		ReturnCodeWithRef definedVolumeCopyRef = new ReturnCodeWithRef();

		volumeCopyCreationDescriptor.setSourceVolume(sourceVolRef);
		volumeCopyCreationDescriptor.setTargetVolume(targetVolRef);
		volumeCopyCreationDescriptor.setIdleTargetWriteProt(idleTargetWriteProt);
		volumeCopyCreationDescriptor.setCopyPriority(priority);

		sendCommand(118, volumeCopyCreationDescriptor, 
			definedVolumeCopyRef, true);
		return definedVolumeCopyRef.getRef();
	}

	/**
	 * Removes the volume copy, if it exists. This method does not verify the source and target
	 * volumes are still successfully managed.
	 *
	 * @param volumeCopy Volume copy object
	 */
	public void removeVolumeCopy(VolumeCopyInfo volumeCopy)
		throws ManagementOperationFailedException
	{
		SYMbolRef volumeCopyRef = new VolumeCopyRef();
		volumeCopyRef.setRefToken(volumeCopy.getReference().getRawRef());

		// Ensure we are stopped first
		if (volumeCopy.getStatus().getValue() == 4)
			stopVolumeCopy(volumeCopy);
		
		sendCommand(119, volumeCopyRef, new ReturnCode(), true);
	}
	
	/**
	 * Sets the params of the volume copy, specifically the I/O performance priority and idle
	 * write protection of target.
	 *
	 * @param volumeCopy Volume copy object
	 * @param copyPriority copy priority
	 * @param idleTargetWriteProt Modify premissions of target volume
	 */
	public void setVolumeCopyParams(VolumeCopyInfo volumeCopy, VolumeCopyPriority copyPriority, 
		boolean idleTargetWriteProt)
		throws ManagementOperationFailedException
	{
		VolumeCopyParamsUpdateDescriptor	volumeCopyParamsDescriptor = 
			new VolumeCopyParamsUpdateDescriptor();

		volumeCopyParamsDescriptor.setVolCopyRef(volumeCopy.getVolcopyRef());
		volumeCopyParamsDescriptor.setCopyPriority(copyPriority);
		volumeCopyParamsDescriptor.setIdleTargetWriteProt(idleTargetWriteProt);
		
		sendCommand(120, 
			volumeCopyParamsDescriptor, new ReturnCode(), true);		
	}
		
	/**
	 * Starts the volume copy, if it exists.
	 *
	 * @param volumeCopy Volume copy object
	 */	
	public void startVolumeCopy(VolumeCopyInfo volumeCopy)
		throws ManagementOperationFailedException
	{
		SYMbolRef volumeCopyRef = new VolumeCopyRef();
		volumeCopyRef.setRefToken(volumeCopy.getReference().getRawRef());
		// Ensure we are stopped first
		if (volumeCopy.getStatus().getValue() == 4)
			stopVolumeCopy(volumeCopy);
		
		sendCommand(121, volumeCopyRef, 
			new ReturnCode(), true);		
	}
        
        public void startVolumeCopyWithReference(SYMbolRef volumeCopyReference)
                        throws ManagementOperationFailedException
        {
            sendCommand(121, volumeCopyReference, 
                            new ReturnCode(), true);		
            
        }
	
	/**
	 * Stops the volume copy, if it exists.
	 *
	 * @param volumeCopy Volume copy object
	 */	
	public void stopVolumeCopy(VolumeCopyInfo volumeCopy)
		throws ManagementOperationFailedException
	{
		SYMbolRef volumeCopyRef = new VolumeCopyRef();
		volumeCopyRef.setRefToken(volumeCopy.getReference().getRawRef());
		
		sendCommand(122, volumeCopyRef, 
			new ReturnCode(), true);				
	}
	
	/**
	 * Gets a list of target candidates for a copy.
         *
         * @return VolumeInterface list of volumes that can be targets
	 */	
	public VolumeInterface[] getVolumeCopyTargetCandidates(AbstractVolRef volume)
		throws ManagementOperationFailedException
	{
		VolumeCopyCandidateList	candidates = new VolumeCopyCandidateList();
		
		sendCommand(123, volume, candidates, false);
		
		return convertToVolumeInterfaces(candidates.getVolumeCopyCandidate());
	}
	
	/**
	 * Gets a list of source candidates for a copy.
         *
         * @return VolumeInterface list of volumes that can be sources
	 */		
	public VolumeInterface[] getVolumeCopySourceCandidates()
		throws ManagementOperationFailedException
	{
		VolumeCopyCandidateList	candidates = new VolumeCopyCandidateList();
		XDRvoid			noArgs = new XDRvoid();
		
		sendCommand(124, noArgs, candidates, false);
		return convertToVolumeInterfaces(candidates.getVolumeCopyCandidate());		
	}
	
	/**
	 * Sets the ready state of a drive channel
         *
         * @param channel Channel number
         * @param state Channel state
         *
	 */	
	public void setDriveChannelState(int channel, int state)
		throws ManagementOperationFailedException
	{
		DriveChannelStateDescriptor	channelStateDescriptor = new DriveChannelStateDescriptor();
		
		channelStateDescriptor.setChannel(channel);
		channelStateDescriptor.setState(new DriveChannelState(state));
		
		sendCommand(152, channelStateDescriptor, 
			new ReturnCode(), true);
	}
	
	/**
	 * Gets the drive channel statistics
         *
         * @return DriveChannel objects that have statistics on their channels
	 */		
	public DriveChannel[] getDriveChannelStatistics()
		throws ManagementOperationFailedException
	{
		DriveChannelList driveChannels = new DriveChannelList();
		XDRvoid noArgs = new XDRvoid();
		
		sendCommand(153, noArgs, driveChannels, false);
		return driveChannels.getDriveChannels();
	}
	
	/**
	 * Clears all drive channel statistics
         *
	 */		
	public void clearDriveChannelStatistics()
		throws ManagementOperationFailedException
	{
		XDRvoid noArgs = new XDRvoid();
		
		sendCommand(154, noArgs, new ReturnCode(), true);		
	}
	
	/**
	 * Clears data collection report log
         *
         * @param tag Error Tag ID
	 */
	public void resetDiagnosticData(DdcTag tag)
		throws ManagementOperationFailedException
	{
		if (Trace.isTracing(1))
			Trace.println(1, "SAF to clear DDC, tag: " + tag.getValue());
		sendCommand(176, tag, new ReturnCode(), true);		
	}
	
	/**
	 * Fetchs DDC log data on a per chunk basis
         *
         * @param selection Log type
         * @param chunkId chunk ID
         * @param selectedController controller object
         * @return Descriptor which has the log data
	 */
	public DdcLogDataReturned getDdcLog(DdcTag selection, int chunkId, ControllerInfo selectedController)
		throws ManagementOperationFailedException
	{
            DdcLogDataReturned ddcResults = new DdcLogDataReturned();
            DdcExtent ddcExtent = new DdcExtent();

            ddcExtent.setDdcTag(selection);
            ddcExtent.setChunkNumber(chunkId);
            ddcExtent.getControllerRef().setRefToken(selectedController.getReference().getRawRef());
		
            // Must be sent to the selected controller
            sendCommandToSpecific(selectedController, 175, ddcExtent, ddcResults, true);
            return ddcResults;
	}
        
        /**
	 * Add listener for asynchronous events
	 */
	public void addStorageArrayListener(StorageArrayListener l)
	{
		m_EventNotifier.addStorageArrayListener(l);
	}
	
	/**
	 * Remove listener for asynchronous events
	 */	
	public void removeStorageArrayListener(StorageArrayListener l)
	{
		m_EventNotifier.removeStorageArrayListener(l);
	}

	////////////////////////////////////////////////////////////////////
	//
	// PRIVATE MEMBER METHODS
	//
	////////////////////////////////////////////////////////////////////	
	

	
	//
	// Finds a client which can run the SYMbol commands on the specified 
	// controller.
	//
	private synchronized SYMbolClient findSYMbolClientFor(ControllerInfo controllerInfo)
		throws ManagementOperationFailedException
	{
		SYMbolClient	foundClient = null;
		
		Enumeration e = m_SymbolClientCache.elements();
		while (e.hasMoreElements())
		{
			SYMbolClient symbolClient = (SYMbolClient) e.nextElement();
			
			if (symbolClient.runsOn(controllerInfo.getReference()))
			{
				if (Trace.isTracing(1))
					Trace.println(1, "SAF Found SYMbolClient for controller in slot "
						+ controllerInfo.getControllerSlotName());
				foundClient = symbolClient;
				break;
			}
		}
		
		if (foundClient == null)
		{
			JALReturnCode jrc;
			if (controllerInfo.getControllerSlotName().equals("B"))
			{
				jrc = new JALReturnCode(1011);
				Trace.println(79, "SAF findSYMbolClientFor Could not find SYMbolClient " +
					"for controller in slot B");
			}
			else
			{
				// defaulting to slot A, when we don't have a matching slot
				jrc = new JALReturnCode(1010);
				Trace.println(79, "SAF findSYMbolClientFor Could not find SYMbolClient " +
					"for controller in slot A");
			}
			throw new ManagementOperationFailedException(jrc);
		}
		
		return foundClient;
	}
		
	//
	// Chooses which SYMbolClient to use to send the next command.
	//
	private synchronized SYMbolClient chooseSYMbolClient()
	{
		SYMbolClient	chosenClient = null;
		
		if (Trace.isTracing(1))
		{
			Trace.println(1, "SAF ChooseSYMbolClient - number of clients = " + 
				m_SymbolClientCache.size());
		}

		chosenClient = (SYMbolClient) m_SymbolClientCache.peek();

		return chosenClient;	
	}
	
	
	//
	// Chooses another SYMbol Client if one exists, otw. throw exception and teminate
	//
	private synchronized SYMbolClient chooseAlternateSYMbolClient(SYMbolClient bad_sc) 
		throws ManagementOperationFailedException 
	{ 
		SYMbolClient chosenClient = null;
		ManagementOperationFailedException moe = null;
		int controllerSlot = 0;
						
		if (Trace.isTracing(1))
		{
			Trace.println(1, "SAF ChooseAlternateSYMbolClient - number of clients = " + 
				m_SymbolClientCache.size());
		}

		// try the first
		chosenClient = (SYMbolClient) m_SymbolClientCache.peek();
		if (chosenClient != bad_sc) 
			return chosenClient;

		// try the second
		chosenClient = (SYMbolClient) m_SymbolClientCache.tail();
		if (chosenClient != bad_sc) 
			return chosenClient;

		// Neither the head nor the tail is usable.
		// throw the exception
		Trace.println(1, "SAF ChooseAlternateSYMbolClient - Head and tail are the same.");
		controllerSlot = findControllerSlotFor(bad_sc);
		if (controllerSlot == 1)
		{
			JALReturnCode jrc = new JALReturnCode(1011);
			Trace.println(79, "SAF chooseAlternateSYMbolClient throwing exception RETCODE_NO_PATH_TO_CNTLR_B");
			moe = new ManagementOperationFailedException(jrc);
		}
		else
		{
			JALReturnCode jrc = new JALReturnCode(1010);
			Trace.println(79, "SAF chooseAlternateSYMbolClient throwing exception RETCODE_NO_PATH_TO_CNTLR_A");
			moe = new ManagementOperationFailedException(jrc);
		}
		throw moe;
	}
		
	/**
	 * Marks a SYMbolClient as bad.
	 * 
	 * If sc is not the head, it has already been replaced and nothing is done.
	 *
	 * @param sc SYMbolClient to mark as bad
	 */
	private synchronized void markSYMbolClientBad(SYMbolClient sc)
	{
		SYMbolClient	chosenClient;
		
		chosenClient = (SYMbolClient) m_SymbolClientCache.peek();
		if (chosenClient == sc)
		{
			// Move it out of the queue right away.
			Trace.println(1, "SAF Shifting the SYMbolClient queue");
			m_SymbolClientCache.shift();
		}
		else
			Trace.println(1, "SAF marking SYMbolClient bad, but SYMbolClient " +
				"is not on the head of the queue");
	}
	
	private ControllerInfo findControllerInfoFor(SYMbolClient sc)
	{
		ControllerInfo rc = null;
		ControllerRef controllerRef;

		if(m_StorageArrayInfo == null)
		{
			Trace.println(1, "SAF findControllerInfoFor - m_StorageArrayInfo not initialized");
			return rc;
		}

		controllerRef = sc.getControllerRef();
		rc = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
		
		return rc;
	}
	
	private int findControllerSlotFor(SYMbolClient sc)
	{
		ControllerInfo controllerInfo = null;
		int rc = 0;

		controllerInfo = findControllerInfoFor(sc);
		
		if (controllerInfo != null)
		{
			 // Returns a number that matches the slot number.
			rc = controllerInfo.getLocationInfo().getSlot();
		}
		if (Trace.isTracing(1))
		{
			Trace.println(1, "SAF findControllerSlotFor returned " +
				rc);
		}
		
		return rc;
	}

    public void setReadLinkStatusBaseline() throws ManagementOperationFailedException 
    {
        ReturnCode parameters = new ReturnCode();
        sendCommand(103, new XDRvoid(), parameters, true);
    }

    public RLSResults getReadLinkStatusDiagnostics() throws ManagementOperationFailedException 
    {
        RLSResults results = new RLSResults();        
        RLSCommandDescriptor commandDescriptor = new RLSCommandDescriptor();
        commandDescriptor.setCommand(new RLSCommand(1));
        sendCommand(102, commandDescriptor, results, true);
        return results;
    }

	/**
    * Returns the value of property EnabledLazyUpdate
   * Getter method
   */
	public boolean isEnabledLazyUpdate()
	{
		return m_EnabledLazyUpdate;
	}

	/**
   * Setter method
   */
	public void setEnabledLazyUpdate(boolean enabledLazyUpdate)
	{
		this.m_EnabledLazyUpdate = enabledLazyUpdate;
	}

	/**
   * EnabledLazyUpdate, enabled by default
   */
	private boolean m_EnabledLazyUpdate = true;
}
