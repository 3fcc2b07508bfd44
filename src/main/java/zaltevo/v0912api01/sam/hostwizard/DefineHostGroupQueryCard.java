package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.util.AbstractContentCard;
import zaltevo.v0912api01.sam.util.CardChangedListener;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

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
 * The panel asking the user whether host groups should be defined.
 *
 */
public class DefineHostGroupQueryCard extends AbstractContentCard
        implements ActionListener {
    /**
     * The help broker to use.
     */
    private HelpBroker m_HelpBroker;

    /**
     * The item on the bottom of the panel for possible definding of host groups.
     */
    private ButtonGroup m_YesNoButtonGroup;

    private JRadioButton m_NoRadio;

    private JRadioButton m_YesRadio;

    /**
     * Constructor.
     *
     * @param listener listener to be called back by this panel.
     * @param helpBroker The help broker.
     */
    public DefineHostGroupQueryCard(CardChangedListener listener, HelpBroker helpBroker) {
        m_HelpBroker = helpBroker;

        initComponents();

        addListener(listener);
        
        fireCardChanged();
    }

    /**
     * Is this card's data valid?  If either one of the radio buttones are set then this is valid.
     * 
     * @return Is the data in this panel valid in the viewpoint of completeness.
     */
    public boolean isDataValid() {
        return m_YesRadio.isSelected() || m_NoRadio.isSelected();
    }

    /**
     * Has the user chosen to define host groups?
     *
     * @return Has the user chosen to define host groups?
     */
    public boolean getDefineHostGroup() {
        return m_YesRadio.isSelected();
    }

    /**
     * Nothing is reset on this card.
     */
    public void resetCard() {
    }

    /**
     * Set the focus on this panel. 
     */
    public void setInitialFocus() {
        m_YesRadio.requestFocus();
    }

    /**
     * The user has clicked on a radio button.
     * Fire a card changed event.
     * @param event The action event.
     */
    public void actionPerformed(ActionEvent event) {
        fireCardChanged();
    }

    private void initComponents()
    {
        GridBagConstraints gridBagConstraints17;
        JPanel bottomFillPane;
        QuickHelpButton quickHelpButton;
        GridBagConstraints gridBagConstraints;
        JLabel defineTopLabel;
        TextAreaNoFocus defineLargeTextArea;
        GridBagConstraints gridBagConstraints1;
        TextAreaNoFocus wrapUpLargeTextArea;
        GridBagConstraints gridBagConstraints4;
        m_YesNoButtonGroup = new ButtonGroup();
        quickHelpButton = new QuickHelpButton(Resource.getString("HG_QUERY_FAQ_TEXT"), Resource
                .getString("FA_HOSTGROUP"), m_HelpBroker);
        defineTopLabel = new JLabel();
        defineLargeTextArea = new TextAreaNoFocus();
        m_YesRadio = new JRadioButton();
        m_NoRadio = new JRadioButton();
        wrapUpLargeTextArea = new TextAreaNoFocus();
        bottomFillPane = new JPanel();

        setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 6, 18, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(quickHelpButton, gridBagConstraints);

        defineTopLabel.setText(Resource.getString("HG_QUESTION_QUESTION"));
        defineTopLabel.setFont(new Font(getFont().getName(), 1, getFont().getSize()));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(defineTopLabel, gridBagConstraints1);

        defineLargeTextArea.setText(Resource.getString("HG_QUESTION_QUESTION_TEXT"));
        defineLargeTextArea.setBackground(getBackground());
        gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        gridBagConstraints17.weightx = 1.0;
        add(defineLargeTextArea, gridBagConstraints17);

        m_YesRadio.setMnemonic(Resource.getChar("HG_QUESTION_YES_RADIO_MNEMONIC"));
        m_YesRadio.setText(Resource.getString("HG_QUESTION_YES_RADIO"));
        m_YesNoButtonGroup.add(m_YesRadio);
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.insets = new Insets(6, 6, 6, 6);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        m_YesRadio.addActionListener(this);
        add(m_YesRadio, gridBagConstraints4);

        m_NoRadio.setMnemonic(Resource.getChar("HG_QUESTION_NO_RADIO_MNEMONIC"));
        m_NoRadio.setText(Resource.getString("HG_QUESTION_NO_RADIO"));
        m_YesNoButtonGroup.add(m_NoRadio);
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.insets = new Insets(6, 6, 6, 6);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        m_NoRadio.addActionListener(this);
        add(m_NoRadio, gridBagConstraints4);

        wrapUpLargeTextArea.setText(Resource.getString("HQ_QUESTION_WRAPUP_INFO"));
        wrapUpLargeTextArea.setBackground(getBackground());
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(10, 6, 6, 6);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        add(wrapUpLargeTextArea, gridBagConstraints4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
		add(bottomFillPane, gridBagConstraints);

    }

}
