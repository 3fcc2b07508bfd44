package zaltevo.v0914api02.sam.jal;

/**
 * Definition and access to the logical volume's type
 */
public final class VolumeType
{

	/**
	 * Number of defined volume types.
	 */
	public final int NUMBER_OF_VOLTYPES = 3;

	/**
	 * Standard volume type.
	 */
	public static final int VOLTYPE_STANDARD_VOLUME = 0;

	/**
	 * High level snapshot volume type.
	 */
	public static final int VOLTYPE_HIGH_LEVEL_SNAP = 1;

	/**
	 * Access volume type.
	 */
	public static final int VOLTYPE_ACCESS_VOLUME = 2;

	/**
	 * stores the value of the logical volume's type
	 */
	private int m_VolumeType = 0;
	
	
	public VolumeType()
	{
		m_VolumeType = VolumeType.VOLTYPE_STANDARD_VOLUME;
	}

	public int getType()
	{
		return m_VolumeType;
	}

	
	public void setType(int vtype)
	{
		if (vtype >= 0 && vtype < NUMBER_OF_VOLTYPES)
		{ 
			m_VolumeType = vtype;
		}
	}

	public String toString()
	{
		
		String type = " Unknown ";
		
		switch(m_VolumeType)
		{
			case VOLTYPE_STANDARD_VOLUME:
				type =  " Standard ";
				break;
				
			case VOLTYPE_HIGH_LEVEL_SNAP:
				type = " High_level_snap ";
				break;
				
			case VOLTYPE_ACCESS_VOLUME:
				type = " Access ";
				break;
		}
		
		return type;
	}

}
