package zaltevo.v1030api12.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.shared.ExtensionFileFilter;
import zaltevo.v1030api12.shared.PMJFileChooser;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.Convert;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class AutomaticSupportDataCollectionDialog
extends    DialogPanel 
implements ActionListener
{
	
	private static final String SEPARATOR        = System.getProperty("file.separator");
	private static final String DEFAULT_PATH     = System.getProperty("zaltevo.datadir") + SEPARATOR + "monitor" + SEPARATOR;
	private static final String DOT              = ".";

	private JCheckBox            m_AutoCollectCheckBox;
	private JButton              m_ChangeButton;
	private JButton              m_ResetButton;
	private JButton              m_HelpButton;
	private JTextArea            m_LocationTextArea;
	private String               m_CurrentPath;
	private String               m_ArchiveFile;
	private PMJFileChooser       m_Chooser;
	private Boolean              m_isAutoSupportEnabled;
	private byte []              m_WorldWideName;

	public AutomaticSupportDataCollectionDialog(StorageArrayFacade facade, HelpBroker helpBroker, boolean embedded)
	{
		// Let the DialogPanel (our super class) know which buttons to create
		super( 2,
				 embedded );

		// save the World Wide Name
		m_WorldWideName = facade.getStorageArrayInfo().getWorldWideName();
		
		// Save prev setting of if auto support is enabled
		m_isAutoSupportEnabled = ((Boolean)PreferenceStore.getArrayPreference(m_WorldWideName,
		   "zaltevo.v1030api12.sam.main.AutomaticSupportDataCollection_ENABLED"));

		// if no setting was stored, use default value of false
		if (m_isAutoSupportEnabled == null)
			m_isAutoSupportEnabled = new Boolean(false);
		// save the help broker that we need for help support
		setHelpBroker(helpBroker);

		// Let DialogPanel know that there is no need for background commit action
		useBackgroundCommitAction(false, false );
		// Initalize the locations fields
		setupLocations();

		// Build the actual dialog
		buildDialog();
	}

	public void actionPerformed(ActionEvent ae)
	{
	    Object source = ae.getSource();
		if (source == this.m_ChangeButton)
		{
			// Let's put up a folder chooser so that a user can select the location of the support archive
			// overwrite currently set filename label with the folder location label text
			String fileName = (String)UIManager.get("FileChooser.fileNameLabelText");
			UIManager.put("FileChooser.fileNameLabelText", Resource.getString("PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT") );
			UIManager.put("FileChooser.enterFileNameLabelText", Resource.getString("PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT") );
			// create new PMJFileChooser
			// registering with custom windows listener
			m_Chooser = new PMJFileChooser(this.getParentWindow(), new PMJWindowListener(), this.m_CurrentPath, 29 );

			// put back original filename label to file chooser
			UIManager.put("FileChooser.fileNameLabelText", fileName);
			UIManager.put("FileChooser.enterFileNameLabelText", fileName);

			// Create an Extension Filter (as opposed to the default Accept All filter)
			ExtensionFileFilter filter = new ExtensionFileFilter(null, Resource.getString("PMJFILECHOOSER_FILTER_TEXT") );

			// Allow only folders to be chosen and set filter
			JFileChooser chooser = m_Chooser.getPMJFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setFileFilter(filter);
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setApproveButtonText(Resource.getString("OK"));
			chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
			// show the dialog
			m_Chooser.setTitle(Resource.getString("PMJFILECHOOSER_TITLE"));
			m_Chooser.setVisible(true);
		}
		else if (source == this.m_ResetButton)
		{
			setDefaultLocation();
		}
		else
		{
			super.actionPerformed(ae);
		}    
	}

	public void performCommitAction()
	{    
		PreferenceStore.putArrayPreference(m_WorldWideName,
		   "zaltevo.v1030api12.sam.main.AutomaticSupportDataCollection_ENABLED",
		   new Boolean(this.m_AutoCollectCheckBox.isSelected()));

		PreferenceStore.putArrayPreference(m_WorldWideName,
		   "zaltevo.v1030api12.sam.main.AutomaticSupportDataCollection_DIR",
		   m_CurrentPath);
	}

	private void buildDialog()
	{
	    // save up default labels font
	    Font labelsFont = (Font)UIManager.get("Label.font");
	    // this is to be used for TextArea border
		Border areaBorder = BorderFactory.createLineBorder(UIManager.getColor("TextArea.inactiveForeground"));

		// Set dialog title
		setTitle(Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_TITLE"));

		ContentPanel contentPanel = new ContentPanel(isEmbedded());
		contentPanel.setLayout(new GridBagLayout());

		// Create quick Link
		QuickHelpButton quickLinkButton = new QuickHelpButton(Resource.getString("AUTO_SUPPORT_QUICK_LINK_TEXT"),
															  Resource.getString("AUTO_SUPPORT_QUICK_LINK_TOPIC"), getHelpBroker());
		// Creat opaqe as all other views do it
		quickLinkButton.setOpaque(false);

		// Create a GridBagConstraints
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx   = 0;
		gbc.gridy   = 0;
		gbc.weightx = 1;
		gbc.gridwidth = 2;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(12,12,0,12);

		contentPanel.add(quickLinkButton, gbc);

		// Create the Checkbox and position it
		// Create automatic data collection checkbox
		m_AutoCollectCheckBox = new JCheckBox(Resource.getString("AUTO_SUPPORT_DATA_CHECKBOX_TEXT"));
		m_AutoCollectCheckBox.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_CHECKBOX_MNEMONIC"));
		// initalize with previously stored setting
		m_AutoCollectCheckBox.setSelected(this.m_isAutoSupportEnabled.booleanValue());
		// avoid border issue by explicitly setting as opaque == false
		m_AutoCollectCheckBox.setOpaque(false);

		contentPanel.setOpaque(false);

		gbc = new GridBagConstraints();
		gbc.gridx   = 0;
		gbc.gridy   = 1;
		gbc.gridwidth = 2;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(12,12,0,12);

		contentPanel.add(m_AutoCollectCheckBox, gbc);

		// Create the dynamic description label and added
		JLabel descLabel = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_DESCRIPTION_TEXT"));
		descLabel.setOpaque(false);
		descLabel.setPreferredSize(new Dimension(5,25));

		gbc = new GridBagConstraints();
		gbc.gridx   = 0;
		gbc.gridy   = 2;
		gbc.gridwidth = 2;
		gbc.fill    = GridBagConstraints.HORIZONTAL;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(12,32,0,12);

		contentPanel.add(descLabel, gbc);

		// Creat the label for the folder location
		JLabel folderLabel = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL"));
		folderLabel.setDisplayedMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL_MNEMONIC"));

		gbc = new GridBagConstraints();
		gbc.gridx   = 0;
		gbc.gridy   = 3;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(12,12,0,12);

		contentPanel.add(folderLabel, gbc);

		// Create a field that can be wrappped over lines which represent a previous set folder location
		// of automatic archive file
		m_LocationTextArea = new JTextArea(m_CurrentPath);

		// setColumn to 60
		m_LocationTextArea.setColumns(60);

		// setup text field not editable but selectable
		m_LocationTextArea.setEditable(false);
		m_LocationTextArea.setEnabled(true);

		// lets make it a label looking textarea by removing opaque
		m_LocationTextArea.setOpaque(false);

		// set the textarea to wrap lines when showing the text
		m_LocationTextArea.setLineWrap(true);

		// we are making sure that the whole preferred size is shown
		m_LocationTextArea.setMinimumSize(m_LocationTextArea.getPreferredSize());

		// we set textarea to use default labels fonts and border used by inactive textfields
		m_LocationTextArea.setFont(labelsFont);
		m_LocationTextArea.setBorder(areaBorder);

		// bind label and text together
		folderLabel.setLabelFor(m_LocationTextArea);

		// this will make sure it will be scrolled on start to visible part if needed
		m_LocationTextArea.selectAll();

		gbc = new GridBagConstraints();
		gbc.gridx   = 0;
		gbc.gridy   = 4;
		gbc.gridheight = 2;
		gbc.weightx = 1;
		gbc.fill    = GridBagConstraints.BOTH;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(6,12,0,12);

		contentPanel.add(m_LocationTextArea, gbc);

		// Creat the change button

		m_ChangeButton = new JButton(Resource.getString("AUTO_SUPPORT_DATA_CHANGE_BUTTON_TEXT"));
		m_ChangeButton.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_CHANGE_BUTTON_MNEMONIC"));
		// wire event you self instead o using actionCommand and automatic wiring to be consisten
		m_ChangeButton.addActionListener(this);

		gbc = new GridBagConstraints();
		gbc.gridx   = 1;
		gbc.gridy   = 4;
		gbc.weightx = 0;
		gbc.fill    = GridBagConstraints.HORIZONTAL;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(6,0,0,12);

		contentPanel.add(m_ChangeButton, gbc);

		m_ResetButton = new JButton(Resource.getString("AUTO_SUPPORT_DATA_RESET_BUTTON_TEXT"));
		m_ResetButton.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_RESET_BUTTON_MNEMONIC"));
		// wire event you self to be consistent as ChangeButton
		m_ResetButton.addActionListener(this);

		gbc = new GridBagConstraints();
		gbc.gridx   = 1;
		gbc.gridy   = 5;
		gbc.weightx = 0;
		gbc.fill    = GridBagConstraints.HORIZONTAL;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(6,0,0,12);

		contentPanel.add(m_ResetButton, gbc);

		// Creat the label for data compilation
		JLabel dataLabel = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL"));
		dataLabel.setDisplayedMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL_MNEMONIC"));

		gbc = new GridBagConstraints();
		gbc.gridx   = 0;
		gbc.gridy   = 6;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(6,12,0,12);

		contentPanel.add(dataLabel, gbc);

		// Creat a field that will represnet the archive name
		JTextArea dataTextArea = new JTextArea(this.m_ArchiveFile);

		dataTextArea.setEditable(false);
		dataTextArea.setEnabled(true);

		dataTextArea.setOpaque(false);

		// give label labels font and component border as TextField do
		dataTextArea.setFont(labelsFont);
		dataTextArea.setBorder(areaBorder);

		dataLabel.setLabelFor(dataTextArea);

		dataTextArea.selectAll();

		gbc = new GridBagConstraints();
		gbc.gridx   = 0;
		gbc.gridy   = 7;
		gbc.fill    = GridBagConstraints.HORIZONTAL;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.insets  = new Insets(6,12,0,12);

		contentPanel.add(dataTextArea, gbc);

		// Set a help string for ths panel
		contentPanel.setHelpString(Resource.getString("AUTO_SUPPORT_HELP_TOPIC"));

		//  Add a help button at the bottom of this view
		m_HelpButton = this.addHelpButton(getHelpBroker());
		getHelpBroker().enableHelpOnButton(this.m_HelpButton, contentPanel.getHelpString(), null);
		getHelpBroker().enableHelpKey(this, contentPanel.getHelpString(), null);

		setContentPanel(contentPanel);      
	}

	private void setupLocations()
	{
		this.m_CurrentPath = (String)PreferenceStore.getArrayPreference(this.m_WorldWideName,
		   "zaltevo.v1030api12.sam.main.AutomaticSupportDataCollection_DIR");
		m_ArchiveFile = Resource.getString("AUTO_SUPPORT_FILE_PREFIX") +
					DOT + Convert.toHexNoSpaces(this.m_WorldWideName) +
		   		DOT + Resource.getString("AUTO_SUPPORT_FILE_EXTENSION");
		if(m_CurrentPath == null)
			m_CurrentPath = DEFAULT_PATH;
	}

	private void setDefaultLocation()
	{
		// restore the default location
		m_CurrentPath = DEFAULT_PATH;
		m_LocationTextArea.setText(this.m_CurrentPath);
		m_LocationTextArea.selectAll();
	}
    
	class PMJWindowListener
	extends WindowAdapter
	{
		public void windowClosed(WindowEvent we)
		{
			PMJFileChooser pmjAbstractPopup = (PMJFileChooser) we.getWindow();
			int iResponse = pmjAbstractPopup.getResponse();
			if (iResponse == 14)
			{
				// get the new currently selected path and assign it to your field
				String sNewPath = m_Chooser.getFilePath();
				if (sNewPath != null && sNewPath != m_CurrentPath)
				{
					// separator 
					m_CurrentPath = sNewPath + SEPARATOR;
					// whatever the current path was by default set the text
					m_LocationTextArea.setText(m_CurrentPath);
				}
			}
		}
	}
}
