package zaltevo.v1084api04.shared;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

/**
 * Container for a collection of child Windows such as dialogs.
 * It keeps track of windows that are currently visible.
 *
 */
public class WindowsManagement
{
  /**
   * The managed windows, keyed by their class.
   */
  private Map<Class<? extends Window>, Window> m_ManagedWindows = new HashMap<Class<? extends Window>, Window>();

  /**
   * Add a window after it's created. Only one instance of a given class
   * is allowed. If one exists it will be overwritten.
   *
   * @param newWindow  The window object derived class to add.
   */
  public void addWindow(Window newWindow)
  {
    m_ManagedWindows.put(newWindow.getClass(), newWindow);
  }

  /**
   * Using the wanted Window class, return the cached instance.
   * If no instance is found, or if an instance is found but is no longer visible,
   * then null is returned.
   *
   * @param windowClass  The class that corresponds to a cached instance.
   */
  public Window getWindow(Class<? extends Window> windowClass)
  {
    Window window = m_ManagedWindows.get(windowClass);
    if (window != null && !window.isVisible())
    {
      window.dispose();
      m_ManagedWindows.remove(windowClass);
      window = null;
    }

    return window;
  }

  /**
   * Sometimes it is important to know if a given window is already open. This method
   * will find the window based on its class, and then bring it to the foreground.
   * Notice that the class type is passed in, and not the actual instance.
   *
   * NOTE: getWindow will call dispose() if the cached instance isn't visible.
   *
   * @return true - if the window was found in the managed windows map.
   *         false - it is not a managed window
   */
  public boolean toFront(Class<? extends Window> windowClass)
  {
    Window window = getWindow(windowClass);
    if (window != null)
    {
      window.toFront();
      window.requestFocus();
    }

    return (window != null);
  }
}
