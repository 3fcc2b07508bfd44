package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.ImageOverlayRenderer;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This is a class encapsulating some of the nuances of rendering drive icons
 * it is responsible for caching rendered icons.
 */

public class DriveIconRenderer
{
    public static final int DRIVES_HORIZONTAL = 0;
    public static final int DRIVES_VERTICAL   = 1;
    public static final int DRIVES_SMALL_VERTICAL = 2;
    public static final int DRIVES_SMALL_HORIZONTAL = 3;
    
    private static HashMap m_HorizontalDriveIconMap = new HashMap();
    private static HashMap m_VerticalDriveIconMap = new HashMap();
    private static HashMap m_SmallVerticalDriveIconMap = new HashMap();
    private static HashMap m_SmallHorizontalDriveIconMap = new HashMap();
    
    
    private int m_DriveOrientation;
    
    private static final String HORIZONTAL_SUFFIX = "_HZ";
    private static final String SMALL_SUFFIX = "_SM";
    private static final String HORIZONTAL_SMALL_SUFFIX = "_SM_HZ";
    
    
    public DriveIconRenderer( int theOrientation )
    {
        m_DriveOrientation = theOrientation;
    }
    
    /**
     * Get the composite icon representing the specified icon property
     */
    public Icon getIcon( String theIconPropertyKey )
    {
        
        ImageIcon[] overlayIconArray = null;
        HashMap iconCacheMap = null;
        ArrayList overlayIcons = null;
        ArrayList iconPropertyStrings = null;
        
        overlayIcons = new ArrayList();
        
        switch( m_DriveOrientation )
        {
            case DriveIconRenderer.DRIVES_HORIZONTAL:
                iconCacheMap = m_HorizontalDriveIconMap;
                break;
            case DriveIconRenderer.DRIVES_VERTICAL:
                iconCacheMap = m_VerticalDriveIconMap;
                break;
            case DriveIconRenderer.DRIVES_SMALL_VERTICAL:
                iconCacheMap = m_SmallVerticalDriveIconMap;
                break;
            case DriveIconRenderer.DRIVES_SMALL_HORIZONTAL:
                iconCacheMap = m_SmallHorizontalDriveIconMap;
                break;
            default:
                //Default to the horizontal map
                iconCacheMap = m_HorizontalDriveIconMap;
                break;
        }
        
        //Synchronize on this map
        synchronized( iconCacheMap )
        {
            //If this icon has already been rendered, return it here
            if( iconCacheMap.containsKey( theIconPropertyKey ) )
            {
                return (ImageIcon)iconCacheMap.get( theIconPropertyKey );
            }
        }
        
        //Otherwise render up the icon
        
        
        //Get the property icon names
        switch( m_DriveOrientation )
        {
            case DriveIconRenderer.DRIVES_HORIZONTAL:
                iconPropertyStrings = renderHorizontalDriveIconNames( theIconPropertyKey );
                break;
            case DriveIconRenderer.DRIVES_VERTICAL:
                iconPropertyStrings = renderVerticalDriveIconNames( theIconPropertyKey );
                break;
            case DriveIconRenderer.DRIVES_SMALL_VERTICAL:
                iconPropertyStrings = renderSmallVerticalDriveIconNames( theIconPropertyKey );
                break;
            case DriveIconRenderer.DRIVES_SMALL_HORIZONTAL:
                iconPropertyStrings = renderSmallHorizontalDriveIconNames( theIconPropertyKey );
                break;
            default:
                if( Trace.isTracing( 79 ) )
                {
                    Trace.printf( 79, "Unrecognized drive orientation %d", new Integer( m_DriveOrientation ) );
                }
                break;
        }
        
        //Iterate across all the icon property names as specified by this
        //method.  For the first one, lookup the icon as a base immage
        //all subsequent ones are overlays
        ImageIcon baseImage = null;
        for( int i = 0; i < iconPropertyStrings.size(); i++ )
        {
            ImageIcon rendered = lookupIcon( (String)iconPropertyStrings.get( i ) );
            
            if( i == 0 && rendered != null )
            {
                baseImage = rendered;
            }
            else if( rendered != null )
            {
                overlayIcons.add( rendered );
            }
        }
        
        //Turn the list of overlay icons into an array if we have any overlay items
        if( overlayIcons.size() != 0 )
        {
            overlayIconArray = new ImageIcon[ overlayIcons.size() ];
            overlayIcons.toArray( overlayIconArray );
        }
                
        //Render up the icon
        ImageIcon returnIcon = ImageOverlayRenderer.renderImages( baseImage, overlayIconArray );
        
        //If a icon was successfully created from this rendering, cache it
        if( returnIcon != null )
        {
            synchronized( iconCacheMap )
            {
                iconCacheMap.put( theIconPropertyKey, returnIcon );
            }
        }
        
        return returnIcon;
        
    }
    
    /**
     * Render the icon names for a vertical drive slot
     */
    private ArrayList renderVerticalDriveIconNames( String theIconPropertyKey )
    {
        ArrayList iconNames = calculateIconPropertyStrings( theIconPropertyKey );
        Object oldObj = iconNames.get( 0 );
        iconNames.clear();
        iconNames.add( oldObj );
        return iconNames;
    }
    
    /**
     * Render the icon names for a horizontal drive slot
     */
    private ArrayList renderHorizontalDriveIconNames( String theIconPropertyKey )
    {
        ArrayList iconNames = calculateIconPropertyStrings( theIconPropertyKey );
        
        for( int i = 0; i < iconNames.size(); i++ )
        {
            iconNames.set( i, ((String)iconNames.get( i )).concat( HORIZONTAL_SUFFIX ) );
        }
        
        return iconNames;
    }
    
    
    /**
     * Render the icon names for a small vertical drive slot
     */
    private ArrayList renderSmallVerticalDriveIconNames( String theIconPropertyKey )
    {
        ArrayList iconNames = calculateIconPropertyStrings( theIconPropertyKey );
        
        for( int i = 0; i < iconNames.size(); i++ )
        {
            iconNames.set( i, ((String)iconNames.get( i )).concat( SMALL_SUFFIX ) );
        }
        
        return iconNames;
    }
    
    /**
     * Render the icon names for a small horizontal drive slot
     */
    private ArrayList renderSmallHorizontalDriveIconNames( String theIconPropertyKey )
    {
        ArrayList iconNames = calculateIconPropertyStrings( theIconPropertyKey );
        
        for( int i = 0; i < iconNames.size(); i++ )
        {
            iconNames.set( i, ((String)iconNames.get( i )).concat( HORIZONTAL_SMALL_SUFFIX ) );
        }
        
        return iconNames;
    }
    
    
    /**
     * Look up the icon for the given icon property key
     */
    private ImageIcon lookupIcon( String theIconName )
    {
        ImageIcon returnValue = null;
        
        returnValue = Resource.getIcon( this.getClass(), theIconName );
        
        if( returnValue == null )
        {
            returnValue = Resource.getIcon( theIconName );
        }
        
        return returnValue;
    }
    
    
    
    /**
     * Get the portion of the icon name associated with the icon property.
     * Just purely based on the mode.  No rendered information
     * returns a list of one or more than one key
     * the first icon in this list is the base image, and the remianing
     * icons are the overlay images to be drawn over them
     */
    private ArrayList calculateIconPropertyStrings( String keyLookup )
    {
        ArrayList result = new ArrayList();
        
        if( keyLookup.equals( "ICON_DRIVE_SLOT_EMPTY" ) )
        {
            result.add( "ICON_DRIVE_SLOT_EMPTY" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_REPLACED" ) )
        {
            result.add( "ICON_DRIVE_REPLACED" );
            result.add( "ICON_PROP_REPLACED_SMALL" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_ASSIGNED_OPTIMAL" ) )
        {
            result.add( "ICON_DRIVE_ASSIGNED_OPTIMAL" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION" ) )
        {
            result.add( "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION" );
            result.add( "ICON_PROP_NEEDS_ATTENTION_SMALL" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION" ) )
        {
            result.add( "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION" );
            result.add( "ICON_PROP_NEEDS_ATTENTION_SMALL" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_ASSIGNED_FAILED" ) )
        {
            result.add( "ICON_DRIVE_ASSIGNED_FAILED" );
            result.add( "ICON_PROP_FAILED_SMALL" );
        }
        else if( keyLookup.equals( "ICON_UNASSIGNED_OPTIMAL_DRIVE" ) )
        {
            result.add( "ICON_UNASSIGNED_OPTIMAL_DRIVE" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_UNASSIGNED_FAILED" ) )
        {
            result.add( "ICON_DRIVE_UNASSIGNED_FAILED" );
            result.add( "ICON_PROP_FAILED_SMALL" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL" ) )
        {
            result.add( "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL" );
            result.add( "ICON_DRIVE_PROP_HOT_SPARE" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL" ) )
        {
            result.add( "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL" );
            result.add( "ICON_DRIVE_PROP_HOT_SPARE" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION" ) )
        {
            result.add( "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION" );
            result.add( "ICON_DRIVE_PROP_HOT_SPARE" );
            result.add( "ICON_PROP_NEEDS_ATTENTION_SMALL" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_HOT_SPARE_STDBY_FAILED" ) )
        {
            result.add( "ICON_DRIVE_HOT_SPARE_STDBY_FAILED" );
            result.add( "ICON_DRIVE_PROP_HOT_SPARE" );
            result.add( "ICON_PROP_FAILED_SMALL" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_HOT_SPARE_INUSE_FAILED" ) )
        {
            result.add( "ICON_DRIVE_HOT_SPARE_INUSE_FAILED" );
            result.add( "ICON_DRIVE_PROP_HOT_SPARE" );
            result.add( "ICON_PROP_FAILED_SMALL" );
        }
        else if( keyLookup.equals( "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION" ) )
        {
            result.add( "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION" );
            result.add( "ICON_DRIVE_PROP_HOT_SPARE" );
            result.add( "ICON_PROP_NEEDS_ATTENTION_SMALL" );
        }
        
        return result;
    }

}
