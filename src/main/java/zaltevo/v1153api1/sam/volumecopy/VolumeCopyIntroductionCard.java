/*
 * Builds the first page of the volume copy wizard: an icon, an introduction naming the source
 * volume, a help button and a pair of offline/online radio buttons, and passes the user's choice
 * on to the parent window. The constructor stores its arguments, lays out the card and then tries
 * to focus the parent's initial component. The parent window is cast to both CreateCopyWizard and
 * ParentModalDialog, so it must be both. buildCopyTypePanel records on it the online copy type
 * found for the source, and actionPerformed records which button was picked. Whether the online
 * button can be used depends on the source volume's type and on checks against the storage array.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 The startup card for the CreateCopyWizard
 */
class VolumeCopyIntroductionCard implements ActionListener
{
    /**
     * Root panel of the card; it is created with a GridBagLayout in the constructor and switched
     * to a GroupLayout by buildDialog.
     */
    private JPanel m_Card;

    /**
     * The wizard window that hosts the card; each use casts it to CreateCopyWizard or
     * ParentModalDialog, so any other window type fails with a ClassCastException.
     */
    private Window m_Parent;

    protected VolumeInterface m_SourceVolume;

    /**
     * Action commands of the two radio buttons; actionPerformed matches them ignoring case.
     */
    private static final String OFFLINE = "Offline";
    private static final String ONLINE  = "Online";

    private HelpBroker          m_HelpBroker;


    private StorageArrayFacade m_StorageArrayFacade;


    /**
     Constructs a VolumeCopyIntroductionCard.
     */
    public VolumeCopyIntroductionCard(Window parent, StorageArrayFacade storageArrayFacade,
                                      VolumeInterface sourceVolume, HelpBroker helpBroker)
    {
        // The panel must exist before buildDialog runs, because both buildDialog and
        // buildCopyTypePanel read its background colour for their text areas.
        m_Card = new JPanel(new GridBagLayout());
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_SourceVolume = sourceVolume;
        m_StorageArrayFacade = storageArrayFacade;

        // All fields are assigned first because building reads the source volume, the parent and
        // the facade; focus is requested only after the components exist.
        buildDialog();
        
        setInitialFocus();
    }

    /**
     Builds the dialog.
     */
    protected void buildDialog()
    {
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(Resource.getIcon("ICON_VOLUME_COPY_WIZARD"));

        // Built before the card's own layout is set; for a VolumeInfo source this call also stores
        // the online copy type on the wizard.
        JPanel copyTypePanel = buildCopyTypePanel();

        Object[] args = new Object[1];
        args[0] = m_SourceVolume.getDisplayLabel();
        
        // The source volume's display label fills placeholder {0} of the INTRO_TEXT pattern.
        TextAreaNoFocus introText = new TextAreaNoFocus(m_Card.getBackground(), MessageFormat.format(Resource.getString("INTRO_TEXT"), args));
        QuickHelpButton onlineCopyInfoButton = new QuickHelpButton(Resource.getString("ONLINE_OFFLINE_COPY_INFO"), "GUID-5C06B5C3-69AC-4EC9-9257-D0D6C3AF0F37", m_HelpBroker);

        GroupLayout layout = new GroupLayout(m_Card);
        m_Card.setLayout(layout);
        // Horizontally the icon keeps its preferred width, then comes a 12-pixel gap, then a
        // single column shared by the text, the help button and the copy type panel.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addGroup(layout.createParallelGroup()
                        .addComponent(introText)
                        .addComponent(onlineCopyInfoButton)
                        .addComponent(copyTypePanel)));
        // Vertically the icon sits beside a stack of text, button and panel separated by 6-pixel
        // gaps; the icon and the text are fixed at their preferred heights.
        layout.setVerticalGroup(
                layout.createParallelGroup()
                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(introText, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(6)
                        .addComponent(onlineCopyInfoButton)
                        .addGap(6)
                        .addComponent(copyTypePanel)));
    }

    /**
     Builds the copy type panel.
     
     @return copyTypePanel the internal panel
     */
    public JPanel buildCopyTypePanel()
    {
        // The group allows only one of the two buttons to be selected at a time.
        ButtonGroup group = new ButtonGroup();
        
        JPanel copyTypePanel = new JPanel();
        GroupLayout layout = new GroupLayout(copyTypePanel);
        copyTypePanel.setLayout(layout);
        
        JLabel copyTypeLabel = new JLabel(Resource.getString("COPY_BORDER_TITLE"));

        JRadioButton offlineButton = new JRadioButton(Resource.getString("COPY_TYPE_OFFLINE"));
        offlineButton.setMnemonic(70);
        offlineButton.setActionCommand(OFFLINE);
        // Offline starts selected; setSelected fires no action event, so the wizard hears of a
        // choice only when the user clicks a button.
        offlineButton.setSelected(true);
        offlineButton.addActionListener(this);

        JRadioButton onlineButton = new JRadioButton(Resource.getString("COPY_TYPE_ONLINE"));
        onlineButton.setMnemonic(79);
        onlineButton.setActionCommand(ONLINE);
        onlineButton.addActionListener(this);
        
        TextAreaNoFocus onlineCopyTypeNote = new TextAreaNoFocus(m_Card.getBackground(), Resource.getString("ONLINE_COPY_TYPE_NOTE"));

        group.add(offlineButton);
        group.add(onlineButton);
        
        // The note sits under the buttons, indented 18 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addComponent(copyTypeLabel)
                .addComponent(offlineButton)
                .addComponent(onlineButton)
                .addGroup(layout.createSequentialGroup()
                        .addGap(18)
                        .addComponent(onlineCopyTypeNote)));
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addComponent(copyTypeLabel)
                .addComponent(offlineButton)
                .addComponent(onlineButton)
                .addGap(6)
                .addComponent(onlineCopyTypeNote));

        // Set by the checks below for a VolumeInfo source; the online option is greyed out once,
        // at the end of that branch.
        boolean disableCopyButton = false;

        // these are the base volume types
        if ((m_SourceVolume.getVolumeType() != VolumeType.VOLTYPE_STANDARD_VOLUME) &&
            (m_SourceVolume.getVolumeType() != VolumeType.VOLTYPE_THIN_VOLUME))
        {
            // the source volume is a snapshot
            if(m_SourceVolume.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP)
            {
                onlineCopyTypeNote.setText(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_FOR_SNAP"));

                onlineButton.setEnabled(false);
                onlineCopyTypeNote.setDisabledTextColor(onlineCopyTypeNote.getBackground().darker());
                onlineCopyTypeNote.setEnabled(false);

                // Returning here skips the VolumeInfo checks, so the wizard's online copy type is
                // not set for a snapshot source.
                return copyTypePanel;
            }

            // the source volume is a PiT view
            if(m_SourceVolume.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_PIT_VIEW)
            {
                onlineCopyTypeNote.setText(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_FOR_PIT_VIEW"));

                onlineButton.setEnabled(false);
                onlineCopyTypeNote.setDisabledTextColor(onlineCopyTypeNote.getBackground().darker());
                onlineCopyTypeNote.setEnabled(false);

                // The same early return applies to a PiT view: the online option is disabled and
                // the copy type is left unset.
                return copyTypePanel;
            }
        }

        // Standard and thin volumes, and any other type not caught above, reach this point; a
        // source that is not a VolumeInfo keeps the online option enabled with the default note.
        if (m_SourceVolume instanceof VolumeInfo)
        {
            ((CreateCopyWizard)m_Parent).setOnlineVolumeCopyType(SamUtilities.getCloneVolumeCopyType(m_StorageArrayFacade, (VolumeInfo)m_SourceVolume));
        
            // The copy type from SamUtilities decides which checks apply; any type that is neither
            // PiT based nor snapshot based disables online copy outright.
            if (((CreateCopyWizard)m_Parent).getOnlineVolumeCopyType() == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE)
            {
                // check the PiTs
                if (PiTUtils.hasMaximumPiTGroups((VolumeInfo)m_SourceVolume, m_StorageArrayFacade.getStorageArrayInfo()))
                {
                    // The checks run in order, and only the first that fails sets the note: the
                    // PiT group limit, then feature compliance, then the volume role. The
                    // per-volume group limit fills the message pattern.
                    onlineCopyTypeNote.setText(MessageFormat.format(Resource.getString("ONLINE_COPY_MAX_PIT_GROUPS_REACHED"), new Integer(PiTUtils.getPitGroupsPerVolume(m_StorageArrayFacade.getStorageArrayInfo()))));
                    disableCopyButton = true;
                }
                else if (m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(51).isFullyCompliant() == false)
                {
                    onlineCopyTypeNote.setText(MessageFormat.format(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_OUT_OF_COMPLIANCE"), new Integer(PiTUtils.getPitGroupsPerVolume(m_StorageArrayFacade.getStorageArrayInfo()))));
                    disableCopyButton = true;
                }
                else if ( m_SourceVolume.hasVolumeRole(4))
                {
                    onlineCopyTypeNote.setText(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_TARGET_VOLUME_ROLE"));

                    disableCopyButton = true;
                }
            } // End PiT based. 
            else if(((CreateCopyWizard)m_Parent).getOnlineVolumeCopyType() == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
            {
                // check the snapshot
                if(m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(4).isEnabled() == false)
                {
                    // if the snapshot is not enabled, then disable this option.
                    onlineCopyTypeNote.setText(MessageFormat.format(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_SNAPSHOT_DISABLED"), new Integer(PiTUtils.getPitGroupsPerVolume(m_StorageArrayFacade.getStorageArrayInfo()))));
                    disableCopyButton = true;
                }
            }
            else
            {
                onlineCopyTypeNote.setText(Resource.getString("ONLINE_COPY_TYPE_NOTE_DISABLED"));
                disableCopyButton = true;
            }

            // A failed check only sets the flag and the note text; the disabling happens here,
            // once, with the disabled note drawn in a colour darker than its background.
            if (disableCopyButton)
            {
                onlineButton.setEnabled(false);
                onlineCopyTypeNote.setDisabledTextColor(onlineCopyTypeNote.getBackground().darker());
                onlineCopyTypeNote.setEnabled(false);
            }
        }
        
        return copyTypePanel;
    }

    /**
    event dispatching for this class
    */
    public void actionPerformed(ActionEvent e)
    {
        // The choice is stored as a boolean, true for online; any other action command is ignored.
        if (e.getActionCommand().compareToIgnoreCase(ONLINE) == 0)
        {
            ((CreateCopyWizard)m_Parent).setCloneCopyType(true);
        }
        else if (e.getActionCommand().compareToIgnoreCase(OFFLINE) == 0)
        {
            ((CreateCopyWizard)m_Parent).setCloneCopyType(false);
        }
    }

    /**
    sets the intial focus on the desired card
    */
    public void setInitialFocus()
    {
        // The component comes from the parent dialog, so the parent must be a ParentModalDialog.
        JComponent focusComponent = ((ParentModalDialog)this.m_Parent).getInitialFocusComponent();

        // A null or disabled component is skipped rather than given focus.
        if(focusComponent != null && focusComponent.isEnabled())
        {
            focusComponent.requestFocusInWindow();
        }
    }

    /**
     @returns a Container (card).
     */
    public Container getCard()
    {
        return m_Card;
    }
}
