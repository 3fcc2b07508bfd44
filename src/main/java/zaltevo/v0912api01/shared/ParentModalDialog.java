package zaltevo.v0912api01.shared;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * An extension of the <code>JDialog</code> that provides
 * keyboard management for ESC key equal to the user selecting
 * 'close' for text fields and tables.  It also closes the 
 * window for the '201' window event.  When the parent is
 * activated while this dialog is visible, the dialog is brought
 * to the front.  The size is enlarged by the insets when the
 * dialog is first connected to its native resources.
 */
public class ParentModalDialog extends JDialog implements SamSourceProvider
{

/**
 * Resource variables
 */
    private static final String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";
    private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

/**
 * Data variables
 *  m_ComponentsAdjusted records whether addNotify has already
 *    added the Insets of the dialog to the locations of the
 *    components, so it is only done once.
 *  m_EscapeListener listens for the escape being typed to cause the
 *    window to close.
 *  m_EscapeListenerComponents tracks the components that have
 *    an escape listener associated so the listener can be removed 
 *    when the dialog is disposed.
 *  m_TextFieldFocusManager selects the text in text fields
 *    when that component gains the focus.
 *  m_FocusComponent is the component given the focus when the dialog
 *    is first opened.
 *  m_ParentToDialog is the parent of this modal dialog
 *  m_ParentListener is to give focus back to this dialog on clicking
 *    on the parent.
 *  m_RootPane is the root pane of this dialog, which carries the
 *    escape listener.
 */
    boolean m_ComponentsAdjusted = false;
    private Action m_EscapeListener;
    private Collection m_EscapeListenerComponents = new Vector();
    private FocusAdapter m_TextFieldFocusManager = null;
    private JComponent m_FocusComponent = null;
    private JRootPane m_RootPane = null;
    private SymWindow m_WindowListener = new SymWindow( this ); 
    private Window m_ParentToDialog = null;
    private WindowListener m_ParentListener = new ParentWindowListener( this );

/**
 * Constructs a new ParentModalDialog and connects its listeners.
 * If a parent dialog is supplied, a listener is connected to
 * the parent as well.
 * @param parentDialog - the parent dialog, for modality of
 * a the close event, if one is specified.
 */
    public ParentModalDialog( Window parentDialog )
    {
        Image iconImage = null;
        Frame parent = (Frame) getParent();
        if ( parentDialog instanceof Frame )
            iconImage = ((Frame) parentDialog).getIconImage();
        if ( null != iconImage )
            parent.setIconImage( iconImage );
       
        // Insert a listener to handle ESCAPE keystrokes.
        m_EscapeListener = new AbstractAction()
            {
                public void actionPerformed( ActionEvent e )
                    {
                        dispatchEvent( new WindowEvent( ParentModalDialog.this, WindowEvent.WINDOW_CLOSING ) );
                    }
            };
        
        // hook up listener to code that closes this dialog
        // when the parent closes, as well as the dialog listener
        m_ParentToDialog = parentDialog;
        if ( m_ParentToDialog != null )
            m_ParentToDialog.addWindowListener( m_ParentListener );
        addWindowListener( m_WindowListener );
        
        // let the escape key close the dialog
        m_RootPane = getRootPane();
        addEscapeListener( m_RootPane );
        
        // and store the autoSelect-all code for textFields
        m_TextFieldFocusManager = new FocusAdapter()
            {
                public void focusGained( FocusEvent evt )
                {
                    JTextField theTextField = (JTextField)evt.getComponent();
                    theTextField.selectAll();
                }
            };

        // close this window only through the window listeners
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
    }

    public void setInitialFocusTo( JComponent theComponent )
    {
        m_FocusComponent = theComponent;
    }

    public JComponent getInitialFocusComponent()
    {
        return m_FocusComponent;
    }

// Ignored; modality is handled by disabling the parent in setVisible.
    public void setModal( boolean dontBlock ) 
    {}

    public void setParentListener( WindowListener theListener )
    {
        if ( m_ParentToDialog != null )
        {
            m_ParentToDialog.removeWindowListener( m_ParentListener );
            m_ParentListener = theListener;
            m_ParentToDialog.addWindowListener( m_ParentListener );
        }
    }

    public WindowListener getParentListener()
    {
        return m_ParentListener;
    }

// Ignored; the dialog's resizability is never changed.
    public void setResizable( boolean beResizable )
    {}

/**
 * Returns the storage array name of the parent, if the parent
 * provides one, otherwise null.
 */
    public String getStorageArrayName()
    {
        String arrayName = null;
        if ( m_ParentToDialog instanceof SamSourceProvider )
            arrayName = ((SamSourceProvider)m_ParentToDialog).getStorageArrayName();
        return arrayName;
    }

/**
 * Prefixes the title provided with the name of the storage
 * array associated with this dialog.  The getStorageArrayName
 * is queried - if the name comes back with a length of less than 1,
 * the name is set to the unnamed array name.
 * @param theTitle - the String representing this dialog without
 *          the storage array name.
 */
    public void setTitle( String theTitle )
    {
        String arrayName = getStorageArrayName();
        if ( null != arrayName )
        {
            if ( arrayName.length() < 1 )
                arrayName = SharedResource.getString( "UNNAMED_ARRAY_NAME" );
            theTitle = MessageFormat.format( SharedResource.getString( "ARRAYNAME_TITLESTRING" ), 
                arrayName, theTitle);
        }
        super.setTitle( theTitle );
    }

/**
 * In finishing the dialog construction before allowing 
 * it to be viewed, it:
 *   (1) connects the text field managers to
 *   the text fields in the content pane of this dialog
 *   (2) locates the dialog centered on the parent
 *   (3) disables the parent when opening the dialog
 * @param visible - <I>true</I> for showing the dialog,
 * <I>false</I> for hiding.
 */
    public void setVisible( boolean visible )
    {
        if ( visible )
        {
            connectTextFieldManagers();
    
            setLocationRelativeTo( m_ParentToDialog );
        }

        if ( null != m_ParentToDialog )
        {
            m_ParentToDialog.setEnabled( ! visible );
            if ( ! visible )
                m_ParentToDialog.toFront();
        }

        super.setVisible( visible );
    }

/**
 * Adds the escape listener to a component so the escape key
 * closes the dialog.
 */
    public void addEscapeListener( JComponent theComponent )
    {
        m_EscapeListenerComponents.add( theComponent );
        theComponent.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).
            put( ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY );
        theComponent.getActionMap().put( ESCAPE_ACTION_KEY, m_EscapeListener );
        if ( theComponent instanceof JTable )
            theComponent.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).
                put( ESCAPE_KEY_STROKE, "none" );
    }

/**
 * Resets the size to the size of all the components
 * and adds the borders to the size so the client can fit without
 * scrolling.  The first time this method is called after contruction,
 * the sub-components are all moved by the insets of the dialog.
 * <p>It is triggered whenever a <CODE>Window</CODE> is connected to a native screen resource.  
 */
    public void addNotify()
    {      
        // get the size before making changes so
        // the actual can be determined
        Dimension origSize = getSize();

        // now make the modifications
        super.addNotify();

        if ( m_ComponentsAdjusted ) return;

        int theNewWidth = getInsets().left + getInsets().right + origSize.width;
        int theNewHeight = getInsets().top + getInsets().bottom + origSize.height;
        setSize(theNewWidth, theNewHeight);

        Component m_Components[] = getContentPane().getComponents();
        for( int i=0; i<m_Components.length; i++ )
        {
            Point m_Loc = m_Components[i].getLocation();
            m_Loc.translate( getInsets().left, getInsets().top );
            m_Components[i].setLocation( m_Loc );
        }
        m_ComponentsAdjusted = true;
    }

/**
 * Closes the dialog and gets it removed from any lists or
 * connections.
 */
    public void dispose()
    {
        if (m_ParentToDialog != null)
            m_ParentToDialog.removeWindowListener(m_ParentListener);
        setParentListener( null );
        removeWindowListener( m_WindowListener );
        m_WindowListener = null;
		WindowListener[] theListeners = (WindowListener[])
			getListeners(windowListenerClass == null ? (windowListenerClass = classForName("java.awt.event.WindowListener")) : windowListenerClass);
		for( int i=0; i<theListeners.length; i++ )
		{
			if ( theListeners[i] instanceof Frame )
				removeWindowListener( theListeners[i] );
		}
        removeAllEscapeListeners();
        m_RootPane = null;
        m_EscapeListener = null;
        m_TextFieldFocusManager = null;
        m_ParentToDialog = null;
        
        super.dispose();
    }

/**
 * Removes the escape listener and window listener before the dialog closes and becomes 
 * disposed.
 */
    public void removeAllListeners()
    {
        removeWindowListener( m_WindowListener );
        removeEscapeListener( m_RootPane );
    }

/**
 * Closes and disposes of the dialog.  It returns focus to the
 * parent of a window if necessary and removes the listeners.
 */
    protected void closeWindow()
    {
        setVisible( false );
        
        dispose();
    }

    private void connectTextFieldManagers()
    {
        Component theComponent = null;
        ArrayList componentList = new ArrayList( Arrays.asList( getContentPane().getComponents() ) );
        while ( ! componentList.isEmpty() )
        {
            theComponent = (Component)componentList.remove( 0 );
            if ( theComponent instanceof JTextField )
                ((JTextField)theComponent).addFocusListener( m_TextFieldFocusManager );
            else if ( theComponent instanceof Container )
                componentList.addAll( Arrays.asList( (( Container )theComponent).getComponents() ) );
        }
    }

    private void removeAllEscapeListeners()
    {
        Object[] els = m_EscapeListenerComponents.toArray();
		for( int i=0; i<els.length; i++ )
			removeEscapeListener( (JComponent)els[i] );
    }

    private void removeEscapeListener( JComponent theComponent )
    {
        if ( m_EscapeListenerComponents.contains( theComponent ) )
        {
            theComponent.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).
                remove( ESCAPE_KEY_STROKE );
            theComponent.getActionMap().remove( ESCAPE_ACTION_KEY );
            m_EscapeListenerComponents.remove( theComponent );
        }
    }

	static class ParentWindowListener extends WindowAdapter
	{
		private final ParentModalDialog dlg;

		ParentWindowListener(ParentModalDialog dlg)
		{
			this.dlg = dlg;
		}

		public void windowActivated(WindowEvent aWindowEvent)
		{
			// do the 'if visible' so this can hook into any window
			if ( dlg.isVisible() )
				dlg.toFront();
		}

		public void windowClosing(WindowEvent aWindowEvent)
		{
			dlg.closeWindow();
		}
	}

	static class SymWindow extends WindowAdapter
	{
		private final ParentModalDialog adaptee;

		SymWindow(ParentModalDialog adaptee)
		{
			this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent event)
		{
			adaptee.closeWindow();
		}

		public void windowOpened(WindowEvent event)
		{
			if ( null != adaptee.m_FocusComponent )
				adaptee.m_FocusComponent.requestFocus();
		}
	}

static Class windowListenerClass;
static Class classForName(String className)
{
	try
	{
		return Class.forName(className);
	}
	catch(ClassNotFoundException e)
	{
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
