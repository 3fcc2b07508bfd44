package zaltevo.rvmutility;

public class RVMUtilVolumeComponent
{
	//defining the primary, secondary and copy constants
	public static final int TYPE_PRIMARY = 0;
	public static final int TYPE_SECONDARY = 1;
	public static final int TYPE_COPY = 2;
	
	private int m_VolumeType;
	private String m_VolumeName;
	private String m_SAName;
	
	
	/** 
	 * Creates a volume component
	 * @param volumeType the type of the volume
	 * @param volumeName the name of the volume
	 * @param storageArrayName the name of the storage array
	 */
	RVMUtilVolumeComponent( int volumeType, String volumeName, String storageArrayName )
	{
		m_VolumeType = volumeType;
		m_VolumeName = volumeName;
		m_SAName = storageArrayName;
	}//end constructor


	/**
	 * 
	 * @return the type of the volume set
	 */
	public int getVolumeType()
	{
		return m_VolumeType;
	}//end getVolumeType()
	

	/**
	 * 
	 * @return the name of the volume
	 */
	public String getVolumeName()
	{
		return m_VolumeName;
	}//end getVolumeName()
	
	
	/**
	 * 
	 * @return the name of the storage array
	 */
	public String getSAName()
	{
		return m_SAName;
	}//end getSAName()
}//end class RVMUtilVolumeComponent
