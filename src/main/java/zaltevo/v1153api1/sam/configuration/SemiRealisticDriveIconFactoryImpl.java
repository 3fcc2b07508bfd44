/*
 * Builds drive icons for a storage array view by choosing one base image for the drive's role and
 * stacking decoration images chosen from its status and features. The public getDriveIcon stores
 * the array-wide removed-drive flag in a static field, then the protected overload picks the base
 * layer with the highest match score and gathers status, auxiliary and caller-supplied decorations
 * in that order. buildDriveStateIcon checks the inherited cache by a composed key, loads each
 * image through getIconResource using the subclass resource prefix, and caches the combined result
 * with a description built from the layer keys.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.ImageOverlayRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.DriveStatusCause;

public abstract class SemiRealisticDriveIconFactoryImpl extends DriveIconFactory
{
    protected static final String PNG_EXTENSION = ".png";
    /**
     * Shared by every instance and every call; NEEDS_ATTENTION reads it while status decorations
     * are chosen, so it holds whatever the latest public getDriveIcon call stored.
     */
    private static boolean m_HasRemovedDrives = false;
    /**
     * Return an ImageIcon for the supplied DriveInfo and orientation. This method
     * returns null if the icon could not be rendered.
     *
     * @param saInfo - Information about the storage array the drive belongs to.
     * @param driveInfo - Information about the drive for which we are to generate an icon.
     * @param hasRemovedDrives - Whether this storage array has removed drives
     * @param iconOrientation - How to orient the returned icon.
     * @param iconSize - Not used by this factory.
     * @param additionalDecorations - Additional decorations for this drive.
     * @return - An ImageIcon for this drive using the supplied parameters
     */
    @Override
    public ImageIcon getDriveIcon(StorageArrayInfo saInfo, DriveInfo driveInfo, boolean hasRemovedDrives, IconOrientation iconOrientation, IconSize iconSize, ResourceReference ... additionalDecorations)
    {
        // Must come before the call below because the status pass reads this flag; iconSize is not
        // passed on, so it has no effect on the result.
        m_HasRemovedDrives = hasRemovedDrives;
        return getDriveIcon(saInfo, driveInfo, iconOrientation, additionalDecorations);
    }

    /**
     * The decoration list holds status layers in enum order, then auxiliary layers, then caller
     * extras in argument order, and that order feeds both the cache key and the description.
     * Example: a failed hot-spare drive with no extras yields [FAILED, HOTSPARE], because
     * NEEDS_ATTENTION skips failed drives.
     */
    protected ImageIcon getDriveIcon(StorageArrayInfo saInfo, DriveInfo driveInfo, IconOrientation iconOrientation, ResourceReference ... additionalDecorations)
    {
        final IconBaseLayer thisDrivesBase = getDriveBaseRole(driveInfo);
        // The returned list is a fresh ArrayList, so the auxiliary and extra decorations can be
        // appended to it directly.
        final List<ResourceReference> iconDecorations = getStatusDecorations(saInfo, driveInfo);
        iconDecorations.addAll(getAuxDecorations(saInfo, driveInfo));
        // A null or empty varargs array adds nothing.
        if (additionalDecorations != null && additionalDecorations.length > 0)
        {
            Collections.addAll(iconDecorations, additionalDecorations);
        }
       return buildDriveStateIcon(thisDrivesBase, iconDecorations, iconOrientation);
    }

    public abstract ImageIcon getDriveTrayIcon(final IconOrientation orientation);

    protected abstract String getResourcePrefix();

    /**
     * Joins the keys with no separator, base first; e.g. base Assigned with failed and hotspare
     * gives "Assignedfailedhotspare". The result becomes the icon's description.
     */
    protected String constructDescriptionString(ResourceReference  thisDrivesBase, List<ResourceReference > iconDecorations)
    {
        StringBuilder sb = new StringBuilder(thisDrivesBase.getKey());
        for (ResourceReference refs : iconDecorations)
        {
            sb.append(refs.getKey());
        }
        return sb.toString();

    }

    protected List<ResourceReference> getAuxDecorations(StorageArrayInfo saInfo, DriveInfo driveInfo)
    {
        final ArrayList<ResourceReference> iconDecorations = new ArrayList<ResourceReference>();
        // Every auxiliary layer is tested and several may apply, e.g. a hot spare with encryption
        // enabled gets HOTSPARE and SECURED. SECURED and SECURE_CAPABLE exclude each other through
        // the enabled flag.
        for (IconAuxiliaryLayer possibleDecoration : IconAuxiliaryLayer.values())
        {
            if (possibleDecoration.needs(saInfo, driveInfo))
            {
                iconDecorations.add(possibleDecoration);
            }
        }
        return iconDecorations;
    }

    /**
     * Returns the IconBaseLayer enum which best fits the given drive info object
     *
     * @param driveInfo - The DriveInfo which we want to match to an IconBaseLayer.
     * @return - The IconBaseLayer enum which most closely matches the given drive.
     */
    protected IconBaseLayer getDriveBaseRole(DriveInfo driveInfo)
    {
        // UNASSIGNED with score 0 is the result when no layer scores above zero.
        IconBaseLayer bestFit = IconBaseLayer.UNASSIGNED;
        int maxSpecifiy = 0;
        for (IconBaseLayer possibleDriveRole : IconBaseLayer.values())
        {
            int currentSpecifity = possibleDriveRole.matchSpecifity(driveInfo);
            // The strict comparison keeps the earlier constant on a tie, so declaration order
            // ASSIGNED, EMPTY_SLOT, UNASSIGNED breaks ties. Example: a removed drive with no
            // volume group scores ASSIGNED 0, EMPTY_SLOT 1, UNASSIGNED 1, and EMPTY_SLOT wins; a
            // present drive in a volume group without flash cache scores ASSIGNED 1 and UNASSIGNED
            // 1, and ASSIGNED wins.
            if (currentSpecifity > maxSpecifiy)
            {
                bestFit = possibleDriveRole;
                maxSpecifiy = currentSpecifity;
            }
        }
        return bestFit;
    }

    /**
     * Return an ImageIcon for the supplied resource reference and orientation
     *
     * @param resourceRef - A ResourceReference such as a drive role of UNASSIGNED or a DriveStatus such as FAILED.
     * @param orientation - How to orient the returned icon.  This should work for all supported orientations.
     * @return - An ImageIcon for this drive using the supplied parameters
     */
    protected ImageIcon getIconResource(ResourceReference  resourceRef, IconOrientation orientation)
    {
        ImageIcon iconToReturn = null;
        String filename = resourceRef.getResourceKey() + "_" + orientation.getResourceKey() + PNG_EXTENSION;
        Trace.getComponent(105).println(Level.INFO, "DriveIconFactory icon url - {0} ", filename);
        String key = getResourcePrefix();
        // The lookup key is the subclass prefix followed by the layer and orientation resource
        // keys joined by an underscore, so each subclass can supply its own image set for the same
        // layers.
        key += (resourceRef.getResourceKey() + "_" +  orientation.getResourceKey());
        // Gives null when no icon exists for the key; the warning below records it and the caller
        // decides what to do with the missing image.
        iconToReturn = Resource.getIcon(key);
        if (iconToReturn == null)
        {
            Trace.getComponent(105).println(Level.WARNING, "DriveIconFactory - Icon file not found, {0}", resourceRef);
        }
        return iconToReturn;
    }

    protected List<ResourceReference> getStatusDecorations(StorageArrayInfo saInfo, DriveInfo driveInfo)
    {
        final ArrayList<ResourceReference> iconDecorations = new ArrayList<ResourceReference>();
        for (IconStatusLayer possibleDecoration : IconStatusLayer.values())
        {
            if (possibleDecoration.needs(saInfo, driveInfo))
            {
                iconDecorations.add(possibleDecoration);
            }
        }
        return iconDecorations;
    }

    protected ImageIcon buildDriveStateIcon(ResourceReference thisDrivesBase, List<ResourceReference > iconDecorations, IconOrientation orientation)
    {
        final ArrayList<ImageIcon> decorationList = new ArrayList<ImageIcon>();
        String mapKey = getDriveIconKey(thisDrivesBase, iconDecorations, orientation);
        // A cache hit returns the stored icon without loading any images, so its description is
        // the one set when it was first built.
        ImageIcon cachedImage = getImageFromCache(mapKey);
        if (cachedImage!= null)
        {
            Trace.getComponent(105).println(Level.INFO, "Found icon for key:" + mapKey);
            return cachedImage;
        }

        // The base image goes to constructFullIcon exactly as loaded, while a decoration whose
        // image is missing is dropped from the combination below.
        ImageIcon baseIcon = getIconResource(thisDrivesBase, orientation);
        for (ResourceReference iconDecoration : iconDecorations)
        {
            Trace.getComponent(105).println(Level.INFO, "Icon file name {0}", iconDecoration.getKey());
            ImageIcon decorationIcon = getIconResource(iconDecoration, orientation);
            if (decorationIcon == null)
            {
                Trace.getComponent(105).println(Level.WARNING, "DriveIconFactory - Icon file not found, {0}", iconDecoration);
                continue;
            }
            decorationList.add(decorationIcon);
        }
        ImageIcon icon = constructFullIcon(baseIcon, decorationList);
        // Only a non-null result is cached, so a failed render is attempted again on the next
        // request with the same key. The description still names every requested decoration,
        // including any whose image was missing.
        if (icon != null)
        {
            String toolTipString = constructDescriptionString(thisDrivesBase, iconDecorations);
            Trace.getComponent(105).println(Level.INFO, "Caching icon, key: {0}", mapKey);
            icon.setDescription(toolTipString);
            addImageToCache(mapKey, icon);
        }
        else
        {
            Trace.getComponent(105).println(Level.WARNING, "DriveIconFactory - Rendered image is null for {0}", mapKey);
        }
        return icon;
    }

    /**
     * Treats data relocation and both pre-failure copy states as evacuation. A null drive returns
     * false, so the EVAC layers call getCause only after this check has passed.
     */
    private static boolean isDriveEvac(DriveInfo drive)
    {
        if (drive == null)
        {
            return false;
        }
        // Status codes of a drive that is being evacuated
        switch (drive.getStatus().getValue())
        {
            case DriveStatus.DRIVE_STAT_DATA_RELOCATION:
            case DriveStatus.DRIVE_STAT_PRE_FAIL_COPY:
            case DriveStatus.DRIVE_STAT_PRE_FAIL_COPY_PENDING:
                return true;
            default:
                return false;
        }
    }

    /**
     * Layers that decide for themselves whether a given drive on a given array should carry them;
     * the decoration passes call needs on each enum constant.
     */
    public interface IconDecoration extends ResourceReference
    {
        boolean needs(StorageArrayInfo saTemplate, DriveInfo drive);
    }

    /**
     * getKey gives the lower-cased constant name (e.g. "secure_capable") for descriptions, while
     * the constructor argument is the resource key used to find the image.
     */
    private enum IconAuxiliaryLayer implements IconDecoration
    {
        HOTSPARE("HOTSPARE")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                // A removed hot spare gets no hot-spare badge; NEEDS_ATTENTION covers that case
                // instead.
                return driveInfo != null && driveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED && driveInfo.getHotSpare();
            }
        },
        SECURED("SECURED")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getFdeCapable() && driveInfo.getFdeEnabled();
            }
        },
        SECURE_CAPABLE("SECURE_CAPABLE")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getFdeCapable() && !driveInfo.getFdeEnabled();
            }
        }
        ;
        private String mi_ResourceKey;

        private IconAuxiliaryLayer(String resourceKey)
        {
            mi_ResourceKey = resourceKey;
        }

        @Override
        public String getKey()
        {
            return this.name().toLowerCase();
        }

        @Override
        public String getResourceKey()
        {
            return mi_ResourceKey;
        }

        abstract public boolean needs(StorageArrayInfo saTemplate, DriveInfo drive);
    }

    /**
     * Each constant scores how well it describes a drive and getDriveBaseRole picks the highest
     * score. The first constructor argument is the word that starts the description; the second
     * selects the image.
     */
    protected enum IconBaseLayer implements ResourceReference
    {
        ASSIGNED("Assigned", "ASSIGNED")
        {
            @Override
            public int matchSpecifity(DriveInfo driveInfo)
            {
                int matchSpecifity = 0;
                if (driveInfo == null)
                {
                    return matchSpecifity;
                }
                // Volume group and flash cache membership each add one, but only for a drive that
                // is not removed, and a replaced status adds another. Example: a replaced drive in
                // a volume group with no flash cache scores 2.
                if (driveInfo.getVolumeGroupInfo() != null && driveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED)
                {
                    matchSpecifity++;
                }
                if (driveInfo.getFlashCacheInfo() != null && driveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED)
                {
                    matchSpecifity++;
                }
                if (driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REPLACED)
                {
                    matchSpecifity++;
                }
                return matchSpecifity;
            }
        },

        EMPTY_SLOT("Empty", "SLOT_EMPTY")
        {
            @Override
            public int matchSpecifity(DriveInfo driveInfo)
            {
                int matchSpecifity = 0;
                // A missing drive and a removed drive both score 1, so an empty slot and a pulled
                // drive share this base unless another layer scores higher.
                if (driveInfo == null)
                {
                    matchSpecifity++;
                }
                else if (driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
                {
                    matchSpecifity++;
                }
                return matchSpecifity;
            }
        },

        UNASSIGNED("Unassigned", "UNASSIGNED")
        {
            @Override
            public int matchSpecifity(DriveInfo driveInfo)
            {
                int matchSpecifity = 0;
                if (driveInfo == null)
                {
                    return matchSpecifity;
                }
                // Scores 1 when either membership is absent. A drive with both scores 0 here, and
                // ASSIGNED, with at least 2, wins.
                if (driveInfo.getVolumeGroupInfo() == null
                        || driveInfo.getFlashCacheInfo() == null)
                {
                    matchSpecifity++;
                }
                return matchSpecifity;
            }
        };

        private String mi_Key;
        private String mi_ResourceName;

        private IconBaseLayer(String key, String resourceName)
        {
            mi_Key = key;
            mi_ResourceName = resourceName;
        }

        @Override
        public String getKey()
        {
            return mi_Key;
        }

        @Override
        public String getResourceKey()
        {
            return mi_ResourceName;
        }


        abstract public int matchSpecifity(DriveInfo driveInfo);

    }

    /**
     * Constants are tested in declaration order, which is also their order in the decoration list
     * and so in the cache key and description.
     */
    protected enum IconStatusLayer implements IconDecoration
    {
        FAILED("FAILED")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED;
            }
        },

        UNRESPONSIVE("UNRESPONSIVE")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_UNRESPONSIVE;
            }
        },

        NEEDS_ATTENTION("NEEDS_ATTN")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {

                // A failed drive never gets this layer in addition, because FAILED already marks
                // it. While the array-wide removed flag is set, every other non-null drive gets it
                // regardless of its own state.
                return driveInfo != null
                        && driveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_FAILED
                        && (driveInfo.getPfa()
                        || driveInfo.getNonRedundantAccess()
                        || driveInfo.getOffline()
                        || driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_INCOMPATIBLE
                        || driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_BYPASSED
                        || (driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED && driveInfo.getHotSpare())
                        || m_HasRemovedDrives);
            }
        },

        REPLACED("REPLACED")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REPLACED;
            }
        },

        EVACUATOR_SOURCE("EVAC_SOURCE")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return isDriveEvac(driveInfo) && driveInfo.getCause().getValue() == DriveStatusCause.DRIVE_CAUSE_SRC_RELOCATION;
            }
        },

        EVACUATOR_TARGET("EVAC_TARGET")
        {
            @Override
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return isDriveEvac(driveInfo) && driveInfo.getCause().getValue() == DriveStatusCause.DRIVE_CAUSE_DST_RELOCATION;
            }
        }
        ;
        private String mi_ResourceKey;
        /**
         * Every constant keeps CENTER, because nothing in this enum assigns it again.
         */
        private ImageOverlayRenderer.IconLocation mi_IconLocation = ImageOverlayRenderer.IconLocation.CENTER;

        IconStatusLayer(String resourceKey)
        {
                mi_ResourceKey = resourceKey;
        }

        @Override
        public String getKey()
        {
            return this.name().toLowerCase();
        }

        @Override
        public String getResourceKey()
        {
            return mi_ResourceKey;
        }

        public ImageOverlayRenderer.IconLocation getIconLocation()
        {
            return mi_IconLocation;
        }

        abstract public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo);

    }
}
