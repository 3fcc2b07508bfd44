/*
 * Drives the dialog that places a controller online or offline. The factory builds the panel, and
 * if no controller can be changed it shows a message box and returns null instead. The content
 * panel and this class share m_DataModel: createConfirmationDialog pushes the page's choices into
 * it, then performCommitAction and success read them back. Bringing a status-5 controller online
 * also starts a background volume redistribution with a progress dialog, and m_OperationInProgress
 * holds back the summary until that dialog closes.
 */
package zaltevo.v1015api00.sam.configuration.controller;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.volume.VolumeOperationProgressDialog;
import zaltevo.v1015api00.sam.volume.VolumeOperationThread;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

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

/**
 * Dialog panel for placing a controller online or offline.
 */
public class ControllersOnlineOfflineDialogPanel extends AbstractDialogPanelWithCompletePanel
{

    private StorageArrayFacade m_Facade;
    private Map m_DataModel;
    private ModelContentPanel m_ControllerOnlineContentPanel;
    private JLabel m_SummaryLabel;
    private ContentPanel m_CompleteContentPanel;
    private List m_ChangeableControllers;
    /**
     * True while redistribution runs, so any success() call in that time returns early; the
     * progress dialog's window listener clears the flag and calls success() again.
     */
    boolean m_OperationInProgress;
    
    /**
     * Private, so instances come from the factory; when no controller is changeable the panels and
     * m_DataModel are never created.
     */
    private ControllersOnlineOfflineDialogPanel(StorageArrayFacade facade, boolean readOnly)
    {
        super(Resource.getString("OK"), null, readOnly);

        m_Facade = facade;
        
        // m_Facade is assigned first because getChangeableControllers calls it to look up the
        // alternate controller.
        m_ChangeableControllers = getChangeableControllers(m_Facade.getStorageArrayInfo());
        if (m_ChangeableControllers.size() > 0)
        {
            m_CompleteContentPanel = new ContentPanel(readOnly);
            m_CompleteContentPanel.setOpaque(false);
            m_CompleteContentPanel.setLayout(new BorderLayout());
            m_SummaryLabel = new JLabel();
            m_CompleteContentPanel.add(m_SummaryLabel, BorderLayout.NORTH);
            
            setCompletePanel(m_CompleteContentPanel);
            m_DataModel = new HashMap();
            // The content panel writes CONTROLLER and PLACE_CONTROLLER into this same map, which
            // this class reads back.
            m_ControllerOnlineContentPanel = new ControllerOnlineContentPanel(m_DataModel, m_ChangeableControllers, readOnly);
            setContentPanel(m_ControllerOnlineContentPanel, false);
        }
    }
    
    public static Container createControllersOnlineOfflineDialogPanel(Window ancestor, StorageArrayFacade facade, boolean readOnly)
    {
        ControllersOnlineOfflineDialogPanel controllersOnlineOfflineDialogPanel = new ControllersOnlineOfflineDialogPanel(facade, readOnly);

        // The size check repeats the constructor's own test, so a null return always means no
        // panels were built.
        if (controllersOnlineOfflineDialogPanel.m_ChangeableControllers.size() > 0)
        {
            return controllersOnlineOfflineDialogPanel;
        }
        else
        {
            new MessageBox(ancestor,
                           Resource.getString("CONTROLLER_ONLINE_UNAVAILABLE_TITLE"),
                           Resource.getString("CONTROLLER_ONLINE_UNAVAILABLE"), 
                           3,
                           4,
                           10).setVisible(true);
            return null;
        }
    }

    /**
     * Returns the controllers, if any, that can have their online or offline
     * status changed. The first non-quiesced controller with status 1 is looked
     * up, then its alternate controller:
     * alternate with status 2 or 5 - only the alternate is returned;
     * alternate with status 1 - both controllers are returned;
     * otherwise, or if there is no such controller, the list is empty.
     * 
     * @param storageArrayInfo
     * @return a list of changeable controllers.
     */
    public List getChangeableControllers(StorageArrayInfo storageArrayInfo)
    {
        // Example: A has status 1 and is not quiesced, and its alternate B has status 5, giving
        // [B]; if B has status 1 too the result is [A, B]; if B is quiesced it is [].
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();
        
        List changeableControllers = new ArrayList();
        ControllerInfo offlineController = null;
        
        // Does either controller have a status of 1?
        for (int i = 0; i < controllerInfos.length; i++)
        {
            if (controllerInfos[i].getStatus().getValue() == 1 &&
                !controllerInfos[i].getQuiesced() )
            {
                offlineController = controllerInfos[i];
                // Only the first matching controller is considered, even if several qualify.
                break;
            }
        }
    
        if (offlineController != null)
        {
            // Check the status of the other controller.
            ControllerInfo onlineController = m_Facade.getAlternateController(offlineController);
            if (onlineController != null && !onlineController.getQuiesced())
            {
                switch (onlineController.getStatus().getValue())
                {
                    case 5:
                    case 2:
                        changeableControllers.add(onlineController);
                        break;
                    case 1:
                        changeableControllers.add(offlineController);
                        changeableControllers.add(onlineController);
                        break;
                    // Any other status leaves the list empty.
                }
            }
        }
        
        // An empty list means the dialog panel is not shown.
        return changeableControllers;
            
    }

    public void performCommitAction()
        throws ManagementOperationFailedException
    {
        ControllerInfo controllerInfo = (ControllerInfo)m_DataModel.get(ControllerOnlineContentPanel.CONTROLLER);
        Integer chosenAction = (Integer)m_DataModel.get(ControllerOnlineContentPanel.PLACE_CONTROLLER);
        
        // A reference comparison, which matches only because updateModel stores the ONLINE or
        // OFFLINE constant itself.
        if (chosenAction == ControllerOnlineContentPanel.ONLINE)
        {
            // A controller in service mode also gets its volumes redistributed.
            if (controllerInfo.getStatus().getValue() == 5)
            {
                m_Facade.setControllerToOptimal(controllerInfo, true);
                // If setControllerToOptimal throws ManagementOperationFailedException, this line
                // is never reached, so no redistribution starts.
                redistributeVolumes();
            }
            else
            {
                m_Facade.setControllerToOptimal(controllerInfo, false);
            }
        }
        else if (chosenAction == ControllerOnlineContentPanel.OFFLINE)
        {
            m_Facade.setControllerToFailed(controllerInfo);
        }
        else
        {
            Trace.println(79, "performCommitAction: Place Controller operation, " +
                chosenAction + ", is not valid");
        }
    }

    /**
     * Returns null when no controller is selected or PLACE_CONTROLLER holds neither constant;
     * otherwise the title, text and icon follow the choice, with separate text for a status-5
     * controller being brought online.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        // Specifically update the model here because this code uses it.
        m_ControllerOnlineContentPanel.updateModel(true);
        
        ControllerInfo controllerToChange = (ControllerInfo)m_DataModel.get(ControllerOnlineContentPanel.CONTROLLER);
        Integer placeControllerValue = (Integer)m_DataModel.get(ControllerOnlineContentPanel.PLACE_CONTROLLER);

        if (controllerToChange == null)
        {
            return null;
        }
        String title;
        String text;
        ImageIcon icon;
        if (placeControllerValue == ControllerOnlineContentPanel.ONLINE)
        {
            title = Resource.getGlobalString("MB_ONLINE_CONTROLLER_TITLE");
            icon = Resource.getIcon("MB_ICON_CONTROLLER_ONLINE");
            if (controllerToChange.getStatus().getValue() == 5)
            {
                text = Resource.getGlobalString("MB_ONLINE_CONTROLLER_SERVICE_TEXT");
            }
            else
            {
                text = Resource.getGlobalString("MB_ONLINE_CONTROLLER_TEXT");
            }
        }
        else if (placeControllerValue == ControllerOnlineContentPanel.OFFLINE)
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
                8,
                11);

    }
    
    /**
     * Returns early while m_OperationInProgress is set; it runs again from the progress dialog's
     * listener after redistribution, unless the task was canceled.
     */
    protected void success()
    {
        ControllerInfo controllerInfo = (ControllerInfo)m_DataModel.get(ControllerOnlineContentPanel.CONTROLLER);
        Integer chosenOnlineOffline = (Integer)m_DataModel.get(ControllerOnlineContentPanel.PLACE_CONTROLLER);
        
        if (m_OperationInProgress)
        {
            return;
        }
        
        String location;
        if (chosenOnlineOffline == ControllerOnlineContentPanel.ONLINE)
        {
            location = Resource.getString("CONTROLLER_ONLINE_LOCATION_ONLINE");
        }
        else if (chosenOnlineOffline == ControllerOnlineContentPanel.OFFLINE)
        {
            location = Resource.getString("CONTROLLER_ONLINE_LOCATION_OFFLINE");
        }
        else
        {
            Trace.println(79, "success: Place Controller operation, " +
                chosenOnlineOffline + ", is not valid");
            // After the trace, the online wording is used as a fallback so the summary still has a
            // location.
            location = Resource.getString("CONTROLLER_ONLINE_LOCATION_ONLINE");
        }
        
        Object[] args = {controllerInfo.getControllerSlotName(), location};
        m_SummaryLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_ONLINE_SUMMARY_MESSAGE"),
                                                    args));
    
        // Fixes the complete panel's minimum and maximum size to the preferred size computed after
        // the summary text is set.
        m_CompleteContentPanel.setMinimumSize(m_CompleteContentPanel.getPreferredSize());
        m_CompleteContentPanel.setMaximumSize(m_CompleteContentPanel.getPreferredSize());

        super.success();

        setCardName(Resource.getString("CONTROLLER_ONLINE_COMPLETE_CARD_NAME"));
                
    }
    
    /**
     * Redistributes every volume of the array on a VolumeOperationThread, with the progress dialog
     * showing how far it has got.
     */
    private void redistributeVolumes()
    {
        VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
        boolean isDssMirrorEnabled = m_Facade.getStorageArrayInfo().isCapabilityEnabled(5);

        // A VolumeOperationThread does the work in a background thread
        // while the progress dialog is shown.
        VolumeOperationProgressDialog progressDialog = 
            new VolumeOperationProgressDialog(getParentWindow(), volumeInfos.length,
                                              1,
                                              isDssMirrorEnabled);
        // Declared final so the anonymous window listener can check it for cancellation.
        final VolumeOperationThread task = 
            new VolumeOperationThread( 1,
                                       m_Facade,
                                       volumeInfos,
                                       progressDialog);
        
        progressDialog.setTask(task);

        // Show the summary once the progress dialog closes, unless the task was canceled.
        progressDialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                // When the task was canceled, the flag stays true, so later success() calls keep
                // returning early and no summary is shown.
                if (!task.isCanceled())
                {
                    m_OperationInProgress = false;
                    success();
                }
            }
        });

        setCloseOnSuccess(false);
        // Set before the task starts, so a success() call made while the task runs returns early.
        m_OperationInProgress = true;

        // Start the task only after the dialog, task and listener are set up,
        // right before the dialog is shown.
        task.start();

        // Only called after the task, dialog and listener are all wired together, so the closing
        // event cannot be missed.
        progressDialog.setVisible(true);
    }
    
}
