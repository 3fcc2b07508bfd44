package zaltevo.v1110api36.sam.main;

import zaltevo.v1110api36.sam.util.RecoveryGuruProvider;
import zaltevo.v1110api36.shared.HyperlinkButton;
import zaltevo.v1110api36.symbol.SAData;
import zaltevo.v1110api36.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class StorageArrayStatusPanel extends JPanel implements ActionListener
{
	/**
	 * the offset in pixels from the right border of the array name label.
	 */
	private static final int RIGHT_OFFSET = 12;

	/**
	 * the fixed panel height allotted. This seems to be the overall height
	 * needed by all the components.
	 */
	private static final int MAX_HEIGHT = 36;

	/** the storage array name label */
	private JLabel m_ArrayNameLabel;

	/**
	 * the storage array status button to display any problems with the storage
	 * array.
	 * <li>When clicked this button will launch the Recovery Guru.</li>
	 */
	private HyperlinkButton m_StorageArrayStatusButton;

	/**
	 * the storage array status label to display the overall status of the
	 * storage array.
	 * <li>When a user clicks this label nothing happens.</li>
	 */
	private JLabel m_StorageArrayStatusLabel;

	private SAData m_SAData;

	// Reference to the Recovery Guru Provider so that we can launch the RG.
	private RecoveryGuruProvider m_RecoveryGuruProvider;

	// West panel with the gridbag layout
	private JPanel m_WestPanel;

	// The colors for the Linear gradient from top to bottom of this panel
	private Color m_GradientStartColor;

	private Color m_GradientEndColor;

	public StorageArrayStatusPanel(SAData saData, RecoveryGuruProvider recGuruProvider)
	{
		setLayout(new BorderLayout());
		m_WestPanel = new JPanel();
		m_WestPanel.setLayout(new GridBagLayout());
		m_WestPanel.setOpaque(false);
		m_SAData = saData;
		m_RecoveryGuruProvider = recGuruProvider;
		m_ArrayNameLabel = new JLabel();
		m_GradientStartColor = UIManager.getColor("tabpane.borderStartColor");
		m_GradientEndColor = UIManager.getColor("tabpane.borderEndColor");
		// Get locale specific font for array name label
		if (!Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE))
		{
			m_ArrayNameLabel.setFont(UIManager.getFont("amw.storageArrayName.font"));
		}
		m_ArrayNameLabel.setForeground(UIManager.getColor("amw.storageArrayName.color"));
		m_ArrayNameLabel.setBorder(new EmptyBorder(0, 0, 0, RIGHT_OFFSET));
		m_StorageArrayStatusButton = new HyperlinkButton();
		m_StorageArrayStatusButton.setBorderPainted(false);
		m_StorageArrayStatusButton.setForeground(UIManager.getColor("amw.needsAttention.color"));
		m_StorageArrayStatusLabel = new JLabel();
		m_StorageArrayStatusLabel.setForeground(UIManager.getColor("amw.optimal.color"));
		// Add the array name label to the panel
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		m_WestPanel.add(m_ArrayNameLabel, gridBagConstraints);
		// Add the button for needing attention to the panel.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		m_WestPanel.add(m_StorageArrayStatusButton, gridBagConstraints);
		// Add the label that is used when everything is alright to the panel.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		m_WestPanel.add(m_StorageArrayStatusLabel, gridBagConstraints);
		add(m_WestPanel, BorderLayout.WEST);
		m_StorageArrayStatusButton.addActionListener(this);
		setPreferredSize(new Dimension(getPreferredSize().width, MAX_HEIGHT));
		setOpaque(false);
		// update the panel for the first time.
		update(m_SAData);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Launch recovery guru if button is clicked.
		if (e.getSource() == m_StorageArrayStatusButton && m_SAData.getNeedsAttention())
		{
			m_RecoveryGuruProvider.loadRecGuru(false);
		}
	}

	/**
	 * Updates the Storage Array Status due to unresponsiveness
	 */
	public void updateUnresponsiveStatus()
	{        
        m_StorageArrayStatusLabel.setText(Resource.getString("STATUS_UNRESPONSIVE"));
        m_StorageArrayStatusLabel.setIcon(Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_UNRESPONSIVE"));
        m_StorageArrayStatusButton.setVisible(false);        
        m_StorageArrayStatusLabel.setVisible(true);
	}
	
	/**
	 * Updates the status of the storage array.
	 */
	public void update(SAData saData)
	{
		m_SAData = saData;
		// set the state and display accordingly.
		if (saData.getNeedsAttention())
		{
			m_StorageArrayStatusButton.setText(Resource.getString("STATUS_NEEDS_ATTENTION"));
			m_StorageArrayStatusButton.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
			m_StorageArrayStatusLabel.setVisible(false);
			m_StorageArrayStatusButton.setVisible(true);
		}
		else if (saData.getFixing())
		{
			m_StorageArrayStatusButton.setText(Resource.getString("STATUS_FIXING"));
			m_StorageArrayStatusButton.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_FIXING"));
			m_StorageArrayStatusLabel.setVisible(false);
			m_StorageArrayStatusButton.setVisible(true);
		}
		else
		{
			m_StorageArrayStatusLabel.setText(Resource.getString("STATUS_OPTIMAL"));
			m_StorageArrayStatusLabel.setIcon(Resource
					.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL_SA_TITLE"));
			m_StorageArrayStatusButton.setVisible(false);
			m_StorageArrayStatusLabel.setVisible(true);
		}
		// get the array name
		String arrayName = UnicodeTranslator.getString(saData.getStorageArrayLabel().getValue());
		// if the array name is empty display "Unknown Array" label.
		if (arrayName.length() <= 0)
		{
			arrayName = Resource.getString("UNKNOWN_ARRAY_NAME");
		}
		m_ArrayNameLabel.setText(arrayName);
	}

	/**
	 * Instead of a solid color, this component will be filled with a linear
	 * gradient.
	 */
	public void paintComponent(Graphics g)
	{
		Graphics2D g2D = (Graphics2D) g;
		Rectangle rect = getBounds();
		Paint gradientPaint = new GradientPaint(0, 0, m_GradientStartColor, 0, rect.height, m_GradientEndColor);
		g2D.setPaint(gradientPaint);
		g2D.fillRect(0, 0, rect.width, rect.height);
	}

}
