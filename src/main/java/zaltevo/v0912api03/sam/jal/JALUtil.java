package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.DriveRefList;
import zaltevo.v0912api03.symbol.PremiumFeature;
import zaltevo.v0912api03.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api03.symbol.SYMbolRef;
import zaltevo.v0912api03.symbol.UnreadableSectorTableEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

public class JALUtil
{
    public static final int TWO_PARTITIONS = 2;
    public static final int FOUR_PARTITIONS = 4;
    public static final int EIGHT_PARTITIONS = 8;
    public static final int SIXTEEN_PARTITIONS = 16;
    public static final int SIXTY_FOUR_PARTITIONS = 64;

    private JALUtil()
    {
    }


    public static VolumeModification[] buildModifiedVolumeList(StorageArrayInfo newInfo, StorageArrayInfo oldInfo)
    {
        ArrayList modifiedVolumeList = new ArrayList();

        VolumeInfo[] newVolumeInfos = newInfo.getVolumeInfos();
        VolumeInfo[] oldVolumeInfos = oldInfo.getVolumeInfos();

        HashMap oldVolumeReferenceHash = oldInfo.getVolumeReferenceHashMap();
        HashMap newVolumeReferenceHash = newInfo.getVolumeReferenceHashMap();

        // Scan new volume list and look for
        // new or changed volumes by looking them up in oldVolumeReferenceHash.
        for (int i = 0; i < newVolumeInfos.length; i++) {
            VolumeInfo oldVolume = (VolumeInfo)oldVolumeReferenceHash.get(newVolumeInfos[i].getReference());
            if (oldVolume == null) {
                modifiedVolumeList.add(new VolumeModification(1,
                                                              newVolumeInfos[i]));
                if(Trace.isTracing(1)){
                    Trace.println(1,"JALUtil:buildModifiedVolumeList: Adding volume - "+newVolumeInfos[i].getDisplayLabel());
                }

            } else if (!newVolumeInfos[i].equals(oldVolume)
                    || newVolumeInfos[i].hasVolumeRole(0)
                    || newVolumeInfos[i].hasVolumeRole(4)
                    || newVolumeInfos[i].hasVolumeRole(1))
            {
                // volumes with these roles are always reported as modified
                modifiedVolumeList.add(new VolumeModification(3,
                                                              newVolumeInfos[i]));
                if(Trace.isTracing(1)){
                    Trace.println(1,"JALUtil:buildModifiedVolumeList: Modifying volume - "+newVolumeInfos[i].getDisplayLabel());
                }

            }
        }

        // Scan old volume list and look for deleted volumes,
        // by looking them up in newVolumeReferenceHash.
        for (int i = 0; i < oldVolumeInfos.length; i++) {
            VolumeInfo newVolume = (VolumeInfo)newVolumeReferenceHash.get(oldVolumeInfos[i].getReference());
            if (newVolume == null) {
                modifiedVolumeList.add(new VolumeModification(2,
                                                              oldVolumeInfos[i]));
                if(Trace.isTracing(1)){
                    Trace.println(1,"JALUtil:buildModifiedVolumeList: Deleting volume - "+oldVolumeInfos[i].getDisplayLabel());
                }
            }
        }
        if(Trace.isTracing(1)){
            Trace.println(1,"JALUtil:buildModifiedVolumeList: Modified volume list size - "+modifiedVolumeList.size());
        }

        VolumeModification[] modifiedVolumes = new VolumeModification[modifiedVolumeList.size()];
        modifiedVolumeList.toArray(modifiedVolumes);

        return modifiedVolumes;
    }


    public static Vector getVolumesForUnreadableSectors(UnreadableSectorTableEntry[] sectors)
    {
        Vector uniqueUnreadableSectorVolumeList =
                new Vector(0);

        Vector addedVols =
                new Vector(0);

        if(sectors != null)
        {

            for(int i = 0; i < sectors.length; i++)
            {
                SYMbolRef tempRef = sectors[i].getVolumeRef();
                byte [] tempRefToken = tempRef.getRefToken();

                if (!addedVols.contains(new ManagementObjectReference(tempRefToken)))
                {
                    uniqueUnreadableSectorVolumeList.add(tempRef);
                }
                addedVols.add(new ManagementObjectReference(tempRefToken));

            }
            return uniqueUnreadableSectorVolumeList;

        }
        else
        {
            return uniqueUnreadableSectorVolumeList;
        }
    }


    public static Vector getUnreadableSectorsForVolume(AbstractVolRef volRef, UnreadableSectorTableEntry[] sectors)
    {
        Vector uniqueUnreadableSectorVolumeList = new Vector(0);

        for(int i = 0; i < sectors.length; i++)
          {
              SYMbolRef tempRef = sectors[i].getVolumeRef();
              ManagementObjectReference tmpObjRef1 = new ManagementObjectReference(volRef.getRefToken());
              ManagementObjectReference tmpObjRef2 = new ManagementObjectReference(tempRef.getRefToken());

              if (tmpObjRef1.equals(tmpObjRef2))
              {
               uniqueUnreadableSectorVolumeList.add(sectors[i]);
              }
          }

          return uniqueUnreadableSectorVolumeList;

    }

    public static int getAverageMirrorPingTime(MirrorProxyVolumeInfo mirror, RemoteCommunicationCheckSampleList resp)
    {
        long avgPingTime = 0;

        int count = 0;
        int[] samples = resp.getRemoteCommunicationCheckSamples();
        StringBuffer b = null;

        if (Trace.isTracing(52))
        {
            Trace.println(52, "Mirror Ping Test for for mirror with local volume " + ((VolumeInterface)mirror.getBaseVolumeInfo()).getDisplayLabel() + " returned samples:" );
            b = new StringBuffer();
        }


        for (int i = 0; i< samples.length; i++)
        {
            // check only valid sample times

            // -1  sample has timed out

            if (samples[i] >= 0)
            {
               count++;
               avgPingTime += samples[i];
               if (Trace.isTracing(52))
               {
                    b.append(Integer.toString(samples[i]) + " ");
               }
            }
        }

        // return timeout if count == 0  - timed out samples are not included in the average
        if (count == 0)
            avgPingTime = -1;

        // average of the valid samples
        else
            avgPingTime = (avgPingTime  / count );



        if (Trace.isTracing(52))
        {
            Trace.println(52, b.toString());
            Trace.println(52, "Average ping time: " + avgPingTime );
        }

        return (int)avgPingTime;
    }


    public static int getShortestMirrorPingTime(RemoteCommunicationCheckSampleList resp)
    {
        int minPingTime = Integer.MAX_VALUE;

        int[] samples = resp.getRemoteCommunicationCheckSamples();

        int count = 0;

        for (int i = 0; i< samples.length; i++)
        {

            // check only valid sample times

            // -1  sample has timed out
            if (samples[i] >= 0)
            {
               // track the minimum ping time
               count++;
               if (minPingTime > samples[i])
                   minPingTime = samples[i];
            }
        }


        if (count == 0)
            minPingTime = -1;


        if (Trace.isTracing(52))
        {

            Trace.println(52, "Shortest ping time: " + minPingTime + " Timeout: " + resp);
        }
        return minPingTime;
    }



    /**
     * Creates a DriveRefList based on the given DriveInfo[].
     *
     * @param drives the drives for which the DriveRefList is to
     * be constructed.
     */
    public static DriveRefList createDriveRefList(DriveInfo[] drives){

        DriveRefList results = new zaltevo.v0912api03.symbol.DriveRefList();

        Trace.println(0, "createDriveRefList.");


        if (null != drives){

            //
            // Create an array of DriveRef objects
            DriveRef[] driveRefs =  new DriveRef [ drives.length ];
            results.setDriveRef(  driveRefs );

            //
            // Set each of the DriveRef objects in the array
            for (int i = 0; i < drives.length; i++) {
                driveRefs[i] = drives[i].getDriveRef();
                driveRefs[i].setRefToken( drives[i].getReference().getRawRef() );
            }

        }

        return results;

    }  // createDriveRefList


    /**
     * Creates a DriveRefList based on the given Vector of DriveInfo objects.
     *
     * @param drives the drives for which the DriveRefList is to
     * be constructed.
     */
    public static DriveRefList createDriveRefList(Vector drives) {

        DriveRefList results = new zaltevo.v0912api03.symbol.DriveRefList();

        Trace.println(0, "createDriveRefList.");

        if (drives != null && drives.size() > 0){

            //
            // Create an array of DriveRef objects
            DriveRef[] driveRefs =  new DriveRef [ drives.size() ];
            results.setDriveRef(  driveRefs );

            //
            // Set each of the DriveRef objects in the array
            for (int i = 0; i < drives.size(); i++) {
                DriveInfo driveInfo = (DriveInfo) drives.elementAt(i);
                driveRefs[i] = driveInfo.getDriveRef();
                driveRefs[i].setRefToken( driveInfo.getReference().getRawRef() );
            }

        }

        return results;

    }  // createDriveRefList


    /**
     * Creates a DriveRef array based on the given DriveInfo[].
     *
     * @param drives the drives for which the DriveRef array is to
     * be constructed.
     */
    public static DriveRef[] createDriveRefArray(DriveInfo[] drives){

        DriveRef[] results = null;

        Trace.println(0, "createDriveRefArray.");


        if (null != drives){

            //
            // Create an array of DriveRef objects
            results =  new DriveRef [ drives.length ];

            //
            // Set each of the DriveRef objects in the array
            for (int i = 0; i < drives.length; i++) {
                results[i] = drives[i].getDriveRef();
                results[i].setRefToken( drives[i].getReference().getRawRef() );
            }

        }

        return results;

    }  // createDriveRefArray

    /**
    *    Returns the premium features for enabled partitioning features
    *    sorted in decreasing allowable partition count.
    */
   public static PremiumFeature [] getEnabledPartitionFeatures (StorageArrayInfo saInfo )
   {
      Vector partitionFeatures = new Vector();
      PremiumFeature [] AllFeatures = saInfo.getPremiumFeatures();

      JALUtil jalUtil = new JALUtil();

      int maxPartitionCount =saInfo.getFeatureParameters().getMaxPartitionCount(); ;

      // look for partitioning features, record the max partition count for each feature
      for (int i = 0; i < AllFeatures.length; i++)
      {
         int capabilityValue = AllFeatures[i].getCapability().getValue();
         if (AllFeatures[i].getIsEnabled())
         {
             int newPartition;
            switch (capabilityValue)
            {
                case 9:
                    newPartition = maxPartitionCount;
                    break;
                 case 2:
                     newPartition = FOUR_PARTITIONS;
                     break;
                case 7:
                    newPartition = EIGHT_PARTITIONS;
                    break;
                case 11:
                    newPartition = SIXTEEN_PARTITIONS;
                    break;
                case 8:
                     newPartition = TWO_PARTITIONS;
                     break;
                case 10:
                     newPartition = SIXTY_FOUR_PARTITIONS;
                     break;
                default:
                     // not a partitioning feature
                     continue;
            }

            // add to partition features, order in Vector is irrelevant
            partitionFeatures.add (jalUtil.new PartitionFeatureInfo (AllFeatures[i], newPartition));
         }
      }

      // sort the vector  of Partition Features - so that the max count is first in order
      Collections.sort (partitionFeatures, jalUtil.new PartitionFeatureSorter ());

      PremiumFeature [] partitionFeaturesList = new PremiumFeature [partitionFeatures.size ()];

      // get premium features from partitionFeatureinfo vector
      for (int i = 0; i < partitionFeatures.size (); i ++)
      {
         partitionFeaturesList [i] = ((PartitionFeatureInfo)partitionFeatures.elementAt (i)).getFeature ();
      }

      return partitionFeaturesList;
   }

   /**
    * used to sort partitioners and return features with max partitions first
    */
   private class PartitionFeatureSorter implements Comparator
   {
      public int compare (Object featureInfo1, Object featureInfo2)
      {
         if (((PartitionFeatureInfo)featureInfo1).getAllowedPartitionCount () > ((PartitionFeatureInfo)featureInfo2).getAllowedPartitionCount () )
            return -1;
         else if (((PartitionFeatureInfo)featureInfo1).getAllowedPartitionCount () < ((PartitionFeatureInfo)featureInfo2).getAllowedPartitionCount () )
            return 1;
         else if (((PartitionFeatureInfo)featureInfo1).isMaxPartitionFeature ())
            return -1;
         else if (((PartitionFeatureInfo)featureInfo2).isMaxPartitionFeature ())
            return 1;
         else
            return 0;
      }
   }

   /**
    * helper class for creating list of partitioning features with max allowable partitions
    */
   private class PartitionFeatureInfo
   {
      PremiumFeature m_PartitionFeature;
      int m_AllowedPartitionCount;

      PartitionFeatureInfo (PremiumFeature partitionFeature,
                            int allowedPartitionCount)
      {
         m_PartitionFeature = partitionFeature;
         m_AllowedPartitionCount = allowedPartitionCount;
      }

      private int getAllowedPartitionCount ()
      {
         return m_AllowedPartitionCount;
      }

      private boolean isMaxPartitionFeature ()
      {
         return (m_PartitionFeature.getCapability ().getValue () == 9);
      }


      private PremiumFeature getFeature ()
      {
         return m_PartitionFeature;
      }

   }

}
