/*
 * Builds the hover text for one drive in the physical view from a DriveInfo snapshot, a slot
 * number and a StorageArrayInfo. getToolTip is the only public entry point. Drives whose tray
 * reports isMercuryTray take a short path through getMercuryTooltip and format, which fill one
 * String.format pattern. Every other drive gets a status from SamUtilities.calculateDriveStatus,
 * and a large switch fills a MessageFormat pattern looked up by key from Resource. Later passes
 * can replace that text for offline or PFA drives, wrap it for uncertified drives and append lines
 * for drives removed from the slot. The static helpers for capacity, type description and spindle
 * speed need no instance.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.profile.DriveProfile;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.GlobalFeatureState;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.MessageFormat;

/**
 * Holds the three values for one drive, set only in the constructor. Each getToolTip call reads
 * them and keeps no other state, so repeated calls on the same instance start from the same
 * inputs.
 */
public class DriveTooltipGenerator
{
    /**
     * High bit that getToolTip ORs into the status when the drive's cause value is 23. This moves
     * a status of 128, 130, 132 or 134 to one of the four locked cases in the switch and leaves
     * the low bits intact.
     */
    private static final int    _DRIVE_LOCKED = 0x8000;
    /**
     * 0x8000 | 0x0084 = 32768 + 132 = 32900, so this is status 132 with the lock bit set. It is
     * reached only when calculateDriveStatus returned 132 and the cause check fired.
     */
    private static final int    DRIVE_ASSIGNED_LOCKED = _DRIVE_LOCKED | 0x0084;
    /**
     * Status 134 with the lock bit (0x8086). It selects the locked in-use hot spare patterns and
     * uses the same drawer and no-drawer split as case 134.
     */
    private static final int    DRIVE_HOTSPARE_INUSE_LOCKED = _DRIVE_LOCKED | 0x0086;
    /**
     * Status 130 with the lock bit (0x8082). It selects the locked standby hot spare wording.
     */
    private static final int    DRIVE_HOTSPARE_STANDBY_LOCKED = _DRIVE_LOCKED | 0x0082;
    /**
     * Status 128 with the lock bit (0x8080). It selects the unassigned drive text with the
     * STATUS_LOCKED word.
     */
    private static final int    DRIVE_UNASSIGNED_LOCKED = _DRIVE_LOCKED | 0x0080;

    /**
     * Each value is a Resource lookup key, not display text. These keys give the short role and
     * state words placed into the tooltip patterns' placeholders.
     */
    private static final String RSRC_ASSIGNED                        = "ASSIGNED";
    private static final String RSRC_BYPASSED                        = "BYPASSED";
    private static final String RSRC_DRIVE_HOT_SPARE                 = "DRIVE_HOT_SPARE";
    private static final String RSRC_DRIVE_INUSE_FAILED              = "DRIVE_INUSE_FAILED";
    private static final String RSRC_DRIVE_INUSE_INCOMPATIBLE        = "DRIVE_INUSE_INCOMPATIBLE";
    private static final String RSRC_DRIVE_INUSE_LOCKED              = "DRIVE_INUSE_LOCKED";
    private static final String RSRC_DRIVE_INUSE_OPTIMAL             = "DRIVE_INUSE_OPTIMAL";
    private static final String RSRC_DRIVE_INUSE_PFA                 = "DRIVE_INUSE_PFA";
    private static final String RSRC_DRIVE_LOCATION                  = "DRIVE_LOCATION";
    private static final String RSRC_DRIVE_STANDBY_FAILED            = "DRIVE_STANDBY_FAILED";
    private static final String RSRC_DRIVE_STANDBY_INCOMPATIBLE      = "DRIVE_STANDBY_INCOMPATIBLE";
    private static final String RSRC_DRIVE_STANDBY_LOCKED            = "DRIVE_STANDBY_LOCKED";
    private static final String RSRC_DRIVE_STANDBY_OPTIMAL           = "DRIVE_STANDBY_OPTIMAL";
    private static final String RSRC_FAILED                          = "FAILED";
    /**
     * HTML_TAG opens the multi-line form and HTML_BR_TAG separates its lines. Both are used only
     * when removed-drive entries are listed.
     */
    private static final String RSRC_HTML_BR_TAG                     = "HTML_BR_TAG";
    private static final String RSRC_HTML_TAG                        = "HTML_TAG";
    private static final String RSRC_IMPENDING_FAILURE               = "IMPENDING_FAILURE";
    private static final String RSRC_LOSS_OF_PATH_REDUNDANCY         = "LOSS_OF_PATH_REDUNDANCY";
    private static final String RSRC_OPTIMAL                         = "OPTIMAL";
    private static final String RSRC_REPLACED                        = "REPLACED";
    private static final String RSRC_STATUS_INCOMPATIBLE             = "STATUS_INCOMPATIBLE";
    private static final String RSRC_STATUS_LOCKED                   = "STATUS_LOCKED";
    private static final String RSRC_UNASSIGNED                      = "UNASSIGNED";
    private static final String RSRC_UNCERTIFIED                     = "UNCERTIFIED";
    private static final String RSRC_UNRESPONSIVE                    = "UNRESPONSIVE";  
    
    /**
     * Keys of whole MessageFormat patterns. Each pattern's placeholders must match the args array
     * filled for it: TOOLTIP_DRIVE gets five values and the _IN_DRAWER sparing patterns get six.
     * MessageFormat prints a placeholder with no matching argument as its literal {n}, so the
     * array size matters.
     */
    private static final String TTRSRC_BYPASSED_DRIVE                = "TOOLTIP_BYPASSED_DRIVE";
    private static final String TTRSRC_DRIVE                         = "TOOLTIP_DRIVE";
    private static final String TTRSRC_DRIVE_EMPTY_SLOT              = "TOOLTIP_DRIVE_EMPTY_SLOT";
    /**
     * These two keys are used only in the empty-slot branch, one per removed drive that carries a
     * volume group label or a flash cache label.
     */
    private static final String TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP = "TOOLTIP_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP";
    private static final String TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_FLASH_CACHE = "TOOLTIP_DRIVE_EMPTY_SLOT_REMOVED_FROM_FLASH_CACHE";
    private static final String TTRSRC_DRIVE_HOT_SPARE_INUSE         = "TOOLTIP_DRIVE_HOT_SPARE_INUSE";
    private static final String TTRSRC_DRIVE_INCOMPATIBLE_UNASSIGNED = "TOOLTIP_DRIVE_INCOMPATIBLE_UNASSIGNED";
    private static final String TTRSRC_DRIVE_OFFLINE                 = "TOOLTIP_DRIVE_OFFLINE";
    private static final String TTRSRC_DRIVE_OFFLINE_UNASSIGNED      = "TOOLTIP_DRIVE_OFFLINE_UNASSIGNED";
    private static final String TTRSRC_DRIVE_PFA                     = "TOOLTIP_DRIVE_PFA";
    /**
     * Used on the occupied-slot path, once for each listed drive that has a volume group.
     */
    private static final String TTRSRC_DRIVE_REMOVED_FROM_VOL_GROUP  = "TOOLTIP_DRIVE_REMOVED_FROM_VOL_GROUP";
    private static final String TTRSRC_DRIVE_SPARING                         = "TOOLTIP_DRIVE_SPARING";
    private static final String TTRSRC_DRIVE_SPARING_IN_DRAWER               = "TOOLTIP_DRIVE_SPARING_IN_DRAWER";
    private static final String TTRSRC_DRIVE_SPARING_INCOMPATIBLE            = "TOOLTIP_DRIVE_SPARING_INCOMPATIBLE";
    private static final String TTRSRC_DRIVE_SPARING_INCOMPATIBLE_IN_DRAWER  = "TOOLTIP_DRIVE_SPARING_INCOMPATIBLE_IN_DRAWER";
    private static final String TTRSRC_DRIVE_SPARING_LOCKED                  = "TOOLTIP_DRIVE_SPARING_LOCKED";
    private static final String TTRSRC_DRIVE_SPARING_LOCKED_IN_DRAWER        = "TOOLTIP_DRIVE_SPARING_LOCKED_IN_DRAWER";
    private static final String TTRSRC_DRIVE_SPARING_OPTIMAL                 = "TOOLTIP_DRIVE_SPARING_OPTIMAL";
    private static final String TTRSRC_DRIVE_SPARING_OPTIMAL_IN_DRAWER       = "TOOLTIP_DRIVE_SPARING_OPTIMAL_IN_DRAWER";
    private static final String TTRSRC_DRIVE_SPARING_PFA                     = "TOOLTIP_DRIVE_SPARING_PFA";
    private static final String TTRSRC_DRIVE_SPARING_PFA_IN_DRAWER           = "TOOLTIP_DRIVE_SPARING_PFA_IN_DRAWER";
    private static final String TTRSRC_INVALID_BYPASSED_DRIVE        = "TOOLTIP_INVALID_BYPASSED_DRIVE";
    private static final String TTRSRC_INVALID_DRIVE                 = "TOOLTIP_INVALID_DRIVE";
    private static final String TTRSRC_INVALID_INUSE_HOTSPARE               = "TOOLTIP_INVALID_INUSE_HOTSPARE";
    private static final String TTRSRC_INVALID_INUSE_HOTSPARE_INCOMPATIBLE  = "TOOLTIP_INVALID_INUSE_HOTSPARE_INCOMPATIBLE";
    private static final String TTRSRC_INVALID_INUSE_HOTSPARE_LOCKED         = "TOOLTIP_INVALID_INUSE_HOTSPARE_LOCKED";
    private static final String TTRSRC_INVALID_STANDBY_HOTSPARE              = "TOOLTIP_INVALID_STANDBY_HOTSPARE";
    private static final String TTRSRC_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE = "TOOLTIP_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE";
    private static final String TTRSRC_INVALID_STANDBY_HOTSPARE_LOCKED       = "TOOLTIP_INVALID_STANDBY_HOTSPARE_LOCKED";
    private static final String TTRSRC_UNCERTIFIED                   = "TOOLTIP_UNCERTIFIED";
    
    /**
     * The snapshot being described. It may be null, and on the non-Mercury path a null sends
     * getToolTip to the empty-slot branch. Most private helpers dereference it without checking,
     * so they run only after that test.
     */
    private DriveInfo     m_DriveInfo;
    /**
     * Used only when no drive tooltip is built. JALUtil.getPositionName turns it into position
     * text together with the DRIVE_LOCATION key. Occupied drives take their position from
     * DriveInfo.getPositionName instead.
     */
    private int           m_Slot;
    /**
     * Passed on to ProfileUtil.isPIFeatureSupported, which decides whether the type description
     * may mention protection information capability.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    
    
    /**
     * Constructor
     * 
     * @param driveInfo
     * @param slot
     * @param storageArrayInfo
     */
    public DriveTooltipGenerator( DriveInfo driveInfo, int slot, StorageArrayInfo storageArrayInfo )
    {   
        // Stores the references as given, with no checks. Null handling is left to getToolTip.
        m_DriveInfo = driveInfo;
        m_Slot = slot;
        m_StorageArrayInfo = storageArrayInfo;
    }
    
    
    /**
     * Creates the drive tooltip based upon local parameters.
     * 
     * @param driveInfoArray    The array of DriveInfo structures.
     * 
     * @return              String containing the correct tooltip.
     */
    public String getToolTip( DriveInfo[] driveInfoArray )
    {
        // The Mercury path needs a drive with location info whose tray answers isMercuryTray. A
        // drive without location info falls through to the status switch.
        if (   (getDriveInfo() != null )
            && (getDriveInfo().getLocationInfo() != null )
            && (getDriveInfo().getLocationInfo().getTrayInfo().isMercuryTray()) )
        {
            // Returns at once, so the offline, PFA, uncertified and removed-drive passes never
            // touch these drives. getMercuryTooltip does not read driveInfoArray.
            return getMercuryTooltip( driveInfoArray );
        }
        else
        {
            // Starts empty, so a status matching no case still returns a string. So does an
            // empty-slot list whose entries have no labels.
            String resultString = "";
            int     status;
            int     ssState = 0;
            
            // One scratch array per placeholder count. MessageFormat treats the array length as
            // the number of arguments available. The arrays are shared by all branches, and each
            // branch overwrites every slot it uses before it formats.
            Object[] args1 = new Object[1];
            Object[] args2 = new Object[2];
            Object[] args3 = new Object[3];
            Object[] args4 = new Object[4];
            Object[] args5 = new Object[5];
            Object[] args6 = new Object[6];
            
            // A drive whose status value is 6 is handled like a missing drive and goes to the else
            // branch. For any other drive the number used by the switch comes from
            // calculateDriveStatus.
            if ( m_DriveInfo != null && 
                 ( m_DriveInfo.getStatus().getValue() != 6 ) )
            {
                status = SamUtilities.calculateDriveStatus( m_DriveInfo );

                if ( m_DriveInfo.getStatus().getValue() == 6 && status != 20 && status != 16 )
                {
                    args1[ 0 ] = JALUtil.getPositionName( m_Slot, RSRC_DRIVE_LOCATION );
                    return MessageFormat.format( Resource.getString( TTRSRC_DRIVE_EMPTY_SLOT ), args1 );
                }
            }
            // Empty slot or no drive information: list any drives removed from this slot.
            else
            {
                // When drives are recorded as removed from this slot, one line is built per entry
                // instead of the plain empty-slot text.
                if ( driveInfoArray != null && driveInfoArray.length > 0 )
                {
                    StringBuffer resultBuffer = new StringBuffer();

                    for ( int driveInfoIdx = 0; 
                          driveInfoIdx < driveInfoArray.length; 
                          driveInfoIdx++ )
                    {
                        // The first entry opens with the HTML tag and each later entry starts with
                        // a break tag, so n entries give n-1 breaks. Example with two entries:
                        // HTML_TAG, line one, HTML_BR_TAG, line two.
                        if ( driveInfoIdx == 0 )
                        {
                            resultBuffer.append( Resource.getString( RSRC_HTML_TAG ) );
                            // resultString is still empty at this point, so this append adds no
                            // text.
                            resultBuffer.append( resultString );
                        }
                        else
                        {
                            resultBuffer.append( Resource.getString( RSRC_HTML_BR_TAG ) );
                        }

                        // A volume group label wins over a flash cache label. An entry with
                        // neither adds only its separator (or the opening tag) and no text.
                        if ( driveInfoArray[ driveInfoIdx ].getVolumeGroupInfo() != null )
                        {
                            args1[ 0 ] = 
                                driveInfoArray[ driveInfoIdx ].getVolumeGroupInfo().
                                    getUserAssignedLabel();
                            resultBuffer.append( 
                                MessageFormat.format( 
                                    Resource.getString( TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP ),
                                    args1 ) );
                        }
                        else if ( driveInfoArray[ driveInfoIdx ].getFlashCacheInfo() != null )
                        {
                            args1[ 0 ] =
                                    driveInfoArray[ driveInfoIdx ].getFlashCacheInfo().
                                               getUserAssignedLabel();
                            resultBuffer.append(
                                    MessageFormat.format( 
                                        Resource.getString( TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_FLASH_CACHE ),
                                        args1 ) );
                        }
                    }

                    // The HTML-wrapped list becomes the whole tooltip. The slot position is not
                    // shown in this case.
                    resultString = resultBuffer.toString();
                }
                else
                {
                    // With no removed-drive list, the tooltip is just the position text for
                    // m_Slot, with no HTML wrapping.
                    args1[ 0 ] = JALUtil.getPositionName( m_Slot, RSRC_DRIVE_LOCATION );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_EMPTY_SLOT ), args1 );
                }

                return resultString;
            }

            // Only these four statuses can gain the lock bit; others keep their value even when
            // the cause is 23. Example: status 130 with cause 23 becomes 0x8082 and reaches the
            // DRIVE_HOTSPARE_STANDBY_LOCKED case, not case 130.
            if ( ( status == 132 )
                 || ( status == 128 )
                 || ( status == 134 )
                 || ( status == 130 ) )
            {
                if ( m_DriveInfo.getCause().getValue() == 23 )
                {
                    status |= _DRIVE_LOCKED;
                }
            }
            
            // True only when a physical location exists and the non-redundant-access flag is set.
            // It never changes which pattern is chosen. It only replaces or extends the last state
            // argument with the LOSS_OF_PATH_REDUNDANCY word.
            boolean isNotPathRedundant = (( m_DriveInfo.getPhysicalLocation() != null )&&( m_DriveInfo.getNonRedundantAccess()));
           
            // Each case picks a pattern plus role and state words. Many cases split on
            // getInvalidDriveData, and the invalid branch uses a shorter TOOLTIP_INVALID_ pattern
            // that leaves out capacity and type, which may be unreliable then.
            switch( status )
            {
              case 0:
                // With valid data, five values go in this order: capacity, type, role, position,
                // state. The invalid variant keeps only role, position and state.
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_UNASSIGNED );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_FAILED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args3[ 0 ] = Resource.getString( RSRC_UNASSIGNED );
                    args3[ 1 ] = getSlotName();
                    args3[ 2 ] = Resource.getString( RSRC_FAILED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_DRIVE ), args3 );
                }
                break;

              case 1:
                args5[ 0 ] = getDriveCapacityString();
                args5[ 1 ] = getDriveTypeDescription();
                args5[ 2 ] = Resource.getString( RSRC_UNASSIGNED );
                args5[ 3 ] = getSlotName();
                args5[ 4 ] = Resource.getString( RSRC_OPTIMAL );
                // Here the path-redundancy word replaces the OPTIMAL word instead of being added
                // to it. Cases 3 and 5 do the same, while the sparing cases below append it.
                if ( isNotPathRedundant )
                {
                    args5[ 4 ] = Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                }
                resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                break;

              // Standby hot spare with the failed wording. The invalid-data pattern takes only the
              // position, since the role is built into that pattern.
              case 2:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_DRIVE_HOT_SPARE );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_DRIVE_STANDBY_FAILED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args1[ 0 ] = getSlotName();
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_STANDBY_HOTSPARE ), args1 );
                }
                break;

              // Standby hot spare that is working. Loss of path redundancy replaces the
              // standby-optimal word, as in case 1.
              case 3:
                args5[ 0 ] = getDriveCapacityString();
                args5[ 1 ] = getDriveTypeDescription();
                args5[ 2 ] = Resource.getString( RSRC_DRIVE_HOT_SPARE );
                args5[ 3 ] = getSlotName();
                args5[ 4 ] = Resource.getString( RSRC_DRIVE_STANDBY_OPTIMAL );
                if ( isNotPathRedundant )
                {
                    args5[ 4 ] = Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                }
                resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                break;

              case 4:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_ASSIGNED );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_FAILED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args3[ 0 ] = Resource.getString( RSRC_ASSIGNED );
                    args3[ 1 ] = getSlotName();
                    args3[ 2 ] = Resource.getString( RSRC_FAILED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_DRIVE ), args3 );
                }
                break;

              case 5:
                args5[ 0 ] = getDriveCapacityString();
                args5[ 1 ] = getDriveTypeDescription();
                args5[ 2 ] = Resource.getString( RSRC_ASSIGNED );
                args5[ 3 ] = getSlotName();
                args5[ 4 ] = Resource.getString( RSRC_OPTIMAL );
                if ( isNotPathRedundant )
                {
                    args5[ 4 ] = Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                }
                resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                break;
            
             
                
              // In-use hot spare with the failed wording. Where the spared-for drive's location
              // chain is complete, the text names the drive being covered. Otherwise it falls back
              // to the generic in-use pattern with a state word.
              case 6:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    if ( (m_DriveInfo.getSparedForDriveInfo() != null )
                         && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null)
                         && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) )
                    {
                        LocationInfo locationInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                         // The spared-for drive's tray picks the layout. Example: getNumDrawers()
                         // of 5 gives the six-value _IN_DRAWER pattern with tray id, drawer number
                         // and position, and 0 gives the five-value pattern without a drawer.
                         if (locationInfo.getTrayInfo().getNumDrawers() > 0)
                         {
                             args6[ 0 ] = getDriveCapacityString();
                             args6[ 1 ] = getDriveTypeDescription();
                             args6[ 2 ] = getSlotName();
                             // Tray id and drawer are turned into strings first, so MessageFormat
                             // shows them as plain digits. Passed as Integer, they would be
                             // number-formatted, for example with grouping separators.
                             args6[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                             args6[ 4 ] = Integer.toString( m_DriveInfo.getSparedForDriveInfo().getDrawerLocation() );
                             args6[ 5 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                             resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_IN_DRAWER ), args6 );
                         }
                         else
                         {
                             args5[ 0 ] = getDriveCapacityString();
                             args5[ 1 ] = getDriveTypeDescription();
                             args5[ 2 ] = getSlotName();
                             args5[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                             args5[ 4 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                             resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING ), args5 );
                         }
                    }
                    else
                    {
                        args4[ 0 ] = getDriveCapacityString();
                        args4[ 1 ] = getDriveTypeDescription();
                        args4[ 2 ] = getSlotName(); 
                        args4[ 3 ] = Resource.getString( RSRC_DRIVE_INUSE_FAILED );
                        resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_HOT_SPARE_INUSE ), args4 );
                    }
                }
                else
                {
                    args1[ 0 ] = getSlotName();
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_INUSE_HOTSPARE ), args1 );
                }
                break;
                
              // In-use hot spare that is working. Unlike case 6, getInvalidDriveData is not
              // checked. Loss of path redundancy is appended after a space to the last argument,
              // so the pattern's placeholder count stays the same.
              case 7:
                if ( (m_DriveInfo.getSparedForDriveInfo() != null )
                     && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null)
                     && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) )
                {
                    LocationInfo locationInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                    if (locationInfo.getTrayInfo().getNumDrawers() > 0)
                    {
                        args6[ 0 ] = getDriveCapacityString();
                        args6[ 1 ] = getDriveTypeDescription();
                        args6[ 2 ] = getSlotName();
                        args6[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                        args6[ 4 ] = Integer.toString( m_DriveInfo.getSparedForDriveInfo().getDrawerLocation() );
                        args6[ 5 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                        if ( isNotPathRedundant )
                        {
                            args6[ 5 ] = args6[ 5 ] + " " + Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                        }
                        resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_OPTIMAL_IN_DRAWER ), args6 );
                    }
                    else
                    {
                        args5[ 0 ] = getDriveCapacityString();
                        args5[ 1 ] = getDriveTypeDescription();
                        args5[ 2 ] = getSlotName();
                        args5[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                        args5[ 4 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                        if ( isNotPathRedundant )
                        {
                            args5[ 4 ] = args5[ 4 ] + " " + Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                        }
                        resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_OPTIMAL ), args5 );
                    }
                }
                else
                {
                    // Without the spared-for location chain, the in-use optimal word stands in for
                    // the covered drive's location, and path-redundancy loss is appended to it.
                    args4[ 0 ] = getDriveCapacityString();
                    args4[ 1 ] = getDriveTypeDescription();
                    args4[ 2 ] = getSlotName(); 
                    args4[ 3 ] = Resource.getString( RSRC_DRIVE_INUSE_OPTIMAL );
                    if ( isNotPathRedundant )
                    {
                        args4[ 3 ] = args4[ 3 ] + " " + Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                    }
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_HOT_SPARE_INUSE ), args4 );
                }
                break;
              
                
                
              // The REPLACED key serves as a three-value pattern here, filled with capacity, type
              // and position. It has no role or state word and no invalid-data split.
              case 8:
                args3[ 0 ] = getDriveCapacityString();
                args3[ 1 ] = getDriveTypeDescription();
                args3[ 2 ] = getSlotName();
                resultString = MessageFormat.format( Resource.getString( RSRC_REPLACED ), args3 );
                break;                

                
              // Cases 16 and 20 differ only in the role word. Bypassed patterns take no capacity
              // or type, and invalid data reduces the arguments to the position alone.
              case 16:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args3[0] = Resource.getString( RSRC_UNASSIGNED );
                    args3[1] = getSlotName();
                    args3[2] = Resource.getString( RSRC_BYPASSED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_BYPASSED_DRIVE ), args3 );
                }
                else
                {
                    args1[0] = getSlotName();
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_BYPASSED_DRIVE ), args1 );                    
                }
                break;
                
              case 20:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args3[0] = Resource.getString( RSRC_ASSIGNED );
                    args3[1] = getSlotName();
                    args3[2] = Resource.getString( RSRC_BYPASSED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_BYPASSED_DRIVE ), args3 );
                }
                else
                {
                    args1[0] = getSlotName();
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_BYPASSED_DRIVE ), args1 );
                }
                break;

              // Both values share one hot spare bypassed branch and ignore the invalid-data flag.
              case 18:
              case 22:
                args3[0] = Resource.getString( RSRC_DRIVE_HOT_SPARE );
                args3[1] = getSlotName();
                args3[2] = Resource.getString( RSRC_BYPASSED );
                resultString = MessageFormat.format( Resource.getString( TTRSRC_BYPASSED_DRIVE ), args3 );
                break;


              // Cases 32 and 36 mirror cases 0 and 4, using the UNRESPONSIVE word in place of
              // FAILED.
              case 32:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_UNASSIGNED );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_UNRESPONSIVE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args3[ 0 ] = Resource.getString( RSRC_UNASSIGNED );
                    args3[ 1 ] = getSlotName();
                    args3[ 2 ] = Resource.getString( RSRC_UNRESPONSIVE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_DRIVE ), args3 );
                }
                break;

              case 36:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_ASSIGNED );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_UNRESPONSIVE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args3[ 0 ] = Resource.getString( RSRC_ASSIGNED );
                    args3[ 1 ] = getSlotName();
                    args3[ 2 ] = Resource.getString( RSRC_UNRESPONSIVE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_DRIVE ), args3 );
                }
                break;

              // Cases 128 and 132 are reached only when the cause check left the lock bit clear.
              // Otherwise the locked cases further down handle them.
              case 128:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_UNASSIGNED );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_STATUS_INCOMPATIBLE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args3[ 0 ] = Resource.getString( RSRC_UNASSIGNED );
                    args3[ 1 ] = getSlotName();
                    args3[ 2 ] = Resource.getString( RSRC_STATUS_INCOMPATIBLE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_DRIVE ), args3 );
                }
                break;

              case 132:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_ASSIGNED );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_STATUS_INCOMPATIBLE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args3[ 0 ] = Resource.getString( RSRC_ASSIGNED );
                    args3[ 1 ] = getSlotName();
                    args3[ 2 ] = Resource.getString( RSRC_STATUS_INCOMPATIBLE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_DRIVE ), args3 );
                }
                break;


              // Standby hot spare with the incompatible wording. It is reached only without the
              // lock bit, like cases 128 and 132.
              case 130:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_DRIVE_HOT_SPARE );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_DRIVE_STANDBY_INCOMPATIBLE );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args1[ 0 ] = getSlotName();
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE ), args1 );
                }
                break;


              // The invalid-data test comes first here. The position is passed straight to the
              // varargs form of MessageFormat.format rather than through args1, and the result is
              // the same.
              case 134:
                if (m_DriveInfo.getInvalidDriveData())
                {
                    resultString = Resource.getString(TTRSRC_INVALID_INUSE_HOTSPARE_INCOMPATIBLE);
                    resultString = MessageFormat.format( resultString, getSlotName() );
                }
                else
                {
                    if ( (m_DriveInfo.getSparedForDriveInfo() != null )
                         && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null)
                         && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) )
                    {
                        LocationInfo locationInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                        if (locationInfo.getTrayInfo().getNumDrawers() > 0)
                        {
                             args6[ 0 ] = getDriveCapacityString();
                             args6[ 1 ] = getDriveTypeDescription();
                             args6[ 2 ] = getSlotName();
                             args6[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                             args6[ 4 ] = Integer.toString( m_DriveInfo.getSparedForDriveInfo().getDrawerLocation() );
                             args6[ 5 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                             resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_INCOMPATIBLE_IN_DRAWER ), args6 );
                        }
                        else
                        {
                            args5[ 0 ] = getDriveCapacityString();
                            args5[ 1 ] = getDriveTypeDescription();
                            args5[ 2 ] = getSlotName();
                            args5[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                            args5[ 4 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                            resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_INCOMPATIBLE ), args5 );
                        }
                    }
                    else
                    {
                        args4[ 0 ] = getDriveCapacityString();
                        args4[ 1 ] = getDriveTypeDescription();
                        args4[ 2 ] = getSlotName(); 
                        args4[ 3 ] = Resource.getString( RSRC_DRIVE_INUSE_INCOMPATIBLE );
                        resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_HOT_SPARE_INUSE ), args4 );
                    }
                }
                break;


              // Reached only through the lock bit: status 128 with cause 23.
              case DRIVE_UNASSIGNED_LOCKED:  // This is UNASSIGNED | LOCKED.
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_UNASSIGNED );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_STATUS_LOCKED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args3[ 0 ] = Resource.getString( RSRC_UNASSIGNED );
                    args3[ 1 ] = getSlotName();
                    args3[ 2 ] = Resource.getString( RSRC_STATUS_LOCKED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_DRIVE ), args3 );
                }
                break;
                
              // Reached from status 130 with cause 23. The invalid-data pattern takes only the
              // position.
              case DRIVE_HOTSPARE_STANDBY_LOCKED :
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_DRIVE_HOT_SPARE );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_DRIVE_STANDBY_LOCKED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                } 
                else
                {
                    args1[ 0 ] = getSlotName();
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_STANDBY_HOTSPARE_LOCKED ), args1 );
                }
                break;
                
              // Reached from status 132 with cause 23. It uses the same five- and three-value
              // layouts as case 132, with the STATUS_LOCKED word.
              case DRIVE_ASSIGNED_LOCKED:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    args5[ 0 ] = getDriveCapacityString();
                    args5[ 1 ] = getDriveTypeDescription();
                    args5[ 2 ] = Resource.getString( RSRC_ASSIGNED );
                    args5[ 3 ] = getSlotName();
                    args5[ 4 ] = Resource.getString( RSRC_STATUS_LOCKED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                }
                else
                {
                    args3[ 0 ] = Resource.getString( RSRC_ASSIGNED );
                    args3[ 1 ] = getSlotName();
                    args3[ 2 ] = Resource.getString( RSRC_STATUS_LOCKED );
                    resultString = MessageFormat.format( Resource.getString( TTRSRC_INVALID_DRIVE ), args3 );
                }
                break;
                
              // Reached from status 134 with cause 23. It uses the same spared-for drawer split as
              // cases 6 and 134, with the locked sparing patterns.
              case DRIVE_HOTSPARE_INUSE_LOCKED:
                if ( m_DriveInfo.getInvalidDriveData() == false )
                {
                    if ( (m_DriveInfo.getSparedForDriveInfo() != null )
                            && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null)
                            && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) )
                    {
                        LocationInfo locationInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                        if ( locationInfo.getTrayInfo().getNumDrawers() > 0)
                        {
                             args6[ 0 ] = getDriveCapacityString();
                             args6[ 1 ] = getDriveTypeDescription();
                             args6[ 2 ] = getSlotName();
                             args6[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                             args6[ 4 ] = Integer.toString( m_DriveInfo.getSparedForDriveInfo().getDrawerLocation() );
                             args6[ 5 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                             resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_LOCKED_IN_DRAWER ), args6 );
                        }
                        else
                        {
                            args5[ 0 ] = getDriveCapacityString();
                            args5[ 1 ] = getDriveTypeDescription();
                            args5[ 2 ] = getSlotName();
                            args5[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                            args5[ 4 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                            resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_LOCKED ), args5 );
                        }
                    }
                    else
                    {
                        args4[ 0 ] = getDriveCapacityString();
                        args4[ 1 ] = getDriveTypeDescription();
                        args4[ 2 ] = getSlotName(); 
                        args4[ 3 ] = Resource.getString( RSRC_DRIVE_INUSE_LOCKED );
                        resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_HOT_SPARE_INUSE ), args4 );
                    }
                }
                else
                {
                    resultString = Resource.getString( TTRSRC_INVALID_INUSE_HOTSPARE_LOCKED );
                    resultString = MessageFormat.format( resultString, getSlotName() );
                }
                break;
                   
              // Any other status leaves resultString empty unless the offline, PFA or uncertified
              // passes below set it.
              default:
                break;
            }

            // Offline replaces whatever the switch produced and uses three values. Example:
            // offline status 128 gives TOOLTIP_DRIVE_INCOMPATIBLE_UNASSIGNED, and offline status
            // 132 takes the default. A locked 0x8080 no longer equals 128, so it also takes the
            // default.
            if ( m_DriveInfo.getOffline() == true )
            {
                args3[ 0 ] = getDriveCapacityString();
                args3[ 1 ] = getDriveTypeDescription();
                args3[ 2 ] = getSlotName();

                switch (status) {
              case 0:
              case 1:
              case 16:
              case 32:
                  resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_OFFLINE_UNASSIGNED ), args3 );
                  break;

              case 128:
                  resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_INCOMPATIBLE_UNASSIGNED ), args3 );
                  break;

              default:
                  resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_OFFLINE ), args3 );
                  break;
                }
            }

            else if ( m_DriveInfo.getPfa() == true )
            {
                // PFA is checked only when the drive is not offline. Statuses not listed here keep
                // the text chosen by the first switch.
                switch (status) {
                  // Impending failure takes the place of OPTIMAL in the same five-value layout.
                  // Path-redundancy loss is appended to it rather than replacing it.
                  case 1:   // PFA isn't a separate state in status.
                      args5[ 0 ] = getDriveCapacityString();
                      args5[ 1 ] = getDriveTypeDescription();
                      args5[ 2 ] = Resource.getString( RSRC_UNASSIGNED );
                      args5[ 3 ] = getSlotName();
                      args5[ 4 ] = Resource.getString( RSRC_IMPENDING_FAILURE );
                      if ( isNotPathRedundant )
                      {
                          args5[ 4 ] += " " + Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                      }
                      resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                      break;

                  // Same as case 1, but with the hot spare role word.
                  case 3:   // PFA isn't a separate state in status.
                      args5[ 0 ] = getDriveCapacityString();
                      args5[ 1 ] = getDriveTypeDescription();
                      args5[ 2 ] = Resource.getString( RSRC_DRIVE_HOT_SPARE );
                      args5[ 3 ] = getSlotName();
                      args5[ 4 ] = Resource.getString( RSRC_IMPENDING_FAILURE );
                      if ( isNotPathRedundant )
                      {
                          args5[ 4 ] += " " + Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                      }
                      resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE ), args5 );
                      break;

                  // Both statuses use the short three-value PFA pattern, so the role word and any
                  // path-redundancy text are dropped.
                  case 5:
                  case 8:
                      args3[ 0 ] = getDriveCapacityString();
                      args3[ 1 ] = getDriveTypeDescription();
                      args3[ 2 ] = getSlotName();
                      resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_PFA ), args3 );
                      break;

                  // Mirrors case 7 of the first switch with the PFA sparing patterns. It keeps the
                  // drawer split and the appended path-redundancy word.
                  case 7:
                      if ( (m_DriveInfo.getSparedForDriveInfo() != null )
                           && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null)
                           && (m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) )
                      {
                          LocationInfo locationInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                          if (locationInfo.getTrayInfo().getNumDrawers() > 0)
                          {
                              args6[ 0 ] = getDriveCapacityString();
                              args6[ 1 ] = getDriveTypeDescription();
                              args6[ 2 ] = getSlotName();
                              args6[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                              args6[ 4 ] = Integer.toString( m_DriveInfo.getSparedForDriveInfo().getDrawerLocation() );
                              args6[ 5 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                              if ( isNotPathRedundant )
                              {
                                  args6[ 5 ] += " " + Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                              }
                              resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_PFA_IN_DRAWER ), args6 );
                          }
                          else
                          {
                              args5[ 0 ] = getDriveCapacityString();
                              args5[ 1 ] = getDriveTypeDescription();
                              args5[ 2 ] = getSlotName();
                              args5[ 3 ] = Integer.toString( locationInfo.getTrayInfo().getTrayId() );
                              args5[ 4 ] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                              if ( isNotPathRedundant )
                              {
                                  args5[ 4 ] += " " + Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                              }
                              resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_SPARING_PFA ), args5 );
                          }
                      }
                      else
                      {
                          args4[ 0 ] = getDriveCapacityString();
                          args4[ 1 ] = getDriveTypeDescription();
                          args4[ 2 ] = getSlotName(); 
                          args4[ 3 ] = Resource.getString( RSRC_DRIVE_INUSE_PFA );
                          if ( isNotPathRedundant )
                          {
                              args4[ 3 ] += " " + Resource.getString( RSRC_LOSS_OF_PATH_REDUNDANCY );
                          }
                          resultString = MessageFormat.format( Resource.getString( TTRSRC_DRIVE_HOT_SPARE_INUSE ), args4 );
                      }
                      break;

                  default:
                      break;
                }
            }
            // Wraps whatever text exists, even an empty string, as the first argument, with the
            // UNCERTIFIED word as the second. It runs after the offline and PFA passes, so it
            // applies to their output too.
            if ( m_DriveInfo.getUncertified() == true )
            {
                args2[ 0 ] = resultString;
                args2[ 1 ] = Resource.getString( RSRC_UNCERTIFIED );
                resultString = MessageFormat.format( Resource.getString( TTRSRC_UNCERTIFIED ), args2 );
            }

            // The drive's own text comes first, so every listed entry, the first included, is
            // preceded by a break tag. Example with one entry in volume group VG1: HTML_TAG, own
            // text, HTML_BR_TAG, removed-from-VG1 line.
            if ( driveInfoArray != null && 
                 driveInfoArray.length > 0 )
            {
                StringBuffer resultBuffer = new StringBuffer();

                resultBuffer.append( Resource.getString( RSRC_HTML_TAG ) );
                resultBuffer.append( resultString );

                for ( DriveInfo driveInfo : driveInfoArray )
                {
                    resultBuffer.append( Resource.getString( RSRC_HTML_BR_TAG ) );

                    // Only volume group labels are listed here, unlike the empty-slot branch,
                    // which also accepts flash cache labels. An entry without a group adds a bare
                    // break.
                    if ( driveInfo.getVolumeGroupInfo() != null )
                    {
                        args1[ 0 ] = 
                            driveInfo.getVolumeGroupInfo().getUserAssignedLabel();
                        resultBuffer.append( MessageFormat.format( Resource.getString( TTRSRC_DRIVE_REMOVED_FROM_VOL_GROUP ),
                                                                   args1 ) );
                    }
                }

                resultString = resultBuffer.toString();
            }

            return resultString;
        }
    }
    
    
    /**
     * Formats the drive information with the given formatting string.  Calls String.format() 
     * with the drive parameters in a particular order (see code).
     * 
     * @param fmtStr
     * @return    Single string containing all info.
     */
    private String format(String fmtStr)
    {
        // Supplies eight values in a fixed order: capacity, type, mode, position, calculated
        // status string, spared-for tray, drawer and slot. A pattern may use positional %n$s to
        // pick some of them, and String.format ignores unused trailing arguments. The spared-for
        // values are computed even for non-spares and then hold their fallback text.
        return String.format( fmtStr, 
                              getDriveCapacityString(),
                              getDriveTypeDescription(),
                              getDriveModeString(),
                              getSlotName(),  
                              DriveProfile.getCalculatedDriveStatusString( getDriveInfo() ),
                              getSparedForDriveTray(),
                              getSparedForDriveDrawer() ,
                              getSparedForDriveSlot() );
    }
    
    
    /**
     * @return  This drive's capacity.
     */
    private String getDriveCapacityString()
    {
        // Delegates to the static version with this instance's drive, which must be non-null.
        return DriveTooltipGenerator.getDriveCapacityString( m_DriveInfo );
    }
    
    
    /**
     * @param driveInfo
     * @return  The drive's usable capacity.
     */
    static public String getDriveCapacityString(DriveInfo driveInfo)
    {
        // Creates a new DisplayCapacity and buffer on each call and returns the buffer's text. The
        // value formatted is getUsableCapacity. A null driveInfo throws here.
        return (new DisplayCapacity()).format( driveInfo.getUsableCapacity(), new StringBuffer(), new FieldPosition(0) ).toString();
    }
    
    
    /**
     * @return The DriveInfo for this device.
     */
    private DriveInfo getDriveInfo()
    {
        return m_DriveInfo;
    }
    
    
    /**
     * @return This drive's mode.
     */
    private String getDriveModeString()
    {
        // Mode depends only on whether a current volume group reference exists, so an in-use hot
        // spare with a group reports ASSIGNED. Only format uses this text.
        if ( getDriveInfo().getCurrentVolumeGroupRef() != null )
        {
            return Resource.getString( RSRC_ASSIGNED );
        }
        else
        {
            return Resource.getString( RSRC_UNASSIGNED );
        }
    }
    
    
    /**
     * @param driveInfo
     * @return The drive's spindle speed in RPM.
     */
    static public String getDriveSpindleSpeed(DriveInfo driveInfo)
    {
        // Creates a formatter per call; unit selection happens in NumberFormatter.formatNumber.
        // Example: a spindle speed of 7200 returns "7.2K RPM".
        NumberFormatter formatter = new NumberFormatter();
        return formatter.formatNumber(driveInfo.getSpindleSpeed());
    }
    
    
    /**
     * @return This drive's type (interface).
     */
    private String getDriveTypeDescription()
    {
        // Always asks for the FDE and SSD parts and passes the stored array for the PI check.
        return DriveTooltipGenerator.getDriveTypeDescription(m_DriveInfo, true, true, m_StorageArrayInfo);
    }
    
    
    /**
     * @param driveInfo Drive info.
     * @param showFde Whether to include FDE info or not.
     * @param showMediaTypeSSD Whether to prefix the SSD media type or not.
     * @param storageArrayInfo The storage array.
     * @return This drive's type (interface).
     */
    static public String getDriveTypeDescription(DriveInfo driveInfo, boolean showFde, boolean showMediaTypeSSD, StorageArrayInfo storageArrayInfo)
    {
        String   interfaceString;
        
        // Maps the physical drive type value to an interface word. Values 2 and 5 share the fibre
        // text, and any unlisted value gets the UNKNOWN text.
        switch( driveInfo.getPhyDriveType().getValue() )
        {
          case 1:
            interfaceString = Resource.getString( "PHYSICAL_DRIVE_TYPE_SCSI" );
            break;
          case 2:
          case 5:
            interfaceString = Resource.getString( "PHYSICAL_DRIVE_TYPE_FIBRE" );
            break;
          case 3:
            interfaceString = Resource.getString( "PHYSICAL_DRIVE_TYPE_SATA" );
            break;
          case 4:
            interfaceString = Resource.getString( "PHYSICAL_DRIVE_TYPE_PATA" );
            break;
          case 6:
            interfaceString = Resource.getString( "PHYSICAL_DRIVE_TYPE_SAS" );
            break;
          default:
            interfaceString = Resource.getString( "UNKNOWN" );
            break;
        }
        
        // FDE and PI suffixes are left out whenever invalid drive data is flagged, even if the
        // capability bits report true.
        if(showFde)
        {
            if ( driveInfo.getFdeCapable() == true && !driveInfo.getInvalidDriveData() )
            {
                interfaceString += Resource.getString( "DRIVE_FDE_CAPABLE" );
            }
        }
        
        // The PI suffix needs the NO_T10PI_SUPPORT global feature to be off and the array profile
        // to support PI. Only then is the drive's own capability flag consulted.
        if ( ( false==GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.NO_T10PI_SUPPORT ) )
                && ( ProfileUtil.isPIFeatureSupported(storageArrayInfo) ))
        {
            if (   driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() == true
                    && !driveInfo.getInvalidDriveData() )
            {
                interfaceString += Resource.getString( "DRIVE_PI_CAPABLE" );
            }
        }
        
        // SSD text is put in front with a comma after the suffixes have been added. Example: an
        // FDE-capable SAS SSD gives SSD text, a comma, then the SAS text followed by the FDE text.
        if (showMediaTypeSSD)
        {
            if (driveInfo.getDriveMediaType().getValue() == 3)
            {
                interfaceString = Resource.getString("MEDIA_DRIVE_TYPE_SSD") + "," + interfaceString;
            }
        }
        
        return( interfaceString );
    }
    
    
    /**
     * @return The format string for an in-use hot spare.
     */
    private String getHotSpareInUseFormat()
    {
        // The drawer variant needs the full spared-for location chain and more than zero drawers.
        // Anything missing gives the plain in-use pattern.
        if( getDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo().getNumDrawers() > 0 )
        {
            return Resource.getString("TOOLTIP_MERCURY_DRIVE_HOTSPARE_INUSE_IN_DRAWER");
        }
        
        return Resource.getString("TOOLTIP_MERCURY_DRIVE_HOTSPARE_INUSE");
    }
    
    
    /**
     * @return The format string for a standby hot spare.
     */
    private String getHotSpareStandbyFormat()
    {
        // Uses a single pattern whatever the drive's location. It is chosen by getMercuryTooltip
        // when a hot spare has no volume group reference.
        return Resource.getString( "TOOLTIP_MERCURY_DRIVE_HOTSPARE_STANDBY" );
    }
    
    
    /**
     * Creates a tooltip for Mercury drives
     * 
     * @param driveInfoArray  Array of drives
     * 
     * @return The tooltip string for an in-use hot spare, a standby hot spare or a normal drive.
     */
    private String getMercuryTooltip(DriveInfo[] driveInfoArray) 
    {
        String fmtStr = null;

        // The role comes from getHotSpare plus the volume group reference, not from
        // calculateDriveStatus. A hot spare with a group uses the in-use pattern, and one without
        // a group uses the standby pattern.
        if (getDriveInfo().getHotSpare())
        {
            if (getDriveInfo().getCurrentVolumeGroupRef() != null)
            {
                fmtStr = getHotSpareInUseFormat();
            }
            else
            {
                fmtStr = getHotSpareStandbyFormat();
            }
        }
        else
        {                    
            fmtStr = Resource.getString( "TOOLTIP_MERCURY_DRIVE_DEFAULT" );
        }

        // The chosen pattern always receives the same eight values, so each Mercury pattern must
        // be written for that argument order.
        return format(fmtStr);
    }
    
    
    /**
     * @return String containing drive slot.
     */
    private String getSlotName()
    {
        String    slotName;
        
        // The position name is used only when a physical location exists. Otherwise the
        // NOT_AVAILABLE text is returned.
        if ( m_DriveInfo.getPhysicalLocation() != null )
        {
            slotName = m_DriveInfo.getPositionName();
        }
        else
        {
            slotName = Resource.getString("NOT_AVAILABLE");
        }
        return slotName;
    }

    /**
     * @return The position of the drive being spared for.
     */
    private String getSparedForDriveSlot()
    {
        // Needs the spared-for drive and its location info, but not its tray info, unlike
        // getSparedForDriveTray.
        if( getDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo() != null )
        {
            // String concatenation converts the position name, so a null name becomes the text
            // null rather than the fallback.
            return "" + getDriveInfo().getSparedForDriveInfo().getPositionName();
        }
        
        // Fallback text returned as a fixed literal rather than through Resource, unlike the other
        // tooltip words.
        return "UNKNOWN SPARING FOR DRIVE";
    }
    
    
    /**
     * @return The tray of the drive being spared for.
     */
    private String getSparedForDriveTray()
    {
        if( getDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null )
        {
            // Uses the tray info object's string conversion, not its tray id as the non-Mercury
            // sparing cases do.
            return "" + getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo();
        }
        
        return "UNKNOWN SPARING FOR DRIVE TRAY";
    }
    
    
    /**
     * @return The drawer of the drive being spared for.
     */
    private String getSparedForDriveDrawer()
    {
        if( getDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo() != null )
        {
            // Needs only the spared-for drive; the drawer number is turned into text by
            // concatenation.
            return "" + getDriveInfo().getSparedForDriveInfo().getDrawerLocation();
        }
        
        return "UNKNOWN SPARING FOR DRIVE DRAWER";
    }
    
    
    /**
     * Formats spindle speeds with K/M/G units.
     */
    private static class NumberFormatter
    {
        /**
         * Pattern #.## gives at most two decimals and drops trailing zeros: 7.2 prints as 7.2 and
         * 15.0 as 15. Every NumberFormatter call shares this single static instance.
         */
        private static final DecimalFormat formatter = new DecimalFormat("#.##");  //$NON-NLS-1$
        /**
         * Decimal thousand, not 1024, so 7200 divides to 7.2.
         */
        private static final int K_BASE = 1000;
        /**
         * Each index is the power of K_BASE for that suffix: index 2 means 1000 squared, labelled
         * M.
         */
        private static final String[] UNITS = {"", "K", "M", "G"};  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$

        public NumberFormatter() {}

        public String formatNumber(long value)
        {
            // Tries the largest unit first and returns at the first power not above the value.
            // Example 15000: 1e9 and 1e6 fail, 1000 matches, 15000/1000 = 15, giving "15K RPM".
            // Example 500: only index 0 matches (d = 1), giving "500 RPM".
            for(int i=UNITS.length-1;i>=0;i--)
            {
                double d = Math.pow(K_BASE, i);
                if(value >= d)
                {
                    // d is a double, so the division keeps fractions before DecimalFormat rounds
                    // them.
                    return formatter.format(value/d)+UNITS[i] + " RPM";
                }
            }
            // Reached only for values below 1, that is zero or negative, and returned without the
            // RPM suffix.
            return Long.toString(value);
        }
    }
}
