package zaltevo.v1050api07.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1050api07.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1050api07.sam.util.SelectionEvent;
import zaltevo.v1050api07.sam.volume.CreateVolumeWizard;
import zaltevo.v1050api07.shared.TextAreaNoFocus;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TALPConfigureArrayDialog extends DialogPanel implements UserInterfaceConstants
{

	/**
	 * Reference to the StorageArrayFacade object.
	 */
	private StorageArrayFacade m_StorageArrayFacade;


	/**
	 * Reference to the Help Broker
	 */	
	private HelpBroker m_HelpBroker;

    /**
     * Radio button Panel to allow the user launch the "Automatic Configuration" feature.
     */
    private ConfigurationTaskButtonPanel m_AutomaticConfigurationButtonPanel;
    
    /**
     * Radio button Panel to allow the user launch the "Create volume" feature.
     */
 	private ConfigurationTaskButtonPanel m_CreateIndividualVolumeButtonPanel;

    /**
     * Radio button Panel to allow the user launch the "Configure Hot Spare" feature.
     */
 	private ConfigurationTaskButtonPanel m_ConfigureHotSpareButtonPanel;

    /**
     * OK button, launches the selected configuration task
     */
 	private JButton m_OkButton;

    /**
     * Cancel button, closes the dialog.
     */
 	private JButton m_CancelButton;
 	
  	/**
	 * Reference to the SelectionEvent object.
	 */	
	private SelectionEvent m_CurrentSelection;
    
	/**
	 * TALPConfigureArrayDialog constructor
	 *
	 * @param         parentwindow The parent window or frame.
	 * @param			storagearrayfacade Provides all necessary information to interact with the storage array.
	 * @param			helpBroker	Reference to the help broker.
	 * @param			selectionEvent Contains information about the selection.
	 */
	
	public TALPConfigureArrayDialog(Window parentwindow, StorageArrayFacade storagearrayfacade, HelpBroker helpBroker, SelectionEvent selectionEvent)
	{
		super(6, false);
		m_StorageArrayFacade = storagearrayfacade;
 		m_HelpBroker = helpBroker;
 		m_CurrentSelection = selectionEvent;

		ContentPanel contentPanel = new ContentPanel(false);
		contentPanel.setLayout(new BorderLayout());
		ButtonGroup buttonGroup = new ButtonGroup();
		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		String buttonText;
		String descText;
 		char mnemonic;

        //-- select Configuration Task
        JLabel label = new JLabel(Resource.getString("CONFIG_SELECT_TASK"));
        label.setAlignmentX(LEFT_ALIGNMENT);
        listPanel.add(label);
        listPanel.add(Box.createRigidArea(new Dimension(0, 12)));		
 
		 //-- Automatic Configuration Group
        label = new JLabel(Resource.getString("SA_AUTOMATIC_CONFIGURATION_LABEL"));
        label.setAlignmentX(LEFT_ALIGNMENT);
        listPanel.add(label);
        listPanel.add(Box.createRigidArea(new Dimension(0, 12)));
 
        //-- Automatic Configuration button
		buttonText = Resource.getString("AUTO_CONFIGURATION_BUTTON");
		descText = Resource.getString("AUTO_CONFIGURATION_DESCRIPTION");
		mnemonic = Resource.getChar("AUTO_CONFIGURATION_MNEMONIC");
		m_AutomaticConfigurationButtonPanel = new ConfigurationTaskButtonPanel(buttonText, descText, mnemonic);
		m_AutomaticConfigurationButtonPanel.mi_Button.addActionListener(this);
		m_AutomaticConfigurationButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
		listPanel.add(m_AutomaticConfigurationButtonPanel);
		buttonGroup.add(m_AutomaticConfigurationButtonPanel.mi_Button);

        listPanel.add(Box.createRigidArea(new Dimension(0, 12)));
		
		//-- Manual Group Label
        label = new JLabel(Resource.getString("SA_MANUAL_CONFIGURATION_LABEL"));
        label.setAlignmentX(LEFT_ALIGNMENT);
        listPanel.add(label);
        listPanel.add(Box.createRigidArea(new Dimension(0, 12)));
 
		// Configure Hot Spare Button
        buttonText = Resource.getString("CONFIGURE_HOT_SPARE_BUTTON");
 		descText = Resource.getString("CONFIGURE_HOT_SPARE_DESCRIPTION");
 		mnemonic = Resource.getChar("CONFIGURE_HOT_SPARE_MNEMONIC");
 		m_ConfigureHotSpareButtonPanel = new ConfigurationTaskButtonPanel(buttonText, descText, mnemonic);
        m_ConfigureHotSpareButtonPanel.mi_Button.addActionListener(this);
		m_ConfigureHotSpareButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
 		buttonGroup.add(m_ConfigureHotSpareButtonPanel.mi_Button);
		listPanel.add(m_ConfigureHotSpareButtonPanel);
		
        listPanel.add(Box.createRigidArea(new Dimension(0, 12)));
		
		// Create Individual Volume Button
		buttonText = Resource.getString("CREATE_VOLUME_BUTTON");
 		descText = Resource.getString("CREATE_VOLUME_DESCRIPTION");
		mnemonic = Resource.getChar("CREATE_VOLUMEN_MNEMONIC");
		m_CreateIndividualVolumeButtonPanel = new ConfigurationTaskButtonPanel(buttonText, descText, mnemonic);
		m_CreateIndividualVolumeButtonPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
        m_CreateIndividualVolumeButtonPanel.mi_Button.addActionListener(this);
 		buttonGroup.add(m_CreateIndividualVolumeButtonPanel.mi_Button);
		listPanel.add(m_CreateIndividualVolumeButtonPanel);
 		listPanel.add(Box.createRigidArea(new Dimension(0, 12)));

 		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);
		buttonPanel.add(m_OkButton);
 
		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);
 
		//some empty padding around the panels
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		listPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
 
		//add the sections
		contentPanel.add(listPanel, BorderLayout.NORTH);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		 
		setTitle(Resource.getString("CHOOSE_CONFIG_TITLE"));
		setSize(getPreferredSize().width + 5, getPreferredSize().height);
		
 		setContentPanel(contentPanel);
	}


	/**
	 * Handles the OK and Cancel buttons.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == m_OkButton) 
		{
        	if (m_AutomaticConfigurationButtonPanel.mi_Button.isSelected())
        	{
				//automatic configuration
				new AutoConfigWizard(getParentWindow(), m_StorageArrayFacade, m_HelpBroker).setVisible(true);
 			}
 			else if (m_CreateIndividualVolumeButtonPanel.mi_Button.isSelected())
			{
				//create individual volume
				new CreateVolumeWizard(getParentWindow(), m_StorageArrayFacade, m_HelpBroker, false).setVisible(true);
			}
			else if (m_ConfigureHotSpareButtonPanel.mi_Button.isSelected())
			{
				//configure hot spares
				new HotSpareOptionsDialog(getParentWindow(), m_StorageArrayFacade, m_CurrentSelection, m_HelpBroker).setVisible(true);
			}
 		}
        else if (source == m_CancelButton)
        {
        	this.close();
        }
	 }
    
    
    /**
     * Inner class, panel designed for the radio button and corresponding description
     */

	class ConfigurationTaskButtonPanel extends JPanel 
	{
		private static final int DEFAULT_TEXT_ROWS = 2;
		private static final int DEFAULT_TEXT_COLUMNS = 40;

		JRadioButton mi_Button;
        
		ConfigurationTaskButtonPanel(String buttonText, String description, char mnem) 
		{
			//-- Call JPanel Constructor
			super();
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
 	
			//-- Radio button
			mi_Button = new JRadioButton(buttonText, true);
			mi_Button.setMnemonic(mnem);
 	
			//-- Text Area
			TextAreaNoFocus textArea = new TextAreaNoFocus(description,
		                         DEFAULT_TEXT_ROWS,
                                 DEFAULT_TEXT_COLUMNS);
			textArea.setAlignmentX(LEFT_ALIGNMENT);
			textArea.setBackground(getBackground());
			textArea.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

			add(mi_Button);
			add(textArea);
		}
	}    
}
