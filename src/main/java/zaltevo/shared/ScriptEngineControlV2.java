/*
 * Adds monitor-password handling and a password-dialog parent window to the script engine
 * contract.
 */
package zaltevo.shared;

import java.awt.Window;

public interface ScriptEngineControlV2
    extends ScriptEngineControl
{
    public void useMonitorPassword(String zaltevoName) throws ScriptExceptionControl;
    
    public void setParentToPasswordDialog(Window parent);
}
