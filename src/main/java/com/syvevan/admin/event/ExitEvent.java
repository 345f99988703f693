package com.syvevan.admin.event;

/**
 * Posted when the user logs out, so the home screen can hand over to the login screen.
 */
public class ExitEvent {
}
