/*
 * Lays out a wizard step with a threshold-warning spinner and two mutually exclusive radio buttons
 * that choose what happens when a repository fills. The constructor places components on explicit
 * grid rows 0 to 5: two explanatory labels, a row with a label, the spinner and a percent label, a
 * heading, and then the two radio buttons. updateModel copies the spinner value, and whether the
 * fail-snapshot button is selected, into the shared model under the two key constants. It does no
 * validation and returns true.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class RepositoryFullPoliciesContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
    /**
     * Model keys written by updateModel; they are package-private, so other classes in this
     * package can read the stored values.
     */
    static final String THRESHOLD_WARNING_PERCENTAGE = "ThresholdWarningPercentage";
    static final String REPOSITORY_FULL_POLICY_FAIL_SNAPSHOT = "RepositoryFullPolicyFailSnapshot";
    
    /**
     * Three characters are enough to type the maximum of 100.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    /**
     * Spinner range is 1 to 100 percent; the starting position comes from
     * SamUtilities.getDefaultWarningThresholdPercent.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

    /**
     * Only the first radio button is kept in a field. With two buttons in one group, its selected
     * state alone tells which policy was chosen: true means fail-snapshot, false means the other
     * button.
     */
    private JRadioButton m_FailSnapshotVolumeRadioButton;
    private SpinBox m_ThresholdWarningSpinner;
    
    public RepositoryFullPoliciesContentPanel(boolean isEmbedded)
    {
        super(isEmbedded);

        // The group makes the two radio buttons exclusive; the first one is selected by default
        // below.
        ButtonGroup radioButtonGroup = new ButtonGroup();

        setLayout(new GridBagLayout());
        setOpaque(false);

        JLabel label = new JLabel(Resource.getString("REPOSITORY_FULL_INTRODUCTION"));
        label.setOpaque(false);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Rows are given explicitly (gridy 0 to 5), so placement does not depend on the order of
        // the add calls.
        gridBagConstraints.gridy = 0; gridBagConstraints.gridx = 0;
        add(label, gridBagConstraints);

        label = new JLabel(Resource.getString("REPOSITORY_FULL_NOTE"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 1; gridBagConstraints.gridx = 0;
        add(label, gridBagConstraints);

        // Row 2 holds three cells: this threshold label at column 0, the spinner at column 1, and
        // a percent label at column 2 that ends the row.
        label = new JLabel(Resource.getString("REPOSITORY_FULL_THRESHOLD_WARNING"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridy = 2; gridBagConstraints.gridx = 0;
        add(label, gridBagConstraints);

        m_ThresholdWarningSpinner = new SpinBox();
        m_ThresholdWarningSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
        m_ThresholdWarningSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
        m_ThresholdWarningSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_ThresholdWarningSpinner.setPosition(SamUtilities.getDefaultWarningThresholdPercent());
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridy = 2; gridBagConstraints.gridx = 1;
        add(m_ThresholdWarningSpinner, gridBagConstraints);

        // The mnemonic is set on the percent label after the spinner, not on the threshold label
        // before it, and that label is handed to the spinner's setLabelOf.
        label = new JLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
        m_ThresholdWarningSpinner.setLabelOf(label);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridy = 2; gridBagConstraints.gridx = 2;
        add(label, gridBagConstraints);

        label = new JLabel(Resource.getString("REPOSITORY_FULL_POLICIES_FULL"));
        label.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridy = 3; gridBagConstraints.gridx = 0;
        add(label, gridBagConstraints);

        m_FailSnapshotVolumeRadioButton = new JRadioButton(Resource.getString("REPOSITORY_FULL_FAIL_SNAPSHOT_RADIO"));
        radioButtonGroup.add(m_FailSnapshotVolumeRadioButton);
        // Fail-snapshot is the default, so updateModel stores true unless the user picks the other
        // button.
        m_FailSnapshotVolumeRadioButton.setSelected(true);
        m_FailSnapshotVolumeRadioButton.setOpaque(false);
        m_FailSnapshotVolumeRadioButton.setMargin(new Insets(0, 0, 6, 0));
        m_FailSnapshotVolumeRadioButton.setVerticalTextPosition(SwingConstants.TOP);
        m_FailSnapshotVolumeRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridy = 4; gridBagConstraints.gridx = 0;
        add(m_FailSnapshotVolumeRadioButton, gridBagConstraints);

        JRadioButton jRadioButton= new JRadioButton(Resource.getString("REPOSITORY_FULL_FAIL_BASE_RADIO"));
        radioButtonGroup.add(jRadioButton);
        jRadioButton.setOpaque(false);
        jRadioButton.setMargin(new Insets(0, 0, 0, 0));
        jRadioButton.setVerticalTextPosition(SwingConstants.TOP);
        jRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridy = 5; gridBagConstraints.gridx = 0;
        // weighty 1 on the last row absorbs extra vertical space, which keeps the earlier rows
        // packed at the top.
        gridBagConstraints.weighty = 1;
        add(jRadioButton, gridBagConstraints);

        // Initial focus goes to the spinner rather than to a radio button.
        setFocusedComponent(m_ThresholdWarningSpinner);
    }

    /**
     * Example: with the spinner at 80 and the fail-base button chosen, this stores Integer 80 and
     * Boolean false. requiresValidate is ignored, and the values are written on every call.
     */
    public boolean updateModel(boolean requiresValidate)
    {
        Map dataModelMap = getModel();
        dataModelMap.put(THRESHOLD_WARNING_PERCENTAGE, new Integer(m_ThresholdWarningSpinner.getValue()));
        dataModelMap.put(REPOSITORY_FULL_POLICY_FAIL_SNAPSHOT, new Boolean(m_FailSnapshotVolumeRadioButton.isSelected()));

        return true;
    }
}
