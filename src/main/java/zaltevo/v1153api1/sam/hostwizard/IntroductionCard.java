/*
 * Builds the introduction card of the host wizard: an icon on the left and a single stacked column
 * holding an explanation, a help link, a host-name field, and an optional yes/no question about
 * storage partitions. The constructor lays out all components first, then applies the default
 * radio choice, then hides or disables the partition controls; that order matters because a
 * disabled button ignores doClick. Every caret movement in the host-name field calls
 * fireCardChanged so the owner can re-check isDataValid. The wizard reads the result through
 * getHostName and getUseStoragePartitions, and resetCard clears the field for reuse.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * This class is the JPanel for the introduction screen of the Host Wizard.
 */
public class IntroductionCard extends AbstractContentCard implements UserInterfaceConstants {

    /**
     * Preferred pixel size given to the host-name field, overriding the zero-column width it is
     * built with.
     */
    private static final int HOST_NAME_WIDTH = 300;
    private static final int HOST_NAME_HEIGHT = 20;
    /**
     * Fixed preferred width of the whole card; the constructor keeps the layout's computed height
     * and replaces only the width.
     */
    private static final int DIALOG_WIDTH = 625;
    private HelpBroker m_HelpBroker;
    private boolean m_StoragePartitionsEnabled;
    private JRadioButton m_RadioNo;
    private JRadioButton m_RadioYes;
    /**
     * Container for the help link, question, radio buttons and note, so all of them can be hidden
     * with one setVisible call.
     */
    private JPanel m_PartitionsPanel;

    private JLabel m_HostNameLabel;
    private JTextField m_HostNameTextField;

    /**
     * The default choice is clicked while both radios are still enabled, so it takes effect even
     * when partitions are then disabled. The panel is hidden when partitions are disabled or a
     * host group is selected, but only the disabled case also disables the radios. Example:
     * enabled true, hostGroupSelected true, defaultYes true hides the panel yet leaves Yes
     * selected and enabled, so getUseStoragePartitions returns true.
     */
    public IntroductionCard(HelpBroker helpBroker, boolean storagePartEnabled, boolean defaultYes, boolean hostGroupSelected) {
        m_HelpBroker = helpBroker;
        m_StoragePartitionsEnabled = storagePartEnabled;

        initComponents();
        // getPreferredSize here reflects the components just added by initComponents, so this call
        // must come after it.
        setPreferredSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
        if (defaultYes)
            m_RadioYes.doClick();
        else
            m_RadioNo.doClick();

        if (!storagePartEnabled || hostGroupSelected)
            m_PartitionsPanel.setVisible(false);
        if (!storagePartEnabled) {
            m_RadioYes.setEnabled(false);
            m_RadioNo.setEnabled(false);
        }
    }

    /**
     * Any non-empty text passes, including text made only of spaces; the card performs no further
     * check on the name.
     */
    public boolean isDataValid() {
        return m_HostNameTextField.getText().length() > 0;
    }

    /**
     * Only the host name is cleared; the radio selection and the panel's visibility keep their
     * current state.
     */
    public void resetCard() {
        m_HostNameTextField.setText("");
    }

    /**
     * A disabled Yes button means partitions were turned off in the constructor, so false is
     * returned whatever is selected. Example: storagePartEnabled false with defaultYes true leaves
     * Yes selected but disabled, and this returns false.
     */
    public boolean getUseStoragePartitions() {
        if (m_RadioYes.isEnabled())
            return m_RadioYes.isSelected();
        else
            return false;
    }

    /**
     * Returns the text exactly as typed, without trimming.
     */
    public String getHostName() {
        return m_HostNameTextField.getText();
    }

    /**
     * Builds and places every component; called once from the constructor, and it must run before
     * any field such as m_RadioYes is used.
     */
    private void initComponents() {
        JLabel iconLabel = new JLabel();
        JPanel centerPanel = new JPanel();
        JPanel questionPanel = new JPanel();
        JPanel spacerPanel = new JPanel();
        TextAreaNoFocus explanationText = new TextAreaNoFocus();
        JLabel questionLabel = new JLabel();
        TextAreaNoFocus questionTextArea = new TextAreaNoFocus();
        TextAreaNoFocus noteTextArea = new TextAreaNoFocus();
        ButtonGroup radioGroup = new ButtonGroup();
        m_RadioYes = new JRadioButton();
        m_RadioNo = new JRadioButton();
        m_PartitionsPanel = new JPanel();
        // The field is backed by a FixedLengthDocument created with 30; the zero column count does
        // not matter because the preferred size is set explicitly further down.
        m_HostNameTextField = new JTextField(new FixedLengthDocument(30), "",0);
        // Caret updates follow every insertion and deletion, so this notifies the wizard on each
        // edit and lets it enable or disable navigation from isDataValid.
        m_HostNameTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                fireCardChanged();
            }
        });
        m_HostNameLabel = new JLabel(Resource.getString("FC_CARD_HOST_LABEL"));
        m_HostNameLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_LABEL_MNEMONIC"));
        m_HostNameLabel.setLabelFor(m_HostNameTextField);

        // Each help button gets a label, a help topic ID and the shared broker from the
        // constructor.
        QuickHelpButton preparationFaq = new QuickHelpButton(Resource.getString("INTRO_FAQ_PREP_TASKS"), "GUID-85137B32-A9FD-498E-BA98-00E61B98E966", m_HelpBroker);
        QuickHelpButton partitionFaq = new QuickHelpButton(Resource.getString("INTRO_FAQ_STORAGE_PARTITION"), "GUID-708411F9-15DA-4935-8CED-83B18F896CD9", m_HelpBroker);
        setLayout(new BorderLayout());

        iconLabel.setIcon(Resource.getIcon(this.getClass(), "INTRO_CARD_GRAPHIC"));
        iconLabel.setBorder(new EmptyBorder(new Insets(0, 6, 0, 12)));
        // The icon fills the WEST region of the card's BorderLayout, and the centre panel built
        // below takes the remaining space.
        add(iconLabel, java.awt.BorderLayout.WEST);


        centerPanel.setLayout(new GridBagLayout());


        questionPanel.setLayout(new GridBagLayout());

        explanationText.setText(Resource.getString("INTRO_INTRO"));
        // Matching the panel background makes the text area read like a plain label rather than an
        // input box.
        explanationText.setBackground(getBackground());


        explanationText.setBorder(new EmptyBorder(new Insets(6, 0, 6, 12)));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        questionPanel.add(explanationText, gridBagConstraints);

        preparationFaq.setVerticalAlignment(JLabel.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // RELATIVE rows stack each component directly below the one added before it in the same
        // panel, so the order of add calls is the on-screen order.
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        questionPanel.add(preparationFaq, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 12-pixel top inset separates the host-name label from the help link above it.
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        questionPanel.add(m_HostNameLabel, gridBagConstraints);

        m_HostNameTextField.setPreferredSize(new Dimension(HOST_NAME_WIDTH, HOST_NAME_HEIGHT));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        questionPanel.add(m_HostNameTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The question panel is the first row of the centre column; the partitions panel and the
        // spacer follow it.
        centerPanel.add(questionPanel, gridBagConstraints);

        m_PartitionsPanel.setLayout(new GridBagLayout());

        partitionFaq.setVerticalAlignment(JLabel.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        m_PartitionsPanel.add(partitionFaq, gridBagConstraints);


        questionLabel.setText(Resource.getString("QUESTION"));
        // Builds a bold font from the panel's current font name and size, so only the weight
        // differs from the surrounding text.
        questionLabel.setFont(new java.awt.Font(getFont().getName(), java.awt.Font.BOLD, getFont().getSize()));
        questionLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        m_PartitionsPanel.add(questionLabel, gridBagConstraints);

        questionTextArea.setText(Resource.getString("PLAN_TO_USE_PARTITIONS"));
        questionTextArea.setBackground(getBackground());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        m_PartitionsPanel.add(questionTextArea, gridBagConstraints);

        m_RadioYes.setMnemonic(Resource.getChar("YES_MNEMONIC"));
        m_RadioYes.setText(Resource.getString("YES"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_PartitionsPanel.add(m_RadioYes, gridBagConstraints);

        m_RadioNo.setMnemonic(Resource.getChar("NO_OPTION_MNEMONIC"));
        m_RadioNo.setText(Resource.getString("NO"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        m_PartitionsPanel.add(m_RadioNo, gridBagConstraints);

        // Grouping makes Yes and No mutually exclusive, so a doClick on one deselects the other.
        radioGroup.add(m_RadioNo);
        radioGroup.add(m_RadioYes);

        noteTextArea.setText(Resource.getString("NOTE_TEXT"));
        noteTextArea.setBackground(getBackground());
        noteTextArea.setBorder(new EmptyBorder(new Insets(6, 6, 12, 6)));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        m_PartitionsPanel.add(noteTextArea, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        // When this panel is hidden, GridBagLayout gives it no space, and the spacer row moves up
        // beneath the host-name field.
        centerPanel.add(m_PartitionsPanel, gridBagConstraints);

        spacerPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Only the spacer has a vertical weight, so it takes all extra height and keeps the rows
        // above pinned to the top.
        gridBagConstraints.weighty = 1.0;
        centerPanel.add(spacerPanel, gridBagConstraints);

        add(centerPanel, java.awt.BorderLayout.CENTER);


    }

    /**
     * Asks for focus on the host-name field so the user can start typing straight away;
     * getComponentForInitialFocus exposes the same component to the caller.
     */
    public void setInitialFocus() {
        m_HostNameTextField.requestFocus();
    }
    public JComponent getComponentForInitialFocus() {
        return m_HostNameTextField;
    }
}
