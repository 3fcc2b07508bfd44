/*
 * Provides a dialog that imitates modality by disabling its parent window while it is shown,
 * instead of using Swing modality, since setModal does nothing. The constructor hooks a listener
 * on the parent, a listener on the dialog itself and an Escape binding on the root pane. Escape
 * posts WINDOW_CLOSING, which SymWindow turns into closeWindow, that is setVisible(false) followed
 * by dispose. setVisible(true) gives text fields select-all focus handling and centres the dialog
 * on the parent; dispose unhooks the listeners and bindings and drops its references. Titles are
 * prefixed with the storage array name when the parent supplies one.
 */
package zaltevo.v0912api04.shared;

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

    public class ParentModalDialog extends JDialog implements SamSourceProvider
    {
      private static final String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";
      private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

      /**
       * Window that is disabled while the dialog is visible and is watched for activation and
       * closing; it is null when there is no parent, and dispose clears it.
       */
      private Window m_ParentToDialog;

      private WindowListener m_ParentListener = new ParentWindowListener(this);
      private SymWindow m_WindowListener = new SymWindow(this);
      private Action m_EscapeListener;

      private JComponent m_FocusComponent = null;
      private JRootPane m_RootPane = null;
      /**
       * Holds every component given an Escape binding, so that removeAllEscapeListeners can undo
       * each one.
       */
      private Collection m_EscapeListenerComponents = new java.util.Vector();
      private FocusAdapter m_TextFieldFocusManager = null;
      /**
       * Set after the first addNotify, so the inset adjustment runs only once even if the native
       * peer is created again.
       */
      boolean m_ComponentsAdjusted = false;

      public ParentModalDialog(Window parent)
      {
        Image parentIcon = null;
        // The dialog is built with no owner, so its parent is Swing's shared hidden frame; the
        // parent frame's icon is copied onto that frame so the dialog shows the same icon.
        Frame f = (Frame) this.getParent();

        if (parent instanceof Frame)
          parentIcon = ((Frame)parent).getIconImage();

        if (parentIcon != null)
        {
          f.setIconImage(parentIcon);
        }
        m_EscapeListener = new AbstractAction()
        // Close window on escape.
        {
          public void actionPerformed(ActionEvent e)
          {
            dispatchEvent(new WindowEvent(ParentModalDialog.this, WindowEvent.WINDOW_CLOSING));
          }
        };
        m_ParentToDialog = parent;

        if (parent != null)
        {
          parent.addWindowListener(m_ParentListener);
        }
        addWindowListener(m_WindowListener);
        m_RootPane = getRootPane();
        addEscapeListener(m_RootPane);

        m_TextFieldFocusManager = new FocusAdapter()
        {
          public void focusGained(FocusEvent e)
          {
            JTextField f = (JTextField)e.getComponent();

            f.selectAll();
          }
        };
        
        // The close box only fires WINDOW_CLOSING, and SymWindow then runs closeWindow, so the
        // close box and Escape share one teardown path.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      }
      public void setInitialFocusTo(JComponent component)
      {
        m_FocusComponent = component;
      }

      public JComponent getInitialFocusComponent()
      {
        return m_FocusComponent;
      }
      /**
       * Empty override, so modality cannot be switched on or off here; blocking the parent is done
       * by disabling it in setVisible.
       */
      public void setModal(boolean modal)
      {
      }
      /**
       * Swaps the listener on the parent and does nothing when there is no parent. Passing null
       * removes the current listener and registers nothing, because addWindowListener ignores
       * null.
       */
      public void setParentListener(WindowListener listener)
      {
        if (m_ParentToDialog != null)
        {
          m_ParentToDialog.removeWindowListener(m_ParentListener);
          m_ParentListener = listener;
          m_ParentToDialog.addWindowListener(m_ParentListener);
        }
      }
      public WindowListener getParentListener()
      {
        return m_ParentListener;
      }
      /**
       * Empty override, so the resizable state cannot be changed through this method.
       */
      public void setResizable(boolean resizable)
      {
      }
      /**
       * Delegates to the parent when it is a SamSourceProvider and returns null otherwise, which
       * leaves titles without a prefix.
       */
      public String getStorageArrayName()
      {
        if (m_ParentToDialog instanceof SamSourceProvider)
        {
          return ((SamSourceProvider)m_ParentToDialog).getStorageArrayName();
        }
        else
        {
          return null;
        }
      }

      public void setTitle(String titleString)
      {
        String storageArrayName = getStorageArrayName();

        if (storageArrayName != null)
        {
          // An empty name, such as "", is shown as the unnamed-array resource text rather than as
          // a blank in the title.
          if (storageArrayName.length() < 1)
          {
            storageArrayName = SharedResource.getString("UNNAMED_ARRAY_NAME");
          }
          // Format storage array name into title string.
          titleString = java.text.MessageFormat.format(SharedResource.getString("ARRAYNAME_TITLESTRING"),
                                                       new Object[] { storageArrayName, titleString });
        }

        super.setTitle(titleString);
      }
      /**
       * Showing the dialog disables the parent; hiding it enables the parent again and brings it
       * to the front. The dialog does not block the caller, so this disabling is what keeps input
       * away from the parent.
       */
      public void setVisible(boolean visible)
      {
        if (visible)
        {
          connectTextFieldManagers();
          // With a null parent this centres the dialog on the screen.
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
       * Hides before disposing, so setVisible(false) enables and raises the parent before the
       * references are cleared.
       */
      protected void closeWindow()
      {
        setVisible(false);
        dispose();
      }

      public void addEscapeListener(JComponent c)
      {
        m_EscapeListenerComponents.add(c);
        // A WHEN_IN_FOCUSED_WINDOW binding fires wherever focus sits inside the dialog.
        c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
        c.getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);
        if (c instanceof JTable)
        {
          // Mapping Escape to "none" in the table's own map hides the table's Escape binding, so
          // the key falls through to the window-level close binding.
          c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE_KEY_STROKE, "none");
        }
      }

      /**
       * Grows the dialog by its insets and shifts the content pane's children right and down by
       * the left and top insets, only once. The size is read before super.addNotify, and the
       * insets after it, once the native peer exists. Example: 300x200 with insets left 4, right
       * 4, top 23 and bottom 4 becomes 308x227, and a child at (10,10) moves to (14,33).
       */
      public void addNotify()
      {
        Dimension size = this.getSize();

        super.addNotify();

        if (m_ComponentsAdjusted) return;

        size.setSize( getInsets().left + getInsets().right + size.width,
                      getInsets().top + getInsets().bottom + size.height );

        setSize(size);

        // Move the components to account for the insets.
        Component[] list = getContentPane().getComponents();
        for ( int i=0; i<list.length; i++ )
        {
           Point point = list[i].getLocation();
           point.translate( getInsets().left, getInsets().top );
           list[i].setLocation( point );
        }

        m_ComponentsAdjusted = true;
      }
      /**
       * Unhooks the parent listener, its own window listener, any window listener that is itself a
       * Frame, and every Escape binding, then nulls the references before the Swing dispose.
       */
      public void dispose()
      {
        if (m_ParentToDialog != null)
        {
          m_ParentToDialog.removeWindowListener(m_ParentListener);
        }
        // m_ParentToDialog is still set at this point, so this call also sets m_ParentListener to
        // null.
        setParentListener(null);
        removeWindowListener(m_WindowListener);
        m_WindowListener = null;

        // The Class object for WindowListener is looked up on first use and cached in
        // windowListenerClass.
        WindowListener[] wl = (WindowListener[])getListeners(
            (windowListenerClass == null) ?
            (windowListenerClass = classForName("java.awt.event.WindowListener")) :
            windowListenerClass);
        for (int i = 0; i < wl.length; i++)
        {
          if (wl[i] instanceof java.awt.Frame)
          {
            removeWindowListener(wl[i]);
          }
        }
        removeAllEscapeListeners();
        m_RootPane = null;
        m_EscapeListener = null;
        m_TextFieldFocusManager = null;
        m_ParentToDialog = null;
        super.dispose();
      }
      /**
       * Unlike dispose, this keeps the parent listener and any other Escape bindings, and it
       * leaves the dialog usable.
       */
      public void removeAllListeners()
      {
        removeWindowListener(m_WindowListener);
        removeEscapeListener(m_RootPane);
      }
      /**
       * Walks the content pane breadth first. A JTextField gets the select-all focus listener and
       * is not searched further; any other container has its children added to the end of the
       * queue.
       */
      private void connectTextFieldManagers()
      {
        Component next = null;
        Component[] componentArray = getContentPane().getComponents();
        ArrayList remainingComponents = new ArrayList(Arrays.asList(componentArray));

        while (!remainingComponents.isEmpty())
        {
          next = (Component)remainingComponents.remove(0);
          if (next instanceof JTextField)
          {
            ((JTextField)next).addFocusListener(m_TextFieldFocusManager);
          }
          else if (next instanceof Container)
          {
            componentArray = ((Container)next).getComponents();
            remainingComponents.addAll(Arrays.asList(componentArray));
          }
        }
      }
      private void removeAllEscapeListeners()
      {
        Object[] componentArray = m_EscapeListenerComponents.toArray();
        for (int i = 0; i < componentArray.length; i++)
        {
          removeEscapeListener((JComponent)componentArray[i]);
        }
      }
      /**
       * Only components registered through addEscapeListener are touched, so unknown components
       * and repeated calls are ignored.
       */
      private void removeEscapeListener(JComponent c)
      {
        if (m_EscapeListenerComponents.contains(c))
        {
          c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ESCAPE_KEY_STROKE);
          c.getActionMap().remove(ESCAPE_ACTION_KEY);
          m_EscapeListenerComponents.remove(c);
        }
      }
      private static Class windowListenerClass;
      /**
       * Turns a missing class into NoClassDefFoundError, which is unchecked, so callers need no
       * catch.
       */
      static Class classForName(String typename)
      {
        Class c = null;
        try
        {
          c = Class.forName(typename);
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        return c;
      }

      /**
       * Keeps the dialog tied to its parent: activating the parent raises the visible dialog, and
       * closing the parent closes the dialog.
       */
      static class ParentWindowListener extends java.awt.event.WindowAdapter
      {
        private final ParentModalDialog aParentModalDialog;
        ParentWindowListener(ParentModalDialog aParentModalDialog)
        {
          this.aParentModalDialog = aParentModalDialog;
        }
        public void windowActivated(WindowEvent event)
        {
          if (aParentModalDialog.isVisible())
          {
            aParentModalDialog.toFront();
          }
        }
        public void windowClosing(WindowEvent event)
        {
          aParentModalDialog.closeWindow();
        }
      }
    
      static class SymWindow extends java.awt.event.WindowAdapter
      {
        private final ParentModalDialog aParentModalDialog;
        SymWindow(ParentModalDialog aParentModalDialog)
        {
          this.aParentModalDialog = aParentModalDialog;
        }
        /**
         * Reached from both the close box and the Escape action.
         */
        public void windowClosing(WindowEvent event)
        {
          aParentModalDialog.closeWindow();
        }
        /**
         * When the window first opens, focus moves to the component chosen with setInitialFocusTo,
         * if there is one.
         */
        public void windowOpened(WindowEvent event)
        {
          if (null != aParentModalDialog.m_FocusComponent)
            aParentModalDialog.m_FocusComponent.requestFocus();
        }
      }
    }
