/*
 * Builds and drives a stand-alone dialog that gathers support data into a chosen output file,
 * reusing the shared GatherSupportDataUI behaviour with its own layout. The constructor lays out a
 * help link, a confirmation text, an output-path field with a Browse button, a read-only progress
 * log and a progress bar, and routes the field and buttons to actionPerformed. Pressing Start, or
 * Enter in the field, runs startButtonPress, which may first ask about overwriting, and then
 * initiateGatheringSupportData locks the inputs and starts a GatherSupportData task that is handed
 * this object. Progress reports go through updateProgress, which queues a GUIUpdater on the Swing
 * event thread; a report of 100 or more turns Start into a Done button that closes the dialog.
 */
package zaltevo.v0970api01.sam.advanced.gathersupportdata;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.PMJFileChooser;
import zaltevo.v0970api01.shared.QuickHelpButton;
import zaltevo.v0970api01.shared.TextAreaNoEdit;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.wizard.ContentPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.CSH;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
The non-embedded version of the gather support data user interface.
 */
public class GatherSupportDataNonEmbeddedUI extends GatherSupportDataUI implements ActionListener, GatherSupportDataInterface, UserInterfaceConstants
{
  /**
   * Read-only log; each progress message is appended to it and never cleared here.
   */
  private TextAreaNoEdit m_MsgTextArea;
  private JProgressBar m_ProgressBar;
  /**
   * Text switches from the in-progress string to the completion string once a report reaches 100
   * percent.
   */
  private JLabel m_ProgressBarLabel;
  /**
   * Parent UI that supplies the help broker, the message-area size and the storage array facade
   * passed to the task.
   */
  private GatherSupportDataUI m_GatherSupportDataUI;
  /**
   * Running gather task, created anew each time gathering is initiated.
   */
  private GatherSupportData m_Task;
  
  private boolean m_UserPressedCancel = false;

  /**
       Create the UI for the non-embedded case.
   */

  public GatherSupportDataNonEmbeddedUI(GatherSupportDataUI p_GatherSupportDataUI)
  {
    super(false);
    
    JLabel label;
    
    // Rows of the grid, top to bottom: help link, confirmation text, file label, file field with
    // Browse beside it, log label, log, progress label, progress bar.
    ContentPanel contentPanel = new ContentPanel(false);
    contentPanel.setLayout(new GridBagLayout());
    
    m_GatherSupportDataUI = p_GatherSupportDataUI;

    this.setTitle(Resource.getString("TITLE_BAR"));
    
    QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_LINK"), "fa_support_data",m_GatherSupportDataUI.m_HelpBroker);
    quickHelpButton.setOpaque(false);
    quickHelpButton.setMargin(new Insets(0,0,0,0));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(12,12,0,12);

    contentPanel.add(quickHelpButton,gridBagConstraints);
    
    JTextArea textArea = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_MESSAGE"));
    textArea.setOpaque(false);
    textArea.setSize(m_GatherSupportDataUI.MSG_AREA_SIZE);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new Insets(12,12,0,12);

    contentPanel.add(textArea,gridBagConstraints);


    // Output file label.
    label = new JLabel(Resource.getString("FILE_PANEL_FILE"));
    label.setLabelFor(m_FileTextField);
    label.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new Insets(12,12,0,12);

    contentPanel.add(label,gridBagConstraints);


    // Path for the output file.
    m_FileTextField = new JTextField();
    m_FileTextField.setColumns(45);
    // Pinning the minimum to the 45-column preferred size keeps GridBagLayout, which falls back to
    // minimum sizes when space is short, from shrinking the field to a sliver.
    m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(6,12,0,0);

    contentPanel.add(m_FileTextField, gridBagConstraints);


    // Browse button.
    m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"), new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
    setEnabled(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.insets = new Insets(6,12,0,12);
    

    contentPanel.add(m_BrowseButton, gridBagConstraints);
    
    // Progress message label.
    label = new JLabel(Resource.getString("MSG_PANEL_BORDER_LABEL"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new Insets(12,12,0,0);
    contentPanel.add(label, gridBagConstraints);
    
    
    // Progress message area.
    m_MsgTextArea = new TextAreaNoEdit();
    m_MsgTextArea.setLineWrap(true);
    m_MsgTextArea.setWrapStyleWord(true);
    // Uses the look-and-feel label font so the log matches the surrounding labels instead of the
    // text-area default.
    m_MsgTextArea.setFont((Font)UIManager.get("Label.font"));
    JScrollPane messageScrollPane = new JScrollPane(m_MsgTextArea);
    // Linked to the scroll pane rather than the text area, so the label names the whole scrolling
    // region.
    label.setLabelFor(messageScrollPane);
    m_MsgTextArea.setColumns(45);
    // Zero rows leaves the height to the scroll pane, whose preferred size is fixed to 120 pixels
    // tall at its current minimum width.
    m_MsgTextArea.setRows(0);
    messageScrollPane.setPreferredSize(new Dimension(messageScrollPane.getMinimumSize().width, 120));
    messageScrollPane.setMinimumSize(messageScrollPane.getPreferredSize());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.weightx = 0.0;
    // Only the log row has vertical weight, so all extra height from resizing goes to the log.
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.insets = new Insets(6,12,0,0);

    contentPanel.add(messageScrollPane, gridBagConstraints);

    m_ProgressBarLabel = new JLabel(Resource.getString("PROGRESS_LABEL_TEXT"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new Insets(12,12,0,0);
    contentPanel.add(m_ProgressBarLabel, gridBagConstraints);

    // Progress bar.
    m_ProgressBar = new JProgressBar();
    m_ProgressBarLabel.setLabelFor(m_ProgressBar);
    m_ProgressBar.setOpaque(false);
    m_ProgressBar.setStringPainted(false);
    // Matching the field's preferred size makes the bar exactly as wide as the 45-column path
    // field above it.
    m_ProgressBar.setMinimumSize(m_FileTextField.getPreferredSize());
    m_ProgressBar.setPreferredSize(m_FileTextField.getPreferredSize());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.insets = new Insets(6,12,0,0);

    contentPanel.add(m_ProgressBar, gridBagConstraints);

    // Start button.
    m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"), new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
    // Starts disabled; nothing in this constructor enables it, so the key-release handler on the
    // field has to re-evaluate the path first.
    m_StartOkButton.setEnabled(false);
    
    
    m_CancelButton = addCancelButton();
    m_HelpButton = addHelpButton(m_GatherSupportDataUI.m_HelpBroker);

      // Enable context-sensitive help button.
    if(m_GatherSupportDataUI.m_HelpBroker != null)
    {
      m_GatherSupportDataUI.m_HelpBroker.enableHelpOnButton(m_HelpButton,"gather_support_data",null);
    }
    CSH.setHelpIDString(m_HelpButton,"gather_support_data");
    
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    
    // Enter in the field fires an action event, handled in actionPerformed as a Start press.
    m_FileTextField.addActionListener(this);
    m_BrowseButton.addActionListener(this);
    m_StartOkButton.addActionListener(this);
    m_CancelButton.addActionListener(this);
    
    // Kept in a field so initiateGatheringSupportData can detach it; until then every key release
    // re-evaluates the typed path.
    m_KeyAdapter = new KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        fileTextAreaChangeHandler();
      }
    };
    
    m_FileTextField.addKeyListener(m_KeyAdapter);
    
    // Called after the field and buttons exist, since the inherited chooser setup runs once the
    // layout is built.
    super.createAndInitializeFileChooser();
    
    setContentPanel(contentPanel);
  }
  
  /**
       Handles all of the events for the different buttons on the UI.
       
       @param p_ActionEvent The event object to deal with.
   */

  public void actionPerformed(ActionEvent p_ActionEvent)
  {
    // Only the Start button and the path field are handled here; Browse, Cancel and anything else
    // go to the superclass.
    Object source = p_ActionEvent.getSource();
    
    if(source == m_StartOkButton)
    {
      Trace.println(66,"Click start button.");
      startButtonPress();
    }
    else if(source == m_FileTextField)
    {
      // Enter counts as Start only while the button is still in start mode; after completion it
      // does nothing here.
      if(m_IsStartText)
      {
        m_StartOkButton.doClick();
      }
    }
    else
    {
      super.actionPerformed(p_ActionEvent);
    }
  }
  
  /**
       Update the progress bar and message area with a progress message.
       
       @param p_Percent The percent complete; 100 or more is considered
              the completion value.
       @param p_ProgressMessage The backend progress message to display
              on the UI.
   */

  public void updateProgress(int p_Percent, String p_ProgressMessage)
  {
    // The task thread reports progress, so the widget changes are queued on the event thread
    // instead of running on the caller's thread.
    SwingUtilities.invokeLater(new GUIUpdater(p_Percent, p_ProgressMessage));
  }
  
  /**
       Handles the display of the error message for a file-open error
       condition on the backend.
   */

  public void handleFileOpenError()
  {
    (new MessageBox(getParentWindow(), Resource.getString("ERROR_OPEN_FILE_TITLE"),
                    Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
                    2,
                    4,
                    10)).setVisible(true);
  }
  
  /**
       Handles the display of the error message for a file-zip error
       condition on the backend.
   */

  public void handleFileZipError()
  {
    (new MessageBox(getParentWindow(), Resource.getString("ERROR_ZIP_FILE_TITLE"),
                    Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
                    2,
                    4,
                    10)).setVisible(true);
  }
  
  /**
       Start the gathering of the support data given the parameters
       specified in the user interface.
   */

  final void initiateGatheringSupportData()
  {
    // Gray out the whole thing.
    m_FileTextField.removeActionListener(this);
    // Both listeners come off so later typing or Enter in the now read-only field cannot
    // re-trigger validation or a second start.
    m_FileTextField.removeKeyListener(m_KeyAdapter);
    // Shows the resolved absolute path, so a relative entry such as "out.zip" is displayed in full
    // while gathering runs.
    m_FileTextField.setText(m_OutputFile.getAbsolutePath());
    m_FileTextField.setEditable(false);
    m_CancelButton.setEnabled(true);
    m_StartOkButton.setEnabled(false);
    m_BrowseButton.setEnabled(false);
    m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT"));
    m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT"));

    // The task receives this object as its callback target and writes to m_OutputFile.
    m_Task = new GatherSupportData(this, this.m_GatherSupportDataUI.m_StorageArrayFacade, m_OutputFile);
    m_Task.start();
  }
  
  /**
       Handles a press of the start button: dismisses the dialog once the
       gathering is done, otherwise starts the gathering, asking first
       whether an existing file may be overwritten.
   */

  protected void startButtonPress()
  {
    // After completion GUIUpdater clears m_IsStartText, so the same button acts as Done and just
    // closes the dialog.
    if(!m_IsStartText)
    {
      close();
    }
    else if(fileIsGood(m_FileTextField.getText().trim()))
    {
      initiateGatheringSupportData();
    }
    else if(!m_FileTextField.getText().trim().endsWith(File.separator) && !new File(m_FileTextField.getText().trim()).isDirectory())
    {
      // The prompt is modal-free from this method's view: the choice is acted on later in
      // windowClosed, not before this method returns.
      PMJFileChooser.displayOverwriteMessageBox(getParentWindow(), m_OutputFile, new WindowAdapter()
      {
        public void windowClosed(WindowEvent e)
        {
          // Response 16 keeps the existing file untouched and re-enables Start so another path can
          // be tried.
          if(((MessageBox)e.getSource()).getResponse() == 16)
          {
            m_IsFileReusable = false;
            m_StartOkButton.setEnabled(true);
          }
          else if(((MessageBox)e.getSource()).getResponse() == 14)
          {
            m_IsFileReusable = true;
            initiateGatheringSupportData();
          }
        }
      });
    }
  }
  
  /**
       Simple class that allows the user interface to be updated.
   */

  private class GUIUpdater implements Runnable
  {
    /**
     * Copied at construction so the values reported from the task thread are fixed before the
     * runnable reaches the event thread.
     */
    private int m_Percent;
    private String m_Msg;
    
    GUIUpdater(int p_Percent, String p_Msg)
    {
      m_Percent = p_Percent;
      m_Msg = p_Msg;
    }
    
    public void run()
    {
      // The bar keeps its default 0 to 100 range, so a report above 100 shows as full.
      m_ProgressBar.setValue(m_Percent);
      // Appends without adding a separator, so consecutive messages run together unless they carry
      // their own line breaks.
      m_MsgTextArea.append(m_Msg);
      // Any value of 100 or more completes, so both 100 and 120 switch to Done while 99 only moves
      // the bar.
      if(m_Percent >= 100)
      {
        m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
        m_IsStartText = false;
        m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
        m_StartOkButton.setEnabled(true);
        m_StartOkButton.requestFocus();
        // As the default button, Done is triggered by Enter anywhere in the dialog, since the path
        // field no longer listens for it.
        getRootPane().setDefaultButton(m_StartOkButton);
        
        if(m_UserPressedCancel)
        {
          m_StartOkButton.doClick();
        }
      }
    }
  }
}
