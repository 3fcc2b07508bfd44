package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.symbol.AbstractVolRef;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Data structure to hold volume or snapshot volume information for host mapping.
 */

public class HostMappingVolumeContainer implements Comparable
{
    /** Volume Type Volume */
    public static final int TYPE_VOLUME = 1;

    /** Volume Type Snapshot Volume*/
    public static final int TYPE_SNAPSHOT_VOLUME = 2;

    /** Volume Type Access Volume */
    public static final int TYPE_ACCESS_VOLUME = 3;

    /** Empty String used for Cell Text.*/
    private static final String BLANK_CELL_TEXT = "";

    private VolumeInterface         m_Volume;
    private int                     m_Type;
    private Icon                    m_VolumnColumnIcon;
    private String[]                m_ColumnText;

    /**
     * Constructor.
     *
     * @param volume the volume information
     */
    public HostMappingVolumeContainer(VolumeInterface volume)
    {
        m_Volume = volume;

        // Establish if we are processing a Volume, SnapshotVolume
        // or AccessVolume.

        if (JALUtil.isVolumeInfo(m_Volume))
            m_Type = TYPE_VOLUME;
        else if (m_Volume.getVolumeType() == 1)
            m_Type = TYPE_SNAPSHOT_VOLUME;
        else if (m_Volume.getVolumeType() == 2)
            m_Type = TYPE_ACCESS_VOLUME;

        // Initialize the string data for columns.

        m_ColumnText = new String[HostMappingSelectVolumesPanel.
                                      VOLUME_TABLE_COLUMN_NAMES.length];

        // Set up column icon depending upon type.
        if (m_Type == TYPE_SNAPSHOT_VOLUME)
            m_VolumnColumnIcon = Resource.getIcon("ICON_SNAPSHOT_OPTIMAL");
        else
            m_VolumnColumnIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");

        // Set up each column: name, capacity, volume group, RAID level.

        m_ColumnText[0] = m_Volume.getDisplayLabel();

        if (m_Type == TYPE_ACCESS_VOLUME)
        {
            m_ColumnText[1] = BLANK_CELL_TEXT;
            m_ColumnText[2] = BLANK_CELL_TEXT;
            m_ColumnText[3] = BLANK_CELL_TEXT;
        }
        else
        {
            DisplayCapacity capacity = new DisplayCapacity();
            capacity.setMinimumFractionDigits(0);

            m_ColumnText[1] = capacity.format(m_Volume.getCapacity());

            if (m_Type == TYPE_SNAPSHOT_VOLUME)
            {
                // Snapshots Volumes do not have vol groups or raid levels.

                m_ColumnText[2] = BLANK_CELL_TEXT;
                m_ColumnText[3] = BLANK_CELL_TEXT;
            }
            else
            {
                int volgroupNum = m_Volume.getVolumeGroupInfo().getSequenceNum();
                Object[] arg = {new Integer(volgroupNum)};
                m_ColumnText[2] =
                    MessageFormat.format(Resource.getString("HOST_MAPPING_VOL_GROUP_CELL"), arg);

                int raidLvl = m_Volume.getRaidLevel().getValue();
                arg[0] = new Integer(raidLvl);
                m_ColumnText[3] =
                    MessageFormat.format(Resource.getString("HOST_MAPPING_RAID_CELL"), arg);
            }
        }
    }


    /**
     * Return the VolumeInformation.
     *
     * @return VolumeInterface the information for the volume
     */
    public VolumeInterface getVolumeInfo()
    {
        return m_Volume;
    }


    /**
     * Return the Volume Reference.
     *
     * @return AbstractVolRef - the Volume Reference
     */
    public AbstractVolRef getAbstractVolumeRef()
    {
        return m_Volume.getSymbolReference();
    }


    /**
     * Return the Volume Name.
     *
     * @return String - the volume name
     */
    public String getVolumeName()
    {
        return m_Volume.getDisplayLabel();
    }


    /**
     * Returns the volume type. Valid types are TYPE_VOLUME,
     * TYPE_SNAPSHOT_VOLUME, and TYPE_ACCESS_VOLUME
     */

    public int getType()
    {
        return m_Type;
    }


    /**
     * Returns the volume group number for this volume.
     *
     * @return int - the volume group sequence number
     */
    public int getVolumeGroupNumber()
    {
        return m_Volume.getVolumeGroupInfo().getSequenceNum();
    }


    /**
     * Returns the RAID level number for this volume.
     *
     * @return int - the RAID level as an int
     */
    public int getRAIDLevel()
    {
        return m_Volume.getRaidLevel().getValue();
    }


    /**
     * Return the display capacity for the Volume.
     *
     * @return DisplayCapacity the DisplayCapacity for the VolumeInfo
     */
    public String getDisplayCapacity()
    {
        return m_Volume.getVolumeCapacity();
    }


    /**
     * Returns the Icon for a given column.
     *
     * @param column The column number
     * @return Icon The Icon for the column
     */
    public Icon getIconForColumn(int column)
    {
        if (column == 0)
            return m_VolumnColumnIcon;
        else
            return null;
    }


    /**
     * Returns the text for a given column.
     *
     * @param column the column number
     * @return String the text for the column
     */
    public String getTextforColumn(int column)
    {
        return m_ColumnText[column];
    }


    /**
     *  Implementation of Comparable interface.
     *
     *  @see java.lang.Comparable#compareTo(Object)
     */
    public int compareTo(Object other)
    {
        HostMappingVolumeContainer otherVolume = (HostMappingVolumeContainer) other;
        if(getVolumeGroupNumber() < otherVolume.getVolumeGroupNumber())
            return -1;
        else if(getVolumeGroupNumber() > otherVolume.getVolumeGroupNumber())
            return +1;
        else
            return getVolumeName().compareTo(otherVolume.getVolumeName());
    }


    /**
     *  Implementation of equals method.
     *
     *  @see Object#equals(Object)
     */
    public boolean equals(Object other)
    {
        HostMappingVolumeContainer otherVolume = (HostMappingVolumeContainer) other;

        if(getVolumeGroupNumber() == otherVolume.getVolumeGroupNumber() &&
           getVolumeName().equals(otherVolume.getVolumeName()) == true)
            return true;
        else
            return false;
    }
}
