package zaltevo.v0912api04.sam.jal;

/** The VolumeModification is used to send information to an event listener
 * about volumes that have been added, removed, or changed in the storage 
 * array. 
 */
public final class VolumeModification 
{
	/** Identifies an added storage volume. */
	public final static int MODIFICATION_TYPE_ADD = 1;
	/** Identifies a deleted storage volume. */
	public final static int MODIFICATION_TYPE_DELETE = 2;
	/** Identifies a changed storage volume. */
	public final static int MODIFICATION_TYPE_CHANGED = 3;

	private int m_ModificationType;
	private VolumeInfo m_Volume;

	public VolumeModification(int modificationType, VolumeInfo volume)
	{
		m_ModificationType = modificationType;
		m_Volume = volume;
	}
	
	/** Returns the type of modification. */
	public int getModificationType()
	{
		return m_ModificationType;
	}
	
	/** Returns the modified volume. */
	public VolumeInfo getVolume()
	{
		return m_Volume;
	}
}
