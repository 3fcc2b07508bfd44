/*
 * Records one volume, the LUN it is mapped to, and a display category that is fixed when the
 * mapping is built. The name and symbol reference are read from the wrapped volume on each call.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.symbol.AbstractVolRef;

/**  This object holds a volume, its type and the LUN it is mapped to.
  *  This information is used for displaying the volume mapping information. */

public class VolumeMapping
{
    private VolumeInterface m_Volume;
    private int m_LUN;
    private int m_Type;

    public static final int TYPE_VOLUME = 1;
    public static final int TYPE_SNAPSHOT_VOLUME = 2;
    public static final int TYPE_ACCESS_VOLUME = 3;
    public static final int TYPE_PIT_VIEW = 4;

    public VolumeMapping(
        Object obj,
        int lun)
    {
        // The argument must implement VolumeInterface, or the cast throws ClassCastException.
        // JALUtil's check wins first. Otherwise volume type 2 gives TYPE_PIT_VIEW, 1 gives
        // TYPE_SNAPSHOT_VOLUME and 3 gives TYPE_ACCESS_VOLUME. Any other type leaves m_Type at 0,
        // which matches no TYPE_ constant.
        m_Volume = (VolumeInterface)obj;
        if (JALUtil.isVolumeInfo(m_Volume))
            m_Type = TYPE_VOLUME;
        else if (m_Volume.getVolumeType()==2)
            m_Type = TYPE_PIT_VIEW;
        else if (m_Volume.getVolumeType()==1)
            m_Type = TYPE_SNAPSHOT_VOLUME;
        else if (m_Volume.getVolumeType()==3)
            m_Type = TYPE_ACCESS_VOLUME;
        m_LUN = lun;
    }

    public Object getVolumeInfo() { return m_Volume; }
    public int getLUN() { return m_LUN; }
    public AbstractVolRef getAbstractVolumeRef()
    {
        return m_Volume.getSymbolReference();
    }
    public String getVolumeName()
    {
        return m_Volume.getDisplayLabel();
    }
    public int getType() { return m_Type; }
}
