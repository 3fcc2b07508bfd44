package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * SimpleQueue is a Vector wrapped in methods that present
 * the logical operations necessary to use a vector like a 
 * queue, FIFO, or shift register.
 *
 */
public class SimpleQueue
{
    private Vector m_Queue = new Vector();
    
    public synchronized Enumeration elements()
    {
        return m_Queue.elements();
    }
    
    public synchronized void enqueue( Object obj )
    {
        m_Queue.addElement( obj );
    }
    
    /**
     *
     * Remove the head of the queue and return it; if there are no elements,
     *  return null
     */
    
    public synchronized Object dequeue()
    {
        Object obj;
        obj = null;  
        
        try
        {
            obj = m_Queue.firstElement();
            m_Queue.removeElementAt( 0 );
        }
        catch ( NoSuchElementException nse )
        {
            Trace.println( 79, "SimpleQueue.dequeue - there are no elements in the queue" );
            Trace.printStackTrace( 79, nse );
        }
        
        return obj;
    }
    
    /**
     * peek
     *  
     * returns the head of the queue without modifying
     * the queue.  If the queue is empty, a null
     * is returned.
     */
    
    public synchronized Object peek()
    {
        Object obj;
        obj = null;  

        
        try
        {
            obj = m_Queue.firstElement();
        }
        catch ( NoSuchElementException nse )
        {
            Trace.println( 79, "SimpleQueue.peek - there are no elements in the queue" );
            Trace.printStackTrace( 79, nse );
        }
        
        return obj;
    }

    /**
     *
     * shift removes the head of the queue and reappends it to the tail
     * if the queue is empty, shift returns null
     */

    public synchronized Object shift()
    {
        Object obj;
        obj = null;
        
        try
        {
            obj = m_Queue.firstElement(); 
            m_Queue.removeElementAt( 0 );
            m_Queue.addElement( obj );
        }
        catch ( NoSuchElementException nse )
        {
            Trace.println( 79, "SimpleQueue.shift - there are no elements in the queue" );
            Trace.printStackTrace( 79, nse );
        }
        return obj;
    }

    /**
     *
     * tail behaves like peek, but always returns the 
     * last element in the queue
     */

    public synchronized Object tail()
    {
        Object obj;
        obj = null;

        try
        {
            obj = m_Queue.lastElement();
        }
        catch ( NoSuchElementException nse )
        {
            Trace.println( 79, "SimpleQueue.tail - there are no elements in the queue" );
            Trace.printStackTrace( 79, nse );
        }

        return obj;
    }

    /**
     *
     * Return the queue item count.
     */

    public int size()
    {
        return m_Queue.size();
    }
}
