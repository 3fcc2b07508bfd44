package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.DiskPoolDefaultAttributes;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A JPanel containing the localized warning and critical 
 * notification controls used to determine
 * the percentage threshold values.  
 */
public class NotificationPanel extends JPanel implements ActionListener 
{
	public static final int USE_DEFAULT = -1;
	public static final int DISABLE = 0;

	private static final int MIN_SPINNER = 1;
	private static final int MAX_SPINNER = 100;
	private static final int SPINNER_INCREMENT = 1;

	private static final int WARNING_THRESHOLD_SPINNER_GAP = 8;
	private static final int WARNING_THRESHOLD_CHECKBOX_GAP = 4;

	private JCheckBox m_WarningCheckBox;
	private JCheckBox m_CriticalCheckBox;
	private JSpinner  m_WarningSpinner;
	private JSpinner  m_CriticalSpinner;
	private JLabel    m_EarlyPercentLabel;
	private JLabel    m_CriticalPercentLabel;    

	/**
	 * Creates a new notification panel using the given warning and
	 * critical values, falling back to the array defaults. 
	 * @param warningThreshold the percentage value for the warning notification.
	 * @param criticalThreshold the percentage value for the critical notification.
	 * @param facade a facade of the selected array.
	 * @param helpBroker the help broker to use
	 */        
	NotificationPanel(int warningThreshold, int criticalThreshold, 
			StorageArrayFacade facade, HelpBroker helpBroker) 
	{
		
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		QuickHelpButton alertsHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_ALERTS_HELP_LINK"), "GUID-5D15172D-F9E7-44BA-A243-3D099DDEB9E4", helpBroker);
		alertsHelpButton.setMaximumSize(alertsHelpButton.getPreferredSize());

		DiskPoolDefaultAttributes attributes = facade.getStorageArrayInfo().
				getSystemAttributeDefaults().getDiskPoolDefaultAttributes();

		int defaultWarningValue  = attributes.getPoolUtilizationWarningThreshold();
		int defaultCriticalValue = attributes.getPoolUtilizationCriticalThreshold();   

		//
		// Warning threshold
		//
		m_WarningCheckBox = new JCheckBox(Resource.getString("DISK_POOL_EARLY_LABEL")); 
		m_WarningCheckBox.setMnemonic( Resource.getChar("DISK_POOL_EARLY_MNEMONIC") );

		int currentValue = warningThreshold;
		if ((currentValue == USE_DEFAULT) || (currentValue == DISABLE))
		{
			currentValue = defaultWarningValue;
		}
                
		m_WarningSpinner =  new JSpinner(new SpinnerNumberModel(
				currentValue, 
				MIN_SPINNER,
				MAX_SPINNER,
				SPINNER_INCREMENT)); 

		m_WarningSpinner.setMaximumSize(m_WarningSpinner.getPreferredSize());

		if (warningThreshold == DISABLE) 
		{
			m_WarningCheckBox.setSelected(false);
		} 
		else 
		{
			m_WarningCheckBox.setSelected(true);
		}

		//
		// Early label
		//
		m_EarlyPercentLabel = new JLabel(Resource.getString("DISK_POOL_PERCENT_LABEL"));
		m_EarlyPercentLabel.setLabelFor(m_WarningSpinner);
		m_EarlyPercentLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_PERCENT_EARLY_MNEMONIC"));

		//
		// Quickhelp
		//
		QuickHelpLabel warningThresholdQuickHelpLabel = 
				new QuickHelpLabel(MessageFormat.format(
						Resource.getString("DISK_POOL_QUICK_HELP_WARNING_THRESHOLD"), 
						new Object[]{Integer.valueOf(defaultWarningValue)}));

		//
		// Critical threshold
		//
		m_CriticalCheckBox = new JCheckBox(Resource.getString("DISK_POOL_FOLLOW_UP_LABEL") );
		m_CriticalCheckBox.setMnemonic( Resource.getChar("DISK_POOL_FOLLOW_UP_MNEMONIC") );

		currentValue = criticalThreshold;
		if ((currentValue == USE_DEFAULT) || (currentValue == DISABLE))
		{
			currentValue = defaultCriticalValue;
		}
		m_CriticalSpinner =  new JSpinner(new SpinnerNumberModel(
				currentValue, 
				MIN_SPINNER,
				MAX_SPINNER,
				SPINNER_INCREMENT)); 

		m_CriticalSpinner.setMaximumSize(m_CriticalSpinner.getPreferredSize());

		if (criticalThreshold == DISABLE) 
		{
			m_CriticalCheckBox.setSelected(false);
		} 
		else 
		{
			m_CriticalCheckBox.setSelected(true);
		}

		//
		// Critical label
		//
		m_CriticalPercentLabel = new JLabel(Resource.getString("DISK_POOL_PERCENT_LABEL") );
		m_CriticalPercentLabel.setLabelFor(m_CriticalSpinner);
		m_CriticalPercentLabel.setDisplayedMnemonic( Resource.getChar("DISK_POOL_PERCENT_FOLLOW_UP_MNEMONIC") );
		//Set accessible name for Critical label
		m_CriticalPercentLabel.getAccessibleContext().setAccessibleName(" ");
		//Prefix the accessible name of m_CriticalSpinner with the percent label
		String accessibleName = Resource.getString("DISK_POOL_PERCENT_LABEL") + m_CriticalSpinner.getAccessibleContext().getAccessibleName();
		m_CriticalSpinner.getAccessibleContext().setAccessibleName(accessibleName);
		

		//
		// Quickhelp
		//
		QuickHelpLabel criticalThresholdQuickHelpLabel = 
				new QuickHelpLabel( MessageFormat.format(
						Resource.getString("DISK_POOL_QUICK_HELP_CRITICAL_THRESHOLD"), 
						new Object[]{Integer.valueOf(defaultCriticalValue)}));

		m_CriticalCheckBox.addActionListener(this);
		m_WarningCheckBox.addActionListener(this);

		enableDisableComponents();

		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(alertsHelpButton)
				.addGroup(layout.createSequentialGroup()
						.addComponent(m_CriticalCheckBox)
						.addComponent(criticalThresholdQuickHelpLabel)
						)
						.addGroup(layout.createSequentialGroup()
								.addGap(24)
								.addComponent(m_CriticalSpinner)
								.addGap(6)
								.addComponent(m_CriticalPercentLabel)
								.addGap(6)
								)
								.addGroup(layout.createSequentialGroup()
										.addGap(24)
										.addComponent(m_WarningCheckBox)
										.addComponent(warningThresholdQuickHelpLabel)
										)
										.addGroup(layout.createSequentialGroup()
												.addGap(48)
												.addComponent(m_WarningSpinner)
												.addGap(6)
												.addComponent(m_EarlyPercentLabel)
												.addGap(6)
												)
				);

		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(alertsHelpButton)
				.addGap(6)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(m_CriticalCheckBox)
						.addComponent(criticalThresholdQuickHelpLabel)
						)
						.addGap(6)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(m_CriticalSpinner)
								.addComponent(m_CriticalPercentLabel)
								)
								.addGap(6)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
										.addGap(12)
										.addComponent(m_WarningCheckBox)
										.addComponent(warningThresholdQuickHelpLabel)
										)
										.addGap(6)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(m_WarningSpinner)
												.addComponent(m_EarlyPercentLabel)
												)
												.addGap(12));
	}

	/**
	 * Returns true if the warning threshold values are enabled.
	 * @return true if the warning threshold values are enabled.
	 */        
	public boolean isWarningThresholdEnabled() 
	{
		return m_WarningCheckBox.isSelected();
	}

	/**
	 * Returns true if the critical threshold values are enabled.
	 * @return true if the critical threshold values are enabled.
	 */        
	public boolean isCriticalThresholdEnabled() 
	{
		return m_CriticalCheckBox.isSelected();
	}

	/**
	 * Returns the warning spinner value.
	 * @return the warning spinner value.
	 */        
	public int getWarningThresholdSpinnerValue() 
	{
		if (isWarningThresholdEnabled()) 
		{
			return ((Integer) m_WarningSpinner.getValue()).intValue();
		} 
		else 
		{
			return DISABLE;
		}
	}

	/**
	 * Returns the critical spinner value.
	 * @return the critical spinner value.
	 */        
	public int getCriticalThresholdSpinnerValue() 
	{
		if (isCriticalThresholdEnabled()) 
		{
			return ((Integer) m_CriticalSpinner.getValue()).intValue();
		} 
		else 
		{
			return DISABLE;
		}        
	}        

	/** Returns whether the warning threshold would be greater than the critical threshold if the user continued. 
	 * <p>This method will automatically display a message dialog if it finds an error..
	 * @param wndOwner the owner of the dialog to be shown, if any.
	 */
	public boolean hasThresholdError(java.awt.Window wndOwner)
	{
		boolean rc = false;
		if (isCriticalThresholdEnabled() && isWarningThresholdEnabled()) 
		{
			if (getWarningThresholdSpinnerValue() > getCriticalThresholdSpinnerValue()) 
			{
				new MessagePanel(Resource.getString("DISK_POOL_INVALID_THRESHOLDS_TITLE"),
						Resource.getString("DISK_POOL_INVALID_THRESHOLDS_MESSAGE"),
						4, DialogPanel.ButtonOption.OK).showDialog(wndOwner, true);
				rc = true;
			}
		}
		return rc;
	}

	/**
	 * Called when an action event occurs.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if ((e.getSource() == m_WarningCheckBox) ||
				(e.getSource() == m_CriticalCheckBox))
		{
			enableDisableComponents();
		}
	}
	
	private void enableDisableComponents()
	{
		final boolean isCritical = m_CriticalCheckBox.isSelected();
		final boolean isWarning  = m_WarningCheckBox.isSelected();   
		
		m_CriticalSpinner.setEnabled( isCritical );
		m_CriticalPercentLabel.setEnabled( isCritical );         

		m_WarningCheckBox.setEnabled( isCritical );
		m_WarningCheckBox.setSelected( isCritical & isWarning);
		m_WarningSpinner.setEnabled( isCritical & isWarning );            
		m_EarlyPercentLabel.setEnabled( isCritical & isWarning );        
	}
}
