package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.ImageOverlayRenderer;
import zaltevo.v1084api04.shared.BaseResource;
import zaltevo.v1084api04.symbol.Drive;
import zaltevo.v1084api04.symbol.DriveStatus;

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

/**
 * This object is used to get the correct image for the drive.
 */
public abstract class DriveIconFactory {

	/**
	 * Interface used for resources that want to have more than one key
	 * for use by the icon factory
	 */
	public interface ResourceReference {
		/**
		 * @return unique key used to identify the resource
		 */
		String getKey();

		/**
		 * @return key used to refer to string resources
		 *         Or <code>null</code> if no string resources are associated
		 *         with the resource.
		 */
		String getResourceKey();
	}

	/**
	 * Drive icon sizes to display.
	 * <ul>
	 * <li><code>NORMAL</code></li>
	 * <li><code>SMALL</code></li>
	 * </ul>
	 */
	public enum IconSize implements ResourceReference {
		/** Normal size for the drive icon */
		NORMAL(""),
		/** Small size for the drive icon */
		SMALL("_sm");

		/** String appended to the base string for resources */
		private String resourceSuffix;

		/**
		 * Private constructor
		 *
		 * @param resourceSuffix - string appended to base resource name
		 */
		private IconSize(String resourceSuffix) {
			this.resourceSuffix = resourceSuffix;
		}

		/**
		 * @return the name of the enum eg (NORMAL or SMALL)
		 */
		public String getKey() {
			return Enum.valueOf(IconSize.class, this.name()).name();
		}

		/**
		 * @return key used to refer to string resources
		 */
		public String getResourceKey() {
			return resourceSuffix;
		}
	}

	/**
	 * Possible drive orientations along with the moniker which
	 * the orientation will show up as in the internal resource name.
	 * <ul>
	 * <li><code>HORIZONTAL</code></li>
	 * <li><code>VERTICAL</code></li>
	 * </ul>
	 */
	public enum IconOrientation implements ResourceReference {
		/** Horizontal drive orientation */
		HORIZONTAL(2, "Horz", "HZ"),
		/** Vertical drive orientation */
		VERTICAL(3, "Vert", "VT");

		/** Key used to identify the orientation */
		private String m_Key;
		/** String appended to the base string for resources */
		private String m_ResourceAppendage;

		/**
		 * Private constructor
		 *
		 * @param label Intended only for Javadoc labeling
		 * @param key String used to identify the enum
		 * @param resourceAppendage String used to append to the base for intended resources
		 */
		private IconOrientation(int label, String key, String resourceAppendage) {
			m_Key = key;
			m_ResourceAppendage = resourceAppendage;
		}

		/**
		 * @return a key used to identify the Orientation enums
		 */
		public String getKey() {
			return m_Key;
		}

		/**
		 * @return a string used to communicate the orientation
		 */
		public String getOrientationString() {
			StringBuilder bldKey = new StringBuilder(name());
			bldKey.replace(0, 1, Character.toString(Character.toUpperCase(bldKey.charAt(0))));
			return name().toLowerCase();
		}

		/**
		 * @return key used to refer to string resources
		 */
		public String getResourceKey() {
			return m_ResourceAppendage;
		}

		/**
		 * Matches this instance to the actual trays drive orientation
		 *
		 * @param drive - drive to match with the orientation
		 * @return true if this enum orientation matches specified drive
		 */
		public boolean matches(DriveInfo drive) {
			TrayInfo ti = null;
			if (drive != null && drive.getLocationInfo() != null) {
				if (drive.getLocationInfo().getTrayInfo() != null) {
					ti = drive.getLocationInfo().getTrayInfo();
				}
			}
			if (ti == null) {
				return false;
			} else {
				return ti.hasHorizontalDriveOrientation() == isHorizontal();
			}
		}

		/**
		 * @return true if this enum references Horizontal orientation
		 */
		private boolean isHorizontal() {
			return this == HORIZONTAL;
		}
	}

	/**
	 * Stub hot spare drive that is in use.
	 * Do not call the setters for this object,
	 * intended as a singleton for all drives to use.
	 */
	public static final DriveInfo HOTSPARE_DRIVE_INUSE = new DriveInfoStub(new Drive() {
			{
				DriveStatus status = new DriveStatus();
				status.setValue(1);
				setHotSpare(true);
				setStatus(status);
				setOffline(false);
			}
			@Override
			public String toString() {
				return "A HOTSPARE_DRIVE_INUSE stub Drive object";
			}
		});

	/**
	 * Stub hot spare drive that is on standby.
	 * Do not call the setters for this object,
	 * intended as a singleton for all drives to use.
	 */
	public static final DriveInfo HOTSPARE_DRIVE_STANDBY = new DriveInfoStub(new Drive() {
		{
			DriveStatus status = new DriveStatus();
			status.setValue(1);
			setHotSpare(true);
			setStatus(status);
			setOffline(false);
		}
		@Override
		public String toString() {
			return "A HOTSPARE_DRIVE_STANDBY stub Drive object";
		}
	});

	/**
	 * Value used to describe an vertical orientation for
	 * a drive icon
	 */
	public static final int ICON_ORIENTATION_VERTICAL = 0;

	/**
	 * Value used to describe an horizontal orientation for
	 * a drive icon
	 */
	public static final int ICON_ORIENTATION_HORIZONTAL = 1;

	/**
	 * Value to be used to represent a normal icon size
	 */
	public static final int ICON_SIZE_NORMAL = 0;

	/**
	 * Value to be used to represent a small icon size
	 */
	public static final int ICON_SIZE_SMALL = 1;

//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////// ALL STATIC VARIABLES && CLASS METHODS /////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////



	/** Default factory to be used when a null tray is passed in. */
	private static DriveIconFactory DEFAULT_FACTORY =
		new DriveIconFactoryImpl();

	/**	Factory used for the mercury tray */
	private static DriveIconFactory MERCURY_FACTORY =
		new MercuryDriveIconFactoryImpl();

	/** Factory used for trays with drawers */
	private static DriveIconFactory WEMBLEY_FACTORY =
		new WembleyDriveIconFactoryImpl();

	/** Factory used for the Wrigley tray */
	private static DriveIconFactory WRIGLEY_FACTORY =
		new WrigleyDriveIconFactoryImpl();

	/** Factory used for the Camden tray */
	private static DriveIconFactory CAMDEN_FACTORY =
		new CamdenDriveIconFactoryImpl();

	/**
	 * Get the specific factory for the specified tray.
	 *
	 * <p>This will always return a valid factory.  A {@code null} tray
	 *    gets a default factory.
	 * @param currentTray - tray to base factory on
	 * @return a valid {@link DriveIconFactory} object
	 */
	public static DriveIconFactory getFactory(TrayInfo currentTray) {
		if (currentTray == null) {
			return DEFAULT_FACTORY;
		} else if (currentTray.getNumDrawers() > 0) {
			return WEMBLEY_FACTORY;
		} else if (currentTray.getType().getValue() == 10) {
			return WRIGLEY_FACTORY;
		} else if (currentTray.getType().getValue() == 20) {
			return CAMDEN_FACTORY;
		} else if (currentTray.isMercuryTray()) {
			return MERCURY_FACTORY;
		} else {
//			we're going to set it as Wrigley orientation by default
			return WRIGLEY_FACTORY;
		}
	}

	/**
	 * Gets the trays intended drive orientation.
	 * A {@code null} tray gives the vertical orientation.
	 *
	 * @param trayInfo - Tray to get the drive orientation for
	 * @return the method that the trays drive icons are to be created;
	 * 			{@code DriveIconFactory.ICON_ORIENTATION_HORIZONTAL},
	 * 			{@code DriveIconFactory.ICON_ORIENTATION_VERTICAL}
	 */
	public static int getTraysDriveOrientation(TrayInfo trayInfo) {
		int orientation = DriveIconFactory.ICON_ORIENTATION_VERTICAL;
		if (trayInfo != null && trayInfo.hasHorizontalDriveOrientation()) {
			orientation = DriveIconFactory.ICON_ORIENTATION_HORIZONTAL;
		}
		return orientation;
	}

	/**
	 * Gets the trays intended drive orientation.
	 * A {@code null} tray gives the vertical orientation.
	 *
	 * @param trayInfo - Tray to get the drive orientation for
	 * @return the method that the trays drive icons are to be created
	 */
	public static IconOrientation getTraysDriveIconOrientation(TrayInfo trayInfo) {
		IconOrientation orientation = IconOrientation.VERTICAL;
		if (trayInfo != null && trayInfo.hasHorizontalDriveOrientation()) {
			orientation = IconOrientation.HORIZONTAL;
		}
		return orientation;
	}

	/**
	 * Converts an image to a {@code BufferedImage} if necessary
	 *
	 * @param image - image to convert
	 * @return {@code image} as a {@code BufferedImage}
	 */
	private static BufferedImage toBufferedImage(Image image) {
	    if (image instanceof BufferedImage) {
	        return (BufferedImage)image;
	    }

	    // This code ensures that all the pixels in the image are loaded
	    image = new ImageIcon(image).getImage();

	    // Create a buffered image with a format that's compatible with the screen
	    BufferedImage bimage = new BufferedImage(image.getWidth(null),
	    										image.getHeight(null),
	    										BufferedImage.TYPE_INT_ARGB);

	    // Draw the image on to the buffered image
	    Graphics bGr = bimage.createGraphics();
	    bGr.drawImage(image, 0, 0, null);
	    bGr.dispose();

	    // Return the buffered image
	    return bimage;
	}

	/**
	 * Writes the ImageIcon to a byte array stream as PNG.
	 * The written bytes are not turned into a URL, so this
	 * always returns null.
	 *
	 * @param imageIcon - image icon to convert to a URL
	 * @return always null
	 */
	public static URL imageToURL(ImageIcon imageIcon) {
		// Write the image to a byte array stream so we can convert it to a URL
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ImageIO.write(toBufferedImage(imageIcon.getImage()), "png", baos);
		} catch (IOException e) {
			return null;
		}

		return null;
	}

	/**
	 * Converts the orientation constant to its corresponding enum
	 * @param value - constant to convert
	 * @return enum reflecting the orientation constant
	 */
	private static IconOrientation constToEnumOrientation(int value) {
		IconOrientation orientation = IconOrientation.VERTICAL;
		if (value == DriveIconFactory.ICON_ORIENTATION_HORIZONTAL) {
			orientation = IconOrientation.HORIZONTAL;
		}
		return orientation;
	}

	/**
	 * Converts the size constant to its correspondin enum
	 * @param value - constant to convert
	 * @return enum reflecting the size constant
	 */
	private static IconSize constToEnumSize(int value) {
		IconSize iconSize = IconSize.NORMAL;
		if (value == DriveIconFactory.ICON_SIZE_SMALL) {
			iconSize = IconSize.SMALL;
		}
		return iconSize;
	}

	/**
	 * Gets the drive orientation for the specified drive.
	 * Used when a drive to be drawn has a given size, but we need the same orientation all
	 * other drives in the tray have.
	 *
	 * @param drive - drive to get orientation for
	 * @return orientation of how the drive is to be drawn
	 */
	private static IconOrientation getDriveOrientationPrimitive(DriveInfo drive) {
		int orientation = DriveIconFactory.ICON_ORIENTATION_VERTICAL;
		if (drive != null && drive.getLocationInfo() != null) {
			orientation = getTraysDriveOrientation(drive.getLocationInfo().getTrayInfo());
			return constToEnumOrientation(orientation);
		}
		return IconOrientation.VERTICAL;
	}

	/**
	 * Inner class used to pass to a drive icon factory for a stub drive object.
	 */
	private static class DriveInfoStub extends DriveInfo {
		/**
		 * @param drive - drive information needed to build fully
		 */
		public DriveInfoStub(Drive drive) {
			super(drive);
		}

		/**
		 * @return a string representation of the object
		 */
		@Override
		public String toString() {
			return "A stub Drive object";
		}
	}



//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////// ALL NON-STATIC VARIABLES && CLASS METHODS /////////////////////
//////////////////////////////////////////////////////////////////////////////////////////



	/** String used to access image resources */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, "images/");

	/** String used to access string resources in the resource bundle */
	protected static final String GLOBAL_RESOURCE_NAME = "devmgr/v1084api04/shared/SharedStrings";

	/** String used to access the global image resources */
	protected static final String GLOBAL_IMAGE_PATH = getImagePath(BaseResource.class,
															"../sam/images/");

	/**
	 * Cache to store the individual images.
	 */
	private Hashtable<String, ImageIcon> m_DriveIconCache;

	/**
	 * Gets the drive icon for the specified drive
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @param isRemoved - true when <code>driveInfo</code> current removed
	 * @param orientation - drive to have the icon drawn for
	 * @param iconSize - size of the drive icon
	 * @param additionalESKeys - additional resources to be looked at for the drive creation
	 *
	 * @return <code>driveInfo</code> as an image icon
	 */
	public abstract ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo driveInfo,
								boolean isRemoved, IconOrientation orientation, IconSize iconSize,
								ResourceReference... additionalESKeys);

	/**
	 * Constructor.
	 */
	protected DriveIconFactory() {
		m_DriveIconCache = new Hashtable<String,ImageIcon>();
	}

	/**
	 * Gets the drive icon for the specified drive
	 * Uses the default size {@code IconSize.NORMAL}
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @param isRemoved - true when <code>driveInfo</code> current removed
	 * @param orientation - orientation of the drive icon
	 * @param additionalESKeys - additional resources to be looked at for the drive creation
	 *
	 * @return <code>driveInfo</code> as an image icon
	 */
	public ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo driveInfo,
								boolean isRemoved, IconOrientation orientation,
								ResourceReference... additionalESKeys) {
		return getDriveIcon(arrayInfo, driveInfo, isRemoved, orientation, IconSize.NORMAL, additionalESKeys);
	}

	/**
	 * Gets the drive icon for the specified drive
	 * Uses the orientation specified by the array
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @param iconSize - size of the drive icon
	 *
	 * @return <code>driveInfo</code> as an image icon
	 */
	public ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo driveInfo, IconSize iconSize) {
		return getDriveIcon(arrayInfo, driveInfo, iconSize, getDriveOrientationPrimitive(driveInfo),
					false, new ResourceReference[0]);
	}

	/**
	 * Gets the drive icon for the specified drive
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @param iconSize - size of the drive icon
	 * @param iconOrientation - orientation of the drive icon
	 *
	 * @return <code>driveInfo</code> as an image icon
	 */
	public ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo driveInfo, IconSize iconSize,
									IconOrientation iconOrientation) {
		return getDriveIcon(arrayInfo, driveInfo, iconSize, iconOrientation, false, new ResourceReference[0]);
	}

	/**
	 * Gets the drive icon for the specified drive
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @param iconSize - size of the drive icon
	 * @param iconOrientation - orientation of the drive icon
	 * @param changeThisStupidMethodName - Do we know the array has removed drives in it?
	 * @param additionalESKeys - additional resources to be looked at for the drive creation
	 *
	 * @return <code>driveInfo</code> as an image icon
	 */
	public ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo driveInfo, IconSize iconSize,
				  IconOrientation iconOrientation, boolean changeThisStupidMethodName,
				  ResourceReference... additionalESKeys) {
		Trace.println(105, Level.INFO,
			"getDriveIcon - drive:"+driveInfo
			+" size (int constant): "+iconSize
			+" orient (int constant): "+iconOrientation
			+" removedDrives:"+Boolean.toString(changeThisStupidMethodName)
			);
		return getDriveIcon(arrayInfo, driveInfo, changeThisStupidMethodName, iconOrientation, iconSize,
								additionalESKeys);
	}

	/**
	 * Gets the drive icon for the specified drive
	 * using the integer size and orientation constants
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @param iconSize - size of the drive icon
	 * @param iconOrientation - orientation of the drive icon
	 *
	 * @return <code>driveInfo</code> as an image icon
	 */
	public ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo driveInfo, int iconSize,
																					int iconOrientation) {
		return getDriveIcon(arrayInfo, driveInfo, constToEnumSize(iconSize),
																constToEnumOrientation(iconOrientation));
	}

//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////////// HELPER METHODS FOR ICONS //////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Adds the specified image to the cache for faster retrieval.
	 *
	 * @param key - key to save the image under in the cache
	 * @param image - image to cache
	 */
	protected void addImageToCache(String key, ImageIcon image) {
		synchronized (m_DriveIconCache) {
			m_DriveIconCache.put(key, image);
		}
	}

	/**
	 * Construct the full image from all the images in the list.
	 * Overlays the drive status and drive offline icons as needed.
	 *
	 * @param baseImage the base icon to overlay properties onto
	 * @param drawnProps the property icons to add to the base icon
	 * @return the constructed icon
	 */
	protected ImageIcon constructFullIcon(ImageIcon baseImage, List<ImageIcon> drawnProps) {
		ImageIcon newImage = null;

		if (drawnProps == null || drawnProps.size() == 0) {
			newImage = baseImage;
		} else {

			ImageIcon[] icons = new ImageIcon[drawnProps.size()];

			drawnProps.toArray(icons);
			newImage = ImageOverlayRenderer.renderImages(baseImage, icons);
		}
		return newImage;
	}

	/**
	 * Gets the key to be used when caching the drive icons
	 *
	 * @param driveType - type of element in the tray
	 * @param properties - collection of drive property of the drive
	 * @param driveOrientation - orientation of the drive
	 * @return key used for caching/searching the cache with
	 */
	protected String getDriveIconKey(ResourceReference driveType, List<ResourceReference> properties,
																IconOrientation driveOrientation) {
		String iconkey;
		iconkey = getClass().getSimpleName();
		iconkey += driveType.getKey();
		for (ResourceReference property : properties) {
			iconkey += property.getKey();
		}
		if (driveOrientation != null) {
			iconkey += driveOrientation.getKey();
		}
		return iconkey;
	}

	/**
	 * Get the orientation of the drive.
	 *
	 * @param driveInfo - the drive info of the drive to use
	 * @return enum class of the orientation that best
	 * represents the drive
	 */
	protected IconOrientation getDriveOrientation(DriveInfo driveInfo) {
		for (IconOrientation orientationEnum : IconOrientation.values()) {
			if (orientationEnum.matches(driveInfo)) {
				return orientationEnum;
			}
		}
		return IconOrientation.VERTICAL;
	}

	/**
	 * Gets the image from the drive icon cache matching the specified key.
	 *
	 * @param key - key to lookup the map with
	 * @return the image from the map, or null if not found
	 */
	protected ImageIcon getImageFromCache(String key) {
		synchronized (m_DriveIconCache) {
			if (m_DriveIconCache.containsKey(key)) {
				return m_DriveIconCache.get(key);
			} else {
				return null;
			}
		}
	}

	/**
	 * Generates an image path based on a relative path and the path of the passed in class
	 *
	 * @param inputClass Class whose package will be used to modify the relative path
	 * @param relativePath The path used for this resource (relative to the base image folder)
	 * @return The absolute image path
	 */
	protected static String getImagePath(Class<?> inputClass, String relativePath) {
		String outputPath = relativePath;
		int startIndex = 0;

		if (outputPath.length() > 0) {
			String cleanInput = outputPath.replaceAll("\\.\\.\\/", "");
			String classLocation = inputClass.getPackage().getName();

			int numSubs = 0;

			while ((startIndex = outputPath.indexOf("../", startIndex)) != -1) {
				// Skip past the file separator
				startIndex++;

				numSubs ++;
			}

			for (int x = 0; x < numSubs; x ++) {
				int location = classLocation.lastIndexOf('.');

				if (location == -1) {
					classLocation = "";
				} else {
					classLocation = classLocation.substring(0, location);
				}
			}

			outputPath = "";

			if (classLocation.length() > 0) {
				outputPath += '/' + classLocation.replace('.', '/');
			}

			outputPath += '/' + cleanInput;
		}

		return outputPath;
	}
}
