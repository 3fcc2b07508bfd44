package zaltevo.v0912api03.sam.jal;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.RPCError;
import zaltevo.v0912api03.jrpc.XDRint;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.ConsistencyGroupRef;
import zaltevo.v0912api03.symbol.DriveRefList;
import zaltevo.v0912api03.symbol.MetadataVolCreationDescriptor;
import zaltevo.v0912api03.symbol.MetadataVolType;
import zaltevo.v0912api03.symbol.MirrorCandidateDescriptor;
import zaltevo.v0912api03.symbol.MirrorCreationDescriptor;
import zaltevo.v0912api03.symbol.MirrorProxyRef;
import zaltevo.v0912api03.symbol.MirrorProxyRole;
import zaltevo.v0912api03.symbol.MirrorProxyWriteMode;
import zaltevo.v0912api03.symbol.MirrorRoleChangeDescriptor;
import zaltevo.v0912api03.symbol.MirrorSyncPriority;
import zaltevo.v0912api03.symbol.MirrorSyncPriorityDescriptor;
import zaltevo.v0912api03.symbol.MirrorVolumeCandidate;
import zaltevo.v0912api03.symbol.MirrorVolumeCandidateList;
import zaltevo.v0912api03.symbol.MirrorVolumeList;
import zaltevo.v0912api03.symbol.MirrorWriteModeDescriptor;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.RecoverVolumeDescriptor;
import zaltevo.v0912api03.symbol.RepositoryFullPolicy;
import zaltevo.v0912api03.symbol.RepositoryUtilization;
import zaltevo.v0912api03.symbol.RepositoryUtilizationList;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.SAIdentifier;
import zaltevo.v0912api03.symbol.SYMbolRVMAuthGen;
import zaltevo.v0912api03.symbol.SYMbolRef;
import zaltevo.v0912api03.symbol.SnapshotCreationDescriptor;
import zaltevo.v0912api03.symbol.SnapshotParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.SnapshotRef;
import zaltevo.v0912api03.symbol.SnapshotRefList;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UserAssignedLabel;
import zaltevo.v0912api03.symbol.VolumeCandidate;
import zaltevo.v0912api03.symbol.VolumeRef;
import java.util.Vector;

public class StorageArrayFacade
{    
    private StorageArrayInfo    m_StorageArrayInfo  = null;

	private ServiceBroker m_ServiceBroker = null;
    
	public void recoverVolume(ControllerInfo controllerInfo, RAIDLevel raidLevel, 
			String volumeName, long volumeSize, long baseOffset, int readCacheLimit, 
			int segmentSize, int volumeGroupNumber, DriveRefList driveRefList) 
			throws ManagementOperationFailedException
	{
		RecoverVolumeDescriptor recoveryDescriptor = new RecoverVolumeDescriptor();
		recoveryDescriptor.getLabel().setValue(UnicodeTranslator.getBytes(volumeName));
		recoveryDescriptor.getManager().setRefToken(controllerInfo.getReference().getRawRef());
		recoveryDescriptor.setCapacity(volumeSize);
		recoveryDescriptor.setOffset(baseOffset);
		recoveryDescriptor.setSegmentSize(segmentSize);
		recoveryDescriptor.setReadAhead(readCacheLimit);
		recoveryDescriptor.setRaidLevel(raidLevel);
		recoveryDescriptor.setVolumeGroupNumber(volumeGroupNumber);
		if (driveRefList.getDriveRef() != null) {
		    recoveryDescriptor.setDriveCount(driveRefList.getDriveRef().length);
		}
		recoveryDescriptor.setDriveRefList(driveRefList); 
		
		ReturnCode retVal = new ReturnCode();
		sendCommand(151, recoveryDescriptor, retVal, true);
	}

    public void deassignDrivesAsHotSpares(DriveInfo[] driveInfo) throws ManagementOperationFailedException
    {
        ReturnCode retVal = new ReturnCode();
        
        DriveRefList driveRefList = JALUtil.createDriveRefList(driveInfo);
        sendCommand(8, driveRefList, retVal, true);
    }
    
    public void deleteVolume(VolumeInfo volume) throws ManagementOperationFailedException
    {
        SYMbolRef objRef = new VolumeRef();
        
        // Check for DRA
		if(DataRetentionFeature.isEnabled())
		{
		    throw new ManagementOperationFailedException(new JALReturnCode(1027));
		}
                
        ReturnCode retval = new ReturnCode();
        objRef.setRefToken(volume.getReference().getRawRef());
        
        sendCommand(9, objRef, retval, true);
    }
    
    public void deleteVolume(AbstractVolRef volumeRef) throws ManagementOperationFailedException
    {
        SYMbolRef objRef = new AbstractVolRef();   
        
        // Check for DRA
		if(DataRetentionFeature.isEnabled())
		{
		    if (!(volumeRef instanceof SnapshotRef)) // Only allowed to delete snapshots for DRA.
		    {
                throw new ManagementOperationFailedException(new JALReturnCode(1027));		    
		    }
		}        
               
        ReturnCode retval = new ReturnCode();
        objRef.setRefToken(volumeRef.getRefToken());
        
        sendCommand(9, objRef, retval, true);
    }
    
    public void createSnapshot(VolumeInfo baseVolume,
                               VolumeCandidate candidate,  
                               String snapshotName,  
                               String repositoryName,  
                               long repositoryCapacity,  
                               int warnThreshold,  
                               long extentStart,  
                               long extentSize,  
                               RepositoryFullPolicy repositoryFullPolicy,
                               boolean noMapping) throws ManagementOperationFailedException
    {
        StringBuffer logBuffer = new StringBuffer(100);
        // Build the creation descriptor from passed in parts
        SnapshotCreationDescriptor creationDescriptor = new SnapshotCreationDescriptor();
        
        // The snapshot creation descriptor includes a volume candidate descriptor that must be built from  
        // VolumeCandidate interface.
        VolumeCandidate descCandidate = creationDescriptor.getCandidate();

        logBuffer.append("createSnapshot");
        descCandidate.getRaidLevel().setValue(candidate.getRaidLevel().getValue());
        descCandidate.setTrayLossProtection(candidate.getTrayLossProtection());
        descCandidate.setPhyDriveType(candidate.getPhyDriveType());
        descCandidate.setRawSize(candidate.getRawSize());
        descCandidate.setUsableSize(candidate.getUsableSize());
        descCandidate.setDriveCount(candidate.getDriveCount());
        descCandidate.getFreeExtentRef().setRefToken(candidate.getFreeExtentRef().getRefToken());
        descCandidate.getDriveRefList().setDriveRef(candidate.getDriveRefList().getDriveRef());
        descCandidate.getCandidateSelectionType().setValue(candidate.getCandidateSelectionType().getValue());
     
        // The remaining info required in the descriptor creation
        creationDescriptor.setBaseVolume(baseVolume.getVolumeRef());
        
        creationDescriptor.setSnapshotLabel(new UserAssignedLabel());
        creationDescriptor.getSnapshotLabel().setValue(UnicodeTranslator.getBytes(snapshotName));
        
        creationDescriptor.setRepositoryLabel(new UserAssignedLabel());
        creationDescriptor.getRepositoryLabel().setValue(UnicodeTranslator.getBytes(repositoryName));
        
        creationDescriptor.setRepositoryCapacity(repositoryCapacity);
        creationDescriptor.setWarnThreshold(warnThreshold);
        creationDescriptor.setExtentStart(extentStart);
        creationDescriptor.setExtentSize(extentSize);
        creationDescriptor.setRepFullPolicy(repositoryFullPolicy);    
        
        creationDescriptor.setNoMapping(noMapping);
            
        if(Trace.isTracing(1))
        {
            logBuffer.append("  BaseVolume: " + baseVolume.getUserAssignedLabel());  
            logBuffer.append("  \n  Snapshot Volume: " + UnicodeTranslator.getString(creationDescriptor.getSnapshotLabel().getValue()));  
            logBuffer.append("  \n  Repository Volume: "+ UnicodeTranslator.getString(creationDescriptor.getRepositoryLabel().getValue())); 
            logBuffer.append("  \n  Repository Capacity: " + creationDescriptor.getRepositoryCapacity());
            logBuffer.append("  \n  Warning Threshold: " + creationDescriptor.getWarnThreshold()); 
            logBuffer.append("  \n  Extent Start: " + creationDescriptor.getExtentStart()); 
            logBuffer.append("  \n  Extent Size: " + creationDescriptor.getExtentSize());
            logBuffer.append("  \n  Repository Full Policy: " + creationDescriptor.getRepFullPolicy().getValue());  
            logBuffer.append("  \n  No mapping: " + creationDescriptor.getNoMapping());
            Trace.println(1, logBuffer.toString()); 
        } 
        
        ReturnCode retval = new ReturnCode();
        
        sendCommand(96, creationDescriptor, retval, true);        
    }
    
    public void disableSnapshot(SnapshotVolumeInfo snapshot) throws ManagementOperationFailedException
    {
        SYMbolRef snapRef = new SnapshotRef();
        snapRef.setRefToken(snapshot.getReference().getRawRef());
        ReturnCode retval = new ReturnCode();
        
        sendCommand(97, snapRef, retval, true);
    }
    
    public void recreateSnapshot(SnapshotVolumeInfo snapshotTemplate, 
                                 int warnThreshold, 
                                 long extentStart, 
                                 long extentSize,  
			                     RepositoryFullPolicy repositoryFullPolicy,
			                     int rollbackPriority) throws ManagementOperationFailedException
    {               
        SnapshotParamsUpdateDescriptor descriptor = new SnapshotParamsUpdateDescriptor();

        descriptor.setSnapRef(snapshotTemplate.getSnapshotRef());
        descriptor.setWarnThreshold(warnThreshold);
        descriptor.setExtentStart(extentStart);
        descriptor.setExtentSize(extentSize);
        descriptor.setRepFullPolicy(repositoryFullPolicy);
        descriptor.setRollbackPriority(rollbackPriority);
        sendCommand(98, descriptor, new ReturnCode(), true);
    }    
    
    public void setSnapshotParams(SnapshotVolumeInfo snapshotTemplate,  
                                  int warnThreshold, 
                                  long extentStart, 
                                  long extentSize,  
			                      RepositoryFullPolicy repositoryFullPolicy, 
			                      int rollbackPriority) throws ManagementOperationFailedException
    {
        SnapshotParamsUpdateDescriptor descriptor = new SnapshotParamsUpdateDescriptor();

        descriptor.setSnapRef(snapshotTemplate.getSnapshotRef());
        descriptor.setWarnThreshold(warnThreshold);
        descriptor.setExtentStart(extentStart);
        descriptor.setExtentSize(extentSize);
        descriptor.setRepFullPolicy(repositoryFullPolicy);
        descriptor.setRollbackPriority(rollbackPriority);
        sendCommand(99, descriptor, new ReturnCode(), true);
    }    
    
    public RepositoryUtilizationList getRepositoryUtilization(SnapshotVolumeInfo[] snapshots) throws ManagementOperationFailedException
    {
        RepositoryUtilizationList retList1 = null;
        RepositoryUtilizationList retList2 = null;
        SnapshotRefList snapshotRefList = new SnapshotRefList();
        m_StorageArrayInfo.getControllerInfos(); 
        
        ControllerInfo ctlA = null;
        ControllerInfo ctlB = null;


        Vector snapRefCtlA = new Vector(snapshots.length);
        Vector snapRefCtlB = new Vector(snapshots.length);
        
        for(int i = 0; i < snapshots.length; i++)
        {  
            // Make a copy of the snapshot ref
            SnapshotRef aSnapRef = new SnapshotRef(snapshots[i].getSnapshotRef());  
        
            // Determine which controller we are to send the request to
            if(snapshots[i].getCurrentManagerInfo().getControllerSlotName().equals("A"))
            {
                snapRefCtlA.addElement(aSnapRef);
                if(ctlA == null)
                {
                    ctlA = snapshots[i].getCurrentManagerInfo();
                }
            }
            else
            {
                snapRefCtlB.addElement(aSnapRef);
                if(ctlB == null)
                {
                    ctlB = snapshots[i].getCurrentManagerInfo();
                } 
            }
        }
        
        int retListLen = 0;
        
        if(ctlA != null && snapRefCtlA.size() > 0)
        {    
            SnapshotRef[] refs = new SnapshotRef[snapRefCtlA.size()];
            snapRefCtlA.copyInto(refs);
            snapshotRefList.setSnapshotRef(refs);

            retList1 = new RepositoryUtilizationList();       
            sendCommandToSpecific(ctlA, 100, 
                            snapshotRefList, retList1, true);
            
            if(retList1.getUtilization() != null)
            {
                retListLen += retList1.getUtilization().length;
            }
        }
        
        if(ctlB != null && snapRefCtlB.size() > 0)
        {
            SnapshotRef[] refs = new SnapshotRef[snapRefCtlB.size()];
            snapRefCtlB.copyInto(refs);
            snapshotRefList.setSnapshotRef(refs);

            retList2 = new RepositoryUtilizationList(); 
            sendCommandToSpecific(ctlB, 100, 
                            snapshotRefList, retList2, true);

            if(retList2.getUtilization() != null)
            {
                retListLen += retList2.getUtilization().length;
            }
        }
        
        // Serialize the return array with the 2 responses and send back.
        RepositoryUtilizationList finalRetList = new RepositoryUtilizationList();
        RepositoryUtilization[] utilVec = new RepositoryUtilization[retListLen];  
        
        int j = 0;
        
        if(retList1 != null && retList1.getUtilization() != null)
        {
            for(j = 0; j < retList1.getUtilization().length; j++)
            {  
                utilVec[j] = retList1.getUtilization()[j];
            }
        }
        
        if(retList2 != null && retList2.getUtilization() != null)
        {
            for(int i = 0; i < retList2.getUtilization().length; i++)
            {  
                utilVec[j + i] = retList2.getUtilization()[i];
            }
        }
       
        finalRetList.setUtilization(utilVec);
        return finalRetList;
    }
    
    public long getMetadataVolumeNeededCapacity() throws ManagementOperationFailedException 
    {
        MetadataVolType mdType = new MetadataVolType(1);
        XDRint retval = new XDRint();
        
        sendCommand(104, mdType, retval, false);
        return retval.getValue();
    }  

    public void createMetadataVolume(VolumeCandidate candidate) throws ManagementOperationFailedException
    {
        MetadataVolCreationDescriptor mdCreationDesc = new MetadataVolCreationDescriptor();
        
        mdCreationDesc.setMetadataVolType(new MetadataVolType(1));
        mdCreationDesc.getCtl0Label().setValue(new byte[0]);
        mdCreationDesc.getCtl1Label().setValue(new byte[0]);        
        mdCreationDesc.setCandidate(candidate);
        
        sendCommand(105, mdCreationDesc, new ReturnCode(), true);        
    }
    
    public void upgradeMirrorRepository(VolumeCandidate candidate) throws ManagementOperationFailedException
    {
        createMetadataVolume(candidate);
    }    
    
    public void activateMirroring() throws ManagementOperationFailedException
    {
        XDRvoid xdrVoid = new XDRvoid();
        sendCommand(106, xdrVoid, new ReturnCode(), true);
    } 

    public void deactivateMirroring() throws ManagementOperationFailedException
    {
        XDRvoid xdrVoid = new XDRvoid();
        sendCommand(107, xdrVoid, new ReturnCode(), true);
    }    
    
    public MirrorVolumeCandidate[] getVolumeListForMirroring(byte[] remoteArrayWWN, 
                                                             VolumeInfo baseVolume) 
            throws ManagementOperationFailedException
    {
        MirrorCandidateDescriptor candidateDescriptor = new MirrorCandidateDescriptor();
        MirrorVolumeCandidateList mirrorVolumeCandidateList = new MirrorVolumeCandidateList();
        
        candidateDescriptor.setRemoteNodeWWN(remoteArrayWWN);
        candidateDescriptor.setBaseVolume(baseVolume.getVolumeRef());
        
        sendCommand(109, candidateDescriptor, mirrorVolumeCandidateList, true);
        return mirrorVolumeCandidateList.getMirrorVolumeCandidate();
    }
    
    public void establishMirror(VolumeInfo localVolume,
                                DeviceCoupler remoteController,
                                byte[] remoteVolumeWWN,
                                int syncPriority,
                                int writeMode,
                                boolean autoResyncFlag,
    			                String password) throws ManagementOperationFailedException
    {
        MirrorCreationDescriptor descriptor = new MirrorCreationDescriptor();
        byte[] cryptoDigest = null;
        SAIdentifier saIdent = new SAIdentifier();
        long cfgGenNum = 0;
        int timeout = 0;
        boolean cleanStart = false;
        ManagementOperationFailedException pigoyEx = null;
        
        descriptor.setRemoteNodeWWN( ((AddressService) m_ServiceBroker.getServiceForDevice("AddressService", 
                                                                                            remoteController)).getArrayNodeWWN());
        descriptor.setRemoteVolWWN(remoteVolumeWWN);
        descriptor.setBaseVolume(localVolume.getVolumeRef());
        descriptor.setSyncPriority(new MirrorSyncPriority(syncPriority));
        descriptor.setWriteMode(new MirrorProxyWriteMode(writeMode));        
        descriptor.setAutoResyncFlag(autoResyncFlag);
        if (writeMode == 2) {
            // Write mode 2 uses the array's consistency group.
            descriptor.setConsistencyGroupRef(
                m_StorageArrayInfo.getMirrorConsistencyGroupInfos()[0].getGroupRef());
        } else {
            // Other write modes get the zero consistency group reference.
            descriptor.setConsistencyGroupRef(new ConsistencyGroupRef());
            descriptor.getConsistencyGroupRef().setRefToken(new byte[20]);
        }
        
        // Retrieve the configuration generation number and protect the 
        // remote password with it.
        ConfigGenerationService configService =
            (ConfigGenerationService) m_ServiceBroker.getServiceForDevice("ConfigGenerationService",
                                remoteController);
        saIdent.setWorldWideName(((ServiceBrokerSupport) remoteController).getDeviceID());
        
        while (timeout < 5) {
            cfgGenNum = configService.getCurrentGeneration(cleanStart);
            
            try {
                cryptoDigest = SYMbolRVMAuthGen.encodeRemoteAuthenticator(saIdent, password, cfgGenNum, remoteVolumeWWN);
                
            } catch (RPCError rpcErr) {
                Trace.println(79, 
                    "establishMirror caught encryption algorithm RPCError on setDigest");
                Trace.printStackTrace(79, rpcErr);

                // Unable to complete the encryption of the digest for 
                // establishment of the mirror.  
                throw new ManagementOperationFailedException(
                    new JALReturnCode(1002));
            }
                
        
            descriptor.getRemotePassword().setDigest(cryptoDigest);
            descriptor.getRemotePassword().setCfgGen(cfgGenNum);
            try {
                sendCommand(
                        110, descriptor, new ReturnCode(), true);
                return;
                
            } catch (ManagementOperationFailedException jalErr) {
                if (jalErr.getJALReturnCode().getValue() != 173) 
                {        
                    throw jalErr;
                }
                // Retry with a fresh configuration generation number.
                cleanStart = true;
                pigoyEx = jalErr;
                timeout++;
            }
        }
        
        // The configuration generation number never synchronized.
        throw pigoyEx;
    }  
     
    public void roleChangeMirror(MirrorProxyVolumeInfo proxy, int toRole, boolean forceFlag) 
                throws ManagementOperationFailedException
    {
        MirrorRoleChangeDescriptor descriptor = new MirrorRoleChangeDescriptor();
        ReturnCode returnCode = new ReturnCode();
        
        descriptor.setMirrorProxy(proxy.getMirrorProxyRef());
        descriptor.setToRole(new MirrorProxyRole(toRole));
        descriptor.setForced(forceFlag);
        
        sendCommand(111, descriptor, returnCode, true);       
    }   
    
    public void setMirrorSyncPriority(MirrorProxyVolumeInfo proxy, int priority) throws ManagementOperationFailedException
    {
        MirrorSyncPriorityDescriptor descriptor = new MirrorSyncPriorityDescriptor();
        descriptor.setMirrorProxy(proxy.getMirrorProxyRef());
        descriptor.setSyncPriority(new MirrorSyncPriority(priority));
        ReturnCode retVal = new ReturnCode();
        
        sendCommand(108, descriptor, retVal, true);
    }      
    
    public void setMirrorWriteMode(MirrorProxyVolumeInfo proxy, int writeMode) 
        throws ManagementOperationFailedException
    {
        MirrorWriteModeDescriptor descriptor = new MirrorWriteModeDescriptor();
        descriptor.setMirrorProxy(proxy.getMirrorProxyRef());
        descriptor.setWriteMode(new MirrorProxyWriteMode(writeMode));
        if (writeMode == 2) {
            // Write mode 2 uses the array's consistency group.
            descriptor.setConsistencyGroupRef(
                m_StorageArrayInfo.getMirrorConsistencyGroupInfos()[0].getGroupRef());
        } else {
            // Other write modes get the zero consistency group reference.
            descriptor.setConsistencyGroupRef(new ConsistencyGroupRef());
            descriptor.getConsistencyGroupRef().setRefToken(new byte[20]);
        }
            
        sendCommand(131, descriptor, new ReturnCode(), true);
    }   
    
    public void suspendMirror(MirrorProxyVolumeInfo proxy) throws ManagementOperationFailedException
    {
        MirrorProxyRef ref = proxy.getMirrorProxyRef();
        sendCommand(132, ref, new ReturnCode(), true);
    }     
    
    public void suspendMirrorConsistencyGroup(MirrorConsistencyGroupInfo mirrorConsistencyGroupInfo) 
                throws ManagementOperationFailedException
    {
        ConsistencyGroupRef groupRef = mirrorConsistencyGroupInfo.getGroupRef();
        sendCommand(155, groupRef, new ReturnCode(), true);
    } 
    
    public void suspendMirrorList(MirrorProxyRef[] mirrorProxyRef) throws ManagementOperationFailedException
    {
        MirrorVolumeList mirrorVolumeList = new MirrorVolumeList();
        
        mirrorVolumeList.setMirrorVolume(mirrorProxyRef);
        
        try
        {        
            sendCommand(163, mirrorVolumeList, new ReturnCode(), true);
        }
        catch(ManagementOperationFailedException moeE)
        {
            if(moeE.getJALReturnCode().getValue() == 1026)
            {
                // Send them 1 by 1
                for(int i = 0; i < mirrorProxyRef.length; i++)
                {
                    sendCommand(132, mirrorProxyRef[i], new ReturnCode(), true);  
                }
            }
            else
            {
                throw moeE;
            }          
        }
    }     
    
    public void resumeMirrorList(MirrorProxyRef[] mirrorProxyRef) throws ManagementOperationFailedException
    {
        MirrorVolumeList mirrorVolumeList = new MirrorVolumeList();
        
        mirrorVolumeList.setMirrorVolume(mirrorProxyRef);
        
        try
        {        
            sendCommand(164, mirrorVolumeList, new ReturnCode(), true);
        }
        catch (ManagementOperationFailedException moeE)
        {
            // Send them 1 by 1
            if(moeE.getJALReturnCode().getValue() == 1026)
            {
                for (int i = 0; i < mirrorProxyRef.length; i++)
                {
                    sendCommand(133, mirrorProxyRef[i], new ReturnCode(), true);
                }
            }
            else
            {
                throw moeE;
            } 
        }
    }    
    
    public void resumeMirror(MirrorProxyVolumeInfo proxy) throws ManagementOperationFailedException
    {
        MirrorProxyRef ref = proxy.getMirrorProxyRef();
        sendCommand(133, ref, new ReturnCode(), true);   
    }    
    
    public void resumeMirrorConsistencyGroup(MirrorConsistencyGroupInfo mirrorConsistencyGroupInfo) throws ManagementOperationFailedException
    {
        ConsistencyGroupRef groupRef = mirrorConsistencyGroupInfo.getGroupRef();
        sendCommand(156, groupRef, new ReturnCode(), true);
    }     
    
    public void deleteMirror(MirrorProxyVolumeInfo proxy) throws ManagementOperationFailedException
    {
        MirrorProxyRef ref = proxy.getMirrorProxyRef();
        ReturnCode retVal = new ReturnCode();
        
        sendCommand(112, ref, retVal, true);   
    }     
    
    public void startSyncMirror(MirrorProxyVolumeInfo proxy) throws ManagementOperationFailedException
    {
        MirrorProxyRef ref = proxy.getMirrorProxyRef();
        ReturnCode retVal = new ReturnCode();
        
        sendCommand(113, ref, retVal, true);   
    }     
}
