package zaltevo.dmv.internal;

/** interface for updating nodes and edges in a group */

public interface NodeManager 
{

	public void addNode(DomainNode node, Object group);

   
	public void removeNode(DomainNode node, Object group);

   
	public void updateNode(DomainNode node, Object group);
  
	public void addEdge(Edge theEdge, Object theGroup);

    
	public void removeEdge(Edge theEdge, Object theGroup);

    
	public void updateEdge(Edge theEdge, Object theGroup);

}
