package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BusyWindow;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the array tasks of the Enterprise Management Window (rename, locate) on a storage
 * array through the storage array facade of the array's own management classes. The facade
 * is reached by reflection, as its class belongs to the array's management version.
 */
public class TALPArrayManager
{
    private static final int RETCODE_AUTHENTICATION_REQUIRED = 10032;

    private SADeviceNode m_Node;
    private Object m_Facade;
    private Window m_PasswordParent;
    private BusyWindow m_BusyWindow;

    public TALPArrayManager(SADeviceNode node)
    {
        m_Node = node;
    }

    /** The window the array's password dialog is shown over. */
    public void setParentToPasswordDialog(Window parent)
    {
        m_PasswordParent = parent;
    }

    /** Gives the storage array a new name. */
    public void nameStorageArray(String name) throws Exception
    {
        invokeFacade("setSAUserLabel", new Class[] { String.class }, new Object[] { name });
    }

    /** Starts the array's identification lights. */
    public void startLocateStorageArray() throws Exception
    {
        invokeFacade("startSAIdentification", new Class[0], new Object[0]);
    }

    /** Stops the identification lights. */
    public void stopLocateStorageArray() throws Exception
    {
        invokeFacade("stopIdentification", new Class[0], new Object[0]);
    }

    public void releaseStorageArrayFacade()
    {
        m_Facade = null;
    }

    private Object invokeFacade(String methodName, Class[] types, Object[] args) throws Exception
    {
        if (m_Facade == null) {
            DeviceCoupler coupler = m_Node.loadDeviceCoupler(false, true, false);
            if (coupler == null) {
                throw new ClassNotFoundException(m_Node.getManagementClassName());
            }
            try {
                coupler.getClass().getMethod("createPasswordEntry").invoke(coupler);
            } catch (NoSuchMethodException e) {
                Trace.println(40, "The device coupler asks for no password: " + coupler.getClass().getName());
            }
            m_Facade = coupler.getClass().getMethod("getStorageArrayFacade").invoke(coupler);
        }
        Method method = m_Facade.getClass().getMethod(methodName, types);
        return method.invoke(m_Facade, args);
    }

    /** Shows or hides a busy window over the given window. */
    public void displayBusyWindow(final boolean busy, final Window parent)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (busy && m_BusyWindow == null) {
                    m_BusyWindow = new BusyWindow(parent);
                    m_BusyWindow.setVisible(true);
                } else if (!busy && m_BusyWindow != null) {
                    m_BusyWindow.setVisible(false);
                    m_BusyWindow.dispose();
                    m_BusyWindow = null;
                }
            }
        });
    }

    /** True if the array refused the operation for want of its password. */
    public boolean isAuthenticationException(Exception exception)
    {
        try {
            Object returnCode = exception.getClass().getMethod("getJALReturnCode").invoke(exception);
            Object value = returnCode.getClass().getMethod("getValue").invoke(returnCode);
            return value instanceof Integer && ((Integer) value).intValue() == RETCODE_AUTHENTICATION_REQUIRED;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The array's own text for a failed management operation. */
    public String getManagementErrorText(Exception exception)
    {
        try {
            Object text = exception.getClass().getMethod("getErrorString").invoke(exception);
            if (text != null) {
                return text.toString();
            }
        } catch (ReflectiveOperationException e) {
            Trace.println(40, "No management error text in " + exception.getClass().getName());
        }
        return exception.getMessage() != null ? exception.getMessage() : exception.toString();
    }

    /** Shows an exception of an array task; an authentication failure is not shown again. */
    public void displayException(Exception exception, Window parent, String operation)
    {
        Throwable cause = exception instanceof InvocationTargetException
            ? ((InvocationTargetException) exception).getTargetException() : exception;
        if (cause instanceof Exception && isAuthenticationException((Exception) cause)) {
            return;
        }
        String text = cause instanceof Exception ? getManagementErrorText((Exception) cause) : cause.toString();
        ExceptionHandler.showDialog(parent, exception, text, operation, m_Node);
    }

    /** Tells that the management classes of the array are not available. */
    public void displayClassNotFoundException(Window parent)
    {
        JOptionPane.showMessageDialog(parent,
            java.text.MessageFormat.format(Resource.getString("MESSAGE_MANAGEMENT_CLASS_NOT_AVAILABLE"),
                                           new Object[] { m_Node.getName() }),
            m_Node.getName(), JOptionPane.ERROR_MESSAGE);
    }
}
