/*
 * Builds drive icons in which the base image depends on the drive's slot and corner overlays show
 * hot-spare and encryption state. getDriveIcon stores the slot in m_Slot and then delegates to the
 * inherited overload. m_Slot is shared state read both by the cache key and by base-layer resource
 * lookup, so it must be set before an icon for that slot is built. buildDriveStateIcon returns a
 * cached icon when one exists; otherwise it loads the base, wraps each decoration with its corner,
 * composites them and caches the result.
 */
package zaltevo.v1152api2.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.factory.VariationFactory;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.util.ImageOverlayRenderer;
import zaltevo.v1152api2.sam.util.ImageOverlayRenderer.IconLocation;
import zaltevo.v1152api2.sam.util.ImageOverlayRenderer.IconWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public class WembleyDriveIconFactoryImpl extends SemiRealisticDriveIconFactoryImpl
{

	/**
	 * Last slot passed to getDriveIcon, 0 until then; it stays set for later builds, so identical
	 * drive states in different slots get separate cache entries and base images.
	 */
	private int		m_Slot		    = 0;


	/**
	 * This visual design enhancement does not have a standalone "drive tray"
	 * icon.
	 */
	@Override
	public ImageIcon getDriveTrayIcon(IconOrientation orientation)
	{
		// Returns an empty icon rather than null, so callers always get an object.
		return new ImageIcon();
	}


	/**
	 * Remembers the slot so that the slot specific base icon is used, then
	 * builds the drive icon.
	 */
	public ImageIcon getDriveIcon(StorageArrayInfo saInfo, DriveInfo driveInfo, int slot, boolean hasRemovedDrives, ResourceReference... additionalDecorations)
	{
		m_Slot = slot;
		return getDriveIcon(saInfo, driveInfo, hasRemovedDrives, null, null, additionalDecorations);
	}


	/**
	 * The orientation argument is not used; the base and decorations are loaded with a null
	 * orientation.
	 */
	@Override
	protected ImageIcon buildDriveStateIcon(ResourceReference thisDrivesBase, List<ResourceReference> iconDecorations, IconOrientation iconOrientation)
	{
		ArrayList<IconWrapper> decorationList = new ArrayList<IconWrapper>();
		// The key ends with the slot: a base key K at slot 3 becomes K + "3".
		String mapKey = getDriveIconKey(thisDrivesBase, iconDecorations);
		ImageIcon cachedImage = getImageFromCache(mapKey);
		if (cachedImage != null)
		{
			Trace.println(105, Level.INFO, "Found icon for key:" + mapKey);
			return cachedImage;
		}

		//Calculate the final decorated image. We're adding in any status decorations in this method too.
		ImageIcon baseIcon = getIconResource(thisDrivesBase, null);
		for (ResourceReference iconDecoration : iconDecorations)
		{
			Trace.println(105, Level.INFO, "Icon file name " + iconDecoration.getKey());
			IconWrapper decorationIcon = null;
			// Mercury doesn't render the secure capable decoration
			if (iconDecoration == WembleyIconAuxiliaryLayer.SECURE_CAPABLE && VariationFactory.isMercuryManager())
			{
				decorationIcon = null;
			}
			else
			{
			decorationIcon = getDecorationIconResource(iconDecoration);
			}
			// The wrapper is null only when the secure-capable layer is suppressed for Mercury, so
			// that layer is dropped and the rest still render.
			if (decorationIcon == null)
			{
				Trace.println(105, Level.WARNING, "WembleyDriveIconFactory - Icon file not found, " + iconDecoration);
			}
			else
			{
				decorationList.add(decorationIcon);
			}
		}

		// With no decorations this is the base icon itself, which then gets the description set
		// and is cached.
		ImageIcon icon = constructIcon(baseIcon, decorationList);
		// A null result is not cached, so the next request tries to render again.
		if(icon != null)
		{
			String toolTipString = constructDescriptionString(thisDrivesBase, iconDecorations);
			Trace.println(105, Level.INFO, "Caching icon, key:" + mapKey);
			icon.setDescription(toolTipString);
			addImageToCache(mapKey, icon);
		}
		else
		{
			Trace.println(105, Level.WARNING, "WembleyDriveIconFactory - Rendered image is null for " + mapKey);
		}

		return icon;
	}

	private ImageIcon constructIcon(ImageIcon baseIcon, List<IconWrapper> decorators)
	{
		// An empty list skips compositing and returns the base unchanged.
		if(decorators == null || decorators.size() == 0)
		{
			return baseIcon;
		}

		IconWrapper[] decorationArray = new IconWrapper[decorators.size()];
		decorators.toArray(decorationArray);

		return ImageOverlayRenderer.renderComposite(baseIcon, decorationArray);
	}


	private String getDriveIconKey(ResourceReference thisDrivesBase, List<ResourceReference> iconDecorations)
	{
		return super.getDriveIconKey(thisDrivesBase, iconDecorations, null) + m_Slot;
	}

	/**
	 * Overlay layers with their drawing corners. SECURED and SECURE_CAPABLE share the lower-right
	 * corner but cannot both apply, since one requires encryption enabled and the other requires
	 * it disabled.
	 */
	public static enum WembleyIconAuxiliaryLayer implements IconDecoration
	{
		HOTSPARE("HOTSPARE",IconLocation.LOWER_LEFT)
		{
			@Override
			public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
			{
				return driveInfo != null && driveInfo.getHotSpare();
			}
		},
		SECURED("SECURED",IconLocation.LOWER_RIGHT)
		{
			@Override
			public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
			{
				return driveInfo != null && driveInfo.getFdeCapable() && driveInfo.getFdeEnabled();
			}
		},
		SECURE_CAPABLE("SECURE_CAPABLE",IconLocation.LOWER_RIGHT)
		{
			@Override
			public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
			{
				return driveInfo != null && driveInfo.getFdeCapable() && !driveInfo.getFdeEnabled();
			}
		},
		// These decorations are not added automatically from the drive state; they have to be applied explicitly.
		SELECTED("SELECTED",VariationFactory.isMercuryManager() ? IconLocation.UPPER_RIGHT : IconLocation.UPPER_LEFT)
		{
			// SELECTED's corner is chosen once, when the enum is initialised, from the Mercury
			// check.
			@Override
			public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
			{
				return false; // Never applies via drive state.
			}
		},
		ASSOCIATED("ASSOCIATED",IconLocation.UPPER_LEFT)
		{
			@Override
			public boolean needs(StorageArrayInfo saInfo, DriveInfo driveInfo)
			{
				return false; // Never applies via drive state.
			}
		};

		private String mi_ResourceKey;
		private IconLocation mi_IconLocation;

		WembleyIconAuxiliaryLayer(String resourceKey, IconLocation location)
		{
			mi_ResourceKey = resourceKey;
			mi_IconLocation = location;
		}

		@Override
		public String getKey()
		{
			// Lower-case constant name, such as "hotspare", as opposed to the upper-case resource
			// key used for image lookup.
			return this.name().toLowerCase();
		}

		@Override
		public String getResourceKey()
		{
			return mi_ResourceKey;
		}

		public IconLocation getIconLocation()
		{
			return mi_IconLocation;
		}
	}

	@Override
	protected List<ResourceReference> getAuxDecorations(StorageArrayInfo saInfo, DriveInfo driveInfo)
	{
		ArrayList<ResourceReference> iconDecorations = new ArrayList<ResourceReference>();
		// Values are checked in declaration order, so the list comes out as hot spare, then the
		// encryption layer; SELECTED and ASSOCIATED never match here.
		for (WembleyIconAuxiliaryLayer possibleDecoration : WembleyIconAuxiliaryLayer.values())
		{
			if (possibleDecoration.needs(saInfo, driveInfo))
			{
				iconDecorations.add(possibleDecoration);
			}
		}
		return iconDecorations;
	}

	/** {@inheritDoc} */
	@Override
	protected ImageIcon getIconResource(ResourceReference resourceRef, IconOrientation orientation)
	{
		ImageIcon iconToReturn = null;
		String filename = resourceRef.getResourceKey() + ".png";
		Trace.println(105, Level.INFO, "WembleyDriveIconFactory icon url -  " + filename);
		String key = "WEMBLEY_ICON_DRIVE_" + resourceRef.getResourceKey();
	    // Only base layers get the slot suffix: key X at slot 2 looks up "WEMBLEY_ICON_DRIVE_X_2",
	    // while the hot-spare overlay looks up "WEMBLEY_ICON_DRIVE_HOTSPARE".
	    if(resourceRef instanceof IconBaseLayer)
	    	key = key + "_" + m_Slot;
		iconToReturn = Resource.getIcon(key);
		// A missing resource yields null after logging a warning.
		if(iconToReturn == null)
			Trace.println(105,
				Level.WARNING,
				"WembleyDriveIconFactory - Icon file not found, " + key);

		return iconToReturn;
	}

	@Override
	protected String getResourcePrefix()
	{
		return "WEMBLEY_ICON_DRIVE_";
	}

	private IconWrapper getDecorationIconResource(ResourceReference resourceRef)
	{
		ImageIcon icon = getIconResource(resourceRef, null);

		// Any reference that is neither this enum nor an IconStatusLayer fails the cast with
		// ClassCastException.
		if (resourceRef instanceof WembleyIconAuxiliaryLayer)
			return new IconWrapper(icon, ((WembleyIconAuxiliaryLayer) resourceRef).getIconLocation());
		else
			return new IconWrapper(icon, ((IconStatusLayer) resourceRef).getIconLocation());
	}
}
