/*
 * Builds drive icons by drawing decoration images over a base image and caching each composite.
 * The slot-taking getDriveIcon stores the slot in m_Slot before delegating to the inherited
 * overload, and both the cache key and the base-layer resource key read that field, so icons for
 * different slots are cached and painted apart. buildDriveStateIcon checks the cache, loads the
 * base layer through getIconResource, wraps each auxiliary layer with its overlay corner and hands
 * the wrappers to ImageOverlayRenderer. getAuxDecorations decides which layers of the nested enum
 * a drive needs from its hot-spare and encryption flags.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.ImageOverlayRenderer;
import zaltevo.v1084api04.sam.util.ImageOverlayRenderer.IconWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public class WembleyDriveIconFactoryImpl
    extends SemiRealisticDriveIconFactoryImpl
{
    /**
     * Slot of the drive being drawn; set by the slot-taking getDriveIcon and read by
     * getDriveIconKey and getIconResource, so it must be set before an icon is built for that
     * slot.
     */
    private int m_Slot = 0;

    public WembleyDriveIconFactoryImpl()
    {
    }


    /* (non-Javadoc)
     * @see zaltevo.v1084api04.sam.configuration.DriveIconFactory#getDriveTrayIcon(zaltevo.v1084api04.sam.configuration.DriveIconFactory.IconOrientation)
     */
    public ImageIcon getDriveTrayIcon(IconOrientation orientation)
    {
        // Returns an empty ImageIcon with no image rather than a tray picture.
        return new ImageIcon();
    }


    public ImageIcon getDriveIcon(StorageArrayInfo saInfo,
        DriveInfo drive,
        int slot,
        boolean trutina,
        ResourceReference... drives)
    {
        // Stored before delegating so that the later key and base-layer lookups pick up this slot;
        // the two null arguments go to the inherited overload, and trutina and drives pass through
        // unchanged.
        m_Slot = slot;
        return getDriveIcon(saInfo, drive, trutina, null, null, drives);
    }


    /* (non-Javadoc)
     * @see zaltevo.v1084api04.sam.configuration.SemiRealisticDriveIconFactoryImpl#buildDriveStateIcon(zaltevo.v1084api04.sam.configuration.DriveIconFactory.ResourceReference, java.util.List, zaltevo.v1084api04.sam.configuration.DriveIconFactory.IconOrientation)
     */
    protected ImageIcon buildDriveStateIcon(ResourceReference baseLayer,
        List<ResourceReference> auxilliaryLayers,
        IconOrientation orientation)
    {
        List<IconWrapper> iconWrappers = new ArrayList<IconWrapper>();
        String iconKey = getDriveIconKey(baseLayer,
            auxilliaryLayers);
        // The key includes m_Slot, so a hit only returns an icon built for the same slot and the
        // same layer set.
        ImageIcon icon = getImageFromCache(iconKey);
        if (icon != null)
        {
            Trace.println(105, Level.INFO,
                "Found icon for key:" + iconKey);
            return icon;
        }

        ImageIcon baseIcon = getIconResource(baseLayer, null);

        for (ResourceReference decoration : auxilliaryLayers)
        {
            Trace.println(105, Level.INFO,
                "Icon file name " + decoration.getKey());
            IconWrapper iconWrapper = null;
            if(decoration == WembleyIconAuxiliaryLayer.SECURE_CAPABLE)
            {
                //Mercury Manager does not support Secure Capable
                if(VariationFactory.isMercuryManager())
                {
                    iconWrapper = null;
                }
                else
                {
                    iconWrapper = getDecorationIconResource(decoration);
                }
            }
            else
            {
                iconWrapper = getDecorationIconResource(decoration);
            }
            
            // A null wrapper only comes from the skipped SECURE_CAPABLE branch above, because
            // getDecorationIconResource always constructs a wrapper; that layer is then left out
            // of the composite.
            if (iconWrapper == null)
            {
                Trace.println(105, Level.WARNING,
                    "WembleyDriveIconFactory - Icon file not found, " + decoration);
                continue;
            }
            iconWrappers.add(iconWrapper);
        }

        // With an empty wrapper list constructIcon hands back baseIcon itself, so that same object
        // gets the description and goes into the cache.
        icon = constructIcon(baseIcon, iconWrappers);
        // A null result is not cached, so the next request with the same key tries the whole build
        // again.
        if (icon != null)
        {
            String iconDescription = constructDescriptionString(baseLayer, 
                auxilliaryLayers);
            Trace.println(105, Level.INFO,
                "Caching icon, key:" + iconKey);
            icon.setDescription(iconDescription);
            addImageToCache(iconKey, icon);
        }
        else
        {
            Trace.println(105, Level.WARNING,
                "WembleyDriveIconFactory - Rendered image is null for " + iconKey);
        }
        return icon;
    }


    private ImageIcon constructIcon(ImageIcon baseIcon,
        List<IconWrapper> iconWrappers)
    {

        // Skips rendering when there is nothing to overlay; baseIcon may itself be null if its
        // resource was not found.
        if (iconWrappers == null || iconWrappers.size() == 0)
        {
            return baseIcon;
        }

        IconWrapper[] wrappers = new IconWrapper[iconWrappers.size()];
        iconWrappers.toArray(wrappers);

        return ImageOverlayRenderer.renderComposite(baseIcon, wrappers);
    }


    private String getDriveIconKey(ResourceReference baseLayer,
        List<ResourceReference> auxilliaryLayers)
    {
        // Appends the raw slot number to the inherited key; for example an inherited key K with
        // slot 3 becomes K3.
        return super.getDriveIconKey(baseLayer, auxilliaryLayers, null) + m_Slot;
    }


    /** 
     * @see zaltevo.v1084api04.sam.configuration.SemiRealisticDriveIconFactoryImpl#getAuxDecorations(zaltevo.v1084api04.sam.jal.StorageArrayInfo, zaltevo.v1084api04.sam.jal.DriveInfo)
     */
    protected List<ResourceReference> getAuxDecorations(StorageArrayInfo saInfo,
        DriveInfo drive)
    {
        List<ResourceReference> result = new ArrayList<ResourceReference>();
        // Walks the constants in declaration order, so the list keeps that order; SECURED and
        // SECURE_CAPABLE exclude each other through the FDE-enabled flag, and SELECTED and
        // ASSOCIATED are never added here because their needs always returns false.
        for (WembleyIconAuxiliaryLayer layer : WembleyIconAuxiliaryLayer.values())
        {
            if (layer.needs(saInfo, drive))
            {
                result.add(layer);
            }
        }
        return result;
    }


    /** 
     * @see zaltevo.v1084api04.sam.configuration.SemiRealisticDriveIconFactoryImpl#getIconResource(zaltevo.v1084api04.sam.configuration.DriveIconFactory.ResourceReference, zaltevo.v1084api04.sam.configuration.DriveIconFactory.IconOrientation)
     */
    protected ImageIcon getIconResource(ResourceReference ref,
        IconOrientation orientation)
    {
        ImageIcon icon = null;
        
        // Only used in the trace message; the lookup below goes by the prefixed resource key, and
        // orientation is not used.
        String iconUrl = ref.getResourceKey() + ".png";
        Trace.println(105, Level.INFO,
            "WembleyDriveIconFactory icon url -  " + iconUrl);
            
        String fullKey = "WEMBLEY_ICON_DRIVE_" + ref.getResourceKey();

        //we append the slot to the base layer icon to change the painted slot #s
        if (ref instanceof IconBaseLayer)
        {
            // Only base layers get the slot suffix: a resource key X with slot 2 looks up
            // WEMBLEY_ICON_DRIVE_X_2, while a decoration with key X looks up WEMBLEY_ICON_DRIVE_X.
            fullKey = fullKey + "_" + m_Slot;
        }

        // Returns null, after the warning, when no icon exists under the key.
        icon = Resource.getIcon(fullKey);
        if (icon == null)
        {
            Trace.println(105, Level.WARNING,
                "WembleyDriveIconFactory - Icon file not found, " + fullKey);
        }

        return icon;
    }


    protected String getResourcePrefix()
    {
        // Same prefix that getIconResource builds its keys with.
        return "WEMBLEY_ICON_DRIVE_";
    }


    private IconWrapper getDecorationIconResource(ResourceReference 
        decorationReference)
    {
        IconWrapper wrapper = null;
        
        ImageIcon decorationIcon = getIconResource(decorationReference, null);
        // Any reference that is not a WembleyIconAuxiliaryLayer must be an IconStatusLayer, or the
        // cast below throws ClassCastException; the wrapper is built even when decorationIcon is
        // null.
        if(decorationReference instanceof WembleyIconAuxiliaryLayer)
        {
            wrapper = new IconWrapper(decorationIcon,
                ((WembleyIconAuxiliaryLayer)decorationReference).getIconLocation());
        }
        else    
        {
            wrapper = new IconWrapper(decorationIcon,
                ((IconStatusLayer)decorationReference).getIconLocation());
        }

        return wrapper;
    }

   
    /**
     *  IconDecoration Enum that lists all of the icons that are considered visible
     *  decorations on a representation of a drive.  
     */
    public static enum WembleyIconAuxiliaryLayer
        implements
        IconDecoration
    {
        HOTSPARE("HOTSPARE", ImageOverlayRenderer.IconLocation.LOWER_LEFT)
        {
            public boolean needs(StorageArrayInfo saInfo,
                DriveInfo drive)
            {
                if (drive != null)
                {
                    return drive.getHotSpare();
                }
                return false;
            }

        },
        SECURED("SECURED", ImageOverlayRenderer.IconLocation.LOWER_RIGHT)
        {
            public boolean needs(StorageArrayInfo saInfo,
                DriveInfo drive)
            {
                if (drive != null)
                {
                    return drive.getFdeCapable() && drive.getFdeEnabled();
                }
                return false;
            }

        },
        /**
         * Shares the lower-right corner with SECURED; needs picks capable but not enabled drives,
         * so at most one of the two applies to any drive.
         */
        SECURE_CAPABLE("SECURE_CAPABLE", ImageOverlayRenderer.IconLocation.LOWER_RIGHT)
        {
            public boolean needs(StorageArrayInfo saInfo,
                DriveInfo drive)
            {
                if (drive != null)
                {
                    return drive.getFdeCapable() && !drive.getFdeEnabled();
                }
                return false;
            }
        },
        /**
         * The SELECTED corner is chosen once, when the enum class is initialised, from
         * VariationFactory.isMercuryManager().
         */
        SELECTED("SELECTED", VariationFactory.isMercuryManager() ? ImageOverlayRenderer.IconLocation.UPPER_RIGHT : ImageOverlayRenderer.IconLocation.UPPER_LEFT)
        {
            public boolean needs(StorageArrayInfo saInfo,
                DriveInfo drive)
            {
                return false;
            }

        },
        ASSOCIATED("ASSOCIATED", ImageOverlayRenderer.IconLocation.UPPER_LEFT)
        {
            public boolean needs(StorageArrayInfo saInfo,
                DriveInfo drive)
            {
                return false;
            }

        };


        /**
         * resourceKey is the suffix getIconResource appends to WEMBLEY_ICON_DRIVE_; iconLocation
         * is the corner used when the layer is wrapped for rendering.
         */
        WembleyIconAuxiliaryLayer(String resourceKey,
            ImageOverlayRenderer.IconLocation iconLocation)
        {
            mi_ResourceKey = resourceKey;
            mi_IconLocation = iconLocation;
        }


        public String getKey()
        {
            // Lower-cased constant name, such as hotspare; within this class only the trace
            // message in buildDriveStateIcon uses it.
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


        public abstract boolean needs(StorageArrayInfo saInfo,
            DriveInfo drive);

        private String mi_ResourceKey;
        private ImageOverlayRenderer.IconLocation mi_IconLocation;
    }
}
