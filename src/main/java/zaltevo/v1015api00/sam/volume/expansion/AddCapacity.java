/*
 * Shows a dialog for picking drives to add to an existing volume group, asks the user to confirm,
 * then starts the expansion on the storage array. The constructor builds the selection panel in a
 * background task and shows the dialog only when that task succeeds. Clicks on the panel go to
 * ButtonListener, which checks whether tray loss protection would be lost and whether capacity
 * would go unused, and builds a matching confirmation message. On OK, the selected drives are
 * copied into m_Drives and expanded in a second background task. done closes the dialog;
 * handleException hides the busy window and closes the dialog only for management-operation
 * failures.
 */
package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.volume.VolumeUtils;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.symbol.VolumeGroupRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

import lombok.SneakyThrows;

public class AddCapacity extends ParentModalDialog implements BackgroundTaskComplete
{
  StorageArrayFacade m_StorageArrayFacade;
  VolumeGroupInfo m_VolumeGroupInfo;
  Vector m_DriveSizes = new Vector(0);

  /**
   * Kept as a field so the panelClosed listener can read the user's response from the same panel
   * it was added to.
   */
  MessagePanel m_ConfirmChoiceMB = null;
  StorageArrayInfo m_StorageArrayInfo;
  BusyWindow m_BusyWindow = null;
  /**
   * Snapshot of the selected drives, filled by addDrivesToVolumeGroup before the background task
   * that reads it is started.
   */
  DriveInfo[] m_Drives;
  AddCapacityPanel m_AddCapacityPanel;

  /**
   * Lets the anonymous background task refer to this dialog without qualifying this.
   */
  ParentModalDialog m_DialogContainer = this;
  Window m_Parent;
  HelpBroker m_HelpBroker;

  /**
   * The caution text is added only when the group has more volumes than this, so 33 volumes add it
   * and 32 do not.
   */
  private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;

  /**
   * SneakyThrows lets checked exceptions from getStorageArrayInfo leave the constructor without
   * declaring them. The constructor itself never shows the dialog; that happens only in success.
   */
  @SneakyThrows
  public AddCapacity(Window in_Parent,
                     StorageArrayFacade in_StorageArrayFacade,
                     VolumeGroupInfo in_VolumeGroupInfo,
                     HelpBroker in_HelpBroker)
  {
    super(in_Parent);

    m_StorageArrayFacade = in_StorageArrayFacade;
    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    m_VolumeGroupInfo = in_VolumeGroupInfo;
    m_HelpBroker = in_HelpBroker;
    m_Parent = in_Parent;

    // The panel is created in performOp, so if creation fails, displayError runs and the dialog is
    // never made visible.
    BackgroundTaskAdapter backgroundTaskAdapter = new BackgroundTaskAdapter(in_Parent)
    {
      public void performOp() throws Exception
      {

        m_AddCapacityPanel = new AddCapacityPanel(m_DialogContainer,
                                                  m_Parent,
                                                  m_StorageArrayFacade,
                                                  m_VolumeGroupInfo,
                                                  m_HelpBroker,
                                                  "add_free_capacity",
                                                  new ButtonListener());
      }

      public void success()
      {
        AddCapacity.this.setTitle(Resource.getString("ADD_CAPACITY_TITLE"));
        AddCapacity.this.setSize(AddCapacity.this.getPreferredSize());
        VolumeUtils.centerDialog(m_DialogContainer);
        m_DialogContainer.show();
      }

      // A cancelled password prompt does nothing, which leaves the dialog unshown.
      public void passwordCancel() {}

      public void displayError(Exception in_exception)
      {
        ManagementOperationFailedException myException = null;

        // No-op listener that the exception dialogs require; closing the error window triggers no
        // further action here.
        WindowAdapter closeListener =
            new WindowAdapter(){public void windowClosed(WindowEvent e){}};

        // Management failures carry array return codes, so they use the overload that takes the
        // facade directly. Other exceptions get a built message text.
        if (in_exception instanceof ManagementOperationFailedException)
        {
          myException = (ManagementOperationFailedException)in_exception;

          ExceptionHandler.showDialog(m_Parent,
                                      myException,
                                      m_StorageArrayFacade,
                                      closeListener);
        }
        else
        {
          ExceptionHandler.showDialog(m_Parent,
                                      in_exception,
                                      "Exception during operation: " + in_exception.getMessage(),
                                      "Refreshing facade",
                                      m_StorageArrayFacade,
                                      closeListener);
        }

        if (Trace.isTracing(79))
        {
          Trace.println(79, "Error performing Force of volume group: " + in_exception.getMessage());

          if (in_exception instanceof ManagementOperationFailedException)
          {
            // myException is non-null here because the same instanceof test assigned it above.
            Trace.println(79,
                          "JALReturnCode " + myException.getJALReturnCode().getValue());
            Trace.println(79, "SYMbolOperation " + myException.getSYMbolOperation());
            Trace.println(79, "The trace:");

            StringWriter sw = new StringWriter();

            myException.printStackTrace(new PrintWriter(sw));
            Trace.println(79, sw.toString());
          }

        }
      }
    };

    backgroundTaskAdapter.start();
  }

  public void done()
  {
    closeDialog();
  }

  /**
   * The busy window is hidden and cleared first, so closeDialog later finds it null and does not
   * hide it again.
   */
  public void handleException(Exception in_Exception)
  {
    if(m_BusyWindow!=null)
    {
      m_BusyWindow.setVisible(false);
      m_BusyWindow=null;
    }

    if (in_Exception instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException myException = ( (ManagementOperationFailedException) in_Exception);

      // return code 30 closes the dialog without showing an error
      if (myException.getSymbolReturnCodeValue() != 30)
      {
        ExceptionHandler.showDialog(this,
                                    myException,
                                    Resource.getString("ADD_VOLUME_GROUP_CAPACITY_OP_MESSAGE"),
                                    m_StorageArrayFacade);

        closeDialog();
      }
      else
      {
        closeDialog();
      }
    }
    else
    {
      // For any other exception the error is shown, but the dialog stays open with the busy window
      // already hidden.
      ExceptionHandler.showDialog(this,
                                  in_Exception,
                                  in_Exception.toString(),
                                  Resource.getString("ADD_VOLUME_GROUP_CAPACITY_OP_MESSAGE"),
                                  m_StorageArrayFacade);
    }
  }

  /**
   * Hides the busy window but does not clear the field; handleException is the only place that
   * resets it to null.
   */
  private void closeDialog()
  {
    if (m_BusyWindow != null)
    {
      m_BusyWindow.setVisible(false);
    }

    super.closeWindow();
  }

  @SneakyThrows
  private void addDrivesToVolumeGroup()
  {
    // The selection is copied element by element, so later changes to the panel's selection do not
    // alter the array the background task uses.
    DriveInfo[] driveInfos = m_AddCapacityPanel.getSelectedDrives();

    m_Drives = new DriveInfo[ driveInfos.length ];

    for (int count = 0; count < m_Drives.length; count++)
    {
      m_Drives[ count ] = driveInfos[ count ];
    }

    // The busy window is raised before the task starts and is hidden again through closeDialog or
    // handleException.
    m_BusyWindow = new BusyWindow(this);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();

    // Passing this dialog as the BackgroundTaskComplete routes the result to done or
    // handleException.
    new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        m_StorageArrayFacade.startVolumeGroupExpansion(m_VolumeGroupInfo, m_Drives);
      }
    }.start();
  }

  public class ButtonListener implements ActionListener
  {
    public void actionPerformed(ActionEvent in_ActionEvent)
    {
      // All values are gathered before the Cancel check, so the panel and group are queried even
      // when Cancel is pressed.
      Object eventSource = in_ActionEvent.getSource();
      DriveInfo[] drives = m_AddCapacityPanel.getSelectedDrives();
      boolean trayLossProtectOn = m_VolumeGroupInfo.getTrayLossProtection();
      boolean trayLossProtectExpected = false;
      m_AddCapacityPanel.unusedCapacity();
      boolean unusedCapacityExpected = false;
      VolumeGroupRef volumeGroupRef = m_VolumeGroupInfo.getVolumeGroupRef();

      if (eventSource == m_AddCapacityPanel.m_CancelButton)
      {
        closeDialog();
        return;
      }

      // The flag is true only when the group has protection now and calculateTrayLossProtection
      // reports it would not hold with the selected drives. In other words, adding them would drop
      // the protection.
      if (trayLossProtectOn)
      {

        trayLossProtectExpected = !JALUtil.calculateTrayLossProtection(m_VolumeGroupInfo,
            m_StorageArrayInfo, m_AddCapacityPanel.getSelectedDrives());
      }

      // Any nonzero unused capacity counts, whether large or small.
      if (0 != m_AddCapacityPanel.unusedCapacity())
      {
        unusedCapacityExpected = true;
      }

      // The confirmation is built only while this dialog is enabled.
      if (isEnabled())
      {
        buildDialog(trayLossProtectExpected,
                    unusedCapacityExpected,
                    drives,
                    volumeGroupRef);
      }
    }

    /**
     *
     * @param in_TrayLossProtect boolean
     * @param in_UnusedCapacity boolean
     * @param in_InsertDrives DriveInfo[]
     * @param in_VolumeGroupRef VolumeGroupRef
     */
    private void buildDialog(boolean in_TrayLossProtect,
                             boolean in_UnusedCapacity,
                             DriveInfo[] in_InsertDrives,
                             VolumeGroupRef in_VolumeGroupRef)
    {
      StringBuffer stringBuffer = new StringBuffer();
      Object[] drivesArgs = new Object[1];
      String dialogMessage;
      String dialogTitle;

      // Only the length of this array is used, as the group's volume count for the caution test.
      VolumeInfo[] counter = m_StorageArrayInfo.getVolumeInfosInVolGroup(in_VolumeGroupRef);

      // The drive list string is the single argument placed into the warning templates. The
      // generic confirmation text does not use it.
      drivesArgs[0] = SamUtilities.buildDrivesString(in_InsertDrives);

      String caution;
      if(counter.length > RECONFIG_WARNING_VOLUME_LENGTH)
        caution = Resource.getString("ADD_CAUTION_TEXT");
      else
        caution = "";

      // The two flags pick one of four message and title pairs. For example, protection lost plus
      // unused capacity gives the combined tray-loss and mixed-drive warning. If neither applies,
      // the generic confirmation is used. Each message ends with the caution text, which may be
      // empty, and then the OK/Cancel prompt.
      if (in_TrayLossProtect && in_UnusedCapacity)
      {

        stringBuffer
            .append(MessageFormat.format(Resource.
                                         getString(
                                             "ADD_CAPACITY_TRAYLOSS_MIXEDDRIVE_WARNING"),
                                         drivesArgs))
            .append(caution)
            .append(Resource.getString("ADD_SELECT_OK_CANCEL_MESSAGE"));

        dialogTitle = Resource.getString("ADD_CAPACITY_TRAYLOSS_MIXEDDRIVE_TITLE");
      }
      else
      {
        if (in_TrayLossProtect && !in_UnusedCapacity)
        {
          stringBuffer
              .append(MessageFormat.format(Resource.
                                           getString("ADD_CAPACITY_TRAY_LOSS_WARNING"),
                                           drivesArgs))
              .append(caution)
              .append(Resource.getString("ADD_SELECT_OK_CANCEL_MESSAGE"));

          dialogTitle = Resource.getString("ADD_CAPACITY_TRAY_LOSS_TITLE");
        }
        else
        {
          if (!in_TrayLossProtect && in_UnusedCapacity)
          {
            stringBuffer
                .append(MessageFormat.format(Resource.getString(
                                                 "ADD_CAPACITY_MIXED_DRIVE_WARNING"),
                                             drivesArgs))
                .append(caution)
                .append(Resource.
                        getString("ADD_SELECT_OK_CANCEL_MESSAGE"));

            dialogTitle = Resource.getString("ADD_CAPACITY_MIXED_DRIVE_TITLE");
          }
          else // generic confirmation text
          {
            stringBuffer
                .append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"))
                .append(caution)
                .append(Resource.getString("ADD_SELECT_OK_CANCEL_MESSAGE"));

            dialogTitle = Resource.getString("ADD_CAPACITY_CONFIRM_TITLE");
          }
        }
      }

      dialogMessage = stringBuffer.toString();

      m_ConfirmChoiceMB =
          new MessagePanel
          (dialogTitle, dialogMessage, 2,
           2, false);

      // Cancel is the default button, so the default action declines the expansion.
      m_ConfirmChoiceMB.setDefaultButton(MessagePanel.CANCEL_LABEL);
      m_ConfirmChoiceMB.addDialogPanelListener(new DialogPanelListener()
      {
        public void panelClosed(DialogPanelEvent in_DialogPanelEvent)
        {
          // Only an OK response starts the expansion. Any other response closes the panel and
          // leaves the dialog as it was.
          if (m_ConfirmChoiceMB.getResponse().equals(MessagePanel.OK_LABEL))
          {
            addDrivesToVolumeGroup();
          }
        }
      });

      // The confirmation is owned by this dialog rather than by the outer parent window.
      m_ConfirmChoiceMB.showDialog(AddCapacity.this, true);
    }
  }
}
