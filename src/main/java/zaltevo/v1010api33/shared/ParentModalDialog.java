package zaltevo.v1010api33.shared;

import zaltevo.shared.FrameworkDialog;
import zaltevo.shared.NewContainerEvent;
import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowListener;

import javax.swing.JTextField;

public class ParentModalDialog
	extends FrameworkDialog
	implements SamSourceProvider
{
	/* 
	 * The JRootPane associated with this dialog. 
	 */
	private javax.swing.JRootPane m_RootPane;
	private SymWindow m_WindowListener;
	private WindowListener m_ParentListener = new ParentWindowListener(this);

	/** 
	 * Constructs a <code>ParentModalDialog</code>.
	 *
	 *  @param  parent   Parent window, null for top level.
	 */
	public ParentModalDialog( Window parent )
	{
		this( parent, false );
		
	}
	
	/** 
	 * Constructs a <code>ParentModalDialog</code>.
	 *
	 *  @param  parent   Parent window, null for top level.
	 *  @param  embedded If true, indicates that the dialog will rely on an
	 *                   external window to fulfill window-level functions
	 *                   such as resizing and decoration.
	 */
	public ParentModalDialog( Window parent, boolean embedded )
	{
		this(parent, embedded, true);
	}
	
	/** 
	 * Constructs a <code>ParentModalDialog</code>.
	 *
	 *  @param  parent   Parent window, null for top level.
	 *  @param  embedded If true, indicates that the dialog will rely on an
	 *                   external window to fulfill window-level functions
	 *                   such as resizing and decoration.
	 *  @param  useThemePanel Indicates whether the theme panel should be
	 *                        used if this is not an embedded dialog
	 */
	public ParentModalDialog( Window parent, boolean embedded, boolean useThemePanel )
	{
		Frame owner = (Frame) getParent();
		Image image = null;
		if ( parent instanceof Frame )
		{
			image = ((Frame) parent).getIconImage();
		}
		if ( null != image )
		{
			owner.setIconImage( image );
		}
		
		m_WindowListener = new SymWindow(this);
		m_EscapeListener = new javax.swing.AbstractAction()
		{
			public void actionPerformed( java.awt.event.ActionEvent e )
			{
				if ( ParentModalDialog.this.isEnabled() )
				{
					dispatchEvent(new java.awt.event.WindowEvent(
                        ParentModalDialog.this,
                        java.awt.event.WindowEvent.WINDOW_CLOSING));
				}
			}
		};

		m_ParentToDialog = parent;
		if ( parent != null )
		{
			parent.addWindowListener(m_ParentListener);
		}
		addWindowListener(m_WindowListener);
		m_RootPane = getRootPane();
		addEscapeListener(m_RootPane);
		m_TextFieldFocusManager =
			new java.awt.event.FocusAdapter()
		{
			public void focusGained( java.awt.event.FocusEvent e )
			{
				((JTextField)(e.getComponent())).selectAll();
			}
		};
		/* Since we are handling the Close operation we dont want to
		 * have any automatic actions occur. */
		setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE );
		m_IsEmbedded = embedded;
		m_OriginalTheme = ThemeManager.getThemeManager().getCurrentTheme();
		setTheme(useThemePanel);
	}

	/** Indicates that the Dialog will rely on an external window to fulfill
	 *  window-level functions such as resizing and borders, when possible.
	 *
	 *  @param  embed
	 *              If true, then the Dialog should rely on an external
	 *              window to fulfill window-level functions.
	 */
	public void setEmbedded( boolean embed )
	{
		m_IsEmbedded = embed;
	}

	/** Indicates that the Dialog currently depends on or wants to use an
	 *  external window for fulfilling window-level functions.
	 */
	public boolean isEmbedded()
	{
		return m_IsEmbedded;
	}
	
	/** Indicates whether this dialog represents a wizard. */
	public boolean isWizard()
	{
		return false;
	}
	
	
	/** Sets the component that initially has the focus when this dialog is
	 *  first displayed.
	 */
	public void setInitialFocusTo( javax.swing.JComponent focusComponent )
	{
		m_FocusComponent = focusComponent;
	}
	
	/** Sets the center of the ParentModalDialog to have the specified theme and
	 *  optionally creates a ThemePanel for the top of this dialog based on the
	 *  current ThemeManager.
	 */
	private void setTheme( boolean useThemePanel )
	{
		if ( m_IsEmbedded )
		{
			ThemeManager.getThemeManager().useTheme(1);
		}
		else
		{
			ThemeManager.getThemeManager().useTheme(0);
			if ( useThemePanel )
			{
				javax.swing.JPanel TP = ThemeManager.getDialogThemePanel();
				if ( TP != null )
				{
					m_CenterContentPane = getContentPane();
					javax.swing.JPanel contentPane = new javax.swing.JPanel( new java.awt.BorderLayout() );
					contentPane.add(TP, java.awt.BorderLayout.NORTH);
					contentPane.add(m_CenterContentPane,java.awt.BorderLayout.CENTER);
					setContentPane(contentPane);
				}
			}
		}
	}
	
	/** Accessor to the pane that is used as the container for adding and
	 *  removing components on behalf of the ParentModalDialog.
	 */
	public java.awt.Container getContentPane()
	{
		return ( m_CenterContentPane != null ) ? m_CenterContentPane : super.getContentPane();
	}
	
	/** Accessor to the component this dialog will try to focus on when it is
	 *  first made visible.
	 *  @return The component which will place the focus, or null.
	 */
	public javax.swing.JComponent getInitialFocusComponent()
	{
		return m_FocusComponent;
	}

	/** The modality of this window can not be changed. */
	public void setModal( boolean modal )
	{
	}

	/** Replaces the WindowListener that is registered on the parent window.
	 */
	public void setParentListener( WindowListener WL )
	{
		if ( m_ParentToDialog != null )
		{
			m_ParentToDialog.removeWindowListener(m_ParentListener);
			m_ParentListener = WL;
			m_ParentToDialog.addWindowListener(m_ParentListener);
		}
	}

	/** Returns the WindowListener that is registered on the parent window.
	 */
	public WindowListener getParentListener()
	{
		return m_ParentListener;
	}
	
	/** The resizability of this dialog can not be changed. */
	public void setResizable( boolean resizable )
	{
		// Do nothing.
	}
	
	/** Retrieves the User-friendly storage array name, the name of the storage
	 *  array that was originally sourced along with this window.
	 */
	public String getStorageArrayName()
	{
		return ( m_ParentToDialog instanceof SamSourceProvider ) ?
					((SamSourceProvider) m_ParentToDialog).getStorageArrayName() : null;
	}
	
	/** Convenience method for setting the title for a NonArrayWindow.
	 *  It automatically prepends the User-Friendly Source name to the beginning
	 *  of the title if the last sourced array is known.
	 */
	public void setTitle(String title)
	{
		String source = getStorageArrayName();
		if (source != null)
		{
			//we use the unnamed array name only for title string-related purposes.
			//array name should still be empty for all other purposes
			if (source.length() < 1)
			{
				source = SharedResource.getString("UNNAMED_ARRAY_NAME");
			}
			String titleMsg = SharedResource.getString("ARRAYNAME_TITLESTRING");
			title = java.text.MessageFormat.format(titleMsg, new Object[] {source, title});
		}
		super.setTitle(title);
	}
	
	/**
	 * Ensure this dialog is positioned in the middle of the source window.
	 */
	public void setVisible( boolean bool )
	{
		if(bool)
		{
			//need to add focus listeners to any text fields used inside of this dialog
			connectTextFieldManagers();
			//center this dialog on the source window
			setLocationRelativeTo(m_ParentToDialog);
			if (m_IsEmbedded)
			{
				//embedded pages will manage their own visibility
				fireNewContainerEvent(
								new NewContainerEvent(
												getContentPane(),this ));
				return;
			}
		}
		if (null != m_ParentToDialog)
		{
			if ((m_ParentToDialog.isEnabled()) && !bool && Trace.isTracing(0x0004f))
			{
				Trace.println(0x0004f,"A problem has occurred where the parent window was " 
						   + "enabled while a ParentModalDialog was still displaying.");
				Trace.println(0x0004f,"    Parent Window - " + m_ParentToDialog.toString());
				Trace.println(0x0004f,"    ParentModalDialog - " + toString());
			}
			m_ParentToDialog.setEnabled(!bool);
		}
		super.setVisible(bool);
	}

	/**
	 * @param component The <code>javax.swing.JComponent</code> that we will
	 *                  listen for the Escape key on.
	 */
	public void addEscapeListener(javax.swing.JComponent component)
	{
		m_EscapeListenerComponents.add(component);
		component.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
		component.getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);
		if (component instanceof javax.swing.JTable)
		{
			component.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE_KEY_STROKE, "none");
		}
	}

	public void addNotify()
	{
		java.awt.Dimension savedSize = getSize();
		/* This call is in addNotify because that is when the insets actually
		 * change for us.  Before, in the constructor, the insets have bogus
		 * values, that do not change. */
		super.addNotify();
		if ( !m_ComponentsAdjusted )
		{
			setSize( getInsets().left + getInsets().right + savedSize.width,
					 getInsets().top  + getInsets().bottom + savedSize.height );
			
			java.awt.Component[] Children = getContentPane().getComponents();
			for ( int i = 0; i < Children.length; ++i )
			{
				Point pt = ((java.awt.Component) (Children[i])).getLocation();
				pt.translate( getInsets().left, getInsets().top );
				Children[i].setLocation( pt );
			}
			m_ComponentsAdjusted = true;
		}
	}

	public void dispose()
	{
		if ( m_ParentToDialog != null )
		{
			if ( isVisible() && !m_IsEmbedded )
			{
				m_ParentToDialog.setEnabled(true);
			}
			m_ParentToDialog.removeWindowListener(m_ParentListener);
		}
		setParentListener(null);
		removeWindowListener(m_WindowListener);
		m_WindowListener = null;

		WindowListener[] allWL = (WindowListener[]) getListeners(
                windowListenerClass == null ?
                    (windowListenerClass =
                        classForName("java.awt.event.WindowListener")) :
                                windowListenerClass);
		for (int i=0; i<allWL.length; i++)
		{
			if (allWL[i] instanceof java.awt.Frame)
			{
				removeWindowListener(allWL[i]);
			}
		}

		removeAllEscapeListeners();
		m_RootPane = null;
		m_EscapeListener = null;
		m_TextFieldFocusManager = null;
		m_ParentToDialog = null;
		
		/* Restore the previous theme. */
		if ( ThemeManager.getThemeManager().getCurrentTheme() != m_OriginalTheme )
		{
			ThemeManager.getThemeManager().useTheme(m_OriginalTheme);
		}
		super.dispose();
	}

	/** Removes the escape key handling from all registered components.
	 */
	protected void removeAllEscapeListeners()
	{
		java.lang.Object[] allECA = m_EscapeListenerComponents.toArray();
		for (int i=0; i<allECA.length; i++)
		{
			removeEscapeListener(((javax.swing.JComponent) allECA[i]));
		}
	}

	public void removeAllListeners()
	{
		removeWindowListener(m_WindowListener);
		removeEscapeListener(m_RootPane);
	}

	public void closeWindow()
	{
		setVisible(false);
		dispose();
	}

	/** Finds all the JTextField components on this dialog and registers to
	 *  them a FocusListener that will select their text whenever they get focus.
	 */
	private void connectTextFieldManagers()
	{
		Component comp = null;
		java.util.ArrayList children = new java.util.ArrayList(java.util.Arrays.asList(getContentPane().getComponents()));
		while(!children.isEmpty())
		{
			comp = (java.awt.Component) children.remove(0);
			if (comp instanceof javax.swing.JTextField)
			{
				((javax.swing.JTextField)comp).addFocusListener(m_TextFieldFocusManager);
			}
			else
			{
				if (comp instanceof java.awt.Container)
				{
					children.addAll(java.util.Arrays.asList(((java.awt.Container)comp).getComponents()));
				}
			}
		}

	}

	/**
	 * Remove a JComponent from the escape key listener.
	 */
	private void removeEscapeListener(javax.swing.JComponent component)
	{
		if (m_EscapeListenerComponents.contains(component))
		{
			component.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ESCAPE_KEY_STROKE);
			component.getActionMap().remove(ESCAPE_ACTION_KEY);
			m_EscapeListenerComponents.remove(component);
		}
	}
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private final ParentModalDialog	dialog;

		SymWindow( ParentModalDialog dialog )
		{
			this.dialog = dialog;
		}
	
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			dialog.closeWindow();
		}
		
		public void windowOpened( java.awt.event.WindowEvent e )
		{
			if ( null != dialog.m_FocusComponent )
			{
				dialog.m_FocusComponent.requestFocus();
			}
		}
	}


	private final static javax.swing.KeyStroke ESCAPE_KEY_STROKE = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0, false);
	private final static String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";

	/** When true we have already moved the components on the DialogPane. */
	boolean m_ComponentsAdjusted = false;
	private int m_OriginalTheme;
	private boolean m_IsEmbedded = false;
	private java.awt.Container m_CenterContentPane = null;

	/** Window that sourced this dialog. */
	private Window m_ParentToDialog;

	/** Component within this dialog that should receive focus when it is
	 *  initially shown.
	 */
	private javax.swing.JComponent m_FocusComponent = null;

	/* Action to handle when the escape key is pressed. */
	private javax.swing.Action m_EscapeListener;

	/* List of components registered for the Escape key listening. */
	private java.util.Collection m_EscapeListenerComponents = new java.util.Vector();

	private java.awt.event.FocusAdapter m_TextFieldFocusManager = null;
	
	static class ParentWindowListener extends java.awt.event.WindowAdapter
	{
		private final ParentModalDialog	dialog;
	
		ParentWindowListener( ParentModalDialog dialog )
		{
			this.dialog = dialog;
		}
		public void windowActivated( java.awt.event.WindowEvent event )
		{
			if ( dialog.isVisible() )
			{
				dialog.toFront();
			}
		}
	
		public void windowClosing( java.awt.event.WindowEvent event )
		{
			dialog.closeWindow();
		}
	}

	/**
	 *  CLASS VARIABLES
	 */
	static Class windowListenerClass;


	/**
	 *  CLASS METHODS - STATIC
	 */
	static Class classForName(String className)
	{
		try
		{
			return(Class.forName(className));
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
