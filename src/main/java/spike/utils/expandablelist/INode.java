/*
 * Declares a node in an expandable list tree. A node has a parent and children, can be expanded or
 * ignored, and reports changes, insertions and deletions to registered observers.
 */
package spike.utils.expandablelist;

import java.util.List;

@SuppressWarnings("unused")
public interface INode {
    void addObserver(Observer observer);

    void clear();

    int delete(INode node);

    List<? extends INode> getChildren();

    INode getParent();

    int insert(int position, INode node);

    int insert(INode node);

    boolean isExpanded();

    boolean isIgnored();

    void removeObserver(Observer observer);

    void setExpanded(boolean expanded);

    void setParent(INode parent);

    interface Observer {
        void onChanged(INode node);

        void onDeleted(INode node, INode child);

        void onInserted(INode child);
    }
}
