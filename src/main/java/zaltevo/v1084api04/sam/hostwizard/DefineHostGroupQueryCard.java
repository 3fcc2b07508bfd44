/*
 * Presents a one-question wizard card with a Yes radio button and a No radio button, and reports
 * whether the user chose Yes. Both radios belong to one button group and send their action events
 * to the card itself. The card answers each click by calling fireCardChanged, so the listener
 * given to the constructor is called again after every choice. isDataValid becomes true after the
 * first click, and getDefineHostGroup reads the answer. initComponents builds the layout once, and
 * the constructor runs it before it registers the listener.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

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
 * <p>
 * <code>GridBagLayout</code> is used for this class.
 * </p>
 * <p>
 * This card asks a single yes/no question about defining a host group.
 * The card is valid once either answer has been selected.
 * </p>
 */
public class DefineHostGroupQueryCard extends AbstractContentCard implements ActionListener
{

    /**
     * Stored before initComponents runs, because the quick help button created there is built with
     * this broker.
     */
    private HelpBroker m_HelpBroker;
    
    private JRadioButton m_NoRadio;

    private JRadioButton m_YesRadio;

    /**
     * Lets at most one of the two radios be selected. Neither radio is preselected, so the card
     * starts with no answer. Once one radio is chosen, no click can clear both again.
     */
    private ButtonGroup m_YesNoButtonGroup;

    /**
     * Returns false both for a No answer and for no answer at all, so a caller that needs to tell
     * these apart must check isDataValid first.
     */
    public boolean getDefineHostGroup()
    {
        return m_YesRadio.isSelected();
    }

    public DefineHostGroupQueryCard(CardChangedListener cardChangedListener, HelpBroker helpBroker)
    {
        m_HelpBroker = helpBroker;
        // initComponents runs before anything touches the radios. The listener is added before
        // fireCardChanged is called, so it is registered for that first call, which is made while
        // neither radio is selected and isDataValid is false.
        initComponents();
        addListener(cardChangedListener);
        fireCardChanged();
    }

    public boolean isDataValid()
    {
        return m_YesRadio.isSelected() || m_NoRadio.isSelected();
    }

    /**
     * Leaves the current radio selection as it is.
     */
    public void resetCard()
    {
    }

    public void setInitialFocus()
    {
        m_YesRadio.requestFocus();
    }

    /**
     * Reached from both radios, so every click on Yes or No leads to a fireCardChanged call,
     * including a repeat click on the radio that is already selected.
     */
    public void actionPerformed(ActionEvent e)
    {
        fireCardChanged();
    }

    private void initComponents() // GEN-BEGIN:initComponents
    {
        m_YesNoButtonGroup = new ButtonGroup();
        QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("HG_QUERY_FAQ_TEXT"), "fa_hostgroup", m_HelpBroker);
        JLabel questionTitleLabel = new JLabel();
        TextAreaNoFocus questionTextArea = new TextAreaNoFocus();
        m_YesRadio = new JRadioButton();
        m_NoRadio = new JRadioButton();
        TextAreaNoFocus wrapUpTextArea = new TextAreaNoFocus();
        final JPanel bottomFillPanel = new JPanel();

        // Every component below uses gridx 0 and leaves gridy at its default, so they stack in one
        // column in the order of the add calls; changing the order of those calls changes the
        // order of the rows.
        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraintsQuickHelpButton = new java.awt.GridBagConstraints();
        gridBagConstraintsQuickHelpButton.gridx = 0;
        gridBagConstraintsQuickHelpButton.insets = new java.awt.Insets(12, 6, 18, 6);
        gridBagConstraintsQuickHelpButton.anchor = java.awt.GridBagConstraints.WEST;
        add(quickHelpButton, gridBagConstraintsQuickHelpButton);

        questionTitleLabel.setText(Resource.getString("HG_QUESTION_QUESTION"));
        // Builds a bold font with the same name and size as the card's own font.
        questionTitleLabel.setFont(new Font(getFont().getName(), Font.BOLD, getFont().getSize()));
        GridBagConstraints gridBagConstraintsQuestionTitleLabel = new java.awt.GridBagConstraints();
        gridBagConstraintsQuestionTitleLabel.gridx = 0;
        gridBagConstraintsQuestionTitleLabel.insets = new java.awt.Insets(0, 6, 6, 6);
        gridBagConstraintsQuestionTitleLabel.anchor = java.awt.GridBagConstraints.WEST;
        add(questionTitleLabel, gridBagConstraintsQuestionTitleLabel);

        questionTextArea.setText(Resource.getString("HG_QUESTION_QUESTION_TEXT"));
        // Gives the text area the card's background so it blends into the card instead of standing
        // out as a separate field.
        questionTextArea.setBackground(getBackground());
        GridBagConstraints gridBagConstraintsQuestionTextArea = new java.awt.GridBagConstraints();
        gridBagConstraintsQuestionTextArea.gridx = 0;
        // With fill HORIZONTAL and weightx 1.0, the text area stretches across the full width of
        // the card.
        gridBagConstraintsQuestionTextArea.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraintsQuestionTextArea.insets = new java.awt.Insets(0, 6, 6, 6);
        gridBagConstraintsQuestionTextArea.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraintsQuestionTextArea.weightx = 1.0;
        add(questionTextArea, gridBagConstraintsQuestionTextArea);

        m_YesRadio.setMnemonic(Resource.getChar("HG_QUESTION_YES_RADIO_MNEMONIC"));
        m_YesRadio.setText(Resource.getString("HG_QUESTION_YES_RADIO"));
        m_YesNoButtonGroup.add(m_YesRadio);
        GridBagConstraints gridBagConstraintsYesRadio = new java.awt.GridBagConstraints();
        gridBagConstraintsYesRadio.gridx = 0;
        gridBagConstraintsYesRadio.insets = new java.awt.Insets(6, 6, 6, 6);
        gridBagConstraintsYesRadio.anchor = java.awt.GridBagConstraints.WEST;
        m_YesRadio.addActionListener(this);
        add(m_YesRadio, gridBagConstraintsYesRadio);

        m_NoRadio.setMnemonic(Resource.getChar("HG_QUESTION_NO_RADIO_MNEMONIC"));
        m_NoRadio.setText(Resource.getString("HG_QUESTION_NO_RADIO"));
        m_YesNoButtonGroup.add(m_NoRadio);
        GridBagConstraints gridBagConstraintsNoRadio = new java.awt.GridBagConstraints();
        gridBagConstraintsNoRadio.gridx = 0;
        gridBagConstraintsNoRadio.insets = new java.awt.Insets(6, 6, 6, 6);
        gridBagConstraintsNoRadio.anchor = java.awt.GridBagConstraints.WEST;
        m_NoRadio.addActionListener(this);
        add(m_NoRadio, gridBagConstraintsNoRadio);

        wrapUpTextArea.setText(Resource.getString("HQ_QUESTION_WRAPUP_INFO"));
        wrapUpTextArea.setBackground(getBackground());
        GridBagConstraints gridBagConstraintsWrapUpTextArea = new java.awt.GridBagConstraints();
        gridBagConstraintsWrapUpTextArea.gridx = 0;
        gridBagConstraintsWrapUpTextArea.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraintsWrapUpTextArea.insets = new java.awt.Insets(10, 6, 6, 6);
        gridBagConstraintsWrapUpTextArea.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraintsWrapUpTextArea.weightx = 1.0;
        add(wrapUpTextArea, gridBagConstraintsWrapUpTextArea);

        GridBagConstraints gridBagConstraintsBottomFillPanel = new java.awt.GridBagConstraints();
        gridBagConstraintsBottomFillPanel.gridx = 0;
        // This empty panel is the only component with a vertical weight. It takes all extra
        // height, which keeps the rows above it packed at the top of the card instead of spread
        // over its height.
        gridBagConstraintsBottomFillPanel.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraintsBottomFillPanel.weightx = 1.0;
        gridBagConstraintsBottomFillPanel.weighty = 1.0;
        add(bottomFillPanel, gridBagConstraintsBottomFillPanel);

    } // GEN-END:initComponents



}
