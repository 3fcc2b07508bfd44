package zaltevo.rvmutility;

import java.util.Vector;

public class RVMUtilVolumeSet
{
	String m_Name = null;
	int m_Timeout = -1; //assigning invalid value
	Vector m_MirrorList;

	
	/**
	 * Creates a volume set
	 * 
	 * @param name is the name 
	 * @param timeout is the timeout
	 * @param mirrorList contains the mirrors of the volume set
	 */
	public RVMUtilVolumeSet( String name, int timeout, Vector mirrorList )
	{
		m_Name = name;
		m_Timeout = timeout; //storing the valid timeout specified
		m_MirrorList = mirrorList;
	}//end Constructor
	
	
	/**
	 * 
	 * @return the name of the volume set
	 */
	public String getVolumeSetName()
	{
		return m_Name;
	}//end getVolumeSetName()
	
	
	/**
	 * 
	 * @return the List of mirror volumes
	 */
	public Vector getMirrorList()
	{
		return m_MirrorList;
	}//end getMirrorList()
	
	
	/**
	 * 
	 * @return the timeout
	 */
	public int getTimeout()
	{
		return m_Timeout;
	}//end getTimeout()
}//end class RVMUtilVolumeSet
