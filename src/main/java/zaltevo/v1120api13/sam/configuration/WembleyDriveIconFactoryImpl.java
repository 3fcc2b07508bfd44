/*
 * Builds drive icons for a storage array view by laying overlay images on a per-slot base image. A
 * caller passes the slot to getDriveIcon, which stores it in m_Slot before delegating to the
 * inherited overload. That field is then read by both the cache key and the base-image lookup, so
 * it must be set before any icon is built. buildDriveStateIcon first checks the inherited cache;
 * otherwise it loads the base and each decoration, composites them, sets the tooltip description
 * and caches the result. The nested enum lists the extra overlays and decides from the drive's
 * state which of them apply.
 */
package zaltevo.v1120api13.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.factory.VariationFactory;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.util.ImageOverlayRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public class WembleyDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{
    /**
     * Slot of the drive most recently passed to getDriveIcon; it stays in effect for every later
     * lookup on this instance until the next call replaces it.
     */
    private int m_Slot = 0;

    public WembleyDriveIconFactoryImpl()
    {
    }

    /**
     * Returns an icon with no image for every orientation.
     */
    public ImageIcon getDriveTrayIcon(DriveIconFactory.IconOrientation iconOrientation)
    {
        return new ImageIcon();
    }


    public ImageIcon getDriveIcon( StorageArrayInfo saInfo,
                                   DriveInfo driveInfo,
                                   int slot,
                                   boolean hasRemovedDrives,
                                   DriveIconFactory.ResourceReference... additionalDecorations)
    {
        // Stored before delegating so that the slot is already in place for any key or base-image
        // lookup the delegated call makes.
        m_Slot = slot;
        return getDriveIcon(saInfo, driveInfo, hasRemovedDrives, null, null, additionalDecorations);
    }

    protected ImageIcon buildDriveStateIcon( DriveIconFactory.ResourceReference thisDrivesBase,
                                             List<DriveIconFactory.ResourceReference> iconDecorations,
                                             DriveIconFactory.IconOrientation iconOrientation)
    {
        ArrayList<ImageOverlayRenderer.IconWrapper> decorationList = new ArrayList<ImageOverlayRenderer.IconWrapper>();
        String mapKey = getDriveIconKey(thisDrivesBase, iconDecorations);
        // A hit returns the previously built icon, description included, without reloading any
        // resource.
        ImageIcon icon = getImageFromCache(mapKey);
        if(icon != null)
        {
            Trace.println(105, Level.INFO, "Found icon for key:" + mapKey);
            return icon;
        }
        // Base layers resolve with the slot appended, so each slot gets its own base image.
        ImageIcon baseIcon = getIconResource(thisDrivesBase, null);
        for(Iterator<DriveIconFactory.ResourceReference> iterator = iconDecorations.iterator(); iterator.hasNext();)
        {
            DriveIconFactory.ResourceReference iconDecoration = iterator.next();
            Trace.println(105, Level.INFO, "Icon file name " + iconDecoration.getKey());
            ImageOverlayRenderer.IconWrapper decorationIcon = null;
            // Mercury manager never shows the secure-capable overlay
            if(iconDecoration == WembleyIconAuxiliaryLayer.SECURE_CAPABLE && VariationFactory.isMercuryManager())
                decorationIcon = null;
            else
                decorationIcon = getDecorationIconResource(iconDecoration);
            // A null here leaves the decoration out of the composite; getDecorationIconResource
            // always returns a wrapper, so only the skipped secure-capable case reaches this
            // branch.
            if(decorationIcon == null)
            {
                Trace.println(105, Level.WARNING, "WembleyDriveIconFactory - Icon file not found, " + iconDecoration);
            } else
            {
                decorationList.add(decorationIcon);
            }
        }

        // With no usable decorations the base icon comes back as is, which may be null if its
        // resource was not found.
        icon = constructIcon(baseIcon, decorationList);
        // Only non-null results are cached, so a failed build is attempted again on the next
        // request for the same key.
        if(icon != null)
        {
            String toolTipString = constructDescriptionString(thisDrivesBase, iconDecorations);
            Trace.println(105, Level.INFO, "Caching icon, key:" + mapKey);
            icon.setDescription(toolTipString);
            addImageToCache(mapKey, icon);
        } else
        {
            Trace.println(105, Level.WARNING, "WembleyDriveIconFactory - Rendered image is null for " + mapKey);
        }
        return icon;
    }

    private ImageIcon constructIcon( ImageIcon baseIcon,
                                     List<ImageOverlayRenderer.IconWrapper> decorators)
    {
        // Null and empty lists both skip rendering and return the base icon itself.
        if(decorators == null || decorators.size() == 0)
            return baseIcon;
        ImageOverlayRenderer.IconWrapper decorationArray[] =
            new ImageOverlayRenderer.IconWrapper[decorators.size()];
        // The array keeps the list order, which is the order the decorations are handed to the
        // renderer.
        decorators.toArray(decorationArray);
        return ImageOverlayRenderer.renderComposite(baseIcon, decorationArray);
    }

    // The slot is part of the key because the base image differs per slot
    private String getDriveIconKey( DriveIconFactory.ResourceReference thisDrivesBase,
                                    List<DriveIconFactory.ResourceReference> iconDecorations)
    {
        // For example, a parent key K with slot 3 gives K3.
        return super.getDriveIconKey(thisDrivesBase, iconDecorations, null) + m_Slot;
    }

    protected List<DriveIconFactory.ResourceReference> getAuxDecorations( StorageArrayInfo saInfo,
                                                                          DriveInfo driveInfo)
    {
        ArrayList<DriveIconFactory.ResourceReference> iconDecorations = new ArrayList<DriveIconFactory.ResourceReference>();
        // Declaration order decides decoration order: HOTSPARE, SECURED, SECURE_CAPABLE, then
        // SELECTED and ASSOCIATED, whose needs always returns false, so those two are never added
        // here. A null driveInfo gives an empty list.
        WembleyIconAuxiliaryLayer layers[] = WembleyIconAuxiliaryLayer.values();
        WembleyIconAuxiliaryLayer candidates[] = layers;
        int count = layers.length;
        for(int j = 0; j < count; j++)
        {
            WembleyIconAuxiliaryLayer possibleDecoration = candidates[j];
            if(possibleDecoration.needs(saInfo, driveInfo))
                iconDecorations.add(possibleDecoration);
        }

        return iconDecorations;
    }

    protected ImageIcon getIconResource( DriveIconFactory.ResourceReference resourceRef,
                                         DriveIconFactory.IconOrientation orientation)
    {
        ImageIcon iconToReturn = null;
        String filename = resourceRef.getResourceKey() + ".png";
        Trace.println(105, Level.INFO, "WembleyDriveIconFactory icon url -  " + filename);
        // For example, HOTSPARE resolves to WEMBLEY_ICON_DRIVE_HOTSPARE, while a base layer with
        // resource key B on slot 3 resolves to WEMBLEY_ICON_DRIVE_B_3; the filename above only
        // goes to the trace.
        String key = "WEMBLEY_ICON_DRIVE_" + resourceRef.getResourceKey();
        if(resourceRef instanceof SemiRealisticDriveIconFactoryImpl.IconBaseLayer)
            key = key + "_" + m_Slot;
        iconToReturn = Resource.getIcon(key);
        // A missing resource is logged and null is returned rather than thrown.
        if(iconToReturn == null)
            Trace.println(105, Level.WARNING, "WembleyDriveIconFactory - Icon file not found, " + key);
        return iconToReturn;
    }

    protected String getResourcePrefix()
    {
        // Same prefix that getIconResource builds its lookup keys from.
        return "WEMBLEY_ICON_DRIVE_";
    }

    private ImageOverlayRenderer.IconWrapper getDecorationIconResource( DriveIconFactory.ResourceReference resourceRef)
    {
        ImageIcon icon = getIconResource(resourceRef, null);
        // Any reference that is not a Wembley layer must be an IconStatusLayer, or the cast throws
        // ClassCastException; the wrapper is created even when the icon lookup returned null.
        if(resourceRef instanceof WembleyIconAuxiliaryLayer)
            return new ImageOverlayRenderer.IconWrapper(icon, ((WembleyIconAuxiliaryLayer)resourceRef).getIconLocation());
        else
            return new ImageOverlayRenderer.IconWrapper(icon, ((SemiRealisticDriveIconFactoryImpl.IconStatusLayer)resourceRef).getIconLocation());
    }

    /**
     * Overlays decided per drive: each constant carries its resource key and the corner it is
     * drawn in, and needs tells whether a given drive gets it.
     */
    public static enum WembleyIconAuxiliaryLayer
        implements SemiRealisticDriveIconFactoryImpl.IconDecoration
    {
        HOTSPARE("HOTSPARE", ImageOverlayRenderer.IconLocation.LOWER_LEFT) {

            public boolean needs( StorageArrayInfo saInfo,
                                  DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getHotSpare();
            }

        },
        SECURED("SECURED", ImageOverlayRenderer.IconLocation.LOWER_RIGHT) {

            public boolean needs( StorageArrayInfo saInfo,
                                  DriveInfo driveInfo)
            {
                // SECURED and SECURE_CAPABLE differ only in the enabled flag, so at most one of
                // them, both drawn lower right, applies to a drive.
                return driveInfo != null && driveInfo.getFdeCapable() && driveInfo.getFdeEnabled();
            }

        },
        SECURE_CAPABLE("SECURE_CAPABLE", ImageOverlayRenderer.IconLocation.LOWER_RIGHT) {

            public boolean needs( StorageArrayInfo saInfo,
                                  DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getFdeCapable() && !driveInfo.getFdeEnabled();
            }

        },
        /**
         * The corner is fixed once, when the enum is first loaded, from the manager variation at
         * that time.
         */
        SELECTED("SELECTED", VariationFactory.isMercuryManager() ? ImageOverlayRenderer.IconLocation.UPPER_RIGHT : ImageOverlayRenderer.IconLocation.UPPER_LEFT) {

            public boolean needs( StorageArrayInfo saInfo,
                                  DriveInfo driveInfo)
            {
                return false;
            }

        },
        ASSOCIATED("ASSOCIATED", ImageOverlayRenderer.IconLocation.UPPER_LEFT) {

            public boolean needs( StorageArrayInfo saInfo,
                                  DriveInfo driveInfo)
            {
                return false;
            }

        };

        private WembleyIconAuxiliaryLayer( String resourceKey,
                                           ImageOverlayRenderer.IconLocation location)
        {
            mi_ResourceKey = resourceKey;
            mi_IconLocation = location;
        }

        public String getKey()
        {
            // For example, SECURE_CAPABLE gives secure_capable, which appears in the trace of each
            // decoration.
            return name().toLowerCase();
        }

        public String getResourceKey()
        {
            return mi_ResourceKey;
        }

        public ImageOverlayRenderer.IconLocation getIconLocation()
        {
            return mi_IconLocation;
        }

        public abstract boolean needs( StorageArrayInfo saInfo,
                                       DriveInfo driveInfo);

        private String mi_ResourceKey;
        private ImageOverlayRenderer.IconLocation mi_IconLocation;

    }

}
