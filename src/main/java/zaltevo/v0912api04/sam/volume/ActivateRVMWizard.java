package zaltevo.v0912api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.WizardDialog;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Activate Remote Volume Mirroring wizard.
 * It walks the user through choosing a volume group to contain the metadata
 * volume, creating a metadata volume, and activating RVM.
 */
public class ActivateRVMWizard extends WizardDialog implements ListSelectionListener
{
    /** The RAID levels that this GUI supports. */
    public static final RAIDLevel[] SUPPORTED_RAID_LEVELS = {new RAIDLevel(5),
                                                             new RAIDLevel(3),
                                                             new RAIDLevel(1)};

    /** Default dialog width in pixels. */
    public static final int DIALOG_DEFAULT_WIDTH = 600;

    /** The default dialog height in pixels. */
    public static final int DIALOG_DEFAULT_HEIGHT = 480;

    /** The card names */
    protected static final String RVM_SELECT_REPOSITORY_CARD = "RVMSelectRepositoryCard";
    protected static final String CREATE_VOLUME_GROUP_CARD = "CreateVolumeGroupCard";
    private static final String CONFIRM_CARD = "ActivateRVMConfirmCard";

    protected HelpBroker m_HelpBroker;

    /** The Facade. */
    protected StorageArrayFacade m_Facade;

    /** The busy dialog. */
    protected BusyWindow m_BusyWindow;

    /** The selected volume candidate. */
    protected VolumeCandidateInfo m_VolumeCandidate;

    /** Is this a new volume group? */
    protected boolean m_NewVolumeGroup;

    /** Whether the volume candidates still need to be retrieved. */
    protected boolean m_GetVolumeCandidates = true;

    /** The space needed to save metadata. */
    protected long m_MetadataSize;

    /** The TextArea that shows the amount of space needed to save metadata. */
    protected TextAreaNoFocus m_IntroTextArea;

    /** The format of the text describing the metadata space requirements. */
    protected String m_IntroTextFormat;

    /** The panel that asks the user whether he wants to put the metadata on free extents. */
    protected RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;

    /** The volume candidate panel. */
    protected VolumeCandidatePanel m_VolumeCandidatePanel;

    private ActivateRVMConfirmCard m_ConfirmCard;
	protected Window m_ParentWindow;


    /**
     * Constructor.
     */
    public ActivateRVMWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parent, Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"),
              helpBroker, "activate_remote_mirror_intro");

        // Initialize state.
        m_ParentWindow = parent;
		m_HelpBroker = helpBroker;
        m_Facade = facade;

        m_Facade.getStorageArrayInfo();

        m_MetadataSize = 0;

        // Add the first card.
        addCard(createRVMSelectRepositoryCard(), RVM_SELECT_REPOSITORY_CARD, "activate_remote_mirror_intro");

        // Add the second card.
        addCard(createVolumeGroupCard(), CREATE_VOLUME_GROUP_CARD, "activate_remote_mirror_create_vg");

        m_ConfirmCard = new ActivateRVMConfirmCard(this, m_Facade);
        addCard(m_ConfirmCard, CONFIRM_CARD, "activate_remote_mirror_preview");

        // Size the dialog.
        setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);
    }


    /**
     * Overridden so the metadata size is retrieved in the background before the dialog is shown.
     * @param visible Whether to show or hide the dialog.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            BackgroundTaskAdapter task = new BackgroundTaskAdapter(m_ParentWindow, m_Facade)
            {
                public void performOp() throws Exception
                {
                    m_MetadataSize = m_Facade.getMetadataVolumeNeededCapacity();
                }

                public void passwordCancel()
                {
                }

                public void success()
                {
                    setMinimumRepositorySpace(m_MetadataSize);
                    ActivateRVMWizard.super.setVisible(true);
                }
            };
            task.start();
        }
        else
        {
            super.setVisible(visible);
        }
    }


    /**
     * Set the minimum usable space for the repository volume.
     * @param minimumSize Minimum capacity.
     */
    public void setMinimumRepositorySpace(long minimumSize)
    {
        Object[] args = {DisplayCapacity.convertToString(minimumSize, 0),
                         Resource.getString("CAPACITY_UNITS_MB")};
        m_IntroTextArea.setText(MessageFormat.format(m_IntroTextFormat, args));

        if (m_RVMSelectRepositoryPanel != null)
        {
            m_RVMSelectRepositoryPanel.setMinimumVolumeSize(minimumSize);
        }
    }


    /**
     * Constructor that only initializes the dialog.
     */
    protected ActivateRVMWizard(Window parent, String titleText, HelpBroker helpBroker, String helpKey)
    {
        super(parent, titleText, helpBroker, helpKey);
    }



    /**
     * Enablement of the Next button.
     *
     * @param selectionEvent The ListSelectionEvent.
     */
    public void valueChanged(ListSelectionEvent selectionEvent)
    {
        Component source = (Component)selectionEvent.getSource();

        if (!selectionEvent.getValueIsAdjusting())
        {
            if (source == m_RVMSelectRepositoryPanel)
            {
                m_VolumeCandidate = m_RVMSelectRepositoryPanel.getVolumeCandidate();
                m_NewVolumeGroup = m_RVMSelectRepositoryPanel.isNewVolumeGroup();

                if (m_NewVolumeGroup)
                {
                    // The user wants to create a new volume group; the volume candidates
                    // are retrieved when CreateVolumeGroupCard is shown.
                    m_GetVolumeCandidates = true;
                }

                if ((m_VolumeCandidate == null) && (!m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent()))
                {
                    // There isn't enough space.
                    String[] args = {DisplayCapacity.convertToString(m_MetadataSize, 0),
                                     Resource.getString("CAPACITY_UNITS_MB")};
                    MessageBox messageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"),
                                                           MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"),
                                                                                args),
                                                           18,
                                                           4,
                                                           10);
                    messageBox.addWindowListener(new WindowAdapter() {
                            public void windowClosed(WindowEvent event)
                            {
                                dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                            }
                        });
                    messageBox.setVisible(true);
                }
            }
            else if (source == m_VolumeCandidatePanel)
            {
                m_VolumeCandidate = (VolumeCandidateInfo)m_VolumeCandidatePanel.getVolumeCandidate();

                if(Trace.isTracing(64))
                {
                    Trace.println(64, "VolumeCandidatePanel valueChanged event, VolumeCandidate: " + m_VolumeCandidate);
                }
            }

            // We only need a volume candidate for finish. We do not need anything if the user
            // just hit X or close.

            if (source == m_RVMSelectRepositoryPanel)
            {
                if (!m_NewVolumeGroup && (m_VolumeCandidate == null))
                {
                    m_NextFinishButton.setEnabled(false);
                }
                else
                {
                    m_NextFinishButton.setEnabled(true);
                }
            }
            else
            {
                if (m_VolumeCandidate == null)
                {
                    m_NextFinishButton.setEnabled(false);
                }
                else
                {
                    m_NextFinishButton.setEnabled(true);
                }
            }
        }

        // update the preview card
        m_ConfirmCard.setVolumeCandidate(m_VolumeCandidate);
        m_ConfirmCard.setNewVolumeGroup(m_NewVolumeGroup);
    }


    /**
     * Overridden so we can set the next card based on whether the user wants to create a new volume group or not.
     */
    public void showedCard(String cardName)
    {
        if (cardName.equals(RVM_SELECT_REPOSITORY_CARD))
        {
            if (m_NewVolumeGroup)
            {
                setNextCard(CREATE_VOLUME_GROUP_CARD);
            }
            else
            {
                setNextCard(CONFIRM_CARD);
            }
        }
        else
        {
            super.showedCard(cardName);
        }
    }

    /**
     * Handler for when a card is showing.
     *
     * @param cardName The name of the card that is showing.
     */
    public void showingCard(String cardName)
    {
        if (cardName.equals(RVM_SELECT_REPOSITORY_CARD))
        {
            setTitle(Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"));

            if (m_GetVolumeCandidates)
            {
                // Get free extents.
                m_RVMSelectRepositoryPanel.populateFreeExtentList();
            }
        }
        else if (cardName.equals(CREATE_VOLUME_GROUP_CARD))
        {
            setTitle(Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TITLE"));

            if (m_GetVolumeCandidates)
            {
                m_VolumeCandidatePanel.populateTables();
                m_GetVolumeCandidates = false;
            }
        }
        else if (cardName.equals(CONFIRM_CARD))
        {
            setTitle(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TITLE"));
            m_GetVolumeCandidates = false;
        }

        if (cardName.equals(CONFIRM_CARD))
        {
            if (!m_NewVolumeGroup)
            {
                setBackCard(RVM_SELECT_REPOSITORY_CARD);
            }
            else
            {
                super.showingCard(cardName);
            }
        }
        else
        {
            super.showingCard(cardName);
        }
    }


    /**
     * Implementation for the onFinish method.
     */
    public void onFinish()
    {
        showBusyWindow(true);

        BackgroundTask task = new BackgroundTask (new CreateMetadataVolumeComplete ())
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_Facade.createMetadataVolume(m_VolumeCandidate);
            }
        };
        task.start();
    }



    /**
     * Build the initial Remote Mirror card.
     *
     * @return The initial Remote Mirror card.
     */
    private JPanel createRVMSelectRepositoryCard()
    {
        JPanel cardPanel = new JPanel(new BorderLayout());
        WorkaroundJLabel capacityLabel = new WorkaroundJLabel();
        JPanel textPanel = new JPanel();
        JLabel iconLabel = new WorkaroundJLabel();

        // Create the panel that will ask the user if he wants to to place the metadata on free extents or an existing volume group.
        m_RVMSelectRepositoryPanel = new RVMSelectRepositoryPanel(this, m_Facade, true);
        m_RVMSelectRepositoryPanel.setDefaultUnconfiguredCapacity(false);
        m_RVMSelectRepositoryPanel.setMinimumVolumeSize(m_MetadataSize);
        m_RVMSelectRepositoryPanel.addListSelectionListener(this);

        textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));

        // icon for the first card
        iconLabel.setIcon(Resource.getIcon(this.getClass(), "ACTIVATE_MIRRORING_INTRO_ICON"));
        cardPanel.add(iconLabel, BorderLayout.WEST);

        // Initialize the text that will change based on the space requirements for saving the metadata.
        Object[] args = {DisplayCapacity.convertToString(m_MetadataSize, 0),
                         Resource.getString("CAPACITY_UNITS_MB")};
        m_IntroTextFormat = Resource.getString("ACTIVATE_MIRRORING_INTRO_TEXT");
        m_IntroTextArea = new TextAreaNoFocus(textPanel.getBackground(), MessageFormat.format(m_IntroTextFormat, args));
        m_IntroTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_IntroTextArea.setPreferredSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        textPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));
        textPanel.add(m_IntroTextArea);
        textPanel.add(Box.createVerticalStrut(20));

        capacityLabel.setText(Resource.getString("ACTIVATE_MIRRORING_INTRO_CAPACITY_LABEL"));
        capacityLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        textPanel.add(capacityLabel);

        textPanel.add(m_RVMSelectRepositoryPanel);

        cardPanel.add(textPanel, BorderLayout.CENTER);
        return cardPanel;
    }


    /**
     * Build the initial volume group card.
     *
     * @return The initial volume group card.
     */
    private JPanel createVolumeGroupCard()
    {
        JPanel cardPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        cardPanel.setLayout(new BoxLayout(cardPanel, BoxLayout.Y_AXIS));

        // Volume candidate panel.
        m_VolumeCandidatePanel = new VolumeCandidatePanel(m_Facade, this, SUPPORTED_RAID_LEVELS);
        m_VolumeCandidatePanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 5));

        JComponent textArea = new TextAreaNoFocus(m_VolumeCandidatePanel.getBackground(), Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT"));
        textArea.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 5));
        cardPanel.add(textArea);
        cardPanel.add(Box.createVerticalStrut(10));
        cardPanel.add(m_VolumeCandidatePanel);

        m_VolumeCandidatePanel.addListSelectionListener(this);

        return cardPanel;
    }


    /**
     * Show/hide the busy window.
     *
     * @param visible Whether to show or hide the window.
     */
    private void showBusyWindow(boolean visible)
    {
        if (visible)
        {
            if (m_BusyWindow == null)
            {
                m_BusyWindow = new BusyWindow(this);
            }

            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
        }
        else
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
        }
    }


    /**
     * Inner class to handle activating RVM.
     */
    private class ActivateRVMComplete implements BackgroundTaskComplete
    {
         /**
         * Gracefully handle the completion of the task.
         */
        public void done()
        {
            String successMsg = Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TEXT");

            showBusyWindow(false);

            MessageBox messageBox = new MessageBox(ActivateRVMWizard.this,
                                                   Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TITLE"),
                                                   successMsg,
                                                   2,
                                                   4,
                                                   10);

            // dispatch a window_closing event to the main wizard dialog; to close AFTER user clicks ok.
            messageBox.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent event)
                    {
                        dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                    }
                });

            messageBox.setVisible(true);
        }


        /**
         * Gracefully handle a specified exception.
         *
         * @param exception The exception that occurred.
         **/
        public void handleException(Exception exception)
        {
            // dispatch a window_closing event to the main wizard dialog; to close AFTER user clicks ok/x.
            WindowAdapter windowAdapter  = new WindowAdapter()
                {
                    public void windowClosed(WindowEvent event)
                    {
                        dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                    }
                };

            showBusyWindow(false);

            if (exception instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException moException = (ManagementOperationFailedException) exception;

                // Return code 30: close the wizard without showing an error dialog.
                if (moException.getJALReturnCode().getValue() == 30)
                {
                    dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                    return;
                }
                ExceptionHandler.showDialog(ActivateRVMWizard.this, moException, m_Facade, windowAdapter);
            }
            else {
                ExceptionHandler.showDialog(ActivateRVMWizard.this, exception, exception.toString(),
                                            Resource.getString("ACTIVATE_MIRRORING_OP_MESSAGE"), m_Facade, windowAdapter);
            }
        }
    }


    /**
     * Inner class to handle creating the metadata volume.
     */
    private class CreateMetadataVolumeComplete implements BackgroundTaskComplete
    {
         /**
         * Gracefully handle the completion of the task.
         */
        public void done()
        {
            new BackgroundTask (new ActivateRVMComplete())
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_Facade.activateMirroring();
                }
            }.start();
        }


        /**
         * Gracefully handle a specified exception.
         *
         * @param exception The exception that occurred.
         **/
        public void handleException(Exception exception)
        {
            // dispatch a window_closing event to the main wizard dialog; to close AFTER user clicks ok/x.
            WindowAdapter windowAdapter  = new WindowAdapter()
                {
                    public void windowClosed(WindowEvent event)
                    {
                        dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                    }
                };

            showBusyWindow(false);

            if (exception instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException moException = (ManagementOperationFailedException) exception;

                if (moException.getJALReturnCode().getValue() == 160)
                {
                    // Return code 160: proceed with activation.
                    done();
                    return;
                }
                else if (moException.getJALReturnCode().getValue() == 30)
                {
                    // Return code 30: close the wizard without showing an error dialog.
                    dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                    return;
                }

                ExceptionHandler.showDialog(ActivateRVMWizard.this, moException, m_Facade, windowAdapter);
            }
            else
            {
                ExceptionHandler.showDialog(ActivateRVMWizard.this,
                                            exception,
                                            exception.toString(),
                                            Resource.getString("ACTIVATE_MIRRORING_METADATA_OP_MESSAGE"),
                                            m_Facade,
                                            windowAdapter);
            }
        }
    }
}
