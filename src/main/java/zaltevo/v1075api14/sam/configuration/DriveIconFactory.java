/*
 * Supplies drive icons for storage tray views. getFactory picks one of two shared factory
 * instances by tray type, and every public getDriveIcon overload ends in the single abstract
 * five-argument form that subclasses implement. Subclasses build icons from resource references
 * and reuse them through a per-instance synchronized cache, keyed by strings from a key builder.
 * Integer orientation and size constants are mapped to the IconOrientation and IconSize enums. A
 * tray's horizontal flag decides orientation, and vertical is the default when tray or location
 * data is absent. getImagePath turns relative image folders into package-rooted resource paths
 * when the class loads.
 */
package zaltevo.v1075api14.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.DriveInfo;
import zaltevo.v1075api14.sam.jal.TrayInfo;
import zaltevo.v1075api14.sam.util.ImageOverlayRenderer;
import zaltevo.v1075api14.shared.BaseResource;
import zaltevo.v1075api14.symbol.Drive;
import zaltevo.v1075api14.symbol.DriveStatus;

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
   * Shared placeholder drive whose anonymous Drive subclass sets its fields in an instance
   * initializer: hot spare, online, status value 1. The anonymous toString describes the Drive,
   * while DriveInfoStub supplies the wrapper's own text.
   */
  public static final DriveInfo HOTSPARE_DRIVE_INUSE = new DriveInfoStub(new Drive() {
      {
        DriveStatus statusValue = new DriveStatus();
        statusValue.setValue(1);
        setHotSpare(true);
        setStatus(statusValue);
        setOffline(false);
      }

      public String toString()
      {
        return "A HOTSPARE_DRIVE_INUSE stub Drive object";
      }
    });

  /**
   * Built with the same field values as HOTSPARE_DRIVE_INUSE; only the text from its Drive's
   * toString differs.
   */
  public static final DriveInfo HOTSPARE_DRIVE_STANDBY = new DriveInfoStub(new Drive() {
      {
        DriveStatus statusValue = new DriveStatus();
        statusValue.setValue(1);
        setHotSpare(true);
        setStatus(statusValue);
        setOffline(false);
      }

      public String toString()
      {
        return "A HOTSPARE_DRIVE_STANDBY stub Drive object";
      }
    });
    /**
     * getTraysDriveOrientation returns these ints and the int getDriveIcon overload accepts them;
     * the converters treat any value other than 1 as vertical or normal.
     */
    public static final int ICON_ORIENTATION_HORIZONTAL = 1;
    public static final int ICON_ORIENTATION_VERTICAL = 0;
    public static final int ICON_SIZE_NORMAL = 0;
    public static final int ICON_SIZE_SMALL = 1;

    /**
     * Both factories are created once when the class loads and are handed to every caller of
     * getFactory, so each instance's icon cache is shared by all its callers.
     */
    private static DriveIconFactory DEFAULT_FACTORY = new DriveIconFactoryImpl();
    private static DriveIconFactory MERCURY_FACTORY = new MercuryDriveIconFactoryImpl();

    /**
     * Reads and writes lock on the table itself, which also keeps the containsKey and get pair in
     * getImageFromCache atomic.
     */
    private Hashtable<String,ImageIcon> m_DriveIconCache = new Hashtable<String,ImageIcon>();
    private static final String RELATIVE_IMAGE_PATH = "../sam/images/";
    private static final String BUNDLE_NAME = "devmgr/v1075api14/sam/profile/ProfileStrings";
    private static final String IMAGE_PATH = "images/";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1075api14/shared/SharedStrings";
    /**
     * Example: BaseResource sits in zaltevo.v1075api14.shared, so '../sam/images/' climbs one
     * level and resolves to '/zaltevo/v1075api14/sam/images/'.
     */
    protected static final String GLOBAL_IMAGE_PATH = getImagePath(BaseResource.class, RELATIVE_IMAGE_PATH);

    public static DriveIconFactory getFactory(TrayInfo tray) {
      // A missing tray falls back to the default factory rather than failing.
      if (tray == null) {
        return DEFAULT_FACTORY;
      }
      return tray.isMercuryTray() ? MERCURY_FACTORY : DEFAULT_FACTORY;
    }

    public static int getTraysDriveOrientation(TrayInfo tray)
    {
      // Yields 1 only for a non-null tray with horizontal drives; any other case yields 0, the
      // vertical constant.
      int orientation = 0;

      if ((tray != null) && (tray.hasHorizontalDriveOrientation()))
        orientation = 1;

      return orientation;
    }

    public static IconOrientation getTraysDriveIconOrientation(TrayInfo tray)
    {
      IconOrientation orientation = IconOrientation.VERTICAL;

      if ((tray != null) && (tray.hasHorizontalDriveOrientation()))
        orientation = IconOrientation.HORIZONTAL;

      return orientation;
    }

    private static BufferedImage toBufferedImage(Image image)
    {
      BufferedImage bImage;
      // An image that is already buffered is returned as is, without a copy.
      if ((image instanceof BufferedImage))
        return (BufferedImage)image;

      // Wrapping the image in ImageIcon waits for it to load, so width and height are known before
      // the buffer is sized.
      Image awtImage = new ImageIcon(image).getImage();

      // Type 2 is BufferedImage.TYPE_INT_ARGB, which keeps the source's transparency.
      bImage = new BufferedImage(awtImage.getWidth(null), awtImage.getHeight(null), 2);

      Graphics g = bImage.createGraphics();
      g.drawImage(awtImage, 0, 0, null);
      g.dispose();
      return bImage;
    }

    public static URL imageToURL(ImageIcon image)
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        ImageIO.write(toBufferedImage(image.getImage()), "png", baos);
      }
      catch (IOException e)
      {
        return null;
      }
      return null;
    }

    private static IconOrientation constToEnumOrientation(int constant)
    {
      return constant == 1 ? IconOrientation.HORIZONTAL : IconOrientation.VERTICAL;
    }

    private static IconSize constToEnumSize(int constant)
    {
      return constant == 1 ? IconSize.SMALL : IconSize.NORMAL;
    }

    private static IconOrientation getDriveOrientationPrimitive(DriveInfo drive)
    {
      if ((drive != null) && (drive.getLocationInfo() != null))
      {
        // Goes through the int constant and back to the enum, so a tray with horizontal drives
        // gives HORIZONTAL and anything else gives VERTICAL.
        return constToEnumOrientation(getTraysDriveOrientation(drive.getLocationInfo().getTrayInfo()));
      }
      return IconOrientation.VERTICAL;
    }

    protected DriveIconFactory()
    {
    }

    /**
     * Every other overload ends here. restResources carries extra references that an
     * implementation may fold into the icon and its cache key.
     */
    public abstract ImageIcon getDriveIcon(DriveInfo drive, boolean removedDrives, IconOrientation iconOrientation, IconSize iconSize, ResourceReference... restResources);

    public ImageIcon getDriveIcon(DriveInfo drive, boolean removedDrives, IconOrientation iconOrientation, ResourceReference... restResources)
    {
      return getDriveIcon(drive, removedDrives, iconOrientation, IconSize.NORMAL, restResources);
    }

    public ImageIcon getDriveIcon(DriveInfo drive, IconSize iconSize) {
      // Orientation is taken from the drive's tray, so a drive without location data gets a
      // vertical icon.
      return getDriveIcon(drive, iconSize, getDriveOrientationPrimitive(drive), false, new ResourceReference[0]);
    }

    public ImageIcon getDriveIcon(DriveInfo drive, IconSize iconSize, IconOrientation iconOrientation) {
      return getDriveIcon(drive, iconSize, iconOrientation, false, new ResourceReference[0]);
    }

    public ImageIcon getDriveIcon(DriveInfo drive, IconSize iconSize, IconOrientation iconOrientation, boolean removedDrives, ResourceReference... restResources)
    {
      ImageIcon result = null;
      // Logs the request through Trace and then delegates to the abstract form with the arguments
      // reordered.
      Trace.println(105, Level.INFO, "getDriveIcon - drive:" + drive + " size (int constant): " + iconSize + " orient (int constant): " + iconOrientation + " removedDrives:" + Boolean.toString(removedDrives));

      result = getDriveIcon(drive, removedDrives, iconOrientation, iconSize, restResources);

      return result;
    }

    public ImageIcon getDriveIcon(DriveInfo drive, int iconSize, int iconOrientation)
    {
      // Example: size 1 and orientation 1 give SMALL and HORIZONTAL; size 5 and orientation 0 give
      // NORMAL and VERTICAL.
      return getDriveIcon(drive, constToEnumSize(iconSize), constToEnumOrientation(iconOrientation));
    }

    protected void addImageToCache(String key, ImageIcon icon)
    {
      synchronized (m_DriveIconCache) {
        m_DriveIconCache.put(key, icon);
      }
    }

    protected ImageIcon constructFullIcon(ImageIcon baseIcon, List<ImageIcon> overlayIcons)
    {
      // With no overlays the base icon itself is returned, so a null base with no overlays yields
      // null.
      if ((overlayIcons != null) && (overlayIcons.size() != 0)) {
        ImageIcon[] overlays = new ImageIcon[overlayIcons.size()];
        overlayIcons.toArray(overlays);
        // Overlays are passed to the renderer in list order.
        return ImageOverlayRenderer.renderImages(baseIcon, overlays);
      }
      return baseIcon;
    }

    protected String getDriveIconKey(ResourceReference baseResource, List restResources, IconSize iconSize, IconOrientation iconOrientation)
    {
      // Starts with the concrete class's simple name. Example: base key 'A', rest keys 'B' and
      // 'C', NORMAL and HORIZONTAL give the class name followed by 'ABCNORMALHorz'. Every element
      // of restResources must be a ResourceReference, or the loop throws ClassCastException.
      String key = getClass().getSimpleName() + baseResource.getKey();
      for (ResourceReference resource : (List<ResourceReference>) restResources) {
        key = key + resource.getKey();
      }
      key = key + iconSize.getKey();
      return key + iconOrientation.getKey();
    }

    protected IconOrientation getDriveOrientation(DriveInfo drive)
    {
      // The first constant in declaration order whose matches returns true wins. matches is false
      // for both constants when a drive has no tray, so such drives fall through to VERTICAL.
      for (IconOrientation orientation : IconOrientation.values()) {
        if (orientation.matches(drive)) {
          return orientation;
        }
      }
      return IconOrientation.VERTICAL;
    }

    protected ImageIcon getImageFromCache(String key)
    {
      synchronized (m_DriveIconCache) {
        // A key that is not cached yields null, which callers treat as a miss.
        if (m_DriveIconCache.containsKey(key)) {
          return m_DriveIconCache.get(key);
        }
        return null;
      }
    }

    // Resolves a path against the class's package; each leading "../" moves up one package level.
    protected static String getImagePath(Class<?> resourceClass, String relativePath)
    {
      int index = 0;
      int parentCount = 0;
      String path = relativePath;
      // An empty relative path is returned unchanged.
      if (path.length() > 0) {
        // Every '../' is removed from the string, wherever it appears, and counted. The index++
        // resumes the search one character past each match, so '../../' counts two.
        String strippedPath = path.replaceAll("\\.\\.\\/", "");
        String packageName = resourceClass.getPackage().getName();
        while ((index = path.indexOf("../", index)) != -1) {
          index++;
          parentCount++;
        }
        for (int level = 0; level < parentCount; level++) {
          int lastDot = packageName.lastIndexOf('.');
          // Climbing past the top-level package leaves an empty name, which gives a path rooted
          // directly at '/'.
          if (lastDot == -1) {
            packageName = "";
          } else {
            packageName = packageName.substring(0, lastDot);
          }
        }
        String prefix = "";
        if (packageName.length() > 0) {
          prefix = prefix + '/' + packageName.replace('.', '/');
        }
        path = prefix + '/' + strippedPath;
      }
      return path;
    }

    /**
     * Wraps a Drive in DriveInfo so that the constant placeholders above can be handed out as
     * DriveInfo.
     */
    private static class DriveInfoStub extends DriveInfo
    {
      public DriveInfoStub(Drive drive)
      {
        super(drive);
      }

      public String toString() {
        return "A stub Drive object";
      }
    }

    public static enum IconOrientation
      implements DriveIconFactory.ResourceReference
    {
      /**
       * 'Horz' and 'Vert' go into cache keys; 'HZ' and 'VT' are what getResourceKey returns.
       */
      HORIZONTAL(2, "Horz", "HZ"), VERTICAL(3, "Vert", "VT");

        private String m_Key;
        private String m_ResourceAppendage;

        private IconOrientation(int value, String key, String resourceAppendage)
        {
          this.m_Key = key;
          this.m_ResourceAppendage = resourceAppendage;
        }

        public String getKey() {
          return this.m_Key;
        }

        /**
         * Returns the lowercase constant name, for example 'horizontal'.
         */
        public String getOrientationString() {
          StringBuilder orientationString = new StringBuilder(name());
          orientationString.replace(0, 1, Character.toString(Character.toUpperCase(orientationString.charAt(0))));
          return name().toLowerCase();
        }

        public String getResourceKey() {
          return this.m_ResourceAppendage;
        }

        public boolean matches(DriveInfo drive)
        {
          // A null drive, location or tray all collapse to a null tray, which makes matches false
          // for both constants.
          TrayInfo trayInfo = drive != null ? (drive.getLocationInfo() != null) && (drive.getLocationInfo().getTrayInfo() != null) ? drive.getLocationInfo().getTrayInfo() : null : null;

          if (trayInfo == null) {
            return false;
          }
          boolean horizontalDrives = trayInfo.hasHorizontalDriveOrientation();

          return horizontalDrives == isHorizontal(); } 
        private boolean isHorizontal() { return this == HORIZONTAL; }

    }

    public static enum IconSize
      implements DriveIconFactory.ResourceReference
    {
      /**
       * NORMAL has an empty resource suffix and SMALL has '_sm'; getKey uses the constant name,
       * for example 'SMALL'.
       */
      NORMAL(""), SMALL("_sm");

        private String resourceSuffix;

        private IconSize(String resourceSuffix)
        {
          this.resourceSuffix = resourceSuffix;
        }

        public String getKey() {
          return name();
        }

        public String getResourceKey() {
          return this.resourceSuffix;
        }
    }

    /**
     * getKey supplies text for cache keys, and getResourceKey supplies the text used to look up
     * resources.
     */
    public static abstract interface ResourceReference
    {
      public abstract String getKey();

      public abstract String getResourceKey();
    }
}
