/*
 * Wizard card that asks a yes/no question about defining a host group, using two radio buttons in
 * one ButtonGroup. Neither button starts selected, so isDataValid is false until the user picks
 * one. getDefineHostGroup is true only for yes. Every click calls fireCardChanged, so the
 * registered wizard listener can re-check validity.
 */
package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.util.AbstractContentCard;
import zaltevo.v0912api04.sam.util.CardChangedListener;
import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.TextAreaNoFocus;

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

public class DefineHostGroupQueryCard extends AbstractContentCard implements ActionListener {
    private HelpBroker m_HelpBroker;
    private JRadioButton m_NoRadio;
    private JRadioButton m_YesRadio;
    private ButtonGroup m_YesNoButtonGroup;

    /**
     * Registers the listener before firing, so the wizard sees the card's initial invalid state as
     * soon as the card is built.
     */
    public DefineHostGroupQueryCard(CardChangedListener wizardListener, HelpBroker helpBroker) {
        this.m_HelpBroker = helpBroker;
        initComponents();

        addListener(wizardListener);
        fireCardChanged();
    }


    public boolean isDataValid() {
        return (this.m_YesRadio.isSelected()) || (this.m_NoRadio.isSelected());
    }


    /**
     * Returns false both when no is chosen and when nothing is chosen yet. Use isDataValid to tell
     * these apart.
     */
    public boolean getDefineHostGroup() {
        return this.m_YesRadio.isSelected();
    }


    /**
     * Keeps the previous answer: nothing is cleared, so a chosen button stays selected after a
     * reset.
     */
    public void resetCard() {
    }


    public void setInitialFocus() {
        this.m_YesRadio.requestFocus();
    }


    /**
     * Both radio buttons send their events here. The source is not checked, because the answer is
     * read from the buttons when it is needed.
     */
    public void actionPerformed(ActionEvent evt) {
        fireCardChanged();
    }


    /**
     * Stacks the help button, bold question, explanation, yes, no and wrap-up text in one
     * GridBagLayout column, anchored west (17), with horizontal fill (2) on the text areas. The
     * last, empty panel has fill BOTH (1) and weights of 1.0, so it takes the leftover space and
     * keeps everything at the top.
     */
    private void initComponents() {
        this.m_YesNoButtonGroup = new ButtonGroup();
        QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("HG_QUERY_FAQ_TEXT"), Resource.getString("FA_HOSTGROUP"), this.m_HelpBroker);

        JLabel queryQuestion = new JLabel();
        TextAreaNoFocus questionTextArea = new TextAreaNoFocus();
        this.m_YesRadio = new JRadioButton();
        this.m_NoRadio = new JRadioButton();
        TextAreaNoFocus wrapupTextArea = new TextAreaNoFocus();
        JPanel panel2 = new JPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;

        gridBagConstraints1.insets = new Insets(12, 6, 18, 6);
        gridBagConstraints1.anchor = 17;
        add(helpButton, gridBagConstraints1);

        queryQuestion.setText(Resource.getString("HG_QUESTION_QUESTION"));
        // Style 1 is Font.BOLD. The name and size follow the card's own font.
        queryQuestion.setFont(new Font(getFont().getName(), 1, getFont().getSize()));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;

        gridBagConstraints2.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints2.anchor = 17;
        add(queryQuestion, gridBagConstraints2);

        questionTextArea.setText(Resource.getString("HG_QUESTION_QUESTION_TEXT"));

        questionTextArea.setBackground(getBackground());
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;

        gridBagConstraints3.fill = 2;
        gridBagConstraints3.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints3.anchor = 17;
        gridBagConstraints3.weightx = 1.0D;
        add(questionTextArea, gridBagConstraints3);

        this.m_YesRadio.setMnemonic(Resource.getChar("HG_QUESTION_YES_RADIO_MNEMONIC"));
        this.m_YesRadio.setText(Resource.getString("HG_QUESTION_YES_RADIO"));
        this.m_YesNoButtonGroup.add(this.m_YesRadio);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;

        gridBagConstraints4.insets = new Insets(6, 6, 6, 6);
        gridBagConstraints4.anchor = 17;
        this.m_YesRadio.addActionListener(this);
        add(this.m_YesRadio, gridBagConstraints4);

        this.m_NoRadio.setMnemonic(Resource.getChar("HG_QUESTION_NO_RADIO_MNEMONIC"));
        this.m_NoRadio.setText(Resource.getString("HG_QUESTION_NO_RADIO"));
        this.m_YesNoButtonGroup.add(this.m_NoRadio);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;

        gridBagConstraints5.insets = new Insets(6, 6, 6, 6);
        gridBagConstraints5.anchor = 17;
        this.m_NoRadio.addActionListener(this);
        add(this.m_NoRadio, gridBagConstraints5);

        wrapupTextArea.setText(Resource.getString("HQ_QUESTION_WRAPUP_INFO"));

        wrapupTextArea.setBackground(getBackground());
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;

        gridBagConstraints6.fill = 2;
        gridBagConstraints6.insets = new Insets(10, 6, 6, 6);
        gridBagConstraints6.anchor = 17;
        gridBagConstraints6.weightx = 1.0D;
        add(wrapupTextArea, gridBagConstraints6);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;

        gridBagConstraints7.fill = 1;
        gridBagConstraints7.weightx = 1.0D;
        gridBagConstraints7.weighty = 1.0D;
        add(panel2, gridBagConstraints7);
    }
}
