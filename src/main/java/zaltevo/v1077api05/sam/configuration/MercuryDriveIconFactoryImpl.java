/*
 * Builds drive-slot icons by layering images chosen from a drive's state. getDriveIcon picks one
 * base layer through getDriveBaseRole, which scores each IconBaseLayer against the DriveInfo. It
 * then gathers every matching status layer, every matching auxiliary layer and any caller-supplied
 * references into one ordered list. buildDriveStateIcon turns that base and list into a cache key
 * and returns a cached icon when one exists. Otherwise it loads each layer's image, composes them
 * with constructFullIcon and caches a non-null result. Enclosure icons are looked up directly by
 * orientation and are not cached here.
 */
package zaltevo.v1077api05.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.DriveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public class MercuryDriveIconFactoryImpl extends DriveIconFactory
{
	// returns an ImageIcon for the drive slot and current drive state;
	// references are additional decorations layered on top of the drive's own decorations
	@Override
	public ImageIcon getDriveIcon( DriveInfo i_driveInfo, boolean i_isSelected,
			IconOrientation i_orientation, IconSize i_size, ResourceReference... i_referenceArr )
	{
		// getDriveIconImpl takes size before orientation, the reverse of this method's parameter
		// order.
		return getDriveIconImpl( i_driveInfo, i_isSelected, i_size, i_orientation, i_referenceArr );
	}
	
	// returns an ImageIcon for the backplane/enclosure in which the drives are placed
	public ImageIcon getDriveTrayIcon( IconOrientation i_orientation )
	{
		// The key is the fixed prefix plus the orientation's resource key; size plays no part, so
		// every size gets the same enclosure image.
		return Resource.getIcon( "MERCURY_ICON_DRIVE_ENCLOSURE_" + i_orientation.getResourceKey() );
	}
	
	/**
	 * i_iconArr must hold only ResourceReference items because the loops below cast it; its order
	 * is the layer order and also feeds the cache key and the description.
	 */
	private ImageIcon buildDriveStateIcon( ResourceReference i_iconBaseReference, List i_iconArr,
			IconOrientation i_orientation, IconSize i_size )
	{
		List<ImageIcon> decorationArr = new ArrayList<ImageIcon>();
		
		// The cache is checked before any image is loaded, so a repeat request with the same base,
		// layers, size and orientation returns the earlier composed icon instance.
		ImageIcon cachedImageIcon = getImageFromCache(
				getDriveIconKey( i_iconBaseReference, i_iconArr, i_size, i_orientation ) );
		
		if( cachedImageIcon != null ){
			Trace.println( 105, Level.INFO,
				"Found icon for key:" + getDriveIconKey( i_iconBaseReference, i_iconArr, i_size, i_orientation ) );
			return cachedImageIcon;
		}
		
		
		// A missing base image is only logged; the overlays are still gathered and the null base
		// is passed on to constructFullIcon.
		ImageIcon base = getIconResource( i_iconBaseReference, i_orientation, i_size );
		
		if( base == null ){
			Trace.println( 79, Level.WARNING,
					"DriveIconFactory - Icon file not found, " + i_iconBaseReference );
		}
		
		// Overlays whose image cannot be found are skipped, so decorationArr can be shorter than
		// i_iconArr while the cache key still names every requested layer.
		for( ResourceReference i_overlayIconObj : (List<ResourceReference>) i_iconArr ){
			Trace.println( 105, Level.INFO,
					"Icon file name " + i_overlayIconObj.getKey() );
			ImageIcon overlayIcon = getIconResource( i_overlayIconObj, i_orientation, i_size );
			
			if( overlayIcon == null ){
				Trace.println( 79, Level.WARNING,
						"DriveIconFactory - Icon file not found, " + i_overlayIconObj );
				continue;
			}
			
			decorationArr.add( overlayIcon );
		}
		
		ImageIcon fullIcon = constructFullIcon( base, decorationArr );
		
		// Only a non-null composite is cached; after a failed render the next call with the same
		// key tries to build it again.
		if( fullIcon != null ){
			// For example base ASSIGNED with the HOTSPARE layer yields "Assignedhotspare", since
			// status and auxiliary layers report their lower-cased enum name as key.
			String desc = constructDescriptionString( i_iconBaseReference, i_iconArr );
			
			Trace.println( 105, Level.INFO,
				"Caching icon, key:" + getDriveIconKey( i_iconBaseReference, i_iconArr, i_size,
				i_orientation ) );
			fullIcon.setDescription( desc );
			addImageToCache( getDriveIconKey( i_iconBaseReference, i_iconArr, i_size, i_orientation ),
							fullIcon );
		}
		else{
			Trace.println( 79, Level.WARNING,
					"DriveIconFactory - Rendered image is null for " +
					getDriveIconKey( i_iconBaseReference, i_iconArr, i_size, i_orientation ) );
		}
		return fullIcon;
	}
	
	/**
	 * Depending on what decorations(like hotspare, etc) are present in the icon,
	 * the description of the icon will change.
	 * A unique String describing the images present in the icon should be returned.
	 * 
	 * @param i_iconBaseReference
	 * @param i_iconArr
	 * @return	description of the icon as a string.
	 */
	private String constructDescriptionString(ResourceReference i_iconBaseReference, List i_iconArr) {
		// Keys are joined in list order with no separator, so the same layers in a different order
		// give a different description.
		StringBuilder sb = new StringBuilder(i_iconBaseReference.getKey());
		
		for( ResourceReference i_overlayIconObj : (List<ResourceReference>) i_iconArr ){
			sb.append(i_overlayIconObj.getKey());
		}
		
		return sb.toString();
	}
	
	private ImageIcon getDriveIconImpl( DriveInfo i_driveInfo, boolean i_isSelected,
			                                    IconSize i_size, IconOrientation i_orientation,
			                                    ResourceReference... i_referenceArr )
	{		
		return getDriveIconImplImpl(i_driveInfo,i_isSelected,i_size,i_orientation,i_referenceArr);
	}
	
	private ImageIcon getDriveIconImplImpl( DriveInfo i_driveInfo, boolean i_isSelected,
            							  IconSize i_size, IconOrientation i_orientation,
            							  ResourceReference... i_referenceArr )
	{		
		ResourceReference driveStateReference = getDriveBaseRole( i_driveInfo );
		
		// getStatusDecorations returns a new list on each call, so appending to it here changes
		// nothing shared. Status layers come first, then auxiliary layers, then the caller's
		// references, and buildDriveStateIcon stacks them in that order.
		List iconArr = getStatusDecorations( i_driveInfo );
		iconArr.addAll( getAuxDecorations( i_driveInfo ) );
		
		// A null or empty varargs array adds nothing to the layer list.
		if( i_referenceArr != null && i_referenceArr.length > 0 ){
			// append the caller-supplied references
			Collections.addAll( iconArr, i_referenceArr ); 
		}
		
		return buildDriveStateIcon( driveStateReference, iconArr, i_orientation, i_size );
	}
	
	private ImageIcon getIconResource( ResourceReference i_reference, IconOrientation i_orientation,
			IconSize i_size )
	{
		String iconUrl = i_reference.getResourceKey() + "_" + i_orientation.getResourceKey() + ".png";
		
		Trace.println( 105, Level.INFO,
				"DriveIconFactory icon url -  " + iconUrl );
		
		// The lookup key joins a fixed prefix, the layer's resource key and the orientation's
		// resource key, for instance "MERCURY_ICON_DRIVE_HOTSPARE_" followed by the orientation
		// key; i_size is not used, so all sizes load the same image.
		ImageIcon icon = Resource.getIcon( "MERCURY_ICON_DRIVE_" + i_reference.getResourceKey() + "_" +
				i_orientation.getResourceKey());
		
		if( icon == null ){
			Trace.println( 79, Level.WARNING,
					"DriveIconFactory - Icon file not found, " + i_reference );
		}
		
		return icon;
	}
	
	
	/**
	 * A layer that decides from a DriveInfo whether it belongs on that drive's icon;
	 * getStatusDecorations and getAuxDecorations keep the layers whose needs returns true.
	 */
	public interface IconDecoration extends ResourceReference{
		boolean needs( DriveInfo i_driveInfo );
	}
	
	/**
	 * Optional layers stacked after the status layers; getKey gives the lower-cased enum name used
	 * in descriptions, while getResourceKey gives the name used for the image lookup.
	 */
	private enum IconAuxiliaryLayer implements IconDecoration
	{
		HOTSPARE( "HOTSPARE" )
			{
				@Override
				public boolean needs( DriveInfo i_driveInfo )
				{
					// Each needs check tests for null first, so a null drive gets no decoration.
					return i_driveInfo != null && i_driveInfo.getHotSpare();
				}
			},
		SECURED( "SECURED" )
			{
				@Override
				public boolean needs( DriveInfo i_driveInfo )
				{
					// Either of the two FDE flags is enough to add this layer.
					return i_driveInfo != null && ( i_driveInfo.getFdeLocked() || i_driveInfo.getFdeEnabled() );
				}

			},
		SELECTED( "ICON_PROP_SELECTED" )
			{
				@Override
				public boolean needs( DriveInfo i_driveInfo )
				{
					// Returns false for any drive, so getAuxDecorations never adds this layer.
					return false;
				}
			};
		
		private String resourceKey;
		
		private IconAuxiliaryLayer( String i_resourceKey )
		{
			this.resourceKey = i_resourceKey;
		}
		
		@Override
		public String getKey(){
			return name().toLowerCase();
		}
		
		@Override
		public String getResourceKey(){
			return resourceKey;
		}
		
		public abstract boolean needs( DriveInfo i_driveInfo );
	}
	
	/**
	 * Exactly one base layer is used per icon: each one scores the drive through matchSpecifity,
	 * and getDriveBaseRole keeps the highest score.
	 */
	private enum IconBaseLayer implements ResourceReference // one of which is selected
	{
		ASSIGNED( "Assigned", "ASSIGNED" )
			{
				@Override
				public int matchSpecifity( DriveInfo i_driveInfo )
				{
					int matchVal = 0;
					
					if( i_driveInfo == null ){
						return matchVal;
					}
					
					// Scores range from 0 to 2: one point for a volume group while the status
					// value is not 6, and one more for status value 3. For example a drive with a
					// volume group and status 3 scores 2.
					if( i_driveInfo.getVolumeGroupInfo() != null &&
							  i_driveInfo.getStatus().getValue() != 6 ){
						matchVal++;
					}
					if( i_driveInfo.getStatus().getValue() == 3 ){
						matchVal++;
					}
					
					return matchVal;
				}
			},
		EMPTY_SLOT( "Empty", "SLOT_EMPTY" )
			{
				@Override
				public int matchSpecifity(DriveInfo i_driveInfo)
				{
					int matchVal = 0;
					
					if( i_driveInfo == null ){ // no drive info: the slot counts as empty
						matchVal++;
					}
					else if( i_driveInfo.getStatus().getValue() == 6 ){
						matchVal++;
					}                          
					
					return matchVal;
				}
			},
		UNASSIGNED( "Unassigned", "UNASSIGNED" )
			{
				@Override
				public int matchSpecifity( DriveInfo i_driveInfo )
				{
					int matchVal = 0;
					
					if( i_driveInfo == null ){
						return matchVal;
					}
					
					// Scores 1 only when the drive has no volume group; a null drive scores 0
					// here.
					if( i_driveInfo.getVolumeGroupInfo() == null ){
						matchVal++;
					}
					
					return matchVal;
				}
			};
			
		private String key;
		private String resourceName;
		
		private IconBaseLayer( String i_key, String i_resourceName  )
		{
			key = i_key;
			resourceName = i_resourceName;
		}

		@Override
		public String getKey(){
			return key;
		}
		
		@Override
		public String getResourceKey(){
			return resourceName;
		}
		
		public abstract int matchSpecifity( DriveInfo i_driveInfo );
	}
	
	/**
	 * Several status layers can apply at once, for example REMOVED together with NEEDS_ATTENTION,
	 * and each one is stacked.
	 */
	private enum IconStatusLayer implements IconDecoration
	{
		FAILED( "FAILED" )
			{
				@Override
				public boolean needs( DriveInfo i_driveInfo )
				{
					return i_driveInfo != null && i_driveInfo.getStatus().getValue() == 2;
				}
			},
		NEEDS_ATTENTION( "NEEDS_ATTN" )
			{
				@Override
				public boolean needs( DriveInfo i_driveInfo )
				{
					// Any one of the three flags is enough to add this layer.
					return i_driveInfo != null && ( i_driveInfo.getPfa() ||
							                i_driveInfo.getNonRedundantAccess() || i_driveInfo.getOffline() );
				}
			},
		REMOVED( "REMOVED" )
			{
				@Override
				public boolean needs( DriveInfo i_driveInfo )
				{
					return i_driveInfo != null && i_driveInfo.getStatus().getValue() == 6;
				}
			},
		REPLACED( "REPLACED" )
			{
				@Override
				public boolean needs( DriveInfo i_driveInfo )
				{
					return i_driveInfo != null && i_driveInfo.getStatus().getValue() == 3;
				}
			};
		
		private String resourceKey;
		
		private IconStatusLayer( String i_resourceKey )
		{
			this.resourceKey = i_resourceKey;
		}
		
		@Override
		public String getKey(){
			return name().toLowerCase();
		}
		
		@Override
		public String getResourceKey(){
			return resourceKey;
		}
		
		public abstract boolean needs( DriveInfo i_driveInfo );
	}
	
	
	/**
	 * METHOD: getStatusDecorations
	 * Build a list of state attributes to apply to the base
	 * @param i_driveInfo current drive state object
	 * @return list of status layers the drive needs
	 */
	private List getStatusDecorations( DriveInfo i_driveInfo )
	{
		List<IconStatusLayer> potentialStatusDecorationsArr = new ArrayList<IconStatusLayer>();
		
		// values() follows declaration order, so the result is FAILED, NEEDS_ATTENTION, REMOVED,
		// REPLACED filtered down to the matching ones.
		for( IconStatusLayer decoration : IconStatusLayer.values() ){
			if( decoration.needs( i_driveInfo ) ){
				potentialStatusDecorationsArr.add( decoration );
			}
		}
		
		return potentialStatusDecorationsArr;
	}

	/**
	 * METHOD: getAuxDecorations
	 * Build a list of auxiliary attributes to apply
	 * @param i_driveInfo current drive state object
	 * @return list of auxiliary layers the drive needs
	 */
	private List getAuxDecorations( DriveInfo i_driveInfo )
	{
		List<IconAuxiliaryLayer> potentialAuxHashmap = new ArrayList<IconAuxiliaryLayer>();
		
		// Same filtering as for status layers, over HOTSPARE, SECURED and SELECTED in that order.
		for( IconAuxiliaryLayer auxLayer : IconAuxiliaryLayer.values() ){
			if( auxLayer.needs( i_driveInfo ) ){
				potentialAuxHashmap.add( auxLayer );
			}
		}
		
		return potentialAuxHashmap;
	}
	
	/**
	 * METHOD: getDriveBaseRole
	 * Select the base layer whose match specificity for the drive is highest;
	 * UNASSIGNED is used when no layer matches.
	 * 	
	 * @param i_driveInfo current drive state object
	 * @return the selected base layer
	 */
	private IconBaseLayer getDriveBaseRole(DriveInfo i_driveInfo )
	{	
		int currentMaxMatch = 0;
		IconBaseLayer selectedBaseLayer = IconBaseLayer.UNASSIGNED;
		
		for( IconBaseLayer potentialBaseLayer : IconBaseLayer.values() ){
			int matchSpecifity = potentialBaseLayer.matchSpecifity( i_driveInfo );
			// The strict comparison keeps the earlier layer on a tie, in the order ASSIGNED,
			// EMPTY_SLOT, UNASSIGNED. For example a drive without a volume group and with status
			// value 3 scores 1 for ASSIGNED and 1 for UNASSIGNED, so ASSIGNED wins. With status
			// value 6 instead, EMPTY_SLOT and UNASSIGNED each score 1, and EMPTY_SLOT wins.
			if( matchSpecifity > currentMaxMatch ){
				selectedBaseLayer = potentialBaseLayer;
				currentMaxMatch = matchSpecifity;
			}
		}
		
		return selectedBaseLayer;
	}
	
}
