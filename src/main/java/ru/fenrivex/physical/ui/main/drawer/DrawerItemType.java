/*
 * Lists twelve drawer entry kinds as enum constants; the trailing comments record each ordinal, so
 * inserting or reordering constants shifts every later value.
 */
package ru.fenrivex.physical.ui.main.drawer;

public enum DrawerItemType {
    ID_REQUISITES,                 // 0
    ID_QUESTIONAIRES,              // 1
    ID_TEMPLATES,                  // 2
    ID_NOTIFICATIONS,              // 3
    ID_BANK_MESSAGING,             // 4
    ID_DOCUMENTS,                  // 5
    ID_PERSONAL_MANAGER,           // 6
    ID_FOREIGN_USER_PETITIONS,     // 7
    ID_INVITE_FRIEND,              // 8
    ID_OFFERS,                     // 9
    ID_SETTINGS,                   // 10
    ID_LOGOUT                      // 11
}
