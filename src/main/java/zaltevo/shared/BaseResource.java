/*
 * Looks up strings in a ResourceBundle by base name and key, returning an empty string instead of
 * throwing when the lookup fails. getCharacter builds on it by taking the first character of that
 * string.
 */
package zaltevo.shared;

import zaltevo.trace.Trace;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BaseResource 
{
  /**
   * Returned by getCharacter when the looked-up string is empty.
   */
  public static final char UNKNOWN_CHAR = (char)0;
  protected BaseResource()
  {
  }
  protected static String getString( String keyString,
                                String baseResourceName )
  {
    String outString = "";
    if (baseResourceName == null)
    {
      Trace.println(79, "BaseResource.getString - A null resource bundle name." );
      return outString;
    }
    try
    {
      // The bundle is resolved for the default locale on each call.
      ResourceBundle bundle = ResourceBundle.getBundle( baseResourceName );
      outString = bundle.getString( keyString );
    }
    catch( MissingResourceException e )
    {
      if (Trace.isTracing(79))
      {
        Trace.printf(79, "%s\t%s\n", "BaseResource.getString() caught a missing resource exception!", keyString);
        Trace.printStackTrace(79, e);
      }
    }
    catch( Exception e )
    {
      if (Trace.isTracing(79))
      {
        Trace.printf(79, "%s\t%s\n", "Method getString() caught an exception other than missing resource!", keyString);
        Trace.printStackTrace(79, e);
      }
    }
    return outString;
  }
  protected static char getCharacter( String keyString,
                                   String baseResourceName)
  {
    String outString = getString( keyString,
                                            baseResourceName );
    // A value of "Yes" gives 'Y'; any failed lookup gives UNKNOWN_CHAR.
    return (outString.length() > 0 ? outString.charAt(0) : UNKNOWN_CHAR);
  }
}
