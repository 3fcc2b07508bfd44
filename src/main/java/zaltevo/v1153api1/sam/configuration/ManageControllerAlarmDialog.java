/*
 * Shows a modal dialog for the first controller alarm of a storage array, where the user can
 * silence a sounding alarm or switch it between always-on and never. The constructor reads the
 * alarm status once and uses it to choose the initial radio button, the enabled buttons and the
 * status text. A click on OK or Silence records a task code, and changeAlarmSettings then either
 * closes the dialog when nothing changed, or shows a busy window and sends the matching alarm
 * control to the facade on a background task. The background task then calls done or
 * handleException, and each of them first closes the busy window; after a silence, a message box
 * offers closing, which refreshes the dialog, or opening the recovery guru.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.AlarmControl;
import zaltevo.v1153api1.symbol.AlarmStatus;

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

public class ManageControllerAlarmDialog extends ParentModalDialog implements ActionListener,
                                                                        BackgroundTaskComplete
{
  /**
   * Task codes kept in m_Task; changeAlarmSettings uses them to choose the control code and done
   * uses them to decide what follows. m_Task starts at 0, the change-settings task.
   */
  private static final int TASK_CHANGE_ALARM_SETTINGS = 0;
  private static final int TASK_SILENCE_ALARM = 1;
  
  private static final int LEFT_INDENT = 15;
  private static final int RIGHT_INDENT = 15;
  
  /**
   * With 15-pixel indents the inner minimum is 400 - 15 - 15 = 370.
   */
  private static final int MIN_TEXT_AREA_WIDTH = 400;
  private static final int MIN_INNER_TEXT_AREA_WIDTH = 
      MIN_TEXT_AREA_WIDTH - LEFT_INDENT - RIGHT_INDENT;
  
  StorageArrayFacade				m_Facade;
  StorageArrayInfo          m_ArrayInfo;
  
  private JButton                           m_OkButton;
  private JButton                           m_CancelButton;
  private JButton                           m_HelpButton;
  private JButton                           m_SilenceAlarmButton;
  private JRadioButton                      m_AlwaysAlarmButton;
  private JRadioButton                      m_NeverAlarmButton;
  private ButtonGroup                       m_ButtonGroup;
  /**
   * Alarm status code read once in the constructor; updateDialog does not change it, so a later OK
   * is still compared against the status the dialog opened with.
   */
  private int                               m_AlarmStatus;
  private BusyWindow                        m_BusyWindow;
  /**
   * Control code set just before the background task starts; the anonymous task reads it when it
   * calls setAlarm.
   */
  int             m_AlarmControl;
  
  private int                               m_Task;
  
  MainFrame                                 m_Parent;
  
  private JLabel m_AlarmStatusLabel = new WorkaroundJLabel(); 
  
  /**
   * Builds the description, current-alarm and global-settings sections top to bottom in a vertical
   * box, then the button row. The help broker may be null, and then the help key and help button
   * are not wired.
   */
  public ManageControllerAlarmDialog(MainFrame parent,
                                     StorageArrayFacade facade,
                                     HelpBroker helpBroker)
  {
    super(parent);
    
    JPanel descriptionPanel = new JPanel(new GridBagLayout());
    JPanel currentAlarmPanel = new JPanel(new GridBagLayout());
    JPanel currentAlarmWrapper = new JPanel(new BorderLayout());
	JPanel globalSettingsPanel = new JPanel(new GridBagLayout());
    JPanel globalSettingsWrapper = new JPanel(new BorderLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
    
    JPanel contentPane = (JPanel)getContentPane();

    m_Facade = facade;
    m_Parent = parent;
    m_ArrayInfo = m_Facade.getStorageArrayInfo();
    contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
    
    if (helpBroker != null)
        helpBroker.enableHelpKey(getRootPane(), "manage_controller_tray_alarm", null);               
    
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
    
    GridBagConstraints constraints = new GridBagConstraints();    
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(20, 0, 0, RIGHT_INDENT);
    // Only this gridy of 1 and the next insets, with both indents, apply to the description text.
    constraints.gridy = 1;
    constraints.insets = new Insets(20, LEFT_INDENT, 0, RIGHT_INDENT);
    
    TextAreaNoFocus text = new TextAreaNoFocus(descriptionPanel.getBackground(),
      Resource.getString("MANAGE_CONTROLLER_ALARM_DESCRIPTION"));
    ((GridBagLayout)descriptionPanel.getLayout()).setConstraints(text, constraints);
    descriptionPanel.add(text);

    // The text is sized to the panel width less both indents, with a floor: a 350-pixel panel
    // gives 350 - 30 = 320, which is raised to 400.
    int width = descriptionPanel.getPreferredSize().width - (LEFT_INDENT + RIGHT_INDENT);
    if(width < MIN_TEXT_AREA_WIDTH)
    {
      width = MIN_TEXT_AREA_WIDTH;
    }
    
    text.setSize(new Dimension(width, text.getPreferredSize().height));
    
    contentPane.add(descriptionPanel);
    
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // Only the first entry of the alarm info array is used, so the array must have at least one
    // element.
    m_AlarmStatus = 
        m_ArrayInfo.getAlarmInfos()[0].getStatus().getValue();
    if(m_AlarmStatus == AlarmStatus.ALARM_STAT_SOUNDING)
    {
      // While the alarm sounds, a reminder text fills row 0 across all columns, and the status
      // label moves down to row 1.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(0, LEFT_INDENT, 0, RIGHT_INDENT); 
      text = new TextAreaNoFocus(currentAlarmPanel.getBackground(), 
        Resource.getString("ALARM_SILENCE_REMINDER"));
      ((GridBagLayout)currentAlarmPanel.getLayout()).setConstraints(text, constraints);
      currentAlarmPanel.add(text);
      m_SilenceAlarmButton.setEnabled(true);
      m_AlwaysAlarmButton.setSelected(true);
      // Never cannot be chosen while the alarm is sounding; updateDialog enables it again after a
      // successful silence.
      m_NeverAlarmButton.setEnabled(false);
      width = currentAlarmWrapper.getPreferredSize().width - (LEFT_INDENT + RIGHT_INDENT);
      if(width < MIN_INNER_TEXT_AREA_WIDTH)
      {
        width = MIN_INNER_TEXT_AREA_WIDTH;
      }
    
      text.setSize(new Dimension(width, text.getPreferredSize().height));
      
      m_AlarmStatusLabel.setText(Resource.getString("ALARM_IS_SOUNDING"));
      m_AlarmStatusLabel.setIcon(SamResource.getGlobalIcon("ICON_ALARM_SOUNDING"));
      constraints.gridy = 1;
    }
    else if(m_AlarmStatus == AlarmStatus.ALARM_STAT_DISABLED)
    {
      // For a disabled alarm no reminder is added, so gridy stays 0 and the status label takes row
      // 0 directly above the silence button.
      m_AlarmStatusLabel.setText(Resource.getString("ALARM_DISABLED"));
      m_SilenceAlarmButton.setEnabled(false);
      m_NeverAlarmButton.setSelected(true);
    }
    else
    {
      // Any status other than sounding or disabled shows the reminder but leaves Silence disabled
      // and Never selectable.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(0, LEFT_INDENT, 0, RIGHT_INDENT); 
      text = new TextAreaNoFocus(currentAlarmPanel.getBackground(), 
        Resource.getString("ALARM_SILENCE_REMINDER"));
      ((GridBagLayout)currentAlarmPanel.getLayout()).setConstraints(text, constraints);
      currentAlarmPanel.add(text);
      
      width = currentAlarmWrapper.getPreferredSize().width - (LEFT_INDENT + RIGHT_INDENT);
      if(width < MIN_INNER_TEXT_AREA_WIDTH)
      {
        width = MIN_INNER_TEXT_AREA_WIDTH;
      }
    
      text.setSize(new Dimension(width, text.getPreferredSize().height));
      
      m_AlarmStatusLabel.setText(Resource.getString("ALARM_NOT_SOUNDING"));
      m_SilenceAlarmButton.setEnabled(false);
      m_AlwaysAlarmButton.setSelected(true);

      constraints.gridy = 1;
    }

    // The label's row, 0 or 1, was set by the branch above; these insets give it 5 pixels above
    // and below.
    constraints.weightx = 1.0;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(5, LEFT_INDENT, 5, RIGHT_INDENT); 
    ((GridBagLayout)currentAlarmPanel.getLayout()).setConstraints(m_AlarmStatusLabel, constraints);
    currentAlarmPanel.add(m_AlarmStatusLabel);
    // The silence button always goes to row 2, below the label, whatever row the label took.
    constraints.gridy = 2;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(5, LEFT_INDENT, 5, RIGHT_INDENT);
    constraints.fill = GridBagConstraints.WEST;
    ((GridBagLayout)currentAlarmPanel.getLayout()).setConstraints(m_SilenceAlarmButton, constraints);
    currentAlarmPanel.add(m_SilenceAlarmButton);
    m_SilenceAlarmButton.addActionListener(this);

    TitledBorder border = 
      new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                       Resource.getString("CURRENT_ALARM_BORDER_TITLE"));
    
    border.setTitlePosition(TitledBorder.TOP);
    border.setTitleJustification(TitledBorder.LEFT);
    border.setTitleColor(UIManager.getColor("textText"));
    
    currentAlarmPanel.setBorder(border);
    currentAlarmWrapper.setBorder(new EmptyBorder(12,LEFT_INDENT, 12, RIGHT_INDENT));
    currentAlarmWrapper.add("Center", currentAlarmPanel);

    contentPane.add(currentAlarmWrapper);

	constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(0, LEFT_INDENT, 0, RIGHT_INDENT);
	
	// The global settings section stacks its description text, the Always button and the Never
	// button in rows 0, 1 and 2.
	text = new TextAreaNoFocus(globalSettingsPanel.getBackground(), 
      Resource.getString("ALARM_GLOBAL_SETTING_STRING"));
    ((GridBagLayout)globalSettingsPanel.getLayout()).setConstraints(text, constraints);
    globalSettingsPanel.add(text);
	
	constraints.gridy = 1;
	((GridBagLayout)globalSettingsPanel.getLayout()).setConstraints(m_AlwaysAlarmButton, constraints);
	globalSettingsPanel.add(m_AlwaysAlarmButton);

    constraints.gridy = 2;
	((GridBagLayout)globalSettingsPanel.getLayout()).setConstraints(m_NeverAlarmButton, constraints);
	globalSettingsPanel.add(m_NeverAlarmButton);

    globalSettingsPanel.setBorder(
		new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), 
		Resource.getString("ALARM_GLOBAL_SETTINGS")));
	
    globalSettingsWrapper.setBorder(new EmptyBorder(12,LEFT_INDENT, 12, RIGHT_INDENT));
	globalSettingsWrapper.add("Center", globalSettingsPanel);
	
    // Same clamp as above: a wrapper preferred width that leaves less than 370 pixels for the text
    // is raised to 370.
    width = globalSettingsWrapper.getPreferredSize().width - (LEFT_INDENT + RIGHT_INDENT);
    if(width < MIN_INNER_TEXT_AREA_WIDTH)
    {
      width = MIN_INNER_TEXT_AREA_WIDTH;
    }
    
    text.setSize(new Dimension(width, text.getPreferredSize().height));
	
    contentPane.add(globalSettingsWrapper);

	m_OkButton = new JButton();
    m_OkButton.setText(SamResource.getGlobalString("OK"));
    buttonPanel.add(m_OkButton);
        
    m_CancelButton = new JButton();
    m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
    buttonPanel.add(m_CancelButton);

    m_HelpButton = new JButton();
    m_HelpButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    buttonPanel.add(m_HelpButton);
    
    // The help button gets no listener from this dialog, so it acts only through the help broker.
    if (helpBroker != null)
        helpBroker.enableHelpOnButton(m_HelpButton, "manage_controller_tray_alarm", null);
    
    // Cancel, OK and Silence are the only buttons with this dialog as action listener, so
    // actionPerformed only sees those three.
    m_CancelButton.addActionListener(this);
    m_OkButton.addActionListener(this);

    contentPane.add(buttonPanel);
    
    super.setInitialFocusTo(m_OkButton);
    pack();
  }

  /**
   * Cancel closes any busy window and the dialog. OK or Silence records the task and starts the
   * change only while the dialog is enabled.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    
    if(source == m_CancelButton)
    {
      closeBusyWindow();
      closeWindow();
    }
    else
    {
      if(source == m_OkButton)
      {
        m_Task = TASK_CHANGE_ALARM_SETTINGS;
      }
      else if(source == m_SilenceAlarmButton)
      {
        m_Task = TASK_SILENCE_ALARM;
      }
      // When the dialog is disabled the task code is still recorded, but no change is started.
      if(isEnabled())
      {
        changeAlarmSettings();
      }
    }
  }
  
  /**
   * Called when the background operation fails. The busy window is closed first so the error
   * dialog is not hidden behind it. Management failures use the handler made for them, and any
   * other exception is shown with its text and a generic alarm message.
   */
  public void handleException(Exception exception)
  {
    closeBusyWindow();
      
    if(exception instanceof ManagementOperationFailedException)
    {
      ExceptionHandler.showDialog(this, 
                                  (ManagementOperationFailedException)exception, 
                                  m_Facade);
    }
    else
    {
      ExceptionHandler.showDialog(this, exception,
                                  exception.toString(),
                                  Resource.getString("ALARM_SETTINGS_OP_MESSAGE"),
                                  m_Facade);
    }
  }

  /**
   * Called when the background operation finishes. A change of setting just closes the dialog; a
   * silence keeps it open and asks whether to open the recovery guru.
   */
  public void done()
  {
    closeBusyWindow();
    if(m_Task == TASK_SILENCE_ALARM)
    {
      MessageBox messageBox = new MessageBox(this,
        Resource.getString("ALARM_SILENCED_DIALOG_TITLE"),
        Resource.getString("ALARM_SILENCED_DIALOG_MESSAGE"),
        MessageBox.ICON_INFORMATION, MessageBox.MB_CLOSE_RECGURU, MessageBox.DEF_BUTTON1);
      
      messageBox.addWindowListener(new WindowAdapter()
        {
          public void windowClosed(WindowEvent e)
          {
            MessageBox source = (MessageBox)e.getSource();
          
            // Opening the recovery guru closes this dialog through the superclass and then asks
            // the main frame to load the guru; Close refreshes the dialog, and any other way of
            // closing the box leaves it unchanged.
            if(source.getResponse() == MessageBox.ID_RECGURU)
            {
              ManageControllerAlarmDialog.super.closeWindow();
              m_Parent.loadRecGuru(true);
            }
            else if(source.getResponse() == MessageBox.ID_CLOSE)
            {
              updateDialog();
            }
            
            //else closed, do nothing
          }
        });
      
      messageBox.setVisible(true);
    }
    else if(m_Task == TASK_CHANGE_ALARM_SETTINGS)
    {
      closeWindow();
    }
  }
  
  /**
   * Shows the not-sounding state after a silence: the icon is removed, Silence is disabled and
   * Never becomes selectable again.
   */
  final void updateDialog()
  {
    Icon alarmOff = null;
    m_AlarmStatusLabel.setText(Resource.getString("ALARM_NOT_SOUNDING"));
    m_AlarmStatusLabel.setIcon(alarmOff);
    m_SilenceAlarmButton.setEnabled(false);
    m_NeverAlarmButton.setEnabled(true);
    m_OkButton.requestFocus();
  }

  /**
   * For the change-settings task the control is chosen from the radio buttons; for the silence
   * task it is mute. The busy window is shown before the task starts, so done and handleException
   * always find one to close.
   */
  private void changeAlarmSettings()
  {
    if(m_Task == TASK_CHANGE_ALARM_SETTINGS)
    {
      // When the selection matches the current state, the dialog closes with no array call. For
      // example, a disabled alarm with Never selected, or any other status with Always selected.
      if(m_AlarmStatus == AlarmStatus.ALARM_STAT_DISABLED)   
      {
        if(m_NeverAlarmButton.isSelected())   //Alarm is "Never" 
        {
          closeBusyWindow();
          closeWindow();
          return;
        }
      }
      else 
      {
        if(m_AlwaysAlarmButton.isSelected())
        {
          closeBusyWindow();
          closeWindow();
          return;
        }
      }

      // Reached only when the selection differs from the current state: a disabled alarm with
      // Always selected becomes enable, and any other status with Never selected becomes disable.
      if(m_NeverAlarmButton.isSelected())
      {
        m_AlarmControl = AlarmControl.ALARM_CONTROL_DISABLE;
      }
      else
      {
        m_AlarmControl = AlarmControl.ALARM_CONTROL_ENABLE;
      }
    }
    else if(m_Task == TASK_SILENCE_ALARM)
    {
      m_AlarmControl = AlarmControl.ALARM_CONTROL_MUTE;
    }
    
    m_BusyWindow = new BusyWindow(this);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  
    // setAlarm runs off the event thread against the first alarm's reference; its result arrives
    // through done or handleException on this dialog.
    new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        m_Facade.setAlarm(m_ArrayInfo.getAlarmInfos()[0].getAlarmRef(), 
          m_AlarmControl);
      }
    }.start();
  }
  
  /**
   * The busy window is closed by sending it a window-closing event, so its own close handling
   * runs. Clearing the field makes a second call do nothing, which matters because Cancel, done
   * and handleException all call this.
   */
  private void closeBusyWindow()
  {
    if(m_BusyWindow != null)
    {
      m_BusyWindow.dispatchEvent(
        new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      
      m_BusyWindow = null;
    }
  }
  
}
