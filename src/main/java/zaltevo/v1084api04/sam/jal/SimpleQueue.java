/*
 * Provides a first-in, first-out queue backed by a Vector, with every method except size
 * synchronized on the queue. dequeue, peek, shift and tail return null when the queue is empty, so
 * a queued null cannot be told apart from an empty queue.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A simple implementation of a queue
 */
public class SimpleQueue
{
    private Vector m_Queue;

    public SimpleQueue()
    {
        m_Queue = new Vector();
    }

    public synchronized Enumeration elements()
    {
        return m_Queue.elements();
    }

    public synchronized void enqueue( Object o )
    {
        m_Queue.addElement( o );
    }

    /**
     * Reads the head and then removes it; on an empty queue it returns null without tracing,
     * unlike the other readers.
     */
    public synchronized Object dequeue()
    {
        Object o = null;

        try
        {
            o = m_Queue.firstElement();
            m_Queue.removeElementAt( 0 );
        }
        catch (NoSuchElementException e)
        {
            //queue is empty
        }
        return o;
    }
    
    public synchronized Object peek()
    {
        Object o = null;

        try
        {
            o = m_Queue.firstElement();
        }
        catch (NoSuchElementException e)
        {
           Trace.println(79,"SimpleQueue.peek - there are no elements in the queue");
           Trace.printStackTrace( 79, e );
        }

        return o;
    }

    /**
     * Rotates the queue by moving the head to the tail and returns that element, so calling it
     * once per element cycles through every entry.
     */
    public synchronized Object shift()
    {
        Object o = null;

        try
        {
            o = m_Queue.firstElement();
            m_Queue.removeElementAt( 0 );
            m_Queue.addElement( o );
        }
        catch (NoSuchElementException e)
        {
            Trace.println(79,"SimpleQueue.shift - there are no elements in the queue");
            Trace.printStackTrace( 79, e );
        }

        return o;
    }

    public synchronized Object tail()
    {
        Object o = null;

        try
        {
            o = m_Queue.lastElement();
        }
        catch (NoSuchElementException e)
        {
            Trace.println(79,"SimpleQueue.tail - there are no elements in the queue");
            Trace.printStackTrace( 79, e );
        }

        return o;
    }

    /**
     * Not synchronized itself and relies on the Vector's own locking.
     */
    public int size()
    {
        return m_Queue.size();
    }
}
