package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * Content Panel that tells the user that a host has been defined.
 */
public class HostDefinitionCompleteContentPanel extends ContentPanel
{
    private HelpBroker m_HelpBroker;


  /**
   * Constructor for the HostDefinitionCompleteContentPanel object
   * @param newHostGroup is used to customize the generated label.
   * @param embedded whether the panel is embedded
   * @param helpBroker for help integration
   */
    public HostDefinitionCompleteContentPanel( boolean newHostGroup, boolean embedded, HelpBroker helpBroker)
    {
        super( embedded );

        m_HelpBroker=helpBroker;

        this.setLayout(new GridBagLayout());
        this.setOpaque(false);

        createComponents(newHostGroup);

      }

  /**
   * This method creates the components for this panel.
   * @param newHostGroup is used to customize the generated label
   */
    private void createComponents(boolean newHostGroup)
    {

        JLabel label;

        // Add the label
        // If a new host group was created we reflect that state in the text
        if ( newHostGroup )
        {
            label = new JLabel( Resource.getString("NEW_HOST_AND_GROUP_CREATED_TEXT"));
        }
        else
        {
            label = new JLabel( Resource.getString("NEW_HOST_CREATED_TEXT"));
        }

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 0, 0);
        add( label, constraints );

        TextAreaNoFocus textArea = new TextAreaNoFocus();
        textArea.setEnabled( false );
        textArea.setOpaque(false);
        textArea.setColumns(60);
        textArea.setText( Resource.getString( "NOW_AVAILABLE_TEXT" ) );

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(12, 0, 0, 0);
        add( textArea, constraints );

        // Now add the button below
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(12, 0, 0, 0);
        add(
                new QuickHelpButton(
                        SharedResource.getString("VIEW_NEXT_STEPS"),
                        "GUID-7BB3F710-5BAD-4694-8320-957BED216B4F",
                        m_HelpBroker
                                   ),
                constraints
           );

        // Add the label
        label = new JLabel( Resource.getString("ANOTHER_HOST_TEXT"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(12, 0, 0, 0);
        add( label, constraints );


      }

}
