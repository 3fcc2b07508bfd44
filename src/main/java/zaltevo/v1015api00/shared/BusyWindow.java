package zaltevo.v1015api00.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

/**
 * This class implements a dialog which indicates work is being performed in the background.
 */
public class BusyWindow extends ParentModalDialog
{
 
  private static final String NO_ACTION = "no action";

  //-----------------------------------------------------
  // Data members
  //-----------------------------------------------------
  private Window m_Parent = null;
  
  /** Label associated with the busy icon. */
  private JLabel m_IconLabel = new JLabel();

  private boolean m_BusyWindowDisposed;

  /**
   * Constructs a busy window for the specified parent.
   *
   * @param parent  The parent window for the busy window.
   */
  public BusyWindow(Window parent)
  {
    super(parent, false, false);

    m_Parent = parent;

    // This removes the title bar/border
    setUndecorated(true);
    getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

    // Build the window
    constructBusyWindow(m_Parent);

    // Remove the escape from ParentModalDialog
    removeAllEscapeListeners();

    // no-op ALT+F4
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK, false), NO_ACTION);
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK, true), NO_ACTION);
    getRootPane().getActionMap().put(NO_ACTION, new AbstractAction(){ public void actionPerformed(ActionEvent ae) {}});
  }

  /**
   * Removes all components, marks this window as disposed and releases the parent before disposing.
   *
   * @see JDialog#dispose()
   */
  public void dispose()
  {
    // No more processing.
    Container container = this.getContentPane();
    if (container != null)
    {
      removeComponents(container);
    }

    // Set flag to indicate this dialog has been disposed.
    m_BusyWindowDisposed = true;

    m_Parent = null;

    super.dispose();
  }

  /**
   * Stops image updates once this window has been disposed.
   *
   * @see java.awt.image.ImageObserver#imageUpdate(Image, int, int, int, int, int)
   */
  public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
  {
    if (m_BusyWindowDisposed)
    {
      return false;
    }
    return super.imageUpdate(img, infoflags, x, y, width, height);
  }

  /**
   * Returns if the busy window is disposed.
   *
   * @return True if so, otherwise false.
   */
  public boolean isDisposed()
  {
    return m_BusyWindowDisposed;
  }

  /**
   * When shown, recenters this window over the parent and moves focus to the busy icon.
   *
   * @param b  A boolean you wish to show this window.
   */
  public void setVisible(boolean b)
  {
    if (b) // the object wants to be visible
    {
      recenterOverParent();

      // Move focus to the busy icon
      m_IconLabel.requestFocus();
    }

    super.setVisible(b);
  }

  /**
   * Constructs the window for the busy dialog.
   *
   * @param parent  The parent window for the dialog.
   */
  private void constructBusyWindow(Window parent)
  {
    JPanel borderPanel = new JPanel();
    JPanel busyPanel = new JPanel();
    JLabel label = new JLabel();

    m_Parent = parent;
    m_BusyWindowDisposed = false;

    borderPanel.setLayout(new BorderLayout());
    busyPanel.setLayout(new BorderLayout(10, 10));

    // Initialize the window's attributes
    setSize(100, 50);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add("Center", borderPanel);
    borderPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    busyPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // Label for the icon
    m_IconLabel.setIcon(SharedResource.getIcon(getClass(), "BUSY_ICON"));
    m_IconLabel.setFocusable(true);
    busyPanel.add("West", m_IconLabel);

    // Label for the text
    label.setText(SharedResource.getString("BUSY_WINDOW_WORKING"));
    busyPanel.add("Center", label);

    borderPanel.add("Center", busyPanel);
    pack();
  }

  /**
   * Centers this window over the parent.
   */
  private void recenterOverParent()
  {
    Rectangle parentBounds = m_Parent.getBounds();
    Point screenLocation;

    if (m_Parent.isShowing())
    {
      screenLocation = m_Parent.getLocationOnScreen();
    }
    else
    {
      // Safety net in case we're called before the parent is showing.
      screenLocation = m_Parent.getLocation();
    }

    setLocation(screenLocation.x + parentBounds.width / 2 - getBounds().width / 2, screenLocation.y + parentBounds.height / 2 - getBounds().height / 2);
  }

  /**
   * This method recursively removes any components which are NOT null from the container.
   *
   * @param targetComponent  The component from which to remove the other components.
   */
  private void removeComponents(Container targetComponent)
  {
    Component[] compArray = targetComponent.getComponents();
    Component component;
    for (int i = 0; i < compArray.length; i++)
    {
      component = compArray[i];
      if (component != null)
      {
        targetComponent.remove(component);
        
        // Note - This is a recursive method call if (component is Container)
        if (component instanceof Container)
        {
          this.removeComponents((Container)component);
        }
      }
    }
  }

} // End of class.
