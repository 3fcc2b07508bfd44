/*
 * Fills a white, bordered panel with one of four contents, rebuilding it from scratch whenever its
 * message or repository candidate changes. The four are a plain message, a prompt with a link that
 * closes the hosting wizard and opens the volume group creation wizard, a notice that no
 * repository can be created, or the icon beside the candidate's capacity, group and RAID level.
 * initPanel chooses among them in that order of precedence, and reInitializePanel clears the old
 * children before calling it again. setNoRepositoryCustomMessage and updateRepositoryVolume drive
 * later rebuilds. Every branch except the message one reads storage array data through the facade,
 * so the facade must be set for them.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.CreateVolumeGroupWizard;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.wizard.WizardPanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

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
 *
 * Panel that either shows a message, prompts the user to create a volume
 * group, or shows the settings of the repository candidate that it uses
 *
 */
public class AutomaticRepositoryVolumePanel extends JPanel
{
    /**
     * Text shown instead of anything else when it is non-null; it takes precedence over the
     * candidate.
     */
    private String m_Message;
    /**
     * Hosting window or panel. The link handler closes it and takes its owner as the new wizard's
     * parent, but only when it is a WizardDialog or WizardPanel.
     */
    private Component m_Component;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_helpBroker;
    private Icon m_GraphicalIcon = Resource.getIcon("CREATE_PIT_CARD_PANEL_ICON");
    /**
     * Repository candidate whose settings are shown. When it is null and no message is set, the
     * panel offers to create a volume group instead.
     */
    private ConcatVolumeCandidate m_ConcatVolume;
    private boolean m_IsPiTGroup; // shows the automatic repository candidate label when true

    /**
     * A single icon label reused across rebuilds, so an icon set through setIcon survives
     * reinitialization.
     */
    private JLabel m_GraphicsLabel = new JLabel();

    // ctor that shows the given message
    public AutomaticRepositoryVolumePanel(String message)
    {
        // Only the message branch works from this constructor, because the facade and candidate
        // stay null.
        m_Message = message;
        initPanel(false);
    }

    // if the panel is initialized with a ConcatVolumeCandidate the
    // panel shows the settings
    public AutomaticRepositoryVolumePanel(Component component,final StorageArrayFacade facade, 
        HelpBroker helpBroker, ConcatVolumeCandidate concatCand, boolean isPiTGroup)
    {
        m_Component = component;
        m_Facade = facade;
        m_helpBroker = helpBroker;
        m_ConcatVolume = concatCand;
        m_IsPiTGroup = isPiTGroup;
        initPanel(false);
    }

    public AutomaticRepositoryVolumePanel(Component component,
            final StorageArrayFacade facade, HelpBroker helpBroker,
            ConcatVolumeCandidate concatCand)
    {
    	// Delegates with isPiTGroup false, so the automatic repository candidate heading stays
    	// hidden.
    	this(component, facade, helpBroker, concatCand, false);
    }

    // Enable/disable all the components of this container
    @Override
    public void setEnabled(boolean enabled)
    {
        // Walks the whole component tree breadth-first: each component taken off the list queues
        // its own children, so labels nested in inner containers are reached too. The panel's own
        // enabled flag is not changed here.
        List<Component> compList = new ArrayList<Component>(Arrays.asList(this
                .getComponents()));

        while (!compList.isEmpty())
        {
            Component comp = compList.remove(0);
            if (comp instanceof Container)
            {
                compList.addAll(Arrays
                        .asList(((Container) comp).getComponents()));
            }
            comp.setEnabled(enabled);
        }
        // The icon label is set back to enabled after the walk whatever the argument, so this call
        // never leaves the graphic greyed out.
        m_GraphicsLabel.setEnabled(true);

    }

    // after the repository is created the panel is refreshed with the candidate
    // settings
    public void updateRepositoryVolume(ConcatVolumeCandidate candidate)
    {
        m_ConcatVolume = candidate;
        // Clearing the message is what lets initPanel reach the candidate branch; the content is
        // rebuilt left-aligned.
        setNoRepositoryCustomMessage(null, false);
    }

    // sets the message shown on the panel and
    // then refreshes the panel
    public void setNoRepositoryCustomMessage(String message, boolean centered)
    {
        m_Message = message;
        // A null message falls through to the candidate or volume group prompt branches. The
        // centered flag only matters for the message branch, because the other branches replace
        // the flow layout.
        reInitializePanel(centered);
    }

    // customizes the icon shown on the panel
    public void setIcon(Icon graphicalIcon)
    {
        m_GraphicalIcon = graphicalIcon;

        // The label is updated in place, so an icon panel that is already showing picks up the new
        // icon without a rebuild.
        if (m_GraphicsLabel != null)
        {
            m_GraphicsLabel.setIcon(m_GraphicalIcon);
        }
        else
        {
            m_GraphicsLabel = new JLabel(m_GraphicalIcon);
        }
    }

    private void reInitializePanel(boolean centered)
    {
        // The old children must go first because initPanel only adds components. revalidate and
        // repaint let Swing drop the stale layout before the new content is built.
        removeAll();
        revalidate();
        repaint();
        initPanel(centered);
    }

    private void initPanel(boolean centered)
    {
        if (centered)
        {
            this.setLayout(new FlowLayout(FlowLayout.CENTER));
        }
        else
        {
            this.setLayout(new FlowLayout(FlowLayout.LEFT));
        }
        this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        this.setBackground(Color.WHITE);
        // The panel has no children at this point in any call path, so this only re-enables the
        // icon label.
        this.setEnabled(true);
        // Stores the preferred size computed now, before the new children are added. Once it is
        // stored, getPreferredSize returns that value, so later rebuilds keep the size fixed by
        // the first call.
        this.setPreferredSize(this.getPreferredSize());

        // based on what we initalize the panel with
        if (m_Message != null)
        {
            JLabel jLabel = new JLabel(m_Message);
            this.add(jLabel);
        }
        else if (m_ConcatVolume == null)
        {
            // Free drives decide between offering the create-volume-group link and showing a plain
            // notice that no repository can be created.
            if (m_Facade.getStorageArrayInfo().containsFreeDrives())
            {
                this.setLayout(new BorderLayout());

                JLabel textLabel = new JLabel(Resource
                        .getString("CREATE_VOLUME_GROUP"));

                this.add(textLabel, BorderLayout.CENTER);

                HyperlinkButton button = new HyperlinkButton();
                button.setFocusPainted(false);
                button.setText(Resource.getString("CREATE_VOLUME_GROUP_LINK"));
                button.addActionListener(new ActionListener()
                {

                    public void actionPerformed(ActionEvent event)
                    {
                        // Owner stays null when the host is neither a WizardDialog nor a
                        // WizardPanel, and the new wizard then gets no parent window.
                        Window owner = null;
                        List<UnconfiguredCapacity> unconfiguredCapacities = new UnconfiguredCapacityList(
                                m_Facade.getStorageArrayInfo()
                                        .getDriveInfos())
                                .getUnconfiguredCapacity();

                        // The host is closed before the capacity list is checked. When the list is
                        // empty it is still closed, and only a trace entry is written.
                        if (m_Component instanceof WizardDialog)
                        {
                            owner = ((WizardDialog) m_Component).getOwner();
                            ((WizardDialog) m_Component).dispose();
                        }
                        else if (m_Component instanceof WizardPanel)
                        {
                            owner = ((WizardPanel) m_Component).getOwner();
                            ((WizardPanel) m_Component).close();
                        }

                        if (unconfiguredCapacities.size() > 0)
                        {
                            // The first unconfigured capacity supplies the drive media type and
                            // physical drive type the wizard starts with.
                            CreateVolumeGroupWizard wizard = new CreateVolumeGroupWizard(
                                    owner, m_Facade,
                                    (unconfiguredCapacities.get(0))
                                            .getDriveMediaType().getValue(),
                                    (unconfiguredCapacities.get(0))
                                            .getPhysicalDriveType().getValue(),
                                    m_helpBroker, false, false);

                            wizard.setVisible(true);
                        }
                        else
                        {
                            Trace
                                    .getComponent(119)
                                    .println(
                                            Level.SEVERE,
                                            "Unable to retrieve the UnconfiguredCapacityList",
                                            new Object[0]);
                        }

                    }
                });
                this.add(button, BorderLayout.SOUTH);
            }
            else
            {
                JLabel jLabel = new JLabel(Resource.getString("CANNOT_CREATE_REPOSITORY"));
                // Without free drives only the notice is laid out, with a container gap below it
                // and no link.
                GroupLayout groupLayout = new GroupLayout(this);
                this.setLayout(groupLayout);
                groupLayout.setHorizontalGroup(groupLayout
                        .createParallelGroup().addComponent(jLabel));
                groupLayout.setVerticalGroup(groupLayout
                        .createSequentialGroup().addComponent(jLabel)
                        .addContainerGap());
            }
        }
        else
        {
            // A candidate is present and no message is set, so the settings view is built.
            initIconPanel();
        }
    }

    private void initIconPanel()
    {
        JLabel automaticRepositoryLabel = new JLabel();

        JLabel settingLabel = new JLabel();

        JLabel capacityLabel = new JLabel();

        JLabel volumeGroupLabel = new JLabel();

        JLabel raidLevelLabel = new JLabel();

        String volumeGroup = "";

        // These defaults remain for a candidate type other than 1 or 2: capacity 0, an empty
        // group, null format arguments and the non-pool display.
        long capacityValue = 0;
        Object[] argName = new Object[2];
        
        boolean isCrush = false;

        GroupLayout groupLayout = new GroupLayout(this);
        // candidate type 2: existing volume, 1: new volume
        if (m_ConcatVolume.getCandType().getValue() == 2)
        {
            // need to get the capacity of this volume
            ConcatVolumeExistingVolumeCandidate existCandiate = m_ConcatVolume
                    .getExistVolCandidate();
            // Only the first member volume is looked up; its capacity, disk pool flag, group label
            // and RAID level fill the display.
            VolumeInfo vol = m_Facade.getStorageArrayInfo().getVolumeInfoFor(
                    existCandiate.getMemberVolumeRef()[0]);

            capacityValue = vol.getCapacity();
            isCrush = vol.isVolumeOnDiskPool();
            
            volumeGroup = vol.getVolumeGroupInfo().getUserAssignedLabel();
            argName[0] = volumeGroup;
            argName[1] =vol.getRaidLevel().getValue();

        }
        else if (m_ConcatVolume.getCandType().getValue() == 1)
        {
            // need to get the capacity of this volume and volume group
            ConcatVolumeNewVolumeCandidate newCandidate = m_ConcatVolume
                    .getNewVolCandidate();

            // The translated group label is then the key for both name lookups below, so it must
            // match an existing group's name.
            volumeGroup = UnicodeTranslator.getString(newCandidate
                    .getMemberVolumeGroupLabel().getValue());
            capacityValue = newCandidate.getMemberCapacity();
            isCrush = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(volumeGroup).isDiskPool();
            
            argName[0] = volumeGroup;
            argName[1] = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(volumeGroup)
                         .getRaidLevel().getValue();
        }
        
        automaticRepositoryLabel.setText(Resource
                .getString("AUTO_REP_CANDIDATE"));

        // The heading is always laid out but is hidden unless the panel was built for a PiT group.
        automaticRepositoryLabel.setVisible(m_IsPiTGroup);

        settingLabel.setText(Resource.getString("AUTO_REP_SETTINGS"));

        // The raw capacity goes through DisplayCapacity.format before it is substituted into the
        // message pattern.
        capacityLabel.setText(MessageFormat.format(Resource
                .getString("AUTO_REP_CANDIDATE_CAPACITY"), DisplayCapacity
                .format(capacityValue, true)));

        // A disk pool shows only the pool name. The RAID line is blanked rather than removed, so
        // the layout keeps the same rows.
        if (isCrush)
        {
            volumeGroupLabel.setText(MessageFormat.format(Resource.getString("CRUSH_POOL"),argName[0]));
            raidLevelLabel.setText("");

        }
        else
        {
            volumeGroupLabel.setText(MessageFormat.format(Resource
                .getString("AUTO_REP_CANDIDATE_VG"),argName[0]));

            raidLevelLabel.setText(MessageFormat.format(Resource
                .getString("AUTO_REP_CANDIDATE_RAID_LEVEL"),argName[1]));
        }
        

        // The shared icon field is applied here, so an icon passed to setIcon before this rebuild
        // is the one shown.
        m_GraphicsLabel.setIcon(m_GraphicalIcon);

        // Replaces the flow layout and lowered etched border set in initPanel with a GroupLayout
        // and a titled etched border.
        this.setLayout(groupLayout);
        this.setBackground(Color.WHITE);
        this.setBorder(new TitledBorder(new EtchedBorder()));

        // Horizontally: a 12-pixel margin, the icon, an 18-pixel gap, then a column in which the
        // heading and settings title sit flush and each detail line is indented 12 pixels.
        groupLayout
                .setHorizontalGroup(groupLayout
                        .createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(m_GraphicsLabel)
                        .addGap(18, 18, 18)
                        .addGroup(
                                groupLayout
                                        .createParallelGroup()
                                        .addComponent(automaticRepositoryLabel)
                                        .addComponent(settingLabel)
                                        .addGroup(
                                                groupLayout
                                                        .createSequentialGroup()
                                                        .addGap(12, 12, 12)
                                                        .addComponent(
                                                                capacityLabel))
                                        .addGroup(
                                                groupLayout
                                                        .createSequentialGroup()
                                                        .addGap(12, 12, 12)
                                                        .addComponent(
                                                                volumeGroupLabel))
                                        .addGroup(
                                                groupLayout
                                                        .createSequentialGroup()
                                                        .addGap(12, 12, 12)
                                                        .addComponent(
                                                                raidLevelLabel))));

        // Vertically the icon sits beside the text stack, which starts 6 pixels down. Gaps of 6
        // pixels follow only the heading and the settings title; the capacity, group and RAID
        // lines come with no extra gaps.
        groupLayout.setVerticalGroup(groupLayout
                .createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(
                        groupLayout
                                .createParallelGroup()
                                .addComponent(m_GraphicsLabel)
                                .addGroup(
                                        groupLayout
                                                .createSequentialGroup()
                                                .addComponent(automaticRepositoryLabel)
                                                .addGap(6, 6, 6)
                                                .addComponent(settingLabel)
                                                .addGap(6, 6, 6)
                                                .addComponent(capacityLabel)
                                                .addComponent(volumeGroupLabel)
                                                .addComponent(raidLevelLabel))));
    }

}
