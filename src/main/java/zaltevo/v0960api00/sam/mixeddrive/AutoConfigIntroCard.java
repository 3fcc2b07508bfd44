package zaltevo.v0960api00.sam.mixeddrive;

import zaltevo.v0960api00.shared.QuickHelpButton;
import zaltevo.v0960api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* Intro panel of the volume configuration wizard.
*/
class AutoConfigIntroCard extends JPanel {
    
    private AutoConfigWizard m_AutoConfigWizard = null;

    /**
    * AutoConfigIntroCard
    *   Constructor for this class.
    */
    AutoConfigIntroCard (AutoConfigWizard autoconfigWizard){
    
        // Local variables
        JPanel m_IntroCardTopPanel = new JPanel();
        JPanel m_IntroTextPanel = new JPanel();
        JLabel m_IntroCardIcon = new JLabel();
        TextAreaNoFocus m_IntroCardText = new TextAreaNoFocus( 
            m_IntroCardTopPanel.getBackground(),
            Resource.getString("AUTO_CONFIG_INTRO_CARD_TEXT") );
           
        m_AutoConfigWizard = autoconfigWizard;
        
        // Initialize variables
        this.setLayout(new BorderLayout());
        m_IntroCardTopPanel.setLayout(new GridBagLayout());
        m_IntroTextPanel.setLayout(new GridBagLayout());

        final int COLUMN_ZERO = 0;
        
        ///////////////////////////////////////////////////////////////////////////
        // IntroTopPanel's icon
        m_IntroCardIcon.setIcon(Resource.getIcon(this.getClass(), "AUTO_CONFIG_INTRO_ICON"));

        ///////////////////////////////////////////////////////////////////////////
        // Fill in the icon
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = COLUMN_ZERO;
        constraints.gridy = 0;
        
        // Use the weights to allow us to push the text field over to the right
        constraints.weightx = 0.0D;
        constraints.weighty = 0.0D;

        final int PAD_TOP_ICON = 150;

        constraints.insets = new Insets(PAD_TOP_ICON, 12, 0, 12);

        ((GridBagLayout)m_IntroCardTopPanel.getLayout()).setConstraints(m_IntroCardIcon, constraints);
        m_IntroCardTopPanel.add(m_IntroCardIcon);

        ///////////////////////////////////////////////////////////////////////////
        // Fill in the text
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;  // last row
        constraints.fill = GridBagConstraints.HORIZONTAL;

        constraints.gridx = COLUMN_ZERO;
        constraints.gridy = 0;
        // Use the weights to allow us to push the text field over to the right
        constraints.weightx = 1.0D;
        constraints.weighty = 0.0D;

        final int PAD_TEXT_LEFT = 15;
        
        final int PAD_BOTTOM_TEXT = 0;

        constraints.insets = new Insets(0, PAD_TEXT_LEFT, PAD_BOTTOM_TEXT, 12);
        ((GridBagLayout)m_IntroTextPanel.getLayout()).setConstraints(m_IntroCardText, constraints);
        m_IntroTextPanel.add(m_IntroCardText);

        ///////////////////////////////////////////////////////////////////////////
        // Add the quick help button            
        if (m_AutoConfigWizard.m_HelpBroker != null)
        {
            QuickHelpButton QuickHelpIntroButton =
                    new QuickHelpButton(
                       Resource.getString("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL"),
                            "fa_volgroupvolhotspare",
                            m_AutoConfigWizard.m_HelpBroker); 
          
            QuickHelpIntroButton.setEnabled(true);
        
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;  // last row
            constraints.anchor = GridBagConstraints.WEST;

            // Place the button on the row below the text
            constraints.gridx = COLUMN_ZERO;
            constraints.gridy = 1;
            
            constraints.weightx = 0.0D;
            constraints.weighty = 0.0D;
            
            final int PAD_LEFT = 11;

            constraints.insets = new Insets(5, PAD_LEFT, 0, 12);

            ((GridBagLayout)m_IntroTextPanel.getLayout()).setConstraints(
                        QuickHelpIntroButton, constraints);
                        
            m_IntroTextPanel.add( QuickHelpIntroButton );
        }   // End if (AutoConfigWizard.m_HelpBroker != null)

        ///////////////////////////////////////////////////////////////////////////
        // Place the text panel beside the icon
        constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        constraints.gridx = 1;
        constraints.gridy = 0;
        // Use the weights to allow us to push the text field over to the right
        constraints.weightx = 1.0D;
        constraints.weighty = 0.0D;
        ((GridBagLayout)m_IntroCardTopPanel.getLayout()).setConstraints(m_IntroTextPanel, constraints);
        m_IntroCardTopPanel.add(m_IntroTextPanel);

        this.add(m_IntroCardTopPanel, BorderLayout.NORTH);

    }   // End constructor AutoConfigIntroCard

}   // End class AutoConfigIntroCard
