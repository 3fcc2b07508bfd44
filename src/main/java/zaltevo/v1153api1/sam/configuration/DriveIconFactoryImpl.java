/*
 * Maps one drive's reported state to a base image role and at most one status overlay, then loads,
 * composes and caches the matching icon. getDriveIcon builds a DriveState, whose constructor
 * classifies the drive from the DriveInfo, the bit flags returned by
 * SamUtilities.calculateDriveStatus and the hasRemovedDrives flag. buildDriveStateIcon turns that
 * state into a cache key. On a miss it also builds a list of resource names, whose loaded images
 * are layered through constructFullIcon. Icons are cached by size, orientation, role and status
 * only, so drives with the same classification share one ImageIcon.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ImageIcon;
import zaltevo.v1153api1.symbol.DriveStatus;

public class DriveIconFactoryImpl extends DriveIconFactory
{
    /**
     * Both masks select bits of the value from SamUtilities.calculateDriveStatus, and
     * calculateStateByStatus switches on each masked result separately.
     */
    private static final int DRIVE_STATUS_MASK = 0xb1;
    private static final int DRIVE_ROLE_MASK = 0x46;
    
    /**
     * Holds one request's size and orientation plus the derived role and status. The constructor
     * classifies at once, and mi_Icon stays null until buildDriveStateIcon sets it.
     */
    private static class DriveState
    {
        private DriveState( DriveInfo driveInfo, IconSize iconSize, IconOrientation iconOrientation, boolean hasRemovedDrives )
        {
            mi_IconSize = iconSize;
            mi_IconOrientation = iconOrientation;            
            // These defaults stand whenever no rule overrides them; for example, a status bit
            // pattern with no matching case stays OPTIMAL.
            mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
            mi_DriveStatus = IconDecorations.OPTIMAL;
            mi_Icon = null;           
            
            calculateStateByDriveInfo( driveInfo, hasRemovedDrives );            
        }     
        
        /**
         * getStatus() must be non-null for a non-null drive. A missing or removed drive is an
         * empty slot, marked NEEDS_ATTENTION only when hasRemovedDrives is set.
         */
        private void calculateStateByDriveInfo( DriveInfo driveInfo, boolean hasRemovedDrives )
        {
            boolean hasLostRedundantAccess = false;
            
            if( driveInfo == null || driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
            {
                mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
                mi_DriveStatus = IconDecorations.OPTIMAL;
                
                if( hasRemovedDrives )
                {
                    mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                }
            }
            else
            {
                // Lost redundant access counts only when the drive has a known physical location.
                if( driveInfo.getPhysicalLocation() != null && driveInfo.getNonRedundantAccess() )
                {
                    hasLostRedundantAccess = true;
                }
                
                int driveStatus = SamUtilities.calculateDriveStatus(driveInfo);
                
                // Offline drives skip the masked role mapping: the 0x04 bit alone decides assigned
                // or unassigned, and the status is always NEEDS_ATTENTION.
                if( driveInfo.getOffline() )
                {
                    if( (driveStatus & 0x04) == 0 )
                    {
                        mi_DriveRole = IconBaseStatus.UNASSIGNED;
                    }
                    else
                    {
                        mi_DriveRole = IconBaseStatus.ASSIGNED;
                    }
                    
                    mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                }
                else
                {
                    calculateStateByStatus(driveStatus);
                
                    // An OPTIMAL assigned or unassigned drive is raised to NEEDS_ATTENTION on lost
                    // redundancy, on removed drives or on PFA. Hot spares ignore hasRemovedDrives.
                    // An EMPTY_SLOT reached through the 0x40 bit is never raised.
                    if( mi_DriveStatus == IconDecorations.OPTIMAL )
                    {
                        if( mi_DriveRole == IconBaseStatus.ASSIGNED || mi_DriveRole == IconBaseStatus.UNASSIGNED )
                        {
                            if( hasLostRedundantAccess || hasRemovedDrives || driveInfo.getPfa() )
                            {
                                mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                            }
                        }
                        else if ( mi_DriveRole == IconBaseStatus.HOTSPARE_STANDBY 
                                  || mi_DriveRole == IconBaseStatus.HOTSPARE_INUSE )
                        {
                            if( hasLostRedundantAccess || driveInfo.getPfa() )
                            {
                                mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                            }
                        }
                    }
                    else if ( mi_DriveStatus == IconDecorations.REPLACED )
                    {
                        // A REPLACED drive becomes NEEDS_ATTENTION only when getPfa is set.
                        if( driveInfo.getPfa() )                                
                        {
                            mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                        }
                    }
                }
            }
        }
        
        /**
         * Rules apply in order: exactly 0x08 means assigned and replaced, and any value with 0x40
         * set is an empty slot. Otherwise role and status come from separate masked switches.
         * Example: 0x13 & 0x46 = 0x02 gives HOTSPARE_STANDBY, and 0x13 & 0xb1 = 0x11 leaves the
         * status OPTIMAL.
         */
        private void calculateStateByStatus( int driveStatus )
        {
            if( driveStatus == 0x08 )
            {
                mi_DriveRole = IconBaseStatus.ASSIGNED;
                mi_DriveStatus = IconDecorations.REPLACED;
                return;
            }
            
            if( (driveStatus & 0x40) != 0 )
            {
                mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
                mi_DriveStatus = IconDecorations.OPTIMAL;
                return;
            }
    
            // Values with 0x40 set have already returned, so these four cases cover every
            // remaining result of this mask and the role is always set here.
            switch( driveStatus & DRIVE_ROLE_MASK )
            {
                case 0x00:
                {
                    mi_DriveRole = IconBaseStatus.UNASSIGNED;
                    break;
                }
                case 0x02:
                {
                    mi_DriveRole = IconBaseStatus.HOTSPARE_STANDBY;                                                            
                    break;
                }
                case 0x04:
                {
                    mi_DriveRole = IconBaseStatus.ASSIGNED;
                    break;
                }
                case 0x06:
                {
                    mi_DriveRole = IconBaseStatus.HOTSPARE_INUSE;                                                           
                    break;
                }
            }
    
            // Masked results not listed, such as 0x30 or 0x81, match no case and keep the status
            // already held, which is OPTIMAL from the constructor.
            switch( driveStatus & DRIVE_STATUS_MASK )
            {
                case 0x00:
                case 0x20:
                {
                    mi_DriveStatus = IconDecorations.FAILED;
                    break;
                }                        
                case 0x01:
                {
                    mi_DriveStatus = IconDecorations.OPTIMAL;                
                    break;
                }
                case 0x10:
                case 0x80:
                {
                    mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
                    break;
                }
                case 0x11:
                case 0x91:
                {
                    // 0x11 and 0x91 leave the status as it is.
                    break;
                }
            }            
        }
        
        private IconBaseStatus mi_DriveRole;        
        private IconDecorations mi_DriveStatus;
        private ImageIcon mi_Icon;    
        private IconSize mi_IconSize;
        private IconOrientation mi_IconOrientation;
    
    }
    
    /**
     * Status overlay for the drive. getKey goes into the cache key, and getResourceKey names the
     * overlay image; it is null for OPTIMAL, so no overlay is added.
     */
    private static enum IconDecorations
    {
        FAILED("ICON_PROP_FAILED"),
        NEEDS_ATTENTION("ICON_PROP_NEEDS_ATTENTION"),
        OPTIMAL(null),        
        REPLACED("ICON_PROP_REPLACED");
        
        private String resourceKey;
        
        IconDecorations(String resourceKey)
        {
            this.resourceKey = resourceKey;
        }
        
        public String getKey()
        {
            return name().toLowerCase();
        }
        
        public String getResourceKey()
        {
            return resourceKey;
        }
    }
    
    /**
     * Joins the size, orientation, role and status keys without separators, e.g.
     * "SMALLHorzHotspare Standbyneeds_attention". Unlike the base-class helper it leaves out the
     * class name, but the cache belongs to one instance, so keys from different factories never
     * meet.
     */
    private static String getDriveIconKey( DriveState driveState )
    {  
        StringBuffer str = new StringBuffer();
        str.append(driveState.mi_IconSize.getKey());
        str.append(driveState.mi_IconOrientation.getKey());
        str.append(driveState.mi_DriveRole.getKey());
        str.append(driveState.mi_DriveStatus.getKey());
        return str.toString();
    }
    
    /**
     * The role's names come first, so the first image that loads becomes the base. Example:
     * HOTSPARE_INUSE with NEEDS_ATTENTION, SMALL and HORIZONTAL gives ICON_DRIVE_ASSIGNED_SM_HZ,
     * ICON_PROP_HOT_SPARE_SM_HZ and ICON_PROP_NEEDS_ATTENTION_SM_HZ.
     */
    private static ArrayList<String> getIconPropertyStrings( DriveState driveState )
    {
        ArrayList<String> iconNames = new ArrayList<String>();
        
        IconBaseStatus base = driveState.mi_DriveRole;
        Collections.addAll( iconNames, base.getResourceKeys() );
        
        if(driveState.mi_DriveStatus.getResourceKey() != null) 
        {
        	iconNames.add( driveState.mi_DriveStatus.getResourceKey() );
        }
        
       // The size suffix comes before the orientation suffix; NORMAL and VERTICAL add nothing.
       String suffix = driveState.mi_IconSize == IconSize.SMALL ? "_SM" : ""; 
       suffix += driveState.mi_IconOrientation == IconOrientation.HORIZONTAL ? "_HZ" : "";        
        
        if( suffix != null && suffix.length() > 0 )
        {
            for( int i = 0; i < iconNames.size(); i++ )
            {
                String name = iconNames.get(i).concat( suffix );                
                iconNames.set( i, name );
            }
        }
        
        return iconNames;
    }
    
    /**
     * Base role. Its resource names list the base image first and any role overlay after it, so
     * the hot-spare roles reuse the assigned or unassigned base image with a hot-spare overlay.
     * getKey is used in cache keys.
     */
    private enum IconBaseStatus
    {
        ASSIGNED("Assigned", "ICON_DRIVE_ASSIGNED")
        {
            @Override
            public int matchSpecifity( DriveInfo driveInfo )
            { 
                // Scores one point for a volume group or flash cache and one for REPLACED status,
                // so 0 to 2; a null drive scores 0.
                int matchSpecifity = 0;
                
                if( driveInfo == null )
                {
                    return matchSpecifity;
                }
                
                if( driveInfo.getVolumeGroupInfo() != null || driveInfo.getFlashCacheInfo() != null )
                {
                    matchSpecifity++;
                }
                
                if( driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REPLACED )
                {
                    matchSpecifity++;
                }
                
                return matchSpecifity;
            }
        },
        EMPTY_SLOT("Empty", "ICON_DRIVE_SLOT_EMPTY")        
        {
            @Override
            public int matchSpecifity( DriveInfo driveInfo )
            { 
                // Scores 1 for a null or removed drive, otherwise 0.
                int matchSpecifity = 0;
                
                if( driveInfo == null )
                {
                    matchSpecifity++;
                }
                else if( driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
                {
                    matchSpecifity++;
                }
                
                return matchSpecifity;
            }
        },
        HOTSPARE_INUSE("Hotspare Inuse", "ICON_DRIVE_ASSIGNED", "ICON_PROP_HOT_SPARE")
        {
            @Override
            public int matchSpecifity( DriveInfo driveInfo )
            { 
                if( driveInfo == null )
                {
                    return 0;
                }                
                
                // ASSIGNED's score plus one when the drive is a hot spare.
                return ASSIGNED.matchSpecifity( driveInfo ) + (driveInfo.getHotSpare() ? 0x01 : 0x00);
            }
        },
        HOTSPARE_STANDBY("Hotspare Standby", "ICON_DRIVE_UNASSIGNED", "ICON_PROP_HOT_SPARE")
        {
            @Override
            public int matchSpecifity( DriveInfo driveInfo )
            { 
                if( driveInfo == null )
                {
                    return 0;
                }                
                
                // UNASSIGNED's score plus one when the drive is a hot spare.
                return UNASSIGNED.matchSpecifity( driveInfo ) + (driveInfo.getHotSpare() ? 0x01 : 0x00);
            }
        },
        UNASSIGNED("Unassigned", "ICON_DRIVE_UNASSIGNED")
        {
            @Override
            public int matchSpecifity( DriveInfo driveInfo )
            { 
                int matchSpecifity = 0;
                
                if( driveInfo == null )
                {
                    return matchSpecifity;
                }
                
                if( driveInfo.getCurrentVolumeGroupRef() == null || driveInfo.getFlashCacheInfo() == null )
                {
                    matchSpecifity++;
                }
                
                return matchSpecifity;
            }
        };

        private String key;
        private String[] resourceName;
        
        IconBaseStatus( String key, String... resourceName )
        {
            this.key = key;
            this.resourceName = resourceName;
        }        
        
        public String getKey()
        {
            return key;
        }
        
        public String[] getResourceKeys()
        {
            return resourceName;
        }
        
        public abstract int matchSpecifity( DriveInfo driveInfo );
                
    }
    
    public DriveIconFactoryImpl()
    {
    }

    /**
     * Convenience form: vertical orientation, normal size, no removed drives and no extra
     * decorations.
     */
    public ImageIcon getDriveIcon(StorageArrayInfo saInfo, DriveInfo driveInfo)
    {
    	  return getDriveIcon(saInfo, driveInfo, false, IconOrientation.VERTICAL);        
    }
    
    @Override
    public ImageIcon getDriveIcon(StorageArrayInfo saInfo, DriveInfo driveInfo,
                                     boolean hasRemovedDrives,
                                     IconOrientation iconOrientation,
                                     IconSize iconSize, 
                                     ResourceReference ... additionalDecorations)
    {
        return getDriveIconImpl( saInfo, driveInfo, hasRemovedDrives, iconOrientation, iconSize);
    }

    /**
     * The cache is checked first, so classification runs on every call but loading and compositing
     * happen once per key. On a miss, each name is looked up through Resource.getIcon, and names
     * that yield null are skipped. The first image that loads becomes the base and the rest become
     * overlays.
     */
    private void buildDriveStateIcon( DriveState driveState )
    {
        ImageIcon icon = null;
        ImageIcon baseIcon = null;
        ArrayList<String> iconNames = null;
        
        ArrayList<ImageIcon> decorationList = new ArrayList<>();

        String mapKey = getDriveIconKey(driveState);
        ImageIcon cachedIcon = getImageFromCache( mapKey );

        if( cachedIcon != null )
        {
            driveState.mi_Icon = cachedIcon;
            return;
        }

        iconNames = getIconPropertyStrings(driveState);
        
        for( int i = 0; i < iconNames.size(); i++ )
        {          
            String fileName = iconNames.get(i);
            ImageIcon workIcon = Resource.getIcon(fileName);
            
            if( workIcon == null )
            {
                continue;            
            }
            else if( baseIcon == null )
            {
                baseIcon = workIcon;
            }
            else
            {
                decorationList.add( workIcon );
            }
        }

        // If no image loaded, baseIcon is null and so is the result. Nothing is cached and mi_Icon
        // stays null, so the caller gets null and the next call tries the load again.
        icon = constructFullIcon( baseIcon, decorationList );

        if( icon != null )
        {
            icon.setDescription(driveState.toString());
            
            addImageToCache( mapKey, icon );    
            driveState.mi_Icon = icon;
            return;                
        }
    }
    
     private ImageIcon getDriveIconImpl( StorageArrayInfo saInfo, DriveInfo driveInfo, boolean hasRemovedDrives, IconOrientation iconOrientation, IconSize size)
     {
         return getDriveIconImplImpl(saInfo, driveInfo, hasRemovedDrives, iconOrientation, size);
     }
     private ImageIcon getDriveIconImplImpl( StorageArrayInfo saInfo, DriveInfo driveInfo, boolean hasRemovedDrives, IconOrientation iconOrientation, IconSize size)
    {
         // A null orientation is resolved from the drive's tray, falling back to VERTICAL, so the
         // cache key always has an orientation.
         if(iconOrientation == null) iconOrientation = getDriveOrientation(driveInfo);         
         // Constructing the state does the classification, and buildDriveStateIcon must run after
         // it to fill mi_Icon.
         DriveState stateHolder = new DriveState( driveInfo, size, iconOrientation, hasRemovedDrives );
         buildDriveStateIcon( stateHolder );
         return stateHolder.mi_Icon;            
     }    
 }
