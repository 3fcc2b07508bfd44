package zaltevo.v1083api14.sam.util;

public class DriveCapacity implements Comparable {

	private long m_Capacity;
	private String m_CapacityString = null;

	public DriveCapacity( long capacity ) {
		m_Capacity = capacity;
	}

	public DriveCapacity( String capacityString ) {
		//This class is used for sorting. setting m_Capacity to max so it sorts as if it had the largest capacity.
		m_Capacity = Long.MAX_VALUE;
		m_CapacityString = capacityString;
	}

	public long getCapacity() {
		return m_Capacity;
	}

	public String getCapacityString() {
		return m_CapacityString;
	}

	//Compares the CapacityStrings unless either CapacityString is null
	public int compareTo( Object other ) {
		String otherCapacityString = ( (DriveCapacity) other ).getCapacityString();
		long otherCapacity = ( (DriveCapacity) other ).getCapacity();

		if ( ( otherCapacityString != null ) && ( m_CapacityString != null ) )
			return m_CapacityString.compareTo( otherCapacityString );
		else
			if ( m_Capacity == otherCapacity )
				return 0;
			else
				if ( m_Capacity < otherCapacity )
					return -1;
				else
					return 1;
	}

	public String toString() {
		if ( m_CapacityString == null )
			return DisplayCapacity.format( m_Capacity, true ).toString();
		else
			return m_CapacityString;
	}
}
