/*
 * Wizard page that lets the user size a snapshot repository as a percentage of its base volume.
 * The constructor lays out an eight-row grid of labels around a percentage spinner and registers
 * the panel as the spinner's change listener. refresh() pulls the base volume, the volume
 * candidate and the group name out of the shared wizard model. It caps the spinner at what the
 * candidate's usable space allows and redraws the capacity labels, and each later spinner change
 * redraws them again through stateChanged(). updateModel() writes the chosen percentage back under
 * the key that refresh() reads, and refresh() must run before the labels can be updated because
 * only it sets m_BaseVolume and m_VolumeCandidate.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RepositoryVolumeCapacityContentPanel extends ModelContentPanel implements ChangeListener, UserInterfaceConstants
{
    /**
     * Model key used by both refresh() and updateModel(), with package access so other classes in
     * this package can use the same entry. refresh() unboxes the value stored under it, so the
     * model must hold an Integer here before refresh() runs.
     */
    static final String SNAPSHOT_REPOSITORY_CAPACITY_PERCENT = "RepositoryCapacityPercent";
    /**
     * Turns a spinner percentage into a fraction in updateCapacityLabels(): 20 percent becomes 0.2
     * of the base capacity.
     */
    private static final double PERCENTAGE_FACTOR = .01;
    /**
     * Scales the usable size to a percentage of the base capacity when refresh() computes the
     * spinner's upper bound.
     */
    private static final int PERCENTAGE_MULTIPLY = 100;
    private static final int REP_CAPACITY_PERCENTAGE_MIN = 1;
    /**
     * An upper cap only: refresh() sets the spinner maximum to the smaller of this and the
     * percentage that fits in the free space. The minimum of 1 is set once, in the constructor.
     */
    private static final int REP_CAPACITY_PERCENTAGE_MAX = 120;
    /**
     * Limits the spinner's text field to three characters, which is enough for the 120 percent
     * cap.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    private static final String EMPTY_STRING = "";
    /**
     * Placeholder capacity shown in the base volume label until refresh() formats the real one.
     */
    private static final String DEFAULT_CAPACITY = "0";

    private SpinBox m_RepositoryCapacitySpinner = new SpinBox();
    /**
     * Set by refresh(); updateCapacityLabels() multiplies its capacity by the chosen fraction.
     */
    private VolumeInfo m_BaseVolume;
    /**
     * Set by refresh(); its usable size is both the basis of the spinner's limit and the free
     * space that the remaining label subtracts from.
     */
    private VolumeCandidate m_VolumeCandidate;
    private JLabel m_CapacityForRepositoryLabel = new JLabel();
    private JLabel m_RepositoryCapacity = new JLabel();
    private JLabel m_FreeCapacityRemaining = new JLabel();
    private JLabel m_FreeCapacityRemainingLabel = new JLabel();
    private JLabel m_BaseVolumeLabel = new JLabel();
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Builds the grid from top to bottom. Rows 0 to 4 span the full width, row 5 puts the spinner
     * beside its label, and rows 6 and 7 pair a caption in columns 0 to 1 with a value in column
     * 2. The value labels hold placeholder text until refresh() fills them.
     */
    public RepositoryVolumeCapacityContentPanel(boolean isAdvanced) {
        super(isAdvanced);

        //Create label for JSpinner
        JLabel sliderLabel = new JLabel();
        GridBagConstraints gbc = new GridBagConstraints();

        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:constructor");

        setOpaque(false);
        setLayout(new GridBagLayout());

        // *** Introductory Text ***
        JLabel introductionLabel = new JLabel(Resource.getString("REPOSITORY_CAPACITY_INTRODUCTION"));
        introductionLabel.setOpaque(false);
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 0;
        gbc.gridx = 0;
        add(introductionLabel, gbc);

        JLabel noteLabel = new JLabel(Resource.getString("REPOSITORY_CAPACITY_INTRODUCTION_NOTE"));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridy = 1;
        gbc.gridx = 0;
        add(noteLabel, gbc);

        m_BaseVolumeLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY"),
                new Object[] { DEFAULT_CAPACITY, EMPTY_STRING }));

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 2;
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(m_BaseVolumeLabel, gbc);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.gridy = 3;
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_CapacityForRepositoryLabel, gbc);

        JLabel specifyCapacityLabel =
                new JLabel(Resource.getString("REPOSITORY_CAPACITY_SPECIFY_CAPACITY"));
        gbc = new GridBagConstraints();
        gbc.gridy = 4;
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(specifyCapacityLabel, gbc);

        m_RepositoryCapacitySpinner.setLabelOf(sliderLabel);
        // Starting position comes from the application default; refresh() replaces it with the
        // percentage stored in the model, clamped to what fits.
        m_RepositoryCapacitySpinner.setPosition(SamUtilities.getDefaultRepositorySizePercent());
        m_RepositoryCapacitySpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
        m_RepositoryCapacitySpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_RepositoryCapacitySpinner.setValueTextFieldEnabled(true);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 6);
        gbc.gridy = 5;
        gbc.gridx = 0;
        add(m_RepositoryCapacitySpinner, gbc);

        sliderLabel.setText(Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
        sliderLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.gridy = 5;
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        add(sliderLabel, gbc);

        // *** Repository Capacity ***
        JLabel repositoryCapacityLabel =
                new JLabel(Resource.getString("REPOSITORY_CAPACITY_REPOSITORY_CAPACITY_LABEL"));
        gbc = new GridBagConstraints();
        gbc.gridy = 6;
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 2;
        add(repositoryCapacityLabel, gbc);

        // Shows a placeholder value before any base volume is known; updateCapacityLabels() later
        // overwrites it with the computed repository size.
        updateRepositoryCapacityValueLabel(1);
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 6, 0, 0);
        gbc.gridy = 6;
        gbc.gridx = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        add(m_RepositoryCapacity, gbc);

        // *** Total Free Capacity Remaining ***
        gbc = new GridBagConstraints();
        gbc.gridy = 7;
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 2;
        // This caption stays empty here because its text needs the volume group name, which
        // updateFreeCapacityRemainingLabel() reads from the model.
        add(m_FreeCapacityRemainingLabel, gbc);

        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 6, 0, 0);
        gbc.gridy = 7;
        gbc.gridx = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = 1;
        add(m_FreeCapacityRemaining, gbc);

        // Give the spinner the initial focus
        setFocusedComponent(m_RepositoryCapacitySpinner);

        // update the output labels when user changes the spinner setting
        m_RepositoryCapacitySpinner.addChangeListener(this);

        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:constructor");
    }

    /**
     * Reloads the page from the wizard model. For example, a usable size of 50 GB, a base capacity
     * of 100 GB and a stored 20 percent give maxValid 50, a spinner maximum of min(50, 120) = 50
     * and a position of min(20, 50) = 20. With 200 GB usable, maxValid is 200 and the maximum
     * stops at 120.
     */
    public void refresh()
    {
        Object[] msgArgs = new Object[2];
        Map model = this.getModel();
        int repositoryCapacityPercent =
                ((Integer) model.get(SNAPSHOT_REPOSITORY_CAPACITY_PERCENT)).intValue();

        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:refresh");

        m_BaseVolume = (VolumeInfo) model.get("SELECTED_VOLUME");
        m_StorageArrayInfo = (StorageArrayInfo) model.get("storage array info");

        m_VolumeCandidate = (VolumeCandidate) model.get("Volume Candidate");
        m_BaseVolumeLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY"),
                new Object[] { DisplayCapacity.format(m_BaseVolume.getCapacity(), true).toString() }));

        long maxCapacity = m_VolumeCandidate.getUsableSize();
        msgArgs[0] = DisplayCapacity.format(maxCapacity, true).toString();
        // The group name fills the second placeholder of the free-capacity message, after the
        // formatted usable size.
        msgArgs[1] = getModel().get("Volume Group Name");
        m_CapacityForRepositoryLabel.setText(MessageFormat.format(
                Resource.getString("REPOSITORY_CAPACITY_FREE_CAPACITY_USED"), msgArgs));

        // largest percentage of the base volume that fits into the free capacity
        int maxValid = (int) (maxCapacity * PERCENTAGE_MULTIPLY / m_BaseVolume.getCapacity());
        // The maximum never exceeds 120 percent. The position is clamped by maxValid alone, so a
        // stored value above the free space is pulled down to the largest percentage that fits.
        m_RepositoryCapacitySpinner.setMaximum(Math.min(maxValid, REP_CAPACITY_PERCENTAGE_MAX));
        m_RepositoryCapacitySpinner.setPosition(Math.min(repositoryCapacityPercent, maxValid));

        updateCapacityLabels();


        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:refresh");
    }

    /**
     * Fires for each spinner change once the constructor has registered the panel, so the size and
     * remaining labels follow the typed or stepped percentage.
     */
    public void stateChanged(ChangeEvent e)
    {
        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:stateChanged");
        updateCapacityLabels();
        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:stateChanged");
    }

    /**
     * Stores the spinner's percentage under the key that refresh() reads, so a later refresh()
     * starts from this value. validateInput is not consulted, and the result is always true.
     */
    public boolean updateModel(boolean validateInput)
    {
        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:updateModel");
        getModel().put(SNAPSHOT_REPOSITORY_CAPACITY_PERCENT,
                new Integer(m_RepositoryCapacitySpinner.getValue()));
        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:updateModel");
        return true;
    }

    /**
     * Repository size is percent × 0.01 × base capacity, so 25 percent of a 40 GB base gives 10
     * GB. The value label gets this size truncated to a long, while the remaining-space label gets
     * the unrounded double.
     */
    private void updateCapacityLabels()
    {
        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:updateCapacityLabels");
        double repostioryCapacity =
                (m_RepositoryCapacitySpinner.getValue() * PERCENTAGE_FACTOR)
                        * m_BaseVolume.getCapacity();

        updateRepositoryCapacityValueLabel((long) repostioryCapacity);
        updateFreeCapacityRemainingLabel(repostioryCapacity);

        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:updateCapacityLabels");
    }

    /**
     * Free space left is the candidate's usable size minus the repository size, for example 50 GB
     * − 20 GB = 30 GB. The caption is reformatted on every call with the group name read fresh
     * from the model.
     */
    private void updateFreeCapacityRemainingLabel(double repostioryCapacity)
    {
        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:updateFreeCapacityRemainingLabel");

        m_FreeCapacityRemainingLabel.setText(MessageFormat.format(
                Resource.getString("REPOSITORY_CAPACITY_FREE_CAPACITY_LEFT"),
                new Object[] { (String) getModel().get("Volume Group Name") }));

        long freeCapacity = m_VolumeCandidate.getUsableSize();
        m_FreeCapacityRemaining.setText(DisplayCapacity.format(freeCapacity - repostioryCapacity, true).toString());

        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:updateFreeCapacityRemainingLabel");
    }

    /**
     * Formats a capacity into the repository value label; updateCapacityLabels() passes it the
     * computed repository size in the same units as the base capacity.
     */
    private void updateRepositoryCapacityValueLabel(long repositorycapacityPercentValue)
    {
        Trace.println(63, "[Enter]:RepositoryVolumeCapacityContentPanel:updateRepositoryCapacityValueLabel");

        m_RepositoryCapacity.setText(DisplayCapacity.format(
                repositorycapacityPercentValue, true).toString());
        Trace.println(63, "[Exit]:RepositoryVolumeCapacityContentPanel:updateRepositoryCapacityValueLabel");

    }
}
