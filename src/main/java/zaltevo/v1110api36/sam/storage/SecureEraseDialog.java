/*
 * Shows a confirmation dialog that lists the drives to erase, and runs the erase as a background
 * busy task. actionPerformed sends Erase to doErase. Skip and Cancel both close the dialog, and
 * Cancel also sets the flag that callers read through wasCancelSelected afterwards. doErase
 * attaches a property listener to an EraseSecurityTask. Its doTask reprovisions all drives at
 * once, and on return code 19 it falls back to two retried batches that share one deadline.
 */
package zaltevo.v1110api36.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.util.YesConfirmationPanel;
import zaltevo.v1110api36.shared.task.AbstractTask;
import zaltevo.v1110api36.shared.task.Task;
import zaltevo.v1110api36.shared.task.TaskAction;
import zaltevo.v1110api36.shared.task.TaskFactory;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1110api36.symbol.DriveRef;
import zaltevo.v1110api36.symbol.DriveRefList;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*******************************************************************
 * The following dialog displays a list of FDE drives that are to be
 * secure erased.
 ******************************************************************/
public class SecureEraseDialog extends MessagePanelWithMixedContents implements ActionListener
{
  /**
   * Milliseconds slept between retries in reprovisionDrives.
   */
  private static final long POLL_INTERVAL = 5000;
  /**
   * Milliseconds from the first fallback attempt until retries stop, and both fallback batches
   * share this one deadline.
   */
  private static final long POLL_TIMEOUT = 60000;

  private StorageArrayFacade  m_Facade ;
  private DriveInfo[]         m_DriveInfos ;

  private JButton m_EraseButton;
  private JButton m_SkipButton;
  private JButton m_CancelButton;
  /**
   * Lets callers tell Cancel apart from Skip, since both of them just close the dialog.
   */
  private boolean m_WasCancelSelected = false;
  private TraceComponent m_TraceComponent = Trace.getComponent(120);

  public SecureEraseDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, String entityName, DriveInfo[] driveInfos)
  {
    // No default buttons are requested from the superclass, because the dialog adds its own below.
    super
    (
      Resource.getString ( "SECURE_ERASE_TITLE" ),
      MessageFormat.format ( Resource.getString ( "SECURE_ERASE_TEXT" ), entityName ),
      2,
      DialogPanel.ButtonOption.NO_BUTTONS
    );

    m_Facade = facade;
    m_DriveInfos = driveInfos;

    m_EraseButton = new JButton(Resource.getString("BUTTON_ERASE"));
    m_EraseButton.setMnemonic(Resource.getChar("BUTTON_ERASE_MNEMONIC"));
    // Starts disabled and is never enabled by this class, so its state is left to the
    // YesConfirmationPanel it is passed to below.
    m_EraseButton.setEnabled(false);
    addButton(m_EraseButton);

    m_SkipButton = new JButton(Resource.getString("BUTTON_SKIP"));
    m_SkipButton.setMnemonic(Resource.getChar("BUTTON_SKIP_MNEMONIC"));
    addButton(m_SkipButton);

    // Kept so that actionPerformed can recognise the Cancel button by identity.
    m_CancelButton = addCancelButton();
    addHelpButton(helpBroker);
    getContentPanel().setHelpString("fde_secure_erase_confirm");

    addMessageComponent(createDriveListPanel());
    addMessageComponent(new YesConfirmationPanel(m_EraseButton));

    m_EraseButton.addActionListener(this);
    m_SkipButton.addActionListener(this);
  } // End of SecureEraseDialog constructor


  public void actionPerformed(ActionEvent event)
  {
    
    if (event.getSource() == m_EraseButton)
    {
      doErase();
    }
    else if (event.getSource() == m_SkipButton)
    {
      close();
    }
    else if (event.getSource() == m_CancelButton)
    {
      // Set before close, so the flag is already in place when the caller checks it.
      m_WasCancelSelected = true;
      close();
    }
    else
    {
      // Any other source is left to the superclass handling.
      super.actionPerformed(event);
    }
  } // End of actionPerformed method



  /**************************************************************************
   * @return true if the user cancelled the dialog; otherwise false
   **************************************************************************/
  public boolean wasCancelSelected()
  {
    return m_WasCancelSelected;
  } 


  private JPanel createDriveListPanel()
  {
    JPanel panel = new JPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    // Shows the same array the erase task uses. It is disabled so the rows are display only, and
    // the facade is passed so rows can render by location.
    JList driveList = new JList(m_DriveInfos);
    driveList.setCellRenderer(new DriveLocationCellRenderer(m_Facade));
    driveList.setEnabled(false);
    JScrollPane driveListScrollPane = new JScrollPane(driveList);

    JLabel driveListLabel = new JLabel(Resource.getString("DRIVE_LIST_LABEL_TEXT"));

    layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(driveListLabel)
                    .addComponent(driveListScrollPane)
                    );

    // Leaves 12 pixels above the label and 6 pixels between the label and the list.
    layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addGap(12)
                    .addComponent(driveListLabel)
                    .addGap(6)
                    .addComponent(driveListScrollPane)
                    );

    return panel;
  }


  /*******************************************************************
   * Run the erase in the background and close the dialog when it
   * finishes without errors.
   *******************************************************************/
  private void doErase()
  {
    final EraseSecurityTask task = new EraseSecurityTask(m_Facade, m_DriveInfos);
    // Added before the task runs, so no state or error event is missed.
    task.addPropertyChangeListener(new PropertyChangeListener()
      {
        public void propertyChange(PropertyChangeEvent event)
        {
          if (event.getPropertyName() == "error")
          {
            // Errors are logged at WARNING, and the dialog stays open because the DONE branch
            // closes it only when no error occurred.
            m_TraceComponent.printStackTrace(Level.WARNING, (Exception)event.getNewValue());
          }
          else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
          {
            if (!task.hasErrorOccurred())
            {
              close();
            }
          }
        }
      });
    

    // Wraps the task in a background busy action for the parent window and starts it.
    TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, getParentWindow());
    taskAction.run();
  } // End of doErase method


  private class EraseSecurityTask extends AbstractTask<Void>
  {
    StorageArrayFacade mi_Facade;
    DriveInfo[]        mi_DriveInfos;

    private EraseSecurityTask(StorageArrayFacade facade, DriveInfo [] driveInfos)
    {
      mi_Facade = facade;
      mi_DriveInfos = driveInfos;
    }

    
    /*********************************************************************************
     * Erase all drives at once. If that fails with return code 19, erase the
     * first drive on its own and then the remaining drives, retrying each
     * step until the timeout expires.
     *********************************************************************************/
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
      // Builds one reference list that covers every selected drive, in the order of mi_DriveInfos.
      DriveRefList driveRefList = new DriveRefList();
      DriveRef [] driveRefs = new DriveRef [ mi_DriveInfos.length ];
      driveRefList.setDriveRef ( driveRefs ) ;
      
      for( int i=0; i<mi_DriveInfos.length; i++)
        driveRefs[i] = mi_DriveInfos[i].getDriveRef();
      
      try
      {
        mi_Facade.reprovisionDrive(driveRefList);
      }
      catch(Exception exception)
      {
        // Only a ManagementOperationFailedException with return code 19 switches to the fallback,
        // and any other failure is rethrown unchanged.
        if(exception instanceof ManagementOperationFailedException &&
           ((ManagementOperationFailedException)exception).getJALReturnCode().getValue() == 19)
        {
          // Erase first drive
          driveRefs = new DriveRef[1];
          // The fallback needs at least one drive, since it reads index 0.
          driveRefs[0] = mi_DriveInfos[0].getDriveRef();
          driveRefList.setDriveRef(driveRefs);
          // The deadline is fixed once, here, so the second batch gets only the time the first
          // batch left. If the first batch used all 60 seconds, the second batch gets a single
          // attempt.
          long stopTime = System.currentTimeMillis() + POLL_TIMEOUT;
          reprovisionDrives(driveRefList, stopTime);
          
          // If there's only one drive to be erased we did it...
          if(mi_DriveInfos.length == 1)
            return null;

          // Erase all the other drives
          driveRefs = new DriveRef[mi_DriveInfos.length - 1];
          driveRefList.setDriveRef(driveRefs);
          // Shifts each index down by one, so with four drives, drives 1, 2 and 3 fill slots 0, 1
          // and 2.
          for(int i = 1; i < mi_DriveInfos.length; i++)
            driveRefs[i - 1] = mi_DriveInfos[i].getDriveRef();

          reprovisionDrives(driveRefList, stopTime);
        }
        else
        {
          throw exception;
        }
      }
      
      return null;
    }

    /**
     * Retries the same list until it succeeds. It rethrows any failure other than code 19 at once,
     * and rethrows the last code 19 failure once stopTime has passed. For example, with a full 60
     * second deadline and quick calls, attempts run about every 5 seconds, about 13 in all.
     */
    private void reprovisionDrives(DriveRefList driveRefList, long stopTime) throws Exception
    {
      Exception lastException = null;
      while(true)
      {
        try 
        {
          mi_Facade.reprovisionDrive(driveRefList);
          return;
        }
        catch(Exception exception)
        {
          if(exception instanceof ManagementOperationFailedException &&
              ((ManagementOperationFailedException)exception).getJALReturnCode().getValue() == 19)
          {
            lastException = exception;
          }
          else
          {
            throw exception;
          }
          
          if (System.currentTimeMillis() < stopTime)
          {
            // Sleeps on the task's thread, so an interrupt ends the retries with an
            // InterruptedException.
            Thread.sleep(POLL_INTERVAL);
          }
          else
          {
            if (lastException != null)
            {
              throw lastException;
            }
            break;
          }
        }
      } // End of while loop
    }
  }
}
