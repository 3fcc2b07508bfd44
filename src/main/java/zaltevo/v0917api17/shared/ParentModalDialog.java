package zaltevo.v0917api17.shared;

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
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * A dialog that disables its parent window while it is visible and is
 * positioned relative to that parent with setLocationRelativeTo.
 */
public class ParentModalDialog
    extends FrameworkDialog
    implements SamSourceProvider {

    private static final String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";    
	    
    private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(
		KeyEvent.VK_ESCAPE, 0, false);
	
    boolean m_ComponentsAdjusted = false;
    
    private Action m_EscapeListener;
    private Collection m_EscapeListenerComponents = new Vector();

    private FocusAdapter m_TextFieldFocusManager = null;
	private JComponent m_FocusComponent = null;
	private JRootPane m_RootPane = null;
	private SymWindow m_WindowListener = new SymWindow(this);
    private boolean m_IsEmbedded = false;
    private Container m_CenterContentPane = null;
    private int m_OriginalTheme;
    
    // The window this dialog is modal to.
    private Window m_ParentToDialog;
    private WindowListener m_ParentListener = new ParentWindowListener(this);

    /**
     * Constructor that doesn't take any preferences.
     */
    public ParentModalDialog(Window parent) {
        this(parent, false);
    }
    
    public ParentModalDialog(Window parent, boolean isEmbedded) {
        this(parent, isEmbedded, true);
    }
    
    /**
     * Constructor.
     *
     * @param parent the window this dialog is modal to; its icon image is reused
     * @param isEmbedded whether the dialog is shown embedded in another container
     * @param drawHeader whether to draw the header graphic above the content
     */
    public ParentModalDialog(Window parent, boolean isEmbedded, boolean drawHeader) {
    	Image icon = null;
    	Frame myFrame = (Frame)getParent();
    	if (parent instanceof Frame) {
			icon = ((Frame)parent).getIconImage(); 
    	}
    	if (null != icon) {
			myFrame.setIconImage(icon);
    	}
    	
    	m_EscapeListener =
			new AbstractAction()
			{
				/**
				 * Sends a window closing event when
				 * the escape key is pressed.
				 * 
				 * @param event the <code>ActionEvent</code>
				 * containing information
				 * about the event.
				 */
				public void actionPerformed(ActionEvent event)
				{
                    if (ParentModalDialog.this.isEnabled())
                    {
                        dispatchEvent(
						    new WindowEvent(
							    ParentModalDialog.this,
							    WindowEvent.WINDOW_CLOSING));
                    }
				}
			};

		m_ParentToDialog = parent;
        if ( m_ParentToDialog != null )
        {
            m_ParentToDialog.addWindowListener(m_ParentListener);
        }
		addWindowListener(m_WindowListener);

		m_RootPane = getRootPane();
		addEscapeListener(m_RootPane);

		m_TextFieldFocusManager =
			new FocusAdapter()
			{
				/**
				 * When a <code>JTextField</code> gains focus, all the text is selected.
				 * 
				 * @param event The focus event.
				 */
				public void focusGained(FocusEvent event)
				{
					((JTextField) event.getComponent()).selectAll();
				}
			};
			
		// We are going to disallow the default close behavior.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        m_IsEmbedded = isEmbedded;
        m_OriginalTheme = ThemeManager.getThemeManager().getCurrentTheme();
        setTheme(drawHeader);
    }

    public void setEmbedded(boolean embedded) {
        m_IsEmbedded = embedded;
    }
    
    public boolean isEmbedded() {
        return m_IsEmbedded;
    }
    
    public boolean isWizard() {
        return false;
    }

	/**
	 * setInitialFocusTo
	 *
	 * Call this method before showing the dialog; the focus is requested when the window opens.
	 */
	
	public void setInitialFocusTo(JComponent focusComponent) {
		m_FocusComponent = focusComponent;
	}
	
    private void setTheme(boolean drawHeader) {
        if ( m_IsEmbedded ) {
            ThemeManager.getThemeManager().useTheme(1);
        } else {
            ThemeManager.getThemeManager().useTheme(0);
            Icon headerIcon = UIManager.getIcon("header.dialog.graphic");
			// do a sanity check, so we are not displaying a header if the icon is missing
			if (headerIcon != null && drawHeader ) {
				// make a panel
            	JPanel headerPanel = new JPanel(new BorderLayout());
            	headerPanel.setBackground(UIManager.getColor("header.color"));
            	JLabel headerLabel = new JLabel();
            	headerLabel.setIconTextGap(0);	
            	headerLabel.setIcon(headerIcon);
				headerLabel.setMinimumSize(new Dimension(headerIcon.getIconWidth(),headerIcon.getIconHeight()));
            	headerPanel.add(headerLabel, BorderLayout.WEST);
	           	m_CenterContentPane = getContentPane();
				JPanel overallPanel = new JPanel(new BorderLayout());
            	overallPanel.add(headerPanel, BorderLayout.NORTH);
            	overallPanel.add(m_CenterContentPane, BorderLayout.CENTER);
            	setContentPane(overallPanel);
			}
        }
    }
    
    public java.awt.Container getContentPane() {
        return m_CenterContentPane != null ? m_CenterContentPane : super.getContentPane();
    }
    
	public JComponent getInitialFocusComponent() {
		return m_FocusComponent;
	}

    /**
     * Override.  Does nothing.
     */
    public void setModal(boolean modalStatus) {
        // does nothing.
    }

    public void setParentListener(WindowListener listener) {
        if ( m_ParentToDialog != null )
        {
            m_ParentToDialog.removeWindowListener(m_ParentListener);
            m_ParentListener = listener;
            m_ParentToDialog.addWindowListener(m_ParentListener);
        }
    }
    public WindowListener getParentListener() {
        return m_ParentListener;
    }
    
    public void setResizable(boolean resizable) {
        // does nothing.
    }

    public String getStorageArrayName()
    {
        if (m_ParentToDialog instanceof SamSourceProvider)
        {
            return ((SamSourceProvider) m_ParentToDialog).getStorageArrayName();
        }
        else
        {
            return null;
        }
    }
    	
    /**
     * @param title the title of the dialog.
     */
    public void setTitle(String title)
    {
        String parentArrayName = getStorageArrayName();
        String dialogTitle;
        
        if (parentArrayName != null)
        {
            
            if (parentArrayName.length() < 1)
            {
                parentArrayName = SharedResource.getString("UNNAMED_ARRAY_NAME");
            }
            
            dialogTitle =
                MessageFormat.format(
                    SharedResource.getString("ARRAYNAME_TITLESTRING"),
                    new Object[] { parentArrayName, title });
        }
        else
        {
            dialogTitle = title;
        }

        super.setTitle(dialogTitle);
    }
     
    /**
     * Will center the window relative to the parent window.
     * @param visibility True to make the dialog visible.
     */
    public void setVisible(boolean visibility)
    {
        if (visibility)
        {
            connectTextFieldManagers();
            setLocationRelativeTo(m_ParentToDialog);
            if (m_IsEmbedded) {
                fireNewContainerEvent(new NewContainerEvent(getContentPane(), this));
                return;
            }
        }

        if ( null !=  m_ParentToDialog )
        {
            if ( m_ParentToDialog.isEnabled() && (visibility == false) && Trace.isTracing(79) )
            {
                Trace.println(79, "A problem has occurred where the parent window was enabled while a ParentModalDialog was still displaying.");
                Trace.println(79, "    Parent Window - " + m_ParentToDialog.toString());
                Trace.println(79, "    ParentModalDialog - " + toString());
            }
            m_ParentToDialog.setEnabled(!visibility);
        }

        super.setVisible(visibility);
    }

	/**
	 * addEscapeListener adds an escape key listener to the passed in component,
     * so that the escape key closes the ParentModalDialog. If the component is
     * a JTable, the table's own escape binding is disabled.
	 */
	public void addEscapeListener(JComponent component) {
        m_EscapeListenerComponents.add(component);
        component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
        component.getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);
        if ( component instanceof JTable )
        {
            // Remove the JTable's own VK_ESCAPE mapping so the key reaches
            // the dialog's escape binding.
            component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE_KEY_STROKE, "none");
        }
	}

	/**
	 * @see java.awt.Component#addNotify()
     * Once, grows the window by its insets and shifts the
     * content components by the insets.
	 */

	public void addNotify() 
	{
		Dimension d = getSize();
         
		super.addNotify();

        if (m_ComponentsAdjusted)
            return;

        setSize(getInsets().left + getInsets().right + d.width,
             getInsets().top + getInsets().bottom + d.height);

		Component[] components = getContentPane().getComponents();
		
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		m_ComponentsAdjusted = true;
	}

    public void dispose() {
        if ( m_ParentToDialog != null )
        {
            m_ParentToDialog.removeWindowListener(m_ParentListener);
        }
        setParentListener(null);
        removeWindowListener(m_WindowListener);
        m_WindowListener = null;
        WindowListener[] listeners = getWindowListeners();
        for ( int i = 0; i < listeners.length; i++) {
            // Remove frames that are registered as window listeners.
            if (listeners[i] instanceof Frame ) {
                removeWindowListener(listeners[i]);
            }
        }
        removeAllEscapeListeners();
		m_RootPane = null;
		m_EscapeListener = null;
		m_TextFieldFocusManager = null;
		m_ParentToDialog = null;
        if ( ThemeManager.getThemeManager().getCurrentTheme() != m_OriginalTheme) {
            ThemeManager.getThemeManager().useTheme(m_OriginalTheme);
        }
        super.dispose();
    }

    public void removeAllListeners() {
        removeWindowListener(m_WindowListener);
        removeEscapeListener(m_RootPane);
    }
	
	public void closeWindow() {
		setVisible(false);
		dispose();
	}
	
	/**
	 * This is to loop through all components of the 
	 * contentPane and attach a FocusManager to all of the 
	 * text fields.
	 *
	 * Containers that are not text fields are searched
	 * for further components.
	 */

	private void connectTextFieldManagers() {
		java.util.List componentStack = new ArrayList();

		componentStack.addAll(Arrays.asList(getContentPane().getComponents()));
		
		while (!(componentStack.isEmpty())) {
			Component cmp = (Component)componentStack.remove(0);

			if (cmp instanceof JTextField) {
				((JTextField)cmp).addFocusListener(m_TextFieldFocusManager);
			} else if (cmp instanceof Container) {
				componentStack.addAll(Arrays.asList(((Container)cmp).getComponents()));
			}
		}
	}
    
    protected void removeAllEscapeListeners() {
        Object[] compList = m_EscapeListenerComponents.toArray();
        
        for ( int i = 0; i < compList.length; i++) {
            removeEscapeListener((JComponent)compList[i]);
        }
    }
    
    private void removeEscapeListener(JComponent component) {
        if ( m_EscapeListenerComponents.contains(component) ) {
            component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ESCAPE_KEY_STROKE);
            component.getActionMap().remove(ESCAPE_ACTION_KEY);
            m_EscapeListenerComponents.remove(component);
        }
    }
    
	/**
	 * The listener for the dialog itself: closes it on window closing and
	 * focuses the initial component when it opens.
	 */
	static class SymWindow extends WindowAdapter {
		private final ParentModalDialog dialog;

		SymWindow(ParentModalDialog child) {
			dialog = child;
		}

		public void windowClosing(WindowEvent event) {
			dialog.closeWindow();
		}

		public void windowOpened(final WindowEvent event) {
			if (null != dialog.m_FocusComponent) {
				dialog.m_FocusComponent.requestFocus();
			}
		}
	}

    /**
     * This listener is to handle cases where the parent object is "raised" to the front.
     * In these instances, this listener is to make sure the dialog stays on top of it's
     * window.  It also closes the dialog when the parent is closing.
     */
	static class ParentWindowListener extends WindowAdapter {
		private final ParentModalDialog dialog;

		ParentWindowListener(ParentModalDialog child) {
			dialog = child;
		}
		
		public void windowActivated(WindowEvent event) {
			if (dialog.isVisible()) {
				dialog.toFront();
			}
		}
        	public void windowClosing(WindowEvent e) {
            		dialog.closeWindow();
		}
	}

}
