package zaltevo.v0912api02.shared;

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
import java.util.EventListener;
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
* Implements a JDialog that is modal based on it's parent window.  The parent window
* is disabled while the dialog is open and reenabled when the dialog is closed.  This
* facilitates closing the dialog when the parent window is closed.
*/
public class ParentModalDialog extends JDialog implements SamSourceProvider
{
    /** Action map key of the escape close action */
    private static final String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";
    
    /** The stroke (modifier+keycode) used to close the dialog */
    private static final KeyStroke ESCAPE_KEY_STROKE = 
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
    
    /** Has the dialog had its components adjusted to make up for the title bar */
    boolean m_ComponentsAdjusted = false;
    
    /** Establishes the escape close action for dialog */
    private Action m_EscapeListener;
    
    /** List of components that escape has been mapped to. Set when addEscapeListener called. */
    private Collection m_EscapeListenerComponents = new Vector();
    
    /** 
     * Used to select all of the text in each text field when it gains focus, so typing
     * replaces the text rather than inserting into it.
     */
    private FocusAdapter m_TextFieldFocusManager = null;
    
    private JComponent m_FocusComponent = null;
    
    /** 
     * Hold the root pane so the escape listener can be removed from it during the
     * dispose() method.
     */
    private JRootPane m_RootPane = null;
       
    /** Listens for close message from the title bar */
    private SymWindow m_WindowListener = new SymWindow(this);
    
    /** The window this dialog is modal to */
    private Window m_ParentToDialog;
    
    /** Listener calls for parent window events, then calls method in dialog */
    private WindowListener m_ParentListener = new ParentWindowListener(this);

    /** Cached WindowListener class used to look up the registered window listeners */
    static Class windowListenerClass;


/**
* Create a dialog using the default frame icon
*/
public ParentModalDialog(Window parentToDialog)
{

    // Set the null parent frame's icon to that of the parent window, then we can snag it later
    Image icon = null;
    Frame nullParent = (Frame)getParent();
    if (parentToDialog instanceof Frame)
        icon = ((Frame)parentToDialog).getIconImage();
    if (null != icon)
        nullParent.setIconImage(icon);

    // Create the action for the escape key
    m_EscapeListener = new AbstractAction()
        {
            public void actionPerformed(ActionEvent event)
            {
                dispatchEvent(new WindowEvent(ParentModalDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        };
    
    // Set up listener on parent window for close message & keep the parent
    m_ParentToDialog = parentToDialog;
    if (parentToDialog != null)
        parentToDialog.addWindowListener(m_ParentListener);
    
    // Listen for close from title bar
    addWindowListener(m_WindowListener);
    
    // Listen for escape from any component except JTables
    m_RootPane = getRootPane();
    addEscapeListener(m_RootPane);
    
    // Create the text field focus selector
    m_TextFieldFocusManager = new FocusAdapter()
        {
            public void focusGained(FocusEvent event)
            {
                JTextField comp = (JTextField)(event.getComponent());
                comp.selectAll();
            }
        };
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
}

/**
* Sets which component shall get the focus when the dialog is opened.
*/
public void setInitialFocusTo(JComponent component)
{
    m_FocusComponent = component;
}
public JComponent getInitialFocusComponent()
{
    return(m_FocusComponent);
}

/**
* Set the modality of this dialog - all ModalDialogs are Modal, so do nothing
*/
public void setModal(boolean modal)
{}

/**
* Replaces the listener on the parent window events.  Does nothing if there is no parent window.
* @param parentListener Listener used to listen to parent frame events
*/
public void setParentListener(WindowListener parentListener)
{
    if (m_ParentToDialog != null)
    {
        // remove current listener
        m_ParentToDialog.removeWindowListener(m_ParentListener);
        
        // save the listener
        m_ParentListener = parentListener;
        
        // add the new listener
        m_ParentToDialog.addWindowListener(m_ParentListener);
    }
}
/**
* Access the listener on the parent window events
*/
public WindowListener getParentListener()
{
    return m_ParentListener;
}

/**
* Do nothing - the resizability of ModalDialogs is not changed
*/
public void setResizable(boolean resizable)
{}

/**
* Part of the SamSourceProvider interface, returns the name of the array if provided by the parent
* of this panel.
* @return An String describing the source of this SAM.
*/
public String getStorageArrayName()
{
    String storageArrayName = null;
    if (m_ParentToDialog instanceof SamSourceProvider)
        storageArrayName = ((SamSourceProvider)m_ParentToDialog).getStorageArrayName();
    return(storageArrayName);
}

/**
* May need to alter the title to let user know which array this dialog applies to
*/
public void setTitle(String newTitle)
{
    // if we have an array (not stand-alone), we need to adjust the title so we don't have to
    // adjust every instance where this dialog is used
    String arrayName = getStorageArrayName();
    if (arrayName != null)
    {
        if (arrayName.length() < 1)
            arrayName = SharedResource.getString("UNNAMED_ARRAY_NAME");
        Object[] args = new String[2];
        args[0] = arrayName;
        args[1] = newTitle;
        newTitle = MessageFormat.format(SharedResource.getString("ARRAYNAME_TITLESTRING"), args);
    }
    super.setTitle(newTitle);
}

/**
* Set visibility of this dialog and disable the parent when this dialog is visible.  Also sets up
* text field focus listeners on setVisible(true).
* @param visible True if the dialog is to be made visible
*/
public void setVisible(boolean visible)
{
    if (visible)
    {
        connectTextFieldManagers();
        setLocationRelativeTo(m_ParentToDialog);
    }  
    if (null != m_ParentToDialog)
    {
        m_ParentToDialog.setEnabled(!visible);
        if (!visible)
            m_ParentToDialog.toFront();
    }
    super.setVisible(visible);
}

/**
* Adds a listener to the specified component that maps escape key to close event.
* @param component Component to map escape key on.
*/
public void addEscapeListener(JComponent component)
{
    // account for this component
    m_EscapeListenerComponents.add(component);
    
    // map escape to close event
    component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
    component.getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);
    if (component instanceof JTable)
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE_KEY_STROKE, "none");
}

/**
* This is used to adjust the position of all of the components when swing adds the title bar
* height back in.  So the first time the component is drawn, we move all its components
* down by the title bars height.
*/
public void addNotify()
{
    Dimension size = getSize();
    
    super.addNotify();
    
    if (m_ComponentsAdjusted)
        return;
    setSize(getInsets().left + getInsets().right + size.width,
            getInsets().top + getInsets().bottom + size.height);
    Component components[] = getContentPane().getComponents();
    for (int i = 0; i < components.length; i++)
    {
        Point location = components[i].getLocation();
        location.translate(getInsets().left, getInsets().top);
        components[i].setLocation(location);
    }
    m_ComponentsAdjusted = true;
}

/**
* Clean up behind us so this dialog can be garbage collected
*/
public void dispose()
{
    // Hide first so the parent window is enabled again
    if (isVisible())
        setVisible(false);
    
    // Release the parent listener
    if (m_ParentToDialog != null)
        m_ParentToDialog.removeWindowListener(m_ParentListener);
    setParentListener((WindowListener)null);
    
    // Release the title bar listener
    removeWindowListener(m_WindowListener);
    m_WindowListener = null;
    
    // Delete window listeners left over that are frames
    EventListener[] listeners = 
        getListeners((windowListenerClass == null ? 
                      (windowListenerClass = classForName("java.awt.event.WindowListener")) : 
                      windowListenerClass));
    for (int index = 0; index < listeners.length; ++index)
        if (listeners[index] instanceof Frame)
            removeWindowListener((WindowListener)listeners[index]);
    
    // escape listeners that can prevent closure are removed
    removeAllEscapeListeners();
    m_RootPane = null;
    m_EscapeListener = null;
    m_TextFieldFocusManager = null;
    m_ParentToDialog = null;
    
    // Clean up behind parent
    super.dispose();
}

/**
* Remove all listeners leaving dialog unclosable by user.
*/
public void removeAllListeners()
{
    // Release the title bar listener
    removeWindowListener(m_WindowListener);
    
    // remove escape close from root pane
    removeEscapeListener(m_RootPane);
}

/**
* Called when we need to close the window, either Cancel or user escaped out.  Performing no
* operations in the window closing event won't dispose of the window.
*/
protected void closeWindow()
{
    setVisible(false);
    dispose();
}

/** 
* Add the selecting text field focus manager to every text field.  This can only
* be done after the user has had a chance to add components to this dialog.
*/
private void connectTextFieldManagers()
{
    JComponent component = null;
    ArrayList remainingComponents = 
        new ArrayList(Arrays.asList(getContentPane().getComponents()));
    while (remainingComponents.isEmpty() == false)
    {
        Component nextComponent = (Component)(remainingComponents.remove(0));
        if (nextComponent instanceof JTextField)
            ((JTextField)nextComponent).addFocusListener(m_TextFieldFocusManager);
        else if (nextComponent instanceof Container)
        {
            Container contain = (Container)nextComponent;
            remainingComponents.addAll(Arrays.asList(contain.getComponents()));
        }
    }
}

/**
* Iterate through all components this has escape listener mapped to and remove this escape
* close mapping by essentially undoing what was done in addEscapeListener. 
*/
private void removeAllEscapeListeners()
{
    Object[] components = m_EscapeListenerComponents.toArray();
    for (int i = 0; i < components.length; ++i)
        removeEscapeListener((JComponent)(components[i]));
    
}

/**
* Removes a listener to the specified component that was previously added by 
* addEscapeListener
* @param component Component to remove listener on.
*/
private void removeEscapeListener(JComponent component)
{
    // account for this component
    if (m_EscapeListenerComponents.contains(component))
    {
        // unmap escape event
        component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ESCAPE_KEY_STROKE);
        component.getActionMap().remove(ESCAPE_ACTION_KEY);
        m_EscapeListenerComponents.remove(component);
    }
}

/** 
* Converts the classname string provided into a class
* @param arg	Name of class to retrieve.
* @return	Class object if found.
* @throws NoClassDefFoundError if the class is not found
*/
static Class classForName(String arg) 
{
	try
	{
		return Class.forName(arg);
	}
	catch(ClassNotFoundException x)
	{
		throw new NoClassDefFoundError(x.getMessage());
	}
}

/**
* This listens for the close message from the title bar
*/
static class SymWindow extends WindowAdapter
{
    public void windowClosing(WindowEvent e) {dialog.closeWindow();}
    public void windowOpened(WindowEvent e) 
    {     
        if(null != dialog.m_FocusComponent)
            dialog.m_FocusComponent.requestFocus();
    }

    private final ParentModalDialog dialog;
    
    SymWindow(ParentModalDialog dialog) 
	{
		this.dialog = dialog;
	}
}

/**
* Gets events from the parent to activate this window when the parent is activated, or
* cancel dialog when dialog's parent closes
*/
static class ParentWindowListener extends WindowAdapter
{
    public void windowActivated(WindowEvent e) 
    {
        if (dialog.isVisible())
            dialog.toFront();
    }
    public void windowClosing(WindowEvent e) {dialog.closeWindow();}

    private final ParentModalDialog dialog;

    ParentWindowListener(ParentModalDialog dialog) 
	{
		this.dialog = dialog;
	}
}
}
