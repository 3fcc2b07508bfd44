package zaltevo.samworks.gui;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.DialogPanelStatusEvent;
import zaltevo.shared.FrameworkDialog;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.shared.NewContainerEvent;
import zaltevo.shared.NewContainerListener;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.PanelChangeListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.Scrollable;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SpringLayout.Constraints;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * The class that all dialogs should be based on.
 */
public class SamworksDialogPanel extends JPanel implements ActionListener, PanelChangeListener, 
   UserInterfaceConstants, FrameworkDialogPanel, HierarchyListener
{

   //------------------------------------------------------------------------------*
   // S T A T I C   V A R I A B L E S
   //------------------------------------------------------------------------------*

   /** This is an option to display a panel with Apply, OK and Cancel buttons. */
   public static final int APPLY_OK_CANCEL_OPTION = 0;
   /** This is an option to display a panel with only a Close button. */
   public static final int CLOSE_OPTION = 1;
   /** This is an option to display a panel with OK and Cancel buttons. */
   public static final int OK_CANCEL_OPTION = 2;
   /** This is an option to display a panel with only an OK button. */
   public static final int OK_OPTION = 3;
   /** This is an option to display a panel with Yes, No and Cancel buttons. */
   public static final int YES_NO_CANCEL_OPTION = 4;
   /** This is an option to display a panel with Yes and No buttons. */
   public static final int YES_NO_OPTION = 5;
   /** This is an option to display a panel with no buttons. */
   public static final int NO_BUTTONS_OPTION = 6;

   /** The APPLY button text. */
   public static final String APPLY_LABEL = SharedResource.getString("APPLY");
   /** The APPLY button mnemonic character. */
   public static final Character APPLY_MNEMONIC = new Character(SharedResource.getGlobalChar("APPLY_MNEMONIC"));
   /** The CANCEL button text. */
   public static final String CANCEL_LABEL = SharedResource.getString("CANCEL");
   /** The CLOSE button text. */
   public static final String CLOSE_LABEL = SharedResource.getString("CLOSE");
   /** The CLOSE button mnemonic character. */
   public static final Character CLOSE_MNEMONIC = new Character(SharedResource.getGlobalChar("CLOSE_MNEMONIC"));
   /** The HELP button text. */
   public static final String HELP_LABEL = SharedResource.getString("HELP");
   /** The HELP button mnemonic character. */
   public static final Character HELP_MNEMONIC = new Character(SharedResource.getGlobalChar("HELP_MNEMONIC"));
   /** The NO button text. */
   public static final String NO_LABEL = SharedResource.getString("NO");
   /** The NO button mnemonic character. */
   public static final Character NO_MNEMONIC = new Character(SharedResource.getGlobalChar("NO_MNEMONIC"));
   /** The OK button text. */
   public static final String OK_LABEL = SharedResource.getString("OK");
   /** The YES button text. */
   public static final String YES_LABEL = SharedResource.getString("YES");
   /** The YES button mnemonic character. */
   public static final Character YES_MNEMONIC = new Character(SharedResource.getGlobalChar("YES_MNEMONIC"));

   private static final String EMPTY_STRING = "";
   private static final String LEFT = "left";
   private static final int MINIMUM_SCROLL_PANE_HEIGHT = 70;
   private static final int MINIMUM_SCROLL_PANE_WIDTH = 140;

   // Establish the Java maximum window dimensions in order to force a dialog to fit
   // into the user's current display resolution (in the event that there are more
   // components in the dialog than will fit in the current display).
   private static final int MAXIMUM_WINDOW_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
   private static final int MAXIMUM_WINDOW_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;

   private static final String CENTER = "center";
   private static final int MARGIN_PADDING = 2;
   private static final String RIGHT = "right";

   private static final String CLOSE_ACTION = "close";
   private static final int MODEL_TO_VIEW_HEIGHT = 1000;


   //------------------------------------------------------------------------------*
   // I N S T A N C E   V A R I A B L E S
   //------------------------------------------------------------------------------*

   // The panel with the button controls.
   private JPanel m_ButtonPanel = null;
   // Apply and OK are considered Commit buttons.
   // Cancel and Close are considered Close buttons.
   private boolean m_CloseOnSuccess = false;
   private Set m_CommitButtons = new HashSet();
   private ContentPanel m_ContentPanel = null;
   private JDialog m_Dialog = null;
   private ArrayList m_DialogPanelListenerList;
   private boolean m_DisplayErrorHandled = true;
   private EmbeddedPanel m_EmbeddedPanel = null;
   private HelpBroker m_HelpBroker = null;
   private JButton m_HelpButton = null;
   private boolean m_RunCommitInBackground = true;
   // The value of m_IsEmbedded is explicitly set in the constructor and cannot be changed.
   private boolean m_IsEmbedded = false;
   private boolean m_IsInitialized = false;
   private Window m_Owner;
   // Layout manager for DialogPanel:  for scroll pane positioning & size, and button panel positioning
   private SpringLayout m_SpringLayout = new SpringLayout();
   // Layout manager for ViewportView:  for button panel positioning and
   // upper scroll pane view component positioning & size 
   private SpringLayout m_ViewSpringLayout = new SpringLayout();
   private String m_Title = EMPTY_STRING;
   // The button label text for the button that was pressed ("OK", "Cancel", "Close", ...).
   private String m_Response = EMPTY_STRING;
   private boolean m_UseBusyWindow = true;
   private boolean m_HideEmbedded = true;
   private int m_ButtonOption = -1;
   private JButton m_DefaultButton = null;
   private Component m_FocusComponent = null;

   // The String that corresponds to the button that should 
   // become the default when focus is received by the panel.
   private String m_GlobalDefaultButtonString = EMPTY_STRING;
   // The JPanel that breaks the scroll pane view's dependency on the layout
   // of the dialog.  Therefore, the content panel needs to be added to this
   // panel using the m_ViewSpringLayout.
   private JPanel m_ViewportViewPanel;
   // The scroll pane between the ViewportViewPanel and the root panel.
   private JScrollPane m_ScrollPane;

   /**
    * Constructor for a DialogPanel using a JPanel to create a ContentPanel.
    * @param buttonOption The button column layout to use.
    * @param contentPanel The JPanel to be shown.
    * @param isEmbedded true if the DialogPanel is to be embedded.
    */
   public SamworksDialogPanel(int buttonOption, JPanel contentPanel, boolean isEmbedded)
   {
      this(buttonOption, isEmbedded);
      // Do not use the scroll pane for anything but the content component.
      setContentPanel(contentPanel instanceof ContentPanel ? 
         (ContentPanel)contentPanel : new ContentPanel(contentPanel, isEmbedded), false);
   }

   /**
    * Constructor for a DialogPanel using no ContentPanel.  Subclasses must use this constructor.
    * @param buttonOption The button column layout to use.
    * @param isEmbedded true if the DialogPanel is to be embedded.
    */
   protected SamworksDialogPanel(int buttonOption, boolean isEmbedded)
   {
      m_IsEmbedded = isEmbedded;
      m_ButtonOption = buttonOption;
      // We need to set this so we get the correct colors and look in the 
      // constructor.  Setting the correct theme will prevent an initial flash
      // of the incorrect look.
      ThemeManager.getThemeManager().useTheme(isEmbedded ? 1 : 0);
      // The DialogPanel uses a Springlayout to position the scroll pane into the 
      // DialogPanel and position the ButtonPanel at the bottom.
      setLayout(m_SpringLayout);
      setOpaque(false);
      // The borders set on the DialogPanel will be in addition to the 
      // dialog's root pane border.
      setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

      // Define layout of view components separately from DialogPanel.
      // Breaks dependence of layout between the view components and the
      // scroll pane size constraints.
      m_ViewportViewPanel = new ViewportViewPanel(m_ViewSpringLayout);
      m_ViewportViewPanel.setOpaque(false);
      m_ScrollPane = new JScrollPane(new ScrollableViewPanel(m_ViewportViewPanel));
      m_ScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      m_ScrollPane.setOpaque(false);
      m_ScrollPane.getViewport().setOpaque(false);
      add(m_ScrollPane);

      // The button panel at the bottom of the dialog.
      // Positioned in the Dialog's ViewportViewPanel SpringLayout.
      m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
      m_ButtonPanel.setOpaque(false);
      m_ButtonPanel.setBorder(BorderFactory.createEmptyBorder(18, 0, 0, 0));
      setButtonPanelAlignment(FlowLayout.CENTER);
      // Add the button panel to the ViewportViewPanel Spring layout
      m_ViewportViewPanel.add(m_ButtonPanel);

      // To start with, commit actions will be run in a background thread.
      m_RunCommitInBackground = true;
      // To start with, a busy window is used (only useful with background tasks).
      m_UseBusyWindow = true;

      switch (m_ButtonOption)
      {
         case APPLY_OK_CANCEL_OPTION:
            createButtons(new String[]{APPLY_LABEL, OK_LABEL, CANCEL_LABEL},
               new Character[]{APPLY_MNEMONIC, null, null});
            setDefaultButton(OK_LABEL);
            setDefaultFocus(OK_LABEL);
            break;
         case CLOSE_OPTION:
            createButton(CLOSE_LABEL, CLOSE_MNEMONIC);
            setDefaultButton(CLOSE_LABEL);
            setDefaultFocus(CLOSE_LABEL);
            break;
         case OK_CANCEL_OPTION:
            createButtons(new String[]{OK_LABEL, CANCEL_LABEL}, null);
            setDefaultButton(OK_LABEL);
            setDefaultFocus(OK_LABEL);
            break;
         case OK_OPTION:
            createButton(OK_LABEL, null);
            setDefaultButton(OK_LABEL);
            setDefaultFocus(OK_LABEL);
            m_RunCommitInBackground = false;
            break;
         case YES_NO_CANCEL_OPTION:
            createButtons(new String[]{YES_LABEL, NO_LABEL, CANCEL_LABEL},
               new Character[]{YES_MNEMONIC, NO_MNEMONIC, null});
            setDefaultButton(CANCEL_LABEL);
            setDefaultFocus(CANCEL_LABEL);
            break;
         case YES_NO_OPTION:
            createButtons(new String[]{YES_LABEL, NO_LABEL}, 
               new Character[]{YES_MNEMONIC, NO_MNEMONIC});
            setDefaultButton(NO_LABEL);
            setDefaultFocus(NO_LABEL);
            break;
         case NO_BUTTONS_OPTION:
            // Special case with no buttons: the button panel takes no space.
            m_ButtonPanel.setMinimumSize(new Dimension(0, 0));
            m_ButtonPanel.setMaximumSize(new Dimension(0, 0));
            break;
         default:
            Trace.println(79, "Option is not valid.");
            break;
      }

      // Add a key binding for pressing the escape key.  The two lines
      // below should be used rather than a KeyListener.
      KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
      getInputMap(WHEN_IN_FOCUSED_WINDOW).put(stroke, CLOSE_ACTION);
      getActionMap().put(CLOSE_ACTION, new AbstractAction()
      {
         public void actionPerformed(ActionEvent e)
         {
            close();
         }
      });
   }

   /**
    * Provides handling of the button actions.
    * For dialogs, the panel is closed.  For embedded panels,
    * the panel is sent back to cards.
    */
   public void actionPerformed(ActionEvent e)
   {
      final String command = e.getActionCommand();

      // Store the response, in case anyone wants to know how a dialog was closed.
      m_Response = command;

      if (command == OK_LABEL || command == YES_LABEL)
      {
         m_CloseOnSuccess = true;

         // Run the commit.  If m_RunCommitInBackground is true, the closing
         // (if successful) is handled by the background thread.
         if (commit() && ! m_RunCommitInBackground && isCloseOnSuccess())
         {
            close();
         }
      } // end of 'if (command == OK_LABEL)'
      else if (command == APPLY_LABEL)
      {
         m_CloseOnSuccess = false;

         // Run the commit without closing afterwards.
         commit();
      } // end of 'else if (command == APPLY_LABEL)'
      else if (command == CLOSE_LABEL || command == CANCEL_LABEL || command == NO_LABEL)
      {
         close();
      } // end of 'else if (command == CLOSE_LABEL)'
      else if (command == HELP_LABEL)
      {
         help();
      } // end of 'else if (command == HELP_LABEL)'
   }


   /**
    * Add the apply button.  Note:  this returns the button so that a user can
    * set properties of the apply button.
    * @return The apply button.
    */
   public JButton addApplyButton()
   {
      return createButton(APPLY_LABEL, APPLY_MNEMONIC);
   }

   /**
    * Add a button to the button panel.  If the action command of the new
    * button is a supported action, this panel listens to it; commit buttons
    * and the help button are also tracked.
    * @param newButton The button to add.
    */
   public void addButton(JButton newButton)
   {
      m_ButtonPanel.add(newButton);
      m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
      m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
      if (isSupportedAction(newButton.getActionCommand()))
      {
         newButton.addActionListener(this);

         String action = newButton.getActionCommand();
         if (action == OK_LABEL || action == YES_LABEL || action == APPLY_LABEL)
         {
            m_CommitButtons.add(newButton);
         } // end of 'if (action == OK_LABEL || action == YES_LABEL)'
         else if (action == HELP_LABEL)
         {
            m_HelpButton = newButton;
            updateHelpButton();
         } // end of 'else if (action == HELP_LABEL)'
      } // end of 'if (isSupportedAction(newButton.getActionCommand()))'
   }

   /**
    * Add a Cancel button.
    * @return The new Cancel button.
    */
   public JButton addCancelButton()
   {
      return addCloseButton(CANCEL_LABEL, null);
   }

   /**
    * Add a Close button.
    * @return The new Close button.
    */
   public JButton addCloseButton()
   {
      return addCloseButton(CLOSE_LABEL, CLOSE_MNEMONIC);
   }

   /**
    * Add a close button with an optional mnemonic.
    * @param label The label on the Close button.
    * @param mnemonic The mnemonic on the Close button (optional).
    * @return The new Close button.
    */
   public JButton addCloseButton(String label, Character mnemonic)
   {
      JButton closeButton = new JButton(label);
      closeButton.setActionCommand(CLOSE_LABEL);
      if (mnemonic != null)
      {
         closeButton.setMnemonic(mnemonic.charValue());
      }
      addButton(closeButton);
      return closeButton;
   }

   /**
    * Used by subclasses of DialogPanel that have subpanels and
    * must be closed by their caller when their subpanel is closed.
    * @param listener The DialogPanelListener to be added.
    */
   public synchronized void addDialogPanelListener(DialogPanelListener listener)
   {
      if (m_DialogPanelListenerList == null)
      {
         m_DialogPanelListenerList = new ArrayList();
      }
      m_DialogPanelListenerList.add(listener);
   }

   /**
    * Add the Help button.
    * @return The new Help button.
    */
   public JButton addHelpButton(HelpBroker helpBroker)
   {
      setHelpBroker(helpBroker);
      return createButton(HELP_LABEL, HELP_MNEMONIC);
   }

   /**
    * Add a No button.
    * @return The new No button.
    */
   public JButton addNoButton()
   {
      return addCloseButton(NO_LABEL, NO_MNEMONIC);
   }

   /**
    * Add the OK button.
    * @return The OK button.
    */
   public JButton addOKButton()
   {
      return createButton(OK_LABEL, null);
   }

   /**
    * Add the Yes button.
    * @return The Yes button.
    */
   public JButton addYesButton()
   {
      return createButton(YES_LABEL, YES_MNEMONIC);
   }

   /**
    * Closes the DialogPanel.
    * For dialogs, the panel is closed.  For embedded panels,
    * the panel is sent back to cards.
    */
   public void close()
   {
      if (m_Dialog != null)
      {
         switch (m_Dialog.getDefaultCloseOperation())
         {
            case JDialog.DO_NOTHING_ON_CLOSE:
               break;
            case JDialog.HIDE_ON_CLOSE:
               m_Dialog.setVisible(false);
               break;
            case JDialog.DISPOSE_ON_CLOSE:
               m_Dialog.setVisible(false);
               m_Dialog.dispose();
               m_Dialog = null;
               break;
            default:
               Trace.println(79
                  , "The close operation is not valid for the SamworksDialogPanel, "
                  + getTitle() + ".");
               break;
         }
      } // end of 'if (m_Dialog != null)'
      else if (m_EmbeddedPanel != null)
      {
         // Do some more cleanup, because this panel went from being embedded.
         m_EmbeddedPanel.removeContainer();
         if (m_HideEmbedded)
         {
            m_EmbeddedPanel.setVisible(false);
         } // end of 'if (m_HideEmbedded)'
         else
         {
            this.setVisible(false);
         } // end of 'else of if (m_HideEmbedded)'
         m_EmbeddedPanel.setActionName(EMPTY_STRING);
         m_EmbeddedPanel.setCardName(EMPTY_STRING);
         m_EmbeddedPanel = null;
         // Guaranteed to NOT be showing at this point, so clear help ID.
         setHelpID(EMPTY_STRING);
      } // end of 'else if (m_EmbeddedPanel != null)'
      else if (isVisible())
      {
         // This panel is not associated with an embedded panel or non-child dialog.
         setVisible(false);
      }
      // Fire the panel-closed event to any interested parties.
      firePanelClosed(new DialogPanelEvent(this));
   }

   /**
    * Create a JDialog for a DialogPanel.
    * Any needed help broker must be installed in the dialog panel
    * prior to this call.
    * @param owner The parent Dialog or Frame.
    * @param modal If true, the dialog is modal.
    * @return The JDialog for the DialogPanel.
    */
   public JDialog createDialog(Window owner, boolean modal)
   {
      boolean isInitialized = m_IsInitialized;

      // Initialize all components with the owner.
      setOwner(owner);

      // Set the correct scroll bars so they are correct for a dialog.
      m_ScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
      m_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

      // Create the dialogPanel based on the type of dialog it is to be displayed as (parent modal or non-modal).                 
      if (modal)
      {
         // Create the parent modal dialog with the current owner.
         m_Dialog = new ParentModalDialog(owner);
         // Set Dialog title.
         m_Dialog.setTitle(m_Title);
         m_Dialog.getContentPane().add(this);
      } // end of 'if (modal)' 
      // The dialog is non-modal, so create it based on the current owner.
      else
      {
         if (owner instanceof Frame)
         {
            m_Dialog = new JDialog((Frame)owner, m_Title, false);
         }
         else if (owner instanceof Dialog)
         {
            m_Dialog = new JDialog((Dialog)owner, m_Title, false);
         }
         else
         {
            Trace.println(79, "Non-modal dialogs must be of type Frame or Dialog.");
            m_Dialog = new JDialog((Frame)null, m_Title, modal);
         }
         // Set the theme to be for a dialog, to make sure
         // that the correct headerPanel is retrieved.
         ThemeManager.getThemeManager().useTheme(0);
         // If there is a header panel in this theme, add it above this dialog.
         JPanel headerPanel = ThemeManager.getDialogThemePanel();
         if (headerPanel != null)
         {
            // Add the headerPanel to the content pane.
            Container contentPane = m_Dialog.getContentPane();
            contentPane.add(headerPanel, BorderLayout.NORTH);
            contentPane.add(this, BorderLayout.CENTER);
         } // end of 'if (headerPanel != null)'
         else
         {
            m_Dialog.getContentPane().add(this);
         } // end of 'else of if (headerPanel != null)'
      } // end of 'else of if (modal)'  

      m_Dialog.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            m_Dialog.removeWindowListener(this);
            close();
         }
      });

      // Initialize the panel only the first time.
      if (! m_IsInitialized)
      {
         m_IsInitialized = true;
         initialize();
      }

      // Do this before the pack() call so that if a JLabel or 
      // JTextArea with lineWrap set has to wrap due to the size
      // that this makes them become, we correctly wrap the text.
      adjustAllPreferredSizesForLineWrap(m_ViewportViewPanel, m_ContentPanel);

      // The m_Dialog and contents must be created on the EDT.  createDialog
      // and showDialog can be called by a non-EDT thread, so only warn then.
      if (SwingUtilities.isEventDispatchThread())
      {
         // Pack the m_Dialog.
         m_Dialog.pack();
      }
      else
      {
         Trace.println(79, "SamworksDialogPanel"
            + " is not being created the swing thread."
            +  " Use SwingUtilities.invokeLater()");
      }

      // Set the layout constraints for the dialog (as opposed to embedded case).
      convertToDialogLayout();
      m_Dialog.setSize(m_Dialog.getPreferredSize().width + 2, 
         m_Dialog.getPreferredSize().height + 2);

      // Center the dialog on the parent (owner).
      m_Dialog.setLocationRelativeTo(owner);
      m_Dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

      if (isSupportedAction(HELP_LABEL))
      {
         // Add a key binding for pressing the F1 key.  The two lines
         // below should be used rather than a KeyListener.
         getInputMap(WHEN_IN_FOCUSED_WINDOW).put(
            javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false)
            , HELP_LABEL
         );
         getActionMap().put(HELP_LABEL, new AbstractAction()
         {
            public void actionPerformed(ActionEvent e)
            {
               help();
            }
         });
      } // end of 'if (isSupportedAction(HELP_LABEL))'

      if (! isInitialized)
      {
         initializeForDialog();
      }

      return m_Dialog;
   }

   /**
    * @return The ContentPanel.
    */
   public ContentPanel getContentPanel()
   {
      return m_ContentPanel;
   }

   /**
    * Get the embedded panel of this DialogPanel.
    * @return The embedded panel.
    */
   public EmbeddedPanel getEmbeddedPanel()
   {
      return m_EmbeddedPanel;
   }

   /**
    * Get the owner of this DialogPanel.
    * @return The owner.
    */
   public Window getOwner()
   {
      return m_Owner;
   }

   /**
    * Get the parent window to which dialogs opened within
    * this panel should be modal.
    *   If this panel is hosted by a dialog, it is modal to 
    * the parent panel.
    *   If this panel is hosted by an embedded panel, is is 
    * modal to the application.
    * @return The parent window.
    */
   public Window getParentWindow()
   {
      return m_Dialog != null ? m_Dialog : m_Owner;
   }

   /**
    * @return The text for the title bar and the action name.
    */
   public String getTitle()
   {
      return m_Title;
   }
	
	/**
	 * @see java.awt.event.HierarchyListener#hierarchyChanged(HierarchyEvent)
	 */
	public void hierarchyChanged(HierarchyEvent e)
	{
		// Only do focus positioning when the showing state changes.
		if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
		{
			// Force the focus position when the panel is shown.
			requestComponentInitialFocus();
			// This also needs to be done because when there are discontiguous
			// panels with default buttons defined for each panel, the non-showing
			// panels were removing the default button from the root pane.
			setDefaultButton();
		}
	}

   /**
    * See if background commits are to be run.  Background
    * commits allow the commit to be run in a background thread.
    * The default is run in the background.
    * @return true If the commit is to run in a background thread,
    *    false otherwize.
    */
   public boolean isRunCommitInBackground()
   {
      return m_RunCommitInBackground;
   }

   /**
    * @return true If this dialog is showing (for embedded or dialog).
    */
   public boolean isPanelShowing()
   {
      return (m_EmbeddedPanel != null || m_Dialog != null);
   }

   /**
    * A dialog throws an exception when it needs to cancel its commit
    * (the exception is handled by the framework).
    * @exception Exception
    */
   public void performCommitAction() throws Exception
   {
   }

   /**
    * Used by subclasses of DialogPanel that have subpanels and
    * must be closed by their caller when their subpanel is closed.
    * @param listener The DialogPanelListener to be removed.
    */
   public synchronized void removeDialogPanelListener(DialogPanelListener listener)
   {
      if (m_DialogPanelListenerList != null)
      {
         m_DialogPanelListenerList.remove(listener);
      }
   }



   // Protected Method Section         =========================================*

   /**
    * Forces the component with initial focus to request focus, unless
    * the content panel already has a focused component.
    */
   protected void requestComponentInitialFocus()
   {
      if ((m_ContentPanel == null || m_ContentPanel.getFocusedComponent() == null) && 
          m_FocusComponent != null && m_FocusComponent.isEnabled())
      {
         m_FocusComponent.requestFocus();
      }
   }

   /**
    * Sets the alignment of the button panel.
    * @param alignment The alignment to be set.
    */
   public void setButtonPanelAlignment(int alignment)
   {
      ((FlowLayout)m_ButtonPanel.getLayout()).setAlignment(alignment);
   }


   /**
    * Set the card name when the dialog is currently embedded,
    * or the title when it is shown as a dialog.
    * @param cardName The card name to use.
    */
   public void setCardName(String cardName)
   {
      if (m_EmbeddedPanel != null)
      {
         m_EmbeddedPanel.setCardName(cardName);
      }
      else if (m_Dialog != null)
      {
         m_Dialog.setTitle(cardName);
      }
      else
      {
         Trace.println(79, "Card name cannot be set, because the SamworksDialogPanel"
                         + " has not been shown.");
      }
   }
   
   /**
	 * Specify the button to be the default action button for the panel.
	 * The button is specified by using it's action command.
	 * @param defaultButtonAction 
	 **/
   public void setDefaultButton(String defaultButtonAction)
   {
   	m_GlobalDefaultButtonString = defaultButtonAction;
		m_DefaultButton = null;
		setDefaultButton();
   }
   
   /**
    * Specify the button to be the default action button for the panel.
    * @param defaultButton The default button.
    */
   public void setDefaultButton(JButton defaultButton)
   {
   	m_DefaultButton = defaultButton;
   	setDefaultButton();
   }
   
   /**
    * Install the current default button in the root pane, or look it
    * up by its action command if none is set.
    */
   private void setDefaultButton()
   {
		if (m_DefaultButton == null)
      {
      	resetDefaultButton();
      }
   	else if (getRootPane() != null)
      {
         getRootPane().setDefaultButton(m_DefaultButton);
      }
   }
   
   /**
    * Resets the default button to a button in the button panel
    * with the same command as the Global String.
    *
    */
   private void resetDefaultButton()
   {
   	Component[] components = m_ButtonPanel.getComponents();
		m_DefaultButton = null;
		if (m_GlobalDefaultButtonString != null || m_GlobalDefaultButtonString != EMPTY_STRING)
		{
			for (int i=0; i < components.length; i++)
			{
				if (components[i] instanceof JButton)
				{
					if (((JButton)components[i]).getActionCommand() == m_GlobalDefaultButtonString)
					{
						m_DefaultButton = (JButton)components[i];
						break;
					}
				}
			}
		}
		
		if (getRootPane() != null)
      {
         getRootPane().setDefaultButton(m_DefaultButton);
      }
   }
   
	/**
	 * Return the current default button for the panel.
	 * For convenience only, does not set a button as the default.
	 * @return The default button.
	 */
	public JButton getDefaultButton()
	{
		return m_DefaultButton;
	}

	/**
	 * Remove any default button currently associated with the panel's
	 * root pane.
	 */
	public void removeDefaultButton()
	{
		m_DefaultButton = null;
      if (getRootPane() != null)
      {
   		getRootPane().setDefaultButton(null);
      }
	}
   
   
   /**
	 * Specify the button to to have the default focus.
	 * Use the button action command.
	 * @param defaultButtonAction 
	 **/
   protected void setDefaultFocus(String defaultButtonAction)
   {
   	Component[] components = m_ButtonPanel.getComponents();
		for (int i=0; i < components.length; i++)
		{
			if (components[i] instanceof JButton)
			{
				if (((JButton)components[i]).getActionCommand() == defaultButtonAction)
				{
					m_FocusComponent = components[i];
					break;
				}
			}
		}
   }

   /**
    * Used when you want to turn off running the 
    * commit in the background.  By default, this
    * is set to true when a DialogPanel is constructed.
    * @param isBackgroundCommit 
    */
   public void setRunCommitInBackground(boolean isBackgroundCommit)
   {
      m_RunCommitInBackground = isBackgroundCommit;
   }

   /**
    * Set the title for a DialogPanel.
    * @param title The title to be set.
    */
   public final void setTitle(String title)
   {
      m_Title = title;
   }

   // Public Interface Section         =========================================*
   

   /**
    * @return The button label text for the button that was pressed 
    * ("OK", "Cancel", "Close", ...).
    */
   public String getResponse()
   {
      return m_Response;
   }

   /**
    * @return TRUE If one of the "commit" actions was selected by the user ("OK", "Yes", ...).
    */
   public boolean didCommit()
   {
      if (m_Response == OK_LABEL || m_Response == YES_LABEL || m_Response == APPLY_LABEL)
      {
         return true;
      } // end of 'if (m_Response == OK_LABEL || m_Response == YES_LABEL)'
      else
      {
         return false;
      } // end of 'else of if (m_Response == OK_LABEL || m_Response == YES_LABEL)'
   }


   /**
    * Do not call this method in a subclass.  Closing of child dialogs
    * is done automatically, in a fashion depending on whether the current dialog
    * is generated as a dialog or a embedded panel.
    * @param childDialog The Dialog to be shown.
    * @param subtitle The subtitle to display for this panel, null for no change.
    * @param redisplayOnClose Re-display the parent panel when the child is closed.
    */
   public void showChild(JDialog childDialog, String subtitle, boolean redisplayOnClose)
   {
      // Since there is nothing to display after the child dialog closes
      // and we don't need to commit, there is no reason to close on success.
      m_CloseOnSuccess = false;

      if (m_Dialog != null)
      {
         showChildDialog(childDialog);
      } // end of 'if (m_Dialog != null)'
      else if (m_EmbeddedPanel != null)
      {
         // Show the child dialog's content pane in the embedded panel.
         m_EmbeddedPanel.addContainer(childDialog.getContentPane());
         m_EmbeddedPanel.setCardName(subtitle != null ? subtitle : EMPTY_STRING);
         // Since this may be a FrameworkDialog, we need to install the status listener.
         if (childDialog instanceof FrameworkDialog)
         {
            setHelpID(((FrameworkDialog)childDialog).getHelpString());
            ((FrameworkDialog)childDialog).setDialogPanelStatusListener(m_EmbeddedPanel);
            ((FrameworkDialog)childDialog).addNewContainerListener(new NewContainerListener()
            {
               public void displayNewContainer(NewContainerEvent event)
               {
                  Container newContainer = event.getContainer();
                  if (newContainer == null)
                  {
                     if (redisplayOnClose)
                     {
                           // Show this panel again in the embedded panel.
                           showEmbedded(m_Owner, m_EmbeddedPanel);
                     }
                     else
                     {
                        setHelpID(EMPTY_STRING);
                        close();
                     }
                  }
                  else
                  {
                     // Show the new container in the embedded panel.
                     m_EmbeddedPanel.addContainer(newContainer);
                     m_EmbeddedPanel.setCardName(event.getTitle() != null ? event.getTitle() : EMPTY_STRING);
                  }
               }
            });
         } // end of 'if (childDialog instanceof FrameworkDialog)'
         childDialog.addWindowListener(new WindowAdapter()
         {
            public void windowClosing(WindowEvent e)
            {
               if (redisplayOnClose)
               {
                  // Show this panel again in the embedded panel.
                  showEmbedded(m_Owner, m_EmbeddedPanel);
               } // end of 'if (redisplayOnClose)'
               else
               {
                  close();
               } // end of 'else of if (redisplayOnClose)'
            }
         });
         // Show the dialog before the screen reader reads it.
         childDialog.setVisible(true);

         // Force screen reader to read the child container.  The parent container's
         // contents should not be read (nor modified/disposed).
         ScreenReaderSupport.readContainer(childDialog, false);
      } // end of 'else if (m_EmbeddedPanel != null)'
      else
      {
         Trace.println(79, "Cannot show a child SamworksDialogPanel"
                         + " when this SamworksDialogPanel is not yet shown.");
      }
   }

   /**
    * Shows the nested SamworksDialogPanel.  Closure is done appropriately
    * for the case where the child SamworksDialogPanel is generated as a
    * Dialog or embedded Panel.
    * @param childDialogPanel The nested SamworksDialogPanel.
    * @param redisplayOnClose If true, re-display the owning panel on close.
    */
   public void showChild(SamworksDialogPanel childDialogPanel, boolean redisplayOnClose)
   {
      // Since there is nothing to display after the child dialog closes
      // and we don't need to commit, there is no reason to close on success.
      m_CloseOnSuccess = false;

      if (m_Dialog != null)
      {
         // Get the dialog corresponding to the child SamworksDialogPanel.
         JDialog childDialog = childDialogPanel.createDialog(m_Dialog,
            m_Dialog instanceof ParentModalDialog);
         showChildDialog(childDialog);
      } // end of 'if (m_Dialog != null)'
      else if (m_EmbeddedPanel != null)
      {
         // Show the child panel in our embedded panel.
         childDialogPanel.showEmbedded(m_Owner, m_EmbeddedPanel, m_HelpBroker);
         // If we redisplay our panel on close, the child only hides itself;
         // otherwise the child hides the embedded panel.
         childDialogPanel.m_HideEmbedded = ! redisplayOnClose;
         // Handle the closing of this panel after its child panel has closed.
         closeForShowChild(childDialogPanel, redisplayOnClose);
         // Force screen reader to read the child container.  The parent container's
         // contents should not be read (nor modified/disposed).
         ScreenReaderSupport.readContainer(m_EmbeddedPanel, false);
      } // end of 'else if (m_EmbeddedPanel != null)'
      else
      {
         Trace.println(79, "Cannot show a child SamworksDialogPanel"
                         + " when this SamworksDialogPanel is not yet shown.");
      }
   }

   /**
    * Called by a parent dialog that uses a DialogPanel.  Returns a JDialog with
    * the DialogPanel in it.
    * Any needed help broker must be installed in the dialog panel
    * prior to this call.
    * @param owner The parent Frame or Dialog.
    * @param modal If the dialog is modal
    * @return The dialog created and displayed by this DialogPanel.
    */
   public JDialog showDialog(Window owner, boolean modal)
   {
      if (m_IsEmbedded)
      {
         Trace.println(79, "The constructor must be called with"
                         + " isEmbedded set to false before calling showDialog.");
      }
      // Create the dialog and display it.
      JDialog dialog = createDialog(owner, modal);
      dialog.setVisible(true);
      return dialog;
   }

   /**
    * Called by a parent dialog that uses a DialogPanel. 
    * @param owner The parent Frame or Dialog.
    * @param embeddedPanel The panel to add to the embedded panel.
    * @param helpBroker The help broker to use when help is requested.
    */
   public void showEmbedded(Window owner, EmbeddedPanel embeddedPanel, HelpBroker helpBroker)
   {
      setHelpBroker(helpBroker);
      showEmbedded(owner, embeddedPanel);
   }


   /**
    * Called by a parent dialog that uses a DialogPanel. 
    * Any needed help broker must be installed in the dialog panel
    * prior to this call.
    * @param owner The parent Frame or Dialog.
    * @param embeddedPanel The panel to add to the embedded panel.
    */
   public void showEmbedded(Window owner, EmbeddedPanel embeddedPanel)
   {
      boolean isInitialized = m_IsInitialized;

      // Set the correct scroll bars so they are correct for an embedded panel.
      m_ScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      m_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

      if (embeddedPanel != null)
      {
         // Warn when this panel was not constructed as an embedded panel.
         if ((! m_IsEmbedded))
         {
            Trace.println(79, "The constructor must be called with"
                         + " isEmbedded set to true before calling showEmbedded.");
         } // end of 'if (! m_IsEmbedded)'

         // Set the embedded panel.
         m_EmbeddedPanel = embeddedPanel;
         // The card name should always be cleared.
         m_EmbeddedPanel.setCardName(EMPTY_STRING);

         // Set the owner.
         setOwner(owner);

         // Initialize the dialog, if it has not been initialized.
         if (! m_IsInitialized)
         {
            m_IsInitialized = true;
            // Set up the button panel alignment from the UIManager.
            int alignment = FlowLayout.CENTER;
            // Get the alignment to use, defaults to 'center'.
            String temp = (String)UIManager.get("dialog.button.alignment");
            if (temp == null || temp.equalsIgnoreCase(CENTER))
            {
               alignment = FlowLayout.CENTER;
            } // end of 'if (temp == null || temp.equalsIgnoreCase(CENTER))'
            else if (temp.equalsIgnoreCase(LEFT))
            {
               alignment = FlowLayout.LEFT;
            } // end of 'else if (temp.equalsIgnoreCase(LEFT))'
            else if (temp.equalsIgnoreCase(RIGHT))
            {
               alignment = FlowLayout.RIGHT;
            } // end of 'else if (temp.equalsIgnoreCase(RIGHT))'
            else
            {
               Trace.println(79, "The button alignment in the theme was not valid.");
            } // end of 'else of if (temp.equalsIgnoreCase(RIGHT))'
            // Do the actual setting of the alignment of the buttonPanel.
            setButtonPanelAlignment(alignment);

            initialize();
         } // end of 'if (! m_IsInitialized)'

         setHelpID(getContentPanel().getHelpString());
         m_EmbeddedPanel.addContainer(this);
         m_EmbeddedPanel.setActionName(m_Title);
         // Initialize for embedding only the first time.
         if (! isInitialized)
         {
            initializeForEmbedded();
         }
            
         // This should be done after initialize.
         if (! m_EmbeddedPanel.isVisible())
         {
            m_EmbeddedPanel.setVisible(true);
         }
      }
   }

   /**
    * This method allows the dialog panel to determine how a particular
    * value will be returned to the client.  The client can decide to run as
    * a normal blocking call or as a background task.  Along with the
    * background task, we can also decide whether to use the
    * busy window during the background running of the background task.
    * @param useBackgroundCommitAction If true, the commit action will be run
    *    in a background thread.
    * @param useBusyWindow If true, a busy window will be used.  This is only
    *    valid when useBackgroundCommitAction is true.
    */
   public final void useBackgroundCommitAction(
      boolean useBackgroundCommitAction, boolean useBusyWindow)
   {
      m_RunCommitInBackground = useBackgroundCommitAction;
      m_UseBusyWindow = useBusyWindow;
   }


   // PanelChangeListener Interface Implementation

   /**
    * @param hasDataChanged The new dataChanged flag.
    */
   public void dataChanged(boolean hasDataChanged)
   {
   }

   /**
    * Enables or disables the commit buttons.
    * @param newValidity The new validity flag.
    */
   public void validityChanged(boolean newValidity)
   {
      Iterator commitButtonIterator = m_CommitButtons.iterator();
      while (commitButtonIterator.hasNext())
      {
         JButton commitButton = (JButton)commitButtonIterator.next();
         commitButton.setEnabled(newValidity);
      }
   }

   /**
    * Arranges what happens to this embedded panel when the child panel is hidden.
    * A ComponentListener is used rather than a WindowListener because the panels
    * are embedded.
    * @param childPanel The child panel that has a ComponentListener applied to it.
    * @param redisplayOnClose A boolean flag to redisplay the card upon closing of
    *    the child panel (true).
    */
   protected void closeForShowChild(Container childPanel, boolean redisplayOnClose)
   {
      if (redisplayOnClose)
      {
         childPanel.addComponentListener(new ComponentAdapter()
         {
            public void componentHidden(ComponentEvent e)
            {
               e.getComponent().removeComponentListener(this);
               // Show this panel again in the embedded panel.
               showEmbedded(m_Owner, m_EmbeddedPanel);
            }
         });
      } // end of 'if (redisplayOnClose)'
      else
      {
         m_EmbeddedPanel.addComponentListener(new ComponentAdapter()
         {
            public void componentHidden(ComponentEvent e)
            {
               e.getComponent().removeComponentListener(this);
               close();
            }
         });
      } // end of 'else of if (redisplayOnClose)'
   }

   /**
    * Commits the changes.
    * @return true if successful.
    */
   protected boolean commit()
   {
      // See if the commit update can succeed by getting the 
      // content panel to run its update routine.
      // If the update is successful, then run the commit from
      // 'performCommitAction'.   Let the subclass override the
      // single operation commit action, to allow further 
      // responsibility in the subclasses.
		boolean isCommitted = getContentPanel().updateModel(true);
			
		if (isCommitted)
		{
			if (m_RunCommitInBackground)
			{
            // Create the background task adapter and start the thread.
				Thread adapter = createDefaultBackgroundTaskAdapter();
				adapter.start();
			}
   		else
   		{
				try
   		   {
   			   performCommitAction();
   		   }
   		   catch (Exception e)
   		   {
   				// Indicate that a handler for this failure could be
   			   // defined in the subclass.  Call displayError
   			   // after initializing this flag (the base displayError
   			   // resets it, an overriding one may not).
   			   m_DisplayErrorHandled = true;
   				displayError(e);
   				if (! m_DisplayErrorHandled)
   				{
   				   // Trace the error, because no one else displayed it.
   					Trace.println(79, e.getMessage());
   					Trace.printStackTrace(79, e);
   				}
   				
   				isCommitted = false;
   		   }
   		}
		}
		return isCommitted;
   }

   /**
    * Create a button with the given label and optional mnemonic
    * and add it to the button panel.
    * @param label The button label, also used as action command.
    * @param mnemonic The mnemonic, or null for none.
    * @return The new button.
    */
   protected JButton createButton(String label, Character mnemonic)
   {
      JButton button = new JButton(label);
      if (mnemonic != null)
      {
         button.setMnemonic(mnemonic.charValue());
      }
      addButton(button);
      return button;
   }

   /**
    * Create a default background task associated with a busy window.
    * Called by commit() above.
    * @return Thread The thread that will start a background task.
    */
   protected Thread createDefaultBackgroundTaskAdapter()
   {
      return new NotifyBackgroundTaskAdapter(
         getParentWindow(),
         (m_UseBusyWindow && getParentWindow() != null
            ? new BusyWindow(getParentWindow())
            : null));
   }

   /**
    * Called when the commit action fails.  The caller sets the handled flag
    * to true before calling this method; this base implementation resets it
    * to false so that the caller displays the error itself.  A subclass that
    * displays the error should not call this implementation.
    * @param e The exception.
    */
   protected void displayError(Exception e)
   {
      // Indicate that the error has not been displayed by a subclass.
		m_DisplayErrorHandled = false;
   }

   /**
    * Returns the current focus component.
    * @return The current focus component.
    */
   protected Component getFocusComponent()
   {
      return m_FocusComponent;
   }

   /**
    * @return The help broker for rendering help.
    */
   protected HelpBroker getHelpBroker()
   {
      return m_HelpBroker;
   }

   /**
    * When the commit action was run in a background thread,
    * handle the exception.  Used when you need to alter your behavior after handling the
    * error.  This is different from displayError in that you can handle displaying errors
    * in a common location.
    * @param e The exception.
    */
   protected void handleException(Exception e)
   {
   }

   /**
    * Display the help topic.
    */
   protected void help()
   {
      String helpURL = getContentPanel().getHelpString();
      if (helpURL != null && m_HelpBroker != null)
      {
   		m_HelpBroker.setCurrentID(helpURL);
   		m_HelpBroker.setDisplayed(true);
      }
   }

   /**
    * Declared as protected so users cannot call this.
    */
   protected void initialize()
   {
      // Do this to update whether or not the commit buttons are enabled or not.
      validityChanged(getContentPanel().isReadyToUpdateModel());
   }

   /**
    * Initialize this DialogPanel as a dialog.   Guaranteed to be called once.
    * Declared as protected so users cannot call this.
    */
   protected void initializeForDialog()
   {
   }

   /**
    * Initialize this DialogPanel as an embedded panel.   Guaranteed to be called once.
    * Declared as protected so users cannot call this.
    */
   protected void initializeForEmbedded()
   {
   }

   /**
    * Install the components and layout in the content panel
    * into the main dialog panel.
    * @param contentComponent The content panel to install in the
    *                         scrolling view panel portion of the layout.
    */
   protected void installContentComponent(JComponent contentComponent)
   {
      // Add the contentComponent to the Dialog's ViewportViewPanel that
      // has its own SpringLayout and set the layout propeties appropriately.
      m_ViewportViewPanel.add(contentComponent, 0);

      // Derive the minimum and maximum sizes for the ViewportViewPanel from
      // the content component and the button panel.
      // The + 18 is for the button panel's top border.
      if (contentComponent.isMaximumSizeSet())
      {
         // A contentComponent that has it's maximum size set should
         // not be allowed to exceed that maximum size.
         // Account for the max of the content component and the 
         // buttons in the panel.
         int maximumWidth = Math.max(contentComponent.getMaximumSize().width,
            m_ButtonPanel.getMaximumSize().width);
         int maximumHeight = contentComponent.getMaximumSize().height
            + m_ButtonPanel.getMaximumSize().height + 18;

         // If we roll over on the height, set it to the max possible value.
         if (maximumHeight < 0)
         {
            maximumHeight = Integer.MAX_VALUE;
         }

         m_ViewportViewPanel.setMaximumSize(new Dimension(maximumWidth, maximumHeight));
      }
      else
      {
         m_ViewportViewPanel.setMaximumSize(null);
      }
      if (contentComponent.isMinimumSizeSet())
      {
         m_ViewportViewPanel.setMinimumSize(new Dimension(
            Math.max(contentComponent.getMinimumSize().width,
                     m_ButtonPanel.getMinimumSize().width),
            contentComponent.getMinimumSize().height + m_ButtonPanel.getMinimumSize().height + 18));
      }
      else
      {
         m_ViewportViewPanel.setMinimumSize(null);
      }
      
      // Now define and set the layout constraints of the content component.
      setLayoutConstraints(contentComponent);
   }

   /**
    * @return true If we will close the dialog on a successful commit, 
    * false otherwise.
    */
   protected boolean isCloseOnSuccess()
   {
      return m_CloseOnSuccess;
   }

   /**
    * @return If this SamworksDialogPanel supports being embedded.
    */
   protected final boolean isEmbedded()
   {
      return m_IsEmbedded;
   }
   
   /**
    * @param actionCommand The action command to be checked for validity.
    * @return TRUE If the passed in action is a valid one for the implementation
    * provided in this abstraction.
    */
   protected boolean isSupportedAction(String actionCommand)
   {
      return (actionCommand == OK_LABEL || actionCommand == CANCEL_LABEL || 
              actionCommand == CLOSE_LABEL || actionCommand == NO_LABEL ||
              actionCommand == YES_LABEL || actionCommand == APPLY_LABEL || 
              actionCommand == HELP_LABEL);
   }

   /**
    * @return true If a busy window is to be used, false otherwise.
    */
   protected boolean isUseBusyWindow()
   {
      return m_UseBusyWindow;
   }

   protected void passwordCancel()
   {
   }

   /**
    * Removes all of the buttons and their corresponding action
    * listeners from the button panel.
    */
   protected void removeAllButtons()
   {
      Component component;
      for (int i=0; i < m_ButtonPanel.getComponentCount(); i++)
      {
         component = m_ButtonPanel.getComponent(i);
         if (component instanceof JButton)
         {
            m_ButtonPanel.remove(i);
            removeButtonAction((JButton)component);
            // The following components have shifted down by one.
            i--;
         }
      } // for
      m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
      m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
   }

   /**
    * Removes the button and its corresponding action listener
    * from the button panel.
    * @param button The button to be removed.
    */
   protected void removeButton(JButton button)
   {
      m_ButtonPanel.remove(button);
      m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
      m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
      removeButtonAction(button);
   }

   /**
    * Sets whether or not to close the dialog panel after
    * the client's performCommitAction() is run.
    * @param closeOnSuccess 
    */
   protected void setCloseOnSuccess(boolean closeOnSuccess)
   {
      m_CloseOnSuccess = closeOnSuccess;
   }

   /**
    * Set the ContentPanel.  
    * @param contentPanel The ContentPanel JPanel to be used.
    *  Do not call outside of the Samworks assembly.
    */
   protected final void setContentPanel(ContentPanel contentPanel, boolean addToScrollPane)
   {
      setContentPanel(contentPanel);
   }

   /**
    * Set the ContentPanel.  
    * @param contentPanel The ContentPanel JPanel to be used.
    *  Do not call outside of the Samworks assembly.
    */
   protected final void setContentPanel(ContentPanel contentPanel)
   {
      if (m_ContentPanel != null)
      {
         m_ContentPanel.removePanelChangeListener(this);
         m_ContentPanel.setVisible(false);
         m_ViewportViewPanel.remove(m_ContentPanel);
      } // end of 'if (m_ContentPanel != null)'
      m_ContentPanel = contentPanel;
      m_ContentPanel.addPanelChangeListener(this);
      m_ContentPanel.addHierarchyListener(this);
      updateHelpButton();

      // Add the content component to the ViewportViewPanel and set
      // the layout for all of the components so they are positioned properly.
      installContentComponent(contentPanel);
   }

   /**
    * Set the focus component.
    * @param focusComponent The component to get focus initially.
    */
   protected void setFocusComponent(Component focusComponent)
   {
      m_FocusComponent = focusComponent;
   }

   /**
    * @param helpBroker The help broker to be used.
    */
   protected void setHelpBroker(HelpBroker helpBroker)
   {
      m_HelpBroker = helpBroker;
      updateHelpButton();
   }

   /**
    * Install the layout constraints for the contentComponent.
    * Assumes that the contentComponent is already installed in the ViewportViewPanel.
    * @param contentComponent
    */
   protected void setLayoutConstraints(JComponent contentComponent)
   {
      if (contentComponent != null)
      {
         // Create the springs for this content component.
         WidthSpring contentComponentWidthSpring = new WidthSpring(contentComponent);
         HeightSpring contentComponentHeightSpring = new HeightSpring(contentComponent);

         // Set the layout constraints for the new content component in the 
         // ViewPort View Panel's SpringLayout.
         Constraints constraints = m_ViewSpringLayout.getConstraints(contentComponent);
         constraints.setHeight(null);
         constraints.setWidth(null);
         constraints.setX(Spring.constant(0));
         constraints.setY(Spring.constant(0));
         constraints.setWidth(contentComponentWidthSpring);
         constraints.setHeight(contentComponentHeightSpring);

         // The ButtonPanel's X is moved left by 6.
         Constraints buttonPanelLayoutConstraints
            = m_ViewSpringLayout.getConstraints(m_ButtonPanel);
         buttonPanelLayoutConstraints.setX(Spring.constant(-6));

         Constraints viewportPanelLayoutConstraints = 
            m_ViewSpringLayout.getConstraints(m_ViewportViewPanel);
         if (m_Dialog == null)
         {
            // The button panel sits directly below the content component.
            buttonPanelLayoutConstraints.setY(m_ViewSpringLayout.getConstraint(
               SpringLayout.SOUTH, contentComponent));
         }
         else
         {
            // In a dialog, the button panel is positioned below the content
            // component with an add-on spring that only grows once the
            // content component has reached its maximum height.
            buttonPanelLayoutConstraints.setY(null);
            viewportPanelLayoutConstraints.setConstraint(SpringLayout.SOUTH, null);
            m_ViewSpringLayout.putConstraint(SpringLayout.NORTH, m_ButtonPanel,
               new AddOnSpring(contentComponentHeightSpring, 0, 0, MAXIMUM_WINDOW_HEIGHT),
               SpringLayout.SOUTH, contentComponent);
         }

         // Set the east and south locations of the viewport view panel to match the
         // contentComponent and buttonPanel, respectively.
         viewportPanelLayoutConstraints.setWidth(null);
         viewportPanelLayoutConstraints.setConstraint(SpringLayout.EAST,
            m_ViewSpringLayout.getConstraint(SpringLayout.EAST, contentComponent));
         viewportPanelLayoutConstraints.setConstraint(SpringLayout.SOUTH, 
            m_ViewSpringLayout.getConstraint(SpringLayout.SOUTH, m_ButtonPanel));

         // The ButtonPanel's width must now be the maximum of the current width
         // or the east position of the ViewportViewPanel.
         buttonPanelLayoutConstraints.setWidth(Spring.max(buttonPanelLayoutConstraints.getWidth(),
            viewportPanelLayoutConstraints.getConstraint(SpringLayout.EAST)));
      }

      // Validate the view panel and its subcomponents so they have a valid size.
      m_ViewportViewPanel.validate();
      // Now adjust the DialogPanel constraints.
      setDialogPanelConstraints();
   }

   /**
    * Set the owner window.
    * @param owner The parent Frame or Dialog.
    */
   protected void setOwner(Window owner)
   {
      m_Owner = owner;
   }

   /**
    * Set whether a busy window is to be used when running a background command.
    * @param useBusyWindow If true, a busy window will be used.  This is the default.
    */
   protected void setUseBusyWindow(boolean useBusyWindow)
   {
      m_UseBusyWindow = useBusyWindow;
   }

   /**
    * Shows the child dialog.
    * @param childDialog The Dialog to be shown.
    */
   protected void showChildDialog(JDialog childDialog)
   {
      // Force screen reader to read the child container.  The parent container's
      // contents should not be read (nor modified/disposed).
      ScreenReaderSupport.readContainer(childDialog, false);

      // Display the child dialog.
      childDialog.setVisible(true);
   }

   /**
    * Called after a successful background commit; closes the panel if requested.
    */
   protected void success()
   {
      if (isCloseOnSuccess())
      {
         close();
      }
   }
   
   /**
    * Show or hide the help button based on the content of the
    * content panel and the state of the help broker.
    *
    */
   protected void updateHelpButton()
   {
   	if (m_HelpButton != null)
   	{
	   	if (m_HelpBroker == null)
	   	{
	   		m_HelpButton.setVisible(false);
	   	}
	   	else
      	{
	   		m_HelpButton.setVisible(true);
	   		if (getContentPanel() != null && getContentPanel().getHelpString()!= null)
      		{
	      		m_HelpButton.setEnabled(true);
	      	}
	      	else
	      	{
	      		m_HelpButton.setEnabled(false);
	      	}
      	}
   	}
   }


   /**
    * Sets the current help ID and notifies the embedded panel listener.
    *
    * @param id String containing the help ID.
    *      If the ID is null or empty, the help ID is reset.
    */
   protected void setHelpID(String id)
   {
      // Only send status changes in the embedded case.
      if (m_EmbeddedPanel != null)
      {
         DialogPanelStatusEvent event;
         if (id != null && id.length() > 0)
         {
            event = new DialogPanelStatusEvent(this, 1, id);
         } // end of 'if (id != null && id.length() > 0)'
         else
         {
            event = new DialogPanelStatusEvent(this, 2);
         } // end of 'else of if (id != null && id.length() > 0)'
         m_EmbeddedPanel.panelStatusChanged(event);
      }
   }



   // Private Method Section           =========================================*

   /**
    * Set the preferred size for HTML JLabels and JTextArea components with line
    * wrap turned on.  Otherwise, they will not give correct
    * readings for the preferred sizes of a dialog.
    * Recursive call.
    * @param parentComponent The JComponent this component was added to.
    * @param component The JComponent to be searched.
    */
   private void adjustAllPreferredSizesForLineWrap(JComponent parentComponent, JComponent component)
   {
      if (!component.isPreferredSizeSet())
      {
         if (component instanceof JLabel && component.getClientProperty("html") != null)
         {
            adjustPreferredSizeForLineWrap(component);
         } // end of 'if (component instanceof JLabel && component.getClientProperty("html") != null)'
         else if (component instanceof JTextArea &&
                  ((JTextArea)component).getLineWrap() &&
                  ((JTextArea)component).getRows() <= 0)
         {
            if (((JTextArea)component).getColumns() > 0)
            {
               adjustRowsForLineWrap((JTextArea)component);
            } // end of 'if (((JTextArea)component).getColumns() > 0)'
            else
            {
               adjustPreferredSizeForLineWrap(component);
            } // end of 'else of if (((JTextArea)component).getColumns() > 0)'
         } // end of 'if (component instanceof JTextArea'
      }

      for (int i=component.getComponentCount()-1; i >= 0; i--)
      {
         Component subComponent = component.getComponent(i);
         if (subComponent instanceof JComponent)
         {
            adjustAllPreferredSizesForLineWrap(component, (JComponent)subComponent);
         }
      }
   }

   /**
    * Sets the rows so a proper line wrap height is calculated.
    * @param textArea The JTextArea in question.
    */
   private void adjustRowsForLineWrap(JTextArea textArea)
   {
		FontMetrics fm = textArea.getFontMetrics(textArea.getFont());

		// Only operate on this component if the height is not
		// more than one row.
		if (textArea.getPreferredSize().height <= fm.getHeight())
		{
			// Determine how many rows are needed.
			Insets insets = textArea.getInsets();
            int textWidth = textArea.getPreferredSize().width
	            - insets.left - insets.right;

            textArea.setRows((fm.stringWidth(textArea.getText())
                     + textWidth - 1) / textWidth);
		}   	
    }

   /**
    * Sets the preferred size for wrapping a JComponent text instance
    * at a fixed text width of 350 pixels.
    * @param component The component whose preferred size is related to
    * the text related information found for the current component.
    */
   private void adjustPreferredSizeForLineWrap(JComponent component)
   {
      FontMetrics fm = component.getFontMetrics(component.getFont());

      int preferredHeight;
      int textWidth, iconHeight = 0, iconWidth = 0;

      if (component instanceof JLabel)
      {
         // Getting HTML View only works with JLabels.
         View textView = (View)((JLabel)component).getClientProperty("html");
         if (textView == null)
         {
            if (Trace.isTracing(79))
            {
               Trace.println(79, "SamworksDialogPanel#adjustPreferredSizeForLineWrap"
                  + " - Cannot adjust preferred sizes for JLabel without HTML, "
                  + component.toString() + ".");
            }
            return;
         }

         try
         {
            // Get the rectangle of the last character in the text
            // when laid out at the wrap width.
            Rectangle lastCharacterRect = (Rectangle)textView.modelToView(
					textView.getDocument().getLength() - 1,
					new Rectangle(350, MODEL_TO_VIEW_HEIGHT),
					Position.Bias.Forward);
            // The Y location tells how many pixels down the last character
            // is from the top, to which we add the height of one line.
            preferredHeight = lastCharacterRect.y + fm.getHeight();
         }
         catch (BadLocationException e)
         {
            if (Trace.isTracing(79))
            {
               Trace.println(79, "SamworksDialogPanel#adjustPreferredSizeForLineWrap"
                  + " - Model to view height calculation failed for JLabel: "
                  + component.toString() + ".");
            }
            // Nothing more to be done.
            return;
         }

         // Set up the icon size, if there is an icon in this JLabel.
         Icon icon = ((JLabel)component).getIcon();
         if (icon != null)
         {
            iconWidth = icon.getIconWidth() + ((JLabel)component).getIconTextGap();
            iconHeight = icon.getIconHeight();
         }
      } // end of 'if (component instanceof JLabel)'
      else if (component instanceof JTextArea)
      {
         // Do not attempt to change the size of a JTextArea taller than one row.
         if (component.getPreferredSize().height > fm.getHeight())
         {
            return;
         }
         String text = ((JTextArea)component).getText();
         // Number of rows needed for the text at the wrap width.
         preferredHeight = (fm.stringWidth(text)
            + 350 - 1) / 350;
         preferredHeight *= fm.getHeight();
         // Add another row to account for descenders and to give the text some space.
         preferredHeight += fm.getHeight();
      } // end of 'else if (component instanceof JTextArea)'
      else
      {
         if (Trace.isTracing(79))
         {
            Trace.println(79, 
               "SamworksDialogPanel#adjustPreferredSizeForLineWrap"
               + " - Cannot adjust preferred sizes for component, "
               + component.toString() + ".");
         }
         return;
      }
      Insets insets = component.getInsets();
      textWidth = 350 + insets.left + insets.right;
      component.setPreferredSize(new Dimension(
         textWidth + iconWidth, Math.max(preferredHeight, iconHeight)));
   } //end of adjustPreferredSizeForLineWrap

   /**
    * Converts the layout constraints for use in a dialog.
    */
   private void convertToDialogLayout()
   {
      // Validate the components so they have valid sizes.
      if (SwingUtilities.isEventDispatchThread())
      {
         validate();
      }

      // Remove the Y constraint of the button panel.
      m_ViewSpringLayout.getConstraints(m_ButtonPanel).setY(null);

      // Position the button panel below the content panel with an add-on spring
      // that only grows once the content panel has reached its maximum height.
      Spring heightSpring = m_ViewSpringLayout
         .getConstraints(getContentPanel()).getHeight();
      m_ViewSpringLayout.putConstraint(SpringLayout.NORTH, m_ButtonPanel, 
         new AddOnSpring(heightSpring, 0, 0, MAXIMUM_WINDOW_HEIGHT),
         SpringLayout.SOUTH, getContentPanel());

      // The maximum height for the dialog scroll pane is bounded by the screen height.
      ScrollHeightSpring heightScrollSpring
         = (ScrollHeightSpring)m_SpringLayout.getConstraints(m_ScrollPane).getHeight();
      // Set the new maximum value.
      heightScrollSpring.setMaximumValue(MAXIMUM_WINDOW_HEIGHT);

      // Pack the m_Dialog, only on the EDT.
      if (SwingUtilities.isEventDispatchThread())
      {
         m_Dialog.pack();
      }
   }

   /**
    * Create buttons with the labels and mnemonics as specified in the parameters.
    * @param labels The text labels for the buttons.
    * @param mnemonics The mnemonic characters for the buttons.
    */
   private void createButtons(String[] labels, Character[] mnemonics)
   {
      if (mnemonics != null && labels.length != mnemonics.length)
      {
         Trace.println(79, "The labels and mnemonics arrays must be the same length");
      }
      for (int i = 0; i < labels.length; i++)
      {
         createButton(labels[i], (mnemonics == null || i >= mnemonics.length
            ? null : mnemonics[i]));
      }
   }

   /**
    * Fire a dialog panel closed event for interested parties.
    * @param event The DialogPanelEvent to be dispatched.
    */
   private synchronized void firePanelClosed(DialogPanelEvent event)
   {
      if (m_DialogPanelListenerList == null)
      {
         return;
      }
      for (int i=0; i < m_DialogPanelListenerList.size(); i++)
      {
         ((DialogPanelListener)m_DialogPanelListenerList.get(i)).panelClosed(event);
      }
   }

   /**
    * Removes the action from the specified button.
    * @param button The button to have the action removed from it.
    */
   private void removeButtonAction(JButton button)
   {
		if (isSupportedAction(button.getActionCommand()))
		{
         if (m_HelpButton == button)
         {
            m_HelpButton = null;
         }
         else
         {
            m_CommitButtons.remove(button);
         }
			button.removeActionListener(this);				
		}      
   }

   /**
    * Set the positioning constraints for the DialogPanel.
    * This is the scroll pane positioning and size.
    */
   private void setDialogPanelConstraints()
   {
      ScrollWidthSpring widthScrollSpring = new ScrollWidthSpring(
         m_ScrollPane, m_ViewportViewPanel, MINIMUM_SCROLL_PANE_WIDTH);
      ScrollHeightSpring heightScrollSpring = new ScrollHeightSpring(
         m_ScrollPane, m_ViewportViewPanel, MINIMUM_SCROLL_PANE_HEIGHT);

      // Place the scroll pane at the origin with the scroll springs as size.
      Constraints layoutConstraint = m_SpringLayout.getConstraints(m_ScrollPane);
      layoutConstraint.setX(Spring.constant(0));
      layoutConstraint.setY(Spring.constant(0));
      layoutConstraint.setWidth(widthScrollSpring);
      layoutConstraint.setHeight(heightScrollSpring);

      if (m_Dialog != null)
      {
         // In a dialog, the height is bounded by the screen height.
         heightScrollSpring.setMaximumValue(MAXIMUM_WINDOW_HEIGHT);
      } // end of 'if (m_Dialog != null)'

      Constraints parentConstraint = m_SpringLayout.getConstraints(this);
      // Set the EAST and SOUTH location for the parent to match the scroll pane.
      parentConstraint.setConstraint(SpringLayout.EAST,
         layoutConstraint.getConstraint(SpringLayout.EAST));
      parentConstraint.setConstraint(SpringLayout.SOUTH,
         layoutConstraint.getConstraint(SpringLayout.SOUTH));
   }

   //------------------------------------------------------------------------------*
   // I N N E R   C L A S S E S
   //------------------------------------------------------------------------------*

   /**
    * A spring used to position the ButtonPanel below the content.
    * This spring will return 0 for its values until the primary spring
    * reports that it has reached it's maximum value.  Beyond the maximum value,
    * the given values are reported.
    */
   private static class AddOnSpring extends AbstractSpring
   {
      private int mi_MaximumValue;
      private int mi_MinimumValue;
      private int mi_PreferredValue;
      private Spring mi_PrimarySpring;

      /**
       * 
       * @param primarySpring This is the primary spring that, once it reaches its
       *    maximum value, enables the values of this object.
       * @param minValue This is the minimum value to report if the primary object
       *    reports that it has reached its maximum value.
       * @param prefValue This is the preferred value to report if the primary object
       *    reports that it has reached its maximum value.
       * @param maxValue This is the maximum value to report if the primary object
       *    reports that it has reached its maximum value.
       */
      public AddOnSpring(Spring primarySpring, int minValue, int prefValue, int maxValue)
      {
         super();

         mi_PrimarySpring = primarySpring;
         mi_MaximumValue = maxValue;
         mi_MinimumValue = minValue;
         mi_PreferredValue = prefValue;
      }

      /**
       * Return the maximum value.  Returns 0 until the primary Spring has reached
       * its maximum value.
       * @return int The maximum value.
       */
      public int getMaximumValue()
      {
         return (mi_PrimarySpring.getValue() < mi_PrimarySpring.getMaximumValue()
            ? 0 : mi_MaximumValue);
      }

      /**
       * Return the minimum value.  Returns 0 until the primary Spring has reached
       * its maximum value.
       * @return int The minimum value.
       */
      public int getMinimumValue()
      {
         return (mi_PrimarySpring.getValue() < mi_PrimarySpring.getMaximumValue()
            ? 0 : mi_MinimumValue);
      }

      /**
       * Return the preferred value.  Returns 0 until the primary Spring has reached
       * its maximum value.
       * @return int The preferred value.
       */
      public int getPreferredValue()
      {
         return (mi_PrimarySpring.getValue() < mi_PrimarySpring.getMaximumValue()
            ? 0 : mi_PreferredValue);
      }
   }


   /**
    * The panel holding the content component and the button panel inside
    * the scroll pane view.  It revalidates the scroll pane's parent when its
    * size changes or its layout needs more height than it has.
    */
   private class ViewportViewPanel extends JPanel
   {
      private boolean mi_InDoLayout = false;
      private boolean mi_InSetBounds = false;

      /**
       * Main constructor.
       * @param layoutMgr The layout manager to use.
       */
      private ViewportViewPanel(LayoutManager layoutMgr)
      {
         super(layoutMgr);
      }

      /**
       * Overriding to detect layout sizing.
       */
      public void doLayout()
      {
         super.doLayout();

         // If the laid out bottom of this panel lies below its current
         // height, validate the scroll pane's parent again.
         if (! mi_InDoLayout
          && m_ViewSpringLayout.getConstraint(SpringLayout.SOUTH, m_ViewportViewPanel).getValue()
                  > getSize().height)
         {
            mi_InDoLayout = true;
            try
            {
               m_ScrollPane.getParent().validate();
            }
            finally
            {
               mi_InDoLayout = false;
            }
         }
      }

      /**
       * Overriding to revalidate the layout when the size of this panel changes.
       */
      public void setBounds(int x, int y, int width, int height)
      {
         boolean validateParent = (getWidth() != width || getHeight() != height);
         super.setBounds(x, y, width, height);
         if (validateParent && ! mi_InSetBounds && ! mi_InDoLayout)
         {
            mi_InSetBounds = true;
            try
            {
               // First, validate this panel for the new size.
               validate();
               // Then let the scroll pane's parent lay out again.
               m_ScrollPane.getParent().validate();
            }
            finally
            {
               mi_InSetBounds = false;
            }
         }
      }
   }

   private static abstract class AbstractSpring extends Spring
   {
      private int mi_Value = Integer.MIN_VALUE;

      public int getValue()
      {
         return (mi_Value != Integer.MIN_VALUE ? mi_Value : getPreferredValue());
      }

      public void setValue(int value)
      {
         if (value == Integer.MIN_VALUE)
         {
            clear();
         }
         else
         {
            mi_Value = Math.min(Math.max(value, getMinimumValue()), getMaximumValue());
         }
      }

      protected void clear()
      {
         mi_Value = Integer.MIN_VALUE;
      }
   }

   protected class NotifyBackgroundTaskAdapter extends AbstractTaskAdapter
   {
		public NotifyBackgroundTaskAdapter(Window parent, BusyWindow busyWindow)
		{
			super(parent, busyWindow);
		}
      
      public void displayError(Exception e)
      {
         m_DisplayErrorHandled = true;
			SamworksDialogPanel.this.displayError(e);
			if (! m_DisplayErrorHandled)
			{
         	super.displayError(e);
			}
      }

      public void handleException(Exception e)
      {
         SamworksDialogPanel.this.handleException(e);
      }

      public void passwordCancel()
      {
         SamworksDialogPanel.this.passwordCancel();
      }

      public void performOp() throws Exception
      {
         SamworksDialogPanel.this.performCommitAction();
      }

      public void success()
      {
         SamworksDialogPanel.this.success();
      }
   }

   /**
    * Requests the DialogPanel close itself.
    */
   public void requestClose()
   {
      close();
   }

   /**
    * Requests the DialogPanel set the specified button as the default button.
    * @param button The JButton to be set as the default button.
    */
   public void requestSetDefaultButton(JButton button)
   {
      if (button == null)
      {
         removeDefaultButton();
      }
      else
      {
         setDefaultButton(button);
      }
   }

   /**
    * Requests the DialogPanel reset the default button.
    */
   public void requestResetDefaultButton()
   {
      resetDefaultButton();
   }

   /**
    * This is the width Spring for the content component in the view panel.
    *
    */
   private static class WidthSpring extends AbstractSpring
   {
      private int mi_MaximumWidth;
      private int mi_MinimumWidth;
      private JComponent mi_SizeComponent;

      public WidthSpring(JComponent sizeComponent)
      {
         super();

         int preferredWidth = sizeComponent.getPreferredSize().width;

         mi_SizeComponent = sizeComponent;
         // Set minimum width to the smaller of the size component's preferred width &
         // its minimum width.
         mi_MinimumWidth = Math.min(sizeComponent.getMinimumSize().width, preferredWidth);
         // Set maximum width to the larger of the size component's preferred width &
         // its maximum width.
         mi_MaximumWidth = Math.max(sizeComponent.getMaximumSize().width, preferredWidth);
      }

      /**
       * Return the minimum width.
       * @return The minimum width Spring.
       */
      public int getMinimumValue()
      {
         // Return either it's defined minimum size or the minimum width calculated above.
         return (mi_SizeComponent.isMinimumSizeSet() 
            ? mi_SizeComponent.getMinimumSize().width : mi_MinimumWidth);
      }

      /**
       * Return the preferred width.
       * @return The preferred width Spring.
       */
      public int getPreferredValue()
      {
         // Return the size component's preferred width.
         return mi_SizeComponent.getPreferredSize().width;
      }

      /**
       * Return the maximum width.
       * @return The maximum width Spring.
       */
      public int getMaximumValue()
      {
         // Allocate the smaller of either the maximum screen width or either its defined 
         // maximum size or the maximum width calculated above if unspecified.
         return Math.min(MAXIMUM_WINDOW_WIDTH,
            (mi_SizeComponent.isMaximumSizeSet()
               ? mi_SizeComponent.getMaximumSize().width : mi_MaximumWidth));
      }
   }

   /**
    * This is the width Spring for the DialogPanel scroll pane.  It accounts for
    * the scroll pane insets and the vertical scroll bar.
    */
   private static class ScrollWidthSpring extends AbstractSpring
   {
      private JScrollPane mi_ScrollPane;
      private int mi_MaximumWidth;
      private int mi_MinimumWidth;
      private JComponent mi_SizeComponent;

      public ScrollWidthSpring(JScrollPane scrollPane, JComponent sizeComponent, int minimumWidth)
      {
         super();

         mi_ScrollPane = scrollPane;
         mi_SizeComponent = sizeComponent;
         // Set minimum width to the passed in value.
         mi_MinimumWidth = minimumWidth;
         // Set maximum width to the larger of the size component's preferred width &
         // its maximum width.
         mi_MaximumWidth = Math.max(sizeComponent.getMaximumSize().width,
            sizeComponent.getPreferredSize().width);
      }

      /**
       * Return the minimum width.
       * @return The minimum width Spring.
       */
      public int getMinimumValue()
      {
         // Return the passed in length minimum width if the size component hasn't specified 
         // one or its minimum width if it is smaller than the passed in minimum width.
         return (mi_SizeComponent.isMinimumSizeSet() 
            ? Math.min(mi_MinimumWidth, mi_SizeComponent.getMinimumSize().width) : mi_MinimumWidth);
      }

      /**
       * Return the preferred width.
       * @return The preferred width Spring.
       */
      public int getPreferredValue()
      {
         // Return the size component's preferred width.  Then add in the width of the
         // insets along the x-axis and the width of the vertical scroll bar if
         // content is hidden by it.
         int preferredWidth = mi_SizeComponent.getPreferredSize().width + 
            mi_ScrollPane.getInsets().left + mi_ScrollPane.getInsets().right;
         if (mi_ScrollPane.getViewport().getView().getSize().height > mi_ScrollPane.getSize().height
          || mi_ScrollPane.getVerticalScrollBar().isVisible())
         {
            preferredWidth += mi_ScrollPane.getVerticalScrollBar().getSize().width;
            if (preferredWidth > getMaximumValue())
            {
               preferredWidth = getMaximumValue();
            }
         }
         return preferredWidth;
      }

      /**
       * Return the maximum width.
       * @return The maximum width Spring.
       */
      public int getMaximumValue()
      {
         // Allocate the smaller of either the maximum screen width or either its defined 
         // maximum size or the preferred or maximum width calculated above if unspecified.
         // Also allow for the insets along the x-axis and potentially the width of the 
         // vertical scroll bar if minimum content can't be fully displayed.
         int insetWidth = mi_ScrollPane.getInsets().left + mi_ScrollPane.getInsets().right;
         int maximumWidth;
         if (!mi_SizeComponent.isMaximumSizeSet())
         {
            maximumWidth = Math.max(mi_MaximumWidth, 
               mi_SizeComponent.getPreferredSize().width) + insetWidth;
         }
         else
         {
            maximumWidth = Math.min(MAXIMUM_WINDOW_WIDTH,
               mi_SizeComponent.getMaximumSize().width + insetWidth);
         }
         if (maximumWidth - (mi_SizeComponent.getMinimumSize().width + insetWidth) 
            <= mi_ScrollPane.getVerticalScrollBar().getSize().width)
         {
            maximumWidth += mi_ScrollPane.getVerticalScrollBar().getSize().width;
         }
         return maximumWidth;
      }
   }

   /**
    * This is the height Spring for the content component in the view panel.
    *
    */
   private static class HeightSpring extends AbstractSpring
   {
      private JComponent m_SizeComponent;

      public HeightSpring(JComponent sizeComponent)
      {
         super();

         m_SizeComponent = sizeComponent;
      }

      /**
       * Return the minimum height.
       * @return The minimum height Spring.
       */
      public int getMinimumValue()
      {
          return m_SizeComponent.getMinimumSize().height;
      }
      
      /**
       * Return the preferred height.
       * @return The preferred height Spring.
       */
      public int getPreferredValue()
      {
          return m_SizeComponent.getPreferredSize().height;
      }
      
      /**
       * Return the maximum height.
       * @return The maximum height Spring.
       */
      public int getMaximumValue()
      {
          int maxValue;
          if (m_SizeComponent.isMaximumSizeSet())
          {
              // Use its defined maximum size.
              maxValue = m_SizeComponent.getMaximumSize().height;
          }
          else
          {
              // The height of preferred size should restrict its maximum size.
              maxValue = getPreferredValue();
          }
          // Allocate the smaller of either its maximum screen height or either its
          // defined maximum size or the preferred height calculated above if unspecified.
          return Math.min(MAXIMUM_WINDOW_HEIGHT, maxValue);
      }
   }

   private static class ScrollHeightSpring extends AbstractSpring
   {
      private JScrollPane mi_ScrollPane;
      private int mi_MaximumHeight;
      private int mi_MinimumHeight;
      private JComponent mi_SizeComponent;

      public ScrollHeightSpring(JScrollPane scrollPane,
                                    JComponent sizeComponent,
                                    int minimumHeight)
      {
         super();

         mi_ScrollPane = scrollPane;
         mi_SizeComponent = sizeComponent;
         // Set minimum height to the passed in value.
         mi_MinimumHeight = minimumHeight;
         // Set maximum height to the larger of the size component's preferred height &
         // its maximum height.
         mi_MaximumHeight = Math.max(sizeComponent.getMaximumSize().height,
            sizeComponent.getPreferredSize().height);
      }

      /**
       * Sets the maximum height of the dialog panel.  This is different for the 
       * case where the panel is in a dialog rather than an embedded panel.
       *
       * @param maximumHeight 
       */
      public void setMaximumValue(int maximumHeight)
      {
         mi_MaximumHeight = maximumHeight;
      }

      /**
       * Return the minimum height.
       * @return The minimum height Spring.
       */
      public int getMinimumValue()
      {
         // Return the passed in length minimum height.
         return mi_MinimumHeight;
      }

      /**
       * Return the preferred height.
       * @return The preferred height Spring.
       */
      public int getPreferredValue()
      {
         // Return the size component's preferred height.  Then add in the height of the
         // insets along the y-axis and the height of the horizontal scroll bar if
         // content is hidden by it.
         int preferredHeight = mi_SizeComponent.getPreferredSize().height + 
            mi_ScrollPane.getInsets().top + mi_ScrollPane.getInsets().bottom;
         if (mi_ScrollPane.getViewport().getView().getSize().width > mi_ScrollPane.getSize().width
          || mi_ScrollPane.getHorizontalScrollBar().isVisible())
         {
            preferredHeight += mi_ScrollPane.getHorizontalScrollBar().getSize().height;
            if (preferredHeight > getMaximumValue())
            {
               preferredHeight = getMaximumValue();
            }
         }
         return preferredHeight;
      }
      
      /**
       * Return the maximum height.
       * @return The maximum height Spring.
       */
      public int getMaximumValue()
      {
         // Allocate the smaller of either the maximum screen height or either its defined 
         // maximum size or the preferred or maximum height calculated above if unspecified.
         // Also allow for the insets along the y-axis and potentially the height of the 
         // horizontal scroll bar if minimum content can't be fully displayed.
         int insetHeight = mi_ScrollPane.getInsets().top + mi_ScrollPane.getInsets().bottom;
         int maximumHeight;
         if (!mi_SizeComponent.isMaximumSizeSet())
         {
            maximumHeight = Math.max(mi_MaximumHeight,
               mi_SizeComponent.getPreferredSize().height) + insetHeight;
         }
         else
         {
            maximumHeight = Math.min(MAXIMUM_WINDOW_HEIGHT,
               mi_SizeComponent.getMaximumSize().height + insetHeight);
         }
         if (maximumHeight - mi_SizeComponent.getMinimumSize().height 
            <= mi_ScrollPane.getHorizontalScrollBar().getSize().height)
         {
            maximumHeight += mi_ScrollPane.getHorizontalScrollBar().getSize().height;
         }
         return maximumHeight;
      }
   }

   /**
    * This is the JScrollPane's view component.  In this case, it is the
    * panel that will contain the button bar and content component.
    */
   private static class ScrollableViewPanel extends JPanel implements Scrollable
   {
      // Number of unit increments per visible extent.
      private static final int SCROLL_UNIT_DIVISOR = 10;

      /**
       * Constructs JPanel with a border layout and the specified scrollable contents.
       * @param tool The Component to be scrolled.
       */
      public ScrollableViewPanel(JComponent tool)
      {
         super(new BorderLayout());

         add(tool, BorderLayout.CENTER);

         // The panel can be transparent so that
         // a background theme panel can be displayed behind it.
         setOpaque(false);
      }

      public boolean getScrollableTracksViewportHeight()
      {
         // Track the viewport height only while the content's
         // minimum height fits.  Otherwise we scroll.
         if (getParent() instanceof JViewport)
         {
            JViewport viewport = (JViewport)getParent();
            if (viewport.getHeight() >= getComponent(0).getMinimumSize().height)
            {
               return true;
            } // end of 'if (viewport.getHeight() >= getComponent(0).getMinimumSize().height)'
         } // end of 'if (getParent() instanceof JViewport)'
         return false;
      }

      public boolean getScrollableTracksViewportWidth()
      {
         // Track the viewport width only while the content's
         // minimum width fits.  Otherwise we scroll.
         if (getParent() instanceof JViewport)
         {
            JViewport viewport = (JViewport)getParent();
            if (viewport.getWidth() >= getComponent(0).getMinimumSize().width)
            {
               return true;
            } // end of 'if (viewport.getWidth() >= getComponent(0).getMinimumSize().width)'
         } // end of 'if (getParent() instanceof JViewport)'
         return false;
      }

      public Dimension getPreferredScrollableViewportSize()
      {
         return getPreferredSize();
      }

      public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
      {
         return (orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width);
      }

      public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
      {
         if (orientation == SwingConstants.HORIZONTAL)
         {
            return visibleRect.width / SCROLL_UNIT_DIVISOR;
         }

         if (orientation == SwingConstants.VERTICAL)
         {
            return (visibleRect.height / SCROLL_UNIT_DIVISOR);
         }

         throw new IllegalArgumentException("Invalid orientation: " + orientation);
      }

      public Dimension getPreferredSize()
      {
         Component component = getComponent(0);
         Dimension prefSize = component.getPreferredSize();

         if ( getParent() instanceof JViewport )
         {
            JViewport vp = (JViewport)getParent();
            int width = prefSize.width;
            int height = prefSize.height;
            Dimension minDim = component.getMinimumSize();
            if ( !getScrollableTracksViewportWidth() )
            {
               int viewportWidth = vp.getWidth();
               if (viewportWidth != 0 && viewportWidth < minDim.width)
               {
                  width = minDim.width;
               }
            }
            if ( !getScrollableTracksViewportHeight() )
            {
               int viewportHeight = vp.getHeight();
               if (viewportHeight != 0 && viewportHeight < minDim.height)
               {
                  height = minDim.height;
               }
            }
            if (width != prefSize.width || height != prefSize.height)
            {
               prefSize = new Dimension(width, height);
            }
         }

         return prefSize;
      }
   }
}
