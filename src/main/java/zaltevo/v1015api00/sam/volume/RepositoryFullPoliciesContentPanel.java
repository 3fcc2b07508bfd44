/*
 * Builds a wizard page on which the user sets a repository warning threshold percent and chooses
 * which volume fails when the repository is full. The constructor lays out six GridBag rows: an
 * introduction, a note, a row with the threshold label, spinner and percent label, a policy
 * heading, and two radio buttons in one ButtonGroup. The fail-snapshot button starts selected.
 * updateModel writes the spinner value and that button's state into the shared model map under the
 * two keys, and always returns true.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.SpinBox;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * RepositoryFullPoliciesContentPanel defines the panel displayed to allow
 * users to state a policy on what to do when the Snapshot Repository
 * Volume is full.
 *
 */
public class RepositoryFullPoliciesContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
    // policy related keys
    static final String THRESHOLD_WARNING_PERCENTAGE = "ThresholdWarningPercentage";
    /**
     * updateModel stores a Boolean under this key. It is true when the fail-snapshot button is
     * selected and false when the fail-base button is.
     */
    static final String REPOSITORY_FULL_POLICY_FAIL_SNAPSHOT = "RepositoryFullPolicyFailSnapshot";

    /**
     * Three characters are enough to type the largest allowed value, 100.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    /**
     * The threshold runs from 1 to 100 inclusive; these bounds become the spinner's minimum and
     * maximum.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

    /**
     * This is a field because updateModel reads its state. The fail-base button needs no field:
     * both share one ButtonGroup and this one starts selected, so false from isSelected() means
     * the other button is chosen.
     */
    private JRadioButton m_FailSnapshotVolumeRadioButton;
    private SpinBox m_ThresholdWarningSpinner;

    /**
     * @see zaltevo.v1015api00.shared.wizard.ModelContentPanel#ModelContentPanel
     */
    public RepositoryFullPoliciesContentPanel( boolean keepScrollPaneReference )
    {
        super( keepScrollPaneReference );

        GridBagConstraints constraints;

        // Groups the two radio buttons so that selecting one clears the other.
        ButtonGroup buttonGroup = new ButtonGroup();

        setLayout( new GridBagLayout() );
        // Not opaque, so the parent's background shows through; the labels and buttons below do
        // the same.
        setOpaque( false );

        JLabel introductionLabel = new JLabel( Resource.getString(
                                                "REPOSITORY_FULL_INTRODUCTION" ) );
        introductionLabel.setOpaque( false );
        constraints = new GridBagConstraints();
        // A 12-pixel bottom inset separates the rows. weightx 1 lets column 0 take the extra
        // width, so the full-width rows stretch with the panel.
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 0;
        constraints.gridx = 0;
        add( introductionLabel, constraints );

        JLabel noteLabel = new JLabel( Resource.getString( "REPOSITORY_FULL_NOTE" ) );
        constraints = new GridBagConstraints();
        constraints.insets = new Insets( 0, 0, 12, 0 );
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 1;
        constraints.gridx = 0;
        add( noteLabel, constraints );

        JLabel thresholdWarningLabel = new JLabel( Resource.getString(
                                                "REPOSITORY_FULL_THRESHOLD_WARNING" ) );
        constraints = new GridBagConstraints();
        // Row 2 holds three cells: this label in column 0, the spinner in column 1, and the
        // percent label in column 2, whose REMAINDER ends the row. Right insets of 6 pixels space
        // them apart.
        constraints.insets = new Insets( 0, 0, 12, 6 );
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridy = 2;
        constraints.gridx = 0;
        add( thresholdWarningLabel, constraints );

        m_ThresholdWarningSpinner = new SpinBox();
        m_ThresholdWarningSpinner.setMinimum( THRESHOLD_WARN_PERCENTAGE_MIN );
        m_ThresholdWarningSpinner.setMaximum( THRESHOLD_WARN_PERCENTAGE_MAX );
        m_ThresholdWarningSpinner.setMaximumLength( SPINBOX_MAX_CHARACTERS );
        // The starting value is the SamUtilities default and stays until the user changes it;
        // updateModel reads whatever the spinner holds.
        m_ThresholdWarningSpinner.setPosition( SamUtilities.
                        getDefaultWarningThresholdPercent() );
        constraints = new GridBagConstraints();
        constraints.insets = new Insets( 0, 0, 12, 6 );
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridy = 2;
        constraints.gridx = 1;
        add( m_ThresholdWarningSpinner, constraints );

        JLabel percentFullLabel = new JLabel( Resource.getString(
                              "SS_SPECIFY_VOL_PARAMS_CARD_PERCENT_FULL_LABEL" ) );
        percentFullLabel.setDisplayedMnemonic( Resource.getChar( "PERCENTAGE_MNEMONIC" ) );
        // setLabelOf ties the percent label, which carries the PERCENTAGE_MNEMONIC, to the
        // spinner.
        m_ThresholdWarningSpinner.setLabelOf( percentFullLabel );
        constraints = new GridBagConstraints();
        constraints.insets = new Insets( 0, 0, 12, 6 );
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridy = 2;
        constraints.gridx = 2;
        add( percentFullLabel, constraints );

        JLabel policyLabel = new JLabel( Resource.getString(
                                            "REPOSITORY_FULL_POLICIES_FULL" ) );
        policyLabel.setOpaque( false );
        constraints = new GridBagConstraints();
        // The smaller 6-pixel inset keeps the policy heading close to the radio buttons under it.
        constraints.insets = new Insets( 0, 0, 6, 0 );
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridy = 3;
        constraints.gridx = 0;
        add( policyLabel, constraints );

        m_FailSnapshotVolumeRadioButton = new JRadioButton( Resource.getString(
                                "REPOSITORY_FULL_FAIL_SNAPSHOT_RADIO" ) );
        buttonGroup.add( m_FailSnapshotVolumeRadioButton );
        // Fail-snapshot is the default policy, so updateModel stores true unless the user picks
        // the fail-base button.
        m_FailSnapshotVolumeRadioButton.setSelected( true );
        m_FailSnapshotVolumeRadioButton.setOpaque( false );
        // The 6-pixel bottom margin separates the two buttons, and setting the text position to
        // TOP aligns the top of the label text with the button.
        m_FailSnapshotVolumeRadioButton.setMargin( new Insets( 0, 0, 6, 0 ) );
        m_FailSnapshotVolumeRadioButton.setVerticalTextPosition( SwingConstants.TOP );
        m_FailSnapshotVolumeRadioButton.setMnemonic( Resource.getChar(
                                                "RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC" ) );
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridy = 4;
        constraints.gridx = 0;
        add( m_FailSnapshotVolumeRadioButton, constraints );

        JRadioButton failBaseVolumeRadioButton = new JRadioButton( Resource.getString(
                                                "REPOSITORY_FULL_FAIL_BASE_RADIO" ) );
        buttonGroup.add( failBaseVolumeRadioButton );
        failBaseVolumeRadioButton.setOpaque( false );
        failBaseVolumeRadioButton.setMargin( new Insets( 0, 0, 0, 0 ) );
        failBaseVolumeRadioButton.setVerticalTextPosition( SwingConstants.TOP );
        failBaseVolumeRadioButton.setMnemonic( Resource.getChar( "RADIOBUTTON_FAIL_BASE_MNEMONIC" ) );
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridy = 5;
        constraints.gridx = 0;
        // weighty 1 on the last row gives it all the spare vertical space, so the rows above stay
        // packed at the top under their NORTHWEST anchors.
        constraints.weighty = 1;
        add( failBaseVolumeRadioButton, constraints );

        // The spinner gets the initial focus when the page is shown.
        setFocusedComponent( m_ThresholdWarningSpinner );
    }

    /**
     * Update threshold percent and policy with fail snapshot value
     *
     */
    public boolean updateModel( boolean checkForDuplicateEntries )
    {
        Map              model;

        // The values are stored as boxed Integer and Boolean objects in the map that
        // ModelContentPanel supplies.
        model = getModel();

        // For example, with the spinner at 50 and fail-snapshot selected, this stores 50 under
        // ThresholdWarningPercentage and true under RepositoryFullPolicyFailSnapshot.
        model.put(THRESHOLD_WARNING_PERCENTAGE, new Integer( m_ThresholdWarningSpinner.getValue() ) );
        model.put(REPOSITORY_FULL_POLICY_FAIL_SNAPSHOT,
                  new Boolean( m_FailSnapshotVolumeRadioButton.isSelected() ) );
        // Always returns true; no value is checked here.
        return true;
    }
}
