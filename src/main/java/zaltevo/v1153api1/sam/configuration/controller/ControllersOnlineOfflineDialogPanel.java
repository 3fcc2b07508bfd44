package zaltevo.v1153api1.sam.configuration.controller;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * ControllersOnlineOfflineDialogPanel is a panel for placing controllers
 * online and offline.
 */
public class ControllersOnlineOfflineDialogPanel
    extends AbstractDialogPanelWithCompletePanel
{
    // --- Constants ---
    // A string defining the Controller key in the data model.
    final static private String CONTROLLER_KEY = "Controller";
    // A string defining the Place Controller operation key in the data model.
    final static private String PLACE_CONTROLLER_KEY = "PlaceController";

    // --- Fields ---
    // The content panel which is displayed when the controllers are being
    // placed online or offline.
    private ModelContentPanel m_ControllerOnlineContentPanel;
    // Set while the volume operation started after placing a controller
    // online is still running.
    private boolean m_OperationInProgress;
    // The model object which stores which controller to place and the operation
    // to perform on the controller. Basically, supplies the information for the
    // content panel, m_ControllerOnlineContentPanel.
    private Map m_DataModel;
    // The reference to the storage array facade used to perform the operations.
    private StorageArrayFacade m_Facade;
    // The content panel which is displayed when the placing controller
    // operation has completed.
    private ContentPanel m_CompleteContentPanel;
    // The summary label
    private JLabel m_SummaryLabel;
    // A list of controllers which can be placed online or offline.
    private List m_ChangeableControllers;

    private ControllersOnlineOfflineDialogPanel(StorageArrayFacade facade,
                                                boolean embedded)
    {
        super(Resource.getString("OK"), null, embedded);

        m_Facade = facade;

        m_ChangeableControllers = getChangeableControllers(facade.getStorageArrayInfo());

        if (m_ChangeableControllers.size() <= 0)
            return;

        m_CompleteContentPanel = new ContentPanel(embedded);
        m_CompleteContentPanel.setOpaque(false);
        m_CompleteContentPanel.setLayout(new BorderLayout());
        m_SummaryLabel = new JLabel();
        m_CompleteContentPanel.add(m_SummaryLabel, BorderLayout.NORTH);
        setCompletePanel(m_CompleteContentPanel);
        
        m_DataModel = new HashMap();
        m_ControllerOnlineContentPanel = new ControllerOnlineContentPanel(m_DataModel,
                                                                          m_ChangeableControllers,
                                                                          embedded);
        setContentPanel(m_ControllerOnlineContentPanel, false);
    }

    /**
     * Create an instance of the ControllersOnlineOfflineDialogPanel
     *
     * @param window the parent window of the dialog panel.
     * @param facade the storage array facade instance
     * @param embedded whether the panel is embedded
     * @return the panel, or null if no controller can be changed
     */
    public static Container createControllersOnlineOfflineDialogPanel(Window window,
                                                                      StorageArrayFacade facade,
                                                                      boolean embedded)
    {
        ControllersOnlineOfflineDialogPanel panel = 
            new ControllersOnlineOfflineDialogPanel(facade, embedded);

        if (panel.m_ChangeableControllers.size() > 0)
        {
            return panel;
        }
        else
        {
            MessageBox messageBox =
                new MessageBox(window,
                               Resource.getString(ResourceConstants.CONTROLLER_ONLINE_UNAVAILABLE_TITLE),
                               Resource.getString(ResourceConstants.CONTROLLER_ONLINE_UNAVAILABLE),
                               MessageBox.ICON_INFORMATION,
                               MessageBox.MB_OK,
                               MessageBox.DEF_BUTTON1);

            messageBox.setVisible(true);

            return null;
        }
    }

    /**
     * Get a list of the controllers which can be placed online or offline.
     * @param storageArrayInfo is the list of controllers associated with
     * the device.
     * @return a list of ControllerInfo objects which can be placed online or
     * offline
     */
    public List getChangeableControllers(StorageArrayInfo storageArrayInfo)
    {
        ControllerInfo[] controllers = storageArrayInfo.getControllerInfos();

        // Determine if the operation is allowed.
        // In this case, at least one controller
        // must be optimal and the other controller can not be quiesced.
        ControllerInfo optimalController = null;
        for (int i=0; i<controllers.length; i++)
        {

            if (controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL &&
                    !controllers[i].getQuiesced())
            {
                optimalController = controllers[i];
                break;
            }
        }

        List operations = new ArrayList();
        if (optimalController != null)
        {
            ControllerInfo alternateController = null;
            try { alternateController = m_Facade.getAlternateController(optimalController); }
            catch (ManagementOperationFailedException e) { Trace.println(79, "Could not find the alternate controller: " + e.getMessage()); }

            if (alternateController != null && !alternateController.getQuiesced())
            {
                int tag = alternateController.getStatus().getValue();

                if (tag == 2 ||
                    tag == 5)
                    operations.add(alternateController);
                else if (tag == 1)
                {
                    operations.add(optimalController);
                    operations.add(alternateController);
                }
            }
        }

        return operations;
    }

    /**
     * Commits the changes made by the user. It performs the online or offline
     * operation.
     * @throws ManagementOperationFailedException This exception is thrown
     *      whenever it is not possible to perform the operation.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        ControllerInfo controller =
            (ControllerInfo) m_DataModel.get(CONTROLLER_KEY);
        Integer operation =
            (Integer) m_DataModel.get(PLACE_CONTROLLER_KEY);

        if (operation == ControllerOnlineContentPanel.ONLINE)
        {
            if (controller.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE)
            {
                m_Facade.setControllerToOptimal(controller,true);
                redistributeVolumes();
            }
            else
            {
                m_Facade.setControllerToOptimal(controller,false);
            }
        }
        else if (operation == ControllerOnlineContentPanel.OFFLINE)
        {
            m_Facade.setControllerToFailed(controller);
        }
        else
        {
            Trace.println(79,
                          "performCommitAction: Place Controller operation, "+ operation +
                          ", is not valid");
        }
    }

    /**
     * Get the confirmation dialog to be displayed. The dialog is displayed if
     * this method returns a non-null result.
     * @return the instance of the confirmation dialog or null if one does not
     * need to be displayed.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        m_ControllerOnlineContentPanel.updateModel(true);

        ControllerInfo controller = (ControllerInfo) m_DataModel.get(CONTROLLER_KEY);
        Integer operation = (Integer) m_DataModel.get(PLACE_CONTROLLER_KEY);

        if (controller == null)
            return null;

        String title = null;
        String text = null;
        ImageIcon icon = null;
        if (operation == ControllerOnlineContentPanel.ONLINE)
        {
            title = Resource.getGlobalString("MB_ONLINE_CONTROLLER_TITLE");
            icon = Resource.getIcon("MB_ICON_CONTROLLER_ONLINE");
            if (controller.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE)
            {
                text = Resource.getGlobalString("MB_ONLINE_CONTROLLER_SERVICE_TEXT");
            }
            else
            {
                text = Resource.getGlobalString("MB_ONLINE_CONTROLLER_TEXT");
            }
        }
        else if (operation == ControllerOnlineContentPanel.OFFLINE)
        {
            title = Resource.getGlobalString("MB_OFFLINE_CONTROLLER_TITLE");
            text = Resource.getGlobalString("MB_OFFLINE_CONTROLLER_TEXT");
            icon = Resource.getIcon("MB_ICON_CONTROLLER_OFFLINE");
        }
        else
        {
            return null;
        }

        return new MessageBox(getParentWindow(),
                              title,
                              text,
                              icon,
                              MessageBox.MB_YESNO,
                              MessageBox.DEF_BUTTON2);
    }

    /**
     * Method called when successful completion of the task occurs. This method
     * fills in the summary and displays the summary panel.
     */
    protected void success()
    {
        ControllerInfo controller =
            (ControllerInfo) m_DataModel.get(CONTROLLER_KEY);
        Integer operation =
            (Integer) m_DataModel.get(PLACE_CONTROLLER_KEY);

        // Wait until the volume operation has completed.
        if (m_OperationInProgress)
            return;
        String location = null;
        if (operation == ControllerOnlineContentPanel.ONLINE)
        {
            location = Resource.getString(ResourceConstants.CONTROLLER_ONLINE_LOCATION_ONLINE);
        }
        else if (operation == ControllerOnlineContentPanel.OFFLINE)
        {
            location = Resource.getString(ResourceConstants.CONTROLLER_ONLINE_LOCATION_OFFLINE);
        }
        else
        {
            Trace.println(79,
                          "success: Place Controller operation, "+ operation +
                          ", is not valid");
            location = Resource.getString(ResourceConstants.CONTROLLER_ONLINE_LOCATION_ONLINE);
        }

        Object args[] = new Object[] { controller.getControllerSlotName(),
                                       location };

        m_SummaryLabel.setText(MessageFormat.format(Resource.getString(ResourceConstants.CONTROLLER_ONLINE_SUMMARY_MESSAGE), args));

        // Let our parent know we are done and keep the panel from expanding.
        m_CompleteContentPanel.setMinimumSize(m_CompleteContentPanel.getPreferredSize());
        m_CompleteContentPanel.setMaximumSize(m_CompleteContentPanel.getPreferredSize());

        super.success();

        setCardName(Resource.getString(ResourceConstants.CONTROLLER_ONLINE_COMPLETE_CARD_NAME));
    }

    /**
     * Runs a volume operation on all volumes of the storage array and shows
     * its progress dialog.
     */
    private void redistributeVolumes()
    {
        VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
        boolean sev2VolumeRestrictionEnabled = m_Facade.getStorageArrayInfo().isCapabilityEnabled(5);

        final VolumeOperationProgressDialog progressDialog =
            new VolumeOperationProgressDialog(getParentWindow(),
                                              volumes.length,
                                              1,
                                              sev2VolumeRestrictionEnabled);

        final VolumeOperationThread task =
            new VolumeOperationThread(1,
                                      m_Facade,
                                      volumes,
                                      progressDialog);

        progressDialog.setTask(task);

        progressDialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                if (!task.isCanceled())
                {
                    m_OperationInProgress = false;
                    success();
                }
            }
        });
        // Don't close this when we are complete. We have to close it ourselves
        // once we have finished up with the dialog progress panel's task.
        setCloseOnSuccess(false);
        m_OperationInProgress = true;

        task.start();

        progressDialog.setVisible(true);
    }
}
