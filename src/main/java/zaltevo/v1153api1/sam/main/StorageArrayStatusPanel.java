/*
 * Draws a gradient strip that shows the storage array's name and a one-word health status. The
 * constructor builds a west-aligned row holding a name label, plus a status button and a status
 * label that share one grid cell. It then calls update so the row reflects the initial SAData.
 * update and updateUnresponsiveStatus each leave only one of the two status widgets visible, so
 * the shared cell shows a single status. Clicking the button, which update shows only in the
 * needs-attention state, asks the RecoveryGuruProvider to load the recovery guru.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.util.RecoveryGuruProvider;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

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

public class StorageArrayStatusPanel extends JPanel implements ActionListener {
    private static final int RIGHT_OFFSET = 12;
    /**
     * Fixed preferred height in pixels; the preferred width is whatever the layout reports at
     * construction.
     */
    private static final int MAX_HEIGHT = 36;

    private JLabel m_ArrayNameLabel;
    private HyperlinkButton m_StorageArrayStatusButton;
    private JLabel m_StorageArrayStatusLabel;
    private SAData m_SAData;
    private RecoveryGuruProvider m_RecoveryGuruProvider;
    /**
     * Transparent holder for the name and status widgets, so the gradient painted by
     * paintComponent shows behind them.
     */
    private JPanel m_WestPanel;
    /**
     * Both gradient colours are read from UIManager once, here in the constructor, so later
     * changes to those UI keys do not reach an existing panel.
     */
    private Color m_GradientStartColor;
    private Color m_GradientEndColor;

    public StorageArrayStatusPanel(SAData saData, RecoveryGuruProvider recGuruProvider) {
        super();

        setLayout(new BorderLayout());

        m_WestPanel = new JPanel();
        m_WestPanel.setLayout(new GridBagLayout());
        m_WestPanel.setOpaque(false);

        m_SAData = saData;
        m_RecoveryGuruProvider = recGuruProvider;
        m_ArrayNameLabel = new JLabel();

        m_GradientStartColor = UIManager.getColor("tabpane.borderStartColor");
        m_GradientEndColor = UIManager.getColor("tabpane.borderEndColor");

        // Simplified Chinese keeps the default label font
        if (!Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
            m_ArrayNameLabel.setFont(UIManager.getFont("amw.storageArrayName.font"));
        }

        m_ArrayNameLabel.setForeground(UIManager.getColor("amw.storageArrayName.color"));
        // The 12-pixel right padding keeps the name from touching the status widget in the next
        // grid column.
        m_ArrayNameLabel.setBorder(new EmptyBorder(0, 0, 0, RIGHT_OFFSET));

        m_StorageArrayStatusButton = new HyperlinkButton();
        m_StorageArrayStatusButton.setBorderPainted(false);
        m_StorageArrayStatusButton.setForeground(UIManager.getColor("amw.needsAttention.color"));
        m_StorageArrayStatusLabel = new JLabel();
        m_StorageArrayStatusLabel.setForeground(UIManager.getColor("amw.optimal.color"));

        // Add componentes
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        m_WestPanel.add(m_ArrayNameLabel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        m_WestPanel.add(m_StorageArrayStatusButton, gbc);

        // The label takes the same cell as the button (column 1, row 0), which works because every
        // status update hides one of the two.
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        m_WestPanel.add(m_StorageArrayStatusLabel, gbc);

        add(m_WestPanel, BorderLayout.WEST);

        // The panel is its own listener; actionPerformed checks the event source before acting.
        m_StorageArrayStatusButton.addActionListener(this);

        // Only the height is fixed at 36; the width comes from the preferred size computed after
        // the children were added.
        setPreferredSize(new Dimension(getPreferredSize().width, MAX_HEIGHT));
        setOpaque(false);

        // Must come last, because update writes into the widgets created above and picks which
        // status widget is visible.
        update(m_SAData);
    }

    public void actionPerformed(ActionEvent e) {
        // The current SAData is checked again, not just the button's visibility, so a click is
        // ignored unless the array still needs attention.
        if ((e.getSource() == m_StorageArrayStatusButton) && (m_SAData.getNeedsAttention())) {
            m_RecoveryGuruProvider.loadRecGuru(false);
        }
    }

    /**
     * Replaces the shown status without touching m_SAData or the name; the next update call
     * overwrites it.
     */
    public void updateUnresponsiveStatus() {
        m_StorageArrayStatusLabel.setText(Resource.getString("STATUS_UNRESPONSIVE"));

        m_StorageArrayStatusLabel.setIcon(Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_UNRESPONSIVE"));
        m_StorageArrayStatusButton.setVisible(false);
        m_StorageArrayStatusLabel.setVisible(true);
    }

    public void update(SAData saData) {
        m_SAData = saData;

        // Needs-attention is tested before fixing, so an array reporting both shows the clickable
        // button rather than the fixing label.
        if (saData.getNeedsAttention() == true) {
            m_StorageArrayStatusButton.setText(Resource.getString("STATUS_NEEDS_ATTENTION"));
            m_StorageArrayStatusButton.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));

            m_StorageArrayStatusLabel.setVisible(false);
            m_StorageArrayStatusButton.setVisible(true);
        } else if (saData.getFixing()) {
            m_StorageArrayStatusLabel.setText(Resource.getString("STATUS_FIXING"));

            m_StorageArrayStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_FIXING"));
            m_StorageArrayStatusButton.setVisible(false);
            m_StorageArrayStatusLabel.setVisible(true);
        } else {
            // Optimal status
            m_StorageArrayStatusLabel.setText(Resource.getString("STATUS_OPTIMAL"));
            m_StorageArrayStatusLabel.setIcon(Resource
                    .getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL_SA_TITLE"));
            m_StorageArrayStatusButton.setVisible(false);
            m_StorageArrayStatusLabel.setVisible(true);
        }

        // An empty decoded name, including one that is empty after translation, falls back to the
        // UNKNOWN_ARRAY_NAME resource.
        String arrayLabel = UnicodeTranslator.getString(saData.getStorageArrayLabel().getValue());

        if (arrayLabel.length() <= 0) {
            arrayLabel = Resource.getString("UNKNOWN_ARRAY_NAME");
        }

        m_ArrayNameLabel.setText(arrayLabel);
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2D = (Graphics2D) g;
        // Only the bounds' width and height are used; the fill starts at local (0,0), so the
        // panel's position in its parent does not matter.
        Rectangle rect = getBounds();
        // The gradient is vertical: start colour at y = 0 and end colour at y = height, so a
        // 36-pixel panel blends over its 36 rows.
        Paint paint = new GradientPaint((float) 0.0, (float) 0.0, m_GradientStartColor, (float) 0.0, (float) (rect.height), m_GradientEndColor);

        g2D.setPaint(paint);
        g2D.fillRect(0, 0, rect.width, rect.height);
    }
}
