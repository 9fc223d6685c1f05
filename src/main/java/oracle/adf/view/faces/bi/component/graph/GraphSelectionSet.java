package oracle.adf.view.faces.bi.component.graph;

import java.util.Set;

/**
 * The selected items of a graph, as the client sends them. Names the graph selection flavour.
 */
public interface GraphSelectionSet extends Set<Object>
{
}
