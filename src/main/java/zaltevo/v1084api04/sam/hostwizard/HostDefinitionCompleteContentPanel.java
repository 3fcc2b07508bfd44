/*
 * Shows the closing panel after a host is defined. It holds a label saying a host, or a host and a
 * group, was created, a text area, a quick help button for next steps, and a label about another
 * host. The constructor stores the help broker, sets a GridBagLayout and transparency, and then
 * calls createComponents. createComponents places those four components in column 0, on rows 0 to
 * 3.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SharedResource;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * <p>This panel informs the user that a new host has been defined and offers
 * a help button to view the next steps.</p>
 * 
 */
public class HostDefinitionCompleteContentPanel extends ContentPanel
{
    private HelpBroker m_HelpBroker;
    
    /**
     * Create a new HostDefinitionCompleteContentPanel.
     * @param isGroupCreated is a group being created?
     * @param wizardFlag is this in wizard mode?
     * @param helpBroker to use
     */
    public HostDefinitionCompleteContentPanel( boolean isGroupCreated, boolean wizardFlag, HelpBroker helpBroker )
    {
        super( wizardFlag );

        // Must be assigned before createComponents runs, because the quick help button is created
        // there with this broker.
        m_HelpBroker = helpBroker;
        
        setLayout( new GridBagLayout() );
        
        // Because the panel does not paint its own background, the container behind it shows
        // through.
        setOpaque( false );
        
        // Create the components for the panel.
        createComponents( isGroupCreated );
        
    }
    
    /**
     * Create the graphical components for the panel.
     */
    private void createComponents( boolean isGroupCreated )
    {
        JLabel hostCreatedLabel;
        
        // The flag only chooses which resource string the first label shows; the rest of the panel
        // is the same in both cases.
        if ( isGroupCreated )
        {
            hostCreatedLabel = new JLabel( Resource.getString( "NEW_HOST_AND_GROUP_CREATED_TEXT" ) );
        } else
        {
            hostCreatedLabel = new JLabel( Resource.getString( "NEW_HOST_CREATED_TEXT" ) );
        }
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 0, 0, 0, 0 );
        
        this.add( hostCreatedLabel, constraints );
        
        TextAreaNoFocus availableLabel = new TextAreaNoFocus();
        // Disabled and transparent, the text area shows its text without looking like an input
        // field. Setting sixty columns gives it its preferred width.
        availableLabel.setEnabled( false );
        availableLabel.setOpaque( false );
        availableLabel.setColumns( 60 );
        
        availableLabel.setText( Resource.getString( "NOW_AVAILABLE_TEXT" ) );       
        
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // With fill BOTH, weightx 1.0 and REMAINDER width, this text area takes the whole width of
        // the panel. Its weighty is 0, so it gets no extra height.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(12, 0, 0, 0);
        
        this.add( availableLabel, constraints );
        
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        // Rows 2 and 3 both have weighty 1.0, so spare height is split equally between them. The
        // NORTHWEST anchor with fill NONE keeps each component at the top left of its share.
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 12, 0, 0, 0);

        QuickHelpButton quickHelpButton = new QuickHelpButton(
            SharedResource.getString( 
                "VIEW_NEXT_STEPS" ), "what_after_config_host_access_manual", m_HelpBroker );
        
        this.add( quickHelpButton , constraints );
        
        JLabel anotherHostLabel = new JLabel( Resource.getString( "ANOTHER_HOST_TEXT" ) );
        
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets( 12, 0, 0, 0 );
        
        this.add( anotherHostLabel, constraints );     
        
    }
    
 
}
