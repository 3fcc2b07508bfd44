/*
 * Pairs a VolumeInfo with one of three change kinds, add, delete or changed, given as the int
 * codes 1, 2 and 3. Both values are set once in the constructor and only read afterwards.
 */
package zaltevo.v1084api04.sam.jal;

public final class VolumeModification
{

    public static final int MODIFICATION_TYPE_ADD = 1;

    public static final int MODIFICATION_TYPE_DELETE = 2;

    public static final int MODIFICATION_TYPE_CHANGED = 3;

    private int m_ModificationType;

    private VolumeInfo m_Volume;

    /**
     * The code is stored as given; nothing here limits it to the three constants.
     */
    public VolumeModification(int modificationType, VolumeInfo volume)
    {
        m_ModificationType = modificationType;
        m_Volume = volume;
    }

    public int getModificationType()
    {
        return m_ModificationType;
    }

    public VolumeInfo getVolume()
    {
        return m_Volume;
    }
}
