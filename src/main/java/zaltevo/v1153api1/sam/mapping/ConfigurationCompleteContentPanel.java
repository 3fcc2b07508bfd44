/*
 * Builds a fixed content panel with no listeners or state that changes after construction. Four
 * labels are stacked in one GridBagLayout column at rows 0 to 3, each with a 12-pixel bottom
 * inset, and a quick help button sits in row 4. Label text comes from Resource, while the button
 * caption comes from SharedResource. The given help broker is used only by the button, and the
 * panel's own help topic is set as a string key.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;

public class ConfigurationCompleteContentPanel extends ContentPanel
                                               implements UserInterfaceConstants
{

    public ConfigurationCompleteContentPanel( boolean aligned, HelpBroker helpbroker )
    {
        super( aligned );
        setLayout( new GridBagLayout() );
        GridBagConstraints constraint;

        setOpaque( false );

        setHelpString( "faq_config_hostaccess_confirm" );

        // The title is added first and its text is set afterwards; this order is harmless because
        // the label is measured at layout time, once its text is set.
        JLabel titleLabel = new JLabel();
        constraint = new GridBagConstraints();
        constraint.insets = new Insets(0, 0, 12, 0);
        constraint.anchor = GridBagConstraints.WEST;
        constraint.gridy = 0;
        constraint.gridx = 0;
        add( titleLabel, constraint );
        titleLabel.setText(Resource.getString("CONFIGURE_HOST_COMPLETE_TITLE_LABEL"));

        JLabel definePermissionsLabel = new JLabel( Resource.getString("CONFIGURE_HOST_COMPLETE_DEFINE_PERMISSIONS") );
        definePermissionsLabel.setOpaque(false);

        // Rows 1 to 3 use weightx 1.0 and fill BOTH, so these message labels stretch across the
        // panel width, while the title keeps its natural size at the west edge.
        constraint = new GridBagConstraints();
        constraint.insets = new Insets(0, 0, 12, 0);
        constraint.weightx = 1.0;
        constraint.fill = GridBagConstraints.BOTH;
        constraint.gridy = 1;
        constraint.gridx = 0;
        add( definePermissionsLabel, constraint );

        JLabel nowAvailableLabel = new JLabel( Resource.getString("CONFIGURE_HOST_COMPLETE_NOW_AVAILABLE") );
        nowAvailableLabel.setOpaque(false);

        constraint = new GridBagConstraints();
        constraint.insets = new Insets(0, 0, 12, 0);
        constraint.weightx = 1.0;
        constraint.fill = GridBagConstraints.BOTH;
        constraint.gridy = 2;
        constraint.gridx = 0;
        add( nowAvailableLabel, constraint);

        // No setOpaque call here, but a JLabel is non-opaque by default, so it draws the same as
        // the two labels above.
        JLabel noteLabel = new JLabel( Resource.getString("CONFIGURE_HOST_COMPLETE_NOTE") );

        constraint = new GridBagConstraints();
        constraint.insets = new Insets(0, 0, 12, 0);
        constraint.weightx = 1.0;
        constraint.fill = GridBagConstraints.BOTH;
        constraint.gridy = 3;
        constraint.gridx = 0;
        add( noteLabel, constraint );

        // The last row has no weight, no fill and no insets, so the button keeps its preferred
        // size at the west edge.
        constraint = new GridBagConstraints();
        constraint.insets = new Insets(0, 0, 0, 0);
        constraint.weightx = 0.0;
        constraint.fill = GridBagConstraints.NONE;
        constraint.gridy = 4;
        constraint.gridx = 0;
        constraint.anchor = GridBagConstraints.WEST;
        add( new QuickHelpButton(SharedResource.getString("VIEW_NEXT_STEPS"), "what_after_config_host_access_auto",
                helpbroker ), constraint );

    }
}
