package zaltevo.v1080api06.shared;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

/**
 * The BusyWindow class displays an animated icon that warns the user of
 * a lengthy task.
 */
public class BusyWindow extends ParentModalDialog
{
    /** <code>NO_ACTION</code> keyboard accelarator.
     */
    private static final String NO_ACTION = "no action";

    private Window        m_Parent               = null;
    private JLabel        m_IconLabel            = new JLabel();
    private boolean       m_BusyWindowDisposed;


    /**
     * Creates an instance of a <code>BusyWindow</code>
     * @param parent The parent of this <code>BusyWindow</code>.
     */
    public BusyWindow( Window parent )
    {
        super( parent, false, false );
        m_Parent = parent;
	    setUndecorated(true);
	    getRootPane().setWindowDecorationStyle( JRootPane.PLAIN_DIALOG );
        constructBusyWindow( m_Parent );
        removeAllEscapeListeners();
        /*
         * All accelarator keys of this window must be disabled.
         */
        // disable the Alt+F4 accelerator
        getRootPane().getInputMap(JRootPane.WHEN_IN_FOCUSED_WINDOW).put( KeyStroke.getKeyStroke(KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK, false),NO_ACTION );
        getRootPane().getInputMap(JRootPane.WHEN_IN_FOCUSED_WINDOW).put( KeyStroke.getKeyStroke(KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK, true),NO_ACTION );
        getRootPane().getActionMap().put( NO_ACTION, new AbstractAction() { public void actionPerformed(ActionEvent e) {} } );
    }


    /**
     * Removes all the <code>Component</code>s.
     */
    public void dispose()
    {
        Container contentPane = getContentPane();

        if( null != contentPane )
        {
            removeComponents( contentPane );
        }

        m_BusyWindowDisposed = true;
        m_Parent             = null;

        super.dispose();
    }


    /**
     * <code>imageUpdate</code> updates the animated icon at a uniform interval.
     * Implementation of <code>imageUpdate</code> handles processing the image's
     * dimension, properties or an image's frame. This use of <code>imageUpdate</code>
     * is an override.
     * @param img <code>Image</code> to be drawn.
     * @param infoflags Bitmaske which indicates information that has been loaded.
     * @param x Specified <code>x</code> coordinate.
     * @param y Specified <code>y</code> coordinate.
     * @param width Pixel width.
     * @param height Pixel height.
     * @return Indication of <code>imageUpdate</code> update status.
     */
    public boolean imageUpdate( Image img, int infoflags, int x, int y, int width, int height )
    {
        if( m_BusyWindowDisposed )
        {
            return false;
        }
        else
        {
            return super.imageUpdate( img, infoflags, x, y, width, height );
        }
    }


    public boolean isDisposed()
    {
        return m_BusyWindowDisposed;
    }


    /**
     * Sets this <code>BusyWindow</code> to visible.
     * @param visible <code> true </code> if visible; <code> false </code> otherwise.
     */
    public void setVisible( boolean visible )
    {
        if( visible )
        {
            recenterOverParent();
            m_IconLabel.requestFocus();
        }

        super.setVisible( visible );
    }


    /**
     * Creates the <code>BusyWindow</code> animated icon.
     * @param parent The parent of this <code>BusyWindow</code>.
     */
    private void constructBusyWindow( Window parent )
    {
        JPanel panel             = new JPanel();
        JPanel gridPanel         = new JPanel();
        JLabel waitMessageLabel  = new JLabel();

        m_Parent            = parent;
        m_BusyWindowDisposed = false;

        panel.setLayout( new BorderLayout() );
        gridPanel.setLayout( new BorderLayout(10,10) );

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( BorderLayout.CENTER, panel );

        panel.setBorder( BorderFactory.createBevelBorder(BevelBorder.RAISED) );
	    gridPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        m_IconLabel.setIcon( SharedResource.getIcon( this.getClass(), "BUSY_ICON" ) );
        m_IconLabel.setFocusable(true);
        gridPanel.add( BorderLayout.WEST, m_IconLabel );

        waitMessageLabel.setText(  SharedResource.getString( "BUSY_WINDOW_WORKING" )  );
        gridPanel.add( BorderLayout.CENTER, waitMessageLabel );

        panel.add( BorderLayout.CENTER, gridPanel );
        pack();
    }


    /**
     * Centers the BusyWindow over its parent.
     */
    private void recenterOverParent()
    {
        Point parentLoc = null;
        Rectangle parentBounds = m_Parent.getBounds();

        if( m_Parent.isShowing() )
        {
            // The parent is showing. Get the location on the screen.
            parentLoc = m_Parent.getLocationOnScreen();
        }
        else
        {
            // Unable to get the parent location on the screen.
            parentLoc = m_Parent.getLocation();
        }

        setLocation( (int)parentLoc.getX() + parentBounds.width / 2 - getBounds().width / 2,
                     (int)parentLoc.getY() + parentBounds.height / 2 - getBounds().height / 2);
    }


    /**
     * Removes all child <code>componet</code>s recursively.
     * @param component <code>Container</code> whose children are removed.
     */
    private void removeComponents( Container component )
    {
        Component[] children = component.getComponents();

        for( int i = 0; i < children.length; ++i )
        {
            Component child = children[i];

            if( null != child )
            {
                component.remove(child);

                if( child instanceof Container )
                {
                    removeComponents( (Container)child );
                }
            }
        }
    }

}
