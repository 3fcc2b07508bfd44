package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * This card is the last step of the wizard and provides user's with an
 * overview of the objects they have chosen to create and give a data as to
 * what the actual array definition dialog would look like
 *
 */
public class PreviewCard extends AbstractContentCard implements ActionListener
{
    /** The reference to the HostWizard parent container for this Card */
    private CreateHostWizard   m_HostWizard;
    /** The help broker interested in any help requests from this HostWizard */
    private HelpBroker         m_HelpBroker;
    /** The label that shows the title for the definition panel */
    private JLabel             m_DefinitionTextLabel;
    /**
     * The text area that displays a type of definition panel for the objects
     * about to be created
     */
    private JTextArea          m_CurrentDefinitionText;
    /** The label that shows the host group being created */
    private JLabel             m_HostGroupLabel;
    /** The label that shows the host being created */
    private JLabel             m_HostLabel;
    /** The button that asks the wizard to save the script */
    private JButton            m_SaveScriptButton;
    /** The generator of the text displayed in this panel */
    private PreviewTextGenerator m_TextGenerator;
    /**
     * This panel displays the host group and host information (iconic)
     * underneath an overview paragraph
     */
    private JPanel             m_HostGroupDispalyPanel;

    /**
     * Creates a card to show a text representation of the objects the user
     * has chosen to create.
     *
     * @param hostWizard the parent wizard that displays this panel
     * @param helpBroker a broker instance listening for help requests
     */
    public PreviewCard(CreateHostWizard hostWizard, HelpBroker helpBroker)
    {
        m_HelpBroker = helpBroker;
        m_HostWizard = hostWizard;
        addListener(hostWizard);
        m_TextGenerator = new PreviewTextGenerator(hostWizard.
                                    getStorageArrayFacade().getStorageArrayInfo());
        initComponents();
    }

    //-------------------------------------------------------------------------
    //
    // Overrides of AbstractContentCard
    //
    //-------------------------------------------------------------------------

    /**
     * Called to determine if the data in this card is valid.
     * In this card, there is no data we need to validate.
     *
     * @return true if the data in this panel is valid.
     */
    public boolean isDataValid()
    {
        return true;
    }

    //-------------------------------------------------------------------------
    //
    // Our class's public API
    //
    //-------------------------------------------------------------------------

    /**
     * Accepts the initiators that the user has added to the new host to be
     * created by the wizard.
     *
     * @param hostPorts the Initiators that the user has added to the list of
     * host ports
     */
    public void setHBAIdentifiers(GenericInitiator[] hostPorts)
    {
        m_TextGenerator.setHBAIdentifiers(hostPorts);
    }

    /**
     * Accepts the list of iSCSI initiators that the user created or chose from
     * the current sub-set of discovered initiators
     * @param iSCSIInitiators the Initiators that the user has created and
     * added to the list of log in pairs for the iSCSI panel
     */
    public void setISCSIInitiators(GenericInitiator[] iSCSIInitiators)
    {
        m_TextGenerator.setISCSIInitiators(iSCSIInitiators);
    }

    /**
     * Whether or not the global host definition will be used and its OS label
     * name
     *
     * @param isGlobal true if the global host definition is used
     * @param OSName the short string name of the OS that the user selected
     * (e.g. WIN)
     */
    public void setOSType(boolean isGlobal, String OSName)
    {
        m_TextGenerator.setOSType(isGlobal, OSName);
    }

    /**
     * Sets the name of the host group chosen by the user or the name the user
     * entered for a new host group.
     * @param hostGroupName The name of the associated host group
     */
    public void setHostGroup(String hostGroupName)
    {
        Object[] arg = new Object[1];
        arg[0] = hostGroupName;

        m_TextGenerator.setHostGroupName(hostGroupName);
        m_HostGroupLabel.setText(MessageFormat.format(
                                  Resource.getString("PREV_CARD_HOST_GROUP"),
                                  arg));
        m_HostGroupLabel.setVisible(true);
    }

    /**
     * Sets the name of the host chosen by the user or the name the user
     * entered for a new host.
     * @param hostName the name of the host
     */
    public void setHostName(String hostName)
    {
        Object[] arg = new Object[1];
        arg[0] = hostName;

        m_TextGenerator.setHostName(hostName);
        m_HostLabel.setText(MessageFormat.format(
                                  Resource.getString("PREV_CARD_HOST"),
                                  arg));
    }

    /**
     * Positions the host description depending on whether it is displayed
     * in relation to a host group
     * @param displayingHostGroup true to indent the host under the host group
     */
    public void positionHostLabel(boolean displayingHostGroup)
    {
        if (m_HostLabel == null)
        {
            m_HostLabel = new JLabel();
        }
        else
        {
            m_HostGroupDispalyPanel.remove(m_HostLabel);
        }

        m_HostLabel.setIcon(Resource.getIcon("PREV_CARD_HOST_ICON"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        if (displayingHostGroup)
        {
            gridBagConstraints.insets = new Insets(6, 36, 0, 0);
        }
        m_HostGroupDispalyPanel.add(m_HostLabel, gridBagConstraints);
    }

    /**
     * Regenerates the definition text each time the card is shown and
     * scrolls it back to the top.
     */
    public void show()
    {
        m_CurrentDefinitionText.setText(m_TextGenerator.generateDefinitionText());
        m_CurrentDefinitionText.setCaretPosition(0);
        super.show();
    }

    /**
     * After the user has finished adding objects to the array store, then
     * reset fields and text panes for the card so that it is ready to begin
     * adding more objects.
     */
    public void resetCard()
    {
        String empty = "";
        m_CurrentDefinitionText.setText(empty);
        m_HostLabel.setText(empty);
        m_HostGroupLabel.setVisible(false);
        m_HostGroupLabel.setText(empty);
        m_TextGenerator = new PreviewTextGenerator(
                            m_HostWizard.getStorageArrayFacade().
                                                    getStorageArrayInfo());
    }
    //-------------------------------------------------------------------------
    //
    // Implementation of the ActionListener interface
    //
    //-------------------------------------------------------------------------

    /**
     * Invoked when an action occurs.
     *
     * @param event The encapsulated action event.
     */
    public void actionPerformed (ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_SaveScriptButton)
        {
            m_HostWizard.saveAsScript();
        }
    }

    /**
     * Each panel descendent has a method for setting the initial focus to
     * their first interesting component.  In this case no particular
     * component is first as there is no data is being entered return
     * the text area.
     */
    public void setInitialFocus()
    {
        m_CurrentDefinitionText.requestFocus();
    }

    //-------------------------------------------------------------------------
    //
    // Our class's non-public helper methods and their class variables
    //
    //-------------------------------------------------------------------------
    /**
     * Called from the constructor to initialize the contents of this content panel.
     */
    private void initComponents()
    {
        TextAreaNoFocus introTextArea = new TextAreaNoFocus();
        JPanel buttonPanel = new JPanel();
        QuickHelpButton faqButton =
            new QuickHelpButton(Resource.getString("PREV_CARD_FAQ_TEXT"),
                               "GUID-46664965-A284-46F6-B4A7-82E760D52415",
                                 m_HelpBroker);
        JPanel buttonSpacer = new JPanel();
        m_SaveScriptButton = new JButton();
        m_HostGroupDispalyPanel = new JPanel();
        m_HostGroupLabel = new JLabel();
        m_HostLabel = null;
        m_DefinitionTextLabel = new JLabel();
        JScrollPane currentDefScrollPane =
                                    new JScrollPane(
                                         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        m_CurrentDefinitionText = new JTextArea();
        JPanel spacerPanel = new JPanel();

        // The overall panel should use a GridBagLayout for accommodating cards
        setLayout(new GridBagLayout());

        introTextArea.setBackground(getBackground());
        introTextArea.setText(Resource.getString("PREV_CARD_INTRO_TEXT"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(12, 12, 24, 18);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(introTextArea, gridBagConstraints);

        buttonPanel.setLayout(new GridBagLayout());
        //start with save button
        m_SaveScriptButton.setMnemonic(
                            Resource.getChar("PREV_CARD_SAVE_BUTTON_MNEMONIC"));
        m_SaveScriptButton.setText(
                            Resource.getString("PREV_CARD_SAVE_BUTTON"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        m_SaveScriptButton.addActionListener(this);
        buttonPanel.add(m_SaveScriptButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        buttonPanel.add(faqButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        buttonPanel.add(buttonSpacer, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 12, 18, 18);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(buttonPanel, gridBagConstraints);

        m_HostGroupDispalyPanel.setLayout(new GridBagLayout());
        m_HostGroupLabel.setIcon(Resource.getIcon("PREV_CARD_HOST_GROUP_ICON"));
        m_HostGroupLabel.setVisible(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        m_HostGroupDispalyPanel.add(m_HostGroupLabel,
                                    gridBagConstraints);
        positionHostLabel(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 12, 24, 18);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_HostGroupDispalyPanel, gridBagConstraints);

        m_DefinitionTextLabel.setText(Resource.getString("PREV_CARD_PANEL_TITLE"));
        m_DefinitionTextLabel.setLabelFor(m_CurrentDefinitionText);
        m_DefinitionTextLabel.setDisplayedMnemonic(Resource.getChar("PREV_CARD_PANEL_TITLE_MNEMONIC"));
        m_DefinitionTextLabel.setVisible(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets (0,12,6,12);
        gridBagConstraints.weightx = 1.0;
        add(m_DefinitionTextLabel, gridBagConstraints);

        m_CurrentDefinitionText.setMargin(new Insets(6,6,6,6));
        m_CurrentDefinitionText.setLineWrap(true);
        m_CurrentDefinitionText.setWrapStyleWord(true);
        m_CurrentDefinitionText.setEditable(false);
        currentDefScrollPane.setViewportView(m_CurrentDefinitionText);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets (0,12,0,12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.5;
        add(currentDefScrollPane, gridBagConstraints);

        // This panel is here to flatten out the layout so that the other
        // components can be compressed
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        add(spacerPanel,gridBagConstraints);
    }
}
