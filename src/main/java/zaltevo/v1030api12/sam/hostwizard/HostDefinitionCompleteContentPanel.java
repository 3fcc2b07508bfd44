/*
 * Builds the last page of the host wizard, which confirms that a host, or a host and its group,
 * was created. It stacks four rows in one GridBagLayout column: a confirmation label, a text area
 * with follow-up text, a help button tied to the stored HelpBroker, and a label about configuring
 * another host. All content is fixed when the panel is built.
 */
package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.SharedResource;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;

public class HostDefinitionCompleteContentPanel extends ContentPanel
{
	private HelpBroker m_HelpBroker;
	
	
	public HostDefinitionCompleteContentPanel( boolean hostGroupSpecified, boolean showListener, HelpBroker helpBroker )
	{
		super( showListener );
		// The broker must be stored before createComponents runs, because the help button built
		// there reads m_HelpBroker.
		m_HelpBroker = helpBroker;
		setLayout( new GridBagLayout() );
		setOpaque( false );
		createComponents( hostGroupSpecified );
	}	
	

	private void createComponents( boolean hostGroupSpecified )
	{
		JLabel newHostLabel = null;
		
		// Only the confirmation wording depends on hostGroupSpecified; every other row is the same
		// in both cases.
		if ( hostGroupSpecified ) 
		{
			newHostLabel = new JLabel( Resource.getString( "NEW_HOST_AND_GROUP_CREATED_TEXT" ) );
		} 
		else 
		{
			newHostLabel = new JLabel( Resource.getString( "NEW_HOST_CREATED_TEXT" ) );
		}

		GridBagConstraints newHostGc = new GridBagConstraints();
		newHostGc.gridx = 0;
		newHostGc.gridy = 0;
		newHostGc.weightx = 0;
		newHostGc.weighty = 0;
		newHostGc.anchor = GridBagConstraints.NORTHWEST;
		newHostGc.fill = GridBagConstraints.NONE;
		newHostGc.insets = new Insets( 0, 0, 0, 0 );
		
		add(newHostLabel, newHostGc);
		
		TextAreaNoFocus availableTextArea = new TextAreaNoFocus();
		// Disabling the text area and making it transparent shows the text as static text on the
		// panel background. Setting 60 columns gives it its preferred width.
		availableTextArea.setEnabled( false );
		availableTextArea.setOpaque( false );
		availableTextArea.setColumns( 60 );
		availableTextArea.setText( Resource.getString( "NOW_AVAILABLE_TEXT" ) );

		GridBagConstraints availableTextAreaGc = new GridBagConstraints();
		availableTextAreaGc.gridx = 0;
		availableTextAreaGc.gridy = 1;
		// Only this row has weightx 1, REMAINDER width and fill BOTH, so spare horizontal space
		// goes to the text area.
		availableTextAreaGc.weightx = 1;
		availableTextAreaGc.weighty = 0;
		availableTextAreaGc.anchor = GridBagConstraints.NORTHWEST;
		availableTextAreaGc.fill = GridBagConstraints.BOTH;
		availableTextAreaGc.gridwidth = GridBagConstraints.REMAINDER;
		availableTextAreaGc.insets = new Insets( 12, 0, 0, 0 );
		
		add(availableTextArea, availableTextAreaGc);
	
	
		QuickHelpButton quickHelpButton = new QuickHelpButton( SharedResource.getString( "VIEW_NEXT_STEPS" ), "what_after_config_host_access_manual", m_HelpBroker );
		GridBagConstraints quickHelpGc = new GridBagConstraints();
		quickHelpGc.gridx = 0;
		quickHelpGc.gridy = 2;
		quickHelpGc.weightx = 0;
		// Rows 2 and 3 both have weighty 1, so GridBagLayout splits extra height between them.
		// NORTHWEST anchoring keeps each component at the top of its taller cell.
		quickHelpGc.weighty = 1;
		quickHelpGc.anchor = GridBagConstraints.NORTHWEST;
		quickHelpGc.fill = GridBagConstraints.NONE;
		quickHelpGc.insets = new Insets( 12, 0, 0, 0 );
		
		add(quickHelpButton, quickHelpGc);

		
		JLabel configAnotherLabel = new JLabel( Resource.getString( "ANOTHER_HOST_TEXT" ) );
		GridBagConstraints configAnotherLabelGc = new GridBagConstraints();
		configAnotherLabelGc.gridx = 0;
		configAnotherLabelGc.gridy = 3;
		configAnotherLabelGc.weightx = 0;
		configAnotherLabelGc.weighty = 1;
		configAnotherLabelGc.anchor = GridBagConstraints.NORTHWEST;
		configAnotherLabelGc.fill = GridBagConstraints.NONE;
		configAnotherLabelGc.insets = new Insets( 12, 0, 0, 0 );
		
		add( configAnotherLabel, configAnotherLabelGc );
	}	
}
