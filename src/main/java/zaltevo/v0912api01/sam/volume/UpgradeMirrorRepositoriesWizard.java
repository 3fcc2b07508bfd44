/*
 * Wizard that moves the mirror repository onto free space in an existing volume group or onto a
 * new group. The free-space card's selection decides the route: a new-group choice leads through
 * the volume-group card, otherwise straight to confirm. valueChanged keeps the chosen candidate,
 * the Next/Finish button and the preview text in step, while the m_GetVolumeCandidates flag makes
 * the candidate lists reload after a new-group choice. Finish starts UpgradeMirrorRepositoryTask;
 * success, failure and a cancelled password each end by sending the wizard a WINDOW_CLOSING event.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

public class UpgradeMirrorRepositoriesWizard extends ActivateRVMWizard
{
    /**
     * Runs the upgrade for the wizard's chosen candidate and then closes the wizard; on success,
     * closing waits until the user dismisses the completion message.
     */
    static class UpgradeMirrorRepositoryTask extends BackgroundTaskAdapter
    {

        public void performOp()
            throws ManagementOperationFailedException
        {
            // Uses the candidate valueChanged stored last, from whichever panel produced the
            // latest settled selection.
            m_Parent.m_Facade.upgradeMirrorRepository(m_Parent.m_VolumeCandidate);
        }

        public void success()
        {
            MessageBox messageBox = new MessageBox(m_Parent, Resource.getString("UPGRADE_MIRROR_REPOSITORY_COMPLETE_TITLE"), Resource.getString("UPGRADE_MIRROR_REPOSITORY_COMPLETE_TEXT"), 3, 4, 10);
            messageBox.addWindowListener(new WindowAdapter() {

                public void windowClosed(WindowEvent windowevent)
                {
                    // 201 is WindowEvent.WINDOW_CLOSING, so the wizard runs its own close
                    // handling.
                    m_Parent.dispatchEvent(new WindowEvent(m_Parent, 201));
                }

            });
            messageBox.setVisible(true);
        }

        /**
         * A failure closes the wizard at once, without the completion message.
         */
        public void handleException(Exception exception)
        {
            m_Parent.dispatchEvent(new WindowEvent(m_Parent, 201));
        }

        public String getErrorDialogTitle(Exception exception)
        {
            return Resource.getString("UPGRADE_MIRROR_REPOSITORY_FAILED_TITLE");
        }

        public void passwordCancel()
        {
            m_Parent.dispatchEvent(new WindowEvent(m_Parent, 201));
        }

        private final UpgradeMirrorRepositoriesWizard m_Parent;

        /**
         * The window goes to the adapter separately from the wizard; onFinish passes the wizard
         * for both.
         */
        public UpgradeMirrorRepositoryTask(UpgradeMirrorRepositoriesWizard parent, Window window)
        {
            super(window, parent.m_Facade);
            m_Parent = parent;
        }
    }


    /**
     * Registers three cards in order: free-space selection, volume-group creation, then confirm,
     * each with its own help topic.
     */
    public UpgradeMirrorRepositoriesWizard(Window parentWindow, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parentWindow, Resource.getString("UPGRADE_MIRROR_REPOSITORY_INTRO_TITLE"), helpBroker, "upgd_rvmrepository_intro");
        m_ParentWindow = parentWindow;
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        // Needs at least one metadata volume info; the sequence number of its volume's group
        // becomes the group the free-extent list is loaded for.
        m_DefaultVolumeGroupNum = m_Facade.getStorageArrayInfo().getMetadataVolumeInfos()[0].getAssociatedVolumeInfo().getVolumeGroupInfo().getSequenceNum();
        // A negative number is swapped for INVALID_VOLUME_GROUP_NUM, so -1 becomes -999.
        if(m_DefaultVolumeGroupNum < 0)
            m_DefaultVolumeGroupNum = -999;
        addCard(createSelectFreeSpaceCard(), "SelectFreeSpaceCard", "upgd_rvmrepository_intro");
        addCard(createVolumeGroupCard(), "CreateVolumeGroupCard", "upgd_rvmrepository_volgrp");
        m_ConfirmCard = new UpgradeMirrorRepConfirmCard(this, m_Facade);
        addCard(m_ConfirmCard, "UpgradeMirrorRepConfirmCard", "upgd_rvmrepository_preview");
        setSize(600, 480);
    }

    /**
     * One listener for both selection panels; the event source decides which fields are read.
     */
    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        Component component = (Component)listSelectionEvent.getSource();
        // Fields and the button change only once a selection has settled.
        if(!listSelectionEvent.getValueIsAdjusting())
        {
            if(component == m_SelectFreeSpacePanel)
            {
                m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup();
                // A new-group choice marks the candidate lists stale, so showingCard reloads them.
                if(m_NewVolumeGroup)
                    m_GetVolumeCandidates = true;
                // No usable free extent and no unconfigured capacity means the upgrade cannot go
                // ahead: the error names the metadata size in MB, and dismissing it closes the
                // wizard as well.
                if(m_VolumeCandidate == null && !m_SelectFreeSpacePanel.getUnconfiguredCapacityPresent())
                {
                    MessageBox messageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"), MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"), new Object[] {
                        (new DisplayCapacity(m_MetadataSize)).toUnitSpecificString(0), Resource.getString("CAPACITY_UNITS_MB")
                    }), 18, 4, 10);
                    messageBox.addWindowListener(new WindowAdapter() {

                        public void windowClosed(WindowEvent windowevent)
                        {
                            dispatchEvent(new WindowEvent(UpgradeMirrorRepositoriesWizard.this, 201));
                        }

                    });
                    messageBox.setVisible(true);
                }
            } else
            if(component == m_VolumeCandidatePanel)
            {
                m_VolumeCandidate = (VolumeCandidateInfo)m_VolumeCandidatePanel.getVolumeCandidate();
                if(Trace.isTracing(64))
                    Trace.println(64, (new StringBuffer("VolumeCandidatePanel valueChanged event, VolumeCandidate: ")).append(m_VolumeCandidate).toString());
            }
            // On the free-space card, Next is allowed for a new group or for a chosen candidate:
            // new group with no candidate enables it, existing group with no candidate disables
            // it. Any other source needs a candidate.
            if(component == m_SelectFreeSpacePanel)
            {
                if(!m_NewVolumeGroup && m_VolumeCandidate == null)
                    m_NextFinishButton.setEnabled(false);
                else
                    m_NextFinishButton.setEnabled(true);
            } else
            if(m_VolumeCandidate == null)
                m_NextFinishButton.setEnabled(false);
            else
                m_NextFinishButton.setEnabled(true);
        }
        // Runs outside the adjusting check, so the preview is refreshed on every event, including
        // intermediate ones.
        m_ConfirmCard.setVolumeCandidate(m_VolumeCandidate);
        m_ConfirmCard.setNewVolumeGroup(m_NewVolumeGroup);
    }

    /**
     * Sets where Next leads from the card just shown: free space goes to the volume-group card
     * only for a new group, and the volume-group card always goes to confirm.
     */
    public void showedCard(String card)
    {
        if(card.equals("SelectFreeSpaceCard"))
        {
            if(m_NewVolumeGroup)
                setNextCard("CreateVolumeGroupCard");
            else
                setNextCard("UpgradeMirrorRepConfirmCard");
        } else
        if(card.equals("CreateVolumeGroupCard"))
            setNextCard("UpgradeMirrorRepConfirmCard");
    }

    /**
     * Sets the title of the card about to show, reloads lists while they are stale, and sets where
     * Back leads.
     */
    public void showingCard(String card)
    {
        if(card.equals("SelectFreeSpaceCard"))
        {
            setTitle(Resource.getString("UPGRADE_MIRROR_REPOSITORY_INTRO_TITLE"));
            // The free-extent list is rebuilt for the default group only while the flag is set.
            if(m_GetVolumeCandidates)
                m_SelectFreeSpacePanel.populateFreeExtentList(m_DefaultVolumeGroupNum);
        } else
        if(card.equals("CreateVolumeGroupCard"))
        {
            setTitle(Resource.getString("UPGRADE_MIRROR_REPOSITORY_CREATE_VOLUME_GROUP_TITLE"));
            if(m_GetVolumeCandidates)
            {
                m_VolumeCandidatePanel.populateTables();
                // Cleared after filling, so later visits keep the loaded tables until another
                // new-group choice sets it again.
                m_GetVolumeCandidates = false;
            }
        } else
        if(card.equals("UpgradeMirrorRepConfirmCard"))
        {
            setTitle(Resource.getString("UPGRADE_MIRROR_REPOSITORY_PREVIEW_TITLE"));
            // Reaching confirm also clears the flag, so going back reloads nothing unless a new
            // group is chosen again.
            m_GetVolumeCandidates = false;
        }
        // Back from confirm returns to the card that led there.
        if(card.equals("UpgradeMirrorRepConfirmCard"))
            if(!m_NewVolumeGroup)
                setBackCard("SelectFreeSpaceCard");
            else
                setBackCard("CreateVolumeGroupCard");
        if(card.equals("CreateVolumeGroupCard"))
            setBackCard("SelectFreeSpaceCard");
    }

    /**
     * Starts the upgrade with the wizard as both owner and window.
     */
    public void onFinish()
    {
        (new UpgradeMirrorRepositoryTask(this, this)).start();
    }

    public void setMinimumRepositorySpace(long minimumRepositorySpace)
    {
        super.setMinimumRepositorySpace(minimumRepositorySpace);
        // The panel is null until createSelectFreeSpaceCard runs in the constructor, so earlier
        // calls only reach the inherited setter.
        if(m_SelectFreeSpacePanel != null)
            m_SelectFreeSpacePanel.setMinimumVolumeSize(minimumRepositorySpace);
    }

    /**
     * First card: icon on the west, with the intro text, a capacity label and the free-space panel
     * stacked in the centre.
     */
    private JPanel createSelectFreeSpaceCard()
    {
        JPanel       paintText       = new JPanel(new BorderLayout());
        WorkaroundJLabel  introText       = new WorkaroundJLabel();
        JPanel       introTextHolder = new JPanel();
        JLabel       image           = new WorkaroundJLabel();
        String[]     bean            = new String[2];
        // The wizard listens to this panel, so its selections arrive in valueChanged; the minimum
        // volume size starts at the metadata size.
        m_SelectFreeSpacePanel = new SelectFreeSpacePanel(this, m_Facade, true);
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false);
        m_SelectFreeSpacePanel.setMinimumVolumeSize(m_MetadataSize);
        m_SelectFreeSpacePanel.addListSelectionListener(this);
        // Axis 1 is BoxLayout.Y_AXIS, stacking children top to bottom.
        introTextHolder.setLayout(new BoxLayout(introTextHolder, 1));
        image.setIcon(Resource.getIcon(getClass(), "UPGRADE_MIRROR_REPOSITORY_INTRO_ICON"));
        paintText.add(image, "West");
        // The two entries fill placeholders 0 and 1 of the intro template: the size and then its
        // unit.
        bean[0] = (new DisplayCapacity(m_MetadataSize)).toUnitSpecificString(0);
        bean[1] = Resource.getString("CAPACITY_UNITS_MB");
        m_IntroTextFormat = Resource.getString("UPGRADE_MIRROR_REPOSITORY_INTRO_TEXT");
        m_IntroTextArea = new TextAreaNoFocus(introTextHolder.getBackground(), MessageFormat.format(m_IntroTextFormat, bean));
        m_IntroTextArea.setAlignmentX(0.0F);
        // A 32767 preferred size lets the text area take as much room as the box layout will give
        // it.
        m_IntroTextArea.setPreferredSize(new Dimension(32767, 32767));
        introTextHolder.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));
        introTextHolder.add(m_IntroTextArea);
        introTextHolder.add(Box.createVerticalStrut(20));
        introText.setText(Resource.getString("UPGRADE_MIRROR_REPOSITORY_INTRO_CAPACITY_LABEL"));
        introText.setAlignmentX(0.0F);
        introTextHolder.add(introText);
        introTextHolder.add(m_SelectFreeSpacePanel);
        paintText.add(introTextHolder, "Center");
        return paintText;
    }

    /**
     * Second card: explanatory text at the top and the candidate tables filling the centre, each
     * inside its own GridBagLayout.
     */
    private JPanel createVolumeGroupCard()
    {
        JPanel createVolumeGroupPanel = new JPanel();
        GridBagConstraints gbcHolder = new GridBagConstraints();
        Container createVolumeGroup = new JPanel(new GridBagLayout());
        JPanel volumeGroupTablePanel = new JPanel(new GridBagLayout());
        createVolumeGroupPanel.setLayout(new BorderLayout());
        createVolumeGroupPanel.add(createVolumeGroup, "North");
        TextAreaNoFocus createVolumeGroupText = new TextAreaNoFocus(volumeGroupTablePanel.getBackground(), Resource.getString("UPGRADE_MIRROR_REPOSITORY_CREATE_VOLUME_GROUP_TEXT"));
        // RELATIVE column, fill BOTH and REMAINDER width put each component alone on its row,
        // stretched both ways.
        gbcHolder.gridx = -1;
        gbcHolder.weightx = 1.0D;
        gbcHolder.weighty = 1.0D;
        gbcHolder.fill = 1;
        gbcHolder.gridwidth = 0;
        gbcHolder.insets = new Insets(0, 10, 5, 15);
        ((GridBagLayout)createVolumeGroup.getLayout()).setConstraints(createVolumeGroupText, gbcHolder);
        createVolumeGroup.add(createVolumeGroupText);
        createVolumeGroupPanel.add(volumeGroupTablePanel, "Center");
        // Candidates are limited to the inherited SUPPORTED_RAID_LEVELS, and their selections
        // reach valueChanged.
        m_VolumeCandidatePanel = new VolumeCandidatePanel(m_Facade, this, ActivateRVMWizard.SUPPORTED_RAID_LEVELS);
        gbcHolder.gridx = -1;
        gbcHolder.weightx = 1.0D;
        gbcHolder.weighty = 1.0D;
        gbcHolder.fill = 1;
        gbcHolder.gridwidth = 0;
        // 17 is GridBagConstraints.WEST; only anchor and insets differ from the constraints used
        // for the text.
        gbcHolder.anchor = 17;
        gbcHolder.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout)volumeGroupTablePanel.getLayout()).setConstraints(m_VolumeCandidatePanel, gbcHolder);
        volumeGroupTablePanel.add(m_VolumeCandidatePanel);
        m_VolumeCandidatePanel.addListSelectionListener(this);
        return createVolumeGroupPanel;
    }

    private static final int COMPONENT_SPACE_3 = 20;
    private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";
    private static final String CONFIRM_CARD = "UpgradeMirrorRepConfirmCard";
    private UpgradeMirrorRepConfirmCard m_ConfirmCard;
    private SelectFreeSpacePanel m_SelectFreeSpacePanel;
    /**
     * Replaces a negative group number from the metadata volume.
     */
    private static final int INVALID_VOLUME_GROUP_NUM = -999;
    /**
     * Group the free-extent list is loaded for; set once in the constructor.
     */
    private int m_DefaultVolumeGroupNum;
    private static final int COMPONENT_SPACE_1 = 10;
    private static final int COMPONENT_SPACE_2 = 15;

}
