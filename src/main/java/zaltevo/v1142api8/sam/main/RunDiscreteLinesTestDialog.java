package zaltevo.v1142api8.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.ControllerInfo;
import zaltevo.v1142api8.sam.jal.JALReturnCode;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.util.BackgroundTaskAdapter;
import zaltevo.v1142api8.shared.ParentModalDialog;
import zaltevo.v1142api8.shared.TextAreaNoFocus;
import zaltevo.v1142api8.symbol.ReturnCode;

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
 * Dialog that runs the discrete lines test on a controller and shows the result.
 */
public class RunDiscreteLinesTestDialog extends ParentModalDialog 
                                         implements ActionListener
{
    // ========== Class Data =====================================
    private static final int WIDTH  = 400;
    private static final int HEIGHT = 235;

    // ========== Member Data ====================================
    StorageArrayFacade m_StorageArrayFacade;
    ControllerInfo     m_ControllerInfo;

    // Dialog controls
    JButton           m_RunButton;
    JButton           m_CancelButton;
    JTextArea         m_ResultsArea;
    
    RunDiscreteLinesTestTask m_RunDiscreteLinesTestTask;

    // ========== Constructors ==================================
    /**
     * Construct the discrete lines test dialog.
     * @param parent the parent window for this dialog
     * @param facade the current storage array facade
     * @param controller the controller being used for the test
     */
    public RunDiscreteLinesTestDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller)
    {
        super( parent );
        m_StorageArrayFacade = facade;
        m_ControllerInfo     = controller;

        setTitle( Resource.getString( "DISCRETE_LINES_DIALOG_TITLE" ));

        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( getMainPanel(), BorderLayout.CENTER );
        getContentPane().add( getButtonPanel(), BorderLayout.SOUTH );

        // Set the size of this dialog
        setSize ( WIDTH, HEIGHT );
    }

    /**
     * Altered setVisible() to pass along the visibility of this component and to
     * add focus requesting.
     * @param b the boolean value that determines the visibility of this component
     */
    public void setVisible( boolean b )
    {
        super.setVisible( b );

        if( b )
            m_RunButton.requestFocus();
    }

    // ========== Instance Methods ====================================
    /**
     * Start the test task on Run, or close the dialog on Cancel.
     * @param event the Action Event for the component's action listeners.
     */
    public void actionPerformed( ActionEvent event )
    {
        Object object = event.getSource();
        if( object == m_RunButton )
        {
            m_RunDiscreteLinesTestTask = new RunDiscreteLinesTestTask( this );
            m_RunDiscreteLinesTestTask.start();
        }
        else if( object == m_CancelButton )
        {
            if( m_RunDiscreteLinesTestTask != null )
            {
                if( m_RunDiscreteLinesTestTask.isAlive() )
                {
                    m_RunDiscreteLinesTestTask = null;
                }
            }

            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ));
            
        }
    }

    /**
     * Build and return the main panel.
     * @return the main panel containing the introductory text and the results area
     */
    private JPanel getMainPanel()
    {
        JPanel mainPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        mainPanel.setLayout( layout );

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets( 12, 12, 0, 12 );
        constraints.weightx = 100;
        constraints.weighty = 1;
        TextAreaNoFocus introductoryText = new TextAreaNoFocus( mainPanel.getBackground(), Resource.getString( "DISCRETE_LINES_INTRODUCTORY_TEXT" ));
        layout.setConstraints( introductoryText, constraints );
        mainPanel.add( introductoryText );


        JLabel resultsLabel = new JLabel( Resource.getString( "DISCRETE_LINES_RESULTS_HEADER" ));
        resultsLabel.setDisplayedMnemonic( Resource.getChar( "DISCRETE_LINES_RESULTS_HEADER_MNEMONIC" ));
        constraints.fill    = GridBagConstraints.NONE;
        constraints.gridy   = 1;
        constraints.weighty = 1;
        constraints.anchor  = GridBagConstraints.SOUTHWEST;
        layout.setConstraints( resultsLabel, constraints );
        mainPanel.add( resultsLabel );
        
        m_ResultsArea = new JTextArea( Resource.getString( "DISCRETE_LINES_TEST_NOT_RUN" ));
        m_ResultsArea.setLineWrap( true );
        m_ResultsArea.setWrapStyleWord( true );
        m_ResultsArea.setEditable( false );
        m_ResultsArea.setFont( (Font) UIManager.get( "Label.font" ));
        m_ResultsArea.setEnabled( true );
        m_ResultsArea.setDisabledTextColor( UIManager.getColor( "TextPane.foreground" ));
        m_ResultsArea.setBorder( BorderFactory.createBevelBorder(BevelBorder.LOWERED) );
        resultsLabel.setLabelFor( m_ResultsArea );
        
        constraints.fill    = GridBagConstraints.BOTH;
        constraints.gridy   = 2;
        constraints.weighty = 100;
        constraints.anchor  = GridBagConstraints.NORTHWEST;
        layout.setConstraints( m_ResultsArea, constraints );
        mainPanel.add( m_ResultsArea );
        
        return mainPanel;
    }
    
    /**
     * Builds the button panel.
     * @return the button panel.
     */
    private JPanel getButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ));

        m_RunButton = new JButton();
        m_RunButton.setText( Resource.getString( "DISCRETE_LINES_RUN_BUTTON_TEXT" ));
        m_RunButton.setMnemonic( Resource.getChar( "DISCRETE_LINES_RUN_BUTTON_MNEMONIC" ));

        buttonPanel.add( m_RunButton );
        m_RunButton.addActionListener( this );

        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getGlobalString( "CANCEL" ));

        buttonPanel.add( m_CancelButton );
        m_CancelButton.addActionListener( this );

        return buttonPanel;
    }
    
    // ========== Nested Classes ================================
    /**
    * RunDiscreteLinesTestTask is used to perform the discrete lines test
    * request in a separate thread.
    *
    */
    private class RunDiscreteLinesTestTask extends BackgroundTaskAdapter
    {  
        ReturnCode m_ReturnCode = new ReturnCode();
        
        public RunDiscreteLinesTestTask( Window parent )
        { super( parent, m_StorageArrayFacade ); }

        /**
        * @see zaltevo.v1142api8.sam.util.BackgroundTaskAdapter#passwordCancel()
        */
        public void passwordCancel()
        { }
        
        /**
        * @see zaltevo.v1142api8.sam.util.BackgroundTaskAdapter#performOp()
        */
        public void performOp() throws ManagementOperationFailedException
        { 
            m_ReturnCode = m_StorageArrayFacade.runDiscreteLinesTest( m_ControllerInfo );
        }
        
        /**
        * @see zaltevo.v1142api8.sam.util.BackgroundTaskAdapter#success()
        */
        public void success()
        { // Handle test passed, test failed, and any other return code
          
          if( m_ReturnCode.getValue() == 1 )
          {// test passed
            m_ResultsArea.setText( Resource.getString( "DISCRETE_LINES_TEST_OK" ) );
          }
          else if( m_ReturnCode.getValue() == 2 )
          { // test failed
            m_ResultsArea.setText( Resource.getString( "DISCRETE_LINES_TEST_FAILED" ) );
          }
          else
          {
             if( Trace.isTracing( 79 ) )
                Trace.println( 
                  79,
                  "Unexpected error code " + m_ReturnCode.getValue() +
                  " returned from storage array facade runDiscreteLinesTest(..) call." );
          
              // Report any other return code as an operation failure
              JALReturnCode jalReturnCode = new JALReturnCode( m_ReturnCode.getValue() );
              ManagementOperationFailedException e = new ManagementOperationFailedException( jalReturnCode );
              handleException( e );  
          }
        }
    }
}
