package zaltevo.v1060api09.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.LocationInfo;
import zaltevo.v1060api09.sam.jal.TrayInfo;
import zaltevo.v1060api09.sam.util.ImageOverlayRenderer;
import zaltevo.v1060api09.sam.util.SamUtilities;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * This factory builds images for the four drive roles: (1) Assigned, (2) Unassigned, (3) Empty slot
 * and (4) Hot spare.  The possible drive states have driver status factored into each state.
 * This factory can build any drive state, even if that drive state does not currently exist in
 * the current configuration.
 **/

public class DriveIconFactory
{

    // Supported icon sizes
    public static final int ICON_SIZE_NORMAL = 0;
    public static final int ICON_SIZE_SMALL = 1;

    // Supported icon orientations
    public static final int ICON_ORIENTATION_VERTICAL = 0;
    public static final int ICON_ORIENTATION_HORIZONTAL = 1;

    // Valid drive roles of graphical drive states.
    private static final int DRIVE_ROLE_EMPTY_SLOT = 0;
    private static final int DRIVE_ROLE_UNASSIGNED = 1;
    private static final int DRIVE_ROLE_ASSIGNED = 2;
    private static final int DRIVE_ROLE_HOTSPARE_STANDBY = 3;
    private static final int DRIVE_ROLE_HOTSPARE_INUSE = 4;

    // Valid drive states of graphical drive states.
    private static final int DRIVE_STATUS_OPTIMAL = 0;
    private static final int DRIVE_STATUS_NEEDS_ATTENTION = 1;
    private static final int DRIVE_STATUS_FAILED = 2;
    private static final int DRIVE_STATUS_REPLACED = 3;

    // SAM drive role bitmask (hotspare, assigned, removed).
    private static final int DRIVE_ROLE_MASK = 70;

    // SAM drive status bitmask (optimal, bypassed, unresponsive, incompatible).
    private static final int DRIVE_STATUS_MASK = 177;

    // Status bits and their names for tracing.
    private static final int[] DRIVE_STATUSES = {
        1,
            2,
            4,
            8,
            16,
            32,
            64,
            128
    };
    private static final String[] DRIVE_STATUS_NAMES = {
        "DRIVE_OPTIMAL",
            "DRIVE_HOTSPARE",
            "DRIVE_ASSIGNED",
            "DRIVE_REPLACED",
            "DRIVE_BYPASSED",
            "DRIVE_UNRESPONSIVE",
            "DRIVE_REMOVED",
            "DRIVE_INCOMPATIBLE"
    };

    // Size key strings.
    private static final String[][] RESOURCE_SUFFIXES = {{"", "_SM"}, {"_HZ", "_SM_HZ"}};
    private static final String[] ICON_SIZE_KEYS = {"Normal", "Small"};
    private static final String[] ICON_ORIENTATION_KEYS = {"Vert", "Horz"};

    // Drive role key strings.  These end up in ordinal arrays.
    private static final String[] DRIVE_ROLE_KEYS = {
        "Empty",
            "Unassigned",
            "Assigned",
            "Standby",
            "Inuse"
    };

    // Drive state key strings.  These end up in ordinal arrays.
    private static final String[] DRIVE_STATUS_KEYS = {
        "Optimal",
            "NeedsAttn",
            "Failed",
            "Replaced"
    };

    private static Hashtable<String, ImageIcon> m_DriveIconMap =
        new Hashtable<String, ImageIcon>();

    // A representation of the current state of a drive.
    private static class DriveState
    {
        private int mi_IconSize;
        private int mi_IconOrientation;
        private int mi_DriveRole;
        private int mi_DriveStatus;
        private ImageIcon mi_Icon;
        private String mi_IconKey;

        DriveState(int status, int iconSize, int iconOrientation)
        {
            mi_IconSize = iconSize;
            mi_IconOrientation = iconOrientation;
            mi_DriveRole = DRIVE_ROLE_EMPTY_SLOT;
            mi_DriveStatus = DRIVE_STATUS_OPTIMAL;
            mi_Icon = null;
            mi_IconKey = null;

            calculateStateByStatus(status);
        }

        DriveState(DriveInfo driveInfo,
            int iconSize,
            int iconOrientation,
            boolean detectRemovedDrives)
        {
            mi_IconSize = iconSize;
            mi_IconOrientation = iconOrientation;
            mi_DriveRole = DRIVE_ROLE_EMPTY_SLOT;
            mi_DriveStatus = DRIVE_STATUS_OPTIMAL;
            mi_Icon = null;
            mi_IconKey = null;

            calculateStateByDriveInfo(driveInfo, detectRemovedDrives);
        }

        // Helper method for tracing.
        @Override
        public String toString()
        {
            StringBuffer buff = new StringBuffer();

            switch (mi_DriveRole)
            {
                case DRIVE_ROLE_EMPTY_SLOT:
                    buff.append("EmptySlot");
                    break;
                case DRIVE_ROLE_UNASSIGNED:
                    buff.append("Unassigned");
                    break;
                case DRIVE_ROLE_ASSIGNED:
                    buff.append("Assigned");
                    break;
                case DRIVE_ROLE_HOTSPARE_STANDBY:
                    buff.append("HotspareStandby");
                    break;
                case DRIVE_ROLE_HOTSPARE_INUSE:
                    buff.append("HotspareInuse");
                    break;
                default:
                    buff.append("Role?");
                    break;
            } // switch (mi_DriveRole)

            buff.append(',');

            switch (mi_DriveStatus)
            {
                case DRIVE_STATUS_OPTIMAL:
                    buff.append("Optimal");
                    break;
                case DRIVE_STATUS_NEEDS_ATTENTION:
                    buff.append("NeedsAttn");
                    break;
                case DRIVE_STATUS_FAILED:
                    buff.append("Failed");
                    break;
                case DRIVE_STATUS_REPLACED:
                    buff.append("Replaced");
                    break;
                default:
                    buff.append("Status?");
                    break;
            } // switch (mi_DriveStatus)

            buff.append(',');

            switch (mi_IconSize)
            {
                case ICON_SIZE_NORMAL:
                    buff.append("Normal");
                    break;
                case ICON_SIZE_SMALL:
                    buff.append("Small");
                    break;
                default:
                    buff.append("Size?");
                    break;
            } // switch (mi_IconSize)

            buff.append(',');

            switch (mi_IconOrientation)
            {
                case ICON_ORIENTATION_VERTICAL:
                    buff.append("Vertical");
                    break;
                case ICON_ORIENTATION_HORIZONTAL:
                    buff.append("Horizontal");
                    break;
                default:
                    buff.append("Orientation?");
                    break;
            } // switch (mi_IconOrientation)

            return buff.toString();
        }

        private void calculateStateByDriveInfo(DriveInfo driveInfo,
            boolean detectRemovedDrives)
        {
            boolean nonRedundantPath = false;

            // Drive status value 6 marks a removed drive.
            if ((driveInfo != null) &&
                (driveInfo.getStatus().getValue() != 6))
            {
                // A located fibre drive with only non-redundant access counts as
                // having a non-redundant path.
                //
                if ((driveInfo.getPhysicalLocation() != null) &&
                    (driveInfo.getInterfaceType().getFibre() != null) &&
                    (driveInfo.getNonRedundantAccess()))
                {
                    nonRedundantPath = true;
                }

                // Use the status *bits* from DriveInfo.
                int status = SamUtilities.calculateDriveStatus(driveInfo);
                Trace.println(105, "Calculated drive status is " + statusToString(status));
                // Offline drives always need attention; their role follows the assigned bit.
                //
                if (driveInfo.getOffline())
                {
                    Trace.println(105, "Drive is offline");
                    if ( (status & 4) == 0)
                    {
                        mi_DriveRole = DRIVE_ROLE_UNASSIGNED;
                    }
                    else
                    {
                        mi_DriveRole = DRIVE_ROLE_ASSIGNED;
                    }

                    mi_DriveStatus = DRIVE_STATUS_NEEDS_ATTENTION;

                    return;
                }

                // Build SAM state and override as appropriate.  The steady state is
                // optimal, in that an assigned and optimal drive without faults is
                // deemed to be currently optimal.
                //
                calculateStateByStatus(status);

                if (mi_DriveStatus == DRIVE_STATUS_OPTIMAL)
                {
                    switch (mi_DriveRole)
                    {
                        case DRIVE_ROLE_UNASSIGNED:
                        case DRIVE_ROLE_ASSIGNED:
                            // Drive degradation can also be conveyed by PFA.
                            //
                            if (nonRedundantPath || detectRemovedDrives || driveInfo.getPfa())
                            {
                                Trace.println(105, "Optimal drive is degraded");
                                mi_DriveStatus = DRIVE_STATUS_NEEDS_ATTENTION;
                            }
                            break;
                        case DRIVE_ROLE_HOTSPARE_STANDBY:
                        case DRIVE_ROLE_HOTSPARE_INUSE:
                            // A spare can be degraded, but this fact is not conveyed by status.
                            // Determine this here using the non-redundancy bit and PFA.
                            //
                            if (nonRedundantPath || (driveInfo.getPfa()))
                            {
                                Trace.println(105, "Optimal hot spare is degraded");
                                mi_DriveStatus = DRIVE_STATUS_NEEDS_ATTENTION;
                            }
                            break;
                    }
                } // if (mi_DriveStatus == DRIVE_STATUS_OPTIMAL)
                else if (mi_DriveStatus == DRIVE_STATUS_REPLACED)
                {
                    // A replaced drive that reports PFA is considered degraded.
                    //
                    if (driveInfo.getPfa())
                    {
                        Trace.println(105, "Replaced drive is degraded");
                        mi_DriveStatus = DRIVE_STATUS_NEEDS_ATTENTION;
                    }
                }
            }
            else
            {
                Trace.println(105, "DriveInfo is null or drive is removed");
                mi_DriveRole = DRIVE_ROLE_EMPTY_SLOT;
                mi_DriveStatus = DRIVE_STATUS_OPTIMAL;
                if (detectRemovedDrives)
                    mi_DriveStatus = DRIVE_STATUS_NEEDS_ATTENTION;
            }
        }

        private void calculateStateByStatus(int status)
        {
            // A status of exactly the replaced bit (8) is shown as an assigned,
            // replaced drive.
            //
            if (status == 8)
            {
                mi_DriveRole = DRIVE_ROLE_ASSIGNED;
                mi_DriveStatus = DRIVE_STATUS_REPLACED;
                return;
            }

            // A removed drive (bit 0x40) is an empty slot.
            //
            if ((status & 0x40) != 0)
            {
                mi_DriveRole = DRIVE_ROLE_EMPTY_SLOT;
                mi_DriveStatus = DRIVE_STATUS_OPTIMAL;
                return;
            }

            switch ((status & DRIVE_ROLE_MASK))
            {
                case 4: // assigned
                    mi_DriveRole = DRIVE_ROLE_ASSIGNED;
                    break;
                case 2: // hotspare
                    mi_DriveRole = DRIVE_ROLE_HOTSPARE_STANDBY;
                    break;
                case 6: // hotspare and assigned
                    mi_DriveRole = DRIVE_ROLE_HOTSPARE_INUSE;
                    break;
                case 0:
                    mi_DriveRole = DRIVE_ROLE_UNASSIGNED;
                    break;
                default:
                    Trace.println(79,
                                  "DriveIconFactory - Unknown SAM drive role: 0x" + Integer.toHexString(status));
                    break;
            }

            switch ((status & DRIVE_STATUS_MASK))
            {
                case 1: // optimal
                    mi_DriveStatus = DRIVE_STATUS_OPTIMAL;
                    break;
                case 0:
                case 32: // unresponsive
                    mi_DriveStatus = DRIVE_STATUS_FAILED;
                    break;
                case 16: // bypassed
                case 128: // incompatible
                    mi_DriveStatus = DRIVE_STATUS_NEEDS_ATTENTION;
                    break;
                default:
                    Trace.println(79,
                                  "DriveIconFactory - Unknown SAM drive status: 0x" + Integer.toHexString(status));
                    break;
            }
        }
    } // class DriveState

    private DriveIconFactory()
    {
    } // private constructor DriveIconFactory()

    // ========================================================================
    // ---------------------- USER INTERFACE -------------------------
    // ========================================================================

    // Given a DriveInfo, find the tray orientation and return it.
    public static int
    getDriveOrientation(DriveInfo driveInfo)
    {
        int orientation = ICON_ORIENTATION_VERTICAL; // reasonable default

        // From the DriveInfo location, get the corresponding tray and its drive
        // layout, if available.
        //
        if ((driveInfo != null) &&
            (driveInfo.getLocationInfo() != null))
        {
            orientation = getTraysDriveOrientation(driveInfo.getLocationInfo().getTrayInfo());
        }

        return orientation;
    }

    // Given a TrayInfo, return it's drive orientation.
    public static int
    getTraysDriveOrientation(TrayInfo trayInfo)
    {
        // Use a reasonable default if tray orientation cannot currently be determined.
        int orientation = ICON_ORIENTATION_VERTICAL;

        if ((trayInfo != null) &&
            trayInfo.hasHorizontalDriveOrientation())
        {
            orientation = ICON_ORIENTATION_HORIZONTAL;
        }

        return orientation;
    }

    /**
     * Return an icon of the correct size and orientation of the drive role specified
     * by the drive status bitmask.  If there is no existing icon for the specified
     * drive status, create it, cache it and return it.
     * @param status SAM drive status bitmask.
     * @param iconSize one of the valid drive icon sizes.
     * @param iconOrientation one of the valid drive icon orientations.
     * @return icon.
     **/
    public static ImageIcon
    getDriveIcon(int status, int iconSize, int iconOrientation)
    {
        Trace.println(105,
            "getDriveIcon - status:" + statusToString(status) +
                " size:" + ICON_SIZE_KEYS[iconSize] +
                " orient:" + ICON_ORIENTATION_KEYS[iconOrientation]);

        DriveState driveState = new DriveState(status, iconSize, iconOrientation);
        buildDriveStateIcon(driveState);

        return driveState.mi_Icon;
    }

    public static ImageIcon
    getDriveIcon(DriveInfo driveInfo, int iconSize)
    {
        return getDriveIcon(driveInfo, iconSize, getDriveOrientation(driveInfo), false);
    }

    public static ImageIcon
    getDriveIcon(DriveInfo driveInfo, int iconSize, int iconOrientation)
    {
        return getDriveIcon(driveInfo, iconSize, iconOrientation, false);
    }

    /**
     * Return an icon of the correct size and orientation depending on the
     * status of the specified DriveInfo object.  If there is no existing icon
     * for the specified combination, create it, cache it and return it. The
     * caller can indicate drives whose DriveInfo is not available because
     * they have been removed.
     * @param driveInfo a DriveInfo object or null.
     * @param iconSize one of the valid drive icon sizes.
     * @param iconOrientation one of the valid drive icon orientations.
     * @param detectRemovedDrives true if the caller wants drives whose DriveInfo
     * is not available to be identifed as needing attention.  Use this option
     * if it is already known that the device is known to be part of a volume
     * group.  If false, then do the opposite and deem such drives optimal.
     * @return icon.
     **/
    public static ImageIcon
    getDriveIcon(DriveInfo driveInfo,
                 int iconSize,
                 int iconOrientation,
                 boolean detectRemovedDrives)
    {
        Trace.println(105,
            "getDriveIcon - drive:" + driveInfoToString(driveInfo) +
                " size:" + ICON_SIZE_KEYS[iconSize] +
                " orient:" + ICON_ORIENTATION_KEYS[iconOrientation] +
                " removedDrives:" + Boolean.toString(detectRemovedDrives));

        DriveState driveState = new DriveState(driveInfo, iconSize, iconOrientation, detectRemovedDrives);
        buildDriveStateIcon(driveState);

        return driveState.mi_Icon;
    }

    // ========================================================================
    // ---------------------- PHYSICAL TOPOLOGY -------------------------
    // ========================================================================

    /**
     * Currently a copy of getDriveIcon translated to meet the Java URL image needs.
     * @see #getDriveIcon
     **/

    public static URL
    getDriveIconUrl(int status, int iconSize, int iconOrientation)
    {
        Trace.println(105,
            "getDriveIconUrl - status:" + statusToString(status) +
                " size:" + ICON_SIZE_KEYS[iconSize] +
                " orient:" + ICON_ORIENTATION_KEYS[iconOrientation]);

        DriveState driveState = new DriveState(status, iconSize, iconOrientation);
        buildDriveStateIcon(driveState);

        return getUrl(driveState);
    }

    public static URL
    getDriveIconUrl(DriveInfo driveInfo, int iconOrientation, int iconSize)
    {
        return getDriveIconUrl(driveInfo, iconSize, iconOrientation, false);
    }

    public static URL
    getDriveIconUrl(DriveInfo driveInfo,
                    int iconSize,
                    int iconOrientation,
                    boolean detectRemovedDrives)
    {
        Trace.println(105,
            "getDriveIconUrl - drive:"+driveInfoToString(driveInfo) +
                " size:" + ICON_SIZE_KEYS[iconSize] +
                " orient:" + ICON_ORIENTATION_KEYS[iconOrientation] +
                " removedDrives:" + Boolean.toString(detectRemovedDrives));

        DriveState driveState = new DriveState(driveInfo, iconSize, iconOrientation, detectRemovedDrives);
        buildDriveStateIcon(driveState);

        return getUrl(driveState);
    }

    protected static ImageIcon
    getUrlImage(String iconName)
    {
        ImageIcon img = null;

        Trace.println(105,"getUrlImage - iconName:" + iconName);

        synchronized (m_DriveIconMap)
        {
            if (m_DriveIconMap.containsKey(iconName))
            {
                img = m_DriveIconMap.get(iconName);
            }
        }

        // A failed lookup is only traced.
        //
        if (img == null)
        {
            Trace.println(79, "DriveIconFactory - URL cached icon not found for " + iconName);
        }

        return img;
    }

    private static URL getUrl(DriveState driveState)
    {
        URL imageUrl = null;

        DriveIconURLStreamHandler.register();

        // drive-icon URL whose file part is the icon key
        try
        {
            imageUrl = new URL(DriveIconURLStreamHandler.URL_PROTOCOL,
                "",
                driveState.mi_IconKey);
        }
        catch (MalformedURLException excep)
        {
            Trace.println(79, "DriveIconFactory - MalformedURLException, " + excep.getMessage());
        }

        return imageUrl;
    }

    // ========================================================================
    // ---------------------- HELPER CODE -------------------------
    // ========================================================================

    /**
     * Build the image, if it does not exists, then look it up and return it in
     * the returned DriveState.
     **/
    private static void
    buildDriveStateIcon(DriveState driveState)
    {
        ImageIcon baseImage = null;
        ImageIcon finalImage = null;
        ArrayList<ImageIcon> overlayImages = new ArrayList<ImageIcon>();

        // Check the map to see if the requested image is already available.
        //
        String driveIconKey = getDriveIconKey(driveState);

        synchronized (m_DriveIconMap)
        {
            if (m_DriveIconMap.containsKey(driveIconKey))
            {
                driveState.mi_Icon = (ImageIcon)m_DriveIconMap.get(driveIconKey);
                driveState.mi_IconKey = driveIconKey;
                Trace.println(105, "Returning cached icon for " + driveIconKey);
                return;
            }
        }

        // Look up the icon file names for the resource loader based on the current
        // drive state.
        //
        Trace.println(105, "Creating new icon for " + driveIconKey);
        ArrayList<String> iconNames = getIconPropertyStrings(driveState);
        for (int i = 0; i < iconNames.size(); i++)
        {
            String iconName = (String)iconNames.get(i);
            Trace.println(105,  "Icon file name " + iconName);

            ImageIcon proetteImage = Resource.getIcon(iconName);
            if (proetteImage == null)
            {
                Trace.println(79, "DriveIconFactory - Icon file not found, " + iconName);
                continue;
            }

            if (baseImage == null)
                baseImage = proetteImage;
            else
                overlayImages.add(proetteImage);
        }

        // Create the image.
        if (overlayImages.size() == 0)
            finalImage = baseImage;
        else
        {
            ImageIcon[] overlays = new ImageIcon[overlayImages.size()];
            overlayImages.toArray(overlays);
            finalImage = ImageOverlayRenderer.renderImages(baseImage, overlays);
        }

        // Cache the image and bump the state.
        if (finalImage == null)
        {
            Trace.println(79, "DriveIconFactory - Rendered image is null for " + driveIconKey);
        }
        else
        {
            Trace.println(105, "Caching icon, key:" + driveIconKey +", desc:" +driveState.toString());
            finalImage.setDescription(driveState.toString());

            synchronized (m_DriveIconMap)
            {
                m_DriveIconMap.put(driveIconKey, finalImage);
            }

            driveState.mi_Icon = finalImage;
            driveState.mi_IconKey = driveIconKey;
        }
    }

    private static String getDriveIconKey(DriveState driveState)
    {
        StringBuffer keyBuff = new StringBuffer();
        keyBuff.append(ICON_SIZE_KEYS[driveState.mi_IconSize]);
        keyBuff.append(ICON_ORIENTATION_KEYS[driveState.mi_IconOrientation]);
        keyBuff.append(DRIVE_ROLE_KEYS[driveState.mi_DriveRole]);
        keyBuff.append(DRIVE_STATUS_KEYS[driveState.mi_DriveStatus]);

        return keyBuff.toString();
    }

    private static ArrayList getIconPropertyStrings(DriveState driveState)
    {
        ArrayList<String> iconNames = new ArrayList<String>();

        switch (driveState.mi_DriveRole)
        {
            case DRIVE_ROLE_EMPTY_SLOT:
                iconNames.add("ICON_DRIVE_SLOT_EMPTY");
                break;
            case DRIVE_ROLE_UNASSIGNED:
                iconNames.add("ICON_DRIVE_UNASSIGNED");
                break;
            case DRIVE_ROLE_ASSIGNED:
                iconNames.add("ICON_DRIVE_ASSIGNED");
                break;
            case DRIVE_ROLE_HOTSPARE_STANDBY:
                iconNames.add("ICON_DRIVE_UNASSIGNED");
                iconNames.add("ICON_PROP_HOT_SPARE");
                break;
            case DRIVE_ROLE_HOTSPARE_INUSE:
                iconNames.add("ICON_DRIVE_ASSIGNED");
                iconNames.add("ICON_PROP_HOT_SPARE");
                break;
            default:
                Trace.println(79, "DriveIconFactory - Unknown drive role: " +
                                         Integer.toString(driveState.mi_DriveRole));
                break;
        }

        switch (driveState.mi_DriveStatus)
        {
            case DRIVE_STATUS_OPTIMAL:
                break;
            case DRIVE_STATUS_NEEDS_ATTENTION:
                iconNames.add("ICON_PROP_NEEDS_ATTENTION");
                break;
            case DRIVE_STATUS_FAILED:
                iconNames.add("ICON_PROP_FAILED");
                break;
            case DRIVE_STATUS_REPLACED:
                iconNames.add("ICON_PROP_REPLACED");
                break;
            default:
                Trace.println(79, "DriveIconFactory - Unknown drive status: " +
                                         Integer.toString(driveState.mi_DriveStatus));
                break;
        }

        // Now that we know what resources to get, append the size and orientation
        // suffix to each resource key before returning.
        String resourceSuffix = RESOURCE_SUFFIXES[driveState.mi_IconOrientation][driveState.mi_IconSize];
        if ((resourceSuffix != null) && (resourceSuffix.length() > 0))
        {
            for (int i = 0; i < iconNames.size(); i++)
            {
                String iconName = (String)iconNames.get(i);
                iconNames.set(i, iconName.concat(resourceSuffix));
            }
        }

        return iconNames;
    }

    private static String driveInfoToString(DriveInfo driveInfo)
    {
        String outString = "null";

        // Logging info keyed to physical model.
        if (driveInfo != null)
        {
            LocationInfo driveLocInfo = driveInfo.getLocationInfo();
            if (driveLocInfo != null)
            {
                TrayInfo trayInfo = driveLocInfo.getTrayInfo();
                if (trayInfo != null)
                {
                    outString = Integer.toString(trayInfo.getTrayId()) + ","
                        + Integer.toString(driveLocInfo.getSlot());
                }
            }
        }

        return outString;
    }

    private static String statusToString(int status)
    {
        StringBuffer buff = new StringBuffer();

        for (int i = 0; i < DRIVE_STATUSES.length; i++)
        {
            if ((status & DRIVE_STATUSES[i]) != 0)
            {
                if (buff.length() > 0)
                    buff.append(',');
                buff.append(DRIVE_STATUS_NAMES[i]);
            }
        }

        return buff.toString();
    }
}
