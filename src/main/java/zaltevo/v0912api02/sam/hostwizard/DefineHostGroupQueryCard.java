/*
 * A wizard card that asks a yes/no question about defining a host group, using two radio buttons
 * in one ButtonGroup. Neither button starts selected, so isDataValid is false until the user picks
 * one, and each click calls fireCardChanged. The constructor fires once right after registering
 * the listener, so the listener sees that invalid starting state. getDefineHostGroup reports
 * whether "yes" is chosen, and resetCard keeps the earlier answer.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.util.AbstractContentCard;
import zaltevo.v0912api02.sam.util.CardChangedListener;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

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
   private JRadioButton m_YesRadio;
   private ButtonGroup m_YesNoButtonGroup;
   private JRadioButton m_NoRadio;
   private HelpBroker m_HelpBroker;

   public DefineHostGroupQueryCard(CardChangedListener listener, HelpBroker helpBroker) {
      this.m_HelpBroker = helpBroker;
      this.initComponents();
      this.addListener(listener);
      // Fired after addListener so the listener learns right away that the card is not yet valid.
      this.fireCardChanged();
   }

   /**
    * False only before the first pick; a ButtonGroup keeps one button selected once either is
    * clicked, so the card stays valid afterward.
    */
   public boolean isDataValid() {
      return this.m_YesRadio.isSelected() || this.m_NoRadio.isSelected();
   }

   /**
    * Also returns false when nothing is selected, so this alone cannot tell "no" from
    * "unanswered".
    */
   public boolean getDefineHostGroup() {
      return this.m_YesRadio.isSelected();
   }

   /**
    * Does nothing, so a chosen answer survives a reset of the wizard.
    */
   public void resetCard() {
   }

   public void setInitialFocus() {
      this.m_YesRadio.requestFocus();
   }

   /**
    * Both radios share this handler; any click re-reports validity.
    */
   public void actionPerformed(ActionEvent event) {
      this.fireCardChanged();
   }

   private void initComponents() {
      this.m_YesNoButtonGroup = new ButtonGroup();
      QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("HG_QUERY_FAQ_TEXT"), Resource.getString("FA_HOSTGROUP"), this.m_HelpBroker);
      JLabel questionLabel = new JLabel();
      TextAreaNoFocus questionText = new TextAreaNoFocus();
      this.m_YesRadio = new JRadioButton();
      this.m_NoRadio = new JRadioButton();
      TextAreaNoFocus wrapUpText = new TextAreaNoFocus();
      JPanel filler = new JPanel();
      this.setLayout(new GridBagLayout());
      GridBagConstraints helpConstraints = new GridBagConstraints();
      helpConstraints.gridx = 0;
      helpConstraints.insets = new Insets(12, 6, 18, 6);
      helpConstraints.anchor = 17;
      this.add(helpButton, helpConstraints);
      questionLabel.setText(Resource.getString("HG_QUESTION_QUESTION"));
      // Style 1 is Font.BOLD; the label keeps the card's font name and size.
      questionLabel.setFont(new Font(this.getFont().getName(), 1, this.getFont().getSize()));
      GridBagConstraints questionLabelConstraints = new GridBagConstraints();
      questionLabelConstraints.gridx = 0;
      questionLabelConstraints.insets = new Insets(0, 6, 6, 6);
      questionLabelConstraints.anchor = 17;
      this.add(questionLabel, questionLabelConstraints);
      questionText.setText(Resource.getString("HG_QUESTION_QUESTION_TEXT"));
      questionText.setBackground(this.getBackground());
      GridBagConstraints questionTextConstraints = new GridBagConstraints();
      questionTextConstraints.gridx = 0;
      questionTextConstraints.fill = 2;
      questionTextConstraints.insets = new Insets(0, 6, 6, 6);
      questionTextConstraints.anchor = 17;
      questionTextConstraints.weightx = 1.0D;
      this.add(questionText, questionTextConstraints);
      this.m_YesRadio.setMnemonic(Resource.getChar("HG_QUESTION_YES_RADIO_MNEMONIC"));
      this.m_YesRadio.setText(Resource.getString("HG_QUESTION_YES_RADIO"));
      this.m_YesNoButtonGroup.add(this.m_YesRadio);
      GridBagConstraints yesConstraints = new GridBagConstraints();
      yesConstraints.gridx = 0;
      yesConstraints.insets = new Insets(6, 6, 6, 6);
      yesConstraints.anchor = 17;
      this.m_YesRadio.addActionListener(this);
      this.add(this.m_YesRadio, yesConstraints);
      this.m_NoRadio.setMnemonic(Resource.getChar("HG_QUESTION_NO_RADIO_MNEMONIC"));
      this.m_NoRadio.setText(Resource.getString("HG_QUESTION_NO_RADIO"));
      this.m_YesNoButtonGroup.add(this.m_NoRadio);
      GridBagConstraints noConstraints = new GridBagConstraints();
      noConstraints.gridx = 0;
      noConstraints.insets = new Insets(6, 6, 6, 6);
      noConstraints.anchor = 17;
      this.m_NoRadio.addActionListener(this);
      this.add(this.m_NoRadio, noConstraints);
      wrapUpText.setText(Resource.getString("HQ_QUESTION_WRAPUP_INFO"));
      wrapUpText.setBackground(this.getBackground());
      GridBagConstraints wrapUpConstraints = new GridBagConstraints();
      wrapUpConstraints.gridx = 0;
      wrapUpConstraints.fill = 2;
      wrapUpConstraints.insets = new Insets(10, 6, 6, 6);
      wrapUpConstraints.anchor = 17;
      wrapUpConstraints.weightx = 1.0D;
      this.add(wrapUpText, wrapUpConstraints);
      // Takes all leftover space so the question and options stay at the top.
      GridBagConstraints fillerConstraints = new GridBagConstraints();
      fillerConstraints.gridx = 0;
      fillerConstraints.fill = 1;
      fillerConstraints.weightx = 1.0D;
      fillerConstraints.weighty = 1.0D;
      this.add(filler, fillerConstraints);
   }
}
