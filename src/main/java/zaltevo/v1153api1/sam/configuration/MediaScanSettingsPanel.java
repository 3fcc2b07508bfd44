/*
 * Settings panel with a background media scan checkbox and two grouped radio buttons choosing
 * scanning with or without a redundancy check. The cached flags, set by the constructor,
 * updateProperties or initializeProperties, are pushed into the controls. getProperties reads the
 * controls themselves. The action listener keeps the radio buttons enabled only while the checkbox
 * is selected. The array-level setting only changes the explanatory text.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.GlobalPropertiesPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class MediaScanSettingsPanel extends JPanel
	implements ActionListener, GlobalPropertiesPanel
{
	// used in the init and refresh ui to reset the controls to init state when needed
	private static final boolean INIT_VALUE = false;
	/**
	 * These hold the state to be shown. After building, the controls, not these fields, are what
	 * getProperties reports.
	 */
	private boolean m_MediaScanEnabled = false;
	private boolean m_RedundancyCheckEnabled = false;
	private int m_SAMediaScanSetting;
	private JCheckBox m_MediaScanCBox = null;
	private JRadioButton m_WithRedundancyCheck = null;
	private JRadioButton m_WithoutRedundancyCheck = null;
	
	/**
	 * These are the size of, and the indices into, the array returned by getProperties.
	 */
	public final static int NUMBER_OF_PROPERTIES = 2;
	public final static int MEDIASCANENABLED = 0;
	public final static int REDUNDANCYCHECKENABLED = 1;
	
	/** MediaScanSettingsPanel
	 * Constructor for the MediaScanSettingsPanel object
	 */
	public MediaScanSettingsPanel(boolean mediaScanEnabled,
						boolean redundancyCheck, int samediascansetting)
	{	
		m_MediaScanEnabled = mediaScanEnabled;
		m_RedundancyCheckEnabled = redundancyCheck; 
		m_SAMediaScanSetting = samediascansetting;

		// buildPanel reads the three fields above, so they must be assigned first.
		buildPanel();		
	}
	
	/* actionPerformed
	* handles the checkbox selection.  checking it for enabling media scan enables
	* the radiobuttons, and unchecking disables them.
	*/
	public void actionPerformed(ActionEvent e)
	{
		m_WithRedundancyCheck.setEnabled(m_MediaScanCBox.isSelected());
		m_WithoutRedundancyCheck.setEnabled(m_MediaScanCBox.isSelected());
	}

	public void updateProperties(Object volInfoObject)
	{
		// The argument must be a VolumeInfo. Its media scan parameters replace both cached flags
		// before the UI is refreshed.
		VolumeMediaScanParams mediaScanArgs = ((VolumeInfo)volInfoObject).getMediaScan();
		m_MediaScanEnabled = mediaScanArgs.getEnable();
		m_RedundancyCheckEnabled = mediaScanArgs.getParityValidationEnable();

		refreshPropertiesUI();
	}
	
	private void refreshPropertiesUI()
	{
		// The two buttons share a ButtonGroup, so selecting one deselects the other.
		if (m_RedundancyCheckEnabled)
			m_WithRedundancyCheck.setSelected(true);
		else
			m_WithoutRedundancyCheck.setSelected(true);
		
		// doClick is used instead of setSelected so that the action listener runs and updates the
		// radio buttons' enabled state. It runs only on a mismatch because a click toggles the
		// checkbox.
		if ( m_MediaScanEnabled != m_MediaScanCBox.isSelected() )
			m_MediaScanCBox.doClick();
	}
	
	public Object[] getProperties()
	{
		Object[] results = new Object[NUMBER_OF_PROPERTIES];
		results[MEDIASCANENABLED] = new Boolean(m_MediaScanCBox.isSelected());
		// The redundancy value comes from the radio button even when scanning is off. With the
		// checkbox cleared and the with-check button selected, the result is [false, true].
		results[REDUNDANCYCHECKENABLED] = new Boolean(m_WithRedundancyCheck.isSelected());
		return (results);
	}	
	
	/**
	 * This resets the panel to scanning unchecked with the without-check button selected and both
	 * buttons disabled.
	 */
	public void initializeProperties( )
	{
		m_MediaScanEnabled = INIT_VALUE;
		m_RedundancyCheckEnabled = INIT_VALUE;
		refreshPropertiesUI();
	}
	
	public void buildPanel()
	{
		
		GridBagLayout gb = new GridBagLayout();
		int gridRowCounter = 1;
		TextAreaNoFocus staticTextArea = null;
		ButtonGroup radioBtnGroup = new ButtonGroup();		
		staticTextArea = new TextAreaNoFocus(this.getBackground());
		
		// add our values to the panel.		
		this.setLayout(gb);
				
		// background scanning
		m_MediaScanCBox = new JCheckBox(Resource.getString("VOLUME_PROP_BACKGROUND_SCAN"),
												m_MediaScanEnabled);
		m_MediaScanCBox.setMnemonic(Resource.getChar("VOLUME_PROP_BACKGROUND_SCAN_MNEMONIC"));
		GridBagConstraints gbc = new GridBagConstraints();
		// A gridwidth of REMAINDER ends the row, so each control sits on its own row.
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 0.01;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(13,20,1,20);
		gb.setConstraints(m_MediaScanCBox, gbc);
		this.add(m_MediaScanCBox);
		
		m_WithRedundancyCheck = new JRadioButton(Resource.getString("VOLUME_PROP_WITH_CHECK"));
		m_WithRedundancyCheck.setMnemonic(Resource.getChar("VOLUME_PROP_WITH_CHECK_MNEMONIC"));
		// The same constraints object is reused, so the without-check button at the next add gets
		// identical indent and anchor.
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(1,40,1,20);
		gb.setConstraints(m_WithRedundancyCheck, gbc);
		this.add(m_WithRedundancyCheck);
		
		m_WithoutRedundancyCheck = new JRadioButton(Resource.getString("VOLUME_PROP_WITHOUT_CHECK"));
		m_WithoutRedundancyCheck.setMnemonic(Resource.getChar("VOLUME_PROP_WITHOUT_CHECK_MNEMONIC"));
		gb.setConstraints(m_WithoutRedundancyCheck, gbc);
		this.add(m_WithoutRedundancyCheck);
	
		// if redundancycheck is enabled we select with check else without check
		// this doesn't matter if bgscanning is disabled
		if (m_RedundancyCheckEnabled)
			m_WithRedundancyCheck.setSelected(true);
		else
			m_WithoutRedundancyCheck.setSelected(true);

		radioBtnGroup.add(m_WithRedundancyCheck);
		radioBtnGroup.add(m_WithoutRedundancyCheck);
		
		// we enable this if background scanning checkbox is selected
		m_WithRedundancyCheck.setEnabled( m_MediaScanCBox.isSelected() );
		m_WithoutRedundancyCheck.setEnabled( m_MediaScanCBox.isSelected() );

		// The listener is attached after the initial enabled state is set, so only later clicks
		// and doClick calls reach actionPerformed.
		m_MediaScanCBox.addActionListener(this);	
	
		// Fresh constraints with weighty 1.0 and fill BOTH let the text area take the panel's
		// leftover vertical space.
		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(21,20,11,20);
		gb.setConstraints(staticTextArea, gbc);
		this.add(staticTextArea);
	
		String staticText = Resource.getString("VOLUME_PROP_STATIC_TEXT");
		// the extra text is appended when media scan is disabled on the array
		if(m_SAMediaScanSetting == 0)
			staticText += Resource.getString("VOLUME_PROP_STATIC_TEXT2");
		staticTextArea.setText(staticText);
		
		staticTextArea.setFont(m_MediaScanCBox.getFont());
		// The text area is sized to the panel's preferred size as computed from the controls added
		// so far.
		staticTextArea.setSize( this.getPreferredSize() );	
		
		// set the border
		Border emptyBorder = new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_MEDIA_SCAN_BORDER"));
		this.setBorder(emptyBorder); 		
	}

	public Dimension getPanelSize()
	{
		return( this.getPreferredSize() );
	}	
}
