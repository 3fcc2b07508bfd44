package zaltevo.v1070api16.sam.util;

/**
 * Comparable drive capacity, given either in bytes or as a fixed string.
 */
public class DriveCapacity
   implements java.lang.Comparable
{
   private long m_Capacity;
   private String m_CapacityString = null;

   public DriveCapacity( long capacity )
   {
      m_Capacity = capacity;
   }

   /**
    * Constructs a capacity represented by a fixed string; it sorts after
    * every capacity given in bytes.
    * @param stringCapacity
    */
   public DriveCapacity( String stringCapacity )
   {
      m_Capacity = Long.MAX_VALUE;
      m_CapacityString =stringCapacity;
   }
   public long getCapacity()
   {
      return m_Capacity;
   }

   public String getCapacityString()
   {
      return m_CapacityString;
   }


   public int compareTo(Object o)
   {
      String otherString = ( (DriveCapacity) o).getCapacityString();
      long otherCapacity = ((DriveCapacity) o).getCapacity();
      if( otherString != null && m_CapacityString != null )
         return m_CapacityString.compareTo( otherString );
      if (m_Capacity == otherCapacity )
         return 0;
      return (m_Capacity < otherCapacity ? -1 : 1);
   }
   public String toString()
   {
      // Without a fixed string, format the byte capacity in GB
      if ( m_CapacityString == null ) {
         return (new DisplayCapacity( DisplayCapacity.Unit.GB, true )).format( m_Capacity );
      } else {
         return m_CapacityString;
      }
   }
}
