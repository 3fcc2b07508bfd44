package zaltevo.v1080api06.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* This class implements a very simple FIFO queue.
*/

public class SimpleQueue
{
	private Vector m_Queue = new Vector();
  
	/**
	 * Gets an enumeration of the elements in this SimpleQueue.
	 *
	 * @return an enumeration of the elements in this SimpleQueue.
	 */
	public synchronized Enumeration elements()
	{
		return m_Queue.elements();
	}

	/**
	 * Enqueue an item to the queue.
	 */
	public synchronized void enqueue(Object object)
	{
		m_Queue.addElement(object);
	}

  /**
   * Dequeue an item from the queue.
   */
	public synchronized Object dequeue()
	{
		Object object = null;
		
		try
		{
		object = m_Queue.firstElement();
		m_Queue.removeElementAt(0);
		}
		catch(NoSuchElementException e)
		{
			object = null;
		}
		
		return object;
	}
  
  /**
   * Peek the item at the front of the queue. The item, if any, 
   * remains at the front of the queue. Returns null if there
   * are no items in the queue.
   */
	public synchronized Object peek()
	{
		Object object = null;
		
		try
		{
			object = m_Queue.firstElement();
		}
		catch(NoSuchElementException e)
		{
			Trace.println(79, "SimpleQueue.peek - there are no elements in the queue");
			Trace.printStackTrace(79, e);
			object = null;
		}
		
		return object;		
	}

	/**
	 * Shift (move) the first element to the end of the queue.
	 *
	 * @return the element
	 */
	public synchronized Object shift()
	{
		Object object;

		try
		{
			object = m_Queue.firstElement();
			m_Queue.removeElementAt(0);
			m_Queue.addElement(object);
		}
		catch (NoSuchElementException e)
		{
			Trace.println(79, "SimpleQueue.shift - there are no elements in the queue");
			Trace.printStackTrace(79, e);
			object = null;
		}

		return object;
	}

	/**
	 * Tail (get the back most element) peek backwards. The item,
	 * if any, remains at the back of the queue. Returns null if 
	 * there are no items in the queue.
	 *
	 * @return the element
	 */
	public synchronized Object tail()
	{
		Object object;

		try
		{
			object = m_Queue.lastElement();
		}
		catch (NoSuchElementException e)
		{
			Trace.println(79, "SimpleQueue.tail - there are no elements in the queue");
			Trace.printStackTrace(79, e);
			object = null;
		}

		return object;
	}

	/**
	 * Return the number of items in the queue.
	 */
	public int size()
	{
		return m_Queue.size();
	}
}
