/*
 * A checked exception for a failed save; its constructor also traces the reason.
 */
package zaltevo.v1030api12.sam.saveconfig;

import zaltevo.trace.Trace;

public class SaveConfigException extends Exception
{
    public SaveConfigException(String reason)
    {
	    super(reason);
	    Trace.printf(65,"%s",reason);
    }
}
