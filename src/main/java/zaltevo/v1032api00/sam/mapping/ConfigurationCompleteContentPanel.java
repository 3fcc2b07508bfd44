/*
 * Builds the final page of the host access configuration flow: a title, three instruction labels
 * and a help button that opens the next-steps topic. Everything is built in the constructor on a
 * single GridBag column. Rows 0 to 3 are labels separated by 12-pixel bottom gaps, and row 4 holds
 * a QuickHelpButton tied to the supplied HelpBroker.
 */
package zaltevo.v1032api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1032api00.shared.QuickHelpButton;
import zaltevo.v1032api00.shared.SharedResource;
import zaltevo.v1032api00.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * This wizard panel is displayed when host access configuration completes.
 * This panel offers instruction about what to do next.
 */
public class ConfigurationCompleteContentPanel extends ContentPanel
    implements UserInterfaceConstants
{
    public ConfigurationCompleteContentPanel( boolean selfContained, HelpBroker helpBroker )
    {
        super( selfContained );

        setLayout( new GridBagLayout() );
        setOpaque( false );
        // The help topic for the page as a whole; it is separate from the next-steps topic used by
        // the button at the bottom.
        setHelpString( "faq_config_hostaccess_confirm" );
        
        GridBagConstraints gbc;
        // Title
        JLabel title = new JLabel();
        gbc = new GridBagConstraints();
        // Each text row uses a 12-pixel bottom inset to space it from the row below.
        gbc.insets  = new Insets( 0, 0, 12, 0 );
        gbc.anchor  = GridBagConstraints.WEST;
        gbc.gridy   = 0;
        gbc.gridx   = 0;
        add( title, gbc );
        title.setText(Resource.getString( "CONFIGURE_HOST_COMPLETE_TITLE_LABEL" ) );

        // What to do next
        JLabel whatNextLabel = new JLabel( Resource.getString( "CONFIGURE_HOST_COMPLETE_DEFINE_PERMISSIONS" ) );
        whatNextLabel.setOpaque( false );
        gbc = new GridBagConstraints();
        gbc.insets  = new Insets( 0, 0, 12, 0 );
        // A full horizontal weight with fill BOTH lets the instruction labels stretch across the
        // panel's width instead of centering at their natural size.
        gbc.weightx = 1;
        gbc.fill    = GridBagConstraints.BOTH;
        gbc.gridy   = 1;
        gbc.gridx   = 0;
        add( whatNextLabel, gbc );

        // What to do next
        JLabel whatNextLabel2 = new JLabel( Resource.getString( "CONFIGURE_HOST_COMPLETE_NOW_AVAILABLE" ) );
        whatNextLabel2.setOpaque( false );
        gbc = new GridBagConstraints();
        gbc.insets  = new Insets( 0, 0, 12, 0 );
        gbc.weightx = 1;
        gbc.fill    = GridBagConstraints.BOTH;
        gbc.gridy   = 2;
        gbc.gridx   = 0;
        add( whatNextLabel2, gbc );

        JLabel notifyLabel = new JLabel( Resource.getString( "CONFIGURE_HOST_COMPLETE_NOTE" ) );
        gbc = new GridBagConstraints();
        gbc.insets  = new Insets( 0, 0, 12, 0 );
        gbc.weightx = 1;
        gbc.fill    = GridBagConstraints.BOTH;
        gbc.gridy   = 3;
        gbc.gridx   = 0;
        add( notifyLabel, gbc );

        // Unlike the labels, the button is neither stretched nor weighted and stays at its natural
        // size, pinned to the left edge.
        gbc = new GridBagConstraints();
        gbc.insets = new Insets( 0, 0, 0, 0 );
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridy = 4;
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.WEST; 

        // The second argument is the help map ID the button opens through the given broker.
        QuickHelpButton nextSteps = new QuickHelpButton( SharedResource.getString( "VIEW_NEXT_STEPS" ), // Label
                                                         "what_after_config_host_access_auto", // MAP_ID
                                                         helpBroker );
        add( nextSteps, gbc );
    }
    
}
