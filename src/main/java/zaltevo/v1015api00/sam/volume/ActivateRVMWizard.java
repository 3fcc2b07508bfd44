/*
 * Builds a card-based wizard that either takes an existing free extent for the RVM repository or
 * has the user define a new volume group for it, then runs the activation in the background.
 * Selections on the repository panel arrive through valueChanged, which records the chosen
 * candidate and whether a new group is wanted. showingCard and showedCard use those fields to
 * route through the name, automatic or manual cards to the confirm card. cardChanged keeps
 * m_VolumeCandidate and the Next/Finish button in step with each content card's validity, and
 * onFinish starts the background work whose completion handlers chain the steps and close the
 * wizard.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.WizardDialog;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

public class ActivateRVMWizard extends WizardDialog implements ListSelectionListener,
    CardChangedListener
{
    /**
     * Three RAID levels in the order 5, 3, 1, exposed publicly; the automatic and manual cards
     * built here get their levels from the storage array info instead.
     */
    public static final RAIDLevel[] SUPPORTED_RAID_LEVELS =
    {
        new RAIDLevel(5),
        new RAIDLevel(3),
        new RAIDLevel(1)
    };
    /**
     * Applied by setSize at the end of the main constructor.
     */
    public static final int DIALOG_DEFAULT_WIDTH = 700;
    public static final int DIALOG_DEFAULT_HEIGHT = 600;
    /**
     * Card keys passed to addCard, setNextCard and setBackCard and compared with equals in
     * showingCard and showedCard, so each must stay distinct.
     */
    protected static final String RVM_SELECT_REPOSITORY_CARD = "RVMSelectRepositoryCard";
    protected static final String VOLUME_GROUP_NAME_CARD = "VolumeGroupNameCard";
    protected static final String VOLUME_GROUP_AUTOMATIC_CARD = "VolumeGroupAutoCard";
    protected static final String VOLUME_GROUP_MANUAL_CARD = "VolumeGroupManualCard";
    protected static final String CONFIRM_CARD = "ActivateRVMConfirmCard";
    protected HelpBroker m_HelpBroker;
    protected zaltevo.v1015api00.sam.jal.StorageArrayFacade m_Facade;
    protected BusyWindow m_BusyWindow;
    protected VolumeGroupNameCard m_VolumeGroupNameCard;
    protected ManualSelectionCandidateCard m_ManualSelectionCard;
    protected AutoSelectionCandidateCard m_AutoSelectionCard;
    protected ActivateRVMConfirmCard m_ActivateRVMConfirmCard;
    /**
     * Null until an automatic or manual card has been shown; showedCard saves the card's level
     * here and showingCard pushes it back, so revisiting either card keeps the chosen RAID level.
     */
    protected RAIDLevel m_CurrentRaidLevel = null;
    /**
     * Null whenever no valid candidate is selected; valueChanged forwards it to the confirm card
     * and the Next/Finish button follows it.
     */
    protected zaltevo.v1015api00.sam.jal.VolumeCandidateInfo m_VolumeCandidate;
    /**
     * Copied from the repository panel in valueChanged; it picks the card after the repository
     * card and the back target of the confirm card.
     */
    protected boolean m_NewVolumeGroup;
    /**
     * While true, showingCard repopulates the repository panel's free extent list; showing the
     * confirm card clears it and choosing a new volume group sets it again.
     */
    protected boolean m_GetVolumeCandidates = true;
    /**
     * Starts at zero in the main constructor and is formatted into the intro text and the
     * not-enough-capacity message.
     */
    protected long m_MetadataSize;
    protected TextAreaNoFocus m_IntroTextArea;
    /**
     * Pattern kept so setMinimumRepositorySpace can reformat the intro with a capacity, a units
     * label and a host port name as arguments 0, 1 and 2.
     */
    protected String m_IntroTextFormat;
    protected RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;
    /**
     * Used as the owner of every modal message dialog.
     */
    protected Window m_ParentWindow;

    /**
     * m_Facade must be set before the create methods run, since they read the storage array info
     * through it. The repository card is built first because it sets m_RVMSelectRepositoryPanel
     * and m_IntroTextArea, which setMinimumRepositorySpace, showingCard and onFinish use. The
     * other create methods only fill fields, which addCard then registers with their help topics.
     * With m_MetadataSize at zero, the intro shows a zero capacity until setMinimumRepositorySpace
     * is called.
     */
    public ActivateRVMWizard(java.awt.Window parent, StorageArrayFacade scf, HelpBroker hb)
    {
        super(parent, Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"), hb,
            "activate_remote_mirror_intro");
        m_ParentWindow = parent;
        m_HelpBroker = hb;
        m_Facade = scf;
        m_MetadataSize = 0;

        addCard(createRVMSelectRepositoryCard(), RVM_SELECT_REPOSITORY_CARD,
            "activate_remote_mirror_intro");
        createVolumeGroupNameCard();
        createVolumeGroupAutoCard();
        createVolumeGroupManualCard();
        createActivateRVMConfirmCard();
        addCard(m_VolumeGroupNameCard,VOLUME_GROUP_NAME_CARD,"create_vg_wiz_name_card");
        addCard(m_AutoSelectionCard,VOLUME_GROUP_AUTOMATIC_CARD,"create_vg_wiz_auto_candidates");
        addCard(m_ManualSelectionCard,VOLUME_GROUP_MANUAL_CARD,
            "create_vg_wiz_manual_candidates");
        addCard(m_ActivateRVMConfirmCard,CONFIRM_CARD,"activate_remote_mirror_preview");
        setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);
    }

    /**
     * Showing is handed to ActivateRVMWizardClosure with this wizard, the parent and the facade,
     * while hiding goes straight to the superclass; the static accessor further down reaches the
     * superclass setVisible that this override bypasses when showing.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            new ActivateRVMWizardClosure(this, m_ParentWindow, m_Facade).start();
        }
        else
        {
            super.setVisible(visible);
        }
    }

    /**
     * Rebuilds the intro text from the saved pattern rather than the current text, so repeated
     * calls never stack arguments. It needs m_IntroTextArea, which the main constructor creates.
     * The repository panel also gets the new minimum when it exists.
     */
    public void setMinimumRepositorySpace(long minimumCapacity)
    {
        DisplayCapacity dc = new DisplayCapacity();
        Object args[] = new Object[3];

        args[0] = dc.format(minimumCapacity);
        args[1] = Resource.getString("CAPACITY_UNITS_MB");
        args[2] = m_Facade.getStorageArrayInfo().getRVMHostPortName();

        m_IntroTextArea.setText(MessageFormat.format(m_IntroTextFormat, args));

        if (m_RVMSelectRepositoryPanel != null)
        {
            m_RVMSelectRepositoryPanel.setMinimumVolumeSize(minimumCapacity);
        }
    }

    /**
     * For a valid card, Next/Finish is enabled first. For the automatic card a VolumeCandidateInfo
     * is built from the card's candidate and the array info, and any exception there clears the
     * candidate and disables the button again even though the card reports itself valid. The
     * manual card supplies its info directly, and other valid cards leave m_VolumeCandidate as it
     * was. An invalid card always clears the candidate and disables the button.
     */
    public void cardChanged(AbstractContentCard card)
    {
        if (card.isDataValid())
        {
            m_NextFinishButton.setEnabled(true);

            if (card == m_AutoSelectionCard)
            {
                try
                {
                    m_VolumeCandidate = new VolumeCandidateInfo(
                        m_AutoSelectionCard.getVolumeCandidate(), 
                        m_Facade.getStorageArrayInfo());
                }
                catch (Exception e)
                {
                    // catch exception from getVolumeCandidate()
                    m_VolumeCandidate = null;
                    m_NextFinishButton.setEnabled(false);
                }
            }
            else if (card == m_ManualSelectionCard)
            {
                m_VolumeCandidate = m_ManualSelectionCard.getVolumeCandidateInfo();
            }
        }
        else
        {
            m_VolumeCandidate = null;
            m_NextFinishButton.setEnabled(false);
        }
    }

    public zaltevo.v1015api00.sam.jal.StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }

    /**
     * Handle value change events.
     *
     * @param event A <code>ListSelectionEvent</code> generated by the event source.
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent event)
    {
        // The cast assumes every registered source is a Component; events still marked as
        // adjusting skip all selection handling but still reach the confirm card update at the
        // end.
        Component source = (Component) event.getSource();

        if (!event.getValueIsAdjusting())
        {
            if (source == m_RVMSelectRepositoryPanel)
            {
                m_VolumeCandidate = m_RVMSelectRepositoryPanel.getVolumeCandidate();
                m_NewVolumeGroup = m_RVMSelectRepositoryPanel.isNewVolumeGroup();

                if (m_NewVolumeGroup)
                {
                    // Choosing a new volume group makes the free extent list reload the next time
                    // the repository card is shown.
                    m_GetVolumeCandidates = true;
                }
                // With no candidate and no unconfigured capacity nothing can hold the repository,
                // so a modal error built from m_MetadataSize is shown, and closing it sends
                // WINDOW_CLOSING to the wizard.
                if (m_VolumeCandidate == null &&
                    !m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent())
                {
                    String errorMessage;
                    String args[] = {new DisplayCapacity().format(m_MetadataSize),
                        Resource.getString("CAPACITY_UNITS_MB")};

                    errorMessage = MessageFormat.format(
                        Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"), args);
                    MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("ERROR"), errorMessage,
                        4, 3, false);
                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                    messagePanel.addDialogPanelListener(new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent event)
                        {
                            ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this,
                                WindowEvent.WINDOW_CLOSING));
                        }
                    });
                    messagePanel.setVisible(true);
                    messagePanel.showDialog(m_ParentWindow, true);
                }
            }

            // On the repository card either a new group or a chosen extent is enough to proceed;
            // for any other source the button follows m_VolumeCandidate alone.
            if (source == m_RVMSelectRepositoryPanel)
            {
                if (m_NewVolumeGroup || m_VolumeCandidate != null)
                {
                    m_NextFinishButton.setEnabled(true);
                }
                else
                {
                    m_NextFinishButton.setEnabled(false);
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
        // Runs for adjusting events too, so the confirm card always reflects the current candidate
        // and new-group flag.
        m_ActivateRVMConfirmCard.setVolumeCandidate(m_VolumeCandidate);
        m_ActivateRVMConfirmCard.setNewVolumeGroup(m_NewVolumeGroup);
    }

    /**
     * Update buttons and next card based on currently displayed card.
     *
     */
    public void showedCard(String cardName)
    {
        // Only the repository, name, automatic and manual cards get routing here; any other card
        // name goes to the superclass.
        if (cardName.equals(RVM_SELECT_REPOSITORY_CARD))
        {
            if (m_NewVolumeGroup)
            {
                setNextCard(VOLUME_GROUP_NAME_CARD);
            }
            else
            {
                setNextCard(CONFIRM_CARD);
            }
        }
        else if (cardName.equals(VOLUME_GROUP_NAME_CARD))
        {
            // Arriving through Back skips the name checks, so the user is not stopped again on the
            // way back.
            if (backButtonHit())
            {
                return;
            }

            // verify the volume group name
            if (!m_VolumeGroupNameCard.getVolumeGroupNameValid())
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                    Resource.getString("INVALID_NAME"), 4,
                    3, false);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(m_ParentWindow, true);
                // Setting the name card as its own next card keeps the user there until the name
                // is accepted; the same holds for a duplicate name below.
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }

            // reject a duplicate volume group name
            if (m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(
                    m_VolumeGroupNameCard.getVolumeGroupName()))
            {
                MessagePanel messagePanel =
                    new MessagePanel(
                        Resource.getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"),
                        Resource.getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"),
                        4, 3, false);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(m_ParentWindow, true);
                setNextCard(VOLUME_GROUP_NAME_CARD);
                return;
            }

            // Selection type 1 leads to the automatic card; any other value leads to the manual
            // card.
            if (m_VolumeGroupNameCard.getSelectionType() == 1)
            {
                setNextCard(VOLUME_GROUP_AUTOMATIC_CARD);
            }
            else
            {
                setNextCard(VOLUME_GROUP_MANUAL_CARD);
            }
        }
        else if (cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD))
        {
            // Saved so showingCard can restore this RAID level if the card is shown again.
            m_CurrentRaidLevel = m_AutoSelectionCard.getCurrentRaidLevel();
            setNextCard(CONFIRM_CARD);
        }
        else if (cardName.equals(VOLUME_GROUP_MANUAL_CARD))
        {
            m_CurrentRaidLevel = m_ManualSelectionCard.getCurrentRaidLevel();
            setNextCard(CONFIRM_CARD);
        }
        else
        {
            super.showedCard(cardName);
        }
    }

    /**
     * Sets the title and back card for the card about to be shown.
     */
    public void showingCard(String cardName)
    {
        // Runs before every card is shown, so the button starts as Next and only later code may
        // turn it into Finish.
        changeFinishToNext();

        if (cardName.equals(RVM_SELECT_REPOSITORY_CARD))
        {
            setTitle(Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"));

            // Skipping the reload after the confirm card has been seen keeps the user's earlier
            // selection in the list.
            if (m_GetVolumeCandidates)
            {
                m_RVMSelectRepositoryPanel.populateFreeExtentList();
            }
        }
        else
        {
            if (cardName.equals(VOLUME_GROUP_NAME_CARD))
            {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
                setBackCard(RVM_SELECT_REPOSITORY_CARD);
            }
            else if (cardName.equals(VOLUME_GROUP_AUTOMATIC_CARD))
            {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
                setBackCard(VOLUME_GROUP_NAME_CARD);

                if (m_CurrentRaidLevel != null)
                {
                    m_AutoSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);
                }
            }
            else if (cardName.equals(VOLUME_GROUP_MANUAL_CARD))
            {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_TITLE"));
                setBackCard(VOLUME_GROUP_NAME_CARD);

                if (m_CurrentRaidLevel != null)
                {
                    m_ManualSelectionCard.setNewRaidLevel(m_CurrentRaidLevel);
                }
            }
            else if (cardName.equals(CONFIRM_CARD))
            {
                setTitle(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TITLE"));
                // From here on, going back to the repository card keeps its list unless a new
                // volume group is chosen again.
                m_GetVolumeCandidates = false;
            }
            // Without a new group the confirm card leads back to the repository card; with one,
            // back goes to the card getCurrentCard reports while the confirm card is being
            // prepared.
            if (cardName.equals(CONFIRM_CARD))
            {
                if (!m_NewVolumeGroup)
                {
                    setBackCard(RVM_SELECT_REPOSITORY_CARD);
                }
                else
                {
                    setBackCard(getCurrentCard());
                }
            }
        }
    }

    /**
     * Reads the panel's own new-group flag rather than m_NewVolumeGroup; a new group goes to
     * ActivateRVMWizardClosure3, otherwise the metadata volume is created directly.
     */
    public void onFinish()
    {
        if (m_RVMSelectRepositoryPanel.isNewVolumeGroup())
        {
            new ActivateRVMWizardClosure3(this, this).start();
        }
        else
        {
           createMetadataVolume();
        }
    }

    /**
     * Only calls the superclass, so no cards are built and m_Facade and the card fields stay null;
     * a subclass must set them before any method that uses them runs.
     */
    protected ActivateRVMWizard(java.awt.Window parent, String title, HelpBroker hb,
                                  String helpTopicID)
    {
        super(parent, title, hb, helpTopicID);
    }

    /**
     * After the superclass moves back, cardChanged runs on the new current card so
     * m_VolumeCandidate and the button match it; the repository card is a plain JPanel, so it is
     * skipped.
     */
    protected void onBack()
    {
        super.onBack();

        // this keeps set selections
        if ((getCurrentCard() != null) && (getCurrentCard().length() > 0))
        {
            Object card = getCardByName(getCurrentCard());

            if (card instanceof AbstractContentCard)
            {
                cardChanged((AbstractContentCard) card);
            }
        }
    }

    /**
     * Does the same as onBack after moving forward, then sets the new card's initial focus.
     */
    protected void onNextFinish()
    {
        super.onNextFinish();

        if ((getCurrentCard() != null) && (getCurrentCard().length() > 0))
        {
            final Object card = getCardByName(getCurrentCard());

            if (card instanceof AbstractContentCard)
            {
                cardChanged((AbstractContentCard) card);
                // Set the focus on the newly displayed card
                // Gotta wait for the AWT/Swing threads to synch up
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        ((AbstractContentCard) card).setInitialFocus();
                    }
                });
            }
        }
    }

    /**
     * Fills the manual card's configurable panel top to bottom with the intro text, a 12 pixel
     * gap, the protection help button, a 6 pixel gap and the RAID level help button. Each button
     * sits in a horizontal box ending in glue, which pushes it to the left edge.
     * m_ManualSelectionCard must exist before this runs.
     */
    protected void setCustomInfoForManualCard()
    {
        JPanel configurablePanel = m_ManualSelectionCard.getConfigurablePanel();
        TextAreaNoFocus taNoFocus = new TextAreaNoFocus(configurablePanel.getBackground(),
            Resource.getString("ACTIVATE_MIRRORING_MANUAL_INTRO_TEXT"));
        configurablePanel.setLayout(new javax.swing.BoxLayout(configurablePanel,
            javax.swing.BoxLayout.Y_AXIS));
        configurablePanel.add(taNoFocus);

        configurablePanel.add(javax.swing.Box.createVerticalStrut(12));
        zaltevo.v1015api00.shared.QuickHelpButton helpBtn =
            new zaltevo.v1015api00.shared.QuickHelpButton(
                Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
                "fa_protectionattributes",
                m_HelpBroker);
        helpBtn.setAlignmentX(1.0f);
        javax.swing.Box helpBox = javax.swing.Box.createHorizontalBox();
        helpBox.add(helpBtn);
        helpBox.add(javax.swing.Box.createHorizontalGlue());
        configurablePanel.add(helpBox);

        configurablePanel.add(javax.swing.Box.createVerticalStrut(6));
        helpBtn = new zaltevo.v1015api00.shared.QuickHelpButton(
            Resource.getString("CREATE_VG_WIZARD_LEARN_ABOUT_RAID_LEVELS"),
            "fa_raid_level_capacity", m_HelpBroker);
        helpBtn.setAlignmentX(1.0f);
        helpBox = javax.swing.Box.createHorizontalBox();
        helpBox.add(helpBtn);
        helpBox.add(javax.swing.Box.createHorizontalGlue());
        configurablePanel.add(helpBox);
    }

    /**
     * Fills the automatic card's configurable panel top to bottom with the intro text, a 12 pixel
     * gap, the RAID level help button, a 6 pixel gap and the protection help button, each button
     * in its own horizontal box; m_AutoSelectionCard must exist first.
     */
    protected void setCustomInfoForAutoCard()
    {
        JPanel configurablePanel = m_AutoSelectionCard.getConfigurablePanel();
        zaltevo.v1015api00.shared.QuickHelpButton helpBtn;
        // Create intro label for custom volume group
        configurablePanel.setLayout(new javax.swing.BoxLayout(
            configurablePanel, javax.swing.BoxLayout.Y_AXIS));
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(configurablePanel.getBackground(),
            Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT"));
        configurablePanel.add(introTextArea);
        configurablePanel.add(introTextArea);
        configurablePanel.add(javax.swing.Box.createVerticalStrut(12));
        helpBtn = new zaltevo.v1015api00.shared.QuickHelpButton(
            Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), "fa_raidlevel",
            m_HelpBroker);
        helpBtn.setAlignmentX(1.0f);
        javax.swing.Box helpBox = javax.swing.Box.createHorizontalBox();
        helpBox.add(helpBtn);
        configurablePanel.add(helpBox);
        helpBox.add(javax.swing.Box.createHorizontalGlue());
        configurablePanel.add(javax.swing.Box.createVerticalStrut(6));
        helpBtn = new zaltevo.v1015api00.shared.QuickHelpButton(
            Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
            "fa_protectionattributes", m_HelpBroker);
        helpBtn.setAlignmentX(1.0f);
        helpBox = javax.swing.Box.createHorizontalBox();
        helpBox.add(helpBtn);
        helpBox.add(javax.swing.Box.createHorizontalGlue());
        configurablePanel.add(helpBox);
    }

    /**
     * Sets up the intro text on the Name card.
     */
    protected void setCustomInfoForNameCard()
    {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        final JPanel configurableJPanel = m_VolumeGroupNameCard.getConfigurableJPanel();
        configurableJPanel.setLayout(new GridBagLayout());

        // This is the custom area provided on the default Volume Group Name card.
        TextAreaNoFocus taNoFocus = new TextAreaNoFocus(configurableJPanel.getBackground(),
            Resource.getString("ACTIVATE_MIRRORING_NAME_CARD_INTRO"));

        // REMAINDER width with both weights 1 and fill BOTH lets the single text area take all of
        // the panel's space.
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 1.0f;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout)configurableJPanel.getLayout()).setConstraints(taNoFocus, gridBagConstraints);
        configurableJPanel.add(taNoFocus);
    }

    /**
     * The busy window goes up before Closure5 starts; it is only taken down by the completion
     * handlers, either on failure or once activation has finished.
     */
    final void createMetadataVolume()
    {
        showBusyWindow(true);

        new ActivateRVMWizardClosure5(this, new CreateMetadataVolumeComplete()).start();
    }

    /**
     * Creates intro label and repository selection panel for the repository selection card.
     *
     */
    private javax.swing.JPanel createRVMSelectRepositoryCard()
    {
        // The icon goes to the west and a vertical panel in the center holds the intro text, a 20
        // pixel gap, the capacity label and the repository panel.
        javax.swing.JPanel card = new JPanel(new BorderLayout());
        WorkaroundJLabel jLabel = new WorkaroundJLabel();
        WorkaroundJLabel iconLabel = new WorkaroundJLabel();
        String params[] = new String[3];
        JPanel panel = new JPanel();

        // The wizard registers as the panel's list selection listener, so every selection on it
        // goes through valueChanged.
        m_RVMSelectRepositoryPanel =
            new RVMSelectRepositoryPanel(ActivateRVMWizard.this, m_Facade, true);
        m_RVMSelectRepositoryPanel.setDefaultUnconfiguredCapacity(false);
        m_RVMSelectRepositoryPanel.setMinimumVolumeSize(m_MetadataSize);
        m_RVMSelectRepositoryPanel.addListSelectionListener(this);

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        iconLabel.setIcon(Resource.getIcon("ACTIVATE_MIRRORING_INTRO_ICON"));
        card.add(iconLabel, BorderLayout.WEST);

        // The same three arguments that setMinimumRepositorySpace builds; at this point
        // m_MetadataSize is still zero.
        params[0] = new DisplayCapacity().format(m_MetadataSize);
        params[1] = Resource.getString("CAPACITY_UNITS_MB");
        params[2] = m_Facade.getStorageArrayInfo().getRVMHostPortName();
        m_IntroTextFormat = Resource.getString("ACTIVATE_MIRRORING_INTRO_TEXT");
        m_IntroTextArea = new TextAreaNoFocus(panel.getBackground(),
            MessageFormat.format(m_IntroTextFormat, params));
        m_IntroTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        // A preferred size of Short.MAX_VALUE in both directions lets the text area take all the
        // height the BoxLayout leaves over.
        m_IntroTextArea.setPreferredSize(
            new java.awt.Dimension(java.lang.Short.MAX_VALUE,
            java.lang.Short.MAX_VALUE));

        panel.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));
        panel.add(m_IntroTextArea);
        panel.add(Box.createVerticalStrut(20));

        jLabel.setText(Resource.getString("ACTIVATE_MIRRORING_INTRO_CAPACITY_LABEL"));
        jLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(jLabel);
        panel.add(m_RVMSelectRepositoryPanel);

        card.add(panel, BorderLayout.CENTER);
        return card;
    }

    protected void createActivateRVMConfirmCard()
    {
        m_ActivateRVMConfirmCard = new ActivateRVMConfirmCard(ActivateRVMWizard.this, m_Facade);
    }

    protected void createVolumeGroupManualCard()
    {
        // Supported RAID levels come from the array info; setCustomInfoForManualCard then fills
        // the card's configurable panel.
        m_ManualSelectionCard = new ManualSelectionCandidateCard(this,
            null, m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
            0);

        setCustomInfoForManualCard();
    }

    /**
     * Sets up the default automatic card.
     */
    protected void createVolumeGroupAutoCard()
    {
        // Gets the array's supported RAID levels; drive type and custom content are set before
        // addCard registers the card.
        m_AutoSelectionCard = new AutoSelectionCandidateCard(this,
            m_Facade.getStorageArrayInfo().getSupportedRAIDLevels());
        m_AutoSelectionCard.setDriveType(0);
        setCustomInfoForAutoCard();
    }

    /**
     * Sets up the default Volume Group Name card.
     */
    protected void createVolumeGroupNameCard()
    {
        m_VolumeGroupNameCard = new VolumeGroupNameCard(ActivateRVMWizard.this);
        setCustomInfoForNameCard();
    }

    /**
     * The window is created on first use and reused while it exists; hiding sends it
     * WINDOW_CLOSING and drops the reference, so the next show builds a new one, and hiding when
     * none exists does nothing.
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
        else if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    // Lets other classes call the inherited setVisible directly.
    static void access$001(ActivateRVMWizard wizard, boolean visible)
    {
        // Static and package-level, so code outside the class can reach the superclass setVisible
        // without going through the override that would start another closure.
        wizard.superSetVisible(visible);
    }

    private void superSetVisible(boolean visible)
    {
        super.setVisible(visible);
    }

// Innerclass for handling create metadata volume completion
    class CreateMetadataVolumeComplete implements zaltevo.v1015api00.shared.BackgroundTaskComplete
    {
        private CreateMetadataVolumeComplete()
        {
        }

        /**
         * Metadata creation succeeded, so the activation step runs next through Closure6 with
         * ActivateRVMComplete, and the busy window stays up.
         */
        public void done()
        {
            new ActivateRVMWizardClosure6(this, new ActivateRVMComplete()).start();
        }
        /**
         * The busy window comes down first. Return code 160 is handled as success by calling done,
         * and code 30 closes the wizard with no message. Every other failure shows an error dialog
         * with Closure7 as its callback.
         */
        public void handleException(Exception exc)
        {
            ActivateRVMWizardClosure7 callback = new ActivateRVMWizardClosure7(this);
            showBusyWindow(false);
            if (exc instanceof zaltevo.v1015api00.sam.jal.ManagementOperationFailedException)
            {
                zaltevo.v1015api00.sam.jal.ManagementOperationFailedException moException =
                    (zaltevo.v1015api00.sam.jal.ManagementOperationFailedException)exc;

                if (moException.getJALReturnCode().getValue() == 160)
                {
                   done();
                }
                else if (moException.getJALReturnCode().getValue() == 30)
                {
                    ActivateRVMWizard.this.dispatchEvent(
                        new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    zaltevo.v1015api00.sam.util.ExceptionHandler.showDialog(
                        ActivateRVMWizard.this,
                        moException, m_Facade, callback);
                }
            }
            else
            {
                zaltevo.v1015api00.sam.util.ExceptionHandler.showDialog(
                    ActivateRVMWizard.this, exc,
                    exc.toString(),
                    Resource.getString("ACTIVATE_MIRRORING_METADATA_OP_MESSAGE"), m_Facade, callback);
            }
        }
    }

// Innerclass for handling activate remote volume mirror completion

    class ActivateRVMComplete implements zaltevo.v1015api00.shared.BackgroundTaskComplete
    {
        private ActivateRVMComplete()
        {
        }

        /**
         * Takes down the busy window and shows a modal completion message; closing that message
         * sends WINDOW_CLOSING to the wizard.
         */
        public void done()
        {
            String operationCompleteMessage;

            operationCompleteMessage = Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TEXT");

            showBusyWindow(false);

            final MessagePanel messagePanel = new MessagePanel(
                Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TITLE"),
                operationCompleteMessage, 2,
                3, false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    ActivateRVMWizard.this.dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
            });

            messagePanel.setVisible(true);
            messagePanel.showDialog(m_ParentWindow, true);
        }

        /**
         * Return code 30 closes the wizard with no message; every other failure shows an error
         * dialog with Closure9 as its callback after the busy window comes down.
         */
        public void handleException(Exception exc)
        {
            ActivateRVMWizardClosure9 callback = new ActivateRVMWizardClosure9(this);

            showBusyWindow(false);

            if (exc instanceof zaltevo.v1015api00.sam.jal.ManagementOperationFailedException)
            {
                zaltevo.v1015api00.sam.jal.ManagementOperationFailedException moException =
                    (zaltevo.v1015api00.sam.jal.ManagementOperationFailedException)exc;

                if (moException.getJALReturnCode().getValue() == 30)
                {
                    ActivateRVMWizard.this.dispatchEvent(
                        new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                }
                else
                {
                    zaltevo.v1015api00.sam.util.ExceptionHandler.showDialog(
                        ActivateRVMWizard.this,
                        moException, m_Facade, callback);
                }
            }
            else
            {
                zaltevo.v1015api00.sam.util.ExceptionHandler.showDialog(
                    ActivateRVMWizard.this, exc,
                    exc.toString(),
                    Resource.getString("ACTIVATE_MIRRORING_OP_MESSAGE"), m_Facade, callback);
            }
        }
    }
}
