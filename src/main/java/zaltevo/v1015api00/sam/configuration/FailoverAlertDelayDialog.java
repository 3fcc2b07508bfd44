/*
 * Modal dialog for the array's volume-transfer alert delay, set in minutes between 0 and 60 with a
 * spin box. The spin box starts from the array's stored period divided by 60. OK with the starting
 * value just closes the dialog. Any other value shows a busy window and writes the spin box value
 * through the facade in a background task. The task's done and handleException callbacks close the
 * busy window and then close the dialog or report the error. The spin box's own action presses OK,
 * so it follows the same path as the button.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SpinBox;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Prompt for failover delay for alerting the administrator
 * about volume transfer.
 */
public class FailoverAlertDelayDialog extends ParentModalDialog
                                      implements ActionListener,
                                                 BackgroundTaskComplete
{
    private JButton m_OkButton = new JButton();
    private JButton m_CancelButton = new JButton();
    private JButton m_HelpButton = new JButton();
    /**
     * A subclass of the spin box whose action clicks OK.
     */
    MySpinBox m_DelaySpinBox = new MySpinBox();

    /**
     * Starting minute value; OK compares the spin box with it to skip an unneeded write.
     */
    private int m_InitialPosition;
    /**
     * Null until OK starts a write; closeBusyWindow checks for null, so it is safe to call before
     * any write.
     */
    private BusyWindow m_BusyWindow = null;
         
    StorageArrayFacade m_StorageArrayFacade;
   
   
    public FailoverAlertDelayDialog(Window owner,
                                    StorageArrayFacade p_StorageArrayFacade,
                                    HelpBroker helpBroker)
    {
      
      super(owner);
      JPanel delayPanel = new JPanel(new GridBagLayout());
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
      JLabel instructionLabel = new WorkaroundJLabel();
      Object[] messageArguments = new Object[2];      

      getContentPane().setLayout(new BorderLayout());
      setVisible(false);
      setResizable(false);         
      m_StorageArrayFacade = p_StorageArrayFacade;
      
      TextAreaNoFocus textArea = new TextAreaNoFocus(delayPanel.getBackground(),
                                              Resource.getString("FAILOVER_ALERT_DELAY_STATIC_TEXT"));
      GridBagConstraints gbc = new GridBagConstraints();

      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      // REMAINDER width puts the static text on its own row, filling both ways.
      gbc.insets = new Insets(10, 15, 0, 15);
      ((GridBagLayout)delayPanel.getLayout()).setConstraints(textArea, gbc);
      delayPanel.add(textArea);      
      
      if (helpBroker != null)
         helpBroker.enableHelpKey(getRootPane(), "change_failover_alert_delay", null);
     
      gbc = new GridBagConstraints();
      gbc.gridx = GridBagConstraints.RELATIVE;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.weightx = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets = new Insets(0, 15, 10, 15);
      ((GridBagLayout)delayPanel.getLayout()).setConstraints(instructionLabel, gbc);
      delayPanel.add(instructionLabel);
      // The bounds 0 and 60 fill the label's placeholders and match the spin box range set below.
      messageArguments[0] = Integer.toString(0);
      messageArguments[1] = Integer.toString(60);
      instructionLabel.setText(MessageFormat.format(Resource.getString("FAILOVER_ALERT_DELAY_SPINBOX_LABEL"),
                                                    messageArguments));
      instructionLabel.setDisplayedMnemonic(Resource.getChar("FAILOVER_ALERT_DELAY_SPINBOX_LABEL_MNEMONIC"));
    
      m_DelaySpinBox.setLabelOf(instructionLabel);
      getContentPane().add("Center", delayPanel);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.RELATIVE;

      gbc.insets = new Insets(0, 15, 10, 10);
      ((GridBagLayout)delayPanel.getLayout()).setConstraints(m_DelaySpinBox, gbc);
      delayPanel.add(m_DelaySpinBox);
    
     
      // Two characters are enough for the largest value, 60.
      m_DelaySpinBox.setMaximumLength(2);
      m_DelaySpinBox.setMaximum(60);
      m_DelaySpinBox.setMinimum(0);
      m_InitialPosition = m_StorageArrayFacade.getStorageArrayInfo().getVolXferAlertDelayPeriod();   
      // Convert to minute units
      m_InitialPosition = m_InitialPosition / 60;      
      m_DelaySpinBox.setPosition(m_InitialPosition);
      m_DelaySpinBox.setEnabled(true);
      m_DelaySpinBox.setIncrement(1);
       
      m_OkButton.setText(Resource.getGlobalString("OK"));
      m_OkButton.addActionListener(FailoverAlertDelayDialog.this);
      buttonPanel.add(m_OkButton);
     
      m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
      m_CancelButton.addActionListener(FailoverAlertDelayDialog.this);
      buttonPanel.add(m_CancelButton);
     

      m_HelpButton.setText(Resource.getGlobalString("HELP"));
      m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
      buttonPanel.add(m_HelpButton);
      if (helpBroker != null)
         helpBroker.enableHelpOnButton(m_HelpButton, "change_failover_alert_delay", null);
      CSH.setHelpIDString(m_HelpButton, "change_failover_alert_delay");
      getContentPane().add("South", buttonPanel);
      setTitle(Resource.getString("FAILOVER_ALERT_DELAY_TITLE"));
   
      // The text area is given a width of at least 300, or the button row's width minus 30 if that
      // is larger, e.g. a 400-wide button row gives 370; pack then sizes the dialog around it.
      int massageWidth = buttonPanel.getPreferredSize().width - 30;
      textArea.setSize(new Dimension(300 > massageWidth ? 300 : massageWidth, textArea.getPreferredSize().height));
      pack();
    }
     
      
   /**
    * Focus goes to the spin box each time the dialog is shown, so the user can type at once.
    */
   public void setVisible(boolean flag)
   {
      super.setVisible(flag);
      if (flag)
         m_DelaySpinBox.requestFocus(); 
   }  


   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == m_CancelButton)
      {
         closeDialog();
      }
      else if (e.getSource() == m_OkButton)
      {
         // An unchanged value closes the dialog without calling the facade or showing the busy
         // window.
         if (m_DelaySpinBox.getValue() == m_InitialPosition)
         {
           closeDialog();
           return; 
         }            
         
        
         m_BusyWindow = new BusyWindow(this);
         m_BusyWindow.setVisible(true);
         m_BusyWindow.toFront();

         // This dialog implements BackgroundTaskComplete, so the task reports back through done or
         // handleException.
         new BackgroundTask(this)
         {
            public void performOp() throws ManagementOperationFailedException
            {
               m_StorageArrayFacade.setVolXferAlertDelayPeriod(m_DelaySpinBox.getValue());    
            }
         }.start();
      }   
   }

   /**
    * Dispatching WINDOW_CLOSING closes through the dialog's normal closing handling, not a direct
    * dispose.
    */
   private void closeDialog()
   {
     
      closeBusyWindow();      
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
   }
   
   private void closeBusyWindow()
   {
      if (m_BusyWindow != null)
      {
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING)); 
      }
   }

   public void done()
   {      
      closeDialog();
   }

   /**
    * The busy window is closed first in every case. Return code 30 closes the dialog without a
    * message; other management failures and all other exceptions show an error and leave the
    * dialog open.
    */
   public void handleException(Exception v_exception)
   {
     closeBusyWindow();
     
     if (v_exception instanceof ManagementOperationFailedException)
     {              
       ManagementOperationFailedException mgrOpFailed = (ManagementOperationFailedException)v_exception;
              
       if (mgrOpFailed.getSymbolReturnCodeValue() != 30)
         ExceptionHandler.showDialog(this, mgrOpFailed, m_StorageArrayFacade);             
       else
        closeDialog();
       
     }  
     else
     {      
       ExceptionHandler.showDialog(this,
                                   v_exception,
                                   v_exception.toString(),
                                   Resource.getString("FAILOVER_ALERT_DELAY_OP_MESSAGE"),
                                   m_StorageArrayFacade);
     }
   }

    private class MySpinBox extends SpinBox
    {            
         protected void performAction()
         {
            m_OkButton.doClick();
         }     
    }    
}
