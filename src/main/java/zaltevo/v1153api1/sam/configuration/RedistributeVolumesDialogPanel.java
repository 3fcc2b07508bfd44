package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * This class allows the user to redistribute volumes with the
 * preferred controller as the owner.
 */
public class RedistributeVolumesDialogPanel extends AbstractDialogPanelWithCompletePanel
{
    JLabel m_SummaryLabel;
    private ContentPanel m_CompleteContentPanel;
    private StorageArrayFacade m_Facade;


    /**
     * constructor
     * @param sa the StorageArrayFacade
     * @param isUsedOnApplet flag indicating if this is used on an applet
     */
    private RedistributeVolumesDialogPanel(StorageArrayFacade sa, boolean isUsedOnApplet)
    {
        super(5, isUsedOnApplet);

        m_Facade = sa;

        // Complete panel
        m_CompleteContentPanel = new ContentPanel(isUsedOnApplet);
        m_CompleteContentPanel.setOpaque(false);
        m_CompleteContentPanel.setLayout(new BorderLayout());
        m_SummaryLabel = new JLabel();
        m_CompleteContentPanel.add(m_SummaryLabel, BorderLayout.NORTH);
        setCompletePanel(m_CompleteContentPanel);

        ContentPanel temp = new ContentPanel(isUsedOnApplet);
        temp.setHelpString("faq_support_redistributevolumes");
        temp.setOpaque(false);
        temp.setLayout(new BorderLayout());
        temp.add(new JLabel(Resource.getString("REDISTRIBUTE_VOLUMES_INSTRUCTIONS")), BorderLayout.NORTH);
        setContentPanel(temp);

        useBackgroundCommitAction(false, false);
    }


    /**
     * Creates the redistribute volumes dialog panel, or shows a message if
     * the volumes can't be redistributed.
     * @param parent the parent window
     * @param sa the storage array facade
     * @param isUsedOnApplet flag indicating if this is used on an applet
     * @return null if can't redistribute volumes or a newly created RedistributeVolumesDialogPanel
     */
    public static Container createRedistributeVolumesDialogPanel(Window parent, StorageArrayFacade sa, boolean isUsedOnApplet)
    {
        if (!canRedistributeVolumes(sa.getStorageArrayInfo()))
        {
            MessageBox confirmdlg = new MessageBox(parent,
                                                   Resource.getString("REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_TITLE"),
                                                   Resource.getString("REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_MESSAGE"),
                                                   MessageBox.ICON_INFORMATION,
                                                   MessageBox.MB_OK,
                                                   MessageBox.DEF_BUTTON1);
            confirmdlg.setVisible(true);
            return null;
        }
        else
        {
            return new RedistributeVolumesDialogPanel(sa, isUsedOnApplet);
        }
    }


    /**
     * @param parent the parent window
     * @param sequencer the task sequencer
     * @param title the title
     * @param isAVTEnabled flag indicating if AVT is enabled
     * @return the progress dialog which is a SequencerVolumeProgressDialog
     */
    public static SequencerVolumeProgressDialog createProgressDialog(Window parent,
                                                                     AMWGuiTaskSequencer sequencer,
                                                                     String title,
                                                                     boolean isAVTEnabled)
    {
        return new RedistributeProgressDialog(parent, sequencer, title, isAVTEnabled);
    }


    /**
     * @param sa the StorageArrayFacade
     * @param selected the selected volumes as VolumeInfo objects
     * @return the task sequencer
     */
    public static AMWGuiTaskSequencer createTaskSequencer(StorageArrayFacade sa, Object[] selected)
    {
        return new RedistributeVolumeTaskSequencer(sa, selected);
    }


    public void performCommitAction()
    {
        final StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        this.setCloseOnSuccess(false);
        final boolean isAVTEnabled = storageArrayInfo.isCapabilityEnabled(5);

        final RedistributeVolumeTaskSequencer sequencer =
            new RedistributeVolumeTaskSequencer(m_Facade, storageArrayInfo.getVolumeInfos());

        final RedistributeProgressDialog dialog =
            new RedistributeProgressDialog(getParentWindow(),
                                                 sequencer,
                                                 Resource.getGlobalString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE"),
                                                 isAVTEnabled)
        {
            public void finalUpdate(int numNotSelected, int numForStatus, boolean wasCanceled)
            {
                if (!wasCanceled)
                {
                   String failedNote = numForStatus > 0 ? MessageFormat.format(Resource.getString("REDISTRIBUTE_VOLUMES_FAILED_MESSAGE"),
                                                                               new Integer(numForStatus)) : "";
                     Object[] messageArgs = { new Integer(numNotSelected - numForStatus), failedNote };

                    m_SummaryLabel.setText(MessageFormat.format(Resource.getString("REDISTRIBUTE_VOLUMES_COMPLETE_MESSAGE"),
                                                                messageArgs));
                    // To desired size for panels to make it static.
                    m_CompleteContentPanel.setMinimumSize(m_CompleteContentPanel.getPreferredSize());
                    m_CompleteContentPanel.setMaximumSize(m_CompleteContentPanel.getPreferredSize());
                }
                super.finalUpdate(numNotSelected, numForStatus, wasCanceled);
            }
        };

        dialog.addWindowListener(new WindowAdapter()
                                 {
                                     public void windowClosed(WindowEvent e)
                                     {
                                         if (!dialog.getSequencer().isCanceled())
                                         {
                                             // Not canceled, show complete panel.
                                             success();
                                         }
                                     }
                                 });

        sequencer.start();
    }


    protected void success()
    {
        super.success();
        setCardName(Resource.getString("REDISTRIBUTE_VOLUMES_COMPLETE_CARD_NAME"));
    }


    private static boolean canRedistributeVolumes(StorageArrayInfo sa)
    {
        VolumeInfo[] volumes = sa.getVolumeInfos();
        ControllerInfo[] controllers = sa.getControllerInfos();

        // Make sure that all controllers are optimal. If they are not optimal
        // then there's no way that the array can safely be redistributed.
        for (int i = 0; i < controllers.length; i++)
            if (controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)
                return false;

        // See if there are any volumes that are not owned by their prefered controller
        for (int i = 0; i < volumes.length; i++)
            if (!volumes[i].getCurrentManagerInfo().equals(volumes[i].getPreferredManagerInfo()))
                return true;

        return false;
    }


    private static class RedistributeVolumeTaskSequencer extends AMWGuiTaskSequencer
    {
        /**
         * constructor
         * @param sa the StorageArrayFacade
         * @param volumes the volumes to work on
         */
        public RedistributeVolumeTaskSequencer(StorageArrayFacade sa, Object[] volumes)
        {
            super(sa, volumes);
        }


        public Object performOp(Object obj) throws Exception
        {
            VolumeInfo thisVolume = (VolumeInfo)obj;
            StorageArrayInfo storageArrayInfo = this.getFacade().getStorageArrayInfo();

            if (!thisVolume.getCurrentManagerInfo().equals(thisVolume.getPreferredManagerInfo()))
            {
                ControllerInfo prefered = storageArrayInfo.getControllerInfoFor(thisVolume.getPreferredManager());
                getFacade().assignVolumeOwnership(thisVolume, prefered);
            }

            return null;
        }
    }


    static class RedistributeProgressDialog extends SequencerVolumeProgressDialog
    {
        private boolean mi_IsAVTEnabled = false;


        public RedistributeProgressDialog(Window parent, AMWGuiTaskSequencer seq, String title, boolean isAVTEnabled)
        {
            super(parent, seq, title);

            mi_IsAVTEnabled = isAVTEnabled;
        }


        public String getStaticProgressNote()
        {
            // Display the initial progress note only if AVT is enabled.
            if (mi_IsAVTEnabled)
            {
                return Resource.getString("VOLUME_CHANGE_OWNER_NOTE");
            }

            return null;
        }
    }
}
