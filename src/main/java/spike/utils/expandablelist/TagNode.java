/*
 * Holds its children, its parent and a list of observers. insert, delete and setExpanded change
 * state first and then notify every observer, iterating over a copy so an observer may add or
 * remove observers during the callback. Parent links are kept in step: insert sets this node as
 * parent and delete resets it to null.
 */
package spike.utils.expandablelist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tree node carrying a tag (the lists use it as the RecyclerView view type). Children are shown
 * under the node only while it is expanded; nodes start collapsed. Every change is reported to
 * the observers, which is how an ExpandableList keeps its flat rows current.
 */
public abstract class TagNode<T> implements INode {

    private final T tag;
    private final List<INode> children = new ArrayList<>();
    private final List<Observer> observers = new ArrayList<>();
    private INode parent;
    private boolean expanded;

    /**
     * An ignorable node is shown like any other, but does not count as content: a list holding
     * only ignorable nodes is empty.
     */
    protected boolean ingnorable;

    public TagNode(T tag) {
        this.tag = tag;
    }

    public T getTag() {
        return tag;
    }

    @Override
    public List<INode> getChildren() {
        return Collections.unmodifiableList(children);
    }

    @Override
    public INode getParent() {
        return parent;
    }

    @Override
    public void setParent(INode parent) {
        this.parent = parent;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // An unchanged value sends no notification, so repeated expand calls do not mark a list
        // dirty.
        if (this.expanded == expanded) return;
        this.expanded = expanded;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(this);
        }
    }

    @Override
    public boolean isIgnored() {
        return ingnorable;
    }

    /**
     * Appends the node; returns its index among the children.
     */
    @Override
    public int insert(INode node) {
        return insert(children.size(), node);
    }

    /**
     * Inserts the node at the given child index; returns that index.
     */
    @Override
    public int insert(int position, INode node) {
        children.add(position, node);
        // The parent is set before observers run, so they see the node already attached.
        node.setParent(this);
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onInserted(node);
        }
        return position;
    }

    /**
     * Removes a direct child; returns the index it had, or -1 when it is not a child.
     */
    @Override
    public int delete(INode node) {
        // Found by equals; the first equal child is removed.
        int index = children.indexOf(node);
        if (index < 0) return -1;
        children.remove(index);
        node.setParent(null);
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onDeleted(this, node);
        }
        return index;
    }

    @Override
    public void clear() {
        // Deleting from the end keeps the remaining indexes valid, and each child is reported to
        // observers separately.
        for (int i = children.size() - 1; i >= 0; i--) {
            delete(children.get(i));
        }
    }

    @Override
    public void addObserver(Observer observer) {
        // Duplicates are refused, so an observer registered twice is still notified once.
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{tag=" + tag + ", expanded=" + expanded
                + ", children=" + children + '}';
    }
}
