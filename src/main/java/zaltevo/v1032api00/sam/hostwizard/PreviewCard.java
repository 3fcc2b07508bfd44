/*
 * A host wizard card that shows the host group, the host and a read-only text preview of the
 * definition about to be created. The wizard pushes its choices in through setHBAIdentifiers,
 * setOSType, setHostGroup and setHostName. These update a PreviewTextGenerator and the two labels,
 * and show() rebuilds the preview text from the generator each time the card appears. resetCard
 * clears the labels and replaces the generator, so values from an earlier pass are dropped. The
 * save button forwards to the wizard's saveAsScript. positionHostLabel sets whether the host label
 * sits indented under the host group label or flush with it.
 */
package zaltevo.v1032api00.sam.hostwizard;

import zaltevo.v1032api00.sam.util.AbstractContentCard;
import zaltevo.v1032api00.shared.QuickHelpButton;
import zaltevo.v1032api00.shared.TextAreaNoFocus;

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

public class PreviewCard extends AbstractContentCard implements ActionListener
{
    private CreateHostWizard m_HostWizard;
    private HelpBroker m_HelpBroker;
    private JLabel m_DefinitionTextLabel;
    private JTextArea m_CurrentDefinitionText;
    private JLabel m_HostGroupLabel;
    private JLabel m_HostLabel;
    private JButton m_SaveScriptButton;
    /**
     * Replaced, not cleared, in resetCard, so every earlier setter value goes with the old
     * instance.
     */
    private PreviewTextGenerator m_TextGenerator;
    /**
     * Holds the host group label in row 0 and the host label in row 1.
     */
    private JPanel m_HostGroupDispalyPanel;
    
    public PreviewCard(CreateHostWizard wizard, HelpBroker helpBroker)
    {
        m_HelpBroker = helpBroker;
        m_HostWizard = wizard;
        addListener(m_HostWizard);
        // Built from the storage array info the wizard's facade holds at construction time;
        // resetCard rebuilds it the same way.
        m_TextGenerator = new PreviewTextGenerator(
                m_HostWizard.getStorageArrayFacade().getStorageArrayInfo());
        // Must come after m_HelpBroker is assigned, because initComponents passes it to the quick
        // help button.
        initComponents();
    }
    
    /*
     * @see AbstractContentCard#isDataValid()
     */
    public boolean isDataValid()
    {
        // The card has no input of its own, so there is nothing to reject.
        return true;
    }

    public void setHBAIdentifiers(GenericInitiator[] iniators)
    {
        m_TextGenerator.setHBAIdentifiers(iniators);
    }
    
    public void setOSType(boolean useDefaultHostGroup, String osName)
    {
        m_TextGenerator.setOSType(useDefaultHostGroup, osName);
    }

    public void setHostGroup(String hostGroup)
    {
        // With a PREV_CARD_HOST_GROUP pattern holding {0} and hostGroup "Cluster1", the label
        // shows the pattern with "Cluster1" in place of {0}.
        Object[] labels = { hostGroup };
        m_TextGenerator.setHostGroupName(hostGroup);
        m_HostGroupLabel.setText(MessageFormat.format(
                Resource.getString("PREV_CARD_HOST_GROUP"), //$NON-NLS-1$
                labels));
        
        // Made visible again because resetCard hides this label.
        m_HostGroupLabel.setVisible(true);
    }

    public void setHostName(String hostName)
    {
        Object[] labels = { hostName };
        m_TextGenerator.setHostName(hostName);
        // Unlike the group label, resetCard only blanks the host label and never hides it.
        m_HostLabel.setText(MessageFormat.format(
                Resource.getString("PREV_CARD_HOST"), //$NON-NLS-1$
                labels));
    }
    
    /**
     * The first call comes from initComponents while m_HostLabel is null, which creates the label.
     * Later calls take it out of the panel and add it again under new constraints, which is how
     * the indent changes. m_HostGroupDispalyPanel must already exist.
     */
    public void positionHostLabel(boolean indent)
    {
        if (m_HostLabel == null)
        {
            m_HostLabel = new JLabel();
        }
        else
        {
            m_HostGroupDispalyPanel.remove(m_HostLabel);
        }
        
        m_HostLabel.setIcon(Resource.getIcon(getClass(),
                "PREV_CARD_HOST_ICON")); //$NON-NLS-1$
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1;
        if (indent)
        {
            // The 36-pixel left inset nests the host under the group label; without indent the
            // label has no insets and lines up with the group.
            c.insets = new Insets(6, 36, 0, 0);
        }
        m_HostGroupDispalyPanel.add(m_HostLabel, c);
    }
    
    public void show()
    {
        // Regenerated on every show so it reflects whatever the setters received since the last
        // display; the caret at 0 keeps the view scrolled to the top.
        m_CurrentDefinitionText.setText(m_TextGenerator.generateDefinitionText());
        m_CurrentDefinitionText.setCaretPosition(0);
        super.show();
    }
    
    public void resetCard()
    {
        String empty = ""; //$NON-NLS-1$
        m_CurrentDefinitionText.setText(empty);
        m_HostLabel.setText(empty);
        // Stays hidden until setHostGroup is called again.
        m_HostGroupLabel.setVisible(false);
        m_HostGroupLabel.setText(empty);
        // The new generator starts with none of the identifiers, OS type or names set earlier.
        m_TextGenerator = new PreviewTextGenerator(
                m_HostWizard.getStorageArrayFacade().getStorageArrayInfo()); 
    }
    
    /*
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // The save button is the only component this card registers itself on, so other sources
        // are ignored.
        if (source == m_SaveScriptButton)
        {
            m_HostWizard.saveAsScript();
        }
    }
    
    private void initComponents()
    {
        TextAreaNoFocus textArea4 = new TextAreaNoFocus();
        JPanel panel6 = new JPanel();
        QuickHelpButton quickHelpButton1 = new QuickHelpButton(
                Resource.getString("PREV_CARD_FAQ_TEXT"), //$NON-NLS-1$
                "fa_savehostdef_script",  //$NON-NLS-1$
                m_HelpBroker);
        JPanel toFillLeft = new JPanel();
        m_SaveScriptButton = new JButton();
        m_HostGroupDispalyPanel = new JPanel();
        m_HostGroupLabel = new JLabel();
        // Left null so the positionHostLabel call below takes its create branch and doesn't try to
        // remove a label that was never added.
        m_HostLabel = null;
        m_DefinitionTextLabel = new JLabel();
        JScrollPane scrollPane = new JScrollPane(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        m_CurrentDefinitionText = new JTextArea();
        JPanel consumeExtraPanel = new JPanel();

        //======== this ========
        setLayout(new GridBagLayout());

        // ---- textArea4 ----
        textArea4.setBackground(getBackground());
        textArea4.setText(Resource.getString("PREV_CARD_INTRO_TEXT")); //$NON-NLS-1$
        // Each component added to the card uses column 0 with the default relative row, so they
        // stack top to bottom in the order they are added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(12, 12, 24, 18);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(textArea4, gridBagConstraints);

        // ======== panel6 ========
        {
            panel6.setLayout(new GridBagLayout());

            {
                
                // ---- saveScriptButton ----
                m_SaveScriptButton.setMnemonic(
                        Resource.getChar("PREV_CARD_SAVE_BUTTON_MNEMONIC")); //$NON-NLS-1$
                m_SaveScriptButton.setText(
                        Resource.getString("PREV_CARD_SAVE_BUTTON")); //$NON-NLS-1$
                
                gridBagConstraints = new GridBagConstraints();
                // Column 2 of the button row; the filler in column 1 takes the spare width and
                // pushes this button to the right edge.
                gridBagConstraints.gridx = 2;
                gridBagConstraints.anchor = GridBagConstraints.EAST;
                m_SaveScriptButton.addActionListener(this);
                panel6.add(m_SaveScriptButton, gridBagConstraints);

            }
            // ---- quickHelpButton1 ----
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            panel6.add(quickHelpButton1, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            // weightx 1.0 makes this empty panel absorb all the extra width between the help
            // button and the save button.
            panel6.add(toFillLeft, gridBagConstraints);

        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 12, 18, 18);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(panel6, gridBagConstraints);
        
        m_HostGroupDispalyPanel.setLayout(new GridBagLayout());        
        {
            m_HostGroupLabel.setIcon(Resource.getIcon(getClass(),
                    "PREV_CARD_HOST_GROUP_ICON")); //$NON-NLS-1$
            m_HostGroupLabel.setVisible(true);
            
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1;
            m_HostGroupDispalyPanel.add(m_HostGroupLabel, gridBagConstraints);
            
            // Adds the newly created host label in row 1, indented under the host group label by
            // default.
            positionHostLabel(true);
        }
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 12, 24, 18);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(m_HostGroupDispalyPanel, gridBagConstraints);

        // ---- definitionTextLabel ----
        m_DefinitionTextLabel.setText(
                Resource.getString("PREV_CARD_PANEL_TITLE")); //$NON-NLS-1$
        // Pressing the mnemonic moves focus to the preview text area.
        m_DefinitionTextLabel.setLabelFor(m_CurrentDefinitionText);
        m_DefinitionTextLabel.setDisplayedMnemonic(
                Resource.getChar("PREV_CARD_PANEL_TITLE_MNEMONIC")); //$NON-NLS-1$
        m_DefinitionTextLabel.setVisible(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 6, 12);
        gridBagConstraints.weightx = 1;
        add(m_DefinitionTextLabel, gridBagConstraints);

        // ======== scrollPane ========
        {

            // ---- currentDefinitionText ----
            m_CurrentDefinitionText.setMargin(new Insets(6, 6, 6, 6));
            m_CurrentDefinitionText.setLineWrap(true);
            m_CurrentDefinitionText.setWrapStyleWord(true);
            // Read-only because show() overwrites it from the generator on every display.
            m_CurrentDefinitionText.setEditable(false);
            scrollPane.setViewportView(m_CurrentDefinitionText);

        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        // The only other row with vertical weight is consumeExtraPanel at 0.1, so the preview gets
        // 1.5/1.6, about 94%, of any extra height.
        gridBagConstraints.weighty = 1.5;
        add(scrollPane, gridBagConstraints);

        // ---- consumeExtraPanel ----
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        // Takes the remaining 0.1 share of extra height below the preview so the space isn't left
        // to the layout's centering.
        add(consumeExtraPanel, gridBagConstraints);

    }
}
