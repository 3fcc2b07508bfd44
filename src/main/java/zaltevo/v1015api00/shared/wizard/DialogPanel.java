package zaltevo.v1015api00.shared.wizard;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.DialogPanelStatusEvent;
import zaltevo.shared.DialogPanelStatusListener;
import zaltevo.shared.FrameworkDialog;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.shared.NewContainerEvent;
import zaltevo.shared.NewContainerListener;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.shared.AbstractTaskAdapter;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.SharedResource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.Spring;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DialogPanel extends JPanel implements ActionListener, PanelChangeListener, UserInterfaceConstants, FrameworkDialogPanel, HierarchyListener
{
   // Button options
   public static final int APPLY_OK_CANCEL_OPTION = 0;   // OK, Cancel, and Apply buttons are shown. The OK button always closes the dialog after an update.
   public static final int CLOSE_OPTION = 1;             // Close button is shown. It is always labeled Close and it always closes the dialog.
   public static final int OK_CANCEL_OPTION = 2;         // OK and Cancel buttons are shown. The OK button always closes the dialog after an update.
   public static final int OK_OPTION = 3;                // OK button is shown. It always closes the dialog after an update.
   public static final int YES_NO_CANCEL_OPTION = 4;     // Yes, No, and Cancel buttons are shown. The Yes button always closes the dialog after an update.
   public static final int YES_NO_OPTION = 5;            // Yes and No buttons are shown. The Yes button always closes the dialog after an update.
   public static final int NO_BUTTONS_OPTION = 6;        // No buttons are shown.

   // Button text labels
   public static final String  APPLY_LABEL  = SharedResource.getString("APPLY");
   public static final Character APPLY_MNEMONIC = new Character (SharedResource.getGlobalChar("APPLY_MNEMONIC"));
   public static final String  CANCEL_LABEL  = SharedResource.getString("CANCEL");
   public static final String  CLOSE_LABEL  = SharedResource.getString("CLOSE");
   public static final Character CLOSE_MNEMONIC = new Character (SharedResource.getGlobalChar("CLOSE_MNEMONIC"));
   public static final String HELP_LABEL = SharedResource.getString("HELP");
   public static final Character HELP_MNEMONIC = new Character (SharedResource.getGlobalChar("HELP_MNEMONIC"));
   public static final String NO_LABEL = SharedResource.getString("NO");
   public static final Character NO_MNEMONIC = new Character (SharedResource.getGlobalChar("NO_MNEMONIC"));
   public static final String OK_LABEL = SharedResource.getString("OK");
   public static final String YES_LABEL = SharedResource.getString("YES");
   public static final Character YES_MNEMONIC = new Character (SharedResource.getGlobalChar("YES_MNEMONIC"));

   private static final String EMPTY_STRING = "";

   // Button alignment values
   private static final String LEFT = "left";
   
   // The minimum height and width for the Scroll pane. These values ensure that
   // the scroll pane is not excessively small.
   private static final int MINIMUM_SCROLL_PANE_HEIGHT = 70;
   private static final int MINIMUM_SCROLL_PANE_WIDTH = 140;  
   
   private static final int MAXIMUM_WINDOW_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
   private static final int MAXIMUM_WINDOW_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;

   private static final String CENTER = "center";
   
   private static final int MARGIN_PADDING = 2;
   private static final String RIGHT = "right";
   
   private static final String CLOSE_ACTION = "close";
   
   // The extended height of the model to view.
   private static final int MODEL_TO_VIEW_HEIGHT = 1000;

   private JPanel m_ButtonPanel = null;            // Button panel within this DialogPanel.
   private boolean m_CloseOnSuccess = false;       // Indicates if the dialog should close if and operation is successful.
   private Set m_CommitButtons = new HashSet();    // A set of all Ok, Yes, and Apply buttons that can commit an update.
   private ContentPanel m_ContentPanel = null;     // The content panel appears within this DialogPanel.
   private JDialog m_Dialog = null;                // The Dialog in which this DialogPanel is shown.
   private ArrayList m_DialogPanelListenerList;    // A list of listeners for panel close events.
   private boolean m_DisplayErrorHandled = true;   // Flags whether the error handling was handled.
   private EmbeddedPanel m_EmbeddedPanel = null;   // The Embedded panel in which this DialogPanel is shown.
   private HelpBroker m_HelpBroker = null;         // The Help Broker for this DialogPanel
   private JButton m_HelpButton = null;            // The Help button for this DialogPanel.
   private boolean m_RunCommitInBackground = true; // Indicates if the commit action will run in the background.
   private boolean m_IsEmbedded = false;           // Indicates if the DialogPanel is Embedded
   private boolean m_IsInitialized = false;        // Indicates if the DialogPanel has been initialized.
   private Window m_Owner;                         // The main dialog or frame this dialog is a child of.
   private GroupLayout m_GroupLayout = new GroupLayout(this); // The group leayout for the dialog panel    
   private String m_Title = "";                    // Can store separate titles for the Dialog and the Embedded Panel.
   private String m_Response = "";                 // The response code for the user response.
   private boolean m_UseBusyWindow = true;         // Indicates if the busy window is used for a background commit action.
   private boolean m_HideEmbedded = true;          // Indicates if an embedded panel is hidden when the Close button is clicked.

   private int m_ButtonOption = -1;                // Stores the button option so the same buttons can be replaced at a later time.
   private JButton m_DefaultButton = null;         // The current default button.
   private Component m_FocusComponent = null;      // The component that is focused when the panel is shown.
   private String m_GlobalDefaultButtonString = ""; // The action command of the button used as the default button.
   private JPanel m_ViewportViewPanel;
   private JScrollPane m_ScrollPane;

   public DialogPanel( int buttonOption, JPanel contentPanel, boolean isEmbedded )
   {
      this(buttonOption, isEmbedded);
      
      setContentPanel(contentPanel instanceof ContentPanel ? (ContentPanel) contentPanel : new ContentPanel( contentPanel, isEmbedded ), false);

  } 

   // Constructor for DialogPanel with the content panel added later with use of the setContenPanel() method.
   protected DialogPanel( int buttonOption, boolean isEmbedded )
   {
      m_IsEmbedded = isEmbedded;
      m_ButtonOption = buttonOption;
      
      // Set up the themes.
      ThemeManager.getThemeManager().useTheme(isEmbedded ? 1 : 0);

      // Set the border.
      setOpaque(false);
      setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

      // Set up the Button panel appropriately for all types.
      m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
      m_ButtonPanel.setOpaque(false);

      setButtonPanelAlignment(FlowLayout.CENTER);
      m_RunCommitInBackground = true;
      m_UseBusyWindow = true;

      switch( m_ButtonOption )
      {
         case APPLY_OK_CANCEL_OPTION:  // OK, Cancel, and Apply buttons. The Cancel button closes the
           // dialog. The OK button runs the commit action and closes
           // the dialog. The Apply button runs the commit action
           // and does not close the dialog.
           createButtons( new String[]{ APPLY_LABEL, OK_LABEL, CANCEL_LABEL }, new Character[]{ APPLY_MNEMONIC, null, null } );
           setDefaultButton( OK_LABEL );
           setDefaultFocus( OK_LABEL );
           break;

         case CLOSE_OPTION:            // Close button only. The dialog is closed when the button is clicked.
           createButton( CLOSE_LABEL, CLOSE_MNEMONIC );
           setDefaultButton( CLOSE_LABEL );
           setDefaultFocus( CLOSE_LABEL );
           break;

         case OK_CANCEL_OPTION:        // OK and Cancel buttons. The Cancel button closes the dialog.
           // The OK button runs the commit action and closes
           // the dialog.
           createButtons( new String[]{ OK_LABEL, CANCEL_LABEL }, null );
           setDefaultButton( OK_LABEL );
           setDefaultFocus( OK_LABEL );
           break;

         case OK_OPTION:               // OK button. The OK button runs the commit action and closes
           // the dialog.
           createButton( OK_LABEL, null );
           setDefaultButton( OK_LABEL );
           setDefaultFocus( OK_LABEL );
           m_RunCommitInBackground = false;  // The commit action runs in the foreground.
           break;

         case YES_NO_CANCEL_OPTION:    // Yes, No, and Cancel buttons. The Cancel button closes the dialog.
           // The Yes button runs the commit action and closes the
           // dialog. The No button closes the dialog.
           createButtons( new String[]{ YES_LABEL, NO_LABEL, CANCEL_LABEL }, new Character[]{ YES_MNEMONIC, NO_MNEMONIC, null } );
           setDefaultButton( CANCEL_LABEL );
           setDefaultFocus( CANCEL_LABEL );
           break;

         case YES_NO_OPTION:           // Yes and No buttons. The Yes button runs the commit action and
           // closes the dialog. The No button closes the dialog.
           createButtons( new String[]{ YES_LABEL, NO_LABEL }, new Character[]{ YES_MNEMONIC, NO_MNEMONIC } );
           setDefaultButton( NO_LABEL );
           setDefaultFocus( NO_LABEL );
           break;

         case NO_BUTTONS_OPTION:       // No buttons.
           // m_RunCommitInBackground and m_CloseOnSuccess are ignored. No commit action is available. 
           m_ButtonPanel.setMinimumSize(new Dimension(0,0));
           m_ButtonPanel.setMaximumSize(new Dimension(0,0));
           break;

         default:
           Trace.println(79, "Option is not valid.");
           break;
      }
      
      // Setup the close action.
      getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION);
      getActionMap().put(CLOSE_ACTION, new DialogPanelClosure(this));
   }

   public void actionPerformed( ActionEvent evt )
   {
      String cmd = evt.getActionCommand();   // The type of button pressed.
      
      m_Response = cmd;

      if( (cmd == OK_LABEL) || (cmd == YES_LABEL) )  // Close dialog on success.
      {
         m_CloseOnSuccess = true;

         if( commit() && !m_RunCommitInBackground && isCloseOnSuccess()  )
         {
           close();
         }
      }
      else if( cmd == APPLY_LABEL )    // Dialog does not close on success.
      {
         m_CloseOnSuccess = false;
         commit();
      }
      else if( (cmd == CLOSE_LABEL) || (cmd == CANCEL_LABEL) || (cmd == NO_LABEL) ) // Close without commit.
      {
         close();
      }
      else if( cmd == HELP_LABEL )
      {
         help();
      }
   }

   public JButton addApplyButton()
   {
      return createButton( APPLY_LABEL, APPLY_MNEMONIC );
   }

   public void addButton( JButton btn )
   {
      m_ButtonPanel.add( btn );
      m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
      m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
      if( isSupportedAction( btn.getActionCommand() ) )
      {
         btn.addActionListener( this );

         String cmd = btn.getActionCommand();

         if( (cmd == OK_LABEL) || (cmd == YES_LABEL) || (cmd == APPLY_LABEL) )
         {
            m_CommitButtons.add( btn );
         }
         else if( cmd == HELP_LABEL )
         {
            m_HelpButton = btn; 
            updateHelpButton();            
         }
      }
   }

   public JButton addCancelButton()
   {
      return addCloseButton( CANCEL_LABEL, null );
   }

   public JButton addCloseButton()
   {
      return addCloseButton( CLOSE_LABEL, CLOSE_MNEMONIC );
   }

   public JButton addCloseButton( String label, Character mnemonic )
   {
      JButton btn = new JButton( label );
      btn.setActionCommand( CLOSE_LABEL );
      if(mnemonic != null)
      {
         btn.setMnemonic( mnemonic.charValue() );
      }
      addButton( btn );
      return btn;
   }

   public synchronized void addDialogPanelListener( DialogPanelListener dpl )
   {
      if( m_DialogPanelListenerList == null )
      {
         m_DialogPanelListenerList = new ArrayList();
      }

      m_DialogPanelListenerList.add( dpl );
   }

   public JButton addHelpButton( HelpBroker broker )
   {
      setHelpBroker( broker );

      JButton btn = createButton( HELP_LABEL, HELP_MNEMONIC );

      return btn;
   }

   public JButton addNoButton()
   {
      return addCloseButton( NO_LABEL, NO_MNEMONIC );
   }

   public JButton addOKButton()
   {
      return createButton( OK_LABEL, null );
   }

   public JButton addYesButton()
   {
      return createButton( YES_LABEL, YES_MNEMONIC );
   }

   public void close()
   {
      if( m_Dialog != null )
      {
         switch(m_Dialog.getDefaultCloseOperation())
         {
            case WindowConstants.DISPOSE_ON_CLOSE:
               m_Dialog.setVisible(false);
               m_Dialog.dispose();
               m_Dialog = null;
               break;

            case WindowConstants.DO_NOTHING_ON_CLOSE:
               break;

            case WindowConstants.HIDE_ON_CLOSE:
               m_Dialog.setVisible(false);
               break;

            default:
               Trace.println(79, "The close operation is not valid for the DialogPanel, " + getTitle() + ".");
         }
      }
      else if( m_EmbeddedPanel != null )
      {
         m_EmbeddedPanel.removeContainer();

         if( m_HideEmbedded == true )
         {
            m_EmbeddedPanel.setVisible( false );
         }
         else if( m_HideEmbedded == false )
         {
            setVisible( false );
         }

         m_EmbeddedPanel.setActionName( "" );
         m_EmbeddedPanel.setCardName( "" );
         m_EmbeddedPanel = null;
         
         setHelpID( "" );
      }
      else
      {
        if (!isVisible())
        {
          ;
        }
        else
        {
          setVisible( false );
        }
      }

      firePanelClosed( new DialogPanelEvent( this ) );
   }

   public JDialog createDialog( Window parent, boolean isModal )
   {
      final boolean wasInitialized = m_IsInitialized;
      
      setOwner( parent );
      
      // If the dialog is Modal, then just set the title and add the content to the JDialog.
      // If the dialog is non-modal, then create the JDialog with an independent owner.
      // This might be a Frame or a Dialog.
      if( isModal )
      {
         m_Dialog = new ParentModalDialog( parent );
         m_Dialog.setTitle( m_Title );
         m_Dialog.getContentPane().add( this );
      }
      else
      {
         if( parent instanceof Frame )
         {
            m_Dialog = new JDialog( (Frame) parent, m_Title, false );
         }
         else if( parent instanceof Dialog )
         {
            m_Dialog = new JDialog( (Dialog) parent, m_Title, false );
         }
         else
         {
            Trace.println(79, "Non-modal dialogs must be of type Frame or Dialog.");
            m_Dialog = new JDialog( (Frame) null, m_Title, isModal );
         }

         ThemeManager.getThemeManager().useTheme(0);
         
         JPanel dialogHeader = ThemeManager.getDialogThemePanel();
         if( dialogHeader != null )
         {
            Container content = m_Dialog.getContentPane();
            content.add(dialogHeader, BorderLayout.NORTH);
            content.add(this, BorderLayout.CENTER);
         }
         else
         {
            m_Dialog.getContentPane().add( this );
         }
      }

      m_Dialog.addWindowListener( new DialogPanelClosure2(this) );

      if(! m_IsInitialized )
      {
         m_IsInitialized = true;
         initialize();
      }

      // Adjust the preferred sizes for line wrap.
      adjustAllPreferredSizesForLineWrap(m_ContentPanel);
      
      // Verify that the command is being made from the swing thread.
      if( SwingUtilities.isEventDispatchThread() )
      {
         m_Dialog.pack();
      }
      else
      {
         Trace.println(79, "DialogPanel is not being created the swing thread. Use SwingUtilities.invokeLater()");
      }

      m_Dialog.setSize(m_Dialog.getPreferredSize().width + 2, m_Dialog.getPreferredSize().height + 2); 
      
      m_Dialog.setLocationRelativeTo( parent );

      m_Dialog.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

      if( isSupportedAction(HELP_LABEL) )
      {
         getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), HELP_LABEL);
         getActionMap().put(HELP_LABEL, new DialogPanelClosure3(this));
      }
      
    if (!wasInitialized) {
      initializeForDialog();
    }
    
      return m_Dialog;
   }

   public ContentPanel getContentPanel()
   {
      return m_ContentPanel;
   }

   public EmbeddedPanel getEmbeddedPanel()
   {
      return m_EmbeddedPanel;
   }

   public Window getOwner()
   {
      return m_Owner;
   }

   /**
    * Gets the parent window for dialog panels. This
    * window can be a parent dialog for this dialog
    * panel or it can be the embedded panels parent frame.
    * 
    * @return Window
    */
   public Window getParentWindow()
   {
      return m_Dialog != null ? m_Dialog : (Window)m_Owner;
   }

   public String getTitle()
   {
      return m_Title;
   }
   
   public void hierarchyChanged(HierarchyEvent evt)
   {
      if( (evt.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 )
      {
         requestComponentInitialFocus();
         setDefaultButton();
      }
   }

   public boolean isRunCommitInBackground()
   {
      return m_RunCommitInBackground;
   }

   public boolean isPanelShowing()
   {
      return m_EmbeddedPanel != null || m_Dialog != null;
   }

   public void performCommitAction() throws Exception
   {
   }

   public synchronized void removeDialogPanelListener( DialogPanelListener dpl )
   {
      if( m_DialogPanelListenerList != null )
      {
         m_DialogPanelListenerList.remove( dpl );
      }
   }
   
   protected void requestComponentInitialFocus()
   {
      if( (m_ContentPanel == null || m_ContentPanel.getFocusedComponent() == null) &&
      		m_FocusComponent != null && m_FocusComponent.isEnabled())
      {
         m_FocusComponent.requestFocus();
      }
   }

   public void setButtonPanelAlignment( int alignment )
   {
      ((FlowLayout)m_ButtonPanel.getLayout()).setAlignment(alignment);
   }

   public void setCardName( String name )
   {
      if( m_EmbeddedPanel != null )
         m_EmbeddedPanel.setCardName(name);
      else if( m_Dialog != null )
         m_Dialog.setTitle( name);
      else
         Trace.println(79, "Card name cannot be set, because the DialogPanel has not been shown.");
   }

   public void setDefaultButton( String defaultButtonString )
   {
      m_GlobalDefaultButtonString = defaultButtonString;
      // clear button for resetting of default button
      m_DefaultButton = null;

      setDefaultButton();
   }
   
   public void setDefaultButton( JButton button )
   {
      m_DefaultButton = button;
      setDefaultButton();
   }
   
   private void setDefaultButton()
   {
     if ( m_DefaultButton == null )
     {
       resetDefaultButton();
     }
     else
     {
     	if (getRootPane() != null)
     	{
         getRootPane().setDefaultButton( m_DefaultButton );
      }
     }
   }
   
   private void resetDefaultButton()
   {
     Component [] c =  m_ButtonPanel.getComponents();

     m_DefaultButton = null;
     
     if ( m_GlobalDefaultButtonString != null || m_GlobalDefaultButtonString != EMPTY_STRING )
     {
       for (int i = 0; i < c.length; i++)
       {
         if ( c[i] instanceof JButton )
         {
           if ( ((JButton)c[i]).getActionCommand() == m_GlobalDefaultButtonString )
           {
             m_DefaultButton = (JButton) c[i];
             break;
           }
         }
       }
     }

     if (getRootPane() != null)
     {
        getRootPane().setDefaultButton( m_DefaultButton );
     }
   }
   
   public JButton getDefaultButton()
   {
     return m_DefaultButton;
   }
   
   public void removeDefaultButton()
   {
     m_DefaultButton = null;
     if (getRootPane() != null)
     {
       getRootPane().setDefaultButton( null );
     }
   }

   protected void setDefaultFocus( String buttonName )
   {
      Component [] c =  m_ButtonPanel.getComponents();

      for (int i = 0; i < c.length; i++)
      {
         if ( c[i] instanceof JButton )
         {
            if ( ((JButton)c[i]).getActionCommand() == buttonName )
            {
                m_FocusComponent = (JButton) c[i];
                break;
            }
         }
      }
   }

   public void setRunCommitInBackground( boolean run )
   {
      m_RunCommitInBackground = run;
   }

   public final void setTitle( String title )
   {
      m_Title = title;
   }

   public String getResponse()
   {
      return m_Response;
   }

   public boolean didCommit()
   {
      return ( m_Response == OK_LABEL ||
            m_Response == YES_LABEL || m_Response == APPLY_LABEL );
   }

   public void showChild( final JDialog dialog, String title, final boolean redisplayOnClose )
   {
      // Do not close this panel when the child completes an update.
      m_CloseOnSuccess = false;
      
      if( m_Dialog != null )           // Show the child as a Dialog.
      {
         showChildDialog(dialog);
      }
      else if( m_EmbeddedPanel != null )
      {
         m_EmbeddedPanel.addContainer( dialog.getContentPane() );
         m_EmbeddedPanel.setCardName( (title != null) ? title : EMPTY_STRING );
        
         if( dialog instanceof FrameworkDialog )
         {
            setHelpID(((FrameworkDialog)dialog).getHelpString());
            ((FrameworkDialog)dialog).setDialogPanelStatusListener(m_EmbeddedPanel);
            ((FrameworkDialog)dialog).addNewContainerListener(new NewContainerListener()
            {
               public void displayNewContainer(NewContainerEvent evt)
               {
                  Container content = evt.getContainer();
                  
                  if( content == null )
                  {
                     if( redisplayOnClose )
                     {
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
                     m_EmbeddedPanel.addContainer( content );
                     m_EmbeddedPanel.setCardName( (evt.getTitle() != null) ? evt.getTitle() : EMPTY_STRING );
                  }
               }
            });
         }
         dialog.addWindowListener( new DialogPanelClosure5(this, redisplayOnClose) );
         dialog.setVisible( true );
         ScreenReaderSupport.readContainer(dialog, false);
      }
      else
      {
         Trace.println(79, "Cannot show a child DialogPanel when this DialogPanel is not yet shown.");
      }
   }

    public void showChild( DialogPanel dialogPanel, boolean hideEmbedded ) {
    
        // Do not close this panel when the child completes an update.
        m_CloseOnSuccess = false;
        
        if( m_Dialog != null )
        {
          JDialog dialog = dialogPanel.createDialog( m_Dialog, m_Dialog instanceof ParentModalDialog );
          
          showChildDialog(dialog);
        }
      else if( m_EmbeddedPanel != null )
    {
        dialogPanel.showEmbedded( m_Owner, m_EmbeddedPanel, m_HelpBroker );
        dialogPanel.m_HideEmbedded = !hideEmbedded;
        closeForShowChild(dialogPanel, hideEmbedded);
          
        ScreenReaderSupport.readContainer(m_EmbeddedPanel, false);
    }
      else
      {
    Trace.println(79, "Cannot show a child DialogPanel when this DialogPanel is not yet shown.");
      }                 
   }
    
    public JDialog showDialog( Window parent, boolean isModal )
  {
    if(m_IsEmbedded)
        Trace.println(79, "The constructor must be called with isEmbedded set to false before calling showDialog.");
        
    JDialog dialog = createDialog(parent, isModal);
       dialog.setVisible(true);
    
        return dialog;
    }

    public void showEmbedded( Window parent, EmbeddedPanel embeddedPanel, HelpBroker helpBroker  )
    {
      setHelpBroker( helpBroker );
      showEmbedded( parent, embeddedPanel );
    }
  
    public void showEmbedded( Window parent, EmbeddedPanel embeddedPanel)
  {
      final boolean wasInitialized = m_IsInitialized;

      // To configure the scroll pane properly depending on the size of the contents.
      if( m_ScrollPane != null )
      {
         m_ScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
         m_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      }

      if( embeddedPanel != null )
      {
         if(! m_IsEmbedded )
            Trace.println(79, "The constructor must be called with isEmbedded set to true before calling showEmbedded.");
            
         m_EmbeddedPanel = embeddedPanel;
         m_EmbeddedPanel.setCardName(EMPTY_STRING);
         setOwner( parent );

         if(! m_IsInitialized )
         {
            m_IsInitialized = true;

            // Change the alignment of the button panel depending on the theme.
            String buttonAlignment;
            int alignment;
            if( ((buttonAlignment = (String)UIManager.get("dialog.button.alignment")) != null) && !buttonAlignment.equalsIgnoreCase(CENTER) )
            {
               if( buttonAlignment.equalsIgnoreCase(LEFT) )
               {
                  alignment = FlowLayout.LEFT;
               }
               else if( buttonAlignment.equalsIgnoreCase(RIGHT) )
               {
                  alignment = FlowLayout.RIGHT;
               }
               else
               {
                  Trace.println(79, "The button alignment in the theme was not valid.");
                  alignment = FlowLayout.CENTER;
               }
            }
            else
            {
               alignment = FlowLayout.CENTER;
            }
            setButtonPanelAlignment(alignment);

            initialize();
         }

         // Notify the parent frame of the help ID.
         setHelpID(getContentPanel().getHelpString());
         
         // Add the container to the embedded panel.
         m_EmbeddedPanel.addContainer( this );
         m_EmbeddedPanel.setActionName( m_Title );

      if(! wasInitialized) {
        initializeForEmbedded();
      }

          if( !m_EmbeddedPanel.isVisible() )
          {
            m_EmbeddedPanel.setVisible( true );
          }
      }
  }

   public final void useBackgroundCommitAction( boolean run, boolean useBusyWindow )
   {
      m_RunCommitInBackground = run;
      m_UseBusyWindow = useBusyWindow;
   }

   public void validityChanged( boolean isValid )
   {
      for( Iterator it = m_CommitButtons.iterator(); it.hasNext(); )
      {
         JButton btn = (JButton)it.next();
         btn.setEnabled( isValid );
      }
   }

   // Adds a listener to the DialogPanel to remove it from the Embedded Panel when the child is closed.
   protected void closeForShowChild(Container container, boolean hideOnClose)
   {
      if( hideOnClose )
      {
        container.addComponentListener(new DialogPanelClosure6(this));
      }
      else
      {
        m_EmbeddedPanel.addComponentListener(new DialogPanelClosure7(this));
      }
   }
   
   // Commits the changes.  Override if the commit action needs to be changed
   public boolean commit()
   {
      boolean success = getContentPanel().updateModel( true );
      if( success )
      {
         if( m_RunCommitInBackground )
         {
            createDefaultBackgroundTaskAdapter().start();
         }
         else
         {
            try
            {
               performCommitAction();
            }
            catch( Exception e )
            {
               m_DisplayErrorHandled = true;  // Assume displayError is overridden.
               displayError( e );
               if(! m_DisplayErrorHandled )      // If display error not overridden, assumes error not handled.
               {
                  Trace.println(79, e.getMessage());
                  Trace.printStackTrace(79, e);
               }
               success = false;
            }
         }
      }
      return success;
   }

   protected JButton createButton( String buttonLabel, Character mnemonic )
   {
      JButton btn = new JButton( buttonLabel );
      if( mnemonic != null )
      {
         btn.setMnemonic( mnemonic.charValue() );
      }
      addButton( btn );
      return btn;
   }

   /**
    * Gets the default task adapter for running the commit action in the background.
    * 
    * @return Thread
    * The NotifyBackgroundTaskAdapter for this DialogPanel.
    */
   protected Thread createDefaultBackgroundTaskAdapter()
   {
      return new NotifyBackgroundTaskAdapter(this, getParentWindow(),
                                             m_UseBusyWindow && getParentWindow() != null ? new BusyWindow(getParentWindow()) : null);
   }

   protected void displayError( Exception e )
   {
      m_DisplayErrorHandled = false;
   }

   protected Component getFocusComponent()
   {
      return m_FocusComponent;
   }

   protected HelpBroker getHelpBroker()
   {
      return m_HelpBroker;
   }

   protected void handleException( Exception e )
   {
      // do nothing
   }

   protected void help()
   {
      String helpID = getContentPanel().getHelpString();

      if( helpID != null )
      {
         if(m_HelpBroker != null )
         {
            m_HelpBroker.setCurrentID( helpID );
            m_HelpBroker.setDisplayed( true );
         }
      }
   }
   
   protected void initialize()
   {
      validityChanged(getContentPanel().isReadyToUpdateModel());
   }
   
   protected void initializeForDialog()
   {
      // Do nothing by default.
   }
   
   protected void initializeForEmbedded()
   {
      // Do nothing by default.
   }

   protected boolean isCloseOnSuccess()
   {
      return m_CloseOnSuccess;
   }
   
   protected final boolean isEmbedded()
   {
      return m_IsEmbedded;
   }

   protected boolean isSupportedAction( String action )
   {
      return (action == OK_LABEL || action == CANCEL_LABEL || action == CLOSE_LABEL || action == NO_LABEL || action == YES_LABEL || action == APPLY_LABEL || action == HELP_LABEL);
   }

   protected boolean isUseBusyWindow()
   {
      return m_UseBusyWindow;
   }

   protected void passwordCancel()
   {
      // do nothing
   }

   protected void removeAllButtons()
   {
      for( int i = 0; i < m_ButtonPanel.getComponentCount(); i++ )
      {
         Component comp = m_ButtonPanel.getComponent( i );

         if ( comp instanceof JButton )
         {
            m_ButtonPanel.remove( i );
            removeButtonAction( (JButton)comp );
            i--;  // The following components shifted down by one.
         }
      }
      m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
      m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
   }
    
   protected void removeButton( JButton btn ) 
   {
      m_ButtonPanel.remove( btn );
      m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
      m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
      removeButtonAction(btn);
   }

   public void setCloseOnSuccess( boolean closeOnSuccess )
   {
      m_CloseOnSuccess = closeOnSuccess;
   }
   
   protected final void setContentPanel( ContentPanel contentPanel, boolean explicitConfig )
   {
      setContentPanel(contentPanel);
   }
   
   public final void setContentPanel( ContentPanel contentPanel )
   {
      // The sequential group contains the content panel, the gap and the button panel.
      GroupLayout.SequentialGroup sqGroup = m_GroupLayout.createSequentialGroup();

      if( m_ContentPanel != null )
      {
         m_ContentPanel.removePanelChangeListener( this );
         m_ContentPanel.setVisible( false );
      }

      m_ContentPanel = contentPanel;
      m_ContentPanel.addPanelChangeListener( this );
      m_ContentPanel.addHierarchyListener( this );
      
      updateHelpButton();
      
      // Add the content panel and button panel to the SequentialGroup.

      int contentPanelMaxHeight = m_ContentPanel.isMaximumSizeSet() ? -1 : GroupLayout.PREFERRED_SIZE;      
      sqGroup.add(m_ContentPanel, -1, -1, contentPanelMaxHeight);
      
      // The gap between the content panel and the button panel is fixed if the content panel maximum 
      // size is set.  Otherwise, it is resizable. This allows for the content panel to be dynamically
      // adjusted if the height of the dialog changes.
      if(m_ContentPanel.isMaximumSizeSet())
      {
         sqGroup.add(18);
      }
      else
      {
         sqGroup.add(18, 18, Short.MAX_VALUE);
      }
      
      sqGroup.add(m_ButtonPanel, -2, -1, -2);

      // Add the groups to the layout.

      // Don't stretched the component on the horizontal group.      
      m_GroupLayout.setHorizontalGroup(m_GroupLayout.createParallelGroup(GroupLayout.LEADING)
                                                            .add(m_GroupLayout.createSequentialGroup()
                                                                              .add(m_GroupLayout.createParallelGroup(GroupLayout.CENTER)
                                                                                                .add(m_ContentPanel, -1, -1, -1)
                                                                                                .add(m_ButtonPanel, -2, -1, -2))));
      m_GroupLayout.setVerticalGroup(m_GroupLayout.createParallelGroup(GroupLayout.LEADING)
                                                  .add(sqGroup));
      m_GroupLayout.setLayoutStyle( new DialogLayoutStyle(this) );
      
      setLayout(m_GroupLayout);
   }
	
   protected void setFocusComponent(Component component)
   {
      m_FocusComponent = component;
   }

   protected void setHelpBroker( HelpBroker broker )
   {
      m_HelpBroker = broker;
      updateHelpButton();
   }

   protected void setOwner( Window owner )
   {
      m_Owner = owner;
   }

   protected void setUseBusyWindow( boolean useBusyWindow )
   {
      m_UseBusyWindow = useBusyWindow;
   }

   protected void showChildDialog(JDialog childDialog)
   {
      // Read the contents of the dialog and then make the dialog visible.
      ScreenReaderSupport.readContainer(childDialog, false);
      childDialog.setVisible( true );
   }
   
   protected void success()
   {
      if( isCloseOnSuccess() )
      {
         close();
      }
   }

   protected void updateHelpButton()
   {
     if( m_HelpButton == null )
     {
       return;
     }
     if( m_HelpBroker == null )
     {
        m_HelpButton.setVisible( false );
     }
     else
     {
        m_HelpButton.setVisible( true );
        if( getContentPanel() != null && getContentPanel().getHelpString() != null )
        {
          m_HelpButton.setEnabled( true );
        }
        else
        {
          m_HelpButton.setEnabled( false );
        }
     }
   }
   
   protected void setHelpID(String helpID)
   {
   	if( m_EmbeddedPanel != null )
   	{
			DialogPanelStatusEvent dpse = (helpID != null && helpID.length() > 0) ?
						new DialogPanelStatusEvent(this, 1, helpID) :
						new DialogPanelStatusEvent(this, 2);
			((DialogPanelStatusListener)m_EmbeddedPanel).panelStatusChanged(dpse);
   	}
   }
    
    /**
     * Adjusts all preferred sizes based on the line wrap information of the of the view and the word wrap.
     * @param component the root of the component tree
    */
   private void adjustAllPreferredSizesForLineWrap(JComponent component)
   {
     // Do not adjust the preferred size if already set by the caller.
      if(! component.isPreferredSizeSet() )
      {
         if((component instanceof JLabel) && (component.getClientProperty("html") != null) )
         {
            adjustPreferredSizeForLineWrap(component);
         }
         else if( component instanceof JTextArea && 
                  ((JTextArea)component).getLineWrap() && ((JTextArea)component).getRows() <= 0 )
         {
            if(((JTextArea)component).getColumns() > 0 )
            {
               adjustRowsForLineWrap((JTextArea)component);
            }
            else
            {
               adjustPreferredSizeForLineWrap(component);
            }
         }
      }
      
      // Depth first traversal of the component tree.
      for(int i = component.getComponentCount() - 1; i >= 0; i--)
      {
         Component child = component.getComponent(i);
         
         if(child instanceof JComponent)
         {
            adjustAllPreferredSizesForLineWrap((JComponent)child);
         }
      }
   } 
  
   // Sets the number of rows of a single-line, line-wrapped text area from the width of its text.
   private void adjustRowsForLineWrap( JTextArea textArea )
   {
     Insets layoutInset;
     FontMetrics fontMetrics;
        
     fontMetrics = textArea.getFontMetrics( textArea.getFont() );
     if (textArea.getPreferredSize().height <= fontMetrics.getHeight() )
     {
       layoutInset = textArea.getInsets();
       int viewWidth = textArea.getPreferredSize().width - layoutInset.left - layoutInset.right;

       int rows = (fontMetrics.stringWidth(textArea.getText()) + viewWidth - 1) / viewWidth;
       textArea.setRows( rows );
     }
   }
    
   private void adjustPreferredSizeForLineWrap(JComponent component)
   {
   // Adjust the preferred size for line wrap if it is a JLabel or JTextArea.
    FontMetrics fontMetrics = component.getFontMetrics(component.getFont());
    int iconWidth = 0;
    int iconHeight = 0;
    int width = 350;  // The width at which the text is wrapped.
    int height;
   
    if( component instanceof JLabel )
    {
      // Get the view from the HTML client property.
      View view = (View)((JLabel)component).getClientProperty("html");
            
      if(view == null)
      {
         if( Trace.isTracing(79) )
         {
            Trace.println(79, "DialogPanel#adjustPreferredSizeForLineWrap - Cannot adjust preferred " +
                                    "sizes for JLabel without HTML, " + component.toString() + ".");
         }
         
         return;
      }
      
      // Get the rectangle for the last model element.  This should reflect the
      // number of the lines in the view, so we can use this to determine the 
      // the preferred height.
      try
      {
          Rectangle rect = (Rectangle)view.modelToView(view.getDocument().getLength() -1, new Rectangle(width, MODEL_TO_VIEW_HEIGHT), Position.Bias.Forward); 
          height = rect.y + fontMetrics.getHeight();
      }
      catch(BadLocationException ex)
      {
         if( Trace.isTracing(79) )
         {
            Trace.println(79, "DialogPanel#adjustPreferredSizeForLineWrap - Model to view height " +
                                    "calculation failed for JLabel: " + component.toString() + ".");
         }
         return;
      }
		
      Icon icon = ((JLabel)component).getIcon();
      if( icon != null )
      {
         iconWidth = icon.getIconWidth() + ((JLabel)component).getIconTextGap();
         iconHeight = icon.getIconHeight();
      }
    }
    else if(component instanceof JTextArea)
    {
      // Only text areas that are at most a single line high are adjusted.
      if(component.getPreferredSize().height > fontMetrics.getHeight())
         return;
         
      // The number of lines of text in the paragraph.
      int lines = (fontMetrics.stringWidth(((JTextArea)component).getText()) + width - 1) / width;
      
      // Provide some padding space for the preferred height since margin is not measured in the string width.
      height = lines * fontMetrics.getHeight() + fontMetrics.getHeight();
    }
    else  // Return because cannot adjust preferred size based on component type; otherwise, a ClassCastException is thrown
    {
      if( Trace.isTracing(79) )
      {
    Trace.println(79, "DialogPanel#adjustPreferredSizeForLineWrap - Cannot adjust preferred sizes for component, " + 
                      component.toString() + ".");
      }
         
      return;    
    }
    
    Insets insets = component.getInsets( );
    width += insets.left + insets.right;
    component.setPreferredSize( new Dimension( width + iconWidth, Math.max(height, iconHeight) ) );
   }

   // Creates one or more buttons with the specifed names. Buttons are created in the order that they are added.
   private void createButtons( String[] buttonLabels, Character[] mnemonics )
   {
      if ( mnemonics != null && buttonLabels.length != mnemonics.length )
         Trace.println(79, "The labels and mnemonics arrays must be the same length");
         
      for( int i = 0; i < buttonLabels.length; i++ )
         createButton( buttonLabels[i], (mnemonics != null) ? (i < mnemonics.length ? mnemonics[i] : null) : null );
   }

   private synchronized void firePanelClosed( DialogPanelEvent dialogPanelEvent )
   {
      if( m_DialogPanelListenerList == null )
      {
         return;
      }

      for( int i = 0; i < m_DialogPanelListenerList.size(); i++ )
      {
         ((DialogPanelListener)m_DialogPanelListenerList.get( i )).panelClosed( dialogPanelEvent );
      }
   }

   private void removeButtonAction( JButton btn )
   {
      if( isSupportedAction(btn.getActionCommand()) )
      {
         if( m_HelpButton == btn )
         {
           m_HelpButton = null;
         }
         else
         {
         m_CommitButtons.remove( btn );
         }

         btn.removeActionListener( this );
      }
   }
   
   public void requestClose()
   {
      close();
   }
   
   public void requestSetDefaultButton(JButton button)
   {
      if( button == null )
      {
        removeDefaultButton();
      }
      else
      {
        setDefaultButton(button);
      }
   }
   
   public void requestResetDefaultButton()
   {
     resetDefaultButton();
   }

   static JDialog access$000(DialogPanel panel)
   {
      return panel.m_Dialog;
   }

   static Window access$100(DialogPanel panel)
   {
      return panel.m_Owner;
   }

   static EmbeddedPanel access$200(DialogPanel panel)
   {
      return panel.m_EmbeddedPanel;
   }
   
   /**
    * This abstract class manages the setting of initial and preferred values for a spring.
    * Derived classes MUST implement the minimum, maximum and preferred values.
    * Derived classes SHOULD override the clear() method so that the value can be reset to 
    * the preferred value rather than just the current value.
    */
   private static abstract class AbstractSpring extends Spring
   {
      private int mi_Value = Integer.MIN_VALUE;
      
      public int getValue()
      {
         return mi_Value != Integer.MIN_VALUE ? mi_Value : getPreferredValue();
      }
   
      public void setValue( int val )
      {
         if( val == Integer.MIN_VALUE )
            clear();
         else
            mi_Value = Math.min( Math.max( val, getMinimumValue() ), getMaximumValue() );
      }
      
      protected void clear()
      {
         mi_Value = Integer.MIN_VALUE;
      }
   }
	
   private static class DialogLayoutStyle extends LayoutStyle
   {
      private final DialogPanel dialogPanel;
      
      private DialogLayoutStyle(DialogPanel dialogPanel)
      {
         this.dialogPanel = dialogPanel;
      }
      
      public int getContainerGap( JComponent component, int position, Container parent )
      {
         return calculateContainerGap(position);
      }
   
      public int getPreferredGap( JComponent component1, JComponent component2, int type, int position, 
                                  Container parent )
      {
         JComponent resizeable = null;
         
         // Find the component next to the button panel.
         if( component1 == dialogPanel.m_ButtonPanel )
         {
            resizeable = component2;
         }
         else if( component2 == dialogPanel.m_ButtonPanel )
         {
            resizeable = component1;
         }
         else
         {
            switch( type )
            {
               case LayoutStyle.RELATED:
                  return 6;
               case LayoutStyle.UNRELATED:
               default:
                  return calculateUnrelatedComponentsGap(position);
            }
         }
         
         // Verify that the the component's size is less than its maximum size or the maximum size
         // is not set.
         return resizeable.getSize().height <= resizeable.getMaximumSize().height ? 
                                                     18 : Short.MAX_VALUE;
      }
   
      private int calculateContainerGap(int position)
      {
         switch(position)
         {
            case SwingConstants.WEST:
               return (10+2);
            case SwingConstants.EAST:
               return (10+2);
            case SwingConstants.NORTH:
               return 12;
            case SwingConstants.SOUTH:
            default:
               return 12;
         }
      }
      
      private int calculateUnrelatedComponentsGap(int position)
      {
         switch(position)
         {
            case SwingConstants.NORTH:
               return (10+2);
            case SwingConstants.SOUTH:
               return (10+2);
            case SwingConstants.WEST:
               return 12;
            case SwingConstants.EAST:
            default:
               return 12;
         }
      }      
   } 
	
   protected static class NotifyBackgroundTaskAdapter extends AbstractTaskAdapter
   {
      private final DialogPanel dialogPanel;
      
      public NotifyBackgroundTaskAdapter(DialogPanel dialogPanel, Window parent, BusyWindow busyWindow)
      {
         super(parent, busyWindow);
         
         this.dialogPanel = dialogPanel;
      }
     
      public void displayError( Exception e )
      {
         dialogPanel.m_DisplayErrorHandled = true;  // assume displayError is overridden
         dialogPanel.displayError(e);
         if(! dialogPanel.m_DisplayErrorHandled )
         {
            super.displayError( e );
         }
      }
      
      public void handleException( Exception e )
      {
         dialogPanel.handleException(e);
      }
      
      public void passwordCancel()
      {
         dialogPanel.passwordCancel();
      }
      
      public void performOp() throws Exception
      {
         dialogPanel.performCommitAction();
      }
         
      public void success()
      {
         dialogPanel.success();
      }
        
   }
}
