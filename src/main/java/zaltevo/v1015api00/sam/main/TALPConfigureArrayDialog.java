/*
 * Builds a modal dialog that offers three storage configuration tasks as mutually exclusive radio
 * buttons, each stacked with a bold label and a wrapped description inside an etched box, above a
 * centred OK and Cancel row. The constructor wires every radio button and both command buttons to
 * the dialog's own actionPerformed, which acts only on OK and Cancel. On OK it checks the buttons
 * in order and opens the automatic configuration wizard, the create volume wizard or the hot spare
 * options dialog, each owned by this dialog and given the stored facade and help broker, plus the
 * selection for hot spares; Cancel closes the window.
 */
package zaltevo.v1015api00.sam.main;

import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.sam.volume.CreateVolumeWizard;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Dialog to make a choice to execute one of the TALP configuration options
 */
class TALPConfigureArrayDialog extends ParentModalDialog implements ActionListener
{
	/**
	 * The spacing used around and between components
	 */
	private static final int INSET = 12;
	/**
	 * The parent storage array facade
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	/**
	 * The application help set
	 */
	private HelpBroker m_HelpBroker;
	
	/**
	 * The automatic configuration button panel
	 */
	private ConfigurationTaskButtonPanel m_AutomaticConfigurationButtonPanel;
	/**
	 * The create individual volume button panel
	 */
	private ConfigurationTaskButtonPanel m_CreateIndividualVolumeButtonPanel;
	/**
	 * The assign hot spare button panel
	 */
	private ConfigurationTaskButtonPanel m_AssignHotSpareButtonPanel;
	/**
	 * The ok button
	 */
	private JButton m_OkButton;
	/**
	 * The cancel button
	 */
	private JButton m_CancelButton;
	/**
	 * The current selection event used to get the selected drives
	 */
	private SelectionEvent m_CurrentSelection;
	
	/**
	 * Constructor
	 * @param owner The owner window
	 * @param storageArrayFacade The storage array facade
	 * @param helpBroker The help broker
	 * @param currentSelection The current selection
	 */
	public TALPConfigureArrayDialog(Window owner, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker,
									SelectionEvent currentSelection)
	{
		super(owner);
		Container contentPane = new Container();
							
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		// Kept only to hand to the hot spare options dialog when that task is chosen on OK.
		m_CurrentSelection = currentSelection;
		
		contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		// The group makes the three task buttons mutually exclusive. Each panel creates its radio
		// button already selected, and ButtonGroup.add unselects a selected button when the group
		// already holds a selection, so only the first one added, automatic configuration, starts
		// selected.
		ButtonGroup taskSelectionButtonGroup = new ButtonGroup();
			
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

		JPanel succFailPanel = new JPanel();
		// Horizontal gap of INSET + 8 = 20 pixels between OK and Cancel, vertical gap of 12
		// pixels.
		succFailPanel.setLayout(new FlowLayout(FlowLayout.CENTER, (INSET + 8), INSET));

		JLabel selectTaskLabel = new JLabel(Resource.getString("CONFIG_SELECT_TASK"));
		selectTaskLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		panel.add(selectTaskLabel);
		panel.add(Box.createRigidArea(new Dimension(0, INSET)));
		String buttonText = Resource.getString("AUTO_CONFIGURATION_BUTTON");
		String helpText = Resource.getString("AUTO_CONFIGURATION_DESCRIPTION");
		char mnemonic = Resource.getChar("AUTO_CONFIGURATION_MNEMONIC");
		m_AutomaticConfigurationButtonPanel = new ConfigurationTaskButtonPanel(this, buttonText, helpText, mnemonic);
		// Radio button clicks reach actionPerformed too, but they match neither the OK nor the
		// Cancel source check, so choosing a task does nothing until OK is pressed.
		m_AutomaticConfigurationButtonPanel.mi_Button.addActionListener(this);
		buttonPanel.add(m_AutomaticConfigurationButtonPanel);
		taskSelectionButtonGroup.add(m_AutomaticConfigurationButtonPanel.mi_Button);
		
		buttonPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
		buttonText = Resource.getString("CREATE_VOLUME_BUTTON");
		helpText = Resource.getString("CREATE_VOLUME_DESCRIPTION");
		mnemonic = Resource.getChar("CREATE_VOLUMEN_MNEMONIC");
		m_CreateIndividualVolumeButtonPanel = new ConfigurationTaskButtonPanel(this, buttonText, helpText, mnemonic);
		m_CreateIndividualVolumeButtonPanel.mi_Button.addActionListener(this);
		taskSelectionButtonGroup.add(m_CreateIndividualVolumeButtonPanel.mi_Button);
		buttonPanel.add(m_CreateIndividualVolumeButtonPanel);
		buttonPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
		
		buttonText = Resource.getString("ASSIGN_HOT_SPARE_BUTTON");
		helpText = Resource.getString("ASSIGN_HOT_SPARE_DESCRIPTION");
		mnemonic = Resource.getChar("ASSIGN_HOT_SPARE_MNEMONIC");
		m_AssignHotSpareButtonPanel = new ConfigurationTaskButtonPanel(this, buttonText, helpText, mnemonic);
		m_AssignHotSpareButtonPanel.mi_Button.addActionListener(this);
		taskSelectionButtonGroup.add(m_AssignHotSpareButtonPanel.mi_Button);
		buttonPanel.add(m_AssignHotSpareButtonPanel);
		buttonPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
		
		m_OkButton = new JButton(SamResource.getString("OK"));
		m_OkButton.addActionListener(this);
		succFailPanel.add(m_OkButton);
		m_CancelButton = new JButton(SamResource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		succFailPanel.add(m_CancelButton);
		
		succFailPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET, INSET));
		
		// Added after the prompt label and its 12 pixel spacer, so the boxed task list sits under
		// the prompt.
		panel.add(buttonPanel);
		buttonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
													BorderFactory.createEmptyBorder(INSET, INSET, INSET, INSET)));
		
		panel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET, INSET));
		
		// The task list goes at NORTH and the command row at SOUTH, so any extra height falls into
		// the empty centre between them.
		contentPane.add(panel, BorderLayout.NORTH);
		contentPane.add(succFailPanel, BorderLayout.SOUTH);				
					
		setTitle(Resource.getString("CHOOSE_CONFIG_TITLE"));
       
		// Width is padded by 5 pixels beyond the preferred size, e.g. a preferred 400 by 300 gives
		// 405 by 300; the preferred size is read only now because every component has been added.
		setSize(getPreferredSize().width + 5, getPreferredSize().height);
		
		//Set focus
		setInitialFocusTo(m_OkButton);
		
	}
	
	/**
     * Action listener method for handling all the actions in this dialog.
     * @param event the action event for which we have to take action
     */
    public void actionPerformed(ActionEvent event)
    {    	
		Object source = event.getSource();
		
		// OK leaves this dialog open; the chosen wizard or dialog is created with this dialog as
		// its owner.
		if (source == m_OkButton)
		{
			// The group keeps one task selected from the start, so one of these three branches
			// runs on each OK press.
			if (m_AutomaticConfigurationButtonPanel.mi_Button.isSelected())
			{
				AutoConfigWizard autoConfigWizard = new AutoConfigWizard(this, 
												m_StorageArrayFacade, m_HelpBroker);
				autoConfigWizard.setVisible(true);
			}
			else if (m_CreateIndividualVolumeButtonPanel.mi_Button.isSelected())
			{
				CreateVolumeWizard volWizard = new CreateVolumeWizard(this, m_StorageArrayFacade, m_HelpBroker, false);
				volWizard.setVisible(true);
			}
			else if (m_AssignHotSpareButtonPanel.mi_Button.isSelected())
			{
				HotSpareOptionsDialog hotSpareDialog = new HotSpareOptionsDialog(this,
												m_StorageArrayFacade, m_CurrentSelection, m_HelpBroker);
				hotSpareDialog.setVisible(true);
			}
		}
		else if (source == m_CancelButton)	
		{
			closeWindow();
		}
    }
	/**
	 * Pairs a bold radio button for one task with a non-focusable description area of two rows and
	 * forty columns beneath it; the enclosing dialog reads mi_Button directly to add its listener,
	 * put it in the group and test its selection.
	 */
	static class ConfigurationTaskButtonPanel extends JPanel
	{
		JRadioButton mi_Button;
		private static final int DEFAULT_TEXT_ROWS = 2;
		private static final int DEFAULT_TEXT_COLUMNS = 40;
		
		private final TALPConfigureArrayDialog dialog;
		
		ConfigurationTaskButtonPanel(TALPConfigureArrayDialog dialog, String buttonText,
								String helpText, char mnemonic)
		{
			this.dialog = dialog;
			// Bold copy of the look-and-feel label font, keeping its name and size, so task names
			// stand out from their descriptions.
			Font boldFont = new Font(((Font) UIManager.get("Label.font")).getName(),
						Font.BOLD, ((Font) UIManager.get("Label.font")).getSize());
			
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			mi_Button = new JRadioButton(buttonText, true);
			mi_Button.setFont(boldFont);
			mi_Button.setMnemonic(mnemonic);
			
			TextAreaNoFocus text = new TextAreaNoFocus(helpText, DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
			text.setAlignmentX(Component.LEFT_ALIGNMENT);
			// Matching the panel background makes the description area read like plain label text.
			text.setBackground(getBackground());
			// Left inset of INSET + 8 = 20 pixels indents the description to the right of the
			// radio button's left edge.
			text.setBorder(BorderFactory.createEmptyBorder(0, INSET + 8, 0, 0));
			
			add(mi_Button);
			add(text);
		}
	}
}
