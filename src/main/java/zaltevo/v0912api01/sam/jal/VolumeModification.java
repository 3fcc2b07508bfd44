package zaltevo.v0912api01.sam.jal;

public final class VolumeModification {
	// Informational class only; no private data updators

    public static final int MODIFICATION_TYPE_ADD = 1;
    public static final int MODIFICATION_TYPE_DELETE = 2;
	public static final int MODIFICATION_TYPE_CHANGED = 3;

    private int m_ModificationType;
    private VolumeInfo m_Volume;

    public VolumeModification(int modificationType, VolumeInfo volInfo)
    {
    	m_ModificationType = modificationType;
    	m_Volume = volInfo;
    }

	/**
	 * type value is one of:
	 * MODIFICATION_TYPE_ADD, MODIFICATION_TYPE_DELETE or MODIFICATION_TYPE_CHANGED
	 */
	public int getModificationType() 
	{
		return m_ModificationType;
	}
	
	public VolumeInfo getVolume()
	{
		return m_Volume;
	}
}
