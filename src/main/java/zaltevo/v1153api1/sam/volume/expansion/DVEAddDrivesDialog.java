package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 * <p/>
 * A dialog interface for allowing the user to add additional drives to an
 * existing volume group.
 * <p/>
 * This dialog will launch a modal "parent" dialog that the user will interact
 * with to select the drives they would like added to the volume group. After
 * the operation is complete the user can retrieve this object, cast it to this
 * class, and call getDrives().
 * <p/>
 * From there the correct APIs should be called with the newly selected drives.
 */
public class DVEAddDrivesDialog extends ParentModalDialogV2 {
  StorageArrayFacade m_StorageArrayFacade;
  VolumeGroupInfo m_VolumeGroupInfo;
  StorageArrayInfo m_StorageArrayInfo;

  DriveInfo[] m_Drives;

  Window m_Parent;

  AddCapacityPanel m_AddCapacityPanel;

  ParentModalDialogV2 m_DialogContainer = this;

  HelpBroker m_HelpBroker;

  boolean m_Cancel = false;


  /**
   * This is the public constructor for the dialog.
   *
   * @param parent the parent of this dialog.
   */
  public DVEAddDrivesDialog(Window parent, StorageArrayFacade array, VolumeGroupInfo volumeGroup, HelpBroker helpBroker) {
    super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
    m_StorageArrayFacade = array;
    m_StorageArrayInfo = array.getStorageArrayInfo();
    m_VolumeGroupInfo = volumeGroup;
    m_HelpBroker = helpBroker;
    m_Parent = parent;

    new BackgroundTaskAdapter(parent) {
      public void performOp() throws Exception {
        m_AddCapacityPanel = new AddCapacityPanel(m_DialogContainer, m_Parent, m_StorageArrayFacade, m_VolumeGroupInfo, m_HelpBroker, "GUID-FF02DA8F-53E3-45CD-B217-DFC1C3675CA7", new ButtonListener());
      }

      public void success() {
        setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
        setSize(getPreferredSize());
        VolumeUtils.centerDialog(m_DialogContainer);
        m_DialogContainer.show();
      }

      public void passwordCancel() {
      }

      public void displayError(Exception e) {
        ManagementOperationFailedException mofException = null;
        WindowListener errorDialogCloseAction = new WindowAdapter() {
          public void windowClosed(WindowEvent event) {
          }
        };
        if (e instanceof ManagementOperationFailedException) {
          mofException = (ManagementOperationFailedException) e;
          ExceptionHandler.showDialog(m_Parent, mofException, m_StorageArrayFacade, errorDialogCloseAction);
        } else {
          ExceptionHandler.showDialog(m_Parent, e, "Exception during operation: " + e.getMessage(), "Refreshing facade", m_StorageArrayFacade, errorDialogCloseAction);
        }
        if (Trace.isTracing(79)) {
          Trace.println(79, "Error performing Force of volume group: " + e.getMessage());
          if (e instanceof ManagementOperationFailedException) {
            Trace.println(79, "JALReturnCode " + mofException.getJALReturnCode().getValue());
            Trace.println(79, "SYMbolOperation " + mofException.getSYMbolOperation());
            Trace.println(79, "The trace:");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            mofException.printStackTrace(pw);
            Trace.println(79, sw.toString());
          }
        }
      }
    }.start();
  }

  /**
   * Method to return the selected drives.
   * <p/>
   * The sam USER must choose, on the dialog itself, that they would like to add the drives to the
   * volume group. If they do NOT hit "Add" or "Finish" then this method will return a null object
   * from this interface.
   *
   * @return a list of the newly selected drives for the volume group.
   */
  public DriveInfo[] getDrives() {
    return m_Drives;
  }

  /**
   * Are we cancelled or did the user hit continue?
   *
   * @return true if the user pressed the cancel button.
   */
  public boolean isCancelled() {
    return m_Cancel;
  }

  private void setCancelled(boolean cancel) {
    m_Cancel = cancel;
  }

  /**
   * This class will act as our button listener class. The buttons are identified by comparing the
   * event source with the buttons of the panel.
   */
  private class ButtonListener implements ActionListener {
    /**
     * Define the actionPerformed method to handle the events on the buttons of this dialog.
     *
     * @param event The event representing the object.
     */
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();

      DriveInfo[] selectedDriveInfos = m_AddCapacityPanel.getSelectedDrives();

      boolean trayLossProtection = m_VolumeGroupInfo.getTrayLossProtection();

      boolean trayLossProtectionLost = false;

      int unusedCapacityCode = m_AddCapacityPanel.unusedCapacity();

      boolean driveSpaceRestricted = false;


      if (object == m_AddCapacityPanel.m_CancelButton) {
        setCancelled(true);
        closeDialog();
        return;
      }

      // Check whether the selection loses tray loss protection or leaves drive capacity unused.
      if (trayLossProtection) {
        trayLossProtectionLost = (!JALUtil.calculateTrayLossProtection(m_VolumeGroupInfo, m_StorageArrayInfo, m_AddCapacityPanel.getSelectedDrives()));
      }
      unusedCapacityCode = m_AddCapacityPanel.unusedCapacity();
      if (0 != unusedCapacityCode) {
        driveSpaceRestricted = true;
      }

      if (!trayLossProtectionLost && !driveSpaceRestricted) {
        setDrives();
        closeDialog();
      } else {
        buildWarningDialog(trayLossProtectionLost, driveSpaceRestricted, selectedDriveInfos);
      }
    }

    private void buildWarningDialog(boolean trayLossProtectionLost, boolean driveSpaceRestricted, DriveInfo[] selectedDriveInfos) {
      String warningString = "";
      String warningDialogTitle = "";

      if (trayLossProtectionLost && driveSpaceRestricted) {
        warningString = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING"), new Object[]{SamUtilities.buildDrivesString(selectedDriveInfos)});
        warningDialogTitle = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
      } else if (trayLossProtectionLost && !driveSpaceRestricted) {
        warningString = MessageFormat.format(Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING"), new Object[]{SamUtilities.buildDrivesString(selectedDriveInfos)});
        warningDialogTitle = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
      } else if (!trayLossProtectionLost && driveSpaceRestricted) {
        warningString = MessageFormat.format(Resource.getString("INCREASE_CAP_MIXED_DRIVE_WARNING"), new Object[]{SamUtilities.buildDrivesString(selectedDriveInfos)});
        warningDialogTitle = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");
      }

      MessagePanel mPanel = new MessagePanel(warningDialogTitle, warningString, 2, 2, false);
      mPanel.setDefaultButton(MessagePanel.CANCEL_LABEL);
      mPanel.addDialogPanelListener(new DialogPanelListener() {
        public void panelClosed(DialogPanelEvent event) {
          if (((MessagePanel) event.getSource()).getResponse().equals(MessagePanel.OK_LABEL)) {
            setDrives();
            closeDialog();
          }
        }
      });
      mPanel.showDialog(DVEAddDrivesDialog.this, true);
    }

    private void setDrives() {
      m_Drives = m_AddCapacityPanel.getSelectedDrives();
    }

  }

  private void closeDialog() {
    requestClose();
    super.closeWindow();
  }
}
