package zaltevo.v1077api05.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.DriveInfo;
import zaltevo.v1077api05.sam.jal.TrayInfo;
import zaltevo.v1077api05.sam.util.ImageOverlayRenderer;
import zaltevo.v1077api05.shared.BaseResource;
import zaltevo.v1077api05.symbol.Drive;
import zaltevo.v1077api05.symbol.DriveStatus;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public abstract class DriveIconFactory
{
    /**
     * Stub DriveInfo objects representing hot spare drives.
     */
    public static final DriveInfo HOTSPARE_DRIVE_INUSE = new DriveInfoStub (new Drive()
    {
        {
            DriveStatus i_status = new DriveStatus ();
            i_status.setValue (1);
            setHotSpare (true);
            setStatus (i_status);
            setOffline (false);
        }
        
        public String toString ()
        {
            return "A HOTSPARE_DRIVE_INUSE stub Drive object";
        }
    });
    public static final DriveInfo HOTSPARE_DRIVE_STANDBY = new DriveInfoStub (new Drive()
    {
        {
            DriveStatus i_status = new DriveStatus ();
            i_status.setValue (1);
            setHotSpare (true);
            setStatus (i_status);
            setOffline (false);
        }
        
        public String toString ()
        {
            return "A HOTSPARE_DRIVE_STANDBY stub Drive object";
        }
    });
    
    
    /**
     * Constants to distinguish between the different sizes of icons.
     */
    public static final int ICON_SIZE_NORMAL = 0;
    public static final int ICON_SIZE_SMALL = 1;
    public static enum IconSize implements ResourceReference {
        NORMAL(""),
        SMALL("_sm");

        private String resourceSuffix;
        private IconSize( String resourceSuffix) {
            this.resourceSuffix = resourceSuffix;
        }

        public String getKey()              { return name(); }
        public String getResourceKey()      { return resourceSuffix; }
    }
    
    /**
     * Constants to distinguish between the different types of orientation
     * of the drive icon.
     */
    public static final int ICON_ORIENTATION_VERTICAL = 0;
    public static final int ICON_ORIENTATION_HORIZONTAL = 1;
    public static enum IconOrientation implements ResourceReference {
        HORIZONTAL( 2, "Horz", "HZ" ), 
        VERTICAL( 3, "Vert", "VT" );

        private String m_Key;
        private String m_ResourceAppendage;
        IconOrientation( int constant, String key, String resourceAppendage ) { 
            m_Key = key; 
            m_ResourceAppendage = resourceAppendage;  
        }
        public String getKey()              { return m_Key; }
        public String getOrientationString(){
            StringBuilder s;
            s = new StringBuilder( this.name() );
            s.replace( 0, 1, Character.toString( Character.toUpperCase( s.charAt( 0 ) ) ) );
            return this.name().toLowerCase();
        }
        public String getResourceKey()      { return m_ResourceAppendage; }
        
        public boolean matches( DriveInfo driveInfo ) {
            TrayInfo traysInfo = 
                    (driveInfo == null
                     || driveInfo.getLocationInfo() == null
                     || driveInfo.getLocationInfo().getTrayInfo() == null) 
                    ? 
                    null 
                    :
                    driveInfo.getLocationInfo().getTrayInfo();
            if (traysInfo == null)
                return false;
            else
                return traysInfo.hasHorizontalDriveOrientation() == isHorizontal();
        }
        
        private boolean isHorizontal() { return this == HORIZONTAL; }
    }

    /**
     * The images associated with this resource.
     */
    private static final String RELATIVE_IMAGE_PATH = "../sam/images/";
    private static final String BUNDLE_NAME = "devmgr/v1077api05/sam/profile/ProfileStrings";
    private static final String IMAGE_PATH = "images/";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1077api05/shared/SharedStrings";
    protected static final String GLOBAL_IMAGE_PATH = getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);
    
    /**
     * Factory method to allow pick a different resource type depending on the
     * context of the tray on which the drive is displayed.  If the tray info
     * passed in is null, then the method returns the DEFAULT factory.
     */
    public static DriveIconFactory getFactory( TrayInfo trayInfo ) {
        return trayInfo == null ? DEFAULT_FACTORY
            : (trayInfo.isMercuryTray()
                ? MERCURY_FACTORY
                : DEFAULT_FACTORY
                );
    }

    /**
     * Converts the TrayInfo object into a integer constant that indicates the
     * orientation of the drives in the tray
     */
    public static int getTraysDriveOrientation( TrayInfo trayInfo ) {
        int orientation = ICON_ORIENTATION_VERTICAL;
        if (trayInfo != null) {
            if (trayInfo.hasHorizontalDriveOrientation()) {
                orientation = ICON_ORIENTATION_HORIZONTAL;
            }
        }
        return orientation;
    }
    
    public static IconOrientation getTraysDriveIconOrientation( TrayInfo trayInfo ) {
        IconOrientation orientation = IconOrientation.VERTICAL;
        if (trayInfo != null) {
            if (trayInfo.hasHorizontalDriveOrientation()) {
                orientation = IconOrientation.HORIZONTAL;
            }
        }
        return orientation;
    }

    /**
     * converts an image to a BufferedImage
     */
    private static BufferedImage toBufferedImage(Image image) {
        if( image instanceof BufferedImage ) {
            return( (BufferedImage) image );
        } else {
            // This code ensures that all the pixels in the image are loaded
            image = new ImageIcon(image).getImage();

            BufferedImage bufferedImage = null; 

            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_ARGB; 

            bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);

            // Copy image to buffered image
            Graphics g = bufferedImage.createGraphics();

            // Paint the image onto the buffered image
            g.drawImage(image, 0, 0, null);
            g.dispose();

            return( bufferedImage );
        }
    }
    
    /**
     * Encodes the icon as PNG; no URL is produced, so this always returns null.
     */
    public static URL imageToURL(ImageIcon icon) {
        URL url = null;
        
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BufferedImage image = toBufferedImage( icon.getImage() );
            
            ImageIO.write(image, "png", baos);
        } catch (IOException ioe) {
        }
        
        return url;
    }
    
    /**
     * Wraps the converter from int constant to IconOrientation enumeration
     * @param i_Orientation
     */
    private static IconOrientation constToEnumOrientation(int i_Orientation) {
        return (i_Orientation == ICON_ORIENTATION_HORIZONTAL)
            ? IconOrientation.HORIZONTAL
            : IconOrientation.VERTICAL;
    }
    /**
     * Wraps the converter from int constant to IconSize enumeration
     * @param i_Size
     */
    private static IconSize constToEnumSize(int i_Size) {
        return (i_Size == ICON_SIZE_SMALL)
            ? IconSize.SMALL
            : IconSize.NORMAL;
    }
    
    /**
     * Determines the icon orientation from the drive's tray; VERTICAL if no location is known.
     */
    private static IconOrientation getDriveOrientationPrimitive(DriveInfo drive) {
        if (drive != null && drive.getLocationInfo() != null) {
            return constToEnumOrientation(getTraysDriveOrientation(drive.getLocationInfo().getTrayInfo()));
        }
        return IconOrientation.VERTICAL;
    }
    
    /**
     * Protected Constructor to enforce correct inheritance.
     */
    protected DriveIconFactory() {}
    
    /**
     * all factories should have a base implementation that takes in much information
     * about the drive as possible.
     * @param drive a Drive object
     * @param drivesRemoved     this argument is true if drives have been removed from other empty
     *                          slots, resulting in this drive being in a degraded mode.
     * @param orientation identifies what orientation the icon should take on.  This
     *                  argument has an opportunity to override the orientation reported by the TrayInfo object.
     * @param size identifies the size of the returned icon.
     * @param refs   call parameters.  These references link directly to resources that will be used
     *                  to build the appropriate icon.
     * @return an image icon of this drive
     */
    public abstract ImageIcon getDriveIcon( DriveInfo drive, boolean drivesRemoved, IconOrientation orientation, IconSize size, ResourceReference... refs );
    
    /**
     * This implementation uses IconSize.NORMAL as the default parameter.
     */
    public ImageIcon getDriveIcon( DriveInfo drive, boolean drivesRemoved, IconOrientation orientation, ResourceReference... refs ) {
        return getDriveIcon( drive, drivesRemoved, orientation, IconSize.NORMAL, refs );
    }
    
    /**
     * this implementation uses the orientation of the drive's tray as the default 
     * parameter.
     * @see DriveIconFactory#getDriveIcon(DriveInfo, IconSize, IconOrientation, boolean, ResourceReference...)
     */
    public ImageIcon getDriveIcon( DriveInfo drive, IconSize size ) {
        return getDriveIcon( drive, size, getDriveOrientationPrimitive(drive), false );
    }
    /**
     * Uses no removed drives and no resource references.
     * @see DriveIconFactory#getDriveIcon(DriveInfo, IconSize, IconOrientation, boolean, ResourceReference...)
     */
    public ImageIcon getDriveIcon( DriveInfo drive, IconSize size, IconOrientation orientation ) {
        return getDriveIcon( drive, size, orientation, false);
    }
    /**
     * Logs the request and delegates to the abstract implementation.
     * @see DriveIconFactory#getDriveIcon(DriveInfo, boolean, IconOrientation, IconSize, ResourceReference...)
     */
    public ImageIcon getDriveIcon( DriveInfo drive, IconSize size, IconOrientation orientation, boolean drivesRemoved, ResourceReference... refs ) {
        Trace.println(105, Level.INFO, "getDriveIcon - drive:" + drive
            + " size (int constant): " + size
            + " orient (int constant): " + orientation
            + " removedDrives:" + Boolean.toString(drivesRemoved) );
        return getDriveIcon( drive, drivesRemoved, orientation, size, refs );
    }
    
    /**
     * Variant taking the integer size and orientation constants.
     * @see DriveIconFactory#getDriveIcon(DriveInfo, IconSize, IconOrientation, boolean, ResourceReference...)
     */
    public ImageIcon getDriveIcon( DriveInfo drive, int sizeConst, int orientConst ) {
        return getDriveIcon( drive, constToEnumSize(sizeConst), constToEnumOrientation(orientConst) );
    }
    
    
    private static DriveIconFactory DEFAULT_FACTORY = new DriveIconFactoryImpl();
    private static DriveIconFactory MERCURY_FACTORY = new MercuryDriveIconFactoryImpl();
    
    /**
     * A cache of images so that repeat lookups will be much faster to create if the
     * proper key can be identified.
     */
    private Hashtable<String, ImageIcon> m_DriveIconCache = new Hashtable<String, ImageIcon>();
    
    /**
     * Adds an image to the internal cache
     * @param key
     * @param image
     */
    protected void addImageToCache( String key, ImageIcon image ) {
        synchronized( this.m_DriveIconCache ) {
            m_DriveIconCache.put( key, image );
        }
    }
    
    /**
     * Creates an image for the drive's icon over the base image.
     * @param baseIcon the drive's base layer icon
     * @param decorationIcons a list of images to overlay on top of the base layer.
     * @return the total icon
     */
    protected ImageIcon constructFullIcon( ImageIcon baseIcon, List<ImageIcon> decorationIcons ) {
        ImageIcon destIcon = null;
        if (decorationIcons == null || decorationIcons.size() == 0) {
            destIcon = baseIcon;
        } else {
            ImageIcon[] images = new ImageIcon[decorationIcons.size()];
            decorationIcons.toArray(images);
            destIcon = ImageOverlayRenderer.renderImages( baseIcon, images );
        }
        return destIcon;
    }
    
    /**
     * builds a key to access the internal cache of icons.
     * @param baseIcon
     * @param decorationPropertyIds
     * @param size
     * @param orientation
     */
    protected String getDriveIconKey( ResourceReference baseIcon, List decorationPropertyIds, IconSize size, IconOrientation orientation ) {
        String key = this.getClass().getSimpleName() + baseIcon.getKey();
        for( Iterator i = decorationPropertyIds.iterator(); i.hasNext();) {
            key += ((ResourceReference)i.next()).getKey();
        }
        key += size.getKey();
        key += orientation.getKey();
        return key;
    }
    

    protected IconOrientation getDriveOrientation( DriveInfo drive ) {
        for( IconOrientation orient : IconOrientation.values() ) {
            if( orient.matches(drive) ) { return orient; }
        }
        return IconOrientation.VERTICAL;
    }
    
    /**
     * Checks the cache for a previously stored icon based on the provided key.
     * @param key
     */
    protected ImageIcon getImageFromCache( String key ) { 
        ImageIcon image = null;
        synchronized( m_DriveIconCache ) {
            if( m_DriveIconCache.containsKey(key) ) {
                image = m_DriveIconCache.get(key);
            }
        }
        return image; 
    }
    
    /**
     * Utility method for building image paths.
     * @param cls
     * @param relPath
     */
    protected static String getImagePath(Class<?> cls, String relPath) {
        String fullPath = "";
        
        if (relPath.length() > 0) {
            String safeRelPath = relPath.replaceAll("\\.\\.\\/", "");
            String clsPkg = cls.getPackage().getName();
            
            int idx = 0;
            int count = 0;
            
            while ((idx = relPath.indexOf("../", idx)) != -1) {
                idx ++;
                count ++;
            }
            
            for (int i = 0; i < count; i++) {
                int pidx = clsPkg.lastIndexOf('.');
                
                if (pidx == -1)
                    clsPkg = "";
                else
                    clsPkg = clsPkg.substring(0, pidx);
            }
            
            if (clsPkg.length() > 0) {
                fullPath += '/' + clsPkg.replace('.', '/');
            }

            fullPath += '/' + safeRelPath;
        }
        
        return fullPath;
    }
    
    /**
     * Utility class to ensure that icon resources are defined.
     */
    public static interface ResourceReference {
        public String getKey();
        public String getResourceKey();
    }

    /**
     * Subclass of drive info to return an unusual drive object
     */
    private static class DriveInfoStub extends DriveInfo {
        public DriveInfoStub(Drive i_Drive) {
            super(i_Drive);
        }
        public String toString() { return "A stub Drive object"; }
    }
}
