package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.GlobalPropertiesPanel;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.VolumeMediaScanParams;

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
import javax.swing.border.TitledBorder;

/** This class acts as a panel container
 *  for the media scan settings that can be
 * 	can be used for both global and volume
 * 	media scanning properties.
 */
public class MediaScanSettingsPanel
	extends JPanel
	implements ActionListener, GlobalPropertiesPanel
{
	private static final boolean INIT_VALUE = false;
	private boolean m_MediaScanEnabled;
	private boolean m_RedundancyCheckEnabled;
	private int m_SAMediaScanSetting;

	/** Define the set of properties that are applicable to the global view
	 * of the constructor as below.
	 */

	private JCheckBox     m_MediaScanCBox;
	private JRadioButton  m_WithRedundancyCheck;
	private JRadioButton  m_WithoutRedundancyCheck;

	/** Default constructor.
	 * @param MediaScanEnable is the internal variable that controls the enable/disable
	 * of the media scan feature
	 * @param RedundancyCheckEnable is the internal variable that controls the
	 * enable/disable of the redundancy check feature of the media scan
	 * @param SAMediaScanSetting is the available media scan settings from the storage array
	 * */
	public MediaScanSettingsPanel( boolean MediaScanEnable,
								   boolean RedundancyCheckEnable,
								   int     SAMediaScanSetting
								 )
	{
		this.m_MediaScanEnabled = MediaScanEnable;
		this.m_RedundancyCheckEnabled = RedundancyCheckEnable;
		this.m_SAMediaScanSetting = SAMediaScanSetting;
		buildPanel();
    }

	/** Handles events from the media scan check box and enables/disables
	 *  the redundancy check options to match it.
	 *  */
	public void actionPerformed( ActionEvent ae )
	{
		m_WithRedundancyCheck.setEnabled( m_MediaScanCBox.isSelected() );
		m_WithoutRedundancyCheck.setEnabled( m_MediaScanCBox.isSelected());
	}

	/** Takes the media scan settings of a volume and shows them in the UI.
	 *  @param obj Object from the calling UI module from which extracts the volume media
	 *  scan parameters.
	 */
	public void updateProperties(Object obj)
	{
		VolumeInfo    volInfo;
		VolumeMediaScanParams mscanParams;

		volInfo = (VolumeInfo)obj;
		mscanParams = volInfo.getMediaScan();
		m_MediaScanEnabled = mscanParams.getEnable();
		m_RedundancyCheckEnabled = mscanParams.getParityValidationEnable();
		refreshPropertiesUI();
	}


	/** Refreshes UI with the current media scan and redundancy check settings
	 */
	private void refreshPropertiesUI()
	{
		if (m_RedundancyCheckEnabled)
		{
            m_WithRedundancyCheck.setSelected( true );
		} else
		{
            m_WithoutRedundancyCheck.setSelected( true );
		}

		if ( m_MediaScanEnabled != m_MediaScanCBox.isSelected() )
			m_MediaScanCBox.doClick();
	}

	/** Retrieves the properties of the components determining whether they
	 * are enabled/disabled for the current volume, builds an object list
	 * and returns to the calling method.  Since objects cannot handle primitives,
	 * convert booleans to objects using their wrapper and return them.
	 */
	public Object[] getProperties()
	{
		Object[] objList = new Object[NUMBER_OF_PROPERTIES];

		objList[MEDIASCANENABLED] = new Boolean(m_MediaScanCBox.isSelected());
		objList[REDUNDANCYCHECKENABLED] = new Boolean(m_WithRedundancyCheck.isSelected());
		return objList;
	}

    /** Initializes properties of the panel and calls the method to update
     * the UI with the defaults.
     */
	public void initializeProperties()
	{
		// set to default values
		m_MediaScanEnabled = INIT_VALUE;
		m_RedundancyCheckEnabled = INIT_VALUE;
		refreshPropertiesUI();
	}

	/** Builds the UI components on the panel using GridBagLayout
	 */
	public void buildPanel()
	{
		GridBagLayout gbl;
		GridBagConstraints gbc;
		ButtonGroup buttonGrp;
		TextAreaNoFocus textPanel;

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		buttonGrp = new ButtonGroup();
		textPanel = new TextAreaNoFocus( this.getBackground() );
		setLayout(gbl);

		//add media scan setting check box
		m_MediaScanCBox = new JCheckBox(Resource.getString("VOLUME_PROP_BACKGROUND_SCAN"), m_MediaScanEnabled);
		m_MediaScanCBox.setMnemonic(Resource.getChar("VOLUME_PROP_BACKGROUND_SCAN_MNEMONIC"));
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 0.01;
		gbc.weighty = 0.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(13,20,1,20);
		gbl.setConstraints(m_MediaScanCBox, gbc);
		add(m_MediaScanCBox);

        //add redundancy check button with props
		m_WithRedundancyCheck = new JRadioButton(Resource.getString("VOLUME_PROP_WITH_CHECK"));
		m_WithRedundancyCheck.setMnemonic(Resource.getChar("VOLUME_PROP_WITH_CHECK_MNEMONIC"));
		gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.00;
		gbc.weighty = 0.00;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(1,40,1,20);
		gbl.setConstraints(m_WithRedundancyCheck, gbc);
		add(m_WithRedundancyCheck);

		//add redundancy without check button with props
		m_WithoutRedundancyCheck = new JRadioButton(Resource.getString("VOLUME_PROP_WITHOUT_CHECK"));
		m_WithoutRedundancyCheck.setMnemonic(Resource.getChar("VOLUME_PROP_WITHOUT_CHECK_MNEMONIC"));
		gbl.setConstraints(m_WithoutRedundancyCheck, gbc);
		add(m_WithoutRedundancyCheck);
		if (m_RedundancyCheckEnabled)
		{
			m_WithRedundancyCheck.setSelected( true );
		} else
		{
			m_WithoutRedundancyCheck.setSelected( true );
		}
		buttonGrp.add( m_WithRedundancyCheck );
		buttonGrp.add( m_WithoutRedundancyCheck );
		m_WithRedundancyCheck.setEnabled( m_MediaScanCBox.isSelected ());
		m_WithoutRedundancyCheck.setEnabled( m_MediaScanCBox.isSelected());
		m_MediaScanCBox.addActionListener( this );

		// Let GridBagLayout manage the text panel
		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 21, 20, 11, 20 );
		gbl.setConstraints( textPanel, gbc );
		add( textPanel );

		//put text in media scan properties panel
		String mediaScanPropertyStr = (String)Resource.getString("VOLUME_PROP_STATIC_TEXT");
		// A storage array media scan setting of 0 gets the additional text
		if ( m_SAMediaScanSetting == 0 )
		{
			mediaScanPropertyStr += (String)Resource.getString("VOLUME_PROP_STATIC_TEXT2");
        }
		textPanel.setText(mediaScanPropertyStr);
		textPanel.setFont(m_MediaScanCBox.getFont() );
		textPanel.setSize(getPreferredSize());
		setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_MEDIA_SCAN_BORDER")));
	}

	public Dimension getPanelSize()
	{
		return getPreferredSize();
	}

	/** Number of properties in the object list */
	public static final int NUMBER_OF_PROPERTIES = 2;

	/** Locations in object for obtaining the settings */
	public static final int MEDIASCANENABLED		    = 0;
	public static final int REDUNDANCYCHECKENABLED	    = 1;
}
