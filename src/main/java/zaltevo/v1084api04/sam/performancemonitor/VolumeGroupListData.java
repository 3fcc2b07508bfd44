package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

/**
 * Stores information on one volume group and displays it
 * in a user interface component.
 */
public class VolumeGroupListData extends DeviceListData
{
   /** The disk pool flag. */
   private boolean m_IsDiskPool = false;

   /** Constructor: sets the reference, key and user label for one object. */
   VolumeGroupListData(ManagementObjectReference listReference,
      String listKey, boolean isDiskPool)
   {
      super(listReference, listKey, 
         PerfMonUtils.getVolumeGroupDisplayName(listKey, isDiskPool));
      m_IsDiskPool = isDiskPool;
   }

   /** Accessor for the disk pool flag. */
   public boolean isDiskPool()
   {
      return m_IsDiskPool;
   }
}
