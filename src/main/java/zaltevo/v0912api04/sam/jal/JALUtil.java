package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.DriveRef;
import zaltevo.v0912api04.symbol.DriveRefList;
import zaltevo.v0912api04.symbol.PremiumFeature;
import zaltevo.v0912api04.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api04.symbol.SYMbolRef;
import zaltevo.v0912api04.symbol.UnreadableSectorTableEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

/**
 * <code>JALUtil<code> is a class that contains
 * methods to support operations within JAL.
 */
public class JALUtil
{
	//---------------------------------------------------------------------------
	//                           Constants
	//---------------------------------------------------------------------------
	public static final int TWO_PARTITIONS = 2;
	public static final int FOUR_PARTITIONS = 4;
	public static final int EIGHT_PARTITIONS = 8;
	public static final int SIXTEEN_PARTITIONS = 16;
	public static final int SIXTY_FOUR_PARTITIONS = 64;

	//---------------------------------------------------------------------------
	//                           Constructors
	//---------------------------------------------------------------------------
	/**
	 * The default constructor is made private so that users don't instantiate
	 * this object.
	 */
	private JALUtil()
	{
	}
	//---------------------------------------------------------------------------
	//                           Public Methods
	//---------------------------------------------------------------------------
	/**
	 * <code>buildModifiedVolumeList</code> compares two StorageArrayInfo objects and returns
	 * an array of VolumeModification objects, each of which contains reference to the modified
	 * volume. The modification type can be add, delete and replace in VolumeModification object.
	 * @param newInfo a StorageArrayInfo object which includes new volume information.
	 * @param oldInfo a StorageArrayInfo object which includes old volume information.
	 * @return an array of VolumeModification objects contains the list of modified volumes.
	 */
	public static VolumeModification[] buildModifiedVolumeList(StorageArrayInfo newInfo, StorageArrayInfo oldInfo)
	{
		ArrayList modifiedVolumes = new ArrayList();
		VolumeInfo[] newInfos = newInfo.getVolumeInfos();
		VolumeInfo[] oldInfos = oldInfo.getVolumeInfos();
		HashMap oldVolumeHashMap = oldInfo.getVolumeReferenceHashMap();
		HashMap newVolumeHashMap = newInfo.getVolumeReferenceHashMap();
		VolumeInfo volInfo;
		// Pick up added and modified volumes
		for (int i=0; i<newInfos.length; i++)
		{
			volInfo = (VolumeInfo)oldVolumeHashMap.get(newInfos[i].getReference());
			if (volInfo == null)
			{
				modifiedVolumes.add(new VolumeModification(1, newInfos[i]));
				if (Trace.isTracing(1))
				{
					Trace.println(1, "JALUtil:buildModifiedVolumeList: Adding volume - " + newInfos[i].getDisplayLabel());
				}
			}
			else if (!newInfos[i].equals(volInfo) || newInfos[i].hasVolumeRole(0) || newInfos[i].hasVolumeRole(4) || newInfos[i].hasVolumeRole(1))
			{
				modifiedVolumes.add(new VolumeModification(3, newInfos[i]));
				if (Trace.isTracing(1))
				{
					Trace.println(1, "JALUtil:buildModifiedVolumeList: Modifying volume - " + newInfos[i].getDisplayLabel());
				}
			}
		}
		// Pick up disappeared volumes
		for (int i=0; i<oldInfos.length; i++)
		{
			if ((VolumeInfo)newVolumeHashMap.get(oldInfos[i].getReference()) == null)
			{
					modifiedVolumes.add(new VolumeModification(2, oldInfos[i]));
					if (Trace.isTracing(1))
					{
						Trace.println(1, "JALUtil:buildModifiedVolumeList: Deleting volume - " + oldInfos[i].getDisplayLabel());
					}
			}
		}
		if (Trace.isTracing(1))
		{
			Trace.println(1, "JALUtil:buildModifiedVolumeList: Modified volume list size - " + modifiedVolumes.size());
		}
		VolumeModification[] modifiedVolumesArray = new VolumeModification[modifiedVolumes.size()];
		modifiedVolumes.toArray(modifiedVolumesArray);
		return modifiedVolumesArray;
	}

	//-------------------------------------------------------------------------------------------------
	public static Vector getVolumesForUnreadableSectors (UnreadableSectorTableEntry[] unreadableSectors)
	{
		Vector volsWithUnreadableSectors = new Vector(0);
		Vector volumeRefs = new Vector(0);

		if (unreadableSectors != null)
		{
			for (int i = 0; i < unreadableSectors.length; i++)
			{
				SYMbolRef volumeRef = (SYMbolRef) unreadableSectors[i].getVolumeRef();
				byte[] token = volumeRef.getRefToken();
				ManagementObjectReference refToken = new ManagementObjectReference(token);
				if (volumeRefs.contains(refToken) == false)
				{
					volsWithUnreadableSectors.add(volumeRef);
				}
				// add reference to Vector even if already present;
				// member must exist in Vector a number of times equal to its number
				// of unreadable sectors
				volumeRefs.add(refToken);
			}
		}
		return volsWithUnreadableSectors;
	}//end getVolumesForUnreadableSectors

	public static Vector getUnreadableSectorsForVolume (AbstractVolRef volRef, UnreadableSectorTableEntry[] unreadableSectors)
	{
		Vector sectorsForVolume = new Vector(0);

		for (int i = 0; i < unreadableSectors.length; i++)
		{
			SYMbolRef volume = (SYMbolRef) unreadableSectors[i].getVolumeRef();
			byte[] volumeBytes = volume.getRefToken();
			byte[] volRefBytes = volRef.getRefToken();
			ManagementObjectReference volumeRef = new ManagementObjectReference(volRefBytes);
			ManagementObjectReference sectorVolRef = new ManagementObjectReference(volumeBytes);
			if (volumeRef.equals(sectorVolRef))
				sectorsForVolume.add(unreadableSectors[i]);
		}
		return sectorsForVolume;
	}


	public static int getAverageMirrorPingTime( MirrorProxyVolumeInfo mirror, RemoteCommunicationCheckSampleList samples)
	{
		long totalSampleTimeouts = 0;

		// Calculate the average ping time
		int[] pingTimes_ms = samples.getRemoteCommunicationCheckSamples();

		// Not all samples may be valid so we have a valid sample count
		int validSampleCount = 0;
		long averagePingTime_ms = -1;

		StringBuffer buf = null;
		if (Trace.isTracing(52))
		{
			Trace.println(52, "Mirror Ping Test for for mirror with local volume "+((VolumeInterface) mirror.getBaseVolumeInfo()).getDisplayLabel()+" returned samples:");
			buf = new StringBuffer();
		}

		// Get the round trip ping time
		for (int idx=0;  idx < pingTimes_ms.length; idx++)
		{
			// A valid sample is a sample that is not negative.  A sample time will not be valid if it times out
			if (pingTimes_ms[idx] >= 0)
			{
				validSampleCount++;
				totalSampleTimeouts += pingTimes_ms[idx];

				if (Trace.isTracing(52))
				{
					buf.append(Integer.toString(pingTimes_ms[idx])+" ");
				}
			}

		}

		// Calculate the average timeout
		if (validSampleCount == 0)
		{
			averagePingTime_ms = -1;
		}
		else
		{
			averagePingTime_ms = totalSampleTimeouts / validSampleCount;
		}

		// Display the average ping time
		if (Trace.isTracing(52))
		{
			Trace.println(52, buf.toString());
			Trace.println(52, "Average ping time: "+averagePingTime_ms);
		}

		return (int)averagePingTime_ms;
	}

	public static int getShortestMirrorPingTime( RemoteCommunicationCheckSampleList samples)
	{
		// Find the shortest ping time
		int[] pingTimes_ms = samples.getRemoteCommunicationCheckSamples();

		// Not all samples may be valid so we have a valid sample count
		int validSampleCount = 0;
		int shortestPingTime = Integer.MAX_VALUE;

		// Get the round trip ping time
		for (int idx=0;  idx < pingTimes_ms.length; idx++)
		{
			// A valid sample is a sample that is not negative.  A sample time will not be valid if it times out
			if (pingTimes_ms[idx] >= 0)
			{
				validSampleCount++;

				if (shortestPingTime > pingTimes_ms[idx])
				{
					shortestPingTime = pingTimes_ms[idx];
				}
			}

		}

		// No valid samples
		if (validSampleCount == 0)
		{
			shortestPingTime = -1;
		}

		// Display the shortest ping time
		if (Trace.isTracing(52))
		{
			Trace.println(52, "Shortest ping time: "+shortestPingTime+" Timeout: "+samples);
		}

		return shortestPingTime;
	}

	public static DriveRefList createDriveRefList(final DriveInfo [] arrayToConvert)
	{
		DriveRefList driveRefListTemp = new DriveRefList();
		DriveRef [] driveRefTemp = null;

		Trace.println(0,"createDriveRefList.");

		if(null != arrayToConvert)
		{
			driveRefTemp = new DriveRef[arrayToConvert.length];
			driveRefListTemp.setDriveRef(driveRefTemp);
			for(int x=0; x<arrayToConvert.length;x++)
			{
				driveRefTemp[x] = arrayToConvert[x].getDriveRef();
				driveRefTemp[x].setRefToken(arrayToConvert[x].getReference().getRawRef());
			}
		}

		return(driveRefListTemp);
	}

	/** overload
	 * 
	 * @param arrayToConvert
	 *            A Vector of DriveInfo objects to convert into a DriveRefList
	 * @return driveRefListTemp
	 */
	public static DriveRefList createDriveRefList(final Vector arrayToConvert) 
	{
		DriveRefList driveRefListTemp = new DriveRefList();
		DriveRef [] driveRefTemp = null;
		DriveInfo temp = null;
			
		Trace.println(0,"createDriveRefList.");
			
		if(null != arrayToConvert && arrayToConvert.size()>0)
		{
		 driveRefTemp = new DriveRef[arrayToConvert.size()];
		 driveRefListTemp.setDriveRef(driveRefTemp);
	
		 for(int x=0; x<arrayToConvert.size();x++)
		 {
			 temp = (DriveInfo)arrayToConvert.elementAt(x);
			 driveRefTemp[x] = temp.getDriveRef();
			 driveRefTemp[x].setRefToken(temp.getReference().getRawRef());
		 }
		}
		return(driveRefListTemp);
	}
	
	
	/**
	 * Converts an array of DriveInfo objects into an array of DriveRef objects.
	 * 
	 * @param arrayToConvert The DriveInfo array to convert.
	 * @return The DriveRef array, or null if the input is null.
	 */
	public static DriveRef [] createDriveRefArray(final DriveInfo [] arrayToConvert)
	{
	    DriveRef [] driveRefTemp = null;

	    Trace.println(0,"createDriveRefArray.");

	    if(null != arrayToConvert)
	    {
	        driveRefTemp = new DriveRef[arrayToConvert.length];
	        for(int x=0; x<arrayToConvert.length;x++)
	        {
	            driveRefTemp[x] = arrayToConvert[x].getDriveRef();
	            driveRefTemp[x].setRefToken(arrayToConvert[x].getReference().getRawRef());
	        }
	    }
	    return(driveRefTemp);
	}

	/**
	 * This method will return an array of partition Feature enumerations in order,
	 * from greatest to least number of allowed partitions, that are enabled for the specified STAD
	 * 
	 * @param stad  The StorageArrayInfo whose partition features will be evaluated.
	 * @return      The PremiumFeature array containing all enabled Partition premium features in order from the features allowing the greatest to least number of partitions.
	 */
	public static PremiumFeature[] getEnabledPartitionFeatures(StorageArrayInfo stad)
	{
	   Vector orderedFeatures = new Vector();
	   PremiumFeature[] features;
	   JALUtil util = new JALUtil();
	   int maxPartitions = stad.getFeatureParameters().getMaxPartitionCount();

	   

	   features = stad.getPremiumFeatures();
	   int allowedPartitions;
	   int parsedFeatureValue;

	   for(int x=0; x<features.length;x++)
	   {
	      parsedFeatureValue = features[x].getCapability().getValue();
	      if(features[x].getIsEnabled() == true)
	      {
	         switch(parsedFeatureValue)
	         {
	            case 2:
	               allowedPartitions = FOUR_PARTITIONS;
	               break;
	            case 7:
	               allowedPartitions = EIGHT_PARTITIONS;
	               break;
	            case 8:
	               allowedPartitions = TWO_PARTITIONS;
	               break;
	            case 9:
	               allowedPartitions = maxPartitions;
	               break;
	            case 10:
	               allowedPartitions = SIXTY_FOUR_PARTITIONS;
	               break;
	            case 11:
	               allowedPartitions = SIXTEEN_PARTITIONS;
	               break;
	            default:
	               //we don't care about enabled features that are not for partitions
	               continue;
	         
	         }
	         orderedFeatures.add( util.new PartitionFeatureInfo(features[x],allowedPartitions));
	      }
	   }
	   Collections.sort(orderedFeatures, util.new PartitionFeatureSorter());
	   
	   PremiumFeature[] tempFeatures = new PremiumFeature[orderedFeatures.size()];
	   
	   for( int x = 0; x<orderedFeatures.size(); x++)
	   {
	      tempFeatures[x] = ((PartitionFeatureInfo) orderedFeatures.elementAt(x)).getFeature();
	   }
	   return tempFeatures;
	}
   /**
    * This class contains the premium feature objects and helper methods used to sort the
    * partition premium features to get the feature list in a specific order.
    *
    */
	private class PartitionFeatureInfo
	 {
	    PremiumFeature m_PartitionFeature;
	    int  m_AllowedPartitionCount;
	    
	    /**
	     * This constructor creates this structure.
	     * 
	     * @param premiumFeature The premium feature object.
	     * @param allowedPartitionCount The number of allowed partitions by this premium feature
	     */
	    PartitionFeatureInfo(PremiumFeature premiumFeature, int allowedPartitionCount)
	    {
	       m_PartitionFeature = premiumFeature;
	       m_AllowedPartitionCount = allowedPartitionCount;
	    }
	    
	    /**
	     * Returns the number of partitions allowed by this feature object.
	     * 
	     * @return The number of partitions allowed by this feature object.
	     */
	    private int getAllowedPartitionCount()
	    {
	       return m_AllowedPartitionCount;
	    }
	    
	    /**
	     * Returns true if this object represents the max-partition premium feature, false if not.
	     * 
	     * @return true if this object represents the max-partition premium feature, false if not.
	     */
	    private boolean isMaxPartitionFeature()
	    {
	       return (m_PartitionFeature.getCapability().getValue() == 9);
	    }
	    
	    /**
	     * Returns the premium feature object from this partition feature object.
	     * 
	     * @return The premium feature object.
	     */
	    private PremiumFeature getFeature()
	    {
	       return m_PartitionFeature;
	    }
	 }
	   
	/**
	 * This is a helper class to sort the PartitionFeatureInfo objects for a specific sort order.
	 *
	 */
	private class PartitionFeatureSorter implements Comparator
	{
	   /**
	    * Orders by allowed partition count, greatest first; on a tie the
	    * max-partition feature comes first.
	    */
		public int compare(Object o1, Object o2)
		{
		   
  		   if ( ((PartitionFeatureInfo)o1).getAllowedPartitionCount() > ((PartitionFeatureInfo)o2).getAllowedPartitionCount() )
  		   {
  		      return -1;
  		   }
  		   else
  		   {
  		      if ( ((PartitionFeatureInfo)o1).getAllowedPartitionCount() < ((PartitionFeatureInfo)o2).getAllowedPartitionCount() )
  		      {
  		         return 1;
  		      }
  		      else
  		      {
  		         if(((PartitionFeatureInfo)o1).isMaxPartitionFeature() == true)
  		         {
  		            return -1;
  		         }
  		         else
  		         {
  		           if( ((PartitionFeatureInfo)o2).isMaxPartitionFeature() == true)
  		           {
  		              return 1;
  		           }
  		         }
  		      }
  		   }

  		   return 0;
		}		
	}

}
