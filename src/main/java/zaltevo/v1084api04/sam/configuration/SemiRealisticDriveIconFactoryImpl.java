package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.ImageOverlayRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public abstract class SemiRealisticDriveIconFactoryImpl extends DriveIconFactory
{
  protected static final String PNG_EXTENSION = ".png";
  private static boolean m_HasRemovedDrives = false;

  /**
   * This version adds the boolean hands off to SemiRealisticDriveIconFactoryImpl to 
   * allow hasRemovedDrives processing.
   * 
   * @param arrayInfo -the target StorageArrayInfo.
   * @param info -the info DriveInfo.
   * @param hasRemovedDrives -indicates an array has removed drives (needs attention for all attached drives)
   * @param orientation -icon orientation.
   * @param size -size of icon, not used here.
   * @param references -the list of additional resources to add to the icon construction.
   */
  public ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo info, boolean hasRemovedDrives, IconOrientation orientation, 
      IconSize size, ResourceReference... references)
  {
    // hasRemovedDrives for the given DriveInfo. Just save it, we'll use it later.
    m_HasRemovedDrives = hasRemovedDrives;
    return( getDriveIcon( arrayInfo, info, orientation, references ));
  }

  protected ImageIcon getDriveIcon(StorageArrayInfo arrayInfo, DriveInfo info, IconOrientation orientation, 
      ResourceReference... references)
  {
    // determine base role of drive
    IconBaseLayer baseLayer= getDriveBaseRole(info);

    // determine status needs of drive attached needs
    List<ResourceReference> statusDecorations = getStatusDecorations(arrayInfo, info);
    
    // determine aux needs of drive attached
    statusDecorations.addAll(getAuxDecorations(arrayInfo, info));

    if( references != null && references.length > 0 )
    {
      Collections.addAll(statusDecorations, references);
    }
    
    // pass data or resource names to next object to render composite
    return buildDriveStateIcon(baseLayer, statusDecorations, orientation);
  }

  public abstract ImageIcon getDriveTrayIcon(IconOrientation orientation);
  
  
  protected abstract String getResourcePrefix();
  
  /**
   * Build a simple name string of the layer files from which this composite icon is constructed. This string
   * is set as the icon's description.
   * 
   * @param baseReference
   * @param decorations
   * @return
   */
  protected String constructDescriptionString(ResourceReference baseReference, List<ResourceReference>decorations)
  {
    StringBuilder descriptionBuilder = new StringBuilder(baseReference.getKey());

    for( ResourceReference decoration : decorations)
    {
      descriptionBuilder.append(decoration.getKey());
    }

    return( descriptionBuilder.toString() );
  }
  
  /**
   * Returns a list of auxiliary decorations for the given DriveInfo.
   * 
   * @param info The given DriveInfo.
   * @return a list of auxiliary decorations for the given DriveInfo.
   */
  protected List<ResourceReference> getAuxDecorations(StorageArrayInfo arrayInfo, DriveInfo info)
  {
    List<ResourceReference> auxDecorations = new ArrayList<ResourceReference>();

    for( IconAuxiliaryLayer decoration: IconAuxiliaryLayer.values() )
    {
      if( decoration.needs( arrayInfo, info) )
      {
        auxDecorations.add(decoration);
      }
    }
    
    return( auxDecorations );
  }

  /**
   * The base role is determined by which requirements match info.
   * 
   * @param info - drive in question for base role determination.
   * @return the icon base fitting the given DriveInfo.
   */
  protected IconBaseLayer getDriveBaseRole(DriveInfo info)
  {
    IconBaseLayer baseLayer = IconBaseLayer.UNASSIGNED;

    int iMaxSpecificity = 0;
    for( IconBaseLayer icon : IconBaseLayer.values() )
    {
      int iMatch = icon.matchSpecifity(info);
      if ( iMatch > iMaxSpecificity)
      {
        baseLayer =icon;
        iMaxSpecificity = iMatch;
      }
    }
    
    return( baseLayer );
  }

  /**
   * Returns the ImageIcon corresponding to the given ResourceReference.
   * 
   * @param reference - target resource reference
   * @param orientation - target resource orientation
   * 
   * @return ImageIcon corresponding to the given ResourceReference.
   * 
   * @precondition orientation != null
   */
  protected ImageIcon getIconResource(ResourceReference reference, IconOrientation orientation )
  {
    ImageIcon icon = null;
    
    /*
     * Construct url using the resource key and the IconOrientation
     */
    String url = reference.getResourceKey() + "_" + orientation.getResourceKey(  ) + PNG_EXTENSION;
    
    Trace.getComponent(105).println(Level.INFO, "DriveIconFactory icon url - {0} ", new Object [] {url});

    String resourcePrefix = getResourcePrefix();

    icon = Resource.getIcon( resourcePrefix + reference.getResourceKey() + "_" + orientation.getResourceKey());
    
    /*
     * RETURN icon
     */
    if (icon == null)
    {
      Trace.getComponent(105).println(Level.WARNING, "DriveIconFactory - Icon file not found, {0}", new Object [] {reference});
    }

    return( icon );
  }

  /**
   * Returns the list of all status based decorations for this icon.
   * 
   * @param driveInfo the DriveInfo object the status decoration is for.
   * @return a list of decorations for the status of the DriveInfo for.
   */
  protected List<ResourceReference> getStatusDecorations(StorageArrayInfo storageArrayInfo, DriveInfo driveInfo)
  {
    List<ResourceReference> statusDecorations = new ArrayList<ResourceReference>();
    
    for( IconStatusLayer decoration: IconStatusLayer.values() )
    {
      if( decoration.needs(storageArrayInfo, driveInfo) )
      {
        statusDecorations.add(decoration);
      }
    }
    
    return statusDecorations;
  }

  /**
   * This method takes the baseLayer and the decorations and builds a composite image icon from them,
   * using the icon cache where possible.
   * 
   * @param baseLayer - the ResourceReference of the base layer we are starting with.
   * @param statusDecorations - the list of decorations used to build the icon.
   * @param orientation - the IconOrientation of the image.
   *
   * @return the resulting image icon.
   */
  protected ImageIcon buildDriveStateIcon(ResourceReference baseLayer
                                       , List<ResourceReference> statusDecorations
                                       , IconOrientation orientation
                                       )
  {
    ImageIcon iconBase = null;
    List<ImageIcon> iconElements = new ArrayList<ImageIcon>();
    String key = getDriveIconKey(baseLayer, statusDecorations, orientation);

    ImageIcon icon = getImageFromCache(key);

    if (icon != null)
    {
      Trace.getComponent(105).println(Level.INFO, "Found icon for key:" + key, new Object [0]);
      return( icon );
    }
    
    iconBase = getIconResource(baseLayer, orientation);

    for( ResourceReference decoration: statusDecorations)
    {
      Trace.getComponent(105).println(Level.INFO, "Icon file name {0}", new Object [] {decoration.getKey()});

      ImageIcon n_decoration = getIconResource(decoration, orientation);
      
      if ( n_decoration == null )
      {
        Trace.getComponent(105).println(Level.WARNING, "DriveIconFactory - Icon file not found, {0}", new Object [] {decoration});
        continue; // continue with partial icon
      }
      
      iconElements.add(n_decoration);
    }

    icon = constructFullIcon(iconBase, iconElements);
    
    if (icon != null)
    {
      String description = constructDescriptionString(baseLayer, statusDecorations);
      
      Trace.getComponent(105).println(Level.INFO, "Caching icon, key: {0}", new Object [] {key});
      
      icon.setDescription(description);

      addImageToCache(key, icon);
    }
    else
    {
      Trace.getComponent(105).println(Level.WARNING, "DriveIconFactory - Rendered image is null for {0}", new Object [] {key});
    }

    /*
     * Return the icon
     */
    return icon;
  }
  
  /**
   * Enum containing the icons that need to be decorated on top of the given base drive state image 
   * to indicate the capabilities of the drive.  
   * Once an icon is constructed for each icon base layer, they are combined with IconStatusLayer
   * icons to construct the complete icons.
   */
  private enum IconAuxiliaryLayer implements IconDecoration 
  {  
    HOTSPARE("HOTSPARE")
    {
      @Override
      public boolean needs( StorageArrayInfo arrayInfo, DriveInfo info )
      {
        return( info != null && ( info.getStatus().getValue() != 6 ) && info.getHotSpare() );
      }
    },
    
    SECURED("SECURED")
    {
      @Override
      public boolean needs( StorageArrayInfo arrayInfo, DriveInfo info )
      {
        return( info != null && info.getFdeCapable() && info.getFdeEnabled( ) );
      }
    },
    
    SECURE_CAPABLE("SECURE_CAPABLE")
    {
      @Override
      public boolean needs( StorageArrayInfo arrayInfo, DriveInfo info )
      {
        return( info != null && info.getFdeCapable() && !info.getFdeEnabled( ) );
      }
    };
    
    private String mi_ResourceKey;
    private IconAuxiliaryLayer( String resourceKey )
    {
      mi_ResourceKey = resourceKey;
    }
    
    public String getKey()
    {
      return name().toLowerCase();
    }
    
    public String getResourceKey( )
    {
      return( mi_ResourceKey );
    }
    
    public abstract boolean needs(StorageArrayInfo arrayInfo, DriveInfo info);

  };
  
 /**
  * Enum containing the IconBaseLayers for each type of drive the drive icon can represent.  Once an 
  * icon is constructed for each icon base layer, these are combined with IconStatusLayer icons to 
  * construct the complete icons.
  */
  protected enum IconBaseLayer implements ResourceReference 
  {
      ASSIGNED("Assigned", "ASSIGNED")
      {
        @Override
        public int matchSpecifity(DriveInfo info) 
        {
          int specificity = 0;
          
          if( info == null )
            return( specificity );
          
          if (info.getVolumeGroupInfo() != null && info.getStatus().getValue() != 6)
          {
            specificity += 1;
          }

          if (info.getFlashCacheInfo() != null && info.getStatus().getValue() != 6)
          {
            specificity += 1;
          }

          if (info.getStatus().getValue() == 3)
          {
            specificity += 1;
          }
          
          return( specificity );
        }
      },
      
      EMPTY_SLOT("Empty", "SLOT_EMPTY")
      {
          @Override
          public int matchSpecifity(DriveInfo info) 
          {          
            int specificity = 0;
            
            if( info == null )
            {
              specificity +=1;
            }
            else if (info.getStatus().getValue() == 6)
            {
              specificity += 1;
            }
           
            return( specificity );
          }
      },
      
      UNASSIGNED("Unassigned", "UNASSIGNED")
      {
        @Override
        public int matchSpecifity(DriveInfo info) 
        {
          int specificity = 0;
          
          if( info == null )
            return( specificity );
          
          if (info.getVolumeGroupInfo() == null || info.getFlashCacheInfo() == null )
          {
            specificity += 1;
          }
          
          return( specificity );
        }
      };
      
      /**
       * Greater specificity of a DriveInfo object means the more characteristics that match the
       * DriveInfo. The base layer with the highest specificity is chosen for a drive.
       * 
       * @param info - DriveInfo to test against for specificity to base state.
       * 
       * @return the specificity value of the DriveInfo for the given drive icon state, IconBaseLayer.
       */
      public abstract int matchSpecifity(DriveInfo info);

      private String mi_Key;
      private String mi_ResourceName;
      
      private IconBaseLayer(String baseLayerKey, String iconBaseLayerResourceName )
      {
        mi_Key = baseLayerKey;
        mi_ResourceName = iconBaseLayerResourceName;
      }
      
      /**
       * Returns a unique key identifying this enum constant.  This value may be regarded as a constant, and 
       * is reasonably compact.
       */
      public String getKey( )
      {
        return( mi_Key );
      }
      
      public String getResourceKey( )
      {
        return( mi_ResourceName );
      }
  };
  
  /**
   * Enum containing the icons that need to be decorated on top of the given base drive state image 
   * to indicate the status of the drive.  
   * Once an icon is constructed for each icon base layer, they are combined with IconAuxiliaryLayer
   * icons to construct the complete icons.
   */
  protected enum IconStatusLayer implements IconDecoration
  {
      FAILED("FAILED")
      {
        @Override
        public boolean needs(StorageArrayInfo arrayInfo, DriveInfo driveInfo) 
        {
          return( driveInfo != null &&
              ( driveInfo.getStatus().getValue() == 2 ) );
        }
      },
      
      UNRESPONSIVE("UNRESPONSIVE")
      {
        @Override
        public boolean needs(StorageArrayInfo arrayInfo, DriveInfo driveInfo) 
        {
          return( driveInfo != null &&
              ( driveInfo.getStatus().getValue() == 5 ) );
        }
      },
      
      NEEDS_ATTENTION("NEEDS_ATTN")
      {
        @Override
        public boolean needs(StorageArrayInfo arrayInfo, DriveInfo driveInfo)
        {
          return (driveInfo != null 
                  && (driveInfo.getStatus().getValue() != 2) 
                  && (driveInfo.getPfa() 
                     || driveInfo.getNonRedundantAccess() 
                     || driveInfo.getOffline() 
                     || driveInfo.getStatus().getValue() == 7 
                     || driveInfo.getStatus().getValue() == 4 
                     || (driveInfo.getStatus().getValue() == 6 
                        && driveInfo.getHotSpare()
                        ) 
                     || m_HasRemovedDrives 
                     )
                  );
        }
      },
      
      REPLACED("REPLACED")
      {
        @Override
        public boolean needs(StorageArrayInfo arrayInfo, DriveInfo driveInfo) 
        {
          return( driveInfo != null && driveInfo.getStatus().getValue( ) == 3 );
        }
      };
      
      private String mi_ResourceKey;
      
      private ImageOverlayRenderer.IconLocation mi_IconLocation = ImageOverlayRenderer.IconLocation.CENTER;

      private IconStatusLayer( String statusKey )
      {
        mi_ResourceKey = statusKey;
      }
      
      public String getKey()
      {
        return name().toLowerCase();
      }
      
      public String getResourceKey( )
      {
        return( mi_ResourceKey );
      }

    
      /**
       * Returns whether this status decoration applies to the given drive.
       */
      public abstract boolean needs(StorageArrayInfo storageArrayInfo, DriveInfo driveInfo);

      /**
       * Location at which status drive icons are overlaid.
       */
      public ImageOverlayRenderer.IconLocation getIconLocation()
      {
        return mi_IconLocation;
      }         
  };

  /**
   * Common interface for the decoration layers drawn on top of a drive icon base.
   */
  public interface IconDecoration extends ResourceReference
  {
    /**
     * @param arrayInfo - the SAM StorageArrayInfo target object.
     * @param driveInfo - the SAM DriveInfo target device object in the arrayInfo.
     * 
     * @return boolean the conditions for rendering match the needs for each icon part.
     */
    boolean needs(StorageArrayInfo arrayInfo, DriveInfo driveInfo);
  }

}
