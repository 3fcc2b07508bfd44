/*
 * Forwards a compatibility check to any object with a public checkCompatibility(File, int) method
 * that returns an Integer, found by reflection at call time, so the checker needs no shared
 * interface.
 */
package zaltevo.v1153api1.fwutility.controllerdownload;

import zaltevo.trace.Trace;

import java.io.File;
import java.lang.reflect.Method;
import java.util.logging.Level;

//Invokes the version specific CompatibilityChecker's checkCompatibility method
//using reflection.

public class CompatibilityCheckerWrapper 
{
	Object m_VersionSpecificChecker;
	
	public CompatibilityCheckerWrapper(Object versionSpecificChecker)
	{
		m_VersionSpecificChecker = versionSpecificChecker;
	}
	
	public int checkCompatibility(File file, int compatibilityType)
	{
		// 1 is the result whenever the lookup or call fails, for example when there is no such
		// method or the result is not an Integer.
		int returnValue = 1;
		try
		{
			Class cls = m_VersionSpecificChecker.getClass();
			// Integer.TYPE matches a primitive int parameter, not Integer.
			Method method = cls.getMethod( "checkCompatibility", new Class[] { File.class, Integer.TYPE});
			
			Object ret = method.invoke( m_VersionSpecificChecker, new Object[] { file, compatibilityType });
			returnValue = ((Integer)ret).intValue();
		}
		catch (Exception e)
		{
			Trace.println( 79, 
					Level.SEVERE, 
					"Exception while invoking checkCompatibility through reflection. Stack trace: " 
					+ e.getStackTrace());
		}
		
		return returnValue;		
	}
}
