/*
 * Chooses a shared factory instance for a drive tray and supplies the common machinery its
 * subclasses use to turn a drive into a Swing ImageIcon. getFactory picks one static instance from
 * the tray's drawer count, tray type and Mercury flag. The public getDriveIcon overloads convert
 * int constants, or derive orientation from the drive's own tray, and then all funnel into the
 * abstract six-argument getDriveIcon that each subclass implements. Subclasses use the protected
 * helpers to build cache keys, read and write a per-instance synchronized icon cache, and overlay
 * decoration images on a base image. The nested IconSize and IconOrientation enums supply both
 * cache-key fragments and resource-name suffixes through ResourceReference.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ImageOverlayRenderer;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.TrayType;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public abstract class DriveIconFactory
{                                
    /**
     * Gives each implementing enum value two strings: getKey feeds cache-key strings, and
     * getResourceKey supplies the fragment used when naming image resources.
     */
    public interface ResourceReference
    {
        public String getKey();
        public String getResourceKey();
    }
    
    /**
     * Shared sample DriveInfo whose Drive is set up in an instance initializer as an online hot
     * spare with optimal status. Being static and final, this one instance is shared by every user
     * of the class.
     */
    public static final DriveInfo HOTSPARE_DRIVE_INUSE = new DriveInfoStub(new Drive()
                                                                           {
                                                                                { 
                                                                                    DriveStatus driveStatus = new DriveStatus();
                                                                                    driveStatus.setValue( DriveStatus.DRIVE_STAT_OPTIMAL );                        
                                                                                    setHotSpare(true);
                                                                                    setStatus( driveStatus );                        
                                                                                    setOffline(false);
                                                                                }
                                                                            
                                                                            public String toString()
                                                                            {
                                                                                return "A HOTSPARE_DRIVE_INUSE stub Drive object";
                                                                            }
                                                                           });
            
    public static final DriveInfo HOTSPARE_DRIVE_STANDBY = new DriveInfoStub(new Drive()
                                                                             {
                                                                                { 
                                                                                    DriveStatus driveStatus = new DriveStatus();
                                                                                    driveStatus.setValue( DriveStatus.DRIVE_STAT_OPTIMAL );                        
                                                                                    setHotSpare(true);
                                                                                    setStatus( driveStatus );                        
                                                                                    setOffline(false);
                                                                                }
                                                                        
                                                                                public String toString()
                                                                                {
                                                                                    return "A HOTSPARE_DRIVE_STANDBY stub Drive object";
                                                                                }
                                                                             });
        
    /**
     * Int constants for callers of the int-based getDriveIcon overload; constToEnumOrientation
     * maps only ICON_ORIENTATION_HORIZONTAL to HORIZONTAL and any other int to VERTICAL.
     */
    public static final int ICON_ORIENTATION_VERTICAL = 0;
    public static final int ICON_ORIENTATION_HORIZONTAL = 1;
    
    /**
     * Same for size: only ICON_SIZE_SMALL maps to IconSize.SMALL, and any other int maps to
     * NORMAL.
     */
    public static final int ICON_SIZE_NORMAL = 0;
    public static final int ICON_SIZE_SMALL = 1;
    
    /**
     * These instances are created during class initialization, before the static path constants
     * further down are assigned, because static initializers run in textual order. Factory
     * constructors therefore must not read FULL_IMAGE_PATH or GLOBAL_IMAGE_PATH.
     */
    private static DriveIconFactory DEFAULT_FACTORY = new DriveIconFactoryImpl ();
    private static DriveIconFactory MERCURY_FACTORY = new MercuryDriveIconFactoryImpl();
    private static DriveIconFactory WEMBLEY_FACTORY = new WembleyDriveIconFactoryImpl ();
    private static DriveIconFactory WRIGLEY_FACTORY = new WrigleyDriveIconFactoryImpl ();
    private static DriveIconFactory CAMDEN_FACTORY  = new CamdenDriveIconFactoryImpl();
    
    /**
     * Per-instance cache keyed by strings that subclasses build. Every access goes through
     * addImageToCache or getImageFromCache, which lock on the table itself.
     */
    private Hashtable<String, ImageIcon> m_DriveIconCache = new Hashtable<>();
    
    /**
     * The checks run in a fixed order and the first match wins. A tray with drawers gets
     * WEMBLEY_FACTORY even if its type is FC4600, and the type checks run before the Mercury flag.
     * A null tray gets DEFAULT_FACTORY, and a tray matching nothing falls back to WRIGLEY_FACTORY,
     * the same as FC4600. getType() is dereferenced for every non-null tray without drawers, so it
     * must not return null there.
     */
    public static DriveIconFactory getFactory( TrayInfo trayinfo )
    {
        if( trayinfo == null )
        {
            return DEFAULT_FACTORY;
        }
        else if( trayinfo.getNumDrawers() > 0 )
        {
            return WEMBLEY_FACTORY;
        }
        else if ( trayinfo.getType().getValue() == TrayType.TRAY_TYPE_FC4600 )
        {
            return WRIGLEY_FACTORY;
        }
        else if ( trayinfo.getType().getValue() == TrayType.TRAY_TYPE_DE5600
                  || trayinfo.getType().getValue() == TrayType.TRAY_TYPE_DE224C )
        {
            return CAMDEN_FACTORY;
        }
        else if (trayinfo.isMercuryTray())
        {
            return MERCURY_FACTORY;
        }
        else
        {
            return WRIGLEY_FACTORY;
        }
    }
    
    /**
     * Returns the int constant, treating a null tray as vertical; getTraysDriveIconOrientation
     * gives the same answer as an IconOrientation value.
     */
    public static int getTraysDriveOrientation( TrayInfo trayInfo )
    {
        int orientation = ICON_ORIENTATION_VERTICAL;
        if( trayInfo != null && trayInfo.hasHorizontalDriveOrientation() )
        {
            orientation = ICON_ORIENTATION_HORIZONTAL;
        }
        
        return orientation;
    }
    
    public static IconOrientation getTraysDriveIconOrientation( TrayInfo trayInfo )
    {
        IconOrientation orientation = IconOrientation.VERTICAL;
        if( trayInfo != null && trayInfo.hasHorizontalDriveOrientation() )
        {
            orientation = IconOrientation.HORIZONTAL;
        }
        
        return orientation;     
    }
    
    /**
     * ImageIO.write needs a RenderedImage. A non-buffered image is first wrapped in an ImageIcon,
     * which makes Swing finish loading it so getWidth and getHeight return real sizes. It is then
     * copied into an ARGB image so that transparency is kept.
     */
    private static BufferedImage toBufferedImage(Image i)
    {
        if (i instanceof BufferedImage)
        {
            return (BufferedImage)i;
        }
        
        Image img = new ImageIcon( i ).getImage();
        BufferedImage b = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

        Graphics g = b.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        
        return b;
    }
    
    public static URL imageToURL( ImageIcon icon )
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            BufferedImage convertedImage = toBufferedImage( icon.getImage() );
            ImageIO.write( convertedImage, "png", out);
        }
        catch(IOException e)
        {
            return null;
        }
        
        // The PNG data is written but no URL is produced.
        return null;
    }  
    
    
    private static IconOrientation constToEnumOrientation( int iconOrientation )
    {
        return iconOrientation == ICON_ORIENTATION_HORIZONTAL ? IconOrientation.HORIZONTAL : IconOrientation.VERTICAL;
    }
    
    private static IconSize constToEnumSize( int iconSize )
    {
        return iconSize == ICON_SIZE_SMALL ? IconSize.SMALL : IconSize.NORMAL;
    }
    
    /**
     * Goes through the int constant from getTraysDriveOrientation and back to the enum. A null
     * drive or a missing location gives VERTICAL, and a null tray is treated the same way inside
     * getTraysDriveOrientation.
     */
    private static IconOrientation getDriveOrientationPrimitive( DriveInfo driveInfo )
    {        
        if (driveInfo == null || driveInfo.getLocationInfo() == null)
        {
            return IconOrientation.VERTICAL;
        }
        
        return constToEnumOrientation(getTraysDriveOrientation(driveInfo.getLocationInfo().getTrayInfo()));
    }
    
    protected DriveIconFactory()
    {
    }
    
    /**
     * Every overload below ends here, and each subclass decides how drive state, removed flag,
     * orientation, size and decorations become an icon.
     */
    public abstract ImageIcon getDriveIcon( StorageArrayInfo saInfo, DriveInfo driveInfo, boolean hasRemovedDrives, IconOrientation iconOrientation, IconSize iconSize, ResourceReference...additionalDecorations);
    public ImageIcon getDriveIcon( StorageArrayInfo saInfo, DriveInfo info, boolean hasRemovedDrives, IconOrientation iconOrientation, ResourceReference... additionalDecorations)
    {
        return getDriveIcon(saInfo, info, hasRemovedDrives, iconOrientation, IconSize.NORMAL, additionalDecorations);
    }
    
    /**
     * Takes the orientation from the drive's own tray rather than from the caller, and assumes
     * there are no removed drives.
     */
    public ImageIcon getDriveIcon( StorageArrayInfo saInfo, DriveInfo driveInfo, IconSize iconSize )
    {
        return getDriveIcon(saInfo, driveInfo, iconSize, getDriveOrientationPrimitive(driveInfo), false);
    }    
    
    public ImageIcon getDriveIcon( StorageArrayInfo saInfo, DriveInfo driveInfo, IconSize iconSize, IconOrientation iconOrientation )
    {
        return getDriveIcon( saInfo, driveInfo, iconSize, iconOrientation, false );        
    }    
    
    /**
     * After logging the request through Trace, reorders the arguments into the abstract method's
     * order: removed flag, orientation, size, decorations.
     */
    public ImageIcon getDriveIcon( StorageArrayInfo saInfo, DriveInfo driveInfo, IconSize iconSize, IconOrientation iconOrientation, boolean hasRemovedDrives, ResourceReference ... additionalDecorations )
    {
        Trace.println(105, Level.INFO, "getDriveIcon - drive:" + driveInfo + " size (int constant): " + iconSize + " orient (int constant): " + iconOrientation + " removedDrives:" + Boolean.toString(hasRemovedDrives));        
        return getDriveIcon (saInfo, driveInfo, hasRemovedDrives, iconOrientation, iconSize, additionalDecorations);
    }
        
    /**
     * Out-of-range ints fall back rather than failing; for example iconSize 5 becomes NORMAL and
     * iconOrientation 7 becomes VERTICAL.
     */
    public ImageIcon getDriveIcon( StorageArrayInfo saInfo, DriveInfo driveInfo, int iconSize, int iconOrientation )
    {
        return getDriveIcon( saInfo, driveInfo, constToEnumSize(iconSize), constToEnumOrientation(iconOrientation) );
    }
    
    
       
    /**
     * Hashtable rejects null keys and null values, so callers must store only a non-null icon
     * under a non-null key.
     */
    protected void addImageToCache( String iconKey, ImageIcon image )
    {
        synchronized( m_DriveIconCache )
        {
            m_DriveIconCache.put( iconKey, image );
        }
    }
          
    /**
     * With no decorators the base icon is returned unchanged, which is null if no base image was
     * found. Otherwise the list is copied into an array for ImageOverlayRenderer.renderImages.
     */
    protected ImageIcon constructFullIcon( ImageIcon baseIcon, List<ImageIcon> decorators )
    {    
        if( decorators == null || decorators.size() == 0 )
        {
            return baseIcon;
        }
         
        ImageIcon decorationArray[] = new ImageIcon[decorators.size()];
        decorators.toArray(decorationArray); 
                
        return ImageOverlayRenderer.renderImages(baseIcon, decorationArray);
    }
    
    /**
     * Joins, with no separators, the subclass's simple name, the base key, each decoration key in
     * list order and the orientation key if one is given. For example, DriveIconFactoryImpl with
     * base IconSize.SMALL, no decorations and HORIZONTAL gives "DriveIconFactoryImplSMALLHorz".
     * iconDecorations must be non-null because the loop iterates it directly.
     */
    protected String getDriveIconKey(ResourceReference thisDrivesBase, List<ResourceReference> iconDecorations, IconOrientation iconOrientation)
    {
        String keyString = getClass().getSimpleName() + thisDrivesBase.getKey();
        for( ResourceReference decoKey : iconDecorations )
        {
            keyString = keyString + decoKey.getKey();
        }
        
        if (iconOrientation != null)
        {
            keyString = keyString + iconOrientation.getKey();
        }
        
        return keyString;
    }  
    
    /**
     * Tries HORIZONTAL before VERTICAL. For a drive with a known tray exactly one value matches.
     * When the drive, its location or its tray is null, neither value matches and VERTICAL is the
     * fallback.
     */
    protected IconOrientation getDriveOrientation( DriveInfo driveInfo )
    {
        for( IconOrientation anOrientation : IconOrientation.values() )
        {
            if( anOrientation.matches(driveInfo) )
            {
                return anOrientation;
            }
        }
        
        return IconOrientation.VERTICAL;
    }
    
    /**
     * Hashtable cannot hold null values, so a null return always means the key has not been cached
     * yet.
     */
    protected ImageIcon getImageFromCache( String iconKey )
    {
        synchronized( m_DriveIconCache )
        {
            if( m_DriveIconCache.containsKey(iconKey) )
            {
                return m_DriveIconCache.get( iconKey );
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * This method gives you the path for images, properties, and other resources
     * relative to another more global classes path.
     * 
     * @param theClass The class of object which is being used to reference the resource.
     * @param relativeImagePath The local reference to the image.<br>
     * For example:<br>
     * lets say theClass = zaltevo.v1153.symbol.test.nested.ResourceTester,<br>
     * "images/test.jpg" = ./images/test.jpg - defaults to interpreting relative to this class<br>
     * "../images/test2.jpg" = ../images/test2.jpg - interprets relative to the class directly by which this class is contained<br>
     * "../../images/test3.jpg" = ../../images/test3.jpg - interprets relative to the class up another level<br>     
     * @return The "/" separated resource path
     */
    protected static String getImagePath(Class<?> theClass, String relativeImagePath)
    {   
        // lastIndex is where the next search for "../" starts, and findCount is how many package
        // levels to climb.
        int lastIndex = 0;
        int findCount = 0;
        String finalImagePath = relativeImagePath;
        
     // empty local path counts as being located where you are relative to the containing object
        if (finalImagePath.length() > 0)
        {
         //first get rid of the relative path stuff from the nested path in the package
            String addedPath = finalImagePath.replaceAll("\\.\\.\\/", "");            
            
            // The starting point is the dotted package of theClass, e.g.
            // "zaltevo.v1153api1.shared" for BaseResource.
            String classPath = theClass.getPackage().getName();        

            //pull out the relative path references and figure how far up the virtual tree to move the base path reference
            while ((lastIndex = finalImagePath.indexOf("../", lastIndex)) != -1)
            {
                // Stepping one past each match keeps indexOf from finding the same "../" again.
                lastIndex++;
                findCount++;
            }

            // Each "../" drops the last package segment. Once no dot is left the package part
            // becomes empty, so extra "../" beyond the package depth are absorbed rather than
            // causing an error.
            for (int i = 0; i < findCount; i++)
            {
                int stringLocation = classPath.lastIndexOf('.');
                if (stringLocation == -1)
                {
                    classPath = "";
                }
                else
                {
                    classPath = classPath.substring(0, stringLocation);
                }
            }
            
            // Rebuilt as a slash-separated path with a leading slash; when the package part is
            // empty, only "/" plus the relative remainder is left.
            finalImagePath = "";
            if (classPath.length() > 0)
            {
                finalImagePath += '/' + classPath.replace('.', '/');
            }
            
            // addedPath has every "../" removed, so only the real folders and file name are
            // appended below the climbed package path.
            finalImagePath += '/' + addedPath;        
        }
        
        // An empty relativeImagePath comes back as the empty string, not as the package path.
        return finalImagePath;
    }
    
    private static final String RELATIVE_IMAGE_PATH          = "../sam/images/";
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/profile/ProfileStrings"; //$NON-NLS-1$
    private static final String IMAGE_PATH = "images/"; //$NON-NLS-1$
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    
    protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1153api1/shared/SharedStrings";
    /**
     * Computed once at class load. BaseResource's package with one "../" climbs to
     * "zaltevo.v1153api1", giving "/zaltevo/v1153api1/sam/images/".
     */
    protected static final String GLOBAL_IMAGE_PATH = getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);
    
    
    /**
     * getKey returns "NORMAL" or "SMALL" for cache keys; the resource suffix is empty for normal
     * size.
     */
    public enum IconSize implements ResourceReference
    {
        NORMAL( "" ),
        SMALL( "_sm" );
        
        private String resourceSuffix;
        
        IconSize( String resourceSuffix )
        {
            this.resourceSuffix = resourceSuffix;    
        }
        
        public String getKey()
        {
            return name();
        }        

        public String getResourceKey()
        {
            return resourceSuffix;
        }
    }
    
    /**
     * getKey ("Horz"/"Vert") goes into cache keys, and getResourceKey ("HZ"/"VT") into resource
     * names.
     */
    public enum IconOrientation implements ResourceReference
    {
        HORIZONTAL( 2, "Horz", "HZ" ),
        VERTICAL( 3, "Vert", "VT" );

        private String m_Key;
        private String m_ResourceAppendage;
        
        IconOrientation( int driveOrientationConstant, String key, String resourceAppendage )
        {
            m_Key = key;
            m_ResourceAppendage = resourceAppendage;
        }
        
        public String getKey()
        {
            return m_Key;
        }
        
        public String getOrientationString()
        {
            StringBuilder sb = new StringBuilder(name());
            sb.replace(0, 1, Character.toString(Character.toUpperCase(sb.charAt(0)))); 
            return name().toLowerCase();
        }
        
        public String getResourceKey()
        {
            return m_ResourceAppendage;
        }
        
        /**
         * Returns false whenever the drive, its location or its tray is unknown, so neither value
         * accepts such a drive. Otherwise it is true only for the value whose direction agrees
         * with the tray's hasHorizontalDriveOrientation.
         */
        public boolean matches( DriveInfo driveInfo )
        {
            TrayInfo trayInfo = driveInfo != null && driveInfo.getLocationInfo() != null 
                                    && driveInfo.getLocationInfo().getTrayInfo() != null ? 
                                        driveInfo.getLocationInfo().getTrayInfo() : null; 
                
            if( trayInfo == null )
            {
                return false;
            }
            
            return trayInfo.hasHorizontalDriveOrientation() == isHorizontal();
        }
        
        private boolean isHorizontal()
        {
            return this == HORIZONTAL;
        }
    }
    
    /**
     * Lets a bare Drive be held as a DriveInfo; toString returns a fixed label.
     */
    private static class DriveInfoStub extends DriveInfo
    {
        public DriveInfoStub( Drive drive )
        {
            super(drive);
        }

        public String toString()
        {
            return "A stub Drive object";
        }
    }
}
