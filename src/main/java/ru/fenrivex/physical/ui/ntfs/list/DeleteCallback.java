/*
 * One-method contract through which the swipe helper hands deletions to the screen.
 */
package ru.fenrivex.physical.ui.ntfs.list;

/**
 * Receives the adapter position of a row swiped away in {@link SwipeToDeleteTouchHelper}.
 */
public interface DeleteCallback {

    void deleteItem(int position);
}
