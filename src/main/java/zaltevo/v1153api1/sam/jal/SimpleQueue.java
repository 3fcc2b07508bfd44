package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/** Queue data structure for straight in, straight out queue.
 * 
 *
 */

public class SimpleQueue
	{
	private Vector m_Queue = new Vector();
	
	// ----------------------------------------
	// Retrieve the queue's enumeration
	// ----------------------------------------
	public synchronized Enumeration elements()
		{
		return m_Queue.elements();
		}

	
	// ---------------------------------------
	// Enqueue an item on the queue.
	// ---------------------------------------
	public synchronized void enqueue(final Object obj)
		{
		m_Queue.addElement(obj);
		}
	
	// --------------------------------------
	// Remove the first item from the queue.
	// If the queue is empty, return null.
	// --------------------------------------
	public synchronized Object dequeue()
		{
		Object obj = null;
		
		try
			{
			obj = m_Queue.firstElement();
			m_Queue.removeElementAt( 0 );
			}
		catch(NoSuchElementException nsee)
			{
			obj = null;
			}
			
		return obj;
		}

	// --------------------------------------
	// Return the first item from the queue, leaving the queue unchanged.
	// If the queue is empty, return null.
	// --------------------------------------
	public synchronized Object peek()
		{
		Object obj = null;
		
		try
			{
			obj = m_Queue.firstElement();
			}
		catch(NoSuchElementException nsee)
			{
			Trace.println( 79, "SimpleQueue.peek - there are no elements in the queue" );
			Trace.printStackTrace(79, nsee);
			obj = null;
			}
			
		return obj;
		}

	// --------------------------------------
	// Return the first item from the queue, then move it to the end of the queue.
	// If the queue is empty, return null.
	// --------------------------------------
	public synchronized Object shift()
		{
		Object obj = null;
		
		try
			{
			obj = m_Queue.firstElement();
			m_Queue.removeElementAt( 0 );
			m_Queue.addElement( obj );
			}
		catch(NoSuchElementException nsee)
			{
			Trace.println( 79, "SimpleQueue.shift - there are no elements in the queue" );
			Trace.printStackTrace(79, nsee);
			obj = null;
			}
			
		return obj;
		}

	// --------------------------------------
	// Return the last element from the queue, but do not remove it from the queue.
	// If the queue is empty, return null.
	// --------------------------------------
	public synchronized Object tail()
		{
		Object obj = null;
		
		try
			{
			obj = m_Queue.lastElement();
			}
		catch(NoSuchElementException nsee)
			{
			Trace.println( 79, "SimpleQueue.tail - there are no elements in the queue" );
			Trace.printStackTrace(79, nsee);
			obj = null;
			}
			
		return obj;
		}

	
	// --------------------------------------
	// Return the queue size
	// --------------------------------------
	public int size()
		{
		return m_Queue.size();
		}
	}
