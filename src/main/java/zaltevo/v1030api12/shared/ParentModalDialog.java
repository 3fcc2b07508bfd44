package zaltevo.v1030api12.shared;

import zaltevo.shared.FrameworkDialog;
import zaltevo.shared.NewContainerEvent;
import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;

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

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Dialog that is modal with respect to its parent window: the parent is
 * disabled while this dialog is visible. The dialog can also be embedded,
 * in which case its content pane is handed out through a NewContainerEvent.
 */

public class ParentModalDialog extends FrameworkDialog implements  SamSourceProvider
{		
	/** 
	 * Returns if this ParentModalDialog is an emedded dialog or not.
	 * 
	 * @return true if this is an embedded dialog
	 */
	public boolean isEmbedded(){ return m_IsEmbedded; }
	
	/**
 	 * For special cases that require this ParentModalDialog to be embedded
	 * within another window (not a frame).
	 * 
	 * @param embedded true if this is to be an embedded dialog
	 */
	public void setEmbedded( boolean embedded ){ m_IsEmbedded = embedded; }

	public boolean isWizard(){ return false; }
	
      
        public ParentModalDialog(Window parent) 
        {
            this(parent, false);
        }
        
        public ParentModalDialog(Window parent, boolean isEmbedded) 
        {
        this(parent, isEmbedded, true);
        }
        
	public ParentModalDialog(Window parent, boolean isEmbedded, boolean useDialogPanel)
	{
		constructParentModalDialog(parent, isEmbedded, useDialogPanel);
	}
        
       /** 
         * Constructs a ParentModalDialog.
	 *
	 * @param parent the parent of this window.
	 * @param isEmbedded if true then the caller is responsible for
	 *                   embedding this ParentModalDialog.
	 * @param useDialogPanel if true then the dialog theme panel is added
	 * @param doNotSetParent if true then the framework will not setParent on
	 *                       this object. The caller must call setParent
	 */
        public ParentModalDialog(Window parent, boolean isEmbedded, boolean useDialogPanel, boolean doNotSetParent)
	{
		super( parent, doNotSetParent ); //call to super must be first line

		constructParentModalDialog(parent, isEmbedded, useDialogPanel);
        }



	
                
        protected void constructParentModalDialog(Window parent, boolean isEmbedded, boolean useDialogPanel)
	{
                Image frameLogoIcon = null;

                Frame popupParent = (Frame)this.getParent();

                if ( parent instanceof Frame )
                {
                        frameLogoIcon = ((Frame)parent).getIconImage();
                }
                                
                if ( null != frameLogoIcon )
                {
                        popupParent.setIconImage(frameLogoIcon);
                }                

                //Establish listener for the escape key.
                m_EscapeListener = new AbstractAction()
                {
                        public void actionPerformed( ActionEvent e )
                        {
                                if ( ParentModalDialog.this.isEnabled() )
                                        dispatchEvent(new WindowEvent(ParentModalDialog.this, WindowEvent.WINDOW_CLOSING));
                        }
                };	
		
		m_ParentToDialog = parent;
	   	if( parent != null )
	   	{
                	parent.addWindowListener( m_ParentListener );
	   	}
	   	addWindowListener( m_WindowListener );
	   	m_RootPane = getRootPane();
	   	addEscapeListener( m_RootPane );

		// Select the whole text when a text field gains focus.
                m_TextFieldFocusManager = new FocusAdapter()
                {
                        public void focusGained(FocusEvent evt)
                        {
                                JTextField field = (JTextField)evt.getComponent();
                                field.selectAll();
                        }
                };

		// window closing is handled by the window listener.
		setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );

		m_IsEmbedded = isEmbedded;

		// save the current theme
		m_OriginalTheme = ThemeManager.getThemeManager().getCurrentTheme();
	
	   	setTheme( useDialogPanel );	
	} 
	
		/** 
		 * Uses the embedded theme for an embedded dialog, otherwise the
		 * standalone dialog theme, optionally adding the dialog theme panel.
		 */
	private void setTheme( boolean useDialogPanel )
	{
		if( m_IsEmbedded )
		{
			ThemeManager.getThemeManager().useTheme( 1 );
		}
		else
		{
			ThemeManager.getThemeManager().useTheme( 0 );
			
			
			if ( useDialogPanel )
			{
				/* Theme the panel */
				JPanel themeFramePanel = ThemeManager.getDialogThemePanel();
				if( themeFramePanel != null )
				{
					/* theme the frame.. Name the existing center panel m_CenterContentPane */
					m_CenterContentPane = getContentPane();

					JPanel themeContainer = new JPanel( new BorderLayout() );
					themeContainer.add( themeFramePanel, BorderLayout.NORTH );
					themeContainer.add( m_CenterContentPane, BorderLayout.CENTER );
					setContentPane( themeContainer );
				}
			}
		}		
	}

        /**
         * The method will return the m_CenterContentPane instead of the
         * real content pane when the dialog theme panel was added above.
         */
        public Container getContentPane()
        {
                if( m_CenterContentPane != null )
                        return m_CenterContentPane;
                else
                        return super.getContentPane();
        }

	/** 
	 * Returns the component that should initially have focus.
	 * 
	 * @return JComponent the component that should have initial focus.
	 */
	public JComponent getInitialFocusComponent()
	{ 
		return m_FocusComponent;
	}

	public void setModal(boolean noChange)
	{
		//intentionally ignored.
	}
	
	/*
	 * @param parentListener The parent listener to set
	 */
       public void setParentListener(WindowListener parentListener)
       {
             if (null != m_ParentToDialog)
             {
                   m_ParentToDialog.removeWindowListener(m_ParentListener);	
                   m_ParentListener = parentListener;
                   m_ParentToDialog.addWindowListener( m_ParentListener );
             }
        }
        
	/*
	 * @return The parent listener
	 */
	public WindowListener getParentListener()
	{
		return m_ParentListener;
	}
        
	public void setInitialFocusTo( JComponent component)
	{
		m_FocusComponent = component;
	}

	public void setResizable( boolean noChange )
	{
	}
        
        /* (non-Javadoc)
         * @see SamSourceProvider#getStorageArrayName()
         */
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
                
                title = MessageFormat.format(
                    SharedResource.getString("ARRAYNAME_TITLESTRING"), 
                    new Object[] {arrayName, title});
            }
            
            super.setTitle(title);
        } // End() - setTitle( String )                                   
		
	public void setVisible(boolean visible)
	{
		if( visible )
		{
			connectTextFieldManagers();
	   		setLocationRelativeTo( m_ParentToDialog ); 	
		
			if( m_IsEmbedded )
			{	
				fireNewContainerEvent( new NewContainerEvent( getContentPane(), this ) );
				return;
			}
		}

		if( null != m_ParentToDialog )
		{
			if( m_ParentToDialog.isEnabled() )
			{
				//Programming trap to watch for the parent being enabled
	                        //while a ParentModalDialog is visible.
				if( !visible )
				{
					if( Trace.isTracing( 79 ) )
					{
						Trace.println( 79, 
							"A problem has occurred where the parent window" 
							+ " was enabled while a ParentModalDialog was still" 
							+ " displaying." );
						Trace.println( 79, 
							"    Parent Window - " 
							+ m_ParentToDialog.toString() );
						Trace.println( 79, 
							"    ParentModalDialog - " 
							+ toString() );		
					}
				}
			}
      			m_ParentToDialog.setEnabled( !visible );
		}
            		
		super.setVisible(visible);
	}

	/**
	 * Add an escape listener to this ParentModalDialog
	 */
	public void addEscapeListener(JComponent jComponent)
	{
		m_EscapeListenerComponents.add(jComponent);
                jComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(m_EscapeKeyStroke, ESCAPE_ACTION_KEY);
		jComponent.getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);

		if (jComponent instanceof JTable)
		{
                        jComponent.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(m_EscapeKeyStroke, "none");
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

		// adjust size so it does not include the insets of the window.
		setSize( getInsets().left + getInsets().right + oldSize.width,
			getInsets().top + getInsets().bottom + oldSize.height );

		// offset the components by the insets due to addNotify otherwise the
		// components look like they are jammed in the top left corner.
		Component[] components = getContentPane().getComponents();
		for( int i = 0; i < components.length; i++ )
		{
			Point location = components[i].getLocation();
			location.translate( getInsets().left, getInsets().top );
			components[i].setLocation( location );
		}
		m_ComponentsAdjusted = true;
	}

	/* Free up all the window listeners that this class had added */
	public void dispose()
	{
		if(m_ParentToDialog != null)
		{
			m_ParentToDialog.removeWindowListener( m_ParentListener );
		}

		setParentListener(null);
		removeWindowListener( m_WindowListener );
		m_WindowListener = null;

		/* Remove all other window listeners on this dialog that are frames. */
		WindowListener list[] = getListeners(WindowListener.class);
		for(int i=0;i<list.length;i++)
		{
			if(list[i] instanceof Frame)
			{
				removeWindowListener((WindowListener)list[i]);
			}
		}

		removeAllEscapeListeners();
		m_RootPane = null;
		m_EscapeListener = null;
		m_TextFieldFocusManager = null;
		m_ParentToDialog = null;

		/* if the theme has changed, then reset it to the original state. */
		if( ThemeManager.getThemeManager().getCurrentTheme() != m_OriginalTheme )
		{
			ThemeManager.getThemeManager().useTheme( m_OriginalTheme );
		}

		super.dispose();
	}

	/**
	 * Warning: Calling this method leaves the dialog without the ability
	 * to be used! Do not use this method unless you know what you're doing!
	 */
	public void removeAllListeners()
	{
		removeWindowListener( m_WindowListener );
		removeEscapeListener( m_RootPane );
	}

	protected void closeWindow()
	{
		setVisible(false);
		dispose();
	}


	private void connectTextFieldManagers()
	{
		Component comp = null;
		ArrayList containerList = new ArrayList( Arrays.asList( getContentPane().getComponents() ) );

		while(!containerList.isEmpty())
		{
			comp = (Component)containerList.remove(0);
			if(comp instanceof JTextField)
			{
				((JTextField)comp).addFocusListener( m_TextFieldFocusManager );
			}
			else if (comp instanceof Container)
			{
				containerList.addAll(Arrays.asList(((Container)comp).getComponents()));
			}
		}
	}


	// ########## Protected Methods ##########

	protected void removeAllEscapeListeners()
	{
		Object[] componentArray = m_EscapeListenerComponents.toArray();
		for(int i=0; i<componentArray.length;i++)
			removeEscapeListener((JComponent)componentArray[i]);
	}

	// ########## Private Methods ##########

	private void removeEscapeListener(JComponent jComponent)
	{
	    if (m_EscapeListenerComponents.contains(jComponent))
	    {
                jComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(m_EscapeKeyStroke);
		jComponent.getActionMap().remove(ESCAPE_ACTION_KEY);
		m_EscapeListenerComponents.remove(jComponent);
	    }
	}


	// ########## Inner Classes ##########
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent e) 
		{
			closeWindow();
		}

		public void windowOpened(WindowEvent e)
		{
			if( null != m_FocusComponent)
			{
				m_FocusComponent.requestFocus();
			}
		}
	}

	class ParentWindowListener extends WindowAdapter
	{

		public void windowActivated(WindowEvent e)
		{
			if( isVisible() )
			{
				ParentModalDialog.this.toFront();
			}
		}

		public void windowClosing( WindowEvent we )
		{
                        closeWindow();
                }
	}


	// ########## Private Members ##########

 	private static final String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";
        private static final KeyStroke m_EscapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

	// Has the components Locations been adjusted for any window insets
	boolean		m_ComponentsAdjusted = false;

	// The listener class for the Escape Key on all the components that support the escape key
	private Action m_EscapeListener;

	// The components that have registered an EscapeListener
	private Collection m_EscapeListenerComponents = new Vector();
	private FocusAdapter m_TextFieldFocusManager = null;

	private JComponent   m_FocusComponent = null;
	private JRootPane    m_RootPane = null;

	private SymWindow	m_WindowListener = new SymWindow();
	private boolean 	m_IsEmbedded = false;

	// The original content pane when wrapped with the dialog theme panel.
	private Container 	m_CenterContentPane = null;

	// used to remember the original theme that was changed.
	private int		m_OriginalTheme;
	private Window		m_ParentToDialog;
	private WindowListener 	m_ParentListener 	= new ParentWindowListener();
}
