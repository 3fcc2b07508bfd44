/*
 * Shows a base volume's total and used capacity and lets the user set a repository warning
 * threshold percentage and choose what fails when the repository fills, the snapshot or the base.
 * The constructor builds everything on vertical BoxLayouts. Each row sits in a horizontal Box
 * followed by glue, which keeps it left-aligned. stateChanged copies the spinner's value into
 * m_ThresholdWarning as it changes. The radio buttons are read only when getRepositoryFullPolicy
 * is called, which maps the snapshot choice to policy value 2 and the base choice to 1.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SpinBox;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.RepositoryFullPolicy;

import java.awt.Container;
import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CapacitySettingsPanel
        extends JPanel implements ChangeListener
{
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // constants
    /////////////////////////////////////////////////////////////////////////////////////////////////

    // Put constants used by this class in this section.
    private static final int SPINBOX_WIDTH = 60;
    /**
     * Three characters are enough for the largest allowed value, 100.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    /**
     * Allowed range of the threshold spinner, in percent.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

    /**
     * Pixel heights and widths of the struts placed between rows.
     */
    private static final int COMPONENT_SPACING_4 = 4;
    private static final int COMPONENT_SPACING_8 = 8;
    private static final int COMPONENT_SPACING_16 = 16;
    private static final int COMPONENT_SPACING_100 = 100;


    /////////////////////////////////////////////////////////////////////////////////////////////////
    // fields
    /////////////////////////////////////////////////////////////////////////////////////////////////

    // Put fields you want other methods to access or save in this section.
    private JRadioButton m_FailSnapshotJRadioButton = new JRadioButton();
    private JRadioButton m_FailBaseJRadioButton = new JRadioButton();
    private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
    private JLabel m_ThresholdWarningLabel = new WorkaroundJLabel();
    /**
     * Current threshold, first taken from the constructor argument and then kept in step with the
     * spinner by stateChanged; returned by getRepositoryPercentFull.
     */
    private int m_ThresholdWarning;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // constructors
    /////////////////////////////////////////////////////////////////////////////////////////////////
    CapacitySettingsPanel(
            long baseVolumeTotalCapacity,
            long baseVolumeUsedCapacity,
            int repositoryPercentFull,
            RepositoryFullPolicy policy)
    {
        /////////////////////////////////////////////////////////////////////////////////////////////
        // declarations
        /////////////////////////////////////////////////////////////////////////////////////////////

        // Put GUI components in order by parent-child relationship.
        // The one exception to this is that if you have a group of buttons,
        // put them all of them together.
        final JLabel availableCapacityJLabel = new WorkaroundJLabel();
        final JLabel baseVolumeUsedJLabel = new WorkaroundJLabel();
        final Container baseVolumePanel = new JPanel();
        final JPanel rightPanel = new JPanel();
        final Object arguments[] = new Object[1];
        final Object arguments2[] = new Object[2];
        final Container failBehaviorPanel = new JPanel();
        final JLabel thresholdWarningPercentageLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_THRESHOLD_WARN_PARAM_LABEL"));
        final JLabel repositoryFailLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_REPOSITORY_FULL_PARAM_LABEL"));
        final JLabel percentFullLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_PERCENT_FULL_LABEL"));
        final ButtonGroup failBehaviorButtonGroup = new ButtonGroup();
        final Box repositoryThresholdPercentageBox = new Box(BoxLayout.X_AXIS);

        /////////////////////////////////////////////////////////////////////////////////////////////
        // locals
        /////////////////////////////////////////////////////////////////////////////////////////////

        // Put all the logic of this method in this section.

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Empty border padding of 15 px top, 18 px on each side and 10 px bottom.
        setBorder(BorderFactory.createEmptyBorder(15, 18, 10, 18));

        baseVolumePanel.setLayout(new BoxLayout(baseVolumePanel, BoxLayout.Y_AXIS));
        Box baseVolumeBox1 = new Box(BoxLayout.X_AXIS);
        arguments[0] = DisplayCapacity.convertToString(baseVolumeTotalCapacity, 1);
        availableCapacityJLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_AVAILABLE_CAPACITY"), arguments));
        baseVolumeBox1.add(availableCapacityJLabel);
        baseVolumeBox1.add(Box.createHorizontalGlue());
        baseVolumePanel.add(baseVolumeBox1);

        baseVolumePanel.add(Box.createVerticalStrut(COMPONENT_SPACING_4));

        Box baseVolumeBox2 = new Box(BoxLayout.X_AXIS);
        // The percentage is computed in double and truncated by the cast. Example: used 30 of
        // total 40 gives 75, and used 1 of total 3 gives 33.33, shown as 33. A total of zero makes
        // the division NaN or Infinity, which the cast turns into 0 or Integer.MAX_VALUE.
        arguments2[0] = Integer.toString((int) ((double) baseVolumeUsedCapacity / baseVolumeTotalCapacity * 100.0));
        arguments2[1] = DisplayCapacity.convertToString(baseVolumeUsedCapacity, 1);
        baseVolumeUsedJLabel.setText(MessageFormat.format(Resource.getString("CAPACITY_CAPACITY_USED"), arguments2));
        baseVolumeBox2.add(baseVolumeUsedJLabel);
        baseVolumeBox2.add(Box.createHorizontalGlue());
        baseVolumePanel.add(baseVolumeBox2);

        add(baseVolumePanel);

        add(Box.createVerticalStrut(COMPONENT_SPACING_100));

        m_FailSnapshotJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT"));
        m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));

        // Assigned directly because the change listener is added only after setPosition below, so
        // the initial position never reaches stateChanged.
        m_ThresholdWarning = repositoryPercentFull;

        failBehaviorPanel.setLayout(new BoxLayout(failBehaviorPanel, BoxLayout.Y_AXIS));

        failBehaviorButtonGroup.add(m_FailSnapshotJRadioButton);
        failBehaviorButtonGroup.add(m_FailBaseJRadioButton);

        m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
        m_FailBaseJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

        percentFullLabel.setDisplayedMnemonic(Resource.getChar("SS_CARD_5_PERCENT_FULL_MNEMONIC"));
        percentFullLabel.setLabelFor(m_ThresholdWarningPercentageSpinner);

        m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
        m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
        m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);

        // Fixes the spinner at 60 px wide with its natural height, and preferred and maximum sizes
        // equal to that keep the horizontal Box from stretching it.
        m_ThresholdWarningPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH,
                                                                         m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
        m_ThresholdWarningPercentageSpinner.setPreferredSize(m_ThresholdWarningPercentageSpinner.getMinimumSize());
        m_ThresholdWarningPercentageSpinner.setMaximumSize(m_ThresholdWarningPercentageSpinner.getPreferredSize());
        m_ThresholdWarningPercentageSpinner.addChangeListener(this);

        repositoryThresholdPercentageBox.add(m_ThresholdWarningPercentageSpinner);
        repositoryThresholdPercentageBox.add(Box.createHorizontalStrut(COMPONENT_SPACING_4));
        repositoryThresholdPercentageBox.add(percentFullLabel);

        Box box2 = new Box(BoxLayout.X_AXIS);
        box2.add(thresholdWarningPercentageLabel);
        box2.add(Box.createHorizontalGlue());
        failBehaviorPanel.add(box2);
        failBehaviorPanel.add(Box.createVerticalStrut(COMPONENT_SPACING_4));

        Box box3 = new Box(BoxLayout.X_AXIS);
        box3.add(repositoryThresholdPercentageBox);
        box3.add(Box.createHorizontalGlue());
        failBehaviorPanel.add(box3);
        failBehaviorPanel.add(Box.createVerticalStrut(COMPONENT_SPACING_100));

        Box box4 = new Box(BoxLayout.X_AXIS);
        box4.add(repositoryFailLabel);
        box4.add(Box.createHorizontalGlue());
        failBehaviorPanel.add(box4);

        Box box5 = new Box(BoxLayout.X_AXIS);
        box5.add(m_FailSnapshotJRadioButton);
        box5.add(Box.createHorizontalGlue());
        failBehaviorPanel.add(box5);

        Box box6 = new Box(BoxLayout.X_AXIS);
        box6.add(m_FailBaseJRadioButton);
        box6.add(Box.createHorizontalGlue());
        failBehaviorPanel.add(box6);
        failBehaviorPanel.add(Box.createVerticalStrut(COMPONENT_SPACING_8));

        // Policy value 2 means the snapshot fails when the repository is full.
        if (policy.getValue() == 2)
        {
            m_FailSnapshotJRadioButton.setSelected(true);
        }
        else
        {
            // Any policy value other than 2 selects the base button, and getRepositoryFullPolicy
            // then reports 1, so an incoming value other than 1 or 2 comes back as 1.
            m_FailBaseJRadioButton.setSelected(true);
        }

        add(failBehaviorPanel);

        // Keyboard focus moves from the spinner to the snapshot button, then to the base button.
        m_ThresholdWarningPercentageSpinner.setNextFocusableComponent(m_FailSnapshotJRadioButton);
        m_FailSnapshotJRadioButton.setNextFocusableComponent(m_FailBaseJRadioButton);
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // methods
    /////////////////////////////////////////////////////////////////////////////////////////////////
    public void stateChanged(ChangeEvent evt) {
        // Only process changes from the spinner.
        if (evt.getSource() == m_ThresholdWarningPercentageSpinner) {
            // getValue reflects the spinner's clamped 1 to 100 range set above.
            m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
        }
    }
    public int getRepositoryPercentFull() {
        return (m_ThresholdWarning);
    }
    /**
     * Builds a new policy object on each call, using the same 2-for-snapshot mapping the
     * constructor uses when it selects a radio button.
     */
    public RepositoryFullPolicy getRepositoryFullPolicy() {
        RepositoryFullPolicy value = new RepositoryFullPolicy();
        if (m_FailSnapshotJRadioButton.isSelected()) {
            value.setValue(2);
        } else {
            value.setValue(1);
        }
        return (value);
    }
}

//end of file
