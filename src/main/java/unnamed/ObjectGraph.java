package unnamed;

import android.support.v4.util.Pools;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Directed dependency graph with pooled adjacency lists and no synchronization. topologicalSort
 * reuses one result list across calls.
 */
public final class ObjectGraph<T>{

    /**
     * Keeps up to 10 emptied adjacency lists for reuse after clear().
     */
    private final Pools.Pool<ArrayList<T>> pool = new Pools.SimplePool<>(10);
    private final SimpleArrayMap<T, ArrayList<T>> edges = new SimpleArrayMap<>();
    private final ArrayList<T> sorted = new ArrayList<>();
    private final HashSet<T> visited = new HashSet<>();

    public void addNode(final T node) {
        // Re-adding an existing node keeps its edges. A null value marks a node without edges; its
        // list is created on the first addEdge.
        if (!edges.containsKey(node)){
            edges.put(node, (ArrayList<T>) null);
        }
    }

    public boolean containsNode(final T node){
        return edges.containsKey(node);
    }

    /**
     * Adds a dependency from the origin node to the given dependency.
     * @param node The node that has a dependency.
     * @param dependency The dependency.
     */
    public void addEdge(final T node, final T dependency){
        if (!edges.containsKey(node) || !edges.containsKey(dependency)){
            throw new IllegalArgumentException("All nodes must be present in the graph before being" +
                    " added as an edge");
        }
        ArrayList<T> adjacentList = edges.get(node);
        if (adjacentList == null) {
            adjacentList = obtainList();
            edges.put(node, adjacentList);
        }
        // Duplicate edges are stored twice.
        adjacentList.add(dependency);
    }

    /**
     * Get the dependencies of the given node, previously added via {@link #addEdge(Object, Object)}.
     * @param node The node that has edges.
     * @return The list of dependency nodes
     */
    public List getEdges(final T node){
        // Returns the live internal list, so changes alter the graph. Returns null when the node
        // has no edges or is absent.
        return edges.get(node);
    }

    /**
     * Get the nodes that have added the given node as a dependency.
     * @param node The node that others depend on.
     * @return The list of nodes that have added the given node as a dependency.
     */
    public List getDependents(final T node){
        // Scans every node's list; returns null rather than an empty list when nothing depends on
        // node.
        ArrayList<T> result = null;
        final int count = edges.size();
        for (int i = 0; i < count; i++) {
            ArrayList<T> value = edges.valueAt(i);
            if (value != null && value.contains(node)) {
                if (result == null){
                    result = new ArrayList<>();
                }
                result.add(edges.keyAt(i));
            }
        }
        return result;
    }

    /**
     * Check whether the given node is a dependency of another node.
     * @param node The node to check
     * @return Whether it is a dependency or not.
     */
    public boolean isDependency(final T node){
        boolean dependency = false;
        final int count = edges.size();
        for (int i = 0; i < count; i++) {
            ArrayList<T> value = edges.valueAt(i);
            if (value != null && value.contains(node)) {
                dependency = true;
                break;
            }
        }
        return dependency;
    }

    public void clear(){
        // Lists go back to the pool emptied, so a list obtained from getEdges is cleared by this
        // too.
        int count = edges.size();
        for (int i = 0; i < count; i++) {
            ArrayList<T> edgeList = edges.valueAt(i);
            if (edgeList != null) {
                recycleList(edgeList);
            }
        }
        edges.clear();
    }

    /**
     * Returns a topologically sorted list of nodes. If the graph contains a cycle it will throw
     * a RuntimeException.
     */
    public ArrayList<T> topologicalSort(){
        // The returned list is the shared field and is cleared by the next call; copy it to keep
        // it. Dependencies precede dependents: addEdge(a, b) puts b before a.
        sorted.clear();
        visited.clear();
        final int count = edges.size();
        for (int i = 0; i < count; i++) {
            visit(edges.keyAt(i), sorted, visited);
        }
        return sorted;
    }

    /**
     * visited holds only the current depth-first path, so meeting a node already on it means a
     * cycle. Recursion depth grows with the longest chain.
     */
    private void visit(final T node, final ArrayList<T> sorted, final HashSet<T> visited){
        // sorted.contains is linear, making the whole sort quadratic in node count.
        if (sorted.contains(node)) {
            return;
        }
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList<T> outgoingEdges = edges.get(node);
        if (outgoingEdges != null) {
            for (int i = 0, size = outgoingEdges.size(); i < size; i++) {
                visit(outgoingEdges.get(i), sorted, visited);
            }
        }
        // Leaves the path before being added to sorted; later visits return early at the contains
        // check.
        visited.remove(node);
        sorted.add(node);
    }

    private ArrayList<T> obtainList(){
        ArrayList<T> list = pool.acquire();
        return list == null ? new ArrayList<T>() : list;
    }

    private void recycleList(ArrayList<T> list){
        list.clear();
        pool.release(list);
    }

}
