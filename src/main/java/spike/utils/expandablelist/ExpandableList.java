/*
 * Keeps the top-level nodes in children and a cached, flattened rows list that is marked dirty on
 * any change. The list observes every node it holds, including ones inserted later, so
 * setExpanded, inserts and deletes anywhere in the tree mark the cache. get and size rebuild it on
 * demand, while expand and collapse compute their counts directly from the tree.
 */
package spike.utils.expandablelist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A forest of nodes seen as one flat list of rows: every top-level node is a row, and the
 * children of an expanded node follow it as rows (depth first). Adapters read rows with
 * get/size; expand and collapse return how many rows appeared or vanished under the node, which
 * is the count for notifyItemRangeInserted/Removed. The rows are rebuilt lazily after any change
 * in the tree, which the list learns about by observing every node it holds.
 */
public class ExpandableList implements INode.Observer {

    private final List<INode> children = new ArrayList<>();
    private final List<INode> rows = new ArrayList<>();
    private boolean dirty = true;

    public ExpandableList() {
    }

    /**
     * Appends a top-level node; returns its index among the top-level nodes.
     */
    public int insert(INode node) {
        return insert(children.size(), node);
    }

    /**
     * Inserts a top-level node at the given index; returns that index.
     */
    public int insert(int position, INode node) {
        children.add(position, node);
        // A top-level node has a null parent, which is where isShown stops its walk.
        node.setParent(null);
        // The whole subtree is observed, so changes deep inside it also mark the rows dirty.
        observe(node);
        dirty = true;
        return position;
    }

    public List<INode> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public INode getChild(int index) {
        return children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * Row at the given position of the flat list.
     */
    public INode get(int position) {
        return rows().get(position);
    }

    /**
     * Number of rows: top-level nodes plus the visible descendants of expanded ones.
     */
    public int size() {
        return rows().size();
    }

    /**
     * True when the list holds no node that counts as content (ignorable nodes do not).
     */
    public boolean isEmpty() {
        // Walks the whole tree whatever is expanded, so an ignorable node with a content child
        // deep inside still makes the list non-empty.
        for (INode node : children) {
            if (hasContent(node)) return false;
        }
        return true;
    }

    /**
     * Expands the node; returns the number of rows added under it (0 when it was already
     * expanded or is hidden under a collapsed ancestor).
     */
    public int expand(INode node) {
        if (node.isExpanded()) return 0;
        node.setExpanded(true);
        // Example: A holds B and E, B holds C and D, B is expanded; expanding A returns B, C, D, E
        // = 4. A hidden node still gets its flag set, so its children appear once every ancestor
        // is expanded.
        return isShown(node) ? visibleCount(node) : 0;
    }

    /**
     * Collapses the node; returns the number of rows removed under it (0 when it was already
     * collapsed or is hidden under a collapsed ancestor).
     */
    public int collapse(INode node) {
        if (!node.isExpanded()) return 0;
        // The same A collapsing returns 4; the flag still changes when the node is hidden.
        int count = isShown(node) ? visibleCount(node) : 0;
        node.setExpanded(false);
        return count;
    }

    // -- tree observer

    @Override
    public void onChanged(INode node) {
        dirty = true;
    }

    @Override
    public void onDeleted(INode node, INode child) {
        // The removed subtree stops notifying this list.
        forget(child);
        dirty = true;
    }

    @Override
    public void onInserted(INode child) {
        observe(child);
        dirty = true;
    }

    // -- internals

    private List<INode> rows() {
        // Rebuilt in full, depth first, on the first read after a change; repeated reads between
        // changes reuse the same list.
        if (dirty) {
            rows.clear();
            for (INode node : children) {
                addRows(node);
            }
            dirty = false;
        }
        return rows;
    }

    private void addRows(INode node) {
        rows.add(node);
        if (node.isExpanded()) {
            for (INode child : node.getChildren()) {
                addRows(child);
            }
        }
    }

    /**
     * Rows shown under an expanded node.
     */
    private static int visibleCount(INode node) {
        int count = 0;
        for (INode child : node.getChildren()) {
            count += 1;
            // Descendants of a collapsed child are not counted, matching addRows.
            if (child.isExpanded()) count += visibleCount(child);
        }
        return count;
    }

    /**
     * A node is a row when every ancestor is expanded; top-level nodes have no parent.
     */
    private static boolean isShown(INode node) {
        for (INode p = node.getParent(); p != null; p = p.getParent()) {
            if (!p.isExpanded()) return false;
        }
        return true;
    }

    private static boolean hasContent(INode node) {
        // An ignored node counts only through a descendant that is not ignored.
        if (!node.isIgnored()) return true;
        for (INode child : node.getChildren()) {
            if (hasContent(child)) return true;
        }
        return false;
    }

    private void observe(INode node) {
        node.addObserver(this);
        for (INode child : node.getChildren()) {
            observe(child);
        }
    }

    private void forget(INode node) {
        node.removeObserver(this);
        for (INode child : node.getChildren()) {
            forget(child);
        }
    }

    @Override
    public String toString() {
        return "ExpandableList{children=" + children + '}';
    }
}
