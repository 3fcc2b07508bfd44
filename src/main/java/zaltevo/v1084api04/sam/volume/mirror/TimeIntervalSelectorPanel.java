/*
 * Swing panel that pairs a numeric spin box with a units combo box (minutes, hours, days) to pick
 * an interval, and reports that interval in minutes. The constructor stores the default, title,
 * help text and mnemonic. initializeComponents then configures both inputs, lays them out with
 * GroupLayout under a row holding the title and help label, and registers the panel as a listener
 * on both. Any change to either input fires an INTERVAL_CHANGE property change carrying the
 * current interval in minutes.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.QuickHelpLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Panel for selecting a time interval in minutes, hours or days. */
public class TimeIntervalSelectorPanel extends JPanel implements ChangeListener, ActionListener
{

	
	// Constants
	public static final String INTERVAL_CHANGE = "INTERVAL CHANGE";
	private static final String EMPTY_STRING = "";
    /**
     * Sentinel for no mnemonic; it is the character '0', so a caller passing '0' also gets no
     * mnemonic.
     */
    private static final char NO_MNEMONIC = '0';
    private static final int MINUTES_PER_HOUR = 60;
    private static final int HOURS_PER_DAY = 24;
    private static final int TIME_SELECT_SPINNER_HEIGHT = 20;
    private static final int TIME_SELECT_SPINNER_WIDTH = 40;
    private static final int TIME_INTERVAL_MINIMUM = 1;
    private static final int TIME_INTERVAL_INCREMENT = 1;
    /**
     * These localized labels are both the combo box items and the strings compared with equals in
     * getTimeIntervalInMinutes, so the selected unit is identified by these exact strings.
     */
    private static final String TIME_INTERVAL_MINUTES = Resource.getString("TIME_INTERVAL_MINUTES");
    private static final String TIME_INTERVAL_HOURS = Resource.getString("TIME_INTERVAL_HOURS");
    private static final String TIME_INTERVAL_DAYS = Resource.getString("TIME_INTERVAL_DAYS");

	// GUI inputs
	private JLabel m_ComponentTitle;
	private JLabel m_QuickHelpTip;
	private SpinBox m_TimeSelector = new SpinBox();
	private JComboBox m_UnitsSelector = new JComboBox();
	private char m_TimeSelectorMnemonic;
	/**
	 * Always read as minutes, because the units selector starts on minutes.
	 */
	private int m_DefaultTimeInMinutes;

	public TimeIntervalSelectorPanel(int defaultTimeInMinutes)
	{
		this(defaultTimeInMinutes, EMPTY_STRING, EMPTY_STRING, NO_MNEMONIC);
	}

	public TimeIntervalSelectorPanel(int defaultTimeInMinutes, String title, String quickHelp, char mnemonic)
	{
		m_DefaultTimeInMinutes = defaultTimeInMinutes;
		m_ComponentTitle = new JLabel(title);
		// Empty help text gives a plain empty label. Null or non-empty help text becomes a
		// QuickHelpLabel.
		if (quickHelp != null && quickHelp.isEmpty())
			m_QuickHelpTip = new JLabel();
		else
			m_QuickHelpTip = new QuickHelpLabel(quickHelp);

		m_TimeSelectorMnemonic = mnemonic;
		initializeComponents();
	}

	private void initializeComponents()
	{
		m_TimeSelector.setMinimum(TIME_INTERVAL_MINIMUM);
		// Counts up to Integer.MAX_VALUE are accepted. Above 1491308 days or 35791394 hours, the
		// multiplication in getTimeIntervalInMinutes exceeds the int range and wraps.
		m_TimeSelector.setMaximum(Integer.MAX_VALUE);
        m_TimeSelector.setIncrement(TIME_INTERVAL_INCREMENT);
        m_TimeSelector.setLabelOf(m_ComponentTitle);

		m_UnitsSelector.addItem(TIME_INTERVAL_MINUTES);
		m_UnitsSelector.addItem(TIME_INTERVAL_HOURS);
		m_UnitsSelector.addItem(TIME_INTERVAL_DAYS);

		// The default is shown as minutes with no conversion to larger units, so a default of 90
		// appears as 90 minutes.
		m_TimeSelector.setPosition(m_DefaultTimeInMinutes);
		m_UnitsSelector.setSelectedItem(TIME_INTERVAL_MINUTES);

		if (m_TimeSelectorMnemonic != NO_MNEMONIC)
			m_ComponentTitle.setDisplayedMnemonic(m_TimeSelectorMnemonic);

		GroupLayout order = new GroupLayout(this);
		setLayout(order);
		order.setHorizontalGroup(
				order.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						order.createSequentialGroup()
						.addGroup(
								order.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(
										order.createSequentialGroup()
										.addComponent(m_TimeSelector, GroupLayout.PREFERRED_SIZE, TIME_SELECT_SPINNER_WIDTH, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(m_UnitsSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGroup(
												order.createSequentialGroup()
												.addComponent(m_ComponentTitle)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(m_QuickHelpTip))))
				);
		order.setVerticalGroup(
				order.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						order.createSequentialGroup()
						.addGroup(
								order.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(m_ComponentTitle)
								.addComponent(m_QuickHelpTip))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										order.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(m_TimeSelector, GroupLayout.PREFERRED_SIZE, TIME_SELECT_SPINNER_HEIGHT, GroupLayout.PREFERRED_SIZE)
										.addComponent(m_UnitsSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

		// Listeners are added only after the initial value and units are set, so building the
		// panel fires no INTERVAL_CHANGE events.
		m_TimeSelector.addChangeListener(this);
		m_UnitsSelector.addActionListener(this);

	}

	@Override
    public void setEnabled(boolean enabled)
    {
        // Disables both inputs so a disabled panel blocks edits; the title and help labels are not
        // changed.
        m_TimeSelector.setEnabled(enabled);
        m_UnitsSelector.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Converts the spin value by the selected unit: 3 with hours gives 180, and 2 with days gives
     * 2 * 60 * 24 = 2880. Any other selection counts as minutes.
     */
    public int getTimeIntervalInMinutes()
    {
        // HOURLY
        if (TIME_INTERVAL_HOURS.equals(m_UnitsSelector.getSelectedItem()))
            return m_TimeSelector.getValue() * MINUTES_PER_HOUR;

        // DAILY
        if (TIME_INTERVAL_DAYS.equals(m_UnitsSelector.getSelectedItem()))
            return m_TimeSelector.getValue() * MINUTES_PER_HOUR * HOURS_PER_DAY;

        // MINUTES
        return m_TimeSelector.getValue();
    }

    /** Override default method of ChangeListener */
	public void stateChanged(ChangeEvent me)
	{
		// The old value is always 0, so listeners cannot use it. Because firePropertyChange skips
		// equal values, the event fires whenever the interval is nonzero.
		firePropertyChange(TimeIntervalSelectorPanel.INTERVAL_CHANGE, 0, getTimeIntervalInMinutes());
	}

	public void actionPerformed(ActionEvent e)
	{
		// Fires the same event as stateChanged, so listeners see unit changes and count changes
		// alike.
		firePropertyChange(TimeIntervalSelectorPanel.INTERVAL_CHANGE, 0, getTimeIntervalInMinutes());
	}


}
