package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.XDRint;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.sam.security.PBE;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.Capability;
import zaltevo.v0912api03.symbol.ClusterRef;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.EncryptedPassword;
import zaltevo.v0912api03.symbol.EncryptionType;
import zaltevo.v0912api03.symbol.FeatureKey;
import zaltevo.v0912api03.symbol.HostCreationDescriptor;
import zaltevo.v0912api03.symbol.HostPort;
import zaltevo.v0912api03.symbol.HostPortCreationDescriptor;
import zaltevo.v0912api03.symbol.HostPortName;
import zaltevo.v0912api03.symbol.HostPortRef;
import zaltevo.v0912api03.symbol.HostPortRenameDescriptor;
import zaltevo.v0912api03.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.v0912api03.symbol.HostRef;
import zaltevo.v0912api03.symbol.HostSpecificNVSRAMUpdateDescriptor;
import zaltevo.v0912api03.symbol.LUNMappingCreationDescriptor;
import zaltevo.v0912api03.symbol.LUNMappingRef;
import zaltevo.v0912api03.symbol.LUNMappingUpdateDescriptor;
import zaltevo.v0912api03.symbol.MelEntry;
import zaltevo.v0912api03.symbol.MelEntryList;
import zaltevo.v0912api03.symbol.MelExtent;
import zaltevo.v0912api03.symbol.NVSRAMRegion;
import zaltevo.v0912api03.symbol.NVSRAMRegionId;
import zaltevo.v0912api03.symbol.NVSRAMRegionIdAndHostIndex;
import zaltevo.v0912api03.symbol.NVSRAMRegionList;
import zaltevo.v0912api03.symbol.NVSRAMUpdateDescriptor;
import zaltevo.v0912api03.symbol.PKCS5EncryptionData;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.ReturnCodeWithRef;
import zaltevo.v0912api03.symbol.RuntimeDiagDescriptor;
import zaltevo.v0912api03.symbol.RuntimeDiagResults;
import zaltevo.v0912api03.symbol.RuntimeDiagTestID;
import zaltevo.v0912api03.symbol.SYMbolRef;
import zaltevo.v0912api03.symbol.SYMbolRefPair;
import zaltevo.v0912api03.symbol.SYMbolRefWithUAL;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UnlabeledHostPorts;
import zaltevo.v0912api03.symbol.UserAssignedLabel;
import zaltevo.v0912api03.symbol.VolumeRef;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Vector;

public class StorageArrayFacade{

    private String m_Password = "";
		
	public MelEntry[] getMelEntries(
                    zaltevo.v0912api03.symbol.MelExtent extent )
    throws ManagementOperationFailedException{
        long maxEntries = 64L;
        MelExtent tempExtent = null;
        MelEntryList tempMelEntryList = new MelEntryList();
        MelEntry melEntries[] = null;
        int count = 0;
        int realCount = 0;
        
        count = (int)(extent.getEndingSeqNum() -
                         extent.getStartingSeqNum() + 1);
        melEntries = new MelEntry[count];

        for (long i = extent.getStartingSeqNum(); 
             i <= extent.getEndingSeqNum(); i += maxEntries)
        {
            tempExtent = new MelExtent();
            tempExtent.setStartingSeqNum(i);
            tempExtent.setEndingSeqNum( i + maxEntries-1 );
            if (tempExtent.getEndingSeqNum() > extent.getEndingSeqNum())
                tempExtent.setEndingSeqNum( extent.getEndingSeqNum() );
            
            // Get the MEL
            sendCommand(52, tempExtent, tempMelEntryList, false);
            MelEntry[] currlist = tempMelEntryList.getEvents();

            for (int j = 0; j < currlist.length; j++)
                melEntries[j+realCount] = currlist[j];
            realCount += currlist.length;
        }
        
        // truncate down the size of the array
        if (realCount != (extent.getEndingSeqNum() - extent.getStartingSeqNum() + 1))
        {
            MelEntry[] tmp = new MelEntry[realCount];
            for (int j = 0; j < realCount; j++)
                tmp[j] = melEntries[j];
            return tmp;
        }
        
        return melEntries;
    }
	
    public MelEntry[]
    getCriticalMelEntries( MelExtent extent )
    throws ManagementOperationFailedException
    {
        MelExtent tempExtent = null;
        MelEntryList tempMelEntryList = new MelEntryList();
        boolean bResultsReturned = true;
        Vector melVector = new Vector();
        long startSeqNum = extent.getStartingSeqNum();
        

        // At most 64 entries come back per request, so keep asking until
        //  nothing is left. The highest sequence number seen so far is
        //  used as the starting sequence number of the next request.

        tempExtent = new MelExtent();
        tempExtent.setEndingSeqNum( extent.getEndingSeqNum() );
        while (bResultsReturned)
        {
            long tmpSequenceNum = startSeqNum;
            MelEntry[] melEntryList = null;
            tempExtent.setStartingSeqNum( startSeqNum );
            
            if (Trace.isTracing(1))
                Trace.println(1, "Calling getCriticalMelEntries() with "
                    + "start sequence number = " + startSeqNum + " and "
                    + "ending sequence number = " + tempExtent.getEndingSeqNum());
            
            // Get the MEL
            sendCommand(53, tempExtent, tempMelEntryList, false);
            melEntryList = tempMelEntryList.getEvents();
            
            // Go through the list that we got, and copy it to ourself.
            for (int i = 0; i < melEntryList.length; i++)
            {
                if (melEntryList[i] != null)
                {
                    if (melEntryList[i].getSequenceNumber() > startSeqNum)
                    {
                        startSeqNum = melEntryList[i].getSequenceNumber();
                    }
                    melVector.addElement(melEntryList[i]);
                }
            }
            
            if (melEntryList.length < 64)
                // if I got a list smaller than max entries, assume there aren't any more
                bResultsReturned = false;
            else
            {
                // Check whether the starting sequence number advanced.
                if (tmpSequenceNum == startSeqNum)
                {
                    // A full batch came back, but none of the entries had a
                    // seqNum above startSeqNum. Treat them as old and skip
                    // ahead by 64.
                    if (Trace.isTracing(79))
                        Trace.println(79,
                                      "Critical entries ALL have seqNums < starting extent! startingSeqNum="
                                      + startSeqNum);

                    if (startSeqNum > extent.getEndingSeqNum())
                        bResultsReturned = false;
                    startSeqNum += 64L;
                }
            }           
        } // End of While (bResultsReturned)
        
        MelEntry[] melEntryArray = new MelEntry[melVector.size()];
        melVector.copyInto(melEntryArray);
        melVector.removeAllElements();
        return melEntryArray;
    }
	
    public NVSRAMRegion[]
    getControllerNVSRAM( ControllerInfo controller, int nvsramId )
    throws ManagementOperationFailedException
    {
        NVSRAMRegionId region = new NVSRAMRegionId(nvsramId);
        NVSRAMRegionList regionList = new NVSRAMRegionList();
        sendCommandToSpecific(controller, 54,
                              region, regionList, false);
        return regionList.getNvsram();
    }
	
	public void
	setControllerNVSRAM( ControllerInfo controller, int nvsramId,
                         int offset, byte[] data )
	throws ManagementOperationFailedException
    {
        NVSRAMUpdateDescriptor desc = new NVSRAMUpdateDescriptor();
        desc.setRegionId(new NVSRAMRegionId(nvsramId));
        desc.setOffset(offset);
        desc.setRegionData(data);
        
        sendCommandToSpecific(controller, 55,
                              desc, new ReturnCode(), true );
    }
	
    public NVSRAMRegion[]
    getHostSpecificControllerNVSRAM( ControllerInfo controller, int hostIndex, int regionId )
    throws ManagementOperationFailedException
    {
        NVSRAMRegionId regionID = new NVSRAMRegionId(regionId);
        NVSRAMRegionIdAndHostIndex regionIdAndHostIndex = new NVSRAMRegionIdAndHostIndex();
        NVSRAMRegionList regionList = new NVSRAMRegionList();
        regionIdAndHostIndex.setRegionId( regionID );
        regionIdAndHostIndex.setHostIndex( hostIndex );
        sendCommandToSpecific(controller, 87,
                              regionIdAndHostIndex, regionList, true);
        return regionList.getNvsram();
    }
	
	public void
	setHostSpecificControllerNVSRAM( ControllerInfo controller, int hostIndex, int regionId, int offset, byte[] data)
    throws ManagementOperationFailedException
    {
        HostSpecificNVSRAMUpdateDescriptor desc = new HostSpecificNVSRAMUpdateDescriptor();
        desc.setRegionId(new NVSRAMRegionId(regionId));
        desc.setOffset( offset );
        desc.setRegionData(data);
        desc.setHostIndex( hostIndex );
        sendCommandToSpecific(controller, 88,
                                desc, new ReturnCode(), true);
    }
	
	
	public void 
	setSAPassword( String oldSAPassword, String newSAPassword )
    throws ManagementOperationFailedException
    {
        ReturnCode retCode = new ReturnCode();
        EncryptedPassword password = new EncryptedPassword();
        PKCS5EncryptionData pkcs5Data = password.getPkcs5Data();
        PBE pbe = new zaltevo.v0912api03.sam.security.PBE();
        SecureRandom rand = new SecureRandom();
        byte salt[] = new byte[8];
        byte result[] = null;
        
        String oldPassword = m_Password;
        m_Password = oldSAPassword;
        rand.nextBytes(salt);
        try{
            pbe.init(true, UnicodeTranslator.getBytes(m_Password),
                     salt, 1000);
        }catch(NoSuchAlgorithmException ex){
            Trace.println(79,"SAF setSAPassword throwing exception RETCODE_ENCRYPTION_ALGORITHM_ERROR");
            throw new ManagementOperationFailedException(new JALReturnCode(1002));
        }
        password.setType(new EncryptionType(1));
        pkcs5Data.setIterations(1000);
        pkcs5Data.setSalt(salt);
        result = pbe.crypt(UnicodeTranslator.getBytes(newSAPassword));
        pkcs5Data.setCipherText(result);
        
        try{
            sendCommand(56, password, new ReturnCode(), true);
            m_Password = newSAPassword;
        } catch(ManagementOperationFailedException e){
            m_Password = oldPassword;
            throw e;
        }
    }
		
	public void pingController( ControllerInfo controller )
    throws ManagementOperationFailedException
    {
        sendCommandToSpecific(controller,57,new XDRvoid(),
                              new ReturnCode(), false);
    }
		
	public boolean
	startVolumeParityCheck( VolumeInfo volume )
    throws ManagementOperationFailedException
    {
        SYMbolRef vref = new VolumeRef();
        vref.setRefToken( volume.getReference().getRawRef() );
        try{
            sendCommand(58, vref, new ReturnCode(), true);
        }catch(ManagementOperationFailedException excep){
            // the check is already running
            if (excep.getJALReturnCode().getValue() == 14)
                return true;
            throw excep;
        }
            
        return false;
        
    }	

	public int
	getParityCheckProgress( VolumeInfo volume )
    throws ManagementOperationFailedException
    {
        SYMbolRef vref = new VolumeRef();
        XDRint progress = new XDRint();
        
        vref.setRefToken( volume.getReference().getRawRef() );
        sendCommandToSpecific(volume.getCurrentManagerInfo(),59,
                              vref, progress, false);
        return progress.getValue();
        
    }	
		
	public void createHost( String label, ClusterInfo host)
	throws ManagementOperationFailedException
	{
		HostCreationDescriptor desc = new HostCreationDescriptor();
		if (host!=null){
			desc.getClusterRef().setRefToken(host.getClusterRef().getRefToken());
		}else {
			desc.getClusterRef().setRefToken(new byte[20]);
		}
		desc.getLabel().setValue(UnicodeTranslator.getBytes(label));	
		sendCommand( 66, desc, new ReturnCodeWithRef(), true);
		
	}
	
	public void deleteHost( HostInfo host )
    throws ManagementOperationFailedException
    {
        SYMbolRef ref = new HostRef();
        ref.setRefToken(host.getHostRef().getRefToken());
        sendCommand(70, ref, new ReturnCode(), true);
    }
	
	public void renameHost( HostInfo host, String newName )
    throws ManagementOperationFailedException
    {
        SYMbolRefWithUAL desc = new SYMbolRefWithUAL();
        desc.getRef().setRefToken(host.getHostRef().getRefToken());
        desc.getLabel().setValue(UnicodeTranslator.getBytes(newName));
        sendCommand(71, desc, new ReturnCode(), true);
    }
	
	
	public void moveHost( HostInfo host, ClusterInfo cluster)
	throws ManagementOperationFailedException
	{
		SYMbolRefPair desc = new SYMbolRefPair();
		desc.setItemRef(host.getHostRef());
		if (cluster!=null){
			desc.getContainerRef().setRefToken(cluster.getClusterRef().getRefToken());
		}else {
			desc.getContainerRef().setRefToken(new byte[20]);
		}
		sendCommand( 72, desc, new ReturnCode(), true);
		
	}
	
	public void createCluster( String clusterName )
	throws ManagementOperationFailedException
	{
		UserAssignedLabel label = new UserAssignedLabel();
		label.setValue(UnicodeTranslator.getBytes(clusterName));
		sendCommand(67,label,new ReturnCodeWithRef(), true);
		
	}

	public void deleteCluster( ClusterInfo cluster )
    throws ManagementOperationFailedException
    {
        SYMbolRef ref = new ClusterRef();
        ref.setRefToken(cluster.getClusterRef().getRefToken());
        sendCommand(68, ref, new ReturnCode(), true);
    }
	
	public void renameCluster( ClusterInfo cluster, String newName )
    throws ManagementOperationFailedException
    {
        SYMbolRefWithUAL desc = new SYMbolRefWithUAL();
        desc.getRef().setRefToken(cluster.getClusterRef().getRefToken());
        desc.getLabel().setValue(UnicodeTranslator.getBytes(newName));
        sendCommand(69, desc, new ReturnCode(), true);
    }
	
	public void createHostPort( byte[] hostPortName, String label, int type, HostInfo host )
    throws ManagementOperationFailedException
    {
        HostPortCreationDescriptor desc = new HostPortCreationDescriptor();
        desc.setHostRef( host.getHostRef() );
        desc.getLabel().setValue(UnicodeTranslator.getBytes(label));
        desc.getHostPortName().setValue(hostPortName);
        desc.setHostPortTypeIndex(type);
        sendCommand( 73, desc, new ReturnCodeWithRef(), true);
    }
	
	public void deleteHostPort( HostPortInfo hostport )
    throws ManagementOperationFailedException
    {
        SYMbolRef ref = new HostPortRef();
        ref.setRefToken(hostport.getHostPortRef().getRefToken());
        sendCommand(74, ref, new ReturnCode(), true);
    }
	
	public void
	renameHostPort( HostPortInfo hostport, byte[] hostPortName, String newLabel )
	throws ManagementOperationFailedException
	{
		HostPortRenameDescriptor desc = new HostPortRenameDescriptor();
		desc.setHostPortRef(hostport.getHostPortRef());
		desc.getHostPortName().setValue(hostPortName);
		desc.getLabel().setValue(UnicodeTranslator.getBytes(newLabel));
		sendCommand( 75, desc, new ReturnCode(), true);
	}
	
	public void
	moveHostPort( HostPortInfo hostport, HostInfo host )
	throws ManagementOperationFailedException
	{
		SYMbolRefPair pair = new SYMbolRefPair();
		pair.setItemRef( hostport.getHostPortRef() );

		if (host!=null){	
			pair.setContainerRef( host.getHostRef() );
		}else {
			pair.getContainerRef().setRefToken(new byte[20]);
		}
		sendCommand( 76, pair, new ReturnCode(), true);
	}

	public void
	setHostPortType(HostPortInfo hostport, int hostportType)
	throws ManagementOperationFailedException
	{
		HostPortTypeUpdateDescriptor desc = new HostPortTypeUpdateDescriptor();
		desc.setHostPortTypeIndex(hostportType);
		if (hostport!=null) { 
			desc.setHostPortRef(hostport.getHostPortRef());
		}else {
			desc.getHostPortRef().setRefToken(new byte[20]);
		}
		this.sendCommand( 80,  desc, new ReturnCode(), true);
	}
	
    public void
    createLUNMapping( AbstractVolRef volRef, int lun, int accessMask,
            		  Object hostElement)
    throws ManagementOperationFailedException
    {
        LUNMappingCreationDescriptor desc = new LUNMappingCreationDescriptor();
        desc.setVolumeRef(volRef);
        desc.setLun(lun);
        desc.setPerms(accessMask);
        if (hostElement==null)
        {
            desc.getMapRef().setRefToken(new byte[20]);
        } else if (hostElement instanceof HostInfo){
            HostInfo host = (HostInfo)hostElement;
            desc.getMapRef().setRefToken(host.getReference().getRawRef());
        } else if (hostElement instanceof ClusterInfo){
            ClusterInfo cluster = (ClusterInfo)hostElement;
            desc.getMapRef().setRefToken(cluster.getReference().getRawRef());
        } else if (hostElement instanceof HostPortInfo){
            HostPortInfo hostPort = (HostPortInfo)hostElement;
            desc.getMapRef().setRefToken(hostPort.getReference().getRawRef());
        } else {
            Trace.println(79,"SAF.createLUNMapping throwing exception RETCODE_INVALID_REFERENCE");
            throw new ManagementOperationFailedException(new JALReturnCode(1001));
        }
        sendCommand( 77, desc, new ReturnCodeWithRef(), true);
    }

    public void
    createUTMLUNMapping( AccessVolumeInfo volInfo, int lun, int accessMask,
            Object hostElement)
    throws ManagementOperationFailedException
    {
        LUNMappingCreationDescriptor desc = new LUNMappingCreationDescriptor();
        desc.setVolumeRef( volInfo.getAccessVolumeRef() );
        desc.setLun(lun);
        desc.setPerms(accessMask);
        if (hostElement==null)
        {
            desc.getMapRef().setRefToken(new byte[20]);
        } else if (hostElement instanceof HostInfo){
            HostInfo host = (HostInfo)hostElement;
            desc.getMapRef().setRefToken(host.getReference().getRawRef());
        } else if (hostElement instanceof ClusterInfo){
            ClusterInfo cluster = (ClusterInfo)hostElement;
            desc.getMapRef().setRefToken(cluster.getReference().getRawRef());
        } else if (hostElement instanceof HostPortInfo){
            HostPortInfo hostPort = (HostPortInfo)hostElement;
            desc.getMapRef().setRefToken(hostPort.getReference().getRawRef());
        } else {
            Trace.println(79,"SAF.createUTMLUNMapping throwing exception RETCODE_INVALID_REFERENCE");
            throw new ManagementOperationFailedException(new JALReturnCode(1001));
        }
        sendCommand( 77, desc, new ReturnCodeWithRef(), true);
    }

    public void
    deleteLUNMapping( LunMappingInfo lunMapping )
    throws ManagementOperationFailedException
    {
        SYMbolRef ref = new LUNMappingRef();
        ref.setRefToken(lunMapping.getLunMappingRef().getRefToken());
        sendCommand(78, ref, new ReturnCode(), true);
    }
	
    public void moveLUNMapping (LunMappingInfo lunMapping, int lunNumber, TopologyElement newElement)
    throws ManagementOperationFailedException
    {
        LUNMappingUpdateDescriptor desc = new LUNMappingUpdateDescriptor();
        desc.setLunMappingRef(lunMapping.getLunMappingRef());
        desc.setLun(lunNumber);
        if (newElement!=null) { 
            desc.getMapRef().setRefToken(newElement.getReference().getRawRef());
        }else {
            desc.getMapRef().setRefToken(new byte[20]);
        }
        sendCommand(81, desc, new ReturnCode(), true );
    }
	
	
	
	public HostPortName[] getUnnamedHostPortIDs()
	throws ManagementOperationFailedException
	{
		UnlabeledHostPorts hostPorts = new UnlabeledHostPorts();
		sendCommand(79, new XDRvoid(), hostPorts, false );
		
		HostPort[] values = hostPorts.getValue();
		HostPortName[] portArray = new HostPortName[values.length];
		for(int i=0;i<values.length; i++){
			portArray[i] = values[i].getHostPortName();
		}
		
		return portArray;
	}
									
    
    public RuntimeDiagResults 
	runRunTimeDiagnostics( ControllerRef controller, RuntimeDiagTestID testID, int channel, boolean pattern, byte[] data)
    throws ManagementOperationFailedException
    {
        RuntimeDiagResults result = new RuntimeDiagResults();
        RuntimeDiagDescriptor desc = new RuntimeDiagDescriptor();
        desc.setControllerRef( controller );
        desc.setRuntimeDiagTestID( testID );
        desc.setChannel( channel );
        desc.setUsePattern( pattern );
        desc.setPattern( data );
        sendCommand( 91, desc, result, true);
        return result;
    }
    
    
    public void
    quiesceController( ControllerRef controller)
    throws ManagementOperationFailedException
    {
        sendCommand(93, controller, new ReturnCode(), true);
    }

    public void
    unQuiesceController( ControllerRef controller)
    throws ManagementOperationFailedException
    {
        sendCommand(94, controller, new ReturnCode(), true);
    }
    
    public void
    	  enableFeature( FeatureKey key )
    throws ManagementOperationFailedException
    {
        sendCommand( 82, key, new ReturnCode(), true);
    }

    public void disableFeature( Capability cap )
	throws ManagementOperationFailedException
	{
	    sendCommand( 83, cap, new ReturnCode(), true);
	}
	
	public void
	setBatteryParams( BatteryParamsUpdateDescriptor bat )
	throws ManagementOperationFailedException
	{
		sendCommand( 89, bat, new ReturnCode(), true);
	}
}
