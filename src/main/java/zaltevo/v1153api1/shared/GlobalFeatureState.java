/*
 * Holds a fixed set of typed feature flags as static constants, each wrapping one value fixed when
 * the class initializes. Most constants carry hard-coded Boolean values. The OEM-variation group
 * instead asks VariationFactory, during that same initialization, whether a software component is
 * present, so their values depend on that factory being ready at that moment. Outside code reads
 * values only through the static typed getters, since the constructor and getValue are private.
 * getFeatureClass treats a String-valued state as a class name and builds an instance through
 * getObjectFor, which returns null instead of throwing when the class or constructor can't be
 * found or called.
 */
package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;

import java.lang.reflect.Constructor;

/**
 * T is the type of the wrapped value, and the private constructor limits the set of states to the
 * constants declared in this class.
 */
public class GlobalFeatureState<T>
{
  // controller related
  public static final GlobalFeatureState<Boolean> DATA_RETENTION                  = new GlobalFeatureState<Boolean>(new Boolean(false));
  public static final GlobalFeatureState<Boolean> FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT          = new GlobalFeatureState<Boolean>(new Boolean(true));
  public static final GlobalFeatureState<Boolean> FLINT_INTEGRATION              = new GlobalFeatureState<Boolean>(new Boolean(false));
  
  // Host Context Agent feature states
  public static final GlobalFeatureState<Boolean> HCA_IMMEDIATE_HOST_TOPOLOGY    = new GlobalFeatureState<Boolean>(new Boolean(false));
  public static final GlobalFeatureState<Boolean> HCA_PENDING_HOST_TOPOLOGY      = new GlobalFeatureState<Boolean>(new Boolean(false));
  
  // configure topology related
  public static final GlobalFeatureState<Boolean> TOPOLOGY_DIALOG_UI_REFACTOR   = new GlobalFeatureState<Boolean>(new Boolean(true));
  
  // diagnostic related
  public static final GlobalFeatureState<Boolean> CACHE_BACKUP_DIAGNOSTICS              = new GlobalFeatureState<Boolean>(new Boolean(true));
  public static final GlobalFeatureState<Boolean> CACHE_MEMORY_DIAGNOSTICS              = new GlobalFeatureState<Boolean>(new Boolean(true));
  public static final GlobalFeatureState<Boolean> BASE_CONTROLLER_DIAGNOSTICS        = new GlobalFeatureState<Boolean>(new Boolean(true));
  public static final GlobalFeatureState<Boolean> HOST_CARD_DIAGNOSTICS              = new GlobalFeatureState<Boolean>(new Boolean(true));

  // Firmware upgrade related
  public static final GlobalFeatureState<Boolean> FIRMWARE_INVENTORY              = new GlobalFeatureState<Boolean>(new Boolean(true));
  

  // OEM variation related; the value depends on whether the software component is present.
  public static final GlobalFeatureState<Boolean> ISCSI_IPV6                     = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6));
  /**
   * lookupOEMVariation returns a primitive boolean that is autoboxed into the Boolean value, and
   * each lookup runs once, in declaration order, while the class initializes.
   */
  public static final GlobalFeatureState<Boolean> ETHERNET_IPV6                  = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_ETHERNET_IPV6));
  public static final GlobalFeatureState<Boolean> EXCLUDE_RAID3                  = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3));
  public static final GlobalFeatureState<Boolean> DISABLE_UTM_CHANGE             = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DISABLE_UTM_CHANGE));
  public static final GlobalFeatureState<Boolean> MERCURY_SUPPORT                = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_MERCURY_SUPPORT));
  public static final GlobalFeatureState<Boolean> DDC_AUTOCOLLECT                = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DDC_AUTOCOLLECT));
  public static final GlobalFeatureState<Boolean> DDC_SUPPRESS_MEL_ALERT         = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DDC_SUPPRESS_MEL_ALERT));
  public static final GlobalFeatureState<Boolean> DISPLAY_DEFAULT_GROUP          = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DISPLAY_DEFAULT_GROUP));
  public static final GlobalFeatureState<Boolean> DISABLE_PORTABLE_VOLUME_GROUP  = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP));
  public static final GlobalFeatureState<Boolean> WARN_PASSWORD_NULL_OR_WEAK     = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK)); 
  public static final GlobalFeatureState<Boolean> STRONG_PASSWORD                = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_STRONG_PASSWORD));
  public static final GlobalFeatureState<Boolean> EXCLUDE_REVIVE_DRIVE           = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_EXCLUDE_REVIVE_DRIVE));
  public static final GlobalFeatureState<Boolean> SSD_MEDIA_SCAN_CAPABILITY      = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY));
  public static final GlobalFeatureState<Boolean> MAP_LATER                      = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_MAP_LATER));
  public static final GlobalFeatureState<Boolean> CONSOLIDATED_WINDOWS_HOST_TYPES = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES));
  public static final GlobalFeatureState<Boolean> EXCLUDE_RVM                    = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_EXCLUDE_RVM));
  public static final GlobalFeatureState<Boolean> DELETE_VOLUME_RESTRICTION      = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DELETE_VOLUME_RESTRICTION));
  public static final GlobalFeatureState<Boolean> NO_T10PI_SUPPORT               = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_NO_T10PI_SUPPORT));
  public static final GlobalFeatureState<Boolean> REMOTE_MIRROR_CONSISTENCY_NAMING = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING));
  
  /**
   * Set once in the constructor and not reassigned anywhere in this class, so each constant keeps
   * its value for the life of the class.
   */
  private T m_Value;
  
  /**
   * Unboxes the stored Boolean, so a state holding null would throw NullPointerException here.
   */
  public static boolean getFeatureStateBool(GlobalFeatureState<Boolean> featureKey)
  {
    return featureKey.getValue().booleanValue();
  }
  
  /**
   * Returns the stored String as is, including null.
   */
  public static String getFeatureStateString(GlobalFeatureState<String> featureKey)
  {
    return featureKey.getValue();
  }

  /**
   * Unboxes the stored Integer, so a null value would throw NullPointerException.
   */
  public static int getFeatureStateInt(GlobalFeatureState<Integer> featureKey)
  {
    return featureKey.getValue().intValue();
  }

  /**
   * The state's String value is used as a fully qualified class name, and the varargs become the
   * constructor arguments. Calling with no extra arguments passes an empty array, which selects
   * the no-argument constructor.
   */
  public static Object getFeatureClass(GlobalFeatureState<String> featureKey, Object... ctorParams)
  {
   return getObjectFor(featureKey.getValue(), ctorParams);
  }
   
  private GlobalFeatureState(T value)
  {
    m_Value = value;
  }
  
  private T getValue()
  {
    return m_Value;
  }
  /**
   * Evaluated only from the static initializers above, so presence is fixed at class load and not
   * rechecked later.
   */
  private static boolean lookupOEMVariation(SoftwareComponentID component)
  {
    return VariationFactory.isComponentPresent(component);
  }
   
  /**
   * Reflection method used to instantiate a class and call its constructor.
   * @param  className 
   *           Fully qualified class name (i.e. com.xyz.Claaa)
   * @param  ctorArguments
   *           Array of objects of arguments to pass to constructor.
   * @return Object
   *           The instantiated class specified by className. 
   */
  private static Object getObjectFor(String className, Object[] ctorArguments)
  {
    Object object = null;
    Class<?> theClass = null;
    Constructor<?> constructor= null;
    try
    {
      // create the object by using the parameter class name
      theClass = Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      Trace.println(79,
                    "FeatureStateHelper.getObjectFor(): Class "+className+ "does not exist.  Returning null to caller.");
      Trace.printStackTrace(79, e);
      return null;
    }
    // Parameter types are derived from the arguments themselves, because no explicit signature is
    // supplied by callers.
    Class<?>[] constructorParamClasses;
    // Null or empty arguments both map to an empty type array, selecting the no-argument
    // constructor.
    if(ctorArguments == null || ctorArguments.length == 0)
    {
      constructorParamClasses = new Class[0];
    }
    else
    {
      // Args are supplied, need to receate Class[] from them.
      constructorParamClasses = new Class[ctorArguments.length];
      for(int i = 0; i < ctorArguments.length; i++)
      {
      // Uses each argument's runtime class, so the lookup needs an exact match. For example, an
      // Integer argument finds a constructor taking Integer but not one taking int or Number. A
      // null element makes getClass throw NullPointerException, which this method does not catch.
      constructorParamClasses[i] = ctorArguments[i].getClass();
      }
    }
    try
    {
      // getConstructor finds public constructors only.
      constructor = theClass.getConstructor(constructorParamClasses);
      object = constructor.newInstance(ctorArguments);
    }
    catch(NoSuchMethodException e)
    {
      // Logged whether or not tracing is on, and object stays null.
      Trace.println(79,
                    "FeatureStateHelper.getObjectFor(): Constructor for "+theClass.getName()+
                    "does not exist with requested arguments - "+ctorArguments+" returning null to caller; ");
      Trace.printStackTrace(79, e);
    }
    catch(Exception e)
    {
      // Covers failures of the constructor call itself, such as an exception thrown inside the
      // constructor or an abstract class. These are logged only when trace channel 79 is active,
      // and the result stays null.
      if(Trace.isTracing(79))
      {
        Trace.println(79,
                      "FeatureStateHelper.getObjectFor(): Constructor call exception on class "+theClass.getName()+
                      " returning null to caller; "+e);
        Trace.printStackTrace(79, e);
      }
    }
    // Non-null only when both the constructor lookup and the call succeeded.
    return object;
  }
}
