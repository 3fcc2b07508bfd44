package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.DriveRef;
import zaltevo.v0912api01.symbol.DriveRefList;
import zaltevo.v0912api01.symbol.PremiumFeature;
import zaltevo.v0912api01.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api01.symbol.SYMbolRef;
import zaltevo.v0912api01.symbol.UnreadableSectorTableEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

/**
 * Static utility routines for the JAL.
 */
public class JALUtil {

    /***************************************************************************
     * buildModifiedVolumeList()
     */

    public static VolumeModification[] buildModifiedVolumeList(StorageArrayInfo newState, StorageArrayInfo oldState) {

        ArrayList returnList = new ArrayList();
        VolumeInfo[] newVolumes = newState.getVolumeInfos();
        VolumeInfo[] oldVolumes = oldState.getVolumeInfos();
        VolumeInfo volume;
        HashMap oldStorageHash = oldState.getVolumeReferenceHashMap();
        HashMap newStorageHash = newState.getVolumeReferenceHashMap();
        // Detect modified and added
        for (int i = 0; i < newVolumes.length; i++) {
            volume = (VolumeInfo) oldStorageHash.get(newVolumes[i].getReference());
            if (volume == null) {
                // ADDED Volume
                returnList.add(new VolumeModification(1,
                        newVolumes[i]));
                if (Trace.isTracing(1)) {
                    Trace.println( 1, "JALUtil:buildModifiedVolumeList: Adding volume - " + newVolumes[i].getDisplayLabel());
                }
            } else {
                // MODIFIED Volume
                if (!newVolumes[i].equals(volume) || newVolumes[i].hasVolumeRole(0) ||
                                                     newVolumes[i].hasVolumeRole(4) ||
                                                     newVolumes[i].hasVolumeRole(1) ) {
                    returnList.add(new VolumeModification(3,
                            newVolumes[i]));
                    if (Trace.isTracing(1)) {
                        Trace.println( 1, "JALUtil:buildModifiedVolumeList: Modifying volume - " + newVolumes[i].getDisplayLabel());
                    }
                }
            }
        }
        // Detect Deleted Volume
        for (int i = 0; i < oldVolumes.length; i++) {
            volume = (VolumeInfo) newStorageHash.get(oldVolumes[i].getReference());
            if (volume == null) {
                returnList.add(new VolumeModification(2,
                        oldVolumes[i]));
                if (Trace.isTracing(1)) {
                    Trace.println( 1, "JALUtil:buildModifiedVolumeList: Deleting volume - " + oldVolumes[i].getDisplayLabel());
                }
            }
        }
        
        if (Trace.isTracing(1)) {
            Trace.println( 1, "JALUtil:buildModifiedVolumeList: Modified volume list size - " + returnList.size());
        }
        VolumeModification[] returnArray = new VolumeModification[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }
    
    /**
     * Returns the list of volumes that have unreadable sectors.
     * 
     * @param unmarkedUnreadableSectorTableEntries
     */
    public static Vector getVolumesForUnreadableSectors(UnreadableSectorTableEntry[] unmarkedUnreadableSectorTableEntries) 
    {
        Vector volumes = new Vector(0);
        Vector volumeRefs = new Vector(0);
        if (unmarkedUnreadableSectorTableEntries != null) 
        {
            for (int iterator = 0; iterator < unmarkedUnreadableSectorTableEntries.length; iterator++) 
            {
                // first check that the volume is not already in the list
                SYMbolRef symbolRef = unmarkedUnreadableSectorTableEntries[iterator].getVolumeRef();
                byte[] refToken = symbolRef.getRefToken();
                if (!volumeRefs.contains(new ManagementObjectReference(refToken)))
                {
                    volumes.add(symbolRef);
                }
                volumeRefs.add(new ManagementObjectReference(refToken));
            }
            return(volumes);
        }
        else
        {
            return(volumes);
        }
    }
    
    /**
     * Find the unmarked unreadable sector entries for a specific volume 
     * 
     * @param symbolRef
     * @param unmarkedUnreadableSectorTableEntries
     */
    public static Vector getUnreadableSectorsForVolume(AbstractVolRef symbolRef, UnreadableSectorTableEntry[] unmarkedUnreadableSectorTableEntries)
    {
        Vector unreadableSectorsForVolume = new Vector(0);
        for (int iterator = 0; iterator < unmarkedUnreadableSectorTableEntries.length; iterator++) 
        {
            SYMbolRef volumeRef = unmarkedUnreadableSectorTableEntries[iterator].getVolumeRef();
            if (new ManagementObjectReference(symbolRef.getRefToken()).equals(new ManagementObjectReference(volumeRef.getRefToken())))
            {
                unreadableSectorsForVolume.add(unmarkedUnreadableSectorTableEntries[iterator]);
            }
        }
        return(unreadableSectorsForVolume);
    }
    
    /**
     * Calculate the average time in milliseconds that it takes to send data to 
     * the remote side of a mirror pair.  This method does not include any 
     * samples that have a negative value.
     * <p>
     * 
     * @param mirrorPair mirror pair for which the ping test was performed
     * @param remoteCommunicationCheckSampleList the RemoteCommunicationCheckSampleList 
     *                                           normally obtained from 
     *                                           checkRemoteCommunication on the 
     *                                           primary volume
     * @return The average value of the mirror ping test, or -1 if no samples 
     *         were obtained.  
     */
    public static int getAverageMirrorPingTime (MirrorProxyVolumeInfo mirrorPair,
                                                RemoteCommunicationCheckSampleList remoteCommunicationCheckSampleList) 
    {
        long timeSum = 0;
        int[] samples = remoteCommunicationCheckSampleList.getRemoteCommunicationCheckSamples();    
        int numberOfGoodSamples = 0;
        StringBuffer samplesBuffer = null;
        if (Trace.isTracing( 52 )) 
        {
            Trace.println( 52, "Mirror Ping Test for for mirror with local volume " + 
                                   ((VolumeInterface) mirrorPair.getBaseVolumeInfo()).getDisplayLabel() + " returned samples:");
            samplesBuffer = new StringBuffer();
        }
        for (int iterator = 0; iterator < samples.length; iterator++) 
        {
            if (samples[iterator] >=0 )
            {
                numberOfGoodSamples++;
                timeSum+=samples[iterator];
                if (Trace.isTracing( 52 )) 
                {
                    samplesBuffer.append(Integer.toString(samples[iterator]) + " ");
                }
            }
        }
        long averageTime = -1;
        if (numberOfGoodSamples != 0) 
        {
            averageTime = timeSum/numberOfGoodSamples;
        }
        if (Trace.isTracing( 52 )) 
        {
            Trace.println( 52, samplesBuffer.toString());
            Trace.println( 52, "Average ping time: " + averageTime );
        }
        return((int) averageTime);
    }

    /**
     * Return in milliseconds the shortest time is takes to send data to the 
     * remote side of a mirror pair.  This method does not include any samples
     * that have a negative value.
     * <p>
     * 
     * @param remoteCommunicationCheckSampleList the RemoteCommunicationCheckSampleList 
     *                                           normally obtained from 
     *                                           checkRemoteCommunication on the 
     *                                           primary volume                            
     * @return The shortest ping time or -1 if no samples were taken. 
     */
    public static int getShortestMirrorPingTime (RemoteCommunicationCheckSampleList remoteCommunicationCheckSampleList) 
    {
        int shortestTime = Integer.MAX_VALUE;
        int[] samples = remoteCommunicationCheckSampleList.getRemoteCommunicationCheckSamples();    
        int numberOfGoodSamples = 0;
        
        for (int iterator = 0; iterator < samples.length; iterator++) 
        {
            if (samples[iterator] >=0)
            {
                numberOfGoodSamples++;
                if (shortestTime > samples[iterator] ) 
                {
                    shortestTime = samples[iterator];
                }
            }
        }
        if (numberOfGoodSamples==0) 
        {
            shortestTime = -1;
        }
        if (Trace.isTracing( 52 )) 
        {
            Trace.println( 52, "Shortest ping time: "    + shortestTime + 
                                                   " Timeout: " + remoteCommunicationCheckSampleList);
        }
        return(shortestTime);
    }    
    
    // currently a utility routine to translate an array of present drives
    // to an array of <presentDrive>DriveRef</presentDrive>
    // as required to kick off a reconstruct.
    //
    public static DriveRefList createDriveRefList(DriveInfo[] drives) 
    {
        DriveRefList refList = new DriveRefList();
        DriveRef driveRef=null;
        
        Trace.println(0, "createDriveRefList.");
        if ( null != drives ) // sanity check?
        {                
            DriveRef[] refArray = new DriveRef[drives.length];
        
            refList.setDriveRef(refArray);
                
            for (int i=0; i<drives.length; i++) 
            {
                driveRef = drives[i].getDriveRef();
                byte[] refToken = drives[i].getReference().getRawRef();
                driveRef.setRefToken(refToken);
                refArray[i] = driveRef;
            }
            return refList;
        }
        else
        {
            return refList; // empty
        }
    }
    
    // currently a utility routine to translate a Vector of 
    // of spare <tt>DriveInfo</tt>s to an <tt>DriveRefList</tt>
    // object.
    //
    public static DriveRefList createDriveRefList(Vector drives) 
    {
        DriveRefList refList = new DriveRefList();
        DriveRef driveRef=null;                
        
        Trace.println(0, "createDriveRefList.");
        if ( null != drives && drives.size() > 0 ) // sanity check?
        {                
            DriveRef[] refArray = new DriveRef[drives.size()];                    
            refList.setDriveRef(refArray);                
            for (int i=0; i<drives.size(); i++) 
            {
                DriveInfo drive=(DriveInfo)drives.elementAt(i);
                driveRef = drive.getDriveRef();
                byte[] refToken = drive.getReference().getRawRef();
                driveRef.setRefToken(refToken);
                refArray[i] = driveRef;
            }
            return refList;
        }
        else
        {
            return refList; // empty
        }
    }
    
    // currently a utility routine to translate an array of present drives
    // to an array of SYMbolRef's
    // as required to rescan the missing drives.  
    //
    public static DriveRef[] createDriveRefArray(DriveInfo[] drives) 
    {        
        DriveRef[] refArray = null;
        Trace.println(0, "createDriveRefArray.");
        if ( null != drives ) // sanity check?
        {                
            refArray = new DriveRef[drives.length];                    
                    
            for (int i=0; i<drives.length; i++) 
            {
                DriveRef driveRef = drives[i].getDriveRef();
                byte[] refToken = drives[i].getReference().getRawRef();
                driveRef.setRefToken(refToken);
                refArray[i] = driveRef;
            }
        }
        return refArray;
    }
    
    /***************************************************************************
     * getEnabledPartitionFeatures
     * 
     * Returns the enabled premium features of a storage array that define
     * a number of partitions, sorted by allowed partition count in reverse
     * order so that the highest partition number comes first.
     * 
     */
    public static PremiumFeature[] getEnabledPartitionFeatures (StorageArrayInfo storageArrayInfo) 
    {
        Vector premiumPartitionFeature = new Vector();
        PremiumFeature [] previousPremiumFeatures = storageArrayInfo.getPremiumFeatures();
        JALUtil jalUtil  = new JALUtil();
        int maxPartition = storageArrayInfo.getFeatureParameters().getMaxPartitionCount();

        for (int iterator = 0; iterator< previousPremiumFeatures.length; iterator++)
        {
            int previousPremiumFeature = previousPremiumFeatures[iterator].getCapability().getValue();
            if (previousPremiumFeatures[iterator].getIsEnabled())
            {
                int allowedPartitionCount = 0;
                // map the feature capability to its partition count
                switch(previousPremiumFeature) 
                {                
                case 2:
                    allowedPartitionCount = FOUR_PARTITIONS;
                    break;
                case 7:
                    allowedPartitionCount = EIGHT_PARTITIONS;
                    break;
                case 8:
                    allowedPartitionCount = TWO_PARTITIONS;
                    break;
                case 9:
                    allowedPartitionCount = maxPartition;
                    break;
                case 10:
                    allowedPartitionCount = SIXTY_FOUR_PARTITIONS;
                    break;
                case 11:
                    allowedPartitionCount = SIXTEEN_PARTITIONS;
                    break;
                default:
                    continue;
                }
                
                premiumPartitionFeature.add(jalUtil.new PartitionFeatureInfo(previousPremiumFeatures[iterator],
                                                                              allowedPartitionCount));
            }
        }
        
        Collections.sort(premiumPartitionFeature,jalUtil.new PartitionFeatureSorter());
        PremiumFeature [] premiumFeature = new PremiumFeature[premiumPartitionFeature.size()];
        for(int iterator= 0; iterator <premiumPartitionFeature.size();iterator++){
            
            PartitionFeatureInfo infoObject = (PartitionFeatureInfo)premiumPartitionFeature.elementAt(iterator);
            premiumFeature[iterator] = infoObject.getFeature();
        }
 
        return premiumFeature;

    }

    /*
     ***************************************************************************
     * Private classes
     ***************************************************************************
     */
    /**
     * Comparator to rank the partition features enabled on a storage array.
     * 
     *
     */
    private class PartitionFeatureSorter implements Comparator
    {
        /**
         * compares allowed partition count to return 1 when partition count  of
         * one feature is less than the other, and -1 when it is greater, as greater
         * partition features are to be presented first.
         * 
         * @param partitionFeature1 <tt> Object </tt> premium feature object
         * @param partitionFeature2 <tt> Object </tt> premium feature object
         * @return an int value of any of the three values (1,-1,0)
         * 
         */
        public int compare(Object partitionFeature1, Object partitionFeature2)
        {
            /*
             * Partition number of one feature compared to other. Return 1 or 
             * -1 depending on higher partition.
             */
            if (((PartitionFeatureInfo)partitionFeature1).getAllowedPartitionCount()
                                              > ((PartitionFeatureInfo)partitionFeature2)
                                                     .getAllowedPartitionCount())
            {
                return -1;
            }
            else if (((PartitionFeatureInfo)partitionFeature1).getAllowedPartitionCount()
                                                       < (((PartitionFeatureInfo)partitionFeature2)
                                                             .getAllowedPartitionCount()))
            {
                return 1;
            }
            
            /*
             * Allowed partition count of each feature are checked to be equal, so the feature
             * which supports max partitions to appear on top in the list, returns -1 if equal,
             * this feature has to appear first in list.
             */
            else if (((PartitionFeatureInfo)partitionFeature1).isMaxPartitionFeature())
            {
                return -1;
            } 
            
            /*
             * Returns 1 as feature2 out of the two compared requires to be first on the list.
             * 
             */
            else if(((PartitionFeatureInfo)partitionFeature2).isMaxPartitionFeature())
            {
                return 1;
            }
            
            return 0;
        }
    }


    /**
     * Encapsulates the partition enabled on a premium feature object.
     * 
     * 
     */
    private class PartitionFeatureInfo
    {
        PremiumFeature      m_PartitionFeature;
        int                 m_AllowedPartitionCount;
        
        /**
         * A constructor that sets the corresponding premium feature that supports
         * partitions in a storage array with the allowed partitions.
         * 
         * @param feature <tt> PremiumFeature </tt> object
         * @param allowedPartitionCount <tt> int </tt> an int value representing allowed
         * partitions on storage array.
         */
        PartitionFeatureInfo(PremiumFeature feature, int allowedPartitionCount)
        {
            m_PartitionFeature = feature;
            m_AllowedPartitionCount = allowedPartitionCount;
            
        }
        
        /**
         * A getter method to retrieve allowed partition count.
         * 
         * @return an <tt> int </tt> value representing allowed partitions.
         * 
         */
        private int getAllowedPartitionCount() 
        {
            return m_AllowedPartitionCount;
        }
        
        /**
         * Checks whether this feature is the one that allows the storage
         * array's maximum partition count.
         * 
         * @return true if this feature's capability is the maximum partition
         * feature, otherwise false.
         * 
         */
        private boolean isMaxPartitionFeature() 
        {
            return(m_PartitionFeature.getCapability().getValue() 
                   == 9) ? true : false;
        }
        
        /**
         * A get method to get the the corresponding premium feature object of
         * a storage array.
         * 
         * @return a <tt> PremiumFeature </tt> object
         * 
         */
        private PremiumFeature getFeature() 
        {
            return(m_PartitionFeature);
        }
    }
    
    
    /*
     ***************************************************************************
     * Constants
     ***************************************************************************
     */
    
    //Constants representing number of partitions allowed on a storage array.
    public final static int TWO_PARTITIONS = 2;
    public final static int FOUR_PARTITIONS = 4;
    public final static int EIGHT_PARTITIONS = 8;
    public final static int SIXTEEN_PARTITIONS = 16;
    public final static int SIXTY_FOUR_PARTITIONS = 64;
    
    

    /***************************************************************************
     * 
     * Blank Constructor, NOT for general use.
     * <p>
     */
    private JALUtil() 
    {    
    }

} // JALUtil classref
