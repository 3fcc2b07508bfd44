/*
 * Builds a white panel that shows one of three things: a caller's message, a prompt for when no
 * repository candidate exists, or a summary of a chosen repository candidate with its capacity,
 * group or pool name and RAID level. The constructors store their arguments and call initPanel.
 * updateRepositoryVolume and setNoRepositoryCustomMessage replace the stored candidate or message,
 * then rebuild the panel through reInitializePanel. A non-null message takes precedence over the
 * candidate, so updateRepositoryVolume clears it to null before rebuilding. With no candidate and
 * free drives on the array, a hyperlink closes the hosting wizard and opens
 * CreateVolumeGroupWizard.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.CreateVolumeGroupWizard;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.wizard.WizardPanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * @brief Static panel for auto repository volume display
 */
@SuppressWarnings("serial")
public class AutomaticRepositoryVolumePanel extends JPanel
{
    /**
     * Host of this panel. The create-volume-group link disposes it if it is a WizardDialog or
     * closes it if it is a WizardPanel, and uses its owner as the new wizard's parent.
     */
    private Component m_Component;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_helpBroker;
    /**
     * When non-null, initPanel shows only this text in a label and ignores m_ConcatVolume.
     */
    private String m_Message;
    /**
     * Icon drawn beside the candidate summary; setIcon can replace it before or after the panel is
     * built.
     */
    private Icon m_GraphicalIcon = Resource.getIcon("CREATE_PIT_CARD_PANEL_ICON"); //$NON-NLS-1$
    /**
     * Candidate being described. Null leads to either the create-volume-group prompt or the
     * cannot-create label, depending on free drives.
     */
    private ConcatVolumeCandidate m_ConcatVolume;
    /**
     * Controls whether the first heading of the candidate summary is visible.
     */
    private boolean m_IsPiTGroup;
    /**
     * One label instance is reused across rebuilds, so it keeps its icon through removeAll.
     * setEnabled always turns it back on.
     */
    private JLabel m_GraphicsLabel = new JLabel();


    /**
     * @param a_Message - a custom message to display instead of the default panel display
     */
    public AutomaticRepositoryVolumePanel(String a_Message)
    {
        // m_Facade stays null with this constructor, so only the message branch of initPanel can
        // be used while the message is non-null.
        m_Message = a_Message;
        initPanel(false);
    }


    /**
     * @param a_RepositoryVolume - the candidate selected or newly created
     */
    public AutomaticRepositoryVolumePanel(Component a_Component, StorageArrayFacade a_Facade, HelpBroker a_helpBroker, ConcatVolumeCandidate a_RepositoryVolume, boolean a_IsPiTGroup)
    {
        m_Component = a_Component;
        m_Facade = a_Facade;
        m_helpBroker = a_helpBroker;
        m_ConcatVolume = a_RepositoryVolume;
        m_IsPiTGroup = a_IsPiTGroup;
        // Every field must be set before initPanel, because it reads the message, candidate,
        // facade and PiT-group flag. m_Message is null here, so a null candidate goes on to the
        // free-drive check.
        initPanel(false);
    }


    public AutomaticRepositoryVolumePanel(Component a_Component, StorageArrayFacade a_Facade, HelpBroker a_helpBroker, ConcatVolumeCandidate a_RepositoryVolume)
    {
        // Delegates with the PiT group heading hidden.
        this(a_Component, a_Facade, a_helpBroker, a_RepositoryVolume, false);
    }

    
    /* (non-Javadoc)
     * @see java.awt.Component#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean a_IsEnabled)
    {
        // Walks the whole component tree breadth-first, using the list as a queue. Each
        // Container's children are appended before it is switched, so nested labels and buttons
        // all follow a_IsEnabled.
        List<Component> l_ComponentsToCheck;
        l_ComponentsToCheck = new ArrayList<Component>((Arrays.asList(this.getComponents())));
        while(!l_ComponentsToCheck.isEmpty())
        {
            Component l_CurrentComponent = null;

            l_CurrentComponent = l_ComponentsToCheck.remove(0);
            if (l_CurrentComponent instanceof Container)
            {
                l_ComponentsToCheck.addAll(Arrays.asList(((Container) l_CurrentComponent).getComponents()));
            }
            l_CurrentComponent.setEnabled(a_IsEnabled);
        }
        // After the walk the icon label is forced back to enabled, so the graphic keeps its normal
        // look while the rest of the panel is greyed out.
        m_GraphicsLabel.setEnabled(true);
    }

    
    public void updateRepositoryVolume(ConcatVolumeCandidate a_RepositoryVolume)
    {
        m_ConcatVolume = a_RepositoryVolume;
        // Passing a null message is what lets initPanel reach the candidate branch; the layout
        // starts left-aligned.
        setNoRepositoryCustomMessage(null, false);
    }


    /**
     * @param a_Message - a custom message to display instead of the default panel display
     * @param a_CenterAligned - true for centering the message
     */
    public void setNoRepositoryCustomMessage(String a_Message, boolean a_CenterAligned)
    {
        m_Message = a_Message;
        // The message is stored before the rebuild, so initPanel sees the new value.
        reInitializePanel(a_CenterAligned);
    }


    /**
     * @param a_Icon - the icon to set
     */
    public void setIcon(Icon a_Icon)
    {
        m_GraphicalIcon = a_Icon;
        // The label is created with the field, so normally its icon is swapped in place and shows
        // at once if the summary is displayed, without a rebuild.
        if(m_GraphicsLabel != null)
        {
            m_GraphicsLabel.setIcon(m_GraphicalIcon);
        }
        else
        {
            m_GraphicsLabel = new JLabel(m_GraphicalIcon);
        }
    }


    /**
     * @param a_CenterAligned - true for centering the message
     */
    private void reInitializePanel(boolean a_CenterAligned)
    {
        // Every branch of initPanel adds components without clearing. Without this removal, labels
        // from the previous state would remain beside the new ones.
        this.removeAll();
        this.revalidate();
        this.repaint();
        initPanel(a_CenterAligned);
    }
    

    private void initPanel(boolean a_CenterAligned)
    {
        // Alignment only matters for the message branch; the other branches replace this layout.
        if (a_CenterAligned)
        {
            this.setLayout(new FlowLayout(FlowLayout.CENTER));
        }
        else
        {
            this.setLayout(new FlowLayout(FlowLayout.LEFT));
        }
        this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        this.setBackground(Color.WHITE);
        // Calls the overridden setEnabled. No children are attached at this point, so in effect it
        // only re-enables m_GraphicsLabel.
        this.setEnabled(true);
        // Clearing the preferred size makes the layout compute it from the new children.
        this.setPreferredSize(null);
        // Checked in order: custom message first, then a missing candidate, then the candidate
        // summary.
        if (m_Message != null)
        {
            JLabel l_Label = new JLabel(m_Message);
            this.add(l_Label);
        }
        else if (m_ConcatVolume == null)
        {
            // Free drives decide whether to offer creating a volume group; otherwise a static
            // cannot-create label is laid out.
            if (m_Facade.getStorageArrayInfo().containsFreeDrives())
            {
                // BorderLayout replaces the FlowLayout just set, placing the prompt in the center
                // and the link below it.
                this.setLayout(new BorderLayout());
                JLabel l_CreateVolumeGroupLabel = new JLabel(Resource.getString("CREATE_VOLUME_GROUP"));
                this.add(l_CreateVolumeGroupLabel, BorderLayout.CENTER);

                HyperlinkButton l_CreateVolumeHyperLinkButton = new HyperlinkButton();
                l_CreateVolumeHyperLinkButton.setFocusPainted(false);
                l_CreateVolumeHyperLinkButton.setText(Resource.getString("CREATE_VOLUME_GROUP_LINK"));
                l_CreateVolumeHyperLinkButton.addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent a_ActionEvent)
                    {
                        Window l_Parent = null; 
                        // Unconfigured capacity is read at click time, not when the panel was
                        // built, so it reflects the array's current drives.
                        List<UnconfiguredCapacity> l_UnconfiguredCapacity = new UnconfiguredCapacityList(m_Facade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();
                        // The host is closed before the new wizard opens, and its owner becomes
                        // the parent. If m_Component is neither type, l_Parent stays null.
                        if(m_Component instanceof WizardDialog)
                        {
                            l_Parent = ((WizardDialog)m_Component).getOwner();
                            ((WizardDialog)m_Component).dispose();
                        }
                        else if(m_Component instanceof WizardPanel)
                        {
                            l_Parent = ((WizardPanel)m_Component).getOwner();
                            ((WizardPanel)m_Component).close();
                        }
                        // Only the first unconfigured-capacity entry supplies the drive media type
                        // and physical drive type, so with two entries the second is ignored. With
                        // none, no wizard opens and a severe trace is written, after the host has
                        // already been closed.
                        if(l_UnconfiguredCapacity.size()>0)
                            (new CreateVolumeGroupWizard(l_Parent,
                                                         m_Facade,
                                                         l_UnconfiguredCapacity.get(0).getDriveMediaType().getValue(),
                                                         l_UnconfiguredCapacity.get(0).getPhysicalDriveType().getValue(),
                                                         m_helpBroker, false, false)).setVisible(true);
                        else
                        {
                            Trace.getComponent(119).println(Level.SEVERE,"Unable to retrieve the UnconfiguredCapacityList");
                        }
                    }
                });
                this.add(l_CreateVolumeHyperLinkButton, BorderLayout.SOUTH);
            }
            else
            {
                JLabel l_NoDriveLabel = new JLabel(Resource.getString("CANNOT_CREATE_REPOSITORY"));
                // A GroupLayout holding the single label, with a container gap below it in the
                // vertical group.
                GroupLayout l_NoDriveGroupLayout = new GroupLayout(this);
                this.setLayout(l_NoDriveGroupLayout);
                l_NoDriveGroupLayout.setHorizontalGroup(l_NoDriveGroupLayout.createParallelGroup()
                        .addComponent(l_NoDriveLabel));
                l_NoDriveGroupLayout.setVerticalGroup(l_NoDriveGroupLayout.createSequentialGroup()
                        .addComponent(l_NoDriveLabel)
                        .addContainerGap());
            }
        }
        else
            initIconPanel();
    }
    
    /**
     * Reads the candidate's capacity, group or pool name, RAID level and disk-pool flag, then lays
     * them out beside m_GraphicsLabel. Reached only when m_ConcatVolume is non-null.
     */
    private void initIconPanel()
    {
        // Index 0 holds the group or pool label and index 1 the RAID level value. Both stay null
        // if the candidate type matches neither branch below.
        Object[] m_TwoArgs = new Object[2];
        JLabel piTGroupSettingsLabel = new JLabel();
        JLabel repositorySettingsLabel = new JLabel();
        JLabel repositoryCapacityLabel = new JLabel();
        JLabel repositoryVGLabel = new JLabel();
        JLabel repositoryRaidLevelLabel = new JLabel();
        // Defaults for an unmatched candidate type: zero capacity, shown as a volume group.
        long l_Capacity = 0;
        boolean isDiskPools = false;
        GroupLayout jIconPanelLayout = new GroupLayout(this);
        if(m_ConcatVolume.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS)
        {
            ConcatVolumeExistingVolumeCandidate l_Can = m_ConcatVolume.getExistVolCandidate();
            // Only the first member volume reference is looked up. Its capacity, pool flag, group
            // label and RAID level stand for the whole candidate.
            VolumeInfo vi = m_Facade.getStorageArrayInfo().getVolumeInfoFor(l_Can.getMemberVolumeRef()[0]);
            l_Capacity = vi.getCapacity();
            isDiskPools = vi.isVolumeOnDiskPool();
            m_TwoArgs[0] = vi.getVolumeGroupInfo().getUserAssignedLabel();
            m_TwoArgs[1] = vi.getRaidLevel().getValue();
        }
        else if(m_ConcatVolume.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL)
        {
            ConcatVolumeNewVolumeCandidate l_Can = m_ConcatVolume.getNewVolCandidate();
            // The member group label is converted by UnicodeTranslator, then used to look up the
            // group by name twice: once for the pool flag and once for the RAID level.
            String l_Name = UnicodeTranslator.getString(l_Can.getMemberVolumeGroupLabel().getValue());
            l_Capacity = l_Can.getMemberCapacity();
            isDiskPools = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(l_Name).isDiskPool();
            m_TwoArgs[0] = l_Name;
            m_TwoArgs[1] = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(l_Name).getRaidLevel().getValue();           
        }
        piTGroupSettingsLabel.setText(Resource.getString("AUTO_REP_CANDIDATE"));
        // The first heading is shown only for PiT groups.
        piTGroupSettingsLabel.setVisible(m_IsPiTGroup);
        repositorySettingsLabel.setText(Resource.getString("AUTO_REP_SETTINGS"));
        // DisplayCapacity formats the capacity, and the result fills the resource pattern's first
        // placeholder.
        repositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("AUTO_REP_CANDIDATE_CAPACITY") ,DisplayCapacity.format(l_Capacity, true)));
        // A disk pool shows its name under a different resource pattern and leaves the RAID line
        // empty. A volume group shows both its name and its RAID level.
        if(isDiskPools)
        {
            repositoryVGLabel.setText(MessageFormat.format(Resource.getString("CRUSH_POOL"), m_TwoArgs[0]));
            repositoryRaidLevelLabel.setText("");
        }
        else
        {
            repositoryVGLabel.setText(MessageFormat.format(Resource.getString("AUTO_REP_CANDIDATE_VG"), m_TwoArgs[0]));
            repositoryRaidLevelLabel.setText(MessageFormat.format(Resource.getString("AUTO_REP_CANDIDATE_RAID_LEVEL"), m_TwoArgs[1]));
        }
        m_GraphicsLabel.setIcon(m_GraphicalIcon);
        // GroupLayout replaces the FlowLayout set by initPanel, and a titled etched border with no
        // title replaces the plain etched one.
        this.setLayout(jIconPanelLayout);
        this.setBackground(Color.WHITE);
        this.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED)));
        // Horizontally: a 12-pixel gap, the icon, an 18-pixel gap, then a column with the two
        // headings flush and the capacity, group and RAID lines indented a further 12 pixels.
        jIconPanelLayout.setHorizontalGroup(
                        jIconPanelLayout.createSequentialGroup()
                        .addGap(12)
                        .addComponent(m_GraphicsLabel)
                        .addGap(18)
                        .addGroup(jIconPanelLayout.createParallelGroup()
                                .addComponent(piTGroupSettingsLabel)
                                .addComponent(repositorySettingsLabel)
                                .addGroup(jIconPanelLayout.createSequentialGroup()
                                        .addGap(12)
                                        .addComponent(repositoryCapacityLabel))
                                .addGroup(jIconPanelLayout.createSequentialGroup()
                                        .addGap(12)
                                        .addComponent(repositoryVGLabel))
                                .addGroup(jIconPanelLayout.createSequentialGroup()
                                        .addGap(12)
                                        .addComponent(repositoryRaidLevelLabel))));
        // Vertically: a 6-pixel top gap, then the icon beside the text stack. The two headings and
        // the capacity line are spaced 6 pixels apart, and the last three lines follow without
        // gaps.
        jIconPanelLayout.setVerticalGroup(
                        jIconPanelLayout.createSequentialGroup()
                        .addGap(6)
                        .addGroup(jIconPanelLayout.createParallelGroup()
                                .addComponent(m_GraphicsLabel)
                                .addGroup(jIconPanelLayout.createSequentialGroup()
                                        .addComponent(piTGroupSettingsLabel)
                                        .addGap(6)
                                        .addComponent(repositorySettingsLabel)
                                        .addGap(6)
                                        .addComponent(repositoryCapacityLabel)
                                        .addComponent(repositoryVGLabel)
                                        .addComponent(repositoryRaidLevelLabel))));
    }
}
