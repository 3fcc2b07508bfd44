/*
 * Checked exception carrying a save-failure message, which its constructor also writes to the
 * trace output.
 */
package zaltevo.v1084api04.sam.saveconfig;

import zaltevo.trace.Trace;

public class SaveConfigException extends Exception {
	public SaveConfigException(String message) { 
		super(message);
		
	    Trace.printf(65, 
                 "%s",
                 message);
	}
}
