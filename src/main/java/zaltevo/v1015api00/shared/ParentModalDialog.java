package zaltevo.v1015api00.shared;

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

public class ParentModalDialog extends FrameworkDialog implements SamSourceProvider
{

 private static final String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";
 private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

 boolean							m_ComponentsAdjusted	= false;
 private Action						m_EscapeListener;
 private Collection					m_EscapeListenerComponents = new Vector();
 private FocusAdapter				m_TextFieldFocusManager	= null;
 private JComponent					m_FocusComponent		= null;
 private JRootPane					m_RootPane		        = null;
 private SymWindow					m_WindowListener		= new SymWindow(this);
 private boolean                    m_IsEmbedded            = false;
 private Container                  m_CenterContentPane     = null;
 private int                        m_OriginalTheme;

 private Window                     m_ParentToDialog;
 private WindowListener             m_ParentListener        = new ParentWindowListener(this);

//--------------------------------------------------------------------
   /**
   * Constructs a new, non-embedded ParentModalDialog for the passed-in parent window
   * and adds listeners to itself and to the passed-in window.
   *
   * @param parent the Frame or Dialog of which this dialog is a modal child
   */
//--------------------------------------------------------------------
 public ParentModalDialog(Window parent)
 {
  this(parent, false);
 }
//--------------------------------------------------------------------
   /**
   * Constructs a new ParentModalDialog for the passed-in parent window
   * and adds listeners to itself and to the passed-in window.
   *
   * @param parent the Frame or Dialog of which this dialog is a modal child
   * @param embedded whether this dialog is shown embedded in another container
   */
//--------------------------------------------------------------------
 public ParentModalDialog(Window parent, boolean embedded)
 {
  this(parent, embedded, true);
 }
//--------------------------------------------------------------------
   /**
   * Constructs a new ParentModalDialog for the passed-in parent window
   * and adds listeners to itself and to the passed-in window.
   *
   * @param parent the Frame or Dialog of which this dialog is a modal child
   * @param embedded whether this dialog is shown embedded in another container
   * @param present whether the dialog theme panel is added above the content pane
   */
//--------------------------------------------------------------------
 public ParentModalDialog(Window parent, boolean embedded, boolean present)
 {
   Image parentIconImage = null;
   Frame temp = (Frame) getParent();
   if (parent instanceof Frame)
     {
       parentIconImage = ((Frame)parent).getIconImage();
     }

   if(null != parentIconImage)
   {
     temp.setIconImage(parentIconImage);
   }

   m_EscapeListener = new AbstractAction()
   {
     public void actionPerformed(ActionEvent e)
     {
       if(ParentModalDialog.this.isEnabled())
       {
         dispatchEvent(new WindowEvent(
                           ParentModalDialog.this,WindowEvent.WINDOW_CLOSING ));
       }
     }
   };

   m_ParentToDialog = parent;

   if (parent != null)
     parent.addWindowListener(m_ParentListener);
   addWindowListener(m_WindowListener);

   m_RootPane = getRootPane();
   addEscapeListener(m_RootPane);

   m_TextFieldFocusManager = new FocusAdapter()
     {
       public void focusGained(FocusEvent e)
         {
           ((JTextField) e.getComponent()).selectAll();
         }
     };

   setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

   m_IsEmbedded = embedded;
   m_OriginalTheme = ThemeManager.getThemeManager().getCurrentTheme();
   setTheme(present);
 }

 public void setEmbedded(boolean isEmbedded)
 {
   this.m_IsEmbedded = isEmbedded;
 }

 public boolean isEmbedded()
 {
   return m_IsEmbedded;
 }

 public boolean isWizard()
 {
   return false;
 }

 public void setInitialFocusTo(JComponent focusComponent)
 {
   m_FocusComponent = focusComponent;
 }

 private void setTheme(boolean present)
 {
   if( m_IsEmbedded )
   {
     ThemeManager.getThemeManager().useTheme(1);
   }
   else
   {
     ThemeManager.getThemeManager().useTheme(0);
     if(present)
     {
       JPanel themePanel = ThemeManager.getDialogThemePanel();
       if(themePanel != null)
       {
         m_CenterContentPane = getContentPane();
         JPanel newContentPane = new JPanel(new BorderLayout());
         newContentPane.add(themePanel, BorderLayout.NORTH);
         newContentPane.add(m_CenterContentPane, BorderLayout.CENTER);
         setContentPane(newContentPane);
       }
     }
   }
 }

 public Container getContentPane()
 {
   if(m_CenterContentPane != null)
     return m_CenterContentPane;
   else
     return super.getContentPane();
 }

 public JComponent getInitialFocusComponent()
 {
   return m_FocusComponent;
 }

 public void setModal(boolean newModalVal)
   {
     // Does nothing here.
   }

 public void setParentListener(WindowListener listener)
 {
  if (m_ParentToDialog != null)
  {
   m_ParentToDialog.removeWindowListener(m_ParentListener);
   m_ParentListener = listener;
   m_ParentToDialog.addWindowListener(m_ParentListener);
  }
 }

 /**
  * Returns the current Window listener for the parent of this dialog.
  *
  * @return WindowListener The current Window listener for the parent
  *         of this dialog.
  */
 public WindowListener getParentListener()
 {
  return m_ParentListener;
 }

 public void setResizable(boolean resizable)
 {
  // does nothing.
 }

 public String getStorageArrayName()
 {
   if(m_ParentToDialog instanceof SamSourceProvider)
     return((SamSourceProvider) m_ParentToDialog).getStorageArrayName();
   else
     return(null);
 }

 public void setTitle(String title)
 {
   String arrayName = getStorageArrayName();
   if(arrayName != null)
   {
     if(arrayName.length() < 1)
       arrayName = SharedResource.getString("UNNAMED_ARRAY_NAME");

     String[] messageArguments = new String[] {arrayName, title};
     title = MessageFormat.format(SharedResource.getString("ARRAYNAME_TITLESTRING"), messageArguments);
   }

   super.setTitle(title);
 }
//--------------------------------------------------------------------
   /**
   * Accessor for the dialog's visible state.  If argument is true, this dialog will
   * be made visible, otherwise it will be made invisible.  Also causes the parent to
   * be disabled when dialog is set to be visible
   *
   * @param aLogicalState boolean denoting whether this dialog should be visible or not
   */
//--------------------------------------------------------------------
  public void setVisible(boolean aLogicalState)
    {
      if (aLogicalState)
        {
          connectTextFieldManagers();
          setLocationRelativeTo(m_ParentToDialog);

          if( m_IsEmbedded )
          {
            fireNewContainerEvent(new NewContainerEvent(getContentPane(), this));
            return;
          }
        }

      if (null != m_ParentToDialog)
        {
          if (m_ParentToDialog.isEnabled() && !aLogicalState)
          {
            // We detected a problem.  We want to know what is happening
            // and when.
            //
            if (Trace.isTracing(79))
              {
                Trace.println(79, "A problem has occurred where the parent "
                              + "window was enabled while a ParentModalDialog was still displaying.");

                Trace.println(79, "    Parent Window - "
                              + m_ParentToDialog.toString());

                Trace.println(79,"    ParentModalDialog - " + toString());
              }
          }
          m_ParentToDialog.setEnabled(!aLogicalState);
        }

     super.setVisible(aLogicalState);
    }

  public void addEscapeListener(JComponent comp)
  {
   m_EscapeListenerComponents.add(comp);
   comp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_KEY_STROKE,
                                                           ESCAPE_ACTION_KEY);
   comp.getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);

   // tables use escape to abort editing
   if (comp instanceof JTable)
     {
       comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE_KEY_STROKE,
                                                                           "none");
     }
  }

//--------------------------------------------------------------------
   /**
   * Overridden method that, the first time it is called, grows the dialog by its
   * insets and shifts the content pane components by the left and top insets.
   */
//--------------------------------------------------------------------
   public void addNotify()
     {
      Dimension currentSize = getSize();

      super.addNotify();

      if(m_ComponentsAdjusted)
       return;

      setSize(getInsets().left + getInsets().right  + currentSize.width,
              getInsets().top  + getInsets().bottom + currentSize.height);

      Component[] controlList = getContentPane().getComponents();

      for (int i = 0; i < controlList.length; i++)
        {
          Point componentLocation = controlList[i].getLocation();
          componentLocation.translate(getInsets().left, getInsets().top);
          controlList[i].setLocation(componentLocation);
        }
      m_ComponentsAdjusted = true;
     }

// -------------------------------------------------------------------------
/**
 * Removes listeners, nulls out reference variables, restores the original
 * theme and then calls super dispose.  This method is called when the
 * instance of a ParentModalDialog is no longer in use.
 * This method should be expanded in subclass to null all reference vars in
 * that subclass.
 *
 */
// -------------------------------------------------------------------------
public void dispose()
{
  if (m_ParentToDialog != null)
    m_ParentToDialog.removeWindowListener(m_ParentListener);
  setParentListener(null);

  removeWindowListener(m_WindowListener);
  m_WindowListener = null;

  WindowListener[] windowListeners = (WindowListener[]) getListeners(windowListenerClass == null ? (windowListenerClass = classForName("java.awt.event.WindowListener")) : windowListenerClass);

  for (int i = 0; i < windowListeners.length; i++)
  {
    if (windowListeners[i] instanceof Frame)
      removeWindowListener(windowListeners[i]);
  }

  removeAllEscapeListeners();

  m_RootPane = null;
  m_EscapeListener = null;
  m_TextFieldFocusManager = null;
  m_ParentToDialog = null;

  if(ThemeManager.getThemeManager().getCurrentTheme() != m_OriginalTheme)
    ThemeManager.getThemeManager().useTheme(m_OriginalTheme);

  super.dispose();
}
//--------------------------------------------------------------------
   /**
   * Removes listeners added by ParentModalDialog. If overriding subclasses add them
   * as well , then be sure to call <code>super.removeAllListeners()</code>. Otherwise,
   * these listeners will remain after dispose().
   */
//--------------------------------------------------------------------
  public void removeAllListeners()
    {
      removeWindowListener(m_WindowListener);
      removeEscapeListener(m_RootPane);
    }
//--------------------------------------------------------------------
   /**
   * Hides this dialog from the user and cleans itself up, effectively becoming
   * eligible for garbage collection.
   */
//--------------------------------------------------------------------
   public void closeWindow()
     {
      setVisible(false);
      dispose();
     }
// -------------------------------------------------------------------------
/**
 * Adds the select-all focus listener to every text field found in the
 * content pane of this dialog, including nested containers.
 *
 */
// -------------------------------------------------------------------------
   private void connectTextFieldManagers()
     {
       Component curComp = null;
       ArrayList componentList = new ArrayList(Arrays.asList(getContentPane().getComponents()));

       while(!componentList.isEmpty())
         {
           curComp = (Component) componentList.remove(0);
           if(curComp instanceof JTextField)
             ((JTextField) curComp).addFocusListener(m_TextFieldFocusManager);
           else if (curComp instanceof Container)
             componentList.addAll(Arrays.asList(((Container) curComp).getComponents()));
         }
     }

  protected void removeAllEscapeListeners()
  {
   Object[] escapeComponents = m_EscapeListenerComponents.toArray();

   for(int componentIndex = 0; componentIndex < escapeComponents.length; componentIndex++)
   {
    removeEscapeListener((JComponent)escapeComponents[componentIndex]);
   }
  }

  private void removeEscapeListener(JComponent comp)
  {
   if(m_EscapeListenerComponents.contains(comp))
   {
    comp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ESCAPE_KEY_STROKE);
    comp.getActionMap().remove(ESCAPE_ACTION_KEY);
    m_EscapeListenerComponents.remove(comp);
   }
  }

static Class windowListenerClass;
static Class classForName(String className)
 {
  try 
  {
   return Class.forName(className);
  }
  catch (ClassNotFoundException e) 
  {
   throw new NoClassDefFoundError(e.getMessage());
  }
 }

//--------------------------------------------------------------------
   /**
   * A class that listens for window events on this dialog.
   */
//--------------------------------------------------------------------
    static class SymWindow extends WindowAdapter
    {
     private final ParentModalDialog dialog;
        
     SymWindow (ParentModalDialog paramDialog) {
      super();
      dialog = paramDialog;
     }
        
        public void windowClosing(WindowEvent event)
        {
         dialog.closeWindow();
        }
        
        public void windowOpened(WindowEvent event)
          {
           if(null != dialog.m_FocusComponent)
           {
            dialog.m_FocusComponent.requestFocus();
           }
          }
       }

   static class ParentWindowListener extends WindowAdapter {

    private final ParentModalDialog dialog;
    
    ParentWindowListener (ParentModalDialog paramDialog) {
     super();
     dialog = paramDialog;
    }
    
       public void windowActivated(WindowEvent event)
       {
        if (dialog.isVisible())
         {
          dialog.toFront();
         }
       }

       public void windowClosing(WindowEvent event)
       {
        dialog.closeWindow();
       }
     }
}
