package zaltevo.v1153api1.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.ReturnCode;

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
 * The class <code>RunDiscreteLinesTestDialog</code> implements the dialog for initiating
 * and reporting the result of the discrete lines test on a controller.  The results
 * of the operation are displayed in a text area; a button allows the user to run the test.
 */
public class RunDiscreteLinesTestDialog 
       extends ParentModalDialog
       implements ActionListener
{
   private static final int WIDTH = 400;
   private static final int HEIGHT = 235;
   
   StorageArrayFacade m_StorageArrayFacade;
   ControllerInfo m_ControllerInfo;
   
   JButton m_RunButton;
   JButton m_CancelButton;
   
   JTextArea m_ResultsArea;
   
   RunDiscreteLinesTestTask m_RunDiscreteLinesTestTask;
   
   public RunDiscreteLinesTestDialog( Window parent, StorageArrayFacade storageArrayFacade, ControllerInfo controllerInfo)
   {
      super( parent);
      
      m_StorageArrayFacade = storageArrayFacade;
      m_ControllerInfo = controllerInfo;
      
      setTitle( Resource.getString( "DISCRETE_LINES_DIALOG_TITLE"));
      getContentPane().setLayout( new BorderLayout());
      getContentPane().add( getMainPanel(), BorderLayout.CENTER);
      getContentPane().add( getButtonPanel(), BorderLayout.SOUTH);
      setSize( WIDTH, HEIGHT);
   }
   
   @Override
   public void setVisible( boolean visible)
   {
      super.setVisible( visible);
      
      // The run button always starts out with the focus.
      if (visible)
         m_RunButton.requestFocus();
   }
   
   /**
    * Implement the calling of the operation or handling of the cancel button click.
    *
    * @param e the action event describing the operation
    */
   @Override
   public void actionPerformed( ActionEvent e)
   {
      Object o = e.getSource();
      
      if (o == m_RunButton)
      {
         m_RunDiscreteLinesTestTask = new RunDiscreteLinesTestTask( this);
         m_RunDiscreteLinesTestTask.start();
      }
      else if (o == m_CancelButton)
      {
         if (m_RunDiscreteLinesTestTask != null  &&  m_RunDiscreteLinesTestTask.isAlive())
            m_RunDiscreteLinesTestTask = null;
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
      }
   }
   
   /**
    * Returns a JPanel object that contains the components for the discrete 
    * lines test information
    *
    * @return A JPanel object that contains the components for the discrete 
    * lines test information
    */
   private JPanel getMainPanel()
   {
      JPanel mainPanel = new JPanel();
      GridBagLayout g = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      
      mainPanel.setLayout( g);
     
      //
      // This text will be displayed in the dialog to instruct the user on what to do.
      //
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.gridx = 0;
      c.gridy = 0;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets = new Insets( 12, 12, 0, 12);
      c.weightx = 100;
      c.weighty = 1;
      TextAreaNoFocus taNoFocus = new TextAreaNoFocus( mainPanel.getBackground(),
            Resource.getString( "DISCRETE_LINES_INTRODUCTORY_TEXT"));
      g.setConstraints( taNoFocus, c);
      mainPanel.add( taNoFocus);
      
      //
      // This label describes to the user that the text area field below this label
      // will display the results of the operation.
      //
      JLabel lResults = new JLabel( Resource.getString( "DISCRETE_LINES_RESULTS_HEADER"));
      lResults.setDisplayedMnemonic( Resource.getChar( "DISCRETE_LINES_RESULTS_HEADER_MNEMONIC"));
      c.fill = GridBagConstraints.NONE;
      c.gridy = 1;
      c.weighty = 1;
      c.anchor = GridBagConstraints.SOUTHWEST;
      g.setConstraints( lResults, c);
      mainPanel.add( lResults);
      
      //
      // This area will display the results of the test.
      //
      m_ResultsArea = new JTextArea( Resource.getString( "DISCRETE_LINES_TEST_NOT_RUN"));
      m_ResultsArea.setLineWrap( true);
      m_ResultsArea.setWrapStyleWord( true);
      m_ResultsArea.setEditable( false);
      m_ResultsArea.setFont( (Font)UIManager.get( "Label.font"));
      m_ResultsArea.setEnabled( true);
      m_ResultsArea.setDisabledTextColor( UIManager.getColor( "TextPane.foreground"));
      m_ResultsArea.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED));
      lResults.setLabelFor( m_ResultsArea);
      c.fill = GridBagConstraints.BOTH;
      c.gridy = 2;
      c.weighty = 100;
      c.anchor = GridBagConstraints.NORTHWEST;
      g.setConstraints( m_ResultsArea, c);
      mainPanel.add( m_ResultsArea);
      
      return mainPanel;
   }
   
   /**
    * Creates the button panel used at the bottom of the dialog for user interaction.
    *
    * @return JPanel
    */
   private JPanel getButtonPanel()
   {
      JPanel panel = new JPanel();
      panel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12));
      
      m_RunButton = new JButton();
      m_RunButton.setText( Resource.getString( "DISCRETE_LINES_RUN_BUTTON_TEXT"));
      m_RunButton.setMnemonic( Resource.getChar( "DISCRETE_LINES_RUN_BUTTON_MNEMONIC"));
      panel.add( m_RunButton);
      m_RunButton.addActionListener( this);
      
      m_CancelButton = new JButton();
      m_CancelButton.setText( Resource.getGlobalString( "CANCEL"));
      panel.add( m_CancelButton);
      m_CancelButton.addActionListener( this);
      
      return panel;
   }
   
   /**
    * This inner class implements the background task for running the
    * discrete lines test.
    */
   private class RunDiscreteLinesTestTask 
   extends BackgroundTaskAdapter
   {
      ReturnCode m_ReturnCode = new ReturnCode();
      
      public RunDiscreteLinesTestTask( Window owner)
      {
         super( owner, m_StorageArrayFacade);
      }
      
      @Override
      public void performOp() throws ManagementOperationFailedException
      {
         m_ReturnCode = m_StorageArrayFacade.runDiscreteLinesTest( m_ControllerInfo);
      }
      
      @Override
      public void success()
      {
         if (m_ReturnCode.getValue() == ReturnCode.RETCODE_OK)
            m_ResultsArea.setText( Resource.getString( "DISCRETE_LINES_TEST_OK"));
         else if (m_ReturnCode.getValue() == ReturnCode.RETCODE_ERROR)
            m_ResultsArea.setText( Resource.getString( "DISCRETE_LINES_TEST_FAILED"));
         else // some other error occurred that was not expected
         {
            if (Trace.isTracing( 79))
            {
               Trace.println( 79,
                  "Unexpected error code " + m_ReturnCode.getValue() + 
                  " returned from storage array facade runDiscreteLinesTest(..) call.");
            }
            JALReturnCode returnCode2 = new JALReturnCode( m_ReturnCode.getValue());
            ManagementOperationFailedException moE = new ManagementOperationFailedException( returnCode2);
            handleException( moE);
         }
      }

      @Override
      public void passwordCancel()
      {}
   }
}
