/*
 * Builds a wizard page where the user sets a warning threshold percentage and chooses which volume
 * fails when a repository fills, then copies both choices into the shared model map. The
 * constructor fills rows 0–5 of a GridBagLayout: introduction, note, a threshold row of label,
 * spinner and percent label, a heading, and two radio buttons in one group with the fail-snapshot
 * button preselected. updateModel stores the spinner value and the fail-snapshot selection under
 * the two package-level keys, whatever the direction, and always returns true.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class RepositoryFullPoliciesContentPanel extends ModelContentPanel
  implements UserInterfaceConstants
{
  // keeps track of % of repository used at which a user is warned
  static final String THRESHOLD_WARNING_PERCENTAGE = "ThresholdWarningPercentage";
  // keeps track of the repository full policy option
  static final String REPOSITORY_FULL_POLICY_FAIL_SNAPSHOT = "RepositoryFullPolicyFailSnapshot";

  /**
   * Three characters are enough for the largest allowed value, 100.
   */
  private static final int SPINBOX_MAX_CHARACTERS = 3;

  /**
   * The spinner is limited to this range, and its starting position comes from
   * SamUtilities.getDefaultWarningThresholdPercent.
   */
  private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
  private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

  private JRadioButton m_FailSnapshotVolumeRadioButton;
  private SpinBox m_ThresholdWarningSpinner;


  public RepositoryFullPoliciesContentPanel(boolean multicard)
  {
    super(multicard);

    // the radio controls that are grouped together
    ButtonGroup fullRadioGroup = new ButtonGroup();

    // set the dialog layout
    setLayout(new GridBagLayout());
    setOpaque(false);

    // instructions for repository full panel
    JLabel instructionLabel = new JLabel(Resource.getString("REPOSITORY_FULL_INTRODUCTION"));
    instructionLabel.setOpaque(false);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 12, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridy = 0;
    gbc.gridx = 0;
    add(instructionLabel, gbc);

    JLabel noteLabel = new JLabel(Resource.getString("REPOSITORY_FULL_NOTE"));
    gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 12, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridy = 1;
    gbc.gridx = 0;
    add(noteLabel, gbc);

    // instructions for threshold warning percentage
    JLabel thresholdWarningLabel = new JLabel(Resource.getString("REPOSITORY_FULL_THRESHOLD_WARNING"));
    gbc = new GridBagConstraints();
    // The right inset of 6 leaves a gap between the label and the spinner in the next column.
    gbc.insets = new Insets(0, 0, 12, 6);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 2;
    gbc.gridx = 0;
    add(thresholdWarningLabel, gbc);

    m_ThresholdWarningSpinner = new SpinBox();
    m_ThresholdWarningSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
    m_ThresholdWarningSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
    m_ThresholdWarningSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
    m_ThresholdWarningSpinner.setPosition(SamUtilities.getDefaultWarningThresholdPercent());

    gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 12, 6);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 2;
    gbc.gridx = 1;
    add(m_ThresholdWarningSpinner, gbc);

    JLabel percentLabel = new JLabel(Resource.getString("SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL"));
    percentLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));
    m_ThresholdWarningSpinner.setLabelOf(percentLabel);
    gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 12, 6);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridy = 2;
    gbc.gridx = 2;
    add(percentLabel, gbc);


    // add the Repository Full Policies
    JLabel label = new JLabel(Resource.getString("REPOSITORY_FULL_POLICIES_FULL"));
    label.setOpaque(false);
    gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 6, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridy = 3;
    gbc.gridx = 0;
    add(label, gbc);

    // create the "Fail snapshot volume" radio button
    m_FailSnapshotVolumeRadioButton = new JRadioButton(Resource.getString("REPOSITORY_FULL_FAIL_SNAPSHOT_RADIO"));
    fullRadioGroup.add(m_FailSnapshotVolumeRadioButton);
    // Because of this default, the model gets TRUE if the user never touches the radios.
    m_FailSnapshotVolumeRadioButton.setSelected(true);   // Default option
    m_FailSnapshotVolumeRadioButton.setOpaque(false);
    m_FailSnapshotVolumeRadioButton.setMargin(new Insets(0, 0, 6, 0));
    m_FailSnapshotVolumeRadioButton.setVerticalTextPosition(AbstractButton.TOP);
    m_FailSnapshotVolumeRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridy = 4;
    gbc.gridx = 0;
    add(m_FailSnapshotVolumeRadioButton, gbc);

    // create the "Fail base volume" radio button
    JRadioButton failSnapshotVolumeRadioButton = new JRadioButton(Resource.getString("REPOSITORY_FULL_FAIL_BASE_RADIO"));
    fullRadioGroup.add(failSnapshotVolumeRadioButton);
    failSnapshotVolumeRadioButton.setOpaque(false);
    failSnapshotVolumeRadioButton.setMargin(new Insets(0, 0, 0, 0));
    failSnapshotVolumeRadioButton.setVerticalTextPosition(AbstractButton.TOP);
    failSnapshotVolumeRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridy = 5;
    gbc.gridx = 0;
    // weighty 1.0 on the last row takes any spare vertical space, keeping the rows above packed at
    // the top.
    gbc.weighty = 1.0;
    add(failSnapshotVolumeRadioButton, gbc);

    setFocusedComponent(m_ThresholdWarningSpinner);
  }


  /**
   * Writes on both forward and backward moves. For example, a spinner at 50 with the first radio
   * selected stores Integer 50 and Boolean TRUE.
   */
  public boolean updateModel(boolean forward)
  {
    Map model = getModel();

    model.put(THRESHOLD_WARNING_PERCENTAGE, new Integer(m_ThresholdWarningSpinner.getValue()));
    model.put(REPOSITORY_FULL_POLICY_FAIL_SNAPSHOT, new Boolean(m_FailSnapshotVolumeRadioButton.isSelected()));

    return true;
  }
}
