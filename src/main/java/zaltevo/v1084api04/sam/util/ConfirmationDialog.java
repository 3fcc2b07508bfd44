package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A dialog that confirms an attempted operation. It asks the user to type
 * "yes" in order for the operation to proceed. It displays an
 * icon (a warning icon by default), a message, a text field, OK button and
 * Cancel button, and an optional Help button.
 * If HelpButton and HelpBroker is not required, pass the arguments as null
 *
 */

public class ConfirmationDialog
   extends ParentModalDialog
{
   public static final int TOP_MARGIN = 15;
   public static final int HORIZONTAL_MARGIN = 20;
   public static final int VERTICAL_SPACING = 15;
   public static final int HORIZONTAL_SPACING = 15;
   
   private boolean m_OKButtonWasSelected;
   private JButton m_OKButton;
   private YesConfirmationPanel m_ConfirmationTextPanel;
   private JPanel m_MessagePanelChain = null;
   
   /**
    * @param owner The frame to focus back to on close
    * @param title Title of the dialog box
    * @param message The message to be given to the user
    */
   public ConfirmationDialog( Window owner, String title, String message )
   {
      this( owner, title, message, null, null );
   }
     
   /**
    * @param owner The frame to focus back to on close
    * @param title Title of the dialog box
    * @param message The message to be given to the user
    * @param helpID The help ID to pass to the help broker
    * @param helpBroker The broker used to display the appropriate help
    */
   public ConfirmationDialog( Window owner, String title, String message, String helpID, HelpBroker helpBroker )
   {
      this( owner, title, message, helpID, helpBroker,
            UIManager.getIcon( "OptionPane.warningIcon" ),
            Dialog.ModalityType.DOCUMENT_MODAL );      
   }
      
   /**
    * @param owner The frame to focus back to on close
    * @param title Title of the dialog box
    * @param message The message to be given to the user
    * @param helpID The help ID to pass to the help broker. A help ID of null
    * indicates that the Help button is not to be generated and the help
    * key ignored.
    * @param helpBroker The broker used to display the appropriate help
    * @param icon The icon to display to the left of the message
    * @param modality The modality of the dialog
    */
   public ConfirmationDialog( Window owner, String title, String message,
                              String helpID, HelpBroker helpBroker,
                              Icon icon,
                              Dialog.ModalityType modality )
   {
      super( owner, modality, true );
      
      constructDialog( owner, title, message, icon, helpID, helpBroker );
   }

   /**
    * @param owner The frame to focus back to on close
    * @param title Title of the dialog box
    * @param message The message to be given to the user
    * @param icon The icon to display to the left of the message
    * @deprecated
    * @see #ConfirmationDialog(Window,String,String,String,HelpBroker,Icon,Dialog.ModalityType)
    */
   @Deprecated
   public ConfirmationDialog( Window owner, String title, String message,
                              Icon icon )
   {
      super( owner );
      constructDialog( owner, title, message, icon, null, null );
   }

   /**
    * @param owner The frame to focus back to on close
    * @param title Title of the dialog box
    * @param message The message to be given to the user
    * @param icon The icon to display to the left of the message
    * @param helpID The help ID to pass to the help broker. A help ID of null
    * indicates that the Help button is not to be generated and the help
    * key ignored.
    * @param helpBroker The broker used to display the appropriate help
    * @deprecated
    * @see #ConfirmationDialog(Window,String,String,String,HelpBroker,Icon,Dialog.ModalityType)
    */
   
   @Deprecated
   public ConfirmationDialog( Window owner, String title, String message,
                              Icon icon, String helpID, HelpBroker helpBroker )
   {
      super( owner );
      constructDialog( owner, title, message, icon, helpID, helpBroker );
   }
     
   /**
    * @param owner The frame to focus back to on close
    * @param title Title of the dialog box
    * @param message The message to be given to the user
    * @param icon The icon to display to the left of the message
    * @param helpID The help ID to pass to the help broker. A help ID of null
    * indicates that the Help button is not to be generated and the help
    * key ignored.
    * @param helpBroker The broker used to display the appropriate help
    * @param includeCancelButton Ignored; the cancel button is always included
    * @deprecated
    * @see #ConfirmationDialog(Window,String,String,String,HelpBroker,Icon,Dialog.ModalityType)
    */
   @Deprecated
   public ConfirmationDialog( Window owner, String title, String message,
                              Icon icon, String helpID, HelpBroker helpBroker, 
                              boolean includeCancelButton)
   {
      super( owner );
      constructDialog( owner, title, message, icon, helpID, helpBroker );
   }


   /**
    * @param owner The frame to focus back to on close
    * @param title Title of the dialog box
    * @param message The message to be given to the user
    * @param icon The icon to display to the left of the message
    * @param helpID The help ID to pass to the help broker. A help ID of null
    * indicates that the Help button is not to be generated and the help
    * key ignored.
    * @param helpBroker The broker used to display the appropriate help
    * @param defaultIsOK Ignored
    * @param includeCancelButton Passed on to the parent dialog; the cancel
    * button of this dialog is always included
    * @deprecated
    * @see #ConfirmationDialog(Window,String,String,String,HelpBroker,Icon,Dialog.ModalityType)
    */
   @Deprecated
   public ConfirmationDialog( Window owner, String title, String message,
                              Icon icon, String helpID, HelpBroker helpBroker, 
                              boolean defaultIsOK, boolean includeCancelButton)
   {
      super( owner, false, true, includeCancelButton );
      constructDialog( owner, title, message, icon, helpID, helpBroker );
   }

   void constructDialog( Window owner, String title, String message,
                         Icon icon, String helpID, HelpBroker helpBroker )
   {
      setTitle( title );
      getContentPane().setLayout( new BorderLayout() );
      
      // Add a top panel with the message area
      //---------------------------------------      
      JPanel topPanel = new JPanel();
      topPanel.setLayout( new BorderLayout() );
      topPanel.add( Box.createVerticalStrut( TOP_MARGIN ), BorderLayout.NORTH );
      //----------
      JLabel iconLabel = new WorkaroundJLabel();
      iconLabel.setText ( "" );
      iconLabel.setIcon ( icon );
      iconLabel.setBorder ( BorderFactory.createEmptyBorder( 0, HORIZONTAL_MARGIN, 0, 0 ) );
      JPanel iconPanel = new JPanel( new BorderLayout() );
      iconPanel.add( iconLabel, BorderLayout.NORTH );
      topPanel.add( iconPanel, BorderLayout.WEST );
      
      //----------
      m_MessagePanelChain = new JPanel();
      m_MessagePanelChain.setLayout( new BorderLayout() );
      topPanel.add( m_MessagePanelChain, BorderLayout.CENTER );
      topPanel.add( Box.createVerticalStrut( VERTICAL_SPACING ), BorderLayout.SOUTH );
      //----------
      getContentPane().add( topPanel, BorderLayout.NORTH );

      // Create the text area and add it to the message panel.
      //--------------------------------------------------      
      if ( message != null )
         addMessage( message );


      // Add a bottom panel that has the buttons only.
      //-----------------------------------------------
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS ) );
      buttonPanel.add( Box.createHorizontalGlue() );      
      //-----------
      m_OKButton = new JButton ( Resource.getString("OK") );
      m_OKButton.setEnabled ( false );
      m_OKButton.addActionListener (
         new ActionListener()
         {
            public void actionPerformed( ActionEvent e )
            {
               okButtonSelected();
           }
         }
      );
      buttonPanel.add( m_OKButton );

      //-----------
      JButton cancelButton = new JButton ( Resource.getString( "CANCEL" ) );
      cancelButton.addActionListener (
         new ActionListener()
         {
            public void actionPerformed( ActionEvent e )
            {
               cancelButtonSelected();
            }
         }
      );
      buttonPanel.add( Box.createHorizontalStrut( HORIZONTAL_SPACING ) );
      buttonPanel.add( cancelButton );

      //-----------
      if ( helpID != null )
      {
         JButton btnHelp = new JButton ( Resource.getString( "HELP" ) );
         btnHelp.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
         buttonPanel.add( Box.createHorizontalStrut( HORIZONTAL_SPACING ) );
         buttonPanel.add( btnHelp );
      
         if ( helpBroker != null )
         {
            helpBroker.enableHelpKey( getRootPane(), helpID, null );
            helpBroker.enableHelpOnButton( btnHelp, helpID, null );
         }
         CSH.setHelpIDString( btnHelp, helpID );
      }
      //-----------
      buttonPanel.add( Box.createHorizontalGlue() );


      // Now add a YesConfirmationPanel to the dialog
      //------------------------------------
      m_ConfirmationTextPanel = new YesConfirmationPanel( m_OKButton );
                     
      JPanel bottomPanel = new JPanel();
      bottomPanel.setLayout( new BoxLayout( bottomPanel, BoxLayout.Y_AXIS ) );
      bottomPanel.add( m_ConfirmationTextPanel );
      bottomPanel.add( Box.createVerticalStrut( VERTICAL_SPACING ) );      
      bottomPanel.add( buttonPanel );
      bottomPanel.add( Box.createVerticalStrut( VERTICAL_SPACING ) );      
      getContentPane().add( bottomPanel, BorderLayout.SOUTH );
      setInitialFocusTo( m_ConfirmationTextPanel );
   }


   /**
    * Adds the message to appear above the confirmation text panel. It will
    * be word wrapped.
    * @param message The message to be added to the panel
    */
   public void addMessage ( String message )
   {
      TextAreaNoFocus messageTextArea =
                new TextAreaNoFocus ( getContentPane().getBackground(), message );
      messageTextArea.setColumns( 35 );
      messageTextArea.setMargin ( new Insets( 0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN ) );
      addMessageComponent( messageTextArea );
            
   }
   
   
   /**
    * Adds a component to appear above the confirmation text panel.
    * @param comp The component to be added to the panel
    */
   public void addMessageComponent ( Component comp )
   {
      m_MessagePanelChain.add( comp, BorderLayout.NORTH );

      JPanel messagePanelSubChain = new JPanel();
      messagePanelSubChain.setLayout( new BorderLayout() );
      m_MessagePanelChain.add( messagePanelSubChain, BorderLayout.SOUTH );
      m_MessagePanelChain = messagePanelSubChain;
   }   
   
   
   public void setVisible ( boolean doonly )
   {
      if ( doonly && !isVisible() )
      {
         pack();
         setSize( getPreferredSize() );
         setLocationRelativeTo ( getParent() );
      }
      super.setVisible( doonly );
   }


   /**
    * @return true if the OK button was clicked.
    */  
   public boolean wasConfirmed()
   {
      return m_OKButtonWasSelected;
   }

   protected void closeWindow()
   {
      dispatchEvent ( new FocusEvent ( m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST ) );
      if ( m_OKButtonWasSelected )
      {
         this.setVisible ( false );
         super.closeWindow ();
      }
      else
         super.closeWindow();
   }


   private void okButtonSelected()
   {
      m_OKButtonWasSelected = true;
      setVisible( false );
      closeWindow();
   }


   private void cancelButtonSelected()
   {
      m_OKButtonWasSelected = false;
      setVisible( false );
      closeWindow();
   }


   private class EnterKeyListener extends KeyAdapter
   {
      public void keyPressed( KeyEvent evt )
      {
         if ( KeyEvent.VK_ESCAPE == evt.getKeyCode() )
            dispatchEvent( new WindowEvent( ConfirmationDialog.this, WindowEvent.WINDOW_CLOSING ) );
      }
   }
}
