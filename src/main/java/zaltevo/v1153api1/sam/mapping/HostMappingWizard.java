package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.shared.wizard.WizardPanel;
import zaltevo.v1153api1.symbol.AbstractVolRef;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The Host Mapping Wizard.
 */

public class HostMappingWizard extends WizardPanel
{
    /*******************************************************
     * Constants.
     */

    // Key for storing the row selected in the Host Table.
    static final Integer HOST_MAPPING_HOST_TREE_SELECTED_ROW = new Integer(0);

    // Key for storing the Host Information in the data model.
    static final Integer HOST_MAPPING_CLIENT_INFO = new Integer(1);

    // Key for storing the Volume Information in the data model.
    static final Integer HOST_MAPPING_SELECTED_VOLUME_CONTAINERS = new Integer(2);

    static final Integer HOST_MAPPING_VOLUME_LUNS = new Integer(3);

    //Dimension constants for volume display JList in success panel.
    //These set how big the scrollable list area will be.
    private static final int VOLUME_LIST_SCOLLPANE_WIDTH = 250;
    private static final int VOLUME_LIST_SCOLLPANE_HEIGHT = 100;

    /*******************************************************
     * Instance Data.
     */

    // ID for this wizards cards.
    private static final String SELECT_HOST_CARD_ID = "SELECT_HOST_CARD";
    private static final String SELECT_VOLUMES_CARD_ID = "SELECT_VOLUMES_CARD";

    private StorageArrayFacade m_Facade;

    private StorageArrayInfo m_SAInfo;

    private HelpBroker       m_HelpBroker;

    private Card             m_SelectVolumesCard;

    private Card             m_SelectHostCard;

    private Object           m_MappingCandidate;

    private AddVolumeMappingTaskSequencer m_TaskSequencer;

    private boolean          m_Embedded;


    /*****************************************************
     * Methods.
     */


    /**
     * Constructor.
     *
     * @param facade The interface to the storage array
     * @param helpBroker The help interface for launching help
     */
    public HostMappingWizard(StorageArrayFacade facade, HelpBroker helpBroker,
                             boolean embedded)
    {
        super(embedded);

        m_Embedded = embedded;
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();

        this.setOpaque(false);
        this.setModel(new HashMap());
        this.setupWizard();
        this.useBackgroundCommitAction(false, false);
    }


    /**
     * Performs the Commit Action when user hits the Finish Button.
     */
    public void performCommitAction()
    {
        // We'll be handling the close ourselves.  Can't use the automatic
        // close because wizard is long-running.  Need to hang around while
        // mapping takes place.

        setCloseOnSuccess(false);

        // Builds up first screen of sequencer.

        m_MappingCandidate = getModel().get(HOST_MAPPING_CLIENT_INFO);

        HostMappingVolumeContainer[] volumes = (HostMappingVolumeContainer[])
                          getModel().get(HOST_MAPPING_SELECTED_VOLUME_CONTAINERS);

        boolean makingSnapshotMapping = false;

        for (int i=0; i < volumes.length; i++)
        {
            if (volumes[i].getType() == HostMappingVolumeContainer.TYPE_SNAPSHOT_VOLUME)
            {
                VolumeInfo vol = (VolumeInfo)
                    ((SnapshotVolumeInfo) volumes[i].getVolumeInfo()).getBaseVolumeInfo();
                if (MappingUtil.isMapped(m_SAInfo, m_MappingCandidate, vol))
                {
                    makingSnapshotMapping = true;
                    break;
                }
            }
        }

        if (makingSnapshotMapping)
        {
            MessageBox msg = new MessageBox(
                               getParentWindow(),
                               SharedResource.
                                  getString("CONFIRM_SNAPSHOT_MAPPING_TITLE"),
                               SharedResource.
                                  getString("CONFIRM_SNAPSHOT_MAPPING_TEXT"),
                               2,
                               8,
                               11);

            msg.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    MessageBox msg = (MessageBox) e.getSource();

                    if (msg.getResponse() == MessageBox.ID_YES)
                    {
                        startVolumeMappingTaskSequencer();
                    }
                }
            });

            msg.setVisible(true);
        }
        else
        {
            startVolumeMappingTaskSequencer();
        }
    }
    

    /**
     * Builds the task sequencer and dialog and executes it.
     */

    private void startVolumeMappingTaskSequencer()
    {
        // This block builds variables needed for the sequencer execution.

        HostMappingVolumeContainer[] volumes = (HostMappingVolumeContainer[])
                          getModel().get(HOST_MAPPING_SELECTED_VOLUME_CONTAINERS);

        Integer[] lun_list = (Integer[]) getModel().get(HOST_MAPPING_VOLUME_LUNS);

        MappingSequencerObject[] sequencer_objects =
                                 new MappingSequencerObject[lun_list.length];
        for (int i=0; i < sequencer_objects.length; i++)
            sequencer_objects[i] = new MappingSequencerObject(volumes[i], lun_list[i]);

        // Create and run the Sequencer in a dialog.
        m_TaskSequencer = new AddVolumeMappingTaskSequencer(m_Facade,
                                                            sequencer_objects);
        SequencerVolumeProgressDialog dialog =
              new SequencerVolumeProgressDialog(getParentWindow(),
                                           m_TaskSequencer,
                                           Resource.getString("HOST_MAPPING_SEQUENCER_TITLE"));

        dialog.addWindowListener(new SequencerWindowListener());
        m_TaskSequencer.start();
    }


    /**
     * Set up each of the panels for the Host Mapping Wizard.
     */

    private void setupWizard()
    {
        // This method is called multiple times depending on user's choices.
        // Need to clear the model map and remove all cards with each
        // run of setupWizard().

        getModel().clear();
        removeAllCards();

        m_SAInfo = m_Facade.getStorageArrayInfo();
        
        if(m_SAInfo.getHostInfos().length == 0)
        {
            // Warn the user that there are no hosts defined.
            MessageBox messageBox = new MessageBox(this.getParentWindow(),
                   Resource.getString("NO_HOSTS_CONFIGURED_TITLE"),
                   Resource.getString("NO_HOSTS_CONFIGURED_TEXT"),
                   18,
                   5,
                   10);
            messageBox.setHelpID(m_HelpBroker, "faq_config_mapping_host");
            messageBox.addWindowListener(new WindowAdapter()
                                         {
                                             public void windowClosed(WindowEvent e)
                                             {
                                                 close();
                                             }
                                         });
            messageBox.setVisible(true);                             
        }
        
        // Sets up the ModelContentPanel for both cards.
        ModelContentPanel panel1 = new HostMappingSelectHostPanel(m_Facade,
                                                                  m_Embedded);
        ModelContentPanel panel2 = new HostMappingSelectVolumesPanel(m_SAInfo,
                                                                     getParentWindow(),
                                                                     m_Embedded);

        // Set the help ID for both panels.  This will ensure that the
        // help button enable/disable for each card.
        panel1.setHelpString("faq_config_mapping_host");
        panel2.setHelpString("faq_config_mapping_vol");

        // Create the two useable cards.
        m_SelectHostCard = new Card(SELECT_HOST_CARD_ID,
                                     panel1,
                                     SELECT_VOLUMES_CARD_ID);
        m_SelectVolumesCard = new Card(SELECT_VOLUMES_CARD_ID,
                                        panel2,
                                        "");
        // Set the titles for the two useable cards.
        m_SelectHostCard.setTitle(Resource.getString("HOST_MAPPING_SELECT_HOST_TITLE"));
        m_SelectVolumesCard.setTitle(Resource.getString("HOST_MAPPING_SELECT_VOLUMES_TITLE"));

        // Add the card windows.
        addCard(m_SelectHostCard);
        addCard(m_SelectVolumesCard);

        // Set the current card to be first card
        setCurrentCard(m_SelectHostCard);
    }


    /**
     * Task Sequencer for doing the actual Volume Mapping commands.
     *
     * NOTE: This sequencer is executed in a modal Dialog.
     */

    private class AddVolumeMappingTaskSequencer extends AMWGuiTaskSequencer
    {
        public AddVolumeMappingTaskSequencer(StorageArrayFacade facade,
                                             Object[] sequencerTasks)
        {
            super(facade, sequencerTasks);
        }

        public Object performOp(Object task) throws Exception
        {
            MappingSequencerObject obj = (MappingSequencerObject) task;

            HostMappingVolumeContainer cont = obj.getHostMappingVolumeContainer();
            AbstractVolRef volRef = cont.getAbstractVolumeRef();

            m_Facade.createLUNMapping(volRef, obj.getLUN(),
                                      15,
                                      m_MappingCandidate);

            return new Object();
        }
    }


    /**
     * Used in the sequencer object array.  Contains the two things
     * to map from the select volumes panel.
     */

    private class MappingSequencerObject
    {
        private HostMappingVolumeContainer m_HostMappingVolumeContainer;

        private int m_LUN;

        public MappingSequencerObject(HostMappingVolumeContainer container, int lun)
        {
            m_HostMappingVolumeContainer = container;
            m_LUN = lun;
        }

        public HostMappingVolumeContainer getHostMappingVolumeContainer()
        {
            return m_HostMappingVolumeContainer;
        }


        public int getLUN()
        {
            return m_LUN;
        }
    }


    /**
     * Window Listener for the progress dialog for the Task Sequencer
     * used to add plain volume mappings.
     */


    private class SequencerWindowListener extends WindowAdapter
    {
        /**
         * Implements the job needed after the Task Sequencer dialog
         * is closed.
         *
         * @param e the window event
         */
        public void windowClosed(WindowEvent e)
        {
            // Grab the failure array to determine if dialog completed
            // successfully or with errors.  If success, then show the
            // success dialog.  Otherwise, close the wizard.
            Exception[] failureArray = m_TaskSequencer.getFailureArray();
            Object[] resultArray = m_TaskSequencer.getResultArray();

            boolean errorOccurred = false;
            // The failure array for a sequencer is filled with null objects
            // for entries that succeeded and Exceptions for all failures.
            for (int i=0; i < failureArray.length; i++)
            {
                if (failureArray[i] != null)
                {
                    errorOccurred = true;
                    break;
                }
            }

            for (int i=0; ! errorOccurred && i < resultArray.length; i++)
            {
                if (resultArray[i] == null)
                {
                    errorOccurred = true;
                    break;
                }
            }

            // Create and show the success panel.
            if (errorOccurred == false)
            {
                SuccessDialogPanel successPanel = new SuccessDialogPanel();
                successPanel.setTitle(getTitle());
                showChild(successPanel, true);
                // Set the card name for the success panel.
                setCardName(Resource.getString("HOST_MAPPING_SUCCESS_TITLE"));
            }
            else
                close();
        }
    }


    /**
     * Renderer for JList on Success Dialog.  This shows the volume
     * name along with the volume icon.
     */

    private class SuccessVolumeListRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object obj, int index,
                                                      boolean isSelected, boolean hasFocus)
        {
            Component c = super.getListCellRendererComponent(list, obj, index,
                                                             isSelected, hasFocus);
            if (obj instanceof HostMappingVolumeContainer)
            {
                // For a HostMappingVolumeContainer, set the cell to have
                // the volume name and the volume icon.
                HostMappingVolumeContainer cont = (HostMappingVolumeContainer) obj;

                JLabel label = (JLabel) c;
                label.setText(cont.getTextforColumn(0));
                label.setIcon(cont.getIconForColumn(0));

                // Volume Icons are not centered
                label.setHorizontalAlignment(SwingConstants.LEFT);
            }

            return c;
        }
    }


    /**
     * Displays Success Panel.
     */

    private class SuccessDialogPanel extends DialogPanel
    {
        private ContentPanel m_ContentPanel;

        private boolean m_CloseWizard = true;

        protected SuccessDialogPanel()
        {
            super(5, m_Embedded);

            HostMappingVolumeContainer[] cont = (HostMappingVolumeContainer[])
                            getModel().get(HOST_MAPPING_SELECTED_VOLUME_CONTAINERS);

            if (cont == null || cont.length == 0)
            {
                if (Trace.isTracing(79))
                    Trace.println(79,
                                  "SuccessDialogPanel: There are no volumes in the data model. Showing nothing.");

                close();
                return;
            }

            if (m_MappingCandidate == null)
            {
                if (Trace.isTracing(79))
                   Trace.println(79,
                                 "SuccessDialogPanel: The m_MappingCandidate isn't set for the success screen." +
                                 " It is null because the Default Group was somehow selected or there was a" +
                                 "problem during the mapping sequence.");
                close();
                return;
            }

            m_ContentPanel = new ContentPanel(m_Embedded);
            m_ContentPanel.setOpaque(false);

            String name = "";
            if (m_MappingCandidate instanceof HostInfo)
            {
                Object[] hostName = {((HostInfo) m_MappingCandidate).getHostLabel()};
                name = MessageFormat.format(Resource.getString("HOST_MAPPING_SUCCESS_HOST"),
                                            hostName);
            }
            else if (m_MappingCandidate instanceof ClusterInfo)
            {
                Object[] hostGroupName = {((ClusterInfo) m_MappingCandidate).getClusterLabel()};
                name = MessageFormat.format(Resource.getString("HOST_MAPPING_SUCCESS_HOST_GROUP"),
                                            hostGroupName);
            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println(79,
                                  "SuccessDialogPanel: MappingCandidate isn't a HostInfo or ClusterInfo. ");
                close();
                return;
            }

            if (cont.length > 1)
                initForMultipleMappings(cont, name);
            else
                initForSingleMapping(cont[0], name);

            // Prevents the ContentPanel from growing too big.
            m_ContentPanel.setMaximumSize(m_ContentPanel.getPreferredSize());

            setContentPanel(m_ContentPanel);

            // The commit action runs in the background.
            setRunCommitInBackground(true);
        }


        private void initForMultipleMappings(HostMappingVolumeContainer[] cont,
                                             String name)
        {
            m_ContentPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.gridx = 0;

            gbc.weighty = 0;
            gbc.anchor = GridBagConstraints.WEST;

            Object[] args = {name};
            String introString = MessageFormat.format(Resource.getString("HOST_MAPPING_SUCCESS_INTRO_1"),
                                                      args);

            JLabel introLabel = new JLabel(introString);
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            m_ContentPanel.add(introLabel, gbc);

            JLabel listLabel = new JLabel(Resource.getString("HOST_MAPPING_SUCCESS_LIST_LABEL"));
            listLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPING_SUCCESS_LIST_LABEL_MNEMONIC"));
            gbc.gridy = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(12, 0, 0, 0);
            m_ContentPanel.add(listLabel, gbc);

            DefaultListModel model = new DefaultListModel();
            JList volList = new JList(model);
            volList.setCellRenderer(new SuccessVolumeListRenderer());
            volList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            listLabel.setLabelFor(volList);

            for (int i=0; i < cont.length; i++)
                model.addElement(cont[i]);

            JScrollPane scrollPane = new JScrollPane(volList);
            scrollPane.setMinimumSize(new Dimension(VOLUME_LIST_SCOLLPANE_WIDTH,
                                                    VOLUME_LIST_SCOLLPANE_HEIGHT));
            // Once set, the above minimumSize is preferred and maximum for capping
            // the size of this dialog.
            scrollPane.setPreferredSize(scrollPane.getMinimumSize());
            scrollPane.setMaximumSize(scrollPane.getMinimumSize());
            scrollPane.getViewport().setOpaque(false);
            scrollPane.setOpaque(false);

            gbc.gridy = 2;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets = new Insets(6, 0, 0, 0);
            m_ContentPanel.add(scrollPane, gbc);


            JLabel againLabel = new JLabel(Resource.getString("HOST_MAPPING_SUCCESS_AGAIN"));
            gbc.gridy = 3;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(12, 0, 0, 0);
            m_ContentPanel.add(againLabel, gbc);
        }


        private void initForSingleMapping(HostMappingVolumeContainer cont, String name)
        {
            m_ContentPanel.setLayout(new GridBagLayout());

            Object[] args = {name, cont.getVolumeName()};
            String introString = MessageFormat.format(Resource.getString("HOST_MAPPING_SUCCESS_INTRO_2"),
                                                      args);
            JLabel introLabel = new JLabel(introString);

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 0;
            gbc.gridy = 0;

            m_ContentPanel.add(introLabel, gbc);

            JLabel againLabel = new JLabel(Resource.getString("HOST_MAPPING_SUCCESS_AGAIN"));
            gbc.weightx = 1;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.insets = new Insets(12, 0, 0, 0);

            m_ContentPanel.add(againLabel, gbc);
        }


        public void performCommitAction()
        {
            // Refresh the facade before setting up another mapping.
            try
            {
                m_Facade.refresh();
            }
            catch (Exception e)
            {
                Trace.println(79, "Facade refresh failed: " + e);
            }

            // The commit action of the success panel overrides that of
            // the wizard and closes only this step.
            // NOTE: Close will be called automatically after this method,
            // but we do NOT want to close the whole wizard without
            // prompting the user.

            m_CloseWizard = false;

            // The setupWizard method makes changes to standard Swing JComponents
            // and thus should be run on the event dispatch thread.  performCommitAction
            // gets run on a separate thread.  Must use invokeLater()
            // to have the method run 'later' on the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    setupWizard();
                }
            });
        }


        public void close()
        {
            if (m_CloseWizard)
                HostMappingWizard.this.close();

            super.close();
        }
    }
}
