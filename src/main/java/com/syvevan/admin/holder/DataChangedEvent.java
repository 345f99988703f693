package com.syvevan.admin.holder;

/**
 * Tells the screens that list keys, locks, dorms, parking spaces or door groups to reload: posted
 * after a key is sent, edited, frozen, unfrozen or deleted, a lock is bound or replaced, or a door
 * group is added.
 */
public class DataChangedEvent {
}
