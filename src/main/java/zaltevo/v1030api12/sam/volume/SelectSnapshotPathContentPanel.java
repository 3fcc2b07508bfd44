/*
 * Sets up one wizard step that chooses between a simple and an advanced way of creating a snapshot
 * for the volume stored in the shared model under "SELECTED_VOLUME". The constructor lays out a
 * prompt and two grouped radio buttons. refresh() reads the storage array and the base volume from
 * the model and looks for a free extent in the volume's group that can hold the repository. It
 * also looks for a volume candidate on that extent. When either is missing, it forces the advanced
 * path and shows a message whose OK button closes the parent dialog. updateModel() then writes the
 * chosen path and any candidate back into the model for later steps.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeCandidateInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

class SelectSnapshotPathContentPanel extends ModelContentPanel
{
    /**
     * Model key that holds a Boolean: true for the simple path, false for the advanced one.
     * updateModel() writes it and refresh() reads it back to restore the choice.
     */
    static final String USE_SIMPLE_PATH = "Use Simple Path";
    /**
     * Scales the base volume's capacity to one percent of it when sizing the smallest acceptable
     * repository.
     */
    private static final double PERCENTAGE_FACTOR = 0.01;

    private HelpBroker m_HelpBroker;
    /**
     * Dialog closed when the user presses OK on either "cannot use the simple path" message raised
     * by refresh().
     */
    private DialogPanel m_Parent;
    private JRadioButton m_SimplePathRadioButton;
    private JRadioButton m_AdvancedPathRadioButton;
    /**
     * Candidate found by the last extent scan in refresh(); updateModel() stores it under "Volume
     * Candidate", even when it is null.
     */
    private VolumeCandidateInfo m_VolumeCandidateInfo;

    public SelectSnapshotPathContentPanel(DialogPanel parent, HelpBroker hb, boolean validateOnUpdateModel)
    {
        super(validateOnUpdateModel);

        ButtonGroup bg = new ButtonGroup();
        m_Parent = parent;
        m_HelpBroker = hb;

        JLabel directions;
        GridBagConstraints gbc;

        setLayout(new GridBagLayout());
        setOpaque(false);

        directions = new JLabel();
        gbc = new GridBagConstraints();
        // Insets are top, left, bottom, right, so only the 12 below the prompt is extra space.
        gbc.insets = new Insets(0, 0, 12, 0); // blank line between this panel and the next one down.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 0;
        gbc.gridx = 0;
        add(directions, gbc);
        directions.setText(Resource.getString("SELECT_PATH_RADIO_GROUP"));

        m_SimplePathRadioButton = new JRadioButton(Resource.getString("SELECT_PATH_SIMPLE_RADIO"));
        m_SimplePathRadioButton.setOpaque(false);
        // The simple path is the default until refresh() restores a saved choice or finds it can't
        // be used.
        m_SimplePathRadioButton.setSelected(true);
        m_SimplePathRadioButton.setMargin(new Insets(0, 0, 0, 0));
        m_SimplePathRadioButton.setVerticalTextPosition(SwingConstants.TOP);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 6, 0); // small blank line between this and the lower radio button.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 1;
        gbc.gridx = 0;
        add(m_SimplePathRadioButton, gbc);
        m_SimplePathRadioButton.setMnemonic(Resource.getChar("SELECT_PATH_SIMPLE_RADIO_MNEMONIC"));

        m_AdvancedPathRadioButton = new JRadioButton();
        m_AdvancedPathRadioButton.setOpaque(false);
        m_AdvancedPathRadioButton.setMargin(new Insets(0, 0, 0, 0));
        m_AdvancedPathRadioButton.setVerticalTextPosition(SwingConstants.TOP);
        gbc = new GridBagConstraints();
        // Only this last row has weights, so it takes up all spare space and keeps the three rows
        // packed at the top left.
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 2;
        gbc.gridx = 0;
        add(m_AdvancedPathRadioButton, gbc);
        m_AdvancedPathRadioButton.setText(Resource.getString("SELECT_PATH_ADVANCED_RADIO"));
        m_AdvancedPathRadioButton.setMnemonic(Resource.getChar("SELECT_PATH_ADVANCED_RADIO_MNEMONIC"));
        // Grouping the buttons makes selecting one deselect the other, so exactly one path is
        // chosen.
        bg.add(m_SimplePathRadioButton);
        bg.add(m_AdvancedPathRadioButton);

        // Runs after every child is added, so the panel stays fixed at the size its contents need.
        setMaximumSize(getPreferredSize());
        setMinimumSize(getPreferredSize());
    }

    /**
     * Needs "storage array info" and "SELECTED_VOLUME" in the model. Without them it fails on the
     * first dereference.
     */
    public void refresh()
    {
        StorageArrayInfo storageArrayInfo = (StorageArrayInfo) getModel().get("storage array info");
        VolumeInfo volInfo = (VolumeInfo) getModel().get("SELECTED_VOLUME");
        FreeExtentInfo freeExtents[] = storageArrayInfo.getFreeExtentInfosInVolGroup(volInfo.getVolumeGroupRef());
        boolean candidateFound = false;
        boolean freeExtentAvailable = false;
        Object args[] = new Object[3];
        VolumeCandidateInfo volumeCandidates[] =
                (VolumeCandidateInfo[]) getModel().get("Free Extent Volume Candidates");
        long capacity = volInfo.getCapacity();
        long minRepositoryCapacity = storageArrayInfo.getFeatureParameters().getMinRepositorySize();
        Boolean useSimple = (Boolean) getModel().get(USE_SIMPLE_PATH);
        // The repository must be at least the array's minimum size and at least 1% of the base
        // volume. For example, capacity 500000 with a minimum of 1000 gives max(1000, 5000) =
        // 5000, while capacity 50000 gives max(1000, 500) = 1000.
        double expectedCapacity =
                Math.max(minRepositoryCapacity, PERCENTAGE_FACTOR * capacity);

        // A missing saved choice (null) counts as simple, so the first visit starts on the simple
        // path.
        m_SimplePathRadioButton.setSelected(useSimple == null || useSimple.booleanValue());

        if(Trace.isTracing(63))
            Trace.println(63, "CreateSnapshot: Found " + freeExtents.length + " Free Extents");

        // Stops at the first large enough extent that yields a candidate. A large enough extent
        // with no candidate sets freeExtentAvailable, and the scan goes on to the next extent.
        for(int i = 0; i < freeExtents.length && !candidateFound; i++)
        {
            if(expectedCapacity <= freeExtents[i].getRawCapacity())
            {
                freeExtentAvailable = true;
                m_VolumeCandidateInfo = CreateSnapshotWizardPanel.getVolumeCandidateInfo(freeExtents[i], volumeCandidates);
                candidateFound = m_VolumeCandidateInfo != null;
            }
        }
        // No extent is big enough. Only the advanced path remains, and the user is told the group
        // has too little free capacity.
        if(!freeExtentAvailable)
        {
            m_AdvancedPathRadioButton.setSelected(true);
            m_SimplePathRadioButton.setEnabled(false);
            args[0] = new Integer(volInfo.getVolumeGroupInfo().getSequenceNum());
            // The reported minimum is the array's minimum repository size, not expectedCapacity,
            // so the 1% rule does not show in the message.
            args[1] = new DisplayCapacity().format(storageArrayInfo.getFeatureParameters().getMinRepositorySize());
            args[2] = Resource.getString("CAPACITY_UNITS_GB");
            String msg = MessageFormat.format(Resource.getString("SS_NO_FREE_CAPACITY_ON_SAME_VOL_GROUP"), args);
            MessagePanelWithMixedContents messageDialog =
                    new MessagePanelWithMixedContents(Resource.getString("SS_TITLE_NO_FREE_CAP_ON_VOL_GROUP"),
                            msg, 2, 2, false);
            messageDialog.addHelpButton(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));
            messageDialog.addDialogPanelListener
                (
                        new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent e)
                            {
                                // Only an OK response closes the whole parent dialog. Any other
                                // response leaves the wizard open on the advanced path.
                                if(((DialogPanel) e.getSource()).getResponse().equals(DialogPanel.OK_LABEL))
                                    m_Parent.close();
                            }
                        }
                );
            messageDialog.setVisible(true);
            messageDialog.showDialog(SwingUtilities.getWindowAncestor(this), true);

        }
        else if(!candidateFound)
        {
            m_AdvancedPathRadioButton.setSelected(true);
            m_SimplePathRadioButton.setEnabled(false);
            args[0] = new Integer(volInfo.getVolumeGroupInfo().getSequenceNum());
            // This message takes only the group's sequence number, so the other two arguments are
            // left empty.
            args[1] = null;
            args[2] = null;
            String msg = MessageFormat.format(Resource.getString("SS_DYNAMIC_BASE_VOL_GROUP"), args);
            MessagePanelWithMixedContents messageDialog =
                    new MessagePanelWithMixedContents(Resource.getString("SS_TITLE_DYNAMIC_BASE_VOL_GROUP"),
                            msg, 2, 2, false);
            messageDialog.addHelpButton(m_HelpBroker, Resource.getString("SS_DYNAMIC_DEGRADED_FREE_CAP_SAME_VG"));
            messageDialog.addDialogPanelListener
                (
                        new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent e)
                            {
                                if(((DialogPanel) e.getSource()).getResponse().equals(DialogPanel.OK_LABEL))
                                    m_Parent.close();
                            }
                        }
                );
            messageDialog.setVisible(true);
            messageDialog.showDialog(SwingUtilities.getWindowAncestor(this), true);
        }

        // Puts the initial focus on whichever button can still be used.
        if(m_SimplePathRadioButton.isEnabled())
            setFocusedComponent(m_SimplePathRadioButton);
        else
            setFocusedComponent(m_AdvancedPathRadioButton);

        super.refresh();
    }

    public boolean updateModel(boolean validate)
    {
        // Records which radio button is selected, not whether the simple path is still enabled.
        // The selection is already set to advanced whenever refresh() disabled the simple button.
        Boolean val = new Boolean(m_SimplePathRadioButton.isSelected());

        getModel().put("Volume Candidate", m_VolumeCandidateInfo);
        getModel().put(USE_SIMPLE_PATH, val);

        // Always accepts the step. The validate flag is not consulted.
        return true;
    }
}
