package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * a row in the by drive table 
 */

class VolumeCandidateJTableRow
{
    // the volume candidate this row represents
    private VolumeCandidateInfo m_VolumeCandidateInfo = null;

    // the RAID level
    private RAIDLevel m_RAIDLevel = null;

    // non-formatted
    private Vector m_ObjectData = new Vector();

    // display using, possible icons
    private Vector m_RenderedObjectData = new Vector( 6 );

    // constants
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY = 0;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT = 1;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED = 2;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE = 3;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION = 4;
    private static final int VOLUME_CANDIDATE_JTABLE_ELEMENT_RAID_LEVEL = 5;

    public VolumeCandidateJTableRow( VolumeCandidateInfo volumeCandidateInfo )
    {
	// non-formatted
	Object capacityObject = null;
	String formattedObject  = null;
	Object[] arguments = new Object[1];
	m_VolumeCandidateInfo = volumeCandidateInfo;
	m_RAIDLevel = m_VolumeCandidateInfo.getRaidLevel();

	// add capacity
	m_ObjectData.insertElementAt( new Long( m_VolumeCandidateInfo.getRawSize() )
		, VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY );

	// add the formatted capacity
	capacityObject =  new DisplayCapacity( m_VolumeCandidateInfo.getRawSize() ).toString()
		+ " " + DisplayCapacity.getGBCapacityUnitAsString();
	JLabel capacityRenderedObject = new WorkaroundJLabel( (String)capacityObject );

	// align to the left
	capacityRenderedObject.setHorizontalAlignment( WorkaroundJLabel.LEFT ); 

	// add to the rendered object data
	m_RenderedObjectData.insertElementAt( capacityRenderedObject
		, VOLUME_CANDIDATE_JTABLE_ELEMENT_CAPACITY );

	// add drive count
	m_ObjectData.insertElementAt( new Integer( m_VolumeCandidateInfo.getDriveCount() ) 
		, VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT );

	// add formatted drive count
	JLabel driveCountRenderedObject = new WorkaroundJLabel( m_ObjectData.elementAt( VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT ).toString() );

	// align to the left
	driveCountRenderedObject.setHorizontalAlignment( WorkaroundJLabel.LEFT ); 

	// add to rendered object data
	m_RenderedObjectData.insertElementAt( driveCountRenderedObject
		, VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_COUNT );

	// add speed; -1 means the spindle speed is unknown
	int speed = m_VolumeCandidateInfo.getSpindleSpeed();
	if( speed == -1 )
	{
	    arguments[0] = Resource.getString( "UNKNOWN" );
	}
	else
	{
	    arguments[0] = new Integer( speed );
	}
	formattedObject = MessageFormat.format( Resource.getString( "DRIVE_TABLE_SPEED_STRING" ), arguments );

	// add to non-formatted
	m_ObjectData.insertElementAt( formattedObject, VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED );

	// add to rendered
	JLabel speedRenderedObject = new WorkaroundJLabel( m_ObjectData.elementAt( 
				VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED ).toString() );

	// align to the left
	speedRenderedObject.setHorizontalAlignment( WorkaroundJLabel.LEFT ); 

	// add to rendered
	m_RenderedObjectData.insertElementAt( speedRenderedObject
		, VOLUME_CANDIDATE_JTABLE_ELEMENT_SPEED );
	    
	// add drive type
	String driveTypeString = SamUtilities.driveTypeValueToString(
	    m_VolumeCandidateInfo.getPhyDriveType().getValue() );
	m_ObjectData.insertElementAt( driveTypeString,
		VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE );

	// add formatted
	JLabel driveTypeRenderedObject = new WorkaroundJLabel( m_ObjectData.elementAt(
		VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE ).toString() );

	// align to the left
	driveTypeRenderedObject.setHorizontalAlignment( WorkaroundJLabel.LEFT ); 

	// add to rendered object data
	m_RenderedObjectData.insertElementAt( driveTypeRenderedObject
		, VOLUME_CANDIDATE_JTABLE_ELEMENT_DRIVE_TYPE );

	// add tray loss protection
	m_ObjectData.insertElementAt( new Boolean( m_VolumeCandidateInfo.getTrayLossProtection() )
		, VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION );

	// set the icon and the text for the rendered object object
	Icon trayLossProtectionIcon = null;
	JLabel trayLossProtectionRenderedObject = null;
	String labelString = null;
	boolean hasTrayLossProtection = m_VolumeCandidateInfo.getTrayLossProtection();

	// determine the icon and the JLabel's text
	if( hasTrayLossProtection )
	{
	    trayLossProtectionIcon = Resource.getIcon( getClass(), "TRAY_LOSS_PROTECTION_ICON" );
	    labelString = Resource.getString( "TRAY_LOSS_PROTECTION_STRING" );
	}
	else
	{
	    trayLossProtectionIcon = Resource.getIcon( getClass(), "NO_TRAY_LOSS_PROTECTION_ICON" );
	    // RAID 0
	    if( m_RAIDLevel.getValue() == 0 )
	    {
		labelString = Resource.getString( "NO_TRAY_LOSS_PROTECTION_STRING_RAID_0" );
	    }
	    else
	    {
		labelString = Resource.getString( "NO_TRAY_LOSS_PROTECTION_STRING" );
	    }
	}

	// set the table element so that it has the tray loss string and the appropriate
	// icon
	trayLossProtectionRenderedObject = new WorkaroundJLabel( labelString );
	if( trayLossProtectionIcon != null )
	{
	    trayLossProtectionRenderedObject.setIcon( trayLossProtectionIcon );
	}

	// align to the left
	trayLossProtectionRenderedObject.setHorizontalAlignment( WorkaroundJLabel.LEFT ); 

	// add to rendered object data
	m_RenderedObjectData.insertElementAt( trayLossProtectionRenderedObject
		, VOLUME_CANDIDATE_JTABLE_ELEMENT_TRAY_LOSS_PROTECTION );

    }

    /**
     * get the rendered value for a row
     */
    public Object getRenderedObject( int column )
    {
	return m_RenderedObjectData.elementAt( column );
    }

    /**
     * get the non-formatted value for a row
     */
    public Object getValueAt( int column )
    {
	return m_ObjectData.elementAt( column );
    }

    /**
     * get the volume candidate for a row
     */
    public VolumeCandidateInfo getVolumeCandidateInfo()
    {
	return m_VolumeCandidateInfo;
    }

    /**
     * get the RAID level for the volume candidate
     *
     */
    public RAIDLevel getRAIDLevel()
    {
	RAIDLevel returnValue = null;
	if( m_VolumeCandidateInfo != null )
	{
	    returnValue = m_VolumeCandidateInfo.getRaidLevel();
	}
	return returnValue;
    }
}
