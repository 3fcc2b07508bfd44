/*
 * Builds and caches Swing drive icons from a DriveInfo, an icon size, an orientation and a
 * degraded-mode flag. A DriveState reduces the drive to one base role and one decoration status.
 * It first checks for a null, empty or offline drive, then reads the bit-coded value from
 * SamUtilities.calculateDriveStatus. From that state come a cache key and an ordered list of
 * resource names. On a cache miss the named icons are loaded, the first one found becomes the
 * base, the rest are layered on by constructFullIcon, and the result is cached under the key. Each
 * five-argument getDriveIcon call builds a fresh DriveState, so only the cache is shared between
 * calls.
 */
package zaltevo.v1077api05.sam.configuration;

import zaltevo.v1077api05.sam.jal.DriveInfo;
import zaltevo.v1077api05.sam.util.SamUtilities;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ImageIcon;

public class DriveIconFactoryImpl extends DriveIconFactory
{
    /**
     * Keeps bits 0x40, 0x04 and 0x02; 0x40 is handled before the role switch, so that switch only
     * sees 0, 2, 4 or 6.
     */
    private static final int DRIVE_ROLE_MASK = 0x46;
    /**
     * Keeps bits 0x80, 0x20, 0x10 and 0x01; the status switch lists only 0, 1, 16, 32 and 128, and
     * any other combination leaves the status unchanged.
     */
    private static final int DRIVE_STATUS_MASK = 0xB1;

    /**
     * OPTIMAL has no resource key, so an optimal drive gets no decoration image, only its base
     * icon.
     */
    private enum IconDecorations {
        FAILED( "ICON_PROP_FAILED" ),
        NEEDS_ATTENTION( "ICON_PROP_NEEDS_ATTENTION" ),
        OPTIMAL( null ),
        REPLACED( "ICON_PROP_REPLACED" );
        
        private String resourceKey;
        IconDecorations( String resourceKey ) { this.resourceKey = resourceKey; }
        
        /**
         * Lowercased constant name, used as the last part of the cache key, for example
         * "needs_attention".
         */
        public String getKey() { return name().toLowerCase(); }
        public String getResourceKey() { return resourceKey; }
    }

    /**
     * Hotspare roles carry two resource keys: the unassigned or assigned base icon followed by the
     * hot-spare overlay.
     */
    private enum IconBaseStatus {
        EMPTY_SLOT( "Empty", "ICON_DRIVE_SLOT_EMPTY" ) {
            public int matchSpecifity( DriveInfo info ) {
                int i_Specifity = 0;
                
                if (info == null)
                    i_Specifity ++;
                else if (info.getStatus().getValue() == 6)
                    i_Specifity ++;
                
                return i_Specifity;
            }},
        ASSIGNED( "Assigned", "ICON_DRIVE_ASSIGNED" ) {
            public int matchSpecifity( DriveInfo info ) {
                int i_Specifity = 0;
                
                if (info == null)
                    return i_Specifity;
                if (info.getVolumeGroupInfo() != null)
                    i_Specifity ++;
                if (info.getStatus().getValue() == 3)
                    i_Specifity ++;
                
                return i_Specifity;
            }},
        UNASSIGNED( "Unassigned", "ICON_DRIVE_UNASSIGNED" ) {
            public int matchSpecifity( DriveInfo info ) {
                int i_Specifity = 0;
                
                if (info == null)
                    return i_Specifity;
                if (info.getVolumeGroupInfo() == null)
                    i_Specifity ++;
                return i_Specifity;
            }},
        HOTSPARE_STANDBY( "Hotspare Standby", "ICON_DRIVE_UNASSIGNED", "ICON_PROP_HOT_SPARE" ) {
            public int matchSpecifity( DriveInfo info ) {
                int i_Specifity = 0;
                
                if (info == null)
                    return i_Specifity;
                else 
                    return UNASSIGNED.matchSpecifity(info) + (info.getHotSpare() ? 1 : 0);
            }},
        HOTSPARE_INUSE( "Hotspare Inuse", "ICON_DRIVE_ASSIGNED", "ICON_PROP_HOT_SPARE" ) {
            public int matchSpecifity( DriveInfo info ) {
                int i_Specifity = 0;
                
                if (info == null)
                    return i_Specifity;
                else
                    return ASSIGNED.matchSpecifity(info) + (info.getHotSpare() ? 1 : 0);
            }};
            
        private String key;
        private String[] resourceName;
        
        IconBaseStatus( String key, String ... resourceBaseName ) { this.key = key; this.resourceName = resourceBaseName; }
        public String getKey()      { return key; }
        public String[] getResourceKeys() { return resourceName; }
        /**
         * Scores how well a drive fits this role; each hotspare role scores its base role's value
         * plus one when getHotSpare() is true.
         */
        public abstract int matchSpecifity( DriveInfo info );
    }
    
    /**
     * Mutable per-request state; the constructor fixes size and orientation, derives role and
     * status, and mi_Icon is filled later by buildDriveStateIcon.
     */
    private static class DriveState {
        private IconSize mi_IconSize;
        private IconBaseStatus mi_DriveRole;
        private IconOrientation mi_IconOrientation;
        private IconDecorations mi_DriveStatus;
        private ImageIcon mi_Icon;
        
        DriveState( DriveInfo driveInfo, IconSize iconSize, IconOrientation orient, boolean i_DegradedMode ) {
            this.mi_IconSize = iconSize;
            mi_IconOrientation = orient;
            mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
            mi_DriveStatus = IconDecorations.OPTIMAL;
            mi_Icon = null;
            
            calculateStateByDriveInfo( driveInfo, i_DegradedMode );
        }
   
        /**
         * calculations drive icon properties based on the drives parameters
         * @param drive
         * @param i_DegradedMode
         */
        private void calculateStateByDriveInfo( DriveInfo drive, boolean i_DegradedMode ) {
            // Set only when the drive has a physical location and reports non-redundant access.
            boolean i_NonRedundantMode = false;
            
            // A missing drive is drawn as an optimal empty slot, or as needing attention when
            // drives were removed.
            if (drive == null || drive.getStatus().getValue() == 6) {
                mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
                mi_DriveStatus = IconDecorations.OPTIMAL;
                if (i_DegradedMode)
                    mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                }
            else {
                if (drive.getPhysicalLocation() != null && drive.getNonRedundantAccess())
                    i_NonRedundantMode = true;
                int i_Status = SamUtilities.calculateDriveStatus(drive);
                
                // An offline drive always needs attention; bit 4 of the computed status only picks
                // the assigned or unassigned base.
                if (drive.getOffline()) {
                    if ( (i_Status & 4) == 0)
                        mi_DriveRole = IconBaseStatus.UNASSIGNED;
                    else
                        mi_DriveRole = IconBaseStatus.ASSIGNED;
                    mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                } else {
                    calculateStateByStatus(i_Status);
                    
                    // Escalation runs only for OPTIMAL and REPLACED; FAILED stays as is, and an
                    // empty slot from bit 0x40 stays OPTIMAL even in degraded mode.
                    if (mi_DriveStatus == IconDecorations.OPTIMAL) {
                        if (mi_DriveRole == IconBaseStatus.ASSIGNED 
                            || mi_DriveRole == IconBaseStatus.UNASSIGNED) 
                        {
                            if (i_NonRedundantMode  || i_DegradedMode  || drive.getPfa())
                                mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                        } else if (mi_DriveRole == IconBaseStatus.HOTSPARE_STANDBY
                            || mi_DriveRole == IconBaseStatus.HOTSPARE_INUSE) 
                        {
                            // Unlike assigned or unassigned drives, hotspares ignore degraded mode
                            // here.
                            if (i_NonRedundantMode || drive.getPfa())
                                mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                        }
                    } else if (mi_DriveStatus == IconDecorations.REPLACED) {
                        // A replaced drive with a PFA flag is downgraded to needing attention.
                        if (drive.getPfa())
                            mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                    }
                }
            }
        }
        
        /**
         * calculates icon properties based on the drive's status
         * @param i_Status
         */
        private void calculateStateByStatus( int i_Status ) {
            //first check for the replaced status
            if (i_Status == 8) {
                // Exactly 8 must return early: 8 & 0x46 is 0 and 8 & 0xB1 is 0, so the switches
                // below would make it an unassigned, failed drive.
                mi_DriveRole = IconBaseStatus.ASSIGNED;
                mi_DriveStatus = IconDecorations.REPLACED;
                return;
            }
            //make sure the empty slot property is not being overridden
            if ( (i_Status & 0x40) != 0) {
                // Any status with bit 0x40 set wins over every other role or status bit.
                mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
                mi_DriveStatus = IconDecorations.OPTIMAL;
                return;
            }
            // Example: status 0x05 gives 0x05 & 0x46 = 0x04, so the role is ASSIGNED, and 0x05 &
            // 0xB1 = 0x01, so the drive is OPTIMAL.
            switch( (i_Status & DRIVE_ROLE_MASK) )
            {
                case 0:
                    mi_DriveRole = IconBaseStatus.UNASSIGNED;
                    break;
                case 4:
                    mi_DriveRole = IconBaseStatus.ASSIGNED;
                    break;
                case 6:
                    mi_DriveRole = IconBaseStatus.HOTSPARE_INUSE;
                    break;
                case 2:
                    mi_DriveRole = IconBaseStatus.HOTSPARE_STANDBY;
                    break;
            }

            switch ( i_Status & DRIVE_STATUS_MASK )
            {
                case 0:
                case 32:
                    mi_DriveStatus = IconDecorations.FAILED;
                    break;
                case 1:
                    mi_DriveStatus = IconDecorations.OPTIMAL;
                    break;
                case 16:
                case 128:
                    mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                    break;
            }
        }
    }
    
    /**
     * Concatenates size, orientation, role and status keys, so two states with equal parts share
     * one cached icon; the size must be non-null.
     */
    private static String getDriveIconKey( DriveState state ) {
        StringBuffer sb = new StringBuffer();
        sb.append( state.mi_IconSize.getKey() );
        sb.append( state.mi_IconOrientation.getKey() );
        sb.append( state.mi_DriveRole.getKey() );
        sb.append( state.mi_DriveStatus.getKey() );
        return sb.toString();
    }
    
    /**
     * Example: a small horizontal ASSIGNED and FAILED drive yields "ICON_DRIVE_ASSIGNED_SM_HZ"
     * then "ICON_PROP_FAILED_SM_HZ"; order matters because the first icon found becomes the base.
     */
    private static ArrayList getIconPropertyStrings( DriveState state ) {
        ArrayList propStr = new ArrayList();
        
        Collections.addAll( propStr, state.mi_DriveRole.getResourceKeys() );
        
        if( state.mi_DriveStatus.getResourceKey() != null ) {
            propStr.add(state.mi_DriveStatus.getResourceKey());
        }
            
        // Vertical large icons get no suffix, so the names are used unchanged.
        String append = "";
        if( state.mi_IconSize == IconSize.SMALL ) { append += "_SM"; }
        append += (state.mi_IconOrientation == IconOrientation.HORIZONTAL) ? "_HZ" : "";
            
        if( append != null && append.length() > 0 ) { 
            for( int i = 0; i < propStr.size(); i++ ) {
                propStr.set( i, ((String)propStr.get(i)).concat(append) );
            }
        }
    
        return propStr;
    }

    public ImageIcon getDriveIcon( DriveInfo drive ) {
        return getDriveIcon( drive, false, IconOrientation.VERTICAL );
    }
    
    public ImageIcon getDriveIcon( DriveInfo drive, boolean drivesRemoved, IconOrientation orientation, IconSize size, ResourceReference... refs ) {
        return getDriveIconImpl( drive, drivesRemoved, orientation, size );
    }
    
    private void buildDriveStateIcon( DriveState state ) {
        ResourceReference baseIcon = null;
        ImageIcon baseImage = null;
        ArrayList decorations = null;
        ResourceReference decoration = null;
        ImageIcon decoImage = null;
        decorations = new ArrayList();
        
        // generate a cache key for the indicated state
        String key = getDriveIconKey( state );
          
        // A hit skips resource loading entirely, so later state fields do not affect a cached
        // icon.
        ImageIcon cachedIcon = getImageFromCache( key );
        
        if( cachedIcon != null ) {
            state.mi_Icon = cachedIcon;
        } else {
            ArrayList iconStrings = getIconPropertyStrings( state );
            
            // Names whose icon cannot be loaded are skipped; if the base name is missing, the next
            // found image becomes the base instead.
            for( int i = 0; i < iconStrings.size(); i++ ) {
                decoImage = Resource.getIcon( (String)iconStrings.get(i) );
                if( decoImage != null ) {
                    if( baseImage == null ) {
                        baseImage = decoImage;
                    } else {
                        decorations.add( decoImage );
                    }
                }
            }
            
            // render the image
            ImageIcon icon = constructFullIcon( baseImage, decorations );
            
            // A null result is not cached and leaves mi_Icon null, so the caller receives null and
            // the build is retried on the next request.
            if (icon != null) {
                icon.setDescription( state.toString() );
                addImageToCache( key, icon );
                state.mi_Icon = icon;
            }
        }
    }
    
    private ImageIcon getDriveIconImpl( DriveInfo drive, boolean drivesRemoved, IconOrientation orientation, IconSize size ) {
        return getDriveIconImplImpl( drive, drivesRemoved, orientation, size );
    }
    
    private ImageIcon getDriveIconImplImpl( DriveInfo drive, boolean drivesRemoved, IconOrientation orientation, IconSize size ) {
        // A null orientation is resolved per drive; the drivesRemoved flag becomes the degraded
        // mode of the state.
        if( orientation == null ) { orientation = getDriveOrientation(drive); }
        DriveState state = new DriveState( drive, size, orientation, drivesRemoved );
        
        buildDriveStateIcon( state );
        
        return state.mi_Icon;
    }
    
    

}
