package zaltevo.v1015api00.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.util.ImageOverlayRenderer;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Class responsible for rendering a drive icon that accurately represents
 * the status of the drive.
 */
public class DriveIconRenderer {
    
    /** 
     * The drives are horizontal 
     */
    public static final int DRIVES_HORIZONTAL = 0;
    
    /**
     * The drives are vertical.
     */
    public static final int DRIVES_VERTICAL = 1;
    
    /**
     * The drives are vertical and small.
     */
    public static final int DRIVES_SMALL_VERTICAL = 2;
    
    /**
     * The drives are small and horizontal.
     */
    public static final int DRIVES_SMALL_HORIZONTAL = 3;
    
    /**
     * The map of Horizontal Drive icons
     */
    private static HashMap<String, ImageIcon> m_HorizontalDriveIconMap = new HashMap<String, ImageIcon>();
    
    /**
     * The map of Vertical Icons
     */
    private static HashMap<String, ImageIcon> m_VerticalDriveIconMap = new HashMap<String, ImageIcon>();
    
    /**
     * The map of small Vertical Icons
     */
    private static HashMap<String, ImageIcon> m_SmallVerticalDriveIconMap = new HashMap<String, ImageIcon>();
    
    /**
     * The map of small horizontal icons
     */
    private static HashMap<String, ImageIcon> m_SmallHorizontalDriveIconMap = new HashMap<String, ImageIcon>();
    
    /**
     * The orientation of the drives currently being renderer.
     */
    private int m_DriveOrientation;
    
    /**
     * The suffix used to assign the proper horizontal icon.
     */
    private static final String HORIZONTAL_SUFFIX = "_HZ";
    
    /**
     * The small suffix used to assign the proper small drive icon.
     */
    private static final String SMALL_SUFFIX = "_SM";
    
    /**
     * The horizontal small suffix used to assign the proper small icon.
     */
    private static final String HORIZONTAL_SMALL_SUFFIX = "_SM_HZ";
    
    /**
     * Constructor
     *
     * @param driveOrientation
     *            The orientation of the drives we are going to render.
     */
    public DriveIconRenderer(int driveOrientation) {
        m_DriveOrientation = driveOrientation;
    }
    
    /**
     * @param key
     *            The icon key to perform a look-up of the resource bundle with
     * @return The rendered graphic for the given drive
     */
    public Icon getIcon(String key) {
        ImageIcon[] overlayIconArray = null;
        ImageIcon baseIconResource = null;
        ImageIcon renderedIcon = null;
        ArrayList<String> iconNames = null;
        ArrayList<ImageIcon> overlayIcons = new ArrayList<ImageIcon>();
        
        // Get the drive icon map appropriate to the orientation of the drives
        HashMap<String, ImageIcon> driveIconMap = null;
        switch (m_DriveOrientation) {
        case DRIVES_HORIZONTAL:
            driveIconMap = m_HorizontalDriveIconMap;
            break;
        case DRIVES_VERTICAL:
            driveIconMap = m_VerticalDriveIconMap;
            break;
        case DRIVES_SMALL_VERTICAL:
            driveIconMap = m_SmallVerticalDriveIconMap;
            break;
        case DRIVES_SMALL_HORIZONTAL:
            driveIconMap = m_SmallHorizontalDriveIconMap;
            break;
        default:
            driveIconMap = m_HorizontalDriveIconMap;
        }
        
        // Check to see if there is already an icon
        // stored in the hash map, if so, return with it
        synchronized (driveIconMap) {
            if (driveIconMap.containsKey(key)) {
                return (ImageIcon) driveIconMap.get(key);
            }
        }
        
        // At this point an icon wasn't found
        // Call the appropriate method for the orientation
        // to get the string names of the icon resources to build it
        switch (m_DriveOrientation) {
        case DRIVES_HORIZONTAL:
            iconNames = renderHorizontalDriveIconNames(key);
            break;
        case DRIVES_VERTICAL:
            iconNames = renderVerticalDriveIconNames(key);
            break;
        case DRIVES_SMALL_HORIZONTAL:
            iconNames = renderSmallHorizontalDriveIconNames(key);
            break;
        case DRIVES_SMALL_VERTICAL:
            iconNames = renderSmallVerticalDriveIconNames(key);
            break;
        default:
            if (Trace.isTracing(79)) {
                Trace.printf(79,
                        "Unrecognized drive orientation %d",
                        new Integer(m_DriveOrientation));
            }
            break;
        }
        
        // Iterate through the string icon resource names
        // and do a lookup to get the icon
        for (int i = 0; i < iconNames.size(); i++) {
            ImageIcon temp = lookupIcon(((String) iconNames.get(i)));
            if (i == 0 && temp != null) {
                baseIconResource = temp;
            } else if (temp != null) {
                // Add the icon as overlay icon if it is not the first one
                overlayIcons.add(temp);
            }
        }
        
        // Initialize the overlay icon array and populate it from the array
        // list if the array list actually has icons in it
        if (overlayIcons.size() != 0) {
            overlayIconArray = new ImageIcon[overlayIcons.size()];
            overlayIcons.toArray(overlayIconArray);
        }
        
        renderedIcon = (ImageIcon) ImageOverlayRenderer.renderImages(
                baseIconResource, overlayIconArray);
        if (renderedIcon != null) {
            // Place the icon into the map, for possible later use.
            synchronized (driveIconMap) {
                driveIconMap.put(key, renderedIcon);
            }
            
        }
        return renderedIcon;
    }
    
    /**
     * Render the icon names of the vertical drives.
     *
     * @param iconKey
     *            The key used to grab the icon.
     * @return An ArrayList of icon names.
     */
    private ArrayList<String> renderVerticalDriveIconNames(String iconKey) {
        ArrayList<String> iconNames = calculateIconPropertyStrings(iconKey);
        
        Object firstIconName = iconNames.get(0);
        iconNames.clear();
        iconNames.add((String) firstIconName);
        
        return iconNames;
    }
    
    /**
     * Render the icon names of the horizontal drives.
     *
     * @param iconKey
     *            The key used to grab the icon.
     * @return An ArrayList of icon names.
     */
    private ArrayList<String> renderHorizontalDriveIconNames(String iconKey) {
        ArrayList<String> iconNames = calculateIconPropertyStrings(iconKey);
        
        for (int i = 0; i < iconNames.size(); i++) {
            iconNames.set(i, iconNames.get(i).concat(HORIZONTAL_SUFFIX));
        }
        
        return iconNames;
    }
    
    /**
     * Render the icon names of the small vertical drives.
     *
     * @param iconKey
     *            The key used to grab the icon.
     * @return An ArrayList of icon names.
     */
    private ArrayList<String> renderSmallVerticalDriveIconNames(String iconKey) {
        ArrayList<String> iconNames = calculateIconPropertyStrings(iconKey);
        
        for (int i = 0; i < iconNames.size(); i++) {
            iconNames.set(i, iconNames.get(i).concat(SMALL_SUFFIX));
        }
        
        return iconNames;
    }
    
    /**
     * Render the icon names of the small horizontal drives.
     *
     * @param iconKey
     *            The key used to grab the icon.
     * @return An ArrayList of icon names.
     */
    private ArrayList<String> renderSmallHorizontalDriveIconNames(String iconKey) {
        ArrayList<String> iconNames = calculateIconPropertyStrings(iconKey);
        
        for (int i = 0; i < iconNames.size(); i++) {
            iconNames.set(i, iconNames.get(i).concat(HORIZONTAL_SMALL_SUFFIX));
        }
        
        return iconNames;
    }
    
    /**
     * Performs a lookup of the given icon resource name string and gets the icon.
     *
     * @param resourceName
     *            The resource name string to perform a lookup with.
     * @return The icon based off the resource name, or NULL if it wasn't found.
     */
    private ImageIcon lookupIcon(String resourceName) {
        ImageIcon icon = null;
        icon = (ImageIcon) Resource.getIcon(this.getClass(), resourceName);
        if (icon == null) {
            icon = Resource.getIcon(resourceName);
        }
        return icon;
    }
    
    /**
     * Determine the icon name(s) based on the key.
     *
     * @param iconKey
     *            The key used to determine which icon name(s) to return.
     * @return An ArrayList of icon names relevant to the given key.
     */
    private ArrayList<String> calculateIconPropertyStrings(String iconKey) {
        // The base icon name comes first, followed by any overlay icon names
        ArrayList<String> iconNames = new ArrayList<String>();

        if (iconKey.equals("ICON_DRIVE_SLOT_EMPTY")) {
            iconNames.add("ICON_DRIVE_SLOT_EMPTY");
        } else if (iconKey.equals("ICON_DRIVE_REPLACED")) {
            iconNames.add("ICON_DRIVE_REPLACED");
            iconNames.add("ICON_PROP_REPLACED_SMALL");
        } else if (iconKey.equals("ICON_DRIVE_ASSIGNED_OPTIMAL")) {
            iconNames.add("ICON_DRIVE_ASSIGNED_OPTIMAL");
        } else if (iconKey.equals("ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION")) {
            iconNames.add("ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION");
            iconNames.add("ICON_PROP_NEEDS_ATTENTION_SMALL");
        } else if (iconKey.equals("ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION")) {
            iconNames.add("ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION");
            iconNames.add("ICON_PROP_NEEDS_ATTENTION_SMALL");
        } else if (iconKey.equals("ICON_DRIVE_ASSIGNED_FAILED")) {
            iconNames.add("ICON_DRIVE_ASSIGNED_FAILED");
            iconNames.add("ICON_PROP_FAILED_SMALL");
        } else if (iconKey.equals("ICON_UNASSIGNED_OPTIMAL_DRIVE")) {
            iconNames.add("ICON_UNASSIGNED_OPTIMAL_DRIVE");
        } else if (iconKey.equals("ICON_DRIVE_UNASSIGNED_FAILED")) {
            iconNames.add("ICON_DRIVE_UNASSIGNED_FAILED");
            iconNames.add("ICON_PROP_FAILED_SMALL");
        } else if (iconKey.equals("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL")) {
            iconNames.add("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL");
            iconNames.add("ICON_DRIVE_PROP_HOT_SPARE");
        } else if (iconKey.equals("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL")) {
            iconNames.add("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL");
            iconNames.add("ICON_DRIVE_PROP_HOT_SPARE");
        } else if (iconKey.equals("ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION")) {
            iconNames.add("ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION");
            iconNames.add("ICON_DRIVE_PROP_HOT_SPARE");
            iconNames.add("ICON_PROP_NEEDS_ATTENTION_SMALL");
        } else if (iconKey.equals("ICON_DRIVE_HOT_SPARE_STDBY_FAILED")) {
            iconNames.add("ICON_DRIVE_HOT_SPARE_STDBY_FAILED");
            iconNames.add("ICON_DRIVE_PROP_HOT_SPARE");
            iconNames.add("ICON_PROP_FAILED_SMALL");
        } else if (iconKey.equals("ICON_DRIVE_HOT_SPARE_INUSE_FAILED")) {
            iconNames.add("ICON_DRIVE_HOT_SPARE_INUSE_FAILED");
            iconNames.add("ICON_DRIVE_PROP_HOT_SPARE");
            iconNames.add("ICON_PROP_FAILED_SMALL");
        } else if (iconKey.equals("ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION")) {
            iconNames.add("ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION");
            iconNames.add("ICON_DRIVE_PROP_HOT_SPARE");
            iconNames.add("ICON_PROP_NEEDS_ATTENTION_SMALL");
        }
          
        
        return iconNames;
    }
}
