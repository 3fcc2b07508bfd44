/*
 * Binds a menu handler object to one of its public methods, found by name through reflection, so
 * that a button can invoke it later. The constructor resolves the method once. Each callMethod
 * first records the selection event on the handler and then invokes the method with no arguments.
 * Lookup and invocation failures are logged through Trace rather than thrown.
 */
package zaltevo.shared;

import zaltevo.trace.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

public class ButtonAction
{
    private Method                   m_HandlerMethod;
    private AbstractActionMenuHandler      m_Handler;
    
    public ButtonAction(AbstractActionMenuHandler menuHandler, String methodName, Class ... paramList)
    {
        Method method = null;
        try
        {
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match paramList; on failure method stays null, and callMethod then logs instead of
            // invoking.
            method = menuHandler.getClass().getMethod(methodName, paramList);
        }
        catch (NoSuchMethodException nsme)
        {
            Trace.println(81, "ButtonAction: No such method exception, name=" + methodName);
        }
        catch(SecurityException se)
        {
            Trace.println(81, "ButtonAction.ctor(): security violation for method, name=" + methodName);
        }
        m_HandlerMethod = method;
        m_Handler = menuHandler;
    }
    
    public AbstractActionMenuHandler getHandler()
    {
        return m_Handler;
    }
    
    public Method getHandlerMethod()
    {
        return m_HandlerMethod;
    }
    
    public void setHandler(AbstractActionMenuHandler menuActionHandler)
    {
        m_Handler = menuActionHandler;
    }
    
    public void setHandlerMethod(Method handlerMethod)
    {
        m_HandlerMethod = handlerMethod;
    }
    
    public void callMethod()
    {
		if ( m_Handler != null && m_HandlerMethod != null )
		{
			try
			{
                m_Handler.saveSelectionEvent();
				// Invoked with no arguments, so the resolved method must take none.
				m_HandlerMethod.invoke(m_Handler);
			}
			catch ( IllegalAccessException ex )
			{
                Trace.println(81, "ButtonAction.callMethod: IllegalAccessException " + ex);
			}
			catch ( IllegalArgumentException ex )
			{
                Trace.println(81, "ButtonAction.callMethod: IllegalArgumentException " + ex);
			}
			catch ( InvocationTargetException ex )
			{
                Trace.println(81, "ButtonAction.callMethod: InvocationTargetException " + ex);
                // Logs the stack trace of the exception thrown inside the handler method rather
                // than that of the reflective wrapper.
                Trace.printStackTrace(81, Level.SEVERE, ex.getTargetException());
			}
		}
		else
		{
			Trace.println(81, "ButtonAction.callMethod: Handler or HandlerMethod are null");
		}
    }
}
