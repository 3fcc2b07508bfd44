package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

//--------------------------------------------------------------------------------
/**
 * This class represents a row in a CreateVolumeByDriveCount table.
 * Each row corresponds to a potential volume group that can be created.
 */
class VolumeCandidateJTableRow
{
    private VolumeCandidateInfo m_VolumeCandidateInfo = null;
    private RAIDLevel m_RAIDLevel = null;
    private Vector m_ObjectData = new Vector();
    private Vector m_RenderedObjectData = new Vector( 6 );

    // possible values to be passed to getValueAt and getRenderedObject functions
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY = 0;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT = 1;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED = 2;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE = 3;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION = 4;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_RAID_LEVEL = 5;

    //--------------------------------------------------------------------------------
    /**
     * constructor for our SAMJTableRowInfo container objects.
     * 
     *
     * @param VolumeCandidateInfo volumeCandidiateInfo : the volume candidate to add as a row to
     *  the volume group selection JTable.
     */
    public VolumeCandidateJTableRow( VolumeCandidateInfo volumeCandidateInfo )
    {
        final Object[] tmpMessageUpperBounds = new Object[1];
        m_VolumeCandidateInfo = volumeCandidateInfo;

        m_RAIDLevel = m_VolumeCandidateInfo.getRaidLevel();

        // raw capacity; rendered in Gb
        m_ObjectData.insertElementAt(
            new Long( m_VolumeCandidateInfo.getRawSize() ),
            VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY );
        JLabel tmpLabel = new WorkaroundJLabel( new StringBuffer(
                (
            new DisplayCapacity( m_VolumeCandidateInfo.getRawSize() ).toString() ) ).
                append( " " ).
                append( DisplayCapacity.getGBCapacityUnitAsString() ).
                toString() );
        tmpLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt( tmpLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY );

        // drive count for volume group
        m_ObjectData.insertElementAt(
            new Integer( m_VolumeCandidateInfo.getDriveCount() ),
            VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT );

        tmpLabel = new WorkaroundJLabel( m_ObjectData.elementAt(
            VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT ).
            toString() );
        tmpLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt(
            tmpLabel,
            VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT );

        // speed for volume group; -1 means the speed is unknown
        int spindleSpeed = m_VolumeCandidateInfo.getSpindleSpeed();
        if ( spindleSpeed == -1 )
        {
            tmpMessageUpperBounds[0] = Resource.getString( "UNKNOWN" );
        }
        else
        {
            tmpMessageUpperBounds[0] = new Integer( spindleSpeed );
        }

        m_ObjectData.insertElementAt( MessageFormat.format(
            Resource.getString( "DRIVE_TABLE_SPEED_STRING" ),
            tmpMessageUpperBounds ),
            VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED );
        tmpLabel = new WorkaroundJLabel( m_ObjectData.elementAt(
            VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED ).
            toString() );
        tmpLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt(
            tmpLabel,
            VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED );

        //drive type (Fiber/SATA))
        m_ObjectData.insertElementAt(
            SamUtilities.driveTypeValueToString( m_VolumeCandidateInfo.getPhyDriveType().getValue() ),
            VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE );

        tmpLabel = new WorkaroundJLabel( m_ObjectData.elementAt(
            VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE ).
            toString() );
        tmpLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt(
            tmpLabel,
            VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE );

        //tray loss protection
        m_ObjectData.insertElementAt(
            new Boolean( m_VolumeCandidateInfo.getTrayLossProtection() ),
            VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION );

        Icon trayLossIcon;
        String trayLossStr;
        if ( m_VolumeCandidateInfo.getTrayLossProtection() )
        {
            trayLossIcon = Resource.getIcon( getClass(), "TRAY_LOSS_PROTECTION_ICON" );
            trayLossStr = Resource.getString( "TRAY_LOSS_PROTECTION_STRING" );
        }
        else
        {
            trayLossIcon = Resource.getIcon( getClass(), "NO_TRAY_LOSS_PROTECTION_ICON" );
            // RAID 0
            if ( m_RAIDLevel.getValue() == 0 )
            {
                trayLossStr = Resource.getString( "NO_TRAY_LOSS_PROTECTION_STRING_RAID_0" );
            }
            else
            {
                trayLossStr = Resource.getString( "NO_TRAY_LOSS_PROTECTION_STRING" );
            }
        }
        tmpLabel = new WorkaroundJLabel( trayLossStr );
        if ( trayLossIcon != null )
        {
            tmpLabel.setIcon( trayLossIcon );
        }
        tmpLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt(
            tmpLabel,
            VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION );
    }
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    /**
     * gets the row value of the table as an object
     *
     * @param int columnIndex : column of the row to return, which will be a value in THIS class
     * @return Object : the column of the row value as the correct Object type
     */
    public Object getRenderedObject( int columnIndex )
    {
        return (Object)( m_RenderedObjectData.elementAt( columnIndex ) );
    }
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    /**
     * gets the row value of the table as an object
     *
     * @param int columnIndex : column of the row to return, which will be a value in THIS class
     * @return Object : the column of the row value as the correct Object type
     */
    public Object getValueAt( int columnIndex )
    {
        return (Object)( m_ObjectData.elementAt( columnIndex ) );
    }
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    /**
     * @return VolumeCandidateInfo:  the return VolumeCandidateInfo this cell represents.
     */
    public VolumeCandidateInfo getVolumeCandidateInfo()
    {
        return m_VolumeCandidateInfo;
    }
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    /**
     *
     *  @return RAIDLevel : the RAID level of this volume candidate/RAID level.  Simple && fast
     *      helper function to get the RAID level of the volume candidate info of this user object
     */
    public RAIDLevel getRAIDLevel()
    {
        RAIDLevel returnValue = null;
        if ( m_VolumeCandidateInfo != null )
        {
            returnValue = m_VolumeCandidateInfo.getRaidLevel();
        }
        return returnValue;
    }
    //--------------------------------------------------------------------------------

}
//--------------------------------------------------------------------------------
// End of VolumeCandidateJTableRow
//--------------------------------------------------------------------------------
