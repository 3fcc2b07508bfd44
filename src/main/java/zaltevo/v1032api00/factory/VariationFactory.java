package zaltevo.v1032api00.factory;

import zaltevo.v1032api00.sam.jal.StorageArrayInfo;
import zaltevo.v1032api00.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1032api00.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
 * The factory returns UI elements related to different variations that are specific to the variation.
 *
 * 
 */
public class VariationFactory
{
  // System property used to hold the OEM variation
  static final String STORAGE_MANAGER = "storageManager";
  // OEM Properties
  static final String MERCURY = "6";
  static final String SGI     = "8";
  // ACCENT Hack
  static final String ACCENT  = "3";
  static final String GENERIC = "0";

  /** Private constructor so that this class is never instantiated. */
  private VariationFactory()
  {
  }

  /**
   * Get the PremiumFeaturesIdentifierPanel for the system property passed into the application..
   * @param jal The storage array info.
   * @return PremiumFeaturesIdentifierPanel
   */
  public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel(StorageArrayInfo jal)
  {
    String var = System.getProperty(STORAGE_MANAGER);
    PremiumFeaturesIdentifierPanel pfip;
    if (var != null  &&  var.equals(MERCURY))
    {
      pfip = new PremiumFeaturesIdentifierPanelDell(jal);
    }
    else
    {
      pfip = new PremiumFeaturesIdentifierPanel(jal);
    }
    return pfip;
  }
  
  /**
   * Returns a boolean indicating whether or not a particular software component
   * should be used. It is determined by OEM properties.
   * 
   * @param componentID a <CODE>SoftwareComponentID</CODE> for identification
   * @return a boolean indicating whether or not a particular software
   *  component should be used.
   * @see zaltevo.v1032api00.factory.SoftwareComponentID
   */
  public static boolean isComponentPresent(SoftwareComponentID componentID)
  {
    boolean found = false;
    SoftwareComponentID[] building = SoftwareComponentID.getSupportedComponents();
    for (int i=0; i<building.length; i++)
    {
      if (componentID.equals(building[i]))
      {
        found = true;
        break;
      }
    }
    return found;
  }
  
  /**
   * This method determines whether or not the Default Group is always shown in the
   * topology view.
   * 
   * @return Whether or not the Default Group is always shown in the topology view.
   */
  public static boolean isDefaultGroupAlwaysSupported()
  {
    boolean result = false;
    String var = System.getProperty(STORAGE_MANAGER);
    if (var != null  &&  (var.equals(SGI)  ||  var.equals(ACCENT)))
    {
      result = true;
    }
    return result;
  }
  
  /**
   * Returns a boolean indicating whether the service tag should be displayed
   * or not.
   * 
   * @return a boolean indicating whether the service tag should be displayed
   *  or not.
   */
  public static boolean isServiceTagDisplayed()
  {
    boolean result = false;
    String var = System.getProperty(STORAGE_MANAGER);
    
    if (var != null  &&  var.equals(MERCURY))
    {
      result = true;
    }
    
    return result;    
  }
}
