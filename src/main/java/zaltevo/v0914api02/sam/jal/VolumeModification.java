/*
 * Carries one volume change as a kind code plus the VolumeInfo it concerns. The constructor sets
 * both fields, and nothing in the class changes them afterwards. The constants number add as 1,
 * delete as 2 and changed as 3, but the constructor stores any int without checking it against
 * them, and the volume may be null.
 */
package zaltevo.v0914api02.sam.jal;

public final class VolumeModification
{
	//******************************************************
	//
	// Class Constants
	//
	//******************************************************
	public static final int MODIFICATION_TYPE_ADD     = 1;
	public static final int MODIFICATION_TYPE_DELETE  = 2;
	public static final int MODIFICATION_TYPE_CHANGED = 3; 

	//******************************************************
	//
	// Class Fields
	//
	//******************************************************
	private int        m_ModificationType;
	private VolumeInfo m_Volume;

	//******************************************************
	//
	// Constructor
	//
	//******************************************************		
	public VolumeModification(int modificationType, VolumeInfo volume)
	{
		m_ModificationType = modificationType;
		m_Volume           = volume;
	}
	
	//******************************************************
	//
	// Property Accessors
	//
	//******************************************************	
	public int getModificationType()
	{
		return m_ModificationType;
	}
	
	public VolumeInfo getVolume()
	{
		return m_Volume;
	}

}
