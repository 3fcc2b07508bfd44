/*
 * Builds a modal dialog that shows one volume group's report as HTML in a scroll pane, with Close
 * and Help buttons below it. The constructor stores the array and volume group, then buildDialog
 * creates the report panel from them, adds the button panel, and sizes the window from the
 * resulting preferred size. Help is wired only after buildDialog has created the Help button.
 * Closing goes through actionPerformed, which is registered only on the Close button.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.profile.VolumeGroupProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The VolumeGroupProperties object.
 * <p>
 * The Volume Group Properties dialog shows the details of a
 * volume group.
 *
 */

public class VolumeGroupProperties extends ParentModalDialog 
							       implements ActionListener {
	
	// instance properties
	
	StorageArrayFacade m_Array = null;
	VolumeGroupInfo    m_VolumeGroup = null;
	
	static int MARGIN_RIGHT_LEFT               = 15;
	static int PROPERTIES_PROGRESS_BAR_SPACER  = 15;
	static int PROGRESS_CHECK_INTERVAL         = 5000;
	static int DEFAULT_PROGRESS                = 3;
	/**
	 * INIT_HEIGHT is the minimum and DIALOG_MAX_HEIGHT the maximum for the dialog height set in
	 * adjustDialogSize.
	 */
	static int INIT_HEIGHT                     = 450;
	static int PROPERTIES_TOP_MARGIN           = 15;
	static int PROPERTIES_BOTTOM_MARGIN        = 30;
	static int DIALOG_MAX_HEIGHT               = 500;
	static int DIALOG_EXTRA_HEIGHT             = 70;
    	
    JScrollPane m_BaseProperties;
	JPanel m_ButtonPanel;
	JPanel m_LabelPanel;
	
	JButton    m_CloseButton;
	JButton    m_HelpButton;
	
	Insets m_Insets =  new Insets (1,20,1,20);

	// constructor
	/**
	 * Constructor to create the Volume Group Properties dialog
	 * @param ref Parent window.
	 * @param array Storage array.
	 * @param volumeGroup Volume group to get data from.
	 * @param helpBroker Help broker.
	 */
	public VolumeGroupProperties (Window ref, StorageArrayFacade array, 
 		VolumeGroupInfo volumeGroup, HelpBroker helpBroker) {
		
		super (ref);
		
		m_Array = array;
		m_VolumeGroup = volumeGroup;
		
		// Must run after both fields are set, because buildBasePanel reads m_Array and
		// m_VolumeGroup to produce the report.
		buildDialog();
		
		// This has to follow buildDialog, since m_HelpButton is created in buildButtonPanel; the
		// Help button has no listener of its own, so it responds only through the broker binding
		// made here.
		if (helpBroker != null) {
			helpBroker.enableHelpKey(this.getRootPane(), "vol_group_properties", null);
			helpBroker.enableHelpOnButton(m_HelpButton, "vol_group_properties", null);
		}
					
	} // constructor
		
	// instance methods

	/**
	 * Build the dialog and it's panels.
	 */
	protected void buildDialog() {
		
		setTitle (Resource.getString("VOLUME_GROUP_PROPERTIES_TITLE"));
		
		getContentPane().setLayout(new BorderLayout());
		
		JPanel propertyAndImagePanel = buildBasePanel();
		getContentPane().add("Center", propertyAndImagePanel);					

		JPanel buttonPanel = buildButtonPanel();
		getContentPane().add("South", buttonPanel);
		
  		// Sizing comes last because getPreferredSize is only meaningful once both panels are in
  		// the content pane.
  		adjustDialogSize();
	}
	

	/**
	 * Adjust the dialog to the size it needs to be.
	 */
	protected void adjustDialogSize() {
		
		int    progressPanelHeight = 0;
		int    progressPanelWidth = 0;
		int    maxHeight = DIALOG_MAX_HEIGHT;
		int    dialogHeight = 0;

		int    prefWidth = getPreferredSize().width;
		int unlimitedHeight = getPreferredSize().height;

		// The preferred height is raised to at least 450 and capped at 500, so a preferred height
		// of 380 gives 450 and 620 gives 500.
		dialogHeight = Math.max(unlimitedHeight, INIT_HEIGHT);		
		if (dialogHeight > DIALOG_MAX_HEIGHT) {
			dialogHeight = DIALOG_MAX_HEIGHT;
		}
		
		// With progressPanelHeight at 0 this floor is 15 + 30 = 45, below the 450 minimum, so in
		// practice the two following lines keep the height already chosen.
		int buttonPanelHeight = PROPERTIES_TOP_MARGIN + PROPERTIES_BOTTOM_MARGIN;

		buttonPanelHeight += progressPanelHeight;
		dialogHeight = Math.max(buttonPanelHeight, dialogHeight);
		dialogHeight = Math.min(maxHeight, dialogHeight);

		int dialogWidth = 0;
		// The width is the preferred width, but never less than twice the side margin, which is
		// 30.
		dialogWidth = Math.max(2*MARGIN_RIGHT_LEFT, prefWidth);
		dialogWidth = Math.max(dialogWidth,progressPanelWidth);

		setSize(dialogWidth, dialogHeight);
		
	} // adjustDialogSize


	/**
	 * Build the button panel.
	 * @return The button panel instance.
	 */
	protected JPanel buildButtonPanel() {
		
		JPanel tmpPanel = new JPanel();
		
		FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 20, 15);
		tmpPanel.setLayout(layout);
		
		m_CloseButton = new JButton(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);		
		tmpPanel.add(m_CloseButton);
		// As the default button, Close is also fired by Enter, so the keyboard path ends in
		// actionPerformed as well.
		getRootPane().setDefaultButton(m_CloseButton);
		setInitialFocusTo(m_CloseButton);
		
		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		tmpPanel.add(m_HelpButton);
		
		return tmpPanel;
		
	} // buildButtonPanel
	

	/**
	 * Build the base panel with content of the selected volume group.
	 * @return The base panel instance.
	 */
	protected JPanel buildBasePanel() {

		StorageArrayInfo arrayInfo = m_Array.getStorageArrayInfo();
		
		HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper();

		VolumeGroupProfile volumeGroupProfile = new VolumeGroupProfile(m_Array);
		
		JPanel tmpPanel = new JPanel();
		tmpPanel.setLayout(new BoxLayout(tmpPanel, BoxLayout.Y_AXIS));
		tmpPanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));		
		
		// The report is written into the wrapper before its editor pane is fetched, so the pane
		// already holds the volume group details when it is wrapped in the scroll pane.
		volumeGroupProfile.addVolumeGroupReportFor(m_VolumeGroup, htmlDocument);		

        JEditorPane propertiesPanel = htmlDocument.getEditorPane();
        m_BaseProperties = new JScrollPane(propertiesPanel);
		
		GridBagConstraints c = new GridBagConstraints();
		WorkaroundJLabel fixMinSize = new WorkaroundJLabel();
		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 100;
		c.weighty = 100;
		c.fill = GridBagConstraints.VERTICAL;		
		m_BaseProperties.add(fixMinSize, c);				
		
		tmpPanel.add(m_BaseProperties);
		
		return tmpPanel;
		
	} // buildBasePanel		
    

	/**
	 * Every event closes the dialog without checking its source, since the Close button is the
	 * only component this listener is registered on.
	 */
	public void actionPerformed (ActionEvent arg) {
		
		closeWindow();
		
	} // actionPerformed
		
} // class VolumeGroupProperties
