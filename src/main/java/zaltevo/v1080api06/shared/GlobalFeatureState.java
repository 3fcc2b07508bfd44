/*
 * Holds a fixed set of named feature switches as static constants and lets the rest of the program
 * read them through typed static getters. Some constants carry a literal value set in code, while
 * the rest take their Boolean value from VariationFactory.isComponentPresent during class
 * initialization, so each is settled once when the class loads. Callers pass a constant to
 * getFeatureStateBool, getFeatureStateString, getFeatureStateInt or getFeatureClass, each of which
 * casts the stored value to the type it expects. getFeatureClass goes on to treat the value as a
 * class name and builds an instance reflectively, tracing failures at level 79 and returning null.
 */
package zaltevo.v1080api06.shared;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.factory.SoftwareComponentID;
import zaltevo.v1080api06.factory.VariationFactory;

/**
 * The constants and getter parameters use the raw type, so the type parameter T is never checked
 * at a call site; correctness rests on pairing each getter with the kind of value the constant was
 * built with.
 */
public class GlobalFeatureState<T>  
{
	
	// Constants that contain features which are configurable/can change by global change.
	
	public final static GlobalFeatureState DATA_RETENTION  = new GlobalFeatureState<Boolean>( new Boolean(false) );
	
	/**
	 * Literal values: these features are on or off the same way on every installation, whichever
	 * components are present.
	 */
	public final static GlobalFeatureState FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT          = new GlobalFeatureState<Boolean>( new Boolean(true) );
	public final static GlobalFeatureState FLINT_INTEGRATION                             = new GlobalFeatureState<Boolean>( new Boolean(false) );

	public final static GlobalFeatureState HCA_IMMEDIATE_HOST_TOPOLOGY                   = new GlobalFeatureState<Boolean>( new Boolean(false) );
	
	public final static GlobalFeatureState HCA_PENDING_HOST_TOPOLOGY                     = new GlobalFeatureState<Boolean>( new Boolean(false) ); 

	public final static GlobalFeatureState TOPOLOGY_DIALOG_UI_REFACTOR                   = new GlobalFeatureState<Boolean>( new Boolean(true) );
	
	public final static GlobalFeatureState CACHE_BACKUP_DIAGNOSTICS                      = new GlobalFeatureState<Boolean>( new Boolean(true) );
	
	public final static GlobalFeatureState CACHE_MEMORY_DIAGNOSTICS                      = new GlobalFeatureState<Boolean>( new Boolean(true) );	

	public final static GlobalFeatureState BASE_CONTROLLER_DIAGNOSTICS                   = new GlobalFeatureState<Boolean>( new Boolean(true) );	

	public final static GlobalFeatureState HOST_CARD_DIAGNOSTICS                         = new GlobalFeatureState<Boolean>( new Boolean(true) );
	
	
	
	
	public final static GlobalFeatureState FIRMWARE_INVENTORY                  = new GlobalFeatureState<Boolean>( new Boolean(true) );	
	
	
	
	//
	//  OEM customization support 
	//
	
	public final static GlobalFeatureState ISCSI_IPV6                                            = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_ISCSI_IPV6 )
    		                                                                                   );
	
	/**
	 * Each of these asks VariationFactory once, while the class is being initialized, whether the
	 * matching SoftwareComponentID is present; the boolean result is autoboxed to Boolean and
	 * never rechecked, so a component that appears later does not change the constant.
	 */
	public final static GlobalFeatureState ETHERNET_IPV6                                         = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_ETHERNET_IPV6 )
                                                                                                   );
	                                                                                           
		public final static GlobalFeatureState EXCLUDE_RAID3                                     = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_EXCLUDE_RAID3 )
				                                                                                   );

		public final static GlobalFeatureState DISABLE_UTM_CHANGE                                = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_DISABLE_UTM_CHANGE )
				                                                                                   );

		public final static GlobalFeatureState MERCURY_SUPPORT                                   = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_MERCURY_SUPPORT )
				                                                                                   ); 

		public final static GlobalFeatureState DDC_AUTOCOLLECT                                   = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_DDC_AUTOCOLLECT )
				                                                                                   );

		public final static GlobalFeatureState DDC_SUPPRESS_MEL_ALERT                            = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_DDC_SUPPRESS_MEL_ALERT )
				                                                                                   );

		public final static GlobalFeatureState DISPLAY_DEFAULT_GROUP                             = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_DISPLAY_DEFAULT_GROUP )
				                                                                                   );

		public final static GlobalFeatureState DISABLE_PORTABLE_VOLUME_GROUP                     = new GlobalFeatureState<Boolean>(
			                                                                                          lookupOEMVariation( SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP )
				                                                                                  );

		public final static GlobalFeatureState WARN_PASSWORD_NULL_OR_WEAK                        = new GlobalFeatureState<Boolean>(
			                                                                                          lookupOEMVariation( SoftwareComponentID.SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK )
				                                                                                  );

		public final static GlobalFeatureState STRONG_PASSWORD                                   = new GlobalFeatureState<Boolean>(
			                                                                                          lookupOEMVariation( SoftwareComponentID.SW_FEATURE_STRONG_PASSWORD )
				                                                                                  );

		public final static GlobalFeatureState EXCLUDE_REVIVE_DRIVE                              = new GlobalFeatureState<Boolean>(
			                                                                                          lookupOEMVariation( SoftwareComponentID.SW_FEATURE_EXCLUDE_REVIVE_DRIVE )
				                                                                                  );

		public final static GlobalFeatureState EMRS_CLIENT                                       = new GlobalFeatureState<Boolean>(
			                                                                                          lookupOEMVariation( SoftwareComponentID.SW_FEATURE_EMRS_CLIENT )
				                                                                                  );

		public final static GlobalFeatureState SSD_MEDIA_SCAN_CAPABILITY                         = new GlobalFeatureState<Boolean>(
			                                                                                          lookupOEMVariation( SoftwareComponentID.SW_FEATURE_SSD_MEDIA_SCAN_CAPABILITY )
				                                                                                  );
		
		public final static GlobalFeatureState MAP_LATER                                         = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_MAP_LATER )
				                                                                                  );
		
		public final static GlobalFeatureState CONSOLIDATED_WINDOWS_HOST_TYPES                   = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_CONSOLIDATED_WINDOWS_HOST_TYPES )
				                                                                                   );		
		
		public final static GlobalFeatureState EXCLUDE_RVM                                       = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_EXCLUDE_RVM )
				                                                                                   );
		public final static GlobalFeatureState DELETE_VOLUME_RESTRICTION                         = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_DELETE_VOLUME_RESTRICTION )
				                                                                                   );
		
		public final static GlobalFeatureState NO_T10PI_SUPPORT                                  = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_NO_T10PI_SUPPORT )
				                                                                                   );
		
		public final static GlobalFeatureState REMOTE_MIRROR_CONSISTENCY_NAMING                  = new GlobalFeatureState<Boolean>(
			                                                                                           lookupOEMVariation( SoftwareComponentID.SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING )
				                                                                                   );
		
	// member vars and constants
	private T m_Value;
	
	// Implementation
	
	public static boolean getFeatureStateBool( final GlobalFeatureState feature )
	{
		// The stored value must be a non-null Boolean: a value of another type throws
		// ClassCastException, and a null value throws NullPointerException on unboxing.
		return ( ( Boolean ) feature.getValue() ).booleanValue();
	}
	
	public static String getFeatureStateString( final GlobalFeatureState feature )
	{
		// The value must be a String or null; null is returned unchanged, and a Boolean value
		// throws ClassCastException.
		return ( ( String ) feature.getValue() );
	}
	
	public static int getFeatureStateInt( final GlobalFeatureState feature )
	{
		// The value must be a non-null Integer; unboxing null throws NullPointerException and any
		// other type throws ClassCastException.
		return ( ( Integer ) feature.getValue() ).intValue();
	}
	
	
	/*
	 *     Treats the feature value as a class name and constructs an instance of that class
	 *     with the given constructor arguments, or returns null on failure.
	 */
	public static Object getFeatureClass( final GlobalFeatureState feature, final Object... constructParms ) 
	{
		// The cast runs before getObjectFor, so a non-String value throws ClassCastException here
		// instead of being traced and turned into null.
		return getObjectFor( ( ( String ) feature.getValue() ), constructParms );
	}
	
	
	// Helper APIS
	
	// Provides a member assignable mechanism to introduce new features 
	private GlobalFeatureState( final T value )
	{
		// Private, so the constants declared above are the only instances; nothing in the class
		// reassigns m_Value afterwards, which keeps each feature's value fixed for the life of the
		// class.
		m_Value = value;
		// Does nothing else special
	}

	/**
	 * Seen through the raw-typed constants this yields a plain Object, which is why each public
	 * getter supplies its own cast.
	 */
	private T getValue()
	{
		return m_Value;
	}
	
	/**
	 * Called only from the static field initializers above, so it runs once per OEM constant as
	 * the class loads; for example, if SW_FEATURE_EXCLUDE_RAID3 is present, EXCLUDE_RAID3 holds
	 * true from then on.
	 */
	private static boolean lookupOEMVariation( final SoftwareComponentID id )
	{
		return( VariationFactory.isComponentPresent( id ) );
	}
	
	/*
	 *  Loads the named class and calls the public constructor whose parameter types match the
	 *  runtime classes of the given arguments. Any failure is traced and yields null.
	 */
	static private Object getObjectFor( final String className, final Object []constructParms )
	{
		// newObj starts as null so that the early return and both exception paths below hand null
		// back to the caller.
		Class theClass = null;
		Object newObj = null;
		
		// Let's find the factored function/test app.
		try
        {
			// Resolves the fully qualified name through this class's loader; only
			// ClassNotFoundException is caught here, so other errors raised while loading or
			// initializing the class propagate to the caller.
			theClass = Class.forName ( className );
        }
        catch ( ClassNotFoundException e )
        {
        	// Trace level 79 is used for every message in this method, with the stack trace
        	// following the message.
        	Trace.println( 79,
        			       "FeatureStateHelper.getObjectFor(): Class " + className + "does not exist.  Returning null to caller." );
        	Trace.printStackTrace( 79, e );
        	
			return newObj;
        }
		
		// A null or empty argument array selects the public no-argument constructor; newInstance
		// later receives that same null or empty array, which it accepts for a constructor with no
		// parameters.
		Class	constructorParms[] = null;
		
		// Get all the parameter classes
		
		if ( constructParms == null || constructParms.length == 0)
		{
			// No arguments: use the default constructor.
			constructorParms = new Class[0];
		}
		else
	    {
			// One slot per argument, filled in argument order, so the types given to
			// getConstructor line up with the values later given to newInstance.
			constructorParms = new Class[constructParms.length];

			for ( int i = 0; i < constructParms.length; i++ )
			{
			    // Uses each argument's exact runtime class, so only a constructor declared with
			    // exactly those types matches: passing an Integer will not find a constructor
			    // taking int or Number, and NoSuchMethodException follows. A null argument throws
			    // NullPointerException here, outside the try blocks.
			    constructorParms[i] = constructParms[i].getClass();

			}		// end of for ( i )
		
		}

		// Let's build any constructor based on the parameters and default constructor
		try
        {
			// This may toss an exception
			newObj = theClass.getConstructor ( constructorParms ).newInstance ( constructParms );
        }
        catch ( NoSuchMethodException e )
        {
        	// No public constructor has exactly these parameter types, so newObj stays null after
        	// tracing.
        	Trace.println( 79,
        			       "FeatureStateHelper.getObjectFor(): Constructor for " + theClass.getName() + 
        			       "does not exist with requested arguments - " +  constructParms + 
        			       " returning null to caller; " );
        	Trace.printStackTrace( 79, e );
        }
        catch ( Exception e )
        {
        	// Covers the remaining reflective failures, such as an abstract class, an inaccessible
        	// constructor or an exception thrown by the constructor itself and wrapped in
        	// InvocationTargetException; the message and stack trace are built only when level 79
        	// tracing is on, and the result is null either way.
        	if ( Trace.isTracing( 79 ) )
        	{
	        	Trace.println( 79,
	        			       "FeatureStateHelper.getObjectFor(): Constructor call exception on class " + theClass.getName() + " returning null to caller; " + e );
	        	Trace.printStackTrace( 79, e );
        	}
        }
				
		// Either the new instance or null, so callers of getFeatureClass have to check for null
		// before using the result.
		return newObj;			
	}
	
}
