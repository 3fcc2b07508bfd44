package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.QuickHelpLabel;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeListener;

public class PercentageSelectorPanel extends JPanel
{
    private static final int PERCENTAGE_SELECT_SPINNER_HEIGHT = 20;

    private static final int PERCENTAGE_SELECT_SPINNER_WIDTH = 40;

    // Percentage lower limit, upper bound and the incrementing factor
    private static final int PERCENTAGE_MINIMUM = 0;

    private static final int PERCENTAGE_MAXIMUM = 100;

    private static final int PERCENTAGE_INCREMENT = 1;

    // Components that comprise this panel
    private JLabel m_ComponentTitle;

    private JLabel m_QuickHelpLabel;

    private SpinBox m_ThresholdSelector = new SpinBox();

    private JLabel m_MetricTitle;

    private char m_ThresholdSelectorMnemonic;

    public PercentageSelectorPanel( int value, String componentTitle, String percentageTitle, String helpText,
            char mnemonic )
    {
        // Initialize the various components
        m_ComponentTitle = new JLabel( componentTitle );
        m_MetricTitle = new JLabel( percentageTitle );
        if( helpText != null && helpText.isEmpty() )
            m_QuickHelpLabel = new JLabel();
        else
            m_QuickHelpLabel = new QuickHelpLabel( helpText );
        m_ThresholdSelectorMnemonic = mnemonic;

        // Set up the component title's mnemonic
        m_ComponentTitle.setDisplayedMnemonic( m_ThresholdSelectorMnemonic );

        // Set bounds on threshold selection
        m_ThresholdSelector.setMinimum( PERCENTAGE_MINIMUM );
        m_ThresholdSelector.setMaximum( PERCENTAGE_MAXIMUM );
        m_ThresholdSelector.setPosition( value );
        m_ThresholdSelector.setIncrement( PERCENTAGE_INCREMENT );

        // Associate the spin box with the component title label
        m_ThresholdSelector.setLabelOf( m_ComponentTitle );

        initializeComponents();
    }

    private void initializeComponents()
    {
        // Lay out components
        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                            		.addComponent(m_ThresholdSelector, GroupLayout.PREFERRED_SIZE, PERCENTAGE_SELECT_SPINNER_WIDTH, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)                        
                                .addComponent(m_MetricTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(m_ComponentTitle)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_QuickHelpLabel))))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(m_ComponentTitle)
                            .addComponent(m_QuickHelpLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(m_ThresholdSelector, GroupLayout.PREFERRED_SIZE, PERCENTAGE_SELECT_SPINNER_HEIGHT, GroupLayout.PREFERRED_SIZE)
                            .addComponent(m_MetricTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
    }

    /**
     * Returns the percentage selected via this panel's {@link SpinBox}.
     * @return The percentage selected via this panel's {@link SpinBox}.
     */
    public int getPercentage()
    {
        return( m_ThresholdSelector.getValue() );
    }

    /**
     * Add a {@link ChangeListener} to be notified when the percentage selected by this panel is changed by the user.
     * @param cl The change listener to be notified of changes to the panel's selected value.
     */
    public void addChangeListener( ChangeListener cl )
    {
        m_ThresholdSelector.addChangeListener( cl );
    }
}
