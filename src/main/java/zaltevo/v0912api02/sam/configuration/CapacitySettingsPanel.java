/*
 * Shows a repository's capacity and usage, and lets the user pick a warning threshold percentage
 * and the action to take when the repository is full. The constructor builds the whole layout from
 * the starting capacity, threshold and policy. After that, stateChanged keeps the threshold field
 * in step with the spinner, and the two getters read the current choices back. The policy maps to
 * two radio buttons in one group and is converted back to a RepositoryFullPolicy value on request.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.SpinBox;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.RepositoryFullPolicy;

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

public class CapacitySettingsPanel extends JPanel implements ChangeListener {

    /**
     * Spinner width in pixels, and the threshold range of 1 to 100 percent entered with at most 3
     * characters.
     */
    private final static int SPINBOX_WIDTH = 60;
    private final static int SPINBOX_MAX_CHARACTERS = 3;
    private final static int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private final static int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

    /**
     * Pixel gaps used as struts between rows and sections.
     */
    private final static int COMPONENT_SPACING_4 = 4;
    private final static int COMPONENT_SPACING_8 = 8;
    private final static int COMPONENT_SPACING_16 = 16;
    private final static int COMPONENT_SPACING_100= 100;

    private JRadioButton m_FailSnapshotJRadioButton = new JRadioButton();
    private JRadioButton m_FailBaseJRadioButton = new JRadioButton();
    private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
    private JLabel m_ThresholdWarningLabel = new WorkaroundJLabel();

    /**
     * Threshold returned by getRepositoryPercentFull; it starts as the constructor argument and
     * afterwards only stateChanged updates it.
     */
    private int m_ThresholdWarning;

    CapacitySettingsPanel(long capacity,
                          long created,
                          int thresholdWarningPercentage,
                          RepositoryFullPolicy repositoryFullPolicy
                          )
    {
        //local variables
        JLabel m_JLabelUsed = new WorkaroundJLabel();
        JLabel m_JLabelNotUsed = new WorkaroundJLabel();
        JPanel m_JPanelLeft = new JPanel();
        JPanel m_JPanelRight = new JPanel();

        Object[] args1 = new Object[1];
        Object[] args2 = new Object[2];

        JPanel m_JPanelLowerLeft = new JPanel();
        WorkaroundJLabel m_ThresholdWarningLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_THRESHOLD_WARN_PARAM_LABEL"));
        WorkaroundJLabel m_RepositoryFullPolicyLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_REPOSITORY_FULL_PARAM_LABEL"));
        JLabel p_PercentFullLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_PERCENT_FULL_LABEL"));
        ButtonGroup m_JRadioButtonGroup = new ButtonGroup();
        Box box;
        Box hBoxSpinner = new Box(BoxLayout.X_AXIS);

        // The panel stacks the capacity section and the settings section vertically, with a
        // 100-pixel strut between them.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(15, 18, 10, 18));

        //capacity details
        m_JPanelLeft.setLayout(new BoxLayout(m_JPanelLeft, BoxLayout.Y_AXIS));

        // Each row is its own horizontal Box ending in glue, which pushes the row's content to the
        // left edge.
        box = new Box(BoxLayout.X_AXIS);
        // DisplayCapacity formats the capacity, called with 1 as its second argument, and the
        // result is the only argument of the localized pattern.
        args1[0] = DisplayCapacity.convertToString(capacity, 1);
        m_JLabelUsed.setText(MessageFormat.format(Resource.getString("CAPACITY_AVAILABLE_CAPACITY"), args1));
        box.add(m_JLabelUsed);
        box.add(Box.createHorizontalGlue());
        m_JPanelLeft.add(box);
        m_JPanelLeft.add(Box.createVerticalStrut(COMPONENT_SPACING_4));

        box = new Box(BoxLayout.X_AXIS);
        // The used percentage is created divided by capacity times 100, truncated by the int cast:
        // 250 of 1000 gives "25", and 999 of 1000 gives "99". Because the division is in double, a
        // capacity of 0 does not throw: a positive created gives Infinity, which casts to
        // Integer.MAX_VALUE, and 0 over 0 gives NaN, which casts to 0.
        args2[0] = Integer.toString((int) (((double) created / (double) capacity) * 100));
        args2[1] = DisplayCapacity.convertToString(created, 1);
        m_JLabelNotUsed.setText(MessageFormat.format(Resource.getString("CAPACITY_CAPACITY_USED"), args2));
        box.add(m_JLabelNotUsed);
        box.add(Box.createHorizontalGlue());
        m_JPanelLeft.add(box);

        add(m_JPanelLeft);

        add(Box.createVerticalStrut(COMPONENT_SPACING_100));

        //repository parameters
        m_FailSnapshotJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT"));
        m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));
        m_ThresholdWarning = thresholdWarningPercentage;

        m_JPanelLowerLeft.setLayout(new BoxLayout(m_JPanelLowerLeft, BoxLayout.Y_AXIS));

        // make buttons belong to the same group
        // for correct interaction
        m_JRadioButtonGroup.add(m_FailSnapshotJRadioButton);
        m_JRadioButtonGroup.add(m_FailBaseJRadioButton);
        m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
        m_FailBaseJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

        // Setup threshold controls
        p_PercentFullLabel.setDisplayedMnemonic(Resource.getChar("SS_CARD_5_PERCENT_FULL_MNEMONIC"));
        p_PercentFullLabel.setLabelFor(m_ThresholdWarningPercentageSpinner);
        m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
        m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
        m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
        m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);
        // Minimum, preferred and maximum sizes are all set to SPINBOX_WIDTH by the spinner's
        // minimum height, so the BoxLayout cannot stretch or shrink it.
        m_ThresholdWarningPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH, m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
        m_ThresholdWarningPercentageSpinner.setPreferredSize(m_ThresholdWarningPercentageSpinner.getMinimumSize());
        m_ThresholdWarningPercentageSpinner.setMaximumSize(m_ThresholdWarningPercentageSpinner.getPreferredSize());
        // The listener is added after setPosition, so positioning the spinner does not call
        // stateChanged; until the spinner reports a change, getRepositoryPercentFull returns the
        // constructor argument as given, even if it lies outside 1 to 100.
        m_ThresholdWarningPercentageSpinner.addChangeListener(this);
        hBoxSpinner.add(m_ThresholdWarningPercentageSpinner);
        hBoxSpinner.add(Box.createHorizontalStrut(COMPONENT_SPACING_4));
        hBoxSpinner.add(p_PercentFullLabel);

        // Threshold warning level
        box = new Box(BoxLayout.X_AXIS);
        box.add(m_ThresholdWarningLabel);
        box.add(Box.createHorizontalGlue());
        m_JPanelLowerLeft.add(box);

        m_JPanelLowerLeft.add(Box.createVerticalStrut(COMPONENT_SPACING_4));

        box = new Box(BoxLayout.X_AXIS);
        box.add(hBoxSpinner);
        box.add(Box.createHorizontalGlue());
        m_JPanelLowerLeft.add(box);

        m_JPanelLowerLeft.add(Box.createVerticalStrut(COMPONENT_SPACING_100));

        // Repository full policy.
        //
        // "What happens when the repository is full"
        box = new Box(BoxLayout.X_AXIS);
        box.add(m_RepositoryFullPolicyLabel);
        box.add(Box.createHorizontalGlue());
        m_JPanelLowerLeft.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(m_FailSnapshotJRadioButton);
        box.add(Box.createHorizontalGlue());
        m_JPanelLowerLeft.add(box);

        box = new Box(BoxLayout.X_AXIS);
        box.add(m_FailBaseJRadioButton);
        box.add(Box.createHorizontalGlue());
        m_JPanelLowerLeft.add(box);

        m_JPanelLowerLeft.add(Box.createVerticalStrut(COMPONENT_SPACING_8));

        // policy value 2 means fail snapshot
        if (repositoryFullPolicy.getValue() == 2)
            m_FailSnapshotJRadioButton.setSelected(true);
        else
            m_FailBaseJRadioButton.setSelected(true);

        // Exactly one radio button starts selected, since any policy value other than 2 selects
        // fail base, and the shared group keeps a single selection from then on.
        add(m_JPanelLowerLeft);

        // add keyboard navigation
        m_ThresholdWarningPercentageSpinner.setNextFocusableComponent(m_FailSnapshotJRadioButton);
        m_FailSnapshotJRadioButton.setNextFocusableComponent(m_FailBaseJRadioButton);
    }

    /**
     * Method "stateChanged"
     * <p/>
     * Called when a change occurs.
     *
     */
    public void stateChanged(ChangeEvent evt) {
        // Only events from the threshold spinner are handled; the value is copied so
        // getRepositoryPercentFull answers without reading the widget.
        Object source = evt.getSource();
        if (source == m_ThresholdWarningPercentageSpinner) {
            m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
        }
    }

    /**
     * Method "getRepositoryPercentFull"
     * <p/>
     * Returns the current value stored in m_ThresholdWarning
     *
     * @return The current value stored in m_ThresholdWarning.
     */
    public int getRepositoryPercentFull() {
        return m_ThresholdWarning;
    }

    /**
     * Method "getRepositoryFullPolicy"
     * <p/>
     * Returns the policy value for when the full repository
     * threshold is reached.
     *
     * @return The policy.
     */
    public RepositoryFullPolicy getRepositoryFullPolicy() {
        // A new policy object is built on each call, set to 2 when fail snapshot is selected and
        // to 1 otherwise. A starting policy of 2 comes back as 2; any other starting value comes
        // back as 1 unless the user picks fail snapshot.
        RepositoryFullPolicy repositoryFullPolicyCollection = new RepositoryFullPolicy();
        if (m_FailSnapshotJRadioButton.isSelected())
            repositoryFullPolicyCollection.setValue(2);
        else //fail base
            repositoryFullPolicyCollection.setValue(1);
        return repositoryFullPolicyCollection;
    }

}
