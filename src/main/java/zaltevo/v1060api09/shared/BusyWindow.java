package zaltevo.v1060api09.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * This undecorated dialog shows a busy icon and a "working" message inside
 * a bevelled border, centered over its parent window.
 */
public class BusyWindow extends ParentModalDialog
{
  private	Window	m_Parent = null;

  private	JLabel m_IconLabel = new JLabel();

  private boolean	m_BusyWindowDisposed;

  private static final String NO_ACTION = "no action";
  
  /**
   * Default constructor, keeps the parent window reference and starts the
   * components' creation sequence
   *
   * @param	frame parent window where the busy window will get popped up.
   * @see	java.awt.Container
   * @see	zaltevo.v1060api09.shared.BusyWindow
   */
  public BusyWindow( Window frame )
  {
    super( frame, false, false );
    
    m_Parent = frame;

    setUndecorated(true);
    getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

    constructBusyWindow( m_Parent );

    // Remove all the escape key listeners from this dialog so that they don't get
    // invoked as a result of capturing events coming down to this dialog
    removeAllEscapeListeners();
    
    // Swallow Alt+F4 so the busy window cannot be closed from the keyboard
    getRootPane().getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).
		  put( KeyStroke.getKeyStroke( KeyEvent.VK_F4, InputEvent.ALT_MASK, false ), NO_ACTION );
    getRootPane().getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).
		  put( KeyStroke.getKeyStroke( KeyEvent.VK_F4, InputEvent.ALT_MASK, true ), NO_ACTION );
    
    getRootPane().getActionMap().put( NO_ACTION, new AbstractAction()
    {
      public void actionPerformed( ActionEvent arg0 )
      {
      }
    } );
  }

  // Public methods

  public void dispose()
  {
    Container container = getContentPane();
    if ( container != null )
      removeComponents( container );

    m_BusyWindowDisposed = true;
    m_Parent = null;

    super.dispose();    
  }

  public boolean imageUpdate( Image img, int infoflags, int x, int y, int width, int height )
  {
    if ( m_BusyWindowDisposed )
      {
        return false;
      }
    else
      {
        return super.imageUpdate(img, infoflags, x, y, width, height);
      }
  }

  public boolean isDisposed()
  {
    return m_BusyWindowDisposed;
  }
  
  /**
   * Overload to make sure the window stays over its parent frame.
   * 
   * @see javax.swing.JDialog#setVisible(boolean)
   */
  public void setVisible(boolean visible)
  {
    if(visible)
    {
    	recenterOverParent();

    	//		request the focus on this label as soon as the busy window becomes visible
    	m_IconLabel.requestFocus();
    }
    
    super.setVisible(visible);
  }  
  
  // Class private methods definitions

  /**
   * Busy Window components creation.
   *
   * @see	javax.swing.JPanel
   * @see	javax.swing.JLabel
   * @see	java.awt.BorderLayout
   */
  private void constructBusyWindow( Window frame )
  {
    java.awt.BorderLayout borderLayout = new BorderLayout();

    JPanel topPanel = new JPanel();
    JPanel mainPanel = new JPanel();
    JLabel statusLabel = new JLabel();

    // save the parent window reference for future use.
    m_Parent = frame;
    m_BusyWindowDisposed = false;

    // set the layout managers

		topPanel.setLayout(borderLayout);
		mainPanel.setLayout(new BorderLayout(10, 10));

    // Add the top panel to center of the frame.

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add("Center", topPanel);

		// now fill in the gaps
    topPanel.setBorder(BorderFactory.createBevelBorder(0));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// Create the busy icon
  	m_IconLabel.setIcon( SharedResource.getIcon( this.getClass(), "BUSY_ICON" ) );
		m_IconLabel.setFocusable(true);
    mainPanel.add( "West", m_IconLabel );

    statusLabel.setText(SharedResource.getString("BUSY_WINDOW_WORKING"));
    mainPanel.add("Center", statusLabel);
  
    topPanel.add("Center", mainPanel);
    
    // Size the window to fit its contents
    pack();
  }

  private void recenterOverParent()
  {
	  Point origin;
	  Rectangle bounds = m_Parent.getBounds();

	  if(m_Parent.isShowing())
	  {
		  origin = m_Parent.getLocationOnScreen();
	  }
	  else
	  {
		  origin = m_Parent.getLocation();
	  }

	  setLocation(origin.x + bounds.width/2 - getBounds().width/2,
			  	  origin.y + bounds.height/2 - getBounds().height/2);
  }
  
  /**
   * Recursively removes every component from the given container.
   * 
   * @param container
   */
  private void removeComponents( Container container )
  {
    Component[] components = container.getComponents();
  
    for ( int i = 0; i < components.length; i++ )
      {
        Component component = components[i];
        
        if ( component != null )
          {
            container.remove( component );
            
            if ( component instanceof Container )
              {
                removeComponents((Container)component);
              }
          }
      }
  } 
}
