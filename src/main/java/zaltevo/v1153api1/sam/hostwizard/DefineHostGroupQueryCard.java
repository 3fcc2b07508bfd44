/*
 * Wizard card that asks a yes or no question about whether a host group should be defined for the
 * new host. Neither radio button starts selected, so isDataValid stays false until the user
 * answers. Each click fires a card-changed event so the wizard can recheck validity, and
 * getDefineHostGroup reports whether the answer is yes.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * UI Component class asking whether a host group is to be defined for the new host
 */
public class DefineHostGroupQueryCard extends AbstractContentCard implements ActionListener
{
    private HelpBroker m_HelpBroker;
    private JRadioButton m_NoRadio;
    private JRadioButton m_YesRadio;
    /**
     * Makes the two radio buttons mutually exclusive; once one is chosen, clicking cannot return
     * the group to having no selection.
     */
    private ButtonGroup m_YesNoButtonGroup;
    
    /**
     * Creates a new instance of DefineHostGroupQueryCard
     */
    public DefineHostGroupQueryCard(CardChangedListener listener, HelpBroker helpBroker) 
    {    
        m_HelpBroker = helpBroker;
        initComponents();
        addListener(listener);
        // Fired at once so the wizard learns the starting state, which is invalid because no
        // answer is selected yet.
        fireCardChanged();
    }
    
    /**
     * Check to see if radio button selected
     */
    public boolean isDataValid() 
    {
        // Both buttons are checked because the group starts with neither selected.
        return m_YesRadio.isSelected() || m_NoRadio.isSelected();
    }
    
    /** Returns true if the "yes" answer is selected
     */
    public boolean getDefineHostGroup()
    {
        // False both for a "no" answer and when nothing is chosen yet, so isDataValid tells the
        // two apart.
        return m_YesRadio.isSelected();
    }


    /**
     * The earlier answer is kept across resets.
     */
    public void resetCard()
    {
        //nothing to do
    }

    /**
     * Set the initial focus when this card appears.
     */
    public void setInitialFocus()
    {
        m_YesRadio.requestFocus();
    }
    
    /**
     * Callback for the radio buttons
     */
    public void actionPerformed(ActionEvent event)
    {
        // Both radio buttons use this callback, and the wizard only needs to know that the
        // selection changed.
        fireCardChanged();
    }

    private void initComponents() {                       
        GridBagConstraints gridBagConstraints;

        m_YesNoButtonGroup = new ButtonGroup();
        QuickHelpButton faqButton = new QuickHelpButton(Resource.getString("HG_QUERY_FAQ_TEXT"), "GUID-9795F5C3-8259-4192-8038-93307245A5C6", m_HelpBroker);
        JLabel questionLabel = new JLabel();
        TextAreaNoFocus questionTextArea = new TextAreaNoFocus();
        m_YesRadio = new JRadioButton();
        m_NoRadio = new JRadioButton();
        TextAreaNoFocus wrapupTextArea = new TextAreaNoFocus();
        JPanel fillerPanel = new JPanel();

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 6, 18, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(faqButton, gridBagConstraints);

        questionLabel.setText(Resource.getString("HG_QUESTION_QUESTION"));
        // Style 1 is Font.BOLD, so the question shows in the card's font face and size but in
        // bold.
        questionLabel.setFont(new Font(getFont().getName(),1,getFont().getSize()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(questionLabel, gridBagConstraints);

        questionTextArea.setText(Resource.getString("HG_QUESTION_QUESTION_TEXT"));
        questionTextArea.setBackground(getBackground());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(questionTextArea, gridBagConstraints);

        m_YesRadio.setMnemonic(Resource.getChar("HG_QUESTION_YES_RADIO_MNEMONIC"));
        m_YesRadio.setText(Resource.getString("HG_QUESTION_YES_RADIO"));
        m_YesNoButtonGroup.add(m_YesRadio);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The listener is attached before the button is added to the panel; each click calls
        // actionPerformed.
        m_YesRadio.addActionListener(this);
        add(m_YesRadio, gridBagConstraints);

        m_NoRadio.setMnemonic(Resource.getChar("HG_QUESTION_NO_RADIO_MNEMONIC"));
        m_NoRadio.setText(Resource.getString("HG_QUESTION_NO_RADIO"));
        m_YesNoButtonGroup.add(m_NoRadio);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_NoRadio.addActionListener(this);
        add(m_NoRadio, gridBagConstraints);

        wrapupTextArea.setText(Resource.getString("HQ_QUESTION_WRAPUP_INFO"));
        wrapupTextArea.setBackground(getBackground());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(wrapupTextArea, gridBagConstraints);

        // The filler takes all spare space, so the question and buttons stay at the top of the
        // card.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(fillerPanel, gridBagConstraints);
    }                       
}
