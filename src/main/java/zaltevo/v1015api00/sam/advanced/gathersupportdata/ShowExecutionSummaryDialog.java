package zaltevo.v1015api00.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.TextAreaNoEdit;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ShowExecutionSummaryDialog extends DialogPanel
   implements GatherSupportDataInterface
{
   public ShowExecutionSummaryDialog( boolean aIsModal, GatherSupportDataUI aGatherSupportDataUI )
   {
      super( 6, aIsModal );

      ContentPanel aContentPanel = new ContentPanel( aIsModal );
      aContentPanel.setLayout( new GridBagLayout() );

      /* Just stash this away for later */
      m_GatherSupportDataUI = aGatherSupportDataUI;
      
      setTitle( Resource.getString("TITLE_BAR_EXECUTION_SUMMARY_DIALOG") );

      // Create the Message
      //
      JLabel aTextLabel = new JLabel( Resource.getString("MSG_PANEL_BORDER_LABEL") );
      GridBagConstraints aGBCS = new GridBagConstraints();
      {
         aGBCS.gridx = 0;
         aGBCS.gridy = 1;
         aGBCS.weightx = 0;
         aGBCS.weighty = 0;
         aGBCS.fill = GridBagConstraints.HORIZONTAL;
         aGBCS.gridwidth = 2;
         aGBCS.insets = new Insets( 12, 12, 0, 0 );
      }

      aContentPanel.add( aTextLabel, aGBCS );
      
      // Create a Execution Summary Area to Show Progress and 
      // wrap it in a scroll pane
      m_MsgTextArea = new TextAreaNoEdit();
      m_MsgTextArea.setLineWrap( true );
      m_MsgTextArea.setWrapStyleWord(true);
      m_MsgTextArea.setFont( (Font) UIManager.get("Label.font") );
      
      JScrollPane aScrollPane = new JScrollPane( m_MsgTextArea );
      
      // Add an accessible name and description to help
      // screen readers. The scroll pane preferred size property will 
      // be modified to display a reasonable default for number of columns
      // (45) and a fixed height.
      //        
      aTextLabel.setLabelFor( (JScrollPane) aScrollPane );
      
      int aColumnsNum = 45;
      m_MsgTextArea.setColumns( aColumnsNum );
      m_MsgTextArea.setRows( 0 );
      aScrollPane.setPreferredSize(
         new Dimension( aScrollPane.getMinimumSize().width, 120 ) );
      
      // Need to make sure that minimum size value is the same as preferred size,
      // so that the text area is not smaller than the preferred size. 
      aScrollPane.setMinimumSize( aScrollPane.getPreferredSize() );
      
      // Add the scroll pane to the panel
      aGBCS = new GridBagConstraints();
      {
         aGBCS.gridx = 0;
         aGBCS.gridy = 2;
         aGBCS.weightx = 0;
         aGBCS.weighty = 1;
         aGBCS.fill = GridBagConstraints.BOTH;
         aGBCS.gridwidth = 1;
         aGBCS.insets = new Insets( 6, 12, 0, 0 );
      }

      aContentPanel.add( aScrollPane, aGBCS );

      // Create the Progress Bar
      //
      m_ProgressBarLabel = new JLabel( Resource.getString("PROGRESS_LABEL_TEXT") );
      aGBCS = new GridBagConstraints();
      {
         aGBCS.gridx = 0;
         aGBCS.gridy = 3;
         aGBCS.weightx = 0;
         aGBCS.weighty = 0;
         aGBCS.fill = GridBagConstraints.HORIZONTAL;
         aGBCS.gridwidth = 2;
         aGBCS.insets = new Insets( 12, 12, 0, 0 );
      }

      aContentPanel.add( m_ProgressBarLabel, aGBCS );

      // Create a JProgress bar and add it to the panel
      // Make it the same size as the file text field
      m_ProgressBar = new JProgressBar();
      m_ProgressBarLabel.setLabelFor( m_ProgressBar );
      m_ProgressBar.setOpaque(false);
      m_ProgressBar.setStringPainted(false);
      m_ProgressBar.setMinimumSize(aGatherSupportDataUI.m_FileTextField.getPreferredSize() );
      m_ProgressBar.setPreferredSize(aGatherSupportDataUI.m_FileTextField.getPreferredSize() );
      
      aGBCS = new GridBagConstraints();
      {
         aGBCS.gridx = 0;
         aGBCS.gridy = 4;
         aGBCS.weightx = 0;
         aGBCS.weighty = 0.0;
         aGBCS.fill = GridBagConstraints.NONE;
         aGBCS.gridwidth = 1;
         aGBCS.insets = new Insets( 6, 12, 0, 0  );
      }

      aContentPanel.add( m_ProgressBar, aGBCS );

      // Just add the cancel button as the only button 
      m_CancelButton = addCancelButton();

      setContentPanel( aContentPanel );
   }
   
   /**
    * This method will process events for this DialogPanel. If the Cancel button is 
    * pressed while data is being gathered then the operation is cancelled,
    * otherwise the dialog is closed.
    * 
    * @param anEvent Event generated from this panel.
    */
    public void actionPerformed( ActionEvent anEvent ) 
    {
        if ( anEvent.getSource() == m_CancelButton ) 
        { 
           Trace.println( 66, "Click cancel button in ShowExecutionSummaryDialog." );
           
           // Change the Cancel Button text to Close and disable it
           m_CancelButton.setText( Resource.getString( "CLOSE_BUTTON_TEXT" ) );
           m_CancelButton.setMnemonic( Resource.getChar( "CLOSE_BUTTON_MNEMONIC" ) );
           m_CancelButton.setEnabled( false );
           
           // If gathering data in a background thread then cancel it.
           if ( ( m_Task != null ) && ( m_Task.isAlive() ) )
           {
              m_Task.setCancelled();
           }
           else
           {
              super.actionPerformed( anEvent );
           }
        }
    }
 
    /**
     * This method updates the Execution Summary Dialog to show progress
     * made during the Gather Support Data operation. This method is used to update 
     * both the message text area and the progress bar.
     *  
     * @param aPositionInt This value contains percentage progress.
     * @param aResultMessage This String contains the results of the 
     *    current data gathering operation.
     */
     public void updateProgress ( int aPositionInt, 
                                  String aResultMessage )
     {
        // Want to execute on correct GUI thread
        //
        SwingUtilities.invokeLater(new GUIUpdater( aPositionInt, aResultMessage ));
           
     }
 
     /** 
      * This method will be called by the gathering data operation, if it
      * cannot open the output file.
      */
     public void handleFileOpenError()
     {
        // Get the parentWindow to get proper modality to the message panel
        Window aParent = getParentWindow();
       
        MessageBox aMsgBox 
           = new MessageBox(aParent, 
                            Resource.getString("EXECUTION_SUMMARY_ERROR_OPEN_FILE_TITLE"),
                            Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 
                            2, 
                            4, 
                            10); 
              
        aMsgBox.setVisible(true);
     }
     
     /** 
      * This method will be called by the gathering data operation, if it
      * cannot create the Zip file
      */
     public void handleFileZipError()
     {
        // Get the parentWindow to get proper modality to the message panel
        Window aParent = getParentWindow();
       
        MessageBox aMsgBox 
           = new MessageBox(aParent, 
                            Resource.getString("EXECUTION_SUMMARY_ERROR_ZIP_FILE_TITLE"),
                            Resource.getString("ERROR_ZIP_FILE_MESSAGE"), 
                            2, 
                            4, 
                            10); 
              
        aMsgBox.setVisible(true);
     }
     
     /**
      * This method will be called by the GatherSupportDataUI Dialog.  It
      * will disable the Gather Support Data UI Dialog. And Initiate and Execute
      * the Gather Support Data task and thread
      */
     void initiateGatheringSupportData()
     {
        // Disable GatherSupportDataDialog, can only cancel out of this dialog
        //
        m_GatherSupportDataUI.disableGatherSupportDataUI();

        m_ProgressBarLabel.setText( Resource.getString("PROGRESS_LABEL_TEXT") );
        
        // Create a GatherSupportData thread to run in the background
        //
        m_Task =  new GatherSupportData( this,
                                         m_GatherSupportDataUI.m_StorageArrayFacade,
                                         m_GatherSupportDataUI.m_OutputFile );
        
        // Start the GatherSupportData thread
        //
        m_Task.start();
     }
     
     // Runnable executed on the GUI thread
     // to update the Progress bar (JProgressBar) and the Message
     // text area
     private class GUIUpdater implements Runnable  
     {
        private int    m_Percent;
        private String m_Msg;
        
        GUIUpdater( int aPosition, String aTableString )
        {
           m_Percent = aPosition;
           m_Msg = aTableString;
        }
        
        public void run()
        {
           // Update the Progress Bar
           m_ProgressBar.setValue( m_Percent );
              
           // Update the Text Area to Progress
           m_MsgTextArea.append( m_Msg );

           // Check if Gather Support Data has completed 
           // then need to update the Cancel Button
           if ( m_Percent >= 100 )
           {
              // Change the progress bar label
              m_ProgressBarLabel.setText( Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE") );
              
              // Check to see if the background thread has completed or
              // has been cancelled
              //
              if ( ! m_CancelButton.isEnabled() ) 
              {
                 // Cancel was requested; re-enable the button to allow closing
                 m_CancelButton.setEnabled( true );
              }
              else
              {
                 // Change the Cancel Button text to Close
                 m_CancelButton.setText( Resource.getString( "CLOSE_BUTTON_TEXT" ) );
                 m_CancelButton.setMnemonic( Resource.getChar( "CLOSE_BUTTON_MNEMONIC" ) );
              }
           }
           
        } 
     }
     
    // The TextArea used to show the progress of Gathering Support Data      
    private TextAreaNoEdit      m_MsgTextArea;

    // The Progress Bar used to show the state of progress
    private JProgressBar        m_ProgressBar;
      
    // The Progress Bar JLabel 
    private JLabel              m_ProgressBarLabel;
      
    // The Cancel Button
    public JButton              m_CancelButton;
      
    // The Gather Support Data UI Dialog
    private GatherSupportDataUI m_GatherSupportDataUI;
    
    // The reference to the Gather Support Data Task
    private GatherSupportData m_Task;
}
