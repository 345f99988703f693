package com.syvevan.admin.holder;

/**
 * Tells the add-lock and add-card-sender screens to stop scanning for devices; nothing in the app
 * posts it.
 */
public class StopScanEvent {
}
