/*
 * Shows a modal dialog that runs the discrete lines test on one controller through the storage
 * array facade and reports the outcome in a read-only text area. The Run button starts a new
 * background task each time. The task's performOp calls the facade, and its success method maps
 * the returned code to a result message or routes it to the task's exception handling. Cancel
 * drops the task reference and sends a window-closing event. The task is an inner class that
 * writes to the dialog's results area, so the panels are built in the constructor before any run
 * can start.
 */
package zaltevo.v1130api31.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.sam.jal.ControllerInfo;
import zaltevo.v1130api31.sam.jal.JALReturnCode;
import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.util.BackgroundTaskAdapter;
import zaltevo.v1130api31.shared.ParentModalDialog;
import zaltevo.v1130api31.shared.TextAreaNoFocus;
import zaltevo.v1130api31.symbol.ReturnCode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

/**
 * Dialog that runs the discrete lines test on a controller in a background
 * task and shows the result.
 */
public class RunDiscreteLinesTestDialog extends ParentModalDialog implements ActionListener
{
   /**
    * Fixed dialog size in pixels, applied by setSize; the layouts are not packed.
    */
   private final static int WIDTH= 400;
   private final static int HEIGHT= 235;
   
   /**
    * The facade and the next field are fixed at construction and read by every task the Run button
    * starts.
    */
   StorageArrayFacade m_StorageArrayFacade;
   ControllerInfo m_ControllerInfo;
   JButton m_RunButton;
   JButton m_CancelButton;
   JTextArea m_ResultsArea;
   
   /**
    * Holds only the most recent task; each Run click replaces it and Cancel clears it.
    */
   RunDiscreteLinesTestTask m_RunDiscreteLinesTestTask;

   public RunDiscreteLinesTestDialog( Window parent, StorageArrayFacade saf, ControllerInfo ci )
   {
      super( parent );
      
      m_StorageArrayFacade = saf;
      m_ControllerInfo = ci;
      
      setTitle( Resource.getString( "DISCRETE_LINES_DIALOG_TITLE" ) );
      
      // Building the panels here also creates the buttons and results area that actionPerformed
      // and the task refer to.
      getContentPane().setLayout( new BorderLayout() );
      getContentPane().add( getMainPanel(), BorderLayout.CENTER );
      getContentPane().add( getButtonPanel(), BorderLayout.SOUTH );
      
      setSize( WIDTH, HEIGHT );
   }
   
   public void setVisible( boolean visible )
   {
      super.setVisible( visible );
      
      // Focus goes to Run after the dialog is shown so that keyboard input acts on Run first.
      if( visible == true )
         m_RunButton.requestFocus();
   }
   
   public void actionPerformed( ActionEvent event )
   {
      Object source = event.getSource();
      
      if( source == m_RunButton )
      {
         // A fresh task per click means each run starts from its own empty return code.
         m_RunDiscreteLinesTestTask = new RunDiscreteLinesTestTask( this );
         m_RunDiscreteLinesTestTask.start();
      }
      else if( source == m_CancelButton )
      {
         // A running task is not waited for; only the reference is dropped.
         if( m_RunDiscreteLinesTestTask != null &&
            m_RunDiscreteLinesTestTask.isAlive() )
         {
            m_RunDiscreteLinesTestTask = null;
         }
         
         // Closing goes through a WINDOW_CLOSING event rather than dispose, so the dialog's window
         // listeners and default close operation handle it as they would the title-bar close box.
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
      }
   }

   private JPanel getMainPanel()
   {
      JPanel mainPanel= new JPanel();
      GridBagLayout layout= new GridBagLayout();
      GridBagConstraints constraints= new GridBagConstraints();
      mainPanel.setLayout( layout );

      /*
       * Introductory Text.
       */
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // Rows go 0, 1 and 2 down a single column (intro text, results label, results area), each
      // spanning the full width.
      constraints.gridx= constraints.gridy= 0;
      constraints.gridwidth= GridBagConstraints.REMAINDER;
      constraints.insets= new Insets( 12, 12, 0, 12 );
      constraints.weightx= 100.0;
      constraints.weighty= 1.0;

      TextAreaNoFocus introText= new TextAreaNoFocus( mainPanel.getBackground(), Resource.getString( "DISCRETE_LINES_INTRODUCTORY_TEXT" ) );
      layout.setConstraints( introText, constraints );
      mainPanel.add( introText );

      
      /*
       * Results text area.
       */
      JLabel resultsLabel = new JLabel( Resource.getString( "DISCRETE_LINES_RESULTS_HEADER" ) );
      resultsLabel.setDisplayedMnemonic( Resource.getChar( "DISCRETE_LINES_RESULTS_HEADER_MNEMONIC" ) );
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridy++;
      constraints.weighty = 1.0;
      // Anchored to the bottom of its cell so the label sits just above the results area.
      constraints.anchor = GridBagConstraints.SOUTHWEST;
      layout.setConstraints( resultsLabel, constraints );
      mainPanel.add( resultsLabel );

      // Starts with the not-run message until a task's success method replaces it.
      m_ResultsArea = new JTextArea( Resource.getString( "DISCRETE_LINES_TEST_NOT_RUN" ) );
      m_ResultsArea.setLineWrap( true );
      m_ResultsArea.setWrapStyleWord( true );
      m_ResultsArea.setEditable( false );
      m_ResultsArea.setFont( (Font)UIManager.get( "Label.font" ) );
      m_ResultsArea.setEnabled( true ); // unfortunately, for labels, we have to really enable it
      m_ResultsArea.setDisabledTextColor( UIManager.getColor( "TextPane.foreground" ) ); // good enough
      m_ResultsArea.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED ) );

      // Ties the label's mnemonic to the results area, so the key moves focus there.
      resultsLabel.setLabelFor( m_ResultsArea );
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridy++;
      // With weighty 1, 1 and 100 on the three rows, the results area gets about 100 of every 102
      // pixels of extra height, so resizing mostly grows it.
      constraints.weighty = 100.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      layout.setConstraints( m_ResultsArea, constraints );
      mainPanel.add( m_ResultsArea );

      return mainPanel;
   }

   private JPanel getButtonPanel()
   {
      JPanel buttonPanel = new JPanel();
      // Centred buttons with 20-pixel gaps between them and 12-pixel gaps above and below.
      buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );

      m_RunButton = new JButton();
      m_RunButton.setText( Resource.getString( "DISCRETE_LINES_RUN_BUTTON_TEXT" ) );
      m_RunButton.setMnemonic( Resource.getChar( "DISCRETE_LINES_RUN_BUTTON_MNEMONIC" ) );
      buttonPanel.add( m_RunButton );
      m_RunButton.addActionListener( this );

      m_CancelButton = new JButton();
      // Cancel takes its text from the global strings and, unlike Run, has no mnemonic.
      m_CancelButton.setText( Resource.getGlobalString( "CANCEL" ) );
      buttonPanel.add( m_CancelButton );
      m_CancelButton.addActionListener( this );

      return buttonPanel;
   }
   
   private class RunDiscreteLinesTestTask extends BackgroundTaskAdapter
   {
      ReturnCode m_ReturnCode;
      
      public RunDiscreteLinesTestTask( Window parent )
      {
         // The dialog is passed as the parent window, together with the facade the operation runs
         // against.
         super( parent, m_StorageArrayFacade );
         
         // Starts with an empty return code, which performOp replaces with the facade's result.
         m_ReturnCode = new ReturnCode();
      }
      
      /**
       * Does nothing, leaving the results area as it was.
       */
      public void passwordCancel()
      {
      }
      
      public void performOp() throws ManagementOperationFailedException
      {
         // A ManagementOperationFailedException from the facade propagates out of performOp, so
         // success is not the path that sees it.
         m_ReturnCode= m_StorageArrayFacade.runDiscreteLinesTest( m_ControllerInfo );
      }

      public void success()
      {
         // Code 1 shows the OK message and code 2 the failed message; any other value, say 7, is
         // traced and then handed on as a failed operation.
         if( m_ReturnCode.getValue() == 1 )
         {
            m_ResultsArea.setText( Resource.getString( "DISCRETE_LINES_TEST_OK" ) );
         }
         else if( m_ReturnCode.getValue() == 2 )
         {
            m_ResultsArea.setText( Resource.getString( "DISCRETE_LINES_TEST_FAILED" ) );
         }
         else
         {
            if( Trace.isTracing( 79 ) )
               Trace.println( 79, "Unexpected error code " + m_ReturnCode.getValue() + " returned from storage array facade runDiscreteLinesTest(..) call." );
            // Report any other return code as a failed management operation.
            JALReturnCode jalRC = new JALReturnCode( m_ReturnCode.getValue() );
            // The raw value is wrapped in a JALReturnCode, so handleException receives the same
            // exception type that performOp declares.
            ManagementOperationFailedException moe = new ManagementOperationFailedException( jalRC );
            handleException( moe );
         }
      }

   }
}
