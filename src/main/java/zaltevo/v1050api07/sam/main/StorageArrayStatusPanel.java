/*
 * Shows a storage array's name and status in a fixed-height strip painted with a vertical
 * gradient. The constructor builds the name label, a hyperlink-style status button and a plain
 * status label, then calls update. update swaps the button or the label into the west panel
 * depending on the array's state and refreshes the name text. m_SAData is set by the constructor,
 * replaced by each update call and read by actionPerformed, so a click is judged against the most
 * recent data.
 */
package zaltevo.v1050api07.sam.main;

import zaltevo.v1050api07.sam.util.RecoveryGuruProvider;
import zaltevo.v1050api07.shared.HyperlinkButton;
import zaltevo.v1050api07.symbol.SAData;
import zaltevo.v1050api07.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class StorageArrayStatusPanel extends JPanel implements ActionListener
{
	/**
	 * Gradient background colors
	 */
	private Color m_GradientStartColor;
	private Color m_GradientEndColor;
	private static final int RIGHT_OFFSET = 12;

	/**
	 * Height of the panel
	 */
	private static final int MAX_HEIGHT = 36;
	
	private JPanel m_WestPanel = new JPanel();
	private JLabel m_ArrayNameLabel;
	private HyperlinkButton m_StorageArrayStatusButton;
	private JLabel m_StorageArrayStatusLabel;

	private SAData m_SAData;
	private RecoveryGuruProvider m_RecoveryGuruProvider;

	public StorageArrayStatusPanel(SAData sadata, RecoveryGuruProvider recoveryGuruProvider)
	{
		// One row with two cells: the name label and then whichever single status component update
		// has added.
		m_WestPanel.setLayout(new GridLayout(1, 2));
		m_WestPanel.setOpaque(false);
		m_SAData = sadata;
		m_RecoveryGuruProvider = recoveryGuruProvider;
		m_ArrayNameLabel = new JLabel();
		m_GradientStartColor = UIManager.getColor("tabpane.borderStartColor");
		m_GradientEndColor = UIManager.getColor("tabpane.bkgColor");
		m_ArrayNameLabel.setFont(UIManager.getFont("amw.storageArrayName.font"));
		m_ArrayNameLabel.setForeground(UIManager.getColor("amw.storageArrayName.color"));
		// The 12-pixel empty right border keeps the name apart from the status text that follows
		// it.
		m_ArrayNameLabel.setBorder(new EmptyBorder(0, 0, 0, RIGHT_OFFSET));
		m_StorageArrayStatusButton = new HyperlinkButton();
		m_StorageArrayStatusButton.setBorderPainted(false);
		m_StorageArrayStatusButton.setForeground(UIManager.getColor("amw.needsAttention.color"));
		m_StorageArrayStatusLabel = new JLabel();
		m_StorageArrayStatusLabel.setForeground(UIManager.getColor("amw.needsAttention.color"));
		setLayout(new BorderLayout());		
		m_WestPanel.add(m_ArrayNameLabel);
		add(m_WestPanel, BorderLayout.WEST);
		m_StorageArrayStatusButton.addActionListener(this);

		// setPreferredSize fixes both dimensions from here on. The height is 36, and the width is
		// the one the layout reports before update has added any status component or text.
		setPreferredSize(new Dimension(getPreferredSize().width, MAX_HEIGHT));
		// With the panel non-opaque, Swing does not fill the background first, so the gradient
		// drawn in paintComponent is the only background.
		setOpaque(false);
		// Before this call the west panel holds only the name label; update adds the status
		// component that matches the initial data.
		update(m_SAData);
	}


	public void actionPerformed(ActionEvent e)
	{
		// A click opens the recovery guru only in the needs-attention state. In the fixing state
		// the button is shown, but this check stops the click from doing anything.
		if(e.getSource() == m_StorageArrayStatusButton && m_SAData.getNeedsAttention())
		{
			m_RecoveryGuruProvider.loadRecGuru(false);
		}
	}


	public void update(SAData saData)
	{
		m_SAData = saData;
		// Needs-attention is tested before fixing, so data with both flags set shows the
		// needs-attention text and icon.
		if(m_SAData.getNeedsAttention())
		{
			// Each status component is removed or added only after testing whether it is present.
			// Repeated update calls therefore keep exactly one status component after the name.
			if(m_WestPanel.isAncestorOf(m_StorageArrayStatusLabel))
			{
				m_WestPanel.remove(m_StorageArrayStatusLabel);
			}
			if(!m_WestPanel.isAncestorOf(m_StorageArrayStatusButton))
			{
				m_WestPanel.add(m_StorageArrayStatusButton);
			}
			m_StorageArrayStatusButton.setText(Resource.getString("STATUS_NEEDS_ATTENTION"));
			m_StorageArrayStatusButton.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
		}
		else if(m_SAData.getFixing())
		{
			if(m_WestPanel.isAncestorOf(m_StorageArrayStatusLabel))
			{
				m_WestPanel.remove(m_StorageArrayStatusLabel);
			}
			if(!m_WestPanel.isAncestorOf(m_StorageArrayStatusButton))
			{
				m_WestPanel.add(m_StorageArrayStatusButton);
			}
			m_StorageArrayStatusButton.setText(Resource.getString("STATUS_FIXING"));
			m_StorageArrayStatusButton.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_FIXING"));
		}
		else
		{
			if(m_WestPanel.isAncestorOf(m_StorageArrayStatusButton))
			{
				m_WestPanel.remove(m_StorageArrayStatusButton);
			}
			if(!m_WestPanel.isAncestorOf(m_StorageArrayStatusLabel))
			{
				m_WestPanel.add(m_StorageArrayStatusLabel);
			}
			m_StorageArrayStatusLabel.setText(Resource.getString("STATUS_OPTIMAL"));
			m_StorageArrayStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL"));
		}
		// The child components may have changed, so the layout must be recomputed and redrawn.
		m_WestPanel.revalidate();
		m_WestPanel.repaint();
		String name = UnicodeTranslator.getString(m_SAData.getStorageArrayLabel().getValue());
		// An empty translated label, for example a name that was never set, falls back to the
		// localized unknown-name text.
		if(name.length() <= 0)
		{
			name = Resource.getString("UNKNOWN_ARRAY_NAME");
		}
		m_ArrayNameLabel.setText(name);
	}


	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		Rectangle rect = getBounds();
        // The gradient runs top to bottom over the panel's height, from the start colour at y 0 to
        // the end colour at the bottom edge; x stays 0, so each row is one colour.
        GradientPaint gradient = new GradientPaint(0, 0, m_GradientStartColor, 0, rect.height, m_GradientEndColor);
        g2.setPaint(gradient);
		g2.fillRect(0, 0 , rect.width, rect.height);
    }
}
