package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.WizardDialog;
import zaltevo.v0912api01.sam.volume.CreateVolumeConstants;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.AutoConfigCandidate;
import zaltevo.v0912api01.symbol.AutoConfigCandidateList;
import zaltevo.v0912api01.symbol.AutoConfigSummary;
import zaltevo.v0912api01.symbol.AutoConfigTemplate;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RAIDLevel;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class AutoConfigWizard extends WizardDialog
{
	static final String INTRO_CARD =				"IntroCard";
	static final String CHOOSE_TYPE_CARD =			"ChooseTypeCard";
	static final String CUSTOMIZE_CARD =			"CustomizeCard";
	static final String PREVIEW_CARD =				"PreviewCard";

	static final String DRIVE_TYPE_FIBRE =			"FIBRE";
	static final String DRIVE_TYPE_SATA =			"SATA";
	static final String DRIVE_TYPE_PATA =			"PATA";

	static final String SPACE =						" ";
	static final String COMMA =						",";

	static final String RAID0String =				"RAID0";
	static final String RAID1String =				"RAID1";
	static final String RAID3String =				"RAID3";
	static final String RAID5String =				"RAID5";

	// Database read ahead I/O characteristic values
	static final int DATABASE_READ_AHEAD_DEFAULT =	0;
	
	// Multimedia segment size and read ahead I/O characteristic values
	static final int MULTIMEDIA_SEGMENT_SIZE_DEFAULT = 128;
	static final int MULTIMEDIA_READ_AHEAD_DEFAULT = 	8;

	// View size
	static final int SUMMARY_VIEW_WIDTH =			550;
	static final int SUMMARY_VIEW_HEIGHT =			185;
	static final int PREVIEW_VIEW_WIDTH =			600;
	static final int PREVIEW_VIEW_HEIGHT =			500;
	static final int SHOW_SUMMARY_VIEW_WIDTH =		550;
	static final int SHOW_SUMMARY_VIEW_HEIGHT =		230;

	// Spin Control values
	static final int MINIMUM_SPIN_VALUE =			0;
	static final int READ_AHEAD_MINIMUM =			0;
	static final int READ_AHEAD_MAXIMUM =			65535;
	static final int FILE_SYSTEM_READ_AHEAD_DEFAULT =1;
	static final int SEGMENT_SIZE_DEFAULT =			64;

	static final int RAID_5_3_MINIMUM_DRIVES =		3;
	static final int RAID_1_MINIMUM_DRIVES =		2;
	static final int RAID_0_MINIMUM_DRIVES =		1;

	static final int VIEW_TABLE_INDENTATION =		3;
	static final int VIEW_COLUMNS =					2;
	static final int VIEW_INTER_COLUMN_SPACES =		2;
	static final int[] VIEW_MAX_COLUMN_WIDTH =  { 50, 40 };

	static final int RAID_LEVEL_1_DIVISOR =			2;
	static final int FIRST_ELEMENT =				0;
	static final int SINGLE_TEMPLATE_ARRAY =		1;
	static final int NO_RAID_LEVEL_SELECTED =		-1;
	static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER =	1024;
	static final int NO_AVAILABLE_DRIVES =			0;
	static final int MINIMUM_DRIVE_TYPE	=			1;

	RAIDLevel[] m_AutoConfigRaidLevels;

	Window m_Parent;
	CreateVolumeConstants m_CreateVolumeConstants;
	RAIDLevel m_CurrentRAIDLevel;
	HelpBroker m_HelpBroker;
	StorageArrayFacade         m_Facade;

	Vector m_DefaultRAID5SummaryVector = new Vector();
	Vector m_DefaultRAID3SummaryVector = new Vector();
	Vector m_DefaultRAID1SummaryVector = new Vector();
	Vector m_DefaultRAID0SummaryVector = new Vector();
	Vector m_DriveTypeVector = new Vector();
	
	String m_FibreCharacteristicType;
	String m_SATACharacteristicType;
	String m_PATACharacteristicType;
	String m_ShowingCard;
	String m_ErrorString;
	String m_MessageBoxTitle;

	boolean m_AreAllRAIDLevelsConfigurable;
	boolean m_IsRAID1Configurable;
	boolean m_IsRAID0Configurable;
	boolean m_IsThisDefaultConfiguration;
	boolean m_AreDefaultCandidatesAvailable;
	boolean m_AreParametersValid;
	boolean m_IsChooseTypeCardPopulated;
	boolean m_IsCustomPanelPopulated;

	int m_AvailableFibreDrives;
	int m_AvailableSATADrives;
	int m_AvailablePATADrives;

	AutoConfigCandidateList m_AutoConfigCustomCandidateList;
	AutoConfigCandidate[] m_AutoConfigCustomCandidates;
	AutoConfigCandidate[] m_AutoConfigDefaultCandidates;
    AutoConfigCandidate m_AutoConfigCandidate;
	AutoConfigCandidateList m_AutoConfigDefaultCandidateList;
	AutoConfigSummary m_DefaultAutoConfigSummary;
	AutoConfigTemplate m_DefaultAutoConfigTemplate;
	AutoConfigTemplate[] m_AutoConfigTemplates;
	AutoConfigTemplate m_AutoConfigTemplate;

	private AutoConfigIntroCard m_IntroCard;
	AutoConfigChooseTypeCard m_ChooseTypeCard;
	AutoConfigCustomizeCard m_CustomizeCard;
	AutoConfigPreviewCard m_PreviewCard;	
	private String m_ShowedCard, m_BackCard;

	public AutoConfigWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(parent, Resource.getString("INTRO_TITLE"), helpBroker, "autoconfigwiz_intro");

		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_CreateVolumeConstants = new CreateVolumeConstants();
		m_AutoConfigRaidLevels = CreateVolumeConstants.SUPPORTED_RAID_LEVELS;

		// Add the cards to the wizard
		m_IntroCard = new AutoConfigIntroCard(this);
		addCard(m_IntroCard, INTRO_CARD, "autoconfigwiz_intro");
		m_ChooseTypeCard = new AutoConfigChooseTypeCard(this);
		addCard(m_ChooseTypeCard, CHOOSE_TYPE_CARD, "autoconfigwiz_choose");
		m_CustomizeCard = new AutoConfigCustomizeCard(this);
		addCard(m_CustomizeCard, CUSTOMIZE_CARD, "autoconfigwiz_createown");
		m_PreviewCard = new AutoConfigPreviewCard(this);
		addCard(m_PreviewCard, PREVIEW_CARD, "autoconfigwiz_preview");
	}
	
	public void setVisible(boolean visibility)
	{
		if (visibility)
		{
			getAutoConfigDefaultCandidates();
		}
		else
		{
			super.setVisible(false);
		}
	}

	void closeWizard()
	{
		onCancel();
	}

	// Controller override; updates the title and back card for the card being shown
	protected void showingCard(String cardName)
	{
		m_ShowingCard = cardName;

		if (cardName.equals(INTRO_CARD))
		{
			setTitle(Resource.getString("INTRO_TITLE"));
			setBackCard(null);
		}

		if (cardName.equals(CHOOSE_TYPE_CARD))
		{
			setTitle(Resource.getString("CHOOSE_CONFIGURATION_TITLE"));
			setBackCard(INTRO_CARD);
		}
		else if (cardName.equals(CUSTOMIZE_CARD))
		{
			setTitle(Resource.getString("CUSTOMIZE_TITLE"));
			setBackCard(CHOOSE_TYPE_CARD);
		}
		else if (cardName.equals(PREVIEW_CARD))
		{
			setTitle(Resource.getString("PREVIEW_TITLE"));
			
			if (m_IsThisDefaultConfiguration)
			{
				setBackCard(CHOOSE_TYPE_CARD);

				// if RAID 5 is selected; force to RAID 5
				if (m_ChooseTypeCard.m_RAID5RadioButton.isSelected())
				{
					updateDefaultConfigurationPreviewScreen(m_DefaultRAID5SummaryVector);
				}
				// else if RAID 3 is selected; force to RAID 3
				else if (m_ChooseTypeCard.m_RAID3RadioButton.isSelected())
				{
					updateDefaultConfigurationPreviewScreen(m_DefaultRAID3SummaryVector);
				}
				// else if RAID 1 is selected; force to RAID 1
				else if (m_ChooseTypeCard.m_RAID1RadioButton.isSelected())
				{
					updateDefaultConfigurationPreviewScreen(m_DefaultRAID1SummaryVector);
				}
				// else if RAID 0 is selected; force to RAID 0
				else if (m_ChooseTypeCard.m_RAID0RadioButton.isSelected())
				{
					updateDefaultConfigurationPreviewScreen(m_DefaultRAID0SummaryVector);
				}
			}
			else
			{
				setBackCard(CUSTOMIZE_CARD);
				m_BackCard = CUSTOMIZE_CARD;
			}
		}
	}

	protected void onNextFinish()
	{
		if (m_ShowingCard == CUSTOMIZE_CARD)
		{
			// Have any drive types gone unchecked?
			if (!validateDriveTypePanels())
				return;

			new BackgroundTaskAdapter(this, m_Facade)
			{
				public void performOp() throws ManagementOperationFailedException
				{
					if(Trace.isTracing(82))
						Trace.println(82, "AutoConfigWizard:getAutoConfigCustomCandidates being called");
					m_AutoConfigCustomCandidateList = m_Facade.getAutoConfigCandidates(m_AutoConfigTemplates);
				}

				public void success()
				{
					Trace.println(82, "AutoConfigWizard:getAutoConfigCustomCandidates success method");
					m_PreviewCard.getPreviewInformation(m_AutoConfigCustomCandidateList);
					superOnNextFinish();
				}

				public void handleException(Exception e)
				{
					if (e instanceof ManagementOperationFailedException)
					{
						/* Specific error checking to be done here */
						Trace.println(79, "AutoConfigWizard:getCustomCandidates: handleException: " + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
					}
				}
				public void passwordCancel()
				{
					AutoConfigWizard.super.onCancel();
				}
			}.start();
		}

		// Otherwise, just go to the next card
		else if ((m_ShowingCard == CHOOSE_TYPE_CARD) ||
				(m_ShowingCard == INTRO_CARD) ||
				(m_ShowingCard == PREVIEW_CARD) )
		{
			superOnNextFinish();
		}
	}

	protected void showedCard(String cardName)
	{
		// Set the Next Card according to whether the default configuration is selected
		if (cardName.equals(INTRO_CARD))
		{
			setNextCard(CHOOSE_TYPE_CARD);
		}
		else if (cardName.equals(CHOOSE_TYPE_CARD))
		{
			if (m_IsThisDefaultConfiguration)
			{
				setNextCard(PREVIEW_CARD);
			}
			else
			{
				setNextCard(CUSTOMIZE_CARD);
			}
		}
		else if (cardName.equals(CUSTOMIZE_CARD))
		{
			setNextCard(PREVIEW_CARD);
			m_ShowedCard = PREVIEW_CARD;
		}
	}

	protected void onFinish()
	{
		new BackgroundTaskAdapter(this, m_Facade)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				if(Trace.isTracing(82))
					Trace.println(82, "AutoConfigWizard:onFinish, createAutoConfig being called");

				// are we doing a default configuration? use the auto config candidates list
				if (m_IsThisDefaultConfiguration)
				{
					if(Trace.isTracing(82))
						Trace.println(82, "AutoConfigWizard:onFinish, default createAutoConfig");
					m_AutoConfigDefaultCandidates = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
					m_Facade.createAutoConfig(m_AutoConfigDefaultCandidates);
				}

				// we must be doing a custom configuration, lets use the AutoConfigCustomCandidateList
				else
				{
					if(Trace.isTracing(82))
						Trace.println(82, "AutoConfigWizard:onFinish, custom createAutoConfig");
					m_AutoConfigCustomCandidates = m_AutoConfigCustomCandidateList.getAutoConfigCandidate();
					m_Facade.createAutoConfig(m_AutoConfigCustomCandidates);
				}
			}

			public void success()
			{
				if(Trace.isTracing(82))
					Trace.println(82, "AutoConfigWizard:onFinish, request successfully received by array");

				new MessageBox(m_Parent,
					Resource.getString("WIZARD_INFORMATIONAL"),
					Resource.getString("AUTOCFG_REQUEST_RECEIVED"),
					3,
					4,
					10)
				.setVisible(true);
				AutoConfigWizard.super.onCancel();
			}

			public void handleException(Exception e)
			{
			ManagementOperationFailedException mofe = null;
				if (e instanceof ManagementOperationFailedException)
				{
					mofe = (ManagementOperationFailedException)e;
					switch (mofe.getJALReturnCode().getValue())
					{
						/* Specific error checking to be done here */
						case 6:
							if (Trace.isTracing(79))
								Trace.println(79, "AutoConfigWizard:getDefaultCandidates: handleException: " + ((ManagementOperationFailedException)e).getJALReturnCode().getValue());
						break;
						
						default:
						break;
					}
	            AutoConfigWizard.super.onCancel();
		        }
			}

			public void passwordCancel()
			{
				if(Trace.isTracing(79))
					Trace.println(79, "AutoConfigWizard:onFinish, createAutoConfig, passWordCancel");
				AutoConfigWizard.super.onCancel();
			}
		}.start();
	}

	private void getAutoConfigDefaultCandidates()
	{
		m_AutoConfigTemplates = null;
		new AutoConfigWizardClosure3(this, m_Parent, m_Facade).start();
	}

	final void checkValidCandidatesReturned()
	{
		if (m_AutoConfigDefaultCandidateList.getAutoConfigCandidate().length == 0)
		{
			if(Trace.isTracing(79))
				Trace.println(79, "AutoConfigWizard: getDefaultCandidates, candidatelist empty");
			new MessageBox(m_Parent,
					Resource.getString("WIZARD_ERROR"),
					Resource.getString("NO_CONFIGURATION_ERROR"),
					18, 4, 10)
				.setVisible(true);
			onCancel();
		}
	}

	private int getAvailableDrives()
	{
		return m_DefaultAutoConfigTemplate.getVolumeGroupWidth() * m_DefaultAutoConfigSummary.getTotalVolumeGroups() + m_DefaultAutoConfigSummary.getHotSpareCount() + m_DefaultAutoConfigSummary.getUnassignedCount();
	}

	/**
	 * This method updates what RAID levels are configurable by the number of drives available and
	 * stores each default AutoConfigCandidate according to it's RAID type.
	 */
	final void getDriveAndRAIDInformation()
	{
		boolean isFibrePresent = false;

		AutoConfigCandidate[] autoConfigCandidates = m_AutoConfigDefaultCandidateList.getAutoConfigCandidate();
		for (int i = 0; i < autoConfigCandidates.length; i++)
		{
			m_DefaultAutoConfigSummary = autoConfigCandidates[i].getAutoConfigSummary();
			m_DefaultAutoConfigTemplate = autoConfigCandidates[i].getAutoConfigTemplate();

			PhysicalDriveType phyDriveType = m_DefaultAutoConfigTemplate.getPhyDriveType();
			RAIDLevel raidLevel = m_DefaultAutoConfigTemplate.getRaidLevel();

			switch (phyDriveType.getValue())
			{
				// Fibre
				case 2 :

					m_AvailableFibreDrives = getAvailableDrives();
					if (m_AvailableFibreDrives > NO_AVAILABLE_DRIVES)
					{
						if (!m_DriveTypeVector.contains(new Integer(phyDriveType.getValue())))
						{
							m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()), FIRST_ELEMENT);
							isFibrePresent = true;
						}
						determineRAIDLevelConfigurability(m_AvailableFibreDrives);
					}
					break;

				// SATA
				case 3 :
					
					m_AvailableSATADrives = getAvailableDrives();
					if (m_AvailableSATADrives > NO_AVAILABLE_DRIVES)
					{
						if (!m_DriveTypeVector.contains(new Integer(phyDriveType.getValue())))
						{
							if (isFibrePresent == false)
							{
								m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()), FIRST_ELEMENT);
							}
							else
							{
								m_DriveTypeVector.insertElementAt(new Integer(phyDriveType.getValue()), MINIMUM_DRIVE_TYPE);
							}
						}
						determineRAIDLevelConfigurability(m_AvailableSATADrives);
					}
					break;

				// PATA
				case 4 :
				
					m_AvailablePATADrives = getAvailableDrives();
					if (m_AvailablePATADrives > NO_AVAILABLE_DRIVES)
					{
						if (!m_DriveTypeVector.contains(new Integer(phyDriveType.getValue())))
						{
							m_DriveTypeVector.addElement(new Integer(phyDriveType.getValue()));
						}
						determineRAIDLevelConfigurability(m_AvailablePATADrives);
					}
					break;

				default :

					break;
			}

			// which raid level is it
			switch (raidLevel.getValue())
			{
				case 3 :
				
					// Set the I/O Characteristics for the template
					setTemplateIOCharacteristics(true);

					// Assign this template to the current autoConfigCandidate and store the candidate in the RAID level vector
					autoConfigCandidates[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
					m_DefaultRAID3SummaryVector.addElement(autoConfigCandidates[i]);
					break;

				case 5 :
				
					// Set the I/O Characteristics for the template
					setTemplateIOCharacteristics(false);

					// Assign this template to the current autoConfigCandidate and store the candidate in the RAID level vector
					autoConfigCandidates[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
					m_DefaultRAID5SummaryVector.addElement(autoConfigCandidates[i]);
					break;
				
				case 1 :
				
					// Set the I/O Characteristics for the template
					setTemplateIOCharacteristics(false);

					// Assign this template to the current autoConfigCandidate and store the candidate in the RAID level vector
					autoConfigCandidates[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
					m_DefaultRAID1SummaryVector.addElement(autoConfigCandidates[i]);
					break;
					
				case 0 :
				
					// Set the I/O Characteristics for the template
					setTemplateIOCharacteristics(false);

					// Assign this template to the current autoConfigCandidate and store the candidate in the RAID level vector
					autoConfigCandidates[i].setAutoConfigTemplate(m_DefaultAutoConfigTemplate);
					m_DefaultRAID0SummaryVector.addElement(autoConfigCandidates[i]);
					break;
				
				default :
					if (Trace.isTracing(82))
					{
						Trace.println(82, "AutoConfigWizard: getDriveRAIDInfo, no raid levels found");
					}
					break;
			}
		}
	}
	
	/**
	 * This method updates the preview screen with all available drives according to the RAID
	 * types available.
	 * 
	 * @param configVector
	 */
	private void updateDefaultConfigurationPreviewScreen(Vector configVector)
	{
		int vectorSize = configVector.size();
		AutoConfigCandidate[] autoConfigCandidates = new AutoConfigCandidate[vectorSize];

		for (int i = 0; i < autoConfigCandidates.length; i++)
		{
			autoConfigCandidates[i] = (AutoConfigCandidate)configVector.elementAt(i);
		}

		// populate the AutoConfigDefaultCandidateList variable with the new data set
		m_AutoConfigDefaultCandidateList = new AutoConfigCandidateList();
		m_AutoConfigDefaultCandidateList.setAutoConfigCandidate(autoConfigCandidates);
		m_PreviewCard.getPreviewInformation(m_AutoConfigDefaultCandidateList);
	}

	/**
	 * Check to see which RAID Levels are selectable
	 * check minimum drives for RAID 3 and 5
	 * check minimum drives for RAID 1
	 * check minimum drives for RAID 0
	 * 
	 * @param drivesAvailable
	 */
	private void determineRAIDLevelConfigurability(int drivesAvailable)
	{
		if (drivesAvailable >= RAID_5_3_MINIMUM_DRIVES)
		{
			m_AreAllRAIDLevelsConfigurable = true;
		}
		else if (drivesAvailable >= RAID_1_MINIMUM_DRIVES)
		{
			m_IsRAID1Configurable = true;
			m_IsRAID0Configurable = true;
		}
		else if (drivesAvailable == RAID_0_MINIMUM_DRIVES)
		{
			m_IsRAID0Configurable = true;
		}
	}

	/**
	 * This method checks each of the drive type panels on the customize card and builds the
	 * template array from the panels that were customized.
	 * 
	 * @return false if no drive type was customized or the parameters are invalid
	 */
	private boolean validateDriveTypePanels()
	{
		Vector autoConfigTemplateVector = new Vector();
		int vectorSize = 0;
		int offCounter = 0;
		Object[] args = new Object[1];

		AutoConfigCustomizePanel autoConfigCustomizePanels[] = new AutoConfigCustomizePanel[m_CustomizeCard.m_AutoConfigCustomizeDriveTypes.length];
		AutoConfigCustomizePanel autoConfigCustomizePanel[] = m_CustomizeCard.m_AutoConfigCustomizeDriveTypes;

		for (int i = 0; i < autoConfigCustomizePanel.length; i++)
		{
			// drives available > 0 AND were not added to the customization list
			// do not add them to the vector
			if ((autoConfigCustomizePanel[i].m_NumberOfAvailableDrives > 0) &&
				(autoConfigCustomizePanel[i].m_NumberOfAllocatedDrives == NO_AVAILABLE_DRIVES))
			{
				offCounter++;
			}
			// otherwise will will add it to a vector, this will tell us how many are validated
			// and later to make a template array
			else
			{
				autoConfigTemplateVector.addElement(new Integer(i));
			}
		}

		// Every drive type was left uncustomized
		// Notify the user they forgot to customize a drive type
		if (offCounter == autoConfigCustomizePanel.length)
		{
			if (autoConfigCustomizePanel.length > SINGLE_TEMPLATE_ARRAY)
			{
				new MessageBox(this,
						Resource.getString("INVALID_CONFIGURATION_TITLE"),
						Resource.getString("NO_DRIVE_TYPES_CUSTOMIZED"),
					18,
					4,
					10)
				.setVisible(true);
				return false;
			}
			else
			{
				args[0] = autoConfigCustomizePanel[autoConfigTemplateVector.size()].m_DriveName;
				new MessageBox(this,
						Resource.getString("INVALID_CONFIGURATION_TITLE"),
						MessageFormat.format(Resource.getString("DRIVE_TYPE_NOT_CUSTOMIZED_ERROR"), args),
					18,
					4,
					10)
				.setVisible(true);
				return false;
			}
		}

		// Size the autoConfigTemplate array accordingly then put the Autoconfigtemplate in it.
		m_AutoConfigTemplates = new AutoConfigTemplate[autoConfigTemplateVector.size()];

		if(Trace.isTracing(82))
			Trace.println(82, "AutoConfigWizard: Number of templates: " + m_AutoConfigTemplates.length);

		for (int i = 0; i < m_AutoConfigTemplates.length; i++)
		{
			AutoConfigTemplate validatedTemplate = autoConfigCustomizePanel[((Integer)autoConfigTemplateVector.elementAt(i)).intValue()].getValidatedTemplate();
			if(m_AreParametersValid == false)
			{
				if(Trace.isTracing(82))
					Trace.println(82, "AutoConfigWizard: Customize config parameters invalid");

				return false;
			}
			m_AutoConfigTemplates[i] = validatedTemplate;
		}

		return true;
	}

	/**
	 * @param isRAID3Selected
	 */
	private void setTemplateIOCharacteristics(boolean isRAID3Selected)
	{
		int segmentSize = MINIMUM_SPIN_VALUE;
		int readAhead = MINIMUM_SPIN_VALUE;

		if (!isRAID3Selected)
		{
			segmentSize = ((SEGMENT_SIZE_DEFAULT) * (SEGMENT_SIZE_DIVISOR_MULTIPLIER));
			readAhead = FILE_SYSTEM_READ_AHEAD_DEFAULT;
		}
		else
		{
			segmentSize = ((MULTIMEDIA_SEGMENT_SIZE_DEFAULT) * (SEGMENT_SIZE_DIVISOR_MULTIPLIER));
			readAhead = MULTIMEDIA_READ_AHEAD_DEFAULT;
		}

		m_DefaultAutoConfigTemplate.setSegmentSize(segmentSize);
		m_DefaultAutoConfigTemplate.setReadAhead(readAhead);
	}

	final void superOnNextFinish()
	{
		super.onNextFinish();
	}

	// Accessors used by AutoConfigWizardClosure3 to reach the superclass behaviour
	static void access$1001(AutoConfigWizard wizard, boolean visible)
	{
		wizard.superSetVisible(visible);
	}

	static void access$1101(AutoConfigWizard wizard)
	{
		wizard.superOnCancel();
	}

	static void access$1201(AutoConfigWizard wizard)
	{
		wizard.superOnCancel();
	}

	private void superOnCancel()
	{
		super.onCancel();
	}

	private void superSetVisible(boolean visible)
	{
		super.setVisible(visible);
	}
}
