/*
 * Shows a small undecorated "working" window centred over a parent, but only after a delay, so
 * brief operations end without it ever appearing. setVisible(true) enables parent blocking and
 * starts a one-shot Swing timer; when the timer fires, the window is centred, focused and shown.
 * setVisible(false) cancels the timer and hides the window. isVisible reports true during the
 * wait, and dispose empties the content and clears the parent so a pending timer shows nothing.
 */
package zaltevo.v1153api1.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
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

public class BusyWindow extends ParentModalDialog
{
	private static final String NO_ACTION = "no action";
	private static final int MIN_DEFAULT_DELAY = 500;
	private Window m_Parent = null;
	private JLabel m_IconLabel = new JLabel();
	private boolean m_BusyWindowDisposed;
	private Timer m_Timer;
	private boolean m_WaitToVisible;
	private final int m_Delay;

	public BusyWindow(Window parent)
	{
		this(parent, MIN_DEFAULT_DELAY);
	}

	/**
	 * this is a modeless dialog that blocks its parent when it appears.
	 */
	public BusyWindow(Window parent, int delay)
	{
		super(parent, Dialog.ModalityType.MODELESS, false);

		// Delays below 500 ms are raised to 500 ms.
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

		/**
		 * remove the esc listener.
		 */
		removeAllEscapeListeners();

		// Swallow Alt+F4 so the busy window cannot be closed from the keyboard.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F4, Event.ALT_MASK, false), NO_ACTION);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F4, Event.ALT_MASK, true), NO_ACTION);
		// Both Alt+F4 bindings point to this empty action, so the key does nothing while the
		// window has focus.
		getRootPane().getActionMap().put(NO_ACTION, new AbstractAction()
		{
			public void actionPerformed(ActionEvent event)
			{
			}
		});
	}

	@Override
	public void dispose()
	{
		Container contentPane = getContentPane();
		if (contentPane != null)
		{
			removeComponents(contentPane);
		}
		// Set before super.dispose so imageUpdate stops taking icon frames at once. Clearing
		// m_Parent makes a timer event that is already queued skip showing the window.
		m_BusyWindowDisposed = true;
		m_Parent = null;
		super.dispose();
	}

	@Override
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
	{
		/**
		 * ignore image updates once the window has been disposed.
		 */
		if (m_BusyWindowDisposed)
		{
			// Returning false tells the image producer that no more updates are wanted.
			return false;
		}
		else
		{
			return super.imageUpdate(img, infoflags, x, y, w, h);
		}
	}

	public boolean isDisposed()
	{
		return m_BusyWindowDisposed;
	}

	@Override
	public void setVisible(boolean visible)
	{
		// Parent blocking changes right away, not when the timer fires.
		setParentModalEnabled(visible);
		if (visible)
		{
			m_WaitToVisible = true;

			m_Timer = new Timer(m_Delay, new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{
					// setVisible(false) nulls m_Timer and dispose nulls m_Parent, so an event
					// already queued does nothing after either call.
					if (m_Parent != null && m_Timer != null)
					{
						recenterOverParent();
						m_IconLabel.requestFocus();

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

	@Override
	public boolean isVisible()
	{
		// True during the delay as well, so callers see the window as shown from the moment
		// setVisible(true) returns.
		return m_WaitToVisible || super.isVisible();
	}

	private void constructBusyWindow()
	{
		JPanel thePanel = new JPanel();
		JPanel theLabelPanel = new JPanel();
		JLabel workingLabel = new JLabel();

		m_BusyWindowDisposed = false;

		thePanel.setLayout(new BorderLayout());
		theLabelPanel.setLayout(new BorderLayout(10, 10));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", thePanel); //$NON-NLS-1$
		thePanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		theLabelPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		ImageIcon icon = Resource.getIcon("BUSY_ICON");
		if (icon != null)
		{
			icon.setDescription("");
		}
		m_IconLabel.setIcon(icon);
		m_IconLabel.setFocusable(true);

		theLabelPanel.add("West", m_IconLabel); //$NON-NLS-1$
		workingLabel.setText(SharedResource.getString("BUSY_WINDOW_WORKING")); //$NON-NLS-1$
		theLabelPanel.add("Center", workingLabel); //$NON-NLS-1$
		thePanel.add("Center", theLabelPanel); //$NON-NLS-1$

		// Packing fixes the window size, which recenterOverParent reads through getBounds.
		pack();
	}

	/**
	 * recenter over the parent .
	 */
	private void recenterOverParent()
	{
		if (m_Parent != null)
		{
			Rectangle parentBounds = m_Parent.getBounds();
			Point parentLocation;

			if (m_Parent.isShowing())
			{
				parentLocation = m_Parent.getLocationOnScreen();
			}
			else
			{
				parentLocation = m_Parent.getLocation();
			}

			// Example: a parent at (100, 100) sized 800x600 and this window at 200x60 give (400,
			// 370). Screen coordinates are used while the parent is showing, otherwise its plain
			// location.
			int myX = parentLocation.x + parentBounds.width / 2
					- ((getBounds()).width / 2);
			int myY = parentLocation.y + parentBounds.height / 2
					- ((getBounds()).height / 2);

			setLocation(myX, myY);
		}
	}

	/**
	 * Removes each child, then recurses into it, emptying the whole tree depth first.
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
					removeComponents((Container) comp);
				}
			}
		}
	}
}
