/*
 * Builds the first wizard card, which asks for a host name and, when partitions are offered,
 * whether storage partitions will be used. The host name field drives validity: every caret change
 * in it fires a card change, and isDataValid requires non-empty text. The constructor lays out the
 * widgets, fixes the preferred width at 625 pixels, clicks the Yes or No radio to match
 * useStoragePartitions, and hides the partitions panel when partitions are disabled or hidden.
 * getUseStoragePartitions reads the radio state later, and resetCard clears the host name so the
 * card can be reused.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class IntroductionCard extends AbstractContentCard implements UserInterfaceConstants
{
    private final static int HOST_NAME_WIDTH = 300;
    private final static int HOST_NAME_HEIGHT = 20;
    private final static int DIALOG_WIDTH = 625;
    private HelpBroker m_HelpBroker;
    private boolean m_StoragePartitionsEnabled;
    private JRadioButton m_RadioNo;
    private JRadioButton m_RadioYes;
    private JPanel m_PartitionsPanel;
    private JLabel m_HostNameLabel;
    private JTextField m_HostNameTextField;

    public IntroductionCard(HelpBroker helpBroker, boolean storagePartitionsEnabled, boolean useStoragePartitions, boolean partitionsHidden)
    {
        m_HelpBroker = helpBroker;
        m_StoragePartitionsEnabled = storagePartitionsEnabled;
        initComponents();
        // Keeps the height computed by the layout and replaces only the width, so initComponents
        // must have run first.
        setPreferredSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
        if (useStoragePartitions) {
            // doClick selects the button as a user click would, and the ButtonGroup deselects the
            // other, so exactly one of the two starts selected.
            m_RadioYes.doClick();
        } else {
            m_RadioNo.doClick();
        }
        // Hiding only changes visibility; the radio buttons keep the selection made above.
        if (!storagePartitionsEnabled || partitionsHidden) {
            m_PartitionsPanel.setVisible(false);
        }
    }

    public boolean isDataValid()
    {
        // Any character counts, so a name made only of spaces is accepted here.
        return m_HostNameTextField.getText().length() > 0;
    }

    public void resetCard()
    {
        m_HostNameTextField.setText("");
    }

    public boolean getUseStoragePartitions()
    {
        // Depends on the Yes button's enabled state, not on panel visibility. With the panel
        // hidden this still returns the selection set in the constructor from
        // useStoragePartitions; only a disabled Yes button forces false.
        if (m_RadioYes.isEnabled()) {
            return m_RadioYes.isSelected();
        }
        return false;
    }

    public String getHostName()
    {
        return m_HostNameTextField.getText();
    }

    private void initComponents()
    {
        JLabel iconLabel = new JLabel();
        JPanel jPanel2 = new JPanel();
        JPanel jPanel3 = new JPanel();
        JPanel jPanel5 = new JPanel();
        TextAreaNoFocus itroText = new TextAreaNoFocus();
        JLabel jLabel2 = new JLabel();
        TextAreaNoFocus textArea1 = new TextAreaNoFocus();
        TextAreaNoFocus textArea4 = new TextAreaNoFocus();
        ButtonGroup buttonGroup1 = new ButtonGroup();
        m_RadioYes = new JRadioButton();
        m_RadioNo = new JRadioButton();
        m_PartitionsPanel = new JPanel();
        JPanel jPanel9 = new JPanel();
        GridBagConstraints gridBagConstraints;

        // The document is a FixedLengthDocument given 30; the empty initial text and column count
        // 0 leave the width to the preferred size set below.
        m_HostNameTextField = new JTextField(new FixedLengthDocument(30),"",0);
        // Caret updates arrive on every edit and cursor move, so listeners can recheck isDataValid
        // while the name is typed.
        m_HostNameTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                fireCardChanged();
            }
        });
        m_HostNameLabel = new JLabel(Resource.getString("FC_CARD_HOST_LABEL"));
        m_HostNameLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_LABEL_MNEMONIC"));
        // Ties the label's mnemonic to the text field, so pressing the mnemonic key moves focus
        // there.
        m_HostNameLabel.setLabelFor(m_HostNameTextField);

        QuickHelpButton preparationTasksButton = new QuickHelpButton(Resource.getString("INTRO_FAQ_PREP_TASKS"), "fa_preparation_tasks", m_HelpBroker);
        QuickHelpButton storagePartitionButton = new QuickHelpButton(Resource.getString("INTRO_FAQ_STORAGE_PARTITION"), "fa_storage_partition", m_HelpBroker);

        // The icon sits on the west edge, and all other content goes into jPanel2 in the centre.
        setLayout(new BorderLayout());

        iconLabel.setIcon(Resource.getIcon(getClass(), "INTRO_CARD_GRAPHIC"));
        iconLabel.setBorder(new EmptyBorder(new Insets(0, 6, 0, 12)));
        add(iconLabel, BorderLayout.WEST);

        jPanel2.setLayout(new GridBagLayout());

        // jPanel5 stacks the intro text, the preparation-tasks help button, the host name label
        // and the field in one column; gridy RELATIVE places each below the previous one.
        jPanel5.setLayout(new GridBagLayout());

        itroText.setText(Resource.getString("INTRO_INTRO"));
        itroText.setBackground(getBackground());
        itroText.setBorder(new EmptyBorder(new Insets(6, 0, 6, 12)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        jPanel5.add(itroText, gridBagConstraints);

        preparationTasksButton.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(preparationTasksButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        jPanel5.add(m_HostNameLabel, gridBagConstraints);

        // A fixed preferred size of 300 by 20 keeps the field's width independent of its text.
        m_HostNameTextField.setPreferredSize(new Dimension(HOST_NAME_WIDTH, HOST_NAME_HEIGHT));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel5.add(m_HostNameTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jPanel5, gridBagConstraints);

        // The partitions panel holds the help button, the bold question, the explanation, the Yes
        // and No buttons and a note; it is the unit the constructor hides.
        m_PartitionsPanel.setLayout(new GridBagLayout());

        storagePartitionButton.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_PartitionsPanel.add(storagePartitionButton, gridBagConstraints);

        jLabel2.setText(Resource.getString("QUESTION"));
        // Derives a bold font from the card's own font name and size.
        jLabel2.setFont(new Font(getFont().getName(), Font.BOLD, getFont().getSize()));
        jLabel2.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        m_PartitionsPanel.add(jLabel2, gridBagConstraints);

        textArea1.setText(Resource.getString("PLAN_TO_USE_PARTITIONS"));
        textArea1.setBackground(getBackground());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        m_PartitionsPanel.add(textArea1, gridBagConstraints);

        m_RadioYes.setMnemonic(Resource.getChar("YES_MNEMONIC"));
        m_RadioYes.setText(Resource.getString("YES"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PartitionsPanel.add(m_RadioYes, gridBagConstraints);

        m_RadioNo.setMnemonic(Resource.getChar("NO_OPTION_MNEMONIC"));
        m_RadioNo.setText(Resource.getString("NO"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PartitionsPanel.add(m_RadioNo, gridBagConstraints);

        buttonGroup1.add(m_RadioNo);
        buttonGroup1.add(m_RadioYes);

        textArea4.setText(Resource.getString("NOTE_TEXT"));
        textArea4.setBackground(getBackground());
        textArea4.setBorder(new EmptyBorder(new Insets(6, 6, 12, 6)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        m_PartitionsPanel.add(textArea4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        jPanel2.add(m_PartitionsPanel, gridBagConstraints);

        // jPanel9 is an empty filler with weighty 1.0 that takes the spare height, keeping the
        // content above it at the top.
        jPanel9.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jPanel9, gridBagConstraints);

        add(jPanel2, BorderLayout.CENTER);
    }

    public void setInitialFocus()
    {
        // setInitialFocus and getComponentForInitialFocus both point at the host name field, which
        // is the input that decides validity.
        m_HostNameTextField.requestFocus();
    }

    public JComponent getComponentForInitialFocus()
    {
        return m_HostNameTextField;
    }
}
