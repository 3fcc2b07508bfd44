package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.ImageOverlayRenderer;
import zaltevo.v1153api1.sam.util.ImageOverlayRenderer.IconLocation;
import zaltevo.v1153api1.sam.util.ImageOverlayRenderer.IconWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;

/**
 * Wembley drive icon factory.
 */
public class WembleyDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{
    /**
     * Slot number of drive being rendered.
     */
    private int m_Slot = 0;

    //********************************************************************************************
    //
    // DriveIconFactory implementation methods
    //
    //********************************************************************************************
    /**
     * See DriveIconFactory#getDriveTrayIcon()
     * @param orientation - ignored
     */
    public ImageIcon getDriveTrayIcon(IconOrientation orientation)
    {
        return new ImageIcon();
    }
    
    /**
     * See DriveIconFactory#getDriveIcon()
     */
    public ImageIcon getDriveIcon(StorageArrayInfo saInfo, DriveInfo driveInfo,
        int slot, boolean hasRemovedDrives, ResourceReference ... additionalDecorations)
    {
        m_Slot = slot;
        
        return getDriveIcon(saInfo, driveInfo, hasRemovedDrives, null, null, 
            additionalDecorations);
    }
    
    //********************************************************************************************
    //
    // Overrides for template methods from SemiRealisticDriveIconFactoryImpl class.
    //
    //********************************************************************************************
    /**
     * Builds the drive icon with its decorations, using the icon cache when possible.
     */
    protected ImageIcon buildDriveStateIcon(ResourceReference thisDrivesBase, 
        List<ResourceReference> iconDecorations, IconOrientation iconOrientation)
    {
        ArrayList<IconWrapper> decorationList = new ArrayList<IconWrapper>();
        String mapKey = getDriveIconKey(thisDrivesBase, iconDecorations);
        ImageIcon icon = getImageFromCache(mapKey);
        if (icon != null)
        {
            Trace.println(105, Level.INFO, "Found icon for key:" + mapKey);
            return icon;
        }
        
        ImageIcon baseIcon = getIconResource(thisDrivesBase, null);            
        for (ResourceReference iconDecoration : iconDecorations)
        {
            Trace.println(105, Level.INFO, "Icon file name " + iconDecoration.getKey());
            IconWrapper decorationIcon = null;

            if (iconDecoration == WembleyIconAuxiliaryLayer.SECURE_CAPABLE
                && VariationFactory.isMercuryManager())
            {
                // Don't show the secure capable icon on mercury
                decorationIcon = null;
            }
            else
            {
                decorationIcon = getDecorationIconResource(iconDecoration);
            }
            
            if (decorationIcon == null)
            {
                Trace.println(105, Level.WARNING, 
                    "WembleyDriveIconFactory - Icon file not found, " + iconDecoration);
            }
            else
            {
                decorationList.add(decorationIcon);
            }
        }
        
        icon = constructIcon(baseIcon, decorationList);
        
        if (icon != null)
        {
            String toolTipString = constructDescriptionString(thisDrivesBase, iconDecorations);
            Trace.println(105, Level.INFO, "Caching icon, key:" + mapKey);
            icon.setDescription(toolTipString);
            addImageToCache(mapKey, icon);
        }
        else
        {
            Trace.println(105, Level.WARNING, 
                "WembleyDriveIconFactory - Rendered image is null for " + mapKey);
        }
        return icon;
    }

    private ImageIcon constructIcon(ImageIcon baseIcon, List<IconWrapper> decorators)
    {
        ImageIcon icon = baseIcon;
        if (decorators != null && decorators.size() != 0)
        {
            IconWrapper decorationArray[] = new IconWrapper[decorators.size()];
            decorators.toArray(decorationArray);
            icon = ImageOverlayRenderer.renderComposite(icon, decorationArray);
        }
        return icon;
    }
    
    /**
     * Builds the cache key for the icon, including the slot.
     */
    private String getDriveIconKey(ResourceReference thisDrivesBase,
        List<ResourceReference> iconDecorations)
    {
        return super.getDriveIconKey(thisDrivesBase, iconDecorations, null) + m_Slot;
    }

    /**
     * Get the Auxiliary Layer decorations for the drive.  Overrides SemiRealisticDriveIconFactoryImpl to
     * include additional decoration information.
     */
    protected List<ResourceReference> getAuxDecorations(StorageArrayInfo saInfo, 
        DriveInfo driveInfo)
    {
        ArrayList<ResourceReference> iconDecorations = new ArrayList<ResourceReference>();
        for (WembleyIconAuxiliaryLayer possibleDecoration : WembleyIconAuxiliaryLayer.values())
        {
            if (possibleDecoration.needs(saInfo, driveInfo) == true)
            {
                iconDecorations.add(possibleDecoration);
            }
        }
        return iconDecorations;
    }
    
    /**
     * Get the icon contributed object based on the resource reference key.
     * 
     * @param resourceRef - KEY value which corresponds to resource bundle entry
     * @return - Fully loaded ImageIcon object corresponding to KEY parameter
     */
    protected ImageIcon getIconResource(ResourceReference resourceRef,
        IconOrientation orientation)
    {
        ImageIcon iconToReturn = null;

        String filename = resourceRef.getResourceKey() + ".png";
        Trace.println(105, Level.INFO, "WembleyDriveIconFactory icon url -  " + filename);
        String key = "WEMBLEY_ICON_DRIVE_" + resourceRef.getResourceKey();
        if (resourceRef instanceof IconBaseLayer)
        {
            // Base layer icons are looked up per slot
            key += "_" + m_Slot;
        }
        
        iconToReturn = Resource.getIcon(key);

        if (iconToReturn == null)
        {
            Trace.println(105, Level.WARNING, 
                "WembleyDriveIconFactory - Icon file not found, " + key);
        }

        return iconToReturn;
    }

    /**
     * Override methods in parent that loads the base layer icons from the resource manager.
     */
    protected String getResourcePrefix()
    {
        return "WEMBLEY_ICON_DRIVE_";
    }
    
    /**
     * Loads and packages up the icon decoration for use when rendering the final icon.
     * 
     * @param resourceRef Resource reference to use when loading decoration layer icon.
     * @return Fully corrected ImageOverlayRenderer#IconWrapper Object.
     */
    private IconWrapper getDecorationIconResource(ResourceReference resourceRef)
    {
        ImageIcon icon = getIconResource(resourceRef, null);
        if (resourceRef instanceof WembleyIconAuxiliaryLayer)
        {
            return new IconWrapper(icon, ((WembleyIconAuxiliaryLayer)resourceRef).getIconLocation());
        }
        return new IconWrapper(icon, ((IconStatusLayer)resourceRef).getIconLocation());
    }
    
    //********************************************************************************************
    //
    // Enumerations
    //
    //********************************************************************************************
    /**
     * List of additional auxiliary layer decorations that need to be applied to the base icon.
     */
    public static enum WembleyIconAuxiliaryLayer implements IconDecoration
    {
        /* Hot spare auxiliary layer decoration                                                 */
        HOTSPARE("HOTSPARE", IconLocation.LOWER_LEFT)
        {
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getHotSpare();
            }
        },
        /* Security icon - drive is FDE/SED and security is enabled.                             */
        SECURED("SECURED", IconLocation.LOWER_RIGHT)
        {
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getFdeCapable() && driveInfo.getFdeEnabled();
            }
        },
        /* Secure capable icon - drive is FDE/SED capable but security is not enabled.          */
        SECURE_CAPABLE("SECURE_CAPABLE", IconLocation.LOWER_RIGHT)
        {
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return driveInfo != null && driveInfo.getFdeCapable() && driveInfo.getFdeEnabled() == false;
            }
        },
        /* Drive selected decoration.                                                           */
        SELECTED("SELECTED", VariationFactory.isMercuryManager() ? IconLocation.UPPER_RIGHT : IconLocation.UPPER_LEFT)
        {
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return false;
            }
        },
        /* Drive associated with selected drive.                                                 */
        ASSOCIATED("ASSOCIATED", IconLocation.UPPER_LEFT)
        {
            public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
            {
                return false;
            }        
        };

        /**
         * The prefix to use for ResourceManager entries.
         */
        private String mi_ResourceKey = null;
        
        /**
         * The preferred location on the base layer to draw this layer.
         */
        private IconLocation mi_IconLocation = null;
        
        /**
         * AuxiliaryLayer constructor.
         *
         * @param resourceKey A prefix for use when constructing the resource key.
         * @param location The preferred location of this decoration.
         */
        private WembleyIconAuxiliaryLayer(String resourceKey, IconLocation location)
        {
            mi_ResourceKey = resourceKey;
            mi_IconLocation = location;
        }
        
        /**
         * @return Returns key for storing on hash map of cached icons.
         */
        public String getKey()
        {
            return name().toLowerCase();
        }

        /**
         * @return Returns resource manager prefix used for finding icon filenames.
         */
        public String getResourceKey()
        {
            return mi_ResourceKey;
        }
        
        /**
         * @return Returns preferred location of this decoration.
         */
        public IconLocation getIconLocation()
        {
            return mi_IconLocation;
        }
        
        /**
         * @return Returns <i>true</i> when this auxiliary layer decoration needs to be applied
         * to the base layer.  <i>False</i> means that this decoration doesn't need to be applied.
         */
        abstract public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo);
    }  
}
