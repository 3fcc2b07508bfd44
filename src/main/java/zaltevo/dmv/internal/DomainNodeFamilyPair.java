/*
 * Holds a domain node and its parent as given at construction. DomainChangeEvent builds one from
 * each edge, using its from-node and to-node.
 */
package zaltevo.dmv.internal;

public class DomainNodeFamilyPair {
    private DomainNode m_TheNode;
    private DomainNode m_TheParent;

    public DomainNodeFamilyPair(DomainNode theNode, DomainNode theParent) {
        m_TheNode = theNode;
        m_TheParent = theParent;
    }

    public DomainNode getTheNode() {
        return (m_TheNode);
    }

    public DomainNode getParentNode() {
        return (m_TheParent);
    }

}

/* End of DomainNodeFamilyPair.java */
