/*
 * Holds a fixed set of typed feature switches as static constants and offers typed static
 * accessors to read them. Some switches carry a hard-coded Boolean. The rest are computed once,
 * during class initialization, by asking VariationFactory whether a matching SoftwareComponentID
 * is present. The constructor is private and the value is assigned only there, so these constants
 * are the only instances and their values do not change after loading. A String-valued switch can
 * also name a class, which getFeatureClass instantiates by reflection, yielding null when the
 * class or a matching constructor cannot be used.
 */
package zaltevo.v1084api04.shared;

import java.lang.reflect.Constructor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;

/**
 * This class contains information about the state of various features.
 */
public class GlobalFeatureState<T>
{
	/**
	 * Hard-coded switches: their values do not depend on VariationFactory and change only by
	 * editing the literal passed here.
	 */
	public static final GlobalFeatureState<Boolean> DATA_RETENTION = new GlobalFeatureState<Boolean>(false);
	public static final GlobalFeatureState<Boolean> FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT = new GlobalFeatureState<Boolean>(true);
	public static final GlobalFeatureState<Boolean> FLINT_INTEGRATION = new GlobalFeatureState<Boolean>(false);	
	public static final GlobalFeatureState<Boolean> HCA_IMMEDIATE_HOST_TOPOLOGY = new GlobalFeatureState<Boolean>(false);
	public static final GlobalFeatureState<Boolean> HCA_PENDING_HOST_TOPOLOGY = new GlobalFeatureState<Boolean>(false);
	public static final GlobalFeatureState<Boolean> TOPOLOGY_DIALOG_UI_REFACTOR = new GlobalFeatureState<Boolean>(true);
	
	public static final GlobalFeatureState<Boolean> CACHE_BACKUP_DIAGNOSTICS = new GlobalFeatureState<Boolean>(true);
	public static final GlobalFeatureState<Boolean> CACHE_MEMORY_DIAGNOSTICS = new GlobalFeatureState<Boolean>(true);
	public static final GlobalFeatureState<Boolean> BASE_CONTROLLER_DIAGNOSTICS = new GlobalFeatureState<Boolean>(true);
	public static final GlobalFeatureState<Boolean> HOST_CARD_DIAGNOSTICS = new GlobalFeatureState<Boolean>(true);
	public static final GlobalFeatureState<Boolean>  FIRMWARE_INVENTORY = new GlobalFeatureState<Boolean>(true);
	
    /**
     * From here on each value comes from lookupOEMVariation at class initialization. An exception
     * from VariationFactory at that point fails initialization of this class, so the first use of
     * any member would throw an initialization error.
     */
    public static final GlobalFeatureState<Boolean> ISCSI_IPV6 = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6)));
	
  	public static final GlobalFeatureState<Boolean> ETHERNET_IPV6 = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_ETHERNET_IPV6)));

  	public static final GlobalFeatureState<Boolean> EXCLUDE_RAID3 = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3)));
	
	public static final GlobalFeatureState<Boolean> DISABLE_UTM_CHANGE = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DISABLE_UTM_CHANGE)));

	public static final GlobalFeatureState<Boolean> MERCURY_SUPPORT = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_MERCURY_SUPPORT)));
	
  
    public static final GlobalFeatureState<Boolean> DDC_AUTOCOLLECT = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DDC_AUTOCOLLECT)));

    public static final GlobalFeatureState<Boolean> DDC_SUPPRESS_MEL_ALERT = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DDC_SUPPRESS_MEL_ALERT)));

	public static final GlobalFeatureState<Boolean> DISPLAY_DEFAULT_GROUP = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DISPLAY_DEFAULT_GROUP)));

    public static final GlobalFeatureState<Boolean> DISABLE_PORTABLE_VOLUME_GROUP = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP)));

	public static final GlobalFeatureState<Boolean> WARN_PASSWORD_NULL_OR_WEAK = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK)));

    public static final GlobalFeatureState<Boolean> STRONG_PASSWORD = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_STRONG_PASSWORD)));
 	
	public static final GlobalFeatureState<Boolean> EXCLUDE_REVIVE_DRIVE = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_EXCLUDE_REVIVE_DRIVE)));	
	
	public static final GlobalFeatureState<Boolean> EMRS_CLIENT = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_EMRS_CLIENT));	

	public static final GlobalFeatureState<Boolean> SSD_MEDIA_SCAN_CAPABILITY = new GlobalFeatureState<Boolean>(lookupOEMVariation(SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY));	

	public static final GlobalFeatureState<Boolean> MAP_LATER = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_MAP_LATER)));
	
	public static final GlobalFeatureState<Boolean> CONSOLIDATED_WINDOWS_HOST_TYPES = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES)));

	public static final GlobalFeatureState<Boolean> EXCLUDE_RVM = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_EXCLUDE_RVM)));	
	
	public static final GlobalFeatureState<Boolean> DELETE_VOLUME_RESTRICTION = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_DELETE_VOLUME_RESTRICTION)));	
	
	public static final GlobalFeatureState<Boolean>  NO_T10PI_SUPPORT = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_NO_T10PI_SUPPORT)));	

	public static final GlobalFeatureState<Boolean>  REMOTE_MIRROR_CONSISTENCY_NAMING = new GlobalFeatureState<Boolean>((lookupOEMVariation(SoftwareComponentID.SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING)));	

  	
	/**
	 * Convenience method to get boolean value of the feature state.
	 */
	public static boolean getFeatureStateBool(GlobalFeatureState<Boolean> feature)
	{
		// Unboxes the stored Boolean. Every Boolean constant here is built from a primitive
		// literal or a primitive boolean result, so the value is never null.
		return feature.getValue().booleanValue();
	}
	

	/**
	 * Convenience method to get string value of the feature state.  This
	 * needs to be static-method-chosen parameterized otherwise clients need
	 * to propagate cast onto each caller.
	 */
	public static String getFeatureStateString(GlobalFeatureState<String> feature)
	{
		// No cast is needed because the parameter type already fixes the value as a String.
		return feature.getValue();
	}
	
	
	/**
	 * Convenience method to get integer value of the feature state.  This
	 * needs to be static-method-chosen parameterized otherwise clients need
	 * to propagate cast onto each caller.
	 */
	public static int getFeatureStateInt(GlobalFeatureState<Integer> feature)
	{
		// Unboxes through intValue, so a feature holding a null Integer would throw
		// NullPointerException here.
		return feature.getValue().intValue();
	}
	
	
	/**
	 * Convenience method to get a class value of the feature state.  
	 */
	public static Object getFeatureClass(GlobalFeatureState<String> feature, Object... parms)
	{

		// The feature's string value is used as a fully qualified class name, and parms choose the
		// constructor by their runtime classes. For example, passing one String argument looks for
		// a public constructor taking exactly String.
		return getObjectFor(getFeatureStateString(feature), parms);
	}
	
	
	
	/**
	 * Initializes the global feature state with the provided value
	 */
	private GlobalFeatureState(T featureValue)
	{
		// The only assignment of m_Value, which keeps each constant's value fixed after the class
		// has loaded.
		m_Value = featureValue;
	}

	
	/**
	 * Returns the value of the feature state.
	 */
	private T getValue()
	{
		return this.m_Value;
	}

	
	/**
	 * Asks the variation factory whether the component is present.
	 */
	private static boolean lookupOEMVariation(SoftwareComponentID componentID)
	{
		// A present component yields true and turns the feature on; an absent one yields false.
		return VariationFactory.isComponentPresent(componentID);
	}
	
	
	/**
	 * Convenience method to construct objects using Java reflexion.
	 * 
	 */
	private static Object getObjectFor (String strClass,	Object[] args)
	{
		Class class_ = null;
		Constructor constructor = null;

		Class[] args_classes = null;
		Object obj = null;

		// Class.forName also initializes the named class, so static initializers of that class run
		// here on first lookup.
		try
		{
			// Find the class object
			class_ = Class.forName (strClass);
		}
		catch( ClassNotFoundException e )
		{
			// A missing class is logged at trace level 79 and reported to the caller only as a
			// null result.
			Trace.println(79,
					"FeatureStateHelper.getObjectFor(): Class " + strClass + "does not exist.  Returning null to caller." );
			Trace.printStackTrace(79,e);
			return (obj);
		}

		// Get the string identifiers for the classes that define the
		// arguments
		// passed in. This is used to determine which constructor to call.
		if ((args == null) || (args.length == 0))
		{
			// A null array and an empty array both select the public no-argument constructor.
			args_classes = new Class[0];
		}
		else
		{
			args_classes = new Class[args.length];
			for (int j = 0; j < args.length; j++)
			{
				// Parameter types are the arguments' exact runtime classes, so every argument must
				// be non-null. This loop sits outside any try, so a null argument throws
				// NullPointerException straight to the caller.
				args_classes[j] = args[j].getClass();
			}
		}

		// Attempt to construct the object
		try
		{
			// getConstructor finds only public constructors whose declared parameter types equal
			// args_classes exactly. An Integer argument will not match an int, Number or Object
			// parameter, and that mismatch lands in the NoSuchMethodException handler.
			constructor = class_.getConstructor(args_classes);
			// Exceptions thrown inside the target constructor arrive wrapped in
			// InvocationTargetException and are handled by the generic catch below.
			obj = constructor.newInstance(args);
		}
		catch (NoSuchMethodException e)
		{
			Trace.println(79,
					"FeatureStateHelper.getObjectFor(): Constructor for " +	class_.getName() + "" +	"does not exist with requested arguments - " + args + " returning null to caller; ");
			Trace.printStackTrace(79,e);
		}
		catch (Exception e)
		{
			// probably some lowlevel error in the constructor
			if (Trace.isTracing(79))
			{
				// Unlike the other two failure paths, this one is logged only when tracing level
				// 79 is enabled.
				Trace.println(79,
						"FeatureStateHelper.getObjectFor(): Constructor call exception on class " + class_.getName() +
						" returning null to caller; " + e);
				Trace.printStackTrace(79,e);
			}
		}

		// obj stays null unless newInstance succeeded, so every caller of getFeatureClass must
		// check for null.
		return (obj);
	}

	
	/**
	 * Not final, but it is written only by the private constructor and read through getValue.
	 */
	private T m_Value;
}
