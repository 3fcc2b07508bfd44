package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.symbol.AbstractVolRef;

/**
 * Container class used by the VolumeMappingTableModel to store the result of a
 * SYMBOL volumeMappings function call. It encapsulates the logical unit number
 * and the volume information.
 */
public class VolumeMapping {
    private Object m_Volume;
    private int m_LUN;

    public static final int TYPE_VOLUME = 1;
    public static final int TYPE_SNAPSHOT_VOLUME = 2;
    public static final int TYPE_ACCESS_VOLUME = 3;

    private int m_Type;

    /**
     * Creates a VolumeMapping object.
     * @param volume
     * @param lun
     */
    public VolumeMapping(Object volume, int lun){
        m_Volume = volume;
        if (m_Volume instanceof VolumeInfo)
            m_Type = TYPE_VOLUME;
        else if (m_Volume instanceof SnapshotVolumeInfo)
            m_Type = TYPE_SNAPSHOT_VOLUME;
        else if (m_Volume instanceof AccessVolumeInfo)
            m_Type = TYPE_ACCESS_VOLUME;

        m_LUN = lun;
    }

    /**
     * Gets the object which represents the volume.
     * @return the VolumeInfo object of the associated volume.
     */
    public Object getVolumeInfo(){
        return m_Volume;
    }

    /**
     * Returns the logical unit number of the associated volume.
     * @return the associated LUN.
     */
    public int getLUN(){
        return m_LUN;
    }

    /**
     * Returns the AbstractVolRef of the associated VolumeInfo.
     * This is used in calls to SYMBOL that require and AbstractVolRef object.
     * @return the volume reference.
     */
    public AbstractVolRef getAbstractVolumeRef(){

        AbstractVolRef ref = null;
        switch (m_Type){
            case TYPE_VOLUME:
            ref = ((VolumeInfo)m_Volume).getVolumeRef();
            break;

            case TYPE_SNAPSHOT_VOLUME:
            ref = ((SnapshotVolumeInfo)m_Volume).getSnapshotRef();
            break;

            case TYPE_ACCESS_VOLUME:
            ref = ((AccessVolumeInfo)m_Volume).getAccessVolumeRef();
        }
        return ref;
    }

    /**
     * Returns the user assigned label of this volume.
     * @return Name of the volume.
     */
    public String getVolumeName(){
        String name = "";

        switch (m_Type){
            case TYPE_VOLUME:
            name = ((VolumeInfo) m_Volume).getUserAssignedLabel();
            break;

            case TYPE_SNAPSHOT_VOLUME:
            name = ((SnapshotVolumeInfo)m_Volume).getUserAssignedLabel();
            break;

            case TYPE_ACCESS_VOLUME:
            name = ((AccessVolumeInfo)m_Volume).toString();
        }

        return name;
    }

    /**
     * Returns the type which is one of TYPE_VOLUME, TYPE_SNAPSHOT_VOLUME, or
     * TYPE_ACCESS_VOLUME.
     * @return the type of this volume mapping.
     */
    public int getType(){
        return m_Type;
    }
}
