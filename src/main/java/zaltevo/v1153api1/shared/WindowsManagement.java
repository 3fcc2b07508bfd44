/*
 * Keeps at most one window per runtime window class and returns it only while it is visible. A
 * hidden window is disposed and forgotten when it is looked up. toFront raises and focuses a live
 * window and reports whether one existed.
 */
package zaltevo.v1153api1.shared;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

public class WindowsManagement
{
    private Map<Class<? extends Window>, Window> m_ManagedWindows;

    public WindowsManagement()
    {
        m_ManagedWindows = new HashMap<Class<? extends Window>, Window>();
    }

    public void addWindow(Window window)
    {
        // The key is the runtime class, so adding another window of the same class replaces the
        // earlier one.
        m_ManagedWindows.put(window.getClass(), window);
    }

    public Window getWindow(Class<? extends Window> theClass)
    {
        Window window = m_ManagedWindows.get(theClass);

        if(window != null && !window.isVisible())
        {
            window.dispose();
            m_ManagedWindows.remove(theClass);
            window = null;
        }

        return window;
    }

    public boolean toFront(Class<? extends Window> window)
    {
        Window managedWindow = getWindow(window);

        if(managedWindow != null)
        {
            managedWindow.toFront();
            managedWindow.requestFocus();
        }

        return managedWindow != null;
    }
}
