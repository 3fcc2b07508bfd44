package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.symbol.AbstractVolRef;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * This object is used to hold the AbstractVolRef for the volume as well as
 * a String[] for the column text and an Icon for the VOLUME_COLUMN.  This
 * is used to avoid using the toString() method and to reset the cell's
 * state if the cell is selected or not.
 */
public class HostMappingVolumeContainer implements Comparable
{
    /**
     * A Volume of this type is a volume that can be added to the Storage Partitioning
     */
    static final public int TYPE_VOLUME          = 1;

    /**
     * A Volume of this type is a snapshot volume that can be added to the Storage Partitioning
     */
    static final public int TYPE_SNAPSHOT_VOLUME = 2;

    /**
     * A Volume of this type is an access volume that can be added to the Storage Partitioning
     */
    static final public int TYPE_ACCESS_VOLUME   = 3;

    
    /**
     * Blank text because non-Volumes do not have type, RAID level or capacity 
     * information.  This text goes into the cell.
     */
    private static final String BLANK_CELL_TEXT = "";
    
    /**
     * The Volume the contains the information  
     */
    private VolumeInterface m_Volume;
    
    
    /**
     * The type of Volume.  The type is determined in the constructor.
     */
    private int m_Type;    
    
    /**
     * The Icon for the cell
     */
    private Icon m_VolumnColumnIcon;

    /**
     * The Column Cell Text of the row in the JTable
     */
    private String [] m_ColumnText;
    
    public HostMappingVolumeContainer( VolumeInterface volume )
    {
        m_Volume = volume;
        
        //Determine the type of Volume or snapshot type.
        if ( JALUtil.isVolumeInfo( m_Volume ) )
        {
            m_Type = TYPE_VOLUME;
        }
        else if ( m_Volume.getVolumeType() == 1 )
        {
            m_Type = TYPE_SNAPSHOT_VOLUME;
        }
        else if ( m_Volume.getVolumeType() == 2 )
        {
            m_Type = TYPE_ACCESS_VOLUME;
        }
        
        //Set the column text
        m_ColumnText = new String[ HostMappingSelectVolumesPanel.VOLUME_TABLE_COLUMN_NAMES.length ];

        //Install volume icons into the column
        if( m_Type == TYPE_SNAPSHOT_VOLUME )
        {
            m_VolumnColumnIcon = Resource.getIcon( "ICON_SNAPSHOT_OPTIMAL" );
        }
        else
        {
            m_VolumnColumnIcon = Resource.getIcon( "ICON_VOLUME_OPTIMAL" );
        }

        m_ColumnText[0] = m_Volume.getDisplayLabel();

        if ( m_Type == TYPE_ACCESS_VOLUME )
        {
            //Access Volumes do not have the capacity, vol grp number or RAID level
            m_ColumnText[1] = BLANK_CELL_TEXT;
            m_ColumnText[2] = BLANK_CELL_TEXT;
            m_ColumnText[3] = BLANK_CELL_TEXT;
        }
        else 
        {
            
            //Capacity
            DisplayCapacity displayCapacity = new DisplayCapacity( DisplayCapacity.Unit.GB, true );
            displayCapacity.setMinimumFractionDigits( 0 );
            m_ColumnText[1] = displayCapacity.format( m_Volume.getCapacity() );
            
        
            //Snapshot Volumes do not have the vol grp number or RAID level
            if ( m_Type == TYPE_SNAPSHOT_VOLUME )
            {
                m_ColumnText[2] = BLANK_CELL_TEXT;
                m_ColumnText[3] = BLANK_CELL_TEXT;
            }
            else
            {
                Object [] msgArgs = new Object[1];
                msgArgs[0] = new Integer( m_Volume.getVolumeGroupInfo().getSequenceNum() );
                m_ColumnText[2] = MessageFormat.format( Resource.getString( "HOST_MAPPING_VOL_GROUP_CELL" ), msgArgs );
            
                msgArgs[0] = new Integer( m_Volume.getRaidLevel().getValue() );
                m_ColumnText[3] = MessageFormat.format( Resource.getString( "HOST_MAPPING_RAID_CELL" ), msgArgs );
            }
        }
    }
    
    /* 
    * Gets the Volume info from the container
    */
    public VolumeInterface getVolumeInfo()
    {
        return m_Volume;
    }        
    
    /**
     * Gets the Abstract Volume Reference from the container.  For those places
     * that only need the symbol.
     */
    public AbstractVolRef getAbstractVolumeRef()
    {
        return m_Volume.getSymbolReference();
    }
    
    /**
     * Gets the Volume name of the volume
     */
    public String getVolumeName()
    {
        return m_Volume.getDisplayLabel();
    }
    
    /**
     * Gets the type of volume in the container
     */
    public int getType()
    {
        return m_Type;
    }
    
    /**
     * Gets the Volume Group number of the volume
     */
    public int getVolumeGroupNumber()
    {
        return m_Volume.getVolumeGroupInfo().getSequenceNum();
    }
    
    /**
     * Gets the RAID level of the volume
     */
    public int getRAIDLevel()
    {
        return m_Volume.getRaidLevel().getValue();
    }
    
    /**
     * Get the display capacity of the volume
     */
    public DisplayCapacity getDisplayCapacity()
    {
        return m_Volume.getDisplayCapacity();
    }
    
    /**
     * Gets the icon for the column
     */
    public Icon getIconForColumn( int col )
    {
        if( col == 0 )
        {
            return m_VolumnColumnIcon;
        }
        else
        {
          return null;
        }    
    }

    /**
     * Gets the text for the column
     */
    public String getTextforColumn( int i )
    {
        return m_ColumnText[i];
    }
    
    /**
     * Compares two containers for placement in a list.  This method first 
     * sorts by volume group numbers, second by volume name
     */
    public int compareTo( Object toBeCompared )
    {
        HostMappingVolumeContainer comp = (HostMappingVolumeContainer)toBeCompared;
        
        //First compare by the volume group number
        if ( getVolumeGroupNumber() < comp.getVolumeGroupNumber() )
        {
            return -1;
        }
        else if ( getVolumeGroupNumber() > comp.getVolumeGroupNumber() )
        {
            return 1;
        }
        else
        {
            //Then that they are both of the same volume group, sort by name
            return getVolumeName().compareTo( comp.getVolumeName() );
        }
    }

    /**
     * Checks if two objects are equal
     */
    public boolean equals( Object toBeCompared )
    {
        HostMappingVolumeContainer comp = (HostMappingVolumeContainer)toBeCompared;
        
        if ( getVolumeGroupNumber() == comp.getVolumeGroupNumber() &&
            getVolumeName().equals( comp.getVolumeName() ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    

    }
