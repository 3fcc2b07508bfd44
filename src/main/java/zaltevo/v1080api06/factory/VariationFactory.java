package zaltevo.v1080api06.factory;

import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.main.PremiumFeaturesIdentifierPanel;
import zaltevo.v1080api06.sam.main.PremiumFeaturesIdentifierPanelDell;

/**
 * This class statically provides base parameters for storage arrays
 * depending on the storage manager being used.
 *
 * @see #getPremiumFeaturesIdentifierPanel
 */
public class VariationFactory
{
  // Static Data Members -----------------------------------------------------

  static final String STORAGE_MANAGER = "storageManager"; //$NON-NLS-1$
  static final String CATERA = "5"; //$NON-NLS-1$
  static final String MERCURY = "6"; //$NON-NLS-1$
  static final String SGI = "8"; //$NON-NLS-1$
  static final String ACCENT = "3"; //$NON-NLS-1$
  static final String GENERIC = "0"; //$NON-NLS-1$


  /**
   * Prevent making an instance of this class since it is intended
   * to be used statically.
   */
  private VariationFactory()
  {
  }


  // Methods -----------------------------------------------------------------

  /**
   * Returns the <code>PremiumFeaturesIdentifierPanel</code> used in product
   * for the specific <code>StorageArrayInfo</code>.
   *
   * @param a_StorageArrayInfo the storage array to be displayed in the <code>PremiumFeaturesIdentifierPanel</code>.
   * @return a non-null component that will show premium features for the storage array.
   */
  public static PremiumFeaturesIdentifierPanel getPremiumFeaturesIdentifierPanel(StorageArrayInfo a_StorageArrayInfo)
  {
    String storageManager = System.getProperty(VariationFactory.STORAGE_MANAGER);

    if ((storageManager != null) && storageManager.equals(VariationFactory.MERCURY))
    {
      return new PremiumFeaturesIdentifierPanelDell(a_StorageArrayInfo);
    }

    return new PremiumFeaturesIdentifierPanel(a_StorageArrayInfo);
  }


  /**
   * Returns a boolean value indicating whether a particular software component is specified
   * to be present for a particular OEM.  An example <code>a_SoftwareComponentID</code>
   * can be: <code>SoftwareComponentID.SW_FEATURE_MAP_LATER</code>.
   *
   * @param a_SoftwareComponentID the identifier
   * @return <code>true</code> if the specified software component has been specified to be
   * present for a particular OEM, else <code>false</code>.
   */
  public static boolean isComponentPresent(SoftwareComponentID a_SoftwareComponentID)
  {
    SoftwareComponentID[] softwareComponents = SoftwareComponentID.getSupportedComponents();

    for (int i = 0; i < softwareComponents.length; i++)
    {
      if (a_SoftwareComponentID.equals(softwareComponents[i]))
      {
        return true;
      }
    }

    return false;
  }


  /**
   * Returns a boolean value indicating if the default group should always be visible.
   *
   * @return <code>true</code> if the default group always should be visible, else <code>false</code>.
   */
  public static boolean isDefaultGroupAlwaysSupported()
  {
    String storageManager = System.getProperty(VariationFactory.STORAGE_MANAGER);

    if ((storageManager != null) && (storageManager.equals(VariationFactory.SGI) || storageManager.equals(VariationFactory.ACCENT)))
    {
      return true;
    }

    return false;
  }


  /**
   * Returns a boolean value indicating if the service tag should be displayed.
   *
   * @return <code>true</code> if the service tag should be displayed, else <code>false</code>.
   */
  public static boolean isServiceTagDisplayed()
  {
    return VariationFactory.isMercuryManager();
  }


  /**
   * Returns a boolean value indicating if a Mercury version of the storage
   * manager is being run.
   *
   * @return <code>true</code> if a Mercury version of the storage manager is being run, else <code>false</code>.
   */
  public static boolean isMercuryManager()
  {
    String storageManager = System.getProperty(VariationFactory.STORAGE_MANAGER);

    if ((storageManager != null) && storageManager.equals(VariationFactory.MERCURY))
    {
      return true;
    }

    return false;
  }


  /**
   * Returns a boolean value indicating if a Cateira version of the storage
   * manager is being run.
   *
   * @return <code>true</code> if a Cateira version of the storage manager is being run, else <code>false</code>.
   */
  public static boolean isCateraManager()
  {
    String storageManager = System.getProperty(VariationFactory.STORAGE_MANAGER);

    if ((storageManager != null) && storageManager.equals(VariationFactory.CATERA))
    {
      return true;
    }

    return false;
  }
}
