/*
 * Builds a vertical Swing panel that shows how much of a repository's base capacity is used, then
 * lets the user set a warning threshold percentage with a spin box and pick one of two
 * repository-full policies with radio buttons. The constructor builds every widget once and seeds
 * it from its arguments. After that, the panel listens to the spin box so that m_ThresholdWarning
 * follows the user's edits. Callers read the choices back through getRepositoryPercentFull and
 * getRepositoryFullPolicy, which turns the selected radio button back into policy value 2 or 1.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.SpinBox;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.RepositoryFullPolicy;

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

/**
 * The constructor has default access, so only classes in this package can create the panel; it
 * registers itself as the spin box's change listener.
 */
public class CapacitySettingsPanel extends JPanel
                                   implements ChangeListener
{
    /**
     * Width in pixels used for the spin box's minimum, preferred and maximum sizes alike.
     */
    private static final int SPINBOX_WIDTH = 60;
    /**
     * Three characters are enough for the largest allowed percentage, 100.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    /**
     * Inclusive bounds given to the spin box, so the user can pick from 1 to 100.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

    private static final int COMPONENT_SPACING_4 = 4;
    private static final int COMPONENT_SPACING_8 = 8;
    private static final int COMPONENT_SPACING_16 = 16;
    /**
     * Large vertical gap used both between the capacity lines and the threshold section, and
     * between the threshold row and the policy heading.
     */
    private static final int COMPONENT_SPACING_100 = 100;

    /**
     * Its selected state decides the policy value read back: selected gives 2, otherwise 1.
     */
    private JRadioButton m_FailSnapshotJRadioButton = new JRadioButton();
    private JRadioButton m_FailBaseJRadioButton = new JRadioButton();
    private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
    private JLabel m_ThresholdWarningLabel = new WorkaroundJLabel();
    /**
     * Current threshold percentage, first copied from the constructor argument and afterwards
     * changed only by stateChanged.
     */
    private int m_ThresholdWarning;

    /**
      * Constructor for the CapacitySettingsPanel class.  This class builds the panel.
      *
      * @param baseCapacity mandatory base capacity
      * @param usedCapacity mandatory used capacity
      * @param thresholdWarnPercentage mandatory repository full warning percentage threshold
      * @param fullPolicy mandatory what will happen to the snapshot volume if the repository goes full
      *
      */
    CapacitySettingsPanel( long baseCapacity,
                           long usedCapacity,
                           int  thresholdWarnPercentage,
                           RepositoryFullPolicy fullPolicy )
    {
        // put up the available capacity
        JLabel availableTextLabel = new WorkaroundJLabel();
        JLabel usedTextLabel      = new WorkaroundJLabel();
        JPanel capacityInfoPanel  = new JPanel();
        JPanel container1         = new JPanel();
        // MessageFormat arguments: one slot for the available-capacity text, two for the
        // percentage and amount in the used-capacity text.
        Object[] obj = new Object[1];
        Object[] obj2 = new Object[2];

        // labels for the threshold warning and repository full info
        // part
        WorkaroundJLabel thresholdTextLabel = new WorkaroundJLabel( Resource.getString( "SS_CARD_5_THRESHOLD_WARN_PARAM_LABEL" ) );
        WorkaroundJLabel repositoryTextLabel = new WorkaroundJLabel( Resource.getString("SS_CARD_5_REPOSITORY_FULL_PARAM_LABEL") );
        JLabel percentLabel = new WorkaroundJLabel( Resource.getString("SS_CARD_5_PERCENT_FULL_LABEL") );
        ButtonGroup fullPolicyButtonGroup = new ButtonGroup();
        Box          repositoryWarnParamLine = new Box( BoxLayout.X_AXIS );

        // Stacks the capacity panel, the gap and the settings container from top to bottom.
        this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        this.setBorder( BorderFactory.createEmptyBorder( 15, 18, 10, 18 ) );

        capacityInfoPanel.setLayout( new BoxLayout( capacityInfoPanel, BoxLayout.Y_AXIS ) );
        Box capacityLine1 = new Box( BoxLayout.X_AXIS );
        obj[0] = DisplayCapacity.convertToString( baseCapacity, 1 );
        availableTextLabel.setText( MessageFormat.format( Resource.getString( "CAPACITY_AVAILABLE_CAPACITY" ), obj ) );
        capacityLine1.add( availableTextLabel );
        // Glue takes up the spare width so the label sits at the left edge of its row.
        capacityLine1.add( Box.createHorizontalGlue() );
        capacityInfoPanel.add( capacityLine1 );
        capacityInfoPanel.add( Box.createVerticalStrut( COMPONENT_SPACING_4 ) );
        Box capacityLine2 = new Box( BoxLayout.X_AXIS );
        // Percentage used, truncated toward zero by the int cast. For example, 250 of 1000 gives
        // 25.0 and "25", and 999 of 1000 gives 99.9 and "99". Casting to double first avoids
        // integer division, which would give 0 for any used amount below the base.
        obj2[0] = Integer.toString( (int)( usedCapacity / (double)baseCapacity * 100 ) );
        obj2[1] = DisplayCapacity.convertToString( usedCapacity, 1 );
        usedTextLabel.setText( MessageFormat.format( Resource.getString( "CAPACITY_CAPACITY_USED" ), obj2 ) );
        capacityLine2.add( usedTextLabel );
        capacityLine2.add( Box.createHorizontalGlue() );
        capacityInfoPanel.add( capacityLine2 );
        add( capacityInfoPanel );
 
        add( Box.createVerticalStrut( COMPONENT_SPACING_100 ) );
        m_FailSnapshotJRadioButton.setText( Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT") );
        m_FailBaseJRadioButton.setText( Resource.getString("RADIOBUTTON_FAIL_BASE") );

        // Stored directly because the spin box's starting position is set before this panel is
        // added as its listener, so no change event reports the initial value.
        m_ThresholdWarning = thresholdWarnPercentage;

        container1.setLayout( new BoxLayout( container1, BoxLayout.Y_AXIS ) );

        // Grouping makes the two buttons mutually exclusive; together with the selection made
        // below, exactly one is selected.
        fullPolicyButtonGroup.add( m_FailSnapshotJRadioButton );
        fullPolicyButtonGroup.add( m_FailBaseJRadioButton );
        m_FailSnapshotJRadioButton.setMnemonic( Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC") );
        m_FailBaseJRadioButton.setMnemonic( Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC") );

        percentLabel.setDisplayedMnemonic( Resource.getChar("SS_CARD_5_PERCENT_FULL_MNEMONIC") );
        // Pressing the label's mnemonic moves focus to the spin box, since the label itself takes
        // no focus.
        percentLabel.setLabelFor( m_ThresholdWarningPercentageSpinner );
        m_ThresholdWarningPercentageSpinner.setMinimum( THRESHOLD_WARN_PERCENTAGE_MIN );
        m_ThresholdWarningPercentageSpinner.setMaximum( THRESHOLD_WARN_PERCENTAGE_MAX );
        m_ThresholdWarningPercentageSpinner.setMaximumLength( SPINBOX_MAX_CHARACTERS );
        m_ThresholdWarningPercentageSpinner.setPosition( m_ThresholdWarning );

        // Keeps the natural height but fixes the width, then copies the minimum into the preferred
        // size and the preferred into the maximum, so BoxLayout cannot stretch the spin box across
        // the row.
        m_ThresholdWarningPercentageSpinner.setMinimumSize( new Dimension( SPINBOX_WIDTH, m_ThresholdWarningPercentageSpinner.getMinimumSize().height ) );
        m_ThresholdWarningPercentageSpinner.setPreferredSize( m_ThresholdWarningPercentageSpinner.getMinimumSize() );
        m_ThresholdWarningPercentageSpinner.setMaximumSize( m_ThresholdWarningPercentageSpinner.getPreferredSize() );

        // Registered only after setup, so from here on user edits reach stateChanged.
        m_ThresholdWarningPercentageSpinner.addChangeListener( this );

        repositoryWarnParamLine.add( m_ThresholdWarningPercentageSpinner );
        repositoryWarnParamLine.add( Box.createHorizontalStrut( COMPONENT_SPACING_4 ) );
        repositoryWarnParamLine.add( percentLabel );

        Box thresholdTextLabelBox = new Box( BoxLayout.X_AXIS );
        thresholdTextLabelBox.add( thresholdTextLabel );
        thresholdTextLabelBox.add( Box.createHorizontalGlue() );
        container1.add( thresholdTextLabelBox );
        container1.add( Box.createVerticalStrut( COMPONENT_SPACING_4 ) );
        Box thresholdParamDisplayBox = new Box( BoxLayout.X_AXIS );
        // The spin box and "% full" label are nested inside this row box so that the glue added
        // next pushes the whole group to the left.
        thresholdParamDisplayBox.add( repositoryWarnParamLine );
        thresholdParamDisplayBox.add( Box.createHorizontalGlue() );
        container1.add( thresholdParamDisplayBox );
        container1.add( Box.createVerticalStrut( COMPONENT_SPACING_100 ) );
        Box repositoryTextLabelBox = new Box( BoxLayout.X_AXIS );
        repositoryTextLabelBox.add( repositoryTextLabel );
        repositoryTextLabelBox.add( Box.createHorizontalGlue() );
        container1.add( repositoryTextLabelBox );

        Box failSnapshotBox = new Box( BoxLayout.X_AXIS );
        failSnapshotBox.add( m_FailSnapshotJRadioButton );
        failSnapshotBox.add( Box.createHorizontalGlue() );
        container1.add( failSnapshotBox );

        Box failBaseBox = new Box( BoxLayout.X_AXIS );
        failBaseBox.add( m_FailBaseJRadioButton );
        failBaseBox.add( Box.createHorizontalGlue() );
        container1.add( failBaseBox );

        container1.add( Box.createVerticalStrut( COMPONENT_SPACING_8 ) );

        // policy value 2 means fail the snapshot
        if( fullPolicy.getValue() == 2 )
            m_FailSnapshotJRadioButton.setSelected( true );
        else
            m_FailBaseJRadioButton.setSelected( true );
        // Adds the threshold and policy section below the capacity lines and the large gap.
        add( container1 );

        // Chains keyboard focus from the spin box to the fail-snapshot button and then to the
        // fail-base button.
        m_ThresholdWarningPercentageSpinner.setNextFocusableComponent( m_FailSnapshotJRadioButton );
        m_FailSnapshotJRadioButton.setNextFocusableComponent( m_FailBaseJRadioButton );
    }

    /**
      * This method checks if a change has been made in the spinbox for
      * the threshold warning percentage.  If so, m_ThresholdWarning is updated.
      *
      * @param changeEvent the change event
      */
    public void stateChanged( ChangeEvent changeEvent )
    {
        Object object = changeEvent.getSource();

        // Events from any other source are ignored, so the stored threshold changes only through
        // the spin box.
        if( object == m_ThresholdWarningPercentageSpinner )
            m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
    }

    /**
      * Method returns the repository percent threshold warning from the user selection order.
      *
      * @return percent full at which the repository full warning is given
      */
    public int getRepositoryPercentFull()
    {
        // Returns the constructor's value if the user never touched the spin box.
        return m_ThresholdWarning;
    }

    /**
      * Method returns the policy that the user selected for what to do if the
      * repository goes full.
      *
      * @return RepositoryFullPolicy object
      */
    public RepositoryFullPolicy getRepositoryFullPolicy()
    {
        // A new policy object is built on every call from the current radio state, so callers
        // never share one instance. A constructor value of 2 reads back as 2; any other value
        // selected the fail-base button and so reads back as 1.
        RepositoryFullPolicy fullPolicy = new RepositoryFullPolicy();

        // 2 fails the snapshot, 1 fails the base
        if( m_FailSnapshotJRadioButton.isSelected() == true )
            fullPolicy.setValue( 2 );
        else
            fullPolicy.setValue( 1 );

        return fullPolicy;
    }
}
