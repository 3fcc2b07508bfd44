package zaltevo.shared;

import zaltevo.trace.Trace;

import java.util.BitSet;
import java.util.EventObject;

/**
 * provides facilities for setting bits in a BitSet, optionally based on  the
 *  user selection of items in a data Container (such as a TreeModel or a List
 *  or several Lists...  It is up to the programmer to provide the support for any
 *  particular data structure...
 *  After the creation of the AbstractEnableDisableLogic object with 
 *  appropriate bit mapping logic, call updateBitSet with the current selection
 *  event..  After that, to get the values, the user can call getBit....
 *  If the user wants to force a calculation of the BitSet, call setArrayConfigGeneration,
 *  which will force a recalculation of the BitSet on the next call to updateBitSet.
 *
 */
public abstract class AbstractEnableDisableLogic
{
    protected BitSet m_BitSet = new BitSet(250);
    protected long m_ArrayConfigGeneration = -1;
    protected EventObject m_BitSetSelectionEvent = null;
    protected long m_BitSetConfigGeneration = 0;
    
    // computes m_BitSet for the given selection event; called by updateBitSet
    // only when the configGeneration or the selection has changed
    public abstract BitSet getBitSet(Object selectionEvent);

    /**
     * method used to force the bit set to be regenerated (for example after the
     * new configuration is downloaded to the array..
     * @param configGeneration the new configuration generation number
     */
    public synchronized void setArrayConfigGeneration(long configGeneration)
    {
        m_ArrayConfigGeneration = configGeneration;
    }

    /**
     * tell the subclass to ensure m_BitSet is up to date...
     * @param selectionEvent any selection event (that object is used simply to determine if this
     * is the same as what was passed in last time...)
     */
    public synchronized BitSet updateBitSet(EventObject selectionEvent)
    {
        if ((m_BitSetSelectionEvent != selectionEvent) || (m_BitSetConfigGeneration != m_ArrayConfigGeneration))
        {
            m_BitSetSelectionEvent = selectionEvent;
            m_BitSetConfigGeneration = m_ArrayConfigGeneration;
            
            getBitSet(selectionEvent);
        }
        
        return m_BitSet;
    }

    /**
     * returns the value of the bit, false if the bit position is illegal
     * @param bit the bit number of the bit in question
     */
    public boolean getBit(int bit)
    {
        boolean result = false;
        
        try
        {
            result = m_BitSet.get(bit);
        }
        catch (IndexOutOfBoundsException outOfBounds)
        {
            Trace.println(81,"AbstractEnableDisableLogic: illegal bit position " + outOfBounds);
        }

        return result;
    }

    /**
     * set all elements of the BitSet to false
     */
    public void clear()
    {
        try 
        {
            for (int i = 0; i < m_BitSet.size(); i++)
            {
                m_BitSet.clear(i);
            }
        }
        catch (Exception e)
        {}
    }
    
    /**
     * set the element at the bit number to the given value
     */
    public void set(int bitNumber, boolean value)
    {
        try
        {
            if (value)
                m_BitSet.set(bitNumber);
            else
                m_BitSet.clear(bitNumber);
        }
        catch (Exception e)
        {}
    }

    /**
     * set all elements of the BitSet to true
     */
    public void setAll()
    {
        try 
        {
            for (int i = 0; i < m_BitSet.size(); i++)
            {
                m_BitSet.set(i);
            }
        }
        catch (Exception e)
        {}
    }
}
