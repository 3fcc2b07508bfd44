/*
 * Builds a panel that takes one controller of a storage array online or offline, either in a
 * wizard or as a dialog. The factory first works out which controllers may change, and when none
 * qualify it shows an information box and returns no panel. The content panel writes the chosen
 * controller and the operation into a shared map. The confirmation, commit and completion steps
 * all read their values back from that map. Bringing a service-mode controller online also starts
 * a background volume redistribution, and the completion summary is held back while the
 * in-progress flag is set.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.VolumeOperationProgressDialog;
import zaltevo.v1153api1.sam.volume.VolumeOperationThread;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.ControllerStatus;

public class ControllersOnlineOfflineDialogPanel
    extends AbstractDialogPanelWithCompletePanel
{
  private JLabel m_SummaryLabel;
  private ContentPanel m_CompleteContentPanel;
  private StorageArrayFacade m_Facade;
  /**
   * Holds the candidates built by getChangeableControllers, with zero, one or two entries; when it
   * is empty the panels are never created.
   */
  private List m_ChangeableControllers;
  /**
   * Shared with the content panel, which stores the selected controller and the online or offline
   * operation under its CONTROLLER and PLACE_CONTROLLER keys.
   */
  private Map m_DataModel;
  private ModelContentPanel m_ControllerOnlineContentPanel;
  /**
   * Set true only in redistributeVolumes, so that success() leaves the summary untouched; nothing
   * in this class sets it back to false.
   */
  boolean m_OperationInProgress;

  private ControllersOnlineOfflineDialogPanel( StorageArrayFacade arrayFacade,
      boolean inWizard )
  {
    super(Resource.getString("OK"), null, inWizard);

    m_Facade = arrayFacade;

    // m_Facade must be assigned before this call, because getChangeableControllers asks the facade
    // for the alternate controller.
    m_ChangeableControllers =
        getChangeableControllers(m_Facade.getStorageArrayInfo());

    // With no candidates the constructor stops early and both panel fields stay null, so the
    // object is usable only for the factory's emptiness check.
    if ( m_ChangeableControllers.size() <= 0 )
    {
      return;
    }

    // complete panel
    m_CompleteContentPanel = new ContentPanel(inWizard);
    m_CompleteContentPanel.setOpaque(false);
    m_CompleteContentPanel.setLayout(new BorderLayout());
    m_SummaryLabel = new JLabel();
    m_CompleteContentPanel.add(m_SummaryLabel, BorderLayout.NORTH);
    setCompletePanel(m_CompleteContentPanel);

    // controller online contentpanel
    m_DataModel = new HashMap();
    m_ControllerOnlineContentPanel = new ControllerOnlineContentPanel(
        m_DataModel, m_ChangeableControllers, inWizard);
    setContentPanel(m_ControllerOnlineContentPanel, false);
  }

  /**
   * Returns the panel when at least one controller can change; otherwise it shows an information
   * box and returns null, so callers must check for null.
   */
  public static Container createControllersOnlineOfflineDialogPanel(
      Window parentWindow, StorageArrayFacade arrayFacade, boolean inWizard )
  {
    ControllersOnlineOfflineDialogPanel ddp =
        new ControllersOnlineOfflineDialogPanel(arrayFacade, inWizard);

    if ( ddp.m_ChangeableControllers.size() > 0 )
    {
      return ddp;
    }

    MessageBox mb =
        new MessageBox(parentWindow,
            Resource.getString("CONTROLLER_ONLINE_UNAVAILABLE_TITLE"),
            Resource.getString("CONTROLLER_ONLINE_UNAVAILABLE"),
            MessageBox.ICON_INFORMATION, MessageBox.MB_OK, MessageBox.DEF_BUTTON1);
    mb.setVisible(true);
    return null;
  }

  /**
   * Takes the first controller that is optimal and not quiesced as the anchor, then looks up its
   * alternate. For example, an optimal anchor with a failed alternate yields [alternate], and two
   * optimal controllers yield [anchor, alternate]. A missing or quiesced alternate, an alternate
   * with any other status, or no optimal anchor at all yields an empty list.
   */
  public List getChangeableControllers( StorageArrayInfo arrayInfo )
  {
    ControllerInfo[] controllerInfos = arrayInfo.getControllerInfos();

    List changeableControllers = new ArrayList();
    ControllerInfo controller1 = null;
    ControllerInfo controller2 = null;
    for ( int c = 0; c < controllerInfos.length; c++ )
    {
      if ( controllerInfos[c].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL
          && !controllerInfos[c].getQuiesced() )
      {
        controller1 = controllerInfos[c];
        break;
      }
    }
    if ( controller1 != null )
    {
      // A failed lookup is only traced, so controller2 stays null and the method returns an empty
      // list.
      try { controller2 = m_Facade.getAlternateController(controller1); }
      catch ( ManagementOperationFailedException e ) { Trace.println(79, "Could not find the alternate controller: " + e.getMessage()); }
      if ( controller2 != null && !controller2.getQuiesced() )
      {
        switch ( controller2.getStatus().getValue() )
        {
          case ControllerStatus.CONT_STAT_FAILED:
          case ControllerStatus.CONT_STAT_SERVICE_MODE:
            changeableControllers.add(controller2);
            break;

          case ControllerStatus.CONT_STAT_OPTIMAL:
            changeableControllers.add(controller1);
            changeableControllers.add(controller2);
            break;
        }
      }
    }
    return changeableControllers;
  }

  public void performCommitAction()
      throws ManagementOperationFailedException
  {
    // Both values were copied into the model by updateModel in createConfirmationDialog, which
    // runs before the commit.
    ControllerInfo selectedController =
        (ControllerInfo)m_DataModel.get(ControllerOnlineContentPanel.CONTROLLER);
    Integer placeController = (Integer)m_DataModel.get(
        ControllerOnlineContentPanel.PLACE_CONTROLLER);
    if ( placeController == ControllerOnlineContentPanel.ONLINE )
    {
      // A controller in service mode is set optimal with the flag true and then its volumes are
      // redistributed; in any other status it is set optimal with the flag false and no
      // redistribution runs.
      if ( selectedController.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE )
      {
        m_Facade.setControllerToOptimal(selectedController, true);
        redistributeVolumes();
      }
      else
      {
        m_Facade.setControllerToOptimal(selectedController, false);
      }
    }
    else if ( placeController == ControllerOnlineContentPanel.OFFLINE )
    {
      m_Facade.setControllerToFailed(selectedController);
    }
    else
    {
      Trace.println(79,
          "performCommitAction: Place Controller operation, " + placeController
              + ", is not valid");
    }
  }

  protected ParentModalDialog createConfirmationDialog()
  {
    // Copies the current UI selection into m_DataModel before the model is read, so the dialog
    // text matches what the user picked.
    m_ControllerOnlineContentPanel.updateModel(true);

    ControllerInfo selectedController =
        (ControllerInfo)m_DataModel.get(ControllerOnlineContentPanel.CONTROLLER);
    Integer placeController = (Integer)m_DataModel.get(
        ControllerOnlineContentPanel.PLACE_CONTROLLER);

    // With no controller selected, no confirmation dialog is built.
    if ( selectedController == null )
    {
      return null;
    }

    String title, message;
    Icon icon;

    if ( placeController == ControllerOnlineContentPanel.ONLINE )
    {
      title = Resource.getString("MB_ONLINE_CONTROLLER_TITLE");
      icon = Resource.getIcon(this.getClass(), "MB_ICON_CONTROLLER_ONLINE");
      if ( selectedController.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE )
      {
        message = Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT");
      }
      else
      {
        message = Resource.getString("MB_ONLINE_CONTROLLER_TEXT");
      }
    }
    else if ( placeController == ControllerOnlineContentPanel.OFFLINE )
    {
      title = Resource.getString("MB_OFFLINE_CONTROLLER_TITLE");
      message = Resource.getString("MB_OFFLINE_CONTROLLER_TEXT");
      icon = Resource.getIcon(this.getClass(), "MB_ICON_CONTROLLER_OFFLINE");
    }
    else
    {
      return null;
    }

    // DEF_BUTTON2 makes the second of the Yes and No buttons the default.
    return new MessageBox(getParentWindow(), title, message, icon, MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2);
  }

  protected void success()
  {
    ControllerInfo selectedController =
        (ControllerInfo)m_DataModel.get(ControllerOnlineContentPanel.CONTROLLER);
    Integer placeController = (Integer)m_DataModel.get(
        ControllerOnlineContentPanel.PLACE_CONTROLLER);

    // If volume redistibuition is still in progress, don't update report
    if ( !m_OperationInProgress )
    {
      String location;
      if ( placeController == ControllerOnlineContentPanel.ONLINE )
      {
        location = Resource.getString("CONTROLLER_ONLINE_LOCATION_ONLINE");
      }
      else if ( placeController == ControllerOnlineContentPanel.OFFLINE )
      {
        location = Resource.getString("CONTROLLER_ONLINE_LOCATION_OFFLINE");
      }
      else
      {
        Trace.println(79,
            "success: Place Controller operation, " + placeController
                + ", is not valid");
        // An unrecognised operation is traced and then reported with the online wording, so the
        // summary still shows.
        location = Resource.getString("CONTROLLER_ONLINE_LOCATION_ONLINE");
      }

      // For example, the slot name of the chosen controller and the offline location text fill the
      // two placeholders of the summary message.
      Object[] args =
          {selectedController.getControllerSlotName(), location};
      String message = MessageFormat.format(Resource.getString(
          "CONTROLLER_ONLINE_SUMMARY_MESSAGE"), args);
      m_SummaryLabel.setText(message);

      // Lock in complete panel size
      m_CompleteContentPanel.setMinimumSize(
          m_CompleteContentPanel.getPreferredSize());
      // Setting both the minimum and the maximum size to the preferred size fixes the complete
      // panel's size once the summary text has been set.
      m_CompleteContentPanel.setMaximumSize(
          m_CompleteContentPanel.getPreferredSize());

      super.success();
      setCardName(Resource.getString("CONTROLLER_ONLINE_COMPLETE_CARD_NAME"));
    }
  }

  /**
   * Starts operation 1 of VolumeOperationThread over every volume of the array and tracks it in a
   * progress dialog sized to the volume count. Whether array capability 5 is enabled is passed to
   * that dialog.
   */
  private void redistributeVolumes()
  {
    VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
    boolean capabilityEnabled =
        m_Facade.getStorageArrayInfo().isCapabilityEnabled(5);

    VolumeOperationProgressDialog volOpProgressDialog =
        new VolumeOperationProgressDialog(getParentWindow(),
            volumeInfos.length, 1, capabilityEnabled);

    VolumeOperationThread operationThread =
        new VolumeOperationThread(1, m_Facade, volumeInfos, volOpProgressDialog);
    volOpProgressDialog.setTask(operationThread);
    // The window listener is given this panel and the thread, which ties the progress dialog's
    // window events back to both.
    volOpProgressDialog.addWindowListener(
        new ControllersOnlineOfflineDialogPanel$1(this, operationThread));

    // Close-on-success is turned off and the in-progress flag is raised before the thread starts,
    // so a later success() neither closes the panel nor writes a summary while the redistribution
    // is running.
    setCloseOnSuccess(false);
    m_OperationInProgress = true;
    operationThread.start();
    volOpProgressDialog.setVisible(true);
  }
}
