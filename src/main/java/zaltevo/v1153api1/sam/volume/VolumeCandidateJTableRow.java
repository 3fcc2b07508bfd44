package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

class VolumeCandidateJTableRow
{
    private VolumeCandidateInfo m_VolumeCandidateInfo = null;
    private RAIDLevel m_RAIDLevel = null;
    private Vector m_ObjectData = new Vector();
    private Vector m_RenderedObjectData = new Vector( 6 );

    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY = 0;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT = 1;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED = 2;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE = 3;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION = 4;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_RAID_LEVEL = 5;

    public VolumeCandidateJTableRow( VolumeCandidateInfo volumeCandidateInfo )
    {
        String elementValue = null;
        JLabel elementLabel = null;
        Object[] messageParameters = new Object[1];

        // set volume candidate information
        m_VolumeCandidateInfo = volumeCandidateInfo;
        
        // set incoming raid level
        m_RAIDLevel = m_VolumeCandidateInfo.getRaidLevel();

        // set group capacity
        m_ObjectData.insertElementAt( new Long( m_VolumeCandidateInfo.getRawSize() ), VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY );
        elementValue = DisplayCapacity.format( m_VolumeCandidateInfo.getRawSize(), true ).toString();
        elementLabel = new WorkaroundJLabel( elementValue );
        elementLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt( elementLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY );

        // set drive count
        m_ObjectData.insertElementAt( new Integer( m_VolumeCandidateInfo.getDriveCount() ), VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT );
        elementLabel = new WorkaroundJLabel( ( m_ObjectData.elementAt( VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT ) ).toString() );
        elementLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt( elementLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT );

        // set spindle speed
        int spindleSpeed = m_VolumeCandidateInfo.getSpindleSpeed();
        if ( spindleSpeed == -1 )
        {
            messageParameters[0] = Resource.getString( "UNKNOWN" );
        }
        else
        {
            messageParameters[0] = new Integer( spindleSpeed );
        }
        elementValue = MessageFormat.format( Resource.getString( "DRIVE_TABLE_SPEED_STRING" ), messageParameters );
        m_ObjectData.insertElementAt( elementValue, VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED );
        elementLabel = new WorkaroundJLabel( ( m_ObjectData.elementAt( VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED ) ).toString() );
        elementLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt( elementLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED );

        // set drive type
        m_ObjectData.insertElementAt( SamUtilities.driveTypeValueToString( m_VolumeCandidateInfo.getPhyDriveType().getValue() ), VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE );
        elementLabel = new WorkaroundJLabel( ( m_ObjectData.elementAt( VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE ) ).toString() );
        elementLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt( elementLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE );

        // set to enabled/disabled tray loss protection (note these are values used for sorting and are not values to be displayed in the table)
        // note (1): if icon cannot be found, icon = null
        Icon icon = null;
        m_ObjectData.insertElementAt( new Boolean( m_VolumeCandidateInfo.getTrayLossProtection() ), VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION );
        if ( m_VolumeCandidateInfo.getTrayLossProtection() )
        {
            // Volume is protected against tray loss.
            icon = Resource.getIcon( getClass(), "TRAY_LOSS_PROTECTION_ICON" );
            elementValue = Resource.getString( "TRAY_LOSS_PROTECTION_STRING" );
        }
        else
        {
            // Volume is not protected against tray loss.
            icon = Resource.getIcon( getClass(), "NO_TRAY_LOSS_PROTECTION_ICON" );
            if ( m_RAIDLevel.getValue() == 0 )
            {
                // RAID 0 uses its own message text
                elementValue = Resource.getString( "NO_TRAY_LOSS_PROTECTION_STRING_RAID_0" );
            }
            else
            {
                elementValue = Resource.getString( "NO_TRAY_LOSS_PROTECTION_STRING" );
            }
        }
        // note (1): if icon is null, the label shows only its text
        elementLabel = new WorkaroundJLabel( elementValue );
        if ( null != icon )
        {
            elementLabel.setIcon( icon );
        }
        elementLabel.setHorizontalAlignment( SwingConstants.LEFT );
        m_RenderedObjectData.insertElementAt( elementLabel, VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION );
    }

    /**
     * Returns the rendered object found at index in the row.
     * 
     * @param index the location of the rendered value to be returned
     */
    public Object getRenderedObject( int index )
    {
        return m_RenderedObjectData.elementAt( index );
    }

    /**
     * Returns the object found at index in the row.
     * 
     * @param index the location of the object to be returned
     */
    public Object getValueAt( int index )
    {
        return m_ObjectData.elementAt( index );
    }

    /**
     * Returns the volume candidate.
     */
    public VolumeCandidateInfo getVolumeCandidateInfo()
    {
        return m_VolumeCandidateInfo;
    }

    /**
     * Returns the volume candidate's RAID Level.
     */
    public RAIDLevel getRAIDLevel()
    {
        RAIDLevel result = null;
        if (m_VolumeCandidateInfo != null)
        {
            result = m_VolumeCandidateInfo.getRaidLevel();
        }
        return result;
    }
}
