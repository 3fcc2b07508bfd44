package zaltevo.v1153api1.sam.jal;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.IOInterfacesUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberState;
import zaltevo.v1153api1.symbol.ComponentRemovalMethod;
import zaltevo.v1153api1.symbol.ComponentReplacementMethod;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.CruType;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveRefList;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IpAddressType;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV6Address;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.ObjectReference;
import zaltevo.v1153api1.symbol.ObjectReferenceType;
import zaltevo.v1153api1.symbol.RTRAttributeData;
import zaltevo.v1153api1.symbol.RTRAttributes;
import zaltevo.v1153api1.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v1153api1.symbol.RepairPolicy;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.ScsiAlias;
import zaltevo.v1153api1.symbol.ScsiNodeName;
import zaltevo.v1153api1.symbol.Tray;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;


public class JALUtil
{
	public static final int TWO_PARTITIONS = 2;
	public static final int FOUR_PARTITIONS = 4;
	public static final int EIGHT_PARTITIONS = 8;
	public static final int SIXTEEN_PARTITIONS = 16;
	public static final int SIXTY_FOUR_PARTITIONS = 64;
	public static final int LOCATION_LEFT_COMPONENT = 20;
	public static final int LOCATION_RIGHT_COMPONENT = 21;
	public static final String WILDCARD = "*";
	private static final String SEQUENCE_STRINGS = "devmgr/v1153api1/sam/jal/SequenceStrings";
	private static final String REPEATING_SEQUENCE_KEY = "...";
	private static final String RANGE_TAG = "\\.\\.\\.";
	private static final int CONVERT_FROM_MICROSECONDS = 1000;
	private static final String COMMA = Resource.getString("COMMA");
	private static final String COMMA_SPACE = Resource.getString("COMMA_SPACE");
	private static Map<String, String[]> m_Sequences;

	private JALUtil()
	{
	}

//---------------------------------------------------------------------------------------------------- 
	// Builds the volume modifications from the current configuration and the last known configuration.
	public static VolumeModification[] buildModifiedVolumeList(StorageArrayInfo newConfigurationInfo,StorageArrayInfo lastKnownConfigurationInfo ){
		//first we build a vector and then convert the vector to array
		Vector vect = new Vector();
		VolumeInfo [] newVols= newConfigurationInfo.getVolumeInfos();//all the new Volume Infos
		VolumeInfo [] oldVols = lastKnownConfigurationInfo.getVolumeInfos();
		HashMap lastKnownMap = lastKnownConfigurationInfo.getVolumeReferenceHashMap();
		HashMap newMap =newConfigurationInfo.getVolumeReferenceHashMap();
		for ( int i=0;i<newVols.length;i++)
		{
			VolumeInfo mapvol = (VolumeInfo)lastKnownMap.get(newVols[i].getReference());
			if (mapvol == null)
			{
				//new Volume
				vect.add(new VolumeModification(1,newVols[i]));
				if (Trace.isTracing(1))
				{
					Trace.println(1,"JALUtil:buildModifiedVolumeList: Adding volume - "+newVols[i].getDisplayLabel());
				}
			}else if (!newVols[i].hasSameAttributes(mapvol) || newVols[i].hasVolumeRole(0) 
					|| newVols[i].hasVolumeRole(5) 
					|| newVols[i].hasVolumeRole(1)
					|| newVols[i].hasVolumeRole(3) 
					|| newVols[i].hasVolumeRole(4))
			{
				vect.add(new VolumeModification(3,newVols[i]));
				if (Trace.isTracing(1))
				{
					Trace.println(1,"JALUtil:buildModifiedVolumeList: Modifying volume - "+newVols[i].getDisplayLabel());
				}
							
			}//otherwise do not make a modification if no change
		}//for
		//find the unique deleted volumes
		for (int i =0;i< oldVols.length;i++)
		{
			VolumeInfo mapvol =(VolumeInfo)newMap.get(oldVols[i].getReference());
			if (mapvol == null )
			{
				vect.add(new VolumeModification(2,oldVols[i]));
				if (Trace.isTracing(1))
				{
					Trace.println(1,"JALUtil:buildModifiedVolumeList: Deleting volume - "+oldVols[i].getDisplayLabel());
				}
			}
		}//for
		if (Trace.isTracing(1))
		{
			Trace.println(1,"JALUtil:buildModifiedVolumeList: Modified volume list size - "+vect.size());
		}
		VolumeModification[] modifiedVolList =new VolumeModification[vect.size()];
		vect.toArray(modifiedVolList);
		return modifiedVolList;
	}//buildModifiedVolumeList
	//---------------------------------------------------------------------------------------------
	
	public static Vector  getVolumesForUnreadableSectors(UnreadableSectorTableEntry[] unsecs) {
		   
		  
		  Vector unsecVolumes = new Vector(0);
		  Vector volVector = (new Vector());
		  if (unsecs!= null) {
		      for (int i=0;i< unsecs.length; i++) {
                                 AbstractVolRef  absVolRef = unsecs[i].getVolumeRef();
		        byte[] refToken = absVolRef.getRefToken();
		          ManagementObjectReference managementObjectReferencevolRef = new ManagementObjectReference(refToken);
		  		    	      if (!volVector.contains(managementObjectReferencevolRef)) {
		    	  	    unsecVolumes.add(absVolRef); //add volume ref
		   	      }      
		   	      volVector.add(managementObjectReferencevolRef);
		   	   }
		  }
		     
		  return unsecVolumes;
	}//getVolumesForUnreadableSectors
	public static Vector  getUnreadableSectorsForVolume(AbstractVolRef volRef,UnreadableSectorTableEntry[] unsecs) {
		
		     
		  Vector unsecEntries = new Vector(0);
		      
		 
		   for (int i=0;i< unsecs.length; i++) {
                                        AbstractVolRef absVolRef = unsecs[i].getVolumeRef();   
		          ManagementObjectReference managementObjectReferencevolRef = new ManagementObjectReference(volRef.getRefToken());
		          ManagementObjectReference managementObjectReferenceabsVolRef = new ManagementObjectReference(absVolRef.getRefToken());
		          if (managementObjectReferencevolRef.equals(managementObjectReferenceabsVolRef) ) {
		        	  unsecEntries.add(unsecs[i]); //add UnreadableSectorTableEntry to Vector
		          }
		      
		  }
		     
		  return unsecEntries;
	}
	//---------------------------------------------------------------------------------------------
	public static int getAverageMirrorPingTime(MirrorProxyVolumeInfo remVol,RemoteCommunicationCheckSampleList pingSampleList) {
		long averageTime       = 0;
		long actualSamples     = 0;
		int[] samples          = pingSampleList.getRemoteCommunicationCheckSamples();
		StringBuffer sampleStr = null; 

		if(Trace.isTracing(52)) {
			Trace.println(52, "Mirror Ping Test for for mirror with local volume " + ((VolumeInterface) remVol.getBaseVolumeInfo()).getDisplayLabel() +" returned samples:");
			sampleStr   = new StringBuffer();
		}

		for(int i=0; i<samples.length; i++){
			if(samples[i] >= 0) {
				actualSamples++;
				averageTime = averageTime + samples[i];      

				if(Trace.isTracing(52)) { 
					sampleStr.append(Integer.toString(samples[i]) + " ");   
				}
			}
		}

		if(actualSamples == 0) {	
			averageTime = -1;         
		} else {
			averageTime = averageTime / actualSamples;
		}

		if(Trace.isTracing(52)) {
			Trace.println(52, sampleStr.toString());  
			Trace.println(52, "Average ping time: " + averageTime);     
		}

		return (int)averageTime;            
	}    
//---------------------------------------------------------------------------------------------
	public static int getShortestMirrorPingTime(RemoteCommunicationCheckSampleList pingSampleList) {
		int shortestTime = Integer.MAX_VALUE;
		int[] samples    = pingSampleList.getRemoteCommunicationCheckSamples();
		int actualSamples  = 0;       

		for(int i=0;i<samples.length;i++){
			if(samples[i] >= 0) {
				actualSamples++;
				if (shortestTime > samples[i]) {   //if samples[i] is smaller than shortestTime             
					shortestTime = samples[i];
				}
			}
		}  

		if(actualSamples == 0) {
			shortestTime = -1;
		}

		if(Trace.isTracing(52)) {
			Trace.println(52, "Shortest ping time: " + shortestTime + " Timeout: " + pingSampleList);   
		}

		return shortestTime;                  
	}//getShortestMirrorPingTime
//---------------------------------------------------------------------------------------------
	
	public static DriveRefList createDriveRefList(DriveInfo[] driveInfos) {
		  DriveRefList driveRefs = new DriveRefList();
		  DriveRef[] drvRef = null;
		  Trace.println(0, "createDriveRefList.");
		  if (null != driveInfos) {
		    drvRef = new DriveRef[driveInfos.length];
		    driveRefs.setDriveRef(drvRef);
		    for (int i=0; i < driveInfos.length; i++) {
		      drvRef[i] = driveInfos[i].getDriveRef();
		      drvRef[i].setRefToken(driveInfos[i].getReference().getRawRef());
		    }
		  }
		  return driveRefs;
		}
	
	public static DriveRefList createDriveRefList(Vector driveInfos) {
		  DriveRefList driveRefs = new DriveRefList();
		  DriveRef[] drvRef = null;
		  Trace.println(0, "createDriveRefList.");
		  if (null != driveInfos && driveInfos.size() > 0) {

		    drvRef = new DriveRef[driveInfos.size()] ;
		    driveRefs.setDriveRef(drvRef);
		    for (int i=0; i < driveInfos.size(); i++) {
		      DriveInfo dinfo = (DriveInfo)driveInfos.elementAt(i);
		      drvRef[i] = dinfo.getDriveRef();
		      drvRef[i].setRefToken(dinfo.getReference().getRawRef());
		    }
		  }
		  return driveRefs;
		}
		
	
	
	public static DriveRef[] createDriveRefArray(DriveInfo[] driveInfos) {
		  DriveRef[] drvRef = null;
		  Trace.println(0, "createDriveRefArray.");
		  if (null != driveInfos) {
		    drvRef = new DriveRef[driveInfos.length];
		    for (int i=0; i < driveInfos.length; i++) {
		      drvRef[i] = driveInfos[i].getDriveRef();
		      drvRef[i].setRefToken(driveInfos[i].getReference().getRawRef());
		    }
		  }
		  return drvRef;
		}

		
		
	
    //--------------------------------------------------------------------------------------------
	/**
	 * Quick check to verify if a date is valid.
	 */
	  public static boolean isValidDate(long date) {
	    return date >= 1000;	// real rough check ...
	  }
		

	  public static boolean isValidString(String s) {

	      if (s== null || s.length() <=0) {

	        return false;
	      } else {
	        return true;
	      }
	  }
	 
	  public static String getDateString(long time) {

	    String dateString = null;
	    
	    if (JALUtil.isValidDate(time)) {
	      DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
	      df.setTimeZone(TimeZone.getTimeZone("GMT"));
	      dateString =  df.format(new Date(time * 1000L));
	    }
	    else {
	    	dateString =  Resource.getString("NOT_AVAILABLE");
	    }

	    return dateString;
	  }
//---------------------------------------------------------------------------------------------
	
	/**
	 * Calculates the actual tray protection status from the drives in a given volume group
	 * and the number of drives passed in that are indicated as making tray protection possible
	 * @param vinfo  the volume group we're interested in
	 * @param array1  the StorageArrayInfo collection class that holds all the array information
	 * @param tray_devs  The drives that make the tray protection possible
	 * @return  boolean indicating if the volume group has tray protection or not.
	 **/

	public static boolean calculateTrayLossProtection(VolumeGroupInfo vinfo, StorageArrayInfo array1, DriveInfo[] tray_devs) {

	    boolean trayLossProtection = false;
	    int raidLevel = vinfo.getRaidLevel().getValue();

	    Hashtable trayVector = new Hashtable();
	    
	    DriveInfo[] d_infos = array1.getDriveInfosInVolGroup(vinfo.getVolumeGroupRef());
	    
	    //if the volume group thinks there is no tray protection, then go with that.
	    if(!vinfo.getTrayLossProtection()) return false;
	    //create a hash table of all the trays the array thinks the drives are in,
	    //and then stuff the drives into an array of DriveInfo inside the hash table.
	    for(int i=0;i<d_infos.length;i++){
	    	
	    	ArrayList drvRefs;
	    	if(!trayVector.containsKey(d_infos[i].getLocationInfo().getTrayInfo().getReference())){
	    		drvRefs = new ArrayList();
	    		drvRefs.add(d_infos[i]);

	    	}else{
	    		drvRefs = new ArrayList();
	    		drvRefs = (ArrayList)(trayVector.get(d_infos[i].getLocationInfo().getTrayInfo().getReference()));
	    		drvRefs.add(d_infos[i]);
	    	}
	    	trayVector.put(d_infos[i].getLocationInfo().getTrayInfo().getReference(), drvRefs);
	      
	    }
	    
	    //in case of raid 1, we need to make sure the two drives do not belong to the same
	    //tray, and if so, no tray protection.  If they are on separate trays, we don't care
	    //that said drives are less than the requisite number of drives for a tray, we still
	    //have TLP status.
	    if(raidLevel == 1){
	    	
	    	  if(tray_devs.length ==2){
	    		  if(tray_devs[0].getLocationInfo().getTrayInfo().getTrayId() != tray_devs[1].getLocationInfo().getTrayInfo().getTrayId()){
	    			  //the two drives are located in separate trays
	    			  trayLossProtection = true;
	    		  }else
	    			  trayLossProtection=false;
	    	  }else
	    		  trayLossProtection=false;
	    	  
	    	  return trayLossProtection;
	    }else if(raidLevel == 3 || raidLevel == 5){

	      for(int i=0;i<tray_devs.length;i++){
	    	  
	    	  
	    	  if(trayVector.containsKey(tray_devs[i].getLocationInfo().getTrayInfo().getReference())){
	    		  trayLossProtection = false;
	    		  return trayLossProtection;
	    	  }
	    	 
	    	 trayVector.put(tray_devs[i].getLocationInfo().getTrayInfo().getReference(), tray_devs[i]);
	    	 trayLossProtection = true;
	    	  

	      }
	      return trayLossProtection;
	    }else if(raidLevel == 6){
			// if any of the trays used by this volume group have two or more drives
			// from that tray, then it's not tray protected.
	    	for(int i=0;i<tray_devs.length;i++){
	    		 ArrayList trayDevices;
		    	  if(isLessThanTwoDrivesInTray(trayVector,tray_devs[i])==false)
		    		  return false;
	    		if(!trayVector.containsKey(tray_devs[i].getLocationInfo().getTrayInfo().getReference())){
	    			trayDevices = new ArrayList();
		    	}else{
		    		trayDevices = (ArrayList)(trayVector.get(tray_devs[i].getLocationInfo().getTrayInfo().getReference()));
		    		
		    	}
	    		trayDevices.add(tray_devs[i]);
	    		trayVector.put(tray_devs[i].getLocationInfo().getTrayInfo().getReference(), trayDevices);
	    		trayLossProtection = true;
	    	}
	    	
	    	return trayLossProtection;
	    }else{
	    	trayLossProtection = false;
	    }
	    
	    return trayLossProtection;
	  }
	  
	  
	  private static boolean isLessThanTwoDrivesInTray(Hashtable trayVector,
			DriveInfo tray_dev) {
		  
		  boolean retCode=false;
		  
		  if(!trayVector.containsKey(tray_dev.getLocationInfo().getTrayInfo().getReference())){
			  retCode = true;
		  }else{
			  
			  ArrayList trayDevices;
			  trayDevices = new ArrayList();
			  trayDevices = (ArrayList)(trayVector.get(tray_dev.getLocationInfo().getTrayInfo().getReference())); 

			  if(trayDevices.size()<2){
				  retCode= true;
			  }else
				  retCode =false;
		  }
		return retCode;
	}
//---------------------------------------------------------------------------------------------
	public static boolean isVolumeInfo(Object o) {
		try{
    		VolumeInterface volume = (VolumeInterface)o;
    	    if (volume.getVolumeType()==0 && 
    	    		!volume.hasVolumeRole(7))
    	    {
    	    	return true;
    	    }
    	}catch(Exception e)
    	{
    		return false;
    	}
    	return false;
	}//isVolumeInfo
	public static boolean isGhostVolumeInfo(Object o) {
		try{
    		VolumeInterface volume = (VolumeInterface)o;
    	    if (volume.getVolumeType()==0 && 
    	    		volume.hasVolumeRole(7))
    	    {
    	    	return true;
    	    }
    	}catch(Exception e)
    	{
    		return false;
    	}
    	return false;
	}//isGhostVolumeInfo
//---------------------------------------------------------------------------------------------

    private static final char SEPARATOR = '_';
    private static final String NUMBERS_SEQUENCE_TAG = "NUMBERS";
	private static final String SEQUENCE_PREFIX = "SEQUENCE_";
    
    /**
     * Returns the list of host channel ports available on this object.
     * @param ioInterfaceTypeData Used to look up the host channel info.
     * @param spaced If true, use COMMA_SPACE to separate the ports.  Otherwise, use COMMA.
     * @return All the available host channel port names.
     */
    public static String getHostChannelPortsString(IOInterfaceTypeData ioInterfaceTypeData, StorageArrayInfo sai, boolean spaced)
    {
        ChannelPortInfo[] channelPorts = null;
        String str = "";
        
        if (ioInterfaceTypeData.getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
        {
            channelPorts = sai.getChannelPortInfosForHostChannel(ioInterfaceTypeData.getFibre().getChannel());
        }
        else if (ioInterfaceTypeData.getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
        {
            channelPorts = sai.getChannelPortInfosForHostChannel(ioInterfaceTypeData.getSas().getChannel());
        }
		if (channelPorts != null)
		{
			if (channelPorts.length == 1)
			{
				str = channelPorts[0].getPortName();
			}
			else if (channelPorts.length > 1)
			{
				for (int i = 0; i < channelPorts.length - 1; i++)
				{
					str += channelPorts[i].getPortName() + (spaced ? COMMA_SPACE : COMMA);
				}
				str += channelPorts[channelPorts.length - 1].getPortName();// no trailing comma
			}
		}
		else if (Trace.isTracing(0))
		{
			Trace.println(0, "JALUtil:getHostChannelPortsString: null channelPorts object for given IOInterfaceTypeData.");
		}
		
		return str;
	}//getHostChannelPortsString

    /**
     * Returns the host channel ports of an interface, separated by a comma and a space.
     */
    public static String getHostChannelPortsString(IOInterfaceTypeData ioInterfaceTypeData, StorageArrayInfo sai)
    {
        return getHostChannelPortsString(ioInterfaceTypeData, sai, true);
    }

	public static String getDriveChannelPortsString(IOInterfaceTypeData u, StorageArrayInfo sa1, boolean spaces)
	{
		ChannelPortInfo [] channels =null;
		String str="";
		if (u.getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
		{
			channels =sa1.getChannelPortInfosForDriveChannel(u.getFibre().getChannel());
		}
		else if (u.getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
		{
			channels =sa1.getChannelPortInfosForDriveChannel(u.getSas().getChannel());
		}
		if (channels!= null)
		{
			if (channels.length == 1)
			{
			    	str = channels[0].getPortName();
			}
			else if (channels.length > 1)
			{
				for (int i=0;i<channels.length-1;i++)
				{
					str += (channels[i].getPortName() + (spaces?COMMA_SPACE:COMMA));
				}
				str += (channels[channels.length-1].getPortName());//no trailing comma
			}
		}else if (Trace.isTracing(0))
		{
			Trace.println(0, "JALUtil:getDriveChannelPortsString: null channelPorts object for given IOInterfaceTypeData.");
		}
		return str;
	}
//---------------------------------------------------------------------------------------------
	public static String getDriveChannelName(int channelIndex, StorageArrayInfo sai)
	{
	    IOInterfaceTypeData ioInterface = sai.getDriveInterfaceForChannel(channelIndex);
	    if (ioInterface == null)
	    {
	        return null;
	    }
	    
        if (ioInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
        {
            return String.valueOf(ioInterface.getFibre().getChannel()); // drive channels may be zero
        }
        else if (ioInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
        {
            return String.valueOf(ioInterface.getSas().getChannel());
        }
        else
        {
       	    return null;
        }   
	}//getDriveChannelName
	
	
  
//---------------------------------------------------------------------------------------------
	/**
	 * Gets all the available partitioning features and puts them in sorted order based on the
	 * number of partitions they enable.
	 *
	 * @param storageArrayInfo The object that contains the information required.
	 * @param enabledAndCompliantOnly Only return features that are enabled and compliant.
	 * @return All the available partitioning features in sorted order.
	 */
	public static PremiumFeatureInfo[] getPartitionFeatures(StorageArrayInfo storageArrayInfo, boolean enabledAndCompliantOnly)
	{
		Vector allPartFeatures = new Vector();
	    PremiumFeatureInfo[] premiumFeatures = storageArrayInfo.getPremiumFeatureInfos();
	    int maxPartitions = storageArrayInfo.getFeatureParameters().getMaxPartitionCount();
	    
	    for (int i = 0; i < premiumFeatures.length; i++)
	    {
	        int numPartitions;
            switch (premiumFeatures[i].getCapability().getValue())
            {
                case 8: numPartitions = 2; break;
                case 2:
                    numPartitions = 4; break;
                case 7:
                    numPartitions = 8; break;
                case 11:
                    numPartitions = 16; break;                    
                case 9:
                    numPartitions = maxPartitions; break;
                case 10:
                	numPartitions = 64; break;                    
                default:
                    // This is not a partition feature. Continue to the next feature in the list.
                    numPartitions = 0; continue;
            }
            
            if (enabledAndCompliantOnly)
            {
                if (premiumFeatures[i].getIsCompliant() && premiumFeatures[i].getIsEnabled())
                {
                    allPartFeatures.add(new PartitionFeature(premiumFeatures[i], numPartitions, storageArrayInfo));
                }
            }
            else
            {
                allPartFeatures.add(new PartitionFeature(premiumFeatures[i], numPartitions, storageArrayInfo));
            }
	    } // for i in premiumFeatures
	    
	    // Sort the list of partition features.
	    Collections.sort(allPartFeatures, new PartitionFeatureSorter());
        PremiumFeatureInfo []features = new PremiumFeatureInfo[allPartFeatures.size()];
	    for (int i = 0; i < allPartFeatures.size(); i++)
	    {
	        features[i] = (PartitionFeature)allPartFeatures.elementAt(i);
	    }
	    return features;
	}//getPartitionFeatures
	
	
	//---------------------------------------------------------------------------------------------
	
	public static String getErrorString(JALReturnCode jalReturnCode) {
	    Object[] messageArgs = new Object[3];

	    messageArgs[0] = Integer.toString(jalReturnCode.getValue());
	    messageArgs[1] = ControllerInfo.getControllerSlotName(1);
	    messageArgs[2] = ControllerInfo.getControllerSlotName(2);
	    
	    return MessageFormat.format(getValidationErrorString(jalReturnCode), messageArgs);
	  }

	/**
	 * Returns the given message for a return code that has a more specific meaning
	 * in the caller's context, or the return code's own message when none is given.
	 */
	public static String getErrorString(JALReturnCode jalReturnCode, String message) {
	    if (message == null || message.length() == 0) {
	        return getErrorString(jalReturnCode);
	    }
	    Object[] messageArgs = new Object[3];
	    messageArgs[0] = Integer.toString(jalReturnCode.getValue());
	    messageArgs[1] = ControllerInfo.getControllerSlotName(1);
	    messageArgs[2] = ControllerInfo.getControllerSlotName(2);
	    return MessageFormat.format(message, messageArgs);
	}

	public static String getValidationErrorString(JALReturnCode jalReturnCode) {
	    String  key = getKeyString(jalReturnCode);

	    //  check if no key found by getKeyString
	    if ( key.length() == 0 ){
	      key =  "JAL_RETCODE_DEFAULT";
	    }
	    return  Resource.getString(key) ;
	}
	//---------------------------------------------------------------------------------------------
	
	 public static String getEnglishErrorString(JALReturnCode jalReturnCode) {
	    Object[] messageArgs = new Object[3];
	    String rc;

	    BaseResource.lockForEnglish();
	    messageArgs[0] = Integer.toString(jalReturnCode.getValue());
	    messageArgs[1] = ControllerInfo.getControllerSlotName(1);
	    messageArgs[2] = ControllerInfo.getControllerSlotName(2);

	    rc = getValidationErrorString(jalReturnCode);
	    BaseResource.unlock();
	    return MessageFormat.format(rc, messageArgs);
	}
	
	public static String getKeyString(JALReturnCode jalReturnCode)
    {
        String key = null;
        
        switch (jalReturnCode.getValue())
        {
        case 0: key= "JAL_RETCODE_ERROR";break;
        case 1: key= "JAL_RETCODE_OK";break; //1h  - success
        case 2: key= "JAL_RETCODE_ERROR";break; //2h  - generic failure of operation  
        case 3: key= "JAL_RETCODE_BUSY";break; //3h  - module/agent busy    
        case 4: key= "JAL_RETCODE_ILLEGAL_PARAM";break; //4h  - operation failed due to illegal parameter(s)  
        case 5: key= "JAL_RETCODE_NO_HEAP";break; //5h  - internal error during memory allocation
        case 6: key= "JAL_RETCODE_DRIVE_NOT_EXIST";break; //6h  - invalid drive specified 
        case 7: key= "JAL_RETCODE_DRIVE_NOT_UNASSIGNED";break; //7h  - drive already assigned to volume(s)
        case 8: key= "JAL_RETCODE_NO_SPARES_ASSIGNED";break; //8h  - invalid specified spare assignment operation
        case 9: key= "JAL_RETCODE_SOME_SPARES_ASSIGNED";break; //9h  - invalid specified spare assignment operation
        case 10: key= "JAL_RETCODE_VOLUME_NOT_EXIST"; break;//ah  - invalid volume specified 
        case 11: key= "JAL_RETCODE_VOLUME_RECONFIGURING"; break;//bh - volume is currently under reconfiguration
        case 12: key= "JAL_RETCODE_NOT_DUAL_ACTIVE";break; //ch  - controller paths to storage array are not optimal
        case 13: key= "JAL_RETCODE_TRY_ALTERNATE";break; // dh - controller does not contain the specified volume (device)
        case 14: key= "JAL_RETCODE_BACKGROUND";break; //eh  - operation currently in background processing  
        case 15: key= "JAL_RETCODE_NOT_IMPLEMENTED";break; //fh  - specified operation not implemented
        case 16: key= "JAL_RETCODE_RESERVATION_CONFLICT";break;  //10h
        case 17: key= "JAL_RETCODE_VOLUME_DEAD";break; //11h - volume is dead as a result of multiple failures
        case 18: key= "JAL_RETCODE_INTERNAL_ERROR";break; //12h  - a internal error has occurred
        case 19: key= "JAL_RETCODE_INVALID_REQUEST"; break;//13h  - the request is invalid 
        case 20: key= "JAL_RETCODE_ICON_FAILURE"; break;//14h - ICON message failed
        case 21: key= "JAL_RETCODE_VOLUME_FORMATTING"; break;  
        case 22: key= "JAL_RETCODE_ALT_REMOVED";break;
        case 23:key= "JAL_RETCODE_CACHE_SYNC_FAILURE";break;
        case 24: key= "JAL_RETCODE_INVALID_FILE";break;
        case 25: key= "JAL_RETCODE_RECONFIG_SMALL_DACSTORE";break;
        case 26: key= "JAL_RETCODE_RECONFIG_FAILURE";break;
        case 27: key= "JAL_RETCODE_NVRAM_ERROR";break;
    	case 28: key= "JAL_RETCODE_FLASH_ERROR";break;
    	case 29: key= "JAL_RETCODE_AUTH_FAIL_PARAM";break;
    	case 30: key= "JAL_RETCODE_AUTH_FAIL_PASSWORD";break;
    	case 31: key= "JAL_RETCODE_MEM_PARITY_ERROR";break;
    	case 32: key= "JAL_RETCODE_INVALID_CONTROLLERREF";break;
        case 33: key= "JAL_RETCODE_INVALID_VOLUMEGROUPREF";break;  //21h - VGREF invalid
        case 34: key= "JAL_RETCODE_INVALID_VOLUMEREF";break;  //22h - VOLREF invalid (REF handle is bad, not ME obj)
        case 35: key= "JAL_RETCODE_INVALID_DRIVEREF";break;  //23h - DRIVEREF invalid (REF handle is bad, not ME obj)
        case 36: key= "JAL_RETCODE_INVALID_FREEEXTENTREF";break;  //24h - FREEEXTENTREF invalid 
        case 37: key= "JAL_RETCODE_VOLUME_OFFLINE";break;  //25h
        case 38:key= "JAL_RETCODE_VOLUME_NOT_OPTIMAL";break;
        case 39: key= "JAL_RETCODE_MODESENSE_ERROR";break;
        case 40: key= "JAL_RETCODE_INVALID_SEGMENTSIZE";break;
        case 41: key= "JAL_RETCODE_INVALID_CACHEBLKSIZE";break;
        case 42: key= "JAL_RETCODE_INVALID_FLUSH_THRESHOLD";break;
        case 43: key= "JAL_RETCODE_INVALID_FLUSH_AMOUNT";break;
        case 44: key= "JAL_RETCODE_INVALID_LABEL";break;
        case 45: key= "JAL_RETCODE_INVALID_CACHE_MODIFIER";break;
        case 46: key= "JAL_RETCODE_INVALID_READAHEAD";break;
        case 47: key= "JAL_RETCODE_INVALID_RECONPRIORITY";break;
        case 48: key= "JAL_RETCODE_INVALID_SCANPERIOD";break;
        case 49: key= "JAL_RETCODE_INVALID_TRAYPOS_LENGTH";break;
        case 50: key= "JAL_RETCODE_INVALID_REGIONID";break;
        case 51: key= "JAL_RETCODE_INVALID_FIBREID";break;
        case 52: key= "JAL_RETCODE_INVALID_ENCRYPTION";break;
        case 53: key= "JAL_RETCODE_INVALID_RAIDLEVEL";break;
        case 54: key= "JAL_RETCODE_INVALID_EXPANSION_LIST";break;
        case 55: key= "JAL_RETCODE_NO_SPARES_DEASSIGNED";break;
        case 56:  key= "JAL_RETCODE_SOME_SPARES_DEASSIGNED";break;
        case 57: key= "JAL_RETCODE_PART_DUP_ID"; break;// a partition with this id already exists
        case 58: key= "JAL_RETCODE_PART_LABEL_INVALID"; break;// specified partition label is invalid
        case 59: key= "JAL_RETCODE_PART_NODE_NONEXISTENT"; break;// specified host node does not exist
        case 60: key= "JAL_RETCODE_PART_PORT_ID_INVALID"; break;// specified port of host node does not exist
        case 61: key= "JAL_RETCODE_PART_VOLUME_NONEXISTENT"; break;// specified volume does not exist
        case 62: key= "JAL_RETCODE_PART_LUN_COLLISION"; break;// volume mapping already exists with specified lun
        case 63: key= "JAL_RETCODE_MAX_VOL_MAPPING_EXCEEDED"; break;// addition of volume mapping would exceed limit of configuration
        case 64: key= "JAL_RETCODE_PART_MAPPING_NONEXISTENT"; break;// specified volume mapping does not exist
    	case 65: key= "JAL_RETCODE_PART_NO_HOSTPORTS"; break;// no host ports in specified partition
    	case 66: key= "JAL_RETCODE_IMAGE_TRANSFERRED"; break;
        case 67: key= "JAL_RETCODE_FILE_TOO_LARGE";break;
        case 68: key= "JAL_RETCODE_INVALID_OFFSET";break;
        case 69: key= "JAL_RETCODE_OVERRUN";break;
        case 70: key= "JAL_RETCODE_INVALID_CHUNKSIZE";break;
        case 71: key= "JAL_RETCODE_INVALID_TOTALSIZE";break;
        case 72: key= "JAL_RETCODE_DOWNLOAD_NOT_PERMITTED";break;
        case 73: key= "JAL_RETCODE_SPAWN_ERROR";break;
        case 74: key= "JAL_RETCODE_VOLTRANSFER_ERROR";break;
        case 75: key= "JAL_RETCODE_INVALID_DLSTATE";break;
        case 76: key= "JAL_RETCODE_CACHECONFIG_ERROR";break;
        case 77: key= "JAL_RETCODE_DOWNLOAD_IN_PROGRESS";break;
        case 78: key= "JAL_RETCODE_DRIVE_NOT_OPTIMAL";break;
        case 79: key= "JAL_RETCODE_DRIVE_REMOVED";break;
        case 80: key= "JAL_RETCODE_DUPLICATE_DRIVES";break;
    	case 81: key= "JAL_RETCODE_NUMDRIVES_ADDITIONAL";break;
        case 82: key= "JAL_RETCODE_NUMDRIVES_GROUP";break;
        case 83: key= "JAL_RETCODE_DRIVE_TOO_SMALL";break;
        case 84: key= "JAL_RETCODE_CAPACITY_CONSTRAINED";break;
        case 85: key= "JAL_RETCODE_MAX_VOLUMES_EXCEEDED";break;
        case 86: key= "JAL_RETCODE_PART_IS_UTM_LUN";break;
        case 87: key= "JAL_RETCODE_SOME_SPARES_TOO_SMALL"; break;
        case 88: key= "JAL_RETCODE_SPARES_SMALL_UNASSIGNED"; break;
        case 89: key= "JAL_RETCODE_RETCODE_TOO_MANY_PARTITIONS"; break;
        case 90: key= "JAL_RETCODE_PARITY_SCAN_IN_PROGRESS"; break;
        case 91: key= "JAL_RETCODE_INVALID_SAFE_ID"; break;
        case 92: key= "JAL_RETCODE_INVALID_SAFE_KEY"; break;
        case 93: key= "JAL_RETCODE_INVALID_SAFE_CAPABILITY"; break;
        case 94: key= "JAL_RETCODE_INVALID_SAFE_VERSION"; break;
        case 95: key= "JAL_RETCODE_PARTITIONS_DISABLED"; break;
        case 96: key= "JAL_RETCODE_DRIVE_DOWNLOAD_FAILED"; break;
        case 97: key= "JAL_RETCODE_ESM_DOWNLOAD_FAILED"; break;
        case 98: key= "JAL_RETCODE_ESM_PARTIAL_UPDATE"; break;
        case 99: key= "JAL_RETCODE_UTM_CONFLICT"; break;
        case 100: key= "JAL_RETCODE_NO_VOLUMES"; break;
        case 101: key= "JAL_RETCODE_AUTH_FAIL_READPASSWORD"; break;
        case 102: key= "JAL_RETCODE_PART_CRTE_FAIL_TBL_FULL"; break;
        case 103: key= "JAL_RETCODE_ATTEMPT_TO_SET_LOCAL";break;
        case 104: key= "JAL_RETCODE_INVALID_HOST_TYPE_INDEX";break;
        case 105: key="JAL_RETCODE_FAIL_VOLUME_VISIBLE";break;
        case 106: key="JAL_RETCODE_NO_DELETE_UTM_IN_USE";break;
    	case 107: key="JAL_RETCODE_INVALID_LUN";break;
        case 108: key="JAL_RETCODE_UTM_TOO_MANY_MAPS"; break;
        case 111: key="JAL_RETCODE_DIAG_WRITE_FAILURE"; break;
        case 113: key="JAL_RETCODE_DIAG_TIMEOUT"; break;
        case 114: key="JAL_RETCODE_DIAG_IN_PROGRESS"; break;//72h
        case 115: key="JAL_RETCODE_DIAG_NO_ALT"; break;//73h
        case 116: key="JAL_RETCODE_DIAG_ICON_SEND_ERR"; break;//74h
        case 117: key="JAL_RETCODE_DIAG_INIT_ERR"; break;//75h
        case 118: key="JAL_RETCODE_DIAG_MODE_ERR"; break;//76h
        case 119: key="JAL_RETCODE_DIAG_INVALID_TEST_ID"; break;//77h
        case 120: key="JAL_RETCODE_DIAG_DRIVE_ERR"; break;//78h
        case 121: key="JAL_RETCODE_DIAG_LOCK_ERR"; break;//79h
        case 122: key="JAL_RETCODE_DIAG_CONFIG_ERR"; break;//7Ah
        case 123: key="JAL_RETCODE_DIAG_NO_CACHE_MEM"; break;//7Bh
        case 124: key="JAL_RETCODE_DIAG_NOT_QUIESCED"; break;//7Ch
        case 125: key="JAL_RETCODE_DIAG_UTM_NOT_ENABLED"; break;//7Dh
    	case 126: key="JAL_RETCODE_INVALID_MODE_SWITCH"; break;//7Eh
    	case 127:key="JAL_RETCODE_INVALID_PORTNAME"; break;//7Fh
        case 128:key="JAL_RETCODE_DUPLICATE_VOL_MAPPING"; break;
        case 129:key="JAL_RETCODE_MAX_SNAPS_PER_BASE_EXCEEDED"; break;
        case 130:key="JAL_RETCODE_MAX_SNAPS_EXCEEDED"; break;
        case 131:key="JAL_RETCODE_INVALID_BASEVOL"; break;
        case 132:key="JAL_RETCODE_SNAP_NOT_AVAILABLE"; break;
        case 133:key="JAL_RETCODE_NOT_DISABLED"; break;
        case 134:key="JAL_RETCODE_SNAPSHOT_FEATURE_DISABLED"; break;
        case 135:key="JAL_RETCODE_REPOSITORY_OFFLINE"; break;
        case 136:key="JAL_RETCODE_REPOSITORY_RECONFIGURING"; break;
    	case 137:key="JAL_RETCODE_ROLLBACK_IN_PROGRESS"; break;
    	case 138:key="JAL_RETCODE_NUM_VOLUMES_GROUP"; break;
    	case 139:key="JAL_RETCODE_GHOST_VOLUME"; break;
        case 140:key="JAL_RETCODE_REPOSITORY_MISSING"; break;
        case 141:key="JAL_RETCODE_INVALID_REPOSITORY_LABEL"; break;
        case 142:key="JAL_RETCODE_INVALID_SNAP_LABEL"; break;
        case 143:key="JAL_RETCODE_INVALID_ROLLBACK_PRIORITY"; break;
        case 144:key="JAL_RETCODE_INVALID_WARN_THRESHOLD"; break;
        case 145:key="JAL_RETCODE_CANNOT_MAP_VOLUME"; break;
        case 146:key="JAL_RETCODE_CANNOT_FORMAT_VOLUME"; break;
    	case 147:key="JAL_RETCODE_DST_NOT_FIBRE"; break;
   	    case 148:key="JAL_RETCODE_REPOSITORY_TOO_SMALL"; break;
   	    case 149:key="JAL_RETCODE_REPOSITORY_FAILED"; break;
        case 150:key="JAL_RETCODE_BASE_VOLUME_FAILED"; break;
        case 151:key="JAL_RETCODE_BASE_VOLUME_OFFLINE"; break;
        case 152:key="JAL_RETCODE_BASE_VOLUME_FORMATTING"; break;
        case 153:key ="JAL_RETCODE_METADATA_VOL_NONEXISTENT"; break;
        case 154:key ="JAL_RETCODE_RVM_FEATURE_DISABLED"; break;
        case 155: key ="JAL_RETCODE_MIRRORS_PRESENT"; break;
        case 156:key ="JAL_RETCODE_RVM_FEATURE_DEACTIVATED"; break;
        case 157:key ="JAL_RETCODE_MAX_MIRRORS_EXCEEDED"; break;
    	case 158:key ="JAL_RETCODE_INVALID_MIRROR_CANDIDATE_VOL"; break;     
   	    case 159:key ="JAL_RETCODE_INVALID_MIRRORVOL"; break;
   	    case 160: key ="JAL_RETCODE_METADATA_ALREADY_EXISTS"; break;
       	case 161:        key ="JAL_RETCODE_METADATA_MISSING"; break;
       	case 162:         key ="JAL_RETCODE_METADATA_OFFLINE"; break;
       	case 163:         key ="JAL_RETCODE_METADATA_RECONFIGURING"; break;
       	case 164:         key ="JAL_RETCODE_LOCAL_ROLE_CHANGE_FAILED"; break;
       	case 165:         key ="JAL_RETCODE_REMOTE_ROLE_CHANGE_FAILED"; break;
       	case 166:       key ="JAL_RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL"; break;
       	case 167:         key ="JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"; break;
       	case 168:          key ="JAL_RETCODE_NO_VALID_MIRROR_CANDIDATE"; break;
    	case 169:            key ="JAL_RETCODE_REMOTE_MAX_MIRRORS_EXCEEDED"; break;
        case 170:            key ="JAL_RETCODE_REMOTE_RVM_FEATURE_DISABLED"; break;
        case 171:            key ="JAL_RETCODE_REMOTE_METADATA_VOL_NONEXISTENT"; break;
        case 172:            key ="JAL_RETCODE_NOT_REGISTERED"; break;
   	  

  	case 173:key ="JAL_RETCODE_REMOTE_INVALID_CFG_GEN"; break;
        case 174:            key ="JAL_RETCODE_LOCAL_ROLE_CHANGED_NOT_FORCED"; break;
        case 175:            key ="JAL_RETCODE_REMOTE_ROLE_CHANGED_LOCAL_FAILED"; break;
        case 176:            key ="JAL_RETCODE_RVM_SPM_ERROR"; break;
        case 177:            key ="JAL_RETCODE_REMOTE_AUTH_FAIL_PASSWORD"; break;

    	case 178:   key ="JAL_RETCODE_RVM_VERSION_MISMATCH"; break;
        case 179:    key ="JAL_RETCODE_RVM_REMOTE_ARRAY_ERROR"; break;
        case 180:    key ="JAL_RETCODE_RVM_COMMUNICATION_ERROR"; break;
        case 181:    key ="JAL_RETCODE_RVM_FIBRE_ERROR"; break;
        case 182:   key ="JAL_RETCODE_MIRROR_VOL_NOT_PRIMARY"; break;

        case 183:    key ="JAL_RETCODE_SEC_NOT_PROMOTEABLE"; break;
    	case 184:   key ="JAL_RETCODE_PRI_NOT_DEMOTEABLE"; break;
        case 185:    key ="JAL_RETCODE_METADATA_CHILD_DELETION"; break;
        case 186:    key ="JAL_RETCODE_RMTVOL_ORPHAN_DELETION"; break;
    	case 187: key ="JAL_RETCODE_RVM_ACTIVATE_DISALLOWED"; break;
    	    
        case 188: key ="JAL_RETCODE_INVALID_TRAYREF"; break;
        case 189: key ="JAL_RETCODE_PARTIAL_DELETION"; break;
        case 190: key ="JAL_RETCODE_DEFAULT_UTM_COLLISION"; break;
        case 191: key ="JAL_RETCODE_INVALID_COPY_PRIORITY"; break;
        case 192: key ="JAL_RETCODE_INVALID_VOLUMECOPYREF"; break;
        case 193: key ="JAL_RETCODE_COPY_CHANGE_FAILED"; break;
        case 194: key ="JAL_RETCODE_COPY_ACTIVE"; break;
    	case 195: key ="JAL_RETCODE_COPY_INACTIVE"; break;
        case 196: key ="JAL_RETCODE_COPY_INCOMPATIBLE_SOURCE"; break;
        case 197: key ="JAL_RETCODE_COPY_INCOMPATIBLE_TARGET"; break;
        case 198: key ="JAL_RETCODE_COPY_GHOST_SOURCE"; break;
  
    	case 199: key ="JAL_RETCODE_COPY_GHOST_TARGET"; break;
        case 200: key ="JAL_RETCODE_COPY_INVALID_SOURCE_REF"; break;
        case 201: key ="JAL_RETCODE_COPY_INVALID_TARGET_REF"; break;
        case 202: key ="JAL_RETCODE_COPY_INVALID_SOURCE_STATE"; break;
    	case 203: key ="JAL_RETCODE_COPY_INVALID_TARGET_STATE"; break;
    	case 204: key ="JAL_RETCODE_COPY_SOURCE_RECONFIG"; break;
        case 205: key ="JAL_RETCODE_COPY_TARGET_RECONFIG"; break;
        case 206: key ="JAL_RETCODE_COPY_TARGET_TOO_SMALL"; break;
        case 207: key ="JAL_RETCODE_COPY_TARGET_LIMIT"; break;
        case 208: key ="JAL_RETCODE_MAX_VOLUME_COPYS_EXCEEDED"; break;//D0h
        case 209: key ="JAL_RETCODE_COPY_SOURCE_RESERVATION"; break;
   	    case 210: key ="JAL_RETCODE_COPY_TARGET_RESERVATION"; break;
        case 211: key ="JAL_RETCODE_COPY_SOURCE_FORMAT"; break;
        case 212: key ="JAL_RETCODE_COPY_TARGET_FORMAT"; break;
        case 213: key ="JAL_RETCODE_COPY_START_FAILED"; break;
        case 214: key ="JAL_RETCODE_COPY_STOP_FAILED"; break;
        case 215: key ="JAL_RETCODE_VOLCOPY_FEATURE_DISABLED"; break;
        case 216: key ="JAL_RETCODE_WRITE_LOCK"; break;
        case 217: key ="JAL_RETCODE_CANNOT_RECONFIGURE"; break;
    	case 218: key ="JAL_RETCODE_AUTH_FAIL_CONT_LOCKOUT"; break;
        case 219: key ="JAL_RETCODE_PR_RESERVATION_CONFLICT"; break;
        case 220: key ="JAL_RETCODE_REG_DELETE_FAILED"; break;
        case 221: key ="JAL_RETCODE_BATTERY_NOT_IN_CONFIG"; break;
        case 222: key ="JAL_RETCODE_BATTERY_MISSING"; break;
        case 223: key ="JAL_RETCODE_NO_CHANNEL"; break;
        case 224: key ="JAL_RETCODE_RVM_OPER_NOT_ALLOWED_ON_SEC"; break;
        case 225: key ="JAL_RETCODE_DATA_REDUNDANCY_REQUIRED"; break;
        case 226: key ="JAL_RETCODE_COPY_SOURCE_ZERO_CAPACITY"; break;
    	case 227: key ="JAL_RETCODE_INV_HOSTLUN_DEFINE_MAPPING"; break;
        case 228: key ="JAL_RETCODE_INV_HOSTLUN_MOVE_MAPPING"; break;
        case 229: key ="JAL_RETCODE_INV_HOSTLUN_DEFINE_HOSTTYPE"; break;
        case 230: key ="JAL_RETCODE_INV_HOSTLUN_MOVE_HOSTPORT"; break;
        case 231: key ="JAL_RETCODE_FW_INCOMPATIBLE"; break;//E7h
        case 232: key ="JAL_RETCODE_MIRROR_ALREADY_SUSPENDED"; break;
        case 233: key ="JAL_RETCODE_INSUFF_LOCAL_MIR_REP_RESOURCES"; break;
        case 234: key ="JAL_RETCODE_INSUFF_REMT_MIR_REP_RESOURCES"; break;  //EAh  
        case 235: key ="JAL_RETCODE_GHOST_HAS_UNREADABLE_SECTORS"; break;       //EBh
        case 236: key ="JAL_RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT"; break;   //ECh
        case 237: key ="JAL_RETCODE_RVM_COMM_STAT_RECOVERED_DELAY"; break;         //EDh
        case 238: key ="JAL_RETCODE_RVM_COMM_STAT_NOT_READY"; break;                     //EEh
        case 239: key ="JAL_RETCODE_RVM_COMM_STAT_TIMEOUT"; break;                         //EFh
         
        case 240: key ="JAL_RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE";break;          //F0h
        case 241:    key ="JAL_RETCODE_RVM_COMM_STAT_NETWORK_FAILURE";break;            //F1h
        case 242:    key ="JAL_RETCODE_RVM_COMM_STAT_DEVICE_MISSING";break;             //F2h
        case 243:    key ="JAL_RETCODE_RVM_COMM_STAT_LOGIN_REJECTED";break;             //F3h
        case 244:    key ="JAL_RETCODE_RVM_COMM_STAT_LOGIN_FAILURE";break;             //F4h
        case 245:    key ="JAL_RETCODE_RVM_COMM_STAT_INV_NUM_SAMPLES_REQD";break;             //F5h
        case 246: key ="JAL_RETCODE_RVM_QUIESCENCE_IN_PROGRESS";break;             //F6h
        case 247: key ="JAL_RETCODE_RVM_INVALID_REMOTEVOL"; break;
        case 248: key ="JAL_RETCODE_SOD_IN_PROGRESS"; break;
        case 249: key ="JAL_RETCODE_INVALID_DRIVES"; break;
        case 250: key ="JAL_RETCODE_PDFD_INVALID_SETID"; break;
        case 251: key ="JAL_RETCODE_PDFD_INVALID_SETSIZE"; break;
        case 252: key ="JAL_RETCODE_PDFD_MISSING_DATA"; break;
        case 253: key ="JAL_RETCODE_PDFD_QUIESCENCE_FAILED"; break;
        case 254: key ="JAL_RETCODE_PDFD_VALIDATION_ERROR"; break;
        case 255: key ="JAL_RETCODE_PDFD_DOWNLOAD_HALTED"; break;
        case 256: key ="JAL_RETCODE_PDFD_ALL_FAILED"; break;
        case 257: key ="JAL_RETCODE_PDFD_PARTIAL_OK"; break;
        case 258: key ="JAL_RETCODE_PDFD_OBSOLETE"; break;
        case 259: key ="JAL_RETCODE_USM_CLEAR_FAILED"; break;
        case 260: key ="JAL_RETCODE_CONTROLLER_IN_SERVICE_MODE"; break;
        case 261: key ="JAL_RETCODE_INVALID_DRIVE"; break;
        case 262: key ="JAL_RETCODE_DATABASE_ERROR"; break;        
        case 264: key ="JAL_RETCODE_AUTOCFG_INPROGRESS"; break;        
        case 265: key ="JAL_RETCODE_UNSUPPORTED_LHA_SATA_ESM"; break;        
        case 266: key ="JAL_RETCODE_PARITY_SCAN_FAILED"; break;        
        case 267: key ="JAL_RETCODE_PARITY_REPAIR_FAILED"; break;        
  
        case 268: key ="JAL_RETCODE_MEDIA_REPAIR_FAILED"; break;        
        case 269: key ="JAL_RETCODE_MIRROR_DEGRADED"; break;        
        case 270: key ="JAL_RETCODE_PROHIBITED_BY_MDT_RESTRICTIONS"; break;        
        case 271: key ="JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY_GENERIC"; break;        
        case 272: key ="JAL_RETCODE_SAFE_CONTROLLER_NOT_SUBJECT_TO_GOLD_KEY"; break;        
        case 273: key ="JAL_RETCODE_SAFE_MDT_NOT_PREMIUM_FEATURE"; break;        
        case 274: key ="JAL_RETCODE_ALARM_NOT_PRESENT"; break;        
        case 275: key ="JAL_RETCODE_DLT_NOT_COMPLETED"; break;        
        case 276: key ="JAL_RETCODE_DEPENDANCY_ERROR"; break;        
        case 277: key ="JAL_RETCODE_CDM_DATABASE_FULL"; break;        
        case 278: key ="JAL_RETCODE_REQUIRED_CONDITION_NOT_PRESENT"; break;        
        case 279: key ="JAL_RETCODE_DDC_UNAVAIL"; break;        
        case 280: key ="JAL_RETCODE_DDC_ILLEGAL_PARAM"; break;        
        case 281: key ="JAL_RETCODE_INVALID_DDC_TAG"; break;        
        case 283: key ="JAL_RETCODE_HOSTTYPE_CONFLICT"; break;        
        case 284: key ="JAL_RETCODE_PORT_CONFLICT"; break;        
        case 285: key ="JAL_RETCODE_INVALID_HOSTTYPE_STRING"; break;        
        case 286: key ="JAL_RETCODE_INVALID_PROTOCOL"; break;        
        case 287: key ="JAL_RETCODE_PORT_REMOVED"; break;        
        case 288: key ="JAL_RETCODE_DISABLE_NOT_PERMITTED"; break;        
        case 289: key ="JAL_RETCODE_PROHIBITED_BY_DRIVE_TRAY_LIMIT"; break;        
        case 290: key ="JAL_RETCODE_INVALID_ESMREF"; break;        
               
        case 291: key = "JAL_RETCODE_INVALID_BUNDLE_MIGRATION"; break;
        case 292: key = "JAL_RETCODE_INVALID_BUNDLE_KEY"; break;
        case 293:  key = "JAL_RETCODE_NO_SPARES_NEEDED"; break;
        case 294:  key = "JAL_RETCODE_PROHIBITED_BY_FEATURE_BUNDLE_VIOLATION"; break;
        case 295: key = "JAL_RETCODE_INVALID_AUTH_METHOD"; break;
        case 296: key = "JAL_RETCODE_INVALID_SECRET"; break;
        case 297: key = "JAL_RETCODE_SECRET_ALREADY_IN_USE"; break;
        case 298: key = "JAL_RETCODE_MANUAL_CONFIG_MODE_SET"; break;
        case 299: key = "JAL_RETCODE_NO_ISCSI_SESSIONS"; break;
        case 300: key = "JAL_RETCODE_INVALID_INTERFACEREF"; break;
        case 301: key = "JAL_RETCODE_INITIATOR_CONFLICT"; break;
        case 302: key = "JAL_RETCODE_INITIATOR_REMOVED"; break;
        case 303: key = "JAL_RETCODE_BASEVOL_SIZE_CHANGED"; break;//12Fh
	  
////---------------------------------------------------------------------------------------------
		  
        case 400: key= "JAL_RETCODE_VOLUME_GROUP_NOT_EXIST";break; //190h - VG does not exist
        case 401: key= "JAL_RETCODE_VOLUME_GROUP_NOT_ONLINE";break; //191h - VG trying to manipulate is off-line
        case 402: key= "JAL_RETCODE_VOLUME_GROUP_HAS_HOTSPARE";break; //192h - VG cannot have drive removed: Hot spare
        case 403: key= "JAL_RETCODE_VOLUME_GROUP_RECONFIGURING";break; //193h - VG is already in the process of being reconfigured
	    case 404: key= "JAL_RETCODE_VOLUME_GROUP_STATE_NOT_VALID";break; //194h - VG's state is not valid for performing operation
        case 405: key= "JAL_RETCODE_CONTROLLER_NOT_OPTIMAL";break; //195h - VG's controller is not assigned to optimal controller
        case 406: key= "JAL_RETCODE_INSUFFICIENT_CAPACITY";break; //196h - VG has insufficient capacity to create volume 
        case 407: key= "JAL_RETCODE_VOLUME_GROUP_EXPORTED";break; //197h - VG as specified is exported
        case 408: key= "JAL_RETCODE_VOLUME_NOT_CONFIGURABLE";break; //198h - VOL trying to manipulate cannot be reconfigured    
        case 409: key= "JAL_RETCODE_VOLUME_GROUP_NOT_CONFIGURABLE";break; //199h - VG trying to manipulate cannot be reconfigured
        case 410: key= "JAL_RETCODE_INVALID_DRIVE_STATE";break; //19Ah - VG drive is in invalid state
	  	  
	    case 412: key= "JAL_RETCODE_VOLUME_GROUP_RECONSTRUCTING"; break; //19Ch - VG cannot be deleted while reconstructing
	    case 413: key= "JAL_RETCODE_VOLUME_GROUP_UNDERGOING_COPYBACK";break; //19Dh - VG cannot be deleted while copy back is pending
	    case 414: key= "JAL_RETCODE_VOLUME_GROUP_NOT_COMPLETE";break; //19Eh - The VG is incomplete. A drive is missing
	    case 415: key= "JAL_RETCODE_VOLUME_GROUP_HAS_FAILED_DRIVES";break; //19Fh - VG contains failed drives
	    case 416: key= "JAL_RETCODE_VOLUME_GROUP_HAS_NON_OPTIMAL_VOLS";break; //1A0h - VG contains volumes not in optimal state
	    case 417: key= "JAL_RETCODE_VOLUME_GROUP_HAS_MIRROR_RELATIONSHIP"; break;//1A1h VG has a mirror relationship
	    case 418: key="JAL_RETCODE_VOLUME_GROUP_HAS_VOLCOPY_RELATIONSHIP"; break;//1A2h VG has a volume copy relationship
	    case 419: key="JAL_RETCODE_VOLUME_GROUP_HAS_MIRRORING_METADATA";break;//1A3h VG has Mirroring metadata
	    
	    case 420: key= "JAL_RETCODE_VOLUME_GROUP_HAS_MAPPED_VOLS"; break;//1A4h VG has mapped vols
	    case 421: key= "JAL_RETCODE_VOLUME_GROUP_HAS_RESERVATIONS";break;//1A5h VG has reservations
	    case 422: //1A6h VG has incompatible dac store 
	    	key= "JAL_RETCODE_VOLUME_GROUP_HAS_INCOMPATIBLE_DACSTORES";break;
	    case 423: key= "JAL_RETCODE_VOLUME_LIMIT_EXCEEDED";break;//1A7h Volume limit exceeded
	    case 424: key= "JAL_RETCODE_VOLUME_GROUP_HAS_UNKNOWN_RAID_LEVEL";break; //1A8h VG has unknown RAID level
	   
	    case 425: //1A9h  VG has unsupported RAID level
	    	key= "JAL_RETCODE_VOLUME_GROUP_HAS_UNSUPPORTED_RAID_LEVEL";break;
	    case 426: key= "JAL_RETCODE_VOLUME_GROUP_HAS_CLONE_OPPORTUNITY";break;  //1AAh VG has clone opportunity
	    case 427: key= "JAL_RETCODE_VOLUME_GROUP_HAS_INSUFFICIENT_DRIVES";break; //1ABh VG has insufficient drives
	    case 428: key= "JAL_RETCODE_VOLUME_GROUP_HAS_FAILED_VOLS";break; //1ACh VG has failed vols
	    case 429: key= "JAL_RETCODE_PERF_TIER_SAFE_UPGRADE_DISABLED";break;//1ADh
	    case 430: key= "JAL_RETCODE_RAID6_FEATURE_UNSUPPORTED";break; //1AEh 
	    case 431: key= "JAL_RETCODE_RAID6_FEATURE_DISABLED";break;//1AFh
	  
	    case 432://1B0h
	    	key= "JAL_RETCODE_SAFE_CONTROLLER_NOT_SUBJECT_TO_RAID6";break;
	    case 433:key="JAL_RETCODE_VOLUME_GROUP_NOT_CONTINGENT";break; //1B1h
	    case 434:      key="JAL_RETCODE_CHANNEL_DIAGS_RUNNING";      break;
	    case 435: key="JAL_RETCODE_CHANNEL_DIAGS_RESULTS_PARTIAL"; break;
	    case 436:   key="JAL_RETCODE_VOLUME_GROUP_HAS_SNAPSHOT_RELATIONSHIP";break;//1B4h
	    case 437:  key="JAL_RETCODE_PROHIBITED_BY_SAFE_VIOLATION"; break;// 1B5h
	    case 438: key="JAL_RETCODE_LEGACY_VG";break; // 1B6h
	    case 439:              key ="JAL_RETCODE_VG_NOT_FORCEABLE";		break;
	    case 440: key="JAL_RETCODE_CHANNEL_DIAGS_LOCK_ERR"; break;
	    case 441: key="JAL_RETCODE_CHANNEL_DIAGS_NOT_QUIESCED"; break;
	    case 442: key="JAL_RETCODE_CHANNEL_DIAGS_ALT_COMM_FAILED"; break;
	    case 443: key="JAL_RETCODE_CHANNEL_DIAGS_CHAN_SETUP_FAILED"; break;
	    case 444: key="JAL_RETCODE_CHANNEL_DIAGS_DEVICE_BYPASS_FAILED"; break;
	    case 445: key="JAL_RETCODE_CHANNEL_DIAGS_RESULTS_NOT_AVAILABLE"; break;
	    case 446: key="JAL_RETCODE_DRIVE_SPIN_UP_ERROR"; break;
	    case 447: key="JAL_RETCODE_DRIVE_TYPE_MISMATCH"; break;
        case 448: key="JAL_RETCODE_LOCAL_REMOTE_ARRAY_HAS_SAME_WWN";break;
        case 449: key="JAL_RETCODE_VOLUME_GROUP_HAS_INCOMPATIBLE_DRIVE";break;
	    case 450: key="JAL_RETCODE_VOLUME_GROUP_VOLUME_ENCROACHES_ON_DACSTORE"; break;
	    case 451:           key="JAL_RETCODE_VOLUME_GROUP_IMPORT_IN_PROGRESS"; break;
	    case 452:           key="JAL_RETCODE_DRIVES_NEED_TO_BE_SPUN_UP"; break;
	    case 453: key="JAL_RETCODE_NO_NATIVE_SSTOR"; break;
	    
	    case 454: key="JAL_RETCODE_NO_SUCH_DEBUG_CHUNK"; break;
	    case 455: key="JAL_RETCODE_DEBUG_INFO_CONFIG_CHANGED"; break;
	    case 456: key="JAL_RETCODE_LOCKDOWN"; break;
	    case 457: key="JAL_RETCODE_DRIVES_DACSTORES_OVERLAP"; break;
	    case 458: key="JAL_RETCODE_VOLUME_HAS_ASYNC_MIRROR"; break;
	    case 459: key="JAL_RETCODE_RECONFIG_LOG_SPACE_ERROR"; break;
	    case 460: key="JAL_RETCODE_VOLUME_GROUP_INACCESSIBLE"; break;
	    case 461: key="JAL_RETCODE_VOLUME_INITIALIZING"; break;
	    case 462: key="JAL_RETCODE_INSUFFICIENT_CACHE"; break;
	    case 463: key="JAL_RETCODE_VOLUME_INACCESSIBLE"; break;
	    case 464: key="JAL_RETCODE_NO_DRIVES_ADOPTED"; break;
	    case 465: key="JAL_RETCODE_SOME_DRIVES_ADOPTED"; break;
	    case 571: key="JAL_RETCODE_VOLUME_HAS_SNAPSHOT_RELATIONSHIP"; break;
	    case 572: key="JAL_RETCODE_VOLUME_HAS_MIRROR_RELATIONSHIP"; break;
	    case 579: key="JAL_RETCODE_VOLUME_HAS_VOLCOPY_RELATIONSHIP"; break;
	    case 646: key="JAL_RETCODE_VOLUME_IN_USE"; break;
	    case 668: key="JAL_RETCODE_VOLUME_GROUP_HAS_CONCAT_RELATIONSHIP"; break;
	    case 748: key="JAL_RETCODE_PIT_GROUPS_FEATURE_DISABLED"; break;
	 ////---------------------------------------------------------------------------------------------
	    // 3e8 series
		  
        case 10000: key="JAL_RETCODE_SYMBOL_SERVER_UNREACHABLE"; break;//3e8h
        case 10001: key="JAL_RETCODE_INVALID_REFERENCE"; break;//3e9h
        case 10002: key="JAL_RETCODE_ENCRYPTION_ALGORITHM_ERROR"; break;//3eah
        case 10003: key="JAL_RETCODE_MANAGEMENT_CLASS_MISMATCH"; break;  //3ebh
        
        case 10004:  key="JAL_RETCODE_CLOCKS_OUT_OF_SYNC"; break; //3ech
        case 10005: key="JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1"; break; //3edh
        case 10006: key="JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2"; break; //3eeh
  	case 10007: key="JAL_RETCODE_CNTLR_A_UNREACHABLE"; break; //3efh
        case 10008: key="JAL_RETCODE_CNTLR_B_UNREACHABLE"; break; //3f0h
        case 10009: key="JAL_RETCODE_MGMT_PATH_NOT_PROVIDED"; break; //3f1h
        
        case 10010: key="JAL_RETCODE_NO_PATH_TO_CNTLR_A"; break; //3f2h
        case 10011: key="JAL_RETCODE_NO_PATH_TO_CNTLR_B"; break; //3f3h
        case 10012: key="JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL1"; break; //3f4h
        
        case 10013: key="JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL2"; break; //3f5h
        case 10014: key="JAL_RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE"; break; //3f6h
	case 10015: key="JAL_RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE"; break; //3f7h
         
        case 10016: key="JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A"; break; //3f8h
        case 10017: key="JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B"; break; //3f9h
        case 10018: key="JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR1"; break; //3fah
        case 10019: key="JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR2"; break; //3fbh
         
        case 10020: key="JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1"; break; //3fch
     case 10021: key="JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2"; break; //3fdh
        case 10022: key="JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1"; break; //3feh
        case 10023: key="JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2"; break; //3ffh

       
        
        
        case 10024: key="JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1"; break; //400h
        case 10025: key="JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2"; break; //401h
        case 10026: key="JAL_RETCODE_PROC_UNAVAILABLE"; break; //402h
        case 10027: key="JAL_RETCODE_OPERATION_PROHIBITED_BY_HOST_SW"; break; //403h
        
        case 10028: key="JAL_RETCODE_UNSUPPORTED_ENCODING"; break; //404h 
        case 10029: key="JAL_RETCODE_INTERNAL_SOFTWARE_ERROR"; break;
        case 10030: key="JAL_RETCODE_SYMBOL_CMD_ON_EVENT_DISPATCH_THREAD"; break;
        case 10031: key="JAL_RETCODE_CALCULATE_DVE_CAPACITY_ERROR"; break;
        case 10032: key="JAL_RETCODE_AUTHENTICATION_REQUIRED"; break;
        case 10033: key="JAL_RETCODE_RBAC_PERMS_FAILED"; break;
        default: key= "JAL_RETCODE_DEFAULT"; break;
	}
        return key;
	}

	//---------------------------------------------------------------------------------------------
    
   /**
     * Returns the partitioning feature state for this array. This will be the most
	 * restrictive feature state among the partitioning features. This will either
	 * be the only feature state enabled, or the closest state to being enableable
	 * (it is possible that some states are compliant to be enabled but just not enabled).
	 * @param storageArrayInfo The data set to retrieve the partitioning feature state from.
     * @return essentially the most restrictive partitioning feature state.
	*/
    public static FeatureState getPartitioningFeatureState(StorageArrayInfo storageArrayInfo)
	{
        return getFeatureStateFor(m_OrderedPartitionCapabilities, storageArrayInfo);
	}

    /**
     * Returns the remote volume mirror feature state for this array. This will be the most
	 * restrictive feature state among the remote mirror features. This will either
	 * be the only feature state enabled, or the closest state to being enableable
	 * (it is possible that some states are compliant to be enabled but just not enabled).
	 * @param storageArrayInfo The data set to retrieve the RVM feature state from.
     * @return essentially the most restrictive remote mirror feature state.
     */
    public static FeatureState getRVMFeatureState(StorageArrayInfo storageArrayInfo)
	{
        return getFeatureStateFor(m_OrderedRVMCapabilities, storageArrayInfo);
	}

    /**
     * Returns the snapshot feature state for this array. This will be the most
	 * restrictive feature state among the snapshot features. This will either
	 * be the only feature state enabled, or the closest state to being enableable
	 * (it is possible that some states are compliant to be enabled but just not enabled).
	 * @param storageArrayInfo The data set to retrieve the Snapshot feature state from.
     * @return essentially the most restrictive snapshot feature state.
    */
    public static FeatureState getSnapshotFeatureState(StorageArrayInfo storageArrayInfo)
	{
        return getFeatureStateFor(m_OrderedSnapshotCapabilities, storageArrayInfo);
	}
    
    private static final List m_OrderedPartitionCapabilities = new ArrayList();  // Contains Integers
    private static final List m_OrderedRVMCapabilities       = new ArrayList();  // Contains Integers
    private static final List m_OrderedSnapshotCapabilities  = new ArrayList();  // Contains Integers	 
	/**
		* Local class to manage the feature state capability comparison and ordering.
	*/
	private static class FeatureStateComparator implements Comparator
	{
		private List m_CapabilityOrderList;
		public FeatureStateComparator(List capabilityOrderList)
		{
			m_CapabilityOrderList = capabilityOrderList;
		}//constructor

		/*
		* Returns a negative integer, zero, or a positive integer as this object is 
		* less than, equal to, or greater than the specified object (Comparable).
		*
		* @param arg0 the Feature State class that is being compared first.
		* @param arg1 the Feature State class that is being compared second (and against).
		*
		* @return int result of the comparison.
		*/
		public int compare(Object arg0, Object arg1) {
			FeatureState dev1 =(FeatureState) arg0;
			FeatureState dev2 =(FeatureState) arg1;
			int index1 = m_CapabilityOrderList.indexOf(new Integer(dev1.getCapability().getValue()));
			int index2 = m_CapabilityOrderList.indexOf(new Integer(dev2.getCapability().getValue()));
			if (index1 < index2)
			{
				return -1;
			}
			else if(index1 > index2)
			{
				return 1;
			}
			return 0;
		}

	}//End of Class FeatureStateComparator
    
    static {
        // The partitioning feature list is ordered from most liberal to most restrictive.
        m_OrderedPartitionCapabilities.add(new Integer(9));   // partitions to max
        m_OrderedPartitionCapabilities.add(new Integer(27));  // partitions to 512
        m_OrderedPartitionCapabilities.add(new Integer(21));  // partitions to 256
        m_OrderedPartitionCapabilities.add(new Integer(26));  // partitions to 192
        m_OrderedPartitionCapabilities.add(new Integer(20));  // partitions to 128
        m_OrderedPartitionCapabilities.add(new Integer(25));  // partitions to 96
        m_OrderedPartitionCapabilities.add(new Integer(10));  // partitions to 64
        m_OrderedPartitionCapabilities.add(new Integer(24));  // partitions to 32
        m_OrderedPartitionCapabilities.add(new Integer(11));  // partitions to 16
        m_OrderedPartitionCapabilities.add(new Integer(7));   // partitions to 8
        m_OrderedPartitionCapabilities.add(new Integer(2));   // partitions to 4
        m_OrderedPartitionCapabilities.add(new Integer(8));   // partitions to 2

        // Ordered from most liberal to most restrictive.
        m_OrderedRVMCapabilities.add(new Integer(31)); // remote mirrors to 128
        m_OrderedRVMCapabilities.add(new Integer(30)); // remote mirrors to 64
        m_OrderedRVMCapabilities.add(new Integer(29)); // remote mirrors to 32
        m_OrderedRVMCapabilities.add(new Integer(28)); // remote mirrors to 16
        
        // Ordered from most liberal to most restrictive.
        m_OrderedSnapshotCapabilities.add(new Integer(34)); // 16 snapshots per volume
        m_OrderedSnapshotCapabilities.add(new Integer(33)); // 8 snapshots per volume
        m_OrderedSnapshotCapabilities.add(new Integer(32)); // 4 snapshots per volume
        m_OrderedSnapshotCapabilities.add(new Integer(35)); // 2 snapshots per volume

        readSequenceProperties();
    } // static

    /*
    * Returns the first feature state, in the order of the given capabilities, that is
    * enabled or not compliant.  If none is found, the first (most liberal) state is returned.
    */
	private static FeatureState getFeatureStateFor(List capabilities, StorageArrayInfo storageArrayInfo) {

		FeatureState[] featureStates = getSortedFeatureStatesFor(capabilities, storageArrayInfo);

		FeatureState featureState = null;

		if (featureStates != null && featureStates.length > 0) {
			for (int i = 0; i < featureStates.length; i++) {
				FeatureState candidate = featureStates[i];
				if (candidate.getIsEnabled() || !candidate.getIsCompliant()) {
					return candidate;
				}
			} // for
			featureState = featureStates[0];

		} // if

		return featureState;

	}

/**
	 * Returns the partitioning feature states.
	 *
	 * @param storageArrayInfo The data set to retrieve the partitioning feature states from.
     * @return A NULL if no partitioning feature states are to be found on the array. Otherwise these are the
     * ordered feature states.
     *
	 */
    public static FeatureState[] getPartitionFeatureStates(StorageArrayInfo storageArrayInfo)
    {
        return getSortedFeatureStatesFor(m_OrderedPartitionCapabilities, storageArrayInfo);
	}

/**
	 * Returns the remote volume mirror (RVM) feature states.
	 *
     * @param storageArrayInfo The data set to retrieve the RVM feature states from.
     * @return A NULL if no RVM feature states are to be found on the array. Otherwise these are the
     * ordered feature states.
     *
	 */
    public static FeatureState[] getRVMFeatureStates(StorageArrayInfo storageArrayInfo)
    {
        return getSortedFeatureStatesFor(m_OrderedRVMCapabilities, storageArrayInfo);
	}

/**
	 * Returns the snapshot feature states.
	 *
     * @param storageArrayInfo The data set to retrieve the snapshot feature states from.
     * @return A NULL if no snapshot feature states are to be found on the array. Otherwise these are the
     * ordered feature states.
     *
	 */
    public static FeatureState[] getSnapshotFeatureStates(StorageArrayInfo storageArrayInfo)
    {
        return getSortedFeatureStatesFor(m_OrderedSnapshotCapabilities, storageArrayInfo);
	}

    private static FeatureState[] getSortedFeatureStatesFor(List capabilities, StorageArrayInfo storageArrayInfo)
	{
		
		FeatureState[] filteredSortedList = null;
		
		FeatureState[] unsortedList = storageArrayInfo.getFeatureState();
		List sortedList = new ArrayList();
		for (int i = 0; i < unsortedList.length; i++)
		{
			int capability = unsortedList[i].getCapability().getValue();
			if (capabilities.indexOf(new Integer(capability)) != -1)
			{
				sortedList.add(unsortedList[i]);
			} // if
		}//for
		
		if (sortedList.size() > 0)
		{
			Collections.sort(sortedList, new FeatureStateComparator(capabilities));//where capabilities is a list of capabilities the feature state is exploring for

			filteredSortedList = new FeatureState[sortedList.size()];
			sortedList.toArray(filteredSortedList);			
		}//if
		return filteredSortedList;
	}	
//********************************************************************************************************************
	
	
/**
	 * A function to help get the proper string to represent the feature capability.
	 *
	 * @param featureStateCapability The feature state capability value.
	 * @return String The locale String to represent the feature capability (NOT in English independent).
	 */
	public static String getCapabilityDisplayString(int featureStateCapability)
	{
		String type = Resource.getString("CAPABILITY_UNKNOWN_STRING");
		
		switch (featureStateCapability)
		{
			case 1:     type = Resource.getString("CAPABILITY_SHARED_VOLUME_STRING"); break;
			case 2:         type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_4_STRING"); break;
			case 9:        type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_MAX_STRING"); break;
			case 3:            type = Resource.getString("CAPABILITY_MIXED_RAIDLEVEL_STRING"); break;
			case 4:          type = Resource.getString("CAPABILITY_AUTO_CODE_SYNC_STRING"); break;
			case 5:       type = Resource.getString("CAPABILITY_AUTO_LUN_TRANSFER_STRING"); break;
			case 6:        type = Resource.getString("CAPABILITY_SUB_LUNS_ALLOWED_STRING"); break;
			case 7:        type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_8_STRING"); break;
			case 8:        type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_2_STRING"); break;
			case 11:       type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_16_STRING"); break;
			case 12:               type = Resource.getString("CAPABILITY_SNAPSHOTS_STRING"); break;
			case 13:        type = Resource.getString("CAPABILITY_REMOTE_MIRRORING_STRING"); break;
			case 14:             type = Resource.getString("CAPABILITY_VOLUME_COPY_STRING"); break;
			case 15:         type = Resource.getString("CAPABILITY_STAGED_DOWNLOAD_STRING"); break;
			case 10:                type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_64_STRING"); break;
			case 16:                 type = Resource.getString("CAPABILITY_MIXED_DRIVE_TYPES"); break;
			case 17:                          type = Resource.getString("CAPABILITY_GOLD_KEY"); break;
            case 18: type = Resource.getString("CAPABILITY_DRIVE_TRAY_EXPANSION_STRING"); break;
            case 19: type = Resource.getString("CAPABILITY_BUNDLE_MIGRATION_STRING"); break;
            case 20: type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_128_STRING"); break;
            case 21: type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_256_STRING"); break;
            case 22:  type = Resource.getString("CAPABILITY_RAID6_STRING"); break;
            case 23:  type = Resource.getString("CAPABILITY_PERFORMANCE_TIER_STRING"); break;
            case 24:  type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_32_STRING"); break;
            case 25:  type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_96_STRING"); break;            
            case 26:  type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_192_STRING"); break;            
            case 27:  type = Resource.getString("CAPABILITY_STORAGE_POOLS_TO_512_STRING"); break;            
            case 28:   type = Resource.getString("CAPABILITY_REMOTE_MIRRORS_TO_16_STRING"); break;
            case 29:   type = Resource.getString("CAPABILITY_REMOTE_MIRRORS_TO_32_STRING"); break;
            case 30:   type = Resource.getString("CAPABILITY_REMOTE_MIRRORS_TO_64_STRING"); break;
            case 31:  type = Resource.getString("CAPABILITY_REMOTE_MIRRORS_TO_128_STRING"); break;
            case 32:  type = Resource.getString("CAPABILITY_SNAPSHOTS_PER_VOL_TO_4_STRING"); break;
            case 33:  type = Resource.getString("CAPABILITY_SNAPSHOTS_PER_VOL_TO_8_STRING"); break;
            case 34: type = Resource.getString("CAPABILITY_SNAPSHOTS_PER_VOL_TO_16_STRING"); break;
            case 35:  type = Resource.getString("CAPABILITY_SNAPSHOTS_PER_VOL_TO_2_STRING"); break;            
		}
		return type;
	} // getCapabilityDisplayString
	
//********************************************************************************************************************	
    /**
     * Returns whether the feature with the given capability is enabled and fully compliant.
     * @param featureStateCapability The feature state capability to be checked.
     * @param storageArrayInfo Used to get the FeatureView[] feature state.
     * @return true if the feature is enabled and fully compliant.
     */
    public static boolean isFeatureEnabledAndFullyCompliant(int featureStateCapability, StorageArrayInfo storageArrayInfo)
    {
        // Check the feature state we are interested in,
        FeatureView[] featureState = storageArrayInfo.getFeatureViews(false); 

        for(int i=0; i < featureState.length; i++)
        {
            if(featureState[i].getFeatureState() != null &&
               featureState[i].getFeatureState().getCapability().getValue() == featureStateCapability)
            {
                return ( (featureState[i].isFullyCompliant()) && (featureState[i].isEnabled()) );
            } // if
        } // for

        return false;

    } // isFeatureEnabledAndFullyCompliant
//********************************************************************************************************************    

    
    /** 
     * Gets the component slot assignment for support CRUs depending on the CRU position,
     * component type and tray type.
     * @param trayInfo Used to get the machine type. If null, no slot is assigned.
     * @param posInTray The position within the tray.
     * @param compType The ComponentType of the CRU that cares about the component slot
     * assignment.
     * @return The component slot assignment, or -1 if none applies.
     */
    public static int getSupportCRUComponentSlot(TrayInfo trayInfo, int posInTray, ComponentType compType)
    {
        int slot = -1;
        
        if(trayInfo != null )
        {
            int machineType = trayInfo.getType().getValue();
            if(compType.getValue() == ComponentType.COMP_TYPE_FAN && 
               machineType == 13)
            {
                switch(posInTray)
                {
                    case 1: // fall through
                    case 2: slot = LOCATION_LEFT_COMPONENT;  break;
                    case 3: // fall through
                    case 4: slot = LOCATION_RIGHT_COMPONENT; break;
                }
            }
            else if(compType.getValue() == ComponentType.COMP_TYPE_FAN && 
                    machineType == 15)
            {
                switch(posInTray)
                {
                    case 1: // fall through
                    case 2: slot = LOCATION_RIGHT_COMPONENT; break;
                    case 3: // fall through
                    case 4: slot = LOCATION_LEFT_COMPONENT; break;
                }
            }
            else if(machineType == 9)
            {
                switch(posInTray)
                {
                    case 1: slot = LOCATION_RIGHT_COMPONENT; break;
                    case 2: slot = LOCATION_LEFT_COMPONENT;  break;
                }
            }
            else
            {
                switch(posInTray)
                {
                    case 1: slot = LOCATION_LEFT_COMPONENT;  break;
                    case 2: slot = LOCATION_RIGHT_COMPONENT; break;
                }
            }                
        }
        
        return slot;
    } 

//********************************************************************************************************************    

    /**
     * 
     * Description: Returns the RTRAttributeData associated with the passed-in
     * component.
     * 
     * Hot removable and replaceable components, and components whose parent is a
     * generic component, return their own RTR attributes.  Otherwise the RTR attributes
     * are taken from the repair policy of the parent component when the parent is of a
     * known CRU type.
     * 
     * @param componentWithLocation - the component whose location will determine
     * the regular location of its RTR attributes.
     * @param repairPolicy - the architectural representation of the component's
     * removal policy.
     * @return RTRAttribute
     */

    public static RTRAttributeData getRTRAttributeData(ComponentWithLocation componentWithLocation,
            RepairPolicy repairPolicy)
    {
        RTRAttributeData rtrAttributeData; 
        
        boolean isGeneric = (componentWithLocation.getParent() instanceof GenericComponentWithLocation);
        //Check for generic components
        if(((repairPolicy.getRemovalData().getRemovalMethod().getValue() == ComponentRemovalMethod.COMP_RMV_METHOD_REMOVE_SELF)
                && (repairPolicy.getReplacementMethod().getValue() == ComponentReplacementMethod.COMP_RPLC_METHOD_REPLACE_SELF)) || 
                isGeneric)
        {
            rtrAttributeData = repairPolicy.getRemovalData().getRtrAttributes();
        }
        else
        {
            //Must find location to get appropriate repair policy.
            int componentType = 
                componentWithLocation.getLocationInfo().getLocationParent().getTypedReference().getComponentType().getValue();
            
            switch (componentType)
            {               
                case 3:
                    PowerSupplyInfo powerSupplyInfo = (PowerSupplyInfo) componentWithLocation.getParent();
                    RepairPolicy psrp = powerSupplyInfo.getRepairPolicy();
                    rtrAttributeData = getRTRAttributeData(componentWithLocation.getParent(), psrp);
                    break;
        
                case 10:
                    InterconnectCRUInfo interconnectCRUInfo = (InterconnectCRUInfo) componentWithLocation.getParent();
                    RepairPolicy icrp = interconnectCRUInfo.getRepairPolicy();
                    rtrAttributeData = getRTRAttributeData(interconnectCRUInfo, icrp);
                    break;

                case 22:
                    ControllerInfo controllerCRUInfo = (ControllerInfo) componentWithLocation.getParent();
                    RepairPolicy ccrp = controllerCRUInfo.getRepairPolicy();
                    rtrAttributeData = getRTRAttributeData(componentWithLocation.getParent(), ccrp);
                    break;
                    
                case 11:
                    SupportCRUInfo supportCRUInfo = (SupportCRUInfo) componentWithLocation.getParent();
                    RepairPolicy scrp = supportCRUInfo.getRepairPolicy();
                   rtrAttributeData = getRTRAttributeData(componentWithLocation.getParent(), scrp);
                    break;
                    
                case 13:
                    HostBoardInfo hostInfo = (HostBoardInfo) componentWithLocation.getParent();
                    RepairPolicy hrp = hostInfo.getRepairPolicy();
                    rtrAttributeData =  getRTRAttributeData(componentWithLocation.getParent(), hrp);
                    break;
                    
                case 5:
                    EsmInfo esmInfo = (EsmInfo) componentWithLocation.getParent();
                    RepairPolicy esmrp = esmInfo.getRepairPolicy();
                    rtrAttributeData =  getRTRAttributeData(componentWithLocation.getParent(), esmrp);
                    break;
                    
                case 9:
                    SfpInfo sfpInfo = (SfpInfo)componentWithLocation.getParent();
                    RepairPolicy sfprp = sfpInfo.getRepairPolicy();
                    rtrAttributeData = getRTRAttributeData(componentWithLocation.getParent(), sfprp);
                    break;

                default:
                    rtrAttributeData = repairPolicy.getRemovalData().getRtrAttributes();
                    break;
            }
        }
        
        return rtrAttributeData;
    }

    static boolean isWithinSupportCanister(TrayInfo trayInfo)
    {
        int machineType = trayInfo.getType().getValue();
        return machineType==10 || machineType==9 || 
                    machineType==15;
    }
    
    public static boolean hasRtrLED(RTRAttributes rtrAttributes)
    {
        boolean hasRtrLed = false;
        
        if(rtrAttributes.getCruType().getValue() == CruType.CRU_TYPE_DEDICATED)
        {
            hasRtrLed = rtrAttributes.getRtrAttributeData().getHasReadyToRemoveIndicator();
        }
        
        return hasRtrLed;
    }
    
    /**
     * Description: returns true if array1 and array2 are equal. 
     * 
     * @param array1
     * @param array2
     * @return true if the arrays are equal.
     */
    public static boolean areByteArraysEqual(byte[] array1, byte[] array2)
    {
        return Arrays.equals(array1, array2);
    }

    //  ========================================== IP ADDRESS CONVERSION METHODS ============================================================
    
    
    public static Inet4Address getJavaIPv4Address(IpV4Address symbolInet4Address)
    {
        return getJavaIPv4Address(symbolInet4Address.getValue());
    }
    
    
    /** 
     * Description: Used to convert between the byte[] representation of IPv4Address defined by the
     * SYMbol API to a java.net.Inet4Address, which is more convenient.
     * @param ipAddress - represents an IPv4 address in byte[] form.
     * @return the Java Inet4Address of this byte[], or null
     */
    public static Inet4Address getJavaIPv4Address(byte[] ipAddress)
    {
        Inet4Address inet4Address = null;
        
        try
        {
            inet4Address = (Inet4Address)InetAddress.getByAddress(ipAddress);
        }
        catch (UnknownHostException e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Could not convert byte array to Java Inet4Address: " + e.toString());
            } // if
        }
        
        return inet4Address;
    }
    
    public static Inet6Address getJavaIPv6Address(IpV6Address symbolInet6Address)
    {
        return getJavaIPv6Address(symbolInet6Address.getValue());
    }

    
    /** 
     * Description: Used to convert between the byte[] representation of IPv6Address defined by the
     * SYMbol API to a java.net.Inet6Address, which is more convenient.
     * @param ipAddress - represents an IPv6 address in byte[] form.
     * @return the Java Inet6Address of this byte[], or null
     */
    public static Inet6Address getJavaIPv6Address(byte[] ipAddress)
    {
        Inet6Address inet6Address = null;
        
        try
        {
            inet6Address = (Inet6Address)InetAddress.getByAddress(ipAddress);
        }
        catch (UnknownHostException e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Could not convert byte array to Java Inet6Address: " + e.toString());
            } // if
        }
        
        return inet6Address;
    }

    /** 
     * Description: Used to convert between the Inet4Address representation of an IPv4Address and the
     * IpV4Address defined by the SYMbol API, which is more convenient.
     * @param inet4Address - represents an IPv4 address.
     * @return the SYMbol IpV4Address of this Inet4Address
     */
    public static IpV4Address getSYMbolIPv4Address(Inet4Address inet4Address)
    {
        IpV4Address symbolInet4Address = new IpV4Address();
        symbolInet4Address.setValue(inet4Address.getAddress());
        return symbolInet4Address;
    }
    
    /** 
     * Description: Used to convert between the Inet6Address representation of an IPv6Address and the
     * IpV6Address defined by the SYMbol API, which is more convenient.
     * @param inet6Address - represents an IPv6 address.
     * @return the SYMbol IpV6Address of this Inet6Address
     */
    public static IpV6Address getSYMbolIPv6Address(Inet6Address inet6Address)
    {
        IpV6Address symbolInet6Address = new IpV6Address();
        symbolInet6Address.setValue(inet6Address.getAddress());
        return symbolInet6Address;
    }
    
    
    /** 
     * Description: Returns a table printer with the summary of the hosts that this array manages
     * and the status of those hosts.
     * @param storageArrayInfo the storage array info object
     * @return table printer with the summary of the hosts that this array manages
     */  
    public static TextTablePrinter getConnectionsTablePrinter(StorageArrayInfo storageArrayInfo)
    {
        return SamUtilities.getConnectionsTablePrinter(storageArrayInfo);
    }
    
    /** 
     * Returns the tags used for all of the column headers of the connections table. 
     * @return a list of tags used for the connections table headers
     */
    public static String[] getConnectionsHeaders()
    {
        return SamUtilities.getConnectionsHeaders();
    }
    
    /** 
     * Indicates that no external connections exist. Call getConnectionsInfo for details
     * @param storageArrayInfo the storage array info object
     * @return boolean
     */
    public static boolean areNoExternalConnections(StorageArrayInfo storageArrayInfo)
    {
        return SamUtilities.areNoExternalConnections(storageArrayInfo);
    }
    
    /** 
     * Returns the connection information of the array.
     * @param storageArrayInfo the storage array info object
     * @return list with the connection info
     */  
    public static ArrayList getConnectionsInfo(StorageArrayInfo storageArrayInfo)
    {
        return IOInterfacesUtils.getConnectionsInfo(storageArrayInfo);
    }

	  public static String getPositionName(ComponentWithLocation component, String prefix,
	    String... optionKeys)
	  {
	    return getPositionName(component.getLocationInfo().getLocationPosition(), prefix, optionKeys);
	  }


	  /**
	   * Gets the name of a position in a tray (a drive slot, for instance); the tray's type
	   * comes first among the option keys, so that each tray type can have its own sequence.
	   */
	  public static String getPositionName(TrayInfo tray, int position, String baseName, String... optionKeys)
	  {
	    String[] keys = new String[optionKeys.length + 1];
	    keys[0] = getTrayTypeAsString(tray);
	    System.arraycopy(optionKeys, 0, keys, 1, optionKeys.length);
	    return getPositionName(position, baseName, keys);
	  }


	  /**
	   * Gets the name associated with the given position from the sequence that the resource
	   * string for the base name and option keys refers to.  The resource string holds the
	   * sequence name, optionally followed by a comma and the maximum valid position.  A
	   * sequence whose last value is "..." repeats beyond its end.
	   * 
	   * @param position  The 1-based position.
	   * @param baseName The base portion of the sequence.
	   * @param optionKeys The optional keys to get more context specific sequences associated with this component.
	   *
	   * @return the string name of the position
	   */
	  public static String getPositionName(int position, String baseName, String... optionKeys)
	  {
	    if (position <= 0)
	    {
	      Trace.println(79, "Position ("+position+") is out of sequence bounds." +
	        " Base name = " + baseName + ", Option keys = " + Arrays.toString(optionKeys));
	      return  Resource.getString("UNKNOWN");
	    }
	    
	    String data = getResourceString(true, baseName, optionKeys);
	    if (data.equals(""))
	    {
	      if (Trace.isTracing(79))
	        Trace.println(79, "Sequence property for, " + baseName + ", was not found." +
	          " Position = " + position + ", Option keys = " + Arrays.toString(optionKeys));
	      return  Resource.getString("UNKNOWN");
	    }

	    String[] names = data.split(COMMA);
	    if (names.length > 1)
	    {
	      try
	      {
	        if (position > Integer.parseInt(names[1]))
	        {
	          Trace.println(79, "Position ("+position+") is out of sequence bounds, "
	            + names[1] + ". Base name = " + baseName + ", Option keys = " + Arrays.toString(optionKeys));
	          return  Resource.getString("UNKNOWN");
	        }
	      }
	      catch(NumberFormatException nfe)
	      {
	        Trace.println(79, "Sequence maximum, "+ names[1] + ", was not a number." +
	          " Base name = " + baseName + ", Position = " + position + ", Option keys = "
	          + Arrays.toString(optionKeys));
	      }
	    }
	    
	    String[] values = m_Sequences.get(names[0]);
	    if (values == null)
	    {
	      Trace.println(79, "No sequence exists for name, " + data + "." +
	        " Base name = " + baseName + ", Position = " + position + ", Option keys = "
	        + Arrays.toString(optionKeys));
	      return  Resource.getString("UNKNOWN");
	    }

	    position--;
	    if (position < values.length - 1)
	    {
	      return values[position];
	    }

	    // Look for the key that indicated the sequence is a range
	    // that needs to be repeated (counted) beyond the max value.
	    if (values[values.length-1].equals(REPEATING_SEQUENCE_KEY))
	    {
	        // Account for the special repeat sequence key value, "...", at the end.
	        return values[position % (values.length-1)];        
	    }
	    else if (position > values.length-1)
	    {
	        Trace.println(79, "Position ("+position+") is out of sequence bounds (1 - "
	          + values.length + ").  Base name = " + baseName + ", Option keys = "
	          + Arrays.toString(optionKeys));
	        return  Resource.getString("UNKNOWN");
	    }
	    
	    // The position is the last value of the sequence.
	    return values[position];
	  }


	  /**
	   * A helper method to get the string resource associated with the given base value and
	   * sequential values.
	   * 
	   * @param useWildcard Set true to also try the combinations where values are replaced
	   * by a wildcard until a resource is found.
	   * @param baseName The base of the string resource to create single or wild card string.
	   * @param sequentialValues The sequential value keys of the resource to compile into a single string or into a list for wild card matching.
	   *
	   * @return Resource The string matching the resource assembled from the arguments.
	   */
	  public static String getResourceString(boolean useWildcard, String baseName, String... sequentialValues)
	  {
	    String resourceString = "";
	    StringBuilder key;
	    
	    // When no wildcard, only one option exists. 
	    int iterateTimes = 1;
	    if (useWildcard)
	    {
	      // Based on the number of values in the object, the number of iterations may
	      // increase exponentially (when there are many questionable values).
	      iterateTimes = 1 << sequentialValues.length; // 2 to the nth -> number of values is n

	      // Check for errors, 31 is max bit shift value for an integer.
	      if ((sequentialValues.length > 31) && useWildcard)
	      {
	        String msgStr =  "getResourceString - optionKeys.length must be <= to 31 (actual = "
	            + sequentialValues.length + ".  The max value has overflowed and " +
	                "will not try all the combinations of wildcards.";
	        Trace.println(79, msgStr);
	      } // if longer than 31, overflow error
	    } // if use wildcards
	    
	    boolean foundResource = false;

        // Without option keys, only the wildcard key is tried.
        if (((sequentialValues.length == 0) || ((sequentialValues.length == 1) && (sequentialValues[0] == null))) && useWildcard)
        {
            sequentialValues = new String[1];
            sequentialValues[0] = WILDCARD;
            iterateTimes = 1;
        } // if - wildcard sequence key
	    
	    for (int k=0; k < iterateTimes && !foundResource; k++)
	    {
          int bitValue = sequentialValues.length -1;
	        
	      key = new StringBuilder(baseName);
	      for (int i=0; i < sequentialValues.length; i++)
	      {
	        // Add a sequential number extension to the sequence name.
	        key.append(SEPARATOR);
            // Check if the bit is turned on (replace that value with an '*'), otherwise use
            // the value associated (at key index i).
            // From the least significant bit, check all the bits to see if they are on 
            // using 'k' as the iterative value.
	        if (((1 << (bitValue - i)) & k) == 0)
	        {
              key.append(sequentialValues[i]);	          
	        }
	        else
	        {
              key.append(WILDCARD);	          
	        }
	      } // inner for

	      if (useWildcard)
	      {
	        foundResource = (Resource.getString(key.toString()).length() > 0);
	      }
	      
          resourceString = Resource.getString(key.toString());
	    } // for (inner)

	    // When resourceString length > 0, it means it was found
	    return resourceString;
	  }

/**
 * Returns a string representation of the tray type.  It searches the parents
 * of this component until it finds the Tray object.  It then gets the machine type 
 * of this tray and looks up the associated resource value.
 * @param component The component whose tray type to get.
 * @return The tray type.
 */
public static String getTrayTypeAsString(ComponentWithLocation component)
{
    // Get the lowest parent tray for this component
    ComponentWithLocation comp = component;
    while(comp != null && !(comp instanceof TrayInfo))
    {
        comp = comp.getParent();
    }
    if(comp instanceof TrayInfo)
    {
        Tray tray = (Tray) comp;
        int machineType = tray.getType().getValue();
        return Resource.getString("TRAY_TYPE_" + machineType);
    }
    else
    {
        Trace.println(79, "Could not find the tray for component, " + component+".");
        return  Resource.getString("UNKNOWN");
    }
            
}

static boolean isParentType(int checkType, ComponentWithLocation component)
{
    // A parent referenced by reference type 1 is treated as a controller (type 22).
    if(component.getLocationInfo().getLocationParent().getRefType().getValue() == ObjectReferenceType.OBJ_REF_CONTROLLER)
        return checkType == 22;

    int type = component.getLocationInfo().getLocationParent().getTypedReference().getComponentType().getValue();
    return type == checkType;
}

/**
 * This returns the top parent of a component as defined by the array.
 * @param component The component whose top parent is desired.
 */
public static ComponentWithLocation getTopParentWithLocation(ComponentWithLocation component)
{
    ComponentWithLocation cwl = component;
    while(cwl.getParent() != null)
    {
        cwl = cwl.getParent();
    }
    
    return cwl;
}

public static IOInterfaceType getFirstHostInterfaceType(StorageArrayInfo sai)
{
    return sai.getControllerInfos()[0].getHostInterfaces()[0].getInterfaceType();
}

/**
 * Returns the value that follows the given attribute id in the array attributes,
 * which are stored as id/value pairs.
 * @param saData The storage array data.
 * @param attributeId The int id of the attribute to match.
 * @return the attribute value, or null if not found.
 */
public static Integer findArrayAttribute(SAData saData, int attributeId)
{
    int[] attrs = saData.getArrayAttributes();
    for(int j = 0; j < attrs.length; j+=2)
    {
        if(attrs[j] == attributeId)
        {
            try
            {
                int value = attrs[j+1];
                // need to handle the case of a matching index but a value that is out of bounds.  In that case, fall through.
                return value;
            }
            catch(IndexOutOfBoundsException ex)
            {
                Trace.println(79, "JALUtil#findArrayAttribute: IndexOutOfBoundsException occurred " +
                        "while matching array attribute, " + attributeId + ".");
                Trace.printStackTrace(79, ex);
                continue;
            }
        }
    }
    
    return null;
}

/**
 * Gets the names of all the hosts with invalid host type identifiers.
 * 
 * @param storageArrayInfo Contains the information to look at.
 * @return A list of the host names. This will not be null. It will be empty if there
 * are no hosts with invalid host type identifiers.
 */
public static ArrayList getHostsWithInvalidHostTypes(StorageArrayInfo storageArrayInfo)
{
    ArrayList hostList = new ArrayList();
    HostInfo[] hosts = storageArrayInfo.getHostInfos();
    HostPortInfo[] hostPorts = storageArrayInfo.getHostPortInfos();
    
    if (hosts != null)
    {
        for (int i = 0; i < hosts.length; i++)
        {
            if (hosts[i].getHostTypeIndex() == -1)
            {
                hostList.add(hosts[i].getHostLabel());
            }
        }
    }
    
    if (hostPorts != null)
    {
        for (int i = 0; i < hostPorts.length; i++)
        {
            if ((hostPorts[i].getHostPortTypeIndex() == -1) &&
                !hostList.contains(hostPorts[i].getHostInfo().getHostLabel()))
            {
                hostList.add(hostPorts[i].getHostInfo().getHostLabel());
            }
        }
    }
    return hostList;
}

  private static void readSequenceProperties()
  {
    int SEQUENCE_PREFIX_LEN = SEQUENCE_PREFIX.length();
    ResourceBundle bundle = ResourceBundle.getBundle(SEQUENCE_STRINGS);
    Enumeration keysEnum = bundle.getKeys();

    m_Sequences = new HashMap<String, String[]>();
    
	String key;
	while(keysEnum.hasMoreElements())
	{
        key = (String)keysEnum.nextElement();
	    if (key.startsWith(SEQUENCE_PREFIX))
	    {
	      String value = bundle.getString(key);
	      // Number sequences are given as a range, e.g. 1...10
	      if (key.indexOf(NUMBERS_SEQUENCE_TAG, SEQUENCE_PREFIX_LEN) != -1)
	      {
	        String[] range = value.split(RANGE_TAG);
	        if (range.length == 2)
	        {
	          try
	          {
	            int firstNum = Integer.parseInt(range[0]);
	            int lastNum = Integer.parseInt(range[1]);
                if (firstNum < lastNum)
	            {
	              int length = (lastNum - firstNum) +1;
	              String[] numbers = new String[length];
	              for (int j = 0; j < numbers.length; j++)
	              {
	                numbers[j] = Integer.toString(firstNum++);
	              }
	              // Store the sequence for later, more efficient use.
	              m_Sequences.put(key, numbers);
	            }
	            else
	            {
	              String msg = "The first number of the range must be less than the second "+
	                "(e.g. 1...10). Actual = " + value;
	              Trace.println(79, msg);
	            }
	          }
	          catch (NumberFormatException nfe)
	          {
	            String msg = "The numbers in the range aren't valid.  A number sequence should "+
	            "be specified like: 1...10. Actual = " + value;
	            Trace.println(79, msg);
	          }
	        }
	        else
	        {
	          String msg = "Number sequence doesn't have a valid range specified "+
	            "(e.g. 1...10). Actual = " + value;
	          Trace.println(79, msg);
	        }
	      }
	      else
	      {
            // Store the value we've broken up into an array so iterating is easy.
	        m_Sequences.put(key, value.split(COMMA));
	      }
	    }
	  }
	}

    //  ========================================== MEMBERS OF THE NEWER OBJECT GRAPH ============================================================

    /**
     * Tells whether a SYMbol reference token is the null reference (absent or all zero).
     */
    public static boolean isSymbolReferenceNull(byte[] refToken)
    {
        if (refToken == null)
        {
            return true;
        }
        for (int i = 0; i < refToken.length; i++)
        {
            if (refToken[i] != 0)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells whether a secret (password, pass phrase, key identifier) matches the given pattern.
     */
    public static boolean validateSecret(String secret, String pattern)
    {
        return (secret != null) && Pattern.matches(pattern, secret);
    }

    public static String getNodeNameAsString(ScsiNodeName nodeName)
    {
        if (nodeName == null)
        {
            return "";
        }
        switch (nodeName.getIoInterfaceType().getValue())
        {
            case IOInterfaceType.IO_IF_ISCSI:
                return UnicodeTranslator.getString(nodeName.getIscsiNodeName().getValue());
            case IOInterfaceType.IO_IF_NVMEOF:
                return UnicodeTranslator.getString(nodeName.getNvmeNodeName().getValue());
            default:
                return SamUtilities.byteToString(nodeName.getRemoteNodeWWN(), true);
        }
    }

    public static String getAliasNameAsString(ScsiAlias alias)
    {
        if (alias == null || alias.getIscsiAlias() == null || alias.getIscsiAlias().getValue() == null)
        {
            return "";
        }
        return new String(alias.getIscsiAlias().getValue(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Returns the name of the host an initiator belongs to, or null.
     */
    public static String getHostName(InitiatorInfo initiator)
    {
        HostInfo host = initiator.getHostInfo();
        return (host != null) ? host.getHostLabel() : null;
    }

    /**
     * Host channels are named by their port number.
     */
    public static String getHostChannelName(int portNumber)
    {
        return String.valueOf(portNumber);
    }

    public static String getAsyncMirrorGroupMemberStateAsString(AsyncMirrorGroupMemberState state)
    {
        switch (state.getValue())
        {
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INITIAL_SYNC:  return Resource.getString("ASYNC_MIRROR_MEMBER_STATE_INITIAL_SYNC");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_OPTIMAL:  return Resource.getString("ASYNC_MIRROR_MEMBER_STATE_OPTIMAL");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_FAILED:  return Resource.getString("ASYNC_MIRROR_MEMBER_STATE_FAILED");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE:  return Resource.getString("ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_ORPHAN:  return Resource.getString("ASYNC_MIRROR_MEMBER_STATE_ORPHAN");
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_STOPPED:  return Resource.getString("ASYNC_MIRROR_MEMBER_STATE_STOPPED");
            default: return Resource.getString("ASYNC_MIRROR_MEMBER_STATE_UNKNOWN");
        }
    }

    /**
     * Returns the drive slot limit feature state; of several, the enabled one with the highest limit.
     */
    public static FeatureState getDriveSlotLimitState(StorageArrayInfo storageArrayInfo)
    {
        FeatureState result = null;
        FeatureState[] states = storageArrayInfo.getFeatureState();
        for (int i = 0; states != null && i < states.length; i++)
        {
            if (states[i].getFeatureId().getValue() != 30)
            {
                continue;
            }
            if (result == null
                || (states[i].getIsEnabled() && (!result.getIsEnabled() || states[i].getLimit() > result.getLimit())))
            {
                result = states[i];
            }
        }
        return result;
    }

    /**
     * Returns the component type of a location's parent; a component with no typed parent sits in its tray.
     */
    private static int getParentType(Location location)
    {
        ObjectReference parent = location.getLocationParent();
        if (parent != null && parent.getRefType().getValue() == ObjectReferenceType.OBJ_REF_GENERIC_TYPED)
        {
            return parent.getTypedReference().getComponentType().getValue();
        }
        return 28;
    }

    public static int getParentType(FanInfo fan)
    {
        return getParentType(fan.getPhysicalLocation());
    }

    public static int getParentType(PowerSupplyInfo powerSupply)
    {
        return getParentType(powerSupply.getPhysicalLocation());
    }

    public static int getParentType(ThermalSensorInfo thermalSensor)
    {
        return getParentType(thermalSensor.getPhysicalLocation());
    }

    /**
     * Tells whether another of the given sensors has the same parent component as this one.
     */
    public static boolean hasSameParent(ThermalSensorInfo sensor, ThermalSensorInfo[] sensors)
    {
        byte[] parent = sensor.getPhysicalLocation().getLocationParent().getSymbolRef().getRefToken();
        for (ThermalSensorInfo other : sensors)
        {
            if (other != sensor
                && Arrays.equals(parent, other.getPhysicalLocation().getLocationParent().getSymbolRef().getRefToken()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the Fibre Channel host interface of a controller used for remote volume mirroring, or null.
     */
    public static FibreInterface getRVMFibreInterface(ControllerInfo controller, StorageArrayInfo storageArrayInfo)
    {
        int rvmChannel = storageArrayInfo.getRvmControllerHostChannel();
        IOInterfaceTypeData[] hostInterfaces = controller.getHostInterfaces();
        for (int i = 0; hostInterfaces != null && i < hostInterfaces.length; i++)
        {
            if (hostInterfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC
                && hostInterfaces[i].getFibre().getChannel() == rvmChannel)
            {
                return hostInterfaces[i].getFibre();
            }
        }
        return null;
    }

    /**
     * Tells whether a volume group keeps drawer loss protection with the given drives added:
     * no drawer may hold more of its drives than the RAID level tolerates losing (two for RAID 6).
     */
    public static boolean isDrawerLossProtectionRetained(VolumeGroupInfo volumeGroup, StorageArrayInfo storageArrayInfo,
                                                         DriveInfo[] addedDrives)
    {
        int tolerated = (volumeGroup.getRaidLevel().getValue() == 6) ? 2 : 1;
        Map<String, Integer> drivesPerDrawer = new HashMap<String, Integer>();
        List<DriveInfo> drives = new ArrayList<DriveInfo>(
            Arrays.asList(storageArrayInfo.getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef())));
        drives.addAll(Arrays.asList(addedDrives));

        for (DriveInfo drive : drives)
        {
            String drawer = drive.getLocationInfo().getTrayInfo().getTrayId() + "/" + drive.getDrawerLocation();
            Integer count = drivesPerDrawer.get(drawer);
            int newCount = (count == null) ? 1 : count.intValue() + 1;
            if (newCount > tolerated)
            {
                return false;
            }
            drivesPerDrawer.put(drawer, Integer.valueOf(newCount));
        }
        return true;
    }

    public static InetAddress getJavaIPAddress(IpVxAddress address)
    {
        if (address.getAddressType().getValue() == IpAddressType.IPV6)
        {
            return getJavaIPv6Address(address.getIpv6Address());
        }
        return getJavaIPv4Address(address.getIpv4Address());
    }

    public static IpVxAddress getSYMbolIPAddress(InetAddress address)
    {
        IpVxAddress symbolAddress = new IpVxAddress();
        if (address instanceof Inet6Address)
        {
            symbolAddress.getAddressType().setValue(IpAddressType.IPV6);
            symbolAddress.setIpv6Address(getSYMbolIPv6Address((Inet6Address) address));
        }
        else
        {
            symbolAddress.getAddressType().setValue(IpAddressType.IPV4);
            symbolAddress.setIpv4Address(getSYMbolIPv4Address((Inet4Address) address));
        }
        return symbolAddress;
    }
}
