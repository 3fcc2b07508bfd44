/*
 * Builds a vertically stacked panel that shows available and used repository capacity as text, a 1
 * to 100 percent warning threshold spin box, and two radio buttons for the repository-full policy.
 * The constructor lays out every control and selects a radio button from the given policy.
 * stateChanged keeps m_ThresholdWarning in step with the spinner. The two getters return that
 * threshold and a new RepositoryFullPolicy built from the radio selection, with fail snapshot
 * mapped to 2 and fail base to 1.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.RepositoryFullPolicy;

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
 *  Displays capacity and repository full threshold on a tab.
 */
public class CapacitySettingsPanel extends JPanel implements ChangeListener
{
    private static final int SPINBOX_WIDTH = 60;
    private static final int SPINBOX_MAX_CHARACTERS = 3;

    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;

    private static final int COMPONENT_SPACING_4  = 4;
    private static final int COMPONENT_SPACING_8  = 8;
    private static final int COMPONENT_SPACING_16 = 16;
    private static final int COMPONENT_SPACING_100 = 100;

    /**
     * The controls are created at declaration so the constructor can configure them before laying
     * them out.
     */
    private JRadioButton m_FailSnapshotJRadioButton = new JRadioButton();
    private JRadioButton m_FailBaseJRadioButton = new JRadioButton();
    private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
    private JLabel  m_ThresholdWarningLabel = new WorkaroundJLabel();

    /**
     * The latest threshold value, which starts at the constructor argument and is updated by
     * stateChanged.
     */
    private int m_ThresholdWarning;

    /**
     * Package-private, so only classes in this package can build the panel.
     */
    CapacitySettingsPanel( long capacityAvailable,
                           long capacityUsed,
                           int  thresholdWarning,
                           RepositoryFullPolicy repFullPolicy )
    {
        JPanel stretchBoxPanel = new JPanel();
        JLabel capacityAvailableLabel = new WorkaroundJLabel();
        JLabel capacityUsedLabel = new WorkaroundJLabel();
        JPanel labelPanel = new JPanel();
        JPanel radioButtonPanel = new JPanel();
        JLabel thresholdWarningPercentageLabel;
        JLabel repositoryFullLabel;

        JLabel percentSign;
        ButtonGroup radioButtonGroup;


        String[] strings = new String[1];
        thresholdWarningPercentageLabel = new WorkaroundJLabel( Resource.getString( "SS_CARD_5_THRESHOLD_WARN_PARAM_LABEL" ) );
        repositoryFullLabel = new WorkaroundJLabel( Resource.getString( "SS_CARD_5_REPOSITORY_FULL_PARAM_LABEL" ) );
        percentSign = new WorkaroundJLabel( Resource.getString( "SS_CARD_5_PERCENT_FULL_LABEL" ) );

        radioButtonGroup = new ButtonGroup();

        Box spinBoxPanel = new Box( BoxLayout.X_AXIS );

        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        setBorder( BorderFactory.createEmptyBorder(15, 18, 10, 18 ) );

        labelPanel.setLayout( new BoxLayout( labelPanel, BoxLayout.Y_AXIS ) );

        Box b = new Box( BoxLayout.X_AXIS );

        strings = new String[1];
        strings[0] = DisplayCapacity.convertToString(capacityAvailable, 1);
        capacityAvailableLabel.setText(MessageFormat.format( Resource.getString( "CAPACITY_AVAILABLE_CAPACITY" ), strings));
        b.add( capacityAvailableLabel );
        b.add( Box.createHorizontalGlue() );

        labelPanel.add( b );
        labelPanel.add( Box.createVerticalStrut( COMPONENT_SPACING_4 ) );

        b = new Box( BoxLayout.X_AXIS );

        strings = new String[2];
        // The used share is truncated rather than rounded: 250 of 1000 gives 25.0, shown as "25",
        // and 999 of 1000 gives 99.9, shown as "99". With zero available, double division gives
        // Infinity, which casts to Integer.MAX_VALUE, or NaN when used is also zero, which casts
        // to 0.
        double percentage = (((double)capacityUsed) / capacityAvailable) * 100;
        strings[0] = Integer.toString((int)percentage);
        strings[1] = DisplayCapacity.convertToString(capacityUsed, 1);
        capacityUsedLabel.setText(MessageFormat.format( Resource.getString( "CAPACITY_CAPACITY_USED" ), strings));
        b.add( capacityUsedLabel );
        b.add( Box.createHorizontalGlue() );
        labelPanel.add( b );

        add( labelPanel );

        // A 100-pixel gap separates the capacity text from the threshold and policy controls.
        add( Box.createVerticalStrut( COMPONENT_SPACING_100 ) );

        m_FailSnapshotJRadioButton.setText( Resource.getString( "RADIOBUTTON_FAIL_SNAPSHOT" ) );
        m_FailBaseJRadioButton.setText( Resource.getString( "RADIOBUTTON_FAIL_BASE" ) );

        m_ThresholdWarning = thresholdWarning;

        radioButtonPanel.setLayout( new BoxLayout( radioButtonPanel, BoxLayout.Y_AXIS ) );

        // Grouping makes the two policy buttons mutually exclusive, so exactly one stays selected
        // once the constructor picks one.
        radioButtonGroup.add( m_FailSnapshotJRadioButton );
        radioButtonGroup.add( m_FailBaseJRadioButton );

        m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
        m_FailBaseJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

        percentSign.setDisplayedMnemonic( Resource.getChar( "SS_CARD_5_PERCENT_FULL_MNEMONIC" ) );
        percentSign.setLabelFor( m_ThresholdWarningPercentageSpinner ) ;

        m_ThresholdWarningPercentageSpinner.setMinimum( THRESHOLD_WARN_PERCENTAGE_MIN );
        m_ThresholdWarningPercentageSpinner.setMaximum( THRESHOLD_WARN_PERCENTAGE_MAX );
        m_ThresholdWarningPercentageSpinner.setMaximumLength( SPINBOX_MAX_CHARACTERS );
        m_ThresholdWarningPercentageSpinner.setPosition( m_ThresholdWarning );
        // Pins the spinner to 60 pixels wide at its own minimum height, with the preferred and
        // maximum sizes copied from it so BoxLayout does not stretch it.
        m_ThresholdWarningPercentageSpinner.setMinimumSize( new Dimension( SPINBOX_WIDTH,
                                                                           m_ThresholdWarningPercentageSpinner.getMinimumSize().height ) );
        m_ThresholdWarningPercentageSpinner.setPreferredSize(  m_ThresholdWarningPercentageSpinner.getMinimumSize() );
        m_ThresholdWarningPercentageSpinner.setMaximumSize( m_ThresholdWarningPercentageSpinner.getPreferredSize() );

        // Without this listener, getRepositoryPercentFull would keep returning the constructor
        // value.
        m_ThresholdWarningPercentageSpinner.addChangeListener( this );

        spinBoxPanel.add( m_ThresholdWarningPercentageSpinner );
        spinBoxPanel.add( Box.createHorizontalStrut( COMPONENT_SPACING_4 ) );
        spinBoxPanel.add( percentSign );

        b = new Box( BoxLayout.X_AXIS );
        b.add( thresholdWarningPercentageLabel );
        b.add( Box.createHorizontalGlue() );

        radioButtonPanel.add( b );
        radioButtonPanel.add( Box.createVerticalStrut( COMPONENT_SPACING_4 ) );

        b = new Box( BoxLayout.X_AXIS );
        b.add( spinBoxPanel );
        b.add( Box.createHorizontalGlue() );

        radioButtonPanel.add( b );
        radioButtonPanel.add( Box.createVerticalStrut( COMPONENT_SPACING_100 ) );

        b = new Box( BoxLayout.X_AXIS );
        b.add( repositoryFullLabel );
        b.add( Box.createHorizontalGlue() );
        radioButtonPanel.add( b );

        b = new Box( BoxLayout.X_AXIS );
        b.add( m_FailSnapshotJRadioButton );
        b.add( Box.createHorizontalGlue() );
        radioButtonPanel.add( b );

        b = new Box( BoxLayout.X_AXIS );
        b.add( m_FailBaseJRadioButton );
        b.add( Box.createHorizontalGlue() );
        radioButtonPanel.add( b );

        radioButtonPanel.add( Box.createVerticalStrut( COMPONENT_SPACING_8 ) );

        // policy value 2 means fail the snapshot
        if( repFullPolicy.getValue() == 2 ) {
            m_FailSnapshotJRadioButton.setSelected( true );
        } else {
            // Any policy value other than 2, not only 1, selects fail base.
            m_FailBaseJRadioButton.setSelected( true );
        }

        add( radioButtonPanel );

        // The focus order runs from the spinner through both radio buttons.
        m_ThresholdWarningPercentageSpinner.setNextFocusableComponent(m_FailSnapshotJRadioButton);
        m_FailSnapshotJRadioButton.setNextFocusableComponent(m_FailBaseJRadioButton);
    }

    public void stateChanged( ChangeEvent e )
    {
        // Only the threshold spinner updates the stored value; events from other sources are
        // ignored.
        if (e.getSource() == m_ThresholdWarningPercentageSpinner )
        {
            m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
        }
    }

    /**
     * 
     * @return int - the threshold percentage full
     */
    public int getRepositoryPercentFull()
    {
        // Returns the last value reported by the spinner, or the constructor argument if the
        // spinner was never changed.
        return m_ThresholdWarning;
    }

    /**
     * 
     * @return RepositoryFullPolicy - the new repository full policy
     */
    public RepositoryFullPolicy getRepositoryFullPolicy()
    {
        // A new policy is built on each call; an incoming value other than 1 or 2 comes back as 1
        // unless fail snapshot was selected.
        RepositoryFullPolicy repFullPolicy = new RepositoryFullPolicy();

        // 2 fails the snapshot, 1 fails the base
        if( m_FailSnapshotJRadioButton.isSelected() )
        {
            repFullPolicy.setValue( 2 );
        }
        else
        {
            repFullPolicy.setValue( 1 );
        }

        return repFullPolicy;
    }
}
