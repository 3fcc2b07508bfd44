package zaltevo.v1084api04.sam.util;

/**
 * One class to conveniently take care of comparing drive capacities even if drive capacities are very different.</br></br>
 * Any comparisons between two DriveCapacity objects will put the capacities where the 
 * set String is not null above the DriveCapacity objects whose capacity is a long.
 *
 */
public class DriveCapacity implements Comparable
{
   private long	 m_Capacity;
   private String m_CapacityString = null;

    public DriveCapacity(long capacity)
    {
		// Set the long hard drive capacity
		m_Capacity = capacity;
    }
    
    public DriveCapacity(String capacityString)
		{
		   // Set a very big hard drive capacity so that it is above all other
		   // hard drive capacities
		   m_Capacity = Long.MAX_VALUE;		   
			m_CapacityString = capacityString;
 		}
    
   public long getCapacity()
	{
	   return m_Capacity;
	}

	public String getCapacityString()
   {
      return m_CapacityString;
   }

   /**
	 * Compares any DriveCapacity object against this one.  If either derives its capacity
	 * from a long, it will be below any DriveCapacity objects that have a String derived
	 * capacity.
    * 
	 * Returns a negative value for less than, positive for greater than, and 0 for equal to comparison.
	 */
	public int compareTo(Object capacity)
	{
		String capacityString = ((DriveCapacity)capacity).getCapacityString();
		long capacityLong = ((DriveCapacity)capacity).getCapacity();
		
		if ( (capacityString != null) && (m_CapacityString != null) )
		{
		   return m_CapacityString.compareTo(capacityString);
		}
		else if ( m_Capacity == capacityLong )
		{
			return 0;
		}
		else if ( m_Capacity < capacityLong )
		{
			return -1;
		}
		else
		{
			return 1;
		}
	}


   public String toString()
   {
	   if ( m_CapacityString == null )
	   {
		  return DisplayCapacity.format(m_Capacity, true).toString();
	   }
	   else
	   {
		  return m_CapacityString;
	   }
	}


	
}
