/*
 * A push Message with a database row id added, plus an unread flag that starts as true.
 */
package ru.fenrivex.physical.ui.ntfs;

import ru.weldavel.push.Message;

public class NotificationMessage extends Message {

    public int id;
    public boolean unread = true;

}
