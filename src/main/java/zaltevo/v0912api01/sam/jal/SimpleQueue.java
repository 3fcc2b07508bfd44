/*
 * Thread-synchronized first-in first-out queue backed by a Vector. Removal and inspection methods
 * write a trace entry and return null instead of throwing when the queue is empty, so a null
 * result can mean an empty queue or a stored null.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class SimpleQueue
{
	private Vector m_Queue = new Vector();

	public synchronized Enumeration elements()
	{
		return this.m_Queue.elements();
	}

	public synchronized void enqueue(Object element)
	{
		this.m_Queue.addElement(element);
	}

	public synchronized Object dequeue()
	{
		Object element = null;
		try
		{
			element = this.m_Queue.firstElement();
			this.m_Queue.removeElementAt(0);
		}
		catch (NoSuchElementException e)
		{
			Trace.println(79, "SimpleQueue.dequeue - there are no elements in the queue");
			Trace.printStackTrace(79, e);
			element = null;
		}

		return element;
	}

	public synchronized Object peek()
	{
		Object element = null;
		try
		{
			element = this.m_Queue.firstElement();
		}
		catch (NoSuchElementException e)
		{
			Trace.println(79, "SimpleQueue.peek - there are no elements in the queue");
			Trace.printStackTrace(79, e);
			element = null;
		}

		return element;
	}

	/**
	 * Moves the head to the back and returns it, e.g. [a, b, c] returns a and leaves [b, c, a]; a
	 * one-element queue is unchanged.
	 */
	public synchronized Object shift()
	{
		Object element = null;
		try
		{
			element = this.m_Queue.firstElement();
			this.m_Queue.removeElementAt(0);
			this.m_Queue.addElement(element);
		}
		catch (NoSuchElementException e)
		{
			Trace.println(79, "SimpleQueue.shift - there are no elements in the queue");
			Trace.printStackTrace(79, e);
			element = null;
		}

		return element;
	}

	/**
	 * Returns the newest element without removing it.
	 */
	public synchronized Object tail()
	{
		Object element = null;
		try
		{
			element = this.m_Queue.lastElement();
		}
		catch (NoSuchElementException e)
		{
			Trace.println(79, "SimpleQueue.tail - there are no elements in the queue");
			Trace.printStackTrace(79, e);
			element = null;
		}

		return element;
	}

	public int size()
	{
		return this.m_Queue.size();
	}
}
