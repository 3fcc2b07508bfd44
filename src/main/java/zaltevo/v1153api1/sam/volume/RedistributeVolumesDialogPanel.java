package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * Dialog Panel for redistributing volumes among controllers.
 */
public class RedistributeVolumesDialogPanel extends AbstractDialogPanelWithCompletePanel
{
    /**
     * Summary label (success or fail)
     */
    private JLabel m_SummaryLabel = null;

    /**
     * Complete panel
     */
    private ContentPanel m_CompleteContentPanel = null;

    private StorageArrayFacade m_Facade = null;

    /**
     * Constructor
     * 
     * @param storageArrayFacade The facade
     * @param isEmbedded True if embedded panel
     */
    private RedistributeVolumesDialogPanel(StorageArrayFacade storageArrayFacade, boolean isEmbedded)
    {
        super(5, isEmbedded);

        this.m_Facade = storageArrayFacade;

        m_CompleteContentPanel = new ContentPanel(isEmbedded);
        m_CompleteContentPanel.setOpaque(false);
        m_CompleteContentPanel.setLayout(new BorderLayout());
        m_SummaryLabel = new JLabel();
        m_CompleteContentPanel.add(m_SummaryLabel, BorderLayout.NORTH);
        setCompletePanel(m_CompleteContentPanel);

        ContentPanel instructionsContentPanel = new ContentPanel(isEmbedded);
        instructionsContentPanel.setHelpString("GUID-DCDCDBB8-7A3F-45AC-8136-537FCEDDFCA2");
        instructionsContentPanel.setOpaque(false);
        instructionsContentPanel.setLayout(new BorderLayout());
        JLabel instructionsLabel = new JLabel(Resource.getString("REDISTRIBUTE_VOLUMES_INSTRUCTIONS"));
        instructionsContentPanel.add(instructionsLabel, BorderLayout.NORTH);

        setContentPanel(instructionsContentPanel);

        useBackgroundCommitAction(false, false);
    }

    /**
     * Create a <code>RedistributeVolumesDialogPanel</code>
     * 
     * @param parentWindow The parent window
     * @param storageArrayFacade The facade
     * @param isEmbedded True if this should be embeded automatically
     * @return The redistribute dialog panel container
     */
    public static Container createRedistributeVolumesDialogPanel(Window parentWindow,
            StorageArrayFacade storageArrayFacade, boolean isEmbedded)
    {
        // see if we need to redistribute
        if (!canRedistributeVolumes(storageArrayFacade.getStorageArrayInfo()))
        {
            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_TITLE"),
                    Resource.getString("REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_MESSAGE"), 3,
                    3, false);
            messagePanel.showDialog(parentWindow, true);
            return null;
        }
        else
        {
            return new RedistributeVolumesDialogPanel(storageArrayFacade, isEmbedded);
        }
    }

    /**
     * Create a volume progress dialog from a sequencer. The progress dialog is used by both the dialog and gui code.
     * 
     * @param parentWindow Parent window of the dialog
     * @param sequencer Sequencer used for tracking progress
     * @param operation The operation type
     * @param isAVTEnabled Should change owner note be added
     * @return The progress dialog
     */
    public static SequencerVolumeProgressDialog createProgressDialog(Window parentWindow,
            AMWGuiTaskSequencer sequencer, String operation, boolean isAVTEnabled)
    {
        return new RedistributeProgressDialog(parentWindow, sequencer, operation, isAVTEnabled);
    }

    /**
     * Create task sequencer for dialog and GUI code. This way, the dialog and GUI code have the same behavior since
     * they share the same core logic.
     * 
     * @param facade Storage Array Facade
     * @param arguments Array of volumes to redistribute
     * @return The TaskSequencer
     */
    public static AMWGuiTaskSequencer createTaskSequencer(StorageArrayFacade facade, Object[] arguments)
    {
        return new RedistributeVolumeTaskSequencer(facade, arguments);
    }

    /**
     * Perform the commit operation.
     */
    public void performCommitAction()
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Don't close dialog, let dialog show final screen and then fire up success event
        setCloseOnSuccess(false);

        boolean isAVTEnabled = storageArrayInfo.isCapabilityEnabled(5);

        final AMWGuiTaskSequencer task = new RedistributeVolumeTaskSequencer(m_Facade, storageArrayInfo
                .getVolumeInfos());

        final RedistributeProgressDialog dialog = new RedistributeProgressDialog(getParentWindow(), task, Resource
                .getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE"), isAVTEnabled)
        {
            // Show final message
            public void finalUpdate(int successCount, int failedCount, boolean isCancelled)
            {
                if (!isCancelled)
                {
                    String failedMessage = "";
                    if (failedCount > 0)
                    {
                        failedMessage = MessageFormat.format(Resource.getString("REDISTRIBUTE_VOLUMES_FAILED_MESSAGE"),
                                new Object[]
                                { new Integer(failedCount) });
                    }
                    Object[] params =
                    { new Integer(successCount - failedCount), failedMessage };
                    m_SummaryLabel.setText(MessageFormat.format(Resource
                            .getString("REDISTRIBUTE_VOLUMES_COMPLETE_MESSAGE"), params));
                    m_CompleteContentPanel.setMinimumSize(m_CompleteContentPanel.getPreferredSize());
                    m_CompleteContentPanel.setMaximumSize(m_CompleteContentPanel.getPreferredSize());
                }
                super.finalUpdate(successCount, failedCount, isCancelled);
            }
        };

        dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent we)
            {
                if (!(dialog.getSequencer()).isCanceled())
                {
                    success();
                }
            }
        });

        task.start();
    }

    /**
     * Override success method
     */
    protected void success()
    {
        super.success();
        setCardName(Resource.getString("REDISTRIBUTE_VOLUMES_COMPLETE_CARD_NAME"));
    }

    private static boolean canRedistributeVolumes(StorageArrayInfo storageArrayInfo)
    {
        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfos();
        ControllerInfo[] controllers = storageArrayInfo.getControllerInfos();
        int redistributeCandidateCount = 0;

        for (int controllerIndex = 0; controllerIndex < controllers.length; controllerIndex++)
        {
            if (controllers[controllerIndex].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)
            {
                return false;
            }
        }

        for (int volumeIndex = 0; volumeIndex < volumeInfos.length; volumeIndex++)
        {
            if (!volumeInfos[volumeIndex].getCurrentManagerInfo().equals(volumeInfos[volumeIndex]
                    .getPreferredManagerInfo()))
            {
                redistributeCandidateCount++;
                break;
            }
        }

        return (redistributeCandidateCount > 0);
    }

    /**
     * A special VolumeProgressDialog which adds proper static note
     */
    private static class RedistributeProgressDialog extends SequencerVolumeProgressDialog
    {
        private boolean mi_IsAVTEnabled = false;

        /**
         * Constructor
         * 
         * @param parent The parent window
         * @param sequencer The task sequencer
         * @param title The dialog title
         * @param isAVTEnabled True if AVT is enabled
         */
        public RedistributeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer, String title, boolean isAVTEnabled)
        {
            super(parent, sequencer, title);
            this.mi_IsAVTEnabled = isAVTEnabled;
        }

        @Override
        public String getStaticProgressNote()
        {
            if (mi_IsAVTEnabled)
            {
                return Resource.getString("VOLUME_CHANGE_OWNER_NOTE");
            }
            return null;
        }
    }

    /**
     * A special task sequencer for redistributing volumes.
     */
    private static class RedistributeVolumeTaskSequencer extends AMWGuiTaskSequencer
    {

        /**
         * Constructor
         * 
         * @param facade Storage Array Facade
         * @param arguments Array of volumes to redistribute
         */
        public RedistributeVolumeTaskSequencer(StorageArrayFacade facade, Object[] arguments)
        {
            super(facade, arguments);
        }

        @Override
        public Object performOp(Object argument) throws Exception
        {
            VolumeInfo volumeInfo = (VolumeInfo) argument;
            StorageArrayInfo saInfo = getFacade().getStorageArrayInfo();

            // redistribute it if preferred controller is not the same as current owner.
            if (!volumeInfo.getCurrentManagerInfo().equals(volumeInfo.getPreferredManagerInfo()))
            {
                // Make preferred controller the new current controller.
                ControllerInfo controller = saInfo.getControllerInfoFor(volumeInfo.getPreferredManager());
                getFacade().assignVolumeOwnership(volumeInfo, controller);
            }
            return null;
        }

    }
}
