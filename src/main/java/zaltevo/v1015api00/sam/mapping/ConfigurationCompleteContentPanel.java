/*
 * Builds a fixed confirmation panel that ConfigureHostAccessDialogPanel shows after host access
 * configuration succeeds. It holds a title, three message labels and a help button, each in its
 * own row of a single GridBag column. The help broker is used only by that button, which opens the
 * next-steps help topic.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * Shown after the Configure Host Access auto-configuration task has been run to tell the user that the configuration
 * has succeeded.
 */
public class ConfigurationCompleteContentPanel extends ContentPanel implements UserInterfaceConstants
{
  public ConfigurationCompleteContentPanel( final boolean isEmbedded, final HelpBroker helpBroker )
  {
    super( isEmbedded );

    setLayout( new GridBagLayout() );
    setOpaque( false );
    // Names the help topic for this panel. The button at the bottom links to a different topic.
    setHelpString( "faq_config_hostaccess_confirm" );

    // title label
    final JLabel titleLabel = new JLabel();
    GridBagConstraints gbc = new GridBagConstraints();
    // The 12-pixel bottom inset spaces each row from the next one. The help button in the last row
    // uses no inset.
    gbc.insets  = new Insets( 0, 0, 12, 0 );
    gbc.anchor  = GridBagConstraints.WEST;
    gbc.gridy   = 0;
    gbc.gridx   = 0;
    add( titleLabel, gbc );
    titleLabel.setText( Resource.getString("CONFIGURE_HOST_COMPLETE_TITLE_LABEL") );

    // additional info label #1
    final JLabel defineHostPermissionsLabel = new JLabel( Resource.getString("CONFIGURE_HOST_COMPLETE_DEFINE_PERMISSIONS") );
    defineHostPermissionsLabel.setOpaque( false );
    gbc = new GridBagConstraints();
    gbc.insets  = new Insets( 0, 0, 12, 0 );
    // A horizontal weight with BOTH fill lets each message label stretch across the full width of
    // the panel.
    gbc.weightx = 1.0;
    gbc.fill    = GridBagConstraints.BOTH;
    gbc.gridy   = 1;
    gbc.gridx   = 0;
    add( defineHostPermissionsLabel, gbc );

    // additional info label #2
    final JLabel availableLabel = new JLabel( Resource.getString("CONFIGURE_HOST_COMPLETE_NOW_AVAILABLE") );
    availableLabel.setOpaque( false );
    gbc = new GridBagConstraints();
    gbc.insets  = new Insets( 0, 0, 12, 0 );
    gbc.weightx = 1.0;
    gbc.fill    = GridBagConstraints.BOTH;
    gbc.gridy   = 2;
    gbc.gridx   = 0;
    add( availableLabel, gbc );

    // additional info label #3
    final JLabel fibreLabel = new JLabel( Resource.getString("CONFIGURE_HOST_COMPLETE_NOTE") );
    gbc = new GridBagConstraints();
    gbc.insets  = new Insets( 0, 0, 12, 0 );
    gbc.weightx = 1.0;
    gbc.fill    = GridBagConstraints.BOTH;
    gbc.gridy   = 3;
    gbc.gridx   = 0;
    add( fibreLabel, gbc );

    // help button
    gbc = new GridBagConstraints();
    gbc.insets  = new Insets( 0, 0, 0, 0 );
    // The button gets no weight and no fill, so it keeps its preferred size and is anchored to the
    // left edge.
    gbc.weightx = 0.0;
    gbc.fill    = GridBagConstraints.NONE;
    gbc.gridy   = 4;
    gbc.gridx   = 0;
    gbc.anchor  = GridBagConstraints.WEST;
    add( new QuickHelpButton(SharedResource.getString("VIEW_NEXT_STEPS"), "what_after_config_host_access_auto",helpBroker), gbc );
  }
}
