package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ImageIcon;

/**
 * Default local drive icon factory to get the drive status and role.
 */
public class DriveIconFactoryImpl extends DriveIconFactory {

	/**
	 * The enum for all of the possible drive icon status's
	 */
	private enum IconBaseStatus {
		/** Assigned drive icon */
		ASSIGNED("Assigned", "ICON_DRIVE_ASSIGNED") {
			@Override
			public int matchSpecifity(DriveInfo driveInfo) {
				int matches = 0;
				if (driveInfo == null) {
					return matches;
				}
				//
				// Match on volume group or flash cache
				//
				if (driveInfo.getVolumeGroupInfo() != null || driveInfo.getFlashCacheInfo() != null) {
					++matches;
				}

				//
				// Match on status
				//
				if (driveInfo.getStatus().getValue() == 3) {
					++matches;
				}
				return matches;
			}
		},
		/** Empty slot drive icon */
		EMPTY_SLOT("Empty", "ICON_DRIVE_SLOT_EMPTY") {
			@Override
			public int matchSpecifity(DriveInfo driveInfo) {
				int matches = 0;
				if (driveInfo == null) {
					//
					// Match on nulls
					//
					++matches;
				} else {
					//
					// Match on status
					//
					if (driveInfo.getStatus().getValue() == 6) {
						++matches;
					}
				}
				return matches;
			}
		},
		/** In-use hotspare drive icon */
		HOTSPARE_INUSE("Hotspare Inuse", "ICON_DRIVE_ASSIGNED", "ICON_PROP_HOT_SPARE") {
			@Override
			public int matchSpecifity(DriveInfo driveInfo) {
				if (driveInfo == null) {
					return 0;
				} else {
					return ASSIGNED.matchSpecifity(driveInfo) + (driveInfo.getHotSpare() ? 1 : 0);
				}
			}
		},
		/** Stand by hotspare drive icon */
		HOTSPARE_STANDBY("Hotspare Standby", "ICON_DRIVE_UNASSIGNED", "ICON_PROP_HOT_SPARE") {
			@Override
			public int matchSpecifity(DriveInfo driveInfo) {
				if (driveInfo == null) {
					return 0;
				} else {
					return UNASSIGNED.matchSpecifity(driveInfo) + (driveInfo.getHotSpare() ? 1 : 0);
				}
			}
		},
		/** Unassigned drive icon */
		UNASSIGNED("Unassigned", "ICON_DRIVE_UNASSIGNED") {
			@Override
			public int matchSpecifity(DriveInfo driveInfo) {
				int matches = 0;
				if (driveInfo == null) {
					return matches;
				}
				//
				// Match on volume group or flash cache
				//
				if (driveInfo.getCurrentVolumeGroupRef() == null || driveInfo.getFlashCacheInfo() == null) {
					++matches;
				}

				return matches;
			}
		};

		/** Key used to identify the enum */
		private String key;
		/** Base string for the icons corresponding resources */
		private String[] resourceName;

		/**
		 * Private constructor
		 *
		 * @param key - key associated with the enum
		 * @param resourceName - base string used for the resource
		 */
		private IconBaseStatus(String key, String ...resourceName) {
			this.key = key;
			this.resourceName = resourceName;
		}

		/**
		 * @return the key used to identify the enum
		 */
		public String getKey() {
			return key;
		}

		/**
		 * @return base string for the icons corresponding resources
		 */
		public String[] getResourceKeys() {
			return resourceName;
		}

		/**
		 * Gets the specifity of the drive, depicted by how many
		 * similar values this drive has for this matching method
		 *
		 * @param driveInfo - drive to match the actual drive to
		 * @return absolute integer of the matches for this method
		 */
		public abstract int matchSpecifity(DriveInfo driveInfo);
	}

	/**
	 * Drive decorations used to signify an icons final decoration
	 */
	private  enum IconDecorations {
		/** Drive has failed decoration  */
		FAILED("ICON_PROP_FAILED"),
		/** Drive needs attention decoration  */
		NEEDS_ATTENTION("ICON_PROP_NEEDS_ATTENTION"),
		/** Drive has no decoration  */
		OPTIMAL(null),
		/** Drive has been replaced decoration  */
		REPLACED("ICON_PROP_REPLACED");

		/** Key used to identify element */
		private String resourceKey;

		/**
		 * Constructor for the drive status
		 * @param resourceKey - key used to extract the resource decorator
		 */
		private IconDecorations(String resourceKey) {
			this.resourceKey = resourceKey;
		}

		/**
		 * @return key used for identification
		 */
		public String getKey() {
			return Enum.valueOf(IconDecorations.class, this.name()).name().toLowerCase();
		}

		/**
		 * @return key used to extract the resource decorator
		 */
		public String getResourceKey() {
			return resourceKey;
		}
	}


	/**
	 * State object used for the drive in the process of being created
	 */
	private static class DriveState {
		/** Size of the drive to be built */
		private IconSize mi_IconSize;
		/** Orientation for the drive icon to be built */
		private IconOrientation mi_IconOrientation;
		/** What item does the drive slot represent */
		private IconBaseStatus mi_DriveRole;
		/** Decoration used on drive resources */
		private IconDecorations mi_DriveStatus;
		/** Actual image of the drive */
		private ImageIcon mi_Icon;

		/**
		 * Constructor
		 *
		 * @param driveInfo - drive to extract drive properties from
		 * @param iconSize - size of the drive icon
		 * @param iconOrientation - orientation of the drive icon
		 * @param removedDrives - true if there are removed drives in the array
		 */
		DriveState(DriveInfo driveInfo, IconSize iconSize, IconOrientation iconOrientation,
						boolean removedDrives) {
			mi_IconSize = iconSize;
			mi_IconOrientation = iconOrientation;
			mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
			mi_DriveStatus = IconDecorations.OPTIMAL;
			mi_Icon = null;

			calculateStateByDriveInfo(driveInfo, removedDrives);
		}

		/**
		 * Set the drive role and drive status based on the status of the drive.
		 * @param driveInfo - drive to extract drive properties from
		 * @param removedDrives - true if there are removed drives in the array
		 */
		private void calculateStateByDriveInfo(DriveInfo driveInfo, boolean removedDrives) {
			boolean reservedDrive = false;

			//
			// If no drive or drive is actually missing then show it as empty.
			//
			if ((driveInfo == null) || (driveInfo.getStatus().getValue() == 6)) {
				mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
				mi_DriveStatus = IconDecorations.OPTIMAL;
				if (removedDrives) {
					mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
				}
				return;
			}

			//
			// See if the drive is in a reserved location
			//
			if ((driveInfo.getPhysicalLocation() != null) && (driveInfo.getNonRedundantAccess())) {
				reservedDrive = true;
			}

			//
			// How is the drive being used?
			//
			int driveStatus = SamUtilities.calculateDriveStatus(driveInfo);

			//
			// Adjust for offline drives
			//
			if (driveInfo.getOffline()) {
				if ((driveStatus & 4) == 0) {
					mi_DriveRole = IconBaseStatus.UNASSIGNED;
				} else {
					mi_DriveRole = IconBaseStatus.ASSIGNED;
				}
				mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
				return;
			}

			//
			// Find initial drive state based on status
			//
			calculateStateByStatus(driveStatus);

			//
			// Overlay based on drive locations.
			//
			if (mi_DriveStatus == IconDecorations.OPTIMAL) {
				if ((mi_DriveRole == IconBaseStatus.UNASSIGNED) ||
							(mi_DriveRole == IconBaseStatus.ASSIGNED)) {
					//
					// Non-reserved slot, drive removed.
					// Reserved slot, anything not in reserved slot, drive removed.
					// Pfa status.
					//
					if ((reservedDrive) || (removedDrives) || (driveInfo.getPfa())) {
						mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
					}
				} else if ((mi_DriveRole == IconBaseStatus.HOTSPARE_STANDBY) ||
						(mi_DriveRole == IconBaseStatus.HOTSPARE_INUSE)) {
					//
					// Reserved slot, anything not in reserved slot.
					//
					if ((reservedDrive) || (driveInfo.getPfa())) {
						mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
					}
				}
			} else if (mi_DriveStatus == IconDecorations.REPLACED) {
				//
				// Drive is removed and in the reserved drive slot.
				//
				if (driveInfo.getPfa()) {
					mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
				}
			}
		}

		/**
		 * Set the drive role and drive status given the status.
		 * @param status - combined drive status bits
		 */
		private void calculateStateByStatus(int status) {
			//
			//  We've been replaced.
			//
			if (status == 8) {
				mi_DriveRole = IconBaseStatus.ASSIGNED;
				mi_DriveStatus = IconDecorations.REPLACED;
				return;
			}

			//
			// Check for missing bit.
			//
			if ((status & 0x40) != 0) {
				mi_DriveRole = IconBaseStatus.EMPTY_SLOT;
				mi_DriveStatus = IconDecorations.OPTIMAL;
				return;
			}

			//
			// Get drive assignment.
			//
			switch (status & DRIVE_ROLE_MASK) {
				case 0:
					mi_DriveRole = IconBaseStatus.UNASSIGNED;
					break;
				case 2:
					mi_DriveRole = IconBaseStatus.HOTSPARE_STANDBY;
					break;
				case 4:
					mi_DriveRole = IconBaseStatus.ASSIGNED;
					break;
				case 6:
					mi_DriveRole = IconBaseStatus.HOTSPARE_INUSE;
					break;
			}

			//
			// Get drive status.
			//
			switch (status & DRIVE_STATUS_MASK) {
				case 0:
				case 32:
					mi_DriveStatus = IconDecorations.FAILED;
					break;
				case 1:
					mi_DriveStatus = IconDecorations.OPTIMAL;
					break;
				case 16:
				case 128:
					mi_DriveStatus = IconDecorations.NEEDS_ATTENTION;
					break;
			}
		}
	}

	/** Drive status mask used when calculating the Drive Status */
	private static final int DRIVE_STATUS_MASK = 0xb1;

	/** Drive role mask used when calculating the Drive Status  */
	private static final int DRIVE_ROLE_MASK = 0x46;

//////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////// STATIC CLASS VARIABLES AND METHODS //////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////



	/**
	 * Formulates the cache key for a drive state.
	 *
	 * @param driveState - structure that holds the state of the drive
	 * @return key for the specified drive
	 */
	private static String getDriveIconKey(DriveState driveState) {
		StringBuffer key = new StringBuffer();
		key.append(driveState.mi_IconSize.getKey());
		key.append(driveState.mi_IconOrientation.getKey());
		key.append(driveState.mi_DriveRole.getKey());
		key.append(driveState.mi_DriveStatus.getKey());
		return key.toString();
	}

	/**
	 * Gets the table address and status drawn properties in the current drive state.
	 *
	 * @param driveState - state object for the drive being created
	 * @return the icon property base string and description to be used in draw properties
	 */
	private static ArrayList<String> getIconPropertyStrings(DriveState driveState) {

		ArrayList<String> drawnProps = new ArrayList<String>();

		Collections.addAll(drawnProps, driveState.mi_DriveRole.getResourceKeys());

		if (driveState.mi_DriveStatus.getResourceKey() != null) {
			drawnProps.add(driveState.mi_DriveStatus.getResourceKey());
		}

		//
		//  Add appropriate suffixes to draw properties.
		//
		String size = (driveState.mi_IconSize == IconSize.SMALL) ? "_SM" : "";
		String orientation = (driveState.mi_IconOrientation == IconOrientation.HORIZONTAL) ? "_HZ" : "";

		String iconSuffix = size + orientation;
		if (iconSuffix != null && iconSuffix.length() > 0) {
			for (int x = 0; x < drawnProps.size(); x++) {
				String oldValue = drawnProps.get(x);
				String newValue = oldValue.concat(iconSuffix);
				drawnProps.set(x, newValue);
			}
		}
		return drawnProps;
	}



//////////////////////////////////////////////////////////////////////////////////////////
/////////////////////////// CONSTRUCTORS && OVERRIDDEN METHODS ///////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////


	/**
	 * Gets the vertical drive icon for the specified drive.
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @return <code>driveInfo</code> as an image icon
	 */
	public ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo driveInfo) {
		return getDriveIcon(arrayInfo, driveInfo, false, DriveIconFactory.IconOrientation.VERTICAL);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo driveInfo,
				  boolean changeThisSuperDumbName,
				  DriveIconFactory.IconOrientation iconOrientation,
				  DriveIconFactory.IconSize iconSize,
				  DriveIconFactory.ResourceReference ...additionalESKeys) {
		return getDriveIconImpl(arrayInfo, driveInfo, changeThisSuperDumbName, iconOrientation, iconSize);
	}

//////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////// HELPER METHODS *****/////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * This is the method that actually creates the drive icons. This will look
	 * into the cache for an icon. If not found, goes through the drive icon
	 * method to retrieve it's properties and then instantiates the icon.
	 *
	 * @param driveState The state of the drive to create and image for
	 */
	private void buildDriveStateIcon(DriveState driveState) {
		ImageIcon bottomProp = null;
		ArrayList<ImageIcon> drawnProps = new ArrayList<ImageIcon>();

		String key = getDriveIconKey(driveState);

//		see if this key was stored in the cache, and if so, just return it
		ImageIcon img = getImageFromCache(key);
		if (img != null) {
			driveState.mi_Icon = img;
			return;
		}

//		No icon found with the current key, need to create the image and save it

//		buld the string to be used to decide what to draw
		ArrayList<String> keys = getIconPropertyStrings(driveState);

//		format all of them and figure out what icons
//		to draw in which order
		for (int i = 0; i < keys.size(); i++) {
			ImageIcon icon = Resource.getIcon(keys.get(i));
			if (icon != null) {
				if (bottomProp == null) {
					bottomProp = icon;
				} else {
					drawnProps.add(icon);
				}
			}
		}

		ImageIcon newImage = constructFullIcon(bottomProp, drawnProps);

//		all properties are now extracted, time to build the icon
		if (newImage != null) {
			newImage.setDescription(driveState.toString());
			addImageToCache(key, newImage);
			driveState.mi_Icon = newImage;
		}
	}

	/**
	 * Implementation of how the drives are rendered.
	 * Delegates to {@link #getDriveIconImplImpl}.
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @param changeThisStupidMethodName - Do we know the array has removed drives in it?
	 * @param iconOrientation - orientation of the drive icon
	 * @param iconSize - size of the drive icon
	 *
	 * @return <code>driveInfo</code> as an image icon
	 */
	private ImageIcon getDriveIconImpl(StorageArrayInfo arrayInfo, DriveInfo driveInfo,
									boolean changeThisStupidMethodName, IconOrientation iconOrientation,
									IconSize iconSize) {
		return getDriveIconImplImpl(arrayInfo, driveInfo, changeThisStupidMethodName, iconOrientation,
									iconSize);
	}

	/**
	 * Implementation of how the drives are rendered.
	 * The icon is taken from the cache when present, otherwise it is created.
	 *
	 * @param arrayInfo - the array which the drive as
	 * @param driveInfo - drive that will have the icon drawn for
	 * @param changeThisStupidMethodName - Do we know the array has removed drives in it?
	 * @param iconOrientation - orientation of the drive icon
	 * @param iconSize - size of the drive icon
	 * @return <code>driveInfo</code> as an image icon
	 */
	private ImageIcon getDriveIconImplImpl(StorageArrayInfo arrayInfo, DriveInfo driveInfo,
									boolean changeThisStupidMethodName, IconOrientation iconOrientation,
									IconSize iconSize) {

//		first we need to have a valid drive state object
		if (iconOrientation == null) {
			iconOrientation = getDriveOrientation(driveInfo);
		}
		DriveState driveState = new DriveState(driveInfo, iconSize, iconOrientation,
				changeThisStupidMethodName);
//		now create the icon for the drive
		buildDriveStateIcon(driveState);
//		and return if there was one created or returned from the cache
		return driveState.mi_Icon;
	}
}
