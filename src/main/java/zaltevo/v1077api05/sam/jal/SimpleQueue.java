package zaltevo.v1077api05.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/*
 * Simple synchronized queue.
 *
 * The underlying implementation of this class is a Vector, so the constraints
 * on this class are those of Vector construction.
 *
 */
public class SimpleQueue
{
	private Vector m_Queue = new Vector();

	/**
	 * Constructor for SimpleQueue.  Initializes to empty queue.
	 */
	public SimpleQueue( )
	{
		/* nothing to do */
	}



	/**
	 * Elements Operation
	 *
	 * @return Enumeration of the objects in the queue
	 */
	public synchronized Enumeration elements()
	{
		return m_Queue.elements();
	}


	/**
	 * Enqueue Operation
	 *
	 * @param incoming Object to enqueue
	 */
	public synchronized void enqueue( Object incoming )
	{
		m_Queue.addElement( incoming );
	}


	/*
	 * Dequeue operation
	 *
	 * @return Object that was dequeued, null if queue is empty
	 */
	public synchronized Object dequeue()
	{
		Object eventBlock = null;

		try
		{
			eventBlock = m_Queue.firstElement();
			m_Queue.removeElementAt( 0 );
		}
		catch( NoSuchElementException nsee )
		{
			// empty queue: return null
		}

		return eventBlock;
	}


	/**
	 * Peek Operation
	 *
	 * @return Object that is the head of queue, null if no Object is present
	 */
	public synchronized Object peek()
	{
		Object eventBlock = null;

		/* this token catches the NoSuchElementException */
		try {
			eventBlock = m_Queue.firstElement();
		}
		catch( NoSuchElementException anException ) {
			Trace.println( 79, "SimpleQueue.peek - there are no elements in the queue" );
			Trace.printStackTrace( 79, anException );
		}


		return eventBlock;
	}


	/**
	 * Shift Operation
	 *
	 * @return Object that was at the head of the queue, null if no Object was present
	 */
	public synchronized Object shift()
	{
		Object eventBlock = null;

		/* this token catches the NoSuchElementException */
		try {
			eventBlock = m_Queue.firstElement();
			m_Queue.removeElementAt( 0 );
			m_Queue.addElement( eventBlock );
		}
		catch( NoSuchElementException anException ) {
			Trace.println( 79, "SimpleQueue.shift - there are no elements in the queue" );
			Trace.printStackTrace( 79, anException );
		}


		return eventBlock;
	}


	/**
	 * Tail Operation
	 *
	 * @return Object that was at the tail of the queue, null if no Object was present
	 */
	public synchronized Object tail()
	{
		Object eventBlock = null;

		/* this token catches the NoSuchElementException */
		try {
			eventBlock = m_Queue.lastElement();
		}
		catch( NoSuchElementException anException ) {
			Trace.println( 79, "SimpleQueue.tail - there are no elements in the queue" );
			Trace.printStackTrace( 79, anException );
		}

		return eventBlock;
	}


	/**
	 * Size Operation
	 *
	 * @return the size of the queue
	 */
	public int size()
	{
		return( m_Queue.size() );
	}

}
