/*
 * Shows a modal dialog for the first alarm of a storage array, where the user can silence a
 * sounding alarm or switch the global setting between always and never alarm. The constructor
 * reads the alarm status once into m_AlarmStatus and builds the description, status and setting
 * panels from it. actionPerformed records the pressed button in m_Task and calls
 * changeAlarmSettings. That method turns the task and the radio selection into a control code,
 * shows a BusyWindow and starts a BackgroundTask that calls setAlarm on the facade. The done and
 * handleException callbacks close the busy window. done then closes the dialog, or after a silence
 * asks the user whether to close and call the parent's loadRecGuru or to reset the dialog through
 * updateDialog.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.main.MainFrame;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextAreaNoFocus;
import zaltevo.v0914api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ManageControllerAlarmDialog extends ParentModalDialog
   implements ActionListener, BackgroundTaskComplete
{
  /**
   * Values stored in m_Task; changeAlarmSettings and done branch on them, so m_Task must still
   * hold the started task when done runs.
   */
  private static final int TASK_CHANGE_ALARM_SETTINGS = 0;
  private static final int TASK_SILENCE_ALARM = 1;
  private static final int LEFT_INDENT = 15;
  private static final int RIGHT_INDENT = 15;
  private static final int MIN_TEXT_AREA_WIDTH = 400;
  /**
   * Works out to 400 - 15 - 15 = 370, the minimum width for text areas placed inside the bordered
   * panels.
   */
  private static final int MIN_INNER_TEXT_AREA_WIDTH = MIN_TEXT_AREA_WIDTH - LEFT_INDENT - RIGHT_INDENT;
  StorageArrayFacade m_Facade;
  StorageArrayInfo m_ArrayInfo;
  private JButton m_OkButton;
  private JButton m_CancelButton;
  private JButton m_HelpButton;
  private JButton m_SilenceAlarmButton;
  private JRadioButton m_AlwaysAlarmButton;
  private JRadioButton m_NeverAlarmButton;
  private ButtonGroup m_ButtonGroup;
  /**
   * Read once in the constructor and never refreshed, including by updateDialog, so
   * changeAlarmSettings always judges "unchanged" against the status when the dialog opened.
   */
  private int m_AlarmStatus;
  private BusyWindow m_BusyWindow;
  /**
   * Control code passed to setAlarm, set by changeAlarmSettings just before the background task
   * starts and read inside performOp.
   */
  int m_AlarmControl;
  private int m_Task;
  MainFrame m_Parent;
  
  private JLabel m_AlarmStatusLabel = new WorkaroundJLabel();
  
  public ManageControllerAlarmDialog(MainFrame parent,
                                     StorageArrayFacade c,
                                     HelpBroker helpBroker)
  {
    super(parent);

    GridBagConstraints gridBagConstraints;
      
    JPanel descriptionPanel = new JPanel(new GridBagLayout());
      
    JPanel AlarmStatusPanel = new JPanel(new GridBagLayout());
      
    JPanel AlarmStatusWrapper = new JPanel(new BorderLayout());
      
    JPanel AlarmButtonPanel = new JPanel(new GridBagLayout());
      
    JPanel AlarmButtonWrapper = new JPanel(new BorderLayout());
    
    JPanel mainButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
        
    JPanel contentPane = (JPanel)getContentPane();
    
    m_Facade = c;
    m_Parent = parent;
    // Taken once; both the alarm status and the alarm reference used later come from this same
    // object.
    m_ArrayInfo = m_Facade.getStorageArrayInfo();
    
    contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

    if (helpBroker != null) {
      helpBroker.enableHelpKey (getRootPane (), 
         "manage_controller_tray_alarm", null);
    }
   
    // set dialog title
    setTitle(Resource.getString("MANAGE_CONTROLLER_TRAY_ALARM_TITLE"));
      
    m_SilenceAlarmButton = new JButton();
    m_SilenceAlarmButton.setText(Resource.getString("SILENCE_ALARM_BUTTON"));
    m_SilenceAlarmButton.setMnemonic(Resource.getChar("SILENCE_ALARM_BUTTON_MNEMONIC"));
    m_SilenceAlarmButton.setToolTipText(Resource.getString("SILENCE_ALARM_BUTTON_TOOLTIP"));
    m_AlwaysAlarmButton = new JRadioButton(Resource.getString("ALWAYS_ALARM_BUTTON"));
    m_AlwaysAlarmButton.setMnemonic(Resource.getChar("ALWAYS_ALARM_BUTTON_MNEMONIC"));
    m_NeverAlarmButton = new JRadioButton(Resource.getString("NEVER_ALARM_BUTTON"));
    m_NeverAlarmButton.setMnemonic(Resource.getChar("NEVER_ALARM_BUTTON_MNEMONIC"));
    m_ButtonGroup = new ButtonGroup();
    m_ButtonGroup.add(m_AlwaysAlarmButton);
    m_ButtonGroup.add(m_NeverAlarmButton);
    
    gridBagConstraints = new GridBagConstraints();       // Set constraints on the gbag.
    {
      // Only the last assignments take effect: the description sits at gridx 0, gridy 1, fills
      // horizontally, with insets (20, 15, 0, 15).
      gridBagConstraints.gridx = 0;   gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(20, 0, 0, RIGHT_INDENT);
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new Insets(20, LEFT_INDENT, 0, RIGHT_INDENT);
    }
                  
    //create a text area to contain the description
    TextAreaNoFocus descriptionText = new TextAreaNoFocus(
                                              descriptionPanel.getBackground(),
                                              Resource.getString("MANAGE_CONTROLLER_ALARM_DESCRIPTION"));
    ((GridBagLayout) descriptionPanel.getLayout()).setConstraints(descriptionText, gridBagConstraints);
    descriptionPanel.add(descriptionText);

    //for laying out textarea...
    int calculatedDescriptionWidth = descriptionPanel.getPreferredSize().width - LEFT_INDENT - RIGHT_INDENT;
    // The width is the panel's preferred width minus 30, raised to at least 400; a preferred width
    // of 300 gives 270, which becomes 400. The text area keeps its preferred height at that width.
    if (calculatedDescriptionWidth < MIN_TEXT_AREA_WIDTH) {
      calculatedDescriptionWidth = MIN_TEXT_AREA_WIDTH;
    }
    descriptionText.setSize(
        new Dimension(calculatedDescriptionWidth, descriptionText.getPreferredSize().height));

    contentPane.add(descriptionPanel);
      
    gridBagConstraints = new GridBagConstraints();       // Set constraints on the gbag.
    {
      gridBagConstraints.gridx = 0;   gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    }
    
    // Only the first alarm is used, and an empty alarm array throws
    // ArrayIndexOutOfBoundsException. Each control state below depends on this value.
    m_AlarmStatus = m_ArrayInfo.getAlarms()[0].getStatus().getValue();

    //unless alarms are disabled, show the silence reminder
    if (m_AlarmStatus != 2) {
        
      //create a text area to contain the reminder
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      // REMAINDER makes the reminder span the whole row of the status panel.
      gridBagConstraints.insets = new Insets(0, 15, 0, 15);
      TextAreaNoFocus alarmsText = new TextAreaNoFocus(AlarmStatusPanel.getBackground(),
                                                 Resource.getString("ALARM_SILENCE_REMINDER"));
      ((GridBagLayout) AlarmStatusPanel.getLayout()).setConstraints(alarmsText, gridBagConstraints);
      AlarmStatusPanel.add(alarmsText);

      //for laying out textarea...
      int calculatedAlarmSilenceWidth = AlarmStatusWrapper.getPreferredSize().width - LEFT_INDENT - RIGHT_INDENT;
      // At this point the wrapper has neither children nor a border, so its preferred width is 0,
      // 0 - 30 = -30, and the width becomes the 370 minimum.
      if (calculatedAlarmSilenceWidth < MIN_INNER_TEXT_AREA_WIDTH) {
        calculatedAlarmSilenceWidth = MIN_INNER_TEXT_AREA_WIDTH;
      }
      alarmsText.setSize(new Dimension(calculatedAlarmSilenceWidth, alarmsText.getPreferredSize().height));

      // 3: alarm is sounding
      if (m_AlarmStatus == 3)
      {
        // While the alarm sounds, silencing is offered, Always stays selected and Never is
        // disabled, so the setting cannot be switched off until updateDialog re-enables it.
        m_AlarmStatusLabel.setText(Resource.getString("ALARM_IS_SOUNDING"));
        m_AlarmStatusLabel.setIcon(SamResource.getGlobalIcon("ICON_ALARM_SOUNDING"));
        m_SilenceAlarmButton.setEnabled(true);
        m_AlwaysAlarmButton.setSelected(true);
        m_NeverAlarmButton.setEnabled(false);
    
      }
      else {
        // Any status other than 2 or 3 lands here: silencing is off, Always is preselected and
        // Never stays selectable.
        m_AlarmStatusLabel.setText(Resource.getString("ALARM_NOT_SOUNDING"));
        m_SilenceAlarmButton.setEnabled(false);
        m_AlwaysAlarmButton.setSelected(true);  
      }
        
      // Moves the status label below the reminder; in the disabled branch there is no reminder, so
      // the label stays in row 0.
      gridBagConstraints.gridy = 1;
    }
    //alarms are disabled
    else {
    
      m_AlarmStatusLabel.setText(Resource.getString("ALARM_DISABLED"));
      m_SilenceAlarmButton.setEnabled(false);
      // Preselecting Never lets changeAlarmSettings treat an untouched selection as having nothing
      // to send.
      m_NeverAlarmButton.setSelected(true);
    
    }

    gridBagConstraints.weightx = 1.0;               // this column gets all horizontal extra space
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.insets = new Insets(5, 15, 5, 15);
    ((GridBagLayout) AlarmStatusPanel.getLayout()).setConstraints(m_AlarmStatusLabel, gridBagConstraints);
    AlarmStatusPanel.add(m_AlarmStatusLabel);
      
    // The silence button goes to row 2 in both branches; in the disabled case row 1 is empty and
    // GridBagLayout gives it no height.
    gridBagConstraints.gridy = 2;
       
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 15, 5, 15);
    gridBagConstraints.fill = GridBagConstraints.WEST;
    ((GridBagLayout) AlarmStatusPanel.getLayout()).setConstraints(m_SilenceAlarmButton, gridBagConstraints);
    AlarmStatusPanel.add(m_SilenceAlarmButton);
    m_SilenceAlarmButton.addActionListener(this);
                             
    TitledBorder StatusPanelTitle = new TitledBorder(
                                   new EtchedBorder(EtchedBorder.LOWERED),
                                   Resource.getString("CURRENT_ALARM_BORDER_TITLE"));
    StatusPanelTitle.setTitlePosition(TitledBorder.TOP);
    StatusPanelTitle.setTitleJustification(TitledBorder.LEFT);
    // The title color comes from the look and feel's "textText" entry, so it follows the current
    // theme.
    StatusPanelTitle.setTitleColor(UIManager.getColor("textText"));
    AlarmStatusPanel.setBorder(StatusPanelTitle);  
          
    //add jpanel to containing wrapper that will hold it that has spacing
    AlarmStatusWrapper.setBorder(new EmptyBorder(12, 15, 12, 15));
    AlarmStatusWrapper.add(BorderLayout.CENTER, AlarmStatusPanel);
      
    contentPane.add(AlarmStatusWrapper);
      
    gridBagConstraints = new GridBagConstraints();       // Set constraints on the gbag.
    {
      gridBagConstraints.gridx = 0;   gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(0, 15, 0, 15);
    }
      
    //create a text area to contain the global setting description
    TextAreaNoFocus globalSettings = new TextAreaNoFocus(
                       AlarmButtonPanel.getBackground(),
                       Resource.getString("ALARM_GLOBAL_SETTING_STRING"));
    ((GridBagLayout) AlarmButtonPanel.getLayout()).setConstraints(globalSettings, gridBagConstraints);
    AlarmButtonPanel.add(globalSettings);
      
    // The Always and Never radios sit in rows 1 and 2, under the global setting text in row 0.
    gridBagConstraints.gridy = 1;
    ((GridBagLayout) AlarmButtonPanel.getLayout()).setConstraints(m_AlwaysAlarmButton, gridBagConstraints);
    AlarmButtonPanel.add(m_AlwaysAlarmButton);
      
    gridBagConstraints.gridy = 2;
    ((GridBagLayout) AlarmButtonPanel.getLayout()).setConstraints(m_NeverAlarmButton, gridBagConstraints);
    AlarmButtonPanel.add(m_NeverAlarmButton);
                
    AlarmButtonPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                  Resource.getString("ALARM_GLOBAL_SETTINGS")));
          
    //add jpanel to containing wrapper that will hold it that has spacing
    AlarmButtonWrapper.setBorder(new EmptyBorder(12, 15, 12, 15));
    AlarmButtonWrapper.add(BorderLayout.CENTER, AlarmButtonPanel);
      
    //for laying out textarea...
    int calculatedAlwaysAlarmWidth = AlarmButtonWrapper.getPreferredSize().width - LEFT_INDENT - RIGHT_INDENT;
    // Here the wrapper already holds the panel and its 12/15 border, so the width follows its
    // contents, and it is still raised to at least 370 when smaller.
    if (calculatedAlwaysAlarmWidth < MIN_INNER_TEXT_AREA_WIDTH) {
      calculatedAlwaysAlarmWidth = MIN_INNER_TEXT_AREA_WIDTH;
    }
    globalSettings.setSize(new Dimension(calculatedAlwaysAlarmWidth, globalSettings.getPreferredSize().height));

    contentPane.add(AlarmButtonWrapper);

    m_OkButton = new JButton();
    m_OkButton.setText(SamResource.getGlobalString("OK"));
    mainButtonPanel.add(m_OkButton);
                   
    m_CancelButton = new JButton();
    m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
    mainButtonPanel.add(m_CancelButton);
              
    m_HelpButton = new JButton();
    m_HelpButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    mainButtonPanel.add(m_HelpButton);

    // The Help button has no ActionListener of its own; only the help broker gives it behavior.
    if (helpBroker != null) {   // enable help on the button
      helpBroker.enableHelpOnButton
         (m_HelpButton,"manage_controller_tray_alarm", null);
    }
          
    // Only Cancel, OK and the silence button (registered earlier) reach actionPerformed.
    m_CancelButton.addActionListener(this);
    m_OkButton.addActionListener(this);
      
    contentPane.add(mainButtonPanel);

    // OK gets the first focus, so pressing Enter at once applies the radio selection.
    setInitialFocusTo(m_OkButton);
    pack();
  }

  /**
   * Cancel closes at once without contacting the array. OK and Silence first record their task,
   * then changeAlarmSettings runs only while the dialog is enabled.
   */
  public void actionPerformed(final ActionEvent event)
  {
    final Object source = event.getSource();
    
    // cancel button, close dialog
    if(source == m_CancelButton){
      closeBusyWindow();
      closeWindow();
      return;
    }
    
    if(source == m_OkButton){
      m_Task = TASK_CHANGE_ALARM_SETTINGS;
    }
    else if (source == m_SilenceAlarmButton) {
      m_Task = TASK_SILENCE_ALARM;
    }
        
    if(this.isEnabled()){
      changeAlarmSettings();
    }
  }

  /**
   * Closes the busy window before showing the error and leaves the dialog open, so the user can
   * try again; ManagementOperationFailedException gets its own dialog form that takes the facade.
   */
  public void handleException(final Exception ex)
  {    
    closeBusyWindow();
    
    if(ex instanceof ManagementOperationFailedException){
      ExceptionHandler.showDialog(this,
                              (ManagementOperationFailedException)ex, m_Facade);
    }
    else {
      ExceptionHandler.showDialog(this,
                              ex,
                              ex.toString(),
                              Resource.getString("ALARM_SETTINGS_OP_MESSAGE"),
                              m_Facade);
    }
  }

  /**
   * After setAlarm finishes, a settings change simply closes the dialog, while a silence opens a
   * message box whose answer decides what happens next.
   */
  public void done()
  {
    closeBusyWindow();
    //after silence alarm operation check the alarm status
    //if still sounding, update dialog accordingly...
    if(m_Task == TASK_SILENCE_ALARM) {
      MessageBox mbCheckAlarm = new MessageBox(this,
                          Resource.getString("ALARM_SILENCED_DIALOG_TITLE"),
                          Resource.getString("ALARM_SILENCED_DIALOG_MESSAGE"),
                          3, 32, 10);
      mbCheckAlarm.addWindowListener(new WindowAdapter(){
                      public void windowClosed(WindowEvent e){
                        MessageBox mb = (MessageBox)e.getSource();
                        // Response 31 closes this dialog and calls the parent's loadRecGuru(true),
                        // response 30 resets the controls through updateDialog, and any other
                        // response leaves the dialog as it is.
                        if(mb.getResponse() == 31){
                          closeWindow();
                          m_Parent.loadRecGuru(true);
                        }
                        else if(mb.getResponse() == 30){
                          updateDialog();
                        }
                      }
                    });
      mbCheckAlarm.setVisible(true);
    }
    else if(m_Task == TASK_CHANGE_ALARM_SETTINGS) {
      closeWindow();
    }
  }
  
  /**
   * Puts the controls in the not-sounding state without rereading the array: it clears the icon,
   * disables Silence and re-enables Never, and m_AlarmStatus is left unchanged.
   */
  final void updateDialog() {

    Icon alarmSoundingIcon = null;
    m_AlarmStatusLabel.setText(Resource.getString("ALARM_NOT_SOUNDING"));
    m_AlarmStatusLabel.setIcon(alarmSoundingIcon);
    m_SilenceAlarmButton.setEnabled(false);
    m_NeverAlarmButton.setEnabled(true);
    m_OkButton.requestFocus();
  }

  /**
   * change alarm settings
   */
  private void changeAlarmSettings(){
    
    // If the alarm was disabled (2) at open and the user picks Always, the control becomes 1. If
    // it was sounding and the user picks Never after updateDialog, the control becomes 2. An
    // untouched selection closes the dialog without any call.
    if (m_Task == TASK_CHANGE_ALARM_SETTINGS) {
      // 2: alarms disabled
      if (m_AlarmStatus == 2)
      {
        //if selection not changed, just close dialog
        if (m_NeverAlarmButton.isSelected()) {
          closeBusyWindow();
          closeWindow();
          return;
         } 
      }
      else {
         //if selection not changed, just close dialog
         if (m_AlwaysAlarmButton.isSelected()) {
            closeBusyWindow();
            closeWindow();
            return;
         }
        }
        // 2: disable alarm, 1: enable alarm
        if (m_NeverAlarmButton.isSelected()) {
           m_AlarmControl = 2;
        }
        else {
           m_AlarmControl = 1;
     }
    }
    else if (m_Task == TASK_SILENCE_ALARM) {
       // 3: mute the alarm
       m_AlarmControl = 3;
    }
           
    // spawn a background thread to change alarm button settings...
    m_BusyWindow = new BusyWindow(this);
    // The busy window is shown before the task starts and is closed through closeBusyWindow by
    // done, by handleException or by Cancel.
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
    
    (new BackgroundTask(this) {
      public void performOp() throws ManagementOperationFailedException {
                  
        // Uses the first alarm's reference from the snapshot taken in the constructor, together
        // with the control code chosen just before the task started.
        m_Facade.setAlarm(m_ArrayInfo.getAlarms()[0].getAlarmRef(),
                  m_AlarmControl);
      }// end perform op.
    }).start();
  }
  /**
   * Sends WINDOW_CLOSING so the busy window goes through its normal closing path, and clears the
   * field so later calls do nothing.
   */
  private void closeBusyWindow() {
    if (m_BusyWindow != null) {
      m_BusyWindow.dispatchEvent(new WindowEvent(
          m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
  }
}
