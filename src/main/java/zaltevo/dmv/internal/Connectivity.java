/*
 * Holds one node's incoming and outgoing edges as two lists without duplicates, as judged by
 * Edge.equals. Every method is synchronized on the instance, and the getters return new arrays.
 * Callers can therefore iterate a snapshot while edges are added or removed.
 */
package zaltevo.dmv.internal;

import java.io.Serializable;
import java.util.Vector;

/**
 * The edges of one node of the device graph: the in-edges come from its children,
 * the out-edges lead to its parents.
 */
public class Connectivity implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Vector m_InEdges = new Vector();
    private Vector m_OutEdges = new Vector();

    public Connectivity(Edge[] inEdges, Edge[] outEdges)
    {
        // A null array adds nothing; duplicates within the arrays are dropped by the add methods.
        for (int i = 0; inEdges != null && i < inEdges.length; i++) {
            addInEdge(inEdges[i]);
        }
        for (int i = 0; outEdges != null && i < outEdges.length; i++) {
            addOutEdge(outEdges[i]);
        }
    }

    public synchronized Edge[] getInEdges()
    {
        Edge[] edges = new Edge[m_InEdges.size()];
        m_InEdges.copyInto(edges);
        return edges;
    }

    public synchronized Edge[] getOutEdges()
    {
        Edge[] edges = new Edge[m_OutEdges.size()];
        m_OutEdges.copyInto(edges);
        return edges;
    }

    public synchronized void addInEdge(Edge edge)
    {
        // contains uses equals, so an edge equal to one already held is ignored.
        if (!m_InEdges.contains(edge)) {
            m_InEdges.addElement(edge);
        }
    }

    public synchronized void addOutEdge(Edge edge)
    {
        if (!m_OutEdges.contains(edge)) {
            m_OutEdges.addElement(edge);
        }
    }

    public synchronized boolean removeInEdge(Edge edge)
    {
        // Returns false when the edge was not held. It removes only the first equal element, which
        // is the only one because the add methods reject duplicates.
        return m_InEdges.removeElement(edge);
    }

    public synchronized boolean removeOutEdge(Edge edge)
    {
        return m_OutEdges.removeElement(edge);
    }

    @Override
    public synchronized String toString()
    {
        StringBuffer retValue = new StringBuffer();
        // Only the targets of the out-edges are listed; the in-edges are just counted.
        retValue.append(m_InEdges.size()).append(" in edges, ").append(m_OutEdges.size()).append(" out edges\n");
        for (int i = 0; i < m_OutEdges.size(); i++) {
            Edge edge = (Edge) m_OutEdges.elementAt(i);
            retValue.append("\t to ").append(edge.getToNode() == null ? "null" : edge.getToNode().getName()).append('\n');
        }
        return retValue.toString();
    }
}
