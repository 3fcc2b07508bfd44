package zaltevo.v1084api04.sam.main;

import zaltevo.v1084api04.sam.util.RecoveryGuruProvider;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.symbol.SAData;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A panel that displays the name and status of the storage array.
 */
public class StorageArrayStatusPanel extends JPanel implements ActionListener
{


    /*                                                
     *  Constants
     */
    
    /** The right border offset of the array name label */
    private static final int RIGHT_OFFSET   = 12;

    /* The preferred height */
    private static final int MAX_HEIGHT   = 36;
    
    /*                                                
     *  Member Variables
     */
    
    /** The <code>JLabel</code> containing the array's name */
    private JLabel                  m_ArrayNameLabel;

    /** The <code>JButton</code> used to launch storage array recovery guru */
    private HyperlinkButton            m_StorageArrayStatusButton;

    /** The <code>JLabel</code> containing the optimal status label */
    private JLabel                  m_StorageArrayStatusLabel;
    
    /** A <code>SAData</code> that contains the information to display */
    private SAData          m_SAData;
    
    /** The handler used to load recovery guru if the user clicks on the <code>m_StorageArrayStatusButton</code> button */
    private RecoveryGuruProvider     m_RecoveryGuruProvider;

    /** The west panel used for layout */
    private JPanel                  m_WestPanel;

    /** The color that gradient paint will start at */
    private Color                   m_GradientStartColor;
    
    /** The color that gradient paint will finish at */
    private Color                   m_GradientEndColor;


    /*
     * Constructors 
     */

    /**
     * The constructor.
     * 
     * @param storageArrayHandler A <code>SAData</code> containing data to display.
     * @param recGuruHandler A <code>RecoveryGuruProvider</code> that is used to launch recovery guru.
     */
    public StorageArrayStatusPanel(final SAData storageArrayHandler,
                                   final RecoveryGuruProvider recGuruHandler)
    {
        setLayout(new BorderLayout());
        m_WestPanel = new JPanel();
        m_WestPanel.setLayout(new GridBagLayout());
        m_WestPanel.setOpaque(false);
        m_SAData = storageArrayHandler;
        m_RecoveryGuruProvider = recGuruHandler;
        m_ArrayNameLabel  = new JLabel();
        m_GradientStartColor = UIManager.getColor("tabpane.borderStartColor");
        m_GradientEndColor = UIManager.getColor("tabpane.bkgColor");
        m_ArrayNameLabel.setFont(UIManager.getFont("amw.storageArrayName.font"));
        m_ArrayNameLabel.setForeground(UIManager.getColor("amw.storageArrayName.color"));
        m_ArrayNameLabel.setBorder(new EmptyBorder(0, 0, 0, RIGHT_OFFSET));
        m_StorageArrayStatusButton = new HyperlinkButton();
        m_StorageArrayStatusButton.setBorderPainted(false);
        m_StorageArrayStatusButton.setForeground(UIManager.getColor("amw.needsAttention.color"));
        m_StorageArrayStatusLabel = new JLabel();
        m_StorageArrayStatusLabel.setForeground(UIManager.getColor("amw.optimal.color"));

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        m_WestPanel.add(m_ArrayNameLabel, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        m_WestPanel.add(m_StorageArrayStatusButton, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        m_WestPanel.add(m_StorageArrayStatusLabel, c);
        add(m_WestPanel, BorderLayout.WEST);
        
        m_StorageArrayStatusButton.addActionListener(this);
        setPreferredSize(new Dimension(getPreferredSize().width, MAX_HEIGHT));
        setOpaque(false);
        update(m_SAData);

    } // StorageArrayStatusPanel( final SAData , final RecoveryGuruProvider )


    /*                                                      
     * Methods from the ActionListener Interface
     */

    /**
     * Called when the user clicks on the storage array status button.
     * 
     * @param e The <code>ActionEvent</code> passed in by the action listener.
     */
    @Override
    public void actionPerformed(final ActionEvent e)
    {
        if (e.getSource() == m_StorageArrayStatusButton && m_SAData.getNeedsAttention())
        {
            // Load recovery guru.
            m_RecoveryGuruProvider.loadRecGuru(false);
        }
        
    }
    /*                                                      
     * Custom methods
     */
    
    /**
     * Display the unresponsive panel icon.
     */
    public void updateUnresponsiveStatus()
    {
        m_StorageArrayStatusLabel.setText(Resource.getString("STATUS_UNRESPONSIVE"));
        m_StorageArrayStatusLabel.setIcon(Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_UNRESPONSIVE"));
        m_StorageArrayStatusButton.setVisible(false);
        m_StorageArrayStatusLabel.setVisible(true);
    }

    /**
     * Update the components with the new storage array status, etc.
     * 
     * @param storageArrayHandler A <code>SAData</code> instance containing data to 
     *                            update this with.
     */
    public void update(final SAData storageArrayHandler)
    {
        m_SAData = storageArrayHandler;
        
        if (m_SAData.getNeedsAttention())
        {
            m_StorageArrayStatusButton.setText(Resource.getString("STATUS_NEEDS_ATTENTION"));
            m_StorageArrayStatusButton.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
            m_StorageArrayStatusLabel.setVisible(false);
            m_StorageArrayStatusButton.setVisible(true);
        }
        else if (m_SAData.getFixing())
        {
            m_StorageArrayStatusButton.setText(Resource.getString("STATUS_FIXING"));
            m_StorageArrayStatusButton.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_FIXING"));
            m_StorageArrayStatusLabel.setVisible(false);
            m_StorageArrayStatusButton.setVisible(true);
        }
        else
        {
            m_StorageArrayStatusLabel.setText(Resource.getString("STATUS_OPTIMAL"));
            m_StorageArrayStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL"));
            m_StorageArrayStatusButton.setVisible(false);
            m_StorageArrayStatusLabel.setVisible(true);
        }

        String label = UnicodeTranslator.getString(m_SAData.getStorageArrayLabel().getValue());
        // If we have data for it, apply it to the label
        if (label.length() > 0) {
            m_ArrayNameLabel.setText(label);
        } else {
            // Substitute with a meaningful default value.
            m_ArrayNameLabel.setText(Resource.getString("UNKNOWN_ARRAY_NAME"));
        }
    } // update( final SAData )


    /*
     * Overridden methods from JPanel
     */

    /* (non-Javadoc)
     * 
     * @see javax.swing.JComponent#paintComponent
     */
    @Override
    public void paintComponent(final Graphics g) 
    {
        final Graphics2D g2     = (Graphics2D)g;
        final Rectangle bounds  = getBounds();

        g2.setPaint(new GradientPaint(0, 0, 
            m_GradientStartColor, 0, bounds.height,
            m_GradientEndColor));
        g2.fillRect(0, 0, bounds.width,
               bounds.height);
    }

}
