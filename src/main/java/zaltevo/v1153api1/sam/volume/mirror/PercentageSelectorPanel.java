package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.QuickHelpLabel;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeListener;

/**
 *** Panel that contains a spin box to select a threshold percentage, together with its title, its suffix label and a
 *** help label which explains the purpose of the control.
 ***
 **/
public class PercentageSelectorPanel extends JPanel
{
// Spinbox size
    private static final int PERCENTAGE_SELECT_SPINNER_HEIGHT = 20;
    private static final int PERCENTAGE_SELECT_SPINNER_WIDTH = 40;
// Spinbox range
    private static final int PERCENTAGE_MINIMUM = 0;
    private static final int PERCENTAGE_MAXIMUM = 100;
    private static final int PERCENTAGE_INCREMENT = 1;

// Components of the panel.
    private JLabel m_ComponentTitle;
    private JLabel m_QuickHelpLabel;
    private JLabel m_MetricTitle;
    private SpinBox m_ThresholdSelector = new SpinBox();
    private char m_ThresholdSelectorMnemonic;

    /**
     * Builds the threshold panel so that it is ready to be invoked.
     * @param defaultPercentageThreshold    default value of the threshold percent (0-100).
     * @param componentTitle                label for the group of components (percent selector, and percent title).
     * @param componentSuffix               the percent suffix label text.
     * @param componentHelpString           details about the panel for the user's benefit.
     * @param thresholdSelectorMnemonic     keyboard accelerator for the spinner.
     */
    public PercentageSelectorPanel( int defaultPercentageThreshold, String componentTitle, String componentSuffix,
                                    String componentHelpString, char thresholdSelectorMnemonic )
    {
        // Determine the title and its suffix letters.
        m_ComponentTitle = new JLabel( componentTitle );
        m_MetricTitle = new JLabel( componentSuffix );

        // Populate the quick help text if it exists.
        if ( componentHelpString != null && componentHelpString.isEmpty() )
        {
            // We never want to display any quick help string if it is truly empty.
            m_QuickHelpLabel = new JLabel();
        }
        else
        {
            m_QuickHelpLabel = new QuickHelpLabel( componentHelpString );
        }

        // Store the mnemonic that must be assigned to the spinner.
        m_ThresholdSelectorMnemonic = thresholdSelectorMnemonic;

        // Set the mnemonic on the title label because it serves to show the component title.
        m_ComponentTitle.setDisplayedMnemonic( m_ThresholdSelectorMnemonic );

        m_ThresholdSelector.setMinimum( PERCENTAGE_MINIMUM );
        m_ThresholdSelector.setMaximum( PERCENTAGE_MAXIMUM );
        m_ThresholdSelector.setPosition( defaultPercentageThreshold );
        m_ThresholdSelector.setIncrement( PERCENTAGE_INCREMENT );
        m_ThresholdSelector.setLabelOf( m_ComponentTitle ); // So that we get the focus seeking behavior.

        initializeComponents();
    }

    /**
     * Lays out the panel with the necessary GUI components.
     */
    private void initializeComponents()
    {
        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );

        layout.setHorizontalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup(
                    layout.createSequentialGroup()
                        .addGroup(
                            layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addGroup(
                                    layout.createSequentialGroup()
                                        .addComponent( m_ThresholdSelector, GroupLayout.PREFERRED_SIZE,
                                                       PERCENTAGE_SELECT_SPINNER_WIDTH, GroupLayout.PREFERRED_SIZE )
                                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                        .addComponent( m_MetricTitle, GroupLayout.PREFERRED_SIZE,
                                                       GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                                .addGroup(
                                    layout.createSequentialGroup()
                                        .addComponent( m_ComponentTitle )
                                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                        .addComponent( m_QuickHelpLabel ) ) ) ) );

        layout.setVerticalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup( layout.createSequentialGroup()
                        .addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                                .addComponent( m_ComponentTitle )
                                .addComponent( m_QuickHelpLabel )
                        ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                        .addGroup( layout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                .addComponent( m_ThresholdSelector, GroupLayout.PREFERRED_SIZE,
                                               PERCENTAGE_SELECT_SPINNER_HEIGHT, GroupLayout.PREFERRED_SIZE )
                                .addComponent( m_MetricTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                               GroupLayout.PREFERRED_SIZE ) ) )
        );
    }

    /**
    *** Returns the percentage value held by the spinbox with a valid range of (0 through 100).
    *** @return The percentage value held by the spinbox.
    ***/
    public int getPercentage()
    {
        return m_ThresholdSelector.getValue();
    }

    /**
    *** Adds a change listener to the spinbox.
    *** @param listener - ChangeListener that gets notified on state changes.
    ***/
    public void addChangeListener( ChangeListener listener )
    {
        m_ThresholdSelector.addChangeListener( listener );
    }

}
