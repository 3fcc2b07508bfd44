/*
 * Pairs a change code with the VolumeInfo it concerns. Both are set in the constructor and are
 * only read afterwards. The constructor accepts any int, not only the three constants.
 */
package zaltevo.v0914api00.sam.jal;

public final class VolumeModification
{
    // --- Class Constants ---
    public static final int MODIFICATION_TYPE_ADD = 0x001;                 // Volume has been added.
    public static final int MODIFICATION_TYPE_DELETE = 0x002;
    /**
     * The codes 1, 2 and 3 are plain values, not bit flags, because 3 equals 1|2. Test them with
     * == rather than with a mask.
     */
    public static final int MODIFICATION_TYPE_CHANGED = 0x003;             // Volume has changed.

    // --- Constructors ---
    public VolumeModification( int _modificationType, VolumeInfo _volume )
    {
        m_ModificationType = _modificationType;
        m_Volume = _volume;
    }

    public int getModificationType()
    {
        return m_ModificationType;
    }

    public VolumeInfo getVolume()
    {
        return m_Volume;
    }


    // --- Instance Variables ---
    private int m_ModificationType;
    private VolumeInfo m_Volume;
}
