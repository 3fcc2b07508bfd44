/*
 * Static helpers for the storage-array layer: diffing two StorageArrayInfo snapshots into
 * VolumeModification records, filtering UnreadableSectorTableEntry arrays by volume, summarizing
 * mirror ping samples, converting DriveInfo collections into DriveRef forms, and ranking enabled
 * partition premium features. The methods share no state, and each reads only its arguments.
 * Volume and sector matching goes through ManagementObjectReference, so references are compared by
 * their raw bytes rather than by object identity. The two private inner classes serve only
 * getEnabledPartitionFeatures, which creates an instance of this class so that it can build them.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.DriveRef;
import zaltevo.v0912api02.symbol.DriveRefList;
import zaltevo.v0912api02.symbol.PremiumFeature;
import zaltevo.v0912api02.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api02.symbol.SYMbolRef;
import zaltevo.v0912api02.symbol.UnreadableSectorTableEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

public class JALUtil
{
    /**
     * Partition counts granted by the fixed-size partition features; getEnabledPartitionFeatures
     * maps capability values onto these.
     */
    public static final int TWO_PARTITIONS = 2;
    public static final int FOUR_PARTITIONS = 4;
    public static final int EIGHT_PARTITIONS = 8;
    public static final int SIXTEEN_PARTITIONS = 16;
    public static final int SIXTY_FOUR_PARTITIONS = 64;

    //----------------------------------------------------------------------------
    // Non-public to inhibit construction.
    //----------------------------------------------------------------------------
    private JALUtil()
    {
    }

    //----------------------------------------------------------------------------
    // This function builds a list of the differences between the old and new
    // volume info vectors.
    //----------------------------------------------------------------------------
    static public VolumeModification[] buildModifiedVolumeList( StorageArrayInfo newSysInfo, StorageArrayInfo oldSysInfo )
    {
        // Additions and modifications are appended first, in new-list order, and then deletions,
        // in old-list order.
        ArrayList modifiedVolList = new ArrayList();
        VolumeInfo[] newVolList = newSysInfo.getVolumeInfos();
        VolumeInfo[] oldVolList = oldSysInfo.getVolumeInfos();
        HashMap oldSysVolsMap = oldSysInfo.getVolumeReferenceHashMap();
        HashMap newSysVolsMap = newSysInfo.getVolumeReferenceHashMap();

        // Build the list of modifications to the set of volumes.
        for (int i=0;i<newVolList.length;i++)
        {
            // Lookup is by reference in the old snapshot's map, so a volume matches its
            // predecessor even if its position in the array changed.
            VolumeInfo oldVol = (VolumeInfo)oldSysVolsMap.get(newVolList[i].getReference());
            if ( oldVol == null )
            {
                // Code 1 marks an added volume, as the trace message beside it shows.
                modifiedVolList.add( new VolumeModification(1, newVolList[i]) );

                if (Trace.isTracing(1))
                    Trace.println(1,"JALUtil:buildModifiedVolumeList: Adding volume - "+newVolList[i].getDisplayLabel());
            }
            else if ( !newVolList[i].equals(oldVol) || newVolList[i].hasVolumeRole(0)
                    || newVolList[i].hasVolumeRole(4) || newVolList[i].hasVolumeRole(1) )
            {
                // Code 3 marks a modification. It is reported when the volume differs from its old
                // counterpart by equals, and also whenever the volume has role 0, 4 or 1, so such
                // volumes appear in every diff even if unchanged.
                modifiedVolList.add(new VolumeModification(3, newVolList[i]));

                if (Trace.isTracing(1))
                    Trace.println(1,"JALUtil:buildModifiedVolumeList: Modifying volume - "+newVolList[i].getDisplayLabel());
            }
        }

        // This second pass finds volumes that exist only in the old snapshot; volumes present in
        // both were already handled above.
        for (int i=0;i<oldVolList.length;i++)
        {
            VolumeInfo newVol = (VolumeInfo)newSysVolsMap.get(oldVolList[i].getReference());
            if ( newVol == null )
            {
                // Code 2 marks a deletion and carries the old VolumeInfo, since no new one exists.
                modifiedVolList.add( new VolumeModification(2, oldVolList[i]) );
                if (Trace.isTracing(1))
                    Trace.println(1,"JALUtil:buildModifiedVolumeList: Deleting volume - "+oldVolList[i].getDisplayLabel());
            }
        }

        if (Trace.isTracing(1))
            Trace.println(1,"JALUtil:buildModifiedVolumeList: Modified volume list size - "+modifiedVolList.size());
        // An empty diff yields a zero-length array, never null.
        VolumeModification[] modifiedVolumes = new VolumeModification[modifiedVolList.size()];
        modifiedVolList.toArray(modifiedVolumes);

        return(modifiedVolumes);

    }

    //----------------------------------------------------------------------------
    // This function builds a vector of unique volRefs from the array of
    // UnreadableSectorTableEntry objects passed in.
    //----------------------------------------------------------------------------
    static public Vector getVolumesForUnreadableSectors( UnreadableSectorTableEntry[] entities )
    {
        // Holds the first SYMbolRef seen for each distinct volume, in first-seen order; a null
        // entities array gives an empty vector.
        Vector volumes = new Vector(0);

        // Wrapped tokens used only for duplicate detection; Vector.contains uses equals, and
        // ManagementObjectReference.equals compares raw bytes.
        Vector volRefs = new Vector(0);
        SYMbolRef volRef;

        if( null != entities )
        {
            for( int i=0; i < entities.length; i++)
            {
                volRef = entities[i].getVolumeRef();
                byte[] rawRef = volRef.getRefToken();

                // Example: entries referencing volumes A, B, A yield [A, B], because the third
                // check finds A's wrapped token already present.
                if(!volRefs.contains(new ManagementObjectReference(rawRef)))
                    volumes.add(volRef);

                volRefs.add(new ManagementObjectReference(rawRef));
            }
        }

        return volumes;
    }

    //----------------------------------------------------------------------------
    // This function builds a vector of unreadable sectors from the array of
    // UnreadableSectorTableEntry objects passed in for a particular volume.
    //----------------------------------------------------------------------------
    static public Vector getUnreadableSectorsForVolume( AbstractVolRef theVolRef, UnreadableSectorTableEntry[] entities )
    {

        // Collects every entry whose volume token matches theVolRef byte for byte, keeping input
        // order and keeping repeated entries.
        Vector sectors = new Vector(0);
        SYMbolRef volRef;

        for( int i=0; i < entities.length; i++)
        {
            volRef = entities[i].getVolumeRef();
            // Both sides are wrapped so that the comparison is by token content rather than by
            // array identity.
            if( new ManagementObjectReference(theVolRef.getRefToken()).equals(new ManagementObjectReference(volRef.getRefToken())) )
            {
                sectors.add(entities[i]);
            }
        }

        return sectors;
    }

    //----------------------------------------------------------------------------
    // This function computes the average round trip ping time between the two mirrored
    // volumes from the samples returned by the storage array (SYMbol command).
    // Returns -1 if there is no valid sample.
    //----------------------------------------------------------------------------
    static public int getAverageMirrorPingTime(MirrorProxyVolumeInfo mpvi, RemoteCommunicationCheckSampleList samples)
    {
        // The sum is a long so that many large samples cannot overflow before the division.
        long totalTime = 0;
        int numSamples = 0;

        // Trace text buffer, created only when level 52 tracing is on at entry; mpvi is used only
        // for the trace label.
        StringBuffer ping = null;

        int[] timesArray = samples.getRemoteCommunicationCheckSamples();

        if (Trace.isTracing(52))
        {
            Trace.println(52,"Mirror Ping Test for for mirror with local volume "+((VolumeInterface)mpvi.getBaseVolumeInfo()).getDisplayLabel()+" returned samples:");
            ping = new StringBuffer();
        }

        for (int i = 0; i < timesArray.length; i++)
        {
            // Negative samples are not counted as valid times and are excluded from both the sum
            // and the count.
            if (timesArray[i] >= 0)
            {
                numSamples++;
                totalTime += timesArray[i];
                if (Trace.isTracing(52))
                    ping.append(Integer.toString(timesArray[i])+" ");
            }
        }

        // Integer division truncates: samples {10, -1, 15} give 2 valid samples and 25 / 2 = 12.
        // With no valid sample, including an empty array, the result is -1.
        long pingTime = (numSamples==0) ? -1 : totalTime / numSamples;
        if (Trace.isTracing(52))
        {
            Trace.println(52,ping.toString());
            Trace.println(52,"Average ping time: "+pingTime);
        }

        return( (int)pingTime );
    }

    //----------------------------------------------------------------------------
    // This function computes the shortest round trip ping time between the two mirrored
    // volumes from the samples returned by the storage array (SYMbol command).
    // Returns -1 if there is no valid sample.
    //----------------------------------------------------------------------------
    static public int getShortestMirrorPingTime(RemoteCommunicationCheckSampleList samples)
    {
        int numSamples = 0;
        // Starting at the largest int makes the first valid sample always replace it.
        int smallestPingTime = Integer.MAX_VALUE; // largest possible int

        int[] timesArray = samples.getRemoteCommunicationCheckSamples();

        for (int i = 0; i < timesArray.length; i++)
        {
            // Negative samples are skipped; for example, {-1, 30, 20} gives 20.
            if (timesArray[i] >= 0)
            {
                numSamples++;
                if ( smallestPingTime > timesArray[i] )
                    smallestPingTime = timesArray[i];
            }
        }

        // No valid sample, including an empty array, maps to -1, so the MAX_VALUE start value is
        // never returned.
        if (numSamples == 0)
            smallestPingTime=-1;

        if (Trace.isTracing(52))
        {
            Trace.println(52,"Shortest ping time: "+smallestPingTime+" Timeout: "+samples);
        }

        return( smallestPingTime);
    }

    //----------------------------------------------------------------------------
    // Returns a DriveRefList object given a DriveInfo array.
    //----------------------------------------------------------------------------
    static public DriveRefList createDriveRefList( DriveInfo[] drives )
    {
        // With a null array the list is returned with no DriveRef array set.
        DriveRefList driveRefList = new DriveRefList();
        DriveRef[] driveRefs = null;

        Trace.println(0,"createDriveRefList.");
        if( null != drives )
        {
            driveRefs = new DriveRef[drives.length];
            driveRefList.setDriveRef(driveRefs);

            for( int i=0; i < drives.length; i++ )
            {
                // The DriveRef obtained from each DriveInfo has its token overwritten with that
                // DriveInfo's raw reference bytes, so both carry the same reference.
                driveRefs[i] = drives[i].getDriveRef();
                driveRefs[i].setRefToken(drives[i].getReference().getRawRef());
            }
        }

        return driveRefList;
    }

    static public DriveRefList createDriveRefList( Vector drives )
    {
        DriveRefList driveRefList = new DriveRefList();
        DriveRef[] driveRefs = null;

        Trace.println(0,"createDriveRefList.");

        // A null or empty vector gives a DriveRefList with no DriveRef array set, matching the
        // array overload's null case.
        if( null == drives || drives.size() <= 0 )
            return driveRefList;

        driveRefs = new DriveRef[drives.size()];
        driveRefList.setDriveRef(driveRefs);

        for( int i=0; i < drives.size(); i++ )
        {
            // Every element must be a DriveInfo, or the cast throws ClassCastException.
            DriveInfo driveInfo = (DriveInfo)(drives.elementAt(i));
            driveRefs[i] = driveInfo.getDriveRef();
            driveRefs[i].setRefToken(((DriveInfo)drives.elementAt(i)).getReference().getRawRef());
        }
        return driveRefList;
    }

    // Returns a DriveRef[] object given a DriveInfo array.
    static public DriveRef[] createDriveRefArray( DriveInfo[] drives )
    {
        // Unlike createDriveRefList, a null input here returns null rather than an empty
        // container.
        DriveRef[] driveRefs = null;

        Trace.println(0,"createDriveRefArray.");
        if( null != drives )
        {
            driveRefs = new DriveRef[drives.length];

            for( int i=0; i < drives.length; i++ )
            {
                driveRefs[i] = drives[i].getDriveRef();
                driveRefs[i].setRefToken(drives[i].getReference().getRawRef());
            }
        }

        return driveRefs;
    }


    //----------------------------------------------------------------------------
    // This function returns the enabled partition features, ordered so that the
    // feature providing the most partitions comes first.
    //----------------------------------------------------------------------------
    static public PremiumFeature[] getEnabledPartitionFeatures( StorageArrayInfo arrayInfo )
    {
        // Holds PartitionFeatureInfo pairs of each feature and the partition count it grants, for
        // sorting.
        Vector tempFeatureVector = new Vector();
        PremiumFeature[] allFeatures = arrayInfo.getPremiumFeatures();
        // PartitionFeatureInfo and PartitionFeatureSorter are non-static inner classes, so an
        // enclosing instance is needed to create them; the private constructor is reachable from
        // here.
        JALUtil jalUtil = new JALUtil();
        int maxPartitionCount = arrayInfo.getFeatureParameters().getMaxPartitionCount();

        for (int i=0;i<allFeatures.length;i++)
        {
            int allowedPartitionCount = 0;
            // Only these six capability values count as partition features: 9 grants the array's
            // own maximum, and the others grant the fixed constants.
            int capValue = allFeatures[i].getCapability().getValue();

            switch (capValue)
            {
                case 9:
                    allowedPartitionCount = maxPartitionCount;
                    break;
                case 8:
                    allowedPartitionCount = TWO_PARTITIONS;
                    break;
                case 2:
                    allowedPartitionCount = FOUR_PARTITIONS;
                    break;
                case 7:
                    allowedPartitionCount = EIGHT_PARTITIONS;
                    break;
                case 11:
                    allowedPartitionCount = SIXTEEN_PARTITIONS;
                    break;
                case 10:
                    allowedPartitionCount = SIXTY_FOUR_PARTITIONS;
                    break;
                default:
                    // continue skips the feature entirely, so features that do not grant
                    // partitions never reach the enabled check.
                    continue;
            }

            // Disabled partition features are dropped here, after their count is known.
            if (allFeatures[i].getIsEnabled() )
                tempFeatureVector.add(jalUtil.new PartitionFeatureInfo(allFeatures[i], allowedPartitionCount));
        }

        // Largest count first. Example: with a max count of 64, enabled features with values 10
        // and 9 both get 64, and the value-9 feature is placed first. Collections.sort is stable,
        // so other ties keep array order.
        Collections.sort(tempFeatureVector, jalUtil.new PartitionFeatureSorter());

        // Only the features are returned, in sorted order; the array is empty if no partition
        // feature is enabled.
        PremiumFeature[] tmpArray = new PremiumFeature[tempFeatureVector.size()];
        for( int i = 0; i < tempFeatureVector.size(); i++ )
        {
            tmpArray[i] = ((PartitionFeatureInfo)tempFeatureVector.elementAt(i)).getFeature();
        }

        return tmpArray;
    }

    /**
     * Orders PartitionFeatureInfo by descending allowed count and, on equal counts, puts the
     * value-9 feature ahead.
     */
    private class PartitionFeatureSorter implements Comparator
    {
        public int compare(Object oneObj, Object anotherObj)
        {
            // Returning -1 for the larger count places it earlier, which gives descending order.
            if (((PartitionFeatureInfo)oneObj).getAllowedPartitionCount() > ((PartitionFeatureInfo)anotherObj).getAllowedPartitionCount())
                return -1;
            if (((PartitionFeatureInfo)oneObj).getAllowedPartitionCount() < ((PartitionFeatureInfo)anotherObj).getAllowedPartitionCount())
                return 1;

            // otherwise they are equal - lastly check if either is the Max-Partition feature
            if (((PartitionFeatureInfo)oneObj).isMaxPartitionFeature())
                return -1;
            if (((PartitionFeatureInfo)anotherObj).isMaxPartitionFeature())
                return 1;

            // at this point we've determined that the sort won't be affected
            return 0;
        }
    };

    /**
     * Pairs a feature with the partition count derived from its capability, so the sorter need not
     * repeat that mapping.
     */
    private class PartitionFeatureInfo
    {

        PremiumFeature m_PartitionFeature;
        int m_AllowedPartitionCount;

        PartitionFeatureInfo(PremiumFeature feature, int tableSize)
        {
            m_PartitionFeature = feature;
            m_AllowedPartitionCount = tableSize;
        }

        private int getAllowedPartitionCount()
        {
            return m_AllowedPartitionCount;
        }

        /**
         * True for capability value 9, the case that takes its count from the array's max
         * partition count.
         */
        private boolean isMaxPartitionFeature()
        {
            return (m_PartitionFeature.getCapability().getValue() == 9) ? true : false;
        }

        private PremiumFeature getFeature()
        {
            return m_PartitionFeature;
        }
    }
}
