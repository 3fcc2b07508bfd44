package zaltevo.v1152api2.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

/**
 * BusyWindow.java
 *
 * This class is used to "gray-out" the parent frame when a thread is
 * working, and for that work to be made evident.
 * The window does this by disabling the parent frame and displaying a
 * frame containing an animated icon that is centered in the parent frame.
 */
public class BusyWindow extends ParentModalDialog
{
  private static final String NO_ACTION = "no action";
  private static final int MIN_DEFAULT_DELAY = 500;

  /** Parent component for this window. */
  private Window m_Parent = null;
  /** Icon to put up while we're waiting. */
  private JLabel m_IconLabel = new JLabel();
  /** Whether we've disposed of this window or not. */
  private boolean m_BusyWindowDisposed;

  /** Delay timer. */
  private Timer m_Timer;

  /**
   * Synchronization variable for showing the busy window.  Needed
   * because the timer might be showing the window in another thread.
   */
  private boolean m_WaitToVisible;

  /** Amount of time to delay before displaying the busy window. */
  private final int m_Delay;

  //---------------------------------------------------------------------------
  // Public Constructors
  //---------------------------------------------------------------------------
  /**
   * Construct a BusyWindow with a min default delay.
   *
   * @param parent the owner of this frame.
   */
  public BusyWindow(Window parent)
  {
    this(parent, MIN_DEFAULT_DELAY);
  }

  /**
   * Construct a BusyWindow.
   *
   * @param parent the owner of this frame.
   * @param delay the number of ms to delay before showing the busy window
   */
  public BusyWindow(Window parent, int delay)
  {
    super(parent, Dialog.ModalityType.MODELESS, false);

    if (delay < MIN_DEFAULT_DELAY)
    {
      m_Delay = MIN_DEFAULT_DELAY;
    }
    else
    {
      m_Delay = delay;
    }

    m_Parent = parent;
    setUndecorated(true);
    getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

    constructBusyWindow();

    // We don't want escape to do anything for modeless busy window
    removeAllEscapeListeners();

    // Add the alt-F4 press and release keystrokes with a null action so that they
    // don't close the window or trigger anything else.
    getRootPane().getInputMap(JRootPane.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK, false), NO_ACTION);
    getRootPane().getInputMap(JRootPane.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK, true), NO_ACTION);
    getRootPane().getActionMap().put(NO_ACTION, new AbstractAction() {
          public void actionPerformed(ActionEvent event) {}
        });
  }

  /**
   * Cleans up the dialog in a modal-like fashion
   */
  public void dispose()
  {
    Container contentPane = getContentPane();

    if (contentPane != null)
    {
      removeComponents(contentPane);
    }

    // The actual of disposing of the window and all its resources can
    // happen asynchronously.  Setting a flag here so that an imageUpdate
    // call after a dispose won't allow anything to be drawn.
    m_BusyWindowDisposed = true;

    // Frees up the previous dialog for GC.
    m_Parent = null;

    super.dispose();
  }
  
  /**
   * Overriding super's imageUpdate so that we dont repaint after a busy window dispose.
   * The image animation thread is probably complaining because an image load occurred
   * after the window was disposed.
   * @param img The image that is being tracked.
   * @param infoflags A bitwise disjunction of the ImageObserver constants.
   * @param x The x coordinate.
   * @param y The y coordinate
   * @param w width
   * @param h height
   * @return false if the window is disposed, otherwise the result of the superclass
   * @see java.awt.Image#getWidth
   * @see java.awt.Image#getHeight
   * @see java.awt.Image#getProperty
   * @see java.awt.Toolkit#prepareImage
   * @see java.awt.Toolkit#checkImage
   * @see ImageObserver#ABORT
   */
  public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
  {
    if (m_BusyWindowDisposed)
    {
      return false;
    }

    return super.imageUpdate(img, infoflags, x, y, w, h);
  }
  /**
   * Returns whether this dialog is disposed.
	 * @return True if this dialog is disposed.
   */
  public boolean isDisposed()
  {
    return m_BusyWindowDisposed;
  }

  /**
   * Sets the visiblity of the busy window.
   * @param visible The visibility of the window.
   */
  public void setVisible(boolean visible)
  {
    // Disable the parent modal while we're working.
    setParentModalEnabled(visible);

    if (visible)
    {
      // Set up a timer to check the work in progress. Don't show the box unless the
      // progress retrieval takes longer than the specified amount of time.
      m_WaitToVisible = true;
      m_Timer = new Timer(m_Delay, new ActionListener()
      {
        public void actionPerformed(ActionEvent actionEvent)
        {
          if (m_Parent != null && m_Timer != null)
          {
            // Recenter after the parent is sized in case the parent is a frame.
            recenterOverParent();
            m_IconLabel.requestFocus();

            // Set this to false before calling showing the busy window,
            // otherwise isVisible will return true.
            m_WaitToVisible = false;
            BusyWindow.super.setVisible(true);
          }
        }
      });
      m_Timer.setRepeats(false);
      m_Timer.start();
    }
    else
    {
      // Since this is an empty box with undecorated borders, just stop the
      // timer and hide the box.
      m_WaitToVisible = false;

      if (m_Timer != null)
      {
        m_Timer.stop();
        m_Timer = null;
      }

      if (super.isVisible())
      {
        super.setVisible(false);
      }
    }
  }

  /**
   * Returns true if the busy window is waiting to be visible or is visible.
   * @see java.awt.Component#isVisible
   * @return m_WaitToVisible true if busy window is visible or waiting to be visible.
   */
  public boolean isVisible()
  {
    return m_WaitToVisible ||
           super.isVisible();
  }

  //---------------------------------------------------------------------------
  // Private methods
  //---------------------------------------------------------------------------
  /**
   * This method does the actual work of initializing the dialog.
   */
  private void constructBusyWindow()
  {
    JPanel thePanel = new JPanel();
    JPanel theLabelPanel = new JPanel();
    JLabel workingLabel = new JLabel();

    m_BusyWindowDisposed = false;
    thePanel.setLayout(new BorderLayout());
    theLabelPanel.setLayout(new BorderLayout(10, 10));
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add("Center", thePanel);
    thePanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    theLabelPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // Try to use the system_busy resource file icon to use.
    // Set an empty description so we don't get the default "Image Not Found" image
    // which is ugly! The icons are multiresoultion so we don't really need a description
    // anyway.
    ImageIcon icon = Resource.getIcon("BUSY_ICON");
    if (icon != null)
    {
      icon.setDescription("");
    }
    m_IconLabel.setIcon(icon);
    m_IconLabel.setFocusable(true);

    theLabelPanel.add("West", m_IconLabel);

    workingLabel.setText(SharedResource.getString("BUSY_WINDOW_WORKING"));
    theLabelPanel.add("Center", workingLabel);
    thePanel.add("Center", theLabelPanel);
    pack();
  }

  /**
   * Positions this window over the center of the parent.
   */
  private void recenterOverParent()
  {
    if (m_Parent != null)
    {
      Point parentLocation;
      Rectangle parentBounds = m_Parent.getBounds();

      if(m_Parent.isShowing())
        parentLocation = m_Parent.getLocationOnScreen();
      else
        parentLocation = m_Parent.getLocation();

      int myX = parentLocation.x + parentBounds.width / 2 - getBounds().width / 2;
      int myY = parentLocation.y + parentBounds.height / 2 - getBounds().height / 2;
      setLocation(myX, myY);
    }
  }
  
  /**
   * Clean up all components in the given container in case they listen
   * to a parent modal dialog or frame.
   * @param container
   */
  private void removeComponents(Container container)
  {
    Component[] components = container.getComponents();

    for (int i = 0; i < components.length; i++)
    {
      Component comp = components[i];
      if (comp != null)
      {
        container.remove(comp);

        if (comp instanceof Container)
        {
          // Remove all subcomponents.
          removeComponents((Container) comp);
        }
      }
    }
  }

}
