/*
 * Shows the existing-schedule panel of a shared GenericSchedulePanel as a card that fills its
 * whole area, and asks that same shared panel for the user's chosen schedule.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.GenericSchedulePanel;
import zaltevo.v1153api1.symbol.Schedule;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

/**
 * Card for choosing an existing schedule.
 *
 */
@SuppressWarnings("serial")
public class UseExistingScheduleCard extends JPanel
{
    /**
     * Both the embedded panel and the selection come from this shared object, so what the card
     * shows and what it returns stay in step.
     */
    private GenericSchedulePanel m_GenericSchedulePanel;

    public UseExistingScheduleCard(StorageArrayFacade storageArrayFacade,
                                   GenericSchedulePanel genericSchedulePanel)
    {
        m_GenericSchedulePanel = genericSchedulePanel;
        
        // Must run after the field is assigned, because the layout reads its panel from that
        // field.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the
     * card.
     */
    private void initComponents()
    {
        // GroupLayout adds this panel to the card, and a Swing component has only one parent, so
        // it leaves any container that held it before.
        JPanel existingSchedulePanel = m_GenericSchedulePanel.getExistingSchedulePanel();

        GroupLayout useExistingScheduleCardLayout = new GroupLayout(this);
        setLayout(useExistingScheduleCardLayout);
        // Minimum width 100, preferred size from the panel itself, maximum Short.MAX_VALUE, so the
        // panel stretches to fill the card's width.
        useExistingScheduleCardLayout.setHorizontalGroup(
            useExistingScheduleCardLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(useExistingScheduleCardLayout.createSequentialGroup()
                .addComponent(existingSchedulePanel, 100, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        // Same rule vertically, with a minimum height of 20.
        useExistingScheduleCardLayout.setVerticalGroup(
            useExistingScheduleCardLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(useExistingScheduleCardLayout.createSequentialGroup()
                .addComponent(existingSchedulePanel, 20, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
    }

    /**
     * Delegates with no caching, so each call reflects the shared panel's current selection.
     */
    public Schedule getSelectedSchedule()
    {
        return m_GenericSchedulePanel.getSelectedSchedule();
    }
}
