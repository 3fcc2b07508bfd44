package zaltevo.v1075api14.shared;

import zaltevo.shared.FrameworkDialog;
import zaltevo.shared.NewContainerEvent;
import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.StorageArrayInfo;
import zaltevo.v1075api14.symbol.Convert;

import java.awt.BorderLayout;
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
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class ParentModalDialog extends FrameworkDialog implements SamSourceProvider
{
    private static final String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";
    private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

    boolean m_ComponentsAdjusted = false;
    private Action m_EscapeListener;
    private Collection m_EscapeListenerComponents = new Vector();  // <JComponents>
    private FocusAdapter m_TextFieldFocusManager = null;
    private JComponent m_FocusComponent = null;

    private JRootPane m_RootPane = null;
    private SymWindow m_WindowListener = new SymWindow();
    private boolean m_IsEmbedded = false;
    private Container m_CenterContentPane = null;
    private int m_OriginalTheme;

    /**
     * The <code>Window</code> that this dialog is modal to.
     */
    private Window m_ParentToDialog;
    /**
     * The default <code>WindowListener</code> used with this dialog.
     * <p>
     * Clients can modify this and restore the window listener through
     * {@link #setParentListener(WindowListener l)} and {@link #getParentListener()}.
     * This allows code to retain the original behavior of this window if needed.
     */
    private WindowListener m_ParentListener = new ParentWindowListener();


    /**
     * Constructs a new dialog using the specified owner dialog or frame, and specifies that this
     * dialog is initially not considered Embedded for the purposes of adapting themes.
     * 
     * @param owner The <code>java.awt.Dialog</code> or <code>java.awt.Frame</code> that is
     *        the basis for determining if the dialog should display a modal dialog or not.
     * 
     * @see #setEmbedded(boolean)
     */
    public ParentModalDialog(Window owner)
    {
        this(owner, false);
    }
    
    /**
     * Constructs a new dialog using the specified owner dialog or frame.
     * 
     * @param owner The <code>java.awt.Dialog</code> or <code>java.awt.Frame</code> that is
     *        the basis for determining if the dialog should display a modal dialog or not.
     * @param isEmbedded Whether the dialog is embedded, changes how the default theme is adapted.
     */
    public ParentModalDialog(Window owner, boolean isEmbedded)
    {
        this(owner, isEmbedded, true);
    }
    
    /**
     * Constructs a new dialog using the specified owner dialog or frame.
     * 
     * @param owner The <code>java.awt.Dialog</code> or <code>java.awt.Frame</code> that is
     *        the basis for determining if the dialog should display a modal dialog or not.
     * @param isEmbedded Whether the dialog is embedded, changes how the default theme is adapted.
     * @param includeThemePanel For a non-embedded dialog, whether to include a themed
     *        title panel at the top of the dialog.
     */
    public ParentModalDialog(Window owner, boolean isEmbedded, boolean includeThemePanel)
    {
        super(findParentFrame(owner), false);
        constructParentModalDialog(owner, isEmbedded, includeThemePanel);
    }
    
    /**
     * Constructs a new dialog using the specified owner dialog or frame.
     * 
     * @param owner The <code>java.awt.Dialog</code> or <code>java.awt.Frame</code> that is
     *        the basis for determining if the dialog should display a modal dialog or not.
     * @param isEmbedded Whether the dialog is embedded, changes how the default theme is adapted.
     * @param includeThemePanel For a non-embedded dialog, whether to include a themed
     *        title panel at the top of the dialog.
     * @param modal Whether the dialog is modal.
     */
    public ParentModalDialog(Window owner, boolean isEmbedded, boolean includeThemePanel, boolean modal)
    {
        super(owner, modal);
        constructParentModalDialog(owner, isEmbedded, includeThemePanel);
    }
    
    /**
     * Constructor implementation - common to all constructors.
     * 
     * @param owner The <code>java.awt.Dialog</code> or <code>java.awt.Frame</code> that is
     *        the basis for determining if the dialog should display a modal dialog or not.
     * @param isEmbedded Whether the dialog is embedded, changes how the default theme is adapted.
     * @param includeThemePanel For a non-embedded dialog, whether to include a themed
     *        title panel at the top of the dialog.
     */
    protected void constructParentModalDialog(Window owner, boolean isEmbedded, boolean includeThemePanel)
    {
        // copy the owner frame's icon to the enclosing frame, if that is a different frame
        Image mIcon = null;
        if ( owner instanceof Frame )
        {
            mIcon = ((Frame)owner).getIconImage();
        }
        if ( null != mIcon )
        {
            Frame frame = (Frame)SwingUtilities.getAncestorOfClass(Frame.class, this);
            if ( ( frame != null ) && ( frame != owner ) )
            {
                ( (Frame)frame ).setIconImage( mIcon );
            }
        }

        m_EscapeListener = new AbstractAction()
        {
            public void actionPerformed( ActionEvent event )
            {
                if ( ParentModalDialog.this.isEnabled() )
                {
                    ParentModalDialog.this.dispatchEvent( new WindowEvent( ParentModalDialog.this, WindowEvent.WINDOW_CLOSING ) );
                }
            }
        };
        this.m_ParentToDialog = owner;
        if (owner != null)
        {
            owner.addWindowListener(m_ParentListener);
        }
        addWindowListener( m_WindowListener );
        m_RootPane = getRootPane();
        addEscapeListener(m_RootPane);
        m_TextFieldFocusManager = new FocusAdapter()
        {
            public void focusGained( FocusEvent p_Evt )
            {
                ( (JTextField)p_Evt.getComponent() ).selectAll();
            }
        };
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        m_IsEmbedded = isEmbedded;

        m_OriginalTheme = ThemeManager.getThemeManager().getCurrentTheme();
        setTheme(includeThemePanel);
    }
    
    /**
     * Overrides the embedded setting given at construction, used to indicate whether the dialog
     * is embedded.
     * 
     * @param isEmbedded Whether the dialog is embedded, changing the default theme.
     */
    public void setEmbedded(boolean isEmbedded)
    {
        m_IsEmbedded = isEmbedded;
    }
    
    /**
     * Determines whether the dialog is embedded.
     * 
     * @return Whether the dialog is embedded, this will change how the default theme
     *     is adapted.
     */
    public boolean isEmbedded()
    {
        return m_IsEmbedded;
    }
    
    public boolean isWizard()
    {
        return false;
    }
    
    /**
     * Specifies the component that should default the keyboard focus.  This should
     * be set before the dialog is made visible.
     * 
     * @param component The component the dialog should default focus to.  If <code>null</code>
     *        no such component will be specified.
     */
    public void setInitialFocusTo(JComponent component)
    {
        m_FocusComponent = component;
    }
    
    private static Frame findParentFrame(Window parent)
    {
        Container comp = parent;
        while (comp != null && !(comp instanceof Frame))
        {
            comp = comp.getParent();
        }
        
        return (Frame)comp;
    }
    
    private void setTheme(boolean includeThemePanel)
    {
        if (m_IsEmbedded)
        {
            ThemeManager.getThemeManager().useTheme(1);
        }
        else
        {
            ThemeManager.getThemeManager().useTheme(0);
            
            if (includeThemePanel)
            {
                JPanel themePanel = ThemeManager.getDialogThemePanel();
                
                if (themePanel != null)
                {
                    m_CenterContentPane = getContentPane();
                    
                    JPanel outerPanel = new JPanel(new BorderLayout());
                    outerPanel.add(themePanel, BorderLayout.NORTH);
                    outerPanel.add(m_CenterContentPane, BorderLayout.CENTER);
                    
                    setContentPane(outerPanel);
                }
            }
        }
    }
    
    public Container getContentPane()
    {
        return m_CenterContentPane != null ? m_CenterContentPane : super.getContentPane();
    }
    
    public JComponent getInitialFocusComponent()
    {
        return m_FocusComponent;
    }

    /**
     * Override setModal to do nothing.
     */
    public void setModal(boolean b)
    {
    }

    public void setParentListener(WindowListener windowListener)
    {
        if (m_ParentToDialog != null)
        {
            m_ParentToDialog.removeWindowListener(m_ParentListener);
            m_ParentListener = windowListener;
            m_ParentToDialog.addWindowListener(m_ParentListener);
        }
    }
    
    /**
     * Access the internal <code>WindowListener</code> that is used by the 
     * {@link #m_ParentToDialog}.
     * <p>
     * This WindowListener is used to set the modal behavior of the parent.
     * 
     * @return The window listener used by the parent window for modal behavior.
     */
    public WindowListener getParentListener()
    {
        return m_ParentListener;
    }
    
    public void setResizable( boolean p_Resizable )
    {
    }

    public String getStorageArrayName()
    {
        if (m_ParentToDialog instanceof SamSourceProvider)
        {
            return ((SamSourceProvider)m_ParentToDialog).getStorageArrayName();
        }

        return null;
    }

    public void setTitle(String title)
    {
        String arrayName = getStorageArrayName();
        if (arrayName != null)
        {
            if (arrayName.length() < 1)
            {
                arrayName = SharedResource.getString("UNNAMED_ARRAY_NAME");
            }
            title = MessageFormat.format(SharedResource.getString("ARRAYNAME_TITLESTRING"), arrayName, title);
        }

        super.setTitle(title);
    }

    public void setVisible(boolean p_Show)
    {
        if (p_Show)
        {
            connectTextFieldManagers();
            setLocationRelativeTo(m_ParentToDialog);
            if (m_IsEmbedded)
            {
                fireNewContainerEvent( new NewContainerEvent(getContentPane(), this) );
                return;
            }
        }

        // Only set the parent as disabled if the JRE is not handling modality.
        if (null != m_ParentToDialog)
        {
            if (m_ParentToDialog.isEnabled() && !p_Show && Trace.isTracing(79))
            {
                Trace.println(
                        79,
                        "A problem has occurred where the parent window was enabled "
                                + "while a ParentModalDialog was still displaying.");
                Trace.println(79, "    Parent Window - " + m_ParentToDialog.toString());
                Trace.println(79, "    ParentModalDialog - " + toString());
            }
            // disable the parent if this dialog is not modal and this is not being forced modal
            if (!isModal() && !isModalRequired())
            {
                m_ParentToDialog.setEnabled(!p_Show);
            }
        }

        super.setVisible(p_Show);
    }

    public void addEscapeListener( JComponent p_Component )
    {
        m_EscapeListenerComponents.add( p_Component );
        p_Component.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY );
        p_Component.getActionMap().put( ESCAPE_ACTION_KEY, m_EscapeListener );
        if ( p_Component instanceof JTable )
        {
            p_Component.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( ESCAPE_KEY_STROKE, "none" );  // remove other escape listeners
        }
    }

    public void addNotify()
    {
        Dimension oldSize = getSize();
        super.addNotify();
        if ( m_ComponentsAdjusted )
        {
            return;
        }
        setSize( getInsets().left + getInsets().right + oldSize.width,
                getInsets().top + getInsets().bottom + oldSize.height );
        Component[] children = getContentPane().getComponents();
        for ( int i = 0; i < children.length; i++ )
        {
            Point point = children[i].getLocation();
            point.translate( getInsets().left, getInsets().top );
            children[i].setLocation( point );
        }
        m_ComponentsAdjusted = true;
    }

    /**
     * Override of {@link java.awt.Window#dispose()} to perform cleanup.
     */
    public void dispose()
    {
        if (null != m_ParentToDialog)
        {
            m_ParentToDialog.removeWindowListener(m_ParentListener);
        }
        setParentListener(null);

        removeWindowListener( m_WindowListener );
        m_WindowListener = null;
        Object[] o = getListeners( WindowListener.class );
        for ( int i = 0; i < o.length; i++ )
        {
            if ( o[i] instanceof Frame )
            {
                removeWindowListener( (WindowListener)o[i] );
            }
        }
        removeAllEscapeListeners();
        m_RootPane = null;
        m_EscapeListener = null;
        m_TextFieldFocusManager = null;
        m_ParentToDialog = null;
        
        if (ThemeManager.getThemeManager().getCurrentTheme() != m_OriginalTheme)
        {
            ThemeManager.getThemeManager().useTheme(m_OriginalTheme);
        }
        
        super.dispose();
    }

    /**
     * Removes this window's own window listener and the escape listener
     * of the root pane.
     */
    public void removeAllListeners()
    {
        removeWindowListener( m_WindowListener );
        removeEscapeListener( m_RootPane );
    }

    // shared cancel functionality
    protected void closeWindow()
    {
        setVisible( false );
        dispose();
    }

    // Adds the inner dialog's TextField Focus Listener to all the TextField Components.
    private void connectTextFieldManagers()
    {
        Component currComp = null;
        ArrayList tempList = new ArrayList( Arrays.asList( getContentPane().getComponents() ) );

        while ( !tempList.isEmpty() )
        {
            currComp = (Component)tempList.remove( 0 );
            if ( currComp instanceof JTextField )
            {
                ( (JTextField)currComp ).addFocusListener( m_TextFieldFocusManager );
            }
            else if ( currComp instanceof Container )
            {
                tempList.addAll( Arrays.asList( ( (Container)currComp ).getComponents() ) );
            }
        }
    }

    // Used to remove the Key Binding listener from all the components.
    protected void removeAllEscapeListeners()
    {
        Object[] o = m_EscapeListenerComponents.toArray();
        for ( int i = 0; i < o.length; i++ )
        {
            removeEscapeListener( (JComponent)o[i] );
        }
    }

    // Used to remove the Key Binding listener from the given component.
    private void removeEscapeListener( JComponent p_Component )
    {
        if ( m_EscapeListenerComponents.contains( p_Component ) )
        {
            p_Component.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).remove( ESCAPE_KEY_STROKE );
            p_Component.getActionMap().remove( ESCAPE_ACTION_KEY );
            m_EscapeListenerComponents.remove( p_Component );
        }
    }
    
    /**
     * Handles a special case with respect to modality and certain JRE
     * versions that don't handle modality correctly. Force to JRE modal.
     * @return whether to force JRE modality.
     */
    public static boolean isModalRequired() {
        
        // IBM JRE on Linux on Power platform
        if ( ( System.getProperty( "java.vendor" ).indexOf( "IBM" ) > -1 ) &&
             ( System.getProperty( "os.arch" ).indexOf( "ppc64" ) > -1 ) &&
             ( System.getProperty( "os.name" ).indexOf( "Linux" ) > -1 )) {
            Trace.println( 0, Level.INFO, "Forcing to JRE modal (truly)" );
            return true;
        }
        return false;
    }

    /**
     * Helper method to obtain the controller firmware info for the given storage array.
     * This will return a displayable string with the firmware version information using
     * the prefix, if any.
     * <p>
     * @return the firmware version, or the "not available" text if there is none.
     */
    protected String getFirmwareVersion(StorageArrayFacade samFacade)
    {
        StorageArrayInfo info = samFacade.getStorageArrayInfo();

        // get the firmware release-level string using the pre-fix, if any.
        StringBuffer sb = new StringBuffer(samFacade.getSaData().getFwPrefix());
        if (sb.length() > 0)
        {
            sb.append(" ");
        }

        // get the firmware release-level string with the flag of whether locked down or not.
        String fwVersion = "";
        if (samFacade.isLockedDown())
        {
            fwVersion = Convert.toVersionString(samFacade.getSaData().getFwVersion());
        }
        else
        {
            fwVersion = info.getFwVersionString();
        }

        // set to not available, if empty string.
        if (fwVersion.length() < 1)
        {
            fwVersion = Resource.getString("NOT_AVAILABLE");
        }

        sb.append(fwVersion);

        return sb.toString();
    }
    
    /**
     * Monitors windows events implemented to handle some default behavior of this window.
     */
    class SymWindow extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            closeWindow();
        }

        /* check for focus field on the window */
        public void windowOpened(WindowEvent e)
        {
            if (null != m_FocusComponent)
            {
                m_FocusComponent.requestFocus();
            }
        }
    }
    
    /** 
     * Internal implementation for a WindowListener.
     * <p>
     * This mostly provides the default window behavior for the parent window.
     */
    class ParentWindowListener extends WindowAdapter
    {
        public void windowActivated(WindowEvent event)
        {
            if (isVisible())
            {
                toFront();
            }
        }
        
        public void windowClosing(WindowEvent event)
        {
            closeWindow();
        }
    }
}
