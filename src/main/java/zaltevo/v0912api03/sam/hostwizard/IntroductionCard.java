/*
 * Builds the wizard's opening card: an icon on the left, introductory text with a help button, and
 * a question asking whether storage partitions will be used, answered with a Yes/No radio pair.
 * The constructor stores the help broker and partition flag, lays out the components, clicks the
 * radio matching useStoragePartitions, and hides the whole question panel when partitions are
 * disabled or hidePartitions is set. The card always reports its data as valid, and
 * getUseStoragePartitions turns the radio state into the answer callers read.
 */
package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.util.AbstractContentCard;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class IntroductionCard
    extends AbstractContentCard
{
    private HelpBroker    m_HelpBroker = null;

    /**
     * Set once from the constructor; when false the partition question is hidden and
     * getUseStoragePartitions returns false whatever the radios show.
     */
    private boolean       m_StoragePartitionsEnabled;

    private JRadioButton  m_RadioNo;
    private JRadioButton  m_RadioYes;
    private JPanel        m_PartitionsPanel;

    /**
     * useStoragePartitions picks the initial radio, while hidePartitions only hides the question
     * panel without changing the answer returned.
     */
    public IntroductionCard(HelpBroker helpBroker, boolean partitionsEnabled, 
                            boolean useStoragePartitions, boolean hidePartitions)
    {
        m_HelpBroker = helpBroker;

        m_StoragePartitionsEnabled = partitionsEnabled;

        // Must follow the assignments above, since initComponents passes m_HelpBroker to the help
        // buttons and creates the radios clicked below.
        initComponents();

        if (useStoragePartitions)
        {
            // doClick selects the radio through the button group, as a user click would, so
            // exactly one of the pair starts selected.
            m_RadioYes.doClick();
        }
        else
        {
            m_RadioNo.doClick();
        }

        // Hiding keeps the radios' state; e.g. enabled partitions with hidePartitions and
        // useStoragePartitions both true still yield true from getUseStoragePartitions.
        if (!m_StoragePartitionsEnabled || hidePartitions)
        {
            m_PartitionsPanel.setVisible(false);
        }
    }

    /**
     * Since this panel is an introduction and the user does not need
     * to enter any data, we can return true at all times as it is assumed
     * that the user can always move forward from this panel.
     *
     * @return boolean Returns true
     */
    public boolean isDataValid()
    {
        return true;
    }

    /**
     * Reads the Yes radio only while partitions are enabled and that radio is enabled; any other
     * case answers false, so choosing No and a disabled feature look the same to callers.
     */
    public boolean getUseStoragePartitions()
    {
        if (m_StoragePartitionsEnabled && m_RadioYes.isEnabled())
        {
            return m_RadioYes.isSelected();
        }
        else
        {
            return false;
        }
    }

    private void initComponents()
    {
        // Only the radios and the partition panel are kept as fields, since the constructor and
        // getUseStoragePartitions need them after layout.
        JLabel            jLabel1;
        Container         fillerPanel;
        Container         topPanel;
        Container         introPanel;
        TextAreaNoFocus   introTextArea;
        AbstractButton    startQuestion;
        AbstractButton    partitionQuestion;
        JLabel            jLabel4;
        TextAreaNoFocus   textArea1;
        TextAreaNoFocus   noteTextArea;
        ButtonGroup       buttonGroup1;

        jLabel1 = new JLabel();
        topPanel = new JPanel();
        introPanel = new JPanel();
        fillerPanel = new JPanel();
        introTextArea = new TextAreaNoFocus();
        jLabel4 = new JLabel();
        textArea1 = new TextAreaNoFocus();
        noteTextArea = new TextAreaNoFocus();
        buttonGroup1 = new ButtonGroup();
        m_RadioYes = new JRadioButton();
        m_RadioNo = new JRadioButton();
        m_PartitionsPanel = new JPanel();
        // Both help buttons take two resource strings and the broker stored by the constructor.
        startQuestion = new QuickHelpButton(Resource.getString("INTRO_FAQ_PREP_TASKS"), Resource.getString("FA_PREPARATION_TASKS"), m_HelpBroker);
        partitionQuestion = new QuickHelpButton(Resource.getString("INTRO_FAQ_STORAGE_PARTITION"), Resource.getString("FA_STORAGE_PARTITION"), m_HelpBroker);

        // The icon sits in the WEST region and topPanel fills CENTER, taking all remaining space.
        setLayout(new BorderLayout());

        // Image here
        jLabel1.setIcon(Resource.getIcon(this.getClass(), "INTRO_CARD_GRAPHIC"));
        // Empty border spacing: 6 pixels to the left of the image and 12 to its right.
        jLabel1.setBorder(new EmptyBorder(new Insets(0, 6, 0, 12)));
        add(jLabel1, BorderLayout.WEST);

        topPanel.setLayout(new GridBagLayout());

        introPanel.setLayout(new GridBagLayout());

        introTextArea.setText(Resource.getString("INTRO_INTRO"));
        introTextArea.setBackground(getBackground());
        introTextArea.setBorder(new EmptyBorder(new Insets(6, 0, 6, 12)));
        // Within introPanel the text sits on the top row and stretches across the width; the help
        // button goes on the next row because of its RELATIVE gridy.
        GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.gridx = 0;
        gridBagConstraints0.gridy = 0;
        gridBagConstraints0.fill = GridBagConstraints.BOTH;
        gridBagConstraints0.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints0.weightx = 1.0;
        introPanel.add(introTextArea, gridBagConstraints0);

        // The start help button aligns to the bottom of its cell, while the partition help button
        // below aligns to the top.
        startQuestion.setVerticalAlignment(SwingConstants.BOTTOM);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints1.gridwidth = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        introPanel.add(startQuestion, gridBagConstraints1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints2.gridwidth = 1;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // introPanel is the first of three stacked rows in topPanel: intro, partition question,
        // filler.
        topPanel.add(introPanel, gridBagConstraints2);

        m_PartitionsPanel.setLayout(new GridBagLayout());

        partitionQuestion.setVerticalAlignment(SwingConstants.TOP);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        m_PartitionsPanel.add(partitionQuestion, gridBagConstraints3);

        jLabel4.setText(Resource.getString("QUESTION"));
        // Bold variant of the card's current font at the same size.
        jLabel4.setFont(new Font(getFont().getName(), Font.BOLD, getFont().getSize()));
        jLabel4.setVerticalAlignment(SwingConstants.TOP);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        m_PartitionsPanel.add(jLabel4, gridBagConstraints4);

        textArea1.setText(Resource.getString("PLAN_TO_USE_PARTITIONS"));
        textArea1.setBackground(getBackground());
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        // 12 pixels below the question text separate it from the Yes radio.
        gridBagConstraints5.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 1.0;
        m_PartitionsPanel.add(textArea1, gridBagConstraints5);

        m_RadioYes.setMnemonic(Resource.getChar("YES_MNEMONIC"));
        m_RadioYes.setText(Resource.getString("YES"));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints6.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        m_PartitionsPanel.add(m_RadioYes, gridBagConstraints6);

        m_RadioNo.setMnemonic(Resource.getChar("NO_MNEMONIC"));
        m_RadioNo.setText(Resource.getString("NO"));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints7.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints7.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        m_PartitionsPanel.add(m_RadioNo, gridBagConstraints7);

        // Grouping makes Yes and No mutually exclusive, which the constructor's doClick relies on.
        buttonGroup1.add(m_RadioNo);
        buttonGroup1.add(m_RadioYes);

        // The note sits inside the partition panel, so hiding that panel hides the note too.
        noteTextArea.setText(Resource.getString("NOTE_TEXT"));
        noteTextArea.setBackground(getBackground());
        noteTextArea.setBorder(new EmptyBorder(new Insets(6, 6, 12, 6)));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints8.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.weightx = 1.0;
        m_PartitionsPanel.add(noteTextArea, gridBagConstraints8);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints9.gridwidth = 1;
        gridBagConstraints9.weightx = 1.0;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.anchor = GridBagConstraints.NORTHWEST;
        // A 12-pixel top inset separates the partition question from the intro block.
        gridBagConstraints9.insets = new Insets(12, 0, 0, 0);
        topPanel.add(m_PartitionsPanel, gridBagConstraints9);

        // Empty panel that takes up the remaining vertical space
        fillerPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints10.weightx = 1.0;
        // It is the only component in topPanel with a vertical weight, so the other rows keep
        // their preferred heights.
        gridBagConstraints10.weighty = 1.0;
        topPanel.add(fillerPanel, gridBagConstraints10);

        add(topPanel, BorderLayout.CENTER);
    }


}
