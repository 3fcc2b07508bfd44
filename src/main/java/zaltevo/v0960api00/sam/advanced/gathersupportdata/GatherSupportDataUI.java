package zaltevo.v0960api00.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.PreferenceStoreProvider;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.shared.ExtensionFileFilter;
import zaltevo.v0960api00.shared.MessageBox;
import zaltevo.v0960api00.shared.PMJFileChooser;
import zaltevo.v0960api00.shared.ParentModalDialog;
import zaltevo.v0960api00.shared.QuickHelpButton;
import zaltevo.v0960api00.shared.TextAreaNoEdit;
import zaltevo.v0960api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class GatherSupportDataUI extends ParentModalDialog implements ActionListener,GatherSupportDataInterface
{
   /**
    * Provides access to info and backend commands.
    */
   private StorageArrayFacade m_Facade;
   
   /**
    * Provides access to the help system.
    */
   private HelpBroker m_HelpBroker;
   
   /**
    * The file name text field.
    */
   JTextField m_FileTextField;
   
   /**
    * Opens the file browser.
    */
   private JButton m_BrowseButton;
   
   /**
    * Use to display information about the status of the gather support data task.
    */
   private TextAreaNoEdit m_MsgTextArea;
   
   /**
    * Displays the current percent complete.
    */
   private JProgressBar m_ProgressBar;
   
   /**
    * Execute the gather data command.
    */
   JButton m_StartOkButton;
   private JButton m_CancelButton;
   private JButton m_HelpButton;
   
   /**
    * Track the button state, either Start or Ok.
    */
   private boolean m_IsStartText = true;
   
   /**
    * A nested dialog that provides file browsing functionality.
    */
   private PMJFileChooser m_PMChooser;
   
   /**
    * Flag uses to determine if a file was selected fromm the file browser.
    */
   private boolean m_IsBrowserUsed = false;
   
   /**
    * The data file that will be written.
    */
   private File m_OutputFile;
   
   /**
    * Deal with windows actions in the pm j file chooser.
    */
   private BrowserListener m_BrowserListener;
   
   /**
    * Track if the selected file is reusable.
    */
   boolean m_IsFileReusable = false;
   
   /**
    * Track if user pressed the cancel button.
    */
   private boolean m_UserPressedCancel = false;
   
   /**
    * The garher support data task.  We need to keep a reference to the task
    * in order to cancel it.
    */
   GatherSupportData m_Task;
   /**
    * Access to the preference store.
    */
   private PreferenceStoreProvider m_PreferenceStoreProvider;

   /**
    * Constructor.
    */
   public GatherSupportDataUI(Window inWindow, StorageArrayFacade facade, HelpBroker helpBroker)
   {
      super(inWindow);
      Trace.println(66, "Creating GatherSupportDataUI.");
      m_Facade = facade;
      m_HelpBroker = helpBroker;
      m_Task = null;
      
      //Allow access to the preference store.
      m_PreferenceStoreProvider = (PreferenceStoreProvider)inWindow;
      
      // Attach actions and build the ui.
      buildGatherSupportDataDialog();
   }
   
   /*-----------------------------------------------------------------------------
    * ActionListener Functions
    *---------------------------------------------------------------------------*/
   
   /**
    * Respond to button events.
    */
   public void actionPerformed (ActionEvent ae)
   {
      Object source = ae.getSource();
      // Enter in the file text field acts like the start button.
      if (source == m_FileTextField)
      {
         if (m_IsStartText)
         {
            m_StartOkButton.doClick();
         }
      }
      // Browse button --> select the ouput file.
      else if (source == m_BrowseButton)
         selectFileFromBrowser();
      // Cancel button.
      else if (source == m_CancelButton)
      {
         Trace.println(66, "Click cancel button.");
         m_UserPressedCancel = true;
         // If the gatherer is running, cancel it.
         if (m_Task != null && m_Task.isAlive())
            m_Task.setCancelled();
         else
            cancel();
      }
      // Start button was pressed and we are trying to start the gatherer or we have
      // completed the gatherer and we are cancel the dialog.
      else if (source == m_StartOkButton)
      {
         Trace.println(66, "Click start button.");
         if (!m_IsStartText)
         {
            cancel();
         }
         else
         {
            String fileName = m_FileTextField.getText().trim();
            // If the file is good then run the gatherer.
            if (fileIsGood(fileName))
            {
               initiateGatheringSupportData();
            }
         }
      }
   }
   
   /*-----------------------------------------------------------------------------
    * GatherSupportDataInterface Functions
    *---------------------------------------------------------------------------*/
   
   /**
    * Posts the progress and status message to the event dispatch thread.
    */
   public void updateProgress(int percentComplete, String msg)
   {
      SwingUtilities.invokeLater(new GUIUpdater(percentComplete, msg));
   }
   
   /**
    * Tell the user that we couldn't open the output file.
    */
   public void handleFileOpenError()
   {
      new MessageBox(this
                     ,Resource.getString("ERROR_OPEN_FILE_TITLE")
                     ,Resource.getString("ERROR_OPEN_FILE_MESSAGE")
                     ,2
                     ,4,10).setVisible(true);
   }
   
   /**
    * Tell the user that we couldn't zip up the file.
    */
   public void handleFileZipError()
   {
      new MessageBox(this
                     ,Resource.getString("ERROR_ZIP_FILE_TITLE")
                     ,Resource.getString("ERROR_ZIP_FILE_MESSAGE")
                     ,2
                     ,4,10).setVisible(true);
   }
   
   /*-----------------------------------------------------------------------------
    * Private Helper Functions
    *---------------------------------------------------------------------------*/
   
   /**
    * Builds the support data dialog.
    */
   private void buildGatherSupportDataDialog()
   {
      // Define constants.
      final int MIN_WIDTH = 480;
      final int MIN_HEIGHT = 425;
      final int TOP = 0;
      final int DEFAULT_AREA = 5;
      final int SMALL_AREA = 15;
      final int BY_5_PERCENT_AREA = 20;
      final int BY_5_PERCENT_QUICKHELP = 25;
      
      // Build the file JTextField.
      m_FileTextField = new JTextField();
      m_FileTextField.setMaximumSize(new Dimension(Short.MAX_VALUE, 20));
      m_FileTextField.addActionListener(this);
      m_FileTextField.addKeyListener(new KeyAdapter()
      {
         public void keyReleased(KeyEvent e)
         {
            if (m_FileTextField.getText().trim().length() == 0 || 
               m_Task != null && m_Task.isAlive())
            {
               m_StartOkButton.setEnabled(false);
            }
            else
            {
               m_StartOkButton.setEnabled(true);
               getRootPane().setDefaultButton(m_StartOkButton);
            }
         }
      });
      
      // Browse button
      m_BrowseButton = new JButton();
      m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
      m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
      m_BrowseButton.addActionListener(this);
      
      // File label
      JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
      fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEUMONIC"));
      fileLabel.setLabelFor(m_FileTextField);
      
      // Add the components to the file panel.
      JPanel filePanel = new JPanel();
      filePanel.setLayout(new BoxLayout(filePanel,BoxLayout.Y_AXIS));
      filePanel.setBorder(new TitledBorder(Resource.getString("FILE_PANEL_BORDER_LABEL")));
      // Label 1 holds the file label.
      JPanel label1 = new JPanel();
      label1.setLayout(new BoxLayout(label1,BoxLayout.X_AXIS));
      label1.add(Box.createRigidArea(new Dimension(SMALL_AREA, TOP)));
      label1.add(fileLabel);
      label1.add(Box.createHorizontalGlue());
      // Label 2 holds the text field and the browse button.
      JPanel label2 = new JPanel();
      label2.setLayout(new BoxLayout(label2,BoxLayout.X_AXIS));
      label2.add(Box.createRigidArea(new Dimension(SMALL_AREA, TOP)));
      label2.add(m_FileTextField);
      label2.add(Box.createRigidArea(new Dimension(BY_5_PERCENT_AREA, TOP)));
      label2.add(m_BrowseButton);
      label2.add(Box.createRigidArea(new Dimension(DEFAULT_AREA, TOP)));
      // Add the labels.
      filePanel.add(label1);
      filePanel.add(label2);
      filePanel.add(Box.createRigidArea(new Dimension(TOP, DEFAULT_AREA)));
      
      // Build the msg panel
      JPanel msgPanel = new JPanel();
      msgPanel.setLayout(new BorderLayout());
      msgPanel.setBorder(new TitledBorder(Resource.getString("MSG_PANEL_BORDER_LABEL")));
      m_MsgTextArea = new TextAreaNoEdit();
      m_MsgTextArea.setBackground(UIManager.getColor("window")); 
      m_MsgTextArea.setLineWrap(true);
      m_MsgTextArea.setWrapStyleWord(true);
      m_MsgTextArea.setFont((Font)UIManager.get("Label.font"));
      JScrollPane msgScrollPane = new JScrollPane(
              m_MsgTextArea);
      
      // Add the msg text area.
      msgPanel.add(Box.createRigidArea(new Dimension(SMALL_AREA, TOP)), BorderLayout.WEST);
      msgPanel.add(msgScrollPane, BorderLayout.CENTER);
      msgPanel.add(Box.createRigidArea(new Dimension(DEFAULT_AREA, TOP)), BorderLayout.EAST);
      msgPanel.add(Box.createRigidArea(new Dimension(TOP, DEFAULT_AREA)), BorderLayout.SOUTH);
      
      // Build the progress bar.
      m_ProgressBar = new JProgressBar();
      m_ProgressBar.setStringPainted(false);
      m_ProgressBar.setMinimum(0);
      m_ProgressBar.setMaximum(100);
      m_ProgressBar.setValue(0);
      // The progress bar needs a label to get use the same look and feel of the titled
      // borders of the other panels.
      m_ProgressBar.setBorder(new TitledBorder(Resource.getString("PROGRESS_LABEL_TEXT")));
      
      // Build the buttons
      // Start button
      m_StartOkButton = new JButton();
      m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
      m_StartOkButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
      m_StartOkButton.setEnabled(false);
      m_StartOkButton.addActionListener(this);
      // Cancel button
      m_CancelButton = new JButton();
      m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
      m_CancelButton.addActionListener(this);
      // Help button
      m_HelpButton = new JButton();
      m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
      m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEUMONIC"));
      // Attach the help
      // Add help to press function key.
      if (m_HelpBroker != null)
      {
         m_HelpBroker.enableHelpKey(getRootPane(),"gather_support_data" , null);
         m_HelpBroker.enableHelpOnButton(m_HelpButton, "gather_support_data", null);
      }
      
      // Add the buttons to their panel.
      JPanel buttonPanel = new JPanel();
      buttonPanel.setBorder(new EmptyBorder(TOP, DEFAULT_AREA, SMALL_AREA, DEFAULT_AREA));
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, BY_5_PERCENT_AREA, DEFAULT_AREA));
      buttonPanel.add(m_StartOkButton);
      buttonPanel.add(m_CancelButton);
      buttonPanel.add(m_HelpButton);
      
      // Create the center panel, which holds the file panel, the msg panel and the progress bar.
      JPanel centerPanel = new JPanel();
      centerPanel.setBorder(new EmptyBorder(DEFAULT_AREA, DEFAULT_AREA, DEFAULT_AREA, DEFAULT_AREA));
      centerPanel.setLayout(new BorderLayout());
      centerPanel.add(filePanel, BorderLayout.NORTH);
      centerPanel.add(msgPanel, BorderLayout.CENTER);
      centerPanel.add(m_ProgressBar, BorderLayout.SOUTH);
      
      // Build top panel holding the quickhelp button and text area description
      QuickHelpButton quickHelpButton = new QuickHelpButton(
          Resource.getString("QUICK_HELP_LINK"), 
          "fa_support_data", 
          m_HelpBroker);
      quickHelpButton.setMargin(new Insets(TOP,TOP,TOP,TOP));
      JTextArea textArea = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_MESSAGE"));
      textArea.setBackground(getContentPane().getBackground());
      textArea.setMargin(new Insets(DEFAULT_AREA, DEFAULT_AREA, DEFAULT_AREA, BY_5_PERCENT_QUICKHELP));
      JPanel northPanel = new JPanel();
      northPanel.setBorder(new EmptyBorder(DEFAULT_AREA, DEFAULT_AREA, DEFAULT_AREA, DEFAULT_AREA));
      northPanel.setLayout(new BorderLayout());
      northPanel.add(quickHelpButton, BorderLayout.NORTH);
      northPanel.add(textArea, BorderLayout.CENTER);
      
      // Main dialog
      Container contentPane = getContentPane();
      contentPane.setLayout(new BorderLayout());
      // Add the north, center and button panels.
      contentPane.add(northPanel, BorderLayout.NORTH);
      contentPane.add(centerPanel, BorderLayout.CENTER);
      contentPane.add(buttonPanel, BorderLayout.SOUTH);
      
      // Size the dialog.
      int width = Math.max((int)getContentPane().getPreferredSize().getWidth(), MIN_WIDTH);
      int height = Math.max((int)getContentPane().getPreferredSize().getHeight(), MIN_HEIGHT);
      setSize(new Dimension(width, height));
      // Set title
      setTitle(Resource.getString("TITLE_BAR"));
      
      // Attach window listener
      addWindowListener(new WindowAdapter()
            {
               public void windowClosed(WindowEvent e)
               {
                  // We are about to close the window.
                  // Tell the task to kick out when it is done.
                  if (m_Task != null && m_Task.isAlive())
                     m_Task.setCancelled();
                  e.getWindow().removeWindowListener(this);
               }
   
               
               public void windowOpened(WindowEvent e)
               {
                  // Ensure the focus is on the file text field.
                  m_FileTextField.requestFocus();
               }
            });
   }
   
   /**
    * Closes the dialog.
    */
   private void cancel()
   {
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
   }
   
   /**
    * Open the nested dialog to select a file.
    */
   private void selectFileFromBrowser()
   {
      final String PREFERENCE_KEY = "zaltevo.v0960api00.sam.advanced.gathersupportdata.GatherSupportData_DIR";

      // Start by marking the browser as not selected.
      m_IsBrowserUsed = false;
      
      //Get the preference file.
      File dir = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference(PREFERENCE_KEY);
      
      // Build the browser listener is it hasn't been created yet.
      if (m_BrowserListener == null)
         m_BrowserListener = new BrowserListener(this);
      m_PMChooser = new PMJFileChooser( this,  m_BrowserListener, dir, 28);
      
      // Set the title
      m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
      
      // Add filters for the extension.
      JFileChooser pmjFileChooser = m_PMChooser.getPMJFileChooser();
      pmjFileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"), 
                                                                    Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));

      // Nested dialog.
      pmjFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      m_PMChooser.setVisible(true);
   }
   
   /**
    * See if the selected file is good.
    */
   private boolean fileIsGood(String fileName)
   {
      // Output file MUST have the output file extension.
      String ext = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
      if (!fileName.endsWith("." + ext))
         fileName += ("." + ext);
      
      // Get the file from this name and ensure the file name will be updated in the
      // text field.
      m_OutputFile = new File(fileName);
      if (m_OutputFile.exists())
         m_FileTextField.setText(m_OutputFile.getAbsolutePath());

      // We need to see if the file exists AND the user must of typed it in becaue a
      // non-existent file is good.  Also, see if we already were told that we can reuse
      // the existing file.
      if (m_IsBrowserUsed || !m_OutputFile.exists() || m_IsFileReusable)
      {
         return true;
      }
      else
      {
         return canReuseFile();
      }
   }
   
   /**
    * See if we can reuse the existing file.
    */
   private boolean canReuseFile()
   {
      // Return the focus to the file text field.
      m_FileTextField.requestFocus();
      
      // If we can write to the file then
      if (m_OutputFile.canWrite() )
      {
         // Display a message box warning the user that the selected file already
         // exists.
         PMJFileChooser.displayOverwriteMessageBox(this, m_OutputFile, 
            new WindowAdapter()
            {

               /**
                * Event handler for the overwrite confirmation dialog.
                */
                  @Override
               public void windowClosed(WindowEvent e)
               {                   
                  if (((MessageBox)e.getSource()).getResponse() == 16)
                  {
                     m_IsFileReusable = false;
                  }
                  else if (((MessageBox)e.getSource()).getResponse() == 14)
                  {
                     m_IsFileReusable = true;
                  }
               }
            });
      }
      // If we can't write to the file, tell the user that we cannot write to it.
      else
      {
    	  PMJFileChooser.displayNoPermissionsMessageBox(this, m_OutputFile);   
          m_IsFileReusable = false;
      }

      return m_IsFileReusable;
   }
   
   /**
    * Kickoff the start support data task.
    */
   private void initiateGatheringSupportData()
   {
      // Disable the text field and start button.
      // Remove the action listener so the user can't hit enter to start the
      // gatherer again.
      m_FileTextField.removeActionListener(this);
      m_FileTextField.setText(m_OutputFile.getAbsolutePath());
      m_FileTextField.setEditable(false);
      m_CancelButton.setEnabled(true);
      m_StartOkButton.setEnabled(false);
      m_BrowseButton.setEnabled(false);
      ((TitledBorder)m_ProgressBar.getBorder()).setTitle(Resource.getString("PROGRESS_LABEL_TEXT"));
      
      //Initiate the task.
      m_Task = new GatherSupportData(this, m_Facade, m_OutputFile);
      m_Task.start();      
   }
   
   /*------------------------------------------------------------------------------
    * Inner Class Definitions
    *----------------------------------------------------------------------------*/
   
   /**
    * Handle browsering the PM Chooser
    */
   static class BrowserListener extends WindowAdapter
   {
      /**
       * Update the ui object.
       */
      BrowserListener(GatherSupportDataUI inParent)
      {
         ui = inParent;
      }
      
      /**
       * The events raised by this class are that of the browse dialog. This method
       * determines if the user selected a file from the dialog and populates the file
       * name with result.
       */
      public void windowClosing(WindowEvent e)
      {
         if (((PMJFileChooser)(e.getWindow())).getResponse() == 14)
         {
            final String PREFERENCE_KEY = "zaltevo.v0960api00.sam.advanced.gathersupportdata.GatherSupportData_DIR";
   
            //Save the preference file.
            ui.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference(PREFERENCE_KEY, ui.m_PMChooser.getDirectory());
            if (ui.m_PMChooser.getFile() != null)
            {
               ui.m_IsBrowserUsed = true;
               ui.m_FileTextField.setText(ui.m_PMChooser.getFilePath());
               // Set the focus to the start button so that the user can kickoff the start
               // button.
               ui.m_StartOkButton.setEnabled(true);
               ui.m_StartOkButton.requestFocus();
               ui.getRootPane().setDefaultButton(ui.m_StartOkButton);
            }
         }
      }
   
      /**
       * Remember the parent.
       */
      private final GatherSupportDataUI ui; 
   }
   
   /**
    * Handles updating the ui on the event dispatch thread.
    */
   private class GUIUpdater implements Runnable
   {
      /**
       * Construct the updater
       */
      GUIUpdater(int percent, String msg)
      {
         m_Percent = percent;
         m_Msg = msg;
      }

      /**
       * Called when we are on the event dispatch thread.
       */
      public void run()
      {
         // Update the progress bar to show how much is done.
         m_ProgressBar.setValue(m_Percent);
         // Update the message
         m_MsgTextArea.append(m_Msg);
   
         // The gathering is finished.
         if(m_Percent >= 100)
         {
            ((TitledBorder)m_ProgressBar.getBorder()).setTitle(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));            
            m_IsStartText = false;
            m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
            m_StartOkButton.setEnabled(true);
            m_StartOkButton.requestFocus();
            getRootPane().setDefaultButton(m_StartOkButton);
            
            // If user pressed the cancel button then we make 
            // the ok button the default button, and fake a click
            // so the window will close.
            if (m_UserPressedCancel)
               m_StartOkButton.doClick();
         }
      }
      
      /**
       * Percent done for progress bar.
       */
      private int m_Percent;
      /**
       * The status message.
       */
      private String m_Msg;      
   }
}
