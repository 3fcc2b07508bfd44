package zaltevo.v1153api1.shared;

import zaltevo.shared.UserInterfaceConstants;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * <code>GenericDetailsDialog</code> defines the basic layout of the details information dialog.
 */
public abstract class GenericDetailsDialog extends ParentModalDialog implements ActionListener, UserInterfaceConstants
{
    /** The <code>JButton</code> used to exit the window. */
    protected JButton m_ButtonClose;
    /** The <code>JTable</code> used to display the attributes. */
    protected SortEnabledJTable m_Table;
    /** Model used to populate the <code>m_Table</code> */
    protected AbstractObjectsTableModel m_TableModel;
    /** The <code>JPanel</code> containing the buttons. */
    protected JPanel m_ButtonPanel;
    /** The <code>JPanel</code> that can be set differently for each type of details window. */
    protected JPanel m_CustomizableLabelPanel;
    /** The <code>JLabel</code> shown above the table. */
    protected JLabel m_TableLabel;
    /** The <code>JPanel</code> containing the table. */
    protected JPanel m_ContentPanel = new JPanel();

    /**
     * Constructor.
     * @param parent The parent <code>Window</code>.
     */
    public GenericDetailsDialog(java.awt.Window parent)
    {
        super(parent);
        initComponents();
        m_ButtonClose.addActionListener(this);
    }

    /**
     * Handles actions for this dialog.
     * @param event Object to determine which button is clicked.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_ButtonClose)
        {
            closeWindow();
        }
    }

    /**
     * Sets the dialog as visible. Changes the size of the dialog before super is called, 
     * changes the focus after.
     * @param visible If <code>true</code>, the dialog is shown.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
           setSize(getPreferredSize().width, DIALOG_HEIGHT);
        }
        super.setVisible(visible);
        m_ButtonClose.requestFocus();
    }

    /**
     * Get the details table.
     * @return A reference to the details table.
     */
    protected SortEnabledJTable getTable()
    {
        return m_Table;
    }

    /**
     *  Sets the widths of the columns of this table.
     *  @param columnWidths A array of column widths.
     */
    protected void setTablePreferredColumnWidths(int[] columnWidths)
    {
        if (m_TableModel == null)
        {
            return;
        }

        for (int i = 0; i < m_TableModel.getColumnCount(); i++)
        {
            if (columnWidths == null || i > columnWidths.length - 1)
            {
                break;
            }

            m_Table.getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i]);
        }
    }

    /**
     * Set the model used by this <code>GenericDetailsDialog</code>.
     * @param model The <code>AbstractObjectsTableModel</code> to set.
     */
    protected void setTableModel(AbstractObjectsTableModel model)
    {
        m_TableModel = model;
        m_Table.setModel(model);
    }

    private void initComponents()
    {
        final int LEFT_MARGIN = 12;
        final int RIGHT_MARGIN = 12;
        final int TOP_MARGIN = 12;
        final int BOTTOM_MARGIN_TABLE_LABEL = 6;
        final int BOTTOM_MARGIN = 12;
        GridBagConstraints gridBagConstraints;

        m_ContentPanel.setLayout(new BorderLayout());
        getContentPane().setLayout(new GridBagLayout());

        m_TableLabel = new JLabel("");    // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(TOP_MARGIN, LEFT_MARGIN, BOTTOM_MARGIN_TABLE_LABEL, RIGHT_MARGIN);
        getContentPane().add(m_TableLabel, gridBagConstraints);

        m_Table = new SortEnabledJTable();
        m_Table.setRowSelectionAllowed(false);
        m_Table.setColumnSelectionAllowed(false);
        
        m_TableLabel.setLabelFor(m_Table);
        
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportView(m_Table); 
        
        scrollPane.getViewport().setBackground(UIManager.getColor("content.bkgColor"));

        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, LEFT_MARGIN, BOTTOM_MARGIN, RIGHT_MARGIN);
        gridBagConstraints.fill = GridBagConstraints.BOTH;

        m_ContentPanel.add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(m_ContentPanel, gridBagConstraints);

        m_CustomizableLabelPanel = new JPanel();
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;    // Fill horizontal, not vertical
        getContentPane().add(m_CustomizableLabelPanel, gridBagConstraints);
        
        m_ButtonPanel = new JPanel(new FlowLayout());
        m_ButtonClose = new JButton(SharedResource.getString("CLOSE"));
        m_ButtonClose.setMnemonic(SharedResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_ButtonPanel.add(m_ButtonClose);
        getContentPane().add(m_ButtonPanel, gridBagConstraints);
    }

    private static final int DIALOG_HEIGHT = 360;
}
