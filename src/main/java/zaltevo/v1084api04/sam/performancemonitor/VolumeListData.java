package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

/**
 * Stores information on one physical volume and displays it
 * in a user interface component.
 */
public class VolumeListData extends DeviceListData
{
   /** The volume type, i.e. standard, snapshot, or repository. */
   private int m_Type;

   /** Constructor: sets the reference, key, and user label for one object. */
   public VolumeListData(ManagementObjectReference listReference,
      String listKey, int type)
   {
      // Construct the volume display name based on the volume flags.
      super(listReference, listKey, 
         PerfMonUtils.getVolumeDisplayName(type, listKey));
      m_Type = type;
   }

   /** Accessor for the volume type. */
   public int getType()
   {
      return m_Type;
   }
}
