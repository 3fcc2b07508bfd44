/*
 * Wizard card that previews the host or host group definition before it is created. The wizard
 * pushes host name, host group, OS type and HBA identifiers through the setters into a
 * PreviewTextGenerator; the host name and host group setters also update icon labels at the top,
 * while the definition text itself is produced only when show runs. resetCard clears the labels
 * and swaps in a fresh generator so values from an earlier pass do not carry over. The Save As
 * Script button hands off to the wizard's saveAsScript.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.util.AbstractContentCard;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.Container;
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

public class PreviewCard extends AbstractContentCard 
                         implements ActionListener
{
    /**
     * Supplies the storage array info for each new PreviewTextGenerator and receives the
     * save-script request.
     */
    private CreateHostWizard 	m_HostWizard;
    private HelpBroker          m_HelpBroker;
    private JLabel  	        m_DefinitionTextLabel;
    private JTextArea           m_CurrentDefinitionText;
    private JLabel   	        m_HostGroupLabel;
    private JLabel   	        m_HostLabel;
    private JButton  	        m_SaveScriptButton;
    /**
     * Collects the values pushed in by the setters; replaced on every resetCard.
     */
    private PreviewTextGenerator  m_TextGenerator;
    /**
     * Holds the host group label in row 0 and the host label in row 1.
     */
    private JPanel              m_HostGroupDispalyPanel;

    
    
    public PreviewCard(CreateHostWizard hostWizard, 
                       HelpBroker       helpBroker) 
    {
        m_HelpBroker = helpBroker;
        m_HostWizard = hostWizard;
        addListener(hostWizard);
        // The wizard's facade must already be available here, since the generator is built from
        // its storage array info.
        m_TextGenerator = new PreviewTextGenerator(hostWizard.getStorageArrayFacade().getStorageArrayInfo());
        initComponents();
    }
    
    
    // Satisfies interface method in superclass.
    public boolean isDataValid() 
    {
        // The card has no input to check, so it always reports valid.
        return true;
    }
   

    public void setHBAIdentifiers(HbaPortIdentifier[] hbaIds) 
    {
        m_TextGenerator.setHBAIdentifiers(hbaIds);
    }
    
    public void setOSType(boolean iSCSIOUI, String hostOSTypeAbbr) 
    {
        m_TextGenerator.setOSType(iSCSIOUI, hostOSTypeAbbr);
    }
    
    
    /**
     * The name fills placeholder {0} of PREV_CARD_HOST_GROUP; the label is made visible again
     * because resetCard hides it.
     */
    public void setHostGroup(String hostGroupName)
    {
        Object[] args = new Object[1];
        args[0] = hostGroupName;
        m_TextGenerator.setHostGroupName(hostGroupName);
        m_HostGroupLabel.setText(MessageFormat.format(Resource.getString("PREV_CARD_HOST_GROUP"), args));
        m_HostGroupLabel.setVisible(true);
    }

    
    /**
     * Unlike setHostGroup, visibility is left alone; only the host label's text changes.
     */
    public void setHostName(String hostName) 
    {
        Object[] args = new Object[1];
        args[0] = hostName;
        m_TextGenerator.setHostName(hostName);
        
        m_HostLabel.setText(MessageFormat.format(Resource.getString("PREV_CARD_HOST"), args));
    }


    /**
     * First call, from initComponents, creates the label; later calls remove it from the panel and
     * re-add it at row 1 with fresh constraints. With useIndent the label sits 36 pixels further
     * right than the group label; otherwise its insets stay at zero and it lines up with the group
     * label.
     */
    public void positionHostLabel(boolean useIndent)
    {
        if (m_HostLabel == null)
        {
            m_HostLabel = new JLabel();
        }
        else
        {
            m_HostGroupDispalyPanel.remove(m_HostLabel);
        }

        m_HostLabel.setIcon(Resource.getIcon(getClass(), "PREV_CARD_HOST_ICON"));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        
        if (useIndent)
        {
            gridBagConstraints3.insets = new Insets(6, 36, 0, 0);
        }
        
        m_HostGroupDispalyPanel.add(m_HostLabel, gridBagConstraints3);

    }

    
    /**
     * Text is regenerated on every display, so setter calls since the last visit appear; the caret
     * goes to 0 so the scroll pane starts at the first line.
     */
    public void show() 
    {
        // Set the definition text for the new host or host group.
        m_CurrentDefinitionText.setText(m_TextGenerator.generateDefinitionText());
        m_CurrentDefinitionText.setCaretPosition(0);
        
        // Call the underlying show method.
        super.show();
    }

    // Satisfies interface method in superclass.
    public void resetCard() 
    {
    	// Clear all text fields.
        String s = "";
        // Clears all texts and hides the group label until setHostGroup shows it again.
        m_CurrentDefinitionText.setText(s);
        m_HostLabel.setText(s);
        m_HostGroupLabel.setVisible(false);
        m_HostGroupLabel.setText(s);
        
        // Create a new text generator for use with new host or host group.
        m_TextGenerator = new PreviewTextGenerator(m_HostWizard.getStorageArrayFacade().getStorageArrayInfo());
    }
      
    public void actionPerformed(ActionEvent event)
    {
        Object eventSource = event.getSource();
        if (eventSource == m_SaveScriptButton)
        {
            m_HostWizard.saveAsScript();
    	}
    }

    private void initComponents()
    {
        TextAreaNoFocus panelText1 = new TextAreaNoFocus();
        JPanel panel2 = new JPanel();
        QuickHelpButton quickHelp = new QuickHelpButton(Resource.getString("PREV_CARD_FAQ_TEXT"), 
                                                        Resource.getString("FA_SAVEHOSTDEF_SCRIPT"), 
                                                        m_HelpBroker);

        JPanel panel3 = new JPanel();
        m_SaveScriptButton = new JButton();
        m_HostGroupDispalyPanel = new JPanel();
        m_HostGroupLabel = new JLabel();
        // Left null so positionHostLabel takes its create branch instead of removing a label that
        // is not yet in the panel.
        m_HostLabel = null;
        m_DefinitionTextLabel = new JLabel();
        // Horizontal scrolling is off; the text area wraps at word boundaries, so long definitions
        // only scroll vertically.
        JScrollPane scroller = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        m_CurrentDefinitionText = new JTextArea();
        JPanel panel5 = new JPanel();

        // Every row uses gridx 0, so the intro, button row, host labels, definition label, text
        // and filler stack in the order added.
        setLayout(new GridBagLayout());

        /**
         * External text box
         */

        panelText1.setBackground(this.getBackground());
        panelText1.setText(Resource.getString("PREV_CARD_INTRO_TEXT"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(12, 12, 24, 18);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        add(panelText1, gridBagConstraints1);

        /**
 	* Button panel
 	* (contains the QuickHelpButton and the "Save As Script" buttons)
	* 
 	*/

        panel3.setLayout(new GridBagLayout());

        // Save As Script button.
        m_SaveScriptButton.setMnemonic(Resource.getChar("PREV_CARD_SAVE_BUTTON_MNEMONIC"));
        m_SaveScriptButton.setText(Resource.getString("PREV_CARD_SAVE_BUTTON"));	
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        // Save sits in column 2 at the right and quick help in column 0; panel2 in column 1 has
        // weightx 1.0 and absorbs the spare width between them.
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        m_SaveScriptButton.addActionListener(this);        
        panel3.add(m_SaveScriptButton, gridBagConstraints2);

        // QUICK HELP button for FAQ url.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        panel3.add(quickHelp, gridBagConstraints4);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.weightx = 1.0;
        panel3.add(panel2, gridBagConstraints8);
        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new Insets(0, 12, 18, 18);
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        add(panel3, gridBagConstraints3);

        

        /**
         * Host Group Definition Panel
         * This panel shows the host group and the host(s)
         * that comprise the host definition text.
         */

        m_HostGroupDispalyPanel.setLayout(new GridBagLayout());
        
        m_HostGroupLabel.setIcon(Resource.getIcon(getClass(), "PREV_CARD_HOST_GROUP_ICON"));
        m_HostGroupLabel.setVisible(true);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        gridBagConstraints6.weightx = 1.0;
        m_HostGroupDispalyPanel.add(m_HostGroupLabel, gridBagConstraints6);

        // Host Dialog text may change depending on whether we are using
        // a host or a host group.
        positionHostLabel(true);
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(0, 12, 24, 18);
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        add(m_HostGroupDispalyPanel, gridBagConstraints10);
        

        
        /**
         * Definition Text Panel Label
 	*/

        m_DefinitionTextLabel.setText(Resource.getString("PREV_CARD_PANEL_TITLE"));
        m_DefinitionTextLabel.setLabelFor(m_CurrentDefinitionText);
        m_DefinitionTextLabel.setDisplayedMnemonic(Resource.getChar("PREV_CARD_PANEL_TITLE_MNEMONIC"));
        m_DefinitionTextLabel.setVisible(true);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(0, 12, 6, 12);
        gridBagConstraints9.weightx = 1.0;
        add(m_DefinitionTextLabel, gridBagConstraints9);


        /**
         * Definition Text Panel
         * This panel contains one text box that shows the host/hbaportidentifier definition text.
         */

        m_CurrentDefinitionText.setMargin(new Insets(6, 6, 6, 6));
        m_CurrentDefinitionText.setLineWrap(true);
        m_CurrentDefinitionText.setWrapStyleWord(true);
        m_CurrentDefinitionText.setEditable(false);
        scroller.setViewportView(m_CurrentDefinitionText);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(0, 12, 0, 12);
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 1.0;
        // The scroller row (1.5) and the bottom filler (0.1) are the only rows with weighty, so
        // extra height splits about 15 to 1: of 160 spare pixels roughly 150 go to the definition
        // text.
        gridBagConstraints5.weighty = 1.5;
        add(scroller, gridBagConstraints5);
        
        /**
         * Bottom Panel (Used to take up extra whitespace).
         */ 
        
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.weighty = 0.1;
        add(panel5, gridBagConstraints11);
    }    
}
