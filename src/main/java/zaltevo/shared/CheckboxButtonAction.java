/*
 * Specialises ButtonAction for checkbox handlers whose method takes the checkbox's selected state
 * as one boolean argument, passed in through callMethod(boolean).
 */
package zaltevo.shared;

import zaltevo.trace.Trace;

import java.lang.reflect.InvocationTargetException;

public class CheckboxButtonAction extends ButtonAction
{
    public CheckboxButtonAction(AbstractActionMenuHandler menuHandler, String methodName)
    {
        // Looks up a public method taking exactly one primitive boolean, so the handler method
        // must declare boolean, not Boolean.
        super(menuHandler, methodName, new Class[] {boolean.class});
    }
    
    @Override
    public void callMethod()
    {
        // The inherited no-argument call is replaced by a log message because the resolved method
        // needs a boolean.
        Trace.println(81, "This method should not be called, since we need to pass the state information for the checkbox.");
    }

    public void callMethod(boolean isSelected)
    {
		if ( getHandler() != null && getHandlerMethod() != null )
		{
			try
			{
                getHandler().saveSelectionEvent();
				getHandlerMethod().invoke(getHandler(), isSelected);
			}
			catch ( IllegalAccessException ex )
			{
                Trace.println(81, "CheckboxButtonAction.callMethod: IllegalAccessException " + ex);
			}
			catch ( IllegalArgumentException ex )
			{
                Trace.println(81, "CheckboxButtonAction.callMethod: IllegalArgumentException " + ex);
			}
			catch ( InvocationTargetException ex )
			{
                Trace.println(81, "CheckboxButtonAction.callMethod: InvocationTargetException " + ex);
			}
		}
		else
		{
			Trace.println(81, "CheckboxButtonAction.callMethod: Handler or HandlerMethod are null");
		}
    }
}
