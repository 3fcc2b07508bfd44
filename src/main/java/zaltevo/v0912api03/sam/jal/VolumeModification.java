/*
 * Pairs one change kind with the volume it concerns; there are no setters, so both values stay as
 * construction left them.
 */
package zaltevo.v0912api03.sam.jal;

public final class VolumeModification {
	public static final int MODIFICATION_TYPE_ADD = 0x0001;
	public static final int MODIFICATION_TYPE_DELETE = 0x0002;
	public static final int MODIFICATION_TYPE_CHANGED = 0x0003;
	
	private int m_ModificationType;
	private VolumeInfo m_Volume;
	
	/**
	 * The type is stored without checking, so any int is kept, not only the three constants.
	 */
	public VolumeModification( int ModificationType,  VolumeInfo volume ) {
		m_ModificationType = ModificationType;
		m_Volume = volume;
	}
	
	public int getModificationType() {
		return m_ModificationType;
	}
	
	public VolumeInfo getVolume() {
		return m_Volume;
	}

}
