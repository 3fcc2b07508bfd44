package zaltevo.v1142api8.shared;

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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

/**
 * A relatively simple window for notifying that an operation is currently
 * in progress. Some operations may be of indeterminate duration and may
 * appear to "hang" at times.
 */
public class BusyWindow extends ParentModalDialog {
    private final static String NO_ACTION = "no action";
	private final static int MIN_DEFAULT_DELAY = 500;
	private Window        m_Parent = null;        // The parent window to center over.
	private JLabel        m_IconLabel = new JLabel();      
	private boolean 	  m_BusyWindowDisposed;
	private Timer         m_Timer;
	private boolean       m_WaitToVisible;
	private final int     m_Delay;

	/**
	 * Create an instance of the window and set its parent.
	 * @param parent the Window which to be centered over.
	 */
	public BusyWindow(Window parent)
	{
		this(parent, MIN_DEFAULT_DELAY);
	}

	/**
	 * Create an instance of the window and set its parent.
	 * @param parent the Window which to be centered over.
	 * @param delay the delay in milliseconds before the window is shown; at least MIN_DEFAULT_DELAY.
	 */
	public BusyWindow(Window parent, int delay)
    {
        super(parent, Dialog.ModalityType.MODELESS, false);
        if (delay < MIN_DEFAULT_DELAY) {
            m_Delay = MIN_DEFAULT_DELAY;
        } else {
            m_Delay = delay;
        }
        m_Parent = parent;
        setUndecorated(true);
        getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
 		constructBusyWindow();

        // Remove any ESCAPE event listeners. For BusyWindow, we don't want the
        //	parent dialog or frame to be cancelled with ESCAPE.
        //
        removeAllEscapeListeners();

        // Setup key bindings so that pressing ALT+F4 will not close this window.
        //
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK, false), NO_ACTION);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK, true), NO_ACTION);
        getRootPane().getActionMap().put(NO_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Do nothing.
            }
        });
    }

	/**
	 * Remove everything from this dialog and null out all references in order to
	 *		clean up as much memory as possible.
	 */
	public void dispose()
	{
		Container contentPane = getContentPane();
		if (contentPane != null) {
			removeComponents(contentPane);
		}

		m_BusyWindowDisposed = true;
		m_Parent = null;

		super.dispose();
	}
	
	/**
	 * Provide our own image update method that checks to see if the busy window has already been disposed.
	 * If so, then we must not update our image.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
		
		if (m_BusyWindowDisposed) return false;
		
		return super.imageUpdate(img, infoflags, x, y, w, h);
	}

	/**
	 * Is the component currently disposed of?
	 */
	public boolean isDisposed() {
		return m_BusyWindowDisposed;
	}

	/**
	 * Shows or hides this Window depending on the value of parameter visible.
	 * Showing is delayed by the configured delay.
	 * @param visible true if it should be shown; otherwise false
	 */
    public void setVisible(boolean visible)
    {
        setParentModalEnabled(visible);
        if (visible) {
            m_WaitToVisible = true;
            m_Timer = new Timer(m_Delay, new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    // if parent window has been set to null, the dispose()
                    // method has already been called
                    if (m_Parent == null) return;

                    // if timer has been set to null, setVisible(false) was already called
                    if (m_Timer == null) return;

                    recenterOverParent();
                    m_IconLabel.requestFocus();
                    m_WaitToVisible = false;
                    BusyWindow.super.setVisible(true);
                }
            });

            m_Timer.setRepeats(false);
            m_Timer.start();
        } else {
            m_WaitToVisible = false;
            if (m_Timer != null) {
                m_Timer.stop();
                m_Timer = null;
            }
            if (super.isVisible()) {
                super.setVisible(false);
            }
        }
    }

    public boolean isVisible()
    {
        return m_WaitToVisible || super.isVisible();
    }

	/**
	 * Construct the "busy window" that appears centered in the parent frame.
	 */
	private void constructBusyWindow()
	{
		JPanel   thePanel  = new JPanel();
		JPanel   theLabelPanel = new JPanel();
		JLabel workingLabel = new JLabel();

		m_BusyWindowDisposed = false;
		
		thePanel.setLayout(new BorderLayout());
		theLabelPanel.setLayout(new BorderLayout(10, 10));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", thePanel);

		// Set the panel borders.
		//
		thePanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		theLabelPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		ImageIcon icon = Resource.getIcon("BUSY_ICON"); 
		if (icon != null) {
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
	 * Recenter this BusyWindow over its parent window.
	 */
	private void recenterOverParent()
	{
		// Center this BusyWindow over its parent.

		if (m_Parent != null) {
			Rectangle parentBounds  = m_Parent.getBounds();
			int myX;
			int myY;

	      	Point parentLocation;
	      	if (m_Parent.isShowing()) {
	      		parentLocation = m_Parent.getLocationOnScreen();
	      	} else {
	      		parentLocation = m_Parent.getLocation();
	      	}
	      
			myX = parentLocation.x + parentBounds.width / 2 - getBounds().width / 2;
			myY = parentLocation.y + parentBounds.height / 2 - getBounds().height / 2;
	
			setLocation(myX, myY);
		}
	}
	
	//
	// remove all components from the given container
	//
	private void removeComponents(Container container) {

		// Remove components recursively. This way, we
		//		clear out nested components.
		
		Component[] components = container.getComponents();
		Component comp;
		
		for (int i = 0; i < components.length; i++) {
			
			comp = components[i];
				
			if (comp != null) {
				container.remove(comp);
				
				if (comp instanceof Container) {
					removeComponents((Container) comp);
				}
			}
		}
	}
}
