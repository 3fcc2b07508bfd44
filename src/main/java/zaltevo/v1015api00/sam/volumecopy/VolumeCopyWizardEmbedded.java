package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.wizard.Card;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.shared.wizard.WizardPanel;
import zaltevo.v1015api00.symbol.LegacyVolRef;
import zaltevo.v1015api00.symbol.VolumeCopyPriority;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * A version of the volumeCopy wizard for embedded usage of the volumeCopy
 * feature.
 */
public class VolumeCopyWizardEmbedded extends WizardPanel
{
    StorageArrayFacade m_Facade;
    Window m_Parent;
    private HelpBroker m_HelpBroker;
    private boolean m_IsEmbedded;
    private boolean m_VolumeCreateFailed;
    private VolumeInfo m_TargetVolume;  // target of the copy, either selected or newly created

    // Model parameter keys
    /** The source volume - VolumeInterface */
    static final String VOL_COPY_SOURCE_VOLUME = "VOL_COPY_SOURCE_VOLUME";
    /** The target volume - VolumeInfo */
    static final String VOL_COPY_TARGET_VOLUME = "VOL_COPY_TARGET_VOLUME";
    /** The new volume name - String - if createNewVolume() is true. */
    static final String VOL_COPY_NEW_VOLUME_NAME = "VOL_COPY_NEW_VOLUME_NAME";
    /** If true, user would like to create a new volume as part of the make volume copy */
    static final String VOL_COPY_CREATE_NEW_VOLUME = "VOL_COPY_CREATE_NEW_VOLUME";
    /** Copy priority - Integer */
    static final String VOL_COPY_COPY_PRIORITY = "VOL_COPY_COPY_PRIORITY";

    /** StorageArrayFacade */
    static final String STORAGE_ARRAY_FACADE = "STORAGE_ARRAY_FACADE";
    /** StorageArrayInfo */
    static final String STORAGE_ARRAY_INFO = "STORAGE_ARRAY_INFO";
    /** The source volume candidates - VolumeInterface[] */
    static final String VOL_COPY_SOURCE_CANDIDATES = "VOL_COPY_SOURCE_CANDIDATES";
    /** The target volume candidates - VolumeInfo[] */
    static final String VOL_COPY_TARGET_CANDIDATES = "VOL_COPY_TARGET_CANDIDATES";
    /** New volume candidate - VolumeCandidateInfo */
    static final String VOL_COPY_NEW_VOLUME_CANDIDATE = "VOL_COPY_NEW_VOLUME_CANDIDATE";

    // Wizard card names
    private static final String VOL_COPY_CARD_SELECT_SOURCE = "VOL_COPY_CARD_SELECT_SOURCE";
    private static final String VOL_COPY_CARD_SELECT_TARGET = "VOL_COPY_CARD_SELECT_TARGET";
    private static final String VOL_COPY_CARD_SELECT_PRIORITY = "VOL_COPY_CARD_SELECT_PRIORITY";
    private static final String VOL_COPY_CARD_CONFIRM_COPY = "VOL_COPY_CARD_CONFIRM_COPY";

    //Volume cache configs
    private static final boolean IS_READ_AHEAD = false;
    //Sleep for 3 seconds before querying the list of volumes again so that the controller can have time to actually create the Volume.
    private static final int CREATE_VOLUME_SLEEP = 3000;

    /**
     * Creates a VolumeCopy wizard using the specified facade for performing
     * operations.
     *
     * @param f parent StorageArrayFacade
     * @param parent ancestor window used to set modality if this is launched
     * with the showDialog() method
     */
    public VolumeCopyWizardEmbedded(StorageArrayFacade f, Window parent, HelpBroker hb, boolean embedded)
    {
        super(embedded, false);
        
        m_IsEmbedded = embedded;
        m_Facade = f;
        m_Parent = parent;
        m_HelpBroker = hb;
        
        setOpaque(false);
        setModel(new HashMap<Object, Object>());
        setupWizard();
        useBackgroundCommitAction(true, true);
    }

    /**
     * Does the actual work of creating the VolumeCopy using the source, and
     * target volume information saved in the wizard's model.
     */
    @Override
    public void performCommitAction() throws ManagementOperationFailedException
    {
        VolumeInterface source = (VolumeInterface)getModel().get(VOL_COPY_SOURCE_VOLUME);
        Integer priority = (Integer)getModel().get(VOL_COPY_COPY_PRIORITY);

        if (((Boolean)getModel().get(VOL_COPY_CREATE_NEW_VOLUME)).booleanValue())
        {
            VolumeCandidateInfo candidate = (VolumeCandidateInfo)getModel().get(VOL_COPY_NEW_VOLUME_CANDIDATE);
            String name = (String)getModel().get(VOL_COPY_NEW_VOLUME_NAME);
            long capacity;
            switch(source.getVolumeType()) {
                case 0: // volume
                    capacity = ((VolumeInfo) source).getCapacity();
                    break;
                case 1: // snapshot volume
                    capacity = ((SnapshotVolumeInfo) source).getExtentSize();
                    break;
                default:
                    Trace.println(79, "VolCopWizard: Source volume is not a Volume or Snapshot.");
                    return;
            }

            boolean isEnumerated = false;
            boolean isIgnored = false;
            boolean readAheadEnabled = true;
            // use a segment size from the list of supported by the controller, use the first entry
            int segSize = m_Facade.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes()[0];
            m_Facade.createVolume(SamUtilities.selectDefaultOwningController(m_Facade),
            		candidate, name, /*parentName*/"", capacity,
                        segSize, isEnumerated, isIgnored, readAheadEnabled);
            //let the controller have some time to use the newly created volume
            try
            {
                Thread.sleep(CREATE_VOLUME_SLEEP);
            }
            catch (InterruptedException noProblem)
            {
                //We specifically don't care about InterruptedException.
            }

            //Refresh again so we can Make sure to get the volumeCopy target in the list after the creation
            m_Facade.refresh();
            
            //try finding the new volume in the new storageArrayInfo
            VolumeInfo [] volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
            for (int c = 0; c < volumes.length; c++)
            {
                if (volumes[c].getUserAssignedLabel().equals(name))
                {
                    //success grabbing the new target volume
                    m_TargetVolume = volumes[c];
                    break;
                }
            }
            //Check m_TargetVolume again for possible setting from the above for loop
            if (m_TargetVolume == null)
            {
                //Failed to grab the volume, helpful for debugging purposes
                m_VolumeCreateFailed = true;
                if (Trace.isTracing(79))
                {
                    StringBuffer newBuf = new StringBuffer();
                    newBuf.append("VolumeCopyWizard: Unable to find newly created target volume. ");
                    newBuf.append("Parameters from create volume:\n");
                    newBuf.append("Name: ");
                    newBuf.append(name);
                    newBuf.append("\n");
                    newBuf.append("Capacity: ");
                    newBuf.append(capacity);
                    Trace.println(79, newBuf.toString());
                }
                return;
            }
        }
        else
        {  // use a preexisting Volume.
            m_TargetVolume = (VolumeInfo)getModel().get(VOL_COPY_TARGET_VOLUME);
        }

        VolumeCopyPriority priorityEnum = new VolumeCopyPriority();
        priorityEnum.setValue(priority.intValue());
        m_Facade.createVolumeCopy(source.getSymbolReference(), (LegacyVolRef)
                                  m_TargetVolume.getSymbolReference(), true,
                                  priorityEnum);
    }

    public void handleException(Exception e)
    {
        close();
    }

    /**
     * VolumeCopy wizard has succeeded. Display the success panel.
     */
    @Override
    public void success()
    {
        if (m_VolumeCreateFailed == true)
        {

            MessagePanel failPanel = new MessagePanel(Resource.getGlobalString("ERROR"),
                                                         Resource.getString("EMBEDDED_COPY_CREATE_ERROR"),
                                                         2, 1, false);
            failPanel.setDefaultButton(MessagePanel.CLOSE_LABEL);
            failPanel.showDialog(m_Parent, true);
            failPanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent e)
                        {
                            close();
                        }
                });
            
            failPanel.setVisible(true);
        }
        else
        {
            SuccessDialogPanel panel = new SuccessDialogPanel(this);
            panel.setTitle(getTitle());
            showChild(panel, true);
            panel.setCardName(Resource.getString("EMBEDDED_SUCCESS_TITLE"));
            super.success();
        }
    }

    /**
     * Class for the dialog that appears once the volume copy has been started
     */
    private static class SuccessDialogPanel extends DialogPanel
    {
        private final int ADDED_HEIGHT = 25;
        private boolean mi_CloseWizard;
        private final VolumeCopyWizardEmbedded wizard;

        /**
         * Creates a success panel to inform the user that VolumeCopy has been
         * scheduled.
         *
         * @param wizard the owner of the success panel
         */
        protected SuccessDialogPanel(VolumeCopyWizardEmbedded wizard)
        {
            super(5, wizard.m_IsEmbedded);
            this.wizard = wizard;
            mi_CloseWizard = true;

            ContentPanel panel = new ContentPanel(wizard.m_IsEmbedded);
            panel.setOpaque(false);
            
            GridBagConstraints gbctemp = new GridBagConstraints();

            panel.setLayout(new GridBagLayout());
            gbctemp.gridx = 0;
            gbctemp.weightx = 1.0;
            gbctemp.weighty = 1.0;
            gbctemp.anchor = GridBagConstraints.NORTHWEST;
            

            JLabel topText = null;

            VolumeInterface source = (VolumeInterface)wizard.getModel().get(VOL_COPY_SOURCE_VOLUME);
            Integer priority = (Integer)wizard.getModel().get(VOL_COPY_COPY_PRIORITY);
            Object[] values = new Object[6];

            values[0] = source.getDisplayLabel();
            DisplayCapacity dispCapacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
            dispCapacity.setMinimumFractionDigits(0);
            values[1] = dispCapacity.format(source.getCapacity());
            values[2] = wizard.m_TargetVolume.getDisplayLabel();
            values[3] = new Integer(wizard.m_TargetVolume.getVolumeGroupInfo().getSequenceNum());
            values[4] = dispCapacity.format(wizard.m_TargetVolume.getCapacity());
            values[5] = SamUtilities.getVolumeCopyPriority(priority.intValue());

            topText = new JLabel(MessageFormat.format(Resource.getString("EMBEDDED_SUCCESS_MAIN_TEXT"), values));
            gbctemp.gridy = 0;
            gbctemp.fill = GridBagConstraints.HORIZONTAL;
            gbctemp.insets = new Insets(0, 0, 0, 0);
            panel.add(topText, gbctemp);

            JLabel bottomText = null;

            bottomText = new JLabel(Resource.getString("EMBEDDED_SUCCESS_AGAIN_TEXT"));
            gbctemp.gridy = 2;
            gbctemp.fill = GridBagConstraints.HORIZONTAL;
            gbctemp.insets = new Insets(12, 0, 0, 0);
            panel.add(bottomText, gbctemp);

            setRunCommitInBackground(false);
            setContentPanel(panel);
        }

        /**
         * Restarts the wizard from the first card instead of closing it.
         */
        @Override
        public void performCommitAction()
        {
            mi_CloseWizard = false;
            wizard.setupWizard();
        }

        @Override
        public void close()
        {
            if (mi_CloseWizard)
            {
                wizard.close();
            }
            
            super.close();
        }
    }


    @Override
    protected void initializeModel()
    {
        // we need to determine if there are any volumeCopy source candidates to begin with
        try
        {
            new BackgroundTaskAdapter(getParentWindow())
            {

                VolumeInterface[] sourceCandidates = null;

                public void performOp() throws Exception
                {
                    sourceCandidates = m_Facade.getVolumeCopySourceCandidates();

                }

                public void passwordCancel()
                {
                    //Do nothing.
                }

                public void handleException(Exception e)
                {
                    VolumeCopyWizardEmbedded.this.close();
                }

                public void success()
                {
                    if (sourceCandidates == null || sourceCandidates.length == 0)
                    {
                        // display the message panel, then close
                        MessagePanel failPanel = new MessagePanel(Resource.getString("EMBEDDED_NO_SOURCES_TITLE"),
                                                                  Resource.getString("EMBEDDED_NO_SOURCES"),
                                                                  2, 1, false);
                        failPanel.setDefaultButton(MessagePanel.CLOSE_LABEL);
                        failPanel.showDialog(m_Parent, true);
                        failPanel.addDialogPanelListener(new DialogPanelListener()
                               {
                                   public void panelClosed(DialogPanelEvent e)
                                   {
                                       VolumeCopyWizardEmbedded.this.close();
                                   }
                           });
                       
                        failPanel.setVisible(true);
                    }
                    else
                    {
                        // we have some source candidates to display
                        VolumeCopyWizardEmbedded.this.getModel().put(VOL_COPY_SOURCE_CANDIDATES, sourceCandidates);
                    }
                }
            }.start();
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    /**
     * Initializes and creates the cards that will actually perform the code
     * logic and graphical display of this wizard.
     */
    private void setupWizard()
    {
        // Create each of the panels. Place them on cards with each card having
        // its own name and the name of the card that follows it.
        getModel().clear();
        removeAllCards();
        
        m_VolumeCreateFailed = false;
        m_TargetVolume = null;

        getModel().put(STORAGE_ARRAY_FACADE, m_Facade);
        getModel().put(STORAGE_ARRAY_INFO, m_Facade.getStorageArrayInfo());
        
        ModelContentPanel sourcePanel = new VolumeCopySelectSourcePanel(m_Parent, getModel(), m_HelpBroker, this, m_IsEmbedded);
        ModelContentPanel targetPanel = new VolumeCopySelectTargetPanel(m_Parent, getModel(), m_IsEmbedded);
        ModelContentPanel priorityPanel = new VolumeCopySelectPriorityPanel(getModel(), m_IsEmbedded);
        VolumeCopyConfirmCopyPanel confirmPanel = new VolumeCopyConfirmCopyPanel(getModel(), m_IsEmbedded);

        sourcePanel.setHelpString("faq_config_volcopy_source");
        targetPanel.setHelpString("faq_config_volcopy_target");
        priorityPanel.setHelpString("faq_config_volcopy_priority");
        
        Card sourceCard = new Card(VOL_COPY_CARD_SELECT_SOURCE, sourcePanel,
                                   VOL_COPY_CARD_SELECT_TARGET);
        Card targetCard = new Card(VOL_COPY_CARD_SELECT_TARGET, targetPanel,
                                   VOL_COPY_CARD_SELECT_PRIORITY);
        Card priorityCard = new Card(VOL_COPY_CARD_SELECT_PRIORITY,
                                     priorityPanel, VOL_COPY_CARD_CONFIRM_COPY
);
        Card confirmCard = new Card(VOL_COPY_CARD_CONFIRM_COPY, confirmPanel,
                                    "");
        
        sourceCard.setTitle(Resource.getString("EMBEDDED_SELECT_SOURCE_TITLE"));
        targetCard.setTitle(Resource.getString("EMBEDDED_SELECT_TARGET_TITLE"));
        priorityCard.setTitle(Resource.getString("EMBEDDED_SELECT_PRIORITY_TITLE"));
        confirmCard.setTitle(Resource.getString("EMBEDDED_CONFIRM_COPY_TITLE"));
        
        addCard(sourceCard);
        addCard(targetCard);
        addCard(priorityCard);
        addCard(confirmCard);

        setCurrentCard(VOL_COPY_CARD_SELECT_SOURCE);
    }

    // Rethrows a checked exception without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
