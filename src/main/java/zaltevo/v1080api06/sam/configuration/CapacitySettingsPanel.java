/*
 * Builds a settings panel that shows a repository's available and used capacity and lets the user
 * edit a warning threshold percentage and a repository-full policy. The constructor stacks every
 * component in one GridBagLayout column, reusing a single constraints object for each row. A
 * spinner change listener keeps m_ThresholdWarning current, and the two getters read that field
 * and the radio button state back. Policy value 2 selects the fail-snapshot button and any other
 * value selects fail-base. getRepositoryFullPolicy maps the selection back to 2 or 1, so a policy
 * that came in with any other value goes out as 1.
 */
package zaltevo.v1080api06.sam.configuration;

import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.SpinBox;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.symbol.RepositoryFullPolicy;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
 * CapacitySettingsPanel.java
 * <p>
 * The panel displays the capacity of a repository and lets the user set 
 * the threshold warning percentage and the repository-full policy.
 * </p>
 * 
 * @see JPanel
 */
public class CapacitySettingsPanel extends JPanel implements ChangeListener{
    
    /**
     * Fixed spinner width in pixels, applied as the minimum, preferred and maximum width.
     */
    private static final int SPINBOX_WIDTH = 60;
    /**
     * Three characters are enough to type the largest allowed value, 100.
     */
    private static final int SPINBOX_MAX_CHARACTERS = 3;
    /**
     * Together with the maximum below, this limits the threshold spinner to 1 through 100.
     */
    private static final int THRESHOLD_WARN_PERCENTAGE_MIN = 1;
    private static final int THRESHOLD_WARN_PERCENTAGE_MAX = 100;
    private static final int COMPONENT_SPACING_4 = 4;
    
    // instance variables
    private JRadioButton    m_FailSnapshotJRadioButton    = new JRadioButton();
    private JRadioButton    m_FailBaseJRadioButton        = new JRadioButton();
    /**
     * Spinner whose change events feed m_ThresholdWarning through stateChanged.
     */
    private SpinBox         m_ThresholdWarningPercentageSpinner = new SpinBox();
    /**
     * Holds the last threshold value; it is seeded from the constructor argument, so the getter
     * returns that value unchanged if the spinner never fires.
     */
    private int             m_ThresholdWarning;
      
    
    /**
     * Creates and initializes a capacity page.
     * 
     * @param repositoryPercentFull Threshold Warning
     * @param repositoryFullPolicy Policy
     */
    CapacitySettingsPanel(long AvailableCapacity, long CapacityUsed, int repositoryPercentFull, RepositoryFullPolicy repositoryFullPolicy)
    {
        JLabel                   m_AvailableCapacityText = new WorkaroundJLabel();
        JLabel                   m_CapacityUsed = new WorkaroundJLabel();
        // MessageArgs fills the available-capacity pattern, and MessageArgs2 fills the
        // used-capacity pattern with a percentage and an amount.
        Object[] MessageArgs = new Object[1];
        Object[] MessageArgs2 = new Object[2];
        WorkaroundJLabel                  m_ThresholdWarningParamLabel = new WorkaroundJLabel( Resource.getString("SS_CARD_5_THRESHOLD_WARN_PARAM_LABEL"));
        WorkaroundJLabel                  m_RepositoryFullParamLabel   = new WorkaroundJLabel( Resource.getString("SS_CARD_5_REPOSITORY_FULL_PARAM_LABEL"));
        JLabel                  m_PercentFullLabel         = new WorkaroundJLabel( Resource.getString("SS_CARD_5_PERCENT_FULL_LABEL"));
        ButtonGroup             repositoryFullButtonGroup  = new ButtonGroup();
        Box                     percentageBox              = new Box( BoxLayout.X_AXIS );
        GridBagConstraints      gridBagConstraints   = new GridBagConstraints();
        GridBagLayout           gridBagLayout        = new GridBagLayout();
        
        // prepare the grid bag constraints
        gridBagConstraints.gridx       = 0;
        // RELATIVE gridy combined with REMAINDER gridwidth puts each added component on its own
        // row below the previous one, giving a single left-aligned column.
        gridBagConstraints.gridy       = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor      = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill        = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight  = 1;
        // weightx 1 lets the column take the horizontal space, while fill NONE keeps each
        // component at its natural width.
        gridBagConstraints.weightx     = 1;
        gridBagConstraints.weighty     = 0;
        
        // configure this panel
        setLayout( gridBagLayout );
        // Empty margin: 15 pixels top, 18 left, 10 bottom and 18 right.
        setBorder( BorderFactory.createEmptyBorder( 15, 18, 10, 18 ) );
    
        //
        // add in the capacity-available criteria
        //
        MessageArgs[0] = DisplayCapacity.format(AvailableCapacity, true).toString();
        m_AvailableCapacityText.setText(MessageFormat.format(Resource.getString("CAPACITY_AVAILABLE_CAPACITY"), MessageArgs));
        gridBagLayout.setConstraints( m_AvailableCapacityText, gridBagConstraints );
        add( m_AvailableCapacityText );
        
        
        //
        // add in the capacity-used criteria
        //
        MessageArgs2[0] = Integer.toString((int) (((double) CapacityUsed / (double) AvailableCapacity) * 100.0f));
        MessageArgs2[1] = DisplayCapacity.format(CapacityUsed, true).toString();
        // MessageArgs2[0] is CapacityUsed divided by AvailableCapacity times 100, truncated toward
        // zero; for example, 250 used of 1000 gives "25". A zero AvailableCapacity makes the
        // double division Infinity or NaN, and the int cast turns these into Integer.MAX_VALUE or
        // 0.
        m_CapacityUsed.setText(MessageFormat.format(Resource.getString("CAPACITY_CAPACITY_USED"), MessageArgs2));
        gridBagLayout.setConstraints( m_CapacityUsed, gridBagConstraints );
        add( m_CapacityUsed );
        
        // add visual separation
        add( Box.createVerticalStrut( 20 ) );
    
        gridBagLayout.setConstraints( m_ThresholdWarningParamLabel, gridBagConstraints );
        add( m_ThresholdWarningParamLabel );
        
        m_ThresholdWarning = repositoryPercentFull;
        m_ThresholdWarningPercentageSpinner.setMinimum( THRESHOLD_WARN_PERCENTAGE_MIN );
        m_ThresholdWarningPercentageSpinner.setMaximum( THRESHOLD_WARN_PERCENTAGE_MAX );
        m_ThresholdWarningPercentageSpinner.setMaximumLength( SPINBOX_MAX_CHARACTERS );
        m_ThresholdWarningPercentageSpinner.setPosition( m_ThresholdWarning );
        
        // Fix the width of the spin box so that it doesn't grow with the window.
        m_ThresholdWarningPercentageSpinner.setMinimumSize(new Dimension(SPINBOX_WIDTH,m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
        // Copying the minimum size (60 pixels wide, the spinner's own minimum height) into the
        // preferred and maximum sizes pins the spinner, so the BoxLayout row cannot stretch it.
        m_ThresholdWarningPercentageSpinner.setPreferredSize(m_ThresholdWarningPercentageSpinner.getMinimumSize());
        m_ThresholdWarningPercentageSpinner.setMaximumSize(m_ThresholdWarningPercentageSpinner.getPreferredSize());
        
        // The panel listens to its own spinner, and stateChanged stores each new value.
        m_ThresholdWarningPercentageSpinner.addChangeListener( this );
        
        // add the percent full label (just to the right of the spinner box) and its label
        m_PercentFullLabel.setDisplayedMnemonic( Resource.getChar("SS_CARD_5_PERCENT_FULL_MNEMONIC") );
        m_ThresholdWarningPercentageSpinner.setLabelOf( m_PercentFullLabel );
        // The horizontal row holds the spinner, a 4-pixel gap, then the percent-full label.
        percentageBox.add( m_ThresholdWarningPercentageSpinner );
        percentageBox.add( Box.createHorizontalStrut( COMPONENT_SPACING_4 ) );
        percentageBox.add( m_PercentFullLabel );
        gridBagLayout.setConstraints( percentageBox, gridBagConstraints );
        add( percentageBox );

        // add visual separation
        add( Box.createVerticalStrut( 20 ) );

        // add in the repository-is-full criteria
        
        gridBagConstraints.gridx = 0;
        gridBagLayout.setConstraints( m_RepositoryFullParamLabel, gridBagConstraints );
        add( m_RepositoryFullParamLabel );

        m_FailSnapshotJRadioButton.setText( Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT") );
        m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));
        m_FailSnapshotJRadioButton.setMnemonic( Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC") );
        m_FailBaseJRadioButton.setMnemonic( Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC") );
        // The button group makes the two policy choices mutually exclusive.
        repositoryFullButtonGroup.add( m_FailSnapshotJRadioButton );
        repositoryFullButtonGroup.add( m_FailBaseJRadioButton );
        gridBagLayout.setConstraints( m_FailSnapshotJRadioButton, gridBagConstraints );
        add( m_FailSnapshotJRadioButton );
        gridBagLayout.setConstraints( m_FailBaseJRadioButton, gridBagConstraints );
        add( m_FailBaseJRadioButton );

        // add glue that forces everything to get bunched up towards the top
        gridBagConstraints.fill       = GridBagConstraints.BOTH;
        // gridheight 0 equals GridBagConstraints.REMAINDER, and with weighty 1 the glue takes all
        // extra vertical space, so the rows above stay at the top.
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.weighty    = 1;
        Component component = Box.createGlue();
        gridBagLayout.setConstraints( component, gridBagConstraints );
        add( component );
        
        // set up the radio button
        if (repositoryFullPolicy.getValue() == 2 )
        {
            // Policy value 2 selects fail-snapshot; every other value, 1 included, selects
            // fail-base, so exactly one button starts selected.
            m_FailSnapshotJRadioButton.setSelected(true);
        }
        else
        {
            m_FailBaseJRadioButton.setSelected(true);
        }
        // Sets the focus order from the spinner to fail-snapshot, then to fail-base.
        m_ThresholdWarningPercentageSpinner.setNextFocusableComponent(m_FailSnapshotJRadioButton);
        m_FailSnapshotJRadioButton.setNextFocusableComponent(m_FailBaseJRadioButton);
        
    }
    
    
    /**
     * Invoked when the spinner value changes.
     * Records the new threshold warning percentage.
     * @param event the ChangeEvent object
     */
    public void stateChanged(ChangeEvent event)
    {
        // The source is compared by identity, so change events from any other component are
        // ignored.
        if ( event.getSource() == m_ThresholdWarningPercentageSpinner )
        {
             
            m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
           
        }
    }
    
 
    
    /**
     * Method to return the percent full value
     * @return The Percentage 
     */
    public int getRepositoryPercentFull()
    {
        // Returns the value recorded by stateChanged, or the constructor's initial percentage if
        // the spinner never changed.
        return m_ThresholdWarning;
    }
    
    /**
     * Method to return the selected repository full policy
     * @return The RepositoryFullPolicy
     */
    
    public RepositoryFullPolicy getRepositoryFullPolicy()
    {
        // configure the repository full policy
        RepositoryFullPolicy RepositoryFullPolicy = new RepositoryFullPolicy();
        // Builds a new policy object on each call: 2 when fail-snapshot is selected, otherwise 1,
        // mirroring the constructor's mapping.
        if (m_FailSnapshotJRadioButton.isSelected())
        {
            RepositoryFullPolicy.setValue(2);
        }
        else
        {
            RepositoryFullPolicy.setValue(1);
        }
        return RepositoryFullPolicy;
    }
}
