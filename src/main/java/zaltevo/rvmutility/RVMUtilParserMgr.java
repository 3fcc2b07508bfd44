package zaltevo.rvmutility;

import java.util.Vector;

public class RVMUtilParserMgr
{
	private String m_LogFileName;
	private Vector m_VolumeSets;
	
	/**
	 * The parser manager object contains the name of the LogFile and vector containing volume sets
	 * @param fileName is the String LogFileName
	 * @param volumeSets is the vector containing volume sets
	 */
	public RVMUtilParserMgr( String fileName, Vector volumeSets )
	{
		m_LogFileName = fileName;
		m_VolumeSets = volumeSets;
	}//end constructor
	
	
	/**
	 * 
	 * @return the LogFileName
	 */
	public String getLogFileName()
	{
		return m_LogFileName;
	}//end getLogFileName()
	
	
	/**
	 * 
	 * @return the Vector
	 */
	public Vector getVolumeSetList()
	{
		return m_VolumeSets;
	}//end getVolumeSetList()
}//end class RVMUtilParserMgr
