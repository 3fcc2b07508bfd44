package zaltevo.rvmutility;

public class RVMUtilMirrorSet
{
	private RVMUtilVolumeComponent m_Primary;
	private RVMUtilVolumeComponent m_Secondary;
	private RVMUtilVolumeComponent m_Copy;

	/**
	 * Creates a mirror set.
	 * The Mirror object contains primary, secondary and copy objects
	 * @param primary the primary volume
	 * @param secondary the secondary volume
	 * @param copy the copy volume
	 */
	public RVMUtilMirrorSet( RVMUtilVolumeComponent primary, RVMUtilVolumeComponent secondary, RVMUtilVolumeComponent copy )
	{
		m_Primary = primary;
		m_Secondary = secondary;
		m_Copy = copy;
	}//end constructor
	
	
	/** 
	 * Returns the primary volume
	 * 
	 * @return the primary
	 */		
	public RVMUtilVolumeComponent getPrimary() 
	{
		return m_Primary;
	}//end getPrimary()
	 

	/**
	 * 
	 * @return the secondary 
	 */
	public RVMUtilVolumeComponent getSecondary()
	{
		return m_Secondary;
	}//end getSecondary()
	
	
	/**
	 *
	 * @return the copy
	 */
	public RVMUtilVolumeComponent getCopy() 
	{	return m_Copy;
	}
}//end class RVMUtilMirrorSet
